/*
 * Imports analysis results for one analyzer: executeBusiness runs executeBusinessImpl, which
 * stores a result object on the ExecuteObject, and getResult later hands that same object back, so
 * getResult depends on executeBusiness having run first. The analyzer id is resolved to a central
 * id, one block number is drawn, and each analysis description in the request is imported under
 * that analyzer, central and block.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.servlets.CenLabInsertAnalysisResultDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabInsertAnalysisRequest;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabInsertAnalysisResult;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

public class CenLabImportComunicationsService extends CenLabStandardService {

	protected void executeBusiness(ExecuteObject obj)
			throws CenBusinessRuleException {
		executeBusinessImpl(obj);

	}

	/**
	 * Returns the object that executeBusinessImpl stored; called before it, this gives no result
	 * for the current request.
	 */
	protected Result getResult(ExecuteObject obj)
			throws CenBusinessRuleException {
		ICenLabInsertAnalysisResult result = (ICenLabInsertAnalysisResult) obj
				.getBusinessObject();
		return result;
	}

	private void executeBusinessImpl(ExecuteObject obj)
			throws CenBusinessRuleException {

		try {

			Log.getInstance().trace("Inicio CenLabImportComunicationsService");

			long idAnalyzer = 0;
			long idCentral = 0;
			ICenLabInsertAnalysisRequest objRequest = (ICenLabInsertAnalysisRequest) (ICenLabInsertAnalysisRequest) obj
					.getRequest();
			ICenLabInsertAnalysisResult objResult = new CenLabInsertAnalysisResultDOMImpl();
			ICenLabInsertAnalysisRequest.Global.ListAnalysis listAnalysis = objRequest.getGlobal()
					.getListAnalysis();
			ICenLabInsertAnalysisRequest.Global.ListAnalysis.Analysis objAnalysis = null;
			
			// A missing or empty list skips the lookup and the import, yet still falls through to
			// the commit and a result of 0.
			if( listAnalysis != null && listAnalysis.getAnalysisCount() != 0 ){
				idAnalyzer = objRequest.getGlobal().getIdAnalyzer();
				idCentral = CenLabComunicationHelper.getCentralAnalyzer(idAnalyzer, obj.getConnection(), obj.getBundle());
				
				if (idCentral <= 0) {
					objResult.setResult(new Long(1));
				} else {
					// The block is fetched once per call and shared by every analysis in this
					// request, e.g. three analyses are all imported with the same block.
					long block = CenLabComunicationHelper.getNextBlock(obj.getConnection(), obj.getBundle());
					for (int i = 0; i < listAnalysis.getAnalysisCount(); i++) {			
						objAnalysis = listAnalysis.getAnalysis(i);
						CenLabComunicationHelper.importResultComunication(idAnalyzer, idCentral, objAnalysis.getDescription(), block, obj);
					}
				}				
			} else {
				Log.getInstance().trace("La lista de an\u00e1lisis es nula");
			}

			obj.commit();
			objResult.setResult(new Long(0));
			obj.setBusinessObject(objResult);
		}

		catch (InvalidRequest e) {
			// Failures reading the request or building the result become business-rule exceptions
			// built with the bundle; these paths skip the commit above.
			throw CenLabTreatExceptions.getBusinessRuleException(e,
					obj.getBundle());
		} catch (InvalidResult e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e,
					obj.getBundle());
		}

	}

}
