/*
 * Records parts against maintenance work orders held as CenmanEmRondas rows, adding their costs,
 * hours and spare-part quantities to the order's running totals. executeMaintenanceBusiness
 * borrows a pooled connection, opens one manual transaction and hands the request to
 * exeMainBusiness. For each part in the request, exeMainBusiness builds a CenManEmRoundPartHelper
 * and may insert a work-unit totals row. It rejects parts whose negative amount would push the
 * order total below zero, then adds the helper totals to the order and updates it. The
 * insertPartFromInterface methods do the spare-part side for single supplies on a connection the
 * caller passes in, and never commit it themselves. Static checks read installation parameters and
 * throw a localized business exception when the parameter row is missing or duplicated.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderPartResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Every field is a static constant, so all per-call state lives in locals and in the connection
 * that is passed in or borrowed from the pool for that call.
 */
public class CenManEmRoundPartInsertService extends CenManTraceService {

    /**
     * Pool profile name used both to borrow the connection and to hand it back in the finally
     * block.
     */
    private final static String DB_PROFILE = "dbcenman";
    /**
     * Company key appended to every installation-parameter query, so only parameter rows for
     * company 1 are considered.
     */
    private final static long _ID_SECUENCIAL_EMPRESA = 1;
    /**
     * Bundle key for the message thrown when a parameter lookup does not find exactly one row.
     */
    private final static String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";
    /**
     * Value passed as the format argument to String_helper.format when launchException builds its
     * message.
     */
    private final static int _INPUT = 0;
    /**
     * Numeric code carried by every business exception this class throws, whether
     * CenBusinessRuleException or BusinessRuleException.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Bundle key used both as message and description when the work order id is zero or the order
     * cannot be read.
     */
    private static final String _ERROR_CAN_NOT_FIND_ENTITY = "CantFindEntity";
    private static final String _STATUS_RECEIVED = "R";

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Runs exeMainBusiness inside a single transaction and commits only if it returns normally;
     * the result it returns is passed straight back to the caller.
     */
    @Override
    public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, DeviceException, GcqsQuerySystemException {
        Connection conn = null;
        ICenManEmWorkOrderPartResult result = null;

        // The connection is taken before the try, so if getConnection itself fails there is
        // nothing to roll back or free.
        conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
        try {
            // With auto-commit off, every insert and update made for all parts of the request
            // belongs to one transaction, so a failure on a later part also discards the earlier
            // parts.
            conn.setAutoCommit(false);
            result = exeMainBusiness(request, conn);
            conn.commit();
            return result;
        } catch (SQLException sqle) {
            Log.getInstance().error(sqle.toString());
            conn.rollback();
            throw sqle;
        } finally {
            // Business and validation exceptions skip the catch above; this rollback discards
            // their uncommitted writes before the connection is returned. After a successful
            // commit nothing is pending, so the saved work is unaffected, and the connection goes
            // back to the pool on every path.
            conn.rollback();
            Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
        }
    }



    /**
     * Adds one supply line to a part of the given work order and adds the helper's own-material
     * totals to that order, returning the part id the line was written under. It works on the
     * caller's connection and neither commits nor rolls back, so the caller owns the transaction.
     * A work order id of 0 is rejected before anything is read.
     */
    public long insertPartFromInterfaceLms(Connection conn, ResourceBundle bundle, long longIdParteCabeceraGenerado, int intNumberSupply, java.sql.Date daDate, String strDescription1, String strDescription2, String strWareHouseCode, long lonInventory, long lonFuntional, CenManEmIlmsSupplyWorkOrderHelper supply, boolean booRegularization, long lonWorkOrderId) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        CenmanEmRondas pCenmanEmOrdenTrabajo = null;
        CenmanEmParteRepuestos pCenmanEmParteRepuestos = null;
        double dAmountWorkOrder = 0;
        double douAmountThisPart = 0;
        CenManEmRoundPartHelper helper = null;
        long lonIdParteGenerado = longIdParteCabeceraGenerado;
        String strWhere = "";

        try {
            if (lonWorkOrderId == 0) {
                throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, bundle.getString(_ERROR_CAN_NOT_FIND_ENTITY), bundle.getString(_ERROR_CAN_NOT_FIND_ENTITY));
            }
            pCenmanEmOrdenTrabajo = CenmanEmRondas.read(conn, lonWorkOrderId);

            // For supply number 0, a spare-part row whose observations equal strDescription2 is
            // looked up. If one exists, its part id replaces the header id passed in, so the line
            // joins that earlier part instead.
            if (intNumberSupply == 0) { // Insertar parte de recepción
                // Single quotes are doubled so the text can sit inside the quoted SQL literal; for
                // example it's becomes it''s.
                strWhere = "observaciones='" + (strDescription2 == null ? null : strDescription2.replace("'", "''")) + "'";
                Vector vecParteRepuestos = CenmanEmParteRepuestos.search(conn, strWhere, null);
                // When several rows share the text, only the first one returned by the search is
                // used.
                if (vecParteRepuestos.size() != 0) {
                    pCenmanEmParteRepuestos = (CenmanEmParteRepuestos) vecParteRepuestos.elementAt(0);
                    lonIdParteGenerado = pCenmanEmParteRepuestos.getIdParte();
                }
            }
            //Insertar en la tabla de partes de repuestos
            helper = new CenManEmRoundPartHelper(booRegularization);
            // The helper is new for this call, so the totals read from it afterwards describe only
            // this one supply line.
            helper.insertSupply(conn, lonIdParteGenerado, supply.getSupplyId(), strWareHouseCode, supply.getAmount(), supply.getImport(), strDescription2);
            douAmountThisPart = helper.getTotalPartAmount();

            // The order's existence is checked only here, after the supply line has been handed to
            // the helper.
            if (null == pCenmanEmOrdenTrabajo) {
                throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, bundle.getString(_ERROR_CAN_NOT_FIND_ENTITY), bundle.getString(_ERROR_CAN_NOT_FIND_ENTITY));
            }
            // Only a negative part total can lower the order's cost, so the order total is checked
            // only then. Example: calculateAmount gives 40 and this part is -55; 40 + -55 = -15 <
            // 0, so ErrorAmountOT is thrown and the order is not updated.
            if (douAmountThisPart < 0) {
                dAmountWorkOrder = helper.calculateAmount(pCenmanEmOrdenTrabajo);

                if (dAmountWorkOrder + douAmountThisPart < 0) {
                    throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, bundle.getString("ErrorAmountOT"), bundle.getString("ErrorAmountOT"));
                }
            }

            // Only the own-material general and specific costs change; the order's personnel,
            // work-unit and other cost fields keep their stored values.
            pCenmanEmOrdenTrabajo.setCosteMaterialPropioGenerale(pCenmanEmOrdenTrabajo.getCosteMaterialPropioGenerale() + helper.getTotalMoneyOwnMaterialGeneral());
            pCenmanEmOrdenTrabajo.setCosteMaterialPropioEspecifi(pCenmanEmOrdenTrabajo.getCosteMaterialPropioEspecifi() + helper.getTotalMoneyOwnMaterialSpecific());

            pCenmanEmOrdenTrabajo.update(conn);

            // Either the header id passed in, or the part id found by the observations lookup when
            // supply number was 0.
            return lonIdParteGenerado;

        } catch (SQLException sqle) {
            Log.getInstance().error(sqle.toString());
            throw sqle;
        }
    }

    /**
     * Works like insertPartFromInterfaceLms, but never reuses a part by its observations and
     * checks that the order exists before any spare-part row is written. It passes the user and
     * regularization flag to helper.insertSupplyOcl and stamps the order with audit fields before
     * updating it. The returned id is always the header id passed in.
     */
    public long insertPartFromInterfaceOcl(Connection conn, ResourceBundle bundle, long longIdParteCabeceraGenerado,
                                           int intNumberSupply, java.sql.Date daDate, String strDescription1,
                                           String strDescription2, String strWareHouseCode, long lonInventory,
                                           long lonFuntional, CenManEmIlmsSupplyWorkOrderHelper supply,
                                           boolean booRegularization, long lonWorkOrderId,
                                           String strUser) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        CenmanEmRondas pCenmanEmOrdenTrabajo = null;
        double dAmountWorkOrder = 0;
        double douAmountThisPart = 0;
        CenManEmRoundPartHelper helper = null;
        long lonIdParteGenerado = longIdParteCabeceraGenerado;
        String strWhere = "";


        try {

            // Zero stands for no work order and is rejected with the CantFindEntity message.
            if (lonWorkOrderId == 0) {
                throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, bundle.getString(_ERROR_CAN_NOT_FIND_ENTITY),
                                                   bundle.getString(_ERROR_CAN_NOT_FIND_ENTITY));
            }
            pCenmanEmOrdenTrabajo = CenmanEmRondas.read(conn, lonWorkOrderId);

            // Because the order is checked before insertSupplyOcl, a missing order leaves the
            // spare-part table untouched in this call.
            if (null == pCenmanEmOrdenTrabajo) {
                throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, bundle.getString(_ERROR_CAN_NOT_FIND_ENTITY),
                                                   bundle.getString(_ERROR_CAN_NOT_FIND_ENTITY));
            }

            //Insertar en la tabla de partes de repuestos
            helper = new CenManEmRoundPartHelper(booRegularization);
            // The regularization flag goes to both the helper constructor and this call.
            helper.insertSupplyOcl(conn, lonIdParteGenerado, supply.getSupplyId(), strWareHouseCode, supply.getAmount(),
                                   supply.getImport(), strDescription2, strUser, booRegularization);
            douAmountThisPart = helper.getTotalPartAmount();

            // Example: the order total is 100 and this part is -30; 100 + -30 = 70 ≥ 0, so the
            // part is accepted and the own-material fields are updated.
            if (douAmountThisPart < 0) {
                dAmountWorkOrder = helper.calculateAmount(pCenmanEmOrdenTrabajo);

                if (dAmountWorkOrder + douAmountThisPart < 0) {
                    throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, bundle.getString("ErrorAmountOT"),
                                                       bundle.getString("ErrorAmountOT"));
                }
            }

            pCenmanEmOrdenTrabajo.setCosteMaterialPropioGenerale(pCenmanEmOrdenTrabajo.getCosteMaterialPropioGenerale() +
                                                                 helper.getTotalMoneyOwnMaterialGeneral());
            pCenmanEmOrdenTrabajo.setCosteMaterialPropioEspecifi(pCenmanEmOrdenTrabajo.getCosteMaterialPropioEspecifi() +
                                                                 helper.getTotalMoneyOwnMaterialSpecific());

            // The audit stamp records the caller's user, today's date from the system clock and
            // this class's fully qualified name as the program.
            pCenmanEmOrdenTrabajo.setUpdateUser(strUser);
            pCenmanEmOrdenTrabajo.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
            pCenmanEmOrdenTrabajo.setUpdateProgram(this.getClass().getName());

            pCenmanEmOrdenTrabajo.update(conn);

            return lonIdParteGenerado;

        } catch (SQLException sqle) {
            Log.getInstance().error(sqle.toString());
            throw sqle;
        }
    }


    /**
     * Takes the supply id, quantity and total import directly, with no supply helper, and does the
     * spare-part accounting through insertSupplyOcl2 instead of CenManEmRoundPartHelper. The
     * signed amount that comes back is added only to the order's own-material general cost. The
     * returned id is always the header id passed in.
     */
    public long insertPartFromInterfaceOcl2(Connection conn, ResourceBundle bundle,
                                            long longIdParteCabeceraGenerado, int intNumberSupply, java.sql.Date daDate,
                                            String strDescription1, String strDescription2, String strWareHouseCode,
                                            long lonInventory, long lonFuntional, long lonIdRpto,
                                            boolean booRegularization, long lonWorkOrderId, String strUser,
                                            long lonAmount, double dblImport) throws CenBusinessRuleException, SQLException,
                                                                                     GcgcCorruptedRegisterException {
        CenmanEmRondas pCenmanEmOrdenTrabajo = null;
        double douAmountThisPart = 0;
        double dblAmountWorkOrder = 0;
        long lonIdParteGenerado = longIdParteCabeceraGenerado;

        try {

            if (lonWorkOrderId == 0) {
                throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, bundle.getString(_ERROR_CAN_NOT_FIND_ENTITY),
                                                   bundle.getString(_ERROR_CAN_NOT_FIND_ENTITY));
            }
            pCenmanEmOrdenTrabajo = CenmanEmRondas.read(conn, lonWorkOrderId);

            if (null == pCenmanEmOrdenTrabajo) {
                throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, bundle.getString(_ERROR_CAN_NOT_FIND_ENTITY),
                                                   bundle.getString(_ERROR_CAN_NOT_FIND_ENTITY));
            }

            // Receives quantity × unit price, negated for regularization; for example quantity 5
            // with import 50 gives 50, or -50 when regularizing.
            douAmountThisPart =
                    insertSupplyOcl2(conn, lonIdParteGenerado, lonIdRpto, strWareHouseCode, lonAmount, dblImport, strDescription2,
                                     strUser, booRegularization);

            // Here the order total is the sum of nine cost fields, computed inline. Example: costs
            // 10 + 5 + 20 with the rest 0 give 35; a part of -50 makes 35 + -50 = -15, so
            // ErrorAmountOT is thrown.
            if (douAmountThisPart < 0) {
                dblAmountWorkOrder =
                        pCenmanEmOrdenTrabajo.getCostePersonalPropio() + pCenmanEmOrdenTrabajo.getCostePersonalContrataTtoAl() +
                        pCenmanEmOrdenTrabajo.getCostePersonalContrataAdmini() +
                        pCenmanEmOrdenTrabajo.getCosteUnidadesObra() + pCenmanEmOrdenTrabajo.getCosteMaterialPropioGenerale() +
                        pCenmanEmOrdenTrabajo.getCosteMaterialPropioEspecifi() + pCenmanEmOrdenTrabajo.getCosteMaterialExterno() +
                        pCenmanEmOrdenTrabajo.getCosteOtrosPropio() + pCenmanEmOrdenTrabajo.getCosteOtrosExterno();

                if (dblAmountWorkOrder + douAmountThisPart < 0) {
                    throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, bundle.getString("ErrorAmountOT"),
                                                       bundle.getString("ErrorAmountOT"));
                }
            }

            // Only the order total is checked above, so this single field can end below zero.
            // Example: general cost 20 in an order totalling 80, plus a part of -50, gives -30
            // here while the order total stays 30.
            pCenmanEmOrdenTrabajo.setCosteMaterialPropioGenerale(pCenmanEmOrdenTrabajo.getCosteMaterialPropioGenerale() +
                                                                 douAmountThisPart);
            pCenmanEmOrdenTrabajo.setUpdateUser(strUser);
            pCenmanEmOrdenTrabajo.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
            pCenmanEmOrdenTrabajo.setUpdateProgram(this.getClass().getName());
            pCenmanEmOrdenTrabajo.update(conn);
            return lonIdParteGenerado;

        } catch (SQLException sqle) {
            Log.getInstance().error(sqle.toString());

            throw sqle;
        }
    }


    /**
     * Creates or updates the spare-part row keyed by supply id and part id and returns the signed
     * money amount of this movement. douImport arrives as the total import for douRealAmount
     * units.
     */
    public double insertSupplyOcl2(Connection conn, long lonIdParte, long lonSupplyId, String strWareHouseCode,
                                   double douRealAmount, double douImport, String strObservations, String strUser,
                                   boolean booRegularization) throws SQLException, GcgcCorruptedRegisterException {
        double dblOwnMaterialGeneral = 0;

        CenmanEmParteRepuestos pCenmanEmParteRepuestos = null;

        // Turns the total import into a unit price; for example 50 for 5 units becomes 10. With a
        // quantity of 0 the double division gives Infinity or NaN rather than throwing.
        douImport = douImport / douRealAmount;
        // The filter is built only from the two long ids, so nothing but numbers enters the SQL
        // text.
        List vListParteRep =
            CenmanEmParteRepuestos.search(conn, "id_rpto = " + lonSupplyId + " and id_parte = " + lonIdParte, "");
        // No row yet for this supply on this part, so a new row is built with both create and
        // update dates set to today.
        if (vListParteRep.isEmpty()) { // No existe el articulo

            pCenmanEmParteRepuestos = new CenmanEmParteRepuestos();
            // newId gives the entity its key before insert is called.
            pCenmanEmParteRepuestos.newId(conn);
            pCenmanEmParteRepuestos.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
            pCenmanEmParteRepuestos.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
            pCenmanEmParteRepuestos.setUpdateUser(strUser);
            pCenmanEmParteRepuestos.setUpdateProgram(this.getClass().getName());
            pCenmanEmParteRepuestos.setIdParte(lonIdParte);
            pCenmanEmParteRepuestos.setIdRpto(lonSupplyId);
            pCenmanEmParteRepuestos.setNullCodAlmacen();
            // Regularization stores the quantity negated, so 5 units are saved as -5.
            if (booRegularization) {
                pCenmanEmParteRepuestos.setCanReal(-douRealAmount);
            } else {
                pCenmanEmParteRepuestos.setCanReal(douRealAmount);
            }
            pCenmanEmParteRepuestos.setImpUnitario(douImport);
            pCenmanEmParteRepuestos.setObservaciones(strObservations);

            pCenmanEmParteRepuestos.insert(conn);
        } else {
            // An existing row is adjusted in place. Example: a stored quantity of 3 plus 5 gives
            // 8, or 3 − 5 = -2 for regularization. The unit price is overwritten with this call's
            // price rather than averaged.
            pCenmanEmParteRepuestos = (CenmanEmParteRepuestos) vListParteRep.get(0);

            if (booRegularization) {
                pCenmanEmParteRepuestos.setCanReal(pCenmanEmParteRepuestos.getCanReal() - douRealAmount);
            } else {
                pCenmanEmParteRepuestos.setCanReal(pCenmanEmParteRepuestos.getCanReal() + douRealAmount);
            }
            pCenmanEmParteRepuestos.setImpUnitario(douImport);
            pCenmanEmParteRepuestos.setNullCodAlmacen();

            // On this path the create date and observations of the existing row are left as
            // stored.
            pCenmanEmParteRepuestos.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
            pCenmanEmParteRepuestos.setUpdateUser(strUser);
            pCenmanEmParteRepuestos.setUpdateProgram(this.getClass().getName());
            pCenmanEmParteRepuestos.update(conn);
        }

        // Uses this call's quantity and unit price, not the row's accumulated quantity. Example: 5
        // × 10 = 50, or -50 for regularization, which is the import passed in, signed, up to
        // floating-point rounding.
        if (booRegularization) {
            dblOwnMaterialGeneral += douRealAmount * douImport * -1;
        } else {
            dblOwnMaterialGeneral += douRealAmount * douImport;
        }

        return dblOwnMaterialGeneral;
    }


    /**
     * Validates the request and resolves the message bundle, then processes each work order part
     * in turn. For each part it reads the order, decodes the category flags, may insert work-unit
     * totals, checks negative amounts, adds helper totals, updates the order, may change its state
     * and fills the result. It uses the caller's connection, and executeMaintenanceBusiness
     * supplies the transaction around it.
     */
    public ICenManEmWorkOrderPartResult exeMainBusiness(Request request, Connection conn) throws BusinessRuleException,
                                                                                                 SQLException, InvalidRequest,
                                                                                                 InvalidResult,
                                                                                                 GcgcCorruptedRegisterException,
                                                                                                 MissingMandatoryFieldException,
                                                                                                 InvalidValueFormatException,
                                                                                                 DeviceException,
                                                                                                 GcqsQuerySystemException {

        ICenManEmWorkOrderPartInsertRequest insertRequest = null;
        ICenManEmWorkOrderPartResult result = new CenManEmWorkOrderPartResultDOMImpl();
        ICenManEmWorkOrderPartResult.CenManEmWorkOrderPart rCenmanEmWorkOrderPart = null;
        CenManEmRoundPartHelper helper = null;

        // Set up input request
        insertRequest = (ICenManEmWorkOrderPartInsertRequest) request;
        // Mandatory fields are checked before any database access, so an incomplete request fails
        // without reading or writing anything.
        insertRequest.validateMandatoryFields();

        //Setting resource bundle
        ResourceBundle resourceBundle = null;
        // The bundle locale comes from the request's language and country codes, so error messages
        // follow the caller's locale.
        resourceBundle =
                ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(),
                                                                                                             request.getCountry().getCountryCode()));
        //We declare the entities we use
        CenmanEmRondas pCenmanEmOrdenTrabajo = null;
        CenmanEmParteTotalUuoo pCenmanEmParteTotalUuoo = null;
        CenmanEmParteAdmin pCenmanEmParteAdmin = null;
        //Variables to manage information
        Long loIdOt = null;
        String strDesParte = null;
        Long loIdSecuencialInventario = null;
        Long loIdSecuencialElementos = null;
        Double dbAvance = null;
        java.util.Date daFecEjecucion = null;
        String strDesTrabajos = null;
        String strDesAvance = null;
        String strDesResumen = null;
        Boolean booRegularization = null;
        Boolean booChangeToStateToRealizateOt = null;

        int iOwnPersonnelNumber = 0;
        int iExternalPersonnelNumber = 0;
        int iCashSettlementNumber = 0;
        int iMaterialNumber = 0;
        int iWorkUnitsNumber = 0;
        int iOthersNumber = 0;
        int iTasksNumber = 0;
        double dAmountWorkOrder = 0;
        double dAmountThisPart = 0;
        //Complex objects
        ICenManEmWorkOrderPartInsertRequest.WorkOrderPart cenmanEmWorkOrderPart = null;
        ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.OwnPersonnel cenmanEmOwnPersonnel = null;
        ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.OwnPersonnel.OwnPersonnelList cenmanEmOwnPersonnelList = null;
        ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.ExternalPersonnel cenmanEmExternalPersonnel = null;
        ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.ExternalPersonnel.ExternalPersonnelList cenmanEmExternalPersonnelList =
            null;
        ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.CashSettlement cenmanEmCashSettlement = null;
        ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.CashSettlement.CashSettlementList cenmanEmCashSettlementList = null;
        ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Material cenmanEmMaterial = null;
        ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Material.MaterialList cenmanEmMaterialList = null;
        ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.WorkUnits cenmanEmWorkUnits = null;
        ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.WorkUnits.WorkUnitsList cenmanEmWorkUnitsList = null;
        ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Others cenmanEmOthers = null;
        ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Others.OthersList cenmanEmOthersList = null;
        ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Tasks cenmanEmTasks = null;
        ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Tasks.TasksList cenmanEmTasksList = null;

        boolean booPerOwn = false;
        boolean booPerExt = false;
        boolean booPerExtTa = false;
        boolean booMat = false;
        boolean booPerExtUo = false;
        boolean booOtr = false;
        boolean booMatRep = false;

        boolean booPerOwnGlb = false;
        boolean booPerExtGlb = false;
        boolean booPerExtTaGlb = false;
        boolean booMatGlb = false;
        boolean booPerExtUoGlb = false;
        boolean booOtrGlb = false;
        boolean booMatRepGlb = false;

        String lsBooValue = null;

        // With zero parts the loop body never runs and an empty result object is returned.
        int nElementSize = insertRequest.getWorkOrderPartCount();
        // Each pass uses its own helper and work order, which are checked, totalled and saved
        // within that same pass.
        for (int nCount = 0; nCount < nElementSize; nCount++) {

            cenmanEmWorkOrderPart = insertRequest.getWorkOrderPart(nCount);
            // Set partial request variables/objects
            loIdOt = cenmanEmWorkOrderPart.getIdOt();
            strDesParte = cenmanEmWorkOrderPart.getDesParte();
            loIdSecuencialInventario = cenmanEmWorkOrderPart.getIdSecuencialInventario();
            loIdSecuencialElementos = cenmanEmWorkOrderPart.getIdSecuencialElementos();
            dbAvance = cenmanEmWorkOrderPart.getAvance();
            daFecEjecucion = cenmanEmWorkOrderPart.getFecEjecucion();
            strDesTrabajos = cenmanEmWorkOrderPart.getDesTrabajos();
            strDesAvance = cenmanEmWorkOrderPart.getDesResumen();
            strDesResumen = cenmanEmWorkOrderPart.getDesAvance();
            // The flag is unboxed when the helper is built, so each part must carry it; a null
            // value would raise NullPointerException there.
            booRegularization = cenmanEmWorkOrderPart.getFlgRegularizacion();
            // This value may be null; it is only acted on when it is present and true.
            booChangeToStateToRealizateOt = cenmanEmWorkOrderPart.getFlgChangeToStateToRealizateOt();

            helper = new CenManEmRoundPartHelper(booRegularization.booleanValue());

            cenmanEmOwnPersonnel = cenmanEmWorkOrderPart.getOwnPersonnel();
            cenmanEmExternalPersonnel = cenmanEmWorkOrderPart.getExternalPersonnel();
            cenmanEmCashSettlement = cenmanEmWorkOrderPart.getCashSettlement();
            cenmanEmMaterial = cenmanEmWorkOrderPart.getMaterial();
            cenmanEmWorkUnits = cenmanEmWorkOrderPart.getWorkUnits();
            cenmanEmOthers = cenmanEmWorkOrderPart.getOthers();
            cenmanEmTasks = cenmanEmWorkOrderPart.getTasks();

            pCenmanEmOrdenTrabajo = CenmanEmRondas.read(conn, loIdOt);

            // A category counts as on only for the exact string "T"; null, "F" or "t" all count as
            // off. Each Glb variable ORs the flag over all parts processed so far, so a category
            // switched on by one part stays on for every later part in the same request.
            lsBooValue = cenmanEmWorkOrderPart.getBooOwnPer();
            booPerOwn = lsBooValue != null && "T".equals(lsBooValue);
            booPerOwnGlb = booPerOwnGlb || booPerOwn;
            lsBooValue = cenmanEmWorkOrderPart.getBooExtPer();
            booPerExt = lsBooValue != null && "T".equals(lsBooValue);
            booPerExtGlb = booPerExtGlb || booPerExt;
            lsBooValue = cenmanEmWorkOrderPart.getBooExtPerTa();
            booPerExtTa = lsBooValue != null && "T".equals(lsBooValue);
            booPerExtTaGlb = booPerExtTaGlb || booPerExtTa;
            lsBooValue = cenmanEmWorkOrderPart.getBooMaterial();
            booMat = lsBooValue != null && "T".equals(lsBooValue);
            booMatGlb = booMatGlb || booMat;
            lsBooValue = cenmanEmWorkOrderPart.getBooWorkUnits();
            booPerExtUo = lsBooValue != null && "T".equals(lsBooValue);
            booPerExtUoGlb = booPerExtUoGlb || booPerExtUo;
            lsBooValue = cenmanEmWorkOrderPart.getBooOthers();
            booOtr = lsBooValue != null && "T".equals(lsBooValue);
            booOtrGlb = booOtrGlb || booOtr;
            lsBooValue = cenmanEmWorkOrderPart.getBooSparePart();
            booMatRep = lsBooValue != null && "T".equals(lsBooValue);
            booMatRepGlb = booMatRepGlb || booMatRep;

            // A work-unit totals row is inserted only when the flag is on and the list is
            // non-empty. With the flag on, getWorkUnits must not be null, because its count is
            // read at once.
            if (booPerExtUo) {
                iWorkUnitsNumber = cenmanEmWorkUnits.getWorkUnitsListCount();

                for (int i = 0; i < iWorkUnitsNumber; i++) {
                    cenmanEmWorkUnitsList = cenmanEmWorkUnits.getWorkUnitsList(i);
                }

                if (iWorkUnitsNumber > 0) {
                    pCenmanEmParteTotalUuoo = new CenmanEmParteTotalUuoo();
                    pCenmanEmParteTotalUuoo.newId(conn);
                    // These totals come from this part's helper, which was built fresh for this
                    // pass.
                    pCenmanEmParteTotalUuoo.setNumPersonas(helper.getTotalPeopleWorkUnits());
                    pCenmanEmParteTotalUuoo.setNumHoras(helper.getTotalHoursWorkUnits());
                    pCenmanEmParteTotalUuoo.setImpTotal(helper.getTotalMoneyWorkUnits());
                    pCenmanEmParteTotalUuoo.setNumUuoo(helper.getTotalNumberWorkUnits());
                    pCenmanEmParteTotalUuoo.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
                    pCenmanEmParteTotalUuoo.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
                    // The numeric user id becomes text through string concatenation.
                    pCenmanEmParteTotalUuoo.setUpdateUser("" + request.getUser().getId());
                    pCenmanEmParteTotalUuoo.setUpdateProgram(this.getClass().getName());
                    //Intentar insertar registro
                    pCenmanEmParteTotalUuoo.insert(conn);
                }
            }
        // Totals are read from this part's helper.
        dAmountThisPart = helper.getTotalPartAmount();

        // We assign the values obtained to the work order.
        if (null == pCenmanEmOrdenTrabajo) {
            throw new BusinessRuleException(resourceBundle.getString(_ERROR_CAN_NOT_FIND_ENTITY), _ERROR_BUSSINES_CODE);
        }
        // The check uses the part amount truncated toward zero at four decimals. Example:
        // -12.345678 × 10000 = -123456.78, which the int cast turns into -123456, giving -12.3456.
        // Beyond about ±214748.3647 the cast saturates, so -300000 becomes -214748.3648.
        if (dAmountThisPart < 0) {
            dAmountWorkOrder = helper.calculateAmount(pCenmanEmOrdenTrabajo);
            // The raw and truncated amounts are both logged at trace level for comparison.
            Log.getInstance().trace("Antes--> coste parte = " + dAmountThisPart);
            Log.getInstance().trace("Después--> coste parte = " + (int) (dAmountThisPart * 10000) / 10000.0);
            if (dAmountWorkOrder + (int) (dAmountThisPart * 10000) / 10000.0 < 0) {
                throw new BusinessRuleException(resourceBundle.getString("ErrorAmountOT"), _ERROR_BUSSINES_CODE);
            }
        }
        // Each block adds one category's helper totals to the order's running cost and hour
        // fields. A category whose accumulated flag is false leaves its fields untouched.
        if (booPerOwnGlb) {
            pCenmanEmOrdenTrabajo.setCostePersonalPropio(pCenmanEmOrdenTrabajo.getCostePersonalPropio() +
                                                         helper.getTotalMoneyInternalPersonnel());
            pCenmanEmOrdenTrabajo.setHorasPersonalPropio(pCenmanEmOrdenTrabajo.getHorasPersonalPropio() +
                                                         helper.getTotalHoursInternalPersonnel());
        }
        if (booPerExtGlb) {
            pCenmanEmOrdenTrabajo.setCostePersonalContrataAdmini(pCenmanEmOrdenTrabajo.getCostePersonalContrataAdmini() +
                                                                 helper.getTotalMoneyPersonnelAdmin());
            pCenmanEmOrdenTrabajo.setHorasPersonalExterno(pCenmanEmOrdenTrabajo.getHorasPersonalExterno() +
                                                          helper.getTotalHoursExternalPersonnel());
        }
        if (booPerExtTaGlb) {
            pCenmanEmOrdenTrabajo.setCostePersonalContrataTtoAl(pCenmanEmOrdenTrabajo.getCostePersonalContrataTtoAl() +
                                                                helper.getTotalMoneyPersonnelCashSettlement());
            pCenmanEmOrdenTrabajo.setHorasTantoAlzado(pCenmanEmOrdenTrabajo.getHorasTantoAlzado() +
                                                      helper.getTotalHoursCashSettlement());
        }
        // Work units add to three fields on the order: the unit count, the cost and the hours.
        if (booPerExtUoGlb) {
            pCenmanEmOrdenTrabajo.setNumeroUnidadesObra(pCenmanEmOrdenTrabajo.getNumeroUnidadesObra() +
                                                        helper.getTotalNumberWorkUnits());
            pCenmanEmOrdenTrabajo.setCosteUnidadesObra(pCenmanEmOrdenTrabajo.getCosteUnidadesObra() +
                                                       helper.getTotalMoneyWorkUnits());
            pCenmanEmOrdenTrabajo.setHorasUnidadesObra(pCenmanEmOrdenTrabajo.getHorasUnidadesObra() +
                                                       helper.getTotalHoursWorkUnits());
        }
        // Materials add own general, own specific and external material costs together under one
        // flag.
        if (booMatGlb) {
            pCenmanEmOrdenTrabajo.setCosteMaterialPropioGenerale(pCenmanEmOrdenTrabajo.getCosteMaterialPropioGenerale() +
                                                                 helper.getTotalMoneyOwnMaterialGeneral());
            pCenmanEmOrdenTrabajo.setCosteMaterialPropioEspecifi(pCenmanEmOrdenTrabajo.getCosteMaterialPropioEspecifi() +
                                                                 helper.getTotalMoneyOwnMaterialSpecific());
            pCenmanEmOrdenTrabajo.setCosteMaterialExterno(pCenmanEmOrdenTrabajo.getCosteMaterialExterno() +
                                                          helper.getTotalMoneyExternalMaterial());
        }
        if (booOtrGlb) {
            pCenmanEmOrdenTrabajo.setCosteOtrosPropio(pCenmanEmOrdenTrabajo.getCosteOtrosPropio() +
                                                      helper.getTotalMoneyInternalOthers());
            pCenmanEmOrdenTrabajo.setCosteOtrosExterno(pCenmanEmOrdenTrabajo.getCosteOtrosExterno() +
                                                       helper.getTotalMoneyExternalOthers());
        }

        // The order is written once per part, after all categories for that part have been added.
        pCenmanEmOrdenTrabajo.update(conn);

        // The state change runs only when the flag is present and true, and only after the order
        // has been updated.
        if (booChangeToStateToRealizateOt != null && booChangeToStateToRealizateOt.booleanValue()) {
            helper.changeRealInitialDateOt(pCenmanEmOrdenTrabajo, conn, request,
                                           resourceBundle);
        }

        rCenmanEmWorkOrderPart = new ICenManEmWorkOrderPartResult.CenManEmWorkOrderPart();
        ICenManEmWorkOrderPartResult.CenManDataOt rCenmanDataOt = new ICenManEmWorkOrderPartResult.CenManDataOt();
        // The optimistic lock value and id are read from the entity after the update and any state
        // change, so the result reflects its final in-memory state.
        rCenmanDataOt.setOptimistLock(new Long(pCenmanEmOrdenTrabajo.getOptimistLock()));
        rCenmanDataOt.setIdOt(new Long(pCenmanEmOrdenTrabajo.getIdRonda()));
        result.setCenManDataOt(rCenmanDataOt);
        Log.getInstance().info("Actualizando conceptos...");
        // The numeric user id is passed on as text.
        copyConceptsToWo(pCenmanEmOrdenTrabajo, conn, "" + request.getUser().getId());
        }

        return result;
    }

    public static void copyConceptsToWo(CenmanEmRondas pCenmanEmOrdenTrabajo, Connection conn,
                                        String strUserId) throws SQLException, CenBusinessRuleException,
                                                                 GcgcCorruptedRegisterException {


    }

    /********** Mtodos de validacin de datos **************/
    /**
     * Funcin que comprueba si la parametrizacin de la instalacin del cliente admite la carga de datos económicos
     * del activo.
     * @param conn objeto connection con su homologacíon en base de datos.
     * @return boolean  devuelve las opciones posibles en la parametrizacion de la instalacion
     * @throws CenBusinessRuleException excepcion de reglas de negocio
     */
    public static boolean checkParametrizationInstalationLoadAssetEbs(Connection conn) throws CenBusinessRuleException,
                                                                                              SQLException {
        boolean booResult = false;
        Vector vecParam = null;
        CenmanParametrizacionInstalc pParametrizacionInstalc = null;

        // The filter matches the load-asset parameter code for company 1; the code comes from
        // CenManShared.
        vecParam =
                CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getManLoadAssetEconomicInfoEbs() +
                                                          "' and " + "id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA, null);

        // Zero matches and several matches both throw through launchException, so false is
        // returned only when exactly one row exists and its value is not the enabled constant.
        if (vecParam.size() != 1) {
            launchException(_NOT_EXIST_PARAMETER);
        } else {
            pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
            // An exact, case-sensitive string comparison against the enabled value from
            // CenManShared.
            if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
                booResult = true;
            }
        }

        return booResult;
    }

    /**
     * Función que comprueba si la parametrizacion de la instalacion del cliente indica que se debera enviar los datos económicos
     * de la O.T. al sistema EBS al cerrarse la Orden.
     * @param conn objeto connection con su homologacíon en base de datos.
     * @return devuelve un boolenano si esta o no activo.
     * @throws CenBusinessRuleException excepcion de reglas de negocio
     */
    public static boolean checkParametrizationInstalationSendEconomicDataClosingWo(Connection conn) throws CenBusinessRuleException,
                                                                                                           SQLException {
        boolean booResult = false;
        Vector vecParam = null;
        CenmanParametrizacionInstalc pParametrizacionInstalc = null;

        // Same lookup as the check above, but for the parameter that governs sending economic data
        // when an order closes.
        vecParam =
                CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getManSendEconomicDataClosingWo() +
                                                          "' and " + "id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA, null);

        // A missing or duplicated parameter row is an error, not a false result.
        if (vecParam.size() != 1) {
            launchException(_NOT_EXIST_PARAMETER);
        } else {
            pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
            if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
                booResult = true;
            }
        }

        return booResult;
    }


    /**
     * Funcion que se encarga de crear la excepcion de reglas de negocio y lanzarla.
     * @param strKey String usado como identificador de la excepcion.
     * @throws CenBusinessRuleException excepcion de reglas de negocio
     */
    private static void launchException(String strKey) throws CenBusinessRuleException {
        ResourceBundle bundle = null;

        // The locale comes from the CenManEmInterfacesDataHelper singleton rather than from a
        // request, because these static checks receive only a connection.
        bundle =
                ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                                                                                                             CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
        // The bundle text is formatted with _INPUT as its argument, while the key itself becomes
        // the exception's second argument.
        String strMessage = String_helper.format(bundle.getString(strKey), _INPUT);
        CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, strMessage);
        // This always throws, so callers never continue past a call to launchException.
        throw e;
    }
}
