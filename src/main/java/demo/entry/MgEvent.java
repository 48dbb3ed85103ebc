package demo.entry;

/** A message on EventBus: MainActivity.eventComing shows type 1 as a toast and stores type 2. */
public class MgEvent<T> {

    private final int type;
    private final T data;

    public MgEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
