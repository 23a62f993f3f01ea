/*
 * Runs MainMenu under Robolectric and follows each button to the intent it starts: camera and
 * gallery images go to the editor and then to ViewImage, the store links fall back to web pages,
 * and back closes with a toast. setUp builds a fresh activity and its shadow for each test.
 * Started intents queue on the shadow and each getNextStartedActivity call takes the next one, so
 * the checks must read them in the order the activity starts them. Handlers registered with the
 * package manager decide which intents resolve.
 */
package id.garrotia.imoselfie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    MainMenu menu;
    ShadowActivity shadow;

    @Before
    public void setUp() {
        // Set before the activity is built, so the storage state already holds from onCreate on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        shadow = shadowOf(menu);
    }

    /**
     * Registers a fake handler for the intent, so the package manager resolves it; the package and
     * class names only need to be present.
     */
    static void addActivityFor(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "handler";
        info.activityInfo.name = "handler.Handler";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(intent, info);
    }

    /** Sends the editor's intent an OK with the edited image and checks that ViewImage opens it. */
    void editAndOpen(Uri image) {
        // Takes the next queued intent; it must be the editor request, so any intent started
        // before it has to be read first.
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(AdobeImageIntent.ACTION_EDIT, editor.getAction());
        assertEquals(image, editor.getData());
        Uri edited = Uri.parse("file:///sdcard/edited.jpg");
        shadow.receiveResult(editor, Activity.RESULT_OK, new Intent().setData(edited));
        Intent view = shadow.getNextStartedActivity();
        assertEquals(ViewImage.class.getName(), view.getComponent().getClassName());
        assertEquals(edited.toString(), view.getStringExtra("image"));
    }

    @Test
    public void homeScreenShowsItsButtonsAndBanner() {
        assertEquals("Camera", ((Button) menu.findViewById(R.id.camera)).getText().toString());
        assertEquals("Gallery", ((Button) menu.findViewById(R.id.gallery)).getText().toString());
        assertEquals("Rate", ((Button) menu.findViewById(R.id.buttonRate)).getText().toString());
        assertEquals("More Apps", ((Button) menu.findViewById(R.id.MoreApp)).getText().toString());
        assertEquals(View.VISIBLE, ((AdView) menu.findViewById(R.id.adView)).getVisibility());
    }

    @Test
    public void cameraPhotoGoesThroughTheEditorToViewImage() {
        // Without this handler the camera click starts nothing, as
        // cameraStartsNothingWithoutACameraApp shows.
        addActivityFor(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        menu.findViewById(R.id.camera).performClick();

        Intent capture = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written to a fixed file, so the editor must later receive this same URI.
        assertTrue(output.getPath(), output.getPath().endsWith("/Pictures/Beautifulcam/photo.jpg"));
        // The folder must already exist when the camera app is asked to write into it.
        assertTrue(new File(output.getPath()).getParentFile().isDirectory());

        // The camera result carries no data, so the activity has to use the output URI it chose
        // before the capture.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        editAndOpen(output);
    }

    @Test
    public void cameraStartsNothingWithoutACameraApp() {
        menu.findViewById(R.id.camera).performClick();
        // Null means the queue is empty: no capture intent was started.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void galleryImageGoesThroughTheEditorToViewImageAndACancelledPickStartsNothing() {
        menu.findViewById(R.id.gallery).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // A cancelled pick must start neither the editor nor ViewImage.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.jpg");
        // Inserting a row gives a content URI that the resolver knows, the same kind a real pick
        // returns.
        Uri picked = menu.getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The same pick intent is answered a second time, now with OK and the inserted URI.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        editAndOpen(picked);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewImageShowsTheImageItIsGiven() throws Exception {
        File file = new File(menu.getCacheDir(), "edited.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 7 by 5 pixels, so the width of 7 asserted below can only come from decoding this
            // file.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // ViewImage is started on its own with the URI as a string under "image", the same form
        // MainMenu sends.
        Intent intent = new Intent(menu, ViewImage.class)
                .putExtra("image", Uri.fromFile(file).toString());
        ViewImage view = Robolectric.buildActivity(ViewImage.class, intent).setup().get();

        ImageView image = view.findViewById(R.id.image);
        assertNotNull(image.getDrawable());
        assertEquals(7, image.getDrawable().getIntrinsicWidth());
    }

    /** Clicks the button with a store app, then with only a browser, and checks each opened link. */
    void opensTheStoreAndFallsBackToTheWebPage(int button, String market, String web) {
        // With activity checks off, any started intent is recorded, so the market link shows up
        // first.
        menu.findViewById(button).performClick();
        assertEquals(market, shadow.getNextStartedActivity().getDataString());

        // From here an intent no handler resolves throws; only the web intent gets a handler, so
        // the market link fails and the click must fall back to the web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        addActivityFor(new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
        menu.findViewById(button).performClick();
        assertEquals(web, shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void rateOpensTheStoreListingAndFallsBackToTheWebPage() {
        // The listing is opened by the app's own package name in both forms.
        opensTheStoreAndFallsBackToTheWebPage(R.id.buttonRate,
                "market://details?id=id.garrotia.imoselfie",
                "https://play.google.com/store/apps/details?id=id.garrotia.imoselfie");
    }

    @Test
    public void moreAppsOpensTheStudioSearchAndFallsBackToTheWebPage() {
        // Both links run the same publisher search, once in the store app's scheme and once on the
        // web.
        opensTheStoreAndFallsBackToTheWebPage(R.id.MoreApp,
                "market://search?q=pub:ExampleStudio",
                "https://play.google.com/store/search?q=pub:ExampleStudio");
    }

    @Test
    public void backClosesWithAThankYouAfterTheInterstitialWasRequested() {
        // isLoaded() answers true only after loadAd(), so this shows setup already requested the
        // interstitial.
        assertTrue(menu.mInterstitialAd.isLoaded());
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        // The toast text must be exactly ThankYou, and it is shown as the activity finishes.
        assertEquals("ThankYou", ShadowToast.getTextOfLatestToast());
    }
}
