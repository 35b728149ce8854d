/*
 * Builds lists of measure codes for the formulas that call a historic-data function with a given
 * info management id. Both public methods follow one path: historicFormulaCodes turns the matching
 * formulas into a comma-joined list of COD_FOR values, CenbdmMedidasFor is searched for those
 * codes ordered by COD_MEDIDA, and each code is wrapped in a Measure of the caller's result type.
 * The function names are read through CenBdiShared.getCteValue under five keys and are
 * concatenated into LIKE terms. When no formula matches, both methods return an empty list rather
 * than null.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtHistoricData;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenerateHistoricDataResult;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgUpdateHistoricDataResult;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasFor;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidResult;

import java.sql.SQLException;
import java.util.List;

public class CenBdiIgUpdateHistoricHelper {
	
	/**
	 * Joins the LIKE terms; the spaces keep the SQL words apart.
	 */
	private static final String OR			= " OR ";
	/**
	 * Keys under which the function names are looked up, not the names themselves.
	 */
	private static final String BDI_IG_F_CELDA_HIST		= "BDI_IG_F_CELDA_HIST";	
	private static final String BDI_IG_F_COL_HIST			= "BDI_IG_F_COL_HIST";
	private static final String BDI_IG_F_HIST_PROP			= "BDI_IG_F_HIST_PROP";
	private static final String BDI_IG_F_COL_HIST_PROP		= "BDI_IG_F_COL_HIST_PROP";
	private static final String BDI_IG_F_FIL_HIST_PROP		= "BDI_IG_F_FIL_HIST_PROP";

	
	/**
	 * Variant for the generate result, taking the info management id directly.
	 */
	public static ICenBdiIgGenerateHistoricDataResult.Global.ManagementList.MeasuresList getMeasureCodeList(ExecuteObject object,
            long idInfoManage) throws CenBusinessRuleException
    {
		List								measureList = null;
		ICenBdiIgGenerateHistoricDataResult.Global.ManagementList.MeasuresList				measureCodes = null;
		ICenBdiIgGenerateHistoricDataResult.Global.ManagementList.MeasuresList.Measure 		measure = null;				
		CenbdmMedidasFor 					meaFor  = null;
		try
		{
			String codFor = historicFormulaCodes(object, idInfoManage);
			// Null means that no formula matched, so the measure query is skipped and the empty
			// list below is returned.
			if (codFor != null)
			{
                // With formula codes 5, 8 and 13, the condition is COD_FOR IN(5,8,13).
                measureList = CenbdmMedidasFor.search(object.getConnection(),"COD_FOR IN(" + codFor + ')',"COD_MEDIDA");
        	    measureCodes = new ICenBdiIgGenerateHistoricDataResult.Global.ManagementList.MeasuresList();
        	    for(int i = 0; i < measureList.size(); i++)
        	    {
        	    	measure = new ICenBdiIgGenerateHistoricDataResult.Global.ManagementList.MeasuresList.Measure();
        	    	meaFor = (CenbdmMedidasFor)measureList.get(i);
        	    	measure.setCodMeasure(new Long(meaFor.getCodMedida()));
        	    	measureCodes.addMeasure(measure);
        	    }
			}
		} catch (InvalidResult e) {
	        throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
	    } catch (SQLException e) {
	        throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
	    }		
		
		// Only the no-formula case reaches this with a null list, since any failure has already
		// been thrown.
		if (measureCodes == null)
	    	measureCodes = new ICenBdiIgGenerateHistoricDataResult.Global.ManagementList.MeasuresList();
    	return measureCodes;
    }

	/**
	 * Variant for the update result. It first reads the historic record to get its info management
	 * id, so the record must exist.
	 */
	public static ICenBdiIgUpdateHistoricDataResult.Global.MeasuresList getMeasureCodeListUpdate(ExecuteObject object,
            long currentIdHistData) throws CenBusinessRuleException
    {
		List								measureList = null;
		ICenBdiIgUpdateHistoricDataResult.Global.MeasuresList				measureCodes = null;
		ICenBdiIgUpdateHistoricDataResult.Global.MeasuresList.Measure 		measure = null;				
		CenbdtHistoricData 					hd = null;
		CenbdmMedidasFor 					meaFor  = null;
		try
		{
			hd = CenbdtHistoricData.read(object.getConnection(), currentIdHistData);
	        long idInfoManage = hd.getIdInfoManagement();
			String codFor = historicFormulaCodes(object, idInfoManage);
			if (codFor != null)
			{
				measureList = CenbdmMedidasFor.search(object.getConnection(),"COD_FOR IN (" + codFor + ')', "COD_MEDIDA");
        	    measureCodes = new ICenBdiIgUpdateHistoricDataResult.Global.MeasuresList();
        	    for(int i = 0; i < measureList.size(); i++)
        	    {
        	    	measure = new ICenBdiIgUpdateHistoricDataResult.Global.MeasuresList.Measure();
        	    	meaFor = (CenbdmMedidasFor)measureList.get(i);
        	    	measure.setCodMeasure(new Long(meaFor.getCodMedida()));
        	    	measureCodes.addMeasure(measure);
        	    }
			}
		} catch (InvalidResult e) {
	        throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
	    } catch  (SQLException e) { 
	        throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
	    }		
		
		if (measureCodes == null)
			measureCodes = new ICenBdiIgUpdateHistoricDataResult.Global.MeasuresList();
    	
		
		return measureCodes;
    }

	/**
	 * COD_FORs of the formulas (ordered by COD_FOR) that call a historic-data function for the
	 * info management, joined with no trailing comma, for example 5,8,13, to fill an IN list; null
	 * when no formula matches.
	 */
	private static String historicFormulaCodes(ExecuteObject object, long idInfoManage)
		throws SQLException, CenBusinessRuleException
	{
		String where = historicFormulaWhere(idInfoManage);
		List formulaList = CenbdtFor.search(object.getConnection(), where, "COD_FOR");
		if (formulaList.isEmpty())
			return null;
		StringBuffer codFor = new StringBuffer();
		for (int i = 0; i < formulaList.size(); i++)
		{
			// A comma goes before every code except the first, which leaves no trailing comma for
			// the IN list.
			if (i > 0)
				codFor.append(',');
			codFor.append(((CenbdtFor)formulaList.get(i)).getCodFor());
		}
		return codFor.toString();
	}

	/**
	 * Where clause on CENBDT_FOR matching a formula that calls any of the five historic-data
	 * functions with the whole id as first argument.
	 */
	private static String historicFormulaWhere(long idInfoManage) throws CenBusinessRuleException {
		// Each term matches "NAME(" followed by the whole id and then a comma, a closing
		// parenthesis or a space. With id 12, a call with 120 or 123 does not match.
		return likeCall(getCeldaHist(), idInfoManage) +
				OR + likeCall(getColHist(), idInfoManage) +
				OR + likeCall(getHistProp(), idInfoManage) +
				OR + likeCall(getBdiIgFColHistProp(), idInfoManage) +
				OR + likeCall(getBdiIgFFilHistProp(), idInfoManage);
	}

	/**
	 * Builds the LIKE terms matching a call of the function with the whole id as first argument.
	 */
	private static String likeCall(String function, long idInfoManage) {
		// DES_IDI_SQL is trimmed and uppercased before the comparison, so a function name only
		// matches when it is stored in uppercase. For a name NAME and id 12, the three terms are
		// LIKE '%NAME(12,%', '%NAME(12)%' and '%NAME(12 %'.
		String call = "TRIM(UPPER(DES_IDI_SQL)) LIKE '%" + function + "(" + idInfoManage;
		return call + ",%'" + OR + call + ")%'" + OR + call + " %'";
	}

	/**
	 * Each getter reads its value again on every call; this class keeps no copy of it.
	 */
	private static String getCeldaHist() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue(BDI_IG_F_CELDA_HIST);
	}
	private static String getColHist() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue(BDI_IG_F_COL_HIST);
	}
	private static String getHistProp() throws CenBusinessRuleException{
		return CenBdiShared.getCteValue(BDI_IG_F_HIST_PROP);
	}
	private static String getBdiIgFColHistProp() throws CenBusinessRuleException{
    	return CenBdiShared.getCteValue(BDI_IG_F_COL_HIST_PROP);
	}
	private static String getBdiIgFFilHistProp() throws CenBusinessRuleException{
    	return CenBdiShared.getCteValue(BDI_IG_F_FIL_HIST_PROP);
	}
	
}
