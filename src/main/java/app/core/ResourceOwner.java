/*
 * Offers a static release call whose body is empty, so calling it changes nothing.
 */
package app.core;

/**
 * Owner of a resource that ReleaseTask lets go of; it holds nothing to free.
 */
public class ResourceOwner {

    public static void release(ResourceOwner owner) {
    }
}
