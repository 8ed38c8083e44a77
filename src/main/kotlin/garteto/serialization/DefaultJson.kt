package garteto.serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

/**
 * The JSON format of the app's own models: fields that a model does not know are skipped, and enum
 * values are read whatever their case, as the resource serializer reads the "type" field.
 */
@OptIn(ExperimentalSerializationApi::class)
val defaultJson: Json = Json {
    // Fields added to the JSON later do not break decoding into older models.
    ignoreUnknownKeys = true
    decodeEnumsCaseInsensitive = true
}
