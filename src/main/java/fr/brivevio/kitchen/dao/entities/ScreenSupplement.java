/*
 * JPA entity joining a screen to a supplement, with a status. The screen comes from the
 * constructor and the supplement from setIdSupplement, which is the owning side behind
 * Supplements' screenSupplementCollection.
 */
package fr.brivevio.kitchen.dao.entities;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

// a supplement shown on a screen
@Entity
public class ScreenSupplement extends KitchenEntity {

    private String status;
    @ManyToOne
    private Screen idScreen;
    @ManyToOne
    private Supplements idSupplement;

    protected ScreenSupplement() {
    }

    public ScreenSupplement(Screen idScreen, String status) {
        this.idScreen = idScreen;
        this.status = status;
    }

    public Screen getIdScreen() {
        return idScreen;
    }

    public void setIdSupplement(Supplements idSupplement) {
        this.idSupplement = idSupplement;
    }
}
