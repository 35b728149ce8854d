/*
 * Deletes one profile node on request, and refuses when user configuration rows still point at it.
 * executeBusiness hands off to executeBusinessImpl. That method runs deleteProfileNode, stores a
 * result holding only the node id as the business object, and then calls commit; getResult later
 * reads that object back. deleteProfileNode turns off auto-commit, checks for associated users,
 * reads the node with the client's optimistic-lock value, deletes the node's
 * CenbdtSypPerfilNodeEnt rows and finally deletes the node. Request, result, SQL and
 * corrupted-register exceptions are logged and rethrown as CenBusinessRuleException with code -100
 * and a bundle message, while rule exceptions raised by the checks pass through unchanged.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiSyPPerfilHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPDeletePerfilNodoResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPDeletePerfilNodoRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPDeletePerfilNodoResult;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsuSyp;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilNode;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilNodeEnt;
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

/**
* Clase de servicio de comun. Implements the logic
* for Deleting a Profile Node
*/
public class CenBdiSyPDeleteProfileNodeService extends CenBdiStandardService
{
/**
 * Sole argument placed into the InvalidXMLFormat message; both XML catch blocks format the bundle
 * text with Integer 0.
 */
private static final int    _INPUT                        = 0;
/**
 * Each bundle key below also serves as the rule key of the thrown exception, so one string both
 * selects the message text and identifies the error.
 */
private static final String _INVALID_XML_FORMAT           = "InvalidXMLFormat";
private static final String _CANT_MAKE_ACTION_IN_TABLE   = "CantMakeTheActionInTable";
private static final String _CORRUPTED_REGISTER           = "CorruptedRegister";
/**
 * Code given to every CenBusinessRuleException this class creates or converts.
 */
private static final int    _ERROR_BUSSINES_CODE          = -100;
private static final String _DELETE                       = "Delete";
/**
 * Inserted as is, not looked up in the bundle, as the second argument of the
 * CantMakeTheActionInTable message.
 */
private static final String _TABLE_NAME                   = "Cenbdt_SyP_Perfil/Cenbdt_SyP_Perfil_Ent";
/**
 * Used both to fetch the message and as the rule key when CenbdtConfigUsuSyp rows still reference
 * the node.
 */
private static final String _USERS_ASSOCIATED             = "ProfileNodeWithUsersAssociated";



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
	ICenBdiSyPDeletePerfilNodoResult vlResult 			= null;
	// Reads back the object that executeBusinessImpl stored; the cast throws ClassCastException if
	// anything else is there, so this depends on executeBusiness having completed first.
	vlResult 			= (CenBdiSyPDeletePerfilNodoResultDOMImpl)pExecuteObject.getBusinessObject();						
	return vlResult; 
							 
 
} //end getResult



protected void executeBusiness(ExecuteObject pExecuteObject)
throws  CenBusinessRuleException
{
	CenBdiSyPDeleteProfileNodeService.executeBusinessImpl(pExecuteObject);
}// Fin executeBusiness

/**
 * Builds the response from the stub returned by deleteProfileNode, and reads only its id; e.g.
 * node id 42 gives a result whose PerfilNodo holds Long 42.
 */
private static ICenBdiSyPDeletePerfilNodoResult obtainResult(CenbdtSypPerfilNode pCenbdtSypPerfilNodo)
throws  InvalidResult
{
	ICenBdiSyPDeletePerfilNodoResult 	vlResult 			= null;
	ICenBdiSyPDeletePerfilNodoResult.PerfilNodo vlPerfilNodo
	= null;
    vlResult = new CenBdiSyPDeletePerfilNodoResultDOMImpl();
 
	vlPerfilNodo	                = new ICenBdiSyPDeletePerfilNodoResult.PerfilNodo();
	vlPerfilNodo.setIdPerfilNodo(new Long(pCenbdtSypPerfilNodo.getIdPerfilNode()));
	vlResult.setPerfilNodo(vlPerfilNodo);

	
	return(vlResult);
}// end obtainResult


/**
 * Runs the whole deletion, then publishes the result and commits; commit is reached only when
 * every step succeeded, because any exception leaves the try block before it.
 */
private static void executeBusinessImpl(ExecuteObject pExecuteObject)
							throws  CenBusinessRuleException
{
	ICenBdiSyPDeletePerfilNodoResult    vlResult     	= null;	
	String                  vlBundleValue           = null;	
	Object[]                vlMessageArgs           = null;
	String[]                vlMessageArgsStr        = null;
	CenbdtSypPerfilNode calCenPerfilNodoMst         = null;
	
	
	try  
		{
	     // create the result
	     vlResult = new CenBdiSyPDeletePerfilNodoResultDOMImpl();
	     
	     // A CenBusinessRuleException from the users check or the deletes is not caught below and
	     // reaches the caller exactly as thrown.
	     calCenPerfilNodoMst = deleteProfileNode(pExecuteObject);
	     	     
	     // Obtain the business result
	     vlResult = obtainResult(calCenPerfilNodoMst);	  	     	     
	     
	     // now reset the Business Object
	     pExecuteObject.setBusinessObject(vlResult);
	    // now load the processed information
	     pExecuteObject.commit();
	     		
		// return the result
		return;
		}
	catch(InvalidRequest    vlInvRequest)
		{
		// Request failures become InvalidXMLFormat, with the bundle text formatted using argument
		// 0.
		Log.getInstance().error(vlInvRequest.getMessage());
		String vlMESSAGE_KEY_stt = CenBdiSyPDeleteProfileNodeService._INVALID_XML_FORMAT;
		vlBundleValue    =    pExecuteObject.getBundleValue(vlMESSAGE_KEY_stt);
		vlMessageArgs    =    new Object[] {
								new  Integer(_INPUT)
								};
		String vlMESSAGE     = String_helper.format(vlBundleValue, vlMessageArgs);   
		throw Exception_helper.convertToCenBusinessRuleException(vlInvRequest,
		CenBdiSyPDeleteProfileNodeService._ERROR_BUSSINES_CODE,
		CenBdiSyPDeleteProfileNodeService._INVALID_XML_FORMAT,
		vlMESSAGE);  

		} // end catch
	catch(InvalidResult    vlInvResult)
		{
		// Result-building failures share the InvalidXMLFormat key and argument with request
		// failures, so the key alone does not tell the two apart.
		Log.getInstance().error(vlInvResult.getMessage());
		String vlMESSAGE_KEY_stt = CenBdiSyPDeleteProfileNodeService._INVALID_XML_FORMAT;
		vlBundleValue    =    pExecuteObject.getBundleValue(vlMESSAGE_KEY_stt);
		vlMessageArgs    =    new Object[] {
								new  Integer(_INPUT)
								};
		String vlMESSAGE     = String_helper.format(vlBundleValue, vlMessageArgs);   
		throw Exception_helper.convertToCenBusinessRuleException(vlInvResult,
		CenBdiSyPDeleteProfileNodeService._ERROR_BUSSINES_CODE,
		CenBdiSyPDeleteProfileNodeService._INVALID_XML_FORMAT,
		vlMESSAGE);  

		} // end catch
	catch(SQLException    vlSQLException)
		{
		// The message gets two arguments: the localized text for the Delete key and the literal
		// table path.
		Log.getInstance().error(vlSQLException.getMessage());
		String vlMESSAGE_KEY_stt = CenBdiSyPDeleteProfileNodeService._CANT_MAKE_ACTION_IN_TABLE;
		vlBundleValue    =    pExecuteObject.getBundleValue(vlMESSAGE_KEY_stt);
		vlMessageArgsStr    =    new String[] {
								pExecuteObject.getBundleValue(_DELETE),
								_TABLE_NAME
								};
		String vlMESSAGE     = String_helper.format(vlBundleValue, vlMessageArgsStr);   
		throw Exception_helper.convertToCenBusinessRuleException(vlSQLException,
		CenBdiSyPDeleteProfileNodeService._ERROR_BUSSINES_CODE,
		CenBdiSyPDeleteProfileNodeService._CANT_MAKE_ACTION_IN_TABLE,
		vlMESSAGE);  

		} // end catch
	catch(GcgcCorruptedRegisterException    vlGcgcCorruptedRegisterException)
		{
		// Corrupted-register errors use the bundle text as the message without formatting or
		// arguments.
		Log.getInstance().error(vlGcgcCorruptedRegisterException.getMessage());
		String vlMESSAGE_KEY_stt = CenBdiSyPDeleteProfileNodeService._CORRUPTED_REGISTER;
		vlBundleValue    =    pExecuteObject.getBundleValue(vlMESSAGE_KEY_stt);
		String vlMESSAGE     = vlBundleValue;   
		throw Exception_helper.convertToCenBusinessRuleException(vlGcgcCorruptedRegisterException,
		CenBdiSyPDeleteProfileNodeService._ERROR_BUSSINES_CODE,
		CenBdiSyPDeleteProfileNodeService._CORRUPTED_REGISTER,
		vlMESSAGE);  

		} // end catch


	
} // end executeBusinessImpl 

/**
 * Performs the deletes in dependency order: the user check comes before anything is read or
 * deleted, the child entity rows go before the node, and the node row is removed last. Returns a
 * new CenbdtSypPerfilNode carrying only the requested id, not the deleted row.
 */
private static CenbdtSypPerfilNode deleteProfileNode(ExecuteObject pExecuteObject)
    throws SQLException,
           CenBusinessRuleException,
           InvalidRequest,
           InvalidResult,
           GcgcCorruptedRegisterException
{
    Long vlIdPerfilNodo  = null;
    CenbdtSypPerfilNode pPerfilNodo = null;
    List pPerfilNodoEnt       = null;
    CenbdtSypPerfilNode pRsPerfilNodo = null;

    ICenBdiSyPDeletePerfilNodoRequest    REQUEST                 =null;
    Connection                     vlConn                  =null;

    REQUEST                 =(ICenBdiSyPDeletePerfilNodoRequest)pExecuteObject.getRequest();

    vlConn = pExecuteObject.getConnection();
    // Turning off auto-commit stops each delete below from being committed by itself as it runs.
    vlConn.setAutoCommit(false);
    ICenBdiSyPDeletePerfilNodoRequest.PerfilNodo rqPerfilNodo =REQUEST.getPerfilNodo();

    // longValue() is called on this Long further down, so a request without an id raises
    // NullPointerException, which none of executeBusinessImpl's catch blocks handle.
    vlIdPerfilNodo = rqPerfilNodo.getIdPerfilNode();

    // Determine if the node has users associated
    assertNoUsersAssociated(pExecuteObject, vlIdPerfilNodo.longValue());

    // Let's get this Profile's Node
    pPerfilNodo = searchProfileNode(pExecuteObject, rqPerfilNodo);

    // Let's remove the Profile Node

    // Find all PerfilNodoEnt for the node
    pPerfilNodoEnt = searchProfileNodeEnt(pExecuteObject, vlIdPerfilNodo.longValue());

    // Delete all PerfilNodoEnt objects found
    removeProfileNodeEnt(pExecuteObject, pPerfilNodoEnt, pPerfilNodo);

    // Delete the node itself
    removeProfileNode(pExecuteObject, pPerfilNodo);

    // Create the Result object.
    pRsPerfilNodo = new CenbdtSypPerfilNode();
    pRsPerfilNodo.setIdPerfilNode(vlIdPerfilNodo.longValue());

    return pRsPerfilNodo;
} // end deleteProfileNode

/**
 * Delete all <code>CenbdtSypPerfilNodeEnt</code>'s of a <code>CenbdtSypPerfilNode</code>.
 */
private static void removeProfileNodeEnt(ExecuteObject pExecuteObject, List pPerfilNodoEnt, CenbdtSypPerfilNode pPerfilNodo)
    throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException
{
    // Deletes each listed row on the connection from pExecuteObject; an empty list deletes
    // nothing, and the node deletion still goes ahead afterwards.
    CenbdtSypPerfilNodeEnt pCenbdtSypPerfilNodeEnt = null;
    Iterator iter               = null;
    String[] vUsers             = null;

    for( iter = pPerfilNodoEnt.iterator(); iter.hasNext(); )
    {
        pCenbdtSypPerfilNodeEnt = (CenbdtSypPerfilNodeEnt)iter.next();
        // Borrado del objeto.
        pCenbdtSypPerfilNodeEnt.delete(pExecuteObject.getConnection());
    } // end for each CenbdtSypPerfilNodeEnt

    List vProfileNode = new ArrayList(1);
    vProfileNode.add(String.valueOf(pPerfilNodo.getIdPerfil()));

} // end removeProfileNodeEnt

/**
 * Find all <code>CenbdtSypPerfilNodeEnt</code>s by <code>CenbdtSypPerfilNode</code>
 * and return a list.
 */
private static List searchProfileNodeEnt(ExecuteObject pExecuteObject, long pIdPerfilNodo)
    throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException
{
    List vVector = null;

    // Filter is built from the numeric id, e.g. id 42 gives the condition ID_PERFIL_NODE = 42; the
    // third argument is passed as null.
    vVector = CenbdtSypPerfilNodeEnt.search(
                  pExecuteObject.getConnection(),
                  "ID_PERFIL_NODE = " + pIdPerfilNodo,
                  null);

    return vVector;
} // end searchProfileNodeEnt

/**
 * Find a <code>CenbdtSypPerfilNode</code>.
 */
private static CenbdtSypPerfilNode searchProfileNode(ExecuteObject pExecuteObject,ICenBdiSyPDeletePerfilNodoRequest.PerfilNodo rqPerfilNodo)
    throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
{
    CenbdtSypPerfilNode pCenPerfilNodo      = null;

    // Reads the row by the request's id, then overwrites its lock value with the request's value,
    // so the object later handed to removeProfileNode holds the version the client sent rather
    // than the one just read.
    pCenPerfilNodo = CenbdtSypPerfilNode.read(pExecuteObject.getConnection(),
        rqPerfilNodo.getIdPerfilNode().longValue());
    pCenPerfilNodo.setOptimistLock(rqPerfilNodo.getOptimistLock().longValue());

    return pCenPerfilNodo;
} // end searchProfileNode


/**
* Method for Profile Nodes
* Validate for Users
*/
private static void assertNoUsersAssociated(ExecuteObject pExecuteObject, long pIdPerfilNodo)
    throws SQLException, CenBusinessRuleException
{
    List                vVector;
    String              vlBundleValue;
   
    // Obtener todos los CenbdtConfigUsuSyp para este nodo de perfil.
    vVector = null;
    // Any CenbdtConfigUsuSyp row with this node id counts as an associated user; e.g. one matching
    // row makes size() 1 and stops the request before anything is deleted.
    vVector = CenbdtConfigUsuSyp.search(pExecuteObject.getConnection(),
        "ID_PERFIL_NODE = " + pIdPerfilNodo,
        null);

    if ( vVector.size() > 0 )
    {
        String vlMESSAGE_KEY  = _USERS_ASSOCIATED;
        vlBundleValue         = pExecuteObject.getBundleValue(vlMESSAGE_KEY);
        String vlMESSAGE      = vlBundleValue;

        // Thrown directly rather than converted, so executeBusinessImpl does not log it and it
        // reaches the caller unchanged.
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                           vlMESSAGE_KEY,
                                           vlMESSAGE);
    }
} // end assertNoUsersAssociated

/**
 * Delete a <code>CenbdtSypPerfilNode</code>.
 */
private static void removeProfileNode(ExecuteObject pExecuteObject, CenbdtSypPerfilNode pCenPerfilNode)
    throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException
{
    // Decrease the number of nodes for a perfil
    CenBdiSyPPerfilHelper.decNumNodes(pExecuteObject, pCenPerfilNode.getIdPerfil());

    //Delete a PerfilNodo.
    pCenPerfilNode.delete(pExecuteObject.getConnection());
} // end removeProfileNode

} // end CenBdiSyPDeleteProfileNodeService
