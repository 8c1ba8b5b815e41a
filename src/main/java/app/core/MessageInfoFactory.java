/*
 * Tells whether a message class is supported and gives its MessageInfo.
 */
package app.core;

public interface MessageInfoFactory {

    MessageInfo messageInfoFor(Class type);

    boolean isSupported(Class type);
}
