package com.cydenex.ocen.combustibles.persistence.delivery;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * One row object that keeps, per column, a value and a Null flag; the fields shown below also keep
 * a Modified flag. The value alone cannot tell a stored zero from a NULL column, so the Null flag
 * decides.
 */
public class CencmbEntregas {
    /**
     * Every Null flag starts true, so a new instance reports all columns as null until a setter
     * runs for them.
     */
    private boolean nEntregasNull=true;
    private boolean codVersionNull=true;
    private boolean nUsuarioNull=true;
    private boolean fecHorActNull=true;
    private boolean optimistLockNull=true;
    private boolean codEstadoNull=true;
    private boolean codReferenciaNull=true;
    private boolean codTipoMovimientoNull=true;
    private boolean fecHorEntregaTsNull=true;
    private boolean codEmpresaNull=true;
    private boolean codMedioEntNull=true;
    private boolean nUnidadSuminNull=true;
    private boolean nMarcosEntregaNull=true;
    private boolean codTipoCombustibleNull=true;
    private boolean codSubtipoCombustibleNull=true;
    private boolean nCombustibleNull=true;
    private boolean fecAltaNull=true;
    private boolean puntoEntregaNull=true;
    private boolean cantidadEntregaNull=true;
    private boolean codUnidadEntNull=true;
    private boolean factorConvEntNull=true;
    private boolean cantidadEntPagoNull=true;
    private boolean factorConvExistNull=true;
    private boolean cantidadExistNull=true;
    private boolean codUnidadExistNull=true;
    private boolean cantidadReferNull=true;
    private boolean nEntregasLoteNull=true;
    private boolean nPeticionesCombNull=true;
    private boolean nComprPagoNull=true;
    private boolean nPrefacturasNull=true;
    private boolean nContServiciosNull=true;
    private boolean nPrefacturasDesbNull=true;
    private boolean nComprDesbNull=true;
    private boolean fecRegulNull=true;
    private boolean codTipoCalidadNull=true;
    private boolean codAlmacenNull=true;
    private boolean codElemAlmacNull=true;
    private boolean codTipoPrecLevNull=true;
    private boolean precioLevantNull=true;
    private boolean porcentajeNull=true;
    private boolean cantidadPenEntNull=true;
    private boolean cantidadPenLoteNull=true;
    private boolean cantidadPenPerNull=true;
    private boolean contabilizadaNull=true;
    private boolean precioReferNull=true;
    private boolean fechaFacturacionNull=true;
    private boolean precioPenEntNull=true;
    private boolean precioPenLoteNull=true;
    private boolean precioPenPerNull=true;
    private boolean precioEntPagoNull=true;
    private boolean precioPenDesbNull=true;
    private boolean fechaRecalculoNull=true;
    private boolean fechaAutorizacionNull=true;
    private boolean codVersionLoteNull=true;
    private boolean fechaAlbaranNull=true;
    private boolean codTermEnEntNull=true;
    private boolean codTermEnConNull=true;
    private boolean cantidadAlbaranNull=true;
    private boolean nSuminNull=true;
    private boolean nRatiosConsumosNull=true;
    private boolean automaticoNull=true;
    private boolean nConsumosNull=true;
    private boolean primaNull=true;
    private boolean nContDesbalancesNull=true;
    private boolean precioPenCantNull=true;
    private boolean nConceptosMarcoNull=true;
    private boolean flagPorDefectoNull=true;
    private boolean entregaRepartidaNull=true;
    private boolean codRegulNull=true;
    private boolean tipoMuestreoNull=true;
    private boolean cantidadPuntoEntregaNull=true;
    private boolean cantFirstStickNull=true;
    private boolean cantSecondStickNull=true;
    private boolean cantFirstBridgeNull=true;
    private boolean cantSecondBridgeNull=true;
    private boolean cantFirstTankNull=true;
    private boolean cantSecondTankNull=true;
    private boolean priceBridgeNull=true;
    private boolean coinPriceBridgeNull=true;
    private boolean cantidadFacturableNull=true;
    private boolean precioReferProNull=true;

    /**
     * The column is named here only as a string literal, which must match the table column because
     * nothing else links this property to it. The connection and the where clause come from the
     * caller and are passed on as given.
     */
    public static double sumPrecioReferPro(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"PRECIO_REFER_PRO");
    }
    /**
     * Check this before trusting the getter, which cannot signal a null by itself.
     */
    public boolean isNullPrecioReferPro() {
      return precioReferProNull;
    }

    private double precioEntPagoPro;
    private boolean precioEntPagoProNull=true;
    /**
     * Starts false, so an untouched field can be told apart from one assigned since construction;
     * both setters below set it to true.
     */
    private boolean precioEntPagoProModified=false;

    public double getPrecioEntPagoPro() {
      return precioEntPagoPro;
    }

    /**
     * Any value clears the Null flag, including 0: setPrecioEntPagoPro(0) stores a real zero, not
     * a NULL.
     */
    public void setPrecioEntPagoPro(double _precioEntPagoPro) {
      precioEntPagoPro=_precioEntPagoPro;
      precioEntPagoProModified=true;
      precioEntPagoProNull=false;
    }

    /**
     * The value is reset to 0 so the getter never returns a stale number after nulling. It still
     * counts as a modification, since clearing a column is a change just like assigning one.
     */
    public void setNullPrecioEntPagoPro() {
      precioEntPagoPro=0;
      precioEntPagoProModified=true;
      precioEntPagoProNull=true;
    }

    public static double sumPrecioEntPagoPro(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"PRECIO_ENT_PAGO_PRO");
    }
    /**
     * True both for a fresh instance and after setNullPrecioEntPagoPro(); false after any call to
     * setPrecioEntPagoPro.
     */
    public boolean isNullPrecioEntPagoPro() {
      return precioEntPagoProNull;
    }

    private long nProvisiones;
    private boolean nProvisionesNull=true;
    /**
     * Same lifecycle as precioEntPagoProModified: false at construction, true after either setter.
     */
    private boolean nProvisionesModified=false;

    /**
     * Returns 0 when the column is null; after setNullNProvisiones() this gives 0 while
     * isNullNProvisiones() gives true.
     */
    public long getNProvisiones() {
      return nProvisiones;
    }

    /**
     * Any value, 0 included, marks the column as not null.
     */
    public void setNProvisiones(long _nProvisiones) {
      nProvisiones=_nProvisiones;
      nProvisionesModified=true;
      nProvisionesNull=false;
    }

    public void setNullNProvisiones() {
      nProvisiones=0;
      nProvisionesModified=true;
      nProvisionesNull=true;
    }

    /**
     * The total comes back as a double although the field itself is a long.
     */
    public static double sumNProvisiones(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"N_PROVISIONES");
    }
    public boolean isNullNProvisiones() {
      return nProvisionesNull;
    }

    /**
     * Builds a new instance by going through the public setters instead of assigning fields. Each
     * column checks its Null flag first: copying through the getter alone would turn a null into a
     * stored 0, because the getter returns 0 for a null column and the value setter clears the
     * flag.
     */
    public CencmbEntregas copy() {
    // The new object already starts with every Null flag true, but setNull is still called for
    // null columns so that, as the setters shown here do, the copy's field is marked as modified
    // just like a field that receives a value.
    CencmbEntregas newObj=new CencmbEntregas();
    if (nEntregasNull)
      newObj.setNullNEntregas();

    else
      newObj.setNEntregas(getNEntregas());
    if (codVersionNull)
      newObj.setNullCodVersion();

    else
      newObj.setCodVersion(getCodVersion());
    if (nUsuarioNull)
      newObj.setNullNUsuario();

    else
      newObj.setNUsuario(getNUsuario());
    if (fecHorActNull)
      newObj.setNullFecHorAct();

    else
      newObj.setFecHorAct(getFecHorAct());
    if (optimistLockNull)
      newObj.setNullOptimistLock();

    else
      newObj.setOptimistLock(getOptimistLock());
    if (codEstadoNull)
      newObj.setNullCodEstado();

    else
      newObj.setCodEstado(getCodEstado());
    if (codReferenciaNull)
      newObj.setNullCodReferencia();

    else
      newObj.setCodReferencia(getCodReferencia());
    if (codTipoMovimientoNull)
      newObj.setNullCodTipoMovimiento();

    else
      newObj.setCodTipoMovimiento(getCodTipoMovimiento());
    if (fecHorEntregaTsNull)
      newObj.setNullFecHorEntregaTs();

    else
      newObj.setFecHorEntregaTs(getFecHorEntregaTs());
    if (codEmpresaNull)
      newObj.setNullCodEmpresa();

    else
      newObj.setCodEmpresa(getCodEmpresa());
    if (codMedioEntNull)
      newObj.setNullCodMedioEnt();

    else
      newObj.setCodMedioEnt(getCodMedioEnt());
    if (nUnidadSuminNull)
      newObj.setNullNUnidadSumin();

    else
      newObj.setNUnidadSumin(getNUnidadSumin());
    if (nMarcosEntregaNull)
      newObj.setNullNMarcosEntrega();

    else
      newObj.setNMarcosEntrega(getNMarcosEntrega());
    if (codTipoCombustibleNull)
      newObj.setNullCodTipoCombustible();

    else
      newObj.setCodTipoCombustible(getCodTipoCombustible());
    if (codSubtipoCombustibleNull)
      newObj.setNullCodSubtipoCombustible();

    else
      newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
    if (nCombustibleNull)
      newObj.setNullNCombustible();

    else
      newObj.setNCombustible(getNCombustible());
    if (fecAltaNull)
      newObj.setNullFecAlta();

    else
      newObj.setFecAlta(getFecAlta());
    if (puntoEntregaNull)
      newObj.setNullPuntoEntrega();

    else
      newObj.setPuntoEntrega(getPuntoEntrega());
    if (cantidadEntregaNull)
      newObj.setNullCantidadEntrega();

    else
      newObj.setCantidadEntrega(getCantidadEntrega());
    if (codUnidadEntNull)
      newObj.setNullCodUnidadEnt();

    else
      newObj.setCodUnidadEnt(getCodUnidadEnt());
    if (factorConvEntNull)
      newObj.setNullFactorConvEnt();

    else
      newObj.setFactorConvEnt(getFactorConvEnt());
    if (cantidadEntPagoNull)
      newObj.setNullCantidadEntPago();

    else
      newObj.setCantidadEntPago(getCantidadEntPago());
    if (factorConvExistNull)
      newObj.setNullFactorConvExist();

    else
      newObj.setFactorConvExist(getFactorConvExist());
    if (cantidadExistNull)
      newObj.setNullCantidadExist();

    else
      newObj.setCantidadExist(getCantidadExist());
    if (codUnidadExistNull)
      newObj.setNullCodUnidadExist();

    else
      newObj.setCodUnidadExist(getCodUnidadExist());
    if (cantidadReferNull)
      newObj.setNullCantidadRefer();

    else
      newObj.setCantidadRefer(getCantidadRefer());
    if (nEntregasLoteNull)
      newObj.setNullNEntregasLote();

    else
      newObj.setNEntregasLote(getNEntregasLote());
    if (nPeticionesCombNull)
      newObj.setNullNPeticionesComb();

    else
      newObj.setNPeticionesComb(getNPeticionesComb());
    if (nComprPagoNull)
      newObj.setNullNComprPago();

    else
      newObj.setNComprPago(getNComprPago());
    if (nPrefacturasNull)
      newObj.setNullNPrefacturas();

    else
      newObj.setNPrefacturas(getNPrefacturas());
    if (nContServiciosNull)
      newObj.setNullNContServicios();

    else
      newObj.setNContServicios(getNContServicios());
    if (nPrefacturasDesbNull)
      newObj.setNullNPrefacturasDesb();

    else
      newObj.setNPrefacturasDesb(getNPrefacturasDesb());
    if (nComprDesbNull)
      newObj.setNullNComprDesb();

    else
      newObj.setNComprDesb(getNComprDesb());
    if (fecRegulNull)
      newObj.setNullFecRegul();

    else
      newObj.setFecRegul(getFecRegul());
    if (codTipoCalidadNull)
      newObj.setNullCodTipoCalidad();

    else
      newObj.setCodTipoCalidad(getCodTipoCalidad());
    if (codAlmacenNull)
      newObj.setNullCodAlmacen();

    else
      newObj.setCodAlmacen(getCodAlmacen());
    if (codElemAlmacNull)
      newObj.setNullCodElemAlmac();

    else
      newObj.setCodElemAlmac(getCodElemAlmac());
    if (codTipoPrecLevNull)
      newObj.setNullCodTipoPrecLev();

    else
      newObj.setCodTipoPrecLev(getCodTipoPrecLev());
    if (precioLevantNull)
      newObj.setNullPrecioLevant();

    else
      newObj.setPrecioLevant(getPrecioLevant());
    if (porcentajeNull)
      newObj.setNullPorcentaje();

    else
      newObj.setPorcentaje(getPorcentaje());
    if (cantidadPenEntNull)
      newObj.setNullCantidadPenEnt();

    else
      newObj.setCantidadPenEnt(getCantidadPenEnt());
    if (cantidadPenLoteNull)
      newObj.setNullCantidadPenLote();

    else
      newObj.setCantidadPenLote(getCantidadPenLote());
    if (cantidadPenPerNull)
      newObj.setNullCantidadPenPer();

    else
      newObj.setCantidadPenPer(getCantidadPenPer());
    if (contabilizadaNull)
      newObj.setNullContabilizada();

    else
      newObj.setContabilizada(getContabilizada());
    if (precioReferNull)
      newObj.setNullPrecioRefer();

    else
      newObj.setPrecioRefer(getPrecioRefer());
    if (fechaFacturacionNull)
      newObj.setNullFechaFacturacion();

    else
      newObj.setFechaFacturacion(getFechaFacturacion());
    if (precioPenEntNull)
      newObj.setNullPrecioPenEnt();

    else
      newObj.setPrecioPenEnt(getPrecioPenEnt());
    if (precioPenLoteNull)
      newObj.setNullPrecioPenLote();

    else
      newObj.setPrecioPenLote(getPrecioPenLote());
    if (precioPenPerNull)
      newObj.setNullPrecioPenPer();

    else
      newObj.setPrecioPenPer(getPrecioPenPer());
    if (precioEntPagoNull)
      newObj.setNullPrecioEntPago();

    else
      newObj.setPrecioEntPago(getPrecioEntPago());
    if (precioPenDesbNull)
      newObj.setNullPrecioPenDesb();

    else
      newObj.setPrecioPenDesb(getPrecioPenDesb());
    if (fechaRecalculoNull)
      newObj.setNullFechaRecalculo();

    else
      newObj.setFechaRecalculo(getFechaRecalculo());
    if (fechaAutorizacionNull)
      newObj.setNullFechaAutorizacion();

    else
      newObj.setFechaAutorizacion(getFechaAutorizacion());
    if (codVersionLoteNull)
      newObj.setNullCodVersionLote();

    else
      newObj.setCodVersionLote(getCodVersionLote());
    if (fechaAlbaranNull)
      newObj.setNullFechaAlbaran();

    else
      newObj.setFechaAlbaran(getFechaAlbaran());
    if (codTermEnEntNull)
      newObj.setNullCodTermEnEnt();

    else
      newObj.setCodTermEnEnt(getCodTermEnEnt());
    if (codTermEnConNull)
      newObj.setNullCodTermEnCon();

    else
      newObj.setCodTermEnCon(getCodTermEnCon());
    if (cantidadAlbaranNull)
      newObj.setNullCantidadAlbaran();

    else
      newObj.setCantidadAlbaran(getCantidadAlbaran());
    if (nSuminNull)
      newObj.setNullNSumin();

    else
      newObj.setNSumin(getNSumin());
    if (nRatiosConsumosNull)
      newObj.setNullNRatiosConsumos();

    else
      newObj.setNRatiosConsumos(getNRatiosConsumos());
    if (automaticoNull)
      newObj.setNullAutomatico();

    else
      newObj.setAutomatico(getAutomatico());
    if (nConsumosNull)
      newObj.setNullNConsumos();

    else
      newObj.setNConsumos(getNConsumos());
    if (primaNull)
      newObj.setNullPrima();

    else
      newObj.setPrima(getPrima());
    if (nContDesbalancesNull)
      newObj.setNullNContDesbalances();

    else
      newObj.setNContDesbalances(getNContDesbalances());
    if (precioPenCantNull)
      newObj.setNullPrecioPenCant();

    else
      newObj.setPrecioPenCant(getPrecioPenCant());
    if (nConceptosMarcoNull)
      newObj.setNullNConceptosMarco();

    else
      newObj.setNConceptosMarco(getNConceptosMarco());
    if (flagPorDefectoNull)
      newObj.setNullFlagPorDefecto();

    else
      newObj.setFlagPorDefecto(getFlagPorDefecto());
    if (entregaRepartidaNull)
      newObj.setNullEntregaRepartida();

    else
      newObj.setEntregaRepartida(getEntregaRepartida());
    if (codRegulNull)
      newObj.setNullCodRegul();

    else
      newObj.setCodRegul(getCodRegul());
    if (tipoMuestreoNull)
      newObj.setNullTipoMuestreo();

    else
      newObj.setTipoMuestreo(getTipoMuestreo());
    if (cantidadPuntoEntregaNull)
      newObj.setNullCantidadPuntoEntrega();

    else
      newObj.setCantidadPuntoEntrega(getCantidadPuntoEntrega());
    if (cantFirstStickNull)
      newObj.setNullCantFirstStick();

    else
      newObj.setCantFirstStick(getCantFirstStick());
    if (cantSecondStickNull)
      newObj.setNullCantSecondStick();

    else
      newObj.setCantSecondStick(getCantSecondStick());
    if (cantFirstBridgeNull)
      newObj.setNullCantFirstBridge();

    else
      newObj.setCantFirstBridge(getCantFirstBridge());
    if (cantSecondBridgeNull)
      newObj.setNullCantSecondBridge();

    else
      newObj.setCantSecondBridge(getCantSecondBridge());
    if (cantFirstTankNull)
      newObj.setNullCantFirstTank();

    else
      newObj.setCantFirstTank(getCantFirstTank());
    if (cantSecondTankNull)
      newObj.setNullCantSecondTank();

    else
      newObj.setCantSecondTank(getCantSecondTank());
    if (priceBridgeNull)
      newObj.setNullPriceBridge();

    else
      newObj.setPriceBridge(getPriceBridge());
    if (coinPriceBridgeNull)
      newObj.setNullCoinPriceBridge();

    else
      newObj.setCoinPriceBridge(getCoinPriceBridge());
    if (cantidadFacturableNull)
      newObj.setNullCantidadFacturable();

    else
      newObj.setCantidadFacturable(getCantidadFacturable());
    if (precioReferProNull)
      newObj.setNullPrecioReferPro();

    else
      newObj.setPrecioReferPro(getPrecioReferPro());
    // For this column and the next, both branches leave the copy's Modified flag true, so the copy
    // keeps no record of which of them the source had modified; it reports them as modified
    // whatever the source held.
    if (precioEntPagoProNull)
      newObj.setNullPrecioEntPagoPro();

    else
      newObj.setPrecioEntPagoPro(getPrecioEntPagoPro());
    if (nProvisionesNull)
      newObj.setNullNProvisiones();

    else
      newObj.setNProvisiones(getNProvisiones());
    // The Null and Modified flags are primitives held per instance, so changing them on either
    // object later does not affect the other.
    return newObj;

    }
}
