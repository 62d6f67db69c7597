/*
 * Carries the outcome of a segment profile load as an event object, normalizing its inputs at
 * construction so neither getter returns null.
 */
package com.belravel.common.android.bus.events;

import android.text.TextUtils;

import java.util.HashMap;

public class SegmentProfileLoadCompleteEvent {

    private boolean success;
    private String segment;
    private HashMap<String, String> profileMap;

    public SegmentProfileLoadCompleteEvent(boolean isSuccess,
                                           String segment,
                                           HashMap<String, String> profileMap) {
        this.success = isSuccess;
        // TextUtils.isEmpty covers both null and an empty string, so either leaves segment as "";
        // a missing map becomes a new empty HashMap, while a given map is kept by reference.
        if (!TextUtils.isEmpty(segment)) {
            this.segment = segment;
        } else {
            this.segment = "";
        }

        if (profileMap != null) {
            this.profileMap = profileMap;
        } else {
            this.profileMap = new HashMap<>();
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public String getSegment() {
        return segment;
    }

    public HashMap<String, String> getProfileMap() {
        return profileMap;
    }
}
