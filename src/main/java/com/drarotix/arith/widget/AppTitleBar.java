/*
 * Composite title bar that inflates its layout into itself. It reads the titleText, rightText and
 * backShown attributes to set the title, the right button text and the back icon's visibility.
 * Child views are found through a lazily built id-to-view map, so repeated access to getTitle or
 * getRightBtn skips findViewById.
 */
package com.drarotix.arith.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.resource.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import com.drarotix.arith.R;

import java.util.HashMap;

public final class AppTitleBar extends ConstraintLayout {
    /**
     * Keyed by boxed view id and created on first lookup. Entries are never removed.
     */
    public HashMap viewCache;

    private static Context checkContext(Context context) {
        if (context != null) {
            return context;
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    /**
     * A lookup that finds nothing stores null, which reads back as a miss. Ids missing from the
     * hierarchy therefore call findViewById again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final TextView getTitle() {
        // Throws if the inflated layout has no tv_title.
        TextView textView = (TextView) findCachedView(ViewIds.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_title");
        return textView;
    }

    public final Button getRightBtn() {
        // Throws if the inflated layout has no btn_right.
        Button button = (Button) findCachedView(ViewIds.btn_right);
        Intrinsics.checkExpressionValueIsNotNull(button, "btn_right");
        return button;
    }

    public AppTitleBar(Context context) {
        // Java requires the this(...) call to come first, so the null check on context is wrapped
        // in a static helper that can run inside the call's arguments.
        this(checkContext(context), null);
    }

    public AppTitleBar(Context context, AttributeSet attributeSet) {
        this(checkContext(context), attributeSet, 0);
    }

    public AppTitleBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(checkContext(context), attributeSet, defStyleAttr);
        // context is known to be non-null here, because checkContext already ran in the super
        // call.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.AppTitleBar);
        String title = typedArray.getString(R.styleable.AppTitleBar_titleText);
        String rightText = typedArray.getString(R.styleable.AppTitleBar_rightText);
        // The back icon is shown when the attribute is absent.
        boolean showBack = typedArray.getBoolean(R.styleable.AppTitleBar_backShown, true);
        // The TypedArray is recycled as soon as the three values are copied out, before any view
        // work.
        typedArray.recycle();
        setTag(0);
        // attachToRoot true adds the layout's children directly to this ConstraintLayout. It must
        // run before the lookups below, or findCachedView would store nulls.
        LayoutInflater.from(context).inflate(R.layout.layout_app_title_bar, this, true);
        ImageView imageView = (ImageView) findCachedView(ViewIds.iv_back);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "iv_back");
        imageView.setVisibility(showBack ? View.VISIBLE : View.GONE);
        // A missing attribute leaves whatever text the layout itself sets.
        if (title != null) {
            TextView textView = (TextView) findCachedView(ViewIds.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_title");
            textView.setText(title);
        }
        if (rightText != null) {
            Button button = (Button) findCachedView(ViewIds.btn_right);
            Intrinsics.checkExpressionValueIsNotNull(button, "btn_right");
            button.setText(rightText);
        }
    }
}
