/*
 * Deletes the report sendings named in a request, together with the three offset records each
 * sending refers to, then commits and stores a result flag. executeBusinessImpl validates the
 * request and reads each sending by id through the ExecuteObject's connection. For each sending it
 * copies the offset ids, deletes the sending and passes those ids to deleteAssociatedOffsets.
 * Every checked parsing, validation or database failure is rethrown as a CenBusinessRuleException
 * with code -100 and a bundle message. getResult later returns the result that executeBusinessImpl
 * stored on the same ExecuteObject.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiReportDeleteSendingRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiReportDeleteSendingResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiReportDeleteSendingRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiReportDeleteSendingResult;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeDesfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeEnvio;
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
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.SQLException;
import java.util.Vector;

public class CenBdiReportDeleteSendingService extends
		CenBdiStandardService {

	/**
	 * Bundle key for request, result and value-format errors, and also the key handed to the
	 * exception converter.
	 */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";	
	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	/**
	 * The bundle message for this key is formatted with the operation and a table name: the
	 * sending table in executeBusinessImpl and the offset table in deleteAssociatedOffsets.
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE =
		"CantMakeTheActionInTable";
	/**
	 * These table names only fill error messages and play no part in database access.
	 */
	private static final String _TABLE_NAME_SENDING = "CendbtInformeEnvio";
	private static final String _TABLE_NAME_OFFSET = "CendbtInformeDesfase";
	private static final String _OPERATION = "";
	private static final int _INITIAL_SIZE = 3; // Initial capacity to offset vector
	
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	private void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException {
		ICenBdiReportDeleteSendingRequest request = null;
		CenBdiReportDeleteSendingResultDOMImpl 	result = null;
		ICenBdiReportDeleteSendingRequest.InformeEnvioList informeEnvioList =
			null;
		int iSize = 0;

		try {
			// The cast accepts only the concrete DOM request class, and a ClassCastException is
			// not among the exceptions caught below.
			request = (CenBdiReportDeleteSendingRequestDOMImpl) object.
				getRequest();

			/* Validate mandatory fields */
			request.validateMandatoryFields();
			
			/* Obtain list with object to delete */
			informeEnvioList = request.getInformeEnvioList();

			/* Set result */
			result = new CenBdiReportDeleteSendingResultDOMImpl();
			// The flag starts at 0 and becomes 1 only after the loop ends; on any exception the
			// result is never stored on the ExecuteObject.
			result.setInformeDelete(new Long(0));

			/* Search each sending and its offsets on databases */
			iSize = informeEnvioList.getInformeEnvioCount();
			// An empty list deletes nothing but still yields a flag of 1 and a commit.
			for (int i = 0; i < iSize; i++){

				long IdSending = informeEnvioList.getInformeEnvio(i).getIdEnvio();
				CenbdtInformeEnvio cenBdtInformeEnvio = CenbdtInformeEnvio.read(
						object.getConnection(), IdSending);

				// An id with no stored sending is skipped silently and does not change the result.
				if (cenBdtInformeEnvio != null) {
				
					/* Delete sending and its offsets */
					// Keep the offset ids before the sending is deleted
					Vector idOffsets = new Vector(_INITIAL_SIZE);
					// Positions 0, 1 and 2 hold the initial, from and to offset ids, which are
					// exactly the three positions deleteAssociatedOffsets reads.
					idOffsets.add(0, new Long(cenBdtInformeEnvio.getIdDesfaseInicial()));
					idOffsets.add(1, new Long(cenBdtInformeEnvio.getIdDesfaseDesde()));
					idOffsets.add(2,  new Long(cenBdtInformeEnvio.getIdDesfaseHasta()));
					// Delete sending -----
					cenBdtInformeEnvio.delete(object.getConnection());
					// Delete Associated Offsets
					deleteAssociatedOffsets(idOffsets, object);
				}

			}

			result.setInformeDelete(new Long(1));
			// The commit is reached only when every entry was handled without an exception, so it
			// covers all sending and offset deletes made on this connection.
			object.commit();
			object.setBusinessObject(result);
		} catch (SQLException e) {
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(
					_CANT_MAKE_ACTION_IN_TABLE), _OPERATION,
					_TABLE_NAME_SENDING);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch(GcgcCorruptedRegisterException e) {
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidRequest e) {
			String KEY = _ERROR_XML;
			// Only the request error formats its message with _INPUT as an argument; the result
			// and value-format cases use the plain bundle text.
			String MESSAGE = String_helper.format(object
					.getBundleValue(_ERROR_XML), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidResult e) {
			String KEY = _ERROR_XML;
			String MESSAGE = object.getBundleValue(_ERROR_XML);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidValueFormatException e) {
			String KEY = _ERROR_XML;
			String MESSAGE = object.getBundleValue(_ERROR_XML);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (MissingMandatoryFieldException e) {
			String KEY = "MissingMandatoryFieldInRequestXML";
			String MESSAGE = object.getBundleValue("MissingMandatoryFieldInRequestXML");
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}
	
	/**
	 * Reads each of the three offsets by id on the caller's connection and deletes the ones that
	 * exist, so these deletes belong to the work executeBusinessImpl later commits. A database
	 * failure here is reported with the offset table name rather than the sending table name.
	 */
	private static void deleteAssociatedOffsets(Vector idOffsets,
			ExecuteObject object) throws CenBusinessRuleException {
		CenbdtInformeDesfase cenBdtInformeDesfase = null;

		try {
			for (int i = 0; i < 3; i++) {				
				// Read offset of this sending  
				cenBdtInformeDesfase = CenbdtInformeDesfase.read(object.getConnection(),
						(Long)idOffsets.get(i));
				
				if (cenBdtInformeDesfase != null) {								
					// Delete offset
					cenBdtInformeDesfase.delete(object.getConnection());
				}
			}
		} catch (SQLException e) {
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(
					_CANT_MAKE_ACTION_IN_TABLE), _OPERATION,
					_TABLE_NAME_OFFSET);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch(GcgcCorruptedRegisterException e) {
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}

	/**
	 * Assumes executeBusinessImpl completed on the same object; it returns the result that method
	 * stored as the business object.
	 */
	@Override
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		ICenBdiReportDeleteSendingResult result = (ICenBdiReportDeleteSendingResult)
			object.getBusinessObject();
		return result;
	}

}
