// Stand-in for Play services' API call message (Play services are not part of this build).
package app.core;

public final class ApiCallMessage {
    public final ApiCallRecord record;
    public final int generation;
    public final ApiInstance source;
    public ApiCallMessage(ApiCallRecord record, int generation, ApiInstance source) {
        this.record = record;
        this.generation = generation;
        this.source = source;
    }
}
