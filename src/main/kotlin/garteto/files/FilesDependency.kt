package garteto.files

/** The My Files onboarding tooltips that the files screen looks up, under the name of its lookup. */
typealias FilesDependency = com.renlenex.userProjects.internal.onboarding.RealFilesOnboardingTooltipManager
