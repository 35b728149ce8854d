/*
 * Replaces a user's mobile profile assignments from a request. modifySypUserModule first deletes,
 * for each profile code in the delete list, every CenbdtSypMobile row matching the user and that
 * code, then inserts one new row per item in the new list, and builds a result carrying the user
 * id. executeBusinessImpl stores that result on the ExecuteObject, commits, and maps each checked
 * failure to a CenBusinessRuleException with a bundle message. Its finally block rolls back
 * uncommitted work when auto-commit is off and closes the connection, and getResult reads back the
 * stored result.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPAssignModuleInGENUserResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPModuleInGENUserRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPAssignModuleInGENUserResult;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPModuleInGENUserRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtSypMobile;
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
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

/**
 * It gets the user's modular XML and assigns the user and the profiles
 */
public class CenBdiSyPModuleInGENUserService  extends CenBdiStandardService {
    
    /**
     * Bundle keys, used to look up message text for the business exception raised for each failure
     * kind.
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _INVALID_XML_FORMAT        =  "InvalidXMLFormat";
    
    private static final int    _INPUT               = 0;
    /**
     * The code attached to every business exception this service throws.
     */
    private static final int    _ERROR_BUSSINES_CODE = -100;
    
    private static final String _CEN_ERR_OPERATING_QUERY_SYSTEM  = "ErrorWhileOperatingQuerySystem";
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    /**
     * Bundle key for the action word inserted into the table error message.
     */
    private static final String _ASSIGN = "assign";
    
    public String toString() {
        // Builds the text from the object's fields through ObjectAnalyzer.
        return ObjectAnalyzer.toString(this, false, true);
    }
    
    protected Result getResult(ExecuteObject object)
    throws CenBusinessRuleException {
        // Relies on executeBusinessImpl having stored a
        // CenBdiSyPAssignModuleInGENUserResultDOMImpl as the business object; any other type fails
        // this cast.
        ICenBdiSyPAssignModuleInGENUserResult result=(CenBdiSyPAssignModuleInGENUserResultDOMImpl)object.getBusinessObject();
        return result;
    }

    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        executeBusinessImpl(object);
    }
    /**
     * 
     * @param object obtains the values
     * @throws CenBusinessRuleException exception of programming
     * Method that processes the information and connects with the database
     */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
    	
    	try {
            //Create the object to return to save the values
            ICenBdiSyPAssignModuleInGENUserResult result = new CenBdiSyPAssignModuleInGENUserResultDOMImpl();
            // The result built by modifySypUserModule replaces the one created just above.
            result = modifySypUserModule(object); 
            //Set the object in objectExecute to be able to return it
            object.setBusinessObject(result);
            // The commit happens only after every delete and insert has succeeded; any exception
            // skips it and the finally block below rolls back.
            object.commit();
        } catch (InvalidRequest ex) {
            Log.getInstance().error(ex.getMessage()); 
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(
                ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch(InvalidResult ex) {
            Log.getInstance().error(ex.getMessage()); 
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(
                ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch  (SQLException e) {
            Log.getInstance().error(e.getMessage());
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            // The template gets two arguments: the bundle text for the assign action and the table
            // name field, which holds the text "unknown".
            String MESSAGE = String_helper.format(object.getBundleValue(KEY),
                object.getBundleValue(_ASSIGN), _table_name);
            throw Exception_helper.convertToCenBusinessRuleException(
                e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch (GcgcCorruptedRegisterException e) {
            Log.getInstance().error(e.getMessage());
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = object.getBundleValue(KEY);
            throw Exception_helper.convertToCenBusinessRuleException(
                e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		 } catch (GcqsQuerySystemException e) {
			Log.getInstance().error(e.getMessage());
			String key = _CEN_ERR_OPERATING_QUERY_SYSTEM;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(
			            e, _ERROR_BUSSINES_CODE, key, message);
		 }  finally{
         	// This runs on both success and failure. If the connection is open and auto-commit is
         	// off, any uncommitted work is rolled back; the inner finally then closes the
         	// connection even if the rollback throws. A SQLException here is only printed, so it
         	// never replaces the exception being thrown.
         	try {
         		if( object.getConnection() != null && !(object.getConnection().isClosed()) ) {
         			try {
         				if (!object.getConnection().getAutoCommit())
         					object.getConnection().rollback();
         			} finally {
         				object.getConnection().close();
         			}
         		}
			} catch (SQLException e) {
				e.printStackTrace();
			}
         }
    }
     
     /**
 * @param object it gets values from objectExecute
 * @throws InvalidResult
 * @throws GcgcCorruptedRegisterException
 * @throws CenBusinessRuleException
 * @throws InvalidRequest
 * @throws SQLException
 * @throws GcqsQuerySystemException
 * processes the information and connects to the database.
 */
private ICenBdiSyPAssignModuleInGENUserResult modifySypUserModule(ExecuteObject object)
	throws InvalidResult, 
           GcgcCorruptedRegisterException, 
           CenBusinessRuleException, 
           InvalidRequest,
           SQLException,   
           GcqsQuerySystemException {
	 	
	 	//Variables
	 	ICenBdiSyPModuleInGENUserRequest.UserModIngen userModIngGen = null;
	 	ICenBdiSyPModuleInGENUserRequest.UserModIngen.ConfigUsu confUsu = null;
	 	
	 	ICenBdiSyPModuleInGENUserRequest.UserModIngen.ConfigUsu.DelConfigUsu deleteUsu = null;
	 	ICenBdiSyPModuleInGENUserRequest.UserModIngen.ConfigUsu.DelConfigUsu.DelItem deleteItem = null;
	 	
	 	ICenBdiSyPModuleInGENUserRequest.UserModIngen.ConfigUsu.NewConfigUsu newUsu = null;
	 	ICenBdiSyPModuleInGENUserRequest.UserModIngen.ConfigUsu.NewConfigUsu.NewItem newItem = null;
	 	
	 	// The result is built here and returned to executeBusinessImpl, which stores it on the
	 	// execute object.
	 	ICenBdiSyPAssignModuleInGENUserResult result = new CenBdiSyPAssignModuleInGENUserResultDOMImpl();
	 	ICenBdiSyPAssignModuleInGENUserResult.UserModIngen rsUserModIngen 
	 									= new ICenBdiSyPAssignModuleInGENUserResult.UserModIngen();
	 	
	 	CenbdtSypMobile sypMobile = null;
	 	
        //Obtention of parameters used
	 	ICenBdiSyPModuleInGENUserRequest REQUEST = (CenBdiSyPModuleInGENUserRequestDOMImpl) object.getRequest();
        // Auto-commit is turned off before any delete, so the deletes and inserts commit or roll
        // back together.
        object.getConnection().setAutoCommit(false);
        
        //Obtention of the labels of the request
        userModIngGen = REQUEST.getUserModIngen();
        confUsu = userModIngGen.getConfigUsu();
        deleteUsu = confUsu.getDelConfigUsu();
        	
        // Deletes always run before inserts, so a profile code named in both lists ends up
        // assigned once.
        long loNumDelete = 0;
        loNumDelete = deleteUsu.getDelItemCount();
        long loUserId = userModIngGen.getUserId();
        String strCodPerfil = "";
        	
        // Each delete item names one profile code; all rows of this user with that code are
        // removed.
        for(int i=0; i< loNumDelete; i++)
        {
        	deleteItem = deleteUsu.getDelItem(i);
        	strCodPerfil = deleteItem.getCodPerfil();
        	//Quotes are doubled so the profile code stays inside the SQL literal
        	String escapedCodPerfil = strCodPerfil == null ? null : strCodPerfil.replace("'", "''");
        		
        	// The filter is built as text. For user 42 and code O'X it becomes USER_ID=42 AND
        	// COD_PERFIL = 'O''X', with the quote doubled by the step above.
        	List llistSypMobile = CenbdtSypMobile.search(object.getConnection(),
        			"USER_ID=" + loUserId + " AND COD_PERFIL = '" + escapedCodPerfil+"'", "");
        	// No matching rows is not an error; the item is simply skipped.
        	if(!llistSypMobile.isEmpty())
        	{
        		for(int j=0; j< llistSypMobile.size(); j++)
        		{
        			sypMobile = (CenbdtSypMobile) llistSypMobile.get(j);
        			//The delete is performed
        			sypMobile.delete(object.getConnection());
        		}
        	}
        }
        
        newUsu = confUsu.getNewConfigUsu();
        long loNumInsert = 0;
        loNumInsert = newUsu.getNewItemCount();
        	
        // One new row is inserted for each new item, with no check for existing rows, so any error
        // from the insert aborts the whole request.
        for(int i=0; i<loNumInsert; i++)
        {
        	newItem = newUsu.getNewItem(i);
        	// String.valueOf turns the returned code into text before it is stored.
        	strCodPerfil = String.valueOf(newItem.getCodPerfil());
        		
        	sypMobile = new CenbdtSypMobile();
        	// Gives the new row its id on the same connection before its fields are filled in.
        	sypMobile.newId(object.getConnection());
        	sypMobile.setCodPerfil(strCodPerfil);
        	sypMobile.setUserId(loUserId);
        	// The update program is recorded as this service's fully qualified class name.
        	sypMobile.setUpdateProgram(getClass().getName());
        	// The updating user is the one attached to the request, stored as text.
        	sypMobile.setCodUsuarioAct(String.valueOf(((object.getRequest().getUser().getId()))));
        	sypMobile.setFecHorActExtended(new Date(System.currentTimeMillis()));
        		
        	sypMobile.insert(object.getConnection());	        		
        }
        
		//Set the response values
        rsUserModIngen.setIdUsuario(loUserId);
	 	// The optimistic lock value returned is always 1, whatever the rows hold.
	 	rsUserModIngen.setOptimistLock(new Long(1));
	 	result.setUserModIngen(rsUserModIngen);
	 	
	 	return result;
	 
 }
    
    /**
     * Used only in the SQL error message, where it is filled in as the table name.
     */
    private static String _table_name="unknown";
}
