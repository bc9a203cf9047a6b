/*
 * Wraps one French currency formatter, so 9.5 renders as "9,50 €" with a no-break space before the
 * sign.
 */
package com.telvozo.format;

import java.text.NumberFormat;
import java.util.Locale;

public class Formats {

    public static final Formats CURRENCY = new Formats(NumberFormat.getCurrencyInstance(Locale.FRANCE));

    private final NumberFormat format;

    private Formats(NumberFormat format) {
        this.format = format;
    }

    public String formatValue(double value) {
        return format.format(value);
    }
}
