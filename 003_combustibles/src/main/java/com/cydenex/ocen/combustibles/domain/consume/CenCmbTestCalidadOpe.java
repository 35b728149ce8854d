package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.combustibles.persistence.consume.CencmbTestCalidadOpe;
import com.cydenex.ocen.combustibles.servlets.consume.ICenCmbTestCalidadDeleteRequest;
import com.cydenex.ocen.combustibles.servlets.consume.ICenCmbTestCalidadInsertRequest;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.bundle.CenComResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Clase con los metodos de inserccion y borrado de testes de calidad
 * asociados a combustibles.
 */
public class CenCmbTestCalidadOpe implements Service
{
    /**
     * These fields are reassigned on every execute call.
     */
    private String DB = null;
    private ResourceBundle errorBundle = null;
    private Log logInstance = Log.getInstance();
    
    /**
     * Constructor CenCmbTestCalidadOpe
     */
    public CenCmbTestCalidadOpe()
    {
    
    }
    
    public Result execute(Request request) throws BusinessRuleException
    {
    	Result rs = null;
        Method method = null;
        String methodName = null;
        Country country = null;
        Language language = null;
        Pool dbPool = null;
        Connection conn = null;
        
        try
        {
            rs = new ResultDOMImpl();
            language = request.getLanguage();
            country = request.getCountry();
            method = request.getMethod();
            
            errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
            new Locale(language.getLanguageCode(), country.getCountryCode()));
            
            // Obtenemos conexion de la BBDD
            DB = CenFilePropertiesHelper.getProfileNameCMB(errorBundle);
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection(DB, getClass().getName());
            
            // Insert en transaccion
            conn.setAutoCommit(false);
            
            methodName = method.getMethodName();
            
            // A method name matching neither branch changes nothing. It returns the empty result
            // created above and commits no work.
            if (methodName.compareTo("CenCmbTestCalidadInsert") == 0)
            {
                rs = insertTestCalidad(conn, request, errorBundle);
            }
            
            if (methodName.compareTo("CenCmbTestCalidadDelete") == 0)
            {
                rs = deleteTestCalidad(conn, request, errorBundle);
            }
            
            // Commit must come before the finally block. The rollback there always runs, and after
            // a commit it has nothing left to undo.
            conn.commit();
            
            // Asignamos el resultado de la invocacion
            rs.setMethod(method);
        }
        catch (InvalidRequest e)
        {
            e.printStackTrace();
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
            "]: Error [" + e.toString() + "]");
            
            // InvalidRequest and InvalidResult use the same message and differ only in this
            // argument: 0 for the request, 1 for the result.
            Object[] errores = {new Integer(0)};
            throw new BusinessRuleException(((CenComResourceBundle) errorBundle).getString("InvalidXMLFormat",
            errores), -100L);
        }
        catch (InvalidResult e)
        {
            e.printStackTrace();
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
            "]: Error [" + e.toString() + "]");
            
            Object[] errores = {new Integer(1)};
            throw new BusinessRuleException(((CenComResourceBundle) errorBundle).getString("InvalidXMLFormat",
            errores), -100L);
        }
        catch (GcqsQuerySystemException e)
        {
            e.printStackTrace();
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
            "]: Error [" + e.toString() + "]");
            
            Object[] errores = {((Throwable) e).toString()};
            throw new BusinessRuleException(((CenComResourceBundle) errorBundle).getString("ErrorWhileOperatingQuerySystem",
            errores), -100L);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            
            Object[] errores = {((Throwable) e).toString()};
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
            "]: Error [" + e.toString() + "]");
            
            throw new BusinessRuleException(((CenComResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase",
            errores), -100L);
        }
        catch (MissingMandatoryFieldException e)
        {
            e.printStackTrace();
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
            "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException(((CenComResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"),
            -100L);
        }
        catch (InvalidValueFormatException e)
        {
            e.printStackTrace();
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
            "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException(((CenComResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"),
            -100L);
        }
        catch (GcgcCorruptedRegisterException e)
        {
            e.printStackTrace();
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
            "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException(((CenComResourceBundle) errorBundle).getString("RegisterWasModified"),
            -100L);
        }
        finally
        {
            if (conn != null)
            {
                try
                {
                    // On any exception the rollback discards rows already written for this
                    // request, such as earlier items of an insert list.
                    conn.rollback();
                }
                catch (SQLException e)
                {
                    Object[] errores = {((Throwable) e).toString()};
                    logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                    "]: Error [" + e.toString() + "]");
                    throw new BusinessRuleException(((CenComResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase",
                    errores), -100L);
                }
                
                if (conn != null && DB != null)
                {
                    dbPool.freeConnection(DB, getClass().getName(), conn);
                }
                conn = null;
            }
        }
        return rs;
    }
    
    /**
     * Metodo privado que se usa para insertar tests de calidad.
     * @param conn Conexion con la BBDD.
     * @param request Peticion que se hace.
     * @param errorBundle Bundel de errores usado.
     * @return Resultado con la operacion hecha.
     * @throws InvalidResult si el resultado no es valido.
     * @throws InvalidRequest si la peticion no es valida.
     * @throws GcqsQuerySystemException si hay un error a la hora de usar el motor
     * de querys del sistema.
     * @throws SQLException si hay un error de SQL.
     * @throws MissingMandatoryFieldException si falta algun campo obligatorio en la
     * petica.
     * @throws InvalidValueFormatException si el valor introducido en algun campo no
     * es valido
     * @throws GcgcCorruptedRegisterException si el registro de BBDD esta corrmpido.
     */
    private ResultDOMImpl insertTestCalidad(Connection conn, Request request,
    ResourceBundle errorBundle) throws InvalidResult, InvalidRequest,
    GcqsQuerySystemException, SQLException, MissingMandatoryFieldException,
    InvalidValueFormatException, GcgcCorruptedRegisterException, BusinessRuleException
    {
        Date dFecHorAct = null;
        CencmbTestCalidadOpe dataDB = null;
        boolean booResul = false;
        
        // Every row inserted by one request gets the same date.
        dFecHorAct = new java.sql.Date((new java.util.Date()).getTime());
        
        ICenCmbTestCalidadInsertRequest rq = (ICenCmbTestCalidadInsertRequest) request;
        ResultDOMImpl result = new ResultDOMImpl();
        
        // Validation happens before any insert, so a missing field writes nothing.
        rq.validateMandatoryFields();
        
        ICenCmbTestCalidadInsertRequest.Lista lista = rq.getLista();
        ICenCmbTestCalidadInsertRequest.Lista.NodoDatos datos = null;
        // Inserts one test per list node. An empty list inserts nothing and still returns a
        // successful empty result.
        for (int i = 0; i < lista.getNodoDatosCount(); i++)
        {
            datos = lista.getNodoDatos(i);
            dataDB = new CencmbTestCalidadOpe();
            // Primero insertamos el test de calidad
            	dataDB.setNCombustible(datos.getCodCombustible());
                dataDB.setCodParametro(datos.getCodParametro());
                dataDB.setCreateDate(dFecHorAct);
                dataDB.setUpdateUser(new String("") + rq.getUser().getId());
                dataDB.setUpdateDate(dFecHorAct);
                // Records the request's class through Class.toString, which begins with "class ".
                dataDB.setUpdateProgram(request.getClass().toString());
                // The id must be assigned before insert.
                dataDB.newId(conn);
        		dataDB.insert(conn);
        }
        return result;
    }
    
    /**
     * Metodo que se corresponde con el borrado de un test de calidad.
     * @param conn Conexion usada para el acceso a la BBDD.
     * @param request Peticcion con los datos correspondientes al test a borrar.
     * @param errorBundle Bundle usado para devolver datos al usuario en caso de error.
     * @return Resultado de la peticion.
     * @throws InvalidResult si el resultado no vale.
     * @throws InvalidRequest si la peticion no valida una XLM.
     * @throws SQLException si hay un error en la BBDD.
     * @throws GcgcCorruptedRegisterException si el contenido de la BBDD esta corrupto.
     * @throws MissingMandatoryFieldException si ha faltado algun campo obligatorio.
     * @throws InvalidValueFormatException si el valor de algun campo de la petician
     * no es valido.
     */
    private ResultDOMImpl deleteTestCalidad(Connection conn, Request request,
    ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, SQLException,
    GcgcCorruptedRegisterException, MissingMandatoryFieldException,
    InvalidValueFormatException, BusinessRuleException
    {
        Date dFecHorAct = null;
        CencmbTestCalidadOpe dataDB = null;
        boolean booResul = false;
        
        ICenCmbTestCalidadDeleteRequest rq = (ICenCmbTestCalidadDeleteRequest) request;
        ResultDOMImpl result = new ResultDOMImpl();
        
        rq.validateMandatoryFields();
        
        ICenCmbTestCalidadDeleteRequest.NodoDatos datos = null;
        datos = rq.getNodoDatos();
        dataDB = CencmbTestCalidadOpe.read(conn,datos.getIdTestCalidad());
        // A test id that does not exist is not an error. Nothing is deleted and the call still
        // succeeds.
        if(dataDB!=null)
        {
        	// The lock value sent by the client is applied before deleting. A
        	// GcgcCorruptedRegisterException raised here is reported as RegisterWasModified.
        	dataDB.setOptimistLock(datos.getOptimistLock());
        	dataDB.delete(conn);
        } 
        return result;
    }
}
