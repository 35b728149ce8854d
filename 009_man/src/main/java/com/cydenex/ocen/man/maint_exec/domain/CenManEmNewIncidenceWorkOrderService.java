/*
 * Records a new incidence, optionally tied to a work order (OT), and when configured also writes a
 * state-history row for that OT, all in one transaction. executeMaintenanceBusiness validates the
 * request and takes a pooled connection with auto-commit off. It checks that any given OT exists,
 * then fills the incidence with audit data and a number drawn from a sequence named after the OT,
 * and inserts it. storeLog then reads a general parameter and, only when its value matches the
 * responsible-change setting, copies the OT's current state and reason into a new state row. The
 * result carries the new incidence id and optimistic-lock value and is returned once the commit
 * succeeds.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionGeneral;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtIncidencias;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmNewIncidenceWorkOrderResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmNewIncidenceWorkOrderRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmNewIncidenceWorkOrderResult;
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

/**
 * Esta clase implementa el servicio para dar de alta una nueva incidencia en una orden de trabajo.
 * 
 *
 */

public class CenManEmNewIncidenceWorkOrderService extends CenManTraceService {
	/**
	 * The same pool profile is used to take and to free the connection.
	 */
	private static final String DB_PROFILE = "dbcenman";

	/**
	 * executeMaintenanceBusiness.
	 * 
	 * @param request Request
	 * @throws InvalidResult 
	 * @throws BusinessRuleException 
	 * @throws SQLException 
	 * @throws DeviceException 
	 * @throws GcqsQuerySystemException 
	 * @throws InvalidValueFormatException 
	 * @throws MissingMandatoryFieldException 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws InvalidRequest 
	 * @return Result
	 */
	public Result executeMaintenanceBusiness(Request request)
			throws BusinessRuleException, SQLException, InvalidRequest,
			InvalidResult, GcgcCorruptedRegisterException,
			MissingMandatoryFieldException, InvalidValueFormatException,
			GcqsQuerySystemException, DeviceException {

		Connection conn = null;
		// variables para el manejo del CENMAN
		//--------------------------------------
		ICenManEmNewIncidenceWorkOrderResult.DataIncidence rDataIncidence = null; //result
		ICenManEmNewIncidenceWorkOrderRequest insertRequest = null;
		ICenManEmNewIncidenceWorkOrderResult result = new CenManEmNewIncidenceWorkOrderResultDOMImpl();

		// The cast assumes the request belongs to this service; any other Request type fails with
		// a ClassCastException before a connection is taken.
		insertRequest = (ICenManEmNewIncidenceWorkOrderRequest)request;

		// mandatory fields
		insertRequest.validateMandatoryFields();

		ResourceBundle resourceBundle = null;
		// The bundle is picked by the request's language and country and is used here only for
		// error messages.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
									new Locale(request.getLanguage().getLanguageCode(),
																request.getCountry().getCountryCode()));
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
		CenmanEmOtIncidencias pCenmanEmOtIncidencias = null;

		Long loIdOt = null;
		String strTipoIncidencia = null;
		String strDesIncidencia = null;
		Boolean boFlgInformeRev = null;  
		ICenManEmNewIncidenceWorkOrderRequest.DataIncidence dataIncidence = null;

		// The connection is taken before the try, so a failure at this point skips the finally
		// block and leaves nothing to free.
		conn = Pool.getInstance().getConnection( DB_PROFILE, this.getClass().getName());

		try	{
			// AutoCommit false
			conn.setAutoCommit(false);
			
			// 1.- Recogemos los datos necesarios para crear la incidencia
			dataIncidence = insertRequest.getDataIncidence();
			loIdOt = dataIncidence.getIdOt();
			strTipoIncidencia = dataIncidence.getTipoIncidencia();
			strDesIncidencia = dataIncidence.getDesIncidencia();
			boFlgInformeRev = dataIncidence.getFlgInformeRev();
			
			// Manejo de la OT
			pCenmanEmOtIncidencias = new CenmanEmOtIncidencias();
			// The incidence id is generated on the same connection before any other field is set.
			pCenmanEmOtIncidencias.newId(conn);

			pCenmanEmOtIncidencias.setCreateDate(new Date((new java.util.Date()).getTime()));
			pCenmanEmOtIncidencias.setUpdateDate(new Date((new java.util.Date()).getTime()));
			pCenmanEmOtIncidencias.setUpdateUser(request.getUser().getId()+"");
			pCenmanEmOtIncidencias.setUpdateProgram(this.getClass().getName());
			// The requesting user is stored both as the audit user and as the incidence's
			// responsible.
			pCenmanEmOtIncidencias.setCodResponsable(request.getUser().getId()+"");
			
			// Verificar existencia OT y asignar a incidencia.
			if (loIdOt!=null){
				// A given OT id must match an existing work order, or a business error is thrown
				// and nothing is inserted; a null OT id skips this check and stores the incidence
				// without an OT.
				pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);
				if (pCenmanEmOrdenTrabajo == null)
				throw new BusinessRuleException(resourceBundle.getString("ErrorNotOtExits"),-100);		
			}
			if (null==loIdOt)
				pCenmanEmOtIncidencias.setNullIdOt();
			else	
				pCenmanEmOtIncidencias.setIdOt(loIdOt.longValue());
								
			// The incidence date is always the current moment, never a value from the request.
			pCenmanEmOtIncidencias.setFecIncidencia(new Date((new java.util.Date()).getTime()));
			
			if (null==strTipoIncidencia)
				pCenmanEmOtIncidencias.setNullTipoIncidencia();
			else
				pCenmanEmOtIncidencias.setTipoIncidencia(strTipoIncidencia);
				
			if (null==strDesIncidencia)
				pCenmanEmOtIncidencias.setNullDesIncidencia();
			else
				pCenmanEmOtIncidencias.setDesIncidencia(strDesIncidencia);
				
			// A null flag is stored as null; otherwise its true or false value is copied.
			if (null==boFlgInformeRev)
				pCenmanEmOtIncidencias.setNullFlgInformeRev();
			else
				if (boFlgInformeRev.booleanValue())
					pCenmanEmOtIncidencias.setFlgInformeRev(true);
				else
					pCenmanEmOtIncidencias.setFlgInformeRev(false);
						
			Pool myPool = Pool.getInstance();
			// The sequence name is built from the OT id; for example, OT 42 uses
			// CenManEmOtIncidencias42, so each OT draws from its own named sequence.
			long loNumIncidencia = myPool.getSequence("CenManEmOtIncidencias"+pCenmanEmOtIncidencias.getIdOt());

			pCenmanEmOtIncidencias.setNumIncidencia(loNumIncidencia);	
			
			pCenmanEmOtIncidencias.insert(conn);

			// Traza detallada: si es necesario grabar el traza.
			//---------------------------------------------------
			if (null!=loIdOt)
				this.storeLog(conn, new Long(pCenmanEmOtIncidencias.getIdOt()), request, resourceBundle);

			// Contruir resultado :
			rDataIncidence = new ICenManEmNewIncidenceWorkOrderResult.DataIncidence();
			// The id and optimistic-lock value are read back from the entity after the insert; the
			// result is built before the commit but returned only if the commit succeeds.
			rDataIncidence.setIdIncidencia(new Long (pCenmanEmOtIncidencias.getIdIncidencia() ) );
			rDataIncidence.setOptimistLock( new Long(pCenmanEmOtIncidencias.getOptimistLock()));			
			result.setDataIncidence(rDataIncidence);
			
			conn.commit();
			return result;

		}catch(SQLException sqle)	{

			// SQL errors are logged, rolled back and rethrown; business errors pass through
			// untouched, and the finally block undoes their pending work.
			Log.getInstance().error(sqle.toString());

			conn.rollback();
			throw sqle;
		}finally	{
			// rollback in case the commit line is not reached.
			conn.rollback();
			// After a commit, the rollback above has nothing to undo; on an early exit it discards
			// the pending inserts before the connection goes back to the pool.
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
		}			
	}
	
	/**
	 * Set log when responsible change. Also on creation.
	 * @param conn Connection
	 * @param loIdOt Long
	 * @param request Request
	 * @param resourceBundle ResourceBundle
	 */
	 private void storeLog( Connection conn, Long 	loIdOt, Request request, ResourceBundle resourceBundle) 
	 			throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException{
	 	
		CenmanParametrizacionGeneral pCenmanParametrizacionGeneral = null;
		CenmanEmOtEstados pCenmanEmOtEstados = null;
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
		Vector vec_CenmanParGeneral = new Vector();
		
		pCenmanParametrizacionGeneral = new CenmanParametrizacionGeneral();

		// comprobamos si se da de alta histórico con cada cabio de responsable:
		vec_CenmanParGeneral = CenmanParametrizacionGeneral.search( 
																	conn, 	"COD_PARAMETRO="+ CenManShared.getManChangeLogInOt(), "");
		// Only the first matching parameter row is used; when no row is found, no history is
		// written.
		if (vec_CenmanParGeneral != null && vec_CenmanParGeneral.size()!=0)
			pCenmanParametrizacionGeneral = (CenmanParametrizacionGeneral)vec_CenmanParGeneral.elementAt(0);
		
		// History is written only when the parameter exists and its value equals the
		// responsible-any-change setting; any other value skips the rest of the method.
		if ((vec_CenmanParGeneral != null && 
				 vec_CenmanParGeneral.size()!=0) && 	
				 pCenmanParametrizacionGeneral.getValor().equals(CenManShared.getResponsableAnyChangeValue())){
						
			pCenmanEmOtEstados = new CenmanEmOtEstados();
			
			// Recuperamos la OT:
			pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
			// The OT is read again inside the same transaction so the state row copies its current
			// status and reason; if the OT is missing, the CantFindEntity message is thrown and
			// the whole transaction rolls back.
			pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);
		
			if(null == pCenmanEmOrdenTrabajo)
				throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"),-100);

			// The state row records the OT, the current timestamp including time of day, and the
			// requesting user as responsible.
			pCenmanEmOtEstados.setIdOt(loIdOt.longValue());
			pCenmanEmOtEstados.setFecEstadoTs(new Timestamp((new java.util.Date()).getTime()));
			pCenmanEmOtEstados.setCodResponsable(request.getUser().getId()+"");
			
			// A null status or reason on the OT stays null on the history row instead of being
			// copied as a value.
			if(pCenmanEmOrdenTrabajo.isNullCodEstado())
				pCenmanEmOtEstados.setNullCodEstado();
			else
				pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());
			if(pCenmanEmOrdenTrabajo.isNullCodMotivo())
				pCenmanEmOtEstados.setNullCodMotivo();
			else	
				pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());
			
			// The id, then the audit fields, then the insert all use the shared connection, so
			// this row commits or rolls back together with the incidence.
			pCenmanEmOtEstados.newId(conn);

			pCenmanEmOtEstados.setCreateDate(new Date((new java.util.Date()).getTime()));
			pCenmanEmOtEstados.setUpdateDate(new Date((new java.util.Date()).getTime()));
			pCenmanEmOtEstados.setUpdateUser(request.getUser().getId()+"");
			pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());
			pCenmanEmOtEstados.insert(conn);
		}
	}		

}
