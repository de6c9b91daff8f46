/*
 * Turns slider moves into zoom changes at ten times the position, so position 7 sets 70% and
 * leaves fit mode.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SliderChangeListener implements ChangeListener {
  private ImageViewer owner;

  SliderChangeListener(final ImageViewer owner) {
    this.owner = owner;
  }

  @Override
  public final void stateChanged(final ChangeEvent e) {
    owner.setZoom(owner.zoomSlider.getValue() * 10);
  }
}
