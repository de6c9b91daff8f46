package unnamed;

import java.io.Serializable;

import net.miginfocom.layout.ComponentWrapper;
import net.miginfocom.layout.ContainerWrapper;
import net.miginfocom.layout.LayoutUtil;

/**
 * A minimum, preferred and maximum length with an optional push flag.
 *
 */
public class Size implements Serializable
{
	/**
	 * A null size constant.
	 */
	public static final Size NULL_SIZE = new Size(null, null);

	/**
	 * Zero length for min, preferred and max alike, with "0px" as its text form.
	 */
	private static Size DEFAULT_SIZE = new Size(Length.ZERO, "0px");

	static
	{
		Serials.register(Size.class, new SizePersistenceDelegate());
	}

	/**
	 * Transient because persistence goes through the registered delegate and Serials, not default
	 * serialization.
	 */
	private final transient Length min, preferred, max;
	private final transient boolean push;

	private Size(Length min, String s) {
		this(min, min, min, s);
	}

	public Size(Length min, Length preferred, Length max, String s) {
		this(min, preferred, max, false, s);
	}

	public Size(Length min, Length preferred, Length max, boolean push, String s) {
		this.min = min;
		this.preferred = preferred;
		this.max = max;
		this.push = push;

		Serials.cache(this, s);
	}

	public final Length getMin() {
		return min;
	}

	public final Length getPreferred() {
		return preferred;
	}

	public final Length getMax() {
		return max;
	}

	public final boolean isPush() {
		return push;
	}

	/**
	 * Returns true if this size is default.
	 *
	 * @return true if this is the default size or has no lengths and no push specified
	 */
	public final boolean isDefault()
	{
		if((this == DEFAULT_SIZE) || ((preferred == null) && (min == null) &&
			 (max == null) && (push == false))) return true;
		else return false;
	}

	/**
	 * Returns the value of this size constrained by its minimum and maximum.
	 *
	 * @param size the value to constrain
	 * @param extent the extent for percentage-based lengths
	 * @param v the context used to evaluate the lengths
	 * @return the constrained value
	 */
	public final int constrain(int size, float extent, ContainerWrapper v)
	{
		// Max is applied before min, so min wins when min exceeds max.
		if(max != null) size = Math.min(size, max.evaluate(extent, v, v));
		if(min != null) size = Math.max(size, min.evaluate(extent, v, v));
		return size;
	}

	/**
	 * Index order 0, 1, 2 is min, preferred, max.
	 */
	final Length getLink(int i)
	{
		switch(i)
		{
			case 0: return min;
			case 1: return preferred;
			case 2: return max;
			default: throw new IllegalArgumentException("Unknown size: " + i);
		}
	}

	final int[] getSizes(float extent, ContainerWrapper v, ComponentWrapper h)
	{
		// Missing lengths become 0, or LayoutUtil.INF for max as an effectively unbounded upper size.
		return new int[] {
			(min != null) ? min.evaluate(extent, v, null) : 0,
			(preferred != null) ? preferred.evaluate(extent, v, null) : 0,
			(max != null) ? max.evaluate(extent, v, null) : LayoutUtil.INF
		};
	}

	final String describe()
	{
		// A cached text given at construction takes priority over building one.
		String cached = Serials.lookup(this);
		if(cached != null) return cached;

		// Same object for all three, as in the two-argument constructor, gives "X!".
		if((min == preferred) && (preferred == max))
		{
			return (min != null) ? (min.describe() + "!") : "null";
		} else
		{
			StringBuilder sb = new StringBuilder(16);
			if(min != null) sb.append(min.describe()).append(':');
			if(preferred != null)
			{
				if((min == null) && (max != null)) sb.append(":");
				sb.append(preferred.describe());
			} else if(min != null) sb.append('n');
			// Two colons with no min or preferred keep max in the third slot.
			if(max != null) sb.append((sb.length() == 0) ? "::" : ":").append(max.describe());
			if(push == true)
			{
				if(sb.length() > 0) sb.append(':');
				sb.append("push");
			}

			return sb.toString();
		}
	}

	final void checkNoLinks()
	{
		if(((min != null) && min.isLink()) ||
			 ((preferred != null) && preferred.isLink()) ||
			 ((max != null) && max.isLink()))
			throw new IllegalArgumentException("Size may not contain links");
	}
}
