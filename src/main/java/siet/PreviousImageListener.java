package siet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviousImageListener implements ActionListener
{
	private SIET owner;

	PreviousImageListener(SIET component)
	{
		this.owner = component;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		if (this.owner.imageList.getModel().getSize() > 0)
		{
			int index = this.owner.imageList.getSelectedIndex();

			// When nothing is selected the index is -1. Like index 0, it wraps around to the last
			// item.
			if (index <= 0)
				index = this.owner.imageList.getModel().getSize()-1;
			else
				index--;

			this.owner.imageList.setSelectedIndex(index);
			this.owner.imageList.ensureIndexIsVisible(index);
		}
	}
}
