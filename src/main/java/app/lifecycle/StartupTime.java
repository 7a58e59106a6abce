/*
 * Holds three clock readings as an immutable value. equals compares all three fields and hashCode
 * mixes the same three, so equal instances hash alike.
 */
package app.lifecycle;

public final class StartupTime {

    public final long epochMillis;

    public final long elapsedRealtime;

    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof StartupTime) {
            StartupTime that = (StartupTime) o;
            return this.epochMillis == that.epochMillis
                    && this.elapsedRealtime == that.elapsedRealtime
                    && this.uptimeMillis == that.uptimeMillis;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.epochMillis;
        // Each long is folded to an int by XORing its high and low halves, then mixed as (h ^ x) *
        // 1000003; e.g. epochMillis 1 folds to 1, giving (1 ^ 1000003) * 1000003 before
        // elapsedRealtime is XORed in.
        int hash = ((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003)
                ^ ((int) (this.elapsedRealtime ^ (this.elapsedRealtime >>> 32)));
        long j2 = this.uptimeMillis;
        // The uptime fold puts its operands in the other order, but XOR gives the same value, so
        // the result matches the other two fields' folding.
        return (hash * 1000003) ^ ((int) ((j2 >>> 32) ^ j2));
    }

    @Override
    public final String toString() {
        return "StartupTime{epochMillis=" + this.epochMillis
                + ", elapsedRealtime=" + this.elapsedRealtime
                + ", uptimeMillis=" + this.uptimeMillis + "}";
    }
}
