/*
 * Receives an uploaded file and stores it as a new pickup-file row with status "PTE", keeping the
 * bytes in that row's FICHERO column. doPost reads the profile and locale from a properties file,
 * opens a pooled connection with auto-commit off, requires the FICHERO parameter and reads the
 * body into memory through MultipartRequest. It then calls insertBBDD and commits. insertBBDD gets
 * a new id, fills the audit fields, inserts the row, writes the blob by id and updates the row. On
 * any error the finally block sends HTTP 500 with the message and detail, then rolls back; the
 * connection goes back to the pool whenever one was obtained.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtPickupFile;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.MultipartRequest;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CenBdtPickUpFileServlet extends HttpServlet {
	private static final String	_UPDATE_PROGRAM			= "CenBdtPickUpFileServlet";
	private static final String _CORRUPTED_DATA			= "CorruptedData";
	private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";
	private static final String _BLANK = "";
	private static final String _CTE_DB = "dbProfile";
	private static final String _CTE_LANGUAGE_CODE = "languageCode";
	private static final String _CTE_COUNTRY_CODE = "countryCode";
	private static final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String _SZFILEPROPERTIES = "ocen.bdi.docum.CenBdiDocFiles.properties";

	public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException{
		doPost(req, res);
	}

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException{
		Pool refPool = null;
		Connection conn = null;
		Properties propiedades = null;
		ResourceBundle errorBundle = null;
		String profileDb = null;
		boolean gotError=false;
		String messageGlobal = " ";
		String extendMessage = " ";
		try {
			propiedades = PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);
			profileDb = propiedades.getProperty(_CTE_DB);

			errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME, new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE), propiedades.getProperty(_CTE_COUNTRY_CODE)));
			refPool = Pool.getInstance();
			conn = refPool.getConnection(profileDb, this.getClass().getName());
			conn.setAutoCommit(false);

			// The file name comes from "FICHERO" and the user id from "U"; only the file name is
			// checked, and the user value goes to the row as received, null included.
			String stNameFile = req.getParameter("FICHERO");
			stNameFile = (stNameFile == null) ? null : stNameFile.trim();
			String stIdUser = req.getParameter("U");
			if ((stNameFile == null) || (stNameFile.trim().equals(_BLANK))){
				gotError=true;
				// This exception is caught below, so a blank name produces the 500 response from
				// the finally block.
				throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA));
			}
			MultipartRequest mpr = null;
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			// MultipartRequest reads the whole body into outputStream here, before any database
			// write.
			mpr = new MultipartRequest(req,outputStream);
			Log.getInstance().detail(stNameFile+" => Leyendo fichero...");
			if(mpr!= null) mpr.closeAll();
			// All the file bytes are held in memory when they are passed to insertBBDD.
			insertBBDD(conn, outputStream, stNameFile, stIdUser, errorBundle);
			conn.commit();
		} catch (CenBusinessRuleException bex) {
			gotError=true;
			messageGlobal = bex.getErrorDescription();
			extendMessage = bex.getExtendedErrorDescription();
			// The return still runs the finally block, and that block sends the error response.
			return;
		}catch (Exception ex){
			gotError=true;
			messageGlobal = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
			extendMessage = Exception_helper.getStackTrace(ex);
			return;
		}finally{
			// The error response is sent only from here, with the short message and the extended
			// detail (often a stack trace) separated by a newline.
			if(gotError)res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Servlet Error: " + messageGlobal + "\n" + extendMessage);
			if ((conn != null) && (refPool != null)){
				// Rollback only on error; on success the transaction is already committed.
				if(gotError){
					try{
						conn.rollback();
					}catch (SQLException e){
						Log.getInstance().detail(Exception_helper.getStackTrace(e));
					}
				}
				// The connection is released with the same profile and class name used to get it.
				refPool.freeConnection(profileDb, this.getClass().getName(), conn);
				conn = null;
			}
		}
	}
	
	private static void insertBBDD(Connection conn, ByteArrayOutputStream outputStream, String stNameFile, String stIdUser, ResourceBundle errorBundle) throws Exception{			
		
		CenbdtPickupFile fichero = new CenbdtPickupFile();
		try{
			// newId assigns the key before insert; getIdPickupFile later reads it back to build
			// the blob condition.
			fichero.newId(conn);
			fichero.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			fichero.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			fichero.setUpdateUser(stIdUser);
			fichero.setUpdatePrograma(_UPDATE_PROGRAM);
			// A new row starts with optimistic lock 1.
			fichero.setOptimistLock(1L);
			fichero.setEstado("PTE");
			fichero.setNombre(stNameFile);
			// If insert returns false, no blob is written and no exception is raised, so doPost
			// still commits.
			if(fichero.insert(conn)){	
				String idPickUPFile = Long.toString(fichero.getIdPickupFile());
				// For id 57 the condition is "ID_PICKUP_FILE=57".
				String condicion = "ID_PICKUP_FILE".concat("=").concat(idPickUPFile);			
				CampoBinarioOracle pCB = new CampoBinarioOracle();
				pCB.escribirCampoBinario(outputStream, conn, "CENBDT_PICKUP_FILE","FICHERO",condicion);
				fichero.update(conn);
				Log.getInstance().detail(fichero.getNombre()+" => Guardando en base de datos...");
			}
		}catch (SQLException e){
			Log.getInstance().detail(fichero.getNombre()+" => Fallo al guardar en base de datos...");
			throw new CenBusinessRuleException(-100, _ERRORWHILEEXECUTINGMETHOD, errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD), Exception_helper.getStackTrace(e));
		}
	}
}
