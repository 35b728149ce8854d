/*
 * Saves the economic data of an inventory element in one transaction. The request is cast to an
 * update request and its mandatory fields are checked. The record is then read by its sequential
 * id and either created and inserted or changed and updated under the optimistic-lock value the
 * client sent. Each request field is copied onto the record, and a null value goes through the
 * matching setNull method. The optimistic-lock value left on the record after the write is
 * returned. The finally block rolls back and frees the pooled connection on every path that
 * reaches the try.
 */
package com.cydenex.ocen.man.inventory.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvEconomicos;
import com.cydenex.ocen.man.inventory.servlets.CenManInvEconomicosResultDOMImpl;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvEconomicosResult;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvEconomicosUpdateRequest;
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
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenManInvEconomicsUpdateService extends CenManTraceService {

	/** <code>String</code> with the GCGC <b>db profile id</b>. */
	private static final String DB_PROFILE = "dbcenman";
	
	

	/**
	 * Executes the business of maintenance operations.
	 * @param request The <code>input</code> data for the operation.
	 * @return The execution result.
	 * @throws BusinessRuleException If any validation fails.
	 * @throws SQLException DB side failures.
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request)
		throws BusinessRuleException, SQLException, InvalidRequest,
			InvalidResult, GcgcCorruptedRegisterException, 
				MissingMandatoryFieldException, InvalidValueFormatException, 
					DeviceException {
		
		Connection conn = null; 
		ICenManInvEconomicosResult.CenManInvEconomicos rCenManInvEconomicos = null;	
		
		ICenManInvEconomicosUpdateRequest UpdateRequest = null;
		CenManInvEconomicosResultDOMImpl result = 
									new CenManInvEconomicosResultDOMImpl();
		
		// The cast fails with ClassCastException for any other request type, and the
		// mandatory-field check runs before a connection is taken, so a rejected request does no
		// database work.
		UpdateRequest = (ICenManInvEconomicosUpdateRequest)request;
		UpdateRequest.validateMandatoryFields();

				
		ResourceBundle resourceBundle = null;

		//Try to obtain resource bundle for the user.
		resourceBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle", 
					new Locale(
						request.getLanguage().getLanguageCode(), 
							request.getCountry().getCountryCode()
			));

		CenmanInvEconomicos pCenmanInvEconomicos = null;
		
		Long 	  loIdSecuencialElementos = null;
		Date 	  daFecConstruc 		  = null;
		Date 	  daFecAdquisicion	 	  = null;
		Date 	  daFecInstalacion 		  = null;
		String 	  strCodProveedor 		  = null;
		Double 	  douImpAdquisicion 	  = null;
		Double 	  douImpActual 			  = null;
		Double 	  douValRemanente 		  = null;
		String 	  strNumFactura 		  = null;
		String 	  strNumAlbaran 		  = null;
		Long  loOptimistLock     		  = null;



	/** True when no record exists yet and a new one is inserted. */
	boolean boo_insercion = false;
		
		ICenManInvEconomicosUpdateRequest.CenManInvEconomicos cenmanInvEconomicos = null;
		
		// The connection is obtained outside the try, so if obtaining it fails, the finally block
		// that frees it never runs.
		conn = Pool.getInstance().getConnection(
				DB_PROFILE, this.getClass().getName());

		try {
			
			// With autocommit off, the write becomes visible only at the explicit commit below,
			// and the rollback in finally discards it on any failure before that point.
			conn.setAutoCommit(false);
			
			cenmanInvEconomicos = UpdateRequest.getCenManInvEconomicos();
			
			loIdSecuencialElementos = cenmanInvEconomicos.getIdSecuencialElementos();
			daFecConstruc = cenmanInvEconomicos.getFecConstruc();
			daFecAdquisicion =	 cenmanInvEconomicos.getFecAdquisicion();
			daFecInstalacion = cenmanInvEconomicos.getFecInstalacion();
			strCodProveedor = cenmanInvEconomicos.getCodProveedor();
			douImpAdquisicion = cenmanInvEconomicos.getImpAdquisicion();
			douImpActual = cenmanInvEconomicos.getImpActualizado();
			douValRemanente = cenmanInvEconomicos.getValRemanente();
			strNumFactura = cenmanInvEconomicos.getNumFactura();
			strNumAlbaran =	 cenmanInvEconomicos.getNumAlbaran();
			loOptimistLock = cenmanInvEconomicos.getOptimistLock();
			
			// A missing id is turned into 0, so the read looks up element 0, and if nothing is
			// found a new record is linked to inventory id 0.
			if(null==loIdSecuencialElementos)
				loIdSecuencialElementos = new Long(0);
			
			pCenmanInvEconomicos = 
				CenmanInvEconomicos.read(conn, loIdSecuencialElementos);
			
			// No stored record means an insert: newId gives the record its own key from the
			// connection, the request id is stored as the inventory link, and only this path sets
			// the create date.
			if (null==pCenmanInvEconomicos) {
				boo_insercion=true;
				pCenmanInvEconomicos = new CenmanInvEconomicos();

				pCenmanInvEconomicos.newId(conn);
				pCenmanInvEconomicos.setIdSecuencialInventario(loIdSecuencialElementos);
				pCenmanInvEconomicos.setCreateDate(
					new java.sql.Date(new java.util.Date().getTime()));
			} else {
				boo_insercion=false;
			}

			// Both paths stamp the update date, user and program, and the user id is concatenated
			// with an empty string to store it as text.
			pCenmanInvEconomicos.setUpdateDate(
				new java.sql.Date(new java.util.Date().getTime()));
			pCenmanInvEconomicos.setUpdateUser(
					"" + request.getUser().getId());				
			pCenmanInvEconomicos.setUpdateProgram(this.getClass().getName());
			
			
			 // Each date keeps its millisecond value when it is converted from java.util.Date to
			 // java.sql.Date.
			 if (null==daFecConstruc)
				 pCenmanInvEconomicos.setNullFecConstruc();
			 else
				 pCenmanInvEconomicos.setFecConstruc(new java.sql.Date(daFecConstruc.getTime()));
			 
			 if (null==daFecAdquisicion)
				 pCenmanInvEconomicos.setNullFecAdquisicion();
			 else
				 pCenmanInvEconomicos.setFecAdquisicion(new java.sql.Date(daFecAdquisicion.getTime()));
			 
			 if (null==daFecInstalacion)
				 pCenmanInvEconomicos.setNullFecInstalacion();
			 else
				 pCenmanInvEconomicos.setFecInstalacion(new java.sql.Date(daFecInstalacion.getTime()));
			 
			 if (null==strCodProveedor)
				 pCenmanInvEconomicos.setNullCodProveedor();
			 else
				 pCenmanInvEconomicos.setCodProveedor(strCodProveedor);
			 
			 if (null==douImpAdquisicion)
				 pCenmanInvEconomicos.setNullImpAdquisicion();
			 else
				 pCenmanInvEconomicos.setImpAdquisicion(douImpAdquisicion);
			 
			 if (null==douImpActual)
				 pCenmanInvEconomicos.setNullImpActualizado();
			 else
				 pCenmanInvEconomicos.setImpActualizado(douImpActual);
			 
			 if (null==douValRemanente)
				 pCenmanInvEconomicos.setNullValRemanente();
			 else
				 pCenmanInvEconomicos.setValRemanente(douValRemanente);
			 
			 if (null==strNumFactura)
				 pCenmanInvEconomicos.setNullNumFactura();
			 else
				 pCenmanInvEconomicos.setNumFactura(strNumFactura);
			 
			 if (null==strNumAlbaran)
				 pCenmanInvEconomicos.setNullNumAlbaran();
			 else
				 pCenmanInvEconomicos.setNumAlbaran(strNumAlbaran);
			 			
			 
			// The lock value from the client is applied only on update; an insert keeps whatever
			// lock value the record already holds.
			if (boo_insercion)
				pCenmanInvEconomicos.insert(conn);
			else {
				pCenmanInvEconomicos.setOptimistLock(loOptimistLock);
				pCenmanInvEconomicos.update(conn);
			}

			rCenManInvEconomicos = new ICenManInvEconomicosResult.CenManInvEconomicos(); 
			
			// The lock value is read back after the insert or update so that the caller holds the
			// value that now goes with the record.
			rCenManInvEconomicos.setOptimistLock(
					new Long(pCenmanInvEconomicos.getOptimistLock()));
			result.setCenManInvEconomicos(rCenManInvEconomicos);

			// The result is built before the commit, but a failing commit still ends in the catch
			// below and nothing is returned.
			conn.commit();
			
			return result;
		} catch(SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		} finally {
			// The nested finally frees the connection even when the rollback itself throws. After
			// a successful commit, this rollback has nothing left to undo.
			try {
				conn.rollback();
			} finally {
				Pool.getInstance().freeConnection(DB_PROFILE, 
						this.getClass().getName(), conn);
			}
		}
	}	
}
