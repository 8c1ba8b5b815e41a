/*
 * Message type with a shared default instance registered in the static block, plus two static
 * setters that record which fields are set as bit flags in zzd.
 */
package app.core;

public final class N7 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final N7 zzb = new N7();
    private int zzd;
    private Object zzf;
    private int zzg;
    private S7 zzh;
    private int zze = 0;

    static {
        GeneratedMessageLite.registerDefaultInstance(N7.class, zzb);
    }

    public static void DI(N7 message, int value) {
        // Stores one less than the given value, so passing 1 stores 0; bit 1 of zzd marks the
        // field as set.
        message.zzg = value - 1;
        message.zzd |= 1;
    }

    public static void Di(N7 message, S7 value) {
        // getClass on null throws NullPointerException, so a null value is rejected before the
        // field or bit 2 changes.
        value.getClass();
        message.zzh = value;
        message.zzd |= 2;
    }

    public static N7Builder newBuilder() {
        return (N7Builder) zzb.createBuilder();
    }

    public static N7 getDefaultInstance() {
        return zzb;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Dispatches on method minus one: 0 returns byte 1, 2 the message info, 3 a new instance,
        // 4 a new builder and 5 the default instance; any other index returns null.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return zzb;
                    }
                    return new N7Builder(null);
                }
                return new N7();
            }
            Object[] objects = {"", "", "", "", EnumVerifier.INSTANCE, "", Z7.class};
            return GeneratedMessageLite.newMessageInfo(zzb, "", objects);
        }
        return (byte) 1;
    }
}
