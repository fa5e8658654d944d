package service;

/** Gives the result a task completes with (run by the merged callback ResultRunnable). */
public interface ResultProvider {
    Object loadResult() throws Exception;
}
