/*
 * Cancels all Orders rows for a ticket in one transaction, logging and rolling back on failure.
 */
package fr.brivevio.kitchen.dao.impl;

import com.telvozo.pos.util.LogToFile;

import fr.brivevio.kitchen.dao.entities.Orders;

import org.hibernate.Transaction;

public class OrderDao extends GenericDao<Orders> {

    public void cancelOrder(String idTicket) {
        Transaction tx = null;
        try {
            tx = getCurrentSession().beginTransaction();
            getCurrentSession().createQuery("update Orders set status = 'canceled' where idTicket = :idTicket")
                    .setParameter("idTicket", idTicket).executeUpdate();
            tx.commit();
        } catch (Exception e) {
            LogToFile.log("sever", e.getMessage(), e);
            if (tx != null) {
                tx.rollback();
            }
        } finally {
            // Closes the thread's shared session even on success, so later DAO calls on this
            // thread get a new one.
            close();
        }
    }
}
