package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding as a property: made by [viewBindingFactory] from the fragment's view
 * on first read, and dropped when that view is destroyed, so the next view gets a fresh binding.
 */
class ViewBindingProperty<F : Fragment, T : ViewBinding>(
    val fragment: F,
    val viewBindingFactory: (View) -> T?
) : ReadOnlyProperty<F, T> {
    var binding: T? = null

    init {
        // Each new view lifecycle gets an observer that clears the binding when it ends.
        val viewOwnerObserver = Observer<LifecycleOwner?> { owner ->
            owner?.lifecycle?.addObserver(ViewBindingLifecycleObserver(this))
        }
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observeForever(viewOwnerObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewOwnerObserver)
            }
        })
    }

    override fun getValue(thisRef: F, property: KProperty<*>): T =
        binding ?: viewBindingFactory(thisRef.requireView())!!.also { binding = it }
}

/**
 * Clears [property]'s binding when the view lifecycle it observes is destroyed.
 */
class ViewBindingLifecycleObserver(val property: ViewBindingProperty<*, *>) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        property.binding = null
    }
}

/** The fragment's view binding, made with [viewBindingFactory] (usually `SomeBinding::bind`). */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T?): ViewBindingProperty<Fragment, T> =
    ViewBindingProperty(this, viewBindingFactory)
