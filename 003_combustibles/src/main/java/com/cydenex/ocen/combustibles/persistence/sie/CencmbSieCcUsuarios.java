/*
 * Maps one row of table CENCMB_SIE_CC_USUARIOS to an object and moves it to and from the database
 * over a caller-supplied JDBC connection. Each column is held as a value plus a null flag and a
 * modified flag. The setters raise those flags, and insert and update read them to decide which
 * columns to write. An OPTIMIST_LOCK counter, starting at 1 and cycling up to 99, is sent with
 * every insert and checked by update and delete, so a stale copy fails instead of overwriting. A
 * key is normally drawn with newId before insert. read and search rebuild objects through
 * loadResultSet, and the static count, sum, max and min helpers run aggregate queries with a WHERE
 * text that the caller supplies.
 */
package com.cydenex.ocen.combustibles.persistence.sie;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;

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

public class CencmbSieCcUsuarios
{

/**
 * Column order here must match the bind order in insertAll, which sets parameters 1 to 7 in
 * exactly this sequence.
 */
private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_SIE_CC_USUARIOS(N_SIE_CC_USUARIOS,N_USUARIO,FEC_HOR_ACT,UF_USUARIO,EMPRESA_SIE,CENTRO_ORIGEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

/**
 * Matches on both key and lock, so a row whose OPTIMIST_LOCK was bumped by another writer is not
 * removed.
 */
private static final String SQL_DELETE = "DELETE FROM CENCMB_SIE_CC_USUARIOS WHERE N_SIE_CC_USUARIOS=? AND OPTIMIST_LOCK=?";

private static final String SQL_READ = "SELECT * FROM CENCMB_SIE_CC_USUARIOS WHERE N_SIE_CC_USUARIOS=?";

/**
 * Every column uses three fields: the value, a Null flag that starts true, and a Modified flag
 * that starts false. The Modified flags are only ever set to true by setters and are not cleared
 * by insert, update or loadResultSet.
 */
private long nSieCcUsuarios;
private boolean nSieCcUsuariosNull = true;
private boolean nSieCcUsuariosModified = false;
private long nUsuario;
private boolean nUsuarioNull = true;
private boolean nUsuarioModified = false;
/**
 * Version counter for optimistic locking. insert stores 1, and each successful update advances it,
 * wrapping after 99.
 */
private long optimistLock;
private boolean optimistLockNull = true;
private boolean optimistLockModified = false;
/**
 * When no setter has touched this before insert or update, those methods fill it with the current
 * time, so FEC_HOR_ACT is written on every insert and update.
 */
private Date fecHorAct;
private boolean fecHorActNull = true;
private boolean fecHorActModified = false;
private String ufUsuario;
private boolean ufUsuarioNull = true;
private boolean ufUsuarioModified = false;
private String empresaSie;
private boolean empresaSieNull = true;
private boolean empresaSieModified = false;
private long centroOrigen;
private boolean centroOrigenNull = true;
private boolean centroOrigenModified = false;

public long getNSieCcUsuarios()
{
    return nSieCcUsuarios;
}
/**
 * Numeric setters always clear the Null flag, because a primitive long cannot carry null. Use
 * setNullNSieCcUsuarios to store SQL NULL.
 */
public void setNSieCcUsuarios(long _nSieCcUsuarios)
{
    nSieCcUsuarios = _nSieCcUsuarios;
    nSieCcUsuariosModified = true;
    nSieCcUsuariosNull = false;
}
/**
 * Stores 0 but keeps Null true, so insert and update bind SQL NULL rather than the 0.
 */
public void setNullNSieCcUsuarios()
{
    nSieCcUsuarios = 0;
    nSieCcUsuariosModified = true;
    nSieCcUsuariosNull = true;
}
/**
 * Static per-column sums delegate to sumByCriteria, with the column name fixed and the WHERE text
 * from the caller.
 */
public static double sumNSieCcUsuarios(Connection _connection, String _where) throws SQLException
{
    return sumByCriteria(_connection, _where, "N_SIE_CC_USUARIOS");
}
public boolean isNullNSieCcUsuarios()
{
    return nSieCcUsuariosNull;
}
public long getNUsuario()
{
    return nUsuario;
}
public void setNUsuario(long _nUsuario)
{
    nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;
}
public void setNullNUsuario()
{
    nUsuario = 0;
    nUsuarioModified = true;
    nUsuarioNull = true;
}
public static double sumNUsuario(Connection _connection, String _where) throws SQLException
{
    return sumByCriteria(_connection, _where, "N_USUARIO");
}
public boolean isNullNUsuario()
{
    return nUsuarioNull;
}
public long getOptimistLock()
{
    return optimistLock;
}
/**
 * Called internally after insert and update so the object holds the lock value now in the row,
 * ready for the next update or delete.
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
public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
{
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
}
public boolean isNullOptimistLock()
{
    return optimistLockNull;
}
public Date getFecHorAct()
{
    return fecHorAct;
}
/**
 * The Null flag follows the argument, so passing null has the same effect as setNullFecHorAct. The
 * Date reference is stored as given.
 */
public void setFecHorAct(Date _fecHorAct)
{
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
}
/**
 * Sets the same three fields as setFecHorAct, with identical results.
 */
public void setFecHorActExtended(Date _fecHorAct)
{
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
}
public void setNullFecHorAct()
{
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
}
public boolean isNullFecHorAct()
{
    return fecHorActNull;
}
public String getUfUsuario()
{
    // Returns "" both for a real null and for the literal text "null", so callers cannot tell
    // these apart through the getter. isNullUfUsuario reports the flag instead.
    if (ufUsuario == null)
        return "";
    if (ufUsuario.equals("null"))
        return "";
    return ufUsuario;
}
public void setUfUsuario(String _ufUsuario)
{
    ufUsuario = _ufUsuario;
    ufUsuarioModified = true;
    ufUsuarioNull = (ufUsuario == null);
}
public void setNullUfUsuario()
{
    ufUsuario = null;
    ufUsuarioModified = true;
    ufUsuarioNull = true;
}
public boolean isNullUfUsuario()
{
    return ufUsuarioNull;
}
/**
 * Same mapping as getUfUsuario: null or the text "null" come back as "".
 */
public String getEmpresaSie()
{
    if (empresaSie == null)
        return "";
    if (empresaSie.equals("null"))
        return "";
    return empresaSie;
}
public void setEmpresaSie(String _empresaSie)
{
    empresaSie = _empresaSie;
    empresaSieModified = true;
    empresaSieNull = (empresaSie == null);
}
public void setNullEmpresaSie()
{
    empresaSie = null;
    empresaSieModified = true;
    empresaSieNull = true;
}
public boolean isNullEmpresaSie()
{
    return empresaSieNull;
}
public long getCentroOrigen()
{
    return centroOrigen;
}
public void setCentroOrigen(long _centroOrigen)
{
    centroOrigen = _centroOrigen;
    centroOrigenModified = true;
    centroOrigenNull = false;
}
public void setNullCentroOrigen()
{
    centroOrigen = 0;
    centroOrigenModified = true;
    centroOrigenNull = true;
}
public static double sumCentroOrigen(Connection _connection, String _where) throws SQLException
{
    return sumByCriteria(_connection, _where, "CENTRO_ORIGEN");
}
public boolean isNullCentroOrigen()
{
    return centroOrigenNull;
}

/**
 * Builds a new object by calling the matching setter or setNull for each column, so every column
 * in the copy is marked modified and an insert of the copy writes all of them.
 */
public CencmbSieCcUsuarios copy()
{
    CencmbSieCcUsuarios newObj = new CencmbSieCcUsuarios();
    if (nSieCcUsuariosNull)
        newObj.setNullNSieCcUsuarios();
    else
        newObj.setNSieCcUsuarios(this.getNSieCcUsuarios());
    if (nUsuarioNull)
        newObj.setNullNUsuario();
    else
        newObj.setNUsuario(this.getNUsuario());
    if (optimistLockNull)
        newObj.setNullOptimistLock();
    else
        newObj.setOptimistLock(this.getOptimistLock());
    // getFecHorAct returns the field itself, so the copy holds the same Date instance as this
    // object.
    if (fecHorActNull)
        newObj.setNullFecHorAct();
    else
        newObj.setFecHorAct(this.getFecHorAct());
    // Goes through getUfUsuario, so a stored non-null value "null" is copied as "" (the same holds
    // for empresaSie below).
    if (ufUsuarioNull)
        newObj.setNullUfUsuario();
    else
        newObj.setUfUsuario(this.getUfUsuario());
    if (empresaSieNull)
        newObj.setNullEmpresaSie();
    else
        newObj.setEmpresaSie(this.getEmpresaSie());
    if (centroOrigenNull)
        newObj.setNullCentroOrigen();
    else
        newObj.setCentroOrigen(this.getCentroOrigen());
    return newObj;
}

/**
 * Inserts only the columns whose Modified flag is set, plus FEC_HOR_ACT (defaulted to now if
 * unset) and OPTIMIST_LOCK, which is always 1. It then sets this object's lock to 1 and returns
 * true; any database failure arrives as SQLException.
 */
public boolean insert(Connection _connection) throws SQLException
{
    StringBuffer strColumns = new StringBuffer(105);
    StringBuffer strValues = new StringBuffer(21);
    // Separator written before each column and placeholder. It starts as a space and becomes a
    // comma after the first column, so no leading comma appears.
    char cFirstTime = ' ';

    // Set fecha de sistema si no se indica
    if (fecHorActModified == false)
        setFecHorAct(new Date(System.currentTimeMillis()));

    // N_SIE_CC_USUARIOS
    if (nSieCcUsuariosModified)
    {
    	// Example: if only setNUsuario was called, the columns become N_USUARIO, FEC_HOR_ACT and
    	// OPTIMIST_LOCK (each in double quotes), and the values become ?,?,?. The binds below then
    	// use indexes 1, 2 and 3.
    	strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("N_SIE_CC_USUARIOS");strColumns.append('"');
    	strValues.append(cFirstTime);strValues.append('?');
        cFirstTime = ',';
    }
    // N_USUARIO
    if (nUsuarioModified)
    {
    	strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("N_USUARIO");strColumns.append('"');
    	strValues.append(cFirstTime);strValues.append('?');
        cFirstTime = ',';
    }
    // FEC_HOR_ACT
    if (fecHorActModified)
    {
    	strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"');
    	strValues.append(cFirstTime);strValues.append('?');
        cFirstTime = ',';
    }
    // UF_USUARIO
    if (ufUsuarioModified)
    {
    	strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UF_USUARIO");strColumns.append('"');
    	strValues.append(cFirstTime);strValues.append('?');
        cFirstTime = ',';
    }
    // EMPRESA_SIE
    if (empresaSieModified)
    {
    	strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("EMPRESA_SIE");strColumns.append('"');
    	strValues.append(cFirstTime);strValues.append('?');
        cFirstTime = ',';
    }
    // CENTRO_ORIGEN
    if (centroOrigenModified)
    {
    	strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("CENTRO_ORIGEN");strColumns.append('"');
    	strValues.append(cFirstTime);strValues.append('?');
        cFirstTime = ',';
    }
    // OPTIMIST_LOCK
    strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
	strValues.append(cFirstTime);strValues.append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENCMB_SIE_CC_USUARIOS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    // Parameters are bound in the same column order and under the same Modified tests as the text
    // above. Any change to one list must be mirrored in the other, or values land in the wrong
    // columns.
    int iIndex = 1;
    try
    {
        ps = _connection.prepareStatement(strSentence.toString());

        // N_SIE_CC_USUARIOS
        if (nSieCcUsuariosModified)
        {
            // The Null flag matters only for modified columns. Unmodified columns are absent from
            // the statement and left to the database default.
            if (nSieCcUsuariosNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nSieCcUsuarios);
            iIndex++;
        }

        // N_USUARIO
        if (nUsuarioModified)
        {
            if (nUsuarioNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nUsuario);
            iIndex++;
        }

        // FEC_HOR_ACT
        if (fecHorActModified)
        {
            // The Date is widened to a Timestamp with the same milliseconds, so the time of day is
            // sent along with the date.
            if (fecHorActNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;
        }

        // UF_USUARIO
        if (ufUsuarioModified)
        {
            if (ufUsuarioNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, ufUsuario);
            iIndex++;
        }

        // EMPRESA_SIE
        if (empresaSieModified)
        {
            if (empresaSieNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, empresaSie);
            iIndex++;
        }

        // CENTRO_ORIGEN
        if (centroOrigenModified)
        {
            if (centroOrigenNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, centroOrigen);
            iIndex++;
        }

        // OPTIMIST_LOCK
        ps.setLong(iIndex, 1);
        setOptimistLock(1);

        ps.executeUpdate();
    }
    finally
    {
        if (ps != null)
            ps.close();
    }
    return true;
}

/**
 * Writes all seven columns through the fixed SQL_INSERT_ALL, whatever the Modified flags say.
 * Unlike insert, it does not default FEC_HOR_ACT, so an unset date is stored as NULL. The lock is
 * again written as 1.
 */
public boolean insertAll(Connection _connection) throws SQLException
{
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
        ps = _connection.prepareStatement(SQL_INSERT_ALL);

        // N_SIE_CC_USUARIOS
        if (nSieCcUsuariosNull)
            ps.setNull(iIndex, Types.NUMERIC);
        else
            ps.setLong(iIndex, nSieCcUsuarios);
        iIndex++;

        // N_USUARIO
        if (nUsuarioNull)
            ps.setNull(iIndex, Types.NUMERIC);
        else
            ps.setLong(iIndex, nUsuario);
        iIndex++;

        // FEC_HOR_ACT
        if (fecHorActNull)
            ps.setNull(iIndex, Types.DATE);
        else
            ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        iIndex++;

        // UF_USUARIO
        if (ufUsuarioNull)
            ps.setNull(iIndex, Types.VARCHAR);
        else
            ps.setString(iIndex, ufUsuario);
        iIndex++;

        // EMPRESA_SIE
        if (empresaSieNull)
            ps.setNull(iIndex, Types.VARCHAR);
        else
            ps.setString(iIndex, empresaSie);
        iIndex++;

        // CENTRO_ORIGEN
        if (centroOrigenNull)
            ps.setNull(iIndex, Types.NUMERIC);
        else
            ps.setLong(iIndex, centroOrigen);
        iIndex++;

        // OPTIMIST_LOCK
        ps.setLong(iIndex, 1);
        setOptimistLock(1);

        ps.executeUpdate();
    }
    finally
    {
        if (ps != null)
            ps.close();
    }
    return true;
}

/**
 * Builds SET from the modified columns, always adds OPTIMIST_LOCK, and restricts the row by key
 * and current lock. The lock goes up by one, wrapping from 99 to 1. If no row matches,
 * GcgcCorruptedRegisterException is thrown and the object's lock is left unchanged.
 */
public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
{
    StringBuffer strSet = new StringBuffer(119);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Holds the lock value to be written and, after success, adopted by this object.
    long lNextOptimistLock = 1L;

    // Set fecha de sistema si no se indica
    if (fecHorActModified == false)
        setFecHorAct(new Date(System.currentTimeMillis()));

    // N_SIE_CC_USUARIOS
    if (nSieCcUsuariosModified)
    {
    	// SET columns are unquoted here, whereas insert quotes its column names.
    	strSet.append(cFirstTime);strSet.append("N_SIE_CC_USUARIOS");strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
    }

    // N_USUARIO
    if (nUsuarioModified)
    {
    	strSet.append(cFirstTime);strSet.append("N_USUARIO");strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
    }

    // FEC_HOR_ACT
    if (fecHorActModified)
    {
    	strSet.append(cFirstTime);strSet.append("FEC_HOR_ACT");strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
    }

    // UF_USUARIO
    if (ufUsuarioModified)
    {
    	strSet.append(cFirstTime);strSet.append("UF_USUARIO");strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
    }

    // EMPRESA_SIE
    if (empresaSieModified)
    {
    	strSet.append(cFirstTime);strSet.append("EMPRESA_SIE");strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
    }

    // CENTRO_ORIGEN
    if (centroOrigenModified)
    {
    	strSet.append(cFirstTime);strSet.append("CENTRO_ORIGEN");strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
    }

    // OPTIMIST_LOCK
    strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");

    // By this point FEC_HOR_ACT is always marked modified because of the date default above, so
    // this branch runs on every call.
    if (hasColumnToUpdate)
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        // Capacity is an initial size only. StringBuffer grows as needed.
        StringBuffer strSentence = new StringBuffer(80+strSet.length());
        strSentence.append("UPDATE CENCMB_SIE_CC_USUARIOS SET "); strSentence.append(strSet);
		strSentence.append(" WHERE N_SIE_CC_USUARIOS=? AND OPTIMIST_LOCK=?");

        try
        {
            ps = _connection.prepareStatement(strSentence.toString());

            // N_SIE_CC_USUARIOS
            if (nSieCcUsuariosModified)
            {
                if (nSieCcUsuariosNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nSieCcUsuarios);
                iIndex++;
            }

            // N_USUARIO
            if (nUsuarioModified)
            {
                if (nUsuarioNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUsuario);
                iIndex++;
            }

            // FEC_HOR_ACT
            if (fecHorActModified)
            {
                if (fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }

            // UF_USUARIO
            if (ufUsuarioModified)
            {
                if (ufUsuarioNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, ufUsuario);
                iIndex++;
            }

            // EMPRESA_SIE
            if (empresaSieModified)
            {
                if (empresaSieNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, empresaSie);
                iIndex++;
            }

            // CENTRO_ORIGEN
            if (centroOrigenModified)
            {
                if (centroOrigenNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, centroOrigen);
                iIndex++;
            }

            // OPTIMIST_LOCK
            if (optimistLock < 99L)
                lNextOptimistLock = optimistLock +1L;
            else
                lNextOptimistLock = 1L;
            // Next lock value: 5 becomes 6, 98 becomes 99, 99 becomes 1, and an object never
            // loaded (lock 0) sends 1.
            ps.setLong(iIndex, lNextOptimistLock);
            iIndex++;

            // N_SIE_CC_USUARIOS
            ps.setLong(iIndex, nSieCcUsuarios);
            iIndex++;
            // WHERE binds the key currently held in the field and the lock this object last saw.
            // If another writer has already advanced the row's lock, no row matches.
            ps.setLong(iIndex, optimistLock);

            int iAffectedRows = ps.executeUpdate();
            // Zero rows means the key is gone or the lock moved on. The exception skips
            // setOptimistLock below, and the finally block still closes the statement.
            if (iAffectedRows == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SIE_CC_USUARIOS");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Reached only when a row was updated, keeping the object in step with the stored lock.
        setOptimistLock(lNextOptimistLock);
    }
    return true;
}

/**
 * Deletes by key and lock. Zero affected rows, meaning a missing row or a stale lock, raise
 * GcgcCorruptedRegisterException, and the statement is closed either way.
 */
public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
{
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
        ps = _connection.prepareStatement(SQL_DELETE);
        ps.setLong(iIndex, nSieCcUsuarios);
        iIndex++;
        ps.setLong(iIndex, optimistLock);
        int iAffectedRows = ps.executeUpdate();
        if (iAffectedRows == 0)
            throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SIE_CC_USUARIOS");
    }
    finally
    {
        if (ps != null)
            ps.close();
    }
    return true;
}

/**
 * Returns a loaded object when the key exists and null otherwise. The result's Modified flags are
 * all false, so a following update writes only the columns the caller then sets, plus FEC_HOR_ACT
 * and OPTIMIST_LOCK.
 */
public static CencmbSieCcUsuarios read(Connection _connection, long _nSieCcUsuarios) throws SQLException
{
    CencmbSieCcUsuarios refCencmbSieCcUsuarios = new CencmbSieCcUsuarios();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);

    ps.setLong(iIndex, _nSieCcUsuarios);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
        refCencmbSieCcUsuarios.loadResultSet(rs);
    else
        refCencmbSieCcUsuarios = null;
    // Closing the PreparedStatement also closes its ResultSet under JDBC rules.
    ps.close();

    return refCencmbSieCcUsuarios;
}

/**
 * Each wasNull call must come straight after the read of its own column, because it reports only
 * the most recent get. Reordering these pairs would attach the wrong null flag. Modified flags are
 * not touched.
 */
public void loadResultSet(ResultSet _rs) throws SQLException
{
    nSieCcUsuarios = _rs.getLong("N_SIE_CC_USUARIOS");
    nSieCcUsuariosNull = _rs.wasNull();
    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    // getDate is read twice. wasNull below reflects the last of those calls.
    if (_rs.getDate("FEC_HOR_ACT") != null)
        fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    else
        fecHorAct = null;
    fecHorActNull = _rs.wasNull();
    ufUsuario = _rs.getString("UF_USUARIO");
    ufUsuarioNull = _rs.wasNull();
    empresaSie = _rs.getString("EMPRESA_SIE");
    empresaSieNull = _rs.wasNull();
    centroOrigen = _rs.getLong("CENTRO_ORIGEN");
    centroOrigenNull = _rs.wasNull();
}

/**
 * _where and _sort are inserted verbatim after WHERE and ORDER BY, so they must be valid SQL
 * fragments for this table. Blank or null text drops the clause. Returns a Vector of loaded
 * objects, empty when no row matches.
 */
public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
{
    String query = "SELECT * FROM CENCMB_SIE_CC_USUARIOS ";
    if (_where != null && _where.trim().length() > 0)
        query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
        query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbSieCcUsuarioses = new Vector();
    while(ls_rs.next())
    {
        CencmbSieCcUsuarios myCencmbSieCcUsuarios = new CencmbSieCcUsuarios();
        myCencmbSieCcUsuarios.loadResultSet(ls_rs);
        myCencmbSieCcUsuarioses.addElement(myCencmbSieCcUsuarios);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbSieCcUsuarioses;
}

/**
 * Counts the rows matching the optional WHERE text, which follows the same verbatim rule as
 * search.
 */
public static long countByCriteria(Connection _connection, String _where) throws SQLException
{
    // Generar sentencia
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SIE_CC_USUARIOS ";
    if (_where != null && _where.trim().length() > 0)
        query += "WHERE " + _where + " ";

    // Crear el Statement
    Statement myStatement = _connection.createStatement();

    // Hacer la consulta
    ResultSet ls_rs = myStatement.executeQuery(query);

    // COUNT(*) always yields exactly one row, even over an empty match, so next is not checked.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    // Cerrar el ResultSet
    ls_rs.close();

    // Cerrar Statement
    myStatement.close();

    return ll_recordCount;
}

/**
 * Shared by the sum methods. _columnName is fixed by each caller, and _where is inserted as
 * written.
 */
private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
{
    // Generar sentencia
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_SIE_CC_USUARIOS ";
   if (_where != null && _where.trim().length() > 0)
       query += "WHERE " + _where + " ";

   // crear el Statement
   Statement myStatement = _connection.createStatement();

   // hacer la consulta
   ResultSet ls_rs = myStatement.executeQuery(query);

   ls_rs.next();
   // SUM over no matching rows is SQL NULL, and getDouble returns 0 for NULL, so an empty match
   // gives 0.0.
   double ld_sumatory = ls_rs.getDouble("SUMATORY");

   // cerrar el ResultSet
   ls_rs.close();

   // Cerrar Statement
   myStatement.close();

   return ld_sumatory;
}

/**
 * Runs the given aggregate over one column. It returns null when there is no row or the result is
 * SQL NULL, and otherwise returns the converted value.
 */
private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
{
    // Generar sentencia
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_SIE_CC_USUARIOS ";
    if (_where != null && _where.trim().length() > 0)
       query += "WHERE " + _where + " ";

    // crear el Statement
    Statement myStatement = _connection.createStatement();

    // hacer la consulta
    ResultSet ls_rs = myStatement.executeQuery(query);

    // Proceso de conversion
    Object obj_result = null;
    if (ls_rs.next())
    {
        obj_result = ls_rs.getObject("CALCULATION");
        // BigDecimal becomes Double and Timestamp becomes java.sql.Date with the same
        // milliseconds. Any other type is returned as the driver produced it.
        if (obj_result instanceof BigDecimal)
            obj_result = new Double(((BigDecimal)obj_result).doubleValue());
        else
            if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp)obj_result).getTime());
    }

    // Cerrar el ResultSet
    ls_rs.close();

    // Cerrar Statement
    myStatement.close();

    return obj_result;
}

/**
 * Example: for an empty table, MAX still yields one row holding NULL, so the result is null.
 */
public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
{
    return functionByCriteria(_connection, _where, _columnName, "MAX");
}

public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
{
    return functionByCriteria(_connection, _where, _columnName, "MIN");
}

/**
 * Draws the next value of sequence CENCMB_SEQ_SIE_CC_USUARIOS using Oracle DUAL syntax. The value
 * goes through setNSieCcUsuarios, which marks the key modified so insert writes it. If no row
 * comes back, the key is left as it was.
 */
public void newId(Connection _connection) throws SQLException
{
    Connection conn = null;
    ResultSet rs = null;
    Statement st = null;
    try
    {
        st = _connection.createStatement();
   	    rs = st.executeQuery("SELECT CENCMB_SEQ_SIE_CC_USUARIOS.NEXTVAL FROM DUAL");
        if (rs.next())
        {
            this.setNSieCcUsuarios(rs.getLong(1));
        }
        rs.close();
    }
    finally
    {
        if (st != null)
            st.close();
    }
}

/**
 * Borrows a connection from the Pool singleton for the sequence query. The finally block returns
 * it through freeConnection even when the query throws.
 */
public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
        conn = refPool.getConnection();
        newId(conn);
    }
    finally
    {
        if (conn != null)
            refPool.freeConnection(conn);
    }
}

}
