/*
 * Maps rows of the CENBDT_DOC_EXT_EDMS table to an object that holds one field per column, each
 * paired with a null flag and a modified flag. Setters change a value and both of its flags, while
 * loadResultSet fills values and null flags from a query row and leaves the modified flags alone.
 * insert builds an INSERT that names only the modified columns plus OPTIMIST_LOCK, while insertAll
 * binds every column through the fixed SQL_INSERT_ALL text. Static search, count, sum, max and min
 * helpers build SELECT text by appending the caller's WHERE and ORDER BY fragments.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * A new instance has every null flag true and every modified flag false, so calling insert on it
 * straight away writes only OPTIMIST_LOCK, and insertAll writes NULL into every other column.
 */
public class CenbdtDocExtEdms {
    /**
     * The ten placeholders are bound by position in insertAll, so the column order here must match
     * that method's bind order, with OPTIMIST_LOCK as the tenth and last placeholder.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_DOC_EXT_EDMS(COD_DOCUM,COD_REVISION,PATH_DOCUM,DESC_DOCUM,ID_CHRONICAL,COD_USUARIO_ACT,FEC_HOR_ACT,FEC_HOR_CREACION,COD_USU_CREACION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    
    // Properties for column: COD_DOCUM
    private String codDocum;
    /**
     * The null flag starts true so that an unset column reads as SQL NULL, and every setter and
     * loadResultSet keeps it in step with the value; insert and insertAll read this flag, not the
     * field, to choose setNull.
     */
    private boolean codDocumNull = true;
    /**
     * Any setter sets this flag, setNull variants included, and only insert reads it; nothing in
     * this class resets it to false, not insert and not loadResultSet.
     */
    private boolean codDocumModified = false;
    
    // Properties for column: COD_REVISION
    private String codRevision;
    private boolean codRevisionNull = true;
    private boolean codRevisionModified = false;
    
    // Properties for column: PATH_DOCUM
    private String pathDocum;
    private boolean pathDocumNull = true;
    private boolean pathDocumModified = false;
    
    // Properties for column: DESC_DOCUM
    private String descDocum;
    private boolean descDocumNull = true;
    private boolean descDocumModified = false;
    
    // Properties for column: ID_CHRONICAL
    private String idChronical;
    private boolean idChronicalNull = true;
    private boolean idChronicalModified = false;
    
    // Properties for column: OPTIMIST_LOCK
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    
    // Properties for column: COD_USUARIO_ACT
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    
    // Properties for column: FEC_HOR_ACT
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    
    // Properties for column: FEC_HOR_CREACION
    private Date fecHorCreacion;
    private boolean fecHorCreacionNull = true;
    private boolean fecHorCreacionModified = false;
    
    // Properties for column: COD_USU_CREACION
    private String codUsuCreacion;
    private boolean codUsuCreacionNull = true;
    private boolean codUsuCreacionModified = false;

    /**
     * Properties Methods for column: COD_DOCUM
     **/
     
    public String getCodDocum() {
        // Returns "" both for a null field and for the literal text "null", so a caller cannot
        // tell those apart from a real empty string; isNullCodDocum gives the true state. Example:
        // after setCodDocum("null"), codDocumNull is false but this getter returns "".
        if (codDocum == null)
            return "";
        if (codDocum.equals("null"))
            return "";
        return codDocum;
    }
    
    public void setCodDocum(String _codDocum) {
        codDocum = _codDocum;
        codDocumModified = true;
        // The null flag follows the argument, so setCodDocum(null) leaves the same state as
        // setNullCodDocum.
        codDocumNull = codDocum == null;
    }

    public void setNullCodDocum() {
        codDocum = null;
        codDocumModified = true;
        codDocumNull = true;
    }
    
    public boolean isNullCodDocum() {
        return codDocumNull;
    }
    
    /**
     * Properties Methods for column: COD_REVISION
     **/
     
    public String getCodRevision() {
        // Same rule as the other string getters: null and the text "null" both come back as "".
        if (codRevision == null)
            return "";
        if (codRevision.equals("null"))
            return "";
        return codRevision;
    }
    
    public void setCodRevision(String _codRevision) {
        codRevision = _codRevision;
        codRevisionModified = true;
        codRevisionNull = codRevision == null;
    }

    public void setNullCodRevision() {
        codRevision = null;
        codRevisionModified = true;
        codRevisionNull = true;
    }
    
    public boolean isNullCodRevision() {
        return codRevisionNull;
    }
    
    /**
     * Properties Methods for column: PATH_DOCUM
     **/
     
    public String getPathDocum() {
        if (pathDocum == null)
            return "";
        if (pathDocum.equals("null"))
            return "";
        return pathDocum;
    }
    
    public void setPathDocum(String _pathDocum) {
        pathDocum = _pathDocum;
        pathDocumModified = true;
        pathDocumNull = pathDocum == null;
    }

    public void setNullPathDocum() {
        pathDocum = null;
        pathDocumModified = true;
        pathDocumNull = true;
    }
    
    public boolean isNullPathDocum() {
        return pathDocumNull;
    }
    
    /**
     * Properties Methods for column: DESC_DOCUM
     **/
     
    public String getDescDocum() {
        if (descDocum == null)
            return "";
        if (descDocum.equals("null"))
            return "";
        return descDocum;
    }
    
    public void setDescDocum(String _descDocum) {
        descDocum = _descDocum;
        descDocumModified = true;
        descDocumNull = descDocum == null;
    }

    public void setNullDescDocum() {
        descDocum = null;
        descDocumModified = true;
        descDocumNull = true;
    }
    
    public boolean isNullDescDocum() {
        return descDocumNull;
    }
    
    /**
     * Properties Methods for column: ID_CHRONICAL
     **/
     
    public String getIdChronical() {
        if (idChronical == null)
            return "";
        if (idChronical.equals("null"))
            return "";
        return idChronical;
    }
    
    public void setIdChronical(String _idChronical) {
        idChronical = _idChronical;
        idChronicalModified = true;
        idChronicalNull = idChronical == null;
    }

    public void setNullIdChronical() {
        idChronical = null;
        idChronicalModified = true;
        idChronicalNull = true;
    }
    
    public boolean isNullIdChronical() {
        return idChronicalNull;
    }
    
    /**
     * Properties Methods for column: OPTIMIST_LOCK
     **/
     
    public long getOptimistLock() {
        // Returns 0 both for a stored 0 and for a NULL column, because setNullOptimistLock and a
        // NULL from getLong both leave 0 here; isNullOptimistLock tells them apart.
        return optimistLock;
    }
    
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        // Any long, 0 included, counts as non-null once set through this method.
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Adds up OPTIMIST_LOCK over the rows that match _where, returned as a double; when no row
     * matches, SUM yields SQL NULL, which getDouble reads as 0.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }


    /**
     * Properties Methods for column: COD_USUARIO_ACT
     **/
     
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null)
            return "";
        if (codUsuarioAct.equals("null"))
            return "";
        return codUsuarioAct;
    }
    
    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = codUsuarioAct == null;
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
     * Properties Methods for column: FEC_HOR_ACT
     **/
     
    public Date getFecHorAct() {
        // Unlike the string getters there is no "" fallback, so this returns null when the column
        // is NULL.
        return fecHorAct;
    }
    
    public void setFecHorAct(Date _fecHorAct) {
        // The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
        // and the null flag is taken from what that helper returns, not from the argument;
        // setFecHorActExtended stores the argument as given.
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    public void setFecHorActExtended(Date _fecHorAct) {
        // Stores the argument unchanged, with no call to the helper, so whatever time value the
        // Date carries reaches the Timestamp bound in insert.
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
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
     * Properties Methods for column: FEC_HOR_CREACION
     **/
     
    public Date getFecHorCreacion() {
        return fecHorCreacion;
    }
    
    public void setFecHorCreacion(Date _fecHorCreacion) {
        // As in setFecHorAct, the helper's result is what gets stored and what decides the null
        // flag.
        fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
        fecHorCreacionModified = true;
        fecHorCreacionNull = fecHorCreacion == null;
    }

    public void setFecHorCreacionExtended(Date _fecHorCreacion) {
        fecHorCreacion = _fecHorCreacion;
        fecHorCreacionModified = true;
        fecHorCreacionNull = fecHorCreacion == null;
    }
    
    public void setNullFecHorCreacion() {
        fecHorCreacion = null;
        fecHorCreacionModified = true;
        fecHorCreacionNull = true;
    }
    
    public boolean isNullFecHorCreacion() {
        return fecHorCreacionNull;
    }
    
    /**
     * Properties Methods for column: COD_USU_CREACION
     **/
     
    public String getCodUsuCreacion() {
        if (codUsuCreacion == null)
            return "";
        if (codUsuCreacion.equals("null"))
            return "";
        return codUsuCreacion;
    }
    
    public void setCodUsuCreacion(String _codUsuCreacion) {
        codUsuCreacion = _codUsuCreacion;
        codUsuCreacionModified = true;
        codUsuCreacionNull = codUsuCreacion == null;
    }

    public void setNullCodUsuCreacion() {
        codUsuCreacion = null;
        codUsuCreacionModified = true;
        codUsuCreacionNull = true;
    }
    
    public boolean isNullCodUsuCreacion() {
        return codUsuCreacionNull;
    }
    
    /**
     * Function for duplicating an entity.
     */
    public CenbdtDocExtEdms copy() {
        // Every field is copied through a setter, so all modified flags in the copy end up true
        // and its insert names every column. Non-null strings are read through their getters, so a
        // value equal to "null" becomes "" in the copy.
        CenbdtDocExtEdms newObj = new CenbdtDocExtEdms();
        
        if (codDocumNull) 
            newObj.setNullCodDocum();
        else  
            newObj.setCodDocum(getCodDocum()); 
        
        if (codRevisionNull) 
            newObj.setNullCodRevision();
        else  
            newObj.setCodRevision(getCodRevision()); 
        
        if (pathDocumNull) 
            newObj.setNullPathDocum();
        else  
            newObj.setPathDocum(getPathDocum()); 
        
        if (descDocumNull) 
            newObj.setNullDescDocum();
        else  
            newObj.setDescDocum(getDescDocum()); 
        
        if (idChronicalNull) 
            newObj.setNullIdChronical();
        else  
            newObj.setIdChronical(getIdChronical()); 
        
        // The lock value is carried over, but insert and insertAll on the copy still write 1 and
        // set the field to 1.
        if (optimistLockNull) 
            newObj.setNullOptimistLock();
        else  
            newObj.setOptimistLock(getOptimistLock()); 
        
        if (codUsuarioActNull) 
            newObj.setNullCodUsuarioAct();
        else  
            newObj.setCodUsuarioAct(getCodUsuarioAct()); 
        
        // The copy uses setFecHorAct, not the Extended setter, so the date passes through
        // SQLLanguageHelper.simpleDateWithoutTime again rather than being copied as it stands.
        if (fecHorActNull) 
            newObj.setNullFecHorAct();
        else  
            newObj.setFecHorAct(getFecHorAct()); 
        
        if (fecHorCreacionNull) 
            newObj.setNullFecHorCreacion();
        else  
            newObj.setFecHorCreacion(getFecHorCreacion()); 
        
        if (codUsuCreacionNull) 
            newObj.setNullCodUsuCreacion();
        else  
            newObj.setCodUsuCreacion(getCodUsuCreacion()); 
        
        return newObj;
    }

    /**
     * Method to insert CenbdtDocExtEdms modified properties.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // The initial capacities are only sizing hints; StringBuffer grows as needed when more is
        // appended.
        StringBuffer strColumns = new StringBuffer(154);
        StringBuffer strValues = new StringBuffer(30);
        // The separator starts as a space so the first column gets no leading comma, and it
        // becomes ',' after each appended column. Example: with only COD_DOCUM and PATH_DOCUM
        // modified, the columns read ' "COD_DOCUM","PATH_DOCUM","OPTIMIST_LOCK"' and the values
        // read ' ?,?,?'.
        char cFirstTime = ' ';
        
        if (codDocumModified) {
            strColumns.append(cFirstTime);
            // Column names are written as double-quoted identifiers, in the same upper case as the
            // table's column names.
            strColumns.append('"');
            strColumns.append("COD_DOCUM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // if                         
        if (codRevisionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_REVISION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // if                         
        if (pathDocumModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PATH_DOCUM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // if                         
        if (descDocumModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DESC_DOCUM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // if                         
        if (idChronicalModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CHRONICAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // if                         
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // if                         
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // if                         
        if (fecHorCreacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_CREACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // if                         
        if (codUsuCreacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USU_CREACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // if                         

        // OPTIMIST_LOCK is appended whatever optimistLockModified says, so the statement always
        // names at least one column, even when no setter was called.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // 43 is the exact length of the fixed text appended below: 32 characters for the INSERT
        // INTO prefix with its opening parenthesis, 10 for ") VALUES (", and 1 for the closing
        // parenthesis.
        StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
        
        strSentence.append("INSERT INTO CENBDT_DOC_EXT_EDMS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        
        PreparedStatement ps = null;
        int iIndex = 1; // Ojo hay que comenzar en 1
    
        try {
            ps = _connection.prepareStatement(strSentence.toString());
        
            // The bind steps must test the same flags in the same order as the column list above,
            // so that each ? gets its own column's value; iIndex advances only for modified
            // columns.
            if (codDocumModified) {
                if (codDocumNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codDocum);
                iIndex++;
            } // if                         
            if (codRevisionModified) {
                if (codRevisionNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codRevision);
                iIndex++;
            } // if                         
            if (pathDocumModified) {
                if (pathDocumNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, pathDocum);
                iIndex++;
            } // if                         
            if (descDocumModified) {
                if (descDocumNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, descDocum);
                iIndex++;
            } // if                         
            if (idChronicalModified) {
                if (idChronicalNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, idChronical);
                iIndex++;
            } // if                         
            if (codUsuarioActModified) {
                if (codUsuarioActNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codUsuarioAct);
                iIndex++;
            } // if                         
            if (fecHorActModified) {
                // A NULL date is typed as DATE, while a non-null one is bound as a Timestamp built
                // from getTime, which keeps the time-of-day held in the Date object.
                if (fecHorActNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            } // if                         
            if (fecHorCreacionModified) {
                if (fecHorCreacionNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
                iIndex++;
            } // if                         
            if (codUsuCreacionModified) {
                if (codUsuCreacionNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codUsuCreacion);
                iIndex++;
            } // if                         

            // The lock placeholder is always last and always gets 1, whatever the field held;
            // iIndex here equals the number of modified columns plus one. Example: with three
            // modified columns, the lock is bound at index 4.
            ps.setLong(iIndex, 1);
            // This runs before executeUpdate, so the field reads 1 and is flagged modified and
            // non-null even if the insert then throws.
            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            // The finally block closes the statement even when binding or execution throws.
            if (ps != null)
                ps.close();
        } // finally
        
        // Failures surface only as SQLException; in every other case the result is true.
        return true;
    }
    
    /**
     * Binds all ten columns by position, whatever the modified flags say; a column never set is
     * written as NULL, because its null flag starts true.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1; // Ojo hay que comenzar en 1
    
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
        
            if (codDocumNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codDocum);
            iIndex++;
            if (codRevisionNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codRevision);
            iIndex++;
            if (pathDocumNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, pathDocum);
            iIndex++;
            if (descDocumNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, descDocum);
            iIndex++;
            if (idChronicalNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, idChronical);
            iIndex++;
            if (codUsuarioActNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codUsuarioAct);
            iIndex++;
            if (fecHorActNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;
            if (fecHorCreacionNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
            iIndex++;
            if (codUsuCreacionNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codUsuCreacion);
            iIndex++;

            // The tenth placeholder, OPTIMIST_LOCK, is set to 1 here, just as in insert.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        } // finally
        
        return true;
    }
    
    /**
     * Columns are read by name. Each wasNull call reports on the get just before it, so every
     * value read must stay directly before its flag line. Modified flags are left as they were, so
     * calling insert right after loading writes only OPTIMIST_LOCK unless setters are called
     * first.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        codDocum = _rs.getString("COD_DOCUM"); 
        codDocumNull = _rs.wasNull();
        codRevision = _rs.getString("COD_REVISION"); 
        codRevisionNull = _rs.wasNull();
        pathDocum = _rs.getString("PATH_DOCUM"); 
        pathDocumNull = _rs.wasNull();
        descDocum = _rs.getString("DESC_DOCUM"); 
        descDocumNull = _rs.wasNull();
        idChronical = _rs.getString("ID_CHRONICAL"); 
        idChronicalNull = _rs.wasNull();
        // getLong returns 0 for SQL NULL, so the following wasNull is the only record of NULL for
        // this column.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT"); 
        codUsuarioActNull = _rs.wasNull();
        // getDate is called a second time inside the branch, so the wasNull below reflects the
        // latest read of FEC_HOR_ACT; the new Date is built from that value's millisecond time.
        if (_rs.getDate("FEC_HOR_ACT") != null) 
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        // Same pattern as FEC_HOR_ACT: the flag comes from the last getDate call on
        // FEC_HOR_CREACION.
        if (_rs.getDate("FEC_HOR_CREACION") != null) 
            fecHorCreacion = new Date(_rs.getDate("FEC_HOR_CREACION").getTime());
        else
            fecHorCreacion = null;
        fecHorCreacionNull = _rs.wasNull();
        codUsuCreacion = _rs.getString("COD_USU_CREACION"); 
        codUsuCreacionNull = _rs.wasNull();
    }

    
    /**
     * Builds the query by string concatenation, and a null or blank _where or _sort skips its
     * clause. Example: search(c, "COD_DOCUM='A'", "COD_REVISION") runs SELECT * FROM
     * CENBDT_DOC_EXT_EDMS WHERE COD_DOCUM='A'  ORDER BY COD_REVISION. It returns a raw Vector of
     * loaded entities, which is empty when no row matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_DOC_EXT_EDMS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtDocExtEdmses = new Vector();
        // Each row gets a fresh entity, because loadResultSet writes into whatever object it is
        // called on.
        while (ls_rs.next()) {
            CenbdtDocExtEdms myCenbdtDocExtEdms = new CenbdtDocExtEdms();
            myCenbdtDocExtEdms.loadResultSet(ls_rs);
            myCenbdtDocExtEdmses.addElement(myCenbdtDocExtEdms);
        } // while
        ls_rs.close();
        myStatement.close();
        return myCenbdtDocExtEdmses;
    }

    /**
     * Counts the rows that match _where, or all rows when _where is null or blank.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_DOC_EXT_EDMS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always returns exactly one row, so the result of next() is not checked before
        // the read.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // _columnName is placed inside SUM() exactly as given, and the WHERE fragment is handled
        // the same way as in search.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_DOC_EXT_EDMS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        // _function and _columnName are put into the SELECT text as given; maxByCriteria and
        // minByCriteria pass MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_DOC_EXT_EDMS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // The result stays null when no row comes back or the aggregate is SQL NULL, as MAX or MIN
        // over zero matching rows is.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results in BigDecimal form become Double, and Timestamp results become
            // java.sql.Date with the same millisecond value; any other type is returned as the
            // driver gave it.
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp)obj_result).getTime());
            
        } // if
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    
    /**
     * Returns the largest value of _columnName among the rows that match _where, or null when none
     * match.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    public void newId(Connection _connection) throws SQLException {}
    
    /**
     * Takes a connection from the Pool instance, passes it to newId(Connection), and hands it back
     * through freeConnection in the finally block, even when newId throws. If getConnection
     * throws, conn stays null and nothing is freed.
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
        } // finally
    }
}
