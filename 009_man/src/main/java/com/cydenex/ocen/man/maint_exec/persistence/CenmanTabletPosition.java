/*
 * Maps one row of the CENMAN_TABLET_POSITION table to an in-memory record and runs reads, inserts,
 * updates, deletes and aggregate queries for it through a JDBC Connection the caller supplies.
 * Each column is held as a value, a null flag and a modified flag. Setters raise both flags,
 * loadResultSet fills every value and clears the modified flags, and insert and update build their
 * column lists only from modified columns, binding parameters in the same fixed column order.
 * OPTIMIST_LOCK works as a version counter: both insert paths write 1, update raises it and wraps
 * back to 1, and update and delete only touch the row whose lock still equals the in-memory value.
 * Static search methods build records from query rows, either eagerly into a Vector or lazily
 * through an iterator that keeps its ResultSet open until closed.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance has no explicit constructor, so every null flag starts true and every modified
 * flag starts false. An insert on an untouched object therefore names only OPTIMIST_LOCK.
 */
public class CenmanTabletPosition
{
	/** CenmanTabletPosition insert query. */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_TABLET_POSITION(ID_TABLET_POSITION,ID_TABLET,ID_USUARIO,LONGITUD,LATITUD,FECHA_HORA_TS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

	/** CenmanTabletPosition delete query by primary key. */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_TABLET_POSITION WHERE ID_TABLET_POSITION=? AND OPTIMIST_LOCK=?";

	/** CenmanTabletPosition read prepared query by primary key. */
	private static final String SQL_READ = "SELECT * FROM CENMAN_TABLET_POSITION WHERE ID_TABLET_POSITION=?";

    /**
     * Each column is kept as a triple: the value, a Null flag saying whether the column is SQL
     * NULL (primitive values stay 0 when null), and a Modified flag that decides whether insert
     * and update include the column.
     */
    private long idTabletPosition;
    private boolean idTabletPositionNull = true;
    private boolean idTabletPositionModified = false;
    private long idTablet;
    private boolean idTabletNull = true;
    private boolean idTabletModified = false;
    private long idUsuario;
    private boolean idUsuarioNull = true;
    private boolean idUsuarioModified = false;
    private double longitud;
    /**
     * logitudNull is the null flag for longitud under this spelling; the setters, isNullLongitud,
     * copy, insert, insertAll, update and loadResultSet all read or write it by this name, so a
     * rename has to cover each of them.
     */
    private boolean logitudNull = true;
    private boolean longitudModified = false;
    private double latitud;
    private boolean latitudNull = true;
    private boolean latitudModified = false;
    private java.sql.Timestamp fechaHoraTs;
    private boolean fechaHoraTsNull = true;
    private boolean fechaHoraTsModified = false;
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    /**
     * Version counter compared in the WHERE clause of update and delete; insert and insertAll
     * store 1, and update moves it forward in steps of one up to 99 before wrapping.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    public long getIdTabletPosition()
    {
        return idTabletPosition;
    }

    /**
     * Any set marks the column as modified and not null, even when the value is unchanged, so the
     * column is written on the next insert or update.
     */
    public void setIdTabletPosition(long _idTabletPosition)
    {
        idTabletPosition = _idTabletPosition;
        idTabletPositionModified = true;
        idTabletPositionNull = false;
    }

    /**
     * Resets the value to 0 but still marks the column modified, so the next insert or update
     * binds an SQL NULL instead of leaving the column out.
     */
    public void setNullIdTabletPosition()
    {
        idTabletPosition = 0;
        idTabletPositionModified = true;
        idTabletPositionNull = true;
    }

    /**
     * Each sumX helper only fixes the column name for sumByCriteria; _where is a condition written
     * without the WHERE keyword, and a null or blank value sums the whole table.
     */
    public static double sumIdTabletPosition(Connection _connection, String _where)
    throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "ID_TABLET_POSITION");
    }

    /**
     * The getter returns 0 both for a stored 0 and for NULL, so this flag is the only way to tell
     * them apart.
     */
    public boolean isNullIdTabletPosition()
    {
        return idTabletPositionNull;
    }

    public long getIdTablet()
    {
        return idTablet;
    }

    public void setIdTablet(long _idTablet)
    {
        idTablet = _idTablet;
        idTabletModified = true;
        idTabletNull = false;
    }

    public void setNullIdTablet()
    {
        idTablet = 0;
        idTabletModified = true;
        idTabletNull = true;
    }

    public static double sumIdTablet(Connection _connection, String _where)
    throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "ID_TABLET");
    }

    public boolean isNullIdTablet()
    {
        return idTabletNull;
    }

    public long getIdUsuario()
    {
        return idUsuario;
    }

    public void setIdUsuario(long _idUsuario)
    {
        idUsuario = _idUsuario;
        idUsuarioModified = true;
        idUsuarioNull = false;
    }

    public void setNullIdUsuario()
    {
        idUsuario = 0;
        idUsuarioModified = true;
        idUsuarioNull = true;
    }

    public static double sumIdUsuario(Connection _connection, String _where)
    throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "ID_USUARIO");
    }

    public boolean isNullIdUsuario()
    {
        return idUsuarioNull;
    }

    public double getLongitud()
    {
        return longitud;
    }

    public void setLongitud(double _longitud)
    {
        longitud = _longitud;
        longitudModified = true;
        logitudNull = false;
    }

    public void setNullLongitud()
    {
        longitud = 0;
        longitudModified = true;
        logitudNull = true;
    }

    public static double sumLongitud(Connection _connection, String _where)
    throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "LONGITUD");
    }

    /**
     * Reports the flag spelled logitudNull, the one every longitud path shares.
     */
    public boolean isNullLongitud()
    {
        return logitudNull;
    }

    public double getLatitud()
    {
        return latitud;
    }

    public void setLatitud(double _latitud)
    {
        latitud = _latitud;
        latitudModified = true;
        latitudNull = false;
    }

    public void setNullLatitud()
    {
        latitud = 0;
        latitudModified = true;
        latitudNull = true;
    }

    public static double sumLatitud(Connection _connection, String _where)
    throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "LATITUD");
    }

    public boolean isNullLatitud()
    {
        return latitudNull;
    }

    public java.sql.Timestamp getFechaHoraTs()
    {
        return fechaHoraTs;
    }

    /**
     * A null argument has the same effect as setNullFechaHoraTs, because the null flag is taken
     * from the stored reference.
     */
    public void setFechaHoraTs(java.sql.Timestamp _fechaHoraTs)
    {
        fechaHoraTs = _fechaHoraTs;
        fechaHoraTsModified = true;
        fechaHoraTsNull = (fechaHoraTs == null);
    }

    public void setNullFechaHoraTs()
    {
        fechaHoraTs = null;
        fechaHoraTsModified = true;
        fechaHoraTsNull = true;
    }

    public boolean isNullFechaHoraTs()
    {
        return fechaHoraTsNull;
    }

    public java.sql.Date getCreateDate()
    {
        return createDate;
    }

    /**
     * The argument is passed through SQLLanguageHelper.simpleDateWithoutTime before storing, and
     * the null flag is taken from that helper's result, not from the argument.
     */
    public void setCreateDate(java.sql.Date _createDate)
    {
        createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Stores the Date as given, without the simpleDateWithoutTime step that setCreateDate applies;
     * copy uses setCreateDate, so a copy goes through that step again.
     */
    public void setCreateDateExtended(java.sql.Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setNullCreateDate()
    {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate()
    {
        return createDateNull;
    }

    public java.sql.Date getUpdateDate()
    {
        return updateDate;
    }

    /**
     * Same handling as setCreateDate: the value passes through simpleDateWithoutTime and the null
     * flag follows the stored result.
     */
    public void setUpdateDate(java.sql.Date _updateDate)
    {
        updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Stores the Date as given and skips the simpleDateWithoutTime step.
     */
    public void setUpdateDateExtended(java.sql.Date _updateDate)
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    /**
     * Both a missing value and the literal text "null" come back as an empty string; callers who
     * need to tell these apart must use isNullUpdateUser.
     */
    public String getUpdateUser()
    {
        if(updateUser == null)
        {
            return "";
        }
        if(updateUser.equals("null"))
        {
            return "";
        }
        else
        {
            return updateUser;
        }
    }

    /**
     * The value is stored exactly as given; the mapping to an empty string happens only in the
     * getter.
     */
    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    public void setNullUpdateUser()
    {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    /**
     * Follows the same rule as getUpdateUser: null and the literal text "null" both read as an
     * empty string.
     */
    public String getUpdateProgram()
    {
        if(updateProgram == null)
        {
            return "";
        }
        if(updateProgram.equals("null"))
        {
            return "";
        }
        else
        {
            return updateProgram;
        }
    }

    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    public void setNullUpdateProgram()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }

    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * This marks the lock as modified, but insert and insertAll always bind 1 for this column, and
     * update derives its new value from the current one, so the flag has no effect on the SQL
     * those methods build.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where)
    throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }


    /**
     * Builds a new record column by column through setNull or the setter, so every column of the
     * copy is marked modified whatever the source flags were, and a following insert writes them
     * all. Because the values go through the public getters and setters, stored update user or
     * program text of "null" arrives as an empty string with its null flag false, and the dates
     * pass through simpleDateWithoutTime again.
     */
    public CenmanTabletPosition copy()
    {
        CenmanTabletPosition newObj = new CenmanTabletPosition();
        if(idTabletPositionNull)
            newObj.setNullIdTabletPosition();
        else
            newObj.setIdTabletPosition(getIdTabletPosition());
        if(idTabletNull)
            newObj.setNullIdTablet();
        else
            newObj.setIdTablet(getIdTablet());
        if(idUsuarioNull)
            newObj.setNullIdUsuario();
        else
            newObj.setIdUsuario(getIdUsuario());
        if(logitudNull)
            newObj.setNullLongitud();
        else
            newObj.setLongitud(getLongitud());
        if(latitudNull)
            newObj.setNullLatitud();
        else
            newObj.setLatitud(getLatitud());
        if(fechaHoraTsNull)
            newObj.setNullFechaHoraTs();
        else
            newObj.setFechaHoraTs(getFechaHoraTs());
        if(createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if(updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if(updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if(updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if(optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        return newObj;
    }


    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
     * the next update only sends columns changed after that point.
     */
    protected void resetModifiedFlags()
    {
        idTabletPositionModified = false;
        idTabletModified = false;
        idUsuarioModified = false;
        longitudModified = false;
        latitudModified = false;
        fechaHoraTsModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
    }


    /**
     * Called by delete so that inserting the same object again afterwards writes every column, not
     * only the ones changed before the delete.
     */
    protected void setModifiedFlags()
    {
        idTabletPositionModified = true;
        idTabletModified = true;
        idUsuarioModified = true;
        longitudModified = true;
        latitudModified = true;
        fechaHoraTsModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
    }

    /**
     * Insert a register in the table.
     * @return <B>true</B> if the insert is ok.
     * @throws java.sql.SQLException
     */
    public boolean insert(Connection _connection)
    throws java.sql.SQLException
    {
    	// 1-based JDBC parameter index; it has to advance in the same column order used to build
    	// the column list, or values land in the wrong columns.
    	int iNumParam;
        // -- Prepare the SQL Insert sentence

    	// -- Get columns
    	StringBuffer strColumns = new StringBuffer(158);
    	// Only initial capacities; both buffers grow as needed.
    	StringBuffer strValues = new StringBuffer(33);
        // Holds ' ' until the first column is appended and ',' afterwards, so it serves as the
        // separator placed before each entry. Example: with only idTablet and longitud modified,
        // the lists become ID_TABLET, LONGITUD and OPTIMIST_LOCK (each in double quotes) with
        // values ?,?,?.
        char cFirstTime = ' ';
        if(idTabletPositionModified)
        {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
        	strColumns.append("ID_TABLET_POSITION");
        	strColumns.append('"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
        }
        if(idTabletModified)
        {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
        	strColumns.append("ID_TABLET");
        	strColumns.append('"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
        }
        if(idUsuarioModified)
        {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
        	strColumns.append("ID_USUARIO");
        	strColumns.append('"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
        }
        if(longitudModified)
        {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
        	strColumns.append("LONGITUD");
        	strColumns.append('"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
        }
        if(latitudModified)
        {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
        	strColumns.append("LATITUD");
        	strColumns.append('"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
        }
        if(fechaHoraTsModified)
        {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
        	strColumns.append("FECHA_HORA_TS");
        	strColumns.append('"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
        }
        if(createDateModified)
        {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
        	strColumns.append("CREATE_DATE");
        	strColumns.append('"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
        }
        if(updateDateModified)
        {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
        	strColumns.append("UPDATE_DATE");
        	strColumns.append('"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
        }
        if(updateUserModified)
        {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
        	strColumns.append("UPDATE_USER");
        	strColumns.append('"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
        }
        if(updateProgramModified)
        {
        	strColumns.append(cFirstTime);
        	strColumns.append('"');
        	strColumns.append("UPDATE_PROGRAM");
        	strColumns.append('"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended last and without a flag check, so every insert writes it even
        // when no other column was modified.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // 46 covers the fixed text appended around the two lists; the figure only sizes the
        // buffer.
        StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_TABLET_POSITION(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        iNumParam = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());

            // Binds values in exactly the order the columns were listed above, checking the same
            // modified flags.
            if(idTabletPositionModified)
            {
                if(idTabletPositionNull)
                    ps.setNull(iNumParam, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iNumParam, idTabletPosition);
                iNumParam++;
            }
            if(idTabletModified)
            {
                if(idTabletNull)
                    ps.setNull(iNumParam, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iNumParam, idTablet);
                iNumParam++;
            }
            if(idUsuarioModified)
            {
                if(idUsuarioNull)
                    ps.setNull(iNumParam, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iNumParam, idUsuario);
                iNumParam++;
            }
            if(longitudModified)
            {
                if(logitudNull)
                    ps.setNull(iNumParam, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iNumParam, longitud);
                iNumParam++;
            }
            if(latitudModified)
            {
                if(latitudNull)
                    ps.setNull(iNumParam, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iNumParam, latitud);
                iNumParam++;
            }
            if(fechaHoraTsModified)
            {
                if(fechaHoraTsNull)
                    ps.setNull(iNumParam, java.sql.Types.TIMESTAMP);
                else
                    ps.setTimestamp(iNumParam, fechaHoraTs);
                iNumParam++;
            }
            if(createDateModified)
            {
                // A non-null date is bound as a Timestamp built from its milliseconds, while a
                // null date is declared as DATE.
                if(createDateNull)
                    ps.setNull(iNumParam, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iNumParam, new java.sql.Timestamp(createDate.getTime()));
                iNumParam++;
            }
            if(updateDateModified)
            {
                if(updateDateNull)
                    ps.setNull(iNumParam, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iNumParam, new java.sql.Timestamp(updateDate.getTime()));
                iNumParam++;
            }
            if(updateUserModified)
            {
                if(updateUserNull)
                    ps.setNull(iNumParam, java.sql.Types.VARCHAR);
                else
                    ps.setString(iNumParam, updateUser);
                iNumParam++;
            }
            if(updateProgramModified)
            {
                if(updateProgramNull)
                    ps.setNull(iNumParam, java.sql.Types.VARCHAR);
                else
                    ps.setString(iNumParam, updateProgram);
                iNumParam++;
            }
            // The lock parameter is always the last placeholder and always 1; the in-memory lock
            // is set to 1 before the statement runs, so it already holds 1 if executeUpdate
            // throws.
            ps.setLong(iNumParam, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
        	// The statement is closed in finally, so it is released whether or not the insert
        	// succeeds.
        	if(ps != null)
        		ps.close();
        }

        // Reached only when executeUpdate returns normally; after an exception the modified flags
        // stay set and a retry sends the same columns.
        resetModifiedFlags();
        // The result is always true; failures reach the caller only as SQLException.
        return true;
    }


    /**
     * Writes all eleven columns through SQL_INSERT_ALL without looking at modified flags; each
     * column is bound from its null flag, and OPTIMIST_LOCK is bound as 1 whatever the current
     * value.
     */
    public boolean insertAll(Connection _connection)
    throws java.sql.SQLException
    {
        PreparedStatement ps = null;

        int iNumParam = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if(idTabletPositionNull)
                ps.setNull(iNumParam, java.sql.Types.NUMERIC);
            else
                ps.setLong(iNumParam, idTabletPosition);
            iNumParam++;
            if(idTabletNull)
                ps.setNull(iNumParam, java.sql.Types.NUMERIC);
            else
                ps.setLong(iNumParam, idTablet);
            iNumParam++;
            if(idUsuarioNull)
                ps.setNull(iNumParam, java.sql.Types.NUMERIC);
            else
                ps.setLong(iNumParam, idUsuario);
            iNumParam++;
            if(logitudNull)
                ps.setNull(iNumParam, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iNumParam, longitud);
            iNumParam++;
            if(latitudNull)
                ps.setNull(iNumParam, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iNumParam, latitud);
            iNumParam++;
            // Rebuilding the Timestamp from getTime() keeps millisecond precision only, whereas
            // insert and update bind the stored Timestamp object itself.
            if(fechaHoraTsNull)
                ps.setNull(iNumParam, java.sql.Types.TIMESTAMP);
            else
                ps.setTimestamp(iNumParam, new java.sql.Timestamp(fechaHoraTs.getTime()));
            iNumParam++;
            if(createDateNull)
                ps.setNull(iNumParam, java.sql.Types.DATE);
            else
                ps.setTimestamp(iNumParam, new java.sql.Timestamp(createDate.getTime()));
            iNumParam++;
            if(updateDateNull)
                ps.setNull(iNumParam, java.sql.Types.DATE);
            else
                ps.setTimestamp(iNumParam, new java.sql.Timestamp(updateDate.getTime()));
            iNumParam++;
            if(updateUserNull)
                ps.setNull(iNumParam, java.sql.Types.VARCHAR);
            else
                ps.setString(iNumParam, updateUser);
            iNumParam++;
            if(updateProgramNull)
                ps.setNull(iNumParam, java.sql.Types.VARCHAR);
            else
                ps.setString(iNumParam, updateProgram);
            iNumParam++;
            ps.setLong(iNumParam, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
        	if(ps != null)
        		ps.close();
        }

        resetModifiedFlags();
        return true;
    }


    /**
     * Function that updates a row in the sql database.
     * @return <i>true</i> if the row has been updated.
     * @throws java.sql.SQLException Database Sql Exception
     * @throws isf.persistence.GcgcCorruptedRegisterException if no row matches the primary key and optimist lock of the register
     */
	public boolean update(Connection _connection)
		throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
        // Build the set of fields in the SQL update sentence
        StringBuffer strSet = new StringBuffer(180);
        // Same separator scheme as in insert: blank before the first assignment, comma afterwards.
        char cFirstTime = ' ';
        // Records whether any column other than OPTIMIST_LOCK was modified; only then is a
        // statement sent.
        boolean hasColumnToUpdate = false;
        // Starts at 1 but is overwritten from the current lock before use.
        long lNextOptimistLock = 1;
        if(idTabletPositionModified)
        {
            strSet.append(cFirstTime);

            strSet.append("ID_TABLET_POSITION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(idTabletModified)
        {
            strSet.append(cFirstTime);

            strSet.append("ID_TABLET");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(idUsuarioModified)
        {
            strSet.append(cFirstTime);

            strSet.append("ID_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(longitudModified)
        {
            strSet.append(cFirstTime);

            strSet.append("LONGITUD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(latitudModified)
        {
            strSet.append(cFirstTime);

            strSet.append("LATITUD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fechaHoraTsModified)
        {
            strSet.append(cFirstTime);

            strSet.append("FECHA_HORA_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(createDateModified)
        {
            strSet.append(cFirstTime);

            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateDateModified)
        {
            strSet.append(cFirstTime);

            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateUserModified)
        {
            strSet.append(cFirstTime);

            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateProgramModified)
        {
            strSet.append(cFirstTime);

            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Don't need to check if there are column to be modified because is a mandatory field
        // optimistLock always need to be updated in order to prevent multiple updates
        strSet.append(cFirstTime);

        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // If only the lock would change, no statement runs, the lock and modified flags stay as
        // they are, and the method still returns true.
        if(hasColumnToUpdate)
        {
            // Build the complete SQL update sentence
            StringBuffer strSentence = new StringBuffer(81 + strSet.length());

            strSentence.append("UPDATE CENMAN_TABLET_POSITION SET ");
			strSentence.append(strSet);

			// Both the SET value for ID_TABLET_POSITION and this WHERE key read the same
			// idTabletPosition field, so the row matched is the one whose key equals the field's
			// current value.
			strSentence.append(" WHERE ID_TABLET_POSITION=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iNumParam = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if(idTabletPositionModified)
                {
                    if(idTabletPositionNull)
                        psUpdate.setNull(iNumParam, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iNumParam, idTabletPosition);
                    iNumParam++;
                }
                if(idTabletModified)
                {
                    if(idTabletNull)
                        psUpdate.setNull(iNumParam, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iNumParam, idTablet);
                    iNumParam++;
                }
                if(idUsuarioModified)
                {
                    if(idUsuarioNull)
                        psUpdate.setNull(iNumParam, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iNumParam, idUsuario);
                    iNumParam++;
                }
                if(longitudModified)
                {
                    if(logitudNull)
                        psUpdate.setNull(iNumParam, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iNumParam, longitud);
                    iNumParam++;
                }
                if(latitudModified)
                {
                    if(latitudNull)
                        psUpdate.setNull(iNumParam, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iNumParam, latitud);
                    iNumParam++;
                }
                if(fechaHoraTsModified)
                {
                    if(fechaHoraTsNull)
                        psUpdate.setNull(iNumParam, java.sql.Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iNumParam, fechaHoraTs);
                    iNumParam++;
                }
                if(createDateModified)
                {
                    if(createDateNull)
                        psUpdate.setNull(iNumParam, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iNumParam, new java.sql.Timestamp(createDate.getTime()));
                    iNumParam++;
                }
                if(updateDateModified)
                {
                    if(updateDateNull)
                        psUpdate.setNull(iNumParam, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iNumParam, new java.sql.Timestamp(updateDate.getTime()));
                    iNumParam++;
                }
                if(updateUserModified)
                {
                    if(updateUserNull)
                        psUpdate.setNull(iNumParam, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iNumParam, updateUser);
                    iNumParam++;
                }
                if(updateProgramModified)
                {
                    if(updateProgramNull)
                        psUpdate.setNull(iNumParam, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iNumParam, updateProgram);
                    iNumParam++;
                }
                // Don't need to check if there are column to be modified because is a mandatory field
                // optimistLock always need to be updated in order to prevent multiple updates
                // Set new optimistLock value. If the optimistLock is 99 then set it to 1
                if(optimistLock < 99)
                {
                    lNextOptimistLock = (optimistLock + 1);
                }
                else
                {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iNumParam, lNextOptimistLock);
                iNumParam++;

                // The two WHERE parameters follow all SET parameters: first the key, then the lock
                // value held before this update.
                psUpdate.setLong(iNumParam, idTabletPosition);
 				iNumParam++;
                psUpdate.setLong(iNumParam, optimistLock);
                // Zero affected rows means no row has this key together with this lock value,
                // which is reported as GcgcCorruptedRegisterException instead of a silent success.
                if(psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_TABLET_POSITION");
            }
            finally
            {
            	if(psUpdate != null)
            		psUpdate.close();
            }
            // Update the optimistLock
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        // Return true after update process... also when there is not columns to update
        return true;
    }

    /**
     * Removes the row matching both the key and the current lock value; the fields are bound
     * without looking at their null flags, so a null key is sent as 0. Zero deleted rows raises
     * GcgcCorruptedRegisterException, and afterwards every column is marked modified.
     */
    public boolean delete(Connection _connection)
    	throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;

        int iNumParam = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iNumParam, idTabletPosition);
            iNumParam++;
            ps.setLong(iNumParam, optimistLock);

            if(ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_TABLET_POSITION");
        }
        finally
        {
        	if(ps != null)
        		ps.close();
        }

        // Mark every column as modified once the row is deleted
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the given key, otherwise a record loaded from the first row.
     * Closing the statement also closes its ResultSet under JDBC rules.
     */
    public static CenmanTabletPosition read(Connection _connection, long _idTabletPosition)
    	throws java.sql.SQLException
    {
    	CenmanTabletPosition refCenmanTabletPosition = new CenmanTabletPosition();
        PreparedStatement ps = null;
        int iNumParam = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iNumParam, _idTabletPosition);
        iNumParam++;
        ResultSet rs = ps.executeQuery();
        if(rs.next())
        {
        	refCenmanTabletPosition.loadResultSet(rs);
        }
        else
        {
        	refCenmanTabletPosition = null;
        }
        ps.close();
        return refCenmanTabletPosition;
    }


    /**
     * Reads the row at the ResultSet's current cursor position. Each wasNull call must come
     * straight after the getter for its own column, because wasNull refers to the last column
     * read; for the timestamp and date columns that getter is the second call in the if-else.
     * Dates are copied into new java.sql.Date objects, and the modified flags are cleared at the
     * end so a freshly loaded record counts as unchanged.
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        idTabletPosition = _rs.getLong("ID_TABLET_POSITION");
        idTabletPositionNull = _rs.wasNull();
        idTablet = _rs.getLong("ID_TABLET");
        idTabletNull = _rs.wasNull();
        idUsuario = _rs.getLong("ID_USUARIO");
        idUsuarioNull = _rs.wasNull();
        longitud = _rs.getDouble("LONGITUD");
        logitudNull = _rs.wasNull();
        latitud = _rs.getDouble("LATITUD");
        latitudNull = _rs.wasNull();
        if(_rs.getTimestamp("FECHA_HORA_TS") != null)
            fechaHoraTs = _rs.getTimestamp("FECHA_HORA_TS");
        else
            fechaHoraTs = null;
        fechaHoraTsNull = _rs.wasNull();
        if(_rs.getDate("CREATE_DATE") != null)
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        createDateNull = _rs.wasNull();
        if(_rs.getDate("UPDATE_DATE") != null)
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        updateDateNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        resetModifiedFlags();
    }


    /**
     * _where and _sort are pasted into the query as raw SQL text, without the WHERE and ORDER BY
     * keywords; null or blank values leave those clauses out. Returns a Vector of
     * CenmanTabletPosition in query order, empty when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
    	throws java.sql.SQLException
    {
        String query = "SELECT * FROM CENMAN_TABLET_POSITION ";
        if(_where != null && _where.trim().length() > 0)
        {
            query += ("WHERE " + _where + " ");
        }
        if(_sort != null && _sort.trim().length() > 0)
        {
            query += (" ORDER BY " + _sort + " ");
        }
        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanTabletPositiones = new Vector();

        while(ls_rs.next())
        {
            CenmanTabletPosition myCenmanTabletPosition = new CenmanTabletPosition();
            myCenmanTabletPosition.loadResultSet(ls_rs);
            myCenmanTabletPositiones.addElement(myCenmanTabletPosition);
        }
ls_rs.close();
myStatement.close();
        return myCenmanTabletPositiones;
    }


    /**
     * Unlike search, this returns while the Statement and ResultSet are still open; the caller
     * walks the rows through the iterator and must call its close method to release them.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    	throws java.sql.SQLException
    {
        String query = "SELECT * FROM CENMAN_TABLET_POSITION ";
        if(_where != null && _where.trim().length() > 0)
        {
            query += ("WHERE " + _where + " ");
        }
        if(_sort != null && _sort.trim().length() > 0)
        {
            query += (" ORDER BY " + _sort + " ");
        }
        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanTabletPositiones = new SQLIterator(ls_rs);
        return itCenmanTabletPositiones;
    }


    /**
     * COUNT(*) always yields exactly one row, so the single next() call needs no check.
     */
    public static long countByCriteria(Connection _connection, String _where)
    	throws java.sql.SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_TABLET_POSITION ";
        if(_where != null && _where.trim().length() > 0)
        {
            query += ("WHERE " + _where + " ");
        }
        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
ls_rs.close();
myStatement.close();
        return ll_recordCount;
    }

    /**
     * SUM over no rows or only NULL values gives SQL NULL, which getDouble reports as 0, so a
     * result of 0 cannot tell an empty match from a real total of 0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    	throws java.sql.SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_TABLET_POSITION ";
        if(_where != null && _where.trim().length() > 0)
        {
            query += ("WHERE " + _where + " ");
        }
        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
ls_rs.close();
myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies any aggregate function named by _function to _columnName, both pasted as text. A
     * BigDecimal result becomes a Double and a Timestamp becomes a java.sql.Date built from its
     * milliseconds; other types are returned as the driver gives them, and null is returned when
     * the aggregate is NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    	throws java.sql.SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_TABLET_POSITION ";
        if(_where != null && _where.trim().length() > 0)
        {
            query += ("WHERE " + _where + " ");
        }
        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            else
                if(obj_result instanceof java.sql.Timestamp)
                    obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
        }
ls_rs.close();
myStatement.close();
        return obj_result;
    }

    /**
     * The result type depends on the column and the conversions in functionByCriteria, for example
     * a Double for a numeric column or a java.sql.Date for a timestamp column.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    	throws java.sql.SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    	throws java.sql.SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the CENMAN_SEQ_TABLET_POSITION sequence from the default generator,
     * passing this class name and the connection, and stores it through setIdTabletPosition, so
     * the key is marked modified and included in the next insert.
     */
    public void newId(Connection _connection)
    	throws java.sql.SQLException
    {
        setIdTabletPosition(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_TABLET_POSITION", getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the shared Pool for the sequence call and hands it back in
     * finally, even when the call fails.
     */
    public void newId()
    	throws java.sql.SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            if(conn != null)
                refPool.freeConnection(conn);
        }
    }


    /**
     * Read-ahead iterator: ne holds the result of the latest rs.next(), so hasNext can answer
     * without moving the cursor.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        /**
         * Moves to the first row at once, so an empty result gives hasNext false from the start.
         */
        public SQLIterator(ResultSet _rs)
            throws java.sql.SQLException
        {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext()
            throws java.sql.SQLException
        {
            return ne;
        }

        /**
         * Loads the current row into a new record and then moves the cursor, refreshing ne for the
         * next hasNext call; past the last row it throws NoSuchElementException.
         */
        public Object next()
            throws java.sql.SQLException
        {
            if(hasNext())
            {
                CenmanTabletPosition myCenmanTabletPosition = new CenmanTabletPosition();
                myCenmanTabletPosition.loadResultSet(rs);
                ne = rs.next();
                return myCenmanTabletPosition;
            }
            else
            {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the Statement through rs.getStatement(), since searchIterator keeps no other
         * reference to it, and then the ResultSet.
         */
        public void close()
            throws java.sql.SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }

}
