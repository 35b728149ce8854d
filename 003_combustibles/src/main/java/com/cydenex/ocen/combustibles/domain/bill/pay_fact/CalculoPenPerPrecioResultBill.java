/*
 * Carries the results of a penalty calculation from one method to another. Per-row data sits in
 * separate vectors that are read by position, so entries from different vectors belong together
 * only when they were added in the same order. It also holds a map of penalty per limit key, a
 * separate list of monthly penalties, and single totals and flags that each setter overwrites.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * 
 * Clase que se utiliza para devolver los datos del cálculo de penalizaciones entre métodos.
 * 
 * 
 */

public class CalculoPenPerPrecioResultBill {

    /**
     * Its size alone is what getCount reports; the other vectors may hold more or fewer entries.
     */
    private Vector v_limites=new Vector();
    private Vector v_lim_detalle=new Vector();
    private Vector v_cod_parametro=new Vector();
    private Vector v_penalizacion=new Vector();
    private Vector v_valor=new Vector();
    private Vector v_factor=new Vector();
    /**
     * Keyed by a limit identifier. Putting the same key again replaces the earlier penalty, and
     * Hashtable rejects null keys or values with a NullPointerException.
     */
    private Hashtable hs_penalizacion_lim=new Hashtable();
    private Vector v_cod_unidad=new Vector();
    private double _dbl_total_variacion=0;
    private boolean _boo_situacion=false;
    private double _dbl_precio_pen_ent = 0;
    private long _lon_cod_periodo = 0;
    private double _dbl_limValue=0;
    private boolean _boo_consFranchise = false;
    private boolean _boo_consPerFranchise = false;
    /**
     * Indexed by its own insertion order, separate from the vectors, so index 0 here need not
     * match index 0 of v_limites.
     */
    private List listPenalMonthly =  new ArrayList();
    
    public void addPenalMonthly(Double valor){
    	listPenalMonthly.add(valor);
    }
    public Double getPenalMonthly(int index){
    	return (Double)listPenalMonthly.get(index);
    }
    
    public void addLimits (Long Lon_Limit)           { v_limites.add(Lon_Limit); }
    public void addLimDetail(Long Lon_limDetalle)    { v_lim_detalle.add(Lon_limDetalle); }
    /**
     * A single value rather than one per row, so each call replaces the previous one.
     */
    public void setLimDetailValue(double dbl_limValue){ _dbl_limValue=dbl_limValue; }
    public void addCodParameter(Long Lon_CodParametro){ v_cod_parametro.add(Lon_CodParametro); }
    public void addPenalty(Double Dbl_Penal)         { v_penalizacion.add(Dbl_Penal); }
    public void addValue(Double Dbl_Valor)           { v_valor.add(Dbl_Valor); }
    public void addFactor(Double Dbl_Valor)          { v_factor.add(Dbl_Valor); }
    public void addPenaltyLim (Long Lon_ncontcallimite, Double Dbl_PenalLim) { hs_penalizacion_lim.put(Lon_ncontcallimite, Dbl_PenalLim); }
    public void addCodUnit(Long Lon_CodUnidad)       { v_cod_unidad.add(Lon_CodUnidad); }
    public void setTotalVariation (double dbl_TotalVar){ _dbl_total_variacion= dbl_TotalVar; }
    public void setPricePenEnt(double dbl_TotalVar) { _dbl_precio_pen_ent = dbl_TotalVar; }
    public void setCodPeriodic (long lon_cod_periodo) { _lon_cod_periodo = lon_cod_periodo; }
    /**
     * Stored in _boo_situacion, which is what getSubstitution returns.
     */
    public void setSubstitution (boolean boo_Situacion){ _boo_situacion= boo_Situacion; }
    public void setFranchise (boolean boo_consFranchise){ _boo_consFranchise = boo_consFranchise; }
    public void setPerFranchise (boolean boo_consPerFranchise){ _boo_consPerFranchise = boo_consPerFranchise; }
    /**
     * Vector.get throws ArrayIndexOutOfBoundsException when the index is at or beyond that
     * vector's size, even if it is below getCount.
     */
    public Long getLimits(int Index)         { return (Long)v_limites.get(Index); }
    public Long getLimDetail(int Index)      { return(Long)v_lim_detalle.get(Index);}    
    public double getLimDetailValue()        { return _dbl_limValue; }    
    public Long getCodParameter(int Index)   { return(Long)v_cod_parametro.get(Index); } 
    public Double getPenalty(int Index)      { return (Double)v_penalizacion.get(Index);} 
    public Double getValue(int Index)        { return (Double)v_valor.get(Index); } 
    public Double getFactor(int Index)       { return (Double)v_factor.get(Index); }
    /**
     * Returns null when no penalty was stored for the given limit key.
     */
    public Double getPenaltyLim(Long Lon_limit) { return (Double)hs_penalizacion_lim.get(Lon_limit); }
    public Long getCodUnit(int Index)       { return (Long)v_cod_unidad.get(Index); }
    public double getTotalVariation()       { return(double)_dbl_total_variacion; }
    public boolean getSubstitution()        { return(boolean)_boo_situacion; }
    /**
     * For example, after three addLimits calls and two addPenalty calls this returns 3, and
     * getPenalty(2) then throws.
     */
    public int getCount()               { return v_limites.size(); }
    public double getPricePenEnt()    { return(double)_dbl_precio_pen_ent; }
    public long  getCodPeriodic()     { return(long)_lon_cod_periodo; }
    public boolean getFranchise () { return(boolean) _boo_consFranchise; }
    public boolean getPerFranchise () { return(boolean) _boo_consPerFranchise; }
    
} //fin de la clase CalculoPenPerPrecioResultBill
