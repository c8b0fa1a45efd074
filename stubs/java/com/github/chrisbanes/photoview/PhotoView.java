// Stand-in for the PhotoView library (com.github.chrisbanes.photoview), written for this
// project, with only the members the app calls. The scale is applied as the view's
// scaleX/scaleY; there is no gesture handling.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private static final float MINIMUM_SCALE = 1.0f;
    private static final float DEFAULT_MAXIMUM_SCALE = 3.0f;

    private float maximumScale = DEFAULT_MAXIMUM_SCALE;
    private float scale = MINIMUM_SCALE;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaximumScale(float maximumScale) {
        // The maximum can never go below the minimum scale of 1.
        this.maximumScale = Math.max(MINIMUM_SCALE, maximumScale);
        if (scale > this.maximumScale) {
            setScale(this.maximumScale);
        }
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    public void setScale(float scale) {
        float clamped = Math.max(MINIMUM_SCALE, Math.min(maximumScale, scale));
        this.scale = clamped;
        setScaleX(clamped);
        setScaleY(clamped);
    }

    public float getScale() {
        return scale;
    }
}
