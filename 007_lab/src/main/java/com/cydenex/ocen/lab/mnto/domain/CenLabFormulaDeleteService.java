/*
 * Deletes a formula and all its data rows, but only when no analyzer refers to it.
 * executeBusinessImpl runs deleteFormula, commits and returns the formula id in the result.
 * deleteFormula returns the requested id after a delete and -1 when the formula is still in use,
 * so the client tells the two cases apart by the returned id.
 */
package com.cydenex.ocen.lab.mnto.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzer;
import com.cydenex.ocen.lab.mnto.persistence.CenlabFormulas;
import com.cydenex.ocen.lab.mnto.persistence.CenlabFormulasData;
import com.cydenex.ocen.lab.mnto.servlets.CenLabFormulaDeleteRequestDOMImpl;
import com.cydenex.ocen.lab.mnto.servlets.CenLabFormulaDeleteResultDOMImpl;
import com.cydenex.ocen.lab.mnto.servlets.ICenLabFormulaDeleteResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

public class CenLabFormulaDeleteService extends CenLabStandardService 
{
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException 
	{
		executeBusinessImpl(object);
	}
	
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException 
	{
		CenLabFormulaDeleteResultDOMImpl rs=null;
		ICenLabFormulaDeleteResult.CenLabFormula cenLabFormulas=null;
		
		long idFormula=0;
		Log miLog=Log.getInstance();
		ResourceBundle errorBundle=null;
		
		try
		{
			rs=new CenLabFormulaDeleteResultDOMImpl();
			
			miLog.trace("BEGIN deleteProcess");

			// idFormula is -1 here when an analyzer still uses the formula; the result then
			// carries -1 and nothing was deleted.
			idFormula=deleteFormula(object.getRequest(),object.getConnection(),object.getBundle());
			
			object.commit();
			
			miLog.trace("COMMIT deleteProcess");
			
			cenLabFormulas=new ICenLabFormulaDeleteResult.CenLabFormula();
			cenLabFormulas.setIdFormula(new Long(idFormula));
			
			rs.setCenLabFormula(cenLabFormulas);
			
			object.setBusinessObject(rs);
			
			miLog.trace("END deleteProcess");

		}
		catch(InvalidResult e)
		{
			throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle);
		}
	}
	
	/**
	 * Reads the formula id and the client's lock value, looks up analyzers whose ID_FORMULA_DEC is
	 * this id, and deletes only if none is found. Example: if two analyzers have ID_FORMULA_DEC 7
	 * and the request asks for id 7, the method returns -1 with no rows removed.
	 */
	private long deleteFormula(Request request,Connection conn,ResourceBundle errorBundle) throws CenBusinessRuleException 
	{
		long idFormula = 0;
		long optimistLock = 0;
		long resultado=-1;
		CenlabFormulas formula=null;
		
		List vAnalizadores=null;
		List vAux=null;
		
		CenLabFormulaDeleteRequestDOMImpl rq=(CenLabFormulaDeleteRequestDOMImpl)request;
		
		try 
		{
			idFormula = rq.getCenLabFormula().getIdFormula();
			optimistLock = rq.getCenLabFormula().getOptimistLock();
			
			 // The id is a long, so each filter holds only digits and an optional minus sign.
			 String where = "ID_FORMULA_DEC ="+idFormula;
			 String where2 = "ID_FORMULA="+idFormula;

			vAnalizadores = CenlabAnalyzer.search(conn, where, null);
	
			//1. Only when no analyzer uses the formula: delete its data from CENLAB_FORMULAS_DATA
			if (vAnalizadores.isEmpty()) 
			{
				// Data rows go first so that none are left pointing at a formula that no longer
				// exists.
				vAux = CenlabFormulasData.search(conn, where2, null);
	            for (int i = 0; i < vAux.size(); i++) 
	            {
	            	((CenlabFormulasData)vAux.get(i)).delete(conn);
	            }
	            
	            //2. Delete in CENLAB_FORMULAS
	            formula=CenlabFormulas.read(conn,idFormula);
	    		// The lock value from the request replaces the stored one before the delete.
	    		formula.setOptimistLock(optimistLock);
	    		formula.delete(conn);
	    	
	            // Commits inside this method; executeBusinessImpl also calls object.commit
	            // afterwards.
	            conn.commit();
	            
	            resultado=idFormula;
			}
		} 
		catch(InvalidRequest e) 
		{
			throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle);
		} 
		catch(GcgcCorruptedRegisterException e) 
		{
			throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle);
		} 
		catch(SQLException e) 
		{
			throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle, "BORRADO", "CENLAB_FORMULAS");
		}
		
		return resultado;
	}
	
	public String toString() 
	{
		return ObjectAnalyzer.toString(this,false,true);
	}
	
	/**
	 * Returns the object that transports the response XML document.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		ICenLabFormulaDeleteResult result=(ICenLabFormulaDeleteResult)object.getBusinessObject();
		return result;
	}
}
