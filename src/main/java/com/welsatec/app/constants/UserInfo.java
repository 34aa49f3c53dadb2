/*
 * Distinct int request codes 0 to 4, one per profile field, so that each returned result can be
 * told apart.
 */
package com.welsatec.app.constants;

public class UserInfo {

	/*********************** RequestCode  ************************/
	public static final int USER_ICON = 0;
	public static final int USER_NICK = 1;
	public static final int USER_GENDER = 2;
	public static final int USER_AREA = 3;
	public static final int USER_SIGN = 4;
}
