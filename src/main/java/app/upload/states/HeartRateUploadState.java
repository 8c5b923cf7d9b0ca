/*
 * Singleton whose accept ignores its argument and sets the shared static
 * UPLoadData.amHeartRateUploadState to 1 on every call.
 */
package app.upload.states;

import com.ellelor.network.upload.UPLoadData;

import f.a.b0.c_2;

public final class HeartRateUploadState implements c_2 {
   public static final HeartRateUploadState INSTANCE = new HeartRateUploadState();

   private HeartRateUploadState() {}

   @Override
   public final void accept(Object error) {
      UPLoadData.amHeartRateUploadState = 1;
   }
}
