/*
 * Reacts to the closing of the custom-item dialog by turning its DiversController result into a
 * new ticket line. onHidden(builder) copies the controller's result array, then onHidden() adds a
 * line to controller.ticket and refreshes the basket when the add flag is set.
 */
package com.telvozo.controllers;

import com.telvozo.components.base.AppLoaderBuilder;
import com.telvozo.components.interfaces.EventHiddenModal;
import com.telvozo.pos.ticket.TaxInfo;
import com.telvozo.pos.ticket.TicketLineInfo;

import java.util.ArrayList;

class DiversHiddenModal implements EventHiddenModal {

    Object result[];

    final Controller controller;

    DiversHiddenModal(Controller controller) {
        this.controller = controller;
    }

    @Override
    public void onHidden() {
        // Expected layout: [0] TaxInfo, [1] price, [2] name, [3] quantity, [4] add flag; a missing
        // or shorter array adds nothing.
        if (result != null && result.length >= 5) {

            TaxInfo taxe = (TaxInfo) result[0];
            double priceProduct = (double) result[1];
            double quantity = (double) result[3];
            String nameProdut = (String) result[2];
            boolean add_panier = (boolean) result[4];
            if (add_panier) {
                // Fresh empty lists are stored on the controller and shared with the new line.
                controller.listChoiceSupplement = new ArrayList<>();
                controller.listChoiceIngredient = new ArrayList<>();
                controller.listProducts = new ArrayList<>();

                TicketLineInfo line = new TicketLineInfo(nameProdut, quantity, priceProduct, taxe, taxe.getRate(), true,
                        controller.listChoiceIngredient, controller.listChoiceSupplement, controller.listProducts);

                controller.ticket.addLine(line);
                controller.loadPanier();
            }
        }
    }

    @Override
    public void onHidden(AppLoaderBuilder mBuilder) {
        // If the builder or its controller is null, result keeps its earlier value and onHidden()
        // works from that.
        if (mBuilder != null && mBuilder.getController() != null) {
            DiversController mController = (DiversController) mBuilder.getController();
            result = mController.getResult();
        }
        this.onHidden();
    }
}
