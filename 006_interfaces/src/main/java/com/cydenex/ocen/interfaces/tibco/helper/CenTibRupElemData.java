/*
 * Holds a serializable record of fifteen optional values: three Strings, an Integer, ten doubles
 * and a Date, each paired with a boolean flag that starts true. The reference-typed setters ignore
 * null, while the double setters always store their argument. For the doubles, the flag is
 * therefore the only way to tell an unset value from a supplied 0. Getters return the raw fields,
 * IsNull getters return the flags, and initX or initAll put fields back to null or 0 with their
 * flags true.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

public class CenTibRupElemData implements Serializable {

    private String                  _szCodAseto                     = null;
    private boolean                 _bCodAsetoNull                  = true;
    private String                  _szIdAsetoRup                   = null;
    private boolean                 _bIdAsetoRupNull                = true;
    /**
     * Kept as an Integer rather than an int, so an unset value reads back as null. A caller
     * unboxing getDisponibilidadAseto() without checking its flag or null would get a
     * NullPointerException.
     */
    private Integer                 _iDisponibilidadAseto           = null;
    private boolean                 _bDisponibilidadAsetoNull       = true;
    /**
     * The double fields start at 0 with their flags true. Because 0 is also a legal argument, a
     * reader must consult the matching IsNull getter to learn whether a value was ever set;
     * testing the value itself cannot tell.
     */
    private double                  _dPotMax                        = 0;
    private boolean                 _bPotMaxNull                    = true;
    private double                  _dPotMin                        = 0;
    private boolean                 _bPotMinNull                    = true;
    private double                  _dPotBruta                      = 0;
    private boolean                 _bPotBrutaNull                  = true;
    private double                  _dSemibanda                     = 0;
    private boolean                 _bSemibandaNull                 = true;
    private double                  _dGradienteDown                 = 0;
    private boolean                 _bGradienteDownNull             = true;
    private double                  _dGradienteUp                   = 0;
    private boolean                 _bGradienteUpNull               = true;
    private double                  _dTcaDown                       = 0;
    private boolean                 _bTcaDownNull                   = true;
    private double                  _dTcaUp                         = 0;
    private boolean                 _bTcaUpNull                     = true;
    private double                  _dTiempoArresto                 = 0;
    private boolean                 _bTiempoArrestoNull             = true;
    private double                  _dTiempoAviamiento              = 0;
    private boolean                 _bTiempoAviamientoNull          = true;
    private Date                    _udFecHorAct                    = null;
    private boolean                 _bFecHorActNull                 = true;
    /**
     * setNote follows the same rule as the other String setters: null is skipped and anything else
     * marks the note present.
     */
    private String                  _szNote                         = null;
    private boolean                 _bNoteNull                      = true;

public CenTibRupElemData(){
    }

    /**
     * Non-null strings are stored as given, empty ones included. Only null is skipped, so an empty
     * code still sets getCodAsetoIsNull() to false.
     */
    public void setCodAseto(String szData) {
    if(szData==null) {
        return;
        }
        _szCodAseto = szData;
        _bCodAsetoNull = false;
    }

    public void setIdAsetoRup(String szData) {
    if(szData==null) {
        return;
        }
        _szIdAsetoRup = szData;
        _bIdAsetoRupNull = false;
    }

    /**
     * Like the String and Date setters, a null Integer returns early and leaves any earlier value
     * and its false flag in place.
     */
    public void setDisponibilidadAseto(Integer iData) {
    if(iData==null) {
        return;
        }
        _iDisponibilidadAseto = iData;
        _bDisponibilidadAsetoNull = false;
    }

    /**
     * A primitive cannot be null, so every call stores its argument and marks the value present,
     * including a call with 0 or NaN. For example, setPotMax(0) gives getPotMax() == 0 and
     * getPotMaxIsNull() == false.
     */
    public void setPotMax(double dData) {
        _dPotMax = dData;
        _bPotMaxNull = false;
    }

    public void setPotMin(double dData) {
        _dPotMin = dData;
        _bPotMinNull = false;
    }

    public void setPotBruta(double dData) {
        _dPotBruta = dData;
        _bPotBrutaNull = false;
    }

    public void setSemibanda(double dData) {
        _dSemibanda = dData;
        _bSemibandaNull = false;
    }

    public void setGradienteDown(double dData) {
        _dGradienteDown = dData;
        _bGradienteDownNull = false;
    }

    public void setGradienteUp(double dData) {
        _dGradienteUp = dData;
        _bGradienteUpNull = false;
    }

    public void setTcaDown(double dData) {
        _dTcaDown = dData;
        _bTcaDownNull = false;
    }

    public void setTcaUp(double dData) {
        _dTcaUp = dData;
        _bTcaUpNull = false;
    }

    /**
     * Same contract as setPotMax: any double is stored and marks the value present. No range or
     * ordering against the other fields is checked, so setPotMin may be given a value above
     * getPotMax().
     */
    public void setTiempoArresto(double dData) {
        _dTiempoArresto = dData;
        _bTiempoArrestoNull = false;
    }

    public void setTiempoAviamiento(double dData) {
        _dTiempoAviamiento = dData;
        _bTiempoAviamientoNull = false;
    }

    /**
     * The Date is stored by reference, so later changes made through the caller's reference alter
     * what getFecHorAct returns.
     */
    public void setFecHorAct(Date udData) {
    if(udData==null) {
        return;
        }
        _udFecHorAct = udData;
        _bFecHorActNull = false;
    }

    public void setNote(String szData) {
    if(szData==null) {
        return;
        }
        _szNote = szData;
        _bNoteNull = false;
    }

    public String getCodAseto() {
        return _szCodAseto;
    }

    public String getIdAsetoRup() {
        return _szIdAsetoRup;
    }

    public Integer getDisponibilidadAseto() {
        return _iDisponibilidadAseto;
    }

    /**
     * Returns 0 both before any setPotMax call and after initPotMax, so this value alone does not
     * show whether a maximum was supplied.
     */
    public double getPotMax() {
        return _dPotMax;
    }

    public double getPotMin() {
        return _dPotMin;
    }

    public double getPotBruta() {
        return _dPotBruta;
    }

    public double getSemibanda() {
        return _dSemibanda;
    }

    public double getGradienteDown() {
        return _dGradienteDown;
    }

    public double getGradienteUp() {
        return _dGradienteUp;
    }

    public double getTcaDown() {
        return _dTcaDown;
    }

    public double getTcaUp() {
        return _dTcaUp;
    }

    public double getTiempoArresto() {
        return _dTiempoArresto;
    }

    public double getTiempoAviamiento() {
        return _dTiempoAviamiento;
    }

    public Date getFecHorAct() {
        return _udFecHorAct;
    }

    public String getNote() {
        return _szNote;
    }

    /**
     * For the String, Integer and Date fields, the flag is true exactly when the getter returns
     * null, because their setters and init methods always change field and flag together.
     */
    public boolean getCodAsetoIsNull() {
        return _bCodAsetoNull;
    }

    public boolean getIdAsetoRupIsNull() {
        return _bIdAsetoRupNull;
    }

    public boolean getDisponibilidadAsetoIsNull() {
        return _bDisponibilidadAsetoNull;
    }

    /**
     * For the double fields the flag decides: it is true on a new object and after initPotMax or
     * initAll, and false after any setPotMax call.
     */
    public boolean getPotMaxIsNull() {
        return _bPotMaxNull;
    }

    public boolean getPotMinIsNull() {
        return _bPotMinNull;
    }

    public boolean getPotBrutaIsNull() {
        return _bPotBrutaNull;
    }

    public boolean getSemibandaIsNull() {
        return _bSemibandaNull;
    }

    public boolean getGradienteDownIsNull() {
        return _bGradienteDownNull;
    }

    public boolean getGradienteUpIsNull() {
        return _bGradienteUpNull;
    }

    public boolean getTcaDownIsNull() {
        return _bTcaDownNull;
    }

    public boolean getTcaUpIsNull() {
        return _bTcaUpNull;
    }

    public boolean getTiempoArrestoIsNull() {
        return _bTiempoArrestoNull;
    }

    public boolean getTiempoAviamientoIsNull() {
        return _bTiempoAviamientoNull;
    }

    public boolean getFecHorActIsNull() {
        return _bFecHorActNull;
    }

    public boolean getNoteIsNull() {
        return _bNoteNull;
    }

    public void initCodAseto() {
        _szCodAseto = null;
        _bCodAsetoNull = true;
    }

    public void initIdAsetoRup() {
        _szIdAsetoRup = null;
        _bIdAsetoRupNull = true;
    }

    public void initDisponibilidadAseto() {
        _iDisponibilidadAseto = null;
        _bDisponibilidadAsetoNull = true;
    }

    /**
     * Setting the field back to 0 restores the constructor state. The value alone looks the same
     * as after setPotMax(0), so the flag is what marks it unset again.
     */
    public void initPotMax() {
        _dPotMax = 0;
        _bPotMaxNull = true;
    }

    public void initPotMin() {
        _dPotMin = 0;
        _bPotMinNull = true;
    }

    public void initPotBruta() {
        _dPotBruta = 0;
        _bPotBrutaNull = true;
    }

    public void initSemibanda() {
        _dSemibanda = 0;
        _bSemibandaNull = true;
    }

    public void initGradienteDown() {
        _dGradienteDown = 0;
        _bGradienteDownNull = true;
    }

    public void initGradienteUp() {
        _dGradienteUp = 0;
        _bGradienteUpNull = true;
    }

    public void initTcaDown() {
        _dTcaDown = 0;
        _bTcaDownNull = true;
    }

    public void initTcaUp() {
        _dTcaUp = 0;
        _bTcaUpNull = true;
    }

    public void initTiempoArresto() {
        _dTiempoArresto = 0;
        _bTiempoArrestoNull = true;
    }

    public void initTiempoAviamiento() {
        _dTiempoAviamiento = 0;
        _bTiempoAviamientoNull = true;
    }

    public void initFecHorAct() {
        _udFecHorAct = null;
        _bFecHorActNull = true;
    }

    public void initNote() {
        _szNote = null;
        _bNoteNull = true;
    }

    /**
     * Resets all fifteen pairs to their constructor defaults, with null for reference fields, 0
     * for doubles and every flag true, so the object matches a new instance.
     */
    public void initAll() {
        _szCodAseto = null;
        _bCodAsetoNull = true;
        _szIdAsetoRup = null;
        _bIdAsetoRupNull = true;
        _iDisponibilidadAseto = null;
        _bDisponibilidadAsetoNull = true;
        _dPotMax = 0;
        _bPotMaxNull = true;
        _dPotMin = 0;
        _bPotMinNull = true;
        _dPotBruta = 0;
        _bPotBrutaNull = true;
        _dSemibanda = 0;
        _bSemibandaNull = true;
        _dGradienteDown = 0;
        _bGradienteDownNull = true;
        _dGradienteUp = 0;
        _bGradienteUpNull = true;
        _dTcaDown = 0;
        _bTcaDownNull = true;
        _dTcaUp = 0;
        _bTcaUpNull = true;
        _dTiempoArresto = 0;
        _bTiempoArrestoNull = true;
        _dTiempoAviamiento = 0;
        _bTiempoAviamientoNull = true;
        _udFecHorAct = null;
        _bFecHorActNull = true;
        _szNote = null;
        _bNoteNull = true;
    }
}
