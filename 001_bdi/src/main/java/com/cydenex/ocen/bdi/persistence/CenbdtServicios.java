/*
 * Maps one row of table CENBDT_SERVICIOS to an object and reads, inserts, updates and deletes it
 * over a JDBC connection that the caller supplies. Each column is held as a value plus a null flag
 * and a modified flag. Setters raise these flags, while loadResultSet and successful writes clear
 * the modified flags, and insert and update build their SQL only from columns whose modified flag
 * is set. OPTIMIST_LOCK works as a version counter: inserts store 1, and update and delete match
 * the row on COD_SERVICIO together with the lock value held in memory, raising
 * GcgcCorruptedRegisterException on a miss. Static helpers run filtered selects, counts and SUM,
 * MAX or MIN aggregates from WHERE and ORDER BY text given by the caller, and newId takes the key
 * from a named sequence.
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

public class CenbdtServicios
{

    public CenbdtServicios()
    {
        super();
    }

    /**
     * Fixed column order used by insertAll, whose six bindings must follow exactly this order,
     * with OPTIMIST_LOCK last even though its field is declared before DES_SERVICIO.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_SERVICIOS(COD_SERVICIO,FEC_HOR_ACT,COD_USUARIO_ACT,DES_SERVICIO,ACTIVO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)" ; // $NON-NLS-1$



    /**
     * The lock condition makes a delete match only when the stored version still equals the one
     * held in memory.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_SERVICIOS WHERE COD_SERVICIO=? AND OPTIMIST_LOCK=?" ; // $NON-NLS-1$



    /**
     * Lookup by key alone; read returns at most the first matching row.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_SERVICIOS WHERE COD_SERVICIO=?" ; // $NON-NLS-1$



    /**
     * Each column below follows the same pattern: the value, a null flag that starts true, and a
     * modified flag that starts false and decides whether insert and update include the column.
     */
    private long codServicio ;
    /**
     * Because the value is a primitive long, SQL NULL cannot be stored in it, so this flag carries
     * nullness and the value is left at 0.
     */
    private boolean codServicioNull = true ;
    private boolean codServicioModified = false ;



    private Date fecHorAct ;
    private boolean fecHorActNull = true ;
    private boolean fecHorActModified = false ;



    private String codUsuarioAct ;
    private boolean codUsuarioActNull = true ;
    private boolean codUsuarioActModified = false ;



    private long optimistLock ;
    private boolean optimistLockNull = true ;
    private boolean optimistLockModified = false ;



    private String desServicio ;
    private boolean desServicioNull = true ;
    private boolean desServicioModified = false ;



    private String activo ;
    private boolean activoNull = true ;
    private boolean activoModified = false ;





public long getCodServicio ()
{
    return codServicio  ;
}

public void setCodServicio (long _codServicio)
{
    codServicio = _codServicio ;
    codServicioModified = true ;
    codServicioNull = false ;
}


/**
 * Marks the column modified so that a following insert or update writes SQL NULL, not just leaves
 * it out.
 */
public void setNullCodServicio ()
{
    codServicio = 0 ;
    codServicioModified = true ;
    codServicioNull = true ;
}

/**
 * Sums COD_SERVICIO over rows matching the WHERE text; see sumByCriteria for the empty-set result.
 */
public static double sumCodServicio (Connection _connection, String _where) throws SQLException
{
    return sumByCriteria(_connection, _where, "COD_SERVICIO") ;
}

public boolean isNullCodServicio ()
{
    return codServicioNull ;
}


public Date getFecHorAct ()
{
    return fecHorAct  ;
}

/**
 * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it, and the null
 * flag follows whatever that call returns; setFecHorActExtended stores the value exactly as given.
 */
public void setFecHorAct (Date _fecHorAct)
{
    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct) ;
    fecHorActModified = true ;
    fecHorActNull = (fecHorAct == null) ;
}

public void setFecHorActExtended (Date _fecHorAct)
{
    fecHorAct = _fecHorAct ;
    fecHorActModified = true ;
    fecHorActNull = (fecHorAct == null) ;
}

public void setNullFecHorAct ()
{
    fecHorAct = null ;
    fecHorActModified = true ;
    fecHorActNull = true ;
}

public boolean isNullFecHorAct ()
{
    return fecHorActNull ;
}


/**
 * Null and the literal text "null" both come back as "", so callers never get a null from this
 * getter; isNullCodUsuarioAct tells the real state.
 */
public String getCodUsuarioAct ()
{
    if (codUsuarioAct == null) return "" ; // $NON-NLS-1$
    if (codUsuarioAct.equals("null")) return "" ; // $NON-NLS-1$
    return codUsuarioAct  ;
}

public void setCodUsuarioAct (String _codUsuarioAct)
{
    codUsuarioAct = _codUsuarioAct ;
    codUsuarioActModified = true ;
    codUsuarioActNull = codUsuarioAct == null ;
}

public void setNullCodUsuarioAct ()
{
    codUsuarioAct = null ;
    codUsuarioActModified = true ;
    codUsuarioActNull = true ;
}

public boolean isNullCodUsuarioAct ()
{
    return codUsuarioActNull ;
}


public long getOptimistLock ()
{
    return optimistLock  ;
}

public void setOptimistLock (long _optimistLock)
{
    optimistLock = _optimistLock ;
    optimistLockModified = true ;
    optimistLockNull = false ;
}


public void setNullOptimistLock ()
{
    optimistLock = 0 ;
    optimistLockModified = true ;
    optimistLockNull = true ;
}

public static double sumOptimistLock (Connection _connection, String _where) throws SQLException
{
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK") ;
}

public boolean isNullOptimistLock ()
{
    return optimistLockNull ;
}


public String getDesServicio ()
{
    if (desServicio == null) return "" ; // $NON-NLS-1$
    if (desServicio.equals("null")) return "" ; // $NON-NLS-1$
    return desServicio  ;
}

public void setDesServicio (String _desServicio)
{
    desServicio = _desServicio ;
    desServicioModified = true ;
    desServicioNull = desServicio == null ;
}

public void setNullDesServicio ()
{
    desServicio = null ;
    desServicioModified = true ;
    desServicioNull = true ;
}

public boolean isNullDesServicio ()
{
    return desServicioNull ;
}


public String getActivo ()
{
    if (activo == null) return "" ; // $NON-NLS-1$
    if (activo.equals("null")) return "" ; // $NON-NLS-1$
    return activo  ;
}

public void setActivo (String _activo)
{
    activo = _activo ;
    activoModified = true ;
    activoNull = activo == null ;
}

public void setNullActivo ()
{
    activo = null ;
    activoModified = true ;
    activoNull = true ;
}

public boolean isNullActivo ()
{
    return activoNull ;
}


/**
 * Builds a detached object whose columns are all marked modified, whether set or nulled, so an
 * insert of the copy writes every column. Values pass through the getters, so a stored text "null"
 * in a string column becomes "" in the copy while its null flag stays false.
 */
public CenbdtServicios copy ()
{
    CenbdtServicios newObj = new CenbdtServicios() ;

    if (codServicioNull)
        newObj.setNullCodServicio () ;
    else
        newObj.setCodServicio (getCodServicio()) ;

    if (fecHorActNull)
        newObj.setNullFecHorAct () ;
    else
        newObj.setFecHorAct (getFecHorAct()) ;

    if (codUsuarioActNull)
        newObj.setNullCodUsuarioAct () ;
    else
        newObj.setCodUsuarioAct (getCodUsuarioAct()) ;

    if (optimistLockNull)
        newObj.setNullOptimistLock () ;
    else
        newObj.setOptimistLock (getOptimistLock()) ;

    if (desServicioNull)
        newObj.setNullDesServicio () ;
    else
        newObj.setDesServicio (getDesServicio()) ;

    if (activoNull)
        newObj.setNullActivo () ;
    else
        newObj.setActivo (getActivo()) ;

    return newObj ;
}

    /**
     * Called after a successful insert, update or load so the object counts as in step with the
     * database row.
     */
    protected void resetModifiedFlags()
    {
        codServicioModified = false ;
        fecHorActModified = false ;
        codUsuarioActModified = false ;
        optimistLockModified = false ;
        desServicioModified = false ;
        activoModified = false ;

    }

    /**
     * Used after delete so that a later insert writes every column, recreating the whole row.
     */
    protected void setModifiedFlags()
    {
        codServicioModified = true ;
        fecHorActModified = true ;
        codUsuarioActModified = true ;
        optimistLockModified = true ;
        desServicioModified = true ;
        activoModified = true ;
    }

    /**
     * Inserts only the modified columns plus OPTIMIST_LOCK. Example: with only COD_SERVICIO and
     * DES_SERVICIO set, the SQL is INSERT INTO CENBDT_SERVICIOS(
     * "COD_SERVICIO","DES_SERVICIO","OPTIMIST_LOCK") VALUES ( ?,?,?). Columns left unmodified are
     * absent from the statement, so the database supplies them.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(87) ;
        StringBuffer strValues = new StringBuffer(18) ;
        // Starts as a space and becomes a comma after the first column, which separates later
        // entries without leaving a leading comma.
        char cFirstTime = ' ' ;
        if (codServicioModified)
        {
            strColumns.append(cFirstTime) ; strColumns.append('\"') ; strColumns.append("COD_SERVICIO") ; strColumns.append('\"') ;
            strValues.append(cFirstTime) ; 
strValues.append('?') ; 
            cFirstTime = ',' ;
        }
        if (fecHorActModified)
        {
            strColumns.append(cFirstTime) ; strColumns.append('\"') ; strColumns.append("FEC_HOR_ACT") ; strColumns.append('\"') ;
            strValues.append(cFirstTime) ; 
strValues.append('?') ; 
            cFirstTime = ',' ;
        }
        if (codUsuarioActModified)
        {
            strColumns.append(cFirstTime) ; strColumns.append('\"') ; strColumns.append("COD_USUARIO_ACT") ; strColumns.append('\"') ;
            strValues.append(cFirstTime) ; 
strValues.append('?') ; 
            cFirstTime = ',' ;
        }
        if (desServicioModified)
        {
            strColumns.append(cFirstTime) ; strColumns.append('\"') ; strColumns.append("DES_SERVICIO") ; strColumns.append('\"') ;
            strValues.append(cFirstTime) ; 
strValues.append('?') ; 
            cFirstTime = ',' ;
        }
        if (activoModified)
        {
            strColumns.append(cFirstTime) ; strColumns.append('\"') ; strColumns.append("ACTIVO") ; strColumns.append('\"') ;
            strValues.append(cFirstTime) ; 
strValues.append('?') ; 
            cFirstTime = ',' ;
        }
        // OPTIMIST_LOCK is appended with no condition, so the column lists are never empty even
        // when nothing was modified.
        strColumns.append(cFirstTime) ; strColumns.append('\"') ; strColumns.append("OPTIMIST_LOCK") ; strColumns.append('\"') ;
        strValues.append(cFirstTime) ; 
strValues.append('?') ; 
        cFirstTime = ',' ;

        // The column and value lists are built in the same order as the bindings below; adding a
        // column means adding it in both places at the same position.
        StringBuffer strSentence = new StringBuffer(40 + strColumns.length() + strValues.length()) ;
        strSentence.append("INSERT INTO CENBDT_SERVICIOS(") ;
        strSentence.append(strColumns) ;
        strSentence.append(") VALUES (") ; // $NON-NLS-1$
        strSentence.append(strValues) ;
        strSentence.append(")") ; // $NON-NLS-1$

        PreparedStatement ps = null ;

        int iIndex = 1 ;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString()) ;

            // The parameter index advances only for columns placed in the SQL above, so this chain
            // must check the same flags in the same order.
            if (codServicioModified)
            {
                if (codServicioNull)
                    ps.setNull(iIndex, Types.NUMERIC) ;
                else
                    ps.setLong (iIndex, codServicio) ;
                iIndex ++ ;
            }
            // The date is bound as a Timestamp, so any time part the field holds is sent; null is
            // bound with type DATE.
            if (fecHorActModified)
            {
                if (fecHorActNull)
                    ps.setNull(iIndex, Types.DATE) ;
                else
                	ps.setTimestamp (iIndex, new Timestamp((fecHorAct).getTime())) ;
                iIndex ++ ;
            }
            if (codUsuarioActModified)
            {
                if (codUsuarioActNull)
                    ps.setNull(iIndex, Types.VARCHAR) ;
                else
                    ps.setString (iIndex, codUsuarioAct) ;
                iIndex ++ ;
            }
            if (desServicioModified)
            {
                if (desServicioNull)
                    ps.setNull(iIndex, Types.VARCHAR) ;
                else
                    ps.setString (iIndex, desServicio) ;
                iIndex ++ ;
            }
            if (activoModified)
            {
                if (activoNull)
                    ps.setNull(iIndex, Types.VARCHAR) ;
                else
                    ps.setString (iIndex, activo) ;
                iIndex ++ ;
            }
            // New rows always start at version 1, and the field is set to match so that a
            // following update or delete finds the row.
            ps.setLong (iIndex, 1) ;
            setOptimistLock(1) ;

            ps.executeUpdate() ;
        }
        finally
        {
            if (ps != null) ps.close () ;
        }
        // Reached only when executeUpdate did not throw; on failure the modified flags stay set so
        // the same object can be retried.
        resetModifiedFlags() ;
        return true ;

    }

    /**
     * Writes all six columns no matter which were modified, binding SQL NULL for each column whose
     * null flag is set, in the order of SQL_INSERT_ALL.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null ;

        int iIndex = 1 ;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL) ;

            if (codServicioNull)
                ps.setNull(iIndex, Types.NUMERIC) ;
            else
                ps.setLong (iIndex, codServicio) ;
            iIndex ++ ;
            if (fecHorActNull)
                ps.setNull(iIndex, Types.DATE) ;
            else
            	ps.setTimestamp (iIndex, new Timestamp((fecHorAct).getTime())) ;
            iIndex ++ ;
            if (codUsuarioActNull)
                ps.setNull(iIndex, Types.VARCHAR) ;
            else
                ps.setString (iIndex, codUsuarioAct) ;
            iIndex ++ ;
            if (desServicioNull)
                ps.setNull(iIndex, Types.VARCHAR) ;
            else
                ps.setString (iIndex, desServicio) ;
            iIndex ++ ;
            if (activoNull)
                ps.setNull(iIndex, Types.VARCHAR) ;
            else
                ps.setString (iIndex, activo) ;
            iIndex ++ ;
            // Version 1 is forced here too, overriding any optimistLock value already held.
            ps.setLong (iIndex, 1) ; 
            setOptimistLock(1) ;     

            ps.executeUpdate() ;
        }
        finally
        {
            if (ps != null) ps.close () ;
        }
        resetModifiedFlags() ;
        return true ;

    }

    /**
     * Updates the modified columns of the row whose key and lock match the values held in memory,
     * and raises the version. When no column other than the lock was modified, no SQL runs, the
     * lock is not raised, and true is still returned.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(99) ;
        char cFirstTime = ' ' ;
        // Set only by the data columns, because OPTIMIST_LOCK is always appended and must not
        // cause an update by itself.
        boolean hasColumnToUpdate = false ;
        // Default next version, kept when the current lock has reached 99, so the counter wraps
        // back to 1.
        long lNextOptimistLock = 1 ;
        if (codServicioModified)
        {
            strSet.append(cFirstTime) ; strSet.append("COD_SERVICIO") ; strSet.append("=?") ; // $NON-NLS-1$ // $NON-NLS-2$
            cFirstTime = ',' ;
            hasColumnToUpdate = true ;
        }
        if (fecHorActModified)
        {
            strSet.append(cFirstTime) ; strSet.append("FEC_HOR_ACT") ; strSet.append("=?") ; // $NON-NLS-1$ // $NON-NLS-2$
            cFirstTime = ',' ;
            hasColumnToUpdate = true ;
        }
        if (codUsuarioActModified)
        {
            strSet.append(cFirstTime) ; strSet.append("COD_USUARIO_ACT") ; strSet.append("=?") ; // $NON-NLS-1$ // $NON-NLS-2$
            cFirstTime = ',' ;
            hasColumnToUpdate = true ;
        }
        if (desServicioModified)
        {
            strSet.append(cFirstTime) ; strSet.append("DES_SERVICIO") ; strSet.append("=?") ; // $NON-NLS-1$ // $NON-NLS-2$
            cFirstTime = ',' ;
            hasColumnToUpdate = true ;
        }
        if (activoModified)
        {
            strSet.append(cFirstTime) ; strSet.append("ACTIVO") ; strSet.append("=?") ; // $NON-NLS-1$ // $NON-NLS-2$
            cFirstTime = ',' ;
            hasColumnToUpdate = true ;
        }
            // The new lock value is always part of the SET list, so each real update changes the
            // stored version.
            strSet.append(cFirstTime) ; strSet.append("OPTIMIST_LOCK") ; strSet.append("=?") ; // $NON-NLS-1$ // $NON-NLS-2$

        if (hasColumnToUpdate)
        {        StringBuffer strSentence = new StringBuffer(69 + strSet.length()) ;
        strSentence.append("UPDATE CENBDT_SERVICIOS SET ") ; // $NON-NLS-1$
        strSentence.append(strSet) ;
        // Both placeholders bind values held in memory: the key field and the lock value from the
        // last read or write, before it is raised.
        strSentence.append(" WHERE COD_SERVICIO=? AND OPTIMIST_LOCK=?") ; // $NON-NLS-1$

        PreparedStatement psUpdate = null ;

        int iIndex = 1 ;
        try
        {
        psUpdate = _connection.prepareStatement(strSentence.toString()) ;

        if (codServicioModified)
        {
            if (codServicioNull)
                psUpdate.setNull(iIndex, Types.NUMERIC) ;
            else
                psUpdate.setLong (iIndex, codServicio) ;
            iIndex ++ ;
        }
        if (fecHorActModified)
        {
            if (fecHorActNull)
                psUpdate.setNull(iIndex, Types.DATE) ;
            else
            	psUpdate.setTimestamp (iIndex, new Timestamp((fecHorAct).getTime())) ;
            iIndex ++ ;
        }
        if (codUsuarioActModified)
        {
            if (codUsuarioActNull)
                psUpdate.setNull(iIndex, Types.VARCHAR) ;
            else
                psUpdate.setString (iIndex, codUsuarioAct) ;
            iIndex ++ ;
        }
        if (desServicioModified)
        {
            if (desServicioNull)
                psUpdate.setNull(iIndex, Types.VARCHAR) ;
            else
                psUpdate.setString (iIndex, desServicio) ;
            iIndex ++ ;
        }
        if (activoModified)
        {
            if (activoNull)
                psUpdate.setNull(iIndex, Types.VARCHAR) ;
            else
                psUpdate.setString (iIndex, activo) ;
            iIndex ++ ;
        }
        // Example: a lock of 5 gives 6, 98 gives 99, and 99 wraps to 1.
        if (optimistLock < 99) // optimistLock is the original value, not nextValue, as expected
        	lNextOptimistLock = optimistLock + 1 ;
        psUpdate.setLong (iIndex, lNextOptimistLock) ;
        iIndex ++ ;
        // Bound after all SET parameters, matching the order of the WHERE clause text.
        psUpdate.setLong (iIndex, codServicio) ;
        iIndex ++ ;
        psUpdate.setLong (iIndex, optimistLock) ;




        // Zero rows means no row has this key with this lock value, for instance because the
        // stored version moved on since the object was read, or the row is gone.
        if (psUpdate.executeUpdate() == 0)
        {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SERVICIOS") ; // $NON-NLS-1$
        }
        }
        finally
        {
            if (psUpdate != null) psUpdate.close() ;
            }
        // The field takes the new version only after a successful execute, so the next update or
        // delete matches what is now stored.
        setOptimistLock(lNextOptimistLock) ;
        resetModifiedFlags() ;
        }

        return true ;

    }

    /**
     * Deletes the row only if its lock still equals optimistLock; zero affected rows raises the
     * same exception as update.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
    PreparedStatement ps = null ;

    int iIndex = 1 ;
    try
    {
        ps = _connection.prepareStatement(SQL_DELETE) ;
        // Uses the key and lock fields as held, whether they came from a read or were set by hand.
        ps.setLong (iIndex, codServicio) ;
        iIndex ++ ;
        ps.setLong (iIndex, optimistLock) ;

        if (ps.executeUpdate() == 0)
        {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SERVICIOS") ; // $NON-NLS-1$
        }
    }
    finally
    {
        if (ps != null) ps.close () ;
    }
    // After deletion every column counts as modified, so calling insert on this object writes the
    // full row again.
    setModifiedFlags() ;
        return true ;

    }

    /**
     * Returns null when no row has the key, otherwise an object loaded from the first row with
     * clean modified flags.
     */
    public static CenbdtServicios read(Connection _connection, long _codServicio)
            throws SQLException
    {
        CenbdtServicios refCenbdtServicios = new CenbdtServicios() ;

        PreparedStatement ps = null ;
        int iIndex = 1 ;
        ps = _connection.prepareStatement(SQL_READ) ;
        ps.setLong (iIndex, _codServicio) ;
        iIndex ++ ;

        ResultSet rs = ps.executeQuery() ;

        if (rs.next())
        {
            refCenbdtServicios.loadResultSet(rs) ;
        }
        else
        {
            // Callers must check for null before using the result.
            refCenbdtServicios = null ;
        }
        ps.close() ;
        return refCenbdtServicios ;
    }

    /**
     * Copies the current row into the fields. wasNull must be called right after each get, since
     * it reports only on the last column read.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        codServicio = _rs.getLong("COD_SERVICIO") ; // $NON-NLS-1$
        codServicioNull = _rs.wasNull() ;
        // FEC_HOR_ACT is read twice when present; wasNull below then refers to the second read,
        // and to the first when the value was null.
        if (_rs.getDate("FEC_HOR_ACT") != null) // $NON-NLS-1$
        {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime()) ; // $NON-NLS-1$
        }
        else
            fecHorAct = null ;
        // Keeps the null flag in step with the value chosen above.
        fecHorActNull = _rs.wasNull() ;
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT") ; // $NON-NLS-1$
        codUsuarioActNull = _rs.wasNull() ;
        optimistLock = _rs.getLong("OPTIMIST_LOCK") ; // $NON-NLS-1$
        optimistLockNull = _rs.wasNull() ;
        desServicio = _rs.getString("DES_SERVICIO") ; // $NON-NLS-1$
        desServicioNull = _rs.wasNull() ;
        activo = _rs.getString("ACTIVO") ; // $NON-NLS-1$
        activoNull = _rs.wasNull() ;
        // A freshly loaded object has no pending changes, so update on it does nothing until a
        // setter is called.
        resetModifiedFlags() ;
    }

    /**
     * Reads every matching row at once into a Vector of loaded objects. Blank or null WHERE and
     * sort text are left out, so search(conn, null, null) returns the whole table.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
            throws SQLException
    {
        String query = "SELECT * FROM CENBDT_SERVICIOS " ; // $NON-NLS-1$
        // The text is added after WHERE without change, so it must be valid SQL for this table's
        // columns.
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " " ; // $NON-NLS-1$ // $NON-NLS-2$
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY " + _sort + " " ; // $NON-NLS-1$ // $NON-NLS-2$
        }
        Statement myStatement = _connection.createStatement() ;
        ResultSet ls_rs = myStatement.executeQuery(query) ;
        CenbdtServicios myCenbdtServicios ;
        Vector myCenbdtServicioses = new Vector () ;

        while(ls_rs.next())
        {
            myCenbdtServicios = new CenbdtServicios () ;

            myCenbdtServicios.loadResultSet(ls_rs) ;
            myCenbdtServicioses.addElement(myCenbdtServicios) ;
        }

        ls_rs.close() ;
        myStatement.close() ;

        return myCenbdtServicioses ;
    }

    /**
     * Streams rows on demand instead of loading them all. The returned iterator keeps the
     * ResultSet and Statement open until its close method is called.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
            throws SQLException
    {
        String query = "SELECT * FROM CENBDT_SERVICIOS " ; // $NON-NLS-1$
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " " ; // $NON-NLS-1$ // $NON-NLS-2$
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY " + _sort + " " ; // $NON-NLS-1$ // $NON-NLS-2$
        }
        Statement myStatement = _connection.createStatement() ;
        ResultSet ls_rs = myStatement.executeQuery(query) ;
        // The constructor already advances to the first row.
        ISQLIterator itCenbdtServicioses = new SQLIterator (ls_rs) ;

        return itCenbdtServicioses ;
    }

    /**
     * Counts matching rows; a blank or null WHERE counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where)
            throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SERVICIOS " ; // $NON-NLS-1$
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " " ; // $NON-NLS-1$ // $NON-NLS-2$
        }
        Statement myStatement = _connection.createStatement() ;
        ResultSet ls_rs = myStatement.executeQuery(query) ;
        // COUNT(*) always yields exactly one row, so next is not checked.
        ls_rs.next() ;
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT") ; // $NON-NLS-1$

        ls_rs.close() ;
        myStatement.close() ;

        return ll_recordCount ;
    }

    /**
     * Returns the SUM of the named column over matching rows. When no row matches, SUM is SQL NULL
     * and getDouble returns 0, so an empty match and a true total of 0 look the same.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_SERVICIOS " ;  // $NON-NLS-1$ // $NON-NLS-2$
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " " ; // $NON-NLS-1$ // $NON-NLS-2$
        }
        Statement myStatement = _connection.createStatement() ;
        ResultSet ls_rs = myStatement.executeQuery(query) ;
        ls_rs.next() ;
        // The column name is placed into the SQL text as given, so it must be a real column of
        // this table.
        double ld_sumatory = ls_rs.getDouble("SUMATORY") ; // $NON-NLS-1$

        ls_rs.close() ;
        myStatement.close() ;

        return ld_sumatory ;
    }

    /**
     * Runs an aggregate function given by name over one column and returns its value as an Object,
     * or null when the result set has no row or the aggregate is SQL NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
            throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_SERVICIOS " ;  // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " " ; // $NON-NLS-1$ // $NON-NLS-2$
        }
        Statement myStatement = _connection.createStatement() ;
        ResultSet ls_rs = myStatement.executeQuery(query) ;
        Object obj_result = null ;
        if (ls_rs.next()) 
        {
	        obj_result = ls_rs.getObject("CALCULATION") ; // $NON-NLS-1$
	        // Numbers that come back as BigDecimal become Double and timestamps become
	        // java.sql.Date; any other type is returned as the driver gives it.
	        if (obj_result instanceof BigDecimal)
	        	obj_result = new Double(((BigDecimal)obj_result).doubleValue()) ;
	        else if (obj_result instanceof java.sql.Timestamp)
	        	obj_result = new Date(((java.sql.Timestamp)obj_result).getTime()) ;
        }

        ls_rs.close() ;
        myStatement.close() ;

        return obj_result ;
    }

    /**
     * MAX over the named column; see functionByCriteria for the result types and the null case.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX") ; // $NON-NLS-1$
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN") ; // $NON-NLS-1$
    }
/**
 * Takes the next value of sequence CENBDT_SEQ_SERVICIOS from the default generator and sets it as
 * the key, marking COD_SERVICIO modified so insert includes it.
 */
public void newId(Connection _connection )
        throws SQLException
{
	setCodServicio(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_SERVICIOS",getClass().getName(),_connection));
}
/**
 * Same as newId(Connection) but borrows a connection from the shared Pool for the call.
 */
public void newId ()
        throws SQLException
{
    Pool refPool = Pool.getInstance() ;
    Connection conn = null ;
    try
    {
        conn = refPool.getConnection () ;
        newId(conn) ;
    }
    finally
    {
        // The connection is returned to the pool even when getting the sequence fails.
        if (conn != null) refPool.freeConnection(conn);
    }
}





    /**
     * ISQLIterator over an open ResultSet that builds one CenbdtServicios per row as next is
     * called.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs ;
        /**
         * Holds whether the cursor stands on an unread row; it is computed ahead so that hasNext
         * never moves the cursor.
         */
        boolean ne ;
        public SQLIterator( ResultSet _rs)
        throws SQLException
        {
            super();
            rs = _rs ;
            // Advancing here makes an empty result give hasNext false straight away.
            ne = rs.next() ;
        }

        public boolean hasNext()
            throws SQLException
        {
            return ne ;
        }

        /**
         * Loads the current row, then moves the cursor forward. Once no row is left, it throws
         * NoSuchElementException.
         */
        public Object next()
            throws SQLException
        {
            if (hasNext())
            {
                CenbdtServicios myCenbdtServicios = new CenbdtServicios() ;
                myCenbdtServicios.loadResultSet(rs) ;
                ne = rs.next() ;
                return myCenbdtServicios ;
            }
            throw new NoSuchElementException() ;
        }

        /**
         * Closes the ResultSet and then the Statement that produced it, which releases what
         * searchIterator opened.
         */
        public void close()
        throws SQLException
        {
            // The Statement is fetched before the ResultSet is closed, because it is reached
            // through the ResultSet.
            Statement st = rs.getStatement() ;
            rs.close() ;
            if (st != null) st.close() ;
        }
    }


}
