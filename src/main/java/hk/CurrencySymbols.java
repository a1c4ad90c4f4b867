/*
 * Holds a static lookup from upper-case currency codes to the symbols shown beside prices, filled
 * once when the class loads.
 */
package hk;

import java.util.HashMap;
import java.util.Map;

public class CurrencySymbols {
    /**
     * Public and mutable; keys are case-sensitive, and HashMap.get returns null for any code not
     * listed.
     */
    public static Map<String, String> CURRENCY_SYMBOLS;

    static {
        CURRENCY_SYMBOLS = new HashMap<>();
        // Several codes share one symbol, such as $ for USD, AUD and NZD, so a symbol cannot be
        // mapped back to a single code.
        CURRENCY_SYMBOLS.put("USD", "$"); // 美元
        CURRENCY_SYMBOLS.put("TWD", "NT$"); //台币
        CURRENCY_SYMBOLS.put("KRW", "₩"); // 韩币
        CURRENCY_SYMBOLS.put("NGN", "₦"); // 奈拉
        CURRENCY_SYMBOLS.put("IDR", "₨"); // 印尼卢比
        CURRENCY_SYMBOLS.put("ETB", ""); // 埃塞俄比亚比尔
        CURRENCY_SYMBOLS.put("GBP", "£"); // 英镑
        CURRENCY_SYMBOLS.put("KSH", ""); // 肯尼亚先令
        CURRENCY_SYMBOLS.put("VND", "₫"); // 越南盾
        CURRENCY_SYMBOLS.put("MYR", "RM"); // 林吉特
        CURRENCY_SYMBOLS.put("SGD", "S$"); // 新加坡元
        CURRENCY_SYMBOLS.put("HKD", "HK$"); // 港元
        CURRENCY_SYMBOLS.put("AUD", "$"); // 澳元
        CURRENCY_SYMBOLS.put("IRR", "﷼"); // 伊朗里亚尔
        CURRENCY_SYMBOLS.put("CNY", "¥"); // 人民币
        CURRENCY_SYMBOLS.put("NZD", "$"); // 新西兰元
        CURRENCY_SYMBOLS.put("THB", "฿"); // 泰铢
        CURRENCY_SYMBOLS.put("EUR", "€"); // 欧元
        CURRENCY_SYMBOLS.put("RUB", "р."); // 卢布
        CURRENCY_SYMBOLS.put("INR", "₨"); //印度卢比
        CURRENCY_SYMBOLS.put("JPY", "¥"); // 日元 “￥”
        CURRENCY_SYMBOLS.put("BRL", "R$"); // 雷亚尔
        CURRENCY_SYMBOLS.put("PHP", "₱"); // 菲律宾比索
        CURRENCY_SYMBOLS.put("KES", "Sh"); // 肯尼亚先令
    }
}
