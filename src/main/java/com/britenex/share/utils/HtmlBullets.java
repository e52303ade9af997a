/*
 * HTML font snippets that draw a » bullet in gray or in red.
 */
package com.britenex.share.utils;

public class HtmlBullets {

    public static String grayBullet = "<font color='#505050'>\u00BB </font> ";
    public static String redBullet = "<font color='#c00000'>\u00BB </font> ";

}
