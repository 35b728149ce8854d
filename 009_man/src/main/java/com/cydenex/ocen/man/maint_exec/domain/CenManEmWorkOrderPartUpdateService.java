/*
 * Updates one or more existing work-order parts and their detail rows inside one transaction, then
 * carries the cost and hour changes into the work order (OT) that owns them. executeBusiness turns
 * off auto-commit, runs exeMainBusiness and commits, and stores the result for getResult to
 * return. For each part, exeMainBusiness copies the request's non-null header values onto the
 * stored part. For each section that is present and enabled, an update*Node method then deletes
 * the part's stored rows and re-inserts the request's rows through a fresh
 * CenManEmWorkOrderPartHelper. The OT's cost and hour fields are moved by the difference between
 * the helper's new totals and the amounts CenManEmWorkOrderPartCostsHelper computed for the part,
 * and after the loop the last part and its OT drive the state, revision, advance, concept and
 * real-date steps.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteUnidadesObra;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderPartResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartUpdateRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * getResult only hands back what executeBusiness stored on the ExecuteObject, so the two must be
 * called in that order on the same object.
 */
public class CenManEmWorkOrderPartUpdateService extends CenManStandardService
{
  private static final String DB_PROFILE = "dbcenman";

  private double dou_externalPersonnel;
  private double dou_workUnits;
  private double dou_workUnitsHours;
  private long lon_workUnitsPeople;

	/**
	 * Used both as the index of the first part in the request, read by the date check in
	 * exeMainBusiness, and as the numeric argument passed to String_helper.format when an error
	 * message is built.
	 */
	private static final int _INPUT = 0;
  /**
   * Error code carried by every CenBusinessRuleException this class creates and by every low-level
   * exception it hands to Exception_helper.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;
  private static final String _INVALID_XML_FORMAT     = "InvalidXMLFormat";
  /**
   * Bundle key of the message used for every converted low-level exception; it is always formatted
   * with _PART as its only argument.
   */
  private static final String _SAVING_ERROR           = "ErrorSavingInDB";
  private static final String _PART                   = "PART";

  /**
   * Runs the whole update as one transaction: auto-commit is switched off before any write, so the
   * part, detail and OT writes made by exeMainBusiness only become durable together at commit. The
   * commit and setBusinessObject are reached only when exeMainBusiness returns normally. A
   * CenBusinessRuleException thrown from it leaves this method before either of them runs.
   */
  protected void executeBusiness( ExecuteObject object ) throws CenBusinessRuleException
	{
		Connection conn = null;
    ICenManEmWorkOrderPartResult result = null;
    ICenManEmWorkOrderPartUpdateRequest insertRequest = null;
		insertRequest = ( ICenManEmWorkOrderPartUpdateRequest ) object.getRequest();
    conn = object.getConnection();

		try
		{

      conn.setAutoCommit( false );
      result = this.exeMainBusiness( conn, object.getBundle(), object, insertRequest );
			conn.commit();
      object.setBusinessObject( result );
		}
		catch ( SQLException e )
		{
      // An SQLException here can only come from setAutoCommit or commit, because exeMainBusiness
      // catches its own and converts it.
      String KEY = _SAVING_ERROR;
      Object[] ARGS =
      {
        _PART
      };
      // The bundle text for "ErrorSavingInDB" is formatted with index 0 and the argument array
      // holding "PART".
      String MESSAGE = String_helper.format( object.getBundleValue( KEY ), new Integer( _INPUT ), ARGS );
      Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );

		}
	}

	/**
	 * Returns the object that executeBusiness stored with setBusinessObject. If executeBusiness
	 * has not run, or ended in an exception, this is whatever business object the ExecuteObject
	 * already holds.
	 */
	protected Result getResult( ExecuteObject object ) throws CenBusinessRuleException
	{
		ICenManEmWorkOrderPartResult result = null;
    result = ( ICenManEmWorkOrderPartResult ) object.getBusinessObject();

		return result;

	}

  /**
   * Replaces the part's own-personnel rows. Every stored row whose id_parte matches is deleted
   * first, and then each request entry is inserted through the helper. The helper keeps the
   * running totals that exeMainBusiness later reads for the OT's own-personnel cost and hours.
   * Deleting first means the request's list replaces what was stored rather than adding to it, so
   * an empty list leaves the part with no own-personnel rows.
   */
  private void updateOwnPersonnelNode(Connection conn, long lon_idParte, ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.OwnPersonnel cenmanEmOwnPersonnel, Request request, CenManEmWorkOrderPartHelper helper) throws java.sql.SQLException, isf.servlets.InvalidRequest, isf.servlets.InvalidResult, isf.persistence.GcgcCorruptedRegisterException
  {
    int int_ownPersonnelNumber = 0;
    ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.OwnPersonnel.OwnPersonnelList cenmanEmOwnPersonnelList = null;
    CenmanEmParteRrhhPropio pCenmanEmParteRrhhPropio = null;
    Vector list = null;


    // The condition matches rows by the part id alone, and search returns them as a Vector of row
    // objects that are deleted one by one.
    list = CenmanEmParteRrhhPropio.search(conn, "id_parte = " + lon_idParte, null);
    for (int int_i = 0; int_i < list.size(); int_i++)
    {
      pCenmanEmParteRrhhPropio = (CenmanEmParteRrhhPropio) list.elementAt(int_i);
      pCenmanEmParteRrhhPropio.delete(conn);
    }

    int_ownPersonnelNumber = cenmanEmOwnPersonnel.getOwnPersonnelListCount();
    for (int int_i = 0; int_i < int_ownPersonnelNumber; int_i++)
    {

      cenmanEmOwnPersonnelList = cenmanEmOwnPersonnel.getOwnPersonnelList(int_i);

      // Each insert goes through the same helper instance, so its totals add up over all entries
      // of this list.
      helper.insertOwnPersonnelNode(conn, lon_idParte, cenmanEmOwnPersonnelList, request);
    }
  }


  /**
   * Replaces the part's external-personnel rows and its single admin summary row, both found by
   * the part id. New entries are inserted through the helper, which also receives the OT's order
   * id and the OT itself. The summary row is rebuilt from the entries sent, so its hours, people
   * and amount always describe the current list.
   */
  private void updateExternalPersonnelNode(Connection conn, long lon_idParte, Long loIdPedido, ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.ExternalPersonnel cenmanEmExternalPersonnel, Request request, CenManEmWorkOrderPartHelper helper, CenmanEmOrdenTrabajo pOt) throws java.sql.SQLException, isf.servlets.InvalidRequest, isf.servlets.InvalidResult, isf.persistence.GcgcCorruptedRegisterException, com.cydenex.ocen.util.genbundle.DeviceException, isf.servlets.BusinessRuleException
  {

    CenmanEmParteRrhhAdmin pCenmanEmParteRrhhAdmin = null;
    Vector list = null;
    int int_externalPersonnelNumber = 0;
    ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.ExternalPersonnel.ExternalPersonnelList cenmanEmExternalPersonnelList = null;
    CenmanEmParteAdmin pCenmanEmParteAdmin = null;

    list = CenmanEmParteRrhhAdmin.search(conn, "id_parte = " + lon_idParte, null);
    for (int int_i = 0; int_i < list.size(); int_i++)
    {
      pCenmanEmParteRrhhAdmin = (CenmanEmParteRrhhAdmin) list.elementAt(int_i);
      pCenmanEmParteRrhhAdmin.delete(conn);
    }

    // The admin summary is keyed by the part id itself, so at most one row is read and removed
    // here before being re-created below.
    pCenmanEmParteAdmin = CenmanEmParteAdmin.read(conn, lon_idParte);
    if (pCenmanEmParteAdmin != null)
    {
      pCenmanEmParteAdmin.delete(conn);
    }



    int_externalPersonnelNumber = cenmanEmExternalPersonnel.getExternalPersonnelListCount();
    // With no entries, no summary row is written, so the row deleted above is not replaced.
    if (int_externalPersonnelNumber > 0)
    {
      double doNumHorasTotal = 0;
      long loNumPersonas = 0;
      // Hours and people are summed over all entries and null values are skipped. For example,
      // hours of 2.5, null and 4 give 6.5, and people of 3 and 2 give 5.
      for (int int_i = 0; int_i < int_externalPersonnelNumber; int_i++)
      {

        cenmanEmExternalPersonnelList = cenmanEmExternalPersonnel.getExternalPersonnelList(int_i);
        if (cenmanEmExternalPersonnelList.getNumHoras() != null)
        {
          doNumHorasTotal = doNumHorasTotal + cenmanEmExternalPersonnelList.getNumHoras().doubleValue();
        }
        if (cenmanEmExternalPersonnelList.getNumPersonas() != null)
        {
          loNumPersonas = loNumPersonas + cenmanEmExternalPersonnelList.getNumPersonas().longValue();
        }

        helper.insertExternalPersonnelNode(conn, lon_idParte, loIdPedido, cenmanEmExternalPersonnelList, request, pOt);
      }

      pCenmanEmParteAdmin = new CenmanEmParteAdmin();
      pCenmanEmParteAdmin.setIdParte(lon_idParte);
      // The amount is the helper's cash-settlement total plus its admin total as they stand at
      // this point. exeMainBusiness calls this method before updateCashSettlementNode on the same
      // helper, so any amount that method adds for this request is not yet part of this sum.
      pCenmanEmParteAdmin.setImpTotal(helper.getTotalMoneyPersonnelCashSettlement() + helper.getTotalMoneyPersonnelAdmin());
      // Both the create and update dates are set to the current day, because the row is rebuilt on
      // each update rather than edited in place.
      pCenmanEmParteAdmin.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
      pCenmanEmParteAdmin.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
      pCenmanEmParteAdmin.setUpdateUser("" + request.getUser().getId());
      pCenmanEmParteAdmin.setUpdateProgram(this.getClass().getName());
      pCenmanEmParteAdmin.setNumHorasTotal(doNumHorasTotal);
      pCenmanEmParteAdmin.setNumPersonasTotal(loNumPersonas);
      pCenmanEmParteAdmin.insert(conn);

    }
  }


  /**
   * Replaces the part's cash-settlement rows with the same delete-then-insert pattern. The helper
   * accumulates the totals that exeMainBusiness then uses for the OT's cash-settlement cost and
   * hours.
   */
  private void updateCashSettlementNode(Connection conn, long lon_idParte, ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.CashSettlement cenmanEmCashSettlement, Request request, CenManEmWorkOrderPartHelper helper) throws java.sql.SQLException, isf.servlets.InvalidRequest, isf.servlets.InvalidResult, isf.persistence.GcgcCorruptedRegisterException
  {
    CenmanEmParteTantoAlzado pCenmanEmParteTantoAlzado = null;
    Vector list = null;
    int int_cashSettlementNumber = 0;
    ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.CashSettlement.CashSettlementList cenmanEmCashSettlementList = null;

    list = CenmanEmParteTantoAlzado.search(conn, "id_parte = " + lon_idParte, null);
    for (int int_i = 0; int_i < list.size(); int_i++)
    {
      pCenmanEmParteTantoAlzado = (CenmanEmParteTantoAlzado) list.elementAt(int_i);
      pCenmanEmParteTantoAlzado.delete(conn);
    }

    int_cashSettlementNumber = cenmanEmCashSettlement.getCashSettlementListCount();
    for (int int_i = 0; int_i < int_cashSettlementNumber; int_i++)
    {

      cenmanEmCashSettlementList = cenmanEmCashSettlement.getCashSettlementList(int_i);

      helper.insertCashSettlementNode(conn, lon_idParte, cenmanEmCashSettlementList, request);
    }
  }


  /**
   * Replaces the part's material rows by deleting every stored row and inserting each request
   * entry through the helper. exeMainBusiness afterwards reads the helper's own-general,
   * own-specific and external material totals for the three OT material costs.
   */
  private void updateMaterialNode(Connection conn, long lon_idParte, ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Material cenmanEmMaterial, Request request, CenManEmWorkOrderPartHelper helper) throws java.sql.SQLException, isf.servlets.InvalidRequest, isf.servlets.InvalidResult, isf.persistence.GcgcCorruptedRegisterException, isf.servlets.BusinessRuleException
  {
    CenmanEmParteMaterial pCenmanEmParteMaterial = null;
    Vector list = null;
    int int_materialNumber = 0;
    ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Material.MaterialList cenmanEmMaterialList = null;

    list = CenmanEmParteMaterial.search(conn, "id_parte = " + lon_idParte, null);
    for (int int_i = 0; int_i < list.size(); int_i++)
    {
      pCenmanEmParteMaterial = (CenmanEmParteMaterial) list.elementAt(int_i);
      pCenmanEmParteMaterial.delete(conn);
    }

    int_materialNumber = cenmanEmMaterial.getMaterialListCount();
    for (int int_i = 0; int_i < int_materialNumber; int_i++)
    {

      cenmanEmMaterialList = cenmanEmMaterial.getMaterialList(int_i);

      helper.insertMaterialNode(conn, lon_idParte, cenmanEmMaterialList, request);
    }
  }


  /**
   * Replaces both the part's work-unit rows and its work-unit total rows, then inserts each
   * request entry through the helper. When at least one entry is sent, exactly one new total row
   * is written from the helper's people, hours, amount and unit count. With no entries, the part
   * is left with no total rows at all.
   */
  private void updateWorkUnitNode(Connection conn, long lon_idParte, ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.WorkUnits cenmanEmWorkUnits, Request request, CenManEmWorkOrderPartHelper helper) throws java.sql.SQLException, isf.servlets.InvalidRequest, isf.servlets.InvalidResult, isf.persistence.GcgcCorruptedRegisterException
  {
    int int_workUnitsNumber = 0;
    ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.WorkUnits.WorkUnitsList cenmanEmWorkUnitsList = null;
    CenmanEmParteUnidadesObra pCenmanEmParteUnidadesObra = null;
    Vector list = null;
    CenmanEmParteTotalUuoo pCenmanEmParteTotalUuoo = null;

    list = CenmanEmParteUnidadesObra.search(conn, "id_parte = " + lon_idParte, null);
    for (int int_i = 0; int_i < list.size(); int_i++)
    {
      pCenmanEmParteUnidadesObra = (CenmanEmParteUnidadesObra) list.elementAt(int_i);
      pCenmanEmParteUnidadesObra.delete(conn);
    }

    // The first search result is emptied before the variable is pointed at the result of the
    // total-row search.
    list.clear();
    list = CenmanEmParteTotalUuoo.search(conn, "id_parte = " + lon_idParte, null);
    for (int int_i = 0; int_i < list.size(); int_i++)
    {
      pCenmanEmParteTotalUuoo = (CenmanEmParteTotalUuoo) list.elementAt(int_i);
      pCenmanEmParteTotalUuoo.delete(conn);
    }

    int_workUnitsNumber = cenmanEmWorkUnits.getWorkUnitsListCount();
    for (int int_i = 0; int_i < int_workUnitsNumber; int_i++)
    {

      cenmanEmWorkUnitsList = cenmanEmWorkUnits.getWorkUnitsList(int_i);

      helper.insertWorkUnitNode(conn, lon_idParte, cenmanEmWorkUnitsList, request);
    }

    if (int_workUnitsNumber > 0)
    {
      pCenmanEmParteTotalUuoo = new CenmanEmParteTotalUuoo();
      // newId assigns the new total row its own key before the fields are filled, unlike the admin
      // summary, which is keyed by the part id.
      pCenmanEmParteTotalUuoo.newId(conn);
      pCenmanEmParteTotalUuoo.setIdParte(lon_idParte);
      pCenmanEmParteTotalUuoo.setNumPersonas(helper.getTotalPeopleWorkUnits());
      pCenmanEmParteTotalUuoo.setNumHoras(helper.getTotalHoursWorkUnits());
      pCenmanEmParteTotalUuoo.setImpTotal(helper.getTotalMoneyWorkUnits());
      pCenmanEmParteTotalUuoo.setNumUuoo(helper.getTotalNumberWorkUnits());
      pCenmanEmParteTotalUuoo.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
      pCenmanEmParteTotalUuoo.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
      pCenmanEmParteTotalUuoo.setUpdateUser("" + request.getUser().getId());
      pCenmanEmParteTotalUuoo.setUpdateProgram(this.getClass().getName());
      pCenmanEmParteTotalUuoo.insert(conn);
    }
  }


  /**
   * Replaces the part's "others" rows through the same delete-then-insert pattern. The helper's
   * internal and external others totals then feed the OT's two others costs in exeMainBusiness.
   */
  private void updateOthersNode(Connection conn, long lon_idParte, ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Others cenmanEmOthers, Request request, CenManEmWorkOrderPartHelper helper) throws java.sql.SQLException, isf.servlets.InvalidRequest, isf.servlets.InvalidResult, isf.persistence.GcgcCorruptedRegisterException, CenBusinessRuleException
{
  CenmanEmParteOtros pCenmanEmParteOtros = null;
  Vector list = null;
  int int_othersNumber = 0;
  ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Others.OthersList cenmanEmOthersList = null;

  list = CenmanEmParteOtros.search(conn, "id_parte = " + lon_idParte, null);
  for (int int_i = 0; int_i < list.size(); int_i++)
  {
    pCenmanEmParteOtros = (CenmanEmParteOtros) list.elementAt(int_i);
    pCenmanEmParteOtros.delete(conn);
  }

  int_othersNumber = cenmanEmOthers.getOthersListCount();
  for (int int_i = 0; int_i < int_othersNumber; int_i++)
  {

    cenmanEmOthersList = cenmanEmOthers.getOthersList(int_i);

    helper.insertOthersNode(conn, lon_idParte, cenmanEmOthersList, request);
  }
}

  /**
   * Replaces the part's task rows. Unlike the other sections, exeMainBusiness calls this whenever
   * the tasks node is present, without a "T" flag, and no OT total is adjusted from it.
   */
  private void updateTaskNode(Connection conn, long lon_idParte, ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Tasks cenmanEmTasks, Request request, CenManEmWorkOrderPartHelper helper) throws java.sql.SQLException, isf.servlets.InvalidRequest, isf.servlets.InvalidResult, isf.persistence.GcgcCorruptedRegisterException, CenBusinessRuleException
{
  CenmanEmParteTareas pCenmanEmParteTareas = null;
  Vector list = null;
  int int_tasksNumber = 0;
  ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Tasks.TasksList cenmanEmTasksList = null;

  list = CenmanEmParteTareas.search(conn, "id_parte = " + lon_idParte, null);
  for (int int_i = 0; int_i < list.size(); int_i++)
  {
    pCenmanEmParteTareas = (CenmanEmParteTareas) list.elementAt(int_i);
    pCenmanEmParteTareas.delete(conn);
  }

  int_tasksNumber = cenmanEmTasks.getTasksListCount();
  for (int int_i = 0; int_i < int_tasksNumber; int_i++)
  {
    cenmanEmTasksList = cenmanEmTasks.getTasksList(int_i);

    helper.insertTaskNode(conn, lon_idParte, cenmanEmTasksList, request);
  }
}

	/**
	 * Processes the parts in request order. Each part's header row is updated, its enabled
	 * sections are rewritten, and the OT's cost and hour fields are moved by the new totals minus
	 * the prior amounts and saved. After the loop, the follow-up steps and the result use the last
	 * part and its OT. Failures from the persistence and request layers are each turned into the
	 * saving-error message, while a BusinessRuleException is rewrapped with its description.
	 */
	public ICenManEmWorkOrderPartResult exeMainBusiness( Connection conn, ResourceBundle resource, ExecuteObject object, ICenManEmWorkOrderPartUpdateRequest insertRequest )
		throws CenBusinessRuleException
	{
    CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
    ICenManEmWorkOrderPartResult result = null;
    ICenManEmWorkOrderPartResult.CenManEmWorkOrderPart rCenmanEmWorkOrderPart = null;

    Long loIdParte = null;
    String strDesParte = null;
    Long loIdSecuencialInventario = null;
    Long loIdSecuencialElementos = null;
    Long loIdOt = null;
    Double dbAvance = null;
    java.util.Date daFecEjecucion = null;
    String strDesTrabajos = null;
    String strDesAvance = null;
    String strDesResumen = null;
    Long loOptimistLock = null;
    Boolean BooRegularization = null;
    Boolean BooChangeToStateToRealizateOt = null;

    CenManEmWorkOrderPartHelper helper = null;
    CenManEmWorkOrderPartCostsHelper costHelper = null;

    int int_ownPersonnelNumber = 0;
    int int_externalPersonnelNumber = 0;
    int int_cashSettlementNumber = 0;
    int int_materialNumber = 0;
    int int_workUnitsNumber = 0;
    int int_othersNumber = 0;
    int int_tasksNumber = 0;

    double dou_amountWorkOrder = 0;
    double dou_amountThisPart = 0;

    dou_externalPersonnel = 0;
    dou_workUnits = 0;
    dou_workUnitsHours = 0;
    lon_workUnitsPeople = 0;

    ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart  cenmanEmWorkOrderPart = null;
    ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.OwnPersonnel cenmanEmOwnPersonnel = null;
    ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.OwnPersonnel.OwnPersonnelList cenmanEmOwnPersonnelList = null;
    ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.ExternalPersonnel cenmanEmExternalPersonnel = null;
    ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.ExternalPersonnel.ExternalPersonnelList cenmanEmExternalPersonnelList = null;
    ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.CashSettlement cenmanEmCashSettlement = null;
    ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.CashSettlement.CashSettlementList cenmanEmCashSettlementList = null;
    ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Material cenmanEmMaterial = null;
    ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Material.MaterialList cenmanEmMaterialList = null;
    ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.WorkUnits cenmanEmWorkUnits = null;
    ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.WorkUnits.WorkUnitsList cenmanEmWorkUnitsList = null;
    ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Others cenmanEmOthers = null;
    ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Others.OthersList cenmanEmOthersList = null;
    ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Tasks cenmanEmTasks = null;
    ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Tasks.TasksList cenmanEmTasksList = null;

    boolean boo_per_own = false;
    boolean boo_per_ext = false;
    boolean boo_per_ext_ta = false;
    boolean boo_mat = false;
    boolean boo_per_ext_uo = false;
    boolean boo_otr = false;
    boolean boo_mat_rep = false;

    String ls_boo_value = null;

    boolean booCamFecIni = false;
    boolean booCamFecFin = false;

    boolean booChangeWoDates = false;

    try
    {
      // The result object is created before any write, and only one part entry and one OT entry
      // are added to it after the loop.
      result = new CenManEmWorkOrderPartResultDOMImpl();

      int nElementSize = insertRequest.getWorkOrderPartCount();

      // This installation parameter, read through CenManEmWorkOrderPartDeleteService, decides
      // whether the OT's real start and end times are kept in step with the execution times of its
      // parts.
      booChangeWoDates = CenManEmWorkOrderPartDeleteService.checkInstalationParamChageWoDates(conn, object.getBundle());

      if (booChangeWoDates)
      {
        // Only the part at index 0 is used to locate the OT here. The comparison runs before any
        // part is rewritten, so it tells whether the OT's real times currently follow its parts.
        cenmanEmWorkOrderPart = insertRequest.getWorkOrderPart( _INPUT );
        pCenmanEmOtParteTrabajo = CenmanEmOtParteTrabajo.read( conn, cenmanEmWorkOrderPart.getIdParte() );

        pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read( conn, pCenmanEmOtParteTrabajo.getIdOt() );

        Timestamp tsFecMasAnt =  CenManEmWorkOrderPartDeleteService.obtenerFecEjecIniPartes( pCenmanEmOrdenTrabajo.getIdOt(), conn, object.getBundle());
        Timestamp tsFecMasNueva =  CenManEmWorkOrderPartDeleteService.obtenerFecEjecFinPartes( pCenmanEmOrdenTrabajo.getIdOt(), conn, object.getBundle());
        Log.getInstance().info("Fecha antigua partes trabajo:" + tsFecMasAnt);
        Log.getInstance().info("Fecha reciente partes trabajo:" + tsFecMasNueva);

        // The start flag is set when the OT's stored real start equals the earliest part execution
        // time or is null. It stays false when there is no earliest time, or when the OT's start
        // holds any other value, which is then kept.
        if (tsFecMasAnt != null &&
           (tsFecMasAnt.equals( pCenmanEmOrdenTrabajo.getFecRealInicioTs() ) || pCenmanEmOrdenTrabajo.isNullFecRealInicioTs()) )
        {
          booCamFecIni = true;
        }
        // The end flag follows the same rule, using the latest part execution time and the OT's
        // real final time.
        if (tsFecMasNueva != null &&
           (tsFecMasNueva.equals(pCenmanEmOrdenTrabajo.getFecRealFinalTs()) || pCenmanEmOrdenTrabajo.isNullFecRealFinalTs()))
        {
          booCamFecFin = true;
        }

      }

      // helper, costHelper, cenmanEmWorkOrderPart and pCenmanEmOrdenTrabajo are replaced on each
      // pass. The amount check and the OT adjustments run for each part; the steps after the loop
      // use the values of the last part in the request.
      for ( int nCount = 0; nCount < nElementSize; nCount++ )
      {
        // The request's values for this part are read once. Below, a null header value means
        // "leave as stored", except for desParte, where null clears the stored text, and the
        // regularization flag, where null is stored as false.
        cenmanEmWorkOrderPart = insertRequest.getWorkOrderPart( nCount );
        loIdParte = cenmanEmWorkOrderPart.getIdParte();
        strDesParte = cenmanEmWorkOrderPart.getDesParte();
        loIdSecuencialInventario = cenmanEmWorkOrderPart.getIdSecuencialInventario();
        loIdSecuencialElementos = cenmanEmWorkOrderPart.getIdSecuencialElementos();
        dbAvance = cenmanEmWorkOrderPart.getAvance();
        daFecEjecucion = cenmanEmWorkOrderPart.getFecEjecucion();
        strDesTrabajos = cenmanEmWorkOrderPart.getDesTrabajos();
        strDesAvance = cenmanEmWorkOrderPart.getDesAvance();
        strDesResumen = cenmanEmWorkOrderPart.getDesResumen();
        loOptimistLock = cenmanEmWorkOrderPart.getOptimistLock();
        BooRegularization = cenmanEmWorkOrderPart.getFlgRegularizacion();
        BooChangeToStateToRealizateOt = cenmanEmWorkOrderPart.getFlgChangeToStateToRealizateOt();
        costHelper = new CenManEmWorkOrderPartCostsHelper();
        // Created for each part and run before the part row and its detail rows are rewritten in
        // this pass. Its getters supply the prior amounts that the OT adjustments below subtract
        // from the helper's new totals.
        costHelper.calculateCostOfPart(loIdParte,object);

        pCenmanEmOtParteTrabajo = CenmanEmOtParteTrabajo.read( conn, loIdParte );
        // This is null when no part with the requested id exists. The bundle's "CantFindEntity"
        // text is then used as both the message and the description.
        if ( null == pCenmanEmOtParteTrabajo )
        {
          throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, "CantFindEntity", object.getBundleValue( "CantFindEntity" ), object.getBundleValue( "CantFindEntity" ) );
        }

        loIdOt = new Long(pCenmanEmOtParteTrabajo.getIdOt());

        // These audit fields record the current day, the requesting user's id as a string, and
        // this class's name as the program.
        pCenmanEmOtParteTrabajo.setUpdateDate( new java.sql.Date( new java.util.Date().getTime() ) );
        pCenmanEmOtParteTrabajo.setUpdateUser( "" + object.getRequest().getUser().getId() );
        pCenmanEmOtParteTrabajo.setUpdateProgram( this.getClass().getName() );

        if ( null != strDesParte )
        {
          pCenmanEmOtParteTrabajo.setDesParte( strDesParte );
        }
        else
        {
          pCenmanEmOtParteTrabajo.setNullDesParte();
        }

        if ( null != loIdSecuencialInventario )
        {
          pCenmanEmOtParteTrabajo.setIdSecuencialInventario( loIdSecuencialInventario.longValue() );
        }

        if ( null != loIdSecuencialElementos )
        {
          pCenmanEmOtParteTrabajo.setIdSecuencialElementos( loIdSecuencialElementos.longValue() );
        }

        if ( null != dbAvance )
        {
          pCenmanEmOtParteTrabajo.setAvance( dbAvance.doubleValue() );
        }

        if ( null != daFecEjecucion )
        {
          pCenmanEmOtParteTrabajo.setFecEjecucion( new java.sql.Date( daFecEjecucion.getTime() ) );
        }

        if ( null != strDesTrabajos )
        {
          pCenmanEmOtParteTrabajo.setDesTrabajos( strDesTrabajos );
        }

        if ( null != strDesAvance )
        {
          pCenmanEmOtParteTrabajo.setDesAvance( strDesAvance );
        }

        if ( null != strDesResumen )
        {
          pCenmanEmOtParteTrabajo.setDesResumen( strDesResumen );
        }

        if ( null != loOptimistLock )
        {
          // The lock value from the request is placed on the row before update. The result later
          // returns getOptimistLock from this same object, so the client receives whatever value
          // the row holds after the update.
          pCenmanEmOtParteTrabajo.setOptimistLock( loOptimistLock.longValue() );
        }

        if ( null == BooRegularization )
        {
          pCenmanEmOtParteTrabajo.setFlgRegularizacion(false);
        }
        else
        {
          pCenmanEmOtParteTrabajo.setFlgRegularizacion(BooRegularization.booleanValue());
        }


        // The header row is saved before any section is rewritten, so a failure in a section
        // update still falls inside the same uncommitted transaction.
        pCenmanEmOtParteTrabajo.update( conn );


        // A new helper is built for each part, so the totals read in this part's OT adjustment
        // come only from this part's inserts. It is also told whether the part is a
        // regularization.
        helper = new CenManEmWorkOrderPartHelper( BooRegularization != null && BooRegularization.booleanValue() );

        // Only the exact value "T" enables a section; null, "F" or any other value leaves that
        // section's rows and OT totals untouched.
        ls_boo_value = cenmanEmWorkOrderPart.getBooOwnPer();
        // Each section flag is reassigned on every pass, so a section enabled on one part has no
        // effect on the next.
        boo_per_own = ( ls_boo_value != null && "T".equals( ls_boo_value ) );

        ls_boo_value = cenmanEmWorkOrderPart.getBooExtPer();
        boo_per_ext = ( ls_boo_value != null && "T".equals( ls_boo_value ) );

        ls_boo_value = cenmanEmWorkOrderPart.getBooExtPerTa();
        boo_per_ext_ta = ( ls_boo_value != null && "T".equals( ls_boo_value ) );

        ls_boo_value = cenmanEmWorkOrderPart.getBooMaterial();
        boo_mat = ( ls_boo_value != null && "T".equals( ls_boo_value ) );

        ls_boo_value = cenmanEmWorkOrderPart.getBooWorkUnits();
        boo_per_ext_uo = ( ls_boo_value != null && "T".equals( ls_boo_value ) );

        ls_boo_value = cenmanEmWorkOrderPart.getBooOthers();
        boo_otr = ( ls_boo_value != null && "T".equals( ls_boo_value ) );

        ls_boo_value = cenmanEmWorkOrderPart.getBooSparePart();
        boo_mat_rep = ( ls_boo_value != null && "T".equals( ls_boo_value ) );

        // Any of these nodes may be absent. A section runs only when its node is non-null and its
        // flag is true.
        cenmanEmOwnPersonnel = cenmanEmWorkOrderPart.getOwnPersonnel();
        cenmanEmExternalPersonnel = cenmanEmWorkOrderPart.getExternalPersonnel();
        cenmanEmCashSettlement = cenmanEmWorkOrderPart.getCashSettlement();
        cenmanEmMaterial = cenmanEmWorkOrderPart.getMaterial();
        cenmanEmWorkUnits = cenmanEmWorkOrderPart.getWorkUnits();
        cenmanEmOthers = cenmanEmWorkOrderPart.getOthers();
        cenmanEmTasks = cenmanEmWorkOrderPart.getTasks();
        // The OT is re-read for each part from the part's stored OT id. Adjustments saved at the
        // end of an earlier pass for the same OT are therefore included in the values this pass
        // adds to.
        pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read( conn, pCenmanEmOtParteTrabajo.getIdOt() );
        if ( cenmanEmOwnPersonnel != null && boo_per_own )
        {
          updateOwnPersonnelNode( conn, pCenmanEmOtParteTrabajo.getIdParte(), cenmanEmOwnPersonnel, object.getRequest(), helper );
        }

        if ( cenmanEmExternalPersonnel != null && boo_per_ext )
        {
          // The OT's order id is boxed into a Long and passed together with the OT object, which
          // the helper uses when inserting external-personnel rows.
          updateExternalPersonnelNode( conn, pCenmanEmOtParteTrabajo.getIdParte(), new Long(pCenmanEmOrdenTrabajo.getIdPedido()) , cenmanEmExternalPersonnel, object.getRequest(), helper, pCenmanEmOrdenTrabajo );
        }

        if ( cenmanEmCashSettlement != null && boo_per_ext_ta )
        {
          updateCashSettlementNode( conn, pCenmanEmOtParteTrabajo.getIdParte(), cenmanEmCashSettlement, object.getRequest(), helper );
        }

        if ( cenmanEmMaterial != null && boo_mat )
        {
          updateMaterialNode( conn, pCenmanEmOtParteTrabajo.getIdParte(), cenmanEmMaterial, object.getRequest(), helper );
        }

        if ( cenmanEmWorkUnits != null && boo_per_ext_uo )
        {
          updateWorkUnitNode( conn, pCenmanEmOtParteTrabajo.getIdParte(), cenmanEmWorkUnits, object.getRequest(), helper );
        }

        if ( cenmanEmOthers != null && boo_otr )
        {
          updateOthersNode( conn, pCenmanEmOtParteTrabajo.getIdParte(), cenmanEmOthers, object.getRequest(), helper );
        }

        if ( cenmanEmTasks != null )
        {
          updateTaskNode( conn, pCenmanEmOtParteTrabajo.getIdParte(), cenmanEmTasks, object.getRequest(), helper );
        }
      // The OT read for this part is null when it does not exist.
      if ( null == pCenmanEmOrdenTrabajo )
      {
        throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, "CantFindEntity", object.getBundleValue( "CantFindEntity" ), object.getBundleValue( "CantFindEntity" ) );
      }

      // Only a negative part total triggers this check. For example, an OT amount of 500 from
      // calculateAmount with a part total of -600 gives -100 and fails with "ErrorAmountOT", while
      // a part total of -200 gives 300 and passes.
      dou_amountThisPart = helper.getTotalPartAmount();

      if ( dou_amountThisPart < 0 )
      {
        dou_amountWorkOrder = helper.calculateAmount( pCenmanEmOrdenTrabajo );
        if ( dou_amountWorkOrder + dou_amountThisPart < 0 )
        {
          throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, "ErrorAmountOT", object.getBundleValue( "ErrorAmountOT" ), object.getBundleValue( "ErrorAmountOT" ) );
        }
      }

      // Regularization parts subtract their previous cost instead of adding it
      int intFlgReg = 1;
      if (BooRegularization != null && BooRegularization)
      {
        intFlgReg = -1;
      }

      if ( boo_per_own )
      {
        // Each enabled section adds the new total minus the prior amount to the OT field. For
        // own-personnel cost, the prior amount is scaled by intFlgReg: with an OT value of 1000, a
        // helper total of 300 and a prior amount of 200, the result is 1100 normally and 1500 for
        // a regularization part. Own-personnel hours use the plain difference.
        pCenmanEmOrdenTrabajo.setCostePersonalPropio( pCenmanEmOrdenTrabajo.getCostePersonalPropio() + (helper.getTotalMoneyInternalPersonnel() - intFlgReg * costHelper.getOwnPersonnelCost()));
        pCenmanEmOrdenTrabajo.setHorasPersonalPropio(pCenmanEmOrdenTrabajo.getHorasPersonalPropio() + (helper.getTotalHoursInternalPersonnel() - costHelper.getOwnPersonnelHours()));
      }

      if ( boo_per_ext_ta )
      {
        // Cash-settlement cost and hours use the plain difference whatever the regularization flag
        // is. For example, 400 stored, 150 new and 100 prior give 450.
        pCenmanEmOrdenTrabajo.setCostePersonalContrataTtoAl( pCenmanEmOrdenTrabajo.getCostePersonalContrataTtoAl() + (helper.getTotalMoneyPersonnelCashSettlement() - costHelper.getExternalPersonnelCashSettlementCost()));

        pCenmanEmOrdenTrabajo.setHorasTantoAlzado( pCenmanEmOrdenTrabajo.getHorasTantoAlzado() + (helper.getTotalHoursCashSettlement() - costHelper.getExternalPersonnelCashSettlementHours()));

      }

      if ( boo_per_ext )
      {
        // For external personnel, only the hours difference is scaled by intFlgReg. The admin cost
        // difference is applied unscaled.
        pCenmanEmOrdenTrabajo.setCostePersonalContrataAdmini( pCenmanEmOrdenTrabajo.getCostePersonalContrataAdmini() + (helper.getTotalMoneyPersonnelAdmin()- costHelper.getExternalPersonnelAdminCost()));
        pCenmanEmOrdenTrabajo.setHorasPersonalExterno( pCenmanEmOrdenTrabajo.getHorasPersonalExterno() + (helper.getTotalHoursExternalPersonnel() - intFlgReg *costHelper.getExternalPersonnelHours()));

      }

      if ( boo_per_ext_uo )
      {
        // All three work-unit fields move by their own difference. For example, a stored unit
        // count of 10, with the part now at 4 units and previously at 3, becomes 11.
        pCenmanEmOrdenTrabajo.setCosteUnidadesObra( pCenmanEmOrdenTrabajo.getCosteUnidadesObra() + (helper.getTotalMoneyWorkUnits() - costHelper.getWorkUnitsCost()));
        pCenmanEmOrdenTrabajo.setHorasUnidadesObra( pCenmanEmOrdenTrabajo.getHorasUnidadesObra() + (helper.getTotalHoursWorkUnits() - costHelper.getWorkUnitsHours()));
        pCenmanEmOrdenTrabajo.setNumeroUnidadesObra( pCenmanEmOrdenTrabajo.getNumeroUnidadesObra() + (helper.getTotalNumberWorkUnits() - costHelper.getWorkUnitsNumber()));

      }

      if ( boo_mat )
      {
        // The general, specific and external material costs each move by the difference between
        // the helper's matching total and the cost helper's prior amount.
        pCenmanEmOrdenTrabajo.setCosteMaterialPropioGenerale( pCenmanEmOrdenTrabajo.getCosteMaterialPropioGenerale() + (helper.getTotalMoneyOwnMaterialGeneral() - costHelper.getOwnMaterialGeneralCost() ));
        pCenmanEmOrdenTrabajo.setCosteMaterialPropioEspecifi( pCenmanEmOrdenTrabajo.getCosteMaterialPropioEspecifi() + (helper.getTotalMoneyOwnMaterialSpecific()- costHelper.getOwnMaterialSpecificCost()));
        pCenmanEmOrdenTrabajo.setCosteMaterialExterno( pCenmanEmOrdenTrabajo.getCosteMaterialExterno() + (helper.getTotalMoneyExternalMaterial() - costHelper.getExternalMaterialCost()));

      }

      if ( boo_otr )
      {
        // The internal and external others costs move independently, each by the new total minus
        // the prior amount.
        pCenmanEmOrdenTrabajo.setCosteOtrosPropio( pCenmanEmOrdenTrabajo.getCosteOtrosPropio() + (helper.getTotalMoneyInternalOthers() - costHelper.getOwnOthersCost() ));
        pCenmanEmOrdenTrabajo.setCosteOtrosExterno( pCenmanEmOrdenTrabajo.getCosteOtrosExterno() +(helper.getTotalMoneyExternalOthers() - costHelper.getExternalOthersCost()));

      }

      // Saved for each part, so the state and revision helpers after the loop, which receive
      // this same object and the connection, see every adjustment stored.
      pCenmanEmOrdenTrabajo.update( conn );
      }
      // The steps below all use the last OT processed. If the request has no parts and the date
      // parameter is off, nothing has been read and this throws CantFindEntity.
      if ( null == pCenmanEmOrdenTrabajo )
      {
        throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, "CantFindEntity", object.getBundleValue( "CantFindEntity" ), object.getBundleValue( "CantFindEntity" ) );
      }

      // The OT is read fresh from the database after its last update. If the last part's inventory
      // sequence in the request differs from the one stored on the OT, the OT's concepts are
      // copied again further down.
      CenmanEmOrdenTrabajo pOtTemp = CenmanEmOrdenTrabajo.read(conn, pCenmanEmOrdenTrabajo.getIdOt());
      boolean booActConceptos = false;
      if (cenmanEmWorkOrderPart.getIdSecuencialInventario() != null && cenmanEmWorkOrderPart.getIdSecuencialInventario().longValue() != pOtTemp.getIdSecuencialInventario())
      {
        booActConceptos = true;
      }

      // This is driven by the last part's flag. When it is true, the real initial date change and
      // the state change each run followed by a revision check. Otherwise only one revision check
      // runs, and the advance check runs in both cases.
      if ( BooChangeToStateToRealizateOt != null && BooChangeToStateToRealizateOt.booleanValue())
      {
        helper.changeRealInitialDateOt(pCenmanEmOrdenTrabajo, conn, object.getRequest(), object.getBundle());

        helper.checkRevisions(pCenmanEmOrdenTrabajo, pCenmanEmOtParteTrabajo, conn, object.getRequest(), object.getBundle());

        helper.changeToStateToRealizateOt(pCenmanEmOrdenTrabajo, conn, object.getRequest(), object.getBundle());

        helper.checkRevisions(pCenmanEmOrdenTrabajo, pCenmanEmOtParteTrabajo, conn, object.getRequest(), object.getBundle());
      }
      else
      {
        helper.checkRevisions(pCenmanEmOrdenTrabajo, pCenmanEmOtParteTrabajo, conn, object.getRequest(), object.getBundle());
      }

      helper.checkAdvance(pCenmanEmOrdenTrabajo, pCenmanEmOtParteTrabajo, conn, object.getRequest(), object.getBundle());

      if (booActConceptos)
      {
        // The concept copy receives the OT, the connection and the requesting user's id as a
        // string.
        CenManEmWorkOrderPartInsertService.copyConceptsToWo(pCenmanEmOrdenTrabajo, conn, "" + object.getRequest().getUser().getId());
      }

      if (booChangeWoDates)
      {
        // The earliest and latest part execution times are read again now that every part is
        // saved. They are applied only where the flags computed before the loop were set.
        Timestamp tsFecMasAnt =  CenManEmWorkOrderPartDeleteService.obtenerFecEjecIniPartes( pCenmanEmOrdenTrabajo.getIdOt(), conn, object.getBundle());
        Timestamp tsFecMasNueva =  CenManEmWorkOrderPartDeleteService.obtenerFecEjecFinPartes( pCenmanEmOrdenTrabajo.getIdOt(), conn, object.getBundle());
        Log.getInstance().info("Fecha antigua partes trabajo:" + tsFecMasAnt);
        Log.getInstance().info("Fecha reciente partes trabajo:" + tsFecMasNueva);
        Log.getInstance().info("Ot:" + pCenmanEmOrdenTrabajo.getIdOt());
        if (booCamFecIni)
        {
          Log.getInstance().info("Guardando fecha real inicio Ot:" + tsFecMasAnt);
          // The OT is saved immediately, so the end-date step below starts from an OT that already
          // carries the new start.
          pCenmanEmOrdenTrabajo.setFecRealInicioTs(tsFecMasAnt);
          pCenmanEmOrdenTrabajo.update(conn);
        }
        if (booCamFecFin)
        {
          Log.getInstance().info("Guardando fecha real final Ot:" + tsFecMasNueva);
          // The real final time is assigned only when the OT's state code equals
          // CenManShared.getManOtEstadoReali(). The update runs either way.
          if (pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoReali()))
          {
            pCenmanEmOrdenTrabajo.setFecRealFinalTs(tsFecMasNueva);
          }
          pCenmanEmOrdenTrabajo.update(conn);
        }
      }
      // Only one part entry is added, for the last part processed, carrying its id and the lock
      // value held on that row object.
      rCenmanEmWorkOrderPart = new ICenManEmWorkOrderPartResult.CenManEmWorkOrderPart();
      rCenmanEmWorkOrderPart.setIdParte(new Long(pCenmanEmOtParteTrabajo.getIdParte()));
      rCenmanEmWorkOrderPart.setOptimistLock(new Long(pCenmanEmOtParteTrabajo.getOptimistLock()));

      result.addCenManEmWorkOrderPart(rCenmanEmWorkOrderPart);

      ICenManEmWorkOrderPartResult.CenManDataOt rCenmanDataOt = new ICenManEmWorkOrderPartResult.CenManDataOt();
      // The OT entry carries the lock value of the last OT object after its final update in this
      // method.
      rCenmanDataOt.setOptimistLock(new Long(pCenmanEmOrdenTrabajo.getOptimistLock()));

			result.setCenManDataOt(rCenmanDataOt);
    }
    catch ( SQLException e )
    {
      // Each checked exception below is handled the same way: the bundle's "ErrorSavingInDB" text
      // is formatted with index 0 and "PART", then passed with the error code to Exception_helper.
      String KEY = _SAVING_ERROR;
      Object[] ARGS =
      {
        _PART
      };
      String MESSAGE = String_helper.format( object.getBundleValue( KEY ), new Integer( _INPUT ), ARGS );
      Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
    }
    catch ( InvalidRequest e )
    {
      String KEY = _SAVING_ERROR;
      Object[] ARGS =
      {
        _PART
      };
      String MESSAGE = String_helper.format( object.getBundleValue( KEY ), new Integer( _INPUT ), ARGS );
      Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
    }
    catch ( GcgcCorruptedRegisterException e )
    {
      String KEY = _SAVING_ERROR;
      Object[] ARGS =
      {
        _PART
      };
      String MESSAGE = String_helper.format( object.getBundleValue( KEY ), new Integer( _INPUT ), ARGS );
      Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
    }
    catch ( InvalidResult e )
    {
      String KEY = _SAVING_ERROR;
      Object[] ARGS =
      {
        _PART
      };
      String MESSAGE = String_helper.format( object.getBundleValue( KEY ), new Integer( _INPUT ), ARGS );
      Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
    }
    catch ( DeviceException e )
    {
      String KEY = _SAVING_ERROR;
      Object[] ARGS =
      {
        _PART
      };
      String MESSAGE = String_helper.format( object.getBundleValue( KEY ), new Integer( _INPUT ), ARGS );
      Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
    }
    catch ( BusinessRuleException e )
    {
      // A BusinessRuleException is rewrapped with its error description used twice in the new
      // exception.
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,e.getErrorDescription(),e.getErrorDescription());
    }
    // The result built at the start of the try is returned. After a successful pass it holds the
    // last part's id and lock and the OT's lock.
    return result;
	}
}
