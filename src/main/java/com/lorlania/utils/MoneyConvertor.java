package com.lorlania.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes an amount in yuan the way cheques and receipts do, in Chinese capital numerals: "1001.5"
 * gives "壹仟零壹元伍角", "100" gives "壹佰元整". Amounts are rounded to the fen; text that is no
 * number gives "".
 */
public class MoneyConvertor {

    private static final char[] DIGITS = {'零', '壹', '贰', '叁', '肆', '伍', '陆', '柒', '捌', '玖'};
    private static final String[] IN_SECTION = {"", "拾", "佰", "仟"};
    private static final String[] SECTIONS = {"", "万", "亿", "万亿"};

    private final String mMoney;

    public MoneyConvertor(String money) {
        mMoney = money;
    }

    public String convert() {
        BigDecimal amount;
        try {
            amount = new BigDecimal(mMoney.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (amount.signum() < 0) {
            sb.append('负');
            amount = amount.negate();
        }
        long fen = amount.movePointRight(2).longValueExact();
        long yuan = fen / 100;
        int jiao = (int) (fen / 10 % 10);
        int cent = (int) (fen % 10);

        sb.append(yuan == 0 ? "零" : integer(yuan)).append('元');
        if (jiao == 0 && cent == 0) {
            sb.append('整');
        } else {
            if (jiao != 0) {
                sb.append(DIGITS[jiao]).append('角');
            } else if (yuan != 0) {
                sb.append('零');
            }
            if (cent != 0) {
                sb.append(DIGITS[cent]).append('分');
            }
        }
        return sb.toString();
    }

    /** A positive whole number, four digits to a section (万, 亿), with one 零 for each run of zeros. */
    private static String integer(long value) {
        StringBuilder out = new StringBuilder();
        int section = 0;
        boolean needZero = false;
        while (value > 0) {
            int part = (int) (value % 10000);
            value /= 10000;
            if (part != 0) {
                String text = section(part) + SECTIONS[section];
                if (needZero) {
                    text = text + '零';
                }
                out.insert(0, text);
                // a section below 1000 under a higher section needs a 零 before it
                needZero = part < 1000;
            } else {
                needZero = out.length() > 0;
            }
            section++;
        }
        if (out.charAt(0) == '零') {
            out.deleteCharAt(0);
        }
        return out.toString();
    }

    private static String section(int part) {
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 3; i >= 0; i--) {
            int d = part / (int) Math.pow(10, i) % 10;
            if (d == 0) {
                zero = sb.length() > 0;
            } else {
                if (zero) {
                    sb.append('零');
                    zero = false;
                }
                sb.append(DIGITS[d]).append(IN_SECTION[i]);
            }
        }
        return sb.toString();
    }
}
