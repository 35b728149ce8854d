/*
 * Serves a request for warehouses, either as a full list or as a row count. executeBusiness hands
 * off to executeBusinessImpl, which finds the user's personnel record and takes the first linked
 * node's sequential-element id. It then runs the named query CENMAN_MET_LISTADO_ALMACENES with the
 * node id, user code and language. The request's contador value chooses whether each row becomes a
 * warehouse entry or only the rows are counted. The result is stored on the ExecuteObject as
 * business object, from which getResult returns it.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManListadoAlmacenesResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManListadoAlmacenesRequest;
import com.cydenex.ocen.man.common.servlets.ICenManListadoAlmacenesResult;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 *  Servicio que sirve para el listado de almacenes, incluido el contador
 */
public class CenManListadoAlmacenes extends CenManStandardService {

	/**
	 * Value formatted into the InvalidXMLFormat message when the request cannot be read.
	 */
	private static final int _INPUT = 0;

	/**
	 * Error code given to every CenBusinessRuleException this service throws.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Bundle key shared by the InvalidRequest and InvalidResult handlers.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * A contador value of 1 asks for the full warehouse list.
	 */
	private static final int _LISTADO = 1;

	/**
	 * A contador value of 0 asks only for the count; any other value runs the query but stores no
	 * result.
	 */
	private static final int _CONTADOR = 0;

	/**
	 * Funcion toString de la clase
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * @see com.cydenex.ocen.domain.CenManStandardService#executeBusiness(ExecuteObject)
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		CenManListadoAlmacenes.this.executeBusinessImpl(object);
	}

	/**
	 * Implementacion del servicio
	 * 
	 * @param object
	 *            objeto execute de entrada
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

		Log logger = null;

		ICenManListadoAlmacenesRequest request = (ICenManListadoAlmacenesRequest) object.getRequest();

		ICenManListadoAlmacenesResult result = null;

		String strClassName = this.getClass().getName();

		logger = Log.getInstance();
		logger.trace("Inicio del servicio " + strClassName);

		try {
			String stQuery = "CENMAN_MET_LISTADO_ALMACENES";
			Vector vecResults = null;
			Vector vecArgumentsValues = null;
			Vector vecArgumentsForQuery = null;
			GcqsQuerySystem querySystem = null;

			int isListado = request.getContador();
			// Node id 1 is sent when the user has no linked node.
			long isSecuencialElem = 1;

			Vector vecAux = new Vector();

			
			//obtenemos la informacio-n del usuario
			Vector listPers = CenmanPersonal.search(object.getConnection(),"COD_PERSONAL = '" +escapeSql(request.getUsuario()) +"'",null);
			// When no person matches, the query is skipped and the service still commits with no
			// business object set.
			if(!listPers.isEmpty()){
				//Obtenemos el Persona
				CenmanPersonal pers = (CenmanPersonal) listPers.get(0);
				//Obtenemos el nodo y el servicio ejecutor
			
				List<CenmanPersNodo> perNodo = CenmanPersNodo.search(object.getConnection(),"ID_PERSONAL = " + pers.getIdPersonal() ,null);
						
				//Obtenemos el servicio ejecutor
				String codServicio = pers.getCodServicio();
				
				// Only the first linked node is used when a person has several.
				if(!perNodo.isEmpty()){
					isSecuencialElem = perNodo.get(0).getIdSecuencialElementos();
				}
				
				// The arguments are positional and must keep this order: node id, user code,
				// language.
				vecArgumentsForQuery = new Vector(3);
				vecArgumentsForQuery.add(String.valueOf(isSecuencialElem));
				vecArgumentsForQuery.add(request.getUsuario());
				vecArgumentsForQuery.add(request.getLang());

				// A single argument set is wrapped in the outer vector the query system expects.
				vecArgumentsValues = new Vector(1);
				vecArgumentsValues.add(vecArgumentsForQuery);

				querySystem = new GcqsQuerySystem(stQuery, vecArgumentsValues, request.getUser().getId(), request.getUser().getName(), request.getProfile().getId(), request.getLanguage().toString(), request.getCountry().toString());

				querySystem.setConnection(object.getConnection());

				// The query runs before the mode is checked, so it also executes for modes other
				// than list or count.
				querySystem.execute();

				if (isListado == _LISTADO) {
					result = new CenManListadoAlmacenesResultDOMImpl();
					// The list is filled and stored only when the user has a non-empty
					// executing-service code.
					if ((null != codServicio) && (!codServicio.equals(""))) {
	
						vecResults = querySystem.getResults();
						// Results entry 0 belongs to the single argument set, and its element 1
						// holds the ResultSet.
						vecAux = (Vector) vecResults.elementAt(0);

						// Catalogo RS
						ResultSet rs = (ResultSet) vecAux.elementAt(1);
	
						// Each row becomes one warehouse entry, and null string and date columns
						// are set as null rather than replaced.
						while (rs.next()) {
	
							// Vamos rellenando los datos de los almacenes
							ICenManListadoAlmacenesResult.Almacen almacen = new ICenManListadoAlmacenesResult.Almacen();
	
							// Introducimos los datos devueltos
							if (null != String.valueOf(rs.getLong("ID_ALMACEN"))) {
								almacen.setIdAlmacen(String.valueOf(rs.getLong("ID_ALMACEN")));
							} else {
								almacen.setIdAlmacen(null);
							}
							;
							if (null != rs.getString("CODIGO")) {
								almacen.setCodAlmacen(rs.getString("CODIGO"));
							} else {
								almacen.setCodAlmacen(null);
							}
							;
							if (null != rs.getString("DESCRIPCION")) {
								almacen.setDescAlmacen(rs.getString("DESCRIPCION"));
							} else {
								almacen.setDescAlmacen(null);
							}
							;
	
							if (null != rs.getDate("CREATE_DATE")) {
								almacen.setFecCreacion(rs.getDate("CREATE_DATE"));
							} else {
								almacen.setFecCreacion(null);
							}
							;
							// Anhados Area
							if (null != rs.getString("COD_AREA")) {
								almacen.setCodArea(rs.getString("COD_AREA"));
							} else {
								almacen.setCodArea(null);
							}
							;
							if (null != rs.getString("DES_AREA")) {
								almacen.setDesArea(rs.getString("DES_AREA"));
							} else {
								almacen.setDesArea(null);
							}
							;
	
							if (null != String.valueOf(rs.getLong("ID_NODO"))) {
								almacen.setIdNodo(String.valueOf(rs.getLong("ID_NODO")));
							} else {
								almacen.setIdNodo(null);
							}
							;
	
							if (null != rs.getString("DES_NODO")) {
								almacen.setNomFuncNodo(rs.getString("DES_NODO"));
							} else {
								almacen.setNomFuncNodo(null);
							}
							;
							if (null != rs.getString("COD_DIVISA")) {
								almacen.setCodDivisa(rs.getString("COD_DIVISA"));
							} else {
								almacen.setCodDivisa(null);
							}
							;
							if (null != rs.getString("DES_DIVISA")) {
								almacen.setDescDivisa(rs.getString("DES_DIVISA"));
							} else {
								almacen.setDescDivisa(null);
							}
							; 
							if (null != rs.getString("LATITUD")) {
								almacen.setLatitud(rs.getString("LATITUD"));
							} else {
								almacen.setLatitud(null);
							}
							; 
							if (null != rs.getString("LONGITUD")) {
								almacen.setLongitud(rs.getString("LONGITUD"));
							} else {
								almacen.setLongitud(null);
							}
							; 
							if (null != rs.getString("TIPO_COORDENADAS")) {
								almacen.setTipCoor(rs.getString("TIPO_COORDENADAS"));
							} else {
								almacen.setTipCoor(null);
							}
							;
							if (null != rs.getString("COD_TIPO_ALMACEN")) {
								almacen.setCodTipAlmacen(rs.getString("COD_TIPO_ALMACEN"));
							} else {
								almacen.setCodTipAlmacen(null);
							}
							;
							if (null != rs.getString("DES_TIPO_ALMACEN")) {
								almacen.setDesTipAlmacen(rs.getString("DES_TIPO_ALMACEN"));
							} else {
								almacen.setDesTipAlmacen(null);
							}
							;
	
							// Añadimos el almacen al bloque listado
							result.addAlmacen(almacen);
	
						}
	
						// Storing the result is what lets getResult return the filled list.
						object.setBusinessObject(result);
	
						// The ResultSet is closed after the result has been stored.
						rs.close();
						logger.trace("Devolvemos el listado de almacenes");
					}
				} else {
					if (isListado == _CONTADOR) {
	
						result = new CenManListadoAlmacenesResultDOMImpl();
	
						vecResults = querySystem.getResults();
						vecAux = (Vector) vecResults.elementAt(0);
	
						// Catalogo RS
						ResultSet rs = (ResultSet) vecAux.elementAt(1);
	
						// Rows are counted by walking the whole ResultSet; for example, four
						// returned rows give setContadorSol(4).
						int cont = 0;
	
						while (rs.next()) {
							cont++;
						}
	
						result.setContadorSol(cont);
	
						object.setBusinessObject(result);
	
						rs.close();
						logger.trace("Devolvemos el contador de almacenes");
					}
				}
			}
			// Commit runs on every path that finishes without an exception, including when no
			// person matches.
			object.commit();
			logger.trace("Fin del servicio " + strClassName);
		} catch (InvalidRequest e) {
			// An unreadable request is reported with the InvalidXMLFormat message, formatted with
			// _INPUT.
			String strKEY1 = _INVALID_XML_FORMAT;
			String strMESSAGE1 = String_helper.format(object.getBundleValue(strKEY1), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY1, strMESSAGE1);
		} catch (InvalidResult e) {
			// InvalidResult uses the same key but the bundle message as it stands, without
			// formatting.
			String strKEY1 = _INVALID_XML_FORMAT;
			String strMESSAGE1 = object.getBundleValue(strKEY1);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY1, strMESSAGE1);
		} catch (GcqsQuerySystemException e) {
			// Query-system errors and JDBC errors both map to ErrorWhileOperatingDatabase,
			// formatted with this class name.
			String strKEY1 = "ErrorWhileOperatingDatabase";
			String strMESSAGE1 = String_helper.format(object.getBundleValue(strKEY1), this.getClass().getName());
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY1,
					strMESSAGE1);
		} catch (SQLException e) {
			String strKEY1 = "ErrorWhileOperatingDatabase";
			String strMESSAGE1 = String_helper.format(object.getBundleValue(strKEY1), this.getClass().getName());
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY1,
					strMESSAGE1);
		}
	}

	/**
	 * Escapa las comillas simples de un valor literal para la clausula SQL
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote, so a'b becomes a''b and the value stays inside the quoted
		// literal; null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * @see com.cydenex.ocen.domain.CenManStandardService#getResult(ExecuteObject)
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {

		// Returns whatever executeBusiness stored, cast first to the result interface and then to
		// Result.
		ICenManListadoAlmacenesResult result = (ICenManListadoAlmacenesResult) object.getBusinessObject();

		return (Result) result;
	}

}
