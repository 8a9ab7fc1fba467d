package com.branolio.login.bean;

import java.util.List;

/**
 * Reply of pay/getprices: the VIP packages on sale.
 */
public class VipPrices {
    private int code;
    private List<Prices> detail;

    public int getCode() {
        return code;
    }

    public List<Prices> getDetail() {
        return detail;
    }

    public static class Prices {
        private String GoodsId;
        private String GoodsName;
        private String GoodsDescription;
        /** sale price in yuan, kept as the server writes it */
        private String PriceNow;
        /** list price in yuan */
        private String Price;
        private int VipDays;

        public String getGoodsId() {
            return GoodsId;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public String getGoodsDescription() {
            return GoodsDescription;
        }

        public String getPriceNow() {
            return PriceNow;
        }

        public String getPrice() {
            return Price;
        }

        public int getVipDays() {
            return VipDays;
        }
    }
}
