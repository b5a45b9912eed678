/*
 * Formats money and point amounts held as numeric strings, adding unit names read from string
 * resources through the application context. Amounts go through Double.parseDouble, so any
 * non-empty amount must be numeric text or a NumberFormatException is thrown. The codes below
 * choose the unit suffix in the four-argument returnDollar. The other methods scale by 100 or by
 * an exchange rate.
 */
package com.landalix.team.utils;

import android.content.Context;
import android.text.TextUtils;

import com.landalix.team.App;
import com.landalix.team.R;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;

public class Currency {
    /**
     * Codes are compared as strings, so AUD's leading zero must be kept.
     */
    public static final String RMB = "156";
    public static final String USD = "840";
    public static final String HK = "344";
    public static final String JPY = "392";
    public static final String EURO = "978";
    public static final String Ringgit = "458";
    public static final String AUD = "032";


    /** type  0表示美分转美元， 1表示积分不用转化**/
    public static String returnDollar(String currency, String dollar, int type, boolean isunit) {
        Context context =App.getContext();
        // Empty or zero amounts become "0.00" for type 0 and "0" otherwise. Type 0 divides by 100
        // to two decimals, e.g. "1234" becomes "12.34", and other types pass through unchanged.
        if (StringUtils.isEmpty(dollar) || Double.parseDouble(dollar) == 0) {
            if (type == 0) {
                dollar = "0.00";
            } else {
                dollar = "0";
            }
        } else {
            if (type == 0) {
                dollar = String.format( "%.2f",Double.parseDouble(dollar) / 100);
            }

        }
        // Units are added only when isunit is set, each followed by a space. Types other than 0
        // and 1 get none, an empty code falls back to RMB, and an unlisted code leaves the amount
        // bare.
        if (isunit) {
            if (type == 1) {
                dollar = dollar+context.getString(R.string.point_yu_e)+" ";
            } else if (type == 0) {
                if (StringUtils.isEmpty(currency)) {
                    currency = "156";
                }

                if (TextUtils.equals(currency, RMB)) {
                    dollar = dollar+context.getString(R.string.rmb_yuan)+" ";
                } else if (TextUtils.equals(currency, USD)) {
                    dollar = dollar+context.getString(R.string.dollar)+" ";
                } else if (TextUtils.equals(currency, HK)) {
                    dollar = dollar+context.getString(R.string.hk)+" ";
                } else if (TextUtils.equals(currency, JPY)) {
                    dollar = dollar+context.getString(R.string.yen)+" ";
                } else if (TextUtils.equals(currency, EURO)) {
                    dollar = dollar+context.getString(R.string.euro)+" ";
                } else if (TextUtils.equals(currency, Ringgit)) {
                    dollar = dollar+context.getString(R.string.Ringgit)+" ";
                } else if (TextUtils.equals(currency, AUD)) {
                    dollar = dollar+context.getString(R.string.dollar)+" ";
                }
            }
        }
        return dollar;

    }

    /*
     * 将以美分计算的数转化成人民币元单位
     */

    public static String returnDollar(String dollar) {
        if (StringUtils.isEmpty(dollar)) {
            return "0元";
        } else {
            Context context =App.getContext();
            // "1250" divides to 12.5, then "12.5" goes through removePoint and gets the yuan unit.
            return StringUtils.removePoint(Double.parseDouble(dollar) / 100 + "") + context.getString(R.string.rmb_yuan);
        }

    }

    /*
     * 将以美分计算的数转化成人民币元单位
     */

    public static String returnDollarPoint(String dollar, String exchange) {
        if (StringUtils.isEmpty(dollar) || StringUtils.isEmpty(exchange)) {
            return "0";
        } else {
            App.getContext();
            // Multiplies by the rate, then divides by 100, so "500" with "2" gives 10.0 before
            // removePoint.
            return StringUtils.removePoint(Double.parseDouble(dollar) * Double.parseDouble(exchange)/ 100 + "");
        }

    }

    public static String returnDollar(String dollar, String exchange) {
        if (StringUtils.isEmpty(dollar) || StringUtils.isEmpty(exchange)) {
            return "0";
        } else {
            App.getContext();
            // Unlike returnDollarPoint, this product is not divided by 100.
            double money=Double.parseDouble(dollar) * Double.parseDouble(exchange);
            LogUtils.LogD("money----1",money+"========");
            return StringUtils.removePoint(money + "");
        }

    }


    /*
     * 将金额转为积分
     */

    public static String return2Point(String money) {       //元转积分
        if (StringUtils.isEmpty(money)) {
            return "0";
        } else {
            App.getContext();
            // Rounding after scaling keeps a product a hair off a whole number on that number, so
            // "12.34" gives "1234".
            return (int) Math.round(Double.parseDouble(money) * 100) + "";
        }
    }


    /*
     * 保留两位小数并去掉多余的零
     */

    public String returnPoint(String dollar) {
        if (StringUtils.isEmpty(dollar)) {
            return "0";
        } else {
            double rmb = Double.parseDouble(dollar);
            // Formats to two decimals before removePoint, so "3.14159" becomes "3.14".
            dollar = String.format( "%.2f",rmb);
        }
        return StringUtils.removePoint(dollar);
    }
}
