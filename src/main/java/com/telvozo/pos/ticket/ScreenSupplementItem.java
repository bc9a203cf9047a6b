package com.telvozo.pos.ticket;

// the kitchen screen that shows an ingredient
public class ScreenSupplementItem extends ScreenProduct {

    public ScreenSupplementItem(int id_screen) {
        super(id_screen);
    }
}
