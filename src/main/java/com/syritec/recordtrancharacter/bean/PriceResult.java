/*
 * Holds the code and price list parsed from the pay/getprices reply; its text form gives only the
 * number of prices, with null counted as zero.
 */
package com.syritec.recordtrancharacter.bean;

import com.branolio.login.bean.VipPrices;

import java.util.List;

/**
 * Reply of pay/getprices (Retrofit form of VipPrices).
 */
public class PriceResult {
    private int code;
    private List<VipPrices.Prices> detail;

    public List<VipPrices.Prices> getDetail() {
        return detail;
    }

    @Override
    public String toString() {
        return "PriceResult{code=" + code + ", detail=" + (detail == null ? 0 : detail.size()) + " prices}";
    }
}
