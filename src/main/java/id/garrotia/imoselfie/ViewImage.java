package id.garrotia.imoselfie;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the edited image whose URI MainMenu passes as a string under "image".
 */
public class ViewImage extends Activity {
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_image);

        image = findViewById(R.id.image);
        image.setImageURI(Uri.parse(getIntent().getStringExtra("image")));
    }
}
