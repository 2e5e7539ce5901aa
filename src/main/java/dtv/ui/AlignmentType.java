package dtv.ui;

import dtv.util.config.IConfigObject;

import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/**
 * Represents an alignment type. Available from {@link #forName(String)}, {@link #forName(IConfigObject)} and
 * {@link #DEFAULT}.
 * 
 * 
 */
public class AlignmentType {

    /**
     * Declared before the constants on purpose: each constructor call registers itself here, and
     * static fields initialize in source order, so moving this below them would leave the map null
     * during registration.
     */
    private final static Map<String, AlignmentType> typeMap_ = new HashMap<String, AlignmentType>();

    /**
     * Alignment type left.
     */
    public final static AlignmentType LEFT = new AlignmentType("Left", SwingConstants.LEFT);

    /**
     * Alignment type center.
     */
    public final static AlignmentType CENTER = new AlignmentType("Center", SwingConstants.CENTER);

    /**
     * Alignment type right.
     */
    public final static AlignmentType RIGHT = new AlignmentType("Right", SwingConstants.RIGHT);

    /**
     * Alignment type leading.
     */
    public final static AlignmentType LEADING = new AlignmentType("Leading", SwingConstants.LEADING);

    /**
     * Alignment type trailing.
     */
    public final static AlignmentType TRAILING =
        new AlignmentType("Trailing", SwingConstants.TRAILING);

    /**
     * Alignment type top.
     */
    public final static AlignmentType TOP = new AlignmentType("Top", SwingConstants.TOP);

    /**
     * Alignment type bottom.
     */
    public final static AlignmentType BOTTOM = new AlignmentType("Bottom", SwingConstants.BOTTOM);

    private final static Logger logger_ = Logger.getLogger(AlignmentType.class);

    /**
     * Used to resolve an <code>IConfigObject</code> to this type.
     * 
     * @param argName the <code>IConfigObject</code> name or <code>null</code>
     * @return This <code>IConfigObject</code> is resolved to an <code>AlignmentType</code> instance.
     *         If the <code>IConfigObject</code> cannot be resolved, a warning is printed to the log
     *         and the <code>DEFAULT</code> <code>AlignmentType</code> instance is returned.
     * @see #DEFAULT
     */
    public static AlignmentType forName(IConfigObject argName) {
        // A null argument returns null, not DEFAULT; only a non-null name that matches nothing
        // falls back to DEFAULT.
        if (argName == null) {
            return null;
        }
        // Lookup ignores surrounding blanks and case, so " center " resolves to CENTER.
        AlignmentType found = typeMap_.get(argName.toString().trim().toUpperCase());
        if (found == null) {
            logger_.warn("There is no instance of [" + AlignmentType.class.getName() + "] named ["
                    + argName + "]:" + argName.getSourceDescription());
            found = DEFAULT;
        }
        return found;

    }

    /**
     * The permissible default setting for <code>AlignmentType</code>.
     */
    public final static AlignmentType DEFAULT = LEFT;

    /**
     * Used to resolve a name to this type.
     * 
     * @param name the name or <code>null</code>.
     * @return the matching <code>AlignmentType</code> instance or {@link #DEFAULT}.
     */
    public static AlignmentType forName(String name) {
        if (name == null) {
            return null;
        }
        // Same normalization as the constructor key; an unknown name logs a warning and falls back
        // to DEFAULT, which is LEFT.
        AlignmentType foundType = typeMap_.get(name.trim().toUpperCase());
        if (foundType == null) {
            logger_.warn("Configuration setting [" + name + "] not supported!"
                + "\nUsing default setting: [" + DEFAULT + "].");
            foundType = DEFAULT;
        }
        return foundType;
    }

    private final String name_;

    private final int swingAlignment_;

    private AlignmentType(String name, int swingAlignment) {
        name_ = name;
        swingAlignment_ = swingAlignment;
        // The key is the trimmed upper-case name, the form both forName methods look up; a second
        // type with the same name would replace the first in the map.
        typeMap_.put(name.trim().toUpperCase(), this);
    }

    /**
     * Returns the constant (int) value that represents this alignment type.
     * 
     * @return the Swing integer representation of this alignment type.
     * @see javax.swing.SwingConstants
     */
    public int getSwingAlignment() {
        return swingAlignment_;
    }

    @Override
    public String toString() {
        return name_;
    }
}
