/*
 * Advances the list selection to the next image and scrolls it into view; the selection listener
 * then loads it.
 */
package siet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextImageListener implements ActionListener
{
	private SIET owner;

	NextImageListener(SIET component)
	{
		this.owner = component;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		if (this.owner.imageList.getModel().getSize() > 0)
		{
			int index = this.owner.imageList.getSelectedIndex();

			// From the last item it wraps to 0; with nothing selected, -1 becomes 0.
			if (index == this.owner.imageList.getModel().getSize()-1)
				index = 0;
			else
				index++;

			this.owner.imageList.setSelectedIndex(index);
			this.owner.imageList.ensureIndexIsVisible(index);
		}
	}
}
