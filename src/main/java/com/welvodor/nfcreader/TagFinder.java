/*
 * Turns on NFC reader mode for the current Unity activity when constructed, then records the
 * latest discovered tag in public fields for the caller to poll.
 */
package com.welvodor.nfcreader;

import android.app.Activity;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.Tag;

import com.unity3d.player.UnityPlayer;

public class TagFinder {
	/**
	 * These initializers run in order before the constructor body, and each uses the one before
	 * it.
	 */
	private Activity activity = UnityPlayer.currentActivity;
	private Context context = activity.getApplicationContext();
	private NfcManager nfcManager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
	private NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
	/**
	 * Volatile because the reader callback writes these on another thread than the reader.
	 */
	public volatile boolean isTagFound;
	public volatile Tag currentTag;
	
	public class ReaderCallback implements NfcAdapter.ReaderCallback {
		public ReaderCallback() {
			UnityPlayer.UnitySendMessage("OnScreenLog", "Log", "reader callback created");
		}
		
		@Override
		public void onTagDiscovered(Tag tag) {
			isTagFound = true;
			currentTag = tag;
			UnityPlayer.UnitySendMessage("OnScreenLog", "Log", "tag discovered");
		}
	}
	
	public static String Test() {
		return "the library works!";
	}
	
	public TagFinder() {
		// A null adapter means no NFC, so isTagFound stays false; the flags limit polling to NFC-A
		// and skip NDEF checks.
		if (nfcAdapter != null) nfcAdapter.enableReaderMode(activity, new ReaderCallback(), NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null);
	}
}
