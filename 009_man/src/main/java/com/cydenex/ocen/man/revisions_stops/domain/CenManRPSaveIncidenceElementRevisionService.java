/*
 * Creates or modifies one incidence record attached to a revision element, chosen by the request
 * mode. Mode "N" builds a new record with a fresh id, a per-element sequence number and today's
 * dates. Any other mode reads the existing record by id, takes the client's optimistic lock value
 * and overwrites the editable fields. Both paths use the ExecuteObject connection, and the caller
 * commits once. It then returns the record's id, number and lock value in a result stored as the
 * business object, which getResult reads back.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpIncidencias;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPSaveIncidenceElementRevisionResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPSaveIncidenceElementRevisionRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPSaveIncidenceElementRevisionResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Implementation of Element Revision Save Incidence service.
 */
public class CenManRPSaveIncidenceElementRevisionService extends CenManStandardService {

	/**
	 * Request index
	 */
	private static final int _INPUT = 0;

	/**
	 * Mode New
	 */
	private static final String _MODE_NEW = "N";


	/**
	 * Sequence Nº Incidencia
	 */
	private static final String _SEQUENCE_NUM_INC = "CenManRpERIncidencias";


	/**
	 * Bussines error code
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * XML Format Invalid error
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Cant make action in table
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	/**
	 * Table name
	 */
	private static final String _TABLE_NAME = "CenmanMlFichaCaract";

	/**
	 * Insert action
	 */
	private static final String _INSERT = "Insert";


	/**
	 * Corrupted register
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";


	/**
	 * Perform the service saving the Element Revision Incidence
	 * 
	 * @param object
	 *            Execute Object
	 * @throws CenBusinessRuleException
	 *             business exception
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		// Delegates to the private implementation, which holds the mode choice, the commit and the
		// result building.
		executeBusinessImpl(object);
	}

	/**
	 * Private auxiliary method. Perform the service updating the Element Revision Save Incidence
	 * 
	 * @param object
	 *            Execute Object
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

		// The request is cast without a check; a request of another type raises
		// ClassCastException.
		ICenManRPSaveIncidenceElementRevisionRequest REQUEST = (ICenManRPSaveIncidenceElementRevisionRequest) object.getRequest();
		CenmanRpIncidencias pCenmanRpIncidencias = null;

		Long loIdIncidencia  = null;
		Long loOptimistLock= null;
		Long loNumIncidencia = null;
		// Only the exact string "N" selects creation; any other value, lowercase "n" included,
		// selects modification. A null mode raises NullPointerException before either path runs.
		try {

			// Check the mode: new or modify
			if (REQUEST.getModo().equals(_MODE_NEW)){
				//
				// Create
				//
				pCenmanRpIncidencias = newIncidenceER(REQUEST,object);
			}
			else {
				//
				// Modify
				//
				pCenmanRpIncidencias = updateIncidenceER(REQUEST,object);
			} 

			//
			// Commit
			//
			object.commit();
			//
			// Set output parameters
			//
			loOptimistLock= new Long(pCenmanRpIncidencias.getOptimistLock());
			// The id, number and lock are read from the record object after the commit, so they
			// hold whatever the insert or update left in it.
			loIdIncidencia = new Long(pCenmanRpIncidencias.getIdIncidencia());
			loNumIncidencia = new Long(pCenmanRpIncidencias.getNumIncidencia());

			// The result carries only the identifying values and the lock, which the client needs
			// for a later modification.
			ICenManRPSaveIncidenceElementRevisionResult result = new CenManRPSaveIncidenceElementRevisionResultDOMImpl();  

			result.setNumIncidencia( loNumIncidencia );
			result.setIdIncidencia( loIdIncidencia );
			result.setOptimistLock( loOptimistLock );
			object.setBusinessObject(result);
		} catch (InvalidRequest e) {
			// Request-format failures are formatted with the request index 0.
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidResult e) {
			// Result-format failures use the bundle message without arguments.
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = object.getBundleValue(KEY);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}

	}

	/**
	 * Private auxiliary method. Perform the service updating the Element Revision Save Incidence
	 * in mode update. In the class:CenmanRpIncidencias Set the output in the
	 * object.
	 * 
	 * @param rq
	 *            the request
	 * @param object
	 *            Execute Object
	 * @return the record updated
	 */
	private CenmanRpIncidencias updateIncidenceER(ICenManRPSaveIncidenceElementRevisionRequest rq, 
			 ExecuteObject object) throws CenBusinessRuleException {

		CenmanRpIncidencias pCenmanRpIncidencias = null;
		String str_descripcion = null;

		try {
			// Uses the same connection as the caller, so this update is committed by
			// executeBusinessImpl.
			Connection conn = object.getConnection();

			// The user id is turned into a string by concatenation and stored as both the update
			// user and the responsible person.
			String strUserId = "" + object.getRequest().getUser().getId();
			// Fully qualified class name, stored as the update program.
			String strClassName = this.getClass().getName();

			// Loads the existing record by the id sent in the request.
			pCenmanRpIncidencias = CenmanRpIncidencias.read(conn, rq.getIdIncidencia());

			// Replaces the lock value just read with the one sent by the client; how update
			// compares it is decided in CenmanRpIncidencias.
			pCenmanRpIncidencias.setOptimistLock(rq.getOptimistLock());
			pCenmanRpIncidencias.setUpdateUser(strUserId);


			str_descripcion 	= rq.getDesIncidencia();
			// A null description is stored as an explicit null, so omitting the description clears
			// any earlier value.
			if (str_descripcion == null) {	
				pCenmanRpIncidencias.setNullDesIncidencia ();
			} else {
				pCenmanRpIncidencias.setDesIncidencia(str_descripcion);
			}

			// The responsible person is reset to the current user on every modification.
			pCenmanRpIncidencias.setCodResponsable (strUserId);
			// The report flag becomes true only when the request value is exactly 1; 0, 2 or any
			// other value gives false.
			pCenmanRpIncidencias.setFlgInformeRev (rq.getFlgInforme() == 1);
			pCenmanRpIncidencias.setTipoIncidencia (rq.getTipoIncidencia ());
			pCenmanRpIncidencias.setUpdateDate (new java.sql.Date(new java.util.Date().getTime()));
			pCenmanRpIncidencias.setUpdateUser (strUserId);
			pCenmanRpIncidencias.setUpdateProgram (strClassName);

			// Writes the modified fields through the caller's connection; nothing is committed
			// here.
			pCenmanRpIncidencias.update(conn);

		} catch (SQLException e) {
			// The message uses the fixed action and table-name constants.
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), _INSERT,_TABLE_NAME);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidRequest e) {
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (GcgcCorruptedRegisterException e) {
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(KEY);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} 

		// Returned so the caller can read the id, number and lock after the commit.
		return pCenmanRpIncidencias;
	}

	/**
	 * Private auxiliary method. Perform the service saving the Element Revision Incidence
	 * in mode new. In the class:CenmanRpIncidencias Set the output in the
	 * object.
	 * 
	 * @param rq
	 *            the request
	 * @param object
	 *            Execute Object
	 * @return the record created
	 */
	private CenmanRpIncidencias newIncidenceER(ICenManRPSaveIncidenceElementRevisionRequest rq, 
												ExecuteObject object) 
										   		throws  CenBusinessRuleException {

		CenmanRpIncidencias pCenmanRpIncidencias = null;
		String 				str_descripcion = null;



		try {
			// Uses the caller's connection, so the insert is committed together with the rest of
			// the call.
			Connection conn = object.getConnection();

			// The current user's id as a string, used as both the responsible person and the
			// update user.
			String strUserId = "" + object.getRequest().getUser().getId();
			String strClassName = this.getClass().getName();

			// A new, empty record; its id is assigned by newId on the next line using the
			// connection.
			pCenmanRpIncidencias = new CenmanRpIncidencias();

			pCenmanRpIncidencias.newId(conn);

			// The incidence number comes from a pool sequence named after the element. That name
			// is the same prefix as _SEQUENCE_NUM_INC followed by the element id, so each element
			// numbers its incidences independently; for element 42 the sequence name is
			// CenManRpERIncidencias42.
			Pool myPool = Pool.getInstance();

			//take the value for sequence
			long loNumIncidencia = myPool.getSequence("CenManRpERIncidencias" + rq.getIdElemento());

			// The number from the element's sequence is stored together with the element id it
			// belongs to.
			pCenmanRpIncidencias.setNumIncidencia(loNumIncidencia);
			pCenmanRpIncidencias.setIdElemento(rq.getIdElemento());
			// The incidence date and the create date are both set to today, as java.sql.Date
			// values built from the current time.
			pCenmanRpIncidencias.setFecIncidencia( new java.sql.Date(new java.util.Date().getTime() ) );
			pCenmanRpIncidencias.setCreateDate(new java.sql.Date (new java.util.Date().getTime()));

			str_descripcion 	= rq.getDesIncidencia();

			// A null description is stored as an explicit null column value.
			if (str_descripcion == null) {	
				pCenmanRpIncidencias.setNullDesIncidencia ();
			} else {
				pCenmanRpIncidencias.setDesIncidencia(str_descripcion);
			}


			// True only when the request flag equals 1.
			pCenmanRpIncidencias.setFlgInformeRev(rq.getFlgInforme() == 1);
			pCenmanRpIncidencias.setTipoIncidencia(rq.getTipoIncidencia());

			pCenmanRpIncidencias.setCodResponsable (strUserId);

			// The update audit fields are filled on creation as well, so a new record already
			// shows its creator as the last updater.
			pCenmanRpIncidencias.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanRpIncidencias.setUpdateUser(strUserId);
			pCenmanRpIncidencias.setUpdateProgram(strClassName);

			// Inserts the record through the shared connection; it is committed by the caller.
			pCenmanRpIncidencias.insert(conn);

		} catch (SQLException e) {
			// The message uses the fixed action and table-name constants.
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), _INSERT,_TABLE_NAME);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidRequest e) {
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}

		// Returned so the caller can report the new id, number and lock after the commit.
		return pCenmanRpIncidencias;

	}

	/**
	 * Override getResult
	 * 
	 * @return the result gotten
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		 // Returns the result stored by executeBusinessImpl, cast to the service's result
		 // interface.
		 ICenManRPSaveIncidenceElementRevisionResult result = ( ICenManRPSaveIncidenceElementRevisionResult) object.getBusinessObject();

		return  result;
	}


}
