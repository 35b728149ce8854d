/*
 * Generates a PDF report over HTTP. doGet forwards to doPost, which reads the report id, the date
 * range and optional filters from request parameters and takes a pooled connection under the
 * profile named in the general properties file. getReport then resolves which configuration
 * applies at the start date. doPost reads that configuration, builds the document in its
 * orientation, sets the PDF response headers and attaches a page event chosen by the
 * configuration, then hands the writing to CenBdiReportGenericHelper. In finally, an open
 * connection is returned to the pool and any created document is closed, on success or failure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfWriter;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportPdfNewPageEvent;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportPdfNewPageXofYEvent;
import com.cydenex.ocen.bdi.comun.helper.CenBdiQueryHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiReportGenericHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeConfiguracion;

import isf.db.Pool;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet que genera un informe en PDF a partir de su configuración.
 */
public class CenBdiReportGenericServlet extends HttpServlet {

	/** Constantes */
	private static final long serialVersionUID = 927966082353325810L;
	private static final String _SZFILEPROPERTIESGENERAL_BDI = "ocen.bdi.general.properties";
	private static final String _CTE_DB_PROFILE_NAME = "dbProfileName";


	public void destroy() {
	}

	public void doGet(HttpServletRequest req, HttpServletResponse res)
	throws ServletException, IOException {
		this.doPost(req,res);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

		Document document = null;

		Connection conn = null;

		//Parámetros del properties general
	    PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
	    Properties propiedades = propertiesLoader.getProperties (_SZFILEPROPERTIESGENERAL_BDI);

	    // The same profile name is used later to free the connection, so both calls refer to one
	    // pool entry.
	    String strDBProfileBDI = propiedades.getProperty(_CTE_DB_PROFILE_NAME);

		try{

			// Both dates must have the day/month/year hour:minute shape; a missing or differently
			// shaped value makes parse throw, which ends as a ServletException.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");


			// Obtenemos todos los parámetros

			Long idReport = new Long(request.getParameter("idReport"));


			Date fechaInicio = sdf.parse(request.getParameter("fechaIni"));


			Date fechaFin = sdf.parse(request.getParameter("fechaFin"));

			String strObservaciones = null;

			// An empty optional parameter is treated like an absent one, so the helper receives
			// null rather than an empty string.
			if (request.getParameter("observaciones") != null && request.getParameter("observaciones").length() != 0)
			{
				strObservaciones = request.getParameter("observaciones");
			}

			Long idNodoRef = null;

			if (request.getParameter("idNodoRef") != null && request.getParameter("idNodoRef").length() != 0)
			{
				idNodoRef = new Long(request.getParameter("idNodoRef"));
			}

			String codFunGru = null;

			if (request.getParameter("codFunGru") != null && request.getParameter("codFunGru").length() != 0)
			{
				codFunGru = request.getParameter("codFunGru");
			}

			Long idGraFam = null;

			if (request.getParameter("idGraFam") != null && request.getParameter("idGraFam").length() != 0)
			{
				idGraFam = new Long(request.getParameter("idGraFam"));
			}

			String desGraFam = null;

			if (request.getParameter("desGraFam") != null && request.getParameter("desGraFam").length() != 0)
			{
				desGraFam = request.getParameter("desGraFam");
			}

			String strArchivo = request.getParameter("archivo");

			String strUrlServletReadDocum = request.getParameter("url_read_docum");

			// Obtiene la conexión con la base de datos de BDI
			conn = Pool.getInstance ().getConnection(strDBProfileBDI,this.getClass().getName());

			// The id used from here on may differ from the requested one when a configuration
			// valid at fechaInicio is found.
			long idReportMulti = this.getReport(conn, idReport, fechaInicio);

			//Definición del objeto CenbdtInformeConfiguracion
			CenbdtInformeConfiguracion pInfConf = null;
			pInfConf = CenbdtInformeConfiguracion.read(conn,idReportMulti);

			// Generación de parámetros para la creación del documento PDF
	        document = CenBdiReportGenericHelper.createDocument(pInfConf.getVertical());


			// Se escriben las cabeceras para poder generar el PDF directamente desde el servlet
	        response.setHeader("expires", "0");
	        // Headers are set before the writer is bound to the response stream, because headers
	        // can no longer change once body bytes are committed.
	        response.setContentType("application/pdf");
	        response.setHeader("Pragma", "public");
	        response.setHeader("Cache-Control","must-revalidate, post-check=0, pre-check=0");
	        response.setHeader("pragma", "no-cache");
	        response.setHeader("max-age", "0");
	        // Se eliminan los saltos de línea y comillas del nombre para no romper la cabecera
	        response.setHeader("Content-Disposition", "inline; filename=\""+(strArchivo == null ? null : strArchivo.replaceAll("[\\r\\n\"]", ""))+".pdf\"");
	        PdfWriter myWriter = PdfWriter.getInstance(document, response.getOutputStream());

	        // The configuration flag picks which of the two page event classes decorates each new
	        // page.
	        if (pInfConf.getNumPageComplex())
	        {
	        	myWriter.setPageEvent(new CenBdiReportPdfNewPageXofYEvent());
	        }
	        else
	        {
	        	myWriter.setPageEvent(new CenBdiReportPdfNewPageEvent());
	        }

	        // Creación del PDF
	        CenBdiReportGenericHelper cGenericHelper = new CenBdiReportGenericHelper(fechaInicio, fechaFin, strObservaciones, strUrlServletReadDocum, idNodoRef, codFunGru, idGraFam, desGraFam);

	        cGenericHelper.initPDF(document, conn, pInfConf);
		}

		catch (Exception ex) {
			// Every failure, including parse and number errors from the parameters, is printed and
			// rethrown wrapped as a ServletException.
			ex.printStackTrace();
			throw new ServletException(ex);
		} finally {
			try {
				// conn stays null if the pool call failed; an SQLException from isClosed or
				// freeConnection is only logged, so the document is still closed below.
				if (conn != null && !conn.isClosed()) {
					Pool.getInstance().freeConnection(strDBProfileBDI,this.getClass().getName(), conn);
				}
			} catch (SQLException e) {
				Log.getInstance().error(
						"Exception: " + e.toString());
			}


	         // Se cierra el objeto
			if (document != null) {
				// Closing the document completes the PDF written to the response stream.
				document.close();
			}
		}

	}

	/**
	 * Obtiene el identificador de la configuración del informe vigente en la fecha de inicio.
	 */
	private long getReport(Connection conn, long idReport, Date fechaInicio) throws SQLException, InvalidRequest, GcqsQuerySystemException {
		String strMethodName = "CENBDI_OBTEN_INFORMES_CONFIGURACION_M_METHOD";

		Object[][] obQueryValue = new Object[1][1];
		List listData = null;
		List listQuery = null;

		Timestamp dtInitDate = null;

		obQueryValue[0][0] = idReport;

		// The received id is the default result, returned unchanged when the query gives no rows
		// or no row qualifies.
		long llIdReportMulti = idReport;

		dtInitDate = new Timestamp(fechaInicio.getTime());

		listData = CenBdiQueryHelper.callQuerySystem(obQueryValue,
				strMethodName, conn);

		if(listData != null && !listData.isEmpty()) {
			// The first element of the query result holds the row list; per the trace labels, each
			// row carries the multi id, the group id, the configuration id as a BigDecimal and a
			// valid-until timestamp.
			listQuery = (List) listData.get(0);

			if(listQuery != null && !listQuery.isEmpty()) {
				int iRows = listQuery.size();

				Object[] ob;

				for(int i = 0; i < iRows; i++) {
					ob = (Object[]) listQuery.get(i);

					// The first row, in query order, whose valid-until is null or later than the
					// start date wins. For example, a row ending before fechaInicio is skipped and
					// a following row with a null end is chosen.
					if(ob[3] == null || ((java.sql.Timestamp) ob[3]).after(dtInitDate)) {
						llIdReportMulti = ((BigDecimal) ob[2]).longValue();

						Log.getInstance().trace("FECHA DE INICIO INICIAL = " + SQLLanguageHelper.simpleDateToFullString(fechaInicio));
						Log.getInstance().trace("DATOS DEL INFORME: ID_INFORME_CONF_M = " + ob[0] + " ID_GROUP = " + ob[1] + " ID_INFORME_CONF = " + ob[2] + " VÁLIDO HASTA = " + ob[3]);

						break;

					}

				}

				// This trace is written whenever rows were returned, even if no row matched and
				// the received id is kept.
				Log.getInstance().trace("ATENCIÓN: RECIBIDO ID_INFORME_CONF = " + idReport + ". SE GENERA ID_INFORME_CONF = " + llIdReportMulti);

				return llIdReportMulti;
			}

		}

		return llIdReportMulti;
	}

}
