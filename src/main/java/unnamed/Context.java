package unnamed;

/**
 * The container a size is worked out in; lengths take it where they take a component too.
 */
public interface Context extends Hint
{
}
