/*
 * Serves a project listing request by matching the requesting user to a personnel record and
 * running the named query CENMAN_MET_LISTADO_PROYECTOS with that person's id and the request
 * language. Depending on the request's counter flag, it either maps every returned row into a
 * project entry or only counts the rows. executeBusiness forwards to executeBusinessImpl, which
 * stores the result on the execution object with setBusinessObject. getResult later reads it back
 * from there, so it only sees what a previous executeBusiness stored. Query framework, JDBC and
 * request or result format errors are rethrown as business rule exceptions with code -100.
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
 * Servicio CenManListadoProyectos
 */

public class CenManListadoProyectos extends CenManStandardService
{

	/** Para convertir a cadena */
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}


	protected void executeBusiness (		ExecuteObject							xcueoExecuteObject 	)
    throws		CenBusinessRuleException		{


		// The service entry point only forwards to the private implementation, which does all
		// lookups, querying and result building.
		executeBusinessImpl (xcueoExecuteObject);
	} //-- execute

	private void executeBusinessImpl(ExecuteObject xcueoExecuteObject)
			throws CenBusinessRuleException {

				// Definimos los objetos que se usaran durante la ejecucion del servicio
			 	ICenManListadoProyectosRequest requestObjeto = 
			 	 (ICenManListadoProyectosRequest)(ICenManListadoProyectosRequest)xcueoExecuteObject.getRequest ();
			 	// Stays null unless a personnel row matches and the counter flag is 0 or 1; in
			 	// every other case no business object is set.
			 	ICenManListadoProyectosResult resultObjeto = null;

				// Inicializacion del Logger
			 	String strClassName = getClass().getName();
			 	// The logger is fetched again on each call and kept in the instance field, which
			 	// only this method uses.
			 	logger = Log.getInstance();
			 	logger.trace("Inicio del servicio " + strClassName);

			 	
				try { 
					String stQuery = "CENMAN_MET_LISTADO_PROYECTOS";
					Vector vecResults = null;
					Vector vecArgumentsValues = null;
					Vector vecArgumentsForQuery = null;
					GcqsQuerySystem querySystem = null;
					// Chooses the mode: _LISTADO (1) returns full rows, _CONTADOR (0) returns just
					// the row count, and any other value runs the query but stores nothing.
					int isListado = requestObjeto.getContador();
					int filtrarList = 0;						
					Vector vecAux = new Vector();
				//---------------------------------------------------------------------------
					// Se escapan las comillas del usuario dentro del filtro
					Vector listPers = CenmanPersonal.search(
							xcueoExecuteObject.getConnection(),
							"COD_PERSONAL = '" + String.valueOf(requestObjeto.getUsuario()).replace("'", "''") + "'", null);
			
					// If no personnel row matches the user, the query is skipped and control goes
					// straight to the commit with no business object set; with several matches
					// only the first is used.
					if (null != listPers && listPers.size()>0) {
						CenmanPersonal pers = (CenmanPersonal) listPers.get(0);

					// Within this branch the flag is always 1, so the query always receives the
					// filter on the person's id.
					filtrarList = 1;
				
				// Arguments are positional for the named query: filter flag, personnel id,
				// language, for example ["1", "42", "es"].
				vecArgumentsForQuery = new java.util.Vector( 3 );
				vecArgumentsForQuery.add( String.valueOf(filtrarList));
				vecArgumentsForQuery.add( String.valueOf(pers.getIdPersonal()) );
				vecArgumentsForQuery.add( requestObjeto.getLang() );

				
				// The query system takes a vector of argument rows, and exactly one row is passed
				// here.
				vecArgumentsValues = new java.util.Vector( 1 );
				vecArgumentsValues.add( vecArgumentsForQuery );

				// Besides the query name and arguments, the query system receives the caller's
				// user id and name, profile id, language and country.
				querySystem = new GcqsQuerySystem( stQuery, vecArgumentsValues,
						requestObjeto.getUser().getId(),
						requestObjeto.getUser().getName(),
						requestObjeto.getProfile().getId(),
						requestObjeto.getLanguage().toString () , 
						requestObjeto.getCountry().toString () );
				querySystem.setConnection (xcueoExecuteObject.getConnection ()  );
				// Results can only be read after execute; the first element of getResults is
				// expected to hold the ResultSet at index 1.
				querySystem.execute();
		//---------------------------------------------------------------------------------					

				if (isListado == _LISTADO) {
					
						resultObjeto = new CenManListadoProyectosResultDOMImpl();

						vecResults = querySystem.getResults();
						vecAux = (Vector) vecResults.elementAt(0);
						ResultSet rs = (ResultSet) vecAux.elementAt(1);
	
						// Each row becomes one project entry, added in the order the query returns
						// them.
						while (rs.next()) {
	
							ICenManListadoProyectosResult.Proyecto proyecto = new ICenManListadoProyectosResult.Proyecto();
							
							// Text columns are copied as they are, and a SQL NULL leaves the
							// property null.
							if (null != rs.getString("COD_FUNCIONAL")) {
								proyecto.setCodFuncional(rs.getString("COD_FUNCIONAL"));
							}				
							else {
								proyecto.setCodFuncional(null);
							}
							
							if (null != rs.getString("DES_REVISION")) {
								proyecto.setDescripcion(rs.getString("DES_REVISION"));
							}				
							else {
								proyecto.setDescripcion(null);
							}
							
							if (null != rs.getString("COD_FUNCIONAL_EMPLAZAMIENTO")) {
								proyecto.setEmplzPadre(rs.getString("COD_FUNCIONAL_EMPLAZAMIENTO"));
							}				
							else {
								proyecto.setEmplzPadre(null);
							}
							
							// Work team, work type and criticality are not read from this query
							// and are always set to null.
							proyecto.setEquipTrabajo(null);
							
							if (null != rs.getString("COD_REVISION")) {
								proyecto.setIdEntity(rs.getString("COD_REVISION"));
							}				
							else {
								proyecto.setIdEntity(null);
							}
							
							if (null != rs.getString("SERV_EJEC")) {
								proyecto.setServEjec(rs.getString("SERV_EJEC"));
							}				
							else {
								proyecto.setServEjec(null);
							}
							
							if (null != rs.getString("ESTADO_REVISION")) {
								proyecto.setState(rs.getString("ESTADO_REVISION"));
							}				
							else {
								proyecto.setState(null);
							}
							
							if (null != rs.getString("DES_TIPO_ELEMENTO")) {
								proyecto.setTipEntity(rs.getString("DES_TIPO_ELEMENTO"));
							}				
							else {
								proyecto.setTipEntity(null);
							}
							
							if (null != rs.getString("TIPO")) {
								proyecto.setTipRegistro(rs.getString("TIPO"));
							}				
							else {
								proyecto.setTipRegistro(null);
							}
							
							proyecto.setTipTrabajo(null);
							
							// Numeric columns are tested with getString because getInt gives 0 for
							// SQL NULL; NULL maps to 0 either way, and hours and planned duration
							// both take the same hrs_previstas value.
							if (null != rs.getString("hrs_previstas")) {
								proyecto.setHorasDur(rs.getInt("hrs_previstas"));
							}				
							else {
								proyecto.setHorasDur(0);
							}
							
							if (null != rs.getString("hrs_previstas")) {
								proyecto.setDurPrevista(rs.getInt("hrs_previstas"));
							}				
							else {
								proyecto.setDurPrevista(0);
							}
							
							if (null != rs.getString("FEC_PREV_INICIO")) {
								proyecto.setFecIniPrev(rs.getString("FEC_PREV_INICIO"));
							}				
							else {
								proyecto.setFecIniPrev(null);
							}
							
							if (null != rs.getString("FEC_PREV_FINAL")) {
								proyecto.setFecFinPrev(rs.getString("FEC_PREV_FINAL"));
							}				
							else {
								proyecto.setFecFinPrev(null);
							}
							
							if (null != rs.getString("FEC_REAL_INICIO")) {
								proyecto.setFecIniReal(rs.getString("FEC_REAL_INICIO"));
							}				
							else {
								proyecto.setFecIniReal(null);
							}
							
							if (null != rs.getString("FEC_REAL_FINAL")) {
								proyecto.setFecFinReal(rs.getString("FEC_REAL_FINAL"));
							}				
							else {
								proyecto.setFecFinReal(null);
							}
							
							// Progress follows the same rule: a NULL avance becomes 0.
							if (null != rs.getString("avance")) {
								proyecto.setAvance(rs.getInt("avance"));
							}				
							else {
								proyecto.setAvance(0);
							}
	
							proyecto.setCriticidad(null);
							
							resultObjeto.addProyecto(proyecto);
						}
						
						// Stored here so that getResult can return it after this method finishes.
						xcueoExecuteObject.setBusinessObject(resultObjeto);
						
						logger.trace("Devolvemos el listado de proyectos");
								
					}
					else if (isListado == _CONTADOR) {
						
						resultObjeto = new CenManListadoProyectosResultDOMImpl();
						
						vecResults = querySystem.getResults();
						vecAux = (Vector) vecResults.elementAt(0);
						ResultSet rs = (ResultSet) vecAux.elementAt(1);
	
						int cont = 0;
						// Walks the whole ResultSet only to count it; for example three returned
						// rows give a counter of 3.
						while (rs.next()) {
							cont++;
						}

						resultObjeto.setContadorAcc(cont);
						xcueoExecuteObject.setBusinessObject(resultObjeto);
						
						logger.trace("Devolvemos el contador de proyectos");
						
					}
					
				}
				//---------------------------------------------------------------------------
				
				xcueoExecuteObject.commit();
				// Reached after the commit on every path without an exception, including the one
				// where no personnel matched.
				logger.trace("Fin del servicio " + strClassName);
			} //-- end-try

			catch(InvalidRequest e) {
				// Malformed request XML: the bundle message for the format key is formatted with
				// _INPUT (0) as its argument.
				String strKEY = _INVALID_XML_FORMAT;
				String strMESSAGE = String_helper.format( xcueoExecuteObject.getBundleValue( _INVALID_XML_FORMAT ),
					new Integer(_INPUT) );

				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                _INVALID_XML_FORMAT, strMESSAGE);
			}

			catch(InvalidResult e) {
				// Uses the same message key as for a bad request, but the bundle text is passed
				// unformatted.
				String strKEY = _INVALID_XML_FORMAT;
				String strMESSAGE = xcueoExecuteObject.getBundleValue( _INVALID_XML_FORMAT );

				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
	            _INVALID_XML_FORMAT, strMESSAGE);
			}
			catch(GcqsQuerySystemException e) {

				// Query framework failures and JDBC failures share one message key, formatted with
				// this class's name.
				String strKEY = "ErrorWhileOperatingDatabase";
				String strMESSAGE = String_helper.format( xcueoExecuteObject.getBundleValue( "ErrorWhileOperatingDatabase" ),
                this.getClass().getName() );

				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                "ErrorWhileOperatingDatabase", strMESSAGE);
			}
			catch(SQLException e) {

				String strKEY = "ErrorWhileOperatingDatabase";
				String strMESSAGE = String_helper.format( xcueoExecuteObject.getBundleValue( "ErrorWhileOperatingDatabase" ),
                this.getClass().getName() );

				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                "ErrorWhileOperatingDatabase", strMESSAGE);
			}
	} //-- executeBusinessImpl


	/**
	 * Devuelve el resultado guardado en el objeto de ejecucion.
	 */
	protected Result getResult (		ExecuteObject							xcueoExecuteObject 	)
    throws		CenBusinessRuleException		{

		// Returns what executeBusinessImpl stored; the cast assumes it is a project listing
		// result.
		ICenManListadoProyectosResult resultObjeto = 
		(ICenManListadoProyectosResult)xcueoExecuteObject.getBusinessObject ();
		return resultObjeto;
	}//-- getResult


	//----------------------------------------------------------//
	// private static fields //
	//----------------------------------------------------------//
   	private static final int _INPUT              		= 0;
   	/**
   	 * Business error code attached to every converted exception.
   	 */
   	private static final int _ERROR_BUSSINES_CODE 	= -100;
  	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  	/**
  	 * Values of the request's counter flag that pick listing or counting.
  	 */
  	private static final int _LISTADO              		= 1;
   	private static final int _CONTADOR              	= 0;

	//----------------------------------------------------------//
	// end of private static fields //
	//----------------------------------------------------------//


	//----------------------------------------------------------//
	// private instance fields //
	//----------------------------------------------------------//
  private Log logger = null;
	//----------------------------------------------------------//
	// end of private instance fields //
	//----------------------------------------------------------//

}// Fin clase CenManListadoProyectos
