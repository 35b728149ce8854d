/*
 * Moves a set of deliveries into a destination warehouse, store element and supply unit inside one
 * database transaction, and settles their virtual lots. execute fixes the request's language and
 * country, then convertLotesDelivery opens a connection with auto-commit off. existenciasVirtuales
 * runs first: it moves each lot and delivery out of the VIR state and shifts quantities between
 * existence types, one consecutive lot group at a time. The deliveries are then pointed at the
 * destination, and newProcessAdded recomputes status, punishments, lot quality, lot quantity and
 * existences before the commit. Any exception rolls the whole transaction back.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.common.CenCmbStateChangeSupplyUnit;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbUpdateExistences;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbMermTranRechVirt;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.delivery.ConvertLotesDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.IConvertLotesDeliveryRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbConvertLotesDelivery
    implements Service
{

    /**
     * Both locale fields start empty and are overwritten on every execute call before
     * recalculoExistencias reads them.
     */
    public CenCmbConvertLotesDelivery()
    {
        str_language = "";
        str_country = "";
    }

    public Result execute(Request request)
        throws BusinessRuleException, Exception, InvalidResult, InvalidRequest
    {
        Result rs = null;
        rs = new ResultDOMImpl();
        Log log = Log.getInstance();
        log.trace("INIT convertLotesDelivery");
        Language language = request.getLanguage();
        // Stored in instance fields rather than passed along, because recalculoExistencias builds
        // its CenCmbUpdateExistences objects from them; execute must therefore run before any
        // existence update.
        str_language = language.getLanguageCode().toString();
        Country country = request.getCountry();
        str_country = country.getCountryCode().toString();
        Method method = request.getMethod();
        String methodName = null;
        // The bundle is resolved for the request's own language and country, and every
        // BusinessRuleException message below is looked up in it.
        ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
        methodName = method.getMethodName();
        // The returned Result comes straight from convertLotesDelivery; only the request's Method
        // is attached to it afterwards.
        rs = convertLotesDelivery(request, errorBundle, log);
        log.trace("END convertLotesDelivery");
        rs.setMethod(method);
        return rs;
    }

    private Result convertLotesDelivery(Request request, ResourceBundle errorBundle, Log _log)
        throws InvalidResult, InvalidRequest, BusinessRuleException, SQLException, Exception
    {
        boolean lb_existenciasVirtuales = true;
        String str_Observaciones = "";
        java.sql.Date dat_conversionTime = null;
        java.sql.Date dat_dateRatio = null;
        Pool dbPool = null;
        Connection conn = null;
        ResultDOMImpl rs = new ResultDOMImpl();
        // The cast requires the concrete DOM request type; any other Request implementation fails
        // here with a ClassCastException before validation runs.
        ConvertLotesDeliveryRequestDOMImpl rq = (ConvertLotesDeliveryRequestDOMImpl)request;
        IConvertLotesDeliveryRequest.DeliveriesList deliveriesList = rq.getDeliveriesList();
        // Mandatory-field validation happens before any connection is taken, so a rejected request
        // touches no data.
        rq.validateMandatoryFields();
        str_Observaciones = rq.getObservaciones();
        long lon_codCentral = rq.getCodCentral();
        dat_conversionTime = new java.sql.Date(rq.getFechaConversion().getTime());
        dat_dateRatio = new java.sql.Date(rq.getFechaRatio().getTime());
        long lon_codAlmacenDestino = rq.getCodAlmacenDestino();
        long lon_codElementoDestino = rq.getCodElemAlmacenDestino();
        long lon_nUnidadSuminDestino = rq.getNUnidadSumin();
        try
        {
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", getClass().getName());
            // With auto-commit off, the state changes, existence updates, delivery moves and
            // recalculations all commit or roll back together.
            conn.setAutoCommit(false);
            // This first pass also guarantees that every listed delivery exists, because it throws
            // on the first missing one; the move loop below therefore reads them without a null
            // check.
            lb_existenciasVirtuales = existenciasVirtuales(conn, deliveriesList, dat_conversionTime, dat_dateRatio, lon_codCentral, request.getUser().getId(), str_Observaciones, lon_codAlmacenDestino, lon_codElementoDestino, lon_nUnidadSuminDestino, errorBundle, _log);
            if(lb_existenciasVirtuales)
            {
                CencmbUnidadSumin cmbUnidadSumin = getUnidadSuminByKey(conn, lon_nUnidadSuminDestino, errorBundle);
                // Only a destination supply unit in state ABI is switched to CUR, using the
                // first-delivery observation text; units in any other state are left as they are.
                if(cmbUnidadSumin != null && cmbUnidadSumin.getCodEstado().equals("ABI"))
                {
                    String str_observacion = CenCmbError.getString(errorBundle, "supplyObsRecordFirstDel");
                    CenCmbStateChangeSupplyUnit _cmbStateChangeSupplyUnit = new CenCmbStateChangeSupplyUnit(conn, cmbUnidadSumin.getNUnidadSumin(), request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode(), request.getUser().getId(), request.getUser().getName(), request.getProfile().getId(), errorBundle, dat_conversionTime, str_observacion, "");
                    _cmbStateChangeSupplyUnit.setState_supplyUnit(conn, "CUR", "", "");
                }
                int int_deliveriesListCount = deliveriesList.getDeliveriesCount();
                int i = 0;
                // This is a plain index loop over the list: it breaks once i reaches the count,
                // and every other path either increments i or throws.
                do
                {
                    if(i >= int_deliveriesListCount)
                        break;
                    IConvertLotesDeliveryRequest.DeliveriesList.Deliveries delivery = deliveriesList.getDeliveries(i);
                    CencmbEntregas cencmbEntregas = CencmbEntregas.read(conn, delivery.getNEntregas(), delivery.getCodVersion());
                    // A delivery already on the destination supply unit is not rewritten and gets
                    // no frame lookup, but it still goes through newProcessAdded afterwards.
                    if(cencmbEntregas.getNUnidadSumin() == lon_nUnidadSuminDestino)
                    {
                        i++;
                        continue;
                    }
                    cencmbEntregas.setNUnidadSumin(lon_nUnidadSuminDestino);
                    cencmbEntregas.setCodAlmacen(lon_codAlmacenDestino);
                    cencmbEntregas.setCodElemAlmac(lon_codElementoDestino);
                    // The filter is built only from long values. For example, unit 12, warehouse 3
                    // and element 7 give "N_UNIDAD_SUMIN = 12 AND COD_ALMACEN_ENTREGAS = 3 AND
                    // COD_ELEM_ALMAC_ENT = 7".
                    String str_filter = (new StringBuilder()).append("N_UNIDAD_SUMIN = ").append((new Long(lon_nUnidadSuminDestino)).toString()).append(" AND ").append("COD_ALMACEN_ENTREGAS = ").append((new Long(lon_codAlmacenDestino)).toString()).append(" AND ").append("COD_ELEM_ALMAC_ENT = ").append((new Long(lon_codElementoDestino)).toString()).toString();
                    Vector vMarcosEntrega = CencmbMarcosEntrega.search(conn, str_filter, "");
                    // When several frames match, only the first one returned is used; when none
                    // match, the delivery keeps the frame number it already had.
                    if(vMarcosEntrega.size() > 0)
                    {
                        CencmbMarcosEntrega cmbMarcosEntrega = (CencmbMarcosEntrega)vMarcosEntrega.elementAt(0);
                        cencmbEntregas.setNMarcosEntrega(cmbMarcosEntrega.getNMarcosEntrega());
                    }
                    // A false result from update is turned into a BusinessRuleException, which the
                    // catch below converts into a rollback.
                    if(cencmbEntregas.update(conn))
                    {
                        i++;
                        continue;
                    }
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"), 1L);
                } while(true);
                // This must follow the move loop, because it re-reads the deliveries and keys its
                // existence maps on their new frame and supply unit.
                newProcessAdded(conn, deliveriesList, lon_codElementoDestino, request.getUser().getId(), request.getLanguage().toString(), request.getCountry().toString(), errorBundle, _log);
                conn.commit();
                _log.trace("COMMIT convertLotesDelivery");
            } else
            {
                // A false result from the first pass aborts the conversion and rolls back whatever
                // that pass already wrote.
                throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"), 1L);
            }
        }
        catch(Exception e)
        {
            // Any failure of the rollback itself is swallowed, so the caller always receives the
            // original exception.
            try
            {
                conn.rollback();
                _log.trace("ROLLBACK convertLotesDelivery");
            }
            catch(Exception exception) { }
            _log.error(e.getMessage());
            throw e;
        }
        finally
        {
            // The connection goes back to the pool whether the work committed or failed.
            dbPool.freeConnection("dbcencom", getClass().getName(), conn);
            conn = null;
        }
        // The result is the empty ResultDOMImpl created at the start; nothing is added to it.
        return rs;
    }

    /**
     * Runs after the deliveries have been moved. It updates status and PUN punishment per
     * delivery, collecting the distinct lots and two existence maps along the way. It then
     * recalculates quality, status, LOT punishment and quantity per lot, and finishes with one
     * existence recalculation. It always returns true; every failure surfaces as an exception.
     */
    private boolean newProcessAdded(Connection _conn, IConvertLotesDeliveryRequest.DeliveriesList _deliveriesList, long _lon_codElementoDestino, long _user, String _language, String _country, 
            ResourceBundle _errorBundle, Log _log)
        throws SQLException, BusinessRuleException, Exception
    {
        CencmbEntregas cmbEntregas = new CencmbEntregas();
        new CencmbUnidadSumin();
        Vector v_nEntregasLote = new Vector();
        Vector v_Entregas = new Vector();
        Hashtable _hashTable = new Hashtable();
        Hashtable _hashTableVector = new Hashtable();
        Vector _vDatasRecalculate = new Vector();
        int int_deliveriesListCount = _deliveriesList.getDeliveriesCount();
        for(int i = 0; i < int_deliveriesListCount; i++)
        {
            IConvertLotesDeliveryRequest.DeliveriesList.Deliveries delivery = _deliveriesList.getDeliveries(i);
            long l_nEntregas = delivery.getNEntregas();
            long l_codVersion = delivery.getCodVersion();
            // The delivery is re-read only after the status update and punishment calls, so the
            // values used below are read after those steps.
            CenCmbCommonStatusDeliveryProcess p_status = new CenCmbCommonStatusDeliveryProcess(_conn, l_nEntregas, l_codVersion, _language, _country, _user);
            p_status.deliveryStatusUpdate();
            CenCmbCommonQualityDeliveryProcess.calculateDeliveryPunishment(_conn, l_nEntregas, l_codVersion, "PUN", _language, _country, _user);
            cmbEntregas = CencmbEntregas.read(_conn, l_nEntregas, l_codVersion);
            if(cmbEntregas == null)
                throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);
            // Lots are kept distinct in first-seen order, because Vector.contains compares Long by
            // value; deliveries in lots 5, 5 and 7 give [5, 7].
            if(!v_nEntregasLote.contains(new Long(cmbEntregas.getNEntregasLote())))
                v_nEntregasLote.add(new Long(cmbEntregas.getNEntregasLote()));
            // Both maps are accumulators: each call receives the current map and its return value
            // replaces it for the next delivery.
            _hashTable = CenCmbCommonQuantityDeliveryProcess.updateHashStoreElement(_lon_codElementoDestino, CenCmbDate.getDate(cmbEntregas.getFechaRecalculo()), _hashTable);
            _hashTableVector = CenCmbCommonQuantityDeliveryProcess.updateHashFrameVector(cmbEntregas.getNMarcosEntrega(), cmbEntregas.getNUnidadSumin(), CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()), _hashTableVector);
        }

        // The vector was created empty just above, so this block always runs and records the
        // warehouse, existence unit and term of the last delivery read in the loop.
        if(_vDatasRecalculate.isEmpty())
        {
            _vDatasRecalculate.add(new Long(cmbEntregas.getCodAlmacen()));
            _vDatasRecalculate.add(new Long(cmbEntregas.getCodUnidadExist()));
            _vDatasRecalculate.add(cmbEntregas.getCodTermEnCon());
        }
        int int_lotsCount = v_nEntregasLote.size();
        for(int i = 0; i < int_lotsCount; i++)
        {
            long l_nEntregasLote = ((Long)(Long)v_nEntregasLote.elementAt(i)).longValue();
            // Only the lot's deliveries with no FEC_REGUL value take part; if none remain, the lot
            // is skipped entirely, including its quantity recalculation.
            String Str_Where = "N_ENTREGAS_LOTE = " + l_nEntregasLote + " AND FEC_REGUL IS NULL";
            String Str_OrderBy = null;
            v_Entregas = getEntregasByCondition(_conn, Str_Where, Str_OrderBy);
            if(v_Entregas.size() != 0)
            {
                cmbEntregas = (CencmbEntregas)v_Entregas.elementAt(0);
                // The quality result decides whether the lot status update and the LOT punishment
                // run; the quantity recalculation below runs either way.
                boolean boo_hasLotQuality = CenCmbCommonQualityDeliveryProcess.recalculateLoteQuality(_conn, cmbEntregas.getNEntregasLote(), v_Entregas, false, _language, _country, _user);
                CenCmbCommonStatusDeliveryProcess p_status = new CenCmbCommonStatusDeliveryProcess(_conn, cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion(), _language, _country, _user);
                if(boo_hasLotQuality)
                    p_status.LotStatusUpdate(l_nEntregasLote, cmbEntregas.getNUnidadSumin(), true);
                if(boo_hasLotQuality)
                    CenCmbCommonQualityDeliveryProcess.calculateDeliveryPunishment(_conn, cmbEntregas.getNEntregasLote(), cmbEntregas.getCodVersion(), "LOT", _language, _country, _user);
                // The quantity process is built from the first delivery's number and its lot
                // version rather than its delivery version.
                CenCmbCommonQuantityDeliveryProcess p_quantity = new CenCmbCommonQuantityDeliveryProcess(_conn, cmbEntregas.getNEntregas(), cmbEntregas.getCodVersionLote(), _language, _country, _user);
                p_quantity.recalculateLotQuantity();
            }
        }

        // The whole set is recalculated in a single call, from the maps gathered across all
        // deliveries and the data taken from the last delivery.
        CenCmbCommonQuantityDeliveryProcess.recalculateExistences(_hashTable, _hashTableVector, _conn, _vDatasRecalculate, _user, _log, _errorBundle);
        return true;
    }

    /**
     * Settles state and existences before the deliveries are moved. For each delivery it calls
     * cambiosEstado and adds the delivery's CantidadExist to a running total for the current run
     * of equal lot numbers. Whenever the lot number changes, the finished run is passed to
     * recalculoExistencias. Runs are consecutive: a lot that reappears later in the list starts a
     * new run.
     */
    private boolean existenciasVirtuales(Connection _conn, IConvertLotesDeliveryRequest.DeliveriesList _deliveriesList, java.sql.Date _datFechaConversion, java.sql.Date _datFechaRatio, long _codCentral, long _user, String _observaciones, 
            long _lon_codAlmacenDestino, long _lon_codElementoDestino, long _lon_nUnidadSuminDestino, ResourceBundle _errorBundle, Log _log)
        throws SQLException, BusinessRuleException, Exception
    {
        try
        {
            boolean boo_update = true;
            boolean boo_changeState = true;
            int int_deliveriesListCount = _deliveriesList.getDeliveriesCount();
            double dou_SumaCantidadExist = 0.0D;
            java.sql.Date dat_currentTime = new java.sql.Date((new java.util.Date()).getTime());
            CencmbEntregas cencmbEntregas = new CencmbEntregas();
            new CencmbMermTranRechVirt();
            new Vector();
            String str_Where = "";
            long lon_nEntregasLote = 0L;
            long lon_nEntregasLoteAnt = 0L;
            CencmbEntregas cencmbEntregasAnt = null;
            // Quantities are summed per lot; existences are recalculated each time the lot changes
            for(int i = 0; i < int_deliveriesListCount; i++)
            {
                IConvertLotesDeliveryRequest.DeliveriesList.Deliveries delivery = _deliveriesList.getDeliveries(i);
                cencmbEntregas = CencmbEntregas.read(_conn, delivery.getNEntregas(), delivery.getCodVersion());
                if(cencmbEntregas == null)
                    throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);
                boo_changeState = cambiosEstado(_conn, cencmbEntregas, _codCentral, _user, _observaciones, _datFechaConversion, _datFechaRatio, _lon_nUnidadSuminDestino, _errorBundle, _log);
                lon_nEntregasLote = cencmbEntregas.getNEntregasLote();
                // A stored lot number of 0 means no run has started yet; the first delivery's lot
                // opens the first run.
                if(lon_nEntregasLoteAnt == 0L)
                    lon_nEntregasLoteAnt = lon_nEntregasLote;
                // This holds the first delivery of the current run, and its record and
                // FechaRecalculo stand for the whole run when the run is flushed.
                if(cencmbEntregasAnt == null)
                    cencmbEntregasAnt = cencmbEntregas;
                double dou_CantidadExist = cencmbEntregas.getCantidadExist();
                if(lon_nEntregasLoteAnt == lon_nEntregasLote)
                {
                    dou_SumaCantidadExist += dou_CantidadExist;
                } else
                {
                    // Example: lots 5, 5, 7 with quantities 10, 20, 5. The second delivery brings
                    // the total to 30, and the third flushes lot 5 with 30 before restarting the
                    // total at 5 for lot 7.
                    boo_update = recalculoExistencias(_conn, cencmbEntregasAnt, cencmbEntregasAnt.getFechaRecalculo(), dou_SumaCantidadExist, _lon_codAlmacenDestino, _lon_codElementoDestino, _user, _log);
                    lon_nEntregasLoteAnt = lon_nEntregasLote;
                    cencmbEntregasAnt = cencmbEntregas;
                    dou_SumaCantidadExist = dou_CantidadExist;
                }
            }

            // The last run is flushed using the last delivery read. Its FechaRecalculo is the
            // value cambiosEstado just set on that same object.
            boo_update = recalculoExistencias(_conn, cencmbEntregas, cencmbEntregas.getFechaRecalculo(), dou_SumaCantidadExist, _lon_codAlmacenDestino, _lon_codElementoDestino, _user, _log);
            // Only the last recalculoExistencias result and the last cambiosEstado result reach
            // this value; earlier failures show up only as exceptions.
            return boo_update && boo_changeState;
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    /**
     * Moves one delivery and its lot out of the VIR state. A VIR lot becomes CON or NOR depending
     * on its date against the ratio date, and that change is saved with lot history. The delivery
     * then takes the lot's CON or NOR state with matching dates, is always saved, and gets
     * delivery history if it was VIR before.
     */
    private boolean cambiosEstado(Connection _conn, CencmbEntregas _cencmbEntregas, long _codCentral, long _user, String _observaciones, java.sql.Date _fechaConversion, java.sql.Date _fechaRatio, long _lon_nUnidadSuminDestino, 
            ResourceBundle _errorBundle, Log _log)
        throws SQLException, BusinessRuleException, Exception
    {
        boolean boo_update;
        boolean boo_deleteHistoricDelivery;
        boolean boo_deleteHistoricLote;
        boolean boo_saveHistoricDelivery;
        boolean boo_saveLoteDelivery;
        boolean boo_recalculo;
        boo_update = true;
        boo_deleteHistoricDelivery = true;
        boo_deleteHistoricLote = true;
        boo_saveHistoricDelivery = true;
        boo_saveLoteDelivery = true;
        boo_recalculo = true;
        String str_estadoEntregaAnterior = _cencmbEntregas.getCodEstado();
        String str_CodEstado = "";
        java.sql.Date dat_currentTime = new java.sql.Date((new java.util.Date()).getTime());
        String str_Motivo = "CLO";
        try
        {
            // The lot is read with the delivery's lot number and lot version, not the delivery
            // version.
            CencmbEntregasLotes cencmbEntregasLotes = CencmbEntregasLotes.read(_conn, _cencmbEntregas.getNEntregasLote(), _cencmbEntregas.getCodVersionLote());
            if(cencmbEntregasLotes == null)
                throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);
            str_CodEstado = cencmbEntregasLotes.getCodEstado();
            if(cencmbEntregasLotes.getCodEstado().equals("VIR"))
            {
                java.sql.Date dat_fechaLote = CenCmbDate.getDate(cencmbEntregasLotes.getFecHorLoteTs());
                // A compareDate result of zero or less between the lot date and the ratio date
                // makes the lot CON; a positive result makes it NOR.
                if(CenCmbDate.compareDate(dat_fechaLote, _fechaRatio) <= 0)
                    str_CodEstado = "CON";
                else
                    str_CodEstado = "NOR";
                cencmbEntregasLotes.setOptimistLock(cencmbEntregasLotes.getOptimistLock());
                cencmbEntregasLotes.setFecHorActExtended(dat_currentTime);
                cencmbEntregasLotes.setCodEstado(str_CodEstado);
                cencmbEntregasLotes.setNUsuario(_user);
                // A failed lot update throws, so the lot history below is only written after a
                // successful update.
                boo_update = cencmbEntregasLotes.update(_conn);
                if(!boo_update)
                    throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorInsertModifyRegister"), 1L);
                if(str_CodEstado.equals("NOR"));
                // Lot history records the new state against the conversion date, with motive CLO
                // and the lot's version.
                boo_saveLoteDelivery = CenCmbSaveHistoric.saveHistoricWithVersion(_conn, "LOT", str_CodEstado, _fechaConversion, _observaciones, str_Motivo, cencmbEntregasLotes.getNEntregasLote(), _user, cencmbEntregasLotes.getCodVersion());
            }
            // These checks read the lot state after any change above, so a lot that was VIR and a
            // lot already CON or NOR both pass their state on. For a lot in any other state, the
            // delivery keeps its own state.
            if(cencmbEntregasLotes.getCodEstado().equals("CON"))
            {
                _cencmbEntregas.setCodEstado("CON");
                // For CON, both the recalculation date and the billing date become the conversion
                // date.
                _cencmbEntregas.setFechaRecalculo(_fechaConversion);
                _cencmbEntregas.setFechaFacturacion(_fechaConversion);
            }
            if(cencmbEntregasLotes.getCodEstado().equals("NOR"))
            {
                _cencmbEntregas.setCodEstado("NOR");
                // For NOR, the recalculation date becomes the date part of the delivery's own
                // timestamp.
                _cencmbEntregas.setFechaRecalculo(CenCmbDate.getDate(_cencmbEntregas.getFecHorEntregaTs()));
            }
            _cencmbEntregas.setOptimistLock(_cencmbEntregas.getOptimistLock());
            _cencmbEntregas.setFecHorActExtended(dat_currentTime);
            _cencmbEntregas.setNUsuario(_user);
            // The delivery is saved with a new update time and user even when its state did not
            // change; a failed save throws.
            boo_update = _cencmbEntregas.update(_conn);
            if(!boo_update)
                throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorInsertModifyRegister"), 1L);
            // Delivery history is written only when the delivery itself was VIR before this call,
            // and it uses the recalculation date just set.
            if(str_estadoEntregaAnterior.equals("VIR"))
            {
                if(!_cencmbEntregas.getCodEstado().equals("NOR") && !_cencmbEntregas.getCodEstado().equals("CON"))
                    _cencmbEntregas.getCodEstado().equals("LEV");
                boo_saveHistoricDelivery = CenCmbSaveHistoric.saveHistoricWithVersion(_conn, "ENT", _cencmbEntregas.getCodEstado(), _cencmbEntregas.getFechaRecalculo(), _observaciones, str_Motivo, _cencmbEntregas.getNEntregas(), _user, _cencmbEntregas.getCodVersion());
            }
        }
        catch(Exception e)
        {
            throw e;
        }
        // The three delete and recalculation flags never change from true here, so the result
        // depends only on the two history saves, since a failed update has already thrown.
        return boo_update && boo_deleteHistoricDelivery && boo_deleteHistoricLote && boo_saveHistoricDelivery && boo_saveLoteDelivery && boo_recalculo;
    }

    /**
     * Applies one lot run's total in two steps, both limited to the single day _datFechaRecalculo.
     * First the not-real existences of the delivery's supply unit, frame, unit and term are
     * updated with the total as DValorRestaVirt. Then the normal existences of the destination
     * warehouse and element are updated with the same total as DValorSuma.
     */
    private boolean recalculoExistencias(Connection _conn, CencmbEntregas _cencmbEntregas, java.sql.Date _datFechaRecalculo, double _dou_SumaCantidadExist, long _lon_codAlmacenDestino, long _lon_codElementoDestino, long _user, Log _log)
        throws SQLException, Exception
    {
        boolean boo_recalculo = true;
        long lon_codAlmacen = _cencmbEntregas.getCodAlmacen();
        long lon_codElemAlmac = _cencmbEntregas.getCodElemAlmac();
        // This runs before the deliveries are moved, so the supply unit and frame read here are
        // still the delivery's original ones.
        long lon_nUnidadSumin = _cencmbEntregas.getNUnidadSumin();
        long lon_nMarcosEntrega = _cencmbEntregas.getNMarcosEntrega();
        long lon_codUnidadExist = _cencmbEntregas.getCodUnidadExist();
        String str_codTermEnCon = _cencmbEntregas.getCodTermEnCon();
        java.sql.Date dat_currentTime = new java.sql.Date(System.currentTimeMillis());
        double dou_CantidadExist = _cencmbEntregas.getCantidadExist();
        com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences xml_in_virt = new com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();
        xml_in_virt.setNUdSuministro(new Long(lon_nUnidadSumin));
        xml_in_virt.setNCodMarco(new Long(lon_nMarcosEntrega));
        xml_in_virt.setNCodUnidad(new Long(lon_codUnidadExist));
        xml_in_virt.setSCodTermEn(str_codTermEnCon);
        xml_in_virt.setFFechaDesde(_datFechaRecalculo);
        xml_in_virt.setFFechaHasta(_datFechaRecalculo);
        // The value passed is the run total from the caller, not this record's own CantidadExist.
        xml_in_virt.setDValorRestaVirt(new Double(_dou_SumaCantidadExist));
        // The updater takes the locale from the instance fields set in execute.
        CenCmbUpdateExistences cenCmbUpdateExistencesVirt = new CenCmbUpdateExistences(str_language, str_country);
        cenCmbUpdateExistencesVirt.setRecalculate(false);
        cenCmbUpdateExistencesVirt.updateNotRealExistences(xml_in_virt, _conn, _log, _user);
        com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences xml_in_nor = new com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences();
        xml_in_nor.setNCodAlmacen(new Long(_lon_codAlmacenDestino));
        xml_in_nor.setNCodElemAlmacen(new Long(_lon_codElementoDestino));
        xml_in_nor.setSCodTermEn(str_codTermEnCon);
        xml_in_nor.setFFechaDesde(_datFechaRecalculo);
        xml_in_nor.setFFechaHasta(_datFechaRecalculo);
        xml_in_nor.setNCodUnidad(new Long(lon_codUnidadExist));
        xml_in_nor.setDValorSuma(new Double(_dou_SumaCantidadExist));
        CenCmbUpdateExistences cenCmbUpdateExistencesNor = new CenCmbUpdateExistences(str_language, str_country);
        cenCmbUpdateExistencesNor.setRecalculate(false);
        cenCmbUpdateExistencesNor.updateNormalExistences(xml_in_nor, _conn, _log, _user);
        // Always true: a failure inside either update can only surface as an exception.
        return boo_recalculo;
    }

    /**
     * Throws BusinessRuleException instead of returning null, so a returned supply unit is never
     * null.
     */
    public CencmbUnidadSumin getUnidadSuminByKey(Connection _conn, long _nUnidadSumin, ResourceBundle _errorBundle)
        throws SQLException, Exception
    {
        CencmbUnidadSumin _cmbUnidadSumin = new CencmbUnidadSumin();
        _cmbUnidadSumin = CencmbUnidadSumin.read(_conn, _nUnidadSumin);
        if(_cmbUnidadSumin == null)
            throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);
        else
            return _cmbUnidadSumin;
    }

    /**
     * The where and order strings go to CencmbEntregas.search as given; the only caller here
     * passes null for the order.
     */
    public Vector getEntregasByCondition(Connection _conn, String _Str_Where, String _Str_OrderBy)
        throws SQLException, Exception
    {
        Vector _v_cmbEntregas;
        _v_cmbEntregas = CencmbEntregas.search(_conn, _Str_Where, _Str_OrderBy);
        return _v_cmbEntregas;
    }

    /**
     * Written by execute for each request and read by recalculoExistencias.
     */
    private String str_language;
    private String str_country;
}
