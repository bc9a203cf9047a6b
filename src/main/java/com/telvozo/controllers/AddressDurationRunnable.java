/*
 * Looks up the travel time from the restaurant's coordinates in AppLocal to the address in
 * controller.addressInfo through controller.client, and writes it on the "Trajet" button.
 */
package com.telvozo.controllers;

import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.util.LogToFile;

class AddressDurationRunnable implements Runnable {

    final Controller controller;

    AddressDurationRunnable(Controller controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        String duration = null;
        try {
            if (controller.addressInfo != null && controller.addressInfo.getAddress() != null && !controller.addressInfo.getAddress().isEmpty() && AppLocal.addressResto != null) {
                if (AppLocal.lat != null && !AppLocal.lat.equals("") && AppLocal.lon != null && !AppLocal.lon.equals("")) {
                    // The restaurant's lat and lon are parsed from strings here; a parse failure
                    // or a client exception is logged and leaves duration null.
                    duration = controller.client.duration(Double.parseDouble(AppLocal.lat), Double.parseDouble(AppLocal.lon), controller.addressInfo.getLat(), controller.addressInfo.getLon());
                }
            }
        } catch (Exception ex) {
            LogToFile.log("sever", ex.getMessage(), ex);
        }
        // Only a real value updates the button, for example "Trajet " followed by the returned
        // text; null or "error" keeps the old label.
        if (duration != null && !"error".equals(duration)) {
            controller.btn_trajet.setText("Trajet " + duration);
        }
    }
}
