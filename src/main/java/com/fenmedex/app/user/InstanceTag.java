/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.fenmedex.app.user;

@SuppressWarnings("unused")
public abstract class InstanceTag {
}
