/*
 * Writes each impression's revenue record to the log through one eagerly built instance.
 * reportIrsAppPurchase logs the record's toString, so the report text is exactly what
 * ReportData.toString produces.
 */
package com.jh.utils;

/**
 * Reports the revenue of each IronSource impression; with no server in this code the report is
 * written to the log.
 */
public class PurchaseReportManager {

    /**
     * Revenue, platform, zone and network are fixed at construction, and only the precision type
     * can be set afterwards.
     */
    public static class ReportData {
        private final double revenue;
        private final int platId;
        private final String adzCode;
        private final String adNetwork;
        /**
         * Stays null until setPrecisionTypeStr is called, and toString then prints "precision
         * null".
         */
        private String precisionTypeStr;

        public ReportData(double revenue, int platId, String adzCode, String adNetwork) {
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

    private static final PurchaseReportManager instance = new PurchaseReportManager();

    public static PurchaseReportManager getInstance() {
        return instance;
    }

    public void reportIrsAppPurchase(ReportData reportData) {
        LogUtil.LogDByDebug("report irsAppPurchase " + reportData);
    }
}
