/*
 * Compiles Java action classes into a jar laid out as a Maven repository in a temporary folder,
 * then runs a workflow whose package resolves from it. It covers annotated classes with named and
 * optional parameters, an object passed between actions, an int result, and a class implementing
 * Action directly. Print nodes are chained through dependencies so their output order is fixed.
 * The same package is then created directly to check its manifest and an unknown action.
 */
package io.github.solronix.workflow.jvm

import io.github.solronix.workflow.NoSuchActionException
import io.github.solronix.workflow.actionNode
import io.github.solronix.workflow.argument
import io.github.solronix.workflow.printNode
import io.github.solronix.workflow.runJson
import io.github.solronix.workflow.workflowJson
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.util.jar.JarEntry
import java.util.jar.JarOutputStream
import javax.tools.ToolProvider
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir

/**
 * The action classes are compiled here, off the test classpath, so only the jar can load them.
 */
private val SOURCES = mapOf(
    "Split" to """
        @Action(displayName = "拆分", name = "split", parameters = {
            @ActionParameter(displayName = "值", name = "value", type = {"number"}),
            @ActionParameter(displayName = "除数", name = "by", type = {"number"}, optional = true)
        }, results = {
            @ActionResult(displayName = "商", name = "quotient", type = "number"),
            @ActionResult(displayName = "余数", name = "remainder", type = "number")
        })
        public class Split {
            public ResultSet execute(BigDecimal value, @ParameterName("by") BigDecimal divisor) {
                BigDecimal[] result = value.divideAndRemainder(divisor == null ? BigDecimal.TEN : divisor);
                return new ResultSet().add("quotient", result[0]).add("remainder", result[1]);
            }
        }""",
    "Point" to "public class Point { public int x = 3, y = 4; }",
    "MakePoint" to """
        @Action(displayName = "点", name = "make-point")
        public class MakePoint { public Point execute() { return new Point(); } }""",
    "PointSum" to """
        @Action(displayName = "坐标和", name = "point-sum", parameters = {@ActionParameter(displayName = "点", name = "point")})
        public class PointSum { public int execute(Point point) { return point.x + point.y; } }""",
    "Shout" to """
        public class Shout implements io.github.solronix.workflow.Action {
            public ActionDescription getMetadata() {
                return new ActionDescription("喊", "shout", List.of(), List.of());
            }
            public Map<String, Data> execute(ActionContext context) { return Map.of("result", new Text("HI")); }
        }""",
)

/**
 * Prepended to every source, so each compiles into com.example with the engine's types in scope.
 */
private const val IMPORTS = """package com.example;
import io.github.solronix.workflow.ActionContext;
import io.github.solronix.workflow.ActionDescription;
import io.github.solronix.workflow.Data;
import io.github.solronix.workflow.data.Text;
import io.github.solronix.workflow.jvm.ResultSet;
import io.github.solronix.workflow.jvm.annotation.*;
import java.math.BigDecimal;
import java.util.*;
"""

class MavenActionPackageTest {
    @TempDir
    lateinit var folder: Path

    private fun repository(): Path {
        // Each source goes to its own file named after its public class, as javac requires.
        val sources = SOURCES.map { (name, code) ->
            folder.resolve("$name.java").also { Files.writeString(it, IMPORTS + code) }.toString()
        }
        // The classpath is the locations holding ResultSet, for the engine's classes, and Unit,
        // for the Kotlin standard library.
        val classpath = listOf(ResultSet::class.java, Unit::class.java)
            .joinToString(java.io.File.pathSeparator) { Paths.get(it.protectionDomain.codeSource.location.toURI()).toString() }
        val classes = folder.resolve("classes")
        // -parameters keeps method parameter names in the class files, so value matches without a
        // ParameterName annotation; a result of 0 means every file compiled.
        val compiled = ToolProvider.getSystemJavaCompiler()
            .run(null, null, null, "-parameters", "-cp", classpath, "-d", classes.toString(), *sources.toTypedArray())
        assertEquals(0, compiled)
        // The path follows Maven layout for group com.example, artifact actions, version 1.0.
        val jar = folder.resolve("repo/com/example/actions/1.0/actions-1.0.jar")
        Files.createDirectories(jar.parent)
        JarOutputStream(Files.newOutputStream(jar)).use { out ->
            Files.walk(classes).filter { Files.isRegularFile(it) }.forEach {
                // Entry names use / as separator on every platform, as jar entries require.
                out.putNextEntry(JarEntry(classes.relativize(it).joinToString("/")))
                Files.copy(it, out)
            }
        }
        return folder.resolve("repo")
    }

    @Test
    fun `runs and describes the actions of a jar in a Maven repository`() {
        // The package name is the repository URI, then ::, then groupId:artifactId:version.
        val name = "${repository().toUri()}::com.example:actions:1.0"
        fun node(id: String, action: String, arguments: Map<String, String> = mapOf(), dependencies: List<String> = listOf()) =
            actionNode(id, "com.example.$action", arguments, dependencies, "ext")
        // Split of 17 by 5 gives quotient 3, remainder 2; without by, the divisor defaults to 10
        // and the quotient is 1; a default Point sums 3 + 4 = 7; Shout gives HI.
        val output = runJson(workflowJson(
            node("split", "Split", mapOf("value" to argument("NUMBER", "17"), "by" to argument("NUMBER", "5"))),
            node("split-by-default", "Split", mapOf("value" to argument("NUMBER", "17"))),
            node("point", "MakePoint"),
            node("sum", "PointSum", mapOf("point" to argument("NODE_RESULT", "point.result")), listOf("point")),
            node("shout", "Shout"),
            printNode("quotient", "NODE_RESULT", "split.quotient", listOf("split")),
            printNode("remainder", "NODE_RESULT", "split.remainder", listOf("split", "quotient")),
            printNode("default", "NODE_RESULT", "split-by-default.quotient", listOf("split-by-default", "remainder")),
            printNode("point-sum", "NODE_RESULT", "sum.result", listOf("sum", "default")),
            printNode("shouted", "NODE_RESULT", "shout.result", listOf("shout", "point-sum")),
            packages = """[{"id": "ext", "source": "maven", "name": "$name"}]"""
        ))
        // Compared unsorted, since each print depends on the one before it.
        assertEquals(listOf("3", "2", "1", "7", "HI"), output)

        val actionPackage = MavenActionPackageFactory().create(name).apply { init() }
        assertEquals(
            listOf("make-point", "point-sum", "shout", "split"),
            actionPackage.manifest.actions.map { it.name }.sorted()
        )
        assertThrows<NoSuchActionException> { actionPackage.getAction("com.example.Missing") }
    }
}
