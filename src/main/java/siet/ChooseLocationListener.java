/*
 * Lets the user pick the save directory and shows its absolute path, also as the tooltip, in the
 * read-only location field; a cancelled dialog leaves the field unchanged, and an approved dialog
 * with no selection clears it.
 */
package siet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

final class ChooseLocationListener implements ActionListener
{
	private SIET owner;

	ChooseLocationListener(SIET component)
	{
		this.owner = component;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		if (this.owner.locationChooser.showOpenDialog(this.owner) == JFileChooser.APPROVE_OPTION)
		{
			if (this.owner.locationChooser.getSelectedFile() != null)
				this.owner.locationField.setText(this.owner.locationChooser.getSelectedFile().getAbsolutePath());
			else
				this.owner.locationField.setText(null);

			this.owner.locationField.setToolTipText(this.owner.locationField.getText());
		}
	}
}
