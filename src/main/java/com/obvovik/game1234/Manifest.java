/*
 * Holds this package's C2D_MESSAGE permission name as a constant.
 */
package com.obvovik.game1234;

public final class Manifest{
	public static final class permission{
		public static final String C2D_MESSAGE="com.obvovik.game1234.permission.C2D_MESSAGE";
	} 
}
