/* Stand-in for XPopup's InputConfirmPopupView (not served by any registry): a confirm popup with an input. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    private final CharSequence inputContent, hint;
    private final OnInputConfirmListener inputConfirmListener;
    private EditText editText;

    public InputConfirmPopupView(Context context, CharSequence title, CharSequence inputContent, CharSequence hint,
                                 OnInputConfirmListener listener) {
        super(context, title, null, null, null, null, null, false);
        this.inputContent = inputContent;
        this.hint = hint;
        this.inputConfirmListener = listener;
    }

    @Override
    protected void addInput(LinearLayout body) {
        editText = new EditText(getContext());
        // The starting text is the content given to asInputConfirm, which XPopup itself shows as
        // the message instead.
        editText.setText(inputContent);
        editText.setHint(hint);
        body.addView(editText);
    }

    @Override
    protected void onConfirm() {
        if (inputConfirmListener != null) inputConfirmListener.onConfirm(editText.getText().toString());
    }
}
