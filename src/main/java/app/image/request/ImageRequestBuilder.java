/*
 * Extends Glide's RequestBuilder so that apply, load and clone return ImageRequestBuilder, which
 * keeps the subclass type through chained calls. ImageRequestManager.as creates these builders.
 * apply goes through applyOptions, which checks for null before passing the options to the
 * superclass.
 */
package app.image.request;

import android.content.Context;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
                               Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public ImageRequestBuilder<TranscodeType> applyOptions(BaseRequestOptions<?> options) {
        // A null argument throws here with this message, before the superclass ever sees it.
        Preconditions.checkNotNull(options, "Argument must not be null");
        super.apply(options);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // The cast relies on the superclass clone keeping this runtime class.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        applyOptions(options);

        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String model) {
        super.load(model);
        return this;
    }

}
