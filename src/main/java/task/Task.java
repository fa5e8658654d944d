package task;

import io.reactivex.functions.Action;

/** A shelf task run once as an RxJava action (Completable.fromAction), without checked exceptions. */
public interface Task extends Action {
    @Override
    void run();
}
