package unnamed;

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
	 * Opens a modal chooser; a cancel returns null, which setSelectedColor turns into the default
	 * color.
	 */
	public final void actionPerformed(ActionEvent e) {
		button.setSelectedColor(JColorChooser.showDialog(button.getTopLevelAncestor(),"Color", button.selectedColor));
	}
}
