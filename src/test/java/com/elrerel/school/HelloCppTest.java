/*
 * Tests, run under Robolectric, that launching the HelloCpp activity initializes payment and
 * analytics, and that PayService's purchase, level and item calls end up as exact log lines. Each
 * test starts a fresh activity with an empty log and reads messages back by tag. Payment answers
 * are posted to the main looper, so the purchase tests idle that looper before checking. The paid
 * flag is static and is reset after each test.
 */
package com.elrerel.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tendcloud.tenddata.TalkingDataGA;
import com.yuanlang.pay.AppTache;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelloCppTest {

	private HelloCpp game;

	@Before
	public void launch() {
		// Clearing the log before the build keeps the launch's own init lines, which the first
		// test checks, while dropping any earlier test's lines.
		ShadowLog.clear();
		game = Robolectric.buildActivity(HelloCpp.class).setup().get();
	}

	@After
	public void unpaid() {
		// AppTache's paid flag is static and would otherwise carry over, so a later test would be
		// answered paid.
		AppTache.setPaid(false);
	}

	private static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Returns the third space-separated word of the first "charge request " line, the order id;
	 * for "charge request school-3-17 item=..." it returns "school-3-17". Returns null when no
	 * such line exists.
	 */
	private static String chargeRequestOrder() {
		for (String message : log("TalkingData")) {
			if (message.startsWith("charge request ")) {
				return message.split(" ")[2];
			}
		}
		return null;
	}

	@Test
	public void launchInitsPayAndAnalyticsWithAnAnonymousAccount() {
		assertTrue(log("AppTache").contains("init"));
		List<String> analytics = log("TalkingData");
		assertTrue(analytics.contains("init appId=YOUR_TALKINGDATA_APP_ID channel=da.jd.szjb_006"));
		assertTrue(analytics.contains("account " + TalkingDataGA.getDeviceId(game) + " type=ANONYMOUS"));
	}

	@Test
	public void unpaidPurchaseTellsTheGameCancelled() {
		PayService.iapRequest(3);
		// Runs the result that AppTache posted, so onActivityResult has already run when the
		// assertions follow.
		shadowOf(Looper.getMainLooper()).idle();

		String order = chargeRequestOrder();
		assertTrue(order.matches("school-3-\\d+"));
		assertTrue(log("TalkingData").contains("charge request " + order
				+ " item=60钻石 amount=6.0 CNY virtual=60.0 payment=UUC"));
		// Index 1, because index 0 is the "init" line logged at launch.
		assertTrue(log("AppTache").get(1).startsWith("requestPay P1507030T2 60钻石 price=600 "));
		assertEquals(List.of("CanclePay 3"), log("hellocpp"));
		assertFalse(log("TalkingData").contains("charge success " + order));
	}

	@Test
	public void paidPurchaseTellsTheGameAndRecordsRewardsAndCharge() {
		AppTache.setPaid(true);
		PayService.iapRequest(1);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(List.of("GetPay 1"), log("hellocpp"));
		List<String> analytics = log("TalkingData");
		assertTrue(analytics.contains("reward 36000.0 reason=36000金币"));
		// Looking up the order from the request line checks that success is recorded for that same
		// order.
		assertTrue(analytics.contains("charge success " + chargeRequestOrder()));
	}

	@Test
	public void levelsRecordMissions() {
		PayService.sendMobStartLevel(1, 2, 3);
		PayService.sendMobFailLevel(1, 2, 3);
		PayService.sendMobFinishLevel(1, 2, 4);

		List<String> analytics = log("TalkingData");
		assertTrue(analytics.contains("mission begin LvDiff1_LvBig2_LvSmall3"));
		assertTrue(analytics.contains("mission failed LvDiff1_LvBig2_LvSmall3 cause=no detail"));
		assertTrue(analytics.contains("mission completed LvDiff1_LvBig2_LvSmall4"));
	}

	@Test
	public void itemsBoughtAndUsedAreRecorded() {
		PayService.sendMobBuy("bomb", 2, 6.0);
		PayService.sendMobUse("cooldown", 1, 0.5);

		List<String> analytics = log("TalkingData");
		assertTrue(analytics.contains("item purchase bomb number=2 price=6.0"));
		assertTrue(analytics.contains("item use cooldown number=1"));
	}

	@Test
	public void resultForAnotherRequestChangesNothing() {
		Intent data = new Intent().putExtra("order_id", "1");
		// 100 is AppTache's paid result code, so only the unknown request code 99 sets this result
		// apart.
		game.onActivityResult(99, 100, data);

		assertTrue(log("hellocpp").isEmpty());
		assertFalse(log("TalkingData").stream().anyMatch(message -> message.startsWith("charge success")));
	}
}
