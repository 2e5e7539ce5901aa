package dtv.ui.event;

import java.util.EventListener;

/**
 * This event listener is notified when the graph data is updated.
 * 
 */
public interface IGanttDataListener extends EventListener {

    /**
     * Called when the contents of the data changed.
     * 
     * @param evt is the event data.
     */
    public void contentsChanged(GanttDataEvent evt);

    /**
     * Called when an interval was added to the data.
     * 
     * @param evt is the event data.
     */
    public void intervalAdded(GanttDataEvent evt);

    /**
     * Called when an interval was removed from the data.
     * 
     * @param evt is the event data.
     */
    public void intervalRemoved(GanttDataEvent evt);
}
