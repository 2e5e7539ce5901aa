package dtv.ui.swing;

import dtv.pos.ui.PosRepaintManager;
import dtv.ui.ComponentID;
import dtv.ui.IUIResourceManager;
import dtv.ui.UIResourceManager;
import dtv.pos.ui.UIServices;
import dtv.ui.layout.TableLayout;
import dtv.ui.layout.TableLayoutConstraints;
import dtv.util.MutableString;
import dtv.util.ObjectUtils;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.RoundRectangle2D;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pushingpixels.trident.Timeline;
import org.pushingpixels.trident.interpolator.KeyFrames;
import org.pushingpixels.trident.interpolator.KeyTimes;
import org.pushingpixels.trident.interpolator.KeyValues;
import org.pushingpixels.trident.swing.SwingRepaintTimeline;

/**
 * Instruction pane is essentially DtvTranslucentPane, with an area where user instructions are
 * placed. Position of instruction area is controlled via constraints.
 */
public class DtvTranslucentInstructionPane extends DtvTranslucentPane {

  private static final long serialVersionUID = 1L;
  private static final IUIResourceManager UIRM = UIResourceManager.getInstance();
  private static final Color gradientStart_ = new Color(47, 47, 47);
  private static final Color gradientEnd_ = Color.BLACK;
  private static final Color contour_ = new Color(67, 67, 67);
  private final LabelBar instructionLabel_;
  private final ProgressBar progressBar_;
  private final ProgressBarManager progressBarManager_;
  private MutableString instruction_;
  private ChangeListener _stateChangeListener;

  /**
   * Constructs an instance and defaults the instruction pane positioning
   *
   * @see TableLayoutConstraints
   */
  public DtvTranslucentInstructionPane() {
    this(-1);
  }

  /**
   * Constructs an instance and defaults the instruction pane positioning with specified component
   * ID
   *
   * @param argLabelId component ID to be assigned to the rounded label
   * @see TableLayoutConstraints
   */
  public DtvTranslucentInstructionPane(ComponentID argLabelId) {
    this(-1, argLabelId);
  }

  /**
   * Constructs an instance with specified text height expressed as a percentage of the default
   * text height to control the instruction message size and position.
   *
   * @param argTextHeightPct percentage of the default height text to be used for the instruction
   *                         message
   * @see TableLayoutConstraints
   */
  public DtvTranslucentInstructionPane(int argTextHeightPct) {
    this(argTextHeightPct, null);
  }

  /**
   * Constructs an instance with specified text height expressed as a percentage of the default
   * text height to control the instruction message size and position, and a component ID to apply
   * to the rounded label.
   *
   * @param argTextHeightPct percentage of the default height text to be used for the instruction
   *                         message
   * @param argLabelId       component ID to be assigned to the rounded label
   * @see TableLayoutConstraints
   */
  public DtvTranslucentInstructionPane(int argTextHeightPct, ComponentID argLabelId) {
    // A negative percentage means the default of 10; the value is then clamped to 0..100 rows. For
    // example, 10 gives textHeight 10 and textStartRow (100 - 10) / 2 = 45, which centres the
    // label vertically.
    final int textHeightPct = argTextHeightPct >= 0 ? argTextHeightPct : 10;
    final int totalRows = 100;
    final int textHeight = Math.max(0, Math.min(textHeightPct, totalRows));
    final int textStartRow = (totalRows - textHeight) / 2;

    // The layout has five columns and 100 rows, so each row is one percent of the pane's height.
    // The label and progress bar are both placed starting at column 1, with span and alignment
    // values passed to the TableLayout constraints.
    final TableLayout layout = new TableLayout(5, totalRows);
    layout.setVerticalStretch(true);

    for (int i = 0; i < 5; i++) {
      layout.setColumn(i, TableLayout.FILL);
    }

    for (int i = 0; i < totalRows; i++) {
      layout.setRow(i, TableLayout.FILL);
    }

    setLayout(layout);

    instructionLabel_ = new LabelBar(argLabelId);
    // The second and fourth constraint values are the start row and row count computed above.
    add(instructionLabel_,
        new TableLayoutConstraints(1, textStartRow, 3, textHeight, TableLayoutConstraints.FULL,
                                   TableLayoutConstraints.FULL));

    progressBar_ = new ProgressBar();
    progressBarManager_ = new ProgressBarManager();
    // The bar starts one row below the label and is three rows tall. With the default 10 percent,
    // the label fills rows 45 to 54 and the bar starts at row 56.
    int progressStartRow = textStartRow + textHeight + 1;
    add(progressBar_,
        new TableLayoutConstraints(1, progressStartRow, 3, 3, TableLayoutConstraints.FULL,
                                   TableLayoutConstraints.FULL));
    // Hidden until showProgress(true), as the manager's expected visibility starts false.
    progressBar_.setVisible(false);
  }

  /**
   * Sets the instruction text. This text will be displayed in white text on a dark rounded
   * background.
   *
   * @param newInstruction the instruction text
   */
  public void setInstruction(MutableString newInstruction) {
    // A new listener is attached only when the instruction is not equivalent to the current one.
    // Setting an equivalent instance again changes nothing.
    if (!ObjectUtils.equivalent(newInstruction, instruction_)) {
      if (instruction_ != null) {
        instruction_.removeChangeListener(_stateChangeListener);
      }
      instruction_ = newInstruction;
      _stateChangeListener = new ChangeListener() {
        @Override
        public void stateChanged(ChangeEvent argChangeEvent) {
          // The text comes from the event source, so later edits to the mutable string show up
          // without another call to setInstruction.
          instructionLabel_.setText(argChangeEvent.getSource().toString());
          revalidate();
          repaint();
        }
      };

      instruction_.addChangeListener(_stateChangeListener);

      // The listener reacts only to later changes, so the current text is copied into the label
      // here.
      instructionLabel_.setText(instruction_.toString());
      revalidate();
      repaint();
    }
  }

  /**
   * Show / hide progress bar.
   *
   * @param show <code>true</code> to show and animate the progress bar, <code>false</code> to hide it
   */
  public void showProgress(boolean show) {
    // The manager coalesces requests and applies them through UIServices, so callers need not be
    // on the event thread.
    progressBarManager_.setVisible(show);
  }

  /**
   * A panel which displays the instruction text on a rounded label.
   */
  public static class LabelBar extends JPanel {

    private static final long serialVersionUID = 1L;
    private static final Font FONT = UIRM.getFont("_fontBanner");
    private final boolean useAntialiasing_;
    private String text_;
    private ComponentID id_;

    /**
     * Constructor
     */
    public LabelBar() {
      useAntialiasing_ = UIRM.getBoolean("_boolAntiAlias", true);
    }

    /**
     * Constructor that has a component ID to be applied to rounded label
     *
     * @param argId component id to be applied to this rounded label
     */
    public LabelBar(ComponentID argId) {
      this();
      id_ = argId;
    }

    /**
     * Set the instruction text to display on the rounded label
     */
    public void setText(String argText) {
      text_ = argText;
    }

    @Override
    protected void paintComponent(Graphics g) {

      Graphics2D g2d = (Graphics2D) g.create();

      // Only the background is skipped for the no-background banner id; the text is still drawn
      // below.
      if (id_ == null || !id_.equals(DtvLabel.BANNER_LABEL_NO_BG_ID)) {
        Object aliasHint;
        if (useAntialiasing_) {
          aliasHint = RenderingHints.VALUE_ANTIALIAS_ON;
        } else {
          aliasHint = RenderingHints.VALUE_ANTIALIAS_OFF;
        }
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, aliasHint);

        // the shape of the rounded label
        Shape innerContour = new RoundRectangle2D.Double(0, 0, getWidth(), getHeight(), 10, 10);

        // fill the contour with a gradient
        g2d.setPaint(new GradientPaint(0.0f, 0.0f, gradientStart_, 0.0f, getHeight(),
                                       gradientEnd_));
        // The rounded background is filled at 80 percent opacity, so the translucent pane behind
        // it shows through slightly.
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.8f));
        g2d.fill(innerContour);

        // draw a slightly lighter contour around the rounded label
        g2d.setColor(contour_);
        g2d.draw(innerContour);
      }

      // draw the text
      if ((text_ != null) && (text_.length() > 0)) {

        g2d.setColor(Color.WHITE);
        g2d.setFont(FONT);
        // The text is centred horizontally. Its baseline sits at three quarters of the height,
        // with integer division applied first: a height of 42 gives 10 * 3 = 30.
        g2d.drawString(text_, (getWidth() - g2d.getFontMetrics().stringWidth(text_)) / 2,
                       (getHeight() / 4) * 3);
      }

      g2d.dispose();
    }
  }

  /**
   * This panel is responsible for drawing the progress bar, when the progress bar is visible.
   * This panel has a transparent background and can be used by an expert Swing programmer to draw
   * the progress bar at an arbitrary location in a panel.
   */
  public static class ProgressBar extends JPanel {

    private static final long serialVersionUID = 1L;
    private final boolean useAntialiasing_;
    private int xPosition_;
    private float alpha_;
    private boolean started_;
    private Timeline progressTimeline_;
    private Timeline repaintTimeline_;

    /**
     * Constructor
     */
    public ProgressBar() {
      useAntialiasing_ = UIRM.getBoolean("_boolAntiAlias", true);
      this.setOpaque(false);

      xPosition_ = 0;
      alpha_ = 0.0f;

      // move animation on resize
      addComponentListener(new ComponentAdapter() {
        @Override
        public void componentResized(ComponentEvent e) {
          // Restarting recomputes the animation end points from the new width.
          if (started_) {
            cancel();
            start();
          }
        }
      });
    }

    /**
     * Cancel the animation of the progress bar
     */
    public void cancel() {
      if ((progressTimeline_ != null) && !progressTimeline_.isDone()) {
        progressTimeline_.cancel();
      }
      if ((repaintTimeline_ != null) && !repaintTimeline_.isDone()) {
        repaintTimeline_.cancel();
      }
    }

    /**
     * @return the height of the moving highlighter
     */
    public int getHighlighterHeight() {
      // The highlighter is half the bar's height, centred vertically in paintComponent.
      return getInnerHeight() / 2;
    }

    /**
     * @return the width of the moving highlighter
     */
    public int getHighliterWidth() {
      return 58;
    }

    /**
     * @return the height of the progress bar
     */
    public int getInnerHeight() {
      return getHeight();
    }

    /**
     * @return the width of the progress bar
     */
    public int getInnerWidth() {
      return getWidth();
    }

    @Override
    public void repaint(long tm, int x, int y, int width, int height) {
      PosRepaintManager.getInstance().forcePaintingEnabled();
      super.repaint(tm, x, y, width, height);
    }

    /**
     * @param argAlpha the opacity of the highlighter
     */
    public void setAlpha(float argAlpha) {
      alpha_ = argAlpha;
    }

    /**
     * @param argAFlag <code>true</code> to make this panel visible
     */
    @Override
    public void setVisible(boolean argAFlag) {
      super.setVisible(argAFlag);
      // Showing cancels any running timelines before run() calls start(), which replaces them.
      if (argAFlag) {
        cancel();
      }
    }

    /**
     * @param position the horizontal center of the highlighter
     */
    public void setXPosition(int position) {
      xPosition_ = position;
    }

    /**
     * Start the animation of the progress bar
     */
    public void start() {
      progressTimeline_ = new Timeline(this);
      // The inner width equals the width, so the first term is 0. The highlighter centre stays 18
      // px plus half its 58 px width inside each edge, matching the track's 18 px inset. For a
      // width of 300, x runs from 47 to 253.
      int startX = (getWidth() - getInnerWidth()) / 2 + 18 + (getHighliterWidth() / 2);
      int endX = (getWidth() + getInnerWidth()) / 2 - 18 - (getHighliterWidth() / 2);
      // Trident drives these property names through setXPosition and setAlpha, so renaming those
      // setters stops the animation.
      progressTimeline_.addPropertyToInterpolate("xPosition", startX, endX);
      KeyValues<Float> alphaValues =
          KeyValues.create(new Float[] {0.0f, 1.0f, 1.0f, 0.0f});
      // Over the 1500 ms cycle, the highlighter fades in for 450 ms, stays fully opaque for 600
      // ms, then fades out for 450 ms.
      KeyTimes alphaTimes = new KeyTimes(new float[] {0.0f, 0.3f, 0.7f, 1.0f});
      progressTimeline_.addPropertyToInterpolate("alpha", new KeyFrames(alphaValues, alphaTimes));
      progressTimeline_.setDuration(1500);
      progressTimeline_.playLoop(Timeline.RepeatBehavior.LOOP);

      // This timeline repaints the panel on every pulse, so the interpolated values become
      // visible.
      repaintTimeline_ = new SwingRepaintTimeline(this);
      repaintTimeline_.playLoop(Timeline.RepeatBehavior.LOOP);
      started_ = true;
    }

    @Override
    protected void paintComponent(Graphics g) {
      Graphics2D g2d = (Graphics2D) g.create();

      Object aliasHint;
      if (useAntialiasing_) {
        aliasHint = RenderingHints.VALUE_ANTIALIAS_ON;
      } else {
        aliasHint = RenderingHints.VALUE_ANTIALIAS_OFF;
      }
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, aliasHint);

      // calculate some parameters
      int w = getWidth();
      int h = getHeight();

      // the shape of the rounded progress bar
      Shape innerContour =
          new RoundRectangle2D.Double((w - getInnerWidth()) / 2.0, (h - getInnerHeight()) / 2.0,
                                      getInnerWidth(), getInnerHeight(), 10, 10);

      // fill the contour with a gradient
      g2d.setPaint(new GradientPaint((w - getInnerWidth()) / 2.0f, (h - getInnerHeight()) / 2.0f,
                                     gradientStart_, (w - getInnerWidth()) / 2.0f,
                                     (h + getInnerHeight()) / 2.0f, gradientEnd_));
      g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.8f));
      g2d.fill(innerContour);

      // draw a slightly lighter contour around the progress bar
      g2d.setColor(contour_);
      g2d.draw(innerContour);

      // draw the track as a thin line with smeared edges
      int trackWidth = getInnerWidth() - 2 * 18;
      int trackHeight = 1;
      g2d.setColor(new Color(91, 91, 91));
      // The rounded rectangle grows by i px on each side. The faint outer rings (0.1, then 0.3)
      // are drawn first and the opaque core last, which softens the line's edges.
      for (int i = 2; i >= 0; i--) {
        Shape trackContour = new RoundRectangle2D.Double((w - getInnerWidth()) / 2 + 18 - i,
                                                         h / 2 - i - 1, trackWidth + 2 * i,
                                                         trackHeight + 2 * i, 2 * i, 2 * i);
        float alpha = 1.0f;
        if (i == 1) {
          alpha = 0.3f;
        }
        if (i == 2) {
          alpha = 0.1f;
        }
        g2d.setComposite(AlphaComposite.SrcOver.derive(alpha));
        g2d.draw(trackContour);
      }

      // the big blue blob around the horizontal blue bar
      g2d.setColor(new Color(13, 106, 206));
      // All seven ovals share one composite scaled by the animated alpha. Oval i extends i px
      // beyond the highlighter, so the overlap builds up a denser centre.
      g2d.setComposite(AlphaComposite.SrcOver.derive(0.1f * alpha_));
      for (int i = 6; i >= 0; i--) {
        g2d.fillOval(xPosition_ - getHighliterWidth() / 2 - i,
                     (h / 2 - getHighlighterHeight() / 2) - i, getHighliterWidth() + 2 * i,
                     getHighlighterHeight() + 2 * i);
      }

      // the thin blue line in the progress bar
      g2d.setComposite(AlphaComposite.SrcOver.derive(alpha_));
      g2d.setColor(new Color(136, 182, 231));
      // The line is 56 px wide and 2 px tall, centred on xPosition_ and straddling the vertical
      // middle.
      g2d.fillRect(xPosition_ - 56 / 2, h / 2 - 1, 56, 2);

      g2d.dispose();
    }
  }

  private class ProgressBarManager implements Runnable {

    private final AtomicBoolean _expectedVisibility = new AtomicBoolean(false);

    @Override
    public void run() {
      // The value is read when the task runs, so the latest requested state is applied.
      boolean show = _expectedVisibility.get();
      progressBar_.setVisible(show);
      if (show) {
        progressBar_.start();
      } else {
        progressBar_.cancel();
      }
    }

    private synchronized void setVisible(boolean shouldBeVisible) {
      // The swap succeeds only when the expected visibility actually flips, so repeated calls with
      // the same value queue no extra work.
      if (_expectedVisibility.compareAndSet(!shouldBeVisible, shouldBeVisible)) {
        UIServices.invoke(this, true, true);
      }
    }
  }
}
