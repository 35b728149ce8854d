package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmIncidencesOt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtSoldadura;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Modifies a work order and keeps its welding documents, external documents, incidence and routine
 * tasks in line with it. Several methods share the order, the original OT id and the element id
 * through instance fields, so one instance serves one request.
 */
public class CenManEmModifyWorkOrderService extends com.cydenex.ocen.domain.CenManStandardService {

	private CenmanEmOrdenTrabajo						pCenmanEmOrdenTrabajo					= null;

	/**
	 * Starts true and is cleared by obtainListDocum when the element has no welding documents.
	 */
	private boolean										boDocEquipos							= true;

	/* Global internals */
	private Long										loIdOtOriginal							= null;
	/**
	 * Inventory element whose welding documents insertDocOTByEquip links to the OT.
	 */
	private Long										loIdSecuencialElementos					= null;
	/**
	 * Zero until insertDocSoldByOt finds the welding entity type.
	 */
	private long										loTypeEntityOtSold						= 0;

	/********************************************************************************************************
	 *
	 * GESTION DOCUMENTOS DE SOLDADURA
	 *
	 *******************************************************************************************************/

	/**
	 * Borra los datos de soldadura relativos a una OT en concreto
	 */
	private void borraDatosSoldadura(
			Connection conn
		) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {

		Vector										vTbjoSoldadura							= null;
		Vector										vecBusq									= null;
		Vector										vecBusqEnt								= null;
		CenmanEmOtSoldadura							pCenmanEmOtSoldadura					= null;
		CenbdtDocTipoEntidad						pCenbdtDocTipoEntidad					= new CenbdtDocTipoEntidad();
		CenbdtDocEntidadesDocum						pCenbdtDocEntidadesDocum				= new CenbdtDocEntidadesDocum();
		String										strWhere								= null;
		long										loTypeEntity							= 0;
		long										loIdEntidadDocum						= 0;

		// Obtenemos el tipo de entidad de la OT de soldadura y de la propia
		// OT
		vecBusq = com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad ='" + com.cydenex.ocen.man.common.domain.CenManShared.getOtSoldEntity() + "' or cod_tipo_entidad = '" + com.cydenex.ocen.man.common.domain.CenManShared.getOtEntity() + "'", "");

		// Both the welding-OT and the OT entity types are scanned, so welding document links of
		// either kind for the original OT are removed.
		for( int k = 0; k < vecBusq.size(); k++ ) {

			pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(k);
			loTypeEntity = pCenbdtDocTipoEntidad.getIdTipoEntidad();
			strWhere = "id_tipo_entidad = " + loTypeEntity + " AND id_entidad = " + loIdOtOriginal + " and id_docum in(select id_docum from cenbdt_documentos,cenbdt_v_doc_soldadura where cod_tipo_docum = cenbdt_v_doc_soldadura.codigo)";
			vecBusqEnt = com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum.search(conn, strWhere, "");

			if( !vecBusqEnt.isEmpty() ) {

				for( int i = 0; i < vecBusqEnt.size(); i++ ) {

					pCenbdtDocEntidadesDocum = (CenbdtDocEntidadesDocum) vecBusqEnt.get(i);
					loIdEntidadDocum = pCenbdtDocEntidadesDocum.getIdEntidadesDocum();

					// Borramos los datos de soldadura y la relacion entre el
					// documento y la entidad u OT
					vTbjoSoldadura = CenmanEmOtSoldadura.search(conn, "id_entidades_docum = " + loIdEntidadDocum, "");
					// Welding rows are deleted before the link row they point to through
					// id_entidades_docum.
					for( int j = 0; j < vTbjoSoldadura.size(); j++ ) {

						pCenmanEmOtSoldadura = (CenmanEmOtSoldadura) vTbjoSoldadura.get(j);
						pCenmanEmOtSoldadura.delete(conn);

					}
					pCenbdtDocEntidadesDocum.delete(conn);

				}
			}

		}

	}

	private void insertDocOTByEquip(
			Connection conn
		) throws SQLException, BusinessRuleException, GcqsQuerySystemException {

		Vector										vecBusq									= null;
		CenbdtDocTipoEntidad						pCenbdtDocTipoEntidad					= null;
		long 										loTypeEntityOt;

		vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" + CenManShared.getOtEntity() + "'", "");

		if( !vecBusq.isEmpty() ) {

			pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
			loTypeEntityOt = pCenbdtDocTipoEntidad.getIdTipoEntidad();

			{
				ArrayList									lDocum				= null;
				ArrayList									lEntity				= null;

				// Inserta registros en tabla Documentos_entidades_docum
				// relacionando la entidad OT con los documentos de soldadura
				// del elemento.

				// Obtenemos la lista de documentos
				lDocum = obtainListDocum(conn);

				// Cargamos la lista de entidades
				lEntity = new java.util.ArrayList(1);
				// The new links use the current order's id, while the welding cleanup keys on
				// loIdOtOriginal.
				lEntity.add(new Long(pCenmanEmOrdenTrabajo.getIdOt()));

				// Si no se han introducido documentos de soldadura, no llamar al
				// paquete de BDI
				if( !lDocum.isEmpty() ) {

					// Realizamos la asociacion
					Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS DE SOLDADURA INIT");
					com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOt, lEntity, lDocum);
					Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS DE SOLDADURA END");

				}
			}

		}

	}

	/**
	 * Obtiene la lista de los ID_DOCUM de soldadura que estan declarados para
	 * el elemento de la OT.
	 *
	 */

	private ArrayList obtainListDocum(
			Connection conn
		) throws CenBusinessRuleException, SQLException {

		CenbdtDocTipoEntidad						pCenbdtDocTipoEntidad					= null;
		Vector										vecBusq									= null;
		Vector										vecBusqDocum							= null;
		ArrayList									listDocum								= null;
		CenbdtDocEntidadesDocum						pCenbdtDocEntidadesDocum				= null;
		long										loIdDocum								= 0;
		long										loTypeEntityElem						= 0;

		// Obtenemos el tipo de entidad del propio elemento

		vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" + CenBdiShared.getCodTipoEntidadElementos() + "'", "");

		if( !vecBusq.isEmpty() ) {

			pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
			loTypeEntityElem = pCenbdtDocTipoEntidad.getIdTipoEntidad();

			String strWhere = "id_tipo_entidad=" + loTypeEntityElem + " and id_entidad=" + loIdSecuencialElementos + " and id_docum in(select id_docum from cenbdt_documentos,cenbdt_v_doc_soldadura where cod_tipo_docum = cenbdt_v_doc_soldadura.codigo)";

			vecBusqDocum = CenbdtDocEntidadesDocum.search(conn, strWhere, "");
			listDocum = new ArrayList(vecBusqDocum.size());

			// Cleared when the element has no welding documents; nothing here sets it back to
			// true.
			if( vecBusqDocum.isEmpty() ) boDocEquipos = false;
			for( int i = 0; i < vecBusqDocum.size(); i++ ) {

				pCenbdtDocEntidadesDocum = (CenbdtDocEntidadesDocum) vecBusqDocum.elementAt(i);
				loIdDocum = pCenbdtDocEntidadesDocum.getIdDocum();
				listDocum.add(new Long(loIdDocum));

			}

		}
		// Null when the element entity type is not found; an empty list when the element has no
		// welding documents.
		return listDocum;

	}

	/**
	 * Insert Soldadura
	 */

	private void cargaDatosSoldadura(
			ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal		cenmanEmOrdenTrabajoModifyGlobal,
			Connection conn,Request request
		) throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		CenmanEmOtSoldadura							pCenmanEmOtSoldadura					= new CenmanEmOtSoldadura();
		int											intNumeroDeTareas						= 0;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTSoldadura				cenmanEmOtSoldadura			= null;
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTSoldadura.Soldadura 	soldadura                   = null;
        Long                                        loIdDocum								= null;
		Long                                        loIdPersonal							= null;
		String                                      strResultado							= null;
		String                                      strComentario							= null;
		ArrayList                                   lDocum									= null;

        cenmanEmOtSoldadura = cenmanEmOrdenTrabajoModifyGlobal.getOTSoldadura();

		intNumeroDeTareas = cenmanEmOtSoldadura.getSoldaduraCount();
		lDocum = new ArrayList(intNumeroDeTareas);
		for( int i = 0; i < intNumeroDeTareas; i++ ) {

            soldadura = cenmanEmOtSoldadura.getSoldadura(i);
            loIdDocum = soldadura.getIdDocum();
			lDocum.add(loIdDocum);

		}

		// Insertamos en base de datos los documentos relacionados con la OT.
		insertDocSoldByOt(conn, lDocum);

		// lDocum was filled in request order, so index k addresses the same Soldadura entry as the
		// document it holds. The lookup only finds the links just created when loIdOtOriginal
		// equals the order id used for the association.
		for( int k = 0; k < lDocum.size(); k++ ) {

			soldadura = cenmanEmOtSoldadura.getSoldadura(k);
			loIdPersonal = soldadura.getIdPersonal();
			strResultado = soldadura.getResultado();
			strComentario = soldadura.getComentario();

			// Obtenemos el id_entidades_docum para relacionar el documento con
			// la entidad de soldadura -OT
			String strWhere = "id_docum = " + lDocum.get(k) + "AND id_tipo_entidad = " + loTypeEntityOtSold + "AND id_entidad = " + loIdOtOriginal;
			Vector vEntidadesDocum = CenbdtDocEntidadesDocum.search(conn, strWhere, "");

			for( int j = 0; j < vEntidadesDocum.size(); j++ ) {

				CenbdtDocEntidadesDocum pCenbdtDocEntidadesDocum = (CenbdtDocEntidadesDocum) vEntidadesDocum.get(j);
				long loIdEntidadDocum = pCenbdtDocEntidadesDocum.getIdEntidadesDocum();

				// One persistence object is reused for every row. newId gives each insert its own
				// key, and every column below is either set or nulled on each pass, so no value
				// carries over from the previous row.
				pCenmanEmOtSoldadura.newId(conn);

				pCenmanEmOtSoldadura.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanEmOtSoldadura.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));

				pCenmanEmOtSoldadura.setUpdateUser(String.valueOf(request.getUser().getId()));
				pCenmanEmOtSoldadura.setUpdateProgram(this.getClass().getName());

				if( loIdPersonal == null ) {

					pCenmanEmOtSoldadura.setNullIdPersonal();

				} else {

					pCenmanEmOtSoldadura.setIdPersonal(loIdPersonal);

				}
				if( strResultado == null ) {

					pCenmanEmOtSoldadura.setNullResultadoSoldadura();

				} else {

					pCenmanEmOtSoldadura.setResultadoSoldadura(strResultado);

				}
				if( pCenbdtDocEntidadesDocum.isNullIdEntidadesDocum() ) {

					pCenmanEmOtSoldadura.setNullIdEntidadesDocum();

				} else {

					pCenmanEmOtSoldadura.setIdEntidadesDocum(loIdEntidadDocum);

				}
				if( strComentario == null ) {

					pCenmanEmOtSoldadura.setNullComentarios();

				} else {

					pCenmanEmOtSoldadura.setComentarios(strComentario);

				}

				pCenmanEmOtSoldadura.insert(conn);

			}
		}

	} /* FIN DE INSERT SOLDADURA */

	private void insertDocSoldByOt(
			Connection conn,
			ArrayList docum
		) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {

		Vector 										vecBusq							= null;
		Vector 										vecBusqEnt						= null;
		CenbdtDocTipoEntidad						pCenbdtDocTipoEntidad			= new CenbdtDocTipoEntidad();
		CenbdtDocEntidadesDocum						pCenbdtDocEntidadesDocum		= new CenbdtDocEntidadesDocum();

		// Inserta registros en tabla Documentos_entidades_docum
		// relacionando la entidad de soldadura con el documento.
		if( loIdOtOriginal != null ) {

			Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS DE SOLDADURA INIT");

			// Obtenemos el tipo de entidad para soldadura
			vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" + CenManShared.getOtSoldEntity() + "'", "");
			if( vecBusq != null && !vecBusq.isEmpty() ) {

				pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
				// Kept in a field because cargaDatosSoldadura reads it after this call. It keeps
				// its previous value when the welding entity type is not found.
				loTypeEntityOtSold = pCenbdtDocTipoEntidad.getIdTipoEntidad();
				// Cargamos la lista de entidades
				ArrayList lEntity = new ArrayList(1);
				lEntity.add(new Long(pCenmanEmOrdenTrabajo.getIdOt()));

				// Se buscan los datos relativos a la OT para posteriormente
				// borrarlos de la tabla CENMAN_EM_OT_SOLDADURA
				vecBusqEnt = CenbdtDocEntidadesDocum.search(conn, "id_tipo_entidad = " + loTypeEntityOtSold + "AND id_entidad = " + loIdOtOriginal, "");
				for( int i = 0; i < vecBusqEnt.size(); i++ ) {

					pCenbdtDocEntidadesDocum = (CenbdtDocEntidadesDocum) vecBusqEnt.get(i);
					long loIdEntidadDocum = pCenbdtDocEntidadesDocum.getIdEntidadesDocum();

					Vector vTbjoSoldadura = CenmanEmOtSoldadura.search(conn, "id_entidades_docum = " + loIdEntidadDocum, "");

					// Welding rows go before the link row they reference through
					// id_entidades_docum.
					for( int j = 0; j < vTbjoSoldadura.size(); j++ ) {

						CenmanEmOtSoldadura pCenmanEmOtSoldadura = (CenmanEmOtSoldadura) vTbjoSoldadura.get(j);
						pCenmanEmOtSoldadura.delete(conn);

					}

					pCenbdtDocEntidadesDocum.delete(conn);

				}

				// Realizamos la asociacion
				com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOtSold, lEntity, docum);

			}

		}

        Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS DE SOLDADURA END");

	} /* FIN INSERTT DOCSOLD BY OT */

	/********************************************************************************************************
	 *
	 * GESTION DOCUMENTOS EXTERNOS
	 *
	 *******************************************************************************************************/

	/**
	 * Se asocian a la OT los documentos externos que esten relacionados con el
	 * modelo de su elemento, su codigo atribuible y su tipo de trabajo
	 */
	public static void asociarDocExt(
			CenmanEmOrdenTrabajo pOrdenT,
			Connection conn
		) throws SQLException, BusinessRuleException, GcqsQuerySystemException {

		CenbdeInventario							inventario								= null;
		String										strTecnologia							= "";
		String										strCodDocum								= "";
		String										strCodTipoTbjo							= null;
		long										lIdSecuencialInventario					= -1;

		CenmanInvAgrupacion							pAgrup									= null;
		CenmanEmTipoTbjo							pTipoTbjo								= null;

		List										vDocum									= null;
		List										vAgrup									= null;
		List										vTipoTbjo								= null;
		List										vDocOt									= null;

		if( pOrdenT != null ) {

			// Obtenemos el identificador de inventario del elemento
			if( pOrdenT.isNullIdAgrupacion() ) {
				lIdSecuencialInventario = pOrdenT.getIdSecuencialInventario();
			} else {
				vAgrup = CenmanInvAgrupacion.search(conn,"ID_AGRUPACION = " + pOrdenT.getIdAgrupacion(), null);
				if (!vAgrup.isEmpty()){
					pAgrup = (CenmanInvAgrupacion)vAgrup.get(0);
					lIdSecuencialInventario = pAgrup.getIdSecuencialInventario();
				}
			}

			// The id is still -1 here when the grouping row is not found.
			inventario = CenbdeInventario.read(conn, lIdSecuencialInventario);

			if( !pOrdenT.isNullIdTipoTbjo() ) {
				vTipoTbjo = CenmanEmTipoTbjo.search(conn, "ID_TIPO_TBJO = " + pOrdenT.getIdTipoTbjo(), null);
				if(!vTipoTbjo.isEmpty()){
					pTipoTbjo = (CenmanEmTipoTbjo) vTipoTbjo.get(0);
					strCodTipoTbjo = pTipoTbjo.getCodTipoTbjo();
				}
			}

			if( inventario != null ) {

				strTecnologia = inventario.getModelo();

				if( strTecnologia != null && strCodTipoTbjo != null ) {
					// Code is model, attributable code and work type code joined by underscores,
					// e.g. model "M1", code "A", type "T" gives "M1_A_T". If the model or type
					// code is missing, the code stays empty.
					strCodDocum = strTecnologia.concat("_").concat(pOrdenT.getCodAtribuible()).concat("_").concat(strCodTipoTbjo);
				}

			}

			Log.getInstance().info("Buscando por documento para asociar:"+strCodDocum);

			// Single quotes are doubled so a quote inside the code cannot end the SQL literal.
			vDocum = CenbdtDocumentos.search(conn, "COD_DOCUM = '" + strCodDocum.replace("'", "''") + "'", "");
 					ArrayList lDocum = null;


			if( !vDocum.isEmpty() ) {
				lDocum = new ArrayList(vDocum.size());
				for( int i = 0; i < vDocum.size(); i++ ) {
					CenbdtDocumentos pDocum = (CenbdtDocumentos) vDocum.get(i);

					// A document counts as already linked when any link row has this OT id,
					// whatever its entity type.
					vDocOt = CenbdtDocEntidadesDocum.search(conn, "ID_DOCUM = " + pDocum.getIdDocum() + " and id_entidad =" + pOrdenT.getIdOt(), ""); // hay doc

					// Si no esta el documento relacionado con la OT lo anadimos
					if( vDocOt.isEmpty() ) {
						lDocum.add(new Long(pDocum.getIdDocum()));
					}
				}
				// lDocum may end up empty here; asociaDocOT then inserts nothing.
				asociaDocOT(conn, lDocum, pOrdenT.getIdOt());
			}

		}

	}

	/**
	 * Asocia a la OT indicada la lista de documentos.
	 *
	 * @param conn
	 * @param lDocum
	 * @param loIdOt
	 */
	private static void asociaDocOT(
			Connection conn,
			ArrayList lDocum,
			long loIdOt
		) throws SQLException, BusinessRuleException, GcqsQuerySystemException {

		Vector										vecBusq									= null;
		CenbdtDocTipoEntidad						pCenbdtDocTipoEntidad					= null;

		// Inserta registros en tabla Documentos_entidades_docum
		// relacionando la entidad OT con el documento.
		vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" + CenManShared.getOtEntity() + "'", "");
		// Nothing is linked when the OT entity type is not found or the list is empty.
		if( !vecBusq.isEmpty() ) {
			pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);

			long loTypeEntityOt = pCenbdtDocTipoEntidad.getIdTipoEntidad();

			// Cargamos la lista de entidades
			ArrayList lEntity = new ArrayList(1);

			lEntity.add(new Long(loIdOt));

			// Realizamos la asociacion
			if( !lDocum.isEmpty() ) {

				Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS INIT");
				com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOt, lEntity, lDocum);
				Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS END");

			}

		}

	}

	private void updateAssociatedIncidence(
			com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTIncidence	cenmanEmOtIncidencia,
			Connection conn,
			Request request,
			ResourceBundle resourceBundle
		) throws CenBusinessRuleException, InvalidRequest, InvalidResult, SQLException, GcgcCorruptedRegisterException {

		String										strStatus								= null;
		String										strWoNumber								= null;
		String										strIncidenceNumber						= null;
		String										strIdOt									= null;
		String										strIncidenceType						= null;
		String										strIncidenceDesc						= null;
		List										vIncidencias							= null;
		CenmanEmIncidencesOt						pIncidence								= null;
		boolean										bNuevo									= false;

		strStatus = cenmanEmOtIncidencia.getStatus();
		strWoNumber = String.valueOf(pCenmanEmOrdenTrabajo.getNumOt());
		strIncidenceNumber = cenmanEmOtIncidencia.getIncidenceNumber();
		strIncidenceDesc = cenmanEmOtIncidencia.getIncidenceDescription();
		strIdOt = String.valueOf(pCenmanEmOrdenTrabajo.getIdOt());

		strIncidenceType = cenmanEmOtIncidencia.getIncidenceType();

		if( strIncidenceNumber == null )
			strIncidenceNumber = "";

		// The incidence goes to processCallIWOIncidence before the local record is touched, with
		// an empty number when none was given.
		CenManEmIWOIncidenceAssign.processCallIWOIncidence(strIncidenceType, strStatus, strWoNumber, strIncidenceNumber, request, conn, true, resourceBundle);

	 	//Buscamos si existe la incidencia relativa a la OT
		vIncidencias = CenmanEmIncidencesOt.search(conn, " ID_OT = " + strIdOt, "");

		if( vIncidencias == null || vIncidencias.isEmpty() ) {
			bNuevo = true;
		}

		//Si existe la incidencia se reutiliza la primera, si no se crea una nueva
		if( !bNuevo ) {
			pIncidence = (CenmanEmIncidencesOt) vIncidencias.get(0);
		} else {
			pIncidence = new CenmanEmIncidencesOt();
			pIncidence.newId(conn);
			pIncidence.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
		}

		pIncidence.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
		pIncidence.setNumIncidence(strIncidenceNumber);
		pIncidence.setDesIncidence(strIncidenceDesc);
		pIncidence.setIncidenceType(strIncidenceType);

		pIncidence.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
		pIncidence.setUpdateProgram((new CenManEmInsertWorkOrderService()).getClass().getName());
		pIncidence.setUpdateUser(String.valueOf(request.getUser().getId()));

		if( !bNuevo ) {

			// The number was just set from strIncidenceNumber, so it is never null. A blank number
			// deletes the existing row, while a new row is inserted even when blank.
			if( pIncidence.getNumIncidence().trim().equals("") )
				pIncidence.delete(conn);
			else
				pIncidence.update(conn);

		} else {

			pIncidence.insert(conn);

		}

	}

	private void cargarDatosTareasRutinas(
			com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaTareasRut			rqTarTur,
			Request 																												request,
			Connection conn
		) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException {

		com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaTareasRut.TareasRut 	rqTarea     = null;
		int 				iNumElem    = 0;
		com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareasRutinas              pTarRut     = null;

		iNumElem = rqTarTur.getTareasRutCount();

		for( int i=0; i<iNumElem; i++ ) {

			rqTarea = rqTarTur.getTareasRut(i);

			// Request lines without an id, or whose row is not found, are skipped; nothing is
			// inserted here.
			if( rqTarea.existsIdOtTareasRutinas() ) {

				pTarRut = com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareasRutinas.read(conn, rqTarea.getIdOtTareasRutinas());

				if( pTarRut != null ) {

					// The date is kept only when a value is also given; otherwise it is cleared.
					if( rqTarea.existsFecha() && rqTarea.existsValor() ) {

						pTarRut.setFechaExtended(new java.sql.Date(rqTarea.getFecha().getTime()));

					} else {

						pTarRut.setNullFecha();
					}

					pTarRut.setValor(rqTarea.getValor());
					pTarRut.setComentarios(rqTarea.getComentarios());

					// Carries the client's lock value into the update instead of the one just
					// read.
					pTarRut.setOptimistLock(rqTarea.getOptimistLock());

					pTarRut.update(conn);
				}
			}

		}

	}

}
