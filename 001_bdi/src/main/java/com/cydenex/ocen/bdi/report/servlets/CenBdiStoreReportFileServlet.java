/*
 * Stores a report file in the CENBDT_INFORME_ALMACENADO table and answers with a small HTML status
 * page. doGet hands over to doPost. doPost checks the required parameters and may swap the
 * stored-report id for one found by report code and year. It then updates an unsent record in
 * place, creates a new version of an existing record, or creates a new record when the id is "-1".
 * Each path writes the file bytes into the FICHERO column through insertDocument or
 * insertDocumentNew, which commit. doPost's finally block rolls back and closes the pooled
 * connection, so only work those helpers committed survives.
 */
package com.cydenex.ocen.bdi.report.servlets;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateReportHelper;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeAlmacenado;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Multiparte;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CenBdiStoreReportFileServlet extends HttpServlet {

	private static final long serialVersionUID = -2990207404680157126L;
	/**
	 * Bundle key used for the generic failure text once the resource bundle has loaded.
	 */
	private static final String _ERRORWHILEEXECUTINGMETHOD	= "ErrorWhileExecutingMethod";
	/**
	 * Request parameter names read by doPost and the record builders below; the record id "-1"
	 * means no stored record exists yet.
	 */
	private static final String _PARAM_ALMACENADO = "id_almacenado";
	private static final String _PARAM_FICHERO = "fichero"; 
	private static final String _PARAM_USUARIO = "usuario";
	private static final String _PARAM_COD_INFORME = "cod_informe";
	private static final String _PARAM_OFICIAL = "oficial";
	private static final String _PARAM_DATE = "date";
	private static final String _PARAM_OBSERVACIONES = "observaciones";
	private static final String _PARAM_PANEL_NAME = "panel_name";
	private static final String _CTE_LANGUAGE_CODE		= "languageCode";
	private static final String _CTE_COUNTRY_CODE		= "countryCode";
	private static final String _PARAM_ENVIADO = "enviado";
	private static final String _PARAM_EXTEND = "extend";
	/**
	 * Properties file whose languageCode and countryCode entries choose the locale of the message
	 * bundle.
	 */
	private static final String _SZFILEPROPERTIES = "ocen.bdi.bdm.CenBdiImportMeasurement.properties";
	/**
	 * Written as the update program on every record this servlet inserts or updates.
	 */
	private static final String _PROCESSNAME = "com.cydenex.ocen.bdi.report.servlets.CenBdiStoreReportFileServlet";
	private static final String _OKREPORTVERSION = "OkReportVersion";
	/**
	 * Sent as the response text exactly as it stands, without a bundle lookup, when required
	 * parameters are missing.
	 */
	private static final String _ERRORNOPARAM   = "errorNoParamIdentReport";
	/**
	 * Fallback error text for when the failure happens before the bundle is loaded.
	 */
	private static final String _ERRORGENERIC = "Error reading ocen.bdi.bdm.CenBdiImportMeasurement.properties";

	
	
	

	public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
		doPost(req,res);
	}


	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}


	/**
	 * Holds the whole request flow. Failures from the helpers come back wrapped as
	 * IllegalStateException and are caught below. NumberFormatException from parsing ids is an
	 * IllegalArgumentException, so it is caught too. Every handled path writes exactly one
	 * response page.
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {

		Pool                refPool			= null;
		Properties			propiedades		= null;
		ResourceBundle		errorBundle		= null;
		String				strMessage	    = null;
		String				strExtendedMessage	    = null;
		String              strIdAlmacenado = null;
		Connection			conn			= null;

		CenbdtInformeAlmacenado pAlmacenado = null;
		// Stays 0 unless the lookup by report code and year succeeds; 0 means the requested id is
		// kept.
		Long idInformeAlmacenadoByYear = 0L;
		String yearReport = "";

		Log log = Log.getInstance();
		
		try{
			log.info("Inicio CenBdiStoreReportFileServlet");

			propiedades = PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);
			// The locale comes from the properties, so missing keys there fail here, before any
			// database work starts.
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE), propiedades.getProperty(_CTE_COUNTRY_CODE)));
			
			refPool = Pool.getInstance();
			conn = refPool.getConnection("dbcenbdi", this.getClass().getName());
						
			
			// Both id_almacenado and usuario must be present and non-empty. Otherwise an error
			// page is sent and no record is touched.
			if (req.getParameter(_PARAM_ALMACENADO) == null || req.getParameter(_PARAM_ALMACENADO).equals("") ||
				req.getParameter(_PARAM_USUARIO) == null || req.getParameter(_PARAM_USUARIO).equals("")){
					log.error("Error, faltan campos obligatorios en la llamada.");
					log.error(_PARAM_ALMACENADO+" = "+req.getParameter(_PARAM_ALMACENADO));
					log.error(_PARAM_USUARIO+" = "+req.getParameter(_PARAM_USUARIO));
				buildReturnMessage(res, _ERRORNOPARAM);
				return;
			} 
			
			strIdAlmacenado = req.getParameter(_PARAM_ALMACENADO);

			// Takes the year only from a ten-character date in dd/MM/yyyy form, for example
			// "15/03/2021" gives "2021". Any other length leaves the year empty.
			if (req.getParameter(_PARAM_DATE) != null &&  req.getParameter(_PARAM_DATE).length() == 10 ){
				yearReport = req.getParameter(_PARAM_DATE).substring(6,10);
			}

			// The lookup by year runs only for an existing record with extend=true. It needs
			// cod_informe; a missing or non-numeric value throws NumberFormatException, which
			// reaches the outer catch.
			if (!strIdAlmacenado.equals("-1") &&
							req.getParameter(_PARAM_EXTEND) != null && req.getParameter(_PARAM_EXTEND).equals("true")){
				try {
					idInformeAlmacenadoByYear = CenBdiGenerateReportHelper.getIdInformeAlmacenado(conn, errorBundle, Long.parseLong(req.getParameter(_PARAM_COD_INFORME)), yearReport);

				} catch (CenBusinessRuleException e) {
					Log.getInstance().error(Exception_helper.getStackTrace(e));
				} catch (MissingResourceException e) {
					Log.getInstance().error(Exception_helper.getStackTrace(e));
				}
			}

			// Switches to the id found for that year when it is non-zero and differs. For example,
			// request id 57 with lookup result 80 continues with record 80.
			if (idInformeAlmacenadoByYear != 0L && !idInformeAlmacenadoByYear.equals(Long.parseLong(strIdAlmacenado))){
				strIdAlmacenado = String.valueOf(idInformeAlmacenadoByYear);
			}

			if (!strIdAlmacenado.equals("-1")){ 
				pAlmacenado = CenbdtInformeAlmacenado.read(conn, Long.parseLong(strIdAlmacenado));

				// In-place update only when the stored record is not yet sent and the caller
				// passes enviado=false. Every other combination creates a new version.
				if (pAlmacenado.getEnviado() == false && req.getParameter(_PARAM_ENVIADO) != null && req.getParameter(_PARAM_ENVIADO).equals("false")){
					updateAlmacenado(conn,pAlmacenado,req);
					buildReturnMessage(res, errorBundle.getString(_OKREPORTVERSION));
				}else{	
					Log.getInstance().trace("Caso 3: Create new Version");
					createNewVersion(conn,pAlmacenado,req);
					buildReturnMessage(res, errorBundle.getString(_OKREPORTVERSION));							
				}
			}else{
				createNew(conn,req);
				buildReturnMessage(res, errorBundle.getString(_OKREPORTVERSION));
			}
			
		} catch (IOException | SQLException | IllegalArgumentException | IllegalStateException ex) {
			if (errorBundle != null) {
				strMessage = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
			} else {
				strMessage = _ERRORGENERIC;
			}
			
			strExtendedMessage = Exception_helper.getStackTrace(ex);
			Log.getInstance().error(strExtendedMessage);
			buildReturnMessage(res, strMessage);
		}finally{
			if (conn != null) {
				try {
					// The rollback discards anything not committed by insertDocument or
					// insertDocumentNew, for example after a failure before they ran. Committed
					// data is not affected.
					conn.rollback();
					conn.close();
				} catch (Exception ex) {
					log.error("Error al liberar conexión: " + Exception_helper.getStackTrace(ex));
				}finally{
					conn = null;
				}
			}
		}

	}
	
	/**
	 * Headers are set after the stream is obtained but before any byte is written. The stream is
	 * closed at the end, so the response is complete after one call.
	 */
	private static void buildReturnMessage(HttpServletResponse res, String stMessage) throws IOException {
		ServletOutputStream sOut = res.getOutputStream();
		writeHeader(res);
		writePreResult(sOut);
		writeMessage(sOut,stMessage);
		writePostResult(sOut);
		sOut.flush();
		sOut.close();

	}

	/**
	 * Marks the page as HTML and sets several headers meant to stop the browser caching the
	 * result.
	 */
	private static void writeHeader(HttpServletResponse res) {
		res.setContentType("text/html");
		res.setHeader("expires", "0");
		res.setHeader("Pragma", "public");
		res.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
		res.setHeader("max-age", "0");
	}

	/**
	 * Opens the page and a nested table row; writeMessage adds one cell and writePostResult closes
	 * every element opened here. The StringBuffer capacity is only a sizing hint.
	 */
	private static void writePreResult(ServletOutputStream sOut) throws IOException {
		StringBuffer sb = new StringBuffer(281);
  	    sb.append("<html>");
  	    sb.append("<head>");
  	    sb.append("<meta http-equiv=Content-Type content=\"text/html; charset=iso-8859-1\">");
  	    sb.append("<title>Process Sucess</title>");
  	    sb.append("</head>");
  	    sb.append("<body bgcolor='#F0F0F8'>");
  	    sb.append("<table class=\"titulartabla32gris\" border=\"0\" width=\"98%\" align=\"right\">");
		sb.append("<tr>");
		sb.append("<td width=\"100%\" colspan=2><table width = 100%><tr>");
		sOut.write(sb.toString().getBytes());
	}

	/**
	 * The message text is inserted between bold tags in a single table cell.
	 */
	private static void writeMessage(ServletOutputStream sOut, String stMessage) throws IOException {
		StringBuffer sb = new StringBuffer(45);
		sb.append("<td class=\"etiqueta\" width=40%><b>");
		sb.append(stMessage);
		sb.append("</b></td>");
		sOut.write(sb.toString().getBytes());
	}


	private static void writePostResult(ServletOutputStream sOut) throws IOException {
		StringBuffer sb = new StringBuffer(45);
		sb.append("</tr></table></td></tr></table>");
		sb.append("</body>");
		sb.append("</html>");
		sOut.write(sb.toString().getBytes());
	}


	/**
	 * Re-reads the record by its id and overwrites file name, observations, user and timestamps
	 * from the request. The optimistic-lock value is copied from the record doPost already read.
	 * The month is replaced only when a date parameter is given, parsed as dd/MM/yyyy. Any
	 * exception, including from insertDocumentNew, is rethrown as IllegalStateException.
	 */
	private static void updateAlmacenado(Connection conn, CenbdtInformeAlmacenado pAlmacenado, HttpServletRequest req){

		CenbdtInformeAlmacenado pNewAlmacenado = new CenbdtInformeAlmacenado();
		
		try{
			
			String paramFecha = null;
			
			pNewAlmacenado = CenbdtInformeAlmacenado.read(conn, pAlmacenado.getIdInformeAlmacenado());
			
			java.sql.Date dtNow = new java.sql.Date((new java.util.Date()).getTime());

			pNewAlmacenado.setCreateDateExtended(dtNow);
			pNewAlmacenado.setUpdateDateExtended(dtNow);
			pNewAlmacenado.setUpdateProgram(_PROCESSNAME);
			pNewAlmacenado.setNombreFichero(req.getParameter(_PARAM_FICHERO));
			pNewAlmacenado.setUpdateUser(req.getParameter(_PARAM_USUARIO));
			pNewAlmacenado.setOptimistLock(pAlmacenado.getOptimistLock());
			pNewAlmacenado.setObservaciones(req.getParameter(_PARAM_OBSERVACIONES));

			paramFecha = req.getParameter(_PARAM_DATE);
			if (paramFecha != null){
				java.sql.Date fecha = CenBdiDateFunctionsHelper.convertStringToDateSql(paramFecha, "dd/MM/yyyy");
				pNewAlmacenado.setMes(fecha);				
			}

			pNewAlmacenado.update(conn);

			// Writes the raw request body as the new file contents and commits the update made
			// just above.
			insertDocumentNew(conn, pNewAlmacenado, req);

		}catch (Exception ex){
			Log.getInstance().error("Error al guardar con ID_INFORME_ALMACENADO = "+pAlmacenado.getIdInformeAlmacenado());
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			throw new IllegalStateException(ex);
		}
	}
	
	/**
	 * Builds a new row that inherits active flag, template code, official flag and panel from the
	 * previous record. The version number is assigned after the insert; the update inside
	 * insertDocument or insertDocumentNew then stores it.
	 */
	private static void createNewVersion(Connection conn, CenbdtInformeAlmacenado pAlmacenado, HttpServletRequest req) throws SQLException{

		CenbdtInformeAlmacenado pNewAlmacenado = null;

		java.sql.Date dtNow = new java.sql.Date((new java.util.Date()).getTime());

		pNewAlmacenado = new CenbdtInformeAlmacenado();
		
		pNewAlmacenado.newId(conn);
		pNewAlmacenado.setActivo(pAlmacenado.getActivo());
		pNewAlmacenado.setCodInformePlantilla(pAlmacenado.getCodInformePlantilla());
		// With extend=true, the file name, observations and month come from the request, and the
		// date must parse as dd/MM/yyyy. Otherwise observations and month are copied from the
		// previous record.
		if (req.getParameter(_PARAM_EXTEND) != null && !req.getParameter(_PARAM_EXTEND).equals("") && req.getParameter(_PARAM_EXTEND).equals("true") ){
			pNewAlmacenado.setNombreFichero(req.getParameter(_PARAM_FICHERO));
			pNewAlmacenado.setObservaciones(req.getParameter(_PARAM_OBSERVACIONES));
			java.sql.Date fecha = CenBdiDateFunctionsHelper.convertStringToDateSql(req.getParameter(_PARAM_DATE), "dd/MM/yyyy");
			pNewAlmacenado.setMes(fecha);
		}else{
			pNewAlmacenado.setObservaciones(pAlmacenado.getObservaciones());
			pNewAlmacenado.setMes(pAlmacenado.getMes());
		}
		pNewAlmacenado.setOficial(pAlmacenado.getOficial());
		pNewAlmacenado.setPanel(pAlmacenado.getPanel());
		pNewAlmacenado.setUpdateProgram(_PROCESSNAME);
		pNewAlmacenado.setUpdateUser(req.getParameter(_PARAM_USUARIO));
		pNewAlmacenado.setOptimistLock(1L);
		pNewAlmacenado.setCreateDateExtended(dtNow);
		pNewAlmacenado.setUpdateDateExtended(dtNow);

		pNewAlmacenado.insert(conn);

		if (req.getParameter(_PARAM_EXTEND) != null && !req.getParameter(_PARAM_EXTEND).equals("") && req.getParameter(_PARAM_EXTEND).equals("true") ){

			Log.getInstance().trace("setVersionCO2");
			
			// In the extend case the version is one more than the previous record's version. The
			// body is then stored raw through insertDocumentNew.
			setVersionCO2(conn,pNewAlmacenado,pAlmacenado.getIdInformeAlmacenado());

			insertDocumentNew(conn, pNewAlmacenado, req);

			pNewAlmacenado.setEnviado(false);

		}else{
			Log.getInstance().trace("setVersion");
		
			// In the other case the version is numbered across all records with the same month and
			// template. The file is taken from a multipart upload.
			setVersion(conn,pNewAlmacenado);

			insertDocument(conn, pNewAlmacenado, req);
		}

	}

	
	
	/**
	 * Creates the first version (version 1) of a new stored report from request parameters.
	 * cod_informe must be numeric and date must be dd/MM/yyyy.
	 */
	private static void createNew(Connection conn, HttpServletRequest req) throws SQLException{
		
		CenbdtInformeAlmacenado pNewAlmacenado = null;
		boolean oficial = false;
		java.sql.Date dtNow = new java.sql.Date((new java.util.Date()).getTime());
		pNewAlmacenado = new CenbdtInformeAlmacenado();
		
		pNewAlmacenado.newId(conn);
		pNewAlmacenado.setActivo(true);
		pNewAlmacenado.setCodInformePlantilla(new Long(req.getParameter(_PARAM_COD_INFORME)));
		java.sql.Date fecha = CenBdiDateFunctionsHelper.convertStringToDateSql(req.getParameter(_PARAM_DATE), "dd/MM/yyyy");
		pNewAlmacenado.setMes(fecha);
		pNewAlmacenado.setNombreFichero(req.getParameter(_PARAM_FICHERO));
		pNewAlmacenado.setObservaciones(req.getParameter(_PARAM_OBSERVACIONES));
		// Official only when the oficial parameter is exactly "1"; any other value or absence
		// gives false.
		if (req.getParameter(_PARAM_OFICIAL) != null && req.getParameter(_PARAM_OFICIAL).equals("1")){
			oficial = true;
		}
		pNewAlmacenado.setOficial(oficial);
		pNewAlmacenado.setPanel(req.getParameter(_PARAM_PANEL_NAME));
		pNewAlmacenado.setUpdateProgram(_PROCESSNAME);
		pNewAlmacenado.setUpdateUser(req.getParameter(_PARAM_USUARIO));
		pNewAlmacenado.setOptimistLock(1L);
		pNewAlmacenado.setCreateDateExtended(dtNow);
		pNewAlmacenado.setUpdateDateExtended(dtNow);
		pNewAlmacenado.setVersion(1L);
		// Boolean from a string is true only for "true", ignoring case; a missing parameter gives
		// false.
		pNewAlmacenado.setEnviado(new Boolean(req.getParameter(_PARAM_ENVIADO)));

		pNewAlmacenado.insert(conn);

		insertDocumentNew(conn, pNewAlmacenado, req);

	}

	
	/**
	 * Parses the request as multipart through Multiparte, with out as the byte target. The
	 * uploaded file name replaces any name set earlier. The bytes go into the FICHERO column of
	 * the row matched by the where text, for example "ID_INFORME_ALMACENADO = 123". The row update
	 * then saves the name and version, and the transaction is committed. On failure it rolls back
	 * and throws IllegalStateException.
	 */
	private static void insertDocument(Connection conn, CenbdtInformeAlmacenado pNewAlmacenado, HttpServletRequest req){

		StringBuffer sbBuffer = null;
		Multiparte mpr = null;
		ByteArrayOutputStream out = null;

		try{

			out = new ByteArrayOutputStream();
			
			mpr = new Multiparte(req,out,10000000);
			
			pNewAlmacenado.setNombreFichero(mpr.getNombreFicheroParametro(_PARAM_FICHERO));
			
			sbBuffer = new StringBuffer("ID_INFORME_ALMACENADO = ");
			sbBuffer.append(pNewAlmacenado.getIdInformeAlmacenado());
			CampoBinarioOracle pCB = new CampoBinarioOracle();


			pCB.escribirCampoBinario(out, conn, "CENBDT_INFORME_ALMACENADO", 
				    "FICHERO", sbBuffer.toString());

			
			// Saves the version and file name set in memory after the insert.
			pNewAlmacenado.update(conn);

			conn.commit();

	      }catch(Exception ex){
	          Log.getInstance().error("Error al guardar con ID_INFORME_ALMACENADO = "+pNewAlmacenado.getIdInformeAlmacenado());
	          Log.getInstance().error(Exception_helper.getStackTrace(ex));
	          try{
	              conn.rollback();
	          }catch(SQLException exSql){
	              Log.getInstance().error("Error en rollback de conexión. "+Exception_helper.getStackTrace(exSql));
	          } 	          
	          throw new IllegalStateException(ex);
	      }finally{
	          mpr = null;
	          if (out != null){
		          try{
		              out.close();
		          }catch(IOException exOut){
		              Log.getInstance().error("ByteArrayOutputStream out no se pudo cerrar. "+Exception_helper.getStackTrace(exOut));
		          }	        	  
	          }

	      }

	}

	/**
	 * Copies the whole request body into memory in 8192-byte chunks and stores it as the file
	 * without multipart parsing. The file name therefore has to be set on the record beforehand.
	 * It commits or rolls back like insertDocument.
	 */
	private static void insertDocumentNew(Connection conn, CenbdtInformeAlmacenado pNewAlmacenado, HttpServletRequest req){

		StringBuffer sbBuffer = null;
		ByteArrayOutputStream out = null;
        byte[] buffer = new byte[8192];
        int bytesRead;
        InputStream input = null;

		try{

			out = new ByteArrayOutputStream();
			
			

			input = req.getInputStream(); 

        	// read returns -1 at end of stream; each pass writes only the bytesRead bytes actually
        	// filled.
        	while ((bytesRead = input.read(buffer)) != -1) {
        	  out.write(buffer, 0, bytesRead);
        	}
			
			sbBuffer = new StringBuffer("ID_INFORME_ALMACENADO = ");
			sbBuffer.append(pNewAlmacenado.getIdInformeAlmacenado());
			CampoBinarioOracle pCB = new CampoBinarioOracle();


			pCB.escribirCampoBinario(out, conn, "CENBDT_INFORME_ALMACENADO", 
				    "FICHERO", sbBuffer.toString());

			
			pNewAlmacenado.update(conn);

			conn.commit();

	      }catch(Exception ex){
	          Log.getInstance().error("Error al guardar con ID_INFORME_ALMACENADO = "+pNewAlmacenado.getIdInformeAlmacenado());
	          Log.getInstance().error(Exception_helper.getStackTrace(ex));
	          try{
	              conn.rollback();
	          }catch(SQLException exSql){
	              Log.getInstance().error("Error en rollback de conexión. "+Exception_helper.getStackTrace(exSql));
	          } 	          
	          throw new IllegalStateException(ex);
	      }finally{
	          if (out != null){
		          try{
		              out.close();
		          }catch(IOException exOut){
		              Log.getInstance().error("ByteArrayOutputStream out no se pudo cerrar. "+Exception_helper.getStackTrace(exOut));
		          }	        	  
	          }
	          
	          if (input != null){
		          try{
		        	  input.close();
		          }catch(IOException exOut){
		              Log.getInstance().error("ByteArrayInputStream input no se pudo cerrar. "+Exception_helper.getStackTrace(exOut));
		          }	        	  
	          }

	      }

	}

	
	/**
	 * Sets the version to the highest VERSION among rows with the same month and template, plus
	 * one. For example, existing versions 1, 2 and 3 give 4. No match, which returns null, gives
	 * 1. The month is formatted as dd/MM/yyyy to match TO_DATE in the criteria.
	 */
	private static void setVersion(Connection conn, CenbdtInformeAlmacenado pNewAlmacenado) throws SQLException{
		
		Double ob = null;

		ob = (Double)CenbdtInformeAlmacenado.maxByCriteria(conn, "MES = TO_DATE('"+CenBdiDateFunctionsHelper.convertDateToString(pNewAlmacenado.getMes(), "dd/MM/yyyy")+"', 'DD/MM/YYYY') AND "+
																								" COD_INFORME_PLANTILLA = "+pNewAlmacenado.getCodInformePlantilla(), "VERSION");
		Log.getInstance().trace("Se ejecuta la select: MES = TO_DATE('"+CenBdiDateFunctionsHelper.convertDateToString(pNewAlmacenado.getMes(), "dd/MM/yyyy")+"', 'DD/MM/YYYY') AND "+
				" COD_INFORME_PLANTILLA = "+pNewAlmacenado.getCodInformePlantilla());

		if (ob != null)
		{
			Log.getInstance().trace("Version = "+(ob.longValue()+1L));
			pNewAlmacenado.setVersion(ob.longValue()+1L);
		}
		else
		{
			Log.getInstance().trace("Version = 1");
			pNewAlmacenado.setVersion(1L);
		}

	}
	
	/**
	 * The criteria fix the previous record's own id, so the maximum is that single row's version.
	 * For example, previous version 2 gives 3. If no row matches, the version is 1.
	 */
	private static void setVersionCO2(Connection conn, CenbdtInformeAlmacenado pNewAlmacenado, Long id) throws SQLException{
		
		Double ob = null;

		ob = (Double)CenbdtInformeAlmacenado.maxByCriteria(conn, " COD_INFORME_PLANTILLA = "+pNewAlmacenado.getCodInformePlantilla() + " AND ID_INFORME_ALMACENADO = " + id, "VERSION");
		
		if (ob != null)
		{
			pNewAlmacenado.setVersion(ob.longValue()+1L);
		}
		else
		{
			pNewAlmacenado.setVersion(1L);
		}
		
	}


}
