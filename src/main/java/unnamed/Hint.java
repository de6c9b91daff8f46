package unnamed;

/**
 * The component a size is worked out for.
 */
public interface Hint
{
}
