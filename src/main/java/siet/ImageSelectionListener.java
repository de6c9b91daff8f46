/*
 * Shows the selected list file in the preview once a selection change settles; a cleared selection
 * passes null, which empties the preview.
 */
package siet;

import java.io.File;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ImageSelectionListener implements ListSelectionListener
{
	private SIET owner;

	ImageSelectionListener(SIET component)
	{
		this.owner = component;
	}

	@Override
	public final void valueChanged(ListSelectionEvent event)
	{
		// Events fired while the selection is still adjusting are skipped, so each file is read
		// only once.
		if (!event.getValueIsAdjusting())
		{
			File file = (File)this.owner.imageList.getSelectedValue();

			this.owner.showImage(file);
		}
	}
}
