package dtv.pos.ui;

import dtv.pos.ui.font.BoundsScaledFont;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsDevice;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.lang.reflect.InvocationTargetException;
import java.text.AttributedString;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

/**
 * Provides static services for placing {@link Window} instances on screens and for obtaining
 * look-and-feel independent UI values. This class is <b>NOT</b> thread safe.
 */
public class UIServices {

    //
    // Logger for this class.
    private static final Logger logger_ = Logger.getLogger(UIServices.class);

    //
    // Default screen number.
    private static int defaultScreenNumber = 0;

    //
    // Default bounds of default screen device.
    private static Rectangle screenBounds = GraphicsEnvironment.getLocalGraphicsEnvironment()
        .getScreenDevices()[defaultScreenNumber].getDefaultConfiguration().getBounds();

    //
    // The default usage for the designer is 1024x768.
    private static final Dimension DEFAULT_SCREEN_SIZE = new Dimension(1024, 768);

    /**
     * Returns alternate disabled background color.
     *
     * @return the result
     */
    public static Color getAlternateDisabledBackgroundColor() {
        // UIManager returns null when the current look and feel defines no color under this key,
        // so callers must handle null.
        return UIManager.getColor("defaultAlternateDisabledBackgroundColor");
    }

    /**
     * Returns disabled background color.
     *
     * @return the result
     */
    public static Color getDisabledBackgroundColor() {
        return UIManager.getColor("defaultDisabledBackgroundColor");
    }

    /**
     * Visit the hierarchy of containers in order to determine the {@link Frame} containing this
     * component. If this component is not contained by a {@link Frame}, return null.
     *
     * @param comp to test containment
     * @return the result
     */
    public static Frame getFrame(Component comp) {
        Frame result = null;
        // Walks up the parent chain and returns the first Frame found, which may be the component
        // itself. A null component, or a chain with no Frame, yields null.
        while (comp != null) {
            if (comp instanceof Frame) {
                result = (Frame) comp;
                break;
            }
            comp = comp.getParent();
        }
        return result;
    }

    /**
     * Returns the size of the current default screen bounds.
     *
     * @return the result
     */
    public static Dimension getFullScreenSize() {
        // Reflects any width and height written by setDesignModeScreenBounds, since that method
        // changes this rectangle in place.
        return screenBounds.getSize();
    }

    /**
     * Return a plain {@link Border} that delegates to the passed border, so that it is not treated
     * as a look and feel resource.
     *
     * @param border The border to wrap.
     * @return A border delegating to the argument border.
     */
    public static Border getNonLookAndFeelBorder(final Border border) {
        // The anonymous class implements only Border, so it is not a UIResource, and a
        // look-and-feel change will not replace it. A null argument is not rejected here; the
        // failure surfaces when Swing first calls one of these methods.
        return new Border() {

            @Override
            public Insets getBorderInsets(Component c) {
                return border.getBorderInsets(c);
            }

            @Override
            public boolean isBorderOpaque() {
                return border.isBorderOpaque();
            }

            @Override
            public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
                border.paintBorder(c, g, x, y, width, height);
            }
        };
    }

    /**
     * Return a plain {@link Color} copy of the passed color, so that it is not treated as a look
     * and feel resource.
     *
     * @param color The color to copy.
     * @return A copy of the argument color, or <code>null</code> if the argument is <code>null</code>.
     */
    public static Color getNonLookAndFeelColor(Color color) {
        if (color == null) {
            return null;
        }
        // Alpha is copied too, so a translucent color stays translucent. The result is always a
        // plain Color, never a subclass such as ColorUIResource.
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }

    /**
     * Return a plain {@link Font} copy of the passed font, so that it is not treated as a look and
     * feel resource. A {@link BoundsScaledFont} is copied as a {@link BoundsScaledFont}.
     *
     * @param font The font to copy.
     * @return A copy of the argument font, or <code>null</code> if the argument is <code>null</code>.
     */
    public static Font getNonLookAndFeelFont(Font font) {
        if (font == null) {
            return null;
        }
        if (font instanceof BoundsScaledFont) {
            return new BoundsScaledFont(font);
        }
        // Only name, style and the integer point size are kept. Other attributes such as underline
        // or kerning are dropped, and a fractional size is not preserved.
        return new Font(font.getName(), font.getStyle(), font.getSize());
    }

    /**
     * Measures the text as it is painted in the font when wrapped at word boundaries to the given
     * width. Each line break in the text starts a new line.
     *
     * @param argGraphics the graphics that paints the text; when null, the font is measured
     *        anti-aliased with fractional metrics
     * @param argText the text to measure
     * @param argFont the font of the text
     * @param argWidth the width at which lines wrap
     * @param argShrinkToText <code>true</code> for the width of the widest line,
     *        <code>false</code> for the wrapping width
     * @return the bounds of the wrapped text, at 0,0
     */
    public static Rectangle getTextBounds(Graphics argGraphics, String argText, Font argFont,
                                          int argWidth, boolean argShrinkToText) {
        FontRenderContext frc = (argGraphics instanceof Graphics2D)
            ? ((Graphics2D) argGraphics).getFontRenderContext()
            : new FontRenderContext(null, true, true);
        float height = 0;
        float widest = 0;
        for (String paragraph : argText.split("\n", -1)) {
            if (paragraph.isEmpty()) {
                height += argFont.getLineMetrics(paragraph, frc).getHeight();
                continue;
            }
            AttributedString styled = new AttributedString(paragraph);
            styled.addAttribute(TextAttribute.FONT, argFont);
            LineBreakMeasurer measurer = new LineBreakMeasurer(styled.getIterator(), frc);
            // Each layout takes at least one character, so a width below 1 still ends the loop.
            while (measurer.getPosition() < paragraph.length()) {
                TextLayout line = measurer.nextLayout(Math.max(argWidth, 1));
                height += line.getAscent() + line.getDescent() + line.getLeading();
                widest = Math.max(widest, line.getVisibleAdvance());
            }
        }
        int width = argShrinkToText ? (int) Math.ceil(widest) : argWidth;
        return new Rectangle(0, 0, width, (int) Math.ceil(height));
    }

    /**
     * Runs the task on the Swing event thread, waiting for it when called from another thread.
     *
     * @param argTask the task to run
     * @see #invoke(Runnable, boolean, boolean)
     */
    public static void invoke(Runnable argTask) {
        invoke(argTask, false, false);
    }

    /**
     * Runs the task on the Swing event thread.
     *
     * @param argTask the task to run
     * @param argAsynchronous <code>true</code> to return without waiting for the task
     * @see #invoke(Runnable, boolean, boolean)
     */
    public static void invoke(Runnable argTask, boolean argAsynchronous) {
        invoke(argTask, argAsynchronous, false);
    }

    /**
     * Runs the task on the Swing event thread. Called on that thread, the task runs at once, or
     * is queued behind the pending events when <code>argAlwaysQueue</code> is set. Called from
     * another thread, the task is queued and the caller waits for it to finish unless
     * <code>argAsynchronous</code> is set.
     *
     * @param argTask the task to run
     * @param argAsynchronous <code>true</code> to return without waiting for the task
     * @param argAlwaysQueue <code>true</code> to queue the task even on the Swing event thread
     */
    public static void invoke(Runnable argTask, boolean argAsynchronous, boolean argAlwaysQueue) {
        if (SwingUtilities.isEventDispatchThread()) {
            if (argAlwaysQueue) {
                SwingUtilities.invokeLater(argTask);
            }
            else {
                argTask.run();
            }
        }
        else if (argAsynchronous) {
            SwingUtilities.invokeLater(argTask);
        }
        else {
            try {
                SwingUtilities.invokeAndWait(argTask);
            }
            catch (InterruptedException ex) {
                logger_.warn("Interrupted while waiting for " + argTask, ex);
                Thread.currentThread().interrupt();
            }
            catch (InvocationTargetException ex) {
                logger_.error("Task failed on the Swing event thread: " + argTask, ex.getCause());
            }
        }
    }

    /**
     * Logs the bounds of every screen device at debug level.
     */
    public static void listScreens() {
        // Skips enumerating screen devices entirely when debug logging is off.
        if (logger_.isDebugEnabled()) {
            GraphicsEnvironment localGraphicsEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice[] screensArray = localGraphicsEnv.getScreenDevices();
            for (int s = 0; s < screensArray.length; s++) {
                GraphicsDevice screen = screensArray[s];
                Rectangle gcBounds = screen.getDefaultConfiguration().getBounds();
                logger_.debug("screen " + s + ":" + gcBounds.getWidth() + "x"
                    + gcBounds.getHeight() + " at " + gcBounds.getX() + "x" + gcBounds.getY());
            }
        }
    }

    /**
     * @see #moveWindowToDefaultScreen(Window, boolean)
     * @param argWindow - the window to place on the screen
     */
    public static void moveWindowToDefaultScreen(Window argWindow) {
        moveWindowToDefaultScreen(argWindow, true);
    }

    /**
     * Place the Window on the configured default screen, with the ability to control size.
     *
     * @param argWindow the window to place on the screen
     * @param argMaximize maximize window to screen size
     */
    public static void moveWindowToDefaultScreen(Window argWindow, boolean argMaximize) {
        moveWindowToScreenBounds(argWindow, screenBounds, argMaximize);
    }

    /**
     * This method sets the default screen. The default screen is used by
     * UIServices#moveWindowToDefaultScreen(Window).
     *
     * @param argScreenNumber 0 based screen number
     */
    public static void setDefaultScreen(int argScreenNumber) {
        // The number is stored as given even when it is out of range. The bounds below then fall
        // back to screen 0, so the two can disagree.
        defaultScreenNumber = argScreenNumber;
        screenBounds = getScreenBounds(argScreenNumber);
    }

    /**
     * Sets screen bounds to the resolution used during design.
     */
    public static void setDesignModeScreenBounds() {
        // Changes the shared rectangle in place and keeps its origin. For example, a screen at
        // 1920,0 becomes 1024x768 at 1920,0. A later setDefaultScreen replaces it with the
        // device's real bounds.
        screenBounds.width = DEFAULT_SCREEN_SIZE.width;
        screenBounds.height = DEFAULT_SCREEN_SIZE.height;
    }

    /**
     * This method will move the window to another screen. The window's size will be set to fill the
     * entire screen.
     *
     * @param argWindow The window to place on the screen.
     * @param argScreenNumber 0 based screen number
     */
    public static void setScreen(Window argWindow, int argScreenNumber) {
        setScreen(argWindow, argScreenNumber, true);
    }

    /**
     * This method will move the window to another screen, with control of the size.
     *
     * @param argWindow The window to place on the screen.
     * @param argScreenNumber 0 based screen number
     * @param argMaximize maximize window to screen size
     */
    public static void setScreen(Window argWindow, int argScreenNumber, boolean argMaximize) {
        moveWindowToScreenBounds(argWindow, getScreenBounds(argScreenNumber), argMaximize);
    }

    private static Rectangle getScreenBounds(int argScreenNumber) {
        // use virtual screen bounds - works for multiple monitors.
        GraphicsEnvironment localGraphicsEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice[] screensArray = localGraphicsEnv.getScreenDevices();
        GraphicsDevice myScreen;
        // Both negative numbers and numbers past the last device fall back to screen 0 with a
        // warning. No exception is thrown.
        if (argScreenNumber < 0 || argScreenNumber > (screensArray.length - 1)) {
            logger_.warn("screen " + argScreenNumber + " does not exist... " + "using screen 0 instead");
            myScreen = screensArray[0];
        }
        else {
            myScreen = screensArray[argScreenNumber];
        }
        return myScreen.getDefaultConfiguration().getBounds();
    }

    /**
     * Place the Window on the specified screen.
     *
     * @param argWindow the window to place on the screen
     * @param argScreenBounds specified screen boundaries
     * @param argMaximize maximize window to screen size
     */
    private static void moveWindowToScreenBounds(Window argWindow, Rectangle argScreenBounds,
                                                 boolean argMaximize) {
        if (argMaximize) {
            // The size changes only when maximizing is requested, but the location is always moved
            // to the screen origin.
            argWindow.setSize(argScreenBounds.getSize());
        }
        argWindow.setLocation((int) argScreenBounds.getX(), (int) argScreenBounds.getY());
        // also, maximize, if JFrame
        if (argMaximize && (argWindow instanceof JFrame)) {
            JFrame frame = (JFrame) argWindow;
            frame.setExtendedState(Frame.MAXIMIZED_BOTH);
        }
        // Lays the window out again after its size or state may have changed.
        argWindow.validate();
    }

}
