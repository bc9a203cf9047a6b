/*
 * Immutable address text with latitude and longitude in degrees; Controller.setAddress builds it
 * from the address fields and puts it on the ticket.
 */
package com.telvozo.pos.ticket;

public class AddressInfo {

    private final String address;
    private final double lat;
    private final double lon;

    public AddressInfo(String address, double lat, double lon) {
        this.address = address;
        this.lat = lat;
        this.lon = lon;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
