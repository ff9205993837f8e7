// Stand-in for the TalkingData account: records its type in the Android log instead of sending it.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {

	public enum AccountType { ANONYMOUS }

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		return new TDGAAccount(accountId);
	}

	public void setAccountType(AccountType type) {
		Log.i(TalkingDataGA.TAG, "account " + accountId + " type=" + type);
	}
}
