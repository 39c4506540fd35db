/*
 * An abstract base type that declares no fields or methods of its own.
 */
package com.fenmedex.app.fragment;

public abstract class BaseFragment {
}
