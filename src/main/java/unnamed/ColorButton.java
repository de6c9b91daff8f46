package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Button showing a color swatch that pops up a JColorChooser when clicked. The color can be set both
 * at runtime and from the interface.
 *
 */
public final class ColorButton extends JButton
{
	/**
	 * Used in place of a null color so the swatch and getter never hold null.
	 */
	private static Color defaultColor = Color.BLACK;

	/**
	 * Swatch image size in pixels; the constructor arguments never change these.
	 */
	private int width = 16, height = 16;
	Color selectedColor;

	/**
	 * Creates a color button at a default size with a default color.
	 */
	public ColorButton()
	{
		this(16, 16, null);
	}

	/**
	 * Creates a color button at a default size with a specified color.
	 *
	 * @param selectedColor the initial color
	 */
	public ColorButton(Color selectedColor)
	{
		this(16, 16, selectedColor);
	}

	/**
	 * Creates a color button with a specified color; the width and height arguments are not applied.
	 *
	 * @param width the button width
	 * @param height the button height
	 * @param selectedColor the initial color
	 */
	private ColorButton(int width, int height, Color selectedColor)
	{
		// Runs before any listener is attached, so the initial property change reaches nobody.
		setSelectedColor(selectedColor);

		addActionListener(new ColorChooserListener(this));
	}

	public final Color getSelectedColor() {
		return selectedColor;
	}

	/**
	 * Sets the selected color, falling back to the default color for null, and redraws the swatch.
	 */
	public final void setSelectedColor(Color c)
	{
		// Null arrives from the constructors that give no color; a cancelled chooser never calls
		// this.
		if(c == null) c = defaultColor;

		BufferedImage image = ImageFactory.createImage(width, height, true);
		Graphics2D g2d = image.createGraphics();
		g2d.setColor(c);
		// Leaves a one-pixel transparent margin; with 16x16 the fill is 14x14 at (1,1).
		g2d.fillRect(1, 1, image.getWidth() - 2, image.getHeight() - 2);
		g2d.setColor(c.darker());
		// Outline covers the same 14x14 area, since drawRect spans width+1 pixels.
		g2d.drawRect(1, 1, image.getWidth() - 2 - 1, image.getHeight() - 2 - 1);
		g2d.dispose();

		setIcon(new ImageIcon(image));

		Color oldValue = selectedColor;
		selectedColor = c;
		// Fires after the field is updated, so listeners reading getSelectedColor see the new
		// value.
		firePropertyChange("selectedColor", oldValue, c);
	}

	public final void addSelectedColorListener(PropertyChangeListener l) {
		// Listens only to "selectedColor", not to other button properties.
		addPropertyChangeListener("selectedColor", l);
	}
}
