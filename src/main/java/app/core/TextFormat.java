/*
 * Escapes bytes into printable text in C style. escape and escapeText adapt a ByteString or a
 * String to the ByteSource interface, and escapeBytes walks the bytes. Control characters, quotes
 * and backslash get named escapes, printable ASCII is copied as is, and any other byte becomes a
 * three-digit octal escape.
 */
package app.core;

public abstract class TextFormat {
    public static String escape(final ByteString contents) {
      // The anonymous adapter reads through to contents on every call instead of copying the
      // bytes.
      ByteSource source = new ByteSource() {
         @Override
         public byte byteAt(int offset) {
            return contents.byteAt(offset);
         }

         @Override
         public int size() {
            return contents.size();
         }
      };
      return escapeBytes(source);
   }

   public static String escapeBytes(ByteSource input) {
      // input.size() is only a starting capacity, since escapes make the output longer than the
      // input.
      StringBuilder builder = new StringBuilder(input.size());

      for(int i = 0; i < input.size(); ++i) {
         byte b = input.byteAt(i);
         switch (b) {
            case 7:
               builder.append("\\a");
               break;
            case 8:
               builder.append("\\b");
               break;
            case 9:
               builder.append("\\t");
               break;
            case 10:
               builder.append("\\n");
               break;
            case 11:
               builder.append("\\v");
               break;
            case 12:
               builder.append("\\f");
               break;
            case 13:
               builder.append("\\r");
               break;
            case 34:
               builder.append("\\\"");
               break;
            case 39:
               builder.append("\\'");
               break;
            case 92:
               builder.append("\\\\");
               break;
            default:
               // Bytes are signed, so values 128 to 255 arrive negative, fail this test and take
               // the octal branch.
               if (b >= 32 && b <= 126) {
                  builder.append((char)b);
               } else {
                  // Octal escape for non-printable bytes
                  builder.append('\\');
                  // Masking after the unsigned shift gives correct digits even for negative bytes:
                  // -128 yields 2, 0, 0, and 27 yields 0, 3, 3.
                  builder.append((char)((b >>> 6 & 3) + 48));
                  builder.append((char)((b >>> 3 & 7) + 48));
                  builder.append((char)((b & 7) + 48));
               }
         }
      }

      return builder.toString();
   }

   public static String escapeText(String text) {
      // The text is converted to a ByteString first, so escaping works on its bytes, not its
      // chars.
      return escape(ByteString.fromString(text));
   }

    /**
     * Minimal random-access byte view: an indexed accessor plus a length, which escapeBytes reads
     * in order.
     */
    public interface ByteSource {
      byte byteAt(int index);

      int size();
   }
}
