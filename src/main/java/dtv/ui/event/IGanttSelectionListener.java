package dtv.ui.event;

import java.util.EventListener;

/**
 * The listener interface for receiving notifications about selection state changes occurring in a Gantt chart.
 * 
 */
public interface IGanttSelectionListener extends EventListener {

    /**
     * Called whenever the value of the selection changes.
     * @param context - the selection state change event
     */
    public void valueChanged(GanttSelectionEvent context);

}
