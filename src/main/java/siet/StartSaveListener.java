/*
 * Starts saving the listed images once a save location exists; without one, it explains this and
 * opens the location chooser instead.
 */
package siet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class StartSaveListener implements ActionListener
{
	private SIET owner;

	StartSaveListener(SIET component)
	{
		this.owner = component;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		if (this.owner.locationChooser.getSelectedFile() == null)
		{
			JOptionPane.showMessageDialog(this.owner,
					this.owner.resources.getString("locationMissing.message"),
					this.owner.resources.getString("locationMissing.title"),
					JOptionPane.INFORMATION_MESSAGE);

			// Opens the location chooser, but does not start saving afterwards; the user presses
			// start again.
			this.owner.locationButton.doClick();
		}
		else
			new SaveImagesWorker(this.owner,
					this.owner,
					this.owner.resources.getIcon("SaveImagesWorkerIcon.png"),
					this.owner.resources.getString("saveImagesWorker.title"),
					this.owner.resources.getString("saveImagesWorkerCancelButton.text"));
	}
}
