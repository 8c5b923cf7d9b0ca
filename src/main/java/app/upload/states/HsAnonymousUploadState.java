/*
 * Singleton whose accept ignores its argument and sets the shared static
 * UPLoadData.hsAnonymousUploadState to 1, so repeated calls leave it unchanged.
 */
package app.upload.states;

import com.ellelor.network.upload.UPLoadData;

import f.a.b0.c_2;

public final class HsAnonymousUploadState implements c_2 {
   public static final HsAnonymousUploadState INSTANCE = new HsAnonymousUploadState();

   private HsAnonymousUploadState() {}

   @Override
   public final void accept(Object error) {
      UPLoadData.hsAnonymousUploadState = 1;
   }
}
