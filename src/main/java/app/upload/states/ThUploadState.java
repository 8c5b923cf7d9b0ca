/*
 * Singleton whose accept ignores its argument and sets the shared static UPLoadData.thUploadState
 * to 1 on every call.
 */
package app.upload.states;

import com.ellelor.network.upload.UPLoadData;

import f.a.b0.c_2;

public final class ThUploadState implements c_2 {
   public static final ThUploadState INSTANCE = new ThUploadState();

   private ThUploadState() {}

   @Override
   public final void accept(Object error) {
      UPLoadData.thUploadState = 1;
   }
}
