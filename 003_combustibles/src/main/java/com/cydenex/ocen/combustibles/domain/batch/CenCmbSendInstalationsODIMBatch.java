/*
 * Builds one installations file for the BDI interface and launches it. The no-argument start()
 * opens the monitored execution "OCENCBIN" and takes a pooled "dbcencom" connection with
 * autocommit off. It then builds the request header and the company's BDI elements and passes them
 * to the private start. That method fills one flat list: first the header entries, then six-value
 * rows for each qualifying central and its groups, then one row per port. Finally it launches the
 * interface with a dated file name. The connection goes back to the pool in a finally block,
 * whether or not the run succeeds.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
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
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Recibe las centrales y grupos que tienen algún comburstible, también
 * recibe los puertos
 *
 */
public class CenCmbSendInstalationsODIMBatch extends CenCmbBatchProcessInterface {

	/** Given name for the archive */
	private static final String PREFIXFILE = "CMB_ODIM_OCENCBIN_PREFIX_FILE";
	/** Given extension for the archive */
	private static final String EXTENSIONFILE = "CMB_ODIM_OCENCBIN_EXTENSION_FILE";
	/** Given code for the interface */
	private static final String CODINTERFACE = "CMB_ODIM_OCENCBIN_COD_INTERFACE";


	/**
	 * The arguments are ignored; the call delegates to the no-argument start so both entry points
	 * do the same work.
	 */
	public void start(String[] args) {
		this.start();
	}
	public static void main(String[] args) {

		CenCmbSendInstalationsODIMBatch batch = new CenCmbSendInstalationsODIMBatch();
		batch.start();

	}

	public void start() {

		CenRqHeaderData cenRqData = null;
		Pool dbPool = null;
		Connection conn = null;
		long idCompany = 0;
		CenCmbBdiElements bdiElements;
		Log log = Log.getInstance();
		log.trace("INICIO CenCmbSendInstalationsODIMBatch");

		try {
			// When initExecution returns false, nothing inside this block runs: no connection is
			// taken and no file is sent.
			if (CenBdiLogMonitor.initExecution("OCENCBIN")) {
				dbPool = Pool.getInstance();
				conn = dbPool.getConnection("dbcencom", this.getClass().getName());
				conn.setAutoCommit(false);
				cenRqData = CenCmbBatchUtil.initRqHeader(conn, this.getClass().getName());
				idCompany = CenCmbBatchUtil.getCompanyBatch(this.getClass().getName());
				bdiElements = CenCmbBdiElements.getInstance(idCompany);
				this.start(cenRqData, conn, bdiElements);
			}

			// Also reached when initExecution returned false, so a skipped run is still closed as
			// OK.
			CenBdiLogMonitor.endExecutionOK();
		} catch (Exception e) {
			// Any failure, including unchecked ones from the helpers, is reported as NOK; the
			// return happens only after the finally block has released the connection.
			e.printStackTrace();
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
			return;
		} finally {
			// dbPool stays null when the run was skipped or Pool.getInstance failed, and then
			// there is no connection to free.
			if (dbPool != null)
				dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);

			conn = null;
			log.trace("FIN CenCmbSendInstalationsODIMBatch");
			log.dump();
		}

	}

	/**
	 * The method receives all the instalations, creates the file and launches the interface
	 * @param cenRqData
	 * @param conn
	 * @throws CenBusinessRuleException 
	 */
	private void start(CenRqHeaderData cenRqData, Connection conn, CenCmbBdiElements bdiElements) throws CenBusinessRuleException {
		
		// All interface values go into this single flat list in write order; the labels list stays
		// empty and is passed to the launcher as is.
		ArrayList lstInterfaceData = new ArrayList();
		ArrayList lstInterfaceLabels = new ArrayList();
		Log log = Log.getInstance();
		log.trace("INCIO start"); 

		try {

			// CABECERA
			lstInterfaceData = CenCmbSendODIMBatchUtil.completeHeadInstallations(lstInterfaceData);
			
			// Info de grupos
			getCentralsAndGroups(cenRqData, conn, bdiElements, lstInterfaceData);

			// Info de puertos
			getPorts(cenRqData, conn, bdiElements, lstInterfaceData);

			// The prefix, extension and interface code are read from global constants in the
			// database, so the file name and target interface can be changed without touching this
			// code.
			String filePrefix = CenCmbShared.getGlobalCteString(conn, PREFIXFILE, cenRqData.getErrBundle());
			String fileExtension = CenCmbShared.getGlobalCteString(conn, EXTENSIONFILE, cenRqData.getErrBundle());
			String sFecha = CenCmbDate.getDateString(CenCmbDate.getCurrentDate(), "yyyyMMdd");
			// The name is the prefix, then the current date as eight digits (four for the year,
			// two for the month, two for the day), then the extension.
			String sFileName = filePrefix.concat(sFecha).concat(fileExtension);
			String codInterface = CenCmbShared.getGlobalCteString(conn, CODINTERFACE, cenRqData.getErrBundle());
			log.trace("INICIO Interfaz CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName()");
			// The interface code is turned into an interface id first, because the launcher takes
			// the id and not the code.
			CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(cenRqData, CenCmbBatchUtil.getInterfaceId(cenRqData, codInterface), lstInterfaceData, lstInterfaceLabels, sFileName);
			log.trace("FIN Interfaz CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName()");
			
			log.trace("FIN start"); 
			
		} catch (SQLException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (BusinessRuleException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}
	}

	/**
	 * Gets the centrals and groups that have a fuel
	 * @param cenRqData
	 * @param conn
	 * @param bdiElements
	 * @param lstInterfaceData
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	private void getCentralsAndGroups(CenRqHeaderData cenRqData, Connection conn, CenCmbBdiElements bdiElements, ArrayList lstInterfaceData) throws BusinessRuleException, SQLException {
		// These locals are overwritten on every iteration; only the current central and group are
		// held at a time.
		long lonCodCentral = 0, lonCodGroup = 0;
		String sDesCentral = null, sDesGroup = null;
		List lstGroups = new ArrayList();
		
		Log log = Log.getInstance();
		log.trace("INCIO getCentralsAndGroups"); 
		
		// This id and description pair becomes the first two values of every central and group
		// row, marking them as one installation grouping.
		String strIdAgrInstEc = CenCmbShared.getGlobalCteString(conn, "CMB_ID_AGR_INST_EC", cenRqData.getErrBundle());
		String strDesAgrInstEc = CenCmbShared.getGlobalCteString(conn, "CMB_DES_AGR_INST_EC", cenRqData.getErrBundle());
		
		
		//****************************************************
		// 1. Obtener información de las centrales de OCEN
		//****************************************************
		
		List vCentrals = bdiElements.getCentrals();
		CenCmbCentrals cmbCentral = null;
		
		// Obtener subtipos de combustible enviados a ODIM
		List<Long> listSubtypesFuelODIM = CenCmbSendODIMBatchUtil.getSubtyesFuel(cenRqData.getConn(), cenRqData.getUser().getId(), cenRqData.getErrBundle());
		
		// A central is written, together with all its groups, only when centralHaveSubtype finds
		// one of the fuel subtypes sent to ODIM; all other centrals are only logged.
		for (Iterator iCen = vCentrals.iterator(); iCen.hasNext();) {

			cmbCentral = (CenCmbCentrals) iCen.next();

			lonCodCentral = cmbCentral.getNCodCentral();
			sDesCentral = cmbCentral.getSDescripcion();
			
			if (CenCmbSendODIMBatchUtil.centralHaveSubtype(lonCodCentral, listSubtypesFuelODIM, bdiElements)){
				log.trace("La Central "+lonCodCentral+" - "+sDesCentral+" SI se envía a ODIM.");
				
				// Central
				lstInterfaceData.add(strIdAgrInstEc);
				// A central's own row leaves the group code and description empty, so every record
				// still has exactly six values.
				lstInterfaceData.add(strDesAgrInstEc);
				lstInterfaceData.add(String.valueOf(lonCodCentral));
				lstInterfaceData.add(sDesCentral);
				lstInterfaceData.add("");
				lstInterfaceData.add("");
				
				//Groups
				lstGroups = bdiElements.getGroupsByCentral(lonCodCentral);
				// Each group row repeats the central's code and description before its own. For
				// example, a central with two groups adds three rows, which is eighteen list
				// entries.
				for (Iterator iGru = lstGroups.iterator(); iGru.hasNext();) {
					
					CenCmbGroups cmbGroups = (CenCmbGroups) iGru.next();
					lonCodGroup = cmbGroups.getNCodGrupo();
					sDesGroup = cmbGroups.getSDescripcion();
					
					lstInterfaceData.add(strIdAgrInstEc);
					lstInterfaceData.add(strDesAgrInstEc);
					lstInterfaceData.add(String.valueOf(lonCodCentral));
					lstInterfaceData.add(sDesCentral);
					lstInterfaceData.add(String.valueOf(lonCodGroup));
					lstInterfaceData.add(sDesGroup);

				}				
				
			} else {
				log.trace("La Central "+lonCodCentral+" - "+sDesCentral+" NO se envía a ODIM.");	
			}
		}

		log.trace("FIN getCentralsAndGroups"); 
		
	}
	
	/**
	 * Obtains the port
	 * @param cenRqData
	 * @param conn
	 * @param bdiElements
	 * @param lstInterfaceData
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	private void getPorts(CenRqHeaderData cenRqData, Connection conn, CenCmbBdiElements bdiElements, ArrayList lstInterfaceData) throws BusinessRuleException, SQLException {
		
		Log log = Log.getInstance();
		log.trace("INCIO getPorts"); 

		// Ports use a separate grouping id and description, so the receiver can tell them apart
		// from central and group rows.
		String strIdAgrInstIn = CenCmbShared.getGlobalCteString(conn, "CMB_ID_AGR_INST_IN", cenRqData.getErrBundle());
		String strDesAgrInstIn = CenCmbShared.getGlobalCteString(conn, "CMB_DES_AGR_INST_IN", cenRqData.getErrBundle());

		List<CenbdtTabla> listPorts = CenCmbBatchUtil.getPorts(conn, cenRqData.getErrBundle());
		
		// Each port row holds the port's short description, long description and code, followed by
		// the description of the store whose id equals the port code. The code is parsed with
		// Long.valueOf, so a non-numeric code throws NumberFormatException; that is caught by the
		// outer start, not by the private one.
		for (CenbdtTabla bdtTablePort : listPorts) {
			
			// TODO Comprobar dependencia de puerto con instalación termica
			
			CenCmbStores cmbStores = bdiElements.getStore(Long.valueOf(bdtTablePort.getCod()));
			
			lstInterfaceData.add(strIdAgrInstIn);
			lstInterfaceData.add(strDesAgrInstIn);
			lstInterfaceData.add(bdtTablePort.getDes());
			lstInterfaceData.add(bdtTablePort.getDesLarga());
			lstInterfaceData.add(bdtTablePort.getCod());
			lstInterfaceData.add(cmbStores.getSDescripcion());
		}
		
		log.trace("FIN getPorts"); 
	}
	
	
}
