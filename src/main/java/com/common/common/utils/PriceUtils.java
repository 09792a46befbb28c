/*
 * Formats a price as short plain decimal text.
 */
package com.common.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PriceUtils {

    /**
     * A price as plain text with at most two decimals: 2500.0000001 gives "2500".
     */
    public static String formatPrice(double price) {
        // toPlainString is needed because stripTrailingZeros turns 2500.00 into 2.5E+3.
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
