package com.telvozo.pos.ticket;

// the kitchen screen that shows a group of options
public class ScreenSupplementInfo extends ScreenProduct {

    public ScreenSupplementInfo(int id_screen) {
        super(id_screen);
    }
}
