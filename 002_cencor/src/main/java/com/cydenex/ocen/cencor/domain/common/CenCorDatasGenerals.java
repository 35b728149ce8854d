/*
 * Runs an external interface selected by function name with no real input and returns its rows as
 * code, value and description entries. executeBusiness obtains a pooled connection with
 * auto-commit off, validates the request and fills a header with the connection, the locale
 * bundle, the log, the profile and the user. It launches the interface by name with a one-entry
 * placeholder map and converts the output with the flat-format flag on. generateResult maps each
 * row into the stored result that getResult returns. Failures are rethrown with
 * CenCorShared.ERROR_CODE, and the connection is rolled back and freed in the finally block.
 */
package com.cydenex.ocen.cencor.domain.common;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.cencor.servlets.common.DatasGeneralsResultDOMImpl;
import com.cydenex.ocen.cencor.servlets.common.IDatasGeneralsRequest;
import com.cydenex.ocen.cencor.servlets.common.IDatasGeneralsResult;
import com.cydenex.ocen.cencor.util.CenCorOpenLink;
import com.cydenex.ocen.cencor.util.CenCorShared;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCorDatasGenerals extends CenCorStandardService {

    /**
     * Holds a result only after executeBusiness has stored one on the ExecuteObject.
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
        log.trace("START method CenCorDatasGenerals CCCRV40N");
        request = executeObject.getRequest();

        try {
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencor", getClass().getName());
            // The rollback in the finally block discards any work on this connection that was not
            // committed.
            conn.setAutoCommit(false);
            IDatasGeneralsRequest rq = (IDatasGeneralsRequest) request;
            rq.validateMandatoryFields();
            DatasGeneralsResultDOMImpl rs = new DatasGeneralsResultDOMImpl();
            Language language = request.getLanguage();
            Country country = request.getCountry();
            // When no bundle matches even after locale fallback, MissingResourceException is
            // rethrown by the generic catch.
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
            // The function name is passed to the launch directly; there is no lookup of a numeric
            // id.
            String nameFuncOpenLink = rq.getFunctionName();

            // La interface no tiene parametros de entrada; se pasa uno vacio.
            HashMap<String, String> inputParam = new HashMap<String, String>(1);
            inputParam.put("VACIO", " ");
            
            // Fixed to true here; the request offers no way to change it.
            boolean tramaPlana = true;
            //retorna la respuesta
            List output = CenBdiInterfaceLaunchHelper.launchInterfaceByName(headerData, nameFuncOpenLink, inputParam);
            // Each element of listReturn is expected to be a List of String values, which
            // generateResult reads by position.
            List listReturn = CenCorOpenLink.getOutput(output, tramaPlana);
            rs = generateResult(rs, listReturn);

            executeObject.setBusinessObject(rs);

        } catch (SQLException e) {
            // Each catch, including the generic one, uses CenCorShared.ERROR_CODE; the generic one
            // passes "1" as the second argument.
            log.trace(e.getMessage());
            throw new CenBusinessRuleException(CenCorShared.ERROR_CODE, e.getMessage(), e.getMessage());
        } catch (InvalidRequest e) {
            log.trace(e.getMessage());
            throw new CenBusinessRuleException(CenCorShared.ERROR_CODE, e.getMessage(), e.getMessage());
        } catch (InvalidResult e) {
            log.trace(e.getMessage());
            throw new CenBusinessRuleException(CenCorShared.ERROR_CODE, e.getMessage(), e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            log.trace(e.getMessage());
            throw new CenBusinessRuleException(CenCorShared.ERROR_CODE, "1", e.getMessage());
        } finally {
            try {
                // If rollback throws, the connection is still freed, and that exception replaces
                // any exception from the try block.
                if (conn != null) {
                    try {
                        conn.rollback();
                    } finally {
                        dbPool.freeConnection("dbcencor", getClass().getName(), conn);
                        conn = null;
                    }
                }
            } catch (SQLException sqle) {
                // A rollback failure uses the literal code 1, not CenCorShared.ERROR_CODE.
                log.trace(sqle.getMessage());
                throw new CenBusinessRuleException(1, sqle.getMessage(),
                                                   sqle.getMessage());
            }
        }

        log.trace("END method CenCorDatasGenerals CCCRV40N");
    }


    /*
     * Construye el resultado a partir de las filas devueltas: codigo, valor y descripcion.
     */
    private DatasGeneralsResultDOMImpl generateResult(DatasGeneralsResultDOMImpl rs, List listDatas) throws Exception {
        List listDatasAll = new ArrayList();
        IDatasGeneralsResult.DataList.Data data = null;
        IDatasGeneralsResult.DataList dataList = new IDatasGeneralsResult.DataList();

        // Missing trailing fields become "". A row [A] gives code A with empty value and
        // description, [A, B] adds value B, and [A, B, C] fills all three. A row of four or more
        // elements keeps its first two and gets an empty description. An empty row throws
        // IndexOutOfBoundsException at get(0), which executeBusiness rethrows as a business error.
        for (int i = 0; i < listDatas.size(); i++) {
            listDatasAll = (List) listDatas.get(i);
            data = new IDatasGeneralsResult.DataList.Data();
            data.setCodigo((String) listDatasAll.get(0));
            if (listDatasAll.size() >= 2) {
                data.setValor((String) listDatasAll.get(1));
            } else {
                data.setValor("");
            }
            if (listDatasAll.size() == 3) {
                data.setDescripcion((String) listDatasAll.get(2));
            } else {
                data.setDescripcion("");
            }
            dataList.addData(data);
        }

        rs.setDataList(dataList);

        return rs;

    }


}
