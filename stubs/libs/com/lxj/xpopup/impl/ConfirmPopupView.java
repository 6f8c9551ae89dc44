/*
 * Stand-in for XPopup's ConfirmPopupView (not served by any registry): title, content and the
 * cancel / confirm buttons, built in code.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title, content, cancelText, confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;
    protected LinearLayout body;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    @Override
    protected void onCreate() {
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        body = new LinearLayout(getContext());
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.WHITE);
        body.setPadding(pad, pad, pad, pad);
        addView(body);
        body.addView(text(title, 18));
        body.addView(text(content, 15));
        addInput(body);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        body.addView(buttons);
        TextView cancel = text(cancelText == null ? getContext().getString(android.R.string.cancel) : cancelText, 15);
        cancel.setPadding(pad, pad, pad, 0);
        cancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        // This stub dismisses the popup before calling the cancel listener, while XPopup's
        // ConfirmPopupView calls the listener first and dismisses afterwards.
        cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) cancelListener.onCancel();
        });
        buttons.addView(cancel);
        TextView confirm = text(confirmText == null ? getContext().getString(android.R.string.ok) : confirmText, 15);
        confirm.setPadding(pad, pad, 0, 0);
        confirm.setTextColor(Color.rgb(0x3D, 0x5A, 0xFE));
        // Here the popup is always dismissed, and before the confirm listener runs; in XPopup the
        // listener runs first, and dismissal follows only while the popup's autoDismiss option
        // holds, as it does by default.
        confirm.setOnClickListener(v -> {
            dismiss();
            onConfirm();
        });
        buttons.addView(confirm);
    }

    protected void addInput(LinearLayout body) {
    }

    protected void onConfirm() {
        if (confirmListener != null) confirmListener.onConfirm();
    }

    private TextView text(CharSequence value, int sp) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        view.setVisibility(value == null || value.length() == 0 ? View.GONE : View.VISIBLE);
        return view;
    }
}
