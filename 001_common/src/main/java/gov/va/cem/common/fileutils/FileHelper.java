package gov.va.cem.common.fileutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileHelper {
	/**
	 * Number of failed mkdirs calls allowed before makeDirs gives up.
	 */
	private static final int MAX_MK_DIR_ATTEMPTS = 5;
	
	/**
	 * Upper bound for the random pause between mkdirs retries; the pause actually taken is 1 to 30
	 * ms.
	 */
	private static final int MAX_SLEEP_MS = 30;
	
	/**
	 * Overloads without an overWrite flag never replace an existing destination.
	 */
	private static final boolean DEFAULT_OVER_WRITE = false;
	
	public FileHelper () {
		
	}
	
	/**
	 * Copies the bytes of a file to another location.
	 * Will not create the source or destination file, but will
	 * create the destination directory if it does not exist.
	 * 
	 * Will not overwrite the destination file, if it exists.
	 * 
	 * @param srcPath - required non-null, non-empty the file to read.
	 * @param destPath - required, non-null, non-empty - the file to write.
	 */
	public void copyFile (String srcPath, String destPath) {
		copyFile (srcPath, destPath, DEFAULT_OVER_WRITE);
	}
	
	/**
	 * Copies the bytes of a file to another location.  Must have non-null non-empty srcPath and 
	 * destPath values. Will not create the source or destination file, 
	 * but will create the destination directory if it does not exist.
	 * 
	 * This method will validate the parameters and if valid will copy srcFile to destFile.
	 * 
	 * @param srcPath - required non-null, non-empty - the file to read.
	 * @param destPath - required, non-null, non-empty - the file to write.
	 * @param overWrite - required - overwrites existing file is true.
	 */
	public void copyFile (String srcPath, String destPath, boolean overWrite) {
		if (srcPath == null || srcPath.isEmpty() || destPath == null || destPath.isEmpty() ) {
			throw new IllegalArgumentException ("srcPath and destPath must be non-null non-empty values.");
		}
		copyFile (new File (srcPath), new File (destPath), overWrite);		
	}
	
	/**
	 * Copies the bytes of a file to another location
	 * Will not create the source or destination File, but will
	 * create the destination directory if it does not exist.
	 * @param srcFile
	 * @param destFile
	 */
	public void copyFile (File srcFile, File destFile) {
		copyFile (srcFile, destFile, DEFAULT_OVER_WRITE);
		
	}
	
	/**
	 * Validates the required source and destination files.	
	 * @param srcFile
	 * @param destFile
	 * @param overWrite
	 */
	private void validateFiles (File srcFile, File destFile, boolean overWrite) {		
		if (srcFile == null || destFile == null ) {
			throw new IllegalArgumentException("srcFile and destFile must both be non-null values.");
		} else if (srcFile.isFile() == false) {
			throw new IllegalArgumentException ("Source File either does not exist, or is a directory. ["
				+ srcFile.getAbsolutePath() + "]");
		} else if (srcFile.equals (destFile)) {
			throw new IllegalArgumentException ("Cannot copy a file to itself. ["
					+ srcFile.getAbsolutePath() + "]" );
		} else if (destFile.exists() && overWrite == false) {
			throw new IllegalArgumentException ("Destination file exists, will not overwrite");
		} else if (overWrite && destFile.isDirectory() ) {
			throw new IllegalArgumentException ("Cannot overwrite directory.[" + destFile.getAbsolutePath() + "]");
		}
		
		// a plain relative file name has no parent directory to create
		File parentDir = destFile.getParentFile();
		// Runs only after every check has passed, so a rejected copy creates no directories.
		if (parentDir != null && ! makeDirs (parentDir)) {				
			throw new RuntimeException ("Failed to create destination directory: " +destFile.getParentFile());		
		}
	}
	
	/**
	 * Copies the bytes of a file to another location.
	 * Will not create the source or destination File, but will
	 * create the destination directory if it does not exist.
	 * @param srcFile
	 * @param destFile
	 * @param overWrite if false and the destFile exists. no write occurs
	 */
	public void copyFile (File srcFile, File destFile, boolean overWrite) {
		// Validation also creates the parent directory of destFile, so it must run before the
		// output stream is opened.
		validateFiles (srcFile, destFile, overWrite);
		try {
			InputStream is = new FileInputStream (srcFile);
			try {
				OutputStream os = new FileOutputStream (destFile);
				try {				
					copyStream (is, os);
				} finally {
					try {
						os.flush();
						os.close();
						os = null;
					} catch (IOException e) {
						throw new RuntimeException ("Failed to close destination file. " +
						destFile.getAbsolutePath() );
					}
				}
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					throw new RuntimeException ("Failed to close source file: "+ srcFile.getAbsolutePath());
				}
			}
		} catch (FileNotFoundException e) {
			throw new RuntimeException ("Source file not found.");
		}
	}

	/**
	 * Copies the bytes of a file to another location. While copying
	 * the bytes they are also digested by the algorithm passed.
	 * Will not create the source or destination File, but will
	 * create the destination directory if it does not exist.
	 * 
	 * Returns a string of the hex value of the message digest computed
	 * of the file contents.  Example MD5 or the SHA values.
	 * @param srcPath
	 * @param destPath
	 * @param digestAlgorithm
	 */
	public String copyFiile (String srcPath, String destPath, String digestAlgorithm) {
		return copyFile (srcPath, destPath, digestAlgorithm, DEFAULT_OVER_WRITE);
	}
	/**
	 * Copies the bytes of a file to another location. While copying
	 * the bytes they are also digested by the algorithm passed.
	 * Will not create the source or destination File, but will
	 * create the destination directory if it does not exist.
	 * 
	 * Returns a string of the hex value of the message digest computed
	 * of the file contents.  Example MD5 or the SHA values.
	 * @param srcPath
	 * @param destPath
	 * @param digestAlgorithm
	 * @param overWrite true overwrites the destination
	 */
	public String copyFile (String srcPath, String destPath, String digestAlgorithm, boolean overWrite) {
		if (srcPath == null || srcPath.isEmpty() ) {
			throw new IllegalArgumentException ("source path cannot be null");
		} else if (destPath == null || destPath.isEmpty() ) {
			throw new IllegalArgumentException ("destination path cannot be null");
		}
		return copyFile (new File (srcPath), new File (destPath), digestAlgorithm, overWrite);
	}
	
	/**
	 * Copies the bytes of a file to another location. While copying
	 * the bytes they are also digested by the algorithm passed.
	 * Will not create the source or destination File, but will
	 * create the destination directory if it does not exist.
	 * Returns a string of the hex value of the message digest computed
	 * of the file contents.  Example MD5 or the SHA values.
	 * @param srcFile
	 * @param destFile
	 * @param digestAlgorithm
	 * @return
	 */
	public String copyFile (File srcFile, File destFile, String digestAlgorithm) {
		return copyFile (srcFile, destFile, digestAlgorithm, DEFAULT_OVER_WRITE);	
	}
	
	/**
	 * Copies the bytes of a file to another location. While copying
	 * the bytes they are also digested by the algorithm passed.
	 * Will not create the source or destination File, but will
	 * create the destination directory if it does not exist.
	 * Returns a string of the hex value of the message digest computed
	 * of the file contents.  Example MD5 or the SHA values..
	 * @param srcFile
	 * @param destFile
	 * @param digestAlgorithm
	 * @param overWrite if true overwrites the destination file.
	 * @return
	 */
	public String copyFile (File srcFile, File destFile, String digestAlgorithm, boolean overWrite) {
		MessageDigest md = null;
		try {
			// The algorithm is resolved before validateFiles, so an unknown name fails before any
			// directory is created.
			md = MessageDigest.getInstance(digestAlgorithm);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalArgumentException ("Unknown digest algorithm,", e);
		}
		validateFiles (srcFile, destFile, overWrite);			
		try {
			InputStream is = new FileInputStream (srcFile);
			try {							
				// Every byte written to destFile also updates md, so the digest covers exactly the
				// copied bytes.
				OutputStream os = new DigestOutputStream (new FileOutputStream (destFile), md);
				try {
					copyStream (is, os);
					// The digest is taken before the stream is closed; flush and close write no
					// further bytes, so the result is unchanged. A 16-byte MD5 gives 32 hex
					// characters.
					return toHex (md.digest());
				} finally {
					try {
						os.flush();
   					  	os.close();
					} catch (IOException e) {
						throw new IllegalStateException ("Failed to close output file", e);
					}
				}
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					throw new IllegalStateException ("unable to close input file", e);
				}
			}
		} catch (FileNotFoundException e) {
				throw new IllegalArgumentException ("Source file does not exist", e);
		}
	}
	
	/**
	 * Feeds an input stream to the output stream, reading and
	 * writing accordingly.
	 * Caller is responsible to close the streams as desired.
	 * @param input
	 * @param output
	 */
	public void copyStream (InputStream input, OutputStream output) {
		// The final read may fill only part of the 64 KiB buffer, which is why the write uses
		// bytesRead.
		byte[] bytes = new byte[65536];
		int bytesRead = 0;
		try {
			// read returns -1 at end of stream and never 0 for a non-empty buffer, so the loop
			// ends only at end of input; empty input copies nothing.
			while (( bytesRead = input.read (bytes)) > 0) {
				try {
					output.write(bytes, 0, bytesRead);					
				} catch (IOException e) {
					throw new RuntimeException ("Failed to write output.", e);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException ("Error reading input.", e);
		} 
	}
	
	/**
	 * Attempts to create the directory and all required parent directories.
	 * Returns false if the attempts fail.
	 * @param dirPath
	 * @return returns true if directory exists or was created.
	 */
	public boolean makeDirs (String dirPath) {
		return makeDirs (new File (dirPath));
	}
		
	/**
	 * Attempts to create the directory and all required parent directories.
	 * Returns false if the attempts fail.
	 * @param dirFile
	 * @return returns true if directory exists or was created.
	 */
	public boolean makeDirs (File dirFile) {
		// Retries because mkdirs can return false when another thread or process creates part of
		// the same path at the same time; the loop also stops as soon as the directory exists.
		int attempts = 0;
		if (dirFile.exists() == false ) {
			while (attempts < MAX_MK_DIR_ATTEMPTS && ! dirFile.exists() ) {
				if (dirFile.mkdirs() == false) {
					attempts++;
					try {
						// The random 1 to 30 ms pause spreads out competing retries.
						Thread.sleep ((long) (Math.random() * MAX_SLEEP_MS) + 1);						
					} catch (InterruptedException e) {
					    throw new RuntimeException("InterruptedException caught while creating directory", e);
					}
				} else {
					// Pushes attempts past the limit so the loop ends after a successful mkdirs.
					attempts = MAX_MK_DIR_ATTEMPTS +1; // exists
				}
			}
		}	
		// Returns isDirectory, not the mkdirs result, so a plain file at dirFile gives false and a
		// directory created by someone else gives true.
		return dirFile.isDirectory();
	}
	
	private String toHex (byte[] bytes) {
		// Two lowercase hex digits per byte; %02x prints a negative byte as its unsigned value,
		// e.g. -1 becomes "ff".
		StringBuilder hex = new StringBuilder (bytes.length * 2);
		for (byte b : bytes) {
			hex.append (String.format("%02x", b));
		}
		return hex.toString();
	}
}
