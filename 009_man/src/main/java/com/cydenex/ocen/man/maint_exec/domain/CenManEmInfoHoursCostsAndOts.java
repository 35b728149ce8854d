/*
 * Carries one element's summary of hours, OT counts and costs: own and another hours with a total,
 * counts of alive, closed and cancelled OTs with a total, own and another costs and materials, two
 * other-cost figures, a service class and an order number. Package code creates it, sets each
 * figure through its setter and reads it through the getters. Every total is a stored value that a
 * caller sets; nothing here adds the parts, so a total matches its parts only if the caller keeps
 * it so. toString delegates to ObjectAnalyzer.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

class CenManEmInfoHoursCostsAndOts {
    /**
     * Package-private constructor. Numeric fields start at boxed zero, so unset figures read as 0.
     * The functional code, description and service class start as null, and _num_orden starts at
     * 10000 rather than zero.
     */
    CenManEmInfoHoursCostsAndOts() {

        _id_secuencial_elementos = new Long(0);
        _cod_funcional	         = null;
        _des_funcional	         = null;
        _own_hours               = new Double(0.0);
        _another_hours           = new Double(0.0);
        _total_hours             = new Double(0.0);
        _alive_ots               = new Long(0);
        _close_ots               = new Long(0);
        _cancel_ots              = new Long(0);
        _total_ots               = new Long(0);
        _own_costs               = new Double(0.0);
        _another_costs           = new Double(0.0);
        _own_materials           = new Double(0.0);
        _another_materials       = new Double(0.0);
        _other_costs             = new Double(0.0);
        _other_costs_another     = new Double(0.0);
        _clase_serv 		= null;
        _num_orden = new Integer(10000);
    }

    public final String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    public final void setCodFuncional(String codFuncional) {
        _cod_funcional = codFuncional;
    }

    public final void setDesFuncional(String desFuncional) {
        _des_funcional = desFuncional;
    }

    public final void setOwnHours(Double own_hours) {
        _own_hours = own_hours;
    }

    public final void setAnotherHours(Double another_hours) {
        _another_hours = another_hours;
    }

    public final void setTotalHours(Double total_hours) {
        _total_hours = total_hours;
    }

    /**
     * The OT counters are Long while hours and costs are Double; each count is stored as given and
     * is not related to _total_ots by this class.
     */
    public final void setAliveOts(Long alive_ots) {
        _alive_ots = alive_ots;
    }

    public final void setCloseOts(Long close_ots) {
        _close_ots = close_ots;
    }

    public final void setCancelOts(Long cancel_ots) {
        _cancel_ots = cancel_ots;
    }

    /**
     * _total_ots is independent of the alive, closed and cancelled counts; setting one does not
     * change the others.
     */
    public final void setTotalOts(Long total_ots) {
        _total_ots = total_ots;
    }

    public final void setOwnCosts(Double own_costs) {
        _own_costs = own_costs;
    }

    public final void setAnotherCosts(Double another_costs) {
        _another_costs = another_costs;
    }

    public final void setOwnMaterials(Double own_materials) {
        _own_materials = own_materials;
    }

    public final void setAnotherMaterials(Double another_materials) {
        _another_materials = another_materials;
    }

    public final void setOtherCosts(Double other_costs) {
        _other_costs = other_costs;
    }

    /**
     * Kept in its own field next to _other_costs; the two are never summed in this class.
     */
    public final void setOtherCostsAnother(Double other_costs_another) {
        _other_costs_another = other_costs_another;
    }

    public final void setIdSecuencialElementos(Long idSecuencialElementos) {
        _id_secuencial_elementos = idSecuencialElementos;
    }

    public final void setClaseServ (String strClaseServ) {
        _clase_serv = strClaseServ;
    }
    
    /**
     * Replaces the 10000 default; a null argument leaves getNumOrden returning null.
     */
    public final void setNumOrden (Integer intOrden) {
        _num_orden = intOrden;
    }



    public final Long getIdSecuencialElementos() {
        return _id_secuencial_elementos;
    }

    public final String getCodFuncional() {
        return _cod_funcional;
    }

    public final String getDesFuncional() {
        return _des_funcional;
    }

    /**
     * Returns the stored reference, which is a Double of 0.0 from the constructor until
     * setOwnHours is called.
     */
    public final Double getOwnHours() {
        return _own_hours;
    }

    public final Double getAnotherHours() {
        return _another_hours;
    }

    public final Double getTotalHours() {
        return _total_hours;
    }

    public final Long getAliveOts() {
        return _alive_ots;
    }

    public final Long getCancelOts() {
        return _cancel_ots;
    }

    public final Long getCloseOts() {
        return _close_ots;
    }

    public final Long getTotalOts() {
        return _total_ots;
    }

    public final Double getOwnCosts() {
        return _own_costs;
    }

    public final Double getAnotherCosts() {
        return _another_costs;
    }

    public final Double getOwnMaterials() {
        return _own_materials;
    }

    public final Double getAnotherMaterials() {
        return _another_materials;
    }

    public final Double getOtherCosts() {
        return _other_costs;
    }

    public final Double getOtherCostsAnother() {
        return _other_costs_another;
    }

    public final String getClaseServ () {
        return _clase_serv;
    }

    public final Integer getNumOrden() {
        return _num_orden;
    }

    /**
     * Fields are reached only through the accessors above; there are no derived or cached values.
     */
    private Long _id_secuencial_elementos;
    private String _cod_funcional;
    private String _des_funcional;
    private Double _own_hours;
    private Double _another_hours;
    private Double _total_hours;
    private Long _alive_ots;
    private Long _close_ots;
    private Long _cancel_ots;
    private Long _total_ots;
    private Double _own_costs;
    private Double _another_costs;
    private Double _own_materials;
    private Double _another_materials;
    private Double _other_costs;
    private Double _other_costs_another;
    private String _clase_serv;
    private Integer _num_orden;
}
