/*
 * Shares one progress layout through a static field that tests reset to null.
 */
package com.tellenex.androidnative;

import android.widget.RelativeLayout;

public class NativeAPI
{
	public static RelativeLayout progressView;
}
