/*
 * Attaches one exception to another as suppressed through a reflective lookup of
 * Throwable.addSuppressed, and supplies a default Random source; subclasses may override either
 * method.
 */
package app.exception

import java.lang.reflect.Method



import kotlin.random.Random

public abstract class AddSuppressedHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // The safe call does nothing when no matching method was found.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createRandom(): Random {
        return Random.Default
    }

    object SuppressedMethods {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?
        
        init {
            // This runs once, when SuppressedMethods is first used. The adder must also take a
            // single Throwable, while the getter is matched by name alone.
            val throwableMethods = java.lang.Throwable::class.java.methods
            
            // 获取 addSuppressed 方法
            addSuppressedMethod = throwableMethods.firstOrNull { method ->
                method.name == "addSuppressed" && 
                method.parameterTypes.singleOrNull() == java.lang.Throwable::class.java
            }
            
            // 获取 getSuppressed 方法
            getSuppressedMethod = throwableMethods.firstOrNull { method ->
                method.name == "getSuppressed"
            }
        }
    }
}
