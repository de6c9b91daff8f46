package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;

final class ColorChooserListener implements ActionListener
{
	private ColorButton button;
	
	ColorChooserListener(ColorButton button)
	{
		this.button = button;
	}
	
	/**
	 * Opens a modal chooser; a cancel returns null, which leaves the color as it was.
	 */
	public final void actionPerformed(ActionEvent e) {
		Color color = JColorChooser.showDialog(button.getTopLevelAncestor(),"Color", button.selectedColor);
		if(color != null) button.setSelectedColor(color);
	}
}
