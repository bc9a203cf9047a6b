/*
 * JPA entity joining a screen to an order line, with a status and a type; the constructor sets the
 * screen and setIdLine sets the line.
 */
package fr.brivevio.kitchen.dao.entities;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

// a line shown on a screen
@Entity
public class ScreenLine extends KitchenEntity {

    private String status;
    private String type;
    @ManyToOne
    private Screen idScreen;
    @ManyToOne
    private LinesOrder idLine;

    /**
     * Used only by JPA when it loads rows.
     */
    protected ScreenLine() {
    }

    public ScreenLine(String status, Screen idScreen, String type) {
        this.status = status;
        this.idScreen = idScreen;
        this.type = type;
    }

    public Screen getIdScreen() {
        return idScreen;
    }

    public void setIdLine(LinesOrder idLine) {
        this.idLine = idLine;
    }
}
