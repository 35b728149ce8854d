/*
 * Loads master relations for a process, system and concept from a JAX-RPC business-concept service
 * and stores each returned relation as a CenemiMaster row. It also reads the newest matching
 * master back and records history rows for sends. getMasterData times the service lookup and hands
 * the result to saveMasterData. saveMasterData builds one row per returned detail and passes it to
 * saveDataMaster, which sets the id and audit fields and inserts it; one commit then covers the
 * whole batch. All database work uses the connection carried by the request header or the execute
 * object, and obtainDataMaster and insertHistoric stand apart from this load path.
 */
package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.maeRCN.client.MaeBusinessConcept;
import com.cydenex.maeRCN.client.MaeBusinessConceptFactory;
import com.cydenex.maeRCN.clientProxy.DetailRCN;
import com.cydenex.maeRCN.clientProxy.ResultRCN;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.manage.persistence.CenemiDivHechoContable;
import com.cydenex.ocen.emi.manage.persistence.CenemiMaster;
import com.cydenex.ocen.emi.manage.persistence.CenemiSieHistoricSend;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.util.log.Log;

import java.net.MalformedURLException;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

import javax.xml.rpc.ServiceException;

public class CenEmiInterfaceSIEHelper {
	/**
	 * Stamped as the update program on every row inserted by this class, in both saveDataMaster
	 * and insertHistoric.
	 */
	public static final String UPDATE_PROGRAM="InterfaceSIEHelper";
	private static final String STRING="";
	
	public static void getMasterData(String company, String process, 
			String system, String codConcept, Calendar cal, CenRqHeaderData rq) {
		MaeBusinessConceptFactory bcFactory;
		MaeBusinessConcept maeBC;
		
		bcFactory =MaeBusinessConceptFactory.getFactory(1);
		try {
			// The outer MalformedURLException and ServiceException handlers only print a stack
			// trace, with no timing log and no rollback.
			maeBC = bcFactory.createMaeBusinessConcept(null, null);
			// Taken before the lookup so that both the success path and the catch block report
			// elapsed time from the same start.
			long timeFrom = System.currentTimeMillis();
			Log.getInstance().trace("Tiempo inicial Todos: "+timeFrom);
			try {
				ResultRCN result = maeBC.getBusinessConceptRelations4Concept(
						process, system, company, codConcept, cal);
				long timeTo = System.currentTimeMillis();
				Log.getInstance().trace("Tiempo final :"+timeTo);
				Log.getInstance().trace("Tiempo transcurrido : "+(timeTo-timeFrom));
				
				// Any exception from the lookup or the save is caught below, logged with the elapsed
				// time and its uncommitted inserts rolled back, so callers of getMasterData never
				// learn that it failed.
				CenEmiInterfaceSIEHelper.saveMasterData(result, process, system, codConcept, cal, rq);
				
			} catch (Exception e) {
				long timeTo = System.currentTimeMillis();
				Log.getInstance().error("Excepcion. Tiempo Transcurrido: "+(timeTo-timeFrom));
				try {
					rq.getConn().rollback();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
				e.printStackTrace();				
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ServiceException e) {
			e.printStackTrace();
		}
	}
	
	public static void saveMasterData(ResultRCN result, String process, 
			String system, String codConcept, Calendar cal, CenRqHeaderData rq) throws CenBusinessRuleException, SQLException {
		CenemiMaster objCenEmiMaster = null;
		int i;
		Log.getInstance().error("\n\nRelaciones Recibidas ---------------------------");
		if (null != result) {
		// The service's error count is logged at error level even on success, and saving goes
		// ahead whatever that count is.
		Log.getInstance().error("Error: "+result.getNumErrors());
		if (result.getLConcepts()!=null) {	
			for ( i=0; i<result.getLConcepts().length;i++) {
						objCenEmiMaster = new CenemiMaster();
						DetailRCN detail = result.getLConcepts()[i];
						objCenEmiMaster.setCodSystem(system);
						objCenEmiMaster.setModOper(detail.getOperationalModel());
						objCenEmiMaster.setEmpresa(detail.getCatalog());
						objCenEmiMaster.setOperationUnit(detail.getOperationUnit());
						
						// The unit id prefers the detail's expression and falls back to the first
						// business data code; if both are null it stays unset.
						if (detail.getExprUP() != null) {
							objCenEmiMaster.setIdUp(detail.getExprUP());
						}else if (detail.getBusinessData() != null) {
							objCenEmiMaster.setIdUp(detail.getBusinessData()[0].getCode());
						}
				
						objCenEmiMaster.setDesModOper(detail.getDescOperationalModel());
						objCenEmiMaster.setModInfor(detail.getInformationModel());
						objCenEmiMaster.setDocSupport(detail.getDocumentMask());
						objCenEmiMaster.setEni(detail.getExpr());
						objCenEmiMaster.setRefInt1(detail.getInternalRef());
						objCenEmiMaster.setConcept(codConcept);
						objCenEmiMaster.setProcess(process);
						objCenEmiMaster.setDateRequest(new Date(cal.getTime().getTime()));
						
						// Data1 to data3 come from the first three business data entries in order,
						// and null slots are skipped.
						if (detail.getBusinessData()!=null) {
							if (detail.getBusinessData()[0]!=null){
								objCenEmiMaster.setData1(detail.getBusinessData()[0].getCode());
							}
							if (detail.getBusinessData()[1]!=null){
								objCenEmiMaster.setData2(detail.getBusinessData()[1].getCode());
							}
							if (detail.getBusinessData()[2]!=null){
								objCenEmiMaster.setData3(detail.getBusinessData()[2].getCode());
							}
													
						}
						
						// A provision, when present, overwrites data3, so it wins over the third
						// business data code.
						if (null != detail.getProvision()) {
							
							objCenEmiMaster.setData3(detail.getProvision());									
						}
						
			       	// Each row is inserted without a commit, so a failure midway leaves the
			       	// earlier inserts uncommitted for getMasterData to roll back.
			       	CenEmiInterfaceSIEHelper.saveDataMaster(objCenEmiMaster, rq);
		   }//fin for
		   // One commit covers every row of this result; with an empty concept array the loop is
		   // skipped and the commit still runs.
		   rq.getConn().commit();
		  		
		   }else {
			   Log.getInstance().trace("El maestro no ha devuelto nada!!.");
		   }//fin if
		 
		 }else {
			 Log.getInstance().trace("El maestro no ha devuelto nada!!.");
		 }//fin if
	}	
	
	public static void saveDataMaster(CenemiMaster objCenEmiMaster, CenRqHeaderData rq) throws CenBusinessRuleException {
		try {

				// The id is assigned on the same connection before the insert, which needs it as
				// the row key.
				objCenEmiMaster.newId(rq.getConn());
				objCenEmiMaster.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
				objCenEmiMaster.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
				objCenEmiMaster.setUpdateProgram(CenEmiInterfaceSIEHelper.UPDATE_PROGRAM);
				objCenEmiMaster.setUpdateUser(rq.getUser().getId()+STRING);
				objCenEmiMaster.insert(rq.getConn());

		} catch (SQLException e) {	
			// SQL failures reach callers only as a CenBusinessRuleException built from the
			// request's error bundle.
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		}
	}
	
	public static CenemiMaster obtainDataMaster(String process, String system, String codConcept, String idUp, String empresa, CenRqHeaderData rq)
																	throws CenBusinessRuleException {
		CenemiMaster objCenemiMaster = null;
		List lMaster = null;
		StringBuffer sWhere = new StringBuffer(130);
		// Each segment opens a quoted literal that the next segment's leading quote closes, and
		// the last branch closes the final one. For example, P, S and U give PROCESS = 'P' AND
		// COD_SYSTEM = 'S' AND (ID_UP = 'U' OR ID_UP IS NULL). A null process or system is
		// appended as the text null.
		sWhere.append("PROCESS = '");		sWhere.append(escapeSql(process));
		sWhere.append("' AND COD_SYSTEM = '");	sWhere.append(escapeSql(system));
		
		if (codConcept!=null){
			sWhere.append("' AND CONCEPT = '");		sWhere.append(escapeSql(codConcept));
		}
		if (empresa!=null){
			sWhere.append("' AND EMPRESA = '");		sWhere.append(escapeSql(empresa));
		}
		
		// With an idUp given, rows carrying that idUp and rows with no idUp both qualify.
		if (idUp!=null){	
			sWhere.append("' AND (ID_UP = '");		sWhere.append(escapeSql(idUp));
			sWhere.append("' OR ID_UP IS NULL)");
		} else {
			sWhere.append("'");
		}
		
		try{
			// Sorting by ID_MASTER descending and taking the first gives the highest id among
			// matches, so a newer row with a null ID_UP beats an older exact match. The method
			// returns null when nothing matches.
			lMaster = CenemiMaster.search(rq.getConn(),sWhere.toString() , "ID_MASTER DESC");
			if(lMaster != null && !lMaster.isEmpty()) {
				objCenemiMaster = (CenemiMaster)lMaster.get(0);
			}
		} catch (SQLException e) {	
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
		}
		
		return objCenemiMaster;
	}
	
	// Doubles single quotes so a value cannot close the SQL string literal it is placed in
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	public static void insertHistoric(CenemiDivHechoContable cHecho,double dbPartialValue, ExecuteObject object) throws CenBusinessRuleException, SQLException   {
		CenemiSieHistoricSend cHistoricSend=null;
		Date dtDate = null;
		cHistoricSend = new CenemiSieHistoricSend();
		// One timestamp serves as both the create and the update date, so the two are equal on a
		// new history row.
		dtDate = new Date (new java.util.Date().getTime()); 
		cHistoricSend.newId(object.getConnection());
		cHistoricSend.setIdOfficeHechoContable(cHecho.getIdOfficeHechoContable());
		cHistoricSend.setValor(dbPartialValue);
		cHistoricSend.setCreateDateExtended(dtDate);
		cHistoricSend.setUpdateDateExtended(dtDate);
		cHistoricSend.setUpdateProgram(CenEmiInterfaceSIEHelper.UPDATE_PROGRAM);
		cHistoricSend.setUpdateUser(Long.toString(object.getSession().getUser().getId()));
		// The optimistic lock counter starts at 1 for the new row.
		cHistoricSend.setOptimistLock(1L);
		// No commit is issued here, so the transaction on the execute object's connection decides
		// whether the row persists.
		cHistoricSend.insert(object.getConnection());
		
	}

	
}
