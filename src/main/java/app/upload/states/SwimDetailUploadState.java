/*
 * Singleton whose accept ignores its argument and sets the shared static
 * UPLoadData.amSwimDetailUploadState to 1, so repeated calls leave it unchanged.
 */
package app.upload.states;

import com.ellelor.network.upload.UPLoadData;

import f.a.b0.c_2;

public final class SwimDetailUploadState implements c_2 {
   public static final SwimDetailUploadState INSTANCE = new SwimDetailUploadState();

   private SwimDetailUploadState() {}

   @Override
   public final void accept(Object error) {
      UPLoadData.amSwimDetailUploadState = 1;
   }
}
