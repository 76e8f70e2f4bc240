/*
 * Runs FlagAppLoader end to end against FlagAppPayloadServiceStub, which is published once for the
 * class, with fresh source, working and completed directories for each test. Each test builds a
 * source tree, calls run and checks the files left behind, the success flag and the errors that
 * RecordingCallback recorded.
 */
package gov.va.fnod.flagloader.bl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gov.va.fnod.flagloader.be.ConfigEntity;
import gov.va.fnod.flagloader.be.FnodMetadata;
import gov.va.fnod.flagloader.be.Tasks;
import gov.va.fnod.flagloader.be.UserCredentials;
import gov.va.fnod.flagloader.exceptions.VipInvalidFormatException;
import gov.va.fnod.stubs.FlagAppPayloadServiceStub;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;
import javax.xml.ws.Endpoint;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.PdfReader;

/**
 * Runs batches through FlagAppLoader against the FNOD server stand-in
 *
 */
public class FlagAppLoaderTest {
	/**
	 * The stub accepts only this user name and password, so run is given a different password to
	 * make transmission fail.
	 */
	private static final String USER = "loader";
	private static final String PASSWORD = "secret";

	@ClassRule
	public static TemporaryFolder serverDir = new TemporaryFolder();
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static Endpoint endpoint;
	private static String address;
	private File source;
	private File working;
	private File completed;

	@BeforeClass
	public static void startServer() throws IOException {
		// Port 0 asks the system for a free port, which is read and released so the stub can be
		// published on it; the stub writes each PDF it receives under serverDir.
		ServerSocket socket = new ServerSocket(0);
		address = "http://localhost:" + socket.getLocalPort() + "/FNOD_soa_app/FlagAppPayloadService";
		socket.close();
		endpoint = Endpoint.publish(address, new FlagAppPayloadServiceStub(USER, PASSWORD, serverDir.getRoot()));
	}

	@AfterClass
	public static void stopServer() {
		endpoint.stop();
	}

	@Before
	public void setUp() {
		// Only source is created, so noNewFilesChangesNothing can check that an idle run creates
		// neither working nor completed.
		source = new File(tmp.getRoot(), "source");
		working = new File(tmp.getRoot(), "working");
		completed = new File(tmp.getRoot(), "completed");
		source.mkdirs();
	}

	@Test
	public void processesBatchFromSourceToCompleted() throws Exception {
		// Only the first index carries the pbc, yet the assertions below expect both documents in
		// batch 1001 with region code 317.
		writeDocument(1001, "1% 317", 2);
		writeDocument(1002, "", 1);

		assertEquals(Boolean.TRUE, run(PASSWORD).completed);

		// The whole source tree, page folders and job file included, is expected in the single
		// backup folder, while source and working end empty.
		assertEquals(0, source.list().length);
		assertEquals(0, working.list().length);
		File backup = new File(completed, "backup").listFiles()[0];
		assertTrue(new File(backup, "1001/p2.png").isFile());
		assertTrue(new File(backup, "1002.job").isFile());
		List<String> processed = Files.readAllLines(find("ProcessReport_317_").toPath());
		List<String> transmitted = Files.readAllLines(find("TransmissionReport_317_").toPath());
		assertEquals(2, processed.size());
		for (int i = 0; i < 2; i++) {
			FnodMetadata sent = FnodMetadataHelper.parseFormattedMetadata(transmitted.get(i));
			// Each transmission report line is the matching process report line with the stub's
			// case link id appended.
			assertEquals(processed.get(i) + sent.getCaseLinkId(), transmitted.get(i));
			assertEquals(Long.valueOf(1001 + i), sent.getDocumentId());
			assertEquals(Long.valueOf(1001), sent.getBatchId());
			assertEquals(Integer.valueOf(317), sent.getRegionCode());
			// The stub saves each PDF under the case link id, an underscore and the payload's PDF
			// file name, so this expects the PDF to be named for the document id.
			assertTrue(new File(serverDir.getRoot(), sent.getCaseLinkId() + "_" + (1001 + i) + ".pdf").isFile());
		}
		ZipFile zip = new ZipFile(find("FlagApps_317_"));
		assertEquals(4, zip.size());
		assertTrue(zip.getEntry("1001.dat") != null && zip.getEntry("1002.dat") != null);
		assertEquals(2, new PdfReader(zip.getInputStream(zip.getEntry("1001.pdf"))).getNumberOfPages());
		assertEquals(1, new PdfReader(zip.getInputStream(zip.getEntry("1002.pdf"))).getNumberOfPages());
		zip.close();
	}

	@Test
	public void wrongPasswordStopsAtTransmitAndResumes() throws Exception {
		writeDocument(2001, "1% 402", 1);

		// The stub rejects the wrong password, so the run stops at the transmit step and leaves
		// the state file there. The next run resumes from that step and removes the state file.
		assertEquals(Boolean.FALSE, run("wrong").completed);
		StateFileManager sfm = new StateFileManager(working.getPath());
		assertEquals(Tasks.TRANSMIT_MESSAGES, sfm.readStateFile().getTask());

		assertEquals(Boolean.TRUE, run(PASSWORD).completed);
		assertFalse(sfm.stateFileExists());
		assertEquals(0, working.list().length);
		assertEquals(1, Files.readAllLines(find("TransmissionReport_402_").toPath()).size());
	}

	@Test
	public void noNewFilesChangesNothing() throws Exception {
		new File(source, "notes.doc").createNewFile();

		assertEquals(Boolean.TRUE, run(PASSWORD).completed);

		assertArrayEquals(new String[] {"notes.doc"}, source.list());
		assertFalse(working.exists() || completed.exists());
	}

	@Test
	public void invalidIndexFailsWithError() throws Exception {
		// The date field is not in the index format, so the first error logged should be
		// VipInvalidFormatException.
		write(new File(source, "3001.txt"), "3001,yesterday,,page.png\n");

		RecordingCallback callback = run(PASSWORD);

		assertEquals(Boolean.FALSE, callback.completed);
		assertTrue(callback.errors.get(0) instanceof VipInvalidFormatException);
	}

	@Test
	public void metadataWriteFailureKeepsFileset() throws Exception {
		writeDocument(4001, "1% 317", 1);
		// A directory at the metadata file's path makes that write fail, and the document's index
		// file should then stay in working.
		new File(source, "4001.dat").mkdir();

		assertEquals(Boolean.FALSE, run(PASSWORD).completed);
		assertTrue(new File(working, "4001.txt").isFile());
	}

	private RecordingCallback run(String password) {
		ConfigEntity config = new ConfigEntity();
		config.setEndPoint(address);
		config.setSourceDirPath(source.getPath());
		config.setWorkingDirPath(working.getPath());
		config.setCompletedDirPath(completed.getPath());
		RecordingCallback callback = new RecordingCallback();
		new FlagAppLoader(config, new UserCredentials(USER, password), callback).run();
		return callback;
	}

	private void writeDocument(long id, String pbc, int pages) throws IOException {
		StringBuilder index = new StringBuilder();
		for (int page = 1; page <= pages; page++) {
			File image = new File(source, id + "/p" + page + ".png");
			image.getParentFile().mkdirs();
			ImageIO.write(new BufferedImage(85, 110, BufferedImage.TYPE_BYTE_GRAY), "png", image);
			// Each page gets one index line: the id, a timestamp whose seconds are the page
			// number, the pbc and the page path.
			index.append(id + ",2026-12-01 09:30:0" + page + "," + pbc + "," + image.getPath() + "\n");
		}
		write(new File(source, id + ".txt"), index.toString());
		write(new File(source, id + ".job"), "job " + id);
	}

	private void write(File file, String text) throws IOException {
		FileWriter fw = new FileWriter(file);
		fw.write(text);
		fw.close();
	}

	/**
	 * Report and archive names end in the formatted process date, so they are found by prefix; the
	 * method throws when no name matches.
	 */
	private File find(String prefix) {
		for (File file : completed.listFiles()) {
			if (file.getName().startsWith(prefix)) {
				return file;
			}
		}
		throw new AssertionError("not in the completed folder: " + prefix);
	}

	/**
	 * completed stays null if onCompleted is never called, which fails the Boolean comparisons in
	 * the tests.
	 */
	private static class RecordingCallback implements TaskStatusCallback {
		private List<Throwable> errors = new ArrayList<Throwable>();
		private Boolean completed;

		public void log(Level level, String message) {
		}

		public void log(Level level, Throwable throwable) {
			if (level == Level.ERROR) {
				errors.add(throwable);
			}
		}

		public void log(Level level, String message, Throwable throwable) {
			log(level, throwable);
		}

		public void onCompleted(boolean wasSuccessful) {
			completed = wasSuccessful;
		}
	}
}
