/*
 * When the JPEG option becomes selected, enables the quality label and slider; deselection events
 * are ignored, since the PNG listener handles the other case.
 */
package siet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JpegSelectedListener implements ItemListener
{
	private SIET owner;

	JpegSelectedListener(SIET component)
	{
		this.owner = component;
	}

	@Override
	public final void itemStateChanged(ItemEvent event)
	{
		if (event.getStateChange() == ItemEvent.SELECTED)
		{
			this.owner.qualityLabel.setEnabled(true);
			this.owner.qualitySlider.setEnabled(true);
		}
	}
}
