/*
 * Deletes the waste-source records listed in a request, then commits and stores a result flag.
 * executeBusiness passes control to the static executeBusinessImpl, which casts the request,
 * checks mandatory fields, reads each source id from the center element and deletes the matching
 * row when a read finds one. The result's center-delete flag starts at 0 and becomes 1 only after
 * the loop ends; commit and setBusinessObject follow in that order. getResult later casts that
 * stored object back to the result interface. Each checked failure becomes a
 * CenBusinessRuleException with code -100 and a bundle message keyed by the failure type.
 */
package com.cydenex.ocen.mam.waste.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasWasteSource;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteDeleteProdCenterSourceRequestDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteDeleteProdCenterSourceResultDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdCenterSourceRequest;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdCenterSourceResult;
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

import java.sql.SQLException;

public class CenMamWasteDeleteProdCenterSourceService extends CenMamStandardService
{
	
  /** Error-code in the XML-format */
  private static final String _ERROR_XML = "InvalidRequestXMLFormat";

  /** Input */
  private static final int _INPUT = 0;

  /** Self bussines error-code */
   private static final int _ERROR_BUSSINES_CODE = -100;

  /** Self corrupted register error-key */
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

  /** Self action in table error-key */
  private static final String _CANT_MAKE_ACTION_IN_TABLE = 
  "CantMakeTheActionInTable";
 
  /** Self table name for SQLException */
  private static final String _TABLE_NAME_SENDING = "CenmamWasWasteSource";

/** Self operation name for SQLException */
  private static final String _OPERATION = "";

  /**
   * Returns a string representation of the object.
   * @return String Representation of the object
   */

  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Implements the request Ruler
   * @param loExecuteObject object with parameters to use on business
   * @exception CenBusinessRuleException if operation fails
   */
  protected void executeBusiness(ExecuteObject loExecuteObject) throws CenBusinessRuleException
  {
	  // The static implementation holds no instance state; everything it needs or produces passes
	  // through the ExecuteObject.
	  executeBusinessImpl(loExecuteObject);
  }

  /**
   * Implements the request Ruler
   * @param loExecuteObject object with parameters to use on business
   * @exception CenBusinessRuleException if operation fails
   */
  private static void executeBusinessImpl(ExecuteObject loExecuteObject) throws CenBusinessRuleException
  {
	ICenMamWasteDeleteProdCenterSourceRequest request = null;
	CenMamWasteDeleteProdCenterSourceResultDOMImpl result = null;
	ICenMamWasteDeleteProdCenterSourceRequest.CenMamCenter deleteSource = null;
	
	try
	{
	  // A request of any other type throws ClassCastException, which none of the catch blocks
	  // below convert.
	  request = (CenMamWasteDeleteProdCenterSourceRequestDOMImpl) loExecuteObject.getRequest();
	  // Validation runs before any read or delete, so a missing field raises
	  // MissingMandatoryFieldException with nothing removed.
	  request.validateMandatoryFields();
	  deleteSource=request.getCenMamCenter();
	  
	  ICenMamWasteDeleteProdCenterSourceRequest.CenMamCenter.CenterSource addDelete=null;
	  long idSource=0;
	  
	  result = new CenMamWasteDeleteProdCenterSourceResultDOMImpl();
	  // The flag is 0 while work is pending; it is stored only after the loop, so a failed run
	  // never publishes a result.
	  result.setCenterDelete(new Long(0));
	  
	  // With zero center sources the loop is skipped, yet the flag still becomes 1 and commit
	  // runs. With a count of 3, indexes 0, 1 and 2 are visited.
	  for(int i=0;i<deleteSource.getCenterSourceCount();i++){
		addDelete=deleteSource.getCenterSource(i);
		idSource=addDelete.getIdWasteSource();
		CenmamWasWasteSource cenmamWasWasteSource = 
	    CenmamWasWasteSource.read(loExecuteObject.getConnection(),idSource);
	    // An id with no row is skipped, so repeated or already removed ids do not fail the
	    // request.
	    if(cenmamWasWasteSource!=null)
	    {
		  cenmamWasWasteSource.delete(loExecuteObject.getConnection());
	    }
	  }
	  result.setCenterDelete(new Long(1));
	  // Commit runs once, after every delete, so all deletions of one request are committed
	  // together.
	  loExecuteObject.commit();
	  loExecuteObject.setBusinessObject(result);

	}
	catch (SQLException sqlE)
	{
	      String KEY = _CANT_MAKE_ACTION_IN_TABLE;
	      // The message is formatted with the operation and the waste-source table name, so the
	      // report names the table that failed.
	      String MESSAGE = String_helper.format(loExecuteObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION, _TABLE_NAME_SENDING);
	      
	      throw Exception_helper.convertToCenBusinessRuleException( sqlE, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE );
	}
    catch (GcgcCorruptedRegisterException gcgcCRE)
    {
      String KEY = _CORRUPTED_REGISTER;
      String MESSAGE = loExecuteObject.getBundleValue(_CORRUPTED_REGISTER);
      
      throw Exception_helper.convertToCenBusinessRuleException( gcgcCRE, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE );  
    }       
    catch( InvalidRequest ir )  
    {
      String KEY = _ERROR_XML;
      // Only this XML error formats its bundle text with the input index; the other XML errors use
      // the bundle value as it stands.
      String MESSAGE = String_helper.format(loExecuteObject.getBundleValue(_ERROR_XML),new Integer(_INPUT));
      
      throw Exception_helper.convertToCenBusinessRuleException( ir, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE );
    }
    catch ( InvalidResult ivR )
    {
      String KEY = _ERROR_XML;
      String MESSAGE = loExecuteObject.getBundleValue(_ERROR_XML);
      throw Exception_helper.convertToCenBusinessRuleException( ivR, _ERROR_BUSSINES_CODE, 
      _ERROR_XML, MESSAGE );
    }
    catch ( InvalidValueFormatException ivE )
    {
      String KEY = _ERROR_XML;
      String MESSAGE = loExecuteObject.getBundleValue(_ERROR_XML);
      throw Exception_helper.convertToCenBusinessRuleException( ivE, _ERROR_BUSSINES_CODE, 
      _ERROR_XML, MESSAGE );
    }
    catch( MissingMandatoryFieldException mfe )  
    {
      // This key is written as a literal rather than a constant, so a change must update all three
      // places on this and the next lines.
      String KEY = "MissingMandatoryFieldInRequestXML";
      String MESSAGE = loExecuteObject.getBundleValue("MissingMandatoryFieldInRequestXML");
      throw Exception_helper.convertToCenBusinessRuleException( mfe, _ERROR_BUSSINES_CODE, "MissingMandatoryFieldInRequestXML", MESSAGE );
    }
   
  }
  
 /**
   * Returns the Result of the Execution
   * @param loExecuteObject Object used by business
   * @returns Result of the Execution This method assumes correctly modified business object
   * @exception CenBusinessRuleException if operation fails
   */
 protected Result getResult(ExecuteObject loExecuteObject) throws CenBusinessRuleException
 {
	// The cast relies on executeBusinessImpl having stored a result of this type; if none was
	// stored, the cast yields null.
	ICenMamWasteDeleteProdCenterSourceResult result = (ICenMamWasteDeleteProdCenterSourceResult)(loExecuteObject.getBusinessObject());
	return result;
 }

}
