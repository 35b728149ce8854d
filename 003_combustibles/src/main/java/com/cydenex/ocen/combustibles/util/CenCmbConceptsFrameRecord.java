package com.cydenex.ocen.combustibles.util;

/**
 * Amount fields start at zero. The central and warehouse codes, previous frame, PrefactMasDesv,
 * ExistIni, PrevCost and both estimated cost parts start null.
 */
public class CenCmbConceptsFrameRecord {
	// Número del marco al que corresponde.
	protected long lon_nMarcosEntrega;
	// Código de la central en el marco.
	protected Long lon_codCentral;
	// Código del almacén en el marco.
	protected Long lon_codAlmacen;
	// La cantidad en la central.
	protected Double dou_cantidadCentral;
	// El coste del concepto en el marco.
	protected Double dou_costeConcept;
	// El coste del concepto en el marco de estimación.
	protected Double douEstCosteConcept;
	// Coste estimado de prefacturación correspondiente al concepto por central.
	protected Double dou_est_costePrebill;
	// Coste estimado de desviación correspondiente al concepto por central.
	protected Double dou_est_costeDesv;
	// Valor de la central en el marco.
	protected Double dou_valorCentral;
	// Número del marco anterior.
	protected Long lon_nMarcoAnt;
	// Cantidad estimada a recibir por la central.
	protected Double dou_est_candidadCentral;
	// Existencia inicial.
	protected Double dou_iniExist;
	// Cantidad de disminución.
	protected Double dou_amounDecrease;
	// Valor estimado de la cantidad recibida.
	protected Double dou_costEstimAccum;
	// Es la cantidad (prefactura + desviación) que ha sido consumida por la central. 
	protected Double dou_PrefactMasDesv;
	// Es igual a la existencia inicial, salvo cuando hay disminución a repartir en cuyo caso es ExIni + PF .
	protected Double dou_ExistIni;
	// Coste previo.
	protected Double dou_PrevCost;
	
	protected double n_unidad_sumin;
	protected long n_conceptos_marco;
	
	/**
	 * Besides storing the value, this adds it to the estimated concept cost instead of replacing
	 * it, so calling it twice counts the amount twice. From the initial 0, prebill 10 then
	 * deviation 5 leaves getCosteEstConcept() at 15.
	 */
	public void setCostEstPrebill( Double dou_est_costePrebill ) {
		this.dou_est_costePrebill = dou_est_costePrebill;
		// A null argument is stored but leaves the estimated concept total unchanged.
		if ( this.dou_est_costePrebill != null ) {
			// The total is null only after setCosteEstConcept(null), since the constructor starts
			// it at 0. In that case the sum restarts from this amount.
			if ( douEstCosteConcept == null )
				douEstCosteConcept = new Double( dou_est_costePrebill.doubleValue() );
			else
				douEstCosteConcept = new Double( douEstCosteConcept.doubleValue() + dou_est_costePrebill.doubleValue() );
		}
	}
	
	public Double getCostEstPrebill() {
		return dou_est_costePrebill;
	}
	
	/**
	 * Same accumulation as setCostEstPrebill, into the same total, so the order of the two calls
	 * does not change the sum.
	 */
	public void setCostEstDesv( Double dou_est_costeDesv ) {
		this.dou_est_costeDesv = dou_est_costeDesv;
		if ( dou_est_costeDesv != null ) {
			if ( douEstCosteConcept == null )
				douEstCosteConcept = new Double( dou_est_costeDesv.doubleValue() );
			else
				douEstCosteConcept = new Double( douEstCosteConcept.doubleValue() + dou_est_costeDesv.doubleValue() );
		}
	}
	
	public Double getCostEstDesv() {
		return dou_est_costeDesv;
	}
	
	public void setNConceptosMarco( long n_conceptos_marco ) {
		this.n_conceptos_marco = n_conceptos_marco;
	}
	
	public long getNConceptosMarco() {
		return n_conceptos_marco;
	}

	public void setNUnidadSumin( double n_unidad_sumin ) {
		this.n_unidad_sumin = n_unidad_sumin;
	}
	
	public double getNUnidadSumin() {
		return n_unidad_sumin;
	}
	
	public void setPrevCost( Double dou_PrevCost ) {
		this.dou_PrevCost = dou_PrevCost;
	}
	
	public Double getPrevCost() {
		return dou_PrevCost;
	}
	
	public CenCmbConceptsFrameRecord() {
		lon_codCentral = null;
		lon_codAlmacen = null;
		// Starting at zero lets callers add to these without a null check. The estimated-cost
		// setters also add onto this zero base.
		dou_cantidadCentral = new Double( 0 );
		dou_costeConcept = new Double( 0 );
		douEstCosteConcept= new Double( 0 );
		dou_valorCentral = new Double( 0 );
		dou_est_candidadCentral = new Double( 0 );
		dou_iniExist = new Double( 0 );
		dou_amounDecrease = new Double( 0 );
		dou_costEstimAccum = new Double( 0 );
		lon_nMarcoAnt = null;
		dou_PrefactMasDesv = null;
		dou_ExistIni = null;
		dou_PrevCost = null;
		n_unidad_sumin = 0d;
	}
	
	
	public long getNMarcosEntrega() {
		return lon_nMarcosEntrega;
	}
	
	public void setNMarcosEntrega( long lon_param ) {
		lon_nMarcosEntrega = lon_param;
	}
	
	public Long getNMarcoAnt() {
		return lon_nMarcoAnt;
	}
	
	public void setNMarcoAnt( Long lon_param ) {
		lon_nMarcoAnt = lon_param;
	}
	
	public Long getCodCentral() {
		return lon_codCentral;
	}
	
	public void setCodCentral( Long lon_param ) {
		lon_codCentral = lon_param;
	}
	
	public Long getCodAlmacen() {
		return lon_codAlmacen;
	}
	
	public void setCodAlmacen( Long lon_param ) {
		lon_codAlmacen = lon_param;
	}
	
	public Double getCantidadCentral() {
		return dou_cantidadCentral;
	}
	
	public void setCantidadCentral( Double dou_param ) {
		dou_cantidadCentral = dou_param;
	}
	
	public Double getCantidadEstCentral() {
		return dou_est_candidadCentral;
	}
	
	public void setCantidadEstCentral( Double dou_param ) {
		dou_est_candidadCentral = dou_param;
	}
	
	public Double getCosteConcept() {
		return dou_costeConcept;
	}
	
	public void setCosteConcept( Double dou_param ) {
		dou_costeConcept = dou_param;
	}
	
	public Double getCosteEstConcept() {
		return douEstCosteConcept;
	}
	
	/**
	 * Overwrites any total built up by setCostEstPrebill and setCostEstDesv. Call it before them
	 * to keep their additions.
	 */
	public void setCosteEstConcept( Double dou_param ) {
		douEstCosteConcept = dou_param;
	}
	
	public Double getValorCentral() {
		return dou_valorCentral;
	}
	
	public void setValorCentral( Double dou_param ) {
		dou_valorCentral = dou_param;
	}
	
	public Double getIniExist() {
		return dou_iniExist;
	}

	public void setAmounDecrease(Double dou_amounDecrease) {
		this.dou_amounDecrease = dou_amounDecrease;
	}
	
	public void setIniExist(Double dou_iniExist) {
		this.dou_iniExist = dou_iniExist;
	}
	
	public Double getAmounDecrease() {
		return dou_amounDecrease;
	}

	public void setCostEstimAccum(Double dou_costEstimAccum) {
		this.dou_costEstimAccum = dou_costEstimAccum;
	}
	
	public Double getCostEstimAccum() {
		return dou_costEstimAccum;
	}
	public void setPrefactMasDesv(Double dou_PrefactMasDesv) {
		this.dou_PrefactMasDesv = dou_PrefactMasDesv;
	}
	
	public Double getPrefactMasDesv() {
		return dou_PrefactMasDesv;
	}	
	public void setExistIni(Double dou_ExistIni) {
		this.dou_ExistIni = dou_ExistIni;
	}
	
	public Double getExistIni() {
		return dou_ExistIni;
	}
}
