/*
 * Shows an image and lets the user pinch to zoom it. The image is read from the app's private file
 * storage under the name passed in the "imageURL" intent extra. onTouchEvent forwards every touch
 * to a ScaleGestureDetector. Its ScaleListener multiplies the accumulated mScaleFactor by each
 * gesture step and applies the result to the view's X and Y scale.
 */
package com.zalvelor.filippov.android.hairkeeper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.FileInputStream;
import java.io.IOException;

public class PreviewImage extends AppCompatActivity {

    /**
     * Cumulative zoom that starts at 1 (no scaling) and has no bounds. For example, gesture steps
     * of 1.5 and then 2 give 3.
     */
    private float mScaleFactor = 1.f;
    private ImageView mImageView;
    private ScaleGestureDetector mScaleGestureDetector;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_preview_image);

        Intent previewImageIntent = getIntent();

        String path = previewImageIntent.getStringExtra("imageURL");

        final Toolbar toolbar = findViewById(R.id.previewImageToolbar);
        toolbar.setNavigationIcon(R.drawable.image_preview_toolbar);

        mImageView = findViewById(R.id.imageView);
        // openFileInput treats path as a file name in the app's files directory. On an IOException
        // no bitmap is set and the error is only printed.
        try (FileInputStream stream = this.openFileInput(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            mImageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Created after mImageView is assigned, because the listener scales that view.
        mScaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Let the ScaleGestureDetector inspect all events.
        return mScaleGestureDetector.onTouchEvent(motionEvent);
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // Multiplying, rather than replacing, keeps zoom continuous across separate pinch
            // gestures.
            mScaleFactor *= scaleGestureDetector.getScaleFactor();

            mImageView.setScaleX(mScaleFactor);
            mImageView.setScaleY(mScaleFactor);
            return true;
        }
    }
}
