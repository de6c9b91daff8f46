package unnamed;

/**
 * One entry of an ItemList.
 */
public final class Item
{
}
