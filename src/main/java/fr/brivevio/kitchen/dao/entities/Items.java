/*
 * JPA entity for one product of a menu on a kitchen order line. It links many-to-one to its
 * LinesOrder, and Supplements point back to it through their idItem field.
 */
package fr.brivevio.kitchen.dao.entities;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

// a product of a menu line
@Entity
public class Items extends KitchenEntity {

    private String name;
    private int number;
    private String status;
    private int id_item;
    private int id_carte;
    /**
     * This is the owning side of the link: setIdLine is what stores the line's foreign key, and
     * adding the item only to the line's itemsCollection does not.
     */
    @ManyToOne
    private LinesOrder idLine;
    @OneToMany(mappedBy = "idItem")
    private List<Supplements> supplementsCollection;

    /**
     * No-argument constructor that JPA needs in order to load rows.
     */
    protected Items() {
    }

    public Items(String name, int number, String status, int id_item, int id_carte) {
        this.name = name;
        this.number = number;
        this.status = status;
        this.id_item = id_item;
        this.id_carte = id_carte;
    }

    public int getId_item() {
        return id_item;
    }

    public int getId_carte() {
        return id_carte;
    }

    public List<Supplements> getSupplementsCollection() {
        return supplementsCollection;
    }

    public void setSupplementsCollection(List<Supplements> supplementsCollection) {
        this.supplementsCollection = supplementsCollection;
    }

    public void setIdLine(LinesOrder idLine) {
        this.idLine = idLine;
    }
}
