package com.telvozo.pos.notify;

public enum NPosition {

    BOTTOM_RIGHT(1, 1);

    // where the window stands between the left (0) and right (1), top (0) and bottom (1) of the screen
    final double x;
    final double y;

    NPosition(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
