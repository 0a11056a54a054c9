package io.github.solronix.workflow.jvm

import io.github.solronix.workflow.Action
import io.github.solronix.workflow.ActionPackage
import io.github.solronix.workflow.NoSuchActionException
import io.github.solronix.workflow.PackageManifest
import java.io.File
import java.net.URLClassLoader
import java.util.UUID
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
    override val manifest: PackageManifest
        get() = TODO("Not yet implemented")

    override fun init() {
        file
    }

    override fun getAction(name: String): Action {
        val classLoader = URLClassLoader(arrayOf(file.toURI().toURL()))
        return classLoader.use {
            val instance = try {
                it.loadClass(name)
                    .getConstructor()
                    .newInstance()
            } catch (e: ClassNotFoundException) {
                throw NoSuchActionException(name)
                    .initCause(e)
            }
            return if (instance is Action) instance else JvmAction(instance)
        }
    }
}
