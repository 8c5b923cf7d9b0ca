/*
 * Singleton whose accept ignores its argument and sets the shared static UPLoadData.bpUploadState
 * to 1 on every call.
 */
package app.upload.states;

import com.ellelor.network.upload.UPLoadData;

import f.a.b0.c_2;

public final class BpUploadState implements c_2 {
   public static final BpUploadState INSTANCE = new BpUploadState();

   private BpUploadState() {}

   @Override
   public final void accept(Object error) {
      UPLoadData.bpUploadState = 1;
   }
}
