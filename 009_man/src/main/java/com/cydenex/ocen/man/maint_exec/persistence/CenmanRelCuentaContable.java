/*
 * Holds one row of table CENMAN_REL_CUENTA_CONTABLE in memory and moves it to and from the
 * database over a JDBC Connection the caller supplies. Each column has a value field, a Null flag
 * and a Modified flag; setters raise the Modified flag, and insert and update build their SQL from
 * just the flagged columns, binding parameters in the same fixed column order used to build the
 * text. Rows come back through read, search or searchIterator, which all fill objects through
 * loadResultSet and then clear the Modified flags, so a freshly loaded object writes nothing until
 * a setter is called. OPTIMIST_LOCK is a version counter: inserts start it at 1, each update moves
 * it within 1 to 99 and requires the stored value to match, and delete also matches it. Static
 * helpers run COUNT, SUM, MAX and MIN over a raw WHERE fragment.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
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
 * Instances hold no connection of their own; every database method takes one, and the caller owns
 * its transaction and its closing.
 */
public class CenmanRelCuentaContable {

    //SENTENCES
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_REL_CUENTA_CONTABLE(ID_REL_CUENTA_CONTABLE,COD_TIPO_CUENTA,COD_TIPO_TRANSACCION,COD_CLASE_CUENTA,COD_ENTIDAD,CODIGO_CUENTA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Both this statement and the generated UPDATE match on the key and on the current lock value,
     * so a row changed by another writer since it was loaded is left untouched.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_REL_CUENTA_CONTABLE WHERE ID_REL_CUENTA_CONTABLE=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column so that loadResultSet can read all eleven by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_REL_CUENTA_CONTABLE WHERE ID_REL_CUENTA_CONTABLE=?";

    //ATTRIBUTES
    private long idRelCuentaContable;
    /**
     * Each column is kept as three fields: the value, a Null flag that starts true because a new
     * object has no values, and a Modified flag that starts false and decides whether insert and
     * update include the column.
     */
    private boolean idRelCuentaContableNull = true;
    private boolean idRelCuentaContableModified = false;
    private String codTipoCuenta;
    private boolean codTipoCuentaNull = true;
    private boolean codTipoCuentaModified = false;
    private String codTipoTransaccion;
    private boolean codTipoTransaccionNull = true;
    private boolean codTipoTransaccionModified = false;
    private String codClaseCuenta;
    private boolean codClaseCuentaNull = true;
    private boolean codClaseCuentaModified = false;
    private String codEntidad;
    private boolean codEntidadNull = true;
    private boolean codEntidadModified = false;
    private String codigoCuenta;
    private boolean codigoCuentaNull = true;
    private boolean codigoCuentaModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    /**
     * Version counter compared in the WHERE of update and delete; insert and insertAll set it to 1
     * and update advances it.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    // ACCESS METHODS
    public long getIdRelCuentaContable() {
        return (idRelCuentaContable);
    }

    /**
     * Marks the key as set and modified, so the next insert or update includes
     * ID_REL_CUENTA_CONTABLE.
     */
    public void setIdRelCuentaContable(long _idRelCuentaContable) {
        idRelCuentaContable = (_idRelCuentaContable);
        idRelCuentaContableModified = true;
        idRelCuentaContableNull = false;
    }

    /**
     * A primitive long cannot hold null, so the value is zeroed and the Null flag alone tells
     * insert and update to bind SQL NULL.
     */
    public void setNullIdRelCuentaContable() {
        idRelCuentaContable = 0;
        idRelCuentaContableModified = true;
        idRelCuentaContableNull = true;
    }

    /**
     * Sums the key column over the rows that match the raw WHERE fragment; see sumByCriteria for
     * what an empty match returns.
     */
    public static double sumIdRelCuentaContable(Connection _connection,
            String _where) throws SQLException {
        return (sumByCriteria(_connection, _where, "ID_REL_CUENTA_CONTABLE"));
    }

    public boolean isNullIdRelCuentaContable() {
        return (idRelCuentaContableNull);
    }

    /**
     * Returns an empty string both when the field is null and when it holds the literal text
     * "null", so callers never get null here; isNullCodTipoCuenta is the way to tell a real NULL
     * apart.
     */
    public String getCodTipoCuenta() {
        if (codTipoCuenta == null) {
            return ("");
        } else if (codTipoCuenta.equals("null")) {
            return ("");
        } else {
            return (codTipoCuenta);
        }
    }

    /**
     * The Null flag follows the argument, so passing null behaves like setNullCodTipoCuenta; the
     * column is marked modified either way.
     */
    public void setCodTipoCuenta(String _codTipoCuenta) {
        codTipoCuenta = (_codTipoCuenta);
        codTipoCuentaModified = true;
        codTipoCuentaNull = (codTipoCuenta == null);
    }

    public void setNullCodTipoCuenta() {
        codTipoCuenta = null;
        codTipoCuentaModified = true;
        codTipoCuentaNull = true;
    }
    /**
     * Reports the flag rather than testing the value, so it stays accurate while the getter turns
     * null into an empty string.
     */
    public boolean isNullCodTipoCuenta() {
        return (codTipoCuentaNull);
    }

    public String getCodTipoTransaccion() {
        if (codTipoTransaccion == null) {
            return ("");
        } else if (codTipoTransaccion.equals("null")) {
            return ("");
        } else {
            return (codTipoTransaccion);
        }
    }

    public void setCodTipoTransaccion(String _codTipoTransaccion) {
        codTipoTransaccion = (_codTipoTransaccion);
        codTipoTransaccionModified = true;
        codTipoTransaccionNull = (codTipoTransaccion == null);
    }

    public void setNullCodTipoTransaccion() {
        codTipoTransaccion = null;
        codTipoTransaccionModified = true;
        codTipoTransaccionNull = true;
    }
    public boolean isNullCodTipoTransaccion() {
        return (codTipoTransaccionNull);
    }

    public String getCodClaseCuenta() {
        if (codClaseCuenta == null) {
            return ("");
        } else if (codClaseCuenta.equals("null")) {
            return ("");
        } else {
            return (codClaseCuenta);
        }
    }

    public void setCodClaseCuenta(String _codClaseCuenta) {
        codClaseCuenta = (_codClaseCuenta);
        codClaseCuentaModified = true;
        codClaseCuentaNull = (codClaseCuenta == null);
    }

    public void setNullCodClaseCuenta() {
        codClaseCuenta = null;
        codClaseCuentaModified = true;
        codClaseCuentaNull = true;
    }
    public boolean isNullCodClaseCuenta() {
        return (codClaseCuentaNull);
    }

    public String getCodEntidad() {
        if (codEntidad == null) {
            return ("");
        } else if (codEntidad.equals("null")) {
            return ("");
        } else {
            return (codEntidad);
        }
    }

    public void setCodEntidad(String _codEntidad) {
        codEntidad = (_codEntidad);
        codEntidadModified = true;
        codEntidadNull = (codEntidad == null);
    }

    public void setNullCodEntidad() {
        codEntidad = null;
        codEntidadModified = true;
        codEntidadNull = true;
    }
    public boolean isNullCodEntidad() {
        return (codEntidadNull);
    }

    public String getCodigoCuenta() {
        if (codigoCuenta == null) {
            return ("");
        } else if (codigoCuenta.equals("null")) {
            return ("");
        } else {
            return (codigoCuenta);
        }
    }

    public void setCodigoCuenta(String _codigoCuenta) {
        codigoCuenta = (_codigoCuenta);
        codigoCuentaModified = true;
        codigoCuentaNull = (codigoCuenta == null);
    }

    public void setNullCodigoCuenta() {
        codigoCuenta = null;
        codigoCuentaModified = true;
        codigoCuentaNull = true;
    }
    public boolean isNullCodigoCuenta() {
        return (codigoCuentaNull);
    }

    /**
     * Returns the stored reference, which is null when the column is NULL; unlike the String
     * getters there is no empty-value substitute.
     */
    public Date getCreateDate() {
        return (createDate);
    }

    /**
     * Stores the argument after passing it through SQLLanguageHelper.simpleDateWithoutTime,
     * whereas setCreateDateExtended stores it as given; the Null flag is derived from the stored
     * result, not from the argument.
     */
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Keeps the given Date as it is; insert and update later bind it as a Timestamp built from its
     * millisecond value.
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = (_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }
    public boolean isNullCreateDate() {
        return (createDateNull);
    }

    public Date getUpdateDate() {
        return (updateDate);
    }

    /**
     * Same pattern as setCreateDate: the value passes through
     * SQLLanguageHelper.simpleDateWithoutTime, and setUpdateDateExtended is the variant that
     * stores it unchanged.
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = (_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }
    public boolean isNullUpdateDate() {
        return (updateDateNull);
    }

    public String getUpdateUser() {
        if (updateUser == null) {
            return ("");
        } else if (updateUser.equals("null")) {
            return ("");
        } else {
            return (updateUser);
        }
    }

    public void setUpdateUser(String _updateUser) {
        updateUser = (_updateUser);
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }
    public boolean isNullUpdateUser() {
        return (updateUserNull);
    }

    public String getUpdateProgram() {
        if (updateProgram == null) {
            return ("");
        } else if (updateProgram.equals("null")) {
            return ("");
        } else {
            return (updateProgram);
        }
    }

    public void setUpdateProgram(String _updateProgram) {
        updateProgram = (_updateProgram);
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }
    public boolean isNullUpdateProgram() {
        return (updateProgramNull);
    }

    public long getOptimistLock() {
        return (optimistLock);
    }

    /**
     * Called by insert, insertAll and update once they have fixed the row's lock, which also
     * raises optimistLockModified until resetModifiedFlags clears it.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = (_optimistLock);
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums OPTIMIST_LOCK over matching rows through sumByCriteria.
     */
    public static double sumOptimistLock(Connection _connection, String _where)
            throws SQLException {
        return (sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
    }

    public boolean isNullOptimistLock() {
        return (optimistLockNull);
    }

    /**
     * Builds a detached object through the public setters, so every field of the copy ends up
     * marked modified and inserting the copy writes all columns. String fields are read through
     * the getters, so a stored literal "null" becomes an empty string, and dates go through
     * setCreateDate and setUpdateDate rather than the Extended setters.
     */
    public CenmanRelCuentaContable copy()
    {
        CenmanRelCuentaContable newObj = new CenmanRelCuentaContable();

        // Fill the new object with local values:
        if (idRelCuentaContableNull)  {
            newObj.setNullIdRelCuentaContable();
        } else {
            newObj.setIdRelCuentaContable(this.getIdRelCuentaContable());
        }
        if (codTipoCuentaNull)  {
            newObj.setNullCodTipoCuenta();
        } else {
            newObj.setCodTipoCuenta(this.getCodTipoCuenta());
        }
        if (codTipoTransaccionNull)  {
            newObj.setNullCodTipoTransaccion();
        } else {
            newObj.setCodTipoTransaccion(this.getCodTipoTransaccion());
        }
        if (codClaseCuentaNull)  {
            newObj.setNullCodClaseCuenta();
        } else {
            newObj.setCodClaseCuenta(this.getCodClaseCuenta());
        }
        if (codEntidadNull)  {
            newObj.setNullCodEntidad();
        } else {
            newObj.setCodEntidad(this.getCodEntidad());
        }
        if (codigoCuentaNull)  {
            newObj.setNullCodigoCuenta();
        } else {
            newObj.setCodigoCuenta(this.getCodigoCuenta());
        }
        if (createDateNull)  {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(this.getCreateDate());
        }
        if (updateDateNull)  {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(this.getUpdateDate());
        }
        if (updateUserNull)  {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if (updateProgramNull)  {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if (optimistLockNull)  {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        return newObj;
    }

    /**
     * Called after a successful insert, insertAll, update or load, so the next update writes only
     * the columns changed from then on.
     */
    protected void resetModifiedFlags()
    {
        idRelCuentaContableModified = false;
        codTipoCuentaModified = false;
        codTipoTransaccionModified = false;
        codClaseCuentaModified = false;
        codEntidadModified = false;
        codigoCuentaModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
    }

    /**
     * Used by delete so that a following insert of the same object writes every column back.
     */
    protected void setModifiedFlags()
    {
        idRelCuentaContableModified = true;
        codTipoCuentaModified = true;
        codTipoTransaccionModified = true;
        codClaseCuentaModified = true;
        codEntidadModified = true;
        codigoCuentaModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
    }

    // DATABASE ACCESS METHODS
    public boolean insert(Connection _connection) throws SQLException {
        // cFirstTime starts as a space and becomes a comma after the first column, so later items
        // are comma-separated. Example: with only codTipoCuenta and codigoCuenta modified,
        // strColumns becomes ' "COD_TIPO_CUENTA","CODIGO_CUENTA","OPTIMIST_LOCK"' and strValues '
        // ?,?,?'. Columns not modified are left out of the INSERT and get whatever the table
        // supplies for omitted columns.
        char cFirstTime = ' ';
        StringBuffer strColumns = new StringBuffer(190);
        StringBuffer strValues = new StringBuffer(33);

        // COLUMNS:
        if (idRelCuentaContableModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_REL_CUENTA_CONTABLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTipoCuentaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_CUENTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTipoTransaccionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_TRANSACCION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codClaseCuentaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CLASE_CUENTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codEntidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ENTIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codigoCuentaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CODIGO_CUENTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whatever its flag says, so every inserted row starts with a
        // version value.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_REL_CUENTA_CONTABLE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // iIndex walks the placeholders in the same order the columns were appended above; the two
        // sequences must stay in step or values land in the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idRelCuentaContableModified) {
                if (idRelCuentaContableNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idRelCuentaContable);
                }
                iIndex++;
            }
            if (codTipoCuentaModified) {
                if (codTipoCuentaNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codTipoCuenta);
                }
                iIndex++;
            }
            if (codTipoTransaccionModified) {
                if (codTipoTransaccionNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codTipoTransaccion);
                }
                iIndex++;
            }
            if (codClaseCuentaModified) {
                if (codClaseCuentaNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codClaseCuenta);
                }
                iIndex++;
            }
            if (codEntidadModified) {
                if (codEntidadNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codEntidad);
                }
                iIndex++;
            }
            if (codigoCuentaModified) {
                if (codigoCuentaNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codigoCuenta);
                }
                iIndex++;
            }
            // Dates are bound as Timestamps from their millisecond value, so any time part kept by
            // the Extended setters reaches the database; a null date is bound as Types.DATE.
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            // The lock is bound as 1 and the object's own counter is set to 1 too, so a later
            // update on this object matches the stored row.
            ps.setLong(iIndex, 1l);
            setOptimistLock(1l);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate did not throw; on an exception the Modified flags stay
        // set. The method returns true on every normal exit, and failures surface as SQLException.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all eleven columns through SQL_INSERT_ALL regardless of the Modified flags, binding
     * NULL wherever a Null flag is set; the binding order below must follow the column list in
     * that constant.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idRelCuentaContableNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idRelCuentaContable);
            }
            iIndex++;
            if (codTipoCuentaNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codTipoCuenta);
            }
            iIndex++;
            if (codTipoTransaccionNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codTipoTransaccion);
            }
            iIndex++;
            if (codClaseCuentaNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codClaseCuenta);
            }
            iIndex++;
            if (codEntidadNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codEntidad);
            }
            iIndex++;
            if (codigoCuentaNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codigoCuenta);
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            // As in insert, the stored lock starts at 1 and the object's counter is aligned with
            // it.
            ps.setLong(iIndex, 1l);
            setOptimistLock(1l);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        char cFirstTime = ' ';
        // Turns true only for data columns; OPTIMIST_LOCK is always appended to SET but does not
        // count, so an object with just the lock changed sends no statement.
        boolean hasColumnToUpdate = false;
        StringBuffer strSet = new StringBuffer(212);
        // Starts at 1 but is replaced before binding by the successor of the current lock.
        long lNextOptimistLock = 1;
        // SET CLAUSE:
        if (idRelCuentaContableModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_REL_CUENTA_CONTABLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTipoCuentaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_CUENTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTipoTransaccionModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_TRANSACCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codClaseCuentaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CLASE_CUENTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codEntidadModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ENTIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codigoCuentaModified) {
            strSet.append(cFirstTime);
            strSet.append("CODIGO_CUENTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock goes last in SET, which is why it is bound after all data columns and before
        // the two WHERE parameters.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) { // Don't update if no column has been modified

            StringBuffer strSentence = new StringBuffer(89 + strSet.length());
            strSentence.append("UPDATE CENMAN_REL_CUENTA_CONTABLE SET ");
            strSentence.append(strSet);
            // Example with only codEntidad modified: 'UPDATE CENMAN_REL_CUENTA_CONTABLE SET
            // COD_ENTIDAD=?,OPTIMIST_LOCK=? WHERE ID_REL_CUENTA_CONTABLE=? AND OPTIMIST_LOCK=?',
            // which has four parameters.
            strSentence.append(" WHERE ID_REL_CUENTA_CONTABLE=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idRelCuentaContableModified) {
                    if (idRelCuentaContableNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idRelCuentaContable);
                    }
                    iIndex++;
                }
                if (codTipoCuentaModified) {
                    if (codTipoCuentaNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codTipoCuenta);
                    }
                    iIndex++;
                }
                if (codTipoTransaccionModified) {
                    if (codTipoTransaccionNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codTipoTransaccion);
                    }
                    iIndex++;
                }
                if (codClaseCuentaModified) {
                    if (codClaseCuentaNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codClaseCuenta);
                    }
                    iIndex++;
                }
                if (codEntidadModified) {
                    if (codEntidadNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codEntidad);
                    }
                    iIndex++;
                }
                if (codigoCuentaModified) {
                    if (codigoCuentaNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codigoCuenta);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }

                // OPTIMIST_LOCK
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // The counter cycles through 1 to 99: a stored 7 becomes 8, 98 becomes 99, and 99
                // wraps back to 1. The new value goes into SET while the old one stays in the
                // WHERE.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // WHERE
                psUpdate.setLong(iIndex, idRelCuentaContable);
                iIndex++;
                // The WHERE uses the object's current key field and the lock it last read or
                // wrote, so the update succeeds only if the stored row still carries that same
                // lock.
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means no row with this key holds that lock, either because it was
                // removed or because another update advanced the lock; the object then keeps its
                // old lock and its Modified flags.
                if (psUpdate.executeUpdate() == 0) {
                    // CORRUPTED REGISTER: throw exception
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_REL_CUENTA_CONTABLE");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // Updated only after the statement succeeded, keeping the object's lock equal to the
            // stored one for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        // Also returns true when nothing was written because no data column was modified.
        return true;
    }

    /**
     * Deletes by key and current lock, reading the value fields directly without checking their
     * Null flags; a zero row count raises GcgcCorruptedRegisterException just as in update.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, idRelCuentaContable);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
                // CORRUPTED REGISTER: throw exception
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_REL_CUENTA_CONTABLE");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Marks every column modified so the object can be inserted again with all its values.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a new object filled from the row with the given key, or null when no row matches;
     * the caller needs no existing instance.
     */
    public static CenmanRelCuentaContable read(Connection _connection, long _idRelCuentaContable) throws SQLException {
        CenmanRelCuentaContable refCenmanRelCuentaContable = new CenmanRelCuentaContable();

        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);

        ps.setLong(iIndex, _idRelCuentaContable);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCenmanRelCuentaContable.loadResultSet(rs);
        } else {
            refCenmanRelCuentaContable = null;
        }

        // Closing the statement also closes its result set under JDBC rules.
        ps.close();

        return refCenmanRelCuentaContable;
    }

    /**
     * Reads the row the ResultSet currently sits on, by column name, so callers must have moved it
     * with next() first. getLong and getString give 0 or null on SQL NULL, so wasNull right after
     * each read is what sets the Null flag.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idRelCuentaContable = _rs.getLong("ID_REL_CUENTA_CONTABLE");
        idRelCuentaContableNull = _rs.wasNull();
        codTipoCuenta = _rs.getString("COD_TIPO_CUENTA");
        codTipoCuentaNull = _rs.wasNull();
        codTipoTransaccion = _rs.getString("COD_TIPO_TRANSACCION");
        codTipoTransaccionNull = _rs.wasNull();
        codClaseCuenta = _rs.getString("COD_CLASE_CUENTA");
        codClaseCuentaNull = _rs.wasNull();
        codEntidad = _rs.getString("COD_ENTIDAD");
        codEntidadNull = _rs.wasNull();
        codigoCuenta = _rs.getString("CODIGO_CUENTA");
        codigoCuentaNull = _rs.wasNull();
        // getDate is called twice when the value exists; wasNull then reflects the second call,
        // and when the first call returns null it reflects that one, so createDateNull matches the
        // column either way. The value is copied into a fresh java.sql.Date.
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // Clearing the flags after loading means an update right after a read writes nothing until
        // a setter is used.
        resetModifiedFlags();
    }

    /**
     * _where and _sort are pasted into the SQL text as written, so they must be valid SQL
     * fragments using the table's column names; null or blank values drop the clause. Example:
     * _where "COD_ENTIDAD='A'" and _sort "CODIGO_CUENTA" give 'SELECT * FROM
     * CENMAN_REL_CUENTA_CONTABLE WHERE COD_ENTIDAD='A'  ORDER BY CODIGO_CUENTA '.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_REL_CUENTA_CONTABLE ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Every matching row is loaded into this Vector before returning; no match yields an empty
        // Vector, not null.
        Vector myCenmanRelCuentaContablees = new Vector();
        while (ls_rs.next()) {
            CenmanRelCuentaContable myCenmanRelCuentaContable = new CenmanRelCuentaContable();
            myCenmanRelCuentaContable.loadResultSet(ls_rs);
            myCenmanRelCuentaContablees.addElement(myCenmanRelCuentaContable);
        }
        ls_rs.close();
        myStatement.close();

        return myCenmanRelCuentaContablees;
    }

    /**
     * Builds the query exactly as search does, but rows are loaded one at a time by SQLIterator;
     * the Statement stays open until the iterator's close is called, so callers must close it.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_REL_CUENTA_CONTABLE ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenmanRelCuentaContablees = new SQLIterator(ls_rs);

        return itCenmanRelCuentaContablees;
    }

    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_REL_CUENTA_CONTABLE ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // COUNT(*) always returns one row, so this single next() lands on it; no matching rows
        // yields 0.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Returns the SUM as a double; when no rows match, SQL gives NULL and getDouble reports it as
     * 0, so a result of 0 cannot tell an empty match from a real total of zero.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_REL_CUENTA_CONTABLE ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Runs the aggregate named by _function over _columnName, both inserted as text. BigDecimal
     * results become Double and Timestamp results become java.sql.Date, other types are returned
     * as the driver gives them, and null comes back when the aggregate is NULL, as for MAX or MIN
     * over no rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
            String _function)  throws SQLException {
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_REL_CUENTA_CONTABLE ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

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

    /**
     * Returns the largest value of _columnName among matching rows, typed as described for
     * functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the smallest value of _columnName among matching rows, with the same typing rules as
     * maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    //Hook for generating a new application key; this table generates none.
    public void newId(Connection _connection) throws SQLException
    {
    }

    //Calls newId(Connection) with a connection taken from the pool.
    public void newId() throws SQLException {
        // The connection is handed back in finally, so it returns to the pool even when
        // newId(Connection) throws.
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            // RETURN CONNECTION TO THE POOL
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }

    }

    //         An iterator class for objects selected from the database
    protected static class SQLIterator implements ISQLIterator {
        /**
         * rs is the open cursor this iterator works through; ne records whether that cursor
         * currently sits on a row not yet returned.
         */
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Advances once up front so hasNext can answer without moving the cursor; an empty
            // result makes hasNext false at once.
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException {
            return ne;
        }
        /**
         * Loads the current row and then advances, so each row is returned once; calling next past
         * the end throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanRelCuentaContable myCenmanRelCuentaContable = new CenmanRelCuentaContable();
                myCenmanRelCuentaContable.loadResultSet(rs);
                ne = rs.next();
                return myCenmanRelCuentaContable;
            } else {
                throw new NoSuchElementException();
            }
        }
        public void close() throws SQLException {
            // Closes the Statement that produced the cursor, which searchIterator left open, and
            // then the ResultSet itself.
            rs.getStatement().close();
            rs.close();
        }
    }
}
