/*
 * Reads, resets and increments the order-number counter row on the thread's session; none of these
 * methods begins a transaction or closes the session, leaving both to the caller.
 */
package fr.brivevio.kitchen.dao.impl;

import fr.brivevio.kitchen.dao.entities.OrderNum;

import java.util.Date;

// the one counter row, in the transaction of the thread's session
public class OrderNumDao extends GenericDao<OrderNum> {

    public OrderNum getNumerOrderKitchen() {
        OrderNum orderNum = getCurrentSession().createQuery("from OrderNum", OrderNum.class).setMaxResults(1).uniqueResult();
        // With no row yet, a counter starting at 1 is created and saved.
        if (orderNum == null) {
            orderNum = new OrderNum(1, new Date());
            save(orderNum);
        }
        return orderNum;
    }

    public void initializDate() {
        getCurrentSession().createQuery("update OrderNum set numOrder = 1, initializdAt = :now").setParameter("now", new Date()).executeUpdate();
    }

    public void incrementNumOrder() {
        getCurrentSession().createQuery("update OrderNum set numOrder = numOrder + 1").executeUpdate();
    }
}
