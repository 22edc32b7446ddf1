// Stand-in for the class of this name, holding only what this project calls.
package com.stevesoft.pat;

/**
 * The served release of the regex library (com.stevesoft.pat:pat:1.5.3) has no Key class and
 * needs no registration, so this stand-in does nothing.
 */
public class Key {
    public static void registeredTo(String name, int code) {
    }
}
