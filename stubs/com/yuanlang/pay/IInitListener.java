// Stand-in for the Yuanlang pay SDK's init listener, with the methods that PayService implements.
package com.yuanlang.pay;

public interface IInitListener {

	void onInitFinish(int initState, String message);

	boolean onUpdateStart();

	boolean onUpdateEnd();
}
