// Stand-in for the server that keeps the user's credits: a balance held in memory. Nothing here adds credits; a
// test may.
package garteto.credits

class StandInCreditsService {
    @Volatile
    private var balance = 0

    fun balance(): Int = balance

    /** For tests only. */
    fun addForTest(credits: Int) {
        balance += credits
    }
}
