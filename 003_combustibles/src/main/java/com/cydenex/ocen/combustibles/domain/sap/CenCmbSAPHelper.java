/*
 * Gathers the constants the SAP fuel interface uses to build and read its records: column and
 * field names, record and line type codes, configuration keys, document prefixes, error keys and
 * separator characters. A private constructor keeps the class from being instantiated, so every
 * member is used statically. The only behaviour is getNameNodeInterface, which joins a base path
 * with an interface number; the base path is read from the properties helper once, when the class
 * is initialised. Reading the literal constants alone does not initialise the class, because Java
 * inlines compile-time constant strings and ints, so the property lookup first runs on the first
 * call to getNameNodeInterface.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.util.Properties_helper;

import isf.util.log.Log;

/**
 * Funcionalidad : SAP COMBUSTIBLES Tipo : Constantes para SAP Combustibles
 */
public class CenCmbSAPHelper {
    /**
     * <p>
     * . Constructor
     * </p>
     */
    private CenCmbSAPHelper() {}

    // Nombres de los campos enviados a SAP
    public static final String _N_CFG_SIE = "N_CFG_ENVIO_SIE";
    /**
     * Callers should always use these constants rather than retyping the literals, because several
     * Java names are shortened forms of their values and do not match them letter for letter.
     */
    public static final String _N_ENV_SIE = "N_ENVIO_SISTEMA_ECONOMICO";
    public static final String _N_ENTIDAD = "N_ENTIDAD";
    public static final String _FH_CONTAB = "FECHA_CONTAB_OCEN";
    public static final String _COD_CENTRO = "COD_CENTRO";
    public static final String _COD_ORIGEN = "COD_ORIGEN";
    public static final String _N_U_SUMIN = "N_UNIDAD_SUMIN";
    public static final String _N_CCEPTOS_MCO = "N_CONCEPTOS_MARCO";
    public static final String _TIPO_DOC = "COD_TIPO_DOCUMENTO";
    public static final String _PROVEEDOR = "COD_PROVEEDOR_EXT";
    public static final String _REFERENCIA = "REFERENCIA";
    public static final String _CIERRE_MENS = "CIERRE_MENSUAL";
    public static final String _IMPORTE = "IMPORTE";
    public static final String _CANTIDAD = "CANTIDAD";
    public static final String _SIGNO = "SIGNO";
    public static final String _UNIDAD = "COD_UNIDAD";
    public static final String _CONCEPTO = "COD_CONCEPTO";
    public static final String _MATERIAL = "COD_MATERIAL";
    public static final String _MONEDA = "DS_MONEDA";
    public static final String _N_RATIOS = "N_RATIOS_CONSUMO";
    public static final String _TIPO_REGUL = "COD_TIPO_REGUL";
    public static final String _CCOND_PAGO = "COD_COND_PAGO";
    public static final String _DS_ESQ_CONTB = "COD_ESQ_CONTABLE";
    public static final String _COD_IVA = "COD_IVA";
    public static final String _DS_UNIDAD = "DS_UNIDAD";
    public static final String _N_COMB = "N_COMBUSTIBLE";
    public static final String _TIPO_COMB = "COD_TIPO_COMBUSTIBLE";
    public static final String _SUBTIPO_COMB = "COD_SUBTIPO_COMBUSTIBLE";
    public static final String _FLAG_ENVIADO = "FLAG_ENVIADO";
    public static final String _FH_ENVIO = "FECHA_HORA_ENVIO_TS";
    public static final String _FLAG_RECIBIDO = "FLAG_RECIBIDO";
    public static final String _COD_ERR_STCI = "COD_ERR_STCI";
    public static final String _PORC_IVA = "PORC_IVA";
    public static final String _BASE_IVA = "BASE_IVA";
    public static final String _VALOR_IVA = "VALOR_IVA";
    public static final String _FH_FACTURA = "FEC_FACTURA";
    public static final String _RATIO_CONSUMO = "RATIO_CONSUMO";
    public static final String _FH_PAGO = "FEC_PAGO";
    public static final String _DS_MON_DOC = "DS_MONEDA_DOC";
    public static final String _IMPORTE_DOC = "IMPORTE_DOC";
    public static final String _CIF_PROVEEDOR = "CIF_PROVEEDOR";
    public static final String _TIPO_CAMBIO = "TIPO_CAMBIO";


    /**
     * Record type codes are kept as two-character strings so the leading zero of the header code
     * survives when they are written into fixed text.
     */
    public static final String _TYPE_HEADER = "00";
    public static final String _TYPE_REG_DATA = "10";
    public static final String _TYPE_REG_BALANCE = "70";
    public static final String _TYPE_TOTAL = "90";
    /**
     * This is a field name that is grouped with the record type codes, not a record type code
     * itself.
     */
    public static final String _NODE_INTERFAZ = "COD_INTERFAZ_SAP";

    public static final String _TIPO_IMPUESTO = "S";
    /**
     * The multi-concept tax type has two characters, unlike the one-character default, so any
     * fixed-width field that holds it must allow for both.
     */
    public static final String _TIPO_IMPUESTO_FACT_MULTI = "SZ";

    public static final String _FTP_COD_INTERFASE_SAP = "SAP" ;


    // Nombre del nodo en aossdata_ctrl de las carpetas de las interfaces
    private final static String _SAP_INTERFACE_PROPERTIES_NODE = "ocen.combustible.nodeInterfaceSAP";
    /**
     * This is the key read inside the properties node named just above, and the property value it
     * yields becomes the common prefix of every interface node name.
     */
    private final static String _NODE_PATH = "path";
    /**
     * This runs once during class initialisation. If the lookup throws, initialisation fails and
     * later calls to getNameNodeInterface fail too. If it returns null, getNameNodeInterface
     * throws a NullPointerException at concat.
     */
    private final static String _SAP_INTERFACE_PROPERTIES = Properties_helper.getPropertyFromNode(
            _SAP_INTERFACE_PROPERTIES_NODE,
            _NODE_PATH);

    /**
     * Obtiene la ruta incluyendo el nombre del nodo de datos para la interfaz
     * de SAP en aossdata_ctrl
     *
     * @param loNumInterfaz
     *            Numero de la interfaz
     * @return Nombre del nodo con la ruta de la interfaz de SAP en
     *         aossdata_ctrl
     */
    public static String getNameNodeInterface(long loNumInterfaz)
    {
        // The number is converted without padding, so 7 becomes "7" and 12 becomes "12".
        String strNumInterface = Long.toString(loNumInterfaz);

        // Negative interface numbers are clamped to "0", so -3 yields the base path plus "0", the
        // same node as interface 0, while 0 and positive values pass through unchanged.
        strNumInterface = loNumInterfaz >= 0 ? strNumInterface : "0";

        // The trace shows the raw number beside the normalised text, which makes the clamping of a
        // negative value visible in the log.
        Log.getInstance().trace(loNumInterfaz + " --> " + strNumInterface);
        Log.getInstance().trace(_SAP_INTERFACE_PROPERTIES.concat(strNumInterface));
        // The result is built the same way as the traced value, so the log shows exactly the node
        // name returned.
        return _SAP_INTERFACE_PROPERTIES.concat(strNumInterface);
    }

    // Nombre del campo en aossdata_ctrl.[interfaces SAP combustibles]
    public static final String _INTERFACE = "interface";
    public static final String _NODE_CODE_COMPANY = "code_company";
    public static final String _NODE_HEADER_CODE_COMPANY = "header_code_company";

    /**
     * These keys name the local data folder, the FTP data folder, the acknowledgement folder and
     * the acknowledgement file suffix within each interface node.
     */
    public static final String _PATH_LOCAL_DATA = "path_local_data";
    public static final String _PATH_FTP_DATA = "path_ftp_data";
    public static final String _PATH_ACKS = "path_acks";
    public static final String _SUFIX_ACKS = "sufix_acks";



    public static final String _AREA = "area";
    public static final String _COST_CENTER = "cost_center";
    public static final String _PROJECT = "project";
    /**
     * These two are three-letter codes, not column names, even though they sit among the
     * field-name constants.
     */
    public static final String _CONSUMPT_SIMP = "SIM";
    public static final String _CONSUMPT_MEZ = "MEZ";
    public static final String _NUM_CENTRALES = "NUM_CENTRALES";
    public static final String _DS_DOCUMENTO = "DES_TIPO_DOCUMENTO";
    public static final String _COND_PAGO = "COD_CONDICION_PAGO";
    public static final String _CODIGO_IVA = "CODIGO_IVA";
    public static final String _FH_DOCUMENT = "FEC_DOCUMENTO";
    public static final String _DES_UNIDAD = "UNIDAD";
    public static final String _TEXTO = "TEXTO";
    public static final String _VAL_UNIT = "VALUE_UNIT";
    /**
     * This holds the same minus symbol as _MINUS_SIGN below, but as a String, so it can be
     * compared with or appended to strings, while the char form suits character tests.
     */
    public static final String _VAL_SIGNO = "-";
    public static final String _N_ENV_SIE_DET = "N_ENVIO_SISTEMA_ECON_DET";
    public static final String _N_FACT_MULTI = "N_FACT_MULTICONC_VERSION";
    public static final String _TIPO_MOV = "TIPO_MOVIMIENTO";
    public static final String _NAT_DAF = "NATURALEZA_DAF";
    public static final String _FEC_EMISION = "FEC_EMISION";
    public static final String _NUM_MARCOS = "NUM_MARCOS";
    public static final String _TIPO_MARCO = "TIPO_MARCO";
    public static final String _COD_EMP = "COD_EMP";
    public static final String _IMPORTE_EUROS = "IMPORTE_EUROS";
    public static final String _DIVISAO = "DIVISAO";
    public static final String _CENTRO_SIAG = "CENTRO_SIAG";
    public static final String _TIPO_AGRUPACION = "COD_TIPO_AGRUPACION";
    public static final String _ALMACEN = "COD_ALMACEN";
    public static final String _DEPOSITO_SIAG = "DEPOSITO_SIAG";
    public static final String _CONTADEB1 = "CONTADEB1";
    public static final String _CONTADEB2 = "CONTADEB2";
    public static final String _CONTACRE1 = "CONTACRE1";
    public static final String _CONTACRE2 = "CONTACRE2";
    public static final String _CONTADEBT = "CONTADEBT";
    public static final String _CONTADEB2CT = "CONTADEB2CT";
    public static final String _CONTADEBCT = "CONTADEBCT";
    public static final String _CONTACREE = "CONTACREE";
    public static final String _CONTACRET = "CONTACRET";
    public static final String _CONTACRE2CT = "CONTACRE2CT";
    public static final String _ORDEN = "ORDEM";
    public static final String _COMPRAS_MARCO = "COMPRAS_MARCO";
    public static final String _CANT_TOTAL = "CANTIDAD_TOTAL";

    // accounts
    public static final String _INVOICES_ACCOUNT = "2281000000";

    // Variables
    public static final String _TIPO_LINEA_CAB = "1";
    /**
     * Header lines are marked "1" and detail lines "2" in the line type field.
     */
    public static final String _TIPO_LINEA_DET = "2";
    public static final String _NOTUSED01_K = "K";
    public static final String _NOTUSED01_S = "S";
    public static final String _FISCAL_SET_A = "A";
    public static final String _FISCAL_SET_B = "B";
    public static final String _TIP_DIARIO = "T";
    /**
     * A run of thirty zero characters, kept as one string.
     */
    public static final String _GRUPO_ZEROS = "000000000000000000000000000000";
    public static final String _ABRE_LLAVE = "{";
    public static final String _TRAN_SIGAP_121 = "F121";
    public static final String _TRAN_SIGAP_191 = "F191";
    /**
     * Debit is "D" and credit is "C", and _PREFIX_COD_DAILY also uses "C", so a lone "C" cannot
     * tell the two uses apart without context.
     */
    public static final String _COD_DEB = "D";
    public static final String _COD_CRED = "C";
    public static final String _PREFIX_COD_DAILY = "C";
    /**
     * Each document kind has its own two-letter prefix, so they stay distinct from one another.
     */
    public static final String _PREFIX_BILLS = "FA";
    public static final String _PREFIX_PREBILLS = "PF";
    public static final String _PREFIX_OBL_PAY = "CP";
    public static final String _PREFIX_REG_EXIST = "RE";
    public static final String _PREFIX_CONSUME = "CO";
    public static final String _PREFIX_TRANSF = "TR";
    public static final String _SUFFIX_1000 = "1000";
    public static final String _SUFFIX_2000 = "2000";
    public static final String _ITEM = "ITEM";
    /**
     * Like the error constants below, this is an identifier string and not message text.
     */
    public static final String _FORMAT_ERROR = "ErrorNumberConversion";
    public static final int _ZERO = 0;
    public static final int _ONE = 1;
    public static final int _TWO = 2;
    public static final int _FIVE = 5;
    /**
     * -1 serves as the invalid-number value, which keeps it apart from the valid counts _ZERO to
     * _FIVE defined above.
     */
    public static final int _INVALID_NUMBER = -1;
    public static final int _MIN_LENGTH = 1;
    public static final int _MED_LENGTH = 10;
    public static final int _INITIAL_SIZE = 80;
    public static final int _SCALE = 6;

    // Errors
    public static final String _INTERNAL_ERROR = "ServerInternalError";
    /**
     * These error values are keys, not readable messages, and the last one is named for a failed
     * update but holds a key about a record locked by another user.
     */
    public static final String _ERROR_DATABASE = "ErrorDatabase";
    public static final String _ERROR_INSERT_REGISTER = "errInsertingRegister";
    public static final String _ERROR_NOT_FOUND = "errRegisterNotFound";
    public static final String _ERROR_UPDATE_REGISTER = "ErrorRegisterLockByOtherUser";

    // Simbols
    public static final char _POINT = '.';
    /**
     * The point and comma are the two characters a decimal separator can take.
     */
    public static final char _COMMA = ',';
    public static final char _MINUS_SIGN = '-';

    // Other
    public static final String _EMPTY_FILE = "empty_file";
    /**
     * This is a key name and not a separator character, so it must not be confused with _POINT or
     * _COMMA.
     */
    public static final String _DECIMAL_SEPARATOR = "decimalSeparator";
    public static final String _MOV_IN_CURRENCY_OF_DOC = "SEND_TO_SAP_MOV_IN_CURRENCY_OF_DOC";
    public static final String _RETROCESION = "RETROCESION";
    /**
     * These two field names lack the leading underscore the other constants use, but they are used
     * in the same way.
     */
    public static final String DES_UD_SUMIN = "DES_UD_SUMIN";
    public static final String CANT_EXIST_FINAL_ORIGEN = "CANT_EXIST_FINAL_ORIGEN";
}
