package threading;

public interface TimedRunnable extends Runnable {

    // called at enqueue
    void markEnqueued();

    /**
     * Used in timing logs; the wrappers in this package return the id of the task they wrap.
     */
    long getId();

    // called at enqueue
    void setQueueSize(int size);

}
