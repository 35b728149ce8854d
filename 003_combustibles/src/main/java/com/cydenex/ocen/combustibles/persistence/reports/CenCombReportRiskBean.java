package com.cydenex.ocen.combustibles.persistence.reports;

import java.io.Serializable;
import java.util.Date;

/**
 * Plain holder for one row of the risk report, with a getter and setter per property and no
 * checks. Every field is a reference type that starts at null, so a column that was never set
 * stays distinct from zero, an empty string or a real date.
 */
@SuppressWarnings("serial")
public class CenCombReportRiskBean implements Serializable {

	/**
	 * The identifier is fixed at 1L, so streams written before a field is added or removed can
	 * still be read. Fields missing from the stream are left null, and a field whose type changes
	 * makes reading fail.
	 */
	private static final long serialVersionUID = 1L;


    /**
     * Kept as a Long rather than a long, so a row without an identifier reads back as null instead
     * of 0.
     */
    private Long idRegistro  = null;
    private String codContrato  = null;
    
    
    private String carga  = null;

    private String operacion = null;

    private String producto = null;

    private String unidadSuministro = null;

    private String estado = null;

    private String origen = null;

    private String contrato = null;

    private String empresa = null;

    private String fornec = null;

    private String designacion = null;

    private String buque = null;

    /**
     * Date is mutable. The setters keep the caller's object and the getters hand back that same
     * object, so changing a returned or passed Date also changes this bean. This applies to every
     * Date field here.
     */
    private Date   registro = null;

    private Date   actualizacion = null;

    private String tipo = null;

    private String unidad = null;

    private String fijo  = null;

    private String indice  = null;

    private String formula  = null;

    private Date   inicio =  null;

    private Date   fin =  null;
 
    /**
     * A null factor means no factor was given. It is not 1 or 0. Unboxing it into a double throws
     * NullPointerException, so callers doing arithmetic must check for null first. The same
     * applies to factorSum, cantidad and volumen.
     */
    private Double factorMul =  null;

    private Double factorSum =  null;

    private String precioFormula = null;

    private String moneda = null;

    private Date   contratacion  =  null;

    private Date   inicioEntrega =  null;

    private Date   finEntrega = null;

    private Date   fechaBL = null;

    private Date   fechaDescarga = null;

    /**
     * The quantity is a Double, so null means no figure, not zero. A sum over rows has to skip or
     * default the null rows before adding.
     */
    private Double cantidad  =  null;

    private Double volumen =  null;


	/**
	 * @return the idRegistro
	 */
	public Long getIdRegistro() {
		return idRegistro;
	}

	/**
	 * @param idRegistro the idRegistro to set
	 */
	public void setIdRegistro(Long idRegistro) {
		// No check on the value. Null is accepted and simply clears the identifier.
		this.idRegistro = idRegistro;
	}

	/**
	 * @return the codContrato
	 */
	public String getCodContrato() {
		return codContrato;
	}

	/**
	 * @param codContrato the codContrato to set
	 */
	public void setCodContrato(String codContrato) {
		this.codContrato = codContrato;
	}

	/**
	 * @return the carga
	 */
	public String getCarga() {
		return carga;
	}

	/**
	 * @param carga the carga to set
	 */
	public void setCarga(String carga) {
		this.carga = carga;
	}

	/**
	 * @return the operacion
	 */
	public String getOperacion() {
		return operacion;
	}

	/**
	 * @param operacion the operacion to set
	 */
	public void setOperacion(String operacion) {
		this.operacion = operacion;
	}

	/**
	 * @return the producto
	 */
	public String getProducto() {
		return producto;
	}

	/**
	 * @param producto the producto to set
	 */
	public void setProducto(String producto) {
		this.producto = producto;
	}

	/**
	 * @return the estado
	 */
	public String getEstado() {
		return estado;
	}

	/**
	 * @param estado the estado to set
	 */
	public void setEstado(String estado) {
		this.estado = estado;
	}

	/**
	 * @return the origen
	 */
	public String getOrigen() {
		return origen;
	}

	/**
	 * @param origen the origen to set
	 */
	public void setOrigen(String origen) {
		this.origen = origen;
	}

	/**
	 * @return the contrato
	 */
	public String getContrato() {
		return contrato;
	}

	/**
	 * @param contrato the contrato to set
	 */
	public void setContrato(String contrato) {
		this.contrato = contrato;
	}

	/**
	 * @return the empresa
	 */
	public String getEmpresa() {
		return empresa;
	}

	/**
	 * @param empresa the empresa to set
	 */
	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	/**
	 * @return the fornec
	 */
	public String getFornec() {
		return fornec;
	}

	/**
	 * @param fornec the fornec to set
	 */
	public void setFornec(String fornec) {
		this.fornec = fornec;
	}

	/**
	 * @return the designacion
	 */
	public String getDesignacion() {
		return designacion;
	}

	/**
	 * @param designacion the designacion to set
	 */
	public void setDesignacion(String designacion) {
		this.designacion = designacion;
	}

	/**
	 * @return the buque
	 */
	public String getBuque() {
		return buque;
	}

	/**
	 * @param buque the buque to set
	 */
	public void setBuque(String buque) {
		this.buque = buque;
	}

	/**
	 * @return the unidadSuministro
	 */
	public String getUnidadSuministro() {
		return unidadSuministro;
	}

	/**
	 * @param unidadSuministro the unidadSuministro to set
	 */
	public void setUnidadSuministro(String unidadSuministro) {
		this.unidadSuministro = unidadSuministro;
	}

	/**
	 * @return the registro
	 */
	public Date getRegistro() {
		return registro;
	}

	/**
	 * @param registro the registro to set
	 */
	public void setRegistro(Date registro) {
		this.registro = registro;
	}

	/**
	 * @return the actualizacion
	 */
	public Date getActualizacion() {
		return actualizacion;
	}

	/**
	 * @param actualizacion the actualizacion to set
	 */
	public void setActualizacion(Date actualizacion) {
		this.actualizacion = actualizacion;
	}

	/**
	 * @return the tipo
	 */
	public String getTipo() {
		return tipo;
	}

	/**
	 * @param tipo the tipo to set
	 */
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	/**
	 * @return the unidad
	 */
	public String getUnidad() {
		return unidad;
	}

	/**
	 * @param unidad the unidad to set
	 */
	public void setUnidad(String unidad) {
		this.unidad = unidad;
	}

	/**
	 * @return the fijo
	 */
	public String getFijo() {
		return fijo;
	}

	/**
	 * @param fijo the fijo to set
	 */
	public void setFijo(String fijo) {
		this.fijo = fijo;
	}

	/**
	 * @return the indice
	 */
	public String getIndice() {
		return indice;
	}

	/**
	 * @param indice the indice to set
	 */
	public void setIndice(String indice) {
		this.indice = indice;
	}

	/**
	 * @return the formula
	 */
	public String getFormula() {
		return formula;
	}

	/**
	 * @param formula the formula to set
	 */
	public void setFormula(String formula) {
		this.formula = formula;
	}

	/**
	 * @return the inicio
	 */
	public Date getInicio() {
		return inicio;
	}

	/**
	 * @param inicio the inicio to set
	 */
	public void setInicio(Date inicio) {
		this.inicio = inicio;
	}

	/**
	 * @return the fin
	 */
	public Date getFin() {
		return fin;
	}

	/**
	 * @param fin the fin to set
	 */
	public void setFin(Date fin) {
		this.fin = fin;
	}

	/**
	 * @return the factorMul
	 */
	public Double getFactorMul() {
		return factorMul;
	}

	/**
	 * @param factorMul the factorMul to set
	 */
	public void setFactorMul(Double factorMul) {
		this.factorMul = factorMul;
	}

	/**
	 * @return the factorSum
	 */
	public Double getFactorSum() {
		return factorSum;
	}

	/**
	 * @param factorSum the factorSum to set
	 */
	public void setFactorSum(Double factorSum) {
		this.factorSum = factorSum;
	}

	/**
	 * @return the precioFormula
	 */
	public String getPrecioFormula() {
		return precioFormula;
	}

	/**
	 * @param precioFormula the precioFormula to set
	 */
	public void setPrecioFormula(String precioFormula) {
		this.precioFormula = precioFormula;
	}

	/**
	 * @return the moneda
	 */
	public String getMoneda() {
		return moneda;
	}

	/**
	 * @param moneda the moneda to set
	 */
	public void setMoneda(String moneda) {
		this.moneda = moneda;
	}

	/**
	 * @return the contratacion
	 */
	public Date getContratacion() {
		return contratacion;
	}

	/**
	 * @param contratacion the contratacion to set
	 */
	public void setContratacion(Date contratacion) {
		this.contratacion = contratacion;
	}

	/**
	 * @return the inicioEntrega
	 */
	public Date getInicioEntrega() {
		return inicioEntrega;
	}

	/**
	 * @param inicioEntrega the inicioEntrega to set
	 */
	public void setInicioEntrega(Date inicioEntrega) {
		this.inicioEntrega = inicioEntrega;
	}

	/**
	 * @return the finEntrega
	 */
	public Date getFinEntrega() {
		return finEntrega;
	}

	/**
	 * @param finEntrega the finEntrega to set
	 */
	public void setFinEntrega(Date finEntrega) {
		this.finEntrega = finEntrega;
	}

	/**
	 * @return the fechaBL
	 */
	public Date getFechaBL() {
		return fechaBL;
	}

	/**
	 * @param fechaBL the fechaBL to set
	 */
	public void setFechaBL(Date fechaBL) {
		this.fechaBL = fechaBL;
	}

	/**
	 * @return the fechaDescarga
	 */
	public Date getFechaDescarga() {
		return fechaDescarga;
	}

	/**
	 * @param fechaDescarga the fechaDescarga to set
	 */
	public void setFechaDescarga(Date fechaDescarga) {
		this.fechaDescarga = fechaDescarga;
	}

	/**
	 * @return the cantidad
	 */
	public Double getCantidad() {
		return cantidad;
	}

	/**
	 * @param cantidad the cantidad to set
	 */
	public void setCantidad(Double cantidad) {
		this.cantidad = cantidad;
	}

	/**
	 * @return the volumen
	 */
	public Double getVolumen() {
		return volumen;
	}

	/**
	 * @param volumen the volumen to set
	 */
	public void setVolumen(Double volumen) {
		this.volumen = volumen;
	}




}
