package dtv.ui.swing;

import dtv.i18n.FormattableFactory;
import dtv.i18n.OutputContextType;
import dtv.pos.ui.component.PosCenterWrappingLabel;
import dtv.pos.ui.font.BoundsScaledFont;
import dtv.ui.UIResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

import org.apache.log4j.Logger;

/**
 * Bordered panel that shows a centered, wrapping text message.
 * 
 */
public class DtvPanelText
        extends DtvPanelBordered {
    
    private static final long serialVersionUID = -3118937632000393066L;
    // -------------------------------------------------------------------------
    // Class-Level Member Variables
    // -------------------------------------------------------------------------
    private static final Logger logger_ = Logger.getLogger(DtvPanelText.class);
    /**
     * A single factory instance is shared by every text panel.
     */
    protected static final FormattableFactory FF = FormattableFactory.getInstance();
    
    // -------------------------------------------------------------------------
    // Instance Member Variables
    // -------------------------------------------------------------------------
    protected final PosCenterWrappingLabel wrappingLabel_;
    
    /**
     * Constructor.
     */
    public DtvPanelText() {
        super();
        // The label fills the centre of this layout, so it gets all the space inside the border.
        setLayout(new BorderLayout());
        wrappingLabel_ = new PosCenterWrappingLabel();
        wrappingLabel_.setForeground(getDefaultColor());
        wrappingLabel_.setHorizontalAlignment(JLabel.CENTER);
        Font f = getDefaultFont();
        // Only the name, style and size are carried over into the BoundsScaledFont, so other
        // attributes of the default font are dropped.
        wrappingLabel_.setFont(new BoundsScaledFont(f.getName(), f.getStyle(), f.getSize()));
        add(wrappingLabel_, BorderLayout.CENTER);
    }
    
    /**
     * Sets a font based on the discriptor provided. Follows
     * {@link Font#decode(java.lang.String)}.
     *
     * @param argFontDescriptor - the descriptor of the font to set.
     */
    public void setFont(String argFontDescriptor) {
        Font f = Font.decode(argFontDescriptor);
        // Decoding never gives null: an unknown font name comes back in the Dialog family.
        if (Font.DIALOG.equals(f.getFamily()) && !Font.DIALOG.equalsIgnoreCase(f.getName())) {
            f = getDefaultFont();
            logger_.error("The font descriptor specified [" + argFontDescriptor
                    + "] is unknown. Using instead: " + f.toString());
        }
        // As in the constructor, only the name, style and size of the decoded font are kept.
        wrappingLabel_.setFont(new BoundsScaledFont(f.getName(), f.getStyle(), f.getSize()));
    }
    
    /**
     * Sets the color to be used for the font for this instance.
     *
     * @param argColor - the Color to be used for the font for this instance.
     */
    public void setFontColor(Color argColor) {
        wrappingLabel_.setForeground(argColor);
    }
    
    /**
     * Sets the color to be used for the font for this instance based on the key
     * provided.
     *
     * @param argColorKey - the key of the color to be used to get the Color
     *        for the font for this instance.
     */
    public void setFontColorKey(String argColorKey) {
        Color color = UIResourceManager.getInstance().getRGBColor(argColorKey);
        if (color == null) {
            color = getDefaultColor();
            logger_.error("The font color key specified [" + argColorKey
                    + "] is unknown. Using instead: " + color.toString());
        }
        // An unknown key falls back to the default colour and logs an error instead of failing.
        wrappingLabel_.setForeground(color);
    }
    
    /**
     * Sets the font to be used for this instance based on the key provided.
     *
     * @param argFontKey - the key of the font to be used to get the Font for
     *        this instance.
     */
    public void setFontKey(String argFontKey) {
        UIResourceManager uiRes = UIResourceManager.getInstance();
        Font font = uiRes.getFont(argFontKey);
        if (font == null) {
            font = getDefaultFont();
            logger_.error("The font key specified [" + argFontKey
                    + "] is unknown. Using instead: " + font.toString());
        }
        // As in the constructor, only the name, style and size are kept.
        wrappingLabel_.setFont(new BoundsScaledFont(font.getName(), font.getStyle(),
                font.getSize()));
    }
    
    /**
     * Sets the message text that is used to populate the text label.
     *
     * @param argMessage - the message of the text label.
     */
    public void setMessage(String argMessage) {
        // The label shows the message after it passes through the formattable factory for view
        // output, not the raw string.
        wrappingLabel_.setText(FF.getSimpleFormattable(argMessage).toString(OutputContextType.VIEW));
    }
    
    /**
     * Returns the default font color of the text label.
     *
     * @return the default color of the message text
     */
    protected Color getDefaultColor() {
        UIResourceManager res = UIResourceManager.getInstance();
        // These resource keys give the default colour and font; changing them changes every text
        // panel that relies on the defaults.
        return res.getRGBColor("_colorCustomerDisplayTextPanelText");
    }
    
    /**
     * Returns the default font of the text label.
     *
     * @return the default font of the message text
     */
    protected Font getDefaultFont() {
        UIResourceManager res = UIResourceManager.getInstance();
        return res.getFont("_fontCustomerDisplayTextPanel");
    }
}
