/*
 * Test variant of the same service that loads a native library and calls methods of
 * CenCorNativeFunctions instead of launching an interface. executeBusiness opens a pooled
 * connection, validates the request and fills the header in the same way as the interface-calling
 * service. It then builds a fixed one-row, one-column response with an empty error description and
 * stores it for getResult. The string returned by cencorFunction is only logged. When a connection
 * was obtained, the finally block rolls it back and returns it to the pool.
 */
package com.cydenex.ocen.cencor.domain.common;

import com.cydenex.ocen.cencor.servlets.common.CallCencorResultDOMImpl;
import com.cydenex.ocen.cencor.servlets.common.ICallCencorRequest;
import com.cydenex.ocen.cencor.servlets.common.ICallCencorResult;
import com.cydenex.ocen.domain.CenCorStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCorCallTestJNI extends CenCorStandardService {

    /**
     * Metodo para obtener el resultado.
     * @param executeObject
     * @return Result
     * @throws CenBusinessRuleException
     */
    protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException {
        // Returns what executeBusiness stored on the ExecuteObject; it holds a result only after
        // executeBusiness has completed without throwing.
        Result result = (Result) executeObject.getBusinessObject();

        return result;
    }

    
    /**
     * Metodo de prueba que carga la libreria C++ y llama a sus funciones nativas.
     * @param executeObject
     * @throws CenBusinessRuleException
     */
    protected void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException {
        Pool dbPool = null;
        Request request = null;
        Connection conn = null;
        Log log = null;

        log = Log.getInstance();
        log.trace("START method CenCorCallCencor");
        request = executeObject.getRequest();

        try {
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencor", getClass().getName());
            // Because auto-commit is off, the rollback in the finally block undoes any uncommitted
            // work on this connection.
            conn.setAutoCommit(false);
            ICallCencorRequest rq = (ICallCencorRequest) request;
            // An InvalidRequest raised here is rethrown below as CenBusinessRuleException with
            // code 1.
            rq.validateMandatoryFields();
            CallCencorResultDOMImpl rs = new CallCencorResultDOMImpl();
            Language language = request.getLanguage();
            Country country = request.getCountry();
            // If no bundle exists even after locale fallback, MissingResourceException reaches the
            // generic catch and becomes code 100.
            ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenCorResourceBundle",
                                                             new Locale(language.getLanguageCode(),
                                                                        country.getCountryCode()));

            CenRqHeaderData headerData = new CenRqHeaderData();
            headerData.setConn(conn);
            headerData.setCountry(country);
            headerData.setErrBundle(bundle);
            headerData.setLanguage(language);
            headerData.setLog(log);

            headerData.setProfile(rq.getProfile());

            headerData.setUser(rq.getUser());
            rq.getCodeInterfase();
            generateRequest(rq);
            // The response content does not depend on the request: one row with a single column
            // holding this string.
            List listTest = new ArrayList();
            listTest.add("JMD JNI");
            List listReturn = new ArrayList();
            listReturn.add(listTest);

            log.trace("Intento para cargar librería C++ libCenCorNativeFunctions.so A");
            // System.loadLibrary maps the base name to the platform file name, for example
            // lib<name>.so on Linux, and searches java.library.path. When the library is missing
            // it throws UnsatisfiedLinkError, which is an Error, so no catch below handles it; the
            // finally block still releases the connection.
            System.loadLibrary("CenCorNativeFunctionsTodasPr");
            log.trace("Cargada la libreria de C++ libCenCorNativeFunctions.so B");

            // The native methods resolve only after the library above is loaded; calling one
            // earlier throws UnsatisfiedLinkError.
            CenCorNativeFunctions nativeFunction = new CenCorNativeFunctions();
     
            String fecha = "20080401";
            log.trace("INICIO función nativa getName()");
            nativeFunction.getName(fecha);
            log.trace("FIN función nativa getName()");
     
            
            
            log.trace("INICIO función nativa cencorFunction()");
            // The returned string goes only to the log and never into the response.
            String strVuelta = nativeFunction.cencorFunction(fecha);
            log.trace("FIN función nativa cencorFunction() = "+strVuelta);
        
            // With an empty description, generateResult stores "" as the error.
            String descError = "";
       
            //retorna la respuesta
            rs = generateResult(rs, listReturn, descError);

            executeObject.setBusinessObject(rs);

        } catch (SQLException e) {
            // SQL, request and result failures are rethrown with code 1 and the message as both
            // text arguments.
            log.trace(e.getMessage());
            throw new CenBusinessRuleException(1, e.getMessage(),
                                               e.getMessage());
        } catch (InvalidRequest e) {
            log.trace(e.getMessage());
            throw new CenBusinessRuleException(1, e.getMessage(),
                                               e.getMessage());
        } catch (InvalidResult e) {
            log.trace(e.getMessage());
            throw new CenBusinessRuleException(1, e.getMessage(),
                                               e.getMessage());
        } catch (Exception e) {
            // Any other Exception prints its stack trace and is rethrown with code 100 and "1" as
            // the second argument.
            e.printStackTrace();
            log.trace(e.getMessage());
            throw new CenBusinessRuleException(100, "1", e.getMessage());
        } finally {
            // If rollback throws, the connection is still freed, and that exception replaces
            // any exception from the try block.
            try {
                // conn stays null when getConnection failed, and then nothing is released; dbPool
                // is always set by the time conn is.
                if (conn != null) {
                    try {
                        conn.rollback();
                    } finally {
                        dbPool.freeConnection("dbcencor", getClass().getName(), conn);
                        conn = null;
                    }
                }
            } catch (SQLException sqle) {
                log.trace(sqle.getMessage());
                throw new CenBusinessRuleException(1, sqle.getMessage(),
                                                   sqle.getMessage());
            }
        }

        // Logged only when no exception escaped the try block.
        log.trace("END method  CenCorCallCencor");
    }

    /**
     * Devuelve la descripcion del error que trae la salida de la interface, o "" si no hay.
     */
    private String getError(List output) {
        String descError = "";
        // Index 4 is read only when it exists and holds a CenBusinessRuleException. An output of
        // four elements, for example, yields "".
        if ((output.size() >= 5) && (output.get(4) instanceof CenBusinessRuleException)) {
            CenBusinessRuleException cenBus = (CenBusinessRuleException) output.get(4);
            descError = cenBus.getErrorDescription();
        }

        return descError;
    }

    /*
     * Devuelve un array de Strings.
     * En la posici?n cero del array tiene el primer argumento de entrada que tiene la
     * determinada interface de java. As?, sucesivamente hasta que se acaba el array
     **/
    private ArrayList generateRequest(ICallCencorRequest rq) throws InvalidRequest {
        ArrayList listInput = new ArrayList();
        ICallCencorRequest.ListData.Rows.Column column = null;
        ICallCencorRequest.ListData.Rows rows = null;
        // Values are collected row by row and column by column into one flat list, so rows
        // ("A","B") and ("C") give [A, B, C].
        ICallCencorRequest.ListData listData = rq.getListData();
        // Cargamos las filas y las columnas de la secci?n del XML
        for (int i = 0; i < listData.getRowsCount(); i++) {
            rows = listData.getRows(i);
            for (int j = 0; j < rows.getColumnCount(); j++) {
                column = rows.getColumn(j);
                listInput.add(column.getValue());
            }

        }
        return listInput;
    }

    /**
     * Each inner list of listReturn becomes a result row, with one column per element in order.
     * Non-String elements make the cast throw ClassCastException, which executeBusiness maps to
     * code 100. Here the input is [["JMD JNI"]], so the response has one row with one column.
     */
    private CallCencorResultDOMImpl generateResult(CallCencorResultDOMImpl rs, List listReturn,
                                                   String descError) throws Exception {

        List listReturnDatas = new ArrayList();
        ICallCencorResult.ListData.Rows rows = null;
        ICallCencorResult.ListData.Rows.Column column = null;
        ICallCencorResult.ListData listData = new ICallCencorResult.ListData();

        for (int i = 0; i < listReturn.size(); i++) {
            rows = new ICallCencorResult.ListData.Rows();
            listReturnDatas = (List) listReturn.get(i);

            for (int j = 0; j < listReturnDatas.size(); j++) {
                column = new ICallCencorResult.ListData.Rows.Column();
                column.setValue((String) listReturnDatas.get(j));
                rows.addColumn(column);

            }
            listData.addRows(rows);
        }
        // Null and "" both end up as "".
        if ((descError == null) || (descError.equals(""))) {
            rs.setDescError("");
        } else {
            rs.setDescError(descError);
        }
        rs.setListData(listData);
        return rs;
    }
}
