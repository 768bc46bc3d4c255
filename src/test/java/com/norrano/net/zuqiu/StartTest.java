/*
 * Starts the activity named by the package's launch intent and checks that it is hellococo. It
 * checks that a view matching the my_bar layout shows on top of the content, and that the Matrix
 * and TalkingData stubs logged their startup lines.
 */
package com.norrano.net.zuqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher entry starts the game under its loading screen. Also the start command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherEntryStartsTheGame() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.norrano.net.zuqiu");
		Activity game = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
				launch).setup().get();
		// The stub posts its startup answer to the main looper, so its log line exists only after
		// this runs.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(game instanceof hellococo);
		ViewGroup content = game.findViewById(android.R.id.content);
		// The last child added to the content view is drawn on top, which is where the loading bar
		// is expected.
		View bar = content.getChildAt(content.getChildCount() - 1);
		View myBar = game.getLayoutInflater().inflate(R.layout.my_bar, null);
		assertTrue(bar.isShown());
		assertEquals(myBar.getClass(), bar.getClass());
		// The colour is compared with a fresh inflation of my_bar instead of a fixed value, so a
		// change to the layout needs no change here.
		assertEquals(((ColorDrawable) myBar.getBackground()).getColor(),
				((ColorDrawable) bar.getBackground()).getColor());

		assertTrue(GameTest.lastLog(null).startsWith("matrix startup callback,result is {"));
		assertTrue(GameTest.lastLog("TalkingData").startsWith("init appId="));
	}
}
