/*
 * Re-applies the watermark on every item event, then enables shadowColorButton exactly when
 * shadowCheckBox is currently selected.
 */
package siet.plugin.watermark;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ToggleEnableListener implements ItemListener
{
	private WatermarkPlugin plugin;
	
	ToggleEnableListener(WatermarkPlugin plugin)
	{
		this.plugin = plugin;
	}
	
	public final void itemStateChanged(ItemEvent e) {
		plugin.apply();
		plugin.shadowColorButton.setEnabled(plugin.shadowCheckBox.isSelected());
	}
}
