/*
 * Converts dp to pixels with the system display density; 8 dp at density 2 gives 16.0 px.
 */
package com.wi.share.common.ui.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class Dimension {

    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
