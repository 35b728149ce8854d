/*
 * Deletes the price tables listed in the request together with their contract links, refusing any
 * table that still has orders, and then removes the document associations of the deleted tables.
 * It takes a pooled connection, runs all table deletes in one transaction committed after the
 * loop, and builds a result holding the id and lock of each deleted table. The error raised when
 * orders exist or a table is missing is a BusinessRuleException with code -100. Its text comes
 * from a bundle chosen by the request's language and country.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocDeleteAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroPrecios;
import com.cydenex.ocen.man.common.persistence.CenmanCuadroPrecios;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.servlets.CenManPricesTableResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManPricesTableDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManPricesTableResult;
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
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase principal para la supresión de cuadros de precios.
 */
public class CenManPricesTableDeleteService extends CenManTraceService {

    private static final String DB_PROFILE = "dbcenman";

    /*
    * Servicio para borrar el cuadro de precios con id(Cuadro), optimist_lock
    * @see CenManTraceService#executeMaintenanceBusiness(Request)
    */
    @Override
    public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException, DeviceException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException {
        Connection conn = null;
        ICenManPricesTableResult.CenManPricesTable rCenManPricesTable = null;
        ICenManPricesTableDeleteRequest insertRequest = null;
        CenManPricesTableResultDOMImpl result = new CenManPricesTableResultDOMImpl();
        insertRequest = (ICenManPricesTableDeleteRequest) request;

        insertRequest.validateMandatoryFields();

        ResourceBundle resourceBundle = null;
        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
        CenmanCuadroPrecios pCenmanCuadroPrecios = null;
        CenmanContrCuadroPrecios pCenmanContrCuadroPrecios = null;

        Long loIdCuadro = null, loOptimistLock = null;

        Vector listOfCategories = null;
        Vector listOfPedidos = null;
        int int_categories = 0;
        ICenManPricesTableDeleteRequest.CenManPricesTable cenmanPricesTable = null;
        CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;
        // Document associations are removed only once the table deletes are committed, all of
        // them for the one entity type found.
        Vector vecAssocCuadros = new Vector();

        // The connection comes from the dbcenman pool under this class's name and is handed back
        // in the finally block on every path.
        conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
        try {
            conn.setAutoCommit(false);

            int nElementSize = insertRequest.getCenManPricesTableCount();
            for (int nCount = 0;
                 nCount < nElementSize; nCount++) {
                cenmanPricesTable = insertRequest.getCenManPricesTable(nCount);
                loIdCuadro = cenmanPricesTable.getIdCuadro();
                loOptimistLock = cenmanPricesTable.getOptimistLock();

                // This lookup of the price-table entity type does not depend on the table id, so
                // each pass gets the same answer; when no type row exists the id is not recorded
                // and no associations are removed for it.
                Vector vec_busq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" + CenManShared.getCPrecEntity() + "'", "");

                if (vec_busq != null && vec_busq.size() > 0) {
                    pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vec_busq.elementAt(0);
                    vecAssocCuadros.addElement(loIdCuadro);
                }
                // Orders are checked before anything is deleted for this entry, e.g. id 7 gives
                // the filter "id_cuadro=7". A match throws ThereIsPed, and the finally rollback
                // also undoes deletes already made for earlier entries.
                listOfPedidos = CenmanPedido.search(conn, "id_cuadro=" + loIdCuadro.longValue(), "");
                if (listOfPedidos.size() > 0){
                    //hay pedidos con ese cuadro
                    throw new BusinessRuleException(resourceBundle.getString("ThereIsPed"),-100);
                }
                // The contract links to the table are deleted before the table row itself.
                listOfCategories = CenmanContrCuadroPrecios.search(conn, "id_cuadro=" + loIdCuadro.longValue(), "");
                for (int j = 0;
                     j < listOfCategories.size(); j++) {
                    pCenmanContrCuadroPrecios = (CenmanContrCuadroPrecios) listOfCategories.elementAt(j);
                    pCenmanContrCuadroPrecios.delete(conn);

                }

                pCenmanCuadroPrecios = CenmanCuadroPrecios.read(conn, loIdCuadro);
                // A missing table throws CantFindEntity after its links were deleted; the rollback
                // in finally undoes them.
                if (null == pCenmanCuadroPrecios) {
                    throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"),-100);
                }
                // The caller's lock value replaces the one just read before the delete.
                pCenmanCuadroPrecios.setOptimistLock(loOptimistLock);
                pCenmanCuadroPrecios.delete(conn);
                rCenManPricesTable = new ICenManPricesTableResult.CenManPricesTable();
                rCenManPricesTable.setIdCuadro(new Long(pCenmanCuadroPrecios.getIdCuadro()));
                rCenManPricesTable.setOptimistLock(new Long(pCenmanCuadroPrecios.getOptimistLock()));
                result.addCenManPricesTable(rCenManPricesTable);
            }
            conn.commit();
            // These removals run after the commit and are called without conn, so a failure here
            // leaves the table deletions committed; pCenbdtDocTipoEntidad is non-null whenever the
            // vector has entries.
            for (int k = 0; k < vecAssocCuadros.size(); k++) {
                CenBdiDocDeleteAssociationHelper.deleteEntityAssociations(pCenbdtDocTipoEntidad.getIdTipoEntidad(), (Long) vecAssocCuadros.elementAt(k));
            }
        } catch (SQLException sqle) {
            // Only SQLException is caught here; BusinessRuleException passes straight through,
            // still reaching the finally rollback.
            Log.getInstance().error(sqle.toString());
            conn.rollback();
            throw sqle;
        } finally {
            // After a commit this rollback has nothing to undo; it matters when an exception
            // skipped the commit.
            conn.rollback();
            Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
        }
        return result;
    }
}
