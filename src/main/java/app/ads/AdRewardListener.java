/*
 * Empty final class whose only role is implementing ProtoWriter's TypeMarker interface.
 */
package app.ads;

import com.sy.adsdk.core.ProtoWriter;

public final class AdRewardListener implements ProtoWriter.TypeMarker {}
