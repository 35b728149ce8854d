/*
 * Deletes one maintenance action and every row that refers to it, but only once the action passes
 * several checks. The action must exist and be in the inactive state. Neither it nor any versioned
 * record sharing its action code may be referenced by a work order. The outer entry point
 * executeMaintenanceBusiness wraps exeMainBusiness, which does all of the work. That inner method
 * reads and checks the action, refreshes its associated data and gathers the child rows of each
 * related table. It then deletes those rows and the action's document associations, and deletes
 * the action last, all on one connection committed as a single transaction.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocDeleteAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoCorreos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoHerramientas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTareasRutina;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoVinculadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmAccionMantenimientoResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoResult;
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
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Deletes a maintenance action together with its associated records.
 *
 */
public class CenmanEmAccionMantenimientoDeleteService extends CenManTraceService
{
  /**
   * Pool profile name; the same value is passed to getConnection and freeConnection so each
   * connection goes back to the pool it came from.
   */
  private static final String DB_PROFILE = "dbcenman";
  /**
   * Prefix for the work-order filters; appending the numeric id gives, for action 42, the filter
   * "id_accion_mto=42".
   */
  private static final String strAccionMto = "id_accion_mto=";
  
  /**
   * Execute the request
   *
   * @param request the request 
   * @return the result
   * @exception BusinessRuleException
   * @exception SQLException
   * @exception InvalidRequest
   * @exception InvalidResult
   * @exception GcgcCorruptedRegisterException
   * @exception MissingMandatoryFieldException
   * @exception InvalidValueFormatException
   * @exception DeviceException
   * @exception GcqsQuerySystemException
   */
  @Override
  public Result executeMaintenanceBusiness(Request request) 
  	throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, isf.servlets.MissingMandatoryFieldException, InvalidValueFormatException, DeviceException, GcqsQuerySystemException {
  
  	Connection conn = null;
  	
	// The outer method takes its own pooled connection with auto-commit off, while the deletion
	// itself runs on the separate connection that exeMainBusiness obtains, commits and frees.
	conn = Pool.getInstance().getConnection (DB_PROFILE, getClass().getName());
	
	try {
		conn.setAutoCommit (false);
		// A BusinessRuleException or other checked exception from the inner call passes through
		// unchanged, and the finally block still rolls back and releases this connection.
		ICenmanEmAccionMantenimientoResult result = exeMainBusiness(request);
		conn.commit ();
		return result;
		
	} catch (SQLException sqle) {
		// SQL failures are rolled back here and rethrown, so the caller sees the original
		// exception.
		conn.rollback();
		throw sqle;
	} finally {
		// This runs on every path; after a successful commit there is nothing pending, so it only
		// discards work when a non-SQL exception escaped.
		conn.rollback(); 
		
		// Releasing inside finally returns the connection to the pool on success and on every
		// failure path.
		Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), conn);
	}
  	
	}
  
  /**
   * Execute the request
   *
   * @param request the request 
   * @return the result
   * @exception BusinessRuleException
	 * @exception SQLException
	 * @exception InvalidRequest
	 * @exception InvalidResult
	 * @exception GcgcCorruptedRegisterException
	 * @exception MissingMandatoryFieldException
	 * @exception InvalidValueFormatException
	 * @exception DeviceException
   */
  public ICenmanEmAccionMantenimientoResult exeMainBusiness(Request request) 
  	throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, isf.servlets.MissingMandatoryFieldException, InvalidValueFormatException, DeviceException  {
  	
    // The method works in a fixed order: it validates the request, loads the action, applies the
    // state and work-order checks, refreshes associated data, searches all child tables, deletes
    // the children, removes document associations and deletes the action itself.
    Connection conn = null;
    
    ICenmanEmAccionMantenimientoResult.CenmanEmAccionMantenimiento rCenmanEmAccionMantenimiento = null;

    ICenmanEmAccionMantenimientoDeleteRequest deleteRequest = null;
    // The result object is created up front but filled in only after every child row has been
    // deleted.
    ICenmanEmAccionMantenimientoResult result = new CenmanEmAccionMantenimientoResultDOMImpl();
	
    // The cast requires a delete request; any other Request implementation fails here with a
    // ClassCastException before any database work.
    deleteRequest = (ICenmanEmAccionMantenimientoDeleteRequest)request;
    
    // Each vector starts empty and is replaced by a search result before use; each one holds the
    // rows of one child table that will be deleted.
    Vector vecCenmanPeriodica = new Vector();
    Vector vecCenmanMedida = new Vector();
    Vector vecCenmanContador = new Vector();
    Vector vecCenmanCaso = new Vector();
    
    Vector vecCenmanTotalUuoo = new Vector();
    Vector vecCenmanRrhhPropio = new Vector();
    Vector vecCenmanHerramientas = new Vector();
    Vector vecCenmanComprendidas = new Vector();
    Vector vecCenmanRrhhAdmin = new Vector();
    Vector vecCenmanUnidadesObra = new Vector();
    Vector vecCenmanAdmin = new Vector();
    Vector vecCenmanTantoAlzado = new Vector();
    Vector vecCenmanRepuestos = new Vector();
    Vector vecCenmanOtros = new Vector();
    Vector vecCenmanMaterial = new Vector();
    Vector vecCenmanVinculadas = new Vector();
    Vector vecCenmanDocInt = new Vector();
    Vector vecCenmanDocExt = new Vector();
    Vector vecCenmanVinculadasVinc = new Vector();
    Vector vecCenmanComprendidasComp = new Vector();
    Vector vecCenmanEmOrdenTrabajo = new Vector();
    Vector vecCenmanTareas = new Vector();
    
    // Receives the other actions with the same action code that are in the versioned state, so
    // their work orders can be checked as well.
    Vector vecCenmanVesionated = new Vector();
    
    Vector vecCenmanCorreos = new Vector();
    
    CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null;
    CenmanEmAcMtoTotalUuoo pCenmanEmAcMtoTotalUuoo = null;
    CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod = null;
    CenmanEmAcMtoRrhhPropio pCenmanEmAcMtoRrhhPropio = null;
    CenmanEmAcMtoComprendidas pCenmanEmAcMtoComprendidas = null;
    CenmanEmAcMtoVinculadas pCenmanEmAcMtoVinculadas = null;
    CenmanEmAcMtoGenCaso pCenmanEmAcMtoGenCaso = null;
    CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida = null;
    CenmanEmAcMtoHerramientas pCenmanEmAcMtoHerramientas = null;
    CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContador = null;
    CenmanEmAcMtoOtros pCenmanEmAcMtoOtros = null;
    CenmanEmAcMtoRrhhAdmin pCenmanEmAcMtoRrhhAdmin = null;
    CenmanEmAcMtoTantoAlzado pCenmanEmAcMtoTantoAlzado = null;
    CenmanEmAcMtoUnidadesObra pCenmanEmAcMtoUnidadesObra = null;
    CenmanEmAcMtoRepuestos pCenmanEmAcMtoRepuestos = null;
    CenmanEmAcMtoMaterial pCenmanEmAcMtoMaterial = null;
    CenmanEmAcMtoDocInt pCenmanEmAcMtoDocInt = null;
    CenmanEmAcMtoDocExt pCenmanEmAcMtoDocExt = null;
    CenmanEmAcMtoAdmin pCenmanEmAcMtoAdmin = null;
    CenmanEmAcMtoTareasRutina pCenmanEmAcMtoTareasRutina = null;
        
    CenmanEmAcMtoCorreos pCenmanEmAcMtoCorreos = null;
    
    // Unlike the vectors above, this one starts as null and is assigned by its search before the
    // isEmpty check reads it.
    Vector vecCenmanMedidas = null;
    CenmanEmAcMtoMedidas pCenmanEmAcMtoMedidas = null;
    
    Long loIdAccionMto = null;
    Long loOptimistLock = null;
    
    ICenmanEmAccionMantenimientoDeleteRequest.CenmanEmAccionMantenimiento cenmanEmAccionMantenimiento = null;
    
    CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;

    ResourceBundle resourceBundle = null;	
	// Messages are looked up for the requester's language and country; for example, language "es"
	// with country "ES" resolves the es_ES variant, with the usual ResourceBundle fallback to
	// broader variants.
	resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new java.util.Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
	
    // Validation runs before a connection is taken, so a request with missing mandatory fields
    // fails without touching the pool.
    deleteRequest.validateMandatoryFields();
    
    conn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
    
    try {
    	
			// All reads, checks and deletes below share this transaction, and nothing becomes
			// visible to other connections until the commit near the end.
			conn.setAutoCommit(false);
		
			cenmanEmAccionMantenimiento = deleteRequest.getCenmanEmAccionMantenimiento();
			
			loIdAccionMto = cenmanEmAccionMantenimiento.getIdAccionMto ();
			loOptimistLock = cenmanEmAccionMantenimiento.getOptimistLock();
			
			pCenmanEmAccionMantenimiento = CenmanEmAccionMantenimiento.read (conn, loIdAccionMto);
			
			// A missing action is reported as a business error with code -100, the same code every
			// rule check in this method uses.
			if (null == pCenmanEmAccionMantenimiento) throw new BusinessRuleException (resourceBundle.getString("CantFindEntity"), -100);
			
            String strCodEStado = pCenmanEmAccionMantenimiento.getCodEstado();
            
            // Only an action whose stored state, upper-cased, equals the shared inactive-state
            // code may be deleted; only the stored value is upper-cased, and the shared code is
            // compared as returned.
            if (!strCodEStado.toUpperCase().equals(CenManShared.getEmInactiveStateMaintenanceAction())) {
                throw new BusinessRuleException(resourceBundle.getString("ErrorActiveMaintenanceAction"), -100);
            }
			
			// Any work order pointing at this action blocks the delete before anything has been
			// changed.
			vecCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.search(conn, strAccionMto + loIdAccionMto.longValue(), "");
            
			if (!vecCenmanEmOrdenTrabajo.isEmpty()) {
                throw new BusinessRuleException (resourceBundle.getString("CantDeleteMaintAction"), -100);
            }
            
            String strCodAccionMto = pCenmanEmAccionMantenimiento.getCodAccionMto();
            
            // The action code is placed between quotes as read; for code MA01 the filter becomes
            // COD_ACCION_MTO = 'MA01' and cod_estado = the versioned-state code.
            String strWhere = "COD_ACCION_MTO = '"+strCodAccionMto+"' and cod_estado = '"+CenManShared.getEmVersionStateMaintenanceAction()+"'";
            
            vecCenmanVesionated = CenmanEmAccionMantenimiento.search(conn, strWhere, "");
            
            // If any version is used by a work order, the whole delete is refused; the versions
            // themselves are only checked here and are not deleted by this method.
            for (int i=0;i<vecCenmanVesionated.size();i++) {
                long loIdAccionMnto = ((CenmanEmAccionMantenimiento)vecCenmanVesionated.get(i)).getIdAccionMto();
                vecCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.search(conn, strAccionMto + loIdAccionMnto, "");
                 
                if (!vecCenmanEmOrdenTrabajo.isEmpty()) {
                    throw new BusinessRuleException (resourceBundle.getString("CantDeleteMaintActionVersion"), -100);
                }
                
            }
            
			
		  // Copies the client's optimistic-lock value onto the loaded record, or clears it when
		  // the request carries none.
		  if (null == loOptimistLock) {
			 pCenmanEmAccionMantenimiento.setNullOptimistLock ();
		  } else {
			 pCenmanEmAccionMantenimiento.setOptimistLock (loOptimistLock);
		  }
					
      // Associated data is refreshed through the helper before the child rows are searched, using
      // the company sequence, the action code, this connection, a literal 0 and the requesting
      // user's id as a string.
      CenManEmMaintActionHelper.RefreshAssociated(pCenmanEmAccionMantenimiento.getIdSecuencialEmpresa(),
          pCenmanEmAccionMantenimiento.getCodAccionMto(), conn, 0, String.valueOf(request.getUser().getId()));
            
			// All child searches finish before the first delete, so the vectors reflect the rows
			// as they stand after the refresh above; each filter is the action id, for example
			// "id_accion_mto=42".
			vecCenmanPeriodica = CenmanEmAcMtoGenPeriod.search (conn, "id_accion_mto="+loIdAccionMto.longValue(), "");
			vecCenmanMedida = CenmanEmAcMtoGenMedida.search (conn, "id_accion_mto="+loIdAccionMto.longValue(), "");
			vecCenmanContador = CenmanEmAcMtoGenContador.search (conn, "id_accion_mto="+loIdAccionMto.longValue(), "");
			vecCenmanCaso = CenmanEmAcMtoGenCaso.search (conn, "id_accion_mto="+loIdAccionMto.longValue(), "");
			vecCenmanTotalUuoo = CenmanEmAcMtoTotalUuoo.search (conn, "id_accion_mto="+loIdAccionMto.longValue(), "");
			vecCenmanRrhhPropio = CenmanEmAcMtoRrhhPropio.search (conn, "id_accion_mto="+loIdAccionMto.longValue(), "");
			vecCenmanHerramientas = CenmanEmAcMtoHerramientas.search (conn, "id_accion_mto="+loIdAccionMto.longValue(), "");
			vecCenmanComprendidas = CenmanEmAcMtoComprendidas.search (conn, "id_accion_mto="+loIdAccionMto.longValue(), "");
			vecCenmanRrhhAdmin = CenmanEmAcMtoRrhhAdmin.search (conn, "id_accion_mto="+loIdAccionMto.longValue(), "");
			vecCenmanUnidadesObra = CenmanEmAcMtoUnidadesObra.search (conn, "id_accion_mto="+loIdAccionMto.longValue(), "");
			vecCenmanAdmin = CenmanEmAcMtoAdmin.search (conn, "id_accion_mto="+loIdAccionMto.longValue(), "");
			vecCenmanTantoAlzado = CenmanEmAcMtoTantoAlzado.search (conn, "id_accion_mto="+loIdAccionMto.longValue(), "");
			vecCenmanRepuestos = CenmanEmAcMtoRepuestos.search (conn, "id_accion_mto="+loIdAccionMto.longValue(), "");
			vecCenmanOtros = CenmanEmAcMtoOtros.search (conn, "id_accion_mto="+loIdAccionMto.longValue(), "");
			vecCenmanMaterial = CenmanEmAcMtoMaterial.search (conn, "id_accion_mto="+loIdAccionMto.longValue(), "");
			vecCenmanVinculadas = CenmanEmAcMtoVinculadas.search (conn, "id_accion_mto="+loIdAccionMto.longValue(), "");
			vecCenmanDocInt = CenmanEmAcMtoDocInt.search (conn, "id_accion_mto="+loIdAccionMto.longValue(), "");
			vecCenmanDocExt = CenmanEmAcMtoDocExt.search (conn, "id_accion_mto="+loIdAccionMto.longValue(), "");
			// These two lookups cover the reverse side of the links: rows where this action is the
			// linked or the comprised action of another action, so that no such link survives the
			// delete.
			vecCenmanVinculadasVinc = CenmanEmAcMtoVinculadas.search (conn, "id_accion_vinc="+loIdAccionMto.longValue(), "");
			vecCenmanComprendidasComp = CenmanEmAcMtoComprendidas.search (conn, "id_accion_comp="+loIdAccionMto.longValue(), "");
			// These three tables name the key column differently, so their filters are written out
			// separately with the same numeric id.
			vecCenmanCorreos = CenmanEmAcMtoCorreos.search(conn, "ID_ACCION_MANTENIMIENTO = " +  loIdAccionMto.longValue() , ""); 
			vecCenmanMedidas = CenmanEmAcMtoMedidas.search(conn, "ID_ACCION_MTO = " +  loIdAccionMto.longValue(), "");
			vecCenmanTareas = CenmanEmAcMtoTareasRutina.search(conn, "ID_ACCION_MTO = " + loIdAccionMto.longValue(), "");
			
			// Children are deleted one row at a time through each entity's own delete, table by
			// table in the order searched; an SQLException from any row stops the sequence and the
			// whole transaction is rolled back.
			if (!vecCenmanPeriodica.isEmpty()) {
	            for (int intCont = 0; intCont < vecCenmanPeriodica.size(); intCont++) {
	            	pCenmanEmAcMtoGenPeriod = (CenmanEmAcMtoGenPeriod)vecCenmanPeriodica.elementAt(intCont);
	                pCenmanEmAcMtoGenPeriod.delete(conn);
	            }
	        }
			
			if (!vecCenmanMedida.isEmpty()) {
	            for (int intCont = 0; intCont < vecCenmanMedida.size(); intCont++) {
	            	pCenmanEmAcMtoGenMedida = (CenmanEmAcMtoGenMedida)vecCenmanMedida.elementAt(intCont);
	                pCenmanEmAcMtoGenMedida.delete(conn);
	            }
	        }
			
			if (!vecCenmanContador.isEmpty()) {
	            for (int intCont = 0; intCont < vecCenmanContador.size(); intCont++) {
	            	pCenmanEmAcMtoGenContador = (CenmanEmAcMtoGenContador)vecCenmanContador.elementAt(intCont);
	                pCenmanEmAcMtoGenContador.delete(conn);
	            }
	        }
			
			if (!vecCenmanCaso.isEmpty()) {
	            for (int intCont = 0; intCont < vecCenmanCaso.size(); intCont++) {
	            	pCenmanEmAcMtoGenCaso = (CenmanEmAcMtoGenCaso)vecCenmanCaso.elementAt(intCont);
	                pCenmanEmAcMtoGenCaso.delete(conn);
	            }
	        }
			
			if (!vecCenmanTotalUuoo.isEmpty()) {
	            for (int intCont = 0; intCont < vecCenmanTotalUuoo.size(); intCont++) {
	            	pCenmanEmAcMtoTotalUuoo = (CenmanEmAcMtoTotalUuoo)vecCenmanTotalUuoo.elementAt(intCont);
	                pCenmanEmAcMtoTotalUuoo.delete(conn);
	            }
	        }
			
			if (!vecCenmanRrhhPropio.isEmpty()) {
	            for (int intCont = 0; intCont < vecCenmanRrhhPropio.size(); intCont++) {
	            	pCenmanEmAcMtoRrhhPropio = (CenmanEmAcMtoRrhhPropio)vecCenmanRrhhPropio.elementAt(intCont);
	                pCenmanEmAcMtoRrhhPropio.delete(conn);
	            }
	        }
			
			if (!vecCenmanHerramientas.isEmpty()) {
	            for (int intCont = 0; intCont < vecCenmanHerramientas.size(); intCont++) {
	            	pCenmanEmAcMtoHerramientas = (CenmanEmAcMtoHerramientas)vecCenmanHerramientas.elementAt(intCont);
	                pCenmanEmAcMtoHerramientas.delete(conn);
	            }
	        }
			
			if (!vecCenmanComprendidas.isEmpty()) {
	            for (int intCont = 0; intCont < vecCenmanComprendidas.size(); intCont++) {
	            	pCenmanEmAcMtoComprendidas = (CenmanEmAcMtoComprendidas)vecCenmanComprendidas.elementAt(intCont);
	                pCenmanEmAcMtoComprendidas.delete(conn);
	            }
	        }
			
			if (!vecCenmanRrhhAdmin.isEmpty()) {
	            for (int intCont = 0; intCont < vecCenmanRrhhAdmin.size(); intCont++) {
	            	pCenmanEmAcMtoRrhhAdmin = (CenmanEmAcMtoRrhhAdmin)vecCenmanRrhhAdmin.elementAt(intCont);
	                pCenmanEmAcMtoRrhhAdmin.delete(conn);
	            }
	        }
			
			if (!vecCenmanUnidadesObra.isEmpty()) {
	            for (int intCont = 0; intCont < vecCenmanUnidadesObra.size(); intCont++) {
	            	pCenmanEmAcMtoUnidadesObra = (CenmanEmAcMtoUnidadesObra)vecCenmanUnidadesObra.elementAt(intCont);
	                pCenmanEmAcMtoUnidadesObra.delete(conn);
	            }
	        }
			
			if (!vecCenmanAdmin.isEmpty()) {
	            for (int intCont = 0; intCont < vecCenmanAdmin.size(); intCont++) {
	            	pCenmanEmAcMtoAdmin = (CenmanEmAcMtoAdmin)vecCenmanAdmin.elementAt(intCont);
	                pCenmanEmAcMtoAdmin.delete(conn);
	            }
	        }
			
			if (!vecCenmanTantoAlzado.isEmpty()) {
	            for (int intCont = 0; intCont < vecCenmanTantoAlzado.size(); intCont++) {
	            	pCenmanEmAcMtoTantoAlzado = (CenmanEmAcMtoTantoAlzado)vecCenmanTantoAlzado.elementAt(intCont);
	                pCenmanEmAcMtoTantoAlzado.delete(conn);
	            }
	        }
			
			if (!vecCenmanRepuestos.isEmpty()) {
	            for (int intCont = 0; intCont < vecCenmanRepuestos.size(); intCont++) {
	            	pCenmanEmAcMtoRepuestos = (CenmanEmAcMtoRepuestos)vecCenmanRepuestos.elementAt(intCont);
	                pCenmanEmAcMtoRepuestos.delete(conn);
	            }
	        }
			
			if (!vecCenmanOtros.isEmpty()) {
	            for (int intCont = 0; intCont < vecCenmanOtros.size(); intCont++) {
	            	pCenmanEmAcMtoOtros = (CenmanEmAcMtoOtros)vecCenmanOtros.elementAt(intCont);
	                pCenmanEmAcMtoOtros.delete(conn);
	            }
	        }
			
			if (!vecCenmanMaterial.isEmpty()) {
	            for (int intCont = 0; intCont < vecCenmanMaterial.size(); intCont++) {
	            	pCenmanEmAcMtoMaterial = (CenmanEmAcMtoMaterial)vecCenmanMaterial.elementAt(intCont);
	                pCenmanEmAcMtoMaterial.delete(conn);
	            }
	        }
			
			if (!vecCenmanVinculadas.isEmpty()) {
	            for (int intCont = 0; intCont < vecCenmanVinculadas.size(); intCont++) {
	            	pCenmanEmAcMtoVinculadas = (CenmanEmAcMtoVinculadas)vecCenmanVinculadas.elementAt(intCont);
	                pCenmanEmAcMtoVinculadas.delete(conn);
	            }
	        }
			
			if (!vecCenmanDocInt.isEmpty()) {
	            for (int intCont = 0; intCont < vecCenmanDocInt.size(); intCont++) {
	            	pCenmanEmAcMtoDocInt = (CenmanEmAcMtoDocInt)vecCenmanDocInt.elementAt(intCont);
	                pCenmanEmAcMtoDocInt.delete(conn);
	            }
	        }
			
			if (!vecCenmanDocExt.isEmpty()) {
	            for (int intCont = 0; intCont < vecCenmanDocExt.size(); intCont++) {
	            	pCenmanEmAcMtoDocExt = (CenmanEmAcMtoDocExt)vecCenmanDocExt.elementAt(intCont);
	                pCenmanEmAcMtoDocExt.delete(conn);
	            }
	        }
			
			// Reverse links gathered above are removed with the same entity classes as the direct
			// links.
			if (!vecCenmanVinculadasVinc.isEmpty()) {
	            for (int intCont = 0; intCont < vecCenmanVinculadasVinc.size(); intCont++) {
	            	pCenmanEmAcMtoVinculadas = (CenmanEmAcMtoVinculadas)vecCenmanVinculadasVinc.elementAt(intCont);
	                pCenmanEmAcMtoVinculadas.delete(conn);
	            }
	        }
			
			if (!vecCenmanComprendidasComp.isEmpty()) {
	            for (int intCont = 0; intCont < vecCenmanComprendidasComp.size(); intCont++) {
	            	pCenmanEmAcMtoComprendidas = (CenmanEmAcMtoComprendidas)vecCenmanComprendidasComp.elementAt(intCont);
	                pCenmanEmAcMtoComprendidas.delete(conn);
	            }
	        }
			
			// Mail rows, measure rows and routine-task rows follow the same pattern, read with get
			// instead of elementAt.
			if (!vecCenmanCorreos.isEmpty()) {
                for (int iCont = 0; iCont < vecCenmanCorreos.size(); iCont++) {
                    pCenmanEmAcMtoCorreos = (CenmanEmAcMtoCorreos)vecCenmanCorreos.get(iCont);
                    pCenmanEmAcMtoCorreos.delete(conn);
                }
            }
			
			if (!vecCenmanMedidas.isEmpty()) {
                for (int iCont = 0; iCont < vecCenmanMedidas.size(); iCont++) {
                    pCenmanEmAcMtoMedidas = (CenmanEmAcMtoMedidas)vecCenmanMedidas.get(iCont);
                    pCenmanEmAcMtoMedidas.delete(conn);
                }
            }
            
            if (!vecCenmanTareas.isEmpty()) {
                for (int iCont = 0; iCont < vecCenmanTareas.size(); iCont++) {
                    pCenmanEmAcMtoTareasRutina = (CenmanEmAcMtoTareasRutina)vecCenmanTareas.get(iCont);
                    pCenmanEmAcMtoTareasRutina.delete(conn);
                }
            }
            
			// Looks up the document entity type registered for maintenance actions; only the first
			// match is used, and when there is none no document associations are removed.
			java.util.Vector vecbusq = CenbdtDocTipoEntidad.search (conn,"cod_tipo_entidad='"+CenManShared.getAmEntity()+"'","");
			
			if(!vecbusq.isEmpty()){
				pCenbdtDocTipoEntidad  = (CenbdtDocTipoEntidad)vecbusq.elementAt(0);
				// Associations are removed by entity type id and action id; this method passes no
				// connection to the helper.
				CenBdiDocDeleteAssociationHelper.deleteEntityAssociations(pCenbdtDocTipoEntidad.getIdTipoEntidad(),loIdAccionMto);
			}
            
            
            
			
			// The result carries only the id of the action being deleted, taken from the record
			// loaded at the start.
			rCenmanEmAccionMantenimiento = new ICenmanEmAccionMantenimientoResult.CenmanEmAccionMantenimiento();
			rCenmanEmAccionMantenimiento.setIdActionmaintenance( new Long(pCenmanEmAccionMantenimiento.getIdAccionMto()));
            
			result.setCenmanEmAccionMantenimiento(rCenmanEmAccionMantenimiento);
			
			// The action is read again on this connection and deleted last, after every row that
			// refers to it has been removed.
			CenmanEmAccionMantenimiento pAm = CenmanEmAccionMantenimiento.read(conn,pCenmanEmAccionMantenimiento.getIdAccionMto());
			
			pAm.delete(conn);
			
        // Committing here makes the checks and every delete take effect together; any earlier
        // exception leaves the database unchanged once the finally block rolls back.
        conn.commit();
        
        return result;

    } catch (SQLException sqle) {

        // The SQL error is logged before the rollback, so its cause is recorded even if the
        // rollback itself throws and replaces it.
        Log.getInstance().error(sqle.toString());
				conn.rollback();
				throw sqle;
				
    } finally {
			
				// As in the outer method, this also runs after the commit, when there is nothing
				// left to undo; it undoes partial deletes when a BusinessRuleException or another
				// non-SQL error escapes.
				conn.rollback();

				// The connection goes back to the pool under the same profile and class name used
				// to obtain it.
				Pool.getInstance().freeConnection(DB_PROFILE,getClass().getName(),conn);
      
    }		

  }

  
}
