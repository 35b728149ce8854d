/*
 * Records the status that an external accounting process reports back for each accounting fact
 * component, then reports fully settled facts to the DIV web service. execute opens a pooled
 * connection with auto-commit off and reads the request header and error bundle. It passes the
 * request to updateInfoStatus, which updates each matching row, builds one result answer per
 * request answer, and collects the distinct fact ids in a shared map. After the commit, and only
 * if the close-all setting is on, checkOfficeControlAllHecDiv uses that map to find facts with no
 * rows left outside the OK state and sends them to DIV in one request.
 */
package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.div.wsclient.DIVClient;
import com.cydenex.div.wsclient.stub.request.DivRequestEndHecho;
import com.cydenex.div.wsclient.stub.response.DIVResponseEndHecho;
import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.manage.persistence.CenemiDivHechoContable;
import com.cydenex.ocen.emi.manage.servlets.CenEmiOfficeControlDivOcenRequestDOMImpl;
import com.cydenex.ocen.emi.manage.servlets.CenEmiOfficeControlDivOcenResultDOMImpl;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiOfficeControlDivOcenRequest;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiOfficeControlDivOcenResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenEmiOfficeControlDivOcenServlet implements Service {

    protected final static String STRING = "";

    /**
     * Entry point. The order of steps matters: validation and loadAttributes run before any
     * update. The commit comes before the DIV call, so DIV only sees states that are already
     * saved. MissingMandatoryFieldException, InvalidValueFormatException, InvalidRequest,
     * InvalidResult and SQLException are logged and turned into a business rule exception with the
     * localized error bundle. Any other exception, including one from the DIV call, passes through
     * unchanged.
     */
    public Result execute(Request request) throws InvalidRequest, InvalidResult, BusinessRuleException, Exception {

        // Fact ids from the request, stored as both key and value so that each id appears once;
        // updateInfoStatus fills it and checkOfficeControlAllHecDiv reads it.
        Map hHecId = new HashMap();

        _log.trace("BEGIN CenEmiOfficeControlDivOcenServlet");

        Pool dbPool = null;
        Connection conn = null;
        ICenEmiOfficeControlDivOcenRequest rq = null;

        rq = (CenEmiOfficeControlDivOcenRequestDOMImpl) request;

        try {
            //Get instance of DBPool
            dbPool = Pool.getInstance();

            // The pool name used here must match the one used to free the connection in the
            // finally block.
            conn = dbPool.getConnection("dbcenemi", this.getClass().getName());

            // pasa a transacional
            conn.setAutoCommit(false);

            // Si existe algún campo que no este informado se manda la excepcion correspondiente
            rq.validateMandatoryFields();

            // Cargar los atributos del fichero XML de Request.
            loadAttributes(rq);

            // Cargar los datos de la cabecera.
            CenRqHeaderData rqHeader = new CenRqHeaderData();

            // The header carries the open connection, so every search and update below runs inside
            // this one uncommitted transaction.
            rqHeader.setCountry(rq.getCountry());
            rqHeader.setLanguage(rq.getLanguage());
            rqHeader.setProfile(rq.getProfile());
            rqHeader.setUser(rq.getUser());
            rqHeader.setConn(conn);

            // Variable de resultados
            CenEmiOfficeControlDivOcenResultDOMImpl result = null;
            result = new CenEmiOfficeControlDivOcenResultDOMImpl();

            // Actualizar el estado de todos los registros.
            updateInfoStatus(hHecId, rqHeader, rq, result);

            _log.trace("Directive Office Updated on database...");

            //Realizar commit
            conn.commit();

            // Comprobar si los hechos actualizados están cerrados y avisar a DIV
            if (CenEmiShared.getCloseAllHechoDiv()) {
                // This runs after the commit, so if the DIV call fails, the exception still leaves
                // execute but the saved status changes are kept.
                checkOfficeControlAllHecDiv(rqHeader, hHecId);
            }

            return result;
        } catch (MissingMandatoryFieldException mmfe) {
            _log.error(mmfe.getMessage());
            throw CenEmiTreatExceptions.getBusinessRuleException(mmfe, _errorBundle);
        } catch (InvalidValueFormatException ivfe) {
            _log.error(ivfe.getMessage());
            throw CenEmiTreatExceptions.getBusinessRuleException(ivfe, _errorBundle);
        } catch (InvalidRequest irq) {
            _log.error(irq.getMessage());
            throw CenEmiTreatExceptions.getBusinessRuleException(irq, _errorBundle);
        } catch (InvalidResult irs) {
            _log.error(irs.getMessage());
            throw CenEmiTreatExceptions.getBusinessRuleException(irs, _errorBundle);
        } catch (SQLException sqle) {
            _log.error(sqle.getMessage());
            throw CenEmiTreatExceptions.getBusinessRuleException(sqle, _errorBundle);
        } finally {
            // Rollback runs on every exit. After a successful commit there is nothing left to
            // undo, but if an exception came before the commit it discards any rows already
            // updated before the connection goes back to the pool.
            if (conn != null) {
                // Liberar la conexion. Antes se debe hacer el rollback de la conexion.
                rollback(conn);

                dbPool.freeConnection("dbcenemi", this.getClass().getName(), conn);
                conn = null;
            }
            _log.trace("END CenEmiOfficeControlDivOcenServlet");
        }
    }

    /**
     * For each request answer, this finds the row by fact id, component id and source reference
     * and stores a mapped state with audit data. It adds one answer to the result for every
     * request answer, whether or not a row was found, so the result list has the same length and
     * order as the request list. A missing row does not stop the loop; only thrown exceptions do,
     * and they leave the transaction for execute to roll back.
     */
    private void updateInfoStatus(Map hHecId, CenRqHeaderData rqHeader, ICenEmiOfficeControlDivOcenRequest rqList,
            CenEmiOfficeControlDivOcenResultDOMImpl rs) throws SQLException, InvalidResult, InvalidRequest,
            GcgcCorruptedRegisterException, CenBusinessRuleException {

        _log.trace("BEGIN updateInfoStatus");

        try {
            // Obtener la fecha.
            Date datToday = new Date(new java.util.Date().getTime());

            Vector rows = null;
            ICenEmiOfficeControlDivOcenRequest.List answerList = null;

            // Se obtienen los valores de peticion.
            answerList = rqList.getList();
            // An empty request list gives an empty result list and an empty fact map, so no DIV
            // call is made.
            int ANSWER_COUNT = answerList.getAnswerCount();

            CenemiDivHechoContable objHechoContable = null;
            StringBuffer where = null;

            boolean encon = false;

            // Lista de objetos a mandar como respuesta.
            ICenEmiOfficeControlDivOcenResult.List xmlAnswerList = new ICenEmiOfficeControlDivOcenResult.List();

            // Each pass also records the answer's fact id in hHecId. For example, answers for fact
            // A component 1, fact A component 2 and fact B leave the map with the two keys A and
            // B.
            for (int i = 0; i < ANSWER_COUNT; i++) {
                ICenEmiOfficeControlDivOcenResult.List.Answer xmlAnswer = new ICenEmiOfficeControlDivOcenResult.List.Answer();
                ICenEmiOfficeControlDivOcenRequest.List.Answer answer = null;
                answer = answerList.getAnswer(i);

                // condición de búsqueda del registro
                where = new StringBuffer();

                //añadir los ids hecho unicos al mapa 
                hHecId.put(answer.getHecId(), answer.getHecId());

                where.append("HECHO_CONTABLE = '");
                where.append(escapeSql(answer.getHecId()));
                where.append("' AND ");
                where.append("COMPONENTE_CONTABLE = '");
                where.append(escapeSql(answer.getComponentId()));
                where.append("' AND ");
                where.append("ID_REF_ORIGEN = '");
                where.append(escapeSql(answer.getOrigSysRef()));
                where.append("'");

                // The three key values are quote-escaped before they are placed in the literal
                // WHERE clause.
                rows = CenemiDivHechoContable.search(rqHeader.getConn(), where.toString(), STRING);

                // If more than one row matches the three keys, only the first is updated.
                if (rows.size() > 0) {
                    // actualizar el estado del registro encontrado
                    objHechoContable = (CenemiDivHechoContable) rows.get(0);

                    // This maps the incoming status codes to stored states: the correct status
                    // becomes the OK state, error becomes the error state, and not-managed becomes
                    // the not-managed state. Any other code is stored exactly as received.
                    if (answer.getStatus().equals(CenEmiShared.getDDEstatusCorrect())) {
                        objHechoContable.setEstado(CenEmiShared.getSieStateOk());
                    } else if (answer.getStatus().equals(CenEmiShared.getDDEstatusError())) {
                        objHechoContable.setEstado(CenEmiShared.getSieStateError());
                    } else if (answer.getStatus().equals(CenEmiShared.getDDEstatusNotManaged())) {
                        objHechoContable.setEstado(CenEmiShared.getSieStateNoManaged());
                    } else {
                        objHechoContable.setEstado(answer.getStatus());
                    }

                    // Every updated row gets today's date, this class's program name and the
                    // requesting user's id as audit data.
                    objHechoContable.setUpdateDateExtended(datToday);
                    objHechoContable.setUpdateProgram(UPDATE_PROGRAM);
                    objHechoContable.setUpdateUser(rqHeader.getUser().getId() + STRING);

                    // The write stays uncommitted until execute commits after the whole loop.
                    objHechoContable.update(rqHeader.getConn());

                    xmlAnswer.setHecId(answer.getHecId());
                    xmlAnswer.setComponentId(answer.getComponentId());
                    xmlAnswer.setOrigSysRef(answer.getOrigSysRef());

                    encon = true;
                } else {
                    encon = false;
                }

                // For a missing row, the answer carries the error state and a message naming the
                // fact and component. The request's three keys are echoed back so the caller can
                // match the answer to what it sent.
                if (encon == false) {
                    StringBuffer msg = new StringBuffer();
                    msg.append("Error updateInfoStatus:");
                    msg.append(" ID_HECHO_CONTABLE = '");
                    msg.append(answer.getHecId());
                    msg.append("', ID_COMPONENTE_CONTABLE = '");
                    msg.append(answer.getComponentId());
                    msg.append("' no encontrado en BBDD OCEN");

                    xmlAnswer.setErrorDesc(msg.toString());
                    xmlAnswer.setStatus(CenEmiShared.getSieStateError());

                    xmlAnswer.setOrigSysRef(answer.getOrigSysRef());
                    xmlAnswer.setComponentId(answer.getComponentId());
                    xmlAnswer.setHecId(answer.getHecId());

                    _log.error(msg.toString());
                } else {
                    // Asignación del mensaje de error.
                    xmlAnswer.setErrorDesc(STRING);

                    // Asignación del estado.
                    xmlAnswer.setStatus(CenEmiShared.getSieStateOk());

                    // Log del error.
                    if (answer.getStatus().equals(CenEmiShared.getSieStateError())
                            || answer.getStatus().equals(CenEmiShared.getSieStateNoManaged())) {
                        // The result still reports OK because the row was updated. This only logs
                        // the sender's error description when the incoming status equals the
                        // stored error or not-managed state value.
                        StringBuffer msg = new StringBuffer();
                        msg.append("Error updateInfoStatus:");
                        msg.append(" ID_HECHO_CONTABLE = '");
                        msg.append(answer.getHecId());
                        msg.append("', ID_COMPONENTE_CONTABLE = '");
                        msg.append(answer.getComponentId());
                        msg.append("', ERROR = ");
                        msg.append(answer.getErrorDesc());

                        _log.error(msg.toString());
                    }
                }

                // Añadir cada elemento de respuesta a la lista.
                xmlAnswerList.addAnswer(xmlAnswer);
            } // for

            // Asignación de la lista al resultado.
            rs.setList(xmlAnswerList);

        } catch (SQLException sqle) {
            // Each handler logs the failure with this method's prefix and rethrows the same
            // exception, so execute's own handling still applies.
            _log.error("Error updateInfoStatus: " + sqle.getMessage());
            throw sqle;
        } catch (InvalidResult irs) {
            _log.error("Error updateInfoStatus: " + irs.getMessage());
            throw irs;
        } catch (InvalidRequest irq) {
            _log.error("Error updateInfoStatus: " + irq.getMessage());
            throw irq;
        } catch (CenBusinessRuleException ex) {
            _log.error("Error updateInfoStatus: " + ex.getMessage());
            throw ex;
        }
        _log.trace("END updateInfoStatus");
    }

    /**
     * Comprobar si las subcontabilidades de todos los hechos están cerradas: si se devuelve lista entonces hay que ejecutar la
     * verificación DIV
     */
    private void checkOfficeControlAllHecDiv(CenRqHeaderData rqHeader, Map hHecId) throws Exception {

        // A fact can be closed only when a search for its rows in any state other than OK returns
        // nothing. A null result is treated the same as an empty one.
        _log.trace("BEGIN checkOfficeControlAllHecDiv");

        try {
            List lHechoContable = null;

            //List de hechos que se iran a cerrar
            List lHecClose = new ArrayList();
            String[] allHecDiv;

            // HashMap iteration order is not fixed, so the order of ids in the DIV request can
            // differ between runs for the same input.
            Iterator i = hHecId.keySet().iterator();
            String keyIdHec = STRING;
            while (i.hasNext()) {
                keyIdHec = (String) i.next();

                // Buscar registros del hecho que no esten en estado correcto
                lHechoContable = CenemiDivHechoContable.search(rqHeader.getConn(),
                        "HECHO_CONTABLE = '" + escapeSql(keyIdHec) + "' " + "AND ESTADO <> '" + CenEmiShared.getSieStateOk() + "'", null);

                // si todos los registros del hecho estan en estado correcto, el hecho se puede cerrar
                if (lHechoContable == null || lHechoContable.isEmpty()) {
                    // Example: after the update, fact A has rows in states OK and error, and fact
                    // B has only OK rows. Only B is added, and the DIV request carries just B.
                    lHecClose.add(keyIdHec);
                }
            }

            //si hay hechos que cerrar
            if (lHecClose != null && lHecClose.size() > 0) {
                _log.trace("Si Existen Hechos Contables Cerrados");

                // instanciamos el vector de hecs
                allHecDiv = new String[lHecClose.size()];

                // guardamos todos los hecs a cerrar.
                lHecClose.toArray(allHecDiv);

                //mensaje con todos los hechos a cerrar
                DivRequestEndHecho endRequest = new DivRequestEndHecho();
                // All closable facts go in one request, so there is one web service call per
                // execute however many facts qualify.
                endRequest.setHechos(allHecDiv);

                // Cliente para realizar llamada a WS
                DIVClient client = null;

                // Creamos el cliente con la url configurada
                client = new DIVClient(CenEmiShared.getEmiDivWsEndPoint());

                // The endpoint comes from shared configuration when the client is built, so a
                // change to it takes effect on the next request.
                _log.trace("URL: " + CenEmiShared.getEmiDivWsEndPoint());

                // This instance is replaced by the client's return value; the outcome is read from
                // its code.
                DIVResponseEndHecho endResponse = new DIVResponseEndHecho();

                // Llamada al web service de DIV para cerrar los hechos
                endResponse = client.getEndHecho(endRequest);

                // Se registra el resultado del cierre segun el codigo devuelto
                if (endResponse.getCode().equals(CenEmiShared.getSieStateOk())) {
                    StringBuffer msg = new StringBuffer();
                    msg.append("Se han cerrado los siguientes ");
                    msg.append("ID_HECHO_CONTABLE: ");
                    msg.append(Arrays.toString(allHecDiv));

                    _log.trace(msg.toString());
                } else if (endResponse.getCode().equals(CenEmiShared.getSieStateError())) {
                    StringBuffer msg = new StringBuffer();
                    msg.append("Error cerrando los siguientes ");
                    msg.append("ID_HECHO_CONTABLE: ");
                    msg.append(Arrays.toString(allHecDiv));

                    _log.trace(msg.toString());
                }
            } else {
                // No facts qualify, so DIV is not contacted.
                _log.trace("No Existen Hechos Contables Cerrados");
            }
        } // try
        catch (Exception e) {
            _log.error("Error checkOfficeControlAllHecDiv: " + e.getMessage());
            throw e;
        }

        _log.trace("END checkOfficeControlAllHecDiv");
    } // checkOfficeControlAllHecDiv()

    // Escapa las comillas simples para usar el valor dentro de un literal SQL.
    private static String escapeSql(Object value) {
        // This doubles each single quote so the value stays inside the quoted SQL literal; for
        // example, a'b becomes a''b. A null value becomes the text null through String.valueOf.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Errors from the rollback are only logged, so the finally block in execute always goes on to
     * return the connection to the pool.
     */
    private void rollback(Connection conn) {
        try {
            conn.rollback();
        } catch (SQLException e) {
            _log.error(e.getMessage());
        }
    }

    /**
     * Carga los atributos de la petición y el bundle de mensajes de error.
     */
    private void loadAttributes(ICenEmiOfficeControlDivOcenRequest rq) throws InvalidRequest {

        // These fields hold per-request state on the instance and are overwritten by each call.
        // The bundle they select, by language and country, is the one execute passes when it
        // translates exceptions.
        _country = rq.getCountry().getCountryCode();
        _language = rq.getLanguage().getLanguageCode();
        _userId = rq.getUser().getId();

        /* Configure the resource bundle with input country and language */
        _errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenEmiResourceBundle",
                new Locale(_language, _country));
    }

    // Log instance.
    private Log _log = Log.getInstance();
    /**
     * Set by loadAttributes and used only to build the locale for the error bundle.
     */
    private String _country = null;
    private String _language = null;
    private long _userId;
    /**
     * Remains null until loadAttributes runs for a request.
     */
    private ResourceBundle _errorBundle = null;

    // nombre del programa realizando la actualización.
    private static final String UPDATE_PROGRAM = "com.cydenex.ocen.emi.manage.domain.CenEmiOfficeControlDivOcenServlet";

}
