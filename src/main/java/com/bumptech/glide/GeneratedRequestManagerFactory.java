/*
 * Supplied to Glide by GeneratedAppGlideModuleImpl. Each RequestManager that Glide needs for a
 * lifecycle scope is built as an ImageRequestManager from the same glide, lifecycle, tree node and
 * context.
 */
package com.bumptech.glide;

import android.content.Context;

import app.image.request.ImageRequestManager;
import com.bumptech.glide.manager.Lifecycle;

public final class GeneratedRequestManagerFactory implements com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory {
  @Override
  public RequestManager build(Glide glide, Lifecycle scope, com.bumptech.glide.manager.RequestManagerTreeNode node, Context context) {
    return new ImageRequestManager(glide, scope, node, context);
  }
}
