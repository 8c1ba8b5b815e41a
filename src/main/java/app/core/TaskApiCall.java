package app.core;

public abstract class TaskApiCall {
    public final ApiFeature[] abbarbicata;
    public final boolean accorgimenti;
    public final int affannata;

    @Deprecated
    public TaskApiCall() {
        abbarbicata = null;
        accorgimenti = false;
        affannata = 0;
    }

    public TaskApiCall(ApiFeature[] abbarbicata, boolean accountRequired, int affannata) {
        this.abbarbicata = abbarbicata;
        accorgimenti = abbarbicata != null && accountRequired;
        this.affannata = affannata;
    }

    public static tutta builder() {
        return new tutta(null);
    }

    public final int getMethodKey() {
        return affannata;
    }

    public abstract void accorgimenti(Api.AnyClient p0, TaskCompletionSource p1);

    public boolean affannata() {
        return accorgimenti;
    }

    public final ApiFeature[] al() {
        return abbarbicata;
    }

    public static class tutta {
        public RemoteCall abbarbicata;
        public ApiFeature[] affannata;
        public boolean accorgimenti = true;
        public int Ahi = 0;

        public tutta(BuilderMarker marker) {
        }

        public static RemoteCall al(tutta builder) {
            return builder.abbarbicata;
        }

        public tutta Ahi(ApiFeature... affannata) {
            this.affannata = affannata;
            return this;
        }

        public TaskApiCall build() {
            Preconditions.checkArgument(abbarbicata != null, "execute parameter required");
            return new BuiltTaskApiCall(this, affannata, accorgimenti, Ahi);
        }

        public tutta accorgimenti(RemoteCall abbarbicata) {
            this.abbarbicata = abbarbicata;
            return this;
        }

        public tutta affannata(boolean accorgimenti) {
            this.accorgimenti = accorgimenti;
            return this;
        }
    }
}
