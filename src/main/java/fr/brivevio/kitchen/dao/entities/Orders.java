/*
 * JPA entity for a kitchen order. It declares no constructor, so JPA uses the implicit no-argument
 * one and code fills the fields through setters. Its lines point back to it through
 * LinesOrder.idOrder, and this side keeps no collection of them.
 */
package fr.brivevio.kitchen.dao.entities;

import java.util.Date;

import javax.persistence.Entity;

@Entity
public class Orders extends KitchenEntity {

    private int numberOrder;
    private String bipper;
    private String source;
    private String type;
    private String status;
    private Date created;
    private boolean afterRestart;
    private String idTicket;
    /**
     * Starts at -1 until setNumOrderKitchen is called, the same default as TicketInfo's
     * num_order_kitchen.
     */
    private int numOrderKitchen = -1;

    public void setNumberOrder(int numberOrder) {
        this.numberOrder = numberOrder;
    }

    public void setBipper(String bipper) {
        this.bipper = bipper;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setAfterRestart(boolean afterRestart) {
        this.afterRestart = afterRestart;
    }

    public void setIdTicket(String idTicket) {
        this.idTicket = idTicket;
    }

    public int getNumOrderKitchen() {
        return numOrderKitchen;
    }

    public void setNumOrderKitchen(int numOrderKitchen) {
        this.numOrderKitchen = numOrderKitchen;
    }
}
