package com.brinedor.ad;

import java.util.ArrayList;

/**
 * Analytics stand-in: the product's usage report. It keeps the push tokens and the features used
 * in this run, and sends them nowhere.
 */
public class FotoCustomReport {

	public static String xgToken;

	public static String googleToken;

	public static ArrayList<String> userUsedFunction = new ArrayList<String>();

	/** Adds the name once. */
	public static void addStringToArray(ArrayList<String> list, String name) {
		if (!list.contains(name)) {
			list.add(name);
		}
	}
}
