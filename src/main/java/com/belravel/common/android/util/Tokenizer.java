package com.belravel.common.android.util;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Splits stored lists of values.
 */
public class Tokenizer {

	/** The comma-separated values of the string, in order; "" gives an empty list. */
	public static ArrayList<String> tokenizeString(String string) {
		ArrayList<String> tokens = new ArrayList<String>();
		StringTokenizer tokenizer = new StringTokenizer(string, ",");
		while (tokenizer.hasMoreTokens()) {
			tokens.add(tokenizer.nextToken());
		}
		return tokens;
	}
}
