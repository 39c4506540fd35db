/*
 * Empty final class whose only role is implementing ProtoReader's TypeMarker interface.
 */
package app.ads;

import com.sy.adsdk.core.ProtoReader;

public final class AdLoadListener implements ProtoReader.TypeMarker {}
