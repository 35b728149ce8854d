/*
 * Deletes one profile on request, and refuses when the profile still counts nodes or combinations.
 * executeBusiness delegates to executeBusinessImpl, which calls deleteProfile, stores a result
 * holding only the profile id as the business object, and then calls commit; getResult returns
 * that stored object. deleteProfile turns off auto-commit, reads and checks the profile, and
 * collects its CenbdtSypPerfilEnt rows. It then has CenBdiSypProfileEntitiesHelper delete related
 * entities, deletes the CenbdtForModPerfiles rows, then the collected entity rows and finally the
 * profile. Request, result, SQL and corrupted-register exceptions are logged and rethrown as
 * CenBusinessRuleException with code -100; rule exceptions pass through unchanged.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiSypProfileEntitiesHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPDeletePerfilResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPDeletePerfilRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPDeletePerfilResult;
import com.cydenex.ocen.bdi.persistence.CenbdtForModPerfiles;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfil;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilEnt;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
* Clase de servicio de comun. Implements the logic
* for Deleting a Perfil
*/
public class CenBdiSyPDeleteProfileService extends CenBdiStandardService
{
/**
 * Only argument for the InvalidXMLFormat message in both XML catch blocks.
 */
private static final int    _INPUT                        = 0;
private static final String _INVALID_XML_FORMAT           = "InvalidXMLFormat";
private static final String _CANT_MAKE_ACTION_IN_TABLE   = "CantMakeTheActionInTable";
private static final String _CORRUPTED_REGISTER           = "CorruptedRegister";
/**
 * Code used for every exception this class throws or converts.
 */
private static final int    _ERROR_BUSSINES_CODE          = -100;
private static final String _DELETE                       = "Delete";
/**
 * Second argument of CantMakeTheActionInTable, inserted as is rather than looked up.
 */
private static final String _TABLE_NAME                   = "Cenbdt_SyP_Perfil/Cenbdt_SyP_Perfil_Ent";
/**
 * Serves as both bundle key and rule key when a profile still has nodes or combinations.
 */
private static final String _HAS_COMBINED_OR_NODO         = "profileInUse";



/**
* Returns a representation of this object as a String
*/
public String toString()
{
	return(ObjectAnalyzer.toString(this,false,true));
}

protected Result getResult(ExecuteObject pExecuteObject)
throws  CenBusinessRuleException
{
	ICenBdiSyPDeletePerfilResult vlResult 			= null;
	// Returns what executeBusinessImpl stored; the cast throws ClassCastException unless that
	// method has run and set this object.
	vlResult 			= (CenBdiSyPDeletePerfilResultDOMImpl)pExecuteObject.getBusinessObject();						
	return vlResult; 
							 
 
} //end getResult



protected void executeBusiness(ExecuteObject pExecuteObject)
throws  CenBusinessRuleException
{
	CenBdiSyPDeleteProfileService.executeBusinessImpl(pExecuteObject);
}// Fin executeBusiness

/**
 * Uses only the id of the stub built by deleteProfile; e.g. profile id 7 yields a result whose
 * Perfil holds Long 7.
 */
private static ICenBdiSyPDeletePerfilResult obtainResult(CenbdtSypPerfil pCenbdtSypPerfil)
throws  InvalidResult
{
	ICenBdiSyPDeletePerfilResult 	vlResult 			= null;
	ICenBdiSyPDeletePerfilResult.Perfil vlPerfil
	= null;
    vlResult = new CenBdiSyPDeletePerfilResultDOMImpl();
 
	vlPerfil	                = new ICenBdiSyPDeletePerfilResult.Perfil();
	vlPerfil.setIdPerfil(new Long(pCenbdtSypPerfil.getIdPerfil()));
	vlResult.setPerfil(vlPerfil);

	
	return(vlResult);
}// end obtainResult


/**
 * Runs the deletion, stores the result, then commits; any exception skips both the store and the
 * commit.
 */
private static void executeBusinessImpl(ExecuteObject pExecuteObject)
							throws  CenBusinessRuleException
{
	ICenBdiSyPDeletePerfilResult    vlResult     	= null;	
	String                  vlBundleValue           = null;	
	Object[]                vlMessageArgs           = null;
	String[]                vlMessageArgsStr        = null;
	CenbdtSypPerfil calCenPerfilMst         = null;
	
	
	try  
		{
	     // create the result
	     vlResult = new CenBdiSyPDeletePerfilResultDOMImpl();
	     
	     // Rule exceptions from the in-use check or the helpers are not caught here and reach the
	     // caller unchanged.
	     calCenPerfilMst = deleteProfile(pExecuteObject);
	     	     
	     // Obtain the business result
	     vlResult = obtainResult(calCenPerfilMst);	  	     	     
	     
	     // now reset the Business Object
	     pExecuteObject.setBusinessObject(vlResult);
	    // now load the processed information
	     pExecuteObject.commit();
	     		
		// return the result
		return;
		}
	catch(InvalidRequest    vlInvRequest)
		{
		// Request failures become InvalidXMLFormat, formatted with argument 0.
		Log.getInstance().error(vlInvRequest.getMessage());
		String vlMESSAGE_KEY_stt = CenBdiSyPDeleteProfileService._INVALID_XML_FORMAT;
		vlBundleValue    =    pExecuteObject.getBundleValue(vlMESSAGE_KEY_stt);
		vlMessageArgs    =    new Object[] {
								new  Integer(_INPUT)
								};
		String vlMESSAGE     = String_helper.format(vlBundleValue, vlMessageArgs);   
		throw Exception_helper.convertToCenBusinessRuleException(vlInvRequest,
		CenBdiSyPDeleteProfileService._ERROR_BUSSINES_CODE,
		CenBdiSyPDeleteProfileService._INVALID_XML_FORMAT,
		vlMESSAGE);  

		} // end catch
	catch(InvalidResult    vlInvResult)
		{
		// Result failures reuse the InvalidXMLFormat key and argument, so the key alone does not
		// show which side failed.
		Log.getInstance().error(vlInvResult.getMessage());
		String vlMESSAGE_KEY_stt = CenBdiSyPDeleteProfileService._INVALID_XML_FORMAT;
		vlBundleValue    =    pExecuteObject.getBundleValue(vlMESSAGE_KEY_stt);
		vlMessageArgs    =    new Object[] {
								new  Integer(_INPUT)
								};
		String vlMESSAGE     = String_helper.format(vlBundleValue, vlMessageArgs);   
		throw Exception_helper.convertToCenBusinessRuleException(vlInvResult,
		CenBdiSyPDeleteProfileService._ERROR_BUSSINES_CODE,
		CenBdiSyPDeleteProfileService._INVALID_XML_FORMAT,
		vlMESSAGE);  

		} // end catch
	catch(SQLException    vlSQLException)
		{
		// Formats the message with the localized Delete text and the literal table path.
		Log.getInstance().error(vlSQLException.getMessage());
		String vlMESSAGE_KEY_stt = CenBdiSyPDeleteProfileService._CANT_MAKE_ACTION_IN_TABLE;
		vlBundleValue    =    pExecuteObject.getBundleValue(vlMESSAGE_KEY_stt);
		vlMessageArgsStr    =    new String[] {
								pExecuteObject.getBundleValue(_DELETE),
								_TABLE_NAME
								};
		String vlMESSAGE     = String_helper.format(vlBundleValue, vlMessageArgsStr);   
		throw Exception_helper.convertToCenBusinessRuleException(vlSQLException,
		CenBdiSyPDeleteProfileService._ERROR_BUSSINES_CODE,
		CenBdiSyPDeleteProfileService._CANT_MAKE_ACTION_IN_TABLE,
		vlMESSAGE);  

		} // end catch
	catch(GcgcCorruptedRegisterException    vlGcgcCorruptedRegisterException)
		{
		// Corrupted-register errors carry the bundle text as the message without formatting.
		Log.getInstance().error(vlGcgcCorruptedRegisterException.getMessage());
		String vlMESSAGE_KEY_stt = CenBdiSyPDeleteProfileService._CORRUPTED_REGISTER;
		vlBundleValue    =    pExecuteObject.getBundleValue(vlMESSAGE_KEY_stt);
		String vlMESSAGE     = vlBundleValue;   
		throw Exception_helper.convertToCenBusinessRuleException(vlGcgcCorruptedRegisterException,
		CenBdiSyPDeleteProfileService._ERROR_BUSSINES_CODE,
		CenBdiSyPDeleteProfileService._CORRUPTED_REGISTER,
		vlMESSAGE);  

		} // end catch


	
} // end executeBusinessImpl 

/**
 * The profile is read and checked for nodes or combinations before anything is deleted. Its entity
 * rows are collected next and deleted only after the helper and the module rows, and the profile
 * row goes last. Returns a new CenbdtSypPerfil holding only the requested id.
 */
private static CenbdtSypPerfil deleteProfile(ExecuteObject pExecuteObject)
    throws SQLException,
           CenBusinessRuleException,
           InvalidRequest,
           InvalidResult,
           GcgcCorruptedRegisterException
{
    Long vlIdPerfil  = null;
    CenbdtSypPerfil pPerfil = null;
    List pPerfilEnt       = null;
    CenbdtSypPerfil pRsPerfil = null;

    ICenBdiSyPDeletePerfilRequest    REQUEST                 =null;
    Connection                     vlConn                  =null;

    REQUEST                 =(ICenBdiSyPDeletePerfilRequest)pExecuteObject.getRequest();

    vlConn = pExecuteObject.getConnection();
    // Turning off auto-commit stops each delete below from being committed on its own as it runs.
    vlConn.setAutoCommit(false);
    ICenBdiSyPDeletePerfilRequest.Perfil rqPerfil =REQUEST.getPerfil();

    // longValue() is called on this Long below, so a request without an id raises
    // NullPointerException, which no catch block in executeBusinessImpl handles.
    vlIdPerfil = rqPerfil.getIdPerfil();

    // Let's get this Profile
    pPerfil = searchProfile(pExecuteObject, rqPerfil);

    // Find this Profile's entities
    pPerfilEnt = searchProfileEnt(pExecuteObject, vlIdPerfil.longValue());

    // Delete all entities related to the profile
    CenBdiSypProfileEntitiesHelper.deleteRelatedEntities(pExecuteObject, vlIdPerfil.longValue());
    
    // Runs after the entities helper and before the PerfilEnt rows are deleted; those rows come
    // from the list read before the helper ran.
    deleteModulesPerfiles(pExecuteObject, vlIdPerfil.longValue());

    // Delete all PerfilEnt objects found
    removeProfileEnt(pExecuteObject, pPerfilEnt);

    // Delete the Profile itself
    removeProfile(pExecuteObject, pPerfil);

    // Create the Result object.
    pRsPerfil = new CenbdtSypPerfil();
    // The stub carries only the id, which is all that obtainResult reads.
    pRsPerfil.setIdPerfil(vlIdPerfil.longValue());

    return pRsPerfil;
} // end deleteProfile

/**
 * Public, so other code can clear a profile's CenbdtForModPerfiles rows; it deletes on
 * pExecuteObject's connection and does not commit itself.
 */
public static void deleteModulesPerfiles(ExecuteObject pExecuteObject, long vlIdPerfil)
         throws CenBusinessRuleException,
                SQLException,
                GcgcCorruptedRegisterException{

    CenbdtForModPerfiles    rowModuleProfiles  = null;

    /*
     *  SELECT CenbdtForModPerfiles del perfil
     */
    String           szWhere          = "ID_PERFIL = " + vlIdPerfil +
                                        " ";

    // For id 7 the condition is "ID_PERFIL = 7 " with a trailing space; when no rows match, the
    // loop below does nothing.
    Vector lstRowsObtained    = CenbdtForModPerfiles.search(pExecuteObject.getConnection(),
                                                  szWhere,
                                                  null);

    int iIndex                  = 0;

    // Deletes rows one at a time by index; an SQLException partway through goes to the caller
    // after the earlier deletes have already run on the connection.
    for(iIndex=0;iIndex < lstRowsObtained.size();iIndex++)
	{
		rowModuleProfiles = (CenbdtForModPerfiles)lstRowsObtained.elementAt(iIndex);
		rowModuleProfiles.delete(pExecuteObject.getConnection());
	}
}

/**
 * Delete all <code>CenbdtSypPerfilEnt</code>'s of a <code>CenbdtSypPerfil</code>.
 */
private static void removeProfileEnt(ExecuteObject pExecuteObject, List pPerfilEnt)
    throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException
{
    // Deletes each row from the list that deleteProfile collected; an empty list deletes nothing.
    CenbdtSypPerfilEnt pCenbdtSypPerfilEnt = null;
    Iterator iter               = null;

    for( iter = pPerfilEnt.iterator(); iter.hasNext(); )
    {
        pCenbdtSypPerfilEnt = (CenbdtSypPerfilEnt)iter.next();
        // Borrado del objeto.
        pCenbdtSypPerfilEnt.delete(pExecuteObject.getConnection());
    } // end for each CenbdtSypPerfilEnt
} // end removeProfileEnt

/**
 * Find all <code>CenbdtSypPerfilEnt</code>s by <code>CenbdtSypPerfil</code>.
 */
private static List searchProfileEnt(ExecuteObject pExecuteObject, long pIdPerfil)
    throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException
{
    List vVector = null;

    // Condition is built from the numeric id, e.g. ID_PERFIL = 7, with null as the third argument.
    vVector = CenbdtSypPerfilEnt.search(
                  pExecuteObject.getConnection(),
                  "ID_PERFIL = " + pIdPerfil,
                  null);

    return vVector;
} // end searchProfileEnt

/**
 * Find a <code>CenbdtSypPerfil</code>.
 */
private static CenbdtSypPerfil searchProfile(ExecuteObject pExecuteObject, ICenBdiSyPDeletePerfilRequest.Perfil rqPerfil)
    throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
{
    CenbdtSypPerfil pCenPerfil      = null;

    // Reads the row by the request's id and replaces its lock value with the request's, so the
    // object later deleted holds the version the client sent.
    pCenPerfil = CenbdtSypPerfil.read(pExecuteObject.getConnection(), rqPerfil.getIdPerfil().longValue());
    pCenPerfil.setOptimistLock(rqPerfil.getOptimistLock().longValue());

    // Verify that this Profile doesn't have Profile Node or Combined
    if ( pCenPerfil.getNPerfilNodo() != 0 || pCenPerfil.getNCombinados() != 0 )
    {
        // Any nonzero count blocks deletion, e.g. 2 nodes and 0 combinations throws profileInUse;
        // only when both counts are zero does the profile pass, and because this runs inside
        // searchProfile, the check happens before any delete.
        String vlMESSAGE_KEY  = _HAS_COMBINED_OR_NODO;
        String vlBundleValue  = pExecuteObject.getBundleValue(vlMESSAGE_KEY);
        String vlMESSAGE      = vlBundleValue;

        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                           vlMESSAGE_KEY,
                                           vlMESSAGE);
    }

    return pCenPerfil;
} // end searchProfile

/**
 * Delete a <code>CenbdtSypPerfil</code>.
 */
private static void removeProfile(ExecuteObject pExecuteObject, CenbdtSypPerfil pCenPerfil)
    throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException
{
    List vProfile = new ArrayList(1);
    vProfile.add(String.valueOf(pCenPerfil.getIdPerfil()));

    //Delete a Perfil.
    pCenPerfil.delete(pExecuteObject.getConnection());
} // end removeProfile

} // end CenBdiSyPDeleteProfileService
