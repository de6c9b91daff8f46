/*
 * Removes the selected files from the list, then selects the first remaining one so the preview
 * shows it.
 */
package siet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveImagesListener implements ActionListener
{
	private SIET owner;

	RemoveImagesListener(SIET component)
	{
		this.owner = component;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		int[] selectedIndices = this.owner.imageList.getSelectedIndices();

		// Removes from the highest index down so lower indices stay valid, e.g. selection {1, 3}
		// removes 3, then 1.
		for (int i = selectedIndices.length-1; i >= 0; i--)
			this.owner.imageListModel.removeElementAt(selectedIndices[i]);

		if (this.owner.imageListModel.getSize() > 0)
			this.owner.imageList.setSelectedIndex(0);
	}
}
