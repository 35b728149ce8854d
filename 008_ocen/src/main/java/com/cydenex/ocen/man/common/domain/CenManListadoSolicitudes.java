/*
 * Answers a maintenance-request list query for one staff member. It finds the staff row whose name
 * equals the request's user and takes that row's service code. It then runs the named query
 * CENMAN_MET_LISTADO_SOLIC with a filter flag and that code, and either turns the rows into
 * request entries or only counts them, chosen by the request's counter flag. The result object is
 * stored on the ExecuteObject only by the branch that fills it, the work is then committed, and
 * getResult returns what is stored there. Checked failures are rethrown as
 * CenBusinessRuleException with code -100, and statements and result set are closed on every exit.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManListadoSolicitudesResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManListadoSolicitudesRequest;
import com.cydenex.ocen.man.common.servlets.ICenManListadoSolicitudesResult;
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
public class CenManListadoSolicitudes extends CenManStandardService {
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
	 * Compared with request.getContador(): 1 asks for the list and 0 for the count; any other
	 * value still runs the query but stores no result.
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
		

		ICenManListadoSolicitudesRequest request = (ICenManListadoSolicitudesRequest)(ICenManListadoSolicitudesRequest)object.getRequest();
		ICenManListadoSolicitudesResult result = null;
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
			
			/*
			 * Preparacion de la peticion SQL para obtener la lista (si procede)
			 */
			
	        String stQuery = "CENMAN_MET_LISTADO_SOLIC";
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
	        // Staff are matched on the NOMBRE column with quote doubling, e.g. ab'c becomes ab''c;
	        // a null user is concatenated into the condition as the text null.
	        listPers = CenmanPersonal.search(object.getConnection(), "NOMBRE = '"+ (null == usuario ? usuario : usuario.replace("'", "''")) + "'", null);
	        
	        if (null != listPers && listPers.size() > 0) {
	        	// Only the first matching staff row is used.
	        	pers = (CenmanPersonal)listPers.get(0);

	        	// The staff row's service code drives both the filter flag and the second query
	        	// argument.
	        	String codServicio = pers.getCodServicio();
	        	
	        	// The flag becomes 1 only for a non-null, non-empty code; an empty code leaves it
	        	// at 0.
	        	if (null != codServicio && !codServicio.equals("")) {
		        	filtrarList = 1;
	        	}
	        	
	        	// Arguments are passed in this order: flag as text, then the service code; string
	        	// concatenation turns a null code into the text null.
	        	vecArgumentsForQuery = new Vector(2);
	        	vecArgumentsForQuery.add((filtrarList)+"");
		        vecArgumentsForQuery.add(codServicio+"");
	        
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
		        	// The list result is created before the service-code check, even when no rows
		        	// will be read.
		        	result = new CenManListadoSolicitudesResultDOMImpl();
		        	
		        	// Rows are read and the result stored only when the service code is non-empty;
		        	// this repeats the earlier check and sets the flag to the same value again.
		        	if (null != codServicio && !codServicio.equals("")) {
			        	filtrarList = 1;
			        	
				        // Results are nested: element 0 is the first query's entry, and element 1
				        // of that entry holds its ResultSet, kept in rs so the finally block can
				        // close it.
				        vecResults = querySystem.getResults();
						
						vecAux = (Vector) vecResults.elementAt(0);
						rs = (ResultSet) vecAux.elementAt(1);
						
						// Each row becomes one Solicitud; null text columns stay null, and the
						// priority description fills the criticality field.
						while (rs.next()) {
							ICenManListadoSolicitudesResult.Solicitud solicitud = new ICenManListadoSolicitudesResult.Solicitud();
							
							if (null != rs.getString("COD_FUNCIONAL")) {
								solicitud.setCodFuncional(rs.getString("COD_FUNCIONAL"));
							} else {
								solicitud.setCodFuncional(null);
							}
							
							if (null != rs.getString("DES_PRIORIDAD")) {
								solicitud.setCriticidad(rs.getString("DES_PRIORIDAD"));
							} else {
								solicitud.setCriticidad(null);
							}
							
							if (null != rs.getString("DES_SOLICITUD")) {
								solicitud.setDescripcion(rs.getString("DES_SOLICITUD"));
							} else {
								solicitud.setDescripcion(null);
							}
							
							if (null != rs.getString("COD_FUNCIONAL_EMPLAZAMIENTO")) {
								solicitud.setEmplzPadre(rs.getString("COD_FUNCIONAL_EMPLAZAMIENTO"));
							} else {
								solicitud.setEmplzPadre(null);
							}
							
							if (null != rs.getString("DES_EQUIPO_TBJO")) {
								solicitud.setEquipTrabajo(rs.getString("DES_EQUIPO_TBJO"));
							} else {
								solicitud.setEquipTrabajo(null);
							}
							
							if (null != rs.getString("FEC_SOLICITUD")) {
								solicitud.setFecSolicitud(rs.getString("FEC_SOLICITUD"));
							} else {
								solicitud.setFecSolicitud(null);
							}
							
							if (null != rs.getString("NUM_SOLICITUD")) {
								solicitud.setIdEntity(rs.getString("NUM_SOLICITUD"));
							} else {
								solicitud.setIdEntity(null);
							}
							
							// The live work-order column is one '#'-separated string of which only
							// the first two items are kept, e.g. A#B#C gives A and B, A alone
							// gives A and null, and a NULL column leaves both null.
							String[] items = null;
							
							if (null != rs.getString("lista_ots_vivas")) {
								items = rs.getString("lista_ots_vivas").split("#");
							} else {
								items = null;
							}
							
							if (null != items && items.length > 0) {
				            	solicitud.setOtRelac1(items[0]);
				            } else {
				            	solicitud.setOtRelac1(null);
				            }
				            if (null != items && items.length > 1) {
				            	solicitud.setOtRelac2(items[1]);
				            } else {
				            	solicitud.setOtRelac2(null);
				            }
				            
							if (null != rs.getString("DES_SERV_EJEC")) {
								solicitud.setServEjec(rs.getString("DES_SERV_EJEC"));
							} else {
								solicitud.setServEjec(null);
							}
							
							if (null != rs.getString("DES_SERV_SOLIC")) {
								solicitud.setServSolic(rs.getString("DES_SERV_SOLIC"));
							} else {
								solicitud.setServSolic(null);
							}

							if (null != rs.getString("DES_ESTADO")) {
								solicitud.setState(rs.getString("DES_ESTADO"));
							} else {
								solicitud.setState(null);
							}

							if (null != rs.getString("DES_TIPO_ELEMENTO")) {
								solicitud.setTipEntity(rs.getString("DES_TIPO_ELEMENTO"));
							} else {
								solicitud.setTipEntity(null);
							}
							
							if (null != rs.getString("TIPO")) {
								solicitud.setTipRegistro(rs.getString("TIPO"));
							} else {
								solicitud.setTipRegistro(null);
							}
							
							if (null != rs.getString("DES_TIPO_TBJO")) {
								solicitud.setTipTrabajo(rs.getString("DES_TIPO_TBJO"));
							} else {
								solicitud.setTipTrabajo(null);
							}
							
							result.addSolicitud(solicitud);
						}
						// Stored only after the loop finishes, so the list is not stored if an
						// exception interrupts the loop.
						object.setBusinessObject(result);
						logger.trace("Devolvemos el listado de solicitudes");
		        	}
				}else if (isListado == _CONTADOR){
		        	// The count branch does not check the service code; it counts whatever the
		        	// query returns for the flag passed above.
		        	result = new CenManListadoSolicitudesResultDOMImpl();
		        	
			        vecResults = querySystem.getResults();
					
					vecAux = (Vector) vecResults.elementAt(0);
					rs = (ResultSet) vecAux.elementAt(1);
					
					int cont = 0;
					
					// The count comes from walking every row, e.g. three returned rows give a
					// count of 3.
					while (rs.next()) {
						cont++;
					}
					
					result.setContadorSol(cont);
			        object.setBusinessObject(result);
					logger.trace("Devolvemos el contador de solicitudes");
				}
	        }
			

			// Commit runs on every normal exit, whichever branch was taken; an exception skips it.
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
		// Returns whatever business object the ExecuteObject holds after execution; the cast
		// relies on it being a request-list result.
		ICenManListadoSolicitudesResult result = (ICenManListadoSolicitudesResult) object
		.getBusinessObject();
		
		return result;
    }

	/**
	 * Loging object.
	 */
	private Log logger = null;

}
