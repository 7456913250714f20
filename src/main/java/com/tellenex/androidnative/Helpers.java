/*
 * Looks up a drawable's id by name in the app's own package, giving 0 when none exists.
 */
package com.tellenex.androidnative;

import android.content.Context;

public class Helpers
{
	public static int getDrawableResource(Context context, String name)
	{
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
