/*
 * Sets or clears the formula code on supply units and supply-unit groupings for each configuration
 * entry in the request. executeBusinessImpl checks the request's mandatory fields, runs
 * configurationCDG, then commits the connection and stores an empty Result. Any failure skips both
 * the commit and the result. Known checked exceptions become CenBusinessRuleException with code
 * -100 and a bundle message.
 */
package com.cydenex.ocen.combustibles.domain.us;

import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminAgrup;
import com.cydenex.ocen.combustibles.servlets.us.ConfigurationCDGRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.us.IConfigurationCDGRequest;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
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
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.SQLException;

/**
 * Each entry names either a supply unit or a grouping, and configurationCDG updates whichever one
 * the entry names.
 */
public class CencmbConfigurationCDG extends CenCmbStandardService
{

	/**Error codes and bundle keys**/
   private static final String _INVALID_XML_FORMAT 								= "InvalidXMLFormat";
   private static final int _INPUT = 0;   
   private static final int _ERROR_BUSSINES_CODE 						= -100;
   private static final String _CANT_MAKE_ACTION_IN_TABLE 				= "CantMakeTheActionInTable";
   private static final String _ACTION                          		= "Update";
   private static final String _NOT_FOUND						  		= "RegisterNotFoundOnTable";
   private static final String _CORRUPTED_REGISTER						= "CorruptedRegister";

  /**
   * Overwritten toString method which allows to see the value of all class
   * properties
   * @return String
   */    
	@Override
	public String toString()
	{
	    return (ObjectAnalyzer.toString(this, false, true));
	}  
  
	/**
	 * Returns the result of the service
	 * @param _obj Object in which the result was saved
	 * @throws com.cydenex.ocen.util.CenBusinessRuleException 
	 */
	protected Result getResult(ExecuteObject _obj) throws CenBusinessRuleException
	{
		Result result = (Result)_obj.getBusinessObject();
		return result;
	}
  
	protected void executeBusiness(ExecuteObject _obj) throws CenBusinessRuleException
	{
		// Delegates to the static implementation, which also holds the exception mapping.
		executeBusinessImpl(_obj);
	}

	private static void executeBusinessImpl(ExecuteObject _obj) throws CenBusinessRuleException
	{
	  try
	  {
		  ResultDOMImpl result = new ResultDOMImpl();
		  
		  ConfigurationCDGRequestDOMImpl rq = (ConfigurationCDGRequestDOMImpl) _obj.getRequest();
		  
		  //Validate xml request
		  rq.validateMandatoryFields();

		  configurationCDG(_obj);
		
		  // The commit runs only after every entry was applied, so one failing entry leaves all
		  // earlier updates uncommitted.
		  _obj.getConnection().commit();
		  _obj.setBusinessObject(result);
		}
		catch (InvalidResult vr)
		{
		  Log.getInstance().error(vr.getMessage());          
		  final String KEY = _INVALID_XML_FORMAT;                
		  final String MESSAGE = String_helper.format(_obj.getBundleValue(KEY) , new Integer(_INPUT));
		  throw Exception_helper.convertToCenBusinessRuleException  
		  (vr, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (InvalidRequest vr)
		{
		  Log.getInstance().error(vr.getMessage());          
		  final String KEY = _INVALID_XML_FORMAT;                
		  final String MESSAGE = String_helper.format(_obj.getBundleValue(KEY) , new Integer(_INPUT));
		  throw Exception_helper.convertToCenBusinessRuleException  
		  (vr, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
//		Exception of possible errors of validation of the structure of the input XML
		catch (MissingMandatoryFieldException e)
		{
		  Log.getInstance().error(e.toString());
		  // Validation failures use their own bundle keys, separate from the XML-structure key
		  // used for InvalidResult and InvalidRequest.
		  final String KEY      = "_MISSING_MANDATORY_FIELD_IN_REQUEST_XML";            
		  final String MESSAGE  = _obj.getBundleValue(KEY);
		  
		  throw Exception_helper.convertToCenBusinessRuleException  
		  (e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (InvalidValueFormatException e)
		{
		  final String KEY      = "INVALID_REQUEST_XML_FORMAT";            
		  final String MESSAGE  = _obj.getBundleValue(KEY);
		  throw Exception_helper.convertToCenBusinessRuleException  
		  (e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		// Exception of possible SQL errors
		catch (SQLException e)
		{
		  Log.getInstance().error(e.getMessage());          
		  final String KEY      = _CANT_MAKE_ACTION_IN_TABLE;            
		  // SQL failures are reported with the generic table-action message, filled in with the
		  // bundle's text for "Update".
		  final String MESSAGE  = String_helper.format(_obj.getBundleValue(KEY) , _obj.getBundleValue(_ACTION));
		  throw Exception_helper.convertToCenBusinessRuleException  
		  (e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (GcgcCorruptedRegisterException e)
		{
		  Log.getInstance().error(e.getMessage());          
		  final String KEY      = _CORRUPTED_REGISTER;
		  final String MESSAGE  = _obj.getBundleValue(KEY);
		  throw Exception_helper.convertToCenBusinessRuleException  
		  (e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}

	public static void configurationCDG(ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
		CencmbUnidadSumin obj_unidadSumin = null;
		CencmbUnidadSuminAgrup obj_unidadSuminAgrup = null;
		long codFormula = 0;
		
		ConfigurationCDGRequestDOMImpl rq = (ConfigurationCDGRequestDOMImpl) object.getRequest();
		
		IConfigurationCDGRequest.ListConfiguration listconfiguration = rq.getListConfiguration();
		
		IConfigurationCDGRequest.ListConfiguration.Configurations configuration = null;
		
		// The loop visits entries in request order, and each entry's update is written before the
		// next entry is read.
		long numConfiguration = listconfiguration.getConfigurationsCount();
		
		for(int i = 0; i<numConfiguration; i++){
			configuration = listconfiguration.getConfigurations(i);
			// codFormula is refreshed only when the entry has a formula; entries without one take
			// the setNullCodFormula branches below, so a value left from an earlier entry is never
			// written.
			if(null!=configuration.getCodFormula()){
				codFormula = configuration.getCodFormula();
			}
			
			// An entry with no supply unit number is applied to the grouping it names.
			if(configuration.getNUnidadSumin() == null){
				long nUnidadSuminAgrup = configuration.getNUnidadSuminAgrup();
				
				obj_unidadSuminAgrup = 
					CencmbUnidadSuminAgrup.read(
							object.getConnection(),
							nUnidadSuminAgrup );
				
				// A missing row throws CenBusinessRuleException, which is not among the caught
				// types, so it leaves executeBusinessImpl unchanged and no commit happens.
				if(obj_unidadSuminAgrup==null){
					throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _NOT_FOUND, "");
				}
				
				// A null formula in the entry clears the stored formula rather than leaving it as
				// it was.
				if(null==configuration.getCodFormula()){
					obj_unidadSuminAgrup.setNullCodFormula();
				}else{
					obj_unidadSuminAgrup.setCodFormula(codFormula);
				}
				obj_unidadSuminAgrup.update(object.getConnection());
			}
			// An entry with no grouping number is applied to the supply unit; an entry that names
			// both numbers matches neither branch and changes nothing.
			if(configuration.getNUnidadSuminAgrup() == null){
				long nUnidadSumin = configuration.getNUnidadSumin();
				
				obj_unidadSumin = 
					CencmbUnidadSumin.read(
							object.getConnection(),
							nUnidadSumin );
				
				if(obj_unidadSumin==null){
					throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _NOT_FOUND, "");
				}
				
				// Same rule as for groupings: a null formula clears the unit's stored code,
				// otherwise the entry's code is written before the update.
				if(null==configuration.getCodFormula()){
					obj_unidadSumin.setNullCodFormula();
				}else{
					obj_unidadSumin.setCodFormula(codFormula);
				}
				obj_unidadSumin.update(object.getConnection());
			}
		}
	}
}
