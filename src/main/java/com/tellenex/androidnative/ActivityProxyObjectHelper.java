/*
 * Builds, once, one proxy per meta-data entry whose value is "ActivityProxyObject", treating the
 * entry's key as a class name and calling that class's constructor that takes the Activity. Each
 * lifecycle method then passes its arguments by reflection to the proxies' public methods of the
 * same name. Back press is the one callback whose return value matters: it decides whether the
 * activity finishes.
 */
package com.tellenex.androidnative;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

// Hands the activity's lifecycle to the proxy objects that the game's manifest names for it.
public class ActivityProxyObjectHelper
{
	private final Activity activity;
	private final List<Object> proxies = new ArrayList<>();

	public ActivityProxyObjectHelper(Activity activity) throws Exception
	{
		this.activity = activity;
		// getActivityInfo throws if the component is not found, and that exception leaves the
		// constructor; metaData is null when the activity declares no meta-data.
		Bundle metaData = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA).metaData;
		// A class that fails to load or construct is logged and skipped, so one bad entry does not
		// block the rest.
		if(metaData != null)
			for(String name : metaData.keySet())
				if("ActivityProxyObject".equals(metaData.get(name)))
					try { proxies.add(Class.forName(name).getConstructor(Activity.class).newInstance(activity)); }
					catch(Exception e) { Log.i("TelleNex", "Failed to create " + name, e); }
	}

	// Calls each proxy's public method of that name, if it has one; true if one returned true.
	private boolean call(String name, Object... args)
	{
		boolean handled = false;
		// Methods are matched by name and argument count only, and each matching overload is
		// called. Void methods yield null, which counts as not handled. Exceptions thrown inside a
		// proxy arrive wrapped and are rethrown unchecked.
		for(Object proxy : proxies)
			for(Method method : proxy.getClass().getMethods())
				if(method.getName().equals(name) && method.getParameterTypes().length == args.length)
					try { handled |= Boolean.TRUE.equals(method.invoke(proxy, args)); }
					catch(ReflectiveOperationException e) { throw new RuntimeException(e); }
		// Because of |=, every proxy still runs after one returns true.
		return handled;
	}

	public void onCreate(Bundle savedInstanceState) { call("onCreate", savedInstanceState); }
	public void onActivityResult(int requestCode, int resultCode, Intent data) { call("onActivityResult", requestCode, resultCode, data); }
	public void onNewIntent(Intent intent) { call("onNewIntent", intent); }
	public void onStart() { call("onStart"); }
	public void onStop() { call("onStop"); }
	public void onDestroy() { call("onDestroy"); }
	public void onRestart() { call("onRestart"); }
	public void onPause() { call("onPause"); }
	public void onResume() { call("onResume"); }
	public void onSaveInstanceState(Bundle outState) { call("onSaveInstanceState", outState); }
	public void onRestoreInstanceState(Bundle savedInstanceState) { call("onRestoreInstanceState", savedInstanceState); }
	public void onConfigurationChanged(Configuration newConfig) { call("onConfigurationChanged", newConfig); }

	public void onBackPressed()
	{
		// With two proxies returning false and true, call gives true and finish is skipped.
		if(!call("onBackPressed"))
			activity.finish();
	}
}
