/*
 * Builds a daily activity export of work orders and hands it to an interface launcher as a text
 * file. main opens a CenBdiLogMonitor execution and calls generarFichero with the current time.
 * generarFichero queries rows from the previous day's 00:00:00 to the given day's 23:59:59, writes
 * a header line and one line per row with fields joined by "|@|", and passes the whole text with a
 * timestamped file name to CenBdiInterfaceLaunchHelper. Row values pass through getDataNotNull,
 * which turns null or "null" into an empty string, and date values also through getDateFormat,
 * which drops any fractional part. Failures inside generarFichero are logged and rethrown
 * unchecked so main can report the run as failed.
 */
package com.cydenex.ocen.man.mobile.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchIntSapABMRptoHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Has only static members; the private constructor keeps it from being instantiated.
 */
public final class CenManBatchFileActivity {

    private static final String _ERROR = "Error :["; //$NON-NLS-1$
    /**
     * Field delimiter for both the header and the data lines; it is a three-character token, so a
     * reader must split on the whole "|@|" sequence, not on a single bar.
     */
    private static final String _SEPARATOR = "|@|"; //$NON-NLS-1$
    private static final String _ERROR_INESP = "Error inesperado: "; //$NON-NLS-1$
    private static final String _EOL = "\n"; //$NON-NLS-1$
    private static final String _HOUR_INITIAL = " 00:00:00"; //$NON-NLS-1$
    private static final String _HOUR_END = " 23:59:59"; //$NON-NLS-1$
    /**
     * Output for absent values; appending it adds no text, so each place it is written leaves an
     * empty field between two separators.
     */
    private static final String _EMPTY_DATA = ""; //$NON-NLS-1$
    /**
     * Text that String.valueOf produces for a null reference, so a null cell arrives in that form
     * and getDataNotNull maps it back to empty.
     */
    private static final String _NULL_DATA = "null"; //$NON-NLS-1$
    /**
     * Written into the CO_TIPO_ESFUERZO position of every data line.
     */
    private static final String _HOURS = "h"; //$NON-NLS-1$
    private static final String _OOTT = "OOTT"; //$NON-NLS-1$
    private static final String _PREVENTIVO = "Preventivo"; //$NON-NLS-1$
    private static final String _SOLICITUD = "Solicitud"; //$NON-NLS-1$
    private static final String _REVISION = "Proyecto"; //$NON-NLS-1$

    /**
     * Column names used as the text of the file's header line.
     */
    private static final String _ID_OOTT = "ID_OOTT";//$NON-NLS-1$
    private static final String _ID_OOTT_PADR = "ID_OOTT_PADR";//$NON-NLS-1$
    private static final String _ID_AGRUP_OOTT = "ID_AGRUP_OOTT";//$NON-NLS-1$
    private static final String _CO_EMPRESA_COLAB = "CO_EMPRESA_COLAB";//$NON-NLS-1$
    private static final String _CO_EMPRESA_SUB = "CO_EMPRESA_SUB";//$NON-NLS-1$
    /**
     * Fixed value written in the CO_EMPRESA_SUB position of every data line in place of a query
     * value.
     */
    private static final String _CO_EMPRESA_SUB_VALUE = "TDE";//$NON-NLS-1$
    private static final String _CO_ESTADO_ORIGEN = "CO_ESTADO_ORIGEN";//$NON-NLS-1$
    private static final String _ID_TECNICO = "ID_TECNICO";//$NON-NLS-1$
    private static final String _CO_OPERACION_OT = "CO_OPERACION_OT";//$NON-NLS-1$
    private static final String _CO_OPER_SECUND = "CO_OPER_SECUND";//$NON-NLS-1$
    private static final String _CO_TIPO_TRABAJO = "CO_TIPO_TRABAJO";//$NON-NLS-1$
    private static final String _CO_PROVINCIA = "CO_PROVINCIA";//$NON-NLS-1$
    private static final String _FX_ALTA = "FX_ALTA";//$NON-NLS-1$
    private static final String _FX_ENTREGA_EC = "FX_ENTREGA_EC";//$NON-NLS-1$
    private static final String _FX_EFECTIVIDAD = "FX_EFECTIVIDAD";//$NON-NLS-1$
    private static final String _FX_FINALIZACION = "FX_FINALIZACION ";//$NON-NLS-1$
    private static final String _FX_PREVISTA_FINALIZA = "FX_PREVISTA_FINALIZA";//$NON-NLS-1$
    private static final String _FX_MODREG = "FX_MODREG";//$NON-NLS-1$
    private static final String _CO_TIPO_ESFUERZO = "CO_TIPO_ESFUERZO";//$NON-NLS-1$
    private static final String _CA_ESFUERZO = "CA_ESFUERZO";//$NON-NLS-1$
    private static final String _CA_HORAS_TFJ = "CA_HORAS_TFJ";//$NON-NLS-1$
    private static final String _CO_SERVICIO = "CO_SERVICIO";//$NON-NLS-1$
    /**
     * Pool profile under which the connection is released in generarFichero's finally block.
     */
    private static final String _DB_PROFILE = "dbcenman";//$NON-NLS-1$

    private static final String _CO_TIPO_DOCUMENTO = "CO_TIPO_DOCUMENTO";//$NON-NLS-1$
    private static final String _NU_DOCUMENTO = "NU_DOCUMENTO";//$NON-NLS-1$
    private static final String _ID_CLIENTE = "ID_CLIENTE";//$NON-NLS-1$
    private static final String _CO_SEGMENTO_CLI = "CO_SEGMENTO_CLI";//$NON-NLS-1$
    private static final String _CO_SUBSEGMENTO_CL = "CO_SUBSEGMENTO_CL";//$NON-NLS-1$
    private static final String _CO_LOCALIDAD = "CO_LOCALIDAD";//$NON-NLS-1$
    private static final String _CO_CALLE = "CO_CALLE";//$NON-NLS-1$
    private static final String _CO_FINCA = "CO_FINCA";//$NON-NLS-1$
    private static final String _CO_POSTAL = "CO_POSTAL";//$NON-NLS-1$
    private static final String _CO_REFER_IN_SITU = "CO_REFER_IN_SITU";//$NON-NLS-1$
    private static final String _DS_DOMICILIO = "DS_DOMICILIO";//$NON-NLS-1$
    private static final String _FX_PRUEBA = "FX_PRUEBA";//$NON-NLS-1$
    private static final String _IN_PRUEBA = "IN_PRUEBA";//$NON-NLS-1$
    private static final String _FX_PUESTA_SERVICIO = "FX_PUESTA_SERVICIO";//$NON-NLS-1$
    private static final String _FX_INTERES_CLIENTE = "FX_INTERES_CLIENTE";//$NON-NLS-1$
    private static final String _IN_TFJ = "IN_TFJ";//$NON-NLS-1$
    private static final String _IN_DESPLAZAMIENTO = "IN_DESPLAZAMIENTO";//$NON-NLS-1$
    private static final String _CA_KM_DESPLAZ = "CA_KM_DESPLAZ";//$NON-NLS-1$
    private static final String _IN_VISITA_DOMIC = "IN_VISITA_DOMIC";//$NON-NLS-1$
    private static final String _IN_TAVE = "IN_TAVE";//$NON-NLS-1$
    private static final String _CO_RESOLUCION = "CO_RESOLUCION";//$NON-NLS-1$

    /**
     * Private CenManBatchFileActivity constructor.
     */
    private CenManBatchFileActivity() {
        super();

    }

    /**
     * Entry point for the batch run. The execution is opened under the identifier "OCENMTSNDMD"
     * before any work, closed as OK after generarFichero returns, or marked with a critical error
     * and closed as NOK if anything is thrown. System.exit(0) in finally ends the JVM with status
     * 0 in both cases, so the outcome is recorded only through CenBdiLogMonitor.
     */
    public static void main(String[] args) {
        try {
            // The run date is the current moment; generarFichero derives the query window from it.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            
            CenBdiLogMonitor.initExecution("OCENMTSNDMD");    //$NON-NLS-1$
            generarFichero(new Date(calendar.getTimeInMillis()));
            CenBdiLogMonitor.endExecutionOK();

        } catch (Exception e) {
            Log.getInstance().info(_ERROR + e.getMessage());
            CenBdiLogMonitor.criticalError(_ERROR + e.toString() + "]", true); //$NON-NLS-1$
            CenBdiLogMonitor.endExecutionNOK(_ERROR_INESP + CenBdiLogMonitor.standardMessage(e.toString(), e));

        } finally {

            System.exit(0);

        }
    }

    /**
    * Generar el fichero.
    * @param dFecGenFich Fecha del fichero
    * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException
    * @throws CenBusinessRuleException CenBusinessRuleException
    */
    private static void generarFichero(Date dFecGenFich) throws GcgcCorruptedRegisterException,
            CenBusinessRuleException {

        // dfFormat yields the 14-digit timestamp for the file name; dFecha gives the day part that
        // the query bounds are built from.
        SimpleDateFormat dfFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        SimpleDateFormat dFecha = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dFecGenFich);

        String strFechaTo = dFecha.format(calendar.getTime());

        // Stepping back one day before formatting the lower bound makes the window span two
        // calendar days: for run day D it goes from D-1 00:00:00 to D 23:59:59. Calendar.add rolls
        // across month and year ends.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        String strFechaFrom = dFecha.format(calendar.getTime());
        strFechaFrom = strFechaFrom.concat(_HOUR_INITIAL);
        strFechaTo = strFechaTo.concat(_HOUR_END);

        final StringBuffer strData = new StringBuffer(100);
        final StringBuffer strNombreFich = new StringBuffer(50);

        ArrayList inputArguments = new ArrayList(1);
        ArrayList inputLabels = new ArrayList(1);

        // Nombre del fichero: prefijo + fecha y hora actual + .csv
        strNombreFich.append(CenManShared.getManFileNameActivityFile());
        // This timestamp comes from the clock at this point, not from dFecGenFich, so it can
        // differ from the date passed in.
        strNombreFich.append(dfFormat.format(new Date(System.currentTimeMillis())));
        strNombreFich.append(".csv"); //$NON-NLS-1$

        // Declared outside the try so the finally block can reach its connection.
        CenRqHeaderData header = null;

        try {

            // Supplies the user, language, country, profile, error bundle and connection used by
            // both the query and the interface launch.
            header = CenManBatchIntSapABMRptoHelper.getHeaderData();

            Log.getInstance().info("*** Inicio envío de información a IMIDES ***"); //$NON-NLS-1$

            /*Creaamos información para la query.*/
            Object[][] obQueryValue = new Object[1][2];
            // One parameter row holding the two bounds, lower bound first.
            obQueryValue[0][0] = strFechaFrom;
            obQueryValue[0][1] = strFechaTo;
            
            Vector vecQS = null;

            // Runs the named query through CenManVerifications with the header's context; the
            // first element of the result is read as the vector of row arrays.
            vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_GET_DATA_OT_FOR_FILE_ACTIVITY_METHOD", //$NON-NLS-1$
            		header.getUser().getName(),
                    header.getLanguage().getLanguageCode(),
                    header.getCountry().getCountryCode(),
                    header.getUser().getId(),
                    header.getProfile().getId(),
                    header.getErrBundle(),
                    header.getConn());


            // Each element is cast to Object[]; cells up to index 22 are read below.
            Vector vecElementos = (Vector) vecQS.elementAt(0);
            Object[] objRow;
            // Cabecera del fichero
            strData.append(_ID_OOTT);
            strData.append(_SEPARATOR);
            strData.append(_ID_OOTT_PADR);
            strData.append(_SEPARATOR);
            strData.append(_ID_AGRUP_OOTT);
            strData.append(_SEPARATOR);

            strData.append(_CO_EMPRESA_SUB);
            strData.append(_SEPARATOR);

            strData.append(_CO_EMPRESA_COLAB);
            strData.append(_SEPARATOR);
            strData.append(_CO_ESTADO_ORIGEN);
            strData.append(_SEPARATOR);
            strData.append(_ID_TECNICO);
            strData.append(_SEPARATOR);
            strData.append(_CO_OPERACION_OT);
            strData.append(_SEPARATOR);
            strData.append(_CO_OPER_SECUND);
            strData.append(_SEPARATOR);
            strData.append(_CO_TIPO_TRABAJO);
            strData.append(_SEPARATOR);
            
            strData.append(_CO_TIPO_DOCUMENTO);
            strData.append(_SEPARATOR);
            strData.append(_NU_DOCUMENTO);
            strData.append(_SEPARATOR);
            strData.append(_ID_CLIENTE);
            strData.append(_SEPARATOR);
            strData.append(_CO_SEGMENTO_CLI);
            strData.append(_SEPARATOR);
            strData.append(_CO_SUBSEGMENTO_CL);
            strData.append(_SEPARATOR);

            strData.append(_CO_PROVINCIA);
            strData.append(_SEPARATOR);
            strData.append(_CO_LOCALIDAD);
            strData.append(_SEPARATOR);
            strData.append(_CO_CALLE);
            strData.append(_SEPARATOR);
            strData.append(_CO_FINCA);
            strData.append(_SEPARATOR);
            strData.append(_CO_POSTAL);
            strData.append(_SEPARATOR);
            strData.append(_CO_REFER_IN_SITU);
            strData.append(_SEPARATOR);
            strData.append(_DS_DOMICILIO);
            strData.append(_SEPARATOR);

			strData.append(_FX_ALTA);
            strData.append(_SEPARATOR);
            strData.append(_FX_ENTREGA_EC);
            strData.append(_SEPARATOR);
            strData.append(_FX_EFECTIVIDAD);
            strData.append(_SEPARATOR);
            strData.append(_FX_FINALIZACION);
            strData.append(_SEPARATOR);
            strData.append(_FX_PRUEBA);
            strData.append(_SEPARATOR);
            strData.append(_IN_PRUEBA);
            strData.append(_SEPARATOR);
            strData.append(_FX_PUESTA_SERVICIO);
            strData.append(_SEPARATOR);
            strData.append(_FX_PREVISTA_FINALIZA);
            strData.append(_SEPARATOR);
            strData.append(_FX_INTERES_CLIENTE);
            strData.append(_SEPARATOR);
            strData.append(_FX_MODREG);
            strData.append(_SEPARATOR);
            strData.append(_CO_TIPO_ESFUERZO);
            strData.append(_SEPARATOR);
            strData.append(_CA_ESFUERZO);
            strData.append(_SEPARATOR);
            strData.append(_IN_TFJ);
            strData.append(_SEPARATOR);
            strData.append(_CA_HORAS_TFJ);
            strData.append(_SEPARATOR);
            strData.append(_IN_DESPLAZAMIENTO);
            strData.append(_SEPARATOR);
            strData.append(_CA_KM_DESPLAZ);
            strData.append(_SEPARATOR);
            strData.append(_IN_VISITA_DOMIC);
            strData.append(_SEPARATOR);
            strData.append(_IN_TAVE);
            strData.append(_SEPARATOR);

            strData.append(_CO_RESOLUCION);
            strData.append(_SEPARATOR);
            // The last header name ends with a newline instead of a separator, so the header is
            // exactly one line.
            strData.append(_CO_SERVICIO);
            strData.append(_EOL);

            // Null rows are skipped without output; every other row produces one line ending in
            // _EOL.
            for (int i = 0; i < vecElementos.size(); i++) {

                objRow = (Object[]) vecElementos.elementAt(i);
                if (null != objRow) {
                    // String.valueOf turns a null cell into "null", which getDataNotNull then
                    // empties; cells 0 to 2 are written without any cut.
                    strData.append(getDataNotNull(String.valueOf(objRow[0])));
                    strData.append(_SEPARATOR);
                    strData.append(getDataNotNull(String.valueOf(objRow[1])));
                    strData.append(_SEPARATOR);
                    strData.append(getDataNotNull(String.valueOf(objRow[2])));
                    strData.append(_SEPARATOR);
                    // The fixed TDE value fills this position; cell 3 is not read.
                    strData.append(_CO_EMPRESA_SUB_VALUE);
                    strData.append(_SEPARATOR);
                    // Cell 5 decides this field: when it holds a value the field stays empty, and
                    // only when it is empty is cell 22 written. Cell 5 itself is written again two
                    // fields later.
                    String strUserMobile = getDataNotNull(String.valueOf(objRow[5]));
                    if (!strUserMobile.equals(_EMPTY_DATA)) {
                        strData.append(_EMPTY_DATA);
                    } else {
                        strData.append(getDataNotNull(String.valueOf(objRow[22])));
                    }
                    strData.append(_SEPARATOR);

                    String strEstadoOrigen = getDataNotNull(String.valueOf(objRow[4]));
                    // Values longer than three characters keep only their first three, so "ABCDE"
                    // becomes "ABC"; shorter values pass unchanged.
                    if (strEstadoOrigen.length() > 3) {
                        strData.append(strEstadoOrigen.substring(0, 3));
                    } else {
                        strData.append(strEstadoOrigen);
                    }
                    strData.append(_SEPARATOR);
                    strData.append(getDataNotNull(String.valueOf(objRow[5])));
                    strData.append(_SEPARATOR);
                    // Cell 6 is cut the same way to at most two characters.
                    if (getDataNotNull(String.valueOf(objRow[6])).length() > 2) {
             	                strData.append(getDataNotNull(String.valueOf(objRow[6])).substring(0, 2));
             	                } else {
             	                    strData.append(getDataNotNull(String.valueOf(objRow[6])));
             	                }
                    
                    strData.append(_SEPARATOR);
                    // Cell 7 is kept to at most five characters.
                    if (getDataNotNull(String.valueOf(objRow[7])).length() > 5) {
        	                strData.append(getDataNotNull(String.valueOf(objRow[7])).substring(0, 5));
        	                } else {
        	                    strData.append(getDataNotNull(String.valueOf(objRow[7])));
        	                }
                                 
                    strData.append(_SEPARATOR);

                    // Cells 8, 9 and 10 are reduced below to a single classification code.
                    String strSolicitud = getDataNotNull(String.valueOf(objRow[8]));
                    String strAccionMto = getDataNotNull(String.valueOf(objRow[9]));
                    String strRevision = getDataNotNull(String.valueOf(objRow[10]));

                    // The branches are tested in order, so cell 9 takes precedence over 8 and 8
                    // over 10: with 8 and 9 both set the output is "02", with only 8 set
                    // "Solicitud03", with only 10 set "Proyecto04", and with none set "01".
                    if (
                            (strSolicitud.equals(_EMPTY_DATA)) &&
                            (strAccionMto.equals(_EMPTY_DATA)) &&
                            (strRevision.equals(_EMPTY_DATA))
                        ) {
                        strData.append("01"); //$NON-NLS-1$
                    } else if (!strAccionMto.equals(_EMPTY_DATA)) {
                        strData.append("02"); //$NON-NLS-1$
                    } else if (!strSolicitud.equals(_EMPTY_DATA)) {
                        strData.append(_SOLICITUD);
                        strData.append("03"); //$NON-NLS-1$
                    } else if (!strRevision.equals(_EMPTY_DATA)) {
                        strData.append(_REVISION);
                        strData.append("04"); //$NON-NLS-1$
                    }

                    // These appends of _EMPTY_DATA add no text, so only their separators appear,
                    // each producing an empty field.
                    strData.append(_EMPTY_DATA);
					strData.append(_SEPARATOR);

                    strData.append(_EMPTY_DATA);
                    strData.append(_SEPARATOR);

                    strData.append(_EMPTY_DATA);
                    strData.append(_SEPARATOR);

                    strData.append(_EMPTY_DATA);
                    strData.append(_SEPARATOR);

                    strData.append(_EMPTY_DATA);
                    strData.append(_SEPARATOR);

                    strData.append(_EMPTY_DATA);
                    strData.append(_SEPARATOR);

                    // A missing cell 11, either a null reference or the text "null", becomes "99";
                    // otherwise its first two characters at most are written.
                    if(objRow[11] != null && !String.valueOf(objRow[11]).equals(_NULL_DATA)){
                    	  if (getDataNotNull(String.valueOf(objRow[11])).length() > 2) {
              	                strData.append(getDataNotNull(String.valueOf(objRow[11])).substring(0, 2));
              	                } else {
              	                    strData.append(getDataNotNull(String.valueOf(objRow[11])));
              	                }
                    }else{
                    	strData.append("99");
                    }
                    strData.append(_EMPTY_DATA);
                    strData.append(_SEPARATOR);
                    strData.append(_EMPTY_DATA);
                    strData.append(_SEPARATOR);
                    strData.append(_EMPTY_DATA);
                    strData.append(_SEPARATOR);
                    strData.append(_EMPTY_DATA);
                    strData.append(_SEPARATOR);
                    strData.append(_EMPTY_DATA);
                    strData.append(_SEPARATOR);

                    strData.append(_EMPTY_DATA);
                    strData.append(_SEPARATOR);

                    //FX_ALTA
                    strData.append(_SEPARATOR);
                    // getDateFormat keeps only the text before the first dot, so "12:30:45.0"
                    // becomes "12:30:45"; a null cell gives an empty field.
                    strData.append(getDateFormat(String.valueOf(objRow[12])));
                    strData.append(_SEPARATOR);

                    //FX_ENTREGA_EC
                    strData.append(getDateFormat(String.valueOf(objRow[13])));
                    strData.append(_SEPARATOR);
                    //FX_EFECTIVIDAD
                    strData.append(getDateFormat(String.valueOf(objRow[14])));
                    strData.append(_SEPARATOR);
                    //FX_FINALIZACION
                    strData.append(getDateFormat(String.valueOf(objRow[15])));
                    strData.append(_SEPARATOR);
                    //FX_PRUEBA
					strData.append(_EMPTY_DATA);
                    strData.append(_SEPARATOR);
                    //IN_PRUEBA
                    strData.append(_EMPTY_DATA);
                    strData.append(_SEPARATOR);
                    //FX_PUESTA_SERVICIO
                    strData.append(_EMPTY_DATA);
                    strData.append(_SEPARATOR);
                    //FX_PREVISTA_FINALIZA
                    strData.append(getDateFormat(String.valueOf(objRow[16])));
                    strData.append(_SEPARATOR);
                    //FX_INTERES_CLIENTE
                    strData.append(_EMPTY_DATA);
                    strData.append(_SEPARATOR);
                    //FX_MODREG

                    strData.append(getDateFormat(String.valueOf(objRow[17])));
                    strData.append(_SEPARATOR);
                    //CO_TIPO_ESFUERZO
                    strData.append(_HOURS);
                    strData.append(_SEPARATOR);
                    //CA_ESFUERZO
                    strData.append(getDataNotNull(String.valueOf(objRow[18])));
                    strData.append(_SEPARATOR);
                    //IN_TFJ
                    strData.append(_EMPTY_DATA);
                    strData.append(_SEPARATOR);
                    //CA_HORAS_TFJ
                    strData.append(getDataNotNull(String.valueOf(objRow[19])));
                    strData.append(_SEPARATOR);
                    //IN_DESPLAZAMIENTO
                    strData.append(_EMPTY_DATA);
                    strData.append(_SEPARATOR);
                    //CA_KM_DESPLAZ
                    strData.append(_EMPTY_DATA);
                    strData.append(_SEPARATOR);
                    //IN_VISITA_DOMIC
                    strData.append(_EMPTY_DATA);
                    strData.append(_SEPARATOR);
                    //IN_TAVE
                    strData.append(_EMPTY_DATA);
                    strData.append(_SEPARATOR);
                    //CO_RESOLUCION
                    strData.append(getDataNotNull(String.valueOf(objRow[21])));
                    strData.append(_SEPARATOR);
                    //CO_SERVICIO
                    strData.append(getDataNotNull(String.valueOf(objRow[20])));
                    // Data lines, like the header, end with a newline rather than a trailing
                    // separator.
                    strData.append(_EOL);
                }
            }

            // The whole file content travels as one string argument labelled DATA_FILE; this class
            // writes no file itself.
            inputArguments.add(strData.toString());
            inputLabels.add("DATA_FILE"); //$NON-NLS-1$

            // Guardado final del fichero
            CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(
                    header,
                    CenBdiInterfaceLaunchHelper.getInterfaceId(header, CenManShared.getManInterfActivityFile()),
                    inputArguments,
                    inputLabels,
                    strNombreFich.toString());
        } catch (SQLException e) {

            // Both catch branches log and rethrow as RuntimeException, so main's catch receives
            // the failure and closes the run as NOK.
            Log.getInstance().info(_ERROR + e.getMessage());
            throw new RuntimeException(e);

        } catch (Exception e) {

            Log.getInstance().info(_ERROR + e.getMessage());
            throw new RuntimeException(e);

        } finally {

            /*Realizamos siempre un rollback de la conexion*/
            try {

                // The connection is rolled back whether the block succeeded or failed; a rollback
                // error is only logged so that the release below still runs.
                header.getConn().rollback();

            } catch (SQLException e) {

                Log.getInstance().info(_ERROR + e.getMessage());

            }

            // Returns the connection to the pool under the dbcenman profile, passing the helper
            // class's name as the caller name; the new helper instance exists only to obtain that
            // name.
            Pool.getInstance().freeConnection(_DB_PROFILE, new CenManBatchIntSapABMRptoHelper().getClass().getName(),
                    header.getConn());

        }
    }

	 /**
	  * Maps both a null reference and the literal text "null" to an empty string and returns
	  * anything else unchanged. Because callers pass String.valueOf(cell), a null cell always
	  * arrives here as "null"; a real value spelled "null" is emptied as well.
	  */
	 private static String getDataNotNull(String dataCheck){
	 	
	 	String dataReturn = dataCheck;
	 
	 	if ((null == dataCheck) || (dataCheck.equals(_NULL_DATA))){
	 		dataReturn = _EMPTY_DATA; 
	 	}
	 	
	 	return dataReturn;
	 }

	/**
	 * Normalises a date cell's text: null values become empty through getDataNotNull, and
	 * non-empty values keep only the part before the first dot.
	 */
	private static String getDateFormat(String dateCheck) {

	    String dateReturn = dateCheck;

	    dateReturn = getDataNotNull(dateCheck);

	    if (!dateReturn.equals(_EMPTY_DATA)) {
	        // Pattern.quote is needed because split takes a regular expression, in which a bare
	        // dot matches any character; text with no dot comes back whole as dates[0].
	        String[] dates = dateReturn.split(Pattern.quote("."));
	        dateReturn = dates[0];

	    }

	    return dateReturn;
	}
}
