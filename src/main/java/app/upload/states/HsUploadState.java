/*
 * Singleton whose accept ignores its argument and sets the shared static UPLoadData.hsUploadState
 * to 1 on every call.
 */
package app.upload.states;

import com.ellelor.network.upload.UPLoadData;

import f.a.b0.c_2;

public final class HsUploadState implements c_2 {
   public static final HsUploadState INSTANCE = new HsUploadState();

   private HsUploadState() {}

   @Override
   public final void accept(Object error) {
      UPLoadData.hsUploadState = 1;
   }
}
