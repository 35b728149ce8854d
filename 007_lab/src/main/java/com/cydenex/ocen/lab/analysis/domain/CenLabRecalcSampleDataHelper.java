/*
 * Memoizes lookups of lab parameters, parameter dependences, formula expressions, analyzers,
 * analyzer parameters and sample types for a sample recalculation. Every getter takes the
 * CenLabRecalcSampleData that holds the maps and checks its map under the id wrapped as a Long. On
 * a miss it queries through the connection in the request header and stores the answer, so a
 * repeated id in one run goes to the database once. The caches live only as long as the data
 * object the caller passes, and the two getParamAnalysisCal overloads share one map filled by
 * getAnalyzerParamByOrden.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulaStringHelper;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzer;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerParam;
import com.cydenex.ocen.lab.mnto.persistence.CenlabParameter;
import com.cydenex.ocen.lab.mnto.persistence.CenlabParameterDependences;
import com.cydenex.ocen.lab.mnto.persistence.CenlabTypeSample;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CenLabRecalcSampleDataHelper
{
	/**
	 * Returns the dependence rows whose ID_PARAMETER is the given id; the search result is stored
	 * as returned, so the next call for the same id reuses it without a new query.
	 */
	public static List getDependenceParam(CenLabRecalcSampleData objRecalcSampleData, long idParameter, CenRqHeaderData rq) throws SQLException
	{
		List vReturn = null;
		Long iKey = new Long(idParameter);
		
		if(objRecalcSampleData.getHDepParameter().containsKey(iKey))
			vReturn = (List)objRecalcSampleData.getHDepParameter().get(iKey);
		else
		{
			vReturn = CenlabParameterDependences.search(rq.getConn(), "ID_PARAMETER = "+idParameter, "");
			
			objRecalcSampleData.getHDepParameter().put(iKey, vReturn);
		}
		
		return vReturn;
	}

	
	/**
	 * On a miss this loads the whole parameter table at once, caches every row by its id, then
	 * reads the requested id from the filled map. An id that is not in the table gets nothing
	 * stored, so each call for it repeats the full load and returns null; an empty table also
	 * yields null.
	 */
	public static CenlabParameter getParameter(CenLabRecalcSampleData objRecalcSampleData, long idParameter, CenRqHeaderData rq) throws SQLException
	{
		CenlabParameter objParameter = null;
		List vResult = null;
		Long iKey = new Long(idParameter);
		
		if(objRecalcSampleData.getHParameter().containsKey(iKey))
			objParameter = (CenlabParameter)objRecalcSampleData.getHParameter().get(iKey);
		else
		{
			vResult = CenlabParameter.search(rq.getConn(), "", "");
			if(vResult != null && !vResult.isEmpty())
			{
				for(int i= 0; i < vResult.size(); i++)
				{
					objParameter = (CenlabParameter)vResult.get(i);
					objRecalcSampleData.getHParameter().put(new Long(objParameter.getIdParameter()),objParameter);
				}
				objParameter = (CenlabParameter)objRecalcSampleData.getHParameter().get(iKey);
			}
		}
		
		return objParameter;
	}

	/**
	 * Caches the formula expression text read for a formula code, so each code is read once per
	 * data object.
	 */
	public static String getFor(CenLabRecalcSampleData objRecalcSampleData, long codFor, CenRqHeaderData rq) throws SQLException, CenBusinessRuleException
	{
		String str = null;
		Long iKey = new Long(codFor);
		
		if(objRecalcSampleData.getHFormulas().containsKey(iKey))
			str = (String)objRecalcSampleData.getHFormulas().get(iKey);
		else
		{
			str = CenBdiBdmEFFormulaStringHelper.readFormExpresion(codFor, rq.getConn());
			objRecalcSampleData.getHFormulas().put(iKey, str);
		}
		return str;
	}

	public static CenlabAnalyzer getAnalyzer(CenLabRecalcSampleData objRecalcSampleData, long idAnalyzer, CenRqHeaderData rq) throws SQLException
	{
		CenlabAnalyzer objAnalyzer = null;
		Long iKey = new Long(idAnalyzer);
		
		if(objRecalcSampleData.getHAnalyzer().containsKey(iKey))
			objAnalyzer = (CenlabAnalyzer)objRecalcSampleData.getHAnalyzer().get(iKey);
		else
		{
			objAnalyzer = CenlabAnalyzer.read(rq.getConn(), idAnalyzer);
			objRecalcSampleData.getHAnalyzer().put(iKey,objAnalyzer);
		}
		return objAnalyzer;
	}

	/**
	 * Returns the analyzer's calculated parameters in calculation order, building and caching the
	 * list with getAnalyzerParamByOrden on first use.
	 */
	public static List getParamAnalysisCal(CenLabRecalcSampleData objRecalcSampleData, long idAnalyzer, CenRqHeaderData rq) throws SQLException
	{
		List vReturn = null;
		Long iKey = new Long(idAnalyzer);
		
		if(objRecalcSampleData.getHParamCalcAnalyzer().containsKey(iKey))
			vReturn = (List)objRecalcSampleData.getHParamCalcAnalyzer().get(iKey);
		else
		{
			vReturn = getAnalyzerParamByOrden(rq.getConn(),idAnalyzer);
			objRecalcSampleData.getHParamCalcAnalyzer().put(iKey, vReturn);
		}
		
		return vReturn;
	}
	
	/**
	 * Uncached builder: it collects the analyzer's rows with PARAM_ANALYZER = 0, then reorders
	 * them by the CALCULATE_ORDER of their parameters. For rows for parameters 7 and 3 where
	 * parameter 3 calculates first, the result is [row for 3, row for 7].
	 */
	public static List getAnalyzerParamByOrden(Connection conn,long idAnalyzer) throws SQLException
	{
		List vReturn = null;
		List vAnalizerParam = null;
		List vParameters = null;
		CenlabParameter pLabParameter = null;
		CenlabAnalyzerParam pAnalyzerParam = null;
		Map mAnalyzerParam = null;
		
		vReturn = new ArrayList();
		
		vAnalizerParam = CenlabAnalyzerParam.search(conn,	"ID_ANALYZER = "+idAnalyzer+" AND PARAM_ANALYZER = 0","ORDEN");
		
		mAnalyzerParam = new HashMap();
		// Indexes rows by parameter id; if two rows share a parameter, the later one in ORDEN
		// order replaces the earlier, so one row per parameter reaches the result.
		for(int i = 0; vAnalizerParam != null && i < vAnalizerParam.size(); i++)
		{
			pAnalyzerParam = (CenlabAnalyzerParam)vAnalizerParam.get(i);
			mAnalyzerParam.put(new Long(pAnalyzerParam.getIdParameter()), pAnalyzerParam);
		}
		
		// The subquery uses the same filter as the first search, and the containsKey test below
		// drops any parameter that has no row in the map.
		vParameters = CenlabParameter.search(conn, "id_parameter in (select id_parameter from Cenlab_Analyzer_Param where id_analyzer = "+idAnalyzer+" and param_analyzer = 0)","calculate_order");
		for(int i = 0; vParameters != null && i < vParameters.size(); i++)
		{
			pLabParameter = (CenlabParameter)vParameters.get(i);
			if(mAnalyzerParam.containsKey(new Long(pLabParameter.getIdParameter())))
				vReturn.add(mAnalyzerParam.get(new Long(pLabParameter.getIdParameter())));
		}
		
		return vReturn;
	}


	/**
	 * Emptiness serves as the not-loaded test, so a query that finds no parameters of the
	 * calculation class is repeated on every call.
	 */
	public static List getClassParamCalculate(CenLabRecalcSampleData objRecalcSampleData, CenRqHeaderData rq) throws SQLException, CenBusinessRuleException
	{
		String sWhere = "COD_CLASS_PARAM = '"+CenLabShared.getClassParamCalc()+"'";
		List vReturn = null;
		
		if(objRecalcSampleData.getVClassParamCalculate().isEmpty())
		{
			vReturn = CenlabParameter.search(rq.getConn(), sWhere, "CALCULATE_ORDER");
			objRecalcSampleData.setVClassParamCalculate(vReturn);
		}else
			vReturn = objRecalcSampleData.getVClassParamCalculate();
		
		return vReturn;
	}


	/**
	 * Finds one parameter's row in the same cached, ordered list the other overload returns, by a
	 * linear scan that stops at the first row whose parameter id matches; returns null when the
	 * analyzer has no such row, including when its list is empty.
	 */
	public static CenlabAnalyzerParam getParamAnalysisCal(CenLabRecalcSampleData objRecalcSampleData, long idAnalyzer, long idParamter, CenRqHeaderData rq) throws SQLException
	{
		List vReturn = null;
		CenlabAnalyzerParam objAnalyzerParam = null;
		Long iKey = new Long(idAnalyzer);
		
		if(objRecalcSampleData.getHParamCalcAnalyzer().containsKey(iKey))
			vReturn = (List)objRecalcSampleData.getHParamCalcAnalyzer().get(iKey);
		else
		{
			vReturn = getAnalyzerParamByOrden(rq.getConn(),idAnalyzer);
			objRecalcSampleData.getHParamCalcAnalyzer().put(iKey, vReturn);
		}
		
		boolean lbencon = false;
		for(int cont = 0; !lbencon && cont < vReturn.size(); cont++)
		{
			objAnalyzerParam = (CenlabAnalyzerParam)vReturn.get(cont);
			if(objAnalyzerParam.getIdParameter() == idParamter )
				lbencon = true;
		}
		
		if(lbencon) 
			return objAnalyzerParam;
		else 
			return null;
	}

	/**
	 * Caches each sample type read by id.
	 */
	public static CenlabTypeSample getTypeSample(CenLabRecalcSampleData objRecalcSampleData, long idTypeSample, CenRqHeaderData rq) throws SQLException
	{
		CenlabTypeSample objTypeSample = null;
		Long iKey = new Long(idTypeSample);
		
		if(objRecalcSampleData.getHTypeSample().containsKey(iKey))
			objTypeSample = (CenlabTypeSample)objRecalcSampleData.getHTypeSample().get(iKey);
		else
		{
			objTypeSample = CenlabTypeSample.read(rq.getConn(), idTypeSample);
			objRecalcSampleData.getHTypeSample().put(iKey, objTypeSample);
		}
		
		return objTypeSample;
	}

	/**
	 * Reverse of getDependenceParam: returns the dependence rows whose ID_PARAMETER_DEP is the
	 * given id, that is, rows in which this parameter is the dependency, kept in a separate map.
	 */
	public static List getParamterDepenForParam(CenLabRecalcSampleData objRecalcSampleData, long idParameter, CenRqHeaderData rq) throws SQLException
	{
		List vReturn = null;
		Long iKey = new Long(idParameter);
		
		if(objRecalcSampleData.getHParameterDepForParam().containsKey(iKey))
			vReturn = (List)objRecalcSampleData.getHParameterDepForParam().get(iKey);
		else
		{
			vReturn = CenlabParameterDependences.search(rq.getConn(), "ID_PARAMETER_DEP = "+idParameter, "");
			objRecalcSampleData.getHParameterDepForParam().put(iKey, vReturn);
		}
		
		return vReturn;
	}
}
