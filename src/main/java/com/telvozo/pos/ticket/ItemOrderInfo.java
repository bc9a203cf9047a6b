/*
 * Immutable ingredient record built by DataLogicSales.getIngredientsByProducts from an
 * ingredient's id, name and alias_name.
 */
package com.telvozo.pos.ticket;

// an ingredient taken out of a line
public class ItemOrderInfo {

    /**
     * DataLogicSales fills this with the id from the ingredients table.
     */
    private final int supplement;
    private final String nameSupplement;
    private final String alias_name_ingredient;

    public ItemOrderInfo(int supplement, String nameSupplement, String alias_name_ingredient) {
        this.supplement = supplement;
        this.nameSupplement = nameSupplement;
        this.alias_name_ingredient = alias_name_ingredient;
    }

    public int getSupplement() {
        return supplement;
    }

    public String getNameSupplement() {
        return nameSupplement;
    }

    public String getAlias_name_ingredient() {
        return alias_name_ingredient;
    }
}
