package com.braberel.manager.ui.patrol.bean;

import java.io.Serializable;

/**
 * How the device was found for the patrol: 1 Bluetooth, 2 QR code, 3 without Bluetooth
 * (ValueConstant.InspectMode).
 */
public class PatrolTypeEnum implements Serializable {
    private int typeID;

    public int getTypeID() {
        return typeID;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }
}
