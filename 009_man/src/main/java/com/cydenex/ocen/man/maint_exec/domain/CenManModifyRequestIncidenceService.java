/*
 * Creates or updates one incidence record for an order, depending on the request mode, then
 * commits and returns the record's id, number and lock value. executeBusiness hands off to
 * executeBusinessImpl. That method calls newIncidencePED when the mode is "N" and
 * updateIncidencePED for any other mode. Both fill the audit fields with the requesting user's id
 * and this class's name, and both write through the connection held by the ExecuteObject. The
 * result is stored as the business object, which getResult later casts back, so getResult depends
 * on executeBusiness having run first. Every caught failure becomes a CenBusinessRuleException
 * with code -100 and a message taken from the bundle.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPedIncidencias;
import com.cydenex.ocen.man.maint_exec.servlets.CenManModifyRequestIncidenceResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManModifyRequestIncidenceRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManModifyRequestIncidenceResult;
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

public class CenManModifyRequestIncidenceService
	extends CenManStandardService {

	/**
	 * Value put into the InvalidXMLFormat bundle text when reading the request fails; the
	 * result-side handler formats that text with no argument.
	 */
	private static final int _INPUT = 0;
	/**
	 * The comparison uses equals and is case-sensitive, so "n" or any other value takes the update
	 * path.
	 */
	private static final String _MODE_NEW = "N";

	/**
	 * newIncidencePED appends the order id to this prefix, so each order reads its own sequence
	 * name; for order 42 the name is "CenManPedIncidencias42".
	 */
	private static final String _SEQUENCE_NUM_INC = "CenManPedIncidencias";

	/**
	 * Error code used for every exception converted in this class.
	 */
	private static final int _ERROR_BUSSINES_CODE= -100;

	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Bundle key for a database failure; its text is formatted with an action word and the table
	 * name.
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable" ;
	private static final String _TABLE_NAME = "CenManPedIncidencias";
	private static final String _INSERT = "Insert";

	/**
	 * Key used when the record read for update is reported as corrupted.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister" ;



/**
	 * Calls executeBusinessImpl(ExecuteObject).
	 *
	 */
	protected void executeBusiness (ExecuteObject object) throws CenBusinessRuleException{
		executeBusinessImpl (object);
	}

	/**
	 * executeBusinessImpl (ExecuteObject) implements the business thread
	 * of the service
	 */
	private void executeBusinessImpl (ExecuteObject object) throws CenBusinessRuleException{

		// ------------ request tree -------------
		ICenManModifyRequestIncidenceRequest	REQUEST
				= (ICenManModifyRequestIncidenceRequest ) object.getRequest();
		CenmanPedIncidencias pCenmanPedIncidencias  = null;

		Long loIdIncidencia = null;
		Long loOptimistLock = null;
		Long loNumIncidencia = null;

		try {

			// Both helpers return a record that has already been written, and either one throws
			// before the commit if something fails.
			if (REQUEST.getModo().equals(_MODE_NEW)) {
				pCenmanPedIncidencias = newIncidencePED (REQUEST, object);
			}
			else {
				pCenmanPedIncidencias = updateIncidencePED (REQUEST, object);
			}
			// The commit only runs after the insert or update has returned without error, so a
			// failure in either helper never reaches it.
			object.commit();
			// ------------ result  -------------
			loOptimistLock = new Long (pCenmanPedIncidencias.getOptimistLock());
			loIdIncidencia = new Long (pCenmanPedIncidencias.getIdIncidencia());
			loNumIncidencia =  new Long (pCenmanPedIncidencias.getNumIncidencia());
			ICenManModifyRequestIncidenceResult RESULT = new CenManModifyRequestIncidenceResultDOMImpl();
			RESULT.setNumIncidencia (loNumIncidencia);
			RESULT.setIdIncidencia (loIdIncidencia);
			RESULT.setOptimistLock  (loOptimistLock);
			object.setBusinessObject (RESULT);
	}
	catch (InvalidRequest e) {
		String KEY =  _INVALID_XML_FORMAT;
		String MESSAGE = String_helper.format (object.getBundleValue(_INVALID_XML_FORMAT),
																				new Integer (_INPUT));
		throw Exception_helper.convertToCenBusinessRuleException (e,
												_ERROR_BUSSINES_CODE, KEY,  MESSAGE) ;
		}
	catch (InvalidResult e) {
		String KEY = _INVALID_XML_FORMAT;
		String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT) ;
		throw Exception_helper.convertToCenBusinessRuleException (e,
													_ERROR_BUSSINES_CODE, KEY,  MESSAGE) ;
	}
	}


	/**
	 * Reads the stored record by the requested id, overwrites its editable fields with the request
	 * values, stamps the audit data and writes it back with update.
	 */
	private CenmanPedIncidencias updateIncidencePED (
		ICenManModifyRequestIncidenceRequest rq, ExecuteObject object)
		throws CenBusinessRuleException {

		CenmanPedIncidencias pCenmanPedIncidencias = null;

		String str_descripcion = null;
		try {
			Connection conn = object.getConnection();
			String strUserId = object.getRequest().getUser().getId()+"";
			String strClassName = this.getClass().getName();

			pCenmanPedIncidencias = CenmanPedIncidencias.read(conn, rq.getIdIncidencia());
			// The lock value sent by the caller replaces the one just read, so the update carries
			// the caller's version, not the one currently stored.
			pCenmanPedIncidencias.setOptimistLock(rq.getOptimistLock());
			pCenmanPedIncidencias.setUpdateUser(strUserId);

			str_descripcion = rq.getDesIncidencia();
			// A null description is cleared through setNullDesIncidencia instead of being passed
			// on as null.
			if (str_descripcion == null)
				pCenmanPedIncidencias.setNullDesIncidencia();
			else
				pCenmanPedIncidencias.setDesIncidencia(str_descripcion);

			// The person responsible is reset to whichever user makes this update.
			pCenmanPedIncidencias.setCodResponsable(strUserId);

			// Only a value of exactly 1 is stored as true; 0, 2 or any other value is stored as
			// false.
			pCenmanPedIncidencias.setFlgInformeRev(rq.getFlgInforme() == 1 );
			pCenmanPedIncidencias.setTipoIncidencia(rq.getTipoIncidencia());

			pCenmanPedIncidencias.setUpdateDate(new Date (new java.util.Date().getTime()));
			pCenmanPedIncidencias.setUpdateUser(strUserId);
			pCenmanPedIncidencias.setUpdateProgram(strClassName);

			pCenmanPedIncidencias.update(conn);

		} catch (SQLException e) {
			String KEY = _CANT_MAKE_ACTION_IN_TABLE ;
			String MESSAGE = String_helper.format (
				object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
				_INSERT,
				_TABLE_NAME
				);
			throw Exception_helper.convertToCenBusinessRuleException (e,
														_ERROR_BUSSINES_CODE, KEY,  MESSAGE);
		}
		catch (InvalidRequest e) {
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format (object.getBundleValue(_INVALID_XML_FORMAT), new Integer (_INPUT)) ;
			throw Exception_helper.convertToCenBusinessRuleException (e,
														_ERROR_BUSSINES_CODE, KEY,  MESSAGE) ;
		}
		catch (GcgcCorruptedRegisterException e) {
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException
					(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		return pCenmanPedIncidencias;
	}
	/**
	 *This function will insert a new incidence in the CenManPedIncidencias
	 * table.
	 *
	 * @param rq Stucture for the request
	 * @param object Execution Object.
	 * @return : The CenmanPedIncidencias object
	 * @throws CenBusinessRuleException
	 */
	private CenmanPedIncidencias newIncidencePED (
		ICenManModifyRequestIncidenceRequest rq, ExecuteObject object)
		throws CenBusinessRuleException {

		// Builds a new record: newId assigns its key, the incidence number is taken from the
		// order's sequence, and it is written with insert.
		CenmanPedIncidencias pCenmanPedIncidencias = null;

		String str_descripcion = null;
		try {
			Connection conn = object.getConnection();
			String strUserId = object.getRequest().getUser().getId()+"";
			String strClassName = this.getClass().getName();

			pCenmanPedIncidencias = new CenmanPedIncidencias();
			pCenmanPedIncidencias.newId(conn);

			Pool myPool = Pool.getInstance();
			// The sequence is taken from the shared Pool instance and not from the request's
			// connection.
			long loNumIncidencia = myPool.getSequence(_SEQUENCE_NUM_INC + rq.getIdPedido());
			pCenmanPedIncidencias.setNumIncidencia(loNumIncidencia);
			pCenmanPedIncidencias.setIdPedido(rq.getIdPedido());
			// The incidence date and the create date each take a separate clock reading, so they
			// can differ by a few milliseconds.
			pCenmanPedIncidencias.setFecIncidencia(new Date (new java.util.Date().getTime()));
			pCenmanPedIncidencias.setCreateDate(new Date (new java.util.Date().getTime()));

			str_descripcion = rq.getDesIncidencia();
			if (str_descripcion == null)
				pCenmanPedIncidencias.setNullDesIncidencia();
			else
				pCenmanPedIncidencias.setDesIncidencia(str_descripcion);

			pCenmanPedIncidencias.setFlgInformeRev(rq.getFlgInforme() == 1 );
			pCenmanPedIncidencias.setTipoIncidencia(rq.getTipoIncidencia());
			pCenmanPedIncidencias.setCodResponsable(strUserId);
			pCenmanPedIncidencias.setUpdateDate(new Date (new java.util.Date().getTime()));
			pCenmanPedIncidencias.setUpdateUser(strUserId);
			pCenmanPedIncidencias.setUpdateProgram(strClassName);


			pCenmanPedIncidencias.insert(conn);

		} catch (SQLException e) {
			String KEY = _CANT_MAKE_ACTION_IN_TABLE ;
			String MESSAGE = String_helper.format (
				object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
				_INSERT,
				_TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException (e,
														_ERROR_BUSSINES_CODE, KEY,  MESSAGE);
		}
		catch (InvalidRequest e) {
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format (
				object.getBundleValue(_INVALID_XML_FORMAT),
				new Integer (_INPUT)) ;
			throw Exception_helper.convertToCenBusinessRuleException (e,
														_ERROR_BUSSINES_CODE, KEY,  MESSAGE) ;
		}

		return pCenmanPedIncidencias;
	}

	/**
	 * getResult (ExecuteObject) returns the result already built in the business part.
	 */
	protected Result getResult (ExecuteObject object) throws CenBusinessRuleException {
		// This returns whatever executeBusiness stored; if that step never ran, the value comes
		// back as null.
		ICenManModifyRequestIncidenceResult result =
			(ICenManModifyRequestIncidenceResult)object.getBusinessObject();
		return result;
	}
}
