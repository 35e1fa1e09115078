/*
 * Adds no members; passes the file, optional second file and reason to q0.
 */
package filewalk

import io.ktor.utils.io.q0
import java.io.File

class FileWriteChannel(file: File, other: File? = null, reason: String? = null) : q0(file, other, reason) {
}
