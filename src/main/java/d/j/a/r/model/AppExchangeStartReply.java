/*
 * Serializable type with no fields; toString always reports ret_code as zero.
 */
package d.j.a.r.model;

import java.io.Serializable;

public class AppExchangeStartReply  implements Serializable {

   public static final long serialVersionUID = 1L;

   @Override
   public String toString() {
      return "AppExchangeDataStartDeviceReplyData{" +
              "ret_code=" + 0 +
              '}';
   }
}
