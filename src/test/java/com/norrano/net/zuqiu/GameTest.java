package com.norrano.net.zuqiu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.qihoopay.insdk.matrix.Matrix;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as onCreate joins it; the tests make the game's calls in its place. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<hellococo> controller;
	protected hellococo game;

	@Before
	public void startGame() {
		Matrix.answer = null;
		controller = Robolectric.buildActivity(hellococo.class).setup();
		game = controller.get();
		idle();
	}

	/** Runs what the game's handler and the SDK posted. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The SDK screen that was opened next, or null. */
	protected Intent nextScreen() {
		return shadowOf(game).getNextStartedActivity();
	}

	/** The lines logged under the tag: "game" is what reached the game's native code. */
	protected static List<String> log(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	protected static String lastLog(String tag) {
		List<String> lines = log(tag);
		return lines.isEmpty() ? null : lines.get(lines.size() - 1);
	}
}
