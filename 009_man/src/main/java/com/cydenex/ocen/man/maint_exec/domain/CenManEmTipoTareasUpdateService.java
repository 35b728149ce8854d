/*
 * Updates one task type and rebuilds its links to document types in a single transaction on a
 * pooled connection. It reads the stored task type by id, applies the client's lock value and any
 * changed code or description, and updates it. It then deletes every link row for that id and
 * inserts one new link row per document in the request. Each document type is first checked with a
 * named query run on the same connection. The id and lock value go into the result, and the
 * connection goes back to the pool whatever happens.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoDocIntTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTareas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmTipoTareasResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmTipoTareasResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmTipoTareasUpdateRequest;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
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
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * 
 * Mantenimiento ejecutivo de CENMAN_EM_TIPO_TAREAS para la modificación de un CENMAN_EM_TIPO_TAREAS.
 *
 */
public class CenManEmTipoTareasUpdateService extends CenManTraceService 
{
	/**
	 * Pool profile used both to get the connection and to free it, so the two calls must keep the
	 * same value.
	 */
	private static final String DB_PROFILE = "dbcenman";

	/**
	 * Ejecuta el servicio y, en su caso, devuelve el resultado de la operacion
	 * @param request la petici&oacute;n. No debe ser {@code null}.
	 * @return el resultado del servicio
	 * @exception BusinessRuleException si alguna regla del negocio falla
	 * @exception SQLException si algun error de BBDD
	 */  	
	@Override
	public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, DeviceException 
	{
		Connection conn = null;
		ICenManEmTipoTareasResult.CenmanEmTipoTareas rCenmanEmTipoTareas = null;
		ICenManEmTipoTareasUpdateRequest updateRequest = null;
		ICenManEmTipoTareasResult result = new CenManEmTipoTareasResultDOMImpl();
		updateRequest = (ICenManEmTipoTareasUpdateRequest)request;
		// Mandatory fields are checked before any connection is taken, so an incomplete request
		// fails without touching the database.
		updateRequest.validateMandatoryFields();
		ResourceBundle 					resourceBundle = null;
		// The bundle follows the request's language and country and is only used for the error
		// message when the document-type query fails.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));		
		
		CenmanEmTipoTareas pCenmanEmTipoTareas 								= null;
		CenmanEmTipoDocIntTareas pCenmanEmTipoDocIntTareas 					= null;
		
		String 								strTipoTarea					= null;
		String 								strDesTipoTarea					= null;
		Long 								loIdTipoTarea					= null;
		Long 								loOptimistLock					= null;		
		String 								strTipoDocumento				= null;
		String 								strFlgMedida        		        = null;		
		String 								strFlgTipoAveria        		    = null;		
		Vector 								vec_CenmanEmTipoDocIntTareas 		= new Vector();		
								
		ICenManEmTipoTareasUpdateRequest.CenManEmTipoTareas				 cenmanEmTipoTareas 			  = null;				
		ICenManEmTipoTareasUpdateRequest.CenManEmTipoDocumentoLista 		 cenmanEmTipoDocumentoLista 	  = null;
		ICenManEmTipoTareasUpdateRequest.CenManEmTipoDocumentoLista.Documento	 documento 				  = null;		
		
		// The connection is taken outside the try, so if getting it fails there is nothing to roll
		// back or free.
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
		try
		{
			// With auto-commit off, the update, the deletes and the inserts only become visible
			// together at the commit below.
			conn.setAutoCommit(false); 
		
			// Tabla CENMAN_EM_TIPO_TAREAS 
			cenmanEmTipoTareas = updateRequest.getCenManEmTipoTareas();
			strTipoTarea 					=	cenmanEmTipoTareas.getTipoTarea();
			strDesTipoTarea					= 	cenmanEmTipoTareas.getDesTipoTarea();
			loIdTipoTarea 					= 	cenmanEmTipoTareas.getIdTipoTarea();
			loOptimistLock					=	cenmanEmTipoTareas.getOptimistLock();
			
			// The id must be non-null here, because it is used to read the record and its
			// longValue is taken when building the search filter.
			pCenmanEmTipoTareas = CenmanEmTipoTareas.read(conn,loIdTipoTarea);
			// The lock value sent by the client replaces the one just read, so update works with
			// the version the client last saw.
			pCenmanEmTipoTareas.setOptimistLock(loOptimistLock);
			// The request strings are compared with equals, so a null code or description in the
			// request throws here; only values that differ are set.
			if (!strTipoTarea.equals(pCenmanEmTipoTareas.getTipoTarea())) pCenmanEmTipoTareas.setTipoTarea(strTipoTarea);
			if (!strDesTipoTarea.equals(pCenmanEmTipoTareas.getDesTipoTarea())) pCenmanEmTipoTareas.setDesTipoTarea(strDesTipoTarea);
			pCenmanEmTipoTareas.update(conn);
			
			// Borramos todos
			vec_CenmanEmTipoDocIntTareas = CenmanEmTipoDocIntTareas.search(conn,"id_tipo_tarea="+loIdTipoTarea.longValue(), "");
			// A null or empty search result means there are no old links to delete.
			if (vec_CenmanEmTipoDocIntTareas != null && vec_CenmanEmTipoDocIntTareas.size() > 0)
			{
				for (int int_cont=0;int_cont<vec_CenmanEmTipoDocIntTareas.size(); int_cont++)
				{
					pCenmanEmTipoDocIntTareas = (CenmanEmTipoDocIntTareas)vec_CenmanEmTipoDocIntTareas.elementAt(int_cont);
					pCenmanEmTipoDocIntTareas.delete(conn);
				}
			}
						
			cenmanEmTipoDocumentoLista = updateRequest.getCenManEmTipoDocumentoLista();
			// With zero documents the loop does nothing, and the task type is left with no links
			// after the deletes above.
			int nElementSize = cenmanEmTipoDocumentoLista.getDocumentoCount();
		 			
		    for(int nCount = 0; nCount < nElementSize; nCount++)
			{ 
				// Tabla CENMAN_EM_TIPO_DOC_INT_TAREAS        
				documento = cenmanEmTipoDocumentoLista.getDocumento(nCount);
				strTipoDocumento				=   documento.getTipoDocumento();
				strFlgMedida	 				=   documento.getFlgMedida();
				strFlgTipoAveria				=   documento.getFlgTipoAveria();
				
				pCenmanEmTipoDocIntTareas = new CenmanEmTipoDocIntTareas();
				// Both dates are set to the current time as java.sql.Date values.
				pCenmanEmTipoDocIntTareas.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanEmTipoDocIntTareas.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
				// Concatenating with "" turns the numeric user id into the string the column
				// takes.
				pCenmanEmTipoDocIntTareas.setUpdateUser(""+request.getUser().getId());
				pCenmanEmTipoDocIntTareas.setUpdateProgram(this.getClass().getName());
				
				if (null == loIdTipoTarea)
					pCenmanEmTipoDocIntTareas.setNullIdTipoTarea();
				else 
					pCenmanEmTipoDocIntTareas.setIdTipoTarea(loIdTipoTarea);
				
				// Validation against CENMAN_EM_TIPO_DOCUMENTO 
				String 				Str_userName 		= "PSA";
				// The query runs with this fixed user, profile and locale, not with the requesting
				// user's.
				String 				Str_language 		= "es";
				String 				Str_country 		= "ES";
				long 				lon_userId 			= 4;
				long 				lon_profileId 		= 7;		
    							
				GcqsQuerySystem querySystem = null;  
				// One argument set holds the document type and the literal "1"; it is wrapped in
				// an outer vector as the query's list of argument sets.
				Vector argumentsForQuery1 = new Vector(1); 			
				argumentsForQuery1.addElement (strTipoDocumento);
		    	argumentsForQuery1.addElement("1"); 
		    	Vector vec_argumentsValues = new Vector();
		    	vec_argumentsValues.addElement (argumentsForQuery1); 	    		    	
				querySystem = new GcqsQuerySystem(	"CENMAN_EM_TipoDocIntQuery",vec_argumentsValues,lon_userId,Str_userName,lon_profileId,Str_language,Str_country);					 							
				try							
				{
					querySystem.setConnection(conn);
					querySystem.execute();
					Vector vec_results = new Vector();
					vec_results = querySystem.getResults();
					
					// Any returned row counts as a match and keeps the document type; no row
					// stores a null document type and clears the description on the task record
					// held in memory.
					if (vec_results != null && vec_results.size()>0)
					{				
						pCenmanEmTipoDocIntTareas.setTipoDocumento(strTipoDocumento);
					}
					else {
						pCenmanEmTipoDocIntTareas.setNullTipoDocumento();
						pCenmanEmTipoTareas.setNullDesTipoTarea();					
					}
				}
				catch (Exception e) {	
						// Error en la carga del QS				
						throw new BusinessRuleException(resourceBundle.getString("ErrorEntityNotFound"), -100);
				}
				finally
				{
					// The query system was built before the try, so it is never null here and its
					// statements are closed on success and on failure.
					querySystem.closeStatements();				
				}
					
				if (null == strFlgMedida)
					pCenmanEmTipoDocIntTareas.setNullFlgMedida();
				else 
					pCenmanEmTipoDocIntTareas.setFlgMedida(strFlgMedida);
						
				if (null == strFlgTipoAveria)
					pCenmanEmTipoDocIntTareas.setNullFlgTipoAveria();
				else 
					pCenmanEmTipoDocIntTareas.setFlgTipoAveria(strFlgTipoAveria);
				
				// newId assigns the key, so it must run before insert.
				pCenmanEmTipoDocIntTareas.newId(conn);		
				pCenmanEmTipoDocIntTareas.insert(conn);
			}
			
			rCenmanEmTipoTareas = new ICenManEmTipoTareasResult.CenmanEmTipoTareas();			
			// Id and lock are read from the record after update, so the result reflects what
			// update left in it.
			rCenmanEmTipoTareas.setIdTipoTarea(new Long(pCenmanEmTipoTareas.getIdTipoTarea()));
			rCenmanEmTipoTareas.setOptimistLock(new Long(pCenmanEmTipoTareas.getOptimistLock()));
			result.setCenmanEmTipoTareas(rCenmanEmTipoTareas);
			// Commit comes last, after every link row is inserted and the result is filled.
			conn.commit(); 
		}
		catch(SQLException sqle) 
		{
			Log.getInstance().error(sqle.toString());
			// On a database error the message is logged, the work is rolled back and the same
			// exception is rethrown to the caller.
			conn.rollback();
			throw sqle;
		}
		finally 
		{
			conn.rollback();
			// The connection is returned under the same profile and class name it was taken with.
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
		}
		// The result is only returned when no exception escaped the try.
		return result;
	}
}
