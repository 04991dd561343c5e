// Stand-in for the sensor library's listener.
package com.etek.ble;

public interface BleWrapperEvent {
	void onScanEnd();
	void onInitBleWrapperFail();
	void onBleDeviceState(BleWrapper.eBleState eState);
	void OnGSensorInfo(int x, int y, int z, int temperature);
	void onKeyEevent(int speed, int brakes, int mode1, int mode2);
}
