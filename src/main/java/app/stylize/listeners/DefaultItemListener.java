package app.stylize.listeners;

import e.i.a.a.a.e_2;

/**
 * One shared instance is built in the static block. The private constructor blocks any other
 * instance.
 */
public final class DefaultItemListener implements e_2.a_2 {
    public static final DefaultItemListener INSTANCE;

    private DefaultItemListener() { }

    static {
        DefaultItemListener instance = new DefaultItemListener();
        INSTANCE = instance;
    }
}
