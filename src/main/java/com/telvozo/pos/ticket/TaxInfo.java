/*
 * Immutable tax whose rate is a fraction, so 0.1 is 10%. toString returns the name, which a
 * control listing taxes shows by default.
 */
package com.telvozo.pos.ticket;

public class TaxInfo {

    private final String name;
    private final double rate;

    public TaxInfo(String name, double rate) {
        this.name = name;
        this.rate = rate;
    }

    public double getRate() {
        return rate;
    }

    @Override
    public String toString() {
        return name;
    }
}
