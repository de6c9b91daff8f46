/*
 * Lets java.beans encoders write a Size as a call to its five-argument constructor, passing the
 * three lengths, the push flag and the describe() text.
 */
package unnamed;

import java.beans.Encoder;
import java.beans.Expression;
import java.beans.PersistenceDelegate;

final class SizePersistenceDelegate extends PersistenceDelegate
{
	protected final Expression instantiate(Object oldInstance, Encoder out)
	{
		Size size = (Size)oldInstance;
		return new Expression(oldInstance, Size.class, "new", new Object[] {
			size.getMin(), size.getPreferred(), size.getMax(), Boolean.valueOf(size.isPush()), size.describe()
		});
	}
}
