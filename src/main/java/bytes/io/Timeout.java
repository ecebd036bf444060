package bytes.io;

/**
 * The time a sink or source may take; no member is used yet.
 */
public class Timeout {
}
