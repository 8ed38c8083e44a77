// Stand-ins for Unity Ads' repositories (the Unity Ads SDK is not served): each type with only the constructor that
// the service factories in com/unity3d/services/core/di call.
package com.unity3d.ads.core.data.repository

interface AdRepository

interface CacheRepository

interface CampaignRepository

interface DeviceInfoRepository

interface LegacyUserConsentRepository

interface OpenMeasurementRepository

interface SessionRepository

interface TcfRepository
