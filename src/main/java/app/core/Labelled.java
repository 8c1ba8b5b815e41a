/*
 * Contract for objects that expose a string key and a string value.
 */
package app.core;

public interface Labelled {


    public String getKey();

    public String getValue();

}
