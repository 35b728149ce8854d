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

/**
 * Finds the measures whose formulas call one of the historic-data functions for a given info
 * management.
 */
public class CenBdiIgUpdateHistoricHelper {
	
	private static final String OR			= " OR ";
	/**
	 * These are keys. The function names themselves are read through CenBdiShared.getCteValue.
	 */
	private static final String BDI_IG_F_CELDA_HIST		= "BDI_IG_F_CELDA_HIST";	
	private static final String BDI_IG_F_COL_HIST			= "BDI_IG_F_COL_HIST";
	private static final String BDI_IG_F_HIST_PROP			= "BDI_IG_F_HIST_PROP";
	private static final String BDI_IG_F_COL_HIST_PROP		= "BDI_IG_F_COL_HIST_PROP";
	private static final String BDI_IG_F_FIL_HIST_PROP		= "BDI_IG_F_FIL_HIST_PROP";

	
	public static ICenBdiIgGenerateHistoricDataResult.Global.ManagementList.MeasuresList getMeasureCodeList(ExecuteObject object,
            long idInfoManage) throws CenBusinessRuleException
    {
		List 								formulaList	= null;
		List								measureList = null;
		ICenBdiIgGenerateHistoricDataResult.Global.ManagementList.MeasuresList				measureCodes = null;
		ICenBdiIgGenerateHistoricDataResult.Global.ManagementList.MeasuresList.Measure 		measure = null;				
		StringBuffer 						where	= null;
		StringBuffer 						codFor	= null;
		CenbdmMedidasFor 					meaFor  = null;
		try
		{
			where = new StringBuffer();
            where.append(historicFormulaWhere(idInfoManage));
            formulaList = CenbdtFor.search(object.getConnection(),where.toString(), "COD_FOR");
			if (!formulaList.isEmpty())
			{
				codFor = new StringBuffer();
				CenbdtFor formula = null;
				// Codes are joined with no trailing comma, for example 5,8,13, to fill the IN list
				// below.
				for (int i = 0; i < formulaList.size(); i++)
				{
					formula = (CenbdtFor)formulaList.get(i);
					codFor.append(formula.getCodFor());
					
					if (i+1 < formulaList.size())
					{
						codFor.append(',');
					}
						
				}

				if(codFor.length() > 0)
				{
					where = new StringBuffer();
	                where.append("COD_FOR IN(");
	                where.append(codFor);
	                where.append(')');
	                measureList = CenbdmMedidasFor.search(object.getConnection(),where.toString(),"COD_MEDIDA");
	        	    measureCodes = new ICenBdiIgGenerateHistoricDataResult.Global.ManagementList.MeasuresList();
	        	    for(int i = 0; i < measureList.size(); i++)
	        	    {
	        	    	measure = new ICenBdiIgGenerateHistoricDataResult.Global.ManagementList.MeasuresList.Measure();
	        	    	meaFor = (CenbdmMedidasFor)measureList.get(i);
	        	    	measure.setCodMeasure(new Long(meaFor.getCodMedida()));
	        	    	measureCodes.addMeasure(measure);
	        	    }
				}
			}
		} catch (InvalidResult e) {
	        throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
	    } catch (SQLException e) {
	        throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
	    }		
		
		// The caller always gets a list, which is empty when no formula or measure matches.
		if (measureCodes == null)
	    	measureCodes = new ICenBdiIgGenerateHistoricDataResult.Global.ManagementList.MeasuresList();
    	return measureCodes;
    }

	/**
	 * Same search as getMeasureCodeList for the update result type. The info management is taken
	 * from the given historic data record.
	 */
	public static ICenBdiIgUpdateHistoricDataResult.Global.MeasuresList getMeasureCodeListUpdate(ExecuteObject object,
            long currentIdHistData) throws CenBusinessRuleException
    {
		List 								formulaList	= null;
		List								measureList = null;
		ICenBdiIgUpdateHistoricDataResult.Global.MeasuresList				measureCodes = null;
		ICenBdiIgUpdateHistoricDataResult.Global.MeasuresList.Measure 		measure = null;				
		StringBuffer 						where	= null;
		StringBuffer 						codFor	= null;
		CenbdtHistoricData 					hd = null;
		CenbdmMedidasFor 					meaFor  = null;
		try
		{
			// The id passed in must exist. The search depends only on the record's info
			// management.
			hd = CenbdtHistoricData.read(object.getConnection(), currentIdHistData);
	        long idInfoManage = hd.getIdInfoManagement();
			where = new StringBuffer();
            where.append(historicFormulaWhere(idInfoManage));
            formulaList = CenbdtFor.search(object.getConnection(),where.toString(), "COD_FOR");
			if (!formulaList.isEmpty())
			{
				codFor = new StringBuffer();
				CenbdtFor formula = null;
				for (int i = 0; i < formulaList.size(); i++)
				{
					formula = (CenbdtFor)formulaList.get(i);
					codFor.append(formula.getCodFor());
					
					if (i+1 < formulaList.size())
					{
						codFor.append(',');
					}
				}
				if(codFor.length() > 0)
				{
					where = new StringBuffer();
	        		where.append("COD_FOR IN (");
					where.append(codFor.toString());
					where.append(')');
					measureList = CenbdmMedidasFor.search(object.getConnection(),where.toString(), "COD_MEDIDA");
	        	    measureCodes = new ICenBdiIgUpdateHistoricDataResult.Global.MeasuresList();
	        	    for(int i = 0; i < measureList.size(); i++)
	        	    {
	        	    	measure = new ICenBdiIgUpdateHistoricDataResult.Global.MeasuresList.Measure();
	        	    	meaFor = (CenbdmMedidasFor)measureList.get(i);
	        	    	measure.setCodMeasure(new Long(meaFor.getCodMedida()));
	        	    	measureCodes.addMeasure(measure);
	        	    }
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
		// The formula SQL is trimmed and upper-cased but the looked-up name is not, so the
		// configured names must be upper case to match.
		String call = "TRIM(UPPER(DES_IDI_SQL)) LIKE '%" + function + "(" + idInfoManage;
		return call + ",%'" + OR + call + ")%'" + OR + call + " %'";
	}

	/**
	 * The value is looked up again on every call. It is not cached here.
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
