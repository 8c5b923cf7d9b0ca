/*
 * Singleton whose accept ignores its argument and sets the shared static
 * UPLoadData.thUserUploadState to 1 on every call.
 */
package app.upload.states;

import com.ellelor.network.upload.UPLoadData;

import f.a.b0.c_2;

public final class ThUserUploadState implements c_2 {
   public static final ThUserUploadState INSTANCE = new ThUserUploadState();

   private ThUserUploadState() {}

   @Override
   public final void accept(Object error) {
      UPLoadData.thUserUploadState = 1;
   }
}
