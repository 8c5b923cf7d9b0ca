/*
 * Serializable type with no fields; toString always reports err_code as zero.
 */
package d.j.a.r.model;

import java.io.Serializable;

public class AppExchangeResumeReply  implements Serializable {

   public static final long serialVersionUID = 1L;

   @Override
   public String toString() {
      return "AppExchangeDataResumeDeviceReplyData{" +
              "err_code=" + 0 +
              '}';
   }
}
