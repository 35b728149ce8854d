/*
 * Maps single rows of the CENBDM_DESCARGA_INTERFASE table to instances and back through JDBC,
 * tracking for each column a value, a null flag and a modified flag. Setters raise the modified
 * flag, and insert and update build their SQL only from flagged columns; loadResultSet and
 * successful writes clear the flags again. OPTIMIST_LOCK acts as an optimistic-lock counter:
 * inserts store 1, updates and deletes match the current value in their WHERE clause, and updates
 * advance it. Static helpers run searches, counts and aggregates over caller-supplied WHERE and
 * ORDER BY text. newId fills the primary key from a database sequence before an insert.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

// <Table CENBDM_DESCARGA_INTERFASE>
public class CenbdmDescargaInterfase 
{

    // <fields>

    // <Column ID_DESCARGA_INTERFASE>

    private long idDescargaInterfase;

    /**
     * True while the column holds SQL NULL; starts true, so a fresh instance reads as all-null
     * until a setter or loadResultSet runs.
     */
    private boolean idDescargaInterfaseNull = true;

    /**
     * Decides whether insert and update include this column. Setters and setNull methods raise it;
     * resetModifiedFlags clears it.
     */
    private boolean idDescargaInterfaseModified = false;

    // </Column ID_DESCARGA_INTERFASE>

    // <Column ID_DESCARGA>

    private long idDescarga;

    private boolean idDescargaNull = true;

    private boolean idDescargaModified = false;

    // </Column ID_DESCARGA>

    // <Column FEC_HOR_ACT>

    private Date fecHorAct;

    private boolean fecHorActNull = true;

    private boolean fecHorActModified = false;

    // </Column FEC_HOR_ACT>

    // <Column COD_USUARIO_ACT>

    private String codUsuarioAct;

    private boolean codUsuarioActNull = true;

    private boolean codUsuarioActModified = false;

    // </Column COD_USUARIO_ACT>

    // <Column OPTIMIST_LOCK>

    private long optimistLock;

    /**
     * Nothing in insert or update consults optimistLockModified; those methods always write
     * OPTIMIST_LOCK themselves, so the lock setters only change the in-memory value used in WHERE
     * clauses.
     */
    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    // </Column OPTIMIST_LOCK>

    // <Column ID_INTERFASE>

    private long idInterfase;

    private boolean idInterfaseNull = true;

    private boolean idInterfaseModified = false;

    // </Column ID_INTERFASE>

    // </fields>

    // <getters and setters>

    // <DB_Field ID_DESCARGA_INTERFASE>

    public long getIdDescargaInterfase() { 
        return idDescargaInterfase;
    }

    public void setIdDescargaInterfase(long _idDescargaInterfase) { 
        this.idDescargaInterfase = _idDescargaInterfase;
        this.idDescargaInterfaseModified = true;
        this.idDescargaInterfaseNull = false;
    }

    /**
     * Stores 0 but flags the column as null, so insert and update bind SQL NULL here rather than
     * the 0.
     */
    public void setNullIdDescargaInterfase() { 
        this.idDescargaInterfase = 0L;
        this.idDescargaInterfaseModified = true;
        this.idDescargaInterfaseNull = true;
    }

    // <nullable>

    /**
     * sums the  ID_DESCARGA_INTERFASE of the records that meet the criteria expressed.
     */    
    public static double sumIdDescargaInterfase(Connection _connection, String _where) throws SQLException {
        // Delegates to sumByCriteria, which returns 0 when no row matches or every value is NULL.
        return sumByCriteria(_connection, _where, "ID_DESCARGA_INTERFASE");
    }
    // </nullable>
    public boolean isNullIdDescargaInterfase() {
        return this.idDescargaInterfaseNull;
    }


    // </DB_Field ID_DESCARGA_INTERFASE>

    // <DB_Field ID_DESCARGA>

    public long getIdDescarga() { 
        return idDescarga;
    }

    public void setIdDescarga(long _idDescarga) { 
        this.idDescarga = _idDescarga;
        this.idDescargaModified = true;
        this.idDescargaNull = false;
    }

    public void setNullIdDescarga() { 
        this.idDescarga = 0L;
        this.idDescargaModified = true;
        this.idDescargaNull = true;
    }

    // <nullable>

    /**
     * sums the  ID_DESCARGA of the records that meet the criteria expressed.
     */    
    public static double sumIdDescarga(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_DESCARGA");
    }
    // </nullable>
    public boolean isNullIdDescarga() {
        return this.idDescargaNull;
    }


    // </DB_Field ID_DESCARGA>

    // <DB_Field FEC_HOR_ACT>

    public Date getFecHorAct() { 
        return fecHorAct;
    }

    public void setFecHorAct(Date _fecHorAct) { 
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        // A null argument is accepted and makes the column null, just as setNullFecHorAct does.
        this.fecHorActNull = (fecHorAct == null);
    }

    /**
     * Has the same effect as setFecHorAct.
     */
    public void setFecHorActExtended(Date _fecHorAct) { 
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (fecHorAct == null);
    }

    public void setNullFecHorAct() { 
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return this.fecHorActNull;
    }

    // </DB_Field FEC_HOR_ACT>

    // <DB_Field COD_USUARIO_ACT>

    public String getCodUsuarioAct() { 
        // Returns an empty string both for a Java null and for the literal text "null"; callers
        // cannot tell those cases from a stored empty value through this getter. Use
        // isNullCodUsuarioAct for the null check.
        if (codUsuarioAct == null) {
            return "";
        }
        else if (this.codUsuarioAct.equals("null")) {
            return "";
        }
        else {
            return this.codUsuarioAct;
        }
    }

    public void setCodUsuarioAct(String _codUsuarioAct) { 
        this.codUsuarioAct = _codUsuarioAct;
        this.codUsuarioActModified = true;
        // The null flag follows the argument, so passing null behaves like setNullCodUsuarioAct.
        this.codUsuarioActNull = (codUsuarioAct == null);
    }

    public void setNullCodUsuarioAct() { 
        this.codUsuarioAct = null;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct() {
        return this.codUsuarioActNull;
    }

    // </DB_Field COD_USUARIO_ACT>

    // <DB_Field OPTIMIST_LOCK>

    public long getOptimistLock() { 
        return optimistLock;
    }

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

    // <nullable>

    /**
     * sums the  OPTIMIST_LOCK of the records that meet the criteria expressed.
     */    
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    // </nullable>
    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }


    // </DB_Field OPTIMIST_LOCK>

    // <DB_Field ID_INTERFASE>

    public long getIdInterfase() { 
        return idInterfase;
    }

    public void setIdInterfase(long _idInterfase) { 
        this.idInterfase = _idInterfase;
        this.idInterfaseModified = true;
        this.idInterfaseNull = false;
    }

    public void setNullIdInterfase() { 
        this.idInterfase = 0L;
        this.idInterfaseModified = true;
        this.idInterfaseNull = true;
    }

    // <nullable>

    /**
     * sums the  ID_INTERFASE of the records that meet the criteria expressed.
     */    
    public static double sumIdInterfase(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_INTERFASE");
    }
    // </nullable>
    public boolean isNullIdInterfase() {
        return this.idInterfaseNull;
    }


    // </DB_Field ID_INTERFASE>

    // </getters and setters>

    /** 
     * Returns a copy of this instance.
     * 
     * The method returns a new instance of this same class whose
     * attributes get the same values than the original instance. 
     * 
     * @return the copy of this instance.
     */
    public CenbdmDescargaInterfase copy() {
        // Every column goes through a setter or setNull method, so the copy has all modified flags
        // raised and an insert of it writes every column. COD_USUARIO_ACT is read through its
        // getter, so a stored "null" text arrives as an empty string. The FEC_HOR_ACT Date object
        // is passed as is, so both instances refer to the same Date.
        CenbdmDescargaInterfase newObj = new CenbdmDescargaInterfase();
        if (this.idDescargaInterfaseNull) {
            newObj.setNullIdDescargaInterfase();
        }
        else {
            newObj.setIdDescargaInterfase(this.getIdDescargaInterfase());
        }
        if (this.idDescargaNull) {
            newObj.setNullIdDescarga();
        }
        else {
            newObj.setIdDescarga(this.getIdDescarga());
        }
        if (this.fecHorActNull) {
            newObj.setNullFecHorAct();
        }
        else {
            newObj.setFecHorAct(this.getFecHorAct());
        }
        if (this.codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        }
        else {
            newObj.setCodUsuarioAct(this.getCodUsuarioAct());
        }
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        }
        else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if (this.idInterfaseNull) {
            newObj.setNullIdInterfase();
        }
        else {
            newObj.setIdInterfase(this.getIdInterfase());
        }
        return newObj;
    }
    
    /**
     * Called after loadResultSet and after successful inserts and updates, so the instance then
     * matches the row and a later update sends only columns changed since.
     */
    protected void resetModifiedFlags() { 
        this.idDescargaInterfaseModified = false;
        this.idDescargaModified = false;
        this.fecHorActModified = false;
        this.codUsuarioActModified = false;
        this.optimistLockModified = false;
        this.idInterfaseModified = false;
    }

    /**
     * Used after delete so that every column counts as changed and a later insert writes the whole
     * instance back.
     */
    protected void setModifiedFlags() { 
    this.idDescargaInterfaseModified = true;
        this.idDescargaModified = true;
        this.fecHorActModified = true;
        this.codUsuarioActModified = true;
        this.optimistLockModified = true;
        this.idInterfaseModified = true;
    }

    // <statements for the distinct manipulations>

    private static final String SQL_INSERT_ALL =
      "INSERT INTO CENBDM_DESCARGA_INTERFASE(ID_DESCARGA_INTERFASE,ID_DESCARGA,FEC_HOR_ACT,COD_USUARIO_ACT,ID_INTERFASE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";

    private static final String SQL_DELETE =
      "DELETE FROM CENBDM_DESCARGA_INTERFASE WHERE ID_DESCARGA_INTERFASE=? AND OPTIMIST_LOCK=?";

    private static final String SQL_READ =
      "SELECT * FROM CENBDM_DESCARGA_INTERFASE WHERE ID_DESCARGA_INTERFASE=?";

    // </statements for the distinct manipulations>

    // <crud methods>

    /**
      * inserts a record into the database based on this instance.
      * @param _connection The database connection to be used. 
      */
    public boolean insert(Connection _connection) 
            throws SQLException 
    { 
        // Builds the column list and the placeholder list in step. cFirstTime is a blank before
        // the first entry and a comma afterwards, so no leading comma appears. Example: with only
        // idDescarga and idInterfase set, the columns become
        // "ID_DESCARGA","ID_INTERFASE","OPTIMIST_LOCK" and the values ?,?,?.
        StringBuffer strColumns = new StringBuffer(101);
        StringBuffer strValues = new StringBuffer(18);
        char cFirstTime = ' ';
        if (idDescargaInterfaseModified) {
            strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("ID_DESCARGA_INTERFASE");strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
        }
        if (idDescargaModified) {
            strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("ID_DESCARGA");strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
        }
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("COD_USUARIO_ACT");strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
        }
        if (idInterfaseModified) {
            strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("ID_INTERFASE");strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally and last. The statement therefore always has
        // at least one column, and the lock is bound as the final parameter.
        strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDM_DESCARGA_INTERFASE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // iIndex advances only for modified columns. The binding blocks below must keep the same
        // column order as the list built above, or values would land in the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idDescargaInterfaseModified) {
                if (idDescargaInterfaseNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else { 
                    ps.setLong(iIndex, idDescargaInterfase); 
                }
                iIndex++;
            }
            if (idDescargaModified) {
                if (idDescargaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else { 
                    ps.setLong(iIndex, idDescarga); 
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else { 
                    // The date is bound as a Timestamp built from its millisecond value rather
                    // than as a Date.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp (fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else { 
                    ps.setString(iIndex, codUsuarioAct); 
                }
                iIndex++;
            }
            if (idInterfaseModified) {
                if (idInterfaseNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else { 
                    ps.setLong(iIndex, idInterfase); 
                }
                iIndex++;
            }
         // Every new row starts with lock value 1, whatever optimistLock held before. The field is
         // set to match before the statement runs.
         ps.setLong(iIndex, 1L);
         this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Flags are cleared only after executeUpdate returns; if it throws, the modified flags
        // stay raised.
        resetModifiedFlags(); 
        return true;
    }


    /**
      * inserts a record into the database based on this instance, including
      * every column.
      * @param _connection The database connection to be used. 
      */
    public boolean insertAll(Connection _connection) 
            throws SQLException 
    { 
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Binds all six parameters in the order of SQL_INSERT_ALL, with ID_INTERFASE fifth and
            // OPTIMIST_LOCK sixth. Columns are written even when unmodified, and null-flagged ones
            // get SQL NULL.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idDescargaInterfaseNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else { 
                ps.setLong(iIndex, idDescargaInterfase); 
            }
            iIndex++;
            if (idDescargaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else { 
                ps.setLong(iIndex, idDescarga); 
            }
            iIndex++;
            if (fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else { 
                ps.setTimestamp(iIndex, new java.sql.Timestamp (fecHorAct.getTime()));
            }
            iIndex++;
            if (codUsuarioActNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else { 
                ps.setString(iIndex, codUsuarioAct); 
            }
            iIndex++;
            if (idInterfaseNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else { 
                ps.setLong(iIndex, idInterfase); 
            }
            iIndex++;
         ps.setLong(iIndex, 1L);
         this.setOptimistLock(1L);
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
      * updates the corresponding record in the database with the information available
      * in this instance.
      * @param _connection The database connection to be used. 
      */
    public boolean update(Connection _connection) 
            throws SQLException, GcgcCorruptedRegisterException 
    { 
        StringBuffer strSet = new StringBuffer(113);
        char cFirstTime = ' ';
        // Only non-lock columns set this flag. If none is modified, the method returns true
        // without touching the database and the lock stays unchanged.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        if (this.idDescargaInterfaseModified) {
            strSet.append(cFirstTime); strSet.append("ID_DESCARGA_INTERFASE"); strSet.append("=?"); cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idDescargaModified) {
            strSet.append(cFirstTime); strSet.append("ID_DESCARGA"); strSet.append("=?"); cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fecHorActModified) {
            strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?"); cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codUsuarioActModified) {
            strSet.append(cFirstTime); strSet.append("COD_USUARIO_ACT"); strSet.append("=?"); cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idInterfaseModified) {
            strSet.append(cFirstTime); strSet.append("ID_INTERFASE"); strSet.append("=?"); cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            // The SET list always ends with OPTIMIST_LOCK=? so each update also writes the next
            // lock value.
            strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(87 + strSet.length());
            strSentence.append("UPDATE CENBDM_DESCARGA_INTERFASE SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_DESCARGA_INTERFASE=? AND OPTIMIST_LOCK=?"); 
    
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idDescargaInterfaseModified) {
                    if (idDescargaInterfaseNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else { 
                        psUpdate.setLong(iIndex, idDescargaInterfase); 
                    }
                    iIndex++;
                }
                if (idDescargaModified) {
                    if (idDescargaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else { 
                        psUpdate.setLong(iIndex, idDescarga); 
                    }
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else { 
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp (fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else { 
                        psUpdate.setString(iIndex, codUsuarioAct); 
                    }
                    iIndex++;
                }
                if (idInterfaseModified) {
                    if (idInterfaseNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else { 
                        psUpdate.setLong(iIndex, idInterfase); 
                    }
                    iIndex++;
                }
                    // The lock cycles through 1 to 99. Example: 5 becomes 6, and 99 wraps to 1.
                    // Any value of 99 or more, including a NULL stored as 0 that becomes 1, goes
                    // through the same rule.
                    if (optimistLock < 99L) {
                        lNextOptimistLock = optimistLock + 1L;
                    }
                    else {
                        lNextOptimistLock = 1L;
                    }
                    psUpdate.setLong(iIndex, lNextOptimistLock);
                    iIndex++;
                // The WHERE parameters come last: the primary key, then the lock value read or
                // last written by this instance. If another writer changed the row since, the lock
                // no longer matches and zero rows are updated.
                psUpdate.setLong(iIndex, this.idDescargaInterfase);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                // Zero affected rows means the key is gone or the lock changed, and the exception
                // leaves the in-memory lock and flags untouched.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_DESCARGA_INTERFASE");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The stored lock advances only after a successful update, so the next update's WHERE
            // matches the new row value.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags(); 
        }
        return true;
    }


    /**
      * deletes the corresponding record in the database.
      * @param _connection The database connection to be used. 
      */
    public boolean delete(Connection _connection) 
            throws SQLException, GcgcCorruptedRegisterException 
    { 

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Deletes by key and current lock, so a row changed since this instance last read or
            // wrote it is not removed and the exception is thrown instead.
            ps.setLong(iIndex, idDescargaInterfase);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_DESCARGA_INTERFASE");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // After removal every column counts as modified, so calling insert on the same instance
        // would recreate the full row.
        setModifiedFlags();
        return true;
    }


    /**
      * reads a record from the database and creates an equivalent instance of this class.
      * @param _connection The database connection to be used.
      * @param _idDescargaInterfase the primary key in the given database's
      * record.
      * @return an instance of this class with the values resultant from the database read,
      * or null if no record was found.
      */
    public static CenbdmDescargaInterfase read(
        Connection _connection, long _idDescargaInterfase) 
            throws SQLException 
    { 
        // The instance is created up front and replaced with null when no row matches, so callers
        // must check for null.
        CenbdmDescargaInterfase refCenbdmDescargaInterfase = new CenbdmDescargaInterfase();


        // <statement>
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idDescargaInterfase);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdmDescargaInterfase.loadResultSet(rs);
        }
        else {
            refCenbdmDescargaInterfase = null;
        }
        // The statement is closed directly, without a finally block. Its result set closes with
        // the statement under JDBC rules.
        ps.close();
        // </statement>
    
        return refCenbdmDescargaInterfase;
    }
    /**
     * Loads the current record of a result set into this instance of the
     * CenbdmDescargaInterfase class.
     *
     * @param _rs is the ResultSet corresponding to the executed query.
     */
    public void loadResultSet(ResultSet _rs) 
        throws SQLException 
    {
    
        // <idDescargaInterfase>
        this.idDescargaInterfase = _rs.getLong("ID_DESCARGA_INTERFASE");
        // wasNull must be called right after the matching getter, because it reports on the most
        // recently read column. A NULL number arrives as 0 with the flag raised.
        this.idDescargaInterfaseNull = _rs.wasNull();
        // </idDescargaInterfase>
    
        // <idDescarga>
        this.idDescarga = _rs.getLong("ID_DESCARGA");
        this.idDescargaNull = _rs.wasNull();
        // </idDescarga>
    
        // <fecHorAct>
        if (_rs.getDate("FEC_HOR_ACT")!=null) {
            // The column is read twice and its value copied into a new java.sql.Date. The wasNull
            // check below refers to the last of these getDate calls.
            this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }
        else {
            this.fecHorAct = null;
        }
        this.fecHorActNull = _rs.wasNull();
        // </fecHorAct>
    
        // <codUsuarioAct>
        this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        this.codUsuarioActNull = _rs.wasNull();
        // </codUsuarioAct>
    
        // <optimistLock>
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        // </optimistLock>
    
        // <idInterfase>
        this.idInterfase = _rs.getLong("ID_INTERFASE");
        this.idInterfaseNull = _rs.wasNull();
        // </idInterfase>
    
        resetModifiedFlags();
    }


    // </crud methods>

    // <search>

    /**
     * executes a search based on the _where and _sort sentences
     */
    public static Vector search(
        Connection _connection, String _where, String _sort) 
            throws SQLException 
    {

        // WHERE and ORDER BY are added only when their text is non-blank, and the text is inserted
        // into the SQL as given. Example: where "ID_DESCARGA = 5" and sort "FEC_HOR_ACT" give
        // SELECT * FROM CENBDM_DESCARGA_INTERFASE WHERE ID_DESCARGA = 5  ORDER BY FEC_HOR_ACT.
        String query = "SELECT * FROM CENBDM_DESCARGA_INTERFASE ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }


        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // All matching rows are loaded into memory before returning, each as a separate instance
        // with cleared flags. An empty Vector means no match.
        Vector myCenbdmDescargaInterfasees = new Vector();
        while (ls_rs.next()) {
            CenbdmDescargaInterfase myCenbdmDescargaInterfase = new CenbdmDescargaInterfase();
            myCenbdmDescargaInterfase.loadResultSet(ls_rs);
            myCenbdmDescargaInterfasees.addElement(myCenbdmDescargaInterfase);
        }
        ls_rs.close(); 
        myStatement.close();

        return myCenbdmDescargaInterfasees;
    }

    /**
     * creates an iterator based on searching using the sql sentences _where and _sort
     */
    public static ISQLIterator searchIterator(
        Connection _connection, String _where, String _sort) 
            throws SQLException 
    {

        String query = "SELECT * FROM CENBDM_DESCARGA_INTERFASE ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }


        // The statement and result set stay open after this returns. The caller must call close on
        // the iterator, which closes both.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdmDescargaInterfasees 
            = new SQLIterator(ls_rs);
        return itCenbdmDescargaInterfasees;
    }
    /**
     * counts how many records meets the criteria expressed in the passed WHERE sql sentence.
     */
    public static long countByCriteria(Connection _connection, String _where) 
            throws SQLException 
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_DESCARGA_INTERFASE ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // A COUNT query with no GROUP BY returns exactly one row, so next is called without
        // checking its result.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close(); 
        myStatement.close();
        return ll_recordCount;
    }


    private static double sumByCriteria(
        Connection _connection, String _where, String _columnName) 
            throws SQLException 
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_DESCARGA_INTERFASE ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM yields SQL NULL when no row matches, and getDouble turns that into 0, so an empty
        // match and a true zero sum look the same.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close(); 
        myStatement.close();
        return ld_sumatory;
    }

    private static Object functionByCriteria(
        Connection _connection, String _where, String _columnName, String _function) 
            throws SQLException 
    {
        // The function and column names are placed into the SQL text as given; maxByCriteria and
        // minByCriteria pass MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName 
            + ") AS CALCULATION FROM CENBDM_DESCARGA_INTERFASE ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results come back as Double and timestamps as java.sql.Date. Other types are
            // returned as the driver gives them, and null is returned when there is no row or the
            // aggregate is NULL.
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = (Double) new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close(); 
        myStatement.close();
        return obj_result;
    }

    public static Object maxByCriteria( 
    Connection _connection, String _where, String _columnName ) 
        throws SQLException 
    {

        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria( 
    Connection _connection, String _where, String _columnName ) 
        throws SQLException 
    {

        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    // </search>

    // <search iterator class>

    /**
     * iterator for searches
     */
    protected static class SQLIterator 
            implements ISQLIterator 
    { 

        /**
         * ne records whether rs is positioned on a row not yet handed out. The constructor moves
         * to the first row, and each next call loads the current row and advances.
         */
        ResultSet rs; 
        boolean ne;

        public SQLIterator( ResultSet _rs ) 
            throws SQLException 
        {
            this.rs = _rs;
            // An empty result leaves ne false from the start, so hasNext is false before any next
            // call.
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException { 
            return this.ne;
        }
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdmDescargaInterfase myCenbdmDescargaInterfase = new CenbdmDescargaInterfase();
                // The row is loaded before rs.next moves the cursor, because loadResultSet reads
                // the current position.
                myCenbdmDescargaInterfase.loadResultSet(this.rs);
                this.ne = this.rs.next();
                return myCenbdmDescargaInterfase;
            }
            else {
                // Calling next after the last row throws rather than returning null.
                throw new NoSuchElementException();
            }
        }
        public void close() throws SQLException { 
            // Closes the statement obtained from the result set, so the statement left open by
            // searchIterator is released here.
            this.rs.getStatement().close();
            this.rs.close();
        }
    }
    // </search iterator class>

    // <ID generators>

    /**
     * gets the new id from related sequence and assigns it to the primary key's field.
     */
    public void newId(Connection _connection) 
        throws SQLException 
    {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            // Takes the next sequence value with a single-row SELECT from DUAL. Call this before
            // insert so the key column is set and flagged as modified.
            rs = st.executeQuery("SELECT CENBDM_SEQ_DESCARGA_INTERFASE.NEXTVAL FROM DUAL");
            // If the query returns no row, the primary key keeps its previous value and flags.
            if ( rs.next() ) {
                this.setIdDescargaInterfase(rs.getLong(1));
            }
            // The result set is closed only on the normal path; the finally block closes the
            // statement, which also releases its result set.
            rs.close();
        }
        finally {
            if (st!=null) {
                st.close();
            }
        }
    }


    /**
     * gets the new id and assigns it to the primary key's field using a
     * connection taken from the pool.
     */ 
    public void newId() throws SQLException 
    {
        // Borrows a connection from the shared pool for the sequence query and returns it in
        // finally, even if the query fails.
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
    // </ID generators>

}
// </Table CENBDM_DESCARGA_INTERFASE>
