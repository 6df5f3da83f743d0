/*
 * Inflates a ViewBinding whose concrete class is read from the generic type argument on the
 * receiver's superclass chain, calling the binding's static inflate method by reflection. The
 * activity and fragment entry points each hand resolveBinding a lambda that picks the one-argument
 * or three-argument inflate overload. resolveBinding walks superclasses until one level yields a
 * binding. When the binding is a ViewDataBinding, it then gets the activity or the fragment's view
 * lifecycle owner as its lifecycle owner.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Both entry points share this JVM name; their JVM signatures still differ because the receiver
 * becomes a first parameter of a different type and the parameter counts differ.
 */
@JvmName("inflateBindingGeneric")
fun <VB : ViewBinding> AppCompatActivity.inflateForActivity(
    layoutInflater: LayoutInflater,
): VB {
    val binding = resolveBinding<VB>(this) { clazz -> inflateByReflection(layoutInflater, clazz) }
    // 如果是 ViewDataBinding，自动设置 LifecycleOwner
    if (binding is ViewDataBinding) {
        binding.lifecycleOwner = this
    }
    return binding
}

@JvmName("inflateBindingGeneric")
fun <VB : ViewBinding> Fragment.inflateForFragment(
    layoutInflater: LayoutInflater,
    container: ViewGroup?,
    attachToParent: Boolean,
): VB {
    val binding =
        resolveBinding<VB>(this) { clazz ->
            inflateByReflectionWithParent(layoutInflater, container, attachToParent, clazz)
        }

    if (binding is ViewDataBinding) {
        // The view lifecycle is used rather than the fragment's own, so data bindings stop
        // observing when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    return binding
}

// 沿父类链查找第一个泛型参数作为 ViewBinding 类
fun <VB : ViewBinding> resolveBinding(
    target: Any,
    bindingProvider: (Class<VB>) -> VB,
): VB {
    // Starts at the direct superclass; advancing both variables together keeps currentType the
    // generic form of currentClass. For class MainActivity : BaseActivity<ActivityMainBinding>(),
    // the first pass tries ActivityMainBinding.
    var currentClass: Class<*>? = target.javaClass.superclass
    var currentType: Type? = target.javaClass.genericSuperclass

    while (currentClass != null) {
        if (currentType is ParameterizedType) {
            try {
                @Suppress("UNCHECKED_CAST")
                val clazz = currentType.actualTypeArguments[0] as Class<VB>

                return bindingProvider(clazz)
            } catch (e: NoSuchMethodException) {
                // 极少数情况下没有匹配的 inflate 方法，继续向上找父类
            } catch (e: ClassCastException) {
                // 泛型不是 ViewBinding 类型，继续向上找
            } catch (e: InvocationTargetException) {
                // Rethrows the exception raised inside inflate itself rather than the reflection
                // wrapper.
                throw e.targetException
            }
        }
        currentType = currentClass.genericSuperclass
        currentClass = currentClass.superclass
    }
    // Reached once the chain ends with no level whose first type argument could be inflated.
    throw IllegalArgumentException("There is no generic of ViewBinding.")
}

internal fun <T : ViewBinding> inflateByReflection(
    inflater: LayoutInflater,
    clazz: Class<T>,
): T {
    // getMethod 返回 Method，invoke 返回 Any?
    val method = clazz.getMethod("inflate", LayoutInflater::class.java)
    // The receiver is null because inflate is static.
    val result = method.invoke(null, inflater)
    @Suppress("UNCHECKED_CAST")
    return result as T
}

internal fun <T : ViewBinding> inflateByReflectionWithParent(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attach: Boolean,
    clazz: Class<T>,
): T {
    val method =
        clazz.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType,
        )

    val result = method.invoke(null, inflater, parent, attach)

    @Suppress("UNCHECKED_CAST")
    return result as T
}
