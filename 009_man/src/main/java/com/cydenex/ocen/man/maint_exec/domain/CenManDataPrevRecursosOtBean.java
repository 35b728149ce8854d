/*
 * Mutable data holder with one getter and one setter for each of its seventeen fields: ids, a
 * contractor code, a pedido id, category and hour type, person and hour counts, warehouse, spare
 * part and material data, unit counts and amounts. Most fields are boxed Long, Double or String
 * and so can be null; codcontratista and idPedido are primitive longs.
 */
package com.cydenex.ocen.man.maint_exec.domain;

public class CenManDataPrevRecursosOtBean 
{
  /**
   * numOt and idOt are boxed, so they read as null until set, and a caller that unboxes them into
   * a long throws NullPointerException.
   */
  private Long numOt;
  private Long idOt;
  /**
   * codcontratista and idPedido are primitives, so they read as 0 until set and can never be null.
   */
  private long codcontratista;
  private long idPedido;
  private String categoria;
  private String tipoHora;
  private Long numPersonas;
  /**
   * numHoras and the unit and amount fields below are Double and may hold null, which is distinct
   * from 0.0.
   */
  private Double numHoras;
  private String almacen;
  private Long repuesto;
  private Double unidadesProp;
  private String desMaterial;
  private Double unidadesExt;
  private Double importeUnitario;
  private String tipoRecurso;
  private Double impHorasPropias;
  /**
   * impTotalEstimado and impHorasPropias only hold what a caller sets; nothing here derives them
   * from numHoras, numPersonas, importeUnitario or the unit counts.
   */
  private Double impTotalEstimado;
	public Long getNumOt() 
	{	
	  return numOt;
	}
	public void setNumOt(Long numOt) 
	{
		this.numOt = numOt;
	}
	public Long getIdOt() 
	{	
		return idOt;
	}
	public void setIdOt(Long idOt) 
	{
		this.idOt = idOt;
	}
	public long getCodcontratista() 
	{	
		return codcontratista;
	}
	public void setCodcontratista(long codcontratista) 
	{
		this.codcontratista = codcontratista;
	}
	public long getIdPedido() 
	{
		return idPedido;
	}
	public void setIdPedido(long idPedido) 
	{
		this.idPedido = idPedido;
	}
	public String getCategoria() 
	{
		return categoria;
	}
	public void setCategoria(String categoria) 
	{
		this.categoria = categoria;
	}
	public String getTipoHora() 
	{
		return tipoHora;
	}
	public void setTipoHora(String tipoHora) 
	{
		this.tipoHora = tipoHora;
	}
	public Long getNumPersonas() 
	{
		return numPersonas;
	}
	public void setNumPersonas(Long numPersonas) 
	{
		this.numPersonas = numPersonas;
	}
	public Double getNumHoras() 
	{
		return numHoras;
	}
	public void setNumHoras(Double numHoras) 
	{
		this.numHoras = numHoras;
	}
	public String getAlmacen() 
	{	
		return almacen;
	}
	public void setAlmacen(String almacen) 
	{
		this.almacen = almacen;
	}
	public Long getRepuesto() 
	{
		return repuesto;
	}
	public void setRepuesto(Long repuesto) 
	{
		this.repuesto = repuesto;
	}
	public Double getUnidadesProp() 
	{
		return unidadesProp;
	}
	public void setUnidadesProp(Double unidadesProp) 
	{
		this.unidadesProp = unidadesProp;
	}
	public String getDesMaterial() 
	{
		return desMaterial;
	}
	public void setDesMaterial(String desMaterial) 
	{
		this.desMaterial = desMaterial;
	}
	public Double getUnidadesExt() 
	{
		return unidadesExt;
	}
	public void setUnidadesExt(Double unidadesExt) 
	{
		this.unidadesExt = unidadesExt;
	}
	public Double getImporteUnitario() 
	{	
		return importeUnitario;
	}
	public void setImporteUnitario (Double importeUnitario) 
	{
		this.importeUnitario = importeUnitario;
	}
	public String getTipoRecurso() 
	{
		return tipoRecurso;
	}
	public void setTipoRecurso(String tipoRecurso) 
	{
		this.tipoRecurso = tipoRecurso;
	}
	public Double getImpHorasPropias() 
	{
		return impHorasPropias;
	}
	public void setImpHorasPropias(Double impHorasPropias) 
	{
		this.impHorasPropias = impHorasPropias;
	}
	public Double getImpTotalEstimado () 
	{
		return impTotalEstimado;
	}
	public void setImpTotalEstimado (Double impTotalEstimado) 
	{
		this.impTotalEstimado = impTotalEstimado;
	}
}
