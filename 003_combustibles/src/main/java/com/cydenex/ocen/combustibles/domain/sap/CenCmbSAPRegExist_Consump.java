package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase encargada de insertar en la tabla CENCMB_ENVIOS_SISTEMA_ECON_DET los datos de carácter econ&oacute;mico relativos a un movimiento
 * REG_EXIST o REG_CONSUM que se ha de enviar al SAP.
 * <p>Se intenta copiar una entrada anterior de la tabla; si no existiera, los datos se obtienen desde la BDI.</p>
 */
public class CenCmbSAPRegExist_Consump {

  /**
   * Module code passed to the user-info lookup, so the company used for the query arguments is the
   * user's company for this module.
   */
  private static final String _CMB_MODULE = "CMB";
  
/**
 * Inserta en la tabla CENCMB_ENVIOS_SISTEMA_ECON_DET los datos de carácter econ&oacute;mico de un registro de entidad  REG_EXIST REG_CONSUM que se ha de enviar al SAP. 
 * <p>Inserta en la tabla CENCMB_ENVIOS_SISTEMA_ECON_DET los datos de carácter econ&oacute;mico (fecha contable Ocen, cod. de tipo de documento, etc.) relativos al movimiento REG_EXIST o REG_CONSUM. Los datos que componen una fila son obtenidos directamente desde la BDI
 * salvo algunos como cod_tipo_documento o el importe, que se calculan a partir de los datos obtenidos desde la BD.</p>
 * @param strTypeOfOperation String con el tipo de operacion REG_EXIST o REG_CONSUM
 * @param lgCodeOperation Codigo de la operación (n_existencias/n_consumos) a la que se asocia el envío
 * @param dbValuation Double con la cantidad asociada al asiento contable REG_EXIST o REG_CONSUM
 * @param lgCodSendToSap Codigo del envío al SAP al que se asocia la operación
 * @param dateCountable java.sql.Date con la fecha de contabilización ( solo se tendrá en cuenta el mes, para tomar el último día )
 * @param rqHeader Objeto CenRqHeaderData que contiene datos para atender la petición al SC
 * @throws BusinessRuleException   Excepción del paquete isf.servlets que se lanza en caso de producirse un error controlado (p.ej. la tabla no existe), siendo el manejo de la misma en los objetos que lo llaman tratar el mensaje.
 * @throws SQLException	Excepción lanzada en caso de producirse un error en la conexión o en las sentencias emitidas a la base de datos.
 */		
  public static void createMovementSAP(String strTypeOfOperation, Long lgCodeOperation, Double dbValuation, Long lgCodSendToSap, 
                                       Date dateCountable, CenRqHeaderData rqHeader) 
    throws BusinessRuleException, SQLException {
    Log log = Log.getInstance();
    log.trace("BEGIN createMovementSAP in CenCmbSAPRegExist_Consump");
    HashMap hmData = null;
    ArrayList arrData = new ArrayList(1);
    String strMethodName = null;
    List argValues = new Vector(10);
     
    // The copy path is tried first. The BDI query path below runs only when no earlier row exists
    // for the same entity and regulation type.
    Long lgNewRow = insertUsingPreviousEntry(strTypeOfOperation, lgCodeOperation, dbValuation, lgCodSendToSap, dateCountable, rqHeader);
    if (lgNewRow == null)  { //No se ha insertado usando un registro previo anterior, recurrir a la formula inicial...
    	//Obtener el metodo que se utilizara para la consulta al SAP
        strMethodName = setMethodForSAPDataQuery(strTypeOfOperation, rqHeader.getConn(), rqHeader.getErrBundle());
        //Establecer los argumentos que recibira el metodo de la BDI
        argValues = setArgumentsForSAPDataQuery(strTypeOfOperation, lgCodeOperation, dbValuation, rqHeader);
        //Obtener los datos requeridos para insertar en la BD.
        hmData = CenCmbInsertDataSAP.getDataOfDetailedEconomicInfo(strMethodName, argValues, rqHeader);
        //Completar los datos obtenidos de la BDI con aquellos que solo se leen de la BD de OCEN  
        arrData = completeResults(hmData, strTypeOfOperation, lgCodeOperation, lgCodSendToSap, dbValuation, dateCountable, rqHeader);
        //Insertar el registro en la BD.
        CenCmbInsertDataSAP.insertDetailedEconomicInfo(arrData, rqHeader.getConn(), rqHeader.getErrBundle(), rqHeader.getUser());
    }
    log.trace("END createMovementSAP in CenCmbSAPRegExist_Consump");
  }

 /**
  * Intenta inserta en la tabla CENCMB_ENVIOS_SISTEMA_ECON_DET los datos de carácter econ&oacute;mico a partir de un registro de entidad  REG_EXIST REG_CONSUM
  * previamente introducido en la tabla CENCMB_ENVIOS_SISTEMA_ECON_DET a enviar al SAP. 
  * @param strTypeOfOperation String con el tipo de operacion REG_EXIST o REG_CONSUM
  * @param lgCodeOperation Codigo de la operación (n_existencias/n_consumos) a la que se asocia el envío
  * @param dbValuation Double con la cantidad asociada al asiento contable REG_EXIST o REG_CONSUM
  * @param lgCodSendToSap Codigo del envío al SAP al que se asocia la operación
  * @param dateCountable java.sql.Date con la fecha de contabilización ( solo se tendrá en cuenta el mes, para tomar el último día )
  * @param rqHead Objeto CenRqHeaderData que contiene datos para atender la petición al SC
  * @return Long con el identificador del registro insertado o null si no existía una entrada previa
  * @throws BusinessRuleException   Excepción del paquete isf.servlets que se lanza en caso de producirse un error controlado (p.ej. la tabla no existe), siendo el manejo de la misma en los objetos que lo llaman tratar el mensaje.
  * @throws SQLException	Excepción lanzada en caso de producirse un error en la conexión o en las sentencias emitidas a la base de datos.
 */
  private static Long insertUsingPreviousEntry(String strTypeOfOperation, Long lgCodeOperation, Double dbValuation, Long lgCodSendToSap, 
                                       Date dateCountable, CenRqHeaderData rqHead) 
    throws BusinessRuleException, SQLException {
    
	Long lgReturn = null;
    List lData = null;
    String sWhere = null;
    String sSort = null;
    ResourceBundle bundle = rqHead.getErrBundle();
    Log log = Log.getInstance();
    log.trace("BEGIN insertUsingPreviousEntry in CenCmbSAPRegExist_Consump");

    // Read once because it is used twice: to pick the import rule and to decide whether material
    // and concept must be refreshed.
    String regExist = CenCmbShared.getGlobalCteString(rqHead.getConn(), "CMB_envio_SAP_tipo_REG_EXIST", bundle);

    // Both values are concatenated into the filter text, so lgCodeOperation must not be null and
    // the type is compared as an exact literal.
    sWhere = new StringBuilder().append("N_ENTIDAD=").append(lgCodeOperation.toString()).append(" AND ")
      .append("COD_TIPO_REGUL").append("='").append(strTypeOfOperation).append("'")
      .toString();

    // Descending id order makes element 0 the most recently inserted row, and that is the row
    // copied.
    sSort = "N_ENVIO_SISTEMA_ECON_DET DESC";
    lData = CencmbEnviosSistemaEconDet.search(rqHead.getConn(), sWhere, sSort);
    if (lData.size() > 0) {
      //Se ha encontrado una entrada, se rescata el registro para tener los datos a copiar
      CencmbEnviosSistemaEconDet cmbEnvioOld = (CencmbEnviosSistemaEconDet) lData.get(0);
      // The copy gets a fresh id next. Any field not overwritten below keeps the previous row's
      // value.
      CencmbEnviosSistemaEconDet cmbEnvStEcnDet = cmbEnvioOld.copy();
      cmbEnvStEcnDet.newId(rqHead.getConn());
      cmbEnvStEcnDet.setNUsuario(rqHead.getUser().getId());
      Date dtCurrentDate = new Date(new java.util.Date().getTime());
      cmbEnvStEcnDet.setFecHorAct(dtCurrentDate);
      // The lock counter restarts at 1 for the new row.
      cmbEnvStEcnDet.setOptimistLock(1l);
      cmbEnvStEcnDet.setNEnvioSistemaEconomico(lgCodSendToSap);
      // The document type depends on the sign of the current valuation, not on the copied row, so
      // it is recomputed.
      String strCodDocum = getCodTypeDoc(rqHead.getConn(), strTypeOfOperation, dbValuation, bundle);
      cmbEnvStEcnDet.setCodTipoDocumento(strCodDocum);
      Date dtLastDayMonth = null ;
      try {
        // Only the month of dateCountable matters, so any day in March maps to the last day of
        // March. Any failure is rethrown as a business error carrying its message.
        dtLastDayMonth =CenCmbDate.lastDay(dateCountable);
      } catch (Exception e) {
        throw new BusinessRuleException(e.getMessage (), 1L);
      }
      cmbEnvStEcnDet.setFechaContabOcen(dtLastDayMonth);
      double dValue=0.0;
      // Import rule per type. Consumption uses the quantity times the BDI unit price. Stock types
      // use the absolute average price rounded to 6 decimals. Any other type leaves 0.
      if (strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(rqHead.getConn(), "CMB_envio_SAP_tipo_REG_CONSUMO", bundle))) {
        dValue = getValuationConsume(strTypeOfOperation, lgCodeOperation, dbValuation, rqHead);
      } else if ((strTypeOfOperation.equals(regExist)) || // REG_EXIST
          (strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(rqHead.getConn(), "CMB_envio_SAP_tipo_REG_EXIST_INT", bundle)))) { //REG_EXIST_INT
        //Si es un registro REG_EXIST, se trata del precio medio en valor absoluto y redondeado a 6 decimales.
        dValue = ComparatorDouble.round(Math.abs(dbValuation.doubleValue()), 6);
      }
      cmbEnvStEcnDet.setImporte(dValue);
      // Monthly close, sign and consumption ratio are cleared so the copied row's values for them
      // are not carried into the new row.
      cmbEnvStEcnDet.setNullCierreMensual();
      cmbEnvStEcnDet.setNullSigno();
      cmbEnvStEcnDet.setNullRatioConsumo();
      // The sent flag is preset only when the check-flag option is enabled; otherwise it stays
      // null.
      if (CenCmbInsertDataSAP.isEnabledCheckFlagOfSending(rqHead.getConn(), bundle, rqHead.getUser())) {
        cmbEnvStEcnDet.setFlagEnviado(true);
      } else {
        cmbEnvStEcnDet.setNullFlagEnviado();
      }
      // The send timestamp and received flag are cleared so the new row does not inherit the
      // copied row's send state.
      cmbEnvStEcnDet.setNullFechaHoraEnvioTs();
      cmbEnvStEcnDet.setNullFlagRecibido();
      //En un REG_EXIST sin combustible al que le falte el material o el concepto, se actualizan ambos.
      if (  (!cmbEnvStEcnDet.isNullCodTipoRegul()) && 
            (cmbEnvStEcnDet.getCodTipoRegul().equals(regExist)) && 
            (cmbEnvStEcnDet.isNullCodConcepto() || cmbEnvStEcnDet.isNullCodMaterial()) &&
            (cmbEnvStEcnDet.isNullNCombustible()) &&
            (!cmbEnvStEcnDet.isNullNEntidad())
          ){
        // The helper returns the object to keep using, so the reference is replaced before
        // inserting.
        cmbEnvStEcnDet = CenCmbInsertDataSAPHelper.updateMateAndConcept(rqHead.getConn(), cmbEnvStEcnDet);
      }      
      // A failed insert becomes a business error instead of returning null. Returning null would
      // make the caller build and insert a second row from BDI data.
      if (!cmbEnvStEcnDet.insert(rqHead.getConn())) {
        throw new BusinessRuleException(bundle.getString("errInsertingRegister"), 1L);
      }
      // A non-null return tells the caller the copy path handled the movement.
      lgReturn = new Long(cmbEnvStEcnDet.getNEnvioSistemaEconDet());
    } 
    log.trace("END insertUsingPreviousEntry in CenCmbSAPRegExist_Consump");
    return lgReturn;
  }
  
 /**
  * Completa los datos econ&oacute;micos obtenidos de la BDI para introducir en la tabla CENCMB_ENVIOS_SISTEMA_ECON_DET
  * <p>
  * A partir de los datos modificados por este metodo se insertan nuevos registros en la tabla CENCMB_ENVIOS_SISTEMA_ECON_DET.
  * </p>
  * @param hmData HashMap con los datos que se han obtenido del RFC de la BDI y que se deben editar
  * @param strTypeOfOperation String con el tipo de operacion REG_EXIST o REG_CONSUM
  * @param lgCodeOperation Codigo de la operación (n_existencias/n_consumos) a la que se asocia el envío
  * @param lgCodSendToSap Codigo del envío al SAP al que se asocia la operación
  * @param dbValuation Double con la cantidad asociada al asiento contable REG_EXIST o REG_CONSUM
  * @param dateCountable java.sql.Date con la fecha de contabilización ( solo se tendrá en cuenta el mes, para tomar el último día )
  * @param rqHeader CenRqHeaderData con información de la petición al SC
  * @return ArrayList con un único elemento: HashMap con todos los datos de la entidad CENCMB_ENVIOS_SISTEMA_ECON_DET
  * @throws BusinessRuleException   Excepción del paquete isf.servlets que se lanza en caso de producirse un error controlado (p.ej. la tabla no existe), siendo el manejo de la misma en los objetos que lo llaman tratar el mensaje.
  * @throws SQLException	Excepción lanzada en caso de producirse un error en la conexión o en las sentencias emitidas a la base de datos.
 */
  private static ArrayList completeResults(HashMap hmData, String strTypeOfOperation, 
                                          Long lgCodeOperation, Long lgCodSendToSap, 
                                          Double dbValuation, Date dateCountable, CenRqHeaderData rqHeader) 
    throws BusinessRuleException, SQLException {
    ArrayList arrResults = new ArrayList(1);
     
    // Entity and send ids go into the map as Double values.
    hmData.put("N_ENVIO_SISTEMA_ECONOMICO",new Double(lgCodSendToSap.doubleValue()));
    hmData.put("COD_TIPO_REGUL", strTypeOfOperation);
    // hmData must not be null. The BDI result map is updated in place and returned as the single
    // list element.
    String strCodDocum = getCodTypeDoc(rqHeader.getConn(), strTypeOfOperation, dbValuation, rqHeader.getErrBundle());
    hmData.put("COD_TIPO_DOCUMENTO", strCodDocum);
    hmData.put("N_ENTIDAD", new Double(lgCodeOperation.doubleValue()));
    Date dtLastDayMonth = null;
    
    try { 
      dtLastDayMonth = CenCmbDate.lastDay(dateCountable);
    } catch (Exception e) {
      throw new BusinessRuleException(e.getMessage (), 1L);
    }
    
    hmData.put("FECHA_CONTAB_OCEN", dtLastDayMonth);
    // VALUE_UNIT must be a Double if present; any other type fails the cast.
    Double dbValUnit = (Double) hmData.get("VALUE_UNIT"); //precio unitario ya obtenido desde la BDI
    double dValTotal = 0.0;
    // With a unit price, the import is the absolute quantity times the price, rounded to 2
    // decimals. For example, quantity -3 at 1.111 gives 3.333, stored as 3.33.
    if (dbValUnit != null) {
      dValTotal = ComparatorDouble.round(Math.abs(dbValuation.doubleValue()) * dbValUnit.doubleValue(), 2);
    } else {
      // Without a unit price, the absolute quantity itself is stored as the import.
      // getValuationConsume stores 0 in the same situation.
      dValTotal = Math.abs(dbValuation.doubleValue());
    }
    hmData.put("IMPORTE", new Double (dValTotal));
    arrResults.add(hmData);
    return arrResults;
  }  
  

/**
 * Determina el método de la BDI que se utilizará para obtener datos desde la BDI.
 * @param strTypeOfOperation String con el tipo de operación REG_EXIST o REG_CONSUM   
 * @param conn Connection 
 * @param bundle objeto ResurceBundle
 * @return String con el nombre del método RFC a ser llamado
 * @throws BusinessRuleException   Excepción del paquete isf.servlets que se lanza en caso de producirse un error controlado (p.ej. la tabla no existe), siendo el manejo de la misma en los objetos que lo llaman tratar el mensaje.
 * @throws SQLException	Excepción lanzada en caso de producirse un error en la conexión o en las sentencias emitidas a la base de datos.
 */
  private static String setMethodForSAPDataQuery(String strTypeOfOperation, Connection conn, ResourceBundle bundle ) 
  throws BusinessRuleException, SQLException{
    // The checks are independent ifs. If two constants shared a value the last match would win,
    // and no match returns null.
    String strMethodName = null;
    
    if (strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(conn, "CMB_envio_SAP_tipo_REG_EXIST", bundle))) {
      strMethodName = "CENCMB_GET_SAP_DATA_REG_EXIST";
    }
    if (strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(conn, "CMB_envio_SAP_tipo_REG_EXIST_INT", bundle))) {
      strMethodName = "CENCMB_GET_SAP_DATA_REG_EXIST_INT_METHOD";
    }
    if (strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(conn, "CMB_envio_SAP_tipo_REG_CONSUMO", bundle))) {
      strMethodName = "CENCMB_GET_SAP_DATA_REG_CONSU";
    }
    return strMethodName;

  }
  
/**
 * Crea una lista con los argumentos necesarios que cada método de la BDI necesita para ser llamado
 *  
 * @param strTypeOfOperation String con el tipo de operación REG_EXIST o REG_CONSUM   
 * @param lgCodeOperation Codigo de la operación (n_existencias/n_consumos) a la que se asocia el envío
 * @param dbValuation Double con la cantidad asociada al asiento contable REG_EXIST o REG_CONSUM
 * @param rqHeader CenRqHeaderData 
 * @return List con los argumentos que necesita cada método para ser llamado desde la BDI
 * @throws BusinessRuleException   Excepción del paquete isf.servlets que se lanza en caso de producirse un error controlado (p.ej. la tabla no existe), siendo el manejo de la misma en los objetos que lo llaman tratar el mensaje.
 * @throws SQLException	Excepción lanzada en caso de producirse un error en la conexión o en las sentencias emitidas a la base de datos.
 */
  private static List setArgumentsForSAPDataQuery(String strTypeOfOperation, Long lgCodeOperation, Double dbValuation, CenRqHeaderData rqHeader)
  throws BusinessRuleException, SQLException{
    // Arguments are positional. The order is currency, language, document type, then type-specific
    // values, then the parque code and operation code last.
    List params = new Vector(10);
    String strMonedaSistema = "MON";
    String strStoreCode = null;
    //Empresa a la que pertenece el usuario
    long lIdcompany = 0;
    
    // The user's company for the CMB module is sent as an argument for stock types and is used to
    // look up storage data for consumption.
    CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = 
      CenBdiSearchUserInfoHelper.getUserInfoByModule(rqHeader.getUser().getId(), _CMB_MODULE);         
     
    lIdcompany = new Long(objCenBdiSearchUserInfoData.getCodEmpresa()).longValue();    

    params.add(strMonedaSistema.toString());
    params.add(rqHeader.getLanguage().getLanguageCode());
    String strCodDocum = getCodTypeDoc(rqHeader.getConn(), strTypeOfOperation, dbValuation, rqHeader.getErrBundle());
    params.add(strCodDocum.toString());
    if (strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_envio_SAP_tipo_REG_EXIST", rqHeader.getErrBundle())) ||
        strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_envio_SAP_tipo_REG_EXIST_INT", rqHeader.getErrBundle()))) {
      params.add(new Long(lIdcompany).toString());
    }
    if (strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_envio_SAP_tipo_REG_CONSUMO", rqHeader.getErrBundle()))) {
      // getElemAlmac returns 0 when a mixed consumption has no blend rows, and the lookups below
      // then run with 0.
      long lElemAlmac = getElemAlmac(rqHeader.getConn(), lgCodeOperation);
      //Ahora tengo que coger el codigo del almacen.
      long lCodAlmacen = 0;
      Long lgAux = null;
      // Any exception from these lookups is rethrown as a BusinessRuleException carrying its
      // message.
      try {
        CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lIdcompany);
        CenCmbStorageElements cmbStorageEle = cmbBdiElements.getStorageElement(lElemAlmac);
        lCodAlmacen = cmbStorageEle.getNCodAlmacen();
        //Tengo que saber la central padre del almacen.
        CenCmbStores cmbStore = cmbBdiElements.getStore(lCodAlmacen);
        // The consumption order is plant, fuel type, subtype, company, fuel, then store code.
        lgAux = new Long(cmbStore.getNCodCentral());
        params.add(lgAux.toString());
        lgAux = new Long(cmbStorageEle.getNTipoCombustible());
        params.add(lgAux.toString());
        
        lgAux = new Long(cmbStorageEle.getNSubtipoCombustible());
        params.add(lgAux.toString());
        params.add(new Long(lIdcompany).toString());
        
        lgAux = new Long(cmbStorageEle.getNCombustible());
        params.add(lgAux.toString());
        
        params.add(String.valueOf(lCodAlmacen));
      } catch (Exception e) {
        throw new BusinessRuleException(e.getMessage (), 1L);
      }      
    }
    // These two trailing arguments are added for every operation type.
    strStoreCode = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_parque_cod_envio", rqHeader.getErrBundle());
    params.add(strStoreCode.toString());
    params.add(lgCodeOperation.toString());
    
    return params;
  }
  
/**
 * Obtiene el valor absoluto monetario correspondiente a un registro del motor contable REG_CONSUM 
 * <p>
 * Este metodo accede a datos tanto de la BD de OCEN como de la BDI y realiza todos los calculos necesarios
 * para devolver una cifra monetaria correspondiente al valor aboluto del movimiento REG_CONSUM.
 * </p>
 * @param strTypeOfOperation String con el tipo de operacion REG_EXIST o REG_CONSUM
 * @param lgCodeOperation Codigo de la operación (n_existencias/n_consumos) a la que se asocia el envío
 * @param dbValuation Double con la cantidad asociada al asiento contable REG_EXIST o REG_CONSUM
 * @param rqHeader Con informacion sobre la peticion al SC, entre otros datos
 * @return double con el valor monetario del consumo, o 0 si la BDI no devuelve precio unitario
 * @throws BusinessRuleException   Excepción del paquete isf.servlets que se lanza en caso de producirse un error controlado (p.ej. la tabla no existe), siendo el manejo de la misma en los objetos que lo llaman tratar el mensaje.
 * @throws SQLException	Excepción lanzada en caso de producirse un error en la conexión o en las sentencias emitidas a la base de datos.
 */
  private static double getValuationConsume(String strTypeOfOperation, Long lgCodeOperation, Double dbValuation, CenRqHeaderData rqHeader) 
  throws BusinessRuleException, SQLException {
//  Al ser REG_CONSUM se obtiene el precio unitario desde la BDI y se multiplica por la cantidad
    double dValuation = 0.0;
      
    HashMap hmData = null;
    // This always queries the consumption method, whatever strTypeOfOperation holds.
    String strMethodName = "CENCMB_GET_SAP_DATA_REG_CONSU";
    List argValues = setArgumentsForSAPDataQuery(strTypeOfOperation, lgCodeOperation, dbValuation, rqHeader);
    hmData = CenCmbInsertDataSAP.getDataOfDetailedEconomicInfo(strMethodName, argValues, rqHeader);
      
    Double dbValUnit = (Double) hmData.get("VALUE_UNIT");
    // For example, quantity -3 at unit price 1.111 gives 3.33. Without a unit price the result is
    // 0, whereas completeResults falls back to the quantity.
    if (dbValUnit != null) {
      dValuation = ComparatorDouble.round(Math.abs(dbValuation.doubleValue()) * dbValUnit.doubleValue(), 2);
    } else {
      dValuation = 0.0;
    }
      
    return dValuation;
  }

/**
 * Obtiene un elemento almacen a partir de un consumo.
 * <p>
 * Devuelve el codigo de elemento de almacén contenido en un registro de un consumo. 
 * </p>
 * @param conn Objeto connection
 * @param lgCodeOperation n_consumo
 * @return long con el código de elemento almacén
 * @throws BusinessRuleException   Excepción del paquete isf.servlets que se lanza en caso de producirse un error controlado (p.ej. la tabla no existe), siendo el manejo de la misma en los objetos que lo llaman tratar el mensaje.
 * @throws SQLException	Excepción lanzada en caso de producirse un error en la conexión o en las sentencias emitidas a la base de datos.
 */
  private static long getElemAlmac(Connection conn, Long lgCodeOperation) throws BusinessRuleException, SQLException {

    Long lgElemAlmac = null;
    
    // ya obtengo el consumo. Si es simple o mixto...
    CencmbConsumos cmbConsume = CencmbConsumos.read(conn, lgCodeOperation);
    // "SIM" marks a simple consumption with a single storage element. Any other code is treated as
    // mixed.
    if (cmbConsume.getCodTipoConsumo().compareTo("SIM") == 0) {
      lgElemAlmac = new Long(cmbConsume.getCodElemAlmacSimple());
    } else {
      //Es mixto... Habra que coger el primero de la tabla de consumos comb mezcla
      List lsData = null;
      CencmbConsumosCombMezcla cmbConsumeMix = null;
      String sWhere = null;
      String sSort = null;
      
      sWhere = "N_CONSUMOS=" + lgCodeOperation.toString();
      sSort = "N_CONSUMOS_COMB_MEZCLA DESC";
      lsData = CencmbConsumosCombMezcla.search(conn, sWhere, "");
      // A mixed consumption takes the storage element of the first blend row returned by the
      // search.
      if (lsData.size() > 0) {
        cmbConsumeMix = (CencmbConsumosCombMezcla) lsData.get(0);
        lgElemAlmac = new Long(cmbConsumeMix.getCodElemAlmac());
      }
    }
    // A mixed consumption without blend rows yields 0 rather than null.
    if (lgElemAlmac == null)
      lgElemAlmac = new Long(0);
    return lgElemAlmac.longValue();
  }

/**
 * Obtiene el c&oacute;digo del tipo de documento
 * <p>
 * Obtiene el codigo del tipo de documento
 * </p>
 * @param conn Objeto Connection
 * @param strTypeOfOperation tipo de operación REG_CONSUM O REG_EXIST
 * @param dbValuation double con el importe
 * @param bundle Objeto ResourceBundle
 * @return String con el tipo de documento correspondiente al asiento contable
 * @throws BusinessRuleException   Excepción del paquete isf.servlets que se lanza en caso de producirse un error controlado (p.ej. la tabla no existe), siendo el manejo de la misma en los objetos que lo llaman tratar el mensaje.
 * @throws SQLException	Excepción lanzada en caso de producirse un error en la conexión o en las sentencias emitidas a la base de datos.
 */
  private static String getCodTypeDoc(Connection conn, String strTypeOfOperation, Double dbValuation, ResourceBundle bundle) 
  throws BusinessRuleException, SQLException {
    String strCodDocum = null;
    double dValue = 0.0;
    // dbValuation must not be null because it is unboxed here. A consumption's sign is inverted
    // first, so consumption -5 and stock +5 both map to the positive scheme.
    if (strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(conn, "CMB_envio_SAP_tipo_REG_CONSUMO", bundle))) {
      dValue = dbValuation * -1; //En consumo se invierte
    } else {
      dValue = dbValuation;
      
    }
    // A value of exactly 0 maps to the negative scheme.
    if (dValue > 0) { 
      strCodDocum = CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_vaexisp",bundle); // VAEXISP
    } else {
      strCodDocum = CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_vaexisn",bundle); // VAEXISN
    }
    return strCodDocum;
  }




}
