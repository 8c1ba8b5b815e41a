/*
 * Stateless InfoFactory whose one shared instance is exposed as INSTANCE.
 */
package app.core;

public final class DefaultFactory implements InfoFactory {
   public static final InfoFactory INSTANCE = new DefaultFactory();
}
