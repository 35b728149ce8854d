package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManListadoTecnicosResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManListadoTecnicosRequest;
import com.cydenex.ocen.man.common.servlets.ICenManListadoTecnicosResult;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Lists the technicians for the requesting user by running the query-system method
 * CENMAN_MET_LISTADO_TECNICOS with the user's COD_PERSONAL and language.
 */
public class CenManListadoTecnicos extends CenManStandardService {

	// -------- ToString Method -------- /

	/**
	 * Returns a String that represents the value of this object. It uses ObjectAnalyzer to retrieve the information to be displayed.
	 * 
	 * Returns : a string representation of this object.
	 */
	public String toString() {
		return com.cydenex.ocen.util.ObjectAnalyzer.toString(this, false,
				true);
	}

	protected void executeBusiness(ExecuteObject object)
			throws com.cydenex.ocen.util.CenBusinessRuleException {

		executeBusinessImpl(object);
	}

	private void executeBusinessImpl(ExecuteObject object)
			throws com.cydenex.ocen.util.CenBusinessRuleException {

		ICenManListadoTecnicosRequest request = (ICenManListadoTecnicosRequest) (ICenManListadoTecnicosRequest) object
				.getRequest();

		ICenManListadoTecnicosResult result = null;

		String strClassName = getClass().getName();

		Log logger = null;
		logger = Log.getInstance();
		logger.trace("Inicio del servicio " + strClassName);
		try {
			String stQuery = "CENMAN_MET_LISTADO_TECNICOS";
			Vector vecResults = null;
			Vector vecArgumentsValues = null;
			Vector vecArgumentsForQuery = null;
			GcqsQuerySystem querySystem = null;
			Vector vecAux = new Vector();

			// Busca el usuario en CENMAN_PERSONAL (comillas escapadas)
			Vector listPers = CenmanPersonal.search(object.getConnection(), "COD_PERSONAL = '"
					+ String.valueOf(request.getUsuario()).replace("'", "''")
					+ "'", null);

			// Only the first matching row is used. When no row matches, no business object is set,
			// but the commit below still runs.
			if (!listPers.isEmpty()) {
				CenmanPersonal pers = (CenmanPersonal) listPers.get(0);
				String codPersonal = pers.getCodPersonal();
				

				// Set the argument values for the query
				vecArgumentsForQuery = new Vector(2);
				// The values are positional, so COD_PERSONAL must stay before the language.
				vecArgumentsForQuery.add(codPersonal);
				vecArgumentsForQuery.add(request.getLang());

				// Argument values vector
				vecArgumentsValues = new Vector(1);

				// Add arguments for each query
				vecArgumentsValues.add(vecArgumentsForQuery);

				querySystem = new GcqsQuerySystem(stQuery, vecArgumentsValues, request.getUser().getId(), request.getUser().getName(), request.getProfile().getId(), request.getLanguage().toString(), request.getCountry().toString());
				// The query system runs on the service's own connection, so it shares the
				// transaction committed after the result is built.
				querySystem.setConnection(object.getConnection());
				

				querySystem.execute();

				result = (ICenManListadoTecnicosResult) (new CenManListadoTecnicosResultDOMImpl());
				// When COD_PERSONAL is null or empty, the result object is built but never stored,
				// so the business object is not set.
				if (null != codPersonal && !codPersonal.equals("")) {
					vecResults = querySystem.getResults();
					/*
					 * Retrieving results from one Query. The Fist position of
					 * the vector is a Vector which contains at the beginning a
					 * boolean value and a ResultSet in the next position.
					 */
					vecAux = (Vector) vecResults.elementAt(0);

					/*
					 * We only retrieve the second value, the ResultSet
					 */

					ResultSet rs = (ResultSet) (vecAux.elementAt(1));
					// Each row becomes one Tecnico. A null column is stored as an empty string, so
					// the result never carries nulls.
					while (rs.next()) {
						ICenManListadoTecnicosResult.Tecnico tecnico = new ICenManListadoTecnicosResult.Tecnico();
						String stSql = null;
						if (null != rs.getString("COD_EQUIP_TBJO")) {
							stSql = rs.getString("COD_EQUIP_TBJO");
							tecnico.setCodEquipo(stSql);
						} else
							tecnico.setCodEquipo("");
						if (null != rs.getString("DES_EQUIPO")) {
							stSql = rs.getString("DES_EQUIPO");
							tecnico.setDescEquipo(stSql);
						} else
							tecnico.setDescEquipo("");
						if (null != rs.getString("COD_CATEGORIA")) {
							stSql = rs.getString("COD_CATEGORIA");
							tecnico.setCategoria(stSql);
						}
						else 
							tecnico.setCategoria("");
						if (null != rs.getString("COD_PERSONAL")) {
							stSql = rs.getString("COD_PERSONAL");
							tecnico.setCodPersonal(stSql);
						} else
							tecnico.setCodPersonal("");
						if (null != rs.getString("NOMBRE")) {
							stSql = rs.getString("NOMBRE");
							tecnico.setNombreTec(stSql);
						} else
							tecnico.setNombreTec("");	
						
						result.addTecnico(tecnico);
					}
					rs.close();
					// getResult returns exactly this object.
					object.setBusinessObject(result);
					logger.trace("Devolvemos el listado de cargas");
				}
			} else {
				// El usuario no existe
				logger.error("No existe usuario en la tabla CENMAN_PERSONAL con COD_PERSONAL = "+request.getUsuario());
			}

			// The commit runs on both paths, including when the user was not found.
			object.commit();
			logger.trace("Fin del servicio " + strClassName);
		} catch (InvalidRequest ex) {
			// The request is not compliant with the DTD
			String key = _INVALID_XML_FORMAT;
			String message;
			// The bundle message is formatted with _INPUT (0) as its argument.
			message = String_helper.format(object.getBundleValue(key),
					new Integer(_INPUT));
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(
					ex, _ERROR_BUSSINES_CODE, key,

					message);
		} catch (InvalidResult ex) {
			// InvalidResult: The values you're trying to insert into the DOM
			// result object aren't valid.
			String key = _INVALID_XML_FORMAT;
			String message;
			// Unlike the other branches, this message is used as read from the bundle, without
			// formatting.
			message = object.getBundleValue(key);
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(
					ex, _ERROR_BUSSINES_CODE, key,

					message);
		} catch (isf.util.GcqsQuerySystemException ex) {
			// GcqsQuerySystemException: Si se produce algún error al operar con
			// la base de datos.
			String key = "ErrorWhileOperatingDatabase";
			String message;
			// The message is formatted with the service class name.
			message = String_helper
					.format(object.getBundleValue(key), getClass().getName());
			throw com.cydenex.ocen.util.Exception_helper
					.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,
							key,

							message);
		} catch (SQLException ex) {
			// SQLException: Si se produce algún error al operar con la base de
			// datos.
			String key = "ErrorWhileOperatingDatabase";
			String message;
			message = String_helper
					.format(object.getBundleValue(key), getClass().getName());
			throw com.cydenex.ocen.util.Exception_helper
					.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,
							key,

							message);
		}
	}

	// -------- getResult Method -------- /

	protected Result getResult(ExecuteObject object)
			throws com.cydenex.ocen.util.CenBusinessRuleException {

		return (ICenManListadoTecnicosResult) object.getBusinessObject();
	}

	// -------- Attributes -------- /

	/**
	 * Standard Error code of the service.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Input sequence number.
	 */
	private static final int _INPUT = 0;

	/**
	 * Standard XML error key.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

}
