// Stand-in for Braze's event properties (the served Braze SDK holds bo.app classes under the first commit's names,
// so it stays off the classpath): the type that trigger events hand out.
package com.braze.models.outgoing

class BrazeProperties
