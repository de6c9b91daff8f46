/*
 * Paints the viewer's current scaled image centred in this component, and paints nothing until a
 * scaled image exists.
 */
package unnamed;

import java.awt.Graphics;

import javax.swing.JComponent;

final class ImageCanvas extends JComponent {
  private ImageViewer owner;

  ImageCanvas(final ImageViewer owner) {
    this.owner = owner;
  }

  @Override
  protected final void paintComponent(final Graphics g) {
    if (owner.scaledImage == null) return;
    int x = (getWidth() - owner.scaledImage.getWidth()) / 2;
    int y = (getHeight() - owner.scaledImage.getHeight()) / 2;
    g.drawImage(owner.scaledImage, x, y, null);
  }
}
