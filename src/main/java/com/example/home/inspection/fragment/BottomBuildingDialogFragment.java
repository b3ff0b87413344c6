/*
 * Shows a list of SpaceDto entries in a three-column grid inside a bottom sheet and passes the
 * tapped entry to a registered listener. The list is given to newInstance and stored in the
 * fragment arguments. onCreate reads it back and onViewCreated hands it to the adapter, so the
 * data is rebuilt from the arguments whenever the fragment is recreated. The listener lives only
 * in a field set through setOnBottomBuildingItemClickListener, and taps that arrive while it is
 * null are ignored. A close label dismisses the sheet.
 */
package com.example.home.inspection.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.home.inspection.R;
import com.example.home.inspection.adapter.BottomBuildingAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.wi.share.common.ui.adapter.OnRecyclerItemClickListener;
import com.wi.share.common.ui.utils.Dimension;
import com.wi.share.common.ui.utils.GridDividerItemDecoration1;
import com.wi.share.xiang.yuan.entity.SpaceDto;

import java.util.ArrayList;
import java.util.List;

public class BottomBuildingDialogFragment extends BottomSheetDialogFragment {


    /**
     * Bundle key under which newInstance stores the list and onCreate reads it back.
     */
    public static final String ADAPTER_DATA = "adapterData";
    private Bundle arguments;
    private ArrayList<SpaceDto> dataArray;


    private BottomBuildingAdapter buildingAdapter;
    private InputMethodManager imm;

    private RecyclerView listRV;
    private OnBottomBuildingItemClickListener onBottomBuildingItemClickListener;
    private TextView tvClose;

    public void setOnBottomBuildingItemClickListener(OnBottomBuildingItemClickListener onBottomBuildingItemClickListener) {
        this.onBottomBuildingItemClickListener = onBottomBuildingItemClickListener;
    }


    /**
     * The list is copied into a new ArrayList because Bundle.putParcelableArrayList accepts only
     * an ArrayList of Parcelable elements, so SpaceDto must be Parcelable.
     */
    public static BottomBuildingDialogFragment newInstance(List<SpaceDto> data) {
        BottomBuildingDialogFragment fragment = new BottomBuildingDialogFragment();
        Bundle bundle = new Bundle();
        ArrayList<SpaceDto> dataArray = new ArrayList<>();
        dataArray.addAll(data);
        bundle.putParcelableArrayList(ADAPTER_DATA, dataArray);
        fragment.setArguments(bundle);
        return fragment;
    }

    public BottomBuildingDialogFragment() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With no attached context the default dialog is built; otherwise a BottomSheetDialog
        // themed with Transparent_BottomSheetStyle is returned.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        } else {
            return new BottomSheetDialog(getContext(), R.style.Transparent_BottomSheetStyle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.arguments = this.getArguments();
        // A fragment made without newInstance has no arguments, so dataArray stays null and that
        // null is what later reaches the adapter's setData.
        if (this.arguments != null) {
            this.dataArray = this.arguments.getParcelableArrayList(ADAPTER_DATA);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_dialog_bottom_building, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        listRV = view.findViewById(R.id.rv);
        tvClose = view.findViewById(R.id.tvClose);

        // Three items per row. The decoration below gets spacings of 8 dp and 15 dp, converted to
        // pixels and truncated to int.
        listRV.setLayoutManager(new GridLayoutManager(requireContext(), 3));


        listRV.addItemDecoration(new GridDividerItemDecoration1(requireContext(),
                (int) Dimension.dp2px(8),
                (int) Dimension.dp2px(15),
                true, true));

        buildingAdapter = new BottomBuildingAdapter(requireContext());
        listRV.setAdapter(buildingAdapter);

        // This must run after setAdapter and after onCreate has filled dataArray from the
        // arguments.
        buildingAdapter.setData(dataArray);


        // The adapter reports only a view and a position. The SpaceDto is looked up from the
        // adapter so the outer listener receives the entry as well.
        buildingAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (onBottomBuildingItemClickListener != null) {
                    SpaceDto item = buildingAdapter.getItem(position);
                    onBottomBuildingItemClickListener.onItemClick(view, position, item);
                }
            }
        });


        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }


    protected void hideSoftInput(View view) {
        if (requireActivity().isFinishing() || view == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


}
