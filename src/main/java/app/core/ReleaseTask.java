/*
 * Runnable that releases the captured owner through ResourceOwner.release when run.
 */
package app.core;

public final class ReleaseTask implements Runnable {

    public final ResourceOwner owner;

    public ReleaseTask(ResourceOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ResourceOwner.release(owner);
    }
}
