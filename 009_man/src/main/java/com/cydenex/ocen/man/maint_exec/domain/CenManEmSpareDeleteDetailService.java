/*
 * Withdraws a spare part: deletes its rows in cen_man_rpto_almacen, sets the part's status to BAJA
 * and returns its id. executeBusiness wraps executeBusinessImpl, rolling back the execute object's
 * connection and turning each checked exception into a CenBusinessRuleException with code -100 and
 * a bundle message, while a CenBusinessRuleException passes through unchanged. eliminarReparto
 * stores its result in the execute object with setBusinessObject, and getResult reads it back from
 * there, so getResult has that result only after a successful run.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmSpareDeleteDetailResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmSpareDeleteDetailRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmSpareDeleteDetailResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Vector;

/**
 * Representa el servicio borrado de un repuesto.
 * 
 *
 */
public class CenManEmSpareDeleteDetailService extends CenManStandardService 
{
   /**
    * Bundle keys for the messages built in executeBusiness; each is resolved with getBundleValue.
    */
   private final static String _CORRUPTED_REGISTER = "CorruptedRegister";
   private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";
   /**
    * Value passed to String_helper.format when building the InvalidRequest and
    * InvalidValueFormatException messages.
    */
   private final static int _INPUT = 0;
   /**
    * Code given to every CenBusinessRuleException this class builds.
    */
   private final static int _ERROR_BUSSINES_CODE = -100;
   private final static String _ERROR_SQL = "ErrorWhileOperatingDatabase";
   private final static String _ERROR_CALLING_QS="ErrorCallingQuerySystem";

   public CenManEmSpareDeleteDetailService()
   {
      super();
   }

   /**
    * Ejecuta la lógica de negocio, deshaciendo la transacción y convirtiendo
    * las excepciones en caso de error.
    * @param _p_executeObject El objeto con los datos de la comunicación.
    * @exception CenBusinessRuleException Si la lógica de negocio lanza algún tipo de error.
    * 
    */
    protected void executeBusiness( ExecuteObject _p_executeObject) throws CenBusinessRuleException
    {
        // Every checked exception rolls back first, then is thrown again as a
        // CenBusinessRuleException with code -100.
        try
        {
            executeBusinessImpl( _p_executeObject);    
        }
        catch(CenBusinessRuleException cexc )
        {
    		// A business rule error keeps its own code and message; only the transaction is
    		// undone.
    		rollback(_p_executeObject);
            throw cexc;
        }
        catch(InvalidRequest _p_invalidRequestExc)
        {	
        	rollback(_p_executeObject);
            _p_invalidRequestExc.printStackTrace();
            String strKey = _INVALID_XML_FORMAT;
            // The message is the InvalidXMLFormat text formatted with _INPUT, and the original
            // exception is handed to convertToCenBusinessRuleException with the same key.
            final String strMessage = String_helper.format(_p_executeObject.getBundleValue(strKey),
                    new Integer(_INPUT));            
            throw Exception_helper.convertToCenBusinessRuleException(_p_invalidRequestExc, 
                                                                  _ERROR_BUSSINES_CODE,
                                                                  strKey,
                                                                  strMessage);
        }
        catch(InvalidResult _p_invalidResultExc)
        {
        	rollback(_p_executeObject);
            _p_invalidResultExc.printStackTrace();
            String strKey = _INVALID_XML_FORMAT;
            // Unlike the request case, the InvalidResult message is the bundle text without
            // formatting.
            final String strMessage = _p_executeObject.getBundleValue(strKey);
            throw Exception_helper.convertToCenBusinessRuleException(_p_invalidResultExc,
                                                                  _ERROR_BUSSINES_CODE,
                                                                  strKey,
                                                                  strMessage);
        }
        catch (GcgcCorruptedRegisterException _p_corruptedRegisterExc)
        {
        	rollback(_p_executeObject);
            _p_corruptedRegisterExc.printStackTrace();
            String strKey = _CORRUPTED_REGISTER;
            final String strMessage = _p_executeObject.getBundleValue(strKey);
            throw Exception_helper.convertToCenBusinessRuleException(_p_corruptedRegisterExc,
                                                                  _ERROR_BUSSINES_CODE,
                                                                  strKey,
                                                                  strMessage);
        }
        catch (MissingMandatoryFieldException _p_missingMandatoryFieldException)
        {
        	rollback(_p_executeObject);
            _p_missingMandatoryFieldException.printStackTrace();                    
            // treatXmlFormatException rolls back a second time through the execute object's own
            // rollback and ends in a throw, so control never falls out of this catch.
            CenManEmSpareDeleteDetailService.treatXmlFormatException(_p_missingMandatoryFieldException,
                                                           _p_executeObject);
        }
        catch (InvalidValueFormatException _p_invalidValueFormatExc)
        {
        	rollback(_p_executeObject);
            _p_invalidValueFormatExc.printStackTrace();	        	
            
            // This case also writes the exception to the application log, besides printing the
            // stack trace.
            Log.getInstance().error(_p_invalidValueFormatExc.toString());
            
            String strKey = _INVALID_XML_FORMAT;
            final String strMessage = 
                String_helper.format(_p_executeObject.getBundleValue(strKey),
                                    new Integer(_INPUT));

            
            throw Exception_helper.convertToCenBusinessRuleException(_p_invalidValueFormatExc, 
                                                                    _ERROR_BUSSINES_CODE,
                                                                    strKey,
                                                                    strMessage);                           
        } 
        catch (SQLException _p_sqExc)
        {
        	rollback(_p_executeObject);
            _p_sqExc.printStackTrace();
            // The SQL error becomes a new exception whose two message arguments are both the
            // ErrorWhileOperatingDatabase text; the SQLException itself is not passed to it.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                                   _p_executeObject.
                                                        getBundleValue(_ERROR_SQL),
                                               _p_executeObject.
                                                       getBundleValue(_ERROR_SQL));                    
        }
        catch (GcqsQuerySystemException _p_gcqsQuerySystemExc )
        {
        	rollback(_p_executeObject);
            _p_gcqsQuerySystemExc.printStackTrace();
            // Query-system errors are handled the same way, with the ErrorCallingQuerySystem text.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                                   _p_executeObject.
                                                        getBundleValue(_ERROR_CALLING_QS),
                                                   _p_executeObject.
                                                        getBundleValue(_ERROR_CALLING_QS));
        }

    }
    
    /**
     * Does the work without the exception mapping, so a direct caller receives the raw checked
     * exceptions.
     */
    public Result executeBusinessImpl( ExecuteObject _p_executeObject) throws CenBusinessRuleException,
                                                            SQLException,
                                                            InvalidRequest,
                                                            InvalidResult,
                                                            GcgcCorruptedRegisterException,
                                                            MissingMandatoryFieldException,
                                                            InvalidValueFormatException,
                                                            GcqsQuerySystemException

    {
    	
        ICenmanEmSpareDeleteDetailResult result = new  CenmanEmSpareDeleteDetailResultDOMImpl();

        // Auto-commit is switched off before eliminarReparto so the deletions and the status
        // update are committed together.
        _p_executeObject.getConnection().setAutoCommit(false);
        result = eliminarReparto(_p_executeObject);
        
        return(result);

   }
   /**
    * 
    * Implementa la eliminacion de un repuesto
    * 
    * @param _p_executeObject  objeto con la info recibida
    * @return objeto resultado
    */

    private ICenmanEmSpareDeleteDetailResult eliminarReparto(ExecuteObject _p_executeObject) throws CenBusinessRuleException,
                                        SQLException,
                                        InvalidRequest,
                                        InvalidResult,
                                        MissingMandatoryFieldException,
                                        InvalidValueFormatException,
                                        GcgcCorruptedRegisterException

    {
        CenmanEmSpareDeleteDetailResultDOMImpl result = new CenmanEmSpareDeleteDetailResultDOMImpl();
        ICenmanEmSpareDeleteDetailRequest deleteRequest     = null;

        // Recuperamos el request
        deleteRequest = (ICenmanEmSpareDeleteDetailRequest) _p_executeObject.getRequest();

        // Comprobamos los campos obligatorios.
        deleteRequest.validateMandatoryFields();
        
        CenmanRepuesto pCenmanRepuesto = null;
        CenmanRptoAlmacen pCenmanRptoAlmacen = null;

        Long loIdRpto = null;
         
        ICenmanEmSpareDeleteDetailRequest.Global rGlobal = null;

        rGlobal = deleteRequest.getGlobal();

        try 
        {
            _p_executeObject.getConnection().setAutoCommit(false);
            
            loIdRpto = rGlobal.getIdRpto();
            
            //Borramos la info en asociada en cen_man_rpto_almacen
            Vector vAlm = CenmanRptoAlmacen.search(_p_executeObject.getConnection(), "id_rpto = " + loIdRpto + "", "");

            // With no store rows the loop is skipped and only the status update follows.
            if (!vAlm.isEmpty()) 
            {
                for (int j = 0; j < vAlm.size(); j++) 
                {
                    pCenmanRptoAlmacen = (CenmanRptoAlmacen) vAlm.elementAt(j);
                    // Store rows are deleted before the part is marked, all in the same
                    // transaction.
                    pCenmanRptoAlmacen.delete(_p_executeObject.getConnection());
                }

            }
            
            //Recuperamos el repuesto
            pCenmanRepuesto = CenmanRepuesto.read(_p_executeObject.getConnection(),loIdRpto);
            
            // The part's row is kept and only its status changes to BAJA, so the id returned is
            // the one just read.
            pCenmanRepuesto.setCodEstado("BAJA");
            
            pCenmanRepuesto.update(_p_executeObject.getConnection());

            ICenmanEmSpareDeleteDetailResult.Global resultGlobal = null;
            
            resultGlobal = new ICenmanEmSpareDeleteDetailResult.Global();
        
            resultGlobal.setIdRpto(new Long(pCenmanRepuesto.getIdRpto()));
            
            result.setGlobal(resultGlobal);
            
            // Storing the result here is what lets getResult return it after executeBusiness
            // completes.
            _p_executeObject.setBusinessObject(result);
            
            // The commit covers both the deletions and the update; an exception before it leaves
            // them to the rollbacks.
            _p_executeObject.getConnection().commit();

            return result;
        } 
        catch (SQLException sqle) 
        {
            Log.getInstance().error(sqle.toString());
            _p_executeObject.getConnection().rollback();
            throw sqle;
        }
        finally
        {
            // This rollback runs on every exit, including after the commit, where it has nothing
            // left to undo.
            _p_executeObject.getConnection().rollback();                        
        }
   }
   
    /**
     * Devuelve el resultado almacenado en el objeto de ejecución.
     * @param _p_executeObject
     * @return el resultado del servicio
     */
    protected Result getResult(ExecuteObject _p_executeObject) 
    {
         ICenmanEmSpareDeleteDetailResult result;
         
         // Returns whatever eliminarReparto stored with setBusinessObject; the cast fails if an
         // object of another type was stored.
         result = (ICenmanEmSpareDeleteDetailResult) _p_executeObject.getBusinessObject();
         
         return result;
    }    
    
    /**
     * Lanza una excepción de regla de negocio con un código de error específico
     * con las incidencia con el formato del XML de entrada.
     * @param _p_ex la excepción recibida.
     * @param _p_executeObject objeto que recogen las comunicaciones con los usuarios.
     */    
    private static void treatXmlFormatException(Exception _p_ex,
                                                ExecuteObject _p_executeObject)
                                                throws CenBusinessRuleException
    {
        String strKeyErr = _INVALID_XML_FORMAT;
        final String strMessage = _p_executeObject.getBundleValue(strKeyErr);
        // This is the execute object's own rollback, separate from the static helper that
        // executeBusiness has already called.
        _p_executeObject.rollback();
        throw Exception_helper.convertToCenBusinessRuleException(_p_ex, _ERROR_BUSSINES_CODE, strKeyErr,
                                                              strMessage);
    }
    
	/**
	 * Fuerza un rollbackgenérico.
	 * 
	 * @param _p_executeObject objeto que recoeje la infor de los ws 
	 */
    private static void rollback(ExecuteObject _p_executeObject) throws CenBusinessRuleException
    {
        try
        {
        	// If this rollback fails, the new CenBusinessRuleException with the SQL message is
        	// thrown from the catch block, so the exception being handled there is not the one
        	// reported.
        	_p_executeObject.getConnection().rollback();
        }
		catch (SQLException _p_e)
		{
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                    _p_executeObject.
                     getBundleValue(_ERROR_SQL ),
                             _p_executeObject.
                     getBundleValue( _ERROR_SQL));
		}
	}
}
