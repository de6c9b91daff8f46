package unnamed;

import java.beans.ConstructorProperties;

import net.miginfocom.layout.ComponentWrapper;
import net.miginfocom.layout.ContainerWrapper;

/**
 * One length: a value in pixels, or in percent of the extent it is evaluated against.
 */
public final class Length
{
	/**
	 * Immutable, so one instance can be shared.
	 */
	public static final Length ZERO = new Length(0, false);

	private final int value;
	private final boolean percent;

	/**
	 * The property names let XMLEncoder rebuild a length through this constructor.
	 */
	@ConstructorProperties({"value", "percent"})
	public Length(int value, boolean percent)
	{
		this.value = value;
		this.percent = percent;
	}

	public final int getValue() {
		return value;
	}

	public final boolean isPercent() {
		return percent;
	}

	/**
	 * @return the length in pixels; a percent is taken of the extent.
	 */
	public final int evaluate(float extent, ContainerWrapper parent, ComponentWrapper comp) {
		// Float arithmetic, then rounded, e.g. 33 percent of 250 is 82.5, giving 83.
		return percent ? Math.round(extent * value / 100) : value;
	}

	public final String describe() {
		// E.g. 20px or 50%.
		return value + (percent ? "%" : "px");
	}

	/**
	 * No length here refers to another component.
	 */
	public final boolean isLink() {
		return false;
	}
}
