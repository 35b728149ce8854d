/*
 * Runs an external interface named in the client request and returns its output as rows of string
 * columns. executeBusiness takes a pooled connection with auto-commit off, validates the request
 * and fills a header with the connection, the locale's message bundle, the log, the profile and
 * the user. It then flattens the request's rows into one input list, resolves the interface code
 * to an id and launches the interface. generateResult packs the converted output and an error
 * description into the result stored on the ExecuteObject, where getResult reads it. Whenever a
 * connection was obtained, the finally block rolls it back and returns it to the pool.
 */
package com.cydenex.ocen.cencor.domain.common;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.cencor.servlets.common.CallCencorResultDOMImpl;
import com.cydenex.ocen.cencor.servlets.common.ICallCencorRequest;
import com.cydenex.ocen.cencor.servlets.common.ICallCencorResult;
import com.cydenex.ocen.cencor.util.CenCorOpenLink;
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

public class CenCorCallCencor extends CenCorStandardService {

    /**
     * Reads back the object that executeBusiness stored with setBusinessObject, so it holds a
     * result only after executeBusiness has finished without throwing.
     */
    protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException {
        Result result = (Result) executeObject.getBusinessObject();

        return result;
    }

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
            // With auto-commit off, the rollback in the finally block undoes any work on this
            // connection that the called code has not committed.
            conn.setAutoCommit(false);
            ICallCencorRequest rq = (ICallCencorRequest) request;
            // An InvalidRequest raised here reaches the catch below that rethrows it as
            // CenBusinessRuleException with code 1.
            rq.validateMandatoryFields();
            CallCencorResultDOMImpl rs = new CallCencorResultDOMImpl();
            Language language = request.getLanguage();
            Country country = request.getCountry();
            // ResourceBundle falls back to less specific locales when no exact match exists, and
            // throws MissingResourceException when none exists; that exception lands in the
            // generic catch with code 100.
            ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenCorResourceBundle",
                                                             new Locale(language.getLanguageCode(),
                                                                        country.getCountryCode()));

            // The launch helper calls below receive everything they need through this header, so
            // it must be fully filled before the interface id is looked up.
            CenRqHeaderData headerData = new CenRqHeaderData();
            headerData.setConn(conn);
            headerData.setCountry(country);
            headerData.setErrBundle(bundle);
            headerData.setLanguage(language);
            headerData.setLog(log);

            headerData.setProfile(rq.getProfile());

            headerData.setUser(rq.getUser());
            String nameFuncOpenLink = rq.getCodeInterfase();
            ArrayList listInput;
            // Row boundaries are lost: rows ("A","B") and ("C") give the input list [A, B, C].
            listInput = generateRequest(rq);
            // The launch uses the numeric id resolved from the interface code, not the code
            // itself. The fourth argument is a new empty list.
            long idInterfase = CenBdiInterfaceLaunchHelper.getInterfaceId(headerData, nameFuncOpenLink);
            List output = CenBdiInterfaceLaunchHelper.launchInterface(headerData, idInterfase, listInput, new ArrayList());
            // Only the exact value "N" turns the flag off; null, "", "n" or any other value leave
            // it true.
            boolean planeOutPut = true;
            if ((rq.getStringPlaneOutput() != null) && (!rq.getStringPlaneOutput().equals(""))) { //$NON-NLS-1$ //$NON-NLS-2$
                if (rq.getStringPlaneOutput().equals("N")) { //$NON-NLS-1$
                    planeOutPut = false;
                }
            }

            List listReturn = CenCorOpenLink.getOutput(output, planeOutPut);
            // The error is read from the raw interface output, not from the converted list.
            String descError = getError(output);
            //retorna la respuesta
            rs = generateResult(rs, listReturn, descError);

            // Stored here so that getResult can return it.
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
            // If rollback throws, the connection is still freed. That exception replaces any
            // exception already thrown from the try block.
            try {
                // conn is still null when getConnection threw, and then there is nothing to
                // release; dbPool is always set by the time conn is.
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

        // Logged only when no exception left the try block.
        log.trace("END method  CenCorCallCencor");
    }

    /**
     * Devuelve la descripcion del error que trae la salida de la interface, o "" si no hay.
     */
    private String getError(List output) {
        String descError = "";
        // The size check guards index 4. A four-element output, or a fifth element that is not a
        // CenBusinessRuleException, gives "".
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
        // Rows are read in index order and columns in order within each row; each getValue result
        // is added as returned, including null.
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
     * Produces one result row per inner list and one column per element, in order. Every inner
     * element must be a String; otherwise the cast throws ClassCastException, which
     * executeBusiness rethrows with code 100. For example, [[x, y], [z]] gives two rows with two
     * columns and one column.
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
        // A null description is stored as "", so the result never carries null here.
        if ((descError == null) || (descError.equals(""))) {
            rs.setDescError("");
        } else {
            rs.setDescError(descError);
        }
        rs.setListData(listData);
        return rs;
    }
}
