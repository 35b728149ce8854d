/*
 * Mutable data holder for one equipment element: identification, type, make and model fields,
 * dates, a list of name-value characteristics and two characteristic maps, plus the persistence
 * entities CenbdeElementos and CenbdeInventario it may be linked to. The no-argument constructor
 * stamps each instance with a key taken from the clock in milliseconds, and the one-argument
 * constructor reuses it before setting the functional code. toString(String, boolean) gives a
 * readable dump of a subset of the fields with a chosen separator and optional omission of nulls;
 * the nested Charact type holds one characteristic and formats itself as name=value.
 */
package com.cydenex.ocen.bdi.comunef.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CenBdiEquipmentElementsData {
	
	/**
	 * Set by the constructor to the creation time in milliseconds; setKey can replace it.
	 */
	private Long key = null;
	private String accion = null;
	// nombre genérico del sistema
	private String system = null;
	// Identificación del activo
	private String idEmpresa = null;
	private String codFuncional = null;
	private String nomFuncional = null;
	private String codInventario = null;
	private String nomInventario = null;
	private String codFuncionalPadre = null;
	private String itemPadre = null;
	// Tipo de activo
	private String codTipoEntidad = null;
	private String nomTipoEntidad = null;
	private String codTipoElemento = null;
	private String nomTipoElemento = null;
	private String itemF = null;
	private String item = null;
	private String marca = null;
	private String modelo = null;
	private String nSerie = null;
	private String fPuestaServicio = null;
	private String fFabricacion = null;
	private String codClase = null;
	private String observaciones = null;
	/**
	 * Ordered characteristics; this is the only collection that toString prints.
	 */
	private List<Charact> lCaracteristicas;

	/**
	 * Raw HashMaps with no key or value types; the getters hand back the stored reference itself,
	 * so callers change the same map.
	 */
	private HashMap hCaracteristicas;
	private HashMap hCaractNotDefined;
	/**
	 * Defaults to "nom"; this class only stores and returns the value and never reads it for any
	 * lookup.
	 */
	private String sFindCharactBy = "nom";

	/**
	 * Persistence entities kept alongside the flat fields; none of them appears in toString.
	 */
	private CenbdeElementos pElemento = null;
	private CenbdeInventario pInventario = null;

	/** Construct */
	public CenBdiEquipmentElementsData() {
		// Sleeps one millisecond before reading the clock so that objects built one after another
		// in the same thread get different millisecond keys.
		try {
			// El raro caso en que dos peticiones coincidan en milesimas de
			// segundo
			Thread.sleep(1l);
		} catch (InterruptedException e) {
			key = null;
		}

		// Runs whether or not the sleep was interrupted, so key always ends up holding the clock
		// value.
		key = new Long(System.currentTimeMillis());
	}
	
	public CenBdiEquipmentElementsData(String codFuncional) {
		this();
		this.codFuncional = codFuncional;
	}

	public Long getKey() {
		return key;
	}

	public void setKey(Long key) {
		this.key = key;
	}
	
	public String getAccion() {
		return accion;
	}

	public void setAccion(String accion) {
		this.accion = accion;
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}
	
	public String getCodFuncional() {
		return codFuncional;
	}

	public void setCodFuncional(String codFuncional) {
		this.codFuncional = codFuncional;
	}
	
	public String getCodFuncionalPadre() {
		return codFuncionalPadre;
	}

	public void setCodFuncionalPadre(String codFuncionalPadre) {
		this.codFuncionalPadre = codFuncionalPadre;
	}

	public String getItemPadre() {
		return itemPadre;
	}

	public void setItemPadre(String itemPadre) {
		this.itemPadre = itemPadre;
	}

	public String getCodInventario() {
		return codInventario;
	}

	public void setCodInventario(String codInventario) {
		this.codInventario = codInventario;
	}
	
	public String getCodTipoEntidad() {
		return codTipoEntidad;
	}

	public void setCodTipoEntidad(String codTipoEntidad) {
		this.codTipoEntidad = codTipoEntidad;
	}

	public String getCodTipoElemento() {
		return codTipoElemento;
	}

	public void setCodTipoElemento(String codTipoElemento) {
		this.codTipoElemento = codTipoElemento;
	}
	
	public String getNomTipoElemento() {
		return nomTipoElemento;
	}

	public void setNomTipoElemento(String nomTipoElemento) {
		this.nomTipoElemento = nomTipoElemento;
	}
	
	public HashMap getHCaracteristicas() {
		return hCaracteristicas;
	}

	public void setHCaracteristicas(HashMap caracteristicas) {
		this.hCaracteristicas = caracteristicas;
	}

	
	public HashMap getHCaractNotDefined() {
		return hCaractNotDefined;
	}

	public void setHCaractNotDefined(HashMap hCaractNotDefined) {
		this.hCaractNotDefined = hCaractNotDefined;
	}

	public String getIdEmpresa() {
		return idEmpresa;
	}

	public void setIdEmpresa(String idEmpresa) {
		this.idEmpresa = idEmpresa;
	}

	public String getNomFuncional() {
		return nomFuncional;
	}

	public void setNomFuncional(String nomFuncional) {
		this.nomFuncional = nomFuncional;
	}

	public String getNomInventario() {
		return nomInventario;
	}

	public void setNomInventario(String nomInventario) {
		this.nomInventario = nomInventario;
	}

	public String getNomTipoEntidad() {
		return nomTipoEntidad;
	}

	public void setNomTipoEntidad(String nomTipoEntidad) {
		this.nomTipoEntidad = nomTipoEntidad;
	}

	public String getItemF() {
		return itemF;
	}

	public void setItemF(String itemF) {
		this.itemF = itemF;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getMarca() {
		return marca;
	}

	public void setMarca(String marca) {
		this.marca = marca;
	}

	public String getModelo() {
		return modelo;
	}

	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	public String getNSerie() {
		return nSerie;
	}

	public void setNSerie(String nSerie) {
		this.nSerie = nSerie;
	}

	public String getFPuestaServicio() {
		return fPuestaServicio;
	}

	public void setFPuestaServicio(String fPuestaServicio) {
		this.fPuestaServicio = fPuestaServicio;
	}

	public String getFFabricacion() {
		return fFabricacion;
	}

	public void setFFabricacion(String fFabricacion) {
		this.fFabricacion = fFabricacion;
	}

	public String getCodClase() {
		return codClase;
	}

	public void setCodClase(String codClase) {
		this.codClase = codClase;
	}

	public String getObservaciones() {
		return observaciones;
	}

	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}

	public String getFindCharactBy() {
		return sFindCharactBy;
	}

	public void setFindCharactBy(String sFindCharactBy) {
		this.sFindCharactBy = sFindCharactBy;
	}

	/**
	 * Returns the stored list reference; null unless setCaracteristicas was called.
	 */
	public List<Charact> getCaracteristicas() {
		return lCaracteristicas;
	}

	public void setCaracteristicas(List<Charact> lCaracteristicas) {
		this.lCaracteristicas = lCaracteristicas;
	}

	public CenbdeElementos getElemento() {
		return pElemento;
	}

	public void setElemento(CenbdeElementos pElemento) {
		this.pElemento = pElemento;
	}

	public CenbdeInventario getInventario() {
		return pInventario;
	}

	public void setInventario(CenbdeInventario pInventario) {
		this.pInventario = pInventario;
	}


	/*
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Comma-separated and including nulls, e.g. "  cod_fun: A1,  nom_fun: null,..." with every
		// listed field present.
		return toString(",", false);
	}

	/**
	 * método que devuelve los datos de la clase con formato
	 */
	public String toString(String lineSeparator, boolean excludeNulls) {
		// Output covers the codes, names, parent, type, item, make, model, serial, dates, class,
		// remarks and characteristics; key, accion, system, idEmpresa, codTipoElemento,
		// nomTipoElemento, the two maps, sFindCharactBy and the entities are never printed.
		StringBuffer sb = new StringBuffer(200);

		// The functional code is printed unconditionally, even when excludeNulls is true and the
		// value is null.
		sb.append("  cod_fun: ");
		sb.append(codFuncional);
		sb.append(lineSeparator);

		// Each following field is skipped only when excludeNulls is true and the value is null;
		// with excludeNulls false every label appears, showing "null" for missing values.
		if (!excludeNulls || nomFuncional != null) {
			sb.append("  nom_fun: ");
			sb.append(nomFuncional);
			sb.append(lineSeparator);
		}

		if (!excludeNulls || codInventario != null) {
			sb.append("  cod_inv: ");
			sb.append(codInventario);
			sb.append(lineSeparator);
		}

		if (!excludeNulls || nomInventario != null) {
			sb.append("  nom_inv: ");
			sb.append(nomInventario);
			sb.append(lineSeparator);
		}

		if (!excludeNulls || codFuncionalPadre != null) {
			sb.append("  cod_fun_p: ");
			sb.append(codFuncionalPadre);
			sb.append(lineSeparator);
		}

		if (!excludeNulls || itemPadre != null) {
			sb.append("  item_p: ");
			sb.append(itemPadre);
			sb.append(lineSeparator);
		}

		if (!excludeNulls || codTipoEntidad != null) {
			sb.append("  cod_tipo_e: ");
			sb.append(codTipoEntidad);
			sb.append(lineSeparator);
		}

		if (!excludeNulls || nomTipoEntidad != null) {
			sb.append("  nom_tipo_e: ");
			sb.append(nomTipoEntidad);
			sb.append(lineSeparator);
		}

		if (!excludeNulls || itemF != null) {
			sb.append("  item_f: ");
			sb.append(itemF);
			sb.append(lineSeparator);
		}

		if (!excludeNulls || item != null) {
			sb.append("  item: ");
			sb.append(item);
			sb.append(lineSeparator);
		}	

		if (!excludeNulls || marca != null) {
			sb.append("  marca: ");
			sb.append(marca);
			sb.append(lineSeparator);
		}

		if (!excludeNulls || modelo != null) {
			sb.append("  modelo: ");
			sb.append(modelo);
			sb.append(lineSeparator);
		}

		if (!excludeNulls || nSerie != null) {
			sb.append("  n_serie: ");
			sb.append(nSerie);
			sb.append(lineSeparator);
		}

		if (!excludeNulls || fPuestaServicio != null) {
			sb.append("  f_puesta_servicio: ");
			sb.append(fPuestaServicio);
			sb.append(lineSeparator);
		}

		if (!excludeNulls || fFabricacion != null) {
			sb.append("  f_fabricacion: ");
			sb.append(fFabricacion);
			sb.append(lineSeparator);
		}

		if (!excludeNulls || codClase != null) {
			sb.append("  codClase: ");
			sb.append(codClase);
			sb.append(lineSeparator);
		}

		if (!excludeNulls || observaciones != null) {
			sb.append("  observaciones: ");
			sb.append(observaciones);
			sb.append(lineSeparator);
		}

		// Characteristics come last, with no trailing separator, and only when the list is
		// non-empty, e.g. "  chars: [Color=Red, Peso=10]".
		if (lCaracteristicas != null && !lCaracteristicas.isEmpty()) {
			sb.append("  chars: ");
			sb.append(Arrays.toString(lCaracteristicas.toArray()));
		}

		return sb.toString();
	}

	/**
	 * One characteristic: a name or description paired with a value, all plain strings that may be
	 * null.
	 */
	public static class Charact {
		private String nom = null;
		private String des = null;
		private String val = null;

		public Charact() {
		}

		public Charact(String nom, String val) {
			this.nom = nom;
			this.val = val;
		}

		public String toString() {
			// The name wins when present; only a null name falls back to the description. With nom
			// null, des "Color" and val "Red" the result is Color=Red, and if both are null it is
			// null=Red.
			return nom == null ? des + "=" + val : nom + "=" + val;
		}

		public String getNom() {
			return nom;
		}

		public void setNom(String nom) {
			this.nom = nom;
		}

		public String getDes() {
			return des;
		}

		public void setDes(String des) {
			this.des = des;
		}

		public String getVal() {
			return val;
		}

		public void setVal(String val) {
			this.val = val;
		}

	}
}
