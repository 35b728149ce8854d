/*
 * Deletes a single waste production company named in the request and reports the outcome as a 0/1
 * flag. executeBusinessImpl validates the request and reads the company by id on the
 * ExecuteObject's connection. It deletes the company if found, commits, and stores the result for
 * getResult. Unlike the center delete, no related rows are checked or removed first. Checked
 * failures become CenBusinessRuleException with code -100 and a bundle message keyed by the kind
 * of failure.
 */
package com.cydenex.ocen.mam.waste.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasProdCompany;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteDeleteCompanyProdRequestDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteDeleteCompanyProdResultDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteCompanyProdRequest;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteCompanyProdResult;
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

public class CenMamWasteDeleteCompanyProdService extends CenMamStandardService {
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	/**
	 * Table name placed into the CantMakeTheActionInTable message for SQL failures.
	 */
	private static final String _TABLE_NAME_SENDING = "CenmamWasProdCompany";
	private static final String _OPERATION = "";

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Delegates to the static implementation, which leaves the result on the ExecuteObject for
	 * getResult.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {	
		executeBusinessImpl(object);
	}

	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		ICenMamWasteDeleteCompanyProdRequest request = null;
		CenMamWasteDeleteCompanyProdResultDOMImpl result = null;
		ICenMamWasteDeleteCompanyProdRequest.CenMamCompany deleteCompany = null;

		try {
			request = (CenMamWasteDeleteCompanyProdRequestDOMImpl) object.getRequest();
			// Missing required fields raise MissingMandatoryFieldException here, before the
			// database is touched.
			request.validateMandatoryFields();		
			deleteCompany = request.getCenMamCompany();
			long idCompany = 0;
			result = new CenMamWasteDeleteCompanyProdResultDOMImpl();
			// The flag starts at 0 and is set to 1 after the delete. The result is stored only
			// after commit, so callers see either 1 or an exception.
			result.setCompanyDelete(new Long(0));
			idCompany = deleteCompany.getCompanyDelete().getIdCompany();			
			CenmamWasProdCompany cenmamWasProdCompany = CenmamWasProdCompany.read(object.getConnection(), idCompany);
			// A missing company is not an error: nothing is deleted and the flag still becomes 1.
			if (cenmamWasProdCompany != null) {
				cenmamWasProdCompany.delete(object.getConnection());
			}
			result.setCompanyDelete(new Long(1));

			// Commit runs before setBusinessObject, so getResult only ever sees a result whose
			// delete was committed.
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
	 * Returns the object stored after commit, cast to the result interface. It exists only if
	 * executeBusinessImpl succeeded.
	 */
	protected Result getResult(ExecuteObject object)	throws CenBusinessRuleException {
		ICenMamWasteDeleteCompanyProdResult result = 
		(ICenMamWasteDeleteCompanyProdResult)object.getBusinessObject();
		return result;
	}

}
