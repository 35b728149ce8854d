/*
 * Creates or updates a laboratory quality analysis for a fuel sample, together with its list of
 * measured parameter results, inside one database transaction. execute takes a pooled connection
 * with auto-commit off, delegates to modifySampleAnalysisDelivery and commits, or rolls back and
 * rethrows on any exception. The request's module picks between two parallel table families: "ENT"
 * works on delivery samples and their results, "CON" on consumption samples and theirs. In each
 * family the sample row is written first, so that its id can be stamped on every result row
 * written afterwards. getNewCode derives the next sequential sample code and analysis code from
 * the greatest code already stored in the sample table.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.servlets.delivery.IModifySampleAnalysisDeliveryRequest;
import com.cydenex.ocen.combustibles.servlets.delivery.ModifySampleAnalysisDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.ModifySampleAnalysisDeliveryResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class CenCmbModifySampleAnalysisDelivery implements Service {

    /**
     * Runs the whole change as one transaction on a "dbcencom" pool connection, so the sample and
     * all of its results are committed together or not at all. The error bundle is loaded for the
     * request's language and country, so the business errors raised further down carry localized
     * messages.
     */
    public Result execute(Request request) throws BusinessRuleException, Exception, InvalidRequest {

        /* DECLARE */
        Result rs = new ResultDOMImpl();
        Pool dbPool = null;
        Connection conn = null;
        Log log = Log.getInstance();

        log.trace("INIT modifySampleAnalysisDelivery");

        request.getLanguage();
        request.getCountry();
        Method method = request.getMethod();
        String methodName = null;
        ResourceBundle errorBundle = ResourceBundle
                .getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(
                        request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

        /* PROCESS */
        try {
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            // Auto-commit is switched off so that the sample write and every result row written
            // after it stay uncommitted until the single commit below. With auto-commit on, a
            // failure on a later result would leave a partial analysis stored.
            conn.setAutoCommit(false);

            methodName = method.getMethodName();
            // Every write happens inside this call on the same connection. The returned result
            // carries only the sample id that was created or used.
            rs = modifySampleAnalysisDelivery(dbPool, conn, request, errorBundle, log);

            // move the method to the result
            rs.setMethod(method);

            // Commit
            conn.commit();
            log.trace("Commit");

        } catch (Exception e) {
            // Any failure, including a BusinessRuleException from validation, is logged and then
            // rolled back. An error from the rollback itself is swallowed, so the original
            // exception is the one rethrown to the caller.
            e.printStackTrace();
            log.error(e.getMessage());
            try {
                conn.rollback();
                log.trace("Rollback");
            } catch (Exception ignore) {
            }
            throw e;
        } finally {
            // The connection is returned to the pool under the same pool name and owner it was
            // taken with, on success and on failure alike.
            dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            conn = null;
        }

        /* RETURN */
        log.trace("END modifySampleAnalysisDelivery");
        return rs;
    }

    /**
     * Validates the request, writes the sample and its results through the module-specific pair of
     * methods, and returns the sample id. A missing mandatory field and a badly formatted value
     * both surface as a BusinessRuleException with code 1 and a localized message.
     */
    public ResultDOMImpl modifySampleAnalysisDelivery(Pool dbPool, Connection conn, Request request,
            ResourceBundle errorBundle, Log log) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {

        /* DECLARE */
        String generalDataAction = "";
        Long nCalidadMuestras = null;
        String strModulo = "";

        /* PROCESS */

        // Cast the request
        ModifySampleAnalysisDeliveryRequestDOMImpl rq = (ModifySampleAnalysisDeliveryRequestDOMImpl) request;

        // Result
        ModifySampleAnalysisDeliveryResultDOMImpl rs = new ModifySampleAnalysisDeliveryResultDOMImpl();

        // Validation
        try {
            rq.validateMandatoryFields();
        } catch (MissingMandatoryFieldException e) {
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);
        } catch (InvalidValueFormatException e) {
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"), 1);
        }

        // The action letter "N" means create. Any other value is treated as an update of the
        // existing sample and results, identified by their ids.
        generalDataAction = rq.getActionGeneralData();
        nCalidadMuestras = rq.getNCalidadMuestras();
        strModulo = rq.getModulo();

        //DETERMINO EL MODULO DE IMPUTACIÓN PARA UTILIZAR UNAS U OTRAS TABLAS
        if (strModulo.equals("ENT")) {
            // The sample is written before the parameters because a create generates a new sample
            // id that every result row must reference. A module value other than "ENT" or "CON"
            // writes nothing and returns the id that came in the request.
            nCalidadMuestras = setGeneralData(rq.getGeneralData(), generalDataAction, nCalidadMuestras,
                    rq.getUser().getId(), conn, errorBundle);
            setListParameter(rq.getListParameter(), nCalidadMuestras, generalDataAction, rq.getUser().getId(),
                    conn, errorBundle);
        } else if (strModulo.equals("CON")) {
            nCalidadMuestras = setGeneralDataConsumos(rq.getGeneralData(), generalDataAction, nCalidadMuestras,
                    rq.getUser().getId(), conn, errorBundle);
            setListParameterConsumos(rq.getListParameter(), nCalidadMuestras, generalDataAction, rq.getUser().getId(),
                    conn, errorBundle);
        }

        // Return of the result
        rs.setNCalidadMuestras(nCalidadMuestras);

        return rs;
    }

    /**
     * Creates or updates a delivery quality sample row and returns its id. On create with a
     * request id, the existing sample is duplicated under a new id. On create without one, a fresh
     * sample is built for the delivery and version given in the request. Both create paths then
     * get a new analysis code, the analysis date, pending state "PEN" and an insert. On update,
     * only the analysis date and the optional optimistic lock value change.
     */
    private Long setGeneralData(IModifySampleAnalysisDeliveryRequest.GeneralData generalData, String generalDataAction,
            Long nCalidadMuestras, long userId, Connection conn, ResourceBundle errorBundle)
            throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {

        /* DECLARE */
        CencmbCalidadMuestras cmbCalMuestras = null;
        CencmbCalidadMuestras cmbCalMuestrasOrigin = null;
        CencmbEntregas cmbEntregas = null;
        CencmbMarcosEntrega cmbMarcoEntrega = null;
        long nMarcosEntregas = 0;
        Long idOptimistLock = null;
        Long lonNEntregas = null;
        Long lonCodVersion = null;
        String strAux = null;
        String strAux1 = null;
        String strAux2 = null;
        String strAux3 = null;
        String strCode = "";

        /* PROCESS */

        if (generalDataAction.equals("N")) {

            // A request id under action "N" means the new analysis is based on an existing sample:
            // the origin is read and copied to a new row with its own id.
            if (nCalidadMuestras != null) {

                // Copy the existing sample into a new one
                cmbCalMuestrasOrigin = CencmbCalidadMuestras.read(conn, nCalidadMuestras);

                cmbCalMuestras = cmbCalMuestrasOrigin.copy();
                cmbCalMuestras.newId(conn);
                // The new row's id replaces the request id, so the results written next attach to
                // the copy and not to the origin.
                nCalidadMuestras = new Long(cmbCalMuestras.getNCalidadMuestras());

                // The origin's null markers are re-applied one by one to the copy. This keeps the
                // selected flag, weighted quantity, delivery and version null on the new row
                // whenever they were null on the origin.
                if (cmbCalMuestrasOrigin.isNullSeleccionada()) {
                    cmbCalMuestras.setNullSeleccionada();
                }
                if (cmbCalMuestrasOrigin.isNullCantPonder()) {
                    cmbCalMuestras.setNullCantPonder();
                }
                if (cmbCalMuestrasOrigin.isNullNEntregas()) {
                    cmbCalMuestras.setNullNEntregas();
                }
                if (cmbCalMuestrasOrigin.isNullCodVersion()) {
                    cmbCalMuestras.setNullCodVersion();
                }

            } else {
                // A brand new sample starts as an ordinary analysis ("ORD"), executed by the
                // laboratory ("LAB"), sampled at the store ("ALM"), of normal type ("NOR").
                cmbCalMuestras = new CencmbCalidadMuestras();
                // Generate the new id
                cmbCalMuestras.newId(conn);
                nCalidadMuestras = new Long(cmbCalMuestras.getNCalidadMuestras());

                cmbCalMuestras.setTipoAnalisis("ORD");
                cmbCalMuestras.setCodEjecAnalisis("LAB");
                cmbCalMuestras.setCodLugarMuestreo("ALM");
                cmbCalMuestras.setTipoMuestra("NOR");

                //SET ENTITY DELIVERY
                lonNEntregas = generalData.getNEntregas();
                if (lonNEntregas != null) {
                    cmbCalMuestras.setNEntregas(lonNEntregas);
                }
                lonCodVersion = generalData.getCodVersion();
                if (lonCodVersion != null) {
                    cmbCalMuestras.setCodVersion(lonCodVersion);
                }

                // GET THE NEW CODE
                strCode = getNewCode("IDENTIFIER_SAMPLE_DELIVERY", null, cmbCalMuestras.getNEntregas(),
                        0, 0, cmbCalMuestras.getCodVersion(), conn, errorBundle);
                // The sample code is numbered within this delivery and version among non-pending
                // rows. For example, if the highest such code is "M-004", this sample becomes
                // "M-005".
                cmbCalMuestras.setCodMuestra(strCode);
                cmbCalMuestras.setNullCantPonder();

                // STATE SAMPLED

                long nEntregas = cmbCalMuestras.getNEntregas();
                // The delivery record is looked up by its number together with its version.
                long codVersion = cmbCalMuestras.getCodVersion();
                
                cmbEntregas = CencmbEntregas.read(conn, nEntregas, codVersion);
                strAux = cmbEntregas.getCodTipoCalidad();
                
                // The selected flag depends on the delivery's quality type. "SLM" and "INM" give
                // "0". "SME" gives "1" only when the delivery frame asks for "ALM", "ORD" and
                // "NOR", which are the defaults just set, and "0" otherwise. Any other quality
                // type leaves the flag unset on the new row.
                if (strAux.equals("SLM") || strAux.equals("INM")) {
                    cmbCalMuestras.setSeleccionada("0");
                } else if (strAux.equals("SME")) {
                    nMarcosEntregas = cmbEntregas.getNMarcosEntrega();

                    cmbMarcoEntrega = CencmbMarcosEntrega.read(conn, nMarcosEntregas);
                    strAux1 = cmbMarcoEntrega.getCodLugarMuestreo();
                    strAux2 = cmbMarcoEntrega.getTipoAnalisis();
                    strAux3 = cmbMarcoEntrega.getTipoMuestra();

                    if (strAux1.equals("ALM") && strAux2.equals("ORD") && strAux3.equals("NOR")) {
                        cmbCalMuestras.setSeleccionada("1");
                    } else {
                        cmbCalMuestras.setSeleccionada("0");
                    }
                }

            }

            // The audit user and timestamp are set on both create paths, whether the sample was
            // copied or built new.
            cmbCalMuestras.setNUsuario(userId);
            cmbCalMuestras.setFecHorActExtended(new Date(new java.util.Date().getTime()));

            // The analysis code is derived from the sample code, so a copied sample gets a new
            // analysis under the code it carries. For example, sample "M-005" with no prior
            // analysis gets "M-005-001".
            strCode = getNewCode("IDENTIFIER_ANALYSIS_DELIVERY", cmbCalMuestras.getCodMuestra(),
                    cmbCalMuestras.getNEntregas(), 0, 0, cmbCalMuestras.getCodVersion(), conn, errorBundle);
            cmbCalMuestras.setCodAnalisis(strCode);

            java.util.Date dteFecaux = generalData.getFechaAnalisis();
            // The analysis date is dereferenced without a null check, so the request must carry it
            // on every create and update.
            cmbCalMuestras.setFecAnalisis(new Date(dteFecaux.getTime()));

            // Every newly inserted analysis starts in state "PEN". getNewCode's delivery filter
            // skips rows in this state.
            cmbCalMuestras.setCodEstado("PEN");

            //INSERT ENTITY SAMPLE DELIVERY
            cmbCalMuestras.insert(conn);

        } else { // UPDATE

            // An update needs the id of an existing sample. If the id is missing, or no row is
            // found for it, a localized BusinessRuleException with code 1 is raised, and execute
            // then rolls the transaction back.
            if (nCalidadMuestras == null) {
                throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);
            }

            // Read common entity
            cmbCalMuestras = CencmbCalidadMuestras.read(conn, nCalidadMuestras);
            if (cmbCalMuestras == null) {
                throw new BusinessRuleException(
                        CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
            }

            // When the client supplies an optimistic lock value, it is copied onto the row before
            // the update. When it is absent, the value read from the database is kept.
            idOptimistLock = generalData.getOptimistLock();
            if (idOptimistLock != null) {
                cmbCalMuestras.setOptimistLock(idOptimistLock);
            }

            java.util.Date dteFecaux = generalData.getFechaAnalisis();
            cmbCalMuestras.setFecAnalisis(new Date(dteFecaux.getTime()));
            cmbCalMuestras.update(conn);

        }

        // The returned id is the new row's id on create and the request's id on update.
        return nCalidadMuestras;
    }

    /**
     * Writes one quality result row per requested parameter for the given delivery sample. Under
     * action "N", each parameter becomes a new row linked to the sample id. Otherwise, each
     * parameter must name an existing result row; that row's laboratory value, moisture factor and
     * optimistic lock are updated, while its parameter code and unit stay as they are. The first
     * null parameter, or a missing or unknown result id, aborts with a BusinessRuleException.
     */
    private void setListParameter(IModifySampleAnalysisDeliveryRequest.ListParameter listParameter,
            long nCalidadMuestra, String generalDataAction, long userId, Connection conn, ResourceBundle errorBundle)
            throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {

        Long nCalidadResultados = null;
        Long idOptimistLock = null;
        CencmbCalidadResultados cmbCalidadResultados = null;

        // Initialize
        int elementCount = listParameter.getParameterCount();
        // An empty list writes nothing, and the sample written before this call is still
        // committed.
        for (int i = 0; i < elementCount; i++) {

            IModifySampleAnalysisDeliveryRequest.ListParameter.Parameter parameter = listParameter.getParameter(i);

            if (parameter == null) {
                throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);
            }

            if (generalDataAction.equals("N")) {

                // POPULATE ENTITY FROM THE REQUEST

                cmbCalidadResultados = new CencmbCalidadResultados();
                cmbCalidadResultados.newId(conn);

                cmbCalidadResultados.setCodParametro(parameter.getParametro());
                cmbCalidadResultados.setNCalidadMuestras(nCalidadMuestra);

                // A missing laboratory value is stored as an explicit null result rather than left
                // unset.
                Double douAux = parameter.getLaboratorio();
                if (douAux != null) {
                    cmbCalidadResultados.setResultado(douAux);
                } else {
                    cmbCalidadResultados.setNullResultado();
                }

                cmbCalidadResultados.setCodUnidad(parameter.getUnidad());

                // The moisture factor is passed straight through as given, without the null branch
                // used for the laboratory value.
                douAux = parameter.getFactor();
                cmbCalidadResultados.setFactorHumedad(douAux);

                // SET AUDITING DATA
                cmbCalidadResultados.setNUsuario(userId);
                cmbCalidadResultados.setFecHorActExtended(new Date(new java.util.Date().getTime()));

                cmbCalidadResultados.insert(conn);

            } else {

                // Get the primary key from the request
                nCalidadResultados = parameter.getNCalidadResultados();

                // READ ENTITY
                if (nCalidadResultados == null) {
                    // Updating needs each parameter to carry the id of its result row. Without it,
                    // the whole transaction fails.
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);
                }

                // Read common entity
                cmbCalidadResultados = CencmbCalidadResultados.read(conn, nCalidadResultados);

                if (cmbCalidadResultados == null) {
                    throw new BusinessRuleException(
                            CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
                }

                Double douAux = parameter.getLaboratorio();
                if (douAux != null) {
                    cmbCalidadResultados.setResultado(douAux);
                } else {
                    cmbCalidadResultados.setNullResultado();
                }

                douAux = parameter.getFactor();
                cmbCalidadResultados.setFactorHumedad(douAux);

                // The stored optimistic lock value is overwritten only when the request supplies
                // one.
                idOptimistLock = parameter.getOptimistLock();
                if (idOptimistLock != null) {
                    cmbCalidadResultados.setOptimistLock(idOptimistLock);
                }

                // SET AUDITING DATA
                cmbCalidadResultados.setNUsuario(userId);
                cmbCalidadResultados.setFecHorActExtended(new Date(new java.util.Date().getTime()));

                cmbCalidadResultados.update(conn);

            }

        }
    }

    /**
     * Builds the next sample code or analysis code: it takes the greatest existing code that
     * matches a filter and increments its last dash-separated number. The filter uses the first
     * non-zero of the delivery, consumption and blended-consumption numbers, in that order, and
     * adds the version when that is non-zero. A non-zero delivery number also skips pending rows
     * and reads CencmbCalidadMuestras; every other call reads CencmbMuestrasConsumos.
     */
    public static String getNewCode(String strEntityType, String strCodMuestra, long lonNEntregas, long lonNConsumos,
            long lonNConsumosCombMezcla, long lonCodVersion, Connection conn, ResourceBundle errorBundle)
            throws Exception {

        /* DECLARE */
        String strResul = new String();
        StringBuffer stbBewCode = new StringBuffer();
        String strValue = null;
        String strMuestra = null;
        String strWhere = "";
        String strColumn = "";

        // Pads numbers to at least three digits: 7 becomes "007", while 1000 stays "1000".
        DecimalFormat dcfFormatter = new DecimalFormat("000");

        /* PROCESS */

        if (lonNEntregas != 0) {
            // For deliveries the filter becomes, for example, "N_ENTREGAS=12 AND COD_ESTADO <>
            // 'PEN'", so rows still pending are not counted.
            strWhere = "N_ENTREGAS=" + lonNEntregas;
            strWhere = strWhere + " AND COD_ESTADO <> 'PEN'";
        } else if (lonNConsumos != 0) {
            strWhere = "N_CONSUMOS=" + lonNConsumos;
        } else if (lonNConsumosCombMezcla != 0) {
            strWhere = "N_CONSUMOS_COMB_MEZCLA=" + lonNConsumosCombMezcla;
        }

        // A zero version adds no version condition. The consumption callers always pass zero.
        if (lonCodVersion != 0) {
            strWhere = strWhere + " AND COD_VERSION=" + lonCodVersion;
        }

        // OBTENGO EL MAXIMO DEL FILTRO
        if (strEntityType.equals("IDENTIFIER_SAMPLE_DELIVERY")) {
            // Any entity type other than "IDENTIFIER_SAMPLE_DELIVERY" is handled as an analysis
            // code in the branch below.
            strColumn = "COD_MUESTRA";

            if (lonNEntregas != 0) {
                strMuestra = (String) CencmbCalidadMuestras.maxByCriteria(conn, strWhere, strColumn);
            } else {
                strMuestra = (String) CencmbMuestrasConsumos.maxByCriteria(conn, strWhere, strColumn);
            }

            // When no matching sample exists yet, numbering starts at "M-001".
            if (strMuestra == null) {
                stbBewCode.append("M-001");
            } else {
                // SE DESCOMPONE LA CADENA SEPARADA POR - Y EL ULTIMO ELEMENTO
                // SE INCREMENTA
                StringTokenizer st = new StringTokenizer(strMuestra, "-");
                // The code is split on dashes: the first piece is kept as the prefix, and the
                // second is parsed and incremented, so "M-041" gives "M-042". A non-numeric second
                // piece makes parseLong throw, which rolls the transaction back.
                stbBewCode.append(st.nextToken());
                stbBewCode.append("-");
                long lonValue = Long.parseLong(st.nextToken());
                lonValue = lonValue + 1;
                stbBewCode.append(dcfFormatter.format(lonValue));
            }
        } else {
            strColumn = "COD_ANALISIS";

            // The sample code is added as a quoted literal, which restricts the maximum to
            // analyses of that one sample, for example "... AND COD_MUESTRA='M-005'".
            strWhere = strWhere + " AND COD_MUESTRA=" + toSqlLiteral(strCodMuestra);
            if (lonNEntregas != 0) {
                strValue = (String) CencmbCalidadMuestras.maxByCriteria(conn, strWhere, strColumn);
            } else {
                strValue = (String) CencmbMuestrasConsumos.maxByCriteria(conn, strWhere, strColumn);
            }

            // A sample with no analysis yet gets its own code plus "-001", for example
            // "M-005-001".
            if (strValue == null) {
                stbBewCode.append(strCodMuestra);
                stbBewCode.append("-001");
            } else {
                // An existing analysis code has three pieces. The prefix and the sample number are
                // rebuilt, with the number re-padded, and the third piece is incremented, so
                // "M-005-002" becomes "M-005-003".
                StringTokenizer st = new StringTokenizer(strValue, "-");
                stbBewCode.append(st.nextToken());
                stbBewCode.append("-");
                stbBewCode.append(dcfFormatter.format(Long.parseLong(st.nextToken())));
                stbBewCode.append("-");

                // SE DESCOMPONE STRING SEPARADO POR LA - Y EL ULTIMO ELEMENTO
                // SE INCREMENTA
                long lonValue = Long.parseLong(st.nextToken());
                lonValue = lonValue + 1;
                stbBewCode.append(dcfFormatter.format(lonValue));
            }
        }

        strResul = stbBewCode.toString();
        // Every uppercase 'A' in the finished code is replaced by 'M', so "A-003" would come out
        // as "M-003".
        strResul = strResul.replace('A', 'M');

        // DEVUELVO EL MAXIMO
        return strResul;

    }

    /**
     * Quotes a string for the SQL text by wrapping it in single quotes and doubling any quotes
     * inside, so ab'c becomes 'ab''c'. Null becomes the bare keyword NULL.
     */
    private static String toSqlLiteral(String value) {
        if (value == null) {
            return "NULL";
        }
        return "'" + value.replace("'", "''") + "'";
    }

    /******** FUNCIONES CONSUMOS ************/

    private Long setGeneralDataConsumos(IModifySampleAnalysisDeliveryRequest.GeneralData generalData,
            String generalDataAction, Long nCalidadMuestras, long userId, Connection conn, ResourceBundle errorBundle)
            throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {

        /* DECLARE */
        CencmbMuestrasConsumos cmbCalMuestras = null;
        CencmbMuestrasConsumos cmbCalMuestrasOrigin = null;
        CencmbConsumos cmbConsumos = null;
        CencmbConsumosCombMezcla cmbConsumosCombMezcla = null;
        Long idOptimistLock = null;
        Long codVersion = null;
        Long nConsumos = null;
        Long nConsumosCombMezcla = null;
        String strAux = null;
        String strAux1 = null;
        String strAux2 = null;
        String strAux3 = null;
        String strCode = "";

        /* PROCESS */

        if (generalDataAction.equals("N")) {

            // Consumption counterpart of setGeneralData: it writes CencmbMuestrasConsumos rows and
            // returns their id. A fresh sample is linked to either a consumption or a blended-fuel
            // consumption, and the consumption number wins when the request carries both. Unlike
            // deliveries, code generation here uses no version filter and no pending-state filter,
            // and the selected flag is always set on a fresh sample.
            if (nCalidadMuestras != null) {

                // Copy the existing sample into a new one
                cmbCalMuestrasOrigin = CencmbMuestrasConsumos.read(conn, nCalidadMuestras);

                cmbCalMuestras = cmbCalMuestrasOrigin.copy();
                cmbCalMuestras.newId(conn);
                // The copy's new id replaces the request id, so the results written next attach to
                // the copy.
                nCalidadMuestras = new Long(cmbCalMuestras.getNMuestrasConsumos());

                // The origin's null markers, including the blended-consumption one, are re-applied
                // to the copy so those columns stay null.
                if (cmbCalMuestrasOrigin.isNullSeleccionada()) {
                    cmbCalMuestras.setNullSeleccionada();
                }
                if (cmbCalMuestrasOrigin.isNullCantPonder()) {
                    cmbCalMuestras.setNullCantPonder();
                }
                if (cmbCalMuestrasOrigin.isNullNConsumos()) {
                    cmbCalMuestras.setNullNConsumos();
                }
                if (cmbCalMuestrasOrigin.isNullCodVersion()) {
                    cmbCalMuestras.setNullCodVersion();
                }
                if (cmbCalMuestrasOrigin.isNullNConsumosCombMezcla()) {
                    cmbCalMuestras.setNullNConsumosCombMezcla();
                }

            } else {

                cmbCalMuestras = new CencmbMuestrasConsumos();
                // Generate the new id
                cmbCalMuestras.newId(conn);
                nCalidadMuestras = new Long(cmbCalMuestras.getNMuestrasConsumos());

                cmbCalMuestras.setTipoAnalisis("ORD");
                cmbCalMuestras.setCodEjecAnalisis("LAB");
                cmbCalMuestras.setCodLugarMuestreo("ALM");
                cmbCalMuestras.setTipoMuestra("NOR");

                //SET CONSUMPTION
                nConsumos = generalData.getNConsumos();
                // Only one link is stored: the blended-consumption number is read only when no
                // consumption number is given.
                if (nConsumos != null) {
                    cmbCalMuestras.setNConsumos(nConsumos);
                } else {
                    nConsumosCombMezcla = generalData.getNConsumosCombMezcla();
                    if (nConsumosCombMezcla != null) {
                        cmbCalMuestras.setNConsumosCombMezcla(nConsumosCombMezcla);
                    }
                }

                codVersion = generalData.getCodVersion();
                if (codVersion != null) {
                    cmbCalMuestras.setCodVersion(codVersion);
                }

                // Delivery number and version are passed as zero, so the sample code is numbered
                // per consumption or per blended consumption only, with no state filter.
                strCode = getNewCode("IDENTIFIER_SAMPLE_DELIVERY", null, 0, cmbCalMuestras.getNConsumos(),
                        cmbCalMuestras.getNConsumosCombMezcla(), 0, conn, errorBundle);
                cmbCalMuestras.setCodMuestra(strCode);
                cmbCalMuestras.setNullCantPonder();

                // The quality and sampling attributes are read from whichever consumption record
                // the sample is linked to, chosen by the same test as above.
                if (nConsumos != null) {
                    cmbConsumos = CencmbConsumos.read(conn, cmbCalMuestras.getNConsumos());
                    strAux = cmbConsumos.getCodTipoCalidad();

                    strAux1 = cmbConsumos.getCodLugarMuestreo();
                    strAux2 = cmbConsumos.getCodTipoAnalisis();
                    strAux3 = cmbConsumos.getCodTipoMuestra();
                } else {
                    cmbConsumosCombMezcla = CencmbConsumosCombMezcla.read(conn,
                            cmbCalMuestras.getNConsumosCombMezcla());
                    strAux = cmbConsumosCombMezcla.getCodTipoCalidad();

                    strAux1 = cmbConsumosCombMezcla.getCodLugarMuestreo();
                    strAux2 = cmbConsumosCombMezcla.getCodTipoAnalisis();
                    strAux3 = cmbConsumosCombMezcla.getCodTipoMuestra();
                }

                // Only quality type "SGC" can mark the sample as selected, and only when the
                // record's sampling place, analysis type and sample type equal the sample's own
                // defaults "ALM", "ORD" and "NOR". Every other case stores "0".
                if (strAux.equals("SGC")) {
                    if (strAux1.equals(cmbCalMuestras.getCodLugarMuestreo())
                            && strAux2.equals(cmbCalMuestras.getTipoAnalisis())
                            && strAux3.equals(cmbCalMuestras.getTipoMuestra())) {
                        cmbCalMuestras.setSeleccionada("1");
                    } else {
                        cmbCalMuestras.setSeleccionada("0");
                    }
                } else {
                    cmbCalMuestras.setSeleccionada("0");
                }
            }

            cmbCalMuestras.setNUsuario(userId);
            cmbCalMuestras.setFecHorActExtended(new Date(new java.util.Date().getTime()));

            // Analysis codes for consumption samples follow the same numbering, for example
            // "M-002-001" for the first analysis of "M-002".
            strCode = getNewCode("IDENTIFIER_ANALYSIS_DELIVERY", cmbCalMuestras.getCodMuestra(), 0,
                    cmbCalMuestras.getNConsumos(), cmbCalMuestras.getNConsumosCombMezcla(), 0, conn, errorBundle);
            cmbCalMuestras.setCodAnalisis(strCode);

            java.util.Date dteFecaux = generalData.getFechaAnalisis();
            cmbCalMuestras.setFecAnalisis(new Date(dteFecaux.getTime()));

            cmbCalMuestras.setCodEstado("PEN");

            //INSERT ENTITY SAMPLE CONSUMPTION

            cmbCalMuestras.insert(conn);
        } else { // UPDATE

            // The update path mirrors the delivery one: the id is required and must exist, and
            // only the analysis date and the optimistic lock value change.
            if (nCalidadMuestras == null) {
                throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);
            }

            // Read common entity
            cmbCalMuestras = CencmbMuestrasConsumos.read(conn, nCalidadMuestras);
            if (cmbCalMuestras == null) {
                throw new BusinessRuleException(
                        CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
            }

            idOptimistLock = generalData.getOptimistLock();
            if (idOptimistLock != null) {
                cmbCalMuestras.setOptimistLock(idOptimistLock);
            }

            java.util.Date dteFecaux = generalData.getFechaAnalisis();
            cmbCalMuestras.setFecAnalisis(new Date(dteFecaux.getTime()));

            cmbCalMuestras.update(conn);
        }

        return nCalidadMuestras;
    }

    /**
     * Consumption counterpart of setListParameter. Each parameter creates or updates a
     * CencmbCalidadConsumos row linked to the consumption sample through its NMuestrasConsumos
     * column, with the same null and missing-id rules.
     */
    private void setListParameterConsumos(IModifySampleAnalysisDeliveryRequest.ListParameter listParameter,
            long nCalidadMuestra, String generalDataAction, long userId, Connection conn, ResourceBundle errorBundle)
            throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {

        Long nCalidadResultados = null;
        Long idOptimistLock = null;
        CencmbCalidadConsumos calidadResultados = null;

        // Initialize
        int elementCount = listParameter.getParameterCount();
        for (int i = 0; i < elementCount; i++) {

            IModifySampleAnalysisDeliveryRequest.ListParameter.Parameter parameter = listParameter.getParameter(i);

            if (parameter == null) {
                throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);
            }

            if (generalDataAction.equals("N")) {

                // POPULATE ENTITY FROM THE REQUEST

                calidadResultados = new CencmbCalidadConsumos();
                calidadResultados.newId(conn);

                calidadResultados.setCodParametro(parameter.getParametro());
                // The sample id passed in is the one returned by setGeneralDataConsumos, so on
                // create the rows attach to the newly inserted sample.
                calidadResultados.setNMuestrasConsumos(nCalidadMuestra);

                Double douAux = parameter.getLaboratorio();
                if (douAux != null) {
                    calidadResultados.setResultado(douAux);
                } else {
                    calidadResultados.setNullResultado();
                }

                calidadResultados.setCodUnidad(parameter.getUnidad());

                douAux = parameter.getFactor();
                calidadResultados.setFactorHumedad(douAux);

                // SET AUDITING DATA
                calidadResultados.setNUsuario(userId);
                calidadResultados.setFecHorActExtended(new Date(new java.util.Date().getTime()));

                calidadResultados.insert(conn);
            } else {

                // Get the primary key from the request
                nCalidadResultados = parameter.getNCalidadResultados();

                // Updating needs each parameter to carry the id of its existing result row. A
                // missing id, or a row that cannot be read, aborts the whole transaction.
                if (nCalidadResultados == null) {
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);
                }

                // Read common entity
                calidadResultados = CencmbCalidadConsumos.read(conn, nCalidadResultados);

                if (calidadResultados == null) {
                    throw new BusinessRuleException(
                            CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
                }

                Double douAux = parameter.getLaboratorio();
                if (douAux != null) {
                    calidadResultados.setResultado(douAux);
                } else {
                    calidadResultados.setNullResultado();
                }

                douAux = parameter.getFactor();
                calidadResultados.setFactorHumedad(douAux);

                // The optimistic lock value is overwritten only when the request supplies one.
                idOptimistLock = parameter.getOptimistLock();
                if (idOptimistLock != null) {
                    calidadResultados.setOptimistLock(idOptimistLock);
                }

                // SET AUDITING DATA
                calidadResultados.setNUsuario(userId);
                calidadResultados.setFecHorActExtended(new Date(new java.util.Date().getTime()));

                calidadResultados.update(conn);

            }
        }
    }
}
