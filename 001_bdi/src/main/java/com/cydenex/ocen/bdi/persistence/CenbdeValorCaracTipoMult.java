/*
 * Maps one row of table CENBDE_VALOR_CARAC_TIPO_MULT, keyed by ID_VALOR_CARAC_TIPO plus ORDEN, to
 * an object in which every column has a value, a null flag and a modified flag. The setters raise
 * these flags, and insert and update turn them into SQL that names only the columns that were set,
 * while insertAll writes all six columns. OPTIMIST_LOCK acts as a version counter. Inserts write
 * 1, and update and delete match on the version held in memory, so they throw when the row has
 * changed meanwhile. The static read, search, count and aggregate helpers query the table, and the
 * row queries fill objects through loadResultSet.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
 * A new instance has every column flagged null and unmodified. Passing it straight to insert
 * writes only OPTIMIST_LOCK, and passing it to update executes no statement.
 */
public class CenbdeValorCaracTipoMult {

    public long getIdValorCaracTipo() {
        return idValorCaracTipo;
    }

    /**
     * Marks the column both modified and non-null, so insert and update will include it and bind
     * this value.
     */
    public void setIdValorCaracTipo(long _idValorCaracTipo) {
        idValorCaracTipo = _idValorCaracTipo;
        idValorCaracTipoModified = true;
        idValorCaracTipoNull = false;
    }

    /**
     * Stores 0 but raises the null flag. The getter then still returns 0, so only
     * isNullIdValorCaracTipo tells a SQL NULL apart from a real zero.
     */
    public void setNullIdValorCaracTipo() {
        idValorCaracTipo = 0L;
        idValorCaracTipoModified = true;
        idValorCaracTipoNull = true;
    }

    /**
     * Returns the SUM of the column over the rows matched by _where, which is text placed after
     * WHERE as given; see sumByCriteria.
     */
    public static double sumIdValorCaracTipo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_VALOR_CARAC_TIPO");
    }

    public boolean isNullIdValorCaracTipo() {
        return idValorCaracTipoNull;
    }

    public long getOrden() {
        return orden;
    }

    /**
     * Part of the row key. update and delete put the current value of this field into their WHERE
     * clause.
     */
    public void setOrden(long _orden) {
        orden = _orden;
        ordenModified = true;
        ordenNull = false;
    }

    /**
     * As with the id column, the getter returns 0 after this call, and isNullOrden is the only way
     * to tell that apart from a real zero.
     */
    public void setNullOrden() {
        orden = 0L;
        ordenModified = true;
        ordenNull = true;
    }

    public static double sumOrden(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ORDEN");
    }

    public boolean isNullOrden() {
        return ordenNull;
    }

    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument. The null
     * flag follows that result, not the argument.
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    /**
     * Stores the date exactly as given, without the helper call. copy uses this setter so the
     * copied value is not passed through the helper a second time.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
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
     * Returns "" both for a Java null and for the literal text "null", so callers cannot see
     * either case here and must use isNullCodUsuarioAct.
     */
    public String getCodUsuarioAct() {
        if(codUsuarioAct == null)
            return "";
        if(codUsuarioAct.equals("null"))
            return "";
        else
            return codUsuarioAct;
    }

    /**
     * Unlike the long setters, a null argument is accepted and raises the null flag, so the column
     * is bound as SQL NULL.
     */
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

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * insert, insertAll and update write OPTIMIST_LOCK whatever this flag says. The value set here
     * matters as the version that update and delete expect to find in the row.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Same mapping as getCodUsuarioAct: null and the text "null" both come back as "".
     */
    public String getValorCaracteristica() {
        if(valorCaracteristica == null)
            return "";
        if(valorCaracteristica.equals("null"))
            return "";
        else
            return valorCaracteristica;
    }

    public void setValorCaracteristica(String _valorCaracteristica) {
        valorCaracteristica = _valorCaracteristica;
        valorCaracteristicaModified = true;
        valorCaracteristicaNull = valorCaracteristica == null;
    }

    public void setNullValorCaracteristica() {
        valorCaracteristica = null;
        valorCaracteristicaModified = true;
        valorCaracteristicaNull = true;
    }

    public boolean isNullValorCaracteristica() {
        return valorCaracteristicaNull;
    }

    /**
     * Copies each column's value or null state through the setters, so the new object has every
     * column marked modified even if the source had none. Passing it to insert therefore writes
     * all columns. Because the string getters map "null" to "", a source value of the text "null"
     * becomes "" in the copy.
     */
    public CenbdeValorCaracTipoMult copy() {
        CenbdeValorCaracTipoMult newObj = new CenbdeValorCaracTipoMult();
        if(idValorCaracTipoNull)
            newObj.setNullIdValorCaracTipo();
        else
            newObj.setIdValorCaracTipo(getIdValorCaracTipo());
        if(ordenNull)
            newObj.setNullOrden();
        else
            newObj.setOrden(getOrden());
        if(fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorActExtended(getFecHorAct());
        if(codUsuarioActNull)
            newObj.setNullCodUsuarioAct();
        else
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        if(optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if(valorCaracteristicaNull)
            newObj.setNullValorCaracteristica();
        else
            newObj.setValorCaracteristica(getValorCaracteristica());
        return newObj;
    }

    /**
     * Writes only the columns whose modified flag is set, in the fixed order id, orden, date,
     * user, value, and always adds OPTIMIST_LOCK last with value 1. For example, with only orden
     * and valorCaracteristica set, the SQL is INSERT INTO CENBDE_VALOR_CARAC_TIPO_MULT(
     * "ORDEN","VALOR_CARACTERISTICA","OPTIMIST_LOCK") VALUES ( ?,?,?).
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(101);
        StringBuffer strValues = new StringBuffer(18);
        // Separator written before each column: a space before the first one and a comma after
        // that. This is why no trailing comma needs trimming.
        char cFirstTime = ' ';
        if(idValorCaracTipoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_VALOR_CARAC_TIPO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(ordenModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ORDEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(codUsuarioActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(valorCaracteristicaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR_CARACTERISTICA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally, so the column list is never empty, even when
        // no setter was called.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDE_VALOR_CARAC_TIPO_MULT(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            // Parameters must be bound in exactly the order the columns were appended above.
            // iIndex advances only for modified columns, so changing one list without the other
            // shifts every later parameter.
            if(idValorCaracTipoModified)
            {
                // Null columns are bound with setNull and a JDBC type code that matches the column
                // kind.
                if(idValorCaracTipoNull)
                    ps.setNull(iIndex, 2);
                else
                    ps.setLong(iIndex, idValorCaracTipo);
                iIndex++;
            }
            if(ordenModified)
            {
                if(ordenNull)
                    ps.setNull(iIndex, 2);
                else
                    ps.setLong(iIndex, orden);
                iIndex++;
            }
            if(fecHorActModified)
            {
                if(fecHorActNull)
                    ps.setNull(iIndex, 91);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if(codUsuarioActModified)
            {
                if(codUsuarioActNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, codUsuarioAct);
                iIndex++;
            }
            if(valorCaracteristicaModified)
            {
                if(valorCaracteristicaNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, valorCaracteristica);
                iIndex++;
            }
            // The new row always starts at version 1. The in-memory lock is set before
            // executeUpdate runs, so it reads 1 even if the insert then throws.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
                ps.close();
        }
        // Always returns true. Any failure reaches the caller only as an SQLException.
        return true;
    }

    /**
     * Ignores the modified flags and binds all six columns from the null flags alone. A column
     * never set keeps the constructor's null flag and is inserted as NULL.
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement("INSERT INTO CENBDE_VALOR_CARAC_TIPO_MULT(ID_VALOR_CARAC_TIPO,ORDEN,FEC_HOR_ACT,COD_USUARIO_ACT,VALOR_CARACTERISTICA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)");
            if(idValorCaracTipoNull)
                ps.setNull(iIndex, 2);
            else
                ps.setLong(iIndex, idValorCaracTipo);
            iIndex++;
            if(ordenNull)
                ps.setNull(iIndex, 2);
            else
                ps.setLong(iIndex, orden);
            iIndex++;
            if(fecHorActNull)
                ps.setNull(iIndex, 91);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;
            if(codUsuarioActNull)
                ps.setNull(iIndex, 12);
            else
                ps.setString(iIndex, codUsuarioAct);
            iIndex++;
            if(valorCaracteristicaNull)
                ps.setNull(iIndex, 12);
            else
                ps.setString(iIndex, valorCaracteristica);
            iIndex++;
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
                ps.close();
        }
        return true;
    }

    /**
     * The SET list holds the modified columns plus OPTIMIST_LOCK, and the WHERE clause matches the
     * key together with the version held in memory. If no column is modified, no statement runs
     * and the method still returns true.
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(113);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // The version written to the row. It is computed from optimistLock just before binding.
        long lNextOptimistLock = 1L;
        if(idValorCaracTipoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_VALOR_CARAC_TIPO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(ordenModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ORDEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(codUsuarioActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(valorCaracteristicaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALOR_CARACTERISTICA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // OPTIMIST_LOCK alone is not a reason to run the update; at least one data column must
        // have been set.
        if(hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(100 + strSet.length());
            strSentence.append("UPDATE CENBDE_VALOR_CARAC_TIPO_MULT SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_VALOR_CARAC_TIPO=? AND ORDEN=? AND OPTIMIST_LOCK=?");
            PreparedStatement ps = null;
            int iIndex = 1;
            try
            {
                ps = _connection.prepareStatement(strSentence.toString());
                if(idValorCaracTipoModified)
                {
                    if(idValorCaracTipoNull)
                        ps.setNull(iIndex, 2);
                    else
                        ps.setLong(iIndex, idValorCaracTipo);
                    iIndex++;
                }
                if(ordenModified)
                {
                    if(ordenNull)
                        ps.setNull(iIndex, 2);
                    else
                        ps.setLong(iIndex, orden);
                    iIndex++;
                }
                if(fecHorActModified)
                {
                    if(fecHorActNull)
                        ps.setNull(iIndex, 91);
                    else
                        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                if(codUsuarioActModified)
                {
                    if(codUsuarioActNull)
                        ps.setNull(iIndex, 12);
                    else
                        ps.setString(iIndex, codUsuarioAct);
                    iIndex++;
                }
                if(valorCaracteristicaModified)
                {
                    if(valorCaracteristicaNull)
                        ps.setNull(iIndex, 12);
                    else
                        ps.setString(iIndex, valorCaracteristica);
                    iIndex++;
                }
                // the lock counter wraps back to 1 after 99
                if(optimistLock < 99L)
                    lNextOptimistLock = optimistLock + 1L;
                else
                    lNextOptimistLock = 1L;
                // The new version is bound in SET, and the current one is bound last in WHERE. For
                // example, with optimistLock 5 the row must hold 5 and is changed to 6.
                ps.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                ps.setLong(iIndex, idValorCaracTipo);
                iIndex++;
                ps.setLong(iIndex, orden);
                iIndex++;
                ps.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key and the expected version, for instance
                // because another writer already advanced the lock or deleted the row.
                if(ps.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_VALOR_CARAC_TIPO_MULT");
            }
            finally
            {
                if(ps != null)
                    ps.close();
            }
            // The in-memory version advances only after a successful execute, so after an
            // exception the object still holds the version it was read with.
            setOptimistLock(lNextOptimistLock);
        }
        return true;
    }

    /**
     * Deletes only when key and version both match the row. Zero rows raises the same exception,
     * with the same message, as a failed update.
     */
    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement("DELETE FROM CENBDE_VALOR_CARAC_TIPO_MULT WHERE ID_VALOR_CARAC_TIPO=? AND ORDEN=? AND OPTIMIST_LOCK=?");
            ps.setLong(iIndex, idValorCaracTipo);
            iIndex++;
            ps.setLong(iIndex, orden);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if(ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_VALOR_CARAC_TIPO_MULT");
        }
        finally
        {
            if(ps != null)
                ps.close();
        }
        return true;
    }

    /**
     * Loads the single row with this key. Returns null when none exists, and loads only the first
     * row if several match.
     */
    public static CenbdeValorCaracTipoMult read(Connection _connection, long _idValorCaracTipo, long _orden)
        throws SQLException
    {
        CenbdeValorCaracTipoMult refCenbdeValorCaracTipoMult = new CenbdeValorCaracTipoMult();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement("SELECT * FROM CENBDE_VALOR_CARAC_TIPO_MULT WHERE ID_VALOR_CARAC_TIPO=? AND ORDEN=?");
        ps.setLong(iIndex, _idValorCaracTipo);
        iIndex++;
        ps.setLong(iIndex, _orden);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if(rs.next())
            refCenbdeValorCaracTipoMult.loadResultSet(rs);
        else
            refCenbdeValorCaracTipoMult = null;
        ps.close();
        return refCenbdeValorCaracTipoMult;
    }

    /**
     * Reads columns by name and calls wasNull right after each getter to set the null flags. For
     * FEC_HOR_ACT the getter is called twice when a value is present, and wasNull reflects the
     * last call. The modified flags are left alone, so a loaded object passed to update runs no
     * statement until a setter is called.
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        idValorCaracTipo = _rs.getLong("ID_VALOR_CARAC_TIPO");
        idValorCaracTipoNull = _rs.wasNull();
        orden = _rs.getLong("ORDEN");
        ordenNull = _rs.wasNull();
        if(_rs.getTimestamp("FEC_HOR_ACT") != null)
            fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        valorCaracteristica = _rs.getString("VALOR_CARACTERISTICA");
        valorCaracteristicaNull = _rs.wasNull();
    }

    /**
     * _where and _sort are put into the SQL text as given, and values that are null or only
     * whitespace are left out. Returns a raw Vector of loaded objects, which is empty when nothing
     * matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENBDE_VALOR_CARAC_TIPO_MULT ";
        if(_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if(_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdeValorCaracTipoMultes = new Vector();
        while(ls_rs.next())
        {
            CenbdeValorCaracTipoMult myCenbdeValorCaracTipoMult = new CenbdeValorCaracTipoMult();
            myCenbdeValorCaracTipoMult.loadResultSet(ls_rs);
            myCenbdeValorCaracTipoMultes.addElement(myCenbdeValorCaracTipoMult);
        }

        ls_rs.close();
        myStatement.close();
        return myCenbdeValorCaracTipoMultes;
    }

    /**
     * COUNT(*) always yields one row, so next() is called without checking its result.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_VALOR_CARAC_TIPO_MULT ";
        if(_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Over zero rows SUM yields SQL NULL, which getDouble returns as 0. An empty match therefore
     * reads as 0 rather than null.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_VALOR_CARAC_TIPO_MULT ";
        if(_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies the named aggregate to one column. A BigDecimal result becomes a Double and a
     * Timestamp becomes a java.sql.Date, while other types are returned as the driver gives them.
     * Returns null when the query yields no row.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
        throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_VALOR_CARAC_TIPO_MULT ";
        if(_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next())
        {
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
     * Largest value of _columnName among the matched rows, converted as in functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Smallest value of _columnName among the matched rows, converted as in functionByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(Connection connection)
        throws SQLException
    {
    }

    /**
     * Borrows a connection from the shared Pool, calls newId with it, and hands the connection
     * back in finally even when that call throws.
     */
    public void newId()
        throws SQLException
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
     * Starts every column as null and unmodified; see the note on the class.
     */
    public CenbdeValorCaracTipoMult()
    {
        idValorCaracTipoNull = true;
        idValorCaracTipoModified = false;
        ordenNull = true;
        ordenModified = false;
        fecHorActNull = true;
        fecHorActModified = false;
        codUsuarioActNull = true;
        codUsuarioActModified = false;
        optimistLockNull = true;
        optimistLockModified = false;
        valorCaracteristicaNull = true;
        valorCaracteristicaModified = false;
    }

    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_VALOR_CARAC_TIPO_MULT(ID_VALOR_CARAC_TIPO,ORDEN,FEC_HOR_ACT,COD_USUARIO_ACT,VALOR_CARACTERISTICA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENBDE_VALOR_CARAC_TIPO_MULT WHERE ID_VALOR_CARAC_TIPO=? AND ORDEN=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDE_VALOR_CARAC_TIPO_MULT WHERE ID_VALOR_CARAC_TIPO=? AND ORDEN=?";
    /**
     * Each column keeps a triple of fields: the value, a null flag (the value field holds 0 or
     * null when it is set) and a modified flag that decides whether insert and update include the
     * column.
     */
    private long idValorCaracTipo;
    private boolean idValorCaracTipoNull;
    private boolean idValorCaracTipoModified;
    private long orden;
    private boolean ordenNull;
    private boolean ordenModified;
    private Date fecHorAct;
    private boolean fecHorActNull;
    private boolean fecHorActModified;
    private String codUsuarioAct;
    private boolean codUsuarioActNull;
    private boolean codUsuarioActModified;
    private long optimistLock;
    private boolean optimistLockNull;
    private boolean optimistLockModified;
    private String valorCaracteristica;
    private boolean valorCaracteristicaNull;
    private boolean valorCaracteristicaModified;
}
