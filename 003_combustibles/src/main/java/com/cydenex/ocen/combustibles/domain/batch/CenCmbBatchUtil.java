/*
 * Static helpers used by the fuel batch jobs. They build a request header for a configured batch
 * user, read company codes, and look up port tables, fuel types and subtypes, FIR consumption
 * ratios and interface ids. They also format numbers with a comma decimal separator and take or
 * release named process locks. Most lookups take an open JDBC connection from the caller and
 * return 0, -1, null or an empty collection when nothing matches. Others throw a business
 * exception for missing data instead.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtSubtipoCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbProperties;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcls.GclsRegisterBlock;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.servlets.gcls.ResultLockRegisterDOMImp;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.w3c.dom.Document;

public class CenCmbBatchUtil {
    /**
     * Builds a header for the batch user configured for the class. For example, "a.b.MyJob" reads
     * the properties node "ocen.combustible.batchProcessList.MyJob". A class name without a dot
     * makes substring(-1) throw.
     */
    public static CenRqHeaderData initRqHeader(Connection conn, String className) throws Exception {
        String sPathProperties = "ocen.combustible.batchProcessList"
                                 + className.substring(className.lastIndexOf('.'));
        CenCmbProperties objProperties = new CenCmbProperties();
        String sLoginName = objProperties.getProperty(sPathProperties, "loginName");
        String sLanguage = objProperties.getProperty(sPathProperties, "languageCode");
        String sCountry = objProperties.getProperty(sPathProperties, "countryCode");
        long userId = 0;
        // Quotes are doubled so the login name stays a SQL literal
        String sLoginNameSql = sLoginName == null ? null : sLoginName.replace("'", "''");
        // Only the first user with that login is used, and a missing user stops the header build
        // with code 1.
        List vUser = GcssUser.search(conn, "LOGIN_NAME = '" + sLoginNameSql + "'", "");
        if (vUser.isEmpty ()) {
            throw new BusinessRuleException("Batch User " + sLoginName + " doesn't exist", 1L);
        } else {
            userId = ((GcssUser)vUser.get(0)).getUserId();
        }

        User user = new User();
        user.setId(userId);
        user.setName(sLoginName);
        Country country = new Country();
        country.setCountryCode(sCountry);
        Language language = new Language();
        language.setLanguageCode (sLanguage);
        Profile profile = new Profile();
        // The profile id is set to the user id, not read from a profile table.
        profile.setId(userId);

        ResourceBundle bundle =
            ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                                     new Locale (sLanguage, sCountry));

        CenRqHeaderData rqHeaderData = new CenRqHeaderData(conn, user, profile, language, country);
        rqHeaderData.setErrBundle(bundle);

        return rqHeaderData;
    }

    public static long getCompanyBatch (String className ) throws Exception{
        String sPathProperties = "ocen.combustible.batchProcessList" + className.substring(className.lastIndexOf('.'));

        CenCmbProperties objProperties = new CenCmbProperties();

        // Long.parseLong throws NumberFormatException when companyCode is missing or not numeric.
        long lIdCompany =Long.parseLong(objProperties.getProperty(sPathProperties, "companyCode"));

        return lIdCompany;
    }

    public static List<CenbdtTabla> getPorts(Connection conn, ResourceBundle bundle) throws BusinessRuleException, SQLException {
        List<CenbdtTabla> lstTab = null;
        // The id of the ports table comes from a global constant, so the set of ports changes with
        // configuration and not with code.
        String strIdTabOdimPorts = CenCmbShared.getGlobalCteString(conn,
                                                                   "CMB_ID_TAB_ODIM_PORTS",bundle);
        StringBuffer strWhere = new StringBuffer(100);
        strWhere.append("IDTAB = '").append(strIdTabOdimPorts).append("'");
        Log.getInstance().info("SQL = " + strWhere.toString());
        lstTab = CenbdtTabla.search(conn,strWhere.toString(),"");
        return lstTab;
    }

    public static List<Long> getListIdPorts(Connection conn, ResourceBundle bundle) throws BusinessRuleException, SQLException {
        List<Long> listIdPort = new ArrayList<Long>();
        List<CenbdtTabla> lstTab  = getPorts(conn,bundle);
        for (CenbdtTabla bdtTablaPort : lstTab) {
            // Each port row's code is turned into a Long. A code that is not numeric ends the
            // whole list with an exception.
            listIdPort.add(Long.valueOf(bdtTablaPort.getCod()));
        } 
        return listIdPort;
    }

    /**
     * Maps each fuel id to a two-element list [type, subtype]. A fuel whose fuel row or subtype
     * row is not found is left out, and a repeated id keeps only its last entry.
     */
    public static Map getFuelsPort (Connection conn, List<Long> listFuels) throws SQLException {
        Map mapFuels = new HashMap();
        CenbdtSubtipoCombustible bdtSubtype = null;
        long fuel = 0L;
        long subtype = 0L;
        long type = 0L;

        for (int i=0; i < listFuels.size(); i++){
            fuel = listFuels.get(i).longValue();
            CenbdtCombustible bdtFuel = CenbdtCombustible.read(conn, fuel);
            if (bdtFuel != null){
                bdtSubtype = CenbdtSubtipoCombustible.read(conn, bdtFuel.getNSubtipoCombustible());
                if (bdtSubtype != null){
                    subtype = bdtSubtype.getNSubtipoCombustible();
                    type = bdtSubtype.getNTipoCombustible();
                    List<Long> datasFuel = new ArrayList<Long>(2);
                    datasFuel.add(type);
                    datasFuel.add(subtype);
                    mapFuels.put(fuel, datasFuel);
                }
            }
        }
        return mapFuels;
    }

    public static long getIdLastRatioFir (Connection conn, long codCentral) throws SQLException {
        long nRatiosConsumo = 0L;
        String strWhere = "COD_CENTRAL = " + codCentral + " AND COD_TIPO_RATIO = 'FIR'";
        // Sorting by FEC_RATIO DESC puts the most recent FIR ratio first, and it is the only one
        // read.
        List listRatios = CencmbRatiosConsumo.search(conn, strWhere, "FEC_RATIO DESC");
        if (!listRatios.isEmpty()){
            CencmbRatiosConsumo cmbRatio = (CencmbRatiosConsumo)listRatios.get(0);
            nRatiosConsumo = cmbRatio.getNRatiosConsumo();
        }
        // Returns 0 when the plant has no FIR ratio, so callers must treat 0 as "none".
        return nRatiosConsumo;
    }

    /**
     * Returns null when no ratio row has that id, including the 0 from the lookups above.
     */
    public static Date getFecRatio (Connection conn, long nRatiosConsumo) throws SQLException {
        Date dateRatio = null;
        CencmbRatiosConsumo cmbRatios = CencmbRatiosConsumo.read(conn, nRatiosConsumo);
        if (cmbRatios != null){
            dateRatio = cmbRatios.getFecRatio();
        }
        return dateRatio;
    }

    public static long getIdRatioFir (Connection conn, long codCentral, Date dateRatio) throws SQLException {
        long nRatiosConsumo = 0L;

        StringBuffer strWhere = new StringBuffer(200);
        strWhere.append("COD_CENTRAL = ").append(codCentral).append(" AND COD_TIPO_RATIO = '").append("FIR").append("'");
        // The given date is reduced with CenCmbDate.firstDay and compared as a YYYY-MM-DD literal.
        // A ratio matches only if it is stored under that normalized date.
        strWhere.append(" AND FEC_RATIO = TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.firstDay(dateRatio))).append("', 'YYYY-MM-DD')");

        List listRatios = CencmbRatiosConsumo.search(conn, strWhere.toString(), "");
        if (!listRatios.isEmpty()){
            CencmbRatiosConsumo cmbRatio = (CencmbRatiosConsumo)listRatios.get(0);
            nRatiosConsumo = cmbRatio.getNRatiosConsumo();
        }
        return nRatiosConsumo;
    }

    public static long getInterfaceId(CenRqHeaderData header, String codInterface)
                                                                        throws CenBusinessRuleException {
        long lInterfaceId = -1;
        CenbdtInterfase pInterface = null;

        try {
            // Quotes are doubled so the interface code stays a SQL literal
            String codInterfaceSql = codInterface == null ? null : codInterface.replace("'", "''");
            List<CenbdtInterfase> lInterfase =
            CenbdtInterfase.search(header.getConn(),
                                              "COD_INTERFASE = '"+codInterfaceSql+"'", null);

            // An unknown code throws, so the initial -1 is never returned. The message comes from
            // the header's error bundle, formatted with the code.
            if (lInterfase.isEmpty()) {
                Log.getInstance().error("No se ha encontrado la interface "+codInterface);
                String key = "InterfaceNotFound";
                String message = String_helper.format(header.getErrBundle().getString(key),codInterface);
                throw new CenBusinessRuleException(-100, key, message);
            }

            pInterface = (CenbdtInterfase)lInterfase.get(0);
            lInterfaceId = pInterface.getIdInterfase();
        }
        catch(SQLException e) {
            String key = "ErrorWhileOperatingDatabase";
            String message = String_helper.format(header.getErrBundle().getString(key), e.getMessage());
            throw new CenBusinessRuleException(-100, key, message);
        }
        return lInterfaceId;
    }

    /**
     * Turns a raw list that must hold only CenCmbCentrals into their plant codes as Long. Any
     * other element type throws ClassCastException.
     */
    public static List getListCentrals(List listCentrals){
        List listLongCentrals = new ArrayList();
        for (int i=0; i < listCentrals.size(); i++){
         CenCmbCentrals cmbCentral = (CenCmbCentrals) listCentrals.get(i);
         listLongCentrals.add(Long.valueOf(cmbCentral.getNCodCentral()));
        }
        return listLongCentrals;
    }

    public static Map<Long, String> getProvinciasPort (Connection conn, ResourceBundle bundle) throws SQLException, BusinessRuleException {
        Map<Long, String> mapProvincia = new HashMap<Long, String>();
        long puerto = 0L;
        CenbdtTabla bdtPuerto = null;
        List<CenbdtTabla> listPorts = getPorts(conn,bundle);

        for (int i=0; i < listPorts.size(); i++){
          bdtPuerto = listPorts.get(i);
          // When two ports have the same code, the description of the last one wins in the map.
          puerto = Long.valueOf(bdtPuerto.getCod());
          mapProvincia.put(puerto, bdtPuerto.getDes());
        }

        return mapProvincia;
    }

    /**
     * Formats a number rounded to the given decimals, with a comma separator and trailing
     * fractional zeros removed. The pattern width comes from the plain text of the number. For
     * example, 1234.5678 with 2 gives the pattern "0000.00", and 3.0 gives "3.0" and then "3".
     */
    public static String getDouble(double number, int decimals){
        BigDecimal importe = new BigDecimal(ComparatorDouble.round(number, decimals));
        String strImporte = String.valueOf(number);
        int position = 0;
        if (strImporte.indexOf(',') > 0){
            position = strImporte.indexOf(',');
        }
        if (strImporte.indexOf('.') > 0){
            position = strImporte.indexOf('.');
        }
        String strParteEntera = "";
        String strParteDecimal = "";
        // A position of 0 means no separator was found after the first character, so the whole
        // text is treated as the integer part.
        if (position==0){
            strParteEntera = strImporte;
        }else{
            strParteEntera = strImporte.substring(0, position);
            strParteDecimal = strImporte.substring(position+1, strImporte.length());
        }
        String sFormat = new String();
        int iLongParteEntera = strParteEntera.length();
        // The minus sign is not counted, so -12.5 gets two integer zeros, not three.
        if(strParteEntera.startsWith("-")) {
            iLongParteEntera = strParteEntera.length()-1;
        }
        for (int i=1; i <= iLongParteEntera; i++){
            sFormat = sFormat + "0";
        }
        if (strParteDecimal.length() > 0){
            sFormat = sFormat + ".";
            // The number of decimals is the smaller of the decimals requested and the decimals
            // present. So 2.5 with 3 still gets the single-decimal pattern "0.0".
            for (int i=1; i <= strParteDecimal.length() && i <= decimals ;i++){
                sFormat = sFormat + "0";
            }
        }

        DecimalFormat formatter = new DecimalFormat(sFormat);
        strImporte = formatter.format(importe).toString();

        if (position>0){
            // Trailing zeros are removed only when the text had a separator, and a separator left
            // dangling is then dropped, so "3.0" becomes "3".
            strImporte = strImporte.replaceFirst("0*$", ""); 
        
            if(strImporte.endsWith(",") || strImporte.endsWith(".")) {
                strImporte = strImporte.substring(0, strImporte.length()-1);
            }
        }

        // Any dot left in the formatted text becomes a comma, whatever the locale used by
        // DecimalFormat.
        strImporte = strImporte.replace(".",",");

        return strImporte;

    }


    public static String[] getSubtypesFuels(List<Long> listSubtypesFuels){
        String[] listSubtypesId = new String[listSubtypesFuels.size()]; 
        Long idSubtype = null;

        for (int i=0; i<listSubtypesFuels.size(); i++){
            idSubtype = listSubtypesFuels.get(i);

            // String.valueOf on a null element gives the text "null", so the array always has the
            // same length as the list.
            listSubtypesId[i] = String.valueOf(idSubtype);
        }

        return listSubtypesId;
    }

    public static String[] getParamQuality(List<Long> listParam){
        String[] listParamId = new String[listParam.size()];
        Long idSubtype = null;

        for (int i=0; i<listParam.size(); i++){
            idSubtype = listParam.get(i);

            // Works the same way as getSubtypesFuels: each id becomes its decimal string, in list
            // order.
            listParamId[i] = String.valueOf(idSubtype);
        }

        return listParamId;
    }

    public static boolean lockProceso(long nUserId, String sUserName, String sMethodName,  Locale locale, String strEntity, String strCodLockEntity) throws Exception{
        GclsRegisterBlock gcls = new GclsRegisterBlock();
        ResultLockRegisterDOMImp rsLock = new ResultLockRegisterDOMImp();
        String sResultLock = "";
        String timeOut = "10800000"; // 3 horas 
        ResourceBundle bundleLock = ResourceBundle.getBundle("isf.domain.gcls.GclsRegisterBlockBundle", locale);    

        // The lock is requested with a fixed timeout, and the caller's user id, user name and
        // method name are recorded against the entity and lock code.
        rsLock = (ResultLockRegisterDOMImp) gcls.lockRegister(strCodLockEntity, strEntity, timeOut, Long.toString(nUserId),  sUserName, sMethodName, locale, bundleLock);
        Document docDocumentXml = rsLock.getDocument();
        sResultLock = DOMHelper.getValueFromNode(docDocumentXml, "indLocked");
        boolean bloquear = true;
        // Only an indLocked value of exactly "false" means the lock was not taken; any other value
        // is reported as locked.
        if (sResultLock.equals("false")){
            bloquear = false;
        }
        return bloquear;
    }

    /**
     * Releases the lock taken by lockProceso. The entity, the lock code and the user id must be
     * the same ones used there.
     */
    public static void unlockProceso(long nUserId, Locale locale, String strEntity, String strCodLockEntity) throws Exception{
        GclsRegisterBlock gcls = new GclsRegisterBlock();
        ResourceBundle bundleLock = ResourceBundle.getBundle("isf.domain.gcls.GclsRegisterBlockBundle", locale);    

        gcls.unlockRegister(strCodLockEntity, strEntity, Long.toString(nUserId), bundleLock);
    }

    /**
     * Obtiene el identificador secuencial de una companya para el parametro
     * de entrada
     * @param userId Usuario
     * @throws CenBusinessRuleException
     * @return Identificador de la compa&acute;ia
     */
    public static long getIdSecElemCompany(long userId) throws CenBusinessRuleException
    {
        // Returns 0 when no user data exists for the module "CMB", so 0 also stands for "not
        // found".
        long idSecElem=0;
            CenBdiSearchUserInfoData objBdi = CenBdiSearchUserInfoHelper.getUserInfoByModule(userId,"CMB");
            if (objBdi!=null)
                idSecElem=objBdi.getIdSecuencialElementosEmpresa();

      return idSecElem;
    }


    /**
     * Obtiene el codigo de la companya de un usuario determinado
     * @param userId Usuario
     * @throws CenBusinessRuleException Errores de negocio generados por el programador
     * @return Codigo de la compa&ntilde;ia
     */
    public static long getIdCompany(long userId) throws CenBusinessRuleException
    {
        long idSecElem=0;
        CenBdiSearchUserInfoData objBdi = CenBdiSearchUserInfoHelper.getUserInfoByModule(userId,"CMB");
        // The company code is taken from the "CMB" module data. When none is found, 0 is returned
        // and only a trace line is logged.
        if (objBdi!=null)
            idSecElem=new Long(objBdi.getCodEmpresa()).longValue();
        else
            Log.getInstance().trace("getIdCompany userId="+userId+" NO EXISTE usuario");
      return idSecElem;
    }
}
