/*
 * Stand-in for DeepLinkDispatch (com.airbnb.deeplinkdispatch, served by no registry here): Parser,
 * a module's table of deep links. Written from this app's calls.
 */
package com.airbnb.deeplinkdispatch;

public interface Parser {
    /** The entry whose URI template matches uri, or null. */
    DeepLinkEntry parseUri(String uri);
}
