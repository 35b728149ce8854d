/*
 * Serves three request methods on the message table (insert, update and delete), chosen by the
 * name of the request's method. Each runs a matching static helper, which maps the request's
 * fields onto a CenbdtMensajes record, writes it on the transaction's connection and fills a
 * result object. executeBusinessImpl then stores that result as the business object and commits,
 * and getResult hands it back. The helpers convert SQL and corrupted-record failures into
 * CenBusinessRuleException themselves, so the dispatcher handles only request and result format
 * errors; every failure is reported with code -100.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiMensajeDeleteRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiMensajeDeleteResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiMensajeInsertRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiMensajeInsertResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiMensajeUpdateRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiMensajeUpdateResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiMensajeDeleteRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiMensajeDeleteResult;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiMensajeInsertRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiMensajeInsertResult;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiMensajeUpdateRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiMensajeUpdateResult;
import com.cydenex.ocen.bdi.persistence.CenbdtMensajes;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;

import java.sql.Date;
import java.sql.SQLException;

public class CenBdiMensajesTablon
	extends CenBdiStandardService
{

	/**
	 * Every request or result format error, a missing mandatory field included, uses this one key;
	 * database and corrupted-record failures use the other two keys.
	 */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final String _KEY_DATABASE_ERROR = "ErrorWhileOperatingDatabase";
	private static final String _KEY_CORRUPTED_ERROR = "CorruptedData";

	private static final int    _ERROR_BUSSINES_CODE = -100;

	/**
	 * Format argument for the InvalidRequestXMLFormat message. It is also passed after the SQL
	 * message when formatting database error texts.
	 */
	private static final int    _INPUT  = 0x0;


	public String toString()
	{

		return ObjectAnalyzer.toString(this,false,true);
	}


	protected void executeBusiness(ExecuteObject object)
	throws CenBusinessRuleException
	{
		executeBusinessImpl(object);
	}


	/**
	 * Picks a branch by exact, case-sensitive method name. A name that matches none of the three
	 * writes nothing, sets no business object and makes no commit.
	 */
	private void executeBusinessImpl(ExecuteObject object)
	throws CenBusinessRuleException
	{
		Method method = null;
		String methodName = null;
		Request request = null;

		try
		{
			request = object.getRequest();
			method = request.getMethod();
			methodName = method.getMethodName();

			if ( methodName.equals("CenBdiMensajeInsert") )
			{
				// Insert
				CenBdiMensajeInsertRequestDOMImpl cRequest = (CenBdiMensajeInsertRequestDOMImpl) object.getRequest();
				// Validation runs before getMensaje, so a missing field surfaces as
				// MissingMandatoryFieldException, which is mapped to the same format key as the
				// other request errors.
				cRequest.validateMandatoryFields();

				ICenBdiMensajeInsertResult iResult = new CenBdiMensajeInsertResultDOMImpl();

				ICenBdiMensajeInsertRequest.Mensaje iMensaje = cRequest.getMensaje();

				insertMensaje(object, iMensaje, iResult);

				// Each branch stores its result and then commits; the commit covers the write the
				// helper has already made on the same connection.
				object.setBusinessObject(iResult);
				object.commit();
			}
			else
			if ( methodName.equals("CenBdiMensajeUpdate") )
			{
				// Update
				CenBdiMensajeUpdateRequestDOMImpl cRequest = (CenBdiMensajeUpdateRequestDOMImpl) object.getRequest();
				cRequest.validateMandatoryFields();

				ICenBdiMensajeUpdateResult iResult = new CenBdiMensajeUpdateResultDOMImpl();

				ICenBdiMensajeUpdateRequest.Mensaje iMensaje = cRequest.getMensaje();

				updateMensaje(object, iMensaje, iResult);

				object.setBusinessObject(iResult);
				object.commit();
			}
			else
			if ( methodName.equals("CenBdiMensajeDelete") )
			{
				// Delete
				CenBdiMensajeDeleteRequestDOMImpl cRequest = (CenBdiMensajeDeleteRequestDOMImpl) object.getRequest();
				cRequest.validateMandatoryFields();

				ICenBdiMensajeDeleteResult iResult = new CenBdiMensajeDeleteResultDOMImpl();

				ICenBdiMensajeDeleteRequest.Mensaje iMensaje = cRequest.getMensaje();
				deleteMensaje(object, iMensaje, iResult);

				object.setBusinessObject(iResult);
				object.commit();
			}
		}
		catch (InvalidRequest e)
		{
			// Stack traces go only to standard error; the caller sees only the converted business
			// exception.
			e.printStackTrace();
			String key = _ERROR_XML;
			String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (InvalidResult invalidResult)
		{
			invalidResult.printStackTrace();
			String key = _ERROR_XML;
			// Unlike the other handlers, the result-format text is used as is, without formatting.
			String message = (object.getBundleValue(key));
			throw Exception_helper.convertToCenBusinessRuleException(invalidResult, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (MissingMandatoryFieldException missingField)
		{
			missingField.printStackTrace();
			String key = _ERROR_XML;
			String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(missingField, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (InvalidValueFormatException invalidValue)
		{
			invalidValue.printStackTrace();
			String key = _ERROR_XML;
			String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(invalidValue, _ERROR_BUSSINES_CODE, key, message);
		}
	}

	/**
	 * Copies the node, start date, optional end date, description, user id, lock value and
	 * document flag from the request onto a new record. It then takes a new id, inserts the record
	 * and reports success with the new id and the record's lock value.
	 */
	private static void insertMensaje(ExecuteObject object,
							   ICenBdiMensajeInsertRequest.Mensaje iMensaje,
							   ICenBdiMensajeInsertResult iResult
							   )
	throws CenBusinessRuleException
	{
		long lIdNodo = -1L;
		long lUserId = -1L;
		long lOptLock = 1L;
		long lFlagDoc = 0L;

		java.sql.Date dtFecIni = null;
		java.sql.Date dtFecFin = null;
		String sDescripcion = null;

		CenbdtMensajes pMensaje = null;

		ICenBdiMensajeInsertResult.Mensaje iResMensaje = null;

		try
		{
			lIdNodo = iMensaje.getIdNodo();

			// The start date is used without a null check, so the request must carry it; the end
			// date and the description are optional and stay null when absent.
			dtFecIni = new java.sql.Date( iMensaje.getFecInicio().getTime() );

			if ( iMensaje.getFecFin() != null )
				dtFecFin = new java.sql.Date( iMensaje.getFecFin().getTime() );

			if ( iMensaje.getDescripcion() != null )
				sDescripcion = iMensaje.getDescripcion();

			try {
				// The user id is turned into a string and parsed. A non-numeric id such as "abc"
				// becomes 0, and only ids above 0 are written as the update user: 42 is stored,
				// while 0 or -1 leaves the field unset.
				lUserId = Long.parseLong("" + object.getRequest().getUser().getId());
			} catch (NumberFormatException nfe) {
				lUserId = 0L;
			}

			// The initial value of 1 is always replaced by the lock value the client sent, and
			// that value is what gets inserted.
			lOptLock = iMensaje.getOptLock();
			lFlagDoc = iMensaje.getFlagDoc();

			pMensaje = new CenbdtMensajes();

			java.sql.Date datActual = new java.sql.Date(new java.util.Date().getTime());

			// newId runs before the fields are set and before insert, so the inserted record has
			// the id that the result reports.
			pMensaje.newId(object.getConnection());

			pMensaje.setIdNodo(lIdNodo);
			pMensaje.setFecInicioExtended(dtFecIni);
			if ( dtFecFin != null )
				pMensaje.setFecFinExtended(dtFecFin);
			pMensaje.setDescripcion(sDescripcion);
			if ( lUserId > 0L )
				pMensaje.setUpdateUser(lUserId);
			pMensaje.setFecHorActExtended(datActual);
			pMensaje.setOptimistLock(lOptLock);
			pMensaje.setFlagDoc(lFlagDoc);

			pMensaje.insert(object.getConnection());

			iResMensaje = new ICenBdiMensajeInsertResult.Mensaje();
			// A value of 1 marks the operation as correct in the result.
			iResMensaje.setCorrect(new Long(1L));
			iResMensaje.setIdMensaje(new Long(pMensaje.getIdMensaje()));
			iResMensaje.setOptLock(new Long(pMensaje.getOptimistLock()));

			iResult.setMensaje(iResMensaje);
		}
		catch (InvalidRequest ir)
		{
			ir.printStackTrace();
			String key = _ERROR_XML;
			String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ir, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (InvalidResult invalidResult)
		{
			invalidResult.printStackTrace();
			String key = _ERROR_XML;
			String message = (object.getBundleValue(key));
			throw Exception_helper.convertToCenBusinessRuleException(invalidResult, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			String key = _KEY_DATABASE_ERROR;
			// The database's own message fills the bundle text, followed by the _INPUT value.
			String message = String_helper.format(object.getBundleValue(key), e.getMessage(), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
	}

	/**
	 * Reads the existing message by id and overwrites it from the request before update. The
	 * fields follow different rules: the start date is kept when absent, the end date is cleared
	 * when absent, the description becomes null when absent, and a document flag of 0 also clears
	 * the stored file name.
	 */
	private static void updateMensaje(ExecuteObject object,
							   ICenBdiMensajeUpdateRequest.Mensaje iMensaje,
							   ICenBdiMensajeUpdateResult iResult
							   )
	throws CenBusinessRuleException
	{
		long lIdMensaje = -1L;
		long lIdNodo = -1L;
		long lUserId = -1L;
		long lOptLock = 1L;
		long lFlagDoc = -1L;

		java.sql.Date dtFecIni = null;
		java.sql.Date dtFecFin = null;
		String sDescripcion = null;

		CenbdtMensajes pMensaje = null;

		ICenBdiMensajeUpdateResult.Mensaje iResMensaje = null;

		try
		{
			lIdMensaje = iMensaje.getIdMensaje();
			// A GcgcCorruptedRegisterException from this read, or from the later update, is
			// reported under the CorruptedData key together with its message.
			pMensaje = CenbdtMensajes.read( object.getConnection(), lIdMensaje );

			lIdNodo = iMensaje.getIdNodo();

			if ( iMensaje.getFecInicio() != null )
				dtFecIni = new java.sql.Date( iMensaje.getFecInicio().getTime() );
			if ( iMensaje.getFecFin() != null )
				dtFecFin = new java.sql.Date( iMensaje.getFecFin().getTime() );

			if ( iMensaje.getDescripcion() != null )
				sDescripcion = iMensaje.getDescripcion();

			try {
				// Same user-id rule as insert: a non-numeric id gives 0, and only values above 0
				// replace the stored update user, so otherwise the previous user is kept.
				lUserId = Long.parseLong("" + object.getRequest().getUser().getId());
			} catch (NumberFormatException nfe) {
				lUserId = 0L;
			}

			lOptLock = iMensaje.getOptLock();
			lFlagDoc = iMensaje.getFlagDoc();

			java.sql.Date datActual = new java.sql.Date(new java.util.Date().getTime());

			pMensaje.setIdNodo(lIdNodo);
			if ( dtFecIni != null )
				pMensaje.setFecInicioExtended(dtFecIni);
			// An absent end date clears the stored one, whereas an absent start date leaves the
			// stored start date unchanged.
			if ( dtFecFin == null )
				pMensaje.setNullFecFin();
			else
				pMensaje.setFecFinExtended(dtFecFin);
			// The description is set even when null, so a request without one erases the stored
			// text.
			pMensaje.setDescripcion(sDescripcion);
			if ( lUserId > 0L )
				pMensaje.setUpdateUser(lUserId);
			pMensaje.setFecHorActExtended(datActual);
			// The lock value the client sent, not the one just read, is put on the record before
			// update.
			pMensaje.setOptimistLock(lOptLock);
			pMensaje.setFlagDoc(lFlagDoc);
			// A flag of 0 also nulls the stored file name; any other flag leaves the name as it
			// was read.
			if ( lFlagDoc == 0L )
				pMensaje.setNullNombreFichero();

			pMensaje.update(object.getConnection());

			iResMensaje = new ICenBdiMensajeUpdateResult.Mensaje();
			iResMensaje.setCorrect(new Long(1L));
			iResMensaje.setIdMensaje(new Long(pMensaje.getIdMensaje()));
			iResMensaje.setOptLock(new Long(pMensaje.getOptimistLock()));

			iResult.setMensaje(iResMensaje);
		}
		catch (InvalidRequest ir)
		{
			ir.printStackTrace();
			String key = _ERROR_XML;
			String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ir, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (InvalidResult invalidResult)
		{
			invalidResult.printStackTrace();
			String key = _ERROR_XML;
			String message = (object.getBundleValue(key));
			throw Exception_helper.convertToCenBusinessRuleException(invalidResult, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			String key = _KEY_DATABASE_ERROR;
			String message = String_helper.format(object.getBundleValue(key), e.getMessage(), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			String key = _KEY_CORRUPTED_ERROR;
			String message = String_helper.format(object.getBundleValue(key), e.getMessage(), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
	}

	/**
	 * Reads the message by id, applies the client's lock value and deletes it. The result only
	 * echoes the requested id, with no lock value and no correct flag.
	 */
	private static void deleteMensaje(ExecuteObject object,
							   ICenBdiMensajeDeleteRequest.Mensaje iMensaje,
							   ICenBdiMensajeDeleteResult iResult
							   )
	throws CenBusinessRuleException
	{
		long lIdMensaje = -1L;
		long lOptLock = 1L;

		CenbdtMensajes pMensaje = null;

		ICenBdiMensajeDeleteResult.Mensaje iResMensaje = null;

		try
		{
			lIdMensaje = iMensaje.getIdMensaje();
			pMensaje = CenbdtMensajes.read( object.getConnection(), lIdMensaje );

			lOptLock = iMensaje.getOptLock();

			pMensaje.setOptimistLock(lOptLock);

			pMensaje.delete(object.getConnection());

			iResMensaje = new ICenBdiMensajeDeleteResult.Mensaje();
			iResMensaje.setIdMensaje(new Long(lIdMensaje));

			iResult.setMensaje(iResMensaje);
		}
		catch (InvalidRequest ir)
		{
			ir.printStackTrace();
			String key = _ERROR_XML;
			String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ir, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (InvalidResult invalidResult)
		{
			invalidResult.printStackTrace();
			String key = _ERROR_XML;
			String message = (object.getBundleValue(key));
			throw Exception_helper.convertToCenBusinessRuleException(invalidResult, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			String key = _KEY_DATABASE_ERROR;
			String message = String_helper.format(object.getBundleValue(key), e.getMessage(), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			String key = _KEY_CORRUPTED_ERROR;
			String message = String_helper.format(object.getBundleValue(key), e.getMessage(), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
	}

	/**
	 * Returns the result stored by whichever branch ran; if the method name matched no branch,
	 * this is whatever business object the ExecuteObject already held.
	 */
	protected Result getResult(ExecuteObject object)
	throws CenBusinessRuleException
	{

		return (Result)object.getBusinessObject();
    }

}
