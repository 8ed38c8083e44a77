package garteto.auth

/** The screen that hosts the steps of the sign-in and sign-up flow. */
interface AuthFlowHost
