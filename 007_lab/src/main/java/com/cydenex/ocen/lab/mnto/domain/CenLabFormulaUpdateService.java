/*
 * Creates or updates a formula and applies the insert, update and delete commands listed in its
 * composition, all before one commit. executeBusinessImpl calls updateFormulas, commits, and
 * returns the formula id and optimistic lock. updateFormulas refuses a new formula whose
 * description already exists and returns an unsaved formula with id -1 instead, which the result
 * then reports. For each composition item the item id selects the action: -1 inserts, an id below
 * -1 deletes the row with the negated id, and any other id updates that row.
 */
package com.cydenex.ocen.lab.mnto.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.mnto.persistence.CenlabFormulas;
import com.cydenex.ocen.lab.mnto.persistence.CenlabFormulasData;
import com.cydenex.ocen.lab.mnto.servlets.CenLabFormulaUpdateRequestDOMImpl;
import com.cydenex.ocen.lab.mnto.servlets.CenLabFormulaUpdateResultDOMImpl;
import com.cydenex.ocen.lab.mnto.servlets.ICenLabFormulaUpdateRequest;
import com.cydenex.ocen.lab.mnto.servlets.ICenLabFormulaUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

public class CenLabFormulaUpdateService extends CenLabStandardService 
{
	private static final String UPDATE_PROGRAM = "com.cydenex.ocen.lab.mnto.domain.CenLabFormulaUpdateService";
	private static final String STRING = "";
	
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException 
	{
		executeBusinessImpl(object);
	}
	
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException 
	{
		CenLabFormulaUpdateResultDOMImpl rs=null;
		CenlabFormulas cenLabFormula=null;
		Log miLog=Log.getInstance();
		ResourceBundle errorBundle=null;
		
		try
		{
			rs=new CenLabFormulaUpdateResultDOMImpl();
			
			miLog.trace("BEGIN updateProcess");
		
			// If the description was a duplicate, this formula was never saved and carries id -1.
			cenLabFormula=updateFormulas(object.getRequest(),object.getConnection(),object.getBundle(),object.getSession().getUser().getId()+"");
		
			object.commit();
			
			miLog.trace("COMMIT updateProcess");
			
			ICenLabFormulaUpdateResult.Global global=new ICenLabFormulaUpdateResult.Global();
			global.setIdFormula(new Long(cenLabFormula.getIdFormula()));
			// For a saved formula this is the lock value after insert or update; in the duplicate
			// case it comes from a new, unsaved CenlabFormulas.
			global.setOptimistLock(new Long(cenLabFormula.getOptimistLock()));
			
			rs.setGlobal(global);
			
			object.setBusinessObject(rs);

			miLog.trace("END updateProcess");
		}
		catch(InvalidResult e)
		{
			throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle);
		}
	}
	
	/**
	 * Returns the formula as saved, or an unsaved formula with id -1 when the name check fails;
	 * all writes go through conn and are committed by the caller.
	 */
	private CenlabFormulas updateFormulas(Request request,Connection conn,ResourceBundle errorBundle,String userId) throws CenBusinessRuleException 
	{
		long idFormula = 0;
		long optimistLock = 0;
		String descripcion=STRING;
		CenlabFormulas formula=null;
		CenlabFormulasData formulaData = null;
		List lNombresFormulas=null;
		// Filter text for the name lookup; the description and the closing quote are appended once
		// the request is read.
		StringBuffer where=new StringBuffer();
		where.append("DESCRIPTION = '");
		Date datToday = new Date(new java.util.Date().getTime());
		CenLabFormulaUpdateRequestDOMImpl rq=(CenLabFormulaUpdateRequestDOMImpl)request;
		
		try 
		{
			 int accion=0;
			 
			//Step 1. Data from XML
			 idFormula=rq.getGlobal().getIdFormula();
			 optimistLock=rq.getGlobal().getOptimistLock();
			 descripcion=rq.getGlobal().getDescription();
			 // Quotes are doubled so the name stays inside the SQL literal
			 where.append(descripcion == null ? null : descripcion.replace("'", "''"));
			 where.append("'");
			 
			 boolean valida=true;
			 
			 //Step 2. We must verify that is no other formula with the same name 
			 lNombresFormulas=CenlabFormulas.search(conn, where.toString(),null);
			 // Names are compared only for new formulas (id -1); an update may keep or take a name
			 // already used by another formula.
			 if(idFormula==-1 && !lNombresFormulas.isEmpty())
			 {
				 valida=false;
			 }
			 
			 if(valida)
			 {
				 // accion is 0 for insert and 1 for update here, and is then reused for each
				 // composition item below.
				 if(idFormula==-1)
				 {
					 accion=0;
					 formula=new CenlabFormulas();
					 
					//Step 3. To insert a new data we must calculate the PK
					 formula.newId(conn);
					 formula.setCreateDateExtended(datToday);
				 }
				 else
				 {
					 accion=1;
					 formula=CenlabFormulas.read(conn,idFormula);
					 formula.setOptimistLock(optimistLock);
				 }
				 // Description, audit date, program and user are set for both insert and update.
				 formula.setDescription(descripcion);
				 formula.setUpdateDateExtended(datToday);
				 formula.setUpdateProgram(UPDATE_PROGRAM);
				 formula.setUpdateUser(userId);
				 
				 if(accion==1)
				     formula.update(conn);
				 else
					 formula.insert(conn);
	                
                 // Composition rows are handled only after the formula row is saved, so a new
                 // formula already has the id given to formulaData.setIdFormula.
                 int nsize=rq.getGlobal().getComposicion().getDataCount();
                 ICenLabFormulaUpdateRequest.Global.Composicion.Data objData=null;
                
                 for(int i=0;i<nsize;i++)
	    		 {
                	objData=rq.getGlobal().getComposicion().getData(i);
                	
                    if(objData.getIdFormData().equals(new Long(-1)))
			    	 {
                    	formulaData=new CenlabFormulasData();
                    	 
                    	//To insert a new data we must calculate the PK
                    	formulaData.newId(conn);
                    	formulaData.setIdFormula(formula.getIdFormula());
                    	formulaData.setCreateDateExtended(datToday);
                    	accion=0;
			    	 }
                    else 
                    {
                    	// An id below -1 is the negated id of a row to delete
                    	if(objData.getIdFormData() < -1)
                		{
                    		// For example, an item id of -42 gives 42; that row is read, then
                    		// deleted below.
                    		long id = objData.getIdFormData() * -1;
                    		formulaData = CenlabFormulasData.read(conn,id);
                    		accion = 2;
                		}
                		else
                		{
				    	formulaData=CenlabFormulasData.read(conn,objData.getIdFormData());
				    	accion=1;
			    	 	}
				    	
				    	// Rows being updated or deleted take the client's lock value, or null.
				    	if(null == objData.getOptimistLock())
							formulaData.setNullOptimistLock();
				    	else
				    		formulaData.setOptimistLock(objData.getOptimistLock());
                	}
                    
                    // These fields are set on every item, including items about to be deleted.
                    formulaData.setUpdateProgram(UPDATE_PROGRAM);
                    formulaData.setUpdateUser(userId);
                    formulaData.setUpdateDateExtended(datToday);
                    
                    if(objData.getOrden()==null)
				    	formulaData.setNullOrden();
				    else
				    	formulaData.setOrden(objData.getOrden());
				    
				     formulaData.setCodTypeData(objData.getCodTypeData().toString());
	                
				    
	                 if(objData.getValue()==null)
	                 	formulaData.setNullValue();
				     else
				     	formulaData.setValue(objData.getValue());
	                
	                 if(objData.getCodFor()==null)
	                	 formulaData.setNullCodFor();
				     else
				    	 formulaData.setCodFor(objData.getCodFor());
	                
				    // Each item is written on its own; a failure on any item throws, so the method
				    // returns no formula and the caller does not commit.
				    if(accion==1)
	                  formulaData.update(conn);
	                else if(accion==0)
	                	formulaData.insert(conn);
	                else
	                	formulaData.delete(conn);
	    		 }
			 }
			 else
			 {
				 // Returned without touching the database, so the caller reports id -1.
				 formula=new CenlabFormulas();
				 formula.setIdFormula(-1);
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
			throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle, "ACTUALIACIÓN", "CENLAB_FORMULAS");
		} 
		
		return formula;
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
		// Casts the object stored by executeBusinessImpl, so executeBusiness must have run first.
		ICenLabFormulaUpdateResult result=(ICenLabFormulaUpdateResult)object.getBusinessObject();
		return result;
	}
}
