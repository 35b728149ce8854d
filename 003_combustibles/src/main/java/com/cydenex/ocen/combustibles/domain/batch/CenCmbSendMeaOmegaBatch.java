/*
 * Batch job that gathers the 24 hourly readings before a reference hour for each measure returned
 * by the CENCMB_BUS_OMEGA query. It writes them as semicolon-separated lines, grouped into one
 * text buffer per plant code, and uploads each buffer as a file over FTP using the OMEGA_BAT
 * settings. It then deletes old files from that FTP location. start reads the login, locale and
 * retention settings and drives sendMeasurementsToOmega, which opens one pooled connection and
 * fixes the reference hour once for every later step. The decimal and hour formatters are instance
 * fields set by sendMeasurementsToOmega, so getMeasurements, searchMeasurement and getFileName
 * depend on it running first.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.persistence.CenBdiRqHeaderData;
import com.cydenex.ocen.combustibles.domain.common.CenCmbInterfazBdm;
import com.cydenex.ocen.combustibles.domain.omega.CenCmbUtilsOmega;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbProperties;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbSendMeaOmegaBatch extends CenCmbBatchProcessInterface {

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Command-line arguments are ignored; all settings come from the properties file located by
     * getPathProperties().
     */
    @Override
    public void start(String[] args) {
        start();
    }

    /**
     * Standalone entry point: runs the same flow as the scheduler entry points on a fresh
     * instance.
     */
    public static void main(String[] args) {
        CenCmbSendMeaOmegaBatch batch = new CenCmbSendMeaOmegaBatch();
        batch.start();
    }

    @Override
    public void start() {

        // Any exception is caught below and closes the monitored execution as failed, including a
        // NumberFormatException from a non-numeric backDaysToDelete or rangeToDelete.
        // endExecutionOK is only reached when sendMeasurementsToOmega returns normally.
        try {

            // Opens the monitored execution; exactly one of endExecutionOK or endExecutionNOK
            // closes it on every path through this method.
            CenBdiLogMonitor.initExecution("OCENCBOM");

            String str_loginName = "";
            String str_language = "";
            String str_country = "";
            String sPathProperties = "";
            String sBackDays = "";
            String sMargin = "";

            sPathProperties = getPathProperties();
            CenCmbProperties obj_Properties = new CenCmbProperties();
            str_loginName = obj_Properties.getProperty(sPathProperties, "loginName");
            str_language = obj_Properties.getProperty(sPathProperties, "languageCode");
            str_country = obj_Properties.getProperty(sPathProperties, "countryCode");
            sBackDays = obj_Properties.getProperty(sPathProperties, "backDaysToDelete");
            sMargin = obj_Properties.getProperty(sPathProperties, "rangeToDelete");

            int backDays = Integer.parseInt(sBackDays);
            int margin = Integer.parseInt(sMargin);

            sendMeasurementsToOmega(str_loginName, str_language, str_country, backDays, margin);

            CenBdiLogMonitor.endExecutionOK();
        } catch (Exception e) {
            e.printStackTrace();
            CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
        } finally {
            // Runs after success or failure, so the trace collected in _log is always written out.
            _log.dump();
        }
    }

    /**
     * Declared to throw only BusinessRuleException, but unchecked exceptions from the steps below
     * also reach start's catch. The order matters: the formatters are set first, and the reference
     * date is computed once and passed on so every measure and file name shares the same hour.
     */
    private void sendMeasurementsToOmega(String _str_loginName, String _str_language, String _str_country,
        int backDays, int margin) throws BusinessRuleException {

        String str_codMedida = "";
        String str_codCentral = "";
        String str_desCentral = "";
        String str_desMedida = "";
        String str_desUnidad = "";
        int i = 0;
        Pool dbPool = null;
        Connection conn = null;

        _log.trace("INIT sendMeasurementsToOmega");

        //Formateo de decimales
        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
        formatSymbols.setDecimalSeparator(_DECIMAL_SEPARATOR);
        formatSymbols.setGroupingSeparator(_GROUPING_SEPARATOR);
        // With ',' as decimal separator and '.' as grouping separator, this pattern formats 1234.5
        // as "1.234,500" and 0 as "0,000". The "HH" formatter set next yields 00 to 23 in the
        // default time zone.
        _dcfFormatter = new DecimalFormat(_FORMAT_DECIMALS, formatSymbols);

        //Formato de las horas
        _formatter = new SimpleDateFormat(_FORMAT_HOUR);

        //Se inicializa el bundle de errores
        try {
            // Supplies the file-name texts and the error messages for reading the global
            // constants; its locale comes from the properties file.
            ResourceBundle _errorBundle = null;
            _errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                    new Locale(_str_language, _str_country));

            dbPool = Pool.getInstance();

            // The same connection is shared by every query, the FTP upload and the cleanup, and is
            // returned to the pool in the finally block.
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());

            //Guardamos la fecha global para poder subir todos los valores medidos para todas las medidas
            Date dat_initDateProcessBatch = getInitDateProcessBatch(conn, _errorBundle, _formatter);

            //Se obtiene un vector con los tipos de medidas que vamos a retirar
            Vector vMeasures = getMeasures(conn, _str_language, _str_country);

            //Se obtiene el valor de las medidas y se las insertamos a HashTable
            Hashtable hashTable = new Hashtable();

            StringBuffer strb_datas = null;

            int INT_MEASURES = vMeasures.size();

            // Each row is (measure code, measure description, plant code, plant description,
            // unit); an empty vector means no files are sent, but the cleanup still runs.
            for (i = 0; i < INT_MEASURES; i++) {
                // A fresh buffer is used unless the plant already has one. For example, measures A
                // and B of plant P both land in P's buffer, with A's 24 lines before B's.
                strb_datas = new StringBuffer();

                //Recogida de datos necesarios para formar el nombre y la linea
                Vector vMeasure = (Vector) vMeasures.elementAt(i);
                str_codMedida = (String) vMeasure.elementAt(0);
                str_desMedida = (String) vMeasure.elementAt(1);
                str_codCentral = (String) vMeasure.elementAt(2);
                str_desCentral = (String) vMeasure.elementAt(3);
                str_desUnidad = (String) vMeasure.elementAt(4);

                //Buscamos si ya existe un objeto con los datos de un mismo centro
                if(!hashTable.isEmpty()){
                    if(hashTable.containsKey(str_codCentral)){
                        strb_datas = (StringBuffer)hashTable.get(str_codCentral);
                    }
                }

                //Obtenemos los datos de ese centro y los añadimos al StringBuffer
                getMeasurements(conn, strb_datas, _str_language, _str_country, _str_loginName, new Long(str_codMedida),
                    str_desMedida, str_desCentral, str_desUnidad, dat_initDateProcessBatch);

                // Stores the buffer back under the plant code; for an existing plant this re-puts
                // the same object, so earlier measures' lines are kept.
                hashTable.put(str_codCentral, strb_datas);

            }//por cada medida

            // Uploads one file per plant code present in the table.
            sendFileToOmega(conn, hashTable, vMeasures, _errorBundle, dat_initDateProcessBatch);

            //Se borran del FTP los ficheros OMEGA antiguos
            deleteOldOmegaFiles(conn, backDays, margin);

        } catch (BusinessRuleException e) {
            // Logged here with context and rethrown so start marks the whole execution as failed.
            CenBdiLogMonitor.criticalError("Error al enviar a OMEGA :[" + CenBdiLogMonitor.standardMessage(e.toString(), e)
                + "]");
            throw e;

        } finally {
            // Runs even when the earlier steps fail; the connection reference is dropped
            // afterwards.
            dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            conn = null;
        }

        _log.trace("END sendMeasurementsToOmega");
    }

    /**
     * Elimina del FTP los ficheros de la interfaz cuya fecha esté entre 'backDays - 1' y
     * 'backDays - 1 + margin' días antes de hoy.
     * @param conn conexión a base de datos
     * @param backDays días hacia atrás desde los que se empieza a borrar
     * @param margin número de días adicionales hacia atrás a borrar
     * @return false si algún borrado ha fallado o no se han encontrado los parámetros FTP
     */
    private boolean deleteOldOmegaFiles(Connection conn, int backDays, int margin) {
        _log.trace("INIT deleteOldOmegaFiles");
        StringBuffer where = null;
        List iFtp = null;
        CencmbInterfaseFtp ftpConnParams = null;
        boolean done = true;

        // The method's boolean result is not used by sendMeasurementsToOmega, so cleanup failures
        // only surface through CenBdiLogMonitor.
        try {
            // 1. Se obtienen los parametros de conexion del sistema externo
            where = new StringBuffer("COD_FICHERO = '");
            where.append("OMEGA_BAT");
            where.append("'");

            // Only the first matching OMEGA_BAT row is used for the FTP connection; a null first
            // entry skips deletion and leaves the result true.
            iFtp = CencmbInterfaseFtp.search(conn, where.toString(), "");
            if (iFtp.size() > 0) {
                ftpConnParams = (CencmbInterfaseFtp) iFtp.get(0);

                if (ftpConnParams != null) {
                    Date date = null;
                    date = new Date(new java.util.Date().getTime());

                    // Moves to the newest day to delete. For example, backDays 7 and margin 2
                    // start at today minus 6 days; the loop then also covers today minus 7 and
                    // minus 8, making margin + 1 days in all.
                    date = CenCmbDate.calculaFecha(date, "DIA", (backDays - 1) * -1);

                    // Each iteration deletes every file whose name contains the day in dd-MM-yyyy
                    // form, matched by the "*date*" wildcard, then steps one day back.
                    for (int i = margin; i >= 0; i--) {
                        StringBuffer fmtDate = new StringBuffer();
                        String sDate = null;
                        sDate = CenCmbDate.getDateString(date, _FORMAT_DATE_2);
                        fmtDate.append("*");
                        fmtDate.append(sDate);
                        fmtDate.append("*");

                        done = CenCmbUtilsOmega.deleteFile(fmtDate.toString(), ftpConnParams, _log);

                        date = CenCmbDate.calculaFecha(date, "DIA", -1);

                        // A failed deletion is reported as a business error and the loop still
                        // goes on to the older days.
                        if (!done) {
                            CenBdiLogMonitor.businessError("Can't delete " + fmtDate.toString(), true);
                        }
                    }
                }
            } else {
                StringBuffer error = new StringBuffer();

                error.append("ERROR!!: Can't find file code: ");
                error.append("OMEGA_BAT");
                error.append("in CencmbInterfaseFtp table.");

                CenBdiLogMonitor.paramError(error.toString(), true);

                // A missing OMEGA_BAT row is treated as a parameter error rather than a critical
                // one.
                done = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CenBdiLogMonitor.criticalError("Error deleteOldOmegaFiles:[" + CenBdiLogMonitor.standardMessage(e.toString(),
                    e) + "]", true);
            done = false;
        } finally {
            _log.trace("END deleteOldOmegaFiles");
            // Returning from finally means every exception caught above ends as a false result
            // instead of propagating.
            return done;
        }
    }

    /**
     * Uploads each plant buffer under a name built from the plant description and the reference
     * date and hour. Plant order follows the Hashtable's internal order, not insertion order.
     */
    private void sendFileToOmega(Connection _conn, Hashtable _hashTable,
        Vector _vMeasures, ResourceBundle _errorBundle, Date _dateInitProcessBatch)
        throws BusinessRuleException {

        Enumeration enm_keys=_hashTable.keys();
        Enumeration enm_values=_hashTable.elements();
        String str_fileName = "";
        String str_codCentral = "";
        StringBuffer strb_datas = null;

        // keys() and elements() are read in step, pairing each plant code with its own buffer.
        while (enm_values.hasMoreElements() && enm_keys.hasMoreElements()) {
            strb_datas = (StringBuffer) enm_values.nextElement();
            str_codCentral = (String) enm_keys.nextElement();

            //Se obtiene el nombre del fichero
            str_fileName = getFileName(_vMeasures, str_codCentral, _errorBundle, _dateInitProcessBatch);

            //Se sube el fichero a OMEGA
            CenCmbUtilsOmega.sendFTPOmega(_conn, str_fileName, strb_datas, "OMEGA_BAT", _log);

        }
    }

    /**
     * Se obtiene un vector con los tipos de medidas que tenemos que retirar
     * @param _conn conexión a base de datos
     * @param _str_language código de idioma
     * @param _str_country código de país
     * @return vector con un vector por medida (código, descripción, ubicación, descripción de ubicación, unidad)
     */
    private static Vector getMeasures(Connection _conn, String _str_language, String _str_country) {
        Vector vResult = new Vector();
        ResultSet rs = null;
        GcqsQuerySystem querySystem = null;

        try {
            Vector results = new Vector();
            final Vector argumentsValues = new Vector();
            final Vector arguments = new Vector();
            final String str_methodName;

            argumentsValues.add(arguments);

            str_methodName = "CENCMB_BUS_OMEGA";

            // Runs the named query with one empty argument list, so the query takes no filter
            // values.
            querySystem = new GcqsQuerySystem(str_methodName, argumentsValues, 0L, null, 0L, _str_language, _str_country);
            querySystem.setConnection(_conn);
            querySystem.execute();
            results = querySystem.getResults();

            // The first result entry holds the ResultSet at position 1; the column names read
            // below must match that query's select list.
            Vector aux = (Vector) results.get(0);
            rs = (ResultSet) aux.elementAt(1);

            // Each row becomes a five-element vector in the fixed order that
            // sendMeasurementsToOmega and getFileName index by position.
            while (rs.next()) {
                Vector vMeasures = new Vector(5);
                vMeasures.add(rs.getString("COD_MEDIDA"));
                vMeasures.add(rs.getString("DES_MEDIDA"));
                vMeasures.add(rs.getString("COD_UBICACION"));
                vMeasures.add(rs.getString("DES_UBICACION"));
                vMeasures.add(rs.getString("ARV_UNIDAD"));
                vResult.add(vMeasures);
            }

        } catch (GcqsQuerySystemException e) {
            // Errors are logged, not thrown, so callers receive the rows gathered before the
            // failure, possibly none.
            e.printStackTrace();
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
        } catch (SQLException e) {
            CenBdiLogMonitor.dataError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
        } finally {
            try {
                // The statements are closed before the ResultSet, and each close is guarded so a
                // failed query still releases what was opened.
                if (querySystem != null) {
                    querySystem.closeStatements();
                    querySystem = null;
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
                CenBdiLogMonitor.dataError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
            }
        }
        return vResult;
    }

    /**
     * Appends 24 lines for one measure to the given buffer. Readings are fetched once for a window
     * from 25 hours before the reference date to one hour after it, and each hourly slot is then
     * looked up in that list.
     */
    private void getMeasurements(Connection _conn, StringBuffer _strb_datas,
        String _str_language, String _str_country, String _str_batchUser, long _lon_codMedida, String _str_desMedida,
        String _str_desCentral, String _str_desUnidad, Date _dateInitProcessBatch) {
        // The request header carries the user id resolved from the batch login; if the login is
        // not found, the id is 0.
        CenBdiRqHeaderData rqHeader = getRQHeaderBDI(_conn, _str_country, _str_language, _str_batchUser);

        ResourceBundle errorBundleBdi = null;
        errorBundleBdi = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
                new Locale(rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode()));

        try {
            Date dat_Today = _dateInitProcessBatch;
            // The fetch window starts at minus 25 hours so it also covers the minus-24-hour slot
            // used when an hour repeats. It ends at plus one hour, which is also the exclusive end
            // of the slot loop below.
            Date dat_dateIni = CenCmbDate.calculaFecha(dat_Today, "HOR", _HOURS_25);
            Date dat_dateEnd = CenCmbDate.calculaFecha(dat_Today, "HOR", 1);

            Timestamp time_Ini = new Timestamp(dat_dateIni.getTime());
            Timestamp time_End = new Timestamp(dat_dateEnd.getTime());

            CenCmbInterfazBdm cmbInterfazBdm = new CenCmbInterfazBdm();

            // All readings for the window come from a single call; searchMeasurement then scans
            // this list for each slot.
            List arrayList = cmbInterfazBdm.getMeasureValueList(_lon_codMedida, time_Ini, time_End, rqHeader, _conn,
                errorBundleBdi);

            String str_measurement = "";
            String str_date = "";
            String str_hour = "";
            String str_hour_aux = "";
            boolean bol_horaRetrasada = false;
            StringBuffer strb_aux = new StringBuffer();

            //La primera hora se tomará a -23 e incrementará hasta la hora de inicio del proceso, es decir, 24 horas.
            dat_dateIni = CenCmbDate.calculaFecha(dat_Today, "HOR", _HOURS_23);
            // The slots run from the reference hour minus 23 to the reference hour itself, 24
            // slots when no hour repeats.
            time_Ini = new Timestamp(dat_dateIni.getTime());

            str_date = CenCmbDate.getDateString(CenCmbDate.getDate(time_Ini), _FORMAT_DATE_1);
            str_hour = _formatter.format(time_Ini);

            // Holds the previous slot's hour text, used to detect a local hour that appears twice.
            str_hour_aux = str_hour;

            //Montamos las 24 horas anteriores a la hora de inicio del proceso
            while(time_Ini.before(time_End)){

                str_measurement = "";

                // Slots with no reading get "0,000", so each slot produces exactly one line.
                str_measurement = searchMeasurement(arrayList, str_date, str_hour);

                setLine(strb_aux, _lon_codMedida, _str_desMedida, _str_desCentral, str_date, str_hour,
                    str_measurement, _str_desUnidad);

                // Steps one hour through CenCmbDate; the date and hour texts are recomputed from
                // the new instant.
                time_Ini = incrementarTimestamp(time_Ini,1);

                str_date = CenCmbDate.getDateString(CenCmbDate.getDate(time_Ini), _FORMAT_DATE_1);
                str_hour = _formatter.format(time_Ini);

                //Si coinciden significa que hay una hora retrasada (por el cambio de hora en Octubre)
                if(str_hour_aux.equals(str_hour)){

                    // When the clock falls back, two consecutive instants format to the same hour,
                    // for example 02 then 02 again. The repeated one is skipped, leaving 23 lines
                    // in the loop.
                    bol_horaRetrasada = true;

                    time_Ini = incrementarTimestamp(time_Ini,1);
                    str_date = CenCmbDate.getDateString(CenCmbDate.getDate(time_Ini), _FORMAT_DATE_1);
                    str_hour = _formatter.format(time_Ini);
                }

                str_hour_aux = str_hour;
            }

            // Restores the count of 24 by adding the slot at minus 24 hours in front of this
            // measure's lines.
            if(bol_horaRetrasada){

                dat_dateIni = CenCmbDate.calculaFecha(dat_Today, "HOR", _HOURS_24);
                time_Ini = new Timestamp(dat_dateIni.getTime());

                str_date = CenCmbDate.getDateString(CenCmbDate.getDate(time_Ini), _FORMAT_DATE_1);
                str_hour = _formatter.format(time_Ini);

                str_measurement = searchMeasurement(arrayList, str_date, str_hour);

                // Inserts at the start of this measure's own buffer, not of the plant buffer, so
                // earlier measures' lines keep their position.
                insertLine(strb_aux, _lon_codMedida, _str_desMedida, _str_desCentral, str_date, str_hour,
                    str_measurement, _str_desUnidad);
            }

            // Lines are built apart and appended only here, so a failure above leaves the plant
            // buffer without partial lines for this measure.
            _strb_datas.append(strb_aux);

        } catch (IOException e) {
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
        } catch (BusinessRuleException e) {
            CenBdiLogMonitor.businessError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
        } catch (InvalidRequest e) {
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
        } catch (DeviceException e) {
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
        } catch (Exception e) {
            // Every failure is logged and swallowed, so the remaining measures and the upload
            // still run.
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
        }
    }

    /**
     * Returns 0 when the login is not found or the search fails; callers get no exception.
     */
    private static long getIdUser(Connection _conn, String _str_batchUser) {
        long lon_idBatchUser = 0;
        String str_userName = "";

        try {
            //Se escapan las comillas simples para no alterar la condicion
            String str_loginFilter = _str_batchUser == null ? null : _str_batchUser.replace("'", "''");
            // The quotes in the login were doubled just before this, so a login containing a quote
            // cannot end the literal in this condition.
            Vector vUser = GcssUser.search(_conn, "LOGIN_NAME = '" + str_loginFilter + "'", "");
            if (vUser.size() > 0) {
                lon_idBatchUser = ((GcssUser) vUser.elementAt(0)).getUserId();
                str_userName = ((GcssUser) vUser.elementAt(0)).getName();
            } else {
                // The missing login is reported through the catch below with the login name as the
                // message.
                throw new Exception(_str_batchUser);
            }

        } catch (SQLException e) {
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
        } catch (Exception e) {
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
        }
        return lon_idBatchUser;
    }

    /**
     * Uses the description of the first measure row whose plant code matches; if no row matches,
     * the plant part of the name is empty.
     */
    private String getFileName(Vector _vMeasures, String _str_codCentral, ResourceBundle _errorBundle,
        Date _dateInitProcessBatch) {
        int i = 0;
        String str_desCentral = "";
        String str_fileName = "";

        //Recogemos el nombre de la central
        int int_vMeasures = _vMeasures.size();

        for (i = 0; i < int_vMeasures; i++) {

            Vector vMeasure = (Vector) _vMeasures.get(i);

            if (_str_codCentral.equals((String) vMeasure.elementAt(2))) {
                str_desCentral = (String) vMeasure.elementAt(3);
                break;
            }
        }

        //Obtenemos la fecha del proceso
        String str_date = CenCmbDate.getDateString(CenCmbDate.getDate(new Timestamp(_dateInitProcessBatch.getTime())),
                _FORMAT_DATE_2);
        // Uses the shared hour formatter, so a reference hour of 6 yields "06" and the name reads
        // reportERMreadings text, date in dd-MM-yyyy, "06", posesion text, then the plant
        // description, joined by single spaces.
        String str_hour = _formatter.format(new Timestamp(_dateInitProcessBatch.getTime()));

        str_fileName = _errorBundle.getString("reportERMreadings") + " " + str_date + " " + str_hour + " "
            + _errorBundle.getString("posesion") + " " + str_desCentral;

        return str_fileName;
    }

    /**
     * Builds a fresh header per call, so getMeasurements looks up the batch user again for each
     * measure.
     */
    private static CenBdiRqHeaderData getRQHeaderBDI(Connection _conn, String _str_country, String _str_language,
        String _str_batchUser) {
        Country country = new Country();
        country.setCountryCode(_str_country);
        Language language = new Language();
        language.setLanguageCode(_str_language);
        Profile profile = new Profile();
        profile.setId(1L);
        User user = new User();
        user.setId(getIdUser(_conn, _str_batchUser));

        CenBdiRqHeaderData rqHeader = new CenBdiRqHeaderData();
        rqHeader.setCountry(country);
        rqHeader.setLanguage(language);
        rqHeader.setProfile(profile);
        rqHeader.setUser(user);
        rqHeader.setConn(_conn);
        return rqHeader;
    }

    /**
     * Appends one record of seven fields, each followed by ';', then '\n'; the line therefore ends
     * in ";\n", e.g. "12;desc;plant;date;06;1.234,500;unit;\n".
     */
    private static void setLine(StringBuffer _strb_datas, long _lon_codMedida, String _str_desMedida,
        String _str_desCentral, String _str_date, String _str_hour, String _str_measurement, String _str_desUnidad) {

        //Formato de la linea para el fichero
        //Lineas en formato texto, con separador “;” entre datos, campos a guardar:

        //- Código de la variable de cálculo
        _strb_datas.append(Long.toString(_lon_codMedida));
        _strb_datas.append(_DELIMITED);

        //- Nombre de la variable de la unidad de producción
        _strb_datas.append(_str_desMedida);
        _strb_datas.append(_DELIMITED);

        //- Nombre de la unidad de producción (se utilizará la descripción del mismo)
        _strb_datas.append(_str_desCentral);
        _strb_datas.append(_DELIMITED);

        //- Fecha (Formato DDMMYYYY, continuo)
        _strb_datas.append(_str_date);
        _strb_datas.append(_DELIMITED);

        //- Hora (Valor numérico de la hora, 0-23)
        _strb_datas.append(_str_hour);
        _strb_datas.append(_DELIMITED);

        //- Valor (Separador de decimales, la coma)
        _strb_datas.append(_str_measurement);
        _strb_datas.append(_DELIMITED);

        //- Unidad de la medida
        _strb_datas.append(_str_desUnidad);
        _strb_datas.append(_DELIMITED);
        _strb_datas.append(_ENTER);
    }

    /**
     * Builds the same record as setLine but inserts it at position 0, which places the
     * minus-24-hour slot ahead of the slots already written.
     */
    private static void insertLine(StringBuffer _strb_datas, long _lon_codMedida, String _str_desMedida,
        String _str_desCentral, String _str_date, String _str_hour, String _str_measurement, String _str_desUnidad) {

        String line = "";
        //Formato de la linea para el fichero
        //Lineas en formato texto, con separador “;” entre datos, campos a guardar:

        //- Código de la variable de cálculo
        line += Long.toString(_lon_codMedida);
        line += _DELIMITED;

        //- Nombre de la variable de la unidad de producción
        line += _str_desMedida;
        line += _DELIMITED;

        //- Nombre de la unidad de producción (se utilizará la descripción del mismo)
        line += _str_desCentral;
        line += _DELIMITED;

        //- Fecha (Formato DDMMYYYY, continuo)
        line += _str_date;
        line += _DELIMITED;

        //- Hora (Valor numérico de la hora, 0-23)
        line += _str_hour;
        line += _DELIMITED;

        //- Valor (Separador de decimales, la coma)
        line += _str_measurement;
        line += _DELIMITED;

        //- Unidad de la medida
        line += _str_desUnidad;
        line += _DELIMITED;

        line += _ENTER;

        _strb_datas.insert(0, line);

    }

    /**
     * Picks the latest slot hour, counted from CMB_OMEGA_INIT_HOUR_BATCH in steps of
     * CMB_OMEGA_INIT_INTERVAL_BATCH, that does not exceed the current hour, and returns today at
     * that hour with minutes and seconds at zero.
     */
    private Date getInitDateProcessBatch(Connection _conn, ResourceBundle _errorBundle, SimpleDateFormat _formatter) {

        long lon_hour = 0;
        long lon_interval =1;
        Date dat_init = new Date(new java.util.Date().getTime());

        try {
            // If either constant cannot be read, the error is logged and the defaults stay in
            // place: hour 0 and interval 1.
            lon_hour = CenCmbShared.getGlobalCteLong(_conn, "CMB_OMEGA_INIT_HOUR_BATCH", _errorBundle);

            // Values outside 1 to 24 fall back to 0; 0 itself also ends up as 0.
            if (lon_hour <= 0 || lon_hour > 24) {
                lon_hour = 0;
            }

            lon_interval = CenCmbShared.getGlobalCteLong(_conn, "CMB_OMEGA_INIT_INTERVAL_BATCH", _errorBundle);

            // Values outside 1 to 24 fall back to a step of one hour.
            if (lon_interval <= 0 || lon_interval > 24) {
                lon_interval = 1;
            }

        } catch (BusinessRuleException e) {
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
        }

        //Obtenemos la hora del sistema y buscamos el intervalo que nos vale
        String str_hour = _formatter.format(new Timestamp(new java.util.Date().getTime()));
        // The current hour is taken as the "HH" text, 0 to 23.
        int int_currentHour = new Long(str_hour).intValue();

        // For example, hour 2, interval 6 and current hour 15 step through 8 and 14 to 20. Because
        // 20 differs from 15, the next step goes back to 14, giving 14:00.
        while (int_currentHour>lon_hour){
            lon_hour = lon_hour + lon_interval;
        }

        if(int_currentHour!=lon_hour){
            lon_hour = lon_hour-lon_interval;
        }

        // Guards against stepping back below midnight when the configured hour is larger than the
        // current one.
        if (lon_hour < 0) {
            lon_hour = 0;
        }

        Calendar dat_calendar = Calendar.getInstance();

        dat_calendar.setTime(dat_init);

        //Fijar la hora sin minutos ni segundos.
        dat_calendar.set(Calendar.HOUR_OF_DAY, new Long(lon_hour).intValue());
        // Only the hour, minutes and seconds are replaced; the day stays today's.
        dat_calendar.set(Calendar.MINUTE, 0);
        dat_calendar.set(Calendar.SECOND, 0);

        dat_init = new Date(dat_calendar.getTime().getTime());

        return dat_init;
    }

    /**
     * Returns a new Timestamp; the argument object is not modified.
     */
    private static Timestamp incrementarTimestamp(Timestamp time, int hours_to_increment) {

        Date date = new Date(time.getTime());

        //Incrementar las horas indicadas a la fecha de inicio.
        date = CenCmbDate.calculaFecha(date, "HOR", hours_to_increment);

        time = new Timestamp(date.getTime());

        return time;
    }

    /**
     * Scans the whole list, so if several readings share the date and hour, the last one wins.
     */
    private String searchMeasurement(List arrayList, String str_date, String str_hour) {
        CenBdiMeasureReadingsValuesData measureDataValues = null;
        String str_measurement = "";
        String str_dateMeasurement = "";
        String str_hourMeasurement = "";

        int INT_SIZE = arrayList.size();

        for (int i = 0; i < INT_SIZE; i++) {
            measureDataValues = (CenBdiMeasureReadingsValuesData) arrayList.get(i);

            str_dateMeasurement = CenCmbDate.getDateString(CenCmbDate.getDate(measureDataValues.getMeasureDate()),
                    _FORMAT_DATE_1);
            str_hourMeasurement = _formatter.format(measureDataValues.getMeasureDate());

            // A reading matches when both its ddMMyyyy date and its "HH" hour text equal the
            // slot's, using the same formatters that built the slot texts.
            if(str_date.equals(str_dateMeasurement) && str_hour.equals(str_hourMeasurement))
                str_measurement = _dcfFormatter.format(measureDataValues.getValue()).toString();
        }

        // No matching reading yields "0,000", the same text a zero value formats to.
        if(str_measurement=="")
            str_measurement="0,000";

        return str_measurement;

    }

    /**
     * Shared trace log, written out by start's finally block.
     */
    private Log _log = Log.getInstance();
    /**
     * Set by sendMeasurementsToOmega; stays null until it runs.
     */
    private DecimalFormat _dcfFormatter = null;
    /**
     * "HH" hour formatter, used both for slot lookup and in the file name.
     */
    private SimpleDateFormat _formatter = null;
    private static final String _DELIMITED = ";";
    /**
     * Negative hour offsets from the reference date: minus 25 starts the fetch window, minus 24 is
     * the extra slot after a repeated hour, and minus 23 is the first regular slot.
     */
    private static final int _HOURS_25 = -25;
    private static final int _HOURS_24 = -24;
    private static final int _HOURS_23 = -23;
    private static final char _DECIMAL_SEPARATOR = ',';
    private static final char _GROUPING_SEPARATOR = '.';
    private static final char _ENTER = '\n';
    private static final String _FORMAT_HOUR = "HH";
    private static final String _FORMAT_DECIMALS = "###,###,###,###,##0.000";
    /**
     * Date format for the line's date field and for reading matching.
     */
    private static final String _FORMAT_DATE_1 = "ddMMyyyy";
    /**
     * Date format used in file names and in the wildcard patterns for deleting old files.
     */
    private static final String _FORMAT_DATE_2 = "dd-MM-yyyy";
}
