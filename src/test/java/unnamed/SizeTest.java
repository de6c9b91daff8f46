/*
 * Checks how Size clamps a value, reports its three sizes, describes itself as text, and survives
 * a round trip through Serials over object streams. It also checks ItemList's Java serialization
 * and that it never holds zero items.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

import net.miginfocom.layout.DimConstraint;

class SizeTest
{
	@Test
	void aSizeConstrainsDescribesItselfAndComesBackFromXml() throws Exception
	{
		// This Size has a minimum of 10 px, a preferred size of 50%, a maximum of 80 px, and push.
		Size size = new Size(new Length(10, false), new Length(50, true), new Length(80, false), true, "10px:50%:80px:push");
		// A value of 3 is raised to the minimum of 10, and 300 is lowered to the maximum of 80.
		assertEquals(10, size.constrain(3, 200, null));
		assertEquals(80, size.constrain(300, 200, null));
		// With a reference of 200, the preferred 50% becomes 100, between the fixed 10 and 80.
		assertArrayEquals(new int[] {10, 100, 80}, size.getSizes(200, null, null));
		// min wins over a smaller max
		assertEquals(40, new Size(new Length(40, false), null, new Length(20, false), null).constrain(30, 0, null));
		assertEquals("10px:50%:80px:push", size.describe());
		Length half = new Length(50, true);
		// When minimum, preferred and maximum are all the same 50%, the description shortens to
		// "50%!".
		assertEquals("50%!", new Size(half, half, half, null).describe());
		size.checkNoLinks();

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes))
		{
			Serials.write(out, size);
		}
		Size read;
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
		{
			read = (Size)Serials.read(in);
		}
		// The read Size is a new object, yet each part and the full description match the one
		// written.
		assertNotSame(size, read);
		assertEquals("10px", read.getMin().describe());
		assertEquals("50%", read.getPreferred().describe());
		assertEquals("80px", read.getMax().describe());
		assertTrue(read.isPush());
		assertEquals("10px:50%:80px:push", read.describe());
	}

	@Test
	void anItemListComesBackWithItsItemsAndNeverHoldsNone() throws Exception
	{
		ItemList list = new ItemList();
		list.setItems(new DimConstraint[] {new DimConstraint(), new DimConstraint(), new DimConstraint()});
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes))
		{
			out.writeObject(list);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
		{
			// All three constraints come back after serialization.
			assertEquals(3, ((ItemList)in.readObject()).count());
		}

		// Setting null leaves one item instead of none.
		list.setItems(null);
		assertEquals(1, list.count());
	}
}
