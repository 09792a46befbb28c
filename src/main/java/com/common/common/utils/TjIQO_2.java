package com.common.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class TjIQO_2 {

    /**
     * A price as plain text with at most two decimals: 2500.0000001 gives "2500".
     */
    public static String l(double price) {
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
