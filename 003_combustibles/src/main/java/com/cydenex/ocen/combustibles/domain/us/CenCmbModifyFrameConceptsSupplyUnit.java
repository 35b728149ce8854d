/*
 * Applies one request's changes to the concepts of one delivery frame and then brings the supply
 * unit's fuel contract and loading port in line with them, all in one database transaction.
 * execute builds the message bundle for the request's language and country and hands the work to
 * modifyFrameConceptsSupplyUnit. That method works on one pooled connection with autocommit off
 * and follows a fixed order: deletions first, then inserts and modifications, then the
 * ship-service clean-up and the supply unit update. Optimistic lock values from the request are
 * compared with the stored rows before anything is changed. Any exception rolls back and is
 * rethrown.
 */
package com.cydenex.ocen.combustibles.domain.us;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbUpdatePayPrevNewConcepts;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServBuques;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.us.IModifyFrameConceptsSupplyUnitRequest;
import com.cydenex.ocen.combustibles.servlets.us.ModifyFrameConceptsSupplyUnitRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Keeps no per-request state in fields, so every call works only with its own locals and
 * connection.
 */
public class CenCmbModifyFrameConceptsSupplyUnit implements Service {
    
    // Constants
    private final static String FLAG_CARGA_AUT_ENTREGAS_TRUE = "1";
    
    // Resource bundle errors
    private final static String ERROR_REGISTER_NOT_FOUND_IN_DB = "ErrorRegisterNotFoundInDatabase";
    
    //==========================================================================
    /**
     * Service entry point: modifies the concepts of a supply unit delivery frame.
     * 
     * @param request service request
     * @return the result of the operation
     * @throws BusinessRuleException
     * @throws Exception
     */
    public Result execute(Request request) throws BusinessRuleException, Exception {

        // Variable declaration
        ResultDOMImpl rs = new ResultDOMImpl();
        Method method = null;
        ResourceBundle errorBundle = null;
        Log log = null;

        // The method is captured before the work is delegated, so it can be stamped on whatever
        // result comes back.
        method = request.getMethod();

        // Get ResourceBundle to format messages
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                                               new Locale(request.getLanguage().getLanguageCode(),
                                                          request.getCountry().getCountryCode()));
        log = Log.getInstance();
        log.trace("INIT modifyFrameConceptsSupplyUnit");
        // Any exception from the transactional work reaches the caller unchanged; the result is
        // only returned on success.
        rs = modifyFrameConceptsSupplyUnit(request, errorBundle, log);
        log.trace("END modifyFrameConceptsSupplyUnit");
        rs.setMethod(method);
        return rs;
    }

    //==========================================================================
    /**
     * This method deletes, inserts and modifies the concepts of a supply unit delivery frame.
     */
    private ResultDOMImpl modifyFrameConceptsSupplyUnit(Request request,
                                                        ResourceBundle errorBundle,
                                                        Log log) 
                                                            throws InvalidResult, 
                                                                   InvalidRequest, 
                                                                   BusinessRuleException, 
                                                                   Exception {
        
        // Variable declaration
        CencmbConceptosMarco cencmbConceptosMarco = null;
        CencmbUnidadSumin cencmbUnidadSuministro = null;
        CencmbMarcosEntrega cencmbMarcosEntrega = null;
        Pool dbPool = null;
        Connection conn = null;
        // The three outcome flags start true, so a request with empty lists and no fuel concept
        // still reaches the commit.
        boolean booDelete = true;
        boolean booConcept = true;
        boolean booUpdate = true;
        long nUsuario = request.getUser().getId();
        java.sql.Date datActualTime = new java.sql.Date((new java.util.Date()).getTime());
        // Becomes true once any deleted or saved concept has type CC, and stays true for the rest
        // of the call; it gates the mine code propagation and the supply unit update.
        boolean booConceptoCombustible = false;
        boolean booMarcosEntrega = false;
        String strFlag = null;

        ResultDOMImpl rs = new ResultDOMImpl();
        ModifyFrameConceptsSupplyUnitRequestDOMImpl rq = (ModifyFrameConceptsSupplyUnitRequestDOMImpl) request;
        IModifyFrameConceptsSupplyUnitRequest.ConceptsList conceptsList = rq.getConceptsList();
        IModifyFrameConceptsSupplyUnitRequest.ConceptsDeleteList conceptsDeleteList = rq.getConceptsDeleteList();
        long nUnidadSumin = rq.getNUnidadSumin();
        long nMarcosEntrega = rq.getNMarcosEntrega();
        long optimistLockUs = rq.getOptimistLockUs();
        long nContratosComb = 0;
        // -1 stands for "no fuel contract". Each CC concept that is processed overwrites it, so
        // the last one, in processing order, decides what the supply unit gets.
        long nContratosCombNew = -1;
        boolean booUndSuminDefect = false;
        // True when the supply unit has type AL and the frame has type EC. Once set it is never
        // reset, and it stops the unit's contract from being overwritten later, while the loading
        // port is still refreshed.
        boolean esMarcoEcBocamina = false;

        if (rq.getNContratosComb() == null) {
            nContratosComb = -1;
        } else {
            nContratosComb = rq.getNContratosComb();
        }

        // Check mandatory fields
        rq.validateMandatoryFields();

        // DB connection
        try {

            dbPool = Pool.getInstance();
            // The same connection carries every read and write below, so the commit or rollback
            // covers all of them together.
            conn = dbPool.getConnection("dbcencom", getClass().getName());

            // Begins database transaction
            conn.setAutoCommit(false);

            // Both lists come from the request; a count of zero skips the matching loop entirely.
            int intConceptsListCount = conceptsList.getConceptCount();
            int intConceptsDeleteListCount = conceptsDeleteList.getConceptCount();

            // Concept deletion
            for (int i = 0; i < intConceptsDeleteListCount; i++) {

                // Each entry names an existing concept by id together with the lock value the
                // client last saw.
                IModifyFrameConceptsSupplyUnitRequest.ConceptsDeleteList.Concept conceptDelete = conceptsDeleteList.getConcept(i);

                // A null read means the id no longer exists, and the whole transaction is rolled
                // back through the catch block.
                cencmbConceptosMarco = CencmbConceptosMarco.read(conn, conceptDelete.getNConceptosMarco());
                
                if (cencmbConceptosMarco == null) {
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle,
                                                                          ERROR_REGISTER_NOT_FOUND_IN_DB),
                                                    1L);
                }
                    
                // Concurrency control
                if (cencmbConceptosMarco.getOptimistLock() != conceptDelete.getOptimistLock().longValue()) {
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle,
                                                                          "ErrorRegisterModifiedByOtherProcess"),
                                                    1L);
                }
                
                // Deleting a fuel (CC) concept changes which contract the supply unit should
                // carry, so the unit and the frame are loaded here to decide that.
                if (cencmbConceptosMarco.getCodTipoConcepto().equals("CC")) {
                    // Read <cencmb_unidad_sumin>
                    cencmbUnidadSuministro = CencmbUnidadSumin.read(conn, nUnidadSumin);
                    // Read <cencmb_marcos_entrega>
                    cencmbMarcosEntrega = CencmbMarcosEntrega.read(conn, nMarcosEntrega);

                    // Excepción en marcos de entrega en bocamina que son marcos = EC
                    if (cencmbUnidadSuministro.getCodTipoUdSumin().equals("AL")
                            && cencmbMarcosEntrega.getCodTipoMarco().equals("EC")) {
                        // Example: deleting a CC concept with contract 57 from an EC frame of an
                        // AL unit leaves nContratosCombNew at 57. The unit keeps its own contract,
                        // but its loading port is taken from contract 57.
                        esMarcoEcBocamina = true;
                        nContratosCombNew = cencmbConceptosMarco.getNContratosComb();
                    } else {
                        // Outside the AL/EC case, deleting a fuel concept clears the unit's
                        // contract and loading port at the end, unless a later CC concept in the
                        // save list sets a new one.
                        nContratosCombNew = -1;
                    }
                    booConceptoCombustible = true;
                }

                // The value is captured before the row is deleted. Because it is a boxed primitive
                // it is never null, so the default-unit branch further down runs after every
                // successful deletion.
                Long nContratos = new Long(cencmbConceptosMarco.getNContratos());
                booDelete = cencmbConceptosMarco.delete(conn);
                
                // Mejora asociada al lab. En el momento que se borra un concepto y es un marco de entrega de tipo 
                // jerarquía central y es contrato de combustible, se debe dejar a null en todos los marcos de entrega
                // hijos información de mina.
                if ("S".equals(CenCmbShared.getGlobalCteString(conn,
                                                               "MEJ_LAB_NUEVOS_REQUERIMIENTOS",
                                                               "LAB",
                                                               errorBundle))) {
                    // The frame is read only if no CC deletion has loaded it yet.
                    if (cencmbMarcosEntrega == null) {
                        cencmbMarcosEntrega = CencmbMarcosEntrega.read(conn, nMarcosEntrega);
                    }

                    // Only a frame at node 1 and level 2 passes on mine information. The fuel flag
                    // may come from an earlier concept in this loop.
                    if (cencmbMarcosEntrega.getNumNodo() == 1L
                        && cencmbMarcosEntrega.getNumNivel() == 2L
                        && booConceptoCombustible) {
                        
                        // Every EC frame of the same supply unit is found here; the filter is
                        // built from the frame's numeric supply unit id.
                        List lstMarcosCentral = CencmbMarcosEntrega.search(conn,
                                                                           "N_UNIDAD_SUMIN = "
                                                                           + cencmbMarcosEntrega.getNUnidadSumin()
                                                                           + " AND COD_TIPO_MARCO = '"
                                                                           + "EC" + "' ",
                                                                           null);

                        for (int j = 0; j < lstMarcosCentral.size(); j++) {
                            CencmbMarcosEntrega objMarcoCentral = (CencmbMarcosEntrega) lstMarcosCentral.get(j);
                            // Clearing the mine code on each EC frame undoes the propagation that
                            // the save loop performs for new fuel concepts.
                            objMarcoCentral.setNullCodMina();
                            objMarcoCentral.update(conn);
                        }
                    }
                }
                
                // The delete result is checked only after the mine updates, but throwing here
                // still rolls those updates back through the catch.
                if (!booDelete) {
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorDeletingRegister"),
                                                    1L);
                } else if (nContratos != null) {
                    booUndSuminDefect = false;
                    // A fresh copy of the frame is read, so this update does not reuse a copy read
                    // earlier in the loop; the shared variable then points at the new copy.
                    cencmbMarcosEntrega = CencmbMarcosEntrega.read(conn, nMarcosEntrega);
                    if (cencmbMarcosEntrega != null) {
                        cencmbMarcosEntrega.setUndSuminDefect(booUndSuminDefect);
                        booMarcosEntrega = cencmbMarcosEntrega.update(conn);
                    }
                }
            }
    
            // Inserts (action N) and modifications (action M) run after all deletions, so a
            // concept can be removed and a new one added in the same request.
            for (int i = 0; i < intConceptsListCount; i++){

                // Variable reset
                String nombreConcepto = "";
                IModifyFrameConceptsSupplyUnitRequest.ConceptsList.Concept concept = conceptsList.getConcept(i);

                // New concepts get their id from the database before any field is set, because the
                // later payment forecast update needs that id.
                if (concept.getAction().equals("N")) {
                    cencmbConceptosMarco = new CencmbConceptosMarco();
                    cencmbConceptosMarco.newId(conn);
                }

                // Modified concepts are reloaded and lock-checked the same way as deletions before
                // they are overwritten.
                if (concept.getAction().equals("M")) {
                    // Read <cencmb_conceptos_marco>
                    cencmbConceptosMarco = CencmbConceptosMarco.read(conn, concept.getNConceptosMarco());
                    if (cencmbConceptosMarco == null) {
                        throw new BusinessRuleException(CenCmbError.getString(errorBundle,
                                                                              ERROR_REGISTER_NOT_FOUND_IN_DB),
                                                        1L);
                    } else if (cencmbConceptosMarco.getOptimistLock() != concept.getOptimistLock().longValue()) {
                        throw new BusinessRuleException(CenCmbError.getString(errorBundle,
                                                                              "ErrorRegisterModifiedByOtherProcess"),
                                                        1L);
                    }
                }

                // Whichever way the concept was obtained, the user, the timestamp and the owning
                // frame are stamped from the request, so a modification can also move a concept to
                // this frame.
                cencmbConceptosMarco.setNUsuario(nUsuario);

                cencmbConceptosMarco.setFecHorActExtended(datActualTime);
                cencmbConceptosMarco.setNMarcosEntrega(nMarcosEntrega);
                cencmbConceptosMarco.setCodTipoConcepto(concept.getCodTipoConcepto());

                // A missing supply number is stored as SQL NULL rather than being left at its
                // previous value.
                if (concept.getNSumin() == null) {
                    cencmbConceptosMarco.setNullNSumin();
                } else {
                    cencmbConceptosMarco.setNSumin(concept.getNSumin());
                }
                
                // For CC concepts the name comes from getNombreConcepto, while CS and LI concepts
                // use getNomConcepto.
                if (concept.getCodTipoConcepto().equals("CC")) {
                    nContratosCombNew = concept.getNContratosComb();
                    if (concept.getNContratos() != null) {
                       cencmbConceptosMarco.setNContratos(concept.getNContratos()); 
                    }
                    // A fuel concept's contract becomes the candidate contract for the supply
                    // unit.
                    nombreConcepto = concept.getNombreConcepto();
                    booConceptoCombustible = true;
                    
                    // Read <cencmb_unidad_sumin>
                    cencmbUnidadSuministro = CencmbUnidadSumin.read(conn, nUnidadSumin);
                    // Read <cencmb_marcos_entrega>
                    cencmbMarcosEntrega = CencmbMarcosEntrega.read(conn, nMarcosEntrega);

                    // Excepción en marcos de entrega en bocamina que son marcos = EC
                    if (cencmbUnidadSuministro.getCodTipoUdSumin().equals("AL")
                        && cencmbMarcosEntrega.getCodTipoMarco().equals("EC")) {
                        // The flag is only ever set here, never cleared; one AL/EC match is enough
                        // to keep the unit's contract unchanged for the whole request.
                        esMarcoEcBocamina = true;
                    }
                    cencmbConceptosMarco.setNContratosComb(concept.getNContratosComb());
                }

                // Service (CS) concepts record their service contract; this id is later matched by
                // bUpdateNContServBuques.
                if (concept.getCodTipoConcepto().equals("CS")) {
                    cencmbConceptosMarco.setNContServicios(concept.getNContServicios());
                    nombreConcepto = concept.getNomConcepto();
                }

                if (concept.getCodTipoConcepto().equals("LI")) {
                    nombreConcepto = concept.getNomConcepto();
                }

                // Names are cut to their first 30 characters, so a 45-character name stores only
                // its first 30. For a type other than CC, CS or LI the empty initial value is
                // stored.
                if (nombreConcepto != null) {
                    if (nombreConcepto.length() > 30) {
                        cencmbConceptosMarco.setNomConcepto(nombreConcepto.substring(0, 30));
                    } else {
                        cencmbConceptosMarco.setNomConcepto(nombreConcepto);
                    }
                }
                
                // Set COD_MEDIO_ENT
                String strCodMedioEnt = concept.getCodMedioEnt();

                // A missing delivery medium code is written as NULL, so a modification can clear
                // it.
                if (strCodMedioEnt != null) {
                    cencmbConceptosMarco.setCodMedioEnt(strCodMedioEnt);
                } else {
                    cencmbConceptosMarco.setNullCodMedioEnt();
                }
                
                // Example: a flag of "1" stores TRUE, while "0", "true" or no flag at all store
                // FALSE.
                strFlag = concept.getFlagCargaAutEntregas();
                if (strFlag != null) {
                    if (FLAG_CARGA_AUT_ENTREGAS_TRUE.equals(strFlag)) {
                        cencmbConceptosMarco.setFlagCargaAutEntregas(Boolean.TRUE);
                    } else {
                        cencmbConceptosMarco.setFlagCargaAutEntregas(Boolean.FALSE);
                    }
                } else {
                    cencmbConceptosMarco.setFlagCargaAutEntregas(Boolean.FALSE);
                }

                // insert and update report success as a boolean, which is checked below.
                if (concept.getAction().equals("N")) {
                    booConcept = cencmbConceptosMarco.insert(conn);
                }

                if (concept.getAction().equals("M")) {
                    booConcept = cencmbConceptosMarco.update(conn);
                }

                // The payment forecasts are updated after the insert, so the new concept's id
                // already exists in the same transaction.
                if (concept.getAction().equals("N")) {
                    // Read <cencmb_unidad_sumin>
                    cencmbUnidadSuministro = CencmbUnidadSumin.read(conn, nUnidadSumin);
                    if (cencmbUnidadSuministro == null) {
                        throw new BusinessRuleException(CenCmbError.getString(errorBundle,
                                                                              ERROR_REGISTER_NOT_FOUND_IN_DB),
                                                        1L);    
                    }
                    
                    // Supply units in state BOR skip the payment forecast update; every other
                    // state passes the new concept to it.
                    if (!cencmbUnidadSuministro.getCodEstado().equals("BOR")) {
                        CenCmbUpdatePayPrevNewConcepts.update(nUnidadSumin,
                                                              cencmbConceptosMarco.getNConceptosMarco(),
                                                              conn,
                                                              request.getUser().getName(),
                                                              request.getUser().getId(),
                                                              request.getLanguage().getLanguageCode(),
                                                              request.getCountry().getCountryCode(),
                                                              request.getProfile().getId(),
                                                              request.getMethod(),
                                                              errorBundle);
                    }
                }
                
                // The check runs after the forecast update; a failure still rolls back both the
                // concept and the forecast changes.
                if (!booConcept) {
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle,
                                                                          "ErrorInsertModifyRegister"),
                                                    1L);
                }
                
                // Mejora asociada al lab. En el momento que se cree un concepto y es un marco de entrega de tipo 
                // jerarquía central y es contrato de combustible, se debe insertar en todos los marcos de entrega
                // hijos la mina del concepto.
                if ("S".equals(CenCmbShared.getGlobalCteString(conn,
                                                               "MEJ_LAB_NUEVOS_REQUERIMIENTOS",
                                                               "LAB",
                                                               errorBundle))) {
                    
                    // Starts empty and is reset for each EC frame, so a frame with no match in the
                    // lookup table gets an empty mine code.
                    String codMina = "";
                    // The user's company code for module CMB is parsed as a long. A non-numeric
                    // code throws, and the transaction is rolled back.
                    CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(Long.parseLong(CenBdiSearchUserInfoHelper.getUserInfoByModule(nUsuario, "CMB").getCodEmpresa()) );
                    if (cencmbMarcosEntrega == null) {
                        cencmbMarcosEntrega = CencmbMarcosEntrega.read(conn, nMarcosEntrega);
                    }
    
                    if (cencmbMarcosEntrega.getNumNodo() == 1L
                        && cencmbMarcosEntrega.getNumNivel() == 2L
                        && booConceptoCombustible) {
                        
                        // Same EC-frame search as in the deletion loop, but here each frame
                        // receives the mine code of the concept that was just saved.
                        List lstMarcosCentral = CencmbMarcosEntrega.search(conn,
                                                                           "N_UNIDAD_SUMIN = "
                                                                           + cencmbMarcosEntrega.getNUnidadSumin()
                                                                           + " AND COD_TIPO_MARCO = '"
                                                                           + "EC" + "' ",
                                                                           null);

                        for (int j = 0; j < lstMarcosCentral.size(); j++) {
                            CencmbMarcosEntrega objMarcoCentral = (CencmbMarcosEntrega) lstMarcosCentral.get(j);
                            codMina = "";
                            // The mine code is the COD of the C5F table row whose DES is the
                            // central code of the frame's delivery store and whose DES_LARGA is
                            // the concept's supply number; only the first match is used.
                            List listTabla = CenbdtTabla.search(conn,
                                                                "IDTAB = 'C5F' AND "
                                                                + "DES = '"
                                                                + bdiElements.getCodCentralByStore(objMarcoCentral.getCodAlmacenEntregas()) + "' AND "
                                                                + "DES_LARGA = '" + cencmbConceptosMarco.getNSumin() + "' ", "");
                            if (!listTabla.isEmpty()) {
                                CenbdtTabla bdtTabla = (CenbdtTabla) listTabla.get(0);
                                codMina = bdtTabla.getCod();
                            }
                            // When the EC frame is the frame already loaded, it is updated through
                            // that object, so the copy used later in this method matches the
                            // stored row.
                            if (cencmbMarcosEntrega.getNMarcosEntrega() == objMarcoCentral.getNMarcosEntrega()) {
                                cencmbMarcosEntrega.setCodMina(codMina);
                                cencmbMarcosEntrega.update(conn);
                            } else {
                                objMarcoCentral.setCodMina(codMina);
                                objMarcoCentral.update(conn);
                            }
                        }
                    }
                }

             }

            // The frame is still unloaded only if no deletion and no CC concept read it; the
            // checks below need it.
            if (cencmbMarcosEntrega == null) {
                cencmbMarcosEntrega = CencmbMarcosEntrega.read(conn, nMarcosEntrega);
            }
            
            // Proceso agregado con el fin de actualizar a null en todos los marcos de entrega
            // hijos (tanto nivel 2 como inferiores) el campo CONT_SERV_BUQUES.
            if (cencmbMarcosEntrega.getNumNodo() == 1L
                && cencmbMarcosEntrega.getNumNivel() == 2L) {
                // The ship-service contract is cleared only for node 1, level 2 frames whose
                // concepts no longer reference that contract's service contract, and the clearing
                // is then passed down to the child frames.
                if (bUpdateNContServBuques(conn, cencmbMarcosEntrega)) {
                    cencmbMarcosEntrega.setNullNContServBuques();
                    booMarcosEntrega = cencmbMarcosEntrega.update(conn);
                    setNullShipOfFrameChild(conn, cencmbMarcosEntrega, errorBundle);
                }
            }

            // The supply unit is touched only when some CC concept was deleted or saved, and its
            // lock value is compared with the one the client sent.
            if (booConceptoCombustible) {
                // Read <cencmb_unidad_sumin>
                cencmbUnidadSuministro = CencmbUnidadSumin.read(conn, nUnidadSumin);
                
                // Agregado para chequear que efectivamente no tengamos un NPE
                if (cencmbUnidadSuministro == null) {
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle,
                                                                          ERROR_REGISTER_NOT_FOUND_IN_DB),
                                                    1L);
                } else if (cencmbUnidadSuministro.getOptimistLock() != optimistLockUs) {
                    // Concurrency control
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle,
                                                                          "ErrorRegisterModifiedByOtherProcess"),
                                                    1L);
                }
                
                // Example: after deleting the only fuel concept on a non-AL/EC frame, the value is
                // still -1, so both the unit's contract and its loading port are set to NULL.
                if (nContratosCombNew == -1) {
                    cencmbUnidadSuministro.setNullNContratosComb();
                    // Puerto de carga a null en US sin contrato de combustible
                    cencmbUnidadSuministro.setNullCodPuertoCarga();
                } else {
                    // In the AL/EC case the unit's contract stays as it is; only the loading port
                    // is refreshed from the candidate contract.
                    if (!esMarcoEcBocamina) {
                        cencmbUnidadSuministro.setNContratosComb(nContratosCombNew);
                    }
                    // A candidate contract id that does not exist aborts the whole transaction.
                    CencmbContratosComb cencmbContratosComb = CencmbContratosComb.read(conn, nContratosCombNew);
                    if (cencmbContratosComb == null) {                        
                        Log.getInstance().trace("Contrato no encontrado");
                        throw new BusinessRuleException(CenCmbError.getString(errorBundle,
                                                                              ERROR_REGISTER_NOT_FOUND_IN_DB),
                                                        1L);
                    }
                    // Puerto de carga puede ser null en CENCMB_CONTRATOS_COMB
                    if (cencmbContratosComb.isNullCodPuertoCarga()) {
                        cencmbUnidadSuministro.setNullCodPuertoCarga();
                    } else {
                        cencmbUnidadSuministro.setCodPuertoCarga(cencmbContratosComb.getCodPuertoCarga());
                    }
                }

                // The update result feeds the commit condition below.
                booUpdate = cencmbUnidadSuministro.update(conn);
            }

            // The commit happens only when the last delete, concept save and unit update all
            // reported success.
            if (booConcept && booDelete && booUpdate) {
                conn.commit();
                log.trace("COMMIT modifyFrameConceptsSupplyUnit");
            }           
        } catch (Exception e) {
            // The error is logged, the transaction is rolled back and the original exception is
            // rethrown. If the rollback itself fails, that failure is thrown instead.
            log.error(e.toString());
            // If there is some problem, perform a rollback
            try {
                conn.rollback();
                log.trace("ROLLBACK modifyFrameConceptsSupplyUnit");
            } catch (Exception e1) {
                e1.printStackTrace();
                throw e1;
            }
            throw e;
        } finally {
            // Runs after both commit and rollback, so the pooled connection is handed back under
            // the same name it was taken with.
            dbPool.freeConnection("dbcencom", getClass().getName(), conn);
            conn = null;
        }

        // The result carries no data; execute adds the method to it.
        return rs;
    }
    
    //==========================================================================
    /**
     * 
     * Método que evalúa si se debe limpiar el campo CONT_SERV_BUQUES del objeto
     * <code>CencmbMarcosEntrega</code>.
     * 
     * @param conn Connection to DB.
     * @param cencmbMarcosEntrega Objeto de marco de entrega.
     * 
     * @return <code>true</code> si debe limpiar el campo CONT_SERV_BUQUES sino
     * <code>false</code>.
     * 
     * @throws Exception
     */
    private boolean bUpdateNContServBuques(Connection conn, CencmbMarcosEntrega cencmbMarcosEntrega) throws Exception {
        
        // Defaults to true, so a frame without a ship-service contract asks for clearing; the
        // caller then writes NULL into a field that is already NULL.
        boolean bResult = true;
        String sWhere = null;
        CencmbContServBuques objContServBuques = null;
        List lstFrameConcepts = new ArrayList();
        long lNContServicios = 0;
        
        if (cencmbMarcosEntrega != null && !cencmbMarcosEntrega.isNullNContServBuques()) {
    
            // If the ship-service row is missing, the service contract id stays 0, and the search
            // below looks for concepts with service contract 0.
            objContServBuques = CencmbContServBuques.read(conn, cencmbMarcosEntrega.getNContServBuques());
            
            if (objContServBuques != null) {
                lNContServicios = objContServBuques.getNContServicios();
            }
    
            // The filter is built from two numeric ids concatenated into the SQL text.
            sWhere = "N_MARCOS_ENTREGA = "
                + cencmbMarcosEntrega.getNMarcosEntrega()
                + " AND N_CONT_SERVICIOS = "
                + lNContServicios;
    
            lstFrameConcepts = CencmbConceptosMarco.search(conn, sWhere, null);
    
            // Example: frame 12 holds ship-service row 7, which points to service contract 33. If
            // no concept of frame 12 has N_CONT_SERVICIOS 33, the result is true and the contract
            // is cleared.
            if (lstFrameConcepts.isEmpty()) {
                bResult = true;
            } else {
                bResult = false;
            }
        }  
        
        return bResult;
    }
    
    //==========================================================================
    /**
     * Método utilizado para insertar valor null en el campo CONT_SERV_BUQUES
     * en todos los marcos de entrega hijos.
     * 
     * @param conn Connection to DB.
     * @param cencmbMarcosEntregaPadre
     * @param errorBundle
     * 
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws GcgcCorruptedRegisterException
     */
    @SuppressWarnings("unchecked")
    private void setNullShipOfFrameChild(Connection conn,
                                         CencmbMarcosEntrega cencmbMarcosEntregaPadre,
                                         ResourceBundle errorBundle)
        throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {
    
        // Children are found through N_MARCO_ANT, the column that points from a frame to its
        // parent frame.
        List lstDeliveryFrames = new ArrayList();
        CencmbMarcosEntrega cencmbMarcosEntrega = null;
    
        lstDeliveryFrames = CencmbMarcosEntrega.search(conn,
                                               "N_MARCO_ANT = "
                                               + cencmbMarcosEntregaPadre.getNMarcosEntrega(),
                                               "");
    
        for (int i = 0; i < lstDeliveryFrames.size(); i++) {
            cencmbMarcosEntrega = (CencmbMarcosEntrega) lstDeliveryFrames.get(i);
            // Child frames whose type equals the global constant CMB_su_frame_type_central are
            // skipped together with their whole subtree. The constant is read again for each
            // child.
            if (!CenCmbShared.getGlobalCteString(conn,
                                                 "CMB_su_frame_type_central",
                                                 errorBundle).equals(cencmbMarcosEntrega.getCodTipoMarco())) {
                // Each remaining child is cleared and saved before its own children are processed,
                // so the walk goes depth first down the frame tree.
                cencmbMarcosEntrega.setNullNContServBuques();
                cencmbMarcosEntrega.update(conn);
                setNullShipOfFrameChild(conn, cencmbMarcosEntrega, errorBundle);
            }
            
        }
      
    }

}
