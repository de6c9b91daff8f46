/*
 * Copies each spinner value into the slider, unboxing it as an Integer, which holds because the
 * spinner's model is built from int values.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SpinnerToSliderListener implements ChangeListener
{
	private SliderSpinnerPanel panel;
	
	SpinnerToSliderListener(SliderSpinnerPanel panel)
	{
		this.panel = panel;
	}
	
	public final void stateChanged(ChangeEvent e) {
		panel.slider.setValue(((Integer)panel.spinner.getValue()).intValue());
	}
}
