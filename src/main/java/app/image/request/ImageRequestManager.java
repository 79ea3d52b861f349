package app.image.request;

import android.content.Context;
import android.graphics.Bitmap;

import b.b.a.d.i;
import b.b.a.d.o;
import b.b.a.e_2;
import b.b.a.g.g;
import b.b.a.n;
import b.b.a.q;

public class ImageRequestManager extends q {

    public ImageRequestManager(e_2 glide, i lifecycle,
                               o treeNode,
                               Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> c() {
        return (ImageRequestBuilder) a(Bitmap.class).a(q.a);
    }

    @Override
    public void a(g options) {
        if (options instanceof RequestOptions) {
            k = options.clone().a();
        } else {
            k = new RequestOptions().a(options).clone().a();
        }
    }

    @Override
    public n a(Class resourceClass) {
        return new ImageRequestBuilder<>(b_4, this, resourceClass, c);
    }

}
