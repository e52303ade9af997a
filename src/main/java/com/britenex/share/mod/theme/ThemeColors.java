package com.britenex.share.mod.theme;

/**
 * The tables of ThemeData, read both as ThemeColors.X and as ThemeColors.ThemeData.X.
 */
public class ThemeColors extends com.britenex.share.mod.theme.ThemeData {
	public static class ThemeData extends com.britenex.share.mod.theme.ThemeData {
	}
}
