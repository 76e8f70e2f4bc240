/*
 * Swing window that collects a user name and password and starts a background load of flag
 * applications. It also shows the progress that load reports back. Pressing the button disables
 * it, wraps the fields in UserCredentials and runs a FlagAppLoadWorker with this frame as its
 * TaskStatusCallback. The callback methods are called from the worker thread, so each hands its
 * change to the event thread through invokeLater. onCompleted appends the outcome and enables the
 * button again.
 */
package gov.va.fnod.flagloader.pl.forms;

import gov.va.fnod.flagloader.be.ConfigEntity;
import gov.va.fnod.flagloader.be.Constants;
import gov.va.fnod.flagloader.be.UserCredentials;
import gov.va.fnod.flagloader.bl.TaskStatusCallback;
import gov.va.fnod.flagloader.pl.ConfigManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The loader window: takes the user's credentials, runs a batch of flag
 * applications and shows the log of its steps.
 */
public class FlagAppsGui extends JFrame implements TaskStatusCallback {

    private static final long serialVersionUID = 3650213446512096931L;

    private ConfigEntity config;
    private JTextField userNameField = new JTextField(12);
    private JPasswordField passwordField = new JPasswordField(12);
    private JButton processButton = new JButton("Process Flag Apps");
    /**
     * Holds 25 rows by 80 columns of log text and is made read-only in the constructor.
     */
    private JTextArea logArea = new JTextArea(25, 80);

    public FlagAppsGui(ConfigEntity config) {
        super("FNOD Flag Application Loader");
        this.config = config;
        JPanel panel = new JPanel();
        panel.add(new JLabel("User name:"));
        panel.add(userNameField);
        panel.add(new JLabel("Password:"));
        panel.add(passwordField);
        panel.add(processButton);
        processButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                startProcessing();
            }
        });
        logArea.setEditable(false);
        getContentPane().add(panel, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(logArea), BorderLayout.CENTER);
        // Closing the window ends the whole JVM, including a worker still running.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        pack();
    }

    private void startProcessing() {
        // Stays disabled until onCompleted, so a second click cannot start another worker while
        // one runs.
        processButton.setEnabled(false);
        // getPassword returns a char array, which is copied into a String here.
        UserCredentials credentials = new UserCredentials(userNameField.getText(), new String(passwordField.getPassword()));
        // execute runs doInBackground on a worker thread, keeping the event thread free for log
        // updates.
        new FlagAppLoadWorker(config, credentials, this).execute();
    }

    @Override
    public void log(Level level, String message) {
        // Both short overloads pass null for the missing part, which the three-argument form
        // prints as empty text.
        log(level, message, null);
    }

    @Override
    public void log(Level level, Throwable throwable) {
        log(level, null, throwable);
    }

    @Override
    public void log(Level level, String message, Throwable throwable) {
        // Built on the caller's thread and final so the Runnable can capture it. For the message
        // "done" and no throwable, the line is the level's text, then ": done" and a newline.
        final String line = level + ": " + (message == null ? "" : message) + (throwable == null ? "" : " " + throwable) + "\n";
        // The text area is only touched on the event thread, because this is called from the
        // worker.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                logArea.append(line);
            }
        });
    }

    @Override
    public void onCompleted(final boolean wasSuccessful) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                logArea.append(wasSuccessful ? "Processing succeeded.\n" : "Processing failed.\n");
                processButton.setEnabled(true);
            }
        });
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Configuration is read on the main thread before any window exists and is shared with the
        // frame.
        final ConfigEntity config = new ConfigManager().load(Constants.FLAG_CLIENT_CONFIG_FILE);
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The frame is created and shown on the event thread.
                new FlagAppsGui(config).setVisible(true);
            }
        });
    }

}
