package com.cydenex.ocen.mam.measures.domain;

import java.util.Hashtable;
import java.util.SortedMap;

/**
 * Holder for the lookup tables that describe property and type values. Every table stays null
 * until its setter is called. Getters return the same instance that was set, so changes made
 * through one reference are seen by every holder of this object.
 */
public class CenMamDataPropertyType {

	/**
	 * Retorna la tabla que contiene las descripciones de los tipos.
	 * @return Hashtable tabla de descripcion de los tipos.
	 */
	public Hashtable getHtDesType() {
		return htDesType;
	}
	
	

	/**
	 * Retorna la tabla que contiene como se cargaba cada propiedad, de un valor determinado
	 * por un tipo.
	 * @return Hashtable tabla con los datos de las propiedades a cargar.
	 */
	public Hashtable getHChangeValueToProperty() {
		return hChangeValueToProperty;
	}
	
	/**
	 * Retorna la tabla que contiene como se cargaba cada tipo de propiedad, de un valor determinado
	 * por un tipo.
	 * @return Hashtable tabla con los datos de tipo de la propiedad a cargar.
	 */
	public Hashtable getHChangeTypeToValue() {
		return hChangeTypeToValue;
	}

	/**
	 * Contiene los agrupamientos o sumas de las propiedades segun su grupo. 
	 * @return Hashtable
	 */
	public Hashtable getHTotalPerGroup() {
		return hTotalPerGroup;
	}

	/**
	 * Nos repeta las relaciones entre el valor de la propiedad y el tipo al que esta asociado.
	 * @return Hashtable Tabla con la relacion.
	 */

	public Hashtable getHChangeValueToType() {
		return hChangeValueToType;
	}

	/**
	 * Nos repeta las relaciones entre el valor de la propiedad y el nombre de la propiedad a la que esta asociado.
	 * @return Hashtable Tabla con la relacion.
	 */
	public Hashtable getHChangePropertyToValue() {
		return hChangePropertyToValue;
	}

	private Hashtable htDesProperty = null;
	private Hashtable htDesType = null;
	private Hashtable hChangePropertyToValue = null;
	private Hashtable hChangeValueToProperty = null;
	private Hashtable hChangeTypeToValue = null;
	private Hashtable hChangeValueToType = null;
	private Hashtable hTotalPerGroup = null;
	/**
	 * These two are sorted maps, so iteration follows key order. The Hashtable fields have no
	 * iteration order and reject null keys and values.
	 */
	private SortedMap hOrderShowProperty = null;
	private SortedMap hOrderShowType = null;
	private Hashtable hFormTotal = null;
	private Hashtable hTypeIsTotal = null;
	
	private Hashtable     hFeatureProperty = null;
	
	public void setHtDesProperty(Hashtable htDesProperty) {
		this.htDesProperty = htDesProperty;
	}
	
	public Hashtable getHFeatureProperty() {
		return this.hFeatureProperty;
	}
	
	public void setHFeatureProperty(Hashtable hFeatureProperty) {
		this.hFeatureProperty = hFeatureProperty;
	}

	
	/**
	 * @param htDesType the htDesType to set
	 */
	public void setHtDesType(Hashtable htDesType) {
		this.htDesType = htDesType;
	}

	/**
	 * @param hChangePropertyToValue the hChangePropertyToValue to set
	 */
	public void setHChangePropertyToValue(Hashtable hChangePropertyToValue) {
		this.hChangePropertyToValue = hChangePropertyToValue;
	}

	/**
	 * @param hChangeValueToProperty the hChangeValueToProperty to set
	 */
	public void setHChangeValueToProperty(Hashtable hChangeValueToProperty) {
		this.hChangeValueToProperty = hChangeValueToProperty;
	}

	/**
	 * @param hChangeTypeToValue the hChangeTypeToValue to set
	 */
	public void setHChangeTypeToValue(Hashtable hChangeTypeToValue) {
		this.hChangeTypeToValue = hChangeTypeToValue;
	}

	/**
	 * @param hTotalPerGroup the hTotalPerGroup to set
	 */
	public void setHTotalPerGroup(Hashtable hTotalPerGroup) {
		this.hTotalPerGroup = hTotalPerGroup;
	}

	/**
	 * @param hChangeValueToType the hChangeValueToType to set
	 */
	public void setHChangeValueToType(Hashtable hChangeValueToType) {
		this.hChangeValueToType = hChangeValueToType;
	}

	/**
	 * @param hOrderShowType the hOrderShowType to set
	 */
	public void setHOrderShowType(SortedMap hOrderShowType) {
		this.hOrderShowType = hOrderShowType;
	}

	/**
	 * @param hOrderShowProperty the hOrderShowProperty to set
	 */
	public void setHOrderShowProperty(SortedMap hOrderShowProperty) {
		this.hOrderShowProperty = hOrderShowProperty;
	}

	/**
	 * @param hFormTotal the hFormTotal to set
	 */
	public void setHFormTotal(Hashtable hFormTotal) {
		this.hFormTotal = hFormTotal;
	}

	public void setHTypeIsTotal(Hashtable hTypeIsTotal) {
		this.hTypeIsTotal = hTypeIsTotal;
	}
	
	public Hashtable getHtDesProperty() {
		return htDesProperty;
	}

	/**
	 * @return the hOrderShowType
	 */
	public SortedMap getHOrderShowType() {
		return hOrderShowType;
	}

	/**
	 * @return the hOrderShowProperty
	 */
	public SortedMap getHOrderShowProperty() {
		return hOrderShowProperty;
	}

	/**
	 * @return the hFormTotal
	 */
	public Hashtable getHFormTotal() {
		return hFormTotal;
	}
	
	public Hashtable getHTypeIsTotal() {
		return hTypeIsTotal;
	}


}
