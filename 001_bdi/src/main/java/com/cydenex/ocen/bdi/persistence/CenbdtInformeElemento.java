/*
 * Maps one row of table CENBDT_INFORME_ELEMENTO, keyed by COD_INFORME and NOMBRE_ELEMENTO, to a
 * mutable object, and moves it to and from the database over a JDBC Connection that the caller
 * supplies. Each column is held as a value plus a null flag and a modified flag. The setters raise
 * the modified flag, insert and update write only the flagged columns, and loading from a
 * ResultSet or a successful write clears the flags again. OPTIMIST_LOCK is a version counter:
 * inserts store 1, each update moves it to the next value and requires the old one in its WHERE
 * clause, and delete also requires it, so a row changed elsewhere since it was read raises
 * GcgcCorruptedRegisterException. Static helpers run free-form WHERE and ORDER BY queries that
 * return a Vector or a lazy iterator, and also compute COUNT, SUM, MAX and MIN aggregates.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtInformeElemento {
    /**
     * Statement texts for the full insert, the versioned delete and the keyed read. insertAll,
     * delete and read pass literal strings identical to these to prepareStatement.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INFORME_ELEMENTO(COD_INFORME,NOMBRE_ELEMENTO,TIPO_ELEMENTO,FEC_HOR_ACT,COD_USUARIO_ACT,ID,TEXTO,FORMATO,TAG,ANCHO,ALINEACION,BORDE,COLOR,BKCOLOR,FONT_FACE,FONT_HEIGHT,FONT_WEIGHT,FONT_ITALIC,ALTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENBDT_INFORME_ELEMENTO WHERE COD_INFORME=? AND NOMBRE_ELEMENTO=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDT_INFORME_ELEMENTO WHERE COD_INFORME=? AND NOMBRE_ELEMENTO=?";
    /**
     * Each column is mirrored by three fields. The first is the value. The Null flag says the
     * column holds SQL NULL. The Modified flag says the value must be written by the next insert
     * or update. A fresh object has every column null and unmodified, so for a long column a value
     * of 0 means something only when its Null flag is false.
     */
    private long codInforme;
    private boolean codInformeNull = true;
    private boolean codInformeModified = false;
    private String nombreElemento;
    private boolean nombreElementoNull = true;
    private boolean nombreElementoModified = false;
    private String tipoElemento;
    private boolean tipoElementoNull = true;
    private boolean tipoElementoModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    /**
     * Row version read from OPTIMIST_LOCK. update and delete match it in their WHERE clause, and
     * update replaces it with the next value in the range 1 to 99.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long id;
    private boolean idNull = true;
    private boolean idModified = false;
    private String texto;
    private boolean textoNull = true;
    private boolean textoModified = false;
    private String formato;
    private boolean formatoNull = true;
    private boolean formatoModified = false;
    private String tag;
    private boolean tagNull = true;
    private boolean tagModified = false;
    private String ancho;
    private boolean anchoNull = true;
    private boolean anchoModified = false;
    private String alineacion;
    private boolean alineacionNull = true;
    private boolean alineacionModified = false;
    private String borde;
    private boolean bordeNull = true;
    private boolean bordeModified = false;
    private String color;
    private boolean colorNull = true;
    private boolean colorModified = false;
    private String bkcolor;
    private boolean bkcolorNull = true;
    private boolean bkcolorModified = false;
    private String fontFace;
    private boolean fontFaceNull = true;
    private boolean fontFaceModified = false;
    private String fontHeight;
    private boolean fontHeightNull = true;
    private boolean fontHeightModified = false;
    private String fontWeight;
    private boolean fontWeightNull = true;
    private boolean fontWeightModified = false;
    private String fontItalic;
    private boolean fontItalicNull = true;
    private boolean fontItalicModified = false;
    private String alto;
    private boolean altoNull = true;
    private boolean altoModified = false;

    /**
     * Starts with every column null and every modified flag clear. Calling insert on a fresh
     * object therefore writes a row that holds only OPTIMIST_LOCK.
     */
    public CenbdtInformeElemento() {
    }

    /**
     * Returns 0 while the column is null. Call isNullCodInforme to tell SQL NULL apart from a
     * stored zero.
     */
    public long getCodInforme() {
        return this.codInforme;
    }

    /**
     * Marks the key column as set and modified. update and delete bind this field in their WHERE
     * clause, so changing it first makes those statements look for a row under the new key.
     */
    public void setCodInforme(long _codInforme) {
        this.codInforme = _codInforme;
        this.codInformeModified = true;
        this.codInformeNull = false;
    }

    /**
     * Zeroes the value and flags it both null and modified, so the next insert or update binds SQL
     * NULL for COD_INFORME.
     */
    public void setNullCodInforme() {
        this.codInforme = 0L;
        this.codInformeModified = true;
        this.codInformeNull = true;
    }

    /**
     * Delegates to sumByCriteria. _where is raw SQL text, and a null or blank filter sums over the
     * whole table.
     */
    public static double sumCodInforme(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_INFORME");
    }

    /**
     * Reports the object's own state from the last setter or load; a column loaded as SQL NULL
     * reports true here.
     */
    public boolean isNullCodInforme() {
        return this.codInformeNull;
    }

    /**
     * Never returns null: a null field and the literal text "null" both come back as "".
     * isNullNombreElemento reports true only for a real null, not for the literal text.
     */
    public String getNombreElemento() {
        if (this.nombreElemento == null) {
            return "";
        } else {
            return this.nombreElemento.equals("null") ? "" : this.nombreElemento;
        }
    }

    /**
     * Passing null has the same effect as setNullNombreElemento, because the null flag follows the
     * argument and the modified flag is raised either way. The raw argument is kept, so the
     * literal text "null" is stored and written as text even though the getter shows it as "".
     */
    public void setNombreElemento(String _nombreElemento) {
        this.nombreElemento = _nombreElemento;
        this.nombreElementoModified = true;
        this.nombreElementoNull = this.nombreElemento == null;
    }

    public void setNullNombreElemento() {
        this.nombreElemento = null;
        this.nombreElementoModified = true;
        this.nombreElementoNull = true;
    }

    public boolean isNullNombreElemento() {
        return this.nombreElementoNull;
    }

    /**
     * Uses the same null-to-empty mapping as getNombreElemento, so a TIPO_ELEMENTO stored as
     * "null" reads as "".
     */
    public String getTipoElemento() {
        if (this.tipoElemento == null) {
            return "";
        } else {
            return this.tipoElemento.equals("null") ? "" : this.tipoElemento;
        }
    }

    public void setTipoElemento(String _tipoElemento) {
        this.tipoElemento = _tipoElemento;
        this.tipoElementoModified = true;
        this.tipoElementoNull = this.tipoElemento == null;
    }

    public void setNullTipoElemento() {
        this.tipoElemento = null;
        this.tipoElementoModified = true;
        this.tipoElementoNull = true;
    }

    public boolean isNullTipoElemento() {
        return this.tipoElementoNull;
    }

    /**
     * Unlike the string getters, returns the stored Date as it is, including null.
     */
    public Date getFecHorAct() {
        return this.fecHorAct;
    }

    /**
     * Stores the argument after passing it through SQLLanguageHelper.simpleDateWithoutTime,
     * whereas setFecHorActExtended stores it unchanged. The null flag is taken from the stored
     * result, not from the argument.
     */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        this.fecHorActModified = true;
        this.fecHorActNull = this.fecHorAct == null;
    }

    /**
     * Keeps the Date exactly as passed. insert and update bind it as a Timestamp built from
     * getTime(), so whatever time part it carries is written too.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = this.fecHorAct == null;
    }

    /**
     * The next insert or update binds SQL NULL of type DATE for FEC_HOR_ACT.
     */
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return this.fecHorActNull;
    }

    /**
     * Same null-to-empty mapping as the other string getters; the raw value, null included, is
     * what insert and update bind.
     */
    public String getCodUsuarioAct() {
        if (this.codUsuarioAct == null) {
            return "";
        } else {
            return this.codUsuarioAct.equals("null") ? "" : this.codUsuarioAct;
        }
    }

    public void setCodUsuarioAct(String _codUsuarioAct) {
        this.codUsuarioAct = _codUsuarioAct;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = this.codUsuarioAct == null;
    }

    public void setNullCodUsuarioAct() {
        this.codUsuarioAct = null;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct() {
        return this.codUsuarioActNull;
    }

    /**
     * Reads 1 after insert or insertAll and the new version after a successful update. It stays 0
     * with the null flag set until it is loaded or set.
     */
    public long getOptimistLock() {
        return this.optimistLock;
    }

    /**
     * Raises the lock's modified flag, but update ignores that flag when deciding whether to run.
     * Setting only the lock therefore leaves update a no-op that returns true.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0L;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Sums the version counters of the filtered rows. Through insert and update of this object
     * each counter lies between 1 and 99.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    public long getId() {
        return this.id;
    }

    /**
     * ID is an ordinary column here. The row is identified by COD_INFORME and NOMBRE_ELEMENTO,
     * never by ID.
     */
    public void setId(long _id) {
        this.id = _id;
        this.idModified = true;
        this.idNull = false;
    }

    public void setNullId() {
        this.id = 0L;
        this.idModified = true;
        this.idNull = true;
    }

    /**
     * Same delegation as sumCodInforme, over the ID column.
     */
    public static double sumId(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID");
    }

    public boolean isNullId() {
        return this.idNull;
    }

    /**
     * getTexto and the string getters after it, down to getAlto, all share the mapping from null
     * and "null" to "".
     */
    public String getTexto() {
        if (this.texto == null) {
            return "";
        } else {
            return this.texto.equals("null") ? "" : this.texto;
        }
    }

    /**
     * Like every string setter here, it stores the argument and derives the null flag from it.
     */
    public void setTexto(String _texto) {
        this.texto = _texto;
        this.textoModified = true;
        this.textoNull = this.texto == null;
    }

    public void setNullTexto() {
        this.texto = null;
        this.textoModified = true;
        this.textoNull = true;
    }

    public boolean isNullTexto() {
        return this.textoNull;
    }

    public String getFormato() {
        if (this.formato == null) {
            return "";
        } else {
            return this.formato.equals("null") ? "" : this.formato;
        }
    }

    public void setFormato(String _formato) {
        this.formato = _formato;
        this.formatoModified = true;
        this.formatoNull = this.formato == null;
    }

    public void setNullFormato() {
        this.formato = null;
        this.formatoModified = true;
        this.formatoNull = true;
    }

    public boolean isNullFormato() {
        return this.formatoNull;
    }

    public String getTag() {
        if (this.tag == null) {
            return "";
        } else {
            return this.tag.equals("null") ? "" : this.tag;
        }
    }

    public void setTag(String _tag) {
        this.tag = _tag;
        this.tagModified = true;
        this.tagNull = this.tag == null;
    }

    public void setNullTag() {
        this.tag = null;
        this.tagModified = true;
        this.tagNull = true;
    }

    public boolean isNullTag() {
        return this.tagNull;
    }

    public String getAncho() {
        if (this.ancho == null) {
            return "";
        } else {
            return this.ancho.equals("null") ? "" : this.ancho;
        }
    }

    public void setAncho(String _ancho) {
        this.ancho = _ancho;
        this.anchoModified = true;
        this.anchoNull = this.ancho == null;
    }

    public void setNullAncho() {
        this.ancho = null;
        this.anchoModified = true;
        this.anchoNull = true;
    }

    public boolean isNullAncho() {
        return this.anchoNull;
    }

    public String getAlineacion() {
        if (this.alineacion == null) {
            return "";
        } else {
            return this.alineacion.equals("null") ? "" : this.alineacion;
        }
    }

    public void setAlineacion(String _alineacion) {
        this.alineacion = _alineacion;
        this.alineacionModified = true;
        this.alineacionNull = this.alineacion == null;
    }

    public void setNullAlineacion() {
        this.alineacion = null;
        this.alineacionModified = true;
        this.alineacionNull = true;
    }

    public boolean isNullAlineacion() {
        return this.alineacionNull;
    }

    public String getBorde() {
        if (this.borde == null) {
            return "";
        } else {
            return this.borde.equals("null") ? "" : this.borde;
        }
    }

    public void setBorde(String _borde) {
        this.borde = _borde;
        this.bordeModified = true;
        this.bordeNull = this.borde == null;
    }

    public void setNullBorde() {
        this.borde = null;
        this.bordeModified = true;
        this.bordeNull = true;
    }

    public boolean isNullBorde() {
        return this.bordeNull;
    }

    public String getColor() {
        if (this.color == null) {
            return "";
        } else {
            return this.color.equals("null") ? "" : this.color;
        }
    }

    public void setColor(String _color) {
        this.color = _color;
        this.colorModified = true;
        this.colorNull = this.color == null;
    }

    public void setNullColor() {
        this.color = null;
        this.colorModified = true;
        this.colorNull = true;
    }

    public boolean isNullColor() {
        return this.colorNull;
    }

    public String getBkcolor() {
        if (this.bkcolor == null) {
            return "";
        } else {
            return this.bkcolor.equals("null") ? "" : this.bkcolor;
        }
    }

    public void setBkcolor(String _bkcolor) {
        this.bkcolor = _bkcolor;
        this.bkcolorModified = true;
        this.bkcolorNull = this.bkcolor == null;
    }

    public void setNullBkcolor() {
        this.bkcolor = null;
        this.bkcolorModified = true;
        this.bkcolorNull = true;
    }

    public boolean isNullBkcolor() {
        return this.bkcolorNull;
    }

    public String getFontFace() {
        if (this.fontFace == null) {
            return "";
        } else {
            return this.fontFace.equals("null") ? "" : this.fontFace;
        }
    }

    public void setFontFace(String _fontFace) {
        this.fontFace = _fontFace;
        this.fontFaceModified = true;
        this.fontFaceNull = this.fontFace == null;
    }

    public void setNullFontFace() {
        this.fontFace = null;
        this.fontFaceModified = true;
        this.fontFaceNull = true;
    }

    public boolean isNullFontFace() {
        return this.fontFaceNull;
    }

    public String getFontHeight() {
        if (this.fontHeight == null) {
            return "";
        } else {
            return this.fontHeight.equals("null") ? "" : this.fontHeight;
        }
    }

    public void setFontHeight(String _fontHeight) {
        this.fontHeight = _fontHeight;
        this.fontHeightModified = true;
        this.fontHeightNull = this.fontHeight == null;
    }

    public void setNullFontHeight() {
        this.fontHeight = null;
        this.fontHeightModified = true;
        this.fontHeightNull = true;
    }

    public boolean isNullFontHeight() {
        return this.fontHeightNull;
    }

    public String getFontWeight() {
        if (this.fontWeight == null) {
            return "";
        } else {
            return this.fontWeight.equals("null") ? "" : this.fontWeight;
        }
    }

    public void setFontWeight(String _fontWeight) {
        this.fontWeight = _fontWeight;
        this.fontWeightModified = true;
        this.fontWeightNull = this.fontWeight == null;
    }

    public void setNullFontWeight() {
        this.fontWeight = null;
        this.fontWeightModified = true;
        this.fontWeightNull = true;
    }

    public boolean isNullFontWeight() {
        return this.fontWeightNull;
    }

    public String getFontItalic() {
        if (this.fontItalic == null) {
            return "";
        } else {
            return this.fontItalic.equals("null") ? "" : this.fontItalic;
        }
    }

    public void setFontItalic(String _fontItalic) {
        this.fontItalic = _fontItalic;
        this.fontItalicModified = true;
        this.fontItalicNull = this.fontItalic == null;
    }

    public void setNullFontItalic() {
        this.fontItalic = null;
        this.fontItalicModified = true;
        this.fontItalicNull = true;
    }

    public boolean isNullFontItalic() {
        return this.fontItalicNull;
    }

    public String getAlto() {
        if (this.alto == null) {
            return "";
        } else {
            return this.alto.equals("null") ? "" : this.alto;
        }
    }

    public void setAlto(String _alto) {
        this.alto = _alto;
        this.altoModified = true;
        this.altoNull = this.alto == null;
    }

    public void setNullAlto() {
        this.alto = null;
        this.altoModified = true;
        this.altoNull = true;
    }

    public boolean isNullAlto() {
        return this.altoNull;
    }

    /**
     * Builds a new object by calling the setters, so every column of the copy is flagged modified
     * whatever the source's flags were. An insert of the copy therefore lists all twenty columns.
     * Values pass through the getters, so a string column holding the literal "null" is copied as
     * "", which is not null. FEC_HOR_ACT goes through setFecHorAct rather than the Extended
     * setter.
     */
    public CenbdtInformeElemento copy() {
        CenbdtInformeElemento newObj = new CenbdtInformeElemento();
        // Null columns are copied with the setNull methods so the copy's null flag matches. For a
        // long column the getter would return 0, and setCodInforme would mark that 0 as a real
        // value.
        if (this.codInformeNull) {
            newObj.setNullCodInforme();
        } else {
            newObj.setCodInforme(this.getCodInforme());
        }

        if (this.nombreElementoNull) {
            newObj.setNullNombreElemento();
        } else {
            newObj.setNombreElemento(this.getNombreElemento());
        }

        if (this.tipoElementoNull) {
            newObj.setNullTipoElemento();
        } else {
            newObj.setTipoElemento(this.getTipoElemento());
        }

        if (this.fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            // Routes the Date through setFecHorAct, so the copy holds the simpleDateWithoutTime
            // result of the source date.
            newObj.setFecHorAct(this.getFecHorAct());
        }

        if (this.codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            newObj.setCodUsuarioAct(this.getCodUsuarioAct());
        }

        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if (this.idNull) {
            newObj.setNullId();
        } else {
            newObj.setId(this.getId());
        }

        if (this.textoNull) {
            newObj.setNullTexto();
        } else {
            newObj.setTexto(this.getTexto());
        }

        if (this.formatoNull) {
            newObj.setNullFormato();
        } else {
            newObj.setFormato(this.getFormato());
        }

        if (this.tagNull) {
            newObj.setNullTag();
        } else {
            newObj.setTag(this.getTag());
        }

        if (this.anchoNull) {
            newObj.setNullAncho();
        } else {
            newObj.setAncho(this.getAncho());
        }

        if (this.alineacionNull) {
            newObj.setNullAlineacion();
        } else {
            newObj.setAlineacion(this.getAlineacion());
        }

        if (this.bordeNull) {
            newObj.setNullBorde();
        } else {
            newObj.setBorde(this.getBorde());
        }

        if (this.colorNull) {
            newObj.setNullColor();
        } else {
            newObj.setColor(this.getColor());
        }

        if (this.bkcolorNull) {
            newObj.setNullBkcolor();
        } else {
            newObj.setBkcolor(this.getBkcolor());
        }

        if (this.fontFaceNull) {
            newObj.setNullFontFace();
        } else {
            newObj.setFontFace(this.getFontFace());
        }

        if (this.fontHeightNull) {
            newObj.setNullFontHeight();
        } else {
            newObj.setFontHeight(this.getFontHeight());
        }

        if (this.fontWeightNull) {
            newObj.setNullFontWeight();
        } else {
            newObj.setFontWeight(this.getFontWeight());
        }

        if (this.fontItalicNull) {
            newObj.setNullFontItalic();
        } else {
            newObj.setFontItalic(this.getFontItalic());
        }

        if (this.altoNull) {
            newObj.setNullAlto();
        } else {
            newObj.setAlto(this.getAlto());
        }

        return newObj;
    }

    /**
     * Clears every modified flag without touching values or null flags. insert, insertAll and
     * update call it after a successful write, and loadResultSet calls it at the end, so an update
     * with no later setter calls does nothing.
     */
    protected void resetModifiedFlags() {
        this.codInformeModified = false;
        this.nombreElementoModified = false;
        this.tipoElementoModified = false;
        this.fecHorActModified = false;
        this.codUsuarioActModified = false;
        this.optimistLockModified = false;
        this.idModified = false;
        this.textoModified = false;
        this.formatoModified = false;
        this.tagModified = false;
        this.anchoModified = false;
        this.alineacionModified = false;
        this.bordeModified = false;
        this.colorModified = false;
        this.bkcolorModified = false;
        this.fontFaceModified = false;
        this.fontHeightModified = false;
        this.fontWeightModified = false;
        this.fontItalicModified = false;
        this.altoModified = false;
    }

    /**
     * Raises every modified flag. delete calls it after removing the row, so a following insert
     * writes all columns back from this object.
     */
    protected void setModifiedFlags() {
        this.codInformeModified = true;
        this.nombreElementoModified = true;
        this.tipoElementoModified = true;
        this.fecHorActModified = true;
        this.codUsuarioActModified = true;
        this.optimistLockModified = true;
        this.idModified = true;
        this.textoModified = true;
        this.formatoModified = true;
        this.tagModified = true;
        this.anchoModified = true;
        this.alineacionModified = true;
        this.bordeModified = true;
        this.colorModified = true;
        this.bkcolorModified = true;
        this.fontFaceModified = true;
        this.fontHeightModified = true;
        this.fontWeightModified = true;
        this.fontItalicModified = true;
        this.altoModified = true;
    }

    /**
     * Builds an INSERT that lists only the columns whose modified flag is set, in the fixed field
     * order, followed by OPTIMIST_LOCK, which is always last and always bound to 1. Unmodified
     * columns are absent from the statement, so the database gives them whatever it gives omitted
     * columns. Returns true once the row is written; SQL errors propagate as SQLException.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // The initial capacities are sizing hints only; the buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(233);
        StringBuffer strValues = new StringBuffer(60);
        // The first column is preceded by a space, and cFirstTime then becomes a comma for every
        // later one. With only COD_INFORME and NOMBRE_ELEMENTO modified, the lists become
        // "COD_INFORME","NOMBRE_ELEMENTO","OPTIMIST_LOCK" and ?,?,?, each with a leading space.
        char cFirstTime = ' ';
        if (this.codInformeModified) {
            strColumns.append(cFirstTime);
            // Column names are wrapped in double quotes here; update uses the names unquoted.
            strColumns.append('"');
            strColumns.append("COD_INFORME");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nombreElementoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NOMBRE_ELEMENTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.tipoElementoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TIPO_ELEMENTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.idModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.textoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TEXTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.formatoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FORMATO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.tagModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TAG");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.anchoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ANCHO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.alineacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ALINEACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.bordeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("BORDE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.colorModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COLOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.bkcolorModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("BKCOLOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fontFaceModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FONT_FACE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fontHeightModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FONT_HEIGHT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fontWeightModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FONT_WEIGHT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fontItalicModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FONT_ITALIC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.altoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ALTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended unconditionally. The statement stays valid even when no column
        // was modified, and the list is never left empty.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 47 is the length of the fixed text around the two lists: 36 characters for "INSERT INTO
        // CENBDT_INFORME_ELEMENTO(", 10 for ") VALUES (" and 1 for ")".
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_INFORME_ELEMENTO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Placeholders are numbered from 1, and iIndex advances only for columns that were listed.
        // The binding blocks below must test the same flags in the same order as the blocks that
        // built the column list.
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.codInformeModified) {
                if (this.codInformeNull) {
                    // In java.sql.Types, 2 is NUMERIC and is used for the long columns, 12 is
                    // VARCHAR for the strings, and 91 is DATE for FEC_HOR_ACT.
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, this.codInforme);
                }

                ++iIndex;
            }

            if (this.nombreElementoModified) {
                if (this.nombreElementoNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.nombreElemento);
                }

                ++iIndex;
            }

            if (this.tipoElementoModified) {
                if (this.tipoElementoNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.tipoElemento);
                }

                ++iIndex;
            }

            if (this.fecHorActModified) {
                if (this.fecHorActNull) {
                    ps.setNull(iIndex, 91);
                } else {
                    // The stored Date is bound as a Timestamp with the same millisecond value.
                    ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                }

                ++iIndex;
            }

            if (this.codUsuarioActModified) {
                if (this.codUsuarioActNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.codUsuarioAct);
                }

                ++iIndex;
            }

            if (this.idModified) {
                if (this.idNull) {
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, this.id);
                }

                ++iIndex;
            }

            if (this.textoModified) {
                if (this.textoNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.texto);
                }

                ++iIndex;
            }

            if (this.formatoModified) {
                if (this.formatoNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.formato);
                }

                ++iIndex;
            }

            if (this.tagModified) {
                if (this.tagNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.tag);
                }

                ++iIndex;
            }

            if (this.anchoModified) {
                if (this.anchoNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.ancho);
                }

                ++iIndex;
            }

            if (this.alineacionModified) {
                if (this.alineacionNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.alineacion);
                }

                ++iIndex;
            }

            if (this.bordeModified) {
                if (this.bordeNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.borde);
                }

                ++iIndex;
            }

            if (this.colorModified) {
                if (this.colorNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.color);
                }

                ++iIndex;
            }

            if (this.bkcolorModified) {
                if (this.bkcolorNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.bkcolor);
                }

                ++iIndex;
            }

            if (this.fontFaceModified) {
                if (this.fontFaceNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.fontFace);
                }

                ++iIndex;
            }

            if (this.fontHeightModified) {
                if (this.fontHeightNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.fontHeight);
                }

                ++iIndex;
            }

            if (this.fontWeightModified) {
                if (this.fontWeightNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.fontWeight);
                }

                ++iIndex;
            }

            if (this.fontItalicModified) {
                if (this.fontItalicNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.fontItalic);
                }

                ++iIndex;
            }

            if (this.altoModified) {
                if (this.altoNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.alto);
                }

                ++iIndex;
            }

            // At this point iIndex points at the OPTIMIST_LOCK placeholder. The object's lock is
            // set to 1 before executing. If executeUpdate throws, the object already reads 1 while
            // the other modified flags stay raised.
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }

        }

        // Reached only when executeUpdate succeeded. Clearing the flags also clears the one that
        // setOptimistLock has just raised.
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Writes all twenty columns regardless of the modified flags. It binds SQL NULL for each
     * column whose null flag is set and 1 for OPTIMIST_LOCK, so the new row is fully defined by
     * this object rather than by database defaults.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            // Placeholders follow the fixed column order of SQL_INSERT_ALL. Each block below binds
            // exactly one position, and iIndex runs from 1 to 20.
            ps = _connection.prepareStatement("INSERT INTO CENBDT_INFORME_ELEMENTO(COD_INFORME,NOMBRE_ELEMENTO,TIPO_ELEMENTO,FEC_HOR_ACT,COD_USUARIO_ACT,ID,TEXTO,FORMATO,TAG,ANCHO,ALINEACION,BORDE,COLOR,BKCOLOR,FONT_FACE,FONT_HEIGHT,FONT_WEIGHT,FONT_ITALIC,ALTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            if (this.codInformeNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, this.codInforme);
            }

            ++iIndex;
            if (this.nombreElementoNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.nombreElemento);
            }

            ++iIndex;
            if (this.tipoElementoNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.tipoElemento);
            }

            ++iIndex;
            if (this.fecHorActNull) {
                ps.setNull(iIndex, 91);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
            }

            ++iIndex;
            if (this.codUsuarioActNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.codUsuarioAct);
            }

            ++iIndex;
            if (this.idNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, this.id);
            }

            ++iIndex;
            if (this.textoNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.texto);
            }

            ++iIndex;
            if (this.formatoNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.formato);
            }

            ++iIndex;
            if (this.tagNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.tag);
            }

            ++iIndex;
            if (this.anchoNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.ancho);
            }

            ++iIndex;
            if (this.alineacionNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.alineacion);
            }

            ++iIndex;
            if (this.bordeNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.borde);
            }

            ++iIndex;
            if (this.colorNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.color);
            }

            ++iIndex;
            if (this.bkcolorNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.bkcolor);
            }

            ++iIndex;
            if (this.fontFaceNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.fontFace);
            }

            ++iIndex;
            if (this.fontHeightNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.fontHeight);
            }

            ++iIndex;
            if (this.fontWeightNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.fontWeight);
            }

            ++iIndex;
            if (this.fontItalicNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.fontItalic);
            }

            ++iIndex;
            if (this.altoNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.alto);
            }

            ++iIndex;
            // iIndex is 20 here, the OPTIMIST_LOCK position.
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }

        }

        this.resetModifiedFlags();
        return true;
    }

    /**
     * Writes only the modified columns, sets OPTIMIST_LOCK to the next version, and matches the
     * row by its key and current version. Returns true both when the row was updated and when
     * nothing was modified; in the second case no statement runs and the lock is unchanged. Zero
     * affected rows, meaning the key is absent or the version differs, raise
     * GcgcCorruptedRegisterException.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        int nRowsAffected = 0;
        StringBuffer strSet = new StringBuffer(273);
        char cFirstTime = ' ';
        // Becomes true only through a data column; the lock's own modified flag is never
        // consulted.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        if (this.codInformeModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_INFORME");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nombreElementoModified) {
            strSet.append(cFirstTime);
            strSet.append("NOMBRE_ELEMENTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.tipoElementoModified) {
            strSet.append(cFirstTime);
            strSet.append("TIPO_ELEMENTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.idModified) {
            strSet.append(cFirstTime);
            strSet.append("ID");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.textoModified) {
            strSet.append(cFirstTime);
            strSet.append("TEXTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.formatoModified) {
            strSet.append(cFirstTime);
            strSet.append("FORMATO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.tagModified) {
            strSet.append(cFirstTime);
            strSet.append("TAG");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.anchoModified) {
            strSet.append(cFirstTime);
            strSet.append("ANCHO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.alineacionModified) {
            strSet.append(cFirstTime);
            strSet.append("ALINEACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.bordeModified) {
            strSet.append(cFirstTime);
            strSet.append("BORDE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.colorModified) {
            strSet.append(cFirstTime);
            strSet.append("COLOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.bkcolorModified) {
            strSet.append(cFirstTime);
            strSet.append("BKCOLOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fontFaceModified) {
            strSet.append(cFirstTime);
            strSet.append("FONT_FACE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fontHeightModified) {
            strSet.append(cFirstTime);
            strSet.append("FONT_HEIGHT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fontWeightModified) {
            strSet.append(cFirstTime);
            strSet.append("FONT_WEIGHT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fontItalicModified) {
            strSet.append(cFirstTime);
            strSet.append("FONT_ITALIC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.altoModified) {
            strSet.append(cFirstTime);
            strSet.append("ALTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OPTIMIST_LOCK=? always closes the SET list. Example with lock 5 and only TEXTO modified:
        // the SET list is TEXTO=?,OPTIMIST_LOCK=?, and the bindings are TEXTO, 6, COD_INFORME,
        // NOMBRE_ELEMENTO, 5.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // Skips the statement entirely when no data column was modified. The lock and flags then
        // stay as they are.
        if (hasColumnToUpdate) {
            // 97 is the fixed text: 35 characters for "UPDATE CENBDT_INFORME_ELEMENTO SET " plus
            // 62 for the WHERE clause.
            StringBuffer strSentence = new StringBuffer(97 + strSet.length());
            strSentence.append("UPDATE CENBDT_INFORME_ELEMENTO SET ");
            strSentence.append(strSet);
            // The WHERE clause binds the current key fields and lock. These must hold the values
            // under which the row is stored, as set by loadResultSet or by a previous write
            // through this object.
            strSentence.append(" WHERE COD_INFORME=? AND NOMBRE_ELEMENTO=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.codInformeModified) {
                    if (this.codInformeNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, this.codInforme);
                    }

                    ++iIndex;
                }

                if (this.nombreElementoModified) {
                    if (this.nombreElementoNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.nombreElemento);
                    }

                    ++iIndex;
                }

                if (this.tipoElementoModified) {
                    if (this.tipoElementoNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.tipoElemento);
                    }

                    ++iIndex;
                }

                if (this.fecHorActModified) {
                    if (this.fecHorActNull) {
                        psUpdate.setNull(iIndex, 91);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                    }

                    ++iIndex;
                }

                if (this.codUsuarioActModified) {
                    if (this.codUsuarioActNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.codUsuarioAct);
                    }

                    ++iIndex;
                }

                if (this.idModified) {
                    if (this.idNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, this.id);
                    }

                    ++iIndex;
                }

                if (this.textoModified) {
                    if (this.textoNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.texto);
                    }

                    ++iIndex;
                }

                if (this.formatoModified) {
                    if (this.formatoNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.formato);
                    }

                    ++iIndex;
                }

                if (this.tagModified) {
                    if (this.tagNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.tag);
                    }

                    ++iIndex;
                }

                if (this.anchoModified) {
                    if (this.anchoNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.ancho);
                    }

                    ++iIndex;
                }

                if (this.alineacionModified) {
                    if (this.alineacionNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.alineacion);
                    }

                    ++iIndex;
                }

                if (this.bordeModified) {
                    if (this.bordeNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.borde);
                    }

                    ++iIndex;
                }

                if (this.colorModified) {
                    if (this.colorNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.color);
                    }

                    ++iIndex;
                }

                if (this.bkcolorModified) {
                    if (this.bkcolorNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.bkcolor);
                    }

                    ++iIndex;
                }

                if (this.fontFaceModified) {
                    if (this.fontFaceNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.fontFace);
                    }

                    ++iIndex;
                }

                if (this.fontHeightModified) {
                    if (this.fontHeightNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.fontHeight);
                    }

                    ++iIndex;
                }

                if (this.fontWeightModified) {
                    if (this.fontWeightNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.fontWeight);
                    }

                    ++iIndex;
                }

                if (this.fontItalicModified) {
                    if (this.fontItalicNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.fontItalic);
                    }

                    ++iIndex;
                }

                if (this.altoModified) {
                    if (this.altoNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.alto);
                    }

                    ++iIndex;
                }

                // The version cycles through 1 to 99. For example, 5 becomes 6, 98 becomes 99, and
                // 99 or anything larger wraps to 1. A lock of 0 on an object that was never loaded
                // becomes 1.
                if (this.optimistLock < 99L) {
                    lNextOptimistLock = this.optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }

                // Bindings continue with the new lock for the SET list, then COD_INFORME,
                // NOMBRE_ELEMENTO and the old lock for the WHERE clause.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                ++iIndex;
                psUpdate.setLong(iIndex, this.codInforme);
                ++iIndex;
                psUpdate.setString(iIndex, this.nombreElemento);
                ++iIndex;
                psUpdate.setLong(iIndex, this.optimistLock);
                nRowsAffected = psUpdate.executeUpdate();
                // No matching row means either that the key is absent or that the stored version
                // no longer equals this object's lock, for example because another update has
                // already advanced it.
                if (nRowsAffected == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_ELEMENTO");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }

            }

            // Runs only after a successful statement. The object adopts the new version, so a
            // later update or delete matches the row again. On an exception the lock and flags
            // keep their previous values.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }

        return true;
    }

    /**
     * Removes the row that matches this object's key and current lock, whatever the modified flags
     * say. Throws GcgcCorruptedRegisterException when no row matches, as happens when the row was
     * updated elsewhere and the lock is out of date.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement("DELETE FROM CENBDT_INFORME_ELEMENTO WHERE COD_INFORME=? AND NOMBRE_ELEMENTO=? AND OPTIMIST_LOCK=?");
            ps.setLong(iIndex, this.codInforme);
            ++iIndex;
            ps.setString(iIndex, this.nombreElemento);
            ++iIndex;
            ps.setLong(iIndex, this.optimistLock);
            int nRowsAffected = ps.executeUpdate();
            if (nRowsAffected == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_ELEMENTO");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }

        }

        // The object still holds every value, and raising every flag lets a later insert write
        // them all back.
        this.setModifiedFlags();
        return true;
    }

    /**
     * Fetches the row with the given key and returns a new object loaded from it, or null when no
     * row exists. Only the first result row is loaded. Closing the statement also closes its
     * result set.
     */
    public static CenbdtInformeElemento read(Connection _connection, long _codInforme, String _nombreElemento) throws SQLException {
        CenbdtInformeElemento refCenbdtInformeElemento = new CenbdtInformeElemento();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement("SELECT * FROM CENBDT_INFORME_ELEMENTO WHERE COD_INFORME=? AND NOMBRE_ELEMENTO=?");
        ps.setLong(iIndex, _codInforme);
        ++iIndex;
        ps.setString(iIndex, _nombreElemento);
        ++iIndex;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtInformeElemento.loadResultSet(rs);
        } else {
            refCenbdtInformeElemento = null;
        }

        ps.close();
        return refCenbdtInformeElemento;
    }

    /**
     * Copies the current row of _rs into this object by column name, so column order in the query
     * does not matter, but every named column must be present. The caller must already have moved
     * the cursor onto a row. Each wasNull call must come straight after its getter, because it
     * reports on the last column read.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // For long columns SQL NULL reads as 0, and the null flag records the difference.
        this.codInforme = _rs.getLong("COD_INFORME");
        this.codInformeNull = _rs.wasNull();
        this.nombreElemento = _rs.getString("NOMBRE_ELEMENTO");
        this.nombreElementoNull = _rs.wasNull();
        this.tipoElemento = _rs.getString("TIPO_ELEMENTO");
        this.tipoElementoNull = _rs.wasNull();
        // When FEC_HOR_ACT is not null it is read twice, and the second read is the one that
        // wasNull reports on. A new Date is built from its millisecond value.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            this.fecHorAct = null;
        }

        this.fecHorActNull = _rs.wasNull();
        this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        this.codUsuarioActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.id = _rs.getLong("ID");
        this.idNull = _rs.wasNull();
        this.texto = _rs.getString("TEXTO");
        this.textoNull = _rs.wasNull();
        this.formato = _rs.getString("FORMATO");
        this.formatoNull = _rs.wasNull();
        this.tag = _rs.getString("TAG");
        this.tagNull = _rs.wasNull();
        this.ancho = _rs.getString("ANCHO");
        this.anchoNull = _rs.wasNull();
        this.alineacion = _rs.getString("ALINEACION");
        this.alineacionNull = _rs.wasNull();
        this.borde = _rs.getString("BORDE");
        this.bordeNull = _rs.wasNull();
        this.color = _rs.getString("COLOR");
        this.colorNull = _rs.wasNull();
        this.bkcolor = _rs.getString("BKCOLOR");
        this.bkcolorNull = _rs.wasNull();
        this.fontFace = _rs.getString("FONT_FACE");
        this.fontFaceNull = _rs.wasNull();
        this.fontHeight = _rs.getString("FONT_HEIGHT");
        this.fontHeightNull = _rs.wasNull();
        this.fontWeight = _rs.getString("FONT_WEIGHT");
        this.fontWeightNull = _rs.wasNull();
        this.fontItalic = _rs.getString("FONT_ITALIC");
        this.fontItalicNull = _rs.wasNull();
        this.alto = _rs.getString("ALTO");
        this.altoNull = _rs.wasNull();
        // The loaded state equals the row, so the flags start clear, and a later update writes
        // only the columns changed after this point.
        this.resetModifiedFlags();
    }

    /**
     * Runs SELECT * with the caller's text inserted verbatim after WHERE and ORDER BY. Returns a
     * Vector of loaded objects in result order, which is empty when no row matches. All rows are
     * read into memory before the statement is closed.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_INFORME_ELEMENTO ";
        // A null or blank fragment skips its clause. For example, _where "COD_INFORME=3" and _sort
        // "ID" give SELECT * FROM CENBDT_INFORME_ELEMENTO WHERE COD_INFORME=3  ORDER BY ID, with a
        // double space before ORDER.
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtInformeElementoes = new Vector();

        while (ls_rs.next()) {
            CenbdtInformeElemento myCenbdtInformeElemento = new CenbdtInformeElemento();
            myCenbdtInformeElemento.loadResultSet(ls_rs);
            myCenbdtInformeElementoes.addElement(myCenbdtInformeElemento);
        }

        ls_rs.close();
        myStatement.close();
        return myCenbdtInformeElementoes;
    }

    /**
     * Builds the same query as search, but returns an iterator that loads one object per next()
     * call straight from the open result set. The Statement stays open until the caller calls
     * close() on the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_INFORME_ELEMENTO ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtInformeElementoes = new SQLIterator(ls_rs);
        return itCenbdtInformeElementoes;
    }

    /**
     * COUNT(*) always yields exactly one row, so the single next() call lands on it, and 0 comes
     * back when nothing matches.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_ELEMENTO ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Computes SUM of _columnName over the filtered rows and reads it as a double. When no row
     * matches, SUM is SQL NULL and getDouble returns 0, so an empty match and a real zero total
     * look the same. _columnName is inserted as SQL text.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME_ELEMENTO ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies the SQL aggregate named by _function to _columnName and returns the single value, or
     * null when the result is SQL NULL. A BigDecimal result becomes a Double, and a Timestamp
     * becomes a java.sql.Date with the same milliseconds. Other types pass through as the driver
     * returns them.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME_ELEMENTO ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = Double.valueOf(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * The result type depends on the column: Double for decimal results, java.sql.Date for
     * timestamps, otherwise the driver's object. Returns null when no row matches.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same conversion rules as maxByCriteria, with MIN as the aggregate.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(Connection _connection) throws SQLException {
    }

    /**
     * Borrows a connection from the Pool singleton and runs newId(Connection) on it. The finally
     * block returns the connection to the pool even when that call throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }

        }

    }

    /**
     * Walks a result set one row ahead. The constructor moves to the first row, and each next()
     * loads the current row and then advances.
     */
    protected static class SQLIterator implements ISQLIterator {
        java.sql.ResultSet rs;
        /**
         * True while rs is positioned on a row that next() has not yet returned.
         */
        boolean ne;

        public SQLIterator(java.sql.ResultSet _rs) throws SQLException {
            this.rs = _rs;
            this.ne = this.rs.next();
        }

        public boolean hasNext() throws SQLException {
            return this.ne;
        }

        /**
         * Throws NoSuchElementException once the rows run out, rather than returning null.
         */
        public Object next() throws SQLException {
            if (this.hasNext()) {
                CenbdtInformeElemento myCenbdtInformeElemento = new CenbdtInformeElemento();
                myCenbdtInformeElemento.loadResultSet(this.rs);
                this.ne = this.rs.next();
                return myCenbdtInformeElemento;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the Statement that produced the rows, then the result set. searchIterator leaves
         * both open, so this is the call that releases them.
         */
        public void close() throws SQLException {
            this.rs.getStatement().close();
            this.rs.close();
        }
    }
}
