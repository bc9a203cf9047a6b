/*
 * One line of a ticket: its name, quantity, unit price and tax, with the ingredients, options and
 * menu products attached to it. The full constructor takes every value directly. The product
 * constructor sets the quantity to 1, takes the name, price and tax from a ProductInfoExt, and
 * also stores the product's id.
 */
package com.telvozo.pos.ticket;

import java.util.List;

public class TicketLineInfo {

    private final String name;
    /**
     * Holds the quantity passed to the constructor; getMultiply returns it.
     */
    private final double multiply;
    private final double price;
    private final TaxInfo tax;
    /**
     * Kept apart from tax; the product constructor fills it from tax.getRate(), while the full
     * constructor takes whatever rate the caller passes.
     */
    private final double taxRate;
    private final boolean diver;
    private final List<ItemOrderInfo> listIngredients;
    private final List<OptionItemOrder> listSupplements;
    private final List<ProductTicket> listProducts;
    /**
     * Stays 0 for lines built with the full constructor, since only the product constructor sets
     * it.
     */
    private int productID;
    private boolean next;
    private String alias_name_product;
    private String sizeProduct;
    private String place_served;
    private String time_served;
    private String note;

    public TicketLineInfo(String name, double quantity, double price, TaxInfo tax, double taxRate, boolean diver,
                          List<ItemOrderInfo> ingredients, List<OptionItemOrder> supplements, List<ProductTicket> products) {
        this.name = name;
        this.multiply = quantity;
        this.price = price;
        this.tax = tax;
        this.taxRate = taxRate;
        // Always false for product lines; lines built with the full constructor carry the caller's
        // flag.
        this.diver = diver;
        // The three lists are stored as given, not copied, so later changes by the caller show
        // through the getters, and a null list stays null.
        this.listIngredients = ingredients;
        this.listSupplements = supplements;
        this.listProducts = products;
    }

    public TicketLineInfo(ProductInfoExt product, List<ItemOrderInfo> ingredients, List<OptionItemOrder> supplements, List<ProductTicket> products) {
        // A ProductInfoExt with a null tax throws NullPointerException here, because the rate is
        // read before productID is set.
        this(product.getName(), 1.0, product.getPrice(), product.getTax(), product.getTax().getRate(), false, ingredients, supplements, products);
        this.productID = product.getId();
    }

    public boolean isNext() {
        return next;
    }

    public boolean isDiver() {
        return diver;
    }

    public int getProductID() {
        return productID;
    }

    public List<ProductTicket> getListProducts() {
        return listProducts;
    }

    public List<ItemOrderInfo> getListIngredients() {
        return listIngredients;
    }

    public List<OptionItemOrder> getListSupplements() {
        return listSupplements;
    }

    public String getSizeProduct() {
        return sizeProduct;
    }

    /**
     * Returns the line's name, which the product constructor takes from ProductInfoExt.getName.
     */
    public String getNameProduct() {
        return name;
    }

    public String getAlias_name_product() {
        return alias_name_product;
    }

    public double getMultiply() {
        return multiply;
    }

    public double getPrice() {
        return price;
    }

    public String getPlace_served() {
        return place_served;
    }

    public String getTime_served() {
        return time_served;
    }

    public String getNote() {
        return note;
    }
}
