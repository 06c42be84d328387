/*
 * Declares a callable contract: call takes an argument array and may throw reflection exceptions,
 * returnType gives a Type, and the nested helper rejects an argument array whose length differs
 * from the list returned by a().
 */
package w5

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

interface e_2 {
    abstract class a_2 {
        companion object {
            /**
             * Throws IllegalArgumentException when args.size differs from callable.a().size.
             */
            @JvmStatic
            fun a(callable: e_2, args: Array<Any?>) {
                // For example, a list of two Types with three arguments fails with "Callable
                // expects 2 arguments, but 3 were provided."
                require(callable.a().size == args.size) { "Callable expects ${callable.a().size} arguments, but ${args.size} were provided." }
            }
        }
    }

    fun a(): List<Type>

    fun b(): Member?

    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>): Any?

    val returnType: Type
}
