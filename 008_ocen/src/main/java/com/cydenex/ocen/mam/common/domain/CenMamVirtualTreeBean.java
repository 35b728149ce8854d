package com.cydenex.ocen.mam.common.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity representing a pool of virtual Elements 
 * Contains the minimum data to listing the applicable elements
 */
public class CenMamVirtualTreeBean {

    /**
     * The tree ids start as empty strings, while the element ids below start as null. Callers must
     * test each kind differently for "unset".
     */
    private String idElemArbol = "";
    private String idElemArbolPadre = "";
    private Long idElemento = null;
    private Long idElementoPadre = null;
    private String desElem;
    private String sourceValue;
    private String periodicityUnits;
    /**
     * periodicity is a Long and may stay null, while typeEntity is a primitive that reads 0 when
     * never set.
     */
    private Long periodicity;
    private long typeEntity;
    
    /**
     * Final and created once. It holds child ids as Strings in insertion order and keeps
     * duplicates.
     */
    private  final List hijos = new ArrayList();
    
    
    /** Default constructor. */
    public CenMamVirtualTreeBean() {
    }


    /**
     * @return Returns the idElemArbol.
     * @uml.property  name="idElemArbol"
     */
    public String getIdElemArbol() {
        return this.idElemArbol;
    }


    /**
     * @param pIdElemArbol The idElemArbol to set.
     * @uml.property  name="idElemArbol"
     */
    public void setIdElemArbol(final String pIdElemArbol) {
        this.idElemArbol = pIdElemArbol;
    }


    /**
     * @return Returns the idElemArbolPadre.
     * @uml.property  name="idElemArbolPadre"
     */
    public String getIdElemArbolPadre() {
        return this.idElemArbolPadre;
    }


    /**
     * @param pIdElemArbolPadre The idElemArbolPadre to set.
     * @uml.property  name="idElemArbolPadre"
     */
    public void setIdElemArbolPadre(final String pIdElemArbolPadre) {
        this.idElemArbolPadre = pIdElemArbolPadre;
    }


    /**
     * @return Returns the idElemento.
     * @uml.property  name="idElemento"
     */
    public Long getIdElemento() {
        return this.idElemento;
    }


    /**
     * @param pIdElemento The idElemento to set.
     * @uml.property  name="idElemento"
     */
    public void setIdElemento(final Long pIdElemento) {
        this.idElemento = pIdElemento;
    }


    /**
     * @return Returns the idElementoPadre.
     * @uml.property  name="idElementoPadre"
     */
    public Long getIdElementoPadre() {
        return this.idElementoPadre;
    }


    /**
     * @param pIdElementoPadre The idElementoPadre to set.
     * @uml.property  name="idElementoPadre"
     */
    public void setIdElementoPadre(final Long pIdElementoPadre) {
        this.idElementoPadre = pIdElementoPadre;
    }


    /**
     * @return Returns the desElem.
     * @uml.property  name="desElem"
     */
    public String getDesElem() {
        return this.desElem;
    }


    /**
     * @param pDesElem The desElem to set.
     * @uml.property  name="desElem"
     */
    public void setDesElem(final String pDesElem) {
        this.desElem = pDesElem;
    }


    /**
     * @return Returns the sourceValue.
     */
    public String getSourceValue() {
        return this.sourceValue;
    }


    /**
     * @param pSourceValue The sourceValue to set.
     */
    public void setSourceValue(final String pSourceValue) {
        this.sourceValue = pSourceValue;
    }


    /**
     * @return Returns the periodicityUnits.
     */
    public String getPeriodicityUnits() {
        return this.periodicityUnits;
    }


    /**
     * @param pPeriodicityUnits The periodicityUnits to set.
     */
    public void setPeriodicityUnits(final String pPeriodicityUnits) {
        this.periodicityUnits = pPeriodicityUnits;
    }


    /**
     * @return Returns the periodicity.
     */
    public Long getPeriodicity() {
        return this.periodicity;
    }


    /**
     * @param pPeriodicity The periodicity to set.
     */
    public void setPeriodicity(final Long pPeriodicity) {
        this.periodicity = pPeriodicity;
    }


    /**
     * @return Returns the typeEntity.
     */
    public long getTypeEntity() {
        return this.typeEntity;
    }


    /**
     * @param pTypeEntity The typeEntity to set.
     */
    public void setTypeEntity(final long pTypeEntity) {
        this.typeEntity = pTypeEntity;
    }


    /**
     * @return Returns the list of hijos.
     * @uml.property  name="hijos"
     */
    public List getHijos() {
        // Returns the live list, not a copy, so callers that change it change this bean.
        return hijos;
    }


    /**
     * @param stIdHijo The hijo to add
     * @uml.property  name="hijos"
     */
    public void addHijos(String stIdHijo) {
        hijos.add(stIdHijo );
    }


    /**
     * Adds all the children.
     *
     * @param lstHijos All the children.
     */
    public void addAllHijos(List lstHijos){
        // Elements are added without a type check. A null argument throws NullPointerException.
        hijos.addAll(lstHijos);
    }
}
