/*
 * Holder for one price amount keyed by a category and an hour type, each with code and
 * description, plus a rate id and an optimistic-lock value. Every field is a boxed or object type,
 * so null marks a value never set, unlike the long fields of the offer holder that default to 0.
 */
package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

public class CenManWebContractPriceTableImporte {

	private String _codCategoria = null;
	private String _desCategoria  = null;
	private String _codTipoHora = null;
	private String _desTipoHora  = null;
	/**
	 * Boxed Double so that a missing amount stays null instead of becoming 0.0.
	 */
	private Double _importe = null;
	
	/**
	 * Boxed Long, so an unset rate id or lock value reads back as null and unboxing it into a long
	 * would throw NullPointerException.
	 */
	private Long _id_tarifa = null;
	private Long _optimist_lock = null;

    /**
     * Package-private, so only code in this package can create instances.
     */
    CenManWebContractPriceTableImporte() {
    	//empty
    }
    public final String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
    public final void setCodCategoria(String codCategoria) {
        _codCategoria = codCategoria;
    }
    public final void setDesCategoria(String desCategoria) {
        _desCategoria = desCategoria;
    }
    public final void setCodTipoHora(String codTipoHora) {
        _codTipoHora = codTipoHora;
    }
    public final void setDesTipoHora(String desTipoHora) {
        _desTipoHora  = desTipoHora;
    }
    public final void setImporte(Double Importe) {
        _importe  = Importe;
    }
    public final void setIdTarifa(Long loIdTarifa) {
        _id_tarifa  = loIdTarifa;
    }
    public final void setOptimistLock(Long loOptimistLock) {
        _optimist_lock  = loOptimistLock;
    }
    public final String getCodCategoria() {
        return _codCategoria;
    }
    public final String getDesCategoria() {
        return _desCategoria;
    }
    public final String getCodTipoHora() {
        return _codTipoHora;
    }
    public final String getDesTipoHora() {
        return _desTipoHora;
    }
    public final Double getImporte() {
        return _importe;
    }
    /**
     * Same effect as setImporte(null): it marks the amount as absent.
     */
    public final void setNullImporte() {
    	_importe = null;
    }
    public final Long getIdTarifa() {
        return _id_tarifa;
    }
    public final Long getOptimistLock() {
        return _optimist_lock;
    }
}
