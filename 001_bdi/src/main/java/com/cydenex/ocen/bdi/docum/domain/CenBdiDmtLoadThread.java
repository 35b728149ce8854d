/*
 * Runs a DMT load in the background as an IWork task. run borrows a pooled database connection,
 * switches off auto-commit, builds a request header on that connection and hands the servlet
 * request to dmtLoad in unattended mode. dmtLoad wraps the request in a one-element list and
 * passes it to the load helper. In a finally block it then mails each entry's result log to the
 * addresses that entry carries. Failures inside run are logged rather than rethrown, and a
 * connection once obtained is returned to the pool in a finally block.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.docum.helper.CenBdiDmtLoadData;
import com.cydenex.ocen.bdi.docum.helper.CenBdiDmtLoadHelper;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiDmtLoadRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

public class CenBdiDmtLoadThread implements IWork {
	/**
	 * Resource bundle keys. The first selects the database-error message, and the three mail keys
	 * give the attachment file name, subject and body of the notification.
	 */
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String MAIL_LOG_FILE = "MailDmtCmLogFile";
	private static final String MAIL_SUBJECT = "MailDmtCmSubject";
	private static final String MAIL_BODY = "MailDmtCmBody";
	
	/**
	 * Set in run for the duration of one load and handed back to the pool in its finally block.
	 */
	private transient Connection conn = null;
	private transient ResourceBundle errorBundle = null;
	private transient Request request = null;
	/**
	 * Only stored and returned through setInterrupted and isInterrupted; run never reads it.
	 */
	private boolean bInterrupted = false;
	
	public CenBdiDmtLoadThread(Request request, ResourceBundle errorBundle) {
		this.request = request;
		this.errorBundle = errorBundle;
	}
	
	public void run(){
		Pool dbPool = null;
		String db = null;
		CenRqHeaderData rqHeader = null;
		Log logInstance = Log.getInstance();
		
			try {
				
				// The BDI profile name selects the pool the connection comes from, and the same
				// name must be passed again when freeing it.
				db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
				dbPool = Pool.getInstance();
				conn = dbPool.getConnection(db, this.getClass().getName());

				try	{
					// Auto-commit is turned off before any work so the load runs as one
					// transaction. A failure here becomes a CenBusinessRuleException with code
					// -100, which the outer catch only logs.
					conn.setAutoCommit(false);
				} catch (SQLException e) {
					throw Exception_helper.convertToCenBusinessRuleException(e, 
							-100, CEN_ERR_OPERATING_DB, 
							((CenBdiResourceBundle) this.errorBundle).getString(CEN_ERR_OPERATING_DB));
				}
				
				logInstance.trace("INICIO CARGA DMT DESATENDIDA.");
				
				// Any exception from building the header or from the load is logged here, so the
				// closing trace line is still written.
				try{
					rqHeader = new CenRqHeaderData(this.request, this.conn);
					rqHeader.setErrBundle(errorBundle);
					
					// false marks the load as unattended.
					dmtLoad(rqHeader, this.request, false);
				}catch(Exception e){
					logInstance.error(Exception_helper.getStackTrace(e));
				}
				
				logInstance.trace("FIN CARGA DMT DESATENDIDA.");
				
			} catch (CenBusinessRuleException e) {
				logInstance.error(Exception_helper.getStackTrace(e));
			} finally {
				// conn stays null when the profile lookup or getConnection failed, and then
				// nothing is returned to the pool.
				if(conn != null){
					dbPool.freeConnection(db, this.getClass().getName(),conn);
				}
			}
			
	}
	
	public void release(){ }
	
	public boolean isDaemon(){
		return false;
	}

	public void setInterrupted(boolean bInterrupted) {
		this.bInterrupted = bInterrupted;
	}
	
	public boolean isInterrupted() {
		return bInterrupted;
	}
	
	/**
	 * Casts request to ICenBdiDmtLoadRequest, so a request of any other type fails with
	 * ClassCastException before loading starts. bAttended is accepted but not read here.
	 */
	public static void dmtLoad(CenRqHeaderData header, Request request, boolean bAttended ) throws InvalidResult, InvalidRequest, BusinessRuleException
	 {
		ICenBdiDmtLoadRequest rq = null;
		List lstData = null;
		CenBdiDmtLoadData data = null;
		List lstDataOut = null;
		
		rq = (ICenBdiDmtLoadRequest) request;
		data = new CenBdiDmtLoadData(rq);
		
		lstData = new ArrayList(1);
		lstData.add(data);
		
		try	
		{
			lstDataOut = CenBdiDmtLoadHelper.dmtLoad(header, lstData);
		}catch(BusinessRuleException e){
			throw e;
		}finally
		{
			// Runs whether the helper returns or throws, so notification is attempted after every
			// load call.
			sendMail(header, lstData, lstDataOut);
		}
	 }
	
	/**
	 * Pairs each input entry with the log text at the same index of lstDataOut and splits the
	 * entry's email list on semicolons. When that list is empty, the log goes only to the detail
	 * log. Each entry has its own try, so one failed send does not stop the others.
	 */
	private static void sendMail(CenRqHeaderData header, List lstData, List lstDataOut){
		CenBdiDmtLoadData data = null;
		String[] aEmailList = null;
		String szSubject = null;
		String szBody = null;
		String szLogErrors = null;
		String szLogFileName = null;
		String[] bufTo = null;
		CenMailHelper objMail = null;
		InputStream is = null;
		byte[] contentFile = null;
		
		
		for(int i = 0; i < lstData.size(); i++){
			
			try{
				
				data = (CenBdiDmtLoadData)lstData.get(i);
				aEmailList = data.getEmailList().split(";");
				szLogErrors = (String)lstDataOut.get(i);
				
				if(data.getEmailList().length() != 0){
					szSubject = String_helper.nullToEmpty(header.getErrBundle().getString(MAIL_SUBJECT));
					szBody = String_helper.nullToEmpty(header.getErrBundle().getString(MAIL_BODY));
					szLogFileName = String_helper.nullToEmpty(header.getErrBundle().getString(MAIL_LOG_FILE));
					
					objMail = new CenMailHelper(header.getErrBundle());
					bufTo = aEmailList;
					objMail.setBufTo(bufTo);
					objMail.setSubject(szSubject);
					objMail.setText(szBody);
					
					Map hNomBytesDocum = new HashMap();
					// getBytes uses the platform default charset. The log text becomes an
					// in-memory attachment named by the MAIL_LOG_FILE bundle entry.
					contentFile = szLogErrors.getBytes();
					
					is = new ByteArrayInputStream(contentFile);
					hNomBytesDocum.put(szLogFileName, is);
					objMail.setHNomBytesFich(hNomBytesDocum );
					objMail.sendMailAttachment();
					
					Log.getInstance().info("Notificacion enviada:[" + data.getEmailList() + "]");
				}else{
					Log.getInstance().info("No existe direccion de notificacion.");
					Log.getInstance().detail("Log: \n" + szLogErrors);
				}
				
			}catch(Exception e){ 
				Log.getInstance().info("Error de envío de notificacion:[" + Exception_helper.getStackTrace(e) + "]");
				Log.getInstance().detail("Log: \n" + szLogErrors);
			}
			
			
		}
	}
}
