/*
 * Holds integer IDs of XML resources; Resources.getXml opens one as an XmlResourceParser over that
 * file.
 */
package com.fenmedex.app;

public final class R$xml {
    public static int asnp_file_paths = 2132213760;
    public static int network_security_config = 2132213765;
    public static int pangle_file_paths = 2132213766;
    public static int remote_config = 2132213768;

    private R$xml() {
    }
}
