package com.cydenex.ocen.bdi.comunef.helper;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Class CenBdiInterfaceMamCmbCloseConsume.
 */
public class CenBdiInterfaceMamCmbCloseConsume {

    /** The l group. */
    private List lGroup = new ArrayList();

    /** The date_close. */
    private Timestamp date_close;

    /** The str accion. */
    private String strAccion = null; //Accion a realizar

    /**
     * Declaraci√≥n de la variable para guardar el hash que contiene los campos en
     * formato String.
     */
    private Map hParamAdviseMAM = null;

    /**
     * Gets the date_close.
     *
     * @return the date_close
     */
    public Timestamp getDate_close() {
        return date_close;
    }

    /**
     * Sets the date_close.
     *
     * @param date_close
     *            the date_close to set
     */
    public void setDate_close(Timestamp date_close) {
        this.date_close = date_close;
    }

    /**
     * Sets the accion.
     *
     * @param value
     *            the new accion
     */
    public void setAccion(String value) {
        // Writes the same field as setStrAccion; the two setter pairs are interchangeable and the
        // last call wins.
        strAccion = value;
    }

    /**
     * Gets the accion.
     *
     * @return the accion
     */
    public String getAccion() {
        return strAccion;
    }

    /**
     * Gets the l group.
     *
     * @return the l group
     */
    public List getLGroup() {
        // Never null unless setLGroup(null) is called, since the field starts as an empty
        // ArrayList; the live list is returned, so adding to it changes this object.
        return lGroup;
    }

    /**
     * Sets the l group.
     *
     * @param group
     *            the new l group
     */
    public void setLGroup(List group) {
        this.lGroup = group;
    }

    /**
     * Gets the str accion.
     *
     * @return the str accion
     */
    public String getStrAccion() {
        return strAccion;
    }

    /**
     * Sets the str accion.
     *
     * @param strAccion
     *            the new str accion
     */
    public void setStrAccion(String strAccion) {
        this.strAccion = strAccion;
    }

    /**
     * Gets the h param advise mam.
     *
     * @return the h param advise mam
     */
    public Map getHParamAdviseMAM() {
        return hParamAdviseMAM;
    }

    /**
     * Sets the h param advise mam.
     *
     * @param paramAdviseMAM
     *            the param advise mam
     */
    public void setHParamAdviseMAM(Map paramAdviseMAM) {
        // Starts null, unlike the group list, so callers must check before reading entries.
        this.hParamAdviseMAM = paramAdviseMAM;
    }

}
//Fin de la clase: CenBdiInterfaceMamCmbCloseConsume
