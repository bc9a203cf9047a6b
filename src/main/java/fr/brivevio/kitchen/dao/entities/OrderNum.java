/*
 * JPA entity holding a number and the date it was set, both fixed by the public constructor and
 * read back through getters.
 */
package fr.brivevio.kitchen.dao.entities;

import java.util.Date;

import javax.persistence.Entity;

// the kitchen's order counter of the day
@Entity
public class OrderNum extends KitchenEntity {

    private int numOrder;
    private Date initializdAt;

    protected OrderNum() {
    }

    public OrderNum(int numOrder, Date initializdAt) {
        this.numOrder = numOrder;
        this.initializdAt = initializdAt;
    }

    public int getNumOrder() {
        return numOrder;
    }

    public Date getInitializdAt() {
        return initializdAt;
    }
}
