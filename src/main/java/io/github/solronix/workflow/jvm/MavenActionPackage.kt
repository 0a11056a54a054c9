/*
 * Resolves a Maven artifact to a local jar and serves its classes as workflow actions. The
 * repository list is either one built from the given URL or defaultRemoteRepositories. Resolution
 * through system and session runs lazily on the first use of file, which init forces. A single
 * URLClassLoader over that jar loads every action class. getAction instantiates a class through
 * its no-arg constructor and wraps objects that are not Actions in JvmAction.
 */
package io.github.solronix.workflow.jvm

import io.github.solronix.workflow.Action
import io.github.solronix.workflow.ActionPackage
import io.github.solronix.workflow.NoSuchActionException
import io.github.solronix.workflow.PackageManifest
import java.io.File
import java.net.URLClassLoader
import java.util.UUID
import java.util.jar.JarFile
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.repository.RemoteRepository
import org.eclipse.aether.resolution.ArtifactRequest

class MavenActionPackage(artifactId: String, remoteRepositoryUrl: String? = null) : ActionPackage {
    private val remoteRepository: List<RemoteRepository>? =
        if (remoteRepositoryUrl == null) null
        else listOf(
            RemoteRepository
                .Builder(UUID.randomUUID().toString(), "default", remoteRepositoryUrl)
                .build()
        )
    internal val artifactRequest: ArtifactRequest = ArtifactRequest(DefaultArtifact(artifactId), remoteRepository ?: defaultRemoteRepositories, null)
    private val file: File by lazy { system.resolveArtifact(session, artifactRequest).artifact.file }
    private val classLoader by lazy { URLClassLoader(arrayOf(file.toURI().toURL())) }

    // Describes each class in the jar that implements Action or carries the Action annotation.
    override val manifest: PackageManifest
        get() = PackageManifest(JarFile(file).use { jar ->
            jar.entries().toList()
                .map { it.name }
                .filter { it.endsWith(".class") }
                .map { it.removeSuffix(".class").replace('/', '.') }
                .filter {
                    // Every class in the jar is loaded here, not only the action classes.
                    val type = classLoader.loadClass(it)
                    Action::class.java.isAssignableFrom(type) ||
                        type.isAnnotationPresent(io.github.solronix.workflow.jvm.annotation.Action::class.java)
                }
                .map { getAction(it).metadata }
        })

    override fun init() {
        // Reading file triggers the lazy resolution, so it happens at init rather than at the
        // first action lookup.
        file
    }

    override fun getAction(name: String): Action {
        // One loader for the package, left open, so its actions share the jar's classes.
        val instance = try {
            classLoader.loadClass(name)
                .getConstructor()
                .newInstance()
        } catch (e: ClassNotFoundException) {
            // Only a missing class maps to NoSuchActionException, and other reflective failures
            // propagate unchanged.
            throw NoSuchActionException(name)
                .initCause(e)
        }
        return if (instance is Action) instance else JvmAction(instance)
    }
}
