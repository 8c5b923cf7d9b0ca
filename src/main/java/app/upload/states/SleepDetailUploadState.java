/*
 * Singleton whose accept ignores its argument and sets the shared static
 * UPLoadData.amSleepDetailUploadState to 1, so repeated calls leave it unchanged.
 */
package app.upload.states;

import com.ellelor.network.upload.UPLoadData;

import f.a.b0.c_2;

public final class SleepDetailUploadState implements c_2 {
   public static final SleepDetailUploadState INSTANCE = new SleepDetailUploadState();

   private SleepDetailUploadState() {}

   @Override
   public final void accept(Object error) {
      UPLoadData.amSleepDetailUploadState = 1;
   }
}
