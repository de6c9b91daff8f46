/*
 * Zooms the owning viewer out to the next lower multiple of ten percent when the button fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ZoomOutListener implements ActionListener {
  private ImageViewer owner;

  ZoomOutListener(final ImageViewer owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent e) {
    owner.zoomOut();
  }
}
