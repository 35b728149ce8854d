/*
 * Keeps the equipment list of a work order in step with a request and clears the legal-maintenance
 * state of any equipment taken off the order. The service entry point and processAgrupation both
 * walk the incoming items. An item with id 0 becomes a new element row; any other id updates the
 * stored row. Each id kept or created goes into a set, and eliminateElementsNotSended then deletes
 * every element of the order that is not in that set. For each deleted element it first removes
 * its inspections for the order, recalculates its regulation valuations, removes its work parts
 * with their detail rows, and removes its linked stop.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionGeneral;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtAgrupationUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtAgrupationUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtAgrupationUpdateResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoInsertRequest;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaActuaciones;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlInspeccion;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglamentoEquipos;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Handles one update request for a work order's equipment group. It commits in a single
 * transaction that also covers the delete pass and an optional state-history entry.
 */
public class CenManEmOtAgrupationUpdateService extends CenManTraceService {
    /**
     * Pool profile name, used both to borrow the connection and to give it back.
     */
    private static final String DB_PROFILE = "dbcenman";
    /**
     * Column names and SQL fragments that the legal-maintenance helpers join into WHERE strings.
     */
    private static final String _ID_OT = "ID_OT";
    private static final String _ID_SEC_INV = "ID_SECUENCIAL_INVENTARIO";
    private static final String _EQUAL = " = ";
    private static final String _AND = " AND ";
    private static final String _ID_ML_REG_EQUIPOS = "ID_ML_REG_EQUIPOS";
    private static final String _FEC_INSPECTION = "FEC_INSPECCION";

    /**
     * Services main method
     *
     * @param request Request object (isf)
     * @return Result object (isf)
     */
    @Override
    public Result executeMaintenanceBusiness(Request request)
        throws BusinessRuleException,
            java.sql.SQLException,
            isf.servlets.InvalidRequest,
            isf.servlets.InvalidResult,
            isf.persistence.GcgcCorruptedRegisterException,
            isf.servlets.MissingMandatoryFieldException,
            isf.servlets.InvalidValueFormatException,
            DeviceException {
        // Worked case: the order stores elements 57 and 60 and the request sends items with ids 0
        // and 57. Item 0 is inserted under a new id N, 57 is updated, and the set becomes {N, 57}.
        // Row 60 is then deleted with all its related data. The result lists N and 57.
        Connection               conn        = null;
        ICenManEmOtAgrupationUpdateResult.Agrupation
                                 rAgrupation = null;
        ICenManEmOtAgrupationUpdateResult.Agrupation.Equip
                                 rEquip      = null;
        ICenManEmOtAgrupationUpdateRequest
                                 UpdateRequest;
        CenManEmOtAgrupationUpdateResultDOMImpl
                                 result;
        result        = new CenManEmOtAgrupationUpdateResultDOMImpl();

        UpdateRequest = (ICenManEmOtAgrupationUpdateRequest)request;

        // Validation runs before any connection is taken, so a request with missing fields never
        // reaches the database.
        UpdateRequest.validateMandatoryFields();
        ResourceBundle resourceBundle=null;
        // Messages for business-rule errors come from this bundle, chosen by the request's
        // language and country.
        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
        CenmanEmOtElementos pCenmanEmOtElementos=null;
        Long loIdOt = null;
        Long loIdElemento = null;
        Long  loIdSecuencialElementos = null;
        Long  loIdSecuencialInventario = null;
        Long  loNumOrden = null;
        // Audit user and program are worked out once here and passed to the delete pass. The
        // element rows in the loop set the same values inline.
        String strUpdateUser = request.getUser().getId() + "";
        String strUpdateProgram = getClass().getName();
        Long loOptimistLock = null;
        // Holds every element id that must survive the delete pass. Each entry maps the id to
        // itself.
        Hashtable listOfElementsSended = new Hashtable();
        ICenManEmOtAgrupationUpdateRequest.Global global = null;
        ICenManEmOtAgrupationUpdateRequest.Global.Agrupation agrupation = null;
        ICenManEmOtAgrupationUpdateRequest.Global.Agrupation.Equip equip = null;
          rAgrupation = new ICenManEmOtAgrupationUpdateResult.Agrupation();



          conn             = Pool.getInstance().getConnection(DB_PROFILE,
                                                              getClass().getName());
        try {

              // Autocommit is off so that inserts, updates, deletes and the log row commit or roll
              // back together.
              conn.setAutoCommit(false);

              global = UpdateRequest.getGlobal();
              agrupation = global.getAgrupation();
              loIdOt = global.getIdOt();

              // An empty equipment list leaves the set empty, so the delete pass removes every
              // element of the order.
              int nElementSize = agrupation.getEquipCount();
              for ( int nCount=0; nCount < nElementSize; nCount++ ) {

                equip = agrupation.getEquip(nCount);

                loIdElemento = equip.getIdElemento();
                loIdSecuencialElementos = equip.getIdSecuencialElementos();
                loIdSecuencialInventario = equip.getIdSecuencialInventario();
                loNumOrden = equip.getNumOrden();
                loOptimistLock = equip.getOptimistLock();

                  // An id of 0 marks an item that has no element row yet.
                  if (loIdElemento.longValue() == 0) {
                      pCenmanEmOtElementos = new CenmanEmOtElementos();
                      // newId assigns the key first, so the set can record it before the insert.
                      // Without that entry the delete pass would remove the row just created.
                      pCenmanEmOtElementos.newId(conn);
                      listOfElementsSended.put(new Long(pCenmanEmOtElementos.getIdElemento()),
                                               new Long(pCenmanEmOtElementos.getIdElemento()));
                      pCenmanEmOtElementos.setCreateDate(  new java.sql.Date (new java.util.Date().getTime()));
                      pCenmanEmOtElementos.setUpdateDate(  new java.sql.Date (new java.util.Date().getTime()));
                      pCenmanEmOtElementos.setUpdateUser( request.getUser().getId() + "" );
                      pCenmanEmOtElementos.setUpdateProgram( getClass().getName());
                      pCenmanEmOtElementos.setIdSecuencialInventario(loIdSecuencialInventario );
                      pCenmanEmOtElementos.setIdSecuencialElementos(loIdSecuencialElementos);
                      pCenmanEmOtElementos.setIdOt(loIdOt);
                      pCenmanEmOtElementos.setNumOrden(loNumOrden);
                      pCenmanEmOtElementos.insert(conn);
                  } else {
                    // The id goes into the set before the read. If the read fails, the exception
                    // below ends the transaction anyway.
                    listOfElementsSended.put(loIdElemento,
                                             loIdElemento);
                    pCenmanEmOtElementos = CenmanEmOtElementos.read(conn,
                                                                     loIdElemento);

                    // A nonzero id with no stored row aborts the whole request with code -100.
                    if (null == pCenmanEmOtElementos) {
                      throw new BusinessRuleException(resourceBundle.getString
                                                      ("CantFindEntity"),
                                                      -100);

                    }
                    pCenmanEmOtElementos.setUpdateDate(new java.sql.Date(new java.util.
                      Date().getTime()));
                    pCenmanEmOtElementos.setUpdateUser(request.getUser().getId() + "");
                    pCenmanEmOtElementos.setUpdateProgram(getClass().getName());
                    pCenmanEmOtElementos.setIdSecuencialElementos(loIdSecuencialElementos);
                    pCenmanEmOtElementos.setIdSecuencialInventario(loIdSecuencialInventario);
                    pCenmanEmOtElementos.setNumOrden(loNumOrden);
                    // The client's lock value goes into the update along with the new ordering and
                    // inventory fields.
                    pCenmanEmOtElementos.setOptimistLock(loOptimistLock);
                    pCenmanEmOtElementos.update(conn);
                }
                // The result echoes each element as it stands after insert or update, so new items
                // report their generated id.
                rEquip = new ICenManEmOtAgrupationUpdateResult.Agrupation.Equip();
                rEquip.setIdElemento(new Long(pCenmanEmOtElementos.
                                              getIdElemento()));
                rEquip.setIdSecuencialElementos(new Long(pCenmanEmOtElementos.
                    getIdSecuencialElementos()));
                rEquip.setIdSecuencialInventario(new Long(pCenmanEmOtElementos.
                    getIdSecuencialInventario()));
                rEquip.setNumOrden(new Long(pCenmanEmOtElementos.getNumOrden()));
                rEquip.setOptimistLock(new Long(pCenmanEmOtElementos.
                                                getOptimistLock()));
                rAgrupation.addEquip(rEquip);
              }
              result.setAgrupation(rAgrupation);
              // This must run after the loop, because the set is only complete once every item has
              // been processed.
              eliminateElementsNotSended(conn,
                                         listOfElementsSended,
                                         loIdOt,
                                         resourceBundle,
                                         strUpdateUser,
                                         strUpdateProgram);
              // The state-history entry, if the parameter asks for one, is written inside the same
              // transaction before the commit.
              verifyLog(conn,loIdOt,request);
              conn.commit();


        } catch (SQLException sqle) {
            // Only SQLException is logged and rolled back here. Other exceptions rely on the
            // finally block to undo the work.
            Log.getInstance().error(sqle.toString());
            conn.rollback();
            throw sqle;
        }finally{
            // Runs on every exit. After a successful commit there is nothing pending to undo; on a
            // failed path it discards the uncommitted changes before the connection goes back to
            // the pool.
            conn.rollback();
            Pool.getInstance().freeConnection(DB_PROFILE,
                                                      getClass().getName(),
                                                      conn);
        }
        return result;
    }



    /**
     * Deletes every element of the order whose id is not in the sent set, together with its
     * dependent data. Both executeMaintenanceBusiness and processAgrupation share it, and the
     * caller owns the transaction.
     */
    private static void eliminateElementsNotSended(Connection conn,Hashtable listOfElementsSended,
    Long loIdOt, ResourceBundle resourceBundle,
        String strUpdateUser, String strUpdateProgram)
            throws
            BusinessRuleException,
            java.sql.SQLException,
            isf.persistence.GcgcCorruptedRegisterException {

        CenmanEmOtElementos pCenmanEmOtElementos=null;
        CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;
        CenmanMlInspeccion pCenmanMlInspeccion = null;
        Vector listOfElements = null;
        Vector listOfAlarms = null;
        long lon_numberOfElements = 0;
        long lon_IdElemento  = 0;
        // Reads all element rows of the order, including ones inserted or updated earlier in this
        // transaction on the same connection.
        listOfElements = CenmanEmOtElementos.search(conn, "id_ot ="+loIdOt.longValue(), null);
        lon_numberOfElements = listOfElements.size();
        for (int int_i = 0 ; int_i < lon_numberOfElements;int_i ++){
          pCenmanEmOtElementos = (CenmanEmOtElementos)listOfElements.elementAt(int_i);
          lon_IdElemento = pCenmanEmOtElementos.getIdElemento();
          // Hashtable.contains tests values, not keys. Because each id maps to itself, this gives
          // the same answer as a key lookup.
          if(!listOfElementsSended.contains(new Long(lon_IdElemento))) {


                // Legal-maintenance data is handled first. That step deletes this order's
                // inspections for the inventory item and detaches its valuations from the order.
                updateMaintLegal(pCenmanEmOtElementos.getIdSecuencialInventario(),
                                 loIdOt,
                                 conn,
                                 resourceBundle,
                                 strUpdateUser,
                                 strUpdateProgram);

            // Work parts are matched by order and inventory item, not by element id.
            Vector vec_part = CenmanEmOtParteTrabajo.search(conn,"id_ot="+loIdOt+" and id_secuencial_inventario="+pCenmanEmOtElementos.getIdSecuencialInventario(),"");
            if(vec_part!=null && vec_part.size()>0){
              // Classes whose rows are passed to deleteRelatedObjects with the filter
              // id_parte=<part id>. The list ends with the work-part class itself, so the part
              // rows are covered along with their detail tables.
              Vector vec_relatedPartes = new Vector();
              vec_relatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteOtros");
              vec_relatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhPropio");
              vec_relatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos");
              vec_relatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteMaterial");
              vec_relatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhAdmin");
              vec_relatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteAdmin");
              vec_relatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteUnidadesObra");
              vec_relatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTantoAlzado");
              vec_relatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTotalUuoo");
              vec_relatedPartes.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo");
              for(int int_cont =0 ; int_cont < vec_part.size(); int_cont++){
                pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo)vec_part.elementAt(int_cont);
                CenManMethodShared.deleteRelatedObjects(conn,vec_relatedPartes,"id_parte="+pCenmanEmOtParteTrabajo.getIdParte());
              }
            }



            // The stop id is captured before the element is deleted, because the stop rows are
            // looked up by it afterwards. A value of 0 means the element has no stop.
            Long lonAux=new Long(pCenmanEmOtElementos.getIdParada());
            pCenmanEmOtElementos.delete(conn);
            if(null!=lonAux && 0!=lonAux.longValue()) {
              // Every stop row with that id is deleted. None of the remaining elements are checked
              // for use of the same stop.
              Vector vecParadas=CenmanEmOtParadas.search(conn,"id_parada="+lonAux, "");
              if( vecParadas!=null &&
                  vecParadas.size()>0) {
                CenmanEmOtParadas pCenmanEmOtParadas=null;
                for(int int_count2=0; int_count2<vecParadas.size(); int_count2++) {
                  pCenmanEmOtParadas=(CenmanEmOtParadas)vecParadas.elementAt(int_count2);
                  pCenmanEmOtParadas.delete(conn);
                }
              }
            }

          }
        }

    }


    /**
     * Manages legal maintenance business
     *
     * @param loIdSecuencialInventario identifier of the (administrative)
     * maintenance object
     * @param  loIdOt work order identifier
     * @param  conn connection whit database
     * @throws java.sql.SQLException exception in database access
     * @throws GcgcCorruptedRegisterException  the data persistence mechanism has
     * altered the integrity of the persistent data information.
     * @throws BusinessRuleException  a business rule exception that has to be trapped is detected.
     */
    public static void updateMaintLegal(long loIdSecuencialInventario,
                                 long loIdOt,
                                 Connection conn,
                                 ResourceBundle resourceBundle,
                                 String strUpdateUser,
                                 String strUpdateProgram)
            throws
            java.sql.SQLException,
            isf.persistence.GcgcCorruptedRegisterException,
            BusinessRuleException {

        // Inspections tied to this order are deleted first. The next-date calculation in
        // updateValEquipAct then only sees the inspections that remain.
        deleteInspection(loIdSecuencialInventario, loIdOt, conn);

        // Each valuation of the inventory item that is linked to this order gets a recalculated
        // next-inspection date and loses its order link.
        updateValEquipAct(loIdSecuencialInventario, loIdOt, conn, resourceBundle,
                          strUpdateUser, strUpdateProgram);

    }

    /**
     * Deletes every inspection row recorded for the given order and inventory item. It does
     * nothing when none match.
     */
    private static void deleteInspection(long loIdSecuencialInventario,
                                         long loIdOt, Connection conn) throws
        java.sql.SQLException,
        isf.persistence.GcgcCorruptedRegisterException {
      CenmanMlInspeccion pCenmanMlInspeccion = new CenmanMlInspeccion();
      Vector vec_Inspection = null;
      String _WHERE_Inspection = null;
      // Builds a WHERE string such as ID_OT = 12 AND ID_SECUENCIAL_INVENTARIO = 34.
      _WHERE_Inspection = _ID_OT + _EQUAL + loIdOt + _AND +
          _ID_SEC_INV + _EQUAL +
          loIdSecuencialInventario;

      vec_Inspection = CenmanMlInspeccion.search(conn, _WHERE_Inspection, null);
      long nElementSize = vec_Inspection.size();
      for (int i = 0; i < nElementSize; i++) {

          pCenmanMlInspeccion = (CenmanMlInspeccion)vec_Inspection.elementAt(i);
          pCenmanMlInspeccion.delete(conn);

      }

    }

    /**
     * Goes through each regulation attached to the inventory item, then through each valuation of
     * that regulation that points to the given order.
     */
    public static void updateValEquipAct(long loIdSecuencialInventario,
                                           long loIdOt, Connection conn,
                                         ResourceBundle resourceBundle,
                                         String strUpdateUser,
                                         String strUpdateProgram) throws
        java.sql.SQLException,
        isf.persistence.GcgcCorruptedRegisterException,
        CenBusinessRuleException {
      CenmanMlValEquipAct pCenmanMlValEquipAct = new CenmanMlValEquipAct();
      CenmanMlReglamentoEquipos pCenmanMlReglamentoEquipos = new
          CenmanMlReglamentoEquipos();

      Vector vec_EquipAct      = null;
      Vector vec_Regulation    = null;
      long loIdMlRegEquipos = 0;

      // Obtenemos un vector de los reglamentos por inventario
      vec_Regulation = CenmanMlReglamentoEquipos.search(conn,
          _ID_SEC_INV + _EQUAL + loIdSecuencialInventario,
          null);
      // When the item has no regulations, no valuation is touched.
      int nElementSizeReg = vec_Regulation.size();
      for (int i = 0; i < nElementSizeReg; i++) {

        // Obtenemos un reglamento del vector de reglamentos
        pCenmanMlReglamentoEquipos = (CenmanMlReglamentoEquipos)vec_Regulation.
            elementAt(i);

        // The regulation id together with the order id narrows the search to valuations this order
        // was handling.
        loIdMlRegEquipos = pCenmanMlReglamentoEquipos.getIdMlRegEquipos();

          vec_EquipAct = CenmanMlValEquipAct.search(conn,
              _ID_OT + _EQUAL + loIdOt + _AND +
              _ID_ML_REG_EQUIPOS + _EQUAL +
              loIdMlRegEquipos,
              null);
          int nElementSize = vec_EquipAct.size();
          for (int j = 0; j < nElementSize; j++) {

            pCenmanMlValEquipAct = (CenmanMlValEquipAct)vec_EquipAct.
                elementAt(j);

            // The dates are recalculated before the order link is cleared and stamped, then saved
            // in a single update.
            pCenmanMlValEquipAct = calculateFecProxInspection(conn,
                pCenmanMlValEquipAct, resourceBundle,
                loIdSecuencialInventario);
            // Clearing the order id frees the valuation from the order whose element is being
            // removed.
            pCenmanMlValEquipAct.setNullIdOt();
            pCenmanMlValEquipAct.setUpdateDate(new java.sql.Date(new java.util.
                Date().getTime()));
            pCenmanMlValEquipAct.setUpdateUser(strUpdateUser);
            pCenmanMlValEquipAct.setUpdateProgram(strUpdateProgram);
            pCenmanMlValEquipAct.update(conn);

        }
      }
    }






  /**
   * Sets the last and next inspection dates on a valuation and returns the same object. The base
   * is the chosen inspection's date, or today when there is no inspection or it has no date. The
   * base is then moved by a day count derived from the period unit and periodicity.
   */
  private static CenmanMlValEquipAct calculateFecProxInspection(
      Connection conn,
      CenmanMlValEquipAct pCenmanMlValEquipAct, ResourceBundle resourceBundle,
      long loIdSecuencialInventario) throws CenBusinessRuleException,
      SQLException {
    Date daDateProxInspection = null;
    Date daDateProxInspectionBase = null;

    CenmanMlInspeccion pCenmanMlInspeccion = null;
    String strUndPeriodo = null;
    long loPeriodicidad = 0;
    long loNumberOfDays = 0;
    // Picks the inspection of the inventory item across all orders. Any inspections this order had
    // are already deleted by then.
    pCenmanMlInspeccion = getCenmanMlInspeccion(conn,
        pCenmanMlValEquipAct,
        resourceBundle,
        loIdSecuencialInventario);
    long loIdMlTipoActuacion = pCenmanMlValEquipAct.getIdMlTipoActuacion();
    // The action sheet supplies the period units. The periodicities come from the valuation
    // itself.
    CenmanMlFichaActuaciones pFichaActuaciones =
        CenmanMlFichaActuaciones.read(conn, loIdMlTipoActuacion);
    if (pCenmanMlInspeccion != null) {

        // An inspection whose result code equals the not-satisfactory code uses the corrective
        // unit and periodicity. Any other result uses the regular pair.
        if (pCenmanMlInspeccion.getCodResultado().equals(CenManShared.getManEvaluationNsatisfact())) {
          strUndPeriodo = pFichaActuaciones.getUndPeriodoCorr();
          loPeriodicidad = pCenmanMlValEquipAct.getPeriodicidadCorr();
        }else{
          strUndPeriodo = pFichaActuaciones.getUndPeriodo();
          loPeriodicidad = pCenmanMlValEquipAct.getPeriodicidad();

        }

      // Turns the unit and periodicity into a day count through the shared helper, which also
      // receives the bundle for its messages.
      loNumberOfDays = CenManMethodShared.calculaNumeroDiasPeriodo(
          strUndPeriodo,
          loPeriodicidad, resourceBundle);

      // The inspection's own date becomes both the base for the next date and the new
      // last-inspection date.
      daDateProxInspectionBase =
          pCenmanMlInspeccion.getFecInspeccion();
      // An inspection without a date falls back to today and leaves the last-inspection date null.
      if (daDateProxInspectionBase == null) {
        daDateProxInspectionBase = new java.sql.Date(new java.util.Date().
            getTime());
        pCenmanMlValEquipAct.setNullFecUltInspeccion();
      }
      else {
        pCenmanMlValEquipAct.setFecUltInspeccion(daDateProxInspectionBase);
      }
    } else {
      // With no inspection at all, the regular unit and periodicity apply from today, and the
      // last-inspection date is cleared.
      daDateProxInspectionBase = new java.sql.Date(new java.util.Date().
            getTime());
      strUndPeriodo = pFichaActuaciones.getUndPeriodo();
      loPeriodicidad = pCenmanMlValEquipAct.getPeriodicidad();

      loNumberOfDays = CenManMethodShared.calculaNumeroDiasPeriodo(
          strUndPeriodo,
          loPeriodicidad, resourceBundle);
      pCenmanMlValEquipAct.setNullFecUltInspeccion();
    }

    // The long day count is narrowed to int before it goes to addDaysDate. The helper's result is
    // stored as the next inspection date.
    daDateProxInspection = CenManMethodShared.addDaysDate(
        daDateProxInspectionBase,
        new Long(loNumberOfDays).intValue());
    pCenmanMlValEquipAct.setFecProxInspeccion(
        daDateProxInspection);

    return pCenmanMlValEquipAct;
  }


  /**
   * Finds the inspection that drives the next-date calculation. It searches every inspection of
   * the inventory sequence, across all orders. The reference date starts from the first non-null
   * row and moves to the date of each row that is chosen. The row returned is the last one in
   * search order for which compareTwoDates against the reference at that point gives 1 or 0.
   * Returns null when the search yields no rows.
   */
  private static CenmanMlInspeccion getCenmanMlInspeccion
      (Connection conn,
       CenmanMlValEquipAct pCenmanMlValEquipAct, ResourceBundle resourceBundle,
       long loIdSecuencialInventario) throws CenBusinessRuleException,
      SQLException {
    // This regulation id is read but the search below filters only by inventory item.
    long loIDMlRegEquip = pCenmanMlValEquipAct.getIdMlRegEquipos();
    Vector vec_Inspec = null;
    CenmanMlInspeccion pCenmanMlInspeccion = new CenmanMlInspeccion();
    CenmanMlInspeccion pCenmanMlInspeccionFinal = null;
    Date daDateInspection = null;
    // For example, inventory item 34 gives the filter (ID_SECUENCIAL_INVENTARIO = 34).
    String _WHERE_TEMP = "(ID_SECUENCIAL_INVENTARIO = " +
        loIdSecuencialInventario + ")";
    int nDates;
    vec_Inspec = CenmanMlInspeccion.search(conn,
                                            _WHERE_TEMP, null);

    int nElementSize = vec_Inspec.size();
    for (int j = 0; j < nElementSize; j++) {

      pCenmanMlInspeccion = (CenmanMlInspeccion) vec_Inspec.elementAt(j);

      if (null != pCenmanMlInspeccion) {
        // The first non-null row seeds the reference date, so it is compared with itself on that
        // pass.
        if (daDateInspection == null) {
          daDateInspection = pCenmanMlInspeccion.getFecInspeccion();
        }

        nDates = CenManVerifications.compareTwoDates(
            pCenmanMlInspeccion.
            getFecInspeccion(),
            daDateInspection);
        // Results 1 and 0 select the row and move the reference date to it. Any other result
        // leaves the current choice in place.
        if ( nDates == 1
            || nDates == 0
            ) {
          pCenmanMlInspeccionFinal = (CenmanMlInspeccion) vec_Inspec.elementAt(
              j);
          daDateInspection = pCenmanMlInspeccion.getFecInspeccion();
        }

      }
    }

    return pCenmanMlInspeccionFinal;

  }

    /**
     * Writes a state-history row for the order only when the general parameter with the change-log
     * code has the value meaning any change. If the parameter row is missing or holds another
     * value, nothing is written.
     */
    private void verifyLog (Connection conn,Long loIdOt,Request request) throws isf.servlets.InvalidRequest,
            java.sql.SQLException,
            isf.persistence.GcgcCorruptedRegisterException,
            CenBusinessRuleException {
        CenmanParametrizacionGeneral  pCenmanParametrizacionGeneral=null;
        CenmanEmOtEstados pCenmanEmOtEstados=null;
        CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo=null;
        Vector vec_CenmanParGeneral=new Vector();
        pCenmanParametrizacionGeneral = new CenmanParametrizacionGeneral();
        // Reads the parameter through a search and uses only the first row found.
        vec_CenmanParGeneral=CenmanParametrizacionGeneral.search(conn,"COD_PARAMETRO="+CenManShared.getManChangeLogInOt(),"");
        if (vec_CenmanParGeneral!=null && vec_CenmanParGeneral.size()!=0) {
            pCenmanParametrizacionGeneral = (CenmanParametrizacionGeneral)vec_CenmanParGeneral.elementAt(0);
        }
        // The size check is repeated so that a missing parameter skips the block instead of
        // reading the value of a new empty object.
        if (vec_CenmanParGeneral!=null && vec_CenmanParGeneral.size()!=0 && pCenmanParametrizacionGeneral.getValor().equals(CenManShared.getResponsableAnyChangeValue())){
            pCenmanEmOtEstados = new CenmanEmOtEstados();
            pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
            // The history row copies the order's current state and reason as stored at this point
            // in the transaction.
            pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn,loIdOt);
            pCenmanEmOtEstados.setIdOt(loIdOt);
            pCenmanEmOtEstados.setFecEstadoTs(new java.sql.Timestamp(new java.util.Date().getTime()));
            pCenmanEmOtEstados.setCodResponsable(request.getUser().getId()+"");
            // Null state and reason stay null in the history row instead of being copied as
            // values.
            if(pCenmanEmOrdenTrabajo.isNullCodEstado()){
                pCenmanEmOtEstados.setNullCodEstado();
            }else{
                pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());
            }
            if(pCenmanEmOrdenTrabajo.isNullCodMotivo()){
                pCenmanEmOtEstados.setNullCodMotivo();
            }else{
                pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());
            }
            // The key is assigned after the fields are set and before the audit stamps. Only the
            // insert below needs the key.
            pCenmanEmOtEstados.newId(conn);

            pCenmanEmOtEstados.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
            pCenmanEmOtEstados.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
            pCenmanEmOtEstados.setUpdateUser(request.getUser().getId() + "");
            pCenmanEmOtEstados.setUpdateProgram(getClass().getName());


            // The row records the requesting user as the one responsible, with a timestamp taken
            // at call time.
            pCenmanEmOtEstados.insert(conn);
        }


    }

    /**
     * Applies the grouping nodes of a work-order insert request to order loIdOt using the caller's
     * connection. It neither commits nor rolls back. It follows the same insert-update-delete
     * rules as the service entry point but uses the Extended date setters, a fixed program name
     * and a formatted CenBusinessRuleException.
     */
    public static void processAgrupation( ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTagrupacion nodeOTAgrupacion,
                                          long loIdOt,
                                          String strUserId,
                                          Connection conn,
                                          ResourceBundle bundle )
           throws BusinessRuleException,
           CenBusinessRuleException,
           java.sql.SQLException,
           isf.servlets.InvalidRequest,
           isf.persistence.GcgcCorruptedRegisterException {
         CenmanEmOtElementos pCenmanEmOtElementos=null;
         Long loIdElemento = null;
         Long  loIdSecuencialElementos = null;
         Long  loIdSecuencialInventario = null;
         Long  loNumOrden = null;
         // Program name stamped on every element row this path writes.
         String strUpdateProgram = "CenManEmOtAgrupationUpdateService";
         Long loOptimistLock = null;
         Hashtable listOfElementsSended = new Hashtable();
         ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTagrupacion.Agrupacion nodeAgrupacion = null;

         for( int i = 0; i<nodeOTAgrupacion.getAgrupacionCount(); i++ ) {
             nodeAgrupacion = nodeOTAgrupacion.getAgrupacion(i);

             loIdElemento = nodeAgrupacion.getIdElemento();
             loIdSecuencialElementos = nodeAgrupacion.getIdSecuencialElementos();
             loIdSecuencialInventario = nodeAgrupacion.getIdSecuencialInventario();
             loNumOrden = nodeAgrupacion.getNumOrden();
             loOptimistLock = nodeAgrupacion.getOptimistLock();

             // As in the service loop, an id of 0 creates a new row. Its generated id is added to
             // the set so the delete pass keeps it.
             if (loIdElemento.longValue() == 0) {
                 pCenmanEmOtElementos = new CenmanEmOtElementos();
                 pCenmanEmOtElementos.newId(conn);
                 listOfElementsSended.put(new Long(pCenmanEmOtElementos.getIdElemento()),
                                          new Long(pCenmanEmOtElementos.getIdElemento()));
                 pCenmanEmOtElementos.setCreateDateExtended(  new java.sql.Date (new java.util.Date().getTime()));
                 pCenmanEmOtElementos.setUpdateDateExtended(  new java.sql.Date (new java.util.Date().getTime()));
                 pCenmanEmOtElementos.setUpdateUser( strUserId );
                 pCenmanEmOtElementos.setUpdateProgram( strUpdateProgram );
                 pCenmanEmOtElementos.setIdSecuencialInventario(loIdSecuencialInventario );
                 pCenmanEmOtElementos.setIdSecuencialElementos(loIdSecuencialElementos);
                 pCenmanEmOtElementos.setIdOt(loIdOt);
                 pCenmanEmOtElementos.setNumOrden(loNumOrden);
                 pCenmanEmOtElementos.insert(conn);
             } else {
               // Existing ids are recorded before the read. A missing row then fails the whole
               // call.
               listOfElementsSended.put(loIdElemento, loIdElemento);
               pCenmanEmOtElementos = CenmanEmOtElementos.read(conn, loIdElemento);

               if (null == pCenmanEmOtElementos) {
                 // The message template is formatted with 0 as its argument and sent together with
                 // the raw bundle text and code -100.
                 String MESSAGE = String_helper.format(bundle.getString("CantFindEntity"), new Integer(0));
                 throw new CenBusinessRuleException(-100, bundle.getString("CantFindEntity"), MESSAGE);
               }
               pCenmanEmOtElementos.setUpdateDateExtended(new java.sql.Date(new java.util.
                 Date().getTime()));
               pCenmanEmOtElementos.setUpdateUser( strUserId );
               pCenmanEmOtElementos.setUpdateProgram( strUpdateProgram );
               pCenmanEmOtElementos.setIdSecuencialElementos(loIdSecuencialElementos);
               pCenmanEmOtElementos.setIdSecuencialInventario(loIdSecuencialInventario);
               pCenmanEmOtElementos.setNumOrden(loNumOrden);
               pCenmanEmOtElementos.setOptimistLock(loOptimistLock);
               pCenmanEmOtElementos.update(conn);
             }
         }

         // elimina elementos no enviados en la entrada
         eliminateElementsNotSended( conn, listOfElementsSended,
                                     new Long(loIdOt),
                                     bundle,
                                     strUserId,
                                     strUpdateProgram );

    }



}
