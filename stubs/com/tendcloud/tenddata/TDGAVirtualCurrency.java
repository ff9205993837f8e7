// Stand-in for TalkingData's virtual currency events: records them in the Android log instead of sending them.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {

	public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
			String currencyType, double virtualCurrencyAmount, String paymentType) {
		Log.i(TalkingDataGA.TAG, "charge request " + orderId + " item=" + iapId + " amount=" + currencyAmount
				+ " " + currencyType + " virtual=" + virtualCurrencyAmount + " payment=" + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		Log.i(TalkingDataGA.TAG, "charge success " + orderId);
	}

	public static void onReward(double virtualCurrencyAmount, String reason) {
		Log.i(TalkingDataGA.TAG, "reward " + virtualCurrencyAmount + " reason=" + reason);
	}
}
