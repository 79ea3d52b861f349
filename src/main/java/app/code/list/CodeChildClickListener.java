/*
 * Handles a tap on a child row of the code list. It looks up the picked entry's code through the
 * adapter's dialog listener, writes that code into the verify-code view's code text, then
 * dismisses the dialog. Taps do nothing while the adapter has no dialog listener.
 */
package app.code.list;

import android.view.View;
import android.widget.TextView;

import app.countrycode.CityItemListener;
import app.countrycode.CodePickListener;
import app.resource.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public class CodeChildClickListener implements View.OnClickListener {
    public final CodeListAdapter adapter;
    /**
     * Holds the {group, child} pair from CodeListAdapter.positionToIndices, computed when the row
     * was bound.
     */
    public final int[] positions;

    public CodeChildClickListener(CodeListAdapter adapter, int[] positions) {
        this.adapter = adapter;
        this.positions = positions;
    }

    @Override
    public void onClick(View v) {
        CodeListAdapter.CodeDialogListener dialogListener = adapter.dialogListener;
        if (dialogListener != null) {
            int groupIndex = positions[0];
            int childIndex = positions[1];
            // The casts assume the dialog listener is a CityItemListener and the pick listener is
            // a VerifyCodeTarget; any other implementation throws ClassCastException.
            CityItemListener cityItemListener = (CityItemListener) dialogListener;
            String code = cityItemListener.dialog.countryCodes.get(groupIndex).list.get(childIndex).getCode();
            CodePickListener pickListener = cityItemListener.dialog.listener;
            if (pickListener != null) {
                VerifyCodeTarget target = (VerifyCodeTarget) pickListener;
                // A null code fails the Kotlin null check and throws rather than clearing the
                // text.
                if (code == null) {
                    Intrinsics.checkNotNullParameter(null, "code");
                    throw null;
                }
                TextView tvCode = (TextView) target.view.findCachedView(ViewIds.tv_code);
                Intrinsics.checkExpressionValueIsNotNull(tvCode, "tv_code");
                tvCode.setText(code);
            }
            // The dialog is dismissed even when no pick listener is set.
            cityItemListener.dialog.dismiss();
        }
    }
}
