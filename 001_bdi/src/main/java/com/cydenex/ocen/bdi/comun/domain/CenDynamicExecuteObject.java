/*
 * Runs dynamic SQL sentences sent in a service request and returns one output entry per sentence.
 * execute resolves the error bundle from the request's language and country, then reads the method
 * name. For the select and other-SQL methods it validates the request, reads the database name and
 * connection flag, and takes a non-autocommit connection from the pool.
 * CenDynamicExecuteObjectSentence then runs the sentences through the helper, and
 * convertStructResult turns the per-sentence data into the result document. Every exception is
 * logged with a timestamp and rethrown as a BusinessRuleException with code -100, and the finally
 * block rolls back and returns the pooled connection.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenDynamicExecuteObjectData;
import com.cydenex.ocen.bdi.comun.helper.CenDynamicExecuteObjectHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenDynamicExecuteObjectRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenDynamicExecuteObjectResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenDynamicExecuteObjectResult;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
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
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Servicio que ejecuta sentencias dinamicas sobre la base de datos.
 * 
 */
public class CenDynamicExecuteObject implements Service
{

    /**
     * This is the class name of the resource bundle; ResourceBundle.getBundle loads it per locale,
     * and it is cast to CenBdiResourceBundle for parameterized messages.
     */
    private final String  _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    private Log           logInstance        = Log.getInstance();

    /**
     * Constructor por defecto de la clase
     */
    public CenDynamicExecuteObject()
    {
        super();
    }

    /**
     * Ejecuta el servicio.
     * 
     * @param request request
     * @return Result
     * @throws BusinessRuleException BusinessRuleException
     * @throws InvalidResult InvalidResult
     * @throws InvalidRequest InvalidRequest
     */
    public Result execute(Request request) throws BusinessRuleException, InvalidResult, InvalidRequest
    {
        Result rs = null; // Variable de devolucion del servicio
        Language language = request.getLanguage(); // Idioma de la aplicacion
        Country country = request.getCountry(); // Pais de la aplicacion
        Method method = request.getMethod(); // Metodo

        String methodName = null;
        // The connection flag stays 0 unless the request data is read. Value 1 switches the
        // old-connect parameter on for the run, 2 switches it off, and any other value leaves it
        // unchanged.
        int activeOldConnect = 0;

        Pool dbPool = null;
        Connection conn = null;

        // se sacan los bundle de los mensajes de excepciones
        ResourceBundle errorBundle = null;
        String DB = null;

        try
        {
            // se inicializan los bundles para los mensajes de error
            errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(language.getLanguageCode(), country.getCountryCode()));

            methodName = method.getMethodName();

            // Only the select and other-SQL methods open a connection. For the shell method, conn
            // and DB stay null and the flag stays 0, so its sentences run through the plain branch
            // below with a null connection.
            if (methodName.compareTo("CenDynamicExecuteObjectSelectSql") == 0 || methodName.compareTo("CenDynamicExecuteObjectOtherSql") == 0)
            {

                CenDynamicExecuteObjectRequestDOMImpl rqa = (CenDynamicExecuteObjectRequestDOMImpl) request;
                rqa.validateMandatoryFields();
                // Chequeamos y sacamos los valores del Request
                CenDynamicExecuteObjectData data = new CenDynamicExecuteObjectData(rqa);
                // The request is validated and parsed here and again in
                // CenDynamicExecuteObjectSentence; this first pass only supplies the flag and the
                // database name needed to pick a pooled connection.
                activeOldConnect = data.getFlagActiveOldConnect();
                DB = data.getDB();
                dbPool = Pool.getInstance();
                conn = dbPool.getConnection(DB, this.getClass().getName());
                conn.setAutoCommit(false);
            }

            if (methodName.compareTo("CenDynamicExecuteObjectSelectSql") == 0 || methodName.compareTo("CenDynamicExecuteObjectOtherSql") == 0
                    || methodName.compareTo("CenDynamicExecuteObjectShell") == 0)
            {

                // The parameter is set before the sentences run and set back to the opposite value
                // afterwards. For example, flag 1 sets true, runs, then sets false. If the run
                // throws, the reset call is not reached.
                if (activeOldConnect == 1)
                {

                    DynamicQueryObject.setParamActiveOldConnect(conn, true);
                    rs = CenDynamicExecuteObjectSentence(request, conn);
                    DynamicQueryObject.setParamActiveOldConnect(conn, false);
                }

                else if (activeOldConnect == 2)
                {
                    DynamicQueryObject.setParamActiveOldConnect(conn, false);
                    rs = CenDynamicExecuteObjectSentence(request, conn);
                    DynamicQueryObject.setParamActiveOldConnect(conn, true);
                }

                else
                {
                    rs = CenDynamicExecuteObjectSentence(request, conn);
                }
            }
            // A commit happens only when a connection was opened, so the shell path commits
            // nothing.
            if (conn != null)
            {
                conn.commit();
            }
        } catch (MissingMandatoryFieldException e)
        {

            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), -100);
        } catch (InvalidValueFormatException e)
        {

            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), -100);
        } catch (IllegalArgumentException e)
        {

            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            // An IllegalArgumentException from any step is reported with the invalid
            // hours-or-minutes message, whatever its actual cause.
            throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("NonValidHoursOrMinutes"), -100);
        } catch (InterruptedException e)
        {

            Object[] errores =
            { (Object) e.toString() };

            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException("Error InterruptedException!!!", -100);
        } catch (BusinessRuleException e)
        {

            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            // BusinessRuleExceptions are logged and rethrown unchanged so that their code and
            // message reach the caller intact; this catch must stay before the general Exception
            // catch.
            throw e;
        } catch (SQLException e)
        {
            Object[] errores =
            { (Object) e.toString() };
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase", errores), -100);
        } catch (Exception e)
        {
            Object[] errores =
            { (Object) e.toString() };
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException("Error!!!", -100);
        } finally
        {
            // The connection is released only when DB is also set, and both are set on the same
            // path. The rollback runs after a successful commit as well; in that case it undoes
            // nothing, while on an exception it discards the uncommitted work.
            if (conn != null && DB != null) {
                try
                {
                    conn.rollback();
                } catch (SQLException ex)
                {
                    logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + ex.toString() + "]");
                }
                dbPool.freeConnection(DB, this.getClass().getName(), conn);
            }
            conn = null;
        }
        // The request's method is copied onto the result so the response names the operation that
        // produced it.
        rs.setMethod(method);
        return rs;
    }

    /**
     * Ejecuta las sentencias dinamicas que lleguen en el request
     * 
     * @param request request
     * @param conn conn
     * 
     * @return Result
     * @throws InterruptedException InterruptedException
     * @throws BusinessRuleException BusinessRuleException
     * @throws InvalidRequest InvalidRequest
     * @throws IllegalArgumentException IllegalArgumentException
     * @throws InvalidValueFormatException InvalidValueFormatException
     * @throws MissingMandatoryFieldException MissingMandatoryFieldException
     * @throws InvalidResult InvalidResult
     * @throws SQLException SQLException
     */
    private Result CenDynamicExecuteObjectSentence(Request request, Connection conn) throws InterruptedException, BusinessRuleException, InvalidRequest,
                                                                                     IllegalArgumentException, InvalidValueFormatException,
                                                                                     MissingMandatoryFieldException, InvalidResult, SQLException
    {
        CenDynamicExecuteObjectResultDOMImpl result = null;

        // Validaciones de los campos

        // Campos Obligatorios
        CenDynamicExecuteObjectRequestDOMImpl rqa = (CenDynamicExecuteObjectRequestDOMImpl) request;
        // Mandatory fields are checked here as well, so this method can validate a request even
        // when execute did not parse it, as on the shell path.
        rqa.validateMandatoryFields();
        // Chequeamos y sacamos los valores del Request
        CenDynamicExecuteObjectData data = new CenDynamicExecuteObjectData(rqa);
        // The helper fills data with each sentence's output list, type, position, error code and
        // statistics; convertStructResult reads those same fields by index.
        CenDynamicExecuteObjectHelper.executeDynamicSentence(data, conn);
        result = convertStructResult(data);
        return result;
    }

    private CenDynamicExecuteObjectResultDOMImpl convertStructResult(CenDynamicExecuteObjectData data) throws InvalidResult
    {

        CenDynamicExecuteObjectResultDOMImpl resul = new CenDynamicExecuteObjectResultDOMImpl();
        ICenDynamicExecuteObjectResult.Datos datos = new ICenDynamicExecuteObjectResult.Datos();

        // One output entry is added per sentence; when the count is 0, the loop never runs and
        // setDatos is never called on the result.
        int iNumberSentences = data.size();
        String sSentence = null;
        int iType = 0;
        boolean bBackground = false;
        String sResul = null;
        ArrayList alListaSalida = null;

        ICenDynamicExecuteObjectResult.Datos.Salida salida = null;
        ICenDynamicExecuteObjectResult.Datos.Salida.Campos campos = null;

        for (int i = 0; i < iNumberSentences; i++)
        {

            salida = new ICenDynamicExecuteObjectResult.Datos.Salida();
            campos = new ICenDynamicExecuteObjectResult.Datos.Salida.Campos();

            iType = data.getType(i);
            alListaSalida = data.getOutList(i);

            // Type 1 entries also carry row count, query time and query-plus-fetch time. Every
            // other type gets only position and error code. For example, two sentences of types 1
            // and 2 yield two entries, and only the first has statistics.
            if (iType == 1)
            {
                // Only the first element of the sentence's output list is used, and it is placed
                // under the field name "EXIT " with its trailing space.
                sResul = (String) alListaSalida.get(0);

                campos.setNombre("EXIT ");
                campos.setValor(sResul);

                salida.addCampos(campos);
                salida.setPosicion(data.getPosition(i));
                salida.setCodError(data.getErrorCode(i));
                salida.setStatNumRows(data.getNumRows(i));
                salida.setStatTimeQuery(data.getQueryTime(i));
                salida.setStatTimeQueryandfetch(data.getQueryTimeAndFetch(i));

                datos.addSalida(salida);
                // The same datos object is attached on every pass, so repeating the call is
                // harmless and the result holds all entries added so far.
                resul.setDatos(datos);

            } else
            {
                sResul = (String) alListaSalida.get(0);

                campos.setNombre("EXIT ");
                campos.setValor(sResul);

                salida.addCampos(campos);
                salida.setPosicion(data.getPosition(i));
                salida.setCodError(data.getErrorCode(i));
                datos.addSalida(salida);
                resul.setDatos(datos);

            }
        }

        return resul;
    }
}
