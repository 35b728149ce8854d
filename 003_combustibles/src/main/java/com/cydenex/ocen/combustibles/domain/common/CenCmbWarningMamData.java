package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfaceMamCmbCloseConsume;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

public class CenCmbWarningMamData {
    private static final String COD_ACTION_DATA_CMB = "MAMCMB-01";

    private static final String CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowed";

    private static final String CEN_ERR_CONF_ACTION = "InterfaceActionConfigError";

    private static final int ERROR_BUSSINES_CODE = 1;

    private static final int INITIAL_SIZE = 10;

    private static final String USER_ID = "userId";

    private static final String USER_NAME = "userName";

    private static final String SZFILEPROPERTIESBUNDLE = "ocen.combustible.bundle.properties";

    private static final String SZFILEPROPERTIESGENERAL = "ocen.combustible.CenCmbInterfaceMam.properties";

    private static final String CTE_LANGUAGE_CODE = "language";

    private static final String COMPANY_ID = "company";

    private static final String STRING = "";

    /**
     * Realiza la llamada al módulo MAM.
     * 
     * @param lGroup
     *            Lista con los códigos de grupo.
     * @param ldtDate
     *            Fecha.
     * 
     * @param rqHeader
     *            Información de contexto.
     * 
     * @param accion
     *            Acción.
     * 
     * @param hParamAdviseMAM
     *            Map con los datos recibidos.
     * @return Double
     * 
     * @throws BusinessRuleException
     */

    public static Double adviseModuleMAM(List lGroup, Date ldtDate, CenRqHeaderData rqHeader, String accion,
            Map hParamAdviseMAM) throws BusinessRuleException {
        Double ldValue = null;
        CenBdiInterfaceMamCmbCloseConsume cenBdiConsume = new CenBdiInterfaceMamCmbCloseConsume();
        try {
            // The java.sql.Date is converted to a Timestamp with the same milliseconds, so ldtDate
            // must not be null.
            cenBdiConsume.setDate_close(new Timestamp(ldtDate.getTime()));
            cenBdiConsume.setLGroup(lGroup);
            cenBdiConsume.setHParamAdviseMAM(hParamAdviseMAM);
            cenBdiConsume.setAccion(accion);

            ldValue = callInterfaceModuleCmb(cenBdiConsume, rqHeader);

            return ldValue;
        } catch (SQLException e) {
            // Only SQLException is converted here. CenBusinessRuleException from the call above
            // passes through unchanged.
            throw CenCmbExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        }
    }

    /**
     * Realiza la llamada al módulo Combustible.
     * 
     * @param cenBdiConsume
     *            Datos para el aviso
     * 
     * @param request
     *            Información de contexto
     * 
     * @return Double
     * 
     * @throws CenBusinessRuleException
     *             Excepción de reglas de negocio.
     * @throws SQLException
     *             Excepción SQL.
     */
    private static Double callInterfaceModuleCmb(CenBdiInterfaceMamCmbCloseConsume cenBdiConsume,
            CenRqHeaderData request) throws CenBusinessRuleException, SQLException {
        long llIdAction = 0;
        Double ldValue = null;
        // Colección de elementos de entrada para la acción de llamada a CMB
        // Inicialmente incluirá un elemento
        List lArgumentValue = new ArrayList(0);
        List lArgumentName = new ArrayList(0);
        List resultInterfaz = null;
        // Recuperamos el fichero de exceptiones.
        ResourceBundle rB = request.getErrBundle();
        Log.getInstance().trace("Buscando acciones...");
        // The filter is built as COD_ACCION ='MAMCMB-01'. INITIAL_SIZE is only the buffer's
        // starting capacity.
        List lActions = CenbdtAcciones.search(request.getConn(), new StringBuffer(INITIAL_SIZE)
                .append("COD_ACCION ='").append(COD_ACTION_DATA_CMB).append("'").toString(), null);
        // Obtener el código de la acción para llamar a CMB
        if (!lActions.isEmpty()) {
            CenbdtAcciones accionData = (CenbdtAcciones) lActions.get(0);
            llIdAction = accionData.getIdAccion();
            Log.getInstance().trace("Acción recuperada:" + llIdAction);
        }
        // Añadimos el objeto con los datos del aviso.
        lArgumentValue.add(cenBdiConsume);
        lArgumentName.add("DATA");
        // Ejecutar la acción
        try {
            // The casts hold because both lists were created as ArrayList above.
            resultInterfaz = CenBdiActionHelper.executeAction(request, llIdAction, "CMB", (ArrayList) lArgumentValue,
                    (ArrayList) lArgumentName, "MAM");
        } catch (CenActionNotImplementedException e) {
            Log.getInstance().error("[La accion 'MAMCMB-01' no esta implementada]");
            // Not-implemented and not-defined both map to the configuration error key, while
            // not-allowed has its own key. All of them use business code 1.
            // ResourceBundle.getString throws MissingResourceException if a key is absent.
            String key = CEN_ERR_CONF_ACTION;
            String message = rB.getString(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        } catch (CenActionNotDefinedException e) {
            Log.getInstance().error("[La accion 'MAMCMB-01' no esta definida]");
            String key = CEN_ERR_CONF_ACTION;
            String message = rB.getString(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        } catch (CenActionNotAllowedException e) {
            Log.getInstance().error("[La accion 'MAMCMB-01' no esta permitida]");
            String key = CEN_ERR_INTERF_NOT_ALLOW;
            String message = rB.getString(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        } catch (isf.servlets.BusinessRuleException e) {
            // The message serves as both the key and the text of the new exception.
            throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage());
        }

        // The result is nested three levels deep. The value is the first item of the first row of
        // the first result, and any empty level leaves it null. A non-Double value throws
        // ClassCastException.
        if (!resultInterfaz.isEmpty()) {
            ArrayList aResultado = (ArrayList) resultInterfaz.get(0);
            if (!aResultado.isEmpty()) {
                ArrayList aResultValues = (ArrayList) aResultado.get(0);
                if (!aResultValues.isEmpty()) {
                    ldValue = (Double) aResultValues.get(0);
                }
            }
        }
        Log.getInstance().trace("Valor obtenido: " + ldValue);
        return ldValue;
    }

    /**
     * Recuperación y rellenado de los campos necesarios de los usuarios.
     * 
     * @param stHeader
     *            los campos necesarios de los usuarios.
     */
    public static void initializeHeader(CenRqHeaderData stHeader) {
        String strUserName = null;
        String strLanguage = null;
        String userId = null;
        String strCountry = null;
        Profile profile = null;

        PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
        Properties propiedades = propertiesLoader.getProperties(SZFILEPROPERTIESBUNDLE);
        // The second load replaces the reference, so every key below comes from the general file.
        propiedades = propertiesLoader.getProperties(SZFILEPROPERTIESGENERAL);
        strUserName = propiedades.getProperty(USER_NAME);
        strLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
        strCountry = propiedades.getProperty(CTE_LANGUAGE_CODE);
        userId = propiedades.getProperty(USER_ID);

        Country country = new Country();
        country.setCountryCode(strCountry);
        stHeader.setCountry(country);
        Language lan = new Language();
        lan.setLanguageCode(strLanguage);
        stHeader.setLanguage(lan);
        User user = new User();
        // userId must be a numeric string, or a NumberFormatException is thrown. The same id is
        // used for both the user and the profile.
        user.setId(new Long(userId));
        user.setName(strUserName);
        profile = new Profile();
        profile.setId(Long.parseLong(userId));
        stHeader.setProfile(profile);
        stHeader.setUser(user);
    }

    /**
     * Obtener la central de un grupo.
     * 
     * @param codGrupo
     *            Código del grupo
     * @param codEmpresa
     *            Código de la empresa
     * @param conn
     *            Conexión
     * @param errorBundle
     *            Bundle de excepciones
     * @return Código de la central asociada al grupo
     * @throws SQLException
     */
    public static long getCentralOfGroup(long codGrupo, long codEmpresa, Connection conn, ResourceBundle errorBundle)
            throws SQLException {
        CenCmbBdiElements objBdiElements = CenCmbBdiElements.getInstance(codEmpresa);
        CenCmbGroups objGroup = objBdiElements.getGroup(codGrupo);
        return objGroup.getNCodCentral();
    }

    /**
     * Realiza el aviso a MAM.
     * 
     * @param cmbConsumos
     *            El consumo.
     * @param conn
     *            La conexión.
     * @param errorBundle
     *            Bundle de excepciones de la conexión.
     * @param sourceCall
     *            La acción que ha llamado a la interfaz.
     * @param hParamAdviseMAM
     *            El map con los parámetros de calidad modificados.
     * @throws BusinessRuleException
     * @throws SQLException
     */
    public static void warnigMAM(CencmbConsumos cmbConsumos, Connection conn, ResourceBundle errorBundle,
            String sourceCall, Map hParamAdviseMAM) throws BusinessRuleException, SQLException {
        String strIntActive = null;

        strIntActive = CenCmbShared.getGlobalCteString(conn, "CMB_ACTIVATE_INTERFACE_MAM", errorBundle);

        // Only the exact string "1" enables the notice. Any other value, or null, skips it.
        if ("1".equals(strIntActive)) {
            // The notice is sent only when the review methods flagged at least one parameter.
            if (hParamAdviseMAM != null && hParamAdviseMAM.size() > 0) {

                Log.getInstance().trace("Inicializando el objeto CenRqHeaderData..");
                CenRqHeaderData stHeader = new CenRqHeaderData();
                stHeader.setConn(conn);
                stHeader.setErrBundle(errorBundle);
                initializeHeader(stHeader);
                // Realizar la llamada al módulo MAM.
                Log.getInstance().trace("REALIZANDO LA LLAMADA A MAM__________");
                Log.getInstance().trace("Datos del consumo_____________________________");
                Log.getInstance().trace("Grupo: " + cmbConsumos.getCodGrupo());
                Log.getInstance().trace("Ccn_oldConsume.getFecHorConsumo(): " + cmbConsumos.getFecHorConsumo());
                Log.getInstance().trace("Ccn_oldConsume.getCantidad(): " + cmbConsumos.getCantidad());
                Log.getInstance().trace("Ccn_oldConsume.getCodConsumo(): " + cmbConsumos.getCodConsumo());
                Log.getInstance().trace("Los parámetros modificados son: " + hParamAdviseMAM.toString());
                List lGroup = new ArrayList(1);
                // A consumption notice always carries just its own group.
                lGroup.add(new Long(cmbConsumos.getCodGrupo()));

                adviseModuleMAM(lGroup, cmbConsumos.getFecHorConsumo(), stHeader, sourceCall, hParamAdviseMAM);
            } else {
                Log.getInstance().trace("NO SE REALIZA AVISO A MAM - No se han modificado parámetros...");
            }
        } else {
            Log.getInstance().trace("NO SE REALIZA AVISO A MAM - CTE desactivada");
        }
    }

    /**
     * Realiza el aviso a MAM.
     * 
     * @param lCentral
     *            El código de la central.
     * @param datFecha
     *            Fecha de cierre.
     * @param conn
     *            La conexión.
     * @param errorBundle
     *            Bundle de excepciones de la conexión.
     * @param sourceCall
     *            La acción que ha llamado a la interfaz.
     * @param hParamAdviseMAM
     *            El map con los parámetros de calidad modificados.
     * @throws BusinessRuleException
     * @throws SQLException
     */
    public static void warnigMAM(long lCentral, Date datFecha, Connection conn, ResourceBundle errorBundle,
            String sourceCall, Map hParamAdviseMAM) throws BusinessRuleException, SQLException {
        String strIntActive = null;

        strIntActive = CenCmbShared.getGlobalCteString(conn, "CMB_ACTIVATE_INTERFACE_MAM", errorBundle);

        if ("1".equals(strIntActive)) {

            Log.getInstance().trace("Inicializando el objeto CenRqHeaderData..");
            CenRqHeaderData stHeader = new CenRqHeaderData();
            stHeader.setConn(conn);
            stHeader.setErrBundle(errorBundle);
            initializeHeader(stHeader);
            // Realizar la llamada al módulo MAM.
            Log.getInstance().trace("REALIZANDO LA LLAMADA A MAM__________");
            Log.getInstance().trace("Datos del consumo_____________________________");
            Log.getInstance().trace("Central: " + lCentral);
            Log.getInstance().trace("Ccn_oldConsume.getFecCierre(): " + datFecha);
            // This overload calls MAM whatever the map holds, and the map must not be null for
            // this trace.
            Log.getInstance().trace("Los parámetros modificados son: " + hParamAdviseMAM.toString());

            List lGroup = null;
            // lGroup is null when the central has no groups or the lookup fails, and it is passed
            // on as is.
            lGroup = obtainGroupByCentral(lCentral, conn);
            adviseModuleMAM(lGroup, datFecha, stHeader, sourceCall, hParamAdviseMAM);

        } else {
            Log.getInstance().trace("NO SE REALIZA AVISO A MAM - CTE desactivada");
        }
    }

    /**
     * Obtiene los grupos pertenecientes a una central.
     * 
     * @param lCentral
     *            El código de la central.
     * @param conn
     *            Conexión
     * @return Una lista con los grupos.
     */
    private static List obtainGroupByCentral(long lCentral, Connection conn) {
        List vListIdGroup = null;

        try {
            List vList = new ArrayList();
            CenCmbGroups objGroup = null;

            String strCompany = STRING;
            PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
            Properties propiedades = propertiesLoader.getProperties(SZFILEPROPERTIESBUNDLE);
            propiedades = propertiesLoader.getProperties(SZFILEPROPERTIESGENERAL);
            // The company comes from the properties file, not from the caller. A missing or
            // non-numeric value fails in the conversion below and is caught.
            strCompany = propiedades.getProperty(COMPANY_ID);

            CenCmbBdiElements obj = CenCmbBdiElements.getInstance(new Long(strCompany));
            vList = obj.getGroupsByCentral(lCentral);
            if (vList != null && !vList.isEmpty()) {
                vListIdGroup = new ArrayList(vList.size());
                for (int i = 0; i < vList.size(); i++) {
                    objGroup = (CenCmbGroups) vList.get(i);
                    vListIdGroup.add(new Long(objGroup.getNCodGrupo()));
                }
            } else {
                Log.getInstance().trace("No se han encontrado grupos para la central: " + lCentral);
            }
        } catch (Exception e) {
            Log.getInstance().error("ERROR: Se ha producido un error en la interfaz con MAM");
            Log.getInstance().error(e.toString());
        }

        return vListIdGroup;
    }

    /**
     * 
     * Revisión de los datos del consumo que ha sido modificado (verificar si se han modificado los valores
     * "Cantidad" y "Cantidad arranque").
     * 
     * @param objConsumoOLD
     *            El consumo antes de modificarse.
     * @param conConsumos
     *            El consumo después de modificarse.
     * @param hParamAdviseMAM
     *            Map con los datos recibidos.
     * @param conn
     *            La conexión.
     * @param errorBundle
     *            El errorBundle.
     * @param regul
     *            Indica si la llamada se realiza desde regularización.
     * @throws BusinessRuleException
     */
    public static void reviewDataModifiedConsump(CencmbConsumos objConsumoOLD, CencmbConsumos conConsumos,
            Map hParamAdviseMAM, Connection conn, ResourceBundle errorBundle, boolean regul)
            throws BusinessRuleException {
        try {
            String strIntActive = null;

            strIntActive = CenCmbShared.getGlobalCteString(conn, "CMB_ACTIVATE_INTERFACE_MAM", errorBundle);
            if ("1".equals(strIntActive)) {

                String codCantArranque = CenCmbShared.getGlobalCteString(conn,
                        "CMB_VALOR_PARAM_CANTIDAD_ARRANQUE", errorBundle);

                if (objConsumoOLD != null && conConsumos != null) {
                    // When the quantity is null both before and after, no branch matches and no
                    // quantity key is flagged.
                    if (objConsumoOLD.isNullCantidad() && !conConsumos.isNullCantidad()) {
                        // Ha pasado de tener un valor nulo a un valor no
                        // nulo
                        hParamAdviseMAM.put("0", "0");
                        // In a regularisation, quality parameters are looked up on the stored
                        // consumption, objConsumoOLD, rather than on the edited one.
                        if (regul) {
                            // Se envían a la interfaz los parámetros de
                            // calidad del consumo existente en BD y no el
                            // del objeto consumo pasado a la función.
                            obtainParamQuality(objConsumoOLD, new Double(conConsumos.getCantidad()), null,
                                    hParamAdviseMAM, conn, errorBundle, false);
                        } else {
                            obtainParamQuality(conConsumos, new Double(conConsumos.getCantidad()), null, hParamAdviseMAM,
                                    conn, errorBundle, false);

                        }
                        hParamAdviseMAM.put(codCantArranque, codCantArranque);
                    } else if (!objConsumoOLD.isNullCantidad() && conConsumos.isNullCantidad()) {
                        // Ha pasado de tener un valor no nulo a un valor
                        // nulo
                        hParamAdviseMAM.put("0", "0");
                        if (regul) {
                            obtainParamQuality(objConsumoOLD, null, new Double(objConsumoOLD.getCantidad()),
                                    hParamAdviseMAM, conn, errorBundle, false);
                        } else {
                            obtainParamQuality(conConsumos, null, new Double(objConsumoOLD.getCantidad()),
                                    hParamAdviseMAM, conn, errorBundle, false);
                        }
                        hParamAdviseMAM.put(codCantArranque, codCantArranque);
                    } else if (!objConsumoOLD.isNullCantidad() && !conConsumos.isNullCantidad()) {
                        // Comparamos los dos valores obtenidos.
                        if (new Double(objConsumoOLD.getCantidad()).compareTo(new Double(conConsumos.getCantidad())) != 0) {
                            // Key "0" marks a change of quantity. Every quantity change also flags
                            // the start-up quantity key, which is read from the global constant
                            // above.
                            hParamAdviseMAM.put("0", "0");
                            if (regul) {
                                obtainParamQuality(objConsumoOLD, new Double(conConsumos.getCantidad()),
                                        new Double(objConsumoOLD.getCantidad()), hParamAdviseMAM, conn, errorBundle,
                                        false);
                            } else {
                                obtainParamQuality(conConsumos, new Double(conConsumos.getCantidad()),
                                        new Double(objConsumoOLD.getCantidad()), hParamAdviseMAM, conn, errorBundle,
                                        false);
                            }
                            hParamAdviseMAM.put(codCantArranque, codCantArranque);
                        }
                    }

                    // Realizamos las mismas comprobaciones para
                    // "Cantidad arranque".
                    if (objConsumoOLD.isNullCantidadArranque() && !conConsumos.isNullCantidadArranque()) {
                        // Ha pasado de tener un valor nulo a un valor no
                        // nulo
                        hParamAdviseMAM.put(codCantArranque, codCantArranque);
                    } else if (!objConsumoOLD.isNullCantidadArranque() && conConsumos.isNullCantidadArranque()) {
                        // Ha pasado de tener un valor no nulo a un valor
                        // nulo
                        hParamAdviseMAM.put(codCantArranque, codCantArranque);
                    } else if (!objConsumoOLD.isNullCantidadArranque() && !conConsumos.isNullCantidadArranque()) {
                        // Comparamos los dos valores obtenidos.
                        if (new Double(objConsumoOLD.getCantidadArranque())
                                .compareTo(new Double(conConsumos.getCantidadArranque())) != 0) {
                            hParamAdviseMAM.put(codCantArranque, codCantArranque);
                        }
                    }
                } else {
                    Log.getInstance().trace("No se realizan las comparaciones, objetos nulos");
                }
            } else {
                Log.getInstance().trace("NO SE REALIZA AVISO A MAM - CTE desactivada");
            }
        } catch (Exception e) {
            Log.getInstance().error("ERROR: Se ha producido un error en la interfaz con MAM");
            Log.getInstance().error(e.toString());
        }
    }

    /**
     * Revisión de los datos del consumo que ha sido eliminado o introducido. Debe verificar si se han eliminado o
     * introducido los valores "Cantidad" y "Cantidad arranque", y generar se correspondiente aviso.
     * 
     * @param conConsumos
     *            El consumo eliminado o introducido.
     * @param hParamAdviseMAM
     *            Map con los datos recibidos.
     * @param conn
     *            La conexión.
     * @param errorBundle
     *            El errorBundle.
     * @param newConsume
     *            Indica si se ha introducido el consumo.
     * @throws BusinessRuleException
     */
    public static void reviewDataNewDeleteConsump(CencmbConsumos conConsumos, Map hParamAdviseMAM, Connection conn,
            ResourceBundle errorBundle, boolean newConsume) throws BusinessRuleException {
        try {
            String strIntActive = null;
            strIntActive = CenCmbShared.getGlobalCteString(conn, "CMB_ACTIVATE_INTERFACE_MAM", errorBundle);

            if ("1".equals(strIntActive)) {

                String codCantArranque = CenCmbShared.getGlobalCteString(conn,
                        "CMB_VALOR_PARAM_CANTIDAD_ARRANQUE", errorBundle);
                if (conConsumos == null) {
                    Log.getInstance().trace("No se realizan las comparaciones, objeto nulo");
                } else if (!conConsumos.isNullCantidad()) {
                    if (!newConsume) {
                        // Si se borra el consumo, sólo se revisa si se tenía
                        // informado el valor de consumo.
                        if (conConsumos.getCantidad() > 0) {
                            hParamAdviseMAM.put("0", "0");
                            hParamAdviseMAM.put(codCantArranque, codCantArranque);
                            // The same quantity is passed as both the value before and after. The
                            // zero-crossing branch in obtainParamQuality therefore never applies,
                            // and since the quantity is above zero, the delete branch flags every
                            // quality parameter of the consumption.
                            obtainParamQuality(conConsumos, new Double(conConsumos.getCantidad()), new Double(
                                    conConsumos.getCantidad()), hParamAdviseMAM, conn, errorBundle, true);

                        }
                    } else {
                        // Si se crea el consumo pero tiene informado el valor de "Cantidad", se avisa de la "Cantidad"
                        // y de "Cantidad de arranque".
                        hParamAdviseMAM.put("0", "0");
                        hParamAdviseMAM.put(codCantArranque, codCantArranque);
                    }
                }
            } else {
                Log.getInstance().trace("NO SE REALIZA AVISO A MAM - CTE desactivada");
            }
        } catch (Exception e) {
            Log.getInstance().error("ERROR: Se ha producido un error en la interfaz con MAM");
            Log.getInstance().error(e.toString());
        }
    }

    /**
     * Revisión de los parámetros de calidad de consumos que ha sido modificado.
     * 
     * @param conCalidadOLD
     *            Parámetros de calidad del consumo antes de modificarse.
     * @param conCalidad
     *            Parámetros de calidad del consumo después de modificarse.
     * @param hParamAdviseMAM
     *            Map con los datos recibidos.
     * @param conn
     *            La conexión.
     * @param errorBundle
     *            El errorBundle.
     * @throws BusinessRuleException
     */
    public static void reviewDataModifiedQuality(CencmbCalidadConsumos conCalidadOLD, CencmbCalidadConsumos conCalidad,
            Map hParamAdviseMAM, Connection conn, ResourceBundle errorBundle) throws BusinessRuleException {
        try {
            String strIntActive = null;
            strIntActive = CenCmbShared.getGlobalCteString(conn, "CMB_ACTIVATE_INTERFACE_MAM", errorBundle);

            if ("1".equals(strIntActive)) {

                if (conCalidadOLD != null && conCalidad != null) {
                    if (conCalidadOLD.isNullResultado() && !conCalidad.isNullResultado()) {
                        // Ha pasado de tener un valor nulo a un valor no nulo
                        hParamAdviseMAM.put(conCalidadOLD.getCodParametro() + "", conCalidadOLD.getCodParametro() + "");
                    } else if (!conCalidadOLD.isNullResultado() && conCalidad.isNullResultado()) {
                        // Ha pasado de tener un valor no nulo a un valor nulo
                        hParamAdviseMAM.put(conCalidadOLD.getCodParametro() + "", conCalidadOLD.getCodParametro() + "");
                    } else if (!conCalidadOLD.isNullResultado() && !conCalidad.isNullResultado()) {
                        // Comparamos los dos valores obtenidos.
                        if (new Double(conCalidadOLD.getResultado()).compareTo(new Double(conCalidad.getResultado())) != 0) {
                            hParamAdviseMAM.put(conCalidadOLD.getCodParametro() + "",
                                    conCalidadOLD.getCodParametro() + "");
                        }
                    }
                } else {
                    Log.getInstance().trace("No se realizan las comparaciones, objetos nulos");
                }
            } else {
                Log.getInstance().trace("NO SE REALIZA AVISO A MAM - CTE desactivada");
            }
        } catch (Exception e) {
            Log.getInstance().error("ERROR: Se ha producido un error en la interfaz con MAM");
            Log.getInstance().error(e.toString());
        }
    }

    /**
     * Revisión de los parámetros de calidad de consumos que han sido introducidos o eliminados
     * 
     * @param conCalidad
     *            Parámetros de calidad del consumo.
     * @param hParamAdviseMAM
     *            Map con los datos recibidos.
     * @param conn
     *            La conexión.
     * @param errorBundle
     *            El errorBundle.
     * @throws BusinessRuleException
     */
    public static void reviewDataNewQuality(CencmbCalidadConsumos conCalidad, Map hParamAdviseMAM, Connection conn,
            ResourceBundle errorBundle) throws BusinessRuleException {
        try {
            String strIntActive = null;

            strIntActive = CenCmbShared.getGlobalCteString(conn, "CMB_ACTIVATE_INTERFACE_MAM", errorBundle);

            if ("1".equals(strIntActive)) {

                if (conCalidad == null) {
                    Log.getInstance().trace("No se realizan las comparaciones, objeto nulo");
                } else if (!conCalidad.isNullResultado()) {
                    // Only a parameter with a result is flagged. A parameter without a result is
                    // ignored on both insertion and deletion.
                    hParamAdviseMAM.put(conCalidad.getCodParametro() + "", conCalidad.getCodParametro() + "");
                }
            } else {
                Log.getInstance().trace("NO SE REALIZA AVISO A MAM - CTE desactivada");
            }
        } catch (Exception e) {
            Log.getInstance().error("ERROR: Se ha producido un error en la interfaz con MAM");
            Log.getInstance().error(e.toString());
        }
    }

    /**
     * Compara el mapa de parámetros de calidad informado en la pantalla con los valores hayados en BD para el consumo.
     * 
     * @param nConsumoRegul
     *            código del consumo en Base de datos o del consumo del componente.
     * @param blnComponent
     *            true señala que se está comparando un consumo componente.
     * @param hParamValNew
     *            map con los parámetros informados en la pantalla de regularización.
     * @param hParamAdviseMAM
     *            Map con los datos recibidos.
     * @param conn
     *            La conexión.
     */
    public static void compararParamCalidad(long nConsumoRegul, boolean blnComponent, Map hParamValNew,
            Map hParamAdviseMAM, Connection conn) {
        try {
            List vResult = null;

            // Buscar todos los parámetros de calidad que tiene el consumo.
            if (blnComponent) {
                vResult = CencmbCalidadConsumos.search(conn, "n_consumos_comb_mezcla = " + nConsumoRegul, "");
            } else {
                vResult = CencmbCalidadConsumos.search(conn, "n_consumos = " + nConsumoRegul, "");
            }

            Map hParamCmb = null;
            Double ldValue = null;
            CencmbCalidadConsumos objParamCalidad = null;

            // Si se encuentran parámetros de calidad, se guardan los que tienen resultado.
            if (!vResult.isEmpty()) {
                hParamCmb = new HashMap(vResult.size());
                for (int i = 0; i < vResult.size(); i++) {
                    objParamCalidad = (CencmbCalidadConsumos) vResult.get(i);
                    if (!objParamCalidad.isNullResultado()) {
                        // Stored parameters with a null result are left out. A new non-null value
                        // for such a parameter is therefore flagged as if it were absent.
                        hParamCmb.put(new Long(objParamCalidad.getCodParametro()),
                                new Double(objParamCalidad.getResultado()));
                    }
                }
            }

            // Iterar los valores que se van a guardar:
            Iterator iParam = hParamValNew.keySet().iterator();
            Long lParam = null;
            Double ldValueParam = null;
            while (iParam.hasNext()) {
                lParam = (Long) iParam.next();
                ldValueParam = (Double) hParamValNew.get(lParam);

                // Si se ha introducido un valor que cambia frente al existente en BD, generar el aviso a MAM.
                if (hParamCmb != null && hParamCmb.containsKey(lParam)) {
                    ldValue = (Double) hParamCmb.get(lParam);
                    // A new null value never flags a parameter, even when the database holds a
                    // value for it.
                    if (ldValue != null && ldValueParam != null) {
                        if (ldValueParam.compareTo(ldValue) != 0) {
                            hParamAdviseMAM.put(lParam + "", lParam + "");
                        }
                    }
                } else {
                    // Si se ha introducido un valor que no se encuentra en la BD, generar el aviso a MAM.
                    if (ldValueParam != null) {
                        hParamAdviseMAM.put(lParam + "", lParam + "");
                    }
                }
            }

            clear(hParamCmb);
            // This empties the caller's hParamValNew map as well as the local collections, so
            // callers must not read it after this call.
            clear(hParamValNew);
            clear(vResult);
        } catch (Exception e) {
            Log.getInstance().error("ERROR: Se ha producido un error en la interfaz con MAM");
            Log.getInstance().error(e.toString());
        }
    }

    /**
     * Revisión de los datos del consumos del componente de mezcla modificados.
     * 
     * @param objConsumoOLD
     *            El consumo antes de modificarse.
     * @param conConsumos
     *            El consumo después de modificarse.
     * @param hParamAdviseMAM
     *            Map con los datos recibidos.
     * @param conn
     *            La conexión.
     * @param errorBundle
     *            El errorBundle.
     * @throws BusinessRuleException
     */
    public static void reviewDataModifiedConsumosCombMezcla(CencmbConsumosCombMezcla objConsumoOLD,
            CencmbConsumosCombMezcla conConsumos, Map hParamAdviseMAM, Connection conn, ResourceBundle errorBundle)
            throws BusinessRuleException {
        try {
            String strIntActive = null;
            strIntActive = CenCmbShared.getGlobalCteString(conn, "CMB_ACTIVATE_INTERFACE_MAM", errorBundle);

            if ("1".equals(strIntActive)) {

                String codCantArranque = CenCmbShared.getGlobalCteString(conn,
                        "CMB_VALOR_PARAM_CANTIDAD_ARRANQUE", errorBundle);

                if (objConsumoOLD != null && conConsumos != null) {
                    if (objConsumoOLD.isNullCantidad() && !conConsumos.isNullCantidad()) {
                        // Ha pasado de tener un valor nulo a un valor no nulo
                        hParamAdviseMAM.put("0", "0");
                        // Unlike the consumption version, no quality parameters are looked up
                        // here. The quality of components is compared separately by
                        // reviewParamQuality.
                        hParamAdviseMAM.put(codCantArranque, codCantArranque);
                    } else if (!objConsumoOLD.isNullCantidad() && conConsumos.isNullCantidad()) {
                        // Ha pasado de tener un valor no nulo a un valor nulo
                        hParamAdviseMAM.put("0", "0");
                        hParamAdviseMAM.put(codCantArranque, codCantArranque);
                    } else if (!objConsumoOLD.isNullCantidad() && !conConsumos.isNullCantidad()) {
                        // Comparamos los dos valores obtenidos.
                        if (new Double(objConsumoOLD.getCantidad()).compareTo(new Double(conConsumos.getCantidad())) != 0) {
                            hParamAdviseMAM.put("0", "0");
                            hParamAdviseMAM.put(codCantArranque, codCantArranque);
                        }
                    }

                    // Realizamos las mismas comprobaciones para "Cantidad arranque".
                    if (objConsumoOLD.isNullCantidadArranque() && !conConsumos.isNullCantidadArranque()) {
                        // Ha pasado de tener un valor nulo a un valor no nulo
                        hParamAdviseMAM.put(codCantArranque, codCantArranque);
                    } else if (!objConsumoOLD.isNullCantidadArranque() && conConsumos.isNullCantidadArranque()) {
                        // Ha pasado de tener un valor no nulo a un valor nulo
                        hParamAdviseMAM.put(codCantArranque, codCantArranque);
                    } else if (!objConsumoOLD.isNullCantidadArranque() && !conConsumos.isNullCantidadArranque()) {
                        // Comparamos los dos valores obtenidos.
                        if (new Double(objConsumoOLD.getCantidadArranque())
                                .compareTo(new Double(conConsumos.getCantidadArranque())) != 0) {
                            hParamAdviseMAM.put(codCantArranque, codCantArranque);
                        }
                    }
                } else {
                    Log.getInstance().trace("No se realizan las comparaciones, objetos nulos");
                }
            } else {
                Log.getInstance().trace("NO SE REALIZA AVISO A MAM - CTE desactivada");
            }
        } catch (Exception e) {
            Log.getInstance().error("ERROR: Se ha producido un error en la interfaz con MAM");
            Log.getInstance().error(e.toString());
        }
    }

    /**
     * Revisar la calidad del consumo o el consumo del componente de una mezcla para generar el oportuno aviso
     * 
     * 
     * @param nConsumoLast
     *            El código del consumo (o del consumo del componente de la mezcla).
     * @param nConsumoPrev
     *            El código del consumo previo (o del consumo del componente de la mezcla).
     * @param hParamAdviseMAM
     *            Map con los datos recibidos.
     * @param conn
     *            La conexión.
     * @param component
     *            True, si se revisa un componente, false en caso contrario.
     */
    public static void reviewParamQuality(long nConsumoLast, long nConsumoPrev, Map hParamAdviseMAM, Connection conn,
            boolean component) {
        try {
            // Obtener los parámetros de calidad del último consumo y previo
            // para realizar la comparación.
            List lCalidaLast = null;
            List lCalidaPrev = null;

            Iterator iLast = null;
            Iterator iPrev = null;

            Long codParam = null;
            Double ldValueLast = null;
            Double ldValuePrev = null;

            if (component) {
                lCalidaLast = CencmbCalidadConsumos.search(conn, "n_consumos_comb_mezcla = " + nConsumoLast, "");
                lCalidaPrev = CencmbCalidadConsumos.search(conn, "n_consumos_comb_mezcla = " + nConsumoPrev, "");
            } else {
                lCalidaLast = CencmbCalidadConsumos.search(conn, "n_consumos = " + nConsumoLast, "");
                lCalidaPrev = CencmbCalidadConsumos.search(conn, "n_consumos = " + nConsumoPrev, "");
            }

            Map hLast = new HashMap();
            Map hPrev = new HashMap();
            CencmbCalidadConsumos objAux = null;
            for (int i = 0; i < lCalidaLast.size(); i++) {
                objAux = (CencmbCalidadConsumos) lCalidaLast.get(i);
                if (!objAux.isNullResultado()) {
                    hLast.put(new Long(objAux.getCodParametro()), new Double(objAux.getResultado()));
                }
            }
            for (int i = 0; i < lCalidaPrev.size(); i++) {
                objAux = (CencmbCalidadConsumos) lCalidaPrev.get(i);
                if (!objAux.isNullResultado()) {
                    hPrev.put(new Long(objAux.getCodParametro()), new Double(objAux.getResultado()));
                }
            }
            // Si se ha encontrado algún valor en el consumo actual o
            // previo.
            if (hLast != null && !hLast.isEmpty()) {
                iLast = hLast.keySet().iterator();

                while (iLast.hasNext()) {
                    codParam = (Long) iLast.next();
                    if (hPrev != null && !hPrev.isEmpty()) {
                        if (hPrev.containsKey(codParam)) {
                            // Ambos valores existen
                            ldValueLast = (Double) hLast.get(codParam);
                            ldValuePrev = (Double) hPrev.get(codParam);

                            if (ldValueLast.compareTo(ldValuePrev) != 0) {
                                hParamAdviseMAM.put(codParam + "", codParam + "");
                            }
                            // Matched codes are removed from hPrev, so once the loop ends hPrev
                            // holds only parameters the previous consumption had and the last one
                            // lacks. For example, last {1: 2.0, 3: 4.0} and prev {1: 2.5, 5: 1.0}
                            // flag "1" as changed, "3" as new and "5" as removed.
                            hPrev.remove(codParam);
                        } else {
                            // Se ha introducido un nuevo parámetro
                            hParamAdviseMAM.put(codParam + "", codParam + "");
                        }
                    } else {
                        // Se ha introducido un nuevo parámetro
                        hParamAdviseMAM.put(codParam + "", codParam + "");
                    }
                }
            }
            // Con los parámetros restantes en los map, se genera el
            // aviso por haber sido eliminados.
            if (hPrev != null && !hPrev.isEmpty()) {
                iPrev = hPrev.keySet().iterator();

                while (iPrev.hasNext()) {
                    codParam = (Long) iPrev.next();
                    hParamAdviseMAM.put(codParam + "", codParam + "");
                }
            }

            clear(lCalidaLast);
            clear(lCalidaPrev);
            clear(hLast);
            clear(hPrev);
        } catch (Exception e) {
            Log.getInstance().error("ERROR: Se ha producido un error en la interfaz con MAM");
            Log.getInstance().error(e.toString());
        }
    }

    /**
     * Revisar los componentes de las mezclas para generar, si es necesario el aviso a MAM.
     * 
     * @param nConsumoLast
     *            El código del consumo.
     * @param nConsumoPrev
     *            El código del consumo previo.
     * @param hParamAdviseMAM
     *            Map con los datos recibidos.
     * @param conn
     *            La conexión.
     * @param oBundle
     *            Bundle de conexión.
     */
    public static void reviewParamComponentsMixture(long nConsumoLast, long nConsumoPrev, Map hParamAdviseMAM,
            Connection conn, ResourceBundle oBundle) {
        try {
            // Obtener los componentes del último consumo y del consumo previo
            // para realizar la comparación.
            CencmbConsumosCombMezcla objCompLast = null;
            CencmbConsumosCombMezcla objCompPrev = null;

            List lComponentsLast = CencmbConsumosCombMezcla.search(conn, "n_consumos = " + nConsumoLast,
                    "COD_ELEM_ALMAC");
            List lComponentsPrev = CencmbConsumosCombMezcla.search(conn, "n_consumos = " + nConsumoPrev,
                    "COD_ELEM_ALMAC");

            // Both lists are ordered by COD_ELEM_ALMAC, so index i pairs components with the same
            // storage element. If the counts differ, or either list is empty, no component is
            // compared.
            if (lComponentsLast != null && !lComponentsLast.isEmpty() && lComponentsPrev != null
                    && !lComponentsPrev.isEmpty() && lComponentsLast.size() == lComponentsPrev.size()) {
                // Se recorre la lista de componentes para ir
                // comparando los elementos.
                for (int i = 0; i < lComponentsLast.size(); i++) {
                    objCompLast = (CencmbConsumosCombMezcla) lComponentsLast.get(i);
                    objCompPrev = (CencmbConsumosCombMezcla) lComponentsPrev.get(i);

                    // Se comprueba que se está comparando el mismo
                    // componente.
                    if (objCompLast.getCodElemAlmac().equals(objCompPrev.getCodElemAlmac())) {
                        // Comparar información del consumo
                        reviewDataModifiedConsumosCombMezcla(objCompLast, objCompPrev, hParamAdviseMAM, conn,
                                oBundle);
                        // Realizar la revisión de la calidad.
                        reviewParamQuality(objCompLast.getNConsumosCombMezcla(),
                                objCompPrev.getNConsumosCombMezcla(), hParamAdviseMAM, conn, true);
                    }
                }
            }
        } catch (Exception e) {
            Log.getInstance().error("ERROR: Se ha producido un error en la interfaz con MAM");
            Log.getInstance().error(e.toString());
        }
    }

    /**
     * Obtiene todos los parámetros de calidad informados para un consumo o consumo alternativo.
     * 
     * @param objConsumo
     *            El objeto consumo.
     * @param cantAnt
     *            Valor de cantidad antes de modificarse el consumo.
     * @param cantAct
     *            Valor de cantidad después de modificarse el consumo.
     * @param hParamAdviseMAM
     *            Map donde almacenar los datos recibidos.
     * @param conn
     *            La conexión.
     * @param oBundle
     *            Bundle de excepciones.
     * @param deleteConsumo
     *            Indica si se ha eliminado el consumo.
     */

    public static void obtainParamQuality(CencmbConsumos objConsumo, Double cantAnt, Double cantAct,
            Map hParamAdviseMAM, Connection conn, ResourceBundle oBundle, boolean deleteConsumo) {
        try {
            List lObject = null;
            List lParamQuaConsume = null;
            CencmbCalidadConsumos objCencmbCalidadConsumos = null;
            CencmbConsumos objConsumoOther = null;
            // Obtenemos los parámetros de calidad informados para ese
            // consumo.

            lParamQuaConsume = CencmbCalidadConsumos.search(conn, "n_consumos = " + objConsumo.getNConsumos(), "");

            // Nothing is flagged unless the consumption has at least one quality parameter.
            if (lParamQuaConsume != null && !lParamQuaConsume.isEmpty()) {
                // Si se pasa de un valor de consumo a cero o de un valor
                // de cero a un valor distinto de cero, se notifica el aviso
                // de todos los parámetros de calidad informados.
                if (((cantAnt == null || cantAnt.compareTo(CERO) == 0) && (cantAct != null && cantAct.compareTo(CERO) != 0))
                        || ((cantAnt != null && cantAnt.compareTo(CERO) != 0) && (cantAct == null || cantAct.compareTo(CERO) == 0))) {
                    for (int i = 0; i < lParamQuaConsume.size(); i++) {
                        objCencmbCalidadConsumos = (CencmbCalidadConsumos) lParamQuaConsume.get(i);
                        // La clave del map se guarda como String.
                        hParamAdviseMAM.put(new Long(objCencmbCalidadConsumos.getCodParametro()) + "",
                                new Long(objCencmbCalidadConsumos.getCodParametro()) + "");
                    }
                } else {
                    // Si se elimina el consumo se avisa de sus parámetros; en otro caso se avisa de los
                    // parámetros de la mezcla o de los consumos con la misma fecha y grupo.
                    String sql = "";

                    if (deleteConsumo) {
                        // Sólo si la cantidad anterior no es cero.
                        if (cantAnt.compareTo(CERO) != 0) {
                            for (int i = 0; i < lParamQuaConsume.size(); i++) {
                                objCencmbCalidadConsumos = (CencmbCalidadConsumos) lParamQuaConsume.get(i);
                                hParamAdviseMAM.put(new Long(objCencmbCalidadConsumos.getCodParametro()) + "",
                                        new Long(objCencmbCalidadConsumos.getCodParametro()) + "");
                            }
                        }
                    } else {
                        // A mixture consumption flags all of its quality parameters, whatever
                        // their result.
                        if (objConsumo.getCodTipoConsumo().equals("MEZ")) {
                            // Consumo de mezcla: se avisa de todos sus parámetros de calidad.
                            lParamQuaConsume = CencmbCalidadConsumos.search(conn, "n_consumos = "
                                    + objConsumo.getNConsumos(), "");
                            for (int i = 0; i < lParamQuaConsume.size(); i++) {
                                objCencmbCalidadConsumos = (CencmbCalidadConsumos) lParamQuaConsume.get(i);
                                hParamAdviseMAM.put(new Long(objCencmbCalidadConsumos.getCodParametro()) + "",
                                        new Long(objCencmbCalidadConsumos.getCodParametro()) + "");
                            }
                            clear(lParamQuaConsume);
                        } else {
                            // Se buscan los consumos con la misma fecha, grupo y elemento de almacén simple.
                            sql = "fec_hor_consumo = to_date('"
                                    + SQLLanguageHelper.simpleDateToFullString(objConsumo.getFecHorConsumo())
                                    + "', 'yyyy-MM-dd HH24:mi:ss')" + " and cod_grupo = " + objConsumo.getCodGrupo();
                            if (objConsumo.isNullCodElemAlmacSimple()) {
                                // SQL needs "is null" here because "= null" never matches a row.
                                sql += " and cod_elem_almac_simple is null";
                            } else {
                                sql += " and cod_elem_almac_simple = " + objConsumo.getCodElemAlmacSimple();
                            }
                            lObject = CencmbConsumos.search(conn, sql, "");

                            String sWhere = "";
                            boolean first = true;
                            if (!lObject.isEmpty()) {
                                // Only when several consumptions share the date, group and simple
                                // storage element are their parameters flagged. A search that
                                // finds just one consumption adds nothing.
                                if (lObject.size() > 1) {
                                    // Obtener los parámetros de calidad informados para todos esos consumos.
                                    for (int x = 0; x < lObject.size(); x++) {
                                        objConsumoOther = (CencmbConsumos) lObject.get(x);
                                        if (first) {
                                            sWhere = objConsumoOther.getNConsumos() + "";
                                            first = false;
                                        } else {
                                            sWhere = sWhere + "," + objConsumoOther.getNConsumos();
                                        }
                                    }
                                    // sWhere is a comma-separated list of consumption codes, for
                                    // example "101,102,105". Only parameters that have a result
                                    // are flagged here.
                                    lParamQuaConsume = CencmbCalidadConsumos.search(conn, "n_consumos in (" + sWhere
                                            + ") and resultado is not null", "");
                                    for (int i = 0; i < lParamQuaConsume.size(); i++) {
                                        objCencmbCalidadConsumos = (CencmbCalidadConsumos) lParamQuaConsume.get(i);
                                        hParamAdviseMAM.put(new Long(objCencmbCalidadConsumos.getCodParametro()) + "",
                                                new Long(objCencmbCalidadConsumos.getCodParametro()) + "");
                                    }
                                    clear(lParamQuaConsume);
                                }
                            }
                        }
                    }
                }
            }

            clear(lObject);
            clear(lParamQuaConsume);
        } catch (Exception e) {
            Log.getInstance().error("ERROR: Se ha producido un error en la interfaz con MAM");
            Log.getInstance().error(e.toString());
        }
    }

    /**
     * Realiza el aviso a MAM.
     * 
     * 
     * @param society
     *            sociedad
     * @param datFecha
     *            Fecha de cierre.
     * @param conn
     *            La conexión.
     * @param errorBundle
     *            Bundle de excepciones de la conexión.
     * @param sourceCall
     *            La acción que ha llamado a la interfaz.
     * @throws BusinessRuleException
     * @throws SQLException
     */
    public static void warnigMAMCloseSap(String society, Date datFecha, Connection conn, ResourceBundle errorBundle,
            String sourceCall) throws BusinessRuleException, SQLException {
        String strIntActive = null;
        List listGroups = new ArrayList();
        List<Long> listCentrals = new ArrayList<Long>();

        strIntActive = CenCmbShared.getGlobalCteString(conn, "CMB_ACTIVATE_INTERFACE_MAM_CLOSE_SAP",
                errorBundle);

        if ("1".equals(strIntActive)) {

            Log.getInstance().trace("Inicializando el objeto CenRqHeaderData..");
            CenRqHeaderData stHeader = new CenRqHeaderData();
            stHeader.setConn(conn);
            stHeader.setErrBundle(errorBundle);
            initializeHeader(stHeader);

            // Se trata de enviar un mail de aviso

            sendMailWarningMam(stHeader, society, datFecha);

            // Realizar la llamada al módulo MAM.
            Log.getInstance().trace("REALIZANDO LA LLAMADA A MAM__________");
            Log.getInstance().trace("Datos envío a SAP_____________________________");
            Log.getInstance().trace("Sociedad: " + society);
            Log.getInstance().trace("Fecha cierre: " + datFecha);

            listCentrals = CenCmbSapUtil.getCentralsBySociety(stHeader, society, datFecha, "FIR", 1L);

            for (Long lCentral : listCentrals) {
                List lTemp = null;
                // A null result, returned when a central has no groups or the lookup fails, is
                // skipped. Groups are appended per central and duplicates are not removed.
                lTemp = obtainGroupByCentral(lCentral, conn);
                if (lTemp != null && !lTemp.isEmpty()) {
                    listGroups.addAll(lTemp);
                }
            }

            // The close notice carries only groups, with an empty parameter map. The call is made
            // even when no group was found for any central.
            adviseModuleMAM(listGroups, datFecha, stHeader, sourceCall, new HashMap());

        } else {
            Log.getInstance().trace(
                    "NO SE REALIZA AVISO A MAM - CTE 'CMB_ACTIVATE_INTERFACE_MAM_CLOSE_SAP' desactivada");
        }
    }

    /**
     * Envio de un mail de aviso a MAM tras el cierre de un mes en SAP.
     * 
     * 
     * @param rqHeader
     *            datos de contexto
     * @param society
     *            sociedad
     * @param datFecha
     *            Fecha de cierre.
     * @throws BusinessRuleException
     * @throws SQLException
     */
    public static void sendMailWarningMam(CenRqHeaderData rqHeader, String society, Date datFecha)
            throws BusinessRuleException, SQLException {
        String sMessage = STRING;
        StringBuffer sbMessage = new StringBuffer();
        String strMailGroup = "CMB_MAIL_MAM_GROUP";
        String eol = System.getProperty("line.separator");

        // For society "X1", the constant read is "CMB_MAIL_MAM_GROUP_X1".
        strMailGroup = strMailGroup.concat("_").concat(society);
        List lisDestinatarios = CenCmbGeneralCalc.getListAddresseesMailGroup(rqHeader, rqHeader.getErrBundle(),
                CenCmbShared.getGlobalCteString(rqHeader.getConn(), strMailGroup, rqHeader.getErrBundle()));

        String sSubject = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
                "CMB_MAIL_MAM_SUBJECT_" + society, rqHeader.getErrBundle());

        // Las comillas simples se duplican para no romper el literal SQL.
        String strWhere = "COD_PARAM_FUNC like 'CMB_MAIL_MAM_MESSAGE_" + society.replace("'", "''") + "_%'";
        // Message lines come from every parameter whose code starts with the society prefix,
        // ordered by code. In LIKE, "_" matches any single character.
        List<CencmbParamFuncComb> lParamFunc = CencmbParamFuncComb.search(rqHeader.getConn(), strWhere, "COD_PARAM_FUNC");

        boolean bPrimerMensaje = true;
        for (CencmbParamFuncComb cmbParamFunc : lParamFunc) {

            sbMessage.append(cmbParamFunc.getCodValorParam());
            // Only the first line gets the closing month appended, as MM/yyyy followed by a dot.
            if (bPrimerMensaje) {
                sbMessage.append(CenCmbDate.getDateString(datFecha, "MM/yyyy")).append(".");
            }
            sbMessage.append(eol);
            bPrimerMensaje = false;
        }

        sMessage = sbMessage.toString();

        try {
            CenCmbGeneralCalc.sendMessageMail(sMessage, rqHeader.getConn(), rqHeader.getErrBundle(), lisDestinatarios,
                    sSubject, null, null);
        } catch (Exception ex) {
            // A failure to send is logged as critical and does not stop the caller.
            ex.printStackTrace();
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(ex.toString(), ex) + "]",
                    true);
        }
    }

    /**
     * Static initialisation runs before any method of the class, so obtainParamQuality can use
     * CERO even though it is declared here.
     */
    private static final Double CERO = new Double(0);

    /**
     * Both clear helpers accept null and do nothing in that case.
     */
    public static void clear(Map hAux) {
        if (hAux != null) {
            hAux.clear();
        }
    }

    public static void clear(List lAux) {
        if (lAux != null) {
            lAux.clear();
        }
    }

}
