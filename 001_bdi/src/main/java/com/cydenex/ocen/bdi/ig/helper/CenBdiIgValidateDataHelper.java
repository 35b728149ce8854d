/*
 * Static helpers that act on the measures configured under one info-management entry. Most of them
 * select the entry's active, non-zero measure ids from CenbdtInfoManagementRow with a WHERE
 * clause, and drop duplicate ids through a HashMap. They then build one request per measure,
 * spanning a start date to one period later or an explicit range. The requests go to the
 * measurement helpers, which delete readings, replace them with value-1 readings, block or unblock
 * them, or mark them pending and recalculate them (Excel-origin measures before BDM-origin ones).
 * sendSmsMail builds localized text from the header's resource bundle and sends it through
 * CenMailHelper to the phones or addresses of a mail group returned by a query-system method. The
 * class keeps no mutable state, every database call uses the connection carried by
 * CenRqHeaderData, and the SQL and business errors caught are rethrown as CenBusinessRuleException
 * through CenBdiIgTreatExceptions.
 */
package com.cydenex.ocen.bdi.ig.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiBeDoneCalculationData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMarkAllMeasuresData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiUserValidationData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmExcelCalcHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmExcelCalcOpt;
import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.ig.domain.CenBdiIgTreatExceptions;
import com.cydenex.ocen.bdi.ig.domain.CenBdiIgVerifications;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagement;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagementRow;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Every member is static and every field is a constant, so each call depends only on its arguments
 * and on the header's connection and bundles; callers never create an instance.
 */
public class CenBdiIgValidateDataHelper
{
    /**
     * Resource-bundle key of the error raised in getUserList when a group member has no phone
     * number; the message gets the user code as its only argument.
     */
    private static final String CEN_ERR_PHONE = "ErrorNumTelef";
    /**
     * Send-type codes compared by sendSmsMail and getUserList: only CEN_PHONE takes the SMS path
     * in both, and any other value is treated as mail, but only CEN_MAIL gets a subject, so a type
     * of 3 would send mail with an empty subject.
     */
    public static final long CEN_PHONE = 1;
    public static final long CEN_MAIL = 2;

    /**
     * Pattern used by buildText for the execution date: two-digit day, month, hour and minute, and
     * a four-digit year, formatted with the header's locale.
     */
    private static final String _DATE_INPUT_FORMAT = "dd/MM/yyyy HH:mm";

    /**
     * Bundle keys read by buildText: this key starts the mail subject, and the body is made of
     * keys 1, 2 (or 2_1 when booVal is false) and 3, the element list, and the two footer keys, in
     * that order.
     */
    private static final String _HEADER_TEXT = "HeaderTextMailValidation";
    private static final String _BODY_TEXT_1 = "BodyTextMailValidation1";
    private static final String _BODY_TEXT_2 = "BodyTextMailValidation2";
    private static final String _BODY_TEXT_2_1 = "BodyTextMailDesvalidation2";
    private static final String _BODY_TEXT_3 = "BodyTextMailValidation3";
    private static final String _FOOTER_TEXT_1 = "FooterTextMailValidation1";
    private static final String _FOOTER_TEXT_2 = "FooterTextMailValidation2";

    /* Execution type */
    public static final int EXEC_TYPE_BATCH_MEASURES = 4;

    /**
     * Value validation
     */
    public static final int _VALUE_VALIDATION = 1;

    /**
     * Query-system method run by getCentralList with the info-management id as its single
     * parameter.
     */
    public static final String _METHOD_ELEM = "CENBDT_IG_VAL_LIST_NODES_CENTRAL_METHOD";

    /**
     * Recalculate o Delete measurement
     * @param lInfoId long
     * @param ldtDate Date
     * @param pPeriodo CenbdtPeriodo
     * @param headerData CenRqHeaderData
     * @param booDelete true Delete, false Compute
     * @throws CenBusinessRuleException
     */
    public static void recalculateOrDeleteMeasurements (long lInfoId,
                                                        Date ldtDate,
                                                        CenbdtPeriodo pPeriodo,
                                                        CenRqHeaderData headerData,
                                                        boolean booDelete,
                                                        List lIdManageCriteria)
            throws CenBusinessRuleException
    {
        // Eliminamos mediciones
        if (booDelete)
        {
            // Delete branch: readings of every configured measure in the period are removed, and
            // no recalculation follows.
            Log.getInstance().trace("Proceso de borrado de mediciones");
            CenBdiIgValidateDataHelper.deleteMeasurements(lInfoId, ldtDate, pPeriodo, headerData, lIdManageCriteria);
        }
        else
        {
            // Calculamos recalculo medidas Excel
            Log.getInstance().trace("Proceso de cálculo de mediciones Excel");
            // Excel-origin measures are recalculated before BDM-origin ones; the two selections
            // use equal and not-equal comparisons on cod_origen, so a measure falls into at most
            // one of them, and with a null period neither does anything.
            CenBdiIgValidateDataHelper.recalculateExcelMeasurements(lInfoId, ldtDate, pPeriodo, headerData, lIdManageCriteria);

            // Calculamos recalculo medidas BDM
            Log.getInstance().trace("Proceso de cálculo de mediciones BDM");
            CenBdiIgValidateDataHelper.recalculateBdmMeasurements(lInfoId, ldtDate, pPeriodo, headerData, lIdManageCriteria);
        }
    }

    /**
     * Builds one read request per distinct measure, covering ldtDate up to one period later, reads
     * the readings stored in that span and deletes each one; with a null period no request is
     * built, so only a trace is written.
     */
    private static void deleteMeasurements (long lInfoId,
                                            Date ldtDate,
                                            CenbdtPeriodo pPeriodo,
                                            CenRqHeaderData headerData,
                                            List lIdManageCriteria)
            throws CenBusinessRuleException
    {
        // Locals start as null because they are only filled inside the period branch;
        // listaMedidasRq is created up front so the emptiness check below works even when that
        // branch is skipped.
        CenBdiMeasureReadingsRequestData measureRead = null;
        List lRow = null;
        CenbdtInfoManagementRow pRow = null;
        Date dtEndDate = null;
        List listaMedReading = null;
        Map hMeaDelete = null;
        ArrayList listaMedidasRq = new ArrayList();
        StringBuffer sKey = null;

        // Selects active rows whose column is an active column of this info-management entry, and
        // skips measure id 0; getConditionSearch builds the same base text.
        String strWhere = "id_info_manag_col in (select id_info_manag_col from cenbdt_info_management_col " +
                " where id_info_management = " + lInfoId + " and active = 1) " +
                " and active = 1 and id_measure != 0  ";

        // Optional criteria filter: ids [3, 7, 9] append " and id_manage_criteria in (3,7,9)", and
        // a null or empty list leaves the clause unfiltered.
        if (lIdManageCriteria != null && !lIdManageCriteria.isEmpty())
        {
            strWhere = strWhere + " and id_manage_criteria in (";
            for (int i = 0; i < lIdManageCriteria.size(); i++)
            {
                // Only the last id is written without a trailing comma, which keeps the IN list
                // well formed for any size of at least one.
                if (i == (lIdManageCriteria.size() - 1))
                    strWhere = strWhere + lIdManageCriteria.get(i);
                else
                    strWhere = strWhere + lIdManageCriteria.get(i) + ",";
            }
            strWhere = strWhere + ")";
        }
        try
        {
            // The end of the window is the date one period after ldtDate, as computed by
            // CenBdiPeriodicitiesManagement with a count of 1; without a period the request list
            // stays empty.
            if (pPeriodo != null)
            {
                // Nos traemos la última fecha de periodo
                dtEndDate =
                        CenBdiPeriodicitiesManagement.addPeriodDate(headerData.getConn(), ldtDate, pPeriodo, 1);

                // Buscamos mediciones a eliminar
                lRow = CenbdtInfoManagementRow.search(headerData.getConn(), strWhere, null);
                Log.getInstance().trace("Buscamos medidas a borrar o recalcular ");
                hMeaDelete = new HashMap();
                for(int i = 0; i < lRow.size(); i++)
                {
                    pRow = (CenbdtInfoManagementRow)lRow.get(i);

                    // The key is the measure id as a string, so a measure attached to several
                    // columns or criteria produces only one request.
                    sKey = new StringBuffer();
                    sKey.append(pRow.getIdMeasure());
                    if (!hMeaDelete.containsKey(sKey.toString()))
                    {
                        // Montamos objeto de solicitud
                        measureRead = new CenBdiMeasureReadingsRequestData();

                        // Montamos objeto de entrada con todos los parámetros
                        measureRead.setMeasureCode(pRow.getIdMeasure());
                        // Each request covers the same span, from ldtDate to the computed end
                        // date, both converted to Timestamp.
                        measureRead.setIniDate(new Timestamp(ldtDate.getTime()));
                        measureRead.setEndDate(new Timestamp(dtEndDate.getTime()));
                        listaMedidasRq.add(measureRead);

                        // Insertamos en hash para no volver a procesarla de nuevo
                        hMeaDelete.put(sKey.toString(), "");
                    }
                }

                // Vaciamos hash
                hMeaDelete.clear();
            }

            Log.getInstance().trace("Borramos mediciones ");
            // getMeasurementReadings is called only with a non-empty request list; otherwise the
            // method just traces and returns.
            if (!listaMedidasRq.isEmpty())
            {
                // Leemos medidas existentes
                listaMedReading = CenBdiMeasureReadingsHelper.getMeasurementReadings(headerData, listaMedidasRq);

                Iterator it = listaMedReading.iterator();

                // Borramos todas las medidas
                while (it.hasNext())
                {
                    // Each reading is deleted one by one, passing back its code, date, calendar
                    // offset and the optimistic-lock value that was just read with it.
                    CenBdiMeasureReadingsValuesData elem = (CenBdiMeasureReadingsValuesData)it.next();
                    // Borrado masivo de medidas
                    CenBdiMeasurementHelper.deleteMeasure(new Long(elem.getMeasureCode()), elem.getMeasureDate(),
                                                          new Long(elem.getCalendarDespl()), new Long(elem.getOptimistLock()),
                                                          headerData.getConn(), headerData.getErrBundle());
                }
            }
            else
            {
                Log.getInstance().trace("No se han encontrado medidas configuradas...no se eliminan mediciones ");
            }
        }
        catch(SQLException ex)
        {
            // SQL and business errors are both turned into CenBusinessRuleException with the
            // header's error bundle.
            throw CenBdiIgTreatExceptions.getBusinessRuleException(ex, headerData.getErrBundle());
        }
        catch(BusinessRuleException ex)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(ex, headerData.getErrBundle());
        }
    }

    /**
     *  Envía correo / sms
     * @param loTypeSend long Tipo de envío
     * @param strIgName String nombre EjecIG
     * @param ldtDate Date fecha ejecución
     * @param lElements List lista elementos no pte validar
     * @param booVal boolean
     * @param loIdGroupMail long identificador de grupo de mail
     * @param header CenRqHeaderData
     * @throws CenBusinessRuleException
     */
    public static void sendSmsMail (long loTypeSend,
                                    String strIgName,
                                    Date ldtDate,
                                    List lElements,
                                    boolean booVal,
                                    long loIdGroupMail,
                                    CenRqHeaderData header)
                                    throws CenBusinessRuleException
    {
        // Builds a subject for mail only and a body for both kinds, fetches the group's
        // recipients, then sends through CenMailHelper; an SMS is also sent with sendMail,
        // addressed to phone numbers that already carry the SMS suffix.
        CenMailHelper objMail = new CenMailHelper(header.getErrBundle());
        String[] strTo = null;
        // The subject stays empty unless the type is CEN_MAIL, so the SMS path never sets one.
        String strHeader = "";
        String strBody = null;
        try
        {
            Log.getInstance().trace("Envío de correo / sms ");

            if (loTypeSend == CenBdiIgValidateDataHelper.CEN_MAIL)
            {
                // Construimos encabezado Mail
                strHeader = buildText("HEADER", strIgName, booVal, ldtDate, lElements, header);
            }
            // Construimos cuerpo SMS / Mail
            strBody = buildText("BODY", strIgName, booVal, ldtDate, lElements, header);

            // Solicitamos destinatarios grupo
            strTo = getUserList(header.getConn(), loIdGroupMail, loTypeSend, header);

            if (strTo != null)
            {
                // The SMS branch logs the body and each recipient and sends without a subject; the
                // mail branch below also sets the subject.
                if (loTypeSend == CenBdiIgValidateDataHelper.CEN_PHONE)
                {
                    Log.getInstance().trace("Cuerpo SMS: " + strBody);
                    for(int i = 0; i < strTo.length; i++)
                    {
                        Log.getInstance().trace("Destinatario " + i + " - " + strTo[i]);
                    }

                    objMail.setBufTo(strTo);
                    objMail.setText(strBody);
                    objMail.sendMail();

                    Log.getInstance().trace("El SMS se ha enviado correctamente");
                }
                else
                {
                    Log.getInstance().trace("Encabezado Mail: " + strHeader);
                    Log.getInstance().trace("Cuerpo Mail : " + strBody);
                    Log.getInstance().trace("Destinatarios Mail: ");
                    for(int i = 0; i < strTo.length; i++)
                    {
                        Log.getInstance().trace("Destinatario " + i + " - " + strTo[i]);
                    }

                    objMail.setBufTo(strTo);
                    objMail.setText(strBody);
                    objMail.setSubject(strHeader);

                    // The JVM's default file.encoding is logged before and after sendMail next to
                    // the localized text, so encoding problems in the sent text can be traced.
                    Log.getInstance().trace("FILE.ENCODING (1) = " + System.getProperty("file.encoding"));
                    //Envío mail
                    objMail.sendMail();

                    Log.getInstance().trace("FILE.ENCODING (2) = " + System.getProperty("file.encoding"));
                    Log.getInstance().trace("El Mail se ha enviado correctamente");
                }
            }
        }
        catch (BusinessRuleException e)
        {
            // Only BusinessRuleException is caught here, and it is converted without the header's
            // bundle, unlike the SQL handlers elsewhere.
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e);
        }
    }

    /**
     * Construye texto cuerpo / encabezado SMS / Mail
     * @param strChunk  String
     * @param strIgName String
     * @param booVal    boolean
     * @param ldtDate   Date
     * @param lElements List
     * @param header    CenRqHeaderData
     * @return String
     */
    private static String buildText (String strChunk,
                                     String strIgName,
                                     boolean booVal,
                                     Date ldtDate,
                                     List lElements,
                                     CenRqHeaderData header)
    {
        // A chunk equal to "HEADER" gives the mail subject; any other value gives the body, so
        // "BODY" is only a convention between callers.
        StringBuffer strText = new StringBuffer();
        Locale locale = null;
        SimpleDateFormat df = null;
        String strDate = null;
        ResourceBundle bundle = header.getErrBundle();

        // Inicializamos locale
        locale = new Locale(header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode());

        // Formato fecha
        df = new SimpleDateFormat(_DATE_INPUT_FORMAT, locale);
        strDate = df.format(ldtDate);

        if (strChunk.equals("HEADER"))
        {
            strText.append(bundle.getString(_HEADER_TEXT) + " " + strIgName);
        }
        else
        {
            // Body example with items ["N1","N2"]: "<BODY1> name <BODY2> <date> <BODY3>
            // \n\rN1\n\rN2 \n\r<FOOTER1>\n\r<FOOTER2>\n\r".
            strText.append(bundle.getString(_BODY_TEXT_1) + " " + strIgName + " ");
            // booVal true uses the _BODY_TEXT_2 wording and false uses _BODY_TEXT_2_1; either one
            // is followed by the formatted execution date.
            if (booVal)
                strText.append(bundle.getString(_BODY_TEXT_2) + " " + strDate + " ");
            else
                strText.append(bundle.getString(_BODY_TEXT_2_1) + " " + strDate + " ");

            // Lines are separated by "\n\r" (line feed, then carriage return) throughout the body,
            // including between the list items.
            strText.append(bundle.getString(_BODY_TEXT_3) + " \n\r");
            strText.append(trazeListElements(lElements));
            strText.append(" \n\r");
            strText.append(bundle.getString(_FOOTER_TEXT_1) + "\n\r");
            strText.append(bundle.getString(_FOOTER_TEXT_2) + "\n\r");
        }
        return strText.toString();
    }

    /**
     * Joins the items with "\n\r" and adds no separator before the first or after the last:
     * ["A","B"] gives "A\n\rB" and an empty list gives ""; a null list throws at size().
     */
    private static String trazeListElements (List<String> lElements)
    {
        StringBuffer strText = new StringBuffer();
        for (int i = 0; i < lElements.size(); i++)
        {
            if (i == 0)
                strText.append(lElements.get(i));
            else
                strText.append("\n\r").append(lElements.get(i));
        }
        return strText.toString();
    }
    /**
     * Recuperamos lista de direcciones email / SMS destinatarios
     * @param conn     Connection
     * @param idSMSGroup long
     * @param loSmsMail  long
     * @param header   CenRqHeaderData
     * @return String[]
     * @throws CenBusinessRuleException
     */

    private static String[] getUserList (Connection conn,
                                         long idSMSGroup,
                                         long loSmsMail,
                                         CenRqHeaderData header)
            throws CenBusinessRuleException
    {
        // Runs the query-system method CENBDT_CONSULTA_USU_CORREO_GRU for the group, collects one
        // phone or mail address per returned row into a comma-separated buffer, and splits it into
        // the recipient array.
        StringBuffer strTo = new StringBuffer();
        String phoneNumber = null;
        String strUsuario = "";
        GcqsQuerySystem querySystem = null;
        String sMethodName = "CENBDT_CONSULTA_USU_CORREO_GRU";
        Vector vecResult = new Vector();
        Vector vecArgs = new Vector();
        Vector vecArgsList = new Vector();

        Log.getInstance().trace("ID DEL GRUPO DE CORREO = " + idSMSGroup);
        // The group id is passed as a string inside an argument vector, and that vector is wrapped
        // in vecArgsList, which is the shape the GcqsQuerySystem constructor receives here.
        vecArgs.addElement(String.valueOf(idSMSGroup));
        vecArgsList.addElement(vecArgs);

        try
        {
            // The query system also receives the caller's user id and name, profile id, and
            // language and country codes from the header.
            querySystem = new GcqsQuerySystem(sMethodName, vecArgsList,
                    header.getUser().getId(), header.getUser().getName(),
                    header.getProfile().getId(), header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode());
            querySystem.setConnection(conn);
            querySystem.execute();
            vecResult = querySystem.getResults();

            if (!vecResult.isEmpty())
            {
                // Only the first result entry is read, and its element at index 1 holds the
                // ResultSet of group members.
                Vector queryNumber = (Vector)vecResult.get(0);
                ResultSet rset = (ResultSet)queryNumber.elementAt(1);
                while (rset.next())
                {
                    strUsuario = rset.getString("COD_USUARIO");
                    // SMS mode: a member whose NUM_TELEFONO is null stops the whole lookup with
                    // error 100 naming that member's COD_USUARIO, so a single missing number
                    // blocks the send to every member.
                    if (loSmsMail == CenBdiIgValidateDataHelper.CEN_PHONE)
                    {
                        phoneNumber = rset.getString("NUM_TELEFONO");
                        if (phoneNumber == null)
                        {
                            Object[] errores = new Object[1];
                            errores[0] = strUsuario;
                            throw new CenBusinessRuleException(100, CEN_ERR_PHONE,
                                (((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_PHONE, errores)));
                        }
                        else
                        {
                            if (strTo.length() == 0)
                            {
                                // Each number gets the CenBdiShared.getSms() suffix, and numbers
                                // after the first are preceded by a comma, giving
                                // "n1<suffix>,n2<suffix>".
                                strTo.append(phoneNumber.concat(CenBdiShared.getSms()));
                            }
                            else
                            {
                                strTo.append(',').append(phoneNumber.concat(CenBdiShared.getSms()));
                            }
                        }
                    }
                    else
                    {
                        // Mail mode: DIRECCION_CORREO is appended without a null check, and
                        // StringBuffer writes a null column as the text "null".
                        if (strTo.length() == 0)
                        {
                            strTo.append(rset.getString("DIRECCION_CORREO"));
                        }
                        else
                        {
                            strTo.append(',').append(rset.getString("DIRECCION_CORREO"));
                        }
                        // The trace shows the buffer built so far, not only this user's address.
                        Log.getInstance().trace("USUARIO - " + strUsuario + " - EMAIL - " + strTo);
                    }
                }
                rset.close();
            }
        }
        catch(SQLException e)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, header.getErrBundle());
        }
        catch(BusinessRuleException e)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e);
        }
        catch(GcqsQuerySystemException e)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, header.getErrBundle());
        }
        // Splitting "a@x,b@y" gives two recipients; when no row matched, the buffer is empty and
        // split returns a one-element array holding an empty string.
        return strTo.toString().split(",");
    }

    /**
     * Generamos medidas y posteriormente los correspondientes recálculos
     * @param rqHeader CenRqHeaderData
     * @param lMeasures List lista con medidas y parametrizacion tiempo y modo
     * @return int número medidas
     * @throws CenBusinessRuleException CenBusinessRuleException
     */
    public static int getMeasurementsAndRecalculate(CenRqHeaderData rqHeader,
                                                    List lMeasures) throws CenBusinessRuleException
    {
        // Marks the measures as pending under a newly generated sequence and, when online
        // recalculation for validation is active, calculates them at once; it returns the number
        // of requests, or 0 for a null list.
        CenBdiAssignForToMeasurementData measurementAux = null;
        try
        {
            if (lMeasures != null)
            {
                //Generate sequence to recalculate
                String szSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(rqHeader);
                CenBdiMarkAllMeasuresData markAllMeasuresData = new CenBdiMarkAllMeasuresData(szSequencePte);
                markAllMeasuresData.setLevels(2);

                //Mark measurements as pending of calculate
                CenBdiAssignForToMeasurementHelper.setPendingOfCalculate(rqHeader, (ArrayList) lMeasures, markAllMeasuresData);

                // When this flag is off, the method marks the measures and calculates nothing.
                if (CenBdiShared.getActiveRecalcOnLineValidation())
                {
                    for (int i = 0; i < lMeasures.size(); i ++)
                    {
                        measurementAux = (CenBdiAssignForToMeasurementData)lMeasures.get(i);
                        // These objects are the caller's list elements and were already passed to
                        // setPendingOfCalculate with their real codes; after this loop their code
                        // reads 0 and they carry the sequence, which is what calculateMeasure
                        // receives.
                        measurementAux.setMeasureCode(0L);
                        measurementAux.setSequencePte(szSequencePte);
                    }
                    //Calculate Pending Elements
                    CenBdiAssignForToMeasurementHelper.calculateMeasure(rqHeader, lMeasures);
                }
            }
            // The count is of measure requests, not of readings or recalculated values.
            return ((lMeasures == null) ? 0 : lMeasures.size());
        }
        catch (BusinessRuleException e)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e);
        }
        catch (SQLException e)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        }
    }
     /**
     * Eliminamos valores existentes molde de acceso para poste inserción
     * @param pInfoManage CenbdtInfoManagement información del molde de acceso
     * @param ldtDateIni java.sql.Date desde
     * @param ldtDateEnd java.sql.Date hasta
     * @param lDates List con las fechas
     * @param headerData CenRqHeaderData
     * @throws CenBusinessRuleException
     */
    public static void deleteAndInsertMeasurements ( CenbdtInfoManagement pInfoManage,
                                            java.sql.Date ldtDateIni,
                                            java.sql.Date ldtDateEnd,
                                            List<Date> lDates,
                                            CenRqHeaderData headerData)
            throws CenBusinessRuleException
    {
        // For each distinct measure of the entry: unblock it over the given range, delete its
        // stored readings in that range, insert one reading of value 1 per date in lDates, then
        // block it again; a null pInfoManage does nothing.
        CenBdiMeasureReadingsRequestData measureRead = null;
        CenBdiMeasureReadingsValuesData measureData = null;
        List lRow = null;
        CenbdtInfoManagementRow pRow = null;
        List listaMedReading = null;
        ArrayList listaMedidasRq = new ArrayList();
        ArrayList lMeasurements = new ArrayList();
        Vector lstMeasuresRequest = new Vector();
        // bResult receives the flags returned by insertMeasurement, and only its first element is
        // checked, for the trace.
        boolean[] bResult = null;
        Map hMea = null;
        CenBdiUserValidationData measureRequest = null;

        try
        {
            if (pInfoManage != null)
            {
                // Same base selection as getConditionSearch, with no criteria or origin filter, so
                // all configured measures of the entry are included.
                String strWhere = " id_info_manag_col in (select id_info_manag_col " +
                                  "from cenbdt_info_management_col  where id_info_management = " + pInfoManage.getIdInfoManagement() +
                                  " and active = 1) " +
                                  " and active = 1 and id_measure != 0";

                Log.getInstance().trace("Buscamos medidas a validar ");
                lRow = CenbdtInfoManagementRow.search(headerData.getConn(), strWhere, null);
                hMea = new HashMap();
                for(int i = 0; i < lRow.size(); i++)
                {
                    pRow = (CenbdtInfoManagementRow)lRow.get(i);

                    // This map is keyed by the measure id object itself, not by its string form,
                    // and its keys later drive the insert loop as Long values.
                    if (!hMea.containsKey(pRow.getIdMeasure()))
                    {
                        // Montamos objeto de solicitud
                        measureRead = new CenBdiMeasureReadingsRequestData();

                        // Montamos objeto de entrada con todos los parámetros
                        measureRead.setMeasureCode(pRow.getIdMeasure());
                        // The delete window is the explicit ldtDateIni to ldtDateEnd range; dates
                        // in lDates that fall outside it are inserted without a prior delete.
                        measureRead.setIniDate(new Timestamp(ldtDateIni.getTime()));
                        measureRead.setEndDate(new Timestamp(ldtDateEnd.getTime()));
                        listaMedidasRq.add(measureRead);
                        // Insertamos en hash para no volver a procesarla de nuevo
                        hMea.put(pRow.getIdMeasure(), "");

                        // Montamos objeto para algoritmo desbloqueo y bloqueo medidas
                        measureRequest = new CenBdiUserValidationData();
                        // The same measure and range go into the validation request used to
                        // unblock and later block the measure.
                        measureRequest.setMeasureCode(pRow.getIdMeasure());
                        measureRequest.setForDate(new Timestamp(ldtDateIni.getTime()));
                        measureRequest.setToDate(new Timestamp(ldtDateEnd.getTime()));
                        lstMeasuresRequest.add(measureRequest);
                    }
                }

                /* Buscamos mediciones a actualizar (valor = 2) */
                Log.getInstance().trace("Buscamos mediciones a actualizar (valor = 2) ");
                // Measures are unblocked before their readings are deleted; they are blocked again
                // only after a successful insert call.
                CenBdiMeasurementHelper.unblockMeasurement(headerData, lstMeasuresRequest, headerData.getErrBundle());

                // Leemos medidas existentes
                listaMedReading = CenBdiMeasureReadingsHelper.getMeasurementReadings(headerData, listaMedidasRq);

                Iterator it = listaMedReading.iterator();
                // 1. Borramos las mediciones
                Log.getInstance().trace("1. Borramos las mediciones ");
                // Deletion works as in deleteMeasurements, one call per reading that was read,
                // carrying its optimistic-lock value.
                while (it.hasNext())
                {
                    CenBdiMeasureReadingsValuesData elem = (CenBdiMeasureReadingsValuesData)it.next();
                    // Borrado masivo de medidas
                    CenBdiMeasurementHelper.deleteMeasure(new Long(elem.getMeasureCode()), elem.getMeasureDate(),
                            new Long(elem.getCalendarDespl()), new Long(elem.getOptimistLock()),
                            headerData.getConn(), headerData.getErrBundle());
                }

                // 2. Generamos las mediciones validadas
                Log.getInstance().trace("2. Generamos las mediciones validadas ");
                Iterator<Map.Entry<Long, String>> iMeasures = hMea.entrySet().iterator();
                Map.Entry<Long, String> eValue = null;

                // Example: 2 measures and 3 dates give 6 readings, each with value 1.0 from
                // _VALUE_VALIDATION and one date each.
                while (iMeasures.hasNext())
                {
                    eValue = iMeasures.next();

                    // Por cada fecha / UR generamos una medida a valor 1
                    for (int j = 0; j < lDates.size(); j++)
                    {
                        measureData = new CenBdiMeasureReadingsValuesData();
                        measureData.setMeasureCode(eValue.getKey().longValue());
                        measureData.setValue(new Double(_VALUE_VALIDATION));
                        measureData.setMeasureDate(new Timestamp(lDates.get(j).getTime()));
                        lMeasurements.add(measureData);
                    }
                }

                // Vaciamos hash
                hMea.clear();

                // With an empty lDates nothing is inserted and blockMeasurement is not called, so
                // the measures stay unblocked with their readings deleted.
                if (!lMeasurements.isEmpty())
                {
                    // Insertamos masivamente las mediciones
                    Log.getInstance().trace("3. Insertamos y recalculamos ");
                    bResult = CenBdiMeasurementHelper.insertMeasurement(headerData, lMeasurements, true, false);

                    // Bloqueo de medidas registradas
                    CenBdiMeasurementHelper.blockMeasurement(headerData, lstMeasuresRequest, headerData.getErrBundle());

                    // A false first flag is only traced and raises no error, so the caller is not
                    // told of a failed insertion.
                    if (bResult[0])
                    {
                        Log.getInstance().trace("Se han realizado correctamente las inserciones de las mediciones");
                    }
                    else
                    {
                      Log.getInstance().trace("Se ha producido un error en la inserción de mediciones");
                    }
                }
            }
        }
        catch(SQLException ex)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(ex, headerData.getErrBundle());
        }
        catch(BusinessRuleException ex)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(ex, headerData.getErrBundle());
        }
        catch (InvalidResult ex)
        {
            // InvalidResult, raised here by the block and unblock calls, is converted like SQL and
            // business errors.
            throw CenBdiIgTreatExceptions.getBusinessRuleException(ex, headerData.getErrBundle());
        }
    }

    /**
     * Recupera lista de códigos de nodo con centrales asociadas a una ejecución de IG
     * @param loIdInfoManagement Long código molde de acceso (origen info)
     * @param header CenRqHeaderData
     * @return List con códigos de nodo asociados
     * @throws CenBusinessRuleException CenBusinessRuleException
     */
    public static List<String> getCentralList(Long loIdInfoManagement, CenRqHeaderData header)
            throws CenBusinessRuleException
    {
        // Returns the node codes from column 0 of each row of the first result set of
        // _METHOD_ELEM; the list is new and empty when there are no rows, never null.
        List<String> lReturn = new ArrayList<String>();
        Object params[][] = null;
        List dbRows = null;
        Iterator iterator = null;
        Object row[] = null;

        // A one-row, one-column parameter matrix holding only the info-management id.
        params = new Object[1][1];
        params[0][0] = loIdInfoManagement;

        dbRows = CenBdiIgVerifications.callQuerySystem(params, _METHOD_ELEM,
                                                       header.getUser().getName(),
                                                       header.getLanguage().getLanguageCode(),
                                                       header.getCountry().getCountryCode(),
                                                       header.getUser().getId(),
                                                       header.getProfile().getId(),
                                                       header.getErrBundle(), header.getConn());

        if ( dbRows != null && !dbRows.isEmpty() )
        {
            // dbRows holds one list per result, and only the first is read; each of its elements
            // is an Object[] row.
            iterator = ((List)dbRows.get(0)).iterator();

            while ( iterator!= null && iterator.hasNext() )
            {
                row = (Object[])(Object[])iterator.next();
                // Column 0 is cast to String, so a non-string value in that column throws
                // ClassCastException.
                lReturn.add((String)row[0]);
            }
        }
        return lReturn;
    }

    /**
     * Recupera condición búsqueda según origen / calculable novedades
     * @param loIdInfoManage long
     * @param lIdManageCriteria List
     * @param booBdm boolean true => medidas BDM; false => medidas Excel
     * @param booSource boolean true => filtra por origen
     * @return String
     */
    private static String getConditionSearch (long loIdInfoManage,
                                              List<Long> lIdManageCriteria,
                                              boolean booBdm,
                                              boolean booSource)
    {
        // Builds the WHERE text for CenbdtInfoManagementRow.search: the entry's base clause, an
        // optional IN list of criteria, and an optional filter on the measure's origin in
        // CENBDM_MEDIDAS.
        String strReturn = null;
        String strCodOrigen = null;

        // Montamos query búsqueda medidas ejecución IG
        strReturn = "id_info_manag_col in (select id_info_manag_col from cenbdt_info_management_col " +
                " where id_info_management = " + loIdInfoManage + " and active = 1) " +
                " and active = 1 and id_measure != 0  ";

        // The Excel-calculation origin code is read from a constant, and it is used only when
        // booSource is true.
        strCodOrigen = CenBdiShared.getCteValueWithOutException("BDM_ExcelCalcSourceExecution");

        if (lIdManageCriteria != null && !lIdManageCriteria.isEmpty())
        {
           strReturn = strReturn + " and id_manage_criteria in (";
           // For [4, 8] this appends " and id_manage_criteria in (4,8)"; a null or empty list adds
           // nothing.
           for (int i = 0; i < lIdManageCriteria.size(); i ++)
           {
               if (i == (lIdManageCriteria.size() -1))
                       strReturn = strReturn + lIdManageCriteria.get(i);
               else
                       strReturn = strReturn + lIdManageCriteria.get(i) + ",";
           }
           strReturn = strReturn + ")";
        }

        // Filtramos por origen de la medida (BDM o Excel)
        if (booSource)
        {
            // Keeps only rows whose measure has a CENBDM_MEDIDAS row with a matching origin, so
            // measures without such a row are left out of both the BDM and Excel selections.
            strReturn = strReturn + "AND EXISTS (SELECT COD_MEDIDA FROM CENBDM_MEDIDAS " +
                        "WHERE COD_MEDIDA = ID_MEASURE AND cod_origen  ";
            // Example with origin code X: booBdm true appends "cod_origen  <> X)" and false
            // appends "cod_origen  = X)", with X inserted as it is, without quotes.
            if (booBdm)
                strReturn = strReturn + " <> " + strCodOrigen + ")";
            else
                strReturn = strReturn + " = " + strCodOrigen + ")";
        }
        
        return strReturn;
    }

    /**
     * Cálculo de recalculos medidas BDM
     * @param loIdInfoManage long
     * @param dtDate Date
     * @param pPeriodo CenbdtPeriodo
     * @param headerData CenRqHeaderData
     * @param lIdManageCriteria List
     * @throws CenBusinessRuleException
     */
    private static void recalculateBdmMeasurements (long loIdInfoManage,
                                                    Date dtDate,
                                                    CenbdtPeriodo pPeriodo,
                                                    CenRqHeaderData headerData,
                                                    List<Long> lIdManageCriteria)
            throws CenBusinessRuleException
    {
        // Selects the entry's BDM-origin measures, builds one request per distinct id spanning
        // dtDate to one period later, and passes them to getMeasurementsAndRecalculate, which
        // marks them pending and may calculate them.
        List lRow = null;
        CenbdtInfoManagementRow pRow = null;
        Date dtEndDate = null;
        Map hMeaRecal = null;
        CenBdiAssignForToMeasurementData measureRequest = null;
        // An ArrayList is required because getMeasurementsAndRecalculate casts the list to
        // ArrayList.
        ArrayList lstMeasuresRequest = new ArrayList();
        StringBuffer sKey = null;
        String strWhere = null;

        try
        {
            if (pPeriodo != null)
            {
                // Nos traemos la última fecha de periodo
                dtEndDate =
                        CenBdiPeriodicitiesManagement.addPeriodDate(headerData.getConn(), dtDate, pPeriodo, 1);
                // booBdm true and booSource true select measures whose origin differs from the
                // Excel-calculation origin.
                strWhere = getConditionSearch (loIdInfoManage, lIdManageCriteria, true, true);

                // Recuperamos medidas BDM
                lRow = CenbdtInfoManagementRow.search(headerData.getConn(), strWhere, null);

                // Queremos todas las medidas asociadas
                hMeaRecal = new HashMap();
                for(int i = 0; i < lRow.size(); i++)
                {
                    pRow = (CenbdtInfoManagementRow)lRow.get(i);

                    // Duplicate ids are dropped through the string key, so a measure under several
                    // columns is recalculated once.
                    sKey = new StringBuffer();
                    sKey.append(pRow.getIdMeasure());
                    if (!hMeaRecal.containsKey(sKey.toString()))
                    {
                        measureRequest = new CenBdiAssignForToMeasurementData();
                        measureRequest.setMeasureCode(pRow.getIdMeasure());
                        measureRequest.setFechaDesde(new Timestamp(dtDate.getTime()));
                        measureRequest.setFechaHasta(new Timestamp(dtEndDate.getTime()));
                        lstMeasuresRequest.add(measureRequest);

                        // Insertamos en hash para no volver a procesarla de nuevo
                        hMeaRecal.put(sKey.toString(), "");
                    }
                }

                // Vaciamos hash
                hMeaRecal.clear();
            }

            // A null period leaves this list empty, so the method only traces.
            if (!lstMeasuresRequest.isEmpty())
            {
                getMeasurementsAndRecalculate(headerData, lstMeasuresRequest);
            }
            else
            {
                Log.getInstance().trace("No se han encontrado medidas configuradas...no se gestionan recálculos ");
            }
        }
        catch(BusinessRuleException e)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e);
        }
        catch(SQLException e)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, headerData.getErrBundle());
        }
    }

    /**
     * Algoritmo bloqueo / desbloqueo medidas BDM
     * @param loIdInfoManage long
     * @param dtDate Date
     * @param pPeriodo CenbdtPeriodo
     * @param headerData CenRqHeaderData
     * @param lIdManageCriteria List
     * @param booBlock boolean true => bloqueo; false => desbloqueo
     * @throws CenBusinessRuleException
     */
    public static void blockMeasurements (long loIdInfoManage,
                                          Date dtDate,
                                          CenbdtPeriodo pPeriodo,
                                          CenRqHeaderData headerData,
                                          List<Long> lIdManageCriteria,
                                          boolean booBlock)
            throws CenBusinessRuleException
    {
        // Selects every configured measure of the entry, whatever its origin, and blocks (booBlock
        // true) or unblocks (false) each distinct one over dtDate to one period later.
        List lRow = null;
        CenbdtInfoManagementRow pRow = null;
        Date dtEndDate = null;
        Map hMeaRecal = null;
        CenBdiUserValidationData measureRequest = null;
        // A Vector of CenBdiUserValidationData is passed to blockMeasurement and
        // unblockMeasurement, as in deleteAndInsertMeasurements.
        Vector lstMeasuresRequest = new Vector();
        StringBuffer sKey = null;
        String strWhere = null;

        try
        {
            if (pPeriodo != null)
            {
                // Nos traemos la última fecha de periodo
                dtEndDate =
                        CenBdiPeriodicitiesManagement.addPeriodDate(headerData.getConn(), dtDate, pPeriodo, 1);
                // booSource false turns off the origin filter, so the booBdm argument has no
                // effect on this query.
                strWhere = getConditionSearch (loIdInfoManage, lIdManageCriteria, true, false);

                // Recuperamos medidas configuradas
                lRow = CenbdtInfoManagementRow.search(headerData.getConn(), strWhere, null);

                // Queremos todas las medidas asociadas
                hMeaRecal = new HashMap();
                for(int i = 0; i < lRow.size(); i++)
                {
                    pRow = (CenbdtInfoManagementRow)lRow.get(i);

                    sKey = new StringBuffer();
                    sKey.append(pRow.getIdMeasure());
                    if (!hMeaRecal.containsKey(sKey.toString()))
                    {
                        // Montamos objeto para algoritmo desbloqueo y bloqueo medidas
                        measureRequest = new CenBdiUserValidationData();
                        measureRequest.setMeasureCode(pRow.getIdMeasure());
                        measureRequest.setForDate(new Timestamp(dtDate.getTime()));
                        measureRequest.setToDate(new Timestamp(dtEndDate.getTime()));
                        lstMeasuresRequest.add(measureRequest);

                        // Insertamos en hash para no volver a procesarla de nuevo
                        hMeaRecal.put(sKey.toString(), "");
                    }
                }

                // Vaciamos hash
                hMeaRecal.clear();
            }

            // The trace for an empty list reads the same as the recalculation methods' trace,
            // though here it means no block or unblock was done.
            if (!lstMeasuresRequest.isEmpty())
            {
                // Bloqueo o desbloqueo de medidas si se solicita
                if (booBlock)
                {
                    // Bloqueamos medidas
                    CenBdiMeasurementHelper.blockMeasurement(headerData, lstMeasuresRequest, headerData.getErrBundle());
                }
                else
                {
                    // Desbloqueamos medidas
                    CenBdiMeasurementHelper.unblockMeasurement(headerData, lstMeasuresRequest, headerData.getErrBundle());
                }
            }
            else
            {
                Log.getInstance().trace("No se han encontrado medidas configuradas...no se gestionan recálculos ");
            }
        }
        catch(BusinessRuleException e)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e);
        }

        catch(SQLException e)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, headerData.getErrBundle());
        }
        catch(InvalidResult e)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, headerData.getErrBundle());
        }
    }

    /**
     * Cálculo de recalculos medidas Excel
     * @param loIdInfoManage long
     * @param dtDate Date
     * @param pPeriodo CenbdtPeriodo
     * @param headerData CenRqHeaderData
     * @param lIdManageCriteria List
     * @throws CenBusinessRuleException
     */
    private static void recalculateExcelMeasurements (long loIdInfoManage,
                                                      Date dtDate,
                                                      CenbdtPeriodo pPeriodo,
                                                      CenRqHeaderData headerData,
                                                      List<Long> lIdManageCriteria)
            throws CenBusinessRuleException
    {
        // Selects the entry's Excel-origin measures, builds one CenbdmMedicionesAttrMed per
        // distinct id spanning dtDate to one period later, and runs
        // CenBdmExcelCalcHelper.calculate on them directly, with no pending sequence.
        List lRow = null;
        CenbdtInfoManagementRow pRow = null;
        Date dtEndDate = null;
        Map hMeaRecal = null;
        CenbdmMedicionesAttrMed measureRequest = null;
        ArrayList lstMeasuresRequest = new ArrayList();
        StringBuffer sKey = null;
        String strWhere = null;
        CenBdmExcelCalcOpt options = null;

        try
        {
            if (pPeriodo != null)
            {
                // Nos traemos la última fecha de periodo
                dtEndDate =
                        CenBdiPeriodicitiesManagement.addPeriodDate(headerData.getConn(), dtDate, pPeriodo, 1);
                // booBdm false and booSource true select measures whose origin equals the
                // Excel-calculation origin.
                strWhere = getConditionSearch (loIdInfoManage, lIdManageCriteria, false, true);

                // Recuperamos medidas Excel
                lRow = CenbdtInfoManagementRow.search(headerData.getConn(), strWhere, null);

                // Queremos todas las medidas asociadas
                hMeaRecal = new HashMap();
                for(int i = 0; i < lRow.size(); i++)
                {
                    pRow = (CenbdtInfoManagementRow)lRow.get(i);

                    sKey = new StringBuffer();
                    sKey.append(pRow.getIdMeasure());
                    if (!hMeaRecal.containsKey(sKey.toString()))
                    {
                        // Montamos objeto de solicitud
                        measureRequest = new CenbdmMedicionesAttrMed();
                        measureRequest.setCodMedida(pRow.getIdMeasure());
                        // The range is given as java.sql.Date values built from the same instants
                        // as the other paths.
                        measureRequest.setFechaDesde(new java.sql.Date (dtDate.getTime()));
                        measureRequest.setFechaHasta(new java.sql.Date (dtEndDate.getTime()));
                        lstMeasuresRequest.add(measureRequest);

                        // Insertamos en hash para no volver a procesarla de nuevo
                        hMeaRecal.put(sKey.toString(), "");
                    }
                }

                // Vaciamos hash
                hMeaRecal.clear();

                // Unlike the other methods, this check is inside the period branch, so a null
                // period ends the method without any trace.
                if (!lstMeasuresRequest.isEmpty())
                {
                    // Llamamos recalculo de medidas Excel
                    options = new CenBdmExcelCalcOpt();
                    // Fixed options: calculated offline, with dependent measures included
                    // (setCalcDep true) and setFilterMea off.
                    options.setOnLine(false);
                    options.setTypePending(0);
                    options.setCalcDep(true);
                    options.setFilterMea(Boolean.FALSE);

                    CenBdmExcelCalcHelper.calculate(headerData, lstMeasuresRequest, options);
                }
                else
                {
                    Log.getInstance().trace("No se han encontrado medidas Excel configuradas...no se gestionan recálculos ");
                }
            }
        }
        catch(BusinessRuleException e)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e);
        }

        catch(SQLException e)
        {
            // SQL errors are converted with the header's error bundle, while business errors above
            // are converted without it.
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, headerData.getErrBundle());
        }
    }
}
