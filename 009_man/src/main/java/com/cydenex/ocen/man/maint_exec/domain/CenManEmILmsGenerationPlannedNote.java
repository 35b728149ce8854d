package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseWebservice;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPeticionMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIlmsGenerationPlannedNoteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.OcenPlannedVoucherInterfaceBindingStub;
import com.cydenex.ocen.man.maint_exec.servlets.Oceninterfacepv_plannedVoucherExit;
import com.cydenex.ocen.man.maint_exec.servlets.OrdenesDeTrabajoGestion_OutBindingStub;
import com.cydenex.ocen.man.maint_exec.servlets.OrdenesDeTrabajoOrdenDeTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.PlannedVoucherExit;
import com.cydenex.ocen.man.maint_exec.servlets.SpareAndQuantity;
import com.cydenex.ocen.man.maint_exec.servlets.ZTrfcWsVoucherCreation;
import com.cydenex.ocen.man.maint_exec.servlets.ZTrfcWsVoucherCreationResponse;
import com.cydenex.ocen.man.maint_exec.servlets.Z_OCEN_VOUCHER_BDStub;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * CenManEmILmsGenerationPlannedNote
 * Interfase de generación de Vales Planificados del Administrador de Talleres
 */
public class CenManEmILmsGenerationPlannedNote
{
  @Override
  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

  // LOG
  private static Log pLog           = null;

  //
  //  CONSTANTES
  //
  private static final int _INPUT = 0;

  /**
   * Error code carried by every business exception raised in this class.
   */
  private static final int _ERROR_BUSSINES_CODE = -100; // Código error para la excepción

  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

  private static final String _INTERFAZ_ERROR = "ErrorCallingLmsSga";

  private static final String _BAD_SIZE_INPUT_DATA = "ErrorSizeInputData";

  /**
   * Input label for LMS and CEC; KPLC is launched with "TRAME" instead.
   */
  private static final String _INPUT_TRAME = "TRAMA";
  private static final String _NAME_CLASS = "CenManEmILmsGenerationPlannedNote";

  /**
   * Maximum voucher length accepted from an Openlink reply, checked after trimming.
   */
  private static final int _PLANNED_NOTE_SIZE = 9; // Tamaño de vale planificado interfase Openlink
  /**
   * Maximum voucher length after the status character and separator are stripped from an HTTP
   * reply.
   */
  private static final int _PLANNED_NOTE_SIZE_HTTP = 20; // Tamaño de vale planificado interfase Openlink HTTP
  /**
   * Maximum voucher length after the status character and separator are stripped from an EBS G3
   * reply.
   */
  private static final int _PLANNED_NOTE_SIZE_G3 = 20; // Tamaño de vale planificado interfase EBS G3

  private static final int _STRING_BUFFER_SIZE = 200;  // Tamaño del StringBuffer

  private static final int _ARRAY_LIST_SIZE = 5;       // Tamaño del array de parámetros

  /**
   * Initial capacity matching the 19 labels added by prepareInputParametersG3.
   */
  private static final int _ARRAY_LIST_SIZE_G3 = 19;       // Tamaño del array de parámetros G3

  private static final int _ARRAY_LIST_SIZE_SAP = 1;       // Tamaño del array de parámetros SAP

  /**
   * Installation parameters are read only for company sequence 1.
   */
  private static final long _ID_SECUENCIAL_EMPRESA = 1;

  private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";

  private static final String _ERROR_CALLING_LMS_SGA = "ErrorCallingLmsSga";

  //
  //  METODOS PUBLICOS
  //

  /**
   * Invocación a la GCI de la interfase de generación de vale planificado
   */
  public static void generationPlannedNote(CenManEmILmsMaterialRequestSupply supply, String strInputTrame, ExecuteObject object)
      throws CenBusinessRuleException
  {
    ArrayList inputParams = new ArrayList(_ARRAY_LIST_SIZE);
    ArrayList inputLabels = new ArrayList(_ARRAY_LIST_SIZE);
    ArrayList outputData  = null;

    // 1. Preparar parámetros de entrada

    prepareInputParameters(inputParams, inputLabels, strInputTrame);

    // 2. Invocar a la GCI de la interfase

    outputData = callLms(inputParams, inputLabels, object);

    // 3. Tratar resultados

    processReturnData(supply, outputData, object);
  }

  /**
   * Invocación a la GCI KPLC de la interfase de generación de vale planificado
   */
  public static void generationPlannedNoteKplc(CenManEmILmsMaterialRequestSupply supply, String strInputTrame,
                                         String strVoucherNumber, ExecuteObject object, long lEsDevol)
      throws CenBusinessRuleException
  {
    ArrayList inputParams = new ArrayList(_ARRAY_LIST_SIZE);
    ArrayList inputLabels = new ArrayList(_ARRAY_LIST_SIZE);
    ArrayList outputData  = null;

    prepareInputParametersKplc(inputParams, inputLabels, strInputTrame);
    outputData = callKplc(inputParams, inputLabels, object);
    // The voucher number and the return flag pass straight through to each inserted request.
    processReturnDataKplc(supply, outputData, strVoucherNumber, object, lEsDevol);
  }


  /**
   * Invocación a la GCI EBS G3 de la interfase de generación de vale planificado
   */
  public static void generationPlannedNoteG3(CenManEmILmsMaterialRequestSupply supply, ArrayList arrInputTrame, ExecuteObject object)
      throws CenBusinessRuleException
  {
    ArrayList inputParams = new ArrayList(_ARRAY_LIST_SIZE_G3);
    ArrayList inputLabels = new ArrayList(_ARRAY_LIST_SIZE_G3);
    ArrayList outputData  = null;

    // 1. Preparar parámetros de entrada

    prepareInputParametersG3(inputParams, inputLabels, arrInputTrame);
    // prepareInputParametersG3 adds only labels, so the values sent are the caller's list itself.
    // Its 19 elements must follow the label order, from company through
    // spare_part_codes_quantitys.
    inputParams = arrInputTrame;

    Log.getInstance().info("PARAMS PREPARE=>"+inputParams);

    // 2. Invocar a la GCI de la interfase

    outputData = callEbs(inputParams, inputLabels, object);

    // 3. Tratar resultados

    processReturnDataG3(supply, outputData, object);
  }


  /**
   * Invocación a la interface (Directamente con el webservice)
   */
  public static void  generationPlannedNoteG3Direct(CenManEmILmsMaterialRequestSupply supply,
                                                    ArrayList arrInputTrame, ExecuteObject object)
      throws CenBusinessRuleException, SQLException
  {
    CenbdtInterfase             pInterfase = null; // Interfaz
    CenbdtInterfaseWebservice   pIntWeb     = null;  // Inf sobre el webservice para la interfaz
    PlannedVoucherExit ret=null;

    // Obtención de datos web service
    // ------------------------------
    // Obtener el código de la interfase
    List pListaInt = CenbdtInterfase.search(object.getConnection(),"COD_INTERFASE = '"+CenManShared.getCodInterfaseLmsGenerationPlannedNote()+"'", null);
    // Without the interface row, its webservice row or a URL, the method returns without calling
    // anything and without error.
    if((pListaInt!=null) && (!pListaInt.isEmpty()))
    {
      pInterfase = (CenbdtInterfase) pListaInt.get(0);
      // Obtener la información de webservice para la interfaz

      List pListaIntWeb = CenbdtInterfaseWebservice.search(object.getConnection(),"ID_INTERFASE = "+pInterfase.getIdInterfase(),null);
      if((pListaIntWeb!=null) && (!pListaIntWeb.isEmpty()))
      {
        pIntWeb = (CenbdtInterfaseWebservice)pListaIntWeb.get(0);
        // Only the first webservice row for the interface is used.
        if(!pIntWeb.isNullWebserviceUrl()) //tiene wsurl rellena->usa webservice
        {
          try
          {
            OcenPlannedVoucherInterfaceBindingStub impl=new OcenPlannedVoucherInterfaceBindingStub();
            // Elements 0 to 17 must be Strings except element 5, which must be a Calendar; element
            // 18 must be a SpareAndQuantity array. A wrong type fails the cast and comes back as a
            // code -100 business exception.
            ret=impl.interfacePV((String)arrInputTrame.get(0),(String)arrInputTrame.get(1),(String)arrInputTrame.get(2),
                                 (String)arrInputTrame.get(3),(String)arrInputTrame.get(4),(Calendar)arrInputTrame.get(5),
                                 (String)arrInputTrame.get(6),(String)arrInputTrame.get(7),(String)arrInputTrame.get(8),
                                 (String)arrInputTrame.get(9),(String)arrInputTrame.get(10),(String)arrInputTrame.get(11),
                                 (String)arrInputTrame.get(12),(String)arrInputTrame.get(13),(String)arrInputTrame.get(14),
                                 (String)arrInputTrame.get(15),(String)arrInputTrame.get(16),(String)arrInputTrame.get(17),
                                 (SpareAndQuantity[])arrInputTrame.get(18),pIntWeb.getWebserviceUrl()
                                );
            // Only status 0 leads to inserting requests. Any other status, or no reply, aborts
            // with an interface error and nothing is inserted.
            if((ret!=null)&&(ret.getOpStatus()==0))
            {
                // Tratar resultados
                processReturnTrameG3Direct(ret, supply, object);
            } else {
                if (ret == null) {
                  launchException(_INTERFAZ_ERROR);
                }
                Log.getInstance().info("Error:"+ret.getErrbuf());
                throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _INTERFAZ_ERROR, ret.getErrbuf());
            }
          } catch (RemoteException re) {
            re.printStackTrace();
            CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, re.getMessage(), re.getMessage());
            throw e;
          } catch (CenBusinessRuleException bex) {
            throw bex;
          } catch (Exception ex) {
            ex.printStackTrace();

            CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ex.getMessage(), ex.getMessage());
            throw e;
          }
        }
      } // Fin Obtención de datos web service
    }
  } // fin generationPlannedNoteG3Direct

/**
 * Invocación a la interfase de SAP
 */
public static void generationPlannedNoteSap(Log          log,
                                     CenManEmILmsMaterialRequestSupply supply,
                                     ArrayList            arrInputParams,
                                     ExecuteObject       object)
    throws CenBusinessRuleException
 {
   ArrayList inputLabels = new ArrayList(_ARRAY_LIST_SIZE_SAP);
   ArrayList outputData  = null;

   // 2. Invocar a la GCI de la interfase

   Log.getInstance().info("PARAMS PREPARE=>"+arrInputParams);
   // A single label names the SAP request element; the caller's parameter list is sent unchanged.
   inputLabels.add("ns1:ZTrfcWsVoucherCreation");
   outputData = callSap(arrInputParams, inputLabels, object);

   // 3. Tratar resultados
   processReturnDataSap(log, supply, outputData, object);
}

/**
 * Invocación a la interface de SAP (Directamente con el webservice)
 */
public static void  generationPlannedNoteSapDirect(Log log, CenManEmILmsMaterialRequestSupply supply,
                                                   ZTrfcWsVoucherCreation pVoucherCreation,
                                                   ExecuteObject object)
    throws CenBusinessRuleException, SQLException
{
  CenbdtInterfase pInterfase = null; // Interfaz
   CenbdtInterfaseWebservice pIntWeb = null;  // Inf sobre el webservice para la interfaz

   // Obtención de datos web service
   // ------------------------------
   // Obtener el código de la interfase
   List pListaInt = CenbdtInterfase.search(object.getConnection(),"COD_INTERFASE = '"+CenManShared.getCodInterfaseSapCreatePlannedNoteByOt()+"'", null);
   if((pListaInt!=null) && (!pListaInt.isEmpty()))
   {
     pInterfase = (CenbdtInterfase) pListaInt.get(0);
     // Obtener la información de webservice para la interfaz
     List pListaIntWeb = CenbdtInterfaseWebservice.search(object.getConnection(),"ID_INTERFASE = "+pInterfase.getIdInterfase(),null);
     if((pListaIntWeb!=null) && (!pListaIntWeb.isEmpty()))
     {
       pIntWeb = (CenbdtInterfaseWebservice)pListaIntWeb.get(0);
       // Without the interface row, its webservice row or a URL, the method returns without
       // calling SAP and without error.
       if(!pIntWeb.isNullWebserviceUrl()) //tiene wsurl rellena->usa webservice
       {
         try
         {
           Z_OCEN_VOUCHER_BDStub impl=new Z_OCEN_VOUCHER_BDStub();
           ZTrfcWsVoucherCreationResponse ret=impl.ZTrfcWsVoucherCreation(pVoucherCreation,
                                                                          pIntWeb.getWebserviceUrl());
           processReturnDataSapDirect(log, supply, ret, object);
         } catch (RemoteException re) {
           log.error("######ERROR");
           re.printStackTrace();
           CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, re.getMessage(), re.getMessage());
           throw e;
         } catch (Exception ex) {
           log.error("#######ERROR");
           ex.printStackTrace();
           CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ex.getMessage(), ex.getMessage());
           throw e;
         }
       }
     }
   } // Fin Obtención de datos web service
} // fin generationPlannedNoteSapDirect

/**
 * Invocación a la interface de EPSA (Directamente con el webservice)
 */
public static void  generationPlannedNoteSapEpsaDirect(Log log, CenManEmILmsMaterialRequestSupply supply,
                                                   OrdenesDeTrabajoOrdenDeTrabajo pVale,
                                                   ExecuteObject object)
    throws CenBusinessRuleException, SQLException
{
   CenbdtInterfase pInterfase = null; // Interfaz
   CenbdtInterfaseWebservice pIntWeb = null;  // Inf sobre el webservice para la interfaz
   // The stub takes an array of orders; the single order is wrapped in a one-element array.
   OrdenesDeTrabajoOrdenDeTrabajo[] pValeEnvio=new OrdenesDeTrabajoOrdenDeTrabajo[1];
   pValeEnvio[0]=pVale;
   // Obtención de datos web service
   // ------------------------------
   // Obtener el código de la interfase
   List pListaInt = CenbdtInterfase.search(object.getConnection(),
                                           "COD_INTERFASE = '" + CenManShared.getCodInterfaseSapEpsaCreatePlannedNoteByOt() + "'",
                                           null);
   if ( (pListaInt != null) && (!pListaInt.isEmpty()))
   {
     pInterfase = (CenbdtInterfase) pListaInt.get(0);
     // Obtener la información de webservice para la interfaz
     List pListaIntWeb = CenbdtInterfaseWebservice.search(object.getConnection(),
         "ID_INTERFASE = " + pInterfase.getIdInterfase(), null);
     if ( (pListaIntWeb != null) && (!pListaIntWeb.isEmpty()))
     {
       pIntWeb = (CenbdtInterfaseWebservice) pListaIntWeb.get(0);
       if (!pIntWeb.isNullWebserviceUrl()) //tiene wsurl rellena->usa webservice
       {
         try
         {
           OrdenesDeTrabajoGestion_OutBindingStub impl = new
               OrdenesDeTrabajoGestion_OutBindingStub();
           // No reply is read from this call. Local requests are recorded as soon as it returns
           // without an exception.
           impl.ordenesDeTrabajoPlanificar_Async(pValeEnvio,pIntWeb.getWebserviceUrl());

           processReturnDataSapEpsaDirect(log, supply,  object);
         }
         catch (RemoteException re)
         {
           ResourceBundle bundle = ResourceBundle.getBundle(
                 "com.cydenex.ocen.util.bundle.CenManResourceBundle",
                 new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
           String strMessage = String_helper.format(bundle.getString("ErrorCallServer"), new Integer(0));

           log.error("#######ERROR");
           re.printStackTrace();
           CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "ErrorCallServer", strMessage);
           throw e;
         }
         catch (CenBusinessRuleException bex)
         {
           log.error("Error negocio");
           throw bex;
         }
         catch (Exception ex)
         {
           ResourceBundle bundle = ResourceBundle.getBundle(
                "com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
          String strMessage = String_helper.format(bundle.getString("ErrorCallServer"), new Integer(0));

          log.error("#######ERROR");
           ex.printStackTrace();
           CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "ErrorCallServer", strMessage );
           throw e;
         }
       }
     }
   } // Fin Obtención de datos web service
} // fin generationPlannedNoteSapEpsaDirect

  //-----------------------------------------------------------------

  public static boolean generationPlannedNoteCec(String strNombreFich, String strInputTrame, ExecuteObject object) throws CenBusinessRuleException
  {
    ArrayList inputParams= new ArrayList(_ARRAY_LIST_SIZE);
    ArrayList inputLabels= new ArrayList(_ARRAY_LIST_SIZE);
    ArrayList outputData = null;

    // 1. Preparar parámetros de entrada

    prepareInputParametersCec(inputParams, inputLabels, strInputTrame);

    // 2. Invocar a la GCI de la interfase

    outputData = callCec(strNombreFich, inputParams, inputLabels, object);

    // 3. Tratar resultados

    return processReturnDataCec(outputData, object);
  }


  /**
   * Prepara los parámetros de entrada de la GCI con la estructura:
   *
   *        InputParams         InputLabels
   *
   *         TRAMA                TRAMA
   *
   * @param alInputParams - ArrayList - Array de parámetros de entrada
   * @param alInputLabels - ArrayList - Array de nombres
   * @param strTrame      - String    - Trama con la información para generar vale
   */
  private static void prepareInputParametersCec(ArrayList alInputParams, ArrayList alInputLabels, String strTrame)
  {
    // One parameter, the whole frame, under the TRAMA label.
    alInputParams.add(strTrame);
    alInputLabels.add(_INPUT_TRAME);
  }

  /**
   * Prepara los parámetros de entrada de la GCI con la estructura:
   *
   *        InputParams         InputLabels
   *
   *         TRAMA                TRAMA
   *
   * @param alInputParams - ArrayList - Array de parámetros de entrada
   * @param alInputLabels - ArrayList - Array de nombres
   * @param strTrame      - String    - Trama con la información para generar vale
   */
  private static void prepareInputParameters(ArrayList alInputParams, ArrayList alInputLabels, String strTrame)
  {
    alInputParams.add(strTrame);
    alInputLabels.add(_INPUT_TRAME);
  }

  /**
   * Prepara los parámetros de entrada de la GCI con la estructura:
   *
   *        InputParams         InputLabels
   *
   *         TRAMA                TRAME
   *
   * @param alInputParams - ArrayList - Array de parámetros de entrada
   * @param alInputLabels - ArrayList - Array de nombres
   * @param strTrame      - String    - Trama con la información para generar vale
   */
  private static void prepareInputParametersKplc(ArrayList alInputParams, ArrayList alInputLabels, String strTrame)
  {
    alInputParams.add(strTrame);
    // The KPLC interface is launched with this exact label, which differs from _INPUT_TRAME.
    alInputLabels.add("TRAME");
  }



  /**
   * Prepara los nombres de los parámetros de entrada de la GCI EBS G3
   *
   * @param alInputParams - ArrayList - Array de parámetros de entrada
   * @param alInputLabels - ArrayList - Array de nombres
   * @param arrTrame      - ArrayList - Valores con la información para generar vale
   */
  private static void prepareInputParametersG3(ArrayList alInputParams, ArrayList alInputLabels, ArrayList arrTrame)
  {
    // Label order must match the order of the values in the caller's list, since the two are sent
    // side by side.
    alInputLabels.add("company");
    alInputLabels.add("requester_user");
    alInputLabels.add("work_order");
    alInputLabels.add("comments");
    alInputLabels.add("store");
    alInputLabels.add("required_date");
    alInputLabels.add("delivery_place");
    alInputLabels.add("voucher_number");
    alInputLabels.add("segment1");
    alInputLabels.add("segment2");
    alInputLabels.add("segment3");
    alInputLabels.add("segment4");
    alInputLabels.add("segment5");
    alInputLabels.add("segment6");
    alInputLabels.add("segment7");
    alInputLabels.add("segment8");
    alInputLabels.add("segment9");
    alInputLabels.add("segment10");
    alInputLabels.add("spare_part_codes_quantitys");
  }

  //
  //  LÓGICA DE CONEXIÓN CON SISTEMAS EXTERNOS
  //

  /**
   * Conecta con la interfaz LMS mediante una GCI
   */
  private static ArrayList callLms(ArrayList alInputParams, ArrayList alInputLabels, ExecuteObject object) throws CenBusinessRuleException
  {
    CenRqHeaderData rqHeaderData = null;
    ArrayList       outputData   = null;

    try
    {
      rqHeaderData = new CenRqHeaderData(object.getRequest(), object.getConnection());
      outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
                                                               CenManShared.getCodInterfaseLmsGenerationPlannedNote(),
                                                               alInputParams,alInputLabels
                                                              );
    } catch (CenActionNotAllowedException e)
      {
        // Every launch failure goes through treatSQLException, whatever its type. The connection
        // is rolled back and the key is ErrorCallingLmsSga.
        treatSQLException(e, object);
      } catch (BusinessRuleException e) {
          treatSQLException(e, object);
      } catch (InvalidRequest e) {
          treatSQLException(e, object);
      }

    return outputData;
  }

  /**
   * Conecta con la interfaz KPLC mediante una GCI
   */
  private static ArrayList callKplc(ArrayList alInputParams, ArrayList alInputLabels, ExecuteObject object)
      throws CenBusinessRuleException
  {
    CenRqHeaderData rqHeaderData = null;
    ArrayList       outputData   = null;

    try
    {
      rqHeaderData = new CenRqHeaderData(object.getRequest(), object.getConnection());
      outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
                                                               CenManShared.getCodInterfaseKplcGenerationPlannedNote(),
                                                               alInputParams,alInputLabels
                                                              );
    } catch (CenActionNotAllowedException e)
      {
        treatSQLException(e, object);
      } catch (BusinessRuleException e) {
          treatSQLException(e, object);
      } catch (InvalidRequest e) {
          treatSQLException(e, object);
      }

    return outputData;
  }

  /**
   * Conecta con la interfaz EBS mediante una GCI
   */
  private static ArrayList callEbs(ArrayList alInputParams, ArrayList alInputLabels, ExecuteObject object) throws CenBusinessRuleException
  {
    CenRqHeaderData rqHeaderData = null;
    ArrayList       outputData   = null;

    try
    {
      rqHeaderData = new CenRqHeaderData(object.getRequest(), object.getConnection());
      pLog = Log.getInstance();
      // Launched under the same interface code as callLms; only the G3 labels and values differ.
      outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
                                                               CenManShared.getCodInterfaseLmsGenerationPlannedNote(),
                                                               alInputParams,alInputLabels
                                                              );
    } catch (CenActionNotAllowedException e)
      {
        treatSQLException(e, object);
      } catch (BusinessRuleException e) {
          treatSQLException(e, object);
      } catch (InvalidRequest e) {
          treatSQLException(e, object);
      }

    return outputData;
  }

  /**
   * Conecta con la interfaz SAP mediante una GCI
   */
  private static ArrayList callSap(ArrayList alInputParams, ArrayList alInputLabels, ExecuteObject object)
      throws CenBusinessRuleException
  {
    CenRqHeaderData rqHeaderData = null;
    ArrayList       outputData   = null;

    try
    {
      rqHeaderData = new CenRqHeaderData(object.getRequest(), object.getConnection());
      outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
                                                               CenManShared.getCodInterfaseSapCreatePlannedNoteByOt(),
                                                               alInputParams,
                                                               alInputLabels);
    } catch (CenActionNotAllowedException e)
      {
        treatSQLException(e, object);
      } catch (BusinessRuleException e) {
          treatSQLException(e, object);
      } catch (InvalidRequest e) {
          treatSQLException(e, object);
      }

    return outputData;
  }


  private static ArrayList callCec(String strNombreFich, ArrayList alInputParams, ArrayList alInputLabels, ExecuteObject object)  throws CenBusinessRuleException
  {
      CenRqHeaderData rqHeaderData = null;
      ArrayList       outputData   = null;
      try
      {
        rqHeaderData = new CenRqHeaderData(object.getRequest(), object.getConnection());
        // The interface id is resolved from its code, and the generated file takes the given name
        // instead of the configured one.
        outputData = CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(rqHeaderData, CenBdiInterfaceLaunchHelper.getInterfaceId(rqHeaderData,CenManShared.getCodInterfazValePlanifCec()), alInputParams, alInputLabels, strNombreFich);
      }
      catch (CenActionNotAllowedException e)
      {
             treatSQLException(e, object);
      }
      catch (BusinessRuleException e)
      {
             treatSQLException(e, object);
      }
      catch (InvalidRequest e)
      {
            treatSQLException(e, object);
      }
      return outputData;
  }


  //
  //  LÓGICA PARA TRATAR LOS RESULTADOS
  //

  /**
   * Recibe los parámetros de salida de la GCI, valida que no haya fallos en la trama y llama a las funciones de creación de peticiones
   */
  private static void processReturnData(CenManEmILmsMaterialRequestSupply supply, ArrayList outputData, ExecuteObject object) throws CenBusinessRuleException
  {
    String               strTrame    = null;
    ArrayList            alTemp      = null;
    CenBusinessRuleException  exLoc   = null;

    try
    {

      // 1. Obtener array con los valores de salida

      alTemp = (ArrayList) outputData.get(0);

      // 1.1 Comprobar que la trama no es nula (si es nula hubo un error en la interfaz LMS)

      if (alTemp.size() != 1) // si no es 1 hubo un error en la interfase ya que no se devuelve el campo de trama de salida
      {
        // hubo una excepción o error, bien:

        Object obj = outputData.get(4);
        // An element 4 that is non-null but neither an exception nor a String throws nothing. The
        // method then returns without inserting requests.
        if (obj != null)
        {
          if (obj instanceof CenBusinessRuleException)
          {
            exLoc = (CenBusinessRuleException) outputData.get(4);
            throw exLoc;
          } else
            if (obj instanceof String) {
                CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _INTERFAZ_ERROR, (String)obj);
                throw e;
            }
         } else {
            launchException(_INTERFAZ_ERROR);
         }
      } else { // La trama de salida se obtiene en alTemp.get(0)
          strTrame = (String) alTemp.get(0);
          // Trimmed before the length check, so trailing blanks do not count toward the size
          // limit.
          strTrame = strTrame.trim();

          // 2. Comprobar validez de los datos y generar peticiones de material

          processReturnTrame(supply,strTrame,object);
      }
    } catch (GcgcCorruptedRegisterException e) {
               treatSQLException(e, object);

    } catch (InvalidRequest e) {
              treatXmlFormatException(e, object);

    } catch (SQLException e) {
              treatSQLException(e, object);

    }
  }



  /**
   * Recibe los parámetros de salida de la GCI, valida que no haya fallos en la respuesta y llama a las funciones de creación de peticiones
   *
   */
  private static void processReturnDataG3(CenManEmILmsMaterialRequestSupply supply, ArrayList outputData, ExecuteObject object) throws CenBusinessRuleException
  {
    try
    {

      Log.getInstance().info("Return 1");
      // An empty outer or inner result list returns without error and without inserting requests.
      if(!outputData.isEmpty())
      {
        ArrayList objRetorno=(ArrayList)outputData.get(0);
        Log.getInstance().info("Return 2");
        if(!objRetorno.isEmpty())
        {
          Log.getInstance().info("Return 3");
          Oceninterfacepv_plannedVoucherExit returnData=(Oceninterfacepv_plannedVoucherExit)objRetorno.get(0);
          Log.getInstance().info("Return 4 OPStatus:"+returnData.getOpStatus());
          Log.getInstance().info("Return 4 ErrBuf:"+returnData.getErrbuf());
          Log.getInstance().info("Return 4 RetCode:"+returnData.getRetcode());
          Log.getInstance().info("Return 4 VP:"+returnData.getVoucherNumber());
          // Any non-zero status aborts with the interface's error buffer as the message.
          if(returnData.getOpStatus()!=0)
          {
            CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _INTERFAZ_ERROR, returnData.getErrbuf());
            throw e;
          }
          Log.getInstance().info("Return 5:");
          processReturnTrameG3(returnData, supply, object);
        }
      }
    } catch (GcgcCorruptedRegisterException e) {
               treatSQLException(e, object);

    } catch (InvalidRequest e) {
              treatXmlFormatException(e, object);

    } catch (SQLException e) {
              treatSQLException(e, object);

    }
  }

  /**
   * Procesa respuesta de la interfase de SAP
   *
   */

  private static void processReturnDataSap(Log log, CenManEmILmsMaterialRequestSupply supply,
                                           ArrayList outputData, ExecuteObject object) throws CenBusinessRuleException
  {
    try
    {

      log.info("Return 1");
      // As in the G3 path, an empty result list returns silently without inserting.
      if(!outputData.isEmpty())
      {
        ArrayList objRetorno=(ArrayList)outputData.get(0);
        log.info("Return 2");
        if(!objRetorno.isEmpty())
        {
          log.info("Return 3");
          ZTrfcWsVoucherCreationResponse returnData=(ZTrfcWsVoucherCreationResponse)objRetorno.get(0);
          log.info("Return 4:"+returnData.getOperationStatus());
          log.info("Return 4:"+returnData.getErrorDescription());
          log.info("Return 4 VP:"+returnData.getVoucherNumber());
          // The SAP status is a String; only "0" counts as success.
          if(!returnData.getOperationStatus().equals("0"))
          {
            CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _INTERFAZ_ERROR, returnData.getErrorDescription());
            throw e;
          }
          log.info("Return 5:");
          processReturnTrameSap(returnData, supply, object, log);
        }
      }
    } catch (GcgcCorruptedRegisterException e) {
               treatSQLException(e, object);

    } catch (InvalidRequest e) {
              treatXmlFormatException(e, object);

    } catch (SQLException e) {
              treatSQLException(e, object);

    }
  }

 /**
  * Procesa respuesta de la interfase de SAP EPSA
  *
  */

 private static void processReturnDataSapEpsaDirect( Log log, CenManEmILmsMaterialRequestSupply supply,
                                          ExecuteObject object) throws CenBusinessRuleException
 {
   try
   {

     ICenmanEmIlmsGenerationPlannedNoteRequest rq = (ICenmanEmIlmsGenerationPlannedNoteRequest) object.getRequest();

     Vector vecIdRpto = null;
     Vector vecCantPedir = null;
     Vector vecFechas= null;
     Long   lonIdRpto = null;
     Double douCanPedir = null;
     Date   dFecha = null;
     int   intVecSize = 0;

     vecIdRpto = supply.getVecIdRpto();
     vecCantPedir = supply.getVecCantidadPedir();
     vecFechas=supply.getFechas();
     // The loop runs over the quantities vector. The spare, quantity and date vectors are
     // parallel: the same index is the same line, and they need at least that many elements.
     intVecSize = vecCantPedir.size();

     for (int intCont = 0; intCont < intVecSize; intCont++) {

       lonIdRpto = (Long) vecIdRpto.elementAt(intCont);
       douCanPedir = (Double) vecCantPedir.elementAt(intCont);
       dFecha= (Date) vecFechas.elementAt(intCont);

       log.info("Insertando petici\u00f3n material para repuesto:"+lonIdRpto);
       log.info("Insertando petici\u00f3n material para cantidad:"+douCanPedir);
       log.info("Insertando petici\u00f3n material para fecha:"+dFecha.toLocaleString());
       // The order and group of the supply are passed as the investment expense order and the cost
       // centre. The transaction number becomes num_peticion.
       insertOtPetMetSapEpsa(rq, supply.getCodAlmacen(),lonIdRpto, douCanPedir, supply.getNumTransaccion(),dFecha,supply.getOrden(),supply.getGrupo(), object.getConnection());
       updateRptoAlmacen(douCanPedir, lonIdRpto, supply.getCodAlmacen(),  object.getConnection());
     }
     // Desmarcar el flag de balance de materiales de la OT
     if (rq.getIdOt() !=null)
     {
       log.info("Actualizando flag balance materiales para id_ot = " + rq.getIdOt());
       CenmanEmOrdenTrabajo pOt=CenmanEmOrdenTrabajo.read(object.getConnection(),rq.getIdOt());
       if(pOt!=null)
       {
            pOt.setFlgConfBalance(false);
            // Audit fields of the work order record the interface user and this class.
            pOt.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
            pOt.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
            pOt.setUpdateProgram(_NAME_CLASS);
            pOt.update(object.getConnection());
            log.info("Actualizado para num_ot" + pOt.getNumOt() );
       }

    }
   } catch (GcgcCorruptedRegisterException e) {
              treatSQLException(e, object);

   } catch (InvalidRequest e) {
             treatXmlFormatException(e, object);

   } catch (SQLException e) {
             treatSQLException(e, object);

   }
 }






  /**
   * Recibe los parámetros de salida de la GCI KPLC, valida que no haya fallos en la trama y llama a las funciones de creación de peticiones
   */
  private static void processReturnDataKplc(CenManEmILmsMaterialRequestSupply supply, ArrayList outputData,
                                         String strVoucherNumber, ExecuteObject object, long lEsDevol)
        throws CenBusinessRuleException
  {
    String               strTrame    = null;
    ArrayList            alTemp      = null;
    CenBusinessRuleException  exLoc   = null;

    try
    {

      // 1. Obtener array con los valores de salida

      alTemp = (ArrayList) outputData.get(0);

      // 1.1 Comprobar que la trama no es nula (si es nula hubo un error en la interfaz)

      if (alTemp.size() != 1) // si no es 1 hubo un error en la interfase ya que no se devuelve el campo de trama de salida
      {
        // hubo una excepción o error, bien:

        Object obj = outputData.get(4);
        if (obj != null)
        {
          if (obj instanceof CenBusinessRuleException)
          {
            exLoc = (CenBusinessRuleException) outputData.get(4);
            throw exLoc;
          } else
            if (obj instanceof String) {
                CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _INTERFAZ_ERROR, (String)obj);
                throw e;
            }
         } else {
            launchException(_INTERFAZ_ERROR);
         }
      } else { // La trama de salida se obtiene en alTemp.get(0)
          strTrame = (String) alTemp.get(0);
          strTrame = strTrame.trim();

          // 2. Comprobar validez de los datos y generar peticiones de material

          processReturnTrameKplc(supply,strTrame,strVoucherNumber,object,lEsDevol);
      }
    } catch (GcgcCorruptedRegisterException e) {
               treatSQLException(e, object);

    } catch (InvalidRequest e) {
              treatXmlFormatException(e, object);

    } catch (SQLException e) {
              treatSQLException(e, object);

    }
  }

  private static boolean processReturnDataCec(ArrayList outputData, ExecuteObject object) throws CenBusinessRuleException
  {
    ArrayList alTemp=null;
    CenBusinessRuleException exLoc=null;
    boolean booReturn=false;

    alTemp=(ArrayList)outputData.get(0);
    Log.getInstance().info("CEC, tam res="+alTemp.size());
    // Unlike the other interfaces, an empty output list means success here. It returns true.
    if(alTemp.size()!=0) //si es 0 todo es ok
    {
      // hubo una excepción o error, bien:
      Object obj=outputData.get(4);
      // A non-null result that is neither an exception nor a String throws nothing, and the method
      // returns false.
      if(obj!=null)
      {
        if(obj instanceof CenBusinessRuleException)
        {
          exLoc=(CenBusinessRuleException)outputData.get(4);
          throw exLoc;
        }
        else if(obj instanceof String)
             {
               CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _INTERFAZ_ERROR, (String)obj);
               throw e;
            }
      }
      else {
               launchException(_INTERFAZ_ERROR);
      }
   }
   else {
        // todo ok
        booReturn=true;
   }
   return booReturn;
  }


  /**
   * Procesa la respuesta (trama recibida) de la interfase invocada mediante webservice directamente
   *
   */
  private static void processReturnDataSapDirect(Log log, CenManEmILmsMaterialRequestSupply  supply,
                                                 ZTrfcWsVoucherCreationResponse returnData, ExecuteObject object)
                      throws CenBusinessRuleException
  {
    try
    {
            log.info("Return :"+returnData.getOperationStatus());
            log.info("Return :"+returnData.getErrorDescription());
            log.info("Return VP:"+returnData.getVoucherNumber());
           // Only "0" counts as success. On failure, the SAP error description becomes the
           // exception message.
           if(!returnData.getOperationStatus().equals("0"))
           {
              CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _INTERFAZ_ERROR, returnData.getErrorDescription());
              throw e;
            }
            log.info("Operation OK" );
            processReturnTrameSap(returnData, supply, object, log);

          } catch (GcgcCorruptedRegisterException e) {
                     treatSQLException(e, object);

          } catch (InvalidRequest e) {
                    treatXmlFormatException(e, object);

          } catch (SQLException e) {
                    treatSQLException(e, object);

          }
  } // fin: processReturnDataSapDirect

  /**
   * Crea una nueva entrada de OT_PETICION_MATERIAL de transacción para cada repuesto
   * y actualiza el stock en vale del almacén
   */
  public static void processReturnTransation(CenManEmILmsMaterialRequestSupply supply,
                                             ExecuteObject object, String strUnidad)
      throws CenBusinessRuleException, SQLException,
             GcgcCorruptedRegisterException, InvalidRequest
  {
    ICenmanEmIlmsGenerationPlannedNoteRequest request = (ICenmanEmIlmsGenerationPlannedNoteRequest) object.getRequest();

    Vector  vecIdRpto   = null;
    Vector  vecCantPedir = null;
    Long   lonIdRpto   = null;
    Double douCanPedir = null;
    int    intVecSize  = 0;

    pLog = Log.getInstance();

    //  Formar el array de peticiones de material
    vecIdRpto  = supply.getVecIdRpto();
    vecCantPedir = supply.getVecCantidadPedir();
    intVecSize = vecCantPedir.size();

    // The loop runs over the quantities vector; the spare id vector must be at least as long, and
    // the same index is the same line.
    for (int intCont = 0; intCont < intVecSize; intCont++) {

           lonIdRpto = (Long) vecIdRpto.elementAt(intCont);
           douCanPedir = (Double) vecCantPedir.elementAt(intCont);

           // The transaction code is stored where the other paths store the voucher number. The
           // stock in voucher is increased as for a planned note.
           insertOtPetMetTrans(request, supply, lonIdRpto, douCanPedir, supply.getCodTransaccion(), strUnidad, object.getConnection());
           updateRptoAlmacen(douCanPedir, lonIdRpto, supply.getCodAlmacen(), object.getConnection());
      }
  }

  /**
   * Procesa la respuesta (trama recibida) de la interfase invocada mediante webservice directamente
   *
   */
  private static void processReturnTrameG3Direct(PlannedVoucherExit returnData, CenManEmILmsMaterialRequestSupply supply,ExecuteObject object)
                      throws CenBusinessRuleException, SQLException,
                             GcgcCorruptedRegisterException, InvalidRequest
  {
    ICenmanEmIlmsGenerationPlannedNoteRequest request = (ICenmanEmIlmsGenerationPlannedNoteRequest) object.getRequest();
    Connection conn = null;

    Vector  vecIdRpto   = null;
    Vector  vecCantPedir = null;
    Long   lonIdRpto   = null;
    Double douCanPedir = null;
    int    intVecSize  = 0;

    conn = object.getConnection();
    pLog = Log.getInstance();

    pLog.info("Trama recibida EBS->" + returnData.getOpStatus());
    pLog.info("Err Buf:"+returnData.getErrbuf());
    pLog.info("Ret Code:"+returnData.getRetcode());
    pLog.info("Voucher:"+returnData.getVoucherNumber());

     //  Formar el array de peticiones de material si la trama es correcta
     vecIdRpto  = supply.getVecIdRpto();
     vecCantPedir = supply.getVecCantidadPedir();
     intVecSize = vecCantPedir.size();

     for (int intCont = 0; intCont < intVecSize; intCont++) {

            lonIdRpto = (Long) vecIdRpto.elementAt(intCont);
            douCanPedir = (Double) vecCantPedir.elementAt(intCont);

            // The voucher number comes from the webservice reply object.
            insertOtPetMet(request, supply, lonIdRpto, douCanPedir, returnData.getVoucherNumber(), conn);
            updateRptoAlmacen(douCanPedir, lonIdRpto, supply.getCodAlmacen(),conn);
       }
  }

  /**
   * Procesa la respuesta (trama recibida) de la interfase de SAP
   * creando una nueva entrada para OT_PETICION para cada repuesto devuelto
   */
  private static void processReturnTrameSap(ZTrfcWsVoucherCreationResponse returnData, CenManEmILmsMaterialRequestSupply supply,
                                            ExecuteObject object, Log log)  throws CenBusinessRuleException, SQLException,
  GcgcCorruptedRegisterException, InvalidRequest
{
ICenmanEmIlmsGenerationPlannedNoteRequest rq = (ICenmanEmIlmsGenerationPlannedNoteRequest) object.getRequest();

Vector vecIdRpto = null;
Vector vecCantPedir = null;
Vector vecFechas= null;
Vector vecLugares = null;
Long   lonIdRpto   = null;
Double douCanPedir = null;
Date   dFecha = null;
String strLugar = null;
int   intVecSize  = 0;

 log.info("Trama recibida EBS->" + returnData.getOperationStatus());
 log.info("Desc. Error:" + returnData.getErrorDescription());
 log.info("Voucher:" + returnData.getVoucherNumber());

  //  Formar el array de peticiones de material si la trama es correcta
  vecIdRpto = supply.getVecIdRpto();
  vecCantPedir = supply.getVecCantidadPedir();
  vecFechas=supply.getFechas();
  vecLugares= supply.getLugares();

  // Four parallel vectors drive this loop. Each line takes its own required date and delivery
  // place instead of the supply-wide ones.
  intVecSize = vecCantPedir.size();

  for (int intCont = 0; intCont < intVecSize; intCont++) {
         lonIdRpto = (Long) vecIdRpto.elementAt(intCont);
         douCanPedir = (Double) vecCantPedir.elementAt(intCont);
         dFecha= (Date) vecFechas.elementAt(intCont);
         strLugar=(String) vecLugares.elementAt(intCont);

         insertOtPetMetSap(rq, supply, lonIdRpto, douCanPedir, returnData.getVoucherNumber(), dFecha, strLugar, object.getConnection());
         // The stock in voucher is increased for the supply's warehouse, even though date and
         // place vary by line.
         updateRptoAlmacen(douCanPedir, lonIdRpto, supply.getCodAlmacen(), object.getConnection());

    }
} // fin processReturnTrameSap


  /**
   * Procesa la respuesta (trama recibida) de la interfase com_lms7
   * creando una nueva entrada para OT_PETICION para cada repuesto devuelto
   */
  private static void processReturnTrame(CenManEmILmsMaterialRequestSupply supply, String strTrame, ExecuteObject object)
      throws CenBusinessRuleException, SQLException,
             GcgcCorruptedRegisterException, InvalidRequest
  {
    ICenmanEmIlmsGenerationPlannedNoteRequest request = (ICenmanEmIlmsGenerationPlannedNoteRequest) object.getRequest();

    Vector  vecIdRpto   = null;
    Vector  vecCantPedir = null;
    Long   lonIdRpto   = null;
    Double douCanPedir = null;
    int    intVecSize  = 0;
    int   intPlannedNoteSize = 0;
    boolean booInterfazPems = true;
    boolean booInterfazEbs = false;
    booInterfazPems = checkParametrizationInstalationInterfazPems(object);
    booInterfazEbs = checkParametrizationInstalationInterfazEbs(object);

    pLog = Log.getInstance();

    // PEMS takes precedence: when it is enabled, the EBS parameter is ignored. Both parameters are
    // read beforehand, so both must exist even when only one is used.
    if(!booInterfazPems) {
         if(!booInterfazEbs) {
            pLog.trace("interfase SGA 7 OPENLINK recibida--" + strTrame + "--");
            // The Openlink reply carries no status prefix. The whole trimmed frame is the voucher
            // and must be at most 9 characters.
            intPlannedNoteSize = _PLANNED_NOTE_SIZE;
         } else {
             pLog.trace("interfase EBS 7 G3 recibida--" + strTrame + "--");
             intPlannedNoteSize = _PLANNED_NOTE_SIZE_G3;
			 // A first character other than "0" means the interface reported an error. The whole
			 // trimmed frame becomes the exception message, and nothing is inserted.
			 if (!(strTrame.substring(0,1).equals("0"))) { // 0 es el código del OK
			   throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _INTERFAZ_ERROR, strTrame.trim());
			 }
			 // Drops the status character and the separator that follows it. What remains is the
			 // voucher number that goes on every inserted request.
			 strTrame=strTrame.substring(2); // Se descarta el código de estado y el separador
         }
    } else { //PEMS
          pLog.trace("interfase SGA 7 HTTP recibida--" + strTrame + "--");
          intPlannedNoteSize = _PLANNED_NOTE_SIZE_HTTP;
          if (!(strTrame.substring(0,1).equals("0"))) { // 0 es el código del OK
             throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _INTERFAZ_ERROR, strTrame.trim());
          }
          // Same stripping as the EBS branch: the status character and the separator are removed,
          // and the remainder must fit in 20 characters.
          strTrame=strTrame.substring(2); // Se descarta el código de estado y el separador
    }

    // Only an upper bound is checked; a shorter or empty voucher is accepted. With HTTP or G3, a
    // 22-character reply (status, separator and a 20-character voucher) leaves 20 characters and
    // passes. A 23-character reply leaves 21 and fails with ErrorSizeInputData.
    if(strTrame.length() > intPlannedNoteSize) {
        launchException(_BAD_SIZE_INPUT_DATA);
    }

      //  Formar el array de peticiones de material si la trama es correcta
      vecIdRpto  = supply.getVecIdRpto();
      vecCantPedir = supply.getVecCantidadPedir();
      intVecSize = vecCantPedir.size();

      for (int intCont = 0; intCont < intVecSize; intCont++) {

           lonIdRpto = (Long) vecIdRpto.elementAt(intCont);
           douCanPedir = (Double) vecCantPedir.elementAt(intCont);

           // The voucher stored is the frame left after the status prefix was stripped.
           insertOtPetMet(request, supply, lonIdRpto, douCanPedir, strTrame, object.getConnection());
           updateRptoAlmacen(douCanPedir, lonIdRpto, supply.getCodAlmacen(), object.getConnection());
      }
  }

  /**
   * Procesa la respuesta (trama recibida) de la interfase Kplc
   * creando una nueva entrada para OT_PETICION para cada repuesto devuelto
   */
  private static void processReturnTrameKplc(CenManEmILmsMaterialRequestSupply supply,
                                             String strTrame, String strVoucherNumber,
                                             ExecuteObject object, long lEsDevol)
      throws CenBusinessRuleException, SQLException,
             GcgcCorruptedRegisterException, InvalidRequest
  {
    ICenmanEmIlmsGenerationPlannedNoteRequest request = (ICenmanEmIlmsGenerationPlannedNoteRequest) object.getRequest();

    Vector  vecIdRpto   = null;
    Vector  vecCantPedir = null;
    Long   lonIdRpto   = null;
    Double douCanPedir = null;
    int    intVecSize  = 0;

    pLog = Log.getInstance();

    pLog.trace("interfase KPLC recibida--" + strTrame + "--");
    // KPLC error replies put the message after the status character. That text is used both as the
    // key and as the message of the exception.
    if (!(strTrame.substring(0,1).equals("0"))) { // 0 es el código del OK
      String strError = strTrame.substring(1);
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strError, strError);
    }

    // The voucher number for KPLC comes from the caller, not from the reply frame. On success the
    // frame is only checked for its leading "0".
    vecIdRpto  = supply.getVecIdRpto();
    vecCantPedir = supply.getVecCantidadPedir();
    intVecSize = vecCantPedir.size();

    for (int intCont = 0; intCont < intVecSize; intCont++) {
      lonIdRpto = (Long) vecIdRpto.elementAt(intCont);
      douCanPedir = (Double) vecCantPedir.elementAt(intCont);

      // Each request records the caller's voucher number and the return flag, then adds its
      // quantity to the stock in voucher.
      insertOtPetMetKplc(request, supply, lonIdRpto, douCanPedir, strVoucherNumber, object.getConnection(), lEsDevol);
      updateRptoAlmacen(douCanPedir, lonIdRpto, supply.getCodAlmacen(), object.getConnection());
    }
  }


  /**
   * Procesa la respuesta EBS G3
   * creando una nueva entrada para OT_PETICION para cada repuesto devuelto
   */
  private static void processReturnTrameG3(Oceninterfacepv_plannedVoucherExit returnData, CenManEmILmsMaterialRequestSupply supply,ExecuteObject object)
                      throws CenBusinessRuleException, SQLException,
                             GcgcCorruptedRegisterException, InvalidRequest
  {

    ICenmanEmIlmsGenerationPlannedNoteRequest request = (ICenmanEmIlmsGenerationPlannedNoteRequest) object.getRequest();
    Connection conn = null;

    Vector  vecIdRpto   = null;
    Vector  vecCantPedir = null;
    Long   lonIdRpto   = null;
    Double douCanPedir = null;
    int    intVecSize  = 0;

    conn = object.getConnection();
    pLog = Log.getInstance();

    pLog.info("Trama recibida EBS->" + returnData.getOpStatus());
    pLog.info("Err Buf:"+returnData.getErrbuf());
    pLog.info("Ret Code:"+returnData.getRetcode());
    pLog.info("Voucher:"+returnData.getVoucherNumber());

     //  Formar el array de peticiones de material si la trama es correcta
     vecIdRpto  = supply.getVecIdRpto();
     vecCantPedir = supply.getVecCantidadPedir();
     intVecSize = vecCantPedir.size();

     for (int intCont = 0; intCont < intVecSize; intCont++) {

            lonIdRpto = (Long) vecIdRpto.elementAt(intCont);
            douCanPedir = (Double) vecCantPedir.elementAt(intCont);

            // The voucher number comes from the reply object; the status was already checked by
            // processReturnDataG3.
            insertOtPetMet(request, supply, lonIdRpto, douCanPedir, returnData.getVoucherNumber(), conn);
            updateRptoAlmacen(douCanPedir, lonIdRpto, supply.getCodAlmacen(),conn);
       }
  } //processReturnTrameG3

  //
  //  MÉTODOS INTERNOS
  //


  /**
   * Comprueba si está instalada la interfase PEMS del sistema
   * @param object - ExecuteObject
   * @return boolean
   */
  private static boolean checkParametrizationInstalationInterfazPems(ExecuteObject object)
      throws CenBusinessRuleException
  {
    boolean                   booResult               = false;

    Vector                    vecParam                = null;
    CenmanParametrizacionInstalc  pParametrizacionInstalc = null;
    Connection                conn                    = null;

    try
    {
      conn = object.getConnection();

      vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getParameterCallIpems() ///Sacamos el parametro de la constante
                                                 +"' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA,
                                                 null);

      // Exactly one parameter row for company sequence 1 is required. Zero or several rows raise
      // ErrorParametroNoEsta.
      if (vecParam.size() != 1)
      {
        launchException(_NOT_EXIST_PARAMETER);
      } else {
        pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);

        // True only when the value equals the enabled marker; any other value means the interface
        // is not installed.
        if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))
        {
          booResult = true;
        }
      }
    } catch (SQLException e) {
        treatSQLException(e, object);
    }
    return booResult;
  }

  /**
   * Comprueba si está instalada la interfase EBS
   * @param object - ExecuteObject
   * @return boolean
   */
  private static boolean checkParametrizationInstalationInterfazEbs(ExecuteObject object)
      throws CenBusinessRuleException
  {
    boolean                   booResult               = false;

    Vector                    vecParam                = null;
    CenmanParametrizacionInstalc  pParametrizacionInstalc = null;
    Connection                conn                    = null;

    try
    {
      conn = object.getConnection();

      vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getManEnableActIntEbs() ///Sacamos el parametro de la constante
                                                 +"' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA,
                                                 null);

      // Same rule as the PEMS check: exactly one row for company sequence 1, otherwise
      // ErrorParametroNoEsta.
      if (vecParam.size() != 1)
      {
        launchException(_NOT_EXIST_PARAMETER);
      } else {
        pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);

        if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))
        {
          booResult = true;
        }
      }
    } catch (SQLException e) {
        treatSQLException(e, object);
    }
    return booResult;
  }

  //
  //  MÉTODOS DE BASES DE DATOS
  //

  /**
   * Inserta una petición en OT_PETIC_MATERIAL
   *
   * @param request         - ICenmanEmIlmsGenerationPlannedNoteRequest
   * @param supply          - CenManEmILmsMaterialRequestSupply
   * @param lonIdRpto       - long
   * @param douCantPedir    - double
   * @param strVale         - String
   * @param conn            - Connection
   *
   * @exception CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest
   */
  private static void insertOtPetMet(ICenmanEmIlmsGenerationPlannedNoteRequest request, CenManEmILmsMaterialRequestSupply supply,
                                     long lonIdRpto, double douCantPedir, String strVale, Connection conn)
      throws CenBusinessRuleException, SQLException,
             GcgcCorruptedRegisterException, InvalidRequest
  {
    CenmanEmOtPeticionMaterial pOtPetMat = null;

    pOtPetMat = new CenmanEmOtPeticionMaterial();
    pOtPetMat.newId(conn);

    pOtPetMat.setCreateDateExtended(new java.sql.Date((new Date()).getTime()));
    pOtPetMat.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
    // Request rows record the requesting user's id as both creator and updater.
    pOtPetMat.setCreateUser(String.valueOf(request.getUser().getId()));
    pOtPetMat.setUpdateUser(String.valueOf(request.getUser().getId()));
    pOtPetMat.setUpdateProgram(_NAME_CLASS);
    pOtPetMat.setIdOt(request.getIdOt());
    pOtPetMat.setIdRpto(lonIdRpto);
    pOtPetMat.setCodAlmacen(supply.getCodAlmacen());
    // The required date and delivery place are taken from the supply, so they are the same for
    // every line.
    pOtPetMat.setFechaRequerida(new java.sql.Date((supply.getFechaRequeridaDat()).getTime()));

    if (supply.getLugarEntrega() == null) {
      pOtPetMat.setNullLugarEntrega();
    }
    else {
      pOtPetMat.setLugarEntrega(supply.getLugarEntrega());
    }

    // Every spare in one call gets the same voucher number.
    pOtPetMat.setValePlanificado(strVale);
    pOtPetMat.setCantidadPeticion(douCantPedir);
    pOtPetMat.setCantidadSalida(0);

    pOtPetMat.setEstado(CenManShared.getStateNewMaterialRequest());
    pOtPetMat.insert(conn);
  }


  /**
   * Inserta una petición en OT_PETIC_MATERIAL para KPLC
   *
   * @param request         - ICenmanEmIlmsGenerationPlannedNoteRequest
   * @param supply          - CenManEmILmsMaterialRequestSupply
   * @param lonIdRpto       - long
   * @param douCantPedir    - double
   * @param strVale         - String
   * @param conn            - Connection
   * @param lEsDevol        - long
   *
   * @exception CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest
   */
  private static void insertOtPetMetKplc(ICenmanEmIlmsGenerationPlannedNoteRequest request, CenManEmILmsMaterialRequestSupply supply,
                                     long lonIdRpto, double douCantPedir, String strVale, Connection conn, long lEsDevol)
      throws CenBusinessRuleException, SQLException,
             GcgcCorruptedRegisterException, InvalidRequest
  {
    CenmanEmOtPeticionMaterial pOtPetMat = null;

    pOtPetMat = new CenmanEmOtPeticionMaterial();
    pOtPetMat.newId(conn);

    // For KPLC, the request's unit and centre are stored as the investment expense order and the
    // cost centre.
    pOtPetMat.setOrdenGastoInv(request.getUnidad());
    pOtPetMat.setCentroCoste(request.getCentro());
    // Only a value of 1 marks the request as a return; any other value stores false.
    pOtPetMat.setFlgDevolucion(lEsDevol == 1);

    pOtPetMat.setCreateDateExtended(new java.sql.Date((new Date()).getTime()));
    pOtPetMat.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
    pOtPetMat.setCreateUser(String.valueOf(request.getUser().getId()));
    pOtPetMat.setUpdateUser(String.valueOf(request.getUser().getId()));
    pOtPetMat.setUpdateProgram(_NAME_CLASS);
    pOtPetMat.setIdOt(request.getIdOt());

    pOtPetMat.setIdRpto(lonIdRpto);
    pOtPetMat.setCodAlmacen(supply.getCodAlmacen());
    pOtPetMat.setFechaRequerida(new java.sql.Date((supply.getFechaRequeridaDat()).getTime()));

    if (supply.getLugarEntrega() == null) {
      pOtPetMat.setNullLugarEntrega();
    }
    else {
      pOtPetMat.setLugarEntrega(supply.getLugarEntrega());
    }

    pOtPetMat.setValePlanificado(strVale);
    pOtPetMat.setCantidadPeticion(douCantPedir);
    pOtPetMat.setCantidadSalida(0);
    pOtPetMat.setFlgImpreso(false);

    pOtPetMat.setEstado(CenManShared.getStateNewMaterialRequest());
    pOtPetMat.insert(conn);
  }

  /**
   * Inserta una petición en OT_PETIC_MATERIAL para SAP
   *
   * @param request         - ICenmanEmIlmsGenerationPlannedNoteRequest
   * @param supply          - CenManEmILmsMaterialRequestSupply
   * @param lonIdRpto       - long
   * @param douCantPedir    - double
   * @param strVale         - String
   * @param dFecha          - Date
   * @param strLugar        - String
   * @param conn            - Connection
   *
   * @exception CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest
   */
  private static void insertOtPetMetSap(ICenmanEmIlmsGenerationPlannedNoteRequest request,
                                        CenManEmILmsMaterialRequestSupply    supply,
                                        long lonIdRpto, double douCantPedir, String strVale,
                                        Date dFecha, String strLugar, Connection conn)
      throws CenBusinessRuleException, SQLException,
             GcgcCorruptedRegisterException, InvalidRequest
  {
    CenmanEmOtPeticionMaterial pOtPetMat = null;

    pOtPetMat = new CenmanEmOtPeticionMaterial();
    pOtPetMat.newId(conn);

    pOtPetMat.setCreateDateExtended(new java.sql.Date((new Date()).getTime()));
    pOtPetMat.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
    pOtPetMat.setCreateUser(String.valueOf(request.getUser().getId()));
    pOtPetMat.setUpdateUser(String.valueOf(request.getUser().getId()));
    pOtPetMat.setUpdateProgram(_NAME_CLASS);
    pOtPetMat.setIdOt(request.getIdOt());
    pOtPetMat.setIdRpto(lonIdRpto);
    pOtPetMat.setCodAlmacen(supply.getCodAlmacen());
    // Date and place come from the line, not from the supply.
    pOtPetMat.setFechaRequerida(new java.sql.Date(dFecha.getTime()));

    if (strLugar == null) {
      pOtPetMat.setNullLugarEntrega();
    }
    else {
      pOtPetMat.setLugarEntrega(strLugar);
    }

    pOtPetMat.setValePlanificado(strVale);
    pOtPetMat.setCantidadPeticion(douCantPedir);
    pOtPetMat.setCantidadSalida(0);

    pOtPetMat.setEstado(CenManShared.getStateNewMaterialRequest());
    pOtPetMat.insert(conn);

  } // Fin insertOtPetMetSap


 /**
  * Inserta la petición de material para EPSA
  *
  * @param request         - ICenmanEmIlmsGenerationPlannedNoteRequest
  * @param strCodAlmacen - String  Cód. Almacen
  * @param lonIdRpto       - long Id. de repuesto
  * @param douCantPedir    - double  Cantidad a pedir
  * @param strNumPeticion    - String  Num. petición (num_peticion en tabla CenmanEmOtPeticionMaterial)
  * @param dFecha - Date  Fecha requerida.
  * @param strOrdenGastoInv - String Orden de gasto de inversión
  * @param strCentroCoste - String   Centro de coste
  * @param conn            - Connection Conexión con BD
  *
  * @exception CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest
  */
 private static void insertOtPetMetSapEpsa(ICenmanEmIlmsGenerationPlannedNoteRequest request,
                                       String    strCodAlmacen,
                                       long lonIdRpto, double douCantPedir, String strNumPeticion,
                                       Date dFecha,
                                       String strOrdenGastoInv,
                                       String strCentroCoste,
                                       Connection conn)
     throws CenBusinessRuleException, SQLException,
            GcgcCorruptedRegisterException, InvalidRequest
 {
   CenmanEmOtPeticionMaterial pOtPetMat = null;

   pOtPetMat = new CenmanEmOtPeticionMaterial();
   pOtPetMat.newId(conn);

   pOtPetMat.setCreateDateExtended(new java.sql.Date((new Date()).getTime()));
   pOtPetMat.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
   pOtPetMat.setCreateUser(String.valueOf(request.getUser().getId()));
   pOtPetMat.setUpdateUser(String.valueOf(request.getUser().getId()));
   pOtPetMat.setUpdateProgram(_NAME_CLASS);
   pOtPetMat.setIdOt(request.getIdOt());
   pOtPetMat.setIdRpto(lonIdRpto);
   pOtPetMat.setCodAlmacen(strCodAlmacen);
   pOtPetMat.setFechaRequerida(new java.sql.Date(dFecha.getTime()));
   // This path never stores a delivery place or a planned voucher; the request is identified by
   // num_peticion instead.
   pOtPetMat.setNullLugarEntrega();
   pOtPetMat.setNullValePlanificado();
   // The transaction number must be numeric. Otherwise new Long throws NumberFormatException,
   // which reaches the caller's generic handler and is reported as ErrorCallServer.
   pOtPetMat.setNumPeticion(new Long(strNumPeticion));

   pOtPetMat.setCantidadPeticion(douCantPedir);
   pOtPetMat.setCantidadSalida(0);

   pOtPetMat.setEstado(CenManShared.getStateNewMaterialRequest());
   pOtPetMat.setOrdenGastoInv(strOrdenGastoInv);
   pOtPetMat.setCentroCoste(strCentroCoste);
   pOtPetMat.insert(conn);

 } // Fin insertOtPetMetSapEpsa

  /**
   * Actualiza la información de CENMAN_RPTO_ALMACEN
   *
   * @param douCantidadPedir- Double -   Cantidad a pedir
   * @param lonIdRpto       - long   -   Id. de repuesto
   * @param strCodAlmacen   - String -   Cód. de almacén
   * @param conn    - Connection -    Conexión con BD.
   * @exception CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
   */
  private static void updateRptoAlmacen(double douCantidadPedir, long lonIdRpto,
                                        String strCodAlmacen, Connection conn)
      throws CenBusinessRuleException, SQLException,
             GcgcCorruptedRegisterException
  {
    CenmanRptoAlmacen pRptoAlmacen   = null;
    List              listRptoAlmacen = null;
    Iterator          iterator         = null;
    StringBuffer      strBuffWhere     = null;

    strBuffWhere = new StringBuffer(_STRING_BUFFER_SIZE);

    strBuffWhere.append("id_rpto=");
    strBuffWhere.append(lonIdRpto);
    strBuffWhere.append(" AND cod_almacen='");
    // Single quotes are doubled, so a warehouse code O'X is searched as 'O''X'.
    strBuffWhere.append(escapeSqlLiteral(strCodAlmacen));
    strBuffWhere.append("'");

    // Every row matching spare and warehouse is incremented. If none matches, nothing is updated
    // and no error is raised.
    listRptoAlmacen = CenmanRptoAlmacen.search(conn, strBuffWhere.toString(), null);
    iterator = listRptoAlmacen.iterator();

    while (iterator.hasNext()) {
      pRptoAlmacen = (CenmanRptoAlmacen) iterator.next();

      double douAux = douCantidadPedir;

      // A null stock in voucher counts as zero. For example, a stored 3.0 plus a request of 2.5
      // gives 5.5, and a null stock plus 2.5 gives 2.5.
      if (!pRptoAlmacen.isNullStockEnVale()) {
               douAux += pRptoAlmacen.getStockEnVale();
      }

      pRptoAlmacen.setStockEnVale(douAux);
      pRptoAlmacen.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
      // Stock rows record the interface user, not the requesting user as the request rows do.
      pRptoAlmacen.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
      pRptoAlmacen.setUpdateProgram(_NAME_CLASS);
      pRptoAlmacen.update(conn);
    }
  }

  /**
   * Duplica las comillas simples de un valor para usarlo dentro de un literal SQL
   */
  private static String escapeSqlLiteral(String strValue)
  {
    // Null is passed back unchanged.
    return (strValue == null) ? null : strValue.replace("'", "''");
  }

  //Inserta los datos de las peticiones de transacción
  private static void insertOtPetMetTrans(ICenmanEmIlmsGenerationPlannedNoteRequest request, CenManEmILmsMaterialRequestSupply supply,
                                     long lonIdRpto, double douCantPedir, String strVale, String strUnidad, Connection conn)
      throws CenBusinessRuleException, SQLException,

             GcgcCorruptedRegisterException, InvalidRequest
  {
    CenmanEmOtPeticionMaterial pOtPetMat = null;

    pOtPetMat = new CenmanEmOtPeticionMaterial();
    pOtPetMat.newId(conn);

    pOtPetMat.setCreateDateExtended(new java.sql.Date((new Date()).getTime()));
    pOtPetMat.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
    pOtPetMat.setCreateUser(String.valueOf(request.getUser().getId()));
    pOtPetMat.setUpdateUser(String.valueOf(request.getUser().getId()));
    pOtPetMat.setUpdateProgram(_NAME_CLASS);
    pOtPetMat.setIdOt(request.getIdOt());
    pOtPetMat.setIdRpto(lonIdRpto);
    pOtPetMat.setCodAlmacen(supply.getCodAlmacen());
    pOtPetMat.setFechaRequerida(new java.sql.Date((supply.getFechaRequeridaDat()).getTime()));

    if (supply.getLugarEntrega() == null) {
      pOtPetMat.setNullLugarEntrega();
    }
    else {
      pOtPetMat.setLugarEntrega(supply.getLugarEntrega());
    }

  // The unit is stored as priority only when given; otherwise priority is left unset.
  if (strUnidad != null) {
      pOtPetMat.setPrioridad(strUnidad);
  }

    // For transaction requests, the voucher field holds the supply's transaction code.
    pOtPetMat.setValePlanificado(strVale);
    pOtPetMat.setCantidadPeticion(douCantPedir);
    pOtPetMat.setCantidadSalida(0);
    // Las peticiones de transacción se crean abiertas con toda la cantidad pendiente
    pOtPetMat.setEstado(CenManShared.getStateOpenMaterialRequest());
    // The whole requested quantity starts as pending, matching the zero quantity issued.
    pOtPetMat.setCantidadPte(douCantPedir);

    pOtPetMat.insert(conn);
  } //FIN insertOTPetMetTrans

  //
  //  MÉTODOS DE EXCEPCIONES
  //

  /**
   * Lanza excepción tipo business rule exception
   */
  private static void launchException(String strKey)
      throws CenBusinessRuleException
  {
    String strMESSAGE = null;
    ResourceBundle bundle = null;

    // The message language follows the interface data helper's locale, not the request's. The
    // bundle text is formatted with argument 0.
    bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
    strMESSAGE = String_helper.format(bundle.getString(strKey), new Integer(0));
    // Always throws. Callers that continue after it never reach that code.
    CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, strMESSAGE);

    throw e;
  }

  /**
   * Lanza excepción si la trama no tiene el formato indicado
   */
  private static void treatXmlFormatException(Exception e, ExecuteObject object)
      throws CenBusinessRuleException
  {
    String strKEYERR = _INVALID_XML_FORMAT;
    String strMESSAGE = object.getBundleValue(strKEYERR);
    // Rollback comes before the conversion, so rows already inserted and stock already updated in
    // the per-spare loop are undone.
    object.rollback();
    Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEYERR, strMESSAGE);
  }

  /**
   * Trata excepciones generadas por la interfaz LMS
   */
  private static void treatSQLException(Exception e, ExecuteObject object)
      throws CenBusinessRuleException
  {
    // Used for launch, SQL and corrupted-register errors alike. All of them map to the
    // ErrorCallingLmsSga key.
    String strKEYERR = _INTERFAZ_ERROR;
    String strMESSAGE = object.getBundleValue(strKEYERR);
    // Rollback comes first, so a failure partway through the insert loop leaves no partial
    // requests or stock changes.
    object.rollback();
    Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEYERR, strMESSAGE);
  }
}
