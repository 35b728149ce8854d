package com.cydenex.ocen.bdi.comun.helper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Node of a virtual measure tree with parent link, child ids and a natural order used for sorting
 * siblings.
 */
public class CenBdiVirtualTreeMeasureBean implements Comparable
{
  private String idElemArbol       = ""; 
  private String idElemArbolPadre  = "";
  private Long idElemento          = null; 
  private Long idElementoPadre     = null; 
  private String desFuncional      = ""; 
  private String codFuncional      = "";
  private Long nivel               = null;
  private Long orden               = null;
  private Long ordenado            = null;
  private Long periodicidad        = null;
  private Long tipoMedida          = null;
  private Long tipoParametro       = null;
  private Long parametro           = null;
  private Long tipo                = null;
  private Long tipoUbicacion;

  /**
   * Final and returned live by getHijos, so callers can change it but never replace it.
   */
  private final List<String> hijos = new ArrayList<String>();


  public CenBdiVirtualTreeMeasureBean()
  { super();
  }

  public String getIdElemArbol() {
    return idElemArbol;
  }
  public void setIdElemArbol(String idElemArbol) {
    this.idElemArbol = idElemArbol;
  }
  /**
   * @return el dato idElemArbolPadre.
   */
  public String getIdElemArbolPadre() {
    return idElemArbolPadre;
  }
  
	
	/**
	 * @param idElemArbolPadre el dato idElemArbolPadre establecido.
	 */
	public void setIdElemArbolPadre(String idElemArbolPadre) {
		this.idElemArbolPadre = idElemArbolPadre;
	}
	/**
	 * @return el campo orden
	 */
	public Long getOrden() {
		return orden;
	}
	/**
	 * @param orden el orden establecido.
	 */
	public void setOrden(Long orden) {
		this.orden = orden;
	}

	
	/**
	 * @return el campo ordenado
	 */
	public Long getOrdenado() {
		return ordenado;
	}
	/**
	 * @param ordenado el ordenado establecido.
	 */
	public void setOrdenado(Long ordenado) {
		this.ordenado = ordenado;
	}
	

	public List<String> getHijos() {
		return hijos;
	}

	public void addHijos(String stIdHijo) {
        this.hijos.add(stIdHijo);
    }	
	
	public void addAllHijos(List<String> lstHijos) {
        this.hijos.addAll(lstHijos);
    }	
	/**
	 * @return el campo idElemento
	 */
	public Long getIdElemento() {
		return idElemento;
	}
	/**
	 * @param idElemento el idElemento establecido.
	 */
	public void setIdElemento(Long idElemento) {
		this.idElemento = idElemento;
	}
	/**
	 * @return el campo idElementoPadre
	 */
	public Long getIdElementoPadre() {
		return idElementoPadre;
	}
	/**
	 * @param idElementoPadre el idElementoPadre establecido.
	 */
	public void setIdElementoPadre(Long idElementoPadre) {
		this.idElementoPadre = idElementoPadre;
	}
	/**
	 * @return el campo desFuncional
	 */
	public String getDesFuncional() {
		return desFuncional;
	}
	/**
	 * @param desFuncional el desFuncional establecido.
	 */
	public void setDesFuncional(String desFuncional) {
		this.desFuncional = desFuncional;
	}
	/**
	 * @return el campo codFuncional
	 */
	public String getCodFuncional() {
		return codFuncional;
	}
	/**
	 * @param codFuncional el codFuncional establecido.
	 */
	public void setCodFuncional(String codFuncional) {
		this.codFuncional = codFuncional;
	}
	/**
	 * @return el campo nivel
	 */
	public Long getNivel() {
		return nivel;
	}
	/**
	 * @param nivel el nivel establecido.
	 */
	public void setNivel(Long nivel) {
		this.nivel = nivel;
	}
	/**
	 * @return el campo periodicidad
	 */
	public Long getPeriodicidad() {
		return periodicidad;
	}
	/**
	 * @param periodicidad el periodicidad establecido.
	 */
	public void setPeriodicidad(Long periodicidad) {
		this.periodicidad = periodicidad;
	}
	/**
	 * @return el campo tipoMedida
	 */
	public Long getTipoMedida() {
		return tipoMedida;
	}
	/**
	 * @param tipoMedida el tipoMedida establecido.
	 */
	public void setTipoMedida(Long tipoMedida) {
		this.tipoMedida = tipoMedida;
	}
	/**
	 * @return el campo tipoParametro
	 */
	public Long getTipoParametro() {
		return tipoParametro;
	}
	/**
	 * @param tipoParametro el tipoParametro establecido.
	 */
	public void setTipoParametro(Long tipoParametro) {
		this.tipoParametro = tipoParametro;
	}
	/**
	 * @return el campo parametro
	 */
	public Long getParametro() {
		return parametro;
	}
	/**
	 * @param parametro el parametro establecido.
	 */
	public void setParametro(Long parametro) {
		this.parametro = parametro;
	}
	/**
	 * @return el campo tipo
	 */
	public Long getTipo() {
		return tipo;
	}
	/**
	 * @param tipo el tipo establecido.
	 */
	public void setTipo(Long tipo) {
		this.tipo = tipo;
	}
	public Long getTipoUbicacion() {
		return tipoUbicacion;
	}
	public void setTipoUbicacion(Long tipoUbicacion) {
		this.tipoUbicacion = tipoUbicacion;
	}
	
	// Orders by tipo, then zero-padded orden, then desFuncional
	@Override
	public int compareTo(Object obj) {
	    // Ten digits so numbers sort as text in numeric order, e.g. 2 gives 0000000002 and 10
	    // gives 0000000010, putting 2 before 10.
	    NumberFormat nf = new DecimalFormat("0000000000");
	    CenBdiVirtualTreeMeasureBean o1 = null;
	    CenBdiVirtualTreeMeasureBean o2 = null;
	    long orden1 = 0;
	    long orden2 = 0;
	    String comparationString1 = null;
	    String comparationString2 = null;

	    o1 = this;
	    // Throws ClassCastException when compared with anything other than this bean type.
	    o2 = (CenBdiVirtualTreeMeasureBean) obj;
	    // A null orden sorts as 0.
	    orden1 = o1.orden==null?0:o1.orden.longValue();
	    orden2 = o2.orden==null?0:o2.orden.longValue();
	    // Keys are compared as text: a null tipo or desFuncional becomes the word null, and tipo
	    // is not padded, so tipo 10 sorts before tipo 9.
	    comparationString1 = o1.tipo + " " + nf.format(orden1) + " " + o1.getDesFuncional();
	    comparationString2 = o2.tipo + " " + nf.format(orden2) + " " + o2.getDesFuncional();
	    return comparationString1.compareTo(comparationString2);
	}
}
