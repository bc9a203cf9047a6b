/*
 * Looks up the travel time from the restaurant to the current ticket's delivery address and shows
 * it on the "Trajet" button. The restaurant's coordinates come from AppLocal.lat and AppLocal.lon
 * as strings, and the destination comes from the ticket's address info.
 */
package com.telvozo.controllers;

import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.util.LogToFile;

class TicketDurationRunnable implements Runnable {

    final Controller controller;

    TicketDurationRunnable(Controller controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        String duration = null;
        try {
            // The lookup runs only with a ticket address, a non-empty street address, a restaurant
            // address and both restaurant coordinates set; otherwise duration stays null.
            if (controller.ticket.getAddressInfo() != null) {
                if (controller.ticket.getAddressInfo().getAddress() != null && !controller.ticket.getAddressInfo().getAddress().isEmpty() && AppLocal.addressResto != null) {
                    if (AppLocal.lat != null && !AppLocal.lat.equals("") && AppLocal.lon != null && !AppLocal.lon.equals("")) {
                        duration = controller.client.duration(Double.parseDouble(AppLocal.lat), Double.parseDouble(AppLocal.lon), controller.ticket.getAddressInfo().getLat(), controller.ticket.getAddressInfo().getLon());
                    }
                }
            }
        } catch (Exception ex) {
            LogToFile.log("sever", ex.getMessage(), ex);
        }
        // A null or "error" result, including one left by a logged exception, leaves the button
        // text unchanged.
        if (duration != null && !"error".equals(duration)) {
            controller.btn_trajet.setText("Trajet " + duration);
        }
    }
}
