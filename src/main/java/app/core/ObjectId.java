/*
 * Wraps a dotted object-identifier string, validated by isValidOid at construction, and compares
 * and hashes by that string.
 */
package app.core;

/**
 * ASN encapsulation for OBJECT IDENTIFIER OID's.
 */
public class ObjectId extends AsnObject
{
    public String value;
    
    /**
     *
     * @param oid the oid string
     * @throws IllegalArgumentException if the string isn't a valid OID
     */
    public ObjectId(String oid)
    {
        if (!isValidOid(oid))
            throw new IllegalArgumentException("string " + oid + " not an OID");
        this.value = oid;
    }
    
    /**
     * return true if the passed in string can be used as an object identifier.
     */
    public static boolean isValidOid(
            String identifier)
    {
        // The first arc must be one character followed by a dot, so "10.1" fails here. A null
        // string throws NullPointerException at length().
        if (identifier.length() < 3 || identifier.charAt(1) != '.')
            return false;
        
        char first = identifier.charAt(0);
        if (first < '0' || first > '2')
            return false;
        
        boolean periodAllowed = false;
        // Scans right to left: a digit permits a period, and a period needs digits to its right
        // and then clears the flag. For "1.2.643" the digits 3, 4 and 6 set the flag, the dot
        // clears it, and 2 sets it again, so the result is true. "1.2." fails at its last dot.
        for (int i = identifier.length() - 1; i >= 2; i--)
        {
            char ch = identifier.charAt(i);
            
            if ('0' <= ch && ch <= '9')
            {
                periodAllowed = true;
                continue;
            }
            
            if (ch == '.')
            {
                if (!periodAllowed)
                    return false;
                
                periodAllowed = false;
                continue;
            }
            
            return false;
        }
        
        // True only when index 2 holds a digit, so the arc after the first dot is non-empty;
        // "1..2" ends here with false.
        return periodAllowed;
    }
    
    public String asString()
    {
        return this.value;
    }

    @Override
    public boolean asnEquals(
            AsnPrimitive  o)
    {
        if (!(o instanceof ObjectId))
        {
            return false;
        }

        return this.value.equals(((ObjectId)o).value);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same string that asnEquals compares, so OIDs with equal values hash alike.
        return value.hashCode();
    }

    public String toString()
    {
        return asString();
    }
}
