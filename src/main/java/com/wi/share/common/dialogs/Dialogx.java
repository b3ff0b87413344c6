/*
 * The Builder creates the dialog up front and applies title, message, cancelability and the
 * negative button color right away, while button texts and listeners are only stored and attached
 * in build. A button exists only when its text is non-null, and a tap on it forwards the button
 * view and the dialog to the optional listener.
 */
package com.wi.share.common.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A message dialog with up to two buttons, built through its Builder.
 */
public class Dialogx extends AlertDialog {

    private Dialogx(Context context) {
        super(context);
    }

    /**
     * which picks the slot, e.g. BUTTON_POSITIVE; a null listener still gives a button, and
     * tapping it then just closes the dialog as AlertDialog buttons do.
     */
    private void button(int which, String text, final DialogxOnClickListener listener) {
        if (text != null) {
            setButton(which, text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int w) {
                    if (listener != null) {
                        // getButton(w) finds the tapped view because w is the same slot constant
                        // that was passed to setButton.
                        listener.onClick(getButton(w), Dialogx.this);
                    }
                }
            });
        }
    }

    public static class Builder {
        private final Dialogx dialog;
        private String positiveText, negativeText;
        private DialogxOnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            dialog = new Dialogx(context);
        }

        public Builder withTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder withMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder withCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder withPositiveText(String text) {
            positiveText = text;
            return this;
        }

        public Builder withPositiveListener(DialogxOnClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public Builder withNegativeText(String text) {
            negativeText = text;
            return this;
        }

        public Builder withNegativeTextColor(final int color) {
            // The color is applied on show because the button views exist only then; a second call
            // replaces this show listener, so only the last color is used.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    dialog.getButton(BUTTON_NEGATIVE).setTextColor(color);
                }
            });
            return this;
        }

        public Builder withNegativeListener(DialogxOnClickListener listener) {
            negativeListener = listener;
            return this;
        }

        /**
         * Every build call works on the same dialog instance, so calling it twice sets the buttons
         * again and returns the same object.
         */
        public Dialogx build() {
            dialog.button(BUTTON_POSITIVE, positiveText, positiveListener);
            dialog.button(BUTTON_NEGATIVE, negativeText, negativeListener);
            return dialog;
        }
    }
}
