/*
 * Singleton c_2 whose accept does nothing with the throwable; the private constructor keeps
 * INSTANCE the sole instance.
 */
package app.device.details.loader;

import f.a.b0.c_2;

public final class DeleteErrorConsumer implements c_2 {

    public static final DeleteErrorConsumer INSTANCE = new DeleteErrorConsumer();

    private DeleteErrorConsumer() {
    }

    @Override
    public final void accept(Object throwable) {
        // Errors are ignored.
    }

}
