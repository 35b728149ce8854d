/*
 * Keeps the offers of a revision and their contractor rows consistent. It deletes an offer's
 * dependent rows in a fixed order, keyed by offer, element, square, unit or contractor-offer id,
 * and sets contractor-offer states with audit fields. It recalculates hours and totals through
 * named query-system queries, enforces business rules by throwing CenBusinessRuleException with
 * bundle messages, and sends mail on a separate thread. It also creates lump-sum, work-unit or
 * administration rows according to the work order's type. Every method is static and works on the
 * caller's Connection, and every SQL condition is built as text from the string constants below;
 * the only mutable shared state is the query-system configuration, which loadConfiguration
 * overwrites.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferContratistas;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferCuadro;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferRrhhAdmin;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferTantoAlzado;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUnidadesObra;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUuoo;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferta;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

//This class is a helper for Busness methods of the revision offers.

public class CenManRPOfferHelper {
  /**
   * Error code passed with every CenBusinessRuleException built or converted in this class,
   * whatever the cause.
   */
  private static final int _ERROR_BUSSINES_CODE = -100; //Exception_helper, int COD_ERROR       
  /**
   * Bundle key of the message thrown by verifyCodServEjec when the work order's executing service
   * differs from the offer's.
   */
  private static final String _BAD_COD_SERV_EJEC = "distinctCodServEjecOtOffer";
  /**
   * Compared with String.equals in deleteOfferData, so only the exact text "DELETE" removes the
   * contractor rows and the offer itself; any other operation value keeps them.
   */
  private static final String _DELETE = "DELETE";
  /**
   * Action word formatted into the CantMakeTheActionInTable message when a read fails.
   */
  private static final String _READ = "read";
  /**
   * Each of these class names is handed to CenManMethodShared.deleteRelatedObjects; the suffixes
   * group them in the delete methods: 1, 3, 4 and 2, 8 are removed by ID_OFERTA, 5, 6, 7 by
   * ID_OFER_ELEM or ID_OFER_CONTRAT, 9 by ID_OFER_CUADRO and 10 by ID_OFER_UUOO.
   */
  private static final String _TABLE_TO_BE_DELETED_1 = "com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferDocExt";
  private static final String _TABLE_TO_BE_DELETED_2 = "com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferElementos";
  private static final String _TABLE_TO_BE_DELETED_3 = "com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUuoo";
  private static final String _TABLE_TO_BE_DELETED_4 = "com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferCuadro";
  private static final String _TABLE_TO_BE_DELETED_5 = "com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUnidadesObra";
  private static final String _TABLE_TO_BE_DELETED_6 = "com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferRrhhAdmin";
  private static final String _TABLE_TO_BE_DELETED_7 = "com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferTantoAlzado";
  private static final String _TABLE_TO_BE_DELETED_8 = "com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferContratistas";
  private static final String _TABLE_TO_BE_DELETED_9 = "com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferCuadroContr";
  private static final String _TABLE_TO_BE_DELETED_10 = "com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUuooContr";
  /**
   * Named query run by resumeDataContractor; it yields two result sets, the first fed five
   * positional values and the second eight, so the arrays built there must match it slot by slot.
   */
  private static final String _CENMAN_UPDATE_CONTRACTOR_QUERY = "CENMAN_RP_UPDATE_CONTRACTOR_OFFER";
  /**
   * Named query run by both getMailContractor versions with four positional values and one result
   * set whose first column is the address.
   */
  private static final String _CENMAN_GET_MAIL_QUERY = "CENMAN_RP_EMAIL_CONTRACTOR_OFFER_QUERY";
  /**
   * Bundle key shared by every read or insert failure; it is formatted with an action word and a
   * table name.
   */
  private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
  /**
   * Bundle key thrown by verifyDuplicatedOfferCode when the code already exists in the revision.
   */
  private static final String _DUPLICATED_COD_OFFER = "DuplicatedOfferInRevision";
  /**
   * Bundle key thrown by verifyIfIspossibleDeleteOffer when some contractor row blocks deletion.
   */
  private static final String _BAD_STATE_CONTRACTOR_DELETE = "ErrorOfferContractorDelete";
  private static final String _COD_ESTADO = "COD_ESTADO";
  /**
   * SQL fragments concatenated into WHERE texts; the spaces inside " IN ", " AND " and " NOT "
   * keep the words apart when joined.
   */
  private static final String _IN = " IN ";
  private static final String _AND = " AND ";
  private static final String _DISTINCT = "<>";
  /**
   * Holds a single quote, used on both sides of state and offer codes to make SQL string literals.
   */
  private static final String _COMA = "'";
  private static final String _EQUAL = "=";
  private static final String _OPEN_PARENT = "(";
  private static final String _CLOSE_PARENT = ")";
  /**
   * Separator between the two quoted states inside the NOT IN list.
   */
  private static final String _COMA_SEP = ",";
  /**
   * Column names used to build conditions such as "ID_OFERTA=42".
   */
  private static final String _ID_OFERTA = "ID_OFERTA";
  private static final String _ID_OFER_CONTRAT = "ID_OFER_CONTRAT";
  private static final String _COD_CONTRATISTA = "COD_CONTRATISTA";
  private static final String _ID_UUOO_CONTR = "ID_UUOO_CONTR";
  private static final String _ID_CUADRO_CONTR = "ID_CUADRO_CONTR";
  private static final String _ID_OFER_ELEM = "ID_OFER_ELEM";
  private static final String _ID_OFER_UUOO = "ID_OFER_UUOO";
  private static final String _ID_OFER_CUADRO = "ID_OFER_CUADRO";
  private static final String _ID_REVISION = "ID_REVISION";
  private static final String _COD_OFERTA = "COD_OFERTA";
  /**
   * Table name shown in the error message when the work order read fails in verifyCodServEjec.
   */
  private static final String _TABLE_WORK_ORDER = "cenman_em_orden_trabajo";
  private static final String _NOT = " NOT ";
  /**
   * Same parenthesis texts as _OPEN_PARENT and _CLOSE_PARENT; the state and duplicate checks use
   * these.
   */
  private static final String _OP = "(";
  private static final String _CP = ")";
  /**
   * Message keys returned by getMailMessage for the pending-request and offered-by-contractor
   * states.
   */
  private static final String _MESSAGE_PENDING_REQUEST = "modifyStatePendingRequest";
  private static final String _MESSAGE_OFFER_REQUEST = "modifyStateOfferRequest";
  /**
   * Table names shown in read error messages of getMailMessage and getMailSubject.
   */
  private static final String _TABLE_NAME = "CenmanRpOferContratistas";
  private static final String _TABLE_NAME_RP_OFERTA = "CenmanRpOferta";
  /**
   * Index of the first result set in the query-system vector and of the first value in a parameter
   * row; _INPUT+1 addresses the next one.
   */
  private static final int _INPUT = 0;
  /**
   * Bundle key for every failure while looking up an address or preparing a mail.
   */
  private static final String _ERROR_CALLING_SEND_MAIL = "ErrorCallingSendMail";
  /** Property node and keys of the query system configuration */
  private static final String _NODE_QUERY_SYSTEM = 
    "ocen.mantenimiento.query_system_call";
  /**
   * Keys under _NODE_QUERY_SYSTEM read by loadConfiguration; user_id and profile_id must hold
   * numbers.
   */
  private static final String _NODE_USER_NAME = "user_name";
  private static final String _NODE_LANGUAGE = "language_code";
  private static final String _NODE_COUNTRY = "country_code";
  private static final String _NODE_USER_ID = "user_id";
  private static final String _NODE_PROFILE_ID = "profile_id";

  /** Query system configuration loaded from the properties */
  private static String _strUserName = new String();
  private static String _strLanguage = new String();
  private static String _strCountry = new String();
  private static long _loUserId = 0;
  private static long _loProfileId = 0;
  /**
   * Action word and table names formatted into insert failure messages.
   */
  private static final String _INSERT = "insert";
  private static final String _TABLE_OFER_TANTO_ALZADO = "cenman_rp_ofer_tanto_alzado";
  private static final String _TABLE_OFER_UNIDADES_OBRA = "cenman_rp_ofer_unidades_obra";
  private static final String _TABLE_OFER_RRHH_ADMIN = "cenman_rp_ofer_rrhh_admin";
  /**
   * Generic table text used when the work-order type reads fail; it starts with a space.
   */
  private static final String _TABLES = " tables";
  /**
   * Bundle key used when deleteOtDataByIdOfferContrat reports a corrupted register in
   * updateWOTaAdmUoContractors.
   */
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

  /**
   * Has no state to set up; in this class an instance is created only to take the class name for
   * the audit program field.
   */
  public CenManRPOfferHelper() {
    super();
  }

  /**
  * Elimina los datos de la oferta seleccionada si es una oferta no adjudicada.  
  * @param loIdOffer c√≥digo de la oferta seleccionada.
  * @param conn objeto Connection.
  * @param strOperation operacion delete o enviar.
  * @param loOptimistLock valor del registro para controlar el bloqueo optimista.
  * @exception SQLException
  * @exception CenBusinessRuleException
  * @exception GcgcCorruptedRegisterException
  */
  static void deleteOfferData(long loIdOffer, 
                              Connection conn, 
                              String strOperation, 
                              long loOptimistLock) throws SQLException, 
                                                          CenBusinessRuleException, 
                                                          GcgcCorruptedRegisterException {
    // Stays null when the offer has no elements; it is reassigned for each element in the loop
    // below.
    CenmanRpOferElementos pCenmanRpOferElementos = null;
    // The elements are listed before anything is removed, because their ids drive the per-element
    // delete further down and the elements table itself is emptied only at the end.
    List listOfValues = 
      CenmanRpOferElementos.search(conn, 
                                   _ID_OFERTA + _EQUAL + loIdOffer, "");
    // The contractor links of squares and units are found through the CenmanRpOferCuadro and
    // CenmanRpOferUuoo rows, so they must go before those rows are deleted in the first round
    // below.
    deleteContractorSquare(loIdOffer, conn);
    deleteContractorUuoo(loIdOffer, conn);

    Iterator iterator = listOfValues.iterator();
    // One vector is reused for three delete rounds and cleared between them, so each round deletes
    // only its own tables.
    Vector vec_relationatedTables = new Vector();
    vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_1);
    vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_3);
    vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_4);
    // First round, by offer: for offer 42 the condition is "ID_OFERTA=42" applied to external
    // documents, units and squares.
    CenManMethodShared.deleteRelatedObjects(conn, vec_relationatedTables, 
                                            _ID_OFERTA + _EQUAL + //tabla 1, 3, 4
                                            loIdOffer);

    // Second round runs once per listed element with "ID_OFER_ELEM=<id>", removing work units,
    // administration and lump-sum rows; with no elements it does nothing.
    vec_relationatedTables.clear();
    vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_5);
    vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_6);
    vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_7);
    while (iterator.hasNext()) {
      pCenmanRpOferElementos = (CenmanRpOferElementos)iterator.next();
      CenManMethodShared.deleteRelatedObjects(conn, vec_relationatedTables, 
                                              _ID_OFER_ELEM + _EQUAL + //5, 6, 7
                                              pCenmanRpOferElementos.getIdOferElem());
    }
    // Third round removes the elements themselves; the contractor table joins it only for the
    // DELETE operation, so a send operation keeps the contractor rows and the offer.
    vec_relationatedTables.clear();
    vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_2);
    if (strOperation.equals(_DELETE)) {
      vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_8);
    }
    CenManMethodShared.deleteRelatedObjects(conn, vec_relationatedTables, 
                                            _ID_OFERTA + _EQUAL + //tabla 2
                                            loIdOffer);
    // Only on DELETE is the offer row read and removed last, after every table keyed by its id has
    // been emptied.
    if (strOperation.equals(_DELETE)) {
      CenmanRpOferta pCenmanRpOferta = new CenmanRpOferta();

      pCenmanRpOferta = CenmanRpOferta.read(conn, loIdOffer);
      // The caller's lock value replaces the one just read before the delete is issued.
      pCenmanRpOferta.setOptimistLock(loOptimistLock);

      pCenmanRpOferta.delete(conn);
    }
  }

  /**
  * Borra los datos de la thabla CenmanRpOferCuadro y su relacion con CenmanRpOferCuadroContr.
  * @param loIdOffer, c√≥digo de la oferta.
  * @param conn  objeto Connection.
  * @exception GcgcCorruptedRegisterException
  * @exception SQLException
  */
  private static void deleteContractorSquare(long loIdOffer, 
                                             Connection conn) throws GcgcCorruptedRegisterException, 
                                                                     SQLException {
    // Lists every square row of the offer; an empty list means no link rows are touched.
    List listOfValues = 
      CenmanRpOferCuadro.search(conn, _ID_OFERTA + _EQUAL + loIdOffer, "");
    CenmanRpOferCuadro pCenmanRpOferCuadro = new CenmanRpOferCuadro();
    Iterator iterator = listOfValues.iterator();
    // Only the contractor-square link table is deleted here, once per square with
    // "ID_OFER_CUADRO=<id>"; the square rows are left for deleteOfferData's first round.
    Vector vec_relationatedTables = new Vector();
    vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_9);
    while (iterator.hasNext()) {
      pCenmanRpOferCuadro = (CenmanRpOferCuadro)iterator.next();
      CenManMethodShared.deleteRelatedObjects(conn, vec_relationatedTables, 
                                              _ID_OFER_CUADRO + _EQUAL + 
                                              pCenmanRpOferCuadro.getIdOferCuadro());
    }
  }

  /**
  * Borra los datos de la thabla CenmanRpOferUuoo y su relacion con CenmanRpOferUuooContr.
  * @param loIdOffer, c√≥digo de la oferta.
  * @param conn  objeto Connection.
  * @exception GcgcCorruptedRegisterException
  * @exception SQLException
  */
  private static void deleteContractorUuoo(long loIdOffer, 
                                           Connection conn) throws GcgcCorruptedRegisterException, 
                                                                   SQLException {
    // Lists every unit row of the offer; with none, the loop does nothing.
    List listOfValues = CenmanRpOferUuoo.search(conn, _ID_OFERTA + _EQUAL + loIdOffer, 
                                                "");
    CenmanRpOferUuoo pCenmanRpOferUuoo = new CenmanRpOferUuoo();
    Iterator iterator = listOfValues.iterator();
    // Only the contractor-unit link table is deleted here, once per unit with "ID_OFER_UUOO=<id>";
    // the unit rows are removed later by deleteOfferData.
    Vector vec_relationatedTables = new Vector();
    vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_10);
    while (iterator.hasNext()) {
      pCenmanRpOferUuoo = (CenmanRpOferUuoo)iterator.next();
      CenManMethodShared.deleteRelatedObjects(conn, vec_relationatedTables, 
                                              _ID_OFER_UUOO + _EQUAL + 
                                              pCenmanRpOferUuoo.getIdOferUuoo());
    }
  }

  /**
  * Actualiza el estado de la oferta.
  * @param object  objeto ExecuteObject.
  * @param strClassName nombre de la clase.
  * @param strState estado de la peticion.
  * @param strCondition condicion de consulta a la tabla.
  * @exception SQLException
  * @exception CenBusinessRuleException
  * @exception GcgcCorruptedRegisterException
  */
  public static void updateStateOffer(ExecuteObject object, 
                                      String strClassName, 
                                      String strState, 
                                      String strCondition) throws SQLException, 
                                                                  CenBusinessRuleException, 
                                                                  GcgcCorruptedRegisterException, 
                                                                  InvalidRequest {
    // Applies strState to every contractor-offer row matching strCondition, which is raw WHERE
    // text appended unchanged; zero matches means no update and no error.
    final Connection conn = object.getConnection();
    // The user id becomes text by concatenation with an empty string, as the audit user field
    // takes a String.
    final String strUserId = 
      "" + object.getRequest().getUser().getId();
    CenmanRpOferContratistas pCenmanRpOferContratistas = null;
    List listOfValues = 
      CenmanRpOferContratistas.search(conn, strCondition, "");
    Iterator iterator = listOfValues.iterator();
    // Each row is updated with the lock value it was read with, since no caller value is set here.
    while (iterator.hasNext()) {
      pCenmanRpOferContratistas = 
          (CenmanRpOferContratistas)iterator.next();
      // The audit date is today's date, built from the current milliseconds.
      pCenmanRpOferContratistas.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
      pCenmanRpOferContratistas.setUpdateUser(strUserId);
      pCenmanRpOferContratistas.setUpdateProgram(strClassName);
      pCenmanRpOferContratistas.setCodEstado(strState);
      pCenmanRpOferContratistas.update(conn);
    }
  }

  /**
  * Actualiza el estado de la oferta.
  * @param pCenmanRpOferContratistas objeto oferta de la tabla CenmanRpOferContratistas.
  * @param loOptimistLock valor del registro para controlar el blooqueo optimista.
  * @param object  objeto ExecuteObject.
  * @param strFinalState
  * @exception SQLException
  * @exception CenBusinessRuleException
  * @exception GcgcCorruptedRegisterException
  */
  public static void updateStateOffer(CenmanRpOferContratistas pCenmanRpOferContratistas, 
                                      long loOptimistLock, ExecuteObject object,
                                      String strFinalState) throws SQLException, 
                                                                  CenBusinessRuleException, 
                                                                  GcgcCorruptedRegisterException, 
                                                                  InvalidRequest {
    // Updates the single row passed in, unlike the condition-based overload, and sets the caller's
    // lock value before the update.
    final Connection conn = object.getConnection();
    final String strUserId = 
      "" + object.getRequest().getUser().getId();
    // Yields "com.cydenex.ocen.man.revisions_stops.domain.CenManRPOfferHelper".
    final String strClassName = 
      new CenManRPOfferHelper().getClass().getName();
    // Audit fields are set in the same way as in the other overload, but the program field always
    // gets this class's name.
    pCenmanRpOferContratistas.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
    pCenmanRpOferContratistas.setUpdateUser(strUserId);
    pCenmanRpOferContratistas.setUpdateProgram(strClassName);
    pCenmanRpOferContratistas.setOptimistLock(loOptimistLock);
    pCenmanRpOferContratistas.setCodEstado(strFinalState);
    pCenmanRpOferContratistas.update(conn);
  }

  /**
  * Recalcula el numero de horas y el importe total de cada contratista de la oferta.
  * @param loIdOffer  c√≥digo de la oferta.
  * @param object  objeto ExecuteObject.
  * @param strClassName nombre de la clase.
  * @exception SQLException
  * @exception CenBusinessRuleException
  * @exception GcgcCorruptedRegisterException
  */
  static void resumeDataContractor(final Long  loIdOffer, 
                      ExecuteObject object,
                      final String strClassName) throws SQLException, 
                                                                  CenBusinessRuleException, 
                                                                  GcgcCorruptedRegisterException, 
                                                                  InvalidRequest {
    // For each contractor row of the offer, runs a two-statement query and stores its results as
    // hours and total amount, then updates the row.
    final Connection conn = object.getConnection();
    final String strUserId = 
      "" + object.getRequest().getUser().getId();
    Vector vec_Contractor = new Vector();
    // Built with the literal column text; for offer 42 it reads "ID_OFERTA=42".
    final String WHERE = "ID_OFERTA=" + loIdOffer.longValue();
    vec_Contractor = CenmanRpOferContratistas.search(conn, WHERE,null);
    
    int nElementSize = 0;
    // A null or empty search leaves nElementSize at 0, so the loop below does not run and nothing
    // is updated.
    if (vec_Contractor==null || vec_Contractor.size()==0) {
    } 
    else {
      nElementSize=vec_Contractor.size();
    }
    for (int i=0; i<nElementSize;i++){
      CenmanRpOferContratistas pCenmanRpOferContratistas = 
                  (CenmanRpOferContratistas)vec_Contractor.elementAt(i);
      Long loCodContratista = 
                  new Long(pCenmanRpOferContratistas.getCodContratista());
      // One parameter row per statement of the query; the sizes 5 and 8 must equal the number of
      // placeholders in each.
      Object[][] obQueryValue = new Object[2][]; 
      obQueryValue[0]=new Object[5];
      obQueryValue[1]=new Object[8];
      //names' have to be identical to the query, I have to know their order
      String strMethodName = _CENMAN_UPDATE_CONTRACTOR_QUERY;
      final int NUMBER_OF_METHOD_QUERYS = 2;
      // Values are positional. For offer 7 and contractor 300 the first row is {7, 300, 7, 7, 300}
      // and the second is {7, 300, 7, 300, 7, 300, 7, 300}.
      obQueryValue[0][0] = loIdOffer; 
      obQueryValue[0][1] = loCodContratista; 
      obQueryValue[0][2] = loIdOffer;
      obQueryValue[0][3] = loIdOffer; 
      obQueryValue[0][4] = loCodContratista; 

      obQueryValue[1][0] = loIdOffer; 
      obQueryValue[1][1] = loCodContratista; 
      obQueryValue[1][2] = loIdOffer;
      obQueryValue[1][3] = loCodContratista; 
      obQueryValue[1][4] = loIdOffer;
      obQueryValue[1][5] = loCodContratista; 
      obQueryValue[1][6] = loIdOffer;
      obQueryValue[1][7] = loCodContratista; 
      
      Vector vec_QS = new Vector(NUMBER_OF_METHOD_QUERYS);
      Vector vecElementos = new Vector(1);
      vec_QS = 
          CenManVerifications.callQuerySystem(obQueryValue, strMethodName, object, 
                                              conn);
      // The first result set's first row, first column gives the hours; an empty result set makes
      // elementAt(0) throw ArrayIndexOutOfBoundsException.
      vecElementos = (Vector)vec_QS.elementAt(_INPUT);//1
      Object[] obj_row = (Object[])vecElementos.elementAt(0);
      // The value is parsed from its text form, so a null column gives the text "null", which the
      // Double constructor rejects with NumberFormatException.
      Double douNumHoras =  new Double(""+obj_row[0]);
      // Empties the first result vector held in vec_QS before the reference moves on to the second
      // result set.
      vecElementos.clear();
      vecElementos = (Vector)vec_QS.elementAt(_INPUT+1);//2
      obj_row = (Object[])vecElementos.elementAt(0);
      // The second statement's first column gives the total amount, parsed the same way as the
      // hours.
      Double douImpTotal =  new Double(""+obj_row[0]);
      //Storing data
      pCenmanRpOferContratistas.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
      pCenmanRpOferContratistas.setUpdateUser(strUserId);
      pCenmanRpOferContratistas.setUpdateProgram(strClassName);
      pCenmanRpOferContratistas.setNumHoras(douNumHoras);
      pCenmanRpOferContratistas.setImpTotal(douImpTotal);
     
      pCenmanRpOferContratistas.update(conn);      
      
    }
  }


  /**
  * V√©rifica la operaci√≥n si se puede entre borrar o no.
  * @param loIdOffer  c√≥digo de la oferta.
  * @param object  objeto ExecuteObject.
  * @param strStateCondition  condicion de estado.
  * @exception CenBusinessRuleException
  * @exception SQLException
  *
  * @return boolean codigo de la verificacion.
  */
  static boolean verifyOfferStateContractor(long loIdOffer, 
                                            ExecuteObject object, 
                                            String strStateCondition) throws CenBusinessRuleException, 
                                                                             SQLException {
    // Returns true when at least one contractor row of the offer matches strStateCondition, and
    // false when none does, including when the offer has no contractor rows.
    CenmanRpOferta pCenmanRpOferta = null;
    final Connection conn = object.getConnection();
    boolean boState = true;
    // The offer row is read and handed to verifyReadTable before the contractor search; the search
    // itself does not depend on it.
    pCenmanRpOferta = CenmanRpOferta.read(conn, loIdOffer);
    CenManVerifications.verifyReadTable(pCenmanRpOferta, object);
    
    // strStateCondition is appended after " AND ", so it must be a complete SQL predicate such as
    // a NOT IN list.
    List listOfValues = 
      CenmanRpOferContratistas.search(conn, _ID_OFERTA + _EQUAL + loIdOffer + 
                                      _AND + strStateCondition, 
                                      "");
    if (listOfValues.isEmpty())
      boState = false;
    return boState;
  }

  /**
   * V√©rifica la operaci√≥n si se puede entre borrar o no. Version que funciona sin ExecuteObject
   *
   * @param loIdOffer
   * @param conn
   * @param resourceBundle
   * @param strStateCondition
   * @return
   * @throws CenBusinessRuleException
   * @throws SQLException
   */
  static boolean verifyOfferStateContractor(long loIdOffer, 
                                            Connection conn,
                                            ResourceBundle resourceBundle,
                                            String strStateCondition) throws CenBusinessRuleException, SQLException {
    // Works like the ExecuteObject version, but verifyReadTable receives a ResourceBundle, so it
    // can run where no request is available.
    CenmanRpOferta pCenmanRpOferta = null;
    boolean boState = true;
    pCenmanRpOferta = CenmanRpOferta.read(conn, loIdOffer);
    CenManVerifications.verifyReadTable(pCenmanRpOferta, resourceBundle);

    // With offer 42 and the condition C, the search text is "ID_OFERTA=42 AND C".
    List listOfValues = CenmanRpOferContratistas.search(conn, _ID_OFERTA + _EQUAL + loIdOffer +
                                                        _AND + strStateCondition, "");
    if (listOfValues.isEmpty())
      boState = false;
    return boState;
  }

  /**
  * Obtiene la direcci√≥n de correo de un contratista
  * @param loIdSecuencialElemento
  * @param loCodContratista  codigo del contratista.
  * @param object   objeto ExecuteObject.
  * @exception CenBusinessRuleException
  * @exception InvalidRequest
  *
  * @return String DireccionCorreo.
  */
  static String getMailContractor(long loIdSecuencialElemento, 
                                  Long loCodContratista, 
                                  ExecuteObject object) throws CenBusinessRuleException, 
                                                                    InvalidRequest {
    // Returns the contractor's address from the first column of the first row, or null when there
    // is no row or that column is null or empty.
    final Connection conn = object.getConnection();
    final String strUserId = 
      "" + object.getRequest().getUser().getId();
    Vector vec_Contractor = new Vector();
    Object[][] obQueryValue = new Object[1][];
    obQueryValue[0] = new Object[4]; 
    final String strMethodName = _CENMAN_GET_MAIL_QUERY;
    final int NUMBER_OF_METHOD_QUERYS = 1;
    // Four positional values alternate contractor code and element id, for example {300, 15, 300,
    // 15} for contractor 300 and element 15.
    obQueryValue[0][_INPUT] = loCodContratista;
    obQueryValue[0][_INPUT+1] = new Long(loIdSecuencialElemento); 
    obQueryValue[0][_INPUT+2] = loCodContratista;
    obQueryValue[0][_INPUT+3]=new Long(loIdSecuencialElemento); 
    Vector vec_QS = new Vector(NUMBER_OF_METHOD_QUERYS);
    Vector vecElementos = new Vector(1);
    vec_QS = 
        CenManVerifications.callQuerySystem(obQueryValue, strMethodName, object, 
                                            conn);
    // Only the first result set is read; NUMBER_OF_METHOD_QUERYS is just the initial capacity of
    // the vector.
    vecElementos = (Vector)vec_QS.elementAt(_INPUT);//1
    String strDelEmail = null;
    if (vecElementos.size()!=0){
      Object[] obj_row = (Object[])vecElementos.elementAt(0);
      // Both a null column and an empty string leave the result null, so callers test for null
      // only.
      if (!(obj_row[0]==null || obj_row[0].equals(""))) {
          strDelEmail = new String("" + obj_row[0]) ;
      }
    } 
    return strDelEmail;
  }

  /**
   * Obtiene la direcci√≥n de correo de un contratista.
   * Versi√≥n de getMailContractor que funciona sin ExecuteObject
   *
   * @param loIdSecuencialElemento
   * @param loCodContratista
   * @param conn
   * @param resourceBundle
   * @return
   * @throws CenBusinessRuleException
   * @throws InvalidRequest
   */
  static String getMailContractor(long loIdSecuencialElemento,
                                  Long loCodContratista,
                                  Connection conn, 
                                  ResourceBundle resourceBundle) 
                                    throws CenBusinessRuleException, InvalidRequest {
    // Same query and parameter layout as the ExecuteObject version, but it runs with the user and
    // locale read from the properties.
    Vector vec_Contractor = new Vector();
    Object[][] obQueryValue = new Object[1][];
    obQueryValue[0] = new Object[4]; 
    final String strMethodName = _CENMAN_GET_MAIL_QUERY;
    final int NUMBER_OF_METHOD_QUERYS = 1;
    // Starts as an empty string, which is returned unchanged when no row comes back, unlike the
    // null of the other version.
    String strDelEmail = "";
    obQueryValue[0][_INPUT] = loCodContratista;
    obQueryValue[0][_INPUT+1] = new Long(loIdSecuencialElemento); 
    obQueryValue[0][_INPUT+2] = loCodContratista;
    obQueryValue[0][_INPUT+3] = new Long(loIdSecuencialElemento); 
    Vector vec_QS = new Vector(NUMBER_OF_METHOD_QUERYS);
    Vector vecElementos = new Vector(1);
    Object[] obj_row;
    try {
      // The configuration is reloaded on every call, just before the query that uses it.
      loadConfiguration();
      
      vec_QS = CenManVerifications.callQuerySystem(obQueryValue, strMethodName, 
                                              _strUserName,
                                              _strLanguage,
                                              _strCountry,
                                              _loUserId,
                                              _loProfileId,
                                              resourceBundle,
                                              conn);
      // The first row's first column is concatenated into a String, so a null column yields the
      // text "null".
      vecElementos = (Vector)vec_QS.elementAt(_INPUT);//1
      if (vecElementos.size()!=0){
        obj_row = (Object[])vecElementos.elementAt(0);
        strDelEmail = new String("" + obj_row[0]) ;
      } 
      
    }
    catch (SQLException e) {
        // Both catch blocks build their message from the ErrorCallingSendMail bundle text,
        // formatted with 0.
        final String KEY_ERR = _ERROR_CALLING_SEND_MAIL;
        
        String MESSAGE = String_helper.format(
            resourceBundle.getString(_ERROR_CALLING_SEND_MAIL),0);
      
        Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
                                                         KEY_ERR, MESSAGE);

    } 
    catch (GcqsQuerySystemException e){
      final String KEY_ERR = _ERROR_CALLING_SEND_MAIL;
  
      String MESSAGE = String_helper.format(
                      resourceBundle.getString(_ERROR_CALLING_SEND_MAIL),0);
        Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
                                                         KEY_ERR, MESSAGE);

      }
    return strDelEmail;
  }

  /**
   * Captura los datos de configuraciÛn del query system de las propiedades
   * del sistema.
   */
  private static void loadConfiguration(){
        // Reads the five settings under ocen.mantenimiento.query_system_call into the static
        // fields; a missing or non-numeric user_id or profile_id makes Long.parseLong throw
        // NumberFormatException, leaving the text fields already overwritten.
        _strUserName = 
        Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_NAME);
      _strLanguage = 
        Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_LANGUAGE);
      _strCountry =
        Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_COUNTRY);
      _loUserId = 
        Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
      _loProfileId = 
        Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_PROFILE_ID));
    }

  /**
   * El estado de la oferta adjudicada es adjudicada.
   * @param loIdOffer
   * @param loCodContratista .
   * @param object  objeto ExecuteObject.
   * @param strClassName nombre de la clase.
   * @exception CenBusinessRuleException
   * @exception InvalidRequest
   * @exception SQLException
   * @exception GcgcCorruptedRegisterException
   */
  static void updateAssignedOfferState(long loIdOffer, 
                                       Long loCodContratista, 
                                       ExecuteObject object, 
                                       String strClassName) throws CenBusinessRuleException, 
                                                                   InvalidRequest, 
                                                                   SQLException, 
                                                                   GcgcCorruptedRegisterException {
    // Targets one contractor of the offer: for offer 42 and contractor 300 the condition is
    // "ID_OFERTA=42 AND COD_CONTRATISTA=300".
    final String strWhereCondition = _ID_OFERTA + _EQUAL + loIdOffer + _AND + 
      _COD_CONTRATISTA + _EQUAL + loCodContratista;
    updateStateOffer(object, strClassName, CenManShared.getRpAdjudicada(), 
                     strWhereCondition);
  }

  /**
   * El estado de las ofertas mantenidas (que no estén adjudicadas) es denegada.
   * @param loIdOffer
   * @param object objeto ExecuteObject.
   * @param strClassName nombre de la clase.
   * @exception CenBusinessRuleException
   * @exception InvalidRequest
   * @exception SQLException
   * @exception GcgcCorruptedRegisterException
   */
  static void updateDeniedOfferState(long loIdOffer, 
                                     ExecuteObject object, 
                                     String strClassName) throws CenBusinessRuleException, 
                                                                 InvalidRequest, 
                                                                 SQLException, 
                                                                 GcgcCorruptedRegisterException {
    // Targets every contractor row of the offer whose state differs from the awarded code, written
    // as "ID_OFERTA=42 AND COD_ESTADO<>'<awarded>'", so the awarded row keeps its state.
    final String strWhereCondition = _ID_OFERTA + _EQUAL + loIdOffer + _AND + 
      _COD_ESTADO + _DISTINCT + _COMA + CenManShared.getRpAdjudicada() + 
      _COMA;
    updateStateOffer(object, strClassName, CenManShared.getRpDenegada(), 
                     strWhereCondition);
  }

    /**
   * Elimina los datos del ofertas.solicitadas si no estan adjudicadas.
   * @param loIdOffer código de la oferta seleccionada.
   * @param object    objeto ExecuteObject.
   * @exception SQLException
   * @exception CenBusinessRuleException
   */
  static void deleteOfferDataAfterAssign(long loIdOffer, 
                                         ExecuteObject object) throws SQLException, 
                                                                      CenBusinessRuleException, 
                                                                      GcgcCorruptedRegisterException {
    // Removes the work-unit, administration and lump-sum rows of every non-awarded contractor of
    // the offer; the contractor rows themselves and the awarded contractor's data stay.
    CenmanRpOferContratistas pCenmanRpOferContratistas = null;
    final Connection conn = object.getConnection();
    // Uses the same "COD_ESTADO<>'<awarded>'" filter as updateDeniedOfferState, so it matches the
    // rows that method denies.
    List listOfValues = 
      CenmanRpOferContratistas.search(conn, _ID_OFERTA + _EQUAL + loIdOffer + 
                                      _AND + _COD_ESTADO + _DISTINCT + _COMA + 
                                      CenManShared.getRpAdjudicada() + _COMA, 
                                      "");
    Iterator iterator = listOfValues.iterator();
    Vector vec_relationatedTables = new Vector();
    while (iterator.hasNext()) {
      pCenmanRpOferContratistas = new CenmanRpOferContratistas();
      pCenmanRpOferContratistas = 
          (CenmanRpOferContratistas)iterator.next();
      // The vector is cleared and refilled on each pass, so each delete gets exactly tables 5, 6
      // and 7 with the current "ID_OFER_CONTRAT=<id>".
      vec_relationatedTables.clear();
      vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_5);
      vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_6);
      vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_7);
      CenManMethodShared.deleteRelatedObjects(conn, vec_relationatedTables, 
                                              //tabla 5 6 7
                                              _ID_OFER_CONTRAT + _EQUAL + 
                                              pCenmanRpOferContratistas.getIdOferContrat());
    }
  }

  /**
   * Verifica si el cod_servicio_ejecutor de la oferta es igual que el de la orden de trabajo.
   * @param loIdOt
   * @param strCodServEjecOffer
   * @param object objeto ExecuteObject.
   * @exception CenBusinessRuleException
   */
  static void verifyCodServEjec(long loIdOt, 
                                String strCodServEjecOffer, 
                                ExecuteObject object) throws CenBusinessRuleException {
    // Throws only when the work order has an executing service code and it differs from
    // strCodServEjecOffer by String.equals; a work order with no code always passes.
    final Connection conn = object.getConnection();
    try {
      CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = 
        new CenmanEmOrdenTrabajo();
      pCenmanEmOrdenTrabajo = 
          CenmanEmOrdenTrabajo.read(conn, loIdOt);
      if (!pCenmanEmOrdenTrabajo.isNullCodServEjec()) {
        String strCodServEjecOt = 
          pCenmanEmOrdenTrabajo.getCodServEjec();
        // The comparison is exact and case-sensitive, and a null offer code never equals a present
        // work-order code, so it also throws.
        if (!strCodServEjecOt.equals(strCodServEjecOffer))
          throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
                                             object.getBundleValue(_BAD_COD_SERV_EJEC), 
                                             (object.getBundleValue(_BAD_COD_SERV_EJEC)));
      }
    } catch (SQLException e) {
      // A read failure becomes a business exception whose message is formatted with "read" and the
      // work-order table name.
      final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      String MESSAGE = 
        String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), 
                             _READ, _TABLE_WORK_ORDER);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
                                                               _CANT_MAKE_ACTION_IN_TABLE, 
                                                               MESSAGE);
    }
  }

  /**
   * Verifica si el cod_oferta se duplica.
   * @param pCenmanRpOferta objeto objeto de tipo CenmanRpOferta.
   * @param object  objeto ExecuteObject.
   * @exception CenBusinessRuleException
   * @exception SQLException
   */
  public static void verifyDuplicatedOfferCode(CenmanRpOferta pCenmanRpOferta, 
                                               ExecuteObject object) throws CenBusinessRuleException, 
                                                                            SQLException {
    // Throws when any offer of the same revision already has this offer code.
    final Connection conn = object.getConnection();
    // quotes inside the offer code are doubled to keep the SQL literal intact
    long loElementsCount = 
      CenmanRpOferta.countByCriteria(conn, _OP + _ID_REVISION + _EQUAL + 
                                     pCenmanRpOferta.getIdRevision() + _CP + 
                                     _AND + _OP + _COD_OFERTA + _EQUAL + 
                                     _COMA + String.valueOf(pCenmanRpOferta.getCodOferta()).replace("'", "''") + 
                                     _COMA + _CP);
    // For revision 5 and code AB the counted condition is "(ID_REVISION=5) AND (COD_OFERTA='AB')";
    // any count other than 0 throws.
    if (loElementsCount != 0)
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
                                         object.getBundleValue(_DUPLICATED_COD_OFFER), 
                                         (object.getBundleValue(_DUPLICATED_COD_OFFER)));
  }

  /**
  * Verifica si se permite borrar la oferta.
  * @param loIdOffer  c√≥digo de la oferta.
  * @param object  objeto ExecuteObject.
  * @exception CenBusinessRuleException
  * @exception SQLException
  */
  public static void verifyIfIspossibleDeleteOffer(long loIdOffer, 
                                                   ExecuteObject object) throws CenBusinessRuleException, 
                                                                                SQLException {
    // Builds "COD_ESTADO NOT IN ('<pending>','<denied>')" from the shared state codes, so any
    // contractor row in another state blocks deletion.
    String strStateCondition = 
      _COD_ESTADO + _NOT + _IN + _OP + _COMA + CenManShared.getRpPendienteSolicitar() + 
      _COMA + _COMA_SEP + _COMA + CenManShared.getRpDenegada() + _COMA + _CP;
    // verifyOfferStateContractor returns true when such a blocking row exists; an offer with no
    // contractor rows, or with only pending-request or denied rows, may be deleted.
    final boolean VERIFICATION = 
      verifyOfferStateContractor(loIdOffer, object, strStateCondition);
    if (VERIFICATION)
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
                                         object.getBundleValue(_BAD_STATE_CONTRACTOR_DELETE), 
                                         (object.getBundleValue(_BAD_STATE_CONTRACTOR_DELETE)));
  }

  /**
   * Verifica si se permite borrar la oferta. Versión en la que se transfieren
   * Connection y ResourceBundle en vez de ExecuteObject
   * @param loIdOffer
   * @param conn
   * @param resourceBundle
   * @throws CenBusinessRuleException
   * @throws SQLException
   */
  public static boolean verifyIfIspossibleDeleteOffer(long loIdOffer, 
                                                   Connection conn,
                                                   ResourceBundle resourceBundle) throws CenBusinessRuleException, 
                                                                                SQLException {
    // Uses the same condition, but returns the result instead of throwing: true means some
    // contractor row blocks deletion.
    String strStateCondition = 
      _COD_ESTADO + _NOT + _IN + _OP + _COMA + CenManShared.getRpPendienteSolicitar() + 
      _COMA + _COMA_SEP + _COMA + CenManShared.getRpDenegada() + _COMA + _CP;
    return verifyOfferStateContractor(loIdOffer, conn, resourceBundle, strStateCondition);
  }

  /**
  * Elimina los datos de unidades de obra, administración y tanto alzado del elemento de la oferta.  
  * @param loIdOfferElement código del elemento de la oferta.
  * @param conn objeto Connection.
  * @exception SQLException
  * @exception CenBusinessRuleException
  * @exception GcgcCorruptedRegisterException
  */
  static void deleteOtData(long loIdOfferElement, 
                           Connection conn) throws SQLException, 
                                                   CenBusinessRuleException, 
                                                   GcgcCorruptedRegisterException {
    // Deletes tables 5, 6 and 7 for one element with "ID_OFER_ELEM=<id>", covering every
    // contractor of that element.
    Vector vec_relationatedTables = new Vector();
    vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_5);
    vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_6);
    vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_7);
    CenManMethodShared.deleteRelatedObjects(conn, vec_relationatedTables, 
                                            _ID_OFER_ELEM + _EQUAL + 
                                            //5, 6, 7
                                            loIdOfferElement);
  }

  /**
  * Elimina los datos de unidades de obra, administración y tanto alzado del contratista de la oferta.  
  * @param loIdOfferContrat código del contratista de la oferta.
  * @param conn objeto Connection.
  * @exception SQLException
  * @exception CenBusinessRuleException
  * @exception GcgcCorruptedRegisterException
  */
  public static void deleteOtDataByIdOfferContrat(long loIdOfferContrat, 
                                                  Connection conn) throws SQLException, 
                                                                          CenBusinessRuleException, 
                                                                          GcgcCorruptedRegisterException {
    // Deletes tables 5, 6 and 7 for one contractor with "ID_OFER_CONTRAT=<id>", across every
    // element of the offer.
    Vector vec_relationatedTables = new Vector();
    vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_5);
    vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_6);
    vec_relationatedTables.addElement(_TABLE_TO_BE_DELETED_7);
    CenManMethodShared.deleteRelatedObjects(conn, vec_relationatedTables, 
                                            _ID_OFER_CONTRAT + _EQUAL + 
                                            loIdOfferContrat);
  }

  /**
   * method to determine mail's message key from the state of the contractor offer
   * @param object objeto de ExecuteObject.
   * @param loIdOfferContrat identificador oferta
   * @return String
   * @exception CenBusinessRuleException
   */
  public static String getMailMessage(ExecuteObject object, 
                                      Long loIdOfferContrat) throws CenBusinessRuleException {
    // Returns the pending-request key, the offered-by-contractor key, or null for any other state,
    // so callers must handle a null message key.
    CenmanRpOferContratistas pCenmanRpOferContratistas = null;
    String strMailMessage = null;
    try {
      final Connection conn = object.getConnection();
      pCenmanRpOferContratistas = 
          new CenmanRpOferContratistas();
      pCenmanRpOferContratistas = 
          CenmanRpOferContratistas.read(conn, loIdOfferContrat);
      final String strCodEstado = 
        pCenmanRpOferContratistas.getCodEstado();
      
      // Both checks run independently; they cannot both match, so the result depends only on the
      // state read.
      if (strCodEstado.equals(CenManShared.getRpPendienteSolicitar()))
        strMailMessage = _MESSAGE_PENDING_REQUEST;
      if (strCodEstado.equals(CenManShared.getRpOfertadaContratista()))
        strMailMessage = _MESSAGE_OFFER_REQUEST;
      return strMailMessage;
    } catch (SQLException e) {
        // A read failure is reported with "read" and the contractor-offer table name.
        final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
        String MESSAGE = 
            String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), 
                                 _READ, _TABLE_NAME);
        throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                 _ERROR_BUSSINES_CODE, 
                                                                 _CANT_MAKE_ACTION_IN_TABLE, 
                                                                 MESSAGE);
    }
  }

  /**
   * method to determine mail's subject: description of the offer
   * @param object objeto de ExecuteObject.
   * @param pCenmanRpOferContratistas objeto oferta de la tabla CenmanRpOferContratistas.
   * @return String
   * @exception CenBusinessRuleException
   */
  public static String getMailSubject(ExecuteObject object, 
                                      CenmanRpOferContratistas pCenmanRpOferContratistas) throws CenBusinessRuleException {
    // The subject is the description of the offer that owns the contractor row, read again by the
    // row's offer id.
    CenmanRpOferta pCenmanRpOferta = null;
    try {
      final Connection conn = object.getConnection();
      final long loIdOffer = pCenmanRpOferContratistas.getIdOferta();
      pCenmanRpOferta = new CenmanRpOferta();
      pCenmanRpOferta = CenmanRpOferta.read(conn, loIdOffer);

    } catch (SQLException e) {
        // A read failure is reported with "read" and the offer table name.
        final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
        String MESSAGE = 
            String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), 
                                 _READ, _TABLE_NAME_RP_OFERTA);
        throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                 _ERROR_BUSSINES_CODE, 
                                                                 _CANT_MAKE_ACTION_IN_TABLE, 
                                                                 MESSAGE);
    }
    return pCenmanRpOferta.getDesOferta();
  }

  /**
   * method to determine mail's subject: description of the offer
   * Version que funciona sin ExecuteObject
   * @param conn
   * @param resourceBundle
   * @param pCenmanRpOferContratistas
   * @return
   * @throws CenBusinessRuleException
   */
  public static String getMailSubject(Connection conn,
                                      ResourceBundle resourceBundle,
                                      CenmanRpOferContratistas pCenmanRpOferContratistas) throws CenBusinessRuleException {
    // Connection-only version: its failure message is the bundle text formatted with 0.
    CenmanRpOferta pCenmanRpOferta = null;
    try {
      final long loIdOffer = pCenmanRpOferContratistas.getIdOferta();
      pCenmanRpOferta = new CenmanRpOferta();
      pCenmanRpOferta = CenmanRpOferta.read(conn, loIdOffer);

    } catch (SQLException e) {
        final String KEY_ERR = _CANT_MAKE_ACTION_IN_TABLE;
        String MESSAGE = String_helper.format(
                                 resourceBundle.getString(_CANT_MAKE_ACTION_IN_TABLE), 
                                 0);
      Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
                                                                 _CANT_MAKE_ACTION_IN_TABLE, 
                                                                 MESSAGE);
    }
    return pCenmanRpOferta.getDesOferta();
  }


  /**
  * Send Mail. (Threads)
  * @param pCenmanRpOferContratistas  objeto oferta de la tabla CenmanRpOferContratistas.
  * @param object  objeto ExecuteObject.
  * @param strMessage 
  * @param strMailSubject 
  * @exception  CenBusinessRuleException
  * @exception  InvalidRequest
  */
  public static void sendMail(CenmanRpOferContratistas pCenmanRpOferContratistas, 
                              ExecuteObject object, String strMessage, String strMailSubject) throws CenBusinessRuleException, 
                                                                                                     InvalidRequest {
    // Resolves the sender and recipient, then hands the mail to CenManRPOfferSendMailHelper on a
    // new thread, so this method returns before the mail is sent and send failures do not reach
    // the caller.
    try {
      final Connection conn = object.getConnection();
      final long loIdOffer = pCenmanRpOferContratistas.getIdOferta();
      final CenmanRpOferta pCenmanRpOferta = 
        CenmanRpOferta.read(conn, loIdOffer);
      // The revision is read only to get the element id used in the address lookup.
      final CenmanRpRevision pCenmanRpRevision = 
        CenmanRpRevision.read(conn, pCenmanRpOferta.getIdRevision());
      String strFrom = null;
      String strTo = null;
      // The sender is the offer's address when set, and null otherwise.
      if (pCenmanRpOferta.isNullEMail()==false)
        strFrom = pCenmanRpOferta.getEMail();
      // The row's own address takes precedence; the lookup by contractor code and revision element
      // runs only when the row has none.
      if (pCenmanRpOferContratistas.isNullEMail())
        strTo = 
            getMailContractor(pCenmanRpRevision.getIdSecuencialElemento(), 
                              new Long(pCenmanRpOferContratistas.getCodContratista()), 
                              object);
      else
        strTo = pCenmanRpOferContratistas.getEMail();
      // No thread is started and nothing is reported when neither the row nor the lookup gives an
      // address.
      if (strTo!=null){
        CenManRPOfferSendMailHelper sendMail = 
          new CenManRPOfferSendMailHelper(strFrom, strTo, strMessage, 
                                          strMailSubject);
        Thread thread = new Thread(sendMail);
        thread.start();
      }
    }
    catch (BusinessRuleException  e){
      // Business errors from the address lookup and SQL read errors are both converted with the
      // ErrorCallingSendMail key and bundle message.
      final String KEY = _ERROR_CALLING_SEND_MAIL;
      final String MESSAGE=object.getBundleValue(_ERROR_CALLING_SEND_MAIL);
      throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,
                                                         _ERROR_CALLING_SEND_MAIL,MESSAGE);
    }
    catch (SQLException e) {
      final String KEY = _ERROR_CALLING_SEND_MAIL;
      final String MESSAGE = 
        object.getBundleValue(_ERROR_CALLING_SEND_MAIL);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
                                                         _ERROR_CALLING_SEND_MAIL, 
                                                         MESSAGE);
      }
  }

  /**
   * Envia un correo al contratista. Versión que no usa ExecuteObject
   * @param pCenmanRpOferContratistas
   * @param conn
   * @param resourceBundle
   * @param strMessage
   * @param strMailSubject
   * @throws CenBusinessRuleException
   * @throws InvalidRequest
   */
  public static void sendMail(CenmanRpOferContratistas pCenmanRpOferContratistas, 
                              Connection conn, ResourceBundle resourceBundle, String strMessage, String strMailSubject) throws CenBusinessRuleException, 
                                                                                                     InvalidRequest {
    // Same steps as the ExecuteObject version, but the address lookup uses the properties
    // configuration and the bundle for messages.
    try {
      final long loIdOffer = pCenmanRpOferContratistas.getIdOferta();
      final CenmanRpOferta pCenmanRpOferta = 
        CenmanRpOferta.read(conn, loIdOffer);
      final CenmanRpRevision pCenmanRpRevision = 
        CenmanRpRevision.read(conn, pCenmanRpOferta.getIdRevision());
      String strFrom = null;
      String strTo = null;
      if (pCenmanRpOferta.isNullEMail()==false)
        strFrom = pCenmanRpOferta.getEMail();
      //get TO
      if (pCenmanRpOferContratistas.isNullEMail())
        strTo = 
            getMailContractor(pCenmanRpRevision.getIdSecuencialElemento(), 
                              new Long(pCenmanRpOferContratistas.getCodContratista()), 
                              conn, resourceBundle);
      else
        strTo = pCenmanRpOferContratistas.getEMail();
      // The connection-only lookup returns an empty string when no row is found, which passes this
      // null test and still starts the mail thread.
      if (strTo!=null){
        CenManRPOfferSendMailHelper sendMail = 
          new CenManRPOfferSendMailHelper(strFrom, strTo, strMessage, 
                                          strMailSubject);
        Thread ob = new Thread(sendMail);
        ob.start();
      }
    } catch (BusinessRuleException  e){
      // Both catch blocks format the ErrorCallingSendMail bundle text with 0 as the message.
      final String KEY_ERR = _ERROR_CALLING_SEND_MAIL;
        String MESSAGE =String_helper.format(
                             resourceBundle.getString(_ERROR_CALLING_SEND_MAIL),0);
      Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                         _ERROR_CALLING_SEND_MAIL,
                                                         MESSAGE);
    } catch (SQLException e) {
        final String KEY_ERR = _ERROR_CALLING_SEND_MAIL;
        String MESSAGE = String_helper.format(
            resourceBundle.getString(_ERROR_CALLING_SEND_MAIL),0);
      Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
                                                         _ERROR_CALLING_SEND_MAIL, 
                                                         MESSAGE);
      }
  }

  /**
   * Crea para cada contratista de la oferta el registro de tanto alzado, unidades de obra
   * o administración del elemento, según el tipo de la OT.
   * 
   * @param loIdOt
   * @param loIdOffer
   * @param idOfferElem
   * @param object
   * @param strClassName
   * @throws CenBusinessRuleException
   * @throws InvalidRequest
   */
    public static void insertWOTaAdmUo(long loIdOt, long loIdOffer, long idOfferElem, ExecuteObject object, String strClassName)
            throws CenBusinessRuleException, InvalidRequest {
        // Works out the type of work order loIdOt, then creates one row of that type for element
        // idOfferElem for every contractor of the offer; with no contractors nothing is inserted.
        final Connection conn = object.getConnection();
        String strTypeWo = "";

        try {
            // Administration wins when a work order has both planned administration and work-unit
            // rows; with neither the type falls back to lump sum.
            Vector vecPrWo = CenmanEmOtPrRrhhAdmin.search(conn, "id_ot=" + loIdOt, "");
            if (vecPrWo.size() > 0) {
                strTypeWo = "ADM";
            } else {
                vecPrWo = CenmanEmOtPrUnidadesObra.search(conn, "id_ot=" + loIdOt, "");
                if (vecPrWo.size() > 0) {
                    strTypeWo = "UO";
                } else {
                    strTypeWo = "TA";
                }
            }

            Vector vecOferContrat = CenmanRpOferContratistas.search(conn, "id_oferta=" + loIdOffer, "");
            CenmanRpOferContratistas pCenmanRpOC = null;
            int ELEMENTSIZE2 = vecOferContrat.size();
            // Exactly one of the three inserts matches per contractor, since strTypeWo holds one
            // of "TA", "UO" or "ADM".
            for (int j = 0; j < ELEMENTSIZE2; j++) {
                pCenmanRpOC = (CenmanRpOferContratistas) vecOferContrat.elementAt(j);
                if (strTypeWo.equals("TA")) {
                    insertWOTantoAlzado(idOfferElem, pCenmanRpOC.getIdOferContrat(), object, strClassName);
                }
                if (strTypeWo.equals("UO")) {
                    insertWOUnidadesObra(idOfferElem, pCenmanRpOC.getIdOferContrat(), object, strClassName);
                }
                if (strTypeWo.equals("ADM")) {
                    insertWORrhhAdmin(idOfferElem, pCenmanRpOC.getIdOferContrat(), object, strClassName);
                }
            }
            
        }catch (SQLException e) {
            // A failure in the type or contractor reads is reported with "read" and the generic
            // table text; insert failures arrive already converted by the insert helpers.
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _READ, _TABLES);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
            }
    }

  /**
   * Actualiza los datos de las tabla ofertas-admin uo y tantoalzado se asegura que existan los registros.
   * 
   * @param loIdOt
   * @param loIdOffer
   * @param lonIdOfferElem
   * @param object
   * @param strClassName
   */
    public static void updateWOTaAdmUoContractors(long loIdOt, long loIdOffer, long lonIdOfferElem, ExecuteObject object, String strClassName)
            throws CenBusinessRuleException, InvalidRequest {
        // Brings the rows of one element into line with the work-order type for every contractor
        // of the offer, inserting a row only where none of that type exists for the element.
        final Connection conn = object.getConnection();
        String strTypeWo = "";

        try {
            // Same type rule as insertWOTaAdmUo: administration first, then work units, otherwise
            // lump sum.
            Vector vecPrWo = CenmanEmOtPrRrhhAdmin.search(conn, "id_ot=" + loIdOt, "");
            if (vecPrWo.size() > 0) {
                strTypeWo = "ADM";
            } else {
                vecPrWo = CenmanEmOtPrUnidadesObra.search(conn, "id_ot=" + loIdOt, "");
                if (vecPrWo.size() > 0) {
                    strTypeWo = "UO";
                } else {
                    strTypeWo = "TA";
                }
            }

            Vector vecOferContrat = CenmanRpOferContratistas.search(conn, "id_oferta=" + loIdOffer, "");
            CenmanRpOferContratistas pCenmanRpOC = null;
            int ELEMENTSIZE2 = vecOferContrat.size();
            for (int j = 0; j < ELEMENTSIZE2; j++) {
                pCenmanRpOC = (CenmanRpOferContratistas) vecOferContrat.elementAt(j);
                String strStateContractor = pCenmanRpOC.getCodEstado();
                // For a contractor still pending request, every one of its rows in tables 5, 6 and
                // 7 is deleted first, across all elements, so the check below finds none and
                // inserts a fresh row for this element.
                if (strStateContractor.equals(CenManShared.getRpPendienteSolicitar())) {
                  deleteOtDataByIdOfferContrat(pCenmanRpOC.getIdOferContrat(), conn);
                }
                if (strTypeWo.equals("TA")) {
                    // The existence check is keyed on both element and contractor; a null or empty
                    // result means the row is missing and is created.
                    Vector vAux =
                        CenmanRpOferTantoAlzado.search(conn, "id_ofer_elem=" + lonIdOfferElem + " AND id_ofer_contrat=" +
                          pCenmanRpOC.getIdOferContrat(), "");
                    if (vAux == null || vAux.size() == 0) {
                        insertWOTantoAlzado(lonIdOfferElem, pCenmanRpOC.getIdOferContrat(), object, strClassName);
                    }
                }
                if (strTypeWo.equals("UO")) {
                    Vector vAux =
                        CenmanRpOferUnidadesObra.search(conn, "id_ofer_elem=" + lonIdOfferElem + " AND id_ofer_contrat=" +
                          pCenmanRpOC.getIdOferContrat(), "");
                    if (vAux == null || vAux.size() == 0) {
                        insertWOUnidadesObra(lonIdOfferElem, pCenmanRpOC.getIdOferContrat(), object, strClassName);
                    }
                }
                if (strTypeWo.equals("ADM")) {
                    Vector vAux =
                        CenmanRpOferRrhhAdmin.search(conn, "id_ofer_elem=" + lonIdOfferElem + " AND id_ofer_contrat=" +
                          pCenmanRpOC.getIdOferContrat(), "");
                    if (vAux == null || vAux.size() == 0) {
                        insertWORrhhAdmin(lonIdOfferElem, pCenmanRpOC.getIdOferContrat(), object, strClassName);
                    }
                }
            }
        } catch (SQLException e) {
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _READ, _TABLES);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
        } catch (GcgcCorruptedRegisterException e) {
          // The corrupted-register error can come from deleteOtDataByIdOfferContrat and is
          // converted with its own bundle key.
          final String KEY = _CORRUPTED_REGISTER;
          String MESSAGE= object.getBundleValue(_CORRUPTED_REGISTER);
          throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
                                                                   _CORRUPTED_REGISTER, 
                                                                   MESSAGE);
        }

    }

  /**
   * Inserta el registro de tanto alzado del elemento y contratista de la oferta.
   * @param lonidOferElem
   * @param lonIdOferContrat
   * @param object
   * @param strClassName
   */
    private static void insertWOTantoAlzado(long lonidOferElem, long lonIdOferContrat, ExecuteObject object, String strClassName)
            throws CenBusinessRuleException, InvalidRequest {
        // Creates one lump-sum row linking the element and the contractor offer, filling the audit
        // fields from the request user and strClassName.
        final Connection conn = object.getConnection();
        final String strUserId = "" + object.getRequest().getUser().getId();
        try {
            CenmanRpOferTantoAlzado pCenmanRpOferTA = new CenmanRpOferTantoAlzado();
            // newId runs before the fields are set and before the insert.
            pCenmanRpOferTA.newId(conn);
            pCenmanRpOferTA.setIdOferElem(lonidOferElem);
            pCenmanRpOferTA.setIdOferContrat(lonIdOferContrat);

            // Create and update dates both get the current date, each from its own clock read.
            pCenmanRpOferTA.setCreateDateExtended(new Date(new java.util.Date().getTime()));
            pCenmanRpOferTA.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
            pCenmanRpOferTA.setUpdateUser(strUserId);
            pCenmanRpOferTA.setUpdateProgram(strClassName);

            pCenmanRpOferTA.insert(conn);

        } catch (SQLException e) {
            // An insert failure is reported with "insert" and the lump-sum table name.
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE =
                String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_OFER_TANTO_ALZADO);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
                                                                     _CANT_MAKE_ACTION_IN_TABLE, 
                                                                     MESSAGE);
          }
    }

    /**
     * Same steps as insertWOTantoAlzado, for the work-unit table; a failure is reported with
     * "insert" and that table's name.
     */
    private static void insertWOUnidadesObra(long lonidOferElem, long lonIdOferContrat, ExecuteObject object, String strClassName)
            throws CenBusinessRuleException, InvalidRequest {
        final Connection conn = object.getConnection();
        final String strUserId = "" + object.getRequest().getUser().getId();
        try {
            CenmanRpOferUnidadesObra pCenmanRpOferUO = new CenmanRpOferUnidadesObra();
            pCenmanRpOferUO.newId(conn);
            pCenmanRpOferUO.setIdOferElem(lonidOferElem);
            pCenmanRpOferUO.setIdOferContrat(lonIdOferContrat);

            pCenmanRpOferUO.setCreateDateExtended(new Date(new java.util.Date().getTime()));
            pCenmanRpOferUO.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
            pCenmanRpOferUO.setUpdateUser(strUserId);
            pCenmanRpOferUO.setUpdateProgram(strClassName);

            pCenmanRpOferUO.insert(conn);
        } catch (SQLException e) {
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE =
                String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_OFER_UNIDADES_OBRA);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
                                                                     _CANT_MAKE_ACTION_IN_TABLE, 
                                                                     MESSAGE);
          }
    }

    /**
     * Same steps as insertWOTantoAlzado, for the administration table; a failure is reported with
     * "insert" and that table's name.
     */
    private static void insertWORrhhAdmin(long lonidOferElem, long lonIdOferContrat, ExecuteObject object, String strClassName)
            throws CenBusinessRuleException, InvalidRequest {
        final Connection conn = object.getConnection();
        final String strUserId = "" + object.getRequest().getUser().getId();
        try {
            CenmanRpOferRrhhAdmin pCenmanRpOferAdm = new CenmanRpOferRrhhAdmin();
            pCenmanRpOferAdm.newId(conn);
            pCenmanRpOferAdm.setIdOferElem(lonidOferElem);
            pCenmanRpOferAdm.setIdOferContrat(lonIdOferContrat);

            pCenmanRpOferAdm.setCreateDateExtended(new Date(new java.util.Date().getTime()));
            pCenmanRpOferAdm.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
            pCenmanRpOferAdm.setUpdateUser(strUserId);
            pCenmanRpOferAdm.setUpdateProgram(strClassName);

            pCenmanRpOferAdm.insert(conn);
        } catch (SQLException e) {
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE =
                String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_OFER_RRHH_ADMIN);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
                                                                     _CANT_MAKE_ACTION_IN_TABLE, 
                                                                     MESSAGE);
          }
    }

  /**
   * Crea para el contratista de la oferta los registros de cada elemento de la oferta,
   * según el tipo de la OT del elemento.
   */
    public static void insertWOTaAdmUoOfertContract(long loIdOffer, long loIdOfferContrat, ExecuteObject object, String strClassName)
            throws CenBusinessRuleException, InvalidRequest {
        // Works the other way round from insertWOTaAdmUo: for one contractor offer, it creates one
        // row per element of the offer, typed by that element's own work order.
        final Connection conn = object.getConnection();
        CenmanRpOferElementos pCenmanRpOferElementos = null;
        String strTypeWo = "";

        try {
          // Search without an ordering argument; an offer with no elements inserts nothing.
          Vector vCenmanRpOferElementos = CenmanRpOferElementos.search(conn, "ID_OFERTA=" + loIdOffer, null);

          for (int i = 0; i < vCenmanRpOferElementos.size(); i++) {
            pCenmanRpOferElementos = (CenmanRpOferElementos) vCenmanRpOferElementos.get(i);
            
            long loIdOt = pCenmanRpOferElementos.getIdOt();
            long loIdOfferElement =  pCenmanRpOferElementos.getIdOferElem();
            

            // The type is recomputed for every element, so elements of different work-order types
            // get different kinds of rows for the same contractor.
            Vector vecPrWo = CenmanEmOtPrRrhhAdmin.search(conn, "id_ot=" + loIdOt, "");
            if (vecPrWo.size() > 0) {
                strTypeWo = "ADM";
            } else {
                vecPrWo = CenmanEmOtPrUnidadesObra.search(conn, "id_ot=" + loIdOt, "");
                if (vecPrWo.size() > 0) {
                    strTypeWo = "UO";
                } else {
                    strTypeWo = "TA";
                }
            }

            if (strTypeWo.equals("TA")) {
                insertWOTantoAlzado(loIdOfferElement, loIdOfferContrat, object, strClassName);
            }
            if (strTypeWo.equals("UO")) {
                insertWOUnidadesObra(loIdOfferElement, loIdOfferContrat, object, strClassName);
            }
            if (strTypeWo.equals("ADM")) {
                insertWORrhhAdmin(loIdOfferElement, loIdOfferContrat, object, strClassName);
            }
          }
            
        }catch (SQLException e) {
            // A failure in the element or type reads is reported with "read" and the generic table
            // text.
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _READ, _TABLES);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
                                                                     _CANT_MAKE_ACTION_IN_TABLE, 
                                                                     MESSAGE);
        }

    }

}
