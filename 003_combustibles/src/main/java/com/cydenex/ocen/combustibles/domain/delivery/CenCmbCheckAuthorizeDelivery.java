/*
 * Decides whether any delivery in a requested list lacks the stock it needs, and reports the
 * answer as a 0/1 flag. executeBusiness runs executeBusinessImpl and stores its result on the
 * ExecuteObject, and getResult later reads it from there, so getResult only has a Result after
 * executeBusiness has run. executeBusinessImpl borrows a pooled connection, reads two global
 * constants, loads each delivery record and passes it to negativeOrZeroStock. negativeOrZeroStock
 * picks a stock check by supply-unit type and hands the quantity checks to
 * CenCmbAuthorizeDelivery. Work done on the connection is never committed here: it is rolled back
 * before the connection goes back to the pool.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.delivery.CheckAuthorizeDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.CheckAuthorizeDeliveryResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.ICheckAuthorizeDeliveryRequest;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * CenCmbCheckAuthorizeDelivery
 * 
 * This class is used to check if there are enough existences to execute the
 * deliveries agreed in different contracts.
 */
public class CenCmbCheckAuthorizeDelivery extends CenCmbStandardService
{

    public static void main(String[] args)
    {
    }

    public CenCmbCheckAuthorizeDelivery()
    {
        super();
    }

    /**
     * @param object
     *            com.cydenex.ocen.domain.ExecuteObject
     * 
     * @return Result
     */
    @Override
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
    {
        // The cast assumes executeBusiness has already completed and stored a Result as the
        // business object.
        return (Result) object.getBusinessObject();
    }

    /**
     * @param object
     *            com.cydenex.ocen.domain.ExecuteObject
     */
    @Override
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {
        Result rs = null;
        try
        {
            rs = executeBusinessImpl(object);
            object.setBusinessObject(rs);
        } catch (Exception e)
        {
            e.printStackTrace();
            // Any exception from the check, checked or runtime, reaches callers as a
            // CenBusinessRuleException with code 100 and the original message.
            throw new CenBusinessRuleException(100, "1", e.getMessage());

        }
    }

    private Result executeBusinessImpl(ExecuteObject object) throws Exception
    {
        Connection conn = null;
        CheckAuthorizeDeliveryRequestDOMImpl request = null;
        ResourceBundle errorBundle = null;
        Pool dbPool = null;
        CheckAuthorizeDeliveryResultDOMImpl result = null;
        Log log = Log.getInstance();

        log.trace("Inicio método 'CenCmbCheckAuthorizeDelivery'");
        try
        {
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            // Auto-commit is switched off right after borrowing so nothing done on this connection
            // persists; the finally block rolls back before returning it to the pool.
            conn.setAutoCommit(false);
            request = (CheckAuthorizeDeliveryRequestDOMImpl) object.getRequest();
            result = new CheckAuthorizeDeliveryResultDOMImpl();

            // Recurso de errores
            errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage()
                    .getLanguageCode(), request.getCountry().getCountryCode()));

            // Se prepara el objeto Header
            CenRqHeaderData objHeader = new CenRqHeaderData();
            objHeader.setErrBundle(errorBundle);
            objHeader.setConn(conn);
            objHeader.setCountry(request.getCountry());
            objHeader.setLanguage(request.getLanguage());
            objHeader.setLog(log);
            objHeader.setProfile(request.getProfile());
            objHeader.setUser(request.getUser());

            // Starts false so an empty deliveries list yields the 0 flag.
            boolean negativeOrZeroExist = false;
            // Both constants are read once and reused for every delivery: outPutElem is compared
            // with a frame's output origin and segunEntradas with its accounting criterion inside
            // negativeOrZeroStock.
            String outPutElem = CenCmbShared.getGlobalCteString(conn, "CMB_ORIGIN_OUTPUT_ELEMENT", errorBundle);
            String segunEntradas = CenCmbShared.getGlobalCteString(conn, "CMB_su_crit_contab_se", errorBundle);

            ICheckAuthorizeDeliveryRequest.DeliveriesList deliveriesList = request.getDeliveriesList();
            int listDelCount = deliveriesList.getDeliveriesCount();
            CencmbEntregas cmbEntregas = null;

            for (int i = 0; i < listDelCount; i++)
            {
                ICheckAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = deliveriesList.getDeliveries(i);
                // Each request item identifies the delivery by number and version; the supply unit
                // to check comes from the request item, not from the stored delivery.
                cmbEntregas = CencmbEntregas.read(conn, delivery.getNEntregas(), delivery.getCodVersion());

                negativeOrZeroExist = negativeOrZeroStock(conn, delivery.getNUnidadSumin(), cmbEntregas, outPutElem, errorBundle, segunEntradas);

                // The first delivery without enough stock ends the loop, since the flag can no
                // longer change; with three deliveries where the second fails, the third is never
                // read.
                if (negativeOrZeroExist)
                {
                    break;
                }
            }

            // The flag is 1 if any checked delivery lacks stock and 0 otherwise, including when
            // the list is empty.
            if (negativeOrZeroExist)
            {
                result.setErrorExistences(Long.valueOf("1"));
            } else
            {
                result.setErrorExistences(Long.valueOf("0"));

            }
        }

        catch (SQLException ex)
        {
            // Each catch logs and rethrows the same exception; executeBusiness then wraps whatever
            // arrives.
            log.error(ex.getMessage());
            ex.printStackTrace();
            throw ex;
        } catch (InvalidRequest e)
        {
            log.error(e.getMessage());
            e.printStackTrace();
            throw e;
        } catch (CenBusinessRuleException e)
        {
            log.error(e.getMessage());
            e.printStackTrace();
            throw e;
        } catch (BusinessRuleException e)
        {
            log.error(e.getMessage());
            e.printStackTrace();
            throw e;
        } finally
        {
            try
            {
                // conn is still null when borrowing it failed, in which case there is nothing to
                // roll back or free.
                if (conn != null)
                {
                    conn.rollback();
                    dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
                    conn = null;
                }
            } catch (SQLException sqle)
            {
                log.error(sqle.getMessage());
                // An exception thrown from finally replaces any exception already propagating from
                // the try block.
                throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
            }
        }

        // Reached only when the loop and the flag assignment finished without an exception.
        log.trace("Fin método 'CenCmbCheckAuthorizeDelivery'");
        return result;
    }

    /**
     * Checks whether the stock available for a delivery is negative or zero.
     * 
     * @param conn
     * @param nUnidadSumin
     * @param cmbEntregas
     * @param outPutElem
     * @param errorBundle
     * @param segunEntradas
     * @return true if there is not enough stock
     * @throws SQLException
     * @throws BusinessRuleException
     */
    public static boolean negativeOrZeroStock(Connection conn, long nUnidadSumin, CencmbEntregas cmbEntregas, String outPutElem, ResourceBundle errorBundle,
            String segunEntradas) throws SQLException, BusinessRuleException
    {
        // positiveStock defaults to true, so a unit type or output type not matched below counts
        // as having stock and the method returns false.
        boolean positiveStock = true;
        boolean checkExistence = false;
        boolean checkExistOrigin = false;
        CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
        CencmbMarcosEntrega cmbMarco = CencmbMarcosEntrega.read(conn, cmbEntregas.getNMarcosEntrega());
        // The delivery timestamp is wrapped as a java.sql.Date and used as the date for every
        // existence check below.
        Date dateDelivery = new Date(cmbEntregas.getFecHorEntregaTs().getTime());

        // For type "EA" both the shipping-warehouse check and the origin check run before their
        // results are combined.
        if (cmbUnidadSumin.getCodTipoUdSumin().equals("EA"))
        {
            // Verifico las existencias en el almacén expedidor
            checkExistence = CenCmbAuthorizeDelivery.checkExistence(cmbMarco.getCodAlmacenExped(), cmbMarco.getCodElemAlmacExp(), dateDelivery, cmbEntregas
                    .getCantidadEntPago(), conn, true);

            // Verifico las existencias en el almacén origen
            checkExistOrigin = CenCmbAuthorizeDelivery.checkExistenceOrigin(cmbMarco, dateDelivery, cmbEntregas.getCantidadEntPago(), conn, errorBundle, true);

            // Since && binds tighter than ||, this reads: frame present and accounting criterion
            // equal to segunEntradas, and then either (output origin unset or equal to outPutElem,
            // and shipping-warehouse stock present) or origin stock present. Example: criterion
            // matches, origin set to another value, shipping check true, origin check false gives
            // false.
            positiveStock = (cmbMarco != null)

            && segunEntradas.equals(cmbMarco.getCritContab())

            && ((cmbMarco.isNullOrigenSalida() || outPutElem.equals(cmbMarco.getOrigenSalida()))

            && checkExistence || checkExistOrigin);
        } else
        {
            // "AL" is checked against the origin only for frames of type "EC"; an "AL" unit with
            // any other frame type falls to the else branch, which handles only "VE", so it keeps
            // the default true.
            if (cmbUnidadSumin.getCodTipoUdSumin().equals("AL") && cmbMarco.getCodTipoMarco().equals("EC"))
            {
                positiveStock = CenCmbAuthorizeDelivery.checkExistenceOrigin(cmbMarco, dateDelivery, cmbEntregas.getCantidadEntPago(), conn, errorBundle, false);
            } else
            {
                if (cmbUnidadSumin.getCodTipoUdSumin().equals("VE"))
                {
                    // For "VE" the unit's output type chooses the source: "EC" the frame's
                    // shipping warehouse, "ET" the origin; any other output type leaves the
                    // default.
                    if (cmbUnidadSumin.getTipoSalida().equals("EC"))
                    {
                        positiveStock = CenCmbAuthorizeDelivery.checkExistence(cmbMarco.getCodAlmacenExped(), cmbMarco.getCodElemAlmacExp(), dateDelivery, cmbEntregas
                                .getCantidadEntPago(), conn, true);
                    } else if (cmbUnidadSumin.getTipoSalida().equals("ET"))
                    {
                        positiveStock = CenCmbAuthorizeDelivery.checkExistenceOrigin(cmbMarco, dateDelivery, cmbEntregas.getCantidadEntPago(), conn, errorBundle,
                                false);
                    }
                }
            }
        }

        // Inverted so true means not enough stock, the value on which the caller's loop stops.
        return !positiveStock;

    }
}
