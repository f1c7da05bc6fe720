/*
 * Shows a full-screen interstitial image for the InterstitialModel passed in the "interstitial"
 * intent extra. Tapping the image opens the model's link, and a second button opens a fixed
 * website. The close button is made visible only after the model's delay. Each of these three
 * actions finishes the activity, and back presses are ignored.
 */
package com.belvovik.catkeeper.intersitital;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.belvovik.catkeeper.R;
import com.belvovik.catkeeper.intersitital.models.InterstitialModel;
import com.belvovik.catkeeper.utils.ApiBuilder;
import com.belvovik.catkeeper.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class InterstitialActivity extends AppCompatActivity {

    public static ApiBuilder apiBuilder = ApiBuilder.getInstance();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_interstitial);

        Bundle extras = this.getIntent().getExtras();
        assert extras != null;
        // The extra must be a Serializable InterstitialModel; the click handler, the image load
        // and the close delay below all depend on it.
        final InterstitialModel interstitialModel = (InterstitialModel) extras.getSerializable("interstitial");

        View contentView = findViewById(R.id.fullscreen_content);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assert interstitialModel != null;
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(interstitialModel.getLink())));
                InterstitialActivity.this.finish();
            }
        });

        findViewById(R.id.b2cWebsiteButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.studio.example")));
                InterstitialActivity.this.finish();
            }
        });

        findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialActivity.this.finish();
            }
        });

        // FileUtils builds the image address from the API base URL, the current orientation and
        // the model. AUTOMATIC lets Glide choose what to cache on disk, and fitCenter scales the
        // image to fit without cropping.
        Glide
            .with(this)
            .load(FileUtils.getFileUri(apiBuilder.getBaseUrl(), getResources().getConfiguration().orientation, interstitialModel))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .fitCenter()
            .into((ImageView) findViewById(R.id.fullscreen_content));

        assert interstitialModel != null;
        // The no-argument Handler posts to this thread's looper, which is the main thread in
        // onCreate. Example: a getSecondsToClose of 5 gives a 5000 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InterstitialActivity.this.findViewById(R.id.button_close).setVisibility(View.VISIBLE);
            }
        }, interstitialModel.getSecondsToClose() * 1000);
    }

    /**
     * Not calling super leaves the close button and the two links as the only ways out.
     */
    @Override
    public void onBackPressed() {
        // Back press is not allowed while the interstitial is open
    }
}
