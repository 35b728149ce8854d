/*
 * Serves a measure-description request by calling an external interface and mapping its rows into
 * a result that also carries an error description. The connection, header data, placeholder input
 * and interface launch follow the same steps as the tree-measures service, as does the rollback
 * and pool release in finally. After the launch, getError reads a CenBusinessRuleException from
 * the raw output if one is there. generateResult builds the result from the flattened rows and
 * that description, and it is stored as the ExecuteObject's business object for getResult to
 * return.
 */
package com.cydenex.ocen.cencor.domain.measures;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.cencor.servlets.measures.IMeasureDescriptionRequest;
import com.cydenex.ocen.cencor.servlets.measures.IMeasureDescriptionResult;
import com.cydenex.ocen.cencor.servlets.measures.MeasureDescriptionResultDOMImpl;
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

public class CenCorMeasureDescription extends CenCorStandardService {

	protected Result getResult(ExecuteObject executeOb) throws CenBusinessRuleException {
			return (Result) executeOb.getBusinessObject();
	}

	protected void executeBusiness(ExecuteObject executeOb) throws CenBusinessRuleException {
		Pool dbPool = null;
		Request rqAux = null;
		Connection conn = null;
		Log log = Log.getInstance();

		log.trace("START method CenCorMeasureDescription CCCRV46N");

		rqAux = executeOb.getRequest();
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencor", getClass().getName());
			conn.setAutoCommit(false);

			IMeasureDescriptionRequest rq = (IMeasureDescriptionRequest) rqAux;
			rq.validateMandatoryFields();
			MeasureDescriptionResultDOMImpl rs = new MeasureDescriptionResultDOMImpl();

			
			Language language = rqAux.getLanguage();
			Country country = rqAux.getCountry();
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
			inputParam.put("VACIO", " ");
			
			boolean tramaPlana = true;	
		
			List output = CenBdiInterfaceLaunchHelper.launchInterfaceByName(headerData, nameFuncOpenLink, inputParam);
					
			List listReturn=CenCorOpenLink.getOutput(output,tramaPlana);	
			
			// getError reads the raw launch output, not the flattened listReturn, because it looks
			// at a fixed position in the raw list.
			String descError = this.getError(output);
			
			// generateResult builds and returns its own result object, and that object replaces
			// rs.
			rs = generateResult(listReturn, descError);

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

		log.trace("END method CenCorMeasureDescription CCCRF40N");
	}

	
	/**
	 * Looks only at index 4 of the raw output. It returns that element's error description when
	 * the element is a CenBusinessRuleException, and returns an empty string otherwise. For
	 * example, a four-element output or a String at index 4 both yield "".
	 */
	private String getError(List output) {
		String descError="";
		
		if (output.size() >= 5) {
			if (output.get(4) instanceof CenBusinessRuleException) {
				CenBusinessRuleException cenBus = (CenBusinessRuleException) output.get(4);
				descError=cenBus.getErrorDescription();
			}
		}
		
		return descError;
	}

	/**
	 * Unlike the tree-measures mapping, each column is optional, so short rows or null values
	 * leave fields unset instead of failing.
	 */
	private MeasureDescriptionResultDOMImpl generateResult(List listDatas, String descError) throws Exception {
		List listMeasure = new ArrayList();
		MeasureDescriptionResultDOMImpl rs = new MeasureDescriptionResultDOMImpl();
		IMeasureDescriptionResult.MeasureList.Measure measure = null;
		IMeasureDescriptionResult.MeasureList measureList = new IMeasureDescriptionResult.MeasureList();
		
		for (int i = 0; i < listDatas.size(); i++) {			
			listMeasure = (List) listDatas.get(i);	
			measure = new IMeasureDescriptionResult.MeasureList.Measure();
			// Each of the five columns is copied only when the row is long enough and the value is
			// non-null. For example, a three-element row ["T","C",null] sets only IdTab and
			// Codigo. Columns past index 4 are ignored.
			if(!listMeasure.isEmpty() && listMeasure.get(0)!=null)
				measure.setIdTab((String) listMeasure.get(0));
			if(listMeasure.size()>1 && listMeasure.get(1)!=null)
				measure.setCodigo((String) listMeasure.get(1));
			if(listMeasure.size()>2 && listMeasure.get(2)!=null)
				measure.setClave((String) listMeasure.get(2));
			if(listMeasure.size()>3 && listMeasure.get(3)!=null)
				measure.setDescripcion1((String) listMeasure.get(3));
			if(listMeasure.size()>4 && listMeasure.get(4)!=null)
				measure.setDescripcion2((String) listMeasure.get(4));
			
			measureList.addMeasure(measure);				
		}
		
		// A null or empty description becomes "", so the result never carries a null DescError.
		if(descError!=null && !descError.equals(""))
			rs.setDescError(descError);
		else
			rs.setDescError("");
		
		// An empty listDatas still gives an empty MeasureList, so callers always get a list to
		// read.
		rs.setMeasureList(measureList);

		return rs;
	}
}
