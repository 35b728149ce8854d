/*
 * Applies a batch of changes to mandatory-field rows (CenmanCamposObligatorios) in one service
 * call. executeBusiness reads the request's new, modified and deleted lists, then inserts, updates
 * and deletes rows in that order on the ExecuteObject's connection, and commits once at the end.
 * The request becomes rows in two stages: the getRequestData* methods pull raw entries out of the
 * validated request, and the getRequestCamposObligatorios* methods copy those entries onto fresh
 * CenmanCamposObligatorios objects. obtainResult reports each touched row's id and optimistic
 * lock, and getResult returns that object, so executeBusiness must run before getResult.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanCamposObligatorios;
import com.cydenex.ocen.man.common.servlets.CenManUpdateMandatoryFieldsResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManUpdateMandatoryFieldsRequest;
import com.cydenex.ocen.man.common.servlets.ICenManUpdateMandatoryFieldsRequest.CenManUpdatedMandatoryFields;
import com.cydenex.ocen.man.common.servlets.ICenManUpdateMandatoryFieldsRequest.CenManUpdatedMandatoryFields.DeletedMandatoryFields;
import com.cydenex.ocen.man.common.servlets.ICenManUpdateMandatoryFieldsRequest.CenManUpdatedMandatoryFields.DeletedMandatoryFields.Deleted;
import com.cydenex.ocen.man.common.servlets.ICenManUpdateMandatoryFieldsRequest.CenManUpdatedMandatoryFields.ModifiedMandatoryFields;
import com.cydenex.ocen.man.common.servlets.ICenManUpdateMandatoryFieldsRequest.CenManUpdatedMandatoryFields.ModifiedMandatoryFields.Modified;
import com.cydenex.ocen.man.common.servlets.ICenManUpdateMandatoryFieldsRequest.CenManUpdatedMandatoryFields.NewMandatoryFields;
import com.cydenex.ocen.man.common.servlets.ICenManUpdateMandatoryFieldsRequest.CenManUpdatedMandatoryFields.NewMandatoryFields.New;
import com.cydenex.ocen.man.common.servlets.ICenManUpdateMandatoryFieldsResult;
import com.cydenex.ocen.man.common.servlets.ICenManUpdateMandatoryFieldsResult.CenManUpdateMandatoryFields;
import com.cydenex.ocen.man.common.servlets.ICenManUpdateMandatoryFieldsResult.CenManUpdateMandatoryFields.UpdatedMandatoryFields;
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

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Runs the mandatory-field insert, update and delete batch as a CenManStandardService, leaving its
 * response on the ExecuteObject for getResult.
 */
public class CenManUpdateMandatoryFieldsService extends CenManStandardService {

	/**
	 * Used as both the key and the message when a stored register is reported corrupted during the
	 * batch.
	 */
	private final static String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	/**
	 * Used as both the key and the message for any failure while reading the request or building
	 * the result.
	 */
	private final static String _ERROR_XML = "InvalidRequestXMLFormat";

	/**
	 * Gets the three change lists, applies them, commits and stores the response as the business
	 * object. Any SQL, corrupted-register or request error stops the batch before the commit and
	 * is rethrown as a CenBusinessRuleException with code -100.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		Connection conn = null;
		CenmanCamposObligatorios pCenmanCamposObligatorios = null;
		CenmanCamposObligatorios pCamposObligatorios = null;
		CenManUpdateMandatoryFieldsResultDOMImpl result = null;
		ResourceBundle resourceBundle = null;
		java.util.Vector vNewRegisters = null;
		java.util.Vector vModifiedRegisters = null;
		java.util.Vector vDeletedRegistesrs = null;
		java.util.Vector vRegistersResult = null;
		java.util.Iterator INewRegisters = null;
		java.util.Iterator IModifiedRegisters = null;
		java.util.Iterator IDeletedRegisters = null;
		conn = object.getConnection();
		resourceBundle = object.getBundle();
		long optimist_lock = 0, id_par_nodo = 0;
		try {
			// Collects every inserted, updated and deleted row in processing order. obtainResult
			// turns this list into the response, so the response entries follow the same order.
			vRegistersResult = new java.util.Vector();
			// None of these three calls returns null, because a null request gives an empty list.
			// Each call runs the request's validateMandatoryFields again.
			vNewRegisters = getRequestCamposObligatoriosNew(object.getRequest());
			vModifiedRegisters = getRequestCamposObligatoriosModified(object.getRequest());
			vDeletedRegistesrs = getRequestCamposObligatoriosDeleted(object.getRequest());
			INewRegisters = vNewRegisters.iterator();
			IModifiedRegisters = vModifiedRegisters.iterator();
			IDeletedRegisters = vDeletedRegistesrs.iterator();
			// Each new entry is copied onto a fresh persistent row instead of being inserted
			// directly, so the id comes from newId and empty values are normalised.
			while (INewRegisters.hasNext()) {
				pCamposObligatorios = (CenmanCamposObligatorios) INewRegisters.next();
				pCenmanCamposObligatorios = new CenmanCamposObligatorios();
				// The id is assigned before insert, and obtainResult later reads it from this same
				// object to report it to the client.
				pCenmanCamposObligatorios.newId(conn);
				// Null, empty or whitespace-only text is stored as SQL null. For example, an
				// entidad of "  " becomes null rather than spaces. The same rule applies to
				// proceso and campo below.
				if (pCamposObligatorios.getEntidad() != null && !pCamposObligatorios.getEntidad().trim().equals("")) {
					pCenmanCamposObligatorios.setEntidad(pCamposObligatorios.getEntidad());
				} else {
					pCenmanCamposObligatorios.setNullEntidad();
				}
				if (pCamposObligatorios.getProceso() != null && !pCamposObligatorios.getProceso().trim().equals("")) {
					pCenmanCamposObligatorios.setProceso(pCamposObligatorios.getProceso());
				} else {
					pCenmanCamposObligatorios.setNullProceso();
				}
				if (pCamposObligatorios.getCampo() != null && !pCamposObligatorios.getCampo().trim().equals("")) {
					pCenmanCamposObligatorios.setCampo(pCamposObligatorios.getCampo());
				} else {
					pCenmanCamposObligatorios.setNullCampo();
				}
				// A node id of zero or below counts as not given, so the column is set null. For
				// example, 0 stores null and 7 stores 7.
				if (pCamposObligatorios.getIdNodoGestion() <= 0) {
					pCenmanCamposObligatorios.setNullIdNodoGestion();
				} else {
					pCenmanCamposObligatorios.setIdNodoGestion(pCamposObligatorios.getIdNodoGestion());
				}

				// Both stamps take the current time. The update program is this class's name, and
				// the update user is the request user's id turned into text.
				pCenmanCamposObligatorios.setCreateDate(new Date(new java.util.Date().getTime()));
				pCenmanCamposObligatorios.setUpdateDate(new Date(new java.util.Date().getTime()));
				pCenmanCamposObligatorios.setUpdateProgram(this.getClass().getName());
				pCenmanCamposObligatorios.setUpdateUser("" + object.getRequest().getUser().getId());
				pCenmanCamposObligatorios.insert(conn);
				vRegistersResult.addElement(pCenmanCamposObligatorios);
			}

			// Each modified entry is applied to the row loaded by its idParNodo. Unlike new
			// entries, blank strings and non-positive node ids are passed on as received, with no
			// conversion to null.
			while (IModifiedRegisters.hasNext()) {
				pCamposObligatorios = (CenmanCamposObligatorios) IModifiedRegisters.next();
				pCenmanCamposObligatorios = CenmanCamposObligatorios.read(conn, pCamposObligatorios.getIdParNodo());
				if (pCamposObligatorios.getEntidad() != pCenmanCamposObligatorios.getEntidad()) {
					pCenmanCamposObligatorios.setEntidad(pCamposObligatorios.getEntidad());
				}
				if (pCamposObligatorios.getProceso() != pCenmanCamposObligatorios.getProceso()) {
					pCenmanCamposObligatorios.setProceso(pCamposObligatorios.getProceso());
				}
				if (pCamposObligatorios.getCampo() != pCenmanCamposObligatorios.getCampo()) {
					pCenmanCamposObligatorios.setCampo(pCamposObligatorios.getCampo());
				}

				if (pCamposObligatorios.getIdNodoGestion() != pCenmanCamposObligatorios.getIdNodoGestion()) {
					pCenmanCamposObligatorios.setIdNodoGestion(pCamposObligatorios.getIdNodoGestion());
				}

				// The optimistic-lock value sent by the client replaces the one just loaded, so
				// update is called with the client's value.
				if (pCamposObligatorios.getOptimistLock() != pCenmanCamposObligatorios.getOptimistLock()) {
					pCenmanCamposObligatorios.setOptimistLock(pCamposObligatorios.getOptimistLock());
				}

				// Only the update stamps are refreshed here, and the creation date keeps the value
				// that was loaded.
				pCenmanCamposObligatorios.setUpdateDate(new Date(new java.util.Date().getTime()));
				pCenmanCamposObligatorios.setUpdateProgram(this.getClass().getName());
				pCenmanCamposObligatorios.setUpdateUser("" + object.getRequest().getUser().getId());
				pCenmanCamposObligatorios.update(conn);
				vRegistersResult.addElement(pCenmanCamposObligatorios);

			}

			// Deleted entries carry only idParNodo and the lock. The row is read first so that
			// delete acts on a full record carrying the client's lock, and the deleted row still
			// appears in the response.
			while (IDeletedRegisters.hasNext()) {
				pCamposObligatorios = (CenmanCamposObligatorios) IDeletedRegisters.next();
				pCenmanCamposObligatorios = CenmanCamposObligatorios.read(conn, pCamposObligatorios.getIdParNodo());
				optimist_lock = pCamposObligatorios.getOptimistLock();
				pCenmanCamposObligatorios.setOptimistLock(optimist_lock);
				pCenmanCamposObligatorios.delete(conn);
				vRegistersResult.addElement(pCenmanCamposObligatorios);
			}
			// The commit runs once, after all three loops. An exception in any loop skips it, and
			// then no response object is stored.
			object.commit();
			result = obtainResult(vRegistersResult);
			object.setBusinessObject(result);
		} catch (SQLException e) {
			final String KEY = "ErrorWhileOperatingDatabase";
			// The message is the bundle's database-error text, formatted with this class's name.
			final String MESSAGE = String_helper.format(object.getBundleValue("ErrorWhileOperatingDatabase"),
					this.getClass().getName());
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase", MESSAGE);
		} catch (GcgcCorruptedRegisterException e) {
			// A corrupted register found by read, insert, update or delete is reported with the
			// method-error key.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		} catch (InvalidRequest e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}
	}

	/**
	 * Casts back the response that executeBusiness stored with setBusinessObject, so this only
	 * finds it after that call has completed.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		ICenManUpdateMandatoryFieldsResult result = (ICenManUpdateMandatoryFieldsResult) object.getBusinessObject();
		return result;
	}

	/**
	 * Returns the raw New entries in request order, or null for a null request. The request must
	 * be an ICenManUpdateMandatoryFieldsRequest. validateMandatoryFields runs before any entry is
	 * read, and its failures or parse errors become the XML-format business error.
	 */
	private static Vector getRequestDataNew(Request request) throws CenBusinessRuleException {
		New data = null;
		long lCount = 0;
		Vector vReturn = null;

		if (request != null) {
			try {
				vReturn = new Vector();
				ICenManUpdateMandatoryFieldsRequest rqCenManUpdateMandatoryFieldsRequest = null;
				CenManUpdatedMandatoryFields rqCenManUpdatedMandatoryFields = null;
				NewMandatoryFields rqNewMandatoryFieldsRequestData = null;
				New rqNew = null;

				rqCenManUpdateMandatoryFieldsRequest = (ICenManUpdateMandatoryFieldsRequest) request;
				rqCenManUpdateMandatoryFieldsRequest.validateMandatoryFields();
				rqCenManUpdatedMandatoryFields = rqCenManUpdateMandatoryFieldsRequest
						.getCenManUpdatedMandatoryFields();
				rqNewMandatoryFieldsRequestData = rqCenManUpdatedMandatoryFields.getNewMandatoryFields();
				lCount = rqNewMandatoryFieldsRequestData.getNewCount();
				// Entries are read by position from 0 to count-1, so a count of zero gives an
				// empty vector.
				for (int i = 0; i < lCount; i++) {
					rqNew = rqNewMandatoryFieldsRequestData.getNew(i);
					data = rqNew;
					vReturn.addElement(data);
				}
			} catch (MissingMandatoryFieldException e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			} catch (InvalidValueFormatException e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			} catch (InvalidRequest e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
		}
		return vReturn;
	}

	/**
	 * Does the same extraction as getRequestDataNew, but for the modified list, with the same
	 * null-request result and error mapping.
	 */
	private static Vector getRequestDataModified(Request request) throws CenBusinessRuleException {
		Modified data = null;
		long lCount = 0;
		Vector vReturn = null;

		if (request != null) {
			try {
				vReturn = new Vector();
				ICenManUpdateMandatoryFieldsRequest rqCenManUpdateMandatoryFieldsRequest = null;
				CenManUpdatedMandatoryFields rqCenManUpdatedMandatoryFields = null;
				ModifiedMandatoryFields rqModifiedMandatoryFieldsRequestData = null;
				Modified rqModified = null;

				rqCenManUpdateMandatoryFieldsRequest = (ICenManUpdateMandatoryFieldsRequest) request;
				rqCenManUpdateMandatoryFieldsRequest.validateMandatoryFields();
				rqCenManUpdatedMandatoryFields = rqCenManUpdateMandatoryFieldsRequest
						.getCenManUpdatedMandatoryFields();
				rqModifiedMandatoryFieldsRequestData = rqCenManUpdatedMandatoryFields.getModifiedMandatoryFields();
				lCount = rqModifiedMandatoryFieldsRequestData.getModifiedCount();
				for (int i = 0; i < lCount; i++) {
					rqModified = rqModifiedMandatoryFieldsRequestData.getModified(i);
					data = rqModified;
					vReturn.addElement(data);
				}
			} catch (MissingMandatoryFieldException e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			} catch (InvalidValueFormatException e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			} catch (InvalidRequest e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
		}
		return vReturn;
	}

	/**
	 * Does the same extraction as getRequestDataNew, but for the deleted list, with the same
	 * null-request result and error mapping.
	 */
	private static Vector getRequestDataDeleted(Request request) throws CenBusinessRuleException {
		Deleted data = null;
		long lCount = 0;
		Vector vReturn = null;

		if (request != null) {
			try {
				vReturn = new Vector();
				ICenManUpdateMandatoryFieldsRequest rqCenManUpdateMandatoryFieldsRequest = null;
				CenManUpdatedMandatoryFields rqCenManUpdatedMandatoryFields = null;
				DeletedMandatoryFields rqDeletedMandatoryFieldsRequestData = null;
				Deleted rqDeleted = null;

				rqCenManUpdateMandatoryFieldsRequest = (ICenManUpdateMandatoryFieldsRequest) request;
				rqCenManUpdateMandatoryFieldsRequest.validateMandatoryFields();
				rqCenManUpdatedMandatoryFields = rqCenManUpdateMandatoryFieldsRequest
						.getCenManUpdatedMandatoryFields();
				rqDeletedMandatoryFieldsRequestData = rqCenManUpdatedMandatoryFields.getDeletedMandatoryFields();
				lCount = rqDeletedMandatoryFieldsRequestData.getDeletedCount();
				for (int i = 0; i < lCount; i++) {
					rqDeleted = rqDeletedMandatoryFieldsRequestData.getDeleted(i);
					data = rqDeleted;
					vReturn.addElement(data);
				}
			} catch (MissingMandatoryFieldException e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			} catch (InvalidValueFormatException e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			} catch (InvalidRequest e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
		}
		return vReturn;
	}

	/**
	 * Turns modified entries into unsaved rows that carry the id, lock, node id and the three text
	 * fields. executeBusiness uses them only to carry values onto the stored row.
	 */
	private static Vector getRequestCamposObligatoriosModified(Request request) throws CenBusinessRuleException {
		Modified rqData = null;
		Long loIdParNodo = null;
		Long loIdNodoGestion = null;
		Long optimist_lock = null;
		String strEntidad = null;
		String strProceso = null;
		String strCampo = null;

		Vector vCamposObligatorios = null;
		Vector vAux = null;
		Iterator iterator = null;
		CenmanCamposObligatorios pCenmanCamposObligatorios = null;

		try {
			vAux = getRequestDataModified(request);
			// A null vector from a null request is replaced by an empty iterator, so callers
			// always receive a non-null, possibly empty vector.
			if (vAux != null) {
				iterator = vAux.iterator();
			} else {
				iterator = (new Vector()).iterator();
			}
			vCamposObligatorios = new Vector();
			while (iterator.hasNext()) {
				pCenmanCamposObligatorios = new CenmanCamposObligatorios();
				rqData = (Modified) iterator.next();
				
				loIdParNodo = rqData.getIdParNodo();
				optimist_lock = rqData.getOptimistLock();
				loIdNodoGestion = rqData.getIdNodoGestion();
				strEntidad = rqData.getEntidad();
				strProceso = rqData.getProceso();
				strCampo = rqData.getCampo();

				pCenmanCamposObligatorios.setIdParNodo(loIdParNodo);
				pCenmanCamposObligatorios.setOptimistLock(optimist_lock);
				pCenmanCamposObligatorios.setIdNodoGestion(loIdNodoGestion);
				pCenmanCamposObligatorios.setEntidad(strEntidad);
				pCenmanCamposObligatorios.setProceso(strProceso);
				pCenmanCamposObligatorios.setCampo(strCampo);
				vCamposObligatorios.addElement(pCenmanCamposObligatorios);
			}
		} catch (InvalidRequest e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}
		return vCamposObligatorios;
	}

	/**
	 * Deleted rows carry only idParNodo and the lock, which are the values needed to locate a row
	 * and delete it.
	 */
	private static Vector getRequestCamposObligatoriosDeleted(Request request) throws CenBusinessRuleException {
		Deleted rqData = null;
		Long loIdParNodo = null;
		Long optimist_lock = null;

		Vector vCamposObligatorios = null;
		Vector vAux = null;
		Iterator iterator = null;
		CenmanCamposObligatorios pCenmanCamposObligatorios = null;

		try {
			vAux = getRequestDataDeleted(request);
			if (vAux != null) {
				iterator = vAux.iterator();
			} else {
				iterator = (new Vector()).iterator();
			}
			vCamposObligatorios = new Vector();
			while (iterator.hasNext()) {
				pCenmanCamposObligatorios = new CenmanCamposObligatorios();
				rqData = (Deleted) iterator.next();
				
				loIdParNodo = rqData.getIdParNodo();
				optimist_lock = rqData.getOptimistLock();
	
				pCenmanCamposObligatorios.setIdParNodo(loIdParNodo);
				pCenmanCamposObligatorios.setOptimistLock(optimist_lock);
				vCamposObligatorios.addElement(pCenmanCamposObligatorios);
			}
		} catch (InvalidRequest e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}
		return vCamposObligatorios;
	}

	/**
	 * New rows carry no id and no lock. executeBusiness assigns the id with newId and normalises
	 * blank values there.
	 */
	private static Vector getRequestCamposObligatoriosNew(Request request) throws CenBusinessRuleException {
		New rqData = null;
		Long loIdNodoGestion = null;
		String strEntidad = null;
		String strProceso = null;
		String strCampo = null;
		
		Vector vCamposObligatorios = null;
		Vector vAux = null;
		Iterator iterator = null;
		CenmanCamposObligatorios pCenmanCamposObligatorios = null;

		try {
			vAux = getRequestDataNew(request);
			if (vAux != null) {
				iterator = vAux.iterator();
			} else {
				iterator = (new Vector()).iterator();
			}
			vCamposObligatorios = new Vector();
			while (iterator.hasNext()) {
				pCenmanCamposObligatorios = new CenmanCamposObligatorios();
				rqData = (New) iterator.next();
				
				loIdNodoGestion = rqData.getIdNodoGestion();
				strEntidad = rqData.getEntidad();
				strProceso = rqData.getProceso();
				strCampo = rqData.getCampo();
		
				pCenmanCamposObligatorios.setIdNodoGestion(loIdNodoGestion);
				pCenmanCamposObligatorios.setEntidad(strEntidad);
				pCenmanCamposObligatorios.setProceso(strProceso);
				pCenmanCamposObligatorios.setCampo(strCampo);

				vCamposObligatorios.addElement(pCenmanCamposObligatorios);
			}
		} catch (InvalidRequest e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}
		return vCamposObligatorios;
	}

	/**
	 * Builds one UpdatedMandatoryFields per row in vResult, in order, holding that row's idParNodo
	 * and optimistic lock. For example, one insert and one delete give two entries, with the
	 * inserted row first. An empty vector gives a response with no entries, and an InvalidResult
	 * while filling it is mapped to the XML-format error.
	 */
	private static CenManUpdateMandatoryFieldsResultDOMImpl obtainResult(Vector vResult)
			throws CenBusinessRuleException {
		Iterator iterator = null;
		try {
			iterator = vResult.iterator();

			CenManUpdateMandatoryFields rsCenManUpdateMandatoryFields = new CenManUpdateMandatoryFields();
			CenManUpdateMandatoryFieldsResultDOMImpl result = new CenManUpdateMandatoryFieldsResultDOMImpl();
			while (iterator.hasNext()) {
				CenmanCamposObligatorios pCenmanCamposObligatoriosAux = (CenmanCamposObligatorios) iterator.next();
				long loIdParNodo = pCenmanCamposObligatoriosAux.getIdParNodo();
				long loOptimistLock = pCenmanCamposObligatoriosAux.getOptimistLock();
				UpdatedMandatoryFields rsUpdatedMandatoryFields = new CenManUpdateMandatoryFields.UpdatedMandatoryFields();
				rsUpdatedMandatoryFields.setIdParNodo(new Long(loIdParNodo));
				rsUpdatedMandatoryFields.setOptimistLock(new Long(loOptimistLock));
				rsCenManUpdateMandatoryFields.addUpdatedMandatoryFields(rsUpdatedMandatoryFields);
			}
			result.setCenManUpdateMandatoryFields(rsCenManUpdateMandatoryFields);
			return result;
		} catch (InvalidResult e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}
	}
}
