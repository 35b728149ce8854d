package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTimeZoneUserBean;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtZonaHoraria;
import com.cydenex.ocen.bdi.persistence.CenbdtZonaHorariaQryNoCon;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

/**
 * This class, which is a singleton, will contain the logic of time zones.
 * It gets and converts dates between client time zone and server time zone.
 * Reading from PROPERTY_FILE one parameter.
 */
public final class CenBdiTimeZoneHelper {
    /**
     * Date format to use
     */
    public final static String strDateFormat = "yyyy-MM-dd HH:mm:ss";

    /**
     * Date short format to use
     */
    public final static String strShortDateFormat = "yyyy-MM-dd";

    /**
     * GMT timezone
     */
    public final static String GMT = "GMT";

    /**
     * Constructor of the class
     */
    private CenBdiTimeZoneHelper() {

        //-- Get value from property file --//
        try {
            // The setting comes from node aplicarCambiosHusoHorario in ocen.general and is read
            // once each time an instance is built.
            properties = Properties_helper.getPropertyFromNode(_PROPERTIES_PATH,
                _NODE_NAME);

            // Only the exact, case-sensitive strings "1" and "true" switch conversion on. Any
            // other value makes the convert methods hand back their input.
            if (properties.equals("1") || properties.equals("true")) {
                booConvertir = true;
            } else {
                booConvertir = false;
            }
        } catch (NoSuchElementException elementNotFound) {
            // A missing property switches conversion off instead of stopping construction.
            booConvertir = false;
            Log.getInstance().info("No se ha encontrado la propiedad: " +
                _NODE_NAME + " en " + _PROPERTIES_PATH);
        }

        // Se obtiene el nombre de la clase
        strClassName = this.getClass().getName();

        // These tables are static, so building a new instance empties them for every caller,
        // including callers still holding the old instance. resetHashTableValues relies on this to
        // drop all cached zones at once.
        htTimeZoneUsers = new Hashtable<Long, CenBdiTimeZoneUserBean>();
        htTimeZone = new Hashtable<Long, CenBdiTimeZoneUserBean>();
        htConsNoConvertAll = new Hashtable();
        htConsNoConvertCampos = new Hashtable();

        //-- Loading queries that won't convert, if some, into memory --//
        loadQueryNoConvert();
    }

    /**
     * Gets an instance of the class
     * @return instance
     */
    public static CenBdiTimeZoneHelper getInstance() {
        // Verify if the instance exists
        if (instance == null) {
            // Creates the only instance
            instance = new CenBdiTimeZoneHelper();
        }

        // Return the only instance
        return instance;
    }

    /**
     * Gets the user TimeZone Hashtable in use in the logic.
     * @return htTimeZoneUsers Hashtable of all the users with their timeZones.
     */
    public static Hashtable<Long, CenBdiTimeZoneUserBean> getHashTableValues() {
        // Returns the live cache, not a copy, so changes made through the result alter the cache.
        // Before any instance exists, an empty table that is not attached to the cache is
        // returned.
        if (htTimeZoneUsers != null) {
            return htTimeZoneUsers;
        } else {
            return new Hashtable<Long, CenBdiTimeZoneUserBean>();
        }
    }

    /**
     * Resets the TimeZone Hashtable in use in the logic.
     * It will be required when updating information in DB.
     * @return Nº of cleaned values.
     */
    public static int resetHashTableValues() {
        int borrados = 0;

        if (htTimeZoneUsers == null) {
            // Rebuilding the instance also reads the property again and reloads the no-convert
            // query lists from the database.
            instance = new CenBdiTimeZoneHelper();
        } else {
            // The size is taken first because the new instance replaces the table with an empty
            // one.
            borrados = htTimeZoneUsers.size();
            instance = new CenBdiTimeZoneHelper();
        }

        logCacheState();

        return borrados;
    }

    /**
     * Resets the TimeZone Hashtable in use in the logic for only one user.
     * It will be required when updating information in DB.
     * @param  idUser user whose time zone is removed
     * @return Nº of cleaned values.
     */
    public static int resetHashTableValues(long idUser) {
        int borrados = 0;

        if (htTimeZoneUsers != null) {
            // Only this user's entry is dropped. The zone-id cache and the no-convert lists stay
            // as they are, and the next lookup for this user reads the database again.
            if (htTimeZoneUsers.containsKey(idUser)) {
                borrados = 1;
                htTimeZoneUsers.remove(idUser);
            }
        }

        logCacheState();

        return borrados;
    }

    /**
     * Carga la información sobre la zona horaria de un usuario concreto
     *
     * @return identificador de la zona horaria del usuario
     */
    public long reloadUserZone(long idUser) {
        // Reads the database even when the user is already cached, and overwrites the cached
        // entry.
        return readUserZone(idUser);
    }

    /**
     * Convierte una fecha de la zona del cliente, a la zona del servidor
     *
     * @return fecha convertida
     */
    public Date convertToServerDate(Date dtLocalDate, long idUser) {
        Date dateReturn = null;
        TimeZone timeZoneToConvert = null;

        // With conversion off, the input is returned unchanged. With it on, a null input gives
        // null, and so does a mode that matches neither constant.
        if (booConvertir) {
            try {
                if (dtLocalDate != null) {
                    // JAVA mode converts in memory with the cached user zone. BBDD mode calls a
                    // database function that takes the user id rather than a zone.
                    if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_JAVA)) {
                        //-- Get TimeZone that is involved because of idUser --//
                        timeZoneToConvert = getTimeZoneToIdUser(idUser);
                        //-- Converting to ServerDate from UserDate --//
                        dateReturn = convertDateToNewTimeZone(dtLocalDate,
                                timeZoneToConvert, TimeZone.getDefault());
                    } else if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_BBDD)) {
                        // Type 0 selects the user-to-server database function.
                        dateReturn = convertDateUsingDbByUser(idUser,
                                dtLocalDate, 0);
                    }
                }
            } catch (ParseException e) {
                Log.getInstance().error(e.getMessage());
                // A parse failure is logged and the original date is returned unconverted.
                dateReturn = dtLocalDate;
            }
        } else {
            dateReturn = dtLocalDate;
        }

        return dateReturn;
    }

    /**
     * Convierte una fecha de la zona del cliente, a la zona del servidor
     *
     * @return fecha convertida
     */
    public String convertToServerDate(String sLocalDate, long idUser)
        throws ParseException {
        String dateReturn = null;
        TimeZone timeZoneToConvert = null;

        if (booConvertir) {
            try {
                if (sLocalDate != null) {
                    if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_JAVA)) {
                        //-- Get TimeZone that is involved because of idUser --//
                        timeZoneToConvert = getTimeZoneToIdUser(idUser);
                        //-- Converting to ServerDate from UserDate --//
                        dateReturn = convertDateToNewTimeZone(sLocalDate,
                                timeZoneToConvert, TimeZone.getDefault());
                    } else if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_BBDD)) {
                        dateReturn = convertDateUsingDbByUser(idUser,
                                sLocalDate, 0);
                    }
                }
            } catch (ParseException e) {
                Log.getInstance().error(e.getMessage());
                // Unlike the Date variant, a parse failure is rethrown, so callers see bad input
                // instead of receiving the string unconverted.
                throw e;
            }
        } else {
            dateReturn = sLocalDate;
        }

        return dateReturn;
    }

    /**
     * Convierte una fecha de la zona del cliente, a la zona del servidor
     * en función del idZonaHoraria
     *
     * @return fecha convertida
     */
    public Date convertToServerDateByIdTimeZone(Date dtLocalDate,
        long idTimeZone) {
        Date dateReturn = null;
        TimeZone timeZoneToConvert = null;

        if (booConvertir) {
            try {
                if (dtLocalDate != null) {
                    // An id of zero or less stands for the reference zone.
                    if (idTimeZone <= 0) {
                        idTimeZone = CenBdiShared.getBdiIdZonaHorariaRef();
                    }

                    if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_JAVA)) {
                        //-- Get TimeZone that is involved because of idTimeZone --//
                        timeZoneToConvert = getTimeZoneToIdTimeZone(idTimeZone);
                        //-- Converting to ServerDate from UserDate --//
                        dateReturn = convertDateToNewTimeZone(dtLocalDate,
                                timeZoneToConvert, TimeZone.getDefault());
                    } else if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_BBDD)) {
                        dateReturn = convertDateUsingDbByTimeZone(idTimeZone,
                                dtLocalDate, 0);
                    }
                }
            } catch (CenBusinessRuleException be) {
                // A failed zone lookup falls back to the unconverted date, the same as a parse
                // failure.
                Log.getInstance().error(be.getMessage());
                dateReturn = dtLocalDate;
            } catch (ParseException e) {
                Log.getInstance().error(e.getMessage());
                dateReturn = dtLocalDate;
            }
        } else {
            dateReturn = dtLocalDate;
        }

        return dateReturn;
    }

    /**
     * Convierte una fecha de la zona del cliente, a la zona del servidor
     * en función de la zona horaria que reciba como parametro
     *
     * @return fecha convertida
     */
    public String convertToServerDateByIdTimeZone(String sLocalDate,
        long idTimeZone) {
        String dateReturn = null;
        TimeZone timeZoneToConvert = null;

        if (booConvertir) {
            try {
                if (sLocalDate != null) {
                    if (idTimeZone <= 0) {
                        idTimeZone = CenBdiShared.getBdiIdZonaHorariaRef();
                    }

                    if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_JAVA)) {
                        //-- Get TimeZone that is involved because of idTimeZone --//
                        timeZoneToConvert = getTimeZoneToIdTimeZone(idTimeZone);
                        //-- Converting to ServerDate from UserDate --//
                        dateReturn = convertDateToNewTimeZone(sLocalDate,
                                timeZoneToConvert, TimeZone.getDefault());
                    } else if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_BBDD)) {
                        dateReturn = convertDateUsingDbByTimeZone(idTimeZone,
                                sLocalDate, 0);
                    }
                }
            } catch (CenBusinessRuleException be) {
                Log.getInstance().error(be.getMessage());
                dateReturn = sLocalDate;
            } catch (ParseException e) {
                Log.getInstance().error(e.getMessage());
                dateReturn = sLocalDate;
            }
        } else {
            dateReturn = sLocalDate;
        }

        return dateReturn;
    }

    /**
     * Convierte una fecha de la zona del cliente, a la zona del servidor
     * en función de la zona horaria que reciba como parametro
     *
     * @return fecha convertida
     */
    public Date convertToServerDateStrByIdTimeZone(String sReferenceDate,
        long idTimeZone) {
        Date dateReturn = null;
        TimeZone timeZoneToConvert = null;

        // The text is read as wall-clock time in the given zone, giving the matching instant. With
        // conversion off, it is read in the server default zone.
        if (booConvertir && (sReferenceDate != null)) {
            try {
                if (idTimeZone <= 0) {
                    idTimeZone = CenBdiShared.getBdiIdZonaHorariaRef();
                }

                if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_JAVA)) {
                    //-- Get TimeZone that is involved because of idTimeZone --//
                    timeZoneToConvert = getTimeZoneToIdTimeZone(idTimeZone);
                    //-- Parsing the date in the given TimeZone --//
                    dateReturn = parse(sReferenceDate, timeZoneToConvert);
                } else if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_BBDD)) {
                    dateReturn = convertDateStrUsingDbByTimeZone(idTimeZone,
                            sReferenceDate, 0);
                }
            } catch (CenBusinessRuleException be) {
                Log.getInstance().error(be.getMessage());
                // Falls back to the server default zone. Because parse never throws, an unreadable
                // string gives null.
                dateReturn = parse(sReferenceDate, null);
            }
        } else if (sReferenceDate != null) {
            dateReturn = parse(sReferenceDate, null);
        }

        return dateReturn;
    }

    /**
     * Convierte una fecha de la zona del cliente, a la zona del servidor
     * en función de la zona horaria que reciba como parametro
     *
     * @return fecha convertida
     */
    public Date convertToServerDateStrByIdTimeZoneLenient(String sReferenceDate,
        long idTimeZone) {
        Date dateReturn = null;
        TimeZone timeZoneToConvert = null;

        if (booConvertir && (sReferenceDate != null)) {
            try {
                if (idTimeZone <= 0) {
                    idTimeZone = CenBdiShared.getBdiIdZonaHorariaRef();
                }

                // This is the same as the variant above, except that the JAVA path parses
                // leniently and has no short-format fallback.
                if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_JAVA)) {
                    //-- Get TimeZone that is involved because of idTimeZone --//
                    timeZoneToConvert = getTimeZoneToIdTimeZone(idTimeZone);
                    //-- Parsing the date in the given TimeZone --//
                    dateReturn = parseLenient(sReferenceDate,
                            timeZoneToConvert);
                } else if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_BBDD)) {
                    dateReturn = convertDateStrUsingDbByTimeZone(idTimeZone,
                            sReferenceDate, 0);
                }
            } catch (CenBusinessRuleException be) {
                Log.getInstance().error(be.getMessage());
                // The fallback uses parse, which still accepts the short format.
                dateReturn = parse(sReferenceDate, null);
            }
        } else if (sReferenceDate != null) {
            dateReturn = parse(sReferenceDate, null);
        }

        return dateReturn;
    }

    /**
     * Convierte una fecha de la zona del servidor, a la zona del cliente
     *
     * @return fecha convertida
     */
    public Date convertToClientDate(Date dtReferenceDate, long idUser) {
        Date dateReturn = null;
        TimeZone timeZoneToConvert = null;

        if (booConvertir) {
            try {
                if (dtReferenceDate != null) {
                    // Here the server zone is the source and the user zone the target. With the
                    // server at GMT and the user at GMT+02:00, 08:00 GMT becomes 10:00 GMT, whose
                    // server clock shows the user's local time.
                    if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_JAVA)) {
                        //-- Get TimeZone that is involved because of idUser --//
                        timeZoneToConvert = getTimeZoneToIdUser(idUser);
                        //-- Converting to UserDate from ServerDate --//
                        dateReturn = convertDateToNewTimeZone(dtReferenceDate,
                                TimeZone.getDefault(), timeZoneToConvert);
                    } else if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_BBDD)) {
                        // Type 1 selects the server-to-user database function.
                        dateReturn = convertDateUsingDbByUser(idUser,
                                dtReferenceDate, 1);
                    }
                }
            } catch (ParseException e) {
                Log.getInstance().error(e.getMessage());
                dateReturn = dtReferenceDate;
            }
        } else {
            dateReturn = dtReferenceDate;
        }

        return dateReturn;
    }

    /**
     * Convierte una fecha de la zona del servidor, a la zona del cliente
     *
     * @return fecha convertida
     */
    public String convertToClientDate(String sReferenceDate, long idUser) {
        String dateReturn = null;
        TimeZone timeZoneToConvert = null;

        if (booConvertir) {
            try {
                if (sReferenceDate != null) {
                    if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_JAVA)) {
                        //-- Get TimeZone that is involved because of idUser --//
                        timeZoneToConvert = getTimeZoneToIdUser(idUser);
                        //-- Converting to UserDate from ServerDate --//
                        dateReturn = convertDateToNewTimeZone(sReferenceDate,
                                TimeZone.getDefault(), timeZoneToConvert);
                    } else if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_BBDD)) {
                        dateReturn = convertDateUsingDbByUser(idUser,
                                sReferenceDate, 1);
                    }
                }
            } catch (ParseException e) {
                Log.getInstance().error(e.getMessage());
                dateReturn = sReferenceDate;
            }
        } else {
            dateReturn = sReferenceDate;
        }

        return dateReturn;
    }

    /**
     * Convierte una fecha de la zona del servidor, a la zona del cliente
     *
     * @return fecha convertida
     */
    public Date convertToClientDateByIdTimeZone(Date dtReferenceDate,
        long idTimeZone) {
        Date dateReturn = null;
        TimeZone timeZoneToConvert = null;

        if (booConvertir) {
            try {
                if (dtReferenceDate != null) {
                    if (idTimeZone <= 0) {
                        idTimeZone = CenBdiShared.getBdiIdZonaHorariaRef();
                    }

                    if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_JAVA)) {
                        //-- Get TimeZone that is involved because of idTimeZone --//
                        timeZoneToConvert = getTimeZoneToIdTimeZone(idTimeZone);
                        //-- Converting to UserDate from ServerDate --//
                        dateReturn = convertDateToNewTimeZone(dtReferenceDate,
                                TimeZone.getDefault(), timeZoneToConvert);
                    } else if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_BBDD)) {
                        dateReturn = convertDateUsingDbByTimeZone(idTimeZone,
                                dtReferenceDate, 1);
                    }
                }
            } catch (CenBusinessRuleException be) {
                Log.getInstance().error(be.getMessage());
                dateReturn = dtReferenceDate;
            } catch (ParseException e) {
                Log.getInstance().error(e.getMessage());
                dateReturn = dtReferenceDate;
            }
        } else {
            dateReturn = dtReferenceDate;
        }

        return dateReturn;
    }

    /**
     * Convierte una fecha de la zona del servidor, a la zona del cliente
     *
     * @return fecha convertida
     */
    public String convertToClientDateByIdTimeZone(String sReferenceDate,
        long idTimeZone) {
        String dateReturn = null;
        TimeZone timeZoneToConvert = null;

        if (booConvertir) {
            try {
                if (sReferenceDate != null) {
                    if (idTimeZone <= 0) {
                        idTimeZone = CenBdiShared.getBdiIdZonaHorariaRef();
                    }

                    if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_JAVA)) {
                        //-- Get TimeZone that is involved because of idTimeZone --//
                        timeZoneToConvert = getTimeZoneToIdTimeZone(idTimeZone);
                        //-- Converting to UserDate from ServerDate --//
                        dateReturn = convertDateToNewTimeZone(sReferenceDate,
                                TimeZone.getDefault(), timeZoneToConvert);
                    } else if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_BBDD)) {
                        dateReturn = convertDateUsingDbByTimeZone(idTimeZone,
                                sReferenceDate, 1);
                    }
                }
            } catch (ParseException e) {
                Log.getInstance().error(e.getMessage());
                dateReturn = sReferenceDate;
            } catch (CenBusinessRuleException be) {
                Log.getInstance().error(be.getMessage());
                dateReturn = sReferenceDate;
            }
        } else {
            dateReturn = sReferenceDate;
        }

        return dateReturn;
    }

    /**
     * Convierte una fecha de la zona del servidor, a la zona del cliente
     *
     * @return fecha convertida como cadena
     */
    public String convertToClientDateStrByIdTimeZone(Date dtReferenceDate,
        long idTimeZone) {
        String dateReturn = null;
        TimeZone timeZoneToConvert = null;

        if (booConvertir && (dtReferenceDate != null)) {
            try {
                if (idTimeZone <= 0) {
                    idTimeZone = CenBdiShared.getBdiIdZonaHorariaRef();
                }

                // In JAVA mode the instant is formatted directly in the zone; no shift is needed
                // because the result is text.
                if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_JAVA)) {
                    //-- Get TimeZone that is involved because of idTimeZone --//
                    timeZoneToConvert = getTimeZoneToIdTimeZone(idTimeZone);
                    //-- Formatting the date in the given TimeZone --//
                    dateReturn = format(dtReferenceDate, timeZoneToConvert);
                } else if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_BBDD)) {
                    dateReturn = convertDateStrUsingDbByTimeZone(idTimeZone,
                            dtReferenceDate, 1);
                }
            } catch (CenBusinessRuleException be) {
                Log.getInstance().error(be.getMessage());
                dateReturn = format(dtReferenceDate, null);
            }
        } else {
            // With conversion off, the date is formatted in the server default zone.
            dateReturn = format(dtReferenceDate, null);
        }

        return dateReturn;
    }

    /**
     * This method verifies the user TimeZone is loaded in the logic.
     * If not, it reads the information from DataBase using the idUser.
     * @param  idUser long idUser.
     */
    private void verifyLoadedUserZone(long idUser) {
        //-- Verify that the id is not a key into HashTable --//
        if (!htTimeZoneUsers.containsKey(idUser)) {
            readUserZone(idUser);
        }
    }

    /**
     * This method verifies the TimeZone is loaded in the logic.
     * If not, it reads the information from DataBase using the timeZoneId.
     * @param  idTimeZone long idTimeZone.
     */
    private void verifyLoadedTimeZone(long idTimeZone)
        throws CenBusinessRuleException {
        //-- Verify that the id is not a key into HashTable --//
        if (!htTimeZone.containsKey(idTimeZone)) {
            readTimeZone(idTimeZone);
        }
    }

    /**
     * This method will read the information from database.
     * It selects all the values from CENBDT_CONFIG_USU to recover the timeZoneId.
     * Next, it selects all the values from CENBDT_ZONA_HORARIA to recover the values in function of timeZoneId,
     * and then is created a CenBdiTimeZoneUserBean to store them.
     * Finalize, it stores the Bean into the HashTable.
     * @param  idUser The information to read from database.
     * @return timeZoneId of the user.
     */
    private long readUserZone(long idUser) {
        CenbdtConfigUsu cenConfigUsu = new CenbdtConfigUsu();
        CenbdtZonaHoraria cenZonaHoraria = new CenbdtZonaHoraria();
        CenBdiTimeZoneUserBean userBean = new CenBdiTimeZoneUserBean();
        //-- Connection to data base --//
        Connection conn = Pool.getInstance().getConnection(_DB_PROFILE_BDI,
                strClassName);
        long idZonaHoraria = -1;

        try {
            //-- Read the information of CenbdtConfigUsu with the idUser --//
            cenConfigUsu = CenbdtConfigUsu.read(conn, idUser);

            // A user with no configuration row, or with no zone on that row, is cached with the
            // reference zone id and the server default zone for both names. Later lookups for that
            // user then skip the database until the cache is reset.
            if ((cenConfigUsu != null) && (!cenConfigUsu.isNullIdZonaHoraria())) {
                //-- Read the information of CenbdtZonaHoraria with the property idZonaHoraria --//
                idZonaHoraria = cenConfigUsu.getIdZonaHoraria();
                cenZonaHoraria = CenbdtZonaHoraria.read(conn, idZonaHoraria);
                //-- When read zone exists --//
                if ((cenZonaHoraria != null) &&
                        (!cenZonaHoraria.isNullZonaHorariaJava()) &&
                        (!cenZonaHoraria.isNullZonaHorariaBbdd())) {
                    //-- Create bean with values from CenbdtZonaHoraria --//
                    userBean.setIdZonaHoraria(cenZonaHoraria.getIdZonaHoraria());
                    userBean.setZonaHorariaJava(cenZonaHoraria.getZonaHorariaJava());
                    userBean.setZonaHorariaBBDD(cenZonaHoraria.getZonaHorariaBbdd());
                    //-- Put this timeZone into HashTable --//
                    htTimeZoneUsers.put(idUser, userBean);
                } else {
                    //-- Create bean with the default timeZone values --//
                    userBean.setIdZonaHoraria(CenBdiShared.getBdiIdZonaHorariaRef());
                    userBean.setZonaHorariaJava(TimeZone.getDefault().getID());
                    userBean.setZonaHorariaBBDD(TimeZone.getDefault().getID());
                    //-- Put this timeZone into HashTable --//
                    htTimeZoneUsers.put(idUser, userBean);
                }
            } else {
                //-- Create bean with the default timeZone values --//
                userBean.setIdZonaHoraria(CenBdiShared.getBdiIdZonaHorariaRef());
                userBean.setZonaHorariaJava(TimeZone.getDefault().getID());
                userBean.setZonaHorariaBBDD(TimeZone.getDefault().getID());
                //-- Put this timeZone into HashTable --//
                htTimeZoneUsers.put(idUser, userBean);
            }

            logCacheState();
        } catch (Exception eSQL) {
            // Any failure is only logged. Nothing is cached, and the id returned is whatever the
            // bean held when the failure happened.
            Log.getInstance().info("Error readTimeZone: " +
                Exception_helper.getStackTrace(eSQL));
        } finally {
            //-- Free the connection to database --//
            freeBDIConnection(conn);
        }

        return userBean.getIdZonaHoraria();
    }

    /**
     * This method will read the information from database.
     * It selects all the values from CENBDT_ZONA_HORARIA to recover the values in function of timeZoneId,
     * and then is created a CenBdiTimeZoneUserBean to store them.
     * Finalize, it stores the Bean into the HashTable.
     * @param  idTimeZone The information to read from database.
     * @throws CenBusinessRuleException if the reference time zone can't be obtained.
     */
    private void readTimeZone(long idTimeZone) throws CenBusinessRuleException {
        CenbdtZonaHoraria cenZonaHoraria = new CenbdtZonaHoraria();
        //-- Connection to data base --//
        Connection conn = Pool.getInstance().getConnection(_DB_PROFILE_BDI,
                strClassName);
        CenBdiTimeZoneUserBean userBean = new CenBdiTimeZoneUserBean();

        // Only zones that carry both names are cached. Otherwise nothing is stored, every lookup
        // for this id reads the table again, and getTimeZoneToIdTimeZone returns null for it.
        try {
            if (idTimeZone <= 0) {
                idTimeZone = CenBdiShared.getBdiIdZonaHorariaRef();
            }

            //-- Read the information of CenbdtZonaHoraria with the property idZonaHoraria --//
            cenZonaHoraria = CenbdtZonaHoraria.read(conn, idTimeZone);

            //-- When read zone exists --//
            if (!cenZonaHoraria.isNullZonaHorariaJava() &&
                    !cenZonaHoraria.isNullZonaHorariaBbdd()) {
                //-- Create bean with values from CenbdtZonaHoraria --//
                userBean.setZonaHorariaJava(cenZonaHoraria.getZonaHorariaJava());
                userBean.setZonaHorariaBBDD(cenZonaHoraria.getZonaHorariaBbdd());
                Log.getInstance().info("Zona Horaria Java:" +
                    cenZonaHoraria.getZonaHorariaJava());
                Log.getInstance().info("Zona Horaria BBDD:" +
                    cenZonaHoraria.getZonaHorariaBbdd());
                //-- Put this timeZone into HashTable --//
                htTimeZone.put(idTimeZone, userBean);
            }
        } catch (java.sql.SQLException eSQL) {
            Log.getInstance().info("Error readTimeZone: " +
                Exception_helper.getStackTrace(eSQL));
        } finally {
            //-- Free the connection to database --//
            freeBDIConnection(conn);
        }
    }

    /**
     * This method will free connection to database.
     * @param  connBDI connection to free.
     */
    private static void freeBDIConnection(Connection connBDI) {
        //-- Free the connection to data base --//
        if (connBDI != null) {
            try {
                // Release errors are logged and swallowed, so they never replace the caller's
                // result or exception.
                Pool.getInstance().freeConnection(_DB_PROFILE_BDI, strClassName,
                    connBDI);
            } catch (Exception ex) {
                Log.getInstance().info("Error en freeBDIConnection:" +
                    Exception_helper.getStackTrace(ex));
            }
        }
    }

    /**
     * This method will close a prepared statement, logging any error.
     * @param  prepSt statement to close.
     */
    private static void closeStatement(PreparedStatement prepSt) {
        if (prepSt != null) {
            try {
                prepSt.close();
            } catch (java.sql.SQLException ex) {
                Log.getInstance().info("Error en closeStatement:" +
                    Exception_helper.getStackTrace(ex));
            }
        }
    }

    /**
     * The whole user table is written only when the constant BDI_MTZLogUserZonesCacheState is
     * exactly "1". Any other value, or null, leaves this logging off.
     */
    private static void logCacheState() {
        if ("1".equals(CenBdiShared.getCteValueWithOutException(
                        "BDI_MTZLogUserZonesCacheState"))) {
            Log.getInstance().detail("User zones cache state: " +
                ((htTimeZoneUsers == null) ? "{}"
                                           : htTimeZoneUsers.toString()));
        }
    }

    /**
     * Return the TimeZone to user in question
     *
     * @return TimeZone of the user
     */
    public TimeZone getTimeZoneToIdUser(long idUser) {
        TimeZone timeZoneToConvert = null;

        //-- Verify that the idUser is loaded --//
        verifyLoadedUserZone(idUser);

        if (htTimeZoneUsers.get(idUser) != null) {
            // TimeZone.getTimeZone returns GMT for an id it does not recognise. A misspelt Java
            // zone name therefore converts as GMT instead of failing.
            timeZoneToConvert = TimeZone.getTimeZone(((CenBdiTimeZoneUserBean) htTimeZoneUsers.get(
                        idUser)).getZonaHorariaJava());
        }

        return timeZoneToConvert;
    }

    /**
     * Return the TimeZone for the time zone id in question
     *
     * @return TimeZone of the time zone id
     */
    public TimeZone getTimeZoneToIdTimeZone(long idTimeZone)
        throws CenBusinessRuleException {
        TimeZone timeZoneToConvert = null;

        //-- Verify that the idTimeZone is loaded --//
        verifyLoadedTimeZone(idTimeZone);

        if (htTimeZone.get(idTimeZone) != null) {
            // JAVA mode uses the Java zone name and BBDD mode the database zone name. If the mode
            // matches neither, null is returned even though the zone is cached.
            if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_JAVA)) {
                timeZoneToConvert = TimeZone.getTimeZone(((CenBdiTimeZoneUserBean) htTimeZone.get(
                            idTimeZone)).getZonaHorariaJava());
            } else if ((CenBdiShared.getFormaCambioHora()).equals(CenBdiTimeZoneHelper.BDT_CAM_HOR_BBDD)) {
                // The database zone name also goes through TimeZone.getTimeZone, which yields GMT
                // for any name Java does not know.
                timeZoneToConvert = TimeZone.getTimeZone(((CenBdiTimeZoneUserBean) htTimeZone.get(
                            idTimeZone)).getZonaHorariaBBDD());
            }
        }

        return timeZoneToConvert;
    }

    /**
     * Return the time zone id of the user in question
     *
     * @return time zone id, -1 if not found
     */
    public long getIdTimeZoneToIdUser(long idUser) {
        long timeZoneToConvert = -1;

        //-- Verify that the idUser is loaded --//
        verifyLoadedUserZone(idUser);

        // -1 comes back only when readUserZone failed, since every other path in it caches an
        // entry for the user.
        if (htTimeZoneUsers.get(idUser) != null) {
            timeZoneToConvert = ((CenBdiTimeZoneUserBean) htTimeZoneUsers.get(
                    idUser)).getIdZonaHoraria();
        }

        return timeZoneToConvert;
    }

    /**
     * Recupera la zona horaria asociada a un nodo.
     *
     * @return idZonaHoraria
     */
    public long getTimeZoneToNode(CenRqHeaderData header, String nodo,
        boolean bReturnDefault) throws CenBusinessRuleException {
        long idZonaHoraria = -1;
        GcqsQuerySystem querySystem = null;
        ResultSet result = null;
        Vector vArgumentsList = new Vector();
        Vector vArgumentsQuery = new Vector();

        try {
            vArgumentsQuery.addElement(nodo);
            vArgumentsList.addElement(vArgumentsQuery);
            querySystem = new GcqsQuerySystem(_CENBDI_SEARCH_TIME_ZONE_BY_ELEMENT_METHOD,
                    vArgumentsList, header.getUser().getId(),
                    header.getUser().getName(), header.getProfile().getId(),
                    header.getLanguage().getLanguageCode(),
                    header.getCountry().getCountryCode());
            querySystem.setConnection(header.getConn());
            querySystem.execute();

            result = querySystem.getResultSet(_CENBDI_SEARCH_TIME_ZONE_BY_ELEMENT_QUERY);
            Log.getInstance().trace("[" +
                new java.sql.Timestamp(java.lang.System.currentTimeMillis()).toString() +
                "]: ResultSet obtenido");

            // Only the first row is used. Column 3 carries the zone id as text, and a null there
            // leaves -1. A non-numeric value throws NumberFormatException, which is not caught
            // here.
            if (result.next() && (result.getString(3) != null)) {
                idZonaHoraria = Long.parseLong(result.getString(3));
                Log.getInstance().trace("[Se coge el IdZonaHoraria de: " +
                    result.getString(1) + ", con id: " + result.getString(2) +
                    ", la Zona Horaria que se asigna a la madida es: " +
                    result.getString(3));
            }
        } catch (GcqsQuerySystemException e) {
            Log.getInstance().error("[" +
                new java.sql.Timestamp(java.lang.System.currentTimeMillis()).toString() +
                "]: Error [" + e.toString() + "]");
            // Query failures are wrapped with code -100 and the message text from the caller's
            // error bundle.
            throw new CenBusinessRuleException(-100, _CEN_ERR_OPERATING_DB,
                header.getErrBundle().getString(_CEN_ERR_OPERATING_DB),
                Exception_helper.getStackTrace(e));
        } catch (java.sql.SQLException e) {
            Log.getInstance().error("[" +
                new java.sql.Timestamp(java.lang.System.currentTimeMillis()).toString() +
                "]: Error [" + e.toString() + "]");
            throw new CenBusinessRuleException(-100, _CEN_ERR_OPERATING_DB,
                header.getErrBundle().getString(_CEN_ERR_OPERATING_DB),
                Exception_helper.getStackTrace(e));
        } finally {
            // The result set and statements are closed here. The connection belongs to the header
            // and is left open.
            try {
                if (result != null) {
                    result.close();
                    result = null;
                }

                if (querySystem != null) {
                    querySystem.closeStatements();
                    querySystem = null;
                }
            } catch (java.sql.SQLException e) {
                Log.getInstance().error("[" +
                    new java.sql.Timestamp(java.lang.System.currentTimeMillis()).toString() +
                    "]: Error al cerrar el query system [" + e.toString() + "]");
            }
        }

        Log.getInstance().trace("La zona horaria recuperada para el nodo " +
            nodo + " es: " + idZonaHoraria);

        // The reference zone replaces -1 only when the caller asks for it. If the reference zone
        // cannot be read, the error is logged and -1 is returned.
        if ((idZonaHoraria == -1) && bReturnDefault) {
            try {
                idZonaHoraria = CenBdiShared.getBdiIdZonaHorariaRef();
            } catch (CenBusinessRuleException e) {
                Log.getInstance().error(Exception_helper.getStackTrace(e));
            }
        }

        return idZonaHoraria;
    }

    /**
     * Return the Java time zone name configured in database for the user in question
     *
     * @return Java time zone name, null if not configured
     */
    public String exitTimeZoneToIdUser(long idUser) {
        // Reads the database on every call and bypasses the cache. The result is null when the
        // user has no row, no zone id, or no Java name. Unlike readUserZone, a missing database
        // name does not matter here.
        String zonaHoraria = null;
        CenbdtConfigUsu cenConfigUsu = new CenbdtConfigUsu();
        CenbdtZonaHoraria cenZonaHoraria = new CenbdtZonaHoraria();
        //-- Connection to data base --//
        Connection conn = Pool.getInstance().getConnection(_DB_PROFILE_BDI,
                strClassName);

        try {
            //-- Read the information of CenbdtConfigUsu with the idUser --//
            cenConfigUsu = CenbdtConfigUsu.read(conn, idUser);

            if ((cenConfigUsu != null) && (!cenConfigUsu.isNullIdZonaHoraria())) {
                //-- Read the information of CenbdtZonaHoraria with the property idZonaHoraria --//
                long idZonaHoraria = cenConfigUsu.getIdZonaHoraria();
                cenZonaHoraria = CenbdtZonaHoraria.read(conn, idZonaHoraria);

                if ((cenZonaHoraria != null) &&
                        (!cenZonaHoraria.isNullZonaHorariaJava())) {
                    zonaHoraria = cenZonaHoraria.getZonaHorariaJava();
                }
            }
        } catch (java.sql.SQLException eSQL) {
            Log.getInstance().info("Error readTimeZone: " +
                Exception_helper.getStackTrace(eSQL));
        } finally {
            //-- Free the connection to database --//
            freeBDIConnection(conn);
        }

        Log.getInstance().detail("exitTimeZoneToIdUser idUser: " + idUser +
            ", zonaHoraria: " + zonaHoraria);

        return zonaHoraria;
    }

    /**
     * Converts timeZone from one to other timeZoneID
     *
     * @return converted date
     */
    private Date convertDateToNewTimeZone(Date dateIn, TimeZone tzIn,
        TimeZone tzOut) throws ParseException {
        DateFormat dfIn = new SimpleDateFormat(CenBdiTimeZoneHelper.strDateFormat);
        dfIn.setTimeZone(tzIn);

        DateFormat dfOut = new SimpleDateFormat(CenBdiTimeZoneHelper.strDateFormat);
        dfOut.setTimeZone(tzOut);

        // Formats the instant as wall-clock text in tzOut and reads that text back as if it were
        // in tzIn, so the instant moves by the offset difference. With the server default at GMT
        // and a user zone of GMT+02:00, converting to server time turns 10:00 GMT into 08:00 GMT.
        // A value whose server clock showed the user's local time becomes the real instant of that
        // local time. The pattern has no milliseconds, so they are dropped.
        return dfIn.parse(dfOut.format(dateIn));
    }

    /**
     * Converts timeZone from one to other timeZoneID
     *
     * @return converted date
     */
    private String convertDateToNewTimeZone(String sDateIn, TimeZone tzIn,
        TimeZone tzOut) throws ParseException {
        DateFormat dfIn = new SimpleDateFormat(CenBdiTimeZoneHelper.strDateFormat);
        dfIn.setTimeZone(tzIn);

        DateFormat dfOut = new SimpleDateFormat(CenBdiTimeZoneHelper.strDateFormat);
        dfOut.setTimeZone(tzOut);

        // The text form runs the other way round: the input is read as tzIn wall-clock time and
        // written back as tzOut wall-clock time. From GMT+02:00 to GMT, 10:00:00 becomes 08:00:00.
        // The input must start with the strDateFormat layout; DateFormat.parse ignores trailing
        // text and throws ParseException when the text is shorter.
        return dfOut.format(dfIn.parse(sDateIn));
    }

    /**
     * Converts timeZone from one to other timeZoneID using DbFunction
     * @param long lIdUser identificador del usuario
     * @param Date datFecConvertir fecha a convertir
     * @param int iType tipo de conversión. 0 -> Pasar de usuario a la zona del servidor    1 -> de la zona del Servidor al usuario
     *
     * @return Date devuelve la fecha convertida
     */
    private Date convertDateUsingDbByUser(long lIdUser, Date datFecConvertir,
        int iType) {
        Date dFecRetorno = null;
        Timestamp tsRetorno = null;
        ResultSet result = null;
        Connection conn = Pool.getInstance().getConnection(_DB_PROFILE_BDI,
                strClassName);
        String strSql = "";

        // Type 0 converts user time to server time; any other value converts server time to user
        // time.
        if (iType == 0) {
            strSql = "select CENBDT_F_USR_TO_SRV_DATE (?, ?) FROM DUAL";
        } else {
            strSql = "select CENBDT_F_SRV_TO_USR_DATE (?, ?) FROM DUAL";
        }

        PreparedStatement prepSt = null;

        try {
            prepSt = conn.prepareStatement(strSql);
            // The Date is bound as a timestamp, so its milliseconds reach the database.
            prepSt.setTimestamp(1, new Timestamp((datFecConvertir).getTime()));
            prepSt.setLong(2, lIdUser);
            result = prepSt.executeQuery();

            // If the query returns several rows, the last one wins.
            while (result.next()) {
                tsRetorno = result.getTimestamp(1);
            }
        } catch (java.sql.SQLException eSQL) {
            Log.getInstance().info("Error readTimeZone: " +
                Exception_helper.getStackTrace(eSQL));
        } finally {
            try {
                if (result != null) {
                    result.close();
                }
            } catch (java.sql.SQLException SQLErr) {
                Pool.getInstance()
                    .freeConnection(CenBdiTimeZoneHelper._DB_PROFILE_BDI,
                    strClassName, conn);
                conn = null;
            }

            closeStatement(prepSt);

            //-- Free the connection to database --//
            freeBDIConnection(conn);
        }

        if (tsRetorno != null) {
            dFecRetorno = new Date(tsRetorno.getTime());
        }

        return dFecRetorno;
    }

    /**
     * Converts timeZone from one to other timeZoneID using DbFunction
     * @param long lZonaHoraria identificador de la zona horaria
     * @param Date datFecConvertir fecha a convertir
     * @param int iType tipo de conversión. 0 -> Pasar de la zona horaria a la zona del servidor    1 -> de la zona del Servidor a la zona horaria
     *
     * @return Date devuelve la fecha convertida
     */
    private Date convertDateUsingDbByTimeZone(long lZonaHoraria,
        Date datFecConvertir, int iType) {
        Date dFecRetorno = null;
        Timestamp tsRetorno = null;
        ResultSet result = null;
        Connection conn = Pool.getInstance().getConnection(_DB_PROFILE_BDI,
                strClassName);
        String strSql = "";

        if (iType == 0) {
            strSql = "select CENBDT_F_ZONA_TO_SRV_DATE (?, ?) FROM DUAL";
        } else {
            strSql = "select CENBDT_F_SRV_TO_ZONA_DATE (?, ?) FROM DUAL";
        }

        PreparedStatement prepSt = null;

        try {
            prepSt = conn.prepareStatement(strSql);
            prepSt.setTimestamp(1, new Timestamp((datFecConvertir).getTime()));
            prepSt.setLong(2, lZonaHoraria);
            result = prepSt.executeQuery();

            while (result.next()) {
                tsRetorno = result.getTimestamp(1);
            }
        } catch (java.sql.SQLException eSQL) {
            Log.getInstance().info("Error readTimeZone: " +
                Exception_helper.getStackTrace(eSQL));
        } finally {
            try {
                if (result != null) {
                    result.close();
                }
            } catch (java.sql.SQLException SQLErr) {
                Pool.getInstance()
                    .freeConnection(CenBdiTimeZoneHelper._DB_PROFILE_BDI,
                    strClassName, conn);
                conn = null;
            }

            closeStatement(prepSt);

            //-- Free the connection to database --//
            freeBDIConnection(conn);
        }

        if (tsRetorno != null) {
            dFecRetorno = new Date(tsRetorno.getTime());
        }

        return dFecRetorno;
    }

    /**
     * Converts timeZone from one to other timeZoneID using DbFunction
     * @param long lIdUser identificador del usuario
     * @param String strFechaConvertir fecha a convertir
     * @param int iType tipo de conversión. 0 -> Pasar de usuario a la zona del servidor    1 -> de la zona del Servidor al usuario
     *
     * @return String devuelve la fecha convertida como cadena
     */
    private String convertDateUsingDbByUser(long lIdUser,
        String strFechaConvertir, int iType) {
        String strFecRetorno = null;
        ResultSet result = null;
        Connection conn = Pool.getInstance().getConnection(_DB_PROFILE_BDI,
                strClassName);
        String strSql = "";

        if (iType == 0) {
            // The text must follow strDateFormat, which matches the database mask used here, and
            // the result comes back in the same layout.
            strSql = "select TO_CHAR(CENBDT_F_USR_TO_SRV_DATE (to_date(?,'YYYY-MM-DD HH24:mi:ss'), ?),'YYYY-MM-DD HH24:mi:ss') FROM DUAL";
        } else {
            strSql = "select TO_CHAR(CENBDT_F_SRV_TO_USR_DATE (to_date(?,'YYYY-MM-DD HH24:mi:ss'), ?),'YYYY-MM-DD HH24:mi:ss') FROM DUAL";
        }

        PreparedStatement prepSt = null;

        try {
            prepSt = conn.prepareStatement(strSql);
            prepSt.setString(1, strFechaConvertir);
            prepSt.setLong(2, lIdUser);
            result = prepSt.executeQuery();

            while (result.next()) {
                strFecRetorno = result.getString(1);
            }
        } catch (java.sql.SQLException eSQL) {
            Log.getInstance().info("Error readTimeZone: " +
                Exception_helper.getStackTrace(eSQL));
        } finally {
            try {
                if (result != null) {
                    result.close();
                }
            } catch (java.sql.SQLException SQLErr) {
                Pool.getInstance()
                    .freeConnection(CenBdiTimeZoneHelper._DB_PROFILE_BDI,
                    strClassName, conn);
                conn = null;
            }

            closeStatement(prepSt);

            //-- Free the connection to database --//
            freeBDIConnection(conn);
        }

        // Null when the query returned no row.
        return strFecRetorno;
    }

    /**
     * Converts timeZone from one to other timeZoneID using DbFunction
     * @param long lZonaHoraria identificador de la zona horaria
     * @param String strFecConvertir fecha a convertir
     * @param int iType tipo de conversión. 0 -> Pasar de la zona horaria a la zona del servidor    1 -> de la zona del Servidor a la zona horaria
     *
     * @return String devuelve la fecha convertida como cadena
     */
    private String convertDateUsingDbByTimeZone(long lZonaHoraria,
        String strFecConvertir, int iType) {
        String strFecRetorno = null;
        ResultSet result = null;
        Connection conn = Pool.getInstance().getConnection(_DB_PROFILE_BDI,
                strClassName);
        String strSql = "";

        if (iType == 0) {
            strSql = "select TO_CHAR(CENBDT_F_ZONA_TO_SRV_DATE (to_date(?,'YYYY-MM-DD HH24:mi:ss'), ?),'YYYY-MM-DD HH24:mi:ss') FROM DUAL";
        } else {
            strSql = "select TO_CHAR(CENBDT_F_SRV_TO_ZONA_DATE (to_date(?,'YYYY-MM-DD HH24:mi:ss'), ?),'YYYY-MM-DD HH24:mi:ss') FROM DUAL";
        }

        PreparedStatement prepSt = null;

        try {
            prepSt = conn.prepareStatement(strSql);
            prepSt.setString(1, strFecConvertir);
            prepSt.setLong(2, lZonaHoraria);
            result = prepSt.executeQuery();

            while (result.next()) {
                strFecRetorno = result.getString(1);
            }
        } catch (java.sql.SQLException eSQL) {
            Log.getInstance().info("Error readTimeZone: " +
                Exception_helper.getStackTrace(eSQL));
        } finally {
            try {
                if (result != null) {
                    result.close();
                }
            } catch (java.sql.SQLException SQLErr) {
                Pool.getInstance()
                    .freeConnection(CenBdiTimeZoneHelper._DB_PROFILE_BDI,
                    strClassName, conn);
                conn = null;
            }

            closeStatement(prepSt);

            //-- Free the connection to database --//
            freeBDIConnection(conn);
        }

        return strFecRetorno;
    }

    /**
     * Converts timeZone from one to other timeZoneID using DbFunction
     * @param long lZonaHoraria identificador de la zona horaria
     * @param String strFecConvertir fecha a convertir
     * @param int iType tipo de conversión. 0 -> Pasar de la zona horaria a la zona del servidor    1 -> de la zona del Servidor a la zona horaria
     *
     * @return Date devuelve la fecha convertida
     */
    public Date convertDateStrUsingDbByTimeZone(long lZonaHoraria,
        String strFecConvertir, int iType) {
        Date dFecRetorno = null;
        Timestamp tsRetorno = null;
        ResultSet result = null;
        Connection conn = Pool.getInstance().getConnection(_DB_PROFILE_BDI,
                strClassName);
        String strSql = "";

        if (iType == 0) {
            strSql = "select CENBDT_F_ZONA_TO_SRV_DATE (to_date(?,'YYYY-MM-DD HH24:mi:ss'), ?) FROM DUAL";
        } else {
            strSql = "select CENBDT_F_SRV_TO_ZONA_DATE (to_date(?,'YYYY-MM-DD HH24:mi:ss'), ?) FROM DUAL";
        }

        PreparedStatement prepSt = null;

        try {
            prepSt = conn.prepareStatement(strSql);
            prepSt.setString(1, strFecConvertir);
            prepSt.setLong(2, lZonaHoraria);
            result = prepSt.executeQuery();

            while (result.next()) {
                tsRetorno = result.getTimestamp(1);
            }
        } catch (java.sql.SQLException eSQL) {
            Log.getInstance().info("Error readTimeZone: " +
                Exception_helper.getStackTrace(eSQL));
        } finally {
            try {
                if (result != null) {
                    result.close();
                }
            } catch (java.sql.SQLException SQLErr) {
                Pool.getInstance()
                    .freeConnection(CenBdiTimeZoneHelper._DB_PROFILE_BDI,
                    strClassName, conn);
                conn = null;
            }

            closeStatement(prepSt);

            //-- Free the connection to database --//
            freeBDIConnection(conn);
        }

        if (tsRetorno != null) {
            dFecRetorno = new Date(tsRetorno.getTime());
        }

        return dFecRetorno;
    }

    /**
     * Converts timeZone from one to other timeZoneID using DbFunction
     * @param long lZonaHoraria identificador de la zona horaria
     * @param Date datFecConvertir fecha a convertir
     * @param int iType tipo de conversión. 0 -> Pasar de la zona horaria a la zona del servidor    1 -> de la zona del Servidor a la zona horaria
     *
     * @return String devuelve la fecha convertida como cadena
     */
    public String convertDateStrUsingDbByTimeZone(long lZonaHoraria,
        Date datFecConvertir, int iType) {
        String dFecRetorno = null;
        ResultSet result = null;
        Connection conn = Pool.getInstance().getConnection(_DB_PROFILE_BDI,
                strClassName);
        String strSql = "";

        if (iType == 0) {
            // The database returns the converted date as text in the strDateFormat layout.
            strSql = "select TO_CHAR( CENBDT_F_ZONA_TO_SRV_DATE (?, ?),'YYYY-MM-DD HH24:mi:ss') FROM DUAL";
        } else {
            strSql = "select TO_CHAR( CENBDT_F_SRV_TO_ZONA_DATE (?, ?),'YYYY-MM-DD HH24:mi:ss') FROM DUAL";
        }

        PreparedStatement prepSt = null;

        try {
            prepSt = conn.prepareStatement(strSql);
            prepSt.setTimestamp(1, new Timestamp((datFecConvertir).getTime()));
            prepSt.setLong(2, lZonaHoraria);
            result = prepSt.executeQuery();

            while (result.next()) {
                dFecRetorno = result.getString(1);
            }
        } catch (java.sql.SQLException eSQL) {
            Log.getInstance().info("Error readTimeZone: " +
                Exception_helper.getStackTrace(eSQL));
        } finally {
            try {
                if (result != null) {
                    result.close();
                }
            } catch (java.sql.SQLException SQLErr) {
                Pool.getInstance()
                    .freeConnection(CenBdiTimeZoneHelper._DB_PROFILE_BDI,
                    strClassName, conn);
                conn = null;
            }

            closeStatement(prepSt);

            //-- Free the connection to database --//
            freeBDIConnection(conn);
        }

        return dFecRetorno;
    }

    /**
     * Get the difference of hours between client and server
     *
     * @return difference in hours
     */
    public int getDifHorasZonas(Date date) {
        // In JAVA mode the result is positive when the server default zone is ahead of the zone
        // given by getBdiIdZonaHorariaExt. With the server at GMT+02:00 and that zone at GMT, the
        // result is 2.
        int iDifHoras = 0;
        long lDifHorasMs = 0;

        try {
            lDifHorasMs = (convertToServerDateByIdTimeZone(date,
                CenBdiShared.getBdiIdZonaHorariaExt())).getTime() - date.getTime() +
                1000;
            // One second was added before this division because the converted date loses its
            // milliseconds, which would otherwise pull an exact offset just below a whole hour.
            // With a two-hour offset and 500 ms in date, 7,200,000 - 500 + 1,000 = 7,200,500, and
            // dividing by 3,600,000 gives 2. Without the extra second, 7,199,500 gives 1. Division
            // truncates, so a 5:30 offset yields 5. With conversion off, the difference is only
            // the added second and the result is 0.
            iDifHoras = (new Long(lDifHorasMs / (3600 * 1000))).intValue();
        } catch (CenBusinessRuleException be) {
            be.printStackTrace();
        }

        return iDifHoras;
    }

    /**
     * Returns true if the query name given is not inside the list
     * that don't have to convert the dates
     *
     * @return true if the query is convertible
     */
    public boolean isConvertible(String strNomConsulta) {
        boolean booRetorno = true;

        if (htConsNoConvertAll.containsKey(strNomConsulta)) {
            booRetorno = false;
        }

        return booRetorno;
    }

    /**
     * Returns true if the field given in the query name given is not inside the list
     * that don't have to convert the dates
     *
     * @return true if the field is convertible
     */
    public boolean isConvertibleField(String strNomConsulta, String strCampo) {
        boolean booRetorno = true;

        // Keys join the query name and field name with an underscore. So query A with field B_C
        // and query A_B with field C share the key A_B_C. This check ignores whole-query entries;
        // isConvertible has to be asked as well.
        if (htConsNoConvertCampos.containsKey(strNomConsulta + "_" + strCampo)) {
            booRetorno = false;
        }

        return booRetorno;
    }

    /**
     * Loads into the logic the queries that don't have to apply change time zone.
     */
    private void loadQueryNoConvert() {
        CenbdtZonaHorariaQryNoCon pNoCon = null;
        Connection conn = Pool.getInstance().getConnection(_DB_PROFILE_BDI,
                strClassName);

        // The lists are loaded only when the instance is built, so database changes take effect
        // only after resetHashTableValues().
        try {
            List vDatos = CenbdtZonaHorariaQryNoCon.search(conn,
                    CenBdiTimeZoneHelper.strCondition, null);

            if (!vDatos.isEmpty()) {
                for (int i = 0; i < vDatos.size(); i++) {
                    pNoCon = (CenbdtZonaHorariaQryNoCon) vDatos.get(i);

                    // TODOS los campos
                    htConsNoConvertAll.put(pNoCon.getQueryName(),
                        pNoCon.getQueryName());
                }
            }

            vDatos = CenbdtZonaHorariaQryNoCon.search(conn,
                    CenBdiTimeZoneHelper.strCondition2, "QUERY_NAME");

            if (!vDatos.isEmpty()) {
                for (int i = 0; i < vDatos.size(); i++) {
                    pNoCon = (CenbdtZonaHorariaQryNoCon) vDatos.get(i);
                    htConsNoConvertCampos.put(pNoCon.getQueryName() + "_" +
                        pNoCon.getFieldName(), "1");
                }
            }
        } catch (java.sql.SQLException eSQL) {
            // A database error is only logged. Whatever was loaded so far is kept, and everything
            // else counts as convertible.
            Log.getInstance().info("loadQueryNoConvert:" + eSQL.toString());
        } finally {
            freeBDIConnection(conn);
        }
    }

    /**
     * Indicates whether the date is a day of change from daylight time to standard time.
     *
     * @param  dtDate date.
     * @param  tzTimeZone TimeZone it belongs to.
     * @return true if the date is a winter time change day, false otherwise.
     */
    public static boolean isWinterChange(Date dtDate, TimeZone tzTimeZone) {
        // True only when the helper reports -1 for this date in this zone.
        return CenBdiDateFunctionsHelper.isDaylightChangeDate(dtDate,
            tzTimeZone) == -1;
    }

    /**
     * Adjusts the date by one hour on a winter time change day
     * depending on the calendar displacement.
     *
     * @param  dtDate date to adjust.
     * @param  lCalenDesp calendar displacement.
     * @param  idTimeZone time zone id.
     * @return adjusted date
     */
    public Date adjustDate(Date dtDate, Long lCalenDesp, long idTimeZone) {
        TimeZone timeZoneToConvert = null;
        Calendar cal = null;
        Date dtAdjustDate = dtDate;

        if (booConvertir) {
            try {
                // With either argument null, conversion off, or a failed zone lookup, the date
                // comes back unchanged.
                if (dtDate != null && lCalenDesp != null) {
                    if (idTimeZone <= 0) {
                        idTimeZone = CenBdiShared.getBdiIdZonaHorariaRef();
                    }

                    timeZoneToConvert = getTimeZoneToIdTimeZone(idTimeZone);

                    //-- Convertir fecha si hay cambio hora 25h --//
                    if (CenBdiTimeZoneHelper.isWinterChange(dtDate,
                                timeZoneToConvert)) {
                        cal = Calendar.getInstance();
                        cal.setTimeZone(timeZoneToConvert);
                        cal.setTime(dtDate);

                        // On a 25-hour day the same wall-clock hour occurs twice, and the
                        // displacement tells which of the two is meant. A date still in daylight
                        // time with displacement 1 moves forward one hour. A date already in
                        // standard time with displacement 0 moves back one hour. The other two
                        // combinations are left unchanged.
                        if (cal.getTimeZone().inDaylightTime(dtDate) &&
                                (lCalenDesp.longValue() == 1)) {
                            cal.setTime(dtDate);
                            cal.add(Calendar.HOUR_OF_DAY, 1);
                            dtAdjustDate = cal.getTime();
                        } else if (!cal.getTimeZone().inDaylightTime(dtDate) &&
                                (lCalenDesp.longValue() == 0)) {
                            cal.setTime(dtDate);
                            cal.add(Calendar.HOUR_OF_DAY, -1);
                            dtAdjustDate = cal.getTime();
                        }
                    }
                }
            } catch (CenBusinessRuleException be) {
                Log.getInstance().error(be.getMessage());
            }
        }

        return dtAdjustDate;
    }

    /**
     * Calculates the calendar displacement: 1 on a winter time change day, 0 otherwise.
     *
     * @param  dtDate date.
     * @param  lCalenDesp current calendar displacement.
     * @param  idTimeZone time zone id.
     * @return adjusted calendar displacement
     */
    public Long adjustCalenDesp(Date dtDate, Long lCalenDesp, long idTimeZone) {
        TimeZone timeZoneToConvert = null;
        Long dtAdjustCalenDesp = lCalenDesp;

        if (booConvertir) {
            try {
                // With a null date or displacement, conversion off, or a failed lookup, the given
                // displacement is returned unchanged, and it may be null.
                if (dtDate != null && lCalenDesp != null) {
                    if (idTimeZone <= 0) {
                        idTimeZone = CenBdiShared.getBdiIdZonaHorariaRef();
                    }

                    timeZoneToConvert = getTimeZoneToIdTimeZone(idTimeZone);

                    //-- Convertir fecha si hay cambio hora 25h --//
                    if (CenBdiTimeZoneHelper.isWinterChange(dtDate,
                                timeZoneToConvert)) {
                        // Any date on a winter change day gets 1 and every other date gets 0,
                        // whatever displacement was passed in.
                        dtAdjustCalenDesp = new Long(1);
                    } else {
                        dtAdjustCalenDesp = new Long(0);
                    }
                }
            } catch (CenBusinessRuleException be) {
                Log.getInstance().error(be.getMessage());
            }
        }

        return dtAdjustCalenDesp;
    }

    /**
     * Convertir fecha si hay cambio hora 25h
     * @param dtFecha fecha pasada por referencia
     * @param lCalenDesp lCalenDesp pasado por referencia a long []
     * @param idZonaHoraria zona horaria
     **/
    public static void adjustDateAndCalenDesp(Date dtFecha, Long[] lCalenDesp,
        long idZonaHoraria) {
        // The caller's Date is changed in place through setTime, and the displacement goes back
        // through the one-element array, because Java passes neither argument by reference. The
        // date is adjusted with the old displacement first, and the new displacement is then
        // computed from the adjusted date. Passing -1 makes adjustCalenDesp work in the reference
        // zone rather than in idZonaHoraria.
        dtFecha.setTime((getInstance().adjustDate(dtFecha, lCalenDesp[0],
                idZonaHoraria)).getTime());
        lCalenDesp[0] = getInstance().adjustCalenDesp(dtFecha, lCalenDesp[0],
                -1L);
    }

    /**
     * Está entre dos fechas un cambio horario
     * @param dFecIni fecha inicio
     * @param dFecFin fecha fin
     * @param lIdZonaHoraria zona horaria
     * @return true: si hay un cambio horario  false: si no hay un cambio horario o no aplica
     * @throws CenBusinessRuleException
     **/
    public boolean hayCambioHoraIntervalo(Date dFecIni, Date dFecFin,
        long lIdZonaHoraria) throws CenBusinessRuleException {
        boolean booRetorno = false;
        Calendar calTemp = Calendar.getInstance();
        // Year, month and day are read in the server default zone and then set on calendars in the
        // target zone. A time close to midnight can therefore fall on a different day here than it
        // would in the target zone.
        calTemp.setTime(dFecIni);

        Calendar calIni = Calendar.getInstance();
        calIni.setTimeZone(getTimeZoneToIdTimeZone(lIdZonaHoraria));
        calIni.set(Calendar.YEAR, calTemp.get(Calendar.YEAR));
        calIni.set(Calendar.MONTH, calTemp.get(Calendar.MONTH));
        calIni.set(Calendar.DAY_OF_MONTH, calTemp.get(Calendar.DAY_OF_MONTH));
        calIni.set(Calendar.HOUR_OF_DAY, 0);
        calIni.set(Calendar.MINUTE, 0);
        calIni.set(Calendar.SECOND, 0);
        calIni.set(Calendar.MILLISECOND, 0);
        calTemp.setTime(dFecFin);

        Calendar calFin = Calendar.getInstance();
        calFin.setTimeZone(getTimeZoneToIdTimeZone(lIdZonaHoraria));
        calFin.set(Calendar.YEAR, calTemp.get(Calendar.YEAR));
        calFin.set(Calendar.MONTH, calTemp.get(Calendar.MONTH));
        calFin.set(Calendar.DAY_OF_MONTH, calTemp.get(Calendar.DAY_OF_MONTH));
        calFin.set(Calendar.HOUR_OF_DAY, 0);
        calFin.set(Calendar.MINUTE, 0);
        calFin.set(Calendar.SECOND, 0);
        calFin.set(Calendar.MILLISECOND, 0);

        long time = (calFin.getTimeInMillis() - calIni.getTimeInMillis()) / (3600 *
            1000);

        // Both ends were truncated to local midnight in the target zone, so the hour count is a
        // multiple of 24 unless a daylight change lies between them. Over two days that include a
        // 25-hour day the count is 49 and the result is true. A single 23- or 25-hour day gives 23
        // or 25 and returns false, because only counts above 25 are tested. A spring change and an
        // autumn change inside the same interval cancel out and also return false.
        if ((time > 25) && !((time % 24) == 0)) {
            booRetorno = true;
        }

        return booRetorno;
    }

    /**
     * Converts a datetime from one timezone id to another
     *
     * @return converted date
     */
    public Date convertToDateTwoTimeZone(Date dtLocalDate, String timeZoneIn,
        String timeZoneOut) {
        Date dateReturn = null;
        TimeZone timeZoneToConvert = null;

        if (booConvertir) {
            try {
                if (dtLocalDate != null) {
                    // Either zone name, if unknown to Java, is treated as GMT.
                    timeZoneToConvert = TimeZone.getTimeZone(timeZoneOut);
                    //-- Converting to Date from a specific TimeZone --//
                    dateReturn = convertDateToNewTimeZone(dtLocalDate,
                            TimeZone.getTimeZone(timeZoneIn), timeZoneToConvert);
                }
            } catch (ParseException e) {
                Log.getInstance().error(e.getMessage());
                dateReturn = dtLocalDate;
            }
        } else {
            dateReturn = dtLocalDate;
        }

        return dateReturn;
    }

    /**
     * Converts a datetime from one timezone to another
     *
     * @return converted date
     */
    public Date convertToDateTwoTimeZone(Date dtLocalDate, TimeZone timeZoneIn,
        TimeZone timeZoneOut) {
        Date dateReturn = null;

        if (booConvertir) {
            try {
                if (dtLocalDate != null) {
                    //-- Converting to Date from a specific TimeZone --//
                    dateReturn = convertDateToNewTimeZone(dtLocalDate,
                            timeZoneIn, timeZoneOut);
                }
            } catch (ParseException e) {
                Log.getInstance().error(e.getMessage());
                dateReturn = dtLocalDate;
            }
        } else {
            dateReturn = dtLocalDate;
        }

        return dateReturn;
    }

    /**
     * Parses a datetime expected with CenBdiTimeZoneHelper.strDateFormat format
     * (or strShortDateFormat) in the given timezone.
     * If date does not match given format, null is returned
     * and error is logged
     * @param sDate date expected with strDateFormat format
     * @param timezone timezone to use, if it is null, default is used
     * @return Date date parsed, null if format is invalid
     */
    public static Date parse(String sDate, TimeZone timezone) {
        Date dDateOut = null;
        DateFormat dtFormat = null;

        // A null zone means the server default zone.
        if (timezone == null) {
            timezone = TimeZone.getDefault();
        }

        try {
            dtFormat = new SimpleDateFormat(strDateFormat);
            dtFormat.setTimeZone(timezone);
            dDateOut = dtFormat.parse(sDate);
        } catch (ParseException e) {
            // A string without a time part falls back to the short format and gives midnight in
            // the zone. If neither format matches, the result is null; this method never throws
            // ParseException.
            try {
                dtFormat = new SimpleDateFormat(strShortDateFormat);
                dtFormat.setTimeZone(timezone);
                dDateOut = dtFormat.parse(sDate);
            } catch (ParseException e1) {
                dDateOut = null;
                Log.getInstance()
                   .error(new StringBuilder().append("Date ").append(sDate)
                                             .append(" does not match expected format ")
                                             .append(strDateFormat).append(" at ")
                                             .append(Exception_helper.getStackTrace(
                            e1)).toString());
            }
        }

        return dDateOut;
    }

    /**
     * Parses leniently a datetime expected with CenBdiTimeZoneHelper.strDateFormat format
     * in the given timezone.
     * If date does not match given format, null is returned
     * and error is logged
     * @param sDate date expected with strDateFormat format
     * @param timezone timezone to use, if it is null, default is used
     * @return Date date parsed, null if format is invalid
     */
    public static Date parseLenient(String sDate, TimeZone timezone) {
        Date dDateOut = null;
        DateFormat dtFormat = new SimpleDateFormat(strDateFormat);

        if (timezone == null) {
            timezone = TimeZone.getDefault();
        }

        dtFormat.setTimeZone(timezone);
        // Lenient parsing rolls out-of-range fields over instead of rejecting them, so 24:30:00
        // becomes 00:30:00 of the next day.
        dtFormat.setLenient(true);

        try {
            dDateOut = dtFormat.parse(sDate);
        } catch (ParseException e) {
            dDateOut = null;
            Log.getInstance()
               .error(new StringBuilder().append("Date ").append(sDate)
                                         .append(" does not match expected format ")
                                         .append(strDateFormat).append(" at ")
                                         .append(Exception_helper.getStackTrace(e))
                                         .toString());
        }

        return dDateOut;
    }

    /**
     * Formats a datetime to String with CenBdiTimeZoneHelper.strDateFormat format
     * in the given timezone
     * @param dDate Date
     * @param timezone TimeZone to format, if it is null, default is used
     * @return String date formatted
     */
    public static String format(Date dDate, TimeZone timezone) {
        DateFormat dtFormat = new SimpleDateFormat(strDateFormat);

        if (timezone == null) {
            timezone = TimeZone.getDefault();
        }

        dtFormat.setTimeZone(timezone);

        return dtFormat.format(dDate);
    }

    /**
     * Transforms a datetime with format CenBdiTimeZoneHelper.strDateFormat to another format
     *
     * @param sDate String with datetime value with format CenBdiTimeZoneHelper.strDateFormat
     * @param formatTo String with new format to use
     *
     * @return String sDate in new format
     */
    public static String format(String sDate, String formatTo) {
        return format(sDate, strDateFormat, formatTo);
    }

    /**
     * Transforms a datetime to another format
     *
     * @param sDate String with datetime value with format formatFrom
     * @param formatFrom String with format that sDate follows
     * @param formatTo String with new format to use
     *
     * @return String sDate in new format, sDate itself if it can't be parsed
     */
    public static String format(String sDate, String formatFrom, String formatTo) {
        String sDateOut = null;
        DateFormat dfIn = new SimpleDateFormat(formatFrom);
        // Both formats use GMT, which has no daylight changes, so the wall-clock fields pass
        // through as written. A local zone could shift a time that its spring change skips. For
        // example, "... 10:00:00" with "HH:mm" gives 10:00.
        dfIn.setTimeZone(TimeZone.getTimeZone(GMT));

        DateFormat dfOut = new SimpleDateFormat(formatTo);
        dfOut.setTimeZone(TimeZone.getTimeZone(GMT));

        try {
            sDateOut = dfOut.format(dfIn.parse(sDate));
        } catch (ParseException e) {
            // Unparseable input is returned as given, not as null.
            sDateOut = sDate;
            Log.getInstance()
               .error(new StringBuilder().append("Date ").append(sDate)
                                         .append(" does not match expected format ")
                                         .append(strDateFormat).append(" at ")
                                         .append(Exception_helper.getStackTrace(e))
                                         .toString());
        }

        return sDateOut;
    }

    /**
     * Convierte una fecha en UTC a la zona horaria recibida
     *
     * @return fecha convertida
     */
    public Date convertToDateUTCToTZReceived(Date dtLocalDate, String timeZone) {
        Date dateReturn = null;
        TimeZone timeZoneToConvert = null;

        if (booConvertir) {
            try {
                if (dtLocalDate != null) {
                    // The given zone is the source and GMT the target, so with zone GMT+02:00,
                    // 10:00 GMT becomes 08:00 GMT. A zone name Java does not know is treated as
                    // GMT.
                    timeZoneToConvert = TimeZone.getTimeZone("GMT");
                    //-- Converting to the received TimeZone from UTC --//
                    dateReturn = convertDateToNewTimeZone(dtLocalDate,
                            TimeZone.getTimeZone(timeZone), timeZoneToConvert);
                }
            } catch (ParseException e) {
                Log.getInstance().error(e.getMessage());
                dateReturn = dtLocalDate;
            }
        } else {
            dateReturn = dtLocalDate;
        }

        return dateReturn;
    }

    /**
     * Devuelve la lista de zonas horarias que cuelgan de un nodo y de forma recursiva de todos sus hijos
     *
     * @return lista de identificadores (Long) de zonas horarias
     */
    public List getZonesUnderNode(long lIdNodo, long lIdZonaHoraria,
        long lUserId, String strUserName, long lProfileId,
        String strLanguageCode, String strCountryCode, Connection conn,
        ResourceBundle errorBundle) throws CenBusinessRuleException {
        boolean booResult = false;
        GcqsQuerySystem querySystem = null;
        ResultSet result = null;
        List listResult = new ArrayList();
        Vector vArgumentsList = new Vector();
        Vector vArgumentsQuery = new Vector();

        try {
            // The node id is passed as text inside an inner vector of the argument list.
            vArgumentsQuery.addElement(String.valueOf(lIdNodo));
            vArgumentsList.addElement(vArgumentsQuery);
            querySystem = new GcqsQuerySystem("CENBDI_COMUN_GET_ZONAS_HOR_UNDER_NODE",
                    vArgumentsList, lUserId, strUserName, lProfileId,
                    strLanguageCode, strCountryCode);
            querySystem.setConnection(conn);
            querySystem.execute();

            result = querySystem.getResultSet("CENBDI_COMUN_GET_ZONAS_HOR_UNDER_NODE_QRY");
            Log.getInstance().trace("[" +
                new java.sql.Timestamp(java.lang.System.currentTimeMillis()).toString() +
                "]: ResultSet obtenido");

            while (result.next()) {
                // The null test comes before getLong because JDBC getLong returns 0 for SQL NULL,
                // which would otherwise add a zone id of 0 to the list.
                if (result.getString(1) != null) {
                    listResult.add(Long.valueOf(result.getLong(1)));
                }
            }
        } catch (GcqsQuerySystemException e) {
            Log.getInstance().error("[" +
                new java.sql.Timestamp(java.lang.System.currentTimeMillis()).toString() +
                "]: Error [" + e.toString() + "]");
            throw new CenBusinessRuleException(-100, _CEN_ERR_OPERATING_DB,
                errorBundle.getString(_CEN_ERR_OPERATING_DB),
                Exception_helper.getStackTrace(e));
        } catch (java.sql.SQLException e) {
            Log.getInstance().error("[" +
                new java.sql.Timestamp(java.lang.System.currentTimeMillis()).toString() +
                "]: Error [" + e.toString() + "]");
            throw new CenBusinessRuleException(-100, _CEN_ERR_OPERATING_DB,
                errorBundle.getString(_CEN_ERR_OPERATING_DB),
                Exception_helper.getStackTrace(e));
        } finally {
            try {
                if (result != null) {
                    result.close();
                    result = null;
                }

                if (querySystem != null) {
                    querySystem.closeStatements();
                    querySystem = null;
                }
            } catch (java.sql.SQLException e) {
                Log.getInstance().error("[" +
                    new java.sql.Timestamp(java.lang.System.currentTimeMillis()).toString() +
                    "]: Error al cerrar el query system [" + e.toString() + "]");
            }
        }

        return listResult;
    }

    /**
     * Indica si está activa la conversión de fechas
     *
     * @return boolean
     */
    public boolean activateMTZ() {
        return booConvertir;
    }

    /**
     * The only instance of the CenBdiTimeZoneHelper
     */
    private static CenBdiTimeZoneHelper instance = null;

    /**
     * Indicates if be necessary to convert date to server or human date.
     */
    private static boolean booConvertir = false;

    /**
     * Hashtable that storages User timeZone, is controlled by the IdUser that required it
     */
    private static Hashtable<Long, CenBdiTimeZoneUserBean> htTimeZoneUsers;

    /**
     * Hashtable that storages one timeZone; is controlled by the IdTimeZoneReq
     */
    private static Hashtable<Long, CenBdiTimeZoneUserBean> htTimeZone;

    /**
     * Hashtable with Queries that don't have to convert the date
     */
    private static Hashtable htConsNoConvertAll;

    /**
     * Hashtable with Queries that don't have to convert the date the listed fields
     */
    private static Hashtable htConsNoConvertCampos;

    /**
     * Identificador Constante de la Forma de Java de campo CENBDT_CONFIG_USU
     */
    private static final String BDT_CAM_HOR_JAVA = "JAVA";

    /**
     * Identificador Constante de la Forma de BBDD de campo CENBDT_CONFIG_USU
     */
    private static final String BDT_CAM_HOR_BBDD = "BBDD";

    /**
     * Name of the PropertyFile
     */
    private static final String _PROPERTIES_PATH = "ocen.general";

    /**
     * Name of the node to read
     */
    private static final String _NODE_NAME = "aplicarCambiosHusoHorario";

    /**
     * Profile that will be used to connect with the database
     */
    public static final String _DB_PROFILE_BDI = "dbcenbdi";

    /**
     * Name of this class
     */
    private static String strClassName = null;

    /**
     * Properties readed from PropertyFile
     */
    private static String properties;

    //-- Constantes de clase --//
    /**
     * Condition to search
     */
    private static final String _TODOS = "TODOS";

    /**
     * Query where condition only allow QUERY_NAME value
     */
    private final static String strCondition = "FIELD_NAME='" + _TODOS + "'";

    /**
     * Query where condition allow another values than QUERY_NAME value
     */
    private final static String strCondition2 = "FIELD_NAME <> '" + _TODOS + "'";

    /**
    * Constante del GCQS "CENBDI_SEARCH_TIME_ZONE_BY_ELEMENT_METHOD"
    */
    private static final String _CENBDI_SEARCH_TIME_ZONE_BY_ELEMENT_METHOD = "CENBDI_SEARCH_TIME_ZONE_BY_ELEMENT_METHOD";

    /**
     * Constante del GCQS "CENBDI_SEARCH_TIME_ZONE_BY_ELEMENT_QUERY"
     */
    private static final String _CENBDI_SEARCH_TIME_ZONE_BY_ELEMENT_QUERY = "CENBDI_SEARCH_TIME_ZONE_BY_ELEMENT_QUERY";

    /**
     * Constante para definir el mensaje ErrorWhileOperatingDatabase
     */
    private static final String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
}
