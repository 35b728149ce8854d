package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import isf.util.log.Log;

/*
 * Static accessors that read configuration constants by key and convert them to booleans,
 * integers, strings and timeouts, falling back to defaults when a value is missing or invalid.
 */
public final class CenBdiShared {

    /**
     * Indica si se debe usar JDBC para salvar los diferentes tipos de ficheros
     * 
     * Nombre de la constante asociada: <strong>BDI_Save_blob_With_jdbc</strong> <br/>
     * @return boolean
     */
    public static boolean getActiveSaveBlobWithJdbc(){
        
        boolean booReturn=false;
        
        // Uses the non-throwing lookup, so a missing constant arrives here as null and is handled
        // by the check below.
        String strValue = getCteValueWithOutException("BDI_Save_blob_With_jdbc");
     
        // The flag is true for "TRUE" in any letter case or exactly "1". Null, empty or any other
        // text gives false. The null check runs first, so a missing constant never reaches
        // toUpperCase.
        if (    (strValue != null) && ((strValue.toUpperCase().equals("TRUE"))
             || (strValue.equals("1"))) ){
            booReturn = true;
        }
    
        return booReturn;
    } 
    
    /**
     * <b>Parámetros obligatorios:</b><br/><br/>
     * Nombre de la constante asociada: <strong>DOC_storage_db</strong> <br/>
     * @return String
     */
    public static String getDocStorageDb() throws CenBusinessRuleException {
        
        // Uses the throwing lookup, so a missing constant surfaces as CenBusinessRuleException to
        // the caller instead of a default.
        return getCteValue("DOC_storage_db");
    }     

    /**
     * <b>Parámetros obligatorios:</b><br/><br/>
     * Nombre de la constante asociada: <strong>BDI_caract_fecha_baja_administrativ</strong> <br/>
     * @return String
     */
    public static String getNomCaracFechaBajaAdminis() throws CenBusinessRuleException {
        
        // No default: a lookup failure propagates as CenBusinessRuleException.
        return (  getCteValue("BDI_caract_fecha_baja_administrativ") );
    }      
    
    /**
    * Indica si se debe recuperar el time zone desde el time zone del elemento
    * 
    * Constante: BDI_ACTIVE_SEARCH_TIME_ZONE_BY_ELEMENT
    * 
    * @return boolean
    */
    public static boolean getActiveSearchTimeZoneByElement(){
        
        boolean booReturn=false;
        
        // Uses the non-throwing lookup; the null case is covered by the check below.
        String strValue = getCteValueWithOutException("BDI_ACTIVE_SEARCH_TIME_ZONE_BY_ELEMENT");
     
        // Same rule as getActiveSaveBlobWithJdbc: true for "TRUE" in any letter case or exactly
        // "1", and false otherwise, including when the constant is missing.
        if (    (strValue != null) && ((strValue.toUpperCase().equals("TRUE"))
             || (strValue.equals("1"))) ){
            booReturn = true;
        }
    
        return booReturn;
    }
    
/**
    * <p>
    * Obtiene un String con el valor de la constante que indica el CustomApplicationId.
    * </p>
    * <br/>
    * Nombre de la constante asociada: <strong>BDI_Authorityid_ReverseProxy</strong><br/> <br/>
    * @return String con la constante que se va a configurar como CustomApplicationId
    */
    public static String getAuthorityIdReverseProxy() {
        String stAuthorityId = null;
        // Si se obtiene un null, se devuelve un String vacío en lugar del null.
        stAuthorityId = getCteValueWithOutException("BDI_Authorityid_ReverseProxy");
        // A null is mapped to "" so callers always get a non-null string. A constant configured as
        // empty also yields "".
        if( stAuthorityId == null )
            stAuthorityId = "";
        return stAuthorityId;
    }      


    /**
    * <p>
    * Valor para que la autenticacion es sobre Maximo o contra la base de datos de BDI-FATCA
    * </p>
    * <br/>
    * Nombre de la constante asociada: <strong> BDI_MAXIMO_ACTIVE_AUTH </strong><br/> <br/>
    * @return boolean true si la constante vale "true"
    */
    public static boolean getMaximoActiveAuth() {

        boolean booReturn = false;

        // Uses the non-throwing lookup; the null case keeps the false default.
        String strValue = getCteValueWithOutException("BDI_MAXIMO_ACTIVE_AUTH");

        // Only "true" in any letter case counts here. Unlike getActiveSaveBlobWithJdbc, "1" gives
        // false.
        if    ((strValue != null)
           &&  (strValue.equalsIgnoreCase("true"))) {
            booReturn = true;
        }

        return booReturn;
    }
/**
    * <p>
    * Valor para saber si el import del sap se esta haciendo para diagramma.
    * </p>
    * <br/>
    * Nombre de la constante asociada: <strong>SAP_report_type_diagramma</strong><br/>
    * <ul>
    *   <li>0: importacion no leida </li>
    *   <li>1: importacion desde sap que hay que adaptar en BDI para diagramma </li>
    * </ul>
    * @return valor para diagramma (1 por defecto)
**/
    public static int getSAPReportTypeDiagramma(){
        String strValue = getCteValueWithOutException("SAP_report_type_diagramma");
        // Only a null value gets the default of 1.
        if (strValue == null) strValue = "1";
        // An empty, blank or non-numeric value is not defaulted. Integer.parseInt throws
        // NumberFormatException to the caller, for example for "" or " 1".
        return Integer.parseInt(strValue);
    }    



    private static String _BDM_ACC_CLOSE_SAP = "BDM_ACC_CLOSE_SAP";
    public static String getBdmAccionCloseSap() throws CenBusinessRuleException {

        // The key comes from _BDM_ACC_CLOSE_SAP. A lookup failure propagates as
        // CenBusinessRuleException, with no default.
        return(getCteValue(_BDM_ACC_CLOSE_SAP));
    }

    // ===============================================
    // BDI_SCADA_APPEND_TIMEZONE
    // ===============================================
    private static String BDI_SCADA_APPEND_TIMEZONE = "BDI_SCADA_APPEND_TIMEZONE";
    /**
     * <p>
     * Obtiene el valor la constante de inic.ini que indica
     * si hay que aniadir el ID_ZONA horario en los mobidi_scada <br/>
     * al invocar el store procedure de combina de scadas<br/>
     * </p>
     * <br/>
     * Nombre de la constante asociada: <strong>BDI_SCADA_APPEND_TIMEZONE</strong><br/> <br/>
     * @return valor de la constante o valor por defecto (true)
     */
     public static boolean getScadaAppendTimeZone() {

       boolean booReturn = true;

       // The default true is returned when the lookup throws. The initial value above is always
       // replaced by this call's result.
       booReturn = getCteBooleanValueWithoutException( BDI_SCADA_APPEND_TIMEZONE, true );

       return ( booReturn );
     }

     /**
     * Indica si cuando los encabezados de los ficheros de ITEMF comienzan por "_" hay que incluir o no el "_" como identificador de patrón funcional (cen_com.ini). 
     * - false (por defecto): la información del patrón funcional del encabezado NO comienza en el caracter de subrayado (_) y acaba al encontrar otro subrayado. 
     * - true: en caso de que la información del patrón funcional del encabezado SI comience en el caracter de subrayado (_) y acabe en otro subrayado.
     * 
     * Constante: BDI_ELE_act_cod_funcional_en_itemf
     * 
     * @return boolean
     */
     private static String BDI_ELE_act_cod_funcional_en_itemf = "BDI_ELE_act_cod_funcional_en_itemf";
 
     public static boolean getActCodFuncionalenItemF() {

        boolean booReturn = true;

        // The default passed here is false, so a failed lookup gives false. The true assigned
        // above is always replaced by this call's result.
        booReturn = getCteBooleanValueWithoutException (BDI_ELE_act_cod_funcional_en_itemf, false);
        
        return (booReturn);

     }
    /**
     * Nos indica si la plantilla de itemf trae las posiciones de los campos.
     * 
     * Constante: BDI_carga_plantilla_posicion
     * 
     * @return String
     */
    private static String BDI_carga_plantilla_posicion = "BDI_carga_plantilla_posicion";
 
    public static String getBdiCargaPlantillaPosicion() throws CenBusinessRuleException {

        // Returned as text with no parsing and no default. A lookup failure propagates as
        // CenBusinessRuleException.
        return getCteValue(BDI_carga_plantilla_posicion);
    }

    
    /**
    * Obtiene el boolean del valor de la constante solicitada.
    * Si hay error obtiene el valor por defecto
    * 
    * @param strCte Nombre de la constante asociada
    * @param boDefault valor por defecto de la cte
    * 
    * @return boolean
    */
    public static boolean getCteBooleanValueWithoutException( String strCte, boolean boDefault ) {
        
        boolean boReturn = boDefault;
        String strValue = null;
        
        // getCteValue is the throwing lookup, so a missing or unreadable constant lands in the
        // catch block below and the caller gets boDefault instead of an exception.
        try {
        
            strValue = getCteValue( strCte );
            // Only "TRUE" in any letter case or the exact string "1" sets the result to true.
            // Surrounding spaces are not trimmed, so " 1" or "true " do not match.
            if (    (strValue != null) && (strValue.toUpperCase().equals("TRUE"))
                 || (strValue.equals("1")) ){
                        boReturn = true;
            }
            
        } catch (Exception ex) {
            
            // Only the key and the default are logged; the caught exception and its stack trace
            // are not.
            Log.getInstance().error("Error al leer la constante: " + strCte );
            Log.getInstance().error( "Se usará el valor por defecto " + strCte + " = " + boDefault );
            
            // The caller's default is the result whenever the read or the comparison throws, for
            // example when the lookup fails for an unknown key.
            boReturn = boDefault;
        }
    
        return boReturn;
        
    } 


    /**
    * Prefijo del almacen de los pdf temporales, sea de users o de documento con multiples ITEMS
    *
    * @return String ubicación de los docs
    */
    public static String getPdfNameTempFiles(){
        String strValue = getCteValueWithOutException("BDI_PDF_MULTI_NAME_TEMP_FILES");
        // Null and "" both become ".". A value made only of spaces is not treated as empty and is
        // returned unchanged.
        if ((strValue == null) || (strValue.equals(""))) strValue = ".";
        return strValue;
    }

    /**
    * 
    * @return long Numero de dias de aquellos docPDF que seran borrados para que se generen de nuevo.
    */
    public static long getPdfMultiDaysOldFiles(){
        String strValue = getCteValueWithOutException("BDI_PDF_MULTI_DAYS_OLD_FILES");
        // Both null and "" fall back to 5 days. Spaces are not trimmed, so "5 " or any non-numeric
        // text makes Long.valueOf throw NumberFormatException.
        if ((strValue == null) || (strValue.equals(""))) strValue = "5";
        // Long.valueOf yields a Long that is unboxed to the long return type. An unset constant
        // gives 5.
        return Long.valueOf(strValue);
    }     


    /**********************************************************************************************/
    /**
     * <p>
     * Obtiene el valor de la constante de INIC.INI
     * el código del parametro al que se le debe sumar toda
     * la producción.
     * </p>
     * * <br/>
     * Nombre de la constante asociada: <strong>BDI_cod_param_prod_total_en_mes</strong><br/>
     *
     * @return long con el valor del parametro
     *
     * @throws CenBusinessRuleException Excepción del negocio
     */
    private static String BDI_cod_param_prod_total_en_mes = "BDI_cod_param_prod_total_en_mes";

    public static long getBdiCodParamProdTotalEnMes() throws CenBusinessRuleException {

        // A CenBusinessRuleException from the lookup propagates unchanged. A value that is not a
        // whole number, or a null, makes Long.valueOf throw NumberFormatException, which is not
        // declared and is not a CenBusinessRuleException.
        return(Long.valueOf(getCteValue(BDI_cod_param_prod_total_en_mes)));
    }


    /**********************************************************************************************/
    /**
     * <p>
     * Obtiene el valor de la constante de INIC.INI
     * el identificador del CenPrmInfGeneral para determinar
     * si la medida (20/30) es de produccion de baterias.
     * </p>
     * * <br/>
     * Nombre de la constante asociada: <strong>BDI_tipo_medida_producibilidad</strong><br/>
     *
     * @return string con el valor del parametro
     *
     * @throws CenBusinessRuleException Excepción del negocio
     */
    private static String BDI_tipo_medida_producibilidad = "BDI_tipo_medida_producibilidad";

    public static String getBdiTipoMedidaProducibilidad() throws CenBusinessRuleException {

        // The value is returned as text, not parsed into a number. A lookup failure propagates as
        // CenBusinessRuleException.
        return(getCteValue(BDI_tipo_medida_producibilidad));
    }


    /**********************************************************************************************/
    /**
     * <p>
     * Obtiene el valor de la constante de INIC.INI
     * el identificador del CenPrmInfGeneral para determinar
     * si la medida (1010/1020) es de balance de energía.
     * </p>
     * * <br/>
     * Nombre de la constante asociada: <strong>BDI_tipo_medida_balance_energia</strong><br/>
     *
     * @return string con el valor del parametro
     *
     * @throws CenBusinessRuleException Excepción del negocio
     */
    private static String BDI_tipo_medida_balance_energia = "BDI_tipo_medida_balance_energia";

    public static String getBdiTipoMedidaBalanceEnergia() throws CenBusinessRuleException {

        // The value is returned as text, not parsed into a number. A lookup failure propagates as
        // CenBusinessRuleException.
        return(getCteValue(BDI_tipo_medida_balance_energia));
    }

    /********************************************************************************************** */
    /**
     * <p> Obtiene el valor de la constante para saber si se enviará el informe al
     *  finalizar de manera automática al usuario que lo creó...</p>
     *  * <br/>
     * Nombre de la constante asociada: <strong>BDI_INFORME_ENVIO_ONLINE</strong><br/>
     *
     * @return int 0:no se gestiona  ; 1:Envia el email sin xls ; 2: El email se adjunta quitando el mail adjunto (db)
     */
    private static String BDI_envio_informe_online = "BDI_INFORME_ENVIO_ONLINE";

    public static int getBdiEnvioInformeOnline() {

        String szValue = getCteValueWithOutException(BDI_envio_informe_online);
        // Only a null value gets the default 0. The doc lists 0, 1 and 2, but any integer that
        // parses is returned unchanged, and an empty or non-numeric value throws
        // NumberFormatException.
        if( szValue == null ) szValue = "0";
        return Integer.parseInt(szValue);
    }

    /********************************************************************************************** */
    /**
     * <p> Obtiene el valor de la constante para saber si se enviará el informe
     * <b>EN BATCH</b> al finalizar de manera automática al usuario que lo creó...</p>
     *  * <br/>
     * Nombre de la constante asociada: <strong>BDI_INFORME_ENVIO_BATCH</strong><br/>
     *
     * @return int 0:no se gestiona  ; 1:Envia el email sin xls ; 2: El email se adjunta de la bbdd
     */
    private static String BDI_envio_informe_batch = "BDI_INFORME_ENVIO_BATCH";

    public static int getBdiEnvioInformeBatch() {

        String szValue = getCteValueWithOutException(BDI_envio_informe_batch);
        // Same parsing as getBdiEnvioInformeOnline. Null becomes 0, any parseable integer is
        // returned as is, and empty or non-numeric text throws NumberFormatException.
        if( szValue == null ) szValue = "0";
        return Integer.parseInt(szValue);
    }


    private static String BDI_envio_informe_online_batch = "BDI_INFORME_ENVIO_ONLINE_BATCH";

    /**
     * <b>Parametros opcionales:</b> <br/><br/>
     * 0 - NO SE GESTIONARÁ <br/>
     * 1 - ENVIARÁ EL EMAIL SIN EXCEL<br/>
     * 2 - ENVIARÁ EL EMAIL CON EXCEL<br/><br/>
     * (valor por defecto = 0) <br/><br/>
     * Nombre de la constante asociada: <strong>BDI_INFORME_ENVIO_ONLINE_BATCH</strong>
     * @return Integer - valor de la constante
     */
    public static int getBdiEnvioInformeOnlineBatch() {

        String szValue = getCteValueWithOutException(BDI_envio_informe_online_batch);
        // Null becomes 0, matching the documented default. Empty or non-numeric text throws
        // NumberFormatException from Integer.parseInt.
        if( szValue == null ) szValue = "0";
        return Integer.parseInt(szValue);
    }


    private static final String BDI_EXCEL_ACTIVE_TEMPORARY_TABLE = "BDI_EXCEL_ACTIVE_TEMPORARY_TABLE";
    
    /**
     * Obtiene si hay que utilizar la tabla de temporales 
     * 
     * Constante: BDI_EXCEL_ACTIVE_TEMPORARY_TABLE
     * 
     * @return boolean
     */
    public static boolean getExcelActiveTemporaryTable(){
        
        String strValue = getCteValueWithOutException(BDI_EXCEL_ACTIVE_TEMPORARY_TABLE);
        boolean booReturn = false;

        // A null value keeps the false default.
        if (strValue != null){
            // Only "TRUE" in any letter case enables the temporary table. "1" gives false.
            if (strValue.equalsIgnoreCase("TRUE")){
                booReturn = true;
            }
        }

        return booReturn;
    }
    
    /*********************************************************************************************************************** */
    /**
     * Obtener el nombre del xml que define las columnas del excel a exportar para ITEMF
     * Nombre de la constante asociada: <strong>CENBDT_V_CLASE_INFORME_EXEL_DEF</strong><br/>
     * @return String
     */
     private static final String BDI_REPORT_CLASS_EXCEL_DEF = "CENBDT_V_CLASE_INFORME_EXEL_DEF";

     public static String getBdiReportClassExcelDef() {

        // No default is applied. The caller gets exactly what getCteValueWithOutException returns,
        // which other getters in this class treat as possibly null.
        return(getCteValueWithOutException(BDI_REPORT_CLASS_EXCEL_DEF));
    }    

    /*********************************************************************************************************************** */
    /**
     * Obtener el valor de la importacion del fichero de eventos de sap para diagramma.
     * Nombre de la constante asociada: <strong>  SAP_report_type_diagramma_evento </strong><br/>
     * @return valor para diagramma 1 lectura de eventos y escritura en bdi, el resto lectura de eventos para desgenerar calidades.
    
    **/
     private static final String _SAP_report_type_diagramma_event = "SAP_report_type_diagramma_evento";
    
     public static int getSAPReportTypeDiagrammaEvent(){
        String strValue = getCteValueWithOutException(_SAP_report_type_diagramma_event);
        // Only a null value gets the default of 1. An empty or non-numeric value makes
        // Integer.parseInt throw NumberFormatException to the caller.
        if (strValue == null) strValue = "1";
        return Integer.parseInt(strValue);
     }    


     /*********************************************************************************************************************** */
     /**
      * Obtiene BDT_DELETE_FILES_OLD
      * @return String
      */
       private static final String _BDT_DELETE_FILES_OLD = "BDT_DELETE_FILES_OLD";
  
       public static String getBdtDeleteFilesOld() {
  
          // No default or parsing is applied. The raw value is returned, and other getters in this
          // class treat such a value as possibly null.
          return(getCteValueWithOutException(_BDT_DELETE_FILES_OLD)); 
      }
            
 
    
    /**
  * <p>
  * Obtiene un boolean con el valor de la constante de INIC.INI que indica si se debe truncar la fecha
  * a la hora o al dia.
  * </p>
  * * <br/>
  * Nombre de la constante asociada: <strong>SAP_diagramma_event_trim_value_hour</strong>
  * <br/>
  * @return boolean true si la constante vale TRUE, false en otro caso o de no encontrar el valor de la constante.
  */
   private static final String SAP_DIAGRAMA_EVENT_TRIM_VALUE_HOUR = "SAP_diagramma_event_trim_value_hour";
   
   public static boolean getSAPDiagrammaEventTrimValueHour(){
        String strValue = getCteValueWithOutException(SAP_DIAGRAMA_EVENT_TRIM_VALUE_HOUR);
        boolean booReturn=false;

        // Putting the literal first makes the comparison null-safe. Only "TRUE" in any letter case
        // gives true, and "1" gives false.
        if (    strValue != null && "TRUE".equalsIgnoreCase(strValue) ){
            booReturn = true;
        }

        return booReturn; 
     }
     

     /************************************************************************************** */
    /**
    * <p>
    * Determina si después de cerrar una conexión de tipo WS, hay que liberar todos los recursos asociados
    * a la conexión:
    * 
    *    <li>
    *        <ul>Conexión</ul>
    *        <ul>WebClient</ul>
    *        <ul>Transportador HTTP</ul>
    *    </li>
    *    
    *    El valor por defecto es false o ninguna de las opciones anteriores.
    * 
    * </p>
    * * <br/>
    * Nombre de la constante asociada: <strong>BDI_WSPI_AUTO_RELEASE_CONNECTION</strong><br/>
    *
    * @return booleano con la configuración
    */
   private static final String BDI_WSPI_AUTO_RELEASE_CONNECTION = "BDI_WSPI_AUTO_RELEASE_CONNECTION";

   public static boolean getWSPIAutoReleaseConnection() {

       String strValue = getCteValueWithOutException(BDI_WSPI_AUTO_RELEASE_CONNECTION);
       boolean booReturn = false;

       // Only "TRUE" in any letter case enables auto-release. A missing constant, "1" or any other
       // text gives the documented default of false.
       if( strValue != null && "TRUE".equalsIgnoreCase(strValue) ) {
           booReturn = true;
       }

       return booReturn;
   }

   /********************************************************************************************** */
    /**
    * <p>
    * Determina si las llamadas a WS que usen el objeto WebClient tendrán como timeout
    * el tiempo de conexión. valor por defecto (false).
    * </p>
    * Nombre de la constante asociada: <strong>BDI_WSPI_ACTIVE_CONNECTION_TIMEOUT</strong><br/>
    *
    * @return booleano con la configuración
    */
   
   private static final String BDI_WSPI_ACTIVE_CONNECTION_TIMEOUT = "BDI_WSPI_ACTIVE_CONNECTION_TIMEOUT";

   public static boolean getWSPIActiveConnectionTimeout() {

       String strValue = getCteValueWithOutException(BDI_WSPI_ACTIVE_CONNECTION_TIMEOUT);
       boolean booReturn = false;

       // Only "TRUE" in any letter case enables the connection timeout. Anything else, including a
       // missing constant, gives false.
       if( strValue != null && "TRUE".equalsIgnoreCase(strValue) ){
           booReturn = true;
       }

       return booReturn;
   }

   /********************************************************************************************** */
    /**
    * <p>
    * Indica si cuando se cierra la conexión deberá destruir todos los objetos que contiene
    * la clase CenBdtWapCxfClient. (valor por defecto = false).
    * </p>
    * * <br/>
    * Nombre de la constante asociada: <strong>BDI_WSPI_CLEAN_UP</strong><br/>
    *
    * @return booleano con la configuración
    */
   
   private static final String BDI_WSPI_CLEAN_UP = "BDI_WSPI_CLEAN_UP";
   
   public static boolean getWSPICleanUp() {

       String strValue = getCteValueWithOutException(BDI_WSPI_CLEAN_UP);
       boolean booReturn = false;

       // Only "TRUE" in any letter case enables the clean-up. A missing constant or any other text
       // gives the documented default of false.
       if( strValue != null && "TRUE".equalsIgnoreCase(strValue) ) {
           booReturn = true;
       }

       return booReturn;
   }

   /********************************************************************************************** */
    /**
    * <p>
    * Indica el tiempo máximo de espera para mantener la conexión abierta. (valor por defecto = 30000 ms)
    * </p>
    * * <br/>
    * Nombre de la constante asociada: <strong>BDI_WSPI_SO_TIMEOUT</strong><br/>
    *
    * @return entero con la configuración
    */
   
   private static final String BDI_WSPI_SO_TIMEOUT = "BDI_WSPI_SO_TIMEOUT";

   public static int getWSPISoTimeout() {

       String strValue = getCteValueWithOutException(BDI_WSPI_SO_TIMEOUT);
       int value;

       // Null or "" take the 30000 ms default without parsing. Non-numeric text, text with spaces
       // such as " 500", and numbers above 2147483647 fail in parseInt and also end at 30000.
       try{
           if( strValue == null || "".equals(strValue) ) {
               value = 30000;
           } else{
               // Any integer that parses is returned unchanged, with no range check, so "0" or
               // "-1" reach the caller as 0 and -1.
               value = Integer.parseInt(strValue);
           }
       }catch(NumberFormatException ex){
           // The full stack trace is logged, then the method continues with the default rather
           // than failing.
           Log.getInstance().error("Error al formatear el valor de la constante BDI_WSPI_SO_TIMEOUT: " + Exception_helper.getStackTrace(ex));
           value = 30000;
       }

       return value;

   }

   /********************************************************************************************** */
    /**
    * <p>
    * Indica el tiempo máximo de timeout para establecer la conexión. (valor por defecto = 30000 ms).
    * </p>
    * * <br/>
    * Nombre de la constante asociada: <strong>BDI_WSPI_CONNECTION_TIMEOUT</strong><br/>
    *
    * @return entero con la configuración
    */
   
   private static final String BDI_WSPI_CONNECTION_TIMEOUT = "BDI_WSPI_CONNECTION_TIMEOUT";
   
   public static int getWSPIConnectionTimeout() {

       String strValue = getCteValueWithOutException(BDI_WSPI_CONNECTION_TIMEOUT);
       int value;

       // Same rules as getWSPISoTimeout. Null or "" give 30000 ms directly, unparseable text gives
       // 30000 after logging, and any parseable integer, including zero or negative, is returned
       // as is.
       try {
           if( strValue == null || "".equals(strValue) ) {
               value = 30000;
           } else {
               // With no range check, a configured "0" is returned as 0.
               value = Integer.parseInt(strValue);
           }
       } catch (NumberFormatException ex) {
           Log.getInstance().error("Error al formatear el valor de la constante BDI_WSPI_CONNECTION_TIMEOUT: " + Exception_helper.getStackTrace(ex));
           value = 30000;
       }

       return value;

   }

   /********************************************************************************************** */
    /**
    * <p>
    * Indica si se debe cerrar las conexiones en estado inactivo de tipo WebClient
    * </p>
    * * <br/>
    * Nombre de la constante asociada: <strong>BDI_WSPI_CLOSE_IDLE_CONNECTION</strong><br/>
    *
    * @return booleano con la configuración
    */
   
   private static final String BDI_WSPI_CLOSE_IDLE_CONNECTION = "BDI_WSPI_CLOSE_IDLE_CONNECTION";
   
   public static boolean getWSPICloseIdleConnection() {

       String strValue = getCteValueWithOutException(BDI_WSPI_CLOSE_IDLE_CONNECTION);
       boolean booReturn = false;

       // Only "TRUE" in any letter case enables closing idle connections. A missing constant, "1"
       // or any other text gives false.
       if( strValue != null && "TRUE".equalsIgnoreCase(strValue) ) {
           booReturn = true;
       }

       return booReturn;

   }
   
   /***************************************************************************************** */
    /**
    * <p>
    * Obtiene el valor de la constante con la url necesaria para el cross navigation
    * con INGEN
    * </p>
    * * <br/>
    * Nombre de la constante asociada: <strong>BDI_url_ingen_cross_navigation</strong><br/>
    *
    * @return String con la información de la configuración.
    * @throws CenBusinessRuleException Excepcion de negocio capturada al intentar
    * acceder al valor de la cte.
    */
    private static final String BDI_URL_INGEN_CROSS_NAVIGATION = "BDI_url_ingen_cross_navigation";

    public static String getBdiUrlIngenCrossNavigation() throws CenBusinessRuleException {

        // No fallback URL: a lookup failure propagates as CenBusinessRuleException, unlike
        // getBdiDashboardUrl, which returns "".
        return (  getCteValue(BDI_URL_INGEN_CROSS_NAVIGATION) );
    }  
    
    
    /***************************************************************************************** */
    /**
    * <p>
    * Obtiene un boolean para saber si se muestra el mensaje de error cuando no hay referencia asociada al item.
    * </p>
    * * <br/>
    * Nombre de la constante asociada: <strong>BDI_GENERIC_ERROR_MSG</strong><br/>
    *
    * @return boolean true si la constante vale "1".
    */
    private static final String BDI_GENERIC_ERROR_MSG = "BDI_GENERIC_ERROR_MSG";

    public static boolean getBdiGenericErrorMsg(){

        String strValue = getCteValueWithOutException(BDI_GENERIC_ERROR_MSG);
        boolean booReturn = false;

        // Only the exact string "1" turns this flag on. "TRUE", "true" and any other text give
        // false. Comparing "1" ignoring case is the same as an exact match.
        if( strValue != null && "1".equalsIgnoreCase(strValue) ) {
            booReturn = true;
        }
        return booReturn;
    }  
    
    
    /***************************************************************************************** */
    /**
     * Indica si en el reportDaemon debe reemplazar, en los campos saDocument.title y cenDmsDocumento.docFileName
     * los literales <emision>, <informe> y <empresa>, por sus valores correspondientes. Válido para el mail principal
     * y adjuntos. El valor por defecto es false.
     *
     * Nombre de la constante asociada: BDI_reportD_mail_replace_docName 
     * @return boolean con la información de la configuración.
     */
    private static final String BDI_REPORT_DAEMON_MAIL_REPLACE_FILE_NAME = "BDI_reportD_mail_replace_docName";

    public static boolean getBdiReportDaemonMailFileReplacement(){
        
        String szValue = getCteValueWithOutException(BDI_REPORT_DAEMON_MAIL_REPLACE_FILE_NAME);
        if( szValue == null )
            szValue = "false";
        // Boolean.valueOf returns true only for "true" in any letter case. Unlike
        // getActiveSaveBlobWithJdbc, "1" gives false here. The "false" fallback above means an
        // unset constant also gives false.
        return Boolean.valueOf( szValue );
    }    


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Hoy
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_HOY = "BDI_Fechas_Busquedas_Hoy";
     public    static     String getBdiFechasBusquedasHoy( ) throws CenBusinessRuleException {
         // This and the other date-search getters below all return the raw text of their own key
         // through the throwing lookup. None applies a default, so a missing key surfaces as
         // CenBusinessRuleException.
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_HOY) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Ayer
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_AYER = "BDI_Fechas_Busquedas_Ayer";
     public    static     String getBdiFechasBusquedasAyer( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_AYER) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Hoy_Ayer
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_HOY_AYER = "BDI_Fechas_Busquedas_Hoy_Ayer";
     public    static     String getBdiFechasBusquedasHoyAyer( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_HOY_AYER) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Semana
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_SEMANA = "BDI_Fechas_Busquedas_Semana";
     public    static     String getBdiFechasBusquedasSemana( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_SEMANA) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Semana_Pasada
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_SEMANA_PASADA = "BDI_Fechas_Busquedas_Semana_Pasada";
     public    static     String getBdiFechasBusquedasSemanaPasada( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_SEMANA_PASADA) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Mes
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_MES = "BDI_Fechas_Busquedas_Mes";
     public    static     String getBdiFechasBusquedasMes( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_MES) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Mes_Pasado
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_MES_PASADO = "BDI_Fechas_Busquedas_Mes_Pasado";
     public    static     String getBdiFechasBusquedasMesPasado( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_MES_PASADO) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Anio
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_ANIO = "BDI_Fechas_Busquedas_Anio";
     public    static     String getBdiFechasBusquedasAnio( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_ANIO) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Anio_Pasado
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_ANIO_PASADO = "BDI_Fechas_Busquedas_Anio_Pasado";
     public    static     String getBdiFechasBusquedasAnioPasado( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_ANIO_PASADO) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Cuatri
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_CUATRI = "BDI_Fechas_Busquedas_Cuatri";
     public    static     String getBdiFechasBusquedasCuatri( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_CUATRI) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Cuatri_Pasado
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_CUATRI_PASADO = "BDI_Fechas_Busquedas_Cuatri_Pasado";
     public    static     String getBdiFechasBusquedasCuatriPasado( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_CUATRI_PASADO) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Semestre
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_SEMESTRE = "BDI_Fechas_Busquedas_Semestre";
     public    static     String getBdiFechasBusquedasSemestre( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_SEMESTRE) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_Semestre_Pasado
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_SEMESTRE_PASADO = "BDI_Fechas_Busquedas_Semestre_Pasado";
     public    static     String getBdiFechasBusquedasSemestrePasado( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_SEMESTRE_PASADO) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_24_horas
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_24_HORAS = "BDI_Fechas_Busquedas_24_horas";
     public    static     String getBdiFechasBusquedas24Horas( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_24_HORAS) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_N_horas
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_N_HORAS = "BDI_Fechas_Busquedas_N_horas";
     public    static     String getBdiFechasBusquedasNHoras( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_N_HORAS) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_7_dias
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_7_DIAS = "BDI_Fechas_Busquedas_7_dias";
     public    static     String getBdiFechasBusquedas7Dias( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_7_DIAS) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_30_dias
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_30_DIAS = "BDI_Fechas_Busquedas_30_dias";
     public    static     String getBdiFechasBusquedas30Dias( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_30_DIAS) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_N_dias
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_N_DIAS = "BDI_Fechas_Busquedas_N_dias";
     public    static     String getBdiFechasBusquedasNDias( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_N_DIAS) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_N_semanas
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_N_SEMANAS = "BDI_Fechas_Busquedas_N_semanas";
     public    static     String getBdiFechasBusquedasNSemanas( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_N_SEMANAS) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_N_meses
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_N_MESES = "BDI_Fechas_Busquedas_N_meses";
     public    static     String getBdiFechasBusquedasNMeses( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_N_MESES) );
    }   



    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante de búsqueda de fechas.
     * 
     * Constante: BDI_Fechas_Busquedas_N_anios
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_FECHAS_BUSQUEDAS_N_ANIOS = "BDI_Fechas_Busquedas_N_anios";
     public    static     String getBdiFechasBusquedasNAnios( ) throws CenBusinessRuleException {
         return ( getCteValue(BDI_FECHAS_BUSQUEDAS_N_ANIOS) );
    }   


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante del tipo de gráfica del dashboard.
     * 
     * Constante: BDI_DASHBOARD_TYPE_LINE
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_TYPE_LINE = "BDI_DASHBOARD_TYPE_LINE";
     public    static     String getBdiDashboardTypeLine( ) throws CenBusinessRuleException {
         // The dashboard type getters below follow the same pattern. Each returns the raw value of
         // its own key and propagates CenBusinessRuleException when the lookup fails.
         return ( getCteValue(BDI_DASHBOARD_TYPE_LINE) );
    }   


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante del tipo de gráfica del dashboard.
     * 
     * Constante: BDI_DASHBOARD_TYPE_BAR
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_TYPE_BAR = "BDI_DASHBOARD_TYPE_BAR";
     public    static String getBdiDashboardTypeBar() throws CenBusinessRuleException{
         return( getCteValue(BDI_DASHBOARD_TYPE_BAR) );
    }


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante del tipo de gráfica del dashboard.
     * 
     * Constante: BDI_DASHBOARD_TYPE_MIXED
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_TYPE_MIXED = "BDI_DASHBOARD_TYPE_MIXED";
     public    static String getBdiDashboardTypeMixed() throws CenBusinessRuleException{
         return( getCteValue(BDI_DASHBOARD_TYPE_MIXED) );
    }


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante del tipo de gráfica del dashboard.
     * 
     * Constante: BDI_DASHBOARD_TYPE_PIE
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_TYPE_PIE = "BDI_DASHBOARD_TYPE_PIE";
     public    static String getBdiDashboardTypePie() throws CenBusinessRuleException{
         return( getCteValue(BDI_DASHBOARD_TYPE_PIE) );
    }


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante del tipo de gráfica del dashboard.
     * 
     * Constante: BDI_DASHBOARD_TYPE_MAP
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_TYPE_MAP = "BDI_DASHBOARD_TYPE_MAP";
     public    static String getBdiDashboardTypeMap() throws CenBusinessRuleException{
         return( getCteValue(BDI_DASHBOARD_TYPE_MAP) );
    }


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante del tipo de gráfica del dashboard.
     * 
     * Constante: BDI_DASHBOARD_TYPE_WORDCLOUD
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_TYPE_WORDCLOUD = "BDI_DASHBOARD_TYPE_WORDCLOUD";
     public    static String getBdiDashboardTypeWordCloud() throws CenBusinessRuleException{
         return( getCteValue(BDI_DASHBOARD_TYPE_WORDCLOUD) );
    }


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante del tipo de gráfica del dashboard.
     * 
     * Constante: BDI_DASHBOARD_TYPE_RADAR
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_TYPE_RADAR = "BDI_DASHBOARD_TYPE_RADAR";
     public    static String getBdiDashboardTypeRadar() throws CenBusinessRuleException{
         return( getCteValue(BDI_DASHBOARD_TYPE_RADAR) );
    }


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante del tipo de gráfica del dashboard.
     * 
     * Constante: BDI_DASHBOARD_TYPE_TABLE
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_TYPE_TABLE = "BDI_DASHBOARD_TYPE_TABLE";
     public    static String getBdiDashboardTypeTable() throws CenBusinessRuleException{
         return( getCteValue(BDI_DASHBOARD_TYPE_TABLE) );
    }


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante del tipo de gráfica del dashboard.
     * 
     * Constante: BDI_DASHBOARD_TYPE_TREND
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_TYPE_TREND = "BDI_DASHBOARD_TYPE_TREND";
     public    static String getBdiDashboardTypeTred() throws CenBusinessRuleException{
         return( getCteValue(BDI_DASHBOARD_TYPE_TREND) );
    }


    /*********************************************************************************************************/
    /**
     * Obtiene el valor de la constante del tipo de gráfica del dashboard.
     * 
     * Constante: BDI_DASHBOARD_TYPE_PIE_SERIES
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_TYPE_PIE_SERIES = "BDI_DASHBOARD_TYPE_PIE_SERIES";
     public    static String getBdiDashboardTypePieSeries() throws CenBusinessRuleException{
         return( getCteValue(BDI_DASHBOARD_TYPE_PIE_SERIES) );
    }
    
    /*********************************************************************************************************/
    /**
     * 
     * Identificador del arbol que almacena los diferentes tipos de gráfica. 
     * 
     * Constante: BDI_DASHBOARD_ID_ARBOL
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_ID_ARBOL = "BDI_DASHBOARD_ID_ARBOL";
     public    static String getBdiDashboardIdArbol() throws CenBusinessRuleException{
         // Returned as text. A lookup failure propagates as CenBusinessRuleException.
         return( getCteValue(BDI_DASHBOARD_ID_ARBOL) );
    }
    
        /*********************************************************************************************************/
    /**
     * 
     * Contraseña para que BDI acceda al sistema de dashboard
     * 
     * Constante: BDI_DASHBOARD_PASS
     * 
     * @return String
     * @throws CenBusinessRuleException Excepción de negocio al acceder a la constante
     */
     private static final String BDI_DASHBOARD_PASS = "BDI_DASHBOARD_PASS";
     public    static String getBdiDashboardPass() throws CenBusinessRuleException{
         // Returned exactly as read, with no default. A lookup failure propagates as
         // CenBusinessRuleException.
         return( getCteValue(BDI_DASHBOARD_PASS) );
    }
    
    /*********************************************************************************************************/
    /**
     * 
     * Url del dashboard
     * 
     * Constante: BDI_DASHBOARD_URL
     * 
     * @return String con la url, o vacío si no se puede obtener la constante
     */
     private static final String BDI_DASHBOARD_URL = "BDI_DASHBOARD_URL";
     public    static String getBdiDashboardUrl(){  
        String url=null;
        // Only CenBusinessRuleException is turned into an empty string. Whatever getCteValue
        // returns without throwing, including a null, is passed through.
        try {
            url = getCteValue(BDI_DASHBOARD_URL);
        } catch (CenBusinessRuleException ex) {
            url="";
        }
        return ( url );
    }
 

    /***************************************************************************************** */
    /**
     * Identificador de la zona horaria UTC
     * Nombre de la constante asociada: <strong>BDI_ID_ZONA_HORARIA_UTC</strong><br/>
     * @return long con el identificador de la zona horaria
     * @throws CenBusinessRuleException  Excepción de negocio al acceder a la constante
     */
     public static long getBdiIdZonaHorariaUTC() throws CenBusinessRuleException{
        // A lookup failure propagates as CenBusinessRuleException.
        String strValue = getCteValue("BDI_ID_ZONA_HORARIA_UTC");
        // A non-numeric or null value throws NumberFormatException rather than the declared
        // exception. Spaces are not trimmed.
        return Long.valueOf(strValue);
      } 

}
