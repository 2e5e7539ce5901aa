package dtv.pos.common;

import dtv.i18n.LocaleManager;
import dtv.i18n.OutputContextType;

import java.util.Currency;
import java.util.Locale;

/**
 * The configuration of the point of sale.
 */
public final class ConfigurationMgr {

    /** The local currency when the view locale names no country. */
    private static final String DEFAULT_CURRENCY_ID = "USD";

    private ConfigurationMgr() {
    }

    /**
     * @return the local currency: the one of the country of the view locale, else US dollars
     */
    public static Currency getCurrency() {
        Locale locale = LocaleManager.getInstance().getLocale(OutputContextType.VIEW);
        Currency currency = locale.getCountry().isEmpty() ? null : Currency.getInstance(locale);
        return (currency != null) ? currency : Currency.getInstance(DEFAULT_CURRENCY_ID);
    }
}
