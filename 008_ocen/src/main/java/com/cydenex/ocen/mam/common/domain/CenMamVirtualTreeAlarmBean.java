package com.cydenex.ocen.mam.common.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity representing a pool of virtual Elements
 * Contains the minimum data to listing the applicable elements
 */
public class CenMamVirtualTreeAlarmBean {

    /**
     * The tree ids start as empty strings, not null. The element ids start as null, so an unset
     * parent reads as null, not 0.
     */
    private String idElemArbol = "";
    private String idElemArbolPadre = "";
    private Long idElemento = null;
    private Long idElementoPadre = null;
    private String desFunc;
    private String codFunc;
    /**
     * These primitive fields start at 0 until set.
     */
    private long orden;
    private long ordenado;
    private long idAlarmType;
    private long active;
    private long rama;

    /**
     * The list is created once and never replaced. It holds child ids as Strings and keeps
     * duplicates and insertion order.
     */
    private  final List hijos = new ArrayList();
    
    
    /** Default constructor. */
    public CenMamVirtualTreeAlarmBean() {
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
     * @return Returns the list of hijos.
     * @uml.property  name="hijos"
     */
    public List getHijos() {
        // Returns the bean's own list, so changes made by the caller change this bean's children.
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
        // Elements are added without a type check, so non-String entries can end up in the list. A
        // null argument throws NullPointerException.
        hijos.addAll(lstHijos);
    }

    /**
     * Gets the desFunc.
     * @return Returns a String
     */
    public String getDesFunc() {
        return desFunc;
    }
    /**
     * Sets the desFunc.
     * @param desFunc The desFunc to set
     */
    public void setDesFunc(final String desFunc) {
        this.desFunc = desFunc;
    }

    /**
     * Gets the codFunc.
     * @return Returns a String
     */
    public String getCodFunc() {
        return codFunc;
    }

    /**
     * Sets the codFunc.
     * @param codFunc The codFunc to set
     */
    public void setCodFunc(final String codFunc) {
        this.codFunc = codFunc;
    }

    /**
     * Gets the orden.
     * @return Returns a long
     */
    public long getOrden() {
        return orden;
    }
    /**
     * Sets the orden.
     * @param orden The orden to set
     */
    public void setOrden(final long orden) {
        this.orden = orden;
    }


    /**
     * @return Returns the ordenado.
     */
    public long getOrdenado() {
        return this.ordenado;
    }


    /**
     * @param pOrdenado The ordenado to set.
     */
    public void setOrdenado(final long pOrdenado) {
        this.ordenado = pOrdenado;
    }


    /**
     * @return Returns the idAlarmType.
     */
    public long getIdAlarmType() {
        return this.idAlarmType;
    }


    /**
     * @param pIdAlarm The idAlarmType to set.
     */
    public void setIdAlarmType(final long pIdAlarm) {
        this.idAlarmType = pIdAlarm;
    }


    /**
     * @return Returns the active.
     */
    public long getActive() {
        return this.active;
    }


    /**
     * @param pActive The active to set.
     */
    public void setActive(final long pActive) {
        this.active = pActive;
    }


    public long getRama() {
        return this.rama;
    }


    public void setRama(final long pRama) {
        this.rama = pRama;
    }
}
