package dtv.pos.ui.component;

import dtv.ui.action.IDtvAction;
import dtv.util.ObjectUtils;
import dtv.util.ResourceUtils;

import java.awt.Component;
import java.awt.Container;
import java.util.Properties;

import javax.swing.ListCellRenderer;

import org.apache.log4j.Logger;

/**
 * The implementation of a simple factory pattern. This factory keys, by name, into a set of
 * component classes to be created. This factory can be configured with a properties file
 * containing a map of string keys and fully qualified component class names. It is intended to be
 * a singleton and obtained via the <code>getInstance()</code> method.
 */
public class PosComponentFactory {
    private static final Logger logger_ = Logger.getLogger(PosComponentFactory.class);

    /**
     * Base name of the default component map. It is read once, in the constructor.
     */
    private static final String DEFAULT_PROPERTY_FILE = "component";

    /**
     * Used together with EMPTY_OBJECT_ARRAY, these select the no-argument constructor of the
     * mapped class.
     */
    private static final Class<?>[] EMPTY_CLASS_ARRAY = new Class[0];

    private static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    /**
     * Created lazily on the first getInstance call, with no locking.
     */
    private static PosComponentFactory INSTANCE;

    // Key values to fully qualified class names
    public static final String COMMAND_BUTTON = "CommandButton";
    public static final String LABEL = "Label";
    public static final String PRETTY_LABEL = "PrettyLabel";
    public static final String SOLID_LABEL = "SolidLabel";
    public static final String WRAPPING_LABEL = "WrappingLabel";
    public static final String CENTER_WRAPPING_LABEL = "CenterWrappingLabel";
    public static final String PANEL = "Panel";
    public static final String CARDED_PANEL = "CardedPanel";
    public static final String TABBED_PANE = "TabbedPane";
    public static final String FORM_TABBED_PANE = "FormTabbedPane";
    public static final String PLAIN_PANEL = "PlainPanel";
    public static final String MESSAGE_PANEL = "MessagePanel";
    public static final String PRETTY_PANEL = "PrettyPanel";
    public static final String TITLED_PANEL = "TitledPanel";
    public static final String TITLED_INSTRUCTION_PANEL = "TitledInstructionPanel";
    public static final String SECONDARY_TITLED_INSTRUCTION_PANEL = "SecondaryTitledInstructionPanel";
    public static final String TRANSPARENT_PANEL = "TransparentPanel";
    public static final String PLAIN_LIST_COLORED_PANEL = "PlainListColoredPanel";
    public static final String COMBO_BOX = "ComboBox";
    public static final String LIST = "List";
    public static final String PRETTY_LIST_CELL = "PrettyListCell";
    public static final String PRETTY_LIST_HEADER = "PrettyListHeader";
    public static final String PRETTY_LIST = "PrettyList";
    public static final String PRETTY_SCROLL_LIST = "PrettyScrollList";
    public static final String LIST_CELL_RENDERER = "ListCellRenderer";
    public static final String TABLE = "Table";
    public static final String PRETTY_TABLE = "PrettyTable";
    public static final String PRETTY_TABLE_CELL = "PrettyTableCell";
    public static final String PRETTY_TABLE_HEADER = "PrettyTableHeader";
    public static final String PRETTY_SCROLL_TABLE = "PrettyScrollTable";
    public static final String PRETTY_SCROLL_BAR = "PrettyScrollBar";
    public static final String PRETTY_SCROLL_PANE = "PrettyScrollPane";
    public static final String PRETTY_VIEWPORT = "PrettyViewport";
    public static final String SCROLL_BAR = "ScrollBar";
    public static final String SCROLL_PANE = "ScrollPane";
    public static final String VIEWPORT = "Viewport";
    public static final String HTML_TEXT_PANE = "HtmlTextPane";
    public static final String TEXT_AREA = "TextArea";

    public static final String SCROLL_TEXT_AREA = "ScrollTextArea";
    public static final String TEXT_FIELD = "TextField";
    public static final String TEXT_FIELD_SMALL = "TextFieldSmall";

    public static final String TEXT_FIELD_LARGE = "TextFieldLarge";
    public static final String TEXT_PANE = "TextPane";
    public static final String LAYERED_PANE = "LayeredPane";
    public static final String FRAME = "Frame";
    public static final String WINDOW = "Window";
    public static final String FOCUS_BAR = "FocusBar";
    public static final String FORM_PANEL = "FormPanel";
    public static final String FORM_DESIGN_PANEL = "FormDesignPanel";
    public static final String FORM_VIEW = "FormView";
    public static final String DESKTOP = "Desktop";

    public static final String SPLASH_FRAME = "SplashFrame";
    public static final String TITLE_BAR = "TitleBar";
    public static final String ACTION_LIST = "ActionList";
    public static final String BUTTON_VIEW = "ButtonView";
    public static final String PRETTY_SCROLL_ACTION_LIST = "PrettyScrollActionList";
    public static final String TRANSACTION_SUMMARY = "TransactionSummary";
    /**
     * DEFAULT uses the same key as PANEL, so both resolve to whatever class the map gives for
     * "Panel".
     */
    public static final String DEFAULT = "Panel";

    /** The default property map. */
    private final Properties DEFAULT_COMPONENT_MAP;

    /** The property map. */
    private Properties componentMap_;

    /** The source location for the property map. */
    private String componentMapSource_;

    /**
     * @return the single instance of this component factory
     */
    public static PosComponentFactory getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PosComponentFactory();
        }

        return INSTANCE;
    }

    /**
     * Constructs the component factory using the default properties.
     */
    private PosComponentFactory() {
        if (logger_.isDebugEnabled()) {
            logger_.debug("Creating component factory: " + this.getClass() + ".");
        }

        // The default map is loaded once and kept final. setProperties later passes it as the
        // fallback for any file it loads.
        DEFAULT_COMPONENT_MAP = getDefaultProperties();
        // Source name and map always change together, because createObject hands both to
        // ObjectUtils.
        componentMapSource_ = DEFAULT_PROPERTY_FILE;
        componentMap_ = DEFAULT_COMPONENT_MAP;
    }

    /**
     * @return the newly created PosActionList if possible
     */
    public PosActionList createActionList() {
        return (PosActionList) createComponent(ACTION_LIST);
    }

    /**
     * @return the newly created PosButtonView if possible
     */
    public PosButtonView createButtonView() {
        return (PosButtonView) createComponent(BUTTON_VIEW);
    }

    /**
     * @return the newly created PosCenterWrappingLabel if possible
     */
    public PosCenterWrappingLabel createCenterWrappingLabel() {
        return (PosCenterWrappingLabel) createComponent(CENTER_WRAPPING_LABEL);
    }

    /**
     * @return the newly created PosCommandButton if possible
     */
    public PosCommandButton createCommandButton() {
        // No action is set, so PosCommandButton keeps itself disabled on every setEnabled call.
        return createCommandButton(null);
    }

    /**
     * @param action
     * @return the newly created PosCommandButton if possible
     */
    public PosCommandButton createCommandButton(IDtvAction action) {
        PosCommandButton pcb = (PosCommandButton) createComponent(COMMAND_BUTTON);
        // action may be null; PosCommandButton then stays disabled whenever setEnabled is called.
        pcb.setAction(action);
        return pcb;
    }

    /**
     * @param componentType
     * @return the newly created component if possible, otherwise null
     */
    public Component createComponent(String componentType) {
        // With the shared empty arrays, the mapped class is built through its no-argument
        // constructor.
        return createComponent(componentType, EMPTY_CLASS_ARRAY, EMPTY_OBJECT_ARRAY);
    }

    /**
     * @param componentType
     * @param argumentTypes
     * @param arguments
     * @return the newly created component if possible, otherwise null
     */
    public Component createComponent(String componentType, Class<?>[] argumentTypes,
            Object[] arguments) {
        // A null result passes this cast unchanged. A mapped object that is not a Component makes
        // it throw ClassCastException.
        return (Component) createObject(componentType, argumentTypes, arguments);
    }

    /**
     * @return the newly created PosFocusBar if possible
     */
    public PosFocusBar createFocusBar() {
        return (PosFocusBar) createComponent(FOCUS_BAR);
    }

    /**
     * @param textField
     * @return the newly created PosFocusBar if possible
     */
    public PosFocusBar createFocusBar(PosTextField textField) {
        // The mapped class needs a constructor taking exactly one PosTextField. If creation
        // throws, null comes back.
        return (PosFocusBar) createComponent(FOCUS_BAR, new Class[] {PosTextField.class},
                new Object[] {textField});
    }

    /**
     * @return the newly created PosFormDesignPanel if possible
     */
    public PosFormDesignPanel createFormDesignPanel() {
        return (PosFormDesignPanel) createComponent(FORM_DESIGN_PANEL);
    }

    /**
     * @return the newly created PosFormPanel if possible
     */
    public PosFormPanel createFormPanel() {
        return (PosFormPanel) createComponent(FORM_PANEL);
    }

    /**
     * @return the newly created PosFormView if possible
     */
    public PosFormView createFormView() {
        return (PosFormView) createComponent(FORM_VIEW);
    }

    /**
     * @return the newly created PosFrame if possible
     */
    public PosFrame createFrame() {
        return (PosFrame) createComponent(FRAME);
    }

    /**
     * Creates a new {@link PosFrame} object and sets the given container as its content.
     * 
     * @param contentPane the container to set as the frame's content pane
     * @return the newly created {@link PosFrame}.
     */
    public PosFrame createFrame(Container contentPane) {
        PosFrame result = (PosFrame) createComponent(FRAME);
        // The content pane is set after creation, so the mapped class is built with its
        // no-argument constructor.
        result.setContentPane(contentPane);

        return result;
    }

    /**
     * @return the newly created PosLabel if possible
     */
    public PosLabel createLabel() {
        return (PosLabel) createComponent(LABEL);
    }

    /**
     * @return the newly created ListCellRenderer if possible
     */
    public ListCellRenderer createListCellRenderer() {
        // Uses createObject rather than createComponent, because a renderer need not be a
        // Component.
        return (ListCellRenderer) createObject(LIST_CELL_RENDERER);
    }

    /**
     * @return a new PosPanel
     */
    public PosPanel createPanel() {
        // Bypasses the component map: this always returns a plain PosPanel, whatever class the
        // "Panel" key maps to.
        return new PosPanel();
    }

    /**
     * @return the newly created PosPlainPanel if possible
     */
    public PosPlainPanel createPlainPanel() {
        return (PosPlainPanel) createComponent(PLAIN_PANEL);
    }

    /**
     * @return the newly created PosPrettyLabel if possible
     */
    public PosPrettyLabel createPrettyLabel() {
        return (PosPrettyLabel) createComponent(PRETTY_LABEL);
    }

    /**
     * @return the newly created PosPrettyListCell if possible
     */
    public PosPrettyListCell createPrettyListCell() {
        return (PosPrettyListCell) createComponent(PRETTY_LIST_CELL);
    }

    /**
     * @return the newly created PosPrettyListHeader if possible
     */
    public PosPrettyListHeader createPrettyListHeader() {
        return (PosPrettyListHeader) createComponent(PRETTY_LIST_HEADER);
    }

    /**
     * @return the newly created PosPrettyPanel if possible
     */
    public PosPrettyPanel createPrettyPanel() {
        return (PosPrettyPanel) createComponent(PRETTY_PANEL);
    }

    /**
     * @return the newly created PosPrettyTableCell if possible
     */
    public PosPrettyTableCell createPrettyTableCell() {
        return (PosPrettyTableCell) createComponent(PRETTY_TABLE_CELL);
    }

    /**
     * @return the newly created PosTitledInstructionPanel if possible
     */
    public PosTitledInstructionPanel createSecondaryTitledInstructionPanel() {
        // Returns the same type as createTitledInstructionPanel but uses its own key, so the map
        // can give it a different class.
        return (PosTitledInstructionPanel) createComponent(SECONDARY_TITLED_INSTRUCTION_PANEL);
    }

    /**
     * @return the newly created PosTextField if possible
     */
    public PosTextField createSmallTextField() {
        // Uses its own key while sharing the PosTextField type with createTextField.
        return (PosTextField) createComponent(TEXT_FIELD_SMALL);
    }

    /**
     * @return the newly created PosSolidLabel if possible
     */
    public PosSolidLabel createSolidLabel() {
        return (PosSolidLabel) createComponent(SOLID_LABEL);
    }

    /**
     * @return the newly created PosTextField if possible
     */
    public PosTextField createTextField() {
        return (PosTextField) createComponent(TEXT_FIELD);
    }

    /**
     * @return the newly created PosTextPane if possible
     */
    public PosTextPane createTextPane() {
        return (PosTextPane) createComponent(TEXT_PANE);
    }

    /**
     * @return the newly created PosTitleBar if possible
     */
    public PosTitleBar createTitleBar() {
        return (PosTitleBar) createComponent(TITLE_BAR);
    }

    /**
     * @return the newly created PosTitledInstructionPanel if possible
     */
    public PosTitledInstructionPanel createTitledInstructionPanel() {
        return (PosTitledInstructionPanel) createComponent(TITLED_INSTRUCTION_PANEL);
    }

    /**
     * @return the newly created PosTitledPanel if possible
     */
    public PosTitledPanel createTitledPanel() {
        return (PosTitledPanel) createComponent(TITLED_PANEL);
    }

    /**
     * @return the newly created PosTransparentPanel if possible
     */
    public PosTransparentPanel createTransparentPanel() {
        return (PosTransparentPanel) createComponent(TRANSPARENT_PANEL);
    }

    /**
     * @return the newly created PosWindow if possible
     */
    public PosWindow createWindow() {
        return (PosWindow) createComponent(WINDOW);
    }

    /**
     * Creates a new {@link PosWindow} object and sets the given container as its content.
     * 
     * @param contentPane the container to set as the window's content pane
     * @return the newly created {@link PosWindow}.
     */
    public PosWindow createWindow(Container contentPane) {
        PosWindow result = (PosWindow) createComponent(WINDOW);
        // As in createFrame, the content is set after the no-argument construction.
        result.setContentPane(contentPane);

        return result;
    }

    /**
     * @return the newly created PosWrappingLabel if possible
     */
    public PosWrappingLabel createWrappingLabel() {
        return (PosWrappingLabel) createComponent(WRAPPING_LABEL);
    }

    /**
     * Loads the component map from the given property file, using the default properties as
     * fallback.
     * 
     * @param argPropertyFileName
     */
    public void setProperties(String argPropertyFileName) {
        // The source name is replaced before loading, so it names the new file even if that file
        // supplies no entries.
        componentMapSource_ = argPropertyFileName;
        componentMap_ = ResourceUtils.getProperties(componentMapSource_, DEFAULT_COMPONENT_MAP);
    }

    /**
     * @param componentType
     * @return the newly created object if possible, otherwise null
     */
    private Object createObject(String componentType) {
        return createObject(componentType, EMPTY_CLASS_ARRAY, EMPTY_OBJECT_ARRAY);
    }

    /**
     * @param componentType
     * @param argumentTypes
     * @param arguments
     * @return the newly created object if possible, otherwise null
     */
    private Object createObject(String componentType, Class<?>[] argumentTypes, Object[] arguments) {
        // A null key logs an error and returns null without touching the map.
        if (componentType == null) {
            // Do not attempt to create any object if key is null
            logger_.error("Component type cannot be null.  Component cannot be created.");
            return null;
        }

        try {
            // Instantiate component using keyword factory
            return ObjectUtils.createInstance(componentMapSource_, componentMap_,
                    componentType, argumentTypes, arguments);
        } catch (Exception ex) {
            // Any exception during creation is logged and yields null. The typed create methods
            // then return null too, since a cast of null succeeds.
            logger_.error("Component [" + componentType + "] cannot be created from [" + componentMapSource_ + "]", ex);
            return null;
        }
    }

    /**
     * @return a new properties object created from the default property set
     */
    private Properties getDefaultProperties() {
        // Called only from the constructor. The result becomes the fallback for every later
        // setProperties call.
        return ResourceUtils.getProperties(DEFAULT_PROPERTY_FILE);
    }

}
