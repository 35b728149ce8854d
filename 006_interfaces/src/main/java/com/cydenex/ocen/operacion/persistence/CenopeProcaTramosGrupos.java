/*
 * Maps one row of table CENOPE_PROCA_TRAMOS_GRUPOS to an object that keeps three fields per
 * column: the value, a flag saying it is SQL NULL and a flag saying it has changed since the last
 * load or write. Setters update the value and both flags. insert and update build their SQL from
 * only the changed columns, binding them in the same fixed column order, and then clear the
 * changed flags. insertAll writes all eight columns whatever the flags say. read, search and
 * searchIterator turn rows into objects through loadResultSet, which also clears the changed
 * flags, so a freshly loaded object writes nothing on update until a setter runs. delete marks
 * every column as changed, so a later insert writes the whole row back.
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
 * Section (tramo) of a group of a daily plan.
 * <p>Table CENOPE_PROCA_TRAMOS_GRUPOS, key ID_PROCA_TRAMOS_GRUPOS.</p>
 */
public class CenopeProcaTramosGrupos
{
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENOPE_PROCA_TRAMOS_GRUPOS(ID_PROCA_TRAMOS_GRUPOS,ID_PROCA_GRUPOS,FEC_INI_TRAMO_TS,POT_DISP,POT_MIN,POT_IMP,SEMIBANDA,UPDATE_DATE) VALUES(?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = 
        "DELETE FROM CENOPE_PROCA_TRAMOS_GRUPOS WHERE ID_PROCA_TRAMOS_GRUPOS=?";
    private static final String SQL_READ = 
        "SELECT * FROM CENOPE_PROCA_TRAMOS_GRUPOS WHERE ID_PROCA_TRAMOS_GRUPOS=?";

    /**
     * The columns we are going to work with.
     */
    private long idProcaTramosGrupos;
    /**
     * Every Null flag starts true, so a new object reads as SQL NULL in every column until a
     * setter or loadResultSet runs.
     */
    private boolean idProcaTramosGruposNull = true;
    /**
     * Every Modified flag starts false. A fresh object therefore has no columns for insert to
     * list, and update writes nothing for it.
     */
    private boolean idProcaTramosGruposModified = false;
    private long idProcaGrupos;
    private boolean idProcaGruposNull = true;
    private boolean idProcaGruposModified = false;
    /**
     * Setters keep the Timestamp given to them. The statements bind a new Timestamp built from
     * getTime(), so only millisecond precision reaches the database.
     */
    private Timestamp fecIniTramoTs;
    private boolean fecIniTramoTsNull = true;
    private boolean fecIniTramoTsModified = false;
    private double potDisp;
    private boolean potDispNull = true;
    private boolean potDispModified = false;
    private double potMin;
    private boolean potMinNull = true;
    private boolean potMinModified = false;
    private double potImp;
    private boolean potImpNull = true;
    private boolean potImpModified = false;
    private double semibanda;
    private boolean semibandaNull = true;
    private boolean semibandaModified = false;
    /**
     * Although typed as java.sql.Date, this value is read from and written to the database as a
     * timestamp, so any time of day it carries survives a round trip.
     */
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    /**
     * Leaves every column null and unmodified. Use setters or loadResultSet before writing.
     */
    public CenopeProcaTramosGrupos()
    {
    }

    /**
     * IdProcaTramosGrupos accessor.
     * <p>Mapped to column: ID_PROCA_TRAMOS_GRUPOS</p>
     * @return The IdProcaTramosGrupos value.
     */
    public long getIdProcaTramosGrupos()
    {
        return idProcaTramosGrupos;
    }

    /**
     * IdProcaTramosGrupos accessor.
     * <p>Mapped to column: ID_PROCA_TRAMOS_GRUPOS</p>
     * @param _idProcaTramosGrupos The IdProcaTramosGrupos to set.
     */
    public void setIdProcaTramosGrupos(final long _idProcaTramosGrupos)
    {
        // Marks the column as changed and not null, so the next insert or update binds this value.
        idProcaTramosGrupos = _idProcaTramosGrupos;
        idProcaTramosGruposModified = true;
        idProcaTramosGruposNull = false;
    }

    public void setNullIdProcaTramosGrupos()
    {
        // Zeroes the value, so getIdProcaTramosGrupos returns 0. Only isNullIdProcaTramosGrupos
        // tells this apart from a stored 0.
        idProcaTramosGrupos = 0;
        idProcaTramosGruposModified = true;
        idProcaTramosGruposNull = true;
    }

    public boolean isNullIdProcaTramosGrupos()
    {
        return this.idProcaTramosGruposNull;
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
        // A foreign value for the group. It is written only when marked modified, except in
        // insertAll.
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
     * FecIniTramoTs accessor. Start of the section.
     * <p>Mapped to column: FEC_INI_TRAMO_TS</p>
     * @return The FecIniTramoTs value.
     */
    public Timestamp getFecIniTramoTs()
    {
        return fecIniTramoTs;
    }

    /**
     * FecIniTramoTs accessor.
     * <p>Mapped to column: FEC_INI_TRAMO_TS</p>
     * @param _fecIniTramoTs The FecIniTramoTs to set.
     */
    public void setFecIniTramoTs(final Timestamp _fecIniTramoTs)
    {
        // Passing null works like setNullFecIniTramoTs: the flag below follows the stored
        // reference.
        fecIniTramoTs = _fecIniTramoTs;
        fecIniTramoTsModified = true;
        fecIniTramoTsNull = (fecIniTramoTs==null);
    }

    public void setNullFecIniTramoTs()
    {
        fecIniTramoTs = null;
        fecIniTramoTsModified = true;
        fecIniTramoTsNull = true;
    }

    public boolean isNullFecIniTramoTs()
    {
        return this.fecIniTramoTsNull;
    }

    /**
     * PotDisp accessor. Available power.
     * <p>Mapped to column: POT_DISP</p>
     * @return The PotDisp value.
     */
    public double getPotDisp()
    {
        return potDisp;
    }

    /**
     * PotDisp accessor.
     * <p>Mapped to column: POT_DISP</p>
     * @param _potDisp The PotDisp to set.
     */
    public void setPotDisp(final double _potDisp)
    {
        // The three power values follow the same pattern. The value is bound with setDouble, and
        // SQL NULL is used only after the matching setNull method.
        potDisp = _potDisp;
        potDispModified = true;
        potDispNull = false;
    }

    public void setNullPotDisp()
    {
        // A value of 0 here does not mean zero power in the row: the column is written as NULL
        // because potDispNull is true.
        potDisp = 0;
        potDispModified = true;
        potDispNull = true;
    }

    public boolean isNullPotDisp()
    {
        return this.potDispNull;
    }

    /**
     * PotMin accessor. Minimum power.
     * <p>Mapped to column: POT_MIN</p>
     * @return The PotMin value.
     */
    public double getPotMin()
    {
        return potMin;
    }

    /**
     * PotMin accessor.
     * <p>Mapped to column: POT_MIN</p>
     * @param _potMin The PotMin to set.
     */
    public void setPotMin(final double _potMin)
    {
        potMin = _potMin;
        potMinModified = true;
        potMinNull = false;
    }

    public void setNullPotMin()
    {
        potMin = 0;
        potMinModified = true;
        potMinNull = true;
    }

    public boolean isNullPotMin()
    {
        return this.potMinNull;
    }

    /**
     * PotImp accessor. Imposed power.
     * <p>Mapped to column: POT_IMP</p>
     * @return The PotImp value.
     */
    public double getPotImp()
    {
        return potImp;
    }

    /**
     * PotImp accessor.
     * <p>Mapped to column: POT_IMP</p>
     * @param _potImp The PotImp to set.
     */
    public void setPotImp(final double _potImp)
    {
        potImp = _potImp;
        potImpModified = true;
        potImpNull = false;
    }

    public void setNullPotImp()
    {
        potImp = 0;
        potImpModified = true;
        potImpNull = true;
    }

    public boolean isNullPotImp()
    {
        return this.potImpNull;
    }

    /**
     * Semibanda accessor. Half band.
     * <p>Mapped to column: SEMIBANDA</p>
     * @return The Semibanda value.
     */
    public double getSemibanda()
    {
        return semibanda;
    }

    /**
     * Semibanda accessor.
     * <p>Mapped to column: SEMIBANDA</p>
     * @param _semibanda The Semibanda to set.
     */
    public void setSemibanda(final double _semibanda)
    {
        // The same value/null/modified pattern as the power columns.
        semibanda = _semibanda;
        semibandaModified = true;
        semibandaNull = false;
    }

    public void setNullSemibanda()
    {
        semibanda = 0;
        semibandaModified = true;
        semibandaNull = true;
    }

    public boolean isNullSemibanda()
    {
        return this.semibandaNull;
    }

    /**
     * UpdateDate accessor.
     * <p>Mapped to column: UPDATE_DATE</p>
     * @return The UpdateDate value.
     */
    public java.sql.Date getUpdateDate()
    {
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
        // Nullness follows the value the helper returned, not the argument that was passed in.
        updateDateModified = true;
        updateDateNull = (updateDate==null);
    }

    /**
     * Stores the date as given, time of day included, with the same flags as setUpdateDate.
     */
    public void setUpdateDateExtended(final java.sql.Date _updateDate)
    {
        // No copy is made, so later changes to the caller's object are seen by this one.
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
     * Called after each successful insert, insertAll and non-empty update, and at the end of
     * loadResultSet. It marks the object as matching its row.
     */
    protected void resetModifiedFlags()
    {
        idProcaTramosGruposModified = false;
        idProcaGruposModified = false;
        fecIniTramoTsModified = false;
        potDispModified = false;
        potMinModified = false;
        potImpModified = false;
        semibandaModified = false;
        updateDateModified = false;
    }

    /**
     * Called only by delete, so the next insert or update includes every column, null ones too.
     */
    protected void setModifiedFlags()
    {
        idProcaTramosGruposModified = true;
        idProcaGruposModified = true;
        fecIniTramoTsModified = true;
        potDispModified = true;
        potMinModified = true;
        potImpModified = true;
        semibandaModified = true;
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
        // These sizes are only starting capacities; the buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(118);
        StringBuffer strValues = new StringBuffer(16);
        StringBuffer strSentence;
        // The separator is a space before the first listed column and a comma before each later
        // one. For example, with only the key and POT_DISP modified, columns become "
        // ID_PROCA_TRAMOS_GRUPOS,POT_DISP" and values become " ?,?".
        char cFirstTime = ' ';
        if (idProcaTramosGruposModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_PROCA_TRAMOS_GRUPOS");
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
        if (fecIniTramoTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_INI_TRAMO_TS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (potDispModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("POT_DISP");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (potMinModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("POT_MIN");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (potImpModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("POT_IMP");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (semibandaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("SEMIBANDA");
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
        // With the example above, the sentence is "INSERT INTO CENOPE_PROCA_TRAMOS_GRUPOS(
        // ID_PROCA_TRAMOS_GRUPOS,POT_DISP) VALUES ( ?,?)".
        strSentence = new StringBuffer(51+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENOPE_PROCA_TRAMOS_GRUPOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameter positions start at 1. The binding blocks must test the same flags in the same
        // order as the column list above; otherwise values land in the wrong columns.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idProcaTramosGruposModified)
            {
                if (idProcaTramosGruposNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idProcaTramosGrupos);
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
            // A modified but null timestamp is bound as a typed NULL. Otherwise a millisecond copy
            // is bound.
            if (fecIniTramoTsModified)
            {
                if (fecIniTramoTsNull)
                    ps.setNull(iIndex, Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecIniTramoTs.getTime()));
                iIndex++;
            }
            if (potDispModified)
            {
                if (potDispNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, potDisp);
                iIndex++;
            }
            if (potMinModified)
            {
                if (potMinNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, potMin);
                iIndex++;
            }
            if (potImpModified)
            {
                if (potImpNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, potImp);
                iIndex++;
            }
            if (semibandaModified)
            {
                if (semibandaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, semibanda);
                iIndex++;
            }
            // A null date is typed as DATE, but a present one is bound as a Timestamp, so the time
            // of day kept by setUpdateDateExtended is written too.
            if (updateDateModified)
            {
                if (updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }
            // insert reports success simply by not throwing. true is returned whenever
            // executeUpdate completes.
            ps.executeUpdate();
        }
        finally
        {
            // Runs even when binding or execution throws. The SQLException then propagates before
            // resetModifiedFlags, so the flags still describe the unwritten changes.
            if (ps != null)
                ps.close();
        }
        // Reached only after a successful execute, so later updates start from a clean set of
        // changes.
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
            // Uses the fixed eight-parameter statement. Only the Null flags decide between NULL
            // and a value, and every position is always bound.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idProcaTramosGruposNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idProcaTramosGrupos);
            iIndex++;
            if (idProcaGruposNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idProcaGrupos);
            iIndex++;
            if (fecIniTramoTsNull)
                ps.setNull(iIndex, Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecIniTramoTs.getTime()));
            iIndex++;
            if (potDispNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, potDisp);
            iIndex++;
            if (potMinNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, potMin);
            iIndex++;
            if (potImpNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, potImp);
            iIndex++;
            if (semibandaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, semibanda);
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
        // Even columns that were never set have now been written (as NULL), so none count as
        // changed.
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
        PreparedStatement psUpdate = null;
        StringBuffer strSet = new StringBuffer(118);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        // Tells whether any SET clause was built. Without this check, an object with no changes
        // would produce invalid SQL.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        // Uses the same space-then-comma separator as insert. For example, only POT_MIN modified
        // gives " POT_MIN=?".
        if (idProcaTramosGruposModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PROCA_TRAMOS_GRUPOS");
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
        if (fecIniTramoTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_INI_TRAMO_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (potDispModified)
        {
            strSet.append(cFirstTime);
            strSet.append("POT_DISP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (potMinModified)
        {
            strSet.append(cFirstTime);
            strSet.append("POT_MIN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (potImpModified)
        {
            strSet.append(cFirstTime);
            strSet.append("POT_IMP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (semibandaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("SEMIBANDA");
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
        // With no changes, no statement is prepared, nothing reaches the database, the flags stay
        // as they are and true is returned.
        if (hasColumnToUpdate)
        {
            // With the example above: "UPDATE CENOPE_PROCA_TRAMOS_GRUPOS SET  POT_MIN=? WHERE
            // ID_PROCA_TRAMOS_GRUPOS=?".
            strSentence = new StringBuffer(86+strSet.length());
            strSentence.append("UPDATE CENOPE_PROCA_TRAMOS_GRUPOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_PROCA_TRAMOS_GRUPOS=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idProcaTramosGruposModified)
                {
                    if (idProcaTramosGruposNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idProcaTramosGrupos);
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
                if (fecIniTramoTsModified)
                {
                    if (fecIniTramoTsNull)
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecIniTramoTs.getTime()));
                    iIndex++;
                }
                if (potDispModified)
                {
                    if (potDispNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, potDisp);
                    iIndex++;
                }
                if (potMinModified)
                {
                    if (potMinNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, potMin);
                    iIndex++;
                }
                if (potImpModified)
                {
                    if (potImpNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, potImp);
                    iIndex++;
                }
                if (semibandaModified)
                {
                    if (semibandaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, semibanda);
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
                // The key for WHERE is bound last, from the current field value and regardless of
                // its Null flag. After setIdProcaTramosGrupos, WHERE therefore looks for the new
                // key value.
                psUpdate.setLong(iIndex, idProcaTramosGrupos);
                iIndex++;
                // Zero affected rows raises GcgcCorruptedRegisterException. The flags are not
                // reset, because resetModifiedFlags comes after this block.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_PROCA_TRAMOS_GRUPOS");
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
            // Finds the row by the current key value only. No other column takes part.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idProcaTramosGrupos);
            iIndex++;
            // Zero deleted rows is reported with the same message text as update.
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_PROCA_TRAMOS_GRUPOS");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // After a successful delete, every column counts as changed, so calling insert on the same
        // object writes the full row again.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CenopeProcaTramosGrupos with the given key, or null if there is none.
     */
    public static CenopeProcaTramosGrupos read(Connection _connection, long _idProcaTramosGrupos)
        throws SQLException
    {
        ResultSet rs;
        // The object is created before the query and replaced by null when no row matches.
        CenopeProcaTramosGrupos refCenopeProcaTramosGrupos = new CenopeProcaTramosGrupos();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idProcaTramosGrupos);
            iIndex++;
            rs = ps.executeQuery();
            // The key is the table key, so at most the first returned row is loaded.
            if (rs.next())
                refCenopeProcaTramosGrupos.loadResultSet(rs);
            else
                refCenopeProcaTramosGrupos = null;
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        return refCenopeProcaTramosGrupos;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // getLong and getDouble return 0 for SQL NULL. wasNull reports only the column read just
        // before it, so each wasNull must directly follow its own getter.
        idProcaTramosGrupos = _rs.getLong("ID_PROCA_TRAMOS_GRUPOS");
        idProcaTramosGruposNull = _rs.wasNull();
        idProcaGrupos = _rs.getLong("ID_PROCA_GRUPOS");
        idProcaGruposNull = _rs.wasNull();
        fecIniTramoTs = _rs.getTimestamp("FEC_INI_TRAMO_TS");
        fecIniTramoTsNull = _rs.wasNull();
        potDisp = _rs.getDouble("POT_DISP");
        potDispNull = _rs.wasNull();
        potMin = _rs.getDouble("POT_MIN");
        potMinNull = _rs.wasNull();
        potImp = _rs.getDouble("POT_IMP");
        potImpNull = _rs.wasNull();
        semibanda = _rs.getDouble("SEMIBANDA");
        semibandaNull = _rs.wasNull();
        // Read as a timestamp and wrapped in a Date with the same milliseconds, so the time of day
        // stays in the value, as setUpdateDateExtended would keep it.
        Timestamp tsUpdateDate = _rs.getTimestamp("UPDATE_DATE");
        updateDateNull = _rs.wasNull();
        // A SQL NULL gives a null reference here, matching updateDateNull.
        updateDate = (tsUpdateDate != null) ? new java.sql.Date(tsUpdateDate.getTime()) : null;
        // A freshly loaded object has no pending changes, so update writes nothing until a setter
        // runs.
        resetModifiedFlags();
    }

    /**
     * The _where and _sort texts are appended as given after WHERE and ORDER BY. Null or blank
     * texts are left out. For example, _where "ID_PROCA_GRUPOS=5" with _sort "FEC_INI_TRAMO_TS"
     * gives "SELECT * FROM CENOPE_PROCA_TRAMOS_GRUPOS WHERE ID_PROCA_GRUPOS=5  ORDER BY
     * FEC_INI_TRAMO_TS ".
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_PROCA_TRAMOS_GRUPOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // Created before the try, so the finally block always has a statement to close once
        // execution starts.
        Statement myStatement = _connection.createStatement();
        // Holds CenopeProcaTramosGrupos objects in result order, or nothing when no row matches.
        Vector myCenopeProcaTramosGruposes = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                // Each row gets its own object, already loaded and with no pending changes.
                CenopeProcaTramosGrupos myCenopeProcaTramosGrupos = new CenopeProcaTramosGrupos();
                myCenopeProcaTramosGrupos.loadResultSet(ls_rs);
                myCenopeProcaTramosGruposes.addElement(myCenopeProcaTramosGrupos);
            }
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return myCenopeProcaTramosGruposes;
    }

    /**
     * Builds the same query as search but returns rows lazily. The caller must call close on the
     * iterator, because that is the only place the statement is released.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_PROCA_TRAMOS_GRUPOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        // If executeQuery throws here, the new statement is not closed by this method.
        ls_rs = myStatement.executeQuery(query);
        return new SQLIterator(ls_rs);
    }

    /**
     * Counts the rows that match _where, with the same rules for null or blank text as search. No
     * sort is applied.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENOPE_PROCA_TRAMOS_GRUPOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // COUNT(*) yields exactly one row even for an empty table, so next() lands on that row
            // and the result can be 0.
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
     * A look-ahead iterator: ne tells whether the cursor sits on a row that has not been returned
     * yet.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Moves to the first row at once, so hasNext can answer without moving the cursor. An
            // empty result makes it false from the start.
            ne = rs.next();
        }

        /**
         * Never moves the cursor, so calling it repeatedly gives the same answer.
         */
        public boolean hasNext()
            throws SQLException
        {
            return ne;
        }

        /**
         * Loads the current row into a new object, then advances the cursor so that ne reflects
         * the next row.
         */
        public Object next()
            throws SQLException
        {
            if (hasNext())
            {
                CenopeProcaTramosGrupos myCenopeProcaTramosGrupos = new CenopeProcaTramosGrupos();
                myCenopeProcaTramosGrupos.loadResultSet(rs);
                ne = rs.next();
                return myCenopeProcaTramosGrupos;
            }
            // Reached once the rows are used up, including on an empty result.
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // The statement is taken from the result set because searchIterator keeps no other
            // handle on it. Closing it closes its result set as well, and the following rs.close()
            // then has no further effect under JDBC.
            rs.getStatement().close();
            rs.close();
        }
    }
}
