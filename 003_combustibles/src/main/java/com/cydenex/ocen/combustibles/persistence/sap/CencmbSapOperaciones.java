/*
 * Maps one row of table CENCMB_SAP_OPERACIONES to an object that keeps each column as a value plus
 * a null flag and a modified flag. Setters raise the modified flag, and insert and update build
 * their SQL from just the flagged columns. Each write also maintains OPTIMIST_LOCK as a counter,
 * and update and delete only touch the row whose key and counter both still match. read, search
 * and the iterator fill objects through loadResultSet, which clears the modified flags so that
 * later writes send only what changed afterwards. The static count, sum, max and min helpers and
 * the search methods append the caller's where and sort text to the SQL verbatim.
 */
package com.cydenex.ocen.combustibles.persistence.sap;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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

// **********************************************************
//    CencmbSapOperaciones.java
//
//    Entity Bean java class for table CENCMB_SAP_OPERACIONES.
//

public class CencmbSapOperaciones {
    
    /**
     * Binds all six columns in this fixed order, so insertAll must set its parameters in exactly
     * the same order, ending with OPTIMIST_LOCK.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_SAP_OPERACIONES" + 
                                                 "(" +                                                 
                                                 "N_SAP_OPERACIONES," +
                                                 "N_USUARIO," +
                                                 "FEC_HOR_ACT," +
                                                 "OPERACION_SAP," +
                                                 "CONCEPTO," +
                                                 "OPTIMIST_LOCK" +
                                                 ") " +
                                                 "VALUES" +
                                                 "(" +
                                                 "?," +
                                                 "?," +
                                                 "?," +
                                                 "?," +
                                                 "?," +
                                                 "?" +
                                                 ")";

    /**
     * Matching on both the key and the lock counter means a row whose counter has moved on since
     * this object loaded it is left alone, and delete then sees zero rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_SAP_OPERACIONES " +
                                             "WHERE N_SAP_OPERACIONES=? AND OPTIMIST_LOCK=?";

    /**
     * Used by read to fetch a single row by its primary key.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_SAP_OPERACIONES WHERE N_SAP_OPERACIONES=?";


    // Fields.

    // DB column in CENCMB_SAP_OPERACIONES table: N_SAP_OPERACIONES
    // Primary key
    private long nSapOperaciones;
    /**
     * Each column has a pair of flags. The null flag starts true, so a new object reports every
     * column as null until a setter runs. The modified flag decides whether insert and update put
     * the column into their SQL.
     */
    private boolean nSapOperacionesNull = true;
    private boolean nSapOperacionesModified = false;

    // DB column in CENCMB_SAP_OPERACIONES table: N_USUARIO
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;

    // DB column in CENCMB_SAP_OPERACIONES table: FEC_HOR_ACT
    private java.sql.Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    // DB column in CENCMB_SAP_OPERACIONES table: OPTIMIST_LOCK
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    // DB column in CENCMB_SAP_OPERACIONES table: OPERACION_SAP
    private String operacionSap;
    private boolean operacionSapNull = true;
    private boolean operacionSapModified = false;

    // DB column in CENCMB_SAP_OPERACIONES table: CONCEPTO
    private String concepto;
    private boolean conceptoNull = true;
    private boolean conceptoModified = false;


    // Methods to get and set values for DB columns.

    // CENCMB_SAP_OPERACIONES.N_SAP_OPERACIONES
    // Primary key
    public long getNSapOperaciones() {
        return nSapOperaciones;
    }

    /**
     * Marks the key as both set and changed, so insert and update include N_SAP_OPERACIONES.
     */
    public void setNSapOperaciones(final long _nSapOperaciones) {
        nSapOperaciones = _nSapOperaciones;
        nSapOperacionesModified = true;
        nSapOperacionesNull = false;
    }

    /**
     * Stores 0 only as a placeholder; the null flag makes insert and update bind SQL NULL instead
     * of 0.
     */
    public void setNullNSapOperaciones() {
        nSapOperaciones = 0;
        nSapOperacionesModified = true;
        nSapOperacionesNull = true;
    }

    /**
     * Returns SUM(N_SAP_OPERACIONES) as a double over the rows matching _where, or over every row
     * when _where is null or blank.
     */
    public static double sumNSapOperaciones(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_SAP_OPERACIONES");
    }

    public boolean isNullNSapOperaciones(){
        return nSapOperacionesNull;
    }

    // CENCMB_SAP_OPERACIONES.N_USUARIO
    public long getNUsuario() {
        return nUsuario;
    }

    public void setNUsuario(final long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario(){
        return nUsuarioNull;
    }

    // CENCMB_SAP_OPERACIONES.FEC_HOR_ACT
    public java.sql.Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * The null flag follows the argument, so passing null has the same effect as setNullFecHorAct.
     */
    public void setFecHorAct(final java.sql.Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Has the same body as setFecHorAct: it stores the reference, marks the column changed and
     * derives the null flag from the argument.
     */
    public void setFecHorActExtended(final java.sql.Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct(){
        return fecHorActNull;
    }

    // CENCMB_SAP_OPERACIONES.OPTIMIST_LOCK
    public long getOptimistLock() {
        return optimistLock;
    }

    public void setOptimistLock(final long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock(){
        return optimistLockNull;
    }

    // CENCMB_SAP_OPERACIONES.OPERACION_SAP
    public String getOperacionSap() {
        // Both a Java null and the literal text "null" come back as an empty string. Callers
        // cannot tell them apart through this getter and must use isNullOperacionSap.
        if(operacionSap == null)
            return "";
        if(operacionSap.equals("null"))
            return "";
        else
            return operacionSap;
    }

    public void setOperacionSap(final String _operacionSap) {
        operacionSap = _operacionSap;
        operacionSapModified = true;
        operacionSapNull = (operacionSap == null);
    }

    public void setNullOperacionSap() {
        operacionSap = null;
        operacionSapModified = true;
        operacionSapNull = true;
    }

    public boolean isNullOperacionSap(){
        return operacionSapNull;
    }

    // CENCMB_SAP_OPERACIONES.CONCEPTO
    public String getConcepto() {
        // Same mapping as getOperacionSap: a null value or the text "null" is returned as an empty
        // string.
        if(concepto == null)
            return "";
        if(concepto.equals("null"))
            return "";
        else
            return concepto;
    }

    public void setConcepto(final String _concepto) {
        concepto = _concepto;
        conceptoModified = true;
        conceptoNull = (concepto == null);
    }

    public void setNullConcepto() {
        concepto = null;
        conceptoModified = true;
        conceptoNull = true;
    }

    public boolean isNullConcepto(){
        return conceptoNull;
    }

    // Copy methods
    /**
    * Returns a new instance of this Class with the same values
    *
    * @return A new instance of this Class with the same values
    */
    public CencmbSapOperaciones copy()
    {
        // The copy is built through the setters, so every modified flag in it ends up true and
        // inserting the copy writes every column. Strings pass through the getters, so a stored
        // text "null" becomes "" in the copy. The FEC_HOR_ACT Date reference is shared with this
        // object, not duplicated.
        CencmbSapOperaciones newObj = new CencmbSapOperaciones();
        if(nSapOperacionesNull) newObj.setNullNSapOperaciones();
        else newObj.setNSapOperaciones(this.getNSapOperaciones());
        if(nUsuarioNull) newObj.setNullNUsuario();
        else newObj.setNUsuario(this.getNUsuario());
        if(fecHorActNull) newObj.setNullFecHorAct();
        else newObj.setFecHorAct(this.getFecHorAct());
        if(optimistLockNull) newObj.setNullOptimistLock();
        else newObj.setOptimistLock(this.getOptimistLock());
        if(operacionSapNull) newObj.setNullOperacionSap();
        else newObj.setOperacionSap(this.getOperacionSap());
        if(conceptoNull) newObj.setNullConcepto();
        else newObj.setConcepto(this.getConcepto());
        return newObj;

    }

    /**
     * Called after a successful insert, insertAll, update or load, so that the next update sends
     * only the columns set after that point.
     */
    protected void resetModifiedFlags() {
        nSapOperacionesModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        operacionSapModified = false;
        conceptoModified = false;
    }

    /**
     * Called after delete, so that a following insert writes every column back, including the key.
     */
    protected void setModifiedFlags() {
        nSapOperacionesModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        operacionSapModified = true;
        conceptoModified = true;
    }

    // Public methods.

    /**
    * adds a new CencmbSapOperaciones object to DB
    *
    * @param _connection
    * @return true once the row is inserted
    * @throws SQLException
    */
    public boolean insert(final Connection _connection) throws SQLException {
        // These capacities are only initial sizes; the buffers grow as needed.
        final StringBuffer strColumns = new StringBuffer(89);
        final StringBuffer strValues = new StringBuffer(18);

        PreparedStatement ps = null;
        int iIndex = 1;
        // Starts as a space and becomes a comma after the first included column, so the separators
        // come out right. For example, with only N_USUARIO and CONCEPTO set, the list is:
        // "N_USUARIO","CONCEPTO","OPTIMIST_LOCK".
        char cFirstTime = ' ';

        // When the caller has not set FEC_HOR_ACT, it is stamped with the current time, so it is
        // always written on insert.
        if(!fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));

        // The key appears in the column list only if it was set, through setNSapOperaciones or
        // newId. Otherwise the INSERT omits N_SAP_OPERACIONES.
        if (nSapOperacionesModified) {
            strColumns.append(cFirstTime).append('"').append("N_SAP_OPERACIONES").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (nUsuarioModified) {
            strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (operacionSapModified) {
            strColumns.append(cFirstTime).append('"').append("OPERACION_SAP").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (conceptoModified) {
            strColumns.append(cFirstTime).append('"').append("CONCEPTO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always appended, whatever its flags say, because every new row starts
        // its counter at 1.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        // The 46 covers the fixed INSERT text around the two lists.
        final StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENCMB_SAP_OPERACIONES(").
                    append(strColumns).
                    append(") VALUES (").
                    append(strValues).
                    append(")");

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // Parameters are bound in the same order in which the columns were appended above, and
            // iIndex advances only for included columns. Any reordering here must be mirrored in
            // the list building.
            if (nSapOperacionesModified) {
                if (nSapOperacionesNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nSapOperaciones);
                iIndex++;
            }
            if (nUsuarioModified) {
                if (nUsuarioNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUsuario);
                iIndex++;
            }
            // Binds a Timestamp built from the Date's milliseconds, so the time of day is passed
            // to the driver together with the date.
            if (fecHorActModified) {
                if (fecHorActNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if (operacionSapModified) {
                if (operacionSapNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, operacionSap);
                iIndex++;
            }
            if (conceptoModified) {
                if (conceptoNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, concepto);
                iIndex++;
            }
            // The new row's counter is 1, and the object is set to match, so an immediate update
            // or delete finds the row.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            iIndex++;

            // If execution throws, the finally block still closes the statement, and the modified
            // flags stay raised because the reset below is skipped.
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }

        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all six columns from their current values, whatever the modified flags say. Unlike
     * insert, it does not stamp FEC_HOR_ACT, so a null date is stored as NULL.
     */
    public boolean insertAll(final Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (nSapOperacionesNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nSapOperaciones);
            iIndex++;
            if (nUsuarioNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nUsuario);
            iIndex++;
            if (fecHorActNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;
            if (operacionSapNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, operacionSap);
            iIndex++;
            if (conceptoNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, concepto);
            iIndex++;
            // As in insert, the counter for a new row is always 1, and the object adopts it.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            iIndex++;

            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }

        resetModifiedFlags();
        return true;
    }

    /**
    * Updates current CencmbSapOperaciones object in DB
    *
    * @param _connection
    * @return true once the row is updated or there is nothing to update
    * @throws SQLException
    * @throws GcgcCorruptedRegisterException
    */
    public boolean update(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // update follows the same list-then-bind pattern as insert, but produces a SET clause. The
        // WHERE clause adds the key and the counter the object currently holds.
        final StringBuffer strSet = new StringBuffer(101);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        // Because FEC_HOR_ACT is stamped here when unset, its modified flag is always true by the
        // time the SET list is built. The SET list therefore always has a column and the statement
        // always runs.
        if(!fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));

        if (nSapOperacionesModified) {
            strSet.append(cFirstTime).append("N_SAP_OPERACIONES").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nUsuarioModified) {
            strSet.append(cFirstTime).append("N_USUARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified) {
            strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (operacionSapModified) {
            strSet.append(cFirstTime).append("OPERACION_SAP").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (conceptoModified) {
            strSet.append(cFirstTime).append("CONCEPTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always in the SET clause, so every successful update advances the
        // counter.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        if (hasColumnToUpdate) {
            final StringBuffer strSentence = new StringBuffer(80 + strSet.length());

            // Example with only CONCEPTO changed: UPDATE CENCMB_SAP_OPERACIONES SET
            // FEC_HOR_ACT=?,CONCEPTO=?,OPTIMIST_LOCK=? WHERE N_SAP_OPERACIONES=? AND
            // OPTIMIST_LOCK=?
            strSentence.append("UPDATE CENCMB_SAP_OPERACIONES SET ").
                        append(strSet).
                        append(" WHERE N_SAP_OPERACIONES=?").append(" AND ").append("OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (nSapOperacionesModified) {
                    if (nSapOperacionesNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nSapOperaciones);
                    iIndex++;
                }
                if (nUsuarioModified) {
                    if (nUsuarioNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nUsuario);
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                if (operacionSapModified) {
                    if (operacionSapNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, operacionSap);
                    iIndex++;
                }
                if (conceptoModified) {
                    if (conceptoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, concepto);
                    iIndex++;
                }
                // The counter cycles through 1 to 99. For example, 5 becomes 6, while 99, or any
                // larger value, becomes 1.
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // The WHERE key comes from the current field. If setNSapOperaciones changed it
                // before update, the statement targets the row with the new key value.
                psUpdate.setLong(iIndex, nSapOperaciones);
                iIndex++;

                // The WHERE clause uses the counter as it was when the object was loaded or last
                // written, not the new value.
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means the key no longer exists or another writer has already moved the
                // counter on. The exception leaves this object's counter and flags unchanged.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SAP_OPERACIONES");
                }
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // The object adopts the counter it just wrote, so the next update or delete matches
            // the row.
            setOptimistLock(lNextOptimistLock);
            
            resetModifiedFlags();
        }
        return true;

    }

    /**
    * deletes current CencmbSapOperaciones object
    *
    * @param _connection
    * @return true once the row is deleted
    * @throws SQLException
    * @throws GcgcCorruptedRegisterException
    */
    public boolean delete(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            // The key and the counter must both match the stored row; a stale counter produces the
            // exception below.
            ps.setLong(iIndex, nSapOperaciones);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SAP_OPERACIONES");
            }
        } finally {
            if (ps != null)
                ps.close();
        }
        // After deletion, every column counts as modified, so calling insert on this object
        // recreates the full row.
        setModifiedFlags();

        return true;
    }

    /**
    * reads the CencmbSapOperaciones object with the given primary key from DB
    *
    * @param _connection
    * @param _nSapOperaciones
    * @return the object read, or null if no row matches
    * @throws SQLException
    */
    public static CencmbSapOperaciones read(final Connection _connection,final long _nSapOperaciones) throws SQLException {

        // Returns null rather than an empty object when no row has the given key.
        CencmbSapOperaciones refCencmbSapOperaciones = new CencmbSapOperaciones();

        PreparedStatement ps = null;
        int iIndex = 1;
        ResultSet rs;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nSapOperaciones);
        iIndex++;

        rs = ps.executeQuery();

        if (rs.next()) {
            refCencmbSapOperaciones.loadResultSet(rs);
        } else {
            refCencmbSapOperaciones = null;
        }

        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();

        return refCencmbSapOperaciones;
    }

    /**
    * Gets CencmbSapOperaciones object data from the resultset
    */
    public void loadResultSet(final ResultSet _rs) throws SQLException {
        // wasNull is checked right after each getter, because it reports only on the most recent
        // column read. This is how a NULL number, read as 0, is told apart from a stored 0.
        nSapOperaciones = _rs.getLong("N_SAP_OPERACIONES");
        nSapOperacionesNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        // The column is read twice. The null flag comes from wasNull of the last read, which
        // agrees with the null check.
        if (_rs.getDate("FEC_HOR_ACT") != null)
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        operacionSap = _rs.getString("OPERACION_SAP");
        operacionSapNull = _rs.wasNull();
        concepto = _rs.getString("CONCEPTO");
        conceptoNull = _rs.wasNull();

        // A freshly loaded object has no columns marked changed, so an update right after loading
        // writes only FEC_HOR_ACT and OPTIMIST_LOCK.
        resetModifiedFlags();
    }

    /**
    * returns a vector with CencmbSapOperaciones objects matching criteria
    *
    * @param _connection
    * @param _where
    * @param _sort
    * @return filtered objects
    * @throws SQLException
    */
    public static Vector search(final Connection _connection, final String _where, final String _sort) throws SQLException {
        // A null or blank _where or _sort is skipped. For example, where "N_USUARIO=7" and sort
        // "FEC_HOR_ACT DESC" give: SELECT * FROM CENCMB_SAP_OPERACIONES WHERE N_USUARIO=7  ORDER
        // BY FEC_HOR_ACT DESC. When nothing matches, the Vector is empty.
        String query = "SELECT * FROM CENCMB_SAP_OPERACIONES ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Every matching row is loaded into memory at once; searchIterator is the streaming
        // alternative.
        final Vector myCencmbSapOperacioneses = new Vector();

        CencmbSapOperaciones myCencmbSapOperaciones;

        while (ls_rs.next()) {
            myCencmbSapOperaciones = new CencmbSapOperaciones();
            myCencmbSapOperaciones.loadResultSet(ls_rs);
            myCencmbSapOperacioneses.addElement(myCencmbSapOperaciones);
        }

        ls_rs.close();
        myStatement.close();

        return myCencmbSapOperacioneses;
    }

    /**
    * Creates a SQL iterator with current criteria.
    * It's important to close this iterator to close access to the resultset
    *
    * @param _connection
    * @param _where
    * @param _sort
    * @return iterator to current collection
    * @throws SQLException
    */
    public static ISQLIterator searchIterator(final Connection _connection, final String _where, final String _sort) throws SQLException {
        // Builds the same query as search, but leaves the statement open. Closing the returned
        // iterator is what closes both the statement and the result set.
        String query = "SELECT * FROM CENCMB_SAP_OPERACIONES ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        final ISQLIterator itCencmbSapOperacioneses = new SQLIterator(ls_rs);

        return itCencmbSapOperacioneses;
    }

    /**
     * Reads one row ahead: ne tells whether the cursor sits on a row that has not been handed out
     * yet.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        boolean ne;

        /**
         * Constructor
        */
        public SQLIterator(final ResultSet _rs) throws SQLException {
            rs = _rs;
            // Moves to the first row at construction, so hasNext can answer without touching the
            // database.
            ne = rs.next();
        }

        /**
        * Returns "true" if the iterator has more elements.
        *
        * @return "true" if the iterator has more elements.
        */
        @Override
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
        * Returns the next element in the iterator
        *
        * @return the next element in the iterator
        * @exception <code>NoSuchElementException</code> iteration has no more elements.
        */
        @Override
        public Object next() throws SQLException {
            if (hasNext()) {
                final CencmbSapOperaciones myCencmbSapOperaciones = new CencmbSapOperaciones();
                // Loads the current row and only then advances the cursor, so each row is returned
                // exactly once.
                myCencmbSapOperaciones.loadResultSet(rs);
                ne = rs.next();
                return(myCencmbSapOperaciones);
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
        * closes the resultset and its statement
        *
        */
        @Override
        public void close() throws SQLException {
            // The statement is fetched from the result set before anything is closed, because it
            // cannot be obtained once the result set is closed.
            rs.getStatement().close();
            rs.close();
        }

    }

    /**
     * Counts the rows matching _where, or every row when _where is null or blank.
     */
    public static long countByCriteria(final Connection _connection, final String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SAP_OPERACIONES ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // COUNT(*) always yields exactly one row, so the result of next is not checked.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return(ll_recordCount);
    }

    /**
     * All the sum helpers go through this method. When no row matches, SUM gives SQL NULL, which
     * getDouble returns as 0.
     */
    private static double sumByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_SAP_OPERACIONES ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        final double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return(ld_sumatory);
    }

    /**
     * _function and _columnName are placed into the SQL as text. A BigDecimal result becomes a
     * Double and a Timestamp becomes a java.sql.Date. Any other type is returned as the driver
     * gave it, and a NULL aggregate comes back as null.
     */
    private static Object functionByCriteria(final Connection _connection, final String _where, final String _columnName, final String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_SAP_OPERACIONES ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result=null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if(obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());               
            }
        }

        ls_rs.close();
        myStatement.close();
        return(obj_result);
    }

    /**
     * Returns the largest value of _columnName among the matching rows, with the types produced by
     * functionByCriteria.
     */
    public static Object maxByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the smallest value of _columnName among the matching rows, with the same typing as
     * maxByCriteria.
     */
    public static Object minByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENCMB_PK_SAP_OPERACIONES from the default generator and
     * sets it as the key, which marks the key changed. Run this, or setNSapOperaciones, before
     * insert; otherwise insert leaves N_SAP_OPERACIONES out of the INSERT.
     */
    public void newId(final Connection _connection) throws SQLException {
        this.setNSapOperaciones(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_PK_SAP_OPERACIONES", this.getClass().getName(), _connection)); 
    }

    /**
     * Borrows a pooled connection only to obtain the key. The finally block returns it to the pool
     * even when the generator throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if(conn != null) refPool.freeConnection(conn);
        }
    }
}
