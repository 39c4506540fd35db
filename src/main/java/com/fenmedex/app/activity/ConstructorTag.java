/*
 * An empty abstract class with no members, usable only as a type.
 */
package com.fenmedex.app.activity;

public abstract class ConstructorTag {

}
