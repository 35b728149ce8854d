package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt25k;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 * Service for modifying a work order (OT) and its related documents.
 */
public class CenManEmModifyWorkOrderService extends CenManStandardService {

    /**
     * A 0/non-zero flag read through getBooleanFrLong.
     */
    private Long loFlgDescargo = null;

	/**
	 * Creates or updates the OT's external, internal and 25k document relations from the request,
	 * sets the OT compliance and authorization states, and removes external relations the OT no
	 * longer has.
	 */
	private void cargaDatosDocumentos(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal rqModify,
										Request request,
										Connection conn)
	throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
	{
		//Se cargan los subdocumentos
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaDocExt rqListaDocExt = rqModify.getListaDocExt();
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaDocExt.DocExt rqDocExt = null;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaDocInt rqListaDocInt = rqModify.getListaDocInt();
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaDocInt.DocInt rqDocInt = null;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaDocInt25k rqListaDocInt25k = rqModify.getListaDocInt25k();
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaDocInt25k.DocInt rqDocInt25k = null;

		CenmanEmDocumentoInt pDocInt = null;
		//Vemos si tiene permisos
		boolean booTienePermiso = false;

		// Se crean o actualizan las relaciones de los documentos externos con
		// la orden de trabajo.
		//
		int iRqListaDocExt = rqListaDocExt.getDocExtCount();
		for (int k = 0; k < iRqListaDocExt; ++k ) {
			rqDocExt = rqListaDocExt.getDocExt(k);
			//Comprobamos si ya se ha creado el documento
			List lstDocExt = CenmanEmOtDocExt.search(conn, "ID_OT = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue() + " AND ID_DOCUMENTO = " + rqDocExt.getIdDocumento().longValue(),null);

			//especificar IDs  y  campos documento OT
			if (lstDocExt.isEmpty()){
				CenmanEmOtDocExt pOtExt = new CenmanEmOtDocExt();
				pOtExt.newId(conn);
				pOtExt.setIdOt(rqModify.getOrdenTrabajo().getIdOtOriginal());
				pOtExt.setIdDocumento(rqDocExt.getIdDocumento());

				// Absent flags become false and absent dates become null, so an update clears
				// values the request leaves out. FlgEjec is the exception and is only changed when
				// FlgCumplimentado is sent.
				if(rqDocExt.existsFlgEnviarMobile()==true)
					pOtExt.setFlgEnviarMobile(rqDocExt.getFlgEnviarMobile());
				else pOtExt.setFlgEnviarMobile(false);

				if(rqDocExt.existsFlgDocEquipo()==true)
					pOtExt.setFlgDocEquipo(rqDocExt.getFlgDocEquipo());
				else pOtExt.setFlgDocEquipo(false);

				if(rqDocExt.existsFechaInicio()==true)
					pOtExt.setFechaInicioExtended(new java.sql.Date(rqDocExt.getFechaInicio().getTime()));
				else pOtExt.setNullFechaInicio();

				if(rqDocExt.existsFechaFin()==true)
					pOtExt.setFechaFinExtended(new java.sql.Date(rqDocExt.getFechaFin().getTime()));
				else pOtExt.setNullFechaFin();

				if(rqDocExt.existsFlgCumplimentado()==true)
					pOtExt.setFlgEjec(rqDocExt.getFlgCumplimentado());

				pOtExt.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pOtExt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pOtExt.setUpdateProgram(this.getClass().getName());
				pOtExt.setUpdateUser(String.valueOf(request.getUser().getId()));

				//insertamos pOtExt
				pOtExt.insert(conn);

				CenbdtDocumentos pDoc = CenbdtDocumentos.read(conn, pOtExt.getIdDocumento());
				if (pDoc != null) {
					if(CenManShared.getManEnableGestOtIberd()){
						if (CenManFillPdfDocumentHelper.estaTipoDocTabla(pDoc.getCodTipoDocum(), "TIPO_DOC_PERM", conn)){
							booTienePermiso = true;
						}
					}
				}
			}else {
				// recuperamos el registro existente que coincide con el documento (y OT)
				CenmanEmOtDocExt pOtExt = (CenmanEmOtDocExt) lstDocExt.get(0);

				if(rqDocExt.existsFlgEnviarMobile()==true)
					pOtExt.setFlgEnviarMobile(rqDocExt.getFlgEnviarMobile());
				else pOtExt.setFlgEnviarMobile(false);

				if(rqDocExt.existsFlgDocEquipo()==true)
					pOtExt.setFlgDocEquipo(rqDocExt.getFlgDocEquipo());
				else pOtExt.setFlgDocEquipo(false);

				if(rqDocExt.existsFechaInicio()==true)
					pOtExt.setFechaInicioExtended(new java.sql.Date(rqDocExt.getFechaInicio().getTime()));
				else pOtExt.setNullFechaInicio();

				if(rqDocExt.existsFechaFin()==true)
					pOtExt.setFechaFinExtended(new java.sql.Date(rqDocExt.getFechaFin().getTime()));
				else pOtExt.setNullFechaFin();

				if(rqDocExt.existsFlgCumplimentado()==true)
					pOtExt.setFlgEjec(rqDocExt.getFlgCumplimentado());

				CenbdtDocumentos pDoc = CenbdtDocumentos.read(conn, pOtExt.getIdDocumento());
				if (pDoc != null) {
					if(CenManShared.getManEnableGestOtIberd()){
						if (CenManFillPdfDocumentHelper.estaTipoDocTabla(pDoc.getCodTipoDocum(), "TIPO_DOC_PERM", conn)){
							booTienePermiso = true;
						}
					}
				}

				pOtExt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pOtExt.setUpdateProgram(this.getClass().getName());
				pOtExt.setUpdateUser(String.valueOf(request.getUser().getId()));
				pOtExt.update(conn);
			}
		}

		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, rqModify.getOrdenTrabajo().getIdOtOriginal());
		//Si se añade un docExt, nos aseguramos que el estado de la OT sea 0
		if(rqListaDocExt.getDocExtCount() > 0) pOt.setEstadoCumplimOt(new Long(0));
		//Estado de autorizacion segun haya documentos de permiso
		if (booTienePermiso){
			// The authorization state is always rewritten: 2 if any external document in this
			// request has a permission type while the setting is enabled, otherwise 0, even when
			// the request has no external documents.
			pOt.setEstadoAutorOt(new Long(2));
		}
		else pOt.setEstadoAutorOt(new Long(0));
		pOt.update(conn);

		// Se eliminan de la tabla CENMAN_EM_OT_DOC_EXT las relaciones con
		// documentos que no estén asociados a la orden de trabajo en
		// CENBDT_DOC_ENTIDADES_DOCUM (salvo documentos de equipo).
		//
		List lstDocsOt = null;
		CenbdtDocTipoEntidad pDocEnt = null;

		// This cleanup runs after the inserts above, so a row just created for the request is
		// deleted too unless the document is linked to the OT in CENBDT_DOC_ENTIDADES_DOCUM or
		// flagged as equipment documentation.
		List lstTipoEnt = CenbdtDocTipoEntidad.search(conn,"COD_TIPO_ENTIDAD = '"+CenManShared.getOtEntity()+"'", null);
		if(!lstTipoEnt.isEmpty()){

			pDocEnt = (CenbdtDocTipoEntidad)lstTipoEnt.get(0);

			List lstDocExt = CenmanEmOtDocExt.search(conn, "ID_OT = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue(), null);
			if(!lstDocExt.isEmpty()){
				int iLstDocExt = lstDocExt.size();

				for(int i = 0; i < iLstDocExt; ++i){
					CenmanEmOtDocExt pOtExt = (CenmanEmOtDocExt)lstDocExt.get(i);

					// Se realiza búsqueda para comprobar si la OT y el documento están asociados.
					lstDocsOt = CenbdtDocEntidadesDocum.search(conn,
							"ID_ENTIDAD = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue() +
							" AND " +
							"ID_TIPO_ENTIDAD = " + pDocEnt.getIdTipoEntidad() +
							" AND " +
							"ID_DOCUM = " + pOtExt.getIdDocumento(),
							null
							);

					//si no está asociada, se borra de la tabla CENMAN_EM_OT_DOC_EXT la relación.
					if(lstDocsOt.isEmpty() &&	!pOtExt.getFlgDocEquipo()){
						pOtExt.delete(conn);
					}
				}
			}
		}

		// Se procesan documentos internos
		for(int k = 0; k <  rqListaDocInt.getDocIntCount(); ++k){
			rqDocInt = rqListaDocInt.getDocInt(k);

			pDocInt = CenmanEmDocumentoInt.read(conn, rqDocInt.getIdDocumento());
			//Comprobamos si ya se ha creado el documento
			List lstDocInt = CenmanEmOtDocInt.search(conn, "ID_OT = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue() + " AND ID_DOCUMENTO = " + rqDocInt.getIdDocumento().longValue(),null);

			//No se inserta registro si el tipo de documento es 25k.
			if (!pDocInt.getTipoDocumento().equals(CenManShared.getTipoDoc25k())){
				if (lstDocInt.isEmpty() && pDocInt != null) {
					CenmanEmOtDocInt pOtInt = new CenmanEmOtDocInt();
					pOtInt.newId(conn);

					pOtInt.setIdOt(rqModify.getOrdenTrabajo().getIdOtOriginal());
					pOtInt.setIdDocumento(rqDocInt.getIdDocumento());
					pOtInt.setFlgEnviarMobile(rqDocInt.getFlgEnviarMobile());

					pOtInt.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pOtInt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pOtInt.setUpdateProgram(this.getClass().getName());
					pOtInt.setUpdateUser(String.valueOf(request.getUser().getId()));

					pOtInt.insert(conn);
				}
				else {
					CenmanEmOtDocInt pOtInt = (CenmanEmOtDocInt) lstDocInt.get(0);

					pOtInt.setFlgEnviarMobile(rqDocInt.getFlgEnviarMobile());

					pOtInt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pOtInt.setUpdateProgram(this.getClass().getName());
					pOtInt.setUpdateUser(String.valueOf(request.getUser().getId()));

					pOtInt.update(conn);
				}
			}
		}

		//Procesamos documentos de 25k
		for (int k = 0; k < rqListaDocInt25k.getDocIntCount(); ++k){
			rqDocInt25k = rqListaDocInt25k.getDocInt(k);
			List lstDocInt25k = CenmanEmOtDocInt25k.search(conn, "ID_OT = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue() + " AND ID_DOCUMENTO = " + rqDocInt25k.getIdDocumento().longValue(),null);
			if (lstDocInt25k.isEmpty()) {
				CenmanEmOtDocInt25k pOtInt25k = new CenmanEmOtDocInt25k();
				pOtInt25k.newId(conn);
				pOtInt25k.setIdOt(rqModify.getOrdenTrabajo().getIdOtOriginal());
				pOtInt25k.setIdDocumento(rqDocInt25k.getIdDocumento());
				pOtInt25k.setFlgEnviarMobile(rqDocInt25k.getFlgEnviarMobile());
				pOtInt25k.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pOtInt25k.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pOtInt25k.setUpdateProgram(this.getClass().getName());
				pOtInt25k.setUpdateUser(String.valueOf(request.getUser().getId()));
				pOtInt25k.insert(conn);
			}
			else {
				// Unlike the other lists, every matching 25k row for this OT and document is
				// updated.
				for (int i = 0; i < lstDocInt25k.size(); ++i){
					CenmanEmOtDocInt25k pOtInt25k = (CenmanEmOtDocInt25k) lstDocInt25k.get(i);
					pOtInt25k.setFlgEnviarMobile(rqDocInt25k.getFlgEnviarMobile());
					pOtInt25k.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pOtInt25k.setUpdateProgram(this.getClass().getName());
					pOtInt25k.setUpdateUser(String.valueOf(request.getUser().getId()));
					pOtInt25k.update(conn);
				}
			}
		}
	}

	/**
	 * Sets the OT's FlgDescargo from its PTP documents. When the flag is set, creates a PTP
	 * document from the current template if none exists. When it is not set, removes the PTP links
	 * and documents.
	 */
	private void checkDocsPTP(Connection conn, long userId, CenmanEmOrdenTrabajo pOtOrigi, boolean flgDescargoOri) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

		String strDocsPTP = "";

		// Everything up to the commit below is written in one transaction, and auto-commit stays
		// off on this connection after the method returns.
		conn.setAutoCommit(false);
		java.sql.Date dFecAct = new java.sql.Date(System.currentTimeMillis());
		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, pOtOrigi.getIdOt());
		strDocsPTP = checkExistsPTPdocs(conn, pOt);

		// The flag is recalculated from the existing PTP documents only when the loFlgDescargo
		// value matches flgDescargoOri; otherwise the stored FlgDescargo is kept unchanged.
		if (this.getBooleanFrLong(loFlgDescargo) == flgDescargoOri) {
			if (strDocsPTP.equals("")) {
				pOt.setFlgDescargo(false);
			} else {
				pOt.setFlgDescargo(true);
			}
			// The audit program recorded here and below is CenManEmOtAsignFormJefe, not this
			// class.
			pOt.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
			pOt.setUpdateUser(String.valueOf(userId));
			pOt.setUpdateDateExtended(dFecAct);
			pOt.setUpdateDate(dFecAct);
			pOt.update(conn);
		}

		// If the block above ran, the flag is true only when strDocsPTP is non-empty, so the
		// template copy below happens only when that block was skipped and the stored flag was
		// already true.
		if (pOt.getFlgDescargo()) {
			//Crearemos un documento a partir de la plantilla
			Vector listDocsPTP = null;
			if (strDocsPTP.equals("")) {
				listDocsPTP = CenbdtDocumentos.search(conn, "COD_TIPO_DOCUM = '"+CenManShared.getManCodTipoPTP()+"' AND COD_ESTADO_DOCUM = 'VIG' AND FLAG_TEMPLATE = 1", null);
				if ((listDocsPTP != null) && (listDocsPTP.size() > 0)) {
					CenbdtDocumentos plantilla = (CenbdtDocumentos)listDocsPTP.get(0);
					CenbdtDocumentos newDocument = plantilla.copy();

					CenbdtDocEntidadesDocum pEntDocum = null;
					CenmanEmOtDocExt pDocExt = null;

					// Se recupera el tipo de entidad "Orden de Trabajo".
					Vector<CenbdtDocTipoEntidad> entityOt = CenbdtDocTipoEntidad.search(conn, "COD_TIPO_ENTIDAD = '" + CenManShared.getOtEntity() + "'", null);
					// This requires the OT entity type to exist, because the first result is used
					// without a size check.
					long idTipoEntidad = entityOt.get(0).getIdTipoEntidad();

					//Comprobamos si ya existe un documento con ese código de plantilla + número de la OT, para establecerle la versión.
					List lstDocumsChk = CenbdtDocumentos.search(conn, "COD_DOCUM LIKE '" + plantilla.getCodDocum() + pOt.getNumOt() + "'",null);

					newDocument.newId(conn);
					newDocument.setFecHorCreacion(dFecAct);
					newDocument.setFecHorActExtended(dFecAct);
					newDocument.setFecHorAct(dFecAct);
					newDocument.setFecHorActExtended(dFecAct);
					newDocument.setCodUsuarioAct(String.valueOf(userId));
					newDocument.setProgramaAct(CenManEmOtAsignFormJefe.class.getName());
					newDocument.setFlagTemplate(false);
					newDocument.setCodDocum(plantilla.getCodDocum() + pOt.getNumOt());
					if (!lstDocumsChk.isEmpty()){
						// The suffix uses the version copied from the template, read before it is
						// reset to 1. For example, code ABC, OT number 123 and template version 1
						// give ABC123_2 instead of ABC123.
						newDocument.setCodDocum(plantilla.getCodDocum() + pOt.getNumOt() + "_" + (newDocument.getVersionDocum() + 1l));
					}
					newDocument.setOptimistLock(0L);
					// The copy always starts at version 1 with a zero optimistic lock, whatever
					// the template held.
					newDocument.setVersionDocum(1l);

					newDocument.insert(conn);

					//Comprobamos si el documento ya está asociado a la OT
					List lstDocExt = CenbdtDocEntidadesDocum.search(conn,"ID_ENTIDAD = " + pOt.getIdOt() + " AND ID_DOCUM = " + newDocument.getIdDocum() + " AND ID_TIPO_ENTIDAD = "+ idTipoEntidad, null);
					if (lstDocExt !=null && lstDocExt.size() == 0){
						Log.getInstance().info("[MAN FLG TRUE] Asociando documento en CENBDT_DOC_ENTIDADES_DOCUM");

						//Si no hay coincidencia en la CENBDT_DOC_ENTIDADES_DOCUM se crea una nueva relación con el documento y la OT
						pEntDocum = new CenbdtDocEntidadesDocum();
						pEntDocum.newId(conn);
						pEntDocum.setIdDocum(newDocument.getIdDocum());
						pEntDocum.setIdTipoEntidad(idTipoEntidad);
						pEntDocum.setIdEntidad(pOt.getIdOt());
						pEntDocum.setFecHorCreacionExtended(dFecAct);
						pEntDocum.setFecHorActExtended(dFecAct);
						pEntDocum.setCodUsuarioAct(String.valueOf(userId));
						pEntDocum.setProgramaAct(CenManEmOtAsignFormJefe.class.getName());

						pEntDocum.insert(conn);
					}

					//Comprobamos si el documento ya está asociado a la OT en CENMAN_EM_OT_DOC_EXT
					List lstDocExtOt = CenmanEmOtDocExt.search(conn, "ID_OT = "+pOt.getIdOt()+" AND ID_DOCUMENTO = "+newDocument.getIdDocum(), null);
					if (lstDocExtOt != null && lstDocExtOt.size() == 0){
						Log.getInstance().info("[MAN FLG TRUE] Asociando documento en CENMAN_EM_OT_DOC_EXT");
						pDocExt=new CenmanEmOtDocExt();
						pDocExt.setIdDocumento(newDocument.getIdDocum());
						pDocExt.setIdOt(pOt.getIdOt());
						pDocExt.setFlgDocEquipo(false);
						pDocExt.setFlgEnviarMobile(false);
						pDocExt.setFlgAutoriz(new Long(0));
						pDocExt.setFlgEjec(new Long(0));
						pDocExt.setCreateDateExtended(dFecAct);
						pDocExt.setUpdateDateExtended(dFecAct);
						pDocExt.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
						pDocExt.setUpdateUser(String.valueOf(userId));

						//En caso de disponer de fecha prevista de inicio/fin en la OT se la añadimos al documento.
						if(pOt.getFecPrevFinalTs() !=null)pDocExt.setFechaFin(new java.sql.Date(pOt.getFecPrevFinalTs().getTime()));
						if(pOt.getFecPrevInicioTs() !=null)pDocExt.setFechaInicio(new java.sql.Date(pOt.getFecPrevInicioTs().getTime()));

						pDocExt.insert(conn);
					}
				}
			}
		} else { //Si no hay flag de descargo eliminamos si ya existe
			// Both lists are read before any deletion, so the loops below iterate over fixed
			// snapshots.
			Vector listDocsAsoEnt = CenbdtDocEntidadesDocum.search(conn, "ID_ENTIDAD = "+pOt.getIdOt(), null);
			Vector listDocsAsoExt = CenmanEmOtDocExt.search(conn, "ID_OT = "+pOt.getIdOt(), null);
			if((listDocsAsoEnt != null) && (listDocsAsoEnt.size() > 0)) { //Hay documentos asociados
				for (int i = 0; i < listDocsAsoEnt.size(); i++) { //Recorro y elimino las PTP si es que hay
					CenbdtDocEntidadesDocum docEnt = (CenbdtDocEntidadesDocum) listDocsAsoEnt.get(i);
					CenbdtDocumentos docAux = CenbdtDocumentos.read(conn, docEnt.getIdDocum());
					if (docAux.getCodTipoDocum().equals(CenManShared.getManCodTipoPTP())) {
						Log.getInstance().info("[MAN FLG FALSE] Borramos asociaci\u00c3\u00b3n de documento con id "+docEnt.getIdDocum()+" de la CENBDT_DOC_ENTIDADES_DOCUM");
						docEnt.delete(conn);
					}
				}
			}

			//Borrado de las relaciones en CENMAN_EM_OT_DOC_EXT y de los documentos PTP
			if((listDocsAsoExt != null) && (listDocsAsoExt.size() > 0)) { //Hay documentos asociados
				for (int i = 0; i < listDocsAsoExt.size(); i++) { //Recorro y elimino las PTP si es que hay
					CenmanEmOtDocExt docExt = (CenmanEmOtDocExt) listDocsAsoExt.get(i);
					CenbdtDocumentos docAux = CenbdtDocumentos.read(conn, docExt.getIdDocumento());
					if (docAux.getCodTipoDocum().equals(CenManShared.getManCodTipoPTP())) {
						Log.getInstance().info("[MAN FLG FALSE] Borramos asociaci\u00c3\u00b3n de documento con id "+docExt.getIdDocumento()+" de la CENMAN_EM_OT_DOC_EXT");
						// The relation row is removed before the document it points to.
						docExt.delete(conn);
						docAux.delete(conn);
					}
				}
			}

		}
		conn.commit();
	}

	private boolean getBooleanFrLong(Long loFlgDescargo2) {
		// The result comes from the field loFlgDescargo, not from the argument; 0 gives false and
		// any other value gives true.
		if (loFlgDescargo.longValue() == 0) return false;
		else return true;
	}

}
