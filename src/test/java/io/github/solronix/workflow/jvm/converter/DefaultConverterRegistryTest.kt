/*
 * Checks both directions of conversion through ConverterFactory, and one JvmAction whose plain
 * result map holds a null.
 */
package io.github.solronix.workflow.jvm.converter

import io.github.solronix.workflow.Data
import io.github.solronix.workflow.actionContext
import io.github.solronix.workflow.data.Dictionary
import io.github.solronix.workflow.data.None
import io.github.solronix.workflow.data.Number
import io.github.solronix.workflow.data.TRUE
import io.github.solronix.workflow.data.Text
import io.github.solronix.workflow.jvm.ConverterFactory
import io.github.solronix.workflow.jvm.JvmAction
import io.github.solronix.workflow.jvm.annotation.Action
import java.math.BigDecimal
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

/**
 * A minimal action class: annotated, with a no-argument execute that returns a map.
 */
@Action(displayName = "空", name = "nothing")
class NothingAction {
    fun execute(): Map<String, Any?> = mapOf("result" to null)
}

class DefaultConverterRegistryTest {
    /**
     * Tests go through the factory, not the registry, so the boxing fallback for unclaimed classes
     * is included.
     */
    private val factory = ConverterFactory()

    private fun input(data: Data) = factory.getInputConverter(data.type)!!.convert(data)

    private fun output(value: Any) = factory.getOutputConverter(value.javaClass).convert(value)

    @Test
    fun `input converters follow the data type`() {
        val jvmObject = Any()
        assertEquals(BigDecimal("1.5"), input(Number(BigDecimal("1.5"))))
        assertEquals("a", input(Text("a")))
        assertEquals(true, input(TRUE))
        assertNull(input(None))
        assertEquals(mapOf("n" to BigDecimal.ONE), input(Dictionary(mapOf("n" to Number(BigDecimal.ONE)))))
        assertSame(jvmObject, input(JvmObject(jvmObject)))
        // An unknown type has no input converter; the factory returns null instead of throwing.
        assertNull(factory.getInputConverter("unknown"))
    }

    @Test
    fun `output converters follow the class and box other objects`() {
        val jvmObject = Any()
        val text = Text("a")
        assertSame(text, output(text))
        assertEquals(text, output("a"))
        assertEquals(TRUE, output(true))
        // Long 3 becomes 3 through toString and BigDecimal; Double 2.5 goes the same way to 2.5.
        assertEquals(Number(BigDecimal(3)), output(3L))
        assertEquals(Number(BigDecimal("2.5")), output(2.5))
        // Map values convert one by one: Integer 1 becomes a Number, null becomes None.
        assertEquals(
            mapOf("a" to Number(BigDecimal.ONE), "b" to None),
            (output(mapOf("a" to 1, "b" to null)) as Dictionary).toMap()
        )
        // Any is claimed by no converter, so it is boxed unchanged in a JvmObject.
        assertSame(jvmObject, (output(jvmObject) as JvmObject).value)
    }

    @Test
    fun `a null in a JVM action's result map comes out as None`() {
        assertEquals(mapOf("result" to None), JvmAction(NothingAction()).execute(actionContext()))
    }
}
