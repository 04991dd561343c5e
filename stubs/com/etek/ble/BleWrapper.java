// Stand-in for the BLE leg sensor and its library: whoever plays the sensor reports through sEvent.
package com.etek.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

public class BleWrapper {
	public enum eBleState { eBleState_TryConnect, eBleState_Connecting, eBleState_Connected, eBleState_Disconnect }

	public static BleWrapperEvent sEvent;
	private final boolean on;

	public BleWrapper(Activity activity, BleWrapperEvent event) {
		sEvent = event;
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		on = adapter != null && adapter.isEnabled();
		if (!on) {
			event.onInitBleWrapperFail();
		}
	}

	public void startScan() {
		if (on) sEvent.onBleDeviceState(eBleState.eBleState_TryConnect);
	}

	public void stopScan() {
		sEvent.onScanEnd();
	}
}
