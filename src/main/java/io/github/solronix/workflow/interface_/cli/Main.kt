/*
 * Command-line entry point: takes one file path, expands a leading tilde to the home directory,
 * parses the file as a JSON workflow, then executes it and waits on awaitTermination before
 * returning.
 */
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
    // A leading "~" is replaced with the home directory.
    val path = if (argument.startsWith("~")) System.getProperty("user.home") + argument.drop(1) else argument
    // Reads the whole file into one string; a missing or unreadable file throws an exception and
    // ends the program.
    val fileContent = Files.readString(Paths.get(path))
    val jsonParser = WorkflowJsonParser()
    val workflow: Workflow = jsonParser.parse(fileContent)
    workflow.execute().awaitTermination()
}
