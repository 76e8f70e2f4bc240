/*
 * Runs a FlagAppLoader off the Swing event thread so the window stays responsive, turning its
 * outcome into an integer result. The loader is built in the constructor from the configuration,
 * credentials and callback, and the callback receives its progress.
 */
package gov.va.fnod.flagloader.pl.forms;

import gov.va.fnod.flagloader.be.ConfigEntity;
import gov.va.fnod.flagloader.be.UserCredentials;
import gov.va.fnod.flagloader.bl.FlagAppLoader;
import gov.va.fnod.flagloader.bl.TaskStatusCallback;

import javax.swing.SwingWorker;

/**
 * The FlagAppLoadWorker defines a thread of execution for requesting a
 * UI responsive background processing thread.
 */
public class FlagAppLoadWorker extends SwingWorker<Integer, Integer> {

    private FlagAppLoader flagAppLoader;

    public FlagAppLoadWorker(ConfigEntity config, UserCredentials userCredentials, TaskStatusCallback callback) {
        flagAppLoader = new FlagAppLoader(config, userCredentials, callback);
    }

    @Override
    protected Integer doInBackground() throws Exception {
        Integer retval = 0;
        try {
            flagAppLoader.run();
        } catch (Exception ex) {
            // Any exception from the run is caught and not rethrown, so the result code of 1
            // rather than 0 is this method's only failure signal.
            retval = 1;
        }
        return retval;
    }
}
