/*
 * Applies a batch of insert, update and delete operations on CenmamRepParameter records taken from
 * a request, and builds a result holding the id and lock value of each saved record.
 * executeBusiness hands off to executeBusinessImpl, which loops over the request's params and
 * passes each one, with a fresh result entry, to manageParam. manageParam chooses delete, update
 * or insert from the id and the delete flag. All database work goes through the ExecuteObject's
 * connection, and commit runs once after the loop, so a failure on any item skips it. The result
 * is stored on the ExecuteObject for getResult, and every failure becomes a
 * CenBusinessRuleException with code -100 and a message looked up by key.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.reports.persistence.CenmamRepParameter;
import com.cydenex.ocen.mam.reports.servlets.CenMamGestParamResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamGestParamRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamGestParamResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

public class CenMamManageReportsParametersService extends CenMamStandardService{

	/**
	 * Every CenBusinessRuleException raised in this class carries this code.
	 */
	private static final int _ERROR_BUSSINES_CODE  = -100;
	/**
	 * Bundle key used when the request or the result cannot be read or built.
	 */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	/**
	 * Argument formatted into the message for an unreadable request.
	 */
	private static final int _INPUT  = 0;
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _OPERATION = "";
	private static final String _TABLE_NAME = "CenmamRepParameter";
	private static final String _CANT_DELETE_RECORD = "ErrorDeletingParameter";

public String toString(){
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException{

		executeBusinessImpl(object);
	}

	
   /**
    * Builds the result tree and fills one result entry per request item, in request order. An
    * empty request still commits and returns an empty CenMamParams.
    */
   private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
	   try{
			ICenMamGestParamRequest request = (ICenMamGestParamRequest)(ICenMamGestParamRequest)object.getRequest();
			ICenMamGestParamRequest.Global.CenMamParams cenMamParams = request.getGlobal().getCenMamParams();
			ICenMamGestParamRequest.Global.CenMamParams.Params param = null;
			
			//Creamos un result asi como sus dependencias
			ICenMamGestParamResult result = new CenMamGestParamResultDOMImpl();
			ICenMamGestParamResult.Global rGlobal = new ICenMamGestParamResult.Global();
			ICenMamGestParamResult.Global.CenMamParams rCenMamParams = new ICenMamGestParamResult.Global.CenMamParams();
			
			long numElement = cenMamParams.getParamsCount();
			 for (int liAux = 0; liAux < numElement; liAux++) {
				 // A new entry is added for every item, including deleted ones. The delete path
				 // never sets an id or lock, so those entries stay empty.
				 ICenMamGestParamResult.Global.CenMamParams.Params rparams = new ICenMamGestParamResult.Global.CenMamParams.Params();
				 param = cenMamParams.getParams(liAux);
				 manageParam(param,rparams,object);
				 rCenMamParams.addParams(rparams);
			 }
			rGlobal.setCenMamParams(rCenMamParams);
			result.setGlobal(rGlobal);
			// Reached only if every item succeeded; an exception from any manageParam call skips
			// both the commit and the result.
			object.commit();
			object.setBusinessObject(result);
		}catch (InvalidRequest e) {
			String key = _ERROR_XML;
			String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE , key, message);	
		}catch (InvalidResult e) {
			String key = _ERROR_XML;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE , key, message);	
		}
   }
   
   
   
   /**
    * Routes one request item. An idParam of null or 0 means insert. Any other id loads the record
    * first, then deletes it if the delete flag is 1 and updates it otherwise. Example: id 15 with
    * flag 1 reads record 15 and deletes it; id 15 with flag 0 or 2 updates it; id 0 inserts a new
    * record.
    */
   protected void manageParam(ICenMamGestParamRequest.Global.CenMamParams.Params param,
		   ICenMamGestParamResult.Global.CenMamParams.Params rparams, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest{
	   CenmamRepParameter pRepparam = new CenmamRepParameter();
	   Long loidParam = param.getIdParam();
	   Connection conn = object.getConnection();
	   try{
	   	if ((loidParam != null)&&(loidParam.longValue() != 0)){
	   	    // The record is read even when it is about to be deleted. Errors from the read are
	   	    // caught by the outer handlers below.
	   	    pRepparam = CenmamRepParameter.read(conn , loidParam);
	   		
	   		if (param.getDeleteFlag().intValue()==1){
	   			try{
	   				// The request's lock value replaces the one just read, so the delete is made
	   				// against the version the client sent.
	   				pRepparam.setOptimistLock(param.getOptimistLock());
	   				pRepparam.delete(object.getConnection());
	   			}
	   			catch(SQLException e){
	   				String key = _CANT_DELETE_RECORD;
	   				String message = String_helper.format(object.getBundleValue(key), object.getBundleValue (key));
	   				throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE , key, message);	
	   			}
	   		}else{
	   			updateParam(param,rparams,pRepparam,object);
	   		}
	   	}else
	   		insertParam(param,rparams,object);
	}catch(SQLException e){
		String key = _CANT_MAKE_ACTION_IN_TABLE;
		String message = String_helper.format(object.getBundleValue (key), _OPERATION , _TABLE_NAME);
		throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE , key, message);	
	   }catch(GcgcCorruptedRegisterException e){
			String key = _CORRUPTED_REGISTER;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE , key, message);				
	   }
   } 
   
   

   /**
    * Stamps audit fields and copies the request's fields onto the loaded record, then writes it
    * with the client's lock value. A null unit or periodicity is cleared with a setNull call. Each
    * flag is mapped 0 to false and any other value to true. A null periodsBefore is stored as 0.
    */
   protected void updateParam(ICenMamGestParamRequest.Global.CenMamParams.Params param,
		   ICenMamGestParamResult.Global.CenMamParams.Params rparams, CenmamRepParameter pRepparam, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest{
	   try{
		   // The update date is today's date, taken from the current clock as a java.sql.Date.
		   pRepparam.setUpdateDateExtended (new Date(new java.util.Date ().getTime ()));
		   // The updating user is stored as the requesting user's numeric id in text form.
		   pRepparam.setUpdateUser (Long.toString(object.getRequest().getUser().getId()));
		   // The program field records this class's fully qualified name.
		   pRepparam.setUpdateProgram (this.getClass ().getName ());
		   /* Se le pone la descripcion del parametro */
		   pRepparam.setDescription (param.getDescription ());
		   /* Se le pone el CodUnidad */
		   if (param.getIdUnit ()== null){
			   pRepparam.setNullIdUnit ();
		   } else {
			   pRepparam.setIdUnit (param.getIdUnit ());
		   }
		   /* Se le pone el Codigo del periodo */
		   if (param.getIdPeriodicity ()== null){
			   pRepparam.setNullIdPeriodicity ();
		   } else {
			   pRepparam.setIdPeriodicity (param.getIdPeriodicity ());
		   }
		   /* Se le pone el IdTypeReport */
		   pRepparam.setIdTypeReport(new Long (param.getIdReport ()));
		   /* Se le pone el FlgMandatori */
		   if (param.getMandatory ().intValue () == 0) {
			   pRepparam.setMandatory(false);
		   } else {
			   pRepparam.setMandatory(true);
		   }
		   /* Se le pone el FlgMultAction */
		   if (param.getFlgMultAction ().intValue () == 0) {
			   pRepparam.setFlgMultAction(false);
		   } else {
			   pRepparam.setFlgMultAction(true);
		   }
		   /* Se le pone el FlgFormula */
		   if (param.getFlgOrigenFormula ().intValue () == 0) {
			   pRepparam.setFlgOrigenFormula(false);
		   } else {
			   pRepparam.setFlgOrigenFormula(true);
		   }
		   /* Se le pone el FlgLoadParam */
		   if (param.getFlgLoadParam ().intValue () == 0) {
			   pRepparam.setFlgLoadParam(false);
		   } else {
			   pRepparam.setFlgLoadParam(true);
		   }
		   /* Se le pone el nPeriodsBefore */
		   if (param.getPeriodsBefore ()== null){
			   // A missing value is saved as 0 rather than null.
			   pRepparam.setPeriodsBefore(0L);
		   } else {
			   pRepparam.setPeriodsBefore(param.getPeriodsBefore ());
		   }
		   /* Se le pone el Optimist Lock */
		   pRepparam.setOptimistLock(param.getOptimistLock());
		   pRepparam.update(object.getConnection());
		   // The id and lock are read back after update, so the result carries whatever lock value
		   // the update leaves on the record.
		   rparams.setIdParam( new Long(pRepparam.getIdParameter()));
		   rparams.setOptimistLock(new Long (pRepparam.getOptimistLock ()));
		   
	   }catch(SQLException e){
		   String key = _CANT_MAKE_ACTION_IN_TABLE;
		   String message = String_helper.format(object.getBundleValue (key), _OPERATION , _TABLE_NAME);
		   throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE , key, message);	
	   }catch (InvalidResult e) {
		   String key = _ERROR_XML;
		   String message = object.getBundleValue(key);
		   throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE , key, message);	
	   }catch(GcgcCorruptedRegisterException e){
			String key = _CORRUPTED_REGISTER;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE , key, message);				
	   }
   }
   
   

      /**
       * Creates a new record with the same field rules as updateParam. It also allocates a key and
       * sets a create date, and it takes no lock value from the request.
       */
      protected void insertParam(ICenMamGestParamRequest.Global.CenMamParams.Params param,
    		  ICenMamGestParamResult.Global.CenMamParams.Params rparams, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest{  
	   CenmamRepParameter pRepparam = new CenmamRepParameter();
	   Connection conn = object.getConnection();
	   try{
		   // The key is allocated on the connection before any fields are set; after insert it is
		   // read back with getIdParameter for the result.
		   pRepparam.newId(conn);
		   // The create and update dates come from two separate clock reads, so they can differ if
		   // the day changes between them.
		   pRepparam.setCreateDateExtended (new Date(new java.util.Date ().getTime ()));
		   pRepparam.setUpdateDateExtended (new Date(new java.util.Date ().getTime ()));
		   pRepparam.setUpdateUser (Long.toString(object.getRequest().getUser().getId()));
		   pRepparam.setUpdateProgram (this.getClass ().getName ());
		   /* Se le pone la descripcion del parametro */
		   pRepparam.setDescription (param.getDescription ());
		   /* Se le pone el CodUnidad */
		   if (param.getIdUnit ()== null){
			   pRepparam.setNullIdUnit ();
		   } else {
			   pRepparam.setIdUnit (param.getIdUnit ());
		   }
		   /* Se le pone el Codigo del periodo */
		   if (param.getIdPeriodicity ()== null){
			   pRepparam.setNullIdPeriodicity ();
		   } else {
			   pRepparam.setIdPeriodicity (param.getIdPeriodicity ());
		   }
		   /* Se le pone el IdTypeReport */
		   pRepparam.setIdTypeReport(new Long (param.getIdReport ()));
		   /* Se le pone el FlgMandatori */
		   if (param.getMandatory ().intValue () == 0) {
			   pRepparam.setMandatory(false);
		   } else {
			   pRepparam.setMandatory(true);
		   }
		   /* Se le pone el FlgMultAction */
		   if (param.getFlgMultAction ().intValue () == 0) {
			   pRepparam.setFlgMultAction(false);
		   } else {
			   pRepparam.setFlgMultAction(true);
		   }
		   /* Se le pone el FlgFormula */
		   if (param.getFlgOrigenFormula ().intValue () == 0) {
			   pRepparam.setFlgOrigenFormula(false);
	       } else {
	           pRepparam.setFlgOrigenFormula(true);
		   }
		   /* Se le pone el FlgLoadParam */
		   if (param.getFlgLoadParam ().intValue () == 0) {
			   pRepparam.setFlgLoadParam(false);
		   } else {
			   pRepparam.setFlgLoadParam(true);
		   }
		   /* Se le pone el nPeriodsBefore */
		   if (param.getPeriodsBefore ()== null){
			   pRepparam.setPeriodsBefore(0L);
		   } else {
			   pRepparam.setPeriodsBefore(param.getPeriodsBefore ());
		   }
		   // No lock is set from the request here, so the lock in the result is whatever value
		   // insert leaves on the record.
		   pRepparam.insert(conn);
		   rparams.setIdParam( new Long(pRepparam.getIdParameter()));
		   rparams.setOptimistLock(new Long (pRepparam.getOptimistLock ()));
		   
	   }catch(SQLException e){
		   String key = _CANT_MAKE_ACTION_IN_TABLE;
		   String message = String_helper.format(object.getBundleValue (key), _OPERATION , _TABLE_NAME);
		   throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE , key, message);	
	   }catch (InvalidResult e) {
		   String key = _ERROR_XML;
		   String message = object.getBundleValue(key);
		   throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE , key, message);	
	   }
   } 
   
   /**
    * Returns what executeBusinessImpl stored. The cast fails if the business object is of another
    * type.
    */
   protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
	   ICenMamGestParamResult result = (ICenMamGestParamResult) object.getBusinessObject();
		return result;
	} 

}
