package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.combustibles.persistence.sap.CencmbConfigEnvioSie;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconomic;
import com.cydenex.ocen.combustibles.servlets.sap.ISearchSentInfoEcoSystemRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.User;
import isf.servlets.gcqs.RequestQuerySystem;
import isf.servlets.gcqs.RequestQuerySystemDOMImp;
import isf.servlets.gcqs.ResultQuerySystemDOMImp;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Servicio que registra, para el mes indicado, las configuraciones de envio
 * a sistema economico que aun no han sido enviadas, y devuelve el resultado
 * de la consulta solicitada.
 */
public class CenCmbSearchSentInfoEcoSystem extends CenCmbStandardService {

    /**
     * Initial capacity for the WHERE clause. The buffer still grows if the clause gets longer.
     */
    private static final int _INI_SIZE = 1000;
    private static final int _INPUT = 0;
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

    private static final String _ACTION = "Insert";
    private static final String _TABLE = "CENCMB_ENVIOS_SISTEMA_ECONOMIC";

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    protected Result getResult(ExecuteObject pExecuteObject) throws CenBusinessRuleException {

        Result businessObj = (Result) pExecuteObject.getBusinessObject();
        return businessObj;
    }

    protected void executeBusiness(ExecuteObject pExecuteObject) throws CenBusinessRuleException {
        executeBusinessImpl(pExecuteObject);
    }

    /**
     * Inserts one CENCMB_ENVIOS_SISTEMA_ECONOMIC row for the month of dat_mes for each send
     * configuration with FLAG_ENVIO_SIST_ECON = 1 that matches the filters and has no row for that
     * month yet. Because of the NOT EXISTS check, a second call for the same month inserts
     * nothing. A null filter argument adds no condition. dat_mes must not be null. Nothing is
     * committed here.
     */
    public static void find(
        String codAgrup,
        Long codCentral,
        Long CodStore,
        java.util.Date dat_mes,
        long user_id,
        Connection conn)
        throws CenBusinessRuleException, SQLException {


        StringBuffer stbWhere = new StringBuffer(_INI_SIZE);

        // indicador de envio a sistema es 1
        stbWhere.append("FLAG_ENVIO_SIST_ECON = 1");

        // codigo de central
        if (codCentral != null) {
            // -1 selects configurations with no central, e.g. codCentral = -1 gives "COD_CENTRAL
            // IS NULL" instead of "COD_CENTRAL=-1".
            if (codCentral.longValue() == -1)
                stbWhere.append(" AND COD_CENTRAL IS NULL");
            else
                stbWhere.append(" AND COD_CENTRAL=").append(codCentral);
        }

        // codigo de almacen
        if (CodStore != null) {
            // -1 selects configurations with no store, in the same way as the central filter.
            if (CodStore.longValue() == -1)
                stbWhere.append(" AND COD_ALMACEN IS NULL");
            else
                stbWhere.append(" AND COD_ALMACEN=").append(CodStore);
        }

        // el codigo de agrupacion || codAgrup

        if (codAgrup != null) {
            // se duplican las comillas simples para que el valor no rompa el literal SQL
            stbWhere.append(" AND COD_TIPO_AGRUPACION='").append(codAgrup.replace("'", "''")).append("'");

        }

        // que no se encuentre en la tabla
        stbWhere.append(
            " AND NOT EXISTS (SELECT DET.N_CONFIG_ENVIO_SIE").append(
                " FROM CENCMB_ENVIOS_SISTEMA_ECONOMIC DET WHERE").append(
                    " DET.N_CONFIG_ENVIO_SIE = ").append(
                        " CENCMB_CONFIG_ENVIO_SIE.N_CONFIG_ENVIO_SIE").append(" AND TRUNC(MES,'MM')=TRUNC(TO_DATE('").append(
                            CenCmbDate.getDateString((new java.sql.Date(dat_mes.getTime())))).append(
                                "','YYYY-MM-DD'),'MM'))");

        // llamando al metodo
        List vVector = CencmbConfigEnvioSie.search(conn, stbWhere.toString(), "");

        // si el vector esta vacio salimos
        if (vVector.size() != 0) {
            // An empty result leaves the loop unentered and inserts nothing.
            CencmbConfigEnvioSie pEnvioSie = null;
            CencmbEnviosSistemaEconomic pEnvio = null;

            // iterador del vector
            java.util.Iterator iter = vVector.iterator();

            // insercion a la tabla
            while (iter.hasNext()) {
                // tomando el registro de la base de datos
                pEnvioSie = (CencmbConfigEnvioSie) iter.next();

                // The month is compared as TRUNC(MES,'MM') against dat_mes truncated to its month,
                // so a configuration counts as already sent for any day of that month.
                pEnvio = new CencmbEnviosSistemaEconomic();
                // nuevo id
                pEnvio.newId(conn);

                // The month is stored as the exact dat_mes passed in, not truncated to the first
                // day.
                pEnvio.setMes((new java.sql.Date(dat_mes.getTime())));

                // seteando el registro tomado de la base de datos
                pEnvio.setNConfigEnvioSie(pEnvioSie.getNConfigEnvioSie());


                // The row records the id of the user who made the request.
                pEnvio.setNUsuario(user_id);


                pEnvio.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

                // insertando
                pEnvio.insert(conn);

            }

        }
    }

    /**
     * Registers the pending sends for the request data and then
     * executes the query carried by the request.
     *
     * @param pExecuteObject Packs request and connection
     *
     * @return Result of the query
     *
     * @exception SQLException - If a SQL error occurs
     */
    private static Result search(ExecuteObject pExecuteObject)
        throws
            InvalidRequest,
            CenBusinessRuleException,
            SQLException,
            InvalidResult,
            java.sql.SQLException,
            InvalidRequest,
            CenBusinessRuleException {

        // tomando el servicio del request
        ISearchSentInfoEcoSystemRequest rqServ = (ISearchSentInfoEcoSystemRequest) pExecuteObject.getRequest();

        // procedemos a invocar el servicio
        find(
            rqServ.getPuntoEntrega(),
            rqServ.getCodCentral(),
            rqServ.getCodAlmacen(),
            rqServ.getFecha(),
            rqServ.getUser().getId(),
            pExecuteObject.getConnection());

        // The query runs only after find has inserted the pending rows. Its result and those
        // inserts are committed together in executeBusinessImpl.
        return executeSearch(pExecuteObject.getRequest());
    }

    /**
     * Runs the search, stores its result in the business object and commits.
     * @param pExecuteObject Packs parameter as request, result and connection
     * @throws CenBusinessRuleException If the request or result is invalid
     * or a SQL error occurs.
     */
    private static void executeBusinessImpl(ExecuteObject pExecuteObject)
        throws CenBusinessRuleException {
        // Commit is reached only if both the inserts and the query succeed. Any handled exception
        // below skips it and is rethrown as a CenBusinessRuleException with code -100.
        try {
            Result result = null;
            // Chain logic
            result = search(pExecuteObject);
            // Put registry in business object
            pExecuteObject.setBusinessObject(result);
            pExecuteObject.commit();
        }

        // Treats IRD exceptions
        catch (InvalidRequest ex) {

            // Log excpetion
            Log.getInstance().error(ex.getMessage());

            //message
            final String KEY = _INVALID_XML_FORMAT;
            // The bundle text is formatted with _INPUT (0) as its only argument.
            String MESSAGE = String_helper.format(pExecuteObject.getBundleValue(_INVALID_XML_FORMAT),
                                                  new Integer(_INPUT));

            throw Exception_helper.
                        convertToCenBusinessRuleException(ex,
                                                          _ERROR_BUSSINES_CODE,
                                                          KEY,
                                                          MESSAGE);
        }

        catch (InvalidResult ex) {

            // Log excpetion
            Log.getInstance().error(ex.getMessage());

            //message
            final String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(pExecuteObject.getBundleValue(_INVALID_XML_FORMAT),
                                                  new Integer(_INPUT));

            throw Exception_helper.
                        convertToCenBusinessRuleException(ex,
                                                          _ERROR_BUSSINES_CODE,
                                                          KEY,
                                                          MESSAGE);
        }

        // Treats SQLException
        catch (SQLException e) {

            // Log excpetion
            Log.getInstance().error(e.getMessage());

            //message
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            // The message names the translated action and the table where the insert failed.
            String MESSAGE = String_helper.format(pExecuteObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                                  pExecuteObject.getBundleValue(_ACTION),
                                                  _TABLE);

            throw Exception_helper.
                        convertToCenBusinessRuleException(e,
                                                          _ERROR_BUSSINES_CODE,
                                                          KEY,
                                                          MESSAGE);
        }
    }
    /**
     * Rebuilds the query request from the request XML and runs it through the query system. The
     * results and the per-table maximum record counts are wrapped in a result document that keeps
     * the caller's country, language, method, user and session ids.
     */
    private static Result executeSearch(Request request)
        throws
            CenBusinessRuleException,
            InvalidRequest,
            java.sql.SQLException,
            InvalidResult {

        RequestQuerySystem rqQS = null;
        ResultQuerySystemDOMImp rsQs = null;

        String queryMethod = null;
        Vector querysArguments = null;

        //Create a RequestQuerySystems from request
        rqQS = new RequestQuerySystemDOMImp (request.getDocument ());

        queryMethod = rqQS.getQueryMethod ();
        Method method = rqQS.getMethod ();
        User user = rqQS.getUser ();
        Profile profile = rqQS.getProfile ();
        Language language = rqQS.getLanguage ();
        Country country = rqQS.getCountry ();
        querysArguments = rqQS.getQuerysArguments ();
        String sessionId = rqQS.getSessionId ();
        String sessionAuthorityId = rqQS.getSessionAuthorityId ();

        try {
            // Call query system order
            GcqsQuerySystem pQS = new GcqsQuerySystem
                                          (queryMethod,
                                           querysArguments,
                                           user.getId(),
                                           user.getName(),
                                           profile.getId(),
                                           language.getLanguageCode(),
                                           country.getCountryCode());

            // The results can only be read after execute has run.
            pQS.execute();

             //Get query results and the maximum number of row in each table
            Vector results = pQS.getResults();
            Vector maxNumberOfRecords = pQS.getMaxNumberOfRecords();

            rsQs = new ResultQuerySystemDOMImp
                       (country,
                        language,
                        method,
                        user,
                        sessionId,
                        sessionAuthorityId,
                        results,
                        maxNumberOfRecords);

            // Statements are closed only after results and counts have been copied into the result
            // document.
            pQS.closeStatements();

            return rsQs;

        } catch (GcqsQuerySystemException gcqse) {
            // The query system's numeric error code is passed as the key string, with its
            // description as the message.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                            Long.toString(gcqse.getErrorCode()),
                                            gcqse.getDescription());
        }
    }
}
