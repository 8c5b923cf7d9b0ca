/*
 * Singleton whose accept ignores its argument and sets the shared static
 * UPLoadData.poAnonymousUploadState to 1, so repeated calls leave it unchanged.
 */
package app.upload.states;

import com.ellelor.network.upload.UPLoadData;

import f.a.b0.c_2;

public final class PoAnonymousUploadState implements c_2 {
   public static final PoAnonymousUploadState INSTANCE = new PoAnonymousUploadState();

   private PoAnonymousUploadState() {}

   @Override
   public final void accept(Object error) {
      UPLoadData.poAnonymousUploadState = 1;
   }
}
