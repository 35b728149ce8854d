/*
 * Replaces the mail recipients of one report template, identified by the code in the request, for
 * the delivery modes configured for it. executeBusinessImpl validates the request, reads the
 * template's CenbdtInformePlantillaExtra row and, from its send mode, calls
 * updateAddressMailOnline, updateAddressMailBatch or both in that order on the same connection
 * before committing. Each update method deletes the template's existing recipient rows in its own
 * table and inserts one row per identifier found in the request. When the mode is not the combined
 * one, each method also clears the other mode's recipients. Validation, parsing and SQL failures
 * are turned into CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.bdi.report.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInfPlanBatch;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInfPlanCorreo;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeCorreo;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantillaExtra;
import com.cydenex.ocen.bdi.report.servlets.CenBdiUpdateDestinataryServiceRequestDOMImpl;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiUpdateDestinataryServiceRequest;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Instances keep _TABLE_NAME between calls, so the table named in an SQL error message is the one
 * set by the last update method entered.
 */
public class CenBdiUpdateDestinataryService extends CenBdiStandardService {

	private static final String _MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
	/**
	 * Every error branch reports this same code; the string constants around it are
	 * resource-bundle keys whose texts are looked up through ExecuteObject.getBundleValue.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Passed as the single format argument of the InvalidXMLFormat message.
	 */
	private static final int _INPUT = 0;
	private static final String _INSERT = "Insert";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	@Override
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {

		// Returns whatever executeBusinessImpl stored with setBusinessObject; after a successful
		// run this is the ResultDOMImpl created there, to which nothing is added.
		return (Result) object.getBusinessObject();
	}

	@Override
	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	private void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException {
		Log logInstance = Log.getInstance();
		Result rs = null;

		try {
			rs = new ResultDOMImpl();

			final CenBdiUpdateDestinataryServiceRequestDOMImpl request = (CenBdiUpdateDestinataryServiceRequestDOMImpl) object
					.getRequest();

			// Validation runs before getData; a missing field throws
			// MissingMandatoryFieldException, which is mapped below to the
			// MissingMandatoryFieldInRequestXML message before any table is touched.
			request.validateMandatoryFields();
			final ICenBdiUpdateDestinataryServiceRequest.Data refData = request
					.getData();

			final long lcodInfPlantilla = refData.getCodInformePlantilla();

			// The template code is a long, so the condition text is purely numeric, for example
			// COD_INFORME_PLANTILLA = 42.
			String _where = "COD_INFORME_PLANTILLA = " + lcodInfPlantilla;

			final Vector vCenbdtInformePlantillaExtra = CenbdtInformePlantillaExtra
					.search(object.getConnection(), _where, null);

			// Only a template with exactly one extra-settings row is updated; with zero or several
			// rows, or a send mode equal to none of the three constants, no table changes but the
			// empty result is still stored and committed.
			if (!vCenbdtInformePlantillaExtra.isEmpty()
					&& vCenbdtInformePlantillaExtra.size() == 1) {
				final CenbdtInformePlantillaExtra informePlantillaExtra = (CenbdtInformePlantillaExtra) vCenbdtInformePlantillaExtra
						.get(0);

				long modoEnvio = informePlantillaExtra.getModoEnvioCorreo();

				if (modoEnvio == ONLINE) {

					this.updateAddressMailOnline(lcodInfPlantilla, object,
							request.getDestinataryMail(), request.getUser()
							.getId(), modoEnvio);

				} else if (modoEnvio == BATCH) {

					this.updateAddressMailBatch(lcodInfPlantilla, object,
							request.getDestinataryMail(), request.getUser()
							.getId(), modoEnvio);

				} else if (modoEnvio == ONLINEyBATCH) {

					// In the combined mode the online table is rewritten first and then the batch
					// one; because both methods receive modoEnvio equal to ONLINEyBATCH, neither
					// deletes the other's recipients, and pending batch plans are kept.
					this.updateAddressMailOnline(lcodInfPlantilla, object,
							request.getDestinataryMail(), request.getUser()
							.getId(), modoEnvio);

					this.updateAddressMailBatch(lcodInfPlantilla, object,
							request.getDestinataryMail(), request.getUser()
							.getId(), modoEnvio);

				}
			}

			object.setBusinessObject(rs);
			// Reached only when every search, delete and insert above succeeded; any exception
			// thrown earlier skips this commit.
			object.commit();

		} catch (final MissingMandatoryFieldException e) {
			e.printStackTrace();
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: " + "Error [" + e.toString() + "]");

			final String key = _MISSING_MANDATORY_FIELD;
			final String message = object.getBundleValue(key);

			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, key, message);

		} catch (final InvalidValueFormatException e) {
			e.printStackTrace();

			final String key = _INVALID_REQ_XML_FORMAT;
			final String message = object.getBundleValue(key);

			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, key, message);
		} catch (final InvalidRequest e) {
			e.printStackTrace();

			final String key = _INVALID_XML_FORMAT;
			// The InvalidXMLFormat text is formatted with _INPUT, 0, as its argument; the
			// InvalidResult branch below uses the same key and argument.
			final String message = String_helper.format(
					object.getBundleValue(key), new Integer(_INPUT));

			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, key, message);

		} catch (final SQLException e) {
			e.printStackTrace();
			final String strAction = _INSERT;

			// Explica el problema en el log.error
			logInstance.error(e.getMessage());

			final String key = _CANT_MAKE_ACTION_IN_TABLE;
			// The message combines the bundle text for Insert with _TABLE_NAME, which holds
			// CENBDT_INFORME_CORREO or CENBDT_INF_PLAN_CORREO depending on which update method was
			// entered last, or its previous value if the failure came from the template search.
			final String message = String_helper.format(
					object.getBundleValue(key),
					object.getBundleValue(strAction), _TABLE_NAME);

			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE,
					key,
					message);
		} catch (final GcgcCorruptedRegisterException e) {
			// This branch neither prints the stack trace nor logs; the exception is only
			// converted.
			final String key = _CORRUPTED_REGISTER;
			final String message = object.getBundleValue(key);

			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, key, message);

		} catch (final InvalidResult ex) {
			ex.printStackTrace();
			Log.getInstance().error(ex.getMessage());

			final String key = _INVALID_XML_FORMAT;
			final String message = String_helper.format(
					object.getBundleValue(key), new Integer(_INPUT));

			throw Exception_helper.convertToCenBusinessRuleException(ex,
					_ERROR_BUSSINES_CODE, key, message);

		}
	} // end executeBusinessImpl

	/**
	 * Rewrites the template's online recipients in CENBDT_INFORME_CORREO from the request's
	 * destinatary list and, when the mode is online only, drops the batch recipients and pending
	 * batch plans. An empty list leaves every table as it was. Each destinatary can yield up to
	 * three rows, one per field present: mail id, group id and free email address, inserted in
	 * three separate passes.
	 */
	private void updateAddressMailOnline(final long codInfPlantilla,
			final ExecuteObject object,
			final ICenBdiUpdateDestinataryServiceRequest.DestinataryMail rqMail,
			final long userId, final long modoEnvio)
					throws CenBusinessRuleException, SQLException,
					GcgcCorruptedRegisterException, InvalidRequest {
		// Set first so that an SQLException from any statement below is reported against this
		// table.
		_TABLE_NAME = "CENBDT_INFORME_CORREO";

		String _where;
		Vector vInformeCorreo;
		CenbdtInformeCorreo auxBorrado;
		CenbdtInformeCorreo cenbdtInformeCorreoAux = null;

		if (rqMail.getDestinataryCount() > 0) {
			// si el documento es destinatario envio online se borran los
			// destinatario INFORME CORREO anteriores a este documento
			_where = "COD_INFORME_PLANTILLA = " + codInfPlantilla;

			// All current online recipients of the template are deleted before the inserts, so the
			// request's list replaces them rather than adding to them.
			vInformeCorreo = CenbdtInformeCorreo.search(
					object.getConnection(), _where, null);
			if (!vInformeCorreo.isEmpty()) {
				for (int i = 0; i < vInformeCorreo.size(); i++) {
					auxBorrado = (CenbdtInformeCorreo) vInformeCorreo.get(i);
					auxBorrado.delete(object.getConnection());
				}
			}
			// First pass: a mail id is stored only if a CenbdtCorreoElectronico row with that
			// ID_CORREO_ELECTRONICO exists and the destinatary reports the id as present.
			for (int i = 0; i < rqMail.getDestinataryCount(); i++) {
				_where = "ID_CORREO_ELECTRONICO = "
						+ rqMail.getDestinatary(i).getIdCorreoElectronico();

				// 1.1 obtenemos los mail por su ID_CORREO_ELECTRONICO.
				final Vector vIdCorreoElectronico = CenbdtCorreoElectronico
						.search(object.getConnection(), _where,
								null);
				if (!vIdCorreoElectronico.isEmpty()
						&& rqMail.getDestinatary(i)
						.existsIdCorreoElectronico()) {

					// Each new row gets a fresh id from newId, the program name, the class-load
					// date as both create and update date, the calling user's id as text and an
					// optimistic-lock value of 1.
					cenbdtInformeCorreoAux = new CenbdtInformeCorreo();
					cenbdtInformeCorreoAux
					.newId(object.getConnection());

					cenbdtInformeCorreoAux
					.setUpdateProgram(_UPDATE_PROGRAM);
					cenbdtInformeCorreoAux.setCreateDate(datToday);
					cenbdtInformeCorreoAux.setUpdateDate(datToday);

					cenbdtInformeCorreoAux
					.setUpdateUser(Long.toString(userId));
					cenbdtInformeCorreoAux.setOptimistLock(1L);
					cenbdtInformeCorreoAux.setIdCorreoElectronico(
							rqMail.getDestinatary(i).getIdCorreoElectronico());

					cenbdtInformeCorreoAux
					.setCodInformePlantilla(codInfPlantilla);
					cenbdtInformeCorreoAux
					.insert(object.getConnection());
				}
			}
			// Second pass: group ids are stored without any lookup of the group.
			for (int i = 0; i < rqMail.getDestinataryCount(); i++) {
				if (rqMail.getDestinatary(i).existsIdCorreoGrupo()) {

					cenbdtInformeCorreoAux = new CenbdtInformeCorreo();
					cenbdtInformeCorreoAux
					.newId(object.getConnection());

					cenbdtInformeCorreoAux
					.setUpdateProgram(_UPDATE_PROGRAM);
					cenbdtInformeCorreoAux.setCreateDate(datToday);
					cenbdtInformeCorreoAux.setUpdateDate(datToday);

					cenbdtInformeCorreoAux
					.setUpdateUser(Long.toString(userId));
					cenbdtInformeCorreoAux.setOptimistLock(1L);
					cenbdtInformeCorreoAux
					.setCodInformePlantilla(codInfPlantilla);

					cenbdtInformeCorreoAux.setIdGrupoCorreo(
							rqMail.getDestinatary(i).getIdCorreoGrupo());

					cenbdtInformeCorreoAux
					.insert(object.getConnection());
				}
			}
			// Third pass: free-text addresses are stored as given in the correo column.
			for (int i = 0; i < rqMail.getDestinataryCount(); i++) {
				if (rqMail.getDestinatary(i).existsEmail()) {

					cenbdtInformeCorreoAux = new CenbdtInformeCorreo();
					cenbdtInformeCorreoAux = new CenbdtInformeCorreo();
					cenbdtInformeCorreoAux
					.newId(object.getConnection());

					cenbdtInformeCorreoAux
					.setUpdateProgram(_UPDATE_PROGRAM);
					cenbdtInformeCorreoAux.setCreateDate(datToday);
					cenbdtInformeCorreoAux.setUpdateDate(datToday);

					cenbdtInformeCorreoAux
					.setUpdateUser(Long.toString(userId));
					cenbdtInformeCorreoAux.setOptimistLock(1L);
					cenbdtInformeCorreoAux
					.setCodInformePlantilla(codInfPlantilla);
					cenbdtInformeCorreoAux
					.setCorreo(rqMail.getDestinatary(i).getEmail());

					cenbdtInformeCorreoAux
					.insert(object.getConnection());
				}
			}

			// si el envio es solo online se borran los destinatarios batch
			// y las planificaciones batch pendientes
			if (modoEnvio != ONLINEyBATCH) {

				// This method is called only for the ONLINE and ONLINEyBATCH modes, so this branch
				// runs for online-only templates and removes every batch recipient of the
				// template.
				String _whereAuxBatch = "COD_INFORME_PLANTILLA = " + codInfPlantilla;
				final Vector auxBatchDestinatario = CenbdtInfPlanCorreo.search(object.getConnection(), _whereAuxBatch, null);

				if(!auxBatchDestinatario.isEmpty()){

					CenbdtInfPlanCorreo infoBatchDestinatario;
					for (int j = 0; j < auxBatchDestinatario.size(); j++) {
						infoBatchDestinatario = (CenbdtInfPlanCorreo) auxBatchDestinatario.get(j);
						infoBatchDestinatario.delete(object.getConnection());
					}
				}

				// Only batch plans still in status PENDIENTE are deleted; plans in any other
				// status are kept.
				String _whereAux = "COD_INFORME_PLANTILLA = " + codInfPlantilla + " AND STATUS = 'PENDIENTE'";
				final Vector auxBatch = CenbdtInfPlanBatch.search(object.getConnection(), _whereAux, null);
				if (!auxBatch.isEmpty()){

					CenbdtInfPlanBatch infoBatch;
					for(int j = 0; j < auxBatch.size(); j++){
						infoBatch = (CenbdtInfPlanBatch) auxBatch.get(j);
						infoBatch.delete(object.getConnection());
					}
				}


			}
		}
	}

	/**
	 * Counterpart of updateAddressMailOnline for CENBDT_INF_PLAN_CORREO: with a non-empty list it
	 * deletes the template's batch recipients, inserts mail-id, group-id and email rows in three
	 * passes with the same audit values, and when the mode is batch only deletes the online
	 * recipients in CENBDT_INFORME_CORREO. Pending batch plans are not touched here.
	 */
	private void updateAddressMailBatch(
			final long codInfPlantilla,
			final ExecuteObject object,
			final ICenBdiUpdateDestinataryServiceRequest.DestinataryMail rqMail,
			final long userID, final long modoEnvio)
					throws CenBusinessRuleException, SQLException,
					GcgcCorruptedRegisterException, InvalidRequest {

		CenbdtInfPlanCorreo infPlanCorreoDelete;
		// Overwrites the name set by the online method, so in the combined mode an SQL failure
		// from this point names this table.
		_TABLE_NAME = "CENBDT_INF_PLAN_CORREO";

		String _whereAux;
		Vector vInfPlanCorreo;
		CenbdtInfPlanCorreo cenbdtInformeCorreoAux = null;

		if (rqMail.getDestinataryCount() > 0) {

			// si el documento es destinatario envio batch se borran los
			// destinatario INF_PLAN_CORREO anteriores a este documento
			_whereAux = "COD_INFORME_PLANTILLA = " + codInfPlantilla;

			vInfPlanCorreo = CenbdtInfPlanCorreo.search(
					object.getConnection(), _whereAux, null);

			if (vInfPlanCorreo.size() > 0) {
				for (int i = 0; i < vInfPlanCorreo.size(); i++) {
					infPlanCorreoDelete = (CenbdtInfPlanCorreo) vInfPlanCorreo
							.get(i);
					infPlanCorreoDelete
					.delete(object.getConnection());
				}
			}
			// Same existence check as in the online method: the mail id must match a
			// CenbdtCorreoElectronico row and be reported as present.
			for (int i = 0; i < rqMail.getDestinataryCount(); i++) {
				String _where = "ID_CORREO_ELECTRONICO = "
						+ rqMail.getDestinatary(i).getIdCorreoElectronico();

				// 1.1 obtenemos los mail por su ID_CORREO_ELECTRONICO.
				final Vector vIdCorreoElectronico = CenbdtCorreoElectronico
						.search(object.getConnection(), _where,
								null);
				if (!vIdCorreoElectronico.isEmpty()
						&& rqMail.getDestinatary(i)
						.existsIdCorreoElectronico()) {
					cenbdtInformeCorreoAux = new CenbdtInfPlanCorreo();
					cenbdtInformeCorreoAux
					.newId(object.getConnection());

					cenbdtInformeCorreoAux
					.setUpdateProgram(_UPDATE_PROGRAM);
					cenbdtInformeCorreoAux.setCreateDate(datToday);
					cenbdtInformeCorreoAux.setUpdateDate(datToday);

					cenbdtInformeCorreoAux
					.setUpdateUser(Long.toString(userID));
					cenbdtInformeCorreoAux.setOptimistLock(1L);
					cenbdtInformeCorreoAux.setIdCorreoElectronico(
							rqMail.getDestinatary(i).getIdCorreoElectronico());

					cenbdtInformeCorreoAux
					.setCodInformePlantilla(codInfPlantilla);
					cenbdtInformeCorreoAux
					.insert(object.getConnection());
				}
			}
			for (int i = 0; i < rqMail.getDestinataryCount(); i++) {
				if (rqMail.getDestinatary(i).existsIdCorreoGrupo()) {
					cenbdtInformeCorreoAux = new CenbdtInfPlanCorreo();
					cenbdtInformeCorreoAux
					.newId(object.getConnection());

					cenbdtInformeCorreoAux
					.setUpdateProgram(_UPDATE_PROGRAM);
					cenbdtInformeCorreoAux.setCreateDate(datToday);
					cenbdtInformeCorreoAux.setUpdateDate(datToday);

					cenbdtInformeCorreoAux
					.setUpdateUser(Long.toString(userID));
					cenbdtInformeCorreoAux.setOptimistLock(1L);
					cenbdtInformeCorreoAux
					.setCodInformePlantilla(codInfPlantilla);
					cenbdtInformeCorreoAux.setIdCorreoGrupo(
							rqMail.getDestinatary(i).getIdCorreoGrupo());

					cenbdtInformeCorreoAux
					.insert(object.getConnection());
				}
			}

			for (int i = 0; i < rqMail.getDestinataryCount(); i++) {
				if (rqMail.getDestinatary(i).existsEmail()) {
					cenbdtInformeCorreoAux = new CenbdtInfPlanCorreo();
					cenbdtInformeCorreoAux
					.newId(object.getConnection());
					cenbdtInformeCorreoAux
					.setUpdateProgram(_UPDATE_PROGRAM);
					cenbdtInformeCorreoAux.setCreateDate(datToday);
					cenbdtInformeCorreoAux.setUpdateDate(datToday);
					cenbdtInformeCorreoAux
					.setUpdateUser(Long.toString(userID));
					cenbdtInformeCorreoAux.setOptimistLock(1L);
					cenbdtInformeCorreoAux
					.setCodInformePlantilla(codInfPlantilla);
					cenbdtInformeCorreoAux
					.setCorreo(rqMail.getDestinatary(i).getEmail());
					cenbdtInformeCorreoAux
					.insert(object.getConnection());
				}
			}

			// si el envio es solo batch se borran los destinatarios online
			if (modoEnvio != ONLINEyBATCH) {

				// This method is called only for BATCH and ONLINEyBATCH, so this branch runs for
				// batch-only templates and removes every online recipient, leaving the batch rows
				// inserted above as the only recipients.
				String whereBorrar = "COD_INFORME_PLANTILLA = " + codInfPlantilla;

				final Vector auxOnline = CenbdtInformeCorreo.search(object.getConnection(), whereBorrar, null);
				if (!auxOnline.isEmpty()){

					CenbdtInformeCorreo infoOnline;
					for(int i = 0; i<auxOnline.size(); i++ ){
						infoOnline = (CenbdtInformeCorreo) auxOnline.get(i);
						infoOnline.delete(object.getConnection());
					}

				}
			}
		}
	}

	/** Variable que guarda el nombre de la tabla donde se va a realizar alguna acción. */
	private String _TABLE_NAME = null;

	/**
	 * Bundle key for the GcgcCorruptedRegisterException message; _UPDATE_PROGRAM below is written
	 * into every inserted row.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _UPDATE_PROGRAM = "CenBdiUpdateDestinataryService";
	/**
	 * Evaluated once when the class loads, so every row written by any later request carries that
	 * day's date rather than the request's date.
	 */
	private static final Date datToday = new Date(
			new java.util.Date().getTime());

	/**
	 * Read from CenBdiShared once at class initialisation; the template's stored send mode is
	 * compared with these three values to choose which tables are rewritten.
	 */
	private static final int ONLINE = CenBdiShared.getBdiEnvioInformeOnline();
	private static final int BATCH = CenBdiShared.getBdiEnvioInformeBatch();
	private static final int ONLINEyBATCH = CenBdiShared.getBdiEnvioInformeOnlineBatch();

}
