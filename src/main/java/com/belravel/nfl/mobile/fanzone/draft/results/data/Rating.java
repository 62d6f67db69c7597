package com.belravel.nfl.mobile.fanzone.draft.results.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A star rating in half-star steps, as the feed gives it ("3.5") and as it is sent back.
 */
public class Rating implements Serializable {
	private static final long serialVersionUID = 1L;

	public enum Stars {
		STARS_0_0, STARS_0_5, STARS_1_0, STARS_1_5, STARS_2_0, STARS_2_5,
		STARS_3_0, STARS_3_5, STARS_4_0, STARS_4_5, STARS_5_0;

		public float value() {
			return ordinal() / 2f;
		}

		/** The nearest half star to a number such as "3.5"; "" or text that is no number is 0. */
		public static Stars fromString(String stars) {
			try {
				int halves = Math.round(Float.parseFloat(stars.trim()) * 2);
				return values()[Math.max(0, Math.min(halves, STARS_5_0.ordinal()))];
			} catch (NumberFormatException e) {
				return STARS_0_0;
			}
		}

		public String toNetworkString() {
			return String.valueOf(value());
		}
	}

	public Stars stars;

	public Rating(Node node) {
		stars = Stars.fromString(node.getTextForChild("Stars"));
	}
}
