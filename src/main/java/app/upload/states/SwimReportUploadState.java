/*
 * Singleton whose accept ignores its argument and sets the shared static
 * UPLoadData.amSwimReportUploadState to 1, so repeated calls leave it unchanged.
 */
package app.upload.states;

import com.ellelor.network.upload.UPLoadData;

import f.a.b0.c_2;

public final class SwimReportUploadState implements c_2 {
   public static final SwimReportUploadState INSTANCE = new SwimReportUploadState();

   private SwimReportUploadState() {}

   @Override
   public final void accept(Object error) {
      UPLoadData.amSwimReportUploadState = 1;
   }
}
