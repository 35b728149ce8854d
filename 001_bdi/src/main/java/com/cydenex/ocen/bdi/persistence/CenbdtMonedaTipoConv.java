/*
 * Maps one row of table CENBDT_MONEDA_TIPO_CONV to an object and moves it to and from the database
 * over JDBC. Each of the six columns is held as a value with a null flag and a modified flag.
 * Setters raise the modified flag, and insert and update build their column lists only from
 * flagged columns; loadResultSet, insert and update clear the flags, and delete raises them all.
 * OPTIMIST_LOCK carries a version number: insert writes 1, update matches on key and current
 * version and writes the next one, and delete matches on both, so an object whose version no
 * longer matches the row makes update or delete throw GcgcCorruptedRegisterException. Static
 * methods read a row by key, search with caller-supplied WHERE and ORDER BY text into a Vector or
 * a lazy iterator, and compute count, sum, max and min; newId fills the key from a named sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

public class CenbdtMonedaTipoConv {

    /**
     * Fixed column order used by insertAll, which binds its parameters in exactly this order, so a
     * change here needs the same change in insertAll.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_MONEDA_TIPO_CONV(COD_TIPO_CONV,FEC_HOR_ACT,COD_USUARIO_ACT,DES_TIPO_CONV,ORIGEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";

    /**
     * Matches on both key and version, so the delete only succeeds if the row still carries the
     * version this object last read or wrote.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_MONEDA_TIPO_CONV WHERE COD_TIPO_CONV=? AND OPTIMIST_LOCK=?";

    /**
     * Selects every column, so loadResultSet can find each one by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_MONEDA_TIPO_CONV WHERE COD_TIPO_CONV=?";

    /**
     * Each column uses three fields: the value, a null flag that starts true so a fresh object
     * reads as all-null, and a modified flag that decides whether insert and update include the
     * column.
     */
    private long codTipoConv;
    private boolean codTipoConvNull = true;
    private boolean codTipoConvModified = false;

    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;

    /**
     * Version number of the row; update and delete put it in their WHERE clause, and update
     * replaces it with the next version only after the row was changed.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private String desTipoConv;
    private boolean desTipoConvNull = true;
    private boolean desTipoConvModified = false;

    private String origen;
    private boolean origenNull = true;
    private boolean origenModified = false;

    public long getCodTipoConv() { return this.codTipoConv; }

    /**
     * A primitive cannot hold SQL NULL, so this setter always clears the null flag; use
     * setNullCodTipoConv to store NULL.
     */
    public void setCodTipoConv(long _codTipoConv) {
        codTipoConv = _codTipoConv;
        codTipoConvModified = true;
        codTipoConvNull = false;
    }

    /**
     * The 0 is only a placeholder: insert and update check the null flag, not the value, and bind
     * SQL NULL.
     */
    public void setNullCodTipoConv(){
        codTipoConv = 0;
        codTipoConvModified = true;
        codTipoConvNull = true;
    }

    /**
     * Sums the column over rows matching _where; if no row matches, SUM yields SQL NULL and
     * getDouble turns it into 0.
     */
    public static double sumCodTipoConv(Connection _connection, String _where)  throws SQLException {
        return sumByCriteria(_connection,_where,"COD_TIPO_CONV");
    }

    public boolean isNullCodTipoConv() {
        return  codTipoConvNull; 
    }

    public Date getFecHorAct() { return this.fecHorAct; }

    /**
     * A null argument sets the null flag, so passing null has the same effect as setNullFecHorAct.
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Same body as setFecHorAct: stores the reference, raises the modified flag and sets the null
     * flag from the argument.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setNullFecHorAct(){
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return  fecHorActNull; 
    }

    /**
     * Returns "" both for a Java null and for the literal text "null"; only isNullCodUsuarioAct
     * tells whether the column really holds SQL NULL.
     */
    public String getCodUsuarioAct()  {
        if (codUsuarioAct == null) {
            return "";
        } else if (codUsuarioAct.equals("null")) {
            return "";
        } else {
            return codUsuarioAct;
        }
    }

    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }

    public void setNullCodUsuarioAct(){
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct() {
        return  codUsuarioActNull; 
    }

    public long getOptimistLock() { return this.optimistLock; }

    /**
     * The value set here is the version that the next update or delete expects to find in the row.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock(){
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums the version numbers of the matching rows, with 0 when none match.
     */
    public static double sumOptimistLock(Connection _connection, String _where)  throws SQLException {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return  optimistLockNull; 
    }

    /**
     * Same mapping as getCodUsuarioAct: Java null and the text "null" both come back as "".
     */
    public String getDesTipoConv()  {
        if (desTipoConv == null) {
            return "";
        } else if (desTipoConv.equals("null")) {
            return "";
        } else {
            return desTipoConv;
        }
    }

    public void setDesTipoConv(String _desTipoConv) {
        desTipoConv = _desTipoConv;
        desTipoConvModified = true;
        desTipoConvNull = (desTipoConv == null);
    }

    public void setNullDesTipoConv(){
        desTipoConv = null;
        desTipoConvModified = true;
        desTipoConvNull = true;
    }

    public boolean isNullDesTipoConv() {
        return  desTipoConvNull; 
    }

    /**
     * Same mapping as getCodUsuarioAct: Java null and the text "null" both come back as "".
     */
    public String getOrigen()  {
        if (origen == null) {
            return "";
        } else if (origen.equals("null")) {
            return "";
        } else {
            return origen;
        }
    }

    public void setOrigen(String _origen) {
        origen = _origen;
        origenModified = true;
        origenNull = (origen == null);
    }

    public void setNullOrigen(){
        origen = null;
        origenModified = true;
        origenNull = true;
    }

    public boolean isNullOrigen() {
        return  origenNull; 
    }

    /**
     * Fills the new object through its setters, so every column in the copy is flagged modified
     * and an insert of the copy writes all columns. String values pass through the getters, so a
     * stored text "null" arrives as "", and the Date reference is shared, not duplicated.
     */
    public CenbdtMonedaTipoConv copy() {
        CenbdtMonedaTipoConv newObj = new CenbdtMonedaTipoConv();

        // Copy persistent attributes
        if (codTipoConvNull) {
            newObj.setNullCodTipoConv();
        } else {
            newObj.setCodTipoConv(getCodTipoConv());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(getFecHorAct());
        }
        if (codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (desTipoConvNull) {
            newObj.setNullDesTipoConv();
        } else {
            newObj.setDesTipoConv(getDesTipoConv());
        }
        if (origenNull) {
            newObj.setNullOrigen();
        } else {
            newObj.setOrigen(getOrigen());
        }

        return newObj;
    }

    /**
     * Called after a successful load, insert or update, so a following update sends only columns
     * changed after that point.
     */
    protected void resetModifiedFlags() {
        codTipoConvModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        desTipoConvModified = false;
        origenModified = false;
    }

    /**
     * Called after delete, so a later insert on the same object writes every column and recreates
     * the full row.
     */
    protected void setModifiedFlags() {
        codTipoConvModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        desTipoConvModified = true;
        origenModified = true;
    }

    /**
     * Builds INSERT from the flagged columns plus OPTIMIST_LOCK; columns left out get whatever the
     * table supplies for them. Example: with only setCodTipoConv and setDesTipoConv called, the
     * statement is INSERT INTO CENBDT_MONEDA_TIPO_CONV(
     * "COD_TIPO_CONV","DES_TIPO_CONV","OPTIMIST_LOCK") VALUES ( ?,?,?).
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(89);
        StringBuffer strValues = new StringBuffer(18);
        // Separator put before each entry: a space before the first one, a comma before every
        // later one.
        char cFirstTime = ' ';
        // Parameter position for the binding pass, which must test the same flags in the same
        // column order as the text pass or the values shift to the wrong placeholders.
        int iIndex = 1;
        PreparedStatement ps = null;

        // COD_TIPO_CONV
        if (codTipoConvModified) {
            strColumns.append(cFirstTime);
            // Column names are written in double quotes, which makes them case-sensitive
            // identifiers in SQL.
            strColumns.append('"');
            strColumns.append("COD_TIPO_CONV");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        // FEC_HOR_ACT
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        // COD_USUARIO_ACT
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        // DES_TIPO_CONV
        if (desTipoConvModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_TIPO_CONV");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        // ORIGEN
        if (origenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ORIGEN");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        // OPTIMIST_LOCK
        strColumns.append(cFirstTime);
        // OPTIMIST_LOCK is added whatever its flags say, so the list is never empty and the row
        // always starts with a version.
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');

        strValues.append(cFirstTime);
        strValues.append('?');

        cFirstTime = ',';


        // The 47 only sizes the buffer for the fixed text around the column and value lists; the
        // buffer grows if needed.
        StringBuffer strSentence = new StringBuffer(47+strColumns.length()+strValues.length());

        strSentence.append("INSERT INTO CENBDT_MONEDA_TIPO_CONV(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // COD_TIPO_CONV
            if (codTipoConvModified) {
                // The null flag, not the value, picks between setNull and the typed setter; the
                // SQL type given to setNull follows the column kind.
                if (codTipoConvNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codTipoConv);
                }
                iIndex++;
            }

            // FEC_HOR_ACT
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // The Date's milliseconds are sent as a Timestamp, so any time of day held in
                    // the Date reaches the column.
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }

            // COD_USUARIO_ACT
            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            }

            // DES_TIPO_CONV
            if (desTipoConvModified) {
                if (desTipoConvNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, desTipoConv);
                }
                iIndex++;
            }

            // ORIGEN
            if (origenModified) {
                if (origenNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, origen);
                }
                iIndex++;
            }

            // OPTIMIST_LOCK
            ps.setLong(iIndex, 1);
            // The version is always written as 1 whatever the field held, and the field is set to
            // match so the next update finds WHERE OPTIMIST_LOCK=1.
            setOptimistLock(1);

            // If this throws, the statement is still closed and the flags are not reset, so a
            // retry sends the same columns.
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        resetModifiedFlags();
        return true;
    }

    /**
     * Writes every column in SQL_INSERT_ALL order, binding NULL for null-flagged ones, whatever
     * the modified flags say; the version is again forced to 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // COD_TIPO_CONV
            if (codTipoConvNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codTipoConv);
            }
            iIndex++;

            // FEC_HOR_ACT
            if (fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;

            // COD_USUARIO_ACT
            if (codUsuarioActNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;

            // DES_TIPO_CONV
            if (desTipoConvNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, desTipoConv);
            }
            iIndex++;

            // ORIGEN
            if (origenNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, origen);
            }
            iIndex++;

            // OPTIMIST_LOCK
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        resetModifiedFlags();
        return true;
    }

    /**
     * Builds UPDATE with a SET entry for each flagged column plus OPTIMIST_LOCK, and WHERE on key
     * and current version. With no flagged column no statement runs, true is returned and the
     * version stays as it was.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(101);
        char cFirstTime = ' ';
        // Only real data columns set this; OPTIMIST_LOCK alone does not cause an update.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;


        // COD_TIPO_CONV
        if (codTipoConvModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_CONV");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // FEC_HOR_ACT
        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // COD_USUARIO_ACT
        if (codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // DES_TIPO_CONV
        if (desTipoConvModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_TIPO_CONV");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // ORIGEN
        if (origenModified) {
            strSet.append(cFirstTime);
            strSet.append("ORIGEN");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OPTIMIST_LOCK
        strSet.append(cFirstTime);
        // OPTIMIST_LOCK is always last in SET, so its placeholder comes right after the data
        // columns and before the two WHERE placeholders.
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");


        if (hasColumnToUpdate) {
            // The 77 sizes the buffer for the fixed UPDATE and WHERE text; it is a capacity hint
            // only.
            StringBuffer strSentence = new StringBuffer(77+strSet.length());
            strSentence.append("UPDATE CENBDT_MONEDA_TIPO_CONV SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE COD_TIPO_CONV=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // COD_TIPO_CONV
                if (codTipoConvModified) {
                    if (codTipoConvNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codTipoConv);
                    }
                    iIndex++;
                }

                // FEC_HOR_ACT
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }

                // COD_USUARIO_ACT
                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
                }

                // DES_TIPO_CONV
                if (desTipoConvModified) {
                    if (desTipoConvNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, desTipoConv);
                    }
                    iIndex++;
                }

                // ORIGEN
                if (origenModified) {
                    if (origenNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, origen);
                    }
                    iIndex++;
                }


                // OPTIMIST_LOCK
                if (optimistLock < 99) {
                    // Versions run from 1 to 99 and then wrap: 5 becomes 6, 98 becomes 99, and 99
                    // (or any larger value) becomes 1.
                    lNextOptimistLock = optimistLock+1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;


                // WHERE parameters follow all SET parameters: the key from this object, then the
                // version it currently holds.
                psUpdate.setLong(iIndex, codTipoConv);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key with this version, for example because it
                // was changed or deleted since it was read; the exception leaves this object's
                // version and flags untouched.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MONEDA_TIPO_CONV");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // Only after the row was changed does the object take the new version, keeping it in
            // step with the database for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }


        return true;
    }

    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // The key and version held by this object fill the two placeholders of SQL_DELETE in
            // order.
            ps.setLong(iIndex, codTipoConv);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            // Zero rows deleted means the key and version pair no longer matches a row, reported
            // the same way as in update.
            if (ps.executeUpdate()==0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MONEDA_TIPO_CONV");
            }

        } finally {
            if (ps!=null) {
                ps.close();
            }
        }

        // Marks all columns modified so the object can be inserted again to put the full row back.
        setModifiedFlags();

        return true;
    }

    /**
     * Returns the row with the given key as a new object, or null when no row has that key.
     * Closing the statement also closes its result set under JDBC rules.
     */
    public static CenbdtMonedaTipoConv read(Connection _connection, long _codTipoConv) throws SQLException {
        CenbdtMonedaTipoConv refCenbdtMonedaTipoConv = new CenbdtMonedaTipoConv();
        PreparedStatement ps = null;
        ResultSet rs;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _codTipoConv);
        iIndex++;
        rs = ps.executeQuery();

        if (rs.next()) {
            refCenbdtMonedaTipoConv.loadResultSet(rs);
        } else {
            refCenbdtMonedaTipoConv = null;
        }

        ps.close();

        return refCenbdtMonedaTipoConv;
    }

    /**
     * Loads the current row of the result set by column name and clears the modified flags, so the
     * object looks unchanged until a setter runs; the caller keeps ownership of the result set and
     * its position.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        codTipoConv = _rs.getLong("COD_TIPO_CONV");
        // wasNull must follow right after getLong, because getLong returns 0 for both SQL NULL and
        // a stored 0.
        codTipoConvNull = _rs.wasNull();
        // The date is read twice when present; wasNull refers to the last read, so the null flag
        // is right in either branch.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        desTipoConv = _rs.getString("DES_TIPO_CONV");
        desTipoConvNull = _rs.wasNull();
        origen = _rs.getString("ORIGEN");
        origenNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Appends _where and _sort as raw SQL text, skipping each when null or blank. Example: _where
     * "ORIGEN='X'" and _sort "COD_TIPO_CONV" give SELECT * FROM CENBDT_MONEDA_TIPO_CONV WHERE
     * ORIGEN='X'  ORDER BY COD_TIPO_CONV.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_MONEDA_TIPO_CONV ";

        if (_where != null) {
            if (_where.trim().length() > 0) {
                query = query + "WHERE " + _where + " ";
            }
        }

        if (_sort != null) {
            if (_sort.trim().length() > 0) {
                query = query + " ORDER BY " + _sort + " ";
            }
        }

        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Every matching row is loaded into memory before returning, and the result set and
        // statement are closed here.
        Vector myCenbdtMonedaTipoConves = new Vector();

        while ( ls_rs.next() ) {
            CenbdtMonedaTipoConv myCenbdtMonedaTipoConv = new CenbdtMonedaTipoConv();
            myCenbdtMonedaTipoConv.loadResultSet(ls_rs);
            myCenbdtMonedaTipoConves.addElement( myCenbdtMonedaTipoConv );
        }

        ls_rs.close();
        myStatement.close();

        return myCenbdtMonedaTipoConves;
    }

    /**
     * Builds the same query as search but reads rows lazily; the statement and result set stay
     * open until the caller calls close on the returned iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_MONEDA_TIPO_CONV ";

        if (_where != null) {
            if (_where.trim().length() > 0) {
                query = query + "WHERE " + _where + " ";
            }
        }

        if (_sort != null) {
            if (_sort.trim().length() > 0) {
                query = query + " ORDER BY " + _sort + " ";
            }
        }

        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtMonedaTipoConves = new SQLIterator(ls_rs);

        return itCenbdtMonedaTipoConves;
    }

    /**
     * COUNT(*) always returns exactly one row, even for an empty match, so the unchecked next()
     * always lands on it.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_MONEDA_TIPO_CONV ";

        if (_where != null) {
            if (_where.trim().length() > 0) {
                query = query + "WHERE " + _where + " ";
            }
        }

        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        long ll_recordCount;

        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * _columnName is pasted into SUM as text; an empty match gives SQL NULL, read back as 0 by
     * getDouble.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_MONEDA_TIPO_CONV ";

        if (_where != null) {
            if (_where.trim().length() > 0) {
                query = query + "WHERE " + _where + " ";
            }
        }

        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        double ld_sumatory;

        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Runs the named aggregate, such as MAX or MIN, on the named column, both inserted as text;
     * returns null when the aggregate yields SQL NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_MONEDA_TIPO_CONV ";

        if (_where != null) {
            if (_where.trim().length() > 0) {
                query = query + "WHERE " + _where + " ";
            }
        }

        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal values are returned as Double, Timestamp values as Date
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Returns a Double for numeric columns and a Date for timestamp columns, through the
     * conversion in functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    /**
     * Same conversions as maxByCriteria, with MIN as the aggregate.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Takes the next value of sequence CENBDT_SEQ_MONEDA_TIPO_CONV from the default generator and
     * stores it through setCodTipoConv, so the key is flagged for the next insert.
     */
    public void newId(Connection _connection) throws SQLException {
        setCodTipoConv( 
                 SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_MONEDA_TIPO_CONV",getClass().getName(),_connection)
                );
    }

    /**
     * Borrows a pool connection for the sequence call and always returns it in the finally block,
     * even when the generator throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try {
            conn = refPool.getConnection();
            newId( conn );
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Iterator with one row of lookahead: ne tells whether the result set is positioned on a row
     * not yet handed out.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        /**
         * Advances at once, so hasNext is correct before the first call to next and is false for
         * an empty result.
         */
        public SQLIterator( ResultSet _rs ) throws SQLException {
            rs = _rs;

            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Builds an object from the current row, then moves ahead so hasNext is ready for the
         * following call; past the end it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if ( hasNext()) {
                CenbdtMonedaTipoConv myCenbdtMonedaTipoConv = new CenbdtMonedaTipoConv();

                myCenbdtMonedaTipoConv.loadResultSet(rs);
        
                ne = rs.next();    
      
                return myCenbdtMonedaTipoConv;
            } else {
                throw new java.util.NoSuchElementException();
            }
       }

        /**
         * The statement is fetched from the result set before the result set is closed, since it
         * is reached only through the result set.
         */
        public void close() throws SQLException {
            this.rs.getStatement().close();
            this.rs.close();
        }
    }
}
