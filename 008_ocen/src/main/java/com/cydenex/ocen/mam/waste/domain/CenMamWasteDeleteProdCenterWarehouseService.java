package com.cydenex.ocen.mam.waste.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasWarehouse;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteDeleteProdCenterWarehouseRequestDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteDeleteProdCenterWarehouseResultDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdCenterWarehouseRequest;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdCenterWarehouseResult;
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

/**
 * This class holts the functions for CenMamWasteDeleteProdCenterWarehouseService services
 * @see com.cydenex.ocen.domain.CenMamStandardService
 */
public class CenMamWasteDeleteProdCenterWarehouseService extends CenMamStandardService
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
  private static final String _TABLE_NAME_SENDING = "CenmamWasWarehouse";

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
	  executeBusinessImpl(loExecuteObject);
  }

  /**
   * Implements the request Ruler
   * @param loExecuteObject object with parameters to use on business
   * @exception CenBusinessRuleException if operation fails
   */
  private static void executeBusinessImpl(ExecuteObject loExecuteObject) throws CenBusinessRuleException
  {
	// Deletes the warehouses listed in the request by their ids on one connection, then commits
	// once. Ids with no matching row are skipped silently.
	ICenMamWasteDeleteProdCenterWarehouseRequest request = null;
	CenMamWasteDeleteProdCenterWarehouseResultDOMImpl result = null;
	ICenMamWasteDeleteProdCenterWarehouseRequest.CenMamCenter deleteWarehouse = null;
	
	try
	{
	  // The request must be the DOM implementation. Any other type throws ClassCastException,
	  // which no catch block below handles.
	  request = (CenMamWasteDeleteProdCenterWarehouseRequestDOMImpl) loExecuteObject.getRequest();
	  // Mandatory fields are checked before anything is read or deleted, so a missing field leaves
	  // every table untouched.
	  request.validateMandatoryFields();
	  deleteWarehouse=request.getCenMamCenter();
	  
	  ICenMamWasteDeleteProdCenterWarehouseRequest.CenMamCenter.CenterWarehouse addDelete=null;
	  long idWarehouse=0;
	  
	  result = new CenMamWasteDeleteProdCenterWarehouseResultDOMImpl();
	  // The flag stays at 0 unless the loop and the commit are both reached. An empty warehouse
	  // list still yields 1.
	  result.setCenterDelete(new Long(0));
	  
	  for(int i=0;i<deleteWarehouse.getCenterWarehouseCount();i++){
		addDelete=deleteWarehouse.getCenterWarehouse(i);
		idWarehouse=addDelete.getIdWarehouse();
		// Each warehouse is read before it is deleted. A null read means that id has no row, and
		// it is skipped.
		CenmamWasWarehouse cenmamWasWarehouse = 
	    CenmamWasWarehouse.read(loExecuteObject.getConnection(),idWarehouse);
	    if(cenmamWasWarehouse!=null)
	    {
		  cenmamWasWarehouse.delete(loExecuteObject.getConnection());
	    }
	  }
	  result.setCenterDelete(new Long(1));
	  // This is the only commit. Any exception in the loop skips both it and the stored result.
	  loExecuteObject.commit();
	  loExecuteObject.setBusinessObject(result);

	}
	catch (SQLException sqlE)
	{
	      String KEY = _CANT_MAKE_ACTION_IN_TABLE;
	      // The message always names the warehouse table, even when the commit is what failed.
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
      // Only this branch formats the bundle text with _INPUT. The other XML-format branches use it
      // unformatted.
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
	// This assumes executeBusiness stored a result that implements this interface. A failed
	// execution stores none.
	ICenMamWasteDeleteProdCenterWarehouseResult result = (ICenMamWasteDeleteProdCenterWarehouseResult)(loExecuteObject.getBusinessObject());
	return result;
 }
}
