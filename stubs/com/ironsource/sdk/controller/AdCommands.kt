// Stand-in for ironSource's controller commands (the ironSource SDK is not served under these names): a command
// sent to a controller and the result that answers it.
package com.ironsource.sdk.controller

import org.json.JSONObject

object AdCommands {
    class Command(val id: String)

    class CommandResult(val id: String, val result: JSONObject)
}
