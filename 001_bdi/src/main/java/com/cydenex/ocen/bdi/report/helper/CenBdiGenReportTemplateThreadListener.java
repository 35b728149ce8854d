/*
 * Traces the lifecycle of one report-generation work item by logging a line for each of the four
 * IWorkListener callbacks. Each line joins the generation id and thread id given to the
 * constructor with the current timestamp and the event name: ACCEPTED, STARTED, COMPLETED or
 * REJECTED.
 */
package com.cydenex.ocen.bdi.report.helper;

import isf.util.log.Log;
import isf.util.timer.IWorkEvent;
import isf.util.timer.IWorkListener;

import java.sql.Timestamp;

public class CenBdiGenReportTemplateThreadListener implements IWorkListener {

  /**
   * <p>
   * Identificador de la generacion del informe
   * </p>
   */
  private String szGenId = "";

  /**
   * <p>
   * Identificador del thread
   * </p>
   */
  private String szThreadId = "";

  public CenBdiGenReportTemplateThreadListener(String genId, String threadId) {
    szGenId = genId;
    szThreadId = threadId;
  }

  public void workAccepted(IWorkEvent event) {
    Log.getInstance().trace(
        szGenId + "[" + new Timestamp(System.currentTimeMillis()).toString()
            + "]: Thread " + szThreadId + " ACCEPTED");
  }

  public void workCompleted(IWorkEvent event) {
    Log.getInstance().trace(
        szGenId + "[" + new Timestamp(System.currentTimeMillis()).toString()
            + "]: Thread " + szThreadId + " COMPLETED");
  }

  public void workRejected(IWorkEvent event) {
    Log.getInstance().trace(
        szGenId + "[" + new Timestamp(System.currentTimeMillis()).toString()
            + "]: Thread " + szThreadId + " REJECTED");
  }

  public void workStarted(IWorkEvent event) {
    Log.getInstance().trace(
        szGenId + "[" + new Timestamp(System.currentTimeMillis()).toString()
            + "]: Thread " + szThreadId + " STARTED");
  }

}
