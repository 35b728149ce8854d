/*
 * Creates or edits one lab analyzer from an update request, and records related data in the same
 * transaction. executeBusinessImpl passes the request, connection, bundle and session user id to
 * updateAnalyzers, commits, and stores the result for getResult. updateAnalyzers picks insert or
 * update from the analyzer id and writes an active-entry row whenever an existing analyzer changes
 * between active and inactive. It then saves the analyzer and refreshes the parameter lists, the
 * next calibration date from getDateNextCalibration and, when enabled, a history record. Request,
 * result, SQL and corrupted-register failures are turned into a CenBusinessRuleException.
 */
package com.cydenex.ocen.lab.mnto.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.common.domain.CenLabDateHelper;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.lab.mnto.persistence.CenlabActiveEntry;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzer;
import com.cydenex.ocen.lab.mnto.servlets.CenLabAnalyzerUpdateRequestDOMImpl;
import com.cydenex.ocen.lab.mnto.servlets.CenLabAnalyzerUpdateResultDOMImpl;
import com.cydenex.ocen.lab.mnto.servlets.ICenLabAnalyzerUpdateRequest;
import com.cydenex.ocen.lab.mnto.servlets.ICenLabAnalyzerUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class CenLabAnalyzerUpdateService extends CenLabStandardService  
{
	/**
	 * Written into the update-program column of every analyzer and active-entry row this service
	 * saves.
	 */
	private static final String UPDATE_PROGRAM="com.cydenex.ocen.lab.mnto.domain.CenLabAnalyzerUpdateService";
	private static final String STRING="";
	/**
	 * Values of the local accion flag in updateAnalyzers; only comparisons with UPDATE decide
	 * anything.
	 */
	private static final int UPDATE=1;
	private static final int INSERT=0;
	
	
	/**
	 * Entry point called by the standard service; the work happens in executeBusinessImpl.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException 
	{
		executeBusinessImpl(object);
	}
	
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException 
	{
		CenLabAnalyzerUpdateResultDOMImpl rs=null;
		Log miLog=Log.getInstance();
		ResourceBundle errorBundle=null;
		
		try
		{
			miLog.trace("BEGIN updateProcess");
			
			rs=new CenLabAnalyzerUpdateResultDOMImpl();
		
			// The user id is turned into text because it is stored as the update user on each
			// saved row; commit is reached only after every write in updateAnalyzers has returned
			// without throwing.
			rs=updateAnalyzers(object.getRequest(),object.getConnection(),object.getBundle(),object.getSession().getUser().getId()+"");
			object.commit();
			
			miLog.trace("COMMIT updateProcess");
			
			// getResult later casts this object back to ICenLabAnalyzerUpdateResult, so it must be
			// the result built here.
			object.setBusinessObject(rs);

			miLog.trace("END updateProcess");
		}
		catch(InvalidResult e)
		{
			throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle);
		}
	}
	
	/**
	 * Returns a result whose only value is the analyzer id, which for an insert is the key
	 * produced by newId. The local active flag ends up true only when an existing analyzer is
	 * switched off; in that case the descriptive fields and both parameter lists are left as they
	 * were. Every row is written on conn without committing here; the caller commits.
	 */
	private CenLabAnalyzerUpdateResultDOMImpl updateAnalyzers(Request request,Connection conn,ResourceBundle errorBundle,String userId) throws CenBusinessRuleException 
	{
		CenlabAnalyzer analizador=null;
		CenlabAnalyzer analizadorOld=null;
		Date datToday = new Date(new java.util.Date().getTime());
		CenLabAnalyzerUpdateRequestDOMImpl rq=(CenLabAnalyzerUpdateRequestDOMImpl)request;
		boolean active=false;
		CenLabAnalyzerUpdateResultDOMImpl rs=null;
		// Read once per call; decides at the end whether a history record is written for updates.
		boolean bHistoric=CenLabShared.getActivateHistoric();
		
		//Data from XML
		try 
		{
			rs=new CenLabAnalyzerUpdateResultDOMImpl();
			
			int accion=0;
			ICenLabAnalyzerUpdateRequest.Global objData=null;
			objData=rq.getGlobal();
			
			// An id of -1 in the request marks a new analyzer; any other id must match an existing
			// row, which read loads.
			if(objData.getDetail().getIdAnalyzer().equals(new Long(-1)))
			{
				accion=INSERT;
				analizador=new CenlabAnalyzer();
				
				//To insert a new data we must calculate the PK
				analizador.newId(conn);
				analizador.setCreateDateExtended(datToday);
			}
			else
			{
				accion=UPDATE;
				analizador=CenlabAnalyzer.read(conn,objData.getDetail().getIdAnalyzer());
				analizadorOld=analizador.copy();
				
				// The client's lock value, or null, replaces the one just read before the row is
				// copied and later updated.
				if( objData.getDetail().getOptimistLock() == null)
					analizador.setNullOptimistLock();
				else
					analizador.setOptimistLock(objData.getDetail().getOptimistLock());
				
				//2. Copy old data
				analizadorOld=analizador.copy();
			}
			
			// Deactivation case: the analyzer was active, the request sends active 0 and it is an
			// update. Only the active flag, createTask and codSourceTask change then; for example,
			// a request with active 0 and a new description for an active analyzer stores the
			// active-entry row but keeps the old description.
			if(analizador.getActive()&& objData.getDetail().getActive()==0 && accion==UPDATE)
			{
				//store in CENLAB_ACTIVE_ENTRY the date when the analyser was desactivated
				active=true;
				
				CenlabActiveEntry entry=new CenlabActiveEntry();
				
				entry.newId(conn);
				
				entry.setIdAnalyzer(objData.getDetail().getIdAnalyzer());
				entry.setActive(false);
				analizador.setActive(false);
				entry.setCreateDateExtended(datToday);
				entry.setUpdateDate(datToday);
				entry.setUpdateProgram(UPDATE_PROGRAM);
				entry.setUpdateUser(userId);
				
				entry.insert(conn);
			}
			else
			{
				//1. Update/insert CENLAB_ANALYZER
				analizador.setUpdateDateExtended(datToday);
				analizador.setUpdateProgram(UPDATE_PROGRAM);
				analizador.setUpdateUser(userId);
				
				// Descriptive fields are copied straight from the request; every insert reaches
				// this branch, because the condition above needs accion to be UPDATE.
				analizador.setIdSecuencialElements(objData.getDetail().getIdSecuencialElements());
				analizador.setCodAnalyzer(objData.getDetail().getCodAnalyzer());
				analizador.setDescription(objData.getDetail().getDescription());
				analizador.setCodClassAnalyzer(objData.getDetail().getCodClassAnalyzer());
				
				if(objData.getDetail().getPeriodicity()==null)
					analizador.setNullPeriodicityCalibration();
				else
					analizador.setPeriodicityCalibration(objData.getDetail().getPeriodicity());
				
				analizador.setCodLinkPatterns(objData.getDetail().getCodLinkPatters());
				
				// The request sends flags as integers; only 1 means true, so 0, 2 or any other
				// value is stored as false.
				if(objData.getDetail().getApplyK()==1)
					analizador.setApplyK(true);
				else
					analizador.setApplyK(false);
				
				if(objData.getDetail().getProcess()==1)
					analizador.setProcess(true);
				else
					analizador.setProcess(false);
				
				analizador.setIdFormulaDec(objData.getDetail().getIdFormulaDec());
				
				// The last acquisition date is taken from the request only for a new analyzer; on
				// updates the stored value is kept.
				if(objData.getDetail().getIdAnalyzer().equals(new Long(-1)))
					analizador.setLastDateAdqAnalysisTs(new Timestamp(objData.getDetail().getLastDateAcqAnalysisTs().getTime()));
				
				if(objData.getDetail().getLoadFieldH()==1)
					analizador.setLoadFieldH(true);
				else
					analizador.setLoadFieldH(false);
			}
			
			// Applied after both branches above, so even a deactivation request updates createTask
			// and codSourceTask.
			if(objData.getDetail().getCreateTask()==1)
				analizador.setCreateTask(true);
			else
				analizador.setCreateTask(false);
			
			analizador.setCodSourceTask(objData.getDetail().getCodSourceTask());
			
			ICenLabAnalyzerUpdateResult.Global global=new ICenLabAnalyzerUpdateResult.Global();
			// For inserts this is the id assigned by newId above, so the client learns the new
			// key.
			global.setResult(new Long(analizador.getIdAnalyzer()));
			rs.setGlobal(global);

			if(accion==UPDATE)
			{
				//2. Update CENLAB_ACTIVE_ENTRY
				//store in CENLAB_ACTIVE_ENTRY the date when the analyser was activated
				
				if(analizadorOld.getActive()==false && objData.getDetail().getActive()==1)
				{
					CenlabActiveEntry entry=new CenlabActiveEntry();
					
					entry.newId(conn);
					entry.setIdAnalyzer(objData.getDetail().getIdAnalyzer());
					entry.setActive(true);
					analizador.setActive(true);
					entry.setCreateDateExtended(datToday);
					entry.setUpdateDate(datToday);
					entry.setUpdateProgram(UPDATE_PROGRAM);
					entry.setUpdateUser(userId);
					
					entry.insert(conn);
				}
				
				// Saves both the deactivation path and the ordinary update path.
				analizador.update(conn);
			}
			else //Insert
			{
				// A new analyzer gets no active-entry row; its state comes only from the request.
				if(objData.getDetail().getActive()==1)
					analizador.setActive(true);
				else
					analizador.setActive(false);
				
				analizador.insert(conn);
			}
			
			//3. Update/insert CENLAB_PARAM_RESULT_ANALYSIS
			if(!active)
			{
		        // Parameter lists are skipped when they are empty or when the analyzer was just
		        // deactivated.
		        if (objData.getListParamResultAnalysis().getDataParamCount() > 0) 
		        {
		        	CenLabManagementAnalyzerHelper.updateAnalysisParams(analizador.getIdAnalyzer(), conn, errorBundle, userId,objData.getListParamResultAnalysis());
		        }
			
		        //4. Update/insert CENLAB_PARAM_RESULT_ANALYZER
		        if (objData.getListParamResultAnalyzer().getDataParamCount() > 0) 
		        {
		        	CenLabManagementAnalyzerHelper.updateAnalyzerParams(analizador.getIdAnalyzer(), conn, errorBundle, userId,objData.getListParamResultAnalyzer());
		        }
			}
			
				    //3. Calculate the calibration's date
				    Timestamp tsNextCal = getDateNextCalibration(analizador,rq,conn,errorBundle);
				    // A found date causes a second write of the analyzer in the same transaction;
				    // with no date the analyzer is not written again.
				    if (tsNextCal != null) 
		            {
		                analizador.setNextCalibrationDateTs(tsNextCal);
		                analizador.update(conn);
		            }
      
			// History compares analizador with the copy taken after the lock was set, so it sees
			// every change this request made.
			if(bHistoric && accion==UPDATE)
			{
				CenLabHistoricHelper.generateHistoric(analizador,analizadorOld, conn, errorBundle,userId);
			}
		
		} 
		catch(InvalidResult e) 
		{
			throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle);
		} 
		catch(InvalidRequest e) 
		{
			throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle);
		} 
		catch(SQLException e) 
		{
			// The two extra strings name the operation and the table for the message built from
			// the SQL error.
			throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle, "ACTUALIACIÓN", "CENLAB_ANALYZER");
		} 
		catch(GcgcCorruptedRegisterException e) 
		{
			throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle);
		}
		
		return rs;
	}
	
	/**
	 * Asks the query system for the analyzer's next calibration date, passing its id as the only
	 * parameter along with the request's user, language, country and profile; returns null when
	 * nothing usable comes back.
	 */
	private static Timestamp getDateNextCalibration(CenlabAnalyzer analizador,CenLabAnalyzerUpdateRequestDOMImpl rq,Connection conn,ResourceBundle errorBundle) throws CenBusinessRuleException,InvalidRequest 
	{
		Iterator iterator = null;
		Timestamp tsNextCal=null;    
		Object[] record = null;
		List vecQS = null;
		Object[][] obQueryValue=(Object[][])null;
		
		obQueryValue = new Object[1][1];
		obQueryValue[0][0]=new Long(analizador.getIdAnalyzer());
		
		String strValue=STRING;
		String strMethodName="CENLAB_MNTO_NEXT_CALIBRATION_DATE_MTD";
		
		Log.getInstance().trace("Antes de la llamada al Método "+strMethodName);
		
		vecQS = CenLabVerifications.callQuerySystem( obQueryValue, strMethodName, 
																			 rq.getUser().getName(), rq.getLanguage().getLanguageCode() , 
																			 rq.getCountry().getCountryCode(), rq.getUser().getId(), rq.getProfile().getId(), errorBundle,conn);
		
		if (vecQS!=null) 
		{
			Log.getInstance().trace("Se han recuperado registros");
			// Only the first result set is read; if it has several rows, the first column of the
			// last row wins.
			List queryNumberOne = (List) vecQS.get(0);
            iterator = queryNumberOne.iterator();

            while (iterator.hasNext())
            {

                record = (Object[]) iterator.next();
                Log.getInstance().trace("Valor Obtenida en record[0]: " + record[0]);
                
                // Appending STRING turns the column into text, so a null column becomes the word
                // null.
                strValue=record[0]+STRING;
                Log.getInstance().trace("Valor Obtenida en record[0] + STRING: " + strValue);
            }//while(iterator
        }//if(vecQS...
        
		// No rows, an empty value or a null column all leave tsNextCal null, so the caller skips
		// the extra update; any other text must be in yyyy-MM-dd form for the conversion.
		if(strValue!=null && !strValue.equals(STRING) && !strValue.equals("null")) 
				tsNextCal = CenLabDateHelper.convertStringToDate(strValue,"yyyy-MM-dd");
		
		return tsNextCal;
	}

	public String toString() 
	{
		return ObjectAnalyzer.toString(this,false,true);
	}
	
	/**
	 * Returns the object that transports the response XML document.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		// Casts the business object stored by executeBusinessImpl, so executeBusiness must have
		// run first.
		ICenLabAnalyzerUpdateResult result=(ICenLabAnalyzerUpdateResult)object.getBusinessObject();
		return result;
	}
}
