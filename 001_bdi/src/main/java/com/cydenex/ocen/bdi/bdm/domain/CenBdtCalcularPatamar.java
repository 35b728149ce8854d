/*
 * Batch job that turns configuration rows flagged for recalculation into one stored value per hour
 * for every matching day in each row's date range. main takes a pooled connection with auto-commit
 * off and fills a request header for a user named in a properties file. It then calls
 * calculatePatamar, which reads the flagged rows ordered by start date, deletes values stored
 * earlier for those rows, builds the new hourly values, inserts them in one statement, clears the
 * flags and commits. Every step uses the header's single connection, so nothing is committed until
 * the final commit. Whether a day matches is decided by the holiday rows of the labour calendar,
 * and hours are moved forward by one while the default time zone is in daylight saving time.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.ig.domain.CenBdiIgTreatExceptions;
import com.cydenex.ocen.bdi.persistence.CenbdtCalendarioLaboral;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigPatamar;
import com.cydenex.ocen.bdi.persistence.CenbdtValorPatamar;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdtCalcularPatamar {

    /**
     * Properties name given to PropertiesLoader; the same properties supply the pool profile for
     * both getting and freeing the connection, plus the login name, language, country and profile
     * id used by fillHeader.
     */
    private static final String FILE_PROPERTIES = "ocen.bdi.bdm.CenBdtSendOperationalIndicators";
    private static final String LOGIN_NAME = "loginName";
    private static final String LANGUAGE_CODE = "languageCode";
    private static final String COUNTRY_CODE = "countryCode";
    private static final String DB = "dbProfile";
    private static final String PROFILE = "profileQS";
    
    /**
     * Compared with getIdTipoDia in calcularPatamar; a configuration whose type is neither 1 nor 2
     * produces no values.
     */
    private static final int WORKING_DAY = 1;
    private static final int HOLIDAY_DAY = 2;

    /**
     * The bundle stays null for the whole run, so every exception translation here gets a null
     * bundle. The finally block returns the connection to the pool and dumps the log whether the
     * run succeeded or threw.
     */
    public static void main(String[] args) throws CenBusinessRuleException {

        Log logInstance = Log.getInstance();
        Connection conn = null;
        ResourceBundle bundle = null;

        try {

            // Obtenemos la conexion a la base de datos.
            conn = obtenerConexion("conn", bundle);

            // Rellenamos el objeto header.
            CenRqHeaderData header = new CenRqHeaderData();
            // Must run before calculatePatamar, because every later step reads the connection and
            // the user id from the header.
            fillHeader(conn, header, bundle);

            // Llamamos al metodo para el calculo del patamar.
            calculatePatamar(header, bundle);

            logInstance.info("Calculo del Patamar finalizado correctamente");

        } catch (BusinessRuleException e) {
            logInstance.info("Calculo del Patamar no finalizado correctamente");
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        } finally {
            liberarConexion("conn", conn);
            logInstance.dump();
        }

    } // Fin del main.

    /**
     * The steps must stay in this order: old values are deleted before the new ones are inserted,
     * so a rerun doesn't duplicate rows, and flags are cleared only after the insert. If no row is
     * flagged, nothing is deleted, inserted or committed.
     */
    public static void calculatePatamar(CenRqHeaderData rqHeader, ResourceBundle bundle)
        throws BusinessRuleException {

        ArrayList lstConfigPatamar = null;
        ArrayList lstValoresPatamar = null;

        // 1. Obtenemos los registros de configuracion a tratar.
        lstConfigPatamar = getConfigPatamar(rqHeader, bundle);

        // Guards the delete and update, which would otherwise build an empty IN () list.
        if (!lstConfigPatamar.isEmpty()) {

            // 2. Borramos los registros que se van ha volver a calcular.
            borrarValoresPatamarModificado(rqHeader, lstConfigPatamar, bundle);

            // 3. Realizamos el calculo del patamar.
            lstValoresPatamar = calcularPatamar(rqHeader, lstConfigPatamar, bundle);

            // 4. Insertamos los valores calculados.
            insertarValoresPatamar(rqHeader, lstValoresPatamar, bundle);

            // 5. Actualizamos el registros de configuracion modificados para indicar
            // que ya se han realizado los cambios.
            actualizarConfCalculadas(rqHeader, lstConfigPatamar, bundle);

            // 6. Confirmamos cambios.
            try {
                // This is the only commit, since obtenerConexion turns auto-commit off. If any
                // earlier step throws, execution never reaches this line and nothing is committed
                // here.
                rqHeader.getConn().commit();
            } catch (SQLException e) {
                throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
            }
        }
    } // Fin de calculatePatamar.

    /**
     * Returns every row with FLG_CALCULO = 1, including rows whose deleted flag is set. Those rows
     * still have their old values deleted and their flag cleared, but calcularPatamar builds no
     * new values for them.
     */
    private static ArrayList getConfigPatamar(CenRqHeaderData rqHeader, ResourceBundle bundle)
        throws BusinessRuleException {

        Log logInstance = Log.getInstance();

        // Lista donde se almacenaran los registros de configuracion a tratar.
        ArrayList lstConfigPatamar = null; // Lista de configuraciones de patamar.

        // Filtro de seleccion.
        String sWhere = "FLG_CALCULO = 1";
        String sOrder = "FECHA_DESDE ASC";

        try {

            lstConfigPatamar = new ArrayList(CenbdtConfigPatamar.search(rqHeader.getConn(),
                    sWhere, sOrder));

            return lstConfigPatamar;

        } catch (SQLException e) {
            logInstance.trace(e.toString());
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        }

    } // Fin de getConfigPatamar.

    /**
     * For each configuration, walks its days from start date to end date inclusive. On each day
     * whose holiday status matches the configuration's day type, it adds one value per hour in the
     * half-open range from start hour to end hour. The values are only collected here;
     * insertarValoresPatamar writes them.
     */
    private static ArrayList calcularPatamar(CenRqHeaderData rqHeader, ArrayList lstConfPatamar,
        ResourceBundle bundle) throws BusinessRuleException {

        Calendar calFDesde = null;
        Calendar calFHasta = null;
        boolean bFestivo = false;

        ArrayList lstValoresPatamar = new ArrayList();

        // Checked once per run rather than once per value, because it depends only on the default
        // time zone.
        boolean bCalVerano = existeCalendarioVerano();

        for (int i = 0; i < lstConfPatamar.size(); i++) {

            CenbdtConfigPatamar refConfPatamar = (CenbdtConfigPatamar) lstConfPatamar.get(i);

            // Skipped rows stay in the list, so the delete and flag update still cover them.
            if (!refConfPatamar.getFlgEliminado()) {

                Date dtFechaDesde = refConfPatamar.getFechaDesde();
                Date dtFechaHasta = refConfPatamar.getFechaHasta();
                String sHoraDesde = refConfPatamar.getHoraDesde();
                String sHoraHasta = refConfPatamar.getHoraHasta();

                // Only the first two characters are read as the hour, so "08:30" gives 8 and the
                // minutes are ignored.
                int iHoraDesde = Integer.parseInt(sHoraDesde.substring(0, 2));
                int iHoraHasta = Integer.parseInt(sHoraHasta.substring(0, 2));

                // Una hora hasta de 00 equivale al final del dia (24).
                if (iHoraHasta == 0) {
                    // Example: "08:00" to "00:00" becomes hours 8 to 23, which is 16 values per
                    // matching day. A start hour equal to or after the end hour gives no values.
                    iHoraHasta = 24;
                }

                calFDesde = Calendar.getInstance();
                calFHasta = Calendar.getInstance();
                calFDesde.setTime(dtFechaDesde);
                calFHasta.setTime(dtFechaHasta);

                // Obtenemos los apuntes del calendario laboral que coinciden con las fechas
                // desde y hasta.
                Hashtable htFestivos = getFestivos(rqHeader, dtFechaDesde, dtFechaHasta, bundle);

                // Inclusive end: a range from the 1st to the 3rd at the same time of day covers
                // three days, one per pass.
                while (calFDesde.before(calFHasta) || calFDesde.equals(calFHasta)) {

                    // Comprobamos si la fecha a tratar es festivo o no.
                    bFestivo = esFestivo(htFestivos, calFDesde, bundle);

                    // Si la fecha no es festivo y se trata de una configuracion para dias laborables.
                    // O si la fecha es festivo y se trata de una configuracion para festivos.
                    if ((!bFestivo && refConfPatamar.getIdTipoDia() == WORKING_DAY) ||
                        (bFestivo && refConfPatamar.getIdTipoDia() == HOLIDAY_DAY)) {

                        // The end hour itself is excluded, so hours 8 to 24 give eight hourly
                        // slots starting at 8 and ending with the slot that starts at 23.
                        for (int iHora = iHoraDesde; iHora < iHoraHasta; iHora++) {

                            // Ajustamos la hora a tener en cuenta en el periodo patamar.
                            Calendar calPeriodoPatamar = getPeriodoPatamar(calFDesde, iHora,
                                    bCalVerano);

                            // Insertamos el registro de valor calculado en la lista que
                            // tendremos
                            // para despues poder hacer un insert multiple.
                            CenbdtValorPatamar refValorPatamar = new CenbdtValorPatamar();
                            // The date carries the hour set by getPeriodoPatamar;
                            // insertarValoresPatamar later formats it to the minute.
                            refValorPatamar.setFechaExtended(new java.sql.Date(calPeriodoPatamar
                                    .getTime().getTime()));
                            refValorPatamar.setIdValor(refConfPatamar.getIdValorPatamar());
                            // Links each value to its configuration's id, which is the key the
                            // next run's delete uses.
                            refValorPatamar.setIdConfAsoc(refConfPatamar.getIdPatamar());

                            lstValoresPatamar.add(refValorPatamar);

                        }
                    }

                    // Changes only the date, so the time of day taken from the start date is kept
                    // on every day compared with the end date.
                    calFDesde.add(Calendar.DAY_OF_MONTH, 1); // Aumentamos en un dia.

                }

            }
        }

        return lstValoresPatamar;

    } // Fin de calcularPatamar.

    /**
     * Deletes every stored value whose ID_CONF_ASOC is one of the flagged ids. Example: ids 5 and
     * 7 give "DELETE FROM CENBDT_VALOR_PATAMAR WHERE ID_CONF_ASOC IN (5, 7)".
     */
    private static void borrarValoresPatamarModificado(CenRqHeaderData rqHeader,
        ArrayList lstConfPatamar, ResourceBundle bundle) throws BusinessRuleException {

        Log logInstance = Log.getInstance();

        String sDelValores1 = "DELETE FROM CENBDT_VALOR_PATAMAR WHERE ID_CONF_ASOC IN (";
        String sDelValores2 = ")";
        String sWhere = "";

        try {

            for (int i = 0; i < lstConfPatamar.size(); i++) {

                CenbdtConfigPatamar refConfPatamar = (CenbdtConfigPatamar) lstConfPatamar.get(i);
                long lIdPatamar = refConfPatamar.getIdPatamar();

                sWhere += lIdPatamar;
                // Adds a separator only between ids, never after the last one.
                if (i < lstConfPatamar.size() - 1) {
                    sWhere += ", ";
                }

            }

            String sDelete = sDelValores1 + sWhere + sDelValores2;
            logInstance.trace(sDelete);

            DynamicQueryObject.executeTempSentence(rqHeader.getConn(), sDelete, false);

            logInstance.info("Eliminación de valores previamente calculados.");

        } catch (CenDynamicQueryNoDataFoundException e) {
            logInstance.trace(e.toString());
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        } catch (SQLException e) {
            logInstance.trace(e.toString());
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        }

    } // Fin de borrarValoresPatamarModificado.

    /**
     * Builds one INSERT ... SELECT whose inline view joins one SELECT ... FROM DUAL per value with
     * UNION ALL, and takes each new ID_PATAMAR from the sequence. Two values give "SELECT ... FROM
     * DUAL UNION ALL SELECT ... FROM DUAL)". An empty list sends no statement, which avoids an
     * empty "FROM (SELECT )".
     */
    private static void insertarValoresPatamar(CenRqHeaderData rqHeader, ArrayList lstValoresPatamar,
        ResourceBundle bundle) throws BusinessRuleException {

        Log logInstance = Log.getInstance();
        CenbdtValorPatamar refValorPatamar = null;

        if (!lstValoresPatamar.isEmpty()) {

            // MULTIPLE INSERT PARA ORACLE (realmente se hace un insert con multiples UNION ALL).
            String sInsert = "INSERT INTO CENBDT_VALOR_PATAMAR (ID_PATAMAR, FECHA, ID_VALOR, ID_CONF_ASOC, "
                    + " COD_USUARIO_ACT, FEC_HOR_ACT, OPTIMIST_LOCK) "
                    + "  SELECT CENBDT_SEQ_VALOR_PATAMAR.NEXTVAL, FECHA, ID_VALOR, ID_CONF_ASOC, "
                    + "  COD_USUARIO_ACT, FEC_HOR_ACT, OPTIMIST_LOCK "
                    + "  FROM (SELECT ";

            StringBuffer sbInsert = new StringBuffer(sInsert);

            for (int i = 0; i < lstValoresPatamar.size(); i++) {

                refValorPatamar = (CenbdtValorPatamar) lstValoresPatamar.get(i);

                StringBuffer sbSubInsert = new StringBuffer();
                // Seconds are dropped; the value is written with minute precision through the
                // matching TO_DATE mask.
                String sFecha = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(refValorPatamar
                        .getFecha());

                sbSubInsert.append("TO_DATE('" + sFecha + "', 'DD/MM/YYYY HH24:MI') AS FECHA, ");
                sbSubInsert.append(refValorPatamar.getIdValor() + " AS ID_VALOR, ");
                sbSubInsert.append(refValorPatamar.getIdConfAsoc() + " AS ID_CONF_ASOC, ");
                // The user id comes from the header that fillHeader filled. Update time is the
                // database's SYSDATE, and the lock column starts at 1.
                sbSubInsert.append(rqHeader.getUser().getId() + " AS COD_USUARIO_ACT, ");
                sbSubInsert.append("SYSDATE AS FEC_HOR_ACT, 1 AS OPTIMIST_LOCK FROM DUAL ");

                // UNION ALL is added between rows only, so the last subselect ends at FROM DUAL
                // before the closing parenthesis.
                if (i < lstValoresPatamar.size() - 1) {
                    sbSubInsert.append("UNION ALL SELECT ");
                }
                sbInsert.append(sbSubInsert);

            }

            sbInsert.append(")");

            try {
                logInstance.trace(sbInsert.toString());
                DynamicQueryObject.executeSentence(rqHeader.getConn(), sbInsert.toString());

            } catch (InvalidResult e) {
                logInstance.trace(e.toString());
                throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
            } catch (SQLException e) {
                logInstance.trace(e.toString());
                throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
            }

        }

    } // Fin de insertarValoresPatamar.

    /**
     * Sets FLG_CALCULO to 0 for the same id list the delete used, so the next run's
     * getConfigPatamar doesn't pick these rows up again.
     */
    private static void actualizarConfCalculadas(CenRqHeaderData rqHeader,
        ArrayList lstConfPatamar, ResourceBundle bundle) throws BusinessRuleException {

        Log logInstance = Log.getInstance();

        String sUpdateConf1 = "UPDATE CENBDT_CONFIG_PATAMAR "
                + "SET FLG_CALCULO = 0 "
                + "WHERE ID_PATAMAR IN (";
        String sUpdateConf2 = ")";
        String sWhere = "";

        try {

            for (int i = 0; i < lstConfPatamar.size(); i++) {

                CenbdtConfigPatamar refConfPatamar = (CenbdtConfigPatamar) lstConfPatamar.get(i);
                long lIdPatamar = refConfPatamar.getIdPatamar();

                sWhere += lIdPatamar;
                if (i < lstConfPatamar.size() - 1) {
                    sWhere += ", ";
                }

            }

            String sUpdate = sUpdateConf1 + sWhere + sUpdateConf2;
            logInstance.trace(sUpdate);

            DynamicQueryObject.executeTempSentence(rqHeader.getConn(), sUpdate, false);

            logInstance.info("Registros de configuración modificados correctamente.");

        } catch (CenDynamicQueryNoDataFoundException e) {
            logInstance.trace(e.toString());
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        } catch (SQLException e) {
            logInstance.trace(e.toString());
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        }

    } // Fin de actualizarConfCalculadas.

    /**
     * useDaylightTime reports whether the default zone has daylight saving rules at all, not
     * whether they apply now; getPeriodoPatamar checks each date on its own.
     */
    private static boolean existeCalendarioVerano() {

        Log logInstance = Log.getInstance();
        boolean bCalVerano = false;

        Calendar calFecha = Calendar.getInstance(); // Obtenemos la fecha actual.

        if (calFecha.getTimeZone().useDaylightTime()) {
            logInstance.info("Existe calendario de verano");
            bCalVerano = true;
        }

        return bCalVerano;
    }

    /**
     * Reads holiday rows whose DIA lies between the two dates, both ends included. It returns a
     * table keyed by each row's getDia value, skipping repeated days, or null when the range has
     * none.
     */
    private static Hashtable getFestivos(CenRqHeaderData rqHeader, Date dtFechaInicio,
        Date dtFechaFin, ResourceBundle bundle) throws BusinessRuleException {

        Log logInstance = Log.getInstance();
        ArrayList lstFestivos = null;
        Hashtable htHolidays = null;
        // Only the date part is used, so any time on the start or end date does not narrow the
        // range.
        String sFechaInicio = new SimpleDateFormat("dd/MM/yyyy").format(dtFechaInicio);
        String sFechaFin = new SimpleDateFormat("dd/MM/yyyy").format(dtFechaFin);

        String sWhere = "FESTIVO = 1 AND DIA BETWEEN " +
        				"TO_DATE('" + sFechaInicio + "', 'DD/MM/YYYY') AND " +
        				"TO_DATE('" + sFechaFin + "', 'DD/MM/YYYY')";
        String sOrder = "DIA ASC";

        try {

            lstFestivos = new ArrayList(CenbdtCalendarioLaboral.search(rqHeader.getConn(),
                    sWhere, sOrder));

            if (!lstFestivos.isEmpty()) {

                htHolidays = new Hashtable();

                for (int i = 0; i < lstFestivos.size(); i++) {
                    CenbdtCalendarioLaboral refCalLaboral = (CenbdtCalendarioLaboral) lstFestivos.get(i);
                    if (!htHolidays.containsKey(refCalLaboral.getDia())) {
                        htHolidays.put(refCalLaboral.getDia(), Boolean.TRUE);
                    }
                }
            }

            return htHolidays;

        } catch (SQLException e) {
        	logInstance.trace(sWhere);
            logInstance.trace(e.toString());
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        }
    }

    /**
     * Formatting to "yyyy-MM-dd" and parsing back removes the time, giving midnight of the same
     * day in the default zone. The lookup hits only when a holiday key is equal to that Date.
     */
    private static boolean esFestivo(Hashtable htFestivos, Calendar calFecha, ResourceBundle bundle)
        throws BusinessRuleException {

        Log logInstance = Log.getInstance();
        boolean bFestivo = false;

        try {

            String sFecha = new SimpleDateFormat("yyyy-MM-dd").format(calFecha.getTime());
            Date dtFecha = new SimpleDateFormat("yyyy-MM-dd").parse(sFecha);

            // Sin festivos en el rango la tabla llega a null.
            if (htFestivos != null && !htFestivos.isEmpty()) {
                if (htFestivos.containsKey(dtFecha)) {
                    bFestivo = true;
                }
            }

            return bFestivo;

        } catch (ParseException e) {
            logInstance.trace(e.toString());
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        }
    }

    /**
     * Works on a clone, so the day counter in calcularPatamar is not changed. When daylight saving
     * is in effect at the clone's time, the hour is raised by one. For example, hour 23 becomes
     * HOUR_OF_DAY 24, which the lenient default Calendar rolls over to 00:00 of the next day.
     */
    private static Calendar getPeriodoPatamar(Calendar calFecha, int iHora, boolean bCalVerano) {

        // Calculamos el patamar teniendo en cuenta el horario de verano.

        Calendar calPeriodoPatamar = (Calendar) calFecha.clone();

        if (bCalVerano && calPeriodoPatamar.getTimeZone().inDaylightTime(calPeriodoPatamar.getTime())) {
            calPeriodoPatamar.set(Calendar.HOUR_OF_DAY, iHora + 1);
        } else {
            calPeriodoPatamar.set(Calendar.HOUR_OF_DAY, iHora);
        }

        return calPeriodoPatamar;
    }

    /**
     * Auto-commit is turned off so the delete, insert and update wait for the commit in
     * calculatePatamar. The assignedTo tag must match the one later passed to liberarConexion.
     */
    private static Connection obtenerConexion(String assignedTo, ResourceBundle bundle)
        throws BusinessRuleException {

        Pool refPool = null;
        Connection refConnection = null;

        Properties propiedades = PropertiesLoader.getInstance().getProperties(FILE_PROPERTIES);
        String profileDb = propiedades.getProperty(DB);

        try {
            refPool = Pool.getInstance();
            refConnection = refPool.getConnection(profileDb, assignedTo);
            refConnection.setAutoCommit(false);
            return refConnection;
        } catch (SQLException e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        }

    }

    /**
     * Always returns null; main ignores the result.
     */
    private static Connection liberarConexion(String assignedTo, Connection connection) {

        Properties propiedades = PropertiesLoader.getInstance().getProperties(FILE_PROPERTIES);
        String profileDb = propiedades.getProperty(DB);
        Pool refPool = null;

        refPool = Pool.getInstance();
        refPool.freeConnection(profileDb, assignedTo, connection);
        return null;

    }

    /**
     * Finds the user by the configured login name and uses the first match's id. A missing user,
     * or a non-numeric profile id that makes Long.valueOf throw, reaches the Exception branch and
     * becomes a BusinessRuleException.
     */
    private static void fillHeader(Connection conn, CenRqHeaderData header, ResourceBundle bundle)
        throws BusinessRuleException {

        String sWhere = null;
        Vector vUser = null;

        try {

            Properties propiedades = PropertiesLoader.getInstance().getProperties(FILE_PROPERTIES);
            String loginName = propiedades.getProperty(LOGIN_NAME);
            String sLanguage = propiedades.getProperty(LANGUAGE_CODE);
            String sCountry = propiedades.getProperty(COUNTRY_CODE);
            String szProfile = propiedades.getProperty(PROFILE);

            sWhere = "LOGIN_NAME = '" + loginName + "'";

            vUser = GcssUser.search(conn, sWhere, "");

            if (vUser == null || vUser.size() <= 0) {
                throw new Exception("User not found: " + loginName);
            }

            Profile profile = new Profile();
            profile.setId(Long.valueOf(szProfile));

            User user = new User();
            user.setId(((GcssUser) vUser.elementAt(0)).getUserId());
            user.setName(loginName);

            Language language = new Language();
            language.setLanguageCode(sLanguage);

            Country country = new Country();
            country.setCountryCode(sCountry);

            // Stores the caller's connection in the header, so every later query runs in this one
            // transaction.
            header.setConn(conn);
            header.setUser(user);
            header.setLanguage(language);
            header.setCountry(country);
            header.setProfile(profile);

        } catch (SQLException e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        } catch (Exception e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        }
    }

}
