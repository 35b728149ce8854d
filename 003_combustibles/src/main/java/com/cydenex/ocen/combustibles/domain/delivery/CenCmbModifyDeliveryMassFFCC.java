/*
 * Turns one line of a batch file into a change to a fuel delivery. The line arrives as text made
 * of '0' and '1' characters, which is decoded eight characters at a time into a fixed-position
 * record. Its one-letter operation code then adds, deletes or replaces (delete, then add) a
 * delivery row and its delivery-means row in one database transaction. modifyDeliveryMassFFCC
 * opens the append-mode output file and the error bundle, dataLineToObjectRailway builds the input
 * object, and modifyDeliveryMass owns the connection, commit and rollback. The lookup helpers
 * write a reason line through updateFileOutput and return null or false, so callers only test the
 * result.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.bdi.comun.domain.CenBdiUnitConverter;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiProperties;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbMagnUdEqMed;
import com.cydenex.ocen.combustibles.persistence.common.CencmbSubtipoMedEnt;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasHelper;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbMedioEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntregaMedios;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbProperties;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Recibe las entregas de fichero batch para combustibles.
 */
public class CenCmbModifyDeliveryMassFFCC {
    /**
     * Property file read through PropertiesLoader on the unit-conversion paths. The key below
     * holds the numeric profile id placed in the conversion request header. It is parsed with
     * Long.parseLong, so a missing or non-numeric value throws.
     */
    private static final String _OPENLINK_PROPERTIES = "ocen.openlink.combustible.properties";
    private static final String _PROFILE_ID_PROPERTIES = "profile_id";

    /**
     * Per-company parameters read with CenCmbParamFuncComb.getParamStringByCompany. The first
     * gives the unit code of the file's weights and is parsed as a long. The second gives the
     * delivery-means code that a delivery frame must offer for these deliveries.
     */
    private static final String _CMB_UNIDAD_ENTREGAS_FICHERO_BASCULA_FFCC = "CMB_UNIDAD_ENTREGAS_FICHERO_BASCULA_FFCC";
    private static final String _CMB_MEDIO_ENTREGA_FICHERO_FERROCARRIL = "CMB_MEDIO_ENTREGA_FICHERO_FERROCARRIL";

    /**
     * Delegates to ObjectAnalyzer with the flags false and true; the class declares no instance
     * fields, only constants.
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Realiza una modificación masica de las entregas de fichero.
     * @param strData dato batch fichero
     */
    public static void modifyDeliveryMassFFCC(String strData) {
        // Processes one encoded line. The output path, login name and company come from the
        // "ocen.combustible.basculas" properties. The user id is passed down as -1, so
        // modifyDeliveryMass looks it up by login name. Every exception, including a failed decode
        // or a missing property, is only logged at error level, so nothing is thrown to the
        // caller.
        long lonCompany = 0;
        String strFileLog = "";
        String strUserName = "";
        PrintWriter pwSalida = null;
        CenCmbModifyDeliveryMassFFCCInput cmbDelFFCCInput = null;
        CenCmbModifyDeliveryMassFFCC cmbDeliveryFFCC = null;
        ResourceBundle errorBundle = null; // <--BUNDLE-->

        Log log = Log.getInstance();
        CenCmbProperties cmbProperties = new CenCmbProperties();
        cmbDeliveryFFCC = new CenCmbModifyDeliveryMassFFCC();
        try {
            strFileLog = cmbProperties.getProperty("ocen.combustible.basculas","pathFileLog");
            strUserName = cmbProperties.getProperty("ocen.combustible.basculas","user");
            lonCompany = cmbProperties.getPropertyLong("ocen.combustible.basculas","company");
            // The second FileWriter argument, true, opens the file in append mode, so each call
            // adds its reason lines after earlier ones instead of truncating the file. Only the
            // PrintWriter is kept; closing it in finally also closes the buffered and file writers
            // beneath it.
            FileWriter fw = new FileWriter(strFileLog, true);
            BufferedWriter bufSalida = new BufferedWriter(fw);
            pwSalida = new PrintWriter(bufSalida);

            /* BUNDLE */
            CenCmbBdiProperties bdiProperties = CenCmbBdiProperties.getInstance();
            Country bdiCountry = new Country();
            Language bdiLanguage = new Language();
            bdiCountry.setCountryCode(bdiProperties.getCountry());
            bdiLanguage.setLanguageCode(bdiProperties.getLanguage());
            // The bundle locale is built from the language and country of CenCmbBdiProperties.
            // Every reason text written to the output file is a key of this bundle, and a key
            // missing from it makes getString throw MissingResourceException.
            errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(bdiLanguage.getLanguageCode(), bdiCountry.getCountryCode()));

            // A null result means the line was rejected, with its reason already written, or was
            // shorter than 64 characters. Only a fully decoded and validated line reaches the
            // database step.
            cmbDelFFCCInput = cmbDeliveryFFCC.dataLineToObjectRailway(strData, pwSalida,log,errorBundle);
            if (cmbDelFFCCInput != null) {
                cmbDeliveryFFCC.modifyDeliveryMass(cmbDelFFCCInput,-1,strUserName,lonCompany,pwSalida,log,errorBundle);
            }
        } catch (Exception e) {
            // Also reached when getBundle or opening the output file fails; then no reason line
            // can be written and this log entry is the only trace.
            log.error("ERROR modifyDeliveryMass: " + e);
        } finally {
            // pwSalida is still null when the properties or the file could not be opened, hence
            // the guard.
            if (pwSalida != null) {
                pwSalida.close();
            }
        }
    }

    /**
     * Se extraen los parametros de entrada de la linea de entrada recibida por fichero.
     * @param strLinea linea del fichero batch
     * @param pwSalida salida
     * @param log
     * @return objeto del módulo de entregas de fichero para combustibles
     */
    private CenCmbModifyDeliveryMassFFCCInput dataLineToObjectRailway(String strLinea, PrintWriter pwSalida, Log log, ResourceBundle errorBundle) {
        // Decodes the line as a sequence of 8-character groups, each group a base-2 character
        // code, and places the decoded characters into fields by position. A line of at least 904
        // characters (113 groups) gives a full record. A line of 64 to 903 characters decodes only
        // the first 8 groups, so the rejection line can still show operation, plant and reference.
        // Shorter lines are only logged. The return value is null whenever the record is rejected.
        CenCmbModifyDeliveryMassFFCCInput cmbDeliveryFFCCInput = null;
        String strFecha = "";
        int i = 0;
        String strChar = "";
        String strBinary = "";
        int intBaseDos = 2;
        int intNumChar = 0;
        //Se extraen los parametros de entrada
        String strOperacion = "";
        String strCentralTermica = "";
        String strReferencia = "";
        String strHoraEntrada = "";
        String strHoraSalida = "";
        String strCodVagon = "";
        String strCodTren = "";
        String strPesoNetoCentral = "";
        String strPesoNetoPuerto = "";
        String strFechaSalida = "";
        String strTara = "";
        String strIdentificadorBarco = "";
        String strFechaAlbaran = "";
        String strNumeroAlbaran = "";
        String strCantidadAlbaran = "";

        // Trimming comes first, so surrounding spaces or a trailing line break do not count toward
        // the length thresholds below.
        strLinea = strLinea.trim();
        if (strLinea.length() >= 904) {
            cmbDeliveryFFCCInput = new CenCmbModifyDeliveryMassFFCCInput();
            //Se extraen los datos de los campos de la linea de entrada
            for(i=0;i<=896;i+=8) {
                // Characters i to i+8 form one group. For example "00110101" is 53 in base 2, the
                // character '5'. Integer.parseInt throws NumberFormatException on any character
                // other than 0 or 1. This loop sits outside the try below, so such a line ends in
                // the catch of modifyDeliveryMassFFCC and gets no reason line.
                strBinary = strLinea.substring(i,i+8);
                strChar = new Character((char)Integer.parseInt(strBinary,intBaseDos)).toString();
                // intNumChar is the 1-based position of the decoded character: i = 0 gives 1 and i
                // = 896 gives 113.
                intNumChar = (i+8)/8;
                // Layout by position: 1 strOperacion, 3-4 strCentralTermica, 6-10 strReferencia,
                // 12-15 strHoraEntrada, 17-20 strHoraSalida, 22-31 strCodVagon, 33-42 strCodTren,
                // 44-50 strPesoNetoCentral, 52-58 strPesoNetoPuerto, 60-67 strFechaSalida, 69-73
                // strTara, 75-90 strIdentificadorBarco, 92-99 strFechaAlbaran, 101-113
                // strNumeroAlbaran. Positions 2, 5, 11, 16, 21, 32, 43, 51, 59, 68, 74, 91 and 100
                // are decoded but not stored.
                if (intNumChar == 1) strOperacion = strChar;
                if (intNumChar == 3 || intNumChar == 4) strCentralTermica += strChar;
                if (intNumChar >= 6 && intNumChar <= 10) strReferencia += strChar;
                if (intNumChar >= 12 && intNumChar <= 15) strHoraEntrada += strChar;
                if (intNumChar >= 17 && intNumChar <= 20) strHoraSalida += strChar;
                if (intNumChar >= 22 && intNumChar <= 31) strCodVagon += strChar;
                if (intNumChar >= 33 && intNumChar <= 42) strCodTren += strChar;
                if (intNumChar >= 44 && intNumChar <= 50) strPesoNetoCentral += strChar;
                if (intNumChar >= 52 && intNumChar <= 58) strPesoNetoPuerto += strChar;
                if (intNumChar >= 60 && intNumChar <= 67) strFechaSalida += strChar;
                if (intNumChar >= 69 && intNumChar <= 73) strTara += strChar;
                if (intNumChar >= 75 && intNumChar <= 90) strIdentificadorBarco += strChar;
                if (intNumChar >= 92 && intNumChar <= 99) strFechaAlbaran += strChar;
                if (intNumChar >= 101 && intNumChar <= 113) strNumeroAlbaran += strChar;
            }

            cmbDeliveryFFCCInput.setOperacion(strOperacion);
            cmbDeliveryFFCCInput.setCentralTermica(strCentralTermica);
            // The reference always has five characters here. When it starts with '0', only
            // characters 2 to 4 are kept, so "01234" becomes "123" and "00000" becomes "000".
            // "000" is the value newDelivery treats as a request for a generated reference.
            if (strReferencia.substring(0,1).equals("0")) {strReferencia = strReferencia.substring(1,4);}
            cmbDeliveryFFCCInput.setReferencia(strReferencia);
            cmbDeliveryFFCCInput.setHoraEntrada(strHoraEntrada);
            cmbDeliveryFFCCInput.setHoraSalida(strHoraSalida);
            // Wagon and train codes are mandatory, and a blank one rejects the line before any
            // number is parsed. Both are stored trimmed; newDelivery copies them into the
            // delivery-means row.
            if (strCodVagon.trim().length() == 0) {
                updateFileOutput(pwSalida,cmbDeliveryFFCCInput,errorBundle.getString("MassDel_MOTIVO_NO_VAGON"),log);
                return null; //No completa la búsqueda
            } else {
                cmbDeliveryFFCCInput.setCodVagon(strCodVagon.trim());
            }
            if (strCodTren.trim().length() == 0) {
                updateFileOutput(pwSalida,cmbDeliveryFFCCInput,errorBundle.getString("MassDel_MOTIVO_NO_TREN"),log);
                return null; //No completa la búsqueda
            } else {
                cmbDeliveryFFCCInput.setCodigoTren(strCodTren.trim());
            }
            cmbDeliveryFFCCInput.setIdentificadorBarco(strIdentificadorBarco.trim());
            try {
                // The plant net weight is rejected when it is blank or exactly "0" after trimming.
                if (strPesoNetoCentral.trim().length() == 0 || strPesoNetoCentral.trim().equals("0")) {
                    updateFileOutput(pwSalida,cmbDeliveryFFCCInput,errorBundle.getString("MassDel_MOTIVO_NO_PNETO_CEN"),log);
                    return null; //No completa la búsqueda
                }
                // From here on, a number that new Double cannot parse, or a date that Date.valueOf
                // rejects (for example month 13), lands in the catch below and rejects the line as
                // incorrect data.
                cmbDeliveryFFCCInput.setPesoNetoCentral(new Double(strPesoNetoCentral.trim()));
                cmbDeliveryFFCCInput.setPesoNetoPuerto(new Double(strPesoNetoPuerto.trim()));
                Date datFecha;
                strFecha = strFechaSalida;
                // Dates arrive as ddMMyyyy: characters 0-1 are the day, 2-3 the month, 4-7 the
                // year. An all-zero day, month or year means no date and leaves the field null.
                // Otherwise the parts are reordered into yyyy-mm-dd for Date.valueOf.
                if (strFecha.substring(4,8).equals("0000") || strFecha.substring(2,4).equals("00") || strFecha.substring(0,2).equals("00")) {
                    datFecha = null;
                } else {
                   datFecha = Date.valueOf(strFecha.substring(4,8) + "-" + strFecha.substring(2,4) + "-" + strFecha.substring(0,2));
                }
                cmbDeliveryFFCCInput.setFechaSalida(datFecha);
                cmbDeliveryFFCCInput.setTara(new Double(strTara));
                strFecha = strFechaAlbaran;
                // The delivery-note date is also treated as absent when it is the epoch start day,
                // besides the all-zero cases.
                if (strFecha.substring(4,8).equals("0000") || strFecha.substring(2,4).equals("00") || strFecha.substring(0,2).equals("00")
                        || (strFecha.substring(4,8).equals("1970") && strFecha.substring(2,4).equals("01") && strFecha.substring(0,2).equals("01"))) {
                    datFecha = null;
                } else {
                    datFecha = Date.valueOf(strFecha.substring(4,8) + "-" + strFecha.substring(2,4) + "-" + strFecha.substring(0,2));
                }
                cmbDeliveryFFCCInput.setFechaAlbaran(datFecha);
                // The delivery-note number is stored untrimmed. The delivery-note quantity is the
                // port net weight text, parsed a second time.
                cmbDeliveryFFCCInput.setCodigoAlbaran(strNumeroAlbaran);
                strCantidadAlbaran = strPesoNetoPuerto;
                cmbDeliveryFFCCInput.setCantidadAlbaran(new Double(strCantidadAlbaran));
                // A blank reference is checked only after all parsing has succeeded, so a line
                // with both a blank reference and a bad number is reported as incorrect data.
                if (strReferencia.trim().length() == 0) {
                    updateFileOutput(pwSalida,cmbDeliveryFFCCInput,errorBundle.getString("MassDel_MOTIVO_NO_REF"),log);
                    return null; //No completa la búsqueda
                }
            } catch (Exception e) {
                updateFileOutput(pwSalida,cmbDeliveryFFCCInput,errorBundle.getString("MassDel_MOTIVO_DATA_INCORRECT"),log);
                return null; //No completa la búsqueda
            }
        } else if (strLinea.length() >= 64) {
            //Se extraen los datos de los campos de la linea de entrada
            CenCmbModifyDeliveryMassFFCCInput cmbMassInput = new CenCmbModifyDeliveryMassFFCCInput();
            // Only the first 8 groups (64 characters) are decoded, enough for strOperacion,
            // strCentralTermica and strReferencia. cmbDeliveryFFCCInput stays null, so after the
            // length reason is written the method returns null.
            for(i=0;i<=56;i+=8) {
                strBinary = strLinea.substring(i,i+8);
                strChar = new Character((char)Integer.parseInt(strBinary,intBaseDos)).toString();
                intNumChar = (i+8)/8;
                if (intNumChar == 1) strOperacion = strChar;
                if (intNumChar == 3 || intNumChar == 4) strCentralTermica += strChar;
                if (intNumChar >= 6 && intNumChar <= 10) strReferencia += strChar;
            }
            cmbMassInput.setOperacion(strOperacion);
            cmbMassInput.setCentralTermica(strCentralTermica);
            cmbMassInput.setReferencia(strReferencia);
            updateFileOutput(pwSalida,cmbMassInput,errorBundle.getString("MassDel_MOTIVO_LENGTH_LINE"),log);
        } else {
            // Under 64 characters nothing goes to the output file; the log entry does not include
            // the line itself.
            log.error("Una de las lineas de entrada tiene menos de 8 caracteres de información");
        }
        return cmbDeliveryFFCCInput;
    }

    /**
     *  Escribe en el fichero de salida de log/trazas.
     * @param pwSalida PrintWriter
     * @param cmbDeliveryFFCCInput modelo de entregas por fichero
     * @param strMotivo motivo del error
     * @param log objet log
     */
    private void updateFileOutput(PrintWriter pwSalida,CenCmbModifyDeliveryMassFFCCInput cmbDeliveryFFCCInput,String strMotivo,Log log) {
        // Writes one reason line to the output file and the same text to the log at error level. A
        // null input writes nothing. Any failure while building or printing is only logged, so
        // callers can report a reason without handling errors.
        String strFechaSalida = "";
        String strFechaAlbaran = "";
        // Timestamp.toString gives yyyy-mm-dd hh:mm:ss.fffffffff, so keeping 16 characters leaves
        // the date with hours and minutes.
        String strCurrentDate = new Timestamp(System.currentTimeMillis()).toString();
        if (strCurrentDate.length() > 16) {
            strCurrentDate = strCurrentDate.substring(0,16);
        }
        String strOUT;
        try {
            if (cmbDeliveryFFCCInput != null) {
                if (cmbDeliveryFFCCInput.getFechaSalida() != null) {
                    strFechaSalida = cmbDeliveryFFCCInput.getFechaSalida().toString();
                }
                if (cmbDeliveryFFCCInput.getFechaAlbaran() != null) {
                    strFechaAlbaran = cmbDeliveryFFCCInput.getFechaAlbaran().toString();
                }
                // Field order: time, operation, plant, reference, exit date, supply unit, wagon,
                // train, exit date again, delivery-note date, delivery-note number, reason. Null
                // getter values print as "null", and absent dates as empty text.
                strOUT = strCurrentDate + " --> " + cmbDeliveryFFCCInput.getOperacion() + " " + cmbDeliveryFFCCInput.getCentralTermica() + " "
                        + cmbDeliveryFFCCInput.getReferencia() + " " + strFechaSalida + " "
                        + cmbDeliveryFFCCInput.getUnidadSuministro() + " " + cmbDeliveryFFCCInput.getCodVagon() + " "
                        + cmbDeliveryFFCCInput.getCodigoTren() + " " + strFechaSalida + " " + strFechaAlbaran + " "
                        + cmbDeliveryFFCCInput.getNumeroAlbaran() + " " + strMotivo;
                pwSalida.println(strOUT);
                log.error(strOUT);
            }
        } catch (Exception e) {
            log.error("ERROR updateFileOutput: " + e);
        }
    }

    /**
     * Realiza la modificación de entregas.
     * @param cmbDeliveryFFCCInput
     * @param userId
     * @param userName
     * @param companId
     * @param pwSalida
     * @param log
     */
    private void modifyDeliveryMass(CenCmbModifyDeliveryMassFFCCInput cmbDeliveryFFCCInput,long userId,String userName,long companId,PrintWriter pwSalida,Log log, ResourceBundle bundle) {
        // Runs one operation in its own transaction, with auto-commit off. "A" adds, "B" deletes,
        // and "M" deletes then re-adds on the same connection. If the add fails after a successful
        // delete, the rollback undoes the delete and the old delivery stays. Any other operation
        // code changes nothing, and the connection is released without a commit. Exceptions roll
        // back and are printed, never rethrown.
        final String _METHOD = "modifyDeliveryMass";
        Pool dbPool = null;
        Connection conn = null;
        CenCmbBdiElements cmbBdiElements = null;

        String msg = "Begin " + _METHOD + " FFCC";
        log.trace(msg);

        try {
            cmbBdiElements = CenCmbBdiElements.getInstance(companId);
            dbPool = Pool.getInstance();
            // All later reads and writes, including those in the helpers, run on this one
            // connection, so a single commit or rollback covers the whole operation.
            conn = dbPool.getConnection("dbcencom",getClass().getName());
            conn.setAutoCommit(false);

            // A negative userId means only the login name is known. The first user whose
            // LOGIN_NAME matches supplies the id; no match throws, which rolls back before any
            // change.
            if (userId < 0) {
                Vector vUser = GcssUser.search(conn,"LOGIN_NAME = '" + userName + "'","");
                if (vUser.isEmpty()) {
                    throw new Exception("User " + userName + " doesn't exist");
                }
                userId = ((GcssUser)vUser.elementAt(0)).getUserId();
            }

            String strOperacion = cmbDeliveryFFCCInput.getOperacion();
            if (strOperacion.equals("A")) { //Nueva entrega
                if (newDelivery(dbPool,conn,pwSalida,cmbDeliveryFFCCInput,cmbBdiElements,userId,log,companId,bundle)) {
                    conn.commit();
                    conn.setAutoCommit(false);
                } else {
                    conn.rollback();
                }
            } else if (strOperacion.equals("B")) { //Borrar entrega
                if (deleteDelivery(conn,pwSalida,cmbDeliveryFFCCInput,cmbBdiElements,log,bundle)) {
                    conn.commit();
                    conn.setAutoCommit(false);
                } else {
                    conn.rollback();
                }
            } else if (strOperacion.equals("M")) { //Modificar entrega
                if (deleteDelivery(conn,pwSalida,cmbDeliveryFFCCInput,cmbBdiElements,log,bundle)) {
                    if (newDelivery(dbPool,conn,pwSalida,cmbDeliveryFFCCInput,cmbBdiElements,userId,log,companId,bundle)) {
                        conn.commit();
                        conn.setAutoCommit(false);
                    } else {
                        conn.rollback();
                    }
                } else {
                    conn.rollback();
                }
            }
        } catch (Exception ex) {
            // Reached when a helper lets an exception through, for example a null exit date read
            // in deleteDelivery or existDeliveryWithThisDate. The rollback has its own try because
            // conn is still null when getConnection itself failed.
            ex.printStackTrace();
            try {
                conn.rollback();
                msg = "ROLLBACK " + _METHOD;
                log.error(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // The connection goes back to the pool after a commit, a rollback or a failure alike.
            dbPool.freeConnection("dbcencom",getClass().getName(),conn);
            conn = null;
        }
        msg = "End " + _METHOD + " FFCC";
        log.trace(msg);
    }

    /**
     * Crea una nueva entrega.
     * @param conn Connection
     * @param pwSalida PrintWriter
     * @param cmbModDelMassInput modelo de entregas por fichero
     * @param cmbBdiElements BDI
     * @param userId id usuario
     * @param log objet Log
     * @param companyId id compañia
     * @return true o False
     */
    private boolean newDelivery(Pool dbPool, Connection conn,PrintWriter pwSalida,CenCmbModifyDeliveryMassFFCCInput cmbModDelMassInput,CenCmbBdiElements cmbBdiElements,long userId,Log log,long companyId,ResourceBundle errorBundle) {
        // Checks the record against the supply unit, its delivery frame, contract data and
        // measuring setup. It then inserts one delivery row, its history entry and one
        // delivery-means row on the caller's connection, and never commits. Returning false,
        // usually after a reason line, makes modifyDeliveryMass roll back everything, including
        // rows already inserted here. Exceptions from calls not wrapped in a try here reach the
        // caller's rollback.
        CencmbConceptosMarco cmbConceptosMarco = null;
        CencmbUnidadSumin cmbUnidadSumin = null;
        CencmbMarcosEntrega cmbMarcosEntrega = null;
        CencmbContEntregas cmbContEntregas = null;
        CencmbMedioEntrega cmbMedioEntrega = null;
        CencmbEntregas cmbEntregas = null;
        CencmbContratosComb cmbContratosComb = null;
        CencmbContratos cmbContratos = null;
        String strWhere = "";
        String codEstadoUS = "";
        String modoContEnt = "";
        String codMedioEnt = null;
        String codReferencia = "";
        String codTipoEqMedida = "";
        String codTermEnCon = "";
        String codTermEnEqMed = "";
        long codUnidadEqMed = 0L;
        long codAlmacenEntregas = 0L;
        long codElemAlmacEnt = 0L;
        long nUnidadSumin = 0L;
        long lonNContratosComb = 0L;
        long nMarcosEntrega = 0L;
        long codEmpresa = 0L;
        long nSumin = 0L;
        long codTipoCombustible = 0L;
        long codSubtipoCombus = 0L;
        long nCombustible = 0L;
        long codUnidadCon = 0L;
        long numNodo = 0L, numNivel = 0L;
        long nContratos = 0L;
        boolean booIsNullMarcoAnterior;

        // <--OBTENEMOS CENCMB_UNIDAD_SUMIN-->
        cmbUnidadSumin = getCencmbUnidadSumin(conn,pwSalida,cmbModDelMassInput,log,errorBundle);
        // A null supply unit already has its reason line. The supply unit's own contract number,
        // or 0 when null, is only a fallback for the frame-level contract below. A zero contract
        // number means the delivery is built without contract data.
        if (cmbUnidadSumin == null) return false;
        nUnidadSumin = cmbUnidadSumin.getNUnidadSumin();
        if (cmbUnidadSumin.isNullNContratosComb()) {
            lonNContratosComb = 0;
        } else {
            lonNContratosComb = cmbUnidadSumin.getNContratosComb();
        }
        codTipoCombustible = cmbUnidadSumin.getCodTipoCombustible();
        codSubtipoCombus = cmbUnidadSumin.getCodSubtipoCombustible();
        nCombustible = cmbUnidadSumin.getNCombustible();
        codEmpresa = cmbUnidadSumin.getCodEmpresa();
        codEstadoUS = cmbUnidadSumin.getCodEstado();

        //Comprobar el estado de la US
        if (!codEstadoUS.equals("ABI") && !codEstadoUS.equals("CUR")) {
            // Only supply units in state ABI or CUR take deliveries; other states return false
            // without writing a reason line.
            return false;
        }
        //<--OBTENEMOS CENCMB_MARCOS_ENTREGA-->
        cmbMarcosEntrega = getCencmbMarcosEntrega(conn,pwSalida,cmbModDelMassInput,nUnidadSumin,cmbBdiElements,log,errorBundle);
        if (cmbMarcosEntrega == null) return false;

        //Obtener N_CONTRATOS_COMB desde CENCMB_MARCOS_ENTREGA
        long nContratosComb = 0;
        try {
            // A non-zero contract found through the frame replaces the supply unit's. A failure
            // here is written as a frame reason, but processing goes on with the supply unit's
            // contract number.
            nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(conn, cmbMarcosEntrega.getNUnidadSumin(), cmbMarcosEntrega.getNMarcosEntrega());
            if (nContratosComb != 0) {
                lonNContratosComb = nContratosComb;
            }
        } catch (Exception e) {
            e.printStackTrace();
            //No se detiene el proceso por un fallo al obtener el contrato
            updateFileOutput(pwSalida,cmbModDelMassInput,errorBundle.getString("MassDel_MOTIVO_MARCOS_ENTREGA"),log);
        }

        nMarcosEntrega = cmbMarcosEntrega.getNMarcosEntrega();
        codAlmacenEntregas = cmbMarcosEntrega.getCodAlmacenEntregas();
        codElemAlmacEnt = cmbMarcosEntrega.getCodElemAlmacEnt();
        numNivel = cmbMarcosEntrega.getNumNivel();
        numNodo = cmbMarcosEntrega.getNumNodo();
        // Whether the frame has no previous frame decides, together with the accounting mode, both
        // the rejection for a missing delivery-note date and the billing date.
        booIsNullMarcoAnterior = cmbMarcosEntrega.isNullNMarcoAnt();
        CencmbMarcosEntregaMedios pMedios = null;
        try {
            // The frame must list the company's rail-file delivery means, and the first matching
            // CencmbMarcosEntregaMedios row gives codMedioEnt. No row, a null means code, a
            // parameter failure and an SQL error all reject with the same reason.
            String strMedioEntregaFFCC = CenCmbParamFuncComb.getParamStringByCompany(conn, companyId, _CMB_MEDIO_ENTREGA_FICHERO_FERROCARRIL, errorBundle);
            String strQuery = "N_MARCOS_ENTREGA = " + nMarcosEntrega + " AND "
                    + "COD_MEDIO_ENT = '" + strMedioEntregaFFCC + "'";
            List lstMedios = CencmbMarcosEntregaMedios.search(conn, strQuery, null);
            if (lstMedios != null && lstMedios.size() > 0) {
                pMedios = (CencmbMarcosEntregaMedios) lstMedios.get(0);
                if (pMedios != null) codMedioEnt = pMedios.getCodMedioEnt();
            }
        } catch (BusinessRuleException e) {
            updateFileOutput(pwSalida, cmbModDelMassInput, errorBundle.getString("ErrorWayDeliveryNotExist"), log);
            return false;
        } catch (SQLException e) {
            updateFileOutput(pwSalida, cmbModDelMassInput, errorBundle.getString("ErrorWayDeliveryNotExist"), log);
            return false;
        }
        if (codMedioEnt == null) {
            updateFileOutput(pwSalida, cmbModDelMassInput, errorBundle.getString("ErrorWayDeliveryNotExist"), log);
            return false;
        }

        //Comprobar que haya entregas autorizadas en el primer marco
        if (!deliveriesAuthorizedInFirstFrame(conn,cmbMarcosEntrega,log)) {
            // A delivery to a frame other than the first needs at least one delivery in the first
            // frame already past state PEN; see deliveriesAuthorizedInFirstFrame.
            updateFileOutput(pwSalida,cmbModDelMassInput,errorBundle.getString("MassDel_MOTIVO_NOT_AUTHORIZED_FIRST_FRAME"),log);
            return false;
        }

        //<--OBTENEMOS CENCMB_CONT_ENTREGAS-->
        if (lonNContratosComb != 0) {
          // With a contract, its delivery accounting row is required. In any accounting mode other
          // than MEN, a frame with no previous frame needs a delivery-note date, so such a record
          // without one is rejected.
          cmbContEntregas = getCencmbContEntregas(conn,pwSalida,cmbModDelMassInput,lonNContratosComb,log,errorBundle);
          if (cmbContEntregas == null) return false;

          //Se saca el modo cont de entrega
          modoContEnt = cmbContEntregas.getModoContEnt();
          // Si el modo de contabilizacion no es mensual y no tiene Marco Anterior
          // y no hay fecha de albaran se sale de la entrega.
          if (!modoContEnt.equals("MEN") && booIsNullMarcoAnterior
              && cmbModDelMassInput.getFechaAlbaran() == null) {
            updateFileOutput(pwSalida,cmbModDelMassInput,errorBundle.getString("MassDel_MOTIVO_MODO_CONT_ENT"),log);
            return false;
          }
        }

        //Comprobar si exite una entrega con la misma fecha de salida, referencia y almacén
        if (existDeliveryWithThisDate(conn,cmbModDelMassInput.getReferencia(),cmbModDelMassInput.getFechaSalida(),cmbModDelMassInput.getHoraSalida(),codAlmacenEntregas,log)) {
            // A second delivery with the same reference, store and exit day is rejected. Reference
            // "000" skips this check, because it is replaced by a generated reference next.
            updateFileOutput(pwSalida,cmbModDelMassInput,errorBundle.getString("MassDel_MOTIVO_EXIST_DELIVERY"),log);
            return false;
        }

        //Obtener el valor de referencia
        codReferencia = cmbModDelMassInput.getReferencia();
        // "000" asks for a generated reference: the number after the highest four-digit reference
        // of that store and day, or "1000" for the first one; see getCodReferencia.
        if (codReferencia.equals("000")) {
            codReferencia = getCodReferencia(conn,cmbModDelMassInput.getFechaSalida(),cmbModDelMassInput.getHoraSalida(),codAlmacenEntregas,log);
        }

        //<--OBTENEMOS CENCMB_SUBTIPO_MED_ENT-->
        strWhere = "COD_MEDIO_ENT = '" + codMedioEnt + "' AND "
                + "N_SUBTIPO_COMBUSTIBLE = " + codSubtipoCombus;
        // The means and the fuel subtype select the measuring equipment type. When several rows
        // match, the first decides, and only BPD and BPS are accepted.
        try {
            Vector vSubtipoMedEnt = CencmbSubtipoMedEnt.search(conn,strWhere,null);
            if (vSubtipoMedEnt.size() <= 0) {
                updateFileOutput(pwSalida,cmbModDelMassInput,errorBundle.getString("MassDel_MOTIVO_MEASURE_EQUIPMEN"),log);
                return false;
            }
            CencmbSubtipoMedEnt cmbSubtipoMedEnt = (CencmbSubtipoMedEnt)vSubtipoMedEnt.elementAt(0);
            codTipoEqMedida = cmbSubtipoMedEnt.getCodTipoEqMedida();
            //No podemos continuar si el cód tipo equipo de medida no es BPD o BPS
            if (!codTipoEqMedida.equals("BPD") && !codTipoEqMedida.equals("BPS")) {
                updateFileOutput(pwSalida,cmbModDelMassInput,errorBundle.getString("MassDel_MOTIVO_NO_BPS_BPD"),log);
                return false;
            }
        } catch (Exception e) {
            log.error("ERROR modifyDeliveryMass: " + e);
            updateFileOutput(pwSalida,cmbModDelMassInput,errorBundle.getString("MassDel_MOTIVO_MEASURE_EQUIPMEN"),log);
            return false;
        }

      if (lonNContratosComb != 0) {
        //<--OBTENEMOS N_CONTRATOS DESDE CENCMB_CONTRATOS_COMB-->
        try {
            // With a contract, N_SUMIN is reached in two reads, fuel contract then contract, and a
            // missing row at either step rejects. Without a contract, nSumin stays 0 and is not
            // set on the delivery.
            cmbContratosComb = CencmbContratosComb.read(conn,lonNContratosComb);
            if (cmbContratosComb == null) {
                updateFileOutput(pwSalida,cmbModDelMassInput,errorBundle.getString("MassDel_MOTIVO_NO_SUMIN"),log);
                return false;
            }
            nContratos = cmbContratosComb.getNContratos();
            //<--OBTENEMOS N_SUMIN DESDE CENCMB_CONTRATOS-->
            cmbContratos = CencmbContratos.read(conn,nContratos);
            if (cmbContratos == null) {
                updateFileOutput(pwSalida, cmbModDelMassInput, errorBundle.getString("MassDel_MOTIVO_NO_SUMIN"), log);
                return false;
            }
            nSumin = cmbContratos.getNSumin();
        } catch (Exception e) {
            log.error("ERROR al obtener N_SUMIN CENCMB_CONTRATOS: " + e);
            updateFileOutput(pwSalida,cmbModDelMassInput,errorBundle.getString("MassDel_MOTIVO_NO_SUMIN"),log);
            return false;
        }
      }

        //Insertamos los datos
        try {
            // The new delivery starts at version 1, in state PEN, with movement type ENT.
            // CencmbEntregasHelper.newId assigns N_ENTREGAS, which both the history entry and the
            // delivery-means row reuse below.
            cmbEntregas = new CencmbEntregas();
            //Generamos el N_ENTREGAS
            CencmbEntregasHelper.newId(conn, cmbEntregas);
            cmbEntregas.setCodVersion(1);
            cmbEntregas.setNUsuario(userId);
            cmbEntregas.setFecHorActExtended(new Date(System.currentTimeMillis())); //sysdate
            cmbEntregas.setCodEstado("PEN");
            cmbEntregas.setCodReferencia(codReferencia);
            cmbEntregas.setCodTipoMovimiento("ENT");

            cmbEntregas.setCodEmpresa(codEmpresa);
            cmbEntregas.setNUnidadSumin(nUnidadSumin);
          if (lonNContratosComb != 0) {
            cmbEntregas.setNSumin(nSumin);
          }
            cmbEntregas.setNMarcosEntrega(nMarcosEntrega);
            cmbEntregas.setCodSubtipoCombustible(codSubtipoCombus);
            cmbEntregas.setCodTipoCombustible(codTipoCombustible);
            cmbEntregas.setNCombustible(nCombustible);
            cmbEntregas.setFecAlta(new Date(System.currentTimeMillis())); //sysdate
            cmbEntregas.setPuntoEntrega("ALM");
            // Obtenemos los valores de CENCMB_NIVEL_AGR
            long lCodMagEnt = -1;
            Vector vDatasNivelAgr = getDatasNivelAgr(conn,pwSalida,cmbModDelMassInput,codTipoCombustible,codSubtipoCombus,log,errorBundle);
            // getDatasNivelAgr returns an empty vector when nothing matches or the search fails,
            // so any size other than five rejects. The elements are read by position and cast to
            // Long or String in that fixed order.
            if (vDatasNivelAgr.size() != 5) {
                log.error("ERROR modifyDeliveryMass - getDatasNivelAgr ");
                updateFileOutput(pwSalida,cmbModDelMassInput,errorBundle.getString("MassDel_MOTIVO_NIVEL_AGR"),log);
                return false;
            }
            lCodMagEnt = ((Long)vDatasNivelAgr.elementAt(0)).longValue();
            cmbEntregas.setCodUnidadEnt(((Long)vDatasNivelAgr.elementAt(1)).longValue()); // codUnidadEnt
            cmbEntregas.setCodTermEnEnt((String)vDatasNivelAgr.elementAt(2)); // codTermEnEnt
            codUnidadCon = ((Long)vDatasNivelAgr.elementAt(3)).longValue(); // codUnidadCon
            codTermEnCon = (String)vDatasNivelAgr.elementAt(4); // codTermEnCon

            // The file unit comes from a company parameter. A non-numeric value throws
            // NumberFormatException, which the catch below reports as a failed new delivery.
            long lUnidadEntregasFFCC = Long.parseLong(CenCmbParamFuncComb.getParamStringByCompany(conn, companyId, _CMB_UNIDAD_ENTREGAS_FICHERO_BASCULA_FFCC, errorBundle));
            double doCantidadEntrega = getCantidadEntrega(errorBundle, conn, userId, lUnidadEntregasFFCC, cmbEntregas.getCodUnidadEnt(),lCodMagEnt, cmbModDelMassInput);
            // -1 from getCantidadEntrega marks that the file unit and the delivery unit have
            // different magnitudes.
            if(doCantidadEntrega==-1)
            {
            	updateFileOutput(pwSalida,cmbModDelMassInput,errorBundle.getString("MassDel_MOTIVO_NEW_DELIVERY"), log);
            }
            else
            {
            	cmbEntregas.setCantidadEntrega(doCantidadEntrega);
            }

            // Comprobamos lo que hay en pesoNetoPuerto
            if (lonNContratosComb == 0) {
                // Without a contract, the delivery-note quantity copies the delivered quantity.
                // With one, it is the port net weight converted to the delivery unit, or 0 when
                // the magnitudes differ.
                cmbEntregas.setCantidadAlbaran(cmbEntregas.getCantidadEntrega());
            } else {
            	cmbEntregas.setCantidadAlbaran(getCantidadAlbaran(errorBundle, conn, userId, lUnidadEntregasFFCC, cmbEntregas.getCodUnidadEnt(),lCodMagEnt, cmbModDelMassInput));
            }
            if (cmbModDelMassInput.getFechaAlbaran() != null) cmbEntregas.setFechaAlbaran(cmbModDelMassInput.getFechaAlbaran());


            // The delivery timestamp joins the exit date with the entry time. A null exit date
            // makes getDateHour return null and getTime throw, which the catch below reports as a
            // failed new delivery.
            Date datFecHorEntregaTs = getDateHour(cmbModDelMassInput.getFechaSalida(),cmbModDelMassInput.getHoraEntrada());
            cmbEntregas.setFecHorEntregaTs(new Timestamp(datFecHorEntregaTs.getTime()));
            // In mode MSU with no previous frame, the billing date is the delivery-note date, and
            // it stays unset when that date is absent. Otherwise, including every delivery without
            // a contract (modoContEnt stays empty), it is the exit date.
            if (modoContEnt.equals("MSU") && booIsNullMarcoAnterior) {
                if (!cmbEntregas.isNullFechaAlbaran()) {cmbEntregas.setFechaFacturacion(cmbEntregas.getFechaAlbaran());}
            } else {
                cmbEntregas.setFechaFacturacion(cmbModDelMassInput.getFechaSalida());
            }
            cmbEntregas.setFechaRecalculo(cmbModDelMassInput.getFechaSalida());

            cmbEntregas.setFactorConvEnt(1);

            // Without a contract, the reference quantity is the delivered quantity. With one,
            // getCantidadRefer chooses it from the accounting mode, reading the delivery-note and
            // delivered quantities already set on cmbEntregas, so this step must follow them.
            if (lonNContratosComb == 0) {
              cmbEntregas.setCantidadRefer(cmbEntregas.getCantidadEntrega());
            } else {
                 cmbEntregas.setCantidadRefer(getCantidadRefer(cmbContEntregas,cmbEntregas));
            }

            //CantidadEntPago Primer marco de entrega
            if (numNivel==2 && numNodo==1) {
                // Level 2 node 1 is the first delivery frame. There the paid quantity is the
                // reference quantity; in any other frame it is the delivered quantity.
                cmbEntregas.setCantidadEntPago(cmbEntregas.getCantidadRefer());
            } else {
                cmbEntregas.setCantidadEntPago(cmbEntregas.getCantidadEntrega());
            }

            // Fijos
            cmbEntregas.setFactorConvExist(1);
            // The stock quantity copies the paid quantity, recorded with unit codUnidadCon and
            // term codTermEnCon from the aggregation data.
            cmbEntregas.setCantidadExist(cmbEntregas.getCantidadEntPago());
            cmbEntregas.setCodUnidadExist(codUnidadCon);
            cmbEntregas.setCodTermEnCon(codTermEnCon);
            cmbEntregas.setCodTipoCalidad("SME");
            cmbEntregas.setCodAlmacen(codAlmacenEntregas);
            cmbEntregas.setCodElemAlmac(codElemAlmacEnt);
            cmbEntregas.setCodMedioEnt(codMedioEnt);
            cmbEntregas.setCantidadPenEnt(0);
            cmbEntregas.setCantidadPenLote(0);
            cmbEntregas.setCantidadPenPer(0);
            cmbEntregas.setContabilizada("0");

            // Actualiza Conceptos marco
            cmbConceptosMarco = getCencmbConceptosMarco(conn, pwSalida, cmbModDelMassInput, log, nMarcosEntrega, codMedioEnt, errorBundle);
            // Concept data is optional. The service contract is copied whenever present, but
            // N_CONCEPTOS_MARCO only when the concept's means equals codMedioEnt. The fallback
            // search in getCencmbConceptosMarco does not filter on the means, so its match may not
            // set it.
            if (cmbConceptosMarco != null) {
                if (!cmbConceptosMarco.isNullNContServicios()) {
                    cmbEntregas.setNContServicios(cmbConceptosMarco.getNContServicios());
                }
                if (!cmbConceptosMarco.isNullCodMedioEnt()
                        && cmbConceptosMarco.getCodMedioEnt().equals(codMedioEnt)) {
                    cmbEntregas.setNConceptosMarco(cmbConceptosMarco.getNConceptosMarco());
                }
            }

            // The delivery is inserted before the delivery-means row, which stores this
            // N_ENTREGAS. The history entry uses the delivery timestamp and the version set above.
            cmbEntregas.insert(conn);

            // Save History
            CenCmbSaveHistoric.saveHistoricWithVersion(dbPool,conn,"ENT","PEN",datFecHorEntregaTs,
                    CenCmbError.getString(errorBundle, "HiscNewDelivery"),cmbEntregas.getNEntregas(),cmbEntregas.getNUsuario(),cmbEntregas.getCodVersion());
        } catch (Exception e) {
            log.error("ERROR modifyDeliveryMass - CENCMB_ENTREGAS: " + e);
            updateFileOutput(pwSalida,cmbModDelMassInput,errorBundle.getString("MassDel_MOTIVO_NEW_DELIVERY"),log);
            return false;
        }

        //<--CENCMB_MEDIO_ENTREGA-->
        try {
            // The delivery-means row gets its own id and links to the delivery through N_ENTREGAS.
            // A return of false from here on leaves the delivery inserted, so the caller's
            // rollback is what removes it.
            cmbMedioEntrega = new CencmbMedioEntrega();
            cmbMedioEntrega.newId(conn);
            cmbMedioEntrega.setNEntregas(cmbEntregas.getNEntregas());
            cmbMedioEntrega.setCodVersion(1);
            cmbMedioEntrega.setNUsuario(userId);
            cmbMedioEntrega.setFecHorActExtended(new Date(System.currentTimeMillis())); //sysdate
            Date fecHorSalidaTs = getDateHour(cmbModDelMassInput.getFechaSalida(),cmbModDelMassInput.getHoraSalida());
            cmbMedioEntrega.setFecHorSalidaTs(new Timestamp(fecHorSalidaTs.getTime()));

            //Obtenemos fecHorEntrada y controlamos que la fecha de entrada sea menor a la de salida
            long lonHoraSalida = new Long(cmbModDelMassInput.getHoraSalida()).longValue();
            // Times are HHmm compared as numbers. An exit time earlier than the entry time puts
            // the entry on the day before the exit date. Example: entry 2350 and exit 0010 give 10
            // < 2350, so the entry is dated one day earlier.
            long lonHoraEntrada = new Long(cmbModDelMassInput.getHoraEntrada()).longValue();
            Date fecHorEntradaTs = null;
            if (lonHoraSalida >= lonHoraEntrada) {
                fecHorEntradaTs = getDateHour(cmbModDelMassInput.getFechaSalida(),cmbModDelMassInput.getHoraEntrada());;
            } else {
                Date datFechaSalida1 = CenCmbDate.calculaFecha(cmbModDelMassInput.getFechaSalida(),"DIA",-1);
                fecHorEntradaTs = getDateHour(datFechaSalida1,cmbModDelMassInput.getHoraEntrada());
            }
            cmbMedioEntrega.setFecHorEntradaTs(new Timestamp(fecHorEntradaTs.getTime()));
            cmbMedioEntrega.setCodIdMedioEnt(cmbModDelMassInput.getCodVagon());
            cmbMedioEntrega.setCodIdTren(cmbModDelMassInput.getCodigoTren());

            // Obtenemos los valores de CENCMB_MANG_UD_EQ_MED
            CencmbMagnUdEqMed cmbMangUdEqMed = getCencmbMagnUdEqMed(conn,pwSalida,cmbModDelMassInput,codTipoEqMedida,log,errorBundle);
            // getCencmbMagnUdEqMed has already written this same reason before returning null.
            if (cmbMangUdEqMed==null) {
                log.error("ERROR al obtener CENCMB_MANG_UD_EQ_MED");
                updateFileOutput(pwSalida,cmbModDelMassInput,errorBundle.getString("MassDel_MOTIVO_MANG_UD_EQ_MED"),log);
                return false;
            }
            codUnidadEqMed = cmbMangUdEqMed.getCodUnidadEqMed();
            codTermEnEqMed = cmbMangUdEqMed.getCodTermEnEqMed();


            long lUnidadEntregasFFCC = Long.parseLong(CenCmbParamFuncComb.getParamStringByCompany(conn, companyId, _CMB_UNIDAD_ENTREGAS_FICHERO_BASCULA_FFCC, errorBundle));

            // When the equipment unit equals the file unit, the weights are stored as read. The
            // final measure and store tare are the tare, and the initial measure is tare plus net:
            // tare 20000 and net 60000 give 80000 initial and 20000 final. Otherwise both weights
            // are converted first.
            if (codUnidadEqMed == lUnidadEntregasFFCC) {
                cmbMedioEntrega.setMedidaFinal(cmbModDelMassInput.getTara());
                cmbMedioEntrega.setTaraAlm(cmbModDelMassInput.getTara());
                cmbMedioEntrega.setMedidaInicial(cmbModDelMassInput.getTara() + cmbModDelMassInput.getPesoNetoCentral());
                cmbMedioEntrega.setCantidadNeta(cmbModDelMassInput.getPesoNetoCentral());
            } else {
                CenbdtUnidad pUnidad;
                pUnidad = CenbdtUnidad.read(conn,lUnidadEntregasFFCC);
                long lCodMagnitudEntregasFFCC = pUnidad.getCodMagnitud();
                // Conversion needs the file unit and the equipment unit to share a magnitude; a
                // mismatch rejects the record.
                if (lCodMagnitudEntregasFFCC != cmbMangUdEqMed.getCodMagnitudEqMed()) {
                    updateFileOutput(pwSalida,cmbModDelMassInput,errorBundle.getString("MassDel_MOTIVO_MANG_UD_EQ_MED"),log);
                    return false;
                }

                // The converter is given a request header carrying the bundle's locale, the
                // profile id from the properties file, the user and this same connection.
                final Properties prop = PropertiesLoader.getInstance().getProperties(_OPENLINK_PROPERTIES);
                long lProfileId = Long.parseLong(prop.getProperty(_PROFILE_ID_PROPERTIES));

                CenRqHeaderData rqHeader = new CenRqHeaderData();
                rqHeader.setCountry(new Country(errorBundle.getLocale().getCountry()));
                rqHeader.setLanguage(new Language(errorBundle.getLocale().getLanguage()));
                rqHeader.setProfile(new Profile(lProfileId));
                rqHeader.setUser(new User(userId));
                rqHeader.setErrBundle(errorBundle);
                rqHeader.setConn(conn);
                CenBdiUnitConverter conv = new CenBdiUnitConverter(lCodMagnitudEntregasFFCC,rqHeader);

                // Tare and net weight are converted separately from the file unit to the equipment
                // unit, and then filled in as in the same-unit case.
                double doTara = cmbModDelMassInput.getTara();
                doTara = conv.convertValue(doTara,lUnidadEntregasFFCC,codUnidadEqMed);
                double doPesoNeto = cmbModDelMassInput.getPesoNetoCentral();
                doPesoNeto = conv.convertValue(doPesoNeto,lUnidadEntregasFFCC,codUnidadEqMed);

                cmbMedioEntrega.setMedidaFinal(doTara);
                cmbMedioEntrega.setTaraAlm(doTara);
                cmbMedioEntrega.setMedidaInicial(doTara + doPesoNeto);
                cmbMedioEntrega.setCantidadNeta(doPesoNeto);
            }

            cmbMedioEntrega.setCodAlbaran(cmbModDelMassInput.getCodigoAlbaran());

            cmbMedioEntrega.setCodUnidadEqMed(codUnidadEqMed);
            cmbMedioEntrega.setCodTermEn(codTermEnEqMed);
            cmbMedioEntrega.insert(conn);
        } catch (Exception e) {
            log.error("ERROR modifyDeliveryMass - CENCMB_MEDIO_ENTREGA: " + e);
            updateFileOutput(pwSalida,cmbModDelMassInput,errorBundle.getString("MassDel_MOTIVO_NEW_DELIVERY"),log);
            return false;
        }
        return true;
    }

    /**
     * Borra una entrega.
     * @param conn Connection
     * @param pwSalida PrintWriter
     * @param cmbModifyDelMassInput modelo de entregas por fichero
     * @param cmbBdiElements BDI
     * @param log objet Log
     * @return true o False
     */
    private boolean deleteDelivery(Connection conn, PrintWriter pwSalida,CenCmbModifyDeliveryMassFFCCInput cmbModifyDelMassInput,CenCmbBdiElements cmbBdiElements,Log log,ResourceBundle errorBundle) {
        // Finds the single delivery with the record's reference and store whose timestamp falls on
        // the exit day, and requires it to be in state PEN. It then deletes the delivery-means
        // row, the delivery and its history entry, all on the caller's connection without
        // committing, and returns false with a reason line at the first failed step. The exit date
        // must be non-null, since its text is read before any check.
        CencmbUnidadSumin cmbUnidadSumin = null;
        CencmbMarcosEntrega cmbMarcosEntrega = null;
        CencmbEntregas cmbEntregas = null;
        CencmbMedioEntrega cmbMedioEntrega = null;
        long nUnidadSumin = 0, codAlmacenEntregas = 0, nEntregas = 0;
        String strWhere = "";
        String strDate = "";

        // Obtenemos data
        String strYear = cmbModifyDelMassInput.getFechaSalida().toString().substring(0,4);
        // Date.toString gives yyyy-mm-dd, so fixed substrings pick year, month and day; strDate
        // joins them without separators for the day range in the query.
        String strMonth = cmbModifyDelMassInput.getFechaSalida().toString().substring(5,7);
        String strDay = cmbModifyDelMassInput.getFechaSalida().toString().substring(8,10);
        strDate = strYear + strMonth + strDay;

        // Obtenemos el numero de US
        cmbUnidadSumin = getCencmbUnidadSumin(conn,pwSalida,cmbModifyDelMassInput,log,errorBundle);
        if (cmbUnidadSumin == null) return false;
        nUnidadSumin = cmbUnidadSumin.getNUnidadSumin();

        // Obtenemos Cod Almacen
        cmbMarcosEntrega = getCencmbMarcosEntrega(conn,pwSalida,cmbModifyDelMassInput,nUnidadSumin,cmbBdiElements,log, errorBundle);
        if (cmbMarcosEntrega==null) return false;
        codAlmacenEntregas = cmbMarcosEntrega.getCodAlmacenEntregas();

        // Obtenemos la entrega para el borrado
        try {
            // Quotes in the reference are doubled for the SQL literal. The range runs from the
            // start of the day to 23:59:59 of the same day.
            strWhere = "COD_REFERENCIA = '" + String.valueOf(cmbModifyDelMassInput.getReferencia()).replace("'", "''") + "' AND "
                         + "COD_ALMACEN = " + codAlmacenEntregas + " AND "
                         + "FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('" + strDate + "','YYYY-MM-DD') AND "
                         + "TO_DATE('" + strDate + " 23:59:59','YYYY-MM-DD HH24:MI:SS')";

            Vector vEntregas = CencmbEntregas.search(conn,strWhere,"");
            // Exactly one match is required: none and several both count as not found, so an
            // ambiguous reference is never deleted.
            if (vEntregas.size() != 1) {
                updateFileOutput(pwSalida,cmbModifyDelMassInput,errorBundle.getString("MassDel_MOTIVO_BOR_DELIVERY_NO_FOUND"),log);
                return false;
            }
            cmbEntregas = (CencmbEntregas)vEntregas.elementAt(0);
            nEntregas = cmbEntregas.getNEntregas();
        } catch (Exception e) {
            log.error("ERROR modifyDeliveryMass - Borrar entrega: " + e);
            updateFileOutput(pwSalida,cmbModifyDelMassInput,errorBundle.getString("MassDel_MOTIVO_BOR_DELIVERY_NO_FOUND"),log);
            return false;
        }
        //Comprobar que la entrega esté en estado PEN
        if (!cmbEntregas.getCodEstado().equals("PEN")) {
            // Only a delivery still in PEN may be deleted; newDelivery inserts deliveries in that
            // state.
            updateFileOutput(pwSalida,cmbModifyDelMassInput,errorBundle.getString("MassDel_MOTIVO_BOR_STATE_NO_PEN"),log);
            return false;
        }
        //Obtenemos y borramos medio entrega
        try {
            // The delivery-means row points to the delivery through N_ENTREGAS and is removed
            // before it. Only the first row found is deleted, and a delivery without such a row is
            // left in place.
            strWhere = "N_ENTREGAS = " + nEntregas;
            Vector vMedioEntrega = CencmbMedioEntrega.search(conn,strWhere,null);
            if (vMedioEntrega.size() <= 0) {
                updateFileOutput(pwSalida,cmbModifyDelMassInput,errorBundle.getString("MassDel_MOTIVO_BOR_MEDIO_ENT"),log);
                return false;
            }
            cmbMedioEntrega = (CencmbMedioEntrega)vMedioEntrega.elementAt(0);
            cmbMedioEntrega.delete(conn);
        } catch (Exception e) {
            log.error("ERROR modifyDeliveryMass - Borrar entrega: " + e);
            updateFileOutput(pwSalida,cmbModifyDelMassInput,errorBundle.getString("MassDel_MOTIVO_BOR_MEDIO_ENT"),log);
            return false;
        }
        //Borramos los datos
        try {
            //Borramos entrega
            cmbEntregas.delete(conn);

            //Borramos el registro en cencmb_hist_version
            CenCmbSaveHistoric.deleteHistoric(conn,"ENT",cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion());
        } catch (Exception e) {
            // The history entry is removed by delivery number and the version read from the row; a
            // failure here fails the operation, so the caller rolls back both deletes.
            log.error("ERROR modifyDeliveryMass - Borrar entrega: " + e);
            updateFileOutput(pwSalida, cmbModifyDelMassInput, errorBundle.getString("MassDel_MOTIVO_BOR_DELIVERY"),log);
            return false;
        }
        return true;
    }

    /**
     * Obtiene un objeto CencmbUnidadSumin.
     * @param conn conexión
     * @param pwSalida PrintWriter
     * @param cmbModifyDelMassInput modelo de entregas por fichero
     * @param log objet Log
     * @return objet CencmbUnidadSumin
     */
    private CencmbUnidadSumin getCencmbUnidadSumin(Connection conn,PrintWriter pwSalida,CenCmbModifyDeliveryMassFFCCInput cmbModifyDelMassInput,Log log,ResourceBundle errorBundle) {
        // Looks up the supply unit by its code, with quotes doubled; a null code becomes the text
        // "null" through String.valueOf. The first row wins. No row, or any exception, writes the
        // supply-unit reason and returns null.
        String strCodUdSumin = cmbModifyDelMassInput.getUnidadSuministro();
        String strWhere = "COD_UD_SUMIN = '" + String.valueOf(strCodUdSumin).replace("'", "''") + "'";
        CencmbUnidadSumin cmbUnidadSumin = null;
        try {
            Vector vUnidadSumin = CencmbUnidadSumin.search(conn,strWhere,"");
            if (vUnidadSumin.isEmpty()) {
                updateFileOutput(pwSalida,cmbModifyDelMassInput,errorBundle.getString("MassDel_MOTIVO_US"),log);
            } else {
                cmbUnidadSumin = (CencmbUnidadSumin)vUnidadSumin.elementAt(0);
            }
        } catch (Exception e) {
            updateFileOutput(pwSalida,cmbModifyDelMassInput,errorBundle.getString("MassDel_MOTIVO_US"),log);
        }
        return cmbUnidadSumin;
    }

    /**
     * Obtiene un objeto CencmbMarcosEntrega.
     * @param conn conexión
     * @param pwSalida PrintWriter
     * @param cmbModifyDelMassInput modelo de entregas por fichero
     * @param nUnidadSumin
     * @param bdiElem
     * @param log objet Log
     * @return objet CencmbMarcosEntrega
     */
    private CencmbMarcosEntrega getCencmbMarcosEntrega(Connection conn,PrintWriter pwSalida,CenCmbModifyDeliveryMassFFCCInput cmbModifyDelMassInput, long nUnidadSumin,CenCmbBdiElements bdiElem,Log log, ResourceBundle errorBundle) {
        // Picks the supply unit's delivery frame whose store belongs to the record's plant. The
        // plant is found by comparing each central's functional code with strCentralTermica; with
        // no match, codCentral stays 0 and that value's store list decides. When the list is
        // empty, the store filter is left out and any frame of the supply unit qualifies. The
        // first frame wins; none, or an error, gives null after a reason line.
        String strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin;
        CencmbMarcosEntrega cmbMarcosEntrega = null;
        Vector vCentrals = new Vector();
        Vector vStorages = new Vector();
        long vCentralsSize = 0, vStorageSize = 0;
        String codFuncional = "";
        String whereStorages = "";
        long codCentral = 0;
        try {
            // Obtenemos el codFuncional de Central de lectura
            vCentrals = bdiElem.getCentrals();
            vCentralsSize = vCentrals.size();
            for (int i=0;i<vCentralsSize;i++) {
                CenCmbCentrals cmbCentrals = (CenCmbCentrals)vCentrals.elementAt(i);
                // Null entries in the centrals list are skipped; the loop stops at the first
                // functional code that matches.
                if (cmbCentrals!=null){
                    codFuncional = cmbCentrals.getSCodFuncional();
                    if (codFuncional.equals(cmbModifyDelMassInput.getCentralTermica())) {
                        codCentral = cmbCentrals.getNCodCentral();
                        break;
                    }
                }
            }
            // Obtenemos los almacenes relacionados a la central
            vStorages = bdiElem.getStoresByCentral(codCentral);
            vStorageSize = vStorages.size();
            if (vStorageSize > 0) {
                // Example: stores 11 and 12 give " AND COD_ALMACEN_ENTREGAS IN (11,12) ", with no
                // comma after the last store.
                whereStorages = " AND COD_ALMACEN_ENTREGAS IN (";
                for (int i=0;i<vStorageSize;i++) {
                    CenCmbStores cmbStores = (CenCmbStores)vStorages.elementAt(i);
                    whereStorages += cmbStores.getNCodAlmacen();
                    if (i!=vStorageSize-1) whereStorages += ",";
                }
                whereStorages += ") ";
            }
            strWhere += whereStorages;
            Vector vMarcosEntrega = CencmbMarcosEntrega.search(conn,strWhere,"");
            if (vMarcosEntrega.size() > 0) {
                cmbMarcosEntrega = (CencmbMarcosEntrega)vMarcosEntrega.elementAt(0);
            } else {
                updateFileOutput(pwSalida,cmbModifyDelMassInput,errorBundle.getString("MassDel_MOTIVO_MARCOS_ENTREGA"),log);
            }
        } catch (Exception e) {
            updateFileOutput(pwSalida,cmbModifyDelMassInput,errorBundle.getString("MassDel_MOTIVO_MARCOS_ENTREGA"),log);
        }
        return cmbMarcosEntrega;
    }

    /**
     * Comprueba que las entregas ya hayan sido autorizadas en primer marco.
     * @param conn conexión
     * @param cmbMarcosEntrega objet CencmbMarcosEntrega
     * @param log objet Log
     * @return true o False
     */
    private boolean deliveriesAuthorizedInFirstFrame(Connection conn,CencmbMarcosEntrega cmbMarcosEntrega,Log log) {
        // Level 2 node 1 marks the first frame, which needs no check. For any other frame, the
        // supply unit's first frame is looked up. If it does not exist the answer is true;
        // otherwise it is true only when that frame holds at least one delivery whose state is not
        // PEN. A query error answers false.
        boolean booReturn;
        long numNivel = cmbMarcosEntrega.getNumNivel();
        long numNodo = cmbMarcosEntrega.getNumNodo();
        if (numNivel == 2 && numNodo == 1) {
            // Esto es primer marco de entrega
            booReturn = true;
        } else {
            long nUnidadSumin = cmbMarcosEntrega.getNUnidadSumin();
            String strWhere ="";

            //Primero buscamos cual el MarcoEntrega del primer nivel
            strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin + " AND "
                           + "NUM_NIVEL = " + 2 + " AND "
                           + "NUM_NODO = " + 1;

            try {
                Vector vMarcosEntrega = CencmbMarcosEntrega.search(conn,strWhere,"");
                if (vMarcosEntrega.size() == 0) {
                    // No hay primer marco de entrega
                    booReturn = true;
                } else {
                    // buscamos entregas en un marco != 2,1
                    CencmbMarcosEntrega cmbMEntFirst = (CencmbMarcosEntrega)vMarcosEntrega.get(0);
                    long nMEntregaFirst = cmbMEntFirst.getNMarcosEntrega();

                    // Buscar Entregas para este Marco y que no esten en estado 'PEN'.
                    strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin + " AND "
                                 + "N_MARCOS_ENTREGA = " + nMEntregaFirst + " AND "
                                 + "COD_ESTADO <> '" + "PEN" + "' ";
                    Vector vEntregas = CencmbEntregas.search(conn,strWhere,"");
                    if (vEntregas.size() == 0) { //no existen
                        booReturn = false;
                    } else { //existen entregas authorizadas en primer marco
                        booReturn = true;
                    }
                }
            } catch (Exception e) {
                booReturn = false;
                log.error("ERROR deliveriesAuthorizedInFirstFrame");
            }
        }
        return booReturn;
    }

    /**
     * Obtiene un objeto de CencmbContEntregas.
     * @param conn conexión
     * @param pwSalida PrintWriter
     * @param cmbModDelMassInput modelo de entregas por fichero
     * @param nContratosComb
     * @param log objet Log
     * @return objet CencmbContEntregas
     */
    private CencmbContEntregas getCencmbContEntregas(Connection conn,PrintWriter pwSalida,CenCmbModifyDeliveryMassFFCCInput cmbModDelMassInput,long nContratosComb, Log log, ResourceBundle errorBundle) {
        // Returns the first accounting row of the fuel contract, or null after a reason line when
        // there is none or the search fails.
        String strWhere = "N_CONTRATOS_COMB = " + nContratosComb;
        CencmbContEntregas cmbContEntregas = null;
        try {
            Vector vContEntregas = CencmbContEntregas.search(conn,strWhere,null);
            if (vContEntregas.size() > 0) {
                cmbContEntregas = (CencmbContEntregas)vContEntregas.elementAt(0);
            } else {
                updateFileOutput(pwSalida,cmbModDelMassInput,errorBundle.getString("MassDel_MOTIVO_CONT_ENTREGAS"),log);
            }
        } catch (Exception e) {
            updateFileOutput(pwSalida,cmbModDelMassInput,errorBundle.getString("MassDel_MOTIVO_CONT_ENTREGAS"),log);
        }
        return cmbContEntregas;
    }

    /**
     * Comprueba si existe una entrega con la misma fecha de salida, referencia y almacén.
     * @param conn conexión
     * @param referencia referencia de la entrega
     * @param datDateOut Date
     * @param hourOut String
     * @param codAlmacenEnt almacén de entrega
     * @param log objet Log
     * @return true o False
     */
    private boolean existDeliveryWithThisDate(Connection conn,String referencia,Date datDateOut,String hourOut,long codAlmacenEnt,Log log) {
        // Returns true only when the search finds a delivery with this reference and store whose
        // timestamp falls on datDateOut's day. Reference "000" or blank returns false without a
        // query. A failed search is logged and also returns false, so the insert goes on.
        String strWhere = "";
        String strDate = "";
        boolean booExist = false;
        List vDeliveries = null;
        // datDateOut must be non-null; its yyyy-mm-dd text is split and rejoined without
        // separators for the day range.
        String strYear = datDateOut.toString().substring(0,4);
        String strMonth = datDateOut.toString().substring(5,7);
        String strDay = datDateOut.toString().substring(8,10);
        strDate = strYear + strMonth + strDay;

        if (!referencia.equals("000") && !referencia.trim().equals("")) {
            strWhere = " COD_REFERENCIA='" + referencia.replace("'", "''") + "' AND COD_ALMACEN=" + codAlmacenEnt + " AND "
            + " FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('" + strDate + "','YYYY-MM-DD') AND "
            + " TO_DATE('" + strDate + " 23:59:59','YYYY-MM-DD HH24:MI:SS')";

            try {
                vDeliveries = CencmbEntregas.search(conn, strWhere, null);
                if (vDeliveries.size() > 0) {
                    booExist = true;
                }
            } catch (Exception e) {
                log.error("ERROR: existDeliveryWithThisDate " + e);
            }
        }
        return booExist;
    }

    /**
     * Devuelve la referencia siguiente a la máxima de las entregas hechas este día.
     * @param conn conexión
     * @param dateOut día de la entrega
     * @param hourOut hora de la entrega
     * @param codAlmacenEnt almacén de la entrega
     * @param log objet Log
     * @return número referencia
     */
    private String getCodReferencia(Connection conn,Date dateOut,String hourOut,long codAlmacenEnt,Log log) {
    	// The inner query takes, as a number, the highest reference of exactly four characters
    	// among that store's deliveries of the day; the outer query fetches a delivery of that day
    	// carrying it. No row gives "1000", a maximum of "9999" keeps "000", and anything else
    	// gives the maximum plus one, so "1041" becomes "1042". A query error is logged and
    	// returns "000".
    	String codReferencia = "000";
      String strWhere = "";
      String strDate = "";
      Vector vDeliveries = new Vector();
      String strYear = dateOut.toString().substring(0,4);
      String strMonth = dateOut.toString().substring(5,7);
      String strDay = dateOut.toString().substring(8,10);
      // hourOut must have at least four characters; this split happens outside the try, so a
      // shorter value throws to the caller.
      String strHour = hourOut.substring(0,2);
      String strMinute = hourOut.substring(2,4);
      strDate = strYear + strMonth + strDay;

      strWhere = "FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('" + strDate + "','YYYY-MM-DD') AND "
               + "TO_DATE('" + strDate + " 23:59:59','YYYY-MM-DD HH24:MI:SS') AND "
               + "COD_REFERENCIA IN "
               + "( "
               + "SELECT TO_CHAR(MAX(TO_NUMBER(DECODE(LENGTH(COD_REFERENCIA),4,COD_REFERENCIA,null)))) AS REFERENCIA "
               + "FROM CENCMB_ENTREGAS "
               + "WHERE COD_ALMACEN=" + codAlmacenEnt + " AND "
               + "\t   FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('" + strDate + "','YYYY-MM-DD') AND "
               + "\t   TO_DATE('" + strDate + " 23:59:59','YYYY-MM-DD HH24:MI:SS')"
               + ")";

      try {
        vDeliveries = CencmbEntregas.search(conn, strWhere, "");
        // When the day has deliveries but none with a four-character reference, MAX yields null,
        // IN (null) matches no row, and the result is "1000" as for an empty day.
        if (vDeliveries.size() > 0) {
            CencmbEntregas cmEntregas = (CencmbEntregas)vDeliveries.elementAt(0);
            if (!cmEntregas.getCodReferencia().equals("9999")) {
              codReferencia = new Long(new Long(cmEntregas.getCodReferencia()).longValue()+1).toString();
            }
        } else {
        	codReferencia = "1000";
        }
      } catch (Exception e) {
        log.error("ERROR: getCodReferencia " + e);
      }
      return codReferencia;
    }

    /**
     * Calcula la cantidad de combustible de una entrega.
     * @param conn conexión
     * @param userId id usuario
     * @param lUnidadEntregasFFCC unidad del fichero de entregas
     * @param lUnidadEntrega unidad de entrega
     * @param lMagnitudEntrega tipo de magnitud
     * @param cmbModDelMassInput modelo de entregas por fichero
     * @return cantidad de entrega
     */
    private double getCantidadEntrega(ResourceBundle errorBundle, Connection conn, long userId, long lUnidadEntregasFFCC, long lUnidadEntrega, long lMagnitudEntrega, CenCmbModifyDeliveryMassFFCCInput cmbModDelMassInput) throws CenBusinessRuleException {
        // Gives the plant net weight in the delivery unit. In the same unit it is returned as
        // read. In a different unit, the file unit's magnitude must equal lMagnitudEntrega before
        // CenBdiUnitConverter converts it; a different magnitude returns -1. Request, query and
        // SQL errors are rethrown as CenBusinessRuleException with code -100 and a bundle message,
        // and newDelivery's catch turns that into a failed delivery.
        double cantidadEntrega = -1;
        if (lUnidadEntrega != lUnidadEntregasFFCC) {
            try {
                CenbdtUnidad pUnidad = CenbdtUnidad.read(conn, lUnidadEntregasFFCC);
                long lCodMagnitudEntregasFFCC = pUnidad.getCodMagnitud();
                if (lCodMagnitudEntregasFFCC == lMagnitudEntrega) {
                    final Properties prop = PropertiesLoader.getInstance().getProperties(_OPENLINK_PROPERTIES);
                    long lProfileId = Long.parseLong(prop.getProperty(_PROFILE_ID_PROPERTIES));

                    CenRqHeaderData rqHeader = new CenRqHeaderData();
                    rqHeader.setCountry(new Country(errorBundle.getLocale().getCountry()));
                    rqHeader.setLanguage(new Language(errorBundle.getLocale().getLanguage()));
                    rqHeader.setProfile(new Profile(lProfileId));
                    rqHeader.setUser(new User(userId));
                    rqHeader.setErrBundle(errorBundle);
                    rqHeader.setConn(conn);
                    CenBdiUnitConverter conv = new CenBdiUnitConverter(lCodMagnitudEntregasFFCC, rqHeader);

                    double doAux = cmbModDelMassInput.getPesoNetoCentral();
                    cantidadEntrega = conv.convertValue(doAux, lUnidadEntregasFFCC, lUnidadEntrega);
                } else {
                    cantidadEntrega = -1;
                }
            } catch (InvalidRequest e) {
                throw new CenBusinessRuleException(-100,"InvalidXMLFormat",String_helper.format(errorBundle.getString("InvalidXMLFormat"), new Integer(0)));
            } catch(GcqsQuerySystemException e)
            {
                throw new CenBusinessRuleException(-100,"ErrorWhileOperatingQuerySystem",String_helper.format(errorBundle.getString("ErrorWhileOperatingQuerySystem"), e.getMessage()));
            }
            catch (SQLException e) {
                throw new CenBusinessRuleException(-100,"ErrorWhileOperatingDatabase",String_helper.format(errorBundle.getString("ErrorWhileOperatingDatabase"), e.getMessage()));
            }
        } else {
            cantidadEntrega = cmbModDelMassInput.getPesoNetoCentral();
        }
        return cantidadEntrega;
    }

    /**
     * Obtiene los valores de CENCMB_NIVEL_AGR
     * @param conn conexión
     * @param pwSalida PrintWriter
     * @param cmbModDelMassInput modelo de entregas por fichero
     * @param codTipoComb
     * @param codSubtipoComb
     * @param log objet Log
     * @return vector con los datos
     */
    private Vector getDatasNivelAgr(Connection conn, PrintWriter pwSalida, CenCmbModifyDeliveryMassFFCCInput cmbModDelMassInput, long codTipoComb, long codSubtipoComb, Log log, ResourceBundle errorBundle) {
      // Scans the aggregation rows of the fuel type in the order returned and stops at the first
      // row that either has no subtype or matches codSubtipoComb, so a general row listed before
      // the matching one wins. The result holds five elements in fixed order: CodMagnitudEnt
      // (Long), CodUnidadEnt (Long), CodTermEnEnt (String), CodUnidadCon (Long), CodTermEnCon
      // (String). No match, or an error, leaves it empty.
      long codMagEnt = 0, codUnidadEnt = 0, codUnidadCon = 0;
      String codTermEnEnt = "", codTermEnCon = "";
      CencmbDatosNivelAgr cmbDatosNivelAgr = null;
      long lonVNivelAgr=0;
      Vector vNivelAgr = new Vector();
      Vector vDatas = new Vector();
      String strWhere = "COD_TIPO_COMBUSTIBLE = " + codTipoComb;

      try {
        vNivelAgr = CencmbDatosNivelAgr.search(conn, strWhere, "");
        lonVNivelAgr = vNivelAgr.size();
        if (lonVNivelAgr > 0) {
            for (int i = 0; i < lonVNivelAgr; i++) {
                cmbDatosNivelAgr = (CencmbDatosNivelAgr) vNivelAgr.elementAt(i);
                if (cmbDatosNivelAgr.isNullCodSubtipoCombustible()) {
                    codMagEnt = cmbDatosNivelAgr.getCodMagnitudEnt();
                    codUnidadEnt = cmbDatosNivelAgr.getCodUnidadEnt();
                    codTermEnEnt = cmbDatosNivelAgr.getCodTermEnEnt();
                    codUnidadCon = cmbDatosNivelAgr.getCodUnidadCon();
                    codTermEnCon = cmbDatosNivelAgr.getCodTermEnCon();
                    vDatas.add(new Long(codMagEnt));
                    vDatas.add(new Long(codUnidadEnt));
                    vDatas.add(codTermEnEnt);
                    vDatas.add(new Long(codUnidadCon));
                    vDatas.add(codTermEnCon);
                    return vDatas;
                }
                if (cmbDatosNivelAgr.getCodSubtipoCombustible() == codSubtipoComb) {
                    codMagEnt = cmbDatosNivelAgr.getCodMagnitudEnt();
                    codUnidadEnt = cmbDatosNivelAgr.getCodUnidadEnt();
                    codTermEnEnt = cmbDatosNivelAgr.getCodTermEnEnt();
                    codUnidadCon = cmbDatosNivelAgr.getCodUnidadCon();
                    codTermEnCon = cmbDatosNivelAgr.getCodTermEnCon();
                    vDatas.add(new Long(codMagEnt));
                    vDatas.add(new Long(codUnidadEnt));
                    vDatas.add(codTermEnEnt);
                    vDatas.add(new Long(codUnidadCon));
                    vDatas.add(codTermEnCon);
                    return vDatas;
                }
            }
        }
      } catch (Exception e) {
          log.error("ERROR modifyDeliveryMass - getDatasNivelAgr: " + e);
          updateFileOutput(pwSalida,cmbModDelMassInput,errorBundle.getString("MassDel_MOTIVO_NIVEL_AGR"),log);
      }
      return vDatas;
    }

    /**
     * Obtiene la cantidad del albarán en la unidad de entrega.
     * @param conn conexión
     * @param userId id usuario
     * @param lUnidadEntregasFFCC unidad del fichero de entregas
     * @param lUnidadEntrega unidad de entrega
     * @param lMagnitudEntrega tipo de magnitud
     * @param cmbModDelMassInput modelo de entregas por fichero
     * @return cantidad del albarán en la unidad de entrega
     */
    private double getCantidadAlbaran(ResourceBundle errorBundle, Connection conn, long userId, long lUnidadEntregasFFCC, long lUnidadEntrega, long lMagnitudEntrega, CenCmbModifyDeliveryMassFFCCInput cmbModDelMassInput) throws CenBusinessRuleException {
      // Mirrors getCantidadEntrega for the port net weight, with the same exception mapping,
      // except that a magnitude mismatch returns 0.00 instead of -1.
      double pesoNetoPuerto = 0.00;
      if (lUnidadEntrega != lUnidadEntregasFFCC) {
          try {
              CenbdtUnidad pUnidad = CenbdtUnidad.read(conn, lUnidadEntregasFFCC);
              long lCodMagnitudEntregasFFCC = pUnidad.getCodMagnitud();
              if (lCodMagnitudEntregasFFCC == lMagnitudEntrega) {
                  final Properties prop = PropertiesLoader.getInstance().getProperties(_OPENLINK_PROPERTIES);
                  long lProfileId = Long.parseLong(prop.getProperty(_PROFILE_ID_PROPERTIES));

                  CenRqHeaderData rqHeader = new CenRqHeaderData();
                  rqHeader.setCountry(new Country(errorBundle.getLocale().getCountry()));
                  rqHeader.setLanguage(new Language(errorBundle.getLocale().getLanguage()));
                  rqHeader.setProfile(new Profile(lProfileId));
                  rqHeader.setUser(new User(userId));
                  rqHeader.setErrBundle(errorBundle);
                  rqHeader.setConn(conn);
                  CenBdiUnitConverter conv = new CenBdiUnitConverter(lCodMagnitudEntregasFFCC, rqHeader);

                  double doAux = cmbModDelMassInput.getPesoNetoPuerto();
                  pesoNetoPuerto = conv.convertValue(doAux, lUnidadEntregasFFCC, lUnidadEntrega);
              } else {
                  pesoNetoPuerto = 0.00;
              }
          } catch (InvalidRequest e) {
              throw new CenBusinessRuleException(-100,"InvalidXMLFormat",String_helper.format(errorBundle.getString("InvalidXMLFormat"), new Integer(0)));
          } catch(GcqsQuerySystemException e)
          {
              throw new CenBusinessRuleException(-100,"ErrorWhileOperatingQuerySystem",String_helper.format(errorBundle.getString("ErrorWhileOperatingQuerySystem"), e.getMessage()));
          } catch (SQLException e) {
              throw new CenBusinessRuleException(-100,"ErrorWhileOperatingDatabase",String_helper.format(errorBundle.getString("ErrorWhileOperatingDatabase"), e.getMessage()));
          }
      } else {
          pesoNetoPuerto = cmbModDelMassInput.getPesoNetoPuerto();
      }
      return pesoNetoPuerto;
    }

    /**
     * Transforma una fecha y una hora en un objeto Date.
     * @param datDate
     * @param strHour
     * @return
     * @throws Exception
     */
    private Date getDateHour(Date datDate,String strHour) throws Exception{
        // Combines a date and an HHmm time into one instant in the default time zone. clear()
        // zeroes seconds and milliseconds, and the month is lowered by one because Calendar months
        // start at 0. Time "0735" gives hour 7 and minute 35. A null date returns null without
        // reading the time. The result is a java.sql.Date that still holds the time in its
        // milliseconds, which callers keep by wrapping it in a Timestamp.
        Date datDateHour = datDate;
        if (datDate!=null) {
            int intAno = new Integer(datDate.toString().substring(0,4)).intValue();
            int intMes = new Integer(datDate.toString().substring(5,7)).intValue() - 1;
            int intDia = new Integer(datDate.toString().substring(8,10)).intValue();
            int intHora = new Integer(strHour.substring(0,2)).intValue();
            int intMinu = new Integer(strHour.substring(2,4)).intValue();
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(intAno, intMes, intDia, intHora, intMinu);
            datDateHour = new Date(calendar.getTime().getTime());
        }
        return datDateHour;
    }

    /**
     * Obtiene la cantidad de referencia.
     * @param cmbContEntregas modelo CENCMB_CONT_ENTREGAS
     * @param cmbEntregas modelo CENCMB_ENTREGAS
     * @return cantidad de referencia
     */
    private double getCantidadRefer(CencmbContEntregas cmbContEntregas,CencmbEntregas cmbEntregas) {
        // Chooses the reference quantity from the accounting mode: MSU takes the delivery-note
        // quantity, MEN the delivered quantity, MSE their average. CON compares the delivery-note
        // quantity with a band around the delivered quantity: VA adds and subtracts valorRango, VP
        // a percentage. The side of the band picks one of the three measures. Delivered 100 with
        // VP 5 gives 95 to 105, so a note of 110 uses getMedCantSupRango. Unknown modes return 0.
        String modoContEnt = cmbContEntregas.getModoContEnt();
        String codTipoRango = "";
        double cantidadAlbaran = cmbEntregas.getCantidadAlbaran();
        double cantidadRefer = 0, superior = 0, inferior = 0, valorRango = 0;
        String medidaCantRango = "";

        if (modoContEnt.equals("MSU")) cantidadRefer = cantidadAlbaran;
        if (modoContEnt.equals("MEN")) cantidadRefer = cmbEntregas.getCantidadEntrega();
        if (modoContEnt.equals("MSE")) cantidadRefer = (cantidadAlbaran + cmbEntregas.getCantidadEntrega()) / 2;
        if (modoContEnt.equals("CON")) {
            codTipoRango = cmbContEntregas.getCodTipoRango();
            valorRango = cmbContEntregas.getValorRango();
            if (codTipoRango.equals("VA")) {
                superior = cmbEntregas.getCantidadEntrega() + valorRango;
                inferior = cmbEntregas.getCantidadEntrega() - valorRango;
            }
            if (codTipoRango.equals("VP")) {
                superior = cmbEntregas.getCantidadEntrega() * (1 + valorRango/100);
                inferior = cmbEntregas.getCantidadEntrega() * (1 - valorRango/100);
            }
            // Any range type other than VA or VP leaves both bounds at 0, so a positive
            // delivery-note quantity falls above the band.
            if (cantidadAlbaran > superior) medidaCantRango = cmbContEntregas.getMedCantSupRango();
            if (cantidadAlbaran < inferior) medidaCantRango = cmbContEntregas.getMedCantInfRango();
            if (cantidadAlbaran >= inferior && cantidadAlbaran <= superior) medidaCantRango = cmbContEntregas.getMedidaCantDentroRango();

            if (medidaCantRango.equals("MSU")) cantidadRefer = cantidadAlbaran;
            if (medidaCantRango.equals("MEN")) cantidadRefer = cmbEntregas.getCantidadEntrega();
            if (medidaCantRango.equals("MSE")) cantidadRefer = (cantidadAlbaran + cmbEntregas.getCantidadEntrega()) / 2;
        }
        return cantidadRefer;
    }

    /**
     * Obtiene un objeto CencmbMagnUdEqMed.
     * @param conn conexión
     * @param pwSalida PrintWriter
     * @param cmbModDelMassInput modelo de entregas por fichero
     * @param codTipoEqMedida
     * @param log objet Log
     * @return objet CencmbMagnUdEqMed
     */
    private CencmbMagnUdEqMed getCencmbMagnUdEqMed(Connection conn,PrintWriter pwSalida,CenCmbModifyDeliveryMassFFCCInput cmbModDelMassInput,String codTipoEqMedida,Log log, ResourceBundle errorBundle) {
        // Returns the first unit row of the equipment type; no row, or an error, writes a reason
        // and returns null.
        String strWhere = "COD_TIPO_EQ_MEDIDA = '" + codTipoEqMedida + "'";
        CencmbMagnUdEqMed cmbMangUdEqMed = null;
        try {
            Vector vMangUdEqMed = CencmbMagnUdEqMed.search(conn,strWhere,"");
            if (vMangUdEqMed.size() > 0) {
                cmbMangUdEqMed = (CencmbMagnUdEqMed)vMangUdEqMed.elementAt(0);
            } else {
                updateFileOutput(pwSalida,cmbModDelMassInput,errorBundle.getString("MassDel_MOTIVO_MANG_UD_EQ_MED"),log);
            }
        } catch (Exception e) {
            updateFileOutput(pwSalida,cmbModDelMassInput,errorBundle.getString("MassDel_MOTIVO_MANG_UD_EQ_MED"),log);
        }
        return cmbMangUdEqMed;
    }

    /**
     * Obtiene un objeto CencmbConceptosMarco
     * @param conn conexión
     * @param pwSalida PrintWriter
     * @param cmbModDelMassInput modelo de entregas por fichero
     * @param log objet Log
     * @param nMarcosEntrega
     * @param codMedioEnt
     * @return objet CencmbConceptosMarco
     */
    private CencmbConceptosMarco getCencmbConceptosMarco(Connection conn,PrintWriter pwSalida,CenCmbModifyDeliveryMassFFCCInput cmbModDelMassInput,Log log, long nMarcosEntrega, String codMedioEnt, ResourceBundle errorBundle){
        // Looks for a CS concept of the frame with FLAG_CARGA_AUT_ENTREGAS = 1 whose service
        // contract has service type TRA. The first search is limited to codMedioEnt; if it finds
        // nothing, the second accepts any means. The first row of each search is used; with none,
        // the result is null and the delivery is inserted without concept data. Only SQLException
        // is caught and reported, so other exceptions reach newDelivery's catch.
        CencmbConceptosMarco cmbConceptosMarco = null;
        List lstConceptosMarco = null;
        StringBuffer strQuery = null;

        try {
            strQuery = new StringBuffer();
            strQuery.append("COD_TIPO_CONCEPTO = '");
            strQuery.append("CS");
            strQuery.append("' AND N_CONT_SERVICIOS IN (SELECT N_CONT_SERVICIOS ");
            strQuery.append("FROM CENCMB_CONT_SERVICIOS WHERE COD_TIPO_SERVICIO='");
            strQuery.append("TRA");
            strQuery.append("') AND COD_MEDIO_ENT = '");
            strQuery.append(codMedioEnt);
            strQuery.append("' AND N_MARCOS_ENTREGA=");
            strQuery.append(nMarcosEntrega);
            strQuery.append(" AND FLAG_CARGA_AUT_ENTREGAS = 1");

            lstConceptosMarco = CencmbConceptosMarco.search(conn,strQuery.toString(),null);
            if (lstConceptosMarco.size() > 0) {
                cmbConceptosMarco = (CencmbConceptosMarco)lstConceptosMarco.get(0);
            } else {
                // Buscamos segundo caso
                strQuery = new StringBuffer();
                strQuery.append("COD_TIPO_CONCEPTO = '");
                strQuery.append("CS");
                strQuery.append("' AND N_CONT_SERVICIOS IN (SELECT N_CONT_SERVICIOS ");
                strQuery.append("FROM CENCMB_CONT_SERVICIOS WHERE COD_TIPO_SERVICIO='");
                strQuery.append("TRA");
                strQuery.append("') AND N_MARCOS_ENTREGA=");
                strQuery.append(nMarcosEntrega);
                strQuery.append(" AND FLAG_CARGA_AUT_ENTREGAS = 1");

                lstConceptosMarco = CencmbConceptosMarco.search(conn,strQuery.toString(),null);
                if (lstConceptosMarco.size() > 0) {
                    cmbConceptosMarco = (CencmbConceptosMarco)lstConceptosMarco.get(0);
                }
            }
        } catch (SQLException e) {
            updateFileOutput(pwSalida,cmbModDelMassInput,
                    String_helper.format(errorBundle.getString("ErrorWhileOperatingDatabase"),e.getMessage()),log);
        }
        return cmbConceptosMarco;
    }

    /**
     * Runs the entry point on one fixed encoded line, using the same properties, output file and
     * database as any other call.
     */
    public static void main(String[] args) {
        String str_entrega = "0100000100100000010101000100000100100000010100100100010101000110001100010010000000100000001100000011100100110000001100000010000000110001001100010011000000110000001000000101011001000001010001110010110100110000001100010010000000100000001000000010000000100000010101000101001001000101010011100101111100110000001100010010000000100000001000000010000000110000001100000011001000110101001100000011000000110000001000000011000000110000001100100011010100110000001100000011000000100000001100010011011100110000001101000011001000110000001100000011011000100000001100000011000000110000001100000011000000100000010101010101001100101101010000110100000100101101001100100011000000110000001110000010110100110000001100000011001000111000001101000010000000110000001100100011000000111001001100100011000000110000001101110010000000110000001100000011000000110000001100000011000000110000001100000011000000110000001100000011000000110010";
        modifyDeliveryMassFFCC(str_entrega);
    }
}
