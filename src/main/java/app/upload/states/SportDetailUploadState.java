/*
 * Singleton whose accept ignores its argument and sets the shared static
 * UPLoadData.amSportDetailUploadState to 1, so repeated calls leave it unchanged.
 */
package app.upload.states;

import com.ellelor.network.upload.UPLoadData;

import f.a.b0.c_2;

public final class SportDetailUploadState implements c_2 {
   public static final SportDetailUploadState INSTANCE = new SportDetailUploadState();

   private SportDetailUploadState() {}

   @Override
   public final void accept(Object error) {
      UPLoadData.amSportDetailUploadState = 1;
   }
}
