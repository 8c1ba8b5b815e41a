/*
 * MessageInfo holding a default instance, an encoded info string and its object table. The
 * constructor decodes a flags integer from the string's leading characters, and getMode and
 * isAlternateFormat then read bits of those flags.
 */
package app.core;

public final class RawMessageInfo implements MessageInfo {
   public final MessageLite defaultInstance;
   public final String info;
   public final int flags;
   public final Object[] objects;

   public RawMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
      this.defaultInstance = defaultInstance;
      this.info = info;
      this.objects = objects;
      // Flags are encoded as a variable-length sequence of 13-bit chunks
      char firstChar = info.charAt(0);
      // A char below 0xD800 ends the sequence; each char at or above it contributes only its low
      // 13 bits.
      if (firstChar < '\ud800') {
         this.flags = firstChar;
      } else {
         int result = firstChar & 8191;
         int shift = 13;

         int i;
         // Decoding continues from index 1, and shift grows by 13 for each continuation char.
         for (i = 1; (firstChar = info.charAt(i++)) >= '\ud800'; shift += 13) {
            result |= (firstChar & 8191) << shift;
         }

         // The terminating char supplies the top bits. Example: chars 0xE005 then 2 give 5 | 2<<13
         // = 16389.
         this.flags = result | firstChar << shift;
      }
   }

   @Override
   public final int getMode() {
      int value = this.flags;
      // Bit 1 takes precedence over bit 4: flags 5 give mode 1, flags 4 give 3, and flags 0 or 2
      // give 2.
      if ((value & 1) != 0) {
         return 1;
      } else {
         return (value & 4) == 4 ? 3 : 2;
      }
   }

   @Override
   public final boolean isAlternateFormat() {
      // Bit 2 alone decides this, independently of the mode bits.
      return (this.flags & 2) == 2;
   }

   @Override
   public final MessageLite getDefaultInstance() {
      return this.defaultInstance;
   }

   public final String getInfo() {
      return this.info;
   }

   public final Object[] getObjects() {
      return this.objects;
   }
}
