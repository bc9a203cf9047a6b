/*
 * Kinds of notification, each with its window background colour; errors use dark red.
 */
package com.telvozo.pos.notify;

import java.awt.Color;

public enum NotifyType {

    ERROR_NOTIFICATION(new Color(192, 57, 43));

    final Color background;

    NotifyType(Color background) {
        this.background = background;
    }
}
