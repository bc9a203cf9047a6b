/*
 * Collects a hand-typed ticket line in a popup window. init keeps the stage and fills the tax
 * choices from its first argument. valider parses the fields into the result array and then
 * closes. close removes the stage from the shared popup list and hides it. getResult stays null
 * until valider succeeds.
 */
package com.telvozo.controllers;

import com.telvozo.components.interfaces.RootController;
import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.notify.NPosition;
import com.telvozo.pos.notify.NotifyType;
import com.telvozo.pos.notify.NotifyWindow;
import com.telvozo.pos.ticket.TaxInfo;

import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import javax.swing.JFrame;

// a "divers" line: a name, a price, a quantity and a tax typed by hand
public class DiversController implements RootController {

    @FXML
    TextField name;

    @FXML
    TextField price;

    @FXML
    TextField quantity;

    @FXML
    ComboBox<TaxInfo> tax;

    private Stage stage;

    private Object result[];

    @Override
    @SuppressWarnings("unchecked")
    public void init(Stage stage, Object... args) {
        this.stage = stage;
        // args[0] must be the list of taxes to offer; selecting the first keeps tax.getValue()
        // non-null whenever that list has entries.
        tax.getItems().setAll((List<TaxInfo>) args[0]);
        tax.getSelectionModel().selectFirst();
    }

    public Object[] getResult() {
        return result;
    }

    @FXML
    void valider() {
        try {
            // Readers depend on this order: tax, price, name, quantity, then true. Commas become
            // dots, so "2,5" parses as 2.5.
            result = new Object[]{tax.getValue(), Double.parseDouble(price.getText().replace(',', '.')), name.getText(),
                    Double.parseDouble(quantity.getText().replace(',', '.')), true};
            close();
        } catch (NumberFormatException ex) {
            // Bad input leaves the popup open with its fields as typed; the notice lasts 1.5
            // seconds and then disposes the throwaway frame.
            new NotifyWindow(new JFrame(), NotifyType.ERROR_NOTIFICATION, "Merci de saisir un prix et une quantité valides.", 1500, NPosition.BOTTOM_RIGHT);
        }
    }

    @FXML
    void close() {
        // Removing the stage first keeps AppLocal.listPopUp limited to popups that are still
        // showing.
        AppLocal.listPopUp.remove(stage);
        stage.hide();
    }
}
