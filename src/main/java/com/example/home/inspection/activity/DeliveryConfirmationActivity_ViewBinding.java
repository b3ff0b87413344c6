/*
 * Connects the etDeliveryInstructions text view of a DeliveryConfirmationActivity to its
 * onDeliveryInstructionsTextChanged method. The constructor looks the view up and attaches a
 * TextWatcher that forwards each new text, and unbind detaches that same watcher and drops the
 * references. unbind may run once; a second call throws IllegalStateException.
 */
package com.example.home.inspection.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.inspection.R;

public class DeliveryConfirmationActivity_ViewBinding implements Unbinder {
  private DeliveryConfirmationActivity target;

  private View etDeliveryInstructionsView;

  /**
   * Kept so that unbind removes exactly the watcher that was added.
   */
  private TextWatcher etDeliveryInstructionsTextWatcher;

  public DeliveryConfirmationActivity_ViewBinding(DeliveryConfirmationActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryConfirmationActivity_ViewBinding(final DeliveryConfirmationActivity target, View source) {
    this.target = target;

    // findRequiredView throws, naming the method in its message, if the layout has no view with
    // this id.
    View view = Utils.findRequiredView(source, R.id.etDeliveryInstructions, "method 'onDeliveryInstructionsTextChanged'");
    etDeliveryInstructionsView = view;
    etDeliveryInstructionsTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only the new full text is passed on; the start and count arguments are dropped.
        target.onDeliveryInstructionsTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etDeliveryInstructionsTextWatcher);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((TextView) etDeliveryInstructionsView).removeTextChangedListener(etDeliveryInstructionsTextWatcher);
    etDeliveryInstructionsTextWatcher = null;
    etDeliveryInstructionsView = null;
  }
}
