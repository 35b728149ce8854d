package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulaHelper;
import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.measures.domain.CenMamReadMeasurementHelper;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportCentral;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfCentral;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfCentralFis;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfElements;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportFiscalDetail;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportValues;
import com.cydenex.ocen.mam.reports.servlets.CenMamReportFiscalInsertResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportFiscalInsertRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportFiscalInsertResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase que implementa la lógica de negocio del Servicio de cálculo y alta de un Informe
 * Fiscal del Sistema de Captura de Medidas.
 */
public final class CenMamManagementReportFiscalService extends CenMamStandardService
{
   /**
    * Constante Int (cero), con el código de índice del elemento padre.
    */
   private static final int _INPUT = 0;

   /**
    * Constante Int (-100), con el código de paquete de los errores de Negocio.
    */
   private static final int _ERROR_BUSSINES_CODE = -100;

   /**
    * Constante String "CorruptedRegister" con el código indicador de los Registro
    * corrupto.
    */
   private static final String _CORRUPTED_REGISTER = "CorruptedRegister";


   /**
    * Constante String "CantMakeTheActionInTable" con el código indicador de la tabla donde
    * no puede realizarse la operación.
    */
   private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

   /**
    * Constante String "" con el código indicador de la operación que no puede
    * realizarse.
    */
   private static final String _OPERATION = "";

   /**
    * Constante String "CENMAM_REPORT_FISCAL_DETAIL" con el código indicador de la
    * tabla donde no puede realizarse la operación.
    */
   private static final String _TABLE_NAME = "CENMAM_REPORT_FISCAL_DETAIL";

   /**
    * Constante String "InvalidXMLFormat" con el código indicador de que el formato del
    * XML no es válido.
    */
   private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";


   /**
    * Método que obtiene y documenta las características de la clase.
    * @return  Descripción de la clase.
    */
   @Override
   public String toString()
   {
	   return ObjectAnalyzer.toString(this, false, true);
   }

   /**
    * Método que ejecuta la lógica de negocio del Servicio.
    * @param  pObject   Objeto contenedor del Request.
    * @exception  CenBusinessRuleException  Salta cuando el acceso a los datos provoca
    *                                       una <CODE>SQLException</CODE>.
    */
   protected void executeBusiness(ExecuteObject pObject)
                                                        throws CenBusinessRuleException
   {
	  executeBusinessImpl(pObject);
   }


   /**
    * Método que ejecuta la lógica de negocio del Servicio.
    * @param  pObject   Objeto contenedor del Request.
    * @exception  CenBusinessRuleException  Salta cuando el acceso a los datos provoca
    *                                       una <CODE>SQLException</CODE>.
    */
   private void executeBusinessImpl(ExecuteObject pObject)
   throws CenBusinessRuleException
   {
     ICenMamReportFiscalInsertRequest REQUEST;
     REQUEST = (ICenMamReportFiscalInsertRequest)
                             (ICenMamReportFiscalInsertRequest) pObject.getRequest();

     /*
      *  Declaración de Variables.
      */
     ICenMamReportFiscalInsertResult result = null;
     Connection conn = null;
     ResourceBundle errorBundle = null;

     try
     {
       /*
        *  Obtiene los datos
        */
       conn = pObject.getConnection();
       errorBundle = pObject.getBundle();
       // The user id is kept as text for the update-user column of every row inserted in this
       // request.
       _sUser = Long.toString(pObject.getRequest().getUser().getId());

       /*
        * Crea los data en función al xml recibido
        */
       ICenMamReportFiscalInsertRequest.Global cenMamXML = REQUEST.getGlobal();
       // Must run before searchReport, which writes the elements sequence into the _fiscalDetail
       // created here.
       initFiscalDetail(cenMamXML, conn);

       /*
        * Se busca un informe anterior y se borra
        */
       List list = searchReport(REQUEST.getGlobal().getGeneral(), conn);
       long SIZE = list.size();

       // Deletion comes before the insert so the new report values, written with the same
       // elements, report type and report date, are not removed along with the old ones.
       if (SIZE > 0)
       {
         // Only the first matching report is deleted. The report values are deleted for every
         // configured element, whatever the number of matching reports.
         CenmamReportFiscalDetail cenreport =
                                               (CenmamReportFiscalDetail)list.get(_INPUT);
         deleteReport(cenMamXML, cenreport, conn);
       }

       /*
        * Se genera la lógica de negocio para los cálculos fiscales
        */
       long lId_Fiscal_Detail = 0;
       lId_Fiscal_Detail = insertReport(cenMamXML, conn, errorBundle);

       /*
        * Se crea el xml resultado
        */
       result = setXmlResult(lId_Fiscal_Detail);
       pObject.setBusinessObject(result);
       // Commit happens only after the result object has been built and stored.
       pObject.commit();
       return;
     }
     catch (SQLException e)
     {
       String KEY = _CANT_MAKE_ACTION_IN_TABLE;
       // The operation text is empty, so the message names only the table.
       String MESSAGE = String_helper.format(pObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                             _OPERATION, _TABLE_NAME);
       throw (Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                               KEY, MESSAGE));
     }
     catch (CenBusinessRuleException e)
     {
       throw e;
     }
     catch (InvalidRequest e)
     {
       String KEY = _INVALID_XML_FORMAT;
       String MESSAGE = String_helper.format(pObject.getBundleValue(_INVALID_XML_FORMAT),
                                             new Integer(_INPUT));
       // Rolls back before converting the request error into a business error with the same code
       // -100.
       pObject.rollback();
       throw (Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                               KEY, MESSAGE));
     }
     catch (InvalidResult e)
     {
       String KEY = _INVALID_XML_FORMAT;
       String MESSAGE = pObject.getBundleValue(_INVALID_XML_FORMAT);
       pObject.rollback();
       throw (Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                               KEY, MESSAGE));
     }
     catch (GcgcCorruptedRegisterException e)
     {
         String KEY = _CORRUPTED_REGISTER;
         String MESSAGE = pObject.getBundleValue(_CORRUPTED_REGISTER);
         throw (Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                                                                 MESSAGE));
     }
   }

   /**
    * Genera el CenmamReportFiscalDetail en función al xml recibido
    */
   private void initFiscalDetail(ICenMamReportFiscalInsertRequest.Global pData,
                                 Connection pConn) throws InvalidRequest, SQLException
   {
       // Per-request state lives in instance fields (_fiscalDetail, _lIdFormula, _lCheckCV, the
       // liquid bases, _sUser), so one instance must serve only one request at a time.
       _fiscalDetail = new com.cydenex.ocen.mam.reports.persistence.CenmamReportFiscalDetail();

       Long lquarter = pData.getGeneral().getQuarter();
       _fiscalDetail.setQuarter(lquarter);

       Long lyear = pData.getGeneral().getYear();
       _fiscalDetail.setYear(lyear);

       Double dQuote = pData.getGeneral().getQuotaNegative();
       _fiscalDetail.setQuotaNeg(dQuote);

       Double dSurchage = pData.getGeneral().getSurchageExt();
       _fiscalDetail.setSurchageExt(dSurchage);

       Double dInterestDelay = pData.getGeneral().getInterestDelay();
       _fiscalDetail.setInterestDelay(dInterestDelay);

       String sObservation = pData.getGeneral().getObservation();
       _fiscalDetail.setObservation(sObservation);

       Double dBaseNoxDir = pData.getDirectEstimation().getNox();
       _fiscalDetail.setNoxDirBase(dBaseNoxDir);
       // The base field keeps the value received in the request. The non-base field starts at that
       // value and is later increased by each measured value in calculateSumPollution.
       _fiscalDetail.setNoxDir(dBaseNoxDir);

       Double dBaseSo2Dir = pData.getDirectEstimation().getSo2();
       _fiscalDetail.setSo2DirBase(dBaseSo2Dir);
       _fiscalDetail.setSo2Dir(dBaseSo2Dir);

       Double dBaseCo2Dir = pData.getDirectEstimation().getCo2();
       _fiscalDetail.setCo2DirBase(dBaseCo2Dir);
       _fiscalDetail.setCo2Dir(dBaseCo2Dir);

       Double dBaseNoxObj = pData.getObjectiveEstimation().getNox();
       _fiscalDetail.setNoxObjBase(dBaseNoxObj);
       _fiscalDetail.setNoxObj(dBaseNoxObj);

       Double dBaseSo2Obj = pData.getObjectiveEstimation().getSo2();
       _fiscalDetail.setSo2ObjBase(dBaseSo2Obj);
       _fiscalDetail.setSo2Obj(dBaseSo2Obj);

       Double dBaseCo2Obj = pData.getObjectiveEstimation().getCo2();
       _fiscalDetail.setCo2ObjBase(dBaseCo2Obj);
       _fiscalDetail.setCo2Obj(dBaseCo2Obj);

       Double dDeductionPayDir = pData.getDirectEstimation().getDeduction();
       _fiscalDetail.setDeductionPayDir(dDeductionPayDir);

       Double dDeductionPayObj = pData.getObjectiveEstimation().getDeduction();
       _fiscalDetail.setDeductionPayObj(dDeductionPayObj);

       getReferenceValues(pData, pConn);
   }

   /**
    * Obtiene los valores de referencia del informe
    * @param pData
    * @param pConn
    * @throws InvalidRequest
    * @throws SQLException
    */
   private void getReferenceValues(ICenMamReportFiscalInsertRequest.Global pData, Connection pConn)
                                   throws InvalidRequest, SQLException
   {
       /*
        * Guarda en el data en función del idCentral e idTypeReport recibidos
        */
       Long lIdCentral = pData.getGeneral().getIdCentral();
       String strIdReport = pData.getGeneral().getIdReport();

       // _INPUT (0) is used here as the initial capacity. The buffer grows as text is appended.
       StringBuffer strQuery = new StringBuffer(_INPUT);
       strQuery.append("ID_CENTRAL=");
       strQuery.append(lIdCentral.toString());
       strQuery.append(" AND ID_TYPE_REPORT='");
       strQuery.append(escapeSqlLiteral(strIdReport));
       strQuery.append("'");

       List list = CenmamReportConfCentral.search(pConn, strQuery.toString(), null);
       // Only the first configuration row is used. With no row for this central and report type,
       // get(0) throws IndexOutOfBoundsException.
       CenmamReportConfCentral reportCentral = (CenmamReportConfCentral)list.get(_INPUT);
       long ID_REPORT_CENTRAL = reportCentral.getIdReportCentral();

       strQuery = new StringBuffer(_INPUT);
       strQuery.append("ID_REPORT_CENTRAL = ");
       strQuery.append(Long.toString(ID_REPORT_CENTRAL));
       List listFis = CenmamReportConfCentralFis.search(pConn, strQuery.toString(), null);
       long SIZE = listFis.size();

       // With no fiscal configuration row, the reference values, deduction and _lIdFormula (-1)
       // are left unchanged.
       if(SIZE > 0L)
       {
         CenmamReportConfCentralFis reportFis = (CenmamReportConfCentralFis)listFis.get(_INPUT);
         _fiscalDetail.setValueRefNox(reportFis.getValueRefNox());
         _fiscalDetail.setValueRefSo2(reportFis.getValueRefSo2());
         _fiscalDetail.setValueRefCo2(reportFis.getValueRefCo2());
         _fiscalDetail.setDeduction(reportFis.getDeduction());
         // Used later by calculatePaymentGross to evaluate the gross payment.
         _lIdFormula = reportFis.getIdFormula();
       }
   }

   /**
    * Busca un reporte anterior
    * @param pConn
    * @return
    * @throws java.sql.SQLException
    * @throws GcgcCorruptedRegisterException
    * @throws InvalidRequest
    * @throws CenBusinessRuleException
    */
   private List searchReport(ICenMamReportFiscalInsertRequest.Global.General pData,
                                           Connection pConn)
                                           throws SQLException, GcgcCorruptedRegisterException,
                                           InvalidRequest, CenBusinessRuleException
   {
       long ID_CENTRAL = pData.getIdCentral();
       // The central's elements sequence identifies the fiscal report. It is also copied into
       // _fiscalDetail so the new report carries the same key.
       CenmamReportCentral cenReport = CenmamReportCentral.read(pConn, ID_CENTRAL);
       String sIdSecuencialElementos = cenReport.getIdSecuencialElementos();
       _fiscalDetail.setIdSecuencialElementos(sIdSecuencialElementos);
       Long lquarter = pData.getQuarter();
       Long lyear = pData.getYear();

       StringBuffer str = new StringBuffer(_INPUT);
       str.append("ID_SECUENCIAL_ELEMENTOS = '");
       str.append(sIdSecuencialElementos);
       str.append("' AND QUARTER=");
       str.append(lquarter.toString());
       str.append(" AND YEAR=");
       str.append(lyear.toString());
       // Matches an existing fiscal report by elements sequence, quarter and year. This is the
       // report replaced by the new one.
       List list = CenmamReportFiscalDetail.search(pConn, str.toString(), null);

       return(list);
   }

   /**
    * Método que borra un Informe Fiscal ya existente con los mismos valores
    * para las mismas dimensiones, y además sus valores en la tabla cenmam_report_values.
    * @param pConn Conexión de Base de Datos con la que borrar.
    * @exception  SQLException  Salta cuando falla el acceso a los datos.
    */
   private static void deleteReport(ICenMamReportFiscalInsertRequest.Global pData,
                                   CenmamReportFiscalDetail pCenreport, Connection pConn)
                                   throws SQLException, InvalidRequest,
                                   GcgcCorruptedRegisterException
   {
       String strIdReport = pData.getGeneral().getIdReport();
       String strDateReport = calculateDateReport(pData);
       long ID_CENTRAL = pData.getGeneral().getIdCentral();

       /*
        * Se obtienen los elementos
        */
       StringBuffer str = new StringBuffer(_INPUT);
       str.append("ID_CENTRAL=");
       str.append(ID_CENTRAL);
       str.append(" AND ID_TYPE_REPORT='");
       str.append(escapeSqlLiteral(strIdReport));
       str.append("'");

       // One configuration row per element of this central and report type. Values are removed for
       // each element's sequence.
       List listElem = CenmamReportConfElements.search(pConn, str.toString(), null);

       CenmamReportConfElements repconf = null;
       long SIZE = listElem.size();

       for(int i = 0; i < SIZE; i++)
       {
           repconf = (CenmamReportConfElements)listElem.get(i);
           String strSecElem = repconf.getIdSecuencialElementos();

           /*
            * Se obtienen los valores del informe anterior
            */
           str = new StringBuffer(_INPUT);
           str.append("ID_SECUENCIAL_ELEMENTOS = '");
           str.append(strSecElem);
           str.append("' AND ID_TYPE_REPORT = '");
           str.append(escapeSqlLiteral(strIdReport));
           str.append("' AND DATE_REPORT = ");
           str.append(" TO_DATE('");
           str.append(strDateReport);
           str.append("' , 'YYYY-MM-DD')");

           // Report values are keyed by element sequence, report type and the first day of the
           // quarter, the same key used by insertReportValues.
           List list = CenmamReportValues.search(pConn, str.toString(), null);
           long SIZE_RV = list.size();

           CenmamReportValues cenrv = null;

           /*
            * Se borran
            */
           for(int j = 0; j < SIZE_RV; j++)
           {
               cenrv = (CenmamReportValues)list.get(j);
               cenrv.delete(pConn);
           }
       }

       /*
        * Se borra el informe anterior
        */
       pCenreport.delete(pConn);

     }

   /**
    * Calcula la fecha del primer mes del trimestre del informe
    */
   private static String calculateDateReport(ICenMamReportFiscalInsertRequest.Global pData)
                                             throws InvalidRequest
   {
       long QUARTER = pData.getGeneral().getQuarter();
       Long lYear = pData.getGeneral().getYear();

       // First month of the quarter. Quarter 3 gives 3 * 3 - 2 = 7, padded to "07", so the result
       // is the year followed by "-07-01". The quarter is expected in 1..4.
       long INITIAL_MONTH = (QUARTER * 3) - 2;

       StringBuffer str = new StringBuffer(_INPUT);
       str.append(lYear.toString());
       str.append("-");

       if(INITIAL_MONTH < 10L)
           str.append("0");

       str.append(Long.toString(INITIAL_MONTH));
       str.append("-01");

       return str.toString();
   }

   /**
    * Duplica las comillas simples de un valor para usarlo dentro de un literal SQL.
    */
   private static String escapeSqlLiteral(String pValue)
   {
       // Doubles each single quote so the value stays inside its quoted literal, e.g. a'b becomes
       // a''b. Null is returned as null, which StringBuffer.append writes as "null".
       return (pValue == null) ? null : pValue.replace("'", "''");
   }

   /**
    * Calcula y guarda los informes fiscales
    * @throws SQLException
    * @throws InvalidRequest
    * @throws CenBusinessRuleException
    */
   private long insertReport(ICenMamReportFiscalInsertRequest.Global pData, Connection pConn,
                             ResourceBundle pErrorBundle)
                             throws SQLException, InvalidRequest, CenBusinessRuleException
   {
     long lId_Fiscal_Detail = 0;

     List list = searchPropElements(pData, pConn);

     calculatePollutingAgents(pData, list, pConn, pErrorBundle);

     calculateLiquidBase();

     calculatePaymentGross(pConn);

     lId_Fiscal_Detail = insertReportFiscalDetail(pConn);

     return lId_Fiscal_Detail;
   }

   /**
    * Recupera los elementos propietarios de las medidas
    */
   private static List searchPropElements(ICenMamReportFiscalInsertRequest.Global pData,
                                          Connection pConn) throws SQLException, InvalidRequest
   {
       Long lIdCentral = pData.getGeneral().getIdCentral();
       String strIdReport = pData.getGeneral().getIdReport();

       StringBuffer strQuery = new StringBuffer(_INPUT);

       strQuery.append("SELECT E.id_secuencial_elementos, M.id_measure, ");
       strQuery.append("MF.id_parameter_fis ");
       strQuery.append("FROM cenmam_report_conf_elements E, ");
       strQuery.append("cenmam_report_conf_measures M, ");
       strQuery.append("cenmam_rep_conf_measures_fis MF ");
       strQuery.append("WHERE E.id_central = ");
       strQuery.append(lIdCentral.toString());
       strQuery.append(" AND E.id_type_report = '");
       strQuery.append(escapeSqlLiteral(strIdReport));
       strQuery.append("' AND E.id_rep_element = M.id_rep_element");
       strQuery.append(" AND M.id_rep_measures = MF.id_rep_measures");

       Statement myStatement = null;
       ResultSet ls_rs = null;
       List list = new Vector(_INPUT);

       try
       {
         // One result row per element, measure and fiscal parameter combination. With no
         // configuration the list is empty and no values are calculated.
         myStatement = pConn.createStatement();
         ls_rs = myStatement.executeQuery(strQuery.toString());
         CenMamReportValuesData data = null;

         while(ls_rs.next())
         {
             long ID_MEASURE = ls_rs.getLong("ID_MEASURE");
             long ID_PARAMETER_FIS = ls_rs.getLong("ID_PARAMETER_FIS");
             String sIdSecElem = ls_rs.getString("ID_SECUENCIAL_ELEMENTOS");

             data = new CenMamReportValuesData();
             data.setIdSecuencialElementos(sIdSecElem);
             data.setIdMeasure(ID_MEASURE);
             data.setIdParameterFis(ID_PARAMETER_FIS);
             list.add(data);
         }
       }
       catch (SQLException e)
       {
         throw (e);
       }
       finally
       {
         try
         {
             ls_rs.close();
         }
         catch (SQLException ee)
         {
           Log.getInstance().trace("SQLException al cerrar ls_rs");
         }
         try
         {
             myStatement.close();
         }
         catch (SQLException ee)
         {
           Log.getInstance().trace("SQLException al cerrar myStatement");
         }
       }

       return list;
   }

   /**
    * Genera los valores del agente contaminado
    * @param list
    * @param pConn
    * @throws SQLException
    * @throws InvalidRequest
    * @throws CenBusinessRuleException
    */
   private void calculatePollutingAgents(ICenMamReportFiscalInsertRequest.Global pData,
                                                       List list, Connection pConn,
                                                       ResourceBundle pErrorBundle)
                                                       throws SQLException, InvalidRequest,
                                                       CenBusinessRuleException
   {
       // Must run before the comparisons below. Until then every parameter id field is -1 and no
       // row would match.
       initCtes();

       Date measurementDateTs = null;
       measurementDateTs = getMeasurementDateTs(pData);
       String strIdReport = pData.getGeneral().getIdReport();
       String strDateReport = calculateDateReport(pData);

       long SIZE = list.size();
       CenMamReportValuesData values = null;
       Long lIdMeasure = null;
       long ID_PARAMETER_FIS = -1L;

       for(int i = 0; i < SIZE; i++)
       {
         values = (CenMamReportValuesData)list.get(i);
         ID_PARAMETER_FIS = values.getIdParameterFis();
         lIdMeasure = new Long(values.getIdMeasure());
         double dMeasureValue = 0.0D;
         double dn = 0.0D;
         double dm = 0.0D;

         // NOx and SO2 direct use the day-by-day extrapolated estimation. CO2 direct and all
         // objective parameters use a single reading. Any other parameter id is stored with value
         // 0.0 and adds nothing to the totals.
         if((ID_PARAMETER_FIS == _lMamFiscalNoxDir) || (ID_PARAMETER_FIS == _lMamFiscalSo2Dir)){
           List listMed = calculateDirectEstimation(lIdMeasure, measurementDateTs, pConn,
                                                    pErrorBundle);
           dMeasureValue = ((Double)listMed.get(0)).doubleValue();
           dn = ((Double)listMed.get(1)).doubleValue();
           dm = ((Double)listMed.get(2)).doubleValue();
         }else if(((ID_PARAMETER_FIS == _lMamFiscalCo2Dir) || (ID_PARAMETER_FIS == _lMamFiscalNoxObj)) ||
                ((ID_PARAMETER_FIS == _lMamFiscalSo2Obj) || (ID_PARAMETER_FIS == _lMamFiscalCo2Obj)))
         {
           CenBdiBdmEFFormDataMeasurements data =
                                                          CenMamReadMeasurementHelper.
                                            readMeasurementValue(lIdMeasure, measurementDateTs,
                                                                 pConn, pErrorBundle);

           // A missing reading or a null value leaves the measure at 0.0.
           if(data != null)
             if(data.getValue() != null){
               dMeasureValue = data.getValue().doubleValue();
             }
         }

         // Each configured measure gets its own report-values row, stored before its value is
         // added to the running totals.
         insertReportValues(values, dMeasureValue, dn, dm, strIdReport, strDateReport, pConn);
         calculateSumPollution(ID_PARAMETER_FIS, dMeasureValue);
       }
   }

   /**
    * Inicializa las constantes
    */
   private void initCtes() throws CenBusinessRuleException
   {
       _lMamFiscalNoxDir = new Long(com.cydenex.ocen.mam.common.domain.CenMamShared.getFiscalNoxDir()).longValue();
       _lMamFiscalSo2Dir = new Long(com.cydenex.ocen.mam.common.domain.CenMamShared.getFiscalSo2Dir()).longValue();
       _lMamFiscalCo2Dir = new Long(com.cydenex.ocen.mam.common.domain.CenMamShared.getFiscalCo2Dir()).longValue();
       _lMamFiscalNoxObj = new Long(com.cydenex.ocen.mam.common.domain.CenMamShared.getFiscalNoxObj()).longValue();
       _lMamFiscalSo2Obj = new Long(com.cydenex.ocen.mam.common.domain.CenMamShared.getFiscalSo2Obj()).longValue();
       _lMamFiscalCo2Obj = new Long(com.cydenex.ocen.mam.common.domain.CenMamShared.getFiscalCo2Obj()).longValue();
   }

   /**
    * Guarda cálculos parciales.
    */
   private void calculateSumPollution(long pIdParameterFis, double pMeasureValue)
   {

       if(pIdParameterFis == _lMamFiscalNoxDir)
       {
           // Adds the measured value to the total that initFiscalDetail started from the request
           // base.
           double dNoxDir = _fiscalDetail.getNoxDir();
           dNoxDir += pMeasureValue;
           _fiscalDetail.setNoxDir(new Double(dNoxDir));
       }
       else if(pIdParameterFis == _lMamFiscalSo2Dir)
       {
           double dSo2Dir = _fiscalDetail.getSo2Dir();
           dSo2Dir += pMeasureValue;
           _fiscalDetail.setSo2Dir(new Double(dSo2Dir));
       }
       else if(pIdParameterFis == _lMamFiscalCo2Dir)
       {
           double dCo2Dir = _fiscalDetail.getCo2Dir();
           dCo2Dir += pMeasureValue;
           _fiscalDetail.setCo2Dir(new Double(dCo2Dir));
       }
       else if(pIdParameterFis == _lMamFiscalNoxObj)
       {
           double dNoxObj = _fiscalDetail.getNoxObj();
           dNoxObj += pMeasureValue;
           _fiscalDetail.setNoxObj(new Double(dNoxObj));
       }
       else if(pIdParameterFis == _lMamFiscalSo2Obj)
       {
           double dSo2Obj = _fiscalDetail.getSo2Obj();
           dSo2Obj += pMeasureValue;
           _fiscalDetail.setSo2Obj(new Double(dSo2Obj));
       }
       else if(pIdParameterFis == _lMamFiscalCo2Obj)
       {
           double dCo2Obj = _fiscalDetail.getCo2Obj();
           dCo2Obj += pMeasureValue;
           _fiscalDetail.setCo2Obj(new Double(dCo2Obj));
       }
   }

   /**
    * Base Líquida
    */
   private void calculateLiquidBase()
   {
       /*
        * Recuperación de valores
        */
       double dValueRefNox = _fiscalDetail.getValueRefNox();
       double dValueRefSo2 = _fiscalDetail.getValueRefSo2();
       double dValueRefCo2 = _fiscalDetail.getValueRefCo2();
       double dDeduction_uc = _fiscalDetail.getDeduction();

       BigDecimal bdNumber = null;
       double dReductionTaxBaseDir = 0.0D;
       double dReductionTaxBaseObj = 0.0D;

       double _dTaxBase_Dir = 0.0D; // Base imponible
       double _dTaxBase_Obj = 0.0D; // Base imponible

       /*
        * Base Imponible para compromiso directo
        */
       double dNoxDir = _fiscalDetail.getNoxDir(); // nox dir en t
       // Each pollutant in tonnes is divided by its reference value to give uc, and the three
       // results are summed. All reference values and totals must be non-null, because unboxing
       // null throws NullPointerException.
       _dTaxBase_Dir = (dNoxDir / dValueRefNox); // t/uc

       double dSo2Dir = _fiscalDetail.getSo2Dir(); // so2 dir en t
       _dTaxBase_Dir += (dSo2Dir / dValueRefSo2); // t/uc

       double dCo2Dir = _fiscalDetail.getCo2Dir(); // co2 dir en t
       _dTaxBase_Dir += (dCo2Dir / dValueRefCo2); // t/uc

       /*
        * Base Imponible para compromiso objetivo
        */
       double dNoxObj = _fiscalDetail.getNoxObj(); // nox obj en t
       _dTaxBase_Obj = (dNoxObj / dValueRefNox); // t/uc

       double dSo2Obj = _fiscalDetail.getSo2Obj(); // so2 obj en t
       _dTaxBase_Obj += (dSo2Obj / dValueRefSo2); // t/uc

       double dCo2Obj = _fiscalDetail.getCo2Obj(); // co2 obj en t
       _dTaxBase_Obj += (dCo2Obj / dValueRefCo2); // t/uc

       /*
        * Base Líquida
        */
       if(_dTaxBase_Dir >= dDeduction_uc)
           dReductionTaxBaseDir = dDeduction_uc;
       else
           dReductionTaxBaseDir = _dTaxBase_Dir;

       if(_dTaxBase_Obj >= dDeduction_uc)
           dReductionTaxBaseObj = dDeduction_uc;
       else
           dReductionTaxBaseObj = _dTaxBase_Obj;

       // The deduction is capped at the tax base, so the liquid base is never negative. Example:
       // tax base 12.34567 uc with deduction 10 gives 2.34567, rounded to 2.346. A tax base of 8
       // with deduction 10 gives 0.
       _dLiquidBase_Dir = (_dTaxBase_Dir - dReductionTaxBaseDir); // uc
       _dLiquidBase_Obj = (_dTaxBase_Obj - dReductionTaxBaseObj); // uc

       // new BigDecimal(double) takes the exact binary value of the double, which is then rounded
       // half-up to 3 decimals before it is passed to the formula.
       bdNumber = new BigDecimal(_dLiquidBase_Dir);
       bdNumber = bdNumber.setScale(3, BigDecimal.ROUND_HALF_UP);
       _dLiquidBase_Dir = bdNumber.doubleValue();

       bdNumber = new BigDecimal(_dLiquidBase_Obj);
       bdNumber = bdNumber.setScale(3, BigDecimal.ROUND_HALF_UP);
       _dLiquidBase_Obj = bdNumber.doubleValue();
   }

   /**
    * Recupera la fecha inicial (primer mes del trimestre posterior)
    * para recuperar los valores de las medidas
    */
   private static Date getMeasurementDateTs(ICenMamReportFiscalInsertRequest.Global pData)
                                            throws InvalidRequest
   {
       long QUARTER = pData.getGeneral().getQuarter();
       long YEAR = pData.getGeneral().getYear();
       long lInitialMonth = 1L;

       // Moves to the first month of the following quarter. Quarter q in 1..3 gives (q + 1) * 3 -
       // 2: 1 → 4, 2 → 7, 3 → 10. Quarter 4 keeps month 1 and increments the year, giving January
       // of the next year.
       if(QUARTER <= 3L)
         lInitialMonth = ((QUARTER + 1L) * 3L) - 2L;
       else
         YEAR++;

       StringBuffer str = new StringBuffer(_INPUT);
       str.append(YEAR);
       str.append("-");

       if(lInitialMonth < 10L)
           str.append("0");

       str.append(Long.toString(lInitialMonth));
       str.append("-01");

       Date measurementDateTs = Date.valueOf(str.toString());
       return measurementDateTs;
   }

   /**
    * Calcula y devuelve un objeto list con el valor del compromiso directo,
    * el número de días no validados y el número de días validados
    */
   private List calculateDirectEstimation(Long pIdMeasure, Date pMeasurementDateTs,
                                          Connection pConn, ResourceBundle pErrorBundle)
                                          throws SQLException, CenBusinessRuleException
   {
       // Fixed order of the returned list: [0] estimated value, [1] count of non-validated days
       // (in), [2] count of validated days (im). calculatePollutingAgents reads the entries by
       // these positions as dMeasureValue, dn and dm.
       List listReturn = new Vector(3);
       double value = 0.0D;
       double im = 0.0D;
       double in = 0.0D;

       /*
        * Se genera el catálogo de códigos de validación Ok, No Ok y Check
        */
       List listValidCV = getOkValidationCodes(pConn);
       List listNoValidCV = getNoOkValidationCodes(pConn);
       List listCheckCV = getCheckValidationCodes(pConn);

       /*
        * Se genera el Catálogo de códigos de validación
        */
       List listValCodes = new Vector(_INPUT);
       // Only valid and non-valid codes are passed to the reader as the filter, so a check code is
       // only flagged if it also belongs to one of these two lists.
       listValCodes.addAll(listValidCV);
       listValCodes.addAll(listNoValidCV);

       // Reads 3 values of the month period around pMeasurementDateTs, keeping only rows whose
       // validation code is in listValCodes. A null list leaves value, in and im at 0.0.
       List list = CenMamReadMeasurementHelper.readMeasurementListValue(pIdMeasure, pMeasurementDateTs, 3L,
                                          com.cydenex.ocen.mam.common.domain.CenMamShared.getMonthPeriod(), listValCodes, pConn,
                                          pErrorBundle);

       if(list != null)
       {
           long SIZE = list.size();
           double dEr = 0.0D;
           Long lErAux = null;

           /*
            * Se marca si aparece algún código de validación de revisión
            */
           long lCheckAux = _lCheckCV;

           for(int i = 0; i < SIZE; i++)
           {
               CenBdiBdmEFFormDataMeasurements pData = (CenBdiBdmEFFormDataMeasurements)list.get(i);

               if(pData != null)
               {
                 lErAux = new Long(pData.getIdValCode());

                 if(listValidCV.contains(lErAux)){

                   // A day with a valid code but no value counts as non-validated. It adds nothing
                   // to dEr.
                   if(pData.getValue() != null){
                     dEr += pData.getValue().doubleValue();
                     im += 1.0D;
                   }else{
                     in += 1.0D;
                   }
                 }else if(listNoValidCV.contains(lErAux)){
                   in += 1.0D;
                 }

                 // This is checked apart from the valid/non-valid branches, so a code can both
                 // count towards a total and raise the check flag.
                 if(listCheckCV.contains(lErAux)){
                   lCheckAux = 1L;
                 }
               }
           }

           // Stored back into the field only after the loop. Because lCheckAux starts from the
           // current field value, the flag goes from 0 to 1 and never back within one request. So
           // one check-coded day in any direct-estimation measure marks the whole report.
           _lCheckCV = lCheckAux;

           // Extrapolates the sum of the valid days over every day counted. Example: 80 valid days
           // summing 400.0 plus 10 non-valid days gives ((10 + 80) / 80) * 400.0 = 450.0. With no
           // valid day the value stays 0.0, which also avoids dividing by zero.
           if(im > 0.0D)
             value = (((in + im) / im) * dEr);
       }

       listReturn.add(new Double(value));
       listReturn.add(new Double(in));
       listReturn.add(new Double(im));

       return(listReturn);
   }

   /**
    * Obtiene los códigos de validación Ok
    */
   private static List getOkValidationCodes(Connection pConn) throws SQLException,
                                                                     CenBusinessRuleException
   {
       List listValidCV = com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper
                           .getCvByIdProperty(new Long(CenMamSharedCV.getFiscalCvValid()), pConn);
       return listValidCV;
   }

   /**
    * Obtiene los códigos de validación No Ok
    */
   private static List getNoOkValidationCodes(Connection pConn) throws SQLException,
                                                                       CenBusinessRuleException
   {
       List listNoValidCV = com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper
                           .getCvByIdProperty(new Long(CenMamSharedCV.getFiscalCvNoValid()),
                                              pConn);
       return listNoValidCV;
   }

   /**
    * Obtiene los códigos de validación Check
    */
   private static List getCheckValidationCodes(Connection pConn) throws SQLException,
                                                                        CenBusinessRuleException
   {
       List list = com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper
                     .getCvByIdProperty(new Long(CenMamSharedCV.getFiscalCvCheckReport()),
                                        pConn);
       return list;
   }

   /**
    * Guarda los valores del compromiso de estimación directa en la tabla cenmam_report_values.
    */
   private void insertReportValues(CenMamReportValuesData pData, double pEr, double n,
                           double m, String strIdReport, String strDateReport, Connection pConn)
                           throws SQLException, CenBusinessRuleException
   {
       /*
        * Creación del data
        */
       CenmamReportValues cenReport = new CenmamReportValues();

       cenReport.newId(pConn);
       cenReport.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
       cenReport.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
       cenReport.setUpdateUser(_sUser);
       cenReport.setUpdateProgram(this.getClass().getName());
       cenReport.setIdSecuencialElementos(pData.getIdSecuencialElementos());
       cenReport.setIdParameter(pData.getIdParameterFis());
       // The report type id is stored as a number, so a non-numeric id makes new Long throw
       // NumberFormatException.
       cenReport.setIdTypeReport(new Long(strIdReport));
       // strDateReport comes from calculateDateReport in year-month-day form, as Date.valueOf
       // requires.
       cenReport.setDateReport(Date.valueOf(strDateReport));
       cenReport.setValue(pEr);
       cenReport.setValue2(n);
       cenReport.setValue3(m);
       cenReport.insert(pConn);
   }

   /**
    * Calcula los valores finales
    */
   private void calculatePaymentGross(Connection pConn) throws SQLException,
                                                               CenBusinessRuleException
   {
     Double dPaymentGross_Dir = new Double(0.0);
     Double dPaymentGross_Obj = new Double(0.0);

     List list = new Vector(1);
     list.add(new Double(_dLiquidBase_Dir));
     // The formula takes the liquid base as its only argument. A null result is stored as 0.0.
     dPaymentGross_Dir = CenBdiBdmEFFormulaHelper.evaluateFormula(_lIdFormula, list, pConn);

     if(dPaymentGross_Dir != null){
         _fiscalDetail.setPaymentGrossDir(dPaymentGross_Dir);
     }else{
         _fiscalDetail.setPaymentGrossDir(new Double(0.0));
     }

     list = new Vector(1);
     list.add(new Double(_dLiquidBase_Obj));
     dPaymentGross_Obj = CenBdiBdmEFFormulaHelper.evaluateFormula(_lIdFormula, list, pConn);

     if(dPaymentGross_Obj != null){
         _fiscalDetail.setPaymentGrossObj(dPaymentGross_Obj);
     }else{
         _fiscalDetail.setPaymentGrossObj(new Double(0.0));
     }
   }

   /**
    * Inserta los valores en la tabla cenmam_report_fiscal_detail.
    * Se devuelve el Id_Fiscal_Detail generado.
    */
   private long insertReportFiscalDetail(Connection pConn)
                                         throws SQLException
   {
       long lId_Fiscal_Detail = 0L;

       // The id is generated before the insert so it can be returned to the caller and placed in
       // the result.
       _fiscalDetail.newId(pConn);
       _fiscalDetail.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
       _fiscalDetail.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
       _fiscalDetail.setUpdateUser(_sUser);
       _fiscalDetail.setUpdateProgram(this.getClass().getName());
       _fiscalDetail.insert(pConn);

       lId_Fiscal_Detail = _fiscalDetail.getIdFiscalDetail();

       return lId_Fiscal_Detail;
   }

   /**
    * Método que establece el resultado de la lógica del Servicio.
    * @param  pIdFiscalDetail  Identificador del detalle fiscal generado.
    * @return  Objeto con el resultado del Servicio.
    * @exception  InvalidResult                       Salta cuando el formato del resultado
    *                                               no respeta el formato definido en el
    *                                               DTD.
    */
   private ICenMamReportFiscalInsertResult setXmlResult(long pIdFiscalDetail)
                                                      throws InvalidResult
   {
       ICenMamReportFiscalInsertResult result = null;
       ICenMamReportFiscalInsertResult.CenMamData rData = null;
       result = new CenMamReportFiscalInsertResultDOMImpl();

       rData = new ICenMamReportFiscalInsertResult.CenMamData();
       rData.setResult(new Long(pIdFiscalDetail));
       // 1 when any direct-estimation day carried a check validation code, otherwise 0.
       rData.setValidateCv(new Long(_lCheckCV));
       result.setCenMamData(rData);

       return(result);
   }

   /**
    * Método que obtiene el resultado de la lógica del Servicio.
    * @param  pObject        Objeto contenedor del Request.
    * @return  resul         Objeto resultado del Servicio.
    * @exception CenBusinessRuleException   Excepción de negocio.
    */
   protected Result getResult(ExecuteObject pObject) throws CenBusinessRuleException
   {
       Result result = (Result)pObject.getBusinessObject();
       return(result);
   }

  /**
   * Identificadores de los parámetros fiscales.
   */
  private long _lMamFiscalNoxDir            = -1L;
  private long _lMamFiscalSo2Dir            = -1L;
  private long _lMamFiscalCo2Dir            = -1L;
  private long _lMamFiscalNoxObj            = -1L;
  private long _lMamFiscalSo2Obj            = -1L;
  private long _lMamFiscalCo2Obj            = -1L;
  private String _sUser                      = null;

  /**
   * Fiscal detail.
   */
  private CenmamReportFiscalDetail _fiscalDetail = null;

  /**
   * Datos calculados.
   */
  private double _dLiquidBase_Dir = 0.0D; // Base liquida directo
  private double _dLiquidBase_Obj = 0.0D; // Base liquida objetivo

  /**
   * Id fórmula.
   */
  private long _lIdFormula = -1L;

  /**
   * Indicador de códigos de validación de días "Revisar Informe Anual".
   */
  private long _lCheckCV = 0L;
}
