/*
 * Deletes a batch of pending generation petitions, together with their untreated
 * maintenance-action records, in one transaction. executeMaintenanceBusiness validates the request
 * and opens a connection from the "dbcenman" pool profile with autocommit off. For each petition
 * in request order it reads the record, refuses it if it is missing or already has a treated date,
 * copies the request's optimistic-lock value onto it, and deletes its untreated action records and
 * then the petition. The commit happens only after the whole loop. An exception from any petition
 * ends the loop and the finally block rolls back, so deletions done earlier in the batch are
 * undone too.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoPeticiones;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPeticionesGen;
import com.cydenex.ocen.man.maint_exec.servlets.CenManHistPetResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManHistPetRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManHistPetResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class CenManEmHistWorkOrderGenerationDeleteService extends CenManTraceService {

	/**
	 * The same profile must be used to take and to free the connection.
	 */
	private static final String DB_PROFILE="dbcenman";
    
	@Override
	public Result executeMaintenanceBusiness(Request request) 
		throws BusinessRuleException, SQLException,InvalidRequest, InvalidResult, 
	      	   GcgcCorruptedRegisterException, MissingMandatoryFieldException, 
	      	   InvalidValueFormatException,DeviceException
	{
		
		Connection conn=null;
		ICenManHistPetResult.PetGlobal rPetGlobal= null;
		ICenManHistPetRequest deleteRequest= null;

		ICenManHistPetResult result=new CenManHistPetResultDOMImpl();
        
		deleteRequest=(ICenManHistPetRequest)request;
                                
		// Runs before a connection is taken, so a request with missing fields fails without
		// touching the database.
		deleteRequest.validateMandatoryFields();

		java.util.ResourceBundle resourceBundle=null;
		// Error texts are looked up in the request's language and country, using the keys
		// "CantFindEntity" and "ErrorPetGenProcessed".
		resourceBundle = java.util.ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",new java.util.Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
                                
		CenmanEmAcMtoPeticiones pCenmanEmAcMtoPeticiones = null;
		CenmanEmPeticionesGen pCenmanEmPeticionesGen = null;
		Vector listOfChanges = null;
		long lon_numberOfChanges = 0;
		Long loIdPeticion= null;
		Long loOptimistLock = null;
		ICenManHistPetRequest.PetGlobal petGlobal = null;
		ICenManHistPetRequest.PetGlobal.Pet pet = null;	

		conn=Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
		try
		{
			// With autocommit off, the deletions for every petition in the request belong to a
			// single transaction.
			conn.setAutoCommit(false); 
			petGlobal = deleteRequest.getPetGlobal();
			int nElementSize=petGlobal.getPetCount();
			for(int nCount=0;nCount<nElementSize;nCount++)
			{
				pet = petGlobal.getPet(nCount);
				loIdPeticion= pet.getIdPeticion();
				loOptimistLock= pet.getOptimistLock();
                                
				pCenmanEmPeticionesGen=CenmanEmPeticionesGen.read(conn,loIdPeticion);
				if(null == pCenmanEmPeticionesGen)
				{
					// BusinessRuleException is not caught here; it passes through the finally
					// block, which rolls back the batch.
					throw new BusinessRuleException (resourceBundle.getString("CantFindEntity"),-100);
				}
				// Si viene informada la fecha tratada significa que ja ha sido procesada la peticion.
				// En ese caso no se puede eliminar.
				if(!pCenmanEmPeticionesGen.isNullFecTratada())
				{
					throw new BusinessRuleException (resourceBundle.getString("ErrorPetGenProcessed"),-100);
				}
				// A request with no lock value clears the entity's lock field instead of setting
				// it.
				if(null == loOptimistLock)
				{
					pCenmanEmPeticionesGen.setNullOptimistLock();
				}
				else
				{
					pCenmanEmPeticionesGen.setOptimistLock(loOptimistLock);
				}                                        
				// Una vez aceptadas las precondiciones con respecto a la fecha tratada eliminaremos
				// las insidencias que pudiera tener la petion asi como el propio registro de peticion generacion.
				listOfChanges = CenmanEmAcMtoPeticiones.search(conn,"id_peticion ="+ loIdPeticion.longValue() + " and flg_tratada = 0 ",null);

				lon_numberOfChanges = listOfChanges.size();
				// Child action records are deleted before their parent petition record.
				for( int int_i = 0; int_i < lon_numberOfChanges ; int_i++)
				{
					pCenmanEmAcMtoPeticiones = (CenmanEmAcMtoPeticiones)listOfChanges.elementAt(int_i);
					pCenmanEmAcMtoPeticiones.delete(conn);
				}
				pCenmanEmPeticionesGen.delete(conn);
				// The result's PetGlobal is created on the first deletion, so a request with no
				// petitions returns a result without one.
				if(null == rPetGlobal) rPetGlobal =  new ICenManHistPetResult.PetGlobal();
				rPetGlobal.addIdPeticion(new Long(pCenmanEmPeticionesGen.getIdPeticion()));
				// The same PetGlobal object is set again on each pass; it ends up holding every
				// deleted id in request order.
				result.setPetGlobal(rPetGlobal);
			}                       
			conn.commit();
		}
		catch(SQLException sqle)
		{
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			// The SQL failure is logged, rolled back and rethrown unchanged.
			throw sqle;
		}
		finally
		{
			conn.rollback();
			// The connection goes back to the pool on every path, success or failure.
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
		}        
      
		return result;
	}
}
