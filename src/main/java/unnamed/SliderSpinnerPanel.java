/*
 * Panel pairing a slider with a read-only number spinner that mirror each other through
 * SliderToSpinnerListener and SpinnerToSliderListener. The slider holds the value read by getValue
 * and watched by value listeners. The spinner's text field is made non-editable but keeps its
 * editable background colour.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeListener;

public final class SliderSpinnerPanel extends JPanel
{
	final JSlider slider;
	final JSpinner spinner;

	public SliderSpinnerPanel()
	{
		this(0, 100, 50);
	}

	public SliderSpinnerPanel(int min, int max, int initial)
	{
		// The min and max arguments are not used; both controls run from 0 to 100, and an initial
		// value outside that range makes either constructor throw IllegalArgumentException.
		slider = new JSlider(JSlider.HORIZONTAL, 0, 100, initial);
		slider.setPaintLabels(false);
		slider.setPaintTicks(false);
		slider.addChangeListener(new SliderToSpinnerListener(this));
		slider.setPreferredSize(new Dimension(100, slider.getPreferredSize().height));

		spinner = new JSpinner();
		spinner.setModel(new SpinnerNumberModel(initial, 0, 100, 1));
		spinner.addChangeListener(new SpinnerToSliderListener(this));

		setFormat(null);

		layout = new BorderLayout(1, 0);
		setLayout(layout);
		add(slider, BorderLayout.CENTER);
		add(spinner, BorderLayout.EAST);
	}

	public final void setFormat(String format)
	{
		JSpinner.NumberEditor ed;

		if(format == null) ed = new JSpinner.NumberEditor(spinner);
		else ed = new JSpinner.NumberEditor(spinner, format);

		// Reading the background before setEditable(false) and restoring it afterwards keeps the
		// field from taking the greyed read-only colour.
		Color c = ed.getTextField().getBackground();
		ed.getTextField().setEditable(false);
		ed.getTextField().setBackground(c);

		spinner.setEditor(ed);
	}

	public final int getValue() {
		return slider.getValue();
	}
	
	public final void addValueListener(ChangeListener l) {
		// Listeners also see spinner edits, since the spinner writes each value through to the
		// slider.
		slider.addChangeListener(l);
	}

	public final void setEnabled(boolean isEnabled)
	{
		super.setEnabled(isEnabled);
		slider.setEnabled(isEnabled);
		spinner.setEnabled(isEnabled);

		if(isEnabled)
		{
			JSpinner.NumberEditor ed = (JSpinner.NumberEditor)spinner.getEditor();

			// Take the editable background, then keep it while read-only
			ed.getTextField().setEditable(true);
			Color c = ed.getTextField().getBackground();
			ed.getTextField().setEditable(false);
			ed.getTextField().setBackground(c);
		}
	}

	private final BorderLayout layout;
}
