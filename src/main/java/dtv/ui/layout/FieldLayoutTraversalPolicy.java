package dtv.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.List;

/**
 * This class is used for setting focus on the components of the FieldLayout.
 * 
 */
public class FieldLayoutTraversalPolicy extends FocusTraversalPolicy {

    /**
     * Tab order is the order of this list. The list is held by reference, so changes made by the
     * caller change the order.
     */
    private List<Component> _formComponents;

    public FieldLayoutTraversalPolicy(List<Component> argComponents) {
        _formComponents = argComponents;
    }

    /**
     * Returns the Component that should receive the focus after aComponent.
     * 
     * @param argAContainer a Container which is a focus cycle root.
     * @param argAComponent a Component that is a component which aContainer directly or indirectly contains or is the
     *            container itself.
     * @return the Component that should receive the focus after aComponent, or null if no suitable component can be
     *         found.
     * @throws IllegalArgumentException - if aContainer is null.
     * @throws IllegalArgumentException - if aComponent is null.
     */
    @Override
    public Component getComponentAfter(Container argAContainer, Component argAComponent) {
        if (argAContainer == null || argAComponent == null) {
            throw new IllegalArgumentException("aContainer and aComponent cannot be null");
        }
        // The container is only null-checked. The order comes from the list alone.
        return forwardTraversal(argAComponent);

    }

    /**
     * Returns the Component that should receive the focus before aComponent.
     * 
     * @param argAContainer a Container which is a focus cycle root.
     * @param argAComponent a Component that is a component which aContainer directly or indirectly contains or is the
     *            container itself.
     * @return the Component that should receive the focus before aComponent, or null if no suitable component can be
     *         found.
     * @throws IllegalArgumentException - if aContainer is null.
     * @throws IllegalArgumentException - if aComponent is null.
     */
    @Override
    public Component getComponentBefore(Container argAContainer, Component argAComponent) {
        if (argAContainer == null || argAComponent == null) {
            throw new IllegalArgumentException("aContainer and aComponent cannot be null");
        }
        return backwardTraversal(argAComponent);
    }

    /**
     * Returns the default Component to focus.
     * 
     * @param argAContainer a Container which is a focus cycle root.
     * @return a Component based on focus traversal tab order.
     * @throws IllegalArgumentException - if aContainer is null.
     */
    @Override
    public Component getDefaultComponent(Container argAContainer) {
        if (argAContainer == null) {
            throw new IllegalArgumentException("aContainer cannot be null");
        }

        // The result is the first focusable entry, from index 0 on; null for an empty list.
        if (_formComponents.isEmpty()) {
            return null;
        }
        Component component = _formComponents.get(0);
        return canBeFocusOwner(component) ? component : forwardTraversal(component);
    }

    /**
     * Returns the first Component in the traversal cycle.
     * 
     * @param argAContainer a Container which is a focus cycle root.
     * @return the first Component based on focus traversal tab order, or null if none could be found.
     * @throws IllegalArgumentException - if aContainer is null.
     */
    @Override
    public Component getFirstComponent(Container argAContainer) {
        if (argAContainer == null) {
            throw new IllegalArgumentException("aContainer cannot be null");
        }
        if (_formComponents.isEmpty()) {
            return null;
        }

        Component component = _formComponents.get(0);
        return canBeFocusOwner(component) ? component : forwardTraversal(component);

    }

    /**
     * Returns the last Component in the traversal cycle.
     * 
     * @param argAContainer a Container which is a focus cycle root.
     * @return the last Component based on focus traversal tab order, or null if none could be found.
     * @throws IllegalArgumentException - if aContainer is null.
     */
    @Override
    public Component getLastComponent(Container argAContainer) {

        if (argAContainer == null) {
            throw new IllegalArgumentException("aContainer cannot be null");
        }
        // The result is the last focusable entry, from the end backwards.
        if (_formComponents.isEmpty()) {
            return null;
        }
        Component component = _formComponents.get(_formComponents.size() - 1);
        return canBeFocusOwner(component) ? component : backwardTraversal(component);
    }

    private Component backwardTraversal(Component argAComponent) {
        Component component;
        // indexOf uses equals and finds the first occurrence. A component that is not in the list
        // gives null.
        int travelIndex = _formComponents.indexOf(argAComponent);

        if (travelIndex == -1) {
            return null;
        }
        // Stepping back from the first entry wraps to the last.
        if (travelIndex == 0) {
            travelIndex = _formComponents.size();
        }
        travelIndex--;
        component = _formComponents.get(travelIndex);
        while (true) {
            if (canBeFocusOwner(component)) {
                break;
            }

            travelIndex--;
            if (travelIndex < 0) {
                travelIndex = _formComponents.size() - 1;
            }
            component = _formComponents.get(travelIndex);
            // This is checked only after moving, so the starting component itself is never
            // returned.
            if (component == argAComponent) {
                // went all the way around without finding a focusable component
                return null;
            }
        }
        return component;
    }

    private boolean canBeFocusOwner(Component argAComponent) {
        // A component qualifies only when it is enabled, displayable, visible and focusable.
        if (argAComponent.isEnabled() && argAComponent.isDisplayable() && argAComponent.isVisible()
                && argAComponent.isFocusable()) {
            return true;
        }
        return false;
    }

    private Component forwardTraversal(Component argAComponent) {
        Component component;
        int travelIndex = _formComponents.indexOf(argAComponent);

        if (travelIndex == -1) {
            return null;
        }
        // Stepping forward from the last entry wraps to the first. Example: in [a, b, c] with b
        // disabled, after a comes c, and after c comes a.
        if (travelIndex == _formComponents.size() - 1) {
            travelIndex = -1;
        }
        travelIndex++;
        component = _formComponents.get(travelIndex);
        while (true) {
            if (canBeFocusOwner(component)) {
                break;
            }

            travelIndex++;
            if (travelIndex > _formComponents.size() - 1) {
                travelIndex = 0;
            }
            component = _formComponents.get(travelIndex);
            if (component == argAComponent) {
                // went all the way around without finding a focusable component
                return null;
            }
        }
        return component;
    }
}
