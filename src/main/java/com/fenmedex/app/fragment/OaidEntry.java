/*
 * A debug list row stored as a map whose "name" is OAID2 and whose "message" is the given oaid,
 * for use by SimpleAdapter.
 */
package com.fenmedex.app.fragment;

import java.util.HashMap;

public class OaidEntry extends HashMap<Object, Object> {

    public final DebugInfoFragment fragment;
    public final String oaid;

    public OaidEntry(DebugInfoFragment fragment, String oaid) {
        this.fragment = fragment;
        this.oaid = oaid;
        put("name", "OAID2");
        put("message", oaid);
    }


}
