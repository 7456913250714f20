/*
 * Robolectric tests that list Proxy and an unloadable class name in the activity's meta-data, then
 * launch the package's launcher activity. They check that the splash layout empties only after the
 * main looper runs, that each callback reaches Proxy in order with its arguments, and that back
 * press finishes unless Proxy reports it handled. Proxy's static list is shared state and is
 * cleared before each test.
 */
package com.tellenex.androidnative;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.*;
import android.content.res.Configuration;
import android.os.*;
import android.widget.ImageView;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AGMainGameActivityTest {
	public static class Proxy {
		/**
		 * Static so the test can read what the reflectively built instance recorded.
		 */
		static List<String> calls = new ArrayList<>();
		static boolean handlesBack;
		public Proxy(Activity activity) {}
		public void onCreate(Bundle state) { calls.add("onCreate"); }
		public void onStart() { calls.add("onStart"); }
		public void onRestart() { calls.add("onRestart"); }
		public void onResume() { calls.add("onResume"); }
		public void onPause() { calls.add("onPause"); }
		public void onStop() { calls.add("onStop"); }
		public void onDestroy() { calls.add("onDestroy"); }
		public void onNewIntent(Intent intent) { calls.add("onNewIntent " + intent.getAction()); }
		public void onActivityResult(int request, int result, Intent data) { calls.add("onActivityResult"); }
		/**
		 * Writes to the bundle instead of recording a call, so the later restore entry proves the
		 * same bundle came back.
		 */
		public void onSaveInstanceState(Bundle state) { state.putString("proxy", "saved"); }
		public void onRestoreInstanceState(Bundle state) { calls.add("onRestoreInstanceState " + state.getString("proxy")); }
		public void onConfigurationChanged(Configuration config) { calls.add("onConfigurationChanged"); }
		/**
		 * Returns boolean so the helper can count it as handled.
		 */
		public boolean onBackPressed() { return handlesBack; }
	}

	Context context = RuntimeEnvironment.getApplication();
	PackageManager packages = context.getPackageManager();

	@Before
	public void nameTheProxy() throws Exception {
		NativeAPI.progressView = null;
		Proxy.calls.clear();
		ActivityInfo info = packages.getActivityInfo(new ComponentName(context, AGMainGameActivity.class), 0);
		info.metaData = new Bundle();
		info.metaData.putString(Proxy.class.getName(), "ActivityProxyObject");
		// A class that cannot load, so launch still succeeds after logging it.
		info.metaData.putString("no.such.Proxy", "ActivityProxyObject");
		shadowOf(packages).addOrUpdateActivity(info);
	}

	org.robolectric.android.controller.ActivityController<? extends AGMainGameActivity> launch() throws Exception {
		Intent intent = packages.getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws unless the launcher activity is AGMainGameActivity or a subclass.
		// setup() drives create, start and resume.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(AGMainGameActivity.class), intent).setup();
	}

	@Test
	public void theLogoLiesOverThePlayerUntilTheScriptsHideIt() throws Exception {
		AGMainGameActivity activity = launch().get();
		// The progress layout sits two levels below the content view.
		assertSame(activity.findViewById(android.R.id.content), NativeAPI.progressView.getParent().getParent());
		assertTrue(NativeAPI.progressView.getChildAt(0) instanceof ImageView);
		assertEquals(0, Helpers.getDrawableResource(context, "no_such_drawable"));
		// Two calls off the main thread: the view is still there after join, so removal is posted
		// to the main looper, and the repeat must not throw.
		Thread scripts = new Thread(() -> { activity.hideSplash(); activity.hideSplash(); });
		scripts.start();
		scripts.join();
		assertEquals(1, NativeAPI.progressView.getChildCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, NativeAPI.progressView.getChildCount());
	}

	@Test
	public void everyCallbackReachesTheProxyWithItsArguments() throws Exception {
		var controller = launch();
		// Called directly, so the entry falls between onResume and onNewIntent.
		controller.get().onActivityResult(7, 2, null);
		Configuration config = new Configuration(context.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		Bundle state = new Bundle();
		// Restart yields onRestart then onStart again, and restore arrives after that start.
		controller.newIntent(new Intent("again")).configurationChange(config).pause().saveInstanceState(state).stop()
				.restart().restoreInstanceState(state).destroy();
		// Save adds no entry, because Proxy only writes the bundle; "saved" appears in the restore
		// entry instead.
		assertEquals("onCreate,onStart,onResume,onActivityResult,onNewIntent again,onConfigurationChanged,onPause,onStop,"
				+ "onRestart,onStart,onRestoreInstanceState saved,onDestroy", String.join(",", Proxy.calls));
	}

	@Test
	public void backFinishesUnlessAProxyHandlesIt() throws Exception {
		// A fresh activity per value: false must finish, true must not.
		for (boolean handled : new boolean[] {false, true}) {
			Proxy.handlesBack = handled;
			AGMainGameActivity activity = launch().get();
			activity.onBackPressed();
			assertEquals(!handled, activity.isFinishing());
		}
	}
}
