// Stand-in for AndroidX data binding's PropertyChangeRegistry (in databinding-runtime, which no registry here serves;
// its base CallbackRegistry and Observable come from the served databinding-common).
package androidx.databinding

/** The property callbacks of an [Observable]: each one added is told of every property change. */
class PropertyChangeRegistry : CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void?>(
    object : NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void?>() {
        override fun onNotifyCallback(callback: Observable.OnPropertyChangedCallback, sender: Observable, arg: Int, arg2: Void?) =
            callback.onPropertyChanged(sender, arg)
    },
)
