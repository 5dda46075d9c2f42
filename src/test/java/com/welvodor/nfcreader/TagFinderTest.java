/*
 * Checks TagFinder under Robolectric, with a simulated activity in place of Unity's and a shadow
 * NFC adapter delivering tags. Each test gets a fresh activity that has the NFC feature on and is
 * set as UnityPlayer.currentActivity, because TagFinder's constructor needs that activity. Results
 * are read back from the finder's public fields and from printed output.
 */
package com.welvodor.nfcreader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNfcAdapter;

@RunWith(RobolectricTestRunner.class)
public class TagFinderTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With the feature off, NfcAdapter.getDefaultAdapter returns null, as
		// worksWithoutNfcHardware shows, and nfc() would fail.
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		UnityPlayer.currentActivity = activity;
	}

	private ShadowNfcAdapter nfc() {
		return shadowOf(NfcAdapter.getDefaultAdapter(activity));
	}

	private static Tag tag(int id) {
		// Makes a tag with no technologies whose id is the single byte id, so tag(2) has id {2}.
		return Tag.createMockTag(new byte[] {(byte) id}, new int[0], new Bundle[0], id);
	}

	@Test
	public void testSaysTheLibraryLoaded() {
		assertEquals("the library works!", TagFinder.Test());
	}

	@Test
	public void constructorTurnsReaderModeOn() {
		new TagFinder();
		assertTrue(nfc().isInReaderMode());
	}

	@Test
	public void worksWithoutNfcHardware() {
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, false);
		new TagFinder();
		// Passing here means the constructor returned without throwing even though there is no
		// adapter.
		assertNull(NfcAdapter.getDefaultAdapter(activity));
	}

	@Test
	public void discoveredTagsAreKeptForTheGame() {
		TagFinder finder = new TagFinder();
		assertFalse(finder.isTagFound);
		// The stub UnityPlayer prints sent messages, so stdout is captured to check them, and the
		// finally block restores it even if a dispatch throws.
		PrintStream stdout = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log));
		try {
			nfc().dispatchTagDiscovered(tag(1));
			nfc().dispatchTagDiscovered(tag(2));
		} finally {
			System.setOut(stdout);
		}
		assertTrue(log.toString().contains("OnScreenLog.Log: tag discovered"));
		assertTrue(finder.isTagFound);
		// Two tags were dispatched, and id {2} shows that the later tag replaced the earlier one.
		assertArrayEquals(new byte[] {2}, finder.currentTag.getId());
	}

	@Test(expected = NullPointerException.class)
	public void constructingBeforeUnitySetsTheActivityThrows() {
		UnityPlayer.currentActivity = null;
		new TagFinder();
	}
}
