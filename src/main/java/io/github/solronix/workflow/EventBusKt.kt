package io.github.solronix.workflow

/**
 * Reified form: listen<Foo> { } also receives subclasses of Foo.
 */
inline fun <reified T: Event> EventBus.listen(noinline block: (T) -> Unit) = listen(T::class.java, block)
