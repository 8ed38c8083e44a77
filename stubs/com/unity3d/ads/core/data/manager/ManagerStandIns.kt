// Stand-ins for Unity Ads' SDK-properties and SCAR managers (the Unity Ads SDK is not served): each type with only
// the constructor that the service factories in com/unity3d/services/core/di call.
package com.unity3d.ads.core.data.manager

interface SDKPropertiesManager

interface ScarManager
