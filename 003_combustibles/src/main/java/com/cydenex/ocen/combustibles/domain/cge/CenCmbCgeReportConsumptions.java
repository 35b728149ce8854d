package com.cydenex.ocen.combustibles.domain.cge;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbInterfazBdm;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfBdm;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfBdmDet;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfCgeBdm;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class generates the Report File of Consumptions
 * (.txt) for CGE Area
 */

public class CenCmbCgeReportConsumptions {

    /**
     * These defaults are overwritten by getConst at the start of every report.
     */
    String sCodTipoParam = "10"; //tipo de parametro PCI y PCS
    String sPeriodDaily = "DIA"; //periodo diario

    String sCod = "3"; //codigo del tipo de informe BDM de Consumo de gas
    String sIdTab = "C3H"; //codigo identificador de la tabla del informe
    String sPCS = "300"; //codigo del parametro poder pcs
    String sPCI = "301"; //codigo del parametro poder pci
    /**
     * These running totals cover the groups of the current central. They are reset by the central
     * total line.
     */
    double nCentralConsume = 0;
    double nCol5 = 0;
    /**
     * htGroupCol maps "group:column" to a BDM measure id, and htMeasure maps a measure/day key to
     * its value. Both are rebuilt on each report run.
     */
    Hashtable htGroupCol = null;
    Hashtable htMeasure = null;
    /**
     * This is the fuel id read from "CMB_Fuel_GN". It is used for the CodCombus field on every
     * line.
     */
    long combusGN = 0;
    //  Logger
    Log log = null;

    Language language;
    Country country;
    long idCompany;
    User user;
    Profile profile;
    /**
     * The bundle of error message properties .
     */
    ResourceBundle errorBundle;

    /*
     * The file header line is constant.
     */
    private static final String _FILE_HEAD = "Fecha;CodUOG;CodCombus;Consumo;Consumo(Nm3);PCI;PCS;EOHs;Arranques;\n";

    /* The number of BDM column where read the amount consume. */
    private static final long _COL_5 = 5;

    /* The number of BDM column where read the EOHs operation consume. */
    private static final long _COL_8 = 8;

    /* The number of BDM column where read the numbers of starts for a group. */
    private static final long _COL_9 = 9;

    /* The method name for get a parameter. */
    private static final String _METHOD_NAME = "CENCMB_GET_GROUPS_COD_MADIDA_FOR_PCI_METHOD";

    private static final String _DELIMITED = ";"; //The delimeter between columns

    /**
     * Constructor of CenCmbCgeReportConsumptions
     */
    public CenCmbCgeReportConsumptions(long _idCompany, Language _language, Country _country, User _user, Profile _profile, ResourceBundle _errorBundle) {
        language = _language;
        idCompany = _idCompany;
        country = _country;
        user = _user;
        profile = _profile;
        errorBundle = _errorBundle;
    }

    /**
     * This method generate the report file
     * (.txt) of Consumptions for CGE Area.
     *
     * @param conn         - Connection with data base
     * @param file         - the file to build
     * @param _fecha       - the date of report
     * @param _sDownReason - the reasons of downloading the file.
     * @throws Exception if errors occurred.
     */
    public void buildReportFile(Connection conn, File file, Date _fecha, String _sDownReason) throws Exception {
        //  Inizialize the log object
        log = Log.getInstance();
        FileOutputStream out = new FileOutputStream(file);
        DataOutputStream outStream = new DataOutputStream(out);

        StringBuffer rs = generateReportConsume(_fecha, conn);
        // The download reason, when given, comes before the header line.
        if (_sDownReason != null && !"".equals(_sDownReason)) {
            //escribir en linea nueva:
            outStream.writeBytes(_sDownReason + "\n");
        }
        outStream.writeBytes(rs.toString());
        outStream.flush();
        outStream.close();
        out.close();
        return;
    }

    /**
     * get the consume for a group
     *
     * @param _conn        - the connection with DB.
     * @param _nCodConsume - the code of group
     * @param _dDate       - the date to consult
     */
    private long getNConsume(Connection _conn, long _nCodConsume, Date _dDate) throws SQLException {
        // If no consumption row matches the group and exact day, the result is 0. When several
        // match, the first one is used.
        long nResult = 0;

        Vector vVector = new Vector();
        String sWhere = "COD_GRUPO="
            + Long.toString(_nCodConsume)
            + " AND FEC_HOR_CONSUMO="
            + "TO_DATE('" + CenCmbDate.getDateString(_dDate) + "','yyyy-MM-dd')";
        vVector = CencmbConsumos.search(_conn, sWhere, "");
        if (vVector.size() > 0) {
            CencmbConsumos cConsumos = (CencmbConsumos) vVector.get(0);
            nResult = cConsumos.getNConsumos();
        }

        return nResult;
    }

    /**
     * get the consume UOC for cge.
     *
     * @param _conn            - the connection with DB.
     * @param _sCodFuncional     - the functional code to find uoc code
     */
    private String getCodUOG(Connection _conn, String _sCodFuncional) throws SQLException {
        // If no row matches the functional code, this returns an empty string, which leaves the
        // CodUOG field empty.
        String sResult = "";

        Vector vVector = new Vector();
        String sWhere = "COD_FUNCIONAL='" + _sCodFuncional + "'";
        vVector = CencmbInfCgeBdm.search(_conn, sWhere, "");
        if (vVector.size() > 0) {
            CencmbInfCgeBdm cInfCgeBdm = (CencmbInfCgeBdm) vVector.get(0);
            sResult = cInfCgeBdm.getCodUog();
        }

        return sResult;
    }

    /**
     * get the fuel code for cge.
     *
     * @param _conn    - the connection with DB.
     * @param _nCombustible - fuel ID
     */
    private String getCodCombus(Connection _conn, long _nCombustible) throws SQLException {
        // If no row matches the fuel id, this returns an empty string.
        String sResult = "";

        Vector vVector = new Vector();
        String sWhere = "N_COMBUSTIBLE=" + Long.toString(_nCombustible);
        vVector = CencmbInfCgeBdm.search(_conn, sWhere, "");
        if (vVector.size() > 0) {
            CencmbInfCgeBdm cInfCgeBdm = (CencmbInfCgeBdm) vVector.get(0);
            sResult = cInfCgeBdm.getCodUog();
        }

        return sResult;
    }


    /**
     * get the consume PCI or PCS  for cge.
     *
     * @param _conn     - the connection with DB.
     * @param _nConsume   - the ID of consume
     * @param _nCodparam  - the PCS or the PCI parameter code
     */
    private String getConsumePCIorPCS(Connection _conn, long _nConsume, long _nCodparam) throws SQLException {
        double dResult = 0;

        Vector vVector = new Vector();
        String sWhere = "N_CONSUMOS ="
            + Long.toString(_nConsume)
            + " AND COD_PARAMETRO="
            + Long.toString(_nCodparam);
        Log.getInstance().trace("getConsumePCIorPCS: " + sWhere);
        vVector = CencmbCalidadConsumos.search(_conn, sWhere, "");
        if (vVector.size() > 0) {
            CencmbCalidadConsumos cCalidadConsumos = (CencmbCalidadConsumos) vVector.get(0);
            dResult = cCalidadConsumos.getResultado();
        }

        // The value always has four decimals, and it is 0 when no quality row matches.
        return formatNum(dResult, 4);
    }


    /**
     * get the amount consume for cge.
     *
     * @param _conn    - the connection with DB.
     * @param _dDate   - the date to consult
     * @param _nCodGrupo - the code the group
     */
    private double getAmountConsume(
        Connection _conn,
        Date _dDate,
        long _nCodGrupo) throws SQLException, BusinessRuleException {
        // This is a month-to-date total: it sums daily-period rows in the same year and month as
        // _dDate, from day 1 up to and including its day. For the 14th, that is days 1 to 14 of
        // that month.
        String sResult = "";

        Vector vVector = new Vector();
        // The substring positions 0-4, 5-7 and 8-10 assume CenCmbDate.getDateString returns
        // yyyy-MM-dd, the same layout the TO_DATE mask in getNConsume expects.
        String sWhere = new StringBuilder()
            .append("COD_GRUPO =").append(Long.toString(_nCodGrupo)).append(" ")
            .append("AND COD_PER_CONSUMO ='").append(sPeriodDaily).append("' ")
            .append("AND TO_CHAR(FEC_HOR_CONSUMO,'YYYY') = '").append(CenCmbDate.getDateString(_dDate).substring(0, 4)).append("' ")
            .append("AND TO_CHAR(FEC_HOR_CONSUMO,'MM') = '").append(CenCmbDate.getDateString(_dDate).substring(5, 7)).append("' ")
            .append("AND TO_NUMBER(TO_CHAR(FEC_HOR_CONSUMO,'DD')) <=").append(CenCmbDate.getDateString(_dDate).substring(8, 10))
            .toString();
        Log.getInstance().trace("getAmountConsume: " + sWhere);
        return CencmbConsumos.sumCantidad(_conn, sWhere);
    }

    /**
     * get the measurements for a range of data into a BDM
     *
     * @param _dStart - date Start
     * @param _dEnd   - date End
     * @param hIdsBdm - a Hasttable that contain the Ids Measures.
     */
    private Hashtable getMeasurements(Connection _conn, Date _dStart, Date _dEnd, Hashtable hIdsBdm) throws Exception {
        log.trace("INIT getMeasurements");
        Hashtable hResult = new Hashtable();
        //Construct the data header required for all the operations of the BO and process queries
        CenRqHeaderData rqHeader = new CenRqHeaderData();
        rqHeader.setCountry(country);
        rqHeader.setLanguage(language);
        rqHeader.setProfile(profile);
        rqHeader.setUser(user);
        rqHeader.setConn(_conn);

        // The start is moved to 00:00:00 and the end to 23:59:59, so readings from the whole of
        // both boundary days are requested.
        _dStart = resetDate(_dStart, 0, 0, 0);
        _dEnd = resetDate(_dEnd, 23, 59, 59);

        ResourceBundle errorBundleBdi = null;
        errorBundleBdi = ResourceBundle.getBundle(
            "com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
            new Locale(language.getLanguageCode(),
                country.getCountryCode()));

        // Read data of the measures.
        CenCmbInterfazBdm cmbInterfazBdm = new CenCmbInterfazBdm();
        Enumeration e = hIdsBdm.elements();
        while (e.hasMoreElements()) {
            long IdMeasure = ((Long) e.nextElement()).longValue();
            ArrayList arrayList = cmbInterfazBdm.getMeasureValueList(IdMeasure, new Timestamp(_dStart.getTime()), new Timestamp(_dEnd.getTime()), rqHeader, _conn, errorBundleBdi);
            for (Iterator it = arrayList.iterator(); it.hasNext();) {
                CenBdiMeasureReadingsValuesData measureDataValues = (CenBdiMeasureReadingsValuesData) it.next();

                // Readings of one measure on the same day share a key, so a later put replaces the
                // earlier value and only one value per day is kept.
                String sClave = getClaveMeasure(IdMeasure, measureDataValues.getMeasureDate());
                hResult.put(sClave, new Double(measureDataValues.getValue()));
            }
        }
        log.trace("END getMeasurements");
        return hResult;
    }

    /**
     * Calculate String date
     * Day, zero-based month and year concatenated,
     * followed by 0000
     *
     * @param tsDate - Timestamp for convert to string
     * @return string of date
     */

    private String getStrDate(Timestamp tsDate) {
        // The key is the day, then the zero-based month, then the year, then "0000", with day and
        // month padded to two digits. The fifth day of the third month gives "05" + "02" + the
        // year digits + "0000".
        // The time of day is dropped, so every reading of one day gets the same string.
        String strDate = new String();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(new java.util.Date(tsDate.getTime()));
        strDate = (calendar.get(Calendar.DATE) < 10 ? "0" : "") + calendar.get(Calendar.DATE);
        strDate = strDate + (calendar.get(Calendar.MONTH) < 10 ? "0" : "") + calendar.get(Calendar.MONTH);
        strDate = strDate + calendar.get(Calendar.YEAR);
        strDate = strDate + "0000";
        return strDate;
    }

    /**
     * Set the time of day of _dDate
     *
     * @param _dDate   - the Date for calculate
     * @param _nHour   - the hour
     * @param _nMinute - the minute
     * @param _nSecond - the Second
     */
    private Date resetDate(Date _dDate, int _nHour, int _nMinute, int _nSecond) {
        // Only the hour, minute and second are set. The day is kept.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(_dDate);
        calendar.set(Calendar.HOUR_OF_DAY, _nHour);
        calendar.set(Calendar.MINUTE, _nMinute);
        calendar.set(Calendar.SECOND, _nSecond);
        return new Date(calendar.getTime().getTime());
    }

    /**
     * get the BDM reports for centrals.
     *
     * @param _conn     - the connection with DB.
     * @param _sCod       - the code of report
     * @param _sIdTab     - the identificator table of report
     * @param _vCentrals  - the set of centrals
     */
    private Vector getNInforme(
        Connection _conn,
        String _sCod,
        String _sIdTab,
        Vector _vCentrals)
        throws SQLException {
        log.trace("INIT getNInforme");
        String aux = "";
        String delimit = "";
        Vector vVector = new Vector();

        // With no centrals, no query is run and an empty vector is returned, so an empty "IN()"
        // list never reaches SQL.
        if (_vCentrals.size() > 0) {
            //---------------- Get all Ninformes.------------------------------------
            for (Iterator it = _vCentrals.iterator(); it.hasNext(); ) {
                aux = aux + delimit + Long.toString(((CenCmbCentrals) it.next()).getNCodCentral());
                if ("".equals(delimit)) {
                    delimit = ",";
                }
            }
            String sWhere = new StringBuilder()
                .append("COD='").append(_sCod).append("'")
                .append(" AND ID_TAB='").append(_sIdTab).append("' ")
                .append("AND COD_CENTRAL IN(")
                .append(aux).append(")")
                .toString();
            log.trace("getNInforme: " + sWhere);
            vVector = CencmbInfBdm.search(_conn, sWhere, "N_INF_BDM ASC");
        }
        log.trace("END getNInforme");
        return vVector;
    }

    /**
     * get the BDM reports .
     *
     * @param _conn     - the connection with DB.
     * @param _sCod       - the code of report
     * @param _sIdTab     - the identificator table of report
     * @param _vCentrals  - the set of centrals
     */
    private Hashtable getIdsBdm(
        Connection _conn,
        String _sCod,
        String _sIdTab,
        Vector _vCentrals)
        throws SQLException {
        log.trace("INIT getIdsBdm");
        Hashtable htable = new Hashtable();
        String aux = "";
        String delimit = "";
        Vector vVector = new Vector();
        Vector vVector1 = new Vector();

        vVector = getNInforme(_conn, _sCod, _sIdTab, _vCentrals);

        // With no reports, the detail query is skipped and the map stays empty.
        if (vVector.size() > 0) {
            //---------------- Get all Ninformes.------------------------------------
            for (Iterator it = vVector.iterator(); it.hasNext(); ) {
                CencmbInfBdm cCencmbInfBdm = (CencmbInfBdm) it.next();
                aux = aux + delimit + Long.toString(cCencmbInfBdm.getNInfBdm());
                if ("".equals(delimit)) {
                    delimit = ",";
                }
            }

            //---------------- Get all detail of Ninformes.------------------------------------
            String sWhere = "N_INF_BDM IN (" + aux + ")";
            log.trace(sWhere);
            vVector1 = CencmbInfBdmDet.search(_conn, sWhere, "N_INF_BDM ASC");
            if (vVector1.size() > 0) {
                for (Iterator it2 = vVector1.iterator(); it2.hasNext(); ) {
                    CencmbInfBdmDet cInfBdmDet = (CencmbInfBdmDet) it2.next();

                    //---------------- Make the relation N_infbdm-->Cod_Group:Num_Col. ------------------------------------
                    for (Iterator it1 = vVector.iterator(); it1.hasNext(); ) {
                        CencmbInfBdm cInfBdm = (CencmbInfBdm) it1.next();
                        if (cInfBdmDet.getNInfBdm() == cInfBdm.getNInfBdm()) {
                            aux = getClaveGrupo(cInfBdm.getCodGrupo(), cInfBdmDet.getNumCol());
                            if (!htable.containsValue(aux)) {
                                htable.put(aux, new Long(cInfBdmDet.getIdentificadorBdm()));
                            }
                        }
                    }

                }
            }
        }
        log.trace("END getIdsBdm");
        return htable;
    }

    /**
     * Get the Clave
     *
     * @param _nCodGrupo - Key group
     * @param _nCol    - the Number Column
     * @return a String with the clave
     */
    private String getClaveGrupo(long _nCodGrupo, long _nCol) {
        // An example key is group 12 with column 5, which gives "12:5".
        return Long.toString(_nCodGrupo) + ":" + Long.toString(_nCol);
    }

    /**
     * Get the Clave
     *
     * @param _nIdMeasure - the code of measure
     * @param _tsDate   - the date
     * @return a String with the clave
     */
    private String getClaveMeasure(long _nIdMeasure, Timestamp _tsDate) {
        // The measure id and the date string are joined with a ':' separator. generaLinea must build
        // its lookup key here, with the same id and a date on the same day, to hit a value stored
        // by getMeasurements.
        return Long.toString(_nIdMeasure) + ":" + getStrDate(_tsDate);
    }


    /**
     * Generate the File lines
     *
     * @param _conn     - the connection with DB.
     * @param _dDate    - date for calculate the amount consume
     * @param _cGroup   - the group
     * @param _cCentral - the central
     * @param _nConsume - the ID of consume
     * @param _nPCS     - the PCS parameter code
     * @param _nPCI     - the PCI parameter code
     * @return A StringBuffer that contain the line for file
     */
    private StringBuffer generaLinea(Connection _conn, Date _dDate
        , CenCmbGroups _cGroup
        , CenCmbCentrals _cCentral
        , long _nConsume, long _nPCS, long _nPCI) throws SQLException, BusinessRuleException {
        Double dMeasure_5 = null;
        Double dMeasure_8 = null;
        Double dMeasure_9 = null;

        // Columns 5, 8 and 9 supply Consumo(Nm3), EOHs and Arranques. Each value is looked up for
        // the day of _dDate.
        String sClave = getClaveGrupo(_cGroup.getNCodGrupo(), _COL_5);
        Long lIdMedida = (Long) htGroupCol.get(sClave);
        Timestamp tsDate = new Timestamp((_dDate).getTime());
        if (lIdMedida != null) {
            dMeasure_5 = (Double) htMeasure.get(getClaveMeasure(lIdMedida, tsDate));
        }
        sClave = getClaveGrupo(_cGroup.getNCodGrupo(), _COL_8);
        lIdMedida = (Long) htGroupCol.get(sClave);
        if (lIdMedida != null) {
            dMeasure_8 = (Double) htMeasure.get(getClaveMeasure(lIdMedida, tsDate));
        }
        sClave = getClaveGrupo(_cGroup.getNCodGrupo(), _COL_9);
        lIdMedida = (Long) htGroupCol.get(sClave);
        if (lIdMedida != null) {
            dMeasure_9 = (Double) htMeasure.get(getClaveMeasure(lIdMedida, tsDate));
        }
        double nConsume = 0;

        // There are nine fields, each followed by ';', which matches the trailing ';' of
        // _FILE_HEAD.
        StringBuffer sFila = new StringBuffer();
        sFila = sFila.append(getDateString(_dDate));
        sFila = sFila.append(_DELIMITED);                                    //Fecha
        sFila = sFila.append(getCodUOG(_conn, _cGroup.getSCodFuncional()));  //CodUOG
        sFila = sFila.append(_DELIMITED);
        sFila = sFila.append(getCodCombus(_conn, combusGN)); //CodCombus
        sFila = sFila.append(_DELIMITED);
        // This is the month-to-date amount up to _dDate, and it is also added to the running total
        // for the central line.
        nConsume = getAmountConsume(_conn, _dDate, _cGroup.getNCodGrupo());
        nCentralConsume = nCentralConsume + nConsume;
        sFila = sFila.append(formatNum(nConsume, 2)); 					            //Consumo
        sFila = sFila.append(_DELIMITED);                                            //Consumo(Nm3)
        // Only groups that have a column 5 reading add to the central's Nm3 total. A missing value
        // leaves the field empty instead of writing 0.
        if (dMeasure_5 != null) {
            nCol5 = nCol5 + dMeasure_5.doubleValue();
            sFila = sFila.append(formatNum(dMeasure_5.doubleValue(), 3)); //Consumo(Nm3)
        }
        sFila = sFila.append(_DELIMITED);
        // _nConsume is the consumption id from getNConsume. If no quality row exists, the field
        // reads "0.0000".
        sFila = sFila.append(getConsumePCIorPCS(_conn, _nConsume, _nPCI)); //PCI
        sFila = sFila.append(_DELIMITED);
        sFila = sFila.append(getConsumePCIorPCS(_conn, _nConsume, _nPCS)); //PCS
        sFila = sFila.append(_DELIMITED);
        if (dMeasure_8 != null) {
            sFila = sFila.append(formatNum(dMeasure_8.doubleValue(), 1)); //EOHs
        }
        sFila = sFila.append(_DELIMITED);
        if (dMeasure_9 != null) {
            sFila = sFila.append(formatNum(dMeasure_9.doubleValue(), 3)); //Arranques
        }
        sFila = sFila.append(_DELIMITED);
        return sFila;
    }

    /**
     * Generate the File lines of Central Amounts
     *
     * @param _conn   - the connection with DB.
     * @param _dDate  - date for calculate the amount consume
     * @param _cCentral - the Central
     * @return A StringBuffer that contain the line for file
     */
    private StringBuffer generaLinea(Connection _conn, Date _dDate
        , CenCmbCentrals _cCentral)
        throws SQLException, BusinessRuleException {
        StringBuffer sFila = new StringBuffer();

        sFila = sFila.append(getDateString(_dDate));
        sFila = sFila.append(_DELIMITED);                                    //Fecha
        sFila = sFila.append(getCodUOG(_conn, _cCentral.getSCodFuncional()));  //CodUOG
        sFila = sFila.append(_DELIMITED);
        sFila = sFila.append(getCodCombus(_conn, combusGN)); //CodCombus
        sFila = sFila.append(_DELIMITED);
        // The totals are printed and then zeroed, so the next central starts from 0. The PCI, PCS,
        // EOHs and Arranques fields stay empty on this line.
        sFila = sFila.append(formatNum(nCentralConsume, 2)); //Consumo  	
        nCentralConsume = 0;    //reset consume total de todos los grupos.
        sFila = sFila.append(_DELIMITED);                                            //Consumo(Nm3)        	
        sFila = sFila.append(formatNum(nCol5, 3)); //Consumo(Nm3) total todos los grupos
        nCol5 = 0; 	//reset consume total de todos los grupos.
        sFila = sFila.append(_DELIMITED);
        sFila = sFila.append(_DELIMITED); //PCI
        sFila = sFila.append(_DELIMITED); //PCS
        sFila = sFila.append(_DELIMITED); //EOHs
        sFila = sFila.append(_DELIMITED); //Arranques
        return sFila;
    }

    /**
     * Load the report constants from the global configuration
     */
    private void getConst(Connection _conn) throws SQLException, BusinessRuleException {
        sCodTipoParam = CenCmbShared.getGlobalCteString(_conn, "CMB_COD_TIPO_PARAM_PCI_PCS", errorBundle);
        sPeriodDaily = CenCmbShared.getGlobalCteString(_conn, "CMB_periodicity_daily", errorBundle);
        sCod = CenCmbShared.getGlobalCteString(_conn, "CMB_COD_FOR_UNLOAD_REPORT", errorBundle);
        sIdTab = CenCmbShared.getGlobalCteString(_conn, "CMB_ID_TAB_FOR_UNLOAD_REPORT", errorBundle);
        sPCS = CenCmbShared.getGlobalCteString(_conn, "CMB_COD_PARAM_PCS", errorBundle);
        sPCI = CenCmbShared.getGlobalCteString(_conn, "CMB_COD_PARAM_PCI", errorBundle);
    }

    /**
     * Get String in format dd/MM/yyyy
     *
     * @param _fecha - The a Date
     * @return a String in dd/MM/yyyy
     */
    private String getDateString(Date _fecha) {
        //  Formato de fecha
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        //  Formatear la fecha
        String Str_Fecha = formatter.format(_fecha);
        return Str_Fecha;
    }

    /**
     * Format a double number with _nDec decimal
     *
     * @param _nDouble - The a number
     * @param _nDec  - decimals
     * @return a String
     */
    private String formatNum(double _nDouble, int _nDec) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        char sOldDSepa = symbols.getDecimalSeparator();
        char sOldGSep = symbols.getGroupingSeparator();
        String sResult = "";

        // Integer digits are printed without grouping, followed by exactly _nDec decimals and '.'
        // as the separator, whatever the default locale is. formatNum(1234.5, 3) gives "1234.500",
        // and with _nDec 0 no point is printed.
        String sFormat = "###########0";
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');
        for (int i = 1; i <= _nDec; i++) {
            if (i == 1) {
                sFormat = sFormat + ".";
            }
            sFormat = sFormat + "0";
        }
        DecimalFormat formatter = new DecimalFormat(sFormat, symbols);
        sResult = formatter.format(_nDouble);
        //reset previous set
        symbols.setDecimalSeparator(sOldDSepa);
        symbols.setGroupingSeparator(sOldGSep);
        return sResult;
    }

    /**
     * Get all group of _vCentrals
     *
     * @param _cBdiEle    - all information System
     * @param _vCentrals  - Vector with all Central
     * @param _sTechnology - the technology
     * @return Vector of Groups
     */
    private Vector getGroups(CenCmbBdiElements _cBdiEle, Vector _vCentrals, String _sTechnology) {
        // If a central has no groups of this technology, it contributes nothing, and a null from
        // getGroupsByCentral is skipped.
        Vector vGroups = new Vector();
        Vector vGroupsaux = null;

        for (Iterator it = _vCentrals.iterator(); it.hasNext(); ) {
            //Find the centrals and groups of Electric Company
            CenCmbCentrals argument = (CenCmbCentrals) it.next();
            vGroupsaux = _cBdiEle.getGroupsByCentral(argument.getNCodCentral(), _sTechnology);
            if (vGroupsaux != null && vGroupsaux.size() > 0) {
                for (Iterator it2 = vGroupsaux.iterator(); it2.hasNext(); ) {
                    vGroups.add((CenCmbGroups) it2.next());
                }
            }
        }
        return vGroups;
    }


    /**
     * this method generates the report content
     * of Consumptions for CGE Area.
     *
     * @param _conn  - the Connection width DB
     * @param _dDate - the date for Report
     * @return a StringBuffer with the definition of all groups and Centrals.
     * @throws BusinessRuleException if occurs any error.
     * @throws SQLException if the constants cannot be read.
     */
    public StringBuffer generateReportConsume(
        Date _dDate, Connection _conn)
        throws BusinessRuleException, SQLException {
        new CenCmbDate();
        StringBuffer rs = new StringBuffer(_FILE_HEAD);//Report content
        CenCmbCentrals cCentral = null;
        CenCmbGroups cGroup = null;
        Vector vPCSandPCI = null;
        long nConsume = 0;

        // log is assigned only in buildReportFile, so it must be set before this public method is
        // called.
        log.trace("INICIO generateReportConsume");
        Date date1 = null;
        Date date2 = null;

        // The report covers every day from one month before _dDate up to the day before it, both
        // inclusive. For a _dDate on the 15th, that is the 15th of the previous month through the
        // 14th.
        date2 = CenCmbDate.calculaFecha(_dDate, "DIA", -1); //Busco el día anterior al día actual.
        date1 = CenCmbDate.calculaFecha(_dDate, "MEN", -1); //Busco el mes anterior al día actual.

        // This must run before getIdsBdm and getPCSandPCIcodes, because they read sCod, sIdTab,
        // sPCS, sPCI and sCodTipoParam. It sits outside the try, so its exceptions reach the
        // caller without being wrapped.
        getConst(_conn);
        try {
            //i get all information System
            CenCmbBdiElements cCenCmbBdiElements = CenCmbBdiElements.getInstance(idCompany);
            // If there is no system information for the company, only the header line is produced.
            if (cCenCmbBdiElements == null) {
                // No system information: only the header is returned.
                return rs;
            }
            String sCCTechnology = CenCmbShared.getGlobalCteString(_conn, "CMB_COD_TIPO_GRUPO_CC", errorBundle);

            //Find the centrals and groups of Electric Company
            Vector vCentrals = cCenCmbBdiElements.getCentralsWithGroupTechnologyType(sCCTechnology);

            combusGN = CenCmbShared.getGlobalCteLong(_conn, "CMB_Fuel_GN", errorBundle);

            htGroupCol = getIdsBdm(_conn, sCod, sIdTab, vCentrals); //Get Idsbdm
            // This is loaded once for the whole range, so generaLinea only does map lookups per
            // day. A group/column with no BDM identifier, or a day with no reading, gives an empty
            // field.
            htMeasure = getMeasurements(_conn, date1, date2, htGroupCol); //Get the value meascurement

            // Groups are collected in central order, then group order. This matches the loop
            // below, and index in both PCS/PCI vectors is the group's position in this vector.
            Vector vAllGroups = getGroups(cCenCmbBdiElements, vCentrals, sCCTechnology);//Get all groups for all centrals
            vPCSandPCI = getPCSandPCIcodes(vAllGroups, _conn); //Get the poder cal

            Vector vGroups = new Vector();

            // If there are no centrals, only the header line is returned.
            if (vCentrals.size() > 0) {
                while (CenCmbDate.compareDate(date1, date2) <= 0) {
                    for (Iterator it = vCentrals.iterator(); it.hasNext(); ) {
                        cCentral = (CenCmbCentrals) it.next();
                        vGroups = cCenCmbBdiElements.getGroupsByCentral(cCentral.getNCodCentral(), sCCTechnology);

                        for (Iterator it2 = vGroups.iterator(); it2.hasNext(); ) {
                            cGroup = (CenCmbGroups) it2.next();
                            // The position found here is used directly in the vectors returned by
                            // getPCSandPCIcodes, which are filled in the order of vAllGroups.
                            int index = vAllGroups.indexOf(cGroup);
                            long nPCS = ((Long) ((Vector) vPCSandPCI.get(0)).get(index)).longValue(); //Get the PCS
                            long nPCI = ((Long) ((Vector) vPCSandPCI.get(1)).get(index)).longValue(); //Get the PCI

                            nConsume = getNConsume(_conn, cGroup.getNCodGrupo(), date1);
                            // The group lines of a central must come before its total line. Each
                            // group line adds into nCentralConsume and nCol5, and the central line
                            // prints those totals and resets them.
                            rs.append(generaLinea(_conn, date1, cGroup, cCentral, nConsume, nPCS, nPCI) + "\n");
                        }
                        //despues de escribir todos los grupos de la central,
                        //debo incluir el consumo total de la central.
                        rs.append(generaLinea(_conn, date1, cCentral) + "\n");
                    }

                    // The loop advances one day at a time until date1 passes date2.
                    date1 = CenCmbDate.calculaFecha(date1, "DIA", 1);

                }
            }
        } catch (Exception e) {
            log.error("Error: " + e.toString());
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInProcess"), 1L);
        }
        log.trace(rs.toString());
        log.trace("END generateReportConsume");
        return rs;
    }

    /**
     * get the PCI and PCS values for all groups
     *
     * @param _vGroups - Vector with all groups
     * @param _conn  - Object connection
     * @return Vector - Vector(0) = Vector with all PCS values
     *                Vector(1) = Vector with all PCI values
     * @throws Exception if errors occurred.
     */
    private Vector getPCSandPCIcodes(Vector _vGroups, Connection _conn)
        throws Exception {
        log.trace("INIT getPCSandPCIcodes");
        // Element 0 holds the PCS codes and element 1 the PCI codes, each with one entry per group
        // in _vGroups order. With no groups, both elements are absent.
        Vector vResult = new Vector(2);
        if (_vGroups.size() <= 0) {
            return vResult;
        }
        Vector v_arg1 = new Vector();
        String[] sGroups = new String[_vGroups.size()];
        long nUserId = 0;
        Vector vArgumentos = new Vector();
        GcqsQuerySystem querySystem = null;
        Vector vResultPCI = new Vector(_vGroups.size());
        Vector vResultPCS = new Vector(_vGroups.size());
        ResultSet rs = null;
        try {
            //Build the panameters
            for (int i = 0; i < _vGroups.size(); i++) {
                sGroups[i] = Long.toString(((CenCmbGroups) _vGroups.get(i)).getNCodGrupo());
                //Inicialize rows of result set.
                vResultPCI.add(new Long(0));
                vResultPCS.add(new Long(0));
            }

            //Parameters for first execution: groups, type of parameter, PCS code
            v_arg1.add(sGroups);
            v_arg1.add(sCodTipoParam);
            v_arg1.add(sPCS);
            vArgumentos.addElement(v_arg1);

            v_arg1 = new Vector();
            v_arg1.add(sGroups);
            v_arg1.add(sCodTipoParam);
            v_arg1.add(sPCI);
            vArgumentos.addElement(v_arg1);

            querySystem = new GcqsQuerySystem(_METHOD_NAME, vArgumentos, user.getId(), user.getName(), 1L, language.getLanguageCode(), country.getCountryCode());
            querySystem.setConnection(_conn);
            querySystem.execute();

            //get the result from query.
            Vector vResultados = querySystem.getResults();

            if (vResultados.size() > 0) {
                //read the result set of each execution.
                ListIterator it = vResultados.listIterator();
                while (it.hasNext()) {
                    vArgumentos = (Vector) it.next();
                    rs = (ResultSet) vArgumentos.elementAt(1);
                    if (rs != null) {
                        long nCodGroup = 0;
                        long nCodParam = 0;
                        while (rs.next()) {
                            nCodGroup = rs.getLong("COD_GRUPO");
                            nCodParam = rs.getLong("COD_PARAMETRO");
                            for (int i = 0; i < _vGroups.size(); i++) {
                                if (((CenCmbGroups) _vGroups.get(i)).getNCodGrupo() == nCodGroup) {
                                    if (it.nextIndex() == vResultados.size()) {
                                        vResultPCI.set(i, new Long(nCodParam));
                                    } else {
                                        vResultPCS.set(i, new Long(nCodParam));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            log.error("getPCSandPCIcodes Error:" + e.getMessage());
            throw e;
        }
        vResult.add(vResultPCS);
        vResult.add(vResultPCI);

        log.trace("END getPCSandPCIcodes");

        return vResult;

    }
}
