/*
 * Maps one row of table CENBDM_DESCARGA_GRAF_SUBTITULO to a bean of eight columns, each kept as a
 * value plus a null flag and a modified flag. Setters raise the modified flag, insert and update
 * build their SQL from the modified columns only, and loading or writing clears the flags again.
 * OPTIMIST_LOCK works as a version counter: insert writes 1, update writes the next value while
 * matching the old one, and update and delete throw GcgcCorruptedRegisterException when no row
 * matches the key and version. Static methods run queries from caller-supplied where and sort
 * text, returning beans, an iterator, counts, sums or min/max values, and newId draws a key from a
 * database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

/**
 *
 * Class CenbdmDescargaGrafSubtitulo
 * 
 */
@SuppressWarnings("all")
public class CenbdmDescargaGrafSubtitulo {

    /**
     * Used only by insertAll; the eight placeholders are bound in this column order, with
     * OPTIMIST_LOCK last even though its field is declared before TEXTO.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_DESCARGA_GRAF_SUBTITULO(ID_DESCARGA_GRAF_SUB,ID_DESCARGA_GRAF,FEC_HOR_ACT,COD_USUARIO_ACT,TEXTO,ORIENTACION,ORDEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

    /**
     * Deletes only when both the key and the stored version match, so a bean holding an older
     * version deletes nothing.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDM_DESCARGA_GRAF_SUBTITULO WHERE ID_DESCARGA_GRAF_SUB=? AND OPTIMIST_LOCK=?";

    /**
     * Selects every column by primary key; loadResultSet reads columns by name, so the column
     * order of the table does not matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDM_DESCARGA_GRAF_SUBTITULO WHERE ID_DESCARGA_GRAF_SUB=?";

    /**
     * Primary key; update and delete bind this value in their WHERE clause without looking at its
     * null flag.
     */
    private long idDescargaGrafSub;

    /**
     * Null flags start true, so a new bean reports every column as null until a setter or
     * loadResultSet changes it.
     */
    private boolean idDescargaGrafSubNull = true;

    /**
     * Modified flags decide which columns insert and update include; they start false, so a new
     * bean with nothing set inserts only OPTIMIST_LOCK.
     */
    private boolean idDescargaGrafSubModified = false;
    private long idDescargaGraf;

    private boolean idDescargaGrafNull = true;

    private boolean idDescargaGrafModified = false;
    /**
     * Held as java.sql.Date but written as a Timestamp built from its milliseconds, so any time of
     * day it carries is sent.
     */
    private java.sql.Date fecHorAct;

    private boolean fecHorActNull = true;

    private boolean fecHorActModified = false;
    private String codUsuarioAct;

    private boolean codUsuarioActNull = true;

    private boolean codUsuarioActModified = false;
    /**
     * Row version: 1 after insert, then raised by each update and cycling back to 1 after 99;
     * update and delete need it to equal the stored value.
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;
    private String texto;

    private boolean textoNull = true;

    private boolean textoModified = false;
    private String orientacion;

    private boolean orientacionNull = true;

    private boolean orientacionModified = false;
    private long orden;

    private boolean ordenNull = true;

    private boolean ordenModified = false;

    /**
     * Geter for bean field idDescargaGrafSub
     * 
     */
    public long getIdDescargaGrafSub() {
        return idDescargaGrafSub;
    }

    /**
     * Setter for bean field idDescargaGrafSub
     * 
     */
    public void setIdDescargaGrafSub(long _idDescargaGrafSub) {
        // Marks the column as set and non-null, so the next insert or update writes this value.
        idDescargaGrafSub = _idDescargaGrafSub;
        idDescargaGrafSubModified = true;
        idDescargaGrafSubNull = false;
    }

    /**
     * Setter for null bean field idDescargaGrafSub
     * 
     */
    public void setNullIdDescargaGrafSub() {
        // Stores 0 but flags the column as null, so insert and update bind SQL NULL instead of 0.
        idDescargaGrafSub = 0;
        idDescargaGrafSubModified = true;
        idDescargaGrafSubNull = true;
    }


    /**
     * Delegates to sumByCriteria; _where is raw SQL text placed after WHERE, and null or blank
     * sums the whole table.
     */
    public static double sumIdDescargaGrafSub(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection, _where, "ID_DESCARGA_GRAF_SUB");
    }
    

    /**
     * Check for null bean field idDescargaGrafSub
     * 
     */
    public boolean isNullIdDescargaGrafSub() {
        // The flag, not the value, tells null apart, because a null numeric column loads as 0.
        return idDescargaGrafSubNull;
    }

    /**
     * Geter for bean field idDescargaGraf
     * 
     */
    public long getIdDescargaGraf() {
        return idDescargaGraf;
    }

    /**
     * Setter for bean field idDescargaGraf
     * 
     */
    public void setIdDescargaGraf(long _idDescargaGraf) {
        idDescargaGraf = _idDescargaGraf;
        idDescargaGrafModified = true;
        idDescargaGrafNull = false;
    }

    /**
     * Setter for null bean field idDescargaGraf
     * 
     */
    public void setNullIdDescargaGraf() {
        idDescargaGraf = 0;
        idDescargaGrafModified = true;
        idDescargaGrafNull = true;
    }


    public static double sumIdDescargaGraf(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection, _where, "ID_DESCARGA_GRAF");
    }
    

    /**
     * Check for null bean field idDescargaGraf
     * 
     */
    public boolean isNullIdDescargaGraf() {
        return idDescargaGrafNull;
    }

    /**
     * Geter for bean field fecHorAct
     * 
     */
    public java.sql.Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Setter for bean field fecHorAct
     * 
     */
    public void setFecHorAct(java.sql.Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        // Passing null is the same as setNullFecHorAct: the null flag follows the argument.
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Extend Setter for bean field fecHorAct
     * 
     */
    public void setFecHorActExtended(java.sql.Date _fecHorAct) {
        // Behaves exactly like setFecHorAct.
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);

    }

    /**
     * Setter for null bean field fecHorAct
     * 
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }


    /**
     * Check for null bean field fecHorAct
     * 
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * Geter for bean field codUsuarioAct
     * 
     */
    public String getCodUsuarioAct() {
        // Returns "" both for a null field and for the literal text "null", so only
        // isNullCodUsuarioAct can tell a stored null from an empty value.
        if (codUsuarioAct == null) {
           return "";
        }
        if(codUsuarioAct.equals("null")) {
           return "";
        }

        return codUsuarioAct;
    }


    /**
     * Setter for bean field codUsuarioAct
     * 
     */
    public void setCodUsuarioAct(String _codUsuarioAct) {
        // A null argument sets the null flag, so insert and update bind SQL NULL for it.
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }

    /**
     * Setter for null bean field codUsuarioAct
     * 
     */
    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }


    /**
     * Check for null bean field codUsuarioAct
     * 
     */
    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }

    /**
     * Geter for bean field optimistLock
     * 
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Setter for bean field optimistLock
     * 
     */
    public void setOptimistLock(long _optimistLock) {
        // insert, insertAll and update also call this after writing, so the bean carries the
        // version now stored in the row.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Setter for null bean field optimistLock
     * 
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }


    /**
     * Sums the version column over the rows matched by _where.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    

    /**
     * Check for null bean field optimistLock
     * 
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Geter for bean field texto
     * 
     */
    public String getTexto() {
        // Same mapping as getCodUsuarioAct: null and the text "null" both come back as "".
        if (texto == null) {
           return "";
        }
        if(texto.equals("null")) {
           return "";
        }

        return texto;
    }


    /**
     * Setter for bean field texto
     * 
     */
    public void setTexto(String _texto) {
        texto = _texto;
        textoModified = true;
        textoNull = (texto == null);
    }

    /**
     * Setter for null bean field texto
     * 
     */
    public void setNullTexto() {
        texto = null;
        textoModified = true;
        textoNull = true;
    }


    /**
     * Check for null bean field texto
     * 
     */
    public boolean isNullTexto() {
        return textoNull;
    }

    /**
     * Geter for bean field orientacion
     * 
     */
    public String getOrientacion() {
        // Same mapping as getCodUsuarioAct: null and the text "null" both come back as "".
        if (orientacion == null) {
           return "";
        }
        if(orientacion.equals("null")) {
           return "";
        }

        return orientacion;
    }


    /**
     * Setter for bean field orientacion
     * 
     */
    public void setOrientacion(String _orientacion) {
        orientacion = _orientacion;
        orientacionModified = true;
        orientacionNull = (orientacion == null);
    }

    /**
     * Setter for null bean field orientacion
     * 
     */
    public void setNullOrientacion() {
        orientacion = null;
        orientacionModified = true;
        orientacionNull = true;
    }


    /**
     * Check for null bean field orientacion
     * 
     */
    public boolean isNullOrientacion() {
        return orientacionNull;
    }

    /**
     * Geter for bean field orden
     * 
     */
    public long getOrden() {
        return orden;
    }

    /**
     * Setter for bean field orden
     * 
     */
    public void setOrden(long _orden) {
        // Marks the column as set and non-null, so the next insert or update writes this value.
        orden = _orden;
        ordenModified = true;
        ordenNull = false;
    }

    /**
     * Setter for null bean field orden
     * 
     */
    public void setNullOrden() {
        orden = 0;
        ordenModified = true;
        ordenNull = true;
    }


    /**
     * Sums ORDEN over the rows matched by _where; rows where ORDEN is null add nothing to the SQL
     * SUM.
     */
    public static double sumOrden(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection, _where, "ORDEN");
    }
    

    /**
     * Check for null bean field orden
     * 
     */
    public boolean isNullOrden() {
        return ordenNull;
    }

    /**
     * Create a clone of the object
     * 
     */
    public com.cydenex.ocen.bdi.persistence.CenbdmDescargaGrafSubtitulo copy() {
        // Every column goes through a setter, and both setter kinds raise the modified flag, so
        // the copy has all eight columns marked modified and an insert of it writes each one.
        CenbdmDescargaGrafSubtitulo newObj = new CenbdmDescargaGrafSubtitulo();

        if (idDescargaGrafSubNull) {
           newObj.setNullIdDescargaGrafSub();
        }
        else {
           newObj.setIdDescargaGrafSub(getIdDescargaGrafSub());
        }
        
        if (idDescargaGrafNull) {
           newObj.setNullIdDescargaGraf();
        }
        else {
           newObj.setIdDescargaGraf(getIdDescargaGraf());
        }
        
        if (fecHorActNull) {
           newObj.setNullFecHorAct();
        }
        else {
           // The getter returns the field itself, so the copy and the original share the same Date
           // object.
           newObj.setFecHorAct(getFecHorAct());
        }
        
        if (codUsuarioActNull) {
           newObj.setNullCodUsuarioAct();
        }
        else {
           // Copies through the getter, so a value holding the text "null" arrives in the copy as
           // "" with its null flag false; the same holds for texto and orientacion.
           newObj.setCodUsuarioAct(getCodUsuarioAct());
        }
        
        if (optimistLockNull) {
           newObj.setNullOptimistLock();
        }
        else {
           newObj.setOptimistLock(getOptimistLock());
        }
        
        if (textoNull) {
           newObj.setNullTexto();
        }
        else {
           newObj.setTexto(getTexto());
        }
        
        if (orientacionNull) {
           newObj.setNullOrientacion();
        }
        else {
           newObj.setOrientacion(getOrientacion());
        }
        
        if (ordenNull) {
           newObj.setNullOrden();
        }
        else {
           newObj.setOrden(getOrden());
        }
        
        return newObj;
    }

    /**
     * Reset modified flags
     * 
     */
    protected void resetModifiedFlags() {
        // Called after a successful insert, insertAll or update and after loadResultSet, so a
        // later update sends only columns set after that point.
        idDescargaGrafSubModified = false;
        idDescargaGrafModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        textoModified = false;
        orientacionModified = false;
        ordenModified = false;
    }

    /**
     * Set modified flags on all columns
     * 
     */
    protected void setModifiedFlags() {
        // Called after delete, so a following insert writes every column held by the bean.
        idDescargaGrafSubModified = true;
        idDescargaGrafModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        textoModified = true;
        orientacionModified = true;
        ordenModified = true;
    }

    /**
     * Create a record in DB with data at this moment
     * 
     * @return always true once the insert has been executed
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Lists the modified columns and one placeholder each; cFirstTime is a space before the
        // first entry and a comma after, so no leading comma appears. With only TEXTO and ORDEN
        // modified, the columns become "TEXTO","ORDEN","OPTIMIST_LOCK" and the values ?,?,?.
        StringBuffer strColumns = new StringBuffer(120);
        StringBuffer strValues = new StringBuffer(24);
        char cFirstTime = ' ';

        if (idDescargaGrafSubModified) {
            strColumns.append(cFirstTime);
            // Column names are written in double quotes, which SQL treats as exact-case
            // identifiers, so they must match the table's stored names.
            strColumns.append('"');
            strColumns.append("ID_DESCARGA_GRAF_SUB");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idDescargaGrafModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_DESCARGA_GRAF");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (textoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TEXTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (orientacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ORIENTACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (ordenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ORDEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always added, whatever its modified flag, because every new row starts
        // at version 1.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // 54 is an initial capacity hint for the buffer; the buffer grows if the sentence is
        // longer.
        StringBuffer strSentence = new StringBuffer(54+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENBDM_DESCARGA_GRAF_SUBTITULO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // iIndex is the next placeholder number; bindings must test the same flags in the same
        // order as the column list, or values land in the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idDescargaGrafSubModified) {
                if (idDescargaGrafSubNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idDescargaGrafSub);
                }
                iIndex++;
            }
            if (idDescargaGrafModified) {
                if (idDescargaGrafNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idDescargaGraf);
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                }
                else {
                    // Converts the Date to a Timestamp so the column gets both date and time from
                    // the stored milliseconds.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            }
            if (textoModified) {
                if (textoNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, texto);
                }
                iIndex++;
            }
            if (orientacionModified) {
                if (orientacionNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, orientacion);
                }
                iIndex++;
            }
            if (ordenModified) {
                if (ordenNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, orden);
                }
                iIndex++;
            }
            // The version placeholder is always last and always 1; the bean takes version 1 before
            // the statement runs.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate returns normally; on an exception the modified flags
        // stay as they were.
        resetModifiedFlags();

        return true;
    }

    /**
     * To insert an entity setting all columns
     * 
     * @param _connection the jdbc connection
     * @return always true once the insert has been executed
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Binds all eight columns whatever their modified flags; only the null flags choose
        // between a value and SQL NULL.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idDescargaGrafSubNull) {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
               ps.setLong(iIndex, idDescargaGrafSub);
            }
            iIndex++;

            if (idDescargaGrafNull) {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
               ps.setLong(iIndex, idDescargaGraf);
            }
            iIndex++;

            if (fecHorActNull) {
               ps.setNull(iIndex, Types.DATE);
            }
            else {
               ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;

            if (codUsuarioActNull) {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
               ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;

            if (textoNull) {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
               ps.setString(iIndex, texto);
            }
            iIndex++;

            if (orientacionNull) {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
               ps.setString(iIndex, orientacion);
            }
            iIndex++;

            if (ordenNull) {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
               ps.setLong(iIndex, orden);
            }
            iIndex++;

            // As in insert, the stored version is fixed at 1 and the bean is set to match.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }

        resetModifiedFlags();

        return true;
    }


    /**
     * Builds a SET list from the modified columns, writes the next version, and matches the row by
     * key and current version. When nothing but OPTIMIST_LOCK is modified, no statement runs and
     * the method still returns true.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(136);
        char cFirstTime = ' ';
        // Only the seven data columns set this, so a changed OPTIMIST_LOCK alone never triggers an
        // update.
        boolean hasColumnToUpdate = false;
        // Replaced below by the value that follows the current version; stays 1 when no statement
        // runs.
        long lNextOptimistLock = 1;

        if (idDescargaGrafSubModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_DESCARGA_GRAF_SUB");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idDescargaGrafModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_DESCARGA_GRAF");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (textoModified) {
            strSet.append(cFirstTime);
            strSet.append("TEXTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (orientacionModified) {
            strSet.append(cFirstTime);
            strSet.append("ORIENTACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (ordenModified) {
            strSet.append(cFirstTime);
            strSet.append("ORDEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The version column always ends the SET list, so an update always moves the stored
        // version forward.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            // 91 is an initial capacity hint for the buffer.
            StringBuffer strSentence = new StringBuffer(91+strSet.length());
            strSentence.append("UPDATE CENBDM_DESCARGA_GRAF_SUBTITULO SET ");
            strSentence.append(strSet);
            // The key placeholder takes the bean's current idDescargaGrafSub, so if the key was
            // changed through its setter the WHERE clause matches the new key value.
            strSentence.append(" WHERE ID_DESCARGA_GRAF_SUB=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idDescargaGrafSubModified) {
                    if (idDescargaGrafSubNull) {
                       psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                       psUpdate.setLong(iIndex, idDescargaGrafSub);
                    }
                    iIndex++;
                }

                if (idDescargaGrafModified) {
                    if (idDescargaGrafNull) {
                       psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                       psUpdate.setLong(iIndex, idDescargaGraf);
                    }
                    iIndex++;
                }

                if (fecHorActModified) {
                    if (fecHorActNull) {
                       psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else {
                       psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }

                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                       psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                       psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
                }

                if (textoModified) {
                    if (textoNull) {
                       psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                       psUpdate.setString(iIndex, texto);
                    }
                    iIndex++;
                }

                if (orientacionModified) {
                    if (orientacionNull) {
                       psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                       psUpdate.setString(iIndex, orientacion);
                    }
                    iIndex++;
                }

                if (ordenModified) {
                    if (ordenNull) {
                       psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                       psUpdate.setLong(iIndex, orden);
                    }
                    iIndex++;
                }
                // The lock counter wraps back to 1 after 99
                if (optimistLock < 99) {
                   lNextOptimistLock = optimistLock + 1;
                }
                else {
                   lNextOptimistLock = 1;
                }
                // The new version goes into the last SET placeholder. A bean read at version 5
                // writes 6; one at 99 writes 1 while the WHERE clause still asks for 99.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;


                // Key and old version fill the two WHERE placeholders, in the order they appear in
                // the sentence.
                psUpdate.setLong(iIndex, idDescargaGrafSub);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means no row has this key with this version, as when another writer
                // changed the row since this bean was read; the bean's version and flags then stay
                // unchanged.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_DESCARGA_GRAF_SUBTITULO");
                 }
            }
            finally {
                if (psUpdate != null) psUpdate.close();
            }
            // The bean takes the new version only after the row was written, so the next update or
            // delete matches it.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }

    /**
     * Deletes by key and current version; a missing row or a version changed by another writer
     * gives zero rows and the exception.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, idDescargaGrafSub);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
               throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_DESCARGA_GRAF_SUBTITULO");
            }
        }
        finally {
           if (ps != null) {
               ps.close();
           }
        }

        // The bean keeps its values and gets every column marked modified, ready for a following
        // insert.
        setModifiedFlags();

        return true;
    }

    /**
     *  Read entity by pk value
     * 
     */
    public static com.cydenex.ocen.bdi.persistence.CenbdmDescargaGrafSubtitulo read(Connection _connection, long _idDescargaGrafSub) throws SQLException {
        // Returns a loaded bean, or null when no row has the given key.
        CenbdmDescargaGrafSubtitulo refCenbdmDescargaGrafSubtitulo = new CenbdmDescargaGrafSubtitulo();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idDescargaGrafSub);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdmDescargaGrafSubtitulo.loadResultSet(rs);
        }
        else {
            refCenbdmDescargaGrafSubtitulo = null;
        }
        // Closing the statement also closes its result set under JDBC rules.
        ps.close();

        return refCenbdmDescargaGrafSubtitulo;
    }

    /**
     * Method to refresh all fields (attributes) with values retrieved from DB.
     * 
     * To work properly should be connected to the DB and receive as parameter a result set positioned on a valid record and will read the value of the columns 
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
               
        // Each column is read by name and followed at once by wasNull, which reports only on the
        // last read, so a null numeric column gets its null flag true instead of passing as 0.
        idDescargaGrafSub = _rs.getLong("ID_DESCARGA_GRAF_SUB");
        idDescargaGrafSubNull = _rs.wasNull();
        idDescargaGraf = _rs.getLong("ID_DESCARGA_GRAF");
        idDescargaGrafNull = _rs.wasNull();
        // The date is copied into a new java.sql.Date; wasNull below refers to the last getDate
        // call on this column, which was null in the else branch and non-null otherwise.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
           fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }
        else {
           fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        // Loading the stored version lets a later update or delete match this row.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        texto = _rs.getString("TEXTO");
        textoNull = _rs.wasNull();
        orientacion = _rs.getString("ORIENTACION");
        orientacionNull = _rs.wasNull();
        orden = _rs.getLong("ORDEN");
        ordenNull = _rs.wasNull();
        // A freshly loaded bean has no modified columns, so update sends nothing until a setter is
        // called.
        resetModifiedFlags();

    }


    /**
     * Return a CenbdmDescargaGrafSubtitulo vector accordin to a SQL sentence in DB
     * 
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // _where and _sort are raw SQL text joined into the query and left out when null or blank.
        // With where "ORDEN > 2" and sort "ORDEN" the query is SELECT * FROM
        // CENBDM_DESCARGA_GRAF_SUBTITULO WHERE ORDEN > 2 ORDER BY ORDEN, with some extra spaces.
        String query = "SELECT * FROM CENBDM_DESCARGA_GRAF_SUBTITULO ";
        
        if (_where != null && _where.trim().length() > 0) { 
            query = query + "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
           query = query + " ORDER BY " + _sort + " ";
        }
        
        // Create a new result
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Load DB info in a structure of objects
        Vector myCenbdmDescargaGrafSubtituloes = new Vector();
        // Every matching row is loaded into memory before returning; no match yields an empty
        // Vector, not null.
        while (ls_rs.next()) {
           CenbdmDescargaGrafSubtitulo myCenbdmDescargaGrafSubtitulo = new CenbdmDescargaGrafSubtitulo();
           myCenbdmDescargaGrafSubtitulo.loadResultSet(ls_rs);
           myCenbdmDescargaGrafSubtituloes.addElement(myCenbdmDescargaGrafSubtitulo);
        }
        
        // Close result set and statement
        ls_rs.close();    
        myStatement.close();

        return myCenbdmDescargaGrafSubtituloes;
    } 

    /**
     * Builds the query the same way as search but returns an iterator over the still-open result
     * set; the caller must call close on it, which closes both the result set and its statement.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDM_DESCARGA_GRAF_SUBTITULO ";
        
        if (_where != null && _where.trim().length() > 0) { 
            query = query + "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
           query = query + " ORDER BY " + _sort + " ";
        }
        
        // Create a new result
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenbdmDescargaGrafSubtituloes = new SQLIterator(ls_rs);

        return itCenbdmDescargaGrafSubtituloes;

    }

    /**
     * Return the number of CenbdmDescargaGrafSubtitulo in DB aplying a where clause 
     * 
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // COUNT(*) always returns exactly one row, even when nothing matches, so the single next()
        // call below is enough.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_DESCARGA_GRAF_SUBTITULO ";
        
        if (_where != null && _where.trim().length() > 0) { 
            query = query + "WHERE " + _where + " ";
        }

        //Create a Statement object
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        
        // Return result
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        
        // Close result set and statement
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Runs SUM over _columnName within the rows matched by _where. When no row matches, or all
     * values are null, SUM yields SQL NULL, which getDouble returns as 0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" +_columnName  + ") AS SUMATORY FROM CENBDM_DESCARGA_GRAF_SUBTITULO ";
        
        if (_where != null && _where.trim().length() > 0) { 
            query = query + "WHERE " + _where + " ";
        }

        //Create a Statement object
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        
        // Return result
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        
        // Close result set and statement
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Runs an aggregate such as MAX or MIN, both given as SQL text. BigDecimal results become
     * Double, Timestamp results become java.sql.Date, and other types come back as the driver
     * returns them. An aggregate over no rows gives SQL NULL, so the result is null.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" +_columnName + ") AS CALCULATION FROM CENBDM_DESCARGA_GRAF_SUBTITULO ";
        
        if (_where != null && _where.trim().length() > 0) { 
            query = query + "WHERE " + _where + " ";
        }

        //Create a Statement object
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        
        // Return result
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
               obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof java.sql.Timestamp) {
               obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        
        // Close result set and statement
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * _columnName may be any column; the result type depends on the column, as described in
     * functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same as maxByCriteria with MIN instead of MAX.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Method to generete a new value to a primary key from a sequence
     * 
     */
    public void newId(Connection _connection) throws SQLException {
        // Reads the next value of the key sequence and stores it through the setter, so the key is
        // marked modified and non-null and a following insert writes it. If the query returns no
        // row the key stays as it was.
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();  
            rs = st.executeQuery("SELECT CENBDM_SEQ_DESCARGA_GRAF_SUB.NEXTVAL FROM DUAL");			 
            if (rs.next()) {
               setIdDescargaGrafSub(rs.getLong(1));
            }
            rs.close();
        }
        finally {    
           if (st != null) {
              st.close();
           }
        }
    }
    
    /**
     * Borrows a connection from the shared Pool for the sequence query and gives it back in the
     * finally block, even if the query throws.
     */
    public void newId() throws SQLException {
       Pool refPool = Pool.getInstance(); 
       Connection conn = null;
       try {
          conn = refPool.getConnection();
          newId(conn);
       }
       finally {
          if (conn != null) {
             refPool.freeConnection(conn);
          }
       }
    }
    
    /**
     * Look-ahead iterator: ne says whether rs is on a row that has not yet been returned. With two
     * rows, the constructor sets ne true; next returns row 1 and ne stays true; next returns row 2
     * and ne becomes false; a third next throws NoSuchElementException.
     */
    protected static class SQLIterator implements ISQLIterator {
        
       ResultSet rs;
       boolean ne;
        
       public SQLIterator(ResultSet _rs) throws SQLException {

          rs = _rs;
          // Moves onto the first row at construction, so hasNext is correct before any next call.
          ne = rs.next();

       }
        
       public boolean hasNext() throws SQLException {
           return ne;
       }

       public Object next() throws SQLException {

          if (hasNext()) {

             CenbdmDescargaGrafSubtitulo myCenbdmDescargaGrafSubtitulo = new CenbdmDescargaGrafSubtitulo();
             // Loads the current row before advancing, since loadResultSet reads the row under the
             // cursor.
             myCenbdmDescargaGrafSubtitulo.loadResultSet(rs);            

             ne = rs.next();

             return myCenbdmDescargaGrafSubtitulo;

          }
          else {

             throw new java.util.NoSuchElementException();

          }

       }
    
       public void close() throws SQLException {

          // Closes the statement that searchIterator created and then the result set; under JDBC,
          // closing the statement already closes its result set.
          rs.getStatement().close();
          rs.close();

       }

    }

   }
