/*
 * Checks two ValueConstant mappings. UserType codes "1" to "5" must map to their labels and back;
 * a null code gives the unverified label, which maps back to "".
 * DecorationCodeStatus.setStatusValue for a VALID code must turn an end time into its date
 * followed by the expiry text.
 */
package com.braberel.manager.uitls;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValueConstantTest {

    @Test
    public void userTypeCodesMapToTheirLabelsAndBack() {
        Context context = RuntimeEnvironment.getApplication();
        String[] labels = {"业主", "家属", "租客", "合伙人", "访客"};
        for (int code = 1; code <= 5; code++) {
            // Code 1 pairs with labels[0], so the array order is the code order.
            assertEquals(labels[code - 1], ValueConstant.UserType.getTypeValue(context, String.valueOf(code)));
            assertEquals(String.valueOf(code), ValueConstant.UserType.getTypeId(context, labels[code - 1]));
        }
        assertEquals("未认证身份", ValueConstant.UserType.getTypeValue(context, null));
        assertEquals("", ValueConstant.UserType.getTypeId(context, "未认证身份"));
    }

    @Test
    public void decorationCodeExpiresOnItsEndTime() {
        // The expected text is the date part of the first argument before the space; nothing from
        // the second time appears in it.
        assertEquals("2027-03-31 到期", ValueConstant.DecorationCodeStatus.setStatusValue("2027-03-31 18:00:00", "2026-12-01 09:30:00", ValueConstant.DecorationCodeStatus.VALID));
    }
}
