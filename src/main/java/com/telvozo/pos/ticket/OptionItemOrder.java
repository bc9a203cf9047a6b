/*
 * Immutable record of one chosen option. Its nine values are set once in the constructor and only
 * read back through getters. Adjacent parameters share types, so swapping two strings or two
 * booleans compiles without any warning.
 */
package com.telvozo.pos.ticket;

// an option of a line (idProduct -1) or of a product of its menu
public class OptionItemOrder {

    private final int idProduct;
    private final int idCarte;
    private final int id_groupe_option;
    private final String nameSupplement;
    private final String alias_name_supplement;
    /**
     * Kept as a double, so fractional counts survive.
     */
    private final double numberOption;
    private final String color;
    private final boolean display_screen_sorti;
    private final boolean isBold;

    /**
     * The parameters follow field order: product, menu, option group, name, alias, count, colour,
     * display_screen_sorti, isBold.
     */
    public OptionItemOrder(int idProduct, int idCarte, int id_groupe_option, String nameSupplement, String alias_name_supplement,
                           double numberOption, String color, boolean display_screen_sorti, boolean isBold) {
        this.idProduct = idProduct;
        this.idCarte = idCarte;
        this.id_groupe_option = id_groupe_option;
        this.nameSupplement = nameSupplement;
        this.alias_name_supplement = alias_name_supplement;
        this.numberOption = numberOption;
        this.color = color;
        this.display_screen_sorti = display_screen_sorti;
        this.isBold = isBold;
    }

    public int getIdProduct() {
        return idProduct;
    }

    public int getIdCarte() {
        return idCarte;
    }

    public int getId_groupe_option() {
        return id_groupe_option;
    }

    public String getNameSupplement() {
        return nameSupplement;
    }

    public String getAlias_name_supplement() {
        return alias_name_supplement;
    }

    public double getNumberOption() {
        return numberOption;
    }

    public String getColor() {
        return color;
    }

    public boolean isDisplay_screen_sorti() {
        return display_screen_sorti;
    }

    public boolean getIsBold() {
        return isBold;
    }
}
