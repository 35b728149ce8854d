/*
 * Maps one row of table CENBDM_MEA_MATRIX_CRIT to a Java object and reads and writes it over JDBC.
 * Each column has a value field, a null flag and a modified flag, and the setters keep the three
 * in step. insert and update use the modified flags to decide which columns go into the SQL they
 * build. read, search and the iterator fill objects through loadResultSet, which clears the flags.
 * OPTIMIST_LOCK works as a version counter: update and delete match on it, and a failed match
 * raises GcgcCorruptedRegisterException. Static helpers run COUNT, SUM, MAX and MIN over the table
 * using a WHERE text that the caller supplies.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * Each instance holds one row's values in memory. No database work happens until a caller passes a
 * Connection to one of the methods. The caller owns that connection: no method here commits, rolls
 * back or closes it.
 */
public class CenbdmMeaMatrixCrit {


    /**
     * Fixed statement for insertAll, with all eleven columns in the same order as the bind calls
     * in that method. A column added here must also get a bind call at the matching position.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEA_MATRIX_CRIT(ID_MEA_MATRIX_CRIT,FEC_HOR_ACT,COD_USUARIO_ACT,ID_MEA_MATRIX_PANEL,ID_CRIT,NODE,TABLE_NAME,COD,DES,DEF,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the version counter still match the values held in
     * memory.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDM_MEA_MATRIX_CRIT WHERE ID_MEA_MATRIX_CRIT=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDM_MEA_MATRIX_CRIT WHERE ID_MEA_MATRIX_CRIT=?";
    /**
     * Each column uses three fields: the value, a Null flag that tells SQL NULL apart from 0,
     * false or empty text, and a Modified flag that selects the column for insert and update.
     * Every field starts out null and unmodified.
     */
    private long idMeaMatrixCrit;
    private boolean idMeaMatrixCritNull = true;
    private boolean idMeaMatrixCritModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long idMeaMatrixPanel;
    private boolean idMeaMatrixPanelNull = true;
    private boolean idMeaMatrixPanelModified = false;
    private String idCrit;
    private boolean idCritNull = true;
    private boolean idCritModified = false;
    private long node;
    private boolean nodeNull = true;
    private boolean nodeModified = false;
    private String tableName;
    private boolean tableNameNull = true;
    private boolean tableNameModified = false;
    private String cod;
    private boolean codNull = true;
    private boolean codModified = false;
    private String des;
    private boolean desNull = true;
    private boolean desModified = false;
    private boolean def;
    private boolean defNull = true;
    private boolean defModified = false;


    public long getIdMeaMatrixCrit() {
        return idMeaMatrixCrit;
    } // getIdMeaMatrixCrit()


    /**
     * Any explicit set of a primitive clears the null flag, so 0 set this way is written as 0 and
     * not as NULL.
     */
    public void setIdMeaMatrixCrit(long _idMeaMatrixCrit) {
        idMeaMatrixCrit = _idMeaMatrixCrit;
        idMeaMatrixCritModified = true;
        idMeaMatrixCritNull = false;
    } // setIdMeaMatrixCrit()


    /**
     * The value becomes 0 only as a placeholder; the true flag makes insert and update bind SQL
     * NULL.
     */
    public void setNullIdMeaMatrixCrit() {
        idMeaMatrixCrit = 0L;
        idMeaMatrixCritModified = true;
        idMeaMatrixCritNull = true;
    } // setNullIdMeaMatrixCrit()

    /**
     * Adds up the key column over the rows matched by _where; see sumByCriteria for what happens
     * when no row matches.
     */
    public static double sumIdMeaMatrixCrit(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MEA_MATRIX_CRIT");
    } // sumIdMeaMatrixCrit()


    public boolean isNullIdMeaMatrixCrit() {
        return idMeaMatrixCritNull;
    } // isNullIdMeaMatrixCrit()


    public Date getFecHorAct() {
        return fecHorAct;
    } // getFecHorAct()


    /**
     * A null argument marks the column as SQL NULL, so the setter also works as setNullFecHorAct
     * while still flagging the column as modified.
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    } // setFecHorAct()


    /**
     * Has the same effect as setFecHorAct: it stores the date, marks the column modified and
     * derives the null flag from the argument.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    } // setFecHorActExtended()


    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    } // setNullFecHorAct()


    public boolean isNullFecHorAct() {
        return fecHorActNull;
    } // isNullFecHorAct()


    /**
     * Returns "" both for a null field and for the literal text "null". Callers that need to know
     * whether the column is really NULL must use isNullCodUsuarioAct.
     */
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null) {
            return ("");
        }
        if (codUsuarioAct.equals("null")) {
            return "";
        }
        return codUsuarioAct;
    } // getCodUsuarioAct()


    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    } // setCodUsuarioAct()


    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    } // setNullCodUsuarioAct()


    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    } // isNullCodUsuarioAct()


    /**
     * Holds the version read from the database or set by insert or update. update and delete put
     * this value in their WHERE clause, so a stale value makes them fail.
     */
    public long getOptimistLock() {
        return optimistLock;
    } // getOptimistLock()


    /**
     * Changing this by hand changes which database version a later update or delete will match.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    } // setOptimistLock()


    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    } // setNullOptimistLock()

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    } // sumOptimistLock()


    public boolean isNullOptimistLock() {
        return optimistLockNull;
    } // isNullOptimistLock()


    public long getIdMeaMatrixPanel() {
        return idMeaMatrixPanel;
    } // getIdMeaMatrixPanel()


    public void setIdMeaMatrixPanel(long _idMeaMatrixPanel) {
        idMeaMatrixPanel = _idMeaMatrixPanel;
        idMeaMatrixPanelModified = true;
        idMeaMatrixPanelNull = false;
    } // setIdMeaMatrixPanel()


    public void setNullIdMeaMatrixPanel() {
        idMeaMatrixPanel = 0L;
        idMeaMatrixPanelModified = true;
        idMeaMatrixPanelNull = true;
    } // setNullIdMeaMatrixPanel()

    public static double sumIdMeaMatrixPanel(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MEA_MATRIX_PANEL");
    } // sumIdMeaMatrixPanel()


    public boolean isNullIdMeaMatrixPanel() {
        return idMeaMatrixPanelNull;
    } // isNullIdMeaMatrixPanel()


    /**
     * Same rule as the other text getters: null and the text "null" both come back as "".
     */
    public String getIdCrit() {
        if (idCrit == null) {
            return ("");
        }
        if (idCrit.equals("null")) {
            return "";
        }
        return idCrit;
    } // getIdCrit()


    public void setIdCrit(String _idCrit) {
        idCrit = _idCrit;
        idCritModified = true;
        idCritNull = (idCrit == null);
    } // setIdCrit()


    public void setNullIdCrit() {
        idCrit = null;
        idCritModified = true;
        idCritNull = true;
    } // setNullIdCrit()


    public boolean isNullIdCrit() {
        return idCritNull;
    } // isNullIdCrit()


    public long getNode() {
        return node;
    } // getNode()


    public void setNode(long _node) {
        node = _node;
        nodeModified = true;
        nodeNull = false;
    } // setNode()


    public void setNullNode() {
        node = 0L;
        nodeModified = true;
        nodeNull = true;
    } // setNullNode()

    public static double sumNode(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "NODE");
    } // sumNode()


    public boolean isNullNode() {
        return nodeNull;
    } // isNullNode()


    public String getTableName() {
        if (tableName == null) {
            return ("");
        }
        if (tableName.equals("null")) {
            return "";
        }
        return tableName;
    } // getTableName()


    public void setTableName(String _tableName) {
        tableName = _tableName;
        tableNameModified = true;
        tableNameNull = (tableName == null);
    } // setTableName()


    public void setNullTableName() {
        tableName = null;
        tableNameModified = true;
        tableNameNull = true;
    } // setNullTableName()


    public boolean isNullTableName() {
        return tableNameNull;
    } // isNullTableName()


    public String getCod() {
        if (cod == null) {
            return ("");
        }
        if (cod.equals("null")) {
            return "";
        }
        return cod;
    } // getCod()


    public void setCod(String _cod) {
        cod = _cod;
        codModified = true;
        codNull = (cod == null);
    } // setCod()


    public void setNullCod() {
        cod = null;
        codModified = true;
        codNull = true;
    } // setNullCod()


    public boolean isNullCod() {
        return codNull;
    } // isNullCod()


    public String getDes() {
        if (des == null) {
            return ("");
        }
        if (des.equals("null")) {
            return "";
        }
        return des;
    } // getDes()


    public void setDes(String _des) {
        des = _des;
        desModified = true;
        desNull = (des == null);
    } // setDes()


    public void setNullDes() {
        des = null;
        desModified = true;
        desNull = true;
    } // setNullDes()


    public boolean isNullDes() {
        return desNull;
    } // isNullDes()


    /**
     * Returns false for a NULL column as well, so only isNullDef can tell NULL apart from false.
     */
    public boolean getDef() {
        return def;
    } // getDef()


    public void setDef(boolean _def) {
        def = _def;
        defModified = true;
        defNull = false;
    } // setDef()


    public void setNullDef() {
        def = false;
        defModified = true;
        defNull = true;
    } // setNullDef()

    /**
     * DEF is stored as 1 or 0, so this sum counts the matched rows that are true. For example,
     * rows holding 1, 0 and 1 sum to 2.0.
     */
    public static double sumDef(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "DEF");
    } // sumDef()


    public boolean isNullDef() {
        return defNull;
    } // isNullDef()


    /**
     * Builds the copy through the public setters, so every column of the copy ends up flagged
     * modified. A later insert on the copy therefore writes every column. The version counter is
     * copied too, so an update on the copy matches the same database version as the original.
     */
    public CenbdmMeaMatrixCrit copy() {

        CenbdmMeaMatrixCrit newObj = new CenbdmMeaMatrixCrit();

        if (idMeaMatrixCritNull) {
            newObj.setNullIdMeaMatrixCrit();

        } else {
            newObj.setIdMeaMatrixCrit(getIdMeaMatrixCrit());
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

        if (idMeaMatrixPanelNull) {
            newObj.setNullIdMeaMatrixPanel();

        } else {
            newObj.setIdMeaMatrixPanel(getIdMeaMatrixPanel());
        }

        if (idCritNull) {
            newObj.setNullIdCrit();

        } else {
            newObj.setIdCrit(getIdCrit());
        }

        if (nodeNull) {
            newObj.setNullNode();

        } else {
            newObj.setNode(getNode());
        }

        if (tableNameNull) {
            newObj.setNullTableName();

        } else {
            newObj.setTableName(getTableName());
        }

        if (codNull) {
            newObj.setNullCod();

        } else {
            newObj.setCod(getCod());
        }

        if (desNull) {
            newObj.setNullDes();

        } else {
            newObj.setDes(getDes());
        }

        if (defNull) {
            newObj.setNullDef();

        } else {
            newObj.setDef(getDef());
        }

        return newObj;
    } // copy()


    /**
     * Runs after a successful insert or update and after loading a row, so that only columns
     * changed from then on take part in the next update.
     */
    protected void resetModifiedFlags() {

        idMeaMatrixCritModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        idMeaMatrixPanelModified = false;
        idCritModified = false;
        nodeModified = false;
        tableNameModified = false;
        codModified = false;
        desModified = false;
        defModified = false;
    } // resetModifiedFlags()


    /**
     * Runs after delete, so that a following insert writes every column of the object again.
     */
    protected void setModifiedFlags() {

        idMeaMatrixCritModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        idMeaMatrixPanelModified = true;
        idCritModified = true;
        nodeModified = true;
        tableNameModified = true;
        codModified = true;
        desModified = true;
        defModified = true;
    } // setModifiedFlags()


    /**
     * Builds an INSERT that lists only the modified columns plus OPTIMIST_LOCK. Columns that are
     * not listed get whatever default the database gives them. The method returns true on success;
     * a database error comes out as SQLException, and in that case the modified flags stay set.
     */
    public boolean insert(Connection _connection) throws SQLException {

        StringBuffer strColumns;
        StringBuffer strValues;
        StringBuffer strSentence;
        char cFirstTime;
        PreparedStatement ps;
        int iIndex;

        strColumns = new StringBuffer(139);
        strValues = new StringBuffer(33);

        cFirstTime = ' ';

        // When the caller has not set the timestamp, it is stamped with the current time. This
        // also marks FEC_HOR_ACT modified, so that column is always part of the insert.
        if (!fecHorActModified) {
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        // cFirstTime holds a space before the first column and a comma after it. For example, with
        // only ID and COD set, plus the automatic timestamp, the columns come out as
        // "ID_MEA_MATRIX_CRIT","FEC_HOR_ACT","COD","OPTIMIST_LOCK" and the values as ?,?,?,?.
        if (idMeaMatrixCritModified) {
            strColumns.append(cFirstTime).append('\"').append("ID_MEA_MATRIX_CRIT").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (fecHorActModified) {
            strColumns.append(cFirstTime).append('\"').append("FEC_HOR_ACT").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codUsuarioActModified) {
            strColumns.append(cFirstTime).append('\"').append("COD_USUARIO_ACT").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (idMeaMatrixPanelModified) {
            strColumns.append(cFirstTime).append('\"').append("ID_MEA_MATRIX_PANEL").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (idCritModified) {
            strColumns.append(cFirstTime).append('\"').append("ID_CRIT").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (nodeModified) {
            strColumns.append(cFirstTime).append('\"').append("NODE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (tableNameModified) {
            strColumns.append(cFirstTime).append('\"').append("TABLE_NAME").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codModified) {
            strColumns.append(cFirstTime).append('\"').append("COD").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (desModified) {
            strColumns.append(cFirstTime).append('\"').append("DES").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (defModified) {
            strColumns.append(cFirstTime).append('\"').append("DEF").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is always added last, whatever its flags say, so every new row starts at a
        // known version.
        strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        // 46 is the length of the fixed text that wraps the lists, 35 for the INSERT prefix plus
        // 11 for the VALUES part. It only sizes the buffer.
        strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENBDM_MEA_MATRIX_CRIT(");
        strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");

        ps = null;
        iIndex = 1;

        try {

            ps = _connection.prepareStatement(strSentence.toString());

            // The binds must follow exactly the same flag checks and order as the column list
            // above. iIndex moves forward only for the columns included, so any mismatch shifts
            // every later parameter.
            if (idMeaMatrixCritModified) {
                if (idMeaMatrixCritNull) {
                    ps.setNull(iIndex, Types.NUMERIC);

                } else {
                    ps.setLong(iIndex, idMeaMatrixCrit);

                }
                iIndex++;
            }

            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);

                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));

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

            if (idMeaMatrixPanelModified) {
                if (idMeaMatrixPanelNull) {
                    ps.setNull(iIndex, Types.NUMERIC);

                } else {
                    ps.setLong(iIndex, idMeaMatrixPanel);

                }
                iIndex++;
            }

            if (idCritModified) {
                if (idCritNull) {
                    ps.setNull(iIndex, Types.VARCHAR);

                } else {
                    ps.setString(iIndex, idCrit);

                }
                iIndex++;
            }

            if (nodeModified) {
                if (nodeNull) {
                    ps.setNull(iIndex, Types.NUMERIC);

                } else {
                    ps.setLong(iIndex, node);

                }
                iIndex++;
            }

            if (tableNameModified) {
                if (tableNameNull) {
                    ps.setNull(iIndex, Types.VARCHAR);

                } else {
                    ps.setString(iIndex, tableName);

                }
                iIndex++;
            }

            if (codModified) {
                if (codNull) {
                    ps.setNull(iIndex, Types.VARCHAR);

                } else {
                    ps.setString(iIndex, cod);

                }
                iIndex++;
            }

            if (desModified) {
                if (desNull) {
                    ps.setNull(iIndex, Types.VARCHAR);

                } else {
                    ps.setString(iIndex, des);

                }
                iIndex++;
            }

            if (defModified) {
                if (defNull) {
                    ps.setNull(iIndex, Types.NUMERIC);

                } else {
                    // The boolean is stored as the number 1 or 0, matching the NUMERIC type used
                    // for its NULL case.
                    if (def) {
                        ps.setInt(iIndex, 1);

                    } else {
                        ps.setInt(iIndex, 0);
                    }

                }
                iIndex++;
            }

            // The last parameter is the new row's version, 1. The object takes the same value, so
            // a later update or delete matches the inserted row.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();


        } finally {

            if (ps != null) {
                ps.close();
            }
        }

        // Reached only when executeUpdate did not throw. After this, the object counts as in step
        // with the stored row.
        resetModifiedFlags();

        return true;
    } // insert()

    /**
     * Writes all eleven columns with the fixed statement, whatever the modified flags say, and
     * binds SQL NULL wherever a null flag is set. Unlike insert, it never fills in the timestamp,
     * so an unset FEC_HOR_ACT is stored as NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException {

        PreparedStatement ps  = null;
        int iIndex = 1;

        try {

            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // The parameter order here follows the column order of SQL_INSERT_ALL one for one.
            if (idMeaMatrixCritNull) {
                ps.setNull(iIndex, Types.NUMERIC);

            } else {
                ps.setLong(iIndex, idMeaMatrixCrit);

            }
            iIndex++;

            if (fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);

            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));

            }
            iIndex++;

            if (codUsuarioActNull) {
                ps.setNull(iIndex, Types.VARCHAR);

            } else {
                ps.setString(iIndex, codUsuarioAct);

            }
            iIndex++;

            if (idMeaMatrixPanelNull) {
                ps.setNull(iIndex, Types.NUMERIC);

            } else {
                ps.setLong(iIndex, idMeaMatrixPanel);

            }
            iIndex++;

            if (idCritNull) {
                ps.setNull(iIndex, Types.VARCHAR);

            } else {
                ps.setString(iIndex, idCrit);

            }
            iIndex++;

            if (nodeNull) {
                ps.setNull(iIndex, Types.NUMERIC);

            } else {
                ps.setLong(iIndex, node);

            }
            iIndex++;

            if (tableNameNull) {
                ps.setNull(iIndex, Types.VARCHAR);

            } else {
                ps.setString(iIndex, tableName);

            }
            iIndex++;

            if (codNull) {
                ps.setNull(iIndex, Types.VARCHAR);

            } else {
                ps.setString(iIndex, cod);

            }
            iIndex++;

            if (desNull) {
                ps.setNull(iIndex, Types.VARCHAR);

            } else {
                ps.setString(iIndex, des);

            }
            iIndex++;

            if (defNull) {
                ps.setNull(iIndex, Types.NUMERIC);

            } else {
                ps.setInt(iIndex, def ? 1 : 0);

            }
            iIndex++;

            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();

        } finally {

            if (ps != null) {
                ps.close();
            }
        }

        resetModifiedFlags();

        return true;
    } // insertAll()


    /**
     * Builds an UPDATE whose SET lists only the modified columns and the next version number, and
     * whose WHERE matches the key and the current version. When no row matches, the method throws
     * GcgcCorruptedRegisterException. In that case the version held in memory and the modified
     * flags stay as they were.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        StringBuffer strSet;
        char cFirstTime;
        PreparedStatement psUpdate;
        int iIndex;
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;

        strSet = new StringBuffer(161);

        cFirstTime = ' ';

        // Stamps the update time unless the caller set it, which also puts FEC_HOR_ACT in the SET
        // list.
        if (!fecHorActModified) {
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        if (idMeaMatrixCritModified) {
            strSet.append(cFirstTime).append("ID_MEA_MATRIX_CRIT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecHorActModified) {
            strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codUsuarioActModified) {
            strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idMeaMatrixPanelModified) {
            strSet.append(cFirstTime).append("ID_MEA_MATRIX_PANEL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idCritModified) {
            strSet.append(cFirstTime).append("ID_CRIT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nodeModified) {
            strSet.append(cFirstTime).append("NODE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (tableNameModified) {
            strSet.append(cFirstTime).append("TABLE_NAME").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codModified) {
            strSet.append(cFirstTime).append("COD").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (desModified) {
            strSet.append(cFirstTime).append("DES").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (defModified) {
            strSet.append(cFirstTime).append("DEF").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OPTIMIST_LOCK always closes the SET list. After it come only the two WHERE parameters,
        // key then old version.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        // The timestamp step above always marks FEC_HOR_ACT modified, so this flag is always true
        // when control reaches here.
        if (hasColumnToUpdate) {

            StringBuffer strSentence;

            // 81 is the combined length of the fixed UPDATE prefix and the WHERE suffix. It only
            // sizes the buffer.
            strSentence = new StringBuffer(81 + strSet.length());
            strSentence.append("UPDATE CENBDM_MEA_MATRIX_CRIT SET ").append(strSet).append(" WHERE ID_MEA_MATRIX_CRIT=? AND OPTIMIST_LOCK=?");

            psUpdate = null;
            iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idMeaMatrixCritModified) {
                    if (idMeaMatrixCritNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);

                    } else {
                        psUpdate.setLong(iIndex, idMeaMatrixCrit);

                    }
                    iIndex++;
                }

                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);

                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));

                    }
                    iIndex++;
                }

                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);

                    } else {
                        psUpdate.setString(iIndex, codUsuarioAct);

                    }
                    iIndex++;
                }

                if (idMeaMatrixPanelModified) {
                    if (idMeaMatrixPanelNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);

                    } else {
                        psUpdate.setLong(iIndex, idMeaMatrixPanel);

                    }
                    iIndex++;
                }

                if (idCritModified) {
                    if (idCritNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);

                    } else {
                        psUpdate.setString(iIndex, idCrit);

                    }
                    iIndex++;
                }

                if (nodeModified) {
                    if (nodeNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);

                    } else {
                        psUpdate.setLong(iIndex, node);

                    }
                    iIndex++;
                }

                if (tableNameModified) {
                    if (tableNameNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);

                    } else {
                        psUpdate.setString(iIndex, tableName);

                    }
                    iIndex++;
                }

                if (codModified) {
                    if (codNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);

                    } else {
                        psUpdate.setString(iIndex, cod);

                    }
                    iIndex++;
                }

                if (desModified) {
                    if (desNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);

                    } else {
                        psUpdate.setString(iIndex, des);

                    }
                    iIndex++;
                }

                if (defModified) {
                    if (defNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);

                    } else {
                        if (def) {
                            psUpdate.setInt(iIndex, 1);

                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }

                    }
                    iIndex++;
                }

                // The version counts from 1 to 99 and then starts over at 1. For example, 5
                // becomes 6, and 99 becomes 1. Any value of 99 or more also goes back to 1.
                if (optimistLock < 99L) {
                    lNextOptimistLock = optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }

                // These are the last three parameters: the new version in SET, then the key and
                // the old version in WHERE. The old version stays in the field until the statement
                // succeeds.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idMeaMatrixCrit);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means that no row has this key and this version, for example because
                // another writer moved the version on or removed the row.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEA_MATRIX_CRIT");
                }

            } finally {

                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // The version is moved forward in memory only after the database has accepted the
            // update, so the object keeps matching the stored row.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();

        }


        return true;
    } // update()


    /**
     * Removes the row only if its key and version still match the values held in memory. When zero
     * rows are deleted, the method throws GcgcCorruptedRegisterException and the flags stay as
     * they were.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        PreparedStatement ps;
        int iIndex;

        ps = null;
        iIndex = 1;

        try {

            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idMeaMatrixCrit);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEA_MATRIX_CRIT");
            }

        } finally {

            if (ps != null) {
                ps.close();
            }
        }

        // Flags every column as modified, so the values still held in memory can be inserted again
        // in full.
        setModifiedFlags();

        return true;
    } // delete()


    /**
     * Looks up one row by key. It returns a fully loaded object with clean modified flags, or null
     * when no row has that key.
     */
    public static CenbdmMeaMatrixCrit read(Connection _connection, long _idMeaMatrixCrit) throws SQLException {

        CenbdmMeaMatrixCrit refCenbdmMeaMatrixCrit;
        PreparedStatement ps;
        ResultSet rs;
        int iIndex;

        refCenbdmMeaMatrixCrit = new CenbdmMeaMatrixCrit();

        ps = null;
        iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idMeaMatrixCrit);
        iIndex++;
        rs = ps.executeQuery();

        // Only the first row is read; with a unique key there is at most one.
        if (rs.next()) {
            refCenbdmMeaMatrixCrit.loadResultSet(rs);

        } else {
            refCenbdmMeaMatrixCrit = null;
        }

        ps.close();

        return refCenbdmMeaMatrixCrit;
    } // read()


    /**
     * Copies every column of the result set's current row into this object. The caller must
     * already have moved the result set onto a row with next().
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {

        // wasNull always refers to the most recent get call, so each read must be followed
        // directly by its wasNull check. Putting another read between them would set the wrong
        // null flag.
        idMeaMatrixCrit = _rs.getLong("ID_MEA_MATRIX_CRIT");
        idMeaMatrixCritNull = _rs.wasNull();

        // When the column is non-null it is read a second time. wasNull below then reflects that
        // last getDate, which for a NULL column is the first and only read.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());

        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();

        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        idMeaMatrixPanel = _rs.getLong("ID_MEA_MATRIX_PANEL");
        idMeaMatrixPanelNull = _rs.wasNull();

        idCrit = _rs.getString("ID_CRIT");
        idCritNull = _rs.wasNull();

        node = _rs.getLong("NODE");
        nodeNull = _rs.wasNull();

        tableName = _rs.getString("TABLE_NAME");
        tableNameNull = _rs.wasNull();

        cod = _rs.getString("COD");
        codNull = _rs.wasNull();

        des = _rs.getString("DES");
        desNull = _rs.wasNull();

        // A NULL DEF reads as false; defNull is what records that the column was really NULL.
        def = _rs.getBoolean("DEF");
        defNull = _rs.wasNull();

        // A freshly loaded object has nothing pending, so a later update writes only the columns
        // changed after this point.
        resetModifiedFlags();

        return;
    } // loadResultSet()


    /**
     * Loads every matched row into a Vector of CenbdmMeaMatrixCrit, which is empty when nothing
     * matches. _where and _sort are pasted into the SQL as given. Because everything is loaded
     * before the method returns, a large result is held in memory all at once.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

        String query;
        Statement myStatement;
        ResultSet ls_rs;
        Vector myCenbdmMeaMatrixCrites;
        CenbdmMeaMatrixCrit myCenbdmMeaMatrixCrit;

        query = "SELECT * FROM CENBDM_MEA_MATRIX_CRIT ";

        // A null, empty or blank _where or _sort is left out, so passing null for both returns the
        // whole table in the database's own order.
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);

        myCenbdmMeaMatrixCrites = new Vector();

        // A new object is made for each row, so the objects in the Vector do not share any state.
        while (ls_rs.next()) {
            myCenbdmMeaMatrixCrit = new CenbdmMeaMatrixCrit();
            myCenbdmMeaMatrixCrit.loadResultSet(ls_rs);
            myCenbdmMeaMatrixCrites.addElement(myCenbdmMeaMatrixCrit);
        }

        ls_rs.close();

        myStatement.close();

        return myCenbdmMeaMatrixCrites;
    } // search()


    /**
     * Like search, but hands back an iterator that builds each object only when asked for it. The
     * statement stays open until the caller calls close on the returned iterator, so the caller
     * must close it once done.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

        String query;
        Statement myStatement;
        ResultSet ls_rs;
        ISQLIterator itCenbdmMeaMatrixCrites;

        query = "SELECT * FROM CENBDM_MEA_MATRIX_CRIT ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);

        // Building the iterator already moves the cursor onto the first row (see SQLIterator).
        itCenbdmMeaMatrixCrites = new SQLIterator(ls_rs);

        return itCenbdmMeaMatrixCrites;
    } // searchIterator()


    /**
     * Returns how many rows match _where, or the whole table's row count when _where is blank.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {

        String query;
        Statement myStatement;
        ResultSet ls_rs;
        long ll_recordCount;

        query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEA_MATRIX_CRIT ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);

        // COUNT(*) always yields exactly one row, so the result of next is not checked.
        ls_rs.next();

        ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();

        myStatement.close();

        return ll_recordCount;
    } // countByCriteria()


    /**
     * Shared by the per-column sum methods. _columnName is pasted into the SQL text, so it must be
     * a valid column name or expression.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        String query;
        Statement myStatement;
        ResultSet ls_rs;
        double ld_sumatory;

        query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEA_MATRIX_CRIT ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);

        ls_rs.next();

        // SUM over zero matched rows is SQL NULL, which getDouble reads as 0. An empty match and a
        // true total of zero therefore both return 0.0.
        ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();

        myStatement.close();

        return ld_sumatory;
    } // sumByCriteria()


    /**
     * Runs a single-argument aggregate such as MAX or MIN over the matched rows and returns its
     * raw value in a small set of Java types.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

        String query;
        Statement myStatement;
        ResultSet ls_rs;
        Object obj_result;

        query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_MEA_MATRIX_CRIT ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);

        obj_result = null;

        // The result is null when there is no row or when the aggregate is SQL NULL, for example
        // MAX over zero matched rows.
        if (ls_rs.next()) {

            obj_result = ls_rs.getObject("CALCULATION");

            // Numeric results come back as Double. For example, a MAX of 42 arrives as BigDecimal
            // 42 and is returned as 42.0. A Timestamp becomes a java.sql.Date that keeps the same
            // millisecond value. Any other type is returned as it is.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());

            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }

        ls_rs.close();

        myStatement.close();

        return obj_result;
    } // functionByCriteria()


    /**
     * Returns the largest value of _columnName among the matched rows, typed as described in
     * functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    } // maxByCriteria()


    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    } // minByCriteria()


    /**
     * Takes the next value from sequence CENBDM_SEQ_MEA_MATRIX_CRIT through the default generator
     * and stores it as the key. This marks the key modified, so a following insert includes it.
     */
    public void newId(Connection _connection) throws SQLException {

        setIdMeaMatrixCrit(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_MEA_MATRIX_CRIT", this.getClass().getName(), _connection));
    } // newId()


    /**
     * Same as newId(Connection), but borrows a connection from the shared Pool for the duration of
     * the call.
     */
    public void newId() throws SQLException {

        Pool refPool;
        Connection conn;

        refPool = Pool.getInstance();
        conn = null;

        try {

            conn = refPool.getConnection();
            newId(conn);

        } finally {

            // The connection goes back to the pool even when the sequence lookup throws, so a
            // failure does not take a pooled connection out of use.
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    } // newId()


    /**
     * Reads one row ahead: the constructor and each next call move the cursor forward, and the
     * answer is kept in ne. Because of that, hasNext never touches the database and can be called
     * any number of times.
     */
    protected static class SQLIterator implements ISQLIterator {


        /**
         * rs is the open cursor; ne is true while rs is positioned on a row that has not been
         * returned yet.
         */
        ResultSet rs;
        boolean ne;


        /**
         * Moving to the first row here is what makes the first hasNext answer correct. An empty
         * result therefore gives false straight away.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        } // SQLIterator()


        public boolean hasNext() throws SQLException {
            return ne;
        } // hasNext()


        /**
         * Loads the current row first and only then moves the cursor, so each returned object
         * matches the row that hasNext reported. When no row is left, it throws
         * NoSuchElementException.
         */
        public Object next() throws SQLException {

            CenbdmMeaMatrixCrit myCenbdmMeaMatrixCrit;

            if (hasNext()) {
                myCenbdmMeaMatrixCrit = new CenbdmMeaMatrixCrit();
                myCenbdmMeaMatrixCrit.loadResultSet(rs);
                ne = rs.next();

            } else {
                throw new NoSuchElementException();
            }

            return myCenbdmMeaMatrixCrit;
        } // next()


        /**
         * Closes the statement that produced the cursor, which also ends the open query that
         * searchIterator left running.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        } // close()


    } // SQLIterator


} // class CenbdmMeaMatrixCrit
