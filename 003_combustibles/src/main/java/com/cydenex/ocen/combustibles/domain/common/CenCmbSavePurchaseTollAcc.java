/*
 * Saves unit purchase prices for one central and accounting date, then refreshes the natural-gas
 * consumption price derived from them. executeBusiness reads the request and lets saveUnitsPrices
 * insert or update one price record per request entry, collecting the records in a list.
 * CenCmbGetPurchaseTollAcc.generateResult then builds the response from that list before the
 * commit. saveUnitsPrices ends by calling realculatePriceGN, which averages the saved prices
 * weighted by quantity and writes the average into the matching mix-consumption records. All
 * writes use the ExecuteObject's connection and are committed together, only after the result has
 * been built.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.persistence.common.CencmbCcPreciosUnitarios;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMixConsumosContable;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapOperaciones;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbPurchaseAccountingResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbSavePurchaseAccountingRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.ICenCmbPurchaseAccountingResult;
import com.cydenex.ocen.combustibles.servlets.common.ICenCmbSavePurchaseAccountingRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Servicio que guarda los datos de los precios unitarios 
 *
 */

public class CenCmbSavePurchaseTollAcc extends CenCmbStandardService {
    /**
     * Used as the error code and as the bundle key for the message when an update names a price
     * record that does not exist.
     */
    private static final String _ERR_NOTFOUNT = "errRegisterNotFound"; 
    
    /**
     * Se guarda en la tabla de precios unitarios
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        ICenCmbPurchaseAccountingResult rs = null;
        CenCmbSavePurchaseAccountingRequestDOMImpl rq = (CenCmbSavePurchaseAccountingRequestDOMImpl)object.getRequest();
        List resultList = new ArrayList(100);
        long codCentral = 0;
        Date date = null;
    
        try {
            rs = new CenCmbPurchaseAccountingResultDOMImpl();
            // A codCentral of 0 means the request gave no central; that value is later stored as
            // database null.
            date = new Date(rq.getFechaContable().getTime());
            if (rq.getCodCentral() != null)
                codCentral = rq.getCodCentral().longValue();
            saveUnitsPrices(object, rq, resultList, date, codCentral);
            //Generamos el resultado con todos los registros
            rs = CenCmbGetPurchaseTollAcc.generateResult(resultList, true, object.getConnection());
            object.setBusinessObject(rs);
            // The commit is the last step, so any exception above skips it.
            object.commit();
        } catch (InvalidResult e) {
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e, 100, "InvalidResult", e.getMessage());
        } catch (InvalidRequest e) {
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e, 100, "InvalidRequest", e.getMessage());
        } catch (CenBusinessRuleException e) {
            e.printStackTrace();
            throw e;
        } catch (SQLException e) {
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e, 100, "DatabaseError", object.getBundleValue("ErrorDatabase"));
        } catch (GcgcCorruptedRegisterException e) {
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e, 100, "CorruptedRegister", object.getBundleValue("CorruptedRegister"));
        } catch (BusinessRuleException e) {
            e.printStackTrace();
            throw new CenBusinessRuleException(100, "1", e.getMessage());
        }
    
    }
    
    private void saveUnitsPrices(ExecuteObject object, CenCmbSavePurchaseAccountingRequestDOMImpl rq, List resultList, Date date, long codCentral) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException{
        ICenCmbSavePurchaseAccountingRequest.UnitsPricesList unitPricesList = rq.getUnitsPricesList();
        ICenCmbSavePurchaseAccountingRequest.UnitsPricesList.UnitPrice rqPrice = null;
        CencmbCcPreciosUnitarios cmbPrices = null;
        boolean booInsert = false;
        // Every SAP operation is loaded once, with an empty filter and ordering, for the concept
        // check inside the loop.
        List listOpeFree = CencmbSapOperaciones.search(object.getConnection(), "", "");
    
        for (int i = 0; i < unitPricesList.getUnitPriceCount(); i++) {
            rqPrice = unitPricesList.getUnitPrice(i);
            // An entry without an id is inserted with an id from newId; an entry with an id is
            // read and updated. A missing record aborts the loop with _ERR_NOTFOUNT, leaving
            // earlier entries written but uncommitted.
            booInsert = (rqPrice.getNCcPreciosUnitarios() == null);
            //Si el numerador es null se trata de un insert
            if (booInsert) {
                cmbPrices = new CencmbCcPreciosUnitarios();
                cmbPrices.newId(object.getConnection());
            } else {
                //Se trata de un update por lo que se leera el registro
                cmbPrices = CencmbCcPreciosUnitarios.read(object.getConnection(), rqPrice.getNCcPreciosUnitarios());
                if (cmbPrices == null) {
                    throw new CenBusinessRuleException(100, _ERR_NOTFOUNT, object.getBundleValue(_ERR_NOTFOUNT));
                }
            }
            // User, accounting date and central come from the request header and apply to every
            // entry; a central of 0 is stored as null.
            cmbPrices.setNUsuario(rq.getUser().getId());
            cmbPrices.setFecContable(date);
            if (codCentral == 0)
                cmbPrices.setNullCodCentral();
            else
                cmbPrices.setCodCentral(codCentral);
            // Each optional field is copied when present and set to database null when absent, so
            // an update also clears any field the request leaves out.
            if (rqPrice.getCodConcepto() == null)
                cmbPrices.setNullConcepto();
            else
                cmbPrices.setConcepto(rqPrice.getCodConcepto());
            if (rqPrice.getCodGrupo() == null)
                cmbPrices.setNullCodGrupo();
            else
                cmbPrices.setCodGrupo(rqPrice.getCodGrupo());
            if (rqPrice.getCodSubtipoCombustible() == null)
                cmbPrices.setNullCodSubtipoCombustible();
            else
                cmbPrices.setCodSubtipoCombustible(rqPrice.getCodSubtipoCombustible());
            if (rqPrice.getCodTipoCombustible() == null)
                cmbPrices.setNullCodTipoCombustible();
            else
                cmbPrices.setCodTipoCombustible(rqPrice.getCodTipoCombustible());
            if (rqPrice.getCodTipoOperacion() == null)
                cmbPrices.setNullCodTipoOperacion();
            else {
                // The concept was set above, before this check. When it matches a SAP operation
                // code it replaces the requested operation type; for example, a concept X found in
                // the list gives type X, otherwise the request's type is kept.
                if (inOpeConceptFree(listOpeFree, cmbPrices.getConcepto())) {
                    cmbPrices.setCodTipoOperacion(cmbPrices.getConcepto());
                } else {
                    cmbPrices.setCodTipoOperacion(rqPrice.getCodTipoOperacion());
                }
            }
            if (rqPrice.getCodUnidad() == null)
                cmbPrices.setNullCodUnidad();
            else
                cmbPrices.setCodUnidad(rqPrice.getCodUnidad());
            if (rqPrice.getNCombustible() == null)
                cmbPrices.setNullNCombustible();
            else
                cmbPrices.setNCombustible(rqPrice.getNCombustible());
            if (rqPrice.getNSumin() == null)
                cmbPrices.setNullNSumin();
            else
                cmbPrices.setNSumin(rqPrice.getNSumin());
            if (rqPrice.getNUnidadSumin() == null)
                cmbPrices.setNullNUnidadSumin();
            else
                cmbPrices.setNUnidadSumin(rqPrice.getNUnidadSumin());
            //Si el bloqueo optimista es null de ponerlo a 1, de lo contrario no se debe tocar
            if (rqPrice.getOptimistLock() == null)
                cmbPrices.setOptimistLock(1);
            else
                cmbPrices.setOptimistLock(rqPrice.getOptimistLock().longValue());
            // The value goes through ComparatorDouble.round with precision argument 6 before it is
            // stored.
            if (rqPrice.getValor() == null)
                cmbPrices.setNullValor();
            else
                cmbPrices.setValor(ComparatorDouble.round(rqPrice.getValor(), 6));
            if (booInsert)
                cmbPrices.insert(object.getConnection());
            else
                cmbPrices.update(object.getConnection());
            // Records are collected in request order; the list feeds both the recalculation and
            // the response.
            resultList.add(cmbPrices);
        }
        //Si es GN se vuelve a recalcular el precio de consumo de GN de MIX de consumos
        realculatePriceGN(object.getConnection(), resultList, codCentral, date, object.getBundle());
    }
    
    /**
     * Reads the GN type, subtype and fuel constants and computes a quantity-weighted average of
     * the given prices. It then writes that average as the unit consumption value of each
     * mix-consumption record matching the central, those constants and the date.
     */
    public static void realculatePriceGN(Connection conn, List<CencmbCcPreciosUnitarios> resultList,
            long codCentral, Date dateClose, ResourceBundle errorBundle) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException{
        double total = 0, numerador = 0, unitPriceConsume = 0; 
        StringBuffer sbWhere = new StringBuffer(1000);
        CencmbMixConsumosContable obj;
        List lstMixConsum;
        CencmbCcPreciosUnitarios objPrices;
        long tipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Type_GN", errorBundle);
        long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", errorBundle);
        long combusGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Fuel_GN", errorBundle);
        
        
        //Generacion del precio unitario ponderado sin descongelar
        for (int i = 0; i < resultList.size(); i++) {
            objPrices = (CencmbCcPreciosUnitarios)resultList.get(i);
            // Records without a share or a quantity are skipped; the fuel type of a record is not
            // checked, so every other record counts.
            if (objPrices.isNullPorcentajeReparto() || objPrices.isNullCantidad())
                continue;
            // For example, prices 10 and 20 with quantities 2 and 3 give a numerator of 80 and a
            // total of 5, for an average of 16.
            numerador += (objPrices.getValor() * objPrices.getCantidad());
            total += objPrices.getCantidad();
        }
        // With no eligible records, or a total quantity of zero, nothing is updated and no
        // division takes place.
        if (total > 0) {
            unitPriceConsume = numerador / total;
            // The TO_DATE mask expects getDateString to return year/month/day; a codCentral of 0
            // is compared as 0.
            sbWhere.append("COD_CENTRAL = ").append(codCentral).append(" AND COD_TIPO_COMBUSTIBLE = ").append(tipoGN)
                    .append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtipoGN).append(" AND N_COMBUSTIBLE = ").append(combusGN)
                    .append(" AND FEC_CONSUMO_MIX = TO_DATE('").append(CenCmbDate.getDateString(dateClose)).append("', 'YYYY/MM/DD')");
            lstMixConsum = CencmbMixConsumosContable.search(conn, sbWhere.toString(), null);
            // Every matching row receives the same unit price and is updated on the caller's
            // connection.
            for (int i = 0; i < lstMixConsum.size(); i++) {
                obj = (CencmbMixConsumosContable)lstMixConsum.get(i);
                obj.setValorUnitConsumo(unitPriceConsume);
                obj.update(conn);
            }
        }
    }
    
    /**
     * Scans the list in order and returns true at the first SAP operation equal to the given
     * concept; an empty list gives false.
     */
    private boolean inOpeConceptFree(List listOpeFree, String operation) {
        boolean inOpeFree = false;
        CencmbSapOperaciones cmbSapOpe =null;
        for (int i = 0; i < listOpeFree.size(); i++) {
            cmbSapOpe = (CencmbSapOperaciones)listOpeFree.get(i);
            if (cmbSapOpe.getOperacionSap().equals(operation)) {
                inOpeFree = true;
                break;
            }
        }
        return inOpeFree;
    }
    
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        CenCmbPurchaseAccountingResultDOMImpl rs = (CenCmbPurchaseAccountingResultDOMImpl)object.getBusinessObject(); 
        return rs; 
    }
}
