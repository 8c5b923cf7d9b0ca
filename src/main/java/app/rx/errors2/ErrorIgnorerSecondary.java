/*
 * Single shared instance via INSTANCE; the private constructor blocks others, and accept does
 * nothing.
 */
package app.rx.errors2;

import f.a.b0.c_2;

public final class ErrorIgnorerSecondary implements c_2 {
   public static final ErrorIgnorerSecondary INSTANCE = new ErrorIgnorerSecondary();

   private ErrorIgnorerSecondary() {}

   // The error is deliberately ignored
   @Override
   public final void accept(Object error) {
   }
}
