package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmSavePetMaterialOclResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmSavePetMaterialOclRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmSavePetMaterialOclResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The service implements the logic to send a request for spare parts
 * to the OCL interface SGD.01 and returns its error code and description.
 */

public class CenManEmSavePetMaterialService extends CenManStandardService{

  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

  /**
   * Argument substituted into the invalid-format message when the request or a value in it cannot
   * be read.
   */
  private static final int _INPUT = 0;
  private static final int _ERROR_BUSSINES_CODE = -100;
  private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";


  /**
   * Runs executeBusinessImpl and converts its checked failures into CenBusinessRuleException with
   * code _ERROR_BUSSINES_CODE and a message from the bundle. The connection is always rolled back
   * on exit, whether or not the work succeeded.
   */
  protected void executeBusiness(
    ExecuteObject executeObject)
    throws CenBusinessRuleException{

	try{
		try{
			executeBusinessImpl(executeObject);
		}
		catch (InvalidRequest e)
		{
		  e.printStackTrace();
		  // Request failures format the bundle text with _INPUT; result failures below use the
		  // text as it stands.
		  String strMessage = String_helper.format (executeObject.getBundleValue(_INVALID_XML_FORMAT), new Integer (_INPUT));  	
		  throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
		}
		catch (InvalidResult e)
		{
		  e.printStackTrace();
		  String strMessage = executeObject.getBundleValue(_INVALID_XML_FORMAT);
		  throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
		}
		catch (GcgcCorruptedRegisterException e)
		{
		  e.printStackTrace();
		  String strMessage = executeObject.getBundleValue(_CORRUPTED_REGISTER);
		  throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, strMessage);
		}
		catch (MissingMandatoryFieldException e)
		{
		  e.printStackTrace();
		  treatXmlFormatException(e, executeObject);
		}
		catch (InvalidValueFormatException exc)
		{
		  exc.printStackTrace();
		  Log.getInstance().error(exc.toString());
		  String strMessage = String_helper.format (executeObject.getBundleValue(_INVALID_XML_FORMAT), new Integer (_INPUT));
		  throw Exception_helper.convertToCenBusinessRuleException (exc, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
		}
		catch (SQLException exc)
		{
		  exc.printStackTrace();
		  // The same bundle text for _ERROR_SQL fills both message arguments.
		  throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, executeObject.getBundleValue(_ERROR_SQL), executeObject.getBundleValue(_ERROR_SQL));
		}
	}
	    finally{
	    	// Roll back any work left uncommitted on the connection
    		try{
    			// After a successful commit in executeBusinessImpl this undoes nothing; it only
    			// discards work when an exception skipped that commit.
    			executeObject.getConnection().rollback();
    		} catch(SQLException e){
       			// An exception thrown here replaces any exception already leaving the try block,
       			// so the original cause is lost.
       			throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, executeObject.getBundleValue(_ERROR_SQL), executeObject.getBundleValue(_ERROR_SQL));
        	}
	    }	    	
  }    // executeBusiness

  /**
   * This method is called from executeBusiness
   * @param executeObject Object given by the executor that has references
   *			needed during the session execution
   * @return Result object
   */
  public Result executeBusinessImpl(ExecuteObject executeObject)
      throws CenBusinessRuleException, SQLException, InvalidRequest, 
           InvalidResult,GcgcCorruptedRegisterException,
           MissingMandatoryFieldException,InvalidValueFormatException{
    // Both defaults are always overwritten from the error map, so a code or description the
    // interface does not return ends up null, not "0" or "OK".
    String strCodError="0";		 // ErrorCode
    String strDesError="OK"; 		  // ErrorDescription
    HashMap sgd01_oclErrors = new HashMap(); //saves the errors from Interface SGD.01 (InterfaceOCL)
    ICenManEmSavePetMaterialOclResult result = new CenManEmSavePetMaterialOclResultDOMImpl(); // Result
    Request request = executeObject.getRequest();
    // With auto-commit off, the interface call's work stays uncommitted until the commit below; if
    // anything throws first, executeBusiness rolls it back.
    executeObject.getConnection().setAutoCommit (false);
//----------------------Execute Interface SGD.01
    prepareCallInterfaceSgd01(executeObject, request, sgd01_oclErrors);
    strCodError=(String)sgd01_oclErrors.get("COD_ERROR");
    strDesError=(String)sgd01_oclErrors.get("DES_ERROR");
//----------------------
    //Commit the changes
    executeObject.getConnection().commit();
    //return the errors in the Result (if any)
    result.setCodError(strCodError);
    result.setDesError(strDesError);
    // getResult reads this object back; it is stored only after the commit succeeded.
    executeObject.setBusinessObject(result);
    return (result);
  }    // executeBusinessImpl
  
  /**
   * This method(private) will prepare and call the database interface
   * SGD.01 with the header data and the list of spare parts of the request.
   * @param executeObject Object given by the executor that has references
   *			needed during the session execution
   * @param request Object given by the executor that has all the incoming information
   * @param hmErrors Map that will be filled with the error code and description
   * returned by the interface.
   */
  private void prepareCallInterfaceSgd01(ExecuteObject executeObject, Request request, Map hmErrors)
      throws InvalidRequest, CenBusinessRuleException{
    HashMap hmParams = new HashMap();
    List arrSupCod=new ArrayList();
    List arrSupCan=new ArrayList();
    List arrSupFec=new ArrayList();
    ICenManEmSavePetMaterialOclRequest iRequest = null;
    ICenManEmSavePetMaterialOclRequest.Cabecera reqCab = null;
    ICenManEmSavePetMaterialOclRequest.Repuestos reqListaRep = null;
    ICenManEmSavePetMaterialOclRequest.Repuestos.ListaRep reqRep = null;
    List arrSupId=new ArrayList();

    // The request must implement ICenManEmSavePetMaterialOclRequest; any other type fails with
    // ClassCastException, which executeBusiness does not convert.
    iRequest=(ICenManEmSavePetMaterialOclRequest)request;
    reqCab=iRequest.getCabecera();
    reqListaRep=iRequest.getRepuestos();
    hmParams.put("ID_OT",reqCab.getIdOt());
    hmParams.put("COD_CENTRO",reqCab.getCodUbicacion());
    hmParams.put("DES_CENTRO",reqCab.getDesUbicacion());
    hmParams.put("COD_CLIENTE",reqCab.getCodContratista());
    hmParams.put("DES_CLIENTE",reqCab.getDesContratista());
    hmParams.put("IND_INSTALADO",reqCab.getTipoInstalado());

    hmParams.put("OPER_ECON",reqCab.getOperacEconom());
    hmParams.put("CEN_IMPUT",reqCab.getUnidadPresup());
    hmParams.put("ENI",reqCab.getEni());
    
    // The four lists are filled in step, so index i of each describes the same spare part; with no
    // spare parts all four are passed empty.
    for (int i=0;i<reqListaRep.getListaRepCount();i++){
      reqRep = reqListaRep.getListaRep(i);
      arrSupCod.add(i,reqRep.getCodRpto()); 
      arrSupCan.add(i,reqRep.getCantPedida());
      arrSupFec.add(i,reqRep.getFechaReq());
      arrSupId.add(i,reqRep.getIdRpto());
    }
    hmParams.put("supp_cod_list",arrSupCod); 
    hmParams.put("supp_can_list",arrSupCan);
    hmParams.put("supp_fec_list",arrSupFec);
    hmParams.put("supp_id_list",arrSupId);
    // call  SGD.01
   	CenManInterfaceOclSgd01.callInterfaceSgd01(hmParams, executeObject);
    // The interface reports its result in the same map it received; a missing key is copied as
    // null.
    hmErrors.put("COD_ERROR", (String)hmParams.get("COD_ERROR"));
    hmErrors.put("DES_ERROR", (String)hmParams.get("DES_ERROR"));
  }  //prepareCallInterfaceSgd01

  /**
   * takes the BusinessObject value from ExecuteObject returns the result
   * @param executeObject Object given by the executor that hasn't previous
   * results
   * @return Result object with result
   */
  protected Result getResult(ExecuteObject executeObject){
    ICenManEmSavePetMaterialOclResult result;
    result = (ICenManEmSavePetMaterialOclResult)
      executeObject.getBusinessObject();
    return (result);
  } // getResult

  /**
   * Rolls back the connection and converts the exception
   * using the Xml format error message.
   * @param exception The XML format exception
   * @param executeObject Object given by the executor that has references
   * @throws CenBusinessRuleException using Xml format error message
   	 */
  private static void treatXmlFormatException(Exception exception,ExecuteObject executeObject)
  	throws CenBusinessRuleException{
	String strMessage = executeObject.getBundleValue(_INVALID_XML_FORMAT);
	// Rolls back through executeObject; executeBusiness also rolls back the connection afterwards.
	executeObject.rollback();
	throw Exception_helper.convertToCenBusinessRuleException(exception,
													_ERROR_BUSSINES_CODE,
													_INVALID_XML_FORMAT,
													strMessage);
  }



}    // CenManEmSavePetMaterialService
