package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsuBdi;
import com.cydenex.ocen.bdi.persistence.CenbdtMobileDeviceData;
import com.cydenex.ocen.bdi.persistence.CenbdtSypMobile;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmInterfacesDataHelper;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionUsuariosRequest;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionUsuariosResult;
import com.cydenex.ocen.man.mobile.servlets.SincronizacionUsuariosResultDOMImpl;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManSincronizacionUsuariosService extends CenManStandardService {

    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    @Override
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        this.executeBusinessImpl(object);
    }


    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
        ISincronizacionUsuariosRequest request = null;
        ISincronizacionUsuariosResult result = null;
        ISincronizacionUsuariosResult.ListaUsuarios rLista = null;
        ISincronizacionUsuariosResult.ListaUsuarios.Usuario rUsuario = null;
        ISincronizacionUsuariosResult.ListaUsuarios.Usuario.ListaPerfiles perfiles = null;
        ISincronizacionUsuariosResult.PerfilesBorrados perfilBorrado = null;
        ISincronizacionUsuariosResult.PerfilesNuevos perfilNuevo = null;
        ISincronizacionUsuariosRequest.Global.ListaPerfiles listaPerfiles = null;
        ResourceBundle errorBundle = null;
        //Generales
        int lTam = 0; //numero de personas mobile recuperadas de la base de datos
        List vPersonal; //Vector para los mobiles recuperados de la base de datos
        CenbdtSypMobile pPers = null;
        GcssUser userInfo = null;
        List listPermisos = null; //Lista obtenida de la base de datos para ver si tiene todos los permisos enviados
        List listNuevos = null; //Lista para los permisos nuevos
        List listBorrados = null; //Lista para los permisos borrados
        List listAux = null;
        List contenedorPerfiles = null; //Lista que guarda todos los perfiles relativos a un usuario
        Long errorCode = ALL_OK;
        HashMap listUser = null;

        long lNodoTablet = -1; //id nodo tablet
        long lNodoUsuario = -1; //id nodo usuario

        try {
            request = (ISincronizacionUsuariosRequest) (ISincronizacionUsuariosRequest) object.getRequest();
            Log.getInstance().info("XML Recibido:" + object.getRequest().toString());
            result = new SincronizacionUsuariosResultDOMImpl();
            rLista = new ISincronizacionUsuariosResult.ListaUsuarios();
            errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                    new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper
                            .getInstance().getCountryCode()));
            listaPerfiles = request.getGlobal().getListaPerfiles();

            request.validateMandatoryFields();

            String codPda = this.checkMobileMac(request, object);

            if (!codPda.trim().equals("")) {
                //Se recupera el nodo de la tablet
                lNodoTablet = this.checkMobileNode(request, object);

                vPersonal = CenbdtSypMobile.search(object.getConnection(), null, null);
                if (!vPersonal.isEmpty()) {
                    lTam = vPersonal.size();
                    listUser = new HashMap();

                    for (int i = 0; i < lTam; i++) {
                        pPers = (CenbdtSypMobile) vPersonal.get(i);

                        if (!listUser.containsKey(pPers.getUserId()) && this.checkUserNode(pPers.getUserId(), lNodoTablet, object)) {
                            listUser.put(pPers.getUserId(), pPers.getUserId());

                            contenedorPerfiles = obtenerListaPerfiles(pPers.getUserId(), request.getGlobal().getIsAdminIngen(), object);
                            if (contenedorPerfiles.size() > 0) {


                            //.. creamos un contenedor de perfiles

                            perfiles = new ISincronizacionUsuariosResult.ListaUsuarios.Usuario.ListaPerfiles();

                            //Recuperamos la información del usuario: login name, name y password
                            userInfo = getUserPassword(pPers.getUserId(), object.getConnection());

                            //NODO DEL USUARIO
                            lNodoUsuario = getUserNode(pPers.getUserId(), object, "OPE");


                            if (userInfo != null) {

                                // Se agrega el usuario en la lista de usuarios
                                rUsuario = new ISincronizacionUsuariosResult.ListaUsuarios.Usuario();
                                rUsuario.setIdUsuario(new Long(pPers.getUserId()));
                                rUsuario.setNombre(userInfo.getName());
                                rUsuario.setLoginName(userInfo.getLoginName());
                                rUsuario.setPassword(userInfo.getPassword());
                                rUsuario.setNodoUsuarioOpe(lNodoUsuario);
                                rUsuario.setNodoTablet(lNodoTablet);
                                rUsuario.setPasswordTablet(userInfo.getUpdateProgram()); //Contraseña de conexión del usuario para su uso desde la tablet

                                //.. se añaden los perfiles
                                for (int j = 0; j < contenedorPerfiles.size(); j++) {
                                    perfiles.addCodPerfil((String) contenedorPerfiles.get(j));
                                    rUsuario.setListaPerfiles(perfiles);

                                }
                                //.. Se añade el usuario a la lista de usuarios de la tablet
                                rLista.addUsuario(rUsuario);
                            }
                            }

                        }
                    }
                }

                if (!request.getGlobal().getIsAdminIngen()) {
                    //Comprobamos si el nodo del usuario es compatible con el de la tablet
                    if (nodoPermitido(request.getGlobal().getMacPDA(), object)) {
                        listNuevos = new ArrayList();
                        listBorrados = new ArrayList();
                        listAux = new ArrayList();
                        listPermisos = this.getUserProfiles(object);
                        perfilBorrado = new ISincronizacionUsuariosResult.PerfilesBorrados();
                        perfilNuevo = new ISincronizacionUsuariosResult.PerfilesNuevos();

						//Se comprueban si la lista obtenida de la base de datos tiene todos los permisos enviados
                        if (!listPermisos.isEmpty()) {

                            int listSize = listaPerfiles.getCodPerfilCount();
                            for (int i = 0; i < listSize; i++) {
                                String codPerfil = listaPerfiles.getCodPerfil(i);
                                if (!listPermisos.contains(codPerfil)) {
                                    listBorrados.add(codPerfil);
                                } else {
                                    //Solo se añaden los perfiles de personal enviados si son igual al la lista de la base de datos
                                    listAux.add(listaPerfiles.getCodPerfil(i));
                                }
                            }

                            if (listAux.size() != listPermisos.size()) {

                                for (int i = 0; i < listPermisos.size(); i++) {
                                    if (!listAux.contains(listPermisos.get(i))) {
                                        listNuevos.add((String) listPermisos.get(i));
                                    }
                                }
                            }

                            if (!listNuevos.isEmpty() || !listBorrados.isEmpty()) {
                                errorCode = PROFILE_CHANGES;
                                for (int i = 0; i < listNuevos.size(); i++) {
                                    perfilNuevo.addCodPerfil((String) listNuevos.get(i));
                                }
                                for (int i = 0; i < listBorrados.size(); i++) {
                                    perfilBorrado.addCodPerfil((String) listBorrados.get(i));
                                }
                            }

                        } else {
                            errorCode = ERROR_CODE;
                            result.setMessage(((CenManResourceBundle) errorBundle).getString("ErrorNotProfileAssociated"));
                            Log.getInstance().info("El usuario "+object.getSession().getUser().getId()+ " no tiene perfiles asociados");
                        }
                    } else {
                        //El nodo del usuario no es compatible con el nodo asociado a la tablet
                        List listDevices = CenbdtMobileDeviceData.search(object.getConnection(), "MAC_ADRESS = '" + escapeSql(request.getGlobal().getMacPDA()) + "'", null);
                        List vAgrupElem = CenbdeElementos.search(object.getConnection(), "ID_SECUENCIAL_ELEMENTOS = " + ((CenbdtMobileDeviceData) listDevices.get(0)).getNodo(), null);
                        if (vAgrupElem.size() > 0) {
                            Object[] nodeName = {((CenbdeElementos) vAgrupElem.get(0)).getNomFuncional()};
                            result.setMessage(((CenManResourceBundle) errorBundle).getString("ErrorNodeNotAllowed", nodeName));
                            Log.getInstance().info("El dispositivo está asociado al nodo " + nodeName[0] +", para cambiar el nodo debe borrar la información almacenada.");
                        } else {
                            result.setMessage(((CenManResourceBundle) errorBundle).getString("ErrorDeviceNotAsocNode"));
                            Log.getInstance().info("El dispositivo "+request.getGlobal().getMacPDA()+" no está asociado a ningún nodo");
                        }
                        errorCode = ERROR_CODE;
                    }
                }
            } else {
                errorCode = ERROR_CODE;
                result.setMessage(((CenManResourceBundle) errorBundle).getString("ErrorMacNotAllowed"));
                Log.getInstance().info("El dispositivo " + request.getGlobal().getMacPDA() + " no tiene permisos de acceso");
            }

            if (errorCode != ERROR_CODE) {
                result.setCodTablet(codPda);
                result.setPerfilesBorrados(perfilBorrado);
                result.setPerfilesNuevos(perfilNuevo);
                result.setListaUsuarios(rLista);
            }
            result.setErrorCode(errorCode);

            result.validateMandatoryFields();
            object.setBusinessObject(result);
            //El XML de respuesta contiene contraseñas, no se vuelca al log
            Log.getInstance().info("XML Enviado, código de error:" + errorCode);

        } catch (InvalidResult e) {
            e.printStackTrace();
            CenManSincronizacionUsuariosService.treatXmlFormatException(e);
        } catch (InvalidValueFormatException e) {
            e.printStackTrace();
            CenManSincronizacionUsuariosService.treatXmlFormatException(e);
        } catch (MissingMandatoryFieldException e) {
            e.printStackTrace();
            CenManSincronizacionUsuariosService.treatXmlFormatException(e);
        } catch (Exception e) {
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, e.getClass().getName(), e.toString());
        }
    }


    /**
     * Indica si el nodo donde se puede conectar el usuario y el nodo al que
     * está asociada la tablet son los mismos, si el nodo del usuario
     * esta por encima en la jerarquia del nodo de la tablet devolvera true, si
     * el nodo de la tablet esta por encima del nodo del usuario también devolvera
     * true, si en ningún caso se da alguna de estas condiciones, devolvera false
     * @param macPDA
     * @param object
     */
    private boolean nodoPermitido(String macPDA, ExecuteObject object)  throws CenBusinessRuleException, SQLException, GcqsQuerySystemException, InvalidRequest {
        Boolean permitido = false;
        List vAgrupElem = CenbdtConfigUsuBdi.search(object.getConnection(), "USER_ID = " + object.getSession().getUser().getId() + " AND MODULO_BDI_INI = 'RON'", null);
        List listDevices = CenbdtMobileDeviceData.search(object.getConnection(),"MAC_ADRESS = '" + escapeSql(macPDA) + "'", null);

        if (vAgrupElem.size() > 0) {
            if (listDevices.size() > 0) {
                String nodeUser = getCodFuncional(((CenbdtConfigUsuBdi) vAgrupElem.get(0)).getElementoBdiIni(), object);
                String nodeTablet = getCodFuncional(String.valueOf(((CenbdtMobileDeviceData) listDevices.get(0)).getNodo()), object);
                if (nodeUser.equals(nodeTablet)) {
                    permitido = true;
                    Log.getInstance().info("El nodo del usuario y de la tablet es el mismo: " + nodeTablet);
                } else {
                    if (isSon(nodeUser, nodeTablet, object)) {
                        permitido = true;
                        Log.getInstance().info("El nodo del usuario: " + nodeUser + " es padre del nodo de la tablet: " + nodeTablet);
                    } else if (isSon(nodeTablet, nodeUser, object)) {
                        permitido = true;
                        Log.getInstance().info("El nodo de la tablet: " + nodeTablet + " es padre del nodo del usuario: " + nodeUser);
                    }
                }
            }
        }
        return permitido;
    }

    /**
     * Obtiene el código funcional de un nodo dado su identificador
     * @param idSecuencial
     * @param object
     * @return codFuncional correspondiente al nodo
     */
    private String getCodFuncional(String idSecuencial, ExecuteObject object) throws CenBusinessRuleException, SQLException {
        String codFuncional = "";
        List vAgrupElem = CenbdeElementos.search(object.getConnection(), "ID_SECUENCIAL_ELEMENTOS = " + idSecuencial, null);
        if (!vAgrupElem.isEmpty()) {
            codFuncional = ((CenbdeElementos) vAgrupElem.get(0)).getCodFuncional();
        }
        return codFuncional;
    }


    /**
     * Devuelve la lista de los permisos que tiene el usuario
     * @param object
     * @return Lista de permisos del usuario
     */
    private List getUserProfiles(ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest {

        List listaPerfiles = new ArrayList();
        List listSypMobyle = CenbdtSypMobile.search(object.getConnection(), "USER_ID = " + object.getRequest().getUser().getId(), null);

        for (int i = 0; i < listSypMobyle.size(); i++) {
            listaPerfiles.add(((CenbdtSypMobile) listSypMobyle.get(i)).getCodPerfil());
        }
        return listaPerfiles;
    }


    /**
     *Devuelve la lista de perfiles relativa al id del usuario (idPersonal)
     * @param idPersonal
     * @param object
     * @return listaPerfiles
     */
    private List obtenerListaPerfiles(long idPersonal, Boolean isAdminIngen, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidResult {
        List listResult = new ArrayList();
        List listSypMobyle = CenbdtSypMobile.search(object.getConnection(), "USER_ID = " + idPersonal, null);
        Boolean addProfiles = true;

        for (int i = 0; i < listSypMobyle.size() && addProfiles; i++) {
            listResult.add(((CenbdtSypMobile) listSypMobyle.get(i)).getCodPerfil());
        }
        return listResult;
    }

    /**
     * Comprueba si la tablet tiene permisos de acceso, devuelve el codigo del dispositivo
     * en caso de que lo tenga, si no lo tiene, devolvera un string vacio
     * @param request
     * @param object
     * @return String
     */
    private String checkMobileMac(ISincronizacionUsuariosRequest request, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest {
        String codDevice = "";
        List listDevices = CenbdtMobileDeviceData.search(object.getConnection(), "MAC_ADRESS = '" + escapeSql(request.getGlobal().getMacPDA()) + "'", null);

        if (!listDevices.isEmpty()) {
            codDevice = ((CenbdtMobileDeviceData) listDevices.get(0)).getCodigo();
        }
        return codDevice;
    }


    /**
     * Comprueba si la tablet tiene nodo a la que se conecta, devuelve id nodo
     * en caso de que lo tenga, si no lo tiene, devolvera -1
     * @param request
     * @param object
     * @return long
     */
    private long checkMobileNode(ISincronizacionUsuariosRequest request, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest {
        long lNodo = -1;
        List listDevices = CenbdtMobileDeviceData.search(object.getConnection(), "MAC_ADRESS = '" + escapeSql(request.getGlobal().getMacPDA()) + "'", null);

        if (!listDevices.isEmpty()) {
            lNodo = ((CenbdtMobileDeviceData) listDevices.get(0)).getNodo();
        }
        return lNodo;
    }

    /**
     * Duplica las comillas simples para poder incluir el valor en un literal SQL
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Se obtiene la información de un usuario junto con su clave para el móvil
     * @param userCode
     * @param conn
     * @return
     * @throws SQLException
     */
    private GcssUser getUserPassword(Long userCode, Connection conn) throws SQLException {
        String strPwdMobile = null;
        GcssUser pUser = null;
        CenbdtConfigUsu pConfigUsu = null;
        List lstConfigUsu = null;
        List lstUsuarios = null;

        //Se busca la clave para el móvil del usuario
        lstConfigUsu = CenbdtConfigUsu.search(conn, "USER_ID = '" + userCode + "'", null);
        if (!lstConfigUsu.isEmpty()) {
            pConfigUsu = (CenbdtConfigUsu) lstConfigUsu.get(0);
            strPwdMobile = pConfigUsu.getPwdMobile();
        }


        lstUsuarios = GcssUser.search(conn, "USER_ID = '" + userCode + "'", null);
        if (!lstUsuarios.isEmpty()) {
            pUser = (GcssUser) lstUsuarios.get(0);
            //Si tiene clave para el móvil, la ponemos en UPDATE_PROGRAM para pasarla en el XML; en otro caso, la dejamos a null
            if ((strPwdMobile != null) && (!strPwdMobile.equals(""))) {
                pUser.setUpdateProgram(strPwdMobile);
            } else {
                pUser.setNullUpdateProgram();
            }
        }
        return pUser;
    }


    /**
     * Indica si el nodo del usuario coincide con el nodo de la tablet o si
     * uno de los dos es ascendiente del otro
     * @param lUserId Identificador del user_id
     * @param lNodoTablet Id del nodo de la tablet
     * @param object
     * @return true si el usuario puede alcanzar el nodo de la PDA
     */
    private boolean checkUserNode(long lUserId, long lNodoTablet, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcqsQuerySystemException, InvalidRequest {
        boolean booRetorno = false;
        CenbdtConfigUsuBdi pConfigUsu = null;
        List lstConfigUsu = null;
        String strCodFuncTablet = "";
        String strCodFuncElem = "";
        CenbdeElementos pElem = null;

        //Se recupera el código funcional del nodo de la tablet
        pElem = CenbdeElementos.read(object.getConnection(), lNodoTablet);
        if (pElem != null) {
            strCodFuncTablet = pElem.getCodFuncional();
        }

        //Se recupera el nodo raíz del usuario dentro del módulo RON
        lstConfigUsu = CenbdtConfigUsuBdi.search(object.getConnection(), "USER_ID = " + lUserId + " AND MODULO_BDI_INI = 'RON'", null);
        if (!lstConfigUsu.isEmpty()) {
            pConfigUsu = (CenbdtConfigUsuBdi) lstConfigUsu.get(0);
            pElem = CenbdeElementos.read(object.getConnection(), Long.valueOf(pConfigUsu.getElementoBdiIni()));
            if (pElem != null) {
                strCodFuncElem = pElem.getCodFuncional();
            }

            Log.getInstance().info("User id = " + lUserId + " Nodo usuario : " + pConfigUsu.getElementoBdiIni() + " Nodo tablet:" + lNodoTablet);
            if (pConfigUsu.getElementoBdiIni().equals(String.valueOf(lNodoTablet))) {
                booRetorno = true;
            } else if (isSon(strCodFuncElem, strCodFuncTablet, object)) {
                booRetorno = true;
            } else if (isSon(strCodFuncTablet, strCodFuncElem, object)) {
                booRetorno = true;
            } else {
                booRetorno = false;
            }
        }

        Log.getInstance().info("Añadir:" + booRetorno);
        return booRetorno;
    }

    /**
     * Obtiene el id del nodo del usuario dentro de un módulo específico
     * @param lUserId Id del usuario
     * @param object
     * @param strModulo Código del módulo del cual se va a recuperar el nodo
     * @return id del nodo del usuario dentro del módulo específico
     */
    private long getUserNode(long lUserId, ExecuteObject object, String strModulo) throws CenBusinessRuleException, SQLException {
        CenbdtConfigUsuBdi pConfigUsu = null;
        List lstConfigUsu = null;
        long lNodoUser = 0;


        //Se recupera el nodo raíz del usuario dentro del módulo especificado
        lstConfigUsu = CenbdtConfigUsuBdi.search(object.getConnection(), "USER_ID = " + lUserId + " AND MODULO_BDI_INI = '" + strModulo + "'", null);
        if (!lstConfigUsu.isEmpty()) {
            pConfigUsu = (CenbdtConfigUsuBdi) lstConfigUsu.get(0);
            lNodoUser = Long.valueOf(pConfigUsu.getElementoBdiIni());
        }


        Log.getInstance().info("Nodo Conexión Usuario:" + lNodoUser);
        return lNodoUser;
    }


    /**
     * Indica si el elemento del árbol codSon es hijo del elemento codFather
     * Se utiliza el query-system CENBDI_ARBOL_ES_NODO_HIJO
     * @param codFather: Código del nodo padre
     * @param codSon: Código del nodo hijo
     * @return booleano que indica si codSon es hijo del nodo codFather o no.
     * @throws isf.util.GcqsQuerySystemException
     * @throws java.sql.SQLException
     * @throws isf.servlets.InvalidRequest
     */
    private boolean isSon(String codFather, String codSon, ExecuteObject object) throws  GcqsQuerySystemException, SQLException, InvalidRequest, CenBusinessRuleException {
        List vResultQs = null;
        List vArguments = new Vector(1);
        List lAux = null;
        List vArgForQuery = new Vector(1);
        String sMethodName = "CENBDI_ARBOL_ES_NODO_HIJO";
        GcqsQuerySystem querySystem = null;
        ResultSet rs = null;
        boolean bHijo = false;

        try {
            vArgForQuery.add(codFather);
            vArgForQuery.add(codSon);
            vArguments.add(vArgForQuery);
            querySystem = new GcqsQuerySystem(sMethodName, (Vector) vArguments, object.getRequest().getUser().getId(), object.getRequest().getUser().getName(), object.getRequest().getProfile().getId(), object.getRequest().getLanguage().getLanguageCode(), object.getRequest().getCountry().getCountryCode());
            querySystem.setConnection(object.getConnection());
            querySystem.execute(); //Bloques de datos

            vResultQs = querySystem.getResults(); //Cuando nos devuelve todos los bloques de datos

            if (!vResultQs.isEmpty()) {
                lAux = (Vector) vResultQs.get(0);
                if (lAux.get(1) != null) {
                    rs = (ResultSet) lAux.get(1);
                    while (rs.next()) {
                        bHijo = rs.getBoolean("IS_A_SON");
                    }
                    if (rs != null) {
                        rs.close();
                    }
                }
            }


        } //fin try
        finally {
            if (querySystem != null) {
                querySystem.closeStatements();
            }

        }
        return bHijo;
    }


    /**
     * Turn the input Exception into a CenBusinessRuleException with the key
     * error equal to _INVALID_XML_FORMAT
     */
    private static void treatXmlFormatException(Exception e) throws CenBusinessRuleException {
        ResourceBundle bundle = null;

        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                        CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

        String strKEYERR = _INVALID_XML_FORMAT;
        String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), new Integer(_INPUT));

        Exception_helper.convertToCenBusinessRuleException(e, -100, strKEYERR, strMESSAGE);
    }


    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        ISincronizacionUsuariosResult result = (ISincronizacionUsuariosResult) object.getBusinessObject();
        return result;
    }

    // Private vars

    /**
     * Index used to access individual elements of the input
     */
    private static final int _INPUT = 0;

    /**
     * Key error for an invalid XML format
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

    private static final Long ALL_OK = new Long(0);
    private static final Long PROFILE_CHANGES = new Long(1);
    private static final Long ERROR_CODE = new Long(-1);

}
