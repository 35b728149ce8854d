/*
 * Maps one row of table CENBDM_MEDIDA_PAGR_SES to an object and back, with static helpers that
 * query the table by free-form criteria. Each column is held as three fields: its value, a null
 * flag and a modified flag. Setters raise the modified flag; insert and update write only flagged
 * columns, and a successful write, read or load clears the flags. OPTIMIST_LOCK acts as a version
 * counter: insert stores 1, and update and delete match on the held value, so a row changed since
 * it was loaded is not overwritten. Identity numbers come from a named sequence through newId.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdmMedidaPagrSes {
    
    /**
     * Used by insertAll, which writes every column whatever its flags; the placeholder order here
     * must match the binding order in insertAll.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEDIDA_PAGR_SES(COD_SESION,FEC_HOR_ACT,COD_USUARIO_ACT,DES_SESION,BLOQUEADO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";
    /**
     * Matching on OPTIMIST_LOCK as well as the key makes the delete affect no row when the stored
     * lock differs from the one this object holds.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDM_MEDIDA_PAGR_SES WHERE COD_SESION=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDM_MEDIDA_PAGR_SES WHERE COD_SESION=?";
    
    /**
     * Primary key; update and delete bind its current value in their WHERE clauses.
     */
    private long codSesion;
    /**
     * Starts true, so a fresh object reports every column as null until a setter or loadResultSet
     * runs.
     */
    private boolean codSesionNull = true;
    /**
     * Starts false, so a fresh object's insert writes only OPTIMIST_LOCK until setters are called.
     */
    private boolean codSesionModified = false;
    
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    
    /**
     * Version counter kept in step with the stored row by insert, insertAll and update; delete
     * matches on it.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    
    private String desSesion;
    private boolean desSesionNull = true;
    private boolean desSesionModified = false;
    
    private String bloqueado;
    private boolean bloqueadoNull = true;
    private boolean bloqueadoModified = false;
    
    public long getCodSesion() {
        return codSesion;
    }
    
    /**
     * Marks the key as modified and non-null, so insert includes COD_SESION and update puts it in
     * the SET list.
     */
    public void setCodSesion(long _codSesion) {
        this.codSesion = _codSesion;
        codSesionModified = true;
        codSesionNull = false;
    }
    
    /**
     * Stores 0 as a placeholder; the null flag is what makes insert and update bind SQL NULL
     * instead.
     */
    public void setNullCodSesion() {
        this.codSesion = 0L;
        codSesionModified = true;
        codSesionNull = true;
    }
    
    /**
     * Sums COD_SESION over rows matching the raw WHERE text; an empty or null criterion sums the
     * whole table.
     */
    public static double sumCodSesion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_SESION");
    }

    public boolean isNullCodSesion() {
        return codSesionNull;
    }
    
    public Date getFecHorAct() {
        return fecHorAct;
    }
    
    /**
     * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it, and takes
     * the null flag from the stored result.
     */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (fecHorAct==null);
    }
    
    /**
     * Stores the date exactly as given. copy uses this setter so the copied value is not passed
     * through SQLLanguageHelper.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct==null);
    }
    
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }
    
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }
    
    /**
     * Returns "" both for a null value and for the literal text "null", so callers must use
     * isNullCodUsuarioAct to tell a real NULL from an empty string.
     */
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null) {
            return "";
        }
        
        if (codUsuarioAct.equals("null")) {
            return "";
        }
        
        return codUsuarioAct;
    }
    
    /**
     * Passing null is the same as setNullCodUsuarioAct: the null flag follows the argument.
     */
    public void setCodUsuarioAct(String _codUsuarioAct) {
        this.codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct==null);
    }
    
    public void setNullCodUsuarioAct() {
        this.codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }
    
    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }
    
    public long getOptimistLock() {
        return optimistLock;
    }
    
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
     * Sums OPTIMIST_LOCK through sumByCriteria; the result is 0 when no row matches, because
     * getDouble reads SQL NULL as 0.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }
    
    /**
     * Like getCodUsuarioAct, maps both null and the text "null" to "".
     */
    public String getDesSesion() {
        if (desSesion == null) {
            return "";
        }
        
        if (desSesion.equals("null")) {
            return "";
        }
        
        return desSesion;
    }
    
    public void setDesSesion(String _desSesion) {
        this.desSesion = _desSesion;
        desSesionModified = true;
        desSesionNull = (desSesion==null);
    }
    
    public void setNullDesSesion() {
        this.desSesion = null;
        desSesionModified = true;
        desSesionNull = true;
    }
    
    public boolean isNullDesSesion() {
        return desSesionNull;
    }
    
    /**
     * Like getCodUsuarioAct, maps both null and the text "null" to "".
     */
    public String getBloqueado() {
        if (bloqueado == null) {
            return "";
        }
        
        if (bloqueado.equals("null")) {
            return "";
        }
        
        return bloqueado;
    }
    
    public void setBloqueado(String _bloqueado) {
        this.bloqueado = _bloqueado;
        bloqueadoModified = true;
        bloqueadoNull = (bloqueado==null);
    }
    
    public void setNullBloqueado() {
        this.bloqueado = null;
        bloqueadoModified = true;
        bloqueadoNull = true;
    }
    
    public boolean isNullBloqueado() {
        return bloqueadoNull;
    }
    
    /**
     * Builds a new object by calling a setter or setNull for each column. Every column of the copy
     * is therefore flagged modified, so its insert writes them all. String values pass through the
     * getters, so a stored "null" text becomes "" in the copy. The date object is passed by
     * reference, not cloned.
     */
    public CenbdmMedidaPagrSes copy() {
        CenbdmMedidaPagrSes newObj = new CenbdmMedidaPagrSes();
        
        if (codSesionNull) {
            newObj.setNullCodSesion();
        } else {
            newObj.setCodSesion(getCodSesion());
        }
            
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorActExtended(getFecHorAct());
        }
            
        if (codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        }
            
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
            
        if (desSesionNull) {
            newObj.setNullDesSesion();
        } else {
            newObj.setDesSesion(getDesSesion());
        }
            
        if (bloqueadoNull) {
            newObj.setNullBloqueado();
        } else {
            newObj.setBloqueado(getBloqueado());
        }
            
        return newObj;
    }
    
    /**
     * Called after a successful insert, insertAll, update and loadResultSet, so the next update
     * sends only columns changed after that point.
     */
    protected void resetModifiedFlags() {
        codSesionModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        desSesionModified = false;
        bloqueadoModified = false;
    }
    
    /**
     * Called after delete so that a later insert writes every column again.
     */
    protected void setModifiedFlags() {
        codSesionModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        desSesionModified = true;
        bloqueadoModified = true;
    }
    
    /**
     * Builds an INSERT listing only modified columns plus OPTIMIST_LOCK, which is always included
     * and stored as 1. Unmodified columns are left out of the statement. Returns true on success;
     * failures surface as SQLException, and the modified flags are then left as they were.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(86);
        StringBuffer strValues = new StringBuffer(18);
        // Separator trick: the first item gets a leading space and every later one a comma.
        // Example: with only COD_SESION and DES_SESION modified, the columns become
        // "COD_SESION","DES_SESION","OPTIMIST_LOCK" (each quoted, with a leading space) and the
        // values become " ?,?,?".
        char cFirstTime = ' ';
        PreparedStatement ps = null;
        int iIndex = 1;
        String strSentence;
        
        // Column names are double-quoted, which makes them case-sensitive identifiers in standard
        // SQL.
        if (codSesionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_SESION").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_USUARIO_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        
        if (desSesionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("DES_SESION").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        
        if (bloqueadoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("BLOQUEADO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        
        // OPTIMIST_LOCK is appended unconditionally. Even with nothing modified the statement
        // still has one column, so the lists are never empty.
        strColumns.append(cFirstTime);
        strColumns.append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
        
        StringBuffer query = new StringBuffer(46+strColumns.length()+strValues.length()); query.append("INSERT INTO CENBDM_MEDIDA_PAGR_SES(").append(strColumns).append(") VALUES (").append(strValues).append(")"); strSentence = query.toString();
        try {
            ps = _connection.prepareStatement(strSentence);
            
            // Binding must follow the same checks and order as the column list above, because
            // iIndex counts only the placeholders actually emitted.
            if (codSesionModified) {
                if (codSesionNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codSesion);
                }
                ++iIndex;
            }
            
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // The date is bound as a Timestamp so any time part held in the Date is sent,
                    // not just the day.
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                ++iIndex;
            }
            
            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUsuarioAct);
                }
                ++iIndex;
            }
            
            if (desSesionModified) {
                if (desSesionNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, desSesion);
                }
                ++iIndex;
            }
            
            if (bloqueadoModified) {
                if (bloqueadoNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, bloqueado);
                }
                ++iIndex;
            }
            
            // The local lock is set to 1 before executing, so it reads 1 even if the insert then
            // fails.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        
        resetModifiedFlags();
        return true;
    }
    
    /**
     * Writes all six columns with the fixed statement, using the null flags and ignoring the
     * modified flags. OPTIMIST_LOCK is stored as 1 here as well.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
               
            if (codSesionNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codSesion);
            }
            ++iIndex;
               
            if (fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            ++iIndex;
               
            if (codUsuarioActNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codUsuarioAct);
            }
            ++iIndex;
               
            if (desSesionNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, desSesion);
            }
            ++iIndex;
               
            if (bloqueadoNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, bloqueado);
            }
            ++iIndex;
               
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
               
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        
        resetModifiedFlags();
        return true;
    }
    
    /**
     * Sends an UPDATE with a SET entry for each modified column plus the next lock value, matching
     * the row by key and the lock held now. If no column other than the lock was modified, no
     * statement runs and it still returns true. Throws GcgcCorruptedRegisterException when no row
     * matches: the key is absent or the stored lock no longer equals the held one.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(98);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Stays 1 when the held lock is 99 or more, which gives the wrap. Example: 5 leads to 6;
        // 99 leads to 1.
        long lNextOptimistLock = 1L;
        
        if (codSesionModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_SESION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if (codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if (desSesionModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_SESION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        if (bloqueadoModified) {
            strSet.append(cFirstTime);
            strSet.append("BLOQUEADO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        // Appended last, so its placeholder comes after those of all modified columns; the binding
        // below depends on this order.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK").append("=?");
        
        // Only the five data columns set this flag; a modified lock alone does not cause an
        // update.
        if (hasColumnToUpdate) {
            StringBuffer query = new StringBuffer(73+strSet.length());
            query.append("UPDATE CENBDM_MEDIDA_PAGR_SES SET ").append(strSet).append(" WHERE COD_SESION=? AND OPTIMIST_LOCK=?");
            final String SQL_UPDATE = query.toString();
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            
            try {
                psUpdate = _connection.prepareStatement(SQL_UPDATE);
                
                if (codSesionModified) {
                    if (codSesionNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codSesion);
                    }
                    ++iIndex;
                }
                
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }
                    ++iIndex;
                }
                
                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    ++iIndex;
                }
                
                if (desSesionModified) {
                    if (desSesionNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, desSesion);
                    }
                    ++iIndex;
                }
                
                if (bloqueadoModified) {
                    if (bloqueadoNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, bloqueado);
                    }
                    ++iIndex;
                }
                
                // The lock counter wraps back to 1 after 99
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                ++iIndex;
                
                // Binds the current codSesion field. If setCodSesion was called before update,
                // this is already the new value, so the WHERE looks for the new key, not the old
                // one.
                psUpdate.setLong(iIndex, codSesion);
                ++iIndex;
                
                psUpdate.setLong(iIndex, optimistLock);
                              
                if (psUpdate.executeUpdate()==0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDA_PAGR_SES");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            
            // The held lock and flags change only after a row was updated, so after an exception
            // the object keeps its old lock and can be retried.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        
        return true;
    }
    
    /**
     * Deletes the row matching the held key and lock, and throws GcgcCorruptedRegisterException
     * when nothing matches. The object keeps its values afterwards.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
           
            ps.setLong(iIndex, codSesion);
            ++iIndex;
           
            ps.setLong(iIndex, optimistLock);
           
            if (ps.executeUpdate()==0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDA_PAGR_SES");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        
        setModifiedFlags();
        
        return true;
    }
    
    /**
     * Returns null when no row has the key. Otherwise it loads the first row, with all modified
     * flags cleared.
     */
    public static CenbdmMedidaPagrSes read(Connection _connection, long _codSesion) throws SQLException {
        CenbdmMedidaPagrSes refCenbdmMedidaPagrSes = new CenbdmMedidaPagrSes();
        PreparedStatement ps = null;
        ResultSet rs;
        int iIndex = 1;
        
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _codSesion);        
        ++iIndex;
        
        rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdmMedidaPagrSes.loadResultSet(rs);
        } else {
            refCenbdmMedidaPagrSes = null;
        }
        
        ps.close();
        return refCenbdmMedidaPagrSes;
    }
    
    /**
     * Reads each column by name and calls wasNull right after its own get, so each null flag
     * reflects that column. Clears the modified flags, so a loaded object's update sends nothing
     * until a setter runs. Also used by search and SQLIterator on their current row.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
           codSesion = _rs.getLong("COD_SESION"); 
           codSesionNull = _rs.wasNull();
           
           // The timestamp is converted to a java.sql.Date with the same milliseconds, so the time
           // of day is kept.
           if (_rs.getTimestamp("FEC_HOR_ACT")!=null) {
               fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
           } else {
               fecHorAct = null;
           }
           fecHorActNull = _rs.wasNull();
           
           codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
           codUsuarioActNull = _rs.wasNull();
           
           optimistLock = _rs.getLong("OPTIMIST_LOCK"); 
           optimistLockNull = _rs.wasNull();
           
           desSesion = _rs.getString("DES_SESION");
           desSesionNull = _rs.wasNull();
           
           bloqueado = _rs.getString("BLOQUEADO");
           bloqueadoNull = _rs.wasNull();
           
           resetModifiedFlags();
    }
    
    /**
     * Adds the where and sort texts verbatim as SQL after WHERE and ORDER BY, skipping either when
     * null or blank. All matching rows are loaded into the Vector before it returns, and the
     * statement is then closed.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDM_MEDIDA_PAGR_SES ";
        if (_where!=null) {
            if (_where.trim().length()>0) {
                query += "WHERE " + _where + " ";
            }
        }
        
        if (_sort!=null) {
            if (_sort.trim().length()>0) {
                query += " ORDER BY " + _sort + " ";
            }
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdmMedidaPagrSeses = new Vector();
        while (ls_rs.next()) {
            CenbdmMedidaPagrSes myCenbdmMedidaPagrSes = new CenbdmMedidaPagrSes();
            myCenbdmMedidaPagrSes.loadResultSet(ls_rs);
            myCenbdmMedidaPagrSeses.addElement(myCenbdmMedidaPagrSes);
        }
        
        ls_rs.close();
        myStatement.close();
        return myCenbdmMedidaPagrSeses;
    }
    
    /**
     * Builds the same query as search but returns a lazy iterator over the open result set. The
     * caller must call close on it, which closes both the result set and its statement.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDM_MEDIDA_PAGR_SES ";
        if (_where!=null) {
            if (_where.trim().length()>0) {
                query += "WHERE " + _where + " ";
            }
        }
        
        if (_sort!=null) {
            if (_sort.trim().length()>0) {
                query += " ORDER BY " + _sort + " ";
            }
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdmMedidaPagrSeses = new SQLIterator(ls_rs);
        return itCenbdmMedidaPagrSeses;
    }
    
    /**
     * COUNT(*) always returns exactly one row, so the single next() call is enough.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDIDA_PAGR_SES ";
        if (_where!=null) {
            if (_where.trim().length()>0) {
                query += "WHERE " + _where + " ";
            }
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
     * The column name is concatenated into the SQL text. A SUM over no rows is SQL NULL, which
     * getDouble returns as 0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEDIDA_PAGR_SES ";
        if (_where!=null) {
            if (_where.trim().length()>0) {
                query += "WHERE " + _where + " ";
            }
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
     * Runs an aggregate such as MAX or MIN over the named column. It returns null when there is no
     * row or the result is SQL NULL. BigDecimal results are turned into Double and Timestamp
     * results into java.sql.Date, so callers see those types for numeric and date columns.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_MEDIDA_PAGR_SES ";
        if (_where!=null) {
            if (_where.trim().length()>0) {
                query += "WHERE " + _where + " ";
            }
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
    
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    /**
     * Takes the next value of sequence CENBDM_SEQ_MEDIDA_PAGR_SES through the default generator
     * and stores it with setCodSesion, which also marks the key as modified for insert.
     */
    public void newId(Connection _connection) throws SQLException {
        setCodSesion(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_MEDIDA_PAGR_SES", getClass().getName(), _connection));
    }
    
    /**
     * Borrows a connection from the shared Pool for the sequence call and returns it in the
     * finally block, even when the call throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }
    
    /**
     * Iterates with a one-row look-ahead: ne records whether the result set is positioned on an
     * unread row.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
        
        /**
         * Moves to the first row at once, so hasNext is correct before any next call and is false
         * for an empty result.
         */
        public SQLIterator (ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }
        
        public boolean hasNext() throws SQLException {
            return ne;
        }
        
        /**
         * Loads the current row into a new object before advancing, then moves to the next row and
         * stores the outcome in ne. Throws NoSuchElementException once the rows run out.
         */
        public Object next() throws SQLException {
            if (hasNext()) { 
                CenbdmMedidaPagrSes myCenbdmMedidaPagrSes = new CenbdmMedidaPagrSes();
                myCenbdmMedidaPagrSes.loadResultSet(rs);
                ne = rs.next();
                return myCenbdmMedidaPagrSes;
            } 

            throw new NoSuchElementException();
        }
        
        /**
         * The statement is taken from the result set and closed first, then the result set is
         * closed.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
