/*
 * Creates, updates or deletes one workflow module record from a request, then commits and sets a
 * result flag. The module code is first looked up in the table; if a row matches, its id and the
 * request's optimistic lock are copied onto a shared record object. Every request value is then
 * copied onto that object, or the matching column is set to null. The process number decides the
 * operation: 1 inserts, 2 updates, and any other value deletes. Database, format and
 * corrupted-record errors are each mapped to a bundle message key and passed to the exception
 * helper.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfCreateModifyModuleRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfCreateModifyModuleResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfCreateModifyModuleRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtWfModule;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CenBdiWfCreateModifyModule extends CenBdiStandardService {

	/**
	 * Entry point called by the standard service; it only delegates to the implementation below.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException{
		executeBusinessImpl(object);		
	}
	
	/**
	 * The result's return flag stays 0 unless the chosen database operation and the commit both
	 * finish, and then it becomes 1. In the catch blocks the business object is whatever result
	 * holds at that moment, so it is null if the failure comes before the result is built.
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		
		Log log = Log.getInstance();
		CenBdiWfCreateModifyModuleRequestDOMImpl request = (CenBdiWfCreateModifyModuleRequestDOMImpl)object.getRequest();
		CenBdiWfCreateModifyModuleResultDOMImpl result = null;
		
		try {
			ICenBdiWfCreateModifyModuleRequest.WfModule wfModule = request.getWfModule();
			//Crea el resultado
			result = new CenBdiWfCreateModifyModuleResultDOMImpl();
			result.setReturn(0L);
			
			//Escapa las comillas simples del codigo antes de componer la condicion
			String codDevelop = String.valueOf(wfModule.getCodDevelop()).replace("'", "''");
			// Single quotes in the code are doubled before the code is placed inside the quoted
			// condition, so a code O'X becomes 'O''X'.
			Vector<?> modules = CenbdtWfModule.search(object.getConnection(), "COD_DEVELOP = '" + codDevelop + "'", "");
			
			if (null != modules && !modules.isEmpty()) {
				
				// Only the first matching row is used, even if several rows share the code.
				CenbdtWfModule moduleDetails = (CenbdtWfModule) modules.get(0);
				
				//Obtiene el lock optimista
				module.setOptimistLock(wfModule.getOptimistLock());
				//Asigna el id del modulo existente
				module.setIdModule(moduleDetails.getIdModule());	
				
			}
			//Obtiene los valores de la request para actualizar el modulo
			module.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			// The update user is stored as the user id turned into text, while the user id itself
			// is stored as is.
			module.setUpdateUser(object.getSession().getUser().getId() + "");
			module.setUserId(object.getSession().getUser().getId());
			module.setUpdateProgram(object.getSession().getMethod().getMethodName());
			
			// Each field below follows the same rule: a non-null request value is copied, and a
			// null one explicitly nulls the column. The record object is a field reused across
			// calls, so a value that is skipped could carry over from an earlier request.
			if (null != wfModule.getAlarmClass()){
				module.setAlarmClass(wfModule.getAlarmClass());
			}
			else{
				module.setNullAlarmClass();
			}

			if (null != wfModule.getAlarmsModule()){
				module.setAlarmsModule(wfModule.getAlarmsModule());
			}
			else{
				module.setNullAlarmsModule();
			}
			
			
			if (null != wfModule.getCodDevelop()){
				module.setCodDevelop(wfModule.getCodDevelop());
			}
			else{
				module.setNullCodDevelop();
			}
			
			
			if (null != wfModule.getCodReference()){
				module.setCodReference(wfModule.getCodReference());
			}
			else{
				module.setNullCodReference();
			}
			
			
			if (null != wfModule.getEntityExpField()){
				module.setEntityExpField(wfModule.getEntityExpField());
			}
			else{
				module.setNullEntityExpField();
			}
			
			
			if (null != wfModule.getEntityIdField()){
				module.setEntityIdField(wfModule.getEntityIdField());
			}
			else {
				module.setNullEntityIdField();
			}
			
			
			if (null != wfModule.getEntityPanel()){
				module.setEntityPanel(wfModule.getEntityPanel());
			}
			else{
				module.setNullEntityPanel();
			}
			
			if (null != wfModule.getEntityStateField()){
				module.setEntityStateField(wfModule.getEntityStateField());
			}
			else{
				module.setNullEntityStateField();
			}
			
			if (null != wfModule.getEntityTable()){
				module.setEntityTable(wfModule.getEntityTable());
			}
			else{
				module.setNullEntityTable();
			}
			
			if (null != wfModule.getEntityTypeField()){
				module.setEntityTypeField(wfModule.getEntityTypeField());
			}
			else{
				module.setNullEntityTypeField();
			}
			
			if (null != wfModule.getFilterClass()){
				module.setFilterClass(wfModule.getFilterClass());
			}
			else{
				module.setNullFilterClass();
			}
			
			if (null != wfModule.getLettersModule()){
				module.setLettersModule(wfModule.getLettersModule());
			}
			else{
				module.setNullLettersModule();
			}
			
			if (null != wfModule.getMethodActItf()){
				module.setMethodActItf(wfModule.getMethodActItf());
			}
			else{
				module.setNullMethodActItf();
			}
			
			if (null != wfModule.getMethodAlarmItf()){
				module.setMethodAlarmItf(wfModule.getMethodAlarmItf());
			}
			else{
				module.setNullMethodAlarmItf();
			}
			
			if (null != wfModule.getMethodName()){
				module.setMethodName(wfModule.getMethodName());
			}
			else{
				module.setNullMethodName();
			}
			
			if (null != wfModule.getMethodStepItf()){
				module.setMethodStepItf(wfModule.getMethodStepItf());
			}
			else{
				module.setNullMethodStepItf();
			}
			
			if (null != wfModule.getNameType()){
				module.setNameType(wfModule.getNameType());
			}
			else{
				module.setNullNameType();
			}
			
			if (null != wfModule.getQueryActItf()){
				module.setQueryActItf(wfModule.getQueryActItf());
			}
			else{
				module.setNullQueryActItf();
			}
			
			if (null != wfModule.getQueryAlarmItf()){
				module.setQueryAlarmItf(wfModule.getQueryAlarmItf());
			}
			else{
				module.setNullQueryAlarmItf();
			}
			
			if (null != wfModule.getQueryStepItf()){
				module.setQueryStepItf(wfModule.getQueryStepItf());
			}
			else{
				module.setNullQueryStepItf();
			}
			
			if (null != wfModule.getStepNotifClass()){
				module.setStepNotifClass(wfModule.getStepNotifClass());
			}
			else{
				module.setNullStepNotifClass();
			}
			
			if (null != wfModule.getEntityEmployeeField()){
				module.setEntityEmployeeField(wfModule.getEntityEmployeeField());
			}
			else{
				module.setNullEntityEmployeeField();
			}
			
			if (null != wfModule.getEntityGroupField()){
				module.setEntityGroupField(wfModule.getEntityGroupField());
			}
			else{
				module.setNullEntityGroupField();
			}
			
			//Verifica el proceso a realizar: 1 alta, 2 modificacion, otro baja
			
			if (request.getProcess() == 1) {
								
				// The creation date is set only when inserting; updates and deletes keep the
				// existing value.
				module.setCreateDateExtended(new Date(System.currentTimeMillis()));
												
				// A new id is generated before the insert and replaces any id copied from an
				// existing row. So with process 1, a code that already exists still gets a second
				// record.
				module.newId(object.getConnection());
				
				module.insert(object.getConnection());					
							
			}
			else if (request.getProcess() == 2) {
				
				// The update and delete rely on the id and optimistic lock set above when a row
				// matched. If none matched, the values already held on the shared object are used.
				module.update(object.getConnection());
			
			}
			else {
				
				module.delete(object.getConnection());	  	
				
			}
			
			// The commit runs only after the insert, update or delete returns without an
			// exception. Any caught error skips it, and the flag stays 0.
			object.commit();
			result.setReturn(1L);
			object.setBusinessObject(result);
			
		}
		catch (SQLException e) {
			// Database errors are logged with a timestamp before being mapped to the
			// ErrorWhileOperatingDatabase message.
			log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        	String key = "ErrorWhileOperatingDatabase";
            String msg = object.getBundleValue(key);
            Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, "ErrorWhileOperatingDatabase", msg);
            object.setBusinessObject(result);
		}
		catch (InvalidResult e) {
            // Result-format errors use the InvalidXMLFormat text as it is, with no argument.
            String key = "InvalidXMLFormat";
            String msg = object.getBundleValue(key);
            Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, "InvalidXMLFormat", msg);
            object.setBusinessObject(result);
         }
         catch (GcgcCorruptedRegisterException e) {
 			// A corrupted-register error is logged with a timestamp, then mapped to the
 			// CorruptedRegister message.
 			log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
         	String key = "CorruptedRegister";
             String msg = object.getBundleValue(key);
             Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, "CorruptedRegister", msg);
             object.setBusinessObject(result);
         }
         catch (InvalidRequest e) {
             String key = "InvalidXMLFormat";
             // Request-format errors use the same key as result-format errors, but the message is
             // formatted with INPUT (0) to show that the input side failed.
             String msg = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
             Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, "InvalidXMLFormat", msg);
             object.setBusinessObject(result);
         }
	}
	
	/**
	 * A single record object belongs to the service instance and is not recreated per request.
	 * Fields set by one call remain until a later call overwrites or nulls them.
	 */
	private CenbdtWfModule module = new CenbdtWfModule();
	
	private static final int INPUT = 0;
	/**
	 * Business error code passed to every exception conversion in the catch blocks.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;
}
