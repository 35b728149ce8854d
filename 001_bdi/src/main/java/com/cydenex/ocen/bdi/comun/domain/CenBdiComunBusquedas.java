/*
 * Creates, updates or deletes a saved search (a "filtrado") together with its criteria rows and
 * their value rows, all inside one database transaction. executeBusiness passes the call to
 * executeBusinessImpl. That method takes a pooled connection with auto-commit off, picks the
 * operation by the request's method name, wraps the outcome in a result object and commits.
 * createModifySearches chooses insert ("I") through createNewSearches or update ("U") through
 * updateFiltrado, and both paths use insertCriteriosFiltrado to write criteria. Checked failures
 * become CenBusinessRuleException with code -100, and the finally block always rolls back and
 * returns the connection to the pool.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiComunBusquedasHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiComunDeleteSearchesRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiComunDeleteSearchesResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiComunNewModifySearchesRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiComunNewModifySearchesResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiComunDeleteSearchesRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiComunDeleteSearchesResult;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiComunNewModifySearchesRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiComunNewModifySearchesResult;
import com.cydenex.ocen.bdi.persistence.CenbdtFiltrCriterios;
import com.cydenex.ocen.bdi.persistence.CenbdtFiltrFiltrados;
import com.cydenex.ocen.bdi.persistence.CenbdtFiltrFiltradosCrit;
import com.cydenex.ocen.bdi.persistence.CenbdtFiltradosCritValor;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenBdiComunBusquedas extends CenBdiStandardService{

    /**
     * Argument passed to String_helper.format when a bundle message is formatted in the catch
     * blocks.
     */
    private static final int INPUT	= 0;
    private final static int ERROR_BUSSINES_CODE = -100;
    /**
     * Message bundle key for malformed input or result; it is used by four catch blocks.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    /**
     * Bundle key used when the stored optimistic lock differs from the one in the request.
     */
    private static final String CEN_ERR_REGISTER_WAS_MODIFIED = "RegisterWasModified" ;
    /**
     * Business error code given to every CenBusinessRuleException built in this class.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Base name of the resource bundle, resolved for each request's language and country.
     */
    private static final String   _SZBUNDLECLASSNAME   = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    /**
     * Passed to the pool both when the connection is taken and when it is freed, so the two calls
     * match.
     */
    private static final String   _CLASSNAME = CenBdiComunBusquedas.class.getName();
    /**
     * Bundle key for any SQLException raised during the operation.
     */
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	/**
	 * Bundle key used when the persistence layer reports a corrupted register.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	/**
	 * Prefix of error log lines; each catch block closes it with "]".
	 */
	private static final String _ERROR_LITERAL = "Error [" ;
    
    public String toString(){
    	// Builds the text through ObjectAnalyzer reflection instead of listing fields by hand.
    	return ObjectAnalyzer.toString(this, false, true);
	}
    
    /* (non-Javadoc)
     * @see com.cydenex.ocen.domain.CenBdiStandardService#executeBusiness()
     */
    protected void executeBusiness(ExecuteObject xe) throws CenBusinessRuleException {
        // All the work happens in the static implementation, so the helper methods below need no
        // instance state.
        CenBdiComunBusquedas.executeBusinessImpl(xe);
    }//executeBusiness()
    
    /**
     * Ejecuta los métodos del servicio de negocio CenBdiComunNewModifySearches y CenBdiComunDeleteSearches
     * dentro de una transacción propia.
     * 
     * @param xe Objeto ExecuteObject que contiene la request correspondiente al método. Dentro de las 
     * propiedades del request (xe.getRequest()) se encuentra el id del usuario ().getUser().getId().
     */
    private static void executeBusinessImpl(ExecuteObject xe) throws CenBusinessRuleException 
	{
		// The request carries the method name, user, locale, IP and the concrete request body used
		// by the helpers.
		Request request = xe.getRequest();
		//Variables Generales (Utilidad en bloque Catch y Finally)
		String db = null;
		// These locals are declared outside the try so the finally block can roll back and free
		// the connection whatever path is taken.
		Pool pool = null;
		Connection conn = null;
		Language language =null;
		Country country = null;
		String methodName = null;
		Log log = null;
		ICenBdiComunNewModifySearchesResult resNewModify = null;
		ICenBdiComunDeleteSearchesResult resDelete = null;
		CenbdtFiltrFiltrados filtrFiltrados = null;
		try
		{
			log = Log.getInstance();
			methodName = request.getMethod().getMethodName();
			log.info("[" + new Timestamp(System.currentTimeMillis()).toString() + "]" + ": " + "Llamada al Método:" + "[" + methodName + "]" + " " + "Módulo:" + "[" + "BDI_COMUN" + "]" + " " + "IP:" + "[" + request.getIPAddress() + "]" + " " + "Usuario:" + "[" + request.getUser().getName() + "]" + " ");
			language = request.getLanguage();
			country = request.getCountry();
			// The locale comes from the request, so error messages looked up by the helpers and by
			// updateFiltrado follow the caller's language and country.
			ResourceBundle errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME,new Locale(language.getLanguageCode(),country.getCountryCode()));
			long  lUserId = xe.getRequest().getUser().getId();
			// The database profile name is read through the bundle and selects which pool the
			// connection comes from.
			db =	CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
			pool = Pool.getInstance();
			conn = pool.getConnection(db, _CLASSNAME);
			// With auto-commit off, the search row, its criteria and their values are written or
			// deleted as one unit; only the commit further on makes them permanent.
			conn.setAutoCommit(false);
			// Exact, case-sensitive match on the method name. The two ifs are independent, so a
			// name matching neither simply commits an empty transaction and sets no business
			// object.
			if ( methodName.compareTo( "CenBdiComunNewModifySearches" ) == 0 ){
				filtrFiltrados = createModifySearches(conn,request,errorBundle,lUserId);
				
				resNewModify = new CenBdiComunNewModifySearchesResultDOMImpl();
				ICenBdiComunNewModifySearchesResult.Busqueda busqueda = new ICenBdiComunNewModifySearchesResult.Busqueda();
				// The new or updated id and its optimistic lock value are returned so the caller
				// can send them back on a later update or delete.
				busqueda.setIdFiltrFiltrado(filtrFiltrados.getIdFiltrFiltrado());
				busqueda.setOptimistLock(filtrFiltrados.getOptimistLock());
				resNewModify.setBusqueda(busqueda);
				xe.setBusinessObject(resNewModify);
			}
			if ( methodName.compareTo( "CenBdiComunDeleteSearches" ) == 0 ){
				long lIdFiltrFiltradosDelete = deleteSearches(conn,request,errorBundle);
				
				resDelete = new CenBdiComunDeleteSearchesResultDOMImpl();
				ICenBdiComunDeleteSearchesResult.Busqueda busqueda = new ICenBdiComunDeleteSearchesResult.Busqueda();
				busqueda.setIdFiltrFiltrado(lIdFiltrFiltradosDelete);
				// Always 1, because deleteSearches reports any failure by throwing rather than by
				// returning a status.
				busqueda.setResultBorrado(1);
				resDelete.setBusqueda(busqueda);
				xe.setBusinessObject(resDelete);
			}
			// Commit happens only after the chosen branch has built its result, so an exception
			// anywhere before this point leaves nothing committed.
			conn.commit();
			log.info("[" + new Timestamp(System.currentTimeMillis()).toString() + "]" + ": " + "Saliendo del Método:" + "[" + methodName + "]" + " " + "Módulo:" + "[" + "BDI_COMUN" + "]" + " " + "IP:" + "[" + request.getIPAddress() + "]" + " " + "Usuario:" + "[" + request.getUser().getName() + "]" + " ");
		}
		catch(InvalidValueFormatException i)
		{
			// Format errors are logged, then rethrown as a business exception whose text is the
			// InvalidXMLFormat message formatted with INPUT.
			log.error(_ERROR_LITERAL + i.toString() + "]");
			String nameBundle = _INVALID_XML_FORMAT;
			String field = String_helper.format(xe.getBundleValue( nameBundle ),
				new Integer( INPUT ) );
			throw Exception_helper.convertToCenBusinessRuleException(i,_ERROR_BUSSINES_CODE,nameBundle,field);
			
		}
		catch(InvalidResult i)
		{
			log.error(_ERROR_LITERAL + i.toString() + "]");
			String nameBundle = _INVALID_XML_FORMAT;
			// Unlike the other format cases, the bundle message is passed through without being
			// formatted with INPUT.
			String field = xe.getBundleValue(nameBundle);
			throw Exception_helper.convertToCenBusinessRuleException(i,_ERROR_BUSSINES_CODE,nameBundle,field);
		}
		catch(MissingMandatoryFieldException m)
		{
			log.error(_ERROR_LITERAL + m.toString() + "]");
			String nameBundle = _INVALID_XML_FORMAT;
			String field = String_helper.format(xe.getBundleValue(nameBundle), new Integer(INPUT ));
			throw Exception_helper.convertToCenBusinessRuleException(m, _ERROR_BUSSINES_CODE, nameBundle, field);			
		}
		catch(InvalidRequest i)
		{
			log.error(_ERROR_LITERAL + i.toString() + "]");
			String nameBundle = _INVALID_XML_FORMAT;
			String field = String_helper.format(xe.getBundleValue(nameBundle),new Integer(INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(i, _ERROR_BUSSINES_CODE, nameBundle, field);
		}
		catch(SQLException p)
		{
			// Any database error, including one from the commit, is reported under the generic
			// database-operation message.
			log.error(_ERROR_LITERAL + p.toString() + "]");
			//recuperar el mensaje de error a visualizar y lanzar excepcion de vuelta
			String nameBundle = CEN_ERR_OPERATING_DB;
			String field = String_helper.format(xe.getBundleValue( nameBundle ),new Integer(INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(p, _ERROR_BUSSINES_CODE, CEN_ERR_OPERATING_DB, field );
		}
		catch(CenBusinessRuleException c)
		{
			log.error(_ERROR_LITERAL + c.toString() + "]");
			// Rethrown unchanged so the code and message key set by updateFiltrado or the helpers
			// reach the caller intact.
			throw c;
		}
		catch(GcgcCorruptedRegisterException gcgcCE)
		{
			// This case is not logged before the conversion, unlike the others.
			String nameBundle = _CORRUPTED_REGISTER;
			String field = String_helper.format(xe.getBundleValue( nameBundle ),new Integer(INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(gcgcCE, _ERROR_BUSSINES_CODE, nameBundle, field );
		}
		finally
		{
			if(conn != null)
			{
				try
				{
					// Rollback runs on every exit. After a successful commit it has nothing to
					// undo, and after a failure it discards any partial inserts or deletes. A
					// rollback error is only traced so that the connection is still returned.
					conn.rollback();
				} catch(SQLException sex)
				{
					log.trace("error making rollback");
				} //try & catch
				// Freed with the same profile name and class name used by getConnection.
				pool.freeConnection(db, _CLASSNAME, conn);
				conn = null;
			} //if conn != null
		} //finally
	}
    
    
	/****
	 * Mantenimiento Filtros y Filtrados - CenBdiComunNewModifySearches
	 * 
	 * @param conn	--> Conexion a la base de datos (dentro de la misma transaccion)
	 * @param request	--> Objeto Request 
	 * @param errorBundle	--> Bundle de Mensajes de Error de BDI OCEN
	 * @param lUserId	--> Id del usuario que realiza la operación
	 * @return filtrado creado o modificado
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidValueFormatException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 */
	private static CenbdtFiltrFiltrados createModifySearches(Connection conn,
															 Request request,
															 ResourceBundle errorBundle,
															 long lUserId 
																	) throws InvalidResult,
																			InvalidRequest,
																			MissingMandatoryFieldException, 
																			InvalidValueFormatException,
																			SQLException, 
																			GcgcCorruptedRegisterException, 
																			CenBusinessRuleException 
	{
    	// The request must be the concrete new/modify DOM implementation; the cast is what gives
    	// access to its search header and data list.
    	CenBdiComunNewModifySearchesRequestDOMImpl rq = null;
    	ICenBdiComunNewModifySearchesRequest.Busqueda rqBusqueda = null;
    	ICenBdiComunNewModifySearchesRequest.DatosList rqDatosList = null;
    	CenbdtFiltrFiltrados filtrFiltrados = null;
    	Log log = null;	
    	
    	rq = (CenBdiComunNewModifySearchesRequestDOMImpl)request;
    	// Mandatory fields are checked before any database access, so a missing field fails with
    	// no rows touched.
    	rq.validateMandatoryFields();
    	log = Log.getInstance();
    	
    	rqBusqueda = rq.getBusqueda();
    	rqDatosList = rq.getDatosList();
		
		log.trace	("Comienzo del método Alta/modificación de una búsqueda.");
		
		/** Recuperaremos el IdPantalla **/
		long lIdPantalla = CenBdiComunBusquedasHelper.getBusquedasIdPantallaByCode (conn, errorBundle, rqBusqueda.getCodPantalla());
		
		// Alta 
		if ("I".equalsIgnoreCase(rqBusqueda.getType())) {
			// Insert path: creates the search row and then all of its criteria, using the screen
			// id resolved from the screen code just above.
			filtrFiltrados = createNewSearches(conn, errorBundle, rqBusqueda, rqDatosList, lIdPantalla, lUserId);
			
		}
		else if ("U".equalsIgnoreCase(rqBusqueda.getType())) {

			/** Actualizamos un filtrado **/
			Date datToday = new Date (System.currentTimeMillis());
	    	// Update path. The header row is rewritten only when its optimistic lock matches,
	    	// otherwise an exception stops the update. Old criteria are deleted and replaced only
	    	// when the request carries at least one dato; with an empty list the existing criteria
	    	// stay as they are.
	    	filtrFiltrados = updateFiltrado(conn, errorBundle, rqBusqueda, datToday);
	    	
	    	/**  Actualizamos los criterios de un filtrado * Evaluamos si existen datos para añadir **/
	    	if(rqDatosList.getDatosCount()>0) {
	    		/** Borramos los criterios anteriores **/
	    		CenBdiComunBusquedasHelper.deleteBusquedaFiltradosCrit(conn,rqBusqueda.getIdFiltrFiltrado());
	    		
	    		/** Insertamos criterios del filtrado **/
	    		insertCriteriosFiltrado(conn, errorBundle, rqBusqueda, 0, rqDatosList, datToday, lUserId, lIdPantalla);
	    	}
	    }
		    
		// Null when the type is neither "I" nor "U" (compared case-insensitively).
		return filtrFiltrados;
	}
	/****
	 * Mantenimiento Filtros y Filtrados - CenBdiComunDeleteSearches
	 * 
	 * @param conn	--> Conexion a la base de datos (dentro de la misma transaccion)
	 * @param request	--> Objeto Request 
	 * @param errorBundle	--> Bundle de Mensajes de Error de BDI OCEN
	 * @return id del filtrado borrado
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidValueFormatException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 */
	private static long deleteSearches(Connection conn,
			 						   Request request,
			 						   ResourceBundle errorBundle
									  ) throws InvalidResult,
									  		   InvalidRequest,
									  		   MissingMandatoryFieldException, 
									  		   InvalidValueFormatException,
									  		   SQLException, 
									  		   GcgcCorruptedRegisterException, 
									  		   CenBusinessRuleException 
	{
		// The request must be the concrete delete DOM implementation for the cast and validation
		// to work.
		CenBdiComunDeleteSearchesRequestDOMImpl rq = null;
		ICenBdiComunDeleteSearchesRequest.Busqueda rqBusqueda = null;
		Log log = null;	
		
		log = Log.getInstance();
		
		rq = (CenBdiComunDeleteSearchesRequestDOMImpl)request;	
		// Mandatory fields are checked before anything is deleted.
		rq.validateMandatoryFields();
	  
		rqBusqueda = rq.getBusqueda();
			
		// The criteria of the search are deleted before the search row itself, and the helper that
		// deletes the search row also receives the request's optimistic lock value.
		log.trace	("Comienzo del método Borrado de una búsqueda.");
		
		// Eliminación de Búsquedas 
		
		// Borrado Criterios Filtrado
		CenBdiComunBusquedasHelper.deleteBusquedaFiltradosCrit (conn, rqBusqueda.getIdFiltrFiltrado());

		// Borrado Filtrado
		CenBdiComunBusquedasHelper.deleteBusquedaFiltrFiltrados (conn, errorBundle, rqBusqueda.getIdFiltrFiltrado(), rqBusqueda.getOptimistLock());

		// The id returned is the one from the request, not one read back from the database.
		return rqBusqueda.getIdFiltrFiltrado();
		
	}
	
	
	/**
	 * Rewrites the header of an existing search. It proceeds only when the row exists and its
	 * stored optimistic lock equals the request's: stored 5 with request 5 updates, stored 5 with
	 * request 4 throws RegisterWasModified. A missing row throws the same error.
	 */
	private static CenbdtFiltrFiltrados updateFiltrado (Connection conn, 
														ResourceBundle errorBundle, 
														ICenBdiComunNewModifySearchesRequest.Busqueda rqBusqueda, 
														Date datToday) throws SQLException, 
																				InvalidRequest, 
																				CenBusinessRuleException, 
																				GcgcCorruptedRegisterException {
		
		String hMessage = null;

		// Reads by the id in the request; a null result falls into the RegisterWasModified branch
		// below.
		CenbdtFiltrFiltrados filtrFiltrados = CenbdtFiltrFiltrados.read(conn, rqBusqueda.getIdFiltrFiltrado());
		
		if (filtrFiltrados != null && filtrFiltrados.getOptimistLock()==rqBusqueda.getOptimistLock()){

		
			filtrFiltrados.setDesFiltrado (rqBusqueda.getDesFiltrado());
			
            // Privado equal to 1 makes the search non-public; any other value, such as 0 or 2,
            // makes it public.
            if (rqBusqueda.getPrivado() == 1)
            	filtrFiltrados.setPublico(false);
            else
            	filtrFiltrados.setPublico(true);

            // When a user is assigned, the helper first resets that user's assignment and also
            // receives this search's id; with no user in the request the column is set to null.
            if (rqBusqueda.existsUserAsignada()) { 
            	CenBdiComunBusquedasHelper.resetUserAsignada(conn, rqBusqueda.getUserAsignada(), rqBusqueda.getIdFiltrFiltrado());
            	filtrFiltrados.setUserAsignada(rqBusqueda.getUserAsignada());
            }                	
             else
            	filtrFiltrados.setNullUserAsignada();
            
            // Set to the request's value, which the check above guarantees equals the stored one.
            filtrFiltrados.setOptimistLock(rqBusqueda.getOptimistLock());
            // Only the update date is changed; the creation date and user are kept from the stored
            // row.
            filtrFiltrados.setUpdateDateExtended(datToday);
            // Written on the caller's connection, so it is committed or rolled back together with
            // the criteria changes.
            filtrFiltrados.update(conn);
		
		}
		else {
			// The message is looked up in the caller's locale and carried in the exception
			// together with its key and code -100.
			hMessage = errorBundle.getString(CEN_ERR_REGISTER_WAS_MODIFIED);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,CEN_ERR_REGISTER_WAS_MODIFIED, hMessage);
		}	
		
		return filtrFiltrados;
		
	}
	
	/**
	 * Builds and inserts a new search row for the given screen and user, then inserts one
	 * criterion per dato in the request.
	 */
	private static CenbdtFiltrFiltrados createNewSearches (Connection conn, 
															ResourceBundle errorBundle, 
															ICenBdiComunNewModifySearchesRequest.Busqueda rqBusqueda, 
															ICenBdiComunNewModifySearchesRequest.DatosList rqDatosList,
															long lIdPantalla, long lUserId) throws SQLException, InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException
	{
		/** Generamos las fechas de creación/modificación **/
		Date datToday = new Date (System.currentTimeMillis());
		
		/** Topic: Alta de filtrado **/
		CenbdtFiltrFiltrados newFiltrado = new CenbdtFiltrFiltrados();
		// The id is drawn from the database before the insert so the criteria written afterwards
		// can point to it.
		newFiltrado.newId(conn);
		newFiltrado.setCreateDateExtended	(datToday);
		newFiltrado.setUpdateDateExtended	(datToday);
		// The numeric user id is stored as its decimal text, for example 42 becomes "42".
		newFiltrado.setCreateUser			(String.valueOf(lUserId));
		newFiltrado.setUpdateUser			(String.valueOf(lUserId));
		newFiltrado.setIdPantalla 			(lIdPantalla);
		newFiltrado.setDesFiltrado 			(rqBusqueda.getDesFiltrado());

		// Same mapping as on update: privado 1 gives a non-public search, and anything else gives
		// a public one.
		if (rqBusqueda.getPrivado() == 1)
			newFiltrado.setPublico(false);
		else
			newFiltrado.setPublico(true);

		// A newly created search is never marked as the default.
		newFiltrado.setDefecto(false);

		// Si la búsqueda se asigna a un usuario, se desasignan antes las búsquedas que ese usuario tenía asignadas.
		if (rqBusqueda.existsUserAsignada()) { 
			// Unlike the update path, no search id is passed, because the new row has not been
			// inserted yet.
			CenBdiComunBusquedasHelper.resetUserAsignada(conn, rqBusqueda.getUserAsignada());
			newFiltrado.setUserAsignada(rqBusqueda.getUserAsignada());
		} 
		else {
        	newFiltrado.setNullUserAsignada();
		}			
		 
		// The row must exist before its criteria are inserted, since each criterion references
		// this id.
		newFiltrado.insert 					(conn);
		
		/** Topic: Insercion de criterios del filtrado **/
		insertCriteriosFiltrado(conn, errorBundle, null, newFiltrado.getIdFiltrFiltrado(), rqDatosList, datToday, lUserId, lIdPantalla);
		
		// The returned object holds the new id and lock value that executeBusinessImpl puts in the
		// result.
		return newFiltrado;
	}
	
	/**
	 * For each dato it writes one criterion row and one value row. A null rqBusqueda selects
	 * idFiltrFiltrados as the parent (insert path, new id); otherwise the request's id is used and
	 * the number passed (0 on update) is ignored.
	 */
	private static void insertCriteriosFiltrado (Connection conn, 
												 ResourceBundle errorBundle, 
												 ICenBdiComunNewModifySearchesRequest.Busqueda rqBusqueda,
												 long idFiltrFiltrados,
												 ICenBdiComunNewModifySearchesRequest.DatosList rqDatosList,
												 Date datToday, 
												 long lUserId, 
												 long lIdPantalla) 
									 throws InvalidRequest, SQLException, CenBusinessRuleException {
		// An empty data list inserts nothing.
		for(int i=0;i<rqDatosList.getDatosCount();i++){
	    	CenbdtFiltrFiltradosCrit newFiltradoCrit = new CenbdtFiltrFiltradosCrit();
	    	newFiltradoCrit.newId		(conn);
    		newFiltradoCrit.setCreateDateExtended	(datToday);
    		newFiltradoCrit.setUpdateDateExtended	(datToday);
    		newFiltradoCrit.setCreateUser			(String.valueOf(lUserId));
    		newFiltradoCrit.setUpdateUser			(String.valueOf(lUserId));
    		if (null==rqBusqueda)
    			newFiltradoCrit.setIdFiltrado		(idFiltrFiltrados);
    		else
    			newFiltradoCrit.setIdFiltrado		(rqBusqueda.getIdFiltrFiltrado());
    		// The criterion code is resolved to an id within the screen, so the same code can map
    		// to different criteria on different screens.
    		newFiltradoCrit.setIdFiltrCriterio	(CenBdiComunBusquedasHelper.getBusquedasIdFiltrCriterioByCode(conn, errorBundle,rqDatosList.getDatos(i).getCodFiltrCriterio(), lIdPantalla));
    		// Inserted before the value row because the value references this criterion's
    		// generated id.
    		newFiltradoCrit.insert(conn);
    		CenbdtFiltradosCritValor newFiltadosCritValor = new CenbdtFiltradosCritValor();
    		newFiltadosCritValor.newId				(conn);
    		newFiltadosCritValor.setCreateDateExtended	(datToday);
    		newFiltadosCritValor.setUpdateDateExtended	(datToday);
    		newFiltadosCritValor.setCreateUser			(String.valueOf(lUserId));
    		newFiltadosCritValor.setUpdateUser			(String.valueOf(lUserId));
    		newFiltadosCritValor.setIdFiltradoCrit		(newFiltradoCrit.getIdFiltrFiltradosCrit());
    		if(rqDatosList.getDatos(i).existsValor()){
    			// The text value is always stored. If the criterion's type is NUMBER (any case),
    			// it is also parsed into valorNum, so "15" also gives 15; text that is not a
    			// number makes Long.parseLong throw NumberFormatException.
    			newFiltadosCritValor.setValor		(rqDatosList.getDatos(i).getValor().toString());
                //Tipo de Bbdd para inserción Numérica
                CenbdtFiltrCriterios criterio = CenbdtFiltrCriterios.read(conn, newFiltradoCrit.getIdFiltrCriterio());
                if ("NUMBER".equals(criterio.getTipo().toUpperCase()))
                	newFiltadosCritValor.setValorNum(Long.parseLong(rqDatosList.getDatos(i).getValor()));
    		}
    		// An explicit numeric value is set after the parsed one, so it wins when both are
    		// present.
    		if(rqDatosList.getDatos(i).existsValorNum()){
    			newFiltadosCritValor.setValorNum	(rqDatosList.getDatos(i).getValorNum().longValue());    			
    		}
    		// One value row is inserted for every criterion, even when the dato has neither valor
    		// nor valorNum.
    		newFiltadosCritValor.insert(conn);
    	}
	}
	
}
