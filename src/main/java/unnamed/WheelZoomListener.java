/*
 * Maps mouse-wheel turns on the viewport to zoom steps of ten percent: a positive rotation zooms
 * out, and zero or negative zooms in.
 */
package unnamed;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class WheelZoomListener implements MouseWheelListener {
  private ImageViewer owner;

  WheelZoomListener(final ImageViewer owner) {
    this.owner = owner;
  }

  @Override
  public final void mouseWheelMoved(final MouseWheelEvent e) {
    if (e.getWheelRotation() > 0) {
      owner.zoomOut();
    } else {
      owner.zoomIn();
    }
  }
}
