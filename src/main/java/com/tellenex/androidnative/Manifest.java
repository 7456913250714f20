package com.tellenex.androidnative;

public final class Manifest 
{
	public static final class permission
	{
		/**
		 * Holds the C2D_MESSAGE permission name as a string constant.
		 */
		public static final String C2D_MESSAGE = "com.selvirio.petalpop.permission.C2D_MESSAGE";
	}
}
