package unnamed;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PersistenceDelegate;
import java.beans.PropertyDescriptor;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Writes objects as XML through java.beans, with the persistence delegates registered here, and
 * keeps the text an object was built with.
 */
public final class Serials
{
	/**
	 * Registering a type again replaces its delegate.
	 */
	private static final Map<Class, PersistenceDelegate> delegates = Collections.synchronizedMap(new HashMap<Class, PersistenceDelegate>());

	/**
	 * Weak keys, so a cached text never keeps its object alive; the keyed classes do not override
	 * equals, so objects match by identity.
	 */
	private static final Map<Object, String> texts = Collections.synchronizedMap(new WeakHashMap<Object, String>());

	public static void register(Class type, PersistenceDelegate delegate) {
		delegates.put(type, delegate);
	}

	public static void cache(Object object, String text) {
		texts.put(object, text);
	}

	public static String lookup(Object object) {
		return texts.get(object);
	}

	/**
	 * Writes the object as XML, preceded by its length in bytes.
	 */
	public static void write(ObjectOutput out, Object object) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		XMLEncoder encoder = new XMLEncoder(bytes);
		// Iterating a synchronized map needs its lock, else a concurrent register can throw
		// ConcurrentModificationException.
		synchronized(delegates)
		{
			for(Map.Entry<Class, PersistenceDelegate> entry: delegates.entrySet())
				encoder.setPersistenceDelegate(entry.getKey(), entry.getValue());
		}
		encoder.writeObject(object);
		// close flushes the XML, so the size must be taken after it.
		encoder.close();

		// The length prefix lets read take exactly this object's bytes from a shared stream.
		out.writeInt(bytes.size());
		out.write(bytes.toByteArray());
	}

	public static Object read(ObjectInput in) throws IOException
	{
		// Must be read back in the same order as written; a negative length throws
		// NegativeArraySizeException.
		byte[] bytes = new byte[in.readInt()];
		// readFully waits for every byte and throws EOFException if the stream ends first.
		in.readFully(bytes);

		try(XMLDecoder decoder = new XMLDecoder(new ByteArrayInputStream(bytes)))
		{
			// Only the first object in the XML is returned.
			return decoder.readObject();
		}
	}

	/**
	 * Gives the target the state of the object read: each property that both can read and write.
	 */
	public static void restore(Object target, Object read) throws IOException
	{
		try
		{
			// Object's class property has no setter and is skipped; each getter is invoked on
			// read, so read must be of the target's class or a subclass, else invoke throws
			// IllegalArgumentException.
			for(PropertyDescriptor property: Introspector.getBeanInfo(target.getClass()).getPropertyDescriptors())
				if((property.getReadMethod() != null) && (property.getWriteMethod() != null))
					property.getWriteMethod().invoke(target, property.getReadMethod().invoke(read));
		} catch(IntrospectionException | IllegalAccessException | InvocationTargetException exception) {
			// The cause is kept inside the IOException.
			throw new IOException("cannot restore " + target.getClass().getName(), exception);
		}
	}
}
