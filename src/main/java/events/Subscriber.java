package events;

/**
 * An entry of a subscriber set.
 */
public interface Subscriber {
}
