/*
 * Maps one row of CENOPE_PROCA_MIX_CMB_GRUPOS to an object in which each of the five column values
 * has a Null flag and a Modified flag. Setters raise the Modified flag. insert and update build
 * their SQL from the flagged columns only, then bind the parameters in the same fixed column order
 * used to build the text. insertAll ignores the flags and writes every column. read, search and
 * searchIterator fill objects through loadResultSet, which clears the Modified flags. A successful
 * write clears the flags, while delete raises all of them so the object can be inserted again
 * whole.
 */
package com.cydenex.ocen.operacion.persistence;

import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Fuel mix row of a group of a daily plan.
 * <p>Table CENOPE_PROCA_MIX_CMB_GRUPOS, key ID_PROCA_MIX_CMB_GRUPOS.</p>
 */
public class CenopeProcaMixCmbGrupos
{
    /**
     * Lists all five columns in a fixed order, and insertAll binds parameters 1 to 5 in that same
     * order.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENOPE_PROCA_MIX_CMB_GRUPOS(ID_PROCA_MIX_CMB_GRUPOS,ID_PROCA_GRUPOS,DES_CORT_SUBTIPO,PORC_PLAN,UPDATE_DATE) VALUES(?,?,?,?,?)";
    /**
     * The delete and read statements both match on the key column alone, bound as parameter 1.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENOPE_PROCA_MIX_CMB_GRUPOS WHERE ID_PROCA_MIX_CMB_GRUPOS=?";
    private static final String SQL_READ = 
        "SELECT * FROM CENOPE_PROCA_MIX_CMB_GRUPOS WHERE ID_PROCA_MIX_CMB_GRUPOS=?";

    /**
     * The columns we are going to work with.
     */
    private long idProcaMixCmbGrupos;
    /**
     * Null flags start true and Modified flags start false, so a new object has no pending
     * changes. insertAll on such an object writes NULL for every column not set afterwards.
     */
    private boolean idProcaMixCmbGruposNull = true;
    private boolean idProcaMixCmbGruposModified = false;
    private long idProcaGrupos;
    private boolean idProcaGruposNull = true;
    private boolean idProcaGruposModified = false;
    private String desCortSubtipo;
    private boolean desCortSubtipoNull = true;
    private boolean desCortSubtipoModified = false;
    private double porcPlan;
    private boolean porcPlanNull = true;
    private boolean porcPlanModified = false;
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    public CenopeProcaMixCmbGrupos()
    {
    }

    /**
     * IdProcaMixCmbGrupos accessor.
     * <p>Mapped to column: ID_PROCA_MIX_CMB_GRUPOS</p>
     * @return The IdProcaMixCmbGrupos value.
     */
    public long getIdProcaMixCmbGrupos()
    {
        // Returns 0 both for a stored 0 and for a NULL column, so only isNullIdProcaMixCmbGrupos
        // tells the two apart.
        return idProcaMixCmbGrupos;
    }

    /**
     * IdProcaMixCmbGrupos accessor.
     * <p>Mapped to column: ID_PROCA_MIX_CMB_GRUPOS</p>
     * @param _idProcaMixCmbGrupos The IdProcaMixCmbGrupos to set.
     */
    public void setIdProcaMixCmbGrupos(final long _idProcaMixCmbGrupos)
    {
        // Setting the key marks it as modified, so insert includes it and update also writes it in
        // its SET list.
        idProcaMixCmbGrupos = _idProcaMixCmbGrupos;
        idProcaMixCmbGruposModified = true;
        idProcaMixCmbGruposNull = false;
    }

    public void setNullIdProcaMixCmbGrupos()
    {
        // The value is zeroed and the Modified flag raised, so the next insert or update binds SQL
        // NULL for this column instead of skipping it.
        idProcaMixCmbGrupos = 0;
        idProcaMixCmbGruposModified = true;
        idProcaMixCmbGruposNull = true;
    }

    public boolean isNullIdProcaMixCmbGrupos()
    {
        return this.idProcaMixCmbGruposNull;
    }

    /**
     * IdProcaGrupos accessor.
     * <p>Mapped to column: ID_PROCA_GRUPOS</p>
     * @return The IdProcaGrupos value.
     */
    public long getIdProcaGrupos()
    {
        return idProcaGrupos;
    }

    /**
     * IdProcaGrupos accessor.
     * <p>Mapped to column: ID_PROCA_GRUPOS</p>
     * @param _idProcaGrupos The IdProcaGrupos to set.
     */
    public void setIdProcaGrupos(final long _idProcaGrupos)
    {
        // Clears the Null flag, so a 0 passed here is written as 0, not as NULL.
        idProcaGrupos = _idProcaGrupos;
        idProcaGruposModified = true;
        idProcaGruposNull = false;
    }

    public void setNullIdProcaGrupos()
    {
        idProcaGrupos = 0;
        idProcaGruposModified = true;
        idProcaGruposNull = true;
    }

    public boolean isNullIdProcaGrupos()
    {
        return this.idProcaGruposNull;
    }

    /**
     * DesCortSubtipo accessor. Short name of the fuel subtype.
     * <p>Mapped to column: DES_CORT_SUBTIPO</p>
     * @return The DesCortSubtipo value.
     */
    public String getDesCortSubtipo()
    {
        // Both a Java null and the literal text "null" come back as an empty string, so callers
        // never get null here. isNullDesCortSubtipo reports the stored state.
        if (desCortSubtipo==null)
            return "";
        if (desCortSubtipo.equals("null"))
            return "";
        else
            return desCortSubtipo;
    }

    /**
     * DesCortSubtipo accessor.
     * <p>Mapped to column: DES_CORT_SUBTIPO</p>
     * @param _desCortSubtipo The DesCortSubtipo to set.
     */
    public void setDesCortSubtipo(final String _desCortSubtipo)
    {
        desCortSubtipo = _desCortSubtipo;
        desCortSubtipoModified = true;
        // Passing null has the same effect as setNullDesCortSubtipo: the column is marked modified
        // and is bound as SQL NULL.
        desCortSubtipoNull = (desCortSubtipo==null);
    }

    public void setNullDesCortSubtipo()
    {
        desCortSubtipo = null;
        desCortSubtipoModified = true;
        desCortSubtipoNull = true;
    }

    public boolean isNullDesCortSubtipo()
    {
        return this.desCortSubtipoNull;
    }

    /**
     * PorcPlan accessor. Planned percentage.
     * <p>Mapped to column: PORC_PLAN</p>
     * @return The PorcPlan value.
     */
    public double getPorcPlan()
    {
        // Like the ids, this returns 0 when the column is NULL, so check isNullPorcPlan.
        return porcPlan;
    }

    /**
     * PorcPlan accessor.
     * <p>Mapped to column: PORC_PLAN</p>
     * @param _porcPlan The PorcPlan to set.
     */
    public void setPorcPlan(final double _porcPlan)
    {
        porcPlan = _porcPlan;
        porcPlanModified = true;
        porcPlanNull = false;
    }

    public void setNullPorcPlan()
    {
        porcPlan = 0;
        porcPlanModified = true;
        porcPlanNull = true;
    }

    public boolean isNullPorcPlan()
    {
        return this.porcPlanNull;
    }

    /**
     * UpdateDate accessor.
     * <p>Mapped to column: UPDATE_DATE</p>
     * @return The UpdateDate value.
     */
    public java.sql.Date getUpdateDate()
    {
        // May return null. A date loaded from the column keeps its time of day.
        return updateDate;
    }

    /**
     * UpdateDate accessor.
     * <p>Mapped to column: UPDATE_DATE</p>
     * @param _updateDate The UpdateDate to set.
     */
    public void setUpdateDate(final java.sql.Date _updateDate)
    {
        // Keeps the day only; setUpdateDateExtended keeps the time as well.
        updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        // The Null flag follows the stored result, so a null result is written as SQL NULL.
        updateDateNull = (updateDate==null);
    }

    public void setUpdateDateExtended(final java.sql.Date _updateDate)
    {
        // Stores the date unchanged, time included. The writes bind it as a Timestamp built from
        // its milliseconds, so that time reaches the column.
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate==null);
    }

    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate()
    {
        return this.updateDateNull;
    }

    /**
     * Runs after a successful insert, insertAll or update and at the end of loadResultSet, so
     * later writes only send columns set after that point.
     */
    protected void resetModifiedFlags()
    {
        idProcaMixCmbGruposModified = false;
        idProcaGruposModified = false;
        desCortSubtipoModified = false;
        porcPlanModified = false;
        updateDateModified = false;
    }

    /**
     * Used by delete: with every flag raised, a following insert writes all five columns of the
     * removed row.
     */
    protected void setModifiedFlags()
    {
        idProcaMixCmbGruposModified = true;
        idProcaGruposModified = true;
        desCortSubtipoModified = true;
        porcPlanModified = true;
        updateDateModified = true;
    }

    /**
     * Inserts the modified fields of this object.
     * @param _connection Connection to the database
     * @return true once the row is inserted
     * @exception SQLException Sent to the upper layers to be dealt
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        // Builds the column list and the placeholder list side by side. cFirstTime starts as a
        // space and becomes a comma after the first column, so with only idProcaGrupos and
        // porcPlan set the lists read " ID_PROCA_GRUPOS,PORC_PLAN" and " ?,?".
        StringBuffer strColumns = new StringBuffer(88);
        StringBuffer strValues = new StringBuffer(10);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        if (idProcaMixCmbGruposModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_PROCA_MIX_CMB_GRUPOS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idProcaGruposModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_PROCA_GRUPOS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (desCortSubtipoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("DES_CORT_SUBTIPO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (porcPlanModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("PORC_PLAN");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("UPDATE_DATE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        strSentence = new StringBuffer(52+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENOPE_PROCA_MIX_CMB_GRUPOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        // Parameters must be bound in the order the columns were appended, and iIndex moves on
        // only for flagged columns. In the two-field example, ID_PROCA_GRUPOS takes index 1 and
        // PORC_PLAN index 2.
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idProcaMixCmbGruposModified)
            {
                if (idProcaMixCmbGruposNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idProcaMixCmbGrupos);
                iIndex++;
            }
            if (idProcaGruposModified)
            {
                if (idProcaGruposNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idProcaGrupos);
                iIndex++;
            }
            if (desCortSubtipoModified)
            {
                if (desCortSubtipoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, desCortSubtipo);
                iIndex++;
            }
            if (porcPlanModified)
            {
                if (porcPlanNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, porcPlan);
                iIndex++;
            }
            // The date is sent as a Timestamp, so any time part kept by setUpdateDateExtended is
            // written. A NULL flag binds Types.DATE instead.
            if (updateDateModified)
            {
                if (updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Flags are cleared only after executeUpdate returns. If it throws, they stay raised and
        // the same columns are sent on a retry.
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts all the fields of this object, whatever the Modified flags say.
     * @param _connection Connection to the database
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // Uses the fixed five-column statement and binds every column, as SQL NULL where its
            // Null flag is set, whether or not it was modified. For example, a new object given
            // only setPorcPlan(12.5) binds NULL, NULL, NULL, 12.5, NULL.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idProcaMixCmbGruposNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idProcaMixCmbGrupos);
            iIndex++;
            if (idProcaGruposNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idProcaGrupos);
            iIndex++;
            if (desCortSubtipoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, desCortSubtipo);
            iIndex++;
            if (porcPlanNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, porcPlan);
            iIndex++;
            if (updateDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the modified fields of this object, found by its key.
     * @param _connection Connection to the database
     * @return true; nothing is written when no field is modified
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was updated
     */
    public boolean update(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        // The SET list is built the same way as insert's column list. hasColumnToUpdate stays
        // false when nothing was changed; then no statement runs and the method still returns
        // true.
        PreparedStatement psUpdate = null;
        StringBuffer strSet = new StringBuffer(88);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        if (idProcaMixCmbGruposModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PROCA_MIX_CMB_GRUPOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idProcaGruposModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PROCA_GRUPOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (desCortSubtipoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DES_CORT_SUBTIPO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (porcPlanModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PORC_PLAN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (hasColumnToUpdate)
        {
            strSentence = new StringBuffer(87+strSet.length());
            strSentence.append("UPDATE CENOPE_PROCA_MIX_CMB_GRUPOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_PROCA_MIX_CMB_GRUPOS=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idProcaMixCmbGruposModified)
                {
                    if (idProcaMixCmbGruposNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idProcaMixCmbGrupos);
                    iIndex++;
                }
                if (idProcaGruposModified)
                {
                    if (idProcaGruposNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idProcaGrupos);
                    iIndex++;
                }
                if (desCortSubtipoModified)
                {
                    if (desCortSubtipoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, desCortSubtipo);
                    iIndex++;
                }
                if (porcPlanModified)
                {
                    if (porcPlanNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, porcPlan);
                    iIndex++;
                }
                if (updateDateModified)
                {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                // The key is bound last, for the WHERE clause, from the current field. After
                // setIdProcaMixCmbGrupos the row is therefore looked up by the new value, which
                // the SET also writes.
                psUpdate.setLong(iIndex, idProcaMixCmbGrupos);
                iIndex++;
                // Zero affected rows means no row has this key. This is reported as
                // GcgcCorruptedRegisterException, and the Modified flags are left as they were.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_PROCA_MIX_CMB_GRUPOS");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes this object from the database, using its key.
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was deleted
     */
    public boolean delete(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // Deletes by the key field's current value. When no row matches, the exception is
            // raised and the flags stay unchanged.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idProcaMixCmbGrupos);
            iIndex++;
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_PROCA_MIX_CMB_GRUPOS");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CenopeProcaMixCmbGrupos with the given key, or null if there is none.
     */
    public static CenopeProcaMixCmbGrupos read(Connection _connection, long _idProcaMixCmbGrupos)
        throws SQLException
    {
        ResultSet rs;
        // The object is created before the query and replaced by null when no row matches, so
        // callers must test the result. The result set is closed in the try block and the
        // statement in finally.
        CenopeProcaMixCmbGrupos refCenopeProcaMixCmbGrupos = new CenopeProcaMixCmbGrupos();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idProcaMixCmbGrupos);
            iIndex++;
            rs = ps.executeQuery();
            if (rs.next())
                refCenopeProcaMixCmbGrupos.loadResultSet(rs);
            else
                refCenopeProcaMixCmbGrupos = null;
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        return refCenopeProcaMixCmbGrupos;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // Each wasNull call reports on the column read just before it, so every read must stay
        // paired with its check. getLong and getDouble yield 0 for NULL.
        idProcaMixCmbGrupos = _rs.getLong("ID_PROCA_MIX_CMB_GRUPOS");
        idProcaMixCmbGruposNull = _rs.wasNull();
        idProcaGrupos = _rs.getLong("ID_PROCA_GRUPOS");
        idProcaGruposNull = _rs.wasNull();
        desCortSubtipo = _rs.getString("DES_CORT_SUBTIPO");
        desCortSubtipoNull = _rs.wasNull();
        porcPlan = _rs.getDouble("PORC_PLAN");
        porcPlanNull = _rs.wasNull();
        // The timestamp becomes a java.sql.Date with the same milliseconds, so the time of day
        // read from the column is kept.
        Timestamp tsUpdateDate = _rs.getTimestamp("UPDATE_DATE");
        updateDateNull = _rs.wasNull();
        updateDate = (tsUpdateDate != null) ? new java.sql.Date(tsUpdateDate.getTime()) : null;
        // The loaded object starts with no pending changes, so a later update sends only what is
        // set afterwards.
        resetModifiedFlags();
    }

    /**
     * _where and _sort are appended to the SQL text as given, and each is left out when null or
     * blank. Every row is loaded into a new object, giving an empty Vector when nothing matches.
     * The statement is closed only after all rows are read.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_PROCA_MIX_CMB_GRUPOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        Vector myCenopeProcaMixCmbGruposes = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                CenopeProcaMixCmbGrupos myCenopeProcaMixCmbGrupos = new CenopeProcaMixCmbGrupos();
                myCenopeProcaMixCmbGrupos.loadResultSet(ls_rs);
                myCenopeProcaMixCmbGruposes.addElement(myCenopeProcaMixCmbGrupos);
            }
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return myCenopeProcaMixCmbGruposes;
    }

    /**
     * Builds the same query as search, but hands the open result set to an SQLIterator, so rows
     * become objects only as next is called.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_PROCA_MIX_CMB_GRUPOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        return new SQLIterator(ls_rs);
    }

    /**
     * Takes no sort because the query returns a single COUNT row, which is read through its
     * RECORD_COUNT alias.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENOPE_PROCA_MIX_CMB_GRUPOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            ls_rs.next();
            ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return ll_recordCount;
    }

    /**
     * Keeps one row of look-ahead: ne records whether the result set sits on a row not yet
     * returned. The constructor moves to the first row, so hasNext is false at once for an empty
     * result.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext()
            throws SQLException
        {
            return ne;
        }

        public Object next()
            throws SQLException
        {
            // Loads the current row, then advances and records whether another row exists. Once ne
            // is false, the call throws NoSuchElementException.
            if (hasNext())
            {
                CenopeProcaMixCmbGrupos myCenopeProcaMixCmbGrupos = new CenopeProcaMixCmbGrupos();
                myCenopeProcaMixCmbGrupos.loadResultSet(rs);
                ne = rs.next();
                return myCenopeProcaMixCmbGrupos;
            }
            throw new NoSuchElementException();
        }

        /**
         * Closes the statement obtained from the result set first, then the result set, releasing
         * what searchIterator left open.
         */
        public void close()
            throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }
}
