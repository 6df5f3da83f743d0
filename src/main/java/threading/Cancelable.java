package threading;

/**
 * cancel handle of a submitted task;
 * encapsulation of Future and etc;
 */
public interface Cancelable {

    void cancel();

    /**
     * @return true only if the task is canceled
     */
    boolean isCanceled();

}
