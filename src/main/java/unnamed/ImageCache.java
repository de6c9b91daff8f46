package unnamed;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Keeps the few most recently used images by key; keys are compared element by element with equals,
 * so images in a key match by identity.
 */
public final class ImageCache
{
	/**
	 * Older entries are dropped past this count, so memory stays bounded.
	 */
	private static final int CAPACITY = 4;

	/**
	 * In access order: the first entry is the least recently used.
	 */
	private final LinkedHashMap<List<Object>, BufferedImage> images = new LinkedHashMap<>(8, 0.75f, true);

	public final synchronized BufferedImage get(Object... key) {
		// Arrays.asList wraps the parts, so get and put must pass the same parts in the same
		// order.
		return images.get(Arrays.asList(key));
	}

	public final synchronized void put(BufferedImage image, Object... key)
	{
		images.put(Arrays.asList(key), image);
		// Replacing an existing key does not grow the map, so only a new fifth key drops one.
		if(images.size() > CAPACITY) images.remove(images.keySet().iterator().next());
	}
}
