/*
 * Handles a request to force sending the daily or monthly REE report. It opens a pooled "dbcencom"
 * connection with autocommit off, validates the request and calls
 * CenCmbSendReportREEBatch.getCtes. The file type then picks the final date and a per-user
 * template id. A CenRqHeaderData carrying country, language, bundle and connection is built, the
 * batch's static forceSend flag is set to 1, generateAndSendFTP runs, and the work is committed.
 * Any exception is rethrown as a CenBusinessRuleException, and the finally block rolls back and
 * returns the connection to the pool.
 */
package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.combustibles.domain.batch.CenCmbSendReportREEBatch;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.servlets.reports.ForceSendReportReeRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.reports.ForceSendReportReeResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/** 
 * This class is reponsible to send the report of 
 * combustibles.
 */

public class CenCmbForceSendReportREE extends CenCmbStandardService
{
	/**
	 * File type codes compared with the request's file type string; if the string matches neither,
	 * both branches below are skipped.
	 */
	private static final String 	_FILE_TYPE_DAILY    = "DIA"; 
	private static final String 	_FILE_TYPE_MONTHLY	= "MEN"; 
		
	protected void executeBusiness( ExecuteObject object ) throws CenBusinessRuleException 
	{
	    String s_typeFile = null;
		long idPlantilla = 0;
		Request request 				 = null;
		Connection conn              	 = null;
		Log log			 = Log.getInstance();
		Pool dbPool                  	 = null;
		Date d_finalDate         		 = null;
		Date d_date						 = null;
		
		log.trace( "START CenCmbForceSendReportREE" );
		request = object.getRequest();
		try  
		{
			Language language = request.getLanguage();
			Country country = request.getCountry(); 
			ResourceBundle errorBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale( language.getLanguageCode(), country.getCountryCode() ) );
	
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom",getClass().getName());
			// Autocommit is off so that everything the batch calls write on this connection is
			// stored only by the explicit commit after the send.
			conn.setAutoCommit( false );
	
			ForceSendReportReeRequestDOMImpl rq = (ForceSendReportReeRequestDOMImpl)object.getRequest();
			rq.validateMandatoryFields();
			ForceSendReportReeResultDOMImpl rs = new ForceSendReportReeResultDOMImpl();
			d_date = new java.sql.Date(rq.getDate().getTime());
			s_typeFile = rq.getFileType().toString();
			log.trace( "START get CenCmbSendReportREEBatch ctes" );
			// Runs before the branches below, which read the batch's static reeDaysAgo.
			CenCmbSendReportREEBatch.getCtes(conn, rq.getUser().getId(), errorBundle);
			log.trace( "END get CenCmbSendReportREEBatch ctes" );
			if (s_typeFile.equals(_FILE_TYPE_DAILY))
			{
				// The daily final date comes from calculaFecha with the daily code and the negated
				// reeDaysAgo.
				d_finalDate = CenCmbDate.calculaFecha(d_date,_FILE_TYPE_DAILY,- CenCmbSendReportREEBatch.reeDaysAgo);
				idPlantilla = CenCmbParamFuncComb.getParamLongByUser(conn, rq.getUser().getId(), "ID_DOCUM_REE_DIARIO", errorBundle);
			}
			
			// The two checks are independent. For an unknown type, idPlantilla stays 0 and
			// d_finalDate stays null, and both are still passed to generateAndSendFTP.
			if (s_typeFile.equals(_FILE_TYPE_MONTHLY))
			{
				d_finalDate = CenCmbDate.lastDay(d_date);
				idPlantilla = CenCmbParamFuncComb.getParamLongByUser(conn, rq.getUser().getId(), "ID_DOCUM_REE_MENSUAL", errorBundle);
			}

	
			CenRqHeaderData cenRqData = new CenRqHeaderData();
			cenRqData.setCountry(country);
			cenRqData.setLanguage(language);
			cenRqData.setErrBundle(errorBundle);
			cenRqData.setConn(conn);
	
			log.trace("Init Call method CenCmbSendReportREEBatch.generateAndSendFTP");
			// This is a static field on the batch class, so the value is shared by every caller of
			// that class and is not reset here.
			CenCmbSendReportREEBatch.forceSend = 1;
			CenCmbSendReportREEBatch.generateAndSendFTP( cenRqData, idPlantilla, d_date, d_finalDate, conn, s_typeFile );
			log.trace( "End Call method CenCmbSendReportREEBatch.generateAndSendFTP" );
			conn.commit();
	
			object.setBusinessObject(rs);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Every exception, including one from validateMandatoryFields, is rewrapped with code
			// 100 and the original message.
			throw new CenBusinessRuleException(100,"1",e.getMessage());
		}
		finally
		{
			try 
			{
				if (conn!=null)
				{
					// Runs on every path. After a successful commit there is nothing left to undo;
					// after an exception it discards the uncommitted work.
					conn.rollback();
					dbPool.freeConnection("dbcencom",getClass().getName(), conn);
					conn = null;
				}
			}
				catch (SQLException sqle)
			{
				log.trace(sqle.getMessage());
				// An exception thrown here replaces any exception already leaving the try block.
				throw new CenBusinessRuleException(1,sqle.getMessage(), sqle.getMessage());
			}
		}
		log.trace( "END CenCmbForceSendReportREE" );
	}

	/**
	 * Returns whatever executeBusiness stored; this is null if it failed before setBusinessObject.
	 */
	protected Result getResult( ExecuteObject object ) throws CenBusinessRuleException 
	{
		return ((Result)object.getBusinessObject());
	}
}
