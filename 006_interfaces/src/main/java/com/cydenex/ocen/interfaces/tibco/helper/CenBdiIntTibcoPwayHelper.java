package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiQueryHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase que invoca a la interfaz real de bloques mensuales
 */
public class CenBdiIntTibcoPwayHelper{

    /**
     * getRequestHeader reads language, country and profile id from this properties node.
     */
    private final static String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.bdi";
    private final static String _USER = "PWAY";
    private final static String _LANGUAGE_CODE = "languageCode";
    private final static String _COUNTRY_CODE = "countryCode";
    private final static String _PROFILE_ID = "profile_id";
    private final static String _BUN_ERROR_MEASURES = "NoBasicDataForSelectedMeasures";
    /**
     * validateCV compares this flag value, as a string, to the PI flag of a measure.
     */
    private final static String _VALIDATE_CV = "2";

	/**
	 * Método que invoca a la interfaz de cálculo de bloques mensuales de
	 * factura.
	 *
	 * @param idSecElem : identificador del elemento
	 * @param fecha : fecha inicio bloque
	 * @param conn : conexion a la db
	 * @return obtiene true o false si el bloque esta cerrado o no
	 * @exception isf.util.GcqsQuerySystemException,SQLException,BusinessRuleException
	 * genera la excepcion en caso de error
	 *
	 * implements INT-CMB135
	 */
	public static boolean callInterfaceBlockMensile(
	        long idSecElem,Date fecha,Connection conn)
	            throws SQLException, GcqsQuerySystemException, InvalidRequest,
            CenBusinessRuleException {
		Boolean booBlockData = null;
		ArrayList arrArgument = new ArrayList();
        Long loIdSec = null;
        // The parent node is looked up first. When none is found, the interface is not called and
        // the method returns true.
        loIdSec = getIdUpNode(getRequestHeader(conn), idSecElem);
        if (loIdSec != null) {
            // These three values go in this order, parent id, date and then TRUE, inside one list
            // passed as ARR_ARGUMENTS.
            arrArgument.add(loIdSec);
            arrArgument.add(new java.sql.Date(fecha.getTime()));
            arrArgument.add(Boolean.TRUE);
            Log logInstance = Log.getInstance();
            String szInterfaceCode = null;
            ArrayList lstArguments = null;
            ArrayList lstArgumentsName = null;
            ArrayList lstResult = null;
            CenRqHeaderData header = new CenRqHeaderData();
            lstArguments = new ArrayList(1);
            lstArgumentsName = new ArrayList(1);
            szInterfaceCode = "INT-CMB135";
            lstArguments.add(arrArgument);
            lstArgumentsName.add("ARR_ARGUMENTS");
            String szErrorPrincipal = null;
            // This is the default result. It stays true when the reply carries an unexpected name
            // or a BusinessRuleException is caught, so those failures report the block as closed.
            // Other exceptions propagate to the caller.
            booBlockData = Boolean.TRUE;
            try {
                header = getRequestHeader(conn);
                lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(
                        header, szInterfaceCode, lstArguments, lstArgumentsName);
                // In the reply, index 1 holds the output names and index 0 the matching values.
                // The value is read only when the first name is "arr_DataOutput", and a value that
                // is not a Boolean throws ClassCastException.
                if (((String)((ArrayList) lstResult.get(1)).get(0))
                        .compareTo("arr_DataOutput") == 0){
                    booBlockData = ((Boolean)((ArrayList) lstResult.get(0)).get(0));
                }else{
                    szErrorPrincipal = "[" + new Timestamp(System
                            .currentTimeMillis()).toString() + "]: "
                            + "callInterfaceBlock: El nombre del valor a "
                            + "devolver no coincide con el esperado "
                            + "<arr_DataOutput> ";
                }
            }catch (BusinessRuleException e) {
                szErrorPrincipal = "[" + new Timestamp(System.
                        currentTimeMillis()).toString() + "]: "
                        + "callInterfaceBlock: Capturando la excepcion de"
                        + " la llamada a "
                        + "la interfaz auxiliar "+ e.toString();
                logInstance.trace(szErrorPrincipal);
            }
        }else {
            booBlockData = Boolean.TRUE;
        }
		return booBlockData;
	}

	/**
	 * Método que permite obtener el id del elemento padre para la consulta.
	 * @param rqHeader : request Header.
	 * @param loIdSecElement : id SEC del elemento.
	 * @throws SQLException, InvalidRequest, GcqsQuerySystemException.
	 * @return Devuelve un value object.
	 * @throws CenBusinessRuleException
	 */
	public static Long getIdUpNode(CenRqHeaderData rqHeader,
	        long loIdSecElement)
	            throws SQLException, InvalidRequest,
            GcqsQuerySystemException, CenBusinessRuleException {
	    Long loIdSecEle = null;

	    // The central element type is tried first. The contatori type is queried only when no
	    // central parent exists, and null means neither was found.
	    loIdSecEle = getIdUpNodeByType(rqHeader, loIdSecElement,
	            CenBdiShared.getCodTipoElementoCentral());
	    if (loIdSecEle == null) {
	        loIdSecEle = getIdUpNodeByType(rqHeader, loIdSecElement,
	                CenBdiShared.getContatoriType());
	    }
	    return loIdSecEle;
	}

    /**
     * Método que permite obtener el id del elemento padre para el tipo de elemento dado.
     * @param rqHeader : request Header.
     * @param loIdSecElement : id SEC del elemento.
     * @param strCodTypeElement : Código del tipo de elemento buscado.
     * @throws SQLException, InvalidRequest, GcqsQuerySystemException.
     * @return Devuelve un value object.
     * @throws CenBusinessRuleException
     */
    public static Long getIdUpNodeByType(CenRqHeaderData rqHeader,
            long loIdSecElement, String strCodTypeElement)
            throws SQLException, InvalidRequest,
                GcqsQuerySystemException, CenBusinessRuleException {
        List listReturn = null;
        List listRows = null;
        Object[][] obQueryParams = (Object[][]) null;
        int intNumRows = 0;
        Object[] arrayObRow = null;
        Long loIdSecElements = null;

        // There is one parameter row: the element type code, then the element id as text.
        obQueryParams = new Object[1][2];
        obQueryParams[0][0] = strCodTypeElement;
        obQueryParams[0][1] = String.valueOf(loIdSecElement);

        // The query runs on the connection carried by the header.
        listReturn = CenBdiQueryHelper.callQuerySystem(obQueryParams,
                "CENBDI_MET_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPE", rqHeader,
                rqHeader.getConn());

        loIdSecElements = null;

        // The first list holds the rows. Only the first column of the first row is used, and any
        // further rows are ignored.
        if (listReturn != null && !listReturn.isEmpty()) {
            listRows = (List) listReturn.get(0);
            if (listRows != null) {
                intNumRows = listRows.size();

                if (intNumRows > 0) {
                    arrayObRow = (Object[]) listRows.get(0);
                    // The column goes through String.valueOf, so both numeric and text values
                    // parse. A null column becomes "null" and throws NumberFormatException.
                    loIdSecElements = new Long(String.valueOf(arrayObRow[0]));
                }
            }
        }
        return loIdSecElements;
    }

     /**
     * Método que devuelve si la medida está bloqueada para la fecha
     * @param loIdMesaure : id de la medida
     * @param dateMeasurement : fecha por la que se consultará
     * @param conn : conexión a la base de datos
     * @throws BusinessRuleException
     * @return Devuelve true si la medida está bloqueada.
      */
    public static boolean checkBlockMeasurement(long loIdMesaure
            , Date dateMeasurement, Connection conn)
            throws BusinessRuleException{

        List listMeasurements = null;
        List listResult = null;
        CenbdmMedicionC pCenbdmMedicionC = null;
        // A Vector is required because getNotBlockedMea takes a Vector, and the cast below relies
        // on it.
        listMeasurements = new Vector();
        boolean booResult = false;
        pCenbdmMedicionC = new CenbdmMedicionC();
        pCenbdmMedicionC.setCodMedida(loIdMesaure);
        pCenbdmMedicionC.setFechaExtended(new java.sql.Date(dateMeasurement.getTime()));
        listMeasurements.add(pCenbdmMedicionC);
        listResult = CenBdiMeasurementHelper.getNotBlockedMea((Vector) listMeasurements, true, conn);
        // The helper returns the measures that are not blocked, so a null or empty result means
        // this single measure is blocked.
        if ((listResult == null) || (listResult.isEmpty())){
            booResult = true;
        }
        return booResult;
    }

    /**
     * Método que permite obtener el header.
     * @param conn : connexion con la base de datos.
     * @return Devuelve un value object.
     */
    public static CenRqHeaderData getRequestHeader(Connection conn){
        CenRqHeaderData rqHeader = null;
        String strLanguage = null;
        String strCountry = null;
        String strUser = null;
        String strProfile = null;
        User stUser = null;
        Profile stProfile = null;
        Language stLanguage = null;
        Country stCountry = null;
        // The user is fixed as PWAY with id 1. All other header values come from the properties
        // node.
        strUser = _USER;
        strLanguage = Properties_helper.
                getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
        strCountry = Properties_helper.
                getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);
        strProfile = Properties_helper.
                getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _PROFILE_ID);

        stUser = new User();
        stUser.setId(1L);
        stUser.setName(strUser);

        stLanguage = new Language();
        stLanguage.setLanguageCode(strLanguage);

        stCountry = new Country();
        stCountry.setCountryCode(strCountry);

        stProfile = new Profile();
        // A missing or non-numeric profile_id throws NumberFormatException.
        stProfile.setId(Long.parseLong(strProfile));

        // The header carries the caller's connection, which later queries such as
        // getIdUpNodeByType run on.
        rqHeader = new CenRqHeaderData(conn, stUser
                , stProfile, stLanguage, stCountry);
        return rqHeader;
    }
    /**
     * Método que valida si una medida está validada CV
     * @param loIdMeasure identificador de la medida
     * @param dateMeasurement objecto con la información de la medida
     * @param bdiHeader objeto con la información de la cabecera
     * @throws CenBusinessRuleException
     * @return Devuelve un True si la medida está validado o False
     */
    public static boolean validateCV(long loIdMeasure
            , Date dateMeasurement, CenRqHeaderData bdiHeader)
            throws CenBusinessRuleException{
        boolean booValidate = false;
        HashMap hashMeasurements = null;
        CenBdiMeasureReadingsValuesData values = null;
        Long loIdMea = null;
        List listMeasures = null;

        hashMeasurements = new HashMap(1);
        loIdMea = new Long(loIdMeasure);
        listMeasures = new ArrayList(1);
        listMeasures.add(loIdMea);
        // The start and end dates are the same, so only readings for that one date are requested.
        getMeasurements(listMeasures
                , dateMeasurement, dateMeasurement, hashMeasurements, bdiHeader);
        // A measure missing from the reply, or one with a null PI flag, counts as not validated.
        if (hashMeasurements.containsKey(loIdMea)) {
            values = (CenBdiMeasureReadingsValuesData) hashMeasurements.get(loIdMea);
            if (!values.getFlagPiIsNull()){
                if (values.getFlagPi().equals(_VALIDATE_CV)){
                    booValidate = true;
                }
            }
        }
        return booValidate;
    }
    /**
     * Método que recibe una lista de codigos de medidas y obtiene
     * el valor agregado para ellas entre dos fechas
     * @param listIdMeasures lista de codigos de medidas
     * @param dateInitial fecha inicial
     * @param dateEnd fecha final
     * @param hashMeasurements lista de medidas
     * @param bdiHeader objeto con la información de la cabecera
     * @throws CenBusinessRuleException
     */
    public static void getMeasurements(List listIdMeasures
            , Date dateInitial, Date dateEnd, HashMap hashMeasurements
            , CenRqHeaderData bdiHeader) throws CenBusinessRuleException{

        int intNumMeasures = 0;
        List aLMeasure = null;
        List aLMeasurement = null;
        CenBdiMeasureReadingsRequestData measureData = null;
        ResourceBundle bundle = bdiHeader.getErrBundle();

        intNumMeasures = listIdMeasures.size();
        aLMeasure = new ArrayList(intNumMeasures);
        for (int i = 0; i < intNumMeasures; i++) {
            // Null and zero ids are skipped. Every non-null element must be a Long.
            if ((listIdMeasures.get(i)) != null
                    && ((Long) listIdMeasures.get(i)).longValue() != 0) {
                measureData = new CenBdiMeasureReadingsRequestData();
                measureData.initAll();
                measureData.setMeasureCode((Long) listIdMeasures.get(i));
                // Both dates are copied to Timestamps, keeping their full time in milliseconds.
                measureData.setIniDate(new Timestamp(dateInitial.getTime()));
                measureData.setEndDate(new Timestamp(dateEnd.getTime()));
                aLMeasure.add(measureData);
            }
        }
        try {
            Log.getInstance().trace("Pway 66 - " + bdiHeader.getUser());
            aLMeasurement = CenBdiMeasureReadingsHelper.
                    getMeasurementReadings(bdiHeader,
                        (ArrayList) aLMeasure);
        } catch (BusinessRuleException ex) {
            ex.printStackTrace();
            Log.getInstance().error(ex.toString());
            if (bundle != null) {
                    throw new CenBusinessRuleException(-100,
                        _BUN_ERROR_MEASURES,
                        bundle.getString(_BUN_ERROR_MEASURES));
            }
        }

        CenBdiMeasureReadingsValuesData values = null;
        int intSize = aLMeasurement.size();

        for (int i = 0; i < intSize; i++) {
            values = (CenBdiMeasureReadingsValuesData) aLMeasurement.get(i);

            // Entries are keyed by measure code as a Long. A repeated code overwrites the earlier
            // entry, and entries already in the caller's map for other codes are kept.
            hashMeasurements.put(new Long(values.getMeasureCode()), values);
        }
    }//getMeasurements
}
