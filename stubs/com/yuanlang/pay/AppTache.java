// Stand-in for the Yuanlang pay SDK: a billing service that is not rebuilt here.
// It answers every payment unpaid unless a test's own call to setPaid has set it to paid;
// the answer comes on the main thread through the activity's onActivityResult, as the SDK's does.
package com.yuanlang.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

public class AppTache {

	private static final String TAG = "AppTache";
	private static final int RESULT_PAID = 100;

	private static boolean paid = false;

	/** For tests only: whether the next payments are answered paid. */
	public static void setPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	public static void init(Activity activity, IInitListener listener) {
		Log.i(TAG, "init");
		listener.onInitFinish(0, "init finished");
	}

	public static void requestPay(final Activity activity, boolean showDialog, int price, int count,
			String payCode, String props, String orderId, final int requestCode) {
		Log.i(TAG, "requestPay " + payCode + " " + props + " price=" + price + " order=" + orderId);
		final int resultCode = paid ? RESULT_PAID : Activity.RESULT_CANCELED;
		final Intent data = new Intent();
		data.putExtra("order_price", price);
		data.putExtra("order_id", orderId);
		data.putExtra("pay_result_id", payCode);
		data.putExtra("pay_result_msg", paid ? "paid" : "not paid");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
							int.class, int.class, Intent.class);
					onActivityResult.setAccessible(true);
					onActivityResult.invoke(activity, requestCode, resultCode, data);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}
}
