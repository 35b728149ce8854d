/*
 * Serves a request for maintenance actions, either as a full list or as a count of matching rows.
 * executeBusiness hands off to executeBusinessImpl, which looks up the requesting user's personnel
 * record by code and takes that record's executing-service code and the first linked node's
 * sequential-element id. It passes these, with language and record type, to the named query
 * CENMAN_MET_LISTADO_ACCIONES through GcqsQuerySystem. The request's contador value chooses
 * whether each row becomes an action in the result or only the rows are counted. The result is
 * kept on the ExecuteObject as business object, and getResult later reads it back.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManListadoAccionesResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManListadoAccionesRequest;
import com.cydenex.ocen.man.common.servlets.ICenManListadoAccionesResult;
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
 *  Servicio que sirve para el listado de acciones, incluido el contador
 */  

public class CenManListadoAcciones extends CenManStandardService {

	/**
	 * Value formatted into the InvalidXMLFormat bundle message when the request cannot be read.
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
	 * A contador value of 1 asks for the full list of actions.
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
	public String toString(){
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	  * @see com.cydenex.ocen.domain.CenManStandardService#executeBusiness(ExecuteObject)
	  */
	protected void executeBusiness( ExecuteObject object ) throws CenBusinessRuleException {
		CenManListadoAcciones.this.executeBusinessImpl(object);
	}
	

	/**
	 * Implementacion del servicio
	 * 
	 * @param object objeto execute de entrada
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		
		ICenManListadoAccionesRequest request = (ICenManListadoAccionesRequest)object.getRequest();
		ICenManListadoAccionesResult result = null;
		
		String strClassName = this.getClass().getName();
		
		// Declared outside the try so the finally block can close it whichever branch opened it.
		ResultSet rs = null;

		Log logger = Log.getInstance();
		
		logger.trace("Inicio del servicio " + strClassName);

		try {

			String stQuery = "CENMAN_MET_LISTADO_ACCIONES";
			Vector vecResults = null;
			Vector vecArgumentsValues = null;
			Vector vecArgumentsForQuery = null;
			GcqsQuerySystem querySystem = null;

			// Mode flag from the request, compared below with _LISTADO and _CONTADOR.
			int isListado = request.getContador();
			// Becomes 1 when the user has a non-empty executing-service code, and is sent as the
			// first query argument.
			int filtrarList = 0;
			// Node id 1 is sent when the user has no linked node.
			long isSecuencialElem = 1;
			
			Vector vecAux = new Vector();
			
			logger.info("Usuario:" + request.getUsuario());
			logger.info("Tip Registro:" + request.getTipRegistro());
			
			//obtenemos la informacio-n del usuario
			Vector listPers = CenmanPersonal.search(object.getConnection(),"COD_PERSONAL = '" +escapeSql(request.getUsuario()) +"'",null);
			// An unknown user skips the query entirely; no business object is set here and the
			// transaction is still committed.
			if((null == listPers) || (listPers.isEmpty())){
				//No existe en la tabla de personal
			}else{
						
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
						
				if((null != codServicio) &&(!codServicio.equals(""))){
					filtrarList = 1;
				}
				
				logger.info("Serv. Ejec. Usuario:" + codServicio);
				logger.info("Nodo Usuario:" + isSecuencialElem);
				
				// The capacity of 3 is only an initial size and the Vector grows; the five
				// arguments are positional and must stay in this order: filter flag, service code,
				// language, node id, record type.
				vecArgumentsForQuery = new Vector(3);
				vecArgumentsForQuery.add(String.valueOf(filtrarList));
				vecArgumentsForQuery.add(String.valueOf(codServicio));
				vecArgumentsForQuery.add(request.getLang());
				vecArgumentsForQuery.add(String.valueOf(isSecuencialElem));
				vecArgumentsForQuery.add(request.getTipRegistro());
				
				// The query system takes a vector of argument sets, and this call uses a single
				// set.
				vecArgumentsValues = new Vector(1);
				vecArgumentsValues.add(vecArgumentsForQuery);
		
				querySystem = new GcqsQuerySystem(stQuery,vecArgumentsValues,request.getUser().getId(),request.getUser().getName(),request.getProfile().getId(), request.getLanguage().toString(),request.getCountry().toString());
		
				querySystem.setConnection(object.getConnection());
		
				// The query runs before the mode is checked, so it also executes when the mode is
				// neither list nor count.
				querySystem.execute();
				
				if(isListado == _LISTADO){
					result = new CenManListadoAccionesResultDOMImpl();
					// Only with a non-empty service code is the list filled and stored as business
					// object.
					if((null != codServicio) &&(!codServicio.equals(""))){
						filtrarList = 1;
						vecResults = querySystem.getResults();
			
						// Results entry 0 belongs to the single argument set, and its element 1
						// holds the ResultSet.
						vecAux = (Vector)vecResults.elementAt(0);
			
						//Catalogo RS
						rs = (ResultSet)vecAux.elementAt(1);
			
						// Each row becomes one action, and every null string column is replaced by
						// an empty string, so no action field is left null.
						while (rs.next()) {
			
							// Vamos rellenando los datos de las acciones
							ICenManListadoAccionesResult.Accion accion = new ICenManListadoAccionesResult.Accion();
			
							//Introducimos los datos devueltos
							if(null != rs.getString("COD_FUNCIONAL")) {	
								accion.setCodFuncional(rs.getString("COD_FUNCIONAL"));
							} else { 
								accion.setCodFuncional(""); 
							};
							if(null != rs.getString("DES_PRIORIDAD")) {
								accion.setCriticidad(rs.getString("DES_PRIORIDAD"));
							} else {
								accion.setCriticidad("");
							};
							if(null != rs.getString("DES_TRABAJO")) {
								accion.setDescripcion(rs.getString("DES_TRABAJO"));
							} else {
								accion.setDescripcion("");
							};
							if(null != rs.getString("COD_FUNCIONAL_EMPLAZAMIENTO")) {
								accion.setEmplzPadre(rs.getString("COD_FUNCIONAL_EMPLAZAMIENTO"));
							} else {
								accion.setEmplzPadre("");
							};
							if(null != rs.getString("DES_EQUIPO_TBJO") ){
								accion.setEquipTrabajo(rs.getString("DES_EQUIPO_TBJO"));
							} else {
								accion.setEquipTrabajo("");
							};
							if(null != rs.getString("COD_ACCION_MTO")) {
								accion.setIdEntity(rs.getString("COD_ACCION_MTO"));
							} else {
								accion.setIdEntity("");
							};
							if(null != rs.getString("DES_SERV_EJEC")) {
								accion.setServEjec(rs.getString("DES_SERV_EJEC"));
							} else {
								accion.setServEjec("");
							};
							if(null != rs.getString("DES_ESTADO")) {
								accion.setState(rs.getString("DES_ESTADO"));
							} else { 
								accion.setState(""); 
							};
							if(null != rs.getString("DES_TIPO_ELEMENTO")) {
								accion.setTipEntity(rs.getString("DES_TIPO_ELEMENTO"));
							} else {
								accion.setTipEntity("");
							};
							if(null != rs.getString("TIPO")) {
								accion.setTipRegistro(rs.getString("TIPO"));
							} else {
								accion.setTipRegistro("");
							};
							if(null != rs.getString("DES_TIPO_TBJO")) {
								accion.setTipTrabajo(rs.getString("DES_TIPO_TBJO"));
							} else {
								accion.setTipTrabajo("");
							};
							if(null != rs.getString("FEC_PROXIMA_GEN")) {
								accion.setFecProxgen(rs.getString("FEC_PROXIMA_GEN"));
							} else {
								accion.setFecProxgen("");
							};
							if(null != rs.getString("TIPO_GENERACION")) {
								accion.setTipGen(rs.getString("TIPO_GENERACION"));
							} else {
								accion.setTipGen("");
							};
							if(null != rs.getString("FRECUENCIA")) {
								accion.setFrecuencia(rs.getString("FRECUENCIA"));
							} else {
								accion.setFrecuencia("");
							};
							if(null != rs.getString("HRS_DURACION")) {
								accion.setHorasDur(rs.getString("HRS_DURACION"));
							} else {
								accion.setHorasDur("");
							};
							if(null != rs.getString("CONTRATISTA")) {
								accion.setContratista(rs.getString("CONTRATISTA"));
							} else {
								accion.setContratista("");
							};
			
							//Añadimos la accion al bloque listado
							result.addAccion(accion);
						}  
			        	// Storing the result here is what lets getResult return the filled list.
			        	object.setBusinessObject(result);
			        	
			        	logger.trace("Devolvemos el listado de acciones");
					}
				}
				else{
					if(isListado == _CONTADOR){
						result = new CenManListadoAccionesResultDOMImpl();
						vecResults = querySystem.getResults();
						
						vecAux = (Vector)vecResults.elementAt(0);
			
						//Catalogo RS
						rs = (ResultSet)vecAux.elementAt(1);
							
						// Rows are counted by walking the whole ResultSet; for example, three
						// returned rows give setContadorAcc(3).
						int cont = 0;
						
						while (rs.next()) {
							cont++;
						}
						result.setContadorAcc(cont);
						object.setBusinessObject(result);	
						logger.trace("Devolvemos el contador de acciones");
					}
				}
			}
			// Commit runs on every path that finishes without an exception, including the
			// unknown-user path.
			object.commit();
			logger.trace("Fin del servicio " + strClassName);
		} 
		catch(InvalidRequest e) {
			// An unreadable request is reported with the InvalidXMLFormat message, formatted with
			// _INPUT.
			String strKEY1 = _INVALID_XML_FORMAT;
			String strMESSAGE1 = String_helper.format(object.getBundleValue(strKEY1),new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKEY1,strMESSAGE1);
		}
		catch(InvalidResult e) {
			// InvalidResult uses the same key but the bundle message as it stands, without
			// formatting.
			String strKEY1 = _INVALID_XML_FORMAT;
			String strMESSAGE1 = object.getBundleValue(strKEY1);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKEY1,strMESSAGE1);
		}
		catch(GcqsQuerySystemException e) {
			// Query-system errors and JDBC errors both map to ErrorWhileOperatingDatabase,
			// formatted with this class name.
			String strKEY1 = "ErrorWhileOperatingDatabase";
			String strMESSAGE1 = String_helper.format(object.getBundleValue(strKEY1), this.getClass().getName());
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,	strKEY1,strMESSAGE1);
		} 
		catch(SQLException e) {
			String strKEY1 = "ErrorWhileOperatingDatabase";
			String strMESSAGE1 = String_helper.format(object.getBundleValue(strKEY1), this.getClass().getName());
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,	strKEY1,strMESSAGE1);
		}
		finally{
			// Closes the ResultSet on success and on failure; a failed close is only logged, so
			// the exception already thrown is the one that surfaces.
			if(rs != null){
				try {
					rs.close();
				} catch (SQLException e1) {
					//Como el SQLException no se puede tratar se escribe en el log
					Log.getInstance().info("Error al cerrar ResultSet:" + e1.getLocalizedMessage());
				}
			}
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
		ICenManListadoAccionesResult result = (ICenManListadoAccionesResult) object.getBusinessObject();

		return (Result) result;
	}

}
