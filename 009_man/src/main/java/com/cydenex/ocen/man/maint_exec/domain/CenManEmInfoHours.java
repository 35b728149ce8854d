/*
 * Holds one element's hour figures: direct and dependent hours, each for own and another, plus
 * direct, dependent and overall totals, with the element's sequential id, functional code and
 * description, technical group code and central. Code in this package creates it, fills it through
 * the setters and reads it back through the getters. No figure is derived from another here, so
 * each total holds only what a caller last set and can disagree with its parts. toString delegates
 * to ObjectAnalyzer.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

class CenManEmInfoHours {
    /**
     * Package-private, so only classes in this package can create one. The hour fields start as
     * boxed zeros and the id starts as zero, so a getter returns 0 rather than null for any figure
     * never set. The four strings start as null.
     */
    CenManEmInfoHours () {
        _id_secuencial_elementos  = new Long(0);
        _cod_funcional            = null;
        _des_funcional            = null;
        
        _direct_own_hours         = new Double(0.0);
        _dep_own_hours            = new Double(0.0);
        _total_direct_hours       = new Double(0.0);
        _direct_another_hours     = new Double(0.0);
        _dep_another_hours        = new Double(0.0);
        _total_dep_hours          = new Double(0.0);
        _total_hours              = new Double(0.0);
        
        _cod_grupo_tec            = null;
        _central                  = null;
    }
    
    public final String toString () {
        return ObjectAnalyzer.toString(this, false, true);
    }

    public final void setCodFuncional (String codFuncional) {
        _cod_funcional = codFuncional;
    }

    public final void setDesFuncional (String desFuncional) {
        _des_funcional = desFuncional;
    }
    
    /**
     * Stored in _cod_grupo_tec, which getCodGrupoTecnico returns; the getter's name differs from
     * this setter's.
     */
    public final void setCodGrupoTec (String strCodGrupoTec) {
        _cod_grupo_tec = strCodGrupoTec;
    }
    
    public final void setCentral (String strCentral) {
        _central = strCentral;
    }

    public final void setIdSecuencialElementos (Long idSecuencialElementos) {
        _id_secuencial_elementos = idSecuencialElementos;
    }
    
    /**
     * Setters store the reference as given, null included; after a null, the matching getter
     * returns null instead of the zero default.
     */
    public final void setDirectOwnHours (Double direct_own_hours) {
        _direct_own_hours = direct_own_hours;
    }
    
    public final void setDepOwnHours (Double dep_own_hours) {
        _dep_own_hours = dep_own_hours;
    }
    
    public final void setTotalDirectHours (Double total_direct_hours) {
        _total_direct_hours = total_direct_hours;
    }
    
    public final void setDirectAnotherHours (Double direct_another_hours) {
        _direct_another_hours = direct_another_hours;
    }
    
    public final void setDepAnotherHours (Double dep_another_hours) {
        _dep_another_hours = dep_another_hours;
    }
    
    public final void setTotalDepHours (Double total_dep_hours) {
        _total_dep_hours = total_dep_hours;
    }
    
    public final void setTotalHours (Double total_hours) {
        _total_hours = total_hours;
    }

    public final Long getIdSecuencialElementos () {
        return _id_secuencial_elementos;
    }

    public final String getCodFuncional () {
        return _cod_funcional;
    }

    public final String getDesFuncional () {
        return _des_funcional;
    }
    
    public final String getCodGrupoTecnico () {
        return _cod_grupo_tec;
    }
    
    public final String getCentral () {
        return _central;
    }
    
    public final Double getDirectOwnHours() {
        return _direct_own_hours;
    }
    
    public final Double getDepOwnHours() {
        return _dep_own_hours;
    }
    
    public final Double getDirectAnotherHours() {
        return _direct_another_hours;
    }
    
    public final Double getDepAnotherHours() {
        return _dep_another_hours;
    }
    
    public final Double getTotalDepHours() {
        return _total_dep_hours;
    }
    
    public final Double getTotalDirectHours() {
        return _total_direct_hours;
    }
    
    public final Double getTotalHours() {
        return _total_hours;
    }
    
    /**
     * Read only through the getters. _total_direct_hours, _total_dep_hours and _total_hours are
     * stored values, not sums computed from the own and another fields.
     */
    private Long   _id_secuencial_elementos;
    private String _cod_funcional;
    private String _des_funcional;
    private Double _direct_own_hours;
    private Double _dep_own_hours;
    private Double _total_direct_hours;
    private Double _direct_another_hours;
    private Double _dep_another_hours;
    private Double _total_dep_hours;
    private Double _total_hours;
    private String _cod_grupo_tec;
    private String _central;
}
