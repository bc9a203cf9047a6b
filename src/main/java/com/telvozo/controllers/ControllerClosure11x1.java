package com.telvozo.controllers;

import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.util.LogToFile;

class ControllerClosure11x1 implements Runnable {

    final Controller controller;

    ControllerClosure11x1(Controller controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        String duration = null;
        try {
            if (Controller.access$700(controller) != null && Controller.access$700(controller).getAddress() != null && !Controller.access$700(controller).getAddress().isEmpty() && AppLocal.addressResto != null) {
                if (AppLocal.lat != null && !AppLocal.lat.equals("") && AppLocal.lon != null && !AppLocal.lon.equals("")) {
                    duration = Controller.access$800(controller).duration(Double.parseDouble(AppLocal.lat), Double.parseDouble(AppLocal.lon), Controller.access$700(controller).getLat(), Controller.access$700(controller).getLon());
                }
            }
        } catch (Exception ex) {
            LogToFile.log("sever", ex.getMessage(), ex);
        }
        if (duration != null && !"error".equals(duration)) {
            controller.btn_trajet.setText("Trajet " + duration);
        }
    }
}
