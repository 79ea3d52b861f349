/*
 * Reports a tap on a group header to the adapter's select listener, passing the group index; taps
 * are ignored while no select listener is set.
 */
package app.code.list;

import android.view.View;

public class CodeGroupClickListener implements View.OnClickListener {
    public final CodeListAdapter adapter;
    public final int[] positions;

    public CodeGroupClickListener(CodeListAdapter adapter, int[] positions) {
        this.adapter = adapter;
        this.positions = positions;
    }

    @Override
    public void onClick(View v) {
        CodeListAdapter.CodeSelectListener selectListener = adapter.selectListener;
        if (selectListener != null) {
            selectListener.onCodeSelected(positions[0]);
        }
    }
}
