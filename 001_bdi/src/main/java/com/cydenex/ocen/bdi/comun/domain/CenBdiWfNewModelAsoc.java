/*
 * Registers model associations from a request. Each association carries a graph id, a criteria
 * code, a start date and an end date. executeBusiness stores the session, reads the request items
 * into a CenBdiWfObjectList with loadStruct and passes that list to newModel. newModel inserts the
 * items that pass the date and duplicate checks, then chains the validity periods of every
 * association sharing the same criteria code in start-date order. The work is committed only after
 * newModel returns, and the result carries 1 or 0. Checked exceptions become
 * CenBusinessRuleException with code -100 and a bundle message.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfNewModelAsocResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfNewModelAsocRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtWfModelAsoc;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Session;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Vector;

public class CenBdiWfNewModelAsoc extends CenBdiStandardService {

	// seconds in a day
	
	private static final long SECONDS_ON_DAY = 86400;
	
	/**
	 * Error code attached to every CenBusinessRuleException thrown by executeBusiness.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;
	
	/**
	 * Session of the current request; executeBusiness sets it before loadStruct copies it into the
	 * object list.
	 */
	private Session ses;
	
	/**
	 * Index formatted into the InvalidXMLFormat message when the request is malformed or lacks
	 * mandatory fields.
	 */
	private static final int INPUT = 0;
	

	/**
	 * This function insert a new record on the table for the value and parameters passed.
	 * @param modelStruct
	 * @param connection
	 * @return
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private Long newModel(CenBdiWfObjectList modelStruct,Connection connection) throws SQLException,GcgcCorruptedRegisterException{
		
		
		// The result is 1 when every item was inserted and 0 if at least one was rejected; a
		// rejected item stops neither the loop nor the period adjustment that follows it.
		int size = modelStruct.getSize();
		int index=0;
		Long res = 1L;
		CenbdtWfModelAsoc gcgtWfModelAsoc = 												new CenbdtWfModelAsoc();
		CenbdtWfModelAsoc gcgtWfModelAsocAuxiliar = 										new CenbdtWfModelAsoc();
		CenbdtWfModelAsoc gcgtWfModelAsocAuxiliarInicial = 									new CenbdtWfModelAsoc();
		CenbdtWfModelAsoc gcgtWfModelAsocAuxiliarFinal = 									new CenbdtWfModelAsoc();
		
		CenBdiWfModAsoc model=null;
		Vector vector = 																	new Vector();
		// An empty condition makes the first search in the loop read the whole table, so the
		// checks apply only once any association exists.
		String where = "";
		boolean comprobacion = false;
		boolean comprobacionIguales = false;
		int sizeVecModel =0;
		
		
		// These audit values are assigned again inside the loop before each insert.
		gcgtWfModelAsoc.setCreateDateExtended(new Date(new java.util.Date().getTime()));
		gcgtWfModelAsoc.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		if(null == modelStruct.getSession().getMethod().getMethodName()){
			gcgtWfModelAsoc.setNullUpdateProgram();	
		}else{
			gcgtWfModelAsoc.setUpdateProgram(modelStruct.getSession().getMethod().getMethodName());	
		}
		gcgtWfModelAsoc.setUpdateUser(Long.toString(modelStruct.getSession().getUser().getId()));
		gcgtWfModelAsoc.setOptimistLock(0L);
		
		
		// One record object is reused for every item: each pass overwrites its fields and gives it
		// a new id before inserting.
		for(index=0;index<size;index++){

			model = (CenBdiWfModAsoc)modelStruct.getObject(index);			
			
			vector = CenbdtWfModelAsoc.search(connection,where,"INIT_DATE");
			sizeVecModel = vector.size();
			
			// With an empty table the item is accepted without the date or duplicate checks, even
			// with a past start date.
			if(sizeVecModel == 0){
				comprobacion = true;
				comprobacionIguales = true;
			}else{
				
				// Fails when an association with the same criteria code already has exactly this
				// start date.
				comprobacionIguales = comprobarIguales(model.getInitDate(),model.getCode(),connection);
				
				// Comprobación de fechas correctas.
				comprobacion = comprobarFecha(model.getInitDate());
				
			}
			
			// Both checks must pass for the insert; otherwise the overall result drops to 0.
			if(comprobacion && comprobacionIguales){
			
				//Insert de los datos de cada model
				
				gcgtWfModelAsoc.setCreateDateExtended(new Date(new java.util.Date().getTime()));
				gcgtWfModelAsoc.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
				if(null == modelStruct.getSession().getMethod().getMethodName()){
					gcgtWfModelAsoc.setNullUpdateProgram();	
				}else{
					gcgtWfModelAsoc.setUpdateProgram(modelStruct.getSession().getMethod().getMethodName());	
				}
				gcgtWfModelAsoc.setUpdateUser(Long.toString(modelStruct.getSession().getUser().getId()));
				gcgtWfModelAsoc.setOptimistLock(0L);
				// newId runs before insert so each pass writes its row under a fresh id.
				gcgtWfModelAsoc.newId(connection);
				gcgtWfModelAsoc.setIdGraph(model.getIdGraph());
				gcgtWfModelAsoc.setCriteriaCode(model.getCode());
				gcgtWfModelAsoc.setInitDate(new Date(model.getInitDate().getTime()));
				gcgtWfModelAsoc.setEndDate(new Date(model.getEndDate().getTime()));
								
				gcgtWfModelAsoc.insert(connection);
			}else{
				res=0L;
			}
			
			//Modificación del periodo de vigencia de las asociaciones ya existentes.
			String whereCode = "CRITERIA_CODE ='" +
			escapeSql(model.getCode()) +"'";
		
		
			// Reloads every association of this criteria code ordered by start date, including any
			// row just inserted; this runs whether or not the insert happened.
			vector = CenbdtWfModelAsoc.search(connection,whereCode,"INIT_DATE");
			sizeVecModel = vector.size();
		
			// A single association keeps its period unchanged.
			if(sizeVecModel>1){

				gcgtWfModelAsocAuxiliarInicial=(CenbdtWfModelAsoc)vector.elementAt(0);
			
				// Walks consecutive pairs: for starts A < B < C, A's end becomes B's start minus
				// SECONDS_ON_DAY and B's end becomes C's start minus it, each saved with fresh
				// audit data.
				for(int i=0;i<(sizeVecModel-1);i++){
			
					gcgtWfModelAsocAuxiliarFinal=(CenbdtWfModelAsoc)vector.elementAt(i+1);
					
					gcgtWfModelAsocAuxiliarInicial.setEndDate(new Date(
							gcgtWfModelAsocAuxiliarFinal.getInitDate().getTime()-SECONDS_ON_DAY));
				
					// The current record is saved, and the next one becomes the earlier record of
					// the following pair.
					gcgtWfModelAsocAuxiliar = gcgtWfModelAsocAuxiliarInicial;
					gcgtWfModelAsocAuxiliarInicial = gcgtWfModelAsocAuxiliarFinal;
					
					gcgtWfModelAsocAuxiliar.setUpdateDateExtended(	new Date(new java.util.Date().getTime()));
					if(null == modelStruct.getSession().getMethod().getMethodName()){
						gcgtWfModelAsocAuxiliar.setNullUpdateProgram();	
					}else{
						gcgtWfModelAsocAuxiliar.setUpdateProgram(modelStruct.getSession().getMethod().getMethodName());	
					}
					gcgtWfModelAsocAuxiliar.setUpdateUser(Long.toString(modelStruct.getSession().getUser().getId()));
					gcgtWfModelAsocAuxiliar.update(connection);
					
				}
				
				gcgtWfModelAsocAuxiliarInicial.setUpdateDateExtended(	new Date(new java.util.Date().getTime()));
				if(null == modelStruct.getSession().getMethod().getMethodName()){
					gcgtWfModelAsocAuxiliarInicial.setNullUpdateProgram();	
				}else{
					gcgtWfModelAsocAuxiliarInicial.setUpdateProgram(modelStruct.getSession().getMethod().getMethodName());	
				}
				gcgtWfModelAsocAuxiliarInicial.setUpdateUser(Long.toString(modelStruct.getSession().getUser().getId()));
				// The record with the latest start, left after the pair loop, takes the end date
				// of the current request item.
				gcgtWfModelAsocAuxiliarInicial.setEndDate(		new Date(model.getEndDate().getTime()));
				gcgtWfModelAsocAuxiliarInicial.update(connection);
			}
		}
		
		
		
		return res;
	}


	/**
	 * This function loads all the information from the request into the object list.
	 * @param modelS
	 * @param rq
	 * @throws InvalidRequest 
	 */
	private void loadStruct(CenBdiWfObjectList modelS, ICenBdiWfNewModelAsocRequest rq) throws InvalidRequest{
		
		// Copies each request item, in request order, into a CenBdiWfModAsoc and attaches ses,
		// which must already be set.
		CenBdiWfModAsoc model = 												null;
		ICenBdiWfNewModelAsocRequest.ModelAsocList list =						null;
		ICenBdiWfNewModelAsocRequest.ModelAsocList.ModelAsoc modelo = 			null;
		int size = 0;
		int i = 0;
		
		list = rq.getModelAsocList();
		size = list.getModelAsocCount();
		
		modelS.setSession(ses);
		
		// An empty request list leaves the struct empty, so newModel inserts nothing and returns
		// 1.
		for(i=0;i<size;i++){
		
			modelo = list.getModelAsoc(i);
			
			
			model = new CenBdiWfModAsoc(modelo.getIdGraph(),
					  					modelo.getCode(),
					  					modelo.getInitDate(),
					  					modelo.getEndDate()
					  					);
			
			modelS.addObject(model);
			
		}
	}
	
	
	/**
	 * This function checks if the ini date of the association is not earlier than
	 * tomorrow at 00:00 (today's date plus one day, with no time).
	 * @param fechaIni
	 * @return
	 */
	
	private boolean comprobarFecha(java.util.Date fechaIni){
		
		boolean res = false;
		Date rq = null;
		Date manana = null;
		
		// Tomorrow at midnight: a start date of tomorrow or later passes, whatever its time.
		Calendar cal = Calendar.getInstance();
		// Example: at 14:00 on 10 March the limit is 00:00 on 11 March; a start at 08:00 on 11
		// March passes, while 23:59 on 10 March fails.
		cal.add(Calendar.DATE, 1);
		manana = SQLLanguageHelper.simpleDateWithoutTime(cal.getTime());
		rq = new Date(fechaIni.getTime());
		// Equivalent to rq >= manana.
		if(rq.compareTo(manana) == 0 || rq.compareTo(manana) >0){
			res = true;
		}
		return res;
	}
	
	
	/**
	 * This function check if the ini date exists.
	 * @param fechaIni
	 * @param strCriteriaCode
	 * @param connection
	 * @return
	 * @throws SQLException
	 */
	private boolean comprobarIguales(java.util.Date fechaIni, String strCriteriaCode, Connection connection) throws SQLException{
		
		Vector vector = new Vector();
		CenbdtWfModelAsoc auxModelAsoc = null;
		// Stays true unless a stored start date matches.
		boolean res = true;
		
		vector = CenbdtWfModelAsoc.search(connection, "CRITERIA_CODE= '"+escapeSql(strCriteriaCode)+"'", "");
		int iSize = vector.size();
		
		for(int i=0;i<iSize;i++){
			auxModelAsoc = (CenbdtWfModelAsoc)vector.elementAt(i);
			// compareTo compares the full timestamp, so the same day at a different time does not
			// count as a match.
			if(fechaIni.compareTo(auxModelAsoc.getInitDate())== 0){
				res = false;
			}
			
		}
		
		return res;
	}
	
	
	/**
	 * Doubles single quotes so the value can be placed inside an SQL string literal.
	 */
	private static String escapeSql(String value){
		// Used on criteria codes before they are concatenated into where clauses.
		return value == null ? null : value.replace("'", "''");
	}
	
	
	/**
	 * Function that execute the business logic.
	 */
	protected void executeBusiness(ExecuteObject object)throws CenBusinessRuleException {
				
			
			ICenBdiWfNewModelAsocRequest rq        				= (ICenBdiWfNewModelAsocRequest) object.getRequest();
			Log logInstance                        				= Log.getInstance();
			CenBdiWfNewModelAsocResultDOMImpl rs				= null;		
			try{
					rs =                                		new CenBdiWfNewModelAsocResultDOMImpl();
					CenBdiWfObjectList modelAsocStruct =		new CenBdiWfObjectList();
					// Must be assigned before loadStruct, which copies this field into the list.
					ses =                               		object.getSession();
					
					// Mandatory fields are validated before any item is read or written.
					rq.validateMandatoryFields();
					
					loadStruct(modelAsocStruct,rq);
					
					Long success = newModel(modelAsocStruct,object.getConnection());
					
					// Commit runs only after newModel returns; any exception skips it and leaves
					// the connection uncommitted here.
					object.getConnection().commit();
					rs.setReturn(success);
					object.setBusinessObject(rs);
			}catch(InvalidValueFormatException exc){
				String key     = "InvalidValueFormat";
				String message = object.getBundleValue(key);
				throw Exception_helper.convertToCenBusinessRuleException(exc, ERROR_BUSSINES_CODE, key, message);
			} catch (MissingMandatoryFieldException exc) {
				String key     = "InvalidXMLFormat";
				// INPUT fills the placeholder in the bundle message.
				String message = String_helper.format(object.getBundleValue(key), Integer.valueOf(INPUT));
				throw Exception_helper.convertToCenBusinessRuleException(exc, ERROR_BUSSINES_CODE, key, message);
			} catch (InvalidResult exc) {
				String key     = "InvalidXMLFormat";
				String message =  object.getBundleValue(key);				
				throw Exception_helper.convertToCenBusinessRuleException(exc, ERROR_BUSSINES_CODE, key, message);
			}catch (InvalidRequest exc) {
				String key     = "InvalidXMLFormat";
				String message = String_helper.format(object.getBundleValue(key), Integer.valueOf(INPUT));
				throw Exception_helper.convertToCenBusinessRuleException(exc, ERROR_BUSSINES_CODE, key, message);
			} catch (SQLException exc) {
				// Database, business-rule and corrupted-register errors are logged before
				// conversion; request and format errors are not.
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: " 
						+ "Error [" 
						+ exc.toString() 
						+ "]");
				String key     = "ErrorWhileOperatingDatabase";
				String message = object.getBundleValue(key);
				throw Exception_helper.convertToCenBusinessRuleException(exc, ERROR_BUSSINES_CODE, key, message);
			} catch (BusinessRuleException exc) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: " 
						+ "Error [" 
						+ exc.toString() 
						+ "]");
				String key     = "ProcessErrors";
				// The class name fills the placeholder of the ProcessErrors message.
				String message = String_helper.format(object.getBundleValue(key), "CenBdiWfNewModelAsoc");
				throw Exception_helper.convertToCenBusinessRuleException(exc, ERROR_BUSSINES_CODE, key, message);
			} catch (GcgcCorruptedRegisterException exc) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: " 
						+ "Error [" 
						+ exc.toString() 
						+ "]");
				String key     = "CorruptedRegister";
				String message = object.getBundleValue(key); 
				throw Exception_helper.convertToCenBusinessRuleException(exc, ERROR_BUSSINES_CODE, key, message);
			}
		} 


}
