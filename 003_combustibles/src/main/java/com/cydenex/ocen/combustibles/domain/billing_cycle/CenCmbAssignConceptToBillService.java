/*
 * Reassigns a fuel bill to another framework concept as a service. execute opens a pooled
 * connection with autocommit off and passes it to assignConceptToBill, which does every read and
 * write and commits once at the end. Validation errors are thrown before anything is written.
 * Global constants decide whether a change record is saved, and the bill's state decides whether
 * its version is bumped and its approval rows deleted. Checked errors become business-rule errors
 * with localized messages, and the finally block returns the connection to the pool.
 */
package com.cydenex.ocen.combustibles.domain.billing_cycle;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactVisados;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.servlets.billing_cycle.AssignConceptToBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.billing_cycle.AssignConceptToBillResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * 
 * Servicio que asigna el conceptos marco a una factura de combustibles.
 *  
 */
public class CenCmbAssignConceptToBillService implements Service { 

	/*
	 * (non-Javadoc)
	 * @see isf.servlets.Service#execute(isf.servlets.Request)
	 */
	public Result execute(Request request) throws InvalidResult, InvalidRequest, BusinessRuleException, InvalidValueFormatException, MissingMandatoryFieldException, SQLException, GcgcCorruptedRegisterException 
	{
		Result rs  = new ResultDOMImpl();
		Log log = null;
		Connection conn = null;
		Pool dbPool = null; 
		ResourceBundle errorBundle = null; 

		try
		{ 
			log = Log.getInstance();	
			log.trace("INIT Assign Concept To Bill Service");
			// The bundle is chosen from the request's language and country, so error texts raised
			// later in this call are localized for the caller.
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
			dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            // Autocommit is off so the deletes and the bill update in assignConceptToBill take
            // effect together at its single commit, or are rolled back on SQL failure.
            conn.setAutoCommit(false);
            rs = assignConceptToBill(request, errorBundle, conn);  
		}
		catch (InvalidResult irs) 
		{
			log.error(irs.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(irs, errorBundle);
		}
		catch (InvalidRequest irq) 
		{
			log.error(irq.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(irq, errorBundle);
		}
		catch (BusinessRuleException bre) 
		{
			log.error(bre.getMessage());
			// Business-rule errors already carry a localized message, so they are rethrown
			// unchanged instead of being wrapped again.
			throw bre;
		}
		catch(InvalidValueFormatException ivfe)
		{
			log.error(ivfe.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(ivfe, errorBundle);
		}
		catch(MissingMandatoryFieldException mmfe)
		{
			log.error(mmfe.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(mmfe, errorBundle);
		}
		catch (SQLException sqle) 
		{
			log.error(sqle.getMessage());
			try 
			{ 
				log.trace("Rollback"); 
				// SQL and corrupted-register errors trigger a rollback here; a failure in the
				// rollback itself is logged and the original error is still thrown.
				conn.rollback();
			}
			catch (Exception e2) 
			{ 
				log.error(e2.toString());
			}
			throw CenCmbExceptions.getBusinessRuleException(sqle, errorBundle);
		}
		catch(GcgcCorruptedRegisterException cre)
		{
			log.error(cre.getMessage());
			try 
			{ 
				log.trace("Rollback"); 
				conn.rollback();
			}
			catch (Exception e2) 
			{ 
				log.error(e2.toString());
			}
			throw CenCmbExceptions.getBusinessRuleException(cre, errorBundle);
		}
		finally 
		{ 
			// A null connection means the pool never handed one out, so there is nothing to free.
			if (conn != null) 
			{ 
				dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
				conn = null;
			}
		}
		
		log.trace("END Assign Concept To Bill Service");	
		return rs;	
	}
	
	/**
	 * Asigna los Conceptos Marcos a una factura.
	 * 
	 * @param request AssignConceptToBillRequestDOMImpl
	 * @param resourceBundle objeto para acceder a los mensajes de los errores.
	 * @param conn Conexion con la base de datos.
	 * @return ResultDOMImpl
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 * @throws InvalidValueFormatException
	 * @throws MissingMandatoryFieldException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */ 
	private ResultDOMImpl assignConceptToBill (Request request, ResourceBundle resourceBundle, Connection conn) 
		throws InvalidResult, InvalidRequest, BusinessRuleException, InvalidValueFormatException, MissingMandatoryFieldException, SQLException, GcgcCorruptedRegisterException 
	{
		AssignConceptToBillRequestDOMImpl rq = (AssignConceptToBillRequestDOMImpl)request;
		AssignConceptToBillResultDOMImpl rs = new AssignConceptToBillResultDOMImpl();
		Long lonNFacturas = null;
		Long lonNConceptosMarco = null;
		CencmbFacturas objFacturas = null;
		CencmbFactVisados objFactVisados = null;
		List vFactVisados = new Vector();
		
		// Mandatory fields are checked before any database access, so a bad request never reaches
		// the bill lookup.
		rq.validateMandatoryFields();
		lonNFacturas = rq.getNFacturas();
		lonNConceptosMarco = rq.getNConceptosMarco();
		objFacturas = (CencmbFacturas)CencmbFacturas.read(conn, lonNFacturas);
		
		if(objFacturas == null)
			throw new BusinessRuleException(resourceBundle.getString("errRegisterNotFound"), 1L);
		// Reassigning a bill to the concept it already has is rejected rather than treated as a
		// no-op.
		if(objFacturas.getNConceptosMarco() == lonNConceptosMarco.longValue())
			throw new BusinessRuleException(resourceBundle.getString("errSameCostElement"), 1L);
		
		String activReasign = "";
		// In both branches, a bill whose state is not REG gets its version raised by one. The
		// constant only decides whether the historic check below runs.
		activReasign = CenCmbShared.getGlobalCteString(conn, "CMB_ACTIVATE_REASIGN_COST_ELEMENT_TO_BILL", resourceBundle );
		
		if("0".equals(activReasign)){
			if(!objFacturas.getCodEstado().equals("REG"))
				objFacturas.setCodVersion(objFacturas.getCodVersion() + 1);
		}else{
			if(!objFacturas.getCodEstado().equals("REG"))
				objFacturas.setCodVersion(objFacturas.getCodVersion() + 1);	
			
			String activHistoricChange = "";
			activHistoricChange = CenCmbShared.getGlobalCteString(conn, "CMB_ACTIVATE_SAVE_HISTORIC_CHANGE_COST_ELEMENT_TO_BILL", resourceBundle );
			
			// The historic check uses the state before the NUE to REG promotion below, so a bill
			// arriving as NUE never gets a change record. The record text joins the old and new
			// concept numbers between bundle texts.
			if("1".equals(activHistoricChange) && objFacturas.getCodEstado().equals("REG")){		
				CenCmbSaveHistoric.saveHistoric(conn, "FAC", "REG", new java.sql.Date(new java.util.Date().getTime()), resourceBundle.getString("TextChangeCostElement1") + objFacturas.getNConceptosMarco() + " "+ resourceBundle.getString("TextChangeCostElement2") + lonNConceptosMarco.toString() + resourceBundle.getString("TextChangeCostElement3"), objFacturas.getNFactVersion(), request.getUser().getId());				
			}		
		}

		// Example: a NUE bill at version 2 leaves the block above at version 3, is promoted to REG
		// here, and then loses its approval rows below.
		if(objFacturas.getCodEstado().equals("NUE"))
			objFacturas.setCodEstado("REG");
		
		// A bill that was already REG keeps its version but still has every approval row for its
		// bill version deleted. A bill in any other state keeps its approval rows.
		if(objFacturas.getCodEstado().equals("REG"))
		{
			String strWhere = "N_FACT_VERSION = '" + objFacturas.getNFactVersion() + "'";
			vFactVisados = CencmbFactVisados.search(conn, strWhere, "");
			
			for(int i = 0 ; i < vFactVisados.size() ; i ++)
			{
				objFactVisados = (CencmbFactVisados)vFactVisados.get(i);
				objFactVisados.delete(conn);
			}
		}
		
		objFacturas.setNUnidadSumin(new Long(rq.getNUnidadSumin()));
		objFacturas.setNConceptosMarco(lonNConceptosMarco);
		objFacturas.setNSumin(new Long(rq.getSuministrador()));
		objFacturas.setObservaciones(rq.getObservaciones());
		objFacturas.setNUsuario(rq.getUser().getId());
		objFacturas.setFecHorAct(new java.sql.Date(new java.util.Date().getTime()));
		// The request's optimistic-lock value is set just before the update, so the update works
		// against the lock value the caller last read.
		objFacturas.setOptimistLock(rq.getOptimistLock());
		objFacturas.update(conn);
        // This commit covers the historic record, the approval deletions and the bill update.
        // Validation errors thrown earlier leave nothing to commit.
        conn.commit();
		
		// Only the bill number is returned, which the caller can use to read the updated bill
		// again.
		rs.setNFacturas(lonNFacturas);
		return rs;
	}
}
