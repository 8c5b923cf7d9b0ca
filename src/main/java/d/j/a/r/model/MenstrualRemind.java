/*
 * Type with no fields; toString always reports four zero values.
 */
package d.j.a.r.model;

import java.io.Serializable;

public class MenstrualRemind  implements Serializable {

   @Override
   public String toString() {
      return "MenstrualRemind{" +
              "start_day=" + 0 +
              ", ovulation_day=" + 0 +
              ", hour=" + 0 +
              ", minute=" + 0 +
              '}';
   }
}
