/*
 * Starts batch jobs, each on its own thread, for a batch-process request. For each process in the
 * request's list it starts a thread that looks up that process's properties, loads the class named
 * by its "className" entry and runs it. If the properties give a non-blank "commandLine", the job
 * gets those arguments; otherwise it starts with no arguments. The method does not wait for the
 * threads, and it returns an empty result as soon as they are launched.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.combustibles.servlets.batch.BatchProcessRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.batch.IBatchProcessRequest;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.PropertiesManager;
import isf.util.log.Log;

import java.util.Properties;
import java.util.StringTokenizer;

/**
 *<P>
 * Batch process starter
 */
public class CenCmbBatchProcessService implements Service {

    public Result execute(final Request request)
            throws BusinessRuleException, InvalidResult, InvalidRequest, InvalidValueFormatException,
            MissingMandatoryFieldException {
        Log log = Log.getInstance();
        log.trace("INIT batchProcessService");
        Result rs = new ResultDOMImpl();
        // The cast needs the request to be a BatchProcessRequestDOMImpl, or a ClassCastException
        // is thrown before any validation or job launch.
        IBatchProcessRequest rq = (BatchProcessRequestDOMImpl) request;
        rq.validateMandatoryFields();
        IBatchProcessRequest.ProcessList processList = rq.getProcessList();
        int numProcess = processList.getProcessCount();

        for (int i = 0; i < numProcess; i++) {

            final String sNodeName = processList.getProcess(i).getClassName();
            // The local thread class captures the final sNodeName of its own iteration, so each
            // thread reads only its own properties node.
            class batchThread extends Thread {
                @Override
                public void run() {
                    try {
                        boolean booCallMain = false;
                        PropertiesManager propManager = PropertiesManager.getInstance();
                        Properties batchProp = propManager.getProperties(sNodeName);
                        String sClassName = batchProp.getProperty("className");
                        CenCmbBatchProcessInterface batch = (CenCmbBatchProcessInterface) Class.forName(sClassName).newInstance();
                        String strCommand = batchProp.getProperty("commandLine", "");
                        batch.setPathProperties(sNodeName);
                        // The separate flag makes sure exactly one of the two start overloads is
                        // called per job.
                        if (strCommand != null && !"".equals(strCommand.trim())) {
                            booCallMain = true;
                            StringTokenizer lstToken = new StringTokenizer(strCommand);
                            int sIZE = lstToken.countTokens();
                            // One extra slot holds a trailing "1", so a command line of "a b"
                            // gives ["a", "b", "1"].
                            String[] result = new String[sIZE + 1];
                            for (int i = 0; i < sIZE; i++) {
                                strCommand = lstToken.nextToken();
                                result[i] = strCommand;
                            }
                            result[result.length - 1] =  "1";
                            batch.start(result);
                        }
                        if (!booCallMain) {
                            batch.start();
                        }
                    } catch (Exception e) {
                        // A failure to load properties, find the class or run the job is caught
                        // and logged here inside the thread, so it never reaches the caller.
                        e.printStackTrace();
                        Log.getInstance().trace(e.toString());
                    }
                }
            }

            // The thread is not joined, so jobs run at the same time, both with each other and
            // after the service returns.
            new batchThread().start();
        }
        log.trace("END batchProcessService");
        return rs;
    }

}
