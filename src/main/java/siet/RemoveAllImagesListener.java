/*
 * Empties the image list model, dropping every queued file at once.
 */
package siet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveAllImagesListener implements ActionListener
{
	private SIET owner;

	RemoveAllImagesListener(SIET component)
	{
		this.owner = component;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		this.owner.imageListModel.removeAllElements();
	}
}
