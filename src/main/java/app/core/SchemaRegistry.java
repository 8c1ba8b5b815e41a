/*
 * Process-wide cache of Schema objects keyed by message class. messageInfoFor looks up the class,
 * builds a schema through DefaultSchemaFactory on a miss, and stores it with putIfAbsent.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry {
   public static final SchemaRegistry INSTANCE = new SchemaRegistry();
   /**
    * A concurrent map, so lookups and inserts from several threads need no locking.
    */
   public final ConcurrentMap<Class<?>, Schema> messageInfoCache = new ConcurrentHashMap<>();
   public final SchemaProvider schemaFactory;

   public static SchemaRegistry getInstance() {
      return INSTANCE;
   }

   public SchemaRegistry() {
      this.schemaFactory = new DefaultSchemaFactory();
   }

   public final Schema messageInfoFor(Class messageType) {
      ArgumentChecks.requireNonNull(messageType, "messageType");

      Schema messageInfo = messageInfoCache.get(messageType);
      // Two threads can both miss and both build a schema. putIfAbsent keeps the first one stored
      // and the other thread returns it, so callers for a class end up sharing one instance.
      if (messageInfo == null) {
         messageInfo = this.schemaFactory.schemaFor(messageType);
         ArgumentChecks.requireNonNull(messageType, "messageType");
         Schema existing = messageInfoCache.putIfAbsent(messageType, messageInfo);
         if (existing != null) {
            messageInfo = existing;
         }
      }

      return messageInfo;
   }
}
