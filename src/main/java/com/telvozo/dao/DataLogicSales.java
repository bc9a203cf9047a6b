/*
 * Reads products with their tax, a product's ingredients, all taxes, and the payment totals per
 * type, each through DataLogic.list on the till database.
 */
package com.telvozo.dao;

import com.telvozo.basic.BasicException;
import com.telvozo.pos.ticket.ItemOrderInfo;
import com.telvozo.pos.ticket.PaymentLine;
import com.telvozo.pos.ticket.ProductInfoExt;
import com.telvozo.pos.ticket.TaxInfo;

import java.util.List;

public class DataLogicSales extends DataLogic {

    public ProductInfoExt getProductInfoById(int id) throws BasicException {
        // The inner join drops a product whose tax row is missing, so such a product comes back as
        // null, the same as an unknown id.
        List<ProductInfoExt> products = list("SELECT p.id, p.name, p.price, p.color, t.name, t.rate FROM products p JOIN taxes t ON t.id = p.tax WHERE p.id = ?",
                rs -> new ProductInfoExt(rs.getInt(1), rs.getString(2), rs.getDouble(3), rs.getString(4), new TaxInfo(rs.getString(5), rs.getDouble(6))), id);
        // Only the first row is used; callers must handle null when no row matched.
        return products.isEmpty() ? null : products.get(0);
    }

    public List<ItemOrderInfo> getIngredientsByProducts(int idProduct) throws BasicException {
        return list("SELECT i.id, i.name, i.alias_name FROM ingredients i JOIN product_ingredient p ON p.id_ingredient = i.id WHERE p.id_product = ?",
                rs -> new ItemOrderInfo(rs.getInt(1), rs.getString(2), rs.getString(3)), idProduct);
    }

    public List<TaxInfo> getTaxes() throws BasicException {
        // Ordering by id keeps the list order, and so its first entry, the same from one call to
        // the next.
        return list("SELECT name, rate FROM taxes ORDER BY id", rs -> new TaxInfo(rs.getString(1), rs.getDouble(2)));
    }

    // payments summed by type
    public List<PaymentLine> getPayments() throws BasicException {
        // Returns one PaymentLine per payment type; for example, two cash rows of 10 and 5.5 give
        // a single line of 15.5.
        return list("SELECT payment, SUM(total) FROM payments GROUP BY payment ORDER BY payment", rs -> new PaymentLine(rs.getString(1), rs.getDouble(2)));
    }
}
