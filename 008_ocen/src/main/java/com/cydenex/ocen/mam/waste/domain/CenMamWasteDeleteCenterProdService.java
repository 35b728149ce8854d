/*
 * Deletes one waste production center named in the request, together with the rows that point at
 * it. executeBusinessImpl first validates the request. It then refuses the delete through
 * verifyCenterDependent if any data-warehouse row still references the center. Otherwise it
 * removes the center's accreditation, waste-source and warehouse rows, and then the center row
 * itself. All steps share the connection held by the ExecuteObject, and commit is called only
 * after every delete has run. Checked failures become CenBusinessRuleException with code -100 and
 * a bundle message, and getResult hands back the result stored on success.
 */
package com.cydenex.ocen.mam.waste.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasDataWarehouse;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasProdCenter;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasProdCenterAccr;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasWarehouse;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasWasteSource;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteDeleteCenterProdRequestDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteDeleteCenterProdResultDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteCenterProdRequest;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteCenterProdResult;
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

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public class CenMamWasteDeleteCenterProdService extends CenMamStandardService {
	protected static final int _INITIAL_SIZE = 20;
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final int _INPUT = 0;
	/**
	 * Code attached to every business exception raised in this class, whatever the cause.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	/**
	 * Bundle key for the message raised when data-warehouse rows still reference the center.
	 */
	private static final String _WITH_CENTER_PROD = "ErrorDeletingCenterProd";
	/**
	 * Table name and operation text substituted into the CantMakeTheActionInTable message when an
	 * SQLException is caught.
	 */
	private static final String _TABLE_NAME_SENDING = "CenmamWasProdCenter";
	private static final String _OPERATION = "";

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Delegates to the static implementation, which stores its result on the ExecuteObject for
	 * getResult to return.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {	
		executeBusinessImpl(object);
	}

	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		ICenMamWasteDeleteCenterProdRequest request = null;
		CenMamWasteDeleteCenterProdResultDOMImpl result = null;
		ICenMamWasteDeleteCenterProdRequest.CenMamCenter deleteCenter = null;

		try {
			request = (CenMamWasteDeleteCenterProdRequestDOMImpl) object.getRequest();
			// Fails with MissingMandatoryFieldException before any database access if the request
			// lacks required fields.
			request.validateMandatoryFields();		
			deleteCenter = request.getCenMamCenter();
			long idCenter = 0;
			result = new CenMamWasteDeleteCenterProdResultDOMImpl();
			// The flag starts at 0 and becomes 1 only after the deletes. The result is stored on
			// the ExecuteObject only after commit, so a failed call never exposes the 0.
			result.setCenterDelete(new Long(0));
			idCenter = deleteCenter.getCenterDelete().getIdCenter();			
			// Runs before any delete, so a center still used by data-warehouse rows is rejected
			// with nothing removed. Its CenBusinessRuleException is not caught below and passes
			// straight out.
			verifyCenterDependent (idCenter,object);	
			// Dependents go before the center row. For example, center 42 first loses every
			// accreditation, waste-source and warehouse row whose ID_W_PROD_CENTER is 42.
			deleteCenterAccrDependent(idCenter,object);
			deleteWasteSourceDependent(idCenter,object);
			deleteWarehouseDependent(idCenter,object);
			CenmamWasProdCenter cenmamWasProdCenter = CenmamWasProdCenter.read(object.getConnection(),idCenter);
			// A center that is already gone is skipped rather than treated as an error, so the
			// call still reports 1.
			if(cenmamWasProdCenter!=null) {
				cenmamWasProdCenter.delete(object.getConnection());
			}
			result.setCenterDelete(new Long(1));

			// Commit follows all four delete steps, so the dependents and the center row are
			// committed together.
			object.commit();
			object.setBusinessObject(result);
		}
		catch(SQLException e) {
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY),_OPERATION,_TABLE_NAME_SENDING);											
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch(GcgcCorruptedRegisterException e) {
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch(InvalidRequest e) {
			String KEY = _ERROR_XML;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch(InvalidResult e) {
			String KEY = _ERROR_XML;
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (InvalidValueFormatException e) {
			String KEY = _ERROR_XML;
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (MissingMandatoryFieldException e) {
			String KEY = "MissingMandatoryFieldInRequestXML";
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);	
		}
	}
	
	/**
	 * Searches data-warehouse rows whose ID_W_PROD_CENTER equals the center id. Any match throws a
	 * CenBusinessRuleException with the ErrorDeletingCenterProd message; an empty list lets the
	 * delete go on.
	 */
	protected static void verifyCenterDependent (long loIdCenter, ExecuteObject object) throws CenBusinessRuleException, SQLException {
		List vCenterWarehouse = null;
		Connection conn = object.getConnection();
		String strCondition = "ID_W_PROD_CENTER=" + loIdCenter;
		vCenterWarehouse = CenmamWasDataWarehouse.search(conn, strCondition, "");
		if(!vCenterWarehouse.isEmpty()) {			
			String KEY = _WITH_CENTER_PROD;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));			
			CenBusinessRuleException e = new CenBusinessRuleException (_ERROR_BUSSINES_CODE, KEY, MESSAGE);
			throw e;
		}
	}
	/**
	 * Finds accreditation rows by center id, re-reads each by its own key and deletes it if the
	 * read returns a row. A center with no accreditations skips the loop entirely.
	 */
	protected static void deleteCenterAccrDependent (long loIdCenter, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {
		List vCenterAccr = null;
		Connection conn = object.getConnection();
		long idCenterAccr = 0;
		CenmamWasProdCenterAccr val = null;
		String strCondition = "ID_W_PROD_CENTER=" + loIdCenter;
		vCenterAccr = CenmamWasProdCenterAccr.search(conn, strCondition, "");
		for (int i = 0; i < vCenterAccr.size(); i++) {
			val = (CenmamWasProdCenterAccr) vCenterAccr.get(i);
			idCenterAccr = val.getIdWProdCentAccr();
			CenmamWasProdCenterAccr cenmamWasProdCenterAccr = CenmamWasProdCenterAccr.read(object.getConnection(),idCenterAccr);
			if(cenmamWasProdCenterAccr!=null) {
				cenmamWasProdCenterAccr.delete(object.getConnection());
			}	
		}
	}

	/**
	 * Same search, re-read and delete pattern as deleteCenterAccrDependent, applied to
	 * waste-source rows keyed by getIdWWasteSource.
	 */
	protected static void deleteWasteSourceDependent (long loIdCenter, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {
		List vCenterSource = null;
		Connection conn = object.getConnection();
		long idCenterSource = 0;
		CenmamWasWasteSource val = null;
		String strCondition = "ID_W_PROD_CENTER=" + loIdCenter;
		vCenterSource = CenmamWasWasteSource.search(conn, strCondition, "");
		for (int i = 0; i < vCenterSource.size(); i++) {
			val = (CenmamWasWasteSource) vCenterSource.get(i);
			idCenterSource = val.getIdWWasteSource();
			CenmamWasWasteSource cenmamWasWasteSource = CenmamWasWasteSource.read(object.getConnection(),idCenterSource);
			if(cenmamWasWasteSource!=null) {
				cenmamWasWasteSource.delete(object.getConnection());
			}	
		}
	}

	/**
	 * Same pattern for warehouse rows keyed by getIdWWarehouse. These are a different table from
	 * the data-warehouse rows that block the delete in verifyCenterDependent.
	 */
	protected static void deleteWarehouseDependent (long loIdCenter, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {
		List vCenterWarehouse = null;
		Connection conn = object.getConnection();
		long idCenterWarehouse = 0;
		CenmamWasWarehouse val = null;
		String strCondition = "ID_W_PROD_CENTER=" + loIdCenter;
		vCenterWarehouse = CenmamWasWarehouse.search(conn, strCondition, "");
		for (int i = 0; i < vCenterWarehouse.size(); i++) {
			val = (CenmamWasWarehouse) vCenterWarehouse.get(i);
			idCenterWarehouse = val.getIdWWarehouse();
			CenmamWasWarehouse cenmamWasWarehouse = CenmamWasWarehouse.read(object.getConnection(),idCenterWarehouse);
			if(cenmamWasWarehouse!=null) {
				cenmamWasWarehouse.delete(object.getConnection());
			}	
		}
	}

	/**
	 * Returns the object stored by executeBusinessImpl after commit, cast to the result interface.
	 * It is set only on the success path.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		ICenMamWasteDeleteCenterProdResult result = (ICenMamWasteDeleteCenterProdResult)object.getBusinessObject();
		return result;
	}

}
