/*
 * Immutable record of a product chosen in a menu line, holding its name, count, product id and
 * menu id; TicketLineInfo keeps these in its product list.
 */
package com.telvozo.pos.ticket;

// a product inside a menu line
public class ProductTicket {

    private final String nameProduct;
    /**
     * Counts whole units, unlike the double counts kept by options and lines.
     */
    private final int numberProduct;
    private final int idProduct;
    private final int idCarte;

    public ProductTicket(String nameProduct, int numberProduct, int idProduct, int idCarte) {
        this.nameProduct = nameProduct;
        this.numberProduct = numberProduct;
        this.idProduct = idProduct;
        this.idCarte = idCarte;
    }

    public String getNameProduct() {
        return nameProduct;
    }

    public int getNumberProduct() {
        return numberProduct;
    }

    public int getIdProduct() {
        return idProduct;
    }

    public int getIdCarte() {
        return idCarte;
    }
}
