package com.adobe.creativesdk.aviary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the image editor's intent builder: the editor is not part of this build. The
 * Intent it builds asks this app for the editor, with the image to edit as its data.
 */
public class AdobeImageIntent {
    public static final String ACTION_EDIT = "com.adobe.creativesdk.aviary.action.EDIT";

    public static class Builder {
        private final Context context;
        private Uri data;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(Uri data) {
            this.data = data;
            return this;
        }

        public Intent build() {
            return new Intent(ACTION_EDIT, data).setPackage(context.getPackageName());
        }
    }
}
