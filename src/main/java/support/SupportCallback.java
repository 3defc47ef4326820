package support;

/**
 * Marks a support-library callback; nothing is called through it.
 */
public interface SupportCallback {
}
