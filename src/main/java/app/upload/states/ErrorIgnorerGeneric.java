/*
 * Stateless singleton reached through INSTANCE; accept takes any object and returns without any
 * effect.
 */
package app.upload.states;

import f.a.b0.c_2;

public final class ErrorIgnorerGeneric implements c_2 {
   public static final ErrorIgnorerGeneric INSTANCE = new ErrorIgnorerGeneric();

   private ErrorIgnorerGeneric() {}

   // The error is deliberately ignored
   @Override
   public final void accept(Object error) {
   }
}
