package b.b.a;

import android.content.Context;

import app.image.request.ImageRequestManager;
import b.b.a.d.i;

public final class c_2 implements b.b.a.d.n.a_2 {
  @Override
  public q a(e_2 glide, i scope, b.b.a.d.o node, Context context) {
    return new ImageRequestManager(glide, scope, node, context);
  }
}
