/*
 * Checked error that carries a message and its cause; Controller catches it from the data calls
 * and logs it.
 */
package com.telvozo.basic;

public class BasicException extends Exception {

    public BasicException(String message, Throwable cause) {
        super(message, cause);
    }
}
