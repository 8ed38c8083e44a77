/*
 * Declares an x2 subtype whose c method returns a BrazeProperties object.
 */
package bo.app;

import com.braze.models.outgoing.BrazeProperties;

public interface z2 extends x2 {
   BrazeProperties c();
}
