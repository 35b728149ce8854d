/*
 * Holds one record with an installation code, description, user code, affected element, date and
 * element type, each paired with a boolean flag that marks an explicit null. Each plain setter
 * stores its value and clears that flag, and each setNull method clears the value and sets the
 * flag. The four String getters normalise on read, replacing null or the text "null" with an empty
 * string. Callers that need to tell an explicit null from an empty or zero value must check the
 * isNull methods.
 */
package com.cydenex.ocen.bdi.comunef.helper;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.SQLLanguageHelper;

import java.sql.Date;

public class CenBdiRelaMamData {
    private String sCodInstalacion;

    @Override
    public String toString() {
        
        // Delegates the text form to ObjectAnalyzer with fixed boolean arguments instead of
        // listing the fields here.
        return ObjectAnalyzer.toString(this, false, true);
    }

    public CenBdiRelaMamData() {
    }
    /**
     * Stores the arguments directly and leaves every null flag false, even when an argument is
     * null. The int element is widened to long.
     */
    public CenBdiRelaMamData(String codInstalacion,
                             String descripcion, String codUsuario,
                             int elementoAfectado, Date fecha) {
        this.sCodInstalacion = codInstalacion;
        this.sDescripcion = descripcion;
        this.sCodUsuario = codUsuario;
        this.sElementoAfectado = elementoAfectado;
        this.dtFecha = fecha;
    }
    /**
     *@return Returns the sCodInstalacion.
     */
    public final String getCodInstalacion() {
        // A null value, or one equal to "null", is replaced by "" and written back to the field,
        // so later reads see "". The null flag is not changed here.
        if (this.sCodInstalacion == null ||
            this.sCodInstalacion.compareTo(this.sNull) == 0)
            this.sCodInstalacion = "";
        return sCodInstalacion;
    }
    /**
     *@param codInstalacion sCodInstalacion to set
     */
    public void setCodInstalacion(String codInstalacion) {
        this.sCodInstalacion = codInstalacion;
        // Clears any earlier setNullCodInstalacion, so isNullCodInstalacion reports false from now
        // on.
        this.sCodInstalacionNull = false;
    }
    public void setNullCodInstalacion() {
        this.sCodInstalacion = null;
        this.sCodInstalacionNull = true;
    }
    public final boolean isNullCodInstalacion() {
        return sCodInstalacionNull;
    }
    /**
     *@return Returns the sElementoAfectado.
     */
    public final long getElementoAfectado() {
        return sElementoAfectado;
    }
    /**
     *@param elementoAfectado sElementoAfectado to set
     */
    public void setElementoAfectado(long elementoAfectado) {
        this.sElementoAfectado = elementoAfectado;
          this.elementoAfectadoNull = false;
    }
    public void setNullElementoAfectado() {
        // After this, getElementoAfectado returns 0. Only isNullElementoAfectado tells an explicit
        // null from a real 0.
        this.sElementoAfectado = 0;
        this.elementoAfectadoNull = true;
    }
    public final boolean isNullElementoAfectado() {
        return elementoAfectadoNull;
    }
    /**
     *@return Returns the sDescripcion.
     */
    public final String getDescripcion() {
        if (this.sDescripcion == null ||
            this.sDescripcion.compareTo(this.sNull) == 0)
            this.sDescripcion = "";
        return sDescripcion;
    }
    /**
     *@param descripcion sDescripcion to set
     */
    public void setDescripcion(String descripcion) {
        this.sDescripcion = descripcion;
        this.sDescripcionNull = false;
    }
    public final boolean isNullDescripcion() {
        return sDescripcionNull;
    }
    public void setNullDescripcion () {
        this.sDescripcion = null;
        this.sDescripcionNull = true;
    }
    /**
     *@return Returns the dtFecha.
     */
    public final Date getFecha() {
        return dtFecha;
    }
    /**
     *@param fecha dtFecha to set, without the time part
     */
    public void setFecha(Date fecha) {
        // Unlike setFechaExtended, the date first passes through
        // SQLLanguageHelper.simpleDateWithoutTime before it is stored.
        this.dtFecha = SQLLanguageHelper.simpleDateWithoutTime(fecha);
        this.fechaNull = false;
    }
    public void setFechaExtended(Date fecha) {
        // Stores the date exactly as given, so any time part is kept.
        this.dtFecha = fecha;
        this.fechaNull = false;
    }
    public void setNullFecha() {
        this.dtFecha = null;
        this.fechaNull = true;
    }
    public final boolean isNullFecha() {
        return fechaNull;
    }
    /**
     *@return Returns the sCodUsuario.
     */
    public final String getCodUsuario() {
        if (this.sCodUsuario == null ||
            this.sCodUsuario.compareTo(this.sNull) == 0)
            this.sCodUsuario = "";
        return sCodUsuario;
    }
    
        public final String getElemType() {
        // Uses the same rule as getCodInstalacion: null or "null" becomes "" and is stored back.
        if (this.elemType == null ||
            this.elemType.compareTo(this.sNull) == 0)
            this.elemType = "";
        return elemType;
    }
    /**
     *@param codUsuario sCodUsuario to set
     */
    public void setCodUsuario(String codUsuario) {
        this.sCodUsuario = codUsuario;
        this.sCodUsuarioNull = false;
    }
        public void setElemType(String elemType) {
        this.elemType = elemType;
        this.elemTypeNull= false;
    }
    public void setNullCodUsuario() {
        this.sCodUsuario = null;
        this.sCodUsuarioNull = true;
    }
        public void setNullElemType() {
        this.elemType = null;
        this.elemTypeNull = true;
    }
        public final boolean isNullElemType() {
        return elemTypeNull;
    }
    public final boolean isNullCodUsuario() {
        return sCodUsuarioNull;
    }
        
    /**
     * Each value field has a flag that starts false and is set true only by its setNull method.
     */
    private boolean sCodInstalacionNull = false;
    
    private String sDescripcion;
    private boolean sDescripcionNull = false;
    
    private String  sCodUsuario;
    private boolean sCodUsuarioNull = false;
    
    private long sElementoAfectado;
    private boolean elementoAfectadoNull = false;
    private Date dtFecha;
    private boolean fechaNull = false;
    
    private String elemType;
    private boolean elemTypeNull = false;
    
    /**
     * Matched through compareTo, which is case sensitive, so only the lowercase text "null" is
     * treated as empty; "NULL" is returned unchanged.
     */
    private static final String sNull = "null";
}
