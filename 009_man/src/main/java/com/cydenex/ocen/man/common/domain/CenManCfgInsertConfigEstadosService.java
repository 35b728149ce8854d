/*
 * Replaces the state-code rows of one node in CenmanConfigEstadosLogbook. With auto-commit off,
 * saveData deletes every existing row for the node id of the first request entry, inserts one row
 * per entry whose code is not "N/A", and returns the new ids. A database, format or
 * corrupted-register exception triggers a rollback where its catch block performs one. Each error
 * is then reported through messages from a resource bundle chosen by locale.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanConfigEstadosLogbook;
import com.cydenex.ocen.man.common.servlets.CenManCfgInsertConfigEstadosLbResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManCfgInsertConfigEstadosLbRequest;
import com.cydenex.ocen.man.common.servlets.ICenManCfgInsertConfigEstadosLbResult;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmInterfacesDataHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenManCfgInsertConfigEstadosService extends CenManStandardService {

	/**
	 * Bundle key for the message used when the request or result format is invalid.
	 */
	private static final String _INVALID_XML_FOR = "InvalidXMLFormat";

	/**
	 * Value formatted into the invalid-format message.
	 */
	private static final int _INPUT = 0;

	/** Constante para los mensajes */
	private static final String _DATABASE_ERROR = "ErrorWhileOperatingDatabase";
	private static final String _CORRUPTED_REG = "CorruptedRegister";

	/** Constante fijando el estado a eliminar	 */
	private static final String ESTADO_ELIMINAR = "N/A";

	protected void executeBusiness(final ExecuteObject object) throws CenBusinessRuleException {
		executeMaintenanceBusiness(object);
	}

	/**
	 * Auto-commit is turned off first so that the deletes and inserts in saveData commit together
	 * at the end or are rolled back together.
	 */
	public Result executeMaintenanceBusiness(final ExecuteObject object) throws CenBusinessRuleException {

		final ICenManCfgInsertConfigEstadosLbRequest request = (ICenManCfgInsertConfigEstadosLbRequest) ((ICenManCfgInsertConfigEstadosLbRequest) object
				.getRequest());
		ICenManCfgInsertConfigEstadosLbResult result = null;
		ResourceBundle resourceBundle = null;

		/*
		 * Seguir este mismo patron para el control de la excepciones
		 */
		try {
			object.getConnection().setAutoCommit(false);
			// Mandatory fields are validated before any database work, so a missing field reaches
			// its catch block before saveData runs.
			request.validateMandatoryFields();

			/* Cargamos el bundle */
			resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
					new Locale(object.getRequest().getLanguage().getLanguageCode(), object.getRequest().getCountry()
							.getCountryCode()));

			// This instance is replaced at once by the one saveData returns.
			result = new CenManCfgInsertConfigEstadosLbResultDOMImpl();
			result = saveData(object);

			object.setBusinessObject(result);
			// The commit goes straight to the connection, after the result has been stored for
			// getResult.
			object.getConnection().commit();
		} catch (InvalidResult e) {
			try {
				// Each database-side catch rolls back first; a rollback failure is reported as the
				// generic database error instead of the original cause.
				object.getConnection().rollback();
			} catch (SQLException ex) {
				throw new CenBusinessRuleException(-100, resourceBundle.getString(_DATABASE_ERROR),
						resourceBundle.getString(_DATABASE_ERROR));
			}
			treatXmlFormatException(e);
		} catch (InvalidRequest e) {
			try {
				object.getConnection().rollback();
			} catch (SQLException ex) {
				throw new CenBusinessRuleException(-100, resourceBundle.getString(_DATABASE_ERROR),
						resourceBundle.getString(_DATABASE_ERROR));
			}
			treatXmlFormatException(e);
		} catch (SQLException e) {
			try {
				object.getConnection().rollback();
			} catch (SQLException ex) {
				throw new CenBusinessRuleException(-100, resourceBundle.getString(_DATABASE_ERROR),
						resourceBundle.getString(_DATABASE_ERROR));
			}
			// Any SQL failure is reported with the generic database error key, not the driver
			// message.
			throw new CenBusinessRuleException(-100, resourceBundle.getString(_DATABASE_ERROR),
					resourceBundle.getString(_DATABASE_ERROR));
		} catch (GcgcCorruptedRegisterException e) {
			try {
				object.getConnection().rollback();
			} catch (SQLException ex) {
				throw new CenBusinessRuleException(-100, resourceBundle.getString(_DATABASE_ERROR),
						resourceBundle.getString(_DATABASE_ERROR));
			}
			throw new CenBusinessRuleException(-100, resourceBundle.getString(_CORRUPTED_REG),
					resourceBundle.getString(_CORRUPTED_REG));
		} catch (MissingMandatoryFieldException e) {
			// Validation failures are passed to treatXmlFormatException without a rollback call.
			treatXmlFormatException(e);
		}
		catch (InvalidValueFormatException e){
			treatXmlFormatException(e);
		}
		return result;
	}

	/*
	 * Metodo especial para el borrado [aqui el update]
	 * Elimina los registros anteriores del nodo (id_secuencial_elementos) e inserta los nuevos
	 */
	private ICenManCfgInsertConfigEstadosLbResult saveData(final ExecuteObject object) throws InvalidRequest,
			InvalidResult, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		// Resultado a devolver
		ICenManCfgInsertConfigEstadosLbResult resRetorno = new CenManCfgInsertConfigEstadosLbResultDOMImpl();
		// The result Global is created only on the first inserted entry, so an empty request or
		// one with only "N/A" codes returns a result without it.
		ICenManCfgInsertConfigEstadosLbResult.Global resRetGlobal = null;
		ICenManCfgInsertConfigEstadosLbResult.Global.EstadoNodo resEstadoNodo = null;
		// Objeto de la peticion
		final ICenManCfgInsertConfigEstadosLbRequest request = (ICenManCfgInsertConfigEstadosLbRequest) object
				.getRequest();
		// Objeto usado en los recorridos de los estados
		ICenManCfgInsertConfigEstadosLbRequest.Global.EstadoNodo reqEstNodo = null;
		// Datos de la tabla
		CenmanConfigEstadosLogbook pEstLb = null;
		// One timestamp is shared by every row inserted in this call.
		final Date datFecAct = new Date(System.currentTimeMillis());
		int iNumRegs = 0;
		List lstElem = null;

		// Tratamiento de los datos
		iNumRegs = request.getGlobal().getEstadoNodoCount();
		// Only entry 0's node id selects the rows to delete; an empty request deletes nothing and
		// inserts nothing.
		if (iNumRegs > 0) {
			// The node id is placed in the search criteria text, and null is passed as the third
			// argument.
			lstElem = CenmanConfigEstadosLogbook.search(object.getConnection(), "id_secuencial_elementos = "
					+ request.getGlobal().getEstadoNodo(0).getIdSecuencialElementos(), null);
			for (int i = 0; i < lstElem.size(); i++) {
				pEstLb = (CenmanConfigEstadosLogbook) lstElem.get(i);
				pEstLb.delete(object.getConnection());
			}
		}
		// For entries A, N/A and B on node 7, every row of node 7 is deleted, rows for A and B are
		// inserted, and the result lists their two new ids in request order.
		for (int i = 0; i < iNumRegs; i++) {
			
			reqEstNodo = request.getGlobal().getEstadoNodo(i);
			// Inserccion
			if (!reqEstNodo.getCodEstado().equals(ESTADO_ELIMINAR)) {
				// newId assigns the key before insert so that it can be returned in the result.
				pEstLb = new CenmanConfigEstadosLogbook();
				pEstLb.newId(object.getConnection());
				pEstLb.setCodEstado(reqEstNodo.getCodEstado());
				pEstLb.setIdSecuencialElementos(reqEstNodo.getIdSecuencialElementos());
				pEstLb.setCreateDateExtended(datFecAct);
				pEstLb.setUpdateDateExtended(datFecAct);
				pEstLb.setUpdateProgram(getClass().getName());
				pEstLb.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				pEstLb.insert(object.getConnection());

				// Resultado
				if (resRetGlobal == null) {
					resRetGlobal = new ICenManCfgInsertConfigEstadosLbResult.Global();
					resRetorno.setGlobal(resRetGlobal);
				}
				resEstadoNodo = new ICenManCfgInsertConfigEstadosLbResult.Global.EstadoNodo();
				// Only the generated id of each inserted row is reported back.
				resEstadoNodo.setIdConfigEstadosLogbook(pEstLb.getIdConfigEstadosLogbook());
				
				resRetGlobal.addEstadoNodo(resEstadoNodo);
			} // Fin if
		} // Fin for
		return resRetorno;
	}

	/**
	 * Returns the result stored by executeMaintenanceBusiness, cast to its result interface.
	 */
	protected Result getResult(final ExecuteObject object) throws CenBusinessRuleException {
		final ICenManCfgInsertConfigEstadosLbResult result = (ICenManCfgInsertConfigEstadosLbResult) object
				.getBusinessObject();

		return result;
	}

	/**
	 * Builds the invalid-format message from a bundle whose locale comes from the
	 * CenManEmInterfacesDataHelper instance rather than from the request, then passes it to
	 * Exception_helper.convertToCenBusinessRuleException.
	 */
	private static void treatXmlFormatException(final Exception e) throws CenBusinessRuleException {
		ResourceBundle bundle = null;

		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
				CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper
						.getInstance().getCountryCode()));
		final String strKEYERR = _INVALID_XML_FOR;
		final String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), new Integer(_INPUT));

		Exception_helper.convertToCenBusinessRuleException(e, -100, strKEYERR, strMESSAGE);
	}
}
