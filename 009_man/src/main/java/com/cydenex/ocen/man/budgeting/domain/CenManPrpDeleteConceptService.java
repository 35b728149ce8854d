package com.cydenex.ocen.man.budgeting.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.budgeting.persistence.CenmanPrpConceptos;
import com.cydenex.ocen.man.budgeting.persistence.CenmanPrpPrpsCptos;
import com.cydenex.ocen.man.budgeting.servlets.CenmanPrpDeleteConceptResultDOMImpl;
import com.cydenex.ocen.man.budgeting.servlets.ICenmanPrpDeleteConceptRequest;
import com.cydenex.ocen.man.budgeting.servlets.ICenmanPrpDeleteConceptResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Servicio que se encarga del borrado de conceptos.
 */
public class CenManPrpDeleteConceptService extends CenManStandardService 
{   	
	
	/** 
	 * Método que identifica el servicio a todos los efectos (trazas, log, etc). 
	 */
    public String toString() { return ObjectAnalyzer.toString(this, false, true); }
	/** 
	 * Base de datos para el conexiones. 
	 */
    private static final String DB_PROFILE = "dbcenman"; 
    /** 
     * Objeto de log. 
     */
    private static Log log = null;
	/**
	 * Valor posicional para el input (usado por el método launchException). 
	 */
	private static final int _INPUT = 0;
    /** 
     * Código de negocio a informar cuando existan errores inesperados (ajenos a los controlados). 
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
	/** 
	 * El error guardando en BBDD. 
	 */
	private static final String _SAVING_ERROR = "ErrorSavingInDB";
	/** 
	 * Excepción genérica de negocio. 
	 */
	private static final String _BUSINESS_ERROR = "ErrorBusinessRuleException";
	/** 
	 * El formato XML enviado es incorrecto. 
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Registro no encontrado.
	 */
	private static final String _REGISTER_NOT_FOUND = "RegisterNotFound";
    /**
     * El concepto se está utilizando en un presupuesto.
     */
    private static final String _REGISTER_IN_USE = "RegisterInUse";
       
	/** 
	 * Ejecuta el borrado del concepto indicado en la petición.
	 * @param object
	 */
    protected void executeBusiness(ExecuteObject object)
                                throws 	CenBusinessRuleException
    {		
        Connection conn = null;
        ResourceBundle resourceBundle = null;
        ICenmanPrpDeleteConceptRequest deleteRequest = null;
        ICenmanPrpDeleteConceptResult result = null;
        
        resourceBundle = object.getBundle();
        Request request = object.getRequest();
        log = Log.getInstance();

        try 
        {   result = new CenmanPrpDeleteConceptResultDOMImpl();
            deleteRequest = (ICenmanPrpDeleteConceptRequest) request;
	    	// Validation runs before a pooled connection is taken, so a request that fails it
	    	// never reaches the database.
	    	deleteRequest.validateMandatoryFields();
        	conn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
        	// With auto-commit off, the usage check, the existence check and the delete form one
        	// transaction, committed only after the delete.
        	conn.setAutoCommit(false);

        	log.trace("The concept " + deleteRequest.getIdConcepto().longValue() + " is going to be deleted.");
        	deleteConcept(deleteRequest.getIdConcepto(), deleteRequest.getOptimistLock(), conn, resourceBundle);
        	
        	log.trace("Concept deleted.");

        	// The response echoes the identifier and lock value from the request, not values read
        	// back from the database.
        	result.setIdConcepto(new Long(deleteRequest.getIdConcepto().longValue()));
        	result.setOptimistLock(new Long(deleteRequest.getOptimistLock().longValue()));
        	conn.commit();
        	// The result is stored only after commit, so getResult finds it only when the delete
        	// was committed.
        	object.setBusinessObject(result);
        } 
        catch (SQLException sqle) 
        {   
        	Log.getInstance().error(sqle.toString());
            // Rollback comes before threatException because that method always throws.
            rollback(conn);
            threatException(
                	sqle, 
                	resourceBundle, 
                	_SAVING_ERROR);
        }
        catch(MissingMandatoryFieldException e)
        {
        	threatException(
        			e, 
        			resourceBundle, 
        			_INVALID_XML_FORMAT);
        }
        catch(InvalidValueFormatException e)
        {
        	threatException(
        			e, 
        			resourceBundle, 
        			_INVALID_XML_FORMAT);
        } 
        catch (InvalidRequest e) 
        {   
        	threatException(
        			e, 
        			resourceBundle, 
        			_INVALID_XML_FORMAT);
        }
        catch (GcgcCorruptedRegisterException e) 
        {   
        	threatException(
        			e, 
        			resourceBundle, 
        			_SAVING_ERROR);
        }
        catch (CenBusinessRuleException ex)
        {
			// Rethrown unchanged so that the RegisterInUse and RegisterNotFound errors from
			// deleteConcept keep their own keys. Otherwise the generic catch below would turn them
			// into ErrorBusinessRuleException.
			throw ex;
        }
        catch (Exception e) 
        {   
        	threatException(
        			e, 
        			resourceBundle,
        			_BUSINESS_ERROR);
        }
		finally
		{   
			// Runs on every path, including when getConnection was never reached and conn is still
			// null.
			Pool.getInstance().freeConnection(DB_PROFILE, 
				this.getClass().getName(), conn);
		}
    }
	
	/**
	 * Borra el concepto.
	 * @param lIdPresup identificador del concepto.
	 * @param lOptimistLock timestamp (control optimista).
	 * @param conn
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	private void deleteConcept(long lIdPresup, long lOptimistLock, 
		Connection conn, ResourceBundle resourceBundle)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest,
			CenBusinessRuleException
	{

	    List vConcepto = null;
	    CenmanPrpConceptos pConcept = null;
	    
	    // COMPRUEBA SI EL CONCEPTO ESTÁ SIENDO UTILIZADO EN ALGÚN PRESUPUESTO
	    vConcepto = CenmanPrpPrpsCptos.search(
        	conn, 
            "ID_CONCEPTO = " + lIdPresup, 
            "");
	    // The usage check runs before the existence check. An id still referenced by any budget
	    // row therefore reports RegisterInUse, and the concept is never looked up.
	    if(vConcepto.size() > 0){
	        launchException(_REGISTER_IN_USE, resourceBundle);        
	    }
        
	    // COMPRUEBA SI EL CONCEPTO EXISTE
		vConcepto = CenmanPrpConceptos.search(
        	conn, 
            "ID_CONCEPTO = " + lIdPresup, 
            "");

		// launchException always throws, so pConcept is never null past this if/else.
		if(vConcepto.size() > 0)
			pConcept = (CenmanPrpConceptos)vConcepto.get(0);
		else
			 launchException(_REGISTER_NOT_FOUND, resourceBundle);
	
		// BORRA EL CONCEPTO
        pConcept.setOptimistLock(lOptimistLock);			
		// The lock value set just above is the client's, replacing the one read from the database.
		pConcept.delete(conn);

	}
	
	/**
	 * Gestiona cualquier error ocurrido durante el borrado. 
	 */
	private static void threatException(Exception e, 
    	ResourceBundle resourceBundle, String KEY_ERR)
    		throws CenBusinessRuleException
    {   
    	// The key selects the bundle message and also travels with the exception. This method
    	// always throws.
    	String MESSAGE = resourceBundle.getString(KEY_ERR);
    	throw Exception_helper.convertToCenBusinessRuleException(
						e, 
                        _ERROR_BUSSINES_CODE, 
                        KEY_ERR, 
                        MESSAGE);              
    }

	/**
	 * Realiza un rollback.
	 * @param conn
	 * @throws CenBusinessRuleException
	 */
	private static void rollback(Connection conn) throws CenBusinessRuleException
	{
	    // A rollback failure is only printed, so the caller still reports the original SQL error.
	    try { conn.rollback(); } catch (SQLException e) { e.printStackTrace(); }
	
	}
    
	/**
	 * Lanza una excepción con los datos de este servicio.
	 * @param strKey
	 * @param resourceBundle
	 * @throws CenBusinessRuleException
	 */
	private static void launchException(String strKey, 
		ResourceBundle resourceBundle)
		throws CenBusinessRuleException
	{
	    // The bundle message is formatted with _INPUT (0) as its single argument.
	    String MESSAGE = String_helper.format(
        	resourceBundle.getString(strKey), new Integer(_INPUT));
	    throw new CenBusinessRuleException(
        	_ERROR_BUSSINES_CODE, 
            strKey, 
            MESSAGE);
	}
    
    /**
     * Recupera los datos de salida.
     * @param object 
     * @return Objeto Result con los datos de salida.
     * @throws CenBusinessRuleException Se ha producido alguna excepción de 
     * negocio a la obtención del resultado.
     */    
    protected Result getResult(ExecuteObject object)
    	throws CenBusinessRuleException
    {
        ICenmanPrpDeleteConceptResult result = null;
        result = (ICenmanPrpDeleteConceptResult) object.getBusinessObject();
        return result;
    }    
}
