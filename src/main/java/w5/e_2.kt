package w5

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

interface e_2 {
    abstract class a_2 {
        companion object {
            /**
             * Throws IllegalArgumentException when args.size differs from g_2.a(callable).
             */
            @JvmStatic
            fun a(callable: e_2, args: Array<Any?>) {
                require(g_2.a(callable) == args.size) { "Callable expects ${g_2.a(callable)} arguments, but ${args.size} were provided." }
            }
        }
    }

    fun a(): List<Type>

    fun b(): Member?

    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>): Any?

    val returnType: Type
}
