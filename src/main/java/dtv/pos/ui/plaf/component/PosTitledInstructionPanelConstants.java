package dtv.pos.ui.plaf.component;

/**
 * This class defines constants used by PosTitledInstructionPanel and
 * PosTitledInstructionPanelUI.
 * 
 */
public class PosTitledInstructionPanelConstants {

   /**
    * The PosTitledInstructionPanel UI property prefix.
    */
   private static final String UI_PROPERTY_PREFIX = "PosTitledInstructionPanel."; //$NON-NLS-1$

   /**
    * The property name for changing the instruction text.
    */
   public static final String INSTRUCTION_CHANGED_PROPERTY = "instructionChanged"; //$NON-NLS-1$

   /**
    * The property name for changing the secondary instruction text.
    */
   public static final String SECONDARY_INSTRUCTION_CHANGED_PROPERTY = "secondaryInstructionChanged"; //$NON-NLS-1$

	/**
	 * The property name for changing the 
    * title/secondary-instruction font.
	 */
	public static final String TITLE_FONT_PROPERTY = "titleFontChanged"; //$NON-NLS-1$

   /**
    * The instruction shape UI property
    */
   public static final String INSTRUCTION_SHAPE = UI_PROPERTY_PREFIX + "instructionShape"; //$NON-NLS-1$

   /**
    * The instruction paint UI property
    */
   public static final String INSTRUCTION_PAINT = UI_PROPERTY_PREFIX + "instructionPaint"; //$NON-NLS-1$

   /**
    * The instruction background color UI property
    */
   public static final String INSTRUCTION_BACKGROUND_COLOR = UI_PROPERTY_PREFIX + "instructionBackground"; //$NON-NLS-1$

   /**
    * The instruction color UI property
    */
   public static final String INSTRUCTION_TEXT_COLOR = UI_PROPERTY_PREFIX + "instructionText"; //$NON-NLS-1$

   /**
    * The secondary instruction text color UI property
    */
   public static final String SECONDARY_INSTRUCTION_TEXT_COLOR = UI_PROPERTY_PREFIX + "secondaryInstructionText"; //$NON-NLS-1$

   /**
    * The disabled instruction text color UI property
    */
   public static final String DISABLED_INSTRUCTION_TEXT_COLOR = UI_PROPERTY_PREFIX + "disabledInstructionText"; //$NON-NLS-1$

   /**
    * The instruction font UI property
    */
   public static final String INSTRUCTION_FONT = UI_PROPERTY_PREFIX + "instructionFont"; //$NON-NLS-1$

   /**
    * The secondary instruction font UI property
    */
   public static final String SECONDARY_INSTRUCTION_FONT = UI_PROPERTY_PREFIX + "secondaryInstructionFont"; //$NON-NLS-1$

   /**
    * The instruction border UI property
    */
   public static final String INSTRUCTION_BORDER = UI_PROPERTY_PREFIX + "instructionBorder"; //$NON-NLS-1$

   /**
    * The instruction horizontal alignment UI property
    */
   public static final String INSTRUCTION_HORIZONTAL_ALIGNMENT = UI_PROPERTY_PREFIX + "instructionHorizontalAlignment"; //$NON-NLS-1$

   /**
    * The instruction vertical alignment UI property
    */
   public static final String INSTRUCTION_VERTICAL_ALIGNMENT = UI_PROPERTY_PREFIX + "instructionVerticalAlignment"; //$NON-NLS-1$

   /**
    * The instruction position UI property
    */
   public static final String INSTRUCTION_POSITION = UI_PROPERTY_PREFIX + "instructionPosition"; //$NON-NLS-1$

   /**
    * The secondary instruction position UI property
    */
   public static final String SECONDARY_INSTRUCTION_POSITION = UI_PROPERTY_PREFIX + "secondaryInstructionPosition"; //$NON-NLS-1$

   /**
    * The secondary instruction disabled text color UI property
    */
   public static final String SECONDARY_INSTRUCTION_DISABLED_TEXT_COLOR = UI_PROPERTY_PREFIX + "secondaryInstructionDisabledColor"; //$NON-NLS-1$

   /**
    * The secondary instruction maximum size UI property
    */
   public static final String SECONDARY_INSTRUCTION_MAXIMUM_SIZE = UI_PROPERTY_PREFIX + "secondaryInstructionMaximumSize"; //$NON-NLS-1$

   /**
    * The secondary instruction minimum size UI property
    */
   public static final String SECONDARY_INSTRUCTION_MINIMUM_SIZE = UI_PROPERTY_PREFIX + "secondaryInstructionMinimumSize"; //$NON-NLS-1$

   /**
    * The secondary instruction preferred size UI property
    */
   public static final String SECONDARY_INSTRUCTION_PREFERRED_SIZE = UI_PROPERTY_PREFIX + "secondaryInstructionPreferredSize"; //$NON-NLS-1$

   /**
    * The instruction maximum size UI property
    */
   public static final String INSTRUCTION_MAXIMUM_SIZE = UI_PROPERTY_PREFIX + "instructionMaximumSize"; //$NON-NLS-1$

   /**
    * The instruction minimum size UI property
    */
   public static final String INSTRUCTION_MINIMUM_SIZE = UI_PROPERTY_PREFIX + "instructionMinimumSize"; //$NON-NLS-1$

   /**
    * The instruction preferred size UI property
    */
   public static final String INSTRUCTION_PREFERRED_SIZE = UI_PROPERTY_PREFIX + "instructionPreferredSize"; //$NON-NLS-1$

   /**
    * Whether or not to display the panel while disabled
    */
   public static final String IS_DISPLAYED_WHEN_DISABLED = UI_PROPERTY_PREFIX + "isDisplayedWhenDisabled"; //$NON-NLS-1$

   /**
    * Ratio of the instruction's y position to the container height
    */
   public static final double instructionYToContainerHeight_ = 0.5064935064935064;

}
