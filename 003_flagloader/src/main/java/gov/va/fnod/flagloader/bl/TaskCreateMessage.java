/*
 * Turns each scanned file set in the working directory into transmission input: a PDF of its page
 * images, a one-line metadata file, and a line appended to the run's process report. Files are
 * handled in sorted name order. When a file carries a PBC value, its batch date, batch id and
 * region go into the shared process state, which is saved, and those values stamp the metadata of
 * that file and every later one. Each file set is deleted once its outputs are written, so a
 * resumed run picks up only the file sets still present.
 */
package gov.va.fnod.flagloader.bl;

import gov.va.cem.common.pdfutils.ImageOnlyPdfFileWriter;
import gov.va.fnod.flagloader.be.FnodMetadata;
import gov.va.fnod.flagloader.be.ProcessState;
import gov.va.fnod.flagloader.be.VipDataEntity;
import gov.va.fnod.flagloader.bl.TaskStatusCallback.Level;
import gov.va.fnod.flagloader.dl.VipReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Read the source files and create metadata and PDF for transmission.
 * The Flag Application source file contains metadata for each page scanned.  This step
 * builds the required data for transmission to the server.
 *
 */
public class TaskCreateMessage extends TaskBase{
	private VipReader vipReader = new VipReader();

	public TaskCreateMessage() {
		
	}

	@Override
	protected void doRun() {
		log(Level.INFO, "TaskBackupSource.dorun..");
		log(Level.INFO,"Endpoint: " + getConfig().getEndPoint());
		System.out.println("Endpoint: " + getConfig().getEndPoint());

		log(Level.INFO, "Converting VIP Scanned files to FNOD format.");
		for (String filename : getInputFileList()) {
			log(Level.INFO, "TaskBackupSource.doRun processing file: " + filename);
		System.out.println("TaskBackupSource.doRun processing file: " + filename);

			VipDataEntity vipData = getVipData(filename);
			if (vipData.getPbc() != null && !vipData.getPbc().isEmpty()) {
				//parse PBC, grab state info, update state file here
				onPBCFoundUpdateState(vipData);
			}
			createPDF(vipData);
			String formattedMetadata = getFormattedMetadata(vipData);
			writeMetadata(formattedMetadata, vipData.getBatchId());
			writeReportData(formattedMetadata);
			removeFileset(filename);
		}
	}

	private String[] getInputFileList() {
		String[] filenames = getWorkingDir().list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.matches(FilenameHelper.getSrcFileRegEx());
			}
		});
		// Sorting fixes the order, which matters because batch values set by a PBC record carry
		// over to later files.
		Arrays.sort(filenames);
		log(Level.INFO, filenames.length + " files found to process.");
		return filenames;
	}

	private VipDataEntity getVipData(String filename) {
		try {
			FileReader reader = new FileReader(new File(getWorkingDir(),filename));
			try {
				return vipReader.read(reader);
			} finally {
				reader.close();
			}
		} catch (FileNotFoundException ex) {
			throw new RuntimeException("Failed to read file: <working dir>/" + filename);
		} catch (IOException ex) {
			throw new RuntimeException("Failed to read file: <working dir>/" + filename);
		}
	}

	private void onPBCFoundUpdateState(VipDataEntity vipData) {
		ProcessState pc = getState();
		pc.setBatchDate(vipData.getTimestamp());
		pc.setBatchId(vipData.getBatchId());
		pc.setRegionNum(parsePBCForRegion(vipData.getPbc()));
		// The updated state is saved at once, before any output for this file is written.
		saveState();
	}

	private Integer parsePBCForRegion(String pbcValue) {
		Integer retval = null;
		// matches needs the whole value to fit: "1% " then exactly three digits. For "1% 042" the
		// last three characters give region 42. Anything else stops the task.
		if (pbcValue.matches("1% \\d{3}$")) {
			retval = Integer.valueOf(pbcValue.substring(pbcValue.length() - 3));
		} else {
			throw new RuntimeException("PBC value not in expected format: " + pbcValue);
		}
		return retval;
	}

	private void createPDF(VipDataEntity vipData) {
		ImageOnlyPdfFileWriter pdfWriter = new ImageOnlyPdfFileWriter();
		List<File> imageFiles = new ArrayList<File>();
		for (String filePath : vipData.getFilePaths()) {
			// Image paths in the record point under the source tree, and replacing every "source"
			// with "working" points them at the moved copies.
			String newFiilename = filePath.replace("source", "working");
			imageFiles.add(new File(newFiilename));
		}
		// The PDF is named by the record's batch id, the same id used for the .dat file and as the
		// document id.
		File pdfFile = new File(getWorkingDir(),vipData.getBatchId() + ".pdf");
		pdfWriter.write(pdfFile, imageFiles);
	}

	private String getFormattedMetadata(VipDataEntity vipData) {
		FnodMetadata metadata = new FnodMetadata();
		// Process date and batch fields come from the shared state, not this record, so they hold
		// whatever the latest PBC record set. Document id, date and page count come from this
		// record.
		metadata.setProcessDt(getState().getProcessDate());
		metadata.setBatchId(getState().getBatchId());
		metadata.setBatchDate(getState().getBatchDate());
		metadata.setRegionCode(getState().getRegionNum());
		metadata.setDocumentId(vipData.getBatchId());
		metadata.setDocumentDate(vipData.getTimestamp());
		metadata.setNumPages(vipData.getFilePaths().size());
		
		return FnodMetadataHelper.formatMetadata(metadata);
	}

	private void writeMetadata(String formattedMetadata, Long documentId) {
		try {
			File file = new File(getWorkingDir(),documentId + ".dat");
			FileWriter fw = new FileWriter(file);
			try {
				fw.write(formattedMetadata);
			} finally {
				fw.close();
			}
		} catch (IOException ex) {
			throw new RuntimeException("Failed to write metadata file: <working dir>/" + documentId + ".dat");
		}
	}
	
	private void writeReportData(String formattedMetadata) {
		File file = new File(getWorkingDir(), FilenameHelper.getProcessReportFilename(getState()));
		try {
			// Opened in append mode so each file adds one line to the run's report.
			Writer fw = new FileWriter(file, true);
			try {
				fw.write(formattedMetadata);
				fw.write("\n");
			} finally {
				fw.close();
			}
		} catch (IOException ex) {
			throw new RuntimeException("Failed to log process data: " + formattedMetadata);
		}
	}

	private void removeFileset(String filename) {
		String[] files = new String[3];
		files[0] = new File(getWorkingDir(),filename).getAbsolutePath();
		// replace swaps every "txt", so "a.txt" yields the job file "a.job". The third path is the
		// name without its extension, "a".
		files[1] = new File(getWorkingDir(),filename.replace("txt","job")).getAbsolutePath();
		files[2] = new File(getWorkingDir(),filename.substring(0,filename.lastIndexOf('.'))).getAbsolutePath();
		DirectoryUtils.removeFiles(files);
	}

}
