/*
 * Serializable holder for a single int mode, which toString prints.
 */
package d.j.a.r.model;

import java.io.Serializable;

public class AntiLostMode  implements Serializable {

   public static final long serialVersionUID = 1L;
   public int mode;

   @Override
   public String toString() {
      return "AntiLostMode{" +
              "mode=" + mode +
              '}';
   }
}
