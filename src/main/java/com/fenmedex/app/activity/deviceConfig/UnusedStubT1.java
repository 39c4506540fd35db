/*
 * An empty abstract type with no fields, methods or constructors declared.
 */
package com.fenmedex.app.activity.deviceConfig;

public abstract class UnusedStubT1 {}
