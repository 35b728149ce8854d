package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.man.maint_legal.servlets.CenManMlSaveWoInProcedureResultDOMImpl;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlSaveWoInProcedureRequest;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlSaveWoInProcedureResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Service that stores the request's IdOt on each listed CenmanMlValEquipAct row. It answers with
 * the IdOt and, for each equipment, the id and optimistic-lock value that came in. All rows use
 * the request's connection and are committed together at the end.
 */
public class CenManMlSaveWoInProcedureService extends CenManStandardService  
{
	/**
	* Input Pos
	*/
	private static final int _INPUT = 0;
	/**
	* Error Bussiness Code
	*/
  	private static final int _ERROR_BUSSINES_CODE = -100;

  /**
   * Bundle keys and names for tracking exceptions
   */
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  private static final String _CANT_FIND_ENTITY = "CantFindEntity";
  private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
  private static final String _TABLE_NAME = "CenmanMlValEquipAct";
  private static final String _INSERT = "Insert";
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

  //Service name
  private static final String _SERVICE_NAME = "CENMAN.SaveIdOt";
  
  // MessageFormat object to optimize the toString method 
  private final MessageFormat tOSTRINGFMT =
    new MessageFormat("{0}[_SERVICE_NAME={1}, _TABLE_NAME={2}]");

  /**
   * Output example: "<super>[_SERVICE_NAME=CENMAN.SaveIdOt, _TABLE_NAME=CenmanMlValEquipAct]".
   */
  @Override
  public String toString() 
  {
    Object[] args = { super.toString(), _SERVICE_NAME, _TABLE_NAME };
    String result = tOSTRINGFMT.format(args);
    return result;
  }


	/**
	* Business operation execution. Sets the Result Object in the 
	* given ExecuteObject by executing the operation. 
	* The related request can be obtained in the given
	* ExecuteObject with the instruction object.getRequest().
	* It's mandatory to set the Result Object in the object.setBusinessObject(result)
	* method.
	*
	* @param object	ExecuteObject with the request the result is in.
	* @exception CenBusinessRuleException
	*/
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException 
	{
		// Thin delegate, so the public executeBusinessImpl can also be called directly with an
		// ExecuteObject.
		executeBusinessImpl(object);
	}

	/**
	* Business operation execution. Sets the Result Object in the 
	* given ExecuteObject by executing the operation. 
	* The related request can be obtained in the given
	* ExecuteObject with the instruction object.getRequest().
	* 
	* @param object	ExecuteObject with the request the result is in.
	* @exception CenBusinessRuleException
	*/
	public void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException 
	{
		// Input Variables
		ICenManMlSaveWoInProcedureRequest request = (ICenManMlSaveWoInProcedureRequest)  (ICenManMlSaveWoInProcedureRequest) object.getRequest();
		ICenManMlSaveWoInProcedureRequest.Global global = new ICenManMlSaveWoInProcedureRequest.Global();
		ICenManMlSaveWoInProcedureRequest.Global.EquipAct equipAct = new ICenManMlSaveWoInProcedureRequest.Global.EquipAct();
		ICenManMlSaveWoInProcedureRequest.Global.EquipAct.Equip equip = new ICenManMlSaveWoInProcedureRequest.Global.EquipAct.Equip();
		// Output Variables
		ICenManMlSaveWoInProcedureResult result = null;
 		ICenManMlSaveWoInProcedureResult.Global rGlobal = null;
		// Work Variables
		Long loIdOt = null;
		try  {
			result = new CenManMlSaveWoInProcedureResultDOMImpl();
 			rGlobal = new ICenManMlSaveWoInProcedureResult.Global();
			ICenManMlSaveWoInProcedureResult.Global.EquipAct rEquipAct = new ICenManMlSaveWoInProcedureResult.Global.EquipAct();
			ICenManMlSaveWoInProcedureResult.Global.EquipAct.Equip rEquip = new ICenManMlSaveWoInProcedureResult.Global.EquipAct.Equip();
			// Parse  Input Variables
			global = request.getGlobal();
			equipAct = global.getEquipAct();
			loIdOt = global.getIdOt();
			int nElementEquip =   equipAct.getEquipCount();
			// With no equipment nothing is read or written, but the result still carries an empty
			// EquipAct and the IdOt.
			if (nElementEquip > 0)	{
 	 			for (int i = 0; i < nElementEquip; i++) {
					equip =   equipAct.getEquip(i);
					// The returned entry echoes the id and lock value from the request, not values
					// re-read after the update.
					rEquip  = modifyProced(loIdOt,equip,object); 
					rEquipAct.addEquip(rEquip);	
												
					long loIdMlValEquipAct = 0;
					loIdMlValEquipAct = equip.getIdMlValEquipAct();
	
					long loOptimistLock = 0;
					loOptimistLock = equip.getOptimistLock();
					
					String strUpdateUser = null;
					// Audit fields are the caller's user id as text and this class's name as the
					// program.
					strUpdateUser = String.valueOf((object.getRequest().getUser().getId()));
					String strUpdateProgram = null;
					strUpdateProgram = getClass().getName();									
					ResourceBundle  resourceBundle = null;
					// The bundle follows the request's language and country. Here it only supplies
					// the not-found message when the row is missing.
					resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
											new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
										
					//this function modify the relationated tables				
					modifyProcedEquip(loIdOt,loIdMlValEquipAct,loOptimistLock, strUpdateUser, strUpdateProgram,
															object.getConnection(), resourceBundle);	
				}
			}  
			rGlobal.setEquipAct(rEquipAct);				  
			rGlobal.setIdOt(loIdOt);	

			result.setGlobal(rGlobal);
			object.setBusinessObject(result);
			// Commit only after every row is written and the result is attached. An exception on
			// any row skips the commit and comes back as a CenBusinessRuleException with code
			// -100.
			object.commit();

		} catch (InvalidRequest e) {
			String key = _INVALID_XML_FORMAT;
			// Request parse errors are reported against input position 0. Result build errors
			// below carry the plain bundle text.
			String message = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, message);
		} catch (InvalidResult e) {
			String key = _INVALID_XML_FORMAT;
			String message = object.getBundleValue(_INVALID_XML_FORMAT);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, message);
		} catch (GcgcCorruptedRegisterException e) {
			String key = _CORRUPTED_REGISTER;
			String message = object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, message);
		} catch (SQLException e) {
			String key = _CANT_MAKE_ACTION_IN_TABLE;
			// Every SQL failure in this service is reported with the Insert action and the
			// CenmanMlValEquipAct table name, whichever statement raised it.
			String message = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, message);
    }
	}

  /**
  * Bussiness operation execution for update de table.  
  * @param	loIdOt value new id_Ot for the Act
	* @param	loIdMlValEquipAct id for the Act
	* @param	loOptimistlock
	* @param	strUpdateUser
	* @param	strUpdateProgram
	* @param 	conn Connection relationated
	* @param 	resourceBundle ResourceBundle relationated
  * @exception CenBusinessRuleException
  * @exception InvalidResult GICF exception
	* @exception InvalidRequest GICF exception
	* @exception SQLexception SQL exception
	* @exception GcgcCorruptedRegisterException GICF exception
  */
  public static void modifyProcedEquip(long loIdOt, long loIdMlValEquipAct, long loOptimistlock, String strUpdateUser,  
																					String strUpdateProgram, Connection conn, ResourceBundle resourceBundle)
  	throws CenBusinessRuleException, InvalidResult, InvalidRequest, SQLException, 
					GcgcCorruptedRegisterException 
	{
		// Work Variables
		CenmanMlValEquipAct pCenmanMlValEquipAct = null;			
					
		//instances 
		pCenmanMlValEquipAct = new CenmanMlValEquipAct();
	 
		//reading	
		pCenmanMlValEquipAct =  CenmanMlValEquipAct.read(conn, loIdMlValEquipAct);
	  // Throws before any field is changed when no row has this id, so update is never called on
	  // null.
	  verifyReadTable(pCenmanMlValEquipAct, conn, resourceBundle);
        	  	
		//updating		
		pCenmanMlValEquipAct.setUpdateDate(new Date(new java.util.Date().getTime()));
  	pCenmanMlValEquipAct.setUpdateUser(strUpdateUser);
		pCenmanMlValEquipAct.setUpdateProgram(strUpdateProgram);
		pCenmanMlValEquipAct.setIdOt(loIdOt);
		// The lock value is the one the client sent, not the one just read from the row.
		pCenmanMlValEquipAct.setOptimistLock(loOptimistlock);
		pCenmanMlValEquipAct.setIdMlValEquipAct(loIdMlValEquipAct);

		pCenmanMlValEquipAct.update(conn);		
  }  

  /**
  * Verify the read of the table 
	* @param	pCenmanMlValEquipAct
	* @param	conn
	* @param 	resourceBundle
  * @exception CenBusinessRuleException
  */
	private static void verifyReadTable(CenmanMlValEquipAct pCenmanMlValEquipAct,
										Connection conn, ResourceBundle resourceBundle) 
	throws CenBusinessRuleException 
	{
		// A missing row is a business error with code -100, and the same bundle text is used for
		// both key and message.
		if (pCenmanMlValEquipAct == null) {
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
				resourceBundle.getString(_CANT_FIND_ENTITY), resourceBundle.getString(_CANT_FIND_ENTITY));
		}	 
	} 
	
	/**
	* Bussiness operation execution for a Equip
	* @param	loIdOt
	* @param	Equip equip for the OCEN
	* @param	object execute object for the method
	* @return	ICenManMlSaveWoInProcedureResult.Global.EquipAct.Equip rEquip equip for the CEN
  * @exception CenBusinessRuleException
  * @exception InvalidResult GICF exception
	* @exception InvalidRequest GICF exception
	* @exception SQLexception SQL exception
	* @exception GcgcCorruptedRegisterException  GICF Exception
	*/
	private ICenManMlSaveWoInProcedureResult.Global.EquipAct.Equip modifyProced(Long loIdOt,
					ICenManMlSaveWoInProcedureRequest.Global.EquipAct.Equip equip,
					ExecuteObject object)
  throws CenBusinessRuleException, InvalidResult, InvalidRequest, SQLException, GcgcCorruptedRegisterException
  {
    //Work Variables
    CenmanMlValEquipAct pCenmanMlValEquipAct = null;
    //instances
    pCenmanMlValEquipAct = new CenmanMlValEquipAct();
    ICenManMlSaveWoInProcedureResult.Global.EquipAct.Equip rEquip = new ICenManMlSaveWoInProcedureResult.Global.EquipAct.Equip();
     	
    // Both audit values are taken per equipment from the current request and class.
    String strUserId = String.valueOf((object.getRequest().getUser().getId()));
 	  String strClassName =  getClass().getName();  
 	  //parsing the input parameter
		Long loIdMlValEquipAct = null;				
		Long loOptimistLock = null;
 		
 		loIdMlValEquipAct = equip.getIdMlValEquipAct();
 		loOptimistLock = equip.getOptimistLock();
    //reading
    pCenmanMlValEquipAct = 
      	CenmanMlValEquipAct.read(object.getConnection(), loIdMlValEquipAct);
		//verify if exits or not
		verifyReadTable(pCenmanMlValEquipAct,  object);
 
  	//updating
 		pCenmanMlValEquipAct.setUpdateDate(new Date(new java.util.Date().getTime()));
  	pCenmanMlValEquipAct.setUpdateUser(strUserId);
		pCenmanMlValEquipAct.setUpdateProgram(strClassName);
		pCenmanMlValEquipAct.setIdOt(loIdOt);
		// As in modifyProcedEquip, the client's lock value replaces the one read.
		pCenmanMlValEquipAct.setOptimistLock(loOptimistLock);
			   
		pCenmanMlValEquipAct.update(object.getConnection());
				 
  	//compose the response
  	//List of equip that have been update
		rEquip.setIdMlValEquipAct(loIdMlValEquipAct);
		rEquip.setOptimistLock(loOptimistLock);
      
    return rEquip;
  }


  /**
  * Returns the result associated to the request.
* @param object ExecuteObject
  * @return Result en resultado de la request
  * @exception CenBusinessRuleException
	*/
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException 
	{
		// Work Variables
		ICenManMlSaveWoInProcedureResult result = null;
		// Instances
		result = (ICenManMlSaveWoInProcedureResult) object.getBusinessObject();
	  
		// Returns whatever executeBusinessImpl attached, or null if it failed before
		// setBusinessObject.
		return result;
	}

  /**
  * Verify if the Object has been load.
  * @param obTable Object readed
  * @exception CenBusinessRuleException
	* @param	object execute object for the method
  */
	private static void verifyReadTable(Object obTable,ExecuteObject object) 
	throws CenBusinessRuleException 
	{
		// Same check as the bundle-taking overload, but the messages come from the ExecuteObject's
		// bundle.
		if (obTable == null) {
				throw new CenBusinessRuleException(
	      													_ERROR_BUSSINES_CODE,
	                       			object.getBundleValue(_CANT_FIND_ENTITY), 
	                       			object.getBundleValue(_CANT_FIND_ENTITY));
		}	 
	}

}
