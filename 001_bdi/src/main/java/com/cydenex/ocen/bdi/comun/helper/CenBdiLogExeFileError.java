/*
 * Serves the stored log of one execution over HTTP. GET and POST both read the execution id from
 * the request, load the execution row and its log configuration through a BDI database connection,
 * and write the row's LOG binary column to the response. The file name gets the configuration code
 * as a prefix when a configuration exists. The content is gunzipped first when the
 * BDI_LogUseCompression constant is "true". Errors are only logged, so a failure gives an empty
 * response, and the finally block releases the connection and flushes and closes the output
 * stream.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtLogConfig;
import com.cydenex.ocen.bdi.persistence.CenbdtLogExe;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenCompressionHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;

import javax.activation.MimetypesFileTypeMap;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CenBdiLogExeFileError 
		extends HttpServlet {
	
	private static final String _FILE_NAME  		= "LogError.txt";
	private static final String _PARAM_ID  			= "ID_LOG_EXE";
	private static final String _TABLE_NAME  		= "CENBDT_LOG_EXE";
	private static final String _FIELD_LOG  		= "LOG";
    private static final String _PARAM_DOWNLOAD    	= "DOWNLOAD";

    /** profile de conexión con la BDI */
    private static final String dbProfileBdi = "dbcenbdi";
    
    private static final String _PROCESSNAME = "com.cydenex.ocen.bdi.comun.helper.CenBdiLogExeFileError";
    
    /**
     * Metodo doGet.
     * @param req
     * @param res
     */
	public void doGet(HttpServletRequest req, HttpServletResponse res) {
  		// GET is handled exactly like POST, so the id and the DOWNLOAD flag can also come from a
  		// query string.
  		doPost(req, res);
    }
  	
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

    /** 
	 * Devuelve el log de una ejecucion, en linea o como descarga
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res) {
		
	    Pool refPool = null;
	    Connection conn = null;
	    CenbdtLogExe bdtLogExe = null;
	    CenbdtLogConfig bdtLogConfig = null;
	    OutputStream out = null;
	    byte    btUncompressContent[] = null;
				
		// Default name, which becomes for example "ABC_LogError.txt" when the log configuration
		// has code ABC.
		String strName = _FILE_NAME;
		
		try {
			refPool = Pool.getInstance();
			conn = refPool.getConnection(dbProfileBdi, _PROCESSNAME);
			
			out = res.getOutputStream();
			
			// A missing or non-numeric ID_LOG_EXE throws here and is only logged by the generic
			// catch, leaving an empty response.
			long idLogExe = Long.parseLong(req.getParameter(_PARAM_ID));
			
			// When no execution matches the id, nothing is written, but the finally block still
			// releases the connection.
			if((bdtLogExe = CenbdtLogExe.read(conn, idLogExe)) == null) {
				Log.getInstance().trace("Error in Data; return void Page");
				return;
			}
			bdtLogConfig = CenbdtLogConfig.read(conn, bdtLogExe.getIdLogConfig());
			
			if(bdtLogConfig != null) {
				strName = bdtLogConfig.getCode() + "_" + strName;
			}
			
			MimetypesFileTypeMap map = new MimetypesFileTypeMap();
			
		    if (bdtLogExe.getFLog()) {
					// The content type is looked up from the file name's ".txt" extension.
					res.setContentType(map.getContentType(strName));
					// Any DOWNLOAD value, even an empty one, sends the file as an attachment;
					// without the parameter it is shown inline.
					if(req.getParameter(_PARAM_DOWNLOAD) == null) {
						res.setHeader("Content-Disposition", "inline; filename=" + strName);
					}
					else {
						res.setHeader("Content-Disposition", "attachment; filename=" + strName);
					}

				 	ByteArrayOutputStream content = new ByteArrayOutputStream();
				 	CampoBinarioOracle pCB = new CampoBinarioOracle();
		           
				 	// The whole LOG column of this row is read into memory before anything is
				 	// written.
				 	pCB.obtenerCampoBinario(content, conn, _TABLE_NAME, _FIELD_LOG, "ID_LOG_EXE = " + idLogExe);
		       
				 	// The stored bytes are treated as GZIP data only when this constant is "true";
				 	// otherwise they are copied unchanged.
				 	if("true".equalsIgnoreCase(CenBdiShared.getCteValueWithOutException("BDI_LogUseCompression"))){
		        	   btUncompressContent = CenCompressionHelper.uncompressGZIP(content.toByteArray());
		        	   out.write(btUncompressContent);
		           }
		           else{
		        	   content.writeTo(out);
		        	   out.close();
		           }
		    }
		    else {
		    	Log.getInstance().trace("Error no Log Data; return void Page");
		    }
		}
		catch(CenBusinessRuleException bex) {
			Log.getInstance().error("Log Blob BusinessError: " + bex.getErrorDescription() + "; " + bex.getExtendedErrorDescription());
		}
		catch(Exception ex) {
			Log.getInstance().error("Log Blob Exception: " + Exception_helper.getStackTrace(ex));
		}
		finally {
    	    // Runs on every exit path, including the early return for an unknown id.
    	    refPool.freeConnection(dbProfileBdi, _PROCESSNAME, conn);
    	    try {
				out.flush();
				out.close();
			} catch (IOException ioex) {
				Log.getInstance().error(ioex.toString());
			}
		}
	}
       
}
