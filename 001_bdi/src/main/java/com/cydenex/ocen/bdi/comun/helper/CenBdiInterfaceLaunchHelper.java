package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfEstadData;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfEstadistica;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfListaDatos;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseHttp;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseOplink;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseServlet;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseVista;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseWebservice;
import com.cydenex.ocen.bdi.persistence.CenbdtModInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtModulo;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDatesHelper;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static entry points that resolve an interface by id or code, check that it and its modules are
 * enabled, dispatch by class type and, when the interface asks for it, record call statistics.
 */
public class CenBdiInterfaceLaunchHelper {
    
    
    private static final String NOT_EXIST = "NotExist";
    private static final String INTERFACE_CODE = "InterfaceCode";
    private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
    private static final String CEN_ERR_INTERFACE_NOT_FOUND = "InterfaceNotFound";
    private static final String CEN_ERR_CONCEPT_MISSING = "ConceptAssociatedMissing";
    private static final String CEN_ERR_INTERFACE_NOT_ENABLED = "CalledInterfaceNotEnabled";
    private static final String CEN_ERR_INCOHERENT_DATA = "IncoherentDataAt";
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
    private static final String CEN_ERR_CORRUPT_DATA = "CorruptedData";
    private static final String CEN_ERR_INTERFACE_BAD_DATA_LIST = "InterfaceWithWrongDataList";
    private static final String CEN_ERR_CONCEPT_EMPTY="ConceptIsEmptyInWorkClass";

    /**
     * Values of the interface class column (IdClaseInterfase). launchInterface dispatches every
     * value except CLASE_INTERF_VISTAS.
     */
    public static final int CLASE_INTERF_SERVLET = 1;
    public static final int CLASE_INTERF_VISTAS = 2;
    public static final int CLASE_INTERF_OPENLINK = 3;
    public static final int CLASE_INTERF_FICHERO = 4;
    public static final int CLASE_INTERF_HTTP = 5;
    public static final int CLASE_INTERF_FICHERO_SALIDA = 6;
    public static final int CLASE_INTERF_WEBSERVICE = 7;

    /**
     * Positions in the list returned by launchInterface. A launcher's partial result uses 0 and 1
     * the same way but carries the exception at 2.
     */
    public static final int RESULT_VALUES = 0;
    public static final int RESULT_LABELS = 1;
    public static final int RESULT_DATE_FORMAT = 2;
    public static final int RESULT_DECIMAL_SEPARATOR = 3;
    public static final int RESULT_EXCEPTION = 4;
    public static final int RESULT_STATISTICS = 5;

    /**
     * Bundle base name. The loaded bundle is cast to CenBdiResourceBundle to use getString with
     * message arguments.
     */
    private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    
    /**
     * Names to place in nameArguments; addImplicitArguments inserts the matching value at the
     * position of each name.
     */
    public static final class IMPLICIT_ARGUMENTS{
        public static final String HEADER = "IMPLICIT_HEADER";
        public static final String INTERFASE_ID = "IMPLICIT_INTERFASE_ID";
        public static final String INTERFASE_CODE = "IMPLICIT_INTERFASE_CODE";
        public static final String INTERFASE_DATA = "IMPLICIT_INTERFASE_DATA";
        public static final String TIME_ZONE = "IMPLICIT_TIME_ZONE";
    }

    // Duplica las comillas simples para poder usar el valor dentro de un literal SQL
    private static String escapeSqlLiteral(String szValue) {
        // Doubles single quotes: "A'B" becomes "A''B". Null is returned as null, and string
        // concatenation then writes the text null into the literal.
        return (szValue == null) ? null : szValue.replace("'", "''");
    }

//*****************************************************************************************
//******************************launchIntefeace********************************************
//*****************************************************************************************
    /** 
     * Realiza una llamada a la interfaz indicada segun su tipo de clase.
     * <b>Salidas</b><br>
     * Lista vacia si la interfaz no esta activa y esta configurada para devolver lista vacia; si no, lista con:<br>
     * [0] Lista con los datos devueltos por la interfaz<br>
     * [1] Lista con las etiquetas de los datos devueltos por la interfaz<br>
     * [2] Formato de fecha que se usa para la interfaz<br>
     * [3] Separador de decimales que se usa para la interfaz<br>
     * [4] Excepcion devuelta por la interfaz, o cadena vacia si no la hay<br>
     * [5] Identificador de la estadistica, o cadena vacia si no se registran estadisticas<br>
     * 
     * @param stHeader              datos de ejecucion (usuario, pais, idioma y conexion)
     * @param lInterfaceId          identificador de la interfaz
     * @param lstArguments          lista de los datos de entrada
     * @param nameArguments         lista con los nombres de los datos de entrada (null si no se usa)
     * @param optionalInterfaceData datos opcionales de la llamada
     */
    protected static ArrayList launchInterface(CenRqHeaderData stHeader, long lInterfaceId, 
            ArrayList lstArguments, ArrayList nameArguments,
            CenBdiInterfaceData optionalInterfaceData) throws BusinessRuleException {
        
        CenbdtInterfase rowInterface = null;
        CenbdtInterfEstadistica pEst = null;
        ResourceBundle errorBundle = null;
        ArrayList lstResult = null;
        ArrayList lstPartialResult = null;
        Log logInstance = null;
        
        boolean booError = false;
        String strErrorMsg = null;
        // valor devuelto por checkInterfaceIsActive cuando la interfaz inactiva debe devolver una lista vacia
        final int intNoActiveReturnVoidList = 0;
        lstResult = new ArrayList();
        logInstance = Log.getInstance();        
        
        // The bundle comes from the header's language and country and is stored in the header.
        // insertStatisticData and other helpers read it back through getErrBundle.
        errorBundle = ResourceBundle.getBundle(_szBundleClassName,
            new Locale(stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode()));
        stHeader.setErrBundle(errorBundle);

        boolean booLogActive = false;

        logInstance.detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
                "Inicio de launchInterface Id:[" + lInterfaceId + "]");

        try {
            // Obtenemos la interfase con el id facilitado, si no existe se lanza una excepcion
            rowInterface = CenbdtInterfase.read(stHeader.getConn(), lInterfaceId);
            
            if (rowInterface == null) {
                String[] msg = {"Id: " + lInterfaceId};
                throw new CenBusinessRuleException(-100, CEN_ERR_INTERFACE_NOT_FOUND, 
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INTERFACE_NOT_FOUND, msg));
            }
            
            // Statistics are kept only when the log flag is exactly "S"; null or any other value
            // turns them off.
            if ((rowInterface.getLogFlag() != null) && rowInterface.getLogFlag().equals("S")) {
                booLogActive = true;
                pEst = new CenbdtInterfEstadistica();
                // The statistic id is allocated before the call, so it can be returned at
                // RESULT_STATISTICS and used by the insert in finally even when the call fails.
                pEst.newId(stHeader.getConn());
                // The start stamp is taken before the active check, so the recorded span covers
                // the checks, the implicit arguments and the call.
                pEst.setFecIniProcesoExtended(new Date(System.currentTimeMillis()));
                pEst.setIdInterfase(lInterfaceId);
            }
            // Vamos a comprobar el estado activo o no para la interfase
            int retIsActive = CenBdiInterfaceLaunchHelper.checkInterfaceIsActive(stHeader, rowInterface, errorBundle);

            // si hay que ignorar la llamada devolver la lista vacia en el resultado.
            if (retIsActive != intNoActiveReturnVoidList) {
                // antes de ejecutar la llamada a la interfaz, vamos a insertar cualquier argumento implicito
                CenBdiInterfaceLaunchHelper.addImplicitArguments(stHeader, rowInterface, lstArguments, nameArguments,
                        optionalInterfaceData);

                // Comprobado el estado activo, vamos a llamar a la interfase segun el tipo de clase que sea
                switch ((int)rowInterface.getIdClaseInterfase()) {
                // Each launcher gets the direct flag as a boolean: true only when the flag equals
                // "S", and the flag must not be null. Type 2 (views) has no case here and ends in
                // the default.
                case CLASE_INTERF_SERVLET: // tipo servlet
                    lstPartialResult =
                        CenBdiInterfaceJavaLaunchHelper.launchServletInterface(stHeader, errorBundle, lInterfaceId, lstArguments, nameArguments,
                                                                         rowInterface.getDirectoFlag().equals("S"),
                                                                         optionalInterfaceData);
                    break;
                // Openlink and webservice launchers are not given optionalInterfaceData directly.
                // A new file name or an authentication user and password reach them only through
                // the INTERFASE_DATA implicit argument.
                case CLASE_INTERF_OPENLINK: //tipo OpenLink
                    lstPartialResult =
                        CenBdiInterfaceOplinkLaunchHelper.launchOpenlinkInterface(stHeader, errorBundle, lInterfaceId, lstArguments, nameArguments,
                                                        rowInterface.getDirectoFlag().equals("S"));
                    break;
                case CLASE_INTERF_FICHERO: //tipo Ficheros
                    lstPartialResult =
                        CenBdiInterfaceFilesLaunchHelper.launchFileInterface(stHeader, errorBundle, lInterfaceId, rowInterface, lstArguments, nameArguments,
                                                       rowInterface.getDirectoFlag().equals("S"), optionalInterfaceData);
                    
                    break;
                case CLASE_INTERF_HTTP: // tipo Http
                    lstPartialResult =
                        CenBdiInterfaceHttpLaunchHelper.launchHttpInterface(stHeader, errorBundle, lInterfaceId, lstArguments, nameArguments,
                                                          rowInterface.getDirectoFlag().equals("S"), optionalInterfaceData);
                    break;
                case CLASE_INTERF_FICHERO_SALIDA: // tipo Ficheros de salida
                    lstPartialResult =
                        CenBdiInterfaceOutputFilesLaunchHelper.launchOutputFileInterface(stHeader, errorBundle, lInterfaceId, lstArguments, nameArguments,
                                                            rowInterface.getDirectoFlag().equals("S"), optionalInterfaceData);
                    break;
                case CLASE_INTERF_WEBSERVICE: // tipo Webservice
                    lstPartialResult =
                        CenBdiInterfaceWebserviceLaunchHelper.launchWebserviceInterface(stHeader, errorBundle, lInterfaceId, lstArguments, nameArguments, 
                                              rowInterface.getDirectoFlag().equals("S"));
                    break;            
                default:
                    // tipo desconocido: se categoriza como error irrecuperable
                    Object[] errores = {
                            new Long(1),"CENBDT_INTERFASE"};
                    // The bad type value and the interface id are logged through the data error
                    // monitor before the exception is thrown.
                    CenBdiLogMonitor.dataError("El Id de Tipo de Interfase [" + rowInterface.getIdClaseInterfase() + "] no es v\u00e1lido. Interfaz:[" +
                                               lInterfaceId + "]", true);
                    throw new CenBusinessRuleException(-100, CEN_ERR_INCOHERENT_DATA, 
                            ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INCOHERENT_DATA,errores));
                }


                // devolvemos informacion de la interfase tanto si la interfaz devolvio un error como si no
                lstResult.add(lstPartialResult.get(RESULT_VALUES));
                // The order of these adds fixes positions RESULT_VALUES to RESULT_STATISTICS.
                // Callers read by those constants, so the order must not change. The launchers'
                // own result carries the exception at 2 instead.
                lstResult.add(lstPartialResult.get(RESULT_LABELS));
                // Date format and decimal separator always come from the interface row, not from
                // the launcher.
                lstResult.add(rowInterface.getFormatoFecha());
                lstResult.add(rowInterface.getSeparadorDecimales());
                // el resultado parcial trae la excepcion, si la hay, en la tercera posicion
                if((lstPartialResult.size() > 2) && 
                    (lstPartialResult.get(2)!=null)){
                    // Marking the error here makes the statistic record a failure even though
                    // nothing propagates. The exception object is handed back at RESULT_EXCEPTION,
                    // where throwInterfaceException can raise it.
                    booError = true;
                    Object ex = lstPartialResult.get(2);
                    if( ex instanceof CenBusinessRuleException ){
                        // A CenBusinessRuleException contributes only its message; anything else
                        // uses toString, which for a Throwable includes the class name.
                        strErrorMsg = ((CenBusinessRuleException)lstPartialResult.get(2)).getMessage();
                    }
                    else {
                        strErrorMsg = ex.toString();
                    }
                    lstResult.add(ex);
                }
                else {
                    // An empty string, not null, marks "no error". Position 4 therefore always
                    // exists, and throwInterfaceException ignores it because a String is not an
                    // Exception.
                    lstResult.add("");
                }

                if(booLogActive){
                    // The statistic id is returned as a String so callers can pass it to
                    // modifyStatisticData.
                    lstResult.add(String.valueOf(pEst.getIdInterfEstadistica()));

                }
                else {
                    lstResult.add("");
                }
            } else {
                // On this path lstResult stays empty and lstPartialResult stays null. The
                // statistic then records no output rows and a successful action.
                logInstance.warning("[Interface no activo configurado para retornar lista vacia, Id:[" +lInterfaceId + "]");
            }
            
            logInstance.detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
                    "Saliendo de launchInterface Id:[" + lInterfaceId + "]");
            
        } catch (SQLException e) {
            // Each handler sets the error flag and message before rethrowing, because the finally
            // block runs afterwards and reads both for the statistic.
            booError = true;
            strErrorMsg = ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB);
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, 
                ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
        } catch(CenActionNotAllowedException e){
            booError = true;
            strErrorMsg = e.getMessage();
            throw e;
        } catch(BusinessRuleException e){
            booError = true;
            strErrorMsg = e.getMessage();
            throw e;
        } catch (Throwable e) {
            booError = true;
            strErrorMsg = e.getMessage();
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_EXECUTING_METHOD, 
                ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
        } finally {
            // When statistics are on, they are written on every path, success or failure. If
            // insertStatisticData throws here, that exception replaces any one already
            // propagating.
            if (booLogActive) {
                insertStatisticData(stHeader, pEst, lstArguments, nameArguments, lstPartialResult, booError,
                                    strErrorMsg);
            }
        }

        return lstResult;

    }

    /** 
     * Realiza una llamada a la interfaz pasandole como dato implicito
     * el nombre del fichero con el que se quiere llamar
     *
     * @param lInterfaceId   Identificador de la interfaz
     * @param lstArguments   lista de los datos de entrada
     * @param nameArguments  lista con los nombres de los datos de entrada (null si no se usa)
     * @param szNewFileName   Nombre del fichero que se quiere generar
     * @return resultados
     *
     */
    public static ArrayList launchInterfaceChangingFileName(CenRqHeaderData stHeader, long lInterfaceId, 
            ArrayList lstArguments, ArrayList nameArguments, String szNewFileName)
            throws BusinessRuleException {
        CenBdiInterfaceData optionalInterfaceData = new CenBdiInterfaceData();
        // The new file name is carried in the optional data, which reaches the file and output
        // file launchers directly.
        optionalInterfaceData.setNewFileName(szNewFileName);
        return launchInterface(stHeader, lInterfaceId, lstArguments, nameArguments, optionalInterfaceData);
    }
    
    /** 
     * Realiza una llamada a la interfaz indicada por su identificador.
     * El resultado tiene el mismo formato que el del metodo launchInterface con datos opcionales.
     * 
     * @param stHeader       datos de ejecucion (usuario, pais, idioma y conexion)
     * @param lInterfaceId   identificador de la interface
     * @param lstArguments   lista de los datos de entrada
     * @param nameArguments  lista con los nombres de los datos de entrada (null si no se usa)
     *
     */
    public static ArrayList launchInterface(CenRqHeaderData stHeader, long lInterfaceId, 
                                                ArrayList lstArguments, ArrayList nameArguments)
                                                throws BusinessRuleException {
        // Empty optional data is created so the implicit arguments and the launchers always get a
        // non-null object.
        CenBdiInterfaceData optionalInterfaceData = new CenBdiInterfaceData();
        return launchInterface(stHeader, lInterfaceId, lstArguments, nameArguments, optionalInterfaceData);
    }
    
    public static ArrayList launchInterface(CenRqHeaderData stHeader, 
                                                ArrayList lstArguments, 
                                                ArrayList nameArguments,
                                                CenBdiInterfaceData interfaceData)
                                                throws BusinessRuleException {
                                                    
        long lInterfaceId = 0;
        ResourceBundle errorBundle = null;
        
        errorBundle = ResourceBundle.getBundle(_szBundleClassName,
            new Locale(stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode()));
        
         // Null interface data is rejected as corrupt before any lookup.
         if (interfaceData == null) {
            throw new CenBusinessRuleException(-100, CEN_ERR_CORRUPT_DATA, 
                ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CORRUPT_DATA));            
         }
        
         // Resolution order: the numeric id first, then the id given as text, then the interface
         // code.
         if(!interfaceData.getInterfaceIdIsNull()) {
            lInterfaceId = interfaceData.getInterfaceId();
        } else if (!interfaceData.getSzInterfaceIdIsNull()) {
			try {
				lInterfaceId = Long.parseLong(interfaceData.getSzInterfaceId());
			} catch (NumberFormatException e) {
				// If the text id is not numeric, the code is used instead. With no code at all,
				// lInterfaceId stays 0 and is passed on as it is.
				if (!interfaceData.getInterfaceCodIsNull()) {
					lInterfaceId = CenBdiInterfaceLaunchHelper.getInterfaceId(stHeader, interfaceData.getInterfaceCod());
				}
    	    }
        } else {
        	if (interfaceData.getInterfaceCodIsNull()) {
                String[] msg = {"InterfaceId, InterfaceCod"};
                throw new CenBusinessRuleException(-100, CEN_ERR_CONCEPT_EMPTY, 
                    ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CONCEPT_EMPTY, msg));
        	} else {
        	    lInterfaceId = CenBdiInterfaceLaunchHelper.getInterfaceId(stHeader, interfaceData.getInterfaceCod());
        	}
        }
        
        // interfaceData is passed on and gets the resolved id and code filled in by
        // addImplicitArguments.
        return launchInterface(stHeader, lInterfaceId, lstArguments, nameArguments, interfaceData);
    }

//******************************************************************************
//************************************* insertStatisticData**********************************
//******************************************************************************
    /**
     * Este metodo permite almacenar los datos para las estadisticas de todas
     * las llamadas a las interfaces independientemente de que la llamada haya ido correctamente o no
     */
    public static void insertStatisticData(CenRqHeaderData stHeader, CenbdtInterfEstadistica pEst, 
                                                ArrayList lstArguments ,ArrayList nameArguments, 
                                                ArrayList lstPartialResult,
                                                boolean booError,
                                                String strErrorMsg) throws CenBusinessRuleException{

        CenbdtInterfEstadData pEstData = null;
        String strAux = null;
        Object oArg = null;
        long lIdDataIn = -1;
        long lIdDataOut = -1;
        try {
            
            // The end stamp is taken when statistics are written; the start stamp was set in
            // launchInterface.
            pEst.setFecFinProcesoExtended(new Date(new java.util.Date().getTime()));

            // Almacenamos las caracteristicas de cada uno de los datos de entrada
            if (!lstArguments.isEmpty()) {
                //almacenamos el dato padre de los datos de entrada a la estadistica
                pEstData = new CenbdtInterfEstadData();
                // One id is shared by all input rows. Each row stores it with its 1-based order,
                // and the statistic points to the group through IdDatosIda.
                pEstData.newId(stHeader.getConn());
                lIdDataIn = pEstData.getIdDato();
                pEst.setIdDatosIda(lIdDataIn);
                
                for (int i = 0; i < lstArguments.size(); i++) {
                    pEstData = new CenbdtInterfEstadData();
                    pEstData.setIdDato(lIdDataIn);
                    pEstData.setOrden(i+1);
                    // The default name is "Argument n" when names are absent, shorter than the
                    // arguments, or null at that position. Example: a third argument without a
                    // name is stored as "Argument 3".
                    String nameArgument = "Argument " + pEstData.getOrden();
                    if( nameArguments != null && nameArguments.size() > i && 
                        nameArguments.get(i) != null){
                        nameArgument = nameArguments.get(i).toString();
                    }
                    pEstData.setDato(nameArgument);
                    strAux = "";
                    // The list already holds any implicit arguments inserted by
                    // addImplicitArguments, so they are recorded as well, through toString.
                    oArg =  lstArguments.get(i);
                    if(oArg != null){
                        // Dates are stored as yyyy-MM-dd HH:mm:ss, other values are cut to 200
                        // characters, and null is stored as an empty string. Example: a
                        // 250-character value keeps its first 200.
                        if( oArg instanceof java.util.Date){
                            strAux = CenDatesHelper.format((java.util.Date)oArg, "yyyy-MM-dd HH:mm:ss");
                        }
                        else if(oArg.toString().length() > 200){
                            strAux = oArg.toString().substring(0, 200);
                        }
                        else {
                            strAux = oArg.toString();
                        }
                    }
                    pEstData.setValorDato(strAux);    
                    pEstData.setCreateDateExtended(new Date(new java.util.Date().getTime()));
                    pEstData.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
                    pEstData.setUpdateUser(String.valueOf(stHeader.getUser().getId()));
                    pEstData.setUpdateProgram("CenBdiInterfaceLaunchHelper");
                    pEstData.insert(stHeader.getConn());
                }  
            }

            // insertamos la informacion de los datos devueltos
            if( (lstPartialResult != null) && 
                (lstPartialResult.size() >= 2) ){
                
                ArrayList list = (ArrayList)lstPartialResult.get(CenBdiInterfaceLaunchHelper.RESULT_VALUES);
                ArrayList listNames = (ArrayList)lstPartialResult.get(CenBdiInterfaceLaunchHelper.RESULT_LABELS);
                // Output rows are written only for a non-empty value list that is at least as long
                // as the label list.
                if( (list != null) && !list.isEmpty() && (list.size()>= listNames.size()) ){

                    pEstData = new CenbdtInterfEstadData();
                    pEstData.newId(stHeader.getConn());
                    lIdDataOut = pEstData.getIdDato();
                    pEst.setIdDatosVuelta(lIdDataOut);

                    for(int i = 0; i < list.size(); i++){
                        pEstData = new CenbdtInterfEstadData();
                        pEstData.setIdDato(lIdDataOut);
                        pEstData.setOrden(i+1);
                        // Labels repeat cyclically, so the values are read as rows of label width.
                        // Example: 6 values and 3 labels give names L1, L2, L3, L1, L2, L3 with
                        // orders 1 to 6.
                        pEstData.setDato((listNames.get(i% listNames.size()).toString()));
                        strAux = "";
                        oArg =  list.get(i);
                        if(oArg != null){ 
                            if( oArg instanceof java.util.Date )
                                strAux = CenDatesHelper.format((java.util.Date)oArg, "yyyy-MM-dd HH:mm:ss");
                            else if(oArg.toString().length() > 200)
                                strAux = oArg.toString().substring(0, 200);
                            else strAux = oArg.toString();
                        }
                        pEstData.setValorDato(strAux);    
                        pEstData.setCreateDateExtended(new Date(new java.util.Date().getTime()));
                        pEstData.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
                        pEstData.setUpdateUser(String.valueOf(stHeader.getUser().getId()));
                        pEstData.setUpdateProgram("CenBdiInterfaceLaunchHelper");
                        pEstData.insert(stHeader.getConn());
                    }  

                }        
            }
            
            // "0" records a failed action and "1" a correct one.
            if (booError){
                pEst.setAccionCorrecta("0"); 
            } else {
                pEst.setAccionCorrecta("1");
            }

            // Comments are cut to 200 characters; for example, a 350-character message keeps its
            // first 200. A null message leaves the comment unset.
            if(strErrorMsg != null ){
                int iLenght = strErrorMsg.length();
                if(iLenght > 200)
                    iLenght = 200;
                pEst.setComentarios(strErrorMsg.substring(0, iLenght));
            }

            pEst.setCreateDateExtended(new Date(new java.util.Date().getTime()));
            pEst.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
            pEst.setUpdateUser(String.valueOf(stHeader.getUser().getId()));
            pEst.setUpdateProgram("CenBdiInterfaceLaunchHelper");
            // The parent statistic row is inserted last, after its child rows, once IdDatosIda and
            // IdDatosVuelta are set.
            pEst.insert(stHeader.getConn());
            

        
        } catch (SQLException e){
            Object[] errArg={e.toString()};
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, 
                ((CenBdiResourceBundle)stHeader.getErrBundle()).getString(CEN_ERR_OPERATING_DB, errArg));
        } catch (Exception e){
             CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Los datos estad\u00edsticos no han sido insertados", e));            
        }        
        
        
    }
    
    /**
     * Este metodo permite modificar el resultado y los comentarios de una estadistica
     * ya almacenada para una llamada a una interfaz
     *
     */
    public static void modifyStatisticData(CenRqHeaderData stHeader, String pszId, 
                                           boolean booError, String strErrorMsg)
                                           throws CenBusinessRuleException{

        CenbdtInterfEstadistica pEst = null;
        try {
            // The id text is parsed as a long. A non-numeric id raises NumberFormatException,
            // which the generic catch only logs, and no update is made.
            pEst = CenbdtInterfEstadistica.read(stHeader.getConn(), new Long(pszId));

            if (booError){
                pEst.setAccionCorrecta("0"); 
            } else {
                pEst.setAccionCorrecta("1");
            }

            if(strErrorMsg != null ){
                // Unlike insertStatisticData, the comment is stored without the 200-character cut.
                pEst.setComentarios(strErrorMsg);
            }

            pEst.update(stHeader.getConn());
        
        } catch (SQLException e){
            throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB, 
                stHeader.getErrBundle().getString(CEN_ERR_OPERATING_DB), 
                Exception_helper.getStackTrace(e));
        } catch (Exception e){
             CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Los datos estad\u00edsticos no han sido insertados", e));            
        }        
        
        
    }
                                           

//******************************************************************************
//************************************* getInterfaceDataList **********************************
//******************************************************************************
    /** Devuelve la lista de datos configurada con el identificador indicado, ordenada por ORDEN.
     * lDataId : Identificador de la lista de datos.
     * @return lista de datos
     */
    public static ArrayList getInterfaceDataList(CenRqHeaderData stHeader, ResourceBundle errorBundle, long lDataId)
    throws  BusinessRuleException{

        CenbdtInterfListaDatos pListaDatos = null;
        Vector vData = null;
        int iNumData=0;
        ArrayList lstResult = null;
        
        lstResult = new ArrayList();
        
        try {
            // lDataId is a long, so the filter text is a plain number. Rows are sorted by ORDEN so
            // list positions follow the configured order; no rows give an empty list.
            vData = CenbdtInterfListaDatos.search(stHeader.getConn(), "ID_DATO = " + lDataId, "ORDEN");
            iNumData = vData.size();
            for ( int a=0; a<iNumData; a++){
                pListaDatos = (CenbdtInterfListaDatos)vData.elementAt(a);
                lstResult.add( pListaDatos.getDato() );
            }

            return lstResult;
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, 
                ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
        }
    }
 //*********************************************************************
 //******************************prepareInputDataList************************
 //********************************************************************
    /** Ordena los argumentos segun la lista de etiquetas de la interfaz, emparejandolos por nombre sin distinguir mayusculas.
     * Se procesan registros completos; si a un registro le falta algun dato se descarta junto con los argumentos restantes.
     * @param errorBundle : mensajes
     * @param lstArguments ; Argumento prellamada
     * @param lstArgumentsLabels : Lista conlas etiquetas de cada dato utilizado para filtrar los argumentos
     * @param lstInterfaceLabels ; lista de los nombres de las variables a la que se llama
     *@return lista de los argumentos necesarios para llamar a la interfaz 
     */
    protected static ArrayList prepareInputDataList(ResourceBundle errorBundle, ArrayList lstArguments,
                ArrayList lstArgumentsLabels, ArrayList lstInterfaceLabels) throws CenBusinessRuleException{

        String regDato = null;
        ArrayList lstResultData = null;
        ArrayList lstTempData = null;
        ArrayList lstTempLabels = null;
        ArrayList lstTempResultData = null;
        String szName = null;
        int iNumLabelsNeeded = 0;
        int iNumArgs = 0;
        int iTempNumArgs=0;
        int a = 0;
        int i = 0;
        boolean bCompletRecord = true;
        
        lstResultData = new ArrayList();
        lstTempData = new ArrayList();
        lstTempLabels = new ArrayList();
        
        // With no argument labels, the arguments are taken as already being in interface order,
        // one per label of each record. A non-null empty list is filled in place, so the caller's
        // list gains the interface labels.
        if (lstArgumentsLabels == null) {
            lstArgumentsLabels = new ArrayList();
            lstArgumentsLabels.addAll(lstInterfaceLabels);
        } else if (lstArgumentsLabels.isEmpty() ) {
            lstArgumentsLabels.addAll(lstInterfaceLabels);
        }
        
        // Works on copies, so the removals below never touch the caller's argument lists.
        lstTempData.addAll(lstArguments);
        lstTempLabels.addAll(lstArgumentsLabels);
        // Labels given once (the interface's) name the values of every further record.
        while (!lstArgumentsLabels.isEmpty() && lstTempLabels.size() < lstTempData.size()) lstTempLabels.addAll(lstArgumentsLabels);
        iNumLabelsNeeded = lstInterfaceLabels.size();
        iNumArgs = lstTempData.size();

        // An interface with no labels would give records of zero values; it is rejected here as a
        // wrongly configured data list.
        if (iNumLabelsNeeded == 0) {
            throw new CenBusinessRuleException(-100, CEN_ERR_INTERFACE_BAD_DATA_LIST,
                ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INTERFACE_BAD_DATA_LIST));
        }

        // Each pass builds one record with one value per interface label, in label order. A pass
        // runs only while at least a full record's worth of arguments is left and the previous
        // record was complete. Example: interface labels [A, B], argument labels [b, a, a, b, c]
        // with values [1, 2, 3, 4, 5]. The first record takes 2 and then 1, and the second takes 3
        // and then 4. The single value 5 left is fewer than two labels, so the result is [2, 1, 3,
        // 4].
        while ( (iNumArgs != 0) && (iNumArgs >= iNumLabelsNeeded) && (bCompletRecord) ){
            lstTempResultData = new ArrayList();
            for (a=0; a < iNumLabelsNeeded; a++){
                regDato = (String) lstInterfaceLabels.get(a);
                // Matching ignores case on both sides. Labels must be non-null Strings, because of
                // the cast and the toUpperCase call.
                regDato = regDato.toUpperCase();

                // Keeps the count from before the search; if the count is unchanged after the
                // inner loop, no argument carried this label.
                iTempNumArgs = iNumArgs;
                for (i=0; i < iNumArgs; i++) {          
                    szName = (String)lstTempLabels.get(i);
                    szName = szName.toUpperCase();
                    if (szName.equals(regDato)) {
                        // The value and its label are removed at the same index, so both lists
                        // stay aligned. When a label repeats, the first matching argument is taken
                        // and later ones wait for the next record.
                        lstTempResultData.add(lstTempData.remove(i));
                        
                        lstTempLabels.remove(i);
                        // The inner loop breaks right after the removal, so the shrinking list
                        // never disturbs its own iteration.
                        iNumArgs = lstTempData.size();
                        break;
                    }
                }

                // Si no localiza ninguna palabra - abandona
                if (iNumArgs == iTempNumArgs) {
                    // Once a label finds no argument, the whole loop ends. Values already pulled
                    // for this record are dropped, not kept, and the arguments still left are not
                    // returned either.
                    bCompletRecord = false;
                    break; 
                }
            }

            // Only complete records reach the result, so its size is always a multiple of the
            // number of interface labels.
            if (bCompletRecord) {
                // Registro completo: se incorpora al resultado
                lstResultData.addAll(lstTempResultData);
            }
        }

        return lstResultData;
    }

//*****************************************************************************************
//****************************** launchInterface ********************************
//*****************************************************************************************  
    /** 
     * Realiza una llamada a la interfaz indicada por su identificador o por su codigo.
     * Si la cabecera no trae una conexion valida se obtiene una del pool, que se libera al terminar.
     * El resultado tiene el mismo formato que el del metodo launchInterface con datos opcionales.
     * 
     * @param stHeader      datos de ejecucion
     * @param szInterface   identificador o codigo de la interface
     * @param lstArguments  lista de los datos de entrada
     * @param nameArguments lista con los nombres de los datos de entrada (null si no se usa)
     */
    public static ArrayList launchInterface(  CenRqHeaderData stHeader, 
                                                    String  szInterface, 
                                                    ArrayList  lstArguments,
                                                    ArrayList nameArguments) throws BusinessRuleException{

        ArrayList lstResult = null;        
        long lInterfaceId = 0;
        String szWhere = null;
        Vector vFoundRows = null;
        Pool dbPool = null;
        Connection conn = null;
        String szDB = null;
        ResourceBundle errorBundle = null;
        
        Log log= Log.getInstance();
        
        
        
        errorBundle = ResourceBundle.getBundle(_szBundleClassName,
        new Locale(stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode()));
        
        log.detail("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de launchInterface(Prellamada Interfaz ["+szInterface+"])");
        String szClassName = new CenBdiInterfaceLaunchHelper().getClass().getName();
                
        try {
            // A pool connection is taken only when the header lacks execution info. The user info
            // must still be valid; otherwise the call fails as corrupt data.
            if (!stHeader.validateBasicExecutionInfo()){
                if (!stHeader.validateBasicUserInfo()){
                    throw new CenBusinessRuleException(-100,CEN_ERR_CORRUPT_DATA, 
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CORRUPT_DATA));            
                } 
        		szDB = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
        		dbPool = Pool.getInstance();
        		conn = dbPool.getConnection(szDB,szClassName);
        		// Auto-commit is turned off on the pooled connection before the header uses it.
        		conn.setAutoCommit(false);
        		stHeader.setConn(conn);
            }
                                                        
            lInterfaceId = 0;
            
            try {                            
                                
                // A string that parses as a long is an id; anything else is looked up as a code.
                // Example: "123" is id 123, "ABC" is a code.
                lInterfaceId =  Long.parseLong(szInterface);
            }catch (NumberFormatException e){
                // RTRIM strips trailing blanks from the given code before comparing. Quotes are
                // doubled by escapeSqlLiteral.
                szWhere    = "COD_INTERFASE = RTRIM('"+ escapeSqlLiteral(szInterface)+"')";           
                vFoundRows = CenbdtInterfase.search(stHeader.getConn(), szWhere, "");  
                // Zero matches and several matches are both reported as a missing interface code.
                if(vFoundRows.size() != 1){
                    Object[] errores = {((CenBdiResourceBundle)errorBundle).getString(INTERFACE_CODE), 
                            ((CenBdiResourceBundle)errorBundle).getString(NOT_EXIST)};
                throw new CenBusinessRuleException(-100,CEN_ERR_CONCEPT_MISSING, 
                    ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CONCEPT_MISSING, errores));
                }
                lInterfaceId = ((CenbdtInterfase) vFoundRows.elementAt(0)).getIdInterfase(); 
            }    
            
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Obtenido el Id de la Interfaz [" + lInterfaceId + "] ");
            // Delegates to the overload that adds empty optional data.
            lstResult = launchInterface(stHeader, lInterfaceId, lstArguments, nameArguments);         
            
        } catch (SQLException e)  {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, 
                ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
        } finally{
        	// conn is non-null only when this method took it from the pool, so a connection
        	// supplied in the header is left open. The header's connection is cleared so it is not
        	// used after release.
        	if (conn != null) {
	            dbPool.freeConnection(szDB,szClassName,conn);
	            conn = null;
	        	stHeader.setNullConn();
        	}
        }
        
        log.detail("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Saliendo de launchInterface (Prellamada Interfaz C\u00f3d:[" + szInterface + "] Id:[" + lInterfaceId + "])" );
        
        return lstResult;
    }
                                                    
    //*****************************************************************************************
    //****************************** getInterfaceFormats 
    //*****************************************************************************************                                                
        /** 
         * Obtencion del formato de las fechas y del separador decimal de la interfaz
         * 
         * @param stHeader     datos de ejecucion
         * @param lInterfaceId Identificador de la interface
         * 
         * @return lista con [0] el formato de fecha y [1] el separador de decimales de la interfaz
         */
        public static ArrayList getInterfaceFormats(CenRqHeaderData stHeader, 
                                                    long lInterfaceId
                                                    ) throws BusinessRuleException{
            
            CenbdtInterfase rowInterface = null;

            ResourceBundle errorBundle = null;
            ArrayList lstResult = null;
            
            lstResult = new ArrayList();
            
            errorBundle = ResourceBundle.getBundle(_szBundleClassName,
            new Locale(stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode()));
                                                            
            try {                           
                
                rowInterface = CenbdtInterfase.read(stHeader.getConn(), lInterfaceId);
                
                if (rowInterface == null) {
                    Object[] errores = {((CenBdiResourceBundle)errorBundle).getString(INTERFACE_CODE),
                                    ((CenBdiResourceBundle)errorBundle).getString(NOT_EXIST)};
                    throw new CenBusinessRuleException(-100, CEN_ERR_CONCEPT_MISSING, 
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CONCEPT_MISSING, errores));
                }
                
                // Same values as RESULT_DATE_FORMAT and RESULT_DECIMAL_SEPARATOR in the launch
                // result, here at positions 0 and 1.
                lstResult.add(rowInterface.getFormatoFecha());
                lstResult.add(rowInterface.getSeparadorDecimales());
                                
        }catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, 
                ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
        }

        return lstResult;
    }
 
        //*****************************************************************************************
        //****************************** launchInterfaceByName
        //*****************************************************************************************                                                
            /**
             * Calls interface using a Hash map built from the lists of argument values and names
             * Returns a list with the result of the interface
			 *
			 * @param stHeader                - execution data
			 * @param szInterface             - Id o codigo de la interfaz
			 * @param lstArgumentsNotVoid     - Lista de los datos de entrada
			 * @param lstNameArgumentsNotVoid - Lista con los nombres de los datos de entrada
			 */
			 
            public static ArrayList launchInterfaceByName(CenRqHeaderData stHeader, 
                                                                String szInterface, 
																ArrayList lstArgumentsNotVoid, 
																ArrayList lstNameArgumentsNotVoid) throws BusinessRuleException{
                
                int              sizeArray                = 0;
                HashMap          argumentMap              = new HashMap(20);
                
                sizeArray = lstArgumentsNotVoid.size();
                
                // Values and names pair by position up to the shorter list; extra values or names
                // are ignored, and a repeated name keeps its last value. Example: values [1, 2, 3]
                // with names [A, B, A] give {A=3, B=2}.
                if (sizeArray > lstNameArgumentsNotVoid.size()) { sizeArray = lstNameArgumentsNotVoid.size(); }
                    
                for (int indexList = 0; indexList < sizeArray; indexList++) {                
                    argumentMap.put((String)(lstNameArgumentsNotVoid.get(indexList)),     //Key    - The name of the argument
                                    lstArgumentsNotVoid.get(indexList));                  //Object - The value of the argument
                }                   
                
                return CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterface, argumentMap);                
            }
        /**
         * Calls interface using a Hash map 
         * Returns a list with the result of the interface
         *
         * @param stHeader    - execution data
         * @param szInterface - Id o codigo de la interfaz
         * @param argumentMap - arguments indexed by name
         */

        public static ArrayList launchInterfaceByName(CenRqHeaderData stHeader,
                                                      String szInterface,
                                                      HashMap  argumentMap) throws BusinessRuleException{
                                                
            long           lInterfaceId     = 0;
            String         szWhere          = null;
            Vector         vFoundRows       = null;
            // Uses the bundle already held by the header; when the code is not found, a fresh
            // bundle is loaded for the message.
            ResourceBundle errorBundle      = stHeader.getErrBundle();
           
            try {                            
                
                lInterfaceId =  Long.parseLong(szInterface);
  
            }catch (NumberFormatException e){
                
                szWhere    = "COD_INTERFASE = RTRIM('"+ escapeSqlLiteral(szInterface)+"')";           
                
                try {
                    vFoundRows = CenbdtInterfase.search(stHeader.getConn(), szWhere, "");  
          
                    if (vFoundRows.size() != 1){
                        
                        errorBundle  = ResourceBundle.getBundle(_szBundleClassName,
                                                                new Locale(stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode()));
                                                                
                        Object[] errores = {((CenBdiResourceBundle)errorBundle).getString(INTERFACE_CODE), 
                                            ((CenBdiResourceBundle)errorBundle).getString(NOT_EXIST)};
                                            
                        throw new CenBusinessRuleException(-100,CEN_ERR_CONCEPT_MISSING, 
                            ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CONCEPT_MISSING, errores));
                    }
                    
                    lInterfaceId = ((CenbdtInterfase) vFoundRows.elementAt(0)).getIdInterfase(); 
                    
                } catch (SQLException sex) {
                    
                    Object[] errores = {((CenBdiResourceBundle)errorBundle).getString(INTERFACE_CODE), 
                                        ((CenBdiResourceBundle)errorBundle).getString(NOT_EXIST)};
                    throw new CenBusinessRuleException(-100,CEN_ERR_CONCEPT_MISSING, 
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CONCEPT_MISSING, errores));
                }    
            } //END catch
            
            return CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, lInterfaceId, argumentMap);
            
        } //END launchInterfaceByName                                                        
            
        /**
         * Calls interface using a Hash map 
         * Returns a list with the result of the interface
         *
         * @param stHeader     - execution data
         * @param lInterfaceId - Id de la interfaz
         * @param argumentMap  - arguments indexed by name; missing ones are passed as empty strings
         */

        public static ArrayList launchInterfaceByName(CenRqHeaderData stHeader,
                                                      long lInterfaceId,
                                                      HashMap  argumentMap ) throws BusinessRuleException{
                                                
            ArrayList       lstInputArgs     = new ArrayList();
            ArrayList       lstInputLabels   = null;
            ArrayList       lstResponse      = null;
            ResourceBundle  errorBundle      = null;
            String          tempKey          = null;
            
            errorBundle = ResourceBundle.getBundle(_szBundleClassName,
            new Locale(stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode()));
        
            //To create an argument list to call interface into, based on an established input list

            long idInterfaceInputFieldId = getInterfaceInputFieldId(stHeader.getConn(), errorBundle, lInterfaceId);
            // With no input data configured (an id of 0 or less), there are no labels and the
            // interface is called with empty argument and name lists.
            if (idInterfaceInputFieldId <= 0) {
                Log.getInstance().trace("The interface has no associated input data");
                lstInputLabels = new ArrayList();
            } else {
                lstInputLabels = getInterfaceDataList(stHeader, errorBundle, idInterfaceInputFieldId);
            } // END If
            
            // Arguments are built in configured label order. Keys match exactly and are
            // case-sensitive, unlike prepareInputDataList; a missing key becomes "", and map
            // entries that are not labels are ignored. Example: labels [A, B, C] with map {A=1,
            // C=3} give [1, "", 3].
            for (int indexList = 0; indexList < lstInputLabels.size(); indexList++) {
            
                tempKey = (String)lstInputLabels.get(indexList);
                
                if (argumentMap.containsKey(tempKey)) {
                    
                    lstInputArgs.add(argumentMap.get(tempKey));
                   
                } else {
                    
                    lstInputArgs.add("");
                    
                } // END If                
            } // END For
                
            // The labels are passed as names, so statistics record them and implicit argument
            // names among them are honoured.
            lstResponse = launchInterface(stHeader, lInterfaceId, lstInputArgs, lstInputLabels);
             
            return lstResponse;
            
        } //END launchInterfaceByName

//******************************************************************************
//************************************* getInterfaceId ***************************
//******************************************************************************
    /** 
     * Gets the interface Id for the specified interface code
     *
     * @param stHeader        : interface execution data
     * @param interfaceCod: the interface code
     *
     * @return interface id associated to specified interface code
     */
    public static long getInterfaceId(CenRqHeaderData stHeader,
                                      String interfaceCod) throws CenBusinessRuleException{
                                      
        Vector vResult = null;
        String szWhere = null;
        ResourceBundle errorBundle = null;
        
        errorBundle = ResourceBundle.getBundle(_szBundleClassName,
        new Locale(stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode()));
              
        // RTRIM strips trailing blanks from the given code; quotes are doubled by
        // escapeSqlLiteral.
        szWhere = "COD_INTERFASE = RTRIM('"+ escapeSqlLiteral(interfaceCod) +"')";
        
        try {
            vResult = CenbdtInterfase.search(stHeader.getConn(), szWhere, "");
            
            // Exactly one row is required. Zero matches and duplicates both give "interface not
            // found", with the code as message argument.
            if(vResult.size() != 1){
                String[] msg = {interfaceCod};
                throw new CenBusinessRuleException(-100, CEN_ERR_INTERFACE_NOT_FOUND, 
                    ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INTERFACE_NOT_FOUND, msg));
            }
            
            long lInterfaceId = ((CenbdtInterfase) vResult.elementAt(0)).getIdInterfase(); 
            
        
            return lInterfaceId;
        } catch(SQLException e) {
            
            throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB, 
                ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB), 
                Exception_helper.getStackTrace(e));
        }
    }
    
//******************************************************************************
//************************************* getInterface ***************************
//******************************************************************************                                  
    /** 
     * Gets the interface for the specified id 
     *
     * @param stHeader              : interface execution data
     * @param interfaceId: the interface id
     *
     * @return interface associated to specified id
     */                                      
    public static CenbdtInterfase getInterface(CenRqHeaderData stHeader,
                                               long interfaceId) throws CenBusinessRuleException {
        
        CenbdtInterfase pInterfase = null;
    
        try {
            // There is no not-found check here, unlike launchInterface; the caller gets whatever
            // read returns.
            pInterfase = CenbdtInterfase.read(stHeader.getConn(), interfaceId);
        } catch (SQLException e) {            
            throw Exception_helper.convertToCenBusinessRuleException(e, stHeader.getErrBundle());
        }
        
        return pInterfase;
    }
    
//******************************************************************************
//************************************* addImplicitArguments ****************************
//******************************************************************************    
    /**
     * Add the implicit arguments to the list of imput arguments
     *   
     * @param header - the execution data
     * @param pInterface - the interface
     * @param lArguments - list of arguments to inject into the call
     * @param nameArguments - list of the names of the arguments
     * @param optionalInterfaceData - data optionally injected by other callers
     * 
     */
    private static void addImplicitArguments(CenRqHeaderData header, CenbdtInterfase pInterface, 
                                                 List lArguments, List nameArguments,
                                                 CenBdiInterfaceData optionalInterfaceData) {
        int index = 0;
        Long lIdTimezone = null;
        
        // Nothing is inserted unless the interface, the argument list and the name list are all
        // present, so a call without names never gets implicit arguments. The caller's argument
        // list is modified in place and must be mutable.
        if( (pInterface != null) && (lArguments != null) && (nameArguments != null)) {
            try {

                // Id and code are written into the optional data before it may itself be inserted
                // as INTERFASE_DATA, so the receiver finds them filled. The caller's object is
                // changed too.
                if(optionalInterfaceData != null) {
                    optionalInterfaceData.setInterfaceId(pInterface.getIdInterfase());
                    optionalInterfaceData.setInterfaceCod(pInterface.getCodInterfase());                                                                
                }
                
                // Each implicit value goes where its name first appears in the name list. The name
                // list itself is not changed, so it must already hold the implicit names at their
                // final positions. The index is capped at the current argument count, which
                // appends when the argument list is shorter. Example: names [IMPLICIT_HEADER, X,
                // IMPLICIT_INTERFASE_ID], arguments [x]. The header goes to 0, giving [header, x];
                // then the id goes to min(2, 2) = 2, giving [header, x, id].
                index = nameArguments.indexOf(CenBdiInterfaceLaunchHelper.IMPLICIT_ARGUMENTS.HEADER);
                if(index >= 0) lArguments.add(Math.min(index, lArguments.size()), header);
                
                // Insertions run in a fixed order: header, id, code, data, time zone. Each
                // insertion shifts later elements right, so every position is counted after the
                // earlier implicit values were added.
                index = nameArguments.indexOf(CenBdiInterfaceLaunchHelper.IMPLICIT_ARGUMENTS.INTERFASE_ID);
                if(index >= 0) lArguments.add(Math.min(index, lArguments.size()), Long.valueOf(pInterface.getIdInterfase()));
                
                index = nameArguments.indexOf(CenBdiInterfaceLaunchHelper.IMPLICIT_ARGUMENTS.INTERFASE_CODE);
                if(index >= 0) lArguments.add(Math.min(index, lArguments.size()), pInterface.getCodInterfase());
                
                index = nameArguments.indexOf(CenBdiInterfaceLaunchHelper.IMPLICIT_ARGUMENTS.INTERFASE_DATA);
                if(index >= 0) lArguments.add(Math.min(index, lArguments.size()), optionalInterfaceData);
                
                index = nameArguments.indexOf(CenBdiInterfaceLaunchHelper.IMPLICIT_ARGUMENTS.TIME_ZONE);
				if (index >= 0) {
					// A null is still inserted when the interface has no time zone, so the slot
					// for that name stays filled.
					lIdTimezone = (pInterface.isNullIdZonaHoraria()) ? null : Long.valueOf(pInterface.getIdZonaHoraria());
					lArguments.add(Math.min(index, lArguments.size()), lIdTimezone);
                }
                
            } catch(Exception e) {
                // Any failure here only logs a warning. The call goes on with whatever implicit
                // arguments were inserted before it.
                Log.getInstance().warning("Error al a\u00f1adir los argumentos impl\u00edcitos a la interfaz: " + 
                                          Exception_helper.getStackTrace(e));
            }
        }
    }
    
    //******************************************************************************
    //************************************* checkInterfaceIsActive *************************
    //******************************************************************************                                         
    /**
     * Checks that a interface have to be call, if not returns 0 and if call is enabled returns 1
     * 
     * @param stHeader      : the execution data
     * @param rowInterface  : Interface metadata
     * @param errorBundle   : for properties messages
     * 
     * @return 0 if the interface is not active and its flag to return an empty list is set.
     *         1 if the execution have to be continue normally with enabled case.
     */                                         
    private static int checkInterfaceIsActive(CenRqHeaderData stHeader, CenbdtInterfase rowInterface, ResourceBundle errorBundle) throws CenBusinessRuleException{
        CenbdtModInterfase rowModInterface = null;
        CenbdtModulo rowModule = null;
        int retorno=1; // siempre es 1 excepto cuando esta desactivada y tiene el flag rowInterface.getFlgNoactivoRetVacio() == true.

        try {
                
            if (rowInterface == null) {
                Object[] errores = {((CenBdiResourceBundle)errorBundle).getString(INTERFACE_CODE), ((CenBdiResourceBundle)errorBundle).getString(NOT_EXIST)};
                throw new CenBusinessRuleException(-100, CEN_ERR_CONCEPT_MISSING, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CONCEPT_MISSING, errores));
            }
                     
            //Activo 
            if((rowInterface.getActivoFlag()== null) || (!rowInterface.getActivoFlag().equals("S"))){
                // This is the only place where 0 is returned. The module checks below are then
                // skipped.
                if (!rowInterface.getFlgNoactivoRetVacio()) {
                    Object[] errores = {rowInterface.getDesInterfase(),new Long(1)};
                    throw new CenBusinessRuleException(-100,CEN_ERR_INTERFACE_NOT_ENABLED,((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INTERFACE_NOT_ENABLED,errores));
                } else retorno=0;
                
            }
           
            // Checks run in order: module interface active, origin module implanted, destination
            // module implanted. The first one that fails throws.
            if (retorno==1) {// la interfaz esta activa
                //Modulo Interface - Activo
        
                rowModInterface=  CenbdtModInterfase.read(stHeader.getConn(), rowInterface.getIdModInterfase());
        
                // A missing module interface row is reported as incoherent data, not as a disabled
                // interface.
                if (rowModInterface == null){
                    Object[] errores = {new Long(0)};
                    throw new CenBusinessRuleException(-100,CEN_ERR_INCOHERENT_DATA, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INCOHERENT_DATA, errores));
                }
        
                if ((rowModInterface.getActivoFlag()== null) || (!rowModInterface.getActivoFlag().equals("S"))){
                    Object[] errores = {rowInterface.getDesInterfase(), new Long(0)};
                    throw new CenBusinessRuleException(-100,CEN_ERR_INTERFACE_NOT_ENABLED,((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INTERFACE_NOT_ENABLED,errores));
                }
                //Comprobaciones del modulo origen de la interfaz
                rowModule = CenbdtModulo.read(stHeader.getConn(), rowModInterface.getModuloOrigen());        
                if (rowModule == null) {
                    Object[] errores = {new Long(0)};
                    // The missing module id is logged before throwing, because the message itself
                    // carries no id.
                    CenBdiLogMonitor.dataError("No se ha encontrado el m\u00f3dulo " + rowModInterface.getModuloOrigen(), true);
                    throw new CenBusinessRuleException(-100, CEN_ERR_INCOHERENT_DATA, 
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INCOHERENT_DATA, errores));
                }
        
                if ((rowModule.getImplantadoFlag()== null) || (!rowModule.getImplantadoFlag().equals("S"))){
                    Object[] errores = {rowInterface.getDesInterfase(),new Long(2) };//Invocador
                    throw new CenBusinessRuleException(-100,CEN_ERR_INTERFACE_NOT_ENABLED,((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INTERFACE_NOT_ENABLED,errores));
                }       
              
                //comprobaciones del modulo destino de la interfaz
                rowModule = CenbdtModulo.read(stHeader.getConn(), rowModInterface.getModuloDestino());
                if (rowModule == null) {
                    Object[] errores = {new Long(0)};
                    CenBdiLogMonitor.dataError("No se ha encontrado el m\u00f3dulo " + rowModInterface.getModuloDestino() + "]", true);
                    throw new CenBusinessRuleException(-100, CEN_ERR_INCOHERENT_DATA, 
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INCOHERENT_DATA, errores));
                }
        
                if ((rowModule.getImplantadoFlag() == null) || (!rowModule.getImplantadoFlag().equals("S"))){
                    Object[] errores = {rowInterface.getDesInterfase(),new Long(3)};//Destino
                    throw new CenBusinessRuleException(-100,CEN_ERR_INTERFACE_NOT_ENABLED,((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INTERFACE_NOT_ENABLED,errores));
                }
            }

        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, 
                ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
        }
        
        return retorno;
    }
    /**
     * This method checks that an interface is active.
     *
     * @param stHeader - execution data with the connection
     * @param szInterfaceCode - interface code
     * @param errorBundle - for properties messages
     *
     * @return boolean, true - is active; False not active
     * @exception - CenBusinessRuleException
     */
    public static boolean isInterfaceActive(CenRqHeaderData stHeader, String szInterfaceCode, ResourceBundle errorBundle)
      throws CenBusinessRuleException {

        CenbdtInterfase pCenbdtInterfase = null;
        String sWhere = null;
        Vector vData = null;
        boolean booActive = false;
        int size = 0;

        // Compares the code exactly, without the RTRIM used by the other code lookups.
        sWhere = "COD_INTERFASE = '" + escapeSqlLiteral(szInterfaceCode) + "'";
        try {
            vData = CenbdtInterfase.search(stHeader.getConn(), sWhere, "");
            if (vData != null) {
                size = vData.size();

                // if there is one
                if (size == 1) {
                    pCenbdtInterfase = (CenbdtInterfase)vData.get(0);
                    if (pCenbdtInterfase.getActivoFlag().equals("S"))
                        booActive = true;
                } else if (size > 1) {
                    CenBdiLogMonitor.businessError("Existe mas de una interfaz con el mismo codigo");
                }
            }
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB,
                ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
        }
        return booActive;
    }
    
    /**
     * This method reads interface record and checks that it is active.
     * Throws an exception if it is not active.
     *
     * @param stHeader - execution data with the connection
     * @param lInterfaceId - interface id.
     * @param errorBundle - for properties messages
     *
     * @exception - CenBusinessRuleException
     */    
    public static void readInterfaceAndCheckIsActive(CenRqHeaderData stHeader, long lInterfaceId, ResourceBundle errorBundle)
        throws CenBusinessRuleException {

        CenbdtInterfase rowInterface = null;
        
        try {
            rowInterface = CenbdtInterfase.read(stHeader.getConn(), lInterfaceId);
            // The 0 result is ignored, so an interface that is inactive but flagged to return an
            // empty list passes without exception. A missing row reaches the check as null and
            // yields the concept-missing error.
            checkInterfaceIsActive(stHeader, rowInterface, errorBundle);
            
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB,
                ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
        }
    }
    
    /**
     * This method reads interface record and checks that it is active.
     * If every checks are ok methods returns id of interface.
     *
     * @param stHeader - execution data with the connection
     * @param szInterfaceCode - interface code
     * @param errorBundle - for properties messages
     *
     * @return interface id
     * @exception - CenBusinessRuleException
     */    
    public static long readInterfaceAndCheckIsActive(CenRqHeaderData stHeader,String szInterfaceCode,ResourceBundle errorBundle)
        throws CenBusinessRuleException {

        String szWhere = null;
        Vector vFoundRows = null;
        String szMessage;
        CenbdtInterfase rowInterface = null;
        
        try {
            szWhere    = "COD_INTERFASE = RTRIM('" + escapeSqlLiteral(szInterfaceCode) + "')";
            vFoundRows = CenbdtInterfase.search(stHeader.getConn(), szWhere, "");
            if (vFoundRows.size() != 1) {
                // Formats the message with MessageFormat from a plain ResourceBundle instead of
                // the CenBdiResourceBundle overload.
                Object[] errores = {errorBundle.getString(INTERFACE_CODE), errorBundle.getString(NOT_EXIST)};
                szMessage = MessageFormat.format(errorBundle.getString(CEN_ERR_CONCEPT_MISSING), errores);
                throw new CenBusinessRuleException(-100, CEN_ERR_CONCEPT_MISSING, szMessage);
            }
            
            rowInterface = (CenbdtInterfase) vFoundRows.elementAt(0);
            checkInterfaceIsActive(stHeader, rowInterface, errorBundle);
            
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB,
                ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
        }
        
        // Returns the id of the single matching row once every active check has passed.
        return rowInterface.getIdInterfase();
    }
    
    /**
     * 
     * @param conn represents the connection
     * @param errorBundle for properties messages
     * @param lInterfaceId interface id
     * 
     * @return input field identifier
     * @throws BusinessRuleException 
     */
    public static long getInterfaceInputFieldId(Connection conn, ResourceBundle errorBundle, long lInterfaceId) throws BusinessRuleException {
        long lInputFieldId = 0;
        CenbdtInterfase rowInterface = null;
        CenbdtInterfaseServlet interfaseTipoS = null;
        CenbdtInterfaseVista interfaseTipoV = null;
        CenbdtInterfaseOplink interfaseTipoO = null;
        CenbdtInterfaseHttp interfaseTipoH = null;
        CenbdtInterfaseWebservice interfaseTipoW = null;
        Log logInstance = Log.getInstance();
        
        try {
            rowInterface = CenbdtInterfase.read(conn, lInterfaceId);
            // Each class type reads its own subtype row under the same id. An absent row or a null
            // CamposIda leaves 0, which callers take as "no input data".
            switch ((int)rowInterface.getIdClaseInterfase()) {
                case CLASE_INTERF_SERVLET: // tipo servlet
                    interfaseTipoS = CenbdtInterfaseServlet.read(conn, lInterfaceId);
                    if ((interfaseTipoS != null) && !interfaseTipoS.isNullCamposIda())
                        lInputFieldId = interfaseTipoS.getCamposIda();
                    break;
                case CLASE_INTERF_VISTAS: // tipo vista
                    interfaseTipoV = CenbdtInterfaseVista.read(conn, lInterfaceId);
                    if ((interfaseTipoV != null) && !interfaseTipoV.isNullCamposIda())
                        lInputFieldId = interfaseTipoV.getCamposIda();
                    break;
                case CLASE_INTERF_OPENLINK: // tipo Openlink
                    interfaseTipoO = CenbdtInterfaseOplink.read(conn, lInterfaceId);
                    if ((interfaseTipoO != null) && !interfaseTipoO.isNullCamposIda())
                        lInputFieldId = interfaseTipoO.getCamposIda();
                    break;
                // Input file interfaces always report 0.
                case CLASE_INTERF_FICHERO: // tipo Ficheros de entrada
                    lInputFieldId = 0;
                    break;
                case CLASE_INTERF_HTTP:
                    interfaseTipoH = CenbdtInterfaseHttp.read(conn, lInterfaceId);
                    if ((interfaseTipoH != null) && !interfaseTipoH.isNullCamposIda())
                        lInputFieldId = interfaseTipoH.getCamposIda();
                    break;
                case CLASE_INTERF_WEBSERVICE: // tipo Webservice
                    interfaseTipoW = CenbdtInterfaseWebservice.read(conn, lInterfaceId);
                    if ((interfaseTipoW != null) && !interfaseTipoW.isNullCamposIda())
                        lInputFieldId = interfaseTipoW.getCamposIda();
                    break;
                // Output file interfaces (type 6) have no case here and end in this error.
                default:                    
                    Object[] errores = {new Long(1), "CENBDT_INTERFASE"};
                    logInstance.criticalError("[" + (new Timestamp(System.currentTimeMillis())).toString() + 
                                      "]: El Id de Tipo de Interfase [" + rowInterface.getIdClaseInterfase() + "] no es v\u00e1lido. Interfaz:[" +
                                      lInterfaceId + "]");
                                      
                    // El tipo de intefase no es correcto                          
                    throw new CenBusinessRuleException(-100,CEN_ERR_INCOHERENT_DATA, 
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INCOHERENT_DATA,errores));
            }
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB,
                ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
        }
        
        return lInputFieldId;
    }
    
    public static long getInterfaceInputFieldClassId(Connection conn, ResourceBundle errorBundle, long lInterfaceId) throws BusinessRuleException {
        long lInputFieldId = 0;
        CenbdtInterfase rowInterface = null;
        CenbdtInterfaseServlet interfaseTipoS = null;
        CenbdtInterfaseHttp interfaseTipoH = null;
        CenbdtInterfaseWebservice interfaseTipoW = null;
        Log logInstance = Log.getInstance();
        
        try {
            rowInterface = CenbdtInterfase.read(conn, lInterfaceId);
            // Returns ClaseDatosIda. Views, Openlink and input files report 0, and output files
            // (type 6) end in the default error.
            switch ((int)rowInterface.getIdClaseInterfase()) {
                case CLASE_INTERF_SERVLET: // tipo servlet
                    interfaseTipoS = CenbdtInterfaseServlet.read(conn, lInterfaceId);
                    if ((interfaseTipoS != null) && !interfaseTipoS.isNullCamposIda())
                        lInputFieldId = interfaseTipoS.getClaseDatosIda();
                    break;
                case CLASE_INTERF_VISTAS: // tipo vista
                        lInputFieldId = 0L;
                    break;
                case CLASE_INTERF_OPENLINK: // tipo Openlink
                        lInputFieldId = 0L;
                    break;
                case CLASE_INTERF_FICHERO: // tipo Ficheros de entrada
                    lInputFieldId = 0;
                    break;
                case CLASE_INTERF_HTTP:
                    interfaseTipoH = CenbdtInterfaseHttp.read(conn, lInterfaceId);
                    if ((interfaseTipoH != null) && !interfaseTipoH.isNullCamposIda())
                        lInputFieldId = interfaseTipoH.getClaseDatosIda();
                    break;
                case CLASE_INTERF_WEBSERVICE: // tipo Webservice
                    interfaseTipoW = CenbdtInterfaseWebservice.read(conn, lInterfaceId);
                    if ((interfaseTipoW != null) && !interfaseTipoW.isNullCamposIda())
                        lInputFieldId = interfaseTipoW.getClaseDatosIda();
                    break;
                default:
                    Object[] errores = {new Long(1), "CENBDT_INTERFASE"};
                    logInstance.criticalError("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                                "]: El Id de Tipo de Interfase [" + rowInterface.getIdClaseInterfase() + "] no es v\u00e1lido. Interfaz:[" +
                                lInterfaceId + "]");
                                      
                    // El tipo de intefase no es correcto                      
                    throw new CenBusinessRuleException(-100,CEN_ERR_INCOHERENT_DATA, 
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INCOHERENT_DATA,errores));
            }
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB,
                ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
        }
        
        return lInputFieldId;
    }
    
    /**
     * 
     * @param conn represents the connection
     * @param errorBundle for properties messages
     * @param lInterfaceId interface id
     * 
     * @return output field identifier
     * @throws BusinessRuleException 
     */
    public static long getInterfaceOutputFieldId(Connection conn, ResourceBundle errorBundle, long lInterfaceId) throws BusinessRuleException {
        long lInputFieldId = 0;
        CenbdtInterfase rowInterface = null;
        CenbdtInterfaseServlet interfaseTipoS = null;
        CenbdtInterfaseVista interfaseTipoV = null;
        CenbdtInterfaseOplink interfaseTipoO = null;
        CenbdtInterfaseHttp interfaseTipoH = null;
        Log logInstance = Log.getInstance();
        
        try {
            rowInterface = CenbdtInterfase.read(conn, lInterfaceId);
            // Returns the CamposVuelta id, or 0 when the subtype row or the value is absent. Types
            // 6 and 7 have no case and end in the default error.
            switch ((int)rowInterface.getIdClaseInterfase()) {
                case CLASE_INTERF_SERVLET: // tipo servlet
                    interfaseTipoS = CenbdtInterfaseServlet.read(conn, lInterfaceId);
                    if ((interfaseTipoS != null) && !interfaseTipoS.isNullCamposVuelta())
                        lInputFieldId = interfaseTipoS.getCamposVuelta();
                    break;
                case CLASE_INTERF_VISTAS: // tipo vista
                    interfaseTipoV = CenbdtInterfaseVista.read(conn, lInterfaceId);
                    if ((interfaseTipoV != null) && !interfaseTipoV.isNullCamposVuelta())
                        lInputFieldId = interfaseTipoV.getCamposVuelta();
                    break;
                case CLASE_INTERF_OPENLINK: // tipo Openlink
                    interfaseTipoO = CenbdtInterfaseOplink.read(conn, lInterfaceId);
                    if ((interfaseTipoO != null) && !interfaseTipoO.isNullCamposVuelta())
                        lInputFieldId = interfaseTipoO.getCamposVuelta();
                    break;
                case CLASE_INTERF_FICHERO: // tipo Ficheros de entrada
                    lInputFieldId = 0;
                    break;
                case CLASE_INTERF_HTTP:
                    interfaseTipoH = CenbdtInterfaseHttp.read(conn, lInterfaceId);
                    if ((interfaseTipoH != null) && !interfaseTipoH.isNullCamposVuelta())
                        lInputFieldId = interfaseTipoH.getCamposVuelta();
                    break;
                default:                   
                    Object[] errores = {new Long(1), "CENBDT_INTERFASE"};
                    logInstance.criticalError("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                                      "]: El Id de Tipo de Interfase [" + rowInterface.getIdClaseInterfase() + "] no es v\u00e1lido. Interfaz:[" +
                                      lInterfaceId + "]");
                                         
                    // El tipo de interfaz no es correcto                            
                    throw new CenBusinessRuleException(-100,CEN_ERR_INCOHERENT_DATA, 
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INCOHERENT_DATA,errores));
            }
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB,
                ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
        }
        
        return lInputFieldId;
    }
    
    /**
     * This method get and interface identifier time zone.
     * @param header: context of the user.
     * @param sCodInterface: interface code.
     * @return interface time zone identifier, else null.
     * @throws SQLException
     */
    public static Long getInterfaceIdTimezone (CenRqHeaderData header, String sCodInterface) throws SQLException {
    	Long lIdTimezone = null;
    	List<CenbdtInterfase> lstInterfase = null;
    	CenbdtInterfase pInterfase = null;
    	
    	// Exact code match without RTRIM. If several rows match, the first is used. Returns null
    	// when there is no match or no time zone is set. SQL errors reach the caller unconverted.
    	lstInterfase = CenbdtInterfase.search(header.getConn(), "COD_INTERFASE = '" + escapeSqlLiteral(sCodInterface) + "'", null);
    	if (!lstInterfase.isEmpty()) {
    		pInterfase = lstInterfase.get(0);
    		if (!pInterfase.isNullIdZonaHoraria()) {
    			lIdTimezone = pInterfase.getIdZonaHoraria();
    		}
    	}
    	
    	return lIdTimezone;
    }

    /**
     * Calls interface using a Hash map built from the lists of argument values and names,
     * with the user and password used to authenticate the call
     *
     * @param stHeader                - execution data
     * @param szInterface             - Id o codigo de la interfaz
     * @param lstArgumentsNotVoid     - Lista de los datos de entrada
     * @param lstNameArgumentsNotVoid - Lista con los nombres de los datos de entrada
     * @param stUser                  - usuario de autenticacion
     * @param stPassword              - contrasena de autenticacion
     */
    public static ArrayList launchInterfaceByName(CenRqHeaderData stHeader, 
                                                        String szInterface, 
                                                        ArrayList lstArgumentsNotVoid, 
                                                        ArrayList lstNameArgumentsNotVoid,
                                                        String stUser, String stPassword) throws BusinessRuleException{
        
        int              sizeArray                = 0;
        HashMap          argumentMap              = new HashMap(20);
        
        sizeArray = lstArgumentsNotVoid.size();
        
        // Pairs by position up to the shorter list; a repeated name keeps its last value. Example:
        // values [1, 2] with names [A] give {A=1}.
        if (sizeArray > lstNameArgumentsNotVoid.size()) { sizeArray = lstNameArgumentsNotVoid.size(); }
            
        for (int indexList = 0; indexList < sizeArray; indexList++) {                
            argumentMap.put((String)(lstNameArgumentsNotVoid.get(indexList)),     //Key    - The name of the argument
                            lstArgumentsNotVoid.get(indexList));                  //Object - The value of the argument
        }                   
        
        return CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterface, argumentMap, stUser, stPassword);                
    }

    /**
     * Calls interface using a Hash map, with the user and password used to authenticate the call
     *
     * @param stHeader    - execution data
     * @param szInterface - Id o codigo de la interfaz
     * @param argumentMap - arguments indexed by name
     * @param stUser      - usuario de autenticacion
     * @param stPassword  - contrasena de autenticacion
     */
    public static ArrayList launchInterfaceByName(CenRqHeaderData stHeader,
                                                  String szInterface,
                                                  HashMap  argumentMap,
                                                  String stUser, String stPassword) throws BusinessRuleException{
                                            
        long           lInterfaceId     = 0;
        String         szWhere          = null;
        Vector         vFoundRows       = null;
        ResourceBundle errorBundle      = stHeader.getErrBundle();
       
        try {                            
            
            lInterfaceId =  Long.parseLong(szInterface);

        }catch (NumberFormatException e){
            
            // RTRIM strips trailing blanks from the given code; exactly one row must match.
            szWhere    = "COD_INTERFASE = RTRIM('"+ escapeSqlLiteral(szInterface)+"')";           
            
            try {
                vFoundRows = CenbdtInterfase.search(stHeader.getConn(), szWhere, "");  
      
                if (vFoundRows.size() != 1){
                    
                    errorBundle  = ResourceBundle.getBundle(_szBundleClassName,
                                                            new Locale(stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode()));
                                                            
                    Object[] errores = {((CenBdiResourceBundle)errorBundle).getString(INTERFACE_CODE), 
                                        ((CenBdiResourceBundle)errorBundle).getString(NOT_EXIST)};
                                        
                    throw new CenBusinessRuleException(-100,CEN_ERR_CONCEPT_MISSING, 
                        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CONCEPT_MISSING, errores));
                }
                
                lInterfaceId = ((CenbdtInterfase) vFoundRows.elementAt(0)).getIdInterfase(); 
                
            } catch (SQLException sex) {
                
                Object[] errores = {((CenBdiResourceBundle)errorBundle).getString(INTERFACE_CODE), 
                                    ((CenBdiResourceBundle)errorBundle).getString(NOT_EXIST)};
                throw new CenBusinessRuleException(-100,CEN_ERR_CONCEPT_MISSING, 
                    ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CONCEPT_MISSING, errores));
            }    
        } //END catch
        
        return CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, lInterfaceId, argumentMap, stUser, stPassword);
        
    } //END launchInterfaceByName

    /**
     * Calls interface using a Hash map, with the user and password used to authenticate the call
     *
     * @param stHeader     - execution data
     * @param lInterfaceId - Id de la interfaz
     * @param argumentMap  - arguments indexed by name; missing ones are passed as empty strings
     * @param stUser       - usuario de autenticacion
     * @param stPassword   - contrasena de autenticacion
     */
    public static ArrayList launchInterfaceByName(CenRqHeaderData stHeader,
                                                  long lInterfaceId,
                                                  HashMap  argumentMap,
                                                  String stUser, String stPassword) throws BusinessRuleException{
                                            
        ArrayList       lstInputArgs     = new ArrayList();
        ArrayList       lstInputLabels   = null;
        ArrayList       lstResponse      = null;
        ResourceBundle  errorBundle      = null;
        String          tempKey          = null;
        
        errorBundle = ResourceBundle.getBundle(_szBundleClassName,
        new Locale(stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode()));

        long idInterfaceInputFieldId = getInterfaceInputFieldId(stHeader.getConn(), errorBundle, lInterfaceId);
        // An id of 0 or less means no input data; the call then gets empty lists.
        if (idInterfaceInputFieldId <= 0) {
            Log.getInstance().trace("The interface has no associated input data");
            lstInputLabels = new ArrayList();
        } else {
            lstInputLabels = getInterfaceDataList(stHeader, errorBundle, idInterfaceInputFieldId);
        } // END If
        
        // Arguments are built in configured label order with exact, case-sensitive keys; a missing
        // key becomes "". Example: labels [A, B] with map {B=2} give ["", 2].
        for (int indexList = 0; indexList < lstInputLabels.size(); indexList++) {
        
            tempKey = (String)lstInputLabels.get(indexList);
            
            if (argumentMap.containsKey(tempKey)) {
                
                lstInputArgs.add(argumentMap.get(tempKey));
               
            } else {
                
                lstInputArgs.add("");
                
            } // END If                
        } // END For
            
        // The authentication user and password travel in the optional data built by this overload.
        lstResponse = launchInterface(stHeader, lInterfaceId, lstInputArgs, lstInputLabels, stUser, stPassword);
         
        return lstResponse;
        
    } //END launchInterfaceByName

    /** 
     * Realiza una llamada a la interfaz indicada por su identificador, con el usuario y la
     * contrasena con los que se autentica la llamada.
     * 
     * @param stHeader       datos de ejecucion
     * @param lInterfaceId   identificador de la interface
     * @param lstArguments   lista de los datos de entrada
     * @param nameArguments  lista con los nombres de los datos de entrada (null si no se usa)
     * @param stUser         usuario de autenticacion
     * @param stPassword     contrasena de autenticacion
     */
    public static ArrayList launchInterface(CenRqHeaderData stHeader, long lInterfaceId, 
                                                ArrayList lstArguments, ArrayList nameArguments,
                                                String stUser, String stPassword)
                                                throws BusinessRuleException {
        // User and password are carried in the optional data; only launchers that receive that
        // object, directly or as INTERFASE_DATA, can see them.
        CenBdiInterfaceData optionalInterfaceData = new CenBdiInterfaceData();
        optionalInterfaceData.setUserAuthentication(stUser);
        optionalInterfaceData.setPasswordAuthentication(stPassword);
        return launchInterface(stHeader, lInterfaceId, lstArguments, nameArguments, optionalInterfaceData);
    }
    
  //*****************************************************************************************
  //****************************** launchInterface ********************************
  //*****************************************************************************************  
/** 
 * Realiza una llamada a la interfaz indicada por su identificador obteniendo una conexion del pool,
 * que se libera al terminar.
 * El resultado tiene el mismo formato que el del metodo launchInterface con datos opcionales.
 * 
 * @param stUser        usuario
 * @param stCountry     pais
 * @param stLanguage    idioma
 * @param lInterfaceId  identificador de la interface
 * @param lstArguments  lista de los datos de entrada
 * @param nameArguments lista con los nombres de los datos de entrada (null si no se usa)
 */
public static ArrayList launchInterface(User stUser, 
                                                Country  stCountry, 
                                                Language  stLanguage, 
                                                long  lInterfaceId, 
                                                ArrayList  lstArguments,
                                                ArrayList nameArguments) throws BusinessRuleException{

    ArrayList lstResult = null;        
    
    CenRqHeaderData stHeader = null;
    Pool dbPool = null;
    Connection conn = null;
    String szDB = null;
    ResourceBundle errorBundle = null;
    
    Log log= Log.getInstance();
    
    log.detail("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de launchInterface (Prellamada Interfaz ["+lInterfaceId+"])");
    
    lstResult = new ArrayList();
    // The header is built here and lives only for this call; the inner launch stores the error
    // bundle in it.
    stHeader = new CenRqHeaderData();
    
    errorBundle = ResourceBundle.getBundle(_szBundleClassName,
            new Locale(stLanguage.getLanguageCode(), stCountry.getCountryCode()));
        szDB = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
    
    dbPool = Pool.getInstance();
    
    String szClassName = new CenBdiInterfaceLaunchHelper().getClass().getName();
    
    // The connection is taken before the try block, so a failure here leaves nothing to free;
    // after this point, finally always returns it to the pool.
    conn = dbPool.getConnection(szDB,szClassName);
   
    try{   
        // Auto-commit is off for everything the interface does on this connection.
        conn.setAutoCommit(false);
        stHeader.setUser(stUser);
        stHeader.setCountry(stCountry);
        stHeader.setLanguage(stLanguage);            
        stHeader.setConn(conn);

        lstResult = launchInterface(stHeader, lInterfaceId, lstArguments,nameArguments);         

    } catch(SQLException e)  {
        throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, 
            ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
    } finally{
        dbPool.freeConnection(szDB,szClassName,conn); 
        conn = null;              
    }
    log.detail("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Saliendo de launchInterface (Prellamada Interfaz [" + lInterfaceId + "])" );
    return lstResult;
}
//************************************************************************************************		
 public static void throwInterfaceException(List lstResults) throws Exception {
 	Object exception = null;
    // Raises the exception at RESULT_EXCEPTION only when it is an Exception. The empty string for
    // "no error" and the empty list of an inactive interface do nothing, and a Throwable that is
    // not an Exception is not raised.
    if ((lstResults != null) && (lstResults.size() > RESULT_EXCEPTION)) {
        exception = lstResults.get(RESULT_EXCEPTION);
        if (exception instanceof Exception) {
            throw (Exception)exception;
        }        
    }
}

}
