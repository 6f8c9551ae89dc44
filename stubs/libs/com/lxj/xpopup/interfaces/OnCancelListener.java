/* Stand-in for XPopup's OnCancelListener (not served by any registry). */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
