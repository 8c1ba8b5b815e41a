/*
 * Dotted identifier path; child("c") on "a.b" gives "a.b.c".
 */
package app.core;

public class OidPath extends ObjectId {
    public OidPath(String startingString) {
        super(startingString);
    }

    public OidPath child(String prefix) {
        return new OidPath(asString() + "." + prefix);
    }
}
