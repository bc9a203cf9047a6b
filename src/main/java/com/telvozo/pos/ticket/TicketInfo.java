/*
 * An order being built at the till. It holds a random id, the order number and till name given at
 * creation, and a list of lines kept in the order they were added. num_order_kitchen stays at -1
 * until setNum_order_kitchen stores a number. The ticket type follows from whether a delivery
 * address has been set.
 */
package com.telvozo.pos.ticket;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TicketInfo {

    /**
     * A fresh UUID per instance, so two tickets with the same order number still have different
     * ids.
     */
    private final String id = UUID.randomUUID().toString();
    private final int numero_order;
    private final String caisse;
    private String bipper;
    private final List<TicketLineInfo> lines = new ArrayList<>();
    private int num_order_kitchen = -1;
    private AddressInfo addressInfo;

    public TicketInfo(int numero_order, String caisse) {
        this.numero_order = numero_order;
        this.caisse = caisse;
    }

    public String getId() {
        return id;
    }

    public int getNumero_order() {
        return numero_order;
    }

    public String getBipper() {
        return bipper;
    }

    public String getCaisse() {
        return caisse;
    }

    // a ticket with a delivery address is delivered
    public String getType() {
        return addressInfo == null ? "sur place" : "livraison";
    }

    /**
     * Returns the live list, not a copy, so changes made through it change the ticket.
     */
    public List<TicketLineInfo> getLines() {
        return lines;
    }

    public void addLine(TicketLineInfo line) {
        lines.add(line);
    }

    public int getNum_order_kitchen() {
        return num_order_kitchen;
    }

    public void setNum_order_kitchen(int num_order_kitchen) {
        this.num_order_kitchen = num_order_kitchen;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }
}
