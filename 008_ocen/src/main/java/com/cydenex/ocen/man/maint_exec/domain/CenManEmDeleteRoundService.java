package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocDeleteAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtSoldadura;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmOrdenTrabajoDeleteResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoDeleteResult;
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
 * Deletes the rounds named in a delete request, along with the rows that reference each round, on
 * the "dbcenman" connection profile. A round's id is also used as its work order id, so the same
 * value filters both ID_RONDA and ID_OT columns.
 */
public class CenManEmDeleteRoundService	extends CenManTraceService {

	/**
	 * Filter prefixes joined with an id, e.g. _id_ronda + 42 gives "ID_RONDA=42".
	 */
	private static final String _id_ot = "ID_OT=";
	private static final String _id_ronda = "ID_RONDA=";
	private final static String DB_PROFILE = "dbcenman";
	private CenmanEmRondas pCenmanEmRondas = null;
	private CenmanEmPlantillas pCenmanEmPlantillas = null;
	private CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;
	private CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;

	/**
	 * Both installation-parameter lookups filter on this company sequence, so only its rows count.
	 */
	private final static long _ID_SECUENCIAL_EMPRESA = 1;
	private final static String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Result executeMaintenanceBusiness(	Request request)
	throws BusinessRuleException, java.sql.SQLException, InvalidRequest, InvalidResult,GcgcCorruptedRegisterException,
	MissingMandatoryFieldException,InvalidValueFormatException,DeviceException,GcqsQuerySystemException {

		ICenmanEmOrdenTrabajoDeleteRequest rqDeleteRequest = null;
		ICenmanEmOrdenTrabajoDeleteResult result = new CenmanEmOrdenTrabajoDeleteResultDOMImpl();
		// The request must implement ICenmanEmOrdenTrabajoDeleteRequest, otherwise this cast
		// throws ClassCastException.
		rqDeleteRequest =  (ICenmanEmOrdenTrabajoDeleteRequest) request;
		// Validated before a connection is taken, so a missing field fails without opening a
		// transaction.
		rqDeleteRequest.validateMandatoryFields();
        // Built from the request's language and country; every BusinessRuleException message below
        // comes from this bundle.
        ResourceBundle resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle" , new Locale(request.getLanguage().getLanguageCode() , request.getCountry().getCountryCode()  ));

		// Objetos para la request
		ICenmanEmOrdenTrabajoDeleteRequest.CenmanEmOrdenTrabajoDeleteGlobal rqCenmanEmOrdenTrabajoDeleteGlobal = null;
		ICenmanEmOrdenTrabajoDeleteRequest.CenmanEmOrdenTrabajoDeleteGlobal.CenmanEmOrdenTrabajo rqCenmanEmOrdenTrabajo	= null;

		java.sql.Connection conn= Pool.getInstance().getConnection(DB_PROFILE,this.getClass().getName());
		// With autocommit off, every round in the request is deleted in one transaction committed
		// below. Any exception before that commit, including a BusinessRuleException from a later
		// round, reaches the finally rollback, so nothing is kept.
		conn.setAutoCommit(false);

		try {

			rqCenmanEmOrdenTrabajoDeleteGlobal = rqDeleteRequest.getCenmanEmOrdenTrabajoDeleteGlobal();
			ICenmanEmOrdenTrabajoDeleteResult.CenmanEmOrdenTrabajo rsCenmanEmOrdenTrabajo = new ICenmanEmOrdenTrabajoDeleteResult.CenmanEmOrdenTrabajo();
			int iNumRegs = rqCenmanEmOrdenTrabajoDeleteGlobal.getCenmanEmOrdenTrabajoCount();

			// Recorrido de Ordenes de Trabajo
			for(int iReg = 0; iReg < iNumRegs; iReg++) {
				rqCenmanEmOrdenTrabajo = rqCenmanEmOrdenTrabajoDeleteGlobal.getCenmanEmOrdenTrabajo(iReg);
				// getIdOt carries the round id here.
				Long loIdRonda = rqCenmanEmOrdenTrabajo.getIdOt();
				Long loOptimistLock = rqCenmanEmOrdenTrabajo.getOptimistLock();

				//Leer Ronda
				pCenmanEmRondas = CenmanEmRondas.read(conn, loIdRonda);
				pCenmanEmRondas.setOptimistLock(loOptimistLock);

                long loIdPlantilla = pCenmanEmRondas.getIdPlantilla();
                // A template is read only for a positive id. With no template, loIdOtCurso stays
                // -1 and the unlink below is skipped.
                if ( loIdPlantilla > 0 )
    			{
    				pCenmanEmPlantillas = CenmanEmPlantillas.read(conn, loIdPlantilla);
    			}
                long loIdOtCurso = -1;
                if  ( pCenmanEmPlantillas != null )
                	loIdOtCurso = pCenmanEmPlantillas.getIdOtCurso( );

                // Runs before any write for this round. A refused state throws and discards the
                // deletes already done for earlier rounds.
                checkVerifications(pCenmanEmRondas, resourceBundle);

                // The template's current-round link is cleared only when it points at this round.
                // A link to another round is left as it is.
                if ( loIdOtCurso > 0 && loIdOtCurso == pCenmanEmRondas.getIdRonda() )
				{
					pCenmanEmPlantillas.setNullIdOtCurso();
					pCenmanEmPlantillas.setUpdateProgram(this.getClass().getName());
					pCenmanEmPlantillas.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pCenmanEmPlantillas.setUpdateUser(String.valueOf(request.getUser().getId()));
					//Desvincular de la plantilla la ronda en curso
					pCenmanEmPlantillas.update(conn);
				}


				//Borrar documentos asociados a la OT
				Vector vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" + CenManShared.getOtEntity() + "'", "");
				// If no OT entity type is configured, document associations are skipped without
				// error. Only the first match is used.
				if (!vecBusq.isEmpty()) {
					pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
					// Borrar documentos asociados a la ot
					CenBdiDocDeleteAssociationHelper.deleteEntityAssociations(pCenbdtDocTipoEntidad.getIdTipoEntidad(), loIdRonda);
				}

				Vector vecIdParadas = new Vector();
				Vector vecElementos = CenmanEmRondaElementos.search(conn, _id_ronda + pCenmanEmRondas.getIdRonda(), "");
				if (!vecElementos.isEmpty()) {
					for (int intCount = 0; intCount < vecElementos.size(); intCount++) {
						CenmanEmRondaElementos pCenmanEmRondaElementos = (CenmanEmRondaElementos) vecElementos.elementAt(intCount);
						if (!pCenmanEmRondaElementos.isNullIdParada()) {
							vecIdParadas.addElement(new Long(pCenmanEmRondaElementos.getIdParada()));
						}
					}
				}

				/**Vector que contiene los nombres de las clases persistentes que deben ser
				borradas y que tienen una relacion 1 a N con respecto a un registro de
				la clase CenmanEmOt.*/
				Vector vecRelatedElements = new Vector();

				/**Vector que contiene los nombres de las clases persistentes que deben ser
				borradas y que tienen una relacion 1 a N con respecto a un registro de
				la clase CenmanEmRonda.*/
				Vector vecRelatedElementsRounds = new Vector();

				/**A continuación se borran todas las entidades persistentes que tienen
				como referencia la ronda a borrar.*/

				vecRelatedElementsRounds.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaTareasPers");
				vecRelatedElementsRounds.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaTareas");
				vecRelatedElementsRounds.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaElementos");
				vecRelatedElementsRounds.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaAverias");
				vecRelatedElementsRounds.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados");
				vecRelatedElementsRounds.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaTareasRutinas");

				// All tables filtered by this round's id are emptied before the round row itself
				// is deleted further down.
				CenManMethodShared.deleteRelatedObjects(conn,vecRelatedElementsRounds,"ID_RONDA="+loIdRonda);

				CenManMethodShared.deleteRelatedObjects(conn,vecRelatedElements,"ID_OT="+loIdRonda);

				// Limpiar el vector de relaciones
				vecRelatedElementsRounds = new Vector();

				// borrar ronda doc int
				vecRelatedElementsRounds.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaDocInt");
				vecRelatedElementsRounds.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaHcoImpresion");

				CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElementsRounds, _id_ronda + loIdRonda);


				// Limpiar el vector de relaciones
				vecRelatedElementsRounds = new Vector();

				vecRelatedElementsRounds.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondasCorreos");
				CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElementsRounds, _id_ronda + loIdRonda );
				pCenmanEmRondas.delete(conn);

				// A round is added to the result only after all of its deletes have run. The
				// result is returned only if the commit succeeds.
				rsCenmanEmOrdenTrabajo = new ICenmanEmOrdenTrabajoDeleteResult.CenmanEmOrdenTrabajo();
				rsCenmanEmOrdenTrabajo.setIdOt(loIdRonda);
				result.addCenmanEmOrdenTrabajo(rsCenmanEmOrdenTrabajo);
			}

			// One commit for the whole request. A failure on any round leaves every round in
			// place.
			conn.commit();
		}catch (java.sql.SQLException sqle) {
			// Only SQLExceptions are logged here. Other exceptions skip this block and are undone
			// by the finally rollback.
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		}
		finally{
			// After a successful commit there is nothing left to undo. The connection goes back to
			// the pool whatever the outcome.
			conn.rollback();
			Pool.getInstance().freeConnection(DB_PROFILE,this.getClass().getName(),conn);
		}
		return result;
	}


	/**
	 * Deletes the sibling work orders of strNumOt: those of the same length whose number matches
	 * it except for the last two characters. strNumOt must have at least two characters, or
	 * substring throws StringIndexOutOfBoundsException.
	 */
	private void deleteAuxWorkOrders(String strNumOt, Connection conn, ResourceBundle resourceBundle, Request request)
		throws SQLException, BusinessRuleException, InvalidRequest,
						                                                   GcgcCorruptedRegisterException
		{

		CenmanEmRondas pOtAux =  null;
		String strNumOtLike = strNumOt.substring( 0, strNumOt.length( ) - 2 );

		Log.getInstance().info( "Deleting auxiliary ots starting with: " + strNumOtLike );

		 // For "AB1234" the prefix is "AB12". This matches six-character numbers starting with
		 // "AB12", excluding "AB1200" itself.
		 List vAuxOts = CenmanEmRondas.search(conn,"NUM_OT LIKE ('" + strNumOtLike + "%') and LENGTH(num_ot) = " + strNumOt.length( ) + " and num_ot <> '" + strNumOtLike +  "00'"	, "");
		 for ( int i = 0 ; i < vAuxOts.size( );  i ++ )
		 {
		 	            pOtAux = (CenmanEmRondas )vAuxOts.get( i );
		 	            Log.getInstance().info( "Deleting WO:" + pOtAux.getNumOt( ) );
					// Each deleteOtAux call commits on its own. A failure on a later order leaves
					// the earlier ones deleted.
					deleteOtAux(pOtAux.getIdRonda( ), conn,  resourceBundle, request);
		 }
	}
	/**
	 * Function deletes an auxiliary work order
	 * @param loIdRonda long
	 * @param conn Connection
	 * @param resourceBundle ResourceBundle
	 * @param request Request
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 */
	private void  deleteOtAux( long loIdRonda, Connection conn, ResourceBundle resourceBundle, Request request)
	throws java.sql.SQLException, BusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException {

		pCenmanEmRondas = CenmanEmRondas.read(conn, loIdRonda);
        long loIdPlantilla = pCenmanEmRondas.getIdPlantilla();
        if ( loIdPlantilla > 0 )
		{
			pCenmanEmPlantillas = CenmanEmPlantillas.read(conn, loIdPlantilla);
		}
        long loIdOtCurso = -1;
        if  ( pCenmanEmPlantillas != null )
        	loIdOtCurso = pCenmanEmPlantillas.getIdOtCurso( );

        checkVerifications(pCenmanEmRondas, resourceBundle);

        // Any current round on the template blocks the delete, not only this one. This differs
        // from the main delete, which unlinks the template instead.
        if ( loIdOtCurso > 0 )
		{
           throw new BusinessRuleException(resourceBundle.getString("CantDeleteWorkOrder") , (long)-100);
		}

        //Borrar datos en la tabla CenmanEmOtParteTrabajo
		Vector vecPart=CenmanEmOtParteTrabajo.search(conn,"ID_OT="+loIdRonda,"");
		// For each work part, its detail rows are deleted by id_parte. CenmanEmOtParteTrabajo is
		// last in the list, so the part row goes after its details.
		if (!vecPart.isEmpty())
		{

			//Obtener las relaciones de la tabla CenmanEmParteRrhhPropio
			Vector vecRelatedPartes= new Vector();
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

			for (int intCont=0;intCont<vecPart.size();intCont++) {
				pCenmanEmOtParteTrabajo=(CenmanEmOtParteTrabajo)vecPart.elementAt(intCont);
				CenManMethodShared.deleteRelatedObjects(conn, vecRelatedPartes, "id_parte=" + pCenmanEmOtParteTrabajo.getIdParte());
			}

		}

		// Checked after the work-part deletes. The exception leaves those deletes uncommitted on
		// conn, because the commit at the end is not reached.
		if( !pCenmanEmRondas.isNullIdRevision() ) {
			throw new BusinessRuleException(resourceBundle.getString("ErrorDeleteOtWithRevision"), (long)-100);
		}

		//Buscar el tipo de entidad OT para borrar los documentos asociados.

		Vector vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" + CenManShared.getOtEntity() + "'", "");
		if (!vecBusq.isEmpty())
		{
			pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
			// Borrar documentos asociados a la ot
			CenBdiDocDeleteAssociationHelper.deleteEntityAssociations	(pCenbdtDocTipoEntidad.getIdTipoEntidad(), loIdRonda);
		}

		// Stop ids are collected now because the CenmanEmRondaElementos rows holding them are
		// deleted further down.
		Vector vecIdParadas = new Vector();
		Vector vecElementos = CenmanEmRondaElementos.search(conn, _id_ronda + pCenmanEmRondas.getIdRonda(), "");
		if (!vecElementos.isEmpty())
		{
			for (int intCount = 0; intCount < vecElementos.size(); intCount++)
			{
				CenmanEmRondaElementos pCenmanEmRondaElementos = (CenmanEmRondaElementos) vecElementos.elementAt(intCount);
				if (!pCenmanEmRondaElementos.isNullIdParada())
				{
					vecIdParadas.addElement(new Long(pCenmanEmRondaElementos.getIdParada()));
				}
			}
		}

		/**Vector que contiene los nombres de las clases persistentes que deben ser
		borradas y que tienen una relacion 1 a N con respecto a un registro de
		la clase CenmanEmOt.*/
		Vector vecRelatedElements = new Vector();

		/**Vector que contiene los nombres de las clases persistentes que deben ser
		borradas y que tienen una relacion 1 a N con respecto a un registro de
		la clase CenmanEmRonda.*/
		Vector vecRelatedElementsRound = new Vector();

		/**A continuación se borran todas las entidades persistentes que tienen
		como referencia la ronda a borrar.*/

		vecRelatedElementsRound.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaTareasPers");
		vecRelatedElementsRound.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaTareas");
		vecRelatedElementsRound.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaElementos");
		vecRelatedElementsRound.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaAverias");
		vecRelatedElementsRound.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados");

		CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElementsRound, "ID_RONDA=" + loIdRonda);

		//Obtener las relaciones de la tabla CenmanEmOtPrRrhhPropio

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

		CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElements, "ID_OT=" + loIdRonda);

		// Limpiar el vector de relaciones
		vecRelatedElementsRound = new Vector();

		// borrar ronda doc int
		vecRelatedElementsRound.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaDocInt");

		CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElementsRound, _id_ronda + loIdRonda);

		//Obtener las relaciones de la tabla CenmanEmOtPartSeq
		  vecRelatedElements=new Vector();
		  vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPartSequence");

		  CenManMethodShared.deleteRelatedObjects(conn,vecRelatedElements,"ID_OT="+loIdRonda);

		// Limpiar el vector de relaciones
		vecRelatedElementsRound = new Vector();

		vecRelatedElementsRound.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaHcoImpresion");
		vecRelatedElementsRound.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas");
		CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElementsRound, _id_ronda + loIdRonda);

		//Obtener las relaciones de la tabla CENMAN_EM_SOL_INC_REL_OTS

		vecRelatedElements = new Vector();
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncRelOts");

		// Borrar herramientas.
		vecRelatedElements.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtHerramientas");

		CenManMethodShared.deleteRelatedObjects(conn, vecRelatedElements, "ID_OT=" + loIdRonda);

		// Joins the collected ids with OR. Ids 5 and 9 give "id_parada=5 OR id_parada=9", and a
		// duplicate id only repeats a term.
		String strWhere = "";
		if (!vecIdParadas.isEmpty())
		{
			for (int intCount = 0; intCount < vecIdParadas.size(); intCount++)
			{
				Long lonAux = (Long) vecIdParadas.elementAt(intCount);
                if (null != lonAux)
                {
                    if (!"".equals(strWhere))
                    {
                        strWhere = strWhere + " OR ";
                    }
                    strWhere = strWhere + "id_parada=" + vecIdParadas.elementAt(intCount);
                }
            }
			Vector vecParadas = CenmanEmOtParadas.search(conn, strWhere, "");
			if (!vecParadas.isEmpty())
			{
				for (int intCount = 0; intCount < vecParadas.size(); intCount++)
				{
					CenmanEmOtParadas pCenmanEmOtParadas = (CenmanEmOtParadas) vecParadas.elementAt(intCount);
					pCenmanEmOtParadas.delete(conn);
				}
			}
		}
		// Commits everything pending on conn, including work the caller did on it before this
		// call.
		conn.commit();
	}

	/**
	 * Function check if it's possible to delete the work order
	 * @param pCenmanEmRondas CenmanEmRondas
	 * @param resourceBundle ResourceBundle
	 * @throws SQLException
	 */

	private void checkVerifications(CenmanEmRondas pCenmanEmRondas, ResourceBundle resourceBundle) throws java.sql.SQLException,
	BusinessRuleException, InvalidRequest
	{
		//Se comprueba si se puede o no borrar la OT según su estado.
		String strOtState = "";

		// The state must be non-null, or equals throws NullPointerException.
		strOtState = pCenmanEmRondas.getCodEstado();
		//Mirar si estado es != solicitada, != planificada y != cancelada
		if (!(strOtState.equals(CenManShared.getManOtEstadoSolic()) ||
				strOtState.equals(CenManShared.getManOtEstadoPlanif())||
				strOtState.equals(CenManShared.getManOtEstadoCanc())))
			throw new BusinessRuleException(resourceBundle.getString("ErrorStateWorkOrderDelete"), (long)-100);


	}//eof

	/**
	 * Function check if the IMS interface is enabled in the installation parametrization
	 * @param conn Connection
	 * @param resourceBundle ResourceBundle
	 * @return boolean if the IMS interface is enabled or not
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	private static boolean checkParametrizationInstalationInterfazIMS(Connection conn, ResourceBundle resourceBundle) throws SQLException, BusinessRuleException

	{
		// Exactly one parameter row must exist for this code and company. Zero or several rows
		// throw ErrorParametroNoEsta. Returns true only when the value equals the enabled
		// constant. A null value throws NullPointerException.
		boolean booResult = false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc =  null;
		//Buscar en la parametrización de la instalación el parámetro de la interfase IMS

		vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='"+ CenManShared.getCodGlobalCTEInterfaseIms1()+"' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA, null);
		//Si la busqueda no devuelve un unico resultado la tabla esta mal parametrizada.
		if (vecParam.size () != 1)
		{
			//"La tabla CenmanParametrizacionInstalc no esta bien parametrizada, no existe el parametro Interfase IMS"
			throw new BusinessRuleException(resourceBundle.getString(_NOT_EXIST_PARAMETER), (long)-100);
		}

		pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
		if (pParametrizacionInstalc.getValor().equals (CenManShared.getManEnabled()))
		{
			booResult = true ;
		}
		return booResult;
	}
	/**
	 * Function check if the OPE delete work order interface is enabled in the installation parametrization
	 * @param conn Connection
	 * @param resourceBundle ResourceBundle
	 * @return boolean if it's enabled or not
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	private static boolean checkOpeInterfaceActivation(Connection conn, ResourceBundle resourceBundle) throws SQLException, BusinessRuleException

	{
		// Same rule as the IMS check, for the OPE work-order delete parameter.
		boolean booResult = false;
		Vector vecParam = null;
		//Search the OPE delete work order interface parameter in CenmanParametrizacionInstalc
		vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='"+ CenManShared.getCodManValueParamOpeDeleteOtInterface() + "' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA, null);
		//If wrong parameterization, throw excepction
		if (vecParam.size () != 1)
		{
			//"La tabla CenmanParametrizacionInstalc no esta bien parametrizada, no existe el parametro"
			throw new BusinessRuleException(resourceBundle.getString(_NOT_EXIST_PARAMETER), (long)-100);
		}

		CenmanParametrizacionInstalc pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
		if (pParametrizacionInstalc.getValor().equals (CenManShared.getManEnabled()))
		{
			booResult = true ;
		}
		return booResult;
	}

	/**
	 * Function borra todos los datos relativos a la soldadura
	 */

	private void borraDatosSoldadura( Connection conn, long idOT ) throws java.sql.SQLException, BusinessRuleException, GcgcCorruptedRegisterException
	{
		// Deletes the welding documents linked to work order idOT, with their welding rows. No
		// commit is made here; the caller's transaction decides.
		Vector vecBusq = null;
		Vector vecBusqEnt = null;
		CenbdtDocTipoEntidad pCenbdtDocTipoEntidad= new CenbdtDocTipoEntidad( );
		CenbdtDocEntidadesDocum pCenbdtDocEntidadesDocum = new CenbdtDocEntidadesDocum( );
		long loTypeEntity = 0;

		 vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad ='" + CenManShared.getOtSoldEntity() + "'", "");
		 // If the welding entity type is not configured, this throws
		 // ArrayIndexOutOfBoundsException.
		 pCenbdtDocTipoEntidad = ( CenbdtDocTipoEntidad )vecBusq.elementAt( 0 );
		 loTypeEntity = pCenbdtDocTipoEntidad.getIdTipoEntidad( );
		 // Limited to documents whose type appears in the welding document view.
		 String strWhere = "id_tipo_entidad = " + loTypeEntity + " AND id_entidad = " + idOT + " and id_docum in(select id_docum from cenbdt_documentos,cenbdt_v_doc_soldadura where cod_tipo_docum = cenbdt_v_doc_soldadura.codigo)";


		 vecBusqEnt = CenbdtDocEntidadesDocum.search(conn , strWhere , "" );

		 if ( !vecBusqEnt.isEmpty() )
		 {
			 for( int i = 0 ; i < vecBusqEnt.size( ) ; i++ )
			 {
			 	pCenbdtDocEntidadesDocum = ( CenbdtDocEntidadesDocum ) vecBusqEnt.get( i );
			 	long loIdEntidadDocum = pCenbdtDocEntidadesDocum.getIdEntidadesDocum( );

			 	// Welding rows referencing this association are deleted before the association row
			 	// itself.
			 	Vector vTbjoSoldadura = CenmanEmOtSoldadura.search( conn, "id_entidades_docum = " + loIdEntidadDocum, "" );

			 	for ( int j = 0 ; j < vTbjoSoldadura.size( ) ; j++ )
			 	{
			 		CenmanEmOtSoldadura pCenmanEmOtSoldadura = ( CenmanEmOtSoldadura ) vTbjoSoldadura.get( j ) ;
			 		pCenmanEmOtSoldadura.delete( conn );
			 	}
			 	pCenbdtDocEntidadesDocum.delete( conn );

			 }
		 }

	}	//eof

	/**
	 * Statics Main
	 * @param args String[]
	 * @exception Exception
	 */
	public static void main(	String[]		args	) throws Exception	{

	}
}
