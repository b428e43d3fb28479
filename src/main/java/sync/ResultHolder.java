package sync;

import java.util.concurrent.Callable;

/** A computation and, once it has run, its result. */
public class ResultHolder {
    public Object result;
    private final Callable<?> computation;

    public ResultHolder(Callable<?> computation) {
        this.computation = computation;
    }

    public Object calculate() throws Exception {
        return computation.call();
    }
}
