/*
 * Receives the tapped button view and the dialog it belongs to.
 */
package com.wi.share.common.dialogs;

import android.app.Dialog;
import android.view.View;

public interface DialogxOnClickListener {
    void onClick(View view, Dialog dialog);
}
