/*
 * Deletes one or more work order parts in one transaction and takes each part's costs back out of
 * its work order. For each requested part, executeBusinessImpl calls deleteSinglePart. That method
 * has a cost helper total the part and checks the business rules against the order's stored totals
 * and state. It then subtracts the part's costs (or adds them back, for a regularization), deletes
 * the part and its dependent rows, and can write a status-history row. When an installation
 * parameter enables it, it also moves the order's real start and end dates to the remaining parts'
 * execution dates. The static methods do their database work on the connection taken from the
 * ExecuteObject, which is committed once, after every part is done. Errors are raised or converted
 * as CenBusinessRuleException with code -100 and a message key looked up in the resource bundle.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTareas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderPartResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds no instance fields besides constants. All per-part state lives in locals and in the
 * ExecuteObject, so the static helpers share nothing between parts except the connection.
 */
public class CenManEmWorkOrderPartDeleteService extends CenManStandardService {

  /**
   * Numeric argument 0, passed to String_helper.format with every message built in this class.
   */
  private static final int _INPUT = 0;

  /**
   * Business error code given to every CenBusinessRuleException this class raises or converts.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;

  /**
   * Bundle key used when reading a part from the request raises InvalidRequest, or when building
   * the result raises InvalidResult.
   */
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

  /**
   * Used wherever persistence raises GcgcCorruptedRegisterException while updating the order or
   * deleting the part.
   */
  private static final String _CORRUPTED_EXCPT = "RegisterWasModified";//Excepcion registro corrompido
  /**
   * Used for every SQLException and generic BusinessRuleException caught here, always formatted
   * with the _PART argument.
   */
  private static final String _DELETE_ERROR = "ErrorDeletingInDB"; //Error ante intento de borrado
  private static final String _PART = "Part"; //Parte de trabajo

  /**
   * Raised through entityNotFound when the part row, or the order row it points to, cannot be
   * read.
   */
  private static final String _CANT_FIND_ENTITY = "CantFindEntity";
  /**
   * This key and the ones around it are the rule failures chosen in checkIfDeleteIsPossible, which
   * checks in this order: cancelled order, closed order whose cost does not match, spare parts
   * present, negative resulting cost.
   */
  private static final String _NEGATIVE_AMOUNT = "ErrorAmountOT";      //Error Importe OT < 0
  private static final String _NULL_AMOUNT = "ErrorAmountOTNull";      //Error Importe OT = 0
  private static final String _CANCEL_STATE = "ErrorDeletePart"; // Error impedir borrado por estar OT cancelada
  private static final String _CANT_DELETE_WITH_SPARE = "CantDeletePartSpare";

  /**
   * Initial capacity of the vector of dependent persistence classes, which receives exactly ten
   * names.
   */
  private final static int _SIZE = 10;

  /**
   * Company sequence used to filter the installation parameter read in
   * checkInstalationParamChageWoDates.
   */
  private final static long _ID_SEC_EMP = 1;

  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Entry hook; delegates to executeBusinessImpl, which does all the work, including the commit.
   */
  protected void executeBusiness(ExecuteObject po_data) throws CenBusinessRuleException
  {
    executeBusinessImpl(po_data);
  }

  private void executeBusinessImpl(ExecuteObject po_data) throws CenBusinessRuleException
  {
    // Each entry in the request carries a part id, a regularization flag and an optimistic lock
    // value.
    ICenManEmWorkOrderPartDeleteRequest objRequest=(ICenManEmWorkOrderPartDeleteRequest) po_data.getRequest();
    ICenManEmWorkOrderPartDeleteRequest.WorkOrderPart workOrderPart = null;
    Long loIdPart=null;
    Boolean boRegularization=null;
    Long loOptimistLock=null;
    boolean booChangeWoDates = false;


    try
    {
      // Read once, before the loop, so every part in the request uses the same date setting. When
      // it is enabled it also switches off the cancelled-order and closed-cost checks.
      booChangeWoDates = checkInstalationParamChageWoDates(po_data.getConnection(), po_data.getBundle());
      final int iNumberParts = objRequest.getWorkOrderPartCount();
      Log.getInstance().trace("Numero de partes a borrar " + iNumberParts);
      // Parts are deleted one after another on the same connection. An exception from any part
      // leaves the loop before the commit, so the deletions made for earlier parts are not
      // committed here.
      for(int i=0; i < iNumberParts; i++) {
        workOrderPart = objRequest.getWorkOrderPart(i);
        loIdPart=(Long)workOrderPart.getIdParte();
        boRegularization=(Boolean)workOrderPart.getFlgRegularizacion();
        loOptimistLock=(Long)workOrderPart.getOptimistLock();
        deleteSinglePart(loIdPart, boRegularization, loOptimistLock, booChangeWoDates, po_data);
      }

      Log.getInstance().trace("Pasa a hacer el commit");
      // A single commit for the whole batch, reached only when every part succeeded.
      po_data.commit();
    }
    catch (CenBusinessRuleException e) {
      throw e;
    }
    catch (InvalidRequest e) {
      String strKEY = _INVALID_XML_FORMAT;
      String strMESSAGE = String_helper.format(po_data.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
      // Rolls back the changes made for earlier parts before the error is converted.
      po_data.rollback();
      Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMESSAGE);
    }
  }

  /**
   * Deletes a work order part
   *
   * @param loIdPart A CenManParteTrabajo id
   * @param boRegularization el coste restado es en positivo
   * @param loOptimistLock valor del bloqueo optimista del parte
   * @param booChangeWoDates Indicador de actualizar fechas de las ordenes de trabajo
   * @param po_data ExecuteObject
   * @exception CenBusinessRuleException
   * @exception InvalidRequest
   */
  private void deleteSinglePart(Long loIdPart, Boolean boRegularization, Long loOptimistLock
                                      , boolean booChangeWoDates, ExecuteObject po_data)
    throws CenBusinessRuleException, InvalidRequest {

    CenManEmWorkOrderPartCostsHelper helper = null;
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
    Timestamp tsFecRealIni = null; // Fecha de inicio de la OT
    Timestamp tsFecMasAnt = null; // Fecha de ejecución más antigua de todas las partes de la OT
    Timestamp tsFecMasNueva = null; // Fecha de ejecución más reciente de todas las partes de la OT
    boolean booChangeFecIni = false, booChangeFecFin = false;

    // The helper totals this part's cost, hour and unit figures before anything changes. Its
    // getters feed both the rule checks and the subtraction from the order.
    helper = new CenManEmWorkOrderPartCostsHelper();
    helper.calculateCostOfPart(loIdPart,po_data);

    try
    {    // Capturar
      // Must run before updateWorkOrder. The checks read the order's stored totals, and
      // updateWorkOrder lowers those totals on the same connection.
      checkIfDeleteIsPossible(helper, loIdPart, boRegularization, booChangeWoDates, po_data);

      // Returns the order with the part's costs already removed and saved. The same object is
      // reused for the log row and the date changes below.
      pCenmanEmOrdenTrabajo = updateWorkOrder(helper, loIdPart, boRegularization, po_data);

      // The snapshot is taken while the part still exists. An order date that equals the earliest
      // or latest part date is flagged to follow the remaining parts once this part is gone.
      if (booChangeWoDates){
        tsFecRealIni = pCenmanEmOrdenTrabajo.getFecRealInicioTs();

        tsFecMasAnt = obtenerFecEjecIniPartes(pCenmanEmOrdenTrabajo.getIdOt(),
            po_data.getConnection(), po_data.getBundle());

        tsFecMasNueva = obtenerFecEjecFinPartes(pCenmanEmOrdenTrabajo.getIdOt(),
          po_data.getConnection(), po_data.getBundle());

        // Example: parts dated day 3 and day 7, order start day 3. The start is flagged, and after
        // the day-3 part is deleted the recomputed earliest date makes the start day 7.
        if (tsFecRealIni.equals(tsFecMasAnt)){
          booChangeFecIni = true;
        }
        // The end date is flagged only when it is set and equals the latest part date seen before
        // the deletion.
        if (!pCenmanEmOrdenTrabajo.isNullFecRealFinalTs() && pCenmanEmOrdenTrabajo.getFecRealFinalTs().equals(tsFecMasNueva)){
          booChangeFecFin = true;
        }
      }

      // Deletes the dependent rows and then the part itself, carrying the lock value sent in the
      // request.
      deletePartFromDataBase(loIdPart, loOptimistLock, po_data);

      // Records the order's current state and reason. The cost update above does not change either
      // of them.
      updateLog(pCenmanEmOrdenTrabajo, po_data);

      // Actualizar fecha de inicio y/o fin real de la OT si es necesario
      if (booChangeWoDates){

        // Obtenemos la fecha de ejecución más antigua de las partes que quedan de esa OT
        tsFecMasAnt = obtenerFecEjecIniPartes(pCenmanEmOrdenTrabajo.getIdOt(),
          po_data.getConnection(), po_data.getBundle());

        // Obtenemos la fecha de ejecución más reciente de las partes que quedan de esa OT
        tsFecMasNueva = obtenerFecEjecFinPartes(pCenmanEmOrdenTrabajo.getIdOt(),
          po_data.getConnection(), po_data.getBundle());

        // These values are read after the deletion, so they reflect only the parts that remain.
        Log.getInstance().info("Fecha antigua partes trabajo:" + tsFecMasAnt);
        Log.getInstance().info("Fecha reciente partes trabajo:" + tsFecMasNueva);

        // A null date means no parts remain; the flagged start is then left as it was.
        if (booChangeFecIni && (tsFecMasAnt != null)){
          pCenmanEmOrdenTrabajo.setFecRealInicioTs(tsFecMasAnt);
        }
        // The end date moves only while the order is in the state returned by getManOtEstadoReali.
        // In any other state the end date is kept, even if it was flagged.
        if (pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoReali()) && booChangeFecFin && (tsFecMasNueva != null)){
          pCenmanEmOrdenTrabajo.setFecRealFinalTs(tsFecMasNueva);
        }

        // A second save of the same order, made only when dates are maintained. The cost changes
        // were already saved in updateWorkOrder.
        pCenmanEmOrdenTrabajo.update(po_data.getConnection());
      }

    //Capturar exception
    }catch (SQLException e){
      String strKEY = _DELETE_ERROR;
      Object[] objARGS = {_PART};
      // Any database failure in the steps above is reported as a deletion error that names the
      // part.
      String strMESSAGE = String_helper.format(po_data.getBundleValue(_DELETE_ERROR),new Integer(_INPUT),objARGS);
      Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _DELETE_ERROR, strMESSAGE);
    }catch(GcgcCorruptedRegisterException e) {
      String strKEY = _CORRUPTED_EXCPT;
      // A corrupted-register error from the update or the delete is reported with the
      // RegisterWasModified key.
      String strMESSAGE = String_helper.format(po_data.getBundleValue(_CORRUPTED_EXCPT), new Integer(_INPUT));
      Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_EXCPT, strMESSAGE);
    }
  }

  /**
   * actualización del log
   *
   * @param pCenmanEmOrdenTrabajo orden de trabajo
   * @param po_data ExecuteObject
   * @exception CenBusinessRuleException
   * @exception InvalidRequest
   */
  private void updateLog(CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, ExecuteObject po_data)
                         throws CenBusinessRuleException, InvalidRequest
  {
    Connection conn=null;

    try
    {
      conn = po_data.getConnection();
  // A status-history row is written only when idLogNecessary finds that the general parameter asks
  // for a log on any change.
  if (idLogNecessary(po_data)){
      CenmanEmOtEstados pCenmanEmOtEstados=new CenmanEmOtEstados();
      // newId assigns the new row's key from the database before its fields are filled.
      pCenmanEmOtEstados.newId(conn);
      pCenmanEmOtEstados.setCreateDate(new Date((new java.util.Date()).getTime()));
      pCenmanEmOtEstados.setUpdateDate(new Date((new java.util.Date()).getTime()));
      // Both the audit user and the responsible code are the requesting user's id, turned into
      // text.
      pCenmanEmOtEstados.setUpdateUser(""+po_data.getRequest().getUser().getId());
      pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());

      pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
      pCenmanEmOtEstados.setCodResponsable(""+po_data.getRequest().getUser().getId());
      // State and reason are copied from the order as it stands after the part's costs were
      // removed.
      pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());
      pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());
      pCenmanEmOtEstados.setFecEstadoTs((new Timestamp((new java.util.Date()).getTime())));
      pCenmanEmOtEstados.insert(conn);
  }
    }

    //Capturar exception
    catch (SQLException e){
      String strKey = _DELETE_ERROR;
      Object[] objARGS = {_PART};
      String strMESSAGE = String_helper.format(po_data.getBundleValue(_DELETE_ERROR),new Integer(_INPUT),objARGS);
      Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _DELETE_ERROR, strMESSAGE);
    }
  }

  /**
   * Returns true only when the general parameter read through getManChangeLogInOt equals
   * getResponsableAnyChangeValue; any other value gives false.
   */
  private static boolean idLogNecessary(ExecuteObject po_data) throws SQLException, CenBusinessRuleException
  {
    Connection conn=null;
    ResourceBundle resourceBundle = null;
    String strParameterValue=null;
    boolean booLog=false;
    try
    {
      resourceBundle = po_data.getBundle();
      conn=po_data.getConnection();
      strParameterValue=CenManMethodShared.readGeneralParameter(CenManShared.getManChangeLogInOt(),conn,resourceBundle);
      if (strParameterValue.equals(CenManShared.getResponsableAnyChangeValue()))
        booLog=true;
    }
    //Capturar exception
    catch (BusinessRuleException e){
      String strKey = _DELETE_ERROR;
      Object[] objARGS = {_PART};
      // A failure reading the parameter is reported as a deletion error, like the database
      // failures elsewhere.
      String strMESSAGE = String_helper.format(po_data.getBundleValue(_DELETE_ERROR),new Integer(_INPUT),objARGS);
      Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _DELETE_ERROR, strMESSAGE);
    }
    return booLog;
  }

  /**
   * Updates the costs of the work order of a part being deleted
   *
   * @param po_data ExecuteObject
   * @param booRegularization el coste restado es en positivo
   * @param helper A CenManParteTrabajoCostsHelper
   * @param loIdPart part id
   * @exception CenBusinessRuleException
   */
  private static CenmanEmOrdenTrabajo updateWorkOrder(CenManEmWorkOrderPartCostsHelper helper, Long loIdPart, boolean booRegularization, ExecuteObject po_data) throws CenBusinessRuleException
{
    int iRegularizationFactor=1;
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
    Connection conn = null;

    // The factor is 1 for a normal deletion, so each figure drops by the part's amount. It is -1
    // for a regularization, so each figure rises by that amount.
    if (booRegularization)
      iRegularizationFactor=-1;

    try
    {
      conn = po_data.getConnection();
      // Finds the order through the part row, reading both from the connection.
      pCenmanEmOrdenTrabajo = retrieveWorkOrder(loIdPart, po_data);
      Log.getInstance().trace("VA a actualizar la OT");
      // The new totals are set on the object first and saved in one update afterwards.
      calculateNewCostsOfWorkOrder(pCenmanEmOrdenTrabajo, helper, iRegularizationFactor);
      pCenmanEmOrdenTrabajo.update(conn);
    }
    //Capturar exception
    catch (SQLException e){
      String strKey = _DELETE_ERROR;
      Object[] objARGS = {_PART};
      String strMESSAGE = String_helper.format(po_data.getBundleValue(_DELETE_ERROR),new Integer(_INPUT),objARGS);
      Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _DELETE_ERROR, strMESSAGE);
    }
    //Capturar exception
    catch(GcgcCorruptedRegisterException e){
      String strKey = _CORRUPTED_EXCPT;
      String strMESSAGE = String_helper.format(po_data.getBundleValue(_CORRUPTED_EXCPT),new Integer(_INPUT));
      Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_EXCPT, strMESSAGE);
    }
    return pCenmanEmOrdenTrabajo;
  }

  /**
   * Adjusts nine cost fields and five hour or unit-count fields by the factor times the absolute
   * helper value, so the sign stored in the part never matters. Example: own personnel cost 500
   * and part value 120 or -120; factor 1 gives 380 and factor -1 gives 620.
   */
  private static void calculateNewCostsOfWorkOrder(CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, CenManEmWorkOrderPartCostsHelper helper, int iRegularizationFactor
                                                  ) throws CenBusinessRuleException {

    pCenmanEmOrdenTrabajo.setCostePersonalPropio(pCenmanEmOrdenTrabajo.getCostePersonalPropio() - iRegularizationFactor* Math.abs(helper.getOwnPersonnelCost()));
    pCenmanEmOrdenTrabajo.setHorasPersonalPropio(pCenmanEmOrdenTrabajo.getHorasPersonalPropio() - iRegularizationFactor*Math.abs(helper.getOwnPersonnelHours()));
    pCenmanEmOrdenTrabajo.setHorasPersonalExterno(pCenmanEmOrdenTrabajo.getHorasPersonalExterno() - iRegularizationFactor*Math.abs(Math.abs(helper.getExternalPersonnelHours())));
    pCenmanEmOrdenTrabajo.setCostePersonalContrataAdmini(pCenmanEmOrdenTrabajo.getCostePersonalContrataAdmini() - iRegularizationFactor * Math.abs(helper.getExternalPersonnelAdminCost()));
    pCenmanEmOrdenTrabajo.setHorasTantoAlzado(pCenmanEmOrdenTrabajo.getHorasTantoAlzado() - iRegularizationFactor*Math.abs(helper.getExternalPersonnelCashSettlementHours()));
    pCenmanEmOrdenTrabajo.setCostePersonalContrataTtoAl(pCenmanEmOrdenTrabajo.getCostePersonalContrataTtoAl() - iRegularizationFactor*Math.abs(helper.getExternalPersonnelCashSettlementCost()));
    // These trace lines show the raw helper value without Math.abs, so their sign can differ from
    // the amount actually applied below.
    Log.getInstance().trace("Antiguas " + pCenmanEmOrdenTrabajo.getCosteUnidadesObra());
    Log.getInstance().trace("A borrar " + iRegularizationFactor * helper.getWorkUnitsCost());
    Log.getInstance().trace("total " + (pCenmanEmOrdenTrabajo.getCosteUnidadesObra() - iRegularizationFactor * helper.getWorkUnitsCost()));
    pCenmanEmOrdenTrabajo.setCosteUnidadesObra(pCenmanEmOrdenTrabajo.getCosteUnidadesObra() - iRegularizationFactor*Math.abs(helper.getWorkUnitsCost()));
    pCenmanEmOrdenTrabajo.setHorasUnidadesObra(pCenmanEmOrdenTrabajo.getHorasUnidadesObra() - iRegularizationFactor*Math.abs(helper.getWorkUnitsHours()));
    pCenmanEmOrdenTrabajo.setNumeroUnidadesObra(pCenmanEmOrdenTrabajo.getNumeroUnidadesObra() - iRegularizationFactor*Math.abs(helper.getWorkUnitsNumber()));
    pCenmanEmOrdenTrabajo.setCosteMaterialExterno(pCenmanEmOrdenTrabajo.getCosteMaterialExterno() - iRegularizationFactor*Math.abs(helper.getExternalMaterialCost()));
    pCenmanEmOrdenTrabajo.setCosteMaterialPropioGenerale(pCenmanEmOrdenTrabajo.getCosteMaterialPropioGenerale() - iRegularizationFactor*Math.abs(helper.getOwnMaterialGeneralCost()));
    pCenmanEmOrdenTrabajo.setCosteMaterialPropioEspecifi(pCenmanEmOrdenTrabajo.getCosteMaterialPropioEspecifi() - iRegularizationFactor* Math.abs(helper.getOwnMaterialSpecificCost()));
    pCenmanEmOrdenTrabajo.setCosteOtrosPropio(pCenmanEmOrdenTrabajo.getCosteOtrosPropio() - iRegularizationFactor* Math.abs(helper.getOwnOthersCost()));
    pCenmanEmOrdenTrabajo.setCosteOtrosExterno(pCenmanEmOrdenTrabajo.getCosteOtrosExterno() - iRegularizationFactor*Math.abs(helper.getExternalOthersCost()));
  }

  /**
   * Chooses at most one error key and throws it; an empty key lets the delete go ahead. Without
   * regularization the first failing check wins. The cancelled and cost checks still run when
   * booChangeWoDates is true, but their results are then ignored.
   */
  private static void checkIfDeleteIsPossible(CenManEmWorkOrderPartCostsHelper helper
                                              , Long loIdPart, boolean booRegularization, boolean booChangeWoDates, ExecuteObject po_data
                                              ) throws CenBusinessRuleException
  {
    double workOrderCost =0.0;
    double partCost =0.0;
    String strKey="";

    if (!booRegularization)
    {
      if(checkStateWorkOrder(loIdPart, po_data) && !booChangeWoDates)
      {
        strKey=_CANCEL_STATE;
      }
      else if(!checkStateAndCostWorkOrder(loIdPart, helper, po_data) && !booChangeWoDates)
      {
        strKey=_NULL_AMOUNT;
      }
      else if (checkSparePart(loIdPart, po_data))
      {
        strKey=_CANT_DELETE_WITH_SPARE;
      }
      else
      {
        // Reached only when the earlier checks passed. It compares the order's stored total
        // against the part's total.
        workOrderCost=retrieveWorkOrderCost(loIdPart,po_data);
        partCost=helper.getTotalCost();
        Log.getInstance().trace("Despues--> coste ot = " + workOrderCost);
        Log.getInstance().trace("Despues--> coste parte = " + partCost);

        // The part cost is cut to four decimals, toward zero, before the subtraction. Example:
        // order 10.0 and part 10.00009 give (int)100000.9 = 100000, so 10.0 - 10.0 = 0 and no
        // error. A part of 10.5 gives -0.5, which selects _NEGATIVE_AMOUNT.
        if (workOrderCost-((int)(10000*partCost))/10000.0 < 0)
          strKey=_NEGATIVE_AMOUNT;
      }
    } else
    {
      if (!checkSparePart(loIdPart, po_data))
      {
        strKey=_CANT_DELETE_WITH_SPARE;
      }
    }

    Log.getInstance().trace("Clave = " + strKey);

    // The thrown exception carries the key itself and the bundle text for that key, formatted with
    // _INPUT.
    if (!strKey.equals(""))
{
      String strMESSAGE = String_helper.format(po_data.getBundleValue(strKey),new Integer(_INPUT));
      CenBusinessRuleException ex= new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, strMESSAGE);

      throw ex;
    }   // End if

  }   // End method

  /**
   * True when the part's order is in the state returned by getManOtEstadoCanc.
   */
  private static boolean checkStateWorkOrder(Long loIdPart, ExecuteObject po_data) throws CenBusinessRuleException
  {
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo =null;

    pCenmanEmOrdenTrabajo = retrieveWorkOrder(loIdPart, po_data);

    return pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoCanc());

  }

  /**
   * True when the order is not in the getManOtEstadoCerr state, or when the getManOtLoadedCost
   * installation parameter is true. Otherwise it is true only when the order total minus the part
   * total is exactly 0.0. Example: a closed order totalling 80 with a part totalling 80 gives
   * true; a part of 50 gives false, and the caller raises _NULL_AMOUNT.
   */
  private static boolean checkStateAndCostWorkOrder(Long loIdPart,CenManEmWorkOrderPartCostsHelper helper, ExecuteObject po_data
                                                    ) throws CenBusinessRuleException
  {
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
    double workOrderCost=0.0;
    double partCost=0.0;

    try
    {
      pCenmanEmOrdenTrabajo = retrieveWorkOrder(loIdPart, po_data);

      workOrderCost=retrieveWorkOrderCost(loIdPart,po_data);
      Log.getInstance().trace("Coste Ot = " + workOrderCost);
      partCost=helper.getTotalCost();
      Log.getInstance().trace("Coste Parte = " + partCost);
      if (!pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoCerr())
          || CenManMethodShared.readBooleanInstallationParameter(CenManShared.getManOtLoadedCost(),po_data.getConnection(),po_data.getBundle()))
        return true;
    }
    //Capturar exception
    catch (BusinessRuleException e){
      // A failure reading the installation parameter or the order is reported as a deletion error.
      String strKey = _DELETE_ERROR;
      Object[] objARGS = {_PART};
      String strMESSAGE = String_helper.format(po_data.getBundleValue(_DELETE_ERROR),new Integer(_INPUT),objARGS);
      Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _DELETE_ERROR, strMESSAGE);
      return true;
    }
    //Capturar exception
    catch (SQLException e){
      String strKey = _DELETE_ERROR;
      Object[] objARGS = {_PART};
      String strMESSAGE = String_helper.format(po_data.getBundleValue(_DELETE_ERROR),new Integer(_INPUT),objARGS);
      Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _DELETE_ERROR, strMESSAGE);
      return true;
    }
    return workOrderCost - partCost == 0.0;
  }

  private static boolean checkSparePart(Long loIdPart, ExecuteObject po_data) throws CenBusinessRuleException
  {
    Connection conn=null;
    long lonCounter=0;  // count del elemento CenmanEmParteRepuestos

    try
    {
      conn=po_data.getConnection();
      // Counts spare-part rows linked to the part through ID_PARTE; any count above zero means the
      // part has spare parts.
      lonCounter = CenmanEmParteRepuestos.countByCriteria(conn,"ID_PARTE=" + loIdPart);
    }

    //Capturar exception
    catch (SQLException e){
      String strKey = _DELETE_ERROR;
      Object[] objARGS = {_PART};
      String strMESSAGE = String_helper.format(po_data.getBundleValue(_DELETE_ERROR),new Integer(_INPUT),objARGS);
      Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _DELETE_ERROR, strMESSAGE);
    }
    return lonCounter>0;
  }

  //Sumatoria de todos los costes parciales de la OT asociada a esa parte de trabajo
  private static double retrieveWorkOrderCost(Long loIdPart, ExecuteObject po_data) throws CenBusinessRuleException
{
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
    double workOrderCost=0.0;

    pCenmanEmOrdenTrabajo = retrieveWorkOrder(loIdPart, po_data);

    // Adds the same nine cost fields that calculateNewCostsOfWorkOrder adjusts; the hour and
    // unit-count fields are left out of the total.
    workOrderCost=pCenmanEmOrdenTrabajo.getCostePersonalPropio() +
                  pCenmanEmOrdenTrabajo.getCosteUnidadesObra() +
                  pCenmanEmOrdenTrabajo.getCosteMaterialExterno() +
                  pCenmanEmOrdenTrabajo.getCosteOtrosPropio() +
                  pCenmanEmOrdenTrabajo.getCosteOtrosExterno() +
                  pCenmanEmOrdenTrabajo.getCostePersonalContrataTtoAl() +
                  pCenmanEmOrdenTrabajo.getCostePersonalContrataAdmini() +
                  pCenmanEmOrdenTrabajo.getCosteMaterialPropioGenerale() +
                  pCenmanEmOrdenTrabajo.getCosteMaterialPropioEspecifi() ;

    return workOrderCost;
}

  /**
   * Makes two reads per call: the part by its id, then the order by the part's order id. Either
   * row missing raises _CANT_FIND_ENTITY through entityNotFound, which always throws, so a null
   * part never reaches getIdOt. The checks call this several times for one part, reading the rows
   * anew each time.
   */
  private static CenmanEmOrdenTrabajo retrieveWorkOrder(Long loIdPart, ExecuteObject po_data
                                                       ) throws CenBusinessRuleException
{
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
    CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;
    Connection conn=null;

    try {
      conn=po_data.getConnection();
      Log.getInstance().trace("Se va leer el parte " + loIdPart);
      pCenmanEmOtParteTrabajo=CenmanEmOtParteTrabajo.read(conn,loIdPart);
      Log.getInstance().trace("Es " + pCenmanEmOtParteTrabajo);
      if (pCenmanEmOtParteTrabajo==null)
      {
    Log.getInstance().trace("Es nulo");
    entityNotFound(po_data);
      }

      pCenmanEmOrdenTrabajo=CenmanEmOrdenTrabajo.read(conn,pCenmanEmOtParteTrabajo.getIdOt());
      if (pCenmanEmOrdenTrabajo==null)
        entityNotFound(po_data);

    }
    //Capturar exception
    catch (SQLException e){
      String strKey = _DELETE_ERROR;
      Object[] objARGS = {_PART};
      String strMESSAGE = String_helper.format(po_data.getBundleValue(_DELETE_ERROR),new Integer(_INPUT),objARGS);
      Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _DELETE_ERROR, strMESSAGE);
    }

    return pCenmanEmOrdenTrabajo;
  }

  /**
   * Deletes a work order part from the database
   *
   * @param loIdPart A CenManParteTrabajo id
   * @param loOptimistLock valor del bloqueo optimista del parte
   * @param po_data ExecuteObject
   * @exception CenBusinessRuleException
   * @exception InvalidRequest
   */
  public static void deletePartFromDataBase(Long loIdPart, Long loOptimistLock
                                           , ExecuteObject po_data
                                           ) throws CenBusinessRuleException, InvalidRequest
  {

    CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;
    Connection conn = null;

    try
    {
      conn = po_data.getConnection();
      // Reads the part again just before deleting it; a missing part is reported through
      // entityNotFound.
      pCenmanEmOtParteTrabajo = CenmanEmOtParteTrabajo.read(conn, loIdPart);

      if (pCenmanEmOtParteTrabajo == null)
      {
        entityNotFound(po_data);
      }

      // Replaces the lock value just read with the one sent in the request, so the delete carries
      // the client's value.
      pCenmanEmOtParteTrabajo.setOptimistLock(loOptimistLock);
      // Dependent rows go first, then the part row itself.
      deletePartRelationedData(loIdPart, po_data);
      pCenmanEmOtParteTrabajo.delete(conn);

    }//Capturar exception
    catch (SQLException e){
      String strKey = _DELETE_ERROR;
      Object[] objARGS = {_PART};
      String strMESSAGE = String_helper.format(po_data.getBundleValue(_DELETE_ERROR),new Integer(_INPUT),objARGS);
      Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _DELETE_ERROR, strMESSAGE);
    }
    catch(GcgcCorruptedRegisterException e){
      String strKey = _CORRUPTED_EXCPT;
      String strMESSAGE = String_helper.format(po_data.getBundleValue(_CORRUPTED_EXCPT),new Integer(_INPUT));
      Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_EXCPT, strMESSAGE);
    }

  }

  /**
   * Deletes all the data that depends of a work order part
   *
   * @param loIdPart A CenManParteTrabajo id
   * @param po_data ExecuteObject
   * @exception CenBusinessRuleException
   * @exception InvalidRequest
   */
  private static void deletePartRelationedData(Long loIdPart, ExecuteObject po_data
    ) throws CenBusinessRuleException,
             GcgcCorruptedRegisterException, SQLException, InvalidRequest
  {
    Connection conn = null;
    Vector listOfTables = new Vector(_SIZE);
    String strCondition = null;

    // One condition on the part id filters every dependent table.
    strCondition = "ID_PARTE=" + loIdPart;

    conn = po_data.getConnection();
    CenmanEmParteTareas pCenmanEmParteTareas = new CenmanEmParteTareas();
    // The task links are read before the bulk delete below removes them, so their task ids are
    // still at hand for the advance update afterwards.
    List vecIdTask = CenmanEmParteTareas.search(conn, strCondition, null);

    // Ten fully qualified persistence class names for deleteRelatedObjects, with the task links
    // last.
    String strPackage = "com.cydenex.ocen.man.maint_exec.";
    listOfTables.addElement(strPackage +"persistence.CenmanEmParteRrhhPropio");
    listOfTables.addElement(strPackage +"persistence.CenmanEmParteRrhhAdmin");
    listOfTables.addElement(strPackage +"persistence.CenmanEmParteAdmin");
    listOfTables.addElement(strPackage +"persistence.CenmanEmParteUnidadesObra");
    listOfTables.addElement(strPackage +"persistence.CenmanEmParteTantoAlzado");
    listOfTables.addElement(strPackage +"persistence.CenmanEmParteRepuestos");
    listOfTables.addElement(strPackage +"persistence.CenmanEmParteMaterial");
    listOfTables.addElement(strPackage +"persistence.CenmanEmParteOtros");
    listOfTables.addElement(strPackage +"persistence.CenmanEmParteTotalUuoo");
    listOfTables.addElement(strPackage +"persistence.CenmanEmParteTareas");

    // Removes the rows of all ten classes that match the part id.
    CenManMethodShared.deleteRelatedObjects(conn, listOfTables, strCondition);

    ResourceBundle resourceBundle = po_data.getBundle();
    long loIdTarea;//Paso de parámetro ID_TAREA
    String strUserId = String.valueOf(po_data.getRequest().getUser().getId());

    int iElementSize = vecIdTask.size();
    for (int i = 0; i < iElementSize; i++) {
      pCenmanEmParteTareas = new CenmanEmParteTareas();
      pCenmanEmParteTareas = (CenmanEmParteTareas) vecIdTask.get(i);
      loIdTarea = pCenmanEmParteTareas.getIdTarea();
      // Each task that was linked to the deleted part has its advance updated through
      // CenManEmWoTaskAdvanceUpdateHelper, after its link rows are already gone.
      CenManEmWoTaskAdvanceUpdateHelper.updateAdvance(loIdTarea, strUserId, conn, resourceBundle);
    }
  }

  /**
   * Scans every part of the order for the earliest execution date and returns it as a Timestamp,
   * or null when the order has no parts. Example: dates of day 7, day 3 and day 5 give day 3.
   */
  public static Timestamp obtenerFecEjecIniPartes(long lIdOt, Connection conn, ResourceBundle bundle)
                                       throws CenBusinessRuleException {

    Date dFecEjecMin=null;
    Timestamp tsRetorno=null;
    //nos traemos todas las partes para esta OT
    CenmanEmOtParteTrabajo pParte=null;
    try {
      List lstPartes = CenmanEmOtParteTrabajo.search(conn, "ID_OT = " + lIdOt, null);

      int iTamLst = lstPartes.size();
      for (int i = 0; i < iTamLst; i++) {
      pParte = (CenmanEmOtParteTrabajo) lstPartes.get(i);
        if (dFecEjecMin==null)
          dFecEjecMin=pParte.getFecEjecucion();

          //buscamos si hay alguna parte con una fecha de ejecución anterior
        if (pParte.getFecEjecucion().before(dFecEjecMin))
          dFecEjecMin=pParte.getFecEjecucion();
          // Runs on every pass of the loop, not only when a new minimum is found.
          Log.getInstance().info("Fecha mínima partes trabajo:" + dFecEjecMin);        
      } // end for

      if (dFecEjecMin != null)
        tsRetorno = new Timestamp(dFecEjecMin.getTime());

    } //Capturo la posible excepcion de la base de datos
    catch (SQLException e){
      String strKey = _DELETE_ERROR;
      Object[] objARGS = {_PART};
      // The message comes from bundle.getString directly, since only the bundle is passed to this
      // method.
      String strMESSAGE = String_helper.format(bundle.getString(_DELETE_ERROR),new Integer(_INPUT),objARGS);
      Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _DELETE_ERROR, strMESSAGE);
    }

    return tsRetorno;

  }


    /**
     * Mirrors the minimum scan: returns the latest execution date of the order's parts, or null
     * when there are none. Example: day 7, day 3 and day 5 give day 7.
     */
    public static Timestamp obtenerFecEjecFinPartes(long lIdOt, Connection conn, ResourceBundle bundle)
                                           throws SQLException, CenBusinessRuleException {

    Date dFecEjecMax=null;
    Timestamp tsRetorno=null;
        //nos traemos todas las partes para esta OT
        CenmanEmOtParteTrabajo pParte=null;
    try{
        List lstPartes = CenmanEmOtParteTrabajo.search(conn, "ID_OT = " + lIdOt, null);

        int iTamLst = lstPartes.size();
        for (int i = 0; i < iTamLst; i++) {
          pParte = (CenmanEmOtParteTrabajo)lstPartes.get(i);
          if (dFecEjecMax==null)
            dFecEjecMax=pParte.getFecEjecucion();

          //buscamos si hay alguna parte con una fecha de ejecución posterior
          if (pParte.getFecEjecucion().after(dFecEjecMax))
            dFecEjecMax=pParte.getFecEjecucion();
        } //end for

      } //Capturo la posible excepcion de la base de datos
    catch (SQLException e){
    String strKey = _DELETE_ERROR;
    Object[] objARGS = {_PART};
    String strMESSAGE = String_helper.format(bundle.getString(_DELETE_ERROR),new Integer(_INPUT),objARGS);
    Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _DELETE_ERROR, strMESSAGE);
  }

    // The conversion happens after the try, so a null maximum also yields null here.
    if (dFecEjecMax != null)
      tsRetorno = new Timestamp(dFecEjecMax.getTime());
    return tsRetorno;
  }


  /**
   * Reads the getManChangeWoDates installation parameter for company sequence 1. It returns true
   * only when a row exists and the first row's value equals getManEnabled, and false when no row
   * is found.
   */
  public static boolean checkInstalationParamChageWoDates(Connection conn, ResourceBundle bundle)
                                               throws CenBusinessRuleException
  {
  boolean booRetorno=false;

  CenmanParametrizacionInstalc pParamInst = null;
    try {
      List vParam = CenmanParametrizacionInstalc.search(conn,
       "cod_parametro = '" + CenManShared.getManChangeWoDates()+ "' and " +
        "id_secuencial_empresa=" + _ID_SEC_EMP, null);
      if (!vParam.isEmpty()) {
        pParamInst = (CenmanParametrizacionInstalc) vParam.get(0);
        if (pParamInst.getValor().equals(CenManShared.getManEnabled()))
          booRetorno = true;
      }

   } //Capturo la posible excepcion de la base de datos
    catch (SQLException e){
    String strKey = _DELETE_ERROR;
    Object[] objARGS = {_PART};
    String strMESSAGE = String_helper.format(bundle.getString(_DELETE_ERROR),new Integer(_INPUT),objARGS);
    Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _DELETE_ERROR, strMESSAGE);
  }
  return booRetorno;
  }


  /**
   * Always throws. The double return type is never produced, so each call ends its caller's normal
   * path.
   */
  private static double entityNotFound(ExecuteObject po_data) throws CenBusinessRuleException
{
    String strKey = _CANT_FIND_ENTITY;
    String strMESSAGE = String_helper.format(po_data.getBundleValue(_CANT_FIND_ENTITY),new Integer(_INPUT));
    CenBusinessRuleException exc = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _CANT_FIND_ENTITY, strMESSAGE);

    throw exc;
  }


  /**
   * Get the result from this service
   *
   * @param po_data ExecuteObject
   * @return result the result of the execution
   * @exception CenBusinessRuleException
   */
  protected Result getResult(ExecuteObject po_data) throws CenBusinessRuleException
  {
    ICenManEmWorkOrderPartResult result = null;

    try
    {
      // No fields are set on the result here, so it reports nothing about the deleted parts.
      result = new CenManEmWorkOrderPartResultDOMImpl();
    }
    catch (InvalidResult e) {
      String strKEY = _INVALID_XML_FORMAT;
      String strMESSAGE = String_helper.format(po_data.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
      // Rolls back before the error is converted, using the InvalidXMLFormat message from the
      // bundle.
      po_data.rollback();
      Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMESSAGE);
    }

    return result;
  }
}
