/*
 * Connects InputFormalHomeInspectionActivity to its layout. The constructor looks up each view by
 * id, assigns it to the matching activity field, and attaches listeners that forward text changes,
 * toggle changes and clicks to the activity's handler methods. Each view that carries a listener
 * is kept in a field alongside its watcher, so unbind can detach exactly those listeners later.
 * Lookups search the given root view, so the layout must already be inflated there, and unbind may
 * be called only once.
 */
package com.example.home.inspection.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.home.inspection.R;

/**
 * @packageName com.example.home.inspection.activity
 */
public class InputFormalHomeInspectionActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled in unbind; a null value marks the bindings as cleared.
     */
    private InputFormalHomeInspectionActivity target;

    /**
     * Each view reference pairs with the listener attached to it and is retained only so unbind
     * can remove that listener.
     */
    private View view2674;
    private TextWatcher view2674TextWatcher;
    private View view2675;
    private TextWatcher view2675TextWatcher;
    private View view2677;
    private TextWatcher view2677TextWatcher;
    private View view2913;
    private View view2920;
    private View view2915;
    private View view3067;
    private View view3054;

    public InputFormalHomeInspectionActivity_ViewBinding(InputFormalHomeInspectionActivity target) {
        // Uses the window's decor view as the search root, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public InputFormalHomeInspectionActivity_ViewBinding(final InputFormalHomeInspectionActivity target, View source) {
        this.target = target;

        View view;
        target.llElectricityMeter = Utils.findRequiredViewAsType(source, R.id.llElectricityMeter, "field 'llElectricityMeter'", LinearLayout.class);
        target.llWater = Utils.findRequiredViewAsType(source, R.id.llWater, "field 'llWater'", LinearLayout.class);
        target.llGas = Utils.findRequiredViewAsType(source, R.id.llGas, "field 'llGas'", LinearLayout.class);
        // One lookup serves both the field and the text handler, so the view is cast to EditText
        // for the field and to TextView for the watcher.
        view = Utils.findRequiredView(source, R.id.etElectricityMeter, "field 'etElectricityMeter' and method 'onElectricityMeterTextChanged'");
        target.etElectricityMeter = Utils.castView(view, R.id.etElectricityMeter, "field 'etElectricityMeter'", EditText.class);
        view2674 = view;
        view2674TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // p0 is the whole text after the change, not just the inserted part, so the
                // activity receives the complete current value.
                target.onElectricityMeterTextChanged(p0);
            }

            // Only onTextChanged is forwarded; the other two callbacks do nothing.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view2674TextWatcher);
        view = Utils.findRequiredView(source, R.id.etWater, "field 'etWater' and method 'onWaterTextChanged'");
        target.etWater = Utils.castView(view, R.id.etWater, "field 'etWater'", EditText.class);
        view2677 = view;
        view2677TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onWaterTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view2677TextWatcher);
        view = Utils.findRequiredView(source, R.id.etGas, "field 'etGas' and method 'onGasTextChanged'");
        target.etGas = Utils.castView(view, R.id.etGas, "field 'etGas'", EditText.class);
        view2675 = view;
        view2675TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onGasTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view2675TextWatcher);
        target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rvQuestion, "field 'rvQuestion'", RecyclerView.class);
        target.rvStatus = Utils.findRequiredViewAsType(source, R.id.rvStatus, "field 'rvStatus'", RecyclerView.class);
        // The toggle views are not stored on the activity; only a check listener is set, which
        // forwards the new checked state.
        view = Utils.findRequiredView(source, R.id.rbElectricityMeterOn, "method 'onElectricityMeterOnChecked'");
        view2913 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onElectricityMeterOnChecked(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbWaterOn, "method 'onWaterOnChecked'");
        view2920 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onWaterOnChecked(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbGasOn, "method 'onGasOnChecked'");
        view2915 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onGasOnChecked(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onFinishClick'");
        view3067 = view;
        // DebouncingOnClickListener suppresses a rapid repeat click, so a double tap on finish
        // does not start the next activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinishClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddQuestion, "method 'onAddQuestionClick'");
        view3054 = view;
        // The same debouncing keeps a double tap from opening QuestionActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddQuestionClick();
            }
        });
    }

    /**
     * Reverses the constructor: it clears the activity's view fields and detaches every listener
     * it attached.
     */
    @Override
    public void unbind() {
        InputFormalHomeInspectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second call fail with IllegalStateException instead of
        // touching views that were already released.
        this.target = null;

        // Nulls the activity's view fields so they no longer point at the released layout.
        target.llElectricityMeter = null;
        target.llWater = null;
        target.llGas = null;
        target.etElectricityMeter = null;
        target.etWater = null;
        target.etGas = null;
        target.rvQuestion = null;
        target.rvStatus = null;

        ((TextView) view2674).removeTextChangedListener(view2674TextWatcher);
        // Each watcher is removed before its reference is dropped; the anonymous listeners capture
        // the activity, so detaching them stops the views from holding it.
        view2674TextWatcher = null;
        view2674 = null;
        ((TextView) view2677).removeTextChangedListener(view2677TextWatcher);
        view2677TextWatcher = null;
        view2677 = null;
        ((TextView) view2675).removeTextChangedListener(view2675TextWatcher);
        view2675TextWatcher = null;
        view2675 = null;
        ((CompoundButton) view2913).setOnCheckedChangeListener(null);
        // Passing null to setOnCheckedChangeListener detaches the toggle handlers.
        view2913 = null;
        ((CompoundButton) view2920).setOnCheckedChangeListener(null);
        view2920 = null;
        ((CompoundButton) view2915).setOnCheckedChangeListener(null);
        view2915 = null;
        // Click listeners are cleared the same way for the finish and add-question views.
        view3067.setOnClickListener(null);
        view3067 = null;
        view3054.setOnClickListener(null);
        view3054 = null;

    }
}
