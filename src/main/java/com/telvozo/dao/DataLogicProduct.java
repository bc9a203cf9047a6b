/*
 * For a product id, an ingredient id or an option-group id, lists the kitchen screen ids linked to
 * it. Each id is wrapped in the ScreenProduct subtype that matches what was asked, so callers can
 * tell the three kinds apart by type.
 */
package com.telvozo.dao;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.ticket.ScreenProduct;
import com.telvozo.pos.ticket.ScreenSupplementInfo;
import com.telvozo.pos.ticket.ScreenSupplementItem;

import java.util.List;

// the kitchen screens that show a product, an ingredient, a group of options
public class DataLogicProduct extends DataLogic {

    /**
     * Returns an empty list when no screen is linked, and one entry per linked screen otherwise.
     */
    public List<ScreenProduct> getScreenByProduct(int idProduct) throws BasicException {
        return list("SELECT id_screen FROM screen_product WHERE id_product = ?", rs -> new ScreenProduct(rs.getInt(1)), idProduct);
    }

    public List<ScreenSupplementItem> getScreenByIngredient(int idIngredient) throws BasicException {
        return list("SELECT id_screen FROM screen_ingredient WHERE id_ingredient = ?", rs -> new ScreenSupplementItem(rs.getInt(1)), idIngredient);
    }

    public List<ScreenSupplementInfo> getScreenByGoption(int idGroupeOption) throws BasicException {
        return list("SELECT id_screen FROM screen_goption WHERE id_groupe_option = ?", rs -> new ScreenSupplementInfo(rs.getInt(1)), idGroupeOption);
    }
}
