package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class IntegerFocusListener extends FocusAdapter
{
	private IntegerField field;

	IntegerFocusListener(IntegerField field)
	{
		this.field = field;
	}

	public final void focusGained(FocusEvent e) {
		if(field.selectAllOnFocus) field.selectAll();
	}

	/**
	 * A field left holding no number shows its last value again; parseValue gives its fallback only
	 * then, so two different fallbacks tell.
	 */
	public final void focusLost(FocusEvent e) {
		if(field.commitOnFocusLost && (field.parseValue(-1) != field.parseValue(0))) field.setValue(field.value);
	}
}
