package app.image.request;

import android.content.Context;

import a.b.b.a.a.a_2;
import b.b.a.e_2;
import b.b.a.g.g;
import b.b.a.n;
import b.b.a.q;

public class ImageRequestBuilder<TranscodeType> extends n<TranscodeType> implements Cloneable {

    public ImageRequestBuilder(e_2 glide, q requestManager, Class<TranscodeType> transcodeClass,
                               Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public ImageRequestBuilder<TranscodeType> applyOptions(g options) {
        a_2.a(options, "Argument must not be null");
        f =
                a().a(
                        options);
        return this;
    }

    @Override
    public n clone_2() {
        return (ImageRequestBuilder) super.clone_2();
    }

    @Override
    public Object clone() {
        return (ImageRequestBuilder) super.clone_2();
    }

    @Override
    public n a(g options) {
        applyOptions(options);

        return this;
    }

    @Override
    public n a(Object model) {
        b(model);
        return this;
    }

    @Override
    public n a(String model) {
        b(model);
        return this;
    }

}
