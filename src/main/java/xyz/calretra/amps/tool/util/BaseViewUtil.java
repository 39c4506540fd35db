/*
 * Declares an empty abstract base type with no members to inherit.
 */
package xyz.calretra.amps.tool.util;

public abstract class BaseViewUtil {
}
