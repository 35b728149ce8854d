/*
 * Saves one economic parametrization record from a request: a nonzero id means read that row,
 * overwrite it and update it, while an id of zero builds a new record with a freshly generated id
 * and inserts it. Both paths copy the request fields onto a CenmanParametrizacionEcoSga, write
 * explicit nulls for optional fields the request omits, stamp audit user, program and date, and
 * persist through the ExecuteObject's connection. The saved record's id and optimistic lock are
 * packed into a result that is stored as the business object before the commit, and getResult
 * hands it back afterwards. Request, result, SQL and corrupted-register failures go to
 * Exception_helper.convertToCenBusinessRuleException with code -100 and a bundle message.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionEcoSga;
import com.cydenex.ocen.man.common.servlets.CenmanCfgParamEcoResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenmanCfgParamEcoRequest;
import com.cydenex.ocen.man.common.servlets.ICenmanCfgParamEcoResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

public class CenManCfgManagementParamEcoService
extends CenManStandardService
{
  //***************************************************************************
  // Constants
  //***************************************************************************
  private static final int _INPUT = 0;
  /**
   * Bundle key shared by every request or result format failure; the same key is also passed as
   * the exception key.
   */
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  /**
   * Error code given to every conversion in this class, whatever the underlying failure.
   */
  private static final int _ERROR_BUSSINES_CODE  = -100;
  
  /**
   * Table name formatted into the SQL failure message together with the action word.
   */
  private static final String _TABLE_NAME_PARAM_ECO = "CENMAMPARAMETRIZACIONECOSGA";
  /**
   * Bundle key whose message template receives the action word and the table name when a
   * SQLException is converted.
   */
  private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
  private static final String _UPDATE = "Update";
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
  
  //***************************************************************************
  // Methods
  //*************************************************************************** 

  public String toString() 
  { 
    return ObjectAnalyzer.toString(this,false, true); 
  }  
  
  /**
   * Hook called by the base service; it only delegates, so all the work and error conversion
   * happen in executeBusinessImpl.
   */
  protected void executeBusiness( ExecuteObject object )
  throws CenBusinessRuleException
  {
    executeBusinessImpl(object);
  }

  private void executeBusinessImpl( ExecuteObject object )
  throws CenBusinessRuleException
  {
    ICenmanCfgParamEcoRequest 	REQUEST 	= (ICenmanCfgParamEcoRequest) 
    														(ICenmanCfgParamEcoRequest) object.getRequest();
    
		CenmanParametrizacionEcoSga pCenmanEco = null;

    try
    {
    	ICenmanCfgParamEcoResult result = new CenmanCfgParamEcoResultDOMImpl();     	

			// The id alone chooses the path: an id of 42 reads row 42 and updates it, while 0
			// creates a new row with an id taken from the database.
			if ( REQUEST.getIdParametro().longValue() != 0 )
			{//updating the economic parametrization
				pCenmanEco = updateParamEco( REQUEST, object );
			} else
			{//inserting a new economic parametrization
				pCenmanEco = insertParamEco( REQUEST, object ); 
			}
			// The saved record is turned into the reply, so the client gets back the id, which is
			// new on insert, and the lock value after the write.
			result = buildResult( pCenmanEco );			 
  		// Checks the reply before it is stored; a MissingMandatoryFieldException from here is
  		// handled by the matching branch below.
  		result.validateMandatoryFields(); 
  		
  		// Stored before the commit so getResult can return it; if any earlier step throws, neither
  		// the store nor the commit happens.
  		object.setBusinessObject(result);
  		
      // Commit is the last step, reached only after the write, the reply build and the field check
      // all succeed.
      object.commit();
    }
  	catch ( CenBusinessRuleException e )
    {
  		// The exception will be analyzed in the upper layer
    	throw e;
    }
    catch ( InvalidRequest e )
    {
      final String KEY = _INVALID_XML_FORMAT;
      // The request-format message is built with the argument 0 filled into its template, unlike
      // the result and value-format branches, which use the bundle text unchanged.
      final String MESSAGE = String_helper.format( object.getBundleValue( KEY ), new Integer( _INPUT ));
      Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
    }
    catch ( InvalidResult e )
    {
      final String KEY = _INVALID_XML_FORMAT;
      final String MESSAGE = object.getBundleValue( KEY );
      Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
    }
    catch ( InvalidValueFormatException e )
    {
      final String KEY = _INVALID_XML_FORMAT;
      final String MESSAGE = object.getBundleValue( KEY );
      Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
    }
    catch ( MissingMandatoryFieldException e )
    {
      final String KEY = _INVALID_XML_FORMAT;
      final String MESSAGE = object.getBundleValue( KEY );
      Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
    }
  } 
  
  /**
   * Loads the existing row by the request id and overwrites every editable field from the request;
   * create fields and the parameter code are left as read.
   */
  private CenmanParametrizacionEcoSga updateParamEco(ICenmanCfgParamEcoRequest request, ExecuteObject object)
  																															throws CenBusinessRuleException 
  {
  	CenmanParametrizacionEcoSga pCenmanEco = null;
  	// The service's own class name is recorded as the program that last changed the row.
  	String strClassName = this.getClass().getName(); 
  	// Current time as a java.sql.Date, taken once so every audit field written here carries the
  	// same value.
  	Date _dat_today = new Date((new java.util.Date()).getTime());
  	
  	try
    {
  		// Concatenating with an empty string turns the user id into the String the audit setter
  		// takes, whatever its type.
  		String strUserId = "" + object.getRequest().getUser().getId();
    	Connection conn = object.getConnection();
    	pCenmanEco = CenmanParametrizacionEcoSga.read(conn, request.getIdParametro());
    	
    	// Replaces the lock value just read with the one the client sent, so the update runs
    	// against the version the client last saw, not the one in the database.
    	pCenmanEco.setOptimistLock				(request.getOptimistLock());
    	
    	pCenmanEco.setMoneda							(request.getMoneda());
    	pCenmanEco.setMonedaBase					(request.getMonedaBase());
    	pCenmanEco.setTipoCambio					(request.getTipoCambio());
    	
    	pCenmanEco.setUnidadUtilizadora		(request.getUnidad());
    	pCenmanEco.setOperacionEconomica	(request.getOperacion());
    	// Optional fields are cleared with the setNull methods when absent, so an omitted value
    	// empties the stored column instead of keeping the old one.
    	if (request.getProyecto() != null)
    		pCenmanEco.setProyecto						(request.getProyecto());
    	else
    		pCenmanEco.setNullProyecto();
    	pCenmanEco.setCentroImputacion		(request.getCentro());
    	pCenmanEco.setNaturaleza					(request.getNaturaleza());
    	
    	// The same rule holds for each of the six type and value pairs, checked separately, so a
    	// value can be cleared while its type is kept.
    	if (request.getTipoDato1() != null)
    		pCenmanEco.setTipoDato1(request.getTipoDato1());
    	else
    		pCenmanEco.setNullTipoDato1();
    	if (request.getDato1() != null)
    		pCenmanEco.setDato1(request.getDato1());
    	else
    		pCenmanEco.setNullDato1();
    	
    	if (request.getTipoDato2() != null)
    		pCenmanEco.setTipoDato2(request.getTipoDato2());
    	else
    		pCenmanEco.setNullTipoDato2();
    	if (request.getDato2() != null)
    		pCenmanEco.setDato2(request.getDato2());
    	else
    		pCenmanEco.setNullDato2();
    	    	
    	if (request.getTipoDato3() != null)
    		pCenmanEco.setTipoDato3(request.getTipoDato3());
    	else
    		pCenmanEco.setNullTipoDato3();    	
    	if (request.getDato3() != null)
    		pCenmanEco.setDato3(request.getDato3());
    	else
    		pCenmanEco.setNullDato3();
    	    	
    	if (request.getTipoDato4() != null)
    		pCenmanEco.setTipoDato4(request.getTipoDato4());
    	else
    		pCenmanEco.setNullTipoDato4();
    	if (request.getDato4() != null)
    		pCenmanEco.setDato4(request.getDato4());
    	else
    		pCenmanEco.setNullDato4();
    	
    	if (request.getTipoDato5() != null)
    		pCenmanEco.setTipoDato5(request.getTipoDato5());
    	else
    		pCenmanEco.setNullTipoDato5();
    	if (request.getDato5() != null)
    		pCenmanEco.setDato5(request.getDato5());
    	else
    		pCenmanEco.setNullDato5();
    	
    	if (request.getTipoDato6() != null)
    		pCenmanEco.setTipoDato6(request.getTipoDato6());
    	else
    		pCenmanEco.setNullTipoDato6();
    	if (request.getDato6() != null)
    		pCenmanEco.setDato6(request.getDato6());
    	else
    		pCenmanEco.setNullDato6();
    	    	
    	// Only the update audit fields are stamped; the create date and create user keep what was
    	// read.
    	pCenmanEco.setUpdateDateExtended(_dat_today);
    	pCenmanEco.setUpdateUser(strUserId);
    	pCenmanEco.setUpdateProgram(strClassName);
    	
    	pCenmanEco.update(conn);
    }
    catch ( InvalidRequest e )
    {
      final String KEY = _INVALID_XML_FORMAT;
      final String MESSAGE = String_helper.format( object.getBundleValue( KEY ), new Integer( _INPUT ));
      Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
    }    
    catch ( SQLException e )
    {
      final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      // Message template filled with the Update action word and the table name.
      final String MESSAGE = String_helper.format( object.getBundleValue( KEY ), _UPDATE, _TABLE_NAME_PARAM_ECO );
      Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
    }    
    catch ( GcgcCorruptedRegisterException e )
    {
      // A corrupted register is handled only on this path; it is caught around both the read and
      // the update calls.
      final String KEY = _CORRUPTED_REGISTER;
      final String MESSAGE = object.getBundleValue( KEY );
      Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
    }  	
  	
  	return pCenmanEco;
  }
  
  /**
   * Builds a brand-new record; the request id is not used and the optimistic lock is left to the
   * record's defaults.
   */
  private CenmanParametrizacionEcoSga insertParamEco(ICenmanCfgParamEcoRequest request, ExecuteObject object)
  																													throws CenBusinessRuleException
  {
  	CenmanParametrizacionEcoSga pCenmanEco = null;
  	String strClassName = this.getClass().getName();
  	Date _dat_today = new Date((new java.util.Date()).getTime());
  	
  	try 
  	{
 
  		String strUserId = "" + object.getRequest().getUser().getId();
      Connection conn = object.getConnection();
      
    	pCenmanEco = new CenmanParametrizacionEcoSga();
    	// The new id comes from the database through the connection before any field is set, so
    	// insert writes a record that already has its key.
    	pCenmanEco.newId(conn);
    	pCenmanEco.setCreateDateExtended(_dat_today);
    	pCenmanEco.setCreateUser(strUserId);
    	// The parameter code comes from CenManShared, not from the request, so the client cannot
    	// choose it.
    	pCenmanEco.setCodParametro(CenManShared.getParameterValueMaterialRequest());
    	
    	pCenmanEco.setMoneda								(request.getMoneda());
    	pCenmanEco.setMonedaBase						(request.getMonedaBase());
    	pCenmanEco.setTipoCambio						(request.getTipoCambio());
    	
    	pCenmanEco.setUnidadUtilizadora			(request.getUnidad());
    	pCenmanEco.setOperacionEconomica		(request.getOperacion());
    	// The optional field rules match updateParamEco: each absent optional value gets its
    	// setNull call.
    	if (request.getProyecto() != null)
    		pCenmanEco.setProyecto(request.getProyecto());
    	else
    		pCenmanEco.setNullProyecto();
    	pCenmanEco.setCentroImputacion			(request.getCentro());
    	pCenmanEco.setNaturaleza						(request.getNaturaleza());
    	
    	if (request.getTipoDato1() != null)
    		pCenmanEco.setTipoDato1(request.getTipoDato1());
    	else
    		pCenmanEco.setNullTipoDato1();
    	if (request.getDato1() != null)
    		pCenmanEco.setDato1(request.getDato1());
    	else
    		pCenmanEco.setNullDato1();
    	
    	if (request.getTipoDato2() != null)
    		pCenmanEco.setTipoDato2(request.getTipoDato2());
    	else
    		pCenmanEco.setNullTipoDato2();
    	if (request.getDato2() != null)
    		pCenmanEco.setDato2(request.getDato2());
    	else
    		pCenmanEco.setNullDato2();
    	    	
    	if (request.getTipoDato3() != null)
    		pCenmanEco.setTipoDato3(request.getTipoDato3());
    	else
    		pCenmanEco.setNullTipoDato3();    	
    	if (request.getDato3() != null)
    		pCenmanEco.setDato3(request.getDato3());
    	else
    		pCenmanEco.setNullDato3();
    	    	
    	if (request.getTipoDato4() != null)
    		pCenmanEco.setTipoDato4(request.getTipoDato4());
    	else
    		pCenmanEco.setNullTipoDato4();
    	if (request.getDato4() != null)
    		pCenmanEco.setDato4(request.getDato4());
    	else
    		pCenmanEco.setNullDato4();
    	
    	if (request.getTipoDato5() != null)
    		pCenmanEco.setTipoDato5(request.getTipoDato5());
    	else
    		pCenmanEco.setNullTipoDato5();
    	if (request.getDato5() != null)
    		pCenmanEco.setDato5(request.getDato5());
    	else
    		pCenmanEco.setNullDato5();
    	
    	if (request.getTipoDato6() != null)
    		pCenmanEco.setTipoDato6(request.getTipoDato6());
    	else
    		pCenmanEco.setNullTipoDato6();
    	if (request.getDato6() != null)
    		pCenmanEco.setDato6(request.getDato6());
    	else
    		pCenmanEco.setNullDato6();
    	
    	// On insert the update audit fields are also filled, with the same date and user as the
    	// create fields.
    	pCenmanEco.setUpdateDateExtended(_dat_today);
    	pCenmanEco.setUpdateUser(strUserId);
    	pCenmanEco.setUpdateProgram(strClassName);    	
    	pCenmanEco.insert(conn);      
  	}    
  	catch ( InvalidRequest e )
  	{
  		final String KEY = _INVALID_XML_FORMAT;
  		final String MESSAGE = String_helper.format( object.getBundleValue( KEY ), new Integer( _INPUT ));
  		Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
  	}    
  	catch ( SQLException e )
  	{
  		final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
  		// The SQL failure message for an insert is built with the same action word and table name
  		// as the update path.
  		final String MESSAGE = String_helper.format( object.getBundleValue( KEY ), _UPDATE, _TABLE_NAME_PARAM_ECO );
  		Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
  	}    
  	
  	return pCenmanEco;
  }
  
  /**
   * Only the id and the lock value go back, which is what the client needs to send a later update
   * through the nonzero-id path.
   */
  private static ICenmanCfgParamEcoResult buildResult(CenmanParametrizacionEcoSga pCenmanEco) 
	throws CenBusinessRuleException, InvalidResult
	{
  	ICenmanCfgParamEcoResult result = new CenmanCfgParamEcoResultDOMImpl();
  	result.setIdParametro(pCenmanEco.getIdParametro());
  	result.setOptimistLock(pCenmanEco.getOptimistLock());
    return result;
	}
  
  /**
   * Returns the object stored by executeBusinessImpl, cast to the result interface the rest of
   * this class builds.
   */
  protected Result getResult( ExecuteObject object )
  throws CenBusinessRuleException
  {
    ICenmanCfgParamEcoResult result = 
      (ICenmanCfgParamEcoResult) object.getBusinessObject();
    return result;
  }
}
