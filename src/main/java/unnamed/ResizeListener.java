/*
 * Recomputes the viewer's displayed image on every resize, so fit-to-window scaling follows the
 * scroll pane's new size.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ResizeListener extends ComponentAdapter {
  private ImageViewer owner;

  ResizeListener(final ImageViewer owner) {
    this.owner = owner;
  }

  @Override
  public final void componentResized(final ComponentEvent e) {
    owner.updateView(false);
  }
}
