/*
 * Paints PosPrettyLabel components: first a background filled in the label's UIShape with its
 * UIPaint, then an icon and text placed by the Swing label layout. One shared instance serves
 * every label. Its static property map turns generic names such as background or font into
 * PosPrettyLabel-prefixed UIManager keys. installUI fills that map before the superclass install
 * calls installDefaults, which reads colors, font, border, shape, paint and the disabled settings
 * through the map. A label can also be rotated, which draws its text as a rotated image, or show
 * an icon that is stretched or scaled to the label's size.
 */
package dtv.pos.ui.plaf.component;

import dtv.pos.ui.UIDrawUtilities;
import dtv.pos.ui.UIPaint;
import dtv.pos.ui.UIShape;
import dtv.pos.ui.component.PosPrettyLabel;
import dtv.pos.ui.font.BoundsScaledFont;
import dtv.pos.ui.plaf.UIPropertyMap;
import dtv.pos.ui.util.IconUtils;
import dtv.ui.IUIResourceManager;
import dtv.util.ImageUtils;
import dtv.ui.UIResourceManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicLabelUI;
import javax.swing.text.View;

public class PosPrettyLabelUI
extends BasicLabelUI {
	/**
	 * Shared by this class and every subclass, because getProperties is final; subclass
	 * installPropertyKeys overrides add their keys to this same map.
	 */
	private static final UIPropertyMap KEYS = new UIPropertyMap();

	/**
	 * Scratch rectangles reused by every paint call. paint resets them before use, so they carry
	 * no state between calls, but they rely on painting running on one thread at a time, as Swing
	 * painting does.
	 */
	private static final Rectangle paintIconRect = new Rectangle();
	private static final Rectangle paintTextRect = new Rectangle();
	private static final Rectangle paintViewRect = new Rectangle();

	/**
	 * Spare label from which the rotated text of a disabled label is drawn in the disabled colors.
	 * Setting them on the label itself while painting would ask for another paint.
	 */
	private static final JLabel disabledRotatedSource = new JLabel();

	/**
	 * Created on the first createUI call and returned for every label afterwards.
	 */
	private static PosPrettyLabelUI INSTANCE;

	public static ComponentUI createUI(final JComponent c) {
		if (INSTANCE == null) {
			INSTANCE = new PosPrettyLabelUI();
		}
		return INSTANCE;
	}

	/**
	 * Flag determining if antialiasing is used by this UI.
	 */
	private final boolean _useAntialiasing;

	/**
	 * Pixels added to the preferred width of a plain label; it is 2 when the resource is unset.
	 */
	private final int _widthLabelAdjustment;

	/**
	 * Custom attribute (a Color object) for the highlight color.
	 */
	private Color highlightColor_;

	/**
	 * Custom attribute (a Color object) for the disabled background color.
	 */
	private Color disabledBackgroundColor_;

	/**
	 * Custom attribute (a Color object) for the disabled highlight color.
	 */
	private Color disabledHighlightColor_;

	/**
	 * Custom attribute (a Boolean object) for the state of the label for when it is available when
	 * disabled.
	 */
	private boolean isDisplayedWhenDisabled_;

	/**
	 * @see dtv.ui.UIResourceManager
	 */
	public PosPrettyLabelUI() {
		// Both settings are read once here, so later resource changes do not reach the shared
		// instance.
		IUIResourceManager _resourceMgr = UIResourceManager.getInstance();
		_useAntialiasing = _resourceMgr.getBoolean("_boolAntiAlias", true);
		_widthLabelAdjustment = _resourceMgr.getInt("_widthLabelAdjustment", 2);
	}

	/**
	 * Returns the specified component's preferred size appropriate for the look and feel. If
	 * <code>isPreferredSizeSet</code> returns <code>false</code>, the current componentUI will be
	 * queried for its preferred size via this method.
	 * 
	 * @return a <code>Dimension</code> object containing the preferred size
	 * @see JComponent#getPreferredSize
	 * @see ComponentUI#getPreferredSize
	 */
	@Override
	public Dimension getPreferredSize( final JComponent c ) {
		if (((c instanceof PosPrettyLabel) &&
				(((PosPrettyLabel)c).getRotationDegree()) != 0)) {
			// Rotation is checked first, so a rotated label is sized only from its rotated text
			// image and its icon is ignored.
			return getRotatedPreferresSize(c);
		}
		if (((c instanceof PosPrettyLabel) && ((PosPrettyLabel)c).isIconScaled())) {
			Dimension scaledDimension = getScaledPreferredSize(((PosPrettyLabel)c));
			// A null result means the icon is not an ImageIcon, and the normal size below is used
			// instead.
			if (scaledDimension != null) {
				return scaledDimension; 
			}
		}
		Dimension d = super.getPreferredSize(c);
		// For example, a base preferred width of 40 becomes 42 with the default adjustment, while
		// a width of 0 stays 0.
		if (d.width > 0) {
			d.width =d.width+this._widthLabelAdjustment;
		}
		return d;
	}
	
	/*
	 * @see javax.swing.plaf.basic.BasicLabelUI#installUI(javax.swing.JComponent)
	 */
	@Override
	public void installUI( final JComponent c ) {
		if (!(c instanceof PosPrettyLabel)) {
			throw new Error(new StringBuilder().append(PosPrettyLabelUI.class).append(
			" requires a component of type [").append(PosPrettyLabel.class).append("]!")
			.toString());
		}
		// Keys must be in place before super.installUI, because BasicLabelUI.installUI calls
		// installDefaults, which looks up its UIManager values through this map. Subclass keys are
		// added after the base keys.
		installBasePropertyKeys();
		installPropertyKeys();
		super.installUI(c);
		// The label is made non-opaque because paintBackground draws the background in the label's
		// UIShape rather than Swing filling the whole bounds.
		c.setOpaque(false);
	}

	/*
	 * @see javax.swing.plaf.basic.BasicLabelUI#paint(java.awt.Graphics, javax.swing.JComponent)
	 */
	@Override
	public void paint( final Graphics g, final JComponent c ) {
		final Graphics2D g2D = (Graphics2D)g;

		final Object aliasHint = this._useAntialiasing ? RenderingHints.VALUE_ANTIALIAS_ON
				: RenderingHints.VALUE_ANTIALIAS_OFF;

		g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, aliasHint);

		final PosPrettyLabel label = (PosPrettyLabel)c;
		String text = label.getText();

		Color backgroundColor = label.getBackground();
		Color textColor = label.getForeground();
		Color highlightColor = getHighlightColor();
		Font font = label.getFont();

		Icon icon = label.getIcon();

		// If the object is pressed, we want its image to change.
		if (label.isPressed()) {
			icon = label.getPressedIcon();
		}

		// If the label is disabled, override the other label properties.
		if (!label.isEnabled()) {
			// A disabled label paints nothing unless the flag is set. When shown, it takes the
			// disabled colors and its icon is swapped for a disabled version.
			if (!isDisplayedWhenDisabled()) {
				return;
			}
			backgroundColor = getDisabledBackgroundColor();
			textColor = label.getDisabledForeground();
			highlightColor = getDisabledHighlightColor();
			// The disabled icon is derived from the current icon, which is already the pressed
			// icon if the label is pressed.
			final ImageIcon imageIcon = IconUtils.getImageIcon(icon);
			icon = IconUtils.getDisabledImageIcon(imageIcon);
		}

		paintBackground(g, label, backgroundColor, highlightColor);

		// The background has already been painted, so a label with neither icon nor text still
		// shows its shape.
		if ((icon == null) && (text == null)) {
			return;
		}

		g.setColor(textColor);

		final Insets insets = c.getInsets();

		// The view rectangle is the area inside the insets. For example, a 100x30 label with
		// 2-pixel insets on every side gives x 2, y 2, width 96 and height 26.
		paintViewRect.x = insets.left;
		paintViewRect.y = insets.top;
		paintViewRect.width = c.getWidth() - (insets.left + insets.right);
		paintViewRect.height = c.getHeight() - (insets.top + insets.bottom);

		final Rectangle paintIconRect = PosPrettyLabelUI.paintIconRect;
		paintIconRect.height = paintIconRect.width = paintIconRect.y = paintIconRect.x = 0;

		final Rectangle paintTextRect = PosPrettyLabelUI.paintTextRect;
		paintTextRect.height = paintTextRect.width = paintTextRect.y = paintTextRect.x = 0;

		if (font instanceof BoundsScaledFont) {
			// The scaled font is chosen to fit the text in the view rectangle, and this must
			// happen before the font metrics used by layoutCL are taken.
			font = ((BoundsScaledFont) font).forBounds(g, text, paintViewRect, label.getHorizontalAlignment());
		}

		g.setFont(font);

		// layoutCL fills the icon and text rectangles and returns the text to draw, which may be
		// shortened to fit.
		text = layoutCL(label, g.getFontMetrics(), text, icon, paintViewRect, paintIconRect,
				paintTextRect);

		paintIcon(g, c, icon, paintIconRect, label);
		paintText(g, c, text, paintTextRect, label.getHorizontalAlignment());
	}

	/**
	 * @return the disabledBackgroundColor
	 */
	protected Color getDisabledBackgroundColor() {
		return this.disabledBackgroundColor_;
	}

	/**
	 * @return the disabledHighlightColor
	 */
	protected Color getDisabledHighlightColor() {
		return this.disabledHighlightColor_;
	}

	/**
	 * @return the highlightColor
	 */
	protected final Color getHighlightColor() {
		return this.highlightColor_;
	}

	protected final UIPropertyMap getProperties() {
		return KEYS;
	}

	protected Dimension getRotatedPreferresSize( JComponent c) {
		PosPrettyLabel l = (PosPrettyLabel) c;
		String text = l.getText();
		int degree = l.getRotationDegree();
		Image img = ImageUtils.createRotatedImage(text,
				degree,
				c);
		// Null text, a missing image, or an image whose size is not yet known (negative) gives a
		// zero size.
		if ((text == null) || (img == null) || (img.getHeight(null) < 0) || (img.getWidth(null) < 0)) {
			return new Dimension(0, 0);
		}
		return new Dimension(img.getWidth(null),
				img.getHeight(null));
	}

	protected Dimension getScaledPreferredSize( final PosPrettyLabel c ) {
		Icon labelIcon = c.getIcon();
		int imgWidth;
		int imgHeight;
		if (labelIcon instanceof ImageIcon) {
			Image img = ((ImageIcon)labelIcon).getImage();
			imgWidth = img.getWidth(null);
			imgHeight = img.getHeight(null);

			// The image's own height is replaced by the label's current height, and the width
			// keeps the aspect ratio. For example, a 200x100 image on a 50-pixel-high label gives
			// ratio 2.0 and a size of 100x50.
			imgHeight = c.getHeight();
			double ratio = ((double) img.getHeight(null) / imgHeight);
			imgWidth = (int)Math.round(imgWidth / ratio);
			return new Dimension(imgWidth, imgHeight);
		}
		// Icons that are not ImageIcons have no scaled size.
		return null;
	}

	/*
	 * @see javax.swing.plaf.basic.BasicLabelUI#installDefaults(javax.swing.JLabel)
	 */
	@Override
	protected void installDefaults( final JLabel l ) {
		final UIPropertyMap props = getProperties();

		LookAndFeel.installColorsAndFont(l,
				props.getPropertyKey("background"),
				props.getPropertyKey("foreground"),
				props.getPropertyKey("font"));

		LookAndFeel.installBorder(l,
				props.getPropertyKey("border"));

		final PosPrettyLabel label = (PosPrettyLabel)l;

		// Only values that are unset or came from the look and feel are replaced, so subclasses can
		// set their own.

		UIShape uiShape = label.getUIShape();
		if ((uiShape == null) || (uiShape instanceof UIResource)) {
			label.setUIShape((UIShape)UIManager.get(props.getPropertyKey("shape")));
		}

		UIPaint uiPaint = label.getUIPaint();
		if ((uiPaint == null) || (uiPaint instanceof UIResource)) {
			label.setUIPaint((UIPaint)UIManager.get(props.getPropertyKey("paint")));
		}

		Color disabledForegroundColor = label.getDisabledForeground();
		if ((disabledForegroundColor == null) || (disabledForegroundColor instanceof UIResource)) {
			label.setDisabledForeground(UIManager.getColor(props.getPropertyKey("disabledForeground")));
		}

		// These fields sit on the shared instance, so they hold the values from the latest install
		// and apply to every label.
		this.highlightColor_ = UIManager.getColor(props.getPropertyKey("highlight"));

		this.disabledBackgroundColor_ = UIManager.getColor(props.getPropertyKey("disabledBackground"));
		this.disabledHighlightColor_ = UIManager.getColor(props.getPropertyKey("disabledHighlight"));

		// UIManager.getBoolean yields false when the key is absent, and in that case disabled
		// labels are not painted.
		this.isDisplayedWhenDisabled_ = UIManager.getBoolean(props.getPropertyKey("isDisplayedWhenDisabled"));
	}

	/**
	 * Hook for subclasses to add their own keys to the shared map; it runs after the base keys are
	 * set.
	 */
	protected void installPropertyKeys() {
	}

	protected final boolean isDisplayedWhenDisabled() {
		return this.isDisplayedWhenDisabled_;
	}

	protected void paintBackground( final Graphics g, final PosPrettyLabel label, final Color backgroundColor,
			Color highlightColor ) {
		// Always put the background of a rotated label as clear.
		if (label.getRotationDegree() != 0) {
			return;
		}
		if (highlightColor == null) {
			// Without a highlight color, the background brightened is used, so the paint always
			// gets two colors.
			highlightColor = backgroundColor.brighter();
		}
		final Dimension size = label.getSize();

		final UIShape uiShape = label.getUIShape();

		final UIPaint uiPaint = label.getUIPaint();
		final Graphics2D g2D = (Graphics2D)g;
		// The paint is built for the label's full size and then fills the label's shape.
		g2D.setPaint(uiPaint.getPaint(size,
				backgroundColor,
				highlightColor));
		UIDrawUtilities.fillUIShape(g2D,
				uiShape,
				size);
	}

	protected void paintIcon( final Graphics g, final JComponent c, final Icon icon,
			final Rectangle iconBounds, PosPrettyLabel label ) {
		boolean horizontallyStretched;
		boolean verticallyStretched;

		if (icon != null) {
			horizontallyStretched = label.isHorizontallyStretched();
			verticallyStretched = label.isVerticallyStretched();
			// Stretching needs an ImageIcon. The image is drawn from the top-left corner at the
			// label's width and/or height, ignoring the icon rectangle from layoutCL.
			if ((horizontallyStretched || verticallyStretched) && (icon instanceof ImageIcon)) {
				Image img = ((ImageIcon)icon).getImage();
				int width = horizontallyStretched ? label.getWidth()
						: img.getWidth(null);
				int height = verticallyStretched ? label.getHeight()
						: img.getHeight(null);
				g.drawImage(img,
						0,
						0,
						width, height,
						null);
			} else {
				if (label.isIconScaled() && icon instanceof ImageIcon) {
					Image img = ((ImageIcon)icon).getImage();
					// For example, a scaled size of 100x50 for a 200x100 image in an 80-pixel-wide
					// label is narrowed to 80x40 (ratio 200/80 = 2.5). In a 120-pixel-wide label
					// it stays 100x50 and is centered at x = 10.
					Dimension imgDimensions = getScaledPreferredSize(label);
					int imgWidth = imgDimensions.width;
					int imgHeight = imgDimensions.height;
					if (label.getWidth() < imgWidth) {
						imgWidth = label.getWidth();

						double ratio = ((double) img.getWidth(null)) / imgWidth;
						imgHeight = (int)Math.round(img.getHeight(null) / ratio);
					}
					int x = (int) Math.round(((double) (label.getWidth() - imgWidth)) / 2);
					g.drawImage(img, x, 0, imgWidth, imgHeight, null);

				} else {
					// Otherwise the icon is painted where layoutCL placed it.
					icon.paintIcon(c, g, iconBounds.x, iconBounds.y);
				}
			}
		}
	}

	protected void paintText( final Graphics g, final JComponent c, final String text,
			final Rectangle textBounds, final int horizontalAlignment ) {
		if (text != null) {
			// Swing's basic label support keeps a parsed HTML view under the "html" client
			// property for HTML text, and that view paints itself inside the text rectangle.
			final View v = (View)c.getClientProperty("html");

			if (v != null) {
				v.paint(g, textBounds);
			} else if ((c instanceof PosPrettyLabel) && (((PosPrettyLabel) c).getRotationDegree()) != 0) {
				PosPrettyLabel l = (PosPrettyLabel) c;
				int degree = l.getRotationDegree();
				// The rotated image is built from the label's full text, not the laid-out text,
				// and is drawn at the top-left corner.
				String t = l.getText();
				// A disabled label's image is created from the spare label, in the disabled colors.
				JComponent source = c;
				if (!l.isEnabled()) {
					disabledRotatedSource.setFont(l.getFont());
					disabledRotatedSource.setForeground(l.getDisabledForeground());
					disabledRotatedSource.setBackground(l.getDisabledBackground());
					source = disabledRotatedSource;
				}
				Image img = ImageUtils.createRotatedImage(t,
						degree,
						source);
				g.drawImage(img, 0, 0, null);
			} else {
				final FontMetrics fm = g.getFontMetrics();
				// drawString takes a baseline, so adding the ascent moves from the rectangle's top
				// to the baseline, drawn one pixel higher.
				g.drawString(text, textBounds.x, textBounds.y + fm.getAscent() - 1);
			}
		}
	}

	private void installBasePropertyKeys() {
		final UIPropertyMap props = getProperties();

		// Each generic name that installDefaults reads is bound here to its
		// PosPrettyLabel-prefixed UIManager key.
		props.setPropertyKey("shape", PosPrettyLabelConstants.SHAPE);
		props.setPropertyKey("paint", PosPrettyLabelConstants.PAINT);
		props.setPropertyKey("background", PosPrettyLabelConstants.BACKGROUND_COLOR);
		props.setPropertyKey("highlight", PosPrettyLabelConstants.HIGHLIGHT_COLOR);
		props.setPropertyKey("foreground", PosPrettyLabelConstants.TEXT_COLOR);

		props.setPropertyKey("disabledBackground", PosPrettyLabelConstants.DISABLED_BACKGROUND_COLOR);
		props.setPropertyKey("disabledHighlight", PosPrettyLabelConstants.DISABLED_HIGHLIGHT_COLOR);
		props.setPropertyKey("disabledForeground", PosPrettyLabelConstants.DISABLED_TEXT_COLOR);

		props.setPropertyKey("font", PosPrettyLabelConstants.FONT);

		props.setPropertyKey("border", PosPrettyLabelConstants.BORDER);

		props.setPropertyKey("isDisplayedWhenDisabled", PosPrettyLabelConstants.IS_DISPLAYED_WHEN_DISABLED);
	}

}
