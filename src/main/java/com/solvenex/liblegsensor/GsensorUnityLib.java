/*
 * Bridges a BLE sensor wrapper to Unity. InitGSensor builds a BleWrapper on the UI thread. The
 * wrapper's callbacks forward connection state, x/y/z readings and key presses as string messages
 * to the Unity object "GSensorPlugin#". The scan methods post their calls to the same UI thread
 * through the shared static wrapper, so InitGSensor must be called before them.
 */
package com.solvenex.liblegsensor;

import android.app.Activity;

import com.etek.ble.BleWrapper;
import com.etek.ble.BleWrapperEvent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class GsensorUnityLib extends UnityPlayerActivity{

	private static BleWrapper mBleWrapper;
	/**
	 * Read once during class initialization; every UI-thread post in this class goes through this
	 * activity.
	 */
	public static final Activity sUnityActivity =  UnityPlayer.currentActivity;
	
	public static void InitGSensor() {
		System.out.println("android InitGSensor !!!!!!!!!!!");
		// mBleWrapper is assigned only when this runs on the UI thread, so the scan calls below
		// are posted there after it.
		sUnityActivity.runOnUiThread( new Runnable() {            
            public void run() {
            	mBleWrapper = new BleWrapper(sUnityActivity, new BleWrapperEvent() {
					public void onScanEnd() {}
					public void onInitBleWrapperFail() {
						System.out.println("onInitBleWrapperFail()");
					}
					public void onBleDeviceState(BleWrapper.eBleState eState) {
						// A state outside the four cases below is still sent, as an empty string.
						String strInfo = "";
						switch (eState) {
							case eBleState_TryConnect:
								strInfo = "TryConnect";
								break;
							case eBleState_Connecting:
								strInfo = "Connecting";
								break;
							case eBleState_Connected:
								strInfo = "Connect";
								break;
							case eBleState_Disconnect:
								strInfo = "Disconnect";
								break;
						}
						UnityPlayer.UnitySendMessage("GSensorPlugin#", "OnCONNECTNotificationEvent", strInfo);
					}
					public void OnGSensorInfo(int x, int y, int z, int temperature) {
						// Temperature is dropped, so x=12, y=-3, z=980 arrives as "12,-3,980".
						UnityPlayer.UnitySendMessage("GSensorPlugin#", "OnGSensorEvent", 
								String.valueOf(x) + "," + String.valueOf(y) + "," + String.valueOf(z));
					}
					public void onKeyEevent(int speed, int brakes, int mode1, int mode2) {
						// A negative value means the key state is not reported
						if (speed > -1) {
							// A value of 0 sends "false" and any positive value, such as 5, sends
							// "true".
							boolean bPress = speed != 0;
							UnityPlayer.UnitySendMessage("GSensorPlugin#", "OnSpeedButtonEvent", String.valueOf(bPress));
						}
						if (brakes > -1) {
							boolean bPress = brakes != 0;
							UnityPlayer.UnitySendMessage("GSensorPlugin#", "OnBrakesButtonEvent", String.valueOf(bPress));
						}
						if (mode1 > -1) {
							boolean bPress = mode1 != 0;
							UnityPlayer.UnitySendMessage("GSensorPlugin#", "OnMode1ButtonEvent", String.valueOf(bPress));
						}
						if (mode2 > -1) {
							boolean bPress = mode2 != 0;
							UnityPlayer.UnitySendMessage("GSensorPlugin#", "OnMode2ButtonEvent", String.valueOf(bPress));
						}
					}
				});
            }});
	}
	public static void onUnityStartScan(){
		// This is queued behind InitGSensor's runnable on the UI thread, so the wrapper exists by
		// the time this runs, provided InitGSensor was called earlier.
		sUnityActivity.runOnUiThread(() -> mBleWrapper.startScan());
	}
	public static void onUnityColiderEngine(int value){
	}
	public static void onUnityStopScan(){
		sUnityActivity.runOnUiThread(() -> mBleWrapper.stopScan());
	}
}
