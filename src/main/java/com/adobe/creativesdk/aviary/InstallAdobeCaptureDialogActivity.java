/*
 * Shows a title-less dialog-style screen with scrollable formatted text and one button that opens
 * a Google Play listing. The button's click records an analytics event and closes the screen, and
 * pressing back records a different event. The button is looked up in onContentChanged, which runs
 * once setContentView in onCreate has installed the layout.
 */
package com.adobe.creativesdk.aviary;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.adobe.creativesdk.aviary.internal.tracking.AdobeImageAnalyticsTracker;
import com.aviary.android.feather.sdk.R;

public class InstallAdobeCaptureDialogActivity extends AppCompatActivity implements View.OnClickListener {
    Button button;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_adobe_image_install_capture_dialog);

        TextView tv = findViewById(R.id.AdobeTextView18);
        // Html.fromHtml renders the markup in the string resource, and ScrollingMovementMethod
        // lets text longer than the view scroll inside it.
        tv.setText(Html.fromHtml(getString(R.string.feather_install_capture_dialog_text)));
        tv.setMovementMethod(new ScrollingMovementMethod());

    }


    @Override
    public void onContentChanged() {
        // Android calls this after setContentView installs the layout, so the button lookup below
        // finds it.
        super.onContentChanged();
        button = findViewById(R.id.AppCompatButton02);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.adobe.creativeapps.gather"));
        // If no app handles the market scheme, a toast replaces the store launch instead of
        // letting the exception end the activity.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex){
            Toast.makeText(this,"Google Play Store cannot be found. You need to install Adobe Capture manually",Toast.LENGTH_SHORT).show();
        }
        // This event is tagged on every click, after the launch attempt, and then the dialog
        // closes.
        AdobeImageAnalyticsTracker tracker = AdobeImageAnalyticsTracker.getInstance(this);
        tracker.tagEvent("shape_install_message: succeeded");
        finish();
    }


    @Override
    public void onBackPressed() {
        // super finishes the activity, then the cancelled event is recorded.
        super.onBackPressed();
        AdobeImageAnalyticsTracker tracker = AdobeImageAnalyticsTracker.getInstance(this);
        tracker.tagEvent("shape_install_message: cancelled");
    }
}
