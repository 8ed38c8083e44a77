// Stand-ins for Unity Ads' protobuf store messages (the Unity Ads SDK is not served): each store holds its bytes.
package com.unity3d.ads.datastore

object ByteStringStoreOuterClass {
    class ByteStringStore(val data: ByteArray)
}

object UniversalRequestStoreOuterClass {
    class UniversalRequestStore(val data: ByteArray)
}
