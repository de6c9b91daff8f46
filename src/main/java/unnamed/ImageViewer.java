/*
 * A Swing panel that shows one image in a scroll pane above a toolbar with optional previous/next
 * buttons and fit, actual-size and zoom controls. The buttons, slider and mouse wheel call
 * setZoom, zoomIn, zoomOut or fitImage. setImage and fitImage go through startRendering, whose
 * background RenderTask copies image into sourceImage and then calls updateView. updateView uses
 * zoomPercent and fitToWindow to pick or scale the displayed image through the shared cache and to
 * resize the canvas that paints scaledImage.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;

public class ImageViewer extends JPanel {
  /**
   * Static, so every viewer instance reuses scaled results for the same source image and size or
   * percent.
   */
  private static final ImageCache cache = new ImageCache();
  BufferedImage image;
  /**
   * The image actually scaled and shown; RenderTask replaces it with a copy of image before each
   * pass.
   */
  BufferedImage sourceImage;
  private JComponent imageView;
  private ImageScrollPane scrollPane;
  BufferedImage scaledImage;
  private JButton previousButton;
  private JButton nextButton;
  /**
   * When true, updateView scales to the scroll pane's size and derives zoomPercent from the
   * result, instead of scaling by zoomPercent.
   */
  private boolean fitToWindow = true;
  private JButton fitButton;
  private JButton actualSizeButton;
  private int zoomPercent = 100;
  JSlider zoomSlider;
  private ChangeListener sliderListener;
  private JButton zoomOutButton;
  private JButton zoomInButton;
  private JLabel zoomLabel;
  Thread renderThread = null;
  final Object lock = new Object();
  /**
   * Set false to request a render pass; RenderTask sets it true before each pass, so a request
   * that arrives during a pass causes one more pass.
   */
  boolean stopped;

  public ImageViewer(Icon previousIcon, Icon nextIcon, Icon fitIcon,
      Icon actualSizeIcon, Icon zoomInIcon, Icon zoomOutIcon) {
    imageView = new ImageCanvas(this);
    scrollPane = new ImageScrollPane(imageView);
    scrollPane.setBorder(BorderFactory.createEmptyBorder());
    scrollPane.setViewportBorder(BorderFactory.createEmptyBorder());
    scrollPane.getViewport().addMouseWheelListener(new WheelZoomListener(this));

    if (previousIcon != null) {
      previousButton = new JButton(previousIcon);
      previousButton.setMargin(new Insets(4, 4, 3, 3));
      previousButton.setFocusable(false);
    }

    if (nextIcon != null) {
      nextButton = new JButton(nextIcon);
      nextButton.setMargin(new Insets(4, 4, 3, 3));
      nextButton.setFocusable(false);
    }

    fitButton = new JButton(fitIcon);
    fitButton.setMargin(new Insets(4, 4, 3, 3));
    fitButton.setFocusable(false);
    fitButton.addActionListener(new FitActionListener(this));

    actualSizeButton = new JButton(actualSizeIcon);
    actualSizeButton.setMargin(new Insets(4, 4, 3, 3));
    actualSizeButton.setFocusable(false);
    actualSizeButton.addActionListener(new ActualSizeListener(this));

    // Slider positions 1 to 20 stand for 10% to 200% in steps of ten, since SliderChangeListener
    // multiplies the position by ten.
    zoomSlider = new JSlider(JSlider.HORIZONTAL, 1, 20, 10);
    zoomSlider.setFocusable(false);
    zoomSlider.setSnapToTicks(true);
    zoomSlider.setMinorTickSpacing(1);
    zoomSlider.setPaintTicks(false);
    zoomSlider.setPreferredSize(new Dimension(190, zoomSlider
        .getPreferredSize().height));
    zoomSlider.addChangeListener(sliderListener = new SliderChangeListener(this));

    zoomOutButton = new JButton(zoomOutIcon);
    zoomOutButton.setMargin(new Insets(4, 4, 3, 3));
    zoomOutButton.setFocusable(false);
    zoomOutButton.addActionListener(new ZoomOutListener(this));

    zoomInButton = new JButton(zoomInIcon);
    zoomInButton.setMargin(new Insets(4, 4, 3, 3));
    zoomInButton.setFocusable(false);
    zoomInButton.addActionListener(new ZoomInListener(this));

    zoomLabel = new JLabel();
    // Fixes the label's size from a wide sample text and then clears it, so later percentages
    // don't shift the toolbar layout.
    zoomLabel.setText("666%");
    zoomLabel.setPreferredSize(zoomLabel.getPreferredSize());
    zoomLabel.setText("");

    setOpaque(false);
    scrollPane.setOpaque(false);
    scrollPane.getViewport().setOpaque(false);

    JToolBar toolBar = new JToolBar();
    toolBar.setFloatable(false);
    if (previousIcon != null)
      toolBar.add(previousButton);
    if (nextIcon != null)
      toolBar.add(nextButton);
    // The spacer and separator after previous/next are added only when at least one of those
    // buttons was created.
    if (previousIcon != null || nextIcon != null) {
      toolBar.add(new JLabel(" "));
      toolBar.add(new JSeparator(SwingConstants.VERTICAL));
      toolBar.add(new JLabel(" "));
    }
    toolBar.add(fitButton);
    toolBar.add(actualSizeButton);
    toolBar.add(new JLabel(" "));
    toolBar.add(new JSeparator(SwingConstants.VERTICAL));
    toolBar.add(new JLabel(" "));
    toolBar.add(zoomOutButton);
    toolBar.add(zoomSlider);
    toolBar.add(zoomInButton);
    toolBar.add(new JLabel(" "));
    toolBar.add(zoomLabel);

    JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    panel.add(toolBar);

    setLayout(new BorderLayout(5, 5));
    add(scrollPane, BorderLayout.CENTER);
    add(panel, BorderLayout.SOUTH);

    addComponentListener(new ResizeListener(this));
  }

  public final void setImage(final BufferedImage newImage) {
    image = newImage;
    sourceImage = newImage;
    startRendering();
  }

  public final void fitImage() {
    fitToWindow = true;
    startRendering();
  }

  public final boolean isFitToWindow() {
    return fitToWindow;
  }

  public final void zoomOut() {
    // Drops to the next lower multiple of ten: 100 gives 90, 95 gives 90, and 10 gives 0, which
    // setZoom ignores.
    setZoom(((zoomPercent - 1) / 10) * 10);
  }

  public final void zoomIn() {
    // Rises to the next higher multiple of ten: 100 gives 110, 95 gives 100; from 200 the result
    // 210 is ignored by setZoom.
    setZoom(((zoomPercent + 10) / 10) * 10);
  }

  public final void setZoom(final int percent) {
    // The early return also ends the round trip when the slider update below fires
    // SliderChangeListener: setZoom(100) sets the slider to 10, which calls setZoom(100) again and
    // stops here.
    if (percent == zoomPercent) return;
    // Only 1 to 200 percent is accepted; other values leave the zoom and fit mode unchanged.
    if (percent > 0 && percent <= 200) {
      zoomPercent = percent;
      fitToWindow = false;
      // Passing true skips the onImageUpdated hook for zoom changes.
      updateView(true);
      updateZoomControls(false);
    }
  }

  /**
   * With syncListener true, the slider listener is detached around setValue, so showing a fitted
   * 37% (slider position 3) doesn't call setZoom(30) and leave fit mode.
   */
  private void updateZoomControls(final boolean syncListener) {
    if (syncListener) zoomSlider.removeChangeListener(sliderListener);
    zoomSlider.setValue(zoomPercent / 10);
    zoomLabel.setText(zoomPercent + "%");
    if (syncListener) zoomSlider.addChangeListener(sliderListener);
  }

  public final int getZoomPercent() {
    return zoomPercent;
  }

  public final void startRendering() {
    // Cleared before the thread check so that a RenderTask already looping sees the request and
    // renders again, rather than a second thread starting.
    stopped = false;
    if (renderThread == null) {
      // Checked again under the lock because RenderTask clears renderThread under the same lock as
      // it exits.
      synchronized (lock) {
        if (renderThread == null) {
          renderThread = new Thread(new RenderTask(this));
          renderThread.setPriority(Thread.MIN_PRIORITY);
          renderThread.start();
        }
      }
    }
  }

  /**
   * Called from the RenderTask thread, from ResizeListener and from setZoom; skipUpdate true
   * suppresses the onImageUpdated call at the end.
   */
  void updateView(final boolean skipUpdate) {
    if (sourceImage == null) {
      scaledImage = null;
      imageView.setPreferredSize(new Dimension(0, 0));
    } else {
      // Kept so the scroll position can be rescaled by the ratio of the new width to the old.
      BufferedImage previous = scaledImage;
      if (fitToWindow) {
        int width = scrollPane.getWidth();
        int height = scrollPane.getHeight();
        if (width > 0 && height > 0) {
          // The key is the source image plus the pane size; on a miss, the freshly scaled image is
          // stored under the same key.
          scaledImage = cache.get(new Object[] {
              sourceImage, Integer.valueOf(width), Integer.valueOf(height) });
          if (scaledImage == null) {
            scaledImage = ImageFactory.scale(sourceImage, width, height);
            cache.put(scaledImage, new Object[] {
                sourceImage, Integer.valueOf(width), Integer.valueOf(height) });
          }
          // Derived from the result: a 1600-pixel-wide source scaled to 400 gives 25%, and the
          // slider is then updated without its listener.
          zoomPercent = (scaledImage.getWidth() * 100) / sourceImage.getWidth();
          updateZoomControls(true);
        } else {
          // With no pane size yet, the unscaled source is shown and zoomPercent keeps its old
          // value.
          scaledImage = sourceImage;
        }
      } else {
        if (zoomPercent == 100) {
          scaledImage = sourceImage;
        } else {
          scaledImage = cache.get(new Object[] {
              sourceImage, Integer.valueOf(zoomPercent) });
          if (scaledImage == null) {
            scaledImage = ImageFactory.scale(sourceImage, zoomPercent);
            cache.put(scaledImage, new Object[] {
                sourceImage, Integer.valueOf(zoomPercent) });
          }
        }
      }

      imageView.setPreferredSize(new Dimension(scaledImage.getWidth(),
          scaledImage.getHeight()));

      if (previous != null) {
        Rectangle r = imageView.getVisibleRect();
        // Going from 500 to 1000 pixels wide gives 2.0, which doubles the visible rectangle's x
        // and y; the compound assignment truncates back to int.
        double factor = (double) scaledImage.getWidth()
            / (double) previous.getWidth();
        r.x *= factor;
        r.y *= factor;
        imageView.scrollRectToVisible(r);
      }
    }

    // Revalidates and repaints so the new preferred size takes effect, and tells updateScrollBars
    // whether either bar is currently visible.
    scrollPane.getViewport().invalidate();
    scrollPane.getViewport().validate();
    scrollPane.invalidate();
    scrollPane.validate();
    imageView.getParent().doLayout();
    scrollPane.getViewport().repaint();
    scrollPane.repaint();
    scrollPane.updateScrollBars(scrollPane.getHorizontalScrollBar()
        .isVisible()
        || scrollPane.getVerticalScrollBar().isVisible());

    if (!skipUpdate) {
      onImageUpdated(imageView, scrollPane, scaledImage);
    }
  }

  /**
   * Returns null for null input; otherwise draws img into a new ImageFactory image of the same
   * width and height.
   */
  protected BufferedImage copyImage(final BufferedImage img) {
    if (img == null) return null;
    BufferedImage copy = ImageFactory.createImage(img.getWidth(), img.getHeight(),
        false);
    Graphics2D g = copy.createGraphics();
    g.drawImage(img, 0, 0, null);
    g.dispose();
    return copy;
  }

  /**
   * Hook called at the end of updateView unless skipUpdate is true; it is empty here, for
   * subclasses.
   */
  protected void onImageUpdated(final JComponent component,
      final ImageScrollPane pane, final BufferedImage img) {}

  public final JButton getPreviousButton() {
    return previousButton;
  }

  public final JButton getNextButton() {
    return nextButton;
  }

  public final JButton getFitButton() {
    return fitButton;
  }

  public final JButton getActualSizeButton() {
    return actualSizeButton;
  }

  public final JSlider getZoomSlider() {
    return zoomSlider;
  }

  public final JButton getZoomOutButton() {
    return zoomOutButton;
  }

  public final JButton getZoomInButton() {
    return zoomInButton;
  }
}
