package app.core;

/**
 * Helper for creating {@link String} representations of objects.
 */
public abstract class ObjectStrings {
    /**
     * Appends identification string to given {@code StringBuilder}, in format
     * "Object-class-name{hash-code-in-hex".
     * This is done by first finding "simple class name" of given {@code Object}, and if that
     * is an empty String (has not been defined), class name. This class name is appended to
     * given StringBuilder, followed by "curly bracket open" '{' and hex representation of
     * object's "identity hash code" (similar to JDK's default toString handling)
     *
     * @param o Object for which identification string is constructed
     * @param sb Buffer to append identification to
     */
    public static void appendIdentity(Object o, final StringBuilder sb)
    {
        // Null yields "null" with no brace.
        if (o == null) {
            sb.append("null");
        } else {
            String cls = o.getClass().getSimpleName();
            // Anonymous types have empty names, so...
            if (cls.length() <= 0) {
                cls = o.getClass().getName();
                // Keeps the part after the last dot, e.g. "app.core.Foo$1" becomes "Foo$1".
                final int ix = cls.lastIndexOf('.');
                if (ix > 0) {
                    cls = cls.substring(ix+1);
                }
            }
            sb.append(cls);
            sb.append('{');
            // No closing brace is appended. The caller must add it.
            sb.append(Integer.toHexString(System.identityHashCode(o)));
        }
    }
}
