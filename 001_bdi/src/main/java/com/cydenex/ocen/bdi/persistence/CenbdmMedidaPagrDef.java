/*
 * Maps one row of the CENBDM_MEDIDA_PAGR_DEF table, keyed by COD_TABLA, onto an object whose six
 * columns are each held as a value, a null flag and a modified flag. Setters raise the modified
 * flag, and insert and update build their column lists and bind their parameters only from flagged
 * columns, in one fixed order. OPTIMIST_LOCK works as a row version: inserts write 1, update
 * advances it, and update and delete match on it, throwing GcgcCorruptedRegisterException when no
 * row matches. Static read, search, count, sum, max and min methods run queries over the table on
 * a Connection the caller supplies.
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
import java.sql.Types;
import java.util.Vector;

//-------------------------------------------------------------------------------------------------

public class CenbdmMedidaPagrDef {
    /**
     * The column order here fixes the bind order in insertAll: COD_TABLA, FEC_HOR_ACT,
     * COD_USUARIO_ACT, N_MAX_FILAS, DES_TABLA, then OPTIMIST_LOCK.
     */
    private static final String SQL_INSERT_ALL =
            "INSERT INTO CENBDM_MEDIDA_PAGR_DEF(COD_TABLA,FEC_HOR_ACT,COD_USUARIO_ACT,N_MAX_FILAS,DES_TABLA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";

    /**
     * Deletes only when both the key and the version this object last saw still match, so a row
     * that another writer has changed gives zero affected rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDM_MEDIDA_PAGR_DEF WHERE COD_TABLA=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column so that loadResultSet can read each one by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDM_MEDIDA_PAGR_DEF WHERE COD_TABLA=?";
    /**
     * Each column is held in three fields: the value, a null flag that starts true and a modified
     * flag that starts false. Only the setters and setNull methods raise the modified flag.
     * loadResultSet sets the value and the null flag but leaves the modified flag false, so a
     * freshly read object updates nothing until a setter is called.
     */
    private String codTabla;
    private boolean codTablaNull = true;
    private boolean codTablaModified = false;

    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;

    /**
     * Row version compared in update and delete. A primitive long cannot hold null, so only
     * optimistLockNull records SQL NULL, and the value is then 0.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private long nMaxFilas;
    private boolean nMaxFilasNull = true;
    private boolean nMaxFilasModified = false;

    private String desTabla;
    private boolean desTablaNull = true;
    private boolean desTablaModified = false;

    //--------------------------- CODTABLA Access Methods -------------------------

    public String getCodTabla() {
        // Returns an empty string both for null and for the literal text "null", so callers must
        // use isNullCodTabla to tell SQL NULL apart from an empty value.
        if (codTabla == null) {
            return "";
        }
        if (codTabla.equals("null")) {
            return "";
        }

        return codTabla;
    }
    //End method getCodTabla

    public void setCodTabla(String _codTabla) {
        codTabla = _codTabla;
        codTablaModified = true;
        // Passing null is allowed: the field becomes null but stays marked modified, so insert and
        // update will bind SQL NULL for it.
        codTablaNull = (codTabla == null);
    }
    //End method setCodTabla

    public void setNullCodTabla() {
        codTabla = null;
        codTablaModified = true;
        codTablaNull = true;
    }
    //End method setNullCodTabla

    public boolean isNullCodTabla() {
        return codTablaNull;
    }
    //End method isNullCodTabla

    //--------------------------- FECHORACT Access Methods -------------------------

    public Date getFecHorAct() {
        // Returns the stored reference, which is null when unset, unlike the string getters, which
        // return an empty string.
        return fecHorAct;
    }
    //End method getFecHorAct

    public void setFecHorAct(Date _fecHorAct) {
        // Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
        // itself, while setFecHorActExtended below stores the argument as given. The null flag is
        // taken from the stored result.
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    //End method setFecHorActExtended

    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }
    //End method setNullFecHorAct

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }
    //End method isNullFecHorAct

    //--------------------------- CODUSUARIOACT Access Methods -------------------------

    public String getCodUsuarioAct() {
        // Same mapping as getCodTabla: null and the text "null" both come back as an empty string.
        if (codUsuarioAct == null) {
            return "";
        }
        if (codUsuarioAct.equals("null")) {
            return "";
        }

        return codUsuarioAct;
    }
    //End method getCodUsuarioAct

    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }
    //End method setCodUsuarioAct

    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }
    //End method setNullCodUsuarioAct

    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }
    //End method isNullCodUsuarioAct

    //--------------------------- OPTIMISTLOCK Access Methods -------------------------

    public long getOptimistLock() {
        return optimistLock;
    }
    //End method getOptimistLock

    public void setOptimistLock(long _optimistLock) {
        // A long always holds a value, so any call clears the null flag. insert, insertAll and a
        // successful update call this to record the version they wrote.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    //End method setOptimistLock

    public void setNullOptimistLock() {
        // The value is reset to 0. Only the null flag marks SQL NULL.
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    //End method setNullOptimistLock

    /**
     * sums all optimistLock where _where
     */
    public static double sumOptimistLock(Connection _connection,
                                         String _where) throws SQLException {
        // The _where text is appended verbatim after WHERE, and a null or blank value sums the
        // whole table. The result is 0 when SUM yields NULL, because getDouble returns 0 for SQL
        // NULL.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    //end of optimistLock SUM

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }
    //End method isNullOptimistLock

    //--------------------------- NMAXFILAS Access Methods -------------------------

    public long getNMaxFilas() {
        return nMaxFilas;
    }
    //End method getNMaxFilas

    public void setNMaxFilas(long _nMaxFilas) {
        nMaxFilas = _nMaxFilas;
        nMaxFilasModified = true;
        nMaxFilasNull = false;
    }
    //End method setNMaxFilas

    public void setNullNMaxFilas() {
        nMaxFilas = 0;
        nMaxFilasModified = true;
        nMaxFilasNull = true;
    }
    //End method setNullNMaxFilas

    /**
     * sums all nMaxFilas where _where
     */
    public static double sumNMaxFilas(Connection _connection,
                                      String _where) throws SQLException {
        // Sums the N_MAX_FILAS column through the same path as sumOptimistLock, with the same 0
        // result for no matching rows.
        return sumByCriteria(_connection, _where, "N_MAX_FILAS");
    }
    //end of nMaxFilas SUM

    public boolean isNullNMaxFilas() {
        return nMaxFilasNull;
    }
    //End method isNullNMaxFilas

    //--------------------------- DESTABLA Access Methods -------------------------

    public String getDesTabla() {
        // Same mapping as getCodTabla.
        if (desTabla == null) {
            return "";
        }
        if (desTabla.equals("null")) {
            return "";
        }

        return desTabla;
    }
    //End method getDesTabla

    public void setDesTabla(String _desTabla) {
        desTabla = _desTabla;
        desTablaModified = true;
        desTablaNull = (desTabla == null);
    }
    //End method setDesTabla

    public void setNullDesTabla() {
        desTabla = null;
        desTablaModified = true;
        desTablaNull = true;
    }
    //End method setNullDesTabla

    public boolean isNullDesTabla() {
        return desTablaNull;
    }
    //End method isNullDesTabla

    public CenbdmMedidaPagrDef copy() {
        // Builds the new object through the public setters, so every field of the copy is marked
        // modified, whatever its state here. String fields are read through the getters, so a
        // value held as the text "null" is copied as an empty string. The date is passed through
        // setFecHorAct, and so through simpleDateWithoutTime.
        CenbdmMedidaPagrDef newObj = new CenbdmMedidaPagrDef();

        if (codTablaNull) {
            newObj.setNullCodTabla();
        } else {
            newObj.setCodTabla(getCodTabla());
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
        if (nMaxFilasNull) {
            newObj.setNullNMaxFilas();
        } else {
            newObj.setNMaxFilas(getNMaxFilas());
        }
        if (desTablaNull) {
            newObj.setNullDesTabla();
        } else {
            newObj.setDesTabla(getDesTabla());
        }

        return newObj;
    }

    //--------------------------- insert ------------------------

    public boolean insert(Connection _connection) throws SQLException {
        // These capacities are only initial sizes; StringBuffer grows as needed.
        StringBuffer strColumns = new StringBuffer(86);
        StringBuffer strValues = new StringBuffer(18);
        // Separator written before each entry: a space before the first entry, a comma before each
        // later one. For example, with only codTabla and nMaxFilas modified, the columns become '
        // "COD_TABLA","N_MAX_FILAS","OPTIMIST_LOCK"' and the values become ' ?,?,?'.
        char cFirstTime = ' ';

        // Only columns flagged as modified are named, so the table supplies its own defaults for
        // columns left out.
        if (codTablaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TABLA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nMaxFilasModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_MAX_FILAS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (desTablaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_TABLA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally, so with nothing modified the statement
        // inserts a row that sets only the version column.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // The constant 46 plus the two list lengths is only an initial capacity for the assembled
        // statement.
        StringBuffer strSentence = new StringBuffer(46 + strColumns.length() +
                                                                  strValues.length());
        strSentence.append("INSERT INTO CENBDM_MEDIDA_PAGR_DEF(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // These bindings must repeat exactly the flag checks and order of the column list
            // above, because iIndex counts placeholders in that order; reordering one side alone
            // binds values to the wrong columns.
            if (codTablaModified) {
                if (codTablaNull) {
                    ps.setNull(iIndex, Types.VARCHAR);

                } else {
                    ps.setString(iIndex, codTabla);
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // The java.sql.Date is bound as a Timestamp built from its milliseconds, so
                    // any time part held in the value reaches the column. A null value binds as
                    // Types.DATE.
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex, Types.VARCHAR);

                } else {
                    ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            }
            if (nMaxFilasModified) {
                if (nMaxFilasNull) {
                    ps.setNull(iIndex, Types.NUMERIC);

                } else {
                    ps.setLong(iIndex, nMaxFilas);
                }
                iIndex++;
            }
            if (desTablaModified) {
                if (desTablaNull) {
                    ps.setNull(iIndex, Types.VARCHAR);

                } else {
                    ps.setString(iIndex, desTabla);
                }
                iIndex++;
            }
            // A new row always starts at version 1. The in-memory version is set to 1 before
            // executeUpdate, so it already reads 1 even if the insert then throws.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } //end of try
        finally {
            // Closes the statement whether or not executeUpdate threw.
            if (ps != null) {
                ps.close();
            }
        } //end finally

        // Returns true on every path that does not throw.
        return true;
    }
    //end of insert

    //--------------------------- insertAll ------------------------

    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            // Binds all six columns regardless of the modified flags. A field that was never set
            // is written as SQL NULL, because its null flag starts true.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (codTablaNull) {
                ps.setNull(iIndex, Types.VARCHAR);

            } else {
                ps.setString(iIndex, codTabla);
            }
            iIndex++;
            if (fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (codUsuarioActNull) {
                ps.setNull(iIndex, Types.VARCHAR);

            } else {
                ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
            if (nMaxFilasNull) {
                ps.setNull(iIndex, Types.NUMERIC);

            } else {
                ps.setLong(iIndex, nMaxFilas);
            }
            iIndex++;
            if (desTablaNull) {
                ps.setNull(iIndex, Types.VARCHAR);

            } else {
                ps.setString(iIndex, desTabla);
            }
            iIndex++;
            ps.setLong(iIndex, 1);
            // As in insert, the row starts at version 1 and the object records that before the
            // statement runs.
            setOptimistLock(1);
            ps.executeUpdate();
        } //end of try
        finally {
            if (ps != null) {
                ps.close();
            }
        } //end finally

        return true;
    }
    //end of insertAll

    //--------------------------- update ------------------------

    public boolean update(Connection _connection) throws SQLException,
            GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(98);
        char cFirstTime = ' ';
        // Stays false when no data column is modified. In that case no statement runs, the version
        // is left unchanged and true is returned.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (codTablaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TABLA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nMaxFilasModified) {
            strSet.append(cFirstTime);
            strSet.append("N_MAX_FILAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (desTablaModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_TABLA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always included, so every update that runs advances the version.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(72 + strSet.length());
            strSentence.append("UPDATE CENBDM_MEDIDA_PAGR_DEF SET ");
            strSentence.append(strSet);
            // Matches the current key and the version read earlier. If codTabla itself has been
            // modified, the WHERE binds the new value now held in codTabla, not the value the row
            // had.
            strSentence.append(" WHERE COD_TABLA=? AND OPTIMIST_LOCK=?");
            PreparedStatement ps = null;
            int iIndex = 1;

            try {
                ps = _connection.prepareStatement(strSentence.toString());
                if (codTablaModified) {
                    if (codTablaNull) {
                        ps.setNull(iIndex, Types.VARCHAR);

                    } else {
                        ps.setString(iIndex, codTabla);
                    }
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        ps.setNull(iIndex, Types.DATE);
                    } else {
                        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        ps.setNull(iIndex, Types.VARCHAR);

                    } else {
                        ps.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
                }
                if (nMaxFilasModified) {
                    if (nMaxFilasNull) {
                        ps.setNull(iIndex, Types.NUMERIC);

                    } else {
                        ps.setLong(iIndex, nMaxFilas);
                    }
                    iIndex++;
                }
                if (desTablaModified) {
                    if (desTablaNull) {
                        ps.setNull(iIndex, Types.VARCHAR);

                    } else {
                        ps.setString(iIndex, desTabla);
                    }
                    iIndex++;
                }
                // The version advances by one and wraps after 99: 5 becomes 6, and 99 becomes 1.
                // Starting from a value in 1..99, the version therefore stays in that range.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                ps.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                ps.setString(iIndex, codTabla);
                iIndex++;
                ps.setLong(iIndex, optimistLock);
                // Zero rows means the key is gone or another writer has changed the version. The
                // exception skips setOptimistLock below, so the object keeps its old version.
                if (ps.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException(
                            "No rows updated in table CENBDM_MEDIDA_PAGR_DEF");
                }
            } //end try
            finally {
                if (ps != null) {
                    ps.close();
                }
            } //end finally
            // Recorded only after the statement has run and been closed, so the next update or
            // delete matches the newly written version.
            setOptimistLock(lNextOptimistLock);
        }

        return true;
    }
    //end of update

    //--------------------------- delete ------------------------

    public boolean delete(Connection _connection) throws SQLException,
            GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            // Uses the in-memory key and version. On success no field of the object is changed.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setString(iIndex, codTabla);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // A missing row or a different version raises GcgcCorruptedRegisterException, which
            // carries the same message text as update.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENBDM_MEDIDA_PAGR_DEF");
            }
        } //end of try
        finally {
            if (ps != null) {
                ps.close();
            }
        } //end finally

        return true;
    }
    //end of delete

    //--------------------------- read ------------------------

    public static CenbdmMedidaPagrDef read(Connection _connection,
                                           String _codTabla) throws SQLException {
        // Returns null when no row has the given key. Otherwise it returns an object filled by
        // loadResultSet, with every modified flag false.
        CenbdmMedidaPagrDef refCenbdmMedidaPagrDef = new CenbdmMedidaPagrDef();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setString(iIndex, _codTabla);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCenbdmMedidaPagrDef.loadResultSet(rs);
        } else {
            refCenbdmMedidaPagrDef = null;
        }

        // Only the statement is closed explicitly here; under JDBC, closing a statement also
        // closes its ResultSet.
        ps.close();
        return refCenbdmMedidaPagrDef;
    }

    /**
     * Reads columns by name from the current row, so the cursor must already be positioned on a
     * row. Each wasNull call must come right after the get for the same column, because it reports
     * on the last value read.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        codTabla = _rs.getString("COD_TABLA");
        codTablaNull = _rs.wasNull();
        // When FEC_HOR_ACT is set, the column is fetched twice, once to test it and once to
        // convert it. Either way, wasNull below reports on the last fetch, so the null flag is
        // correct. The Timestamp's milliseconds are kept in a java.sql.Date.
        if (_rs.getTimestamp("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        // getLong returns 0 for SQL NULL, so the null flag, not the value, tells the two cases
        // apart.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        nMaxFilas = _rs.getLong("N_MAX_FILAS");
        nMaxFilasNull = _rs.wasNull();
        desTabla = _rs.getString("DES_TABLA");
        desTablaNull = _rs.wasNull();
    }
    //end of loadResultSet

    //--------------------------- search ------------------------

    public static Vector search(Connection _connection, String _where,
                                String _sort) throws SQLException {
        // _where and _sort are inserted as raw SQL text after WHERE and ORDER BY; null or blank
        // strings add nothing.
        String query = "SELECT * FROM CENBDM_MEDIDA_PAGR_DEF ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += (" ORDER BY " + _sort + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Returns an empty Vector, not null, when nothing matches. Elements keep the order in
        // which the query returns rows.
        Vector myCenbdmMedidaPagrDefes = new Vector();

        while (ls_rs.next()) {
            CenbdmMedidaPagrDef myCenbdmMedidaPagrDef = new CenbdmMedidaPagrDef();

            myCenbdmMedidaPagrDef.loadResultSet(ls_rs);
            myCenbdmMedidaPagrDefes.addElement(myCenbdmMedidaPagrDef);
        }
        ls_rs.close();
        myStatement.close();

        return myCenbdmMedidaPagrDefes;

    }

    /**
     * counts all elements of a table
     * @param _connection  Connection
     * @param _where String
     * @throws SQLException
     * @return long
     */

    public static long countByCriteria(Connection _connection,
                                       String _where) throws SQLException {
        String query =
                "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDIDA_PAGR_DEF ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // COUNT(*) always returns exactly one row, so the unchecked next() lands on it, and 0
        // comes back when nothing matches.
        ls_rs.next();

        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    } //end countByCriteria

    /**
     * sums an element of a field
     */
    private static double sumByCriteria(Connection _connection, String _where,
                                        String _columnName) throws
            SQLException {
        // _columnName is concatenated into the query as given. This private method is called only
        // by sumOptimistLock and sumNMaxFilas, with OPTIMIST_LOCK and N_MAX_FILAS.
        String query = "SELECT SUM(" + _columnName +
                       ") AS SUMATORY FROM CENBDM_MEDIDA_PAGR_DEF ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();

        // SUM over no rows yields SQL NULL, which getDouble turns into 0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    } //end sumByCriteria

    /**
     * makes a MAX or a MIN of a SELECT
     */
    private static Object functionByCriteria(Connection _connection,
                                             String _where, String _columnName,
                                             String _function) throws
            SQLException {
        // Both _function and _columnName are spliced into the query verbatim; maxByCriteria and
        // minByCriteria pass MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName +
                       ") AS CALCULATION FROM CENBDM_MEDIDA_PAGR_DEF ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Normalizes driver types. A BigDecimal becomes a Double through doubleValue, and a
            // Timestamp becomes a java.sql.Date with the same milliseconds. Other types are
            // returned unchanged, and the result is null when no row comes back or the aggregate
            // is SQL NULL.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(
                        ( (BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date( ( (Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    } //end functionByCriteria

    /**
     * maximum at a field
     */
    public static Object maxByCriteria(Connection _connection, String _where,
                                       String _columnName) throws
            SQLException {
        // The result is a Double, a java.sql.Date, the driver's own object or null, as produced by
        // functionByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    } //end maxByCriteria

    /**
     * minimum at a field
     */
    public static Object minByCriteria(Connection _connection, String _where,
                                       String _columnName) throws
            SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    } //end minByCriteria

    public void newId(Connection _connection) throws SQLException {
    }

    public void newId() throws SQLException {
        // Borrows a connection from the shared Pool and returns it in finally, so it is freed even
        // if newId(Connection) throws. A null connection is not passed to freeConnection.
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }
    //end method newId

}
//end of class
