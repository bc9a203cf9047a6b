/*
 * JPA entity for one line of a kitchen order, holding its name, status, quantity, size, serving
 * place and time, and note, and linked to its Orders row. It is the inverse side of three
 * one-to-many links. Supplements, items and screen lines are therefore attached by calling their
 * own setIdLine, and the collections here only hold what Hibernate loads or what code sets on
 * them.
 */
package fr.brivevio.kitchen.dao.entities;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

@Entity
public class LinesOrder extends KitchenEntity {

    /**
     * The only column declared non-null, so persisting a line with a null name fails.
     */
    @Column(nullable = false)
    private String name;
    private String status;
    private double quantity;
    private String size;
    private int numLine;
    private String placeServed;
    private String timeServed;
    private String note;
    private boolean printWarning;
    private String color;
    private boolean lineSuivi;
    /**
     * This is the owning side of the order link: a line saved before setIdOrder is called has no
     * order.
     */
    @ManyToOne
    private Orders idOrder;
    @OneToMany(mappedBy = "idLine")
    private List<Supplements> supplementsCollection;
    @OneToMany(mappedBy = "idLine")
    private List<Items> itemsCollection;
    @OneToMany(mappedBy = "idLine")
    private List<ScreenLine> screenLineCollection;

    /**
     * Used by JPA when it reads rows.
     */
    protected LinesOrder() {
    }

    public LinesOrder(String name, String status, double quantity, String size, int numLine, String placeServed, String timeServed, String note) {
        this.name = name;
        this.status = status;
        this.quantity = quantity;
        this.size = size;
        this.numLine = numLine;
        this.placeServed = placeServed;
        this.timeServed = timeServed;
        this.note = note;
    }

    public void setPrintWarning(boolean printWarning) {
        this.printWarning = printWarning;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setLineSuivi(boolean lineSuivi) {
        this.lineSuivi = lineSuivi;
    }

    public void setIdOrder(Orders idOrder) {
        this.idOrder = idOrder;
    }

    public List<Supplements> getSupplementsCollection() {
        return supplementsCollection;
    }

    public void setSupplementsCollection(List<Supplements> supplementsCollection) {
        this.supplementsCollection = supplementsCollection;
    }

    public List<Items> getItemsCollection() {
        return itemsCollection;
    }

    public void setItemsCollection(List<Items> itemsCollection) {
        this.itemsCollection = itemsCollection;
    }

    public List<ScreenLine> getScreenLineCollection() {
        return screenLineCollection;
    }

    public void setScreenLineCollection(List<ScreenLine> screenLineCollection) {
        this.screenLineCollection = screenLineCollection;
    }
}
