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

    public static Builder builder() {
        return new Builder(null);
    }

    public final int getMethodKey() {
        return affannata;
    }

    public abstract void accorgimenti(Bulicame.tutte p0, ApiCallWrapper p1);

    public boolean affannata() {
        return accorgimenti;
    }

    public final ApiFeature[] al() {
        return abbarbicata;
    }

    public static class Builder {
        public tempo abbarbicata;
        public ApiFeature[] affannata;
        public boolean accorgimenti = true;
        public int Ahi = 0;

        public Builder(B3 marker) {
        }

        public static tempo al(Builder builder) {
            return builder.abbarbicata;
        }

        public Builder Ahi(ApiFeature... affannata) {
            this.affannata = affannata;
            return this;
        }

        public TaskApiCall build() {
            Preconditions.accorgimenti(abbarbicata != null, "execute parameter required");
            return new A3(this, affannata, accorgimenti, Ahi);
        }

        public Builder accorgimenti(tempo abbarbicata) {
            this.abbarbicata = abbarbicata;
            return this;
        }

        public Builder affannata(boolean accorgimenti) {
            this.accorgimenti = accorgimenti;
            return this;
        }
    }
}
