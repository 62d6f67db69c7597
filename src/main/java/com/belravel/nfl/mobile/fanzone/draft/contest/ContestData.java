package com.belravel.nfl.mobile.fanzone.draft.contest;

/**
 * The draft contest's data, held by DraftActivity. The contest screen loads nothing (its form is
 * in its layout), so nothing is read into it.
 */
public class ContestData {
}
