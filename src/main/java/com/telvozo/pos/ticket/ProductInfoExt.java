/*
 * Immutable product row built by DataLogicSales.getProductInfoById, with its tax attached.
 * TicketLineInfo's product constructor copies its name, price, tax and id, and that constructor
 * needs the tax to be non-null.
 */
package com.telvozo.pos.ticket;

public class ProductInfoExt {

    private final int id;
    private final String name;
    private final double price;
    private final String color;
    private final TaxInfo tax;

    public ProductInfoExt(int id, String name, double price, String color, TaxInfo tax) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.color = color;
        this.tax = tax;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getColor() {
        return color;
    }

    public TaxInfo getTax() {
        return tax;
    }
}
