/*
 * Loads the native hellocpp library once per process, then runs the payment setup in the parent
 * and starts TalkingData.
 */
package com.elrerel.school;

import android.os.Bundle;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

public class HelloCpp extends PayService{

	static {

		System.loadLibrary("hellocpp");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID",
				"da.jd.szjb_006");
		// Registers an anonymous analytics account keyed by the device id.
		String deviceID = TalkingDataGA.getDeviceId(this);
		TDGAAccount account = TDGAAccount.setAccount(deviceID);
		account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
	}
}
