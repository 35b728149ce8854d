package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncidenciaDis;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Esta  clase es propia de 'Sistema de Gestion de Incidencias' (SGI).
 * Es la interface de OCEN con el sistema  OpenSGI.
 * Se expone todas las operaciones de interfaces
 *
 */
public class CenManInterfasesOpenSGI11S{

	
  /**
   * Field widths of the incoming frame, in the order they are read. Their sum without servicio
   * ejecutor is 7+80+100+8+4+60+25 = 284.
   */
  private static final int LEN_NUM_INCIDENCIA=7;
  private static final int LEN_ASUNTO_INCIDENCIA =80; 
  private static final int LEN_COMENTARIOS =100; 
  private static final int LEN_NUM_INSTALACION =8;
  private static final int LEN_COD_CAUSA=4;
  private static final int LEN_DES_CAUSA=60;
  private static final int LEN_BRIGADA=25;
  private static final int LEN_SERV_EJECUTOR =10;
  
  private static final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenManResourceBundle";

  // STATIC PROPERTIES PROPIERTARY
  private static final String _CTE_LANGUAGE_CODE = "language_code";    
  private static final String _CTE_COUNTRY_CODE = "country_code";
  private static final String _CTE_USER_ID = "loginName";
  private static final String _CTE_PROFILE = "profile_id";
  private static final String _SZ_FILE_PROPERTIES_GENERAL =
      "ocen.mantenimiento.interfases.InterfaceOpenSGI.properties";

  //STATIC REFERENCIA CLASS
  private static final String _CLASS_NAME =
      "com.cydenex.ocen.man.maint_exec.domain.CenManInterfasesOpenSGI11S";

  /**
   * The code carried by every exception raised through launchException.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;
  
  private static final String OPEN_SGI_1 = "OPEN_SGI_1";
  private static final String OPEN_SGI_5 = "OPEN_SGI_5";

    
    
  // STATIC PROPERTIES BUNDLED
  private static final String _NOT_EXIST_INSTALATION = "ErrorInstalacionNoEsta";
  private static final String _NOT_CORRECT_PARAM = "ErrorParametroIncorrecto";
  private static final String _ERROR_ALTA_SOL_INCIDENCIA = "ErrorAltaSolIncidencia";
  private static final String _NOT_EXIST_WORKTYPE =  "ErrorTipoTrabajoDefecto";
  private static final String _ERROR_BBDD_SOL_TRABAJO =  "ErrorBbddSolTrabajo";
  private static final String _ERROR_BBDD_SOL_INCIDENCIA =  "ErrorBbddSolIncidencia";
  private static final String _ERROR_ACCESS_BBDD =  "AccessBBDD";  
        
  /**
   * This shared log instance is placed in the header given to the persistence calls.
   */
  private static Log _logInstance = Log.getInstance(); 
  
  
  
  /**
   * Se realizan las operaciones correspondientes al SS.01.13 de interfases. Se devuelve  un  ArrayList  que contiene el texto de retorno "0".
   * @param num_ot numero de solicitud de trabajo propia de OCEN
   * @param str_parametro CEN | REL | NA Tipo de la Gestion.
   * @param cod_descargo Codigo Descargo
   * @param tipo_descargo Tipo Descargo (A-Auxiliar, T-Telemando, V-Voz)
   * @param num_instalacion Numero de instalacion
   * @param fec_prevista_inicial Fecha prevista inicio
   * @param fec_prevista_final Fecha prevista final
   * @param str_jefe_trabajo Jefe de trabajo
   * @param str_id_solicitante id de solicitante
   * @param str_agente Agente
   * @param str_tiempo_reposicion Tiempo de reposici&oacute;n
   * @param act_inf_grafica Actualizaci&oacute;n de informaci&oacute;n gr&aacute;fica
   * @param str_descripcion Descripci&oacute;n
   * @param fec_intervencion_inicial Fecha intervenci&oacute;n inicio
   * @param fec_intervencion_final Fecha intervenci&oacute;n final
   * @param str_puntos_intervencion Puntos intervenci&oacute;n
   * @param comentarios Comentarios
   * @throws CenBusinessRuleException
   * @return ArrayList
   */  
  public static ArrayList operacionesInterfase13S( String num_ot, 
                                                      String str_parametro,        
                                                      String cod_descargo,
                                                      String tipo_descargo,
                                                      String num_instalacion,
                                                      String fec_prevista_inicial,
                                                      String fec_prevista_final,
                                                      String str_jefe_trabajo,
                                                      String str_id_solicitante,
                                                      String str_agente,
                                                      String str_tiempo_reposicion,
                                                      String act_inf_grafica,
                                                      String str_descripcion,
                                                      String fec_intervencion_inicial,
                                                      String fec_intervencion_final,
                                                      String str_puntos_intervencion,
                                                      String comentarios ) 
                                                      throws CenBusinessRuleException {
    
    ArrayList lreturn = new ArrayList();

    // RETORNO TEXTO     0
    lreturn.add("0");    
    
    return lreturn;
    
  } //13S Operaciones
  
  
  /**
   * Se realizan las operaciones correspondientes al SS.01.12 de interfases. Se devuelve  un  ArrayList  que contiene texto.
   * @param str_parametro  Referenciaa nodo general
   * @param num_ot Numero de solicitud de trabajo
   * @param str_num_incidencia Num de incidencia
   * @throws CenBusinessRuleException
   * @return ArrayList
   */
  public static ArrayList operacionesInterfase12S( String num_ot, 
                                                   String str_num_incidencia, 
                                                   String str_parametro) 
                                                   throws CenBusinessRuleException {
    
    ArrayList lreturn = new ArrayList();

    // RETORNO TEXTO     0
    lreturn.add("0");
    
    return lreturn;
  
  }

  
  /**
   * Se realizan las operaciones correspondientes al SS.01.11 de interfases. Se devuelve  un  ArrayList  que contiene texto.
   * @param strTrama  Trama entrada Open SGI
   * @throws CenBusinessRuleException
   * @return ArrayList
   */
  public static ArrayList operacionInterfaseOpenSGI11S (String  strTrama) throws CenBusinessRuleException {
    
    String strNumOt = "";
    ArrayList lreturn = new ArrayList();
    Connection conn=null;
    ResourceBundle bundle=null;
    CenRqHeaderData header = null;    
    int iIndex=0;
    String strNumIncidencia="";
    String strAsuntoIncidencia="";
    String strComentarios="";
    String strNumInstalacion="";
    String strCodCausa="";
    String strDesCausa="";
    String strBrigada="";
    String strCodServEjecutor="";

    try {
      
      conn = getConnection(bundle);
      conn.setAutoCommit(false);
       
      // The frame is read by fixed offsets, not by separators. The widths come from the LEN_
      // constants: incidencia at 0-7, asunto at 7-87, comentarios at 87-187, then instalacion from
      // 187. A frame shorter than an offset makes substring throw StringIndexOutOfBoundsException,
      // which the generic catch below turns into ErrorAltaSolIncidencia.
      strNumIncidencia=strTrama.substring(iIndex, iIndex+LEN_NUM_INCIDENCIA).trim();
      Log.getInstance().info("NUM INCIDENCIA ="+strNumIncidencia);  
      iIndex+=LEN_NUM_INCIDENCIA;
      // Asunto, comentarios, causa and brigada keep their space padding. Only incidencia,
      // instalacion and servicio ejecutor are trimmed here.
      strAsuntoIncidencia= strTrama.substring(iIndex, iIndex+LEN_ASUNTO_INCIDENCIA);
      Log.getInstance().info("ASUNTO ="+strAsuntoIncidencia);
      iIndex+=LEN_ASUNTO_INCIDENCIA;
      strComentarios= strTrama.substring(iIndex, iIndex+LEN_COMENTARIOS);
      Log.getInstance().info("COMENTARIOS ="+strComentarios);
      iIndex+=LEN_COMENTARIOS;
      boolean booKplc=false;
      
      
      // This flag must be read before the instalacion field because it sets that field's width, so
      // the connection has to be open first. With KPLC the field is 9 characters (187-196);
      // without it, 8 characters (187-195). Every later offset shifts by one.
      booKplc=CenManEmISapSupplyDevolution.checkParametrizationInstalationInterfazLogKplc(conn);      
      Log.getInstance().info("KPLC="+booKplc);  
      
      if (!booKplc){
        strNumInstalacion= strTrama.substring(iIndex, iIndex+LEN_NUM_INSTALACION).trim();
        Log.getInstance().info("NUM INSTALACION ="+strNumInstalacion);
        iIndex+=LEN_NUM_INSTALACION;
      }
      else{
        strNumInstalacion= strTrama.substring(iIndex, iIndex+LEN_NUM_INSTALACION+1).trim();
        Log.getInstance().info("NUM INSTALACION ="+strNumInstalacion);
        iIndex+=LEN_NUM_INSTALACION+1;
      }

      strCodCausa= strTrama.substring(iIndex, iIndex+LEN_COD_CAUSA); 
      Log.getInstance().info("COD CAUSA ="+strCodCausa);
      iIndex+=LEN_COD_CAUSA;
      strDesCausa= strTrama.substring(iIndex, iIndex+LEN_DES_CAUSA);
      Log.getInstance().info("DES CAUSA ="+strDesCausa);
      iIndex+=LEN_DES_CAUSA;
      strBrigada= strTrama.substring(iIndex, iIndex+LEN_BRIGADA); 
      Log.getInstance().info("BRIGADA ="+strBrigada);
      iIndex+=LEN_BRIGADA;
      // The last field takes whatever is left of the frame rather than a fixed slice. Without KPLC
      // a 284-character frame leaves it empty and fails the mandatory check. A frame of 284 + 12
      // characters yields a 12-character value, which exceeds LEN_SERV_EJECUTOR and is rejected.
      strCodServEjecutor= strTrama.substring(iIndex, strTrama.length()).trim();
      Log.getInstance().info("COD SERV EJEC ="+strCodServEjecutor);
      iIndex+=LEN_SERV_EJECUTOR;
      
      bundle = getErrorBundleBDI();
      header=new CenRqHeaderData();

      // The header carries this same connection, so both inserts in altaSolicitudOT and
      // insertarIncidenciaOcen belong to the transaction committed or rolled back here.
      fillHeader(header, conn, bundle);

      // VALIDACION DE LONGITUD DE MAXIMOS DE PARAMETROS
      boolean booParametrosCorrectos = true;
      // Only incidencia, asunto, instalacion and servicio ejecutor are mandatory (non-blank after
      // trim). Comentarios, causa and brigada may be blank; their length checks compare trimmed
      // slices against the same width they were cut with.
      if (strNumIncidencia.trim()==null || strNumIncidencia.trim().equals("") || strNumIncidencia.trim().length()>LEN_NUM_INCIDENCIA)
        booParametrosCorrectos=false;
      if (strAsuntoIncidencia.trim()==null || strAsuntoIncidencia.trim().equals("") || strAsuntoIncidencia.trim().length()>LEN_ASUNTO_INCIDENCIA)
        booParametrosCorrectos=false;
      if (!booKplc) {
        if (strNumInstalacion.trim()==null || strNumInstalacion.trim().equals("") || strNumInstalacion.trim().length()>LEN_NUM_INSTALACION)
          booParametrosCorrectos=false;
      }
      else {
        if (strNumInstalacion.trim()==null || strNumInstalacion.trim().equals("") || strNumInstalacion.trim().length()>(LEN_NUM_INSTALACION+1))
          booParametrosCorrectos=false;
      }
      if (strCodServEjecutor.trim()==null || strCodServEjecutor.trim().equals("") || strCodServEjecutor.trim().length()>LEN_SERV_EJECUTOR)
        booParametrosCorrectos=false;
      if (strComentarios.trim().length()>LEN_COMENTARIOS)
        booParametrosCorrectos=false;
      if (strCodCausa.trim().length()>LEN_COD_CAUSA)
        booParametrosCorrectos=false;
      if (strDesCausa.trim().length()>LEN_DES_CAUSA)
        booParametrosCorrectos=false;
      if (strBrigada.trim().length()>LEN_BRIGADA)
        booParametrosCorrectos=false;

      // Parameter errors use code 100, while launchException uses _ERROR_BUSSINES_CODE (-100).
      if (!booParametrosCorrectos)
        throw new CenBusinessRuleException(100,_NOT_CORRECT_PARAM,bundle.getString(_NOT_CORRECT_PARAM));
              
      
      // The returned text is "0" followed by the request number, for example "0" + "4512" gives
      // "04512".
      strNumOt= "0"+altaSolicitudOT(header,strNumIncidencia,strAsuntoIncidencia,strComentarios,strNumInstalacion,
                                    strCodCausa,strDesCausa,strBrigada,strCodServEjecutor
                                    ,booKplc);
      lreturn.add(strNumOt);
      // Commit happens only after both the work request and the incidence are inserted, so they
      // persist together or not at all.
      conn.commit();
      
    }//try
    catch (CenBusinessRuleException e) {
      try{
        if (conn!=null)
          conn.rollback();
      }
      catch (SQLException e1) {
        e1.printStackTrace();
      }
      throw e;
    }
    catch (Exception e) {
      e.printStackTrace();
      try{
        if (conn!=null)
          conn.rollback();
      }
      catch (SQLException e1) {
        e1.printStackTrace();
      }
      
      // la trama puede fallar antes de cargar el bundle
      if (bundle == null)
        bundle = getErrorBundleBDI();
      launchException(bundle.getString(_ERROR_ALTA_SOL_INCIDENCIA), bundle);
      return lreturn;
    }
    finally {
      // Runs after any rollback and on every path, so the pooled connection is always returned.
      if (conn!=null)
        freeConnection(conn);
    }
    
      
    return lreturn;
  
  }
  
  
  /**
   * This method always throws. Callers pass text already resolved from the bundle, which becomes
   * the key and, through String_helper.format with argument 0, the message.
   */
  private static void launchException(String strKey, 
                                      ResourceBundle bundle) 
                                      throws  CenBusinessRuleException

  {
    String strMESSAGE = String_helper.format(strKey, new Integer(0));

    CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                                      strKey,
                                                      strMESSAGE);

    throw (e);
  }


  /**
   * Método que realiza el alta de la solicitud de trabajo
   * @param header cabecera con conexi&oacute;n, usuario y bundle de errores
   * @param str_num_incidencia Número de incidencia
   * @param str_asunto_incidencia Asunto de la incidencia
   * @param str_comentarios Comentarios
   * @param str_num_instalacion Número de Instalación
   * @param str_cod_causa C&oacute;digo de la Causa
   * @param str_des_causa Descripci&oacute;n de la causa
   * @param str_brigada Brigada
   * @param str_cod_serv_ejecutor C&oacute;digo de Servicio ejecutor
   * @param booKplc indica si la instalaci&oacute;n se busca por sufijo
   * @return String con el numero de solicitud de trabajo creado
   * @throw CenBusinessRuleException
   */
  private static String altaSolicitudOT(CenRqHeaderData header,
                                        String str_num_incidencia,
                                        String str_asunto_incidencia,
                                        String str_comentarios,
                                        String str_num_instalacion,
                                        String str_cod_causa,
                                        String str_des_causa,
                                        String str_brigada,
                                        String str_cod_serv_ejecutor,
                                        boolean booKplc)
                                        throws CenBusinessRuleException {

    CenmanEmSolicitudTrabajo solicitud = null;
    String cod_tipo_trabajo = "";
    long id_tipo_trabajo = -1;
    Vector v_tipo_tbjo = new Vector();
    String cod_condic_op = "";
    String cod_prioridad = "";
    String tabla = "";
    String campo = "";
    String where_nodo = "";
    String tabla_elementos = "CENBDE_ELEMENTOS";
    String tabla_inventario = "CENBDE_INVENTARIO";
    String id_secuencial_elemento = "";
    String id_secuencial_inventario = "";

    try {

      cod_tipo_trabajo = CenManShared.getCodeParamTipoTrabajoDefecto();

      v_tipo_tbjo = CenmanEmTipoTbjo.search(header.getConn(),
                                                    "COD_TIPO_TBJO = '" +
                                                    cod_tipo_trabajo + "'", null);
                                                    
        
      // The default work type must match exactly one row. No row or several rows both raise
      // ErrorTipoTrabajoDefecto.
      if (v_tipo_tbjo.size() != 1) 
        launchException(header.getErrBundle().getString(_NOT_EXIST_WORKTYPE), header.getErrBundle());
      else 
        id_tipo_trabajo = ((CenmanEmTipoTbjo)v_tipo_tbjo.get(0)).getIdTipoTbjo();
        

      // obtención de valores de los parámetros por defecto
      cod_condic_op = CenManShared.getCodeParamCondOpDefecto();
      cod_prioridad = CenManShared.getCodeParamPrioridadDefecto();
      tabla = CenManShared.getTablaDefecto();
      campo = CenManShared.getCampoDefecto();
      
      // se construye el where con la información de la tabla y el campo
      if (booKplc) where_nodo = campo + " LIKE '%"+str_num_instalacion.replace("'", "''")+"'"; 
       else where_nodo = campo + " = '" + str_num_instalacion.replace("'", "''") + "'";
      
      Log.getInstance().info("WHERE NODO->"+where_nodo);  
      Log.getInstance().info("TABLA="+tabla + " TABLA ELEM="+tabla_elementos); 
      // en caso de que sea obligatorio buscar información en Cenbde_Elementos
      CenbdeInventario inventario=null;
      CenbdeElementos elemento=null;
      
      // The default table decides the lookup path. On CENBDE_ELEMENTOS both ids come from the
      // element row. On CENBDE_INVENTARIO the inventory is found first and then the first element
      // that belongs to it. Any other value runs neither search.
      if (tabla.equals(tabla_elementos)) {
        
        Log.getInstance().info("DENTRO ELEM");
        
        Vector vElementos = CenbdeElementos.search(header.getConn(), where_nodo, null);
        
        Log.getInstance().info("RES ELEM="+vElementos.size()); 
        
        if (!vElementos.isEmpty() ) {
          // Only the first element is used when the search matches several rows.
          elemento = (CenbdeElementos)vElementos.get(0);
          id_secuencial_elemento = String.valueOf(elemento.getIdSecuencialElementos());
          id_secuencial_inventario = String.valueOf(elemento.getIdSecuencialInventario());
        }
        else
          launchException(header.getErrBundle().getString(_NOT_EXIST_INSTALATION), header.getErrBundle());
      }
        
      // en caso de que sea obligatorio buscar información en Cenbde_Inventario
      else if (tabla.equals(tabla_inventario)) {
        
        Log.getInstance().info("DENTRO INVENTARIO");
        
        Vector vInventarios = CenbdeInventario.search(header.getConn(), where_nodo, null);

        Log.getInstance().info("RES INVENTARIO ="+vInventarios.size()); 
        
        if (!vInventarios.isEmpty()) {
          // Only the first inventory row is used when the search matches several rows.
          inventario = (CenbdeInventario)vInventarios.get(0);
          
          id_secuencial_inventario = String.valueOf(inventario.getIdSecuencialInventario());
          
          Log.getInstance().info("ID_SEC_INVENT>"+id_secuencial_inventario); 
          
          // The inventory id comes from a numeric getter, so it goes into the condition unquoted.
          List lstElementos = CenbdeElementos.search(header.getConn(), "ID_SECUENCIAL_INVENTARIO = " + 
                                                     id_secuencial_inventario, "");
          if (!lstElementos.isEmpty()) {
            elemento = (CenbdeElementos)lstElementos.get(0);
            id_secuencial_elemento = String.valueOf(elemento.getIdSecuencialElementos());
            
            Log.getInstance().info("ID_SEC_ELEMEN>"+id_secuencial_elemento); 
          }
          else
            launchException(header.getErrBundle().getString(_NOT_EXIST_INSTALATION), header.getErrBundle());
        }
        else
            launchException(header.getErrBundle().getString(_NOT_EXIST_INSTALATION), header.getErrBundle());
                
        Log.getInstance().info("FIN INVENTARIO");            
      }
        
      solicitud = new CenmanEmSolicitudTrabajo();
      solicitud.newId(header.getConn());
      // The request number is generated per company of the element found above, so this step needs
      // the element lookup to have succeeded.
      solicitud.setNumSolicitud(CenManEmNewWorkRequirementsDetailService.generateNextValue(elemento.getIdSecuencialEmpresa()));
      // One element id serves as connection node, management node and element.
      solicitud.setIdNodoConexion(new Long(id_secuencial_elemento));
      solicitud.setIdNodoGestion(new Long(id_secuencial_elemento));
      solicitud.setIdSecuencialElementos(new Long(id_secuencial_elemento));
      solicitud.setIdSecuencialInventario(new Long(id_secuencial_inventario));
      solicitud.setCodServEjec(str_cod_serv_ejecutor);
      solicitud.setIdTipoTbjo(id_tipo_trabajo);
      solicitud.setCodCondicOp(cod_condic_op);
      solicitud.setCodPrioridad(cod_prioridad);
      solicitud.setCodSolicitante(CenManShared.getCodeSolicitanteDefecto());
      solicitud.setDesSolicitud(str_asunto_incidencia);
      solicitud.setDesSolicitudX(str_asunto_incidencia);
      solicitud.setCodEstado(CenManShared.getManReqStateReq());
      solicitud.setFecSolicitudExtended( new java.sql.Date( new java.util.Date().getTime()));

      // Only an exactly empty string counts as empty here, so a space-padded slice from the frame
      // is stored as it is. insertarIncidenciaOcen trims before testing.
      if (str_comentarios != null && !str_comentarios.equals(""))
        solicitud.setComentarios(str_comentarios);
      else
        solicitud.setNullComentarios();
        

      solicitud.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
      solicitud.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
      solicitud.setUpdateProgram("altaSolicitudOT");
      solicitud.setUpdateUser(header.getUser().getName());
      solicitud.insert(header.getConn());
       

      // The incidence is linked by the internal id from newId, while the caller receives the
      // request number.
      insertarIncidenciaOcen(header, String.valueOf(solicitud.getIdSolicitud()), 
                             str_num_incidencia, str_asunto_incidencia, str_comentarios,
                             str_cod_causa, str_des_causa, str_brigada);
    }
    catch (CenBusinessRuleException e) {
      throw e;
    }
    catch (SQLException e) {
      launchException(header.getErrBundle().getString(_ERROR_BBDD_SOL_TRABAJO), header.getErrBundle());
    }
    catch (Exception e) {
      
      launchException(header.getErrBundle().getString(_ERROR_ALTA_SOL_INCIDENCIA), header.getErrBundle());
    }

    // Reached only when no exception was raised above, because launchException always throws.
    return String.valueOf(solicitud.getNumSolicitud());
  }


  /**
   * Método que registra el alta de la incidencia en la tabla OCEN.
   * @param header cabecera con conexi&oacute;n, usuario y bundle de errores
   * @param id_solicitud Identificador de la solicitud
   * @param str_num_incidencia Número de incidencia
   * @param str_asunto_incidencia Asunto de la incidencia
   * @param str_comentarios Comentarios
   * @param str_cod_causa C&oacute;digo de la Causa
   * @param str_des_causa Descripci&oacute;n de la causa
   * @param str_brigada Brigada
   * @throw CenBusinessRuleException
   * @return no devuelve ningún valor.
   */
  private static void insertarIncidenciaOcen(CenRqHeaderData header, 
                                             String id_solicitud,  
                                             String str_num_incidencia, 
                                             String str_asunto_incidencia,
                                             String str_comentarios,
                                             String str_cod_causa,
                                             String str_des_causa,
                                             String str_brigada)
                                             throws CenBusinessRuleException {

    CenmanEmSolIncidenciaDis solicitud_incidencia = null;

    try {

      solicitud_incidencia = new CenmanEmSolIncidenciaDis();
      solicitud_incidencia.newId(header.getConn());
      // The incidence number must be all digits after trimming. Something like "12A" throws
      // NumberFormatException, which is not caught in this method.
      solicitud_incidencia.setNumIncidencia(new Long(str_num_incidencia));
      solicitud_incidencia.setAsunto(str_asunto_incidencia);

      if (str_comentarios.trim().equals(""))
        solicitud_incidencia.setNullComentarios();
      else
        solicitud_incidencia.setComentarios(str_comentarios);

      if (str_des_causa.trim().equals(""))
        solicitud_incidencia.setNullCausa();
      else
        solicitud_incidencia.setCausa(str_des_causa);

      if (str_brigada.trim().equals(""))
        solicitud_incidencia.setNullBrigada();
      else
        solicitud_incidencia.setBrigada(str_brigada);

      // en principio flag cerrar/cancelar a 0 y estado incidencia a ABIERTA
      solicitud_incidencia.setFlgCerrCanc(0L);
      solicitud_incidencia.setEstado(CenManShared.getStateSolIncidenciaAbierta());
      solicitud_incidencia.setIdSolicitud(new Long(id_solicitud));

      solicitud_incidencia.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
      solicitud_incidencia.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
      solicitud_incidencia.setUpdateProgram("insertarIncidenciaOcen");
      solicitud_incidencia.setUpdateUser(header.getUser().getName());
      solicitud_incidencia.insert(header.getConn());
    }
    catch (SQLException e) {
        launchException(header.getErrBundle().getString(_ERROR_BBDD_SOL_INCIDENCIA), header.getErrBundle());        
    }
  }


  /**
   * Obtiene una conexion de la base de datos.
   *
   * @param errorBundle, ResourceBundle , componente que permite acceder a las 
   *                     propiedades definidas en el archivo de properties.
   *
   * @return Connection, conexion de la base de datos.
   *
   * @throws CenBusinessRuleException
   */
  private static Connection getConnection(ResourceBundle errorBundle) throws CenBusinessRuleException {

    // Obtenemos la conexion a partir del POOL de conexiones.
    Pool refPool = null;
    Connection refConnection = null;

    try {
      refPool = Pool.getInstance();
      // The pool is addressed by the name "dbcenman" plus the class name. freeConnection must use
      // the same pair; getClass().getName() there gives the same string as _CLASS_NAME.
      refConnection = refPool.getConnection("dbcenman", _CLASS_NAME);
      // Auto-commit is turned off here and again by the caller. The caller controls the commit.
      refConnection.setAutoCommit(false);

     
    } catch (SQLException e) {
      launchException(errorBundle.getString(_ERROR_ACCESS_BBDD), errorBundle);
    }

    return refConnection;
  } // getConnection


  /**
   * Libera una conexion de la base de datos,
   *
   * @param connection Connection, conexion a liberar.
   *
   * @return no devuelve ning&uacute;n valor.
   */
  private static void freeConnection(Connection connection) {
    Pool refPool = null;

    refPool = Pool.getInstance();
    refPool.freeConnection("dbcenman", new CenManInterfasesOpenSGI11S().getClass().getName(), 
                           connection);
  } // freeConnection




  /**
   * Método que establece el valor de las distintas propiedades necesarias
   * BDI.
   * 
   *
   * @return ResourceBundle, Bundle de errores definido.
   */
  private static ResourceBundle getErrorBundleBDI() throws CenBusinessRuleException {     

    ResourceBundle errorBundle = null;    
    PropertiesLoader propertiesLoader = null;
    Properties prop = null;
    String bundleClass = null;
    String strLanguageCode = null;
    String strCountryCode = null;
    
     
    
    bundleClass = _bundleClassName;

    propertiesLoader = PropertiesLoader.getInstance();
    // Language and country are read from the same properties file that fillHeader uses, so the
    // error texts and the header share one locale.
    prop = propertiesLoader.getProperties(_SZ_FILE_PROPERTIES_GENERAL);

    strLanguageCode = prop.getProperty(_CTE_LANGUAGE_CODE);
    strCountryCode = prop.getProperty(_CTE_COUNTRY_CODE);

    errorBundle = ResourceBundle.getBundle(bundleClass, new Locale(strLanguageCode, 
                                                                   strCountryCode));
    return errorBundle;

  }  
  
  
  /**
   * Fills the cenRqHeaderData.
   *
   * @param header CenRqHeaderData, cenRqHeaderData to fill.
   */
  private static void fillHeader(CenRqHeaderData header, Connection conn, ResourceBundle errorBundle) {

    PropertiesLoader propertiesLoader = null;
    Properties prop = null;
    String strLanguageCode = null;
    String strCountryCode = null;
    String strLoginName = null;
    String strProfile = null;

    propertiesLoader = PropertiesLoader.getInstance();
    prop = propertiesLoader.getProperties(_SZ_FILE_PROPERTIES_GENERAL);

    // Get user parameters from properties file.
    strLanguageCode = prop.getProperty(_CTE_LANGUAGE_CODE);
    strCountryCode = prop.getProperty(_CTE_COUNTRY_CODE);
    // The login name from the properties file is the user recorded as update user on both inserts.
    strLoginName = prop.getProperty(_CTE_USER_ID);
    strProfile = prop.getProperty(_CTE_PROFILE);

    // Create user.
    User user = new User();
    user.setName(strLoginName);

        
    // Create language
    Language language = new Language();
    language.setLanguageCode(strLanguageCode);

    // Create country.
    Country country = new Country();
    country.setCountryCode(strCountryCode);

    // Create profile
    Profile profile = new Profile();
    // profile_id must be present and numeric. Otherwise Long.parseLong throws
    // NumberFormatException, which surfaces in the caller as ErrorAltaSolIncidencia.
    profile.setId(Long.parseLong(strProfile));

    // Fills the header.
    header.setConn(conn);
    header.setErrBundle(errorBundle);
    header.setUser(user);
    header.setLanguage(language);
    header.setProfile(profile);
    header.setCountry(country);
    header.setLog(_logInstance);
  } 
  
  
  private static  String getMessage(ResourceBundle bundle, String key, Object [] errors ) {
    
    String errMsg = MessageFormat.format(((CenManResourceBundle) bundle).getString(key), errors);
    
    return errMsg; 
  } 
  
  


  /**
  * Method que forma la trama de error
  * @param strMessage ,mensaje de error
  * @return String , Trama de información 
  */
  private static String getErrorTrame(String strMessage) {

    final int intSpaceRecord = 125;
    StringBuffer strTrame = new StringBuffer(126);

    strTrame.append("E");
    strTrame.append(fixedString(strMessage, intSpaceRecord));
  
    return strTrame.toString();
  }


  /**
  * Method que formatea la trama con longitud intNumCaracts
  * @param strValue ,contenido trama de informaci&oacute;n
  * @param intNumCaracts , Longitud trama
  * @return String , Trama de información formateada
  */
  private static String fixedString(String strValue, int intNumCaracts) {
    StringBuffer strFixedString = new StringBuffer();

    if (strValue == null) {
      strValue = "";
    }

    strFixedString.append(strValue);

    final int SIZE = strValue.length();
    for (long i = SIZE; i < intNumCaracts; i++) {
      strFixedString.append(' ');
    }

    return strFixedString.toString().substring(0,intNumCaracts);
  }

  
  
}//class
