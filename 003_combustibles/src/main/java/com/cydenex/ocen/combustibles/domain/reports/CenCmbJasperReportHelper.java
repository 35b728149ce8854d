/*
 * Fills compiled Jasper reports from an XML DOM document and exports them as PDF or XLS, either as
 * bytes in memory or as a local file that is mailed as an attachment. Every public method takes
 * the same path: it reads the report directory from a properties node and resolves it as a
 * classpath resource. It then opens the compiled report at that URL plus the given file name and
 * wraps the document in an XML data source that yields one row per node matched by recordPath.
 * Finally it fills the report with an empty parameter map and hands the print to an exporter.
 * Around the fill and export, each method switches the JVM-wide default locale to the requested
 * one and then restores the previous default, so callers on other threads see the change
 * meanwhile. The two mailing methods write into the directory named by the "path" key of another
 * configuration node and delete the file once mailing is done.
 */
package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.Properties_helper;

import isf.servlets.BusinessRuleException;
import isf.util.PathNotFoundException;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.util.JRLoader;

import org.w3c.dom.Document;

/**
 * Bean de Jasper
 *
 */
public class CenCmbJasperReportHelper {


	/**
	 * Properties node holding the report location; it is read again on every call with REPORT_PATH
	 * as the key, so a changed value is picked up without rebuilding this object.
	 */
	private static final String FILEPROPERTIES = "ocen.combustible.CenCmbReportPDF";
	private static final String REPORT_PATH = "reportsPath";





	/**
	 * Método encargado de generar el informe
	 * @param data entrada
	 * @param jasperFileName nombre del informe
	 * @param recordPath record path
	 * @param locale
	 * @return bloque de bytes
	 * @throws BusinessRuleException
	 */
	public byte[] generarInformePdf(Document data, String jasperFileName, final String recordPath, Locale locale) throws BusinessRuleException{
		ByteArrayOutputStream bOutputStream;

		try {
			// The value is used as a classpath resource name, so getResource resolves it relative
			// to this class's package unless it starts with a slash.
			String reportPath = Properties_helper.getPropertyFromNode(FILEPROPERTIES, REPORT_PATH);

			URL urlPathReports = this.getClass().getResource(reportPath);

			// Plain string concatenation, so the configured path must end with a separator for the
			// file to land inside that directory; for example "/reports/" plus "pago.jasper" gives
			// ".../reports/pago.jasper".
			InputStream reportFileName = JRLoader.getURLInputStream(urlPathReports.toString() +
					jasperFileName);

			// Each node matched by recordPath becomes one report row, and the report's field
			// expressions are evaluated relative to that node.
			final JRXmlDataSource jrxmlds = new JRXmlDataSource(data, recordPath);

			// The current default is kept so it can be put back after export; the data source gets
			// the locale too, because it governs how text values in the XML are parsed into
			// numbers and dates.
			Locale localeDefault = Locale.getDefault();
			Locale.setDefault(locale);
			jrxmlds.setLocale(locale);

			// No report parameters are passed; all content comes from the XML rows.
			HashMap hm = new HashMap();

			JasperPrint print = JasperFillManager.fillReport(reportFileName,hm, jrxmlds);

			JRExporter exporter = new JRPdfExporter();

			// The whole PDF is built in memory and returned as one byte array.
			bOutputStream = new ByteArrayOutputStream();

			exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, bOutputStream);
			exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);

			exporter.exportReport();

			if (localeDefault != null)
				Locale.setDefault(localeDefault);

		} catch (JRException e) {
			e.printStackTrace();

			// Only the message of the JRException is kept, wrapped with code 1.
			throw new BusinessRuleException(e.getMessage(),1);
		}

		return bOutputStream.toByteArray();
	}


	/**
	 * Renders the PDF into a named file, mails it, then removes it. Returns true only when the
	 * recipient list is non-empty and the mail helper returns true; an empty list skips sending
	 * and returns false, although the file is still written and deleted.
	 */
	public boolean enviarFicheroPdf(Document data, String jasperFileName, final String recordPath, String pdfName, List lstDestinatarios, String subject,
			String message, ResourceBundle errorBundle, Connection conn, Locale locale) throws BusinessRuleException {
		boolean lbResult = false;

		List listAttachFile = new ArrayList();

		try {
			String sPathLocal = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");

			// The file name is used as given inside the shared directory.
			File fileSend = new File(sPathLocal, pdfName);

			String reportPath = Properties_helper.getPropertyFromNode(FILEPROPERTIES, REPORT_PATH);

			URL urlPathReports = this.getClass().getResource(reportPath);

			InputStream reportFileName = JRLoader.getURLInputStream(urlPathReports.toString() +
					jasperFileName);

			final JRXmlDataSource jrxmlds = new JRXmlDataSource(data, recordPath);

			Locale localeDefault = Locale.getDefault();
			Locale.setDefault(locale);
			jrxmlds.setLocale(locale);

			HashMap hm = new HashMap();

			JasperPrint print = JasperFillManager.fillReport(reportFileName,hm, jrxmlds);

			JRExporter exporter = new JRPdfExporter();

			exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
			// Written to a file rather than a stream, because the mail helper receives a list of
			// File attachments.
			exporter.setParameter(JRExporterParameter.OUTPUT_FILE, fileSend);

			exporter.exportReport();

			if (localeDefault != null)
				Locale.setDefault(localeDefault);

			listAttachFile.add(fileSend);

			if (!lstDestinatarios.isEmpty()) {
				lbResult = CenCmbGeneralCalc.sendMessageMailWithAttachment(message, conn, errorBundle, lstDestinatarios, subject, listAttachFile);
			}

			// Removed once the mail call has returned, so the file lives only for the duration of
			// the send.
			if (fileSend.exists()) {
				fileSend.delete();
			}
		} catch (JRException e) {
			e.printStackTrace();
			// All four checked exceptions are mapped the same way, to a BusinessRuleException with
			// code 1 carrying only the original message.
			throw new BusinessRuleException(e.getMessage(),1);
		} catch (PathNotFoundException e) {
			e.printStackTrace();
			throw new BusinessRuleException(e.getMessage(),1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new BusinessRuleException(e.getMessage(),1);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new BusinessRuleException(e.getMessage(),1);
		}
		return lbResult;
	}


	/**
	 * Excel counterpart of enviarFicheroPdf: same fill, XLS export with one sheet per page, and
	 * the authenticated mail helper for sending.
	 */
	public boolean enviarFicheroExcel(Document data, String jasperFileName, final String recordPath, String excelName, List lstDestinatarios, String subject,
			String message, ResourceBundle errorBundle, Connection conn, Locale locale, String[] sSheetNames) throws BusinessRuleException {
		boolean lbResult = false;

		List listAttachFile = new ArrayList();

		try {
			String sPathLocal = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");

			File fileSend = new File(sPathLocal, excelName);

			String reportPath = Properties_helper.getPropertyFromNode(FILEPROPERTIES, REPORT_PATH);

			URL urlPathReports = this.getClass().getResource(reportPath);

			InputStream reportFileName = JRLoader.getURLInputStream(urlPathReports.toString() +
					jasperFileName);

			final JRXmlDataSource jrxmlds = new JRXmlDataSource(data, recordPath);

			Locale localeDefault = Locale.getDefault();
			Locale.setDefault(locale);
			jrxmlds.setLocale(locale);

			HashMap hm = new HashMap();

			JasperPrint print = JasperFillManager.fillReport(reportFileName,hm, jrxmlds);

			//Funcionamiento con EXCEL
			JRXlsExporter exporterXLS = new JRXlsExporter();
			exporterXLS.setParameter(JRExporterParameter.OUTPUT_FILE, fileSend);
			exporterXLS.setParameter(JRXlsExporterParameter.JASPER_PRINT, print);
			// Each report page becomes its own sheet, named in order from sSheetNames; for example
			// a three-page report with {"A","B","C"} yields sheets A, B and C.
			exporterXLS.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.TRUE);
			exporterXLS.setParameter(JRXlsExporterParameter.SHEET_NAMES, sSheetNames);
			// Cells whose text parses as a number are written as numeric cells instead of strings;
			// the page background is left unfilled and images and shapes are dropped.
			exporterXLS.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
			exporterXLS.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
			exporterXLS.setParameter(JRXlsExporterParameter.IS_IGNORE_GRAPHICS, Boolean.TRUE);

			Log.getInstance().trace("Fijados los par\u00e1metros de exportaci\u00f3n.");

			exporterXLS.exportReport();

			Log.getInstance().trace("Informe exportado sin errores.");

			if (localeDefault != null) {
				Locale.setDefault(localeDefault);
			}

			listAttachFile.add(fileSend);

			if (!lstDestinatarios.isEmpty()) {
				Log.getInstance().trace("Enviando Informe");
				// Differs from the PDF method only in calling the authenticated variant of the
				// mail helper.
				lbResult = CenCmbGeneralCalc.sendMessageMailWithAttachmentAuthenticate(message, conn, errorBundle, lstDestinatarios, subject, listAttachFile);
				Log.getInstance().trace("Informe enviado");
			}

			if (fileSend.exists()) {
				fileSend.delete();
			}
		} catch (JRException e) {
			e.printStackTrace();
			throw new BusinessRuleException(e.getMessage(),1);
		} catch (PathNotFoundException e) {
			e.printStackTrace();
			throw new BusinessRuleException(e.getMessage(),1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new BusinessRuleException(e.getMessage(),1);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new BusinessRuleException(e.getMessage(),1);
		}
		return lbResult;
	}


	/**
	 * Generar informe de Excel
	 *
	 * @param data
	 * @param jasperFileName
	 * @param recordPath
	 * @param locale
	 * @param sSheetNames
	 * @return
	 * @throws BusinessRuleException
	 */
	public byte[] generarInformeExcel(Document data, String jasperFileName, final String recordPath, Locale locale,
									  String[] sSheetNames) throws BusinessRuleException{
		// In-memory version of enviarFicheroExcel with identical export settings, returning the
		// workbook bytes instead of mailing a file.
		Log.getInstance().trace("INIT generarInformeExcel");
		ByteArrayOutputStream bOutputStream;

		try {
			String reportPath = Properties_helper.getPropertyFromNode(FILEPROPERTIES, REPORT_PATH);

			URL urlPathReports = this.getClass().getResource(reportPath);

			InputStream reportFileName = JRLoader.getURLInputStream(urlPathReports.toString() +
					jasperFileName);

			final JRXmlDataSource jrxmlds = new JRXmlDataSource(data, recordPath);

			Locale localeDefault = Locale.getDefault();
			Locale.setDefault(locale);
			jrxmlds.setLocale(locale);

			HashMap hm = new HashMap();

			JasperPrint print = JasperFillManager.fillReport(reportFileName,hm, jrxmlds);


			Log.getInstance().trace("Generada la estructura del informe.");

			bOutputStream = new ByteArrayOutputStream();

			// Funcionamiento con EXCEL
			JRXlsExporter exporterXLS = new JRXlsExporter();
			exporterXLS.setParameter(JRXlsExporterParameter.JASPER_PRINT, print);

			// The workbook is written to the in-memory stream, so no local directory or file
			// cleanup is involved.
			exporterXLS.setParameter(JRXlsExporterParameter.OUTPUT_STREAM, bOutputStream);
			exporterXLS.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.TRUE);
			exporterXLS.setParameter(JRXlsExporterParameter.SHEET_NAMES, sSheetNames);
			exporterXLS.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
			exporterXLS.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
			exporterXLS.setParameter(JRXlsExporterParameter.IS_IGNORE_GRAPHICS, Boolean.TRUE);

			Log.getInstance().trace("Fijados los par\u00e1metros de exportaci\u00f3n.");

			exporterXLS.exportReport();

			Log.getInstance().trace("Informe exportado sin errores.");

			if (localeDefault != null)
				Locale.setDefault(localeDefault);


		} catch (JRException e) {
			e.printStackTrace();

			throw new BusinessRuleException(e.getMessage(),1);
		}

		// Reached only when export succeeded, since every failure path above throws.
		return bOutputStream.toByteArray();
	}

}
