package dtv.ui;

import dtv.util.MutableString;

/**
 * Manages i18n across this entire UI. Some form of central internationalization (i18n)
 * management is necessary in order to guarantee that the use of <code>UIDefaults</code>
 * locale <b>never</b> differs.
 * 
 */
public interface ITextDirectory {

    /**
     * Retrieves the value associated with the specified key. For Swing/AWT, this can either
     * use the native <code>UIDefaults.getString(argKey)</code> method or use something more
     * robust such as a system-wide <code>DataTranslator</code> instance.
     * 
     * @param argKey the key to uniquely identify desired text.
     * @return the value associated with the specified key. Note that the <code>MutableString</code>
     *         instance will be configured with the proper localized static text and an appropriate
     *         template so this can be rendered correctly.
     */
    public MutableString getText(Object argKey);

}
