/*
 * Read-only holder of one donated item: name, unit, remark, amount and type. It has no setters, so
 * the values come from whatever builds the object.
 */
package com.braberel.manager.ui.donate.bean;

/** One donated item; type 0 = money, 1 = goods, 2 = other. */
public class Donate {
    private String resName;
    private String unit;
    private String remark;
    private int amount;
    private int type;

    public String getResName() {
        return resName;
    }

    public String getUnit() {
        return unit;
    }

    public String getRemark() {
        return remark;
    }

    public int getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }
}
