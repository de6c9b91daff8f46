/*
 * Holds the watermark plugin's settings as plain fields with getters and setters, and no setter
 * checks its value. Java serialization writes these fields together with the inherited enabled
 * flag, and Font and Color are themselves serializable.
 */
package siet.plugin.watermark;

import java.awt.Color;
import java.awt.Font;

import siet.SIETPluginState;

/**
 * Persistable settings of the watermark plugin: text, font, colors, shadow, opacity, position and
 * padding.
 */
public class WatermarkPluginState extends SIETPluginState {
  
  /**
   * Changing this makes state files written under the old value fail to deserialize, so the saved
   * settings would be lost.
   */
  private static final long serialVersionUID = 1L;
  
  
  private String text;
  private Font font;
  private Color color;
  private boolean antialiasing;
  private boolean shadow;
  /**
   * Like color and font, this is stored as given, and null is kept.
   */
  private Color shadowColor;
  private int alpha;
  /**
   * Row * 10 + column of the 3x3 grid, 11 (top left) to 33 (bottom right).
   */
  private int position;
  /**
   * Both paddings are stored unchecked, so a negative value is kept as it is.
   */
  private int paddingHorizontal;
  private int paddingVertical;
  
  
  public String getText() {
    return text;
  }
  
  public void setText(String text) {
    this.text = text;
  }
  
  public Font getFont() {
    return font;
  }
  
  public void setFont(Font font) {
    this.font = font;
  }
  
  public Color getColor() {
    return color;
  }
  
  public void setColor(Color color) {
    this.color = color;
  }
  
  public boolean isAntialiasing() {
    return antialiasing;
  }
  
  public void setAntialiasing(boolean antialiasing) {
    this.antialiasing = antialiasing;
  }
  
  public boolean hasShadow() {
    return shadow;
  }
  
  public void setShadow(boolean shadow) {
    this.shadow = shadow;
  }
  
  public Color getShadowColor() {
    return shadowColor;
  }
  
  public void setShadowColor(Color shadowColor) {
    this.shadowColor = shadowColor;
  }
  
  public int getAlpha() {
    return alpha;
  }
  
  public void setAlpha(int alpha) {
    this.alpha = alpha;
  }
  
  public int getPosition() {
    return position;
  }
  
  public void setPosition(int position) {
    this.position = position;
  }
  
  public int getPaddingHorizontal() {
    return paddingHorizontal;
  }
  
  public void setPaddingHorizontal(int paddingHorizontal) {
    this.paddingHorizontal = paddingHorizontal;
  }
  
  public int getPaddingVertical() {
    return paddingVertical;
  }
  
  public void setPaddingVertical(int paddingVertical) {
    this.paddingVertical = paddingVertical;
  }
}
