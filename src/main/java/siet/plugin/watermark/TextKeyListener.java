/*
 * Reruns the watermark plugin after each key release; process then reads the text field and stores
 * its text in the state.
 */
package siet.plugin.watermark;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TextKeyListener extends KeyAdapter {
  
  
  private WatermarkPlugin plugin;
  
  
  TextKeyListener(WatermarkPlugin plugin) {
    super();
    
    this.plugin = plugin;
  }
  
  
  @Override
  public final void keyReleased(KeyEvent event) {
    
    // apply changes
    plugin.apply();
  }
}
