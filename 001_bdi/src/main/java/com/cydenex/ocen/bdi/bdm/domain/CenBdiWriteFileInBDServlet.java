package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.MultipartRequest;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CenBdiWriteFileInBDServlet extends HttpServlet {

	private static final long		serialVersionUID	= 1L;
	private static final String		_PARAM_ID_DOCUM		= "idDocum";
	private static final String		_PARAM_NAME_FILE	= "nameFile";
	private static final String		_CTE_DB				= "dbProfile";
	private static final String 	_SZFILEPROPERTIES 	= "ocen.bdi.comun.CenBdiInsertDocFiles.properties";
	private static final String     _PROCESSNAME 		= "com.cydenex.ocen.bdi.bdm.domain.CenBdiWriteFileInBDServlet";
	private static final String     _CTE_LANGUAGE_CODE	= "languageCode";
	private static final String 	_CTE_COUNTRY_CODE	= "countryCode";
	private static final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String _CEN_ERR_FILE_NOT_FOUND = "FileNotFound";

	/**
	 * @throws IOException 
	 * @see HttpServlet#doGet(HttpServletRequest req,
	 *      HttpServletResponse resp)
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
		doPost(req, res);
	}

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * @param req
	 * @param res
	 * @throws IOException 
	 * @see HttpServlet#doPost(HttpServletRequest req,
	 *      HttpServletResponse resp)
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
		boolean					bGotError			= false;
		String 					strMessage			= "";
		String 					strIdDocum			= null;
		String 					strNameFile			= null;
		Pool           			refPool				= null;
		Connection     			conn				= null;
		ResourceBundle    		errorBundle 		= null;
		Properties      		propiedades         = null;
		String          		strProfileDb        = null;
		Log 					log					= Log.getInstance();
		CenbdtDocumentos		pDocum				= null;
		
			try {
				log.info("[RMA] Entra en el servlet");
				// Lee el fichero de propiedades
				propiedades = PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);				
				errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME, new java.util.Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE), propiedades.getProperty(_CTE_COUNTRY_CODE)));
				log.info("[RMA]Tras recuperar el nodo");
				strProfileDb = propiedades.getProperty(_CTE_DB);
				log.info("[RMA]Tras recuperar propiedades");
				//Obtenemos una conexion
			    refPool = Pool.getInstance();
			    // Obtenemos la referencia a la conexion de nuestra base de datos.
			    conn = refPool.getConnection(strProfileDb, _PROCESSNAME);
				//Desactivamos el AutoCommit
			    conn.setAutoCommit(false);

			    strIdDocum = req.getParameter(_PARAM_ID_DOCUM);
			    			    
			    strNameFile = req.getParameter(_PARAM_NAME_FILE);
			    
			    if(strIdDocum == null || strIdDocum.equals("")) {
			    	log.info("[RMA] El Id Docum recibido es nulo");
			    	bGotError = true;
					strMessage = errorBundle.getString(_CEN_ERR_FILE_NOT_FOUND);
			    } else {
			    	log.info("[RMA] Id Docum: " + strIdDocum + " nameFile: " + strNameFile);
			    	// Instacia la clase que nos facilitara la recepcion de los ficheros
					MultipartRequest mpr = null;
					
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					mpr = new MultipartRequest(req, out);
					
					// Condicion del documento; el identificador debe ser numerico
					StringBuffer sbBuffer = new StringBuffer ("ID_DOCUM = ");
				    sbBuffer.append(Long.parseLong(strIdDocum));
					CampoBinarioOracle pCB = new CampoBinarioOracle();
					
					// Escribe el contenido recibido en el campo DOC_BYTES del documento
					pCB.escribirCampoBinario(out, conn, "Cenbdt_Documentos", "DOC_BYTES", sbBuffer.toString());
					
					// Se establece el nombre del fichero en la tabla Cenbdt_Documentos
					if (strIdDocum != null){
						pDocum = CenbdtDocumentos.read(conn, Long.valueOf(strIdDocum));
						if (pDocum != null && strNameFile != null){
							pDocum.setNombreFichero(strNameFile);
							pDocum.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
							pDocum.setProgramaAct(getClass().getName());
							pDocum.setDocFlag(true);
							pDocum.update(conn);
						}
					}					
			
					// Confirma la transaccion
					conn.commit();
										
					// Cerramos los flujos utilizados
					if(mpr != null)
						mpr.closeAll();	
						
					log.info("[RMA]Finaliza el servlet");
			    }
				
			} catch (SQLException e) {
				bGotError = true;
				e.printStackTrace();
				log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			} catch (Exception e) {
				bGotError = true;
				e.printStackTrace();
				log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			} finally {
				if (bGotError && conn != null) {
					try {
						conn.rollback();
					} catch (SQLException ex) {
						log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + ex.toString() + "]");
					}
				}
				refPool.freeConnection(strProfileDb, _PROCESSNAME, conn);
				res.setContentType("text/html");
				
				if(bGotError){
					createPageReturn(res, "-1", strMessage);
				}else{
					createPageReturn(res, "0", strMessage);
				}
			}
		
	} // fin del doPost

	/**
	 * Método que crea la página resultado y escribe en la salida la informacion obtenida
	 * @param response
	 * @param codReturn
	 * @param message
	 * */
	private void createPageReturn(HttpServletResponse response, String codReturn, String message) throws IOException {
		// Formato de lo que se devuelve
		response.setContentType("text/html");
		
		// Creamos un objeto "escritor" el cual se encargara de construir el Html.
		PrintWriter out = response.getWriter();
		// Comenzamos a construir el Html
		out.println("<HTML>");
		out.println("<HEAD>");
		out.println("</HEAD>");
		out.println("<BODY>");
		out.println("<FORM>");
		out.println("<input type=\"text\" name=\"codigo\" value= " + codReturn + ">");
		out.println("<input type=\"text\" name=\"mensaje\" value= " + message + ">");		
		
		out.println("</FORM>");
		out.println("</BODY>");
		out.println("</HTML>");
		out.flush();
		out.close();
		
	}// Fin del metodo de construir el Html
	

}
