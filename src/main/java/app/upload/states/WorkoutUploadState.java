/*
 * Singleton whose accept ignores its argument and sets the shared static
 * UPLoadData.amWorkoutUploadState to 1 on every call.
 */
package app.upload.states;

import com.ellelor.network.upload.UPLoadData;

import f.a.b0.c_2;

public final class WorkoutUploadState implements c_2 {
   public static final WorkoutUploadState INSTANCE = new WorkoutUploadState();

   private WorkoutUploadState() {}

   @Override
   public final void accept(Object error) {
      UPLoadData.amWorkoutUploadState = 1;
   }
}
