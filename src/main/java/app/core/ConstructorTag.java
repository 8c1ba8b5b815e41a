/*
 * An empty class with only the implicit public no-argument constructor.
 */
package app.core;

public class ConstructorTag {
}
