package com.cydenex.ocen.combustibles.domain.bill.pay_prev;

/**
 * Clase que modela los marcos x cada entregas de un mes. 
 *
 */
public class CenCmbDeliveryFrame {

	/**Id del marco*/
	private long idFrame = 0;
	
	/**Marcos del mes anterio al marco actual*/
	private CenCmbDeliveryFrame frameBefore = null;
	
	/**Cantidad entregada acumulada del Marco en el mes*/
	private double quantDeliveryMonth  = 0;
	
	/**Cantidad entregada acumulada del Marco antes del mes*/
	private double quantDeliveryBefore  = 0;
	
	/**Costes del marco para una unidad de suminstro en un mes*/
	private double costsMonth = 0;
	
	/**Costes del marco para la Unidad de Suministro antes del mes */
	private double costsBefore = 0;
	
	/**Si todas las cantidades entregadas antes del mes están imputadas a algún almacen(central) por fifo*/
	private boolean isAllDelInCentralBeforeMonth = false;

    /** Precio del Marco Actual */
    private double priceFrame = 0;

    /** Precio del Marco del mes anterior*/
    private double priceFrameBefore = 0;
    
    /** Tipo de marco*/
    private String codTypeFrame = "";
    /**
     * Null by default, unlike the numeric fields, which start at zero.
     */
    private Long store = null;
    
    /** Costes estimados antes del mes*/
    private double costEstAccumBefore = 0;
    
    public double getCostsBefore() {
		return costsBefore;
	}

	public double getCostsMonth() {
		return costsMonth;
	}

	public long getIdFrame() {
		return idFrame;
	}

	public double getQuantDeliveryBefore() {
		return quantDeliveryBefore;
	}

	public double getQuantDeliveryMonth() {
		return quantDeliveryMonth;
	}
	
	/**
	 * Null unless setFrameBefore has been called.
	 */
	public CenCmbDeliveryFrame getFrameBefore(){
		return frameBefore;
	}
	
    public double getPriceFrame() {
        return priceFrame;
    }

    public double getPriceFrameBefore() {
        return priceFrameBefore;
    }

	/**
	 * False until set explicitly.
	 */
	public boolean getIsAllDelInCentralBeforeMonth(){
		return isAllDelInCentralBeforeMonth;
	}
	
	public String getCodTypeFrame(){
		return codTypeFrame;
	} 
	
    public double getCostEstAccumBefore(){
		return costEstAccumBefore;
	} 
	
	public Long getStore(){
		return store;
	} 
	
	/**
	 * Se considera que objetos de esta clase son los mismos si tienen el mismo id.
	 */
	public boolean equals(Object other) {
		// Equality uses only idFrame; prices, quantities, costs and the previous frame are
		// ignored, so two frames with the same id and different costs are equal.
		boolean result = true;
		result = other instanceof CenCmbDeliveryFrame;
		if (result) {
			CenCmbDeliveryFrame that = (CenCmbDeliveryFrame) other;
			result = that.getIdFrame() == this.idFrame;
		}
		return result;
	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Hashes the same id that equals compares, keeping both consistent for HashMap and
		// HashSet.
		return  new Long(idFrame).hashCode();
		
	}	

	public void setCostsBefore(double costsBefore) {
		this.costsBefore = costsBefore;
	}

	public void setCostsMonth(double costsMonth) {
		this.costsMonth = costsMonth;
	}

	/**
	 * Changing the id of a frame already held in a hash-based collection breaks lookup, since
	 * equals and hashCode depend on it.
	 */
	public void setIdFrame(long mracosEntrega) {
		this.idFrame = mracosEntrega;
	}

	public void setQuantDeliveryBefore(double quantDeliveryBefore) {
		this.quantDeliveryBefore = quantDeliveryBefore;
	}

	public void setQuantDeliveryMonth(double quantDeliveryMonth) {
		this.quantDeliveryMonth = quantDeliveryMonth;
	}
	
	public void setFrameBefore(CenCmbDeliveryFrame marcosAnt) {
		this.frameBefore = marcosAnt;
	}

	public void setPriceFrame(double priceFrame) {
		this.priceFrame = priceFrame;
	}

	public void setPriceFrameBefore(double priceFrameAnt) {
		this.priceFrameBefore = priceFrameAnt;
	}
	
	public void setIsAllDelInCentralBeforeMonth(boolean value){
		this.isAllDelInCentralBeforeMonth = value;
	}
	
	public void setCodTypeFrame (String codTypeFrame)
	{
		this.codTypeFrame=codTypeFrame;
	}
	
	public void setStore (Long store)
	{
		this.store=store;
	}	
	
	public void setCostEstAccumBefore (double costEstAccumBefore)
	{
		this.costEstAccumBefore=costEstAccumBefore;
	}	
	
}
