/*
 * Serves one request method, CenBdiGetsSqlFormula, by reading a list of formula codes from the
 * request and returning the XML result that CenBdiComunEFFormulaHelper builds for them. execute
 * loads a locale-specific message bundle, takes a pooled connection for the configured profile,
 * turns auto-commit off, and dispatches on the method name. getsSqlFormula validates the request,
 * collects the codes, calls the helper and commits. Every failure surfaces as a
 * BusinessRuleException with a bundle message, and execute hands the connection back to the pool
 * in its finally block whether or not the call succeeded.
 */
package com.cydenex.ocen.bdi.comunef.domain;

import com.cydenex.ocen.bdi.comunef.helper.CenBdiComunEFFormulaHelper;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiGetsSqlFormulaData;
import com.cydenex.ocen.bdi.comunef.servlets.CenBdiGetsSQLFormulaRequestDOMImpl;
import com.cydenex.ocen.bdi.comunef.servlets.ICenBdiGetsSQLFormulaRequest;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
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
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Implementation of the service
 */
public class CenBdiComunExpFunc implements Service {

    /**
     * Base name passed to ResourceBundle.getBundle; the loaded bundle must be a
     * CenBdiResourceBundle, because every error path casts it to that type to call its getString
     * overloads.
     */
    private final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	/**
	 * The strings below are message keys looked up in that bundle, not messages themselves.
	 */
	private final static String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

	private final static String CEN_ERR_UNKNOWN_METHOD = "UnknownMethod";
	private final static String CEN_ERR_INVALID_REQUEST_XML_FORMAT = "InvalidRequestXMLFormat";
	private final static String CEN_ERR_CONCEPT_IS_EMPTY = "ConceptIsEmptyInRequestXML";
	private final static String CEN_ERR_MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";

    /**
     * Implementation of the 'execute' method of the interface.
     * @param request the request DOM
     * @return The document with the response
     * @throws BusinessRuleException if the business error is found.
     * @throws InvalidResult if the result document is invalid.
     * @throws InvalidRequest if the request document is invalid.
     * @throws java.sql.SQLException any SQL exception runtime
     */
    public Result execute(Request request)
            throws BusinessRuleException, InvalidResult, InvalidRequest, SQLException {

        Result rs = null;
        Language language = null;
        Country country = null;
        Method method = null;
        String methodName = null;
        Pool dbPool = null;
        Connection conn = null;
        String db = null;
        Log logInstance = null;

        try {

            language = request.getLanguage();
            country = request.getCountry();
            method = request.getMethod();
            methodName = method.getMethodName();

            ResourceBundle errorBundle = null;

            // The request's language and country pick the bundle locale, so error texts come back
            // in the caller's language.
            errorBundle = ResourceBundle
                    .getBundle(_szBundleClassName, new Locale(language.getLanguageCode(), country.getCountryCode()));

            logInstance = Log.getInstance();

            // The bundle also supplies the database profile name; the same name is used later to
            // return the connection to the pool.
            db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);

            dbPool = Pool.getInstance();
            // The connection is registered under this class's name, and freeConnection below
            // passes the same name when returning it.
            conn = dbPool.getConnection(db, this.getClass().getName());
            try {
                // Auto-commit is off so that all work for the request is committed once, by the
                // explicit commit at the end of getsSqlFormula.
                conn.setAutoCommit(false);
            } catch (SQLException e) {
                logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: " + "Error [" + e.toString() + "]");
                throw new BusinessRuleException(-100,
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB), e.toString());
            }

            logInstance.detail("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: " + "INICIO FUNCION - Método llamado :[" + methodName + "]");

            // Exact, case-sensitive match; any other name, such as cenBdiGetsSqlFormula, falls to
            // the unknown-method error.
            if (methodName.compareTo("CenBdiGetsSqlFormula") == 0) {
                rs = getsSqlFormula(conn, request, errorBundle);            
            } else {
                // El método es desconocido.
                // -- Parameters
                Object[] errores = {methodName, "CenBdiComunExpFunc"};
                // The method name and this class's name fill the placeholders of the
                // unknown-method message; this path passes 100 after the message instead of a
                // leading -100 code.
                throw new BusinessRuleException(
                        ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_UNKNOWN_METHOD, errores),
                        100);
            }

        } finally {

            // conn is non-null only once getConnection has returned, so failures before that point
            // skip the release, while any later exception still frees the connection.
            if (conn != null) {
                dbPool.freeConnection(db, this.getClass().getName(), conn);
                conn = null;
            }
        }

        // Add method description to the response.
        rs.setMethod(method);

        // Reached only when no exception was thrown, so rs has been set by getsSqlFormula and
        // already had the method description attached.
        logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: " + "FIN FUNCION");

        // return result
        return rs;
    }

    /**
     * Needs a connection with auto-commit off and a request that is really a
     * CenBdiGetsSQLFormulaRequestDOMImpl; any other Request type fails the cast with a
     * ClassCastException. Returns the helper's XML result after committing.
     */
    private ResultDOMImpl getsSqlFormula(Connection conn, Request request, ResourceBundle errorBundle)
            throws BusinessRuleException, InvalidResult, InvalidRequest {

        CenBdiGetsSqlFormulaData stForData = null;
        CenBdiGetsSQLFormulaRequestDOMImpl rq = null;
        ICenBdiGetsSQLFormulaRequest.GetsSqlFormula rqGetsSqlFormula = null;
        ArrayList lstFormulaList = null;
        int iCounter = 0, iTotal = 0;
        // Resultado.
        ResultDOMImpl result = null;
        Log logInstance = null;

        // Realizamos un casting al objeto DOM correspondiente
        rq = (CenBdiGetsSQLFormulaRequestDOMImpl) request;
        // Reads the parsed formula block before validation, so validation failures below still
        // arrive with this reference already taken.
        rqGetsSqlFormula = rq.getGetsSqlFormula();
        lstFormulaList = new ArrayList();

        result = new ResultDOMImpl();

        logInstance = Log.getInstance();

        logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: " + "Comienzo del método getsSqlFormula");

        try {
            try {
                // Both validation failures become BusinessRuleException code -100, and the
                // exception text is kept as detail alongside the localized message.
                rq.validateMandatoryFields();
            } catch (InvalidValueFormatException e) {
                logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: " + "Error [" + e.toString() + "]");
                throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(
                        CEN_ERR_INVALID_REQUEST_XML_FORMAT), e.toString());
            } catch (MissingMandatoryFieldException e) {
                logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: " + "Error [" + e.toString() + "]");
                throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(
                        CEN_ERR_MISSING_MANDATORY_FIELD), e.toString());
            }

            // Codes are copied in request order into a list of Long; with a count of 3, the
            // indexes 0, 1 and 2 give three entries, and a count of 0 passes an empty list to the
            // helper.
            iTotal = rqGetsSqlFormula.getCodFormulaCount();            
            for (iCounter = 0; iCounter < iTotal; iCounter++) {
            	lstFormulaList.add(new Long(rqGetsSqlFormula.getCodFormula(iCounter)));
            }
            
            stForData = new CenBdiGetsSqlFormulaData();

            stForData.setCodFormula(lstFormulaList);

            // The helper receives the open connection and the bundle, so its own errors can also
            // be localized.
            result = CenBdiComunEFFormulaHelper.getsSqlFormulaXML(conn, stForData, errorBundle);

            logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: "
                    + "Fin del método getsSqlFormula");
        } catch (BusinessRuleException e) {
            throw e;
        }

        try {
            // Commit happens only after the helper succeeded; a commit failure is mapped to the
            // same database error message that execute uses for setAutoCommit.
            conn.commit();
        } catch (SQLException e) {
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: " + "Error [" + e.toString() + "]");
            throw new BusinessRuleException(-100,
                    ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
                    e.toString());
        }

        return result;
    }
}
