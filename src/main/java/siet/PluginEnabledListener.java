/*
 * Forwards a checkbox change to the plugin's setEnabled, which rebuilds the plugin panel and
 * reapplies its state.
 */
package siet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PluginEnabledListener implements ItemListener
{
	private SIETPlugin plugin;

	PluginEnabledListener(SIETPlugin plugin)
	{
		this.plugin = plugin;
	}

	@Override
	public final void itemStateChanged(ItemEvent event)
	{
		this.plugin.setEnabled(event.getStateChange() == ItemEvent.SELECTED);
	}
}
