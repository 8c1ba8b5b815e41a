/*
 * Declares the work a schema does on messages passed as plain Objects, such as reading them from a
 * Reader2, copying, merging, sizing, hashing, creating and freezing them.
 */
package app.core;

/**
 * Operazioni astratte sui messaggi.
 */
public abstract class MessageSchema {

  public abstract void process(Object message, Reader2 reader);

  public abstract void processAsMessageSet(Object message, Reader2 reader);

  public abstract void copy(Object message, Object other);

  public abstract int getSize(Object message);

  public abstract int getHashCode(Object message);

  public abstract Object merge(Object message, Object other);

  public abstract Object newInstance(Object message);

  public abstract void makeImmutable(Object message);
}
