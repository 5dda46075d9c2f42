// Stand-in for Unity's player class, which the host game supplies: only what the library calls.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	/** Unity sets this to its activity before any script runs. */
	public static Activity currentActivity;

	/** In Unity this calls methodName on gameObject; here it prints the message. */
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		// Tests capture this printed line from System.out.
		System.out.println(gameObject + "." + methodName + ": " + message);
	}
}
