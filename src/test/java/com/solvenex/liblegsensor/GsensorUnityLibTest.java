/*
 * Drives GsensorUnityLib under Robolectric and checks the messages it sends to Unity, which the
 * UnityPlayer stub prints to standard output. play sets Bluetooth and the current activity,
 * captures output, starts the sensor off the main thread, drains the main looper, then replays
 * sensor callbacks.
 */
package com.solvenex.liblegsensor;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.etek.ble.BleWrapper;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Plays the game and the sensor around the plug-in; the printed lines are what reaches Unity.
@RunWith(RobolectricTestRunner.class)
public class GsensorUnityLibTest {
	private String[] play(boolean bluetoothOn, Runnable sensor) {
		// The BleWrapper stub reads this in its constructor; false makes it report
		// onInitBleWrapperFail and ignore startScan.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn);
		UnityPlayer.currentActivity = Robolectric.setupActivity(UnityPlayerActivity.class);
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			// Unity's own thread starts the scan before the UI thread runs
			CompletableFuture.runAsync(() -> {
				GsensorUnityLib.InitGSensor();
				GsensorUnityLib.onUnityStartScan();
			}).join();
			// Runs the tasks queued on the main looper, which Robolectric holds until idled.
			shadowOf(Looper.getMainLooper()).idle();
			sensor.run();
		} finally {
			System.setOut(console);
		}
		console.print(out);
		// "\R" matches any line ending, and split drops the trailing empty string, so "a\nb\n"
		// gives two lines.
		return out.toString().split("\\R");
	}

	@Test
	public void gameReceivesConnectionTiltAndKeys() {
		String[] lines = play(true, () -> {
			BleWrapper.sEvent.onBleDeviceState(BleWrapper.eBleState.eBleState_Connected);
			// Temperature 30 is not forwarded; only x, y and z reach the game.
			BleWrapper.sEvent.OnGSensorInfo(3, -5, 12, 30);
			// Speed 1 and brakes 0 become true and false; the mode values send nothing.
			BleWrapper.sEvent.onKeyEevent(1, 0, -1, -1);
			GsensorUnityLib.onUnityStopScan();
		});
		assertArrayEquals(new String[] {"android InitGSensor !!!!!!!!!!!",
				"GSensorPlugin#.OnCONNECTNotificationEvent(TryConnect)",
				"GSensorPlugin#.OnCONNECTNotificationEvent(Connect)",
				"GSensorPlugin#.OnGSensorEvent(3,-5,12)",
				"GSensorPlugin#.OnSpeedButtonEvent(true)",
				"GSensorPlugin#.OnBrakesButtonEvent(false)"}, lines);
	}

	@Test
	public void bluetoothOffFailsInit() {
		assertArrayEquals(new String[] {"android InitGSensor !!!!!!!!!!!", "onInitBleWrapperFail()"},
				play(false, () -> {}));
	}
}
