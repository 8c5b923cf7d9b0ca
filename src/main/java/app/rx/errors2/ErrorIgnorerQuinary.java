/*
 * Stateless singleton reached through INSTANCE; accept takes any object and returns without any
 * effect.
 */
package app.rx.errors2;

import f.a.b0.c_2;

public final class ErrorIgnorerQuinary implements c_2 {
   public static final ErrorIgnorerQuinary INSTANCE = new ErrorIgnorerQuinary();

   private ErrorIgnorerQuinary() {}

   // The error is deliberately ignored
   @Override
   public final void accept(Object error) {
   }
}
