/*
 * Applies one request's batch of work-type changes and builds the reply: executeBusiness hands off
 * to executeBusinessImpl, which first deletes every entry of the request's delete list and then
 * inserts or updates each Tbjo entry. The stored rows are gathered into a result object that
 * getResult later returns. A deletion is refused while any maintenance action, work order or work
 * request still counts a reference to the id. All steps share the ExecuteObject's connection, and
 * commit is called once, after both phases finish. SQL, corrupted-register and invalid request or
 * result errors are rethrown as CenBusinessRuleException with code -100 and a bundle message.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManCfgTipoTbjoResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManCfgTipoTbjoRequest;
import com.cydenex.ocen.man.common.servlets.ICenManCfgTipoTbjoResult;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

public class CenManCfgTipoTbjoService extends CenManStandardService {


	/**
	 * Passed as the format argument of the invalid XML message when the request cannot be read.
	 */
	private static final int		_INPUT						= 0;

	/**
	 * Error code carried by every CenBusinessRuleException created or converted in this class.
	 */
	private static final int		_ERROR_BUSSINES_CODE			= -100;
	/**
	 * Bundle key shared by the invalid request and invalid result handlers.
	 */
	private static final String	_INVALID_XML_FORMAT			= "InvalidXMLFormat";

	/**
	 * Bundle key whose message is formatted with an action name and the table name when a
	 * SQLException occurs.
	 */
	private static final String	_CANT_MAKE_ACTION_IN_TABLE	= "CantMakeTheActionInTable";

	private static final String	_CORRUPTED_REGISTER			= "CorruptedRegister";
	/**
	 * Action names substituted into the CantMakeTheActionInTable message, one per catch block that
	 * handles SQL errors.
	 */
	private static final String	_INSERT						= "insert";

	private static final String	_DELETE						= "delete";

	private static final String	_UPDATE						= "update";

	private static final String	_OPT_LOCK_NULL				= "optLockNull";

	/**
	 * Bundle keys, one for each table whose references block a deletion in verifyDelete.
	 */
	private static final String	_CANT_DELETE_WORK_TYPE_AC_MTO	= "CantDelWorkTypeAcMto";
	private static final String	_CANT_DELETE_WORK_TYPE_WORK_ORDER	= "CantDelWorkTypeWorkOrder";
	private static final String	_CANT_DELETE_WORK_TYPE_WORK_REQ	= "CantDelWorkTypeWorkRequest";

	/**
	 * Table name inserted into the SQL error messages; it is not used to build queries.
	 */
	private static final String	_TABLE_TIPO_TBJO				= "cenman_em_tipo_tbjo";

	/**
	 * Joined with the id into the count criteria, giving for example "ID_TIPO_TBJO=42".
	 */
	private static final String	_ID_TIPO_TBJO					= "ID_TIPO_TBJO";
	private static final String	_EQUAL						= "=";

	/**
	 * Returns a string containing the values of this instance's fields.
	 * 
	 * @return  string representation of this instance.
	 */
	public String toString() {

		return ObjectAnalyzer.toString( this, false, true );
	}

	/**
	 * Inserts or modifies the <code>Tbjo</code> received depending on
	 * whether its identifier is zero.
	 * 
	 * @param tbjos
	 *        	object caontaining the
	 *        	<code>ICenManCfgTipoTbjoRequest.Tbjos</code>
	 *        	to insert or modify
	 * 
	 * @param object
	 *        	object containing,the request and connection
	 *        	<code>ExecuteObject</code>
	 * 
	 * @param strClassName
	 *        	Class name that is updating the values in database.
	 * 
	 * @return Tbjos object with the tbjo values found in database
	 *         <code>ICenManCfgTipoTbjoResult.Tbjos</code>
	 * 
	 * @exception CenBusinessRuleException
	 *            Thrown when the outcome of the execution is not the one
	 *            expected
	 * @exception  InvalidRequest
	 * @exception  InvalidResult
	 */
	static ICenManCfgTipoTbjoResult.Tbjos insertModify( ICenManCfgTipoTbjoRequest.Tbjos tbjos,
	                                                    ExecuteObject object,
	                                                    String strClassName )
				throws CenBusinessRuleException, InvalidRequest, InvalidResult {
		ICenManCfgTipoTbjoRequest.Tbjos.Tbjo tbjo = new ICenManCfgTipoTbjoRequest.Tbjos.Tbjo();

		ICenManCfgTipoTbjoResult.Tbjos rTbjos = new ICenManCfgTipoTbjoResult.Tbjos();
		CenmanEmTipoTbjo pCenmanEmTipoTbjo = new CenmanEmTipoTbjo();
		// With zero entries the loop is skipped and an empty result object is returned.
		int NELEMENTSIZE = tbjos.getTbjoCount();

		Long loIdTipoTbjo = null;

		for( int i = 0; i < NELEMENTSIZE; i++ ) {
			tbjo = tbjos.getTbjo(i);

			loIdTipoTbjo = tbjo.getIdTipoTbjo();

			// An identifier of zero marks a new row; any other value is treated as an existing row
			// to update.
			if( loIdTipoTbjo.longValue() == 0 ) {
				pCenmanEmTipoTbjo = insertTbjosLogin(tbjo, object, strClassName);
				
				loIdTipoTbjo = new Long( pCenmanEmTipoTbjo.getIdTipoTbjo() );

			} else {
				pCenmanEmTipoTbjo = modifyTbjosLogin(tbjo, object, strClassName);
			}

			// constructResult appends to the same rTbjos and returns it, so the results keep the
			// order of the request entries.
			rTbjos = constructResult( rTbjos, pCenmanEmTipoTbjo );

		}

		return rTbjos;

	}


	/**
	 * Inserts the new <code>Tbjo</code>
	 * 
	 * @param tbjo
	 *        	the <code>ICenManCfgTipoTbjoRequest.Tbjos.Tbjo</code>
	 *        	to insert
	 * 
	 * @param object
	 *        	object containing,the request and connection
	 *        	<code>ExecuteObject</code>
	 * 
	 * @param strClassName
	 *        	Class name that is updating the values in database.
	 * 
	 * @return returns the cenmanEmTipo with the new values inserted.
	 * 
	 * @exception CenBusinessRuleException
	 *            Thrown when the outcome of the execution is not the one
	 *            expected
	 */
	static CenmanEmTipoTbjo insertTbjosLogin( ICenManCfgTipoTbjoRequest.Tbjos.Tbjo tbjo,
	                                         ExecuteObject object,
	                                         String strClassName )
				throws CenBusinessRuleException, InvalidRequest {

		Connection conn = object.getConnection();
		String strUserId = "" + object.getRequest().getUser().getId();
		CenmanEmTipoTbjo pCenmanEmTipoTbjo = new CenmanEmTipoTbjo();

		Long loFlgAccMto = tbjo.getFlgAccMto();
		Long loFlgInspeccion = tbjo.getFlgInspeccion();

		try {

			// newId assigns the identifier through the connection before any field is set, so the
			// later insert and the result carry it.
			pCenmanEmTipoTbjo.newId(conn);
			// Creation and update dates both take the current time, truncated to a java.sql.Date.
			pCenmanEmTipoTbjo.setCreateDate( new Date(new java.util.Date().getTime()) );
			pCenmanEmTipoTbjo.setUpdateDate( new Date(new java.util.Date().getTime()) );

			pCenmanEmTipoTbjo.setUpdateUser(strUserId);
			pCenmanEmTipoTbjo.setUpdateProgram(strClassName);
			pCenmanEmTipoTbjo.setCodTipoTbjo( tbjo.getCodTipoTbjo() );
			pCenmanEmTipoTbjo.setOrden( tbjo.getOrden() );
			pCenmanEmTipoTbjo.setDesTipoTbjo( tbjo.getDesTipoTbjo() );

			// The maintenance-action flag has three states: null clears the column, 0 sets false,
			// and any other value, such as 5, sets true.
			if( loFlgAccMto == null ) {
				pCenmanEmTipoTbjo.setNullFlgAccMto();
			} else if( loFlgAccMto.longValue() == 0 ) {
				pCenmanEmTipoTbjo.setFlgAccMto(false);
			} else {
				pCenmanEmTipoTbjo.setFlgAccMto(true);

			}

			// The inspection flag has no null state: both null and 0 store false.
			if( loFlgInspeccion == null || loFlgInspeccion.longValue() == 0 ) {
				pCenmanEmTipoTbjo.setFlgInspeccion(false);
			} else {
				pCenmanEmTipoTbjo.setFlgInspeccion(true);
			}
			// A SQLException from newId or insert lands in the catch below and is reported with
			// the "insert" action name.
			pCenmanEmTipoTbjo.insert(conn);


			return pCenmanEmTipoTbjo;			

		} catch( SQLException e ) {
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
			                                      _INSERT, _TABLE_TIPO_TBJO);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE,
			                                                         MESSAGE);

		}

	}

	/**
	 * Modifies the <code>Tbjo</code> received.
	 * 
	 * @param tbjo
	 *        	the <code>ICenManCfgTipoTbjoRequest.Tbjos.Tbjo</code>
	 *        	to modify
	 * 
	 * @param object
	 *        	object containing,the request and connection
	 *        	<code>ExecuteObject</code>
	 * 
	 * @param strClassName
	 *        	Class name that is updating the values in database.
	 * 
	 * @return returns the cenmanEmTipo with the modified values.
	 * 
	 * @exception CenBusinessRuleException
	 *            Thrown when the outcome of the execution is not the one
	 *            expected
	 */
	static CenmanEmTipoTbjo modifyTbjosLogin( ICenManCfgTipoTbjoRequest.Tbjos.Tbjo tbjo,
	                                         ExecuteObject object,
	                                         String strClassName )
				throws CenBusinessRuleException, InvalidRequest {

		Connection conn = object.getConnection();
		String strUserId = "" + object.getRequest().getUser().getId();
		CenmanEmTipoTbjo pCenmanEmTipoTbjo = new CenmanEmTipoTbjo();
		Long loFlgAccMto = tbjo.getFlgAccMto();
		Long loFlgInspeccion = tbjo.getFlgInspeccion();
		try {
			// Checked before the row is read, so a request without a lock value fails at once; the
			// same bundle text serves as both message arguments.
			if( tbjo.getOptimistLock() == null ) throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
			                                                                        object
			                                                                             .getBundleValue(_OPT_LOCK_NULL),
			                                                                        object
			                                                                             .getBundleValue(_OPT_LOCK_NULL));
			// The row is read afresh so that fields not sent by the client, such as the creation
			// date, keep their stored values.
			pCenmanEmTipoTbjo = CenmanEmTipoTbjo.read( conn, tbjo.getIdTipoTbjo() );

			// The read row goes through CenManVerifications before any of its fields are
			// overwritten.
			CenManVerifications.verifyReadTable( pCenmanEmTipoTbjo, object );

			pCenmanEmTipoTbjo.setUpdateDate( new Date(new java.util.Date().getTime()) );
			pCenmanEmTipoTbjo.setUpdateUser(strUserId);
			pCenmanEmTipoTbjo.setUpdateProgram(strClassName);

			// The row takes the lock value the client sent rather than the one just read, and
			// update then runs with that value.
			pCenmanEmTipoTbjo.setOptimistLock( tbjo.getOptimistLock() );	

			pCenmanEmTipoTbjo.setCodTipoTbjo( tbjo.getCodTipoTbjo() );
			pCenmanEmTipoTbjo.setDesTipoTbjo( tbjo.getDesTipoTbjo() );
			pCenmanEmTipoTbjo.setOrden( tbjo.getOrden() );

			// Same flag mapping as on insert, so an update can also clear the maintenance-action
			// flag to null.
			if( loFlgAccMto == null ) {
				pCenmanEmTipoTbjo.setNullFlgAccMto();
			} else if( loFlgAccMto.longValue() == 0 ) {
				pCenmanEmTipoTbjo.setFlgAccMto(false);
			} else {
				pCenmanEmTipoTbjo.setFlgAccMto(true);

			}

			if( loFlgInspeccion == null || loFlgInspeccion.longValue() == 0 ) {
				pCenmanEmTipoTbjo.setFlgInspeccion(false);
			} else {
				pCenmanEmTipoTbjo.setFlgInspeccion(true);
			}

			// Errors from the read or the update are converted below, SQL errors with the "update"
			// action name.
			pCenmanEmTipoTbjo.update(conn);

			return pCenmanEmTipoTbjo;

		} catch( SQLException e ) {
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
			                                      _UPDATE, _TABLE_TIPO_TBJO);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE,
			                                                         MESSAGE);
		} catch( GcgcCorruptedRegisterException e ) {
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER,
			                                                         MESSAGE);
		}

	}



	/**
	 * Delegates unchanged; all request handling happens in executeBusinessImpl.
	 */
	protected void executeBusiness( ExecuteObject object )
				throws CenBusinessRuleException {
		executeBusinessImpl(object);


	}

	private void executeBusinessImpl( ExecuteObject object )
				throws CenBusinessRuleException {

		// The request must be an ICenManCfgTipoTbjoRequest; the objects created next are replaced
		// by the request's own lists.
		ICenManCfgTipoTbjoRequest REQUEST = (ICenManCfgTipoTbjoRequest)object.getRequest();
		ICenManCfgTipoTbjoRequest.Tbjos tbjos = new ICenManCfgTipoTbjoRequest.Tbjos();
		ICenManCfgTipoTbjoRequest.DeleteList deleteList = new ICenManCfgTipoTbjoRequest.DeleteList();
		ICenManCfgTipoTbjoResult result = null;

		ICenManCfgTipoTbjoResult.Tbjos rTbjos = null;


		String strClassName = getClass().getName();

		try {

			result = new CenManCfgTipoTbjoResultDOMImpl();
			rTbjos = new ICenManCfgTipoTbjoResult.Tbjos();

			tbjos = REQUEST.getTbjos();

			deleteList = REQUEST.getDeleteList();

			// Deletes run before inserts and updates, and any failure here stops the method before
			// insertModify and commit.
			delete( deleteList, object );

			rTbjos = insertModify( tbjos, object, strClassName );
			result.setTbjos( rTbjos );

			// Stored on the ExecuteObject so that getResult can return it after this method ends.
			object.setBusinessObject(result);

			// Reached only when every delete, insert and update succeeded; a
			// CenBusinessRuleException from any step propagates without reaching commit.
			object.commit();
		} catch( InvalidRequest e ) {
			String KEY = _INVALID_XML_FORMAT;
			// A request that cannot be read is reported with the input index 0 formatted into the
			// message.
			String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT,
			                                                         MESSAGE);
		} catch( InvalidResult e ) {
			String KEY = _INVALID_XML_FORMAT;
			// A result that cannot be built uses the same key, but its message is not formatted.
			String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT,
			                                                         MESSAGE);
		}


	}

	/**
	 * Deletes the TIPO requested
	 * 
	 * @param deleteList deleteList coming with the request  
	 * @param object
	 *        	object containing,the request and connection
	 *        	<code>ExecuteObject</code>
	 * 
	 * @exception CenBusinessRuleException
	 *            Thrown when the outcome of the execution is not the one
	 *            expected
	 * @exception  InvalidRequest
	 */


	private static void delete( ICenManCfgTipoTbjoRequest.DeleteList deleteList, ExecuteObject object )
				throws CenBusinessRuleException, InvalidRequest {

		CenmanEmTipoTbjo pCenmanEmTipoTbjo = null;
		try {

			Connection conn = object.getConnection();

			ICenManCfgTipoTbjoRequest.DeleteList.Delete delete = new ICenManCfgTipoTbjoRequest.DeleteList.Delete();
			// An empty delete list skips the loop, and nothing is deleted.
			int NELEMENTSIZE = deleteList.getDeleteCount();
			Long loIdTipoTbjo = null;
			for( int i = 0; i < NELEMENTSIZE; i++ ) {

				delete = deleteList.getDelete(i);

				loIdTipoTbjo = delete.getIdTipoTbjo();

				// Reference checks run before the read, so a referenced id fails with a business
				// message instead of a database error.
				verifyDelete( loIdTipoTbjo, object );

				pCenmanEmTipoTbjo = CenmanEmTipoTbjo.read( conn, loIdTipoTbjo );

				// The lock value from the delete entry is set on the row before delete is called.
				pCenmanEmTipoTbjo.setOptimistLock( delete.getOptimistLock() );
				// Entries are deleted one at a time, so the first failure stops the loop and
				// leaves the remaining entries unprocessed.
				pCenmanEmTipoTbjo.delete(conn);
			}

		} catch( SQLException e ) {
			// SQL errors from the counts, the read or the delete are all reported with the
			// "delete" action name.
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
			                                      _DELETE, _TABLE_TIPO_TBJO);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE,
			                                                         MESSAGE);

		} catch( GcgcCorruptedRegisterException e ) {
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER,
			                                                         MESSAGE);
		}
	}
	//end of delete method

	/**
	 * Verifies that the tipo de tbjo is not referenced by any maintenance
	 * action, work order or work request.
	 * 
	 * @param loIdTipoTbjo Identifier of the TipoTbjo   
	 * @param object
	 *        	object containing,the request and connection
	 *        	<code>ExecuteObject</code>
	 * 
	 * @exception CenBusinessRuleException
	 *            Thrown when the tipo de tbjo is still referenced
	 * @exception  SQLException
	 */

	private static void verifyDelete( Long loIdTipoTbjo, ExecuteObject object )
				throws CenBusinessRuleException, SQLException {

		// Reused for each of the three counts; only a value above zero stops the deletion.
		long loNumberOfFields = 0;

		Connection conn = object.getConnection();

		// For id 42 the criteria string is "ID_TIPO_TBJO=42"; maintenance actions are checked
		// first.
		loNumberOfFields = CenmanEmAccionMantenimiento
		                                              .countByCriteria( conn, _ID_TIPO_TBJO + _EQUAL +
			    loIdTipoTbjo.longValue() );

		if( loNumberOfFields > 0 ) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_CANT_DELETE_WORK_TYPE_AC_MTO),
			                                   object.getBundleValue(_CANT_DELETE_WORK_TYPE_AC_MTO));
		}


		// Reached only when no maintenance action uses the id; work orders are checked next.
		loNumberOfFields = CenmanEmOrdenTrabajo
		                                       .countByCriteria( conn, _ID_TIPO_TBJO + _EQUAL + loIdTipoTbjo
		                                                                                                    .longValue() );

		if( loNumberOfFields > 0 ) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_CANT_DELETE_WORK_TYPE_WORK_ORDER),
			                                   object.getBundleValue(_CANT_DELETE_WORK_TYPE_WORK_ORDER));
		}


		// Last check; if no work request uses the id either, the method returns and the deletion
		// can go ahead.
		loNumberOfFields = CenmanEmSolicitudTrabajo
		                                           .countByCriteria( conn, _ID_TIPO_TBJO + _EQUAL + loIdTipoTbjo
		                                                                                                        .longValue() );
		// Each check throws with its own key, so the message names the first table found with a
		// reference.
		if( loNumberOfFields > 0 ) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_CANT_DELETE_WORK_TYPE_WORK_REQ),
			                                   object.getBundleValue(_CANT_DELETE_WORK_TYPE_WORK_REQ));
		}

	}

	/**
	 * Adds to the result object the values taken from the tipo_tbjo record
	 * 
	 * @param rTbjos Tbjos result object 
	 * @param pCenmanEmTipoTbjo CenmanEmTipoTbjo record whose values are added.
	 * 
	 * @return the Tbjos result object with the new Tbjo added
	 * @exception CenBusinessRuleException
	 * @exception  InvalidResult
	 */
	private static ICenManCfgTipoTbjoResult.Tbjos constructResult( ICenManCfgTipoTbjoResult.Tbjos rTbjos,
	                                                               CenmanEmTipoTbjo pCenmanEmTipoTbjo )
				throws CenBusinessRuleException, InvalidResult {

		ICenManCfgTipoTbjoResult.Tbjos.Tbjo rTbjo = new ICenManCfgTipoTbjoResult.Tbjos.Tbjo();

		// The primitive id and order values are wrapped into Long for the result type.
		rTbjo.setIdTipoTbjo( new Long( pCenmanEmTipoTbjo.getIdTipoTbjo() ) );
		rTbjo.setCodTipoTbjo( pCenmanEmTipoTbjo.getCodTipoTbjo() );
		rTbjo.setDesTipoTbjo( pCenmanEmTipoTbjo.getDesTipoTbjo() );
		rTbjo.setOrden( new Long( pCenmanEmTipoTbjo.getOrden() ) );
		// Boolean flags are sent back as 1 for true and 0 for false, matching the values insert
		// and modify accept.
		boolean BOFLGACCMTO = pCenmanEmTipoTbjo.getFlgAccMto();
		boolean BOFLGINSPECCION = pCenmanEmTipoTbjo.getFlgInspeccion();

		if( BOFLGACCMTO ) {
			rTbjo.setFlgAccMto( new Long(1) );
		} else {
			rTbjo.setFlgAccMto( new Long(0) );
		}

		if( BOFLGINSPECCION ) {
			rTbjo.setFlgInspeccion( new Long(1) );
		} else {
			rTbjo.setFlgInspeccion( new Long(0) );
		}

		// The row's lock value is returned so the client can send it back with a later modify or
		// delete.
		rTbjo.setOptimistLock( new Long(pCenmanEmTipoTbjo.getOptimistLock()) );

		// The list passed in is changed and returned; no copy is made.
		rTbjos.addTbjo(rTbjo);

		return rTbjos;
	}

	protected Result getResult( ExecuteObject object )
				throws CenBusinessRuleException {

		// Returns the object stored by executeBusinessImpl, cast to the result interface.
		ICenManCfgTipoTbjoResult result = (ICenManCfgTipoTbjoResult)object.getBusinessObject();

		return result;
	}

}
