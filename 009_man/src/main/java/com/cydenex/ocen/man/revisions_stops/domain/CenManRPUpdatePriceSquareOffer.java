/*
 * Creates a new price schedule for an order's contractor and carries the hourly rates of that
 * order's offer into the schedule and into the work orders' labour lines. The public entry point
 * first inserts the schedule header, rejecting a contractor and schedule code pair that already
 * exists. It then walks every offer element, and for each element's work order it reads the
 * offer's category and hour-type rows and looks up the contractor's rate for each. Each rate is
 * added once as a schedule line and written onto the work order's labour rows, and the sum of
 * hours times rate is stored on the work order's admin record. Every step is static and runs on
 * the one connection held by the ExecuteObject, and SQL failures become CenBusinessRuleException
 * with code -100 and a bundle message naming the action and table.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroPrecios;
import com.cydenex.ocen.man.common.persistence.CenmanCuadroPrecios;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferCuadro;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferCuadroContr;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferElementos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

/**
 * 
 * Description: Actualiza el cuadro de precios y las unidades de obra pertinentes
 */
public class CenManRPUpdatePriceSquareOffer extends CenManServlet {

    private static final int _INPUT = 0;
    /**
     * Business error code passed with every CenBusinessRuleException this class raises, whether
     * built directly or converted from an SQL or corrupted-register failure.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    /**
     * Bundle key whose message is formatted with an action (_INSERT, _READ or _UPDATE) and a table
     * name when an SQL statement fails.
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _TABLE_NAME = "CenmanRpOferContratistas";
    private static final String _DELETE = "DELETE";
    private static final String _READ = "READ";
    private static final String _INSERT = "INSERT";
    private static final String _UPDATE = "UPDATE";
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    private static final String _BAD_STATE_CONTRACTOR_ASSIG = "ErrorBadStateContractorAssign";
    private static final String _BAD_STATE_CONTRACTOR_OFFER = "ErrorBadStateContractorOffer";
    /**
     * Bundle key used both as key and as message when the contractor already has a schedule with
     * the requested code.
     */
    private static final String _COD_CONT_PRICE_SCHED = "ContractorPriceSchedExists";
    private static final String _COD_CAT_TIP_HOUR_ID_SQ = "CategHourIdExists";
    private static final String _COD_ESTADO = "COD_ESTADO";
    private static final String _IN = " IN ";
    /**
     * Single quote placed on both sides of each string value in the hand-built criteria; values go
     * through escapeSqlLiteral first, so a quote inside them is doubled.
     */
    private static final String _COMA = "'";
    private static final String _EQUAL = "=";
    private static final String _OPEN_PARENT = "(";
    private static final String _CLOSE_PARENT = ")";
    private static final String _COMA_SEP = ",";
    /**
     * Column names like this one are concatenated into the WHERE criteria passed to search and
     * countByCriteria.
     */
    private static final String _ID_OFERTA = "ID_OFERTA";
    private static final String _AND = " AND ";
    //para oferContrat
    private static final String _COD_CONTRATISTA = "COD_CONTRATISTA";
    private static final String _ID_OFER_CONTRAT = "ID_OFER_CONTRAT";
    //para rpOfer
    private static final String _ID_OFER_ELEM = "ID_OFER_ELEM";
    private static final String _ID_OFER_CUADRO = "ID_OFER_CUADRO";
    private static final String _TIPO_HORA = "TIPO_HORA";
    private static final String _COD_CATEGORIA = "COD_CATEGORIA";
    private static final String _ID_CUADRO = "ID_CUADRO";
    //para uuooCon
    private static final String _ID_UUOO_CONTR = "ID_UUOO_CONTR";
    //para elem
    private static final String _ID_OT = "ID_OT";
    private static final String _ID_PEDIDO = "ID_PEDIDO";
    private static final String _COD_UNIDAD_OBRA = "COD_UNIDAD_OBRA";
    //para actualizar la unidad de obra
    private static final String _TABLE_OT_PR_TOTAL_UUOO = "CenmanEmOtPrTotalUuoo";
    private static final String _TABLE_OT_PR_UNIDAD_OBRA = "CenmanEmOtPrUnidadesObra";
    private static final String _TABLE_RP_OFER_CUADRO = "CenmanRpOferCuadro";
    private static final String _TABLE_RP_OFER_CUADRO_CONTR = "CenmanRpOferCuadroContr";
    private static final String _TABLE_CONTR_CUADRO_PRECIOS = "CenmanContrCuadroPrecios";
    private static final String _TABLE_PR_RRHH_ADMIN = "CenmanEmOtPrRrhhAdmin";
    private static final String _TABLE_CUADRO_PRECIOS = "CenmanCuadroPrecios";
    private static final String _COD_CUADRO = "COD_CUADRO";

    @Override
    public String toString() {
        // Renders the servlet's fields through ObjectAnalyzer on a single level, leaving out
        // fields whose value is null.
        return ObjectAnalyzer.toString(this, false /*output multilevel*/, true /*hide nulls*/
        );
    }

    /**
     * @param pCenmanPedido
     * @param object
     * @param strClassName
     * @param strCodCuadro String con el codigo de cuadro
     * @param strDesCuadro
     * @return Long el id de cuadro con el que se guarda
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     */
    public static Long updatePriceSquareData(CenmanPedido pCenmanPedido, ExecuteObject object, String strClassName,
            String strCodCuadro, String strDesCuadro) throws CenBusinessRuleException, InvalidRequest {

        Long loIdCuadroPrecios = null;

        // The schedule must exist first because its generated id is the key every schedule line
        // inserted by updateImpHora is tied to, so the two calls can't be swapped.
        loIdCuadroPrecios = new Long(insertPriceSquare(pCenmanPedido, object, strClassName, strCodCuadro, strDesCuadro));

        // Actualiza los importes con los valores nuevos del cuadro.
        updateImpHora(pCenmanPedido, object, strClassName, loIdCuadroPrecios.longValue());

        // Returns the id of the new schedule; if a later step fails, a CenBusinessRuleException
        // propagates instead and rows already written through the connection are not removed here.
        return loIdCuadroPrecios;
    }

    // ---PRIVATE METHODS---
    private static long insertPriceSquare(CenmanPedido pCenmanPedido, ExecuteObject object, String strClassName,
            String strCodCuadro, String strDesCuadro) throws CenBusinessRuleException, InvalidRequest {
        try {
            Connection conn = object.getConnection();
            // The user id is turned into text for the updateUser audit column.
            String strUserId = "" + object.getRequest().getUser().getId();

            // Runs before newId so a duplicate code stops the insert; its SQLException falls to
            // the catch below and is reported as an INSERT failure on the schedule table.
            verifyPriceSchedule(pCenmanPedido.getCodContratista(), strCodCuadro, object);

            CenmanCuadroPrecios pCenmanCuadroPrecios = new CenmanCuadroPrecios();
            // newId fills the key from the connection before the fields are set; that same value
            // is returned once the insert succeeds.
            pCenmanCuadroPrecios.newId(conn);
            pCenmanCuadroPrecios.setCodContratista(pCenmanPedido.getCodContratista());
            pCenmanCuadroPrecios.setCodCuadro(strCodCuadro);
            pCenmanCuadroPrecios.setDesCuadro(strDesCuadro);
            // New schedules start in the state given by CenManShared.getManPricesTableStateAlta
            // and are tied to the order's contractor and management node.
            pCenmanCuadroPrecios.setCodEstado(CenManShared.getManPricesTableStateAlta());

            pCenmanCuadroPrecios.setIdNodo(pCenmanPedido.getIdNodoGestion());

            // Creation and update dates both take the current instant as java.sql.Date.
            pCenmanCuadroPrecios.setCreateDate(new Date(new java.util.Date().getTime()));
            pCenmanCuadroPrecios.setUpdateDate(new Date(new java.util.Date().getTime()));
            pCenmanCuadroPrecios.setUpdateUser(strUserId);
            pCenmanCuadroPrecios.setUpdateProgram(strClassName);

            pCenmanCuadroPrecios.insert(conn);

            return pCenmanCuadroPrecios.getIdCuadro();
        } catch (SQLException e) {
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(
                    object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, "CenmanCuadroPrecios");

            // Any SQL failure, from the duplicate check or from the insert, leaves as
            // CenBusinessRuleException with code -100.
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }

    /**
     * Rejects a contractor and schedule code pair that already exists. For contractor 15 and code
     * A'1 the criteria is COD_CONTRATISTA=15 AND COD_CUADRO='A''1'; any count above zero throws
     * the ContractorPriceSchedExists message, and a count of zero returns normally.
     */
    private static void verifyPriceSchedule(long loCodContratista, String strCodCuadro, ExecuteObject object)
            throws SQLException, CenBusinessRuleException {
        Connection conn = object.getConnection();
        final String _WHERE = _COD_CONTRATISTA + _EQUAL + loCodContratista + _AND + _COD_CUADRO + _EQUAL + _COMA
                + escapeSqlLiteral(strCodCuadro) + _COMA;

        long loElements = CenmanCuadroPrecios.countByCriteria(conn, _WHERE);

        if (loElements > 0) {
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_COD_CONT_PRICE_SCHED), object
                    .getBundleValue(_COD_CONT_PRICE_SCHED));
        }
    }

    /**
     * Fetches the hourly rate the contractor offered for one offer price row. The criteria must
     * match both the offer price row id and the contractor-offer id. When several rows match, only
     * the first is used, and when none match the rate is 0.0, which the caller then writes as if
     * it were a real rate.
     */
    private static double getImpHora(long loIdOferCuadro, long loIdOferContract, ExecuteObject object)
            throws CenBusinessRuleException {
        Vector vecElements = new Vector();
        Connection conn = object.getConnection();
        double doImpHora = 0D;
        CenmanRpOferCuadroContr pCenmanRpOferCuadroContr = new CenmanRpOferCuadroContr();

        try {
            vecElements = CenmanRpOferCuadroContr.search(conn, "(" + _ID_OFER_CUADRO + _EQUAL + loIdOferCuadro + ")"
                    + _AND + "(" + _ID_OFER_CONTRAT + _EQUAL + loIdOferContract + ")", null);

            if (vecElements.size() > 0) {
                pCenmanRpOferCuadroContr = (CenmanRpOferCuadroContr) vecElements.elementAt(0);
                doImpHora = pCenmanRpOferCuadroContr.getImpHora();
            }

            return doImpHora;
        } catch (SQLException e) {
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(
                    object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _READ, "CenmanRpOferCuadroContr");

            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }

    /**
     * Wraps setImpHoraContrCuadroPrecios so that its SQL failures become a
     * CenBusinessRuleException reported as an INSERT on the contractor schedule lines table.
     */
    private static void updateContrCuadroPrecios(ExecuteObject object, long loIdCuadro, String strCodCategoria,
            String strTipoHora, double doImpHora, String strClassName) throws CenBusinessRuleException, InvalidRequest {
        try {
            CenManRPUpdatePriceSquareOffer.setImpHoraContrCuadroPrecios(object, loIdCuadro, strCodCategoria, strTipoHora,
                    doImpHora, strClassName);

            return;
        } catch (SQLException e) {
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(
                    object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_CONTR_CUADRO_PRECIOS);

            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }

    /**
     * Adds one schedule line for the category and hour type with the given rate, but only when the
     * schedule has none yet. updateImpHora visits the same offer rows once per element, so from
     * the second work order on the line is already there and nothing is inserted; the rate kept is
     * the one from the first visit.
     */
    private static void setImpHoraContrCuadroPrecios(ExecuteObject object, long loIdCuadro, String strCodCategoria,
            String strTipoHora, double doImpHora, String strClassName) throws CenBusinessRuleException, SQLException,
            InvalidRequest {
        Connection conn = object.getConnection();
        // Audit user id as text, shared by the insert below.
        String strUserId = "" + object.getRequest().getUser().getId();

        CenmanContrCuadroPrecios pCenmanContrCuadroPrecios = null;

        // Verifica si el registro ya esta en la BD, si es asi, no lo vuelve a meter
        boolean boExists = CenManRPUpdatePriceSquareOffer.verifyContPriceSchedule(loIdCuadro, strCodCategoria, strTipoHora,
                object);
        if (!boExists) {
            //no existe, lo metemos
            pCenmanContrCuadroPrecios = new CenmanContrCuadroPrecios();
            // Key assigned from the connection before the fields are filled.
            pCenmanContrCuadroPrecios.newId(conn);
            pCenmanContrCuadroPrecios.setTipoHora(strTipoHora);
            pCenmanContrCuadroPrecios.setCodCategoria(strCodCategoria);
            pCenmanContrCuadroPrecios.setImpHora(doImpHora);
            pCenmanContrCuadroPrecios.setIdCuadro(loIdCuadro);
            pCenmanContrCuadroPrecios.setCreateDate(new Date(new java.util.Date().getTime()));
            pCenmanContrCuadroPrecios.setUpdateDate(new Date(new java.util.Date().getTime()));
            pCenmanContrCuadroPrecios.setUpdateUser(strUserId);
            pCenmanContrCuadroPrecios.setUpdateProgram(strClassName);

            pCenmanContrCuadroPrecios.insert(conn);
        }
    }

    /**
     * Counts the schedule lines for a schedule id, category and hour type. For schedule 42,
     * category OF1 and type N the criteria is ID_CUADRO=42 AND COD_CATEGORIA='OF1' AND
     * TIPO_HORA='N'. A null category or type is concatenated as the text null between quotes,
     * because escapeSqlLiteral returns null for it.
     */
    private static boolean verifyContPriceSchedule(long loIdCuadro, String strCodCategoria, String strTipoHora,
            ExecuteObject object) throws SQLException, CenBusinessRuleException {
        boolean boExists = false;
        Connection conn = object.getConnection();
        final String _WHERE = _ID_CUADRO + _EQUAL + loIdCuadro + _AND + _COD_CATEGORIA + _EQUAL + _COMA
                + escapeSqlLiteral(strCodCategoria) + _COMA + _AND + _TIPO_HORA + _EQUAL + _COMA
                + escapeSqlLiteral(strTipoHora) + _COMA;

        long loElements = CenmanContrCuadroPrecios.countByCriteria(conn, _WHERE);

        if (loElements > 0) {
            boExists = true;
        }

        return boExists;
    }

    /**
     * Visits every element of the order's offer, sorted by id_ot, and recalculates the work order
     * each one points to. Elements that share a work order cause it to be processed again, but the
     * rates and total written are the same each time. An offer without elements writes nothing.
     */
    private static void updateImpHora(CenmanPedido pCenmanPedido, ExecuteObject object, String strClassName,
            long loIdCuadroPrecios) throws CenBusinessRuleException, InvalidRequest {
        Connection conn = object.getConnection();
        Vector vecElements = new Vector();
        CenmanRpOferElementos pCenmanRpOferElementos = null;

        try {
            // The offer id is numeric, so it is concatenated without quotes.
            vecElements = CenmanRpOferElementos.search(conn, _ID_OFERTA + _EQUAL + pCenmanPedido.getIdOferta(), "id_ot");
            long LOELEMTSSIZE = vecElements.size();
            for (int i = 0; i < LOELEMTSSIZE; i++) {
                pCenmanRpOferElementos = (CenmanRpOferElementos) vecElements.elementAt(i);
                //hay mas de una ot,se recorre,para cada una, habrá que updtear el total
                long loIdOt = pCenmanRpOferElementos.getIdOt();
                //ahora a recorrer otPrRrhhAdmin, para cada cod_categoria y tipo_hora, y actualizar importe
                CenManRPUpdatePriceSquareOffer
                        .updatePrRrHhAdmin(object, loIdOt, strClassName, pCenmanPedido, loIdCuadroPrecios);
            }
            return;
        } catch (SQLException e) {
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(
                    object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _UPDATE, _TABLE_PR_RRHH_ADMIN);

            // Only the element search can raise SQLException here, because updatePrRrHhAdmin
            // converts its own failures before they reach this method.
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }

    /**
     * Recomputes one work order's labour cost from the offer's price rows. For each row it looks
     * up the contractor's rate, records it as a schedule line, writes it onto the matching labour
     * rows and adds the returned cost to doTotal. With rows A/N at 20.0 covering 8 and 4 hours and
     * B/E at 30.0 covering 2 hours, doTotal is 240.0 plus 60.0, giving 300.0. Labour rows whose
     * category and hour type have no offer price row are neither changed nor counted.
     */
    private static void updatePrRrHhAdmin(ExecuteObject object, long loIdOt, String strClassName,
            CenmanPedido pCenmanPedido, long loIdCuadroPrecios) throws CenBusinessRuleException, InvalidRequest {
        Vector vecElements = new Vector();
        Connection conn = object.getConnection();

        try {
            //bucle for para cada uno de los actualizables: Ofercuadro (Oferta, Categoria, Tipo_hora)
            //Categoria y tipoHora para buscar sE actualizan IMPORTE, no estado. Sacar Importe:
            //de OFeroFerCuadroCOntr (idOferCuadro, idOferContr, Importe)
            String strCodCategoria = null;
            String strTipoHora = null;
            long loRrhhAdmCount = 0;
            CenmanRpOferCuadro pCenmanRpOferCuadro = null;
            vecElements = CenmanRpOferCuadro.search(conn, _ID_OFERTA + _EQUAL + pCenmanPedido.getIdOferta(), null);
            // The contractor-offer id is the same for every price row, so it is read once before
            // the loop and then used by getImpHora to pick the contractor's rate.
            long LOIDOFERCONTRACT = CenManRPUpdateUuooOffer.getIdOferContrat(pCenmanPedido, conn);
            long LOELEMENTSSIZE = vecElements.size();
            double doTotal = 0;
            for (int i = 0; i < LOELEMENTSSIZE; i++) {
                pCenmanRpOferCuadro = new CenmanRpOferCuadro();
                pCenmanRpOferCuadro = (CenmanRpOferCuadro) vecElements.elementAt(i);
                strCodCategoria = pCenmanRpOferCuadro.getCodCategoria();
                strTipoHora = pCenmanRpOferCuadro.getTipoHora();
                long loIdOferCuadro = pCenmanRpOferCuadro.getIdOferCuadro();

                double doImpHora = getImpHora(loIdOferCuadro, LOIDOFERCONTRACT, object);

                //insertar en CenmanContrCuadroPrecios IdCuadroPrecios, impHora, categhora y tipohora
                updateContrCuadroPrecios(object, loIdCuadroPrecios, strCodCategoria, strTipoHora, doImpHora, strClassName);

                //updatear por categ y tip en otPrRrhhAdmin impHora
                //bueno, updateo el total, que necesito tb
                doTotal = doTotal
                        + setImpHoraPrRrHhAdmin(object, loIdOt, strCodCategoria, strTipoHora, doImpHora, strClassName);
            }
            //si la ot tiene registros en otPrRrhhAdmin, se guarda el total en otPrAdmin
            loRrhhAdmCount = CenmanEmOtPrRrhhAdmin.countByCriteria(conn, _ID_OT + _EQUAL + Long.toString(loIdOt));
            // The admin total is written only when the work order has labour rows; without them
            // the admin record is neither created nor changed, and in that case doTotal would be
            // 0.0 anyway.
            if (loRrhhAdmCount > 0)
                setTotalPrAdmin(object, loIdOt, doTotal, strClassName);
        } catch (SQLException e) {
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(
                    object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _READ, _TABLE_RP_OFER_CUADRO);

            // Any SQLException raised in the loop or in the total step, including updates on other
            // tables, is reported with the READ message on the offer price table.
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }

    /**
     * Inserta o actualiza el importe total de la ot en otPrAdmin.
     *@param loIdOt 
     *@param doTotal 
     *@throws {SQLException}
     */
    private static void setTotalPrAdmin(ExecuteObject object, long loIdOt, double doTotal, String strClassName)
            throws InvalidRequest, CenBusinessRuleException, SQLException {
        Connection conn = object.getConnection();
        String strUserId = "" + object.getRequest().getUser().getId();

        CenmanEmOtPrAdmin pCenmanEmOtPrAdmin = null;

        // The admin record is keyed by the work order id, and null means none exists yet. This
        // read sits outside the try, so only the insert and update below fall under the
        // corrupted-register handler.
        pCenmanEmOtPrAdmin = CenmanEmOtPrAdmin.read(conn, loIdOt);
        double doNumHorasTotal = 0.0;
        double doNumPersonasTotal = 0.0;

        try {
            // A new record also gets hour and headcount totals summed over all labour rows of the
            // work order; an existing record keeps its stored hour and headcount totals, and only
            // its amount and audit fields change.
            if (pCenmanEmOtPrAdmin == null) {
                //este ot no estaba metido y hay q meterlo
                Log.getInstance().trace("Nuevo ");
                pCenmanEmOtPrAdmin = new CenmanEmOtPrAdmin();
                pCenmanEmOtPrAdmin.setIdOt(loIdOt);
                pCenmanEmOtPrAdmin.setImpTotal(doTotal);

                pCenmanEmOtPrAdmin.setCreateDate(new Date(new java.util.Date().getTime()));
                pCenmanEmOtPrAdmin.setUpdateDate(new Date(new java.util.Date().getTime()));
                pCenmanEmOtPrAdmin.setUpdateUser(strUserId);
                pCenmanEmOtPrAdmin.setUpdateProgram(strClassName);
                pCenmanEmOtPrAdmin.setUpdateProgram(strClassName);
                pCenmanEmOtPrAdmin.setUpdateProgram(strClassName);

                doNumHorasTotal = CenmanEmOtPrRrhhAdmin.sumNumHoras(conn, "(" + _ID_OT + "=" + loIdOt + ")");
                doNumPersonasTotal = CenmanEmOtPrRrhhAdmin.sumNumPersonas(conn, "(" + _ID_OT + "=" + loIdOt + ")");
                pCenmanEmOtPrAdmin.setNumHorasTotal(doNumHorasTotal);
                // The headcount sum is truncated to a long, so 3.7 becomes 3.
                pCenmanEmOtPrAdmin.setNumPersonasTotal((new Double(doNumPersonasTotal).longValue()));

                pCenmanEmOtPrAdmin.insert(conn);
            } else {
                Log.getInstance().trace("Nuevo " + doTotal);
                //si existe, updetear
                pCenmanEmOtPrAdmin.setImpTotal(doTotal);
                pCenmanEmOtPrAdmin.setUpdateDate(new Date(new java.util.Date().getTime()));
                pCenmanEmOtPrAdmin.setUpdateUser(strUserId);
                pCenmanEmOtPrAdmin.setUpdateProgram(strClassName);
                pCenmanEmOtPrAdmin.update(conn);
            }

            return;
        } catch (GcgcCorruptedRegisterException e) {
            final String KEY = _CORRUPTED_REGISTER;
            final String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);

            // A corrupted register becomes a CenBusinessRuleException carrying the
            // CorruptedRegister message.
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }

    /**
     * Actualiza el importe por hora de los registros de otPrRrhhAdmin de la ot, categoria y tipo de hora.
     *@param loIdOt 
     *@param strCodCategoria 
     *@param strTipoHora 
     *@param doImpHora 
     *@return la suma de los importes de los registros actualizados
     *@throws {CenBusinessRuleException}
     *@throws {SQLException}
     *@throws {InvalidRequest}
     */
    private static double setImpHoraPrRrHhAdmin(ExecuteObject object, long loIdOt, String strCodCategoria,
            String strTipoHora, double doImpHora, String strClassName) throws CenBusinessRuleException, SQLException,
            InvalidRequest {
        Vector vecElements = new Vector();
        CenmanEmOtPrRrhhAdmin pCenmanEmOtPrRrhhAdmin = null;

        Connection conn = object.getConnection();
        double doNumHoras = 0.0;
        double doTotal = 0.0;
        // Every labour row updated here gets the same user id and the current date in its audit
        // fields.
        String strUserId = "" + object.getRequest().getUser().getId();

        //buscamos por id_ot, cod_cat,tipo_hora
        vecElements = CenmanEmOtPrRrhhAdmin.search(conn, "(" + _ID_OT + _EQUAL + loIdOt + ")" + _AND + "(" + _COD_CATEGORIA
                + _EQUAL + _COMA + escapeSqlLiteral(strCodCategoria) + _COMA + ")" + _AND + "(" + _TIPO_HORA + _EQUAL
                + _COMA + escapeSqlLiteral(strTipoHora) + _COMA + ")", null);
        // The logged criteria is built the same way as the one passed to search, so the trace
        // shows exactly what was queried.
        Log.getInstance().trace("Esto va a buscar");
        Log.getInstance().trace(
            "(" + _ID_OT + _EQUAL + loIdOt + ")" + _AND + "(" + _COD_CATEGORIA + _EQUAL + _COMA
                + escapeSqlLiteral(strCodCategoria) + _COMA + ")" + _AND + "(" + _TIPO_HORA + _EQUAL + _COMA
                + escapeSqlLiteral(strTipoHora) + _COMA + ")");
        long LOELEMENTSSIZE = vecElements.size();

        try {
            // Each matching labour row is written with its own update call before the next one is
            // handled; with no matching rows the loop is skipped.
            for (int i = 0; i < LOELEMENTSSIZE; i++) {
                pCenmanEmOtPrRrhhAdmin = (CenmanEmOtPrRrhhAdmin) vecElements.elementAt(i);

                // The rate replaces whatever the row held, while its hours are left unchanged and
                // only read back to price the row.
                pCenmanEmOtPrRrhhAdmin.setImpHora(doImpHora);
                pCenmanEmOtPrRrhhAdmin.setUpdateDate(new Date(new java.util.Date().getTime()));
                pCenmanEmOtPrRrhhAdmin.setUpdateUser(strUserId);
                pCenmanEmOtPrRrhhAdmin.setUpdateProgram(strClassName);
                pCenmanEmOtPrRrhhAdmin.update(conn);

                doNumHoras = pCenmanEmOtPrRrhhAdmin.getNumHoras();
                // This accumulates over every row. With rows of 8 and 4 hours at 20.0 the result
                // is 240.0. With no matching rows it is 0.0.
                doTotal = doTotal + doNumHoras * doImpHora;
                Log.getInstance().trace("Elemento " + i);
                Log.getInstance().trace("Importe " + doTotal);
            }

            return doTotal;
        } catch (GcgcCorruptedRegisterException e) {
            final String KEY = _CORRUPTED_REGISTER;
            final String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);

            // A corrupted register becomes a CenBusinessRuleException carrying the
            // CorruptedRegister message.
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }

    // Duplica las comillas simples para poder meter el valor en un literal SQL
    private static String escapeSqlLiteral(String strValue) {
        // Doubles each single quote, so a value like A'1 becomes A''1 inside the quoted literal;
        // null is passed back unchanged.
        return strValue == null ? null : strValue.replace("'", "''");
    }

}
