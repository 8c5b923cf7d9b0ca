/*
 * Singleton whose accept ignores its argument and sets the shared static
 * UPLoadData.amSleepReportUploadState to 1, so repeated calls leave it unchanged.
 */
package app.upload.states;

import com.ellelor.network.upload.UPLoadData;

import f.a.b0.c_2;

public final class SleepReportUploadState implements c_2 {
   public static final SleepReportUploadState INSTANCE = new SleepReportUploadState();

   private SleepReportUploadState() {}

   @Override
   public final void accept(Object error) {
      UPLoadData.amSleepReportUploadState = 1;
   }
}
