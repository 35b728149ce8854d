/*
 * Maps one row of table CENBDT_DMT_CAMPO_BUSQ onto an object in which every column has a value
 * field, a null flag and a modified flag. Setters mark a column as modified, insert and update
 * build their SQL from the modified columns only, and loadResultSet and successful writes clear
 * the modified flags again. OPTIMIST_LOCK acts as a row version: insert writes 1, update matches
 * the old value and writes the next one, and delete matches the current one, so a stale object
 * makes update or delete throw. Static methods run SELECT, COUNT, SUM, MAX and MIN queries whose
 * WHERE and ORDER BY text the caller passes in as raw SQL fragments.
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

public class CenbdtDmtCampoBusq {

    /**
     * Column order here must match the bind order in insertAll: nine placeholders, with
     * OPTIMIST_LOCK as the ninth.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_DMT_CAMPO_BUSQ(ID_CAMPO_BUSQ,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,COD_CAMPO_BUSQ,DES_CAMPO_BUSQ,ID_TIPO_DOC,ES_NUMERICO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * Matching on both the key and the lock value means a row whose OPTIMIST_LOCK changed after
     * this object was read is not removed, and delete then throws.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_DMT_CAMPO_BUSQ WHERE ID_CAMPO_BUSQ=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDT_DMT_CAMPO_BUSQ WHERE ID_CAMPO_BUSQ=?";

    /**
     * Each column uses three fields: the value, a Null flag and a Modified flag. The Null flags
     * start true, so a new object reports every column as null. The Modified flags decide which
     * columns insert and update send. Primitive value fields hold 0 or false while flagged null.
     */
    private long idCampoBusq;
    private boolean idCampoBusqNull = true;
    private boolean idCampoBusqModified = false;
    private Date fecHorCreacion;
    private boolean fecHorCreacionNull = true;
    private boolean fecHorCreacionModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String codCampoBusq;
    private boolean codCampoBusqNull = true;
    private boolean codCampoBusqModified = false;
    private String desCampoBusq;
    private boolean desCampoBusqNull = true;
    private boolean desCampoBusqModified = false;
    private long idTipoDoc;
    private boolean idTipoDocNull = true;
    private boolean idTipoDocModified = false;
    /**
     * Held as a boolean here but written to the database as the integer 1 or 0.
     */
    private boolean esNumerico;
    private boolean esNumericoNull = true;
    private boolean esNumericoModified = false;

    public CenbdtDmtCampoBusq() {
    }

    public long getIdCampoBusq() {
        return idCampoBusq;
    }

    /**
     * Marks the column both modified and non-null, so the next insert or update binds this value.
     */
    public void setIdCampoBusq(long _idCampoBusq) {
        this.idCampoBusq = _idCampoBusq;
        idCampoBusqModified = true;
        idCampoBusqNull = false;
    }

    /**
     * The value is reset to 0, so getIdCampoBusq alone cannot tell a stored zero from null; check
     * isNullIdCampoBusq.
     */
    public void setNullIdCampoBusq() {
        this.idCampoBusq = 0L;
        idCampoBusqModified = true;
        idCampoBusqNull = true;
    }

    /**
     * Delegates to sumByCriteria; _where is pasted into the query as is.
     */
    public static double sumIdCampoBusq(Connection _connection, String _where) throws SQLException {
        double ld_return;
        
        ld_return = sumByCriteria(_connection, _where, "ID_CAMPO_BUSQ");
        
        return ld_return;
    }

    public boolean isNullIdCampoBusq() {
        return idCampoBusqNull;
    }

    public Date getFecHorCreacion() {
        return fecHorCreacion;
    }

    /**
     * The argument goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
     * whereas setFecHorCreacionExtended stores the Date as given. The null flag follows the value
     * as stored after that call.
     */
    public void setFecHorCreacion(Date _fecHorCreacion) {
        this.fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
        fecHorCreacionModified = true;
        fecHorCreacionNull = ( this.fecHorCreacion == null );
    }

    /**
     * insert and update send this field as a Timestamp built from getTime(), so whatever time of
     * day the Date carries is written.
     */
    public void setFecHorCreacionExtended(Date _fecHorCreacion) {
        this.fecHorCreacion = _fecHorCreacion;
        fecHorCreacionModified = true;
        fecHorCreacionNull = ( this.fecHorCreacion == null );
    }

    public void setNullFecHorCreacion() {
        fecHorCreacion = null;
        fecHorCreacionModified = true;
        fecHorCreacionNull = true;
    }

    public boolean isNullFecHorCreacion() {
        return fecHorCreacionNull;
    }

    public Date getFecHorAct() {
        return fecHorAct;
    }

    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = ( this.fecHorAct == null );
    }

    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = ( this.fecHorAct == null );
    }

    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * Returns "" both for null and for the literal text "null", so the result cannot tell these
     * apart. For example, after setCodUsuarioAct("null") this returns "" while
     * isNullCodUsuarioAct() is false.
     */
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null) {
            return "";
        } else {
            if ( codUsuarioAct.equals("null") )
                return "";
        }
        return codUsuarioAct;
    }

    public void setCodUsuarioAct(String _codUsuarioAct) {
        this.codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        // Here the null flag follows the argument, so setCodUsuarioAct(null) behaves like
        // setNullCodUsuarioAct.
        codUsuarioActNull = ( codUsuarioAct == null );
    }

    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }

    /**
     * Row version: insert sets it to 1, a successful update moves it to the next value, and
     * loadResultSet reads it from the row.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Setting the modified flag does not matter for the write methods, because insert and update
     * always write OPTIMIST_LOCK.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * The SUM is taken over every matching row, not just this object.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        double ld_return;
        
        ld_return = sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
        
        return ld_return;
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Same rule as getCodUsuarioAct: null and the text "null" both come back as "".
     */
    public String getCodCampoBusq() {
        if (codCampoBusq == null) {
            return "";
        } else {
            if ( codCampoBusq.equals("null") )
                return "";
        }
        return codCampoBusq;
    }

    public void setCodCampoBusq(String _codCampoBusq) {
        this.codCampoBusq = _codCampoBusq;
        codCampoBusqModified = true;
        codCampoBusqNull = ( codCampoBusq == null );
    }

    public void setNullCodCampoBusq() {
        codCampoBusq = null;
        codCampoBusqModified = true;
        codCampoBusqNull = true;
    }

    public boolean isNullCodCampoBusq() {
        return codCampoBusqNull;
    }

    public String getDesCampoBusq() {
        if (desCampoBusq == null) {
            return "";
        } else {
            if ( desCampoBusq.equals("null") )
                return "";
        }
        return desCampoBusq;
    }

    public void setDesCampoBusq(String _desCampoBusq) {
        this.desCampoBusq = _desCampoBusq;
        desCampoBusqModified = true;
        desCampoBusqNull = ( desCampoBusq == null );
    }

    public void setNullDesCampoBusq() {
        desCampoBusq = null;
        desCampoBusqModified = true;
        desCampoBusqNull = true;
    }

    public boolean isNullDesCampoBusq() {
        return desCampoBusqNull;
    }

    public long getIdTipoDoc() {
        return idTipoDoc;
    }

    /**
     * A plain long, so a null ID_TIPO_DOC must be set with setNullIdTipoDoc rather than by passing
     * a value.
     */
    public void setIdTipoDoc(long _idTipoDoc) {
        this.idTipoDoc = _idTipoDoc;
        idTipoDocModified = true;
        idTipoDocNull = false;
    }

    public void setNullIdTipoDoc() {
        this.idTipoDoc = 0L;
        idTipoDocModified = true;
        idTipoDocNull = true;
    }

    public static double sumIdTipoDoc(Connection _connection, String _where) throws SQLException {
        double ld_return;
        
        ld_return = sumByCriteria(_connection, _where, "ID_TIPO_DOC");
        
        return ld_return;
    }

    public boolean isNullIdTipoDoc() {
        return idTipoDocNull;
    }

    /**
     * Returns false both when the column is null and when it is false; isNullEsNumerico separates
     * the two.
     */
    public boolean getEsNumerico() {
        return esNumerico;
    }

    public void setEsNumerico(boolean _esNumerico) {
        this.esNumerico = _esNumerico;
        esNumericoModified = true;
        esNumericoNull = false;
    }

    public void setNullEsNumerico() {
        this.esNumerico = false;
        esNumericoModified = true;
        esNumericoNull = true;
    }

    /**
     * This class writes ES_NUMERICO as 1 or 0, so over rows written here the sum equals the number
     * of rows holding 1.
     */
    public static double sumEsNumerico(Connection _connection, String _where) throws SQLException {
        double ld_return;
        
        ld_return = sumByCriteria(_connection, _where, "ES_NUMERICO");
        
        return ld_return;
    }

    public boolean isNullEsNumerico() {
        return esNumericoNull;
    }

    /**
     * The copy is built through the public setters, so every modified flag of the new object is
     * true and inserting it writes all columns. Because strings are read through the getters, a
     * value of null text "null" becomes "" in the copy. Non-null dates go through
     * setFecHorCreacion and setFecHorAct, not the Extended setters.
     */
    public CenbdtDmtCampoBusq copy() {
        CenbdtDmtCampoBusq newObj = new CenbdtDmtCampoBusq();
        
        if ( this.idCampoBusqNull )
            newObj.setNullIdCampoBusq();
        else
            newObj.setIdCampoBusq( this.getIdCampoBusq() );
        
        if ( this.fecHorCreacionNull )
            newObj.setNullFecHorCreacion();
        else
            newObj.setFecHorCreacion( this.getFecHorCreacion() );
        
        if ( this.fecHorActNull )
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct( this.getFecHorAct() );
        
        if ( this.codUsuarioActNull )
            newObj.setNullCodUsuarioAct();
        else
            newObj.setCodUsuarioAct( this.getCodUsuarioAct() );
        
        if ( this.optimistLockNull )
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock( this.getOptimistLock() );
        
        if ( this.codCampoBusqNull )
            newObj.setNullCodCampoBusq();
        else
            newObj.setCodCampoBusq( this.getCodCampoBusq() );
        
        if ( this.desCampoBusqNull )
            newObj.setNullDesCampoBusq();
        else
            newObj.setDesCampoBusq( this.getDesCampoBusq() );
        
        if ( this.idTipoDocNull )
            newObj.setNullIdTipoDoc();
        else
            newObj.setIdTipoDoc( this.getIdTipoDoc() );
        
        if ( this.esNumericoNull )
            newObj.setNullEsNumerico();
        else
            newObj.setEsNumerico( this.getEsNumerico() );
        
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
     * the next update sends only the columns changed after that point.
     */
    protected void resetModifiedFlags() {
        idCampoBusqModified = false;
        fecHorCreacionModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        codCampoBusqModified = false;
        desCampoBusqModified = false;
        idTipoDocModified = false;
        esNumericoModified = false;
        
    }

    /**
     * Used after delete, so inserting the same object again writes every column, null ones as SQL
     * NULL.
     */
    protected void setModifiedFlags() {
        idCampoBusqModified = true;
        fecHorCreacionModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        codCampoBusqModified = true;
        desCampoBusqModified = true;
        idTipoDocModified = true;
        esNumericoModified = true;
        
    }

    /**
     * Column and placeholder lists are built together from the modified columns, each name in
     * double quotes. cFirstTime is a space before the first entry and a comma after it. For
     * example, with only codCampoBusq and desCampoBusq modified the SQL is INSERT INTO
     * CENBDT_DMT_CAMPO_BUSQ( "COD_CAMPO_BUSQ","DES_CAMPO_BUSQ","OPTIMIST_LOCK") VALUES ( ?,?,?).
     * Columns left out get whatever the database assigns.
     */
    public boolean insert(Connection _connection) throws SQLException {
        boolean lb_return;
        
        StringBuffer strColumns = new StringBuffer(145);
        StringBuffer strValues = new StringBuffer(27);
        char cFirstTime = ' ';
        if (idCampoBusqModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CAMPO_BUSQ");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorCreacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_CREACION");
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
        if (codCampoBusqModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CAMPO_BUSQ");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (desCampoBusqModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_CAMPO_BUSQ");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idTipoDocModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_TIPO_DOC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (esNumericoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ES_NUMERICO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whatever the flags say. With nothing modified, the statement
        // inserts only that column.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // The 45 only sizes the buffer; the SQL text is set by the appends below.
        StringBuffer strSentence = new StringBuffer(
            45 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_DMT_CAMPO_BUSQ(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // iIndex must advance under the same conditions and in the same order as the column list
        // above, or values bind to the wrong columns.
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());
            
            if (idCampoBusqModified) {
                if (idCampoBusqNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idCampoBusq);
                iIndex++;
            }
            
            // A null date is bound as Types.DATE; a set one is bound as a Timestamp from its
            // milliseconds.
            if (fecHorCreacionModified) {
                if (fecHorCreacionNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
                iIndex++;
            }
            
            if (fecHorActModified) {
                if (fecHorActNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            
            if (codUsuarioActModified) {
                if (codUsuarioActNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codUsuarioAct);
                iIndex++;
            }
            
            if (codCampoBusqModified) {
                if (codCampoBusqNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codCampoBusq);
                iIndex++;
            }
            
            if (desCampoBusqModified) {
                if (desCampoBusqNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, desCampoBusq);
                iIndex++;
            }
            
            if (idTipoDocModified) {
                if (idTipoDocNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idTipoDoc);
                iIndex++;
            }
            
            // The boolean goes to the database as NUMERIC 1 or 0.
            if (esNumericoModified) {
                if (esNumericoNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else {
                    if (esNumerico)
                        ps.setInt(iIndex, 1);
                    else
                        ps.setInt(iIndex, 0);
                }
                iIndex++;
            }
            
            // The last placeholder is always OPTIMIST_LOCK, bound to 1. The object adopts 1 before
            // the statement runs. If executeUpdate throws, the object keeps lock 1 and its
            // modified flags, because resetModifiedFlags is not reached.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if(ps != null) 
                ps.close();
        }
        
        // Flags are cleared only after the row was written, so after a failed insert the same
        // columns are sent again on retry.
        resetModifiedFlags();

        lb_return = true;
        return lb_return;
    }

    /**
     * Unlike insert, every column is bound whatever the modified flags say: null-flagged columns
     * as SQL NULL, others from their fields. OPTIMIST_LOCK is bound to 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        boolean lb_return;
        
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            
            if (idCampoBusqNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idCampoBusq);
            iIndex++;
            
            if (fecHorCreacionNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
            iIndex++;
            
            if (fecHorActNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;
            
            if (codUsuarioActNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codUsuarioAct);
            iIndex++;
            
            if (codCampoBusqNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codCampoBusq);
            iIndex++;
            
            if (desCampoBusqNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, desCampoBusq);
            iIndex++;
            
            if (idTipoDocNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idTipoDoc);
            iIndex++;
            
            // Same 1/0 encoding as insert, written here as a conditional expression.
            if (esNumericoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setInt(iIndex, esNumerico?1:0);
            iIndex++;
            
            // The object's lock becomes 1 so that a later update matches the row just written.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            
            ps.executeUpdate();
        } finally {
            if(ps != null) 
                ps.close();
        }
        
        resetModifiedFlags();

        lb_return = true;
        return lb_return;
    }

    /**
     * Builds the SET clause from the modified columns, always adds OPTIMIST_LOCK, and matches the
     * row on ID_CAMPO_BUSQ and the lock value held in memory. If no data column is modified,
     * nothing is sent to the database and the method still returns true.
     */
    public boolean update(Connection _connection) throws SQLException, 
            GcgcCorruptedRegisterException {
        boolean lb_return;
        
        StringBuffer strSet = new StringBuffer(163);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Default kept for the path where no data column is modified and the statement is never
        // run.
        long lNextOptimistLock = 1L;

        if (idCampoBusqModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CAMPO_BUSQ");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorCreacionModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_CREACION");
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
        if (codCampoBusqModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CAMPO_BUSQ");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (desCampoBusqModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_CAMPO_BUSQ");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idTipoDocModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TIPO_DOC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (esNumericoModified) {
            strSet.append(cFirstTime);
            strSet.append("ES_NUMERICO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock column is always in the SET list, but hasColumnToUpdate counts only data
        // columns, so a lock-only change is not executed.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            // As in insert, the 75 only sizes the buffer.
            StringBuffer strSentence = new StringBuffer(75 + strSet.length());
            strSentence.append("UPDATE CENBDT_DMT_CAMPO_BUSQ SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_CAMPO_BUSQ=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                
                // The WHERE clause binds the same idCampoBusq field, so when the key itself is
                // modified, the row matched is the one whose key equals the field's current value.
                if (idCampoBusqModified) {
                    if (idCampoBusqNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idCampoBusq);
                    iIndex++;
                }
                
                if (fecHorCreacionModified) {
                    if (fecHorCreacionNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
                    iIndex++;
                }
                
                if (fecHorActModified) {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                
                if (codUsuarioActModified) {
                    if (codUsuarioActNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codUsuarioAct);
                    iIndex++;
                }
                
                if (codCampoBusqModified) {
                    if (codCampoBusqNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codCampoBusq);
                    iIndex++;
                }
                
                if (desCampoBusqModified) {
                    if (desCampoBusqNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, desCampoBusq);
                    iIndex++;
                }
                
                if (idTipoDocModified) {
                    if (idTipoDocNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idTipoDoc);
                    iIndex++;
                }
                
                if (esNumericoModified) {
                    if (esNumericoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else {
                        if (esNumerico)
                            psUpdate.setInt(iIndex, 1);
                        else
                            psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }
                
                // Next lock value: one more while below 99, otherwise back to 1. For example 5
                // gives 6, 98 gives 99, 99 gives 1, and any value of 99 or more gives 1.
                if (optimistLock < 99L)
                    lNextOptimistLock = optimistLock + 1L;
                else
                    lNextOptimistLock = 1L;
                    
                // This fills the OPTIMIST_LOCK=? slot in SET, which comes after all modified data
                // columns.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // The two WHERE placeholders follow: the key, then the lock value the object held
                // when update began.
                psUpdate.setLong(iIndex, idCampoBusq);
                iIndex++;
                
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means no row had both this key and this lock value, for example after
                // another writer advanced the lock or deleted the row. The exception is raised
                // before the in-memory lock changes, so the object keeps its old lock and its
                // flags.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENBDT_DMT_CAMPO_BUSQ");
                }
            } finally {
                if(psUpdate != null) 
                    psUpdate.close();
            }
            
            // Only after a successful write does the object take the new lock value, keeping it
            // equal to the stored one for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        lb_return = true;
        return lb_return;
    }

    /**
     * Binds idCampoBusq and optimistLock without checking their null flags; a null key binds 0.
     */
    public boolean delete(Connection _connection) throws SQLException, 
            GcgcCorruptedRegisterException {
        boolean lb_return;
        
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            
            ps.setLong(iIndex, idCampoBusq);
            iIndex++;
            
            ps.setLong(iIndex, optimistLock);

            // No matching row, because of a stale lock or a missing key, raises
            // GcgcCorruptedRegisterException instead of returning false.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                    "No rows updated in table CENBDT_DMT_CAMPO_BUSQ");
            }
        } finally {
            if(ps != null) 
                ps.close();
        }

        // After removal, every column counts as modified, so insert on this object writes all of
        // them back.
        setModifiedFlags();

        lb_return = true;
        return lb_return;
    }

    /**
     * Looks up one row by key and returns it as a loaded object with its flags cleared, or null
     * when no row matches. Only the first row of the result is read.
     */
    public static CenbdtDmtCampoBusq read(Connection _connection, 
            long _idCampoBusq) throws SQLException {
        CenbdtDmtCampoBusq refCenbdtDmtCampoBusq = new CenbdtDmtCampoBusq();

        PreparedStatement ps = null;
        ResultSet rs;
        int iIndex = 1;
        
        ps = _connection.prepareStatement(SQL_READ);
        
        ps.setLong(iIndex, _idCampoBusq);
        iIndex++;
        
        rs = ps.executeQuery();
        
        if (rs.next()) {
            refCenbdtDmtCampoBusq.loadResultSet(rs);
        } else {
            refCenbdtDmtCampoBusq = null;
        }
        // Closing the statement also closes its ResultSet under JDBC.
        ps.close();
        
        return refCenbdtDmtCampoBusq;
    }

    /**
     * Reads the cursor's current row by column name. Each wasNull call must come right after the
     * getter for its own column, because JDBC reports only on the most recent read. Every modified
     * flag is cleared at the end, so the object starts out unchanged.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idCampoBusq = _rs.getLong("ID_CAMPO_BUSQ");
        idCampoBusqNull = _rs.wasNull();
        // getTimestamp is called twice, and the wasNull below reports on the second call. The Date
        // is built from the Timestamp's milliseconds, so the time of day is kept.
        if (_rs.getTimestamp("FEC_HOR_CREACION") != null) {
            fecHorCreacion = new Date(_rs.getTimestamp("FEC_HOR_CREACION").getTime());
        } else {
            fecHorCreacion = null;
        }
        fecHorCreacionNull = _rs.wasNull();
        if (_rs.getTimestamp("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codCampoBusq = _rs.getString("COD_CAMPO_BUSQ");
        codCampoBusqNull = _rs.wasNull();
        desCampoBusq = _rs.getString("DES_CAMPO_BUSQ");
        desCampoBusqNull = _rs.wasNull();
        idTipoDoc = _rs.getLong("ID_TIPO_DOC");
        idTipoDocNull = _rs.wasNull();
        // The column is read with getBoolean even though this class writes it as 1 or 0.
        esNumerico = _rs.getBoolean("ES_NUMERICO");
        esNumericoNull = _rs.wasNull();
        
        resetModifiedFlags();
    }

    /**
     * _where and _sort are appended verbatim and skipped when null or blank. For example,
     * search(c, "ID_TIPO_DOC=3", "COD_CAMPO_BUSQ") runs SELECT * FROM CENBDT_DMT_CAMPO_BUSQ WHERE
     * ID_TIPO_DOC=3  ORDER BY COD_CAMPO_BUSQ. All matching rows are loaded into the Vector before
     * it is returned.
     */
    public static Vector search(Connection _connection, String _where, 
            String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_DMT_CAMPO_BUSQ ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtDmtCampoBusqes = new Vector();

        while (ls_rs.next()) {
            
            CenbdtDmtCampoBusq myCenbdtDmtCampoBusq = new CenbdtDmtCampoBusq();

            myCenbdtDmtCampoBusq.loadResultSet(ls_rs);

            myCenbdtDmtCampoBusqes.addElement(myCenbdtDmtCampoBusq);

        }
        // The result set and statement are closed only on the normal path; an exception while
        // loading skips these lines.
        ls_rs.close();
        myStatement.close();
        return myCenbdtDmtCampoBusqes;
    }

    /**
     * Builds the same query as search but reads rows lazily. The statement and result set stay
     * open until the caller calls close() on the returned iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, 
            String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_DMT_CAMPO_BUSQ ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtDmtCampoBusqes = new SQLIterator(ls_rs);

        return itCenbdtDmtCampoBusqes;
    }

    /**
     * COUNT(*) always yields one row, so the result of next() is not checked.
     */
    public static long countByCriteria(Connection _connection, String _where) 
            throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_DMT_CAMPO_BUSQ ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * The column name is pasted into SUM(...). SUM over no matching rows yields SQL NULL, and
     * getDouble returns 0 for NULL under JDBC, so no rows and a zero total both give 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) 
            throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_DMT_CAMPO_BUSQ ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }


    /**
     * Applies any SQL aggregate named by _function. A BigDecimal result becomes a Double and a
     * Timestamp becomes a java.sql.Date with the same milliseconds; other types are returned as
     * the driver gives them. The result is null when there is no row or when the aggregate is SQL
     * NULL.
     */
    private static Object functionByCriteria(Connection _connection, 
            String _where, String _columnName, String _function) 
            throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS "
            + "CALCULATION FROM CENBDT_DMT_CAMPO_BUSQ ";
            
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * The result type depends on the column: numbers come back as Double, timestamps as
     * java.sql.Date.
     */
    public static Object maxByCriteria(Connection _connection, String _where, 
            String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, 
            String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(Connection _connection) throws SQLException {
            return; }

    /**
     * Borrows a connection from the Pool singleton, passes it to newId(Connection), and hands it
     * back in finally even when that call throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * Wraps an open ResultSet. ne records whether the cursor is on a row that has not been
     * returned yet. The constructor moves to the first row, so hasNext answers without moving the
     * cursor.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;

        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next(); 
        }

        public boolean hasNext() throws SQLException {
            return ne; 
        }

        /**
         * Loads the current row into a new object, then moves ahead and stores whether another row
         * exists. Calling next after the last row throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            CenbdtDmtCampoBusq myCenbdtDmtCampoBusq;

            if (hasNext()) {
                myCenbdtDmtCampoBusq = new CenbdtDmtCampoBusq();

                myCenbdtDmtCampoBusq.loadResultSet(rs);

                ne = rs.next();
            } else {
                throw new NoSuchElementException(); 
            }
            return myCenbdtDmtCampoBusq; 
        }

        /**
         * Closes the owning statement before the result set; searchIterator leaves both open, and
         * this is where they are released.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close(); 
        }
    }

}
