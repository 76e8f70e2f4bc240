/*
 * Saves the loader's ProcessState as a properties file in the working directory and reads it back,
 * so a later run can resume at the saved task. The writer omits null fields and stores dates as
 * epoch milliseconds; the reader turns a missing key back into null. TaskBase writes the file
 * before each step runs.
 */
package gov.va.fnod.flagloader.bl;

import gov.va.cem.common.fileutils.FileHelper;
import gov.va.fnod.flagloader.be.ProcessState;
import gov.va.fnod.flagloader.be.Tasks;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Date;
import java.util.Properties;

/**
 * Keeps the process state in a file in the working directory, so that an
 * interrupted process resumes at its task
 *
 */
public class StateFileManager {
	private static final String STATE_FILENAME = "FlagAppLoader.state";
	/**
	 * This is the only file the manager reads, writes or removes.
	 */
	private File stateFile;

	public StateFileManager(String workingDirPath) {
		stateFile = new File(workingDirPath, STATE_FILENAME);
	}

	/**
	 * Uses isFile, so a directory with this name counts as no state file.
	 */
	public boolean stateFileExists() {
		return stateFile.isFile();
	}

	public ProcessState readStateFile() {
		Properties props = new Properties();
		try {
			Reader reader = new FileReader(stateFile);
			try {
				props.load(reader);
			} finally {
				reader.close();
			}
		} catch (IOException ex) {
			throw new RuntimeException("Failed to read state file: " + stateFile.getAbsolutePath(), ex);
		}
		ProcessState ps = new ProcessState();
		// The task key is required: if it is missing, Tasks.valueOf(null) throws
		// NullPointerException, and an unknown name throws IllegalArgumentException.
		ps.setTask(Tasks.valueOf(props.getProperty("task")));
		ps.setProcessDate(toDate(props.getProperty("processDate")));
		ps.setBatchDate(toDate(props.getProperty("batchDate")));
		String batchId = props.getProperty("batchId");
		// Missing keys were null values when the file was written, since put skips them.
		ps.setBatchId(batchId == null ? null : Long.valueOf(batchId));
		String regionNum = props.getProperty("regionNum");
		ps.setRegionNum(regionNum == null ? null : Integer.valueOf(regionNum));
		ps.setSubState(props.getProperty("subState"));
		return ps;
	}

	/**
	 * The task is written with toString and read back with Tasks.valueOf, so the two must give the
	 * constant's name.
	 */
	public void writeStateFile(ProcessState ps) {
		Properties props = new Properties();
		put(props, "task", ps.getTask());
		put(props, "processDate", ps.getProcessDate());
		put(props, "batchDate", ps.getBatchDate());
		put(props, "batchId", ps.getBatchId());
		put(props, "regionNum", ps.getRegionNum());
		put(props, "subState", ps.getSubState());
		// Creates the working directory if needed, so the writer can create the file on a first
		// run.
		new FileHelper().makeDirs(stateFile.getParentFile());
		try {
			// FileWriter replaces the whole file, so keys from an earlier state that are now null
			// disappear.
			Writer writer = new FileWriter(stateFile);
			try {
				props.store(writer, "Flag App loader process state");
			} finally {
				writer.close();
			}
		} catch (IOException ex) {
			throw new RuntimeException("Failed to write state file: " + stateFile.getAbsolutePath(), ex);
		}
	}

	public void removeStateFile() {
		stateFile.delete();
	}

	/**
	 * Dates become their epoch milliseconds; for example, a Date 1000 ms after the epoch is stored
	 * as "1000". Null values are skipped entirely rather than stored as "null".
	 */
	private void put(Properties props, String key, Object value) {
		if (value instanceof Date) {
			props.setProperty(key, String.valueOf(((Date) value).getTime()));
		} else if (value != null) {
			props.setProperty(key, value.toString());
		}
	}

	/**
	 * Reverses put for dates: "1000" gives a Date 1000 ms after the epoch, and a missing key gives
	 * null.
	 */
	private Date toDate(String millis) {
		return millis == null ? null : new Date(Long.parseLong(millis));
	}
}
