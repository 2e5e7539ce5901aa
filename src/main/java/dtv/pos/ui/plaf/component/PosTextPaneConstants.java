package dtv.pos.ui.plaf.component;

/**
 * This class defines constants used by PosTextPane and PosTextPaneUI.
 * 
 */
public class PosTextPaneConstants {

   /**
    * The text pane UI property prefix
    */
   public static final String UI_PROPERTY_PREFIX = "TextPane"; //$NON-NLS-1$

   /**
    * Private dotted form used to build every key below, so SHAPE becomes "TextPane.shape". The
    * public prefix has no dot because PosTextPaneUI returns it from getPropertyPrefix, and
    * BasicTextUI adds the dot itself when it reads keys such as "TextPane.background" and
    * "TextPane.font". Suffixes shared with Swing must keep Swing's spelling, or the two readers
    * see different values.
    */
   private static final String UI_PROPERTY_PREFIX_W_DOT = UI_PROPERTY_PREFIX + "."; //$NON-NLS-1$

   /**
    * The text pane shape property
    */
   public static final String SHAPE = UI_PROPERTY_PREFIX_W_DOT + "shape"; //$NON-NLS-1$

   /**
    * The text pane background color property
    */
   public static final String BACKGROUND_COLOR = UI_PROPERTY_PREFIX_W_DOT + "background"; //$NON-NLS-1$

   /**
    * The text pane selected background color property
    */
   public static final String SELECTED_BACKGROUND_COLOR = UI_PROPERTY_PREFIX_W_DOT + "selectionBackground"; //$NON-NLS-1$

   /**
    * The text pane disabled background color property
    */
   public static final String DISABLED_BACKGROUND_COLOR = UI_PROPERTY_PREFIX_W_DOT + "disabledBackground"; //$NON-NLS-1$

   /**
    * The text pane text color property
    */
   public static final String TEXT_COLOR = UI_PROPERTY_PREFIX_W_DOT + "foreground"; //$NON-NLS-1$

   /**
    * The text pane selected text color property
    */
   public static final String SELECTED_TEXT_COLOR = UI_PROPERTY_PREFIX_W_DOT + "selectionForeground"; //$NON-NLS-1$

   /**
    * The text pane disabled text color property
    */
   public static final String DISABLED_TEXT_COLOR = UI_PROPERTY_PREFIX_W_DOT + "disabledForeground"; //$NON-NLS-1$

   /**
    * The text pane font property
    */
   public static final String FONT = UI_PROPERTY_PREFIX_W_DOT + "font"; //$NON-NLS-1$

   /**
    * The text pane border property
    */
   public static final String BORDER = UI_PROPERTY_PREFIX_W_DOT + "border"; //$NON-NLS-1$

   /**
    * The text pane margin property
    */
   public static final String MARGIN = UI_PROPERTY_PREFIX_W_DOT + "margin"; //$NON-NLS-1$

   /**
    * Whether or not to display the text pane while disabled
    */
   public static final String IS_DISPLAYED_WHEN_DISABLED = UI_PROPERTY_PREFIX_W_DOT + "isDisplayedWhenDisabled"; //$NON-NLS-1$

   /**
    * The text pane focus input map
    */
   public static final String FOCUS_INPUT_MAP = UI_PROPERTY_PREFIX_W_DOT + "focusInputMap"; //$NON-NLS-1$

   /**
    * The text pane forward traversal keys set
    */
   public static final String FORWARD_TRAVERSAL_KEYS = UI_PROPERTY_PREFIX_W_DOT + "forwardTraversalKeys"; //$NON-NLS-1$

   /**
    * The text pane backward traversal keys set
    */
   public static final String BACKWARD_TRAVERSAL_KEYS = UI_PROPERTY_PREFIX_W_DOT + "backwardTraversalKeys"; //$NON-NLS-1$

}
