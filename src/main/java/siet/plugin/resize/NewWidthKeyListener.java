/*
 * Does the same as the height listener but for the width: each key release stores the parsed width
 * in ResizePluginState and reruns the plugin.
 */
package siet.plugin.resize;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class NewWidthKeyListener extends KeyAdapter {
  
  
  private ResizePlugin plugin;
  
  
  NewWidthKeyListener(ResizePlugin plugin) {
    super();
    
    this.plugin = plugin;
  }
  
  
  @Override
  public final void keyReleased(KeyEvent event) {
    
    // sync state
    ((ResizePluginState) plugin.state).setNewSizeWidth(plugin.newWidthField.parseValue(10));
    
    // apply changes
    plugin.apply();
  }
}
