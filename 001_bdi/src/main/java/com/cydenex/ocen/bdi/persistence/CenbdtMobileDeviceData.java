/*
 * Maps one row of table CENBDT_MOBILE_DEVICE_DATA to a Java object and runs inserts, updates,
 * deletes, lookups and aggregate queries for it over JDBC. Each column is held as three fields: a
 * value, a null flag and a modified flag. Setters raise the modified flag, and insert and update
 * list and bind only the modified columns, both walking the fields in the same fixed order.
 * OPTIMIST_LOCK serves as a row version: insert writes 1, while update and delete match on the id
 * plus the current lock, and update also advances the lock. Rows come back through loadResultSet,
 * which fills every field and clears the modified flags, either all at once into a Vector or one
 * by one through SQLIterator, which the caller must close.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * CENBDT_MOBILE_DEVICE_DATA
 */
public class CenbdtMobileDeviceData {

    /**
     * Returns the raw primitive, so after setNullIdDeviceData this gives 0; only
     * isNullIdDeviceData tells a NULL column apart from a stored zero.
     */
    public long getIdDeviceData() {
        return this.idDeviceData;
    }

    /**
     * The modified flag makes insert and update include ID_DEVICE_DATA. Clearing the null flag
     * means a 0 passed here is written as the number 0, not as NULL.
     */
    public void setIdDeviceData(long _idDeviceData) {
        this.idDeviceData = _idDeviceData;
        this.idDeviceDataModified = true;
        this.idDeviceDataNull = false;
    }

    /**
     * The 0 is only a placeholder; because the null flag is set, insert and update bind SQL NULL
     * of type NUMERIC instead of the value.
     */
    public void setNullIdDeviceData() {
        this.idDeviceData = 0;
        this.idDeviceDataModified = true;
        this.idDeviceDataNull = true;
    }

    /**
     * Returns the sum of idDeviceData column
     * @return The sum result
     */
    public static double sumIdDeviceData(Connection _connection, String _where) throws SQLException {
        // Delegates to sumByCriteria with the column name; _where is placed after WHERE as given,
        // and a null or blank _where sums over the whole table.
        return sumByCriteria(_connection, _where, "ID_DEVICE_DATA");
    }

    public boolean isNullIdDeviceData() {
        return this.idDeviceDataNull;
    }

    /**
     * Both a Java null and the literal text "null" come back as "", so this getter never returns
     * null. Example: after loading a row whose CODIGO is NULL, getCodigo() gives "" while
     * isNullCodigo() gives true.
     */
    public String getCodigo() {
        if (this.codigo == null) {
            return "";
        }
        if (this.codigo.equals("null")) {
            return "";
        }
        return this.codigo;
    }

    public void setCodigo(String _codigo) {
        this.codigo = _codigo;
        this.codigoModified = true;
        // Passing null here has the same effect as setNullCodigo, because the null flag is derived
        // from the stored argument.
        this.codigoNull = (this.codigo == null);
    }

    public void setNullCodigo() {
        this.codigo = null;
        this.codigoModified = true;
        this.codigoNull = true;
    }

    public boolean isNullCodigo() {
        return this.codigoNull;
    }

    /**
     * Same mapping as getCodigo: null and the text "null" both yield "", so use isNullDescripcion
     * to detect a NULL column.
     */
    public String getDescripcion() {
        if (this.descripcion == null) {
            return "";
        }
        if (this.descripcion.equals("null")) {
            return "";
        }
        return this.descripcion;
    }

    public void setDescripcion(String _descripcion) {
        this.descripcion = _descripcion;
        this.descripcionModified = true;
        this.descripcionNull = (this.descripcion == null);
    }

    public void setNullDescripcion() {
        this.descripcion = null;
        this.descripcionModified = true;
        this.descripcionNull = true;
    }

    public boolean isNullDescripcion() {
        return this.descripcionNull;
    }

    /**
     * Same mapping as getCodigo: null and the text "null" both yield "".
     */
    public String getMacAdress() {
        if (this.macAdress == null) {
            return "";
        }
        if (this.macAdress.equals("null")) {
            return "";
        }
        return this.macAdress;
    }

    public void setMacAdress(String _macAdress) {
        this.macAdress = _macAdress;
        this.macAdressModified = true;
        this.macAdressNull = (this.macAdress == null);
    }

    public void setNullMacAdress() {
        this.macAdress = null;
        this.macAdressModified = true;
        this.macAdressNull = true;
    }

    public boolean isNullMacAdress() {
        return this.macAdressNull;
    }

    /**
     * Returns the stored Date object itself, so calling setTime on the result changes this bean's
     * value without raising the modified flag.
     */
    public Date getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(Date _createDate) {
        // The plain setter stores the result of SQLLanguageHelper.simpleDateWithoutTime, and the
        // null flag is computed from that result rather than from the argument.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     * The Extended variant stores the argument unchanged. Dates are bound with setTimestamp built
     * from getTime, so whatever milliseconds this Date carries reach the insert or update.
     */
    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return this.createDateNull;
    }

    /**
     * Returns the stored Date object, not a copy.
     */
    public Date getUpdateDate() {
        return this.updateDate;
    }

    public void setUpdateDate(Date _updateDate) {
        // Like setCreateDate, stores the helper's result and derives the null flag from it.
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    /**
     * Stores the argument as given, without passing it through the helper.
     */
    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return this.updateDateNull;
    }

    /**
     * Null and the text "null" both come back as "".
     */
    public String getUpdateProgram() {
        if (this.updateProgram == null) {
            return "";
        }
        if (this.updateProgram.equals("null")) {
            return "";
        }
        return this.updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram == null);
    }

    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return this.updateProgramNull;
    }

    /**
     * Null and the text "null" both come back as "".
     */
    public String getUpdateUser() {
        if (this.updateUser == null) {
            return "";
        }
        if (this.updateUser.equals("null")) {
            return "";
        }
        return this.updateUser;
    }

    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
    }

    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return this.updateUserNull;
    }

    /**
     * This version number is what update and delete put in their WHERE clause, so it must still
     * match the database row for those calls to succeed.
     */
    public long getOptimistLock() {
        return this.optimistLock;
    }

    /**
     * Setting the lock by hand changes which row version update and delete will match. insert
     * overwrites it with 1, and neither insert nor update reads the lock's modified flag; both
     * always write the column.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Returns the sum of optimistLock column
     * @return The sum result
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        // Delegates to sumByCriteria over OPTIMIST_LOCK.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    /**
     * Returns 0 when the column is NULL; check isNullNodo to tell the two cases apart.
     */
    public long getNodo() {
        return this.nodo;
    }

    public void setNodo(long _nodo) {
        this.nodo = _nodo;
        this.nodoModified = true;
        this.nodoNull = false;
    }

    public void setNullNodo() {
        this.nodo = 0;
        this.nodoModified = true;
        this.nodoNull = true;
    }

    /**
     * Returns the sum of nodo column
     * @return The sum result
     */
    public static double sumNodo(Connection _connection, String _where) throws SQLException {
        // Delegates to sumByCriteria over NODO.
        return sumByCriteria(_connection, _where, "NODO");
    }

    public boolean isNullNodo() {
        return this.nodoNull;
    }

    public Date getFecUltSincBdi() {
        return this.fecUltSincBdi;
    }

    /**
     * Stores the helper's result; the null flag follows that result.
     */
    public void setFecUltSincBdi(Date _fecUltSincBdi) {
        this.fecUltSincBdi = SQLLanguageHelper.simpleDateWithoutTime(_fecUltSincBdi);
        this.fecUltSincBdiModified = true;
        this.fecUltSincBdiNull = (this.fecUltSincBdi == null);
    }

    /**
     * Stores the argument as given, keeping every millisecond it holds.
     */
    public void setFecUltSincBdiExtended(Date _fecUltSincBdi) {
        this.fecUltSincBdi = _fecUltSincBdi;
        this.fecUltSincBdiModified = true;
        this.fecUltSincBdiNull = (this.fecUltSincBdi == null);
    }

    public void setNullFecUltSincBdi() {
        this.fecUltSincBdi = null;
        this.fecUltSincBdiModified = true;
        this.fecUltSincBdiNull = true;
    }

    public boolean isNullFecUltSincBdi() {
        return this.fecUltSincBdiNull;
    }
    public Date getFecUltSincAlmacenes() {
        return this.fecUltSincAlmacenes;
    }

    /**
     * Stores the helper's result; the null flag follows that result.
     */
    public void setFecUltSincAlmacenes(Date _fecUltSincAlmacenes) {
        this.fecUltSincAlmacenes = SQLLanguageHelper.simpleDateWithoutTime(_fecUltSincAlmacenes);
        this.fecUltSincAlmacenesModified = true;
        this.fecUltSincAlmacenesNull = (this.fecUltSincAlmacenes == null);
    }

    /**
     * Stores the argument as given, keeping every millisecond it holds.
     */
    public void setFecUltSincAlmacenesExtended(Date _fecUltSincAlmacenes) {
        this.fecUltSincAlmacenes = _fecUltSincAlmacenes;
        this.fecUltSincAlmacenesModified = true;
        this.fecUltSincAlmacenesNull = (this.fecUltSincAlmacenes == null);
    }

    public void setNullFecUltSincAlmacenes() {
        this.fecUltSincAlmacenes = null;
        this.fecUltSincAlmacenesModified = true;
        this.fecUltSincAlmacenesNull = true;
    }

    public boolean isNullFecUltSincAlmacenes() {
        return this.fecUltSincAlmacenesNull;
    }

    /**
     * Builds the copy through the public setters, so every column in the new object is marked
     * modified whether or not it was in this one, and an insert of the copy lists all twelve
     * columns. Strings pass through the getters, and dates pass through the plain setters and
     * therefore through simpleDateWithoutTime again. The lock value is copied too, so an update of
     * the copy matches the same row version.
     */
    public CenbdtMobileDeviceData copy() {
        CenbdtMobileDeviceData newObj = new CenbdtMobileDeviceData();
        if (this.idDeviceDataNull) {
            newObj.setNullIdDeviceData();
        } else {
            newObj.setIdDeviceData(this.getIdDeviceData());
        }
        if (this.codigoNull) {
            newObj.setNullCodigo();
        } else {
            newObj.setCodigo(this.getCodigo());
        }
        if (this.descripcionNull) {
            newObj.setNullDescripcion();
        } else {
            newObj.setDescripcion(this.getDescripcion());
        }
        if (this.macAdressNull) {
            newObj.setNullMacAdress();
        } else {
            newObj.setMacAdress(this.getMacAdress());
        }
        if (this.createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(this.getCreateDate());
        }
        if (this.updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(this.getUpdateDate());
        }
        if (this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if (this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if (this.nodoNull) {
            newObj.setNullNodo();
        } else {
            newObj.setNodo(this.getNodo());
        }
        if (this.fecUltSincBdiNull) {
            newObj.setNullFecUltSincBdi();
        } else {
            newObj.setFecUltSincBdi(this.getFecUltSincBdi());
        }
        if (this.fecUltSincAlmacenesNull) {
            newObj.setNullFecUltSincAlmacenes();
        } else {
            newObj.setFecUltSincAlmacenes(this.getFecUltSincAlmacenes());
        }
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet. From
     * then on the bean tracks only changes made after its last sync with the database.
     */
    protected void resetModifiedFlags() {
        this.idDeviceDataModified = false;
        this.codigoModified = false;
        this.descripcionModified = false;
        this.macAdressModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.optimistLockModified = false;
        this.nodoModified = false;
        this.fecUltSincBdiModified = false;
        this.fecUltSincAlmacenesModified = false;
    }

    /**
     * Used by delete, so that calling insert on a deleted bean writes every column back.
     */
    protected void setModifiedFlags() {
        this.idDeviceDataModified = true;
        this.codigoModified = true;
        this.descripcionModified = true;
        this.macAdressModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.optimistLockModified = true;
        this.nodoModified = true;
        this.fecUltSincBdiModified = true;
        this.fecUltSincAlmacenesModified = true;
    }

    /**
     * Inserts a row into the database using the object as source
     * @return TRUE if the insert succeed.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // The column list and the placeholder list are built in the same field order that the
        // binding block below follows. Adding a column means changing both blocks in step, or
        // later parameters shift onto the wrong columns.
        StringBuffer strColumns = new StringBuffer(154);
        StringBuffer strValues = new StringBuffer(33);
        // Starts as a space and becomes a comma after the first column, so the list reads '
        // "ID_DEVICE_DATA","CODIGO"' with no leading comma.
        char cFirstTime=' ';
        if (this.idDeviceDataModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_DEVICE_DATA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (this.codigoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CODIGO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (this.descripcionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DESCRIPCION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (this.macAdressModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("MAC_ADRESS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (this.createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (this.updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (this.updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (this.updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (this.nodoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("NODO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (this.fecUltSincBdiModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_ULT_SINC_BDI");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (this.fecUltSincAlmacenesModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_ULT_SINC_ALMACENES");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        // OPTIMIST_LOCK is appended last whatever its flag says. For a fresh bean with no setter
        // called, the statement becomes INSERT INTO CENBDT_MOBILE_DEVICE_DATA( "OPTIMIST_LOCK")
        // VALUES ( ?).
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
        // The initial capacity covers the fixed SQL text plus both lists; it only presizes the
        // buffer.
        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_MOBILE_DEVICE_DATA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // iIndex advances only inside the modified branches, so after k modified columns it equals
        // k+1, which is the position of the lock placeholder.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.idDeviceDataModified) {
                if (this.idDeviceDataNull) {
                    // The null flag wins over the stored primitive, so a nulled id is sent as NULL
                    // rather than 0.
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idDeviceData);
                }
                iIndex++;
            }
            if (this.codigoModified) {
                if (this.codigoNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.codigo);
                }
                iIndex++;
            }
            if (this.descripcionModified) {
                if (this.descripcionNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.descripcion);
                }
                iIndex++;
            }
            if (this.macAdressModified) {
                if (this.macAdressNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.macAdress);
                }
                iIndex++;
            }
            if (this.createDateModified) {
                if (this.createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // Dates are sent as Timestamps built from getTime, so any time of day held in
                    // the Date is sent as well; a null date is bound with type DATE.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }
            if (this.updateDateModified) {
                if (this.updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
                }
                iIndex++;
            }
            if (this.updateProgramModified) {
                if (this.updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateProgram);
                }
                iIndex++;
            }
            if (this.updateUserModified) {
                if (this.updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateUser);
                }
                iIndex++;
            }
            if (this.nodoModified) {
                if (this.nodoNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.nodo);
                }
                iIndex++;
            }
            if (this.fecUltSincBdiModified) {
                if (this.fecUltSincBdiNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecUltSincBdi.getTime()));
                }
                iIndex++;
            }
            if (this.fecUltSincAlmacenesModified) {
                if (this.fecUltSincAlmacenesNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecUltSincAlmacenes.getTime()));
                }
                iIndex++;
            }
            // Every new row starts at version 1.
            ps.setLong(iIndex, 1);
            // The lock is set in memory before executeUpdate. If execution throws, the bean
            // already holds 1 while its modified flags stay set, so a retry sends the same
            // columns.
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only after a successful execute; clearing the flags means a later update sends
        // only the changes made after this insert.
        resetModifiedFlags();
        // Always returns true; a failure shows up as a SQLException instead.
        return true;
    }

    /**
     * Inserts a row into the database using the object as source. Ignores the fields modified and inserts allways all the column
     * @return TRUE if the insert succeed.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Unlike insert, this ignores the modified flags and binds all twelve columns; the null
        // flags alone decide which ones are sent as NULL.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // The placeholders follow the listed column order, and the bindings below follow that
            // order with OPTIMIST_LOCK last at position 12.
            ps = _connection.prepareStatement("INSERT INTO CENBDT_MOBILE_DEVICE_DATA(ID_DEVICE_DATA,CODIGO,DESCRIPCION,MAC_ADRESS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,NODO,FEC_ULT_SINC_BDI,FEC_ULT_SINC_ALMACENES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
            if (this.idDeviceDataNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idDeviceData);
            }
            iIndex++;
            if (this.codigoNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codigo);
            }
            iIndex++;
            if (this.descripcionNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.descripcion);
            }
            iIndex++;
            if (this.macAdressNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.macAdress);
            }
            iIndex++;
            if (this.createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
            }
            iIndex++;
            if (this.updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
            }
            iIndex++;
            if (this.updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;
            if (this.updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateUser);
            }
            iIndex++;
            if (this.nodoNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.nodo);
            }
            iIndex++;
            if (this.fecUltSincBdiNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecUltSincBdi.getTime()));
            }
            iIndex++;
            if (this.fecUltSincAlmacenesNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecUltSincAlmacenes.getTime()));
            }
            iIndex++;
            // The stored lock is ignored; the row is written with version 1.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Clears the flags only after a successful execute; on an exception they remain as they
        // were.
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the fields on a database row using the object as source
     * @return TRUE if the update was successfull
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Builds the SET list from the modified columns in the same order that the binding block
        // below uses, then appends the lock and the WHERE clause.
        StringBuffer strSet = new StringBuffer(176);
        char cFirstTime=' ';
        // Tracks whether any data column changed; the lock column alone does not count as a
        // change.
        boolean hasColumnToUpdate = false;
        // Holds the next version number; it is recomputed below before it is used.
        long lNextOptimistLock = 1;
        if (this.idDeviceDataModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_DEVICE_DATA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (this.codigoModified) {
            strSet.append(cFirstTime);
            strSet.append("CODIGO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (this.descripcionModified) {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPCION");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (this.macAdressModified) {
            strSet.append(cFirstTime);
            strSet.append("MAC_ADRESS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (this.createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (this.updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (this.updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (this.updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (this.nodoModified) {
            strSet.append(cFirstTime);
            strSet.append("NODO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (this.fecUltSincBdiModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_ULT_SINC_BDI");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (this.fecUltSincAlmacenesModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_ULT_SINC_ALMACENES");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        // The lock's assignment always closes the SET list, after any modified columns.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With no modified data column, no statement runs, the lock stays unchanged and the method
        // still returns true.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(80 + strSet.length());
            strSentence.append("UPDATE CENBDT_MOBILE_DEVICE_DATA SET ");
            strSentence.append(strSet);
            // Matching on both the id and the current lock means a row whose version has moved on
            // since this bean was read matches nothing.
            strSentence.append(" WHERE ID_DEVICE_DATA=?");
            strSentence.append(" AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.idDeviceDataModified) {
                    if (this.idDeviceDataNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idDeviceData);
                    }
                    iIndex++;
                }
                if (this.codigoModified) {
                    if (this.codigoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.codigo);
                    }
                    iIndex++;
                }
                if (this.descripcionModified) {
                    if (this.descripcionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.descripcion);
                    }
                    iIndex++;
                }
                if (this.macAdressModified) {
                    if (this.macAdressNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.macAdress);
                    }
                    iIndex++;
                }
                if (this.createDateModified) {
                    if (this.createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateDateModified) {
                    if (this.updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateProgramModified) {
                    if (this.updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateProgram);
                    }
                    iIndex++;
                }
                if (this.updateUserModified) {
                    if (this.updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateUser);
                    }
                    iIndex++;
                }
                if (this.nodoModified) {
                    if (this.nodoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.nodo);
                    }
                    iIndex++;
                }
                if (this.fecUltSincBdiModified) {
                    if (this.fecUltSincBdiNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecUltSincBdi.getTime()));
                    }
                    iIndex++;
                }
                if (this.fecUltSincAlmacenesModified) {
                    if (this.fecUltSincAlmacenesNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecUltSincAlmacenes.getTime()));
                    }
                    iIndex++;
                }
                // Next version: lock 5 becomes 6, and lock 99 becomes 1. Any value of 99 or more,
                // such as 150, also restarts at 1.
                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // Binding order is the new lock, then the id, then the old lock. This matches
                // OPTIMIST_LOCK=? in SET followed by ID_DEVICE_DATA=? AND OPTIMIST_LOCK=? in
                // WHERE.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, this.idDeviceData);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                // Zero rows means no row has this id together with this lock value. The exception
                // is thrown before the in-memory lock advances, so the bean keeps its old lock and
                // its modified flags.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MOBILE_DEVICE_DATA");
                }
            } finally {
                if (psUpdate!=null) {
                    psUpdate.close();
                }
            }
            // The in-memory lock is advanced only after the database accepted the new value, so
            // the next update or delete matches the row as it now stands.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes by id plus current lock, whatever the modified flags are. Zero affected rows raises
     * GcgcCorruptedRegisterException, which happens when the row is gone or its version differs
     * from this bean's.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement("DELETE FROM CENBDT_MOBILE_DEVICE_DATA WHERE ID_DEVICE_DATA=? AND OPTIMIST_LOCK=?");
            ps.setLong(iIndex, this.idDeviceData);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MOBILE_DEVICE_DATA");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Marks every column modified, so a later insert() writes the full row back.
        setModifiedFlags();
        return true;
    }

    /**
     * Looks up one row by primary key with SQL_READ. It returns null when no row matches,
     * otherwise a bean loaded with a clean set of modified flags.
     */
    public static CenbdtMobileDeviceData read(Connection _connection, long _idDeviceData) throws SQLException {
        CenbdtMobileDeviceData refCenbdtMobileDeviceData = new CenbdtMobileDeviceData();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idDeviceData);
        iIndex++;
        ResultSet rs=ps.executeQuery();
        if (rs.next()) {
            refCenbdtMobileDeviceData.loadResultSet(rs);
        } else {
            refCenbdtMobileDeviceData = null;
        }
        ps.close();
        return refCenbdtMobileDeviceData;
    }

    /**
     * Reads columns by name, so it works on any result set carrying these columns, such as the
     * SELECT * used by search and the iterator. Each wasNull call must directly follow the getter
     * for its own column.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.idDeviceData = _rs.getLong("ID_DEVICE_DATA");
        this.idDeviceDataNull = _rs.wasNull();
        this.codigo = _rs.getString("CODIGO");
        this.codigoNull = _rs.wasNull();
        this.descripcion = _rs.getString("DESCRIPCION");
        this.descripcionNull = _rs.wasNull();
        this.macAdress = _rs.getString("MAC_ADRESS");
        this.macAdressNull = _rs.wasNull();
        // getDate runs twice for a non-null value. In both branches the last read was of
        // CREATE_DATE, so the wasNull call that follows still reports on that column.
        if (_rs.getDate("CREATE_DATE") != null) {
            this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            this.createDate = null;
        }
        this.createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            this.updateDate = null;
        }
        this.updateDateNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        // Captures the row's current version, which later update and delete calls match against.
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.nodo = _rs.getLong("NODO");
        this.nodoNull = _rs.wasNull();
        if (_rs.getDate("FEC_ULT_SINC_BDI") != null) {
            this.fecUltSincBdi = new java.sql.Date(_rs.getDate("FEC_ULT_SINC_BDI").getTime());
        } else {
            this.fecUltSincBdi = null;
        }
        this.fecUltSincBdiNull = _rs.wasNull();
        if (_rs.getDate("FEC_ULT_SINC_ALMACENES") != null) {
            this.fecUltSincAlmacenes = new java.sql.Date(_rs.getDate("FEC_ULT_SINC_ALMACENES").getTime());
        } else {
            this.fecUltSincAlmacenes = null;
        }
        this.fecUltSincAlmacenesNull = _rs.wasNull();
        // The freshly loaded bean counts as unmodified, so an update right after a read sends only
        // what is set afterwards.
        resetModifiedFlags();
    }

    /**
     * Loads every matching row into memory at once and returns an empty Vector when nothing
     * matches. Null or blank _where and _sort are left out, and non-blank ones are inserted as
     * given.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_MOBILE_DEVICE_DATA ";
        if ((_where!= null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort!= null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        // The result set and statement are closed only after the loop; a SQLException during
        // loading leaves them to the driver.
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtMobileDeviceDataes = new Vector();
        while (ls_rs.next()) {
            CenbdtMobileDeviceData myCenbdtMobileDeviceData = new CenbdtMobileDeviceData();
            myCenbdtMobileDeviceData.loadResultSet(ls_rs);
            myCenbdtMobileDeviceDataes.addElement(myCenbdtMobileDeviceData);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtMobileDeviceDataes;
    }

    /**
     * Unlike search, this leaves the statement and result set open while rows are read. The caller
     * must call close() on the returned iterator to release them.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_MOBILE_DEVICE_DATA ";
        if ((_where!= null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort!= null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The SQLIterator constructor already moves to the first row.
        ISQLIterator itCenbdtMobileDeviceDataes = new SQLIterator(ls_rs);
        return itCenbdtMobileDeviceDataes;
    }

    /**
     * Counts the rows matching _where, or all rows when _where is null or blank.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_MOBILE_DEVICE_DATA ";
        if ((_where!= null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always returns exactly one row, so the result of next() is not checked.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * getDouble turns a SQL NULL into 0, so a sum over no rows, or over only NULL values, returns
     * 0.0, the same as a real zero sum.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_MOBILE_DEVICE_DATA ";
        if ((_where!= null) && (_where.trim().length() > 0)) {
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
     * Builds SELECT function(column) from the given names as written. It returns null when no row
     * comes back or the value is NULL. BigDecimal results become Double and Timestamp results
     * become java.sql.Date; any other type is returned as the driver supplied it. Example:
     * MAX(NODO) arriving as BigDecimal 7 is returned as Double 7.0.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_MOBILE_DEVICE_DATA ";
        if ((_where!= null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns the column's maximum over the rows matching _where, converted as in
     * functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the column's minimum over the rows matching _where, converted as in
     * functionByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Generates a new primary key for this bean and assign it as the current bean's id
     * from the sequence CENBDT_SEQ_MOBILE_DEV_DATA
     * @param _connection The Connection to use
     */
    public void newId(Connection _connection) throws SQLException {
        // Fetches the next value of CENBDT_SEQ_MOBILE_DEV_DATA from the default generator, passing
        // this class's name and the given connection. Going through setIdDeviceData marks the id
        // modified, so the next insert includes it.
        setIdDeviceData(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_MOBILE_DEV_DATA", this.getClass().getName(), _connection));
    }

    /**
     * Generates a new primary key for this bean and assign it as the current bean's id
     * from the sequence CENBDT_SEQ_MOBILE_DEV_DATA
     * @warning The table must have a sequence with the name 'CENBDT_SEQ_MOBILE_DEV_DATA'
     */
    public void newId() throws SQLException {
        // Borrows a connection from the shared Pool for the sequence call and returns it in the
        // finally block, even when generation throws.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn!=null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Read-ahead iterator over an open result set: it always stays one row ahead, so hasNext needs
     * no database call.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        /**
         * True while rs is positioned on a row that next() has not yet returned.
         */
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Advancing in the constructor means an empty result gives hasNext() false right away.
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException {
            return this.ne;
        }
        /**
         * Loads the current row into a new bean, then advances, so the read-ahead flag reflects
         * the row after the one returned. When no row remains it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtMobileDeviceData myCenbdtMobileDeviceData = new CenbdtMobileDeviceData();
                myCenbdtMobileDeviceData.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtMobileDeviceData;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }
        /**
         * Closes the statement obtained from the result set first, then the result set itself.
         */
        public void close() throws SQLException {
            this.rs.getStatement().close();
            this.rs.close();
        }
    }

    /**
     * Each column has three fields: the value, a null flag that starts true, and a modified flag
     * that starts false. So a new bean reads as all NULL with nothing to write except the lock.
     */
    private long idDeviceData;
    private boolean idDeviceDataNull = true;
    private boolean idDeviceDataModified = false;
    private String codigo;
    private boolean codigoNull = true;
    private boolean codigoModified = false;
    private String descripcion;
    private boolean descripcionNull = true;
    private boolean descripcionModified = false;
    private String macAdress;
    private boolean macAdressNull = true;
    private boolean macAdressModified = false;
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    /**
     * Row version for optimistic locking, matched by update and delete.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long nodo;
    private boolean nodoNull = true;
    private boolean nodoModified = false;
    private java.sql.Date fecUltSincBdi;
    private boolean fecUltSincBdiNull = true;
    private boolean fecUltSincBdiModified = false;
    private java.sql.Date fecUltSincAlmacenes;
    private boolean fecUltSincAlmacenesNull = true;
    private boolean fecUltSincAlmacenesModified = false;

    /**
     * Lists the twelve columns in the same order as the statement that insertAll builds inline.
     */
    private final static String SQL_INSERT_ALL=
            "INSERT INTO CENBDT_MOBILE_DEVICE_DATA("+
            "ID_DEVICE_DATA,CODIGO,DESCRIPCION,MAC_ADRESS,"+
            "CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,"+
            "UPDATE_USER,NODO,FEC_ULT_SINC_BDI,FEC_ULT_SINC_ALMACENES,"+
            "OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Same text as the statement delete prepares inline: id first, then lock.
     */
    private final static String SQL_DELETE=
            "DELETE FROM CENBDT_MOBILE_DEVICE_DATA WHERE ID_DEVICE_DATA=? "+
            "AND OPTIMIST_LOCK=?";

    /**
     * Used by read; its single placeholder is bound to the requested id.
     */
    private final static String SQL_READ=
            "SELECT * FROM CENBDT_MOBILE_DEVICE_DATA WHERE ID_DEVICE_DATA=?";

}
