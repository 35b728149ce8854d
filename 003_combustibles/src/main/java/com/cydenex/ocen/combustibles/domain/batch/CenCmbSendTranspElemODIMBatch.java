/*
 * Builds a list of transport elements from the C1D table rows and hands it to the interface
 * launcher under a dated file name. The no-argument start opens a pooled connection when the
 * execution monitor allows a run. It then prepares the request header and calls the private start,
 * which gathers the data and launches the interface. Outcome and errors are reported to the
 * execution monitor.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CenCmbSendTranspElemODIMBatch extends CenCmbBatchProcessInterface {

	private static final String PREFIXFILE = "CMB_ODIM_CENCMBET_PREFIX_FILE";
	private static final String EXTENSIONFILE= "CMB_ODIM_CENCMBET_EXTENSION_FILE";
	private static final String CODINTERFACE= "CMB_ODIM_CENCMBET_COD_INTERFACE";
	
	/**
	 * (start)
	 * Starts the process of this main class
	 */
	public void start(String[] args) {
		this.start();
	}
	
	/**
	 * the main of this class
	 * @param args, parameters which are needed
	 * in order to start this process
	 */
	public static void main(String[] args) {
		CenCmbSendTranspElemODIMBatch batch = new CenCmbSendTranspElemODIMBatch();
		batch.start();
	}//end of main
	
	/**
	 * (start)
	 * Starts this process 
	 */
	public void start() {
		
		Pool dbPool = null;
		Connection conn = null;
		Log log = Log.getInstance();
		log.trace("INICIO CenCmbSendTranspElemODIMBatch");

		try {
			// When this returns false no connection is taken, so dbPool stays null and the finally
			// block frees nothing.
			if (CenBdiLogMonitor.initExecution("OCENCMBET")) {
				// Create a connection
				dbPool = Pool.getInstance();
				conn = dbPool.getConnection("dbcencom", this.getClass().getName());
				conn.setAutoCommit(false);

				// Initialize the header data needed
				CenRqHeaderData cenRqData = CenCmbBatchUtil.initRqHeader(conn, this.getClass().getName());

				// Start the process of this batch
				start(cenRqData, conn);
			}
			// This runs whether or not initExecution allowed the process to run.
			CenBdiLogMonitor.endExecutionOK();
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from the run, including SQLException from the table search, ends up
			// here and is reported as a failed execution.
			CenBdiLogMonitor.endExecutionNOK(
				"Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
		} 
		finally {
			if (dbPool != null) {
				dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			}
			conn = null;
			log.trace("FIN CenCmbSendTranspElemODIMBatch");
			log.dump();
		}
	}//end of start

	/**
	 * @param cenRqData, parameters which are needed
	 * in order to send the transport elements to ODIM
	 * @param conn, an opened connection
	 */
	private static void start( CenRqHeaderData cenRqData, Connection conn )
			throws  SQLException, CenBusinessRuleException{

		ArrayList<String> lstInterfaceData = new ArrayList<String>();
		ArrayList lstInterfaceLabels = new ArrayList();

		Log log = Log.getInstance();
		List<CenbdtTabla> listElemTpte = null;
		listElemTpte = CenbdtTabla.search(conn, "IDTAB = 'C1D'", null);
		// The header rows go in before the data. Each table row then adds two entries in order,
		// its code followed by its description, so the list grows by two per row.
		lstInterfaceData = CenCmbSendODIMBatchUtil.completeHeadElemTpte(lstInterfaceData);		
		for (int i =0; i< listElemTpte.size();i++){
			lstInterfaceData.add(listElemTpte.get(i).getCod());
			lstInterfaceData.add(listElemTpte.get(i).getDes());
		}
		try {
			String filePrefix = CenCmbShared.getGlobalCteString(conn,PREFIXFILE, cenRqData.getErrBundle());
			String fileExtension = CenCmbShared.getGlobalCteString(conn, EXTENSIONFILE, cenRqData.getErrBundle());			
			String sFecha = CenCmbDate.getDateString(CenCmbDate.getCurrentDate(),"yyyyMMdd");
			// The name is prefix + eight-digit current date + extension, so a prefix "P_" and
			// extension ".txt" give "P_" followed by the yyyyMMdd date and ".txt".
			String  sFileName = filePrefix.concat(sFecha).concat(fileExtension);			
			String codInterface = CenCmbShared.getGlobalCteString(conn,CODINTERFACE, cenRqData.getErrBundle());
			log.trace("INICIO Interfaz CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName");
			// The interface code from the global constant is first resolved to an interface id,
			// then the launcher gets the data list and the computed file name.
			CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(cenRqData,CenCmbBatchUtil.getInterfaceId(cenRqData, codInterface),
					lstInterfaceData, lstInterfaceLabels, sFileName);
			log.trace("FIN Interfaz CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName");
		} catch (BusinessRuleException e) {
			e.printStackTrace();
			// A BusinessRuleException from a constant lookup or the launch is rethrown with code
			// 1, and its message is used as both texts.
			throw new CenBusinessRuleException(1,
					e.getMessage(), e.getMessage());

		}
	}

}//end of class
