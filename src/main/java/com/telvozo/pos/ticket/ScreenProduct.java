package com.telvozo.pos.ticket;

// the kitchen screen that shows a product
public class ScreenProduct {

    private final int id_screen;

    public ScreenProduct(int id_screen) {
        this.id_screen = id_screen;
    }

    public int getId_screen() {
        return id_screen;
    }
}
