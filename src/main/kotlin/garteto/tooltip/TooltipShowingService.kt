package garteto.tooltip

/** Shows the tools' tooltips; no tool here shows one yet. */
class TooltipShowingService
