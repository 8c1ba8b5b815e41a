package app.core;

/**
 * A message N7 holds.
 */
public class S7 {
}
