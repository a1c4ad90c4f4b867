/*
 * Computes one path relative to another after normalizing both, rejecting a target that does not
 * climb out as far as the base, and returning the normalized target as is when the base is empty.
 */
package paths

import java.nio.file.Path
import java.nio.file.Paths

private object RelativePathResolver {
    @JvmField
    val emptyPath: Path = Paths.get("")
    @JvmField
    val parentDir: Path = Paths.get("..")
    fun relativePath(path: Path, base: Path): Path {
        val baseUri = base.normalize()
        val targetUri = path.normalize()

        val relativeUri = baseUri.relativize(targetUri)
        // each leading ".." of the base must be matched by a ".." in the target
        for (index in 0.until(Math.min(baseUri.nameCount, targetUri.nameCount))) {
            if (baseUri.getName(index) != parentDir) break
            if (targetUri.getName(index) != parentDir) throw IllegalArgumentException("Unable to compute relative path")
        }
        // Example: base "" and target "a/b" skip the relativize result and return "a/b".
        return if (targetUri == baseUri || baseUri != emptyPath) {
            val raw = relativeUri.toString()
            // A trailing separator is dropped.
            if (!raw.endsWith(relativeUri.fileSystem.separator)) relativeUri else relativeUri.fileSystem.getPath(raw.dropLast(relativeUri.fileSystem.separator.length))
        } else targetUri
    }
}
