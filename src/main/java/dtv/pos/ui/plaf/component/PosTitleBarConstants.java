package dtv.pos.ui.plaf.component;

/**
 * This class contains propertyChange property names and all UIDefaults property names for PosTitleBar.
 * 
 */

public class PosTitleBarConstants {

   /**
    * The property name for changing the title text.
    */
   public static final String TITLE_CHANGED_PROPERTY = "textChanged"; //$NON-NLS-1$

   /**
    * The property name for changing the first secondary text.
    */
   public static final String TEXT1_CHANGED_PROPERTY = "text1Changed"; //$NON-NLS-1$

   /**
    * The property name for changing the second secondary text.
    */
   public static final String TEXT2_CHANGED_PROPERTY = "text2Changed"; //$NON-NLS-1$

   /**
    * The prefix for Postitlebar UIDefaults.
    */
   private static final String UI_PROPERTY_PREFIX = "PosTitleBar."; //$NON-NLS-1$

   /**
    * The attribute UIDefault name for the shape
    */
   public static final String SHAPE = UI_PROPERTY_PREFIX + "shape"; //$NON-NLS-1$
   /**
    * The attribute UIDefault name for the paint
    */
   public static final String PAINT = UI_PROPERTY_PREFIX + "paint"; //$NON-NLS-1$
   /**
    * The attribute UIDefault name for the background color
    */
   public static final String BACKGROUND_COLOR = UI_PROPERTY_PREFIX + "background"; //$NON-NLS-1$
   /**
    * The attribute UIDefault name for the highlight color
    */
   public static final String HIGHLIGHT_COLOR = UI_PROPERTY_PREFIX + "highlight"; //$NON-NLS-1$
   /**
    * The attribute UIDefault name for the title color
    */
   public static final String TITLE_COLOR = UI_PROPERTY_PREFIX + "title"; //$NON-NLS-1$
   /**
    * The attribute UIDefault name for the first secondary text color
    */
   public static final String TEXT1_COLOR = UI_PROPERTY_PREFIX + "text1"; //$NON-NLS-1$
   /**
    * The attribute UIDefault name for the second secondary text color
    */
   public static final String TEXT2_COLOR = UI_PROPERTY_PREFIX + "text2"; //$NON-NLS-1$
   /**
    * The attribute UIDefault name for the title font
    */
   public static final String TITLE_FONT = UI_PROPERTY_PREFIX + "titleFont"; //$NON-NLS-1$

   /**
    * The attribute UIDefault name for the first secondary text font
    */
   public static final String TEXT1_FONT = UI_PROPERTY_PREFIX + "text1Font"; //$NON-NLS-1$

   /**
    * The attribute UIDefault name for the second secondary text font
    */
   public static final String TEXT2_FONT = UI_PROPERTY_PREFIX + "text2Font"; //$NON-NLS-1$

   /**
    * The UIDefault name for the border.
    */
   public static final String BORDER = UI_PROPERTY_PREFIX + "border"; //$NON-NLS-1$

   /**
    * The UIDefault name for the title position.
    */
   public static final String TITLE_POSITION = UI_PROPERTY_PREFIX + "titlePosition"; //$NON-NLS-1$

   /**
    * The UIDefault name for the first secondary text position.
    */
   public static final String TEXT1_POSITION = UI_PROPERTY_PREFIX + "text1Position"; //$NON-NLS-1$

   /**
    * The UIDefault name for the second secondary text position.
    */
   public static final String TEXT2_POSITION = UI_PROPERTY_PREFIX + "text2Position"; //$NON-NLS-1$

}
