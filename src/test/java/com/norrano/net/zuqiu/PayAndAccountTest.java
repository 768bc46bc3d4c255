/*
 * Checks hellococo's payment, anti-addiction and analytics-account paths. Each test sets
 * Matrix.answer, makes the game's static call and runs the main looper so the stub's posted answer
 * arrives. It then reads the SDK screen that was opened, the latest toast, and the lines logged
 * under TalkingData or game. pay() is the payment call that the first two tests share.
 */
package com.norrano.net.zuqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.qihoopay.insdk.matrix.Matrix;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Pay, anti-addiction with real-name registration, analytics account. */
public class PayAndAccountTest extends GameTest {

	/**
	 * The numbers 42, 10 and 1050 and the flags true and false are expected back as the string
	 * extras "42", "10" and "1050", and as screen_orientation true and login_bg_transparent false.
	 */
	private static void pay() {
		hellococo.set360PayOrderInfo("p1", "金币", "http://notify", "zuqiu", "阿强", "q1",
				"tok1", "order1", 42, 10, 1050, true, false);
		// The stub posts its answer to the main looper, so until this runs no toast or
		// charge-success line exists.
		idle();
	}

	@Test
	public void payReportsTheChargeToTalkingData() {
		// Error code 0 is the only answer these tests treat as a paid order.
		Matrix.answer = "{\"error_code\":0,\"error_msg\":\"ok\"}";
		pay();
		Intent screen = nextScreen();
		String[][] extras = { { "product_id", "p1" }, { "product_name", "金币" },
				{ "notify_uri", "http://notify" }, { "app_name", "zuqiu" },
				{ "app_user_name", "阿强" }, { "qihoo_user_id", "q1" }, { "access_token", "tok1" },
				{ "app_order_id", "order1" }, { "app_user_id", "42" }, { "rate", "10" },
				{ "amount", "1050" } };
		for (String[] extra : extras) {
			// The extra's key is the assertion message, so a failure names the wrong extra.
			assertEquals(extra[0], extra[1], screen.getStringExtra(extra[0]));
		}
		assertEquals(2, screen.getIntExtra("function_code", 0));
		assertTrue(screen.getBooleanExtra("screen_orientation", false));
		assertFalse(screen.getBooleanExtra("login_bg_transparent", true));

		// The amount 1050 is expected as currencyAmount 10.5, and the rate 10 as
		// virtualCurrencyAmount 10.0. The line is checked anywhere in the log because the success
		// line follows it.
		assertTrue(log("TalkingData").contains("onChargeRequest orderId=order1 iapId=金币 currencyAmount=10.5"
				+ " currencyType=CNY virtualCurrencyAmount=10.0 paymentType="));
		assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("onChargeSuccess orderId=order1", lastLog("TalkingData"));
	}

	@Test
	public void payAnswersOtherThanSuccessReportNoCharge() {
		// Codes 1, -1 and -2 each have their own toast. Code 3 shows none, and so does code 1
		// without error_msg. A null answer makes the stub send its closed answer, code -1, so the
		// cancel toast appears.
		String[][] answers = { { "{\"error_code\":1,\"error_msg\":\"x\"}", "支付失败！" },
				{ "{\"error_code\":-1,\"error_msg\":\"x\"}", "支付取消！" },
				{ "{\"error_code\":-2,\"error_msg\":\"x\"}", "支付进行中。。。" },
				{ "{\"error_code\":3,\"error_msg\":\"x\"}", null },
				{ "{\"error_code\":1}", null },
				{ null, "支付取消！" } };
		for (String[] answer : answers) {
			// Cleared each round so that a null expectation proves that this round showed no
			// toast.
			ShadowToast.reset();
			Matrix.answer = answer[0];
			pay();
			assertEquals(answer[0], answer[1], ShadowToast.getTextOfLatestToast());
			// The request line staying last proves that no onChargeSuccess followed a failed
			// answer.
			assertTrue(lastLog("TalkingData").startsWith("onChargeRequest"));
		}
	}

	@Test
	public void antiAddictionOpensRealNameRegistration() {
		Matrix.answer = "{\"error_code\":0,\"content\":{\"ret\":[{\"status\":1}]}}";
		hellococo.doAndiAddictionQuery("u9", "tok9", false);
		idle();
		// The query runs through execute without a screen, so its extras appear only in the Matrix
		// log.
		String query = lastLog("Matrix");
		assertTrue(query, query.contains("function_code=11") && query.contains("qihoo_user_id=u9")
				&& query.contains("access_token=tok9"));
		Intent screen = nextScreen();
		assertEquals(10, screen.getIntExtra("function_code", 0));
		assertEquals("u9", screen.getStringExtra("qihoo_user_id"));
		assertTrue(screen.getBooleanExtra("screen_orientation", false));
		assertFalse(screen.getBooleanExtra("login_bg_transparent", true));
		// Only the registration screen opens; the query itself starts none.
		assertNull(nextScreen());
		assertEquals("SetAntiAddictionStatus 1", lastLog("game"));
	}

	@Test
	public void antiAddictionOpensNothingForOnlyQueryOrStatus2() {
		Matrix.answer = "{\"error_code\":0,\"content\":{\"ret\":[{\"status\":0}]}}";
		hellococo.doAndiAddictionQuery("u9", "tok9", true);
		idle();
		assertEquals("SetAntiAddictionStatus 0", lastLog("game"));

		Matrix.answer = "{\"error_code\":0,\"content\":{\"ret\":[{\"status\":2}]}}";
		hellococo.doAndiAddictionQuery("u9", "tok9", false);
		idle();
		assertEquals("SetAntiAddictionStatus 2", lastLog("game"));
		// This null covers both calls above, since getNextStartedActivity would still hold an
		// unread start from the first call.
		assertNull(nextScreen());

		Matrix.answer = "{\"error_code\":1,\"error_msg\":\"x\"}";
		hellococo.doAndiAddictionQuery("u9", "tok9", false);
		idle();
		assertNull(nextScreen());
		// The error answer adds no status line; the two lines are from the two earlier queries.
		assertEquals(2, log("game").size());
	}

	@Test
	public void analyticsAccountReachesTalkingData() {
		TalkingGameAnalytics.setAccount("acc1");
		TalkingGameAnalytics.setGamerServer("s1");
		TalkingGameAnalytics.setLevel(12);
		TalkingGameAnalytics.setAccountName("阿强");
		// containsAll checks that each line is present but not their order; every account line
		// carries the id set first.
		assertTrue(log("TalkingData").containsAll(java.util.Arrays.asList("setAccount acc1",
				"account acc1 setGameServer s1", "account acc1 setLevel 12",
				"account acc1 setAccountName 阿强")));
	}
}
