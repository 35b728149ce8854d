/*
 * Answers a project-list request for one staff member. It looks up the staff row whose code equals
 * the request's user, then runs the named query CENMAN_MET_LISTADO_PROYECTOS with that staff id
 * and the request language. Depending on the request's counter flag, it either turns every
 * returned row into a project entry or only counts the rows. executeBusinessImpl stores the built
 * result on the ExecuteObject and commits, and getResult later hands that same stored object back.
 * Checked failures are rethrown as CenBusinessRuleException with code -100, and the query
 * statements and result set are closed on every exit.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManListadoProyectosResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManListadoProyectosRequest;
import com.cydenex.ocen.man.common.servlets.ICenManListadoProyectosResult;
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
import java.util.Vector;

/**
 * Run through executeBusiness and getResult; its only instance state is the logger, which is
 * reassigned on each execution.
 */
public class CenManListadoProyectos extends CenManStandardService {
	/**
	 * Static constant definition
	 */
	private static final int _INPUT = 0;
	/**
	 * Business error code attached to every exception rethrown by executeBusinessImpl, whatever
	 * the caught cause.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Resource-bundle key used both for the message lookup and as the error key when the request
	 * or result XML cannot be handled.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Compared with request.getContador(): 1 asks for the full project list and 0 for only the
	 * count; any other value still runs the query but adds neither entries nor a count.
	 */
	private static final int _LISTADO = 1;
	private static final int _CONTADOR = 0;

	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		// Delegates to executeBusinessImpl, which does all the work and converts its failures into
		// CenBusinessRuleException.
		executeBusinessImpl(object);

	}

	private void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException {
		

		ICenManListadoProyectosRequest request = (ICenManListadoProyectosRequest)(ICenManListadoProyectosRequest)object.getRequest();
		ICenManListadoProyectosResult result = null;
		String strKEY;
		String strMESSAGE;
		/*
		 * Logging entry in trace level
		 */
		String strClassName = getClass().getName();
		// The logger field is refreshed from the shared Log instance on each call, before any
		// tracing.
		logger = Log.getInstance();
		logger.trace("Inicio del servicio " + strClassName);
		// Both are declared outside the try so the finally block can close whatever was opened,
		// even when an exception stops the work partway.
		GcqsQuerySystem querySystem = null;
		ResultSet rs = null;

		try {
			/* **************************************************
			* CONTRUCCION DEL OBJETO DE RESPUESTA               *
			* *************************************************
			 */
			result = new CenManListadoProyectosResultDOMImpl();
			
			/*
			 * Preparacion de la peticion SQL para obtener la lista (si procede)
			 */
			
	        String stQuery = "CENMAN_MET_LISTADO_PROYECTOS";
	        Vector vecResults = null;
	        Vector vecArgumentsValues = null;
	        Vector vecArgumentsForQuery = null;
	        Vector  listPers;
	        CenmanPersonal pers ;
	        
	        int isListado = request.getContador();
	        int filtrarList = 0;
	        
	        Vector vecAux = new Vector();
	        
	        // Se duplican las comillas simples para que el usuario no altere la condicion
	        String usuario = request.getUsuario();
	        // Quote doubling turns a value like ab'c into ab''c inside the literal; a null user is
	        // concatenated into the condition as the text null.
	        listPers = CenmanPersonal.search(object.getConnection(), "COD_PERSONAL = '"+ (null == usuario ? usuario : usuario.replace("'", "''")) + "'", null);
	        
	        if (null != listPers && listPers.size() > 0) {
	        	// Only the first matching staff row is used.
	        	pers = (CenmanPersonal)listPers.get(0);
	        	
	        	// Always 1 here, since this branch is reached only once a staff row exists.
	        	filtrarList = 1;
	        	
	        	// Arguments are passed in this order: filter flag, staff id as text, then the
	        	// request language.
	        	vecArgumentsForQuery = new Vector(3);
	        	vecArgumentsForQuery.add(String.valueOf(filtrarList));
		        vecArgumentsForQuery.add(String.valueOf(pers.getIdPersonal()));
		        vecArgumentsForQuery.add(request.getLang());
	        
	        	// The query system takes a vector of argument rows; a single row is wrapped here.
	        	vecArgumentsValues = new Vector(1);
		        vecArgumentsValues.add(vecArgumentsForQuery);
		                
		        // User, profile, language and country from the request go to the query system with
		        // the arguments; it runs on the same connection as the staff lookup.
		        querySystem = new GcqsQuerySystem(stQuery, vecArgumentsValues,request.getUser().getId(), request.getUser().getName(),
		                request.getProfile().getId(), request.getLanguage().toString(), request.getCountry().toString());
		        querySystem.setConnection(object.getConnection());
		        querySystem.execute();
		        
		        if (isListado == _LISTADO) {
			        // Results are nested: element 0 is the first query's entry, and element 1 of
			        // that entry holds its ResultSet, kept in rs so the finally block can close
			        // it.
			        vecResults = querySystem.getResults();
					
					vecAux = (Vector) vecResults.elementAt(0);
					rs = (ResultSet) vecAux.elementAt(1);
					
					// Each row becomes one Proyecto; null text columns stay null, and equipment
					// team, work type and criticality are always left null.
					while (rs.next()) {
						ICenManListadoProyectosResult.Proyecto proyecto = new ICenManListadoProyectosResult.Proyecto();
						
						if (null != rs.getString("COD_FUNCIONAL")) {
							proyecto.setCodFuncional(rs.getString("COD_FUNCIONAL"));
						} else {
							proyecto.setCodFuncional(null);
						}
						
						if (null != rs.getString("DES_REVISION")) {
							proyecto.setDescripcion(rs.getString("DES_REVISION"));
						} else {
							proyecto.setDescripcion(null);
						}
						
						if (null != rs.getString("COD_FUNCIONAL_EMPLAZAMIENTO")) {
							proyecto.setEmplzPadre(rs.getString("COD_FUNCIONAL_EMPLAZAMIENTO"));
						} else {
							proyecto.setEmplzPadre(null);
						}
						
						proyecto.setEquipTrabajo(null);
						
						if (null != rs.getString("COD_REVISION")) {
							proyecto.setIdEntity(rs.getString("COD_REVISION"));
						} else {
							proyecto.setIdEntity(null);
						}
						
						if (null != rs.getString("SERV_EJEC")) {
							proyecto.setServEjec(rs.getString("SERV_EJEC"));
						} else {
							proyecto.setServEjec(null);
						}
						
						if (null != rs.getString("ESTADO_REVISION")) {
							proyecto.setState(rs.getString("ESTADO_REVISION"));
						} else {
							proyecto.setState(null);
						}
						
						if (null != rs.getString("DES_TIPO_ELEMENTO")) {
							proyecto.setTipEntity(rs.getString("DES_TIPO_ELEMENTO"));
						} else {
							proyecto.setTipEntity(null);
						}
						
						if (null != rs.getString("TIPO")) {
							proyecto.setTipRegistro(rs.getString("TIPO"));
						} else {
							proyecto.setTipRegistro(null);
						}
						
						proyecto.setTipTrabajo(null);
						
						// getInt returns 0 for SQL NULL, so the null test goes through getString;
						// the same hrs_previstas column fills both duration fields, e.g. 8 stored
						// hours gives 8 in each.
						if (null != rs.getString("hrs_previstas")) {
							proyecto.setHorasDur(rs.getInt("hrs_previstas"));
						} else {
							proyecto.setHorasDur(0);
						}
						
						if (null != rs.getString("hrs_previstas")) {
							proyecto.setDurPrevista(rs.getInt("hrs_previstas"));
						} else {
							proyecto.setDurPrevista(0);
						}
						
						if (null != rs.getString("FEC_PREV_INICIO")) {
							proyecto.setFecIniPrev(rs.getString("FEC_PREV_INICIO"));
						} else {
							proyecto.setFecIniPrev(null);
						}
						
						if (null != rs.getString("FEC_PREV_FINAL")) {
							proyecto.setFecFinPrev(rs.getString("FEC_PREV_FINAL"));
						} else {
							proyecto.setFecFinPrev(null);
						}
						
						if (null != rs.getString("FEC_REAL_INICIO")) {
							proyecto.setFecIniReal(rs.getString("FEC_REAL_INICIO"));
						} else {
							proyecto.setFecIniReal(null);
						}
						
						if (null != rs.getString("FEC_REAL_FINAL")) {
							proyecto.setFecFinReal(rs.getString("FEC_REAL_FINAL"));
						} else {
							proyecto.setFecFinReal(null);
						}
						
						// Progress follows the same rule: a NULL avance becomes 0.
						if (null != rs.getString("avance")) {
							proyecto.setAvance(rs.getInt("avance"));
						} else {
							proyecto.setAvance(0);
						}
						
						proyecto.setCriticidad(null);
						
						result.addProyecto(proyecto);
						
					}
					logger.trace("Devolvemos el listado de proyectos");
				}else if (isListado == _CONTADOR){
			        vecResults = querySystem.getResults();
					
					vecAux = (Vector) vecResults.elementAt(0);
					rs = (ResultSet) vecAux.elementAt(1);
					
					int cont = 0;
					
					// The count comes from walking every row, e.g. three returned rows give a
					// count of 3.
					while (rs.next()) {
						cont++;
					}
					
					result.setContadorAcc(cont);
					logger.trace("Devolvemos el contador de proyectos");
				}
	        }

	        // Reached after either branch or when no staff row matched, so the stored result may
	        // be empty; commit runs only on this normal path.
	        object.setBusinessObject(result);
			object.commit();
			logger.trace("Fin del servicio " + strClassName);

		} catch (InvalidRequest e) {
			// A request that cannot be read is reported with the bundle message formatted with the
			// input index 0.
			strKEY = _INVALID_XML_FORMAT;
			strMESSAGE = String_helper.format(object
					.getBundleValue(_INVALID_XML_FORMAT), new Integer(
					_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMESSAGE);

		} catch (InvalidResult e) {
			strKEY = _INVALID_XML_FORMAT;
			// A result that cannot be built uses the bundle message as is, without formatting.
			strMESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMESSAGE);

		} catch (GcqsQuerySystemException e) {
			// Query-system and JDBC failures share one key, with the class name formatted into the
			// message.
			strKEY = "ErrorWhileOperatingDatabase";
			strMESSAGE = String_helper.format(object
					.getBundleValue("ErrorWhileOperatingDatabase"), getClass()
					.getName());
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, "ErrorWhileOperatingDatabase",
					strMESSAGE);

		} catch (SQLException e) {
			strKEY = "ErrorWhileOperatingDatabase";
			strMESSAGE = String_helper.format(object
					.getBundleValue("ErrorWhileOperatingDatabase"), getClass()
					.getName());
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, "ErrorWhileOperatingDatabase",
					strMESSAGE);

		} finally {
			// Close failures are only logged at info level and swallowed, so they do not replace
			// an exception already thrown from a catch block.
			try {
				if(null != querySystem)
					querySystem.closeStatements();
				if(null != rs)
					rs.close();
			} catch (SQLException e) {
				Log.getInstance().info("Error:" + e.getMessage());
			}
		}

	}

	/**
	 * Method that implements the interface to obtain the execution result. If
	 * this service does not produce result, this method must be finished
	 * returning null value;
	 * 
	 * @param object
	 *            ExecuteObject object that provides the current
	 *            service results.
	 * @return Result Instance of Result class that contains the standard
	 *         service results.
	 */
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		// Returns the object stored by executeBusinessImpl; the cast relies on that execution
		// having run first on the same ExecuteObject.
		ICenManListadoProyectosResult result = (ICenManListadoProyectosResult) object
		.getBusinessObject();
		
		return result;
    }

	/**
	 * Loging object.
	 */
	private Log logger = null;

}
