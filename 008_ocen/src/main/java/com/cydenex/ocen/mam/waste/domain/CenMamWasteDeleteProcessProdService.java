package com.cydenex.ocen.mam.waste.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasDataWarehouse;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasFinalProduct;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasProcessAccr;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasProdProcess;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasRawMaterial;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteDeleteProcessProdRequestDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteDeleteProcessProdResultDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProcessProdRequest;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProcessProdResult;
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
import java.sql.SQLException;
import java.util.List;

/**
 * Deletes one production process together with its accreditation rows and each accreditation's raw
 * material and final product rows. It refuses the delete when data-warehouse rows still point at
 * the process. Every step uses the connection from the execute object, and commit is only called
 * once, after the whole tree is gone.
 */
public class CenMamWasteDeleteProcessProdService extends CenMamStandardService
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

  /** Trying delete a register with process product dependent */
  private static final String _WITH_PROCESS_PROD = "ErrorDeletingProcessProd";
 
  /** Self table name for SQLException */
  private static final String _TABLE_NAME_SENDING = "CenmamWasProdProcess";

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
	ICenMamWasteDeleteProcessProdRequest request = null;
	CenMamWasteDeleteProcessProdResultDOMImpl result = null;
	ICenMamWasteDeleteProcessProdRequest.CenMamProcess deleteProcess = null;
	
	try
	{
	  // The request must be the DOM implementation. Any other type fails the cast with a
	  // ClassCastException, which none of the catch blocks below handle.
	  request = (CenMamWasteDeleteProcessProdRequestDOMImpl) loExecuteObject.getRequest();
	  // Validation runs before any field is read, so a missing field surfaces as
	  // MissingMandatoryFieldException and no row is touched.
	  request.validateMandatoryFields();
	  deleteProcess=request.getCenMamProcess();
	  
	  long idProcess=0;
	  
	  result = new CenMamWasteDeleteProcessProdResultDOMImpl();
	  
	  // The flag starts at 0 and only becomes 1 once every delete has run. On any exception the
	  // result is never stored at all.
	  result.setProcessDelete(new Long(0));
	  
	  idProcess=deleteProcess.getProcessDelete().getIdProcess();

	  // This check must run before any delete. When it throws, nothing has been deleted yet. Its
	  // CenBusinessRuleException matches none of the catch blocks, so it reaches the caller with
	  // its own key.
	  verifyProcessDependent(idProcess,loExecuteObject);
		
	  // Dependents go first, deepest level first, so that no remaining row points at an already
	  // removed parent.
	  deleteProcessAccrDependent(idProcess,loExecuteObject);
		
	  // The process is re-read by id. If it is already gone, the delete is skipped and the request
	  // still reports 1.
	  CenmamWasProdProcess cenmamWasProdProcess = 
	  CenmamWasProdProcess.read(loExecuteObject.getConnection(),idProcess);
	  if(cenmamWasProdProcess!=null)
	  {
		cenmamWasProdProcess.delete(loExecuteObject.getConnection());
	  }
	  
	  result.setProcessDelete(new Long(1));
	  // Commit comes before the result is stored, so getResult only ever sees a result whose
	  // deletes were committed.
	  loExecuteObject.commit();
	  loExecuteObject.setBusinessObject(result);

	}
	catch (SQLException sqlE)
	{
	      String KEY = _CANT_MAKE_ACTION_IN_TABLE;
	      // The message always names the process table, even when the failing statement hit a
	      // dependent table or the commit itself.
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
      // Only this branch formats the bundle text with _INPUT. The InvalidResult and
      // InvalidValueFormatException branches use the bundle text unformatted.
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
   * Gets the process dependents in the warehouse table for the idProcess
   * @param loIdProcess the idProcess to search
   * @param loExecuteObject object with parameters to use on business
   * @exception CenBusinessRuleException if operation fails
   * @exception SQLException if operation fails in searching
   */
  protected static void verifyProcessDependent(long loIdProcess,ExecuteObject loExecuteObject)
  throws CenBusinessRuleException, SQLException
  {
	// Any warehouse row referencing the process blocks the whole delete. For example, id 42
	// searches with condition "ID_W_PROD_PROCESS=42".
	List vProcessWarehouse = null;
	Connection conn = loExecuteObject.getConnection();
	String strCondition = "ID_W_PROD_PROCESS="+loIdProcess;
	vProcessWarehouse = CenmamWasDataWarehouse.search(conn,strCondition,"");
	if (!vProcessWarehouse.isEmpty())
	{
	  String KEY = _WITH_PROCESS_PROD;
	  String MESSAGE = String_helper.format(loExecuteObject.getBundleValue(_WITH_PROCESS_PROD),new Integer(_INPUT));
	  
	  CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _WITH_PROCESS_PROD, MESSAGE);
	  throw e;  
	  
	}
  }

  /**
   * Gets the process accr dependents for the idProcess
   * @param loIdProcess the idProcess to search
   * @param loExecuteObject object with parameters to use on business
   * @exception CenBusinessRuleException if operation fails
   * @exception InvalidRequest if operation fails in searching
   * @exception GcgcCorruptedRegisterException if operation fails in searching
   * @exception SQLException if operation fails in searching
   */
  protected static void deleteProcessAccrDependent(long loIdProcess, ExecuteObject loExecuteObject)
  throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException
  {
	// For each accreditation of the process, its raw materials and final products are removed,
	// then the accreditation itself. An empty search result leaves nothing to do.
	List vProcessAccr = null;
	Connection conn = loExecuteObject.getConnection();
	long idProcessAccr=0;
	CenmamWasProcessAccr val = null;
	String strCondition = "ID_W_PROD_PROCESS="+loIdProcess;
	vProcessAccr = CenmamWasProcessAccr.search(conn,strCondition,"");
	
	for(int i=0;i<vProcessAccr.size();i++){
		val = (CenmamWasProcessAccr)vProcessAccr.get(i);
		idProcessAccr = val.getIdWProcessAccr();
		
		// Both child kinds must be removed before the accreditation row they reference.
		deleteRawMaterialDependent(idProcessAccr,loExecuteObject);
		deleteProductFinalDependent(idProcessAccr,loExecuteObject);

		// Each row is re-read by id rather than deleted from the search result. A null read means
		// the row is already gone, and it is skipped.
		CenmamWasProcessAccr cenmamWasProcessAccr = 
	    CenmamWasProcessAccr.read(loExecuteObject.getConnection(),idProcessAccr);
	    if(cenmamWasProcessAccr!=null)
	    {
		 cenmamWasProcessAccr.delete(loExecuteObject.getConnection());
	    }
	}
  }

  /**
   * Gets the raw material dependents for the idProcessAccr
   * @param loIdProcessAccr the idProcessAccr to delete
   * @param loExecuteObject object with parameters to use on business
   * @exception CenBusinessRuleException if operation fails
   * @exception  InvalidRequest if operation fails in searching
   * @exception  GcgcCorruptedRegisterException if operation fails in searching
   * @exception SQLException if operation fails in searching
   */
  protected static void deleteRawMaterialDependent(long loIdProcessAccr, ExecuteObject loExecuteObject)
  throws CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException, SQLException
  {
	// Removes every raw material row whose ID_W_PROCESS_ACCR equals the given accreditation id.
	// Rows that can no longer be read are skipped.
	List vProcessRaw = null;
	Connection conn = loExecuteObject.getConnection();
	long idProcessRaw=0;
	CenmamWasRawMaterial val = null;
	String strCondition = "ID_W_PROCESS_ACCR="+loIdProcessAccr;
	vProcessRaw = CenmamWasRawMaterial.search(conn,strCondition,"");

	for(int i=0;i<vProcessRaw.size();i++){
		val = (CenmamWasRawMaterial)vProcessRaw.get(i);
		idProcessRaw = val.getIdWRawMaterial();
		CenmamWasRawMaterial cenmamWasRawMaterial =
		CenmamWasRawMaterial.read(loExecuteObject.getConnection(),idProcessRaw);
	    if(cenmamWasRawMaterial!=null)
	    {
		 cenmamWasRawMaterial.delete(loExecuteObject.getConnection());
	    }
	}
 }

  /**
   * Gets the product final dependents for the idProcessAccr
   * @param loIdProcessAccr the idProcessAccr to delete
   * @param loExecuteObject object with parameters to use on business
   * @exception CenBusinessRuleException if operation fails
   * @exception InvalidRequest if operation fails in searching
   * @exception GcgcCorruptedRegisterException if operation fails in searching
   * @exception SQLException if operation fails in searching
   */
  protected static void deleteProductFinalDependent(long loIdProcessAccr, ExecuteObject loExecuteObject)
  throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException
  {
	// Removes every final product row whose ID_W_PROCESS_ACCR equals the given accreditation id.
	// Rows that can no longer be read are skipped.
	List vProcessFinal = null;
	Connection conn = loExecuteObject.getConnection();
	long idProcessFinal=0;
	CenmamWasFinalProduct val = null;
	String strCondition = "ID_W_PROCESS_ACCR="+loIdProcessAccr;
	vProcessFinal = CenmamWasFinalProduct.search(conn,strCondition,"");

	for(int i=0;i<vProcessFinal.size();i++){
		val = (CenmamWasFinalProduct)vProcessFinal.get(i);
		idProcessFinal = val.getIdWFinalProduct();
		CenmamWasFinalProduct cenmamWasFinalProduct =
		CenmamWasFinalProduct.read(loExecuteObject.getConnection(),idProcessFinal);
	    if(cenmamWasFinalProduct!=null)
	    {
		 cenmamWasFinalProduct.delete(loExecuteObject.getConnection());
	    }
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
	// This assumes executeBusiness stored a result that implements this interface. After a failed
	// execution no result was stored.
	ICenMamWasteDeleteProcessProdResult result = (ICenMamWasteDeleteProcessProdResult)(loExecuteObject.getBusinessObject());
	return result;
 }

}
