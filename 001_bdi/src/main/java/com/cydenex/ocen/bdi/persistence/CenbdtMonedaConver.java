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

/**
 * <p>Handler class for object table CENBDT_MONEDA_CONVER.<br>
 * <table align=left border=4 cellpadding=2 cellspacing=0>
 *   <tr><td><b>Columns</b></td></tr>
 *   <tr><td>"COD_CONVER"</td></tr>
 *   <tr><td>"FEC_HOR_ACT"</td></tr>
 *   <tr><td>"COD_USUARIO_ACT"</td></tr>
 *   <tr><td>"OPTIMIST_LOCK"</td></tr>
 *   <tr><td>"DES_CONVER"</td></tr>
 *   <tr><td>"COD_TIPO_CONV"</td></tr>
 *   <tr><td>"COD_MONEDA_BASE"</td></tr>
 * </table>
 *
 */
public class CenbdtMonedaConver {

    // SQL Operations

    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_MONEDA_CONVER(COD_CONVER,FEC_HOR_ACT,COD_USUARIO_ACT,DES_CONVER,COD_TIPO_CONV,COD_MONEDA_BASE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENBDT_MONEDA_CONVER WHERE COD_CONVER=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDT_MONEDA_CONVER WHERE COD_CONVER=?";

    // Columns fields and their modification flags

    private long codConver;
    private boolean codConverNull = true;
    private boolean codConverModified = false;
    private Date fecHorAct; // SQL: TIMESTAMP
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String desConver;
    private boolean desConverNull = true;
    private boolean desConverModified = false;
    private long codTipoConv;
    private boolean codTipoConvNull = true;
    private boolean codTipoConvModified = false;
    private long codMonedaBase;
    private boolean codMonedaBaseNull = true;
    private boolean codMonedaBaseModified = false;

    /** <b>Table column</b>: "COD_CONVER". */
    public long getCodConver() { return codConver; }
    /** Setter for column: "COD_CONVER" */
    public void setCodConver(long _codConver) {codConver = _codConver; codConverModified = true; codConverNull = false;}
    /** <b>Sets column</b>: "COD_CONVER" to NULL. */
    public void setNullCodConver() {codConver = 0; codConverModified = true; codConverNull = true;}
    /** <b>Performs a sum and returns it</b>: "COD_CONVER" */
    public static double sumCodConver(Connection _connection,String _where) throws SQLException {return sumByCriteria(_connection,_where,"COD_CONVER");}
    /** <b>Returns</b> TRUE if column "COD_CONVER" is NULL. */
    public boolean isNullCodConver() {return codConverNull;}

    /** <b>Table column</b>: "FEC_HOR_ACT". */
    public Date getFecHorAct() {return fecHorAct;}
    /** Setter for column "FEC_HOR_ACT". The value is passed through SQLLanguageHelper.simpleDateWithoutTime. */
    public void setFecHorAct(Date _fecHorAct) {fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct); fecHorActModified = true; fecHorActNull = (fecHorAct == null);}
    /** Setter for column "FEC_HOR_ACT" that keeps the given value unchanged. */
    public void setFecHorActExtended(Date _fecHorAct) {fecHorAct = _fecHorAct; fecHorActModified = true; fecHorActNull = (fecHorAct == null);}
    /** <b>Sets column</b>: "FEC_HOR_ACT" to NULL.  */
    public void setNullFecHorAct() {fecHorAct = null; fecHorActModified = true; fecHorActNull = true;}
    /** <b>Returns</b> TRUE if column "FEC_HOR_ACT" is NULL.  */
    public boolean isNullFecHorAct() {return fecHorActNull;}

    /** <b>Table column</b>: "COD_USUARIO_ACT". */
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null) {
            // A null column is returned as an empty string
            return ""; 
        } else if (codUsuarioAct.equals("null")) {
            // The literal word "null" is also returned as an empty string
            return ""; 
        } else {
            return codUsuarioAct;
        }
    }
    /** Setter for column "COD_USUARIO_ACT" */
    public void setCodUsuarioAct(String _codUsuarioAct) {codUsuarioAct = _codUsuarioAct; codUsuarioActModified = true; codUsuarioActNull = (codUsuarioAct == null);}
    /** <b>Sets column</b>: "COD_USUARIO_ACT" to NULL. */
    public void setNullCodUsuarioAct() {codUsuarioAct = null; codUsuarioActModified = true; codUsuarioActNull = true;}
    /** <b>Returns</b> TRUE if column "COD_USUARIO_ACT" is NULL. */
    public boolean isNullCodUsuarioAct() {return codUsuarioActNull;}

    /** <b>Table column</b>: "OPTIMIST_LOCK". */
    public long getOptimistLock() {return optimistLock;}
    /** Setter for column: "OPTIMIST_LOCK" */
    public void setOptimistLock(long _optimistLock) {optimistLock = _optimistLock; optimistLockModified = true; optimistLockNull = false;}
    /** <b>Sets column</b>: "OPTIMIST_LOCK" to NULL. */
    public void setNullOptimistLock() {optimistLock = 0; optimistLockModified = true; optimistLockNull = true;}
    /** <b>Performs a sum and returns it</b>: "OPTIMIST_LOCK" */
    public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");}
    /** <b>Returns</b> TRUE if column "OPTIMIST_LOCK" is NULL. */
    public boolean isNullOptimistLock() {return optimistLockNull;}

    /** <b>Table column</b>: "DES_CONVER". */
    public String getDesConver() {
        if (desConver == null) {
            // A null column is returned as an empty string
            return ""; 
        } else if (desConver.equals("null")) {
            // The literal word "null" is also returned as an empty string
            return ""; 
        } else {
            return desConver;
        }
    }
    /** Setter for column "DES_CONVER" */
    public void setDesConver(String _desConver) {desConver = _desConver; desConverModified = true; desConverNull = (desConver == null);}
    /** <b>Sets column</b>: "DES_CONVER" to NULL. */
    public void setNullDesConver() {desConver = null; desConverModified = true; desConverNull = true;}
    /** <b>Returns</b> TRUE if column "DES_CONVER" is NULL. */
    public boolean isNullDesConver() {return desConverNull;}

    /** <b>Table column</b>: "COD_TIPO_CONV". */
    public long getCodTipoConv() {return codTipoConv;}
    /** Setter for column: "COD_TIPO_CONV" */
    public void setCodTipoConv(long _codTipoConv) {codTipoConv = _codTipoConv; codTipoConvModified = true; codTipoConvNull = false;}
    /** <b>Sets column</b>: "COD_TIPO_CONV" to NULL. */
    public void setNullCodTipoConv() {codTipoConv = 0; codTipoConvModified = true; codTipoConvNull = true;}
    /** <b>Performs a sum and returns it</b>: "COD_TIPO_CONV" */
    public static double sumCodTipoConv(Connection _connection,String _where) throws SQLException {return sumByCriteria(_connection,_where,"COD_TIPO_CONV");}
    /** <b>Returns</b> TRUE if column "COD_TIPO_CONV" is NULL. */
    public boolean isNullCodTipoConv() {return codTipoConvNull;}

    /** <b>Table column</b>: "COD_MONEDA_BASE". */
    public long getCodMonedaBase() {return codMonedaBase;}
    /** Setter for column: "COD_MONEDA_BASE" */
    public void setCodMonedaBase(long _codMonedaBase) {codMonedaBase = _codMonedaBase; codMonedaBaseModified = true; codMonedaBaseNull = false;}
    /** <b>Sets column</b>: "COD_MONEDA_BASE" to NULL. */
    public void setNullCodMonedaBase() {codMonedaBase = 0; codMonedaBaseModified = true; codMonedaBaseNull = true;}
    /** <b>Performs a sum and returns it</b>: "COD_MONEDA_BASE" */
    public static double sumCodMonedaBase(Connection _connection,String _where) throws SQLException {return sumByCriteria(_connection,_where,"COD_MONEDA_BASE");}
    /** <b>Returns</b> TRUE if column "COD_MONEDA_BASE" is NULL. */
    public boolean isNullCodMonedaBase() {return codMonedaBaseNull;}

    /** <b>Creates and returns</b> a new table object with the same content. */
    public CenbdtMonedaConver copy() {
        CenbdtMonedaConver newObj = new CenbdtMonedaConver();
        if (codConverNull) newObj.setNullCodConver(); else newObj.setCodConver(getCodConver());
        if (fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorActExtended(getFecHorAct());
        if (codUsuarioActNull) newObj.setNullCodUsuarioAct(); else newObj.setCodUsuarioAct(getCodUsuarioAct());
        if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
        if (desConverNull) newObj.setNullDesConver(); else newObj.setDesConver(getDesConver());
        if (codTipoConvNull) newObj.setNullCodTipoConv(); else newObj.setCodTipoConv(getCodTipoConv());
        if (codMonedaBaseNull) newObj.setNullCodMonedaBase(); else newObj.setCodMonedaBase(getCodMonedaBase());
        return newObj;
    }

    /** <b>Resets</b> the modification flags for itself. */
    protected void resetModifiedFlags() {
        codConverModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        desConverModified = false;
        codTipoConvModified = false;
        codMonedaBaseModified = false;
    }

    /** <b>Activates</b> the modification flags for itself. */
    protected void setModifiedFlags() {
        codConverModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        desConverModified = true;
        codTipoConvModified = true;
        codMonedaBaseModified = true;
    }

    /**
     *  <b>Inserts</b> the modified columns into table "CENBDT_MONEDA_CONVER". Column "OPTIMIST_LOCK" is always set to 1.
     *  The returned value is always TRUE; failures raise an SQLException.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Build the Columns and Values portions of the SQL statement
        StringBuffer strColumns = new StringBuffer(108);
        StringBuffer strValues = new StringBuffer(21);
        char cFirstTime=' ';
        if (codConverModified) {
            strColumns.append(cFirstTime).append('\"').append("COD_CONVER").append('\"'); strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime).append('\"').append("FEC_HOR_ACT").append('\"'); strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime).append('\"').append("COD_USUARIO_ACT").append('\"'); strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if (desConverModified) {
            strColumns.append(cFirstTime).append('\"').append("DES_CONVER").append('\"'); strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if (codTipoConvModified) {
            strColumns.append(cFirstTime).append('\"').append("COD_TIPO_CONV").append('\"'); strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if (codMonedaBaseModified) {
            strColumns.append(cFirstTime).append('\"').append("COD_MONEDA_BASE").append('\"'); strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
            strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"'); strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        // Build the statement
        StringBuffer strSentence = new StringBuffer(44+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENBDT_MONEDA_CONVER(").append(strColumns).append(") VALUES (").append(strValues).append(")");
        // Create and prepare SQL statement
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // If column is modified...
            if (codConverModified)  {
                // Set it or a null, depending on value in flag
                if (codConverNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, codConver);
                iIndex++;
            }

            if (fecHorActModified)  {
                if (fecHorActNull) ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }

            if (codUsuarioActModified)  {
                if (codUsuarioActNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codUsuarioAct);
                iIndex++;
            }

            if (desConverModified)  {
                if (desConverNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, desConver);
                iIndex++;
            }

            if (codTipoConvModified)  {
                if (codTipoConvNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, codTipoConv);
                iIndex++;
            }

            if (codMonedaBaseModified)  {
                if (codMonedaBaseNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, codMonedaBase);
                iIndex++;
            }


            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     *  <b>Inserts</b> into table "CENBDT_MONEDA_CONVER" all of the columns. Column "OPTIMIST_LOCK" is always set to 1.
     *  The returned value is always TRUE; failures raise an SQLException.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Create and prepare SQL statement
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (codConverNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, codConver);
                iIndex++;

            if (fecHorActNull) ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;

            if (codUsuarioActNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codUsuarioAct);
                iIndex++;

            if (desConverNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, desConver);
                iIndex++;

            if (codTipoConvNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, codTipoConv);
                iIndex++;

            if (codMonedaBaseNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, codMonedaBase);
                iIndex++;

            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     *  <b>Updates</b> changes into table "CENBDT_MONEDA_CONVER", checking the current "OPTIMIST_LOCK" value.
     *  The returned value is always TRUE; a row that could not be updated raises a GcgcCorruptedRegisterException.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Build the Set portion of the SQL statement
        StringBuffer strSet = new StringBuffer(122);
        char cFirstTime=' ';
        boolean hasColumnToUpdate = false; // In brief: this object may not have any flagged column to update
        long lNextOptimistLock = 1;
        if (codConverModified)  {
            strSet.append(cFirstTime).append("COD_CONVER").append("=?"); cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified)  {
            strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?"); cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified)  {
            strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?"); cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (desConverModified)  {
            strSet.append(cFirstTime).append("DES_CONVER").append("=?"); cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (codTipoConvModified)  {
            strSet.append(cFirstTime).append("COD_TIPO_CONV").append("=?"); cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (codMonedaBaseModified)  {
            strSet.append(cFirstTime).append("COD_MONEDA_BASE").append("=?"); cFirstTime=',';
            hasColumnToUpdate = true;
        }
            strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        // If there are no flagged columns to update, do not update
        if (!hasColumnToUpdate) return true;
        // Build the statement up
        StringBuffer strSentence = new StringBuffer(71+strSet.length()); 
        strSentence.append("UPDATE CENBDT_MONEDA_CONVER SET ").append(strSet).append(" WHERE COD_CONVER=? AND OPTIMIST_LOCK=?");
        // Execute it
        PreparedStatement psUpdate = null;
        int iIndex = 1;
        try {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            // If column is modified...
            if (codConverModified)  {
                // Set it or a null, depending on value in flag
                if (codConverNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, codConver);
                iIndex++;
            }

            if (fecHorActModified)  {
                if (fecHorActNull) psUpdate.setNull(iIndex, Types.DATE); else psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }

            if (codUsuarioActModified)  {
                if (codUsuarioActNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, codUsuarioAct);
                iIndex++;
            }

            if (desConverModified)  {
                if (desConverNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, desConver);
                iIndex++;
            }

            if (codTipoConvModified)  {
                if (codTipoConvNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, codTipoConv);
                iIndex++;
            }

            if (codMonedaBaseModified)  {
                if (codMonedaBaseNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, codMonedaBase);
                iIndex++;
            }

            // Set Optimistic Lock (rolling mechanism)
            if (optimistLock < 99) {
                lNextOptimistLock = optimistLock + 1; 
            } else { 
                lNextOptimistLock = 1;
            }
            psUpdate.setLong(iIndex,lNextOptimistLock);
            iIndex++;
            psUpdate.setLong(iIndex,codConver);
            iIndex++;
            psUpdate.setLong(iIndex,optimistLock);
            if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MONEDA_CONVER");
        } finally {
            if (psUpdate != null) {
                psUpdate.close();
            }
        }
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
        return true;
    }

    /**
     *  <b>Deletes</b> from table "CENBDT_MONEDA_CONVER", checking the current "OPTIMIST_LOCK" value.
     *  The returned value is always TRUE; a row that could not be deleted raises a GcgcCorruptedRegisterException.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, codConver);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MONEDA_CONVER");
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        setModifiedFlags();
        return true;
    }

    /**
     *  <b>Reads</b> from table "CENBDT_MONEDA_CONVER". Returns null if no row matches.
     */
    public static CenbdtMonedaConver read(Connection _connection, long _codConver) throws SQLException {
        CenbdtMonedaConver refCenbdtMonedaConver = new CenbdtMonedaConver();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _codConver);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) refCenbdtMonedaConver.loadResultSet(rs); else refCenbdtMonedaConver = null;
        ps.close();
        return refCenbdtMonedaConver;
    }

    /**
     * <b>Loads</b> the current row of a ResultSet into the fields of the current object
     * and resets the modification flags. It does not call "next()" on the passed
     * result set, so the calling program must do it.
     *
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        codConver = _rs.getLong("COD_CONVER");
        codConverNull = _rs.wasNull();
        if (_rs.getTimestamp("FEC_HOR_ACT")!=null) fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime()); else fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        desConver = _rs.getString("DES_CONVER");
        desConverNull = _rs.wasNull();
        codTipoConv = _rs.getLong("COD_TIPO_CONV");
        codTipoConvNull = _rs.wasNull();
        codMonedaBase = _rs.getLong("COD_MONEDA_BASE");
        codMonedaBaseNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     *  <b>Returns</b> a Vector of Object table.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query="SELECT * FROM CENBDT_MONEDA_CONVER ";
        if ((_where != null) && (_where.trim().length() > 0)) query = query + "WHERE " + _where + " ";
        if ((_sort != null) && (_sort.trim().length() > 0)) query = query + " ORDER BY " + _sort + " "; 
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtMonedaConveres = new Vector();
        while (ls_rs.next()) {
            CenbdtMonedaConver myCenbdtMonedaConver = new CenbdtMonedaConver();
            myCenbdtMonedaConver.loadResultSet(ls_rs);
            myCenbdtMonedaConveres.addElement(myCenbdtMonedaConver);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtMonedaConveres;
    }

    /**
     *  <b>Returns</b> a Iterator of Object tables.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query="SELECT * FROM CENBDT_MONEDA_CONVER ";
        if ((_where != null) && (_where.trim().length() > 0)) query = query + "WHERE " + _where + " ";
        if ((_sort != null) && (_sort.trim().length() > 0)) query = query + " ORDER BY " + _sort + " "; 
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtMonedaConveres = new SQLIterator(ls_rs);
        return itCenbdtMonedaConveres;
    }

    /**
     *  <b>Counts</b> the number of rows coincidences, according to an optional where clause.
     */
    public static long countByCriteria(Connection _connection,String _where) throws SQLException{
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_MONEDA_CONVER ";
        if ((_where != null) && (_where.trim().length() > 0)) query = query + "WHERE " + _where + " "; 
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong ("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /** @return SUM for a column. */
    private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
        String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_MONEDA_CONVER ";
        if ((_where != null) && (_where.trim().length() > 0)) query = query + "WHERE " + _where + " "; 
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /** @return MAX or MIN for a column. */
    private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException{
        String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_MONEDA_CONVER ";
        if ((_where != null) && (_where.trim().length() > 0)) query = query + "WHERE " + _where + " "; 
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /** @return MAX for a column. */
    public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{return functionByCriteria(_connection,_where,_columnName,"MAX");}

    /** @return MIN for a column. */
    public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{return functionByCriteria(_connection,_where,_columnName,"MIN");}

    /** <b> New sequence for primary key (s) </b> */
    public void newId(Connection _connection) throws SQLException {
        this.setCodConver(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_MONEDA_CONVER", this.getClass().getName(), _connection ));
    }
	
    /** <b> New sequence for primary key (s) </b> */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn != null) refPool.freeConnection(conn);
        }
    }

    /**
     * <b>Iterator</b> for Object tables.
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

        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtMonedaConver myCenbdtMonedaConver = new CenbdtMonedaConver();
                myCenbdtMonedaConver.loadResultSet(rs);
                ne = rs.next();    
                return myCenbdtMonedaConver;
            }
            throw new NoSuchElementException();
        }
        
        public void close() throws java.sql.SQLException {
            rs.getStatement().close();
            rs.close();
        }
        
    }

}
