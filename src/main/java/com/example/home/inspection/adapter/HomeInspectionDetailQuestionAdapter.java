package com.example.home.inspection.adapter;

import android.content.Context;

/**
 * The raised questions of an inspection sheet, read only.
 */
public class HomeInspectionDetailQuestionAdapter extends AddQuestionAdapter {

    public HomeInspectionDetailQuestionAdapter(Context context) {
        super(context);
    }
}
