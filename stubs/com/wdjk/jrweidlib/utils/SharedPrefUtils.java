/*
 * Stand-in for the jrweidlib app utilities' second name for SPUtils: the same preferences file.
 */
package com.wdjk.jrweidlib.utils;

public class SharedPrefUtils extends SPUtils {
}
