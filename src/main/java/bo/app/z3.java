/*
 * Reports a match when at least one f2 in the inherited list accepts the event; checks run in list
 * order, stop at the first hit, and an empty list yields false.
 */
package bo.app;

import java.util.Iterator;
import java.util.List;

public final class z3 extends n3 {
   public z3(List filters) {
      super(filters);
   }

   @Override
   public boolean a(x2 event) {
      Iterator<f2> iterator = ((List<f2>) super.b).iterator();

      do {
         if (!iterator.hasNext()) {
            return false;
         }
      } while(!iterator.next().a(event));

      return true;
   }
}
