package dtv.pos.common;

import dtv.i18n.LocaleManager;
import dtv.i18n.OutputContextType;

import java.util.Currency;
import java.util.Locale;

/**
 * The configuration of the point of sale.
 */
public final class ConfigurationMgr {

    /** System property naming the ISO 4217 code of the local currency. */
    private static final String LOCAL_CURRENCY_PROPERTY = "LOCAL_CURRENCY_ID_PROPERTY";

    /** The local currency when neither the property nor the view locale names one. */
    private static final String DEFAULT_CURRENCY_ID = "USD";

    private ConfigurationMgr() {
    }

    /**
     * @return the local currency: the one the system property names, else the one of the country
     *         of the view locale, else US dollars
     */
    public static Currency getCurrency() {
        String id = System.getProperty(LOCAL_CURRENCY_PROPERTY);
        if (id != null) {
            return Currency.getInstance(id);
        }
        Locale locale = LocaleManager.getInstance().getLocale(OutputContextType.VIEW);
        Currency currency = locale.getCountry().isEmpty() ? null : Currency.getInstance(locale);
        return (currency != null) ? currency : Currency.getInstance(DEFAULT_CURRENCY_ID);
    }
}
