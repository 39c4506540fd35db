/*
 * An empty abstract base class with no members or behavior.
 */
package com.fenmedex.app.service;

public abstract class ServiceBase {
}
