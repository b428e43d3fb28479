// Stand-in for Kotlin's Result.Failure (kotlin-stdlib) under the name that the app's code uses: the
// failed outcome of a runCatching, holding its exception.
package result;

public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
