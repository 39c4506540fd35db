/*
 * A list row map named "OAID2" whose message is the given OAID; it also keeps the fragment and the
 * OAID as fields.
 */
package com.fenmedex.app.fragment;

import java.util.HashMap;

public class OaidMapEntry extends HashMap {

    public final OaidInfoFragment fragment;
    public final String oaid;

    public OaidMapEntry(OaidInfoFragment fragment, String oaid) {
        super();
        this.fragment = fragment;
        this.oaid = oaid;

        put("name", "OAID2");
        put("message", oaid);
    }
}
