/*
 * Reads two JSON configs from SharedPreferences and parses them with Gson into DataUploadConfig
 * and TagRequestConfig. If a key is absent, the loader returns null.
 */
package garteto.analytics

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName as c
import garteto.dataupload.DataUploadConfig
import garteto.tagrequest.TagRequestConfig

class ConfigStore(
  val prefs: SharedPreferences,
  val gson: Gson
) {
  fun loadDataUploadConfig(): DataUploadConfig? {
    val json = prefs.getString("analytics_data_upload_config_key", null)
    val configRemote = if (json != null) {
      gson.fromJson<DataUploadRemoteConfig>(json, DataUploadConfigTypeToken().type)
    } else null
    // The constructor takes min, max, then default interval, which is not the order the remote
    // class declares them in.
    return configRemote?.let { data ->
      DataUploadConfig(data.minDelayMs, data.maxDelayMs, data.defaultIntervalMs)
    }
  }

  fun loadTagRequestConfig(): TagRequestConfig? {
    val json = prefs.getString("tag_request_config_key", null)
    val configRemote = if (json != null) {
      gson.fromJson<TagRequestRemoteConfig>(json, TagRequestConfigTypeToken().type)
    } else null
    // A tag config is returned only when enabled is true. sampling is widened to Float, for
    // example 50 becomes 50.0f.
    return configRemote?.takeIf { it.enabled }?.let { data ->
      TagRequestConfig(data.delay, data.tag, data.sampling.toFloat())
    }
  }

  data class TagRequestRemoteConfig(
    @c("enabled") val enabled: Boolean = false,
    @c("delay") val delay: Long = 10_000,
    @c("tag") val tag: String = "appstart",
    @c("sampling") val sampling: Long = 50
  )

  data class DataUploadRemoteConfig(
    @c("minDelayMs") val minDelayMs: Long = 40_000,
    @c("defaultIntervalMs") val defaultIntervalMs: Long = 80_000,
    @c("maxDelayMs") val maxDelayMs: Long = 120_000,
  )
}
