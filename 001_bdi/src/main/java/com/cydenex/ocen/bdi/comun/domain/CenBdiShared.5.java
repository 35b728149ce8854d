package com.cydenex.ocen.bdi.comun.domain;
import com.cydenex.ocen.util.CenBusinessRuleException;
import isf.util.log.Log;

/**
 * Static accessors over named configuration constants. Two lookup styles are used. getCteValue is
 * treated as failing with CenBusinessRuleException when a constant has no value.
 * getCteValueWithOutException is treated as returning null in that case, and the caller then
 * substitutes a hard-coded default. Changing a getter from one style to the other changes whether
 * callers see an exception or a default.
 */
public final class CenBdiShared {

    /**
     * The round-date unit getters have no default. A missing constant reaches the caller as
     * CenBusinessRuleException.
     */
    public static String getBdmRoundDateUnitMinute() throws CenBusinessRuleException {
        return getCteValue("BDM_round_date_unit_minute");
    }

    public static String getBdmRoundDateUnitHour() throws CenBusinessRuleException {
        return getCteValue("BDM_round_date_unit_hour");
    }

    public static String getBdmRoundDateUnitDay() throws CenBusinessRuleException {
        return getCteValue("BDM_round_date_unit_day");
    }

    public static String getBdmRoundDateUnitMensual() throws CenBusinessRuleException {
        return getCteValue("BDM_round_date_unit_mensual");
    }

    /**
     * The BDM_ACC_* action getters have no default, and each returns the stored text unchanged.
     */
    public static String getBdmAccionCloseCmb() throws CenBusinessRuleException {
        return getCteValue("BDM_ACC_CLOSE_CMB");
    }

    public static String getBdmAccionAutorityCmb() throws CenBusinessRuleException {
        return getCteValue("BDM_ACC_AUTORITY_CMB");
    }

    public static String getBdmAccionDelRegulCmb() throws CenBusinessRuleException {
        return getCteValue("BDM_ACC_DEL_REGUL_CMB");
    }

    public static String getBdmAccionConsumCmb() throws CenBusinessRuleException {
        return getCteValue("BDM_ACC_CONSUM_CMB");
    }

    public static String getBdmAccionLoadFileLab() throws CenBusinessRuleException {
        // The key read ends in _CMB even though the method name does not.
        return getCteValue("BDM_ACC_LOAD_FILE_LAB_CMB");
    }

    public static String getBdmAccionSamplesAnalysis() throws CenBusinessRuleException {
        return getCteValue("BDM_ACC_SAMPLES_ANALYSIS_CMB");
    }

    public static String getBdmAccionRegulCmb() throws CenBusinessRuleException {
        return getCteValue("BDM_ACC_REGUL_CMB");
    }

    /** Devuelve el nombre del WorkManager que se usa por defecto. */
    public static String getWorkManagerDefault() throws CenBusinessRuleException {
        // Every WorkManager getter that falls back uses this key. Removing it turns a missing
        // specific key into an exception in all of them.
        return getCteValue("BDI_WORKMANAGER_DEFAULT");
    }

    /**
     * Devuelve el nombre del WorkManager que se usa para el BG Balances. Si no encuentra valor para la constante, se usa el
     * WorkManager por defecto.
     */
    public static String getWorkManagerBatchBalances() throws CenBusinessRuleException {
        String szWorkManager = "";

        try {
            szWorkManager = getCteValue("BDI_WORKMANAGER_BATCH_BALANCES");
        } catch (CenBusinessRuleException er) {
            // The stack trace goes to standard error as well as the trace log, so each call with
            // the key unset writes a full trace there. The original exception is swallowed only
            // once the fallback lookup returns.
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante BDI_WORKMANAGER_BATCH_BALANCES. Se tomará el WorkManager por defecto.");
            // If BDI_WORKMANAGER_DEFAULT is also missing, this call throws from inside the catch
            // block. The caller then receives the default's CenBusinessRuleException, not the one
            // for the specific key, which has already been printed and traced. The same holds for
            // every getter that falls back this way.
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    /**
     * Devuelve el nombre del WorkManager que se usa para el BG FicherosFTPAdquisicion. Si no encuentra valor para la constante,
     * se usa el WorkManager por defecto.
     */
    public static String getWorkManagerBatchFicheroAdqFTP() throws CenBusinessRuleException {
        String szWorkManager = "";

        try {
            szWorkManager = getCteValue("BDI_WORKMANAGER_BATCH_FICHERO_ADQ_FTP");
        } catch (CenBusinessRuleException er) {
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante BDI_WORKMANAGER_BATCH_FICHERO_ADQ_FTP. Se tomará el WorkManager por defecto.");
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    /**
     * Devuelve el nombre del WorkManager que se usa para el BGSismi. Si no encuentra valor para la constante, se usa el
     * WorkManager por defecto.
     */
    public static String getWorkManagerBatchSismi() throws CenBusinessRuleException {
        String szWorkManager = "";

        try {
            // The key carries the SAP_ prefix, unlike the BDI_ keys of the sibling getters, and
            // the trace message names that same key.
            szWorkManager = getCteValue("SAP_WORKMANAGER_BATCH_SISMI");
        } catch (CenBusinessRuleException er) {
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante SAP_WORKMANAGER_BATCH_SISMI. Se tomará el WorkManager por defecto.");
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    /**
     * The key carries the BDM_ prefix; a missing value falls back to BDI_WORKMANAGER_DEFAULT like
     * the other WorkManager getters.
     */
    public static String getWorkManagerBatchDownloadMea() throws CenBusinessRuleException {
        String szWorkManager = "";

        try {
            szWorkManager = getCteValue("BDM_WORKMANAGER_BATCH_DOWNLOAD_MEA");
        } catch (CenBusinessRuleException er) {
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante BDM_WORKMANAGER_BATCH_DOWNLOAD_MEA. Se tomará el WorkManager por defecto.");
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    public static String getWorkManagerReports() throws CenBusinessRuleException {
        // Unlike most WorkManager getters here, this one has no fallback. A missing
        // SAP_WORKMANAGER_BATCH_REPORTS reaches the caller as CenBusinessRuleException.
        return getCteValue("SAP_WORKMANAGER_BATCH_REPORTS");
    }

    /** Devuelve el número de Threads para efectuar el lanzamiento de la generación de informes. */
    public static long getReportsNumberThreads() throws CenBusinessRuleException {
        // There is no default thread count. A missing constant throws CenBusinessRuleException and
        // a non-numeric one throws NumberFormatException; the parsed value is not checked for zero
        // or negative numbers.
        return Long.valueOf(getCteValue("SAP_REPORTS_NUMBER_THREADS")).longValue();
    }

    /**
     * Devuelve el tamaño máximo en bytes para que los informes se envíen como adjunta en el correo.
     * 
     * @return long Tamaño máximo en bytes de los correos con adjuntas.
     */
    public static long getSAPBatchReportsMaxSizeByMail() {
        String szValue = getCteValueWithOutException("SAP_BatchReportsMaxSizeByMail");

        if (szValue == null) {
            // The default is 15000000 bytes, which is 15 MB in decimal units, or about 14.3 MiB
            // (15000000 / 1048576).
            szValue = "15000000";
        }

        // A stored value that is not a plain integer, for example "15MB" or one with surrounding
        // spaces, makes parseLong throw NumberFormatException. That exception is unchecked, so
        // this method declares nothing. A missing constant never raises an exception here; it gets
        // the default instead.
        return Long.parseLong(szValue);
    }

    public static String getWorkManagerBatchMedicionesPendCalcCD() throws CenBusinessRuleException {
        String szWorkManager = "";

        try {
            szWorkManager = getCteValue("BDI_WORKMANAGER_BATCH_MEDICIONES_PEND_CALC_CD");
        } catch (CenBusinessRuleException er) {
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante BDI_WORKMANAGER_BATCH_MEDICIONES_PEND_CALC_CD. Se tomará el WorkManager por defecto.");
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    public static String getWorkManagerBatchMedicionesAdquisicion() throws CenBusinessRuleException {
        String szWorkManager = "";

        try {
            // The key includes BATCH; compare getWorkManagerMedicionesAdquisicion, which reads a
            // separate constant without it.
            szWorkManager = getCteValue("BDI_WORKMANAGER_BATCH_MEDICIONES_ADQUISICION");
        } catch (CenBusinessRuleException er) {
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante BDI_WORKMANAGER_BATCH_MEDICIONES_ADQUISICION. Se tomará el WorkManager por defecto.");
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    public static String getWorkManagerQuerySystem() throws CenBusinessRuleException {
        String szWorkManager = "";

        try {
            szWorkManager = getCteValue("BDI_WORKMANAGER_QUERY_SYSTEM");
        } catch (CenBusinessRuleException er) {
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante BDI_WORKMANAGER_QUERY_SYSTEM. Se tomará el WorkManager por defecto.");
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    public static String getWorkManagerFicheroEnvFTP() throws CenBusinessRuleException {
        String szWorkManager = "";

        try {
            szWorkManager = getCteValue("BDI_WORKMANAGER_FICHERO_ENV_FTP");
        } catch (CenBusinessRuleException er) {
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante BDI_WORKMANAGER_FICHERO_ENV_FTP. Se tomará el WorkManager por defecto.");
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    public static String getWorkManagerMedicionesInsercion() throws CenBusinessRuleException {

        String szWorkManager = "";

        try {
            szWorkManager = getCteValue("BDI_WORKMANAGER_MEDICIONES_INSERCION");
        } catch (CenBusinessRuleException er) {
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante BDI_WORKMANAGER_MEDICIONES_INSERCION. Se tomará el WorkManager por defecto.");
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    public static String getWorkManagerMedicionesAdquisicion() throws CenBusinessRuleException {

        String szWorkManager = "";

        try {
            // This key differs from BDI_WORKMANAGER_BATCH_MEDICIONES_ADQUISICION used by
            // getWorkManagerBatchMedicionesAdquisicion. The two can be configured to different
            // WorkManagers and fall back independently.
            szWorkManager = getCteValue("BDI_WORKMANAGER_MEDICIONES_ADQUISICION");
        } catch (CenBusinessRuleException er) {
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante BDI_WORKMANAGER_MEDICIONES_ADQUISICION. Se tomará el WorkManager por defecto.");
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    public static String getWorkManagerEquipmentsImport() throws CenBusinessRuleException {

        String szWorkManager = "";

        try {
            szWorkManager = getCteValue("BDI_WORKMANAGER_EQUIPMENTS_IMPORT");
        } catch (CenBusinessRuleException er) {
            er.printStackTrace();

            Log.getInstance()
                    .trace("No existe valor para la constante BDI_WORKMANAGER_EQUIPMENTS_IMPORT. Se tomará el WorkManager por defecto.");
            szWorkManager = CenBdiShared.getWorkManagerDefault();
        }

        return szWorkManager;
    }

    public static boolean getBdmFitInitDateInCalculations() {
        String szValue = getCteValueWithOutException("BDM_FitInitDateInCalculations");
        if (szValue == null) {
            szValue = "true";
        }

        // Boolean.valueOf yields true only for "true" in any letter case; stored text such as "1"
        // or "yes" gives false. The default here is true, so an absent constant and one set to
        // "false" behave differently.
        return Boolean.valueOf(szValue).booleanValue();
    }

    public static String GetDownExcelCellNumberIstext() throws CenBusinessRuleException {
        String szValue = getCteValueWithOutException("BDM_MeaDownExcelCellNumberText");

        if (szValue == null) {
            // The default "1" is returned as text and never parsed, so callers compare strings,
            // not numbers.
            szValue = "1";
        }
        return szValue;
    }

    public static boolean getBdiActivateDeleteHis() throws CenBusinessRuleException {
        String strCte = "BDI_activate_delete_his";
        String szValue = getCteValueWithOutException(strCte);

        if (szValue == null) {
            // An absent constant reads as false, the same as a stored "false" or any value other
            // than "true".
            szValue = "false";
        }

        return Boolean.valueOf(szValue).booleanValue();
    }

    /**
     * Devuelve el modo de generación de los códigos de las funciones.
     * 
     * @return String Valor de la constante. Si no existe, el valor por defecto es 'H'.
     */
    public static String getBdiModoGenCodfun() throws CenBusinessRuleException {
        String strCte = "CenBdiGenCodFun";
        String szValue = getCteValueWithOutException(strCte);

        if (szValue == null) {
            szValue = "H";
        }

        return szValue;
    }

    public static boolean getBdiMsg() {
        // The constant read is BDI_record_single, whatever the method name suggests.
        String strCte = "BDI_record_single";
        String szValue = getCteValueWithOutException(strCte);

        if (szValue == null) {
            szValue = "false";
        }
        return Boolean.valueOf(szValue).booleanValue();
    }

    public static boolean getBdiActivateIntWebservice12() {
        String strCte = "BDI_activate_int_webservice12";
        String szValue = getCteValueWithOutException(strCte);

        if (szValue == null) {
            // An absent constant reads as false; only "true" in any letter case enables it.
            szValue = "false";
        }

        return Boolean.valueOf(szValue).booleanValue();
    }

    public static long getBdiTipoRestoMesHoraVerano() throws CenBusinessRuleException {
        // The four BDI_tipo_resto_* getters have no default. A missing constant throws
        // CenBusinessRuleException, and a non-numeric value throws NumberFormatException from
        // Long.valueOf, which does not trim spaces.
        String strValue = CenBdiShared.getCteValue("BDI_tipo_resto_MES_HORA_VERANO");
        return Long.valueOf(strValue).longValue();
    }

    public static long getBdiTipoRestoDiaHoraVerano() throws CenBusinessRuleException {
        String strValue = CenBdiShared.getCteValue("BDI_tipo_resto_DIA_HORA_VERANO");
        return Long.valueOf(strValue).longValue();
    }

    public static long getBdiTipoRestoMesHoraInvierno() throws CenBusinessRuleException {
        String strValue = CenBdiShared.getCteValue("BDI_tipo_resto_MES_HORA_INVIERNO");
        return Long.valueOf(strValue).longValue();
    }

    public static long getBdiTipoRestoDiaHoraInvierno() throws CenBusinessRuleException {
        String strValue = CenBdiShared.getCteValue("BDI_tipo_resto_DIA_HORA_INVIERNO");
        return Long.valueOf(strValue).longValue();
    }

    /**
     * Devuelve el tipo de comparación (mínimo o máximo) para los cálculos de checks de curvas.
     * 
     * @return long Valor numérico de la constante.
     */
    public static long getBdmMeaComparisonTypeMinMaxValues() throws CenBusinessRuleException {
        String strCte = "BDM_MeaComparisonTypeMinMaxValues";
        // There is no default. The stored text must parse as a long or NumberFormatException is
        // thrown.
        String szValue = getCteValue(strCte);
        return Long.valueOf(szValue).longValue();
    }

    public static long getTimeOutExcel() throws CenBusinessRuleException {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_TIMEOUT_EXCEL");

        if (strValue == null) {
            // An absent constant reads as 0. A stored non-numeric value throws
            // NumberFormatException even though the lookup itself raises no exception.
            strValue = "0";
        }

        return Long.valueOf(strValue).longValue();
    }

    public static String getCodInterfaseBdiManCalLab() throws CenBusinessRuleException {

        // There is no default; a missing constant throws CenBusinessRuleException.
        return CenBdiShared.getCteValue("BDI_Cod_Interface_Bdi_Man_Cal_Lab");
    }

    public static String getBdiUpdateUserInt65() throws CenBusinessRuleException {
        // There is no default; a missing BDI_UPDATE_USER_INT65 throws CenBusinessRuleException.
        String strCod = CenBdiShared.getCteValue("BDI_UPDATE_USER_INT65");

        return strCod;
    }

    /** Constante para la consulta de ID_SAP_GEODE */
    private static String _BDI_ID_SAP_GEODE = "BDI_ID_SAP_GEODE";

    /** Activar el sistema multisap o no */
    private static final String _BDI_ACTIVATE_MULTISAP = "BDI_Activate_Multisap";

    /** Constantes para generacion informes Excel */
    public static final String _SAP_REPORTS6_LOGO_WIDTH = "SAP_REPORTS6_LOGO_WIDTH";
    public static final String _SAP_REPORTS6_LOGO_HEIGHT = "SAP_REPORTS6_LOGO_HEIGHT";

    /** Ruta Plantilla */
    public static final String _BDI_PLANTILLA_HORARIO = "BDI_PLANTILLA_HORARIO";
    public static final String _BDI_PLANTILLA_DIARIO = "BDI_PLANTILLA_DIARIO";
    public static final String _BDI_PLANTILLA_DIRECTO = "BDI_PLANTILLA_DIRECTO";
    public static final String _BDI_PLANTILLA_FTP = "BDI_PLANTILLA_FTP";
    public static final String _BDI_PLANTILLA_FTP_PROXY = "BDI_PLANTILLA_FTP_PROXY";

    public static final String _BDI_SEPARATOR_NAME_FILE_LOAD = "BDI_SEPARATOR_NAME_FILE_LOAD";

    public static final String _BDI_PLANTILLA_TIPO_MEDIDA = "BDI_PLANTILLA_TIPO_MEDIDA";
    public static final String _BDI_PLANTILLA_TIPO_CADENA = "BDI_PLANTILLA_TIPO_CADENA";
    public static final String _BDI_PLANTILLA_TIPO_NUMERO = "BDI_PLANTILLA_TIPO_NUMERO";
    public static final String _BDI_PLANTILLA_TIPO_NUMERO_DECIMAL = "BDI_PLANTILLA_TIPO_NUMERO_DECIMAL";
    public static final String _BDI_PLANTILLA_TIPO_FECHA = "BDI_PLANTILLA_TIPO_FECHA";

    public static final String _BDI_PLANTILLA_FORMATO_DEFAULT = "BDI_PLANTILLA_FORMATO_DEFAULT";

    public static final String _BDI_PLANTILLA_FORMATO_FECHA = "BDI_PLANTILLA_FORMATO_FECHA";
    public static final String _BDI_PLANTILLA_FORMATO_FECHA_MULTI = "BDI_PLANTILLA_FORMATO_FECHA_MULTI";

    public static final String _BDI_PLANTILLA_FECHA = "BDI_PLANTILLA_FECHA";

    public static final String _BDI_PLANTILLA_TIPO_HORAN = "BDI_PLANTILLA_TIPO_HORAN";
    public static final String _BDI_PLANTILLA_TIPO_HORAN25 = "BDI_PLANTILLA_TIPO_HORAN25";

    /** Asunto del correo de envío de documentación */
    public static final String _BDI_subjectEmailDocum = "BDI_subjectEmailDocum";

    /** WorkManager definido para hacer las llamadas al servidor DMT (subir fichero). */
    private static final String _BDI_WORKMANAGER_DMT_LOAD = "BDI_WORKMANAGER_DMT_LOAD";

    /** WorkManager definido para el envío de documentos por correo. */
    private static final String _BDI_WORKMANAGER_ENVIO_DOCUMENTOS_MAIL = "BDI_WORKMANAGER_ENVIO_DOCUMENTOS_MAIL";

    /**
     * WorkManager definido para la adquisición de medidas
     */
    private static final String _BDI_WORKMANAGER_ADQUISICION_MEDIDAS = "BDI_WORKMANAGER_ADQUISICION_MEDIDAS";

    /** Nombre del fichero comprimido para envio por correo. */
    private static final String _BDI_nombre_fichero_comprimido = "BDI_nombre_fichero_comprimido";

    /**
     * Tamaño máximo de los documentos enviados por correo.
     */
    private static final String _BDI_DocumentsMaxSizeByMail = "BDI_DocumentsMaxSizeByMail";

    // storage DMT
    private static final String _DOC_storage_WDMT = "DOC_storage_WDMT";
    // Título del documento
    private static final String _DOC_titulo_documento = "DOC_titulo_documento";
    // Metadato que contiene el título del documento en DMT
    private static final String _DMT_Metadato_titulo = "DMT_Metadato_titulo";
    // Metadato que contiene el código de la oferta en DMT
    private static final String _DMT_Metadato_codigo = "DMT_Metadato_codigo";
    // Si es true, a continuación de cada metadato del fichero ".dat" se insertan
    // espacios hasta llegar a la longitud máxima especificada en esta constante.
    private static final String _DMT_truncado_metadatos = "DMT_truncado_metadatos";
    // Tipo documental para ficheros de oferta en DMT (para RNV)
    private static final String _DMT_tipo_documental_rnv = "DMT_tipo_documental_rnv";
    // Nodo documentos para ficheros de oferta en DMT (para RNV)
    private static final String _DMT_nodo_documentos_rnv = "DMT_nodo_documentos_rnv";

    /** Constante para indicar el BG y las horas en las que este debe pasar a estado de error */
    private static final String _BDI_MON_BATCH_HORAS = "BDI_MON_BATCH_HORAS";

    /**
     * Constantes de monitorización del BG que trata los ficheros OPLINK
     */
    private static final String _BDT_MON_oplink_bytes_error = "BDT_MON_oplink_bytes_error";
    private static final String _BDT_MON_BATCH_OPLINK_DES_ERROR = "BDT_MON_BATCH_OPLINK_DES_ERROR";

    /** Lista de correos (separados por ";") a los que se enviará la diferencia de ficheros entre los generados y pendientes. */
    private static final String _BDI_LISTA_CORREO_DEFECTO = "BDI_LISTA_CORREO_DEFECTO";

    /** Lista de correos (separados por ";") a los que se enviará la notificación de situación de los BGs. */
    private static final String _BDI_LISTA_CORREO_SOPORTE = "BDI_LISTA_CORREO_SOPORTE";

    private static final String _BDI_change_level_log_debug = "BDI_change_level_log_debug";

    /**
     * Tipo de desvíos
     */
    private static final String _BDI_TIPO_DESVIOS = "OPE_Desvios_Tipo";

    /**
     * Constante referente a concatenación de ofertas
     */
    private static final String _BDI_CARACT_CONCAT = "BDI_CARACT_CONCAT";

    /**
     * Tipos de criterios para los enumerados
     */
    private static final String _BDI_TIPO_CRITERIO_ENUM = "BDI_tipo_criterio_enum";

    /**
     * Activar el grabado de trazas de llamadas al servicio de paraia intermedia (WSPI)
     */
    private static final String BdmActivateTrazeWsPI = "BDM_activate_traze_WSPI";

    /**
     * Indicar la mb del web service de paraia intermedia
     */
    private static final String BdmWsPIServerMultiple = "BDM_WSPI_server_multiple";

    /**
     * Máximo de hilos para apertura de ficheros excel
     */
    private static final String BDI_Excel_Max_Threads = "BDI_Excel_Max_Threads";

    /**
     * Activar el contador inicial
     */
    private static final String BDI_ACTIVATE_INITIAL_COUNTER = "BDM_Activate_contador_inicial";

    /**
     * Ordenación virtual de los árboles
     */
    private static final String BDI_VIRTUAL_TREE_ORDER = "BDI_VirtualTreeOrder";

    /**
     * Constante para indicar que una fecha informada para una agenda es un día laboral.
     */
    public static final int BDI_TIPO_DIA_LABORAL = 1;

    /**
     * Constante para indicar que una fecha informada para una agenda es un día festivo.
     */
    public static final int BDI_TIPO_DIA_FESTIVO = 2;

    /**
     * Nombre del WorkManager
     */
    private static final String _BDI_WORK_MANAGER = "BDI_work_manager";

    private static final String _BDI_WAIT_THREAD = "BDI_wait_thread";

    /**
     * Constantes para los datos del servicio de recogida de turnos Asociadas a las constantes del SANOM
     */

    /** Activar la interfaz de turnos para interfaz externa (1) o no (otro valor) */
    private static final String BDI_INTERFAZ_TURNOS = "BDI_INTERFAZ_TURNOS";

    /** Activar la interfaz de turnos para interfaz externa (1) o ES interna (otro valor) */
    private static final String BDI_INTERFAZ_TURNOS_EXT = "BDI_INTERFAZ_TURNOS_EXT";

    /** Constante para recoger la URL a la que se llamará, previa modificación del formato a la anexigida por el SANOM */
    private static final String BDI_INTERFAZ_GET_DATOS_RUTINAS_RONDAS = "BDI_INTERFAZ_GET_DATOS_RUTINAS_RONDAS";

    /** Tipo de parámetro rutinas-rondas */
    private static final String BDI_PLANIFICADOR_TIPO_RUTINAS_RONDAS = "BDI_PLANIFICADOR_TIPO_RUTINAS_RONDAS";

    /** Código catálogo de tipo de estado de rutinas */
    private static final String BDI_PLANIFICADOR_ESTADO_PENDIENTE = "BDI_PLANIFICADOR_ESTADO_PENDIENTE";

    /** Código de acción para la recogida de los "No días" */
    private static final String BDI_PLANIFICADOR_COD_ACCION = "BDI_PLANIFICADOR_COD_ACCION";

    /** Código del tipo de progamación para días con disponibilidad */
    private static final String BDI_PLANIFICADOR_PROG_DIA = "BDI_PLANIFICADOR_PROG_DIA";

    /** Código del tipo de progamación para semanas con disponibilidad */
    private static final String BDI_PLANIFICADOR_PROG_SEMANA = "BDI_PLANIFICADOR_PROG_SEMANA";

    /** Código del tipo de progamación para meses con disponibilidad */
    private static final String BDI_PLANIFICADOR_PROG_MES = "BDI_PLANIFICADOR_PROG_MES";

    /**
     * WorkManager definido para hacer la generación de ficheros Excel
     */
    private static final String _BDI_WORKMANAGER_GENERACION_INFORMES_EXCEL = "BDI_WORKMANAGER_GENERACION_INFORMES_EXCEL";

    /**
     * Grupo de correo para los calculos de las curvas de embalse
     */
    private static final String BDI_GrupoCorreoCurvadiInvaso = "BDI_GrupoCorreoCurvadiInvaso";

    /**
     * Constante para obtener el ID de la tabla donde estan almacenadas las Curvas de embalse
     */
    private static final String BDI_ID_TABLA_CORRELACION_CURVA_EMBALSE = "BDI_ID_TABLA_CORRELACION_CURVA_EMBALSE";

    /**
     * Constante para obtener el ID de la tabla donde estan almacenadas las Curvas de embalse (pompaggio)
     */
    private static final String BDI_ID_TABLA_CORRELACION_CURVA_EMBALSE_POMPAGGIO = "BDI_ID_TABLA_CORRELACION_CURVA_EMBALSE_POMPAGGIO";

    /**
     * Constante para obtener el ID de la tabla donde estan almacenadas las curvas de volumen de embalse
     */
    private static final String BDI_ID_TABLA_CORRELACION_VOLUMEN_EMBALSE = "BDI_ID_TABLA_CORRELACION_VOLUMEN_EMBALSE";

    /**
     * Constante para indicar que es necesario guardar en base de datos el contenido del fichero generado
     */
    private static final String DOC_STORAGE_DB = "DOC_storage_db";

    /**
     * Característica de fecha de baja administrativa
     */
    private static final String BDI_CARACT_FECHA_BAJA_ADMINISTRATIV = "BDI_caract_fecha_baja_administrativ";

    public static String getIdSapGeode() throws CenBusinessRuleException {

        // The key comes from the field _BDI_ID_SAP_GEODE at call time, and there is no default.
        return CenBdiShared.getCteValue(CenBdiShared._BDI_ID_SAP_GEODE);
    }

    public static boolean getBdiActivateMultisap() throws CenBusinessRuleException {
        String szCte = "";
        szCte = CenBdiShared.getCteValueWithOutException(CenBdiShared._BDI_ACTIVATE_MULTISAP);

        if (szCte == null) {
            // An absent constant reads as false; only "true" in any letter case enables it.
            szCte = "false";
        }

        return Boolean.valueOf(szCte).booleanValue();
    }

    /**
     * @return anchura del Logo en Excel
     */
    public static long getSapReportS6LogoWidth() throws CenBusinessRuleException {
        String szCte = "";
        szCte = CenBdiShared.getCteValueWithOutException(CenBdiShared._SAP_REPORTS6_LOGO_WIDTH);

        if (szCte == null) {
            szCte = "15";
            // A missing constant is logged at error level, not trace, so every call without it
            // writes one error entry and then returns 15.
            Log.getInstance().error("Constante SAP_REPORTS6_LOGO_WIDTH no existe, valor 15 por defecto");
        }

        return Long.valueOf(szCte).longValue();
    }

    /**
     * @return Altura del Logo en Excel
     */
    public static long getSapReportS6LogoHeight() throws CenBusinessRuleException {
        String szCte = "";
        szCte = CenBdiShared.getCteValueWithOutException(CenBdiShared._SAP_REPORTS6_LOGO_HEIGHT);

        if (szCte == null) {
            szCte = "2";
            // A missing constant logs one error entry per call and then returns 2.
            Log.getInstance().error("Constante SAP_REPORTS6_LOGO_HEIGHT no existe, valor 2 por defecto");
        }

        return Long.valueOf(szCte).longValue();
    }

    /**
     * @return WS de Omer
     */
    public static String getOmerIntWSCode() throws CenBusinessRuleException {
        // There is no default; a missing BDI_OMER_INTERF_WS throws CenBusinessRuleException.
        return CenBdiShared.getCteValue("BDI_OMER_INTERF_WS");
    }

    public static long getOmerIntActTraze() {
        String strCte = "BDM_activate_traze_OMER_INT";
        String strValue = CenBdiShared.getCteValueWithOutException(strCte);
        if (strValue == null) {
            // An absent constant gives 0. The result is a long rather than a boolean, so callers
            // compare it numerically.
            strValue = "0";
        }
        return Long.valueOf(strValue).longValue();
    }

    public static long getGmv10IntActTraze() {
        String strCte = "BDM_activate_traze_GMV10_INT";
        String strValue = CenBdiShared.getCteValueWithOutException(strCte);
        if (strValue == null) {
            // An absent constant gives 0. A stored non-numeric value throws NumberFormatException.
            strValue = "0";
        }
        return Long.valueOf(strValue).longValue();
    }

    public static String getUrlServerGmv10() {
        // The trailing "%" is part of the name passed to getCteValueConcat and must be kept as is.
        String strCte = "BDI_ServerUrlGmv10%";
        String szValue = CenBdiShared.getCteValueConcat(strCte);

        if (szValue == null) {
            // A null result is turned into an empty string, so callers never receive null from
            // this getter.
            szValue = "";
        }
        // When no value is found, an empty URL is logged at detail level.
        Log.getInstance().detail("Interfase Ocen-Gmv10: URL: " + szValue);
        return szValue;
    }

    /**
     * Plantillas tipo de fichero
     */
    public static String getPlantillaHorario() throws CenBusinessRuleException {
        // The template getters have no default. A missing constant throws
        // CenBusinessRuleException.
        return CenBdiShared.getCteValue(CenBdiShared._BDI_PLANTILLA_HORARIO);
    }

    public static String getPlantillaDiario() throws CenBusinessRuleException {
        return CenBdiShared.getCteValue(CenBdiShared._BDI_PLANTILLA_DIARIO);
    }

    public static String getPlantillaDirecto() throws CenBusinessRuleException {
        return CenBdiShared.getCteValue(CenBdiShared._BDI_PLANTILLA_DIRECTO);
    }

    public static String getPlantillaFTP() throws CenBusinessRuleException {
        return CenBdiShared.getCteValue(CenBdiShared._BDI_PLANTILLA_FTP);
    }

    /**
     * @return Plantilla fichero desde proxy o servidor control comunicaciones FTP adquisicion conectado a tuneles
     */
    public static String getPlantillaProxyFTP() throws CenBusinessRuleException {
        return CenBdiShared.getCteValue(CenBdiShared._BDI_PLANTILLA_FTP_PROXY);
    }

    public static String getSeparator() throws CenBusinessRuleException {
        // The separator is returned exactly as stored, with no default, so its length is whatever
        // the constant holds.
        return CenBdiShared.getCteValue(CenBdiShared._BDI_SEPARATOR_NAME_FILE_LOAD);
    }

    /**
     * Tipos plantilla fichero
     */
    public static String getPlantillaTipoMedida() throws CenBusinessRuleException {
        return CenBdiShared.getCteValue(CenBdiShared._BDI_PLANTILLA_TIPO_MEDIDA);
    }

    public static String getPlantillaTipoCadena() throws CenBusinessRuleException {
        return CenBdiShared.getCteValue(CenBdiShared._BDI_PLANTILLA_TIPO_CADENA);
    }

    public static String getPlantillaTipoNumero() throws CenBusinessRuleException {
        return CenBdiShared.getCteValue(CenBdiShared._BDI_PLANTILLA_TIPO_NUMERO);
    }
}
