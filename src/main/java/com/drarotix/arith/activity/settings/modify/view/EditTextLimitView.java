/*
 * Wraps an EditText with a counter view and an optional maximum length. init reads limitNum from
 * XML, inflates the layout and attaches EditTextLimitWatcher, then calls setLimit to apply the
 * cap. In the layout editor init returns at once, so editText and countView stay null.
 */
package com.drarotix.arith.activity.settings.modify.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.modify.view.helper.EditTextLimitWatcher;

import com.drarotix.arith.R;

public class EditTextLimitView extends RelativeLayout {

	public EditText editText;
	public TextView countView;

	/**
	 * Used when the XML attribute is missing; a negative value means no cap.
	 */
	public int limit = 70;

	/**
	 * Built with this view; the static accessors at the end give it the limit and the counter.
	 */
	public final TextWatcher textWatcher = new EditTextLimitWatcher(this);

	public EditTextLimitView(Context context) {
		super(context);
		init(null, 0);
	}

	public EditTextLimitView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public EditTextLimitView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	public EditText getEditText() {
		return editText;
	}

	/**
	 * Needs countView and editText, so it only works after init has inflated the layout.
	 */
	public void setLimit(int limitNum) {
		this.limit = limitNum;

		// For example, -1 hides the counter and removes every input filter, while 70 shows "70"
		// and caps input at 70 characters.
		if (limitNum < 0) {
			countView.setVisibility(GONE);
			editText.setFilters(new InputFilter[0]);
		} else {
			countView.setVisibility(VISIBLE);
			countView.setText(String.valueOf(limit));
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					limitNum), });
		}
	}

	public final void init(AttributeSet attrs, int defStyle) {
		// Do nothing if it is in EditMode
		if (isInEditMode()) {
			return;
		}

		// Load attributes
		final TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
				R.styleable.EditTextLimitView, defStyle, 0);

		// Reads the limitNum attribute. The current limit is kept when it is unset.
		limit = typedArray.getInteger(R.styleable.EditTextLimitView_limitNum, limit);

		// Recycled right after reading the attribute, since the limit is all it is needed for.
		typedArray.recycle();

		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.edit_text_limit_view, this, true);
		editText = (EditText) view.findViewById(R.id.edit_text);
		countView = (TextView) view.findViewById(R.id.tv_count);
		editText.addTextChangedListener(textWatcher);

		// Runs after inflation, because setLimit changes both the counter and the field.
		setLimit(limit);
	}

	public static int getLimit(EditTextLimitView view) {
		return view.limit;
	}

	public static TextView getCountViewOf(EditTextLimitView view) {
		return view.countView;
	}
}
