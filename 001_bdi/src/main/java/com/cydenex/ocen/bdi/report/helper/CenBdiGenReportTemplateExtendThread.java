/*
 * Builds an Excel report by filling a workbook template that is stored in the database, as a unit
 * of work that can be handed to the isf timer framework through IWork. The constructor packs every
 * input into a CenBdiGenReportTemplateData and assigns a generation id. run() then takes a pooled
 * connection for the BDI profile named in the bundle and reads the template stream. It opens that
 * stream as HSSF or XSSF, lets CenBdiGenerateExcelHelper fill it, and stores the filled workbook
 * back into the data object. Failures are not thrown; their message is kept in strError, so
 * callers read getReportTemplateData() and getStrError() once run() has finished.
 */
package com.cydenex.ocen.bdi.report.helper;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class CenBdiGenReportTemplateExtendThread implements IWork {

	private CenBdiGenReportTemplateData reportTemplateData = new CenBdiGenReportTemplateData();

	/**
	 * <p>
	 * Identificador de la generacion del informe
	 * </p>
	 */
	private String szGenId = "";

	/**
	 * Shared by every instance of this class and advanced only through the synchronized
	 * generateGenId(), so concurrent constructors still get distinct values.
	 */
	private static long lGenIdSequence = 0;

	private boolean bInterrupted = false;

	private CenBdiGenerateExcelHelper objGenerateExcel = null;

	/**
	 * Stays an empty string unless run() catches an exception, in which case it holds that
	 * exception's message.
	 */
	private String strError = "";

	public CenBdiGenReportTemplateExtendThread(long pIdDocum, List param,
			ResourceBundle bundle, List errors, CenBdiExcelBean bean,
			boolean boDebug, String extension) {

		this.reportTemplateData.setSExtension(extension);
		this.reportTemplateData.setIdDocum(pIdDocum);
		this.reportTemplateData.setLParam(param);
		this.reportTemplateData.setOBundle(bundle);
		this.reportTemplateData.setLErrors(errors);
		this.reportTemplateData.setBean(bean);
		this.reportTemplateData.setBoDebug(boDebug);

		// Pads the sequence to six digits, so the first instance gets "[Gen Excel000001]".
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
		XSSFWorkbook wb = null;
		HSSFWorkbook wb1 = null;
		try {
			db = CenFilePropertiesHelper.getProfileNameBDI(this.reportTemplateData
					.getOBundle());

			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(db, this.getClass().getName());
			conn.setAutoCommit(false);

			// Only "xls", in any letter case, selects the binary HSSF path; every other value,
			// "xlsx" included, goes to XSSF. A null extension throws here, inside the try, and so
			// ends up in strError.
			if (reportTemplateData.getSExtension().equalsIgnoreCase("xls")) {
				InputStream xslTemplate = null;
				xslTemplate = objGenerateExcel
						.obtainInputStringTemplateStoredReport(reportTemplateData
								.getIdDocum(), conn, this.reportTemplateData
								.getLErrors(), this.reportTemplateData
								.getOBundle());
				// The binary .xls format has to be read through a POIFSFileSystem before
				// HSSFWorkbook can open it.
				wb1 = new HSSFWorkbook(new POIFSFileSystem(xslTemplate));
				// The helper fills the workbook and returns it, and the returned reference is the
				// one that gets stored.
				wb1 = objGenerateExcel.generateReportXLSAlmacenado(wb1,
						this.reportTemplateData.getLParam(), conn,
						this.reportTemplateData.getOBundle(),
						this.reportTemplateData.getLErrors(),
						this.reportTemplateData.getBean(),
						this.reportTemplateData.isBoDebug());
				reportTemplateData.setWbHs(wb1);

			} else {
				InputStream xslTemplate = null;
				xslTemplate = objGenerateExcel
						.obtainInputStringTemplateStoredReport(reportTemplateData
								.getIdDocum(), conn, this.reportTemplateData
								.getLErrors(), this.reportTemplateData
								.getOBundle());

				// XSSFWorkbook reads the .xlsx stream directly, without the POIFS wrapper.
				wb = new XSSFWorkbook(xslTemplate);
				wb = objGenerateExcel.generateReportXLSXAlmacenado(wb,
						this.reportTemplateData.getLParam(), conn,
						this.reportTemplateData.getOBundle(),
						this.reportTemplateData.getLErrors(),
						this.reportTemplateData.getBean(),
						this.reportTemplateData.isBoDebug());

				reportTemplateData.setWbXs(wb);
			}

		} catch (CenBusinessRuleException e) {
			this.strError = e.getMessage();
			e.printStackTrace();
		} catch (Exception e) {
			this.strError = e.getMessage();

			e.printStackTrace();
		} finally {
			// Auto-commit was switched off, so rolling back here discards anything the generation
			// wrote. Nothing is committed before the connection goes back to the pool under the
			// same profile and owner name it was taken with.
			try {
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
		// The counter wraps at one million, so the value after 999999 is 0 and is shown as
		// "000000".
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
		// Because of this guard, the warning and the helper notification only happen while the
		// flag is still false; once the flag is true, later calls change nothing.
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
