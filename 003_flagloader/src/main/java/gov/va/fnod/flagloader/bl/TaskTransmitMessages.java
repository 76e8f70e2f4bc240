/*
 * Sends each converted document to the Flag App service and records the result. For each
 * working-directory file matching the process-data pattern, in sorted order, it reads the first
 * line back into metadata and uploads the matching PDF with the caller's credentials. It then
 * stores the returned case link id, appends the updated metadata to the transmission report and
 * hands both files to the archiver. Once all are done, the archiver builds its zip. The service
 * and archiver are created fresh on each doRun, and credentials arrive through setCredentials,
 * which the loader calls before run.
 */
package gov.va.fnod.flagloader.bl;

import gov.va.fnod.flagloader.be.ConfigEntity;
import gov.va.fnod.flagloader.be.FnodMetadata;
import gov.va.fnod.flagloader.be.ProcessState;
import gov.va.fnod.flagloader.be.UserCredentials;
import gov.va.fnod.flagloader.bl.TaskStatusCallback.Level;
import gov.va.fnod.flagloader.dl.FlagAppService;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Sends messages to the server, logs transmission status and archives the transmitted files
 *
 */
public class TaskTransmitMessages extends TaskBase
	implements TaskAuthRequired {
	private FlagAppService flagService;
	private UserCredentials userCredentials;
	private Archiver archiver;
	
	public TaskTransmitMessages() {
		
	}

	@Override
	public void init(ProcessState state, ConfigEntity config, TaskStatusCallback statusAppender) {
		log(Level.INFO,"TaskTransmitMessages.init");
		System.out.println("Endpoint: " + config.getEndPoint());
		System.out.println("Source dir: " + config.getSourceDirPath());
		System.out.println("Working Dir: " + config.getWorkingDirPath());
		System.out.println("Completed Dir: " + config.getCompletedDirPath());
		log(Level.INFO, "Web Service: " + config.getEndPoint());
		log(Level.INFO, "Source dir: " + config.getSourceDirPath());
		log(Level.INFO, "Working Dir: " + config.getWorkingDirPath());
		log(Level.INFO, "Completed Dir: " + config.getCompletedDirPath());
		super.init(state, config, statusAppender);
	}
	
	@Override
	public void setCredentials(UserCredentials credentials) {
		this.userCredentials = credentials;
	}

	@Override
	protected void doRun() {
		archiver = new Archiver(
				getWorkingDir(), 
				getState());
		
		flagService = new FlagAppService(getConfig().getEndPoint());
		
		log(Level.INFO, "Transmitting files to server. Service: " + getConfig().getEndPoint());
		for (String filename : getApplicationDataFiles()) {
			log(Level.INFO, "Processing file: " + filename);
			FnodMetadata data = loadMetadata(filename);
			log(Level.INFO, "Transmitting message: " + data.toString());
			// Transmission runs before reporting and archiving, so a failed upload throws and
			// leaves that file's .dat and .pdf in place.
			transmitMessage(data);
			log(Level.INFO, "Reporting Transmission for file: " + filename);
			reportTransmission(data);
			log(Level.INFO, "Archiving file: " + filename);
			archiveFiles(filename);
		}
		log(Level.INFO, "Archiving transmitted files.");
		// The zip is built only after every file has been moved into the archive.
		archiver.makeZip();
		log(Level.INFO, "Transmit process complete.");
	}

	private String[] getApplicationDataFiles() {
		final Pattern pattern = FilenameHelper.getProcessDataFilePattern();
		String[] retval = getWorkingDir().list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				return pattern.matcher(filename).matches();
			}
		});
		// Sorting keeps the transmission order stable across runs.
		Arrays.sort(retval);
		return retval;
	}

	private FnodMetadata loadMetadata(String filename) {
		File file = new File(getWorkingDir(),filename);
		String line = null;
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			try {
				// Only the first line is read, because the metadata file written by the create
				// step holds a single formatted line.
				line = reader.readLine();
			} finally {
				reader.close();
			}
		} catch (FileNotFoundException ex) {
			throw new RuntimeException("File not found: " + filename);
		} catch (IOException ex) {
			throw new RuntimeException("Error processing file: " + filename);
		}
		return FnodMetadataHelper.parseFormattedMetadata(line);
	}

	private void transmitMessage(FnodMetadata data) {
		// The PDF shares the document id's name. For example, document id 123 sends "123.pdf" from
		// the working directory.
		String pdfFilename = data.getDocumentId().toString() + ".pdf";
		log(Level.INFO, "TaskTransmitMessage.transmitMessage: : sending doc: " + pdfFilename);
		Long caseLinkId = flagService.submitFlagApp(userCredentials, data, loadPdf(pdfFilename), pdfFilename);
		log(Level.INFO, "Done TaskTransmitMessage.transmitMessage: : sending doc: " + pdfFilename);
		
		// The id returned by the service is stored on the metadata so reportTransmission formats
		// the metadata with it set.
		data.setCaseLinkId(caseLinkId);
	}

	private byte[] loadPdf(String filename) {
		File pdfFile = new File(getWorkingDir(),filename);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		try {
			BufferedInputStream bis = 
				new BufferedInputStream(new FileInputStream(pdfFile));
			int bytesRead = 0;
			try {
				// Reads in 8 KB chunks until read returns -1 at end of file, collecting the whole
				// PDF in memory.
				while ((bytesRead = bis.read(buf)) > 0) {
					bos.write(buf, 0, bytesRead);
				}
			} finally {
				bis.close();
			}
			return bos.toByteArray();
		} catch (FileNotFoundException ex) {
			throw new RuntimeException("pdf file not found:" + filename, ex);
		} catch (IOException ex) {
			throw new RuntimeException("Error reading pdf file:" + filename, ex);
		}
	}

	private void reportTransmission(FnodMetadata data) {
		String formattedData = FnodMetadataHelper.formatMetadata(data);
		File file = new File(getWorkingDir(), 
				FilenameHelper.getTransmissionReportFilename(getState()));
		try {
			// Append mode: each transmitted document adds one line to the run's transmission
			// report.
			Writer fw = new FileWriter(file, true);
			try {
				fw.write(formattedData);
				fw.write('\n');
			} finally {
				fw.close();
			}
		} catch (IOException ex) {
			throw new RuntimeException("Failed to log tramission for: " + formattedData);
		}
	}

	private void archiveFiles(String filename) {
		// replace swaps every "dat", so "123.dat" is archived with "123.pdf".
		archiver.moveFilesToArchive(getWorkingDir(), filename, filename.replace("dat", "pdf"));
	}

	
}
