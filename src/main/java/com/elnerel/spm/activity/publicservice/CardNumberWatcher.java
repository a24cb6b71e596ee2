/*
 * Reformats card-number input into space-separated groups of four as the user types, rewriting the
 * EditText only when its text falls outside the grouped pattern.
 */
package com.elnerel.spm.activity.publicservice;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Pattern;

final class CardNumberWatcher implements TextWatcher {
    Pattern cardPattern;
    final EditText editText;
    
    CardNumberWatcher(EditText editText) {
        super();
        this.editText = editText;
        // Matches up to eight groups of four digits, commas or asterisks, each followed by
        // whitespace, then up to four more such characters.
        this.cardPattern = Pattern.compile("^([0-9,*]{4}\\s){0,8}[0-9,*]{0,4}$");
    }

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean dirty = false;
        // Only text longer than 4 and shorter than 33 characters is checked.
        if ((s != null) && (s.toString().length() > 4) && (s.toString().length() < 33)) {
            String cardNo = s.toString();
            // Example: "12345" fails the pattern and becomes "1234 5"; setText runs this method
            // again, but "1234 5" matches, so the rewriting stops.
            if (!this.cardPattern.matcher(cardNo).matches()) {
                cardNo = cardNo.replaceAll(" ", "");
                StringBuffer sbuffer = new StringBuffer(cardNo);
                // The step is 5 (four characters plus a space), and each insert lengthens the
                // buffer.
                for (int i = 4; i < sbuffer.length(); i += 5) {
                    char c = sbuffer.charAt(i);
                    if (c != ' ') {
                        sbuffer.insert(i, ' ');
                        dirty = true;
                    }
                }
                if (dirty) {
                    editText.setText(sbuffer.toString());
                    // Moves the cursor to the end, after the rewritten text.
                    editText.setSelection(sbuffer.length());
                }
            }
        }
    }

}
