/*
 * JPA entity for an ingredient or an option attached to a kitchen order line or to a menu item,
 * with its count, note, status, colour and display flags. It owns its links to LinesOrder and
 * Items, and it is the inverse side for ScreenSupplement.
 */
package fr.brivevio.kitchen.dao.entities;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

@Entity
public class Supplements extends KitchenEntity {

    private String name;
    /**
     * Kept as a double, matching the count in OptionItemOrder.
     */
    private double number;
    private boolean ingredient;
    private String note;
    private String status;
    private boolean sortie;
    private boolean bold;
    private String color;
    @ManyToOne
    private LinesOrder idLine;
    @ManyToOne
    private Items idItem;
    @OneToMany(mappedBy = "idSupplement")
    private List<ScreenSupplement> screenSupplementCollection;

    protected Supplements() {
    }

    /**
     * Leaves color null.
     */
    public Supplements(String name, double number, boolean ingredient, String note, String status, boolean sortie, boolean bold) {
        this.name = name;
        this.number = number;
        this.ingredient = ingredient;
        this.note = note;
        this.status = status;
        this.sortie = sortie;
        this.bold = bold;
    }

    /**
     * Same values as the first constructor in a different order, plus a colour; bold is always
     * false here.
     */
    public Supplements(boolean sortie, String color, String name, double number, boolean ingredient, String note, String status) {
        this(name, number, ingredient, note, status, sortie, false);
        this.color = color;
    }

    public List<ScreenSupplement> getScreenSupplementCollection() {
        return screenSupplementCollection;
    }

    public void setScreenSupplementCollection(List<ScreenSupplement> screenSupplementCollection) {
        // Setting this list does not link rows; each ScreenSupplement needs setIdSupplement for
        // the link to be saved.
        this.screenSupplementCollection = screenSupplementCollection;
    }

    public void setIdLine(LinesOrder idLine) {
        this.idLine = idLine;
    }

    public void setIdItem(Items idItem) {
        this.idItem = idItem;
    }
}
