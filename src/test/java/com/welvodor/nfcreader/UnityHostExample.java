/*
 * Drives TagFinder end to end as a game would. It sets up a simulated activity with NFC, hands
 * that activity to UnityPlayer and builds the finder. It then feeds the finder tag ids taken from
 * the tags system property and prints what the finder reports after each one. Without that
 * property it stops after printing the initial state.
 */
package com.welvodor.nfcreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays Unity's part as a game would, with Robolectric's phone and NFC adapter as the hardware.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		UnityPlayer.currentActivity = activity;
		System.out.println("Test(): " + TagFinder.Test());
		TagFinder finder = new TagFinder();
		System.out.println("isTagFound: " + finder.isTagFound);
		String tags = System.getProperty("tags");
		if (tags == null) {
			System.out.println("no tag read: give ids in hex with -Dtags=04A1B2C3D4,04E5F60718");
			return;
		}
		for (String id : tags.split(",")) {
			// Each pair of hex digits becomes one byte, so "04A1" gives {0x04, 0xA1}. An odd
			// trailing digit is dropped, and a non-hex pair throws NumberFormatException.
			byte[] bytes = new byte[id.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(id.substring(2 * i, 2 * i + 2), 16);
			}
			shadowOf(NfcAdapter.getDefaultAdapter(activity))
					.dispatchTagDiscovered(Tag.createMockTag(bytes, new int[0], new Bundle[0], 0));
			StringBuilder read = new StringBuilder();
			// The id is read back from the finder rather than from bytes, so the printed value
			// shows what the finder actually stored.
			for (byte b : finder.currentTag.getId()) {
				read.append(String.format("%02X", b));
			}
			System.out.println("isTagFound: " + finder.isTagFound + ", currentTag id: " + read);
		}
	}
}
