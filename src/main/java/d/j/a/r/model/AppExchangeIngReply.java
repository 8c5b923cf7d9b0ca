/*
 * Serializable type with no fields; toString always prints zeros and a null hr_value.
 */
package d.j.a.r.model;

import java.io.Serializable;
import java.util.Arrays;

public class AppExchangeIngReply  implements Serializable {

   public static final long serialVersionUID = 1L;

   @Override
   public String toString() {
      return "AppExchangeDataIngDeviceReplyData{" +
              "status=" + 0 +
              ", step=" + 0 +
              ", calories=" + 0 +
              ", distance=" + 0 +
              ", cur_hr_value=" + 0 +
              ", interval_second=" + 0 +
              ", hr_value_serial=" + 0 +
              ", hr_value=" + Arrays.toString((int[]) null) +
              '}';
   }
}
