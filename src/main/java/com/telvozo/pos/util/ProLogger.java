/*
 * Prints messages to standard output with a "[ProCaisse] " prefix.
 */
package com.telvozo.pos.util;

public class ProLogger {

    public static void log(Object message) {
        System.out.println("[ProCaisse] " + message);
    }
}
