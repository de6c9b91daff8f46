/*
 * Zooms the owning viewer in to the next multiple of ten percent when the button fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ZoomInListener implements ActionListener {
  private ImageViewer owner;

  ZoomInListener(final ImageViewer owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent e) {
    owner.zoomIn();
  }
}
