/*
 * Deletes one fuel consumption and updates stock existences for its quantity, all in one
 * transaction. execute builds the message bundle from the request's locale and calls
 * deleteConsume. That method reads the consumption, deletes its history and refreshes any matching
 * modified-consumptions row. Then, by consumption type, it updates existences once ("SIM") or once
 * per blend component ("MEZ"), gathers MAM data and deletes the row. The MAM warning runs last,
 * and its failures are only logged. Any other exception rolls back and is rethrown, and the pooled
 * connection is freed whether or not the work succeeds.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.combustibles.domain.common.CenCmbWarningMamData;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbUpdateExistences;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosModificados;
import com.cydenex.ocen.combustibles.servlets.consume.DeleteListConsumeRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbDeleteListConsume implements Service {

	public Result execute( Request request )
		throws BusinessRuleException, Exception, InvalidResult, InvalidRequest
	{
		Result rs = new ResultDOMImpl();
		Language language = request.getLanguage();
		Country  country = request.getCountry();
		Method method = request.getMethod();
		String methodName = null;
		// The bundle gives the not-found message and is also passed to the MAM helpers.
		ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));

		methodName = method.getMethodName();	
		rs = deleteConsume( request, errorBundle );
		// The request's method is copied onto the result before it goes back to the caller.
		rs.setMethod( method );

		return rs;
	}
	
    private Result deleteConsume( Request request, ResourceBundle errorBundle )
		throws InvalidResult, InvalidRequest, BusinessRuleException, Exception
	{
		Log log = Log.getInstance();
		log.trace( "BEGIN deleteConsume" );
		/* Variables Relativas al bean */
		long idConsumo = 0;
		long idConsumoMezcla = 0;
		long olConsumo           = 0;
		java.sql.Date datConsumo = null;
		long almacen             = 0;
		double douCantidad       = 0;
		long lonElemAlmac        = 0;
		long lonUnidad           = 0;
		long lonAlmacen2         = 0;
		double douCantidad2      = 0.0;
		long lonElemAlmac2       = 0;
		long lonUnidad2 = 2;
		String strTipoConsumo = new String();

		java.sql.Date datCurrent = new java.sql.Date(new java.util.Date().getTime());
		String strWhere = new String();
		StringBuffer strWhere2 = new StringBuffer();
		String strElemAlmacen2 = new String();
        Vector vElemAlmacen = new Vector();
		List result   = new Vector();
		Map hParamAdviseMAM  = new HashMap(); 

		/* Reseteo de VO a null */
		CencmbConsumos cmbConsumo              = null;
		CencmbConsumosCombMezcla cmbConsMezcla=null;
		
		Pool dbPool = null;

		Connection conn = null;
		Result rs = new ResultDOMImpl(); 		
		DeleteListConsumeRequestDOMImpl rq =(DeleteListConsumeRequestDOMImpl) request; 
		// Validation runs before a connection is borrowed, so a bad request never reaches the pool
		// or the rollback path.
		rq.validateMandatoryFields();
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", ((Object) this).getClass().getName());
			conn.setAutoCommit(false);
			
			idConsumo = rq.getIdConsumo();
			idConsumoMezcla = rq.getIdConsumoMezcla();
			olConsumo = rq.getOlConsumo();    
			// The request date is converted to java.sql.Date for the existence updates.
			datConsumo = new java.sql.Date(rq.getFechaConsumo().getTime());
			almacen = rq.getAlmacen();
			douCantidad = rq.getCantidad();
			lonElemAlmac = rq.getElemAlmac();
			lonUnidad = rq.getUnidad();
			strTipoConsumo = rq.getTipoConsumo();
			cmbConsumo = CencmbConsumos.read(conn, idConsumo);
			strWhere  = "n_consumos=" + Long.toString(idConsumo);
			// A missing consumption stops everything with code 1. Nothing has been written yet, so
			// the rollback in the catch has nothing to undo.
			if (cmbConsumo == null) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
			}
		
			// The client's lock value replaces the one just read, so the later delete works with
			// the version the client saw.
			cmbConsumo.setOptimistLock(olConsumo);
		
			//Se borra el histórico.
			CenCmbSaveHistoric.deleteHistoric(conn, "CON", idConsumo);
			
			//Se consulta si el registro existe en la tabla de consumos modificados y si aparece
			//se actualiza la fecha.
			strWhere2.append("N_CONSUMOS = ");
			strWhere2.append(idConsumo);
			
			// Only the first matching modified-consumptions row has its update date set to today;
			// an empty search skips this step.
			result = CencmbConsumosModificados.search(conn, strWhere2.toString(), "");
			if (!result.isEmpty()) {
					CencmbConsumosModificados cmbConsumModifExis = (CencmbConsumosModificados) result.get(0);
					cmbConsumModifExis.setFecHorActExtended(new java.sql.Date(datCurrent.getTime()));
					cmbConsumModifExis.update(conn);				
				}
			
			// Preparar peticion de actualizacion de existencias.
			String strLanguage ="";
			String strCountry ="";
			
			/* Quitar la sessión y establecerlo a mano */
			Language language     = rq.getLanguage();
			strLanguage = language.getLanguageCode().toString(); 
			Country  country = rq.getCountry();
			strCountry  = country.getCountryCode().toString();
			
			// One existences updater, built for the request's language and country, is reused for
			// every stock update in this call.
			CenCmbUpdateExistences cenCmbUpdateExistences = new CenCmbUpdateExistences(strLanguage,strCountry);
			ICenCmbUpdateExistencesExtendedRequest.UpdateSpendExistences xmlIn  
			                                           = new ICenCmbUpdateExistencesExtendedRequest.UpdateSpendExistences();
			// si es consumo Simple
			if (strTipoConsumo.equals("SIM")) {
			
							// actualiza existencias
							Date dateConsumo = CenCmbDate.getDate(new Timestamp(datConsumo.getTime()));
							// For the simple type there is one update for the request's store,
							// quantity, element and unit. The date is first passed through
							// CenCmbDate.getDate.
							updateExistences(conn, almacen, douCantidad, dateConsumo , lonElemAlmac, lonUnidad,rq.getUser().getId(), cenCmbUpdateExistences);
							
							// Datos para MAM
							CenCmbWarningMamData.reviewDataNewDeleteConsump(cmbConsumo , hParamAdviseMAM , conn , errorBundle,false);
							// Borro el consumo
							cmbConsumo.delete(conn);
					  }
			// sino, es por mezcla de combustible
					else if (strTipoConsumo.equals("MEZ")) {

							CencmbConsumosCombMezcla cmbCombMezcla = null;
						
							// For a blend, the request's quantity and element are replaced by each
							// component's own values, while the store and unit stay those of the
							// request.
							strWhere = "N_CONSUMOS = " + idConsumo;
						
							List listComponents = CencmbConsumosCombMezcla.search(conn, strWhere, "");
						
							
							// An empty component list means no existences are updated before the
							// consumption is deleted.
							for (int i = 0 ; i < listComponents.size() ; i++) {
							
								cmbCombMezcla = (CencmbConsumosCombMezcla)listComponents.get(i);
								douCantidad = cmbCombMezcla.getCantidad();
								// The component's element code is stored as text and must parse as
								// a long. Otherwise NumberFormatException reaches the catch below
								// and everything is rolled back.
								lonElemAlmac = Long.parseLong(cmbCombMezcla.getCodElemAlmac());
							
								// actualiza existencias
								updateExistences(conn, almacen, douCantidad, datConsumo, lonElemAlmac, lonUnidad,rq.getUser().getId(),cenCmbUpdateExistences );
							}
							
							// Datos para MAM
							CenCmbWarningMamData.reviewDataNewDeleteConsump(cmbConsumo , hParamAdviseMAM , conn , errorBundle,false);
							// Una vez actualizada la existencia, se borra el registro de Consumos
							cmbConsumo.delete(conn);
					}
					
					// Se llama al Advise para MAM
					try{
					// Runs for every type. With a type other than SIM or MEZ, no existences were
					// updated and the consumption was not deleted, yet this call and the commit
					// still follow. Its exceptions are logged and swallowed, so they never prevent
					// the commit.
					CenCmbWarningMamData.warnigMAM(cmbConsumo , conn , errorBundle, CenBdiShared.getBdmAccionConsumCmb() ,hParamAdviseMAM);
					CenCmbWarningMamData.clear(hParamAdviseMAM);
					}
					catch(Exception e){
						Log.getInstance().error("ERROR: Se ha producido un error en la interfaz con MAM");
						Log.getInstance().error(e.toString());
					}
					// Clearing again here empties the map even when warnigMAM throws before the
					// inner clear.
					CenCmbWarningMamData.clear(hParamAdviseMAM);
					
			//Se ejecuta el commit	
			conn.commit();	
			
		} catch (Exception ex) {
			// Any failure, including the BusinessRuleException above, rolls back every write made
			// on this connection and is rethrown unchanged.
			log.error(ex.toString());
			// Deshacer los cambios
			try {
				conn.rollback();
			} catch (Exception ex2) {
				ex2.printStackTrace();
			}
			throw ex;
		} finally {
			// Runs on success and failure alike. It gives the connection back to the pool under
			// the same pool name and class name used to borrow it.
			dbPool.freeConnection("dbcencom", ((Object) this).getClass().getName(), conn);
			conn = null;
		}
		log.trace( "END deleteListConsume _________________________________" );
		// The returned result is the empty one created at the start; execute only adds the method
		// to it.
		return (Result) rs;
	}
	
	
	/**
	 * Wraps one stock adjustment in an UpdateSpendExistences request and passes it, with the
	 * caller's connection and user ID, to the shared updater.
	 */
	private void updateExistences(Connection conn, long almacen, double cantidad, java.sql.Date datConsumo,
				                                       long elemAlmac, long codUnidad, long userId,
				                                       CenCmbUpdateExistences cmbUpdateExist) 
				                                throws Exception {
		
			Log log = Log.getInstance();
			log.trace("Actualizar existencias almacen=" + almacen + " cantidad=" + cantidad + " datConsumo=" + datConsumo +
					" elemAlmac=" + elemAlmac);
			
			ICenCmbUpdateExistencesExtendedRequest.UpdateSpendExistences xmlIn = new ICenCmbUpdateExistencesExtendedRequest.UpdateSpendExistences();
	 				 
			xmlIn.setNCodAlmacen(new Long(almacen));
			// The consumed quantity is set as the value to subtract, and the consumption date as
			// the date from which it applies.
			xmlIn.setDValorResta(new Double(cantidad));
			xmlIn.setFFechaDesde(datConsumo);
			xmlIn.setNCodElemAlmacen(new Long(elemAlmac));
			xmlIn.setNCodUnidad(new Long(codUnidad));

			cmbUpdateExist.updateSpendExistences(xmlIn, conn, log, userId);	
	}

}
