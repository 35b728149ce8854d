/*
 * Copies a fuel contract and all its dependent rows into a new contract inside one database
 * transaction, then returns the new contract id. execute builds a Session and an error bundle from
 * the request and hands off to duplicateContractFuels, which reads the source header, inserts a
 * copy with a fresh id, a generated code and state "BOR", and then walks the child tables level by
 * level. Each duplicate method searches rows by the old parent id, copies each row, gives it a new
 * id, points it at the new parent and inserts it. Maps from old ids to new ids let later copies
 * (storage frames, prices, penalties) be linked to rows copied earlier, so the order of calls in
 * duplicateContractFuels and duplicateContratosComb matters. When the user parameter
 * DELIVERY_STICK_BRIDGE_TANK is "S", a supply unit, a delivery frame with its medium, and a
 * concept are also created, and any exception rolls the whole transaction back and is rethrown.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneratePriceFormulaElems;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCalidad;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombAlmac;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPagos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPagosTipos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPrecios;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPreciosMarco;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContDesbalances;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContDiaGas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntPenaliz;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregasMed;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicAjustes;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicitudes;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimites;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcantLimites;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContmarcoComb;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContmarcoHistCant;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntregaMedios;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.cont_comb.DuplicateContractFuelsResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.cont_comb.IDuplicateContractFuelsRequest;
import com.cydenex.ocen.combustibles.util.CenCmbContractGenerals;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <p>Title: CenCmbDuplicateContractFuels </p>
 * <p>Description: Service to duplicate a contract fuel</p>
 */

public class CenCmbDuplicateContractFuels implements Service
{
  /**
   *  Service excecution
   */
   public Result execute(Request request) throws BusinessRuleException,
                                                 Exception,
                                                 InvalidResult,
                                                 InvalidRequest
   {
    // The ResultDOMImpl created here is replaced by the value returned from
    // duplicateContractFuels, so the caller receives the subclass that carries the new contract
    // id.
    Result rs = new ResultDOMImpl();
    Log log = Log.getInstance();
    log.trace("INIT duplicateContractFuels");

    Language language = request.getLanguage();
    Country country = request.getCountry();
    Method method = request.getMethod();
    Profile profile = request.getProfile();
    User user = request.getUser();
    String methodName=null;
    // The Session bundles user, country, language, profile and method; downstream it is only read
    // by getShortDescriptionFuelType to build its query call.
    Session sSesion=new Session(user, country, language, profile, method);
    // Error texts are looked up in this bundle for the request's language and country; getBundle
    // throws MissingResourceException when no bundle is found, before any database work starts.
    ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

    // All database work and transaction handling happen in duplicateContractFuels; any exception
    // from it reaches the caller of execute unchanged.
    rs = duplicateContractFuels(request, errorBundle, log, sSesion);
    log.trace("END duplicateContractFuels");
    return rs;
   }

   ////////////////////////////////////////////////////////////////////////////
  private DuplicateContractFuelsResultDOMImpl duplicateContractFuels(Request request, ResourceBundle errorBundle, Log log, Session sSession) throws InvalidResult,
                                                                        InvalidRequest,
                                                                        BusinessRuleException,
                                                                        Exception
   {
    String errorDes = "";

    Pool dbPool = null;
    Connection conn = null;
    CencmbContratos cmbContractNew = null;
    CencmbContratos cmbContractOld = null;

    // Maps each old N_CONTRATOS_COMB to its new id; duplicateContratosComb fills it and
    // duplicateContmarcoComb reads it, so the storage copy has to run after the contratos_comb
    // copy.
    Hashtable hshContratosComb = null;
    // Maps old delivery ids (N_CONT_ENTREGAS) to new ones; it is filled in duplicateContEntregas
    // and passed on to the penalty and request copies.
    Hashtable hshContEntregas = null;

    hshContratosComb = new Hashtable();
    hshContEntregas = new Hashtable();

    // One timestamp taken here stamps the new header; each child method takes its own, so child
    // rows can differ from the header by the time the run takes.
    java.sql.Date dteFecHorAct = new java.sql.Date(new java.util.Date().getTime());

    DuplicateContractFuelsResultDOMImpl rs = new DuplicateContractFuelsResultDOMImpl();
    // The cast requires the incoming request to implement IDuplicateContractFuelsRequest; any
    // other Request type fails here with a ClassCastException before a connection is taken.
    IDuplicateContractFuelsRequest rq = (IDuplicateContractFuelsRequest) request;

    // Validate mandatory fields
    rq.validateMandatoryFields();

    try
     {
      dbPool = Pool.getInstance();
      // The connection is borrowed from the "dbcencom" pool under this class name, and the same
      // pool name and class name are used to hand it back in the finally block.
      conn = dbPool.getConnection("dbcencom", getClass().getName());
      // Auto-commit is turned off so that the header, every child copy, the historic entry and the
      // optional supply-unit rows are committed together or rolled back together.
      conn.setAutoCommit(false);
      // First, we load the header of the contract to duplicate
      long userId = rq.getUser().getId();
      // The source contract id is kept apart from the new one because every child search below
      // filters on the old id while the copies are pointed at the new id.
      long nContratosToDuplicate = rq.getNContratos();
      // read gives null when no contract has that id; that case becomes a business error before
      // anything is written.
      cmbContractOld = CencmbContratos.read(conn,nContratosToDuplicate);
      if(cmbContractOld == null)
       {
        errorDes = CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase");
     	  // Thrown inside the try, so it also goes through the rollback path and the connection is
     	  // still returned by finally.
     	  throw new BusinessRuleException(errorDes,1L);
       }

      // We make a copy of the contract to duplicate and we save it
      cmbContractNew = cmbContractOld.copy();
      // newId gives the copied header its own primary key through the connection; the source id
      // stays in nContratosToDuplicate for all later searches.
      cmbContractNew.newId(conn);
      long nContratosNew = cmbContractNew.getNContratos();
      // The fuel type's short description feeds the generated contract code; the query runs on the
      // same connection and therefore inside the open transaction.
      String strFuelTypeShortDescription = getShortDescriptionFuelType(conn, cmbContractNew.getCodTipoCombustible(), sSession);
      String strCodContrato;
      // A pre-type of exactly "COM" gives the "CC" suffix and any other pre-type gives "CV"; both
      // codes are built from "BOR", the short description and the start date of validity.
      // getCodPretipoContrato must not be null here, since equals is called on it.
      if (cmbContractNew.getCodPretipoContrato().equals("COM")) {
        strCodContrato = CenCmbContractGenerals.getNewCodeFuelsContract("BOR",strFuelTypeShortDescription, cmbContractNew.getFecVigenciaDesde(),"CC");
      }else{
        strCodContrato = CenCmbContractGenerals.getNewCodeFuelsContract("BOR",strFuelTypeShortDescription, cmbContractNew.getFecVigenciaDesde(),"CV");
      }
      // The generated code replaces the one copied from the source, so the new header does not
      // keep the source contract's code.
      cmbContractNew.setCodContrato(strCodContrato);
      cmbContractNew.setCodEstado("BOR"); //Initial state
      // The copy starts without a signing date, whatever the source contract had.
      cmbContractNew.setNullFecFirma();
      cmbContractNew.setNUsuario(userId);
      cmbContractNew.setFecHorActExtended(dteFecHorAct);
      // The header has to be inserted before the children, since every child copy below is pointed
      // at nContratosNew.
      cmbContractNew.insert(conn);

      // Next, we duplicate all objects related with the contract (any level)
      duplicateContratosComb(conn, nContratosToDuplicate, nContratosNew, hshContratosComb, hshContEntregas, userId);
      // Runs after duplicateContratosComb because each storage frame it copies looks up its new
      // N_CONTRATOS_COMB in hshContratosComb; the looked-up value is unboxed, so an old id missing
      // from the map throws NullPointerException.
      duplicateContCombAlmac(conn,nContratosToDuplicate,nContratosNew,hshContratosComb,userId);
      // Historical the changing state:
      historicalRegister(nContratosNew, "BOR", userId, conn, dbPool, errorBundle);

      // In modo Gulf if parameter DELIVERY_STICK_BRIDGE_TANK=S:
      //  - the value of this parameter is taken into account
      //  - SUPPLY UNIT, REFERENCE RATE, RECEPT POINTS and CONCEPT must be created
      String isModeGulf = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "DELIVERY_STICK_BRIDGE_TANK", errorBundle);
      // Only the exact string "S" turns on the extra supply-unit creation; any other value, null
      // included, skips the whole block.
      if ("S".equals(isModeGulf)) {
        //Search identificator contracts_comb of the contract created
        String strWhere = "N_CONTRATOS = " + nContratosNew;
        // Reads back the contratos_comb rows just inserted for the new contract; only the first
        // one returned is used for the supply unit, frame and concept.
        List<CencmbContratosComb> listContratosComb = CencmbContratosComb.search(conn, strWhere, "");
        // When the source contract had no contratos_comb rows, nothing was copied for it and the
        // extra creation is skipped.
        if (!listContratosComb.isEmpty()) {
          CencmbContratosComb cmbContratosComb = listContratosComb.get(0);
          long nContratosComb = cmbContratosComb.getNContratosComb();
          //Search identificator solicitudes del contract created
          strWhere = "N_CONTRATOS_COMB = " + nContratosComb;
          // The request rows copied by duplicateContSolicitudes are found through the new
          // contratos_comb id; again only the first row is used, and with none the supply unit is
          // not created.
          List<CencmbContSolicitudes> listContSolicitudes = CencmbContSolicitudes.search(conn, strWhere, "");
          if (!listContSolicitudes.isEmpty()) {
            CencmbContSolicitudes cmbContSolicitudes = listContSolicitudes.get(0);
            long nContSolicitudes = cmbContSolicitudes.getNContSolicitudes();
            //Create supply unit for the contract created
            CencmbUnidadSumin cmbUnidadSumin = newUnidadSumin(dbPool, conn, rq,
                nContratosToDuplicate, nContratosNew, nContratosComb, nContSolicitudes);
            // newUnidadSumin gives null when the source contract has no contratos_comb row or that
            // row has no supply unit; then no delivery frame and no concept are created either.
            if (cmbUnidadSumin != null) {
              //Create reference rates for the contract created
              long nMarcosEntrega = newMarcosEntrega(conn, rq, cmbUnidadSumin, cmbContratosComb, errorBundle);
              //Create concept for the contract created
              newConceptosMarco(conn, rq, nMarcosEntrega, cmbContractNew, cmbContratosComb);
            }
          }
        }
      }
      // The commit is reached only after every step above has succeeded, and the new id is placed
      // in the result only after the commit.
      conn.commit();
      log.trace("Commit");
      rs.setNContratos(nContratosNew);
     }
    catch(Exception e)
     {
      // The message is logged before the rollback, and the original exception is rethrown at the
      // end so the caller of execute sees the real cause.
      log.error(e.getMessage());
      try
       {
        log.trace("Rollback");
        // A failure while rolling back is caught and dropped so that it cannot replace the
        // original exception being rethrown.
        conn.rollback();
       }
      catch(Exception e1)
       {
       }
      throw e;
     }
    finally
      {
       // The connection goes back to the pool on both success and failure, and the local reference
       // is cleared right after.
       dbPool.freeConnection("dbcencom",getClass().getName(),conn); conn = null;
      }
    return rs;
   }

       ////////////////////////////////////////////////////////////////////////////
  private CencmbUnidadSumin newUnidadSumin(Pool dbPool, Connection conn, IDuplicateContractFuelsRequest rq,
                                           long nContratosOld, long nContratos, long nContratosComb, long nContSolicitudes)
                                            throws SQLException, InvalidRequest
  {
    //current date
    Date currentDate = new Date(new java.util.Date().getTime());
    // Stays null unless the source contract has both a contratos_comb row and a supply unit tied
    // to it; that null tells duplicateContractFuels to skip the frame and concept steps.
    CencmbUnidadSumin cmbUnidadSumin = null;

    Log log = Log.getInstance();
    log.trace("Inicio newUnidadSumin");

    //Get the supply unit of the contract to duplicate
    String strWhere = "N_CONTRATOS = " + nContratosOld;
    // Looks up the source contract's contratos_comb rows with the old contract id, while the new
    // contratos_comb id arrives as a parameter.
    List<CencmbContratosComb> listContratosComb = CencmbContratosComb.search(conn, strWhere, "");
    if (!listContratosComb.isEmpty()) {
      //There is only one contracts_comb associated to this contract
      CencmbContratosComb cmbContratosComb = listContratosComb.get(0);
      strWhere = "N_CONTRATOS_COMB = " + cmbContratosComb.getNContratosComb();
      // Only the first supply unit found for the source contratos_comb serves as a template, and
      // the new unit is built field by field rather than by copying it.
      List<CencmbUnidadSumin> listUnidadSumin = CencmbUnidadSumin.search(conn, strWhere, "");
      if (!listUnidadSumin.isEmpty()){
        CencmbUnidadSumin cmbUnidadSuminToDuplicate = listUnidadSumin.get(0);
        //Create new supply unit with header data table from old supply unit
        cmbUnidadSumin = new CencmbUnidadSumin();
        // The new unit gets its own id from the connection before any field refers to it.
        cmbUnidadSumin.newId(conn);
        cmbUnidadSumin.setFecHorActExtended(currentDate);
        cmbUnidadSumin.setNUsuario(rq.getUser().getId());
        //Generation of the code associated to the contract fuel:
        CenCmbNewModifyContractFuel newModifyContractFuel = new CenCmbNewModifyContractFuel();
        // The new supply-unit code comes from CenCmbNewModifyContractFuel, built from the
        // template's fuel subtype with the pool and the current connection.
        String codUdSumin = newModifyContractFuel.getCodeSupplyUnit(dbPool, conn,
                                      cmbUnidadSuminToDuplicate.getCodSubtipoCombustible());
        // The code is set before the name, because the name below is taken straight from this
        // code.
        cmbUnidadSumin.setCodUdSumin(codUdSumin);
        //Type supply unit 'CO'
        cmbUnidadSumin.setCodTipoUdSumin("CO");
        //Supply unit state: Initial state
        cmbUnidadSumin.setCodEstado("BOR");
        //Set opening date : current_date
        cmbUnidadSumin.setFecAlta(currentDate);
        //Company
        cmbUnidadSumin.setCodEmpresa(cmbUnidadSuminToDuplicate.getCodEmpresa());
        //Description
        cmbUnidadSumin.setNomUdSumin(cmbUnidadSumin.getCodUdSumin());
        //Fuel type
        cmbUnidadSumin.setCodTipoCombustible(cmbUnidadSuminToDuplicate.getCodTipoCombustible());
        //Fuel subtype
        cmbUnidadSumin.setCodSubtipoCombustible(cmbUnidadSuminToDuplicate.getCodSubtipoCombustible());
        //Fuel code
        cmbUnidadSumin.setNCombustible(cmbUnidadSuminToDuplicate.getNCombustible());
        //Observations with new contract
        cmbUnidadSumin.setObservaciones("N_CONTRATOS = " + nContratos);
        //Identificator contract fuels
        cmbUnidadSumin.setNContratosComb(nContratosComb);
        //Id solicitudes del concepto
        cmbUnidadSumin.setNContSolicitudes(nContSolicitudes);
        //Apertura date = current date
        cmbUnidadSumin.setFecApertura(currentDate);
        //Transitos
        cmbUnidadSumin.setTipoUsTransitos(false);
        // The unit is inserted before its historic entry, since saveHistoric is given the new
        // unit's id together with type "USU" and state "BOR".
        cmbUnidadSumin.insert(conn);
        //Save historic
        CenCmbSaveHistoric.saveHistoric(dbPool, conn, "USU",
            "BOR",
            new java.util.Date(new java.util.Date().getTime()),
            "Nueva Unidad de Suministro.",
            cmbUnidadSumin.getNUnidadSumin(), rq.getUser().getId());
      }
    }
    log.trace("Fin newUnidadSumin");
    // duplicateContractFuels uses this unit's id, fuel type, subtype and company to build the
    // delivery frame and its quality test id.
    return cmbUnidadSumin;
  }

  ////////////////////////////////////////////////////////////////////////////
  private long newMarcosEntrega(Connection conn, IDuplicateContractFuelsRequest rq, CencmbUnidadSumin cmbUnidaSumin,
                                CencmbContratosComb cmbContratosComb, ResourceBundle bundle) throws Exception
  {
    //current date
    Date currentDate = new Date(new java.util.Date().getTime());

    Log log = Log.getInstance();
    log.trace("Inicio newMarcosEntrega");

    //Get unique store default
    long idStore = CenCmbShared.getGlobalCteLong(conn, "ID_UNIQUE_STORE", bundle);
    //Get unique store element default
    long idElemAlmac = CenCmbShared.getGlobalCteLong(conn, "ID_UNIQUE_ELEM_ALMAC", bundle);

    // The frame ties the new supply unit to the delivery medium of the new contratos_comb row, and
    // its store and storage element come from the global constants ID_UNIQUE_STORE and
    // ID_UNIQUE_ELEM_ALMAC read above.
    CencmbMarcosEntrega cmbMarco = new CencmbMarcosEntrega();
    // newId is called first so the frame's id exists for the medium row that is inserted after it.
    cmbMarco.newId(conn);
    cmbMarco.setFecHorActExtended(currentDate);
    cmbMarco.setNUsuario(rq.getUser().getId());
    cmbMarco.setNUnidadSumin(cmbUnidaSumin.getNUnidadSumin());
    cmbMarco.setCodMedioEnt(cmbContratosComb.getCodMedioEnt());
    cmbMarco.setFecAlta(currentDate);
    cmbMarco.setCodTipoMarco("EC");
    // Node 1 at level 2 with no children; these values must be set before obtenerCodigo is called,
    // because the code is derived from them.
    cmbMarco.setNumNodo(1L);
    cmbMarco.setNumNivel(2L);
    cmbMarco.setNumHijos(0L);
    // The frame code is derived from type "EC", the node number and the level, and the same code
    // then also serves as the frame's name.
    cmbMarco.setCodMarco(CenCmbNewModifyContractFuel.obtenerCodigo("EC", cmbMarco.getNumNodo(), cmbMarco.getNumNivel()));

    cmbMarco.setCodAlmacenEntregas(idStore);
    cmbMarco.setNomMarco(cmbMarco.getCodMarco());
    cmbMarco.setCodLugarMuestreo("ALM");
    cmbMarco.setTipoAnalisis("ORD");
    cmbMarco.setTipoMuestra("NOR");
    // The storage element id is the global constant read at the start of this method, paired with
    // the store set above.
    cmbMarco.setCodElemAlmacEnt(idElemAlmac);

    CenCmbNewModifyContractFuel newModifyContractFuel = new CenCmbNewModifyContractFuel();
    // The quality test id is looked up from the supply unit's fuel type, subtype and company, the
    // same three values the unit copied from its template.
    cmbMarco.setNCodTestEnt(newModifyContractFuel.getNTestCalidad(conn, cmbUnidaSumin.getCodTipoCombustible(),
                                                                  cmbUnidaSumin.getCodSubtipoCombustible(),
                                                                  cmbUnidaSumin.getCodEmpresa())); //codigoTestCalidad
    // The frame is inserted before the medium row, which refers to the frame's generated id.
    cmbMarco.insert(conn);

    //New record en cenc_marcos_entrega_medios
    CencmbMarcosEntregaMedios cmbMarcoMedios = new CencmbMarcosEntregaMedios();
    cmbMarcoMedios.newId(conn);
    cmbMarcoMedios.setFecHorActExtended(currentDate);
    cmbMarcoMedios.setNUsuario(rq.getUser().getId());
    // Each call creates exactly one medium row, linked to the new frame and carrying the same
    // delivery medium as the frame.
    cmbMarcoMedios.setNMarcosEntrega(cmbMarco.getNMarcosEntrega());
    cmbMarcoMedios.setCodMedioEnt(cmbContratosComb.getCodMedioEnt());
    cmbMarcoMedios.insert(conn);
    log.trace("Fin newMarcosEntrega");
    // The returned frame id is what newConceptosMarco links the concept to.
    return cmbMarco.getNMarcosEntrega();
  }

  ////////////////////////////////////////////////////////////////////////////
  private void newConceptosMarco(Connection conn, IDuplicateContractFuelsRequest rq, long nMarcosEntrega,
                                 CencmbContratos cmbContratos, CencmbContratosComb cmbContratosComb)
                                 throws SQLException, InvalidRequest
  {
    Date currentDate = new Date(new java.util.Date().getTime());

    Log log = Log.getInstance();
    log.trace("Inicio newConceptosMarco");

    // One concept of type "CC" is created per call and is named after the frame id; for example
    // frame id 42 gives the name "N_MARCOS_ENTREGA = 42".
    CencmbConceptosMarco cmbConcepto = new CencmbConceptosMarco();
    cmbConcepto.newId(conn);
    cmbConcepto.setFecHorActExtended(currentDate);
    cmbConcepto.setNUsuario(rq.getUser().getId());
    cmbConcepto.setNMarcosEntrega(nMarcosEntrega);
    cmbConcepto.setNomConcepto("N_MARCOS_ENTREGA = " + nMarcosEntrega);
    cmbConcepto.setCodTipoConcepto("CC");
    // Contract id and supply id come from the new contract header and the delivery medium from the
    // new contratos_comb row, matching the medium of the frame built in newMarcosEntrega.
    cmbConcepto.setNContratos(cmbContratos.getNContratos());
    cmbConcepto.setNSumin(cmbContratos.getNSumin());
    cmbConcepto.setCodMedioEnt(cmbContratosComb.getCodMedioEnt());
    cmbConcepto.insert(conn);
    log.trace("Fin newConceptosMarco");
  }

  ////////////////////////////////////////////////////////////////////////////
  private void duplicateContratosComb (Connection conn,
                                       long lon_n_contratos_to_duplicate,
                                       long lon_n_contratos_new,
                                       Hashtable Hsh_contratosComb,
                                       Hashtable Hsh_contEntregas,
                                       long lon_userId) throws Exception
   {
     // Every contratos_comb row copied by this method gets this timestamp; each nested duplicate
     // method takes its own.
     Date Dte_fecHorAct = new Date(new java.util.Date().getTime());

     CencmbContratosComb Ccc_contratosComb = null;
     CencmbContratosComb Ccc_contratosCombOld = null;

     String Str_where = "";
     String Str_sort = "";

     long lon_n_contratos_comb_new = 0;
     long lon_n_contratos_comb_to_duplicate = 0;

     // Maps old delivery-detail ids to new ones across every contratos_comb row of the contract;
     // duplicateContEntDetalle fills it and duplicateContCombPrecios reads it.
     Map htContEntregasDet = new Hashtable();

     Str_where = "N_CONTRATOS = " + lon_n_contratos_to_duplicate;
     // An empty result leaves the loop without work, so only the gas-day rows after the loop are
     // copied.
     Vector Vec_cencmbContratosComb = CencmbContratosComb.search(conn, Str_where, Str_sort);

    for(int i=0; i<Vec_cencmbContratosComb.size(); i++)
       {
        Ccc_contratosCombOld = (CencmbContratosComb) Vec_cencmbContratosComb.elementAt(i);
        // The old id is saved before copy and newId so it can be mapped and used as the parent key
        // in every child search below.
        lon_n_contratos_comb_to_duplicate = Ccc_contratosCombOld.getNContratosComb();
        // copy keeps all fields of the source row; newId then replaces its key, and the parent
        // contract, user and timestamp are overwritten below.
        Ccc_contratosComb = Ccc_contratosCombOld.copy();
        Ccc_contratosComb.newId(conn);
        lon_n_contratos_comb_new = Ccc_contratosComb.getNContratosComb();
        // The old-to-new entry is stored before any child is copied, so duplicateContmarcoComb,
        // which runs later from duplicateContractFuels, finds every contratos_comb of the
        // contract.
        Hsh_contratosComb.put(new Long(lon_n_contratos_comb_to_duplicate), new Long(lon_n_contratos_comb_new));
        Ccc_contratosComb.setNContratos(lon_n_contratos_new);
        Ccc_contratosComb.setNUsuario(lon_userId);
        Ccc_contratosComb.setFecHorActExtended(Dte_fecHorAct);
        // The parent row is inserted before any of the child copies below refer to its new id.
        Ccc_contratosComb.insert(conn);
        duplicateContCombPagos(conn, lon_n_contratos_comb_to_duplicate, lon_n_contratos_comb_new, lon_userId);                    
        // Deliveries and their details are copied before prices, since duplicateContCombPrecios
        // reads the detail map that duplicateContEntDetalle fills during this call.
        duplicateContEntregas(conn,lon_n_contratos_comb_to_duplicate,lon_n_contratos_comb_new,Hsh_contEntregas,lon_userId, htContEntregasDet);
        duplicateContCombPrecios(conn,lon_n_contratos_comb_to_duplicate,lon_n_contratos_comb_new,lon_userId, htContEntregasDet);
        duplicateContCalidad(conn,lon_n_contratos_comb_to_duplicate,lon_n_contratos_comb_new,lon_userId);
        // Quality limits and their detail rows are copied in one call, the details re-parented to
        // the new limit ids.
        duplicateContCalLimites(conn,lon_n_contratos_comb_to_duplicate,lon_n_contratos_comb_new,lon_userId);
	      duplicateContcantLimites(conn, lon_n_contratos_comb_to_duplicate, lon_n_contratos_comb_new, lon_userId);
        // Requests are copied after deliveries; both passes create penalty copies, one searched by
        // delivery id and one searched by request id.
        duplicateContSolicitudes(conn,lon_n_contratos_comb_to_duplicate,lon_n_contratos_comb_new,Hsh_contEntregas,lon_userId);
      	// The quantity-history rows receive both the new contract id and the new contratos_comb
      	// id, unlike the other child copies that change one parent.
      	duplicateContmarcoHistCant(conn, lon_n_contratos_comb_to_duplicate, lon_n_contratos_new, lon_n_contratos_comb_new, lon_userId);
      	duplicateContDesbalances(conn, lon_n_contratos_comb_to_duplicate, lon_n_contratos_comb_new, lon_userId);
                duplicateContEntregasMed( conn, lon_n_contratos_comb_to_duplicate, lon_n_contratos_comb_new,
                                          lon_userId );
      }
    // Gas-day rows hang off the contract itself, not off a contratos_comb, so they are copied once
    // after the loop.
    duplicateContDiaGas(conn, lon_n_contratos_to_duplicate, lon_n_contratos_new, lon_userId);
   }
   ////////////////////////////////////////////////////////////////////////////
  private void duplicateContEntregas (Connection conn,
                                      long lon_n_parent_to_duplicate,
                                      long lon_n_parent_new,
                                      Hashtable Hsh_contEntregas,
                                      long lon_userId,
                                      Map htContEntregasDet) throws Exception
   {
     Date Dte_fecHorAct = new Date(new java.util.Date().getTime());

     CencmbContEntregas Ccc_contEntregas = null;
     CencmbContEntregas Ccc_contEntregasOld = null;

     String Str_where = "";
     String Str_sort = "";

     long lon_contEntregasNew = 0;
     long lon_contEntregasToDuplicate = 0;
     
     Str_where = "N_CONTRATOS_COMB = " + lon_n_parent_to_duplicate;
     // Deliveries are found by the old contratos_comb id; each becomes the parent of its own
     // detail and penalty copies.
     Vector Vec_contEntregas = CencmbContEntregas.search(conn, Str_where, Str_sort);

    for(int i=0; i<Vec_contEntregas.size(); i++)
       {
        Ccc_contEntregasOld = (CencmbContEntregas) Vec_contEntregas.elementAt(i);
		// The old delivery id is kept so it can be mapped and then used as the parent key for the
		// detail and penalty searches.
		lon_contEntregasToDuplicate = Ccc_contEntregasOld.getNContEntregas();
        Ccc_contEntregas = Ccc_contEntregasOld.copy();
        Ccc_contEntregas.newId(conn);
        lon_contEntregasNew = Ccc_contEntregas.getNContEntregas();
        // The shared map gains every delivery of every contratos_comb row of the contract, stored
        // as Long keys and values.
        Hsh_contEntregas.put(new Long(lon_contEntregasToDuplicate), new Long(lon_contEntregasNew));
        Ccc_contEntregas.setNContratosComb(lon_n_parent_new);
        Ccc_contEntregas.setNUsuario(lon_userId);
        Ccc_contEntregas.setFecHorActExtended(Dte_fecHorAct);
        // The delivery is inserted before its details and penalties, which are pointed at its new
        // id.
        Ccc_contEntregas.insert(conn);
        /************ Duplicacion de ContEntDetalle ************/
        duplicateContEntDetalle(conn, lon_contEntregasToDuplicate,lon_contEntregasNew, lon_userId, htContEntregasDet);
        // Penalties tied to this delivery are copied right after it, with the delivery map passed
        // in for setting their request ids.
        duplicateContEntPenalizFromEntregas(conn,lon_contEntregasToDuplicate,lon_contEntregasNew,Hsh_contEntregas,lon_userId);
      }
   }
  ////////////////////////////////////////////////////////////////////////////
  private void duplicateContEntDetalle (Connection conn,
                                           long lon_n_parent_to_duplicate,
                                           long lon_n_parent_new,
                                           long lon_userId, Map htContEntregasDet) throws Exception
   {
     Date Dte_fecHorAct = new Date(new java.util.Date().getTime());

     CencmbContEntDetalle Ccc_contEntDetalle = null;
     CencmbContEntDetalle Ccc_contEntDetalleNew = null;

     String Str_where = "";
     String Str_sort = "";

     Str_where = "N_CONT_ENTREGAS = " + lon_n_parent_to_duplicate;
     // Details are found by the old delivery id and re-parented to the new delivery id.
     Vector Vec_contEntDetalle = CencmbContEntDetalle.search(conn, Str_where, Str_sort);

    for(int i=0; i<Vec_contEntDetalle.size(); i++)
       {
        Ccc_contEntDetalle = (CencmbContEntDetalle) Vec_contEntDetalle.elementAt(i);
        Ccc_contEntDetalleNew = Ccc_contEntDetalle.copy();
        Ccc_contEntDetalleNew.newId(conn);
        // Every detail id that a price row refers to has to be entered here first, since
        // duplicateContCombPrecios unboxes the looked-up value.
        htContEntregasDet.put(new Long(Ccc_contEntDetalle.getNContEntDetalle()), 
                              new Long(Ccc_contEntDetalleNew.getNContEntDetalle()));
        // Only the parent link, user and timestamp change; the other detail fields are kept as
        // copied.
        Ccc_contEntDetalleNew.setNContEntregas(lon_n_parent_new);
        Ccc_contEntDetalleNew.setNUsuario(lon_userId);
        Ccc_contEntDetalleNew.setFecHorActExtended(Dte_fecHorAct);
        Ccc_contEntDetalleNew.insert(conn);
      }
   }

   ////////////////////////////////////////////////////////////////////////////
  private void duplicateContCombPrecios (Connection conn,
                                          long lon_n_parent_to_duplicate,
                                          long lon_n_parent_new,
                                          long lon_userId, Map htContEntregasDet) throws Exception
   {
     Date Dte_fecHorAct = new Date(new java.util.Date().getTime());

     CencmbContCombPrecios Ccc_contCombPrecios = null;
     CencmbContCombPrecios Ccc_contCombPreciosNew = null;

     String Str_where = "";
     String Str_sort = "";
     long nContEntDetalleDup = 0;

     Str_where = "N_CONTRATOS_COMB = " + lon_n_parent_to_duplicate;
     // Prices are found by the old contratos_comb id; they are copied after the deliveries of the
     // same contratos_comb.
     Vector Vec_contCombPrecios = CencmbContCombPrecios.search(conn, Str_where, Str_sort);

    for(int i=0; i<Vec_contCombPrecios.size(); i++)
       {
        Ccc_contCombPrecios = (CencmbContCombPrecios) Vec_contCombPrecios.elementAt(i);
        Ccc_contCombPreciosNew = Ccc_contCombPrecios.copy();
        Ccc_contCombPreciosNew.newId(conn);
        Ccc_contCombPreciosNew.setNContratosComb(lon_n_parent_new);
        Ccc_contCombPreciosNew.setNUsuario(lon_userId);
        Ccc_contCombPreciosNew.setFecHorActExtended(Dte_fecHorAct);
        
        // Zero means the price row is not tied to a delivery detail, so the copied value stays;
        // any other value is swapped for the new detail id, for example old detail 500 copied as
        // 812 makes the new price row point to 812.
        nContEntDetalleDup = Ccc_contCombPrecios.getNContEntDetalle();
        if( nContEntDetalleDup != 0 ) {
          Ccc_contCombPreciosNew.setNContEntDetalle(((Long)htContEntregasDet.get(new Long(nContEntDetalleDup))).longValue());         
        }
        // The price row is inserted before its formula elements are copied, since those refer to
        // its new id.
        Ccc_contCombPreciosNew.insert(conn);
        // Formula elements are copied by CenCmbGeneratePriceFormulaElems from the old price id to
        // the new one, together with the new contratos_comb id.
        CenCmbGeneratePriceFormulaElems.dupContCombPricesFormElems(conn, lon_userId, Ccc_contCombPrecios.getNContCombPrecios(),
                         Ccc_contCombPreciosNew.getNContCombPrecios(), Ccc_contCombPreciosNew.getNContratosComb());
        }
    
   }

   ////////////////////////////////////////////////////////////////////////////
  private void duplicateContCalidad (Connection conn,
                                     long lon_n_parent_to_duplicate,
                                     long lon_n_parent_new,
                                     long lon_userId) throws Exception
   {
    Date Dte_fecHorAct = new Date(new java.util.Date().getTime());

     CencmbContCalidad Ccc_contCalidad = null;
     CencmbContCalidad Ccc_contCalidadNew = null;

     String Str_where = "";
     String Str_sort = "";

     Str_where = "N_CONTRATOS_COMB = " + lon_n_parent_to_duplicate;
     // Quality rows are found by the old contratos_comb id; they have no children of their own
     // here.
     Vector Vec_contCalidad = CencmbContCalidad.search(conn, Str_where, Str_sort);

    for(int i=0; i<Vec_contCalidad.size(); i++)
       {
        Ccc_contCalidad = (CencmbContCalidad) Vec_contCalidad.elementAt(i);
        Ccc_contCalidadNew = Ccc_contCalidad.copy();
        Ccc_contCalidadNew.newId(conn);
        // Only the parent link, user and timestamp differ from the source row.
        Ccc_contCalidadNew.setNContratosComb(lon_n_parent_new);
        Ccc_contCalidadNew.setNUsuario(lon_userId);
        Ccc_contCalidadNew.setFecHorActExtended(Dte_fecHorAct);
        Ccc_contCalidadNew.insert(conn);
      }
   }

    ////////////////////////////////////////////////////////////////////////////
  private void duplicateContCalLimites (Connection conn,
                                        long lon_n_parent_to_duplicate,
                                        long lon_n_parent_new,
                                        long lon_userId) throws Exception
   {
     Date Dte_fecHorAct = new Date(new java.util.Date().getTime());

     CencmbContcalLimites Ccl_contCalLimites = null;
     CencmbContcalLimites Ccl_contCalLimitesOld = null;

     long lon_n_contcal_limites_new = 0;
     long lon_n_contcal_limites_to_duplicate = 0;

     String Str_where = "";
     String Str_sort = "";

     Str_where = "N_CONTRATOS_COMB = " + lon_n_parent_to_duplicate;
     Vector Vec_contCalLimites = CencmbContcalLimites.search(conn, Str_where, Str_sort);

    for(int i=0; i<Vec_contCalLimites.size(); i++)
       {
        Ccl_contCalLimitesOld = (CencmbContcalLimites) Vec_contCalLimites.elementAt(i);
        // The old limit id is kept so that its detail rows can be found and re-parented after the
        // limit is inserted.
        lon_n_contcal_limites_to_duplicate = Ccl_contCalLimitesOld.getNContcalLimites();
        Ccl_contCalLimites = Ccl_contCalLimitesOld.copy();
        Ccl_contCalLimites.newId(conn);
        lon_n_contcal_limites_new = Ccl_contCalLimites.getNContcalLimites();
        Ccl_contCalLimites.setNContratosComb(lon_n_parent_new);
        Ccl_contCalLimites.setNUsuario(lon_userId);
        Ccl_contCalLimites.setFecHorActExtended(Dte_fecHorAct);
        Ccl_contCalLimites.insert(conn);
        // Detail rows are copied only after the new limit row exists, as they are pointed at its
        // new id.
        duplicateContCalLimDetalle (conn, lon_n_contcal_limites_to_duplicate, lon_n_contcal_limites_new, lon_userId);
      }
   }

  ////////////////////////////////////////////////////////////////////////////
  private void duplicateContCalLimDetalle (Connection conn,
                                           long lon_n_parent_to_duplicate,
                                           long lon_n_parent_new,
                                           long lon_userId) throws Exception
   {
     Date Dte_fecHorAct = new Date(new java.util.Date().getTime());

     CencmbContcalLimDetalle Clm_contCalLimDetalle = null;
     CencmbContcalLimDetalle Clm_contCalLimDetalleOld = null;

     String Str_where = "";
     String Str_sort = "";

     // Detail rows are found by the old quality-limit id passed in from duplicateContCalLimites.
     Str_where = "N_CONTCAL_LIMITES = " + lon_n_parent_to_duplicate;
     Vector Vec_contCalLimDetalle = CencmbContcalLimDetalle.search(conn, Str_where, Str_sort);

    for(int i=0; i<Vec_contCalLimDetalle.size(); i++)
       {
        Clm_contCalLimDetalleOld = (CencmbContcalLimDetalle) Vec_contCalLimDetalle.elementAt(i);
        Clm_contCalLimDetalle = Clm_contCalLimDetalleOld.copy();
        Clm_contCalLimDetalle.newId(conn);
        // Each copied detail row is moved under the new quality limit.
        Clm_contCalLimDetalle.setNContcalLimites(lon_n_parent_new);
        Clm_contCalLimDetalle.setNUsuario(lon_userId);
        Clm_contCalLimDetalle.setFecHorActExtended(Dte_fecHorAct);
        Clm_contCalLimDetalle.insert(conn);
      }
   }

   //////////////////////////////////////////////////////////////////////////////
  private void duplicateContCombPagos (Connection conn,
                                       long lon_n_parent_to_duplicate,
                                       long lon_n_parent_new,
                                       long lon_userId) throws Exception
   {
     Date Dte_fecHorAct = new Date(new java.util.Date().getTime());

     CencmbContCombPagos Ccp_contCombPagosToDuplicate = null;
     CencmbContCombPagos Ccp_contCombPagosNew = null;

     String Str_where = "";
     String Str_sort = "";

     Str_where = "N_CONTRATOS_COMB = " + lon_n_parent_to_duplicate;
     // Payments are found by the old contratos_comb id, and each one is the parent of its
     // payment-type rows.
     Vector Vec_contCombPagos = CencmbContCombPagos.search(conn, Str_where, Str_sort);

    for(int i=0; i<Vec_contCombPagos.size(); i++)
       {
        // Both ids are reset on every pass so that nothing leaks from the previous payment row.
        long lon_contCombPagosToDuplicate = 0;
        long lon_contCombPagosNew = 0;
        Ccp_contCombPagosToDuplicate = (CencmbContCombPagos) Vec_contCombPagos.elementAt(i);
        lon_contCombPagosToDuplicate = Ccp_contCombPagosToDuplicate.getNContCombPagos();
        Ccp_contCombPagosNew = Ccp_contCombPagosToDuplicate.copy();
        Ccp_contCombPagosNew.newId(conn);
        lon_contCombPagosNew = Ccp_contCombPagosNew.getNContCombPagos();
        Ccp_contCombPagosNew.setNContratosComb(lon_n_parent_new);
        Ccp_contCombPagosNew.setNUsuario(lon_userId);
        Ccp_contCombPagosNew.setFecHorActExtended(Dte_fecHorAct);
        Ccp_contCombPagosNew.insert(conn);
        // Payment types hang off each payment, so they are copied with the old and new payment ids
        // right after the payment is inserted.
        duplicateContCombPagosTipos(conn, lon_contCombPagosToDuplicate, lon_contCombPagosNew, lon_userId);
      }
   }
   /////////////////////////////////////////////////////////////////////////////
  private void duplicateContCombPagosTipos (Connection conn,
                                            long lon_n_parent_to_duplicate,
                                            long lon_n_parent_new,
                                            long lon_userId) throws Exception
   {
    Date Dte_fecHorAct = new Date(new java.util.Date().getTime());

     CencmbContCombPagosTipos Cpt_contCombPagosTiposToDuplicate = null;
     CencmbContCombPagosTipos Cpt_contCombPagosTiposNew = null;

     String Str_where = "";
     String Str_sort = "";

     Str_where = "N_CONT_COMB_PAGOS = " + lon_n_parent_to_duplicate;
     // Payment-type rows are found by the old payment id passed in from duplicateContCombPagos.
     Vector Vec_contCombPagosTipos = CencmbContCombPagosTipos.search(conn, Str_where, Str_sort);

    for(int i=0; i<Vec_contCombPagosTipos.size(); i++)
       {

        Cpt_contCombPagosTiposToDuplicate = (CencmbContCombPagosTipos) Vec_contCombPagosTipos.elementAt(i);
        Cpt_contCombPagosTiposNew = Cpt_contCombPagosTiposToDuplicate.copy();
        Cpt_contCombPagosTiposNew.newId(conn);
        // Each copied row is moved under the new payment.
        Cpt_contCombPagosTiposNew.setNContCombPagos(lon_n_parent_new);
        Cpt_contCombPagosTiposNew.setNUsuario(lon_userId);
        Cpt_contCombPagosTiposNew.setFecHorActExtended(Dte_fecHorAct);
        Cpt_contCombPagosTiposNew.insert(conn);
      }
   }

   /////////////////////////////////////////////////////////////////////////////
  private void duplicateContCombAlmac (Connection conn,
                                       long lon_n_parent_to_duplicate,
                                       long lon_n_parent_new,
                                       Hashtable Hsh_contratosComb,
                                       long lon_userId) throws Exception
   {
     Date Dte_fecHorAct = new Date(new java.util.Date().getTime());

     CencmbContCombAlmac Ccp_contCombAlmacToDuplicate = null;
     CencmbContCombAlmac Ccp_contCombAlmacNew = null;

     String Str_where = "";
     String Str_sort = "";

     // Storage rows belong to the contract itself, so they are searched by the old contract id,
     // not by a contratos_comb id.
     Str_where = "N_CONTRATOS = " + lon_n_parent_to_duplicate;
     Vector Vec_contCombAlmac = CencmbContCombAlmac.search(conn, Str_where, Str_sort);

    for(int i=0; i<Vec_contCombAlmac.size(); i++)
       {
        long lon_contCombAlmacToDuplicate = 0;
        long lon_contCombAlmacNew = 0;
        Ccp_contCombAlmacToDuplicate = (CencmbContCombAlmac) Vec_contCombAlmac.elementAt(i);
        lon_contCombAlmacToDuplicate = Ccp_contCombAlmacToDuplicate.getNContCombAlmac();
        Ccp_contCombAlmacNew = Ccp_contCombAlmacToDuplicate.copy();
        Ccp_contCombAlmacNew.newId(conn);
        lon_contCombAlmacNew = Ccp_contCombAlmacNew.getNContCombAlmac();
        Ccp_contCombAlmacNew.setNContratos(lon_n_parent_new);
        Ccp_contCombAlmacNew.setNUsuario(lon_userId);
        Ccp_contCombAlmacNew.setFecHorActExtended(Dte_fecHorAct);
        Ccp_contCombAlmacNew.insert(conn);
        // Storage frames are copied with the old and new storage ids and the contratos_comb map,
        // which is complete by the time this runs.
        duplicateContmarcoComb (conn,  lon_contCombAlmacToDuplicate, lon_contCombAlmacNew, Hsh_contratosComb, lon_userId);
      }
   }

 /////////////////////////////////////////////////////////////////////////////
  private void duplicateContmarcoComb (Connection conn,
                                       long lon_n_parent_to_duplicate,
                                       long lon_n_parent_new,
                                       Hashtable Hsh_contratosComb,
                                       long lon_userId) throws Exception
   {
     Date Dte_fecHorAct = new Date(new java.util.Date().getTime());

     CencmbContmarcoComb Cca_contmarcoCombToDuplicate = null;
     CencmbContmarcoComb Cca_contmarcoCombNew = null;

     String Str_where = "";
     String Str_sort = "";

     Str_where = "N_CONT_COMB_ALMAC = " + lon_n_parent_to_duplicate;
     // Storage frames are found by the old storage id passed in from duplicateContCombAlmac.
     Vector Vec_contContmarcoComb = CencmbContmarcoComb.search(conn, Str_where, Str_sort);

    for(int i=0; i<Vec_contContmarcoComb.size(); i++)
       {
        long lon_contmarcoCombToDuplicate = 0;
        long lon_contmarcoCombNew = 0;
        long lon_nContratosCombOld = 0;
        Cca_contmarcoCombToDuplicate = (CencmbContmarcoComb) Vec_contContmarcoComb.elementAt(i);
        lon_contmarcoCombToDuplicate = Cca_contmarcoCombToDuplicate.getNContmarcoComb();
        // The frame's own contratos_comb id still refers to the old contract, so it is read before
        // copying and translated through the map below.
        lon_nContratosCombOld = Cca_contmarcoCombToDuplicate.getNContratosComb();
        Cca_contmarcoCombNew = Cca_contmarcoCombToDuplicate.copy();
        Cca_contmarcoCombNew.newId(conn);
        lon_contmarcoCombNew = Cca_contmarcoCombNew.getNContmarcoComb();
        Cca_contmarcoCombNew.setNContCombAlmac(lon_n_parent_new);
        // The map value is unboxed, so the frame's old contratos_comb id has to be among the ids
        // copied by duplicateContratosComb.
        Cca_contmarcoCombNew.setNContratosComb(((Long) Hsh_contratosComb.get(new Long(lon_nContratosCombOld))).longValue());
        Cca_contmarcoCombNew.setNUsuario(lon_userId);
        Cca_contmarcoCombNew.setFecHorActExtended(Dte_fecHorAct);
        Cca_contmarcoCombNew.insert(conn);
        // Price rows of the frame are copied with the old and new frame ids after the frame is
        // inserted.
        duplicateContCombPreciosMarco(conn, lon_contmarcoCombToDuplicate, lon_contmarcoCombNew, lon_userId);
      }
   }

    ////////////////////////////////////////////////////////////////////////////
  private void duplicateContCombPreciosMarco (Connection conn,
                                              long lon_n_parent_to_duplicate,
                                              long lon_n_parent_new,
                                              long lon_userId) throws Exception
   {
     Date Dte_fecHorAct = new Date(new java.util.Date().getTime());

     CencmbContCombPreciosMarco Cpm_contCombPreciosMarcoToDuplicate = null;
     CencmbContCombPreciosMarco Cpm_contCombPreciosMarcoNew = null;

     String Str_where = "";
     String Str_sort = "";

     Str_where = "N_CONTMARCO_COMB = " + lon_n_parent_to_duplicate;
     // Frame price rows are found by the old frame id and moved under the new frame.
     Vector Vec_contCombPreciosMarco = CencmbContCombPreciosMarco.search(conn, Str_where, Str_sort);

    for(int i=0; i<Vec_contCombPreciosMarco.size(); i++)
       {
        Cpm_contCombPreciosMarcoToDuplicate = (CencmbContCombPreciosMarco) Vec_contCombPreciosMarco.elementAt(i);
        Cpm_contCombPreciosMarcoNew = Cpm_contCombPreciosMarcoToDuplicate.copy();
        Cpm_contCombPreciosMarcoNew.newId(conn);
        Cpm_contCombPreciosMarcoNew.setNContmarcoComb(lon_n_parent_new);
        Cpm_contCombPreciosMarcoNew.setNUsuario(lon_userId);
        Cpm_contCombPreciosMarcoNew.setFecHorActExtended(Dte_fecHorAct);
        Cpm_contCombPreciosMarcoNew.insert(conn);
      }
   }

   ////////////////////////////////////////////////////////////////////////////
  private void duplicateContSolicitudes (Connection conn,
                                         long lon_n_parent_to_duplicate,
                                         long lon_n_parent_new,
                                         Hashtable Hsh_contEntregas,
                                         long lon_userId) throws Exception
   {
     Date Dte_fecHorAct = new Date(new java.util.Date().getTime());

     CencmbContSolicitudes Ccs_contSolicitudesToDuplicate = null;
     CencmbContSolicitudes Ccs_contSolicitudesNew = null;

     String Str_where = "";
     String Str_sort = "";

     Str_where = "N_CONTRATOS_COMB = " + lon_n_parent_to_duplicate;
     Vector Vec_contContSolicitudes = CencmbContSolicitudes.search(conn, Str_where, Str_sort);

    for(int i=0; i<Vec_contContSolicitudes.size(); i++)
       {
        long lon_contSolicitudesToDuplicate = 0;
        long lon_contSolicitudesNew = 0;
        Ccs_contSolicitudesToDuplicate = (CencmbContSolicitudes) Vec_contContSolicitudes.elementAt(i);
        lon_contSolicitudesToDuplicate = Ccs_contSolicitudesToDuplicate.getNContSolicitudes();
        Ccs_contSolicitudesNew = Ccs_contSolicitudesToDuplicate.copy();
        Ccs_contSolicitudesNew.newId(conn);
        lon_contSolicitudesNew = Ccs_contSolicitudesNew.getNContSolicitudes();
        // The request code becomes the new id as text, for example new id 3051 gives the code
        // "3051", so the copy does not keep the source request's code.
        Ccs_contSolicitudesNew.setCodSolicitud(new Long(lon_contSolicitudesNew).toString());
        Ccs_contSolicitudesNew.setNContratosComb(lon_n_parent_new);
        Ccs_contSolicitudesNew.setNUsuario(lon_userId);
        Ccs_contSolicitudesNew.setFecHorActExtended(Dte_fecHorAct);
        // The completeness flag is set again from the source row after the other fields are
        // overwritten.
        Ccs_contSolicitudesNew.setCompletoSolicitudes(Ccs_contSolicitudesToDuplicate.getCompletoSolicitudes());
        Ccs_contSolicitudesNew.insert(conn);
        // Adjustments of this request are copied with the old and new request ids after the
        // request is inserted.
        duplicateContSolicAjustes(conn,lon_contSolicitudesToDuplicate,lon_contSolicitudesNew,lon_userId);
        // Penalties found by the old request id are copied here, separately from those found by
        // delivery id in duplicateContEntPenalizFromEntregas.
        duplicateContEntPenalizFromSolicitudes(conn,lon_contSolicitudesToDuplicate,lon_contSolicitudesNew,lon_userId);
      }
   }
    ////////////////////////////////////////////////////////////////////////////
  private void duplicateContSolicAjustes (Connection conn,
                                         long lon_n_parent_to_duplicate,
                                         long lon_n_parent_new,
                                         long lon_userId) throws Exception
   {
     Date Dte_fecHorAct = new Date(new java.util.Date().getTime());

     CencmbContSolicAjustes Ccs_contSolicAjustesToDuplicate = null;
     CencmbContSolicAjustes Ccs_contSolicAjustesNew = null;

     String Str_where = "";
     String Str_sort = "";
     
     Str_where = "N_CONT_SOLICITUDES = " + lon_n_parent_to_duplicate;
     Vector Vec_contContSolicAjustes = CencmbContSolicAjustes.search(conn, Str_where, Str_sort);

    for(int i=0; i<Vec_contContSolicAjustes.size(); i++)
       {
        Ccs_contSolicAjustesToDuplicate = (CencmbContSolicAjustes) Vec_contContSolicAjustes.elementAt(i);
        Ccs_contSolicAjustesNew = Ccs_contSolicAjustesToDuplicate.copy();
        Ccs_contSolicAjustesNew.newId(conn);
        Ccs_contSolicAjustesNew.setNContSolicitudes(lon_n_parent_new);
        Ccs_contSolicAjustesNew.setNUsuario(lon_userId);
        Ccs_contSolicAjustesNew.setFecHorActExtended(Dte_fecHorAct);
        Ccs_contSolicAjustesNew.insert(conn);
      }
   }

    /**
     * Duplicate the registers associated to this entrega in the table cenc_cont_entpenaliz
     *
     * @param conn
     *            Database connection
     * @param lon_n_parent_to_duplicate
     *            Identifier to duplicate
     * @param lon_n_parent_new
     *            New identifier
     * @param lon_userId
     *            User who creates the new object
     */
   private void duplicateContEntPenalizFromEntregas (Connection conn,
                                          long lon_n_parent_to_duplicate,
                                          long lon_n_parent_new,
                                          Hashtable Hsh_contEntregas,
                                          long lon_userId) throws Exception
   {
     Date Dte_fecHorAct = new Date(new java.util.Date().getTime());

     CencmbContEntPenaliz Cep_contEntPenalizToDuplicate = null;
     CencmbContEntPenaliz Cep_contEntPenalizNew = null;

     String Str_where = "";
     String Str_sort = "";
     long lon_nContSolicOld = 0;

     Str_where = "N_CONT_ENTREGAS = " + lon_n_parent_to_duplicate;
     // Penalties are found by the old delivery id passed in from duplicateContEntregas.
     Vector Vec_contContEntPenaliz = CencmbContEntPenaliz.search(conn, Str_where, Str_sort);

    for(int i=0; i<Vec_contContEntPenaliz.size(); i++)
       {
        Cep_contEntPenalizToDuplicate = (CencmbContEntPenaliz) Vec_contContEntPenaliz.elementAt(i);

        // The request id of the source penalty decides how the copy's request link is set below.
        lon_nContSolicOld = Cep_contEntPenalizToDuplicate.getNContSolicitudes();

        Cep_contEntPenalizNew = Cep_contEntPenalizToDuplicate.copy();
        Cep_contEntPenalizNew.newId(conn);        
        Cep_contEntPenalizNew.setNContEntregas(lon_n_parent_new);

        // Zero becomes a null request id on the copy; any other value is replaced by the Long
        // stored under it in Hsh_contEntregas, which is unboxed, so a missing key throws
        // NullPointerException.
        if(lon_nContSolicOld!=0)
         Cep_contEntPenalizNew.setNContSolicitudes(((Long) Hsh_contEntregas.get(new Long(lon_nContSolicOld))).longValue());
        else
         Cep_contEntPenalizNew.setNullNContSolicitudes();

        Cep_contEntPenalizNew.setNUsuario(lon_userId);
        Cep_contEntPenalizNew.setFecHorActExtended(Dte_fecHorAct);
        Cep_contEntPenalizNew.insert(conn);
      }
   }
   
    /**
     * Duplicate the registers associated to this solicitud in the table cenc_cont_entpenaliz
     *
     * @param conn
     *            Database connection
     * @param lon_n_parent_to_duplicate
     *            Identifier to duplicate
     * @param lon_n_parent_new
     *            New identifier
     * @param lon_userId
     *            User who creates the new object
     */
   private void duplicateContEntPenalizFromSolicitudes (Connection conn,
                                          long lon_n_parent_to_duplicate,
                                          long lon_n_parent_new,
                                          long lon_userId) throws Exception
   {
     Date Dte_fecHorAct = new Date(new java.util.Date().getTime());

     CencmbContEntPenaliz Cep_contEntPenalizToDuplicate = null;
     CencmbContEntPenaliz Cep_contEntPenalizNew = null;

     String Str_where = "";
     String Str_sort = "";

     Str_where = "N_CONT_SOLICITUDES = " + lon_n_parent_to_duplicate;
     // Penalties are found by the old request id; the copy keeps its copied delivery id and only
     // its request id is changed.
     Vector Vec_contContEntPenaliz = CencmbContEntPenaliz.search(conn, Str_where, Str_sort);

    for(int i=0; i<Vec_contContEntPenaliz.size(); i++)
       {
        Cep_contEntPenalizToDuplicate = (CencmbContEntPenaliz) Vec_contContEntPenaliz.elementAt(i);
        Cep_contEntPenalizNew = Cep_contEntPenalizToDuplicate.copy();
        Cep_contEntPenalizNew.newId(conn);
        Cep_contEntPenalizNew.setNContSolicitudes(lon_n_parent_new);
        Cep_contEntPenalizNew.setNUsuario(lon_userId);
        Cep_contEntPenalizNew.setFecHorActExtended(Dte_fecHorAct);
        Cep_contEntPenalizNew.insert(conn);
      }
   }

   /**
   * This function returns the short description of a fuel type
   * @param _conn Database connection
   * @param lon_codTipoCombustible Fuel type
   * @param Ss_session Session of the user
   * @return Fuel type short description
   */
  public static String getShortDescriptionFuelType(Connection _conn, long lon_codTipoCombustible,
                                                   Session Ss_session) throws Exception
  {
    Vector results = null;
    Vector argumentsForQuery1 = null;
    Vector _argumentsValues = null;
    Vector aux = null;
    ResultSet rs = null;
    // Name of the stored query that GcqsQuerySystem runs for the fuel type data.
    String _methodName = "CENCMB_GET_FUEL_TYPE_DATA";
    String _userName = Ss_session.getUser().getName();
    String _language = Ss_session.getLanguage().getLanguageCode();
    String _country =  Ss_session.getCountry().getCountryCode();
    long _userId = Ss_session.getUser().getId();
    long _profileId = Ss_session.getProfile().getId();
    String Str_shortDescription;

    GcqsQuerySystem querySystem = null;
    try
     {
      // GcqsQuerySystem takes a vector of argument vectors, one per query; the single query here
      // gets the fuel type id as text and the upper-case language code, for example type 7 and
      // language "es" give "7" and "ES".
      _argumentsValues = new Vector(1);
      argumentsForQuery1 = new Vector(1);
      argumentsForQuery1.addElement(String.valueOf(lon_codTipoCombustible));
      argumentsForQuery1.addElement(Ss_session.getLanguage().getLanguageCode().toUpperCase());
      _argumentsValues.addElement(argumentsForQuery1);
      // The query system also receives user id, user name, profile id, language and country taken
      // from the session.
      querySystem = new GcqsQuerySystem(_methodName, _argumentsValues, _userId, _userName, _profileId, _language, _country);
      // The caller's connection is handed in, so the query runs inside the caller's transaction.
      querySystem.setConnection(_conn);
      querySystem.execute();
      results = querySystem.getResults();
      // The first entry of the results holds the ResultSet at index 1.
      aux = (Vector)results.elementAt(0);
      rs = (ResultSet)aux.elementAt(1);
      // Only the first row is read, and the fuel type has to exist: with no row, getString throws
      // and the catch below logs and rethrows.
      rs.next();
      Str_shortDescription = rs.getString("DESC_CORTA");      
     } 
    catch (Exception e)
     {
      Log log = Log.getInstance();
      log.error(e.getMessage());
      throw e;
     }
     finally
     {
      //Close the statement
      if (querySystem != null)
      {
       // The statements are closed in finally whether or not the query succeeded, while the
       // connection stays open for the caller.
       querySystem.closeStatements();
       querySystem = null;
      }
     }  
    return Str_shortDescription;
  }

  /**
   * This method saves the historics associated to the image of the contract fuel
   * @param lon_n_contratos Contract code
   * @param Str_contractState New state of the contract
   * @param lon_n_user User who makes the state transition due to image creation
   */
  private void historicalRegister(long lon_n_contratos, 
                                  String Str_contractState, 
                                  long lon_n_user,
                                  Connection conn, 
                                  Pool dbPool,
                                  ResourceBundle _errorBundle) throws Exception
  {
  	// The historic is written under document type "CCO" with the state passed in, which
  	// duplicateContractFuels gives as "BOR".
  	String Str_codTipoDocumento = "CCO";
	  Date Dte_changeDate = new Date(new java.util.Date().getTime());
    String errorDes = "";
    // A false return from saveHistoric is turned into a BusinessRuleException, so the caller's
    // rollback runs just as for a thrown error.
    boolean boo_result = CenCmbSaveHistoric.saveHistoric (
                                                           dbPool, 
                                                           conn, 
                                                           Str_codTipoDocumento, 
                                                           Str_contractState, 
                                                           Dte_changeDate, 
                                                           CenCmbError.getString(_errorBundle, "InfoHistoricNewFuelContract"), 
                                                           lon_n_contratos, 
                                                           lon_n_user);
    if(!boo_result)
     {
    	errorDes = CenCmbError.getString(_errorBundle,"ErrorRegisteringHistorics");
      throw new BusinessRuleException(errorDes,1L);
     }
  }  
  

  private void duplicateContcantLimites(Connection _conn,
                                        long _lon_n_parent_to_duplicate,
                                        long _lon_n_parent_new,
                                        long _lon_userId) throws Exception
   {
     Date Dte_fecHorAct = new Date(new java.util.Date().getTime());

     CencmbContcantLimites cmbContcantLimites = null;
     CencmbContcantLimites cmbContcantLimitesOld = null;
     
     long n_contcant_limites_new = 0;
     long n_contcant_limites_to_duplicate = 0;

     String Str_where = "";
     String Str_sort = "";

     // Only rows with ULTIMA_VERSION=1 are copied, so the older versions of the quantity limits
     // are not carried over.
     Str_where = "N_CONTRATOS_COMB = " + _lon_n_parent_to_duplicate + " AND ULTIMA_VERSION=1";
     Vector Vec_contCalLimites = CencmbContcantLimites.search(_conn, Str_where, Str_sort);

    for(int i=0; i<Vec_contCalLimites.size(); i++)
       {
        cmbContcantLimitesOld = (CencmbContcantLimites) Vec_contCalLimites.elementAt(i);
        n_contcant_limites_to_duplicate = cmbContcantLimitesOld.getNContcantLimites();
        cmbContcantLimites = cmbContcantLimitesOld.copy();
        cmbContcantLimites.newId(_conn);
        n_contcant_limites_new = cmbContcantLimites.getNContcantLimites();
        // Each copy starts its own version: N_CONTCANT_VERSION is set to its own new id and the
        // version date to now, for example a copy given id 9001 gets N_CONTCANT_VERSION 9001.
        cmbContcantLimites.setNContcantVersion(n_contcant_limites_new);
        cmbContcantLimites.setFecVersion(Dte_fecHorAct);
        // Only after the version fields are set is the copy moved under the new contratos_comb.
        cmbContcantLimites.setNContratosComb(_lon_n_parent_new);
        cmbContcantLimites.setNUsuario(_lon_userId);
        cmbContcantLimites.setFecHorActExtended(Dte_fecHorAct);
        cmbContcantLimites.insert(_conn);
      }
   }


  private void duplicateContDiaGas(Connection _conn,
                                  long _lon_n_parent_to_duplicate,
                                  long _lon_n_parent_new,
                                  long _lon_userId) throws Exception
 {
    Date Dte_fecHorAct = new Date(new java.util.Date().getTime());
    CencmbContDiaGas cmbContDiaGas = null;
    CencmbContDiaGas cmbContDiaGasOld = null;

    String Str_where = "";
    String Str_sort = "";

    // Gas-day rows are found by the old contract id, as they belong to the contract and not to a
    // contratos_comb.
    Str_where = "N_CONTRATOS = " + _lon_n_parent_to_duplicate;
    Vector Vec_contDiaGas = CencmbContDiaGas.search(_conn, Str_where, Str_sort);

   for(int i=0; i<Vec_contDiaGas.size(); i++)
      {
       cmbContDiaGasOld = (CencmbContDiaGas) Vec_contDiaGas.elementAt(i);
       cmbContDiaGas = cmbContDiaGasOld.copy();
       cmbContDiaGas.newId(_conn);
       cmbContDiaGas.setNUsuario(_lon_userId);
       cmbContDiaGas.setFecHorActExtended(Dte_fecHorAct);
       // The copy is moved under the new contract; its other fields are kept as copied.
       cmbContDiaGas.setNContratos(_lon_n_parent_new);
       cmbContDiaGas.insert(_conn);
     }
  }

  /**
   * Copies the quantity-history rows of one contratos_comb of a contract. Every copy is tied to the
   * new contract and to the contratos_comb id that is passed in.
   */
  private void duplicateContmarcoHistCant(Connection _conn,
                                  long _lon_n_parent_to_duplicate,
                                  long _lon_n_parent_new,
                                  long _lon_n_contratos_comb_new,               
                                  long _lon_userId) throws Exception
  {
     Date Dte_fecHorAct = new Date(new java.util.Date().getTime());

     CencmbContmarcoHistCant cmbContmarcoHistCant = null;
     CencmbContmarcoHistCant cmbContmarcoHistCantOld = null;

     String Str_where = "";
     String Str_sort = "";

     // The search uses the old contratos_comb id, while the new contract id and new contratos_comb
     // id are only written onto the copies.
     Str_where = "N_CONTRATOS_COMB = " + _lon_n_parent_to_duplicate;
     Vector Vec_ContmarcoHistCant = CencmbContmarcoHistCant.search(_conn, Str_where, Str_sort);

     for(int i=0; i<Vec_ContmarcoHistCant.size(); i++) {
        cmbContmarcoHistCantOld = (CencmbContmarcoHistCant) Vec_ContmarcoHistCant.elementAt(i);
        cmbContmarcoHistCant = cmbContmarcoHistCantOld.copy();
        cmbContmarcoHistCant.newId(_conn);
        cmbContmarcoHistCant.setNUsuario(_lon_userId);
        cmbContmarcoHistCant.setFecHorActExtended(Dte_fecHorAct);
        // Both foreign keys are overwritten, so the copy points to the new contract and to the new
        // contratos_comb at once.
        cmbContmarcoHistCant.setNContratos(_lon_n_parent_new);
        cmbContmarcoHistCant.setNContratosComb(_lon_n_contratos_comb_new);
        cmbContmarcoHistCant.insert(_conn);
        }
   }

  private void duplicateContDesbalances(Connection _conn,
                                  long _lon_n_contratos_comb_to_duplicate,
                                  long _lon_n_contratos_comb_new,
                                  long _lon_userId) throws Exception
  {
   Date Dte_fecHorAct = new Date(new java.util.Date().getTime());

   CencmbContDesbalances cmbContDesbalances = null;
   CencmbContDesbalances cmbContDesbalancesOld = null;
   String Str_where = "";
   String Str_sort = "";

   // Imbalance rows are found by the old contratos_comb id and moved under the new one.
   Str_where = "N_CONTRATOS_COMB = " + _lon_n_contratos_comb_to_duplicate;
   Vector Vec_ContDesbalances = CencmbContDesbalances.search(_conn, Str_where, Str_sort);

   for(int i=0; i<Vec_ContDesbalances.size(); i++) {
     cmbContDesbalancesOld = (CencmbContDesbalances) Vec_ContDesbalances.elementAt(i);
     cmbContDesbalances = cmbContDesbalancesOld.copy();
     cmbContDesbalances.newId(_conn);
     cmbContDesbalances.setNUsuario(_lon_userId);
     cmbContDesbalances.setFecHorActExtended(Dte_fecHorAct);
     cmbContDesbalances.setNContratosComb(_lon_n_contratos_comb_new);
     cmbContDesbalances.insert(_conn);
    }
   }

    /**
     * Copies the data of a contract from the table cenc_cont_entregas_med
     * to  the new creation of the contract, given the connection _conn, the identification of 
     * contratos_comb, the identification of the new contratos_comb_new, and the user 
     * of the system _lon_userId
     * 
     * @param _conn						The connection to the data base
     * @param _lon_n_contratos_comb_to_duplicate		The contract identification to be copied
     * @param _lon_n_contratos_comb_new		The identification of the new contract
     * @param _lon_userId		The identification of the user of the system
     * @exception Exception     Any type of exception that may appears
     */
    private void duplicateContEntregasMed( Connection _conn, 
                                      long _lon_n_contratos_comb_to_duplicate,
                                      long _lon_n_contratos_comb_new,
                                      long _lon_userId ) throws Exception{
        CencmbContEntregasMed pContEntregasMed = null;
        CencmbContEntregasMed pCopy = null;
        StringBuffer strQuery = new StringBuffer( "" );
        // The sort order passed to search is null here, where the other duplicate methods pass an
        // empty string.
        String strOrder = null;
        List lstContEntregasMed = null;
      
        int CONT_ENTREGAS_MED_SIZE = 0;
        
        // The filter compares N_CONTRATOS_COMB with the old id, for example id 120 gives
        // "N_CONTRATOS_COMB = 120".
        strQuery.append( "N_CONTRATOS_COMB = " ).append( _lon_n_contratos_comb_to_duplicate );

        lstContEntregasMed = CencmbContEntregasMed.search( _conn, strQuery.toString(), strOrder );
      
        // The size is read once before the loop; the list is not changed inside it.
        CONT_ENTREGAS_MED_SIZE = lstContEntregasMed.size();
        for( int i = 0; i < CONT_ENTREGAS_MED_SIZE; i++ ){
            pContEntregasMed = (CencmbContEntregasMed) lstContEntregasMed.get( i );
            // Null entries in the returned list are skipped instead of being copied.
            if( pContEntregasMed != null ){
                pCopy = pContEntregasMed.copy();
                pCopy.newId( _conn );
                pCopy.setNContratosComb( _lon_n_contratos_comb_new );
                pCopy.setNUsuario( _lon_userId );
                // Each copy takes its own fresh timestamp, so rows copied in one call can differ
                // slightly.
                pCopy.setFecHorActExtended( new Date( new java.util.Date().getTime() ) );
                // The optimistic-lock field is cleared on the copy before the insert; this is the
                // only copy step in the class that does so.
                pCopy.setNullOptimistLock();
                pCopy.insert( _conn );
            }
        }
    }
    
} //CenCmbDuplicateContractFuels
