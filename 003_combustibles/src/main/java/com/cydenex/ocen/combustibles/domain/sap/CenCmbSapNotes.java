/*
 * Records manual fuel accounting notes from a request and keeps the related totals in step, all
 * within one database transaction. executeBusiness loads operation-type constants into instance
 * fields and takes the ratio id, central and period from the first note. It then walks every note.
 * For ratio type CON it inserts or deletes a CencmbRatiosSieCcApuntes row, adjusts the
 * office-control record and, when a group and amount are given, the grouped ratio and its detail.
 * For ratio type FIR it only inserts or deletes a CencmbSapApuntes row. The helpers rely on the
 * constants loaded by getConstantes and on the connection opened with auto-commit off, so nothing
 * is stored until the final commit.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbDetRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumoGrupo;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.servlets.common.QualityConsumesResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sap.ISapNotesRequest;
import com.cydenex.ocen.combustibles.servlets.sap.SapNotesRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Service whose executeBusiness stores its outcome in the ExecuteObject for getResult to return;
 * the instance fields at the bottom hold constants that are reloaded on every executeBusiness
 * call.
 */
public class CenCmbSapNotes extends CenCmbStandardService {

    /**
     * Hands back the business object that executeBusiness stored after a successful commit, a
     * QualityConsumesResultDOMImpl built fresh on each call.
     */
    protected Result getResult(ExecuteObject pobjEO)
            throws CenBusinessRuleException {
        return (Result)pobjEO.getBusinessObject();
    }

    /**
     * Runs the whole request as one transaction. It opens a pooled connection, validates the
     * request and loads constants. It fixes the ratio id, central and period from the first note,
     * applies each note according to ratio type and mode, commits, and then stores a newly built
     * result. Every failure is rethrown as CenBusinessRuleException, and the finally block rolls
     * back and returns the connection to the pool.
     */
    protected void executeBusiness(ExecuteObject pobjEO)
            throws CenBusinessRuleException {

        Request request = null;
        Connection conn = null;
        Log log = Log.getInstance();
        Pool dbPool = null;

        log.trace("START method CenCmbSapNotes");

        request = (Request) pobjEO.getRequest();

        try {

            // Get the suitable resouce bundle
            Language language = (Language) request.getLanguage();
            Country country = (Country) request.getCountry();
            // Error-message bundle for the request's language and country; it is passed to the
            // helpers so that lookups failing there can report localized text.
            ResourceBundle errorBundle = ResourceBundle.getBundle(
                "com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));

            // Obtain database connection
            dbPool = Pool.getInstance();
            // The connection is taken under the pool name dbcencom and tagged with this class
            // name; freeConnection in the finally block must use the same pair.
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            // Auto-commit is off so that every note, deletion and counter change of the batch
            // lands in one transaction; a failure partway through leaves none of them stored.
            conn.setAutoCommit(false);

            //Get the request & build the response
            SapNotesRequestDOMImpl rq = (SapNotesRequestDOMImpl)pobjEO.getRequest();
            rq.validateMandatoryFields();
            QualityConsumesResultDOMImpl rs = new QualityConsumesResultDOMImpl();
            // Must run before the note loop. The helpers compare operation codes with the fields
            // it fills, and those fields hold their initial values until then.
            getConstantes(conn, errorBundle);
            long nRatiosConsumo = 0;
            Date datRatio = null;
            long codCentral = 0;
            ISapNotesRequest.ApuntesList apuntesList = rq.getApuntesList();
            // Number of notes in the request; both loops below run over exactly this many.
            int count=apuntesList.getApunteCount();
            String strRatioType = "CON";

            // The first note sets the ratio type for the whole batch; when that note has none, the
            // default CON stays.
            if (apuntesList.getApunte(0).getTipoRatio() != null) {
                strRatioType = apuntesList.getApunte(0).getTipoRatio();
            }

            // Central and period are also taken only from the first note and are used for every
            // note in the batch, including the office-control records.
            codCentral = apuntesList.getApunte(0).getCentral();
            datRatio = new Date(apuntesList.getApunte(0).getFecha().getTime());
            // The note date goes through CenCmbDate.firstDay so that the ratio lookup and every
            // stored record share the same period date.
            datRatio = CenCmbDate.firstDay(datRatio);

            // When the first note carries no ratio id, the id is found from central, period and
            // ratio type; otherwise the given id is used for all notes without any lookup.
            if (apuntesList.getApunte(0).getNRatiosConsumo() == null) {

                // Ratios accounting (ratio type comes from the request, so quotes are escaped)
                StringBuffer strWhere = new StringBuffer(1000);
                // The period is written as YYYY-MM-DD text for TO_DATE, and single quotes in the
                // ratio type are doubled so the value stays inside its SQL literal.
                strWhere.append("COD_CENTRAL = ").append(codCentral).append(
                    " AND FEC_RATIO = TO_DATE('").append(
                    CenCmbDate.getDateString(datRatio)).append("', 'YYYY-MM-DD')").
                    append(" AND COD_TIPO_RATIO = '").append(strRatioType.replace("'", "''")).append(
                    "'");

                List lstRatio = CencmbRatiosConsumo.search(conn,
                    strWhere.toString(), "");

                // No ratio for that central, period and type stops the batch. This exception is
                // caught by the general handler below and rethrown with code 100.
                if (lstRatio.isEmpty()) {
                    throw new CenBusinessRuleException(100, "1",
                        errorBundle.getString("notExitRatioContable"));
                } else {
                    // The search passes no ordering, so if several ratios match, whichever row
                    // comes back first supplies the id.
                    CencmbRatiosConsumo cmbRatio = (CencmbRatiosConsumo)
                        lstRatio.get(0);
                    nRatiosConsumo = cmbRatio.getNRatiosConsumo();
                }
            } else {
                nRatiosConsumo = apuntesList.getApunte(0).getNRatiosConsumo();
            }

            if (strRatioType.equals("CON")) {

                // Each note is handled in turn against the same ratio id. Modes other than A and B
                // neither insert nor delete a note row, but they still reach the office-control
                // step, where any mode other than A subtracts.
                for(int i=0;i<count;i++) {
                    ISapNotesRequest.ApuntesList.Apunte apunte = apuntesList.getApunte(i);
                    // Note table
                    if(apunte.getModo().equals("A")) {
                        insertNote(conn, request.getUser().getId(), apunte, nRatiosConsumo, datRatio, log, errorBundle);
                    }
                    if (apunte.getModo().equals("B")) {
                        // Mode B reads the stored note by the id the client sent and deletes it,
                        // first copying the client's optimistic-lock value onto the read record so
                        // the delete works with the version the client holds.
                        CencmbRatiosSieCcApuntes cmbNotes = CencmbRatiosSieCcApuntes.read(conn, apunte.getNApunte());

                        cmbNotes.setOptimistLock(apunte.getOptimistLock());
                        cmbNotes.delete(conn);
                    }

                    // Ratio office control
                    if (!apunte.getOperacion().equals(this.typeOperationMA)) {
                        insertModifyOfficeControl(conn, apunte, request.getUser().getId(), datRatio, log,
                                                  apunte.getModo(), nRatiosConsumo, strRatioType);

                        // Consumption grouped
                        if ( (apunte.getGrupo() != null) && (apunte.getImporte() != null)) {
                            insertModifyRatios(conn, apunte, log, request.getUser().getId(),
                                               apunte.getModo(), nRatiosConsumo);
                        }
                    }

                }
            }
            // Ratio type FIR writes only the accounting-note table; office control and grouped
            // ratios are left alone. A ratio type that is neither CON nor FIR changes no table but
            // still commits and returns a result.
            if (strRatioType.equals("FIR")) {
                for(int i=0;i<count;i++) {
                    ISapNotesRequest.ApuntesList.Apunte apunte = apuntesList.getApunte(i);
                    // Note table
                    if(apunte.getModo().equals("A")) {
//                        alta
                        insertNoteSapApuntes(conn, request.getUser().getId(), apunte, nRatiosConsumo, datRatio, log, errorBundle);
                    }
                    if (apunte.getModo().equals("B")) {
//                        borrado
                        CencmbSapApuntes cmbNotes = CencmbSapApuntes.read(conn, apunte.getNApunte());
                        // Same optimistic-lock handover as in the CON branch, here for a
                        // CencmbSapApuntes row.
                        cmbNotes.setOptimistLock(apunte.getOptimistLock());
                        cmbNotes.delete(conn);
                    }
                }
            }
            // Single commit after all notes, so either the whole batch is stored or, on any
            // earlier exception, none of it.
            conn.commit();
            // The result is stored only after the commit succeeds, so getResult returns it only
            // for a completed batch.
            pobjEO.setBusinessObject(rs);
        } catch (SQLException e) {
            e.printStackTrace();
            // SQL, request and result errors are rethrown with code 1 and the original message in
            // both text arguments.
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        } catch (InvalidRequest e) {
            e.printStackTrace();
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        } catch (InvalidResult e) {
            e.printStackTrace();
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            // Anything else, including the CenBusinessRuleException raised above for a missing
            // ratio, becomes code 100 with the fixed second argument "1" and the original message.
            throw new CenBusinessRuleException(100, "1", e.getMessage());
        } finally {
            try {
                if (conn != null) {
                    // Rolls back before handing the connection back. After a successful commit
                    // there is nothing left to undo; after a failure this discards the partial
                    // batch, so the pooled connection carries no open transaction.
                    conn.rollback();
                    dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
                    // Cleared after release so the connection is not used again by this call.
                    conn = null;
                }
            } catch (SQLException sqle) {
                log.trace(sqle.getMessage());
                // An exception thrown here replaces any exception already propagating from the try
                // block.
                throw new CenBusinessRuleException(1, sqle.getMessage(),
                                                   sqle.getMessage());
            }
        }

        log.trace("END method CenCmbSapNotes");

     }

    /**
     * Builds and inserts one CON note row from a request note. It sets the new id and audit
     * fields, maps the operation code, defaults missing amount and quantity to zero, and copies
     * the optional classification values. It resolves the aggregation level and the company, then
     * fills the reference and the optional accounting fields, writing explicit nulls for those the
     * note lacks.
     */
    private void insertNote(Connection conn, long user,
                            ISapNotesRequest.ApuntesList.Apunte apunte,
                            long nRatiosConsumo, Date datRatio, Log log, ResourceBundle errorBundle)
        throws Exception {

        log.trace("START CenCmbSapNotes.insertNote");

        //Note table
        CencmbRatiosSieCcApuntes cmbNote = new CencmbRatiosSieCcApuntes();
        // The id is taken from the database before any field is set, and insert at the end uses
        // it.
        cmbNote.newId(conn);
        cmbNote.setNUsuario(user);
        cmbNote.setFecHorActExtended(new Date(new java.util.Date().getTime()));
        cmbNote.setNRatiosConsumo(nRatiosConsumo);

        // Operations matching typeOperationPF or typeOperationPV are stored under typeOperationCU,
        // and the original code is kept in the toll-type column; every other code is stored as
        // given.
        if (apunte.getOperacion().equals(this.typeOperationPF) ||
            apunte.getOperacion().equals(this.typeOperationPV)) {
            cmbNote.setCodTipoOperacion(this.typeOperationCU);
            cmbNote.setTipoPeaje(apunte.getOperacion());
        } else {
            cmbNote.setCodTipoOperacion(apunte.getOperacion());
        }

        // A missing amount is stored as 0, so the row never holds a null amount.
        if (apunte.getImporte() == null) {
            cmbNote.setImporte(0);
        } else {
            cmbNote.setImporte(apunte.getImporte().doubleValue());
        }

        cmbNote.setCodCentral(apunte.getCentral());

        if (apunte.getGrupo() != null) {
            cmbNote.setCodGrupo(apunte.getGrupo());
        }

        cmbNote.setCodTipoCombustible(apunte.getTipo());

        if (apunte.getSubtipo() != null) {
            cmbNote.setCodSubtipoCombustible(apunte.getSubtipo());
        }

        if (apunte.getCombustible() != null) {
            cmbNote.setNCombustible(apunte.getCombustible());
        }

        // The aggregation-level id is derived from fuel type and subtype through CenCmbSieUtil,
        // using the connection of the current transaction.
        cmbNote.setNDatosNivelAgr(CenCmbSieUtil.getDatosNivelAgr(conn,apunte.getTipo(),apunte.getSubtipo()));
        cmbNote.setFechaRatio(datRatio);

        // A missing quantity is stored as 0, matching the amount rule above.
        if (apunte.getCantidad() == null) {
            cmbNote.setCantidadFisica(0);
        } else {
            cmbNote.setCantidadFisica(apunte.getCantidad().doubleValue());
        }

        cmbNote.setCodUnidadFisica(apunte.getUnidad());
        // Information type CON, the support-document text and the manual flag mark the row as a
        // manually entered note.
        cmbNote.setTipoInformacion("CON");
        cmbNote.setDocSoporte("APUNTE MANUAL");
        cmbNote.setApunteManual(true);

        if (apunte.getSuministrador() != null) {
            cmbNote.setNSumin(apunte.getSuministrador());
        }

        // The company is resolved from central, subtype and the operation code already stored on
        // the row, so a toll note is looked up under the consumption code set above.
        cmbNote.setSociedad(CenCmbSapUtil.getSociety(cmbNote.getCodCentral(), conn, errorBundle, cmbNote.getCodSubtipoCombustible(), cmbNote.getCodTipoOperacion(), "CON"));

        // The reference is the note text when present; otherwise it is the period's java.sql.Date
        // toString, which has the form yyyy-mm-dd.
        if (apunte.existsTextoApunte()) {
            cmbNote.setReferencia(apunte.getTextoApunte());
        } else {
            cmbNote.setReferencia(datRatio.toString());
        }

        // For the two concepts, the work order and the supplier unit, an absent value is written
        // as an explicit null rather than left unset.
        if (apunte.existsConceptoAgregadoDebe()) {
            cmbNote.setConceptoAgregadoDebe(apunte.getConceptoAgregadoDebe());
        }
        else {
            cmbNote.setNullConceptoAgregadoDebe();
        }

        if (apunte.existsConceptoAgregadoHaber()) {
            cmbNote.setConceptoAgregadoHaber(apunte.getConceptoAgregadoHaber());
        }
        else {
            cmbNote.setNullConceptoAgregadoHaber();
        }
        if (apunte.existsOrdenTrabajo()) {
            cmbNote.setOrdenTrabajo(apunte.getOrdenTrabajo());
        } else {
            cmbNote.setNullOrdenTrabajo();
        }
        if (apunte.existsNUnidadSumin()) {
            cmbNote.setNUnidadSumin(apunte.getNUnidadSumin());
        } else {
            cmbNote.setNullNUnidadSumin();
        }
        cmbNote.insert(conn);

        log.trace("END CenCmbSapNotes.insertNote");
    }
    /**
     * Keeps the office-control record for ratio, fuel type, subtype and group in step with one
     * note. A missing record is created with zero totals plus the note's own figures. On an
     * existing record, the note's quantity and amount are added for mode A and subtracted for any
     * other mode. Purchase, consumption and toll operations feed different columns, and
     * consumption also moves two energy terms through term-per-quantity ratios.
     */
    private void insertModifyOfficeControl(Connection conn, ISapNotesRequest.ApuntesList.Apunte apunte,
                                           long userId, Date datRatio, Log log,
                                           String modo, long nRatiosConsumo,
                                           String strRatioType) throws Exception {

        log.trace("START CenCmbSapNotes.insertModifyOfficeControl");

        double douPCI = 0;

        //Ratio office control
        StringBuffer strWhere = new StringBuffer(1000);
        // Type and subtype are read with longValue, so this method requires both to be present on
        // the note.
        strWhere.append(
            "N_RATIOS_CONSUMO = ").append(nRatiosConsumo);
        strWhere.append(
            " AND COD_TIPO_COMBUSTIBLE = ").append(apunte.getTipo().
                longValue());
        strWhere.append(
            " AND COD_SUBTIPO_COMBUSTIBLE = ").append(apunte.getSubtipo().
                longValue());
        // A note without a group matches only the record whose group is null, which keeps
        // group-level and group-less records separate.
        if (apunte.getGrupo() == null) {
            strWhere.append(" AND COD_GRUPO IS NULL");
        } else {
            strWhere.append(" AND COD_GRUPO = ").append(apunte.getGrupo().
                longValue());
        }

        List lstOffice = CencmbInfoDespacho.search(conn, strWhere.toString(),
            "");

        // No record yet: one is created with every total at zero and the note's figures are then
        // set directly. Mode is not consulted on this path, so those figures are stored as given.
        if (lstOffice.isEmpty()) {
            CencmbInfoDespacho cmbInfo = new CencmbInfoDespacho();
            cmbInfo.newId(conn);
            cmbInfo.setNUsuario(userId);
            cmbInfo.setFecHorActExtended(new Date(new java.util.Date().getTime()));
            cmbInfo.setNRatiosConsumo(nRatiosConsumo);
            cmbInfo.setCodTipoCombustible(apunte.getTipo());
            cmbInfo.setCodSubtipoCombustible(apunte.getSubtipo());
            cmbInfo.setPeriodo(datRatio);
            cmbInfo.setCodCentral(apunte.getCentral());

            if (apunte.getGrupo() != null) {
                cmbInfo.setCodGrupo(apunte.getGrupo());
            }

            cmbInfo.setUnidadFisica(apunte.getUnidad());
            // Information type comes from the ratio type, which on this path is always CON because
            // only the CON branch calls this method.
            cmbInfo.setTipoInformacion(strRatioType);
            cmbInfo.setValExistencias(0.0);
            cmbInfo.setValCompras(0.0);
            cmbInfo.setValConsumos(0.0);
            cmbInfo.setCantExistencias(0.0);
            cmbInfo.setCantConsumos(0.0);
            cmbInfo.setCantCompras(0.0);
            cmbInfo.setCantExpediciones(0.0);
            cmbInfo.setCantTrasvases(0.0);
            cmbInfo.setCantRegulExistencias(0.0);
            cmbInfo.setCantRegulCompras(0.0);
            cmbInfo.setCantRegulConsumos(0.0);
            cmbInfo.setCantConsumos(0.0);
            cmbInfo.setTermExistencias(0.0);
            cmbInfo.setTermCompras(0.0);
            cmbInfo.setTermConsumos(0.0);
            cmbInfo.setTermConsumosPila(0.0);
            cmbInfo.setTermExpediciones(0.0);
            cmbInfo.setTermTrasvases(0.0);
            cmbInfo.setTermRegulExistencias(0.0);
            cmbInfo.setTermRegulExistencias(0.0);
            cmbInfo.setTermRegulCompras(0.0);
            cmbInfo.setTermRegulConsumosPila(0.0);
            cmbInfo.setValRegulExistencias(0.0);
            cmbInfo.setValPeajeFijo(0.0);
            cmbInfo.setValPeajeVar(0.0);

            // Operations typeOperationEC and typeOperationIE fill purchase quantity and value,
            // typeOperationCU fills consumption, and typeOperationPF and typeOperationPV fill the
            // fixed and variable toll values. Any other code leaves only the zeros.
            if (apunte.getOperacion().equals(this.typeOperationEC) ||
                apunte.getOperacion().equals(this.typeOperationIE)) {
                if (apunte.getCantidad() != null) {
                    cmbInfo.setCantCompras(apunte.getCantidad().doubleValue());
                }

                if (apunte.getImporte() != null) {
                    cmbInfo.setValCompras(apunte.getImporte().doubleValue());
                }
            }

            if (apunte.getOperacion().equals(this.typeOperationCU)) {
                if (apunte.getCantidad() != null) {
                    cmbInfo.setCantConsumos(apunte.getCantidad().doubleValue());
                }

                if (apunte.getImporte() != null) {
                    cmbInfo.setValConsumos(apunte.getImporte().doubleValue());
                }
            }
            if ( (apunte.getOperacion().equals(this.typeOperationPF)) &&
                (apunte.getImporte() != null)) {
                cmbInfo.setValPeajeFijo(apunte.getImporte().doubleValue());
            }
            if ( (apunte.getOperacion().equals(this.typeOperationPV)) &&
                (apunte.getImporte() != null)) {
                cmbInfo.setValPeajeVar(apunte.getImporte().doubleValue());
            }
            cmbInfo.insert(conn);
        } else {
            // An existing record is updated in place. If several match, the first returned is
            // used, and user and timestamp are refreshed whatever the operation.
            CencmbInfoDespacho cmbInfo = (CencmbInfoDespacho) lstOffice.get(0);
            cmbInfo.setNUsuario(userId);
            cmbInfo.setFecHorActExtended(new Date(new java.util.Date().getTime()));

            if (apunte.getOperacion().equals(this.typeOperationEC) ||
                apunte.getOperacion().equals(this.typeOperationIE)) {
                if (apunte.getCantidad() != null) {
                    // The purchase term is scaled by the record's own term-per-quantity ratio,
                    // computed before the quantity changes and only when both values are present
                    // and non-zero, which also keeps the division off zero. Example: term 500 over
                    // quantity 100 gives 5; a mode A note of 20 raises the term to 600 and then
                    // the quantity to 120, so the ratio stays 5.
                    if ( (cmbInfo.isNullTermCompras() == false) &&
                        (cmbInfo.getTermCompras() != 0) &&
                        (cmbInfo.isNullCantCompras() == false) &&
                        (cmbInfo.getCantCompras() != 0)) {
                        douPCI = cmbInfo.getTermCompras() / cmbInfo.getCantCompras();

                        if (modo.equals("A")) {
                            cmbInfo.setTermCompras(cmbInfo.getTermCompras() + (douPCI * apunte.getCantidad().doubleValue()));
                        } else {
                            cmbInfo.setTermCompras(cmbInfo.getTermCompras() - (douPCI * apunte.getCantidad().doubleValue()));
                        }
                    }
                    // The quantity moves even when the term could not be scaled, for example on a
                    // record whose purchase quantity is still zero.
                    if (modo.equals("A")) {
                        cmbInfo.setCantCompras(cmbInfo.getCantCompras() + apunte.getCantidad().doubleValue());
                    } else {
                        cmbInfo.setCantCompras(cmbInfo.getCantCompras() - apunte.getCantidad().doubleValue());
                    }
                }
                if (apunte.getImporte() != null) {
                    if (modo.equals("A")) {
                        cmbInfo.setValCompras(cmbInfo.getValCompras() +
                                              apunte.getImporte().doubleValue());
                    } else {
                        cmbInfo.setValCompras(cmbInfo.getValCompras() -
                                              apunte.getImporte().doubleValue());
                    }
                }
            }

            if (apunte.getOperacion().equals(this.typeOperationCU)) {
                if (apunte.getCantidad() != null) {
                    // Same ratio rule as for purchases, applied to the consumption term and
                    // quantity, both read before either is changed.
                    if ( (cmbInfo.isNullTermConsumos() == false) &&
                        (cmbInfo.getTermConsumos() != 0) &&
                        (cmbInfo.isNullCantConsumos() == false) &&
                        (cmbInfo.getCantConsumos() != 0)) {
                        douPCI = cmbInfo.getTermConsumos() / cmbInfo.getCantConsumos();
                        if (modo.equals("A")) {
                            cmbInfo.setTermConsumos(cmbInfo.getTermConsumos() + (douPCI * apunte.getCantidad().doubleValue()));
                        } else {
                            cmbInfo.setTermConsumos(cmbInfo.getTermConsumos() - (douPCI * apunte.getCantidad().doubleValue()));
                        }
                    }

                    // Looks up the record with the same ratio, type and subtype but no group; its
                    // stock term-per-quantity ratio drives the pile consumption term. When the
                    // note itself has no group, these criteria match the same record the first
                    // lookup found.
                    strWhere = new StringBuffer(1000);
                    strWhere.append(
                        "N_RATIOS_CONSUMO = ").append(nRatiosConsumo);
                    strWhere.append(
                        " AND COD_TIPO_COMBUSTIBLE = ").append(apunte.
                        getTipo().longValue());
                    strWhere.append(
                        " AND COD_SUBTIPO_COMBUSTIBLE = ").append(apunte.
                        getSubtipo().longValue());
                    strWhere.append(" AND COD_GRUPO IS NULL");

                    List lstOfficeEnt = CencmbInfoDespacho.search(conn,
                        strWhere.toString(), "");

                    if (!lstOfficeEnt.isEmpty()) {
                        CencmbInfoDespacho cmbInfoEnt = (CencmbInfoDespacho)
                            lstOfficeEnt.get(0);

                        // The pile term changes only when it is already non-zero and the
                        // group-less record has non-zero stock quantity and term. Example: stock
                        // term 900 over quantity 300 gives 3, so a mode A note of 10 adds 30 to
                        // the pile term.
                        if ( (cmbInfo.isNullTermConsumosPila() == false) &&
                            (cmbInfo.getTermConsumosPila() != 0) &&
                            (cmbInfoEnt.isNullCantExistencias() == false) &&
                            (cmbInfoEnt.getCantExistencias() != 0) &&
                            (cmbInfoEnt.isNullTermExistencias() == false) &&
                            (cmbInfoEnt.getTermExistencias() != 0)) {
                            douPCI = cmbInfoEnt.getTermExistencias() /
                                cmbInfoEnt.getCantExistencias();
                            if (modo.equals("A")) {
                                cmbInfo.setTermConsumosPila(cmbInfo.
                                    getTermConsumosPila() +
                                    (douPCI * apunte.getCantidad().doubleValue()));
                            } else {
                                cmbInfo.setTermConsumosPila(cmbInfo.
                                    getTermConsumosPila() -
                                    (douPCI * apunte.getCantidad().doubleValue()));
                            }
                        }
                    }

                    // Consumption quantity is updated last, after both terms were scaled from the
                    // old values.
                    if (modo.equals("A")) {
                        cmbInfo.setCantConsumos(cmbInfo.getCantConsumos() +
                                                apunte.getCantidad().doubleValue());
                    } else {
                        cmbInfo.setCantConsumos(cmbInfo.getCantConsumos() -
                                                apunte.getCantidad().doubleValue());
                    }
                }

                if (apunte.getImporte() != null) {
                    if (modo.equals("A")) {
                        cmbInfo.setValConsumos(cmbInfo.getValConsumos() +
                                               apunte.getImporte().doubleValue());
                    } else {
                        cmbInfo.setValConsumos(cmbInfo.getValConsumos() -
                                               apunte.getImporte().doubleValue());
                    }
                }
            }

            // Tolls change only a value column; a toll note's quantity is not recorded on this
            // record.
            if ( (apunte.getOperacion().equals(this.typeOperationPF)) &&
                (apunte.getImporte() != null)) {
                if (modo.equals("A")) {
                    cmbInfo.setValPeajeFijo(cmbInfo.getValPeajeFijo() +
                                            apunte.getImporte().doubleValue());
                } else {
                    cmbInfo.setValPeajeFijo(cmbInfo.getValPeajeFijo() -
                                            apunte.getImporte().doubleValue());
                }
            }
            if ( (apunte.getOperacion().equals(this.typeOperationPV)) &&
                (apunte.getImporte() != null)) {
                if (modo.equals("A")) {
                    cmbInfo.setValPeajeVar(cmbInfo.getValPeajeVar() +
                                           apunte.getImporte().doubleValue());
                } else {
                    cmbInfo.setValPeajeVar(cmbInfo.getValPeajeVar() -
                                           apunte.getImporte().doubleValue());
                }
            }
            // One update writes the record; columns this note did not touch keep their stored
            // values.
            cmbInfo.update(conn);
        }
        log.trace("END CenCmbSapNotes.insertModifyOfficeControl");
    }

    /**
     * Applies a note's amount to its group's consumption-ratio total and to the detail row for its
     * fuel type, subtype and fuel. The detail row is created when missing and removed when a non-A
     * change brings both its totals to exactly zero. Callers pass only notes with a non-null group
     * and amount, since both are dereferenced directly.
     */
    private void insertModifyRatios(Connection conn,
                                    ISapNotesRequest.ApuntesList.Apunte apunte,
                                    Log log, long userId, String modo,
                                    long nRatiosConsumo) throws Exception {

        log.trace("START CenCmbSapNotes.insertModifyRatios");

        // Stays 0 when no group ratio row exists, and the detail lookup and any new detail then
        // use 0 as the group ratio id.
        long nConsumoGrupo = 0;

        //Ratios consumption grouped
        String strWhere = "N_RATIOS_CONSUMO = " + nRatiosConsumo +
            " AND COD_GRUPO = " + apunte.getGrupo().longValue();
        List lstConsumoGrupo = CencmbRatiosConsumoGrupo.search(conn, strWhere, "");

        if (!lstConsumoGrupo.isEmpty()) {
            CencmbRatiosConsumoGrupo cmbRatios = (CencmbRatiosConsumoGrupo)
                lstConsumoGrupo.get(0);
            nConsumoGrupo = cmbRatios.getNRatiosConsumoGrupo();
            cmbRatios.setNUsuario(userId);
            cmbRatios.setFecHorActExtended(new Date(new java.util.Date().getTime()));

            // Mode A adds the amount to the group's total cost; any other mode subtracts it.
            if (modo.equals("A")) {
                cmbRatios.setCosteTotal(cmbRatios.getCosteTotal() +
                                        apunte.getImporte().doubleValue());
            } else {
                cmbRatios.setCosteTotal(cmbRatios.getCosteTotal() -
                                        apunte.getImporte().doubleValue());
            }
            cmbRatios.update(conn);
        }

        //Details ratios consumption
        StringBuffer strbWhere = new StringBuffer(1000);
        strbWhere.append(
            "N_RATIOS_CONSUMO_GRUPO = ").append(nConsumoGrupo);
        strbWhere.append(
            " AND COD_TIPO_COMBUSTIBLE = ").append(apunte.getTipo().
            longValue());
        strbWhere.append(
            " AND COD_SUBTIPO_COMBUSTIBLE = ").append(apunte.getSubtipo().
            longValue());
        // A note without a fuel matches only a detail whose fuel is null.
        if (apunte.getCombustible() == null) {
            strbWhere.append(" AND N_COMBUSTIBLE IS NULL");
        } else {
            strbWhere.append(
                " AND N_COMBUSTIBLE = ").append(apunte.getCombustible().
                                                longValue());
        }

        List lstDetRatios = CencmbDetRatiosConsumo.search(conn,
            strbWhere.toString(), "");

        // A new detail takes the note's amount and quantity as given whatever the mode, with a
        // missing quantity stored as 0.
        if (lstDetRatios.isEmpty()) {
            CencmbDetRatiosConsumo cmbDetRatios = new CencmbDetRatiosConsumo();

            cmbDetRatios.newId(conn);
            cmbDetRatios.setNUsuario(userId);
            cmbDetRatios.setFecHorActExtended(new Date(new java.util.Date().
                getTime()));
            cmbDetRatios.setNRatiosConsumoGrupo(nConsumoGrupo);
            cmbDetRatios.setCodTipoCombustible(apunte.getTipo());
            cmbDetRatios.setCodSubtipoCombustible(apunte.getSubtipo());

            if (apunte.getCombustible() != null) {
                cmbDetRatios.setNCombustible(apunte.getCombustible());
            }

            cmbDetRatios.setCosteTotalConsumo(apunte.getImporte().
                                              doubleValue());

            if (apunte.getCantidad() == null) {
                cmbDetRatios.setCantidadTotalConsumo(0);
            } else {
                cmbDetRatios.setCantidadTotalConsumo(apunte.getCantidad().
                    doubleValue());
            }
            cmbDetRatios.insert(conn);
        } else {
            // For an existing detail, cost always moves by the amount, with sign from mode;
            // quantity moves only when the note carries one.
            CencmbDetRatiosConsumo cmbDetRatios = (CencmbDetRatiosConsumo)
                lstDetRatios.get(0);
            cmbDetRatios.setNUsuario(userId);
            cmbDetRatios.setFecHorActExtended(new Date(new java.util.Date().
                getTime()));

            if (modo.equals("A")) {
                cmbDetRatios.setCosteTotalConsumo(cmbDetRatios.
                    getCosteTotalConsumo() + apunte.getImporte().doubleValue());
            } else {
                cmbDetRatios.setCosteTotalConsumo(cmbDetRatios.
                    getCosteTotalConsumo() - apunte.getImporte().doubleValue());
            }

            if (apunte.getCantidad() != null) {
                if (modo.equals("A")) {
                    cmbDetRatios.setCantidadTotalConsumo(cmbDetRatios.
                        getCantidadTotalConsumo() +
                        apunte.getCantidad().doubleValue());
                } else {
                    cmbDetRatios.setCantidadTotalConsumo(cmbDetRatios.
                        getCantidadTotalConsumo() -
                        apunte.getCantidad().doubleValue());
                }
            }
            // The detail is written before the zero check, so the delete below acts on the row as
            // just saved.
            cmbDetRatios.update(conn);

            // After a mode B change, a detail whose cost and quantity both reach exactly 0 is
            // removed; any non-zero remainder keeps the row.
            if (modo.equals("B")) {
                if ( (cmbDetRatios.getCantidadTotalConsumo() == 0) &&
                    (cmbDetRatios.getCosteTotalConsumo() == 0)) {
                    cmbDetRatios.delete(conn);
                }
            }
        }

        log.trace("END CenCmbSapNotes.insertModifyRatios");

    }

    /**
     * Builds and inserts one FIR accounting note. The note is marked not yet sent, its amounts are
     * rounded to two decimals in euro, and its company and accounting configuration are resolved
     * from operation, subtype, central and group. Its reference is built from the operation code
     * and the period.
     */
    private void insertNoteSapApuntes(Connection conn, long user,
                            ISapNotesRequest.ApuntesList.Apunte apunte,
                            long nRatiosConsumo, Date datRatio, Log log, ResourceBundle errorBundle)
        throws Exception {

        log.trace("START insertNoteSapApuntes");

        // The period is formatted as yyyyMMdd for the reference below. Characters 4 to 5 are the
        // month and 2 to 3 the two-digit year, so the reference ends in MMYY after "OCEN " and the
        // operation code.
        String strDate = CenCmbDate.getDateString(datRatio, "yyyyMMdd");

        CencmbSapApuntes cmbNote = new CencmbSapApuntes();
        cmbNote.newId(conn);
        cmbNote.setNUsuario(user);
        cmbNote.setFecHorActExtended(new Date(new java.util.Date().getTime()));
        // Status comes from the not-sent constant loaded by getConstantes. The operation code is
        // stored as given, with none of the toll remapping that insertNote applies.
        cmbNote.setCodEstado(this.stateNotSend);
        cmbNote.setNRatiosConsumo(nRatiosConsumo);

        // Operation type
        cmbNote.setCodTipoOperacion(apunte.getOperacion());

        // Supplier
        if (apunte.getSuministrador() != null) {
            cmbNote.setNSumin(apunte.getSuministrador());
        }
        // Quantity
        if (apunte.getCantidad() == null) {
            cmbNote.setCantidadFisica(0);
        } else {
            cmbNote.setCantidadFisica(apunte.getCantidad().doubleValue());
        }

        // Amount in document currency and amount in euro
        if (apunte.getImporte() == null) {
            // A missing amount becomes 0 rounded to two places. The euro amount always copies the
            // document amount, and the currency is set to the euro constant, so no conversion
            // happens here.
            cmbNote.setImporteDocu(ComparatorDouble.round(0, 2));
            cmbNote.setImporteEur(cmbNote.getImporteDocu());
        } else {
            cmbNote.setImporteDocu(ComparatorDouble.round(apunte.
                getImporte().doubleValue(), 2));
            cmbNote.setImporteEur(cmbNote.getImporteDocu());
        }

        // Currency document
        cmbNote.setMonedaDocu(this.coinEuro);

        // central
        cmbNote.setCodCentral(apunte.getCentral());

        // Group
        if (apunte.getGrupo() != null) {
            cmbNote.setCodGrupo(apunte.getGrupo());
        }

        // Society
        cmbNote.setSociedad(CenCmbSapUtil.getSociety(apunte.getCentral(), conn, errorBundle, apunte.getSubtipo(),cmbNote.getCodTipoOperacion(), "FIR"));

        // Fuel type, fuel subtype and fuel
        if (apunte.getTipo() != null) {
            // Fuel type, subtype and fuel are set only when present; otherwise the columns stay
            // unset.
            cmbNote.setCodTipoCombustible(apunte.getTipo());
        }

        if (apunte.getSubtipo() != null) {
            cmbNote.setCodSubtipoCombustible(apunte.getSubtipo());
        }

        if (apunte.getCombustible() != null) {
            cmbNote.setNCombustible(apunte.getCombustible());
        }

        cmbNote.setCodUnidadFisica(apunte.getUnidad());
        // The note text is taken from the request when present; otherwise it is the period's
        // java.sql.Date string.
        if (apunte.existsTextoApunte()) {
          cmbNote.setTextoApunte(apunte.getTextoApunte());
        } else {
          cmbNote.setTextoApunte(datRatio.toString());
        }

        // Reference
        cmbNote.setReferencia("OCEN " + cmbNote.getCodTipoOperacion() +" "+
                            strDate.substring(4,6)+strDate.substring(2,4));

        // Accounting configuration for the operation
        List lstConcepto = CenCmbSapUtil.getConfigData(cmbNote.getCodTipoOperacion(),
                               cmbNote.getCodSubtipoCombustible(), conn,
                               errorBundle, String.valueOf(cmbNote.getCodCentral()),
                               String.valueOf(cmbNote.getCodGrupo()), "FIR");

        // Aggregated concepts debit and credit,
        if (!lstConcepto.isEmpty()) {
          // The configuration list is read by position. Elements 0 and 1 are the debit and credit
          // concepts; elements 2 and 3 are lists for debit and credit whose element 0 is the
          // account type and element 1 the work order. An empty list leaves all of these columns
          // unset.
          cmbNote.setConceptoAgregadoDebe((String) lstConcepto.get(0));
          cmbNote.setConceptoAgregadoHaber((String) lstConcepto.get(1));
          // 1@ work order, type of account debit
          cmbNote.setTipoCuentaDebe((String)((List)lstConcepto.get(2)).get(0));
          cmbNote.setTipoCuentaHaber((String) ((List) lstConcepto.get(3)).get(0));
          // The work order comes from the debit side unless that entry is an empty string, in
          // which case the credit side's work order is used.
          if ("".equals((String) ((List) lstConcepto.get(2)).get(1))) {
            cmbNote.setOrdenTrabajo((String) ((List) lstConcepto.get(3)).get(1));
          } else {
            cmbNote.setOrdenTrabajo((String) ((List) lstConcepto.get(2)).get(1));
          }
        }

        // Document Class
        cmbNote.setClaseDocumento(this.classDocumentReal);

        //Units of the provider
        if (apunte.existsNUnidadSumin()) {
            // An absent supplier unit is written as an explicit null.
            cmbNote.setNUnidadSumin(apunte.getNUnidadSumin());
        } else {
            cmbNote.setNullNUnidadSumin();
        }

        // The manual flag marks the row as entered by hand, as insertNote does for CON notes.
        cmbNote.setApunteManual(true);

        cmbNote.insert(conn);

        log.trace("END insertNoteSapApuntes");
    }

    /**
     * Reads each operation code, the real document class, the euro currency id and the not-sent
     * status from global constants by key into the instance fields. Each call overwrites any
     * values left from an earlier call, and a failed read propagates as BusinessRuleException
     * before any note is processed.
     */
    private void getConstantes(Connection conn, ResourceBundle errorBundle) throws BusinessRuleException {
        this.typeOperationPF = CenCmbShared.getGlobalCteString(conn,
            "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", errorBundle);
        this.typeOperationPV = CenCmbShared.getGlobalCteString(conn,
            "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", errorBundle);
        this.typeOperationEC = CenCmbShared.getGlobalCteString(conn,
            "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", errorBundle);
        this.typeOperationCC = CenCmbShared.getGlobalCteString(conn,
            "CMB_SIE_CC_TIPO_OPER_CO", errorBundle);
        this.typeOperationIE = CenCmbShared.getGlobalCteString(conn,
            "CMB_SIE_CC_TIPO_OPER_EC_IE", errorBundle);
        this.typeOperationCI = CenCmbShared.getGlobalCteString(conn,
            "CMB_SIE_CC_TIPO_OPER_CI", errorBundle);
        this.typeOperationCU = CenCmbShared.getGlobalCteString(conn,
            "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", errorBundle);
        this.classDocumentReal = CenCmbShared.getGlobalCteString(conn,
            "CLASS_DOCUMENT_FIELD_REAL", errorBundle);
        this.coinEuro = CenCmbShared.getGlobalCteLong(conn,
            "CMB_GP_currency_euro", errorBundle);
        this.stateNotSend = CenCmbShared.getGlobalCteString(conn,
            "CMB_note_state_no_send", errorBundle);
        this.typeOperationMA = CenCmbShared.getGlobalCteString(conn,"CMB_SIE_CC_TIPO_OPER_MARGENES", errorBundle);
    }


    /**
     * Operation codes compared with each note's operation in executeBusiness and the helpers; they
     * are filled by getConstantes at the start of every executeBusiness call.
     */
    private String typeOperationPF = "";
    private String typeOperationPV = "";
    private String typeOperationEC = "";
    private String typeOperationCC = "";
    private String typeOperationIE = "";
    private String typeOperationCI = "";
    private String typeOperationCU = "";
    /**
     * Document class stored on every FIR note by insertNoteSapApuntes.
     */
    private String classDocumentReal = "";
    /**
     * Currency id written as the document currency of every FIR note.
     */
    private long coinEuro = 0;
    /**
     * Status code given to each new FIR note by insertNoteSapApuntes.
     */
    private String stateNotSend = "";
    private String typeOperationMA = "";
}
