package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTantoAlzado;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <pre>
 * Dominio de la accion de replanificacion para un maintenance action
 * </pre>
 */
public final class CenManEmReplanningActionHelper {

  /** Maximo de ordenes de trabajo cerradas a considerar */
  private static final int        _MAX_LAST             = 5;
  /** El seperador */
  private static final String     _SEPARATOR            = "-";
  /** Indicador de entrada */
  private static final int        _INPUT                = 0;
  /** Indicador de redondeo ...*/
  private static final int        _ROUND_MODE           = 4;
  /** Error de negocio */
  private static final int        _ERROR_BUSSINES_CODE  = -100;
  /**
   * Initial capacity for buffers, tables and lists, not a limit.
   */
  private static final int        _INITIAL_CAPABILITY = 50;
  /**
   * Bundle key used when a register was changed concurrently.
   */
  private static final String     _CORRUPTED_EXCPT    = "RegisterWasModified";
  /** No se puede encontrar la entidad */
  private static final String     _CANT_FIND_ENTITY   = "CantFindEntity";
  /**
   * Bundle key for SQL and request failures.
   */
  private static final String     _UNEXP_ERR          = "ErrorWhileExecutingMethod";
  /**
   * Written as the update program on every row this class creates or changes.
   */
  private static final String _CLASS_NAME
            = "com.cydenex.ocen.man.maint_exec.domain.CenManEmReplanningActionHelper";

  /**
   * Obtiene los valores de la representacion en String
   * @return  una representacion en texto
   */
  @Override
  public String toString() {
    // Reflective text of the object's fields.
    return ObjectAnalyzer.toString(this, false, true);
  }


  /**
   * Regenera los datos de accion de mantenimiento propia
   *
   * @param lonWorkOrderId El codigo identificado del Work Order
   * @param object El objetco manejado
   * @return si se regeneran los datos for verdadero
   * @exception CenBusinessRuleException Manejo de Casos Excepcionales
   */
  public static boolean recalculateMaintenanceActionData(final long lonWorkOrderId,
                                                         final ExecuteObject object)
                                                      throws CenBusinessRuleException {
    Connection conn = null;
    List lastFiveWorkOrders = null;
    HoursCostWorkOrders costStructure = new HoursCostWorkOrders();
    long lonMaintenanceActionId = 0;
    double douImpAgreedPrice = 0;
    long lon_maxNumberPerson = 0;
    boolean boo_endProcess = false;
    boolean boo_return = true;
    CenmanEmOrdenTrabajo pOrdenTrabajo = null;
    conn = object.getConnection();
    // Throws when the OT does not exist, so pOrdenTrabajo is never null below.
    pOrdenTrabajo = retrieveWorkOrderData(lonWorkOrderId, object);
    lonMaintenanceActionId = pOrdenTrabajo.getIdAccionMto();
    // Verifica si es replanificable
    // Si no es replanificable la OT no se ejecuta ninguna accion
    boo_return = checkReplanning(pOrdenTrabajo, object);
    // An OT that is not replannable causes no reads or writes beyond the checks, and false is
    // returned.
    if (boo_return) {
      // Averages must be computed before updateInternalMaintenanceAction and updateAgreedPrice,
      // since both read costStructure.
      lastFiveWorkOrders = retrieveLastFiveWorkOrders(lonMaintenanceActionId, object);
      douImpAgreedPrice = getHoursAverage(lastFiveWorkOrders, costStructure);
      lon_maxNumberPerson = getPersonNumberForAgreedPrice(lastFiveWorkOrders, object);
      // Accion con interno
      updateInternalMaintenanceAction(lonWorkOrderId, lonMaintenanceActionId, costStructure, object);
      // Accion de precio pactado
      boo_endProcess = updateAgreedPrice(lonMaintenanceActionId, costStructure, douImpAgreedPrice,
                                         lon_maxNumberPerson, object);
      // Accion de precio administrativo
      if (!boo_endProcess) {
        // The administrative action is rebuilt only when there is no agreed price. Otherwise
        // updateAgreedPrice has already removed the administrative rows.
        CenManEmReplanningActionAdminHelper.updateAdminMaintenanceAction(lonWorkOrderId,
                                            lonMaintenanceActionId, costStructure,
                                            pOrdenTrabajo, object);
      } // -- fin de si existe accion de precio pactado
    } // -- fin del si si manejo la replanificacion.
    // The result reports replannability only, not which path was taken.
    return boo_return;
  } // Fin del update.

  /**
   * Obtiene las parte y las fechas de los partes asociados a un mantenimiento.
   *
   * @param lonWorkOrderId Identificadores de las ordenes de trabajos
   * @param has_partInternalDate   Array de parte que vamos a modificar
   * @param object Objeto ejecutable
   * @return cadena separador por comas de las partes asociadas
   * @exception CenBusinessRuleException Manejo de casos excepcionales
   */
  static String getPartRrhhMaintenanceAction(final long lonWorkOrderId,
                                             final Hashtable has_partInternalDate,
                                             final ExecuteObject object)
                                        throws CenBusinessRuleException {

    Connection conn = null;
    StringBuffer str_partList        = new StringBuffer(_INITIAL_CAPABILITY);
    String str_idPart                = "";
    int int_numParts                 = 0;
    long lonNumOfRegisters           = 0;
    List listWorkPart                = null;
    CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;

    conn = object.getConnection();
    try {
      // Fills the caller's map as a side effect. Keys are the part id as a string, matching the
      // lookup in computeInternalRrhhMaintenanceAction.
      listWorkPart = CenmanEmOtParteTrabajo.search(conn, "ID_OT = " + lonWorkOrderId, "");
      lonNumOfRegisters = listWorkPart.size();
      for (int int_i = 0; int_i < lonNumOfRegisters; int_i++) {
        pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo) listWorkPart.get(int_i);
        str_idPart              = String.valueOf(pCenmanEmOtParteTrabajo.getIdParte());
        // A repeated part id keeps only the last date read.
        has_partInternalDate.put(str_idPart, pCenmanEmOtParteTrabajo.getFecParte());
        // Commas go only between ids, so the result can be used inside IN (...). It is empty when
        // there are no parts.
        if (int_numParts > 0) {
          str_partList.append(",");
          str_partList.append(str_idPart);
        } else {
          str_partList.append(str_idPart);
        } // -- fin del ultimo
        int_numParts++;
      } // -- fin del bucle iterativo
    } catch (SQLException sqle) {
      Log.getInstance().error(sqle.toString());
      String KEY     = _UNEXP_ERR;
      String MESSAGE = String_helper.format(object.getBundleValue(_UNEXP_ERR),
                         new java.lang.Integer(_INPUT));
      // Every SQL failure is wrapped as a business rule exception with code -100. The message is
      // formatted from the bundle with argument 0.
      throw Exception_helper.convertToCenBusinessRuleException(sqle, _ERROR_BUSSINES_CODE,
                                                               _UNEXP_ERR, MESSAGE);
    } // -- fin de si
    return str_partList.toString();
  } // -- Fin de getPartRrhhMaintenanceAction

  /**
   * Obtiene las partes asociadas a las ordenes de trabajo.
   *
   * @param listOfWorkOrders Lista con los elementos
   * @param object Objeto ejecutable
   * @return cadena separador por comas de las partes asociadas
   * @exception CenBusinessRuleException Manejo de casos excepcionales
   */
  static String getPartRrhhMaintenanceAction(final List listOfWorkOrders,
                                             final ExecuteObject object)
                                        throws CenBusinessRuleException {

    Connection conn = null;
    StringBuffer str_partList   = new StringBuffer(_INITIAL_CAPABILITY);
    String str_idPart           = "";
    int int_numParts            = 0;
    long lonNumOfRegisters      = 0;
    long lonNumOfWorkOrders     = 0;
    long lonWorkOrderId         = 0;

    List listWorkPart           = null;
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
    CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;

    conn = object.getConnection();
    try {
      lonNumOfWorkOrders      = listOfWorkOrders.size();
      for (int int_index = 0; int_index < lonNumOfWorkOrders; int_index++) {
        pCenmanEmOrdenTrabajo = (CenmanEmOrdenTrabajo) listOfWorkOrders.get(int_index);
        lonWorkOrderId        = pCenmanEmOrdenTrabajo.getIdOt();
        // One query per OT. Part ids of all OTs end up in a single comma-separated list.
        listWorkPart  = CenmanEmOtParteTrabajo.search(conn, "ID_OT = " + lonWorkOrderId, "");
        lonNumOfRegisters = listWorkPart.size();
        for (int int_i = 0; int_i < lonNumOfRegisters; int_i++) {
          pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo) listWorkPart.get(int_i);
          str_idPart              = String.valueOf(pCenmanEmOtParteTrabajo.getIdParte());
          if (int_numParts > 0) {
            str_partList.append (",");
            str_partList.append (str_idPart);
          } else {
            str_partList.append (str_idPart);
          } // -- fin del ultimo
          int_numParts++;
        } // -- fin del bucle iterativo
      } // -- fin del bucle externo
    } catch (SQLException sqle) {
      Log.getInstance().error(sqle.toString());
      String KEY     = _UNEXP_ERR;
      String MESSAGE = String_helper.format(object.getBundleValue(_UNEXP_ERR),
                         new java.lang.Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(sqle, _ERROR_BUSSINES_CODE,
                                                               _UNEXP_ERR, MESSAGE);
    } // -- fin de si
    return str_partList.toString();
  } // -- Fin de getPartRrhhMaintenanceAction

  /**
   * Obtiene la media de las horas de OT.
   *
   * @param listOfWorkOrders Representa una lista con las ordenes de trabajo del maintenance action
   * @param costStructure Estructura donde se almacenan los valores medios de los costes y horas
   * @return precio total
   */
  private static double getHoursAverage(final List listOfWorkOrders,
                                        final HoursCostWorkOrders costStructure) {
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
    double douInternalHours     = 0;
    double douExternalHours     = 0;
    double douCashSettElementHours = 0;
    double douImpAgreedPrice    = 0;

    BigDecimal operator         = null;
    BigDecimal result           = null;
    long lonNumOfWorkOrders     = 0;
    long lon_counterOtMeanPriceHours = 0;
    long lon_counterOtMeanPrice = 0;

    long lon_counterOtMeanInternalHours = 0;
    long lon_counterOtMeanExternalHours = 0;
    lonNumOfWorkOrders          = listOfWorkOrders.size();
    for (int int_i = 0; int_i < lonNumOfWorkOrders; int_i++) {
      pCenmanEmOrdenTrabajo     = (CenmanEmOrdenTrabajo) listOfWorkOrders.get(int_i);
      // Each average divides only by the OTs whose value is positive. Internal hours of 10, 0 and
      // 20 give 30 / 2 = 15, not 30 / 3 = 10.
      if (pCenmanEmOrdenTrabajo.getHorasPersonalPropio() > 0) {
        douInternalHours       += pCenmanEmOrdenTrabajo.getHorasPersonalPropio();
        lon_counterOtMeanInternalHours++;
      }
      if (pCenmanEmOrdenTrabajo.getHorasPersonalExterno() > 0) {
        douExternalHours += pCenmanEmOrdenTrabajo.getHorasPersonalExterno();
        lon_counterOtMeanExternalHours++;
      }
      if (pCenmanEmOrdenTrabajo.getHorasTantoAlzado() > 0) {
        douCashSettElementHours += pCenmanEmOrdenTrabajo.getHorasTantoAlzado();
        lon_counterOtMeanPriceHours++;
      }
      if (pCenmanEmOrdenTrabajo.getCostePersonalContrataTtoAl() > 0) {
        douImpAgreedPrice      += pCenmanEmOrdenTrabajo.getCostePersonalContrataTtoAl();
        lon_counterOtMeanPrice++;
      }
    } // -- fin del buble iterativo
    // An empty list leaves costStructure untouched and returns an agreed price of 0.
    if (lonNumOfWorkOrders > 0) {
      //Horas internas
      operator = new BigDecimal(douInternalHours);
      if (lon_counterOtMeanInternalHours > 0) {
        // The division keeps 6 decimals, rounded half up.
        result = operator.divide(new BigDecimal(lon_counterOtMeanInternalHours), 6, _ROUND_MODE);
      } else {
        result = new BigDecimal(0);
      } // -- fin del si hay OT
      costStructure.setInternalHoursAverage (result.doubleValue());

      //Horas externas
      operator = new BigDecimal(douExternalHours);
      if (lon_counterOtMeanExternalHours > 0) {
        result = operator.divide(new BigDecimal(lon_counterOtMeanExternalHours), 6, _ROUND_MODE);
      } else {
        result = new BigDecimal(0);
      } // -- fin del sihay OT
      costStructure.setExternalHoursAverage (result.doubleValue());

      //Horas tanto alzado
      operator = new BigDecimal(douCashSettElementHours);
      if (lon_counterOtMeanPriceHours > 0) {
        result = operator.divide(new BigDecimal(lon_counterOtMeanPriceHours), 6, _ROUND_MODE);
      } else {
        result = new BigDecimal(0);
      } // -- fin del sihay OT
      costStructure.setCashSettElementHoursAverage(result.doubleValue());

      //Precio pactado
      operator = new BigDecimal(douImpAgreedPrice);
      if (lon_counterOtMeanPrice > 0) {
        result = operator.divide(new BigDecimal(lon_counterOtMeanPrice), 6, _ROUND_MODE);
        douImpAgreedPrice = result.doubleValue();
      } else {
        // The returned value is the average agreed-price cost, or 0 when no OT has one. The caller
        // uses that 0 to choose the administrative path.
        douImpAgreedPrice = 0;
      } // -- fin del si hay OT
    } // -- Fin de si existe OT
    return douImpAgreedPrice;
  } // -- Fin de getHoursAverage

  /**
   * Recupera la lista de las Work orders
   *
   * @param lonMaintenanceActionId Cogigo del Maintenance Action
   * @param object Objeto ejecutable
   * @return lista Work Orders
   * @exception CenBusinessRuleException Manejo de casos excepcionales
   */
  private static List retrieveLastFiveWorkOrders(final long lonMaintenanceActionId,
                                                 final ExecuteObject object)
                                          throws CenBusinessRuleException {
    Connection conn = null;
    List listOfWorkOrders = null;
    List lastFiveClosedWorkOrders = null;
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
    long lonNumOfWorkOrders = 0;

    lastFiveClosedWorkOrders = new Vector(_INITIAL_CAPABILITY);
    conn = object.getConnection();
    try {
      // Open OTs are excluded. Ordering by closing date descending puts the most recent first.
      listOfWorkOrders = CenmanEmOrdenTrabajo.search(conn,
                         "ID_ACCION_MTO = " + lonMaintenanceActionId
                         + " AND FEC_CIERRE_OT IS NOT NULL ",
                         "FEC_CIERRE_OT DESC");
      lonNumOfWorkOrders = listOfWorkOrders.size();
      // At most _MAX_LAST OTs are kept, and fewer when fewer are closed.
      for (int int_i = 0; int_i < lonNumOfWorkOrders && int_i < _MAX_LAST; int_i++) {
        pCenmanEmOrdenTrabajo = (CenmanEmOrdenTrabajo)listOfWorkOrders.get(int_i);
        lastFiveClosedWorkOrders.add(pCenmanEmOrdenTrabajo);
      } // -- Fin del bucle iterativo
      return lastFiveClosedWorkOrders;
    } catch (SQLException sqle) {
      String KEY     = _UNEXP_ERR;
      String MESSAGE = String_helper.format(object.getBundleValue(_UNEXP_ERR),
                         new java.lang.Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(sqle, _ERROR_BUSSINES_CODE,
                                                               _UNEXP_ERR, MESSAGE);
    } // -- fin de tri
  } // -- Fin de retrieveLastFiveWorkOrders

  /**
   * Recuperar datos de la Work Order.
   *
   * @param lonWorkOrderId  identificado del OT
   * @param object Objeto ejecutable
   * @return work order
   * @exception CenBusinessRuleException Manejo de casos excepcionales
   */
  private static CenmanEmOrdenTrabajo retrieveWorkOrderData(final long lonWorkOrderId,
                                                        final ExecuteObject object)
                                                 throws CenBusinessRuleException {
    Connection conn = null;
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
    conn = object.getConnection();
    try {
      pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, lonWorkOrderId);
      if (pCenmanEmOrdenTrabajo == null) {
        String KEY       = _CANT_FIND_ENTITY;
        String MESSAGE   = String_helper.format(object.getBundleValue(_CANT_FIND_ENTITY),
                            new java.lang.Integer(_INPUT));
        CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                                                  _CANT_FIND_ENTITY, MESSAGE);
        throw e;
      } // -- Fin del si
    } catch (SQLException e) {
      Log.getInstance().error(e.toString());
      String KEY     = _CANT_FIND_ENTITY;
      String MESSAGE = String_helper.format(object.getBundleValue(_CANT_FIND_ENTITY),
                         new java.lang.Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                               _CANT_FIND_ENTITY, MESSAGE);
    } // -- fin del try
    return pCenmanEmOrdenTrabajo;
  } // -- Fin de retrieveWorkOrderData

  /**
   * Verifica si la OT es replanificable
   *
   * @param pOrdenTrabajo la orden de trabajo
   * @param object Objeto ejecutable
   * @return true si es replanificable
   * @exception CenBusinessRuleException Manejo de errores cuando no encuetra la entidad
   */
  private static boolean checkReplanning(final CenmanEmOrdenTrabajo pOrdenTrabajo,
                                         final ExecuteObject object)
                                     throws CenBusinessRuleException {
    Connection conn                 = null;
    CenmanEmAccionMantenimiento pAccionMantenimiento = null;
    boolean boo_return              = true;
    long lon_codContractorOt        = 0;
    long lon_codContractorAm        = 0;
    conn = object.getConnection();
    try {
      // Only OTs with a revision are checked. An OT without a revision is always replannable.
      if (!pOrdenTrabajo.isNullIdRevision()) {
        pAccionMantenimiento =
          CenmanEmAccionMantenimiento.read(conn, pOrdenTrabajo.getIdAccionMto());
        // A revision OT whose maintenance action cannot be read is an error, not "not
        // replannable".
        if (pAccionMantenimiento == null) {
          String KEY       = _CANT_FIND_ENTITY;
          String MESSAGE   = String_helper.format(object.getBundleValue(_CANT_FIND_ENTITY),
                              new java.lang.Integer(_INPUT));
          CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                                                    _CANT_FIND_ENTITY, MESSAGE);
          throw e;
        } // -- Fin del si
        // A maintenance action without a contractor accepts an OT of any contractor. Otherwise
        // both contractors must be equal.
        if (!pAccionMantenimiento.isNullCodContratista()) {
          lon_codContractorOt = pOrdenTrabajo.getCodContratista();
          lon_codContractorAm = pAccionMantenimiento.getCodContratista();
          if (lon_codContractorOt != lon_codContractorAm) {
            boo_return = false;
          } // -- Fin del si
        } // -- fin de si existe contratista en maintenance action
      } // -- Fin de si existe revision
    } catch (SQLException e) {
      Log.getInstance().error(e.toString());
      String KEY     = _CANT_FIND_ENTITY;
      String MESSAGE = String_helper.format(object.getBundleValue(_CANT_FIND_ENTITY),
                         new java.lang.Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                               _CANT_FIND_ENTITY, MESSAGE);
    } // -- fin del try
    return boo_return;
  } // -- fin de checkReplanning.

  /**
   * Actualiza la accion de personal propio de los ult mimos 5 registros
   *
   * @param lonWorkOrderId identificado de la Work Order
   * @param lonMaintenanceActionId Maintenance Action
   * @param averageCostStructure estructura que almacena los costes
   * @param object Objeto ejecutable
   * @exception CenBusinessRuleException manejo de casos excepcionales
   */
  private static void updateInternalMaintenanceAction(final long lonWorkOrderId,
                                                      final long lonMaintenanceActionId,
                                                      final HoursCostWorkOrders averageCostStructure,
                                                      final ExecuteObject object)
                                               throws CenBusinessRuleException {
    String str_listParts            = "";
    Hashtable has_partInternalDate  = new Hashtable(_INITIAL_CAPABILITY);
    Hashtable has_categoryData      = new Hashtable(_INITIAL_CAPABILITY);
    double dou_iniHourstotal        = 0;
    // 1.- Borrar la accion
    deleteInternalRrhhMaintenanceAction(lonMaintenanceActionId, object);
    // Existe alguna parte asociada
    str_listParts = getPartRrhhMaintenanceAction (lonWorkOrderId, has_partInternalDate, object);
    // An empty list means the OT has no parts, and the IN clause below would be empty.
    if (str_listParts.length () > 0) {
      // 2.- Agrupar por categoria y por tipo de hora
      dou_iniHourstotal = processInternalRrhhMaintenanceAction(str_listParts, has_partInternalDate,
                                                               has_categoryData, object);
      // 3.- Grabar la accion de mantenimiento
      insertInternalRrhhMaintenanceAction(lonMaintenanceActionId, dou_iniHourstotal,
                                          has_categoryData, averageCostStructure, object);
    } // el if de la existencia de partes
  } // -- npde fin de updateInternalMaintenanceAction.

  /**
   * Borra las entidades asociadas al maintenance internal rh
   *
   * @param lonMaintenanceActionId Maintenance Action Id
   * @param object objeto ejecutable
   * @return Numero de registros eliminado
   * @exception CenBusinessRuleException  Manejo de casos excepcionales
   */
  private static long deleteInternalRrhhMaintenanceAction(final long lonMaintenanceActionId,
                                                          final ExecuteObject object)
                                                   throws CenBusinessRuleException {
    Connection conn                 = null;
    List listInternalRrhh           = null;
    long lonNumOfRegisters          = 0;
    CenmanEmAcMtoRrhhPropio pCenmanEmAcMtoRrhhPropio = null;
    conn = object.getConnection();
    try {
      listInternalRrhh = CenmanEmAcMtoRrhhPropio.search(conn,
                           "ID_ACCION_MTO = " + lonMaintenanceActionId, "");
      lonNumOfRegisters = listInternalRrhh.size();
      // Rows are deleted one by one. A row changed by someone else raises
      // GcgcCorruptedRegisterException, reported as RegisterWasModified.
      for (int int_i = 0; int_i < lonNumOfRegisters; int_i++) {
        pCenmanEmAcMtoRrhhPropio = (CenmanEmAcMtoRrhhPropio) listInternalRrhh.get(int_i);
        pCenmanEmAcMtoRrhhPropio.delete(conn);
      }
      // Returns how many rows were found and deleted.
      return lonNumOfRegisters;
    } catch (GcgcCorruptedRegisterException e) {
      String KEY      = _CORRUPTED_EXCPT;
      String MESSAGE  = String_helper.format(object.getBundleValue(_CORRUPTED_EXCPT),
                          new java.lang.Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                               _CORRUPTED_EXCPT, MESSAGE);
    } catch (SQLException sqle) {
      Log.getInstance().error(sqle.toString());
      String KEY      = _UNEXP_ERR;
      String MESSAGE  = String_helper.format(object.getBundleValue(_UNEXP_ERR),
                         new java.lang.Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(sqle, _ERROR_BUSSINES_CODE,
                                                               _UNEXP_ERR, MESSAGE);
    } // -- fin de tri, catch
  } // -- Fin de deleteInternalRrhhMaintenanceAction.


  /**
   * Borra las entidades asociadas al maintenance action agreed price.
   *
   * @param lonMaintenanceActionId Maintenance Action Id
   * @param object objeto ejecutable
   * @return Numero de registros eliminado
   * @exception CenBusinessRuleException  Manejo de casos excepcionales
   */
  private static long deleteAgreedPriceMaintenanceAction(final long lonMaintenanceActionId,
                                                          final ExecuteObject object)
                                                   throws CenBusinessRuleException {
    Connection conn                 = null;
    List list                       = null;
    long lonNumOfRegisters          = 0;
    CenmanEmAcMtoTantoAlzado pCenmanEmAcMtoTantoAlzado = null;
    conn = object.getConnection();
    try {
      list = CenmanEmAcMtoTantoAlzado.search(conn, "ID_ACCION_MTO = " + lonMaintenanceActionId, "");
      lonNumOfRegisters = list.size();
      // Same per-row deletion as for internal rows, applied to the agreed-price rows.
      for (int int_i = 0; int_i < lonNumOfRegisters; int_i++) {
        pCenmanEmAcMtoTantoAlzado = (CenmanEmAcMtoTantoAlzado) list.get(int_i);
        pCenmanEmAcMtoTantoAlzado.delete(conn);
      }
      return lonNumOfRegisters;
    } catch (GcgcCorruptedRegisterException e) {
      String KEY      = _CORRUPTED_EXCPT;
      String MESSAGE  = String_helper.format(object.getBundleValue(_CORRUPTED_EXCPT),
                          new java.lang.Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                               _CORRUPTED_EXCPT, MESSAGE);
    } catch (SQLException sqle) {
      Log.getInstance().error(sqle.toString());
      String KEY      = _UNEXP_ERR;
      String MESSAGE  = String_helper.format(object.getBundleValue(_UNEXP_ERR),
                         new java.lang.Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(sqle, _ERROR_BUSSINES_CODE,
                                                               _UNEXP_ERR, MESSAGE);
    } // -- fin de tri, catch
  } // -- Fin de deleteAgreedPriceMaintenanceAction.


  /**
   * Procesa la acccion de personal interno.
   *
   * @param str_listParts listado de identificadores separados por comas para una insguaqe
   * @param has_partInternalDate Array con la fecha de las partes
   * @param has_categoryData Estructura que almacena la categoria y el tipo de hora
   * @param object  El objeto controlador.
   * @return total de horas de las partes asociadas
   * @exception CenBusinessRuleException Manejo casos excepcionales
   */
  private static double processInternalRrhhMaintenanceAction(final String str_listParts,
                                                             final Hashtable has_partInternalDate,
                                                             final Hashtable has_categoryData,
                                                             final ExecuteObject object)
                                                      throws CenBusinessRuleException {
    Connection conn = null;
    List listInternalPart  = null;
    double dou_totalIniHours         = 0;
    conn = object.getConnection();
    try {
      listInternalPart = CenmanEmParteRrhhPropio.search(conn, "ID_PARTE IN (" + str_listParts + ")",
                                                        "COD_CATEGORIA, TIPO_HORA");
      dou_totalIniHours = computeInternalRrhhMaintenanceAction(listInternalPart,
                                                               has_partInternalDate,
                                                               has_categoryData);
    } catch (SQLException sqle) {
      Log.getInstance().error(sqle.toString());
      String MESSAGE = String_helper.format(object.getBundleValue(_UNEXP_ERR),
                         new java.lang.Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(sqle, _ERROR_BUSSINES_CODE,
                                                               _UNEXP_ERR, MESSAGE);
    } // -- fin de try
    return dou_totalIniHours;
  } // -- fin de processInternalRrhhMaintenanceAction

  /**
   * Computa el tipo de accion de mantenimiento interno.
   *
   * @param listInternalPart Lista con los partes internos
   * @param has_partInternalDate Array con la fecha de las partes internas
   * @param has_categoryData Elemento en donde almacenar los datos procesados
   * @return el numero de horas totales de los partes
   */
  private static double computeInternalRrhhMaintenanceAction(final List listInternalPart,
                                                             final Hashtable has_partInternalDate,
                                                             final Hashtable has_categoryData) {
    String str_actCodCategory        = "";
    String str_actHourType           = "";
    Date dat_actualPartDate          = null;
    long lonNumOfRegisters           = 0;
    CenmanEmParteRrhhPropio pMtoRrhhPropio = null;
    double[] dou_compData = null;
    int int_numPersona               = 0;
    int int_totalNumPersona          = 0;
    double dou_totalIniHours         = 0;
    double dou_impHour               = 0;
    double dou_initNumHours          = 0;
    Date dat_auxActualPartDate       = null;
    long lon_maxPersonaValue         = 0;
    lonNumOfRegisters                = listInternalPart.size();
    for (int int_i = 0; int_i < lonNumOfRegisters; int_i++) {
      pMtoRrhhPropio        = (CenmanEmParteRrhhPropio) listInternalPart.get(int_i);
      dat_auxActualPartDate = (Date) has_partInternalDate.get(String.valueOf(pMtoRrhhPropio.getIdParte()));
      // Rows must arrive sorted by category and hour type, because this is a control break on
      // consecutive rows. Each group becomes one map entry keyed "category-hourType" holding {max
      // people, hourly rate, summed hours}. For example, rows A/N (2 people, 3 h, rate 10, older
      // date) and A/N (4 people, 5 h, rate 12, newer date) give "A-N" = {4, 12, 8}.
      if (str_actCodCategory.equals (pMtoRrhhPropio.getCodCategoria())
          && str_actHourType.equals (pMtoRrhhPropio.getTipoHora())) {
        // Condicion.
        if (dat_actualPartDate.compareTo(dat_auxActualPartDate) <= 0 ) {
          dou_impHour = pMtoRrhhPropio.getImpHora();
          dat_actualPartDate = dat_auxActualPartDate;
        } // -- fin del si qie no hay cuenta
        // People are the maximum over the group's rows, not their sum.
        if (pMtoRrhhPropio.getNumPersonas() > lon_maxPersonaValue) {
          lon_maxPersonaValue = pMtoRrhhPropio.getNumPersonas();
        } // -- fin de la si condicion del numero de la personas
      } else {
        // Rotura de la condiccion
        if (int_numPersona > 0) {
          //Insertar en el array
          dou_compData = new double[3];
          dou_compData[0]  = lon_maxPersonaValue;
          dou_compData[1]  = dou_impHour;
          dou_compData[2]  = dou_initNumHours;
          // insertInternalRrhhMaintenanceAction splits this key back on the same separator.
          // Category codes and hour types must therefore not contain "-".
          has_categoryData.put(str_actCodCategory + _SEPARATOR + str_actHourType, dou_compData);
          // Inicializo
          int_numPersona    = 0;
          dou_initNumHours  = 0;

        } // --fin de si
        // The first row of every group always sets the rate, people and reference date.
        if ((int_numPersona == 0)
             || (dat_actualPartDate.compareTo(dat_auxActualPartDate) <= 0)) {
          // Condicion.
          dou_impHour        = pMtoRrhhPropio.getImpHora();
          lon_maxPersonaValue     = pMtoRrhhPropio.getNumPersonas ();
          dat_actualPartDate = dat_auxActualPartDate;
        } // -- fin de la condicion
        str_actCodCategory = pMtoRrhhPropio.getCodCategoria();
        str_actHourType    = pMtoRrhhPropio.getTipoHora();
      }
      int_numPersona++;
      int_totalNumPersona++;
      dou_initNumHours  += pMtoRrhhPropio.getNumHoras();
      dou_totalIniHours += pMtoRrhhPropio.getNumHoras();
    } // -- Fin del bucle iterativo
    // The last group has no following row to trigger the break, so it is stored here.
    if (int_numPersona > 0) {
      //Insertar en el ultimo elemento
      dou_compData = new double[3];
      dou_compData[0]  = lon_maxPersonaValue;
      dou_compData[1]  = dou_impHour;
      dou_compData[2]  = dou_initNumHours;
      has_categoryData.put(str_actCodCategory + _SEPARATOR + str_actHourType, dou_compData);
    } // -- fin de si insertar elemento
    return dou_totalIniHours;
  } // -- Fin de computeInternalRrhhMaintenanceAction

  /**
   * Mantiene la accion de mantenimiento de la obra.
   *
   * @param lon_MaintenanceActionId Identificador del Maintenance_action
   * @param dou_iniHourstotal Total de horas de la accion
   * @param has_categoryData Elemto que contiene todas las formacion para crear los objetos
   * @param averageCost Objeto que contiene los datos medios de la obra
   * @param object Objecto ejecutable
   * @return el numero de registros insertados
   * @exception CenBusinessRuleException Manejo de casos excepcionales
   */
  private static long insertInternalRrhhMaintenanceAction(final long lon_MaintenanceActionId,
                                                          final double dou_iniHourstotal,
                                                          final Hashtable has_categoryData,
                                                          final HoursCostWorkOrders averageCost,
                                                          final ExecuteObject object)
                                                   throws CenBusinessRuleException {
    long lon_numRegInserted         = 0;
    double dou_numHoursCategory     = 0;
    long lon_numPeople              = 0;
    BigDecimal big_Round            = null;
    Enumeration enu_elements        = null;
    String str_key                  = null;
    double[] dou_computeData        = null;
    StringTokenizer str_tokens      = null;
    Date dat_fecha                  = null;
    CenmanEmAcMtoRrhhPropio pMtoRrhhPropio = new CenmanEmAcMtoRrhhPropio();
    try {
      enu_elements = has_categoryData.keys();
      // Hashtable enumeration order is unspecified, so rows are inserted in no particular order.
      while (enu_elements.hasMoreElements()) {
        str_key   = (String) enu_elements.nextElement();
        dou_computeData = (double[]) has_categoryData.get(str_key);
        str_tokens      = new StringTokenizer(str_key, _SEPARATOR, false);
        // Calculo volviendo a negociar
        lon_numPeople      = (long) dou_computeData[0];
        // With no part hours at all, every category gets zero hours instead of dividing by zero.
        if (dou_iniHourstotal > 0) {
          // Hours per category are the category's share of the OT's part hours, scaled to the
          // average internal hours of the last closed OTs. For example, 8 h out of 10 h with an
          // average of 15 gives 8 * 15 / 10 = 12.
          dou_numHoursCategory = (dou_computeData[2] * averageCost.getInternalHoursAverage ())
                                  / dou_iniHourstotal;
        } else {
          dou_numHoursCategory = 0;
        } // fin del si hay ahoras
        // Parametros que no son recuperados
        pMtoRrhhPropio.newId(object.getConnection());
        dat_fecha = new Date(new java.util.Date().getTime());
        pMtoRrhhPropio.setCreateDate(dat_fecha);
        pMtoRrhhPropio.setUpdateDate(dat_fecha);
        // The user id of the current request is recorded on each row. A request failure is
        // reported as an unexpected error.
        pMtoRrhhPropio.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
        pMtoRrhhPropio.setUpdateProgram(_CLASS_NAME);
        // Parametros
        pMtoRrhhPropio.setIdAccionMto(lon_MaintenanceActionId);
        pMtoRrhhPropio.setCodCategoria(str_tokens.nextToken());
        pMtoRrhhPropio.setTipoHora(str_tokens.nextToken());
        pMtoRrhhPropio.setNumPersonas(lon_numPeople);
        // Reducir A dos numeros
        big_Round = new BigDecimal(dou_numHoursCategory);
        // 4 is BigDecimal.ROUND_HALF_UP. Hours are stored with 2 decimals and the rate with 4, so
        // 12.345 hours becomes 12.35.
        pMtoRrhhPropio.setNumHoras(big_Round.setScale(2, _ROUND_MODE).doubleValue());
        // Reducir a cuatro numeros
        big_Round = new BigDecimal(dou_computeData[1]);
        pMtoRrhhPropio.setImpHora(big_Round.setScale(4, _ROUND_MODE).doubleValue());
        //Insertamos
        pMtoRrhhPropio.insert(object.getConnection());
        lon_numRegInserted++;
      } // --fin del while
    } catch (SQLException sqle) {
      Log.getInstance().error(sqle.toString());
      throw Exception_helper.convertToCenBusinessRuleException(sqle, _ERROR_BUSSINES_CODE,
                              _UNEXP_ERR, String_helper.format(object.getBundleValue(_UNEXP_ERR),
                                          new java.lang.Integer(_INPUT)));
    } catch (InvalidRequest ie) {
      throw Exception_helper.convertToCenBusinessRuleException(ie, _ERROR_BUSSINES_CODE,
                              _UNEXP_ERR, String_helper.format(object.getBundleValue(_UNEXP_ERR),
                                          new java.lang.Integer(_INPUT)));
    } // -- fin de try
    return lon_numRegInserted;
  } // -- fin de insertInternalRrhhMaintenanceAction

  /**
   * Recupera el numero de personas para el preciio pactado
   *
   * @param listOfWorkOrders listado de la OT
   * @param object Objecto
   * @return numero maximo de personas
   * @exception CenBusinessRuleException Manejo de casos excepcionales
   */
  private static long getPersonNumberForAgreedPrice(final List listOfWorkOrders,
                                                    final ExecuteObject object)
                                             throws CenBusinessRuleException {
    Connection conn                 = null;
    String str_listParts            = "";
    Double dou_maxNumberPerson      = new Double(0);
    Object temporal                 = null;
    conn = object.getConnection();
    try {
      str_listParts = getPartRrhhMaintenanceAction(listOfWorkOrders, object);
      if (str_listParts.length() > 0) {
        Log.getInstance().trace("Query max Parts-" + str_listParts + "-");
        // The maximum spans the parts of all listed OTs, not only the OT being replanned.
        temporal = CenmanEmParteTantoAlzado.maxByCriteria(conn, "ID_PARTE IN (" + str_listParts +
                                                          ")", "NUM_HOMBRES");
        // No matching agreed-price part yields 0 people.
        if (temporal != null) {
          dou_maxNumberPerson = (Double) temporal;
        } else {
          dou_maxNumberPerson = new Double(0);
        } // -- fin de si existen partes en tanto alzado
      } else {
        dou_maxNumberPerson = new Double(0);
      } // -- fin de si existen partes
    } catch (SQLException sqle) {
      Log.getInstance().error(sqle.toString());
      String MESSAGE = String_helper.format(object.getBundleValue(_UNEXP_ERR),
                         new java.lang.Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(sqle, _ERROR_BUSSINES_CODE,
                                                               _UNEXP_ERR, MESSAGE);
    } // -- fin del try
    // Any fraction in the maximum is truncated.
    return dou_maxNumberPerson.longValue();
  } // -- fin de getPersonNumberForAgreedPrice

  /**
   * Se encarga de mantener la accion de mantenimiento de precio pactado asociado con la obra
   *
   * @param lon_MaintenanceId Identificador del Maintenance
   * @param averageCost Objeto que contienen los valores medios
   * @param dou_ImpAgreedPrice Precio pactado
   * @param lon_maxNumberPerson Numero de personas maxima
   * @param object Objecto ejecutable
   * @return true cuando termina el proceso
   * @exception CenBusinessRuleException Manejo de casos excepcionales
   */
  private static boolean updateAgreedPrice(final long lon_MaintenanceId,
                                           final HoursCostWorkOrders averageCost,
                                           final double dou_ImpAgreedPrice,
                                           final long lon_maxNumberPerson,
                                           final ExecuteObject object)
                                    throws CenBusinessRuleException {
    Connection conn                 = null;
    CenmanEmAcMtoTantoAlzado pMtoTantoalzado = null;
    boolean boo_endProcess          = false;
    Date dat_fecha                  = null;
    String str_user                 = null;
    BigDecimal big_valorImpTotal    = new BigDecimal(dou_ImpAgreedPrice);
    BigDecimal big_valor            = new BigDecimal(averageCost.getCashSettElementHoursAverage ());
    BigDecimal big_zero             = new BigDecimal(0);
    big_valorImpTotal               = big_valorImpTotal.setScale(4, _ROUND_MODE);
    big_valor                       = big_valor.setScale(2, _ROUND_MODE);
    big_zero                        = big_zero.setScale(4, _ROUND_MODE);
    // The agreed price is compared after rounding to 4 decimals. An average of 0.00004 rounds to
    // 0.0000 and counts as no agreed price.
    if (big_valorImpTotal.compareTo(big_zero) == 0) {
      // Sin precio pactado: se borra la accion de tanto alzado
      deleteAgreedPriceMaintenanceAction(lon_MaintenanceId, object);
      boo_endProcess = false;
    } else {
      // Returning true tells the caller to skip the administrative action, whose rows are deleted
      // here.
      boo_endProcess = true;
      // Necesitamos borrar antes la categoria.
      CenManEmReplanningActionAdminHelper.deleteAdminRrhhMaintenanceAction(lon_MaintenanceId,
                                                                           object);
      CenManEmReplanningActionAdminHelper.deleteAdminMaintenanceAction(lon_MaintenanceId, object);
      try {
        conn = object.getConnection();
        dat_fecha               = new Date(new java.util.Date().getTime());
        str_user = String.valueOf(object.getRequest().getUser().getId());
        // The agreed-price row is looked up by the maintenance action id. It is inserted when
        // missing and updated otherwise.
        pMtoTantoalzado = CenmanEmAcMtoTantoAlzado.read(conn, lon_MaintenanceId);
        if (pMtoTantoalzado == null) {
          pMtoTantoalzado = new CenmanEmAcMtoTantoAlzado();
          pMtoTantoalzado.newId(conn);
          // A new row never gets negative hours. Zero or less is stored as 0.
          if (big_valor.doubleValue () > 0) {
            pMtoTantoalzado.setNumHoras(big_valor.doubleValue());
          } else {
            pMtoTantoalzado.setNumHoras(0.0);
          }
          pMtoTantoalzado.setIdAccionMto(lon_MaintenanceId);
          // People come from the largest NUM_HOMBRES among agreed-price parts of the last closed
          // OTs.
          pMtoTantoalzado.setNumHombres(lon_maxNumberPerson);
          pMtoTantoalzado.setImpTotal(big_valorImpTotal.doubleValue());
          pMtoTantoalzado.setCreateDate(dat_fecha);
          pMtoTantoalzado.setUpdateDate(dat_fecha);
          pMtoTantoalzado.setUpdateUser(str_user);
          pMtoTantoalzado.setUpdateProgram(_CLASS_NAME);
          pMtoTantoalzado.insert(conn);
        } else {
          // An existing row keeps its previous hours when the new average is zero. People and
          // total are always overwritten.
          if (big_valor.doubleValue () > 0) {
            pMtoTantoalzado.setNumHoras(big_valor.doubleValue());
          } // -- fin de si existen horas
          pMtoTantoalzado.setNumHombres(lon_maxNumberPerson);
          pMtoTantoalzado.setImpTotal(big_valorImpTotal.doubleValue());
          pMtoTantoalzado.setUpdateDate(dat_fecha);
          pMtoTantoalzado.setUpdateUser(str_user);
          pMtoTantoalzado.setUpdateProgram(_CLASS_NAME);
          pMtoTantoalzado.update(conn);
        } // -- FIN del si
      } catch (GcgcCorruptedRegisterException e) {
        String MESSAGE = String_helper.format(object.getBundleValue(_CORRUPTED_EXCPT),
                           new java.lang.Integer(_INPUT));
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                                 _CORRUPTED_EXCPT, MESSAGE);
      }  catch (SQLException e) {
        // SQL failures while writing the agreed-price row are reported under the CantFindEntity
        // key.
        String MESSAGE = String_helper.format(object.getBundleValue(_CANT_FIND_ENTITY),
                           new java.lang.Integer(_INPUT));
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                                 _CANT_FIND_ENTITY, MESSAGE);
      }  catch (InvalidRequest ie) {
        throw Exception_helper.convertToCenBusinessRuleException(ie, _ERROR_BUSSINES_CODE,
                                _UNEXP_ERR, String_helper.format(object.getBundleValue(_UNEXP_ERR),
                                            new java.lang.Integer(_INPUT)));
      } // -- fin de try
    } // -- fin de si tiene costes
    return boo_endProcess;
  } // Fin de updateAgreedPrice

} // Fin del dominio CenManEmReplanningActionHelper
