/*
 * Drives login, account switch, quit, the account-center dialog and SDK360DelegateActivity through
 * hellococo's static calls, with Matrix.answer choosing the stub's reply. assertScreen checks the
 * ContainerActivity intent that a call opens. The authorization code reaches the game as the game
 * log line onGotAuthorizationCodeLogin, followed by the code or null.
 */
package com.norrano.net.zuqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;

import com.norrano.sdk360.SDK360DelegateActivity;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** Login, switch account, quit, account center and the delegate login screen. */
public class Sdk360ScreensTest extends GameTest {
	/**
	 * Errno 0 with data.code is the answer that hands a code to the game.
	 */
	private static final String CODE_ANSWER = "{\"errno\":0,\"data\":{\"code\":\"c0de\"}}";

	/**
	 * Each boolean extra is read with the opposite of the expected value as its default, so a
	 * missing extra fails rather than passing.
	 */
	private static void assertScreen(Intent screen, int functionCode, boolean landscape,
			boolean transparent) {
		assertEquals(ContainerActivity.class.getName(), screen.getComponent().getClassName());
		assertEquals(functionCode, screen.getIntExtra("function_code", 0));
		assertEquals("code", screen.getStringExtra("response_type"));
		assertEquals(landscape, screen.getBooleanExtra("screen_orientation", !landscape));
		assertEquals(transparent, screen.getBooleanExtra("login_bg_transparent", !transparent));
	}

	@Test
	public void loginHandsTheCodeToTheGame() {
		Matrix.answer = CODE_ANSWER;
		hellococo.doSdkLogin(true, false);
		idle();
		// The first argument becomes screen_orientation and the second login_bg_transparent, as
		// the switch-account test confirms with the reverse pair.
		assertScreen(nextScreen(), 1, true, false);
		assertEquals("onGotAuthorizationCodeLogin c0de", lastLog("game"));
	}

	@Test
	public void loginWithoutCodeHandsTheGameNull() {
		// A nonzero errno, unparsable text and null (the stub's closed answer, errno -1) must each
		// give null rather than the code.
		String[] answers = { "{\"errno\":1,\"data\":{\"code\":\"c0de\"}}", "{errno", null };
		for (String answer : answers) {
			Matrix.answer = answer;
			hellococo.doSdkLogin(true, true);
			idle();
			assertEquals(answer, "onGotAuthorizationCodeLogin null", lastLog("game"));
		}
		// Three attempts, three lines: each answer reaches the game exactly once.
		assertEquals(3, log("game").size());
	}

	@Test
	public void switchAccountHandsTheCodeToTheGame() {
		Matrix.answer = CODE_ANSWER;
		hellococo.doSdkSwitchAccount(false, true);
		idle();
		// Switch account opens function code 14 with the same extras that login uses.
		assertScreen(nextScreen(), 14, false, true);
		assertEquals("onGotAuthorizationCodeLogin c0de", lastLog("game"));
	}

	@Test
	public void quitWithWhich2EndsTheGame() {
		Matrix.answer = "{\"which\":2}";
		hellococo.doSdkQuit(false);
		idle();
		Intent screen = nextScreen();
		assertEquals(9, screen.getIntExtra("function_code", 0));
		assertFalse(screen.getBooleanExtra("screen_orientation", true));
		assertTrue(game.isFinishing());

		// Finishing alone does not kill the process; the kill is checked only after the activity
		// is destroyed.
		controller.pause().stop().destroy();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void quitWithOtherAnswersLeavesTheGameRunning() {
		// Which 1, a missing which, and the stub's closed answer must each leave the game running.
		String[] answers = { "{\"which\":1}", "{}", null };
		for (String answer : answers) {
			Matrix.answer = answer;
			hellococo.doSdkQuit(true);
			idle();
			assertFalse(answer, game.isFinishing());
		}
	}

	@Test
	public void accountCenterSwitchesAccountOrReturns() {
		hellococo.showAccountCenter("player7");
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("账号中心", shadowOf(dialog).getTitle().toString());
		assertEquals("用户名：player7", shadowOf(dialog).getMessage().toString());
		assertEquals("切换账号", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The positive button opens the switch-account screen in landscape with a transparent
		// background, although showAccountCenter takes only the name.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertScreen(nextScreen(), 14, true, true);

		hellococo.showAccountCenter("player7");
		idle();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("返回游戏", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The negative button only closes the dialog and opens no screen.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertNull(nextScreen());
	}

	@Test
	public void delegateLogsInOnlyWhenComeFrom() {
		Matrix.answer = CODE_ANSWER;
		// With COMEFROM true, the delegate logs in with landscape and transparency both on, hands
		// the code to the game and finishes.
		Activity delegate = Robolectric.buildActivity(SDK360DelegateActivity.class,
				new Intent().putExtra("COMEFROM", true)).setup().get();
		idle();
		assertScreen(shadowOf(delegate).getNextStartedActivity(), 1, true, true);
		assertEquals("onGotAuthorizationCodeLogin c0de", lastLog("game"));
		assertTrue(delegate.isFinishing());

		// Without the extra, it finishes at once; the single game line shows that no second login
		// ran.
		delegate = Robolectric.buildActivity(SDK360DelegateActivity.class).setup().get();
		idle();
		assertTrue(delegate.isFinishing());
		assertNull(shadowOf(delegate).getNextStartedActivity());
		assertEquals(1, log("game").size());
	}
}
