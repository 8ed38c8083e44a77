package garteto.chooser

/** The half-screen chooser's toolbar: its title and what its back button does. */
class HalfChooserToolbarModel(val title: String?, val backButtonClick: () -> Unit)
