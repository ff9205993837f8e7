// Stand-in for TalkingData's item events: records them in the Android log instead of sending them.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {

	public static void onPurchase(String item, int number, double price) {
		Log.i(TalkingDataGA.TAG, "item purchase " + item + " number=" + number + " price=" + price);
	}

	public static void onUse(String item, int number) {
		Log.i(TalkingDataGA.TAG, "item use " + item + " number=" + number);
	}
}
