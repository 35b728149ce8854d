/*
 * Generates an Excel report as a unit of work that can be handed to the isf timer framework
 * through IWork. The constructor stores the document id, parameters, bundle, error list, bean,
 * debug flag and extension in a CenBdiGenReportTemplateData and assigns a generation id. run()
 * takes a pooled connection for the BDI profile named in the bundle. It asks
 * CenBdiGenerateExcelHelper to build an HSSF or XSSF workbook from the document id, then stores
 * the result back into the data object. Exceptions are caught and their message is kept for
 * getStrError(), so callers inspect the data and the error once run() has finished.
 */
package com.cydenex.ocen.bdi.report.helper;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.ResourceBundle;

public class CenBdiGenReportTemplateThread implements IWork {

	private CenBdiGenReportTemplateData reportTemplateData = new CenBdiGenReportTemplateData();

	/**
	 * <p>
	 * Identificador de la generacion del informe
	 * </p>
	 */
	private String szGenId = "";

	/**
	 * This counter is static, shared by all instances of this class and advanced only under the
	 * synchronized generateGenId().
	 */
	private static long lGenIdSequence = 0;

	private boolean bInterrupted = false;

	private CenBdiGenerateExcelHelper objGenerateExcel = null;

	private String strError = "";

	public CenBdiGenReportTemplateThread(long pIdDocum, List param,
			ResourceBundle bundle, List errors, CenBdiExcelBean bean,
			boolean boDebug, String extension) {

		this.reportTemplateData.setSExtension(extension);
		this.reportTemplateData.setIdDocum(pIdDocum);
		this.reportTemplateData.setLParam(param);
		this.reportTemplateData.setOBundle(bundle);
		this.reportTemplateData.setLErrors(errors);
		this.reportTemplateData.setBean(bean);
		this.reportTemplateData.setBoDebug(boDebug);

		// The id is padded to six digits, so the third instance created gets "[Gen Excel000003]".
		this.szGenId = "[Gen Excel"
				+ new DecimalFormat("000000").format(generateGenId()) + "]";

		objGenerateExcel = new CenBdiGenerateExcelHelper();
	}

	public boolean isDaemon() {
		return false;
	}

	public void release() {
		// nothing
	}

	public void run() {
		Pool dbPool = null;
		Connection conn = null;
		String db = null;
		try {
			db = CenFilePropertiesHelper.getProfileNameBDI(this.reportTemplateData
					.getOBundle());

			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(db, this.getClass().getName());
			conn.setAutoCommit(false);

			// Only "xls", compared without regard to case, takes the HSSF branch; any other
			// extension produces an XSSF workbook. A null extension throws inside the try and is
			// recorded in strError.
			if (reportTemplateData.getSExtension().equalsIgnoreCase("xls")) {
				// Here the helper loads the template and builds the workbook from the document id
				// itself, so this class never touches the template stream.
				reportTemplateData.setWbHs(objGenerateExcel.generateReportXLS(
						reportTemplateData.getIdDocum(), reportTemplateData
								.getLParam(), conn, this.reportTemplateData
								.getOBundle(), this.reportTemplateData
								.getLErrors(), this.reportTemplateData
								.getBean(), this.reportTemplateData.isBoDebug()));
			} else {
				reportTemplateData.setWbXs(objGenerateExcel.generateReportXLSX(
						reportTemplateData.getIdDocum(), reportTemplateData
								.getLParam(), conn, this.reportTemplateData
								.getOBundle(), this.reportTemplateData
								.getLErrors(), this.reportTemplateData
								.getBean(), this.reportTemplateData.isBoDebug()));
			}

		} catch (CenBusinessRuleException e) {
			this.strError = e.getMessage();
			e.printStackTrace();
		} catch (Exception e) {
			this.strError = e.getMessage();

			e.printStackTrace();
		} finally {
			try {
				// With auto-commit off, the rollback discards any database changes the generation
				// made before the connection is returned to the pool under the owner name it was
				// borrowed with.
				if (conn != null && !conn.isClosed()) {
					conn.rollback();
					Pool.getInstance().freeConnection(db, this.getClass().getName(), conn);
				}
			} catch (SQLException e) {
				Log.getInstance()
						.error(Exception_helper.getStackTrace(e));
			}
		}

	}

	public CenBdiGenReportTemplateData getReportTemplateData() {
		return reportTemplateData;
	}

	public void setReportTemplateData(
			CenBdiGenReportTemplateData reportTemplateData) {
		this.reportTemplateData = reportTemplateData;
	}

	/*
	 * Retorna el ID de la generacion del informe
	 */
	private static synchronized long generateGenId() {
		// The sequence wraps modulo one million, so the id after 999999 is 0.
		lGenIdSequence = (lGenIdSequence + 1) % 1000000;
		return lGenIdSequence;
	}

	public String getszGenId() {
		return szGenId;
	}

	public void setszGenId(String genId) {
		szGenId = genId;
	}

	/*
	 * Method set when a thread is interrupted, in order to stop the process
	 * properly.
	 */
	public void setInterrupted(boolean interrupted) {
		// Only the first call, made while the flag is false, logs the warning and tells the helper
		// to stop; later calls do nothing.
		if (!bInterrupted) {
			Log.getInstance().warning(szGenId + "Interrupting thread...");
			this.bInterrupted = interrupted;
			this.objGenerateExcel.setBInterrupted(true);
		}
	}

	public boolean isInterrupted() {
		return bInterrupted;
	}

	public String getStrError() {
		return strError;
	}

	public void setStrError(String strError) {
		this.strError = strError;
	}

}
