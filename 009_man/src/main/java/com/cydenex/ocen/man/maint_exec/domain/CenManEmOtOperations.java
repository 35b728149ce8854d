/*
 * Static helpers that check and change maintenance work orders before they are saved. The check
 * methods re-read the stored order by the id of the incoming one, then return a boolean or throw
 * CenBusinessRuleException with a message looked up in the resource bundle. The mutators copy
 * chosen fields from the incoming order onto a record the caller has already loaded, and
 * updateData writes that record with update(conn). Mutator changes therefore persist only if the
 * caller calls updateData afterwards. deleteContractorDataAssociatedOt also deletes rows in
 * related tables straight through the connection.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferElementos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmOtOperations
{
  /**
   * Resource bundle keys for the error messages; the method bodies pass the same text as literals.
   */
  private static final String _OT_DATA_NULL = "OtDataNull";
  private static final String _OT_HAS_R_CONTRACTOR = "OtHasRContractor";
  private static final String _OT_HAS_OFFER = "OtHasOffer";
  private static final String _MESSAGE_OT_STATE = "MessageOtState";
  /**
   * Persistence class names for the related tables whose rows are deleted with a work order's
   * contractor data. Entries 8 and 9 repeat 4 and 7 and match the second, scope-filtered deletion
   * list.
   */
  private static final String _TABLE_TO_BE_DELETED_1 = "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin";
  private static final String _TABLE_TO_BE_DELETED_2 = "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra";
  private static final String _TABLE_TO_BE_DELETED_3 = "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTantoAlzado";
  private static final String _TABLE_TO_BE_DELETED_4 = "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial";
  private static final String _TABLE_TO_BE_DELETED_5 = "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrAdmin";
  private static final String _TABLE_TO_BE_DELETED_6 = "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTotalUuoo";
  private static final String _TABLE_TO_BE_DELETED_7 = "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrOtros";
  private static final String _TABLE_TO_BE_DELETED_8 = "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial";
  private static final String _TABLE_TO_BE_DELETED_9 = "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrOtros";
  /**
   * Name of the query that turns a state code into its description; verifyOtState uses the same
   * text as strMethodName.
   */
  private static final String _QUERY_FOR_VERIFY_OT_STATE = "CENMAN_EM_BDI_Get_Descode_Ot";

  /**
   * Compares the state stored in the database, not the incoming object's state, with strState by
   * exact string equality. A null incoming order throws OtDataNull before any read.
   */
  private static boolean verifyDatabaseOtState(CenmanEmOrdenTrabajo newDataWorkOrder, ResourceBundle resourceBundle, String strState, Connection conn)
    throws CenBusinessRuleException, SQLException
  {
    if (newDataWorkOrder != null) {
      CenmanEmOrdenTrabajo cenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
      cenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, newDataWorkOrder.getIdOt());
      // Checks the result of the read before its state is used.
      CenManVerifications.verifyReadTable(cenmanEmOrdenTrabajo, resourceBundle);

      String strOtState = cenmanEmOrdenTrabajo.getCodEstado();
      if (strOtState.equals(strState)) {
        return true;
      }

      return false;
    }

    throw new CenBusinessRuleException(-100, resourceBundle.getString("OtDataNull"), resourceBundle.getString(
      "OtDataNull"));
  }

  /**
   * Has two modes. With boResultException true, it throws MessageOtState when the stored state
   * equals strState and returns false otherwise. With boResultException false, it just returns the
   * match. For example, with strState "X" and stored "X", true mode throws and false mode returns
   * true.
   */
  static boolean verifyOtState(CenmanEmOrdenTrabajo newDataWorkOrder, ResourceBundle resourceBundle, Connection conn, String strState, boolean boResultException, Request request)
    throws SQLException, CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException
  {
    new CenmanEmOrdenTrabajo();
    boolean boState = verifyDatabaseOtState(newDataWorkOrder, resourceBundle, strState, conn);

    String strMethodName = "CENMAN_EM_BDI_Get_Descode_Ot";
    // User, locale and profile data are read from the request in both modes, but only the
    // description lookup uses them.
    String strUserName = request.getUser().getName();
    String strLanguage = request.getLanguage().getLanguageCode();
    String strCountry = request.getCountry().getCountryCode();
    long loUserId = request.getUser().getId();
    long loProfileId = request.getProfile().getId();

    if (boResultException) {
      if (boState) {
        // Turns the state code into a readable description for this user's language and country so
        // the message can show it.
        String strDesState = CenManMethodShared.returnDescription(strState, strMethodName, strUserName, strLanguage, strCountry, loUserId, loProfileId, resourceBundle, conn);

        Object[] obInputArgs = { strDesState };
        // The cast means the bundle passed in must be a CenManResourceBundle; the description
        // fills the message's placeholder.
        throw new CenBusinessRuleException(-100, ((CenManResourceBundle)resourceBundle).getString("MessageOtState", obInputArgs), ((CenManResourceBundle)resourceBundle).getString("MessageOtState", obInputArgs));
      }

    }
    else if (boState) {
      return true;
    }
    return false;
  }

  /**
   * Rejects a work order whose stored record has both a revision id and an order id. If either is
   * null, the method returns without error.
   */
  static void hasOtRevisionStopContract(CenmanEmOrdenTrabajo newDataWorkOrder, Connection conn, ResourceBundle resourceBundle)
    throws CenBusinessRuleException, SQLException
  {
    CenmanEmOrdenTrabajo cenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
    new CenmanPedido();

    cenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, newDataWorkOrder.getIdOt());
    CenManVerifications.verifyReadTable(cenmanEmOrdenTrabajo, resourceBundle);
    if ((!cenmanEmOrdenTrabajo.isNullIdRevision()) && (!cenmanEmOrdenTrabajo.isNullIdPedido()))
      throw new CenBusinessRuleException(-100, resourceBundle.getString("OtHasRContractor"), resourceBundle.getString(
        "OtHasRContractor"));
  }

  /**
   * Throws OtHasOffer if at least one offer element row refers to this work order id. A count of
   * zero passes.
   */
  static void verifyOtOffer(CenmanEmOrdenTrabajo newDataWorkOrder, Connection conn, ResourceBundle resourceBundle)
    throws CenBusinessRuleException, SQLException
  {
    new CenmanRpOferElementos();

    // The id is concatenated into the criteria text; with id 42 this gives "ID_OT = 42".
    String WHERE = "ID_OT = " + newDataWorkOrder.getIdOt();

    long loOffer = CenmanRpOferElementos.countByCriteria(conn, WHERE);
    if (loOffer > 0L)
      throw new CenBusinessRuleException(-100, resourceBundle.getString("OtHasOffer"), resourceBundle.getString(
        "OtHasOffer"));
  }

  /**
   * Returns true exactly when the stored record has a non-null order id. Because it re-reads the
   * database, it does not see changes made only to an in-memory copy.
   */
  static boolean hasOtAssociatedOrder(CenmanEmOrdenTrabajo newDataWorkOrder, Connection conn, ResourceBundle resourceBundle)
    throws CenBusinessRuleException, SQLException
  {
    CenmanEmOrdenTrabajo cenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();

    cenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, newDataWorkOrder.getIdOt());
    CenManVerifications.verifyReadTable(cenmanEmOrdenTrabajo, resourceBundle);

    if (cenmanEmOrdenTrabajo.isNullIdPedido())
    {
      return false;
    }
    return true;
  }

  /**
   * Copies only the weight onto the loaded record; conn, strUserId and strClassName are not used
   * here. A null argument throws OtDataNull.
   */
  static void updateWeigth(CenmanEmOrdenTrabajo newDataWorkOrder, CenmanEmOrdenTrabajo cenmanEmOrdenTrabajo, ResourceBundle resourceBundle, Connection conn, String strUserId, String strClassName)
    throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
  {
    if ((newDataWorkOrder != null) && (cenmanEmOrdenTrabajo != null)) {
      CenmanEmOrdenTrabajo cenmanEmWorkOrder = cenmanEmOrdenTrabajo;
      cenmanEmWorkOrder.setPeso(newDataWorkOrder.getPeso());
    } else {
      throw new CenBusinessRuleException(-100, resourceBundle.getString("OtDataNull"), resourceBundle.getString(
        "OtDataNull"));
    }
  }

  /**
   * Sets the new flag to true whatever the incoming order holds, and changes nothing in the
   * database until updateData.
   */
  static void newOtFlg(CenmanEmOrdenTrabajo newDataWorkOrder, CenmanEmOrdenTrabajo cenmanEmOrdenTrabajo, ResourceBundle resourceBundle, Connection conn, String strUserId, String strClassName)
    throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
  {
    if ((newDataWorkOrder != null) && (cenmanEmOrdenTrabajo != null)) {
      CenmanEmOrdenTrabajo cenmanEmWorkOrder = cenmanEmOrdenTrabajo;
      cenmanEmWorkOrder.setFlgNuevo(true);
    } else {
      throw new CenBusinessRuleException(-100, resourceBundle.getString("OtDataNull"), resourceBundle.getString(
        "OtDataNull"));
    }
  }

  /**
   * Copies the parent revision id and the revision id along with their nullness, so a null in the
   * incoming order clears the stored value.
   */
  static void saveRevisionAndFather(CenmanEmOrdenTrabajo newDataWorkOrder, CenmanEmOrdenTrabajo cenmanEmOrdenTrabajo, ResourceBundle resourceBundle, Connection conn, String strUserId, String strClassName)
    throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
  {
    if ((newDataWorkOrder != null) && (cenmanEmOrdenTrabajo != null)) {
      CenmanEmOrdenTrabajo cenmanEmWorkOrder = cenmanEmOrdenTrabajo;

      if (newDataWorkOrder.isNullIdPadreRev())
        cenmanEmWorkOrder.setNullIdPadreRev();
      else {
        cenmanEmWorkOrder.setIdPadreRev(newDataWorkOrder.getIdPadreRev());
      }
      if (newDataWorkOrder.isNullIdRevision())
        cenmanEmWorkOrder.setNullIdRevision();
      else
        cenmanEmWorkOrder.setIdRevision(newDataWorkOrder.getIdRevision());
    }
    else {
      throw new CenBusinessRuleException(-100, resourceBundle.getString("OtDataNull"), resourceBundle.getString(
        "OtDataNull"));
    }
  }

  /**
   * Does nothing when the loaded record has no order id; otherwise it removes the contractor's
   * priced rows and detaches order and contractor. Both arguments must be non-null or OtDataNull
   * is thrown.
   */
  static void deleteContractorDataAssociatedOt(CenmanEmOrdenTrabajo newDataWorkOrder, CenmanEmOrdenTrabajo cenmanEmOrdenTrabajo, ResourceBundle resourceBundle, Connection conn, String strUserId, String strClassName)
    throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
  {
    if ((newDataWorkOrder != null) && (cenmanEmOrdenTrabajo != null)) {
      if (!cenmanEmOrdenTrabajo.isNullIdPedido()) {
        CenmanEmOrdenTrabajo cenmanEmWorkOrder = cenmanEmOrdenTrabajo;

        Vector vec_relationatedTables = new Vector();
        vec_relationatedTables.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin");
        vec_relationatedTables.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra");
        vec_relationatedTables.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTantoAlzado");
        vec_relationatedTables.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial");
        vec_relationatedTables.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrAdmin");
        vec_relationatedTables.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTotalUuoo");
        vec_relationatedTables.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrOtros");

        // Deletes every row of the seven listed tables whose id_ot matches, through conn right
        // away.
        CenManMethodShared.deleteRelatedObjects(conn, vec_relationatedTables, "id_ot=" + newDataWorkOrder.getIdOt());

        // Tables whose rows are deleted only for the external "others" scope
        Vector vec_relationatedTablesCond = new Vector();

        vec_relationatedTablesCond.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial");
        vec_relationatedTablesCond.addElement("com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrOtros");

        // With id 42 this builds "(id_ot=42) AND (COD_AMBITO='<scope>')", where the scope code
        // comes from CenManShared.
        String WHERE = "(id_ot=" + newDataWorkOrder.getIdOt() + ") AND (COD_AMBITO='" + 
          CenManShared.getManExternalScopeOthers() + "')";

        CenManMethodShared.deleteRelatedObjects(conn, vec_relationatedTablesCond, WHERE);

        // These clears reach the database only when updateData writes the record, while the
        // deletes above are already issued on conn.
        cenmanEmWorkOrder.setNullIdPedido();
        cenmanEmWorkOrder.setNullCodContratista();
      }
    }
    else
      throw new CenBusinessRuleException(-100, resourceBundle.getString("OtDataNull"), resourceBundle.getString(
        "OtDataNull"));
  }

  /**
   * Does no null checks, so a null argument throws NullPointerException. It carries over the
   * incoming order's lock value and stamps audit fields before the single write that persists the
   * earlier mutator changes.
   */
  static void updateData(CenmanEmOrdenTrabajo newDataWorkOrder, CenmanEmOrdenTrabajo cenmanEmOrdenTrabajo, Connection conn, String strUserId, String strClassName)
    throws SQLException, GcgcCorruptedRegisterException
  {
    cenmanEmOrdenTrabajo.setOptimistLock(newDataWorkOrder.getOptimistLock());
    // Stamps the current time, converted to java.sql.Date, as the update date.
    cenmanEmOrdenTrabajo.setUpdateDate(new Date(new java.util.Date().getTime()));

    cenmanEmOrdenTrabajo.setUpdateUser(strUserId);
    cenmanEmOrdenTrabajo.setUpdateProgram(strClassName);

    cenmanEmOrdenTrabajo.update(conn);
  }
}
