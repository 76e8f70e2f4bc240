package gov.va.fnod.flagloader.bl;

import gov.va.cem.common.fileutils.FileHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Moves and removes files and directories
 *
 */
public class DirectoryUtils {

	/**
	 * Moves the files and directories in fromDir into toDir, creating toDir.
	 */
	public static void moveContents(String fromDir, String toDir) {
		for (File file : new File(fromDir).listFiles()) {
			moveFile(file, new File(toDir));
		}
	}

	/**
	 * Removes each file, or directory with all it holds.
	 */
	public static void removeFiles(String[] paths) {
		for (String path : paths) {
			remove(new File(path));
		}
	}

	static void moveFile(File file, File toDir) {
		if (!new FileHelper().makeDirs(toDir)) {
			throw new RuntimeException("Failed to create directory: " + toDir.getAbsolutePath());
		}
		try {
			Files.move(file.toPath(), new File(toDir, file.getName()).toPath());
		} catch (IOException ex) {
			throw new RuntimeException("Failed to move " + file.getAbsolutePath() + " to " + toDir.getAbsolutePath(), ex);
		}
	}

	private static void remove(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				remove(child);
			}
		}
		file.delete();
	}
}
