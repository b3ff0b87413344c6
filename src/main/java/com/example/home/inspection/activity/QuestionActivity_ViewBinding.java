/*
 * Wires QuestionActivity's fields and callbacks to its layout. The constructor finds each view by
 * id under the given root, which is the window's decor view by default. Every text change of
 * etQuestion goes to onQuestionTextChanged, and a tap on tvSubmit goes to onSubmitClicked. unbind
 * undoes this by nulling the fields and removing both listeners, and it may run only once.
 */
package com.example.home.inspection.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.home.inspection.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  /**
   * Views are kept so unbind can detach the listeners from the same objects.
   */
  private View etQuestionView;

  private TextWatcher etQuestionTextWatcher;

  private View tvSubmitView;

  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rvHome, "field 'rvHome'", RecyclerView.class);
    target.rvPlace = Utils.findRequiredViewAsType(source, R.id.rvPlace, "field 'rvPlace'", RecyclerView.class);
    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rvQuestion, "field 'rvQuestion'", RecyclerView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.etQuestion, "field 'etQuestion' and method 'onQuestionTextChanged'");
    target.etQuestion = Utils.castView(view, R.id.etQuestion, "field 'etQuestion'", EditText.class);
    etQuestionView = view;
    // Only onTextChanged forwards the text; the before and after callbacks do nothing.
    etQuestionTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onQuestionTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etQuestionTextWatcher);
    target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tvStandard, "field 'tvStandard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onSubmitClicked'");
    tvSubmitView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so onSubmitClicked does not run twice
    // for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QuestionActivity target = this.target;
    // The first call clears target, so a second call throws instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHome = null;
    target.rvPlace = null;
    target.rvQuestion = null;
    target.rvImage = null;
    target.etQuestion = null;
    target.tvStandard = null;

    ((TextView) etQuestionView).removeTextChangedListener(etQuestionTextWatcher);
    etQuestionTextWatcher = null;
    etQuestionView = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
