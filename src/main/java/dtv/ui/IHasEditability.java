package dtv.ui;

/**
 * Allows an {@link IHasEditability} hierarchy member to specify editability ownership. When the
 * <code>isEditable</code> method is invoked on a non-<code>IHasEditability</code> ancestor, it will
 * typically delegate to the first available <code>IHasEditability</code> ancestor. If none is found,
 * it will typically default to <code>false</code>.
 * 
 *
 */
public interface IHasEditability {

    /**
     * Returns the editability of this hierarchy member.
     * 
     * @return the editable or non-editable status of this hierarchy member. Note that the top-most
     *         <code>IHasEditability</code> controls the editability. This is due to the fact that a
     *         granular model to editability sets an expectation (from a UI use case perspective)
     *         that cannot be enforced. Furthermore, ownership at lower levels of the hierarchy are
     *         very volatile.
     */
    public boolean isEditable();

}
