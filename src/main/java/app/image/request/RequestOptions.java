/*
 * Subclasses Glide's RequestOptions with overrides that only narrow the return type, so a chain
 * such as centerCrop().override(w, h) stays a RequestOptions. ImageRequestManager converts
 * incoming options into this type. Each override forwards to the superclass and casts the result,
 * which holds as long as the superclass returns this object or a clone of it.
 */
package app.image.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.BaseRequestOptions;

import android.graphics.Bitmap;

public final class RequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    // Copies every option that is set on the given options into this one.
    @Override
    public final RequestOptions apply(BaseRequestOptions<?> options) {
        return (RequestOptions) super.apply(options);
    }

    @Override
    public RequestOptions centerCrop() {
        return (RequestOptions) super.centerCrop();
    }

    @Override
    public RequestOptions clone() {
        // Once autoClone has been called, later changes are made on a clone, so clone must also
        // return this type.
        return (RequestOptions) super.clone();
    }

    @Override
    public RequestOptions sizeMultiplier(float sizeMultiplier) {
        // Scales the size the image is loaded at; the value is passed unchanged to the superclass.
        return (RequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (RequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions optionalCenterCrop() {
        // Unlike centerCrop, the optional variants do not mark their transformation as required.
        return (RequestOptions) super.optionalCenterCrop();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return (RequestOptions) super.optionalCenterInside();
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return (RequestOptions) super.optionalFitCenter();
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return (RequestOptions) super.priority(priority);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return (RequestOptions) super.downsample(strategy);
    }

    @Override
    public RequestOptions useAnimationPool(boolean flag) {
        return (RequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public RequestOptions override(int width, int height) {
        // Width and height fix the target size in pixels instead of taking it from the view.
        return (RequestOptions) super.override(width, height);
    }

    @Override
    public RequestOptions transform(Transformation<Bitmap> transformation) {
        return (RequestOptions) super.transform(transformation);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean skip) {
        // Passing true bypasses the memory cache for these requests; the disk cache is set
        // separately through diskCacheStrategy.
        return (RequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public RequestOptions decode(Class<?> resourceClass) {
        return (RequestOptions) super.decode(resourceClass);
    }

    @Override
    public <Y> RequestOptions set(Option<Y> option, Y value) {
        // Typed option and value pairs carry settings that have no setter of their own.
        return (RequestOptions) super.set(option, value);
    }

    @Override
    public RequestOptions signature(Key signature) {
        return (RequestOptions) super.signature(signature);
    }

    // Locks the options; later changes are made on a clone.
    @Override
    public RequestOptions autoClone() {
        return (RequestOptions) super.autoClone();
    }

    @Override
    public RequestOptions lock() {
        // Unlike autoClone, lock alone does not send later changes to a clone.
        return (RequestOptions) super.lock();
    }

}
