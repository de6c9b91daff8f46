/*
 * Draws a text watermark onto a copy of the image passed to process, and builds Swing controls for
 * its text, font, color, antialiasing, shadow, opacity, position and padding. createBody seeds
 * every control from the current WatermarkPluginState and registers listeners that react to edits.
 * Each process call first copies the control values back into the state. It then renders the text
 * to an image and, when there is a source image, places it in one of nine grid positions inset by
 * the padding. The rendered text image and its position are kept in fields, so paintOverlay can
 * later scroll the editor view to the watermark.
 */
package siet.plugin.watermark;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import siet.ImageEditor;
import siet.SIETPlugin;
import siet.SIETPluginState;

import unnamed.AutoCompleteComboBox;
import unnamed.ColorButton;
import net.miginfocom.swing.MigLayout;
import unnamed.ImageFactory;
import unnamed.ImageScrollPane;
import unnamed.IntegerField;
import unnamed.SliderSpinnerPanel;
import unnamed.TextFieldComboBox;

public class WatermarkPlugin extends SIETPlugin {
  
  
  /**
   * Fallback font: its size 18 is the value process passes to parseValue when reading the size
   * field, and createState makes it the state's initial font.
   */
  private static final Font defaultFont = new Font("Dialog", Font.PLAIN, 18);
  private static final Color defaultColor = Color.WHITE;
  private static final Color defaultShadowColor = Color.BLACK;
  
  
  private JLabel textLabel;
  private JTextField textField;
  private JLabel fontLabel;
  private JComboBox fontFamilyBox;
  /**
   * Package-private so listener classes in this package can reach these controls.
   */
  JComboBox fontSizeBox;
  IntegerField fontSizeField;
  private JCheckBox boldCheckBox;
  private JCheckBox italicCheckBox;
  private JLabel colorLabel;
  private ColorButton colorButton;
  private JCheckBox antialiasingCheckBox;
  JCheckBox shadowCheckBox;
  ColorButton shadowColorButton;
  private JLabel alphaLabel;
  private SliderSpinnerPanel alphaSlider;
  private JLabel positionLabel;
  private JRadioButton[][] positionButtons;
  private JLabel paddingHorizontalLabel;
  private IntegerField paddingHorizontalField;
  private JLabel paddingVerticalLabel;
  private IntegerField paddingVerticalField;
  
  // last rendered text image and its position on the processed image
  private BufferedImage textImage;
  /**
   * Set only when process runs with a non-null image; paintOverlay does nothing while textImage is
   * null.
   */
  private Point textPosition;
  
  
  /**
   * Instantiates a watermark plugin.
   */
  public WatermarkPlugin() {
    super();
  }
  
  /**
   * Instantiates a watermark plugin using a {@link JCheckBox} for a fast enable/disable of the
   * plugin.
   * 
   * @param showEnableDisableCheck
   */
  public WatermarkPlugin(boolean showEnableDisableCheck) {
    super(showEnableDisableCheck);
  }
  
  
  // --- impl methods ---
  
  @Override
  protected final JPanel createBody() {
    
    // components
    
    textLabel = new JLabel(resources.getString("textLabel.text"));
    
    // Seeded from the state; later edits reach the state only when process runs.
    textField = new JTextField(((WatermarkPluginState) state).getText());
    textField.addKeyListener(new TextKeyListener(this));
    
    fontLabel = new JLabel(resources.getString("fontLabel.text"));
    
    fontFamilyBox = new AutoCompleteComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment()
        .getAvailableFontFamilyNames());
    // Preselects the stored font's name in the family list.
    fontFamilyBox.setSelectedItem(((WatermarkPluginState) state).getFont().getName());
    fontFamilyBox.addItemListener(new FontFamilyItemListener(this));
    
    fontSizeField = new IntegerField();
    fontSizeField.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
    fontSizeField.setColumns(2);
    fontSizeField.setNumeric(true);
    fontSizeField.setCommitOnFocusLost(false);
    fontSizeField.setSelectAllOnFocus(true);
    fontSizeField.addKeyListener(new FontSizeKeyListener(this));
    
    // Preset sizes run from 8 to 72, and setEditable(true) lets values outside the list be typed.
    fontSizeBox = new TextFieldComboBox(fontSizeField, new Integer[] {8, 9, 10, 11, 12, 14, 16, 18, 20, 22, 24, 26, 28, 30, 32, 34, 36, 38, 40, 44, 48, 56, 64, 72});
    fontSizeBox.setEditable(true);
    fontSizeBox.setSelectedItem(((WatermarkPluginState) state).getFont().getSize());
    fontSizeBox.addItemListener(new FontSizeItemListener(this));
    
    boldCheckBox = new JCheckBox(resources.getString("fontStyleBoldCheckBox.text"));
    boldCheckBox.setSelected(((WatermarkPluginState) state).getFont().isBold());
    boldCheckBox.addItemListener(new BoldItemListener(this));
    
    italicCheckBox = new JCheckBox(resources.getString("fontStyleItalicCheckBox.text"));
    italicCheckBox.setSelected(((WatermarkPluginState) state).getFont().isItalic());
    italicCheckBox.addItemListener(new ItalicItemListener(this));
    
    colorLabel = new JLabel(resources.getString("colorLabel.text"));
    
    colorButton = new ColorButton(((WatermarkPluginState) state).getColor());
    colorButton.addSelectedColorListener(new ColorPropertyListener(this));
    
    antialiasingCheckBox = new JCheckBox(resources.getString("antialiasingCheckBox.text"));
    antialiasingCheckBox.setSelected(((WatermarkPluginState) state).isAntialiasing());
    antialiasingCheckBox.addItemListener(new AntialiasingItemListener(this));
    
    shadowCheckBox = new JCheckBox(resources.getString("shadowCheckBox.text"));
    shadowCheckBox.setSelected(((WatermarkPluginState) state).hasShadow());
    shadowCheckBox.addItemListener(new ToggleEnableListener(this));
    
    shadowColorButton = new ColorButton(((WatermarkPluginState) state).getShadowColor());
    // The shadow color button starts enabled only when the shadow box is checked.
    shadowColorButton.setEnabled(shadowCheckBox.isSelected());
    shadowColorButton.addSelectedColorListener(new ShadowColorPropertyListener(this));
    
    alphaLabel = new JLabel(resources.getString("alphaLabel.text"));
    
    // Opacity is a percentage from 0 to 100, which process divides by 100 to get the composite
    // alpha.
    alphaSlider = new SliderSpinnerPanel(0, 100, ((WatermarkPluginState) state).getAlpha());
    alphaSlider.setFormat("#'%'");
    alphaSlider.addValueListener(new AlphaChangeListener(this));
    
    positionLabel = new JLabel(resources.getString("positionLabel.text"));
    
    // position radio buttons (3x3 grid)
    //
    // 11_12_13
    // 21_22_23
    // 31_32_33
    ButtonGroup positionButtonsGroup = new ButtonGroup();
    // Row i and column j map to position code (i + 1) * 10 + (j + 1), following the grid shown
    // above. The selection below inverts this: code 23 gives row 23 / 10 - 1 = 1 and column 23 -
    // 20 - 1 = 2. The ButtonGroup keeps at most one button selected.
    positionButtons = new JRadioButton[3][3];
    for (int i = 0; i < positionButtons.length; i++) {
      for (int j = 0; j < positionButtons[i].length; j++) {
        positionButtons[i][j] = new JRadioButton();
        positionButtonsGroup.add(positionButtons[i][j]);
      }
    }
    
    // select one radio button
    positionButtons[((WatermarkPluginState) state).getPosition() / 10 - 1][((WatermarkPluginState) state)
        .getPosition()
        - ((WatermarkPluginState) state).getPosition() / 10 * 10 - 1].setSelected(true);
    
    // Listeners are registered only after the initial selection, so that setSelected call reaches
    // no PositionItemListener.
    for (int i = 0; i < positionButtons.length; i++) {
      for (int j = 0; j < positionButtons[i].length; j++) {
        positionButtons[i][j].addItemListener(new PositionItemListener(this));
      }
    }
    
    paddingHorizontalLabel = new JLabel(resources.getString("paddingHorizontalLabel.text"));
    
    paddingHorizontalField = new IntegerField();
    paddingHorizontalField.setNumeric(true);
    paddingHorizontalField.setSelectAllOnFocus(true);
    paddingHorizontalField.setColumns(4);
    paddingHorizontalField.setValue(((WatermarkPluginState) state).getPaddingHorizontal());
    paddingHorizontalField.addKeyListener(new PaddingHorizontalKeyListener(this));
    
    paddingVerticalLabel = new JLabel(resources.getString("paddingVerticalLabel.text"));
    
    paddingVerticalField = new IntegerField();
    // Like the horizontal field, this one takes digits only.
    paddingVerticalField.setNumeric(true);
    paddingVerticalField.setSelectAllOnFocus(true);
    paddingVerticalField.setColumns(4);
    paddingVerticalField.setValue(((WatermarkPluginState) state).getPaddingVertical());
    paddingVerticalField.addKeyListener(new PaddingVerticalKeyListener(this));
    
    // using $panels with no borders, and setup insets 0 to avoid most space allocation
    
    // $stylePanel
    JPanel stylePanel = new JPanel(new MigLayout("insets 0"));
    stylePanel.add(boldCheckBox);
    stylePanel.add(italicCheckBox);
    
    // $fontPanel
    JPanel fontPanel = new JPanel(new MigLayout("insets 0", "[]3*rel[][]"));
    fontPanel.add(fontLabel);
    fontPanel.add(fontFamilyBox);
    fontPanel.add(fontSizeBox, "wrap");
    fontPanel.add(new JLabel()); // empty label so that style panel is on the second column
    fontPanel.add(stylePanel);
    
    // $colorPanel
    JPanel colorPanel = new JPanel(new MigLayout("insets 0", "[]3*rel[]"));
    colorPanel.add(colorLabel);
    colorPanel.add(colorButton);
    
    // $antialisingPanel
    JPanel antialisingPanel = new JPanel(new MigLayout("insets 0"));
    antialisingPanel.add(antialiasingCheckBox);
    
    // $shadowPanel
    JPanel shadowPanel = new JPanel(new MigLayout("insets 0", "[]3*rel[]"));
    shadowPanel.add(shadowCheckBox);
    shadowPanel.add(shadowColorButton);
    
    // $textPanel
    JPanel textPanel = new JPanel(new MigLayout("fill, insets 0, wrap 2", "[]3*rel[fill, grow]"));
    textPanel.add(textLabel);
    textPanel.add(textField);
    textPanel.add(new JLabel()); // empty label so that text field and others are on the
                                 // second column
    textPanel.add(fontPanel);
    textPanel.add(new JLabel()); // empty label so that text field and others are on the
                                 // second column
    textPanel.add(colorPanel);
    textPanel.add(new JLabel()); // empty label so that text field and others are on the
                                 // second column
    textPanel.add(antialisingPanel);
    textPanel.add(new JLabel()); // empty label so that text field and others are on the
                                 // second column
    textPanel.add(shadowPanel);
    
    // $alphaPanel
    JPanel alphaPanel = new JPanel(new MigLayout("insets 0", "[]3*rel[]"));
    alphaPanel.add(alphaLabel);
    alphaPanel.add(alphaSlider);
    
    // $positionButtonsPanel
    JPanel positionButtonsPanel = new JPanel(new GridLayout(positionButtons.length,
        positionButtons[0].length));
    // Fills the GridLayout row by row, matching the i/j order used for position codes.
    for (int i = 0; i < positionButtons.length; i++) {
      for (int j = 0; j < positionButtons[i].length; j++) {
        positionButtonsPanel.add(positionButtons[i][j]);
        positionButtons[i][j].setHorizontalAlignment(JRadioButton.CENTER);
      }
    }
    
    // $positionPaddingPanel
    JPanel positionPaddingPanel = new JPanel(new MigLayout("insets 0, wrap 3", "[]3*rel[][]"));
    positionPaddingPanel.add(paddingHorizontalLabel);
    positionPaddingPanel.add(paddingHorizontalField);
    positionPaddingPanel.add(new JLabel("px"));
    positionPaddingPanel.add(paddingVerticalLabel);
    positionPaddingPanel.add(paddingVerticalField);
    positionPaddingPanel.add(new JLabel("px"));
    
    // $positionPanel
    JPanel positionPanel = new JPanel(new MigLayout("insets 0", "[]3*rel[]6*rel[]", "[fill][top]"));
    // The label spans the first row; the button grid and the padding fields sit in the second and
    // third columns of the next row.
    positionPanel.add(positionLabel, "spanx");
    positionPanel.add(new JLabel()); // empty label so that the button grid is on the second column
    positionPanel.add(positionButtonsPanel);
    positionPanel.add(positionPaddingPanel);
    
    // body panel
    JPanel bodyPanel = new JPanel(new MigLayout("fill, insets 0, wrap 1", "[fill, grow]"));
    bodyPanel.add(textPanel);
    bodyPanel.add(alphaPanel);
    bodyPanel.add(positionPanel);
    return bodyPanel;
  }
  
  /**
   * There are no per-image display fields to update, unlike in the resize plugin.
   */
  @Override
  protected final void setImage(BufferedImage image) {
    
    // nothing to do
  }
  
  /**
   * Copies every control value into the state before rendering, so the state matches the controls
   * as they were at the last process call.
   */
  @Override
  protected final BufferedImage process(BufferedImage image) {
    
    String text;
    // An empty or null field falls back to the same default text that createState uses, and that
    // default is also written to the state.
    if ((text = textField.getText()) == null || text.length() == 0) {
      text = "Copyright \u00a9 Jane Doe ( http://janedoe.example )";
    }
    ((WatermarkPluginState) state).setText(text);
    
    // Bold replaces PLAIN (0) and italic is ORed in, so both boxes give BOLD | ITALIC and neither
    // gives PLAIN.
    int fontStyle = Font.PLAIN;
    if (boldCheckBox.isSelected()) {
      fontStyle = Font.BOLD;
    }
    if (italicCheckBox.isSelected()) {
      fontStyle |= Font.ITALIC;
    }
    ((WatermarkPluginState) state).setFont(new Font((String) fontFamilyBox.getSelectedItem(), fontStyle, fontSizeField
        .parseValue(defaultFont.getSize())));
    
    ((WatermarkPluginState) state).setColor(colorButton.getSelectedColor());
    
    ((WatermarkPluginState) state).setAntialiasing(antialiasingCheckBox.isSelected());
    
    ((WatermarkPluginState) state).setShadow(shadowCheckBox.isSelected());
    ((WatermarkPluginState) state).setShadowColor(shadowColorButton.getSelectedColor());
    
    ((WatermarkPluginState) state).setAlpha(alphaSlider.getValue());
    
    // position
    for (int i = 0; i < positionButtons.length; i++) {
      for (int j = 0; j < positionButtons[i].length; j++) {
        // If no button is selected, the previous position stays in the state.
        if (positionButtons[i][j].isSelected()) {
          ((WatermarkPluginState) state).setPosition((i + 1) * 10 + (j + 1));
        }
      }
    }
    
    ((WatermarkPluginState) state).setPaddingHorizontal(paddingHorizontalField.parseValue(10));
    ((WatermarkPluginState) state).setPaddingVertical(paddingVerticalField.parseValue(10));
    
    // ----- process -----
    
    BufferedImage outputImage;
    
    // Without a source image only the text, with its optional shadow, is returned, and textImage
    // and textPosition keep their previous values.
    if (image == null) { // ----------------------------------- ignore settings and render text
                         // only
      
      // create text image
      outputImage = ImageFactory.renderText(((WatermarkPluginState) state).getText(),
          ((WatermarkPluginState) state).getFont(),
          ((WatermarkPluginState) state).getColor(),
          ((WatermarkPluginState) state).isAntialiasing());
      
      // add shadow
      if (((WatermarkPluginState) state).hasShadow()) {
        // Uses the same shadow parameters as the image branch below.
        outputImage = ImageFactory.addShadow(outputImage, 30, 1, 1, 0.5f, ((WatermarkPluginState) state)
            .getShadowColor());
      }
      
    } else { // --------------------------------------------------------- use the settings
      
      // create text image
      textImage = ImageFactory.renderText(((WatermarkPluginState) state).getText(),
          ((WatermarkPluginState) state).getFont(),
          ((WatermarkPluginState) state).getColor(),
          ((WatermarkPluginState) state).isAntialiasing());
      
      // determine the position of the text image
      int position = ((WatermarkPluginState) state).getPosition();
      int paddingHorizontal = ((WatermarkPluginState) state).getPaddingHorizontal();
      int paddingVertical = ((WatermarkPluginState) state).getPaddingVertical();
      
      Point point = new Point();
      // Left and top codes use the padding, right and bottom codes subtract text size and padding,
      // and centered axes ignore the padding. For an image 1000 wide, text 200 wide and padding
      // 10, code 13 gives x = 1000 - 200 - 10 = 790, while code 12 gives x = (1000 - 200) / 2 =
      // 400. Text wider than the image gives negative coordinates, for example (100 - 200) / 2 =
      // -50.
      switch (position) {
        case 11:
          point.x = paddingHorizontal;
          point.y = paddingVertical;
          break;
        case 12:
          point.x = (image.getWidth() - textImage.getWidth()) / 2;
          point.y = paddingVertical;
          break;
        case 13:
          point.x = image.getWidth() - textImage.getWidth() - paddingHorizontal;
          point.y = paddingVertical;
          break;
        case 21:
          point.x = paddingHorizontal;
          point.y = (image.getHeight() - textImage.getHeight()) / 2;
          break;
        case 22:
          point.x = (image.getWidth() - textImage.getWidth()) / 2;
          point.y = (image.getHeight() - textImage.getHeight()) / 2;
          break;
        case 23:
          point.x = image.getWidth() - textImage.getWidth() - paddingHorizontal;
          point.y = (image.getHeight() - textImage.getHeight()) / 2;
          break;
        case 31:
          point.x = paddingHorizontal;
          point.y = image.getHeight() - textImage.getHeight() - paddingVertical;
          break;
        case 32:
          point.x = (image.getWidth() - textImage.getWidth()) / 2;
          point.y = image.getHeight() - textImage.getHeight() - paddingVertical;
          break;
        // Covers code 33 and any other value.
        default: // bottom right
          point.x = image.getWidth() - textImage.getWidth() - paddingHorizontal;
          point.y = image.getHeight() - textImage.getHeight() - paddingVertical;
          break;
      }
      // Kept for paintOverlay, which scrolls the view to this spot.
      textPosition = point;
      
      // now the text position is known, draw the text image over a copy of the image
      
      outputImage = ImageFactory.copyImage(image);
      
      // The shadow is added to this local reference; the textImage field stays the image
      // renderText returned, whose size paintOverlay uses.
      BufferedImage watermarkImage = textImage;
      int alpha = ((WatermarkPluginState) state).getAlpha();
      Color shadowColor = ((WatermarkPluginState) state).hasShadow() ? ((WatermarkPluginState) state)
          .getShadowColor() : null;
      
      // add shadow
      if (shadowColor != null) {
        watermarkImage = ImageFactory.addShadow(watermarkImage, 30, 1, 1, 0.5f, shadowColor);
      }
      
      Graphics2D graphics = outputImage.createGraphics();
      // At 100 the default source-over drawing is already opaque; otherwise an alpha of 40, for
      // example, draws with opacity 0.4f.
      if (alpha != 100) {
        graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha / 100.0f));
      }
      graphics.drawImage(watermarkImage, textPosition.x, textPosition.y, null);
      graphics.dispose();
    }
    
    return outputImage;
  }
  
  /**
   * When the editor is not fitting the image to the window, scrolls the canvas so the last
   * watermark sits in the middle of the visible area.
   */
  @Override
  protected final void paintOverlay(ImageEditor editor,
      JComponent canvas,
      ImageScrollPane scrollPane,
      BufferedImage image) {
    
    // Nothing to scroll to until process has rendered onto an image.
    if (textImage == null)
      return;
    
    if (!editor.isFitToWindow()) {
      
      // Zoom is a percentage, so 150 becomes 1.5.
      double zoom = editor.getZoomPercent() / 100.0d;
      
      // visibleRect supplies the viewport size; the image origin below is taken as centered in the
      // canvas, at half the leftover width and height.
      Rectangle visibleRect = scrollPane.getVisibleRect();
      
      // get the upper left point on canvas
      int imageLocationX = (canvas.getWidth() - image.getWidth()) / 2;
      int imageLocationY = (canvas.getHeight() - image.getHeight()) / 2;
      
      // get the upper left point of the text relative to the canvas
      int textLocationX = (int) (imageLocationX + textPosition.x * zoom);
      // Text offsets in image pixels are scaled by zoom; a textPosition.x of 790 at 150% adds 1185
      // px.
      int textLocationY = (int) (imageLocationY + textPosition.y * zoom);
      
      // scroll to that position minus half of the difference between the size
      // of the text and of the visible area of the scroll
      
      textLocationX -= (visibleRect.width - textImage.getWidth() * zoom) / 2d;
      // Subtracting half the gap between the visible size and the zoomed text size centers the
      // text. With a visible width of 400 and text width 100 at zoom 2, the view moves left by
      // (400 - 200) / 2 = 100. The compound assignment truncates the double back to int.
      textLocationY -= (visibleRect.height - textImage.getHeight() * zoom) / 2d;
      
      visibleRect.x = textLocationX;
      visibleRect.y = textLocationY;
      // JComponent forwards the request up to the enclosing scroll pane, which brings this
      // rectangle into view.
      canvas.scrollRectToVisible(visibleRect);
    }
  }
  
  // --- state management ---
  
  @Override
  protected final SIETPluginState createState() {
    
    // create the state
    WatermarkPluginState wms = new WatermarkPluginState();
    
    // set default text, font and color
    wms.setText("Copyright \u00a9 Jane Doe ( http://janedoe.example )");
    // The default state uses the same fallback text as process, the 18 pt plain Dialog font, white
    // text with a black shadow, antialiasing on, and full opacity.
    wms.setFont(defaultFont);
    wms.setColor(defaultColor);
    
    // set other settings with default values
    wms.setAntialiasing(true);
    wms.setShadow(true);
    wms.setShadowColor(defaultShadowColor);
    wms.setAlpha(100);
    // Position 11 is the top-left cell, and both paddings start at 10 px.
    wms.setPosition(11);
    wms.setPaddingHorizontal(10);
    wms.setPaddingVertical(10);
    
    return wms;
  }
}
