/*
 * Holds an ordered list of DimConstraint items that never becomes empty, since the constructor and
 * setItems both fall back to one default DimConstraint. getItems returns a new array each call,
 * and externalization goes through Serials.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

import net.miginfocom.layout.DimConstraint;

public final class ItemList implements Externalizable
{
	private final ArrayList items = new ArrayList(8);

	public ItemList()
	{
		items.add(new DimConstraint());
	}

	public final DimConstraint[] getItems() {
		return (DimConstraint[])items.toArray(new DimConstraint[items.size()]);
	}

	public final void setItems(DimConstraint[] value)
	{
		// Null or empty input becomes a single default constraint, so count() stays at least 1.
		if((value == null) || (value.length <= 0)) value = new DimConstraint[] { new DimConstraint() };

		items.clear();
		items.ensureCapacity(value.length);
		for(int i = 0; i < value.length; i++) items.add(value[i]);
	}

	public final int count() {
		return items.size();
	}

	public final void readExternal(ObjectInput in) throws IOException {
		Serials.restore(this, Serials.read(in));
	}

	public final void writeExternal(ObjectOutput out) throws IOException
	{
		if(getClass() == ItemList.class)
		{
			Serials.write(out, this);
		}
	}
}
