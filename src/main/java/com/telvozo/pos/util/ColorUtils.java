package com.telvozo.pos.util;

import javafx.scene.paint.Color;

public class ColorUtils {

    // a colour as the till stores it ("0xff6600ff", "#f60", "orange") to the kitchen's "#rrggbb"
    public static String getColor(String color) {
        try {
            Color c = Color.web(color);
            return String.format("#%02x%02x%02x", Math.round(c.getRed() * 255), Math.round(c.getGreen() * 255), Math.round(c.getBlue() * 255));
        } catch (IllegalArgumentException ex) {
            LogToFile.log("warning", ex.getMessage(), ex);
            return null;
        }
    }
}
