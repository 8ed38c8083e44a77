package garteto.analytics

import garteto.Ig.a

/**
 * Its type supplies the generic target for gson.fromJson in loadTagRequestConfig.
 */
class TagRequestConfigTypeToken: a<ConfigStore.TagRequestRemoteConfig>()
