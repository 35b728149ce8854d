/*
 * Maps one row of the CENCMB_PETICIONES_COMB_INFO table to an object and runs its SQL over a JDBC
 * connection the caller supplies. Each column is held as a value plus a null flag and a modified
 * flag: setters raise both flags, loadResultSet fills values and null flags from a row, and insert
 * and update use the modified flags to pick which columns to write. OPTIMIST_LOCK works as a
 * version counter. Insert sets it to 1, while update and delete match it in their WHERE clause and
 * throw GcgcCorruptedRegisterException when no row matches. The long INFORME text is written by
 * updateLong in a second statement, after the main insert or update. Static helpers read, search,
 * count and aggregate rows using WHERE text from the caller.
 */
package com.cydenex.ocen.combustibles.persistence.pet_comb;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;

import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

public class CencmbPeticionesCombInfo {

    /**
     * Lists all six columns in the exact order that insertAll binds its six placeholders.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PETICIONES_COMB_INFO(N_PETICIONES_COMB_INFO,N_PETICIONES_COMB,N_USUARIO,FEC_HOR_ACT,INFORME,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the version still match, so a row whose version has moved
     * on since it was read is not removed.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_PETICIONES_COMB_INFO WHERE N_PETICIONES_COMB_INFO=? AND OPTIMIST_LOCK=?";
    /**
     * SELECT * feeds loadResultSet, which reads columns by name, so the order of the table's
     * columns does not matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_PETICIONES_COMB_INFO WHERE N_PETICIONES_COMB_INFO=?";
    /**
     * Writes only the text column, located by key, and is used once the row already exists.
     */
    private static final String SQL_UPDATE_LONGVARCHAR = "UPDATE CENCMB_PETICIONES_COMB_INFO SET INFORME=? WHERE N_PETICIONES_COMB_INFO=?";

    /**
     * Primary key. Update, delete and updateLong all locate the row by this value.
     */
    private long nPeticionesCombInfo;
    /**
     * Null flags start true, so a new object reports every column as null until a setter or
     * loadResultSet changes it.
     */
    private boolean nPeticionesCombInfoNull = true;
    /**
     * Modified flags decide which columns insert and update write. Every setter raises them,
     * including the setNull ones, and nothing in this class clears them, so after an insert a
     * later update writes those columns again.
     */
    private boolean nPeticionesCombInfoModified = false;
    public long getNPeticionesCombInfo() {
        return nPeticionesCombInfo;
    }
    public void setNPeticionesCombInfo( long _nPeticionesCombInfo ) {
        nPeticionesCombInfo = _nPeticionesCombInfo;
        nPeticionesCombInfoModified = true;
        nPeticionesCombInfoNull = false;
    }
    /**
     * Also marks the column modified, so insert and update bind SQL NULL for it instead of leaving
     * it out.
     */
    public void setNullNPeticionesCombInfo() {
        nPeticionesCombInfo = 0;
        nPeticionesCombInfoModified = true;
        nPeticionesCombInfoNull = true;
    }
    /**
     * Sums the column over the rows that match _where. See sumByCriteria for what happens when
     * nothing matches.
     */
    public static double sumNPeticionesCombInfo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_PETICIONES_COMB_INFO");
    }
    public boolean isNullNPeticionesCombInfo() {
        return nPeticionesCombInfoNull;
    }

    private long nPeticionesComb;
    private boolean nPeticionesCombNull = true;
    private boolean nPeticionesCombModified = false;
    public long getNPeticionesComb() {
        return nPeticionesComb;
    }
    public void setNPeticionesComb( long _nPeticionesComb ) {
        nPeticionesComb = _nPeticionesComb;
        nPeticionesCombModified = true;
        nPeticionesCombNull = false;
    }
    public void setNullNPeticionesComb() {
        nPeticionesComb = 0;
        nPeticionesCombModified = true;
        nPeticionesCombNull = true;
    }
    public static double sumNPeticionesComb(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_PETICIONES_COMB");
    }
    public boolean isNullNPeticionesComb() {
        return nPeticionesCombNull;
    }

    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    public long getNUsuario() {
        return nUsuario;
    }
    public void setNUsuario( long _nUsuario ) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }
    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    /**
     * Held as a java.sql.Date but bound as a Timestamp built from its milliseconds, so the time of
     * day set here reaches the database.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    public Date getFecHorAct() {
        return fecHorAct;
    }
    /**
     * A null argument marks the column null, unlike the long setters, which always mark their
     * column non-null.
     */
    public void setFecHorAct( Date _fecHorAct ) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (_fecHorAct==null);
    }
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (_fecHorAct==null);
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
     * Version counter for optimistic locking, cycling from 1 to 99. Insert and insertAll set it to
     * 1, and update advances it.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    public long getOptimistLock() {
        return optimistLock;
    }
    public void setOptimistLock( long _optimistLock ) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    private String informe;
    private boolean informeNull = true;
    private boolean informeModified = false;
    /**
     * Never returns null: both a missing value and the literal text "null" come back as an empty
     * string, while isNullInforme is true only for a real null.
     */
    public String getInforme() {
        if(informe == null)
            return "";
        if(informe.equals("null"))
            return "";
        return informe;
    }
    public void setInforme( String _informe ) {
        informe = _informe;
        informeModified = true;
        informeNull = (_informe == null);
    }
    public void setNullInforme() {
        informe = null;
        informeModified = true;
        informeNull = true;
    }
    public boolean isNullInforme() {
        return informeNull;
    }

    /**
     * Rebuilds the object through the setters, so every field of the copy is marked modified and
     * an insert of the copy writes all columns. The Date object is passed by reference, not
     * cloned.
     */
    public CencmbPeticionesCombInfo copy() {
        CencmbPeticionesCombInfo newObj = new CencmbPeticionesCombInfo();
        if(nPeticionesCombInfoNull)
            newObj.setNullNPeticionesCombInfo();
        else
            newObj.setNPeticionesCombInfo( getNPeticionesCombInfo() );
        if(nPeticionesCombNull)
            newObj.setNullNPeticionesComb();
        else
            newObj.setNPeticionesComb( getNPeticionesComb() );
        if(nUsuarioNull)
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario( getNUsuario() );
        if(fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct( getFecHorAct() );
        if(optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock( getOptimistLock() );
        if(informeNull)
            newObj.setNullInforme();
        else
            newObj.setInforme( getInforme() );
        return newObj;
    }

    /**
     * Inserts only the modified columns plus OPTIMIST_LOCK, leaving unset columns out of the
     * statement. It returns true or throws SQLException.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(97);
        StringBuffer strValues = new StringBuffer(18);
        char cFirstTime = ' ';
        // Stamps FEC_HOR_ACT with the current time unless the caller set it beforehand, and a
        // setNullFecHorAct call counts as setting it.
        if(!fecHorActModified)
            setFecHorAct( new java.sql.Date( System.currentTimeMillis() ) );
        // cFirstTime starts as a space and becomes a comma after the first column. For example,
        // with only N_USUARIO set, the columns become ' "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"'
        // and the values ' ?,?,?'.
        if(nPeticionesCombInfoModified) {
            strColumns.append(cFirstTime);
            // Double quotes make the names case-sensitive SQL identifiers, so they must match the
            // table's upper-case names exactly.
            strColumns.append('\"');
            strColumns.append("N_PETICIONES_COMB_INFO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(nPeticionesCombModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_PETICIONES_COMB");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_USUARIO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(informeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("INFORME");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always appended last, so its placeholder is the last one bound below.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentenceBF = new StringBuffer(51+strColumns.length()+strValues.length());
        strSentenceBF.append("INSERT INTO CENCMB_PETICIONES_COMB_INFO(");
        strSentenceBF.append(strColumns);
        strSentenceBF.append(") VALUES (");
        strSentenceBF.append(strValues);
        strSentenceBF.append(")");
        PreparedStatement ps = null;
        // iIndex advances only for the columns appended above. The binding blocks must test the
        // same flags in the same order, or values land in the wrong placeholders.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentenceBF.toString());
            if(nPeticionesCombInfoModified) {
                if(nPeticionesCombInfoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nPeticionesCombInfo);
                iIndex++;
            }
            if(nPeticionesCombModified) {
                if(nPeticionesCombNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nPeticionesComb);
                iIndex++;
            }
            if(nUsuarioModified) {
                if(nUsuarioNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUsuario);
                iIndex++;
            }
            // A null date is bound as Types.DATE NULL, and a value is bound as a Timestamp so
            // hours and minutes are kept.
            if(fecHorActModified) {
                if(fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            // Non-null text gets a short placeholder here and the full text later through
            // updateLong, while a null is written directly.
            if(informeModified) {
                if(informeNull)
                ps.setNull(iIndex, Types.LONGVARCHAR);
            else
                // placeholder; the real text is written afterwards by updateLong
                ps.setString(iIndex, "CB");
                iIndex++;
            }
            // New rows always start at version 1, and the object records this so a following
            // update or delete can match the row.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            // The statement is closed even when executeUpdate throws, and in that case updateLong
            // is never reached.
            if(ps!=null)
                ps.close();
        }
        // Must run after the INSERT, because updateLong is an UPDATE by key and changes nothing
        // until the row exists.
        if(informeModified)
            updateLong( _connection );
        return true;
    }

    /**
     * Writes all six columns in a fixed order whatever the modified flags say. Unlike insert, it
     * does not stamp FEC_HOR_ACT, so an unset date is stored as NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(nPeticionesCombInfoNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nPeticionesCombInfo);
            iIndex++;
            if(nPeticionesCombNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nPeticionesComb);
            iIndex++;
            if(nUsuarioNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nUsuario);
            iIndex++;
            if(fecHorActNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;
            if(informeNull)
                ps.setNull(iIndex, Types.LONGVARCHAR);
            else
                // placeholder; the real text is written afterwards by updateLong
                ps.setString(iIndex, "CB");
            iIndex++;
                // OPTIMIST_LOCK is bound to 1 whatever the field held before.
                ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if(ps!=null)
                ps.close();
        }
        // Tests informeNull rather than informeModified, because every column was written here
        // regardless of the flags.
        if(!informeNull)
            updateLong( _connection );
        return true;
    }

    /**
     * Writes the modified columns and the next version in one statement, matching the row by key
     * and the version last held. If no row has that key and version,
     * GcgcCorruptedRegisterException is thrown.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(109);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        // This always leaves FEC_HOR_ACT marked modified, so hasColumnToUpdate ends up true and
        // the statement always runs.
        if(!fecHorActModified)
            setFecHorAct( new java.sql.Date( System.currentTimeMillis() ) );
        if(nPeticionesCombInfoModified) {
            strSet.append(cFirstTime);
            strSet.append("N_PETICIONES_COMB_INFO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(nPeticionesCombModified) {
            strSet.append(cFirstTime);
            strSet.append("N_PETICIONES_COMB");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(informeModified) {
            // INFORME itself is written by updateLong after the update
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always the last SET item, so its value is bound right after the
        // modified columns.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if(hasColumnToUpdate) {
            StringBuffer strSentenceBF = new StringBuffer(90+strSet.length());
            strSentenceBF.append("UPDATE CENCMB_PETICIONES_COMB_INFO SET ");
            strSentenceBF.append(strSet);
            strSentenceBF.append(" WHERE N_PETICIONES_COMB_INFO=? AND OPTIMIST_LOCK=?");
            PreparedStatement ps = null;
            int iIndex = 1;
            try {
                ps = _connection.prepareStatement(strSentenceBF.toString());
                if(nPeticionesCombInfoModified) {
                    if(nPeticionesCombInfoNull)
                        ps.setNull(iIndex, Types.NUMERIC);
                    else
                        ps.setLong(iIndex, nPeticionesCombInfo);
                        iIndex++;
                    }
                    if(nPeticionesCombModified) {
                        if(nPeticionesCombNull)
                            ps.setNull(iIndex, Types.NUMERIC);
                        else
                            ps.setLong(iIndex, nPeticionesComb);
                            iIndex++;
                        }
                        if(nUsuarioModified) {
                            if(nUsuarioNull)
                                ps.setNull(iIndex, Types.NUMERIC);
                            else
                                ps.setLong(iIndex, nUsuario);
                            iIndex++;
                        }
                        if(fecHorActModified) {
                            if(fecHorActNull)
                                ps.setNull(iIndex, Types.DATE);
                            else
                                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                            iIndex++;
                        }
                        if(informeModified) {
                        }
                        // The next version cycles within 1 to 99: 5 becomes 6, 99 becomes 1, and a
                        // null version held as 0 becomes 1. The WHERE clause still uses the old
                        // value.
                        if(optimistLock<99)
                            lNextOptimistLock = optimistLock + 1;
                        else
                            lNextOptimistLock = 1;
                        ps.setLong(iIndex, lNextOptimistLock);
                        iIndex++;
                        // The key and the old version fill the two WHERE placeholders, which
                        // follow all the SET placeholders.
                        ps.setLong(iIndex, nPeticionesCombInfo);
                        iIndex++;
                        ps.setLong(iIndex, optimistLock);
                        if(ps.executeUpdate() == 0)
                            throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PETICIONES_COMB_INFO");
                    } finally {
                        if(ps!=null)
                            ps.close();
                    }
                    // setOptimistLock runs only after both statements succeed, so the object then
                    // holds the version now stored in the row, and a later update or delete can
                    // match it.
                    if(informeModified)
                        updateLong( _connection );
                    setOptimistLock(lNextOptimistLock);
                }
                return true;
            }

            /**
             * Deletes by key and by the version held in the object, so that version must match the
             * one stored in the row. If no row matches, GcgcCorruptedRegisterException is thrown
             * even though nothing was deleted.
             */
            public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
                PreparedStatement ps = null;
                int iIndex = 1;
                try {
                    ps = _connection.prepareStatement(SQL_DELETE);
                    ps.setLong(iIndex, nPeticionesCombInfo);
                    iIndex++;
                    ps.setLong(iIndex, optimistLock);
                    if(ps.executeUpdate() == 0)
                        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PETICIONES_COMB_INFO");
                } finally {
                    if(ps!=null)
                        ps.close();
                }
                return true;
            }

            /**
             * Returns an object loaded from the row with the given key, or null when no row has
             * that key.
             */
            public static CencmbPeticionesCombInfo read(Connection _connection, long _nPeticionesCombInfo) throws SQLException {
                CencmbPeticionesCombInfo refCencmbPeticionesCombInfo = new CencmbPeticionesCombInfo();
                PreparedStatement ps = null;
                int iIndex = 1;
                ps = _connection.prepareStatement(SQL_READ);
                ps.setLong(iIndex, _nPeticionesCombInfo);
                iIndex++;
                ResultSet rs = ps.executeQuery();
                // Only the first row returned is loaded.
                if(rs.next())
                    refCencmbPeticionesCombInfo.loadResultSet(rs);
                else
                    refCencmbPeticionesCombInfo = null;
                ps.close();
                return refCencmbPeticionesCombInfo;
            }

            /**
             * Fills values and null flags from the current row but leaves the modified flags
             * alone. A freshly read object therefore makes update write only FEC_HOR_ACT and
             * OPTIMIST_LOCK unless setters are called.
             */
            public void loadResultSet(ResultSet _rs) throws SQLException {
                nPeticionesCombInfo = _rs.getLong("N_PETICIONES_COMB_INFO");
                // wasNull reports on the most recent getter, so each check must come straight
                // after its own read. getLong returns 0 for a NULL column.
                nPeticionesCombInfoNull = _rs.wasNull();
                nPeticionesComb = _rs.getLong("N_PETICIONES_COMB");
                nPeticionesCombNull = _rs.wasNull();
                nUsuario = _rs.getLong("N_USUARIO");
                nUsuarioNull = _rs.wasNull();
                // The second getDate call is the last read before wasNull, so fecHorActNull
                // reflects FEC_HOR_ACT.
                if( _rs.getDate("FEC_HOR_ACT")!=null) {
                    fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
                } else {
                    fecHorAct = null;
                }
                fecHorActNull = _rs.wasNull();
                optimistLock = _rs.getLong("OPTIMIST_LOCK");
                optimistLockNull = _rs.wasNull();
                informe = _rs.getString("INFORME");
                informeNull = _rs.wasNull();
            }

            /**
             * _where and _sort are inserted into the SQL text as given and skipped when null or
             * blank. The result is a Vector of loaded objects, empty when nothing matches.
             */
            public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
                String query = "SELECT * FROM CENCMB_PETICIONES_COMB_INFO ";
                if(_where!=null && _where.trim().length()>0)
                    query += "WHERE "+_where+" ";
                if(_sort!=null && _sort.trim().length()>0)
                    query += " ORDER BY "+_sort+" ";
                Statement myStatement = _connection.createStatement();
                ResultSet ls_rs = myStatement.executeQuery(query);
                Vector myCencmbPeticionesCombInfoes = new Vector();
                CencmbPeticionesCombInfo myCencmbPeticionesCombInfo;
                while(ls_rs.next()) {
                    myCencmbPeticionesCombInfo = new CencmbPeticionesCombInfo();
                    myCencmbPeticionesCombInfo.loadResultSet(ls_rs);
                    myCencmbPeticionesCombInfoes.addElement(myCencmbPeticionesCombInfo);
                }
                ls_rs.close();
                myStatement.close();
                return myCencmbPeticionesCombInfoes;
            }

            /**
             * COUNT(*) always yields exactly one row, so next() is called without checking its
             * result.
             */
            public static long countByCriteria(Connection _connection, String _where) throws SQLException {
                String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PETICIONES_COMB_INFO ";
                if(_where!=null && _where.trim().length()>0)
                    query += "WHERE "+_where+" ";
                Statement myStatement = _connection.createStatement();
                ResultSet ls_rs = myStatement.executeQuery(query);
                long ll_recordCount;
                ls_rs.next();
                ll_recordCount = ls_rs.getLong("RECORD_COUNT");
                ls_rs.close();
                myStatement.close();
                return ll_recordCount;
            }

            /**
             * Shared by the sum methods, with the column name inserted into the SQL text. When no
             * rows match, SUM returns NULL, which getDouble reads as 0.
             */
            private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
                String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_PETICIONES_COMB_INFO ";
                if(_where!=null && _where.trim().length()>0)
                    query += "WHERE "+_where+" ";
                Statement myStatement = _connection.createStatement();
                ResultSet ls_rs = myStatement.executeQuery(query);
                double ld_sumatory;
                ls_rs.next();
                ld_sumatory = ls_rs.getDouble("SUMATORY");
                ls_rs.close();
                myStatement.close();
                return ld_sumatory;

            }

            /**
             * Applies the aggregate named by _function to _columnName over the matching rows.
             * Numeric BigDecimal results come back as Double, Timestamp results as java.sql.Date,
             * other types as the driver returns them, and null when the aggregate is NULL.
             */
            private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
                String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_PETICIONES_COMB_INFO ";
                if(_where!=null && _where.trim().length()>0)
                    query += "WHERE "+_where+" ";
                Statement myStatement = _connection.createStatement();
                ResultSet ls_rs = myStatement.executeQuery(query);
                Object obj_result = null;
                if(ls_rs.next()) {
                    obj_result = ls_rs.getObject("CALCULATION");
                    if(obj_result instanceof BigDecimal)
                        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
                    else
                    if(obj_result instanceof Timestamp)
                        obj_result = new Date(((Timestamp)obj_result).getTime());
                }
                ls_rs.close();
                myStatement.close();
                return obj_result;

            }

            /**
             * Returns the largest value of the given column among the matching rows. Its type
             * follows the conversions in functionByCriteria.
             */
            public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
                return functionByCriteria( _connection, _where,_columnName, "MAX");
            }

            /**
             * Returns the smallest value of the given column among the matching rows, converted in
             * the same way as maxByCriteria.
             */
            public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
                return functionByCriteria( _connection, _where, _columnName, "MIN");
            }

            /**
             * Gets the next value from the database sequence and stores it as the key, marking it
             * modified so insert writes it. If no row comes back, the key is left unchanged.
             */
            public void newId(Connection _connection) throws SQLException {
                Connection conn = null;
                ResultSet rs = null;
                Statement st = null;
                try {
                    st = _connection.createStatement();
                    rs = st.executeQuery( "SELECT CENCMB_SEQ_PETICIONES_COMB_INF.NEXTVAL FROM DUAL");
                    if (rs.next()) {
                        setNPeticionesCombInfo(rs.getLong( 1 ));
                    }
                    rs.close();
                } finally {
                    if(st!=null)
                        st.close();
                }
            }

            /**
             * Borrows a connection from the shared Pool for newId(Connection) and returns it in
             * finally, even when the query fails.
             */
            public void newId() throws SQLException {
                Pool refPool = Pool.getInstance();
                Connection conn = null;
                try {
                    conn = refPool.getConnection();
                    newId(  conn );
                } finally {
                    if(conn!=null)
                        refPool.freeConnection(conn);
                }
            }

            /**
             * Writes INFORME alone, by key, through a character stream sized by the string's
             * length. If no row has that key, the update changes nothing and raises no error.
             */
            public void updateLong(Connection _connection) throws SQLException {
                //TODO: solo actualiza el long.
                PreparedStatement myPreparedStatement = _connection.prepareStatement(SQL_UPDATE_LONGVARCHAR);
                StringReader aux = null;
                try {
                    if(informeNull)
                        myPreparedStatement.setNull(1, Types.LONGVARCHAR);
                    else {
                        aux = new StringReader(informe);
                        myPreparedStatement.setCharacterStream(1, aux , informe.length());
                    }
                    myPreparedStatement.setLong(2, nPeticionesCombInfo);
                    myPreparedStatement.executeUpdate();
                } finally {
                    myPreparedStatement.close();
                }
            }
        }
