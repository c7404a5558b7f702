package app.render.pool;

/**
 * A pool of reusable objects of one type, of a fixed size: the slots that released objects are
 * kept in until they are taken again. RenderTaskParams is the renderer's pool of its render tasks.
 */
public class ObjectPool<T> {
    public final Object[] pool;

    public ObjectPool(int maxPoolSize) {
        this.pool = new Object[maxPoolSize];
    }
}
