/*
 * Puts the owning viewer back into fit-to-window mode and starts a background render when the
 * button fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FitActionListener implements ActionListener {
  private ImageViewer owner;

  FitActionListener(final ImageViewer owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    owner.fitImage();
  }
}
