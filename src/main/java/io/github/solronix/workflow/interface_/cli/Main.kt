package io.github.solronix.workflow.interface_.cli

import io.github.solronix.workflow.Workflow
import io.github.solronix.workflow.source.json.WorkflowJsonParser

import java.nio.file.Files
import java.nio.file.Paths

import kotlinx.cli.ArgParser
import kotlinx.cli.ArgType

fun main(args: Array<String>) {
    val parser = ArgParser("Magicpen Workflow")
    val argument by parser.argument(ArgType.String, "File path")
    parser.parse(args)
    // Every "~" in the argument is replaced with the home directory, not only a leading one.
    val path = argument.replace("~", System.getProperty("user.home"))
    // The whole file is read into memory before parsing.
    val fileContent = Files.readString(Paths.get(path))
    val jsonParser = WorkflowJsonParser()
    val workflow: Workflow = jsonParser.parse(fileContent)
    // main returns only after awaitTermination returns.
    workflow.execute().awaitTermination()
}
