/*
 * Singleton whose accept ignores its argument and sets the shared static UPLoadData.bgUploadState
 * to 1 on every call.
 */
package app.upload.states;

import com.ellelor.network.upload.UPLoadData;

import f.a.b0.c_2;

public final class BgUploadState implements c_2 {
   public static final BgUploadState INSTANCE = new BgUploadState();

   private BgUploadState() {}

   @Override
   public final void accept(Object error) {
      UPLoadData.bgUploadState = 1;
   }
}
