/*
 * Deletes one round, which is a work order row whose ID_RONDA and ID_OT hold the same id, together
 * with the rows that depend on it, all in one transaction. executeMaintenanceBusiness reads the
 * round and its template and runs checkVerifications. It then detaches equipment validations and
 * work requests, removes child tables through CenManMethodShared.deleteRelatedObjects in fixed
 * groups, and deletes the round. When num_ot ends in "00", deleteAuxWorkOrders finds sibling OTs
 * by prefix and deleteOtAux repeats the checks and deletions for each one. The fields
 * pCenmanEmRondas, pCenmanEmPlantillas and pCenbdtDocTipoEntidad are shared by both paths, and
 * deleteOtAux overwrites them.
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
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmIncidencesOt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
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
 * Business Logic: Delete a sequence of the scheduled round.
 * External Keys: {code}id_Ronda = LongObj{code}
 * 
 */
public class CenManEmDeleteRoundService extends CenManTraceService {

	/**
	 * Prefix of the where clauses for tables keyed by the OT; the round id is appended, so round
	 * 42 gives "ID_OT=42".
	 */
	private static final String _id_ot = "ID_OT=";
	/**
	 * Prefix of the where clauses for tables keyed by the round, e.g. "ID_RONDA=42"; the same id
	 * is used with both prefixes.
	 */
	private static final String _id_ronda = "ID_RONDA=";

	/**
	 * Pool profile used both to borrow and to free the connection, so the two calls must name the
	 * same profile.
	 */
	private static final String  DB_PROFILE = "dbcenman";
	/**
	 * Round being deleted: set by executeMaintenanceBusiness, then replaced by deleteOtAux for
	 * each auxiliary OT it handles.
	 */
	private CenmanEmRondas pCenmanEmRondas = null;
	/**
	 * Template of the round, read only when id_plantilla is positive; a positive id_ot_curso on it
	 * blocks deletion.
	 */
	private CenmanEmPlantillas pCenmanEmPlantillas = null;
	/**
	 * Document entity type found for the OT entity code, used to delete document associations
	 * keyed by the round id.
	 */
	private CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;

	/**
	 * Company sequence fixed at 1 in every installation parameter lookup that filters on
	 * id_secuencial_empresa.
	 */
	private static final long _ID_SECUENCIAL_EMPRESA = 1;
	/**
	 * Bundle key of the message thrown when a parameter lookup does not return exactly one row.
	 */
	private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";

	/**
	 * Deletes one round (work order) with its dependent rows. It also deletes its auxiliary OTs
	 * when its number ends in "00", and its welding documents when enabled. The result carries only
	 * the deleted id.
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request) 
	throws BusinessRuleException, SQLException, InvalidRequest,
	InvalidResult, GcgcCorruptedRegisterException,
	MissingMandatoryFieldException, InvalidValueFormatException, DeviceException, GcqsQuerySystemException {

		ICenmanEmOrdenTrabajoDeleteRequest rqDeleteRequest = null;
		// The result is built empty here and filled only after the commit succeeds.
		ICenmanEmOrdenTrabajoDeleteResult result = new CenmanEmOrdenTrabajoDeleteResultDOMImpl();

		// The cast requires the delete request type; any other request fails with
		// ClassCastException before the pool is touched, and missing mandatory fields also fail
		// before a connection is taken.
		rqDeleteRequest = (ICenmanEmOrdenTrabajoDeleteRequest) request;
		rqDeleteRequest.validateMandatoryFields();

		// Every BusinessRuleException message below comes from this bundle, localised by the
		// request's language and country; a key missing from it makes getString throw
		// MissingResourceException.
		ResourceBundle resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

		ICenmanEmOrdenTrabajoDeleteRequest.CenmanEmOrdenTrabajoDeleteGlobal rqCenmanEmOrdenTrabajoDeleteGlobal = null;
		ICenmanEmOrdenTrabajoDeleteRequest.CenmanEmOrdenTrabajoDeleteGlobal.CenmanEmOrdenTrabajo rqCenmanEmOrdenTrabajo = null;

		// With auto-commit off, the round, its children, its auxiliary OTs and its welding links
		// are committed or rolled back together.
		Connection conn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
		conn.setAutoCommit(false);        


		try {


			rqCenmanEmOrdenTrabajoDeleteGlobal = rqDeleteRequest.getCenmanEmOrdenTrabajoDeleteGlobal();
			rqCenmanEmOrdenTrabajo = rqCenmanEmOrdenTrabajoDeleteGlobal.getCenmanEmOrdenTrabajo();

			//Get the id of the round to delete
			Long loIdRonda = rqCenmanEmOrdenTrabajo.getIdOt();

			//Get optimistic lock ot delete
			Long loOptimistLock = rqCenmanEmOrdenTrabajo.getOptimistLock();

			// get the round and set the optimistic lock value and plantilla
			pCenmanEmRondas = CenmanEmRondas.read(conn, loIdRonda);
			// The optimistic lock sent by the client is stored on the object read here; this same
			// object is deleted later.
			pCenmanEmRondas.setOptimistLock(loOptimistLock);
			long loIdPlantilla = pCenmanEmRondas.getIdPlantilla();
			// An id_plantilla of 0 or less means the round has no template, so no template is
			// read.
			if (loIdPlantilla > 0) {
				pCenmanEmPlantillas = CenmanEmPlantillas.read(conn, loIdPlantilla);
			}

			// -1 stands for "no OT in progress"; only a positive id_ot_curso from the template
			// triggers the refusal below.
			long loIdOtCurso = -1;
			if (pCenmanEmPlantillas != null) {
				loIdOtCurso = pCenmanEmPlantillas.getIdOtCurso();
			}

			/** Verify Business Logic **/
			checkVerifications(pCenmanEmRondas, conn,resourceBundle,request);

			// These two refusals run after checkVerifications and before any row changes: a
			// template with an OT in progress, or a round tied to a revision, each throw code
			// -100.
			if (loIdOtCurso > 0) {
				throw new BusinessRuleException(resourceBundle.getString("CantDeleteWorkOrder"), -100);
			}
			if(!pCenmanEmRondas.isNullIdRevision()){
				throw new BusinessRuleException(resourceBundle.getString("ErrorDeleteOtWithRevision"), -100);
			}
			/** Delete Instructions per wo**/       
			Vector vecBusq  = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='"+ CenManShared.getOtEntity()+"'", "");

			// Only the first matching entity type is used; when none is found, no document
			// associations are deleted for the round.
			if (!vecBusq.isEmpty()) {
				pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad)vecBusq.elementAt(0);

				//Delete association document - entities
				CenBdiDocDeleteAssociationHelper.deleteEntityAssociations(pCenbdtDocTipoEntidad.getIdTipoEntidad(),loIdRonda);

			}//if (!vecBusq.isEmpty());

			//Get elements
			Vector vecIdParadas = new Vector();
			// Stop ids are collected now because the CenmanEmRondaElementos rows holding them are
			// deleted by the first group below.
			Vector vecElementos = CenmanEmRondaElementos.search(conn, _id_ronda+pCenmanEmRondas.getIdRonda(), "");
			if(!vecElementos.isEmpty()){
				for(int intCount=0; intCount<vecElementos.size(); intCount++){
					CenmanEmRondaElementos pCenmanEmRondaElementos  = (CenmanEmRondaElementos)vecElementos.elementAt(intCount);
					//get idparadas
					if(!pCenmanEmRondaElementos.isNullIdParada()){
						// Only elements whose id_parada is not null contribute an id.
						vecIdParadas.addElement(new Long(pCenmanEmRondaElementos.getIdParada()));
					}
				}
			}

			
			//Get all cenman_Ml_val_equip_act related to the wo, and remove those relations 
			detachValEquipAct(loIdRonda, conn, request);

			//Delete the children dependent on the round
			Vector vecRelatedElements = new Vector();
			Vector vecRelatedElementsRounds = new Vector();

			// Each group is a list of fully qualified class names passed to deleteRelatedObjects
			// with one filter; this first group holds the tables keyed by ID_RONDA.
			vecRelatedElementsRounds.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaTareasPers");
			vecRelatedElementsRounds.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaTareas");
			vecRelatedElementsRounds.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaElementos");
			vecRelatedElementsRounds.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaAverias");
			vecRelatedElementsRounds.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados");

			// With round 42 the filter is "ID_RONDA=42".
			CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElementsRounds,_id_ronda+loIdRonda);

			// This group holds tables keyed by ID_OT, filtered with the same id, e.g. "ID_OT=42".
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


			CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElements,_id_ot+loIdRonda);

			// A new Vector is built for each group, so no class name from an earlier group is
			// passed again.
			vecRelatedElementsRounds = new Vector();
			vecRelatedElementsRounds.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaDocInt");
			vecRelatedElementsRounds.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaHcoImpresion");

			CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElementsRounds,_id_ronda+loIdRonda);

			vecRelatedElements = new Vector();

			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncRelOts");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtHerramientas");
			vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPartSequence");

			// Links to incidences, tools and part sequences are keyed by ID_OT like the part
			// tables above.
			CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElements,_id_ot + loIdRonda);

			//Delete the round and its mails
			vecRelatedElementsRounds = new Vector();
			// The round row itself is deleted last, after every child table keyed by its ID_RONDA
			// or ID_OT, through the object read above so the request's lock is checked.
			vecRelatedElementsRounds.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondasCorreos");
			
			// The mails are removed before the round row that they reference.
			CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElementsRounds,_id_ronda + loIdRonda);
			pCenmanEmRondas.delete(conn);

			String strWhere = "";			
			if (!vecIdParadas.isEmpty()) {
				for (int intCount = 0; intCount < vecIdParadas.size(); intCount++) {
					Long lonAux = (Long)vecIdParadas.elementAt(intCount);
					if (null != lonAux) {        	
						if (!"".equals(strWhere)) { // then there is more than one disconnect
			                strWhere += " OR ";
			            }
				        strWhere = "id_parada=" + vecIdParadas.elementAt(intCount);
					}
				}
			}

			//verify the request and set the idot to nulo
			detachWorkRequests(loIdRonda, conn, request);

			//Delete the associated auxiliary OTs
			String strNumOt = String.valueOf(pCenmanEmRondas.getNumOt());
			// The last two characters of num_ot decide whether auxiliary OTs are deleted too. Only a
			// number ending in "00" starts that cascade, e.g. num_ot 12300 does and 12310 does not.
			if(strNumOt.endsWith("00"))
				deleteAuxWorkOrders(String.valueOf(pCenmanEmRondas.getNumOt()), conn, resourceBundle, request);
			
			// Welding documents are deleted only when the welding pages parameter exists and its
			// value is exactly "SI" or "YES"; no parameter row means they are left in place.
			Vector vecParam = CenmanParametrizacionInstalc.search(conn,"cod_parametro = "+ CenManShared.getEnablePagesSoldadura(),"");
			if(!vecParam.isEmpty()){
				CenmanParametrizacionInstalc cenmanParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt(0);
				if(cenmanParametrizacionInstalc.getValor().equals("SI") || cenmanParametrizacionInstalc.getValor().equals("YES")){
					// pCenmanEmRondas may have been replaced while deleting the auxiliary OTs
					borraDatosSoldadura(conn, loIdRonda);
				}
			}
						
			// This is the only commit. Any exception before it skips the commit, and the finally
			// block rolls the work back.
			conn.commit();   

			/** Results **/
			ICenmanEmOrdenTrabajoDeleteResult.CenmanEmOrdenTrabajo rsCenmanEmOrdenTrabajo = new ICenmanEmOrdenTrabajoDeleteResult.CenmanEmOrdenTrabajo();
			// The result echoes the id taken from the request; the deleted row is not read again.
			rsCenmanEmOrdenTrabajo.setIdOt(loIdRonda);
			result.setCenmanEmOrdenTrabajo(rsCenmanEmOrdenTrabajo);
			return result;
		}catch(SQLException sqle){
			// SQL errors are logged, rolled back and rethrown unchanged to the caller.
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		}
		finally {
			// After a commit this rollback has nothing left to undo; the connection then goes back
			// to the pool under the same profile and class name used to borrow it.
			conn.rollback();
			Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), conn);
		}
	}//executeMaintenanceBusiness

	/**
	 * Deletes the sibling OTs of a num_ot ending in "00". With "12300" the prefix is "123", and
	 * the search matches num_ot LIKE '123%' with length 5 other than '12300': 12301 and 12399
	 * match, while 1230 and 123001 do not.
	 */
	private void deleteAuxWorkOrders(String strNumOt, Connection conn, ResourceBundle resourceBundle, Request request) throws SQLException, BusinessRuleException,InvalidRequest,GcgcCorruptedRegisterException{
		CenmanEmRondas pOtAux = null;
		// Drops the last two characters; the caller's endsWith("00") check ensures the string is
		// at least two long.
		String strNumOtLike = strNumOt.substring(0, strNumOt.length()-2);
		Log.getInstance().info("Deleting auxiliary ots starting with: " + strNumOtLike);
		List vAuxOts = CenmanEmRondas.search(conn,"NUM_OT LIKE ('" + strNumOtLike + "%')" +
				" and LENGTH(num_ot) = " +strNumOt.length()+
				" and num_ot <> '" + strNumOtLike + "00'",
		"");
		// Each auxiliary OT goes through deleteOtAux. The first one refused by a business rule
		// throws, and then nothing is committed, including the main round.
		for(int i = 0; i< vAuxOts.size();i++){
			pOtAux = (CenmanEmRondas) vAuxOts.get(i) ;
			Log.getInstance().info("Deleting WO:" + pOtAux.getNumOt());
			deleteOtAux(pOtAux.getIdRonda(),conn, resourceBundle, request);
		}
	}

	/**
	 * Repeats the main deletion for one auxiliary OT with the same checks and child groups. It
	 * differs in these ways: work requests are detached before the round row is removed, and the
	 * round row itself is removed by class name and ID_RONDA filter rather than through the object
	 * read, so no client lock is set. It also neither searches for further auxiliary OTs nor
	 * handles welding documents.
	 */
	private void  deleteOtAux(long loIdRonda, Connection conn, ResourceBundle resourceBundle, Request request) throws SQLException, BusinessRuleException,InvalidRequest,GcgcCorruptedRegisterException{
		//get the pCenmanEmRondas
		pCenmanEmRondas = CenmanEmRondas.read(conn, loIdRonda);

		long loIdPlantilla = pCenmanEmRondas.getIdPlantilla();
		if (loIdPlantilla > 0) { 
			pCenmanEmPlantillas = CenmanEmPlantillas.read(conn, loIdPlantilla);
		}

		long loIdOtCurso = -1;
		if (pCenmanEmPlantillas != null) {
			loIdOtCurso = pCenmanEmPlantillas.getIdOtCurso();
		}

		// Verify business Logic
		checkVerifications(this.pCenmanEmRondas, conn,resourceBundle,request);

		// Same refusals as for the main round: an OT in progress on the template, or a linked
		// revision.
		if (loIdOtCurso > 0) {
			throw new BusinessRuleException(resourceBundle.getString("CantDeleteWorkOrder"), -100);
		}
		if(!pCenmanEmRondas.isNullIdRevision()){
			throw new BusinessRuleException(resourceBundle.getString("ErrorDeleteOtWithRevision"), -100);
		}

		// Document associations of the auxiliary OT are removed under the OT entity type, keyed by
		// its own id.
		Vector vecBusq  = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='"+ CenManShared.getOtEntity()+"'", "");

		if (!vecBusq.isEmpty()) {
			pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad)vecBusq.elementAt(0);

			//Delete association document - entities
			CenBdiDocDeleteAssociationHelper.deleteEntityAssociations(pCenbdtDocTipoEntidad.getIdTipoEntidad(),loIdRonda);

		}//if (!vecBusq.isEmpty());

		//Get elements
		Vector vecIdParadas = new Vector();
		// Stop ids are read before the element rows are deleted by the first group below.
		Vector vecElementos = CenmanEmRondaElementos.search(conn, _id_ronda+pCenmanEmRondas.getIdRonda(), "");
		if(!vecElementos.isEmpty()){
			for(int intCount=0; intCount<vecElementos.size(); intCount++){
				CenmanEmRondaElementos pCenmanEmRondaElementos  = (CenmanEmRondaElementos)vecElementos.elementAt(intCount);
				//get idparadas
				if(!pCenmanEmRondaElementos.isNullIdParada()){
					vecIdParadas.addElement(new Long(pCenmanEmRondaElementos.getIdParada()));
				}
			}
		}

		//Get all cenman_Ml_val_equip_act related to the wo, and remove those relations 
		detachValEquipAct(loIdRonda, conn, request);

		//Delete the children dependent on the round
		Vector vecRelatedElements = new Vector();
		Vector vecRelatedElementsRound = new Vector();

		vecRelatedElementsRound.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaTareasPers");
		vecRelatedElementsRound.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaTareas");
		vecRelatedElementsRound.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaElementos");
		vecRelatedElementsRound.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaAverias");
		vecRelatedElementsRound.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados");

		// Tables keyed by ID_RONDA for this auxiliary id.
		CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElementsRound,_id_ronda+loIdRonda);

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

		// Tables keyed by ID_OT, including the part and resource tables of the auxiliary OT.
		CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElements,_id_ot+loIdRonda);

		vecRelatedElementsRound = new Vector();
		vecRelatedElementsRound.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaDocInt");

		CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElementsRound,_id_ronda+loIdRonda);

		vecRelatedElements = new Vector();

		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPartSequence");

		CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElements,_id_ot + loIdRonda);

		vecRelatedElementsRound = new Vector();
		vecRelatedElementsRound.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaHcoImpresion");

		// The print history is deleted in its own group here, after the part sequence.
		CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElementsRound,_id_ronda+loIdRonda);

		vecRelatedElements = new Vector();

		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncRelOts");
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtHerramientas");

		CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElements,_id_ot + loIdRonda);

		//verify the request and set the idot to nulo
		detachWorkRequests(loIdRonda, conn, request);

		//Delete the round and its mails
		vecRelatedElementsRound = new Vector();
		// The round row is listed after its mails and removed by the "ID_RONDA=<id>" filter
		// together with them.
		vecRelatedElementsRound.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondasCorreos");
		vecRelatedElementsRound.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas");

		CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElementsRound,_id_ronda+loIdRonda);

		if(!vecIdParadas.isEmpty())	{
			String strWhere = "";		
			for (int intCount = 0; intCount < vecIdParadas.size(); intCount++) {
				Long lonAux = (Long)vecIdParadas.elementAt(intCount);
				if (null != lonAux) {        	
					if (!"".equals(strWhere)) { 
		                strWhere += " OR ";
		            }
				    strWhere = "id_parada=" + vecIdParadas.elementAt(intCount); 
				}
			}
		}
		
	}


	/**
	 * The equipment validation rows of the OT are kept but detached from it by nulling ID_OT.
	 * Each is stamped with the current user, the date and this class as update program.
	 */
	private void detachValEquipAct(long loIdRonda, Connection conn, Request request) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException {
		// The filter is written out literally; it is the same text as the _id_ot prefix plus the
		// id.
		Vector vecValEquipAct = CenmanMlValEquipAct.search(conn, "ID_OT=" + loIdRonda, "");
		for(int i=0; i< vecValEquipAct.size(); i++){
			CenmanMlValEquipAct pCenmanMlValEquipAct = (CenmanMlValEquipAct) vecValEquipAct.elementAt(i);
			pCenmanMlValEquipAct.setNullIdOt();
			// The java.sql.Date carries the current time in milliseconds.
			pCenmanMlValEquipAct.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			// The user id is stored as a string in the audit column.
			pCenmanMlValEquipAct.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanMlValEquipAct.setUpdateProgram(getClass().getName());
			pCenmanMlValEquipAct.update(conn);
		}
	}

	/**
	 * Work requests survive the deletion of the OT; only their link to it in id_ot_asoc is
	 * cleared.
	 */
	private void detachWorkRequests(long loIdRonda, Connection conn, Request request) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException {
		// Every work request whose id_ot_asoc equals the round id is loaded and updated one by
		// one.
		Vector vSolicitudes = CenmanEmSolicitudTrabajo.search(conn, "id_ot_asoc = " + loIdRonda, null);
		for(int i=0; i<vSolicitudes.size(); i++)	{
			CenmanEmSolicitudTrabajo solicitudTrabajo = (CenmanEmSolicitudTrabajo)vSolicitudes.get(i);
			solicitudTrabajo.setNullIdOtAsoc();
			solicitudTrabajo.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			// Here the update program is a fixed literal, not the class name that
			// detachValEquipAct stores.
			solicitudTrabajo.setUpdateProgram("deteleWorkOrder");
			solicitudTrabajo.setUpdateUser(String.valueOf(request.getUser().getId()));
			solicitudTrabajo.update(conn);
		}
	}

	/**
	 * Only reads rows and throws a BusinessRuleException with code -100 at the first rule that
	 * fails. The order is: state, then offer elements, orders, IMS incidences, spare part
	 * movements, initiatives and inspections. It checks the round passed in, which shadows the
	 * field of the same name.
	 */
	private void checkVerifications(CenmanEmRondas pCenmanEmRondas ,Connection conn, ResourceBundle resourceBundle, Request request) throws SQLException, BusinessRuleException,InvalidRequest {
		String strOtState = "";
		long loIdRonda = 0;
		List vIncidencias = null;
		strOtState = pCenmanEmRondas.getCodEstado();
		
		// Get Id Ronda		
		loIdRonda = pCenmanEmRondas.getIdRonda();

		// Deletion is allowed only in the states returned by getManOtEstadoSolic,
		// getManOtEstadoPlanif and getManOtEstadoCanc; any other state code is refused.
		if(!strOtState.equals(CenManShared.getManOtEstadoSolic()) &&
				!strOtState.equals(CenManShared.getManOtEstadoPlanif()) &&
				!strOtState.equals(CenManShared.getManOtEstadoCanc())){
			throw new BusinessRuleException(resourceBundle.getString("ErrorStateWorkOrderDelete"), -100);
		}

				// An OT that still has offer elements of a revision or stop cannot be deleted.
				Vector vecOferElementos = CenmanRpOferElementos.search(conn, _id_ot + loIdRonda, "");
				if (!vecOferElementos.isEmpty()) {
					throw new BusinessRuleException(resourceBundle.getString("ErrorOferNoAsigned"), -100);
				}

				// Purchase order elements pointing at the OT also block deletion.
				Vector vecOrder = CenmanPedElementos.search(conn, _id_ot + loIdRonda, "");
				if (!vecOrder.isEmpty()) {
					throw new BusinessRuleException(resourceBundle.getString("ErrorOrderAsigned"), -100);
				}

				// The parameter lookup runs on every deletion and throws when the IMS parameter is
				// missing or duplicated, even if the OT has no incidences; incidences are searched
				// only when the interface is enabled.
				if(checkParametrizationInstalationInterfazIMS(conn,resourceBundle)){
					vIncidencias =  CenmanEmIncidencesOt.search(conn,"ID_OT="+loIdRonda,"");
					if(!vIncidencias.isEmpty()){
						throw new BusinessRuleException(resourceBundle.getString("ErrorWoWithImsIncidence"), -100);
					}
				}

				// Spare part movements recorded against the OT block deletion.
				Vector vOtMovimientos = CenmanRptoMovimientos.search(conn,_id_ot+loIdRonda,null);
				if(!vOtMovimientos.isEmpty()){
					throw new BusinessRuleException(resourceBundle.getString("ErrorOrderMovement"), -100);
				}

				// A link between the OT and an initiative blocks deletion.
				Vector vListOtInic = CenmanRelIniciativaOt.search(conn, _id_ot+loIdRonda, null);
				if(!vListOtInic.isEmpty()){
					throw new BusinessRuleException(resourceBundle.getString("ErrorDeleteWoAM"), -100);
				}

				// Legal inspections tied to the OT block deletion.
				Vector vListInspec = CenmanMlInspeccion.search(conn, _id_ot+loIdRonda, null);
				if(!vListInspec.isEmpty()){
					throw new BusinessRuleException(resourceBundle.getString("ErrorDelCancWoInspec"), -100);
				}


	}
	/**
	 * Method that verify if a interface of IMS is activate at parametrization
	 * @param conn
	 * @param resourceBundle
	 * @return
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	private static boolean checkParametrizationInstalationInterfazIMS(Connection conn, ResourceBundle resourceBundle) throws SQLException, BusinessRuleException{
		boolean booResult= false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;

		// Looks up the IMS interface parameter by its code under company sequence 1.
		vecParam = 
			CenmanParametrizacionInstalc.search(conn,"cod_parametro='"+
					CenManShared.getCodGlobalCTEInterfaseIms1()+
					"' and id_secuencial_empresa="+_ID_SECUENCIAL_EMPRESA,null);
		// Exactly one row is required; zero rows or duplicates throw the "parameter not present"
		// message.
		if(vecParam.size()!=1){
			throw new BusinessRuleException(resourceBundle.getString(_NOT_EXIST_PARAMETER),
					-100);
		}else{
			pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt(0);
			// The interface counts as enabled only when the value equals getManEnabled(); any
			// other value returns false.
			if(pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())){
				booResult = true;
			}
		}

		return booResult;
        
	}

	
	/**
	 * Same exactly-one-row rule as the IMS check, applied to the parameter code from
	 * getCodManValueParamOpeDeleteOtInterface.
	 */
	private static boolean checkOpeInterfaceActivation(Connection conn, ResourceBundle resourceBundle) throws SQLException, BusinessRuleException {
		boolean booResult= false;
	        Vector vecParam = null;
	        vecParam = CenmanParametrizacionInstalc.search(conn,"cod_parametro='"
	        		+CenManShared.getCodManValueParamOpeDeleteOtInterface()
	        		+"' and id_secuencial_empresa="+_ID_SECUENCIAL_EMPRESA,null);
	        if(vecParam.size()!=1){
	            throw new BusinessRuleException(resourceBundle.getString(_NOT_EXIST_PARAMETER),-100);
	            
	        }else{
	            CenmanParametrizacionInstalc pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt(0);
	            if(pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())){
	                booResult = true;
	            }
	        }
	        return booResult;
	}
	 //Deletes the welding document associations of the work order
	
	 private void borraDatosSoldadura(Connection conn, long idOT) 
	 	throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {
		 Vector vecBusq = null;
		 Vector vecBusqEnt = null;
		 CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = new CenbdtDocTipoEntidad();
		 CenbdtDocEntidadesDocum pCenbdtDocEntidadesDocum = new CenbdtDocEntidadesDocum();
		 long loTypeEntity = 0;
		 
		 // The welding entity type is a separate document entity code from the one handled in
		 // executeMaintenanceBusiness.
		 vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad ='"+CenManShared.getOtSoldEntity()+"'","");
		 // If no welding entity type exists, elementAt(0) throws ArrayIndexOutOfBoundsException;
		 // it is not an SQLException, so it skips the catch and the finally block rolls back.
		 pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
		 loTypeEntity = pCenbdtDocTipoEntidad.getIdTipoEntidad();
		 
		 // Matches the links of this entity type and OT id, limited to documents whose type code
		 // is listed in cenbdt_v_doc_soldadura; other documents linked to the OT stay.
		 String strWhere = "id_tipo_entidad = " + loTypeEntity 
							+ " AND id_entidad = " + idOT
							+ " and id_docum in(select id_docum from cenbdt_documentos,cenbdt_v_doc_soldadura" +
									" where cod_tipo_docum = cenbdt_v_doc_soldadura.codigo)";
		 vecBusqEnt = CenbdtDocEntidadesDocum.search(conn,strWhere , "");
		 if(!vecBusqEnt.isEmpty()) {
			 // Each matching link row is deleted on its own through the same connection, so it
			 // belongs to the caller's transaction.
			 for(int i = 0; i < vecBusqEnt.size();i++) {
				 pCenbdtDocEntidadesDocum = (CenbdtDocEntidadesDocum)vecBusqEnt.get(i);
				 pCenbdtDocEntidadesDocum.delete(conn);				 
			 }
		 }
	 }	

	/**
	 * @param args
	 */
	public static void main(String[] args) throws Exception {}

 
}//class
