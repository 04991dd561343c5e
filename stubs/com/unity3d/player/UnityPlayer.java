// Stand-in for the Unity engine: prints each message that the game would receive.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;

	/**
	 * Prints instead of delivering to a game object, as Unity does.
	 */
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		System.out.println(gameObject + "." + methodName + "(" + message + ")");
	}
}
