package garteto.features

/** The registry of the app's optional features, handed to the screens that consult it. */
class FeatureRegistry
