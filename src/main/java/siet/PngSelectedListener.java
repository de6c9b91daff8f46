/*
 * When the PNG option becomes selected, disables the quality label and slider, since quality is
 * only passed when writing JPEG.
 */
package siet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PngSelectedListener implements ItemListener
{
	private SIET owner;

	PngSelectedListener(SIET component)
	{
		this.owner = component;
	}

	@Override
	public final void itemStateChanged(ItemEvent event)
	{
		if (event.getStateChange() == ItemEvent.SELECTED)
		{
			this.owner.qualityLabel.setEnabled(false);
			this.owner.qualitySlider.setEnabled(false);
		}
	}
}
