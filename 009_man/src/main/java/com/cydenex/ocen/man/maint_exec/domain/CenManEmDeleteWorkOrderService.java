/*
 * Deletes a maintenance work order, with the records that depend on it, inside one database
 * transaction. executeMaintenanceBusiness reads the order and runs checkVerifications plus its own
 * revision, request and in-course checks. It then removes work parts, document links, child rows,
 * stops and welding data, and unlinks equipment validations and work requests. When the order
 * number ends in "00", deleteAuxWorkOrders finds the sibling orders and passes each to
 * deleteOtAux, which repeats most of the checks and the cascade on the same connection. Nothing is
 * made permanent until the main method's single commit, so any rule failure or exception discards
 * everything done so far.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocDeleteAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.common.persistence.CenmanPedElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmIncidencesOt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtSoldadura;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRelIniciativaOt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoMovimientos;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmOrdenTrabajoDeleteResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoDeleteResult;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlInspeccion;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferElementos;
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
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;


/**
 * Holds per-call working records in instance fields that both executeMaintenanceBusiness and
 * deleteOtAux assign, so an instance carries state between steps of one deletion.
 */
public class CenManEmDeleteWorkOrderService extends CenManTraceService {

	/**
	 * Prefix for the where clauses in checkVerifications; for an order id of 42 it yields
	 * "ID_OT=42".
	 */
	private static final String _id_ot = "ID_OT=";

    private static final String DB_PROFILE = "dbcenman";

    /**
     * Order being deleted by executeMaintenanceBusiness; deleteOtAux uses a local of the same name
     * instead of this field.
     */
    private CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
    /**
     * Maintenance action of the order, if it has one; both the main path and deleteOtAux assign it
     * and read its in-course order id.
     */
    private CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null;
    /**
     * Last work part visited while its child rows are deleted; both deletion paths reuse it as a
     * loop variable.
     */
    private CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;
	/**
	 * Document entity type for work orders, found by code and used to drop document associations
	 * of the order.
	 */
	private CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;

    
    /**
     * Company sequence value put into both installation-parameter lookups, so only rows with
     * id_secuencial_empresa=1 are considered.
     */
    private static final long _ID_SECUENCIAL_EMPRESA = 1;
    /**
     * Bundle key for the message raised when an installation parameter is missing or appears more
     * than once.
     */
    private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";

    
    /**
     * Entry point for the delete request. It validates the request, opens a non-autocommit
     * connection, rejects the deletion through BusinessRuleException when any rule fails, performs
     * the cascade and commits once at the end. It returns a result that carries only the id of the
     * deleted order.
     */
    public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException,
                                                                     SQLException,
                                                                     InvalidRequest,
                                                                     InvalidResult,
                                                                     GcgcCorruptedRegisterException,
                                                                     MissingMandatoryFieldException,
                                                                     InvalidValueFormatException,
                                                                     DeviceException,
                                                                     GcqsQuerySystemException {
		Request  rqRequest = null;
		ICenmanEmOrdenTrabajoDeleteRequest   rqDeleteRequest  = null;
		ICenmanEmOrdenTrabajoDeleteResult    rsDeleteResult   = null;

		rsDeleteResult = new CenmanEmOrdenTrabajoDeleteResultDOMImpl();

		rqRequest = request;

		// The incoming request must be the delete-request type; any other Request type fails here
		// with ClassCastException, before a connection is taken.
		rqDeleteRequest = (ICenmanEmOrdenTrabajoDeleteRequest) rqRequest;
		rqDeleteRequest.validateMandatoryFields();

		// Error messages for every BusinessRuleException in this class come from this bundle, in
		// the language and country of the request.
		ResourceBundle resourceBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode() ) );


		Connection conn = null;
		Vector vecParadas = null;
		Vector vecElementos = null;
		// Created empty here because stop ids are gathered before the element rows that hold them
		// are deleted.
		Vector vecIdParadas = new Vector();
		Vector vecPart = null;
		CenmanEmOtElementos pCenmanEmOtElementos = null;
		CenmanEmOtParadas pCenmanEmOtParadas = null;

		ICenmanEmOrdenTrabajoDeleteRequest.CenmanEmOrdenTrabajoDeleteGlobal rqCenmanEmOrdenTrabajoDeleteGlobal = null;
		ICenmanEmOrdenTrabajoDeleteRequest.CenmanEmOrdenTrabajoDeleteGlobal.CenmanEmOrdenTrabajo rqCenmanEmOrdenTrabajo = null;

		conn = Pool.getInstance().getConnection( DB_PROFILE, getClass().getName() );
		// Autocommit is turned off so that all deletes and updates, including those made for
		// auxiliary orders, succeed or fail together.
		conn.setAutoCommit(false);

		try {
			rqCenmanEmOrdenTrabajoDeleteGlobal = rqDeleteRequest.getCenmanEmOrdenTrabajoDeleteGlobal();

			rqCenmanEmOrdenTrabajo = rqCenmanEmOrdenTrabajoDeleteGlobal.getCenmanEmOrdenTrabajo();

			Long loIdOt      = rqCenmanEmOrdenTrabajo.getIdOt();
			Long loOptimistLock   = rqCenmanEmOrdenTrabajo.getOptimistLock();

			// Reads the order by the id in the request; its state, number, revision and request
			// links drive every later step.
			pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);

			// The lock value the client sent replaces the one just read on the in-memory record.
			pCenmanEmOrdenTrabajo.setOptimistLock(loOptimistLock);

			long loIdAccMto = pCenmanEmOrdenTrabajo.getIdAccionMto();
			if (loIdAccMto > 0) {
				pCenmanEmAccionMantenimiento = CenmanEmAccionMantenimiento.read(conn, loIdAccMto);
			}

			// Stays at -1 when the order has no maintenance action, which lets the in-course check
			// below pass.
			long loIdOtCurso = -1;
			if (pCenmanEmAccionMantenimiento != null) {
				loIdOtCurso = pCenmanEmAccionMantenimiento.getIdOtCurso();
			}

			// The shared checks run before the in-course test, so their errors are reported first
			// when several rules fail at once.
			this.checkVerifications(pCenmanEmOrdenTrabajo, conn, resourceBundle, request);

			// A positive in-course order id on the action blocks deletion with
			// CantDeleteWorkOrder.
			if (loIdOtCurso > 0) {
				throw new BusinessRuleException(resourceBundle.getString("CantDeleteWorkOrder"), -100L);
			}

			// Each work part of the order has its typed detail rows removed, keyed by id_parte,
			// and the part row itself is the last class in the list.
			vecPart = CenmanEmOtParteTrabajo.search(conn, "ID_OT=" + loIdOt, "");
			if (! vecPart.isEmpty()) {
		
				// Class names are passed as strings; CenManMethodShared.deleteRelatedObjects is
				// called with this list and one where clause per part.
				Vector vecRelatedPartes = new Vector();
				vecRelatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteOtros");
				vecRelatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhPropio");
				vecRelatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos");
				vecRelatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteMaterial");
				vecRelatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhAdmin");
				vecRelatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteAdmin");
				vecRelatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteUnidadesObra");
				vecRelatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTantoAlzado");
				vecRelatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTotalUuoo");
				vecRelatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo");

				for  (int intCont = 0; intCont< vecPart.size(); intCont++){
					pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo)vecPart.elementAt(intCont);

					CenManMethodShared.deleteRelatedObjects(conn, vecRelatedPartes, "id_parte=" + pCenmanEmOtParteTrabajo.getIdParte());
				}
			}
			
			// These two checks run after the part rows were already deleted, but the throw lands
			// in the try block, so the finally rollback undoes those deletes.
			if (! pCenmanEmOrdenTrabajo.isNullIdRevision()) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorDeleteOtWithRevision"), -100L);
			}
			if (! pCenmanEmOrdenTrabajo.isNullIdSolicitud()) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorDeleteOtWithRequest"), -100L);
			}

			// Document associations are removed only if an entity type with the work-order code
			// exists; if none is found, this step is skipped silently.
			Vector vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" + CenManShared.getOtEntity() + "'", "");
			if (! vecBusq.isEmpty()) {
				pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);

				CenBdiDocDeleteAssociationHelper.deleteEntityAssociations(pCenbdtDocTipoEntidad.getIdTipoEntidad(), loIdOt.longValue());
			}



			// Stop ids are collected from the element rows now because CenmanEmOtElementos is in
			// the cascade list below, and those rows would be gone by the time the stops are
			// handled.
			vecElementos = CenmanEmOtElementos.search(conn, "ID_OT=" + pCenmanEmOrdenTrabajo.getIdOt(), "");
			if (! vecElementos.isEmpty()) {
				for (int intCount=0; intCount<vecElementos.size(); intCount++) {
					pCenmanEmOtElementos = (CenmanEmOtElementos) vecElementos.elementAt(intCount);
					if (! pCenmanEmOtElementos.isNullIdParada()) {
						vecIdParadas.addElement(new Long(pCenmanEmOtElementos.getIdParada()));
					}
				}
			}

			// Equipment validations that point at the order are kept but detached: ID_OT is set to
			// null and the update date, user and program are stamped before each update.
			CenmanMlValEquipAct pCenmanMlValEquipAct = new CenmanMlValEquipAct();
			Vector vecValEquipAct = CenmanMlValEquipAct.search(conn, "ID_OT=" + loIdOt, "");
			
			int inSize = vecValEquipAct.size();
			for (int i=0; i<inSize; i++) {
				pCenmanMlValEquipAct = (CenmanMlValEquipAct) vecValEquipAct.elementAt(i);
				                
				                
				pCenmanMlValEquipAct.setNullIdOt();
				pCenmanMlValEquipAct.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
				pCenmanMlValEquipAct.setUpdateUser(String.valueOf(request.getUser().getId()));
				pCenmanMlValEquipAct.setUpdateProgram(getClass().getName());
				pCenmanMlValEquipAct.update(conn);
			}


			// Child tables of the order, all matched by ID_OT in one call; CenmanEmOrdenTrabajo
			// itself is in the list, so the order row is removed here too.
			Vector vecRelatedElements = new Vector();
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareasPers");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_legal.persistence.CenmanMlInspeccion");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhPropio");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrOtros");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTantoAlzado");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrAdmin");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTotalUuoo");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPartSequence");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtHcoImpresion");

			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncRelOts");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtHerramientas");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtCorreos");
			CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElements, "ID_OT=" + loIdOt);


			// Builds an OR chain of stop ids; with ids 7 and 9 the loop gives "id_parada=7 OR
			// id_parada=9". The separator is added only once the string is no longer empty, so
			// there is no leading OR.
			String strWhere="";

			if (! vecIdParadas.isEmpty()) {
				for (int intCount=0; intCount<vecIdParadas.size(); intCount++) {
					Long lonAux=(Long)vecIdParadas.elementAt(intCount);
					if (null!=lonAux) {
						if(!"".equals(strWhere)){
							strWhere += " OR ";
						}
						strWhere += "id_parada=" + vecIdParadas.elementAt(intCount);

					}

				}
				// The search runs only when at least one id was collected, so an empty where
				// clause never reaches it.
				vecParadas = CenmanEmOtParadas.search(conn, strWhere, "");
				if (! vecParadas.isEmpty()) {
					for (int intCount=0; intCount<vecParadas.size(); intCount++) {
						pCenmanEmOtParadas = (CenmanEmOtParadas) vecParadas.elementAt(intCount);
						pCenmanEmOtParadas.delete(conn);
					}
				}
			}

			// Work requests that name this order as their associated order are kept and unlinked:
			// id_ot_asoc is set to null and the audit fields are set on each one.
			Vector vSolicitudes = new Vector();
			vSolicitudes = CenmanEmSolicitudTrabajo.search(conn,"id_ot_asoc = "+loIdOt,null);

			CenmanEmSolicitudTrabajo solicitudTrabajo = null;

            
			if (!vSolicitudes.isEmpty()) {
				for(int i=0;i<vSolicitudes.size();i++){
				
					solicitudTrabajo = (CenmanEmSolicitudTrabajo)vSolicitudes.get(i);
					solicitudTrabajo.setNullIdOtAsoc();
					solicitudTrabajo.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					solicitudTrabajo.setUpdateProgram("deteleWorkOrder");
					solicitudTrabajo.setUpdateUser(String.valueOf(request.getUser().getId()));
					solicitudTrabajo.update(conn);
				}
			}

			String strNumOt = String.valueOf(pCenmanEmOrdenTrabajo.getNumOt());
			// Only a work order number ending in "00" sets off removal of its auxiliary orders. The
			// digits are compared as text, so this works the same whatever numeric type getNumOt
			// returns.
			if(strNumOt.endsWith("00")){
				// Runs after the main order's own cascade, on the same connection, so auxiliary
				// deletions join the single commit below.
				this.deleteAuxWorkOrders(String.valueOf(pCenmanEmOrdenTrabajo.getNumOt()), conn, resourceBundle, request);
			}
			Vector vecParam = null;
			CenmanParametrizacionInstalc cenmanParametrizacionInstalc = null;
			// Welding data is removed only when this installation parameter exists and its value
			// is exactly "SI" or "YES"; with no parameter row, or any other value, the welding
			// records are left.
			vecParam = CenmanParametrizacionInstalc.search(conn,
					"cod_parametro = " + CenManShared.getEnablePagesSoldadura(), "");
			if (!vecParam.isEmpty()) {
				cenmanParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
				if(cenmanParametrizacionInstalc.getValor().equals("SI") || cenmanParametrizacionInstalc.getValor().equals("YES")){
					borraDatosSoldadura(conn, pCenmanEmOrdenTrabajo.getIdOt());
				}
			}


			// The only commit in the class; every earlier exit, whether a rule failure or an
			// error, leaves the transaction uncommitted.
			conn.commit();

			ICenmanEmOrdenTrabajoDeleteResult.CenmanEmOrdenTrabajo rsCenmanEmOrdenTrabajo = new ICenmanEmOrdenTrabajoDeleteResult.CenmanEmOrdenTrabajo();
			rsCenmanEmOrdenTrabajo.setIdOt( loIdOt );
			rsDeleteResult.setCenmanEmOrdenTrabajo( rsCenmanEmOrdenTrabajo );

		} catch (SQLException sqle) {
			Log.getInstance().error( sqle.toString() );
			conn.rollback();
			throw sqle;
		} finally {
			// Rolls back whatever is still pending and always returns the connection to the pool
			// under the same profile and owner name used to obtain it.
			conn.rollback();
			Pool.getInstance().freeConnection( DB_PROFILE, getClass().getName(), conn );
		}
		return rsDeleteResult;
	}
	/**
	 * Finds and deletes the auxiliary orders that share the number prefix and length of the given
	 * order. Each one goes through deleteOtAux on the caller's transaction.
	 */
	private void deleteAuxWorkOrders(String strNumOt, Connection conn, ResourceBundle resourceBundle, Request request) throws SQLException, BusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException{

		// For strNumOt "4500" the prefix is "45", and the search matches 4-character numbers
		// starting with "45" other than "4500", so 4501 to 4599 qualify. The exclusion is built
		// from the prefix plus "00", which equals the main order's number.
		List vAuxOts;
		String strNumOtLike = strNumOt.substring(0, strNumOt.length()-2);
		CenmanEmOrdenTrabajo pOtAux = null;
		Log.getInstance().info("Deleting auxiliary ots starting with: " + strNumOtLike);
		vAuxOts = CenmanEmOrdenTrabajo.search(conn, "NUM_OT LIKE ('" + strNumOtLike + "%')"
				+ " and LENGTH(num_ot) = " + strNumOt.length() + " and num_ot <> '" + strNumOtLike 
				+ "00'", "");	
		for(int i = 0; i < vAuxOts.size(); i++){
			pOtAux = (CenmanEmOrdenTrabajo) vAuxOts.get(i);
			Log.getInstance().info("Deleting WO:" + pOtAux.getNumOt());
			this.deleteOtAux(pOtAux.getIdOt(), conn, resourceBundle, request);
		}
	}
	/**
	 * Deletes one auxiliary order with the same checks and child-table cascade as the main path.
	 * It does not check a linked work request, detach equipment validations, unlink work requests
	 * or remove welding data.
	 */
	private void deleteOtAux(long loIdOt,Connection conn, ResourceBundle resourceBundle, Request request) throws SQLException, BusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException{
		Vector vecParadas = null;
		Vector vecPart = null;
		Vector vecElementos = null;
		Vector vecIdParadas = new Vector();
		CenmanEmOtElementos pCenmanEmOtElementos = null;
		CenmanEmOtParadas pCenmanEmOtParadas = null;

		// A local order record is read here, so the main method's pCenmanEmOrdenTrabajo field
		// keeps the order being deleted.
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);

		long loIdAccMto = pCenmanEmOrdenTrabajo.getIdAccionMto();
		if (loIdAccMto > 0) {
			pCenmanEmAccionMantenimiento = CenmanEmAccionMantenimiento.read(conn, loIdAccMto);
		}

		long loIdOtCurso = -1;
		if (pCenmanEmAccionMantenimiento != null) {
			loIdOtCurso = pCenmanEmAccionMantenimiento.getIdOtCurso();
		}

		// A BusinessRuleException from any auxiliary order propagates out of
		// executeMaintenanceBusiness and aborts the whole deletion, main order included.
		this.checkVerifications(pCenmanEmOrdenTrabajo, conn, resourceBundle, request);

		if (loIdOtCurso > 0) {
			throw new BusinessRuleException(resourceBundle.getString("CantDeleteWorkOrder"), -100L);
		}

		// Same per-part cascade as the main path, keyed by each part's id_parte.
		vecPart = CenmanEmOtParteTrabajo.search(conn, "ID_OT=" + loIdOt, "");
		if (! vecPart.isEmpty()) {

			Vector vecRelatedPartes = new Vector();
			vecRelatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteOtros");
			vecRelatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhPropio");
			vecRelatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos");
			vecRelatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteMaterial");
			vecRelatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhAdmin");
			vecRelatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteAdmin");
			vecRelatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteUnidadesObra");
			vecRelatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTantoAlzado");
			vecRelatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTotalUuoo");
			vecRelatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo");

			for  (int intCont = 0; intCont< vecPart.size(); intCont++){
				pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo)vecPart.elementAt(intCont);

				CenManMethodShared.deleteRelatedObjects(conn, vecRelatedPartes, "id_parte=" + pCenmanEmOtParteTrabajo.getIdParte());
			}
		}
			
		// An auxiliary order linked to a revision blocks the deletion; unlike the main path, a
		// linked work request is not checked here.
		if (! pCenmanEmOrdenTrabajo.isNullIdRevision()) {
			throw new BusinessRuleException(resourceBundle.getString("ErrorDeleteOtWithRevision"), -100L);
		}

		Vector vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" + CenManShared.getOtEntity() + "'", "");
		if (! vecBusq.isEmpty()) {
			pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);

			CenBdiDocDeleteAssociationHelper.deleteEntityAssociations(pCenbdtDocTipoEntidad.getIdTipoEntidad(), loIdOt);
		}


		// Stop ids are read before CenmanEmOtElementos rows are deleted in the cascade below, for
		// the same reason as in the main path.
		vecElementos = CenmanEmOtElementos.search(conn, "ID_OT=" + pCenmanEmOrdenTrabajo.getIdOt(), "");
		if (! vecElementos.isEmpty()) {
			for (int intCount=0; intCount<vecElementos.size(); intCount++) {
				pCenmanEmOtElementos = (CenmanEmOtElementos) vecElementos.elementAt(intCount);
				if (! pCenmanEmOtElementos.isNullIdParada()) {
					vecIdParadas.addElement(new Long(pCenmanEmOtElementos.getIdParada()));
				}
			}
		}
		// The same child tables as the main path except CenmanEmOtCorreos, again including the
		// order row itself.
		Vector vecRelatedElements = new Vector();
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareasPers");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_legal.persistence.CenmanMlInspeccion");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhPropio");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrOtros");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTantoAlzado");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrAdmin");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTotalUuoo");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPartSequence");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtHcoImpresion");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncRelOts");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtHerramientas");
		CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElements, "ID_OT=" + loIdOt);


		// Same OR-chained stop-id clause as the main path, built only from collected ids.
		String strWhere="";

		if (! vecIdParadas.isEmpty()) {
			for (int intCount=0; intCount<vecIdParadas.size(); intCount++) {
				Long lonAux=(Long)vecIdParadas.elementAt(intCount);
				if (null!=lonAux) {
					if(!"".equals(strWhere)){
						strWhere += " OR ";
					}
					strWhere += "id_parada=" + vecIdParadas.elementAt(intCount);

				}

			}
			vecParadas = CenmanEmOtParadas.search(conn, strWhere, "");
			if (! vecParadas.isEmpty()) {
				for (int intCount=0; intCount<vecParadas.size(); intCount++) {
					pCenmanEmOtParadas = (CenmanEmOtParadas) vecParadas.elementAt(intCount);
					pCenmanEmOtParadas.delete(conn);
				}
			}
		}

		// Nothing is committed here; the caller's single commit makes these deletes permanent
		// together with its own.
	}

	/**
	 * Applies the deletion rules shared by the main and auxiliary paths, throwing
	 * BusinessRuleException with a bundle message on the first rule that fails and returning
	 * normally when all pass. Two of the rules depend on installation parameters read on every
	 * call.
	 */
	private void checkVerifications(CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, Connection conn, ResourceBundle resourceBundle, Request request) throws SQLException, BusinessRuleException, InvalidRequest{

		String strOtState = "";
		long loIdOt = 0;
		Vector vecOferElementos = null;
		Vector vecOrder = null;
		List vIncidencias = null;



		strOtState = pCenmanEmOrdenTrabajo.getCodEstado();
		loIdOt = pCenmanEmOrdenTrabajo.getIdOt();

		// Only orders in the solicited, planned or cancelled state may be deleted; the codes come
		// from CenManShared and are compared exactly.
		if (! ( strOtState.equals(CenManShared.getManOtEstadoSolic())  || strOtState.equals(CenManShared.getManOtEstadoPlanif()) || strOtState.equals(CenManShared.getManOtEstadoCanc()))  ) {
			throw new BusinessRuleException(resourceBundle.getString("ErrorStateWorkOrderDelete"), -100L);
		}

		// Each remaining check rejects the order if any row of the named table references its
		// ID_OT. In order: offer elements, order elements, IMS incidences, operations interface,
		// spare-part movements, initiative links and inspections.
		vecOferElementos = CenmanRpOferElementos.search(conn, "ID_OT=" + loIdOt, "");
		if (! vecOferElementos.isEmpty()) {
			throw new BusinessRuleException(resourceBundle.getString("ErrorOferNoAsigned"), -100L);
		}

		vecOrder = CenmanPedElementos.search(conn, "ID_OT=" + loIdOt, "");
		if (! vecOrder.isEmpty()) {
			throw new BusinessRuleException(resourceBundle.getString("ErrorOrderAsigned"), -100L);
		}


		// IMS incidences only count when the IMS interface parameter is enabled; the parameter
		// lookup itself throws if that parameter is missing.
		if (checkParametrizationInstalationInterfazIMS(conn, resourceBundle)) {
			vIncidencias = CenmanEmIncidencesOt.search(conn, "ID_OT=" + loIdOt, "");
			if (! vIncidencias.isEmpty()) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorWoWithImsIncidence"), -100L);
			}
		}


		// When the operations interface is enabled, CenManEmIOpeWoDelete decides whether the order
		// is still in use; a false answer blocks deletion.
		if (checkOpeInterfaceActivation(conn, resourceBundle)) {
			if (! CenManEmIOpeWoDelete.isPossibleToDelete(pCenmanEmOrdenTrabajo, conn, request)) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorWoUsebByOperation"), -100L);
			}
		}

		Vector vOtMovimientos = CenmanRptoMovimientos.search(conn, _id_ot+loIdOt, null);
		if (!vOtMovimientos.isEmpty()) {
			throw new BusinessRuleException(resourceBundle.getString("ErrorOrderMovement"), -100L);
		}

		Vector vListOtInic = CenmanRelIniciativaOt.search(conn, _id_ot+loIdOt, null);

		if(!vListOtInic.isEmpty()){
			throw new BusinessRuleException(resourceBundle.getString("ErrorDeleteWoAM"), -100L);
		}

		Vector vListInspec = CenmanMlInspeccion.search(conn, _id_ot + loIdOt, null);

		if(!vListInspec.isEmpty()){
			throw new BusinessRuleException(resourceBundle.getString("ErrorDelCancWoInspec"), -100L);
		}

	}

	/**
	 * Returns true only when the IMS interface parameter row for company sequence 1 holds the
	 * value CenManShared.getManEnabled(). Zero or several matching rows raise the
	 * missing-parameter error rather than returning false.
	 */
	private static boolean checkParametrizationInstalationInterfazIMS(Connection conn, ResourceBundle resourceBundle) throws SQLException, BusinessRuleException {

		boolean booResult = false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;

		vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getCodGlobalCTEInterfaseIms1()+"' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA, null);
		if (vecParam.size() != 1) {
			throw new BusinessRuleException(resourceBundle.getString(_NOT_EXIST_PARAMETER), -100L);
		}
		pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt (0);
		if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
			booResult = true;
		}

		return booResult;

	}

	/**
	 * Same lookup rule as the IMS check, for the parameter that enables the operations-interface
	 * delete check: exactly one row is required and only the enabled value returns true.
	 */
	private static boolean checkOpeInterfaceActivation(Connection conn, ResourceBundle resourceBundle) throws SQLException, BusinessRuleException {

		boolean booResult = false;
		Vector vecParam = null;

		vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getCodManValueParamOpeDeleteOtInterface() + "' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA, null);
		if (vecParam.size() != 1) {
			throw new BusinessRuleException(resourceBundle.getString(_NOT_EXIST_PARAMETER), -100L);
		}
		CenmanParametrizacionInstalc pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt (0);
		if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
			booResult = true;
		}


		return booResult;

	}

	/**
	 * Removes the welding records of an order and the document links they belong to. Links are
	 * chosen by the welding entity type and the order id, restricted by the subquery to documents
	 * whose type code appears in cenbdt_v_doc_soldadura.
	 */
	private void borraDatosSoldadura(Connection conn, long idOT) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {

		Vector vecBusq = null;
		Vector vecBusqEnt = null;
		CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = new CenbdtDocTipoEntidad();
		CenbdtDocEntidadesDocum pCenbdtDocEntidadesDocum = new CenbdtDocEntidadesDocum();
		long loTypeEntity = 0;

		vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad ='" + CenManShared.getOtSoldEntity() + "'", "");
		// Takes the first matching entity type; the type's id then scopes the link search to
		// welding links of this order.
		pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad)vecBusq.elementAt(0);
		loTypeEntity = pCenbdtDocTipoEntidad.getIdTipoEntidad();
		String strWhere = "id_tipo_entidad = " + loTypeEntity + " AND id_entidad = "+ idOT +
				" and id_docum in(select id_docum from cenbdt_documentos,cenbdt_v_doc_soldadura " +
				"where cod_tipo_docum = cenbdt_v_doc_soldadura.codigo)";
		vecBusqEnt = CenbdtDocEntidadesDocum.search(conn, strWhere, "");
		if (!vecBusqEnt.isEmpty()){
			for(int i=0; i<vecBusqEnt.size();i++) {
				pCenbdtDocEntidadesDocum = (CenbdtDocEntidadesDocum) vecBusqEnt.get(i);
				long loIdEntidadDocum = pCenbdtDocEntidadesDocum.getIdEntidadesDocum();
				// Welding rows found by the link's id_entidades_docum are deleted before the link
				// row they were searched by.
				Vector vTbjoSoldadura = CenmanEmOtSoldadura.search(conn, "id_entidades_docum = " + loIdEntidadDocum, "");
				CenmanEmOtSoldadura pCenmanEmOtSoldadura;
				for(int j=0; j<vTbjoSoldadura.size();j++){
					pCenmanEmOtSoldadura = (CenmanEmOtSoldadura) vTbjoSoldadura.get(j);
					pCenmanEmOtSoldadura.delete(conn);
				}
				// The link row is deleted after its welding rows, on the caller's connection, so
				// it is committed or rolled back with the rest of the order deletion.
				pCenbdtDocEntidadesDocum.delete(conn);
			}
		}

	}

	public static void main(String args[]) throws Exception	{

	}

}
