/*
 * A Glide RequestManager that hands out ImageRequestBuilder instances and makes sure its stored
 * default options are always this package's RequestOptions.
 */
package app.image.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle,
                               RequestManagerTreeNode treeNode,
                               Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        // The cast holds because the superclass builds bitmap requests through as, which is
        // overridden below.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        if (options instanceof RequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Any other options object is copied onto a fresh RequestOptions, so the manager never
            // stores a plain Glide instance.
            super.setRequestOptions(new RequestOptions().apply(options));
        }
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

}
