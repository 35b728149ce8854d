/*
 * Confirms the discharge of a work order inside one database transaction and reports the outcome
 * as a result object. executeBusinessImpl turns off autocommit, hands the work to
 * CenManEmDischargeWorkOrderHelper with action code "A", commits, and stores a result with
 * Resultado 1 in the ExecuteObject, where getResult later reads it. executeBusiness wraps that
 * call: it rethrows business exceptions unchanged and turns request, result, corrupted-register,
 * XML-format, SQL and query-system failures into CenBusinessRuleException with code -100. In every
 * case it then rolls back the connection.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmOperacionDescargoOrdenTrabajoResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOperacionDescargoOrdenTrabajoResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

// -----------------------------------------------------------------------------
//  Clase CenManEmConfirmDescargoOrdenTrabajoService.java
// -----------------------------------------------------------------------------
/**
 * Service Object
 *
 * Esta clase encapsula toda la lógica de negocio necesaria para confirmar
 * el descargo de una orden de trabajo.
 *
 */
public class CenManEmConfirmDescargoOrdenTrabajoService extends CenManStandardService
{
    
    
    // ---------------------------------------------------------------------------
    // Static Attributes
    // ---------------------------------------------------------------------------
    // Diccionario de ERR_KEY
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    /**
     * Bundle key shared by the request, result, value-format and missing-field error paths.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    
    // Valores de error
    private static final int _INPUT                 = 0;
    /**
     * Business code carried by every exception this class creates or converts.
     */
    private static final int _ERROR_BUSSINES_CODE    = - 100;
    private static final String _ERROR_SQL     = "ErrorWhileOperatingDatabase";
    private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";
    
    /**
     * Ejecuta la lógica de negocio
     */
    protected void executeBusiness( ExecuteObject object )
        throws CenBusinessRuleException
    {
        
        try
        {
            executeBusinessImpl( object );
        }
        catch( CenBusinessRuleException cexc )
        {
            // Business exceptions from the helper pass through untouched, keeping their own code
            // and message.
            throw cexc;
        }
        catch( InvalidRequest e )
        {
            e.printStackTrace();
            
            final String KEY = _INVALID_XML_FORMAT;
            // The bundle text is formatted with the value 0 (_INPUT) before conversion, whereas
            // the InvalidResult path below uses the text unformatted.
            final String MESSAGE = String_helper.format( object.getBundleValue( _INVALID_XML_FORMAT ), new Integer( _INPUT ) );
            
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        }
        catch( InvalidResult e )
        {
            e.printStackTrace();
            
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE = object.getBundleValue( _INVALID_XML_FORMAT );
            
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        }
        catch( GcgcCorruptedRegisterException e )
        {
            e.printStackTrace();
            
            final String KEY = _CORRUPTED_REGISTER;
            final String MESSAGE = object.getBundleValue( _CORRUPTED_REGISTER );
            
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        }
        catch( MissingMandatoryFieldException e )
        {
            e.printStackTrace();
            
            // Rolls back through the ExecuteObject and always throws, so execution never continues
            // past this branch.
            treatXmlFormatException( e, object ); 
        }
        catch( InvalidValueFormatException exc )
        {
            exc.printStackTrace();
            // Unlike the other branches, this one also writes the exception to the application
            // log.
            Log.getInstance().error( exc.toString() );
            
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE = String_helper.format( object.getBundleValue( _INVALID_XML_FORMAT ), new Integer( _INPUT ) );
            
            throw Exception_helper.convertToCenBusinessRuleException( exc, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        }
        catch( SQLException exc )
        {
            // The SQLException itself is dropped, and the bundle text is used as both key and
            // message.
            throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, object.getBundleValue( _ERROR_SQL ), object.getBundleValue( _ERROR_SQL ) );
        }
        catch( GcqsQuerySystemException exc )
        {
            throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, object.getBundleValue( _ERROR_CALLING_QS ), object.getBundleValue( _ERROR_CALLING_QS ) );
        }
        finally
        {
            try
            {
                // Runs on both success and failure. After the commit in executeBusinessImpl
                // nothing is left to undo, and on failure it discards the helper's uncommitted
                // changes. A SQLException here is thrown from finally and replaces any exception
                // already in flight.
                object.getConnection().rollback();
            }
            catch( SQLException e )
            {
                throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, object.getBundleValue( _ERROR_SQL ), object.getBundleValue( _ERROR_SQL ) );
            }
        }
    }
    
    
    /**
     * Autocommit must be off before the helper writes, so that the commit below, or the rollback
     * in executeBusiness, applies to all of its changes together.
     */
    public Result executeBusinessImpl( ExecuteObject object )
        throws CenBusinessRuleException, SQLException, InvalidRequest,
        InvalidResult, GcgcCorruptedRegisterException,
        MissingMandatoryFieldException, InvalidValueFormatException,
        GcqsQuerySystemException
    {
        
        Request request = object.getRequest();
        ResourceBundle resourceBundle = object.getBundle();
        Connection conn = object.getConnection();
        
        ICenmanEmOperacionDescargoOrdenTrabajoResult.Descargo rDescargo = null;        
        ICenmanEmOperacionDescargoOrdenTrabajoResult result = new CenmanEmOperacionDescargoOrdenTrabajoResultDOMImpl();        
        
        //Desactivar autocommit
        conn.setAutoCommit( false );
        
        //Procesar la confirmación del descargo
        CenManEmDischargeWorkOrderHelper.confirmationCancelDischargeWorkOrder( conn, request, "A", resourceBundle );
        
        rDescargo = new ICenmanEmOperacionDescargoOrdenTrabajoResult.Descargo();
        // Resultado 1 is set only after the helper has returned without throwing.
        rDescargo.setResultado(new Long(1));
        
        //Confirmar cambios
        conn.commit(); 
        
        result.setDescargo( rDescargo );        
        // getResult reads this object back and casts it, so it must be stored before the result is
        // requested.
        object.setBusinessObject( result );
        
        return result;
    }
    
    
    @Override
    protected Result getResult( ExecuteObject object )
    {  
        ICenmanEmOperacionDescargoOrdenTrabajoResult result 
            = (ICenmanEmOperacionDescargoOrdenTrabajoResult) object.getBusinessObject();
        return result;
    }
    
    
    /**
     * Este metodo convierte las excepciones desatadas por la falta de parseo
     * de XMLs a excepciones de negocio.
     *
     * @param e, Excepcion de sistema
     * @param object, Objeto con información para la ejecución de la lógica de negocio.
     */
    private static void treatXmlFormatException( Exception e, ExecuteObject object )
        throws CenBusinessRuleException
    {
        final String KEY_ERR = _INVALID_XML_FORMAT;
        final String MESSAGE = object.getBundleValue( _INVALID_XML_FORMAT );
        
        // Rolls back before throwing; the finally block in executeBusiness then calls rollback on
        // the connection as well.
        object.rollback();
        
        throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY_ERR, MESSAGE );
    }

}
