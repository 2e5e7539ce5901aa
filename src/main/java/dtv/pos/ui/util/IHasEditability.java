package dtv.pos.ui.util;

/**
 * For any type that has data that is editable.
 *
 */
public interface IHasEditability{

    /**
     * @return true if the object has data that is editable
     */
    boolean isEditable();
}
