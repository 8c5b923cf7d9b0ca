/*
 * Singleton whose accept ignores its argument and sets the shared static
 * UPLoadData.amSportReportUploadState to 1, so repeated calls leave it unchanged.
 */
package app.upload.states;

import com.ellelor.network.upload.UPLoadData;

import f.a.b0.c_2;

public final class SportReportUploadState implements c_2 {
   public static final SportReportUploadState INSTANCE = new SportReportUploadState();

   private SportReportUploadState() {}

   @Override
   public final void accept(Object error) {
      UPLoadData.amSportReportUploadState = 1;
   }
}
