package com.tellenex.androidnative;

import android.content.Context;

public class Helpers
{
	// The id of the app's drawable of that name, or 0 when there is none.
	public static int getDrawableResource(Context context, String name)
	{
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
