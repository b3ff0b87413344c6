/*
 * Reports whether Bluetooth is switched on, using the default adapter; a device with no adapter
 * gives false.
 */
package com.braberel.manager.uitls;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

public class BluetoothManager {

    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
