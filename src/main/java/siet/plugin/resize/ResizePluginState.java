/*
 * Plain holder for the resize plugin's target width, height and crop flag, read by createBody to
 * seed the controls and written by the plugin's listeners.
 */
package siet.plugin.resize;

import siet.SIETPluginState;

public class ResizePluginState extends SIETPluginState {
  
  private static final long serialVersionUID = 1L;
  
  
  private int newSizeWidth;
  private int newSizeHeight;
  private boolean crop;
  
  
  /**
   * Leaves width and height at 0 and crop at false.
   */
  public ResizePluginState() {
    super();
  }
  
  public ResizePluginState(int newSizeWidth, int newSizeHeight, boolean crop) {
    super();
    
    this.newSizeWidth = newSizeWidth;
    this.newSizeHeight = newSizeHeight;
    this.crop = crop;
  }
  
  
  public int getNewSizeWidth() {
    return newSizeWidth;
  }
  
  public void setNewSizeWidth(int newSizeWidth) {
    this.newSizeWidth = newSizeWidth;
  }
  
  public int getNewSizeHeight() {
    return newSizeHeight;
  }
  
  public void setNewSizeHeight(int newSizeHeight) {
    this.newSizeHeight = newSizeHeight;
  }
  
  public boolean isCrop() {
    return crop;
  }
  
  public void setCrop(boolean crop) {
    this.crop = crop;
  }
}
