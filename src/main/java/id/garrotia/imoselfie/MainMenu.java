/*
 * Main screen where the user takes a photo with the camera or picks one from the gallery, sends it
 * to the Adobe image editor, and then views the result in ViewImage. Each launch carries a request
 * code, and onActivityResult routes results in order: camera or gallery, then editor, then viewer.
 * It also opens store links for rating and for the publisher's other apps, loads a banner ad, and
 * loads one interstitial ad in onCreate. That interstitial is shown after a camera capture or on
 * back press, only if it has finished loading.
 */
package id.garrotia.imoselfie;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class MainMenu extends Activity {
     Button capture;
     ImageView mEditedImageView;
     Button MoreApps;
     Button Rate;
    /**
     * Each camera capture is written to this one file name, so a new photo replaces the previous
     * one.
     */
    String photoFile = "photo.jpg";
    /**
     * The three request codes must differ, because onActivityResult switches on them to tell which
     * launched screen returned.
     */
    static final int REQUEST_IMAGE_CAPTURE= 1034;
    static final int REQUEST_LOAD_IMAGE = 1062;
    static final int REQUEST_AVIARY = 101;
    InterstitialAd mInterstitialAd;
    Handler mhHandler;
    int count = 0;
    int timeleft = 100;
    Runnable MrunRunnable;
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The title and fullscreen settings are applied before setContentView, since
                // window features must be requested before content is added.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setContentView(R.layout.main_menu);

                capture = findViewById(R.id.camera);
                MoreApps = findViewById(R.id.MoreApp);
                Rate = findViewById(R.id.buttonRate);
                Rate.setOnClickListener(v -> {
                        });

                Button Galery = findViewById(R.id.gallery);
                Log.d("Count",Integer.toString(count));
                capture.setOnClickListener(v -> {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera app is told to write the full image to this URI, which is null
                    // when external storage is not mounted.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getPhotoUri(photoFile));
                    // resolveActivity returns null when no app can take pictures; the tap then
                    // does nothing instead of throwing ActivityNotFoundException.
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);


                    }
                });

                Galery.setOnClickListener(v -> {
                    // The picker's result intent carries the chosen image's content URI, which
                    // REQUEST_LOAD_IMAGE reads in onActivityResult.
                    Intent i = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, REQUEST_LOAD_IMAGE);
                });

                // Setting a listener on the same view replaces the lambda set above, so this
                // handler is the one that runs.
                findViewById(R.id.buttonRate).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                        // The listing link is built from the running package name, so it matches
                        // whatever package the app is installed as.
                        String appName = getPackageName();// package name of the app
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+appName)));
                        } catch (ActivityNotFoundException anfe) {
                            // no store app installed, fall back to the web page
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+appName)));
                        }
                    }
                });

                findViewById(R.id.MoreApp).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // If no store app handles the market scheme, the catch opens the same
                        // publisher search on the Play website.
                        intent.setData(Uri.parse("market://search?q=pub:ExampleStudio"));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            // no store app installed, fall back to the web page
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:ExampleStudio")));
                        }
                    }
                });
                AdView mAdView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                // The interstitial needs its ad unit id from the string resource before
                // requestNewInterstitial can load it.
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(getString(R.string.AdInterstitial));
                requestNewInterstitial();

            }

    private void requestNewInterstitial() {
        // A new AdRequest is built on each call; loading runs in the background and isLoaded
        // reports when it is ready.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The ad shows only if loading has finished; otherwise back leaves with just the toast.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        Toast.makeText(this, "ThankYou", Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            // The editor's result data URI points to the edited image; it is passed as a string
            // extra named "image", which ViewImage must parse back.
            case REQUEST_AVIARY:
                // A cancelled result, with any code other than RESULT_OK, skips to break and
                // nothing happens.
                if (resultCode == RESULT_OK) {
                    Intent detailPhoto = new Intent(MainMenu.this, ViewImage.class);

                    Uri imageUri = data.getData();
                    String imgUrl =imageUri.toString();
                    Log.d("URI!",imageUri.toString());
                    detailPhoto.putExtra("image", imgUrl);
                    startActivity(detailPhoto);


                }
                break;

            case REQUEST_IMAGE_CAPTURE:{
                if (resultCode == RESULT_OK){
                    // The camera's result intent is not read; the location is rebuilt from the
                    // same file name, because EXTRA_OUTPUT told the camera to write there.
                    Uri takenPhotoUri = getPhotoUri(photoFile);


                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }

                    // The editor is launched with REQUEST_AVIARY so that its result comes back to
                    // the first case.
                    Intent imageEditorIntent = new AdobeImageIntent.Builder(this)
                            .setData(takenPhotoUri)
                            .build();
                    startActivityForResult(imageEditorIntent, REQUEST_AVIARY);



                }
            }
            break;
            case REQUEST_LOAD_IMAGE:{
                if (resultCode == RESULT_OK){
                    // Gallery results skip the interstitial and go straight to the editor with the
                    // picked content URI.
                    Uri selectedImage = data.getData();

                    Log.d("URI GALERY!",selectedImage.toString());
                    Intent imageEditorIntent = new AdobeImageIntent.Builder(this)
                            .setData(selectedImage)
                            .build();
                    startActivityForResult(imageEditorIntent, REQUEST_AVIARY);

                }
            }
            break;
        }
    }

    /**
     * Builds a file URI under the app's external Pictures directory, for example "photo.jpg"
     * becomes .../Pictures/Beautifulcam/photo.jpg. Returns null when storage is not mounted.
     */
    public  Uri getPhotoUri(String fileName){
        if (isExternalStorageAvailable()){
            File mediaStorageDir = new File(
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "Beautifulcam");

            // The exists check runs first because mkdirs returns false for a directory that
            // already exists; on a real failure the toast shows but the URI is still returned.
            if(!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()){
                Toast.makeText(MainMenu.this,"Failed",Toast.LENGTH_SHORT).show();
            }

            return Uri.fromFile(new File(mediaStorageDir.getPath() + File.separator + fileName));
        }
        return null;
    }

    private boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so read-only or removed storage makes getPhotoUri return
        // null.
        return (state.equals(Environment.MEDIA_MOUNTED));
    }
}
