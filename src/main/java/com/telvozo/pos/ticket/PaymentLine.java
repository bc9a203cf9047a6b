/*
 * Immutable pair of payment type and amount, as built by DataLogicSales.getPayments from the total
 * for each type.
 */
package com.telvozo.pos.ticket;

public class PaymentLine {

    private final String m_PaymentType;
    private final double m_PaymentValue;

    public PaymentLine(String paymentType, double paymentValue) {
        this.m_PaymentType = paymentType;
        this.m_PaymentValue = paymentValue;
    }

    public String getM_PaymentType() {
        return m_PaymentType;
    }

    public double getM_PaymentValue() {
        return m_PaymentValue;
    }
}
