/*
 * Function object that returns item.getValue() for the given item.
 */
package unnamed

/**
 * Реализация лямбды
 */
object ValueGetter : kotlin.jvm.functions.Function1<Item, Any?> {

    override fun invoke(item: Item): Any? = item.getValue()

}
