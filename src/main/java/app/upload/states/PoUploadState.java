/*
 * Singleton whose accept ignores its argument and sets the shared static UPLoadData.poUploadState
 * to 1 on every call.
 */
package app.upload.states;

import com.ellelor.network.upload.UPLoadData;

import f.a.b0.c_2;

public final class PoUploadState implements c_2 {
   public static final PoUploadState INSTANCE = new PoUploadState();

   private PoUploadState() {}

   @Override
   public final void accept(Object error) {
      UPLoadData.poUploadState = 1;
   }
}
