package dtv.ui.swing;

import dtv.ui.model.IHeaderModel;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

/**
 * The {@code DtvHeader} is a restricted {@code JList} that is used to
 * render a list of one header item. It overrides the model of the
 * {@code JList} such that the {@code getSize} method returns
 * 1 when an {@code IHeaderModel} is set and the {@code getElementAt} method
 * always returns the value of the {@code IHeaderModel}'s
 * {@code getColumnHeaderValue(0)}. The renderer used for the header is the,
 * possibly {@code null}, value of the {@code IHeaderModel}'s
 * {@code getDefaultColumnHeaderRenderer}.
 */
public class DtvHeader extends JList {

   private static final long serialVersionUID = 1L;

   private IHeaderModel headerModel_;

   /**
    * The {@code ListModel} used when the {@code JList} real model is
    * requested.
    */
   private final ListModel restrictedModel_;

   /**
    * Instantiates a new {@code DtvHeader} with no
    * {@code IHeaderModel}.
    */
   public DtvHeader() {
      // With no header model the header has size 0 and shows nothing.
      this(null);
   }

   /**
    * Instantiates a new {@code DtvHeader} with the provided {@code 
    * IHeaderModel}.
    *
    * @param argModel
    *           the {@code IHeaderModel} to use
    */
   public DtvHeader(IHeaderModel argModel) {
      headerModel_ = argModel;
      restrictedModel_ = new RestrictedModel();

      // JList
      setOpaque(true);
      setFocusable(false);
      // The header is display-only: it never takes focus and stays disabled.
      setEnabled(false);
   }

   /**
    * Returns the renderer for displaying the list.
    * This will be the {@code getDefaultColumnHeaderRenderer} of the
    * {@code IHeaderModel}, or {@code super.getCellRenderer} if there is no
    * {@code IHeaderModel}.
    *
    * @return the renderer for painting the list
    */
   @Override
   public ListCellRenderer getCellRenderer() {

      // The header model's renderer is cast to ListCellRenderer. Any other renderer type fails
      // here.
      return (getHeaderModel() != null) ? (ListCellRenderer)getHeaderModel().getDefaultColumnHeaderRenderer()
            : super.getCellRenderer();
   }

   /**
    * Returns the {@code IHeaderModel} used by this {@code
    * DtvHeader}.
    *
    * @return the {@code IHeaderModel} used by this {@code 
    *         DtvHeader}
    */
   public IHeaderModel getHeaderModel() {
      return headerModel_;
   }

   /**
    * Returns the {@code ListModel} that this header displays. This
    * will return a restricted {@code ListModel} because the {@code
    * DtvHeader} uses the {@code IHeaderModel} to determine its
    * size.
    *
    * @return the {@code ListModel} displayed
    */
   @Override
   public ListModel getModel() {
      // Every caller of getModel() sees the restricted model, whatever model JList holds
      // internally.
      return restrictedModel_;
   }

   /**
    * Sets the {@code IHeaderModel} this {@code DtvHeader} will
    * display and generate size and cell render information from.
    *
    * @param argModel
    *           the {@code IHeaderModel} to use
    */
   public void setHeaderModel(IHeaderModel argModel) {
      if (argModel != getHeaderModel()) {
         headerModel_ = argModel;

         // RestrictedModel keeps no listeners and fires no list data events, so a model change is
         // reported to the list UI, which then lays out its cells again. Revalidating and
         // repainting here is what shows the new header.
         firePropertyChange("model", null, restrictedModel_);
         revalidate();
         repaint();
      }
   }

   /**
    * {@code RestrictedModel} is used internally by the {@code
    * DtvHeader} to limit the size of the header to one item.
    */
   private class RestrictedModel implements ListModel {

      /**
       * Creates an instance of the {@code RestrictedModel} for the
       * owning instance.
       */
      RestrictedModel() {}

      /**
       * Has no impact.
       *
       * @param argListener
       *        Is ignored and has no impact.
       */
      @Override
      public void addListDataListener(ListDataListener argListener) {
         // NOOP
      }

      /**
       * Returns the column header value of the {@code IHeaderModel}
       * used by the {@code DtvHeader}, {@code getColumnHeaderValue(0)},
       * or {@code null} if none is used.
       *
       * @return the column header value of the {@code IHeaderModel}
       */
      @Override
      public Object getElementAt(int argIndex) {

         // The index is ignored. Any index returns the value of column 0.
         return (getHeaderModel() != null) ? getHeaderModel().getColumnHeaderValue(0) : null;
      }

      /**
       * Returns {@code 1} or {@code 0} representing if a
       * {@code IHeaderModel} is used by the {@code DtvHeader}.
       *
       * @return {@code 1} or {@code 0} representing if a {@code 
       *         IHeaderModel} is used by the {@code DtvHeader}
       */
      @Override
      public int getSize() {

         // The size is 1 with a header model and 0 without, so only index 0 is ever in range.
         return (getHeaderModel() != null) ? 1 : 0;
      }

      /**
       * Has no impact.
       *
       * @param argListener
       *        Is ignored and has no impact.
       */
      @Override
      public void removeListDataListener(ListDataListener argListener) {
         // NOOP
      }

   }
}
