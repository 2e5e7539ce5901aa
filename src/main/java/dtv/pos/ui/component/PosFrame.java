package dtv.pos.ui.component;

import dtv.util.MutableString;

import javax.swing.JFrame;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 
 * 
 * JFrame whose title follows changes of a MutableString.
 */
public class PosFrame extends JFrame {

    private static final long serialVersionUID = 1L;

    private MutableString title_;
    private ChangeListener textChangeListener_;

    public PosFrame() {
        this.initUI();
    }

    public PosFrame(MutableString title) {
        this.initUI();
        this.setTitle(title);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super is called only on an actual change.
        if (this.isEnabled() != enabled) {
            super.setEnabled(enabled);
        }

    }

    public void setTitle(MutableString newTitle) {
        if (newTitle != this.title_) {
            if (this.title_ != null) {
                this.title_.removeChangeListener(this.textChangeListener_);
            }

            if (newTitle != null) {
                newTitle.addChangeListener(this.textChangeListener_);
            }

            this.title_ = newTitle;
            // Shows the current text at once, as PosLabel does; null clears the title.
            this.setTitle(newTitle != null ? newTitle.toString() : "");
            this.repaint();
        }
    }

    protected void initUI() {
        // Closing is left to the application: the window neither closes nor hides on its own.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        this.textChangeListener_ = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent event) {
                // Calls JFrame's String overload, not setTitle(MutableString), so the binding to
                // title_ is kept and nothing recurses.
                PosFrame.this.setTitle(event.getSource().toString());
            }
        };

        setIconImages(AppIconHelper.getIconImages());
    }
}
