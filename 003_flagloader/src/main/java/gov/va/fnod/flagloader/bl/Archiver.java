package gov.va.fnod.flagloader.bl;

import gov.va.cem.common.fileutils.FileHelper;
import gov.va.fnod.flagloader.be.ProcessState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Collects the transmitted files in an archive directory in the working directory
 * and zips it, named for the region and process date
 *
 */
public class Archiver {
	private File archiveDir;

	public Archiver(File workingDir, ProcessState ps) {
		archiveDir = new File(workingDir, FilenameHelper.getArchiveName(ps));
	}

	public void moveFilesToArchive(File dir, String... names) {
		for (String name : names) {
			DirectoryUtils.moveFile(new File(dir, name), archiveDir);
		}
	}

	/**
	 * Zips the archive directory into the working directory and removes the directory.
	 */
	public void makeZip() {
		File zipFile = new File(archiveDir.getParentFile(), archiveDir.getName() + ".zip");
		FileHelper fileHelper = new FileHelper();
		try {
			ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
			try {
				for (File file : archiveDir.listFiles()) {
					zos.putNextEntry(new ZipEntry(file.getName()));
					InputStream is = new FileInputStream(file);
					try {
						fileHelper.copyStream(is, zos);
					} finally {
						is.close();
					}
					zos.closeEntry();
				}
			} finally {
				zos.close();
			}
		} catch (IOException ex) {
			throw new RuntimeException("Failed to create archive: " + zipFile.getAbsolutePath(), ex);
		}
		DirectoryUtils.removeFiles(new String[] { archiveDir.getAbsolutePath() });
	}
}
