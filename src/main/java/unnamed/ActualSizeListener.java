/*
 * Switches the owning viewer to 100% zoom when the button fires, which also turns off
 * fit-to-window mode.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActualSizeListener implements ActionListener {
  private ImageViewer owner;

  ActualSizeListener(final ImageViewer owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    owner.setZoom(100);
  }
}
