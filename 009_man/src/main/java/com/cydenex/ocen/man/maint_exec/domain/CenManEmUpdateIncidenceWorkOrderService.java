/*
 * Updates one work-order incidence from a request and, when a general parameter asks for it,
 * records a snapshot of the owning work order's state. executeMaintenanceBusiness validates the
 * request, loads the resource bundle for the request's locale, and reads the incidence by id. It
 * then overwrites the optimistic lock, type, description and report flag, where null values clear
 * the column, and updates the row. Next it calls storeLog on the same connection, before the
 * single commit, so the incidence update and any log row are committed or discarded together. The
 * result carries the incidence id and its lock value after the update.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionGeneral;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtIncidencias;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmUpdateIncidenceWorkOrderResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmUpdateIncidenceWorkOrderRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmUpdateIncidenceWorkOrderResult;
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
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmUpdateIncidenceWorkOrderService extends CenManTraceService
{
	// Profile de la base de datos a utilizar.
	private static final String DB_PROFILE = "dbcenman";

	/**
	 * Runs inside its own transaction on a pooled connection and returns the built result. A
	 * missing incidence or work order raises a BusinessRuleException with code -100 and the
	 * bundle's CantFindEntity text.
	 */
	public Result executeMaintenanceBusiness (Request request)
	throws BusinessRuleException,
               SQLException,
               InvalidRequest,
               InvalidResult,
               GcgcCorruptedRegisterException,
               MissingMandatoryFieldException,
               InvalidValueFormatException,
               GcqsQuerySystemException,
               DeviceException
	{
						
		Connection conn = null;
		
		ICenManEmUpdateIncidenceWorkOrderResult.DataIncidence rDataIncidence = null;

		ICenManEmUpdateIncidenceWorkOrderRequest  insertRequest = null;
		ICenManEmUpdateIncidenceWorkOrderResult result = new CenManEmUpdateIncidenceWorkOrderResultDOMImpl();
			
		insertRequest = (ICenManEmUpdateIncidenceWorkOrderRequest)request;
		// Validation happens before a connection is taken, so a failure here needs no connection
		// release.
		insertRequest.validateMandatoryFields();
		ResourceBundle resourceBundle = null; 
 		// The bundle is chosen by the request's language and country codes. It supplies the
 		// CantFindEntity message in both this method and storeLog.
 		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
 												   new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode())); 
		CenmanEmOtIncidencias pCenmanEmOtIncidencias = null;
		Long loIdIncidencia = null;
		Long loOptimistLock= null;
		String strTipoIncidencia = null;
		String strDesIncidencia= null;
		Boolean boFlgInformeRev = null;
		ICenManEmUpdateIncidenceWorkOrderRequest.DataIncidence dataIncidence = null;

		conn = Pool.getInstance().getConnection( DB_PROFILE, getClass().getName() ); 
		
		try
		{
                        // Auto-commit is turned off so that the incidence update and the log
                        // insert in storeLog share one transaction.
                        conn.setAutoCommit(false);

			dataIncidence = insertRequest.getDataIncidence();					

			loIdIncidencia = dataIncidence.getIdIncidencia();
			loOptimistLock = dataIncidence.getOptimistLock();
			strTipoIncidencia = dataIncidence.getTipoIncidencia();
			strDesIncidencia= dataIncidence.getDesIncidencia();
			boFlgInformeRev = dataIncidence.getFlgInformeRev();



			//Se busca la incidencia a actualizar
			pCenmanEmOtIncidencias = CenmanEmOtIncidencias.read(conn, loIdIncidencia);
			// When no incidence exists, the exception leaves the try block, and the finally block
			// still rolls back and frees the connection.
			if(null == pCenmanEmOtIncidencias)
			{
				throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"),-100L);
			}

			// Se indica fecha, usuario y programa de actualizacion
			pCenmanEmOtIncidencias.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanEmOtIncidencias.setUpdateUser("" + request.getUser().getId());
			pCenmanEmOtIncidencias.setUpdateProgram(this.getClass().getName());


			loIdIncidencia = dataIncidence.getIdIncidencia();
			loOptimistLock = dataIncidence.getOptimistLock();
			strTipoIncidencia = dataIncidence.getTipoIncidencia();
			strDesIncidencia= dataIncidence.getDesIncidencia();
			boFlgInformeRev = dataIncidence.getFlgInformeRev();



			// Unlike the Gantt simulation service, a null request value here is not skipped: it
			// writes NULL to the column.
			if(null == loOptimistLock)
				pCenmanEmOtIncidencias.setNullOptimistLock();
			else
				pCenmanEmOtIncidencias.setOptimistLock(loOptimistLock);
			
			if(null == strTipoIncidencia)
				pCenmanEmOtIncidencias.setNullTipoIncidencia();
			else
				pCenmanEmOtIncidencias.setTipoIncidencia(strTipoIncidencia);
			
			if(null == strDesIncidencia)
				pCenmanEmOtIncidencias.setNullDesIncidencia();
			else
				pCenmanEmOtIncidencias.setDesIncidencia(strDesIncidencia);
			
			// The Boolean is mapped to three outcomes: null clears the flag, and true and false
			// set it explicitly.
			if(null == boFlgInformeRev)
				pCenmanEmOtIncidencias.setNullFlgInformeRev();
			else if(boFlgInformeRev.booleanValue())
				pCenmanEmOtIncidencias.setFlgInformeRev(true);
			else
				pCenmanEmOtIncidencias.setFlgInformeRev(false);
			
			
			//Se actualiza la incidencia
			pCenmanEmOtIncidencias.update(conn);

                        // The work order id comes from the incidence just updated. The call must
                        // stay before commit so its insert is part of the same transaction.
                        storeLog (conn, new Long(pCenmanEmOtIncidencias.getIdOt ()), request, resourceBundle);


                          
                          rDataIncidence = new ICenManEmUpdateIncidenceWorkOrderResult.DataIncidence();
                          rDataIncidence.setIdIncidencia(new Long(pCenmanEmOtIncidencias.getIdIncidencia()));
                          rDataIncidence.setOptimistLock(new Long(pCenmanEmOtIncidencias.getOptimistLock()));
                          
                          result.setDataIncidence(rDataIncidence);

			// The single commit covers both the incidence update and any row inserted by storeLog.
			conn.commit();
					
		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			// The rollback undoes any partial changes, and the SQLException is rethrown to the
			// caller unchanged.
			conn.rollback();
		  throw sqle;
		 }finally
		 {
		 	// Also runs after a successful commit, when nothing is left to undo, and always
		 	// returns the connection to the pool.
		 	conn.rollback();
			Pool.getInstance().freeConnection( DB_PROFILE, getClass().getName(), conn);
		}

		return result;

		
	}

	/**
	 * Inserts a CenmanEmOtEstados row only when the general parameter for logging changes in a
	 * work order exists and its value equals the "responsible on any change" setting. The row
	 * copies the work order's current state and reason, the responsible user and a timestamp.
	 */
	private void storeLog(Connection conn, Long loIdOt, Request request, ResourceBundle resourceBundle)
                  throws SQLException,
                          InvalidRequest,
                          GcgcCorruptedRegisterException,
                          BusinessRuleException
        {
            CenmanParametrizacionGeneral     pCenmanParametrizacionGeneral = null;
            CenmanEmOtEstados                pCenmanEmOtEstados            = null;
            CenmanEmOrdenTrabajo             pCenmanEmOrdenTrabajo         = null;
            Vector                           vec_CenmanParGeneral          = new Vector();



           /*************************************************************************************/
           /* Disponemos de un parametro general que indica si para cualquier mod dentro de una */
           /* orden de trabajo ha de almacenarse, en EM_OT_ESTADOS, el motivo actual de la OT y */
           /* el estado actual de la OT junto con la hora de creacion del nuevo registro y el   */
           /* responsable que realiza el cambio.                                                */
           /*************************************************************************************/
           pCenmanParametrizacionGeneral = new CenmanParametrizacionGeneral();
           // The filter compares COD_PARAMETRO with the shared code, and the empty string passes
           // no ordering.
           vec_CenmanParGeneral = CenmanParametrizacionGeneral.search(conn,
                                                                      "COD_PARAMETRO=" + CenManShared.getManChangeLogInOt(),
                                                                      "");
           // When several parameter rows match, only the first one returned is used.
           if (vec_CenmanParGeneral != null && vec_CenmanParGeneral.size() != 0)
           {
              pCenmanParametrizacionGeneral = (CenmanParametrizacionGeneral) vec_CenmanParGeneral.elementAt(0);
           }

           if (vec_CenmanParGeneral != null &&
               vec_CenmanParGeneral.size() != 0    &&
               pCenmanParametrizacionGeneral.getValor().equals(CenManShared.getResponsableAnyChangeValue()))
           {
              pCenmanEmOtEstados = new CenmanEmOtEstados();
              pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
              pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);

              // A missing work order aborts the whole operation, including the incidence update,
              // because nothing has been committed yet.
              if (null == pCenmanEmOrdenTrabajo)
              {
                throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"),-100L);
              }

              pCenmanEmOtEstados.setIdOt(loIdOt);
              // A Timestamp keeps the time of day, unlike the java.sql.Date audit columns, so
              // several changes made on one day stay distinguishable.
              pCenmanEmOtEstados.setFecEstadoTs(new java.sql.Timestamp(new java.util.Date().getTime()));
              pCenmanEmOtEstados.setCodResponsable("" + request.getUser().getId());

              // A null state or reason on the work order is copied as null instead of being
              // skipped.
              if (pCenmanEmOrdenTrabajo.isNullCodEstado())
              {
                pCenmanEmOtEstados.setNullCodEstado();
              } else
              {
                pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());
              }

              if (pCenmanEmOrdenTrabajo.isNullCodMotivo())
              {
                pCenmanEmOtEstados.setNullCodMotivo();
              } else
              {
                pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());
              }

              // newId assigns the new row's key through the connection, and it must run before
              // insert.
              pCenmanEmOtEstados.newId(conn);
              pCenmanEmOtEstados.setCreateDate(new java.sql.Date (new java.util.Date().getTime()));
              pCenmanEmOtEstados.setUpdateDate(new java.sql.Date (new java.util.Date().getTime()));
              pCenmanEmOtEstados.setUpdateUser("" + request.getUser().getId());
              pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());
              pCenmanEmOtEstados.insert(conn);
           }
        }

}
