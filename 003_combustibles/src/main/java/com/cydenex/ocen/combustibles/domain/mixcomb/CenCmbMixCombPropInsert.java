/*
 * Inserts a new fuel mix proposal with its per-fuel rows, and closes a previously selected
 * proposal so that it ends the day before the new one starts. executeBusiness validates the
 * request, has insertPropMix do the writes on the connection held by the ExecuteObject, commits,
 * and stores the result on that same object, where getResult later picks it up. Each checked
 * failure caught there becomes a CenBusinessRuleException carrying code -100 and a message looked
 * up in the object's bundle.
 */
package com.cydenex.ocen.combustibles.domain.mixcomb;

import com.cydenex.ocen.combustibles.persistence.mixcomb.CencmbPropuestaComb;
import com.cydenex.ocen.combustibles.persistence.mixcomb.CencmbPropuestaMix;
import com.cydenex.ocen.combustibles.servlets.mixcomb.CenCmbMixCombPropInsertRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.mixcomb.CenCmbMixCombPropInsertResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.mixcomb.ICenCmbMixCombPropInsertRequest;
import com.cydenex.ocen.combustibles.servlets.mixcomb.ICenCmbMixCombPropInsertResult;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;

/**
 * Holds no instance state; the overridden hooks hand all work to static helpers that read and
 * write only through the ExecuteObject passed in.
 */
public class CenCmbMixCombPropInsert
	extends CenCmbStandardService
{

	/**
	 * Bundle keys for error messages; the same string is also passed as the error key when an
	 * exception is converted.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
    private static final String _INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _INSERT = "Insert";
    private static final String _TABLE_NAME = "CENCMB_PROPUESTA_MIX";
    /**
     * Error code given to every CenBusinessRuleException that executeBusinessImpl creates; one
     * thrown directly by insertPropMix passes through with its own code.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    
    /**
     * Sole argument formatted into the InvalidXMLFormat message.
     */
    private static final int _INPUT = 0;

    /**
     * Milliseconds in one day (24 × 60 × 60 × 1000), subtracted from the new start date to get the
     * end date of the replaced proposal.
     */
    private static final int _ADAY_MSG = 86400000;

    public CenCmbMixCombPropInsert (){
    	
    	
    }


    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }


		
  /**
   * Casts back the business object that executeBusinessImpl stored, so it belongs after a
   * successful executeBusiness on the same object.
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    ICenCmbMixCombPropInsertResult result = (ICenCmbMixCombPropInsertResult)object.getBusinessObject();

     return result;
  }

  
  
  
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    executeBusinessImpl(object);
  }

  private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
	  CenCmbMixCombPropInsertRequestDOMImpl REQUEST = ((CenCmbMixCombPropInsertRequestDOMImpl) object.getRequest());
	  ICenCmbMixCombPropInsertResult.PropuestaMix rPropuestaMix = null;
	  ICenCmbMixCombPropInsertResult result = null;
	  Log logInstance = Log.getInstance();
	  try{
		  
		  // Runs before any write, so an incomplete request never reaches the database.
		  REQUEST.validateMandatoryFields();
		  
		  ICenCmbMixCombPropInsertRequest.PropuestaMix rqPropuestaMix = REQUEST.getPropuestaMix();
		  rPropuestaMix = new ICenCmbMixCombPropInsertResult.PropuestaMix();
		  
		  insertPropMix(rqPropuestaMix, rPropuestaMix, object);
		  
		  // The commit comes only after the new mix, the closed earlier mix and all fuel rows are
		  // written, so an exception in any of them skips the commit and leaves the result unset.
		  object.commit();
		  
		  result = new CenCmbMixCombPropInsertResultDOMImpl();
		  result.setPropuestaMix(rPropuestaMix);
		  object.setBusinessObject(result);
		  
	  }catch (BusinessRuleException ex) {
		// Rule violations raised while writing use their own description as both the key and the
		// message.
		throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ex.getErrorDescription(),
		ex.getErrorDescription());
	
	  }catch (InvalidRequest e) {
	 	 String Key = _INVALID_XML_FORMAT;
	     // The message template gets the constant 0 as its only argument.
	     String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
	        throw Exception_helper.convertToCenBusinessRuleException(
	            e,
	            _ERROR_BUSSINES_CODE,
	            _INVALID_XML_FORMAT,
	            MESSAGE);
	
	  }catch (MissingMandatoryFieldException e) {
		// Logged with a timestamp prefix before conversion; only this branch and the
		// corrupted-register branch log in this format.
		logInstance.error(
	    		"[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
	    	String Key = _MISSING_MANDATORY_FIELD;
	        String MESSAGE = object.getBundleValue(_MISSING_MANDATORY_FIELD);
	        throw Exception_helper.convertToCenBusinessRuleException(
	            e,
	            _ERROR_BUSSINES_CODE,
	            _MISSING_MANDATORY_FIELD,
	            MESSAGE);
	
	  }catch (InvalidValueFormatException e) {
	    	String Key = _INVALID_REQ_XML_FORMAT;
	        String MESSAGE = object.getBundleValue(_INVALID_REQ_XML_FORMAT);
	        throw Exception_helper.convertToCenBusinessRuleException(
	            e,
	            _ERROR_BUSSINES_CODE,
	            _INVALID_REQ_XML_FORMAT,
	            MESSAGE);
	
	  }catch (SQLException e){
		  String strAction = _INSERT;
	      logInstance.error(e.getMessage());
	      String Key = _CANT_MAKE_ACTION_IN_TABLE;
	      // The message is built from the table-action template, the bundle's text for Insert and
	      // the table name CENCMB_PROPUESTA_MIX. These same arguments are used whichever statement
	      // failed, including the update of the selected proposal or a fuel-row insert.
	      String MESSAGE = String_helper.format(object
	          .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), object
	          .getBundleValue(strAction), _TABLE_NAME);
	
	      throw Exception_helper.convertToCenBusinessRuleException(
	          e,
	          _ERROR_BUSSINES_CODE,
	          _CANT_MAKE_ACTION_IN_TABLE,
	          MESSAGE);
	
	  }catch (InvalidResult ex) {
	    	Log.getInstance().error(ex.getMessage());
	    	String Key = _INVALID_XML_FORMAT;
	        String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
	        throw Exception_helper.convertToCenBusinessRuleException(
	            ex,
	            _ERROR_BUSSINES_CODE,
	            _INVALID_XML_FORMAT,
	            MESSAGE);
	
	  }catch(GcgcCorruptedRegisterException e){
	    	logInstance.error(
	    		"[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
	    	String Key = _CORRUPTED_REGISTER;
	        String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
	        throw Exception_helper.convertToCenBusinessRuleException(
	            e,
	            _ERROR_BUSSINES_CODE,
	            _CORRUPTED_REGISTER,
	            MESSAGE);	     
	  }
  }
  
  /**
   * Writes three things on the request's connection, in this order: the new mix row, the end-date
   * update of the selected earlier mix, and one fuel row per request node, each linked to the new
   * mix. It fills rPropuestaMix in place with keys and optimistic-lock values for the caller to
   * return, and it does not commit.
   */
  protected static void insertPropMix(ICenCmbMixCombPropInsertRequest.PropuestaMix rqPropuestaMix,
		  ICenCmbMixCombPropInsertResult.PropuestaMix rPropuestaMix, ExecuteObject object) throws InvalidRequest,
		  BusinessRuleException, InvalidResult, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
	  
	  ICenCmbMixCombPropInsertRequest.PropuestaMix.PropuestaComb rqPropuComb = null;
	  ICenCmbMixCombPropInsertRequest.PropuestaMix.PropuestaComb.Nodo rqNodo = null;
	  ICenCmbMixCombPropInsertResult.PropuestaMix.PropuestaComb rPropuestaComb = null;
	  ICenCmbMixCombPropInsertResult.PropuestaMix.PropuestaComb.Nodo rNodo = null;
	  
	  CencmbPropuestaComb pCenCmbPropuestaComb = null;
	  CencmbPropuestaMix pCenCmbPropuestaMix = null;
	  CencmbPropuestaMix pCenCmbPropMixModificada = null;
	  
	  pCenCmbPropuestaMix = new CencmbPropuestaMix();
	  pCenCmbPropMixModificada = new CencmbPropuestaMix();
	  rPropuestaComb = new ICenCmbMixCombPropInsertResult.PropuestaMix.PropuestaComb();
	  
	  // FecIni is read without a null check, while FecFin is set only when present; otherwise it
	  // is left unset on the new row.
	  pCenCmbPropuestaMix.setIdSecuencialElementos(rqPropuestaMix.getIdSecElemen());
	  pCenCmbPropuestaMix.setFecIni(new java.sql.Date(rqPropuestaMix.getFecIni().getTime()));
	  if(rqPropuestaMix.getFecFin() != null){
		  pCenCmbPropuestaMix.setFecFin(new java.sql.Date(rqPropuestaMix.getFecFin().getTime()));
	  }
	  // The update-time audit fields take the current time, and the user fields take the
	  // requesting user's id as text.
	  pCenCmbPropuestaMix.setFecActualizacionExtended(new java.sql.Date((new java.util.Date()).getTime()));
	  pCenCmbPropuestaMix.setCodUsuario(String.valueOf(object.getRequest().getUser().getId()));
	  pCenCmbPropuestaMix.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
	  pCenCmbPropuestaMix.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
	  pCenCmbPropuestaMix.setUpdateProgram(CenCmbMixCombPropInsert.class.getName());
	  pCenCmbPropuestaMix.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));

	  // newId runs before insert on the same connection; the id read back afterwards through
	  // getIdPropuesta is the key used for the child rows and the result.
	  pCenCmbPropuestaMix.newId(object.getConnection());
	  pCenCmbPropuestaMix.insert(object.getConnection());
	 
	  // Loads the proposal the new one replaces, using the id the client selected.
	  pCenCmbPropMixModificada = CencmbPropuestaMix.read(object.getConnection(), rqPropuestaMix.getIdPropuestaSel());
	  // Its end date becomes one day before the new start: a start of T ms gives an end of T −
	  // 86,400,000 ms, so the two periods do not overlap.
	  pCenCmbPropMixModificada.setFecFin(new java.sql.Date(rqPropuestaMix.getFecIni().getTime() - _ADAY_MSG));
	  pCenCmbPropMixModificada.setFecActualizacion(new java.sql.Date((new java.util.Date()).getTime()));
	  pCenCmbPropMixModificada.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
	  pCenCmbPropMixModificada.setUpdateProgram(CenCmbMixCombPropInsert.class.getName());
	  pCenCmbPropMixModificada.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));

	  pCenCmbPropMixModificada.update(object.getConnection());
	  
	  // The node count comes from the request's single PropuestaComb; zero nodes means no fuel
	  // rows are inserted, but the mix insert and the update above still happen.
	  rqPropuComb = rqPropuestaMix.getPropuestaComb();
	  int SIZE = rqPropuComb.getNodoCount();
	  for(int i = 0; i < SIZE; i++){
		  pCenCmbPropuestaComb = new CencmbPropuestaComb();
		  rNodo = new ICenCmbMixCombPropInsertResult.PropuestaMix.PropuestaComb.Nodo();
		  rqNodo = new ICenCmbMixCombPropInsertRequest.PropuestaMix.PropuestaComb.Nodo();
		  rqNodo = rqPropuComb.getNodo(i);
		  
		  // Each fuel row points to the newly inserted mix, not the selected one; fuel, percentage
		  // and note are copied from the node as given.
		  pCenCmbPropuestaComb.setIdPropuesta(pCenCmbPropuestaMix.getIdPropuesta());
		  pCenCmbPropuestaComb.setNCombustible(rqNodo.getNCombustible());
		  pCenCmbPropuestaComb.setPorcMix(rqNodo.getPorcMix());
		  pCenCmbPropuestaComb.setNota(rqNodo.getNota());
		  pCenCmbPropuestaComb.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
		  pCenCmbPropuestaComb.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
		  pCenCmbPropuestaComb.setUpdateProgram(CenCmbMixCombPropInsert.class.getName());
		  pCenCmbPropuestaComb.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
		  
		  // Same newId-then-insert order as the mix row.
		  pCenCmbPropuestaComb.newId(object.getConnection());
		  pCenCmbPropuestaComb.insert(object.getConnection());
		  
		  // Result nodes are added in request order, each with the new fuel row's key and lock
		  // value, so the client can match them by position.
		  rNodo.setIdPropuComb(pCenCmbPropuestaComb.getIdPropuestaComb());
		  rNodo.setOptimistProp(pCenCmbPropuestaComb.getOptimistLock());
		  rPropuestaComb.addNodo(rNodo);
	  }
	  
	  // The result reports both the new proposal and the one that was closed, each with its
	  // optimistic-lock value.
	  rPropuestaMix.setIdPropuesta(pCenCmbPropuestaMix.getIdPropuesta());
	  rPropuestaMix.setOptimistLock(pCenCmbPropuestaMix.getOptimistLock());
	  rPropuestaMix.setIdPropSel(pCenCmbPropMixModificada.getIdPropuesta());
	  rPropuestaMix.setOptimistSel(pCenCmbPropMixModificada.getOptimistLock());
	  rPropuestaMix.setPropuestaComb(rPropuestaComb);	  
  }
}//end CenCmbMixCombPropInsert
