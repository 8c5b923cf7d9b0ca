/*
 * Single shared instance via INSTANCE; the private constructor blocks others, and accept does
 * nothing.
 */
package app.rx.errors2;

import f.a.b0.c_2;

public final class ErrorIgnorerOctonary implements c_2 {
   public static final ErrorIgnorerOctonary INSTANCE = new ErrorIgnorerOctonary();

   private ErrorIgnorerOctonary() {}

   // The error is deliberately ignored
   @Override
   public final void accept(Object error) {
   }
}
