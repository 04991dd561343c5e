// Stand-in for Unity's player activity.
package com.unity3d.player;

/**
 * Empty, unlike Unity's activity, which creates the player.
 */
public class UnityPlayerActivity extends android.app.Activity {
}
