/*
 * Receives an uploaded document over HTTP and stores its bytes in the document column of an
 * existing message row, updating that row's metadata in the same transaction. doPost reads the
 * database profile and locale from a properties file and opens a pooled connection with
 * auto-commit off. It then reads the upload into an in-memory byte stream, either through
 * commons-fileupload when the angular parameter is present and the body is multipart, or through
 * MultipartRequest. After that it calls insertDoc and commits. insertDoc checks the request
 * parameters, loads the row by id, writes the blob and updates the row. Failures reach the client
 * as HTTP 500 with a localized message.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtMensajes;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.MultipartRequest;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;



public class CenBdiWriteFileDataServlet extends HttpServlet {
	/**
	 * Flag value that insertDoc passes to setFlagDoc on every stored document.
	 */
	private static final long	_SET_MENSAJE			= 1;
	
	private static final String _CORRUPTED_REGISTER		= "CorruptedRegister";
    private static final String _CORRUPTED_DATA			= "CorruptedData";
   	private static final String _ERRORWHILEEXECUTINGMETHOD		= "ErrorWhileExecutingMethod";
    private static final String _CEN_ERR_FILE_NOT_FOUND			= "FileNotFound";
	
	private static final String _PARAM_FICHERO	= "fichero";
	private static final String _PARAM_ID_MENSAJE	= "id_mensaje";
	private static final String _PARAM_OPTIMIST	= "optimistic";
	private static final String _PARAM_USER	= "user";
	
	private static final String _CTE_DB				= "dbProfile";
	private static final String _CTE_LANGUAGE_CODE	= "languageCode";
	private static final String _CTE_COUNTRY_CODE	= "countryCode";
	private static final String _SZBUNDLECLASSNAME =  "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String _SZFILEPROPERTIES = "ocen.bdi.comun.CenBdiInsertDocFiles.properties";
	
	private static final String _PROCESSNAME = "com.cydenex.ocen.bdi.comun.domain.CenBdiWriteFileDataServlet";
			
    private static final String _CEN_ERR_OPERATING_DB				= "ErrorWhileOperatingDatabase";
	
	private static final String _TABLE_NAME = "Cenbdt_Mensajes";
	private static final String _FIELD_DOCUMENT = "DOCUMENTO";
	/**
	 * Prefix of the row condition given to the blob writer; insertDoc appends the raw id text, so
	 * id 42 gives "ID_MENSAJE =42".
	 */
	private static final String _FIELD_ID_MENSAJE = "ID_MENSAJE =";

	/**
	 * Only the presence of this request parameter matters, together with a multipart body, to pick
	 * the commons-fileupload path; its value is never read.
	 */
	private static final String ANGULAR_CLIENT = "angular";
	
	
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
		this.doPost(req, res);
	}
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
		String			strNameFile		= null;
		ByteArrayOutputStream data				= new ByteArrayOutputStream();
		Connection		conn					= null;
		Pool			refPool					= null;
		Properties 		propiedades 			= null;
		ResourceBundle  errorBundle 			= null;
		String			strProfileDb			= null;
		// Stays " " on success; only the error branches replace it.
		String 			strMessage				= " ";
		String 			strExtendedMessage		= " ";
		MultipartRequest mpr= null;
					
		Log log = Log.getInstance();
		try {log.info("[JBL] Entra en el servlet");
			propiedades 	= PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);
			log.info("[JBL]Tras recuperar el nodo");
			strProfileDb 	= propiedades.getProperty(_CTE_DB);
			log.info("[JBL]Tras recuperar propiedades");
			errorBundle		= ResourceBundle.getBundle(_SZBUNDLECLASSNAME, 
													   new Locale(	
													   				propiedades.getProperty(_CTE_LANGUAGE_CODE), 
													   				propiedades.getProperty(_CTE_COUNTRY_CODE) ));
			refPool 		= Pool.getInstance();
			conn 		= refPool.getConnection(strProfileDb, _PROCESSNAME);		
		
			// Auto-commit is off so the blob write and the row update commit together; the finally
			// block rolls back anything left uncommitted.
			conn.setAutoCommit(false);

			strNameFile = req.getParameter(_PARAM_FICHERO);
						
		
			// An absent or empty file name skips the upload and only logs the localized not-found
			// text; the response ends without an error status.
			if ( (strNameFile != null) && (!strNameFile.equals("")) ){
				log.info("[JBL]Existe el fichero");		
				
				if (req.getParameter(ANGULAR_CLIENT) != null && ServletFileUpload.isMultipartContent(req)) {
					try {
						processMultiPartFromAngularRq(req,data);
					} catch (Exception e) {
						Log.getInstance().error(Exception_helper.getStackTrace(e));
						throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA));
					}
				} else
					mpr = new MultipartRequest(req, data); 
				
				log.info("[JBL]Crea el fichero");
				// insertDoc reads the file name and the other parameters again from the request
				// and uses the bytes collected above.
				insertDoc(req, data, conn, errorBundle);
				// Commit happens only after insertDoc returns without throwing.
				conn.commit();
                log.info("[JBL]Guarda el fichero "+ strNameFile);
                if(mpr!= null) mpr.closeAll();
				log.info("[JBL]Finaliza el servlet");
			}
			else{
				log.info("[JBL]Error en el fichero");
				strMessage	= errorBundle.getString(_CEN_ERR_FILE_NOT_FOUND);
				log.trace(strMessage);
			}
		} 
		catch (CenBusinessRuleException bex) {
			// Covers validation errors, a missing row and database errors that insertDoc wrapped;
			// each becomes a 500 carrying the short description.
			strMessage	= bex.getErrorDescription();
			strExtendedMessage = bex.getExtendedErrorDescription();
			log.error(strExtendedMessage);
			res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, strMessage);
			return;
		}  
		catch (IOException | IllegalArgumentException ex) {
			strMessage	= errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
			strExtendedMessage = Exception_helper.getStackTrace(ex);
			log.error(strExtendedMessage);
			res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, strMessage);
			return;
		}
		catch (SQLException sex) {
			// An SQLException that reaches this point comes from connection setup, setAutoCommit
			// or commit; its text fills argument {0} of the localized pattern.
			Object[] errores = {sex.toString()};
            strMessage = MessageFormat.format(errorBundle.getString(_CEN_ERR_OPERATING_DB), errores);
			strExtendedMessage = Exception_helper.getStackTrace(sex);
			log.error(strExtendedMessage);
			res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, strMessage);
			return;
		}
	
		finally {
			// Rollback runs every time; after a successful commit nothing is pending, and after a
			// failure it discards partial writes before the connection goes back to the pool.
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException rex) {
					log.error(Exception_helper.getStackTrace(rex));
				}
			}
			refPool.freeConnection(conn);
		}
	}

	/**
	 * Parses the request with default commons-fileupload settings and copies the bytes of each
	 * non-form part into out in 100 KiB reads (100 * 1024 = 102400 bytes).
	 */
	private void processMultiPartFromAngularRq(final HttpServletRequest req, final ByteArrayOutputStream out) throws Exception{
		
		DiskFileItemFactory dLocal = new DiskFileItemFactory();
		
		ServletFileUpload sUpload = new ServletFileUpload(dLocal);
		
		List<FileItem> lItems = sUpload.parseRequest(req);
	
		Iterator<FileItem> iFile = lItems.iterator();
	
		FileItem fileItem = null;
	
		int lenFile;
	
		 int tam = 1024; 
	
		 byte[] buffer = new byte[100*tam];
	
	 StringBuffer sLineaCSV = new StringBuffer();
	
	InputStream in = null;
	
	while (iFile.hasNext()) {
	
		fileItem = iFile.next();
	
		// Form fields are skipped here; their values are still read through getParameter.
		if (fileItem.isFormField()){
		}
		else{
			in = fileItem.getInputStream();
			lenFile=0;
	
			while ((lenFile = in.read(buffer, 0, buffer.length)) != -1) {
				   	out.write(buffer, 0, lenFile);

			}
	
		// ByteArrayOutputStream.close has no effect, so later file parts still append to the same
		// buffer.
		out.close();
		
		}
	
	}
	
	}

	private static void insertDoc(HttpServletRequest req,ByteArrayOutputStream data,Connection conn, ResourceBundle errorBundle)
    										throws CenBusinessRuleException{


		long	lonIdMensaje	= 0;
		long	lOptimistLock	= 0;
		long	lUser = 0;
		CenbdtMensajes pMens = null;	
		try{

			String strNameFile	= req.getParameter(_PARAM_FICHERO);
			String sIdMensaje	= req.getParameter(_PARAM_ID_MENSAJE);
			String sOptimistLock= req.getParameter(_PARAM_OPTIMIST);
			String sUser= req.getParameter(_PARAM_USER);
							
			// All four parameters are required; text made only of spaces counts as missing.
			if ((sIdMensaje== null) || (sIdMensaje.trim().equals("")) ||
					(sOptimistLock== null) || (sOptimistLock.trim().equals("")) ||
					(strNameFile== null) || (strNameFile.trim().equals("")) ||
					(sUser== null) || (sUser.trim().equals("")))
					throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA));

			// Long.parseLong does not trim, so " 5" or "12a" ends here as corrupted data with the
			// stack trace attached.
			try{
				lonIdMensaje	= Long.parseLong(sIdMensaje);
				lOptimistLock 	= Long.parseLong(sOptimistLock);
				lUser 			= Long.parseLong(sUser);
			} catch (NumberFormatException nex) {
				throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA), Exception_helper.getStackTrace(nex));
			}
			// A null result means no row has that id, which is reported as a corrupted register.
			pMens 		= CenbdtMensajes.read(conn,lonIdMensaje);

			if (pMens == null)
				throw new CenBusinessRuleException(-100, _CORRUPTED_REGISTER, errorBundle.getString(_CORRUPTED_REGISTER));
			// The lock value sent by the client is set on the row before update.
			pMens.setOptimistLock(lOptimistLock);
			pMens.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
			pMens.setNombreFichero(strNameFile);
			pMens.setUpdateUser(lUser);
			pMens.setFlagDoc(_SET_MENSAJE);
			// The condition uses the id text as received; because it parsed as a long, it contains
			// only digits and an optional sign.
			StringBuffer sBuffer = new StringBuffer(_FIELD_ID_MENSAJE);
			sBuffer.append(sIdMensaje);
			
			CampoBinarioOracle pCB = new CampoBinarioOracle();
			// The blob is written through its own condition before the remaining columns are saved
			// by update.
			pCB.escribirCampoBinario(data, conn, _TABLE_NAME, _FIELD_DOCUMENT, sBuffer.toString());
			pMens.update(conn);
			}
		catch (CenBusinessRuleException bex) {
			// Rethrown as it is so the generic Exception branch below does not wrap it a second
			// time.
			throw bex;
	   }
		catch (GcgcCorruptedRegisterException gcre) {
            throw new CenBusinessRuleException(-100, _CORRUPTED_REGISTER, 
                    errorBundle.getString(_CORRUPTED_REGISTER), Exception_helper.getStackTrace(gcre));
        }
        catch (SQLException sex) {
            throw new CenBusinessRuleException(-100, _CEN_ERR_OPERATING_DB, 
                                    errorBundle.getString(_CEN_ERR_OPERATING_DB), Exception_helper.getStackTrace(sex));
        }
		catch (Exception nex) {
				// Any other failure, such as a runtime error in the blob writer, becomes a generic
				// execution error with its stack trace.
				throw new CenBusinessRuleException(-100,_ERRORWHILEEXECUTINGMETHOD, errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD), Exception_helper.getStackTrace(nex));
		}
	}

}
