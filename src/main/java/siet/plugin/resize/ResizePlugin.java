/*
 * Resizes the image passed to process to the width and height typed by the user, optionally
 * cropping, and shows the original dimensions in read-only fields. createBody builds the fields
 * from the current ResizePluginState, and three listeners write edits back into that state and
 * call apply. process reads the fields directly rather than the state. It keeps results in an
 * ImageCache keyed by source image, size and crop flag, so repeated previews skip the resize.
 */
package siet.plugin.resize;

import java.awt.image.BufferedImage;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import siet.SIETPlugin;
import siet.SIETPluginState;

import net.miginfocom.swing.MigLayout;
import unnamed.ImageCache;
import unnamed.ImageFactory;
import unnamed.IntegerField;

public class ResizePlugin extends SIETPlugin {
  
  
  /**
   * One cache per plugin instance, with entries looked up by the source image together with width,
   * height and crop.
   */
  private final ImageCache cache = new ImageCache();
  
  
  private IntegerField originalWidthField;
  private IntegerField originalHeightField;
  
  /**
   * Package-private so the key and item listeners in this package can read them.
   */
  IntegerField newWidthField;
  IntegerField newHeightField;
  
  JCheckBox cropCheckBox;
  
  
  /**
   * Instantiates a resize plugin.
   */
  public ResizePlugin() {
    super();
  }
  
  /**
   * Instantiates a resize plugin using a {@link JCheckBox} for a fast enable/disable of the
   * plugin.
   * 
   * @param showEnableDisableCheck
   */
  public ResizePlugin(boolean showEnableDisableCheck) {
    super(showEnableDisableCheck);
  }
  
  
  @Override
  protected final JPanel createBody() {
    
    originalWidthField = new IntegerField();
    originalWidthField.setNumeric(true);
    originalWidthField.setSelectAllOnFocus(true);
    originalWidthField.setColumns(4);
    // The original-size fields only display the values set in setImage, and the user cannot edit
    // them.
    originalWidthField.setEditable(false);
    
    originalHeightField = new IntegerField();
    originalHeightField.setNumeric(true);
    originalHeightField.setSelectAllOnFocus(true);
    originalHeightField.setColumns(4);
    originalHeightField.setEditable(false);
    
    newWidthField = new IntegerField();
    newWidthField.setNumeric(true);
    newWidthField.setSelectAllOnFocus(true);
    newWidthField.setColumns(4);
    newWidthField.setValue(((ResizePluginState) state).getNewSizeWidth());
    newWidthField.addKeyListener(new NewWidthKeyListener(this));
    
    newHeightField = new IntegerField();
    newHeightField.setNumeric(true);
    newHeightField.setSelectAllOnFocus(true);
    newHeightField.setColumns(4);
    newHeightField.setValue(((ResizePluginState) state).getNewSizeHeight());
    newHeightField.addKeyListener(new NewHeightKeyListener(this));
    
    cropCheckBox = new JCheckBox(resources.getString("cropCheckBox.text"));
    cropCheckBox.setSelected(((ResizePluginState) state).isCrop());
    cropCheckBox.addItemListener(new CropItemListener(this));
    
    // --- body panel ---
    
    JPanel bodyPanel = new JPanel(new MigLayout("fill, insets 0, wrap 5", "[]3*rel[][][][]push"));
    
    bodyPanel.add(new JLabel(resources.getString("originalSizeLabel.text")));
    bodyPanel.add(originalWidthField);
    bodyPanel.add(new JLabel("x"));
    bodyPanel.add(originalHeightField);
    bodyPanel.add(new JLabel("px"));
    
    bodyPanel.add(new JLabel(resources.getString("newSizeLabel.text")));
    bodyPanel.add(newWidthField);
    bodyPanel.add(new JLabel("x"));
    bodyPanel.add(newHeightField);
    bodyPanel.add(new JLabel("px"));
    
    bodyPanel.add(new JLabel()); // empty label so that the check box will be on column 2
    bodyPanel.add(cropCheckBox, "spanx");
    
    return bodyPanel;
  }
  
  @Override
  protected final void setImage(BufferedImage image) {
    
    // With no image, both original-size fields are cleared instead of showing stale dimensions.
    if (image == null) {
      
      originalWidthField.setText(null);
      originalHeightField.setText(null);
      
    } else {
      
      originalWidthField.setValue(image.getWidth());
      originalHeightField.setValue(image.getHeight());
    }
  }
  
  @Override
  protected final BufferedImage process(BufferedImage image) {
    
    // no image, nothing to resize
    if (image == null) {
      
      return null;
    }
    
    // get the new width and height
    int width = newWidthField.parseValue(image.getWidth());
    // Here the image's own size is the parseValue argument, whereas the listeners pass 10.
    int height = newHeightField.parseValue(image.getHeight());
    
    // get crop
    boolean crop = cropCheckBox.isSelected();
    
    // for a faster preview will use a cached image, if any
    BufferedImage processedImage;
    // A hit returns the stored image without resizing. A miss resizes once and stores the result,
    // so going back to an earlier width, height and crop is quick.
    if ((processedImage = cache.get(image, width, height, crop)) == null) {
      
      processedImage = ImageFactory.resizeImage(image, width, height, crop);
      
      cache.put(processedImage, image, width, height, crop);
    }
    
    return processedImage;
  }
  
  @Override
  protected final SIETPluginState createState() {
    
    // Defaults to an 800 x 600 target size with cropping off.
    return new ResizePluginState(800, 600, false);
  }
}
