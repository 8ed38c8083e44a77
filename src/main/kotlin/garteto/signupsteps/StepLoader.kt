package garteto.signupsteps

/** Loads the sign-up's steps. */
class StepLoader
