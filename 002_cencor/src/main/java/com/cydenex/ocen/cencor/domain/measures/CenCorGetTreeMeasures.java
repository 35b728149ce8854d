/*
 * Serves a measure-tree request by calling an external interface and turning its rows into a
 * measure list. It borrows a "dbcencor" pooled connection with auto-commit off, validates the
 * request, and fills a CenRqHeaderData from the request's language, country, profile and user. It
 * then launches the interface named by the request's function name through
 * CenBdiInterfaceLaunchHelper and flattens the output with CenCorOpenLink.getOutput.
 * generateResult maps each row into a Measure on a GetTreeMeasuresResultDOMImpl, which is stored
 * as the ExecuteObject's business object for getResult to return. In the finally block, any
 * connection obtained is rolled back and handed back to the pool, so nothing done through it is
 * committed here.
 */
package com.cydenex.ocen.cencor.domain.measures;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.cencor.servlets.measures.GetTreeMeasuresResultDOMImpl;
import com.cydenex.ocen.cencor.servlets.measures.IGetTreeMeasuresRequest;
import com.cydenex.ocen.cencor.servlets.measures.IGetTreeMeasuresResult;
import com.cydenex.ocen.cencor.util.CenCorOpenLink;
import com.cydenex.ocen.cencor.util.CenCorShared;
import com.cydenex.ocen.domain.CenCorStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCorGetTreeMeasures extends CenCorStandardService {

	/**
	 * Meant to run after executeBusiness has stored its result; the cast assumes the business
	 * object is a Result.
	 */
	protected Result getResult(ExecuteObject executeOb) throws CenBusinessRuleException {
		return (Result) executeOb.getBusinessObject();
	}

	protected void executeBusiness(ExecuteObject executeOb) throws CenBusinessRuleException {
		Pool dbPool = null;
		Request rqAux = null;
		Connection conn = null;
		Log log = Log.getInstance();

		log.trace("START method CenCorGetTreeMeasures CCCRV45N");

		rqAux = executeOb.getRequest();
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencor", getClass().getName());
			// With auto-commit off, the rollback in the finally block discards anything the
			// interface call did through this connection.
			conn.setAutoCommit(false);

			IGetTreeMeasuresRequest rq = (IGetTreeMeasuresRequest) rqAux;
			// A validation failure reaches the catch blocks below and leaves as a
			// CenBusinessRuleException.
			rq.validateMandatoryFields();
			GetTreeMeasuresResultDOMImpl rs = new GetTreeMeasuresResultDOMImpl();

			
			Language language = rqAux.getLanguage();
			Country country = rqAux.getCountry();
			// The locale comes from the request's language and country codes, for example "es" and
			// "ES" give es_ES, with the usual ResourceBundle fallback to broader locales.
			ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenCorResourceBundle",
					new Locale(language.getLanguageCode(), country.getCountryCode()));
			
			CenRqHeaderData headerData = new CenRqHeaderData(); 
			headerData.setConn(conn);
			headerData.setCountry(country);
			headerData.setErrBundle(bundle);
			headerData.setLanguage(language);			
			headerData.setLog(log);
			headerData.setProfile(rq.getProfile());
			headerData.setUser(rq.getUser());
			
			String nameFuncOpenLink = rq.getFunctionName();
			
			HashMap<String,String> inputParam = new HashMap<String, String>(1);
			// The interface gets one fixed placeholder entry, key "VACIO" with a single space as
			// its value; no request field is passed as input.
			inputParam.put("VACIO", " ");
						
			boolean tramaPlana = true;
						
			List output = CenBdiInterfaceLaunchHelper.launchInterfaceByName(headerData, nameFuncOpenLink, inputParam);
			
			// generateResult expects each element here to be a List with at least twelve String
			// columns.
			List listReturn = CenCorOpenLink.getOutput(output, tramaPlana);

			rs=generateResult(rs, listReturn);
			
			executeOb.setBusinessObject(rs);

		} catch (SQLException e) {
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(CenCorShared.ERROR_CODE, e.getMessage(), e.getMessage());
		} catch (InvalidRequest e) {
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(CenCorShared.ERROR_CODE, e.getMessage(), e.getMessage());
		} catch (InvalidResult e) {
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(CenCorShared.ERROR_CODE, e.getMessage(), e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(CenCorShared.ERROR_CODE, "1", e.getMessage());
		} finally {
			try {
				if (conn != null) {
					// The nested finally frees the connection even when rollback throws; that
					// SQLException then becomes a CenBusinessRuleException with code 1, which
					// replaces any exception already thrown from the try block.
					try {
						conn.rollback();
					} finally {
						dbPool.freeConnection("dbcencor", getClass().getName(), conn);
						conn = null;
					}
				}
			} catch (SQLException sqle) {
				log.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
			}
		}

		log.trace("END method CenCorBillManagement CCCRF40N");
	}

	/**
	 * Fills the caller's rs and returns it. Columns 0 to 11 of each row map in order onto
	 * CodEmpresa through CodSclMedida. A row with fewer than twelve columns throws
	 * IndexOutOfBoundsException, which executeBusiness reports with code "1". An empty input still
	 * sets an empty MeasureList.
	 */
	private GetTreeMeasuresResultDOMImpl generateResult(GetTreeMeasuresResultDOMImpl rs,
			List listDatas) throws Exception {

		List listMeasure = new ArrayList();
		IGetTreeMeasuresResult.MeasureList.Measure measure = null;
		IGetTreeMeasuresResult.MeasureList measureList = new IGetTreeMeasuresResult.MeasureList();
		
		for (int i = 0; i < listDatas.size(); i++) {
			listMeasure = (List) listDatas.get(i);
			measure = new IGetTreeMeasuresResult.MeasureList.Measure();
			measure.setCodEmpresa((String) listMeasure.get(0));
			measure.setCodPlanta((String) listMeasure.get(1));
			measure.setCodGrupo((String) listMeasure.get(2));
			measure.setCodTipoPm((String) listMeasure.get(3));
			measure.setCodPm((String) listMeasure.get(4));
			measure.setCodClase((String) listMeasure.get(5));
			measure.setCodMedida((String) listMeasure.get(6));
			measure.setCodPeriodo((String) listMeasure.get(7));
			measure.setCodUnidad((String) listMeasure.get(8));
			measure.setCodCalMedida((String) listMeasure.get(9));
			measure.setCodSimMedida((String) listMeasure.get(10));
			measure.setCodSclMedida((String) listMeasure.get(11));
			
			measureList.addMeasure(measure);
		}
		
		rs.setMeasureList(measureList);
		
		return rs;
	}
}
