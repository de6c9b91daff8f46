/*
 * Copies the crop check box's selection into the shared ResizePluginState, then reruns the plugin
 * so the preview reflects the new crop setting.
 */
package siet.plugin.resize;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CropItemListener implements ItemListener {
  
  
  private ResizePlugin plugin;
  
  
  CropItemListener(ResizePlugin plugin) {
    
    this.plugin = plugin;
  }
  
  
  @Override
  public final void itemStateChanged(ItemEvent event) {
    
    // sync state
    ((ResizePluginState) plugin.state).setCrop(plugin.cropCheckBox.isSelected());
    
    // apply changes
    plugin.apply();
  }
}
