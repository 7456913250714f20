/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package com.selvirio.petalpop;

public final class Manifest 
{
	public static final class permission
	{
		public static final String C2D_MESSAGE = "com.selvirio.petalpop.permission.C2D_MESSAGE";
	}
}
