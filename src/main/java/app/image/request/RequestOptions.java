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
    public final RequestOptions apply(BaseRequestOptions<?> gVar) {
        return (RequestOptions) super.apply(gVar);
    }

    @Override
    public RequestOptions centerCrop() {
        return (RequestOptions) super.centerCrop();
    }

    @Override
    public RequestOptions clone() {
        return (RequestOptions) super.clone();
    }

    @Override
    public RequestOptions sizeMultiplier(float f) {
        return (RequestOptions) super.sizeMultiplier(f);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy pVar) {
        return (RequestOptions) super.diskCacheStrategy(pVar);
    }

    @Override
    public RequestOptions optionalCenterCrop() {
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
    public RequestOptions priority(Priority jVar) {
        return (RequestOptions) super.priority(jVar);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy jVar) {
        return (RequestOptions) super.downsample(jVar);
    }

    @Override
    public RequestOptions useAnimationPool(boolean z) {
        return (RequestOptions) super.useAnimationPool(z);
    }

    @Override
    public RequestOptions override(int i, int j) {
        return (RequestOptions) super.override(i, j);
    }

    @Override
    public RequestOptions transform(Transformation<Bitmap> mVar) {
        return (RequestOptions) super.transform(mVar);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean z) {
        return (RequestOptions) super.skipMemoryCache(z);
    }

    @Override
    public RequestOptions decode(Class<?> cls) {
        return (RequestOptions) super.decode(cls);
    }

    @Override
    public <Y> RequestOptions set(Option<Y> iVar, Y obj) {
        return (RequestOptions) super.set(iVar, obj);
    }

    @Override
    public RequestOptions signature(Key gVar) {
        return (RequestOptions) super.signature(gVar);
    }

    // Locks the options; later changes are made on a clone.
    @Override
    public RequestOptions autoClone() {
        return (RequestOptions) super.autoClone();
    }

    @Override
    public RequestOptions lock() {
        return (RequestOptions) super.lock();
    }

}
