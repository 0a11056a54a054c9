package io.github.solronix.workflow.jvm

import java.io.File
import org.apache.maven.repository.internal.MavenRepositorySystemUtils
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.RepositorySystemSession
import org.eclipse.aether.repository.LocalRepository
import org.eclipse.aether.repository.RemoteRepository
import org.eclipse.aether.supplier.RepositorySystemSupplier

internal val system: RepositorySystem = RepositorySystemSupplier().get()

// Resolved artifacts are read from and kept in the user's local Maven repository.
internal val session: RepositorySystemSession = MavenRepositorySystemUtils.newSession().apply {
    localRepositoryManager = system.newLocalRepositoryManager(
        this,
        LocalRepository(File(System.getProperty("user.home"), ".m2/repository"))
    )
}

// A package name with no repository URL resolves from the local repository alone.
internal val defaultRemoteRepositories: List<RemoteRepository> = listOf()
