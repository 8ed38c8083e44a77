// Stand-ins for Unity Ads' gateway client (the Unity Ads SDK is not served): each type with only the constructor
// that the service factories in com/unity3d/services/core/di call.
package com.unity3d.ads.gatewayclient

interface GatewayClient
