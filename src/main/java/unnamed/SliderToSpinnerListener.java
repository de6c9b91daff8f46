/*
 * Copies each slider value into the spinner; the spinner's listener writes it back, and the loop
 * stops because setting an unchanged value fires no event.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SliderToSpinnerListener implements ChangeListener
{
	private SliderSpinnerPanel panel;
	
	SliderToSpinnerListener(SliderSpinnerPanel panel)
	{
		this.panel = panel;
	}
	
	public final void stateChanged(ChangeEvent e) {
		panel.spinner.setValue(panel.slider.getValue());
	}
}
