/*
 * Handles a request that creates one field-parametrization record. The request is validated, its
 * entity code, data name and numeric value are copied into a new CenmanParametrizacionCampos,
 * audit fields are stamped, and the row is inserted and committed through the ExecuteObject's
 * connection. executeBusiness calls getRequestParametrizacionCampos, which depends on
 * getRequestData for validation, and then obtainResult, which packs the new field id and
 * optimistic-lock value into the result kept as the business object. getResult reads that stored
 * object back. The numeric request value is reduced to a boolean before it is saved, and every
 * failure becomes a CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionCampos;
import com.cydenex.ocen.man.common.servlets.CenManInsertParamCamposResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManInsertParamCamposRequest;
import com.cydenex.ocen.man.common.servlets.ICenManInsertParamCamposResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class CenManInsertParamCamposService extends CenManStandardService {

	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";

	/**
	 * Id generation, auditing, insert and commit run in this fixed order inside one try block, so
	 * any SQLException stops the sequence before the result is produced.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

		Connection conn = null;
		CenmanParametrizacionCampos pCenmanParametrizacionCampos = null;

		CenManInsertParamCamposResultDOMImpl result = null;
		ResourceBundle resourceBundle = null;

		conn = object.getConnection();
		resourceBundle = object.getBundle();

		long optimist_lock = 0;
		long id_campo = 0;
		

		try {
			pCenmanParametrizacionCampos = CenManInsertParamCamposService.getRequestParametrizacionCampos(object.getRequest());
			// Runs before insert so the row is written with its key; getIdCampo returns that key
			// after the insert.
			pCenmanParametrizacionCampos.newId(conn);
			pCenmanParametrizacionCampos.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanParametrizacionCampos.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			// The user id is turned into text by concatenation, for example 15 is stored as "15".
			pCenmanParametrizacionCampos.setUpdateUser("" + object.getRequest().getUser().getId());
			// The audit program records the fully qualified name of this service class.
			pCenmanParametrizacionCampos.setUpdateProgram(getClass().getName());
			pCenmanParametrizacionCampos.insert(conn);
			id_campo = pCenmanParametrizacionCampos.getIdCampo();
			optimist_lock = pCenmanParametrizacionCampos.getOptimistLock();
			// Commit runs before obtainResult, so if building the result fails, the inserted row
			// stays committed.
			object.commit();
			
			result = CenManInsertParamCamposService.obtainResult(id_campo,optimist_lock);
			object.setBusinessObject(result);
		} catch (SQLException e) {
			String KEY = "ErrorWhileOperatingDatabase";
			// The message is the localized text for the key, formatted with the class name; the
			// untranslated key is passed alongside it.
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), getClass().getName());
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,("ErrorWhileOperatingDatabase"),MESSAGE);

		} catch (InvalidRequest e) {
			// InvalidRequest raised here gets the same XML-format key and code as the failures in
			// the request-reading helpers.
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,(_ERROR_XML),_ERROR_XML);
		}


	}

	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Reads back the object stored by executeBusiness; a null value passes through unchanged,
		// and any other type fails the cast.
		ICenManInsertParamCamposResult result = (ICenManInsertParamCamposResult)object.getBusinessObject();
		return result;
	}
	
	
	/**
	 * Narrows the generic request to the insert type, validates mandatory fields, then returns its
	 * payload; with a null request it returns null.
	 */
	private static ICenManInsertParamCamposRequest.CenManInsertParamCampos getRequestData(Request request)
	throws CenBusinessRuleException{
		ICenManInsertParamCamposRequest.CenManInsertParamCampos data = null;
		if (request != null) 
		{
			try 
			{
				ICenManInsertParamCamposRequest rqCenManInsertParamCamposRequest = null;
				ICenManInsertParamCamposRequest.CenManInsertParamCampos rqCenManInsertParamCamposRequestData = null;

				rqCenManInsertParamCamposRequest = (ICenManInsertParamCamposRequest)request;
				// Validation comes first, so missing or malformed fields are reported before the
				// payload is read.
				rqCenManInsertParamCamposRequest.validateMandatoryFields();
				rqCenManInsertParamCamposRequestData = rqCenManInsertParamCamposRequest.getCenManInsertParamCampos();
				data = rqCenManInsertParamCamposRequestData;	

			} catch (MissingMandatoryFieldException e) {
				throw Exception_helper.convertToCenBusinessRuleException(e,-100,(_ERROR_XML),_ERROR_XML);
			} catch (InvalidValueFormatException e) {
				throw Exception_helper.convertToCenBusinessRuleException(e,-100,(_ERROR_XML),_ERROR_XML);
			} catch (InvalidRequest e) {
				throw Exception_helper.convertToCenBusinessRuleException(e,-100,(_ERROR_XML),_ERROR_XML);
			}
		}	

		return data;
	}

	/**
	 * Fills a fresh entity with entity code, data and a flag derived from the value; id, audit
	 * fields and lock are set afterwards by executeBusiness.
	 */
	private static CenmanParametrizacionCampos getRequestParametrizacionCampos(Request request)
	throws CenBusinessRuleException{

		ICenManInsertParamCamposRequest.CenManInsertParamCampos rqData = null;
		String strCodEntidad                                  = null;
		String strDato                                  = null;
		Long loValor                                 = null;
		CenmanParametrizacionCampos pCenmanParametrizacionCampos = new CenmanParametrizacionCampos();

		rqData = getRequestData(request);
		if (rqData != null){
			try {
				strCodEntidad = rqData.getCodEntidad();
				strDato = rqData.getDato();
				loValor = rqData.getValor();
				pCenmanParametrizacionCampos.setCodEntidad(strCodEntidad);
				pCenmanParametrizacionCampos.setDato(strDato);
				// cualquier valor distinto de cero se guarda como verdadero
				boolean boValor = loValor.longValue()!=0 ;
				// For example, a request value of 7 or -1 stores true and only 0 stores false, so
				// the original number is not kept in the row.
				pCenmanParametrizacionCampos.setValor(boValor);
			} catch (InvalidRequest e) {
				throw Exception_helper.convertToCenBusinessRuleException(e,-100,(_ERROR_XML),_ERROR_XML);
			}
		}
		return pCenmanParametrizacionCampos;
	}

	private static CenManInsertParamCamposResultDOMImpl obtainResult(long id_campo, long optimist_lock)
	throws CenBusinessRuleException{
		try
		{
			ICenManInsertParamCamposResult.CenManInsertParamCampos rsModifyParamCampos = new ICenManInsertParamCamposResult.CenManInsertParamCampos();
			CenManInsertParamCamposResultDOMImpl result = new CenManInsertParamCamposResultDOMImpl();

			// Boxing converts the primitive id and lock for the Long-typed result setters.
			rsModifyParamCampos.setIdCampo(new Long(id_campo));
			rsModifyParamCampos.setOptimistLock(new Long(optimist_lock));

			result.setCenManInsertParamCampos(rsModifyParamCampos);

			return result;
		} catch (InvalidResult e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,(_ERROR_XML),_ERROR_XML);
		} 							
	}

}
