/*
 * Appends a timestamped line, plus any stack trace, to procaisse.log in the working directory. It
 * is synchronized so entries from different threads don't interleave, and a write failure goes to
 * standard error.
 */
package com.telvozo.pos.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class LogToFile {

    public static synchronized void log(String level, String message, Throwable ex) {
        try (PrintWriter out = new PrintWriter(new FileWriter("procaisse.log", true))) {
            out.println(new Date() + " [" + level + "] " + message);
            if (ex != null) {
                ex.printStackTrace(out);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
