package storage

import java.io.File

/** The folder that keeps the app's files. */
class FileStore(val filesDir: File)
