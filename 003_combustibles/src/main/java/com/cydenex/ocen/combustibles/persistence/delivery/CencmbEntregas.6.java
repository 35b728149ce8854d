package com.cydenex.ocen.combustibles.persistence.delivery;

/**
 * Holds the per-field "modified" flags for delivery records and the two
 * methods that clear or set all of them together.
 */
public class CencmbEntregas {
    /**
     * Every flag starts false, so a new instance is in the same state that resetModifiedFlags
     * leaves behind. Each field declared here has exactly one line in resetModifiedFlags and one
     * in setModifiedFlags. A field added here but left out of either method keeps its old value
     * when that method runs, so the "all flags" state stops holding for that field.
     */
    private boolean nEntregasModified = false;
    private boolean codVersionModified = false;
    private boolean nUsuarioModified = false;
    private boolean fecHorActModified = false;
    /**
     * This flag gets no special handling. Both methods clear and set it together with the other
     * 82.
     */
    private boolean optimistLockModified = false;
    private boolean codEstadoModified = false;
    private boolean codReferenciaModified = false;
    private boolean codTipoMovimientoModified = false;
    private boolean fecHorEntregaTsModified = false;
    private boolean codEmpresaModified = false;
    private boolean codMedioEntModified = false;
    private boolean nUnidadSuminModified = false;
    private boolean nMarcosEntregaModified = false;
    private boolean codTipoCombustibleModified = false;
    private boolean codSubtipoCombustibleModified = false;
    private boolean nCombustibleModified = false;
    private boolean fecAltaModified = false;
    private boolean puntoEntregaModified = false;
    private boolean cantidadEntregaModified = false;
    private boolean codUnidadEntModified = false;
    private boolean factorConvEntModified = false;
    private boolean cantidadEntPagoModified = false;
    private boolean factorConvExistModified = false;
    private boolean cantidadExistModified = false;
    private boolean codUnidadExistModified = false;
    private boolean cantidadReferModified = false;
    private boolean nEntregasLoteModified = false;
    private boolean nPeticionesCombModified = false;
    private boolean nComprPagoModified = false;
    private boolean nPrefacturasModified = false;
    private boolean nContServiciosModified = false;
    private boolean nPrefacturasDesbModified = false;
    private boolean nComprDesbModified = false;
    private boolean fecRegulModified = false;
    private boolean codTipoCalidadModified = false;
    private boolean codAlmacenModified = false;
    private boolean codElemAlmacModified = false;
    private boolean codTipoPrecLevModified = false;
    private boolean precioLevantModified = false;
    private boolean porcentajeModified = false;
    private boolean cantidadPenEntModified = false;
    private boolean cantidadPenLoteModified = false;
    private boolean cantidadPenPerModified = false;
    private boolean contabilizadaModified = false;
    private boolean precioReferModified = false;
    private boolean fechaFacturacionModified = false;
    private boolean precioPenEntModified = false;
    private boolean precioPenLoteModified = false;
    private boolean precioPenPerModified = false;
    private boolean precioEntPagoModified = false;
    private boolean precioPenDesbModified = false;
    private boolean fechaRecalculoModified = false;
    private boolean fechaAutorizacionModified = false;
    private boolean codVersionLoteModified = false;
    private boolean fechaAlbaranModified = false;
    private boolean codTermEnEntModified = false;
    private boolean codTermEnConModified = false;
    private boolean cantidadAlbaranModified = false;
    private boolean nSuminModified = false;
    private boolean nRatiosConsumosModified = false;
    private boolean automaticoModified = false;
    private boolean nConsumosModified = false;
    private boolean primaModified = false;
    private boolean nContDesbalancesModified = false;
    private boolean precioPenCantModified = false;
    private boolean nConceptosMarcoModified = false;
    private boolean flagPorDefectoModified = false;
    private boolean entregaRepartidaModified = false;
    private boolean codRegulModified = false;
    private boolean tipoMuestreoModified = false;
    private boolean cantidadPuntoEntregaModified = false;
    private boolean cantFirstStickModified = false;
    private boolean cantSecondStickModified = false;
    private boolean cantFirstBridgeModified = false;
    private boolean cantSecondBridgeModified = false;
    private boolean cantFirstTankModified = false;
    private boolean cantSecondTankModified = false;
    private boolean priceBridgeModified = false;
    private boolean coinPriceBridgeModified = false;
    private boolean cantidadFacturableModified = false;
    private boolean precioReferProModified = false;
    private boolean precioEntPagoProModified = false;
    private boolean nProvisionesModified = false;

    /**
     * Clears all 83 flags. The order of the lines does not matter, because each assignment writes
     * its own field and reads nothing. The list follows a different order from the declarations
     * above, so when adding or removing a field, check by name rather than by position.
     */
    protected void resetModifiedFlags() {
        // This list and the one in setModifiedFlags name the same fields in the same order. Keep
        // them in step so the two can be compared line by line.
        nEntregasModified = false;
        codVersionModified = false;
        fecHorActModified = false;
        codTipoCombustibleModified = false;
        nUnidadSuminModified = false;
        cantidadPuntoEntregaModified = false;
        codSubtipoCombustibleModified = false;
        codUnidadExistModified = false;
        contabilizadaModified = false;
        cantidadAlbaranModified = false;
        codUnidadEntModified = false;
        nPrefacturasDesbModified = false;
        precioLevantModified = false;
        codMedioEntModified = false;
        cantidadExistModified = false;
        nSuminModified = false;
        automaticoModified = false;
        nUsuarioModified = false;
        codTermEnConModified = false;
        coinPriceBridgeModified = false;
        precioPenEntModified = false;
        nContDesbalancesModified = false;
        precioReferProModified = false;
        nComprPagoModified = false;
        fecRegulModified = false;
        precioPenPerModified = false;
        precioEntPagoProModified = false;
        fechaFacturacionModified = false;
        precioPenCantModified = false;
        nProvisionesModified = false;
        cantidadEntPagoModified = false;
        nEntregasLoteModified = false;
        codAlmacenModified = false;
        fecAltaModified = false;
        puntoEntregaModified = false;
        cantidadFacturableModified = false;
        nConsumosModified = false;
        flagPorDefectoModified = false;
        cantFirstStickModified = false;
        porcentajeModified = false;
        tipoMuestreoModified = false;
        codTipoPrecLevModified = false;
        precioReferModified = false;
        fecHorEntregaTsModified = false;
        cantSecondTankModified = false;
        factorConvExistModified = false;
        cantidadReferModified = false;
        fechaAutorizacionModified = false;
        precioEntPagoModified = false;
        cantidadEntregaModified = false;
        cantidadPenLoteModified = false;
        codTipoMovimientoModified = false;
        nPrefacturasModified = false;
        nMarcosEntregaModified = false;
        cantSecondStickModified = false;
        nCombustibleModified = false;
        priceBridgeModified = false;
        nConceptosMarcoModified = false;
        cantFirstBridgeModified = false;
        codTipoCalidadModified = false;
        cantSecondBridgeModified = false;
        optimistLockModified = false;
        codVersionLoteModified = false;
        cantidadPenPerModified = false;
        cantidadPenEntModified = false;
        cantFirstTankModified = false;
        precioPenLoteModified = false;
        codTermEnEntModified = false;
        nComprDesbModified = false;
        nPeticionesCombModified = false;
        fechaAlbaranModified = false;
        codEmpresaModified = false;
        entregaRepartidaModified = false;
        precioPenDesbModified = false;
        nRatiosConsumosModified = false;
        codEstadoModified = false;
        nContServiciosModified = false;
        factorConvEntModified = false;
        codReferenciaModified = false;
        codRegulModified = false;
        primaModified = false;
        codElemAlmacModified = false;
        fechaRecalculoModified = false;
    }

    /**
     * Marks all 83 flags as modified at once, with no exceptions. Calling resetModifiedFlags
     * afterwards returns every flag to false. Calling either method again leaves the result
     * unchanged.
     */
    protected void setModifiedFlags() {
        // Same fields, same order as in resetModifiedFlags. Only the assigned value differs.
        nEntregasModified = true;
        codVersionModified = true;
        fecHorActModified = true;
        codTipoCombustibleModified = true;
        nUnidadSuminModified = true;
        cantidadPuntoEntregaModified = true;
        codSubtipoCombustibleModified = true;
        codUnidadExistModified = true;
        contabilizadaModified = true;
        cantidadAlbaranModified = true;
        codUnidadEntModified = true;
        nPrefacturasDesbModified = true;
        precioLevantModified = true;
        codMedioEntModified = true;
        cantidadExistModified = true;
        nSuminModified = true;
        automaticoModified = true;
        nUsuarioModified = true;
        codTermEnConModified = true;
        coinPriceBridgeModified = true;
        precioPenEntModified = true;
        nContDesbalancesModified = true;
        precioReferProModified = true;
        nComprPagoModified = true;
        fecRegulModified = true;
        precioPenPerModified = true;
        precioEntPagoProModified = true;
        fechaFacturacionModified = true;
        precioPenCantModified = true;
        nProvisionesModified = true;
        cantidadEntPagoModified = true;
        nEntregasLoteModified = true;
        codAlmacenModified = true;
        fecAltaModified = true;
        puntoEntregaModified = true;
        cantidadFacturableModified = true;
        nConsumosModified = true;
        flagPorDefectoModified = true;
        cantFirstStickModified = true;
        porcentajeModified = true;
        tipoMuestreoModified = true;
        codTipoPrecLevModified = true;
        precioReferModified = true;
        fecHorEntregaTsModified = true;
        cantSecondTankModified = true;
        factorConvExistModified = true;
        cantidadReferModified = true;
        fechaAutorizacionModified = true;
        precioEntPagoModified = true;
        cantidadEntregaModified = true;
        cantidadPenLoteModified = true;
        codTipoMovimientoModified = true;
        nPrefacturasModified = true;
        nMarcosEntregaModified = true;
        cantSecondStickModified = true;
        nCombustibleModified = true;
        priceBridgeModified = true;
        nConceptosMarcoModified = true;
        cantFirstBridgeModified = true;
        codTipoCalidadModified = true;
        cantSecondBridgeModified = true;
        optimistLockModified = true;
        codVersionLoteModified = true;
        cantidadPenPerModified = true;
        cantidadPenEntModified = true;
        cantFirstTankModified = true;
        precioPenLoteModified = true;
        codTermEnEntModified = true;
        nComprDesbModified = true;
        nPeticionesCombModified = true;
        fechaAlbaranModified = true;
        codEmpresaModified = true;
        entregaRepartidaModified = true;
        precioPenDesbModified = true;
        nRatiosConsumosModified = true;
        codEstadoModified = true;
        nContServiciosModified = true;
        factorConvEntModified = true;
        codReferenciaModified = true;
        codRegulModified = true;
        primaModified = true;
        codElemAlmacModified = true;
        fechaRecalculoModified = true;
    }

}
