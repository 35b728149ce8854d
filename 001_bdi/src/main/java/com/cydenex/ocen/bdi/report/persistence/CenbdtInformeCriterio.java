/*
 * Maps one row of table CENBDT_INFORME_CRITERIO to an object and reads and writes it over a
 * caller-supplied JDBC connection. Each column is held as a value, a null flag and a modified
 * flag: setters set the value and mark the column modified, and insert and update put only
 * modified columns into the SQL they build, binding parameters in the same fixed column order used
 * to build the text. OPTIMIST_LOCK is a version counter: insert writes 1, while update and delete
 * only match a row whose lock still equals the object's value, and update advances it. Reading a
 * row clears every modified flag. The static helpers append caller-written WHERE and ORDER BY text
 * verbatim.
 */
package com.cydenex.ocen.bdi.report.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Holds one row's state; instances are filled by read, search, searchIterator or the setters, and
 * none of the methods synchronise, so an instance is meant for one thread at a time.
 */
public class CenbdtInformeCriterio {

    /**
     * Sixteen placeholders in a fixed column order; insertAll binds them in exactly this order,
     * ending with OPCIONAL, OPCIONAL_DEP and then OPTIMIST_LOCK, so a column added or moved here
     * must be bound at the same position there.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INFORME_CRITERIO(ID_CRITERIO,COD_INFORME_PLANTILLA,DESCRIPCION,ORDEN,ID_TIPO_CRITERIO,SUBTIPO_CRITERIO,VALOR,COD_FOR_INI,COD_FOR_FIN,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPCIONAL,OPCIONAL_DEP,OPTIMIST_LOCK" +
                                             ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Matches a row only when both the key and the version held by the object agree, so deleting a
     * row that another writer has updated since it was read removes nothing.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_INFORME_CRITERIO WHERE ID_CRITERIO=? AND OPTIMIST_LOCK=?";

    /**
     * Looks a row up by primary key alone; the version is not checked when reading.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_INFORME_CRITERIO WHERE ID_CRITERIO=?";

    /**
     * Primary key; update, delete and read all locate the row by this value, and newId fills it
     * from a database sequence.
     */
    private long idCriterio;
    private boolean idCriterioNull = true; // True if column is null
    private boolean idCriterioModified = false; // True if column was updated
    private long codInformePlantilla;
    private boolean codInformePlantillaNull = true; // True if column is null
    private boolean codInformePlantillaModified = false; // True if column was updated
    private String descripcion;
    private boolean descripcionNull = true; // True if column is null
    private boolean descripcionModified = false; // True if column was updated
    private long orden;
    private boolean ordenNull = true; // True if column is null
    private boolean ordenModified = false; // True if column was updated
    private String idTipoCriterio;
    private boolean idTipoCriterioNull = true; // True if column is null
    private boolean idTipoCriterioModified = false; // True if column was updated
    private String subtipoCriterio;
    private boolean subtipoCriterioNull = true; // True if column is null
    private boolean subtipoCriterioModified = false; // True if column was updated
    private String valor;
    private boolean valorNull = true; // True if column is null
    private boolean valorModified = false; // True if column was updated
    private long codForIni;
    private boolean codForIniNull = true; // True if column is null
    private boolean codForIniModified = false; // True if column was updated
    private long codForFin;
    private boolean codForFinNull = true; // True if column is null
    private boolean codForFinModified = false; // True if column was updated
    private Date createDate;
    private boolean createDateNull = true; // True if column is null
    private boolean createDateModified = false; // True if column was updated
    private Date updateDate;
    private boolean updateDateNull = true; // True if column is null
    private boolean updateDateModified = false; // True if column was updated
    private String updateProgram;
    private boolean updateProgramNull = true; // True if column is null
    private boolean updateProgramModified = false; // True if column was updated
    private String updateUser;
    private boolean updateUserNull = true; // True if column is null
    private boolean updateUserModified = false; // True if column was updated
    /**
     * Version counter of the row as last read or written; update sends it in its WHERE clause and
     * then replaces it with the next value in the cycle 1 to 99.
     */
    private long optimistLock;
    private boolean optimistLockNull = true; // True if column is null
    private boolean optimistLockModified = false; // True if column was updated
    /**
     * Stored in the database as the number 1 or 0, or NULL when opcionalNull is set.
     */
    private boolean opcional;
    private boolean opcionalNull = true; // True if column is null
    private boolean opcionalModified = false; // True if column was updated
    /**
     * Stored like opcional, as 1, 0 or NULL.
     */
    private boolean opcionalDep;
    private boolean opcionalDepNull = true; // True if column is null
    private boolean opcionalDepModified = false; // True if column was updated

    //-------------------------------------------------------------------------
    // ID_CRITERIO
    //-------------------------------------------------------------------------
    public long getIdCriterio() {
        // Returns 0 when the column is NULL, so callers that must tell NULL apart from a real zero
        // check isNullIdCriterio.
        return idCriterio;
    }

    /**
     * Marking the column modified is what makes insert and update include it; the value alone is
     * not enough.
     */
    public void setIdCriterio(long _idCriterio) {
        this.idCriterio = _idCriterio;
        this.idCriterioModified = true;
        this.idCriterioNull = false;
    }

    /**
     * The zero left in the field is never written: the null flag makes insert and update bind SQL
     * NULL instead.
     */
    public void setNullIdCriterio() {
        this.idCriterio = 0L;
        this.idCriterioModified = true;
        this.idCriterioNull = true;
    }

    /**
     * Sums over the rows selected by _where, which is placed verbatim after WHERE; an empty or
     * null _where sums over the whole table.
     */
    public static double sumIdCriterio(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CRITERIO");
    }

    /**
     * Reflects the last setter call or the last loaded row, not the current database state.
     */
    public boolean isNullIdCriterio() {
        return this.idCriterioNull;
    }

    //-------------------------------------------------------------------------
    // COD_INFORME_PLANTILLA
    //-------------------------------------------------------------------------
    public long getCodInformePlantilla() {
        // Returns 0 when the column is NULL; use isNullCodInformePlantilla to tell the two apart.
        return codInformePlantilla;
    }

    /**
     * Marks the column modified and non-null so the next insert or update writes this value.
     */
    public void setCodInformePlantilla(long _codInformePlantilla) {
        this.codInformePlantilla = _codInformePlantilla;
        this.codInformePlantillaModified = true;
        this.codInformePlantillaNull = false;
    }

    /**
     * Leaves 0 in the field but flags it null, so insert and update bind SQL NULL.
     */
    public void setNullCodInformePlantilla() {
        this.codInformePlantilla = 0L;
        this.codInformePlantillaModified = true;
        this.codInformePlantillaNull = true;
    }

    /**
     * Delegates to sumByCriteria with this column; returns 0.0 when no rows match, since SQL SUM
     * over no rows is NULL and getDouble maps NULL to 0.
     */
    public static double sumCodInformePlantilla(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_INFORME_PLANTILLA");
    }

    public boolean isNullCodInformePlantilla() {
        return this.codInformePlantillaNull;
    }

    //-------------------------------------------------------------------------
    // DESCRIPCION
    //-------------------------------------------------------------------------
    public String getDescripcion() {
        // A NULL column and the literal text "null" both come back as an empty string, so an empty
        // result does not prove the stored value was empty; isNullDescripcion gives the null
        // state.
        if (descripcion == null) {
            return "";
        }
        if (descripcion.equals("null")) {
            return "";
        }
        return descripcion;
    }

    /**
     * Passing null is accepted and sets the null flag, which makes insert and update bind SQL
     * NULL.
     */
    public void setDescripcion(String _descripcion) {
        this.descripcion = _descripcion;
        this.descripcionModified = true;
        this.descripcionNull = (this.descripcion == null);
    }

    /**
     * Same effect as setDescripcion(null).
     */
    public void setNullDescripcion() {
        this.descripcion = null;
        this.descripcionModified = true;
        this.descripcionNull = true;
    }

    public boolean isNullDescripcion() {
        return this.descripcionNull;
    }

    //-------------------------------------------------------------------------
    // ORDEN
    //-------------------------------------------------------------------------
    public long getOrden() {
        // Returns 0 when the column is NULL; check isNullOrden to distinguish.
        return orden;
    }

    /**
     * Marks the column modified and non-null for the next insert or update.
     */
    public void setOrden(long _orden) {
        this.orden = _orden;
        this.ordenModified = true;
        this.ordenNull = false;
    }

    /**
     * Leaves 0 in the field but flags it null, so SQL NULL is written.
     */
    public void setNullOrden() {
        this.orden = 0L;
        this.ordenModified = true;
        this.ordenNull = true;
    }

    /**
     * Delegates to sumByCriteria for ORDEN; 0.0 when no rows match.
     */
    public static double sumOrden(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ORDEN");
    }

    public boolean isNullOrden() {
        return this.ordenNull;
    }

    //-------------------------------------------------------------------------
    // ID_TIPO_CRITERIO
    //-------------------------------------------------------------------------
    public String getIdTipoCriterio() {
        // NULL and the text "null" both map to an empty string here; isNullIdTipoCriterio reports
        // the null state itself.
        if (idTipoCriterio == null) {
            return "";
        }
        if (idTipoCriterio.equals("null")) {
            return "";
        }
        return idTipoCriterio;
    }

    /**
     * A null argument sets the null flag, so the column is written as SQL NULL.
     */
    public void setIdTipoCriterio(String _idTipoCriterio) {
        this.idTipoCriterio = _idTipoCriterio;
        this.idTipoCriterioModified = true;
        this.idTipoCriterioNull = (this.idTipoCriterio == null);
    }

    /**
     * Same effect as setIdTipoCriterio(null).
     */
    public void setNullIdTipoCriterio() {
        this.idTipoCriterio = null;
        this.idTipoCriterioModified = true;
        this.idTipoCriterioNull = true;
    }

    public boolean isNullIdTipoCriterio() {
        return this.idTipoCriterioNull;
    }

    //-------------------------------------------------------------------------
    // SUBTIPO_CRITERIO
    //-------------------------------------------------------------------------
    public String getSubtipoCriterio() {
        // NULL and the text "null" both map to an empty string; isNullSubtipoCriterio reports the
        // null state.
        if (subtipoCriterio == null) {
            return "";
        }
        if (subtipoCriterio.equals("null")) {
            return "";
        }
        return subtipoCriterio;
    }

    /**
     * A null argument sets the null flag, so the column is written as SQL NULL.
     */
    public void setSubtipoCriterio(String _subtipoCriterio) {
        this.subtipoCriterio = _subtipoCriterio;
        this.subtipoCriterioModified = true;
        this.subtipoCriterioNull = (this.subtipoCriterio == null);
    }

    public void setNullSubtipoCriterio() {
        this.subtipoCriterio = null;
        this.subtipoCriterioModified = true;
        this.subtipoCriterioNull = true;
    }

    public boolean isNullSubtipoCriterio() {
        return this.subtipoCriterioNull;
    }

    //-------------------------------------------------------------------------
    // VALOR
    //-------------------------------------------------------------------------
    public String getValor() {
        // NULL and the text "null" both map to an empty string; isNullValor reports the null
        // state.
        if (valor == null) {
            return "";
        }
        if (valor.equals("null")) {
            return "";
        }
        return valor;
    }

    /**
     * A null argument sets the null flag, so the column is written as SQL NULL.
     */
    public void setValor(String _valor) {
        this.valor = _valor;
        this.valorModified = true;
        this.valorNull = (this.valor == null);
    }

    public void setNullValor() {
        this.valor = null;
        this.valorModified = true;
        this.valorNull = true;
    }

    public boolean isNullValor() {
        return this.valorNull;
    }

    //-------------------------------------------------------------------------
    // COD_FOR_INI
    //-------------------------------------------------------------------------
    public long getCodForIni() {
        // Returns 0 when the column is NULL; check isNullCodForIni to distinguish.
        return codForIni;
    }

    /**
     * Marks the column modified and non-null for the next insert or update.
     */
    public void setCodForIni(long _codForIni) {
        this.codForIni = _codForIni;
        this.codForIniModified = true;
        this.codForIniNull = false;
    }

    /**
     * Leaves 0 in the field but flags it null, so SQL NULL is written.
     */
    public void setNullCodForIni() {
        this.codForIni = 0L;
        this.codForIniModified = true;
        this.codForIniNull = true;
    }

    /**
     * Delegates to sumByCriteria for COD_FOR_INI; 0.0 when no rows match.
     */
    public static double sumCodForIni(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_FOR_INI");
    }

    public boolean isNullCodForIni() {
        return this.codForIniNull;
    }

    //-------------------------------------------------------------------------
    // COD_FOR_FIN
    //-------------------------------------------------------------------------
    public long getCodForFin() {
        // Returns 0 when the column is NULL; check isNullCodForFin to distinguish.
        return codForFin;
    }

    /**
     * Marks the column modified and non-null for the next insert or update.
     */
    public void setCodForFin(long _codForFin) {
        this.codForFin = _codForFin;
        this.codForFinModified = true;
        this.codForFinNull = false;
    }

    /**
     * Leaves 0 in the field but flags it null, so SQL NULL is written.
     */
    public void setNullCodForFin() {
        this.codForFin = 0L;
        this.codForFinModified = true;
        this.codForFinNull = true;
    }

    /**
     * Delegates to sumByCriteria for COD_FOR_FIN; 0.0 when no rows match.
     */
    public static double sumCodForFin(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_FOR_FIN");
    }

    public boolean isNullCodForFin() {
        return this.codForFinNull;
    }

    //-------------------------------------------------------------------------
    // CREATE_DATE
    //-------------------------------------------------------------------------
    public Date getCreateDate() {
        // Returns null when the column is NULL, unlike the string getters, which return an empty
        // string.
        return createDate;
    }

    /**
     * Setting this, even to null, stops insert from stamping the current time into CREATE_DATE.
     */
    public void setCreateDate(Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     * Does the same as setCreateDate: the value is stored as given.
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

    //-------------------------------------------------------------------------
    // UPDATE_DATE
    //-------------------------------------------------------------------------
    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date _updateDate) {
        // Unlike setUpdateDateExtended, the argument is passed through
        // SQLLanguageHelper.simpleDateWithoutTime before being stored, and the null flag is taken
        // from that helper's result.
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    /**
     * Stores the argument unchanged, without the helper that setUpdateDate applies.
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

    //-------------------------------------------------------------------------
    // UPDATE_PROGRAM
    //-------------------------------------------------------------------------
    public String getUpdateProgram() {
        // NULL and the text "null" both map to an empty string; isNullUpdateProgram reports the
        // null state.
        if (updateProgram == null) {
            return "";
        }
        if (updateProgram.equals("null")) {
            return "";
        }
        return updateProgram;
    }

    /**
     * A null argument sets the null flag, so the column is written as SQL NULL.
     */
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

    //-------------------------------------------------------------------------
    // UPDATE_USER
    //-------------------------------------------------------------------------
    public String getUpdateUser() {
        // NULL and the text "null" both map to an empty string; isNullUpdateUser reports the null
        // state.
        if (updateUser == null) {
            return "";
        }
        if (updateUser.equals("null")) {
            return "";
        }
        return updateUser;
    }

    /**
     * A null argument sets the null flag, so the column is written as SQL NULL.
     */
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

    //-------------------------------------------------------------------------
    // OPTIMIST_LOCK
    //-------------------------------------------------------------------------
    public long getOptimistLock() {
        // The version the next update or delete will require the database row to hold.
        return optimistLock;
    }

    /**
     * Changing this by hand changes which version update and delete expect, so a wrong value makes
     * them match no row and throw. The modified flag set here does not add OPTIMIST_LOCK twice:
     * insert and update always write it themselves.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * A null lock reads back as 0; update then expects 0 in the row and writes 1 as the next
     * version.
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0L;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    //-------------------------------------------------------------------------
    // OPCIONAL
    //-------------------------------------------------------------------------
    public boolean getOpcional() {
        // Returns false when the column is NULL; isNullOpcional tells the two apart.
        return opcional;
    }

    /**
     * Marks the column modified so insert and update bind 1 for true and 0 for false.
     */
    public void setOpcional(boolean _opcional) {
        this.opcional = _opcional;
        this.opcionalModified = true;
        this.opcionalNull = false;
    }

    /**
     * Leaves false in the field but flags it null, so SQL NULL is written rather than 0.
     */
    public void setNullOpcional() {
        this.opcional = false;
        this.opcionalModified = true;
        this.opcionalNull = true;
    }

    /**
     * This class writes 1 or 0 here, so for such rows the sum counts those with the flag set among
     * the rows _where selects.
     */
    public static double sumOpcional(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPCIONAL");
    }

    public boolean isNullOpcional() {
        return this.opcionalNull;
    }

    //-------------------------------------------------------------------------
    // OPCIONAL_DEP
    //-------------------------------------------------------------------------
    public boolean getOpcionalDep() {
        // Returns false when the column is NULL; isNullOpcionalDep tells the two apart.
        return opcionalDep;
    }

    /**
     * Marks the column modified so insert and update bind 1 or 0.
     */
    public void setOpcionalDep(boolean _opcionalDep) {
        this.opcionalDep = _opcionalDep;
        this.opcionalDepModified = true;
        this.opcionalDepNull = false;
    }

    /**
     * Flags the column null so SQL NULL is written rather than 0.
     */
    public void setNullOpcionalDep() {
        this.opcionalDep = false;
        this.opcionalDepModified = true;
        this.opcionalDepNull = true;
    }

    /**
     * Sums the 1/0 values written by this class over the rows _where selects.
     */
    public static double sumOpcionalDep(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPCIONAL_DEP");
    }

    public boolean isNullOpcionalDep() {
        return this.opcionalDepNull;
    }

    /**
     * Builds the copy through the public setters, so every column of the new object ends up marked
     * modified and an insert of the copy writes all columns. String columns are copied through
     * their getters, so a stored "null" text arrives as an empty non-null string, and UPDATE_DATE
     * passes again through SQLLanguageHelper.simpleDateWithoutTime.
     */
    public CenbdtInformeCriterio copy() {
        CenbdtInformeCriterio newObj = new CenbdtInformeCriterio();
        if (idCriterioNull) newObj.setNullIdCriterio(); else newObj.setIdCriterio(getIdCriterio());
        if (codInformePlantillaNull) newObj.setNullCodInformePlantilla(); else newObj.setCodInformePlantilla(getCodInformePlantilla());
        if (descripcionNull) newObj.setNullDescripcion(); else newObj.setDescripcion(getDescripcion());
        if (ordenNull) newObj.setNullOrden(); else newObj.setOrden(getOrden());
        if (idTipoCriterioNull) newObj.setNullIdTipoCriterio(); else newObj.setIdTipoCriterio(getIdTipoCriterio());
        if (subtipoCriterioNull) newObj.setNullSubtipoCriterio(); else newObj.setSubtipoCriterio(getSubtipoCriterio());
        if (valorNull) newObj.setNullValor(); else newObj.setValor(getValor());
        if (codForIniNull) newObj.setNullCodForIni(); else newObj.setCodForIni(getCodForIni());
        if (codForFinNull) newObj.setNullCodForFin(); else newObj.setCodForFin(getCodForFin());
        if (createDateNull) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate());
        if (updateDateNull) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate());
        if (updateProgramNull) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram());
        if (updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser());
        if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
        if (opcionalNull) newObj.setNullOpcional(); else newObj.setOpcional(getOpcional());
        if (opcionalDepNull) newObj.setNullOpcionalDep(); else newObj.setOpcionalDep(getOpcionalDep());
        return newObj;
    } // copy

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
     * the object then has no pending changes and a later update sends only columns set afterwards.
     */
    protected void resetModifiedFlags() {
        idCriterioModified = false;
        codInformePlantillaModified = false;
        descripcionModified = false;
        ordenModified = false;
        idTipoCriterioModified = false;
        subtipoCriterioModified = false;
        valorModified = false;
        codForIniModified = false;
        codForFinModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        opcionalModified = false;
        opcionalDepModified = false;
    }

    /**
     * Called after delete, so a following insert writes every column from the object's values.
     */
    protected void setModifiedFlags() {
        idCriterioModified = true;
        codInformePlantillaModified = true;
        descripcionModified = true;
        ordenModified = true;
        idTipoCriterioModified = true;
        subtipoCriterioModified = true;
        valorModified = true;
        codForIniModified = true;
        codForFinModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        opcionalModified = true;
        opcionalDepModified = true;
    }

    /**
     * Writes a new row holding only the modified columns, letting the database apply its own
     * defaults to the rest. The statement text and the bindings walk the columns in the same
     * order, so the nth placeholder receives the nth appended column; reordering one block without
     * the other binds values to the wrong columns. OPTIMIST_LOCK is always written as 1. Returns
     * true on success; failures arrive as SQLException, and the flags then stay set.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Initial capacities only; the buffers grow if the text is longer.
        StringBuffer strColumns = new StringBuffer(235);
        StringBuffer strValues = new StringBuffer(48);
        // Separator written before each item: a space before the first, a comma afterwards.
        // Example with ID_CRITERIO and DESCRIPCION set and the create date stamped: columns become
        // ' "ID_CRITERIO","DESCRIPCION","CREATE_DATE","OPTIMIST_LOCK"' and values ' ?,?,?,?'.
        char cFirstTime = ' ';
        // Stamps the current time only when the caller never set CREATE_DATE; because
        // setCreateDate marks the column modified, the stamped value is then included below. An
        // explicit setNullCreateDate also counts as set, so NULL is inserted instead.
        if (!this.createDateModified) {
            this.setCreateDate(new Date(System.currentTimeMillis()));
        }
        if (idCriterioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CRITERIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codInformePlantillaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_INFORME_PLANTILLA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (descripcionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DESCRIPCION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (ordenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ORDEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idTipoCriterioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_TIPO_CRITERIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (subtipoCriterioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SUBTIPO_CRITERIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valorModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codForIniModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_FOR_INI");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codForFinModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_FOR_FIN");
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
        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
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
        if (opcionalModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OPCIONAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (opcionalDepModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OPCIONAL_DEP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally and last, after OPCIONAL_DEP; cFirstTime is a
        // space here only when no other column was modified, giving a one-column insert.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // Capacity is the exact length of the assembled statement, so no regrowth happens while
        // appending.
        StringBuffer strSentence = new StringBuffer(
                "INSERT INTO CENBDT_INFORME_CRITERIO(".length() + strColumns.length() + ") VALUES (".length() + strValues.length() + ")".length());
        strSentence.append("INSERT INTO CENBDT_INFORME_CRITERIO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Values are bound as parameters, not spliced into the text; only the column list is
            // built dynamically.
            ps = _connection.prepareStatement(
                    strSentence.toString());
            // Each block advances iIndex only for modified columns, mirroring the column list
            // built above.
            if (idCriterioModified) {
                if (idCriterioNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idCriterio);
                }
                iIndex++;
            }
            if (codInformePlantillaModified) {
                if (codInformePlantillaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codInformePlantilla);
                }
                iIndex++;
            }
            if (descripcionModified) {
                if (descripcionNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, descripcion);
                }
                iIndex++;
            }
            if (ordenModified) {
                if (ordenNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, orden);
                }
                iIndex++;
            }
            if (idTipoCriterioModified) {
                if (idTipoCriterioNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, idTipoCriterio);
                }
                iIndex++;
            }
            if (subtipoCriterioModified) {
                if (subtipoCriterioNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, subtipoCriterio);
                }
                iIndex++;
            }
            if (valorModified) {
                if (valorNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, valor);
                }
                iIndex++;
            }
            if (codForIniModified) {
                if (codForIniNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codForIni);
                }
                iIndex++;
            }
            if (codForFinModified) {
                if (codForFinNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codForFin);
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // Bound as a Timestamp from the date's milliseconds, so any time-of-day held
                    // in the value is sent as well.
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            // Booleans are written as the integers 1 and 0; a null flag writes a NUMERIC NULL
            // instead.
            if (opcionalModified) {
                if (opcionalNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    if (opcional) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (opcionalDepModified) {
                if (opcionalDepNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    if (opcionalDep) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            // iIndex now points at the final placeholder, the OPTIMIST_LOCK one; it always
            // receives 1, whatever the field held.
            ps.setLong(iIndex, 1);
            // Keeps the field in step with the row just written so a following update or delete
            // expects version 1; if executeUpdate then fails the field still reads 1.
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate did not throw; clearing the flags here also clears the
        // one set by setOptimistLock above.
        this.resetModifiedFlags();
        return true;
    } // insert

    /**
     * Writes every column through SQL_INSERT_ALL whatever the modified flags say, binding NULL
     * wherever a null flag is set. Unlike insert it does not stamp CREATE_DATE, so a never-set
     * create date is inserted as NULL. OPTIMIST_LOCK is written as 1 and the flags are cleared on
     * success.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // The bindings below must follow the column order of SQL_INSERT_ALL one for one; the
            // sixteenth placeholder is OPTIMIST_LOCK.
            if (idCriterioNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idCriterio);
            }
            iIndex++;
            if (codInformePlantillaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codInformePlantilla);
            }
            iIndex++;
            if (descripcionNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, descripcion);
            }
            iIndex++;
            if (ordenNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, orden);
            }
            iIndex++;
            if (idTipoCriterioNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, idTipoCriterio);
            }
            iIndex++;
            if (subtipoCriterioNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, subtipoCriterio);
            }
            iIndex++;
            if (valorNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, valor);
            }
            iIndex++;
            if (codForIniNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codForIni);
            }
            iIndex++;
            if (codForFinNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codForFin);
            }
            iIndex++;
            // Dates go in as Timestamps built from the stored milliseconds.
            if (createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            // Booleans are bound as 1 or 0, NULL when flagged null.
            if (opcionalNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (opcional) ? 1 : 0);
            }
            iIndex++;
            if (opcionalDepNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (opcionalDep) ? 1 : 0);
            }
            iIndex++;
            // The last placeholder, OPTIMIST_LOCK, always receives 1.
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
    } // insertAll

    /**
     * Sends the modified columns plus the next lock value, matching the row by ID_CRITERIO and the
     * lock this object holds. If nothing is modified no statement runs and true is returned with
     * the lock unchanged. When the row's lock differs, for instance because another writer updated
     * it after this object read it, no row matches and GcgcCorruptedRegisterException is thrown.
     * The key bound in the WHERE clause is the field's value at call time, so after setIdCriterio
     * it is the new key that must match.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(267);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;

        // Replaced below by the version this update will write; the initial 1 is only used if the
        // statement is never built.
        long lNextOptimistLock = 1;

        // Each modified column adds "NAME=?" to the SET list; the binding blocks further down must
        // keep this same order.
        if (idCriterioModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CRITERIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codInformePlantillaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_INFORME_PLANTILLA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (descripcionModified) {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (ordenModified) {
            strSet.append(cFirstTime);
            strSet.append("ORDEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idTipoCriterioModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TIPO_CRITERIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (subtipoCriterioModified) {
            strSet.append(cFirstTime);
            strSet.append("SUBTIPO_CRITERIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valorModified) {
            strSet.append(cFirstTime);
            strSet.append("VALOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codForIniModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_FOR_INI");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codForFinModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_FOR_FIN");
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
        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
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
        if (opcionalModified) {
            strSet.append(cFirstTime);
            strSet.append("OPCIONAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (opcionalDepModified) {
            strSet.append(cFirstTime);
            strSet.append("OPCIONAL_DEP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always the last SET item, but on its own it does not make the update
        // run: only hasColumnToUpdate does.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // A changed optimistLock field alone leaves hasColumnToUpdate false, so it is never sent
        // by itself.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(
                    75 + strSet.length());
            strSentence.append("UPDATE CENBDT_INFORME_CRITERIO SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_CRITERIO=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Bindings follow the SET order built above, one placeholder per modified column.
                if (idCriterioModified) {
                    if (idCriterioNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idCriterio);
                    }
                    iIndex++;
                }
                if (codInformePlantillaModified) {
                    if (codInformePlantillaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codInformePlantilla);
                    }
                    iIndex++;
                }
                if (descripcionModified) {
                    if (descripcionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, descripcion);
                    }
                    iIndex++;
                }
                if (ordenModified) {
                    if (ordenNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, orden);
                    }
                    iIndex++;
                }
                if (idTipoCriterioModified) {
                    if (idTipoCriterioNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, idTipoCriterio);
                    }
                    iIndex++;
                }
                if (subtipoCriterioModified) {
                    if (subtipoCriterioNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, subtipoCriterio);
                    }
                    iIndex++;
                }
                if (valorModified) {
                    if (valorNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, valor);
                    }
                    iIndex++;
                }
                if (codForIniModified) {
                    if (codForIniNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codForIni);
                    }
                    iIndex++;
                }
                if (codForFinModified) {
                    if (codForFinNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codForFin);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        // Dates are bound as Timestamps from the stored milliseconds.
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                // Booleans are written as 1 or 0, NULL when flagged null.
                if (opcionalModified) {
                    if (opcionalNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        if (opcional) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (opcionalDepModified) {
                    if (opcionalDepNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        if (opcionalDep) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                // The lock cycles from 1 to 99 and wraps: 5 becomes 6, 98 becomes 99, and 99 or
                // anything larger becomes 1; a NULL lock read as 0 becomes 1.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // After the SET values come three parameters in this order: the new lock, the key,
                // and the lock this object expects the row to hold.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idCriterio);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row had this key with this lock, because it was changed or
                // removed by someone else or the key does not exist; the object's fields and flags
                // are left as they were.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_CRITERIO");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // Only runs after a successful statement, so a failed update leaves the old lock in
            // place for a reread or retry.
            optimistLock = lNextOptimistLock;
            this.setOptimistLock(optimistLock);
            // Clears the flags, including the one set by setOptimistLock just above, so the object
            // counts as in step with the row.
            this.resetModifiedFlags();
        }
        return true;
    } // update

    /**
     * Removes the row only if both ID_CRITERIO and OPTIMIST_LOCK still match this object;
     * otherwise GcgcCorruptedRegisterException is thrown. Returns true on success.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idCriterio);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_CRITERIO");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Marks every column modified so the object can be inserted again with all its values; the
        // fields, including the lock, keep their old contents.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded object, or null when no row has this key. Only the first row of the result
     * is used.
     */
    public static CenbdtInformeCriterio read(Connection _connection, long _idCriterio) throws SQLException {
        CenbdtInformeCriterio refCenbdtInformeCriterio = new CenbdtInformeCriterio();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idCriterio);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtInformeCriterio.loadResultSet(rs);
        } else {
            // Absence is signalled by null rather than an exception, so callers must check the
            // result.
            refCenbdtInformeCriterio = null;
        }
        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();
        return refCenbdtInformeCriterio;
    } // read


    /**
     * Copies the current row of _rs by column name, setting each null flag from wasNull right
     * after the matching get. getLong and getBoolean return 0 and false for NULL, which is why the
     * null flags are needed. Ends by clearing all modified flags, so a just-loaded object has no
     * pending changes. The caller positions _rs; this method does not advance it.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idCriterio = _rs.getLong("ID_CRITERIO");
        idCriterioNull = _rs.wasNull();
        codInformePlantilla = _rs.getLong("COD_INFORME_PLANTILLA");
        codInformePlantillaNull = _rs.wasNull();
        descripcion = _rs.getString("DESCRIPCION");
        descripcionNull = _rs.wasNull();
        orden = _rs.getLong("ORDEN");
        ordenNull = _rs.wasNull();
        idTipoCriterio = _rs.getString("ID_TIPO_CRITERIO");
        idTipoCriterioNull = _rs.wasNull();
        subtipoCriterio = _rs.getString("SUBTIPO_CRITERIO");
        subtipoCriterioNull = _rs.wasNull();
        valor = _rs.getString("VALOR");
        valorNull = _rs.wasNull();
        codForIni = _rs.getLong("COD_FOR_INI");
        codForIniNull = _rs.wasNull();
        codForFin = _rs.getLong("COD_FOR_FIN");
        codForFinNull = _rs.wasNull();
        // getDate is read twice; the wasNull check below refers to the second call when the value
        // is present and to the first when it is NULL, so the flag is right either way.
        if (_rs.getDate("CREATE_DATE") != null) {
            // Rewraps the driver's value as a new java.sql.Date built from the same milliseconds.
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
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // Under JDBC a numeric 1 reads as true and 0 as false, matching what insert and update
        // write.
        opcional = _rs.getBoolean("OPCIONAL");
        opcionalNull = _rs.wasNull();
        opcionalDep = _rs.getBoolean("OPCIONAL_DEP");
        opcionalDepNull = _rs.wasNull();
        // Must stay last so the assignments above do not leave the object looking changed.
        resetModifiedFlags();
    } // loadResultSet

    /**
     * Runs a SELECT with optional WHERE and ORDER BY fragments taken verbatim from the caller and
     * loads every row into a Vector at once. Null or blank fragments are skipped. Example: _where
     * "COD_INFORME_PLANTILLA=5" and _sort "ORDEN" give "SELECT * FROM CENBDT_INFORME_CRITERIO
     * WHERE COD_INFORME_PLANTILLA=5  ORDER BY ORDEN ". An empty result gives an empty Vector, not
     * null.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_INFORME_CRITERIO ";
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
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtInformeCriterioes = new Vector();
        while (ls_rs.next()) {
            CenbdtInformeCriterio myCenbdtInformeCriterio = new CenbdtInformeCriterio();
            myCenbdtInformeCriterio.loadResultSet(ls_rs);
            myCenbdtInformeCriterioes.addElement(myCenbdtInformeCriterio);
        }
        // The statement and result are closed before returning, so the Vector stays usable after
        // the connection is released.
        ls_rs.close();
        myStatement.close();
        return myCenbdtInformeCriterioes;
    } // search
    /**
     * Builds the same query as search but returns a lazy iterator over an open result set instead
     * of loading all rows. The statement stays open until the caller calls close on the returned
     * iterator, which must happen before the connection is released or reused.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_INFORME_CRITERIO ";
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
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtInformeCriterioes = new SQLIterator(ls_rs);
        return itCenbdtInformeCriterioes;
    } // searchIterator

    /**
     * Read-ahead iterator: ne says whether the ResultSet is positioned on an unread row. Each next
     * loads the current row and then advances, so hasNext never touches the database.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Advances to the first row at construction, so an empty result makes hasNext false
            // immediately.
            ne = rs.next();
        } // constructor
        public boolean hasNext() throws SQLException {
            return ne;
        }
        /**
         * Loads the row before advancing, because loadResultSet reads the cursor's current
         * position.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtInformeCriterio myCenbdtInformeCriterio = new CenbdtInformeCriterio();
                myCenbdtInformeCriterio.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtInformeCriterio;
            }
            // Reached when the result is exhausted, following the java.util.Iterator convention.
            throw new NoSuchElementException();
        }
        /**
         * Closes the statement that produced the rows as well as the result set, releasing both.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }; // Inner class SQLIterator

    /**
     * COUNT(*) always yields exactly one row, even when nothing matches, so next is not checked;
     * the result is 0 for no matches. _where goes in verbatim after WHERE.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_CRITERIO ";
        if (_where != null) {
            if (_where.trim().length() > 0) {
                query = query + "WHERE " + _where + " ";
            }
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    } // count

    /**
     * Shared by the public sum methods; _columnName is inserted into the SQL text as given. SUM
     * over no matching rows is SQL NULL, which getDouble returns as 0.0, so an empty match and a
     * true zero sum look the same.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME_CRITERIO ";
        if (_where != null) {
            if (_where.trim().length() > 0) {
                query = query + "WHERE " + _where + " ";
            }
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    } // sum

    /**
     * Applies an aggregate such as MAX or MIN to one column, both names being spliced into the SQL
     * text. Numeric results arriving as BigDecimal become Double and Timestamp results become
     * java.sql.Date; other types are returned as the driver gives them. Returns null when no rows
     * match, since these aggregates are NULL over an empty set.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME_CRITERIO ";
        if (_where != null) {
            if (_where.trim().length() > 0) {
                query = query + "WHERE " + _where + " ";
            }
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else
            if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    } // functionByCriteria

    /**
     * Returns a Double for numeric columns, a java.sql.Date for timestamp columns, or null when no
     * rows match.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    } // max

    /**
     * Same conversions and null result as maxByCriteria, using MIN.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    } // min

    /**
     * Takes the next value of sequence CENBDT_SEQ_INFORME_CRITERIO, using Oracle's NEXTVAL from
     * DUAL, and stores it through setIdCriterio, which marks the key modified so the following
     * insert writes it. Call before insert when the key is not supplied. If the query returns no
     * row the current key is kept.
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs= st.executeQuery("SELECT CENBDT_SEQ_INFORME_CRITERIO.NEXTVAL FROM DUAL");
            if (rs.next()) {
                setIdCriterio(rs.getLong(1));
            }
            rs.close();
        } finally {
            // Closing the statement in finally also closes its ResultSet when the query or read
            // throws before rs.close runs.
            if (st != null) {
                st.close();
            }
        }
    } // newId

    /**
     * Borrows a connection from the shared Pool for the sequence query and gives it back in
     * finally, so the id comes from a different connection than the one the later insert may use.
     */
    public void newId() throws SQLException {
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
    } // newId

} // CenbdtInformeCriterio
