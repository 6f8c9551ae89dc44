/* Stand-in for XPopup's BasePopupView (not served by any registry): a view shown in a Dialog. */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {
    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    private XPopupCallback callback;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    public void setOptions(boolean dismissOnBackPressed, boolean dismissOnTouchOutside, XPopupCallback callback) {
        this.dismissOnBackPressed = dismissOnBackPressed;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.callback = callback;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the popup sits on the screen. */
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /** Called once, after the layout is in place and before the popup first shows. */
    protected void onCreate() {
    }

    /** Return true to keep the popup open on back. */
    protected boolean onBackPressed() {
        return false;
    }

    public BasePopupView show() {
        if (!created) {
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
            created = true;
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(getGravity() == Gravity.BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT
                    : getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(getGravity());
            dialog.setCancelable(dismissOnBackPressed);
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
            dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_UP && onBackPressed());
            dialog.setOnShowListener(d -> {
                // Only onShow and onDismiss are delivered, and onShow fires as soon as the dialog
                // shows, with no animation; XPopup's callback also has steps such as onCreated and
                // beforeShow.
                if (callback != null) callback.onShow(this);
            });
            dialog.setOnDismissListener(d -> {
                if (callback != null) callback.onDismiss(this);
            });
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
