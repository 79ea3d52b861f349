/*
 * Keeps the view's remaining-character counter in step with its EditText and cuts any input that
 * goes past the limit. onTextChanged stores the new text and afterTextChanged reads it, so the two
 * must run in the order TextWatcher delivers them.
 */
package app.settings.modify.view.helper;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarotix.arith.activity.settings.modify.view.EditTextLimitView;

public class EditTextLimitWatcher implements TextWatcher {

        public final EditTextLimitView view;
        public int editStart;
        public int editEnd;
        public CharSequence lastString;

        public EditTextLimitWatcher(EditTextLimitView view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 输入文字后的字符串
            lastString = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A negative limit turns off both the counter and the trimming.
            if (EditTextLimitView.getLimit(view) < 0) {
                return;
            }


            editStart = view.getEditText().getSelectionStart();
            editEnd = view.getEditText().getSelectionEnd();

            int maxNum = EditTextLimitView.getLimit(view);
            int less = maxNum - lastString.length();
            // Clamped so the counter never shows a negative number; a limit of 10 with 12
            // characters shows 0.
            if (less <= 0) {
                less = 0;
            }

            // 设置剩余可输入字数
            EditTextLimitView.getCountViewOf(view).setText(String.valueOf(less));
            // With a limit of 10 and 11 characters, the text from one before the cursor up to the
            // selection end is deleted. Setting the text again runs this watcher once more on the
            // shortened text, which refreshes the counter.
            if (lastString.length() > maxNum) {
                // 超过规定数值删除后面输入的字符
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                view.getEditText().setText(s);
                view.getEditText().setSelection(tempSelection);
            }

        }
    }
