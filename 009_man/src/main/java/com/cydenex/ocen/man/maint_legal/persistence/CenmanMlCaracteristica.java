/*
 * Maps one row of table CENMAN_ML_CARACTERISTICA onto an object with seven column fields. Two
 * bitmasks track, per column, whether it holds SQL NULL and whether it changed since the last load
 * or save. Setters update both masks. insert and update read the modified mask to build SQL naming
 * only changed columns, while insertAll writes every column, and loadResultSet fills the fields
 * and clears the modified mask. OPTIMIST_LOCK works as a row version: inserts write 1, update
 * writes the next value and matches the old one, and delete also matches it; when no row matches,
 * update and delete throw GcgcCorruptedRegisterException. Static helpers run read, search, count,
 * sum, min and max queries, and newId takes the key from a named sequence.
 */
package com.cydenex.ocen.man.maint_legal.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanMlCaracteristica {
    /**
     * Placeholder order here must match the bind order in insertAll: ID, DES, UPDATE_USER,
     * UPDATE_DATE, CREATE_DATE, UPDATE_PROGRAM, with OPTIMIST_LOCK last.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_ML_CARACTERISTICA(ID_ML_CARACT,DES_CARACT,UPDATE_USER,UPDATE_DATE,CREATE_DATE,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the version still match the stored row.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_ML_CARACTERISTICA WHERE ID_ML_CARACT=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column, because loadResultSet reads each one by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_ML_CARACTERISTICA WHERE ID_ML_CARACT=?";

    private long idMlCaract;
    private String desCaract;
    private long optimistLock;
    private String updateUser;
    private Date updateDate;
    private Date createDate;
    private String updateProgram;
    // One bit per column: whether it is null / whether it was modified since the last load or save
    private byte nullFlags = (byte)0xFF;
    /**
     * Bit layout for both masks: 0x01 ID_ML_CARACT, 0x02 DES_CARACT, 0x04 OPTIMIST_LOCK, 0x08
     * UPDATE_USER, 0x10 UPDATE_DATE, 0x20 CREATE_DATE, 0x40 UPDATE_PROGRAM. nullFlags starts with
     * every bit set, so a new object reads as all NULL. modifiedFlags starts clear, so inserting
     * an untouched object writes only OPTIMIST_LOCK.
     */
    private byte modifiedFlags = (byte)0x00;

    public long getIdMlCaract() {
        return idMlCaract;
    }

    /**
     * Marks the column modified even when the value equals the stored one, so the next insert or
     * update sends it.
     */
    public void setIdMlCaract(long _idMlCaract) {
        idMlCaract = _idMlCaract;
        modifiedFlags |= 0x01;
        nullFlags &= ~0x01;
    }

    /**
     * The 0 stored here is only a placeholder. The null bit makes insert and update bind SQL NULL
     * instead.
     */
    public void setNullIdMlCaract() {
        idMlCaract = 0;
        modifiedFlags |= 0x01;
        nullFlags |= 0x01;
    }

    /**
     * _where is appended to the SQL text as given, after WHERE. A null or blank value sums over
     * the whole table.
     */
    public static double sumIdMlCaract(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"ID_ML_CARACT");
    }

    public boolean isNullIdMlCaract() {
        return (nullFlags & 0x01) != 0;
    }

    /**
     * Both Java null and the literal string "null" come back as "", so isNullDesCaract is the only
     * way to tell a NULL column from an empty one.
     */
    public String getDesCaract() {
        if (desCaract == null)
            return "";
        if (desCaract.equals("null"))
            return "";

        return desCaract;
    }

    public void setDesCaract(String _desCaract) {
        desCaract = _desCaract;
        modifiedFlags |= 0x02;
        // A null argument sets the null bit, so setDesCaract(null) behaves like setNullDesCaract.
        nullFlags = (desCaract==null?nullFlags |= 0x02:(nullFlags &= ~0x02));
    }

    public void setNullDesCaract() {
        desCaract = null;
        modifiedFlags |= 0x02;
        nullFlags |= 0x02;
    }

    public boolean isNullDesCaract() {
        return (nullFlags & 0x02) != 0;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * The modified bit set here never decides whether insert or update include OPTIMIST_LOCK,
     * because both always append it.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        modifiedFlags |= 0x04;
        nullFlags &= ~0x04;
    }

    public void setNullOptimistLock() {
        optimistLock = 0;
        modifiedFlags |= 0x04;
        nullFlags |= 0x04;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return (nullFlags & 0x04) != 0;
    }

    public String getUpdateUser() {
        if (updateUser == null)
            return "";
        if (updateUser.equals("null"))
            return "";

        return updateUser;
    }

    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        modifiedFlags |= 0x08;
        nullFlags = (updateUser==null?nullFlags |= 0x08:(nullFlags &= ~0x08));
    }

    public void setNullUpdateUser() {
        updateUser = null;
        modifiedFlags |= 0x08;
        nullFlags |= 0x08;
    }

    public boolean isNullUpdateUser() {
        return (nullFlags & 0x08) != 0;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * The null bit is taken from the result of SQLLanguageHelper.simpleDateWithoutTime, not from
     * the argument. setUpdateDateExtended stores the value unchanged.
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        modifiedFlags |= 0x10;
        nullFlags = (updateDate==null?nullFlags |= 0x10:(nullFlags &= ~0x10));
    }

    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        modifiedFlags |= 0x10;
        nullFlags = (updateDate==null?nullFlags |= 0x10:(nullFlags &= ~0x10));
    }

    public void setNullUpdateDate() {
        updateDate = null;
        modifiedFlags |= 0x10;
        nullFlags |= 0x10;
    }

    public boolean isNullUpdateDate() {
        return (nullFlags & 0x10) != 0;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Same as setUpdateDate: the value goes through the helper, and the Extended variant below
     * keeps it as given.
     */
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        modifiedFlags |= 0x20;
        nullFlags = (createDate==null?nullFlags |= 0x20:(nullFlags &= ~0x20));
    }

    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        modifiedFlags |= 0x20;
        nullFlags = (createDate==null?nullFlags |= 0x20:(nullFlags &= ~0x20));
    }

    public void setNullCreateDate() {
        createDate = null;
        modifiedFlags |= 0x20;
        nullFlags |= 0x20;
    }

    public boolean isNullCreateDate() {
        return (nullFlags & 0x20) != 0;
    }

    public String getUpdateProgram() {
        if (updateProgram == null)
            return "";
        if (updateProgram.equals("null"))
            return "";

        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        modifiedFlags |= 0x40;
        nullFlags = (updateProgram==null?nullFlags |= 0x40:(nullFlags &= ~0x40));
    }

    public void setNullUpdateProgram() {
        updateProgram = null;
        modifiedFlags |= 0x40;
        nullFlags |= 0x40;
    }

    public boolean isNullUpdateProgram() {
        return (nullFlags & 0x40) != 0;
    }

    /**
     * Every value goes through a setter, so the copy has all seven columns marked modified
     * whatever the source's state. Inserting it therefore writes every column. Strings are read
     * through the getters, so a stored "null" becomes "" in the copy. Dates go through the helper
     * setters, not the Extended ones.
     */
    public CenmanMlCaracteristica copy()
    {
     CenmanMlCaracteristica newObj = new CenmanMlCaracteristica();

        if ((nullFlags & 0x01) != 0)
            newObj.setNullIdMlCaract();
        else
            newObj.setIdMlCaract(getIdMlCaract());

        if ((nullFlags & 0x02) != 0)
            newObj.setNullDesCaract();
        else
            newObj.setDesCaract(getDesCaract());

        if ((nullFlags & 0x04) != 0)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());

        if ((nullFlags & 0x08) != 0)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());

        if ((nullFlags & 0x10) != 0)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());

        if ((nullFlags & 0x20) != 0)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());

        if ((nullFlags & 0x40) != 0)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());

        return  newObj;
    }


    /**
     * Runs after a successful insert, insertAll or update and at the end of loadResultSet, so the
     * object then matches the row it was written to or read from.
     */
    protected void resetModifiedFlags() {
        modifiedFlags &= ~0x01;
        modifiedFlags &= ~0x02;
        modifiedFlags &= ~0x04;
        modifiedFlags &= ~0x08;
        modifiedFlags &= ~0x10;
        modifiedFlags &= ~0x20;
        modifiedFlags &= ~0x40;
    }

    /**
     * Used after delete so that a later insert of the same object writes every column again.
     */
    protected void setModifiedFlags() {
        modifiedFlags |= 0x01;
        modifiedFlags |= 0x02;
        modifiedFlags |= 0x04;
        modifiedFlags |= 0x08;
        modifiedFlags |= 0x10;
        modifiedFlags |= 0x20;
        modifiedFlags |= 0x40;
    }

    /**
     * Builds the column and placeholder lists from the modified bits in a fixed order, then always
     * appends OPTIMIST_LOCK with value 1. For example, after setIdMlCaract and setDesCaract alone
     * the SQL is INSERT INTO CENMAN_ML_CARACTERISTICA(
     * "ID_ML_CARACT","DES_CARACT","OPTIMIST_LOCK") VALUES ( ?,?,?). Columns that are not modified
     * are left out of the statement, so the database fills them itself.
     */
    public boolean insert(Connection _connection) throws SQLException {

        StringBuffer strColumns = new StringBuffer(103);
        StringBuffer strValues = new StringBuffer(21);
        // Starts as a space, so the first entry gets no leading comma; every later entry is
        // preceded by one.
        char cFirstTime = ' ';

        if ((modifiedFlags & 0x01) != 0) {
            strColumns.append(cFirstTime).append('\"').append("ID_ML_CARACT").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if ((modifiedFlags & 0x02) != 0) {
            strColumns.append(cFirstTime).append('\"').append("DES_CARACT").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if ((modifiedFlags & 0x08) != 0) {
            strColumns.append(cFirstTime).append('\"').append("UPDATE_USER").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if ((modifiedFlags & 0x10) != 0) {
            strColumns.append(cFirstTime).append('\"').append("UPDATE_DATE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if ((modifiedFlags & 0x20) != 0) {
            strColumns.append(cFirstTime).append('\"').append("CREATE_DATE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if ((modifiedFlags & 0x40) != 0) {
            strColumns.append(cFirstTime).append('\"').append("UPDATE_PROGRAM").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO ").append("CENMAN_ML_CARACTERISTICA").append('(').append(strColumns).append(") ")
              .append("VALUES (").append(strValues).append(')');
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // Binds must test the same bits in the same order as the lists above, or every later
            // index shifts onto the wrong placeholder.
            if ((modifiedFlags & 0x01) != 0) {
                if ((nullFlags & 0x01) != 0)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,idMlCaract);
                iIndex++;
            }
            if ((modifiedFlags & 0x02) != 0) {
                if ((nullFlags & 0x02) != 0)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,desCaract);
                iIndex++;
            }
            if ((modifiedFlags & 0x08) != 0) {
                if ((nullFlags & 0x08) != 0)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,updateUser);
                iIndex++;
            }
            if ((modifiedFlags & 0x10) != 0) {
                // A non-null date is bound as a Timestamp built from its millisecond value, so any
                // time part kept by the Extended setters reaches the column.
                if ((nullFlags & 0x10) != 0)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if ((modifiedFlags & 0x20) != 0) {
                if ((nullFlags & 0x20) != 0)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                iIndex++;
            }
            if ((modifiedFlags & 0x40) != 0) {
                if ((nullFlags & 0x40) != 0)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,updateProgram);
                iIndex++;
            }

            // The field is set to 1 before executeUpdate. If execution throws, the field still
            // reads 1 but the modified bits stay set.
            ps.setLong(iIndex,1);
            setOptimistLock(1);

            ps.executeUpdate();
        }
        finally {
            if (ps != null)
                ps.close();
        }

        // Reached only when executeUpdate did not throw. The method always returns true, and
        // failures arrive as SQLException.
        resetModifiedFlags();
        return true;
    }

    /**
     * Binds every column from the null bits and ignores the modified bits. With the default
     * all-set nullFlags, an untouched object inserts NULL everywhere except OPTIMIST_LOCK, which
     * gets 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if ((nullFlags & 0x01) != 0)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,idMlCaract);
            iIndex++;

            if ((nullFlags & 0x02) != 0)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,desCaract);
            iIndex++;

            if ((nullFlags & 0x08) != 0)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,updateUser);
            iIndex++;

            if ((nullFlags & 0x10) != 0)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
            iIndex++;

            if ((nullFlags & 0x20) != 0)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
            iIndex++;

            if ((nullFlags & 0x40) != 0)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,updateProgram);
            iIndex++;

            ps.setLong(iIndex,1);
            setOptimistLock(1);

            ps.executeUpdate();
        }
        finally {
            if (ps != null)
                ps.close();
        }

        resetModifiedFlags();
        return true;
    }

    /**
     * Builds a SET list from the modified bits and always appends OPTIMIST_LOCK. The statement
     * runs only when at least one other column is modified; otherwise nothing is sent, the version
     * stays as it is, and true is returned. Example: version 5 with only DES_CARACT changed gives
     * SET  DES_CARACT=?,OPTIMIST_LOCK=? WHERE ID_ML_CARACT=? AND OPTIMIST_LOCK=?, bound to the
     * description, 6, the id and 5.
     */
    public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {

        StringBuffer strSet = new StringBuffer(117);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        // The WHERE clause binds the current idMlCaract field, the same value put in SET, so the
        // matched row is the one whose key equals the field's present value.
        if ((modifiedFlags & 0x01) != 0) {
            strSet.append(cFirstTime).append("ID_ML_CARACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((modifiedFlags & 0x02) != 0) {
            strSet.append(cFirstTime).append("DES_CARACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((modifiedFlags & 0x08) != 0) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((modifiedFlags & 0x10) != 0) {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((modifiedFlags & 0x20) != 0) {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((modifiedFlags & 0x40) != 0) {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(77 + strSet.length());
            strSentence.append("UPDATE ").append("CENMAN_ML_CARACTERISTICA").append(' ')
                    .append("SET ").append(strSet).append(' ')
                    .append("WHERE ID_ML_CARACT=?" + " AND " + "OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if ((modifiedFlags & 0x01) != 0) {
                    if ((nullFlags & 0x01) != 0)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,idMlCaract);
                    iIndex++;
                }
                if ((modifiedFlags & 0x02) != 0) {
                    if ((nullFlags & 0x02) != 0)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,desCaract);
                    iIndex++;
                }
                if ((modifiedFlags & 0x08) != 0) {
                    if ((nullFlags & 0x08) != 0)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,updateUser);
                    iIndex++;
                }
                if ((modifiedFlags & 0x10) != 0) {
                    if ((nullFlags & 0x10) != 0)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if ((modifiedFlags & 0x20) != 0) {
                    if ((nullFlags & 0x20) != 0)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                    iIndex++;
                }
                if ((modifiedFlags & 0x40) != 0) {
                    if ((nullFlags & 0x40) != 0)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,updateProgram);
                    iIndex++;
                }
                // The lock counter wraps back to 1 after 99
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;

                // Bind order is the new version for SET, then the key and the old version for
                // WHERE. At version 99 the values sent are 1 and 99.
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;

                psUpdate.setLong(iIndex,idMlCaract);
                iIndex++;

                psUpdate.setLong(iIndex,optimistLock);

                // Zero rows means no row has that key with that version, for example because
                // another writer already advanced it. The exception leaves the fields and both
                // masks unchanged.
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_CARACTERISTICA");
            }
            finally {
                if (psUpdate != null)
                    psUpdate.close();
            }

            // The version and the modified bits change only after a successful statement, so a
            // retry after a failure sends the same columns and old version again.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }

    /**
     * Matches on the key and the current version. If zero rows are deleted it throws with the same
     * message text as update. The field values stay on the object afterwards.
     */
    public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex,idMlCaract);
            iIndex++;

            ps.setLong(iIndex,optimistLock);

            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_CARACTERISTICA");
        }
        finally {
            if (ps != null)
                ps.close();
        }

        // Marks every column modified so the object can be reinserted in full with insert.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the key. Otherwise it returns an object whose modified bits are
     * clear, ready for update or delete.
     */
    public static CenmanMlCaracteristica read(Connection _connection, long _idMlCaract) throws SQLException {
        CenmanMlCaracteristica refCenmanMlCaracteristica = new CenmanMlCaracteristica();
        PreparedStatement ps = null;
        ResultSet rs;
        int iIndex = 1;

            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idMlCaract);
            iIndex++;

            rs = ps.executeQuery();
            if (rs.next())
                refCenmanMlCaracteristica.loadResultSet(rs);
            else
                refCenmanMlCaracteristica = null;
            ps.close();

        return refCenmanMlCaracteristica;
    }


    /**
     * Reads the current row by column name and sets each null bit from wasNull straight after that
     * column's read. It ends by clearing the modified bits, so a freshly loaded object sends
     * nothing on update until a setter runs.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idMlCaract = _rs.getLong("ID_ML_CARACT");
        nullFlags = (_rs.wasNull()?nullFlags |= 0x01:(nullFlags &= ~0x01));
        desCaract = _rs.getString("DES_CARACT");
        nullFlags = (_rs.wasNull()?nullFlags |= 0x02:(nullFlags &= ~0x02));
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        nullFlags = (_rs.wasNull()?nullFlags |= 0x04:(nullFlags &= ~0x04));
        updateUser = _rs.getString("UPDATE_USER");
        nullFlags = (_rs.wasNull()?nullFlags |= 0x08:(nullFlags &= ~0x08));
        // For a non-null date, getDate is called twice, so wasNull below reflects the second read;
        // for a null date it reflects the first. Both reads are of the same column. A new Date is
        // built from the milliseconds.
        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        nullFlags = (_rs.wasNull()?nullFlags |= 0x10:(nullFlags &= ~0x10));
        if (_rs.getDate("CREATE_DATE") != null)
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        nullFlags = (_rs.wasNull()?nullFlags |= 0x20:(nullFlags &= ~0x20));
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        nullFlags = (_rs.wasNull()?nullFlags |= 0x40:(nullFlags &= ~0x40));

        resetModifiedFlags();
    }


    /**
     * _where and _sort are appended to the SQL text as given, each skipped when null or blank. All
     * rows are loaded into the Vector before the ResultSet and Statement are closed; with no
     * matches the Vector is empty.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM " + "CENMAN_ML_CARACTERISTICA" + " ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanMlCaracteristicaes = new Vector();

        while (ls_rs.next()) {
            CenmanMlCaracteristica myCenmanMlCaracteristica = new CenmanMlCaracteristica();

            myCenmanMlCaracteristica.loadResultSet(ls_rs);
            myCenmanMlCaracteristicaes.addElement(myCenmanMlCaracteristica);
        }

        ls_rs.close();
        myStatement.close();
        return myCenmanMlCaracteristicaes;
    }

    /**
     * Same query text as search, but rows are loaded one at a time as the iterator advances. The
     * Statement stays open until the caller calls close on the returned iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM " + "CENMAN_ML_CARACTERISTICA" + " ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanMlCaracteristicaes = new CenmanMlCaracteristica.SQLIterator(ls_rs);

        return itCenmanMlCaracteristicaes;
    }

    /**
     * COUNT(*) always returns one row, so next() is called without checking its result.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM "
                                + "CENMAN_ML_CARACTERISTICA" + " ";

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * For no rows or only NULL values, SUM gives SQL NULL and getDouble returns 0, so the caller
     * sees 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM "
                                + "CENMAN_ML_CARACTERISTICA" + " ";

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

    /**
     * Both _function and _columnName are placed into the SQL text as given. BigDecimal results
     * become Double and Timestamp results become java.sql.Date; any other type is returned as the
     * driver gives it. The method returns null when there is no row or the aggregate is NULL, for
     * example MAX over no matching rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM "
                                + "CENMAN_ML_CARACTERISTICA" + " ";

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else
                if (obj_result instanceof Timestamp)
                    obj_result = new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Takes the next value of sequence CENMAN_SEQ_ML_CARACTERISTICA from the default generator,
     * passing this class's name, and stores it through the setter, so ID_ML_CARACT is marked
     * modified for the next insert.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdMlCaract(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
                "CENMAN_SEQ_ML_CARACTERISTICA",getClass().getName(),_connection));
    }

    /**
     * Borrows a pool connection only for the sequence call and returns it in finally, even when
     * generation throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * Reads one row ahead: ne records whether rs is positioned on a row not yet returned. The
     * constructor moves to the first row, so hasNext is correct before any call to next.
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
         * Loads the current row, then advances so ne describes the following row. Once the rows
         * are used up it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanMlCaracteristica myCenmanMlCaracteristica = new CenmanMlCaracteristica();

                myCenmanMlCaracteristica.loadResultSet(rs);
                ne = rs.next();
                return myCenmanMlCaracteristica;
            }
            else
                throw new NoSuchElementException();
        }

        /**
         * Closes the owning Statement as well, since searchIterator keeps no other reference to
         * it.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
