package com.jh.utils;

/**
 * Reports the revenue of each IronSource impression; with no server in this code the report is
 * written to the log.
 */
public class znaK_2 {

    public static class D_2 {
        private final double revenue;
        private final int platId;
        private final String adzCode;
        private final String adNetwork;
        private String precisionTypeStr;

        public D_2(double revenue, int platId, String adzCode, String adNetwork) {
            this.revenue = revenue;
            this.platId = platId;
            this.adzCode = adzCode;
            this.adNetwork = adNetwork;
        }

        public void setPrecisionTypeStr(String precisionTypeStr) {
            this.precisionTypeStr = precisionTypeStr;
        }

        @Override
        public String toString() {
            return "revenue " + revenue + " platId " + platId + " adzCode " + adzCode + " network " + adNetwork
                    + " precision " + precisionTypeStr;
        }
    }

    private static final znaK_2 instance = new znaK_2();

    public static znaK_2 getInstance() {
        return instance;
    }

    public void reportIrsAppPurchase(D_2 reportData) {
        w.LogDByDebug("report irsAppPurchase " + reportData);
    }
}
