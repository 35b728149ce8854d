package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmAcMtoDocumentInternalResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoDocumentInternalResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoDocumentInternalUpdateRequest;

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
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Replaces all internal-document links of one maintenance-action template with the documents
 * listed in the request, in a single transaction.
 */
public class CenmanEmPlantillaDocumentInternalUpdateService extends CenManTraceService {
	private static final String DB_PROFILE = "dbcenman";

	public Result executeMaintenanceBusiness(Request request)
			throws BusinessRuleException, SQLException, InvalidRequest,
			InvalidResult, GcgcCorruptedRegisterException,
			MissingMandatoryFieldException, InvalidValueFormatException {
		Connection conn = null;
		ICenmanEmAcMtoDocumentInternalResult.CenmanEmAcMtoDocumentInternal rCenmanEmAcMtoDocumentInternal = null;
		ICenmanEmAcMtoDocumentInternalUpdateRequest updateRequest = null;
		ICenmanEmAcMtoDocumentInternalResult result = new CenmanEmAcMtoDocumentInternalResultDOMImpl();

		updateRequest = (ICenmanEmAcMtoDocumentInternalUpdateRequest) request;
		//validamos todos los campos obligatorios son contestados
		updateRequest.validateMandatoryFields();

		//se recoge el elemento del paquete de idiomas
		ResourceBundle resourceBundle = null;
		resourceBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle", 
				new java.util.Locale(
						request.getLanguage().getLanguageCode(), 
						request.getCountry().getCountryCode()));
		//Declaramos todas las variables que se van a necesitar
		CenmanEmPlantillas			pCenmanEmPlantillas = null;
		CenmanEmPlantDocInt	    	pCenmanEmPlantDocInt = null;
		CenmanEmDocumentoInt		pCenmanEmDocumentoInt = null;	
		Long 						loIdPlantilla = null;
		Long 						loIdDocumento = null;
		Vector						vec_CenmanEmAcMtoDocumentInternal = new Vector();
		//objetos de lectura tipo request
		ICenmanEmAcMtoDocumentInternalUpdateRequest.UpdateGlobal cenmanEmAcMtoDocumentInternalUpdateGlobal = null;
		ICenmanEmAcMtoDocumentInternalUpdateRequest.UpdateGlobal.Sec cenmanEmAcMtoDocumentInternalSec = null;
		ICenmanEmAcMtoDocumentInternalUpdateRequest.UpdateGlobal.Sec.Nodo cenmanEmAcMtoDocumentInternalNodo = null;

		conn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());

		try {
			// Autocommit is off so that the deletes and inserts below are committed together or
			// not at all.
			conn.setAutoCommit(false);

			//Leemos la información que nos be pasado en el request
			cenmanEmAcMtoDocumentInternalUpdateGlobal = updateRequest.getUpdateGlobal();
			cenmanEmAcMtoDocumentInternalSec = cenmanEmAcMtoDocumentInternalUpdateGlobal.getSec();
			
			//se crea el objeto CenmanEmPlantillas y CenmanEmDocumentoInt
			pCenmanEmPlantillas = new CenmanEmPlantillas();
			pCenmanEmDocumentoInt = new CenmanEmDocumentoInt();

			//leemos los identificadores que nos llegan del request
			loIdPlantilla = cenmanEmAcMtoDocumentInternalUpdateGlobal.getIdAccionMto();

			//se leen las entidades para poder luego insertar el detalle
			pCenmanEmPlantillas = CenmanEmPlantillas.read(conn, loIdPlantilla);
			//comprobamos si existe la accion de mantenimiento introducida.
			if (pCenmanEmPlantillas == null){
				// A missing template aborts before anything is deleted.
				throw new BusinessRuleException(resourceBundle.getString("ErrorNotMaintenanceActionExits"),-100L);
			}

			//se borran los detalles de documento que ya existan para esa accion de mantenimiento
			vec_CenmanEmAcMtoDocumentInternal = CenmanEmPlantDocInt.search(conn,"id_plantilla="+loIdPlantilla.longValue(),"");
			// Existing links are removed first, so the request becomes the complete set. A request
			// with no nodes leaves the template with no links.
			if (vec_CenmanEmAcMtoDocumentInternal != null && vec_CenmanEmAcMtoDocumentInternal.size()>0){
				for (int int_cont=0; int_cont<vec_CenmanEmAcMtoDocumentInternal.size(); int_cont++)
				{
					pCenmanEmPlantDocInt = (CenmanEmPlantDocInt)vec_CenmanEmAcMtoDocumentInternal.elementAt(int_cont);
					pCenmanEmPlantDocInt.delete(conn);
				}
			}
			
			//recorremos el vector de detalle para insertar cada detalle que nos llegue
			int nElementSize = cenmanEmAcMtoDocumentInternalSec.getNodoCount();
			for (int nCount = 0; nCount < nElementSize; nCount++){
				//cogemos un nodo y leemos todos los datos correspondientes
				cenmanEmAcMtoDocumentInternalNodo = cenmanEmAcMtoDocumentInternalSec.getNodo(nCount);
				//leemos el documento
				loIdDocumento = cenmanEmAcMtoDocumentInternalNodo.getIdDocumento();
				//comprobamos si existe una relacion entre este documento y esta accion de mantenimiento ya
				String query = "ID_PLANTILLA='" + loIdPlantilla
						+ "' AND ID_DOCUMENTO='" + loIdDocumento + "'";
				// The old links are already deleted on this connection, so a match here can only
				// be a link inserted earlier in this loop. This means a document id repeated in
				// the request aborts the whole update.
				long loEncontrado = CenmanEmPlantDocInt.countByCriteria(conn,
				query);
				if (loEncontrado > 0)
					throw new BusinessRuleException(
							resourceBundle.getString("ErrorMaintActDocIntExits"),
					-100L);			

				//leemos el documento introducido 
				pCenmanEmDocumentoInt = CenmanEmDocumentoInt.read(conn,loIdDocumento);
				//si no existe este documento lanzamos un error y salimos
				if (pCenmanEmDocumentoInt == null){
					// An unknown document aborts the update. The deletes and earlier inserts are
					// not committed, because the commit happens only after the loop.
					throw new BusinessRuleException(
							resourceBundle.getString("ErrorNotDocumentExits"),
					-100L);
				}
				
				//Creamos unEntidaCenmanEmPlantDocInt
				pCenmanEmPlantDocInt = new CenmanEmPlantDocInt();
				// The id is assigned before insert because it is returned to the caller below.
				pCenmanEmPlantDocInt.newId(conn);
				pCenmanEmPlantDocInt.setIdDocumento(loIdDocumento);
				pCenmanEmPlantDocInt.setIdPlantilla(loIdPlantilla);
				//datos de auditoria
				pCenmanEmPlantDocInt.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanEmPlantDocInt.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanEmPlantDocInt.setUpdateUser("" + request.getUser().getId());
				pCenmanEmPlantDocInt.setUpdateProgram(getClass().getName());
				//insertamos ahora la relacion
				pCenmanEmPlantDocInt.insert(conn);
				
				rCenmanEmAcMtoDocumentInternal = new ICenmanEmAcMtoDocumentInternalResult.CenmanEmAcMtoDocumentInternal();
				// Result entries follow request node order, one new link id per node.
				rCenmanEmAcMtoDocumentInternal.setIdAmDocInt(new Long(pCenmanEmPlantDocInt.getIdPlantDocInt()));
				result.addCenmanEmAcMtoDocumentInternal(rCenmanEmAcMtoDocumentInternal);

			}
			// The commit is reached only when every node has passed its checks and been inserted.
			conn.commit();
		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		} finally {
			// Business rule exceptions are not caught above. This rollback discards their partial
			// work. After a successful commit there is nothing left to undo.
			conn.rollback();
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(),	conn);
		}

		return result;
	}
}
