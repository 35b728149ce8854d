/*
 * Runs OpenLink requests: each public entry point passes the shared routine a module key, and the
 * key selects the properties file for that call. The routine reads the request record, whose first
 * ten characters name the interface, and checks the caller's login against the user table. It then
 * handles one of three built-in commands (pool status, connection removal, reading a pool trace
 * line), or launches the named interface through CenBdiInterfaceLaunchHelper and returns its
 * OPENLINK_OUTPUT value. Instance fields hold the user, profile, language, country and database
 * profile that initializeInternalData sets at the start of each call, and later steps read them.
 * Return code 0 marks success, and a business-rule failure returns a fixed error code with its
 * description as the reply.
 */
package com.cydenex.ocen.interfaces;

import OPLServicios.OplFunServices;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfListaDatos;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseServlet;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbModifyDeliveryMass;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.domain.gcdb.GcdbStatusDBPool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class CenOplLib {

    /* constants */
    // properties constants
    private static final String _CENCOM_PROPERTIES = "combustible";
    /**
     * Module keys that the entry points pass in; loadDataProperties wraps a key as
     * ocen.openlink.<key>.properties, so "operacion" reads ocen.openlink.operacion.properties.
     */
    private static final String _CENOPE_PROPERTIES = "operacion";
    private static final String _CENBDI_PROPERTIES = "bdi";
    private static final String _CENMAN_PROPERTIES = "mantenimiento";
    private static final String _CENSHP_PROPERTIES = "shp";
    /**
     * Prefix and suffix that loadCombInterfaceCodes joins with the combustible key, naming the
     * same file that loadDataProperties reads for that module.
     */
    private static final String _PRE_MOD_PROPERTIES = "ocen.openlink.";
    private static final String _POST_MOD_PROPERTIES = ".properties";
    /**
     * Bundle file that chargeResourceBundle reads, only while the static flag below is false.
     */
    private static final String _BUNDLE_PROPERTIES = "ocen.bundle.properties";

    // OcenBundle labels
    private static final String _LOCALES_LABEL = "locales";

    // modulo labels
    private static final String _OCEN_NODE = "ocen";
    private static final String _MAN_NODE = "mantenimiento";
    private static final String _OPE_NODE = "operacion";
    private static final String _CMB_NODE = "combustible";
    private static final String _BDI_NODE = "bdi";
    private static final String _SHP_NODE = "shp";

    // Codigos de las interfases SIE y datos de conexion que se usan para ellas.
    private static final String _CODE_INTERFASE_SIE_2 = "ANULARFACT";
    /**
     * Interface codes for which internalOPLINKNS first checks the caller's own login and then
     * switches the identity to the fixed SIE login and password below.
     */
    private static final String _CODE_INTERFASE_SIE = "ALTAFAC001";
    /**
     * The trailing space is part of the value and is matched as is in the LOGIN_NAME condition.
     */
    private static final String _USER_INTERFASE_SIE = "SIED101 ";
    private static final String _PASS_INTERFASE_SIE = "PASSWORD_PLACEHOLDER";

    // others attributes
    private String _szDB = null;
    /**
     * Per-call identity objects, created again by initializeInternalData on every request and
     * filled from the module properties and the login lookup.
     */
    private User usuario = null;
    private Profile profile = null;
    private Language language = null;
    private Country country = null;
    /**
     * Assigned at the start of genericBusinessFunction; the entry points' catch blocks dump it
     * when an exception escapes.
     */
    private Log _logInstance = null;
    /**
     * Static, so chargeResourceBundle runs on the first successful call in the class and is
     * skipped on later calls and instances.
     */
    private static boolean _bInstanciated = false;
    /**
     * Return code set when a BusinessRuleException is caught; the reply then carries the error
     * description.
     */
    private static int _DEFAULT_ERROR = 91000105;

    /**
     * 
     * @param opServices
     * @exception Exception
     */
    public void CCCENOPE(OplFunServices opServices) throws Exception {

        // Any exception that escapes the shared routine dumps the log buffer and is rethrown to
        // the caller; BusinessRuleException is handled inside and never reaches this catch.
        try {

            genericBusinessFunction( opServices, _CENOPE_PROPERTIES );

        } catch (Exception e) {
            _logInstance.dump();
            throw e;
        }

    }


    /**
     * Same flow for the combustible key, which is the only module whose interface codes are
     * filtered by checkFunctionsActual.
     */
    public void CCCENCOM(OplFunServices opServices) throws Exception {

        try {

            genericBusinessFunction(opServices, _CENCOM_PROPERTIES);

        } catch (Exception e) {
            _logInstance.dump();
            throw e;
        }

    }

    /**
     * Same flow for the bdi module key.
     */
    public void CCCENBDI(OplFunServices opServices) throws Exception {

        try {

            genericBusinessFunction(opServices, _CENBDI_PROPERTIES);

        } catch (Exception e) {
            _logInstance.dump();
            throw e;
        }

    }

    /**
     * Same flow for the mantenimiento module key.
     */
    public void CCCENMAN(OplFunServices opServices) throws Exception {

        try {

            genericBusinessFunction(opServices, _CENMAN_PROPERTIES);

        } catch (Exception e) {
            _logInstance.dump();
            throw e;
        }

    }

    /**
     * Same flow for the shp module key.
     */
    public void CCCENSHP(OplFunServices opServices) throws Exception {

        try {

            genericBusinessFunction(opServices, _CENSHP_PROPERTIES);

        } catch (Exception e) {
            _logInstance.dump();
            throw e;
        }

    }

    /**
     * 
     * @param opServices
     * @exception Exception
     */
    private void genericBusinessFunction(OplFunServices opServices,
            String szModule) throws Exception {

        // local variables
        String szDataInput = null;
        String szInterface = null;
        Long lIdInterface = null;
        CenRqHeaderData stHeader = null;
        ArrayList lstParameterValues = null;
        ArrayList lstParameterNames = null;
        ArrayList lstResult = null;
        ArrayList lstResultValues = null;
        ArrayList lstResultNames = null;
        int iNumNames = 0;
        boolean bFound = false;

        Object objTemp = null;

        // Capacity five matches the fixed parameters; a sixth, the time zone, may be added and the
        // list grows.
        lstParameterValues = new ArrayList(5);
        lstParameterNames = new ArrayList(5);

        // Initialize log
        _logInstance = Log.getInstance();

        // Order matters: initializeInternalData must run first because it sets _szDB and the fresh
        // identity objects that internalOPLINKNS uses. The length check must come before
        // validation because internalOPLINKNS also takes the first ten characters of the record.
        try {
            _logInstance
                    .trace("["
                            + new Timestamp(System.currentTimeMillis())
                                    .toString()
                            + "]: Inicio del genericBusinessFunction; Módulo ["
                            + szModule + "]");

            // Initialization of internal values
            initializeInternalData(szModule);

            _logInstance.trace("["
                    + new Timestamp(System.currentTimeMillis()).toString()
                    + "]: Properties cargado");

            // OPLINK data recovering
            szDataInput = opServices.getDataRec();

            // A record shorter than ten characters cannot hold an interface code; a 9-character
            // record is rejected here with "Interface not found."
            if (szDataInput == null || szDataInput.equals("")
                    || szDataInput.length() < 10) {

                _logInstance
                        .error("["
                                + new Timestamp(System.currentTimeMillis())
                                        .toString()
                                + "]: Error: Interface not found.");

                throw new Exception("Interface not found.");

            }

            // User validation
            internalOPLINKNS(opServices);

            // For SIE interfaces the name logged here is the SIE login that internalOPLINKNS
            // substituted, not the caller's.
            _logInstance.trace("["
                    + new Timestamp(System.currentTimeMillis()).toString()
                    + "]: Usuario validado: Login[" + usuario.getName()
                    + "] ID[" + usuario.getId() + "]");

            // The code keeps any padding spaces; "STATUSPOOL" fills all ten characters exactly.
            szInterface = getIdInterface(szDataInput);

            _logInstance.info("["
                    + new Timestamp(System.currentTimeMillis()).toString()
                    + "]: Se ha llamado a la interfaz [" + szInterface
                    + "] del módulo [" + szModule + "]");

            // Always true for modules other than combustible; a combustible code that is not
            // listed goes to the mass delivery branch below.
            if (checkFunctionsActual(szModule, szInterface)) {

                // Obtener estado pool
                if (szInterface.compareTo("STATUSPOOL") == 0) {

                    String sResul = getStatusPool();
                    opServices.setDataSend(sResul);

                }

                // Borrar conexion del pool
                else if (szInterface.compareTo("DELCONNECT") == 0) {

                   // DELCONNECT layout: characters 10 to 19 hold the connection id, 20 to 44 the
                   // pool profile, and 45 onward the free flag. The flag is parsed without
                   // trimming, so it must be a bare integer; any value other than 1 clears booF.
                   // For example, "DELCONNECT" plus "        12" plus a 25-character profile plus
                   // "1" gives id 12 with booF true.
                   int iConn = Integer.parseInt(szDataInput.substring(10, 20)
                        .trim());
                    boolean booF = true;
                    if (Integer.parseInt(szDataInput.substring(45)) != 1) {
                        booF = false;
                    }

                    deleteConnection(iConn, szDataInput.substring(20, 45)
                            .trim(), booF);
                    // A single space is the reply whenever a branch has no payload.
                    opServices.setDataSend(" ");

                } else if (szInterface.compareTo("OPEPOOLDAE") == 0) {

                    // OPEPOOLDAE returns the first line of <root_string>/<name>_Pool.txt, where
                    // name is the rest of the record, trimmed.
                    String sRootString = loadDataPropertiesOPE();

                    // return value
                    String sLinea = " ";

                    BufferedReader salTrazaF = null;
                    try {

                        // Both paths are made canonical so ".." segments are resolved before the
                        // containment check; a name of "../x" resolves outside the base folder, so
                        // the file is not read and the reply stays " ".
                        File fBaseDir = new File(sRootString).getCanonicalFile();
                        File fPoolFile = new File(
                                sRootString + szDataInput.substring(10).trim()
                                        + "_Pool.txt").getCanonicalFile();

                        if (isInsideFolder(fBaseDir, fPoolFile)) {
                            salTrazaF = new BufferedReader(new FileReader(
                                    fPoolFile));
                            // Only the first line is returned; for an empty file readLine gives
                            // null, and that null becomes the reply.
                            sLinea = salTrazaF.readLine();
                            salTrazaF.close();
                        }

                    } catch (Exception e) {

                        // Open and read errors are swallowed after the reader is closed, so the
                        // reply is whatever sLinea held, normally " ".
                        if (salTrazaF != null) {
                            salTrazaF.close();
                        }

                        salTrazaF = null;
                    }

                    opServices.setDataSend(sLinea);

                    // for MTZ
                } else {

                    // filling parameter array with OPLINK data
                    lstParameterValues.add(szDataInput.substring(10));
                    lstParameterValues.add(usuario);
                    lstParameterValues.add(language);
                    lstParameterValues.add(country);
                    lstParameterValues.add(profile);
                    // Names go in the same order as the values above because the launch helper
                    // gets two parallel lists; OPENLINK_INPUT pairs with index 0, which is the
                    // record after its 10-character code.
                    lstParameterNames.add("OPENLINK_INPUT");
                    lstParameterNames.add("USER");
                    lstParameterNames.add("LANGUAGE");
                    lstParameterNames.add("COUNTRY");
                    lstParameterNames.add("PROFILE");

                    // Si Activa Minimizar Tz y la interfaz maneja parametro
                    if (CenBdiShared.getBdiActivarMtz() == 1
                            && checkIntParamTz(szInterface)) {
                        // The time zone is appended only when the shared BDI flag equals 1 and the
                        // interface's inbound field list contains ZONA_HORARIA. Its value is the
                        // interface's own zone id, or the reference zone when the interface has
                        // none.
                        lstParameterValues.add(getTimezoneInterface(szInterface));
                        lstParameterNames.add("ZONA_HORARIA");
                    }

                    // BUILDING REQUEST HEADER
                    stHeader = new CenRqHeaderData(null, usuario, profile,
                            language, country);
                    stHeader.setNullConn();

                    _logInstance.trace("["
                            + new Timestamp(System.currentTimeMillis())
                                    .toString() + "]: Datos de Entrada : Valores["
                            + lstParameterValues.toString() + "] Labels["
                            + lstParameterNames.toString() + "]");

                    // launch the interface
                   lstResult = CenBdiInterfaceLaunchHelper.launchInterface(stHeader, szInterface, lstParameterValues, lstParameterNames);
                   
                    // A result with fewer than three entries is treated as no output and the reply
                    // is " "; only entry 0 (values) and entry 1 (names) are read.
                    if (lstResult != null && !lstResult.isEmpty()
                            && lstResult.size() > 2) {

                        _logInstance
                                .trace("["
                                        + new Timestamp(System
                                                .currentTimeMillis()).toString()
                                        + "]: Datos de Salida : [" + lstResult.toString() + "]");

                        objTemp = lstResult.get(0);
                        if (objTemp != null && objTemp instanceof ArrayList) {

                            lstResultValues = (ArrayList) objTemp;

                        }

                        objTemp = lstResult.get(1);
                        if (objTemp != null && objTemp instanceof ArrayList) {

                            lstResultNames = (ArrayList) objTemp;

                        }

                        // There must be at least as many values as names so that every name index
                        // has a value; any other shape gives " ".
                        if (lstResultValues != null && lstResultNames != null
                                && lstResultValues.size() >= lstResultNames
                                        .size()) {

                            iNumNames = lstResultNames.size();

                            // The loop stops at the first OPENLINK_OUTPUT name. For example, names
                            // [A, OPENLINK_OUTPUT] with values [x, y] give the reply "y". Names
                            // and the chosen value are cast to String.
                            for (int iCount = 0; iCount < iNumNames && !bFound; iCount++) {

                                if (((String) lstResultNames.get(iCount))
                                        .equals("OPENLINK_OUTPUT")) {

                                    opServices.setDataSend(
                                            (String) lstResultValues
                                                    .get(iCount));
                                    bFound = true;

                                    _logInstance
                                            .trace("["
                                                    + new Timestamp(System
                                                            .currentTimeMillis())
                                                            .toString()
                                                    + "]: Output Data: ["
                                                    + (String) lstResultValues
                                                            .get(iCount) + "]");

                                }

                            }

                            if (!bFound) {

                                opServices.setDataSend(" ");

                            }

                        } else {

                            opServices.setDataSend(" ");

                        }

                    } else {

                        opServices.setDataSend(" ");

                    }

                }

                // Every branch of the interface path ends with return code 0, including the
                // built-in commands and an empty output.
                opServices.setReturnCode(0);

                _logInstance
                        .trace("["
                                + new Timestamp(System.currentTimeMillis())
                                        .toString()
                                + "]: Fin del genericBusinessFunction; Módulo ["
                                + szModule + "]");

            } else {

                // Mass delivery branch: the whole raw record, interface code included, goes to
                // modifyDeliveryMass together with the user, company and log file read from
                // ocen.openlink.combustible.old.properties.
                String sModulo = null;
                Vector Vec_Properties = null;

                Long Lon_UserId = null;
                Long Lon_Company = null;
                String Str_FileLog = null;

                sModulo = new String(
                        "ocen.openlink.combustible.old.properties");

                Vec_Properties = loadCombDataProperties(sModulo);

                // Positions are fixed by loadCombDataProperties: user id, then company, then log
                // file.
                Lon_UserId = (Long) (Vec_Properties.get(0));
                Lon_Company = (Long) (Vec_Properties.get(1));
                Str_FileLog = (String) (Vec_Properties.get(2));

                CenCmbModifyDeliveryMass.modifyDeliveryMass(szDataInput,
                        Lon_UserId, Lon_Company, Str_FileLog);

                opServices.setDataSend(" ");

                opServices.setReturnCode(0);

            }

        } catch (BusinessRuleException e) {

            // Business errors become a normal reply with the error code and are not rethrown, so
            // the entry point does not dump the log.
            opServices.setDataSend(e.getErrorDescription());
            opServices.setReturnCode(_DEFAULT_ERROR);

        } catch (Exception e) {

            // Any other failure traces its stack and is rethrown to the entry point, which dumps
            // the log.
            _logInstance.trace(Exception_helper.getStackTrace(e));
            throw e;

        }
    }

    /**
     * Decides whether a combustible call takes the generic interface path: true if the code equals
     * an InterfaceCodes entry or CCCENCOM01. Entries are compared exactly as tokenized, without
     * trimming, against the padded 10-character code.
     */
    private boolean checkFunctionsActual(String szModule, String szInterface) {

        if (szModule.equals(_CENCOM_PROPERTIES)) {

            Vector interfaceCodes = loadCombInterfaceCodes();

            for (int indexCodes = 0; indexCodes < interfaceCodes.size(); indexCodes++) {

                if (szInterface.equals((String) (interfaceCodes
                        .elementAt(indexCodes)))) {

                    return true;

                }

            }

            return szInterface.equals("CCCENCOM01");

        } else {

            return true;

        }

    }

    /**
     * private Vector loadCombDataProperties(String sMod)
     * 
     * Charges properties of Combustibles Module
     * 
     * @return Vector
     * @exception Exception
     */
    private Vector loadCombDataProperties(String sMod) throws Exception {

        String Str_FileLog = null;

        String Str_UserId = null;
        Long Lon_UserId = null;
        String Str_Company = null;
        Long Lon_Company = null;

        Vector Vec_Result = null;

        // user_id, file_log and company are all required, and user_id and company must parse as
        // long; company=abc throws "wrong format of company". The keys are checked in that order,
        // so the first missing one is reported.
        Properties prop = PropertiesLoader.getInstance().getProperties(sMod);

        Str_UserId = prop.getProperty("user_id");

        if (Str_UserId == null) {
            throw new Exception("user_id not found into properties file");
        } else {

            try {

                Lon_UserId = new Long(Str_UserId);

            } catch (Exception e) {
                throw new Exception(
                        "wrong format of user_id from properties file");
            }

        }

        Str_FileLog = prop.getProperty("file_log");

        if (Str_FileLog == null) {
            throw new Exception("file_log not found into properties file");
        }

        Str_Company = prop.getProperty("company");

        if (Str_Company == null) {
            throw new Exception("company not found into properties file");
        } else {

            try {

                Lon_Company = new Long(Str_Company);

            } catch (Exception e) {
                throw new Exception(
                        "wrong format of company from properties file");
            }

        }

        // Callers read this vector by position, so the order of these three additions is part of
        // the contract.
        Vec_Result = new Vector();
        Vec_Result.add(Lon_UserId);
        Vec_Result.add(Lon_Company);
        Vec_Result.add(Str_FileLog);

        return Vec_Result;

    }

    /**
     * private Vector loadCombInterfaceCodes()
     * 
     * @return Vector
     */
    private Vector loadCombInterfaceCodes() {

        String Str_InterfaceCodes = null;
        StringTokenizer stCodes = null;

        Vector Vec_Result = new Vector();

        // Reads the same file that loadDataProperties loads for the combustible module; without an
        // InterfaceCodes key the list is empty, and only CCCENCOM01 passes checkFunctionsActual.
        Properties prop = PropertiesLoader.getInstance().getProperties(
                _PRE_MOD_PROPERTIES + _CENCOM_PROPERTIES + _POST_MOD_PROPERTIES);

        Str_InterfaceCodes = prop.getProperty("InterfaceCodes");

        if (Str_InterfaceCodes == null) {
            return Vec_Result;
        }

        // Comma-separated list; StringTokenizer returns no empty tokens, so "A,B,,C" yields A, B
        // and C.
        stCodes = new StringTokenizer(Str_InterfaceCodes, ",");

        while (stCodes.hasMoreTokens()) {

            Vec_Result.add(stCodes.nextToken());

        }

        return Vec_Result;

    }

    /**
     * 
     * Loads data from properties.
     * 
     * @param szModule
     * @exception Exception
     */
    private void initializeInternalData(String szModule) throws Exception {

        // Initialization of ocenBundle
        if (!_bInstanciated) {
            // Runs once per class lifetime, guarded by the static flag that chargeResourceBundle
            // sets.
            chargeResourceBundle();
        }

        // Fresh objects replace the previous call's user id, name and codes before the properties
        // and login lookup fill them again.
        usuario = new User();
        profile = new Profile();
        language = new Language();
        country = new Country();

        // load data from properties module
        loadDataProperties(szModule); // check if it is in the properties of
        // module

    }

    /**
     * 
     * Validate user.
     * 
     * @param opServices
     * @exception Exception
     */
    private void internalOPLINKNS(OplFunServices opServices) throws Exception {

        String szUserName = null;
        String szPassword = null;
        String szWhere = null;
        Pool dbPool = null;
        Connection conn = null;
        Vector vSalUser = null;

        // Obtiene usuario y password
        szUserName = opServices.getUser();
        szPassword = opServices.getPassword();

        // Para las interfases que invoca el sistema SIE, una vez validado el login, se usa el
        // usuario SIE, para que se interprete como usuario del otro esquema.
        String szDataInput = opServices.getDataRec();
        // The code is read again from the record; genericBusinessFunction has already rejected
        // records shorter than ten characters.
        String szInterface = getIdInterface(szDataInput);
        
        boolean bInterfaseSie = (szInterface.equals(_CODE_INTERFASE_SIE)) || (szInterface.equals(_CODE_INTERFASE_SIE_2) );


        try {
            dbPool = Pool.getInstance();
            // The connection comes from the pool under the database profile set by
            // loadDataProperties, and the finally block returns it.
            conn = dbPool.getConnection(_szDB, getClass().getName());

            // The condition is built by concatenation with single quotes doubled, so a login of
            // O'Neil becomes 'O''Neil'.
            szWhere = "LOGIN_NAME = '" + escapeSqlLiteral(szUserName) + "' AND " + "PASSWORD = '"
                    + escapeSqlLiteral(szPassword) + "'";

            vSalUser = GcssUser.search(conn, szWhere, "");
            // No matching row means the login and password pair is not accepted, and the call ends
            // with "User not found."
            if (vSalUser == null || vSalUser.size() <= 0) {

                _logInstance
                        .error("["
                                + new Timestamp(System.currentTimeMillis())
                                        .toString()
                                + "]: Error: User not found.");

                throw new Exception("User not found.");

            } else {
                // For SIE interfaces a second lookup with the fixed credentials runs after the
                // caller's own check passes; the name and id then come from that row.
                if (bInterfaseSie) {
                    szUserName = _USER_INTERFASE_SIE;
                    szWhere = "LOGIN_NAME = '" + escapeSqlLiteral(_USER_INTERFASE_SIE) + "' AND " + "PASSWORD = '"
                            + escapeSqlLiteral(_PASS_INTERFASE_SIE) + "'";
                    vSalUser = GcssUser.search(conn, szWhere, "");
                    if (vSalUser == null || vSalUser.size() <= 0) {
                        throw new Exception("User not found.");
                    }
                }
                usuario.setName(szUserName);
                // The user id is taken from the first row returned.
                usuario.setId(((GcssUser) vSalUser.elementAt(0)).getUserId());
            }

        } catch (SQLException e) {

            Object[] errores = { e.toString() };

            _logInstance.error("["
                    + new Timestamp(System.currentTimeMillis()).toString()
                    + "]: Error [" + e.toString() + "]");

            throw e;

        } finally {
            // Devuelve la conexión al pool
            dbPool.freeConnection(_szDB, getClass().getName(), conn);
            conn = null;
        }

    }

    /**
     * Duplica las comillas simples para usar el valor dentro de un literal SQL.
     * 
     * @param sValue
     * @return String
     */
    private static String escapeSqlLiteral(String sValue) {
        // Null passes through unchanged; "a'b" becomes "a''b".
        return sValue == null ? null : sValue.replace("'", "''");
    }

    /**
     * Indica si el fichero se encuentra dentro de la carpeta indicada.
     * 
     * @param fBaseDir
     * @param fFile
     * @return boolean
     */
    private static boolean isInsideFolder(File fBaseDir, File fFile) {
        // A separator is appended before the prefix test so that a sibling such as /data/root2/x
        // is not treated as inside /data/root.
        String sBase = fBaseDir.getPath();
        if (!sBase.endsWith(File.separator)) {
            sBase = sBase + File.separator;
        }
        return fFile.getPath().startsWith(sBase);
    }

    /**
     * 
     * Loads data from properties.
     * 
     * @param szModule
     * @exception Exception
     */
    private void loadDataProperties(String szModule) throws Exception {

        String sAuxP = null;
        String sAuxT = null;

        // language_code, country_code, profile_id and dbProfileName are required and checked in
        // that order; the first missing key ends the call with its message.
        Properties prop = PropertiesLoader.getInstance().getProperties(
                "ocen.openlink." + szModule + ".properties");

        // language code
        sAuxP = prop.getProperty("language_code");
        if (sAuxP != null) {
            language.setLanguageCode(sAuxP);
        } else {
            throw new Exception("LanguageCode not found into properties file");
        }

        // country code
        sAuxP = prop.getProperty("country_code");
        if (sAuxP != null) {
            country.setCountryCode(sAuxP);
        } else {
            throw new Exception("CountryCode not found into properties file");
        }

        // load the profile id into the profile
        sAuxP = prop.getProperty("profile_id");
        if (sAuxP != null) {
            // A non-numeric profile_id makes new Long throw NumberFormatException.
            profile.setId(new Long(sAuxP));
        } else {
            throw new Exception("ProfileId not found into properties file");
        }

        // get dbProfileName property
        sAuxP = prop.getProperty("dbProfileName");
        if (sAuxP != null) {
            // Every pool connection in this class uses this profile name, including the login
            // lookup and the time zone queries.
            _szDB = sAuxP;
        } else {
            throw new Exception("DB ProfileName not found into properties file");
        }
    }

    /**
     * private String getIdInterface( String szDataInput )
     * 
     * @param szDataInput
     * @return String
     */
    private String getIdInterface(String szDataInput) {
        // Returns exactly the first ten characters, padding included; a shorter string throws
        // StringIndexOutOfBoundsException.
        String szInterface = null;

        // initialize the interface name
        szInterface = szDataInput.substring(0, 10);

        return szInterface;
    }

    /**
     * 
     * @param sInterface
     * @param sRefNode
     * @return
     */
    private boolean verifyPermissionUserModule(String sInterface,
            String sRefNode) {
        // Returns true for any arguments.
        boolean bPermitido = true;

        return bPermitido;
    }

    /**
     * Load the ocenBundle used to login, country and languages
     */
    private void chargeResourceBundle() {
        Properties ocen_pty = null;
        String locales = null;
        Log log = null;

        ocen_pty = PropertiesLoader.getInstance().getProperties(_BUNDLE_PROPERTIES);
        locales = ocen_pty.getProperty(_LOCALES_LABEL);

        // Instantiate log
        log = Log.getInstance();

        // The flag is set only after the properties load, so if that load throws, the next call
        // tries again.
        _bInstanciated = true;

    }

    /**
     * Obtener el estado del pool
     * 
     * 
     */
    private String getStatusPool() {

        Object domain = null;
        RequestDOMImp rq = null;
        Result rs = null;
        GcdbStatusDBPool dom = null;

        try {
            // Builds a fixed getStatusDBPool request document; its user and locale attributes are
            // constants, not the validated caller's.
            rq = new RequestDOMImp(
                    DOMHelper
                            .stringToDOM("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"
                                    + "<content method=\"getStatusDBPool\" "
                                    + "sessionId=\"sfnt1330-7943a4:f7f6efc5c9:-7e13\" "
                                    + "authorityId=\"sfnt1330.GCCOM.ssn-1\" "
                                    + "user=\"21\" "
                                    + "userName=\"USER BG\" "
                                    + "language=\"es\" "
                                    + "country=\"ES\">"
                                    + "</content>"));

            domain = new GcdbStatusDBPool();

            dom = (GcdbStatusDBPool) domain;
            rs = dom.execute(rq);

        } catch (Exception ex) {

            ex.printStackTrace();
            _logInstance.error(ex.toString());

        }
        return rs.toString();
    }

    /**
     * Borrar conexion de pool
     * 
     * @param iIdConnection
     * @param strProfile
     * @param bIsFree
     */
    private void deleteConnection(int iIdConnection, String strProfile,
            boolean bIsFree) {

        Pool dbPool = Pool.getInstance();

        try {

            // Errors are logged and not rethrown, so DELCONNECT replies " " with return code 0
            // even when the deletion failed.
            dbPool.deleteConnection(iIdConnection, strProfile, bIsFree);

        } catch (Exception e) {

            e.printStackTrace();
            _logInstance.error(e.toString());

        }

    }

    /**
     * Loads data from properties.
     * 
     * @exception Exception
     */
    private String loadDataPropertiesOPE() throws Exception {

        String sAuxP = null;
        String sAuxT = null;

        Properties prop = PropertiesLoader.getInstance().getProperties(
                "ocen.operacion.processBG.properties");

        // rootstring
        sAuxP = prop.getProperty("root_string");

        if (sAuxP == null) {
            throw new Exception("root_string node not found");
        }

        // The platform separator is appended so the caller can add a file name directly; /var/ocen
        // becomes /var/ocen/ on Unix.
        sAuxP = sAuxP + System.getProperty("file.separator");

        return sAuxP;
    }

    /**
     * Se consulta por parametro que indica si la interfaz recibe la zona
     * horaria por parametro.
     * 
     * @param strCodInterface
     * @return
     * @throws Exception
     */
    private boolean checkIntParamTz(String strCodInterface) throws Exception {
        boolean booRetorno = false;

        Pool dbPool = Pool.getInstance();
        Connection conn = dbPool.getConnection(_szDB, getClass().getName());

        CenbdtInterfase pInt = null;
        CenbdtInterfaseServlet pIntServ = null;
        CenbdtInterfListaDatos pListaDat = null;
        List pListaDatIda = null;

        try {

            // Looks up the interface by its code, padding included; only the first matching row is
            // used.
            List vIntLst = CenbdtInterfase.search(conn, "COD_INTERFASE = '"
                    + escapeSqlLiteral(strCodInterface) + "'", null);

            if (!vIntLst.isEmpty()) {
                pInt = (CenbdtInterfase) vIntLst.get(0);

                pIntServ = CenbdtInterfaseServlet.read(conn, pInt
                        .getIdInterfase());
                // The interface's inbound field id selects its data rows, and the method returns
                // true at the first row whose value is ZONA_HORARIA.
                if (!pIntServ.isNullCamposIda()) {
                    pListaDatIda = CenbdtInterfListaDatos.search(conn,
                            "ID_DATO = " + pIntServ.getCamposIda(), null);
                    for (int i = 0; i < pListaDatIda.size(); i++) {
                        pListaDat = (CenbdtInterfListaDatos) pListaDatIda
                                .get(i);
                        if (pListaDat.getDato().equals("ZONA_HORARIA")) {
                            booRetorno = true;
                            break;
                        }
                    }
                }
            }

        } catch (SQLException e) {

            _logInstance.error("["
                    + new Timestamp(System.currentTimeMillis()).toString()
                    + "]: Error [" + e.toString() + "]");

            throw e;

        } finally {
            // Devuelve la conexión al pool
            dbPool.freeConnection(_szDB, getClass().getName(), conn);
            conn = null;
        }

        return booRetorno;

    }

    /**
     * Se consulta por la zona horaria de la interfaz. En caso de no tener la
     * interfaz asociada a una zona horaria, se obtiene la zona horaria de
     * referencia.
     * 
     * @param strCodInterface
     * @return
     * @throws Exception
     */
    private Long getTimezoneInterface(String strCodInterface) throws Exception {
        // Starts with the shared reference zone and replaces it only when the interface row has
        // its own zone id.
        long lIdZonaHoraria = CenBdiShared.getBdiIdZonaHorariaRef();
        Pool dbPool = Pool.getInstance();
        Connection conn = dbPool.getConnection(_szDB, getClass().getName());
        CenbdtInterfase pInt = null;
        try {

            List vIntLst = CenbdtInterfase.search(conn, "COD_INTERFASE = '"
                    + escapeSqlLiteral(strCodInterface) + "'", null);

            if (!vIntLst.isEmpty()) {
                pInt = (CenbdtInterfase) vIntLst.get(0);
                if (!pInt.isNullIdZonaHoraria()) {
                    lIdZonaHoraria = pInt.getIdZonaHoraria();
                }
            }

        } catch (SQLException e) {

            _logInstance.error("["
                    + new Timestamp(System.currentTimeMillis()).toString()
                    + "]: Error [" + e.toString() + "]");

            throw e;

        } finally {
            // Devuelve la conexión al pool
            dbPool.freeConnection(_szDB, getClass().getName(), conn);
            conn = null;
        }

        // Boxed so it can go into the parameter list next to the other objects.
        return new Long(lIdZonaHoraria);

    }

}
