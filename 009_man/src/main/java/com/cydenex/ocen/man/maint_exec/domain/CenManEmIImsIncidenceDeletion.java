/*
 * Processes a batch of incidence-deletion requests that arrive as one fixed-width string, and
 * cancels the matching work order for each record. interfaseImsIncidenceDeletion splits the input
 * into 17-character records: 8 characters for the incidence number and 9 for the work order
 * number. obtainPersistenceObject checks each pair against the database, then
 * cancelOtAndAddComment appends a note to the order's report line and asks a cancellation servlet,
 * through CenManWebInterfaceV10, to cancel the order. All database work shares one connection with
 * auto-commit off and is committed only after every record succeeds. Failures become
 * CenBusinessRuleException with messages from a localized resource bundle.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmIncidencesOt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.web.domain.CenManWebXmlStructureDataHelper;
import com.cydenex.ocen.man.web.servlets.CenManWebInterfaceV10;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds no instance state: every field and method is static, and an instance is created only to
 * obtain the class name handed to the connection pool.
 */
public class CenManEmIImsIncidenceDeletion {


    /**
     * toString method: creates a string representation of the object.
     * @return the string representation
     */
    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Returns an empty list on success, since nothing is ever added to aDataOut. Any rejected
     * record ends the call with a CenBusinessRuleException and discards the database changes of
     * the whole batch.
     */
    public static ArrayList interfaseImsIncidenceDeletion(String strGoData) throws
            CenBusinessRuleException
    {
        // incidenceNumber(8) workOrderNumber (9)
        List aDataOut = new ArrayList(0);
        CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;

        Connection conn = null;

        // fields
        StringBuffer strIncidenceNumber = null;
        StringBuffer strWorkOrderNumber = null;

        // Read offset into strGoData; getFieldsFromString advances it by 17 for each record.
        int intAccumulateSize = 0;
        int intRegisters = 0;


        // The static logger is assigned here, before any helper that logs is called.
        _log = Log.getInstance();
        _log.trace("INIT interfase CIMMAN0004Z");
        _log.trace("TRAZA DE ENTRADA: --" + strGoData + "--");

        if (strGoData == null)
        {
            // launchException always throws, so the length checks below never see a null input.
            launchException(_BAD_INPUT_DATA);
        }

        // Example: 34 characters hold two whole records; an empty string, or 20 characters (20 %
        // 17 = 3), is rejected.
        if (strGoData.length() == 0 ||
            strGoData.length() % (_INCIDENCE_NUMBER_SIZE + _WORK_ORDER_NUMBER_SIZE) != 0)
        {
            launchException(_BAD_SIZE_INPUT_DATA);
        }

        try
        {
            // The same class name must be passed to freeConnection in the finally block so the
            // pool can match the release.
            conn = Pool.getInstance().getConnection(_DB_PROFILE,
                new CenManEmIImsIncidenceDeletion().getClass().getName());
            // With auto-commit off, a failure on a later record also discards the report updates
            // already made for earlier records.
            conn.setAutoCommit(false);
            // Example: 51 characters give 51 / 17 = 3 records.
            intRegisters = strGoData.length() /
                (_INCIDENCE_NUMBER_SIZE + _WORK_ORDER_NUMBER_SIZE);

            for (int i = 0; i < intRegisters; i++)
            {
                // Fresh buffers are needed because getFieldsFromString advances the offset by each
                // buffer's length, which equals the field width only when the buffer starts empty.
                strIncidenceNumber = new StringBuffer(_STRBUFF_INITIAL);
                strWorkOrderNumber = new StringBuffer(_STRBUFF_INITIAL);

                intAccumulateSize = getFieldsFromString(strIncidenceNumber, strWorkOrderNumber,
                 strGoData,
                 intAccumulateSize);
                // Obtenemos la OT y comprobamos que los números de orden de trabajo son correctos
                pCenmanEmOrdenTrabajo = obtainPersistenceObject(strWorkOrderNumber.toString(),
                    strIncidenceNumber.toString(), conn);
                // Throws when the order is already cancelled or closed, or when the servlet
                // refuses; the remaining records are then not processed.
                cancelOtAndAddComment(pCenmanEmOrdenTrabajo, strIncidenceNumber, conn);
                // Se añade la orden de cancelación
            }
            // Reached only after every record has been validated and cancelled.
            conn.commit();
        }
        // SQL Exceptions
        catch (SQLException e)
        {
            // treatSQLException always throws, replacing the SQL error with a localized
            // saving-error exception that wraps it.
            treatSQLException(e);
        }
        catch (GcgcCorruptedRegisterException e)
        {
            treatSQLException(e);
        }
        finally
        {
            // After a successful commit there is nothing left to undo; after any exception this
            // discards the batch's uncommitted updates before the connection returns to the pool.
            rollback(conn);
            Pool.getInstance().freeConnection(_DB_PROFILE,
                new CenManEmIImsIncidenceDeletion().getClass().getName(), conn);
        }

        _log.trace("END CIMMAN0004Z");

        return (ArrayList) aDataOut;

    }

    // incidentNumber y workOrderNumber son parámetros in
    // se devuelve la OT encontrada
    private static CenmanEmOrdenTrabajo obtainPersistenceObject(
        String strWorkOrderNumber,
        String strIncidenceNumber, Connection conn) throws SQLException, CenBusinessRuleException
    {
        // Looks up the order by its number, then the order's incidences, and returns the order
        // only when the first incidence carries the requested incidence number.
        String strWhere = null;
        List vec_wOrders = null;
        List vec_wIncidences = null;
        long lIncidenceNumberParam = 0;
        long lIncidenceNumber = 0;
        int j = 0;
        int intNElements = 0;

        CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
        CenmanEmIncidencesOt pCenmanIncidence = null;

        // Búsqueda de la OT por número de work order.
        // El número se concatena en la consulta, así que sólo se admiten dígitos
        if (!strWorkOrderNumber.trim().matches("-?\\d+"))
        {
            launchException(_WO_NOT_EXIST);
        }
        strWhere = " NUM_OT = " + strWorkOrderNumber.trim();
        vec_wOrders = CenmanEmOrdenTrabajo.search(conn, strWhere, null);

        intNElements = vec_wOrders.size();
        if (intNElements == 0)
        {
            launchException(_WO_NOT_EXIST);
        }

        // When several orders share NUM_OT, the loop leaves the last one returned by the search.
        for (j = 0; j < intNElements; j++)
        {
            pCenmanEmOrdenTrabajo = (CenmanEmOrdenTrabajo) vec_wOrders.get(j);
        }

        // Búsqueda de las incidencias por el id_ot obtenido en el paso anterior.
        strWhere = " ID_OT = " + pCenmanEmOrdenTrabajo.getIdOt();
        // Only the incidence at index 0 is compared, so a request fails if its number belongs to
        // any other incidence of the same order.
        vec_wIncidences = CenmanEmIncidencesOt.search(conn, strWhere, "");

        intNElements = vec_wIncidences.size();

        if (intNElements == 0)
        {
            launchException(_INCIDENCE_NUMBER_DOES_NOT_MATCH);
        }


        // Recuperamos el primer incidence que tiene el "id_ot" de pCenmanEmOrdenTrabajo.
        pCenmanIncidence = (CenmanEmIncidencesOt) vec_wIncidences.get(0);

        // Comparamos el número de incidencia que viene como string del sistema externo con
        // el recogido de la búsqueda por id_ot, convirtiendo ambos a long.
        lIncidenceNumberParam = Long.parseLong(strIncidenceNumber.trim());
        // Comparing as long ignores leading zeros: "00001234" and a stored "1234" match. Only the
        // received number is trimmed.
        lIncidenceNumber = Long.parseLong(pCenmanIncidence.getNumIncidence());

        if (lIncidenceNumberParam != lIncidenceNumber)
        {
            launchException(_INCIDENCE_NUMBER_DOES_NOT_MATCH);
        }

        return pCenmanEmOrdenTrabajo;
    }

    /**
     * Checks the state, appends the note to the first element row, and then calls the servlet.
     * Because the note is written on conn first, a servlet refusal throws and the caller's
     * rollback removes the note.
     */
    private static void cancelOtAndAddComment(CenmanEmOrdenTrabajo cenmanEmOrdenTrabajo,
                                              StringBuffer strIncidenceNumber, Connection conn) throws
        CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
    {
        Document xmlIn = null;
        Document xmlOut = null;
        List vCenmanEmOtElementos = null;
        CenmanEmOtElementos elementos = null;
        String strMessage = null;
        String strLanguage = null;

        // This language code goes into the servlet request; the note text itself comes from
        // getMessage's bundle.
        strLanguage = CenManEmInterfacesDataHelper.getInstance().getLanguageCode();

        // Both the cancelled and the closed state codes are rejected with _WO_INCORRECT_STATE.
        if (cenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoCanc()) ||
            cenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoCerr()))
        {
            // Si la orden de trabajo está Cancelada o Cerrada no la podemos cancelar
            _log.trace(
                "Estado de la OT: " + cenmanEmOrdenTrabajo.getNumOt() + " --> " +
                cenmanEmOrdenTrabajo.getCodEstado());
            launchException(_WO_INCORRECT_STATE);
        }
        //si no estan cerradas, la cancelamos con una llamada al servlet de cancelacion
        //antes de cancelar la anyadimos el comentario metido a mano (cenmanEmOtElementos)
        vCenmanEmOtElementos = CenmanEmOtElementos.search(conn,
            "ID_OT = " + cenmanEmOrdenTrabajo.getIdOt(), "");

        //creamos la linea de informe y la grabamos con la cancelacion directamente
        //el valor del informe se graba
        //Informe + " " + Mensaje (literal palabra por palabra extraido de los resource bundles
        //dependiendo del idioma) + " " + Incidente relacionado con la OT
        if (vCenmanEmOtElementos.size() > 0)
        {
            // Only the first element row found for the order receives the note.
            elementos = (CenmanEmOtElementos) vCenmanEmOtElementos.get(0);

            // Example: report "Pump checked", localized message M and incidence "00001234" give
            // "Pump checked M 00001234". The incidence keeps its leading zeros as received.
            strMessage = elementos.getInforme() + " " + getMessage(_WO_CANCELLED_BY_IMS) + " " +
                strIncidenceNumber.toString();

            if (strMessage == null)
            {
                strMessage = "";
            }
            //recortar a longitud maxima del informe
            if (strMessage.length() > _LENGTH_INFORME_FIELD)
            {
                // Text longer than _LENGTH_INFORME_FIELD (600) is cut to its first 599 characters.
                strMessage = strMessage.substring(0, _LENGTH_INFORME_FIELD - 1);
            }

            elementos.setInforme(strMessage);
            // The update runs on the shared connection, so it becomes permanent only with the
            // caller's commit.
            elementos.update(conn);
        }
        //vector de informes con la extensión de la cancelación (con el literal extraido del
        //resourcebundle según el idioma "Cancelada por IMS")
        xmlIn = createXmlToCallV10(cenmanEmOrdenTrabajo, strLanguage, conn);

        _log.trace(
            "Se llama a servlet de cierre de OT: " +
            _SERVLET + _METHOD);
        // The request carries the order id, its optimistic-lock value and the SGA flag; the
        // servlet's answer comes back as a DOM document.
        xmlOut = CenManWebInterfaceV10.getInstance().callV10(_SERVLET, _METHOD,
            xmlIn);

        _log.info("XML Vuelta:" + xmlOut.getTextContent());
        //si no se cancela OT con exito salir del bucle y salir del metodo
        NodeList elemIdOt = xmlOut.getElementsByTagName("OtCanceled");

        // Success is recognised only by the presence of at least one OtCanceled element in the
        // response.
        if (elemIdOt.getLength() < 1)
        {
            //sacar el mensaje de excepcion con el xml de salida del servlet
            NodeList elemReturn = xmlOut.getElementsByTagName("content");
            // On refusal, the errormessage attribute of the first content element is passed on as
            // the exception text, without a bundle lookup.
            strMessage = elemReturn.item(0).getAttributes().getNamedItem("errormessage").
                getNodeValue();
            launchException(_SAVING_ERROR, strMessage);
        }
        //Si se cancela OT bien pasar al siguiente elemento.
    }

    /**
     * Builds the cancellation request from the shared XML template, filling in header attributes
     * and then the Global/IdOtCancel block.
     */
    private static Document createXmlToCallV10(CenmanEmOrdenTrabajo cenmanEmOrdenTrabajo,
                                               String strLanguage, Connection conn) throws
        CenBusinessRuleException
    {
        Document xmlIn = null;
        String strXmlIn = null;
        Node parentNode = null;

        long lCallSga = 0;

        //comprobar si estan parametrizados que se llame a la interfaz de materiales
        if (checkParametrizationInstalationInterfazSga(conn) == true)
        {
            lCallSga = 1;
        }
        else
        {
            lCallSga = 0;
        }
        strXmlIn = CenManWebXmlStructureDataHelper.getInstance().getXml();
        xmlIn = DOMHelper.stringToDOM(strXmlIn);
        // Security and configuration data are added to the parsed template before the content node
        // is filled.
        xmlIn = CenManWebInterfaceV10.getInstance().setSecurityAndConfigurationData(xmlIn);
        parentNode = DOMHelper.getNodeByKey(xmlIn, _CONTENT_LABEL);
        DOMHelper.setAttributeValue(parentNode, _LANGUAGE_LABEL, strLanguage);
        // Both user and userName carry the IMS user id, while authorityId and sessionId are fixed
        // at "0".
        DOMHelper.setAttributeValue(parentNode, _USER_LABEL, String.valueOf(CenManShared.
                                                                            getImsUserId()));
        DOMHelper.setAttributeValue(parentNode, _USER_NAME_LABEL, String.valueOf(CenManShared.
                                                                            getImsUserId()));
        DOMHelper.setAttributeValue(parentNode, _AUTHORITY_ID_LABEL, "0");
        DOMHelper.setAttributeValue(parentNode, _SESSION_ID_LABEL, "0");
        parentNode = DOMHelper.getNodeByKey(xmlIn, _CONTENT_LABEL);
        // Resulting shape: content > Global > IdOtCancel with the children id_ot, optimist_lock,
        // call_sga and called_from_ims.
        DOMHelper.insertNewChildElement(parentNode, _GLOBAL_LABEL, "");
        parentNode = DOMHelper.getNodeByKey(xmlIn, _GLOBAL_LABEL);
        DOMHelper.insertNewChildElement(parentNode, _ID_OT_CANCEL_LABEL, "");
        parentNode = DOMHelper.getNodeByKey(xmlIn, _ID_OT_CANCEL_LABEL);
        DOMHelper.insertNewChildElement(parentNode, _ID_OT_LABEL, "" +
                                        cenmanEmOrdenTrabajo.getIdOt());
        // The lock value is sent exactly as it was read with the order in obtainPersistenceObject.
        DOMHelper.insertNewChildElement(parentNode, _OPTIMIST_LOCK_LABEL, "" +
                                        cenmanEmOrdenTrabajo.getOptimistLock());
        DOMHelper.insertNewChildElement(parentNode, _CALL_SGA_LABEL, "" + lCallSga);
        // called_from_ims is always "1" for requests built here.
        DOMHelper.insertNewChildElement(parentNode, _CALLED_FROM_IMS, "1");

        return xmlIn;
    }

    /**
     * Returns true only when exactly one parameter row exists and its value equals
     * CenManShared.getManEnabled(); zero or several rows throw _NOT_EXIST_PARAMETER.
     */
    private static boolean checkParametrizationInstalationInterfazSga(Connection conn) throws
        CenBusinessRuleException
    {
        boolean boo_result = false;
        List vecParam = null;
        CenmanParametrizacionInstalc pParametrizacionInstalc = null;
        try
        {
            // Filters by the material-request parameter code and the company sequence
            // _ID_SECUENCIAL_EMPRESA (1).
            vecParam = CenmanParametrizacionInstalc.search(conn,
                "cod_parametro='" +
                CenManShared.
                getParameterValueMaterialRequest() + "' and " +
                "id_secuencial_empresa=" +
                _ID_SECUENCIAL_EMPRESA, null);

            //1-Comprobar la parametrizacion en las instalaciones
            if (vecParam.size() != 1)
            {
                launchException(_NOT_EXIST_PARAMETER);
            }
            else
            {
                pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.get(0);

                if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))
                {
                    boo_result = true;
                }
            }
        }
        catch (SQLException e)
        {
            treatSQLException(e);
        }

        // Reached only when no exception was thrown above.
        return boo_result;
    }

    /**
     * Appends one record's two fields to the empty buffers and returns the offset of the next
     * record. Example: from offset 17 it reads characters 17–25 as the incidence and 25–34 as the
     * work order, then returns 34.
     */
    private static int getFieldsFromString(StringBuffer strIncidenceNumber,
                                           StringBuffer strWorkOrder, String strGoData,
                                           int intAccumulateSize)
    {
        // orden de los campos
        // {incidenceNumber, workOrderNumber}
        int liAccumulateSize = 0;

        liAccumulateSize = intAccumulateSize;

        // incidence_number
        strIncidenceNumber.append(strGoData.substring(liAccumulateSize,
            liAccumulateSize + _INCIDENCE_NUMBER_SIZE));
        liAccumulateSize += strIncidenceNumber.length();
        // workOrderNumber
        strWorkOrder.append(strGoData.substring(liAccumulateSize,
            liAccumulateSize + _WORK_ORDER_NUMBER_SIZE));
        liAccumulateSize += strWorkOrder.length();

        return liAccumulateSize;
    }

    /**
     * Always throws. The message is the ErrorSavingInDB bundle text, formatted with _INPUT and the
     * "Incidence" argument, and Exception_helper wraps the original exception with code -100.
     */
    private static void treatSQLException(Exception e) throws CenBusinessRuleException
    {
        ResourceBundle bundle = null;
        // The bundle locale comes from the language and country codes of
        // CenManEmInterfacesDataHelper.
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
         new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
         CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

        String MESSAGE_KEY = _SAVING_ERROR;
        /** Message code for the exception */
        Object[] ARGS = {_INCIDENCE_LABEL };
        /** Message arguments */
        String MESSAGE = String_helper.format(bundle.getString(_SAVING_ERROR), new Integer(_INPUT),
         ARGS);
        /** Message for the exception */

        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
            _SAVING_ERROR, MESSAGE);
    }

    /**
     * Any failure during rollback is converted by treatSQLException into a
     * CenBusinessRuleException.
     */
    private static void rollback(Connection conn) throws CenBusinessRuleException
    {
        try
        {
            conn.rollback();
        }
        catch (SQLException e)
        {
            treatSQLException(e);
        }
    }

    /**
     * Always throws. strKey serves both as the bundle key and as the exception's key;
     * ResourceBundle.getString raises MissingResourceException if the key is absent.
     */
    private static void launchException(String strKey) throws CenBusinessRuleException
    {
        String MESSAGE = String_helper.format(getMessage(strKey), new Integer(_INPUT));
        /** Message for the exception */

        CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey,
            MESSAGE);
        throw e;
    }

    /**
     * Uses strMessage verbatim, for text that is already final, such as a servlet error.
     */
    private static void launchException(String strKey, String strMessage) throws
        CenBusinessRuleException
    {
        CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey,
            strMessage);
        throw e;
    }

    //Obtención de mensajes de error de forma dinámica
    private static String getMessage(String strKey)
    {
        // Loads the bundle for the current interface locale on each call and returns the raw text
        // for strKey.
        ResourceBundle bundle = null;
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
         new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
         CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

        String MESSAGE = bundle.getString(strKey);

        return MESSAGE;
    }

    // member variables
    private static Log _log = null;
    /**
     * Pool profile used both to obtain and to release the connection.
     */
    private static final String _DB_PROFILE = "dbcenman";

    private static final int _INPUT = 0;
    /**
     * Error code given to every CenBusinessRuleException built in this class.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;

    private static final String _BAD_INPUT_DATA = "ErrorInputData";
    private static final String _BAD_SIZE_INPUT_DATA = "ErrorSizeInputData";
    private static final String _SAVING_ERROR = "ErrorSavingInDB";

    private static final String _USER_LABEL = "user";
    private static final String _USER_NAME_LABEL = "userName";
    private static final String _AUTHORITY_ID_LABEL = "authorityId";
    private static final String _SESSION_ID_LABEL = "sessionId";
    private static final String _LANGUAGE_LABEL = "language";
    private static final String _INCIDENCE_LABEL = "Incidence";
    private static final String _GLOBAL_LABEL = "Global";
    private static final String _ID_OT_LABEL = "id_ot";
    private static final String _ID_OT_CANCEL_LABEL = "IdOtCancel";
    private static final String _CALL_SGA_LABEL = "call_sga";
    private static final String _CALLED_FROM_IMS = "called_from_ims";
    private static final String _OPTIMIST_LOCK_LABEL = "optimist_lock";

    //** Parámetros para llamada al servlet **//
    private static final String _SERVLET =
        "com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtCancelUpdateServlet";

    private static final String _METHOD = "CENMAN.CenManEmOtCancelUpdate";

    private static final String _CONTENT_LABEL = "content";
    // 8 caracteres para el número de incidencia
    private static final int _INCIDENCE_NUMBER_SIZE = 8;
    // 9 caracteres para el número de orden de trabajo
    private static final int _WORK_ORDER_NUMBER_SIZE = 9;
    // Tamaño inicial de los StringBuffer que recogen los campos de entrada
    private static final int _STRBUFF_INITIAL = 25;
    // error messages
    private static final String _WO_NOT_EXIST = "ErrorWoNotExist";
    private static final String _INCIDENCE_NUMBER_DOES_NOT_MATCH =
        "IncidenceNumberDoesNotMatch";
    private static final String _WO_INCORRECT_STATE = "ErrorWoIncorrectState";

    /**
     * Company sequence used in the parameter query.
     */
    private static final long _ID_SECUENCIAL_EMPRESA = 1;
    private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";
    private static final String _WO_CANCELLED_BY_IMS = "OTCancelledByIMS";
    /**
     * Maximum length allowed for the report text.
     */
    private static final int _LENGTH_INFORME_FIELD = 600;
}
