/*
 * Drives the capture-install dialog under Robolectric and checks each way out of it: install opens
 * the store listing, install with no store shows a toast, and back cancels. Each outcome is read
 * from the newest analytics log entry, and every path must leave the activity finishing.
 */
package com.adobe.creativesdk.aviary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.aviary.android.feather.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstallAdobeCaptureDialogActivityTest {
    InstallAdobeCaptureDialogActivity dialog;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so its views exist and
        // accept clicks.
        dialog = Robolectric.buildActivity(InstallAdobeCaptureDialogActivity.class).setup().get();
    }

    static String lastTag() {
        // The tracker writes each event with Log.i under this tag, so the last entry is the latest
        // event; with no entry, get(-1) throws, so call this only after an action that tags.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdobeImageAnalytics");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void installShowsTheOfferOpensTheCaptureListingTagsAndCloses() {
        String text = ((TextView) dialog.findViewById(R.id.AdobeTextView18)).getText().toString();
        assertTrue(text, text.startsWith("Adobe Capture turns"));

        dialog.findViewById(R.id.AppCompatButton02).performClick();
        assertEquals("market://details?id=com.adobe.creativeapps.gather",
                shadowOf(dialog).getNextStartedActivity().getDataString());
        assertEquals("shape_install_message: succeeded", lastTag());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void installWithoutAStoreShowsTheToastAndStillTagsAndCloses() {
        // With activity checks on, starting an intent that nothing resolves throws instead of
        // being recorded, which models a device without the store; the event is still tagged
        // succeeded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.AppCompatButton02).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Google Play Store cannot be found"));
        assertEquals("shape_install_message: succeeded", lastTag());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void backTagsCancelled() {
        dialog.onBackPressed();
        assertEquals("shape_install_message: cancelled", lastTag());
        assertTrue(dialog.isFinishing());
    }
}
