/*
 * Batch job that builds a fixed-width text file of monthly fuel figures, keyed by period, central,
 * group and fuel code, and uploads it by FTP together with an empty marker file. start reads the
 * configuration and a company switch, works out a window of months, and then writes lines in three
 * passes through one shared PrintWriter. The passes cover consumption ratios merged with their
 * rectifications, CC-technology centrals with no ratio in a month, and records with neither
 * central nor group. calculateData turns each record into flag-filtered figures and
 * updateFileOutput formats them into one line. The file must be closed before sendFile uploads it,
 * and every query uses the single connection that start takes and frees in its finally block.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbBatchProcessInterface;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespachoDesvios;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseSgiw;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbProperties;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.FTPConnection;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
<P><B>Proceso Batch para la generación del fichero de salida para la interfaz al sistema SGIW (Office Control)</B></P>
*/
public class CenCmbInterfazOfficeControl extends CenCmbBatchProcessInterface {

    /**
    <P><B>Constante utilizada para obtener la parte del código funcional del objeto correspondiente a la central</B></P>
    */
    private static final String OBJETO_CENTRAL = "CEN";

    /**
    <P><B>Constante utilizada para obtener la parte del código funcional del objeto correspondiente al grupo</B></P>
    */
    private static final String OBJETO_GRUPO = "GRU";

    /**
    <P><B>Constantes generales de nombre de fichero</B></P>
    */
    private static final String NAME_FILE_TEMP = "interfazDespacho.txt";

    /**
     * <b>Constantes generales de nombre de fichero vacío indicador de fin de fichero</b>
     */
    private static final String NAME_FILE_TEMP_EMPTY = "interfazDespacho.ok";

    /**
     * Método que devuelve el contenido de los atributos de la instancia
     * de esta clase.
     * @return texto con el contenido de los atributos de la instancia de esta clase
     */
    public String toString() {
        // Delegates the whole text to ObjectAnalyzer applied to this instance, passing the two
        // boolean options unchanged; the class itself declares only static constants.
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
    <P><B>Método para iniciar la ejecución de la clase para recoger datos para generación de recordset nuevo</B></P>
    *
    @param args Argumentos opcionales. No se utilizan.
    */
    public void start (String[] args) {
      // The argument array is ignored and the call runs the same no-argument start that main uses,
      // so launching with or without arguments gives identical behaviour.
      start();
    }

    /**
    <P><B>Método de recoger datos para generación de recordset nuevo</B></P>
    */
    public void start () {
        // Variables de trabajo
        Pool dbPool                         = null;
        // The one connection shared by every query in the run, including those made by the helper
        // methods through their conn parameter; it goes back to the pool in the finally block.
        Connection conn                     = null;
        // The current time is only a starting point; further down it is moved to the first day of
        // the month and then back by the configured number of months to become the lower bound of
        // the window.
        java.sql.Date datDate1              = new java.sql.Date(System.currentTimeMillis());
        // Upper bound of the window, computed later from a fresh current time as the last day of
        // the previous month.
        java.sql.Date datDate2              = null;
        // Writer for the data file; the three writing passes share it, and it has to be closed
        // before sendFile runs because buffered text reaches disk only on flush or close.
        PrintWriter pwSalida                = null;
        // Writer for the marker file, which is opened and closed without writing anything, so the
        // marker exists with zero length.
        PrintWriter pwSalidaEmpty           = null;
        String strPathFileOutput            = "";
        String strPathFileOutputEmpty       = "";
        // Ratio row being processed in the main loop; its id, central and date drive the queries
        // for dispatch notes and rectifications.
        CencmbRatiosConsumo cmbRatiosConsumo= null;
        // Period of the current ratio as YYYYMM, which becomes the first six characters of each of
        // its output lines.
        String strFecRatio                  = "";
        // Central code of the current ratio, compared with lonCodCentralAnterior so the functional
        // code found for the previous ratio can be reused.
        long lonCodCentral                  = 0;
        // Starts at 0, so the first ratio triggers a lookup unless its own central code is 0, in
        // which case the empty starting prefix is reused.
        long lonCodCentralAnterior          = 0;
        // Functional-code prefix remembered for lonCodCentralAnterior; it starts empty and is only
        // updated together with that code.
        String strCodigoFuncionalCentralAnterior = "";
        String strCodigoFuncionalCentral    = "";
        // Condition text reused for the dispatch-note and rectification searches of each ratio.
        String strWhere                     = "";

        // Shared trace log, passed down to every helper so that all passes write into the same
        // trace.
        Log log                             = Log.getInstance();
        log.trace("INIT interfazOfficeControl");

        // Every step from the monitor start to the upload sits in this try; an exception ends the
        // run through the catch blocks, which report a failed execution, and finally frees the
        // connection.
        try {

            // Init execution (write in the log)
            CenBdiLogMonitor.initExecution("OCENCBDD");

            // The pool handle is kept in the outer variable so the finally block can return the
            // connection to it.
            dbPool              = Pool.getInstance();
            // Pool name and class name form the key; freeConnection in finally uses the same pair.
            conn                = dbPool.getConnection("dbcencom", getClass().getName());
            // Path of the properties file, taken from the inherited batch base; language, country,
            // login name and company code are all read from it.
            String sPathProperties = getPathProperties();
            CenCmbProperties objProperties = new CenCmbProperties();
            String strLanguage    = objProperties.getProperty(sPathProperties, "languageCode");
            String strCountry     = objProperties.getProperty(sPathProperties, "countryCode");
            String loginName      = objProperties.getProperty(sPathProperties, "loginName");
            // Message bundle for the configured locale; it is passed to every parameter and
            // global-constant lookup so that their errors use that locale.
            ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                                                                  new Locale(strLanguage, strCountry));
            // Company code for the parameter lookups and the BDI element cache; a non-numeric
            // value throws NumberFormatException, which the outer catch reports as a failed run.
            long lonCompany = Long.parseLong(objProperties.getProperty(sPathProperties, "companyCode"));

            // Language, country and profile objects are filled from the same properties; the
            // profile id is fixed at 1.
            Language language = new Language();
            language.setLanguageCode(strLanguage);
            Country country = new Country();
            country.setCountryCode(strCountry);
            Profile profile = new Profile();
            profile.setId(1L);
            /**
             * Obtengo el usuario GCSS que está definido por programa
             */
            User user = new User();
            // The condition is built by putting the configured login name between single quotes,
            // giving LOGIN_NAME = '<loginName>'.
            StringBuffer searchCondition = new StringBuffer("LOGIN_NAME = '");
            searchCondition.append(loginName);
            searchCondition.append("'");
            // Searches the GCSS user table with that condition and no ordering clause.
            Vector vUser = GcssUser.search(conn, searchCondition.toString(), "");
            // Takes the first match; when no user matches, get(0) throws and the run ends as a
            // failed execution in the outer catch.
            GcssUser ocenUser = (GcssUser) vUser.get(0);
            // The user id from the database and the configured login name fill the batch User
            // object.
            long batchUserID = ocenUser.getUserId();
            String batchUserName = loginName;
            user.setId(batchUserID);
            user.setName(batchUserName);



            String continueExecution = null;
            // Reads the switch for this company from the functional parameters, using the locale
            // bundle for errors.
            continueExecution = CenCmbParamFuncComb.getParamStringByCompany(conn, lonCompany, "CMB_INTERFAZ_DD", errorBundle);
            // When the value is N in any letter case, the job stops before touching any file, and
            // any other value lets it continue. The early return still runs the finally block, so
            // the connection is returned, but the closing trace at the end of the method is not
            // written on this path.
            if ( continueExecution.equalsIgnoreCase("N") ) {
                log.trace("Ejecución del proceso batch para Despacho desactivada.");
                log.trace("Para volver a activar la ejecución, asigne el ");
                log.trace("valor 'S' a la constante 'CMB_INTERFAZ_DD' de ");
                log.trace("la tabla CENCMB_PARAM_FUNC_COMB en base de datos.");
                return;
            }

            // Cargamos los elementos BDI en memoria
            CenCmbBdiElements cmbBdiElements = null;
            // Loads the company's BDI elements; only the CC pass after the ratio loop uses this
            // object, asking it for the centrals of the CC technology type.
            cmbBdiElements = CenCmbBdiElements.getInstance(lonCompany);

            // Directorio local de los ficheros de salida
            String sPathLocal = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");
            // Data and marker paths are resolved inside that directory; the same two paths are
            // handed to sendFile later.
            strPathFileOutput = new File(sPathLocal, NAME_FILE_TEMP).getPath();
            strPathFileOutputEmpty = new File(sPathLocal, NAME_FILE_TEMP_EMPTY).getPath();
            // Escribir los datos en el fichero para cada central
            FileWriter fw = new FileWriter(strPathFileOutput, false);
            // Buffered layer: text written by updateFileOutput stays in memory until flushed,
            // which is why pwSalida must be closed before the upload.
            BufferedWriter bufSalida = new BufferedWriter(fw);
            pwSalida = new PrintWriter(bufSalida);

            // The marker file is truncated as well, so it is empty even if an earlier run left
            // content in it.
            FileWriter fwEmpty = new FileWriter(strPathFileOutputEmpty, false);
            BufferedWriter bufSalidaEmpty = new BufferedWriter(fwEmpty);
            pwSalidaEmpty = new PrintWriter(bufSalidaEmpty);
            // Cerrar fichero
            pwSalidaEmpty.close();

            // Se lee el parametro para fijar el número de meses para el periodo
            String strMonth = CenCmbParamFuncComb.getParamStringByCompany(conn, lonCompany, "CMB_INTERFAZ_DD_MONTH", errorBundle);
            // Number of months to go back, read from CMB_INTERFAZ_DD_MONTH; a non-numeric value
            // throws NumberFormatException and ends the run through the outer catch.
            int intMonth = new Integer(strMonth).intValue();

            //Se obtiene la fecha del inicio del mes
            datDate1 = CenCmbDate.firstDay(datDate1);

            // Steps back intMonth months with the MEN unit from the first day of the current
            // month; with intMonth 3 the window starts three months before the first day of the
            // current month.
            datDate1 = CenCmbDate.calculaFecha(datDate1, "MEN", intMonth * -1);

            //No reporta datos anteriores a 01-01-2003
            Date datFechaLimite = java.sql.Date.valueOf("2003-01-01");
            // compareDate returning -1 means the start is earlier than the fixed limit, and then
            // the limit replaces it as the lower bound.
            if (CenCmbDate.compareDate(datDate1, datFechaLimite) == -1) {
                datDate1 = datFechaLimite;
            }

            // Último día del mes anterior
            datDate2 = new java.sql.Date(System.currentTimeMillis());
            // Moves the current date one month back and then to that month's last day, so the
            // window ends before the current month.
            datDate2 = CenCmbDate.calculaFecha(datDate2, "MEN", -1);
            datDate2 = CenCmbDate.lastDay(datDate2);

            // Obtener los periodos que estén entre las fechas obtenidas en los pasos anteriores.
            String strSearch;
            // Date.getMonth is zero-based, so 11 is December. A window starting in December
            // selects ratios of type FIR, and any other start month selects type CON. Both bounds
            // are written as their ISO text inside TO_DATE.
            if (datDate1.getMonth() == 11) {
                strSearch = "FEC_RATIO BETWEEN TO_DATE('" + datDate1 + "','YYYY-MM-DD') " +
                            "AND TO_DATE('" + datDate2 + "','YYYY-MM-DD') " +
                            "AND COD_TIPO_RATIO IN ('" + "FIR" + "')";
            } else {
                strSearch = "FEC_RATIO BETWEEN TO_DATE('" + datDate1 + "','YYYY-MM-DD') " +
                            "AND TO_DATE('" + datDate2 + "','YYYY-MM-DD') " +
                            "AND COD_TIPO_RATIO IN ('" + "CON" + "')";
            }

            // Ratios come back in the order the search gives, with no ordering clause; that order
            // decides when the central cache below hits.
            Vector vRatiosConsumo = CencmbRatiosConsumo.search(conn, strSearch, "");
            // The size is read once; the vector is not changed inside the loop.
            long lonvRatiosConsumoSize = vRatiosConsumo.size();

            // These lists are replaced for every ratio; the initial instances only give them a
            // non-null value.
            List lstInfoDespacho = new ArrayList();
            List lstInfoDespachoDesvios = new ArrayList();
            List listNotes = new ArrayList();
            // Ratio id of the current row, used to link dispatch notes and rectifications to it.
            long lonNRatiosConsumo             = 0;
            // One pass per ratio. The ratio may be skipped; otherwise its period and central
            // prefix are resolved, its dispatch notes are merged with their rectifications, and
            // calculateData writes at most one line per merged record.
            for (int i=0; i< lonvRatiosConsumoSize;i++) {
                // Leemos el objeto Ratio Consumo
                cmbRatiosConsumo = (CencmbRatiosConsumo)vRatiosConsumo.elementAt(i);

                // Recoger el campo Número Ratio de Consumo
                lonNRatiosConsumo = cmbRatiosConsumo.getNRatiosConsumo();
                // Validar que si el ratio de consumo se trata de uno de proyección solo se recoja si no hay ratio fijo.
                if (cmbRatiosConsumo.getCodTipoRatio().equals("PRO")) {
                    // For a PRO ratio, builds a count query for a FIR ratio of the same central
                    // and date; when one exists, this ratio is skipped and nothing is written for
                    // it.
                    strSearch = "COD_CENTRAL = " + cmbRatiosConsumo.getCodCentral() + " AND " +
                                       "FEC_RATIO = TO_DATE('" + cmbRatiosConsumo.getFecRatio() + "','YYYY-MM-DD') AND " +
                                       "COD_TIPO_RATIO IN ('" + "FIR" + "')";
                    if (CencmbRatiosConsumo.countByCriteria(conn, strSearch) > 0) {
                        continue;
                    }
                }

                // Periodo del ratio en formato YYYYMM
                strFecRatio = cmbRatiosConsumo.getFecRatio().toString();
                // Turns the ISO text of the ratio date into YYYYMM: characters 0 to 3 give the
                // year and characters 5 and 6 the month, dropping the dashes and the day.
                strFecRatio = strFecRatio.substring(0,4) + strFecRatio.substring(5,7);

                // Recoger el código de la central
                lonCodCentral = new Long(cmbRatiosConsumo.getCodCentral()).longValue();
                // Cache of one entry: when consecutive ratios share a central, the previous
                // functional code is reused, and a central that comes back after a different one
                // is looked up again.
                if (lonCodCentral == lonCodCentralAnterior) {
                    strCodigoFuncionalCentral = strCodigoFuncionalCentralAnterior;
                } else {
                    // Recuperar el código funcional de la central
                    strCodigoFuncionalCentral = getCodigoFuncional(conn, lonCodCentral, OBJETO_CENTRAL, log);
                    // Remembers the central and its code for the next ratio.
                    lonCodCentralAnterior = lonCodCentral;
                    strCodigoFuncionalCentralAnterior = strCodigoFuncionalCentral;
                }

                // Con los datos recogidos se obtiene de CENCMB_INFO_DESPACHO
                strWhere = "N_RATIOS_CONSUMO = " + lonNRatiosConsumo + " AND FLAG_ACTIVO = 1 AND ID_HECHO_CONTABLE IS NOT NULL";
                // Active dispatch notes with an accounting fact id that belong to this ratio
                // through N_RATIOS_CONSUMO.
                lstInfoDespacho = CencmbInfoDespacho.search(conn,  strWhere, "");
                // Verificar si hay rectificaciones para el periodo
                strWhere = "N_RATIOS_CONSUMO_ENVIO = " + lonNRatiosConsumo + " AND FLAG_ACTIVO = 1 AND ID_HECHO_CONTABLE IS NOT NULL";
                // Active rectifications with an accounting fact id that point at this ratio
                // through N_RATIOS_CONSUMO_ENVIO rather than N_RATIOS_CONSUMO.
                lstInfoDespachoDesvios = CencmbInfoDespachoDesvios.search(conn, strWhere, "");
                // A new list per ratio, so notes from one ratio cannot reach the lines of another.
                listNotes = new ArrayList();
                // First merge pass: each note is appended at index j, which keeps listNotes
                // aligned with lstInfoDespacho so that set(j, ...) below replaces that same note.
                for (int j=0; j<lstInfoDespacho.size(); j++){
                    boolean bFind = false;
                    CencmbInfoDespacho cmbInfoDespacho = (CencmbInfoDespacho) lstInfoDespacho.get(j);
                    listNotes.add(cmbInfoDespacho);
                    CencmbInfoDespachoDesvios cmbInfoDespachoDesvios = null;
                    for (int k=0; k<lstInfoDespachoDesvios.size(); k++){
                        cmbInfoDespachoDesvios = (CencmbInfoDespachoDesvios) lstInfoDespachoDesvios.get(k);
                        // compareNotes decides whether a rectification belongs to this note. Every
                        // matching rectification is folded in, and because cmbInfoDespacho is
                        // reassigned each time, several matches accumulate one after another into
                        // the same entry.
                        bFind = CenCmbSendOffice.compareNotes(cmbInfoDespacho, cmbInfoDespachoDesvios);
                        if ( bFind ) {
                            // accumulateNotes returns the combined record, which replaces the note
                            // at position j in the list.
                            cmbInfoDespacho = (CencmbInfoDespacho)CenCmbSendOffice.accumulateNotes(cmbInfoDespacho, cmbInfoDespachoDesvios, log);
                            listNotes.set(j, cmbInfoDespacho);
                        }
                    }
                }
                // Se añaden las rectificaciones sin nota de despacho correspondiente
                for (int j=0; j<lstInfoDespachoDesvios.size(); j++){
                    // Second pass: a rectification is appended on its own only when no note of
                    // this ratio matches it in compareNotes.
                    boolean bFind = false;
                    CencmbInfoDespachoDesvios cmbDesvios = (CencmbInfoDespachoDesvios) lstInfoDespachoDesvios.get(j);
                    CencmbInfoDespacho cmbInfoDespacho = null;
                    for (int k=0; k<lstInfoDespacho.size(); k++){
                        cmbInfoDespacho = (CencmbInfoDespacho) lstInfoDespacho.get(k);
                        bFind = CenCmbSendOffice.compareNotes(cmbDesvios, cmbInfoDespacho);
                        if ( bFind ) {
                            // The first match is enough to keep the rectification out of the list.
                            break;
                        }
                    }
                    if ( !bFind ) {
                        // Appended rectifications stay CencmbInfoDespachoDesvios objects;
                        // calculateData tells the two record types apart with instanceof.
                        listNotes.add(cmbDesvios);
                    }
                }
                // Writes the merged records of this ratio with its period and central prefix.
                // After the loop, the CC pass and the pass for records without central and group
                // use the same writer, which is then closed before the upload.
                calculateData(pwSalida,
                              conn,
                              listNotes,
                              strFecRatio,
                              strCodigoFuncionalCentral,
                              cmbRatiosConsumo.getFecRatio(),
                              log,
                              errorBundle);
            } // FIN BUCLE

            // Centrales del grupo CC sin ratios en los periodos a tratar.
            purchasesConsumesCentralsCCC(pwSalida, conn, cmbBdiElements, log, datDate1, datDate2, errorBundle);

            // Coger los registros de CENCMB_INFO_DESPACHO donde COD_CENTRAL y COD_GRUPO estén a nulos,
            // flag_activo = 1 e id_hecho_contable NOT NULL para cada mes del periodo.
            existencesTransitos(pwSalida, conn, datDate1, datDate2, log, errorBundle);

            // Cerrar fichero
            pwSalida.close();

            // Enviar el fichero
            sendFile(conn, strPathFileOutput, strPathFileOutputEmpty, log);

            // Finish execution
            CenBdiLogMonitor.endExecutionOK();

        }
        catch (Exception e) {
            // Reports the failure to the execution monitor; if reporting itself throws, a critical
            // error is logged instead.
            try {
              // The stack trace goes to standard error in addition to the monitor message.
              e.printStackTrace();
              CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
            }
            catch (Exception e2) {
                // Fallback used only when endExecutionNOK throws.
                CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e2.toString(), e2) + "]", true) ;
            }
        }
        catch (Throwable e) {
            // Any execution error
            CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
        }
        finally {
            // Returns the connection under the same pool name and class name used to take it; this
            // runs on success, on failure and on the early return for a disabled switch.
            dbPool.freeConnection("dbcencom", getClass().getName(), conn);
            conn = null;
        } //end finally
        // Reached after a completed run or a caught failure, but not after the early return.
        log.trace("END interfazOfficeControl");
    }

    /**
     * Método para obtener el código funcional del objeto solicitado
     * @param conn Conexión a BBDD
     * @param lonCode Código del objeto
     * @param strObject Tipo de objeto (OBJETO_CENTRAL / OBJETO_GRUPO)
     * @return String con el código funcional del objeto solicitado
     */
    private String getCodigoFuncional(Connection conn, long lonCode, String strObject, Log log) {
        // Init the parameters
        String strSearch        = "";
        // Looks up the element row by ID_SECUENCIAL_ELEMENTOS and slices its functional code. For
        // a code of four or more characters, CEN gives characters 0 and 1 and GRU gives characters
        // 2 and 3, so ABCD yields AB or CD. A shorter code comes back whole, and no row gives an
        // empty string.
        Vector vElementos       = new Vector();
        CenbdeElementos elementos = null;
        String strCodFuncional  = "";
        try {
            strSearch = "ID_SECUENCIAL_ELEMENTOS = " + lonCode;
            vElementos = CenbdeElementos.search(conn, strSearch, "");
            // Only the first row is used when several match.
            if (vElementos.size() > 0) {
                elementos = (CenbdeElementos)vElementos.elementAt(0);
                strCodFuncional = elementos.getCodFuncional();
                if (strCodFuncional.length() >= 4) {
                    if (strObject.equals(OBJETO_CENTRAL)) {
                        strCodFuncional = strCodFuncional.substring(0,2);
                    }
                    if (strObject.equals(OBJETO_GRUPO)) {
                        strCodFuncional = strCodFuncional.substring(2,4);
                    }
                }
            }
        }
        catch (Exception e) {
            // Exceptions are not propagated. The caller receives the current value of
            // strCodFuncional, which updateFileOutput writes as two spaces when it is shorter than
            // two characters.
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true) ;
           }
        return strCodFuncional;
    }

    /**
     * Método para obtener los datos a partir de los campos (CENCMB_INFO_DESPACHO / CENCMB_INFO_DESPACHO_DESVIOS)
     * @param pwSalida Objeto PrintWriter sobre el fichero a generar
     * @param conn Conexión a BBDD
     * @param vInfoDespacho folio con los datos a partir de los que se genera el fichero a utilizar por la interfaz SGIW/Office Control
     * @param strPeriodo Año mes del período en el formato YYYYMM
     * @param strCodFuncionalCentral Código funcional de la Central
     * @param dateRatio Fecha del ratio
     * @return Nada.
     */
    private void calculateData(PrintWriter pwSalida,
                               Connection conn,
                               List vInfoDespacho,
                               String strPeriodo,
                               String strCodFuncionalCentral,
                               Date dateRatio,
                               Log log,
                               ResourceBundle errorBundle) throws Exception {
        //Init the parameters

        String strCodFuncionalGrupo = "";

        // Converts each record of the list, whether a dispatch note or a rectification, into the
        // twenty figures of one output line. A figure is taken from the record only when its
        // status flag equals the pending-response or OK constant; otherwise it is 0. The group
        // prefix and fuel code are looked up per record, and updateFileOutput writes the line or
        // skips it. An empty list writes nothing.
        double douValorExistencias = 0;
        double douValorCompras = 0;
        double douValorConsumos = 0;

        double douCantidadExistencias = 0;
        double douCantidadCompras = 0;
        double douCantidadConsumos = 0;

        double douTePCICompras = 0;
        double douTePCIConsumos = 0;
        double douTePCIConsumosPCIPila = 0;
        double douTePCIExistencias = 0;

        double douCantidadExpediciones = 0;
        double douTePCIExpediciones = 0;

        double douCantidadTrasvases = 0;
        double douTePCITrasvases = 0;

        double douCantidadRegulExistencias = 0;
        double douTePCIRegulExistencias = 0;

        double douCantidadRegulCompras = 0;
        double douTePCIRegulCompras = 0;

        double douCantidadRegulConsumos = 0;
        double douTePCIRegulConsumosPCIPila = 0;

        // Both status constants are read from the global constants on every call: once per ratio,
        // per CC central and month, and per month of the pass without central.
        String strStatusResponsePending = CenCmbShared.getGlobalCteString(conn, "CMB_DD_STATUS_RESPONSE_PENDING", errorBundle);
        String strStatusOK = CenCmbShared.getGlobalCteString(conn, "CMB_DD_STATUS_OK", errorBundle);

        // The trace shows the central prefix and date of each call; the prefix is empty in the
        // pass for records without central.
        log.trace("Init calculateData " + strCodFuncionalCentral + " " + dateRatio);
        int intInfoDespachoSize = vInfoDespacho.size();
        // Fuel type and subtype are declared outside the loop and overwritten by each record
        // before the fuel code lookup.
        long tipoCombustible = 0;
        long subtipoCombustible = 0;
        for (int i=0; i<intInfoDespachoSize; i++){
            Object objeto = (Object)vInfoDespacho.get(i);
            // The group prefix is reset for every record, so a record with no group gets an empty
            // prefix, written as two spaces, instead of the previous record's group.
            strCodFuncionalGrupo = "";
            if ( objeto instanceof CencmbInfoDespacho ) {
              CencmbInfoDespacho cmbID = (CencmbInfoDespacho) vInfoDespacho.get(i);
              tipoCombustible = cmbID.getCodTipoCombustible();
              subtipoCombustible = cmbID.getCodSubtipoCombustible();
              // This rule repeats for every figure: the value is used only when its flag is the
              // pending-response status or the OK status, and any other flag puts 0 in that
              // position.
              if ( (cmbID.getFlagValExistencias().equals(strStatusResponsePending) || cmbID.getFlagValExistencias().equals(strStatusOK)) ) {
                douValorExistencias = cmbID.getValExistencias();
              } else {
                  douValorExistencias = 0;
              }
              if ( (cmbID.getFlagValCompras().equals(strStatusResponsePending) || cmbID.getFlagValCompras().equals(strStatusOK)) ) {
                douValorCompras = cmbID.getValCompras();
              } else {
                  douValorCompras = 0;
              }
              if ( (cmbID.getFlagValConsumos().equals(strStatusResponsePending) || cmbID.getFlagValConsumos().equals(strStatusOK)) ) {
                douValorConsumos = cmbID.getValConsumos();
              } else {
                  douValorConsumos = 0;
              }
              // Quantities of stock, purchases and consumption follow the value flags rather than
              // separate quantity flags, so a value and its quantity are either both taken or both
              // zeroed.
              if ( (cmbID.getFlagValExistencias().equals(strStatusResponsePending) || cmbID.getFlagValExistencias().equals(strStatusOK)) ) {
                  douCantidadExistencias = cmbID.getCantExistencias();
              } else {
                  douCantidadExistencias = 0;
              }
              if ( (cmbID.getFlagValCompras().equals(strStatusResponsePending) || cmbID.getFlagValCompras().equals(strStatusOK)) ) {
                  douCantidadCompras = cmbID.getCantCompras();
              } else {
                  douCantidadCompras = 0;
              }
              if ( (cmbID.getFlagValConsumos().equals(strStatusResponsePending) || cmbID.getFlagValConsumos().equals(strStatusOK)) ) {
                  douCantidadConsumos = cmbID.getCantConsumos();
              } else {
                  douCantidadConsumos = 0;
              }
              // From here on, thermal figures have their own term flags: purchases, consumption,
              // ConsumosPila and stock each check a distinct flag.
              if ( (cmbID.getFlagTermCompras().equals(strStatusResponsePending) || cmbID.getFlagTermCompras().equals(strStatusOK)) ) {
                  douTePCICompras = cmbID.getTermCompras();
              } else {
                  douTePCICompras = 0;
              }
              if ( (cmbID.getFlagTermConsumos().equals(strStatusResponsePending) || cmbID.getFlagTermConsumos().equals(strStatusOK)) ) {
                  douTePCIConsumos = cmbID.getTermConsumos();
              } else {
                  douTePCIConsumos = 0;
              }
              if ( (cmbID.getFlagTermConsumosPila().equals(strStatusResponsePending) || cmbID.getFlagTermConsumosPila().equals(strStatusOK)) ) {
                  douTePCIConsumosPCIPila = cmbID.getTermConsumosPila();
              } else {
                  douTePCIConsumosPCIPila = 0;
              }
              if ( (cmbID.getFlagTermExistencias().equals(strStatusResponsePending) || cmbID.getFlagTermExistencias().equals(strStatusOK)) ) {
                  douTePCIExistencias = cmbID.getTermExistencias();
              } else {
                  douTePCIExistencias = 0;
              }
              // For expeditions, transfers and the three regularisations, one term flag governs
              // both the quantity and the thermal figure.
              if ( (cmbID.getFlagTermExpediciones().equals(strStatusResponsePending) || cmbID.getFlagTermExpediciones().equals(strStatusOK)) ) {
                  douCantidadExpediciones = cmbID.getCantExpediciones();
              } else {
                  douCantidadExpediciones = 0;
              }
              if ( (cmbID.getFlagTermExpediciones().equals(strStatusResponsePending) || cmbID.getFlagTermExpediciones().equals(strStatusOK)) ) {
                  douTePCIExpediciones = cmbID.getTermExpediciones();
              } else {
                  douTePCIExpediciones = 0;
              }
              if ( (cmbID.getFlagTermTrasvases().equals(strStatusResponsePending) || cmbID.getFlagTermTrasvases().equals(strStatusOK)) ) {
                  douCantidadTrasvases = cmbID.getCantTrasvases();
              } else {
                  douCantidadTrasvases = 0;
              }
              if ( (cmbID.getFlagTermTrasvases().equals(strStatusResponsePending) || cmbID.getFlagTermTrasvases().equals(strStatusOK)) ) {
                  douTePCITrasvases = cmbID.getTermTrasvases();
              } else {
                  douTePCITrasvases = 0;
              }
              if ( (cmbID.getFlagTermRegulExistencias().equals(strStatusResponsePending) || cmbID.getFlagTermRegulExistencias().equals(strStatusOK)) ) {
                  douCantidadRegulExistencias = cmbID.getCantRegulExistencias();
              } else {
                  douCantidadRegulExistencias = 0;
              }
              if ( (cmbID.getFlagTermRegulExistencias().equals(strStatusResponsePending) || cmbID.getFlagTermRegulExistencias().equals(strStatusOK)) ) {
                  douTePCIRegulExistencias = cmbID.getTermRegulExistencias();
              } else {
                  douTePCIRegulExistencias = 0;
              }
              if ( (cmbID.getFlagTermRegulCompras().equals(strStatusResponsePending) || cmbID.getFlagTermRegulCompras().equals(strStatusOK)) ) {
                  douCantidadRegulCompras = cmbID.getCantRegulCompras();
              } else {
                  douCantidadRegulCompras = 0;
              }
              if ( (cmbID.getFlagTermRegulCompras().equals(strStatusResponsePending) || cmbID.getFlagTermRegulCompras().equals(strStatusOK)) ) {
                  douTePCIRegulCompras = cmbID.getTermRegulCompras();
              } else {
                  douTePCIRegulCompras = 0;
              }
              // The regularised consumption quantity is tied to the ConsumosPila regularisation
              // flag, the same flag as its thermal figure.
              if ( (cmbID.getFlagTermRegulConsumosPila().equals(strStatusResponsePending) || cmbID.getFlagTermRegulConsumosPila().equals(strStatusOK)) ) {
                  douCantidadRegulConsumos = cmbID.getCantRegulConsumos();
              } else {
                  douCantidadRegulConsumos = 0;
              }
              if ( (cmbID.getFlagTermRegulConsumosPila().equals(strStatusResponsePending) ||cmbID.getFlagTermRegulConsumosPila().equals(strStatusOK)) ) {
                  douTePCIRegulConsumosPCIPila = cmbID.getTermRegulConsumosPila();
              } else {
                  douTePCIRegulConsumosPCIPila = 0;
              }
              // The group prefix comes from characters 2 and 3 of the group's functional code; it
              // is queried for every record, with no cache.
              if ( !cmbID.isNullCodGrupo() ) {
                  strCodFuncionalGrupo = getCodigoFuncional(conn, cmbID.getCodGrupo(), OBJETO_GRUPO, log);
              }
            }
            // Rectification records expose the same getters and flags, so the same rules apply
            // field by field.
            if ( objeto instanceof CencmbInfoDespachoDesvios ) {
              CencmbInfoDespachoDesvios cmbID = (CencmbInfoDespachoDesvios) vInfoDespacho.get(i);
              tipoCombustible = cmbID.getCodTipoCombustible();
              subtipoCombustible = cmbID.getCodSubtipoCombustible();
              if ( (cmbID.getFlagValExistencias().equals(strStatusResponsePending) || cmbID.getFlagValExistencias().equals(strStatusOK)) ) {
                douValorExistencias = cmbID.getValExistencias();
              } else {
                  douValorExistencias = 0;
              }
              if ( (cmbID.getFlagValCompras().equals(strStatusResponsePending) || cmbID.getFlagValCompras().equals(strStatusOK)) ) {
                douValorCompras = cmbID.getValCompras();
              } else {
                  douValorCompras = 0;
              }
              if ( (cmbID.getFlagValConsumos().equals(strStatusResponsePending) || cmbID.getFlagValConsumos().equals(strStatusOK)) ) {
                douValorConsumos = cmbID.getValConsumos();
              } else {
                  douValorConsumos = 0;
              }
              if ( (cmbID.getFlagValExistencias().equals(strStatusResponsePending) || cmbID.getFlagValExistencias().equals(strStatusOK)) ) {
                  douCantidadExistencias = cmbID.getCantExistencias();
              } else {
                  douCantidadExistencias = 0;
              }
              if ( (cmbID.getFlagValCompras().equals(strStatusResponsePending) || cmbID.getFlagValCompras().equals(strStatusOK)) ) {
                  douCantidadCompras = cmbID.getCantCompras();
              } else {
                  douCantidadCompras = 0;
              }
              if ( (cmbID.getFlagValConsumos().equals(strStatusResponsePending) || cmbID.getFlagValConsumos().equals(strStatusOK)) ) {
                  douCantidadConsumos = cmbID.getCantConsumos();
              } else {
                  douCantidadConsumos = 0;
              }
              if ( (cmbID.getFlagTermCompras().equals(strStatusResponsePending) || cmbID.getFlagTermCompras().equals(strStatusOK)) ) {
                  douTePCICompras = cmbID.getTermCompras();
              } else {
                  douTePCICompras = 0;
              }
              if ( (cmbID.getFlagTermConsumos().equals(strStatusResponsePending) || cmbID.getFlagTermConsumos().equals(strStatusOK)) ) {
                  douTePCIConsumos = cmbID.getTermConsumos();
              } else {
                  douTePCIConsumos = 0;
              }
              if ( (cmbID.getFlagTermConsumosPila().equals(strStatusResponsePending) || cmbID.getFlagTermConsumosPila().equals(strStatusOK)) ) {
                  douTePCIConsumosPCIPila = cmbID.getTermConsumosPila();
              } else {
                  douTePCIConsumosPCIPila = 0;
              }
              if ( (cmbID.getFlagTermExistencias().equals(strStatusResponsePending) || cmbID.getFlagTermExistencias().equals(strStatusOK)) ) {
                  douTePCIExistencias = cmbID.getTermExistencias();
              } else {
                  douTePCIExistencias = 0;
              }
              if ( (cmbID.getFlagTermExpediciones().equals(strStatusResponsePending) || cmbID.getFlagTermExpediciones().equals(strStatusOK)) ) {
                  douCantidadExpediciones = cmbID.getCantExpediciones();
              } else {
                  douCantidadExpediciones = 0;
              }
              if ( (cmbID.getFlagTermExpediciones().equals(strStatusResponsePending) || cmbID.getFlagTermExpediciones().equals(strStatusOK)) ) {
                  douTePCIExpediciones = cmbID.getTermExpediciones();
              } else {
                  douTePCIExpediciones = 0;
              }
              if ( (cmbID.getFlagTermTrasvases().equals(strStatusResponsePending) || cmbID.getFlagTermTrasvases().equals(strStatusOK)) ) {
                  douCantidadTrasvases = cmbID.getCantTrasvases();
              } else {
                  douCantidadTrasvases = 0;
              }
              if ( (cmbID.getFlagTermTrasvases().equals(strStatusResponsePending) || cmbID.getFlagTermTrasvases().equals(strStatusOK)) ) {
                  douTePCITrasvases = cmbID.getTermTrasvases();
              } else {
                  douTePCITrasvases = 0;
              }
              if ( (cmbID.getFlagTermRegulExistencias().equals(strStatusResponsePending) || cmbID.getFlagTermRegulExistencias().equals(strStatusOK)) ) {
                  douCantidadRegulExistencias = cmbID.getCantRegulExistencias();
              } else {
                  douCantidadRegulExistencias = 0;
              }
              if ( (cmbID.getFlagTermRegulExistencias().equals(strStatusResponsePending) || cmbID.getFlagTermRegulExistencias().equals(strStatusOK)) ) {
                  douTePCIRegulExistencias = cmbID.getTermRegulExistencias();
              } else {
                  douTePCIRegulExistencias = 0;
              }
              if ( (cmbID.getFlagTermRegulCompras().equals(strStatusResponsePending) || cmbID.getFlagTermRegulCompras().equals(strStatusOK)) ) {
                  douCantidadRegulCompras = cmbID.getCantRegulCompras();
              } else {
                  douCantidadRegulCompras = 0;
              }
              if ( (cmbID.getFlagTermRegulCompras().equals(strStatusResponsePending) || cmbID.getFlagTermRegulCompras().equals(strStatusOK)) ) {
                  douTePCIRegulCompras = cmbID.getTermRegulCompras();
              } else {
                  douTePCIRegulCompras = 0;
              }
              if ( (cmbID.getFlagTermRegulConsumosPila().equals(strStatusResponsePending) || cmbID.getFlagTermRegulConsumosPila().equals(strStatusOK)) ) {
                  douCantidadRegulConsumos = cmbID.getCantRegulConsumos();
              } else {
                  douCantidadRegulConsumos = 0;
              }
              if ( (cmbID.getFlagTermRegulConsumosPila().equals(strStatusResponsePending) || cmbID.getFlagTermRegulConsumosPila().equals(strStatusOK)) ) {
                  douTePCIRegulConsumosPCIPila = cmbID.getTermRegulConsumosPila();
              } else {
                  douTePCIRegulConsumosPCIPila = 0;
              }
              if ( !cmbID.isNullCodGrupo() ) {
                  strCodFuncionalGrupo = getCodigoFuncional(conn, cmbID.getCodGrupo(), OBJETO_GRUPO, log);
              }
            }

            // Cargar datos en el fichero.
            updateFileOutput(pwSalida,
                             strPeriodo,
                             strCodFuncionalCentral,
                             strCodFuncionalGrupo,
                             getCodigoCombustible(conn, tipoCombustible, subtipoCombustible, log),
                             douValorExistencias,
                             douValorCompras,
                             douValorConsumos,
                             douCantidadExistencias,
                             douCantidadCompras,
                             douCantidadConsumos,
                             douTePCICompras,
                             douTePCIConsumos,
                             douTePCIConsumosPCIPila,
                             douTePCIExistencias,
                             douCantidadExpediciones,
                             douTePCIExpediciones,
                             douCantidadTrasvases,
                             douTePCITrasvases,
                             douCantidadRegulExistencias,
                             douTePCIRegulExistencias,
                             douCantidadRegulCompras,
                             douTePCIRegulCompras,
                             douCantidadRegulConsumos,
                             douTePCIRegulConsumosPCIPila,
                             log);
        }
        // End trace; the lines of this call have been handed to the shared writer, which is not
        // flushed here.
        log.trace("End calculateData "+strCodFuncionalCentral);
    }

    /**
     * Método para obtener, mes a mes, los datos de CENCMB_INFO_DESPACHO sin central ni grupo.
     * @param pwSalida Objeto PrintWriter sobre el fichero a generar
     * @param conn Conexión a BBDD
     * @param date1 Fecha de inicio del periodo
     * @param date2 Fecha de fin del periodo
     * @return Nada.
     */
    private void existencesTransitos(PrintWriter pwSalida,
                                     Connection conn,
                                     Date date1,
                                     Date date2,
                                     Log log,
                                     ResourceBundle errorBundle) throws Exception {

        //Init the parameters
        String strPeriodo = "";
        // Walks the window month by month and writes the active, accounted dispatch records that
        // have neither central nor group. Each month's records go through calculateData with an
        // empty central, written as two spaces, and the query's COD_GRUPO IS NULL condition leaves
        // the group empty too.
        Vector vInfoDespacho = null;

        log.trace("Init existencesTransitos ");
        String strWhere = "";

        // The loop runs while the month date is before date2; date1 is this method's own
        // parameter, so advancing it leaves the datDate1 of start untouched.
        while (date1.compareTo(date2) < 0) {
            // Con la información obtenida se escribe en el fichero de salida
            strPeriodo = date1.toString();
            // Same YYYYMM conversion as the ratio period: the year from characters 0 to 3, the
            // month from 5 and 6.
            strPeriodo = strPeriodo.substring(0,4) + strPeriodo.substring(5,7);
            // Records are matched to the month through PERIODO equal to the first day of date1's
            // month.
            strWhere = "COD_CENTRAL IS NULL AND COD_GRUPO IS NULL AND FLAG_ACTIVO = 1 AND ID_HECHO_CONTABLE IS NOT NULL AND PERIODO = TO_DATE('" + CenCmbDate.firstDay(date1) + "','YYYY-MM-DD')";
            vInfoDespacho = CencmbInfoDespacho.search(conn, strWhere, "");
            // date1 only reaches the trace message; the period text is what goes into the file.
            calculateData(pwSalida,
                          conn,
                          vInfoDespacho,
                          strPeriodo,
                          "",
                          date1,
                          log,
                          errorBundle);
            // Advances one month with the MEN unit; without this step the loop would not end.
            date1 = CenCmbDate.calculaFecha(date1, "MEN", 1);
        }
        log.trace("End existencesTransitos ");
    }

    /**
     * Método para obtener la equivalencia del código de combustible en Office Control para los códigos de tipo y subtipo de combustible utilizados por la OCEN
     * @param conn Conexión a BBDD
     * @param typeFuel Código de tipo de combustible utilizado por la OCEN
     * @param subtypeFuel Código de subtipo de combustible utilizado por la OCEN
     * @return String con el código del combustible obtenido
     */
    private String getCodigoCombustible(Connection conn, long typeFuel, long subtypeFuel, Log log) {
        // Maps a fuel type and subtype to the fuel code of the output line by reading the
        // COMBUSTIBLE column of the first matching CENCMB_INTERFASE_SGIW row. No match gives an
        // empty string, and updateFileOutput keeps an empty code empty, so that line is two
        // characters shorter.
        String strCodigo = "";
        String strWhere = "COD_TIPO_COMBUSTIBLE = " + typeFuel + " AND COD_SUBTIPO_COMBUSTIBLE = " + subtypeFuel;
        try {
            Vector vCmb = CencmbInterfaseSgiw.search(conn, strWhere, "");
            if (vCmb.size() > 0) {
                CencmbInterfaseSgiw cmb = (CencmbInterfaseSgiw)vCmb.get(0);
                strCodigo = cmb.getCombustible();
            }
        }
        catch (Exception e) {
            // Errors are logged as critical and swallowed, so the line is still written with an
            // empty code.
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true) ;
        }
        return strCodigo;
    }

    /**
     * Método para generar una línea en el fichero a utilizar por la interfaz SGIW/Office Control
     * @param _pw_salida Objecto PrintWriter que controla el fichero a utilizar por la interfaz
     * @param _str_Periodo Año mes del período en el formato YYYYMM
     * @param _str_Central Código funcional de la Central
     * @param _str_Grupo Código funcional del Grupo
     * @param _str_Combustible Código utilizado por el sistema SGIW para el tipo / subtipo de combustible correspondiente
     * @param _dou_ValorExistencias Dato de facturación
     * @param _dou_valorCompras Dato de facturación
     * @param _dou_valorConsumos Dato de facturación
     * @param _dou_cantidadExistencias Dato de facturación
     * @param _dou_cantidadCompras Dato de facturación
     * @param _dou_cantidadConsumos Dato de facturación
     * @param _dou_PCICompras Dato de facturación
     * @param _dou_PCIConsumos Dato de facturación
     * @param _dou_PCIConsumosPCIPila Dato de facturación
     * @param _dou_PCIExistencias Dato de facturación
     * @param _dou_cantidadExpediciones Dato de facturación
     * @param _dou_PCIExpediciones Dato de facturación
     * @param _dou_cantidadTrasvases Dato de facturación
     * @param _dou_PCITrasvases Dato de facturación
     * @param _dou_cantidadRegulExistencias Dato de facturación
     * @param _dou_PCIRegulExistencias Dato de facturación
     * @param _dou_cantidadRegulCompras Dato de facturación
     * @param _dou_PCIRegulCompras Dato de facturación
     * @param _dou_cantidadRegulConsumos Dato de facturación
     * @param _dou_PCIRegulConsumos Dato de facturación
     * @param _log objeto que controla la traza (del batch)
     * @return Nada.
     */
    private void updateFileOutput(PrintWriter _pw_salida, String _str_Periodo, String _str_Central, String _str_Grupo, String _str_Combustible,
            double _dou_ValorExistencias, double _dou_valorCompras, double _dou_valorConsumos, double _dou_cantidadExistencias, double _dou_cantidadCompras, double _dou_cantidadConsumos,
            double _dou_PCICompras, double _dou_PCIConsumos, double _dou_PCIConsumosPCIPila, double _dou_PCIExistencias,
            double _dou_cantidadExpediciones, double _dou_PCIExpediciones,
            double _dou_cantidadTrasvases, double _dou_PCITrasvases,
            double _dou_cantidadRegulExistencias, double _dou_PCIRegulExistencias,
            double _dou_cantidadRegulCompras, double _dou_PCIRegulCompras,
            double _dou_cantidadRegulConsumos, double _dou_PCIRegulConsumos,
            Log _log) {

       // Builds one fixed-width line: six period characters, two each for central, group and fuel,
       // and then twenty numeric fields. Each nonzero figure is rounded, zero-padded with
       // DecimalFormat, given a sign and stripped of its decimal separator, and a zero figure
       // becomes blanks of the same width.
       DecimalFormat dcf_formatter                = null;
       String str_valorExistencias                = null;
       String str_valorCompras                    = null;
       String str_valorConsumos                   = null;
       String str_cantidadExistencias             = null;
       String str_cantidadCompras                 = null;
       String str_cantidadConsumos                = null;
       String str_PCICompras                      = null;
       String str_PCIConsumos                     = null;
       String str_PCIConsumosPCIPila              = null;
       String str_PCIExistencias                  = null;
       String str_cantidadExpediciones            = null;
       String str_PCIExpediciones                 = null;
       String str_cantidadTrasvases               = null;
       String str_PCITrasvases                    = null;
       String str_cantidadRegulExistencias        = null;
       String str_PCIRegulExistencias             = null;
       String str_cantidadRegulCompras            = null;
       String str_PCIRegulCompras                 = null;
       String str_cantidadRegulConsumos           = null;
       String str_PCIRegulConsumos                = null;
       // The patterns give 13+3, 10+3 and 10+2 digits; with a sign and without the separator they
       // yield 17, 14 and 13 characters, matching the widths of the blank strings below.
       String str_13_3                            = "0000000000000.000";
       String str_10_3                            = "0000000000.000";
       String str_10_2                            = "0000000000.00";
       // Blank fillers for zero figures, 17, 14 and 13 spaces, one for each pattern width.
       String str_17Nulos                         = "                 ";
       String str_14Nulos                         = "              ";
       String str_13Nulos                         = "             ";
       int int_index                              = 0;

       // Skips the line when the ten value, quantity and thermal figures for stock, purchases and
       // consumption are all zero. Expeditions, transfers and regularisations take no part in this
       // test, so a record whose only nonzero figures are among them writes nothing.
       if (_dou_ValorExistencias == 0 &&
           _dou_valorCompras == 0 &&
           _dou_valorConsumos == 0 &&
           _dou_cantidadExistencias == 0 &&
           _dou_cantidadCompras == 0 &&
           _dou_cantidadConsumos == 0 &&
           _dou_PCICompras == 0 &&
           _dou_PCIConsumos == 0 &&
           _dou_PCIConsumosPCIPila == 0 &&
           _dou_PCIExistencias == 0) {
          // No se crea la línea para este período, este centro y este tipo/subtipo de combustible
          return;
       }
       // An exception while formatting or writing is logged as critical and the line is dropped;
       // calculateData then goes on with the next record.
       try {

           // Periodo
           if ( _str_Periodo.length() >= 6 ) {
               // The period keeps its first six characters, and a shorter period is replaced by
               // six spaces so the fields after it stay in place.
               _str_Periodo = _str_Periodo.substring(0,6);
           } else {
               _str_Periodo = "      ";
           }
           // Central
           if ( _str_Central.length() >= 2 ) {
               // The central prefix is trimmed to two characters, or becomes two spaces when
               // shorter, which is the case in the pass without central.
               _str_Central = _str_Central.substring(0,2);
           } else {
               _str_Central = "  ";
           }
           // Grupo
           if ( _str_Grupo.length() >= 2 ) {
               // The group prefix follows the same two-character rule.
               _str_Grupo = _str_Grupo.substring(0,2);
           } else {
               _str_Grupo = "  ";
           }
           // Combustible
           if ( _str_Combustible.length() >= 2 ) {
               // A fuel code longer than two characters is cut to two.
               _str_Combustible = _str_Combustible.substring(0,2);
           }
           // A one-character code gets a trailing space; an empty code is left empty.
           if ( _str_Combustible.length() == 1 ) {
               _str_Combustible = _str_Combustible + " ";
           }
           // Valor existencias
           if (_dou_ValorExistencias != 0) {
               //Se redondean a dos decimales
               _dou_ValorExistencias = redondearDecimales(_dou_ValorExistencias, 2);
               // Worked example: 1234.5 rounds to 1234.50 and formats as 0000000001234.500. The
               // plus sign gives +0000000001234.500, and removing the separator gives
               // +0000000001234500, 17 characters whose last decimal digit is 0 after rounding to
               // two places.
               dcf_formatter = new DecimalFormat(str_13_3);
               str_valorExistencias = dcf_formatter.format(_dou_ValorExistencias).toString();
               // Positive values get an explicit plus, and negative values already start with the
               // minus from DecimalFormat, so both keep the same width.
               if (_dou_ValorExistencias > 0) {
                   str_valorExistencias = "+" + str_valorExistencias;
               }
               // DecimalFormat uses the default locale's symbols, so the decimal separator may be
               // a comma or a dot, and both are looked for and removed. The pattern has no
               // grouping, so only the separator can match. A value with more integer digits than
               // the pattern prints all of them, which widens the field.
               int_index = str_valorExistencias.indexOf(',');
               if (int_index > 0) {
                   str_valorExistencias = str_valorExistencias.substring(0, int_index) + str_valorExistencias.substring(int_index + 1, str_valorExistencias.length());
               }
               // Dot removal covers locales whose decimal separator is a dot.
               int_index = str_valorExistencias.indexOf('.');
               if (int_index > 0) {
                   str_valorExistencias = str_valorExistencias.substring(0, int_index) + str_valorExistencias.substring(int_index + 1, str_valorExistencias.length());
               }
           } else {
               // A zero value is written as 17 spaces rather than as a signed zero.
               str_valorExistencias = str_17Nulos;
           }
           // Valor Compras
           if (_dou_valorCompras != 0) {
               //Se redondean a dos decimales
               _dou_valorCompras = redondearDecimales(_dou_valorCompras, 2);
               // The purchases value uses the same 17-character layout and two-decimal rounding as
               // the stock value.
               dcf_formatter = new DecimalFormat(str_13_3);
               str_valorCompras = dcf_formatter.format(_dou_valorCompras).toString();
               if (_dou_valorCompras > 0) {
                   str_valorCompras = "+" + str_valorCompras;
               }
               int_index = str_valorCompras.indexOf(',');
               if (int_index > 0) {
                   str_valorCompras = str_valorCompras.substring(0, int_index) + str_valorCompras.substring(int_index + 1, str_valorCompras.length());
               }
               int_index = str_valorCompras.indexOf('.');
               if (int_index > 0) {
                   str_valorCompras = str_valorCompras.substring(0, int_index) + str_valorCompras.substring(int_index + 1, str_valorCompras.length());
               }
           } else {
               str_valorCompras = str_17Nulos;
           }
           // Valor consumos
           if (_dou_valorConsumos != 0) {
               //Se redondean a dos decimales
               _dou_valorConsumos = redondearDecimales(_dou_valorConsumos, 2);
               // The consumption value closes the three 17-character value fields.
               dcf_formatter = new DecimalFormat(str_13_3);
               str_valorConsumos = dcf_formatter.format(_dou_valorConsumos).toString();
               if (_dou_valorConsumos > 0) {
                   str_valorConsumos = "+" + str_valorConsumos;
               }
               int_index = str_valorConsumos.indexOf(',');
               if (int_index > 0) {
                   str_valorConsumos = str_valorConsumos.substring(0, int_index) + str_valorConsumos.substring(int_index + 1, str_valorConsumos.length());
               }
               int_index = str_valorConsumos.indexOf('.');
               if (int_index > 0) {
                   str_valorConsumos = str_valorConsumos.substring(0, int_index) + str_valorConsumos.substring(int_index + 1, str_valorConsumos.length());
               }
           } else {
               str_valorConsumos = str_17Nulos;
           }
           // cantidadExistencias
           if (_dou_cantidadExistencias != 0) {
               //Se redondean a tres decimales
               _dou_cantidadExistencias = redondearDecimales(_dou_cantidadExistencias, 3);
               // Quantities use three decimals: 12.3456 rounds to 12.346 and formats as
               // 0000000012.346. With the sign this becomes +0000000012.346, and without the
               // separator +0000000012346, which is 14 characters.
               dcf_formatter = new DecimalFormat(str_10_3);
               str_cantidadExistencias = dcf_formatter.format(_dou_cantidadExistencias).toString();
               if (_dou_cantidadExistencias > 0) {
                   str_cantidadExistencias = "+" + str_cantidadExistencias;
               }
               int_index = str_cantidadExistencias.indexOf(',');
               if (int_index > 0) {
                   str_cantidadExistencias = str_cantidadExistencias.substring(0, int_index) + str_cantidadExistencias.substring(int_index + 1, str_cantidadExistencias.length());
               }
               int_index = str_cantidadExistencias.indexOf('.');
               if (int_index > 0) {
                   str_cantidadExistencias = str_cantidadExistencias.substring(0, int_index) + str_cantidadExistencias.substring(int_index + 1, str_cantidadExistencias.length());
               }
           } else {
               // A zero quantity becomes 14 spaces.
               str_cantidadExistencias = str_14Nulos;
           }
           // cantidadCompras
           if (_dou_cantidadCompras != 0) {
               //Se redondean a tres decimales
               _dou_cantidadCompras = redondearDecimales(_dou_cantidadCompras, 3);

               dcf_formatter = new DecimalFormat(str_10_3);
               str_cantidadCompras = dcf_formatter.format(_dou_cantidadCompras).toString();
               if (_dou_cantidadCompras > 0) {
                   str_cantidadCompras = "+" + str_cantidadCompras;
               }
               int_index = str_cantidadCompras.indexOf(',');
               if (int_index > 0) {
                   str_cantidadCompras = str_cantidadCompras.substring(0, int_index) + str_cantidadCompras.substring(int_index + 1, str_cantidadCompras.length());
               }
               int_index = str_cantidadCompras.indexOf('.');
               if (int_index > 0) {
                   str_cantidadCompras = str_cantidadCompras.substring(0, int_index) + str_cantidadCompras.substring(int_index + 1, str_cantidadCompras.length());
               }
           } else {
               str_cantidadCompras = str_14Nulos;
           }
           // cantidadConsumos
           if (_dou_cantidadConsumos != 0) {
               //Se redondean a tres decimales
               _dou_cantidadConsumos = redondearDecimales(_dou_cantidadConsumos, 3);
               dcf_formatter = new DecimalFormat(str_10_3);
               str_cantidadConsumos = dcf_formatter.format(_dou_cantidadConsumos).toString();
               if (_dou_cantidadConsumos > 0) {
                   str_cantidadConsumos = "+" + str_cantidadConsumos;
               }
               int_index = str_cantidadConsumos.indexOf(',');
               if (int_index > 0) {
                   str_cantidadConsumos = str_cantidadConsumos.substring(0, int_index) + str_cantidadConsumos.substring(int_index + 1, str_cantidadConsumos.length());
               }
               int_index = str_cantidadConsumos.indexOf('.');
               if (int_index > 0) {
                   str_cantidadConsumos = str_cantidadConsumos.substring(0, int_index) + str_cantidadConsumos.substring(int_index + 1, str_cantidadConsumos.length());
               }
           } else {
               str_cantidadConsumos = str_14Nulos;
           }
           // PCICompras
           if (_dou_PCICompras != 0) {
               //Se redondean a dos decimales
               _dou_PCICompras = redondearDecimales(_dou_PCICompras, 2);

               // Thermal figures use two decimals and a 10-digit integer part: -56.789 rounds to
               // -56.79 and formats as -0000000056.79, and removing the separator gives
               // -000000005679, which is 13 characters.
               dcf_formatter = new DecimalFormat(str_10_2);
               str_PCICompras = dcf_formatter.format(_dou_PCICompras).toString();
               if (_dou_PCICompras > 0) {
                   str_PCICompras = "+" + str_PCICompras;
               }
               int_index = str_PCICompras.indexOf(',');
               if (int_index > 0) {
                   str_PCICompras = str_PCICompras.substring(0, int_index) + str_PCICompras.substring(int_index + 1, str_PCICompras.length());
               }
               int_index = str_PCICompras.indexOf('.');
               if (int_index > 0) {
                   str_PCICompras = str_PCICompras.substring(0, int_index) + str_PCICompras.substring(int_index + 1, str_PCICompras.length());
               }
           } else {
               // A zero thermal figure becomes 13 spaces.
               str_PCICompras = str_13Nulos;
           }
           // PCIConsumos
           if (_dou_PCIConsumos != 0) {
               //Se redondean a dos decimales
               _dou_PCIConsumos = redondearDecimales(_dou_PCIConsumos, 2);

               dcf_formatter = new DecimalFormat(str_10_2);
               str_PCIConsumos = dcf_formatter.format(_dou_PCIConsumos).toString();
               if (_dou_PCIConsumos > 0) {
                   str_PCIConsumos = "+" + str_PCIConsumos;
               }
               int_index = str_PCIConsumos.indexOf(',');
               if (int_index > 0) {
                   str_PCIConsumos = str_PCIConsumos.substring(0, int_index) + str_PCIConsumos.substring(int_index + 1, str_PCIConsumos.length());
               }
               int_index = str_PCIConsumos.indexOf('.');
               if (int_index > 0) {
                   str_PCIConsumos = str_PCIConsumos.substring(0, int_index) + str_PCIConsumos.substring(int_index + 1, str_PCIConsumos.length());
               }
           } else {
               str_PCIConsumos = str_13Nulos;
           }
           // PCIConsumosPCIPila
           if (_dou_PCIConsumosPCIPila != 0) {
               //Se redondean a dos decimales
               _dou_PCIConsumosPCIPila = redondearDecimales(_dou_PCIConsumosPCIPila, 2);

               dcf_formatter = new DecimalFormat(str_10_2);
               str_PCIConsumosPCIPila = dcf_formatter.format(_dou_PCIConsumosPCIPila).toString();
               if (_dou_PCIConsumosPCIPila > 0) {
                   str_PCIConsumosPCIPila = "+" + str_PCIConsumosPCIPila;
               }
               int_index = str_PCIConsumosPCIPila.indexOf(',');
               if (int_index > 0) {
                   str_PCIConsumosPCIPila = str_PCIConsumosPCIPila.substring(0, int_index) + str_PCIConsumosPCIPila.substring(int_index + 1, str_PCIConsumosPCIPila.length());
               }
               int_index = str_PCIConsumosPCIPila.indexOf('.');
               if (int_index > 0) {
                   str_PCIConsumosPCIPila = str_PCIConsumosPCIPila.substring(0, int_index) + str_PCIConsumosPCIPila.substring(int_index + 1, str_PCIConsumosPCIPila.length());
               }
           } else {
               str_PCIConsumosPCIPila = str_13Nulos;
           }
           // PCIExistencias
           if (_dou_PCIExistencias != 0) {
               //Se redondean a dos decimales
               _dou_PCIExistencias = redondearDecimales(_dou_PCIExistencias, 2);

               dcf_formatter = new DecimalFormat(str_10_2);
               str_PCIExistencias = dcf_formatter.format(_dou_PCIExistencias).toString();
               if (_dou_PCIExistencias > 0) {
                   str_PCIExistencias = "+" + str_PCIExistencias;
               }
               int_index = str_PCIExistencias.indexOf(',');
               if (int_index > 0) {
                   str_PCIExistencias = str_PCIExistencias.substring(0, int_index) + str_PCIExistencias.substring(int_index + 1, str_PCIExistencias.length());
               }
               int_index = str_PCIExistencias.indexOf('.');
               if (int_index > 0) {
                   str_PCIExistencias = str_PCIExistencias.substring(0, int_index) + str_PCIExistencias.substring(int_index + 1, str_PCIExistencias.length());
               }
           } else {
               str_PCIExistencias = str_13Nulos;
           }
           // cantidadExpediciones
           if (_dou_cantidadExpediciones != 0) {
               //Se redondean a tres decimales
               _dou_cantidadExpediciones = redondearDecimales(_dou_cantidadExpediciones, 3);

               // The expedition quantity uses the 14-character quantity layout even though it is
               // chosen by the expedition term flag.
               dcf_formatter = new DecimalFormat(str_10_3);
               str_cantidadExpediciones = dcf_formatter.format(_dou_cantidadExpediciones).toString();
               if (_dou_cantidadExpediciones > 0) {
                   str_cantidadExpediciones = "+" + str_cantidadExpediciones;
               }
               int_index = str_cantidadExpediciones.indexOf(',');
               if (int_index > 0) {
                   str_cantidadExpediciones = str_cantidadExpediciones.substring(0, int_index) + str_cantidadExpediciones.substring(int_index + 1, str_cantidadExpediciones.length());
               }
               int_index = str_cantidadExpediciones.indexOf('.');
               if (int_index > 0) {
                   str_cantidadExpediciones = str_cantidadExpediciones.substring(0, int_index) + str_cantidadExpediciones.substring(int_index + 1, str_cantidadExpediciones.length());
               }
           } else {
               str_cantidadExpediciones = str_14Nulos;
           }
           // PCIExpediciones
           if (_dou_PCIExpediciones != 0) {
               //Se redondean a dos decimales
               _dou_PCIExpediciones = redondearDecimales(_dou_PCIExpediciones, 2);

               dcf_formatter = new DecimalFormat(str_10_2);
               str_PCIExpediciones = dcf_formatter.format(_dou_PCIExpediciones).toString();
               if (_dou_PCIExpediciones > 0) {
                   str_PCIExpediciones = "+" + str_PCIExpediciones;
               }
               int_index = str_PCIExpediciones.indexOf(',');
               if (int_index > 0) {
                   str_PCIExpediciones = str_PCIExpediciones.substring(0, int_index) + str_PCIExpediciones.substring(int_index + 1, str_PCIExpediciones.length());
               }
               int_index = str_PCIExpediciones.indexOf('.');
               if (int_index > 0) {
                   str_PCIExpediciones = str_PCIExpediciones.substring(0, int_index) + str_PCIExpediciones.substring(int_index + 1, str_PCIExpediciones.length());
               }
           } else {
               str_PCIExpediciones = str_13Nulos;
           }
           // cantidadTrasvases
           if (_dou_cantidadTrasvases != 0) {
               //Se redondean a tres decimales
               _dou_cantidadTrasvases = redondearDecimales(_dou_cantidadTrasvases, 3);

               // The transfer quantity follows the same three-decimal, 14-character layout.
               dcf_formatter = new DecimalFormat(str_10_3);
               str_cantidadTrasvases = dcf_formatter.format(_dou_cantidadTrasvases).toString();
               if (_dou_cantidadTrasvases > 0) {
                   str_cantidadTrasvases = "+" + str_cantidadTrasvases;
               }
               int_index = str_cantidadTrasvases.indexOf(',');
               if (int_index > 0) {
                   str_cantidadTrasvases = str_cantidadTrasvases.substring(0, int_index) + str_cantidadTrasvases.substring(int_index + 1, str_cantidadTrasvases.length());
               }
               int_index = str_cantidadTrasvases.indexOf('.');
               if (int_index > 0) {
                   str_cantidadTrasvases = str_cantidadTrasvases.substring(0, int_index) + str_cantidadTrasvases.substring(int_index + 1, str_cantidadTrasvases.length());
               }
           } else {
               str_cantidadTrasvases = str_14Nulos;
           }
           // PCITrasvases
           if (_dou_PCITrasvases != 0) {
               //Se redondean a dos decimales
               _dou_PCITrasvases = redondearDecimales(_dou_PCITrasvases, 2);

               dcf_formatter = new DecimalFormat(str_10_2);
               str_PCITrasvases = dcf_formatter.format(_dou_PCITrasvases).toString();
               if (_dou_PCITrasvases > 0) {
                   str_PCITrasvases = "+" + str_PCITrasvases;
               }
               int_index = str_PCITrasvases.indexOf(',');
               if (int_index > 0) {
                   str_PCITrasvases = str_PCITrasvases.substring(0, int_index) + str_PCITrasvases.substring(int_index + 1, str_PCITrasvases.length());
               }
               int_index = str_PCITrasvases.indexOf('.');
               if (int_index > 0) {
                   str_PCITrasvases = str_PCITrasvases.substring(0, int_index) + str_PCITrasvases.substring(int_index + 1, str_PCITrasvases.length());
               }
           } else {
               str_PCITrasvases = str_13Nulos;
           }
           // cantidadRegulExistencias
           if (_dou_cantidadRegulExistencias != 0) {
               //Se redondean a tres decimales
               _dou_cantidadRegulExistencias = redondearDecimales(_dou_cantidadRegulExistencias, 3);

               // Regularisation figures keep the same layouts: quantities take 14 characters and
               // thermal figures 13.
               dcf_formatter = new DecimalFormat(str_10_3);
               str_cantidadRegulExistencias = dcf_formatter.format(_dou_cantidadRegulExistencias).toString();
               if (_dou_cantidadRegulExistencias > 0) {
                   str_cantidadRegulExistencias = "+" + str_cantidadRegulExistencias;
               }
               int_index = str_cantidadRegulExistencias.indexOf(',');
               if (int_index > 0) {
                   str_cantidadRegulExistencias = str_cantidadRegulExistencias.substring(0, int_index) + str_cantidadRegulExistencias.substring(int_index + 1, str_cantidadRegulExistencias.length());
               }
               int_index = str_cantidadRegulExistencias.indexOf('.');
               if (int_index > 0) {
                   str_cantidadRegulExistencias = str_cantidadRegulExistencias.substring(0, int_index) + str_cantidadRegulExistencias.substring(int_index + 1, str_cantidadRegulExistencias.length());
               }
           } else {
               str_cantidadRegulExistencias = str_14Nulos;
           }
           // PCIRegulExistencias
           if (_dou_PCIRegulExistencias != 0) {
               //Se redondean a dos decimales
               _dou_PCIRegulExistencias = redondearDecimales(_dou_PCIRegulExistencias, 2);

               dcf_formatter = new DecimalFormat(str_10_2);
               str_PCIRegulExistencias = dcf_formatter.format(_dou_PCIRegulExistencias).toString();
               if (_dou_PCIRegulExistencias > 0) {
                   str_PCIRegulExistencias = "+" + str_PCIRegulExistencias;
               }
               int_index = str_PCIRegulExistencias.indexOf(',');
               if (int_index > 0) {
                   str_PCIRegulExistencias = str_PCIRegulExistencias.substring(0, int_index) + str_PCIRegulExistencias.substring(int_index + 1, str_PCIRegulExistencias.length());
               }
               int_index = str_PCIRegulExistencias.indexOf('.');
               if (int_index > 0) {
                   str_PCIRegulExistencias = str_PCIRegulExistencias.substring(0, int_index) + str_PCIRegulExistencias.substring(int_index + 1, str_PCIRegulExistencias.length());
               }
           } else {
               str_PCIRegulExistencias = str_13Nulos;
           }
           // cantidadRegulCompras
           if (_dou_cantidadRegulCompras != 0) {
               //Se redondean a tres decimales
               _dou_cantidadRegulCompras = redondearDecimales(_dou_cantidadRegulCompras, 3);

               dcf_formatter = new DecimalFormat(str_10_3);
               str_cantidadRegulCompras = dcf_formatter.format(_dou_cantidadRegulCompras).toString();
               if (_dou_cantidadRegulCompras > 0) {
                   str_cantidadRegulCompras = "+" + str_cantidadRegulCompras;
               }
               int_index = str_cantidadRegulCompras.indexOf(',');
               if (int_index > 0) {
                   str_cantidadRegulCompras = str_cantidadRegulCompras.substring(0, int_index) + str_cantidadRegulCompras.substring(int_index + 1, str_cantidadRegulCompras.length());
               }
               int_index = str_cantidadRegulCompras.indexOf('.');
               if (int_index > 0) {
                   str_cantidadRegulCompras = str_cantidadRegulCompras.substring(0, int_index) + str_cantidadRegulCompras.substring(int_index + 1, str_cantidadRegulCompras.length());
               }
           } else {
               str_cantidadRegulCompras = str_14Nulos;
           }
           // PCIRegulCompras
           if (_dou_PCIRegulCompras != 0) {
               //Se redondean a dos decimales
               _dou_PCIRegulCompras = redondearDecimales(_dou_PCIRegulCompras, 2);

               dcf_formatter = new DecimalFormat(str_10_2);
               str_PCIRegulCompras = dcf_formatter.format(_dou_PCIRegulCompras).toString();
               if (_dou_PCIRegulCompras > 0) {
                   str_PCIRegulCompras = "+" + str_PCIRegulCompras;
               }
               int_index = str_PCIRegulCompras.indexOf(',');
               if (int_index > 0) {
                   str_PCIRegulCompras = str_PCIRegulCompras.substring(0, int_index) + str_PCIRegulCompras.substring(int_index + 1, str_PCIRegulCompras.length());
               }
               int_index = str_PCIRegulCompras.indexOf('.');
               if (int_index > 0) {
                   str_PCIRegulCompras = str_PCIRegulCompras.substring(0, int_index) + str_PCIRegulCompras.substring(int_index + 1, str_PCIRegulCompras.length());
               }
           } else {
               str_PCIRegulCompras = str_13Nulos;
           }
           // cantidadRegulConsumos
           if (_dou_cantidadRegulConsumos != 0) {
               //Se redondean a tres decimales
               _dou_cantidadRegulConsumos = redondearDecimales(_dou_cantidadRegulConsumos, 3);

               dcf_formatter = new DecimalFormat(str_10_3);
               str_cantidadRegulConsumos = dcf_formatter.format(_dou_cantidadRegulConsumos).toString();
               if (_dou_cantidadRegulConsumos > 0) {
                   str_cantidadRegulConsumos = "+" + str_cantidadRegulConsumos;
               }
               int_index = str_cantidadRegulConsumos.indexOf(',');
               if (int_index > 0) {
                   str_cantidadRegulConsumos = str_cantidadRegulConsumos.substring(0, int_index) + str_cantidadRegulConsumos.substring(int_index + 1, str_cantidadRegulConsumos.length());
               }
               int_index = str_cantidadRegulConsumos.indexOf('.');
               if (int_index > 0) {
                   str_cantidadRegulConsumos = str_cantidadRegulConsumos.substring(0, int_index) + str_cantidadRegulConsumos.substring(int_index + 1, str_cantidadRegulConsumos.length());
               }
           } else {
               str_cantidadRegulConsumos = str_14Nulos;
           }
           // PCIRegulConsumos
           if (_dou_PCIRegulConsumos != 0) {
               //Se redondean a dos decimales
               _dou_PCIRegulConsumos = redondearDecimales(_dou_PCIRegulConsumos, 2);

               // Last field of the line; the println below joins all fields with no separators, so
               // field positions depend only on these widths.
               dcf_formatter = new DecimalFormat(str_10_2);
               str_PCIRegulConsumos = dcf_formatter.format(_dou_PCIRegulConsumos).toString();
               if (_dou_PCIRegulConsumos > 0) {
                   str_PCIRegulConsumos = "+" + str_PCIRegulConsumos;
               }
               int_index = str_PCIRegulConsumos.indexOf(',');
               if (int_index > 0) {
                   str_PCIRegulConsumos = str_PCIRegulConsumos.substring(0, int_index) + str_PCIRegulConsumos.substring(int_index + 1, str_PCIRegulConsumos.length());
               }
               int_index = str_PCIRegulConsumos.indexOf('.');
               if (int_index > 0) {
                   str_PCIRegulConsumos = str_PCIRegulConsumos.substring(0, int_index) + str_PCIRegulConsumos.substring(int_index + 1, str_PCIRegulConsumos.length());
               }
           } else {
               // With every field at its nominal width, a line has 292 characters: 12 for the
               // prefix fields, plus 51, 112 and 117 for the three, eight and nine fields of 17,
               // 14 and 13 characters.
               str_PCIRegulConsumos = str_13Nulos;
           }
           //Se escribe la línea con los datos.
           _pw_salida.println(
                   _str_Periodo +
                   _str_Central +
                   _str_Grupo +
                   _str_Combustible +
                   str_valorExistencias +
                   str_valorCompras +
                   str_valorConsumos +
                   str_cantidadExistencias +
                   str_cantidadCompras +
                   str_cantidadConsumos +
                   str_PCICompras +
                   str_PCIConsumos +
                   str_PCIConsumosPCIPila +
                   str_PCIExistencias +
                   str_cantidadExpediciones +
                   str_PCIExpediciones +
                   str_cantidadTrasvases +
                   str_PCITrasvases +
                   str_cantidadRegulExistencias +
                   str_PCIRegulExistencias +
                   str_cantidadRegulCompras +
                   str_PCIRegulCompras +
                   str_cantidadRegulConsumos +
                   str_PCIRegulConsumos);
       }
       catch (Exception e) {
         // A dropped line is reported as a critical error, and the exception does not reach
         // calculateData.
         CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true) ;
       }
    }

    /**
     * Método para obtener las compras y consumos de las centrales del grupo CC en el periodo solicitado que no tengan ratios.
     * @param pwSalida Objeto PrintWriter sobre el fichero a generar
     * @param conn Conexión a BBDD
     * @param cmbBdiElements Elementos relacionados con las centrales de la empresa
     * @param log objeto que controla la traza (del batch)
     * @return Nada.
     */
    private void purchasesConsumesCentralsCCC(PrintWriter pwSalida,
                                              Connection conn,
                                              CenCmbBdiElements cmbBdiElements,
                                              Log log,
                                              Date date1,
                                              Date date2,
                                              ResourceBundle errorBundle) throws Exception {

        // Walks each month of the window and each central returned for the CC technology code from
        // CMB_COD_TIPO_GRUPO_CC, and checks for a FIR or PRO ratio on that date. Only when there
        // is none are the central's active, accounted dispatch records without a ratio link
        // written for that month.
        log.trace("Begin purchasesConsumesCentralsCCC");

        //Init the parameters
        Vector vInfoDespacho    = null;
        String strPeriodo       = "";
        String strSearch        = "";

        // Obtiene datos en función de las centrales del grupo CC.
        String sCCTechnology = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_GRUPO_CC", errorBundle);
        // Obtener todas las centrales del grupo CC
        Vector vCentrals = cmbBdiElements.getCentralsWithGroupTechnologyType(sCCTechnology);
        // The central count is read once, and the same list is scanned every month.
        int intCountCentrals = vCentrals.size();

        // Obtener datos de todas las centrales del grupo CC
        CenCmbCentrals cmbCentrals = null;
        long lonCount = 0;
        // date1 is a parameter, so stepping it here does not move the start that
        // existencesTransitos uses afterwards.
        while (date1.compareTo(date2) < 0) {
            strPeriodo = date1.toString();
            // Period text YYYYMM, shared by every central of this month.
            strPeriodo = strPeriodo.substring(0,4) + strPeriodo.substring(5,7);
            for (int i=0; i<intCountCentrals; i++){
                cmbCentrals = (CenCmbCentrals) vCentrals.get(i);
                // Counts FIR or PRO ratios dated exactly on date1 for this central; a central with
                // any such ratio is left out for this month.
                strSearch = "COD_CENTRAL = " + cmbCentrals.getNCodCentral() +
                            " AND FEC_RATIO = TO_DATE('" + date1 + "','YYYY-MM-DD') AND COD_TIPO_RATIO IN ('" + "FIR" + "','" + "PRO" + "')";
                lonCount = CencmbRatiosConsumo.countByCriteria(conn, strSearch);
                if ( lonCount == 0 ) {
                    // Obtener los registros de la tabla CENCMB_INFO_DESPACHO de la central sin N_RATIOS_CONSUMO,
                    // con FLAG_ACTIVO = 1 e ID_HECHO_CONTABLE NOT NULL para el periodo.
                    strSearch = "COD_CENTRAL = " + cmbCentrals.getNCodCentral() + " AND " +
                                "FLAG_ACTIVO = 1 AND " +
                                "ID_HECHO_CONTABLE IS NOT NULL AND " +
                                "N_RATIOS_CONSUMO IS NULL AND " +
                                "PERIODO = TO_DATE('" + CenCmbDate.firstDay(date1) + "','YYYY-MM-DD')";
                    // Records are selected by PERIODO equal to the first day of the month and by a
                    // null N_RATIOS_CONSUMO, which keeps out records linked to a ratio.
                    vInfoDespacho = CencmbInfoDespacho.search(conn, strSearch, "");

                    // Con la información obtenida se escribe en el fichero de salida
                    // Escribe en el fichero llamando al formateo de los datos
                    calculateData(pwSalida,
                                  conn,
                                  vInfoDespacho,
                                  strPeriodo,
                                  getCodigoFuncional(conn, cmbCentrals.getNCodCentral(), OBJETO_CENTRAL, log),
                                  date1,
                                  log,
                                  errorBundle);
                }
             }
            // Next month; the loop ends once the stepped date is no longer before date2.
            date1 = CenCmbDate.calculaFecha(date1, "MEN", 1);
        }

        log.trace("End purchasesConsumesCentralsCCC");
    }

    /**
     * Este metodo redondea un valor double a <i>x</i> número de decimales
     * retornando el resultado.
     *
     * @param cifra
     * valor con decimales a redondear
     * @param numDecimeales
     * Número de decimales a los que se desea redondear
     * @return
     * Devuelve el número redondeado a <i>numDecimeales</i> decimales
     */
    private static double redondearDecimales(double cifra, int numDecimeales) {
            // crea un objeto BigDecimal con el número
            BigDecimal objRound = new BigDecimal(cifra);
            // redondea el número el número de decimales requeridos
            // siguiendo la regla del redondeo comercial.
            cifra = objRound.setScale(numDecimeales,BigDecimal.ROUND_HALF_UP).doubleValue();
            return cifra;
    }

    /**
     * Método para enviar por FTP el fichero de datos a la ubicación remota configurada en la tabla "CENCMB_INTERFASE_SGIW"
     * @param conn Conexión a BBDD
     * @param strPathFileOutput Path del fichero de salida a utilizar por la interfaz
     * @param strPathFileOutputEmpty Path del fichero vacío indicador de fin de fichero
     * @param log objeto que controla la traza (del batch)
     * @return Nada.
     */
    private void sendFile(Connection conn,
                          String strPathFileOutput,
                          String strPathFileOutputEmpty,
                          Log log) {
        // Uploads by FTP to every CENCMB_INTERFASE_SGIW row with COD_TIPO_DATO IP. The remote name
        // decides the payload: a name ending in .ok receives the empty marker, and any other name
        // receives the data file. Connection, login and upload failures are reported as business
        // errors and the loop moves to the next row.
        CencmbInterfaseSgiw cmbInterfaseSgiw    = null;
        Vector vInterfasesSgiw                  = new Vector();
        long lonvInterfasesSgiwSize             = 0;
        int i                                   = 0;
        String strWhere                         = "";
        String strIPAdress                      = "";
        String strUser                          = "";
        String strPass                          = "";
        String strDirectory                     = "";
        String strNameFile                      = "";
        FTPConnection ftpConnection             = null;

        try {
                // Obtener datos de las interfaces con el sistema SGIW
                strWhere = "COD_TIPO_DATO = 'IP'";
                // Each row is one remote destination with its own address, credentials, directory
                // and file name.
                vInterfasesSgiw = CencmbInterfaseSgiw.search(conn, strWhere, "");
                lonvInterfasesSgiwSize = vInterfasesSgiw.size();

                // Se valida que se hayan configurado en la tabla las direcciones IP para la transmisión.
                if (lonvInterfasesSgiwSize == 0) {
                    // An empty table is reported, and the loop below then does nothing, so no file
                    // is sent.
                    CenBdiLogMonitor.businessError("No hay registros en la tabla CENCMB_INTERFASE_SGIW con COD_TIPO_DATO = IP", true);
                }

                // Each row gets its own FTP connection, login and single upload.
                for (i=0;i<lonvInterfasesSgiwSize;i++) {
                  // Datos sobre la conexión para poder enviar el fichero por FTP a la dirección IP indicada.
                  cmbInterfaseSgiw = (CencmbInterfaseSgiw)vInterfasesSgiw.elementAt(i);
                  // The translate helper is applied to the address, user, password and directory
                  // read from the row, but not to the remote file name.
                  strIPAdress = CenBdiTranslateFilesHelper.getInstance().translate(cmbInterfaseSgiw.getDireccionIp());
                  strUser = CenBdiTranslateFilesHelper.getInstance().translate(cmbInterfaseSgiw.getUsuario());
                  strPass = CenBdiTranslateFilesHelper.getInstance().translate(cmbInterfaseSgiw.getPassword());
                  strDirectory = CenBdiTranslateFilesHelper.getInstance().translate(cmbInterfaseSgiw.getDirectorio());
                  // The remote name is used as given and appended to the directory after a slash.
                  strNameFile = cmbInterfaseSgiw.getNombreFichero();
                  // Abrir una conexión por FTP contra la dirección indicada
                  ftpConnection = new FTPConnection();
                  // Conectar contra el sevidor
                  if (ftpConnection.connect(strIPAdress)) {
                      // Logarse
                      if (ftpConnection.login(strUser, strPass)) {
                          //Se copia el fichero de finalización en caso de que el nombre del fichero remoto lo indique
                          if (strNameFile.length() > 2) {
                              // A name of three or more characters is checked for the .ok suffix;
                              // names of two characters or fewer are rejected with a business
                              // error.
                              if (strNameFile.substring(strNameFile.length() - 3,strNameFile.length()).equals(".ok")) {
                                  if (!ftpConnection.uploadFile(strDirectory + "/" + strNameFile, strPathFileOutputEmpty)) {
                                      // Write in the log
                                      CenBdiLogMonitor.businessError("Error al copiar el fichero " + strNameFile + " al directorio " + strDirectory, true);
                                  }
                              }else {
                                  // Enviar por FTP el fichero en local al servidor remoto
                                  if (!ftpConnection.uploadFile(strDirectory + "/" + strNameFile, strPathFileOutput)) {
                                      // Write in the log
                                      CenBdiLogMonitor.businessError("Error al copiar el fichero " + strNameFile + " al directorio " + strDirectory, true);
                                  }
                              }
                          }else {
                              CenBdiLogMonitor.businessError("Error al copiar el fichero " + strNameFile + " al directorio " + strDirectory + ", El nombre del fichero tiene una longitud menor a 4", true);
                          }
                      }else {
                          // Write in the log
                          CenBdiLogMonitor.businessError("Error al hacer login con el servidor remoto", true);
                      }
                  } else {
                      // Write in the log
                      CenBdiLogMonitor.businessError("Error de conexión con el servidor remoto", true);
                  }
                }
              }
              catch (Exception e) {
               // An exception in any row stops the remaining uploads; it is logged as critical and
               // not rethrown here.
               CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true) ;
              }
    }

    /**
    <P><B>Método main para lanzar el proceso batch </B></P>
    */
    public static void main(String[] args) throws Exception {
      // Creates the job and runs the no-argument start once.
      CenCmbInterfazOfficeControl interfaz = new CenCmbInterfazOfficeControl();
      interfaz.start();
    } // End main()

}
