package app.settings.account;

import f.a.b0.c_2;

/**
 * Shared stateless consumer that discards every value it receives.
 */
public final class NoOpConsumer implements c_2 {

    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {}

    @Override
    public final void accept(Object obj) {
    }
}
