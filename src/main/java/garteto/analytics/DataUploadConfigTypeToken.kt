/*
 * Gson type token that ConfigStore passes to parse data-upload JSON.
 */
package garteto.analytics

import com.google.gson.reflect.TypeToken as a

class DataUploadConfigTypeToken: a<ConfigStore.DataUploadRemoteConfig>()
