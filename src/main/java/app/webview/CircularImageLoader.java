/*
 * Glide target that wraps each loaded bitmap in a circular RoundedBitmapDrawable and sets it on
 * the AsyncImageView given to the constructor, not through the ImageView passed to the base class.
 */
package app.webview;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.drarotix.arith.widget.AsyncImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class CircularImageLoader extends BitmapImageViewTarget {
    public final AsyncImageView target;

    public CircularImageLoader(AsyncImageView target, ImageView view) {
        super(view);
        this.target = target;
    }

    @Override
    public void setResource(final Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(this.target.getResources(), bitmap);
        // Circular clipping uses half the shorter bitmap side as the corner radius.
        drawable.setCircular(true);
        this.target.setImageDrawable(drawable);
    }
}
