/*
 * Moves the stored period parameters forward by one, rolling 12 over to 1, and moves the year
 * parameters forward by one when any period rolls over. executeBusinessImpl reads each PERIODO row
 * for the transaction code from CenManShared.getManGenericTrans and updates it, then calls
 * updateYear with the rollover flag. The result reports the last period and year values seen. All
 * updates share the ExecuteObject's connection and are committed once at the end. Failures are
 * only logged, so no exception reaches the caller and the commit is skipped.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanParamAlmacenes;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanAdvancedPeriodYearResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanAdvancedPeriodYearResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

/**
 * <p>Title: CenmanAdvancedPeriodAndYear </p>
 * <p>Description: Avanza el periodo y, al pasar del periodo 12, el año</p>
 */
public class CenmanAdvancedPeriodAndYear
extends CenManStandardService {

	/**
	 * Field codes matched against cod_campo. They are declared as Object, but their text is what
	 * goes into the filter.
	 */
	private static final Object YEAR = "ANO";
	private static final Object PERIODO = "PERIODO";
	/**
	 * Shared logger, reassigned from Log.getInstance at the start of each run.
	 */
	private static Log log = null;

	/**
	 * toString
	 * @return String
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * executeBusiness
	 * @param object ExecuteObject
	 * @throws CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * It catches the checked exceptions it can meet and declares none, so a failure here never
	 * reaches executeBusiness as an exception.
	 */
	private void executeBusinessImpl(ExecuteObject object) {
		CenmanParamAlmacenes paramAlmacenes = null;
		String strGenTrans = null;
		ICenmanAdvancedPeriodYearResult result = null;
		Long loPeriodo = null;
		boolean bWrapped = false;

		try {
			log = Log.getInstance();
			strGenTrans = CenManShared.getManGenericTrans();	
		result = new CenmanAdvancedPeriodYearResultDOMImpl();
			// The filter reads cod_tipo_transac = '<code>' and cod_campo = 'PERIODO', with the
			// code pasted in as text and an empty ordering argument.
			Vector vparamAlm = CenmanParamAlmacenes.search(object.getConnection(),"cod_tipo_transac = '"+strGenTrans+
				"' and cod_campo = '"+PERIODO+"'",""); 
			
			for (int i = 0; i < vparamAlm.size(); i++)
			{
				paramAlmacenes = (CenmanParamAlmacenes) vparamAlm.get(i);
				
				// The value is compared as text: "12" becomes "1" and sets the wrap flag, while
				// "5" becomes "6" in the other branch.
				if (paramAlmacenes.getValor().equals("12"))
				{
					paramAlmacenes.setValor("1");
					// The year rows are advanced once after the loop, however many rows wrap.
					bWrapped = true;
					paramAlmacenes.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime())); 
					paramAlmacenes.setUpdateProgram(object.getRequest().getClass().getName());
					paramAlmacenes.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					
				}
				
				else
				{
					// A value that is not a whole number throws NumberFormatException here. It is
					// unchecked and not among the caught types, so it leaves the method.
					long lPeriodo = new Long(paramAlmacenes.getValor()).longValue() + 1L;
					paramAlmacenes.setValor(String.valueOf(lPeriodo));
					paramAlmacenes.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime())); 
					paramAlmacenes.setUpdateProgram(object.getRequest().getClass().getName());
					paramAlmacenes.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				}
				paramAlmacenes.update(object.getConnection());
				// After the loop this holds the last row's new value, or null when no PERIODO row
				// was found.
				loPeriodo = new Long(paramAlmacenes.getValor());
				
			}
			// The year rows are read even when no period wrapped, so the result also carries the
			// stored year in those runs.
			Long loAnoActual = updateYear(strGenTrans, object, bWrapped);
			ICenmanAdvancedPeriodYearResult.Global rGlobal = new ICenmanAdvancedPeriodYearResult.Global();
			rGlobal.setPeriodo(loPeriodo);
			// The reported year is read in this run from the last ANO row, or null when none exists.
			rGlobal.setYear(loAnoActual);
			result.setGlobal(rGlobal);
			
			object.setBusinessObject(result);
			
			// The commit is the last step and is reached only if every period update and the year
			// step succeed.
			object.commit();
			
		} catch (CenBusinessRuleException e) {
			log.error(Exception_helper.getStackTrace(e));
		} catch (SQLException e) {
			log.error(Exception_helper.getStackTrace(e));
		} catch (InvalidRequest e) {
			log.error(Exception_helper.getStackTrace(e));
		} catch (InvalidResult e) {
			log.error(Exception_helper.getStackTrace(e));
		} catch (GcgcCorruptedRegisterException e) {
			log.error(Exception_helper.getStackTrace(e));		}
	}

	/**
	 * Reads the ANO rows once, advancing each by one when bAdvance is set, and returns the value of
	 * the last row, or null when none exists.
	 */
	private Long updateYear(String strGenTrans, ExecuteObject object, boolean bAdvance) 
		throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {
			Long loYear = null;
			Vector vparamAlm = CenmanParamAlmacenes.search(object.getConnection(),"cod_tipo_transac = '"+strGenTrans+
				"' and cod_campo = '"+YEAR+"'",""); 
			
			for (int i = 0; i < vparamAlm.size(); i++)
			{
				CenmanParamAlmacenes paramAlmacenes = (CenmanParamAlmacenes) vparamAlm.get(i);
				// When bAdvance is false, the rows are only read and not written; when it is true,
				// a stored 7 becomes 8 and is saved.
				if (bAdvance)
				{
					long loAno = new Long(paramAlmacenes.getValor()).longValue() + 1L;
					paramAlmacenes.setValor(String.valueOf(loAno));
					paramAlmacenes.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime())); 
					paramAlmacenes.setUpdateProgram(object.getRequest().getClass().getName());
					paramAlmacenes.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					paramAlmacenes.update(object.getConnection());
				}
				// With several year rows, the last one decides the reported year.
				loYear = new Long(paramAlmacenes.getValor());
			}
			return loYear;
	}

	/**
	 * getResult
	 * @param object ExecuteObject
	 * @throws CenBusinessRuleException
	 * @return Result
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		
		ICenmanAdvancedPeriodYearResult result = (ICenmanAdvancedPeriodYearResult) object.getBusinessObject();

		return result;
	}

}
