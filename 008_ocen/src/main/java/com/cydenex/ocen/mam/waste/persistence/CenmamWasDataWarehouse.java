/*
 * Maps one row of CENMAM_WAS_DATA_WAREHOUSE onto a mutable bean and runs its SQL through JDBC.
 * Each column is held as three fields: a value, a null flag and a modified flag. Setters raise
 * both flags; loadResultSet and a successful insert or update clear the modified flags. Insert and
 * update build their statements from the modified columns only. OPTIMIST_LOCK works as a row
 * version: inserts write 1, update and delete match on the current value and raise
 * GcgcCorruptedRegisterException when no row matches, and update advances it, wrapping after 99.
 * Static helpers search, count, sum and take min or max over caller-written WHERE fragments, and
 * newId draws a key from a database sequence.
 */
package com.cydenex.ocen.mam.waste.persistence;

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
 * Has only the default constructor, so a new bean has every column null and unmodified; calling
 * insert on it writes a row that sets only OPTIMIST_LOCK, to 1.
 */
public class CenmamWasDataWarehouse {
    /**
     * Lists all 23 columns in a fixed order with 23 placeholders. insertAll binds its parameters
     * in exactly this order, so a column added or moved here must be moved the same way in
     * insertAll, with OPTIMIST_LOCK kept as the last placeholder.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_WAS_DATA_WAREHOUSE(ID_W_DATA_WAREHOUSE,ID_W_WASTE,DATE_WAREHOUSE_TS,ID_W_PROD_CENTER,ID_W_PROD_PROCESS,ID_W_WASTE_SOURCE,ID_W_WAREHOUSE,QUANTITY,ID_WAS_UNIT,ROUGH_WEIGH,OBSERVATIONS,COUNT_NUMBER,ENTRY_NUMBER,COD_STATE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,INTERNAL_REFERENCE,QUANTITY_REFERENCE,DENSITY_VALUE,REPORT_MANAGER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the version match. A row whose OPTIMIST_LOCK has moved on
     * since this bean was loaded is left alone, and the caller sees zero affected rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAM_WAS_DATA_WAREHOUSE WHERE ID_W_DATA_WAREHOUSE=? AND OPTIMIST_LOCK=?";
    /**
     * Key lookup used by read; SELECT * lets loadResultSet fetch every column by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAM_WAS_DATA_WAREHOUSE WHERE ID_W_DATA_WAREHOUSE=?";
    /**
     * Each column is stored as three fields: the value, a Null flag that starts true, and a
     * Modified flag that starts false. A primitive 0 is ambiguous on its own, so the Null flag,
     * not the value, decides whether SQL NULL is bound. The Modified flag decides whether insert
     * and update include the column at all.
     */
    private long idWDataWarehouse;
    private boolean idWDataWarehouseNull = true;
    private boolean idWDataWarehouseModified = false;
    private long idWWaste;
    private boolean idWWasteNull = true;
    private boolean idWWasteModified = false;
    /**
     * Timestamp column, kept with its time of day; the date-only columns further down use
     * java.sql.Date instead.
     */
    private Timestamp dateWarehouseTs;
    private boolean dateWarehouseTsNull = true;
    private boolean dateWarehouseTsModified = false;
    private long idWProdCenter;
    private boolean idWProdCenterNull = true;
    private boolean idWProdCenterModified = false;
    private long idWProdProcess;
    private boolean idWProdProcessNull = true;
    private boolean idWProdProcessModified = false;
    private long idWWasteSource;
    private boolean idWWasteSourceNull = true;
    private boolean idWWasteSourceModified = false;
    private long idWWarehouse;
    private boolean idWWarehouseNull = true;
    private boolean idWWarehouseModified = false;
    private double quantity;
    private boolean quantityNull = true;
    private boolean quantityModified = false;
    /**
     * String columns may also hold the literal text null. Their getters hide that text as an empty
     * string, while the Null flag stays false because the field itself is not null.
     */
    private String idWasUnit;
    private boolean idWasUnitNull = true;
    private boolean idWasUnitModified = false;
    private double roughWeigh;
    private boolean roughWeighNull = true;
    private boolean roughWeighModified = false;
    private String observations;
    private boolean observationsNull = true;
    private boolean observationsModified = false;
    private long countNumber;
    private boolean countNumberNull = true;
    private boolean countNumberModified = false;
    private String entryNumber;
    private boolean entryNumberNull = true;
    private boolean entryNumberModified = false;
    private String codState;
    private boolean codStateNull = true;
    private boolean codStateModified = false;
    /**
     * Date-only columns. Their plain setters pass input through
     * SQLLanguageHelper.simpleDateWithoutTime, and the Extended setters store it unchanged. Insert
     * and update bind them as Timestamps built from the millisecond value.
     */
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
     * Row version. insert and insertAll write 1, update matches on it and writes the next value,
     * and delete matches on it. Its Modified flag is never consulted: insert and update append
     * OPTIMIST_LOCK themselves every time.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String internalReference;
    private boolean internalReferenceNull = true;
    private boolean internalReferenceModified = false;
    private double quantityReference;
    private boolean quantityReferenceNull = true;
    private boolean quantityReferenceModified = false;
    private double densityValue;
    private boolean densityValueNull = true;
    private boolean densityValueModified = false;
    private String reportManager;
    private boolean reportManagerNull = true;
    private boolean reportManagerModified = false;

    /**
     * Returns 0 when the key is null, so check isNullIdWDataWarehouse before treating 0 as a real
     * key.
     */
    public long getIdWDataWarehouse() {
        return idWDataWarehouse;
    }

    /**
     * Marks the key as set and modified. update uses this field in its SET list when it is
     * modified and also in its WHERE clause. Changing the key before update therefore makes the
     * statement look for a row with the new key.
     */
    public void setIdWDataWarehouse(long _idWDataWarehouse) {
        this.idWDataWarehouse = _idWDataWarehouse;
        idWDataWarehouseModified = true;
        idWDataWarehouseNull = false;
    }

    /**
     * Stores 0 but flags the column as null and modified, so the next insert or update binds SQL
     * NULL rather than 0.
     */
    public void setNullIdWDataWarehouse() {
        this.idWDataWarehouse = 0L;
        idWDataWarehouseModified = true;
        idWDataWarehouseNull = true;
    }

    /**
     * Adds up ID_W_DATA_WAREHOUSE over the rows matching the caller's WHERE fragment;
     * sumByCriteria describes what happens when nothing matches.
     */
    public static double sumIdWDataWarehouse(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_W_DATA_WAREHOUSE");
    }

    public boolean isNullIdWDataWarehouse() {
        return idWDataWarehouseNull;
    }

    public long getIdWWaste() {
        return idWWaste;
    }

    public void setIdWWaste(long _idWWaste) {
        this.idWWaste = _idWWaste;
        idWWasteModified = true;
        idWWasteNull = false;
    }

    public void setNullIdWWaste() {
        this.idWWaste = 0L;
        idWWasteModified = true;
        idWWasteNull = true;
    }

    public static double sumIdWWaste(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_W_WASTE");
    }

    public boolean isNullIdWWaste() {
        return idWWasteNull;
    }

    public Timestamp getDateWarehouseTs() {
        return dateWarehouseTs;
    }

    /**
     * Unlike the long setters, passing null here has the same effect as setNullDateWarehouseTs,
     * because the Null flag follows the argument.
     */
    public void setDateWarehouseTs(Timestamp _dateWarehouseTs) {
        this.dateWarehouseTs = _dateWarehouseTs;
        dateWarehouseTsModified = true;
        dateWarehouseTsNull = dateWarehouseTs == null;
    }

    /**
     * Clears the stored reference and marks the column modified, so insert and update bind NULL
     * with the TIMESTAMP type code.
     */
    public void setNullDateWarehouseTs() {
        this.dateWarehouseTs = null;
        dateWarehouseTsModified = true;
        dateWarehouseTsNull = true;
    }

    public boolean isNullDateWarehouseTs() {
        return dateWarehouseTsNull;
    }

    public long getIdWProdCenter() {
        return idWProdCenter;
    }

    public void setIdWProdCenter(long _idWProdCenter) {
        this.idWProdCenter = _idWProdCenter;
        idWProdCenterModified = true;
        idWProdCenterNull = false;
    }

    public void setNullIdWProdCenter() {
        this.idWProdCenter = 0L;
        idWProdCenterModified = true;
        idWProdCenterNull = true;
    }

    public static double sumIdWProdCenter(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_W_PROD_CENTER");
    }

    public boolean isNullIdWProdCenter() {
        return idWProdCenterNull;
    }

    public long getIdWProdProcess() {
        return idWProdProcess;
    }

    public void setIdWProdProcess(long _idWProdProcess) {
        this.idWProdProcess = _idWProdProcess;
        idWProdProcessModified = true;
        idWProdProcessNull = false;
    }

    public void setNullIdWProdProcess() {
        this.idWProdProcess = 0L;
        idWProdProcessModified = true;
        idWProdProcessNull = true;
    }

    public static double sumIdWProdProcess(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_W_PROD_PROCESS");
    }

    public boolean isNullIdWProdProcess() {
        return idWProdProcessNull;
    }

    public long getIdWWasteSource() {
        return idWWasteSource;
    }

    public void setIdWWasteSource(long _idWWasteSource) {
        this.idWWasteSource = _idWWasteSource;
        idWWasteSourceModified = true;
        idWWasteSourceNull = false;
    }

    public void setNullIdWWasteSource() {
        this.idWWasteSource = 0L;
        idWWasteSourceModified = true;
        idWWasteSourceNull = true;
    }

    public static double sumIdWWasteSource(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_W_WASTE_SOURCE");
    }

    public boolean isNullIdWWasteSource() {
        return idWWasteSourceNull;
    }

    public long getIdWWarehouse() {
        return idWWarehouse;
    }

    public void setIdWWarehouse(long _idWWarehouse) {
        this.idWWarehouse = _idWWarehouse;
        idWWarehouseModified = true;
        idWWarehouseNull = false;
    }

    public void setNullIdWWarehouse() {
        this.idWWarehouse = 0L;
        idWWarehouseModified = true;
        idWWarehouseNull = true;
    }

    public static double sumIdWWarehouse(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_W_WAREHOUSE");
    }

    public boolean isNullIdWWarehouse() {
        return idWWarehouseNull;
    }

    /**
     * Returns 0.0 when the column is null; isNullQuantity tells a real zero apart from a missing
     * quantity.
     */
    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double _quantity) {
        this.quantity = _quantity;
        quantityModified = true;
        quantityNull = false;
    }

    public void setNullQuantity() {
        this.quantity = 0D;
        quantityModified = true;
        quantityNull = true;
    }

    /**
     * Returns a double total. For example, quantities 2.5 and 4 in the matching rows give 6.5, and
     * no matching rows give 0.
     */
    public static double sumQuantity(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "QUANTITY");
    }

    public boolean isNullQuantity() {
        return quantityNull;
    }

    /**
     * Returns an empty string both for a null field and for the stored text null, so callers
     * cannot tell either apart from an empty unit here; isNullIdWasUnit reports only the real
     * null.
     */
    public String getIdWasUnit() {
        if (idWasUnit == null)
            return "";
        if (idWasUnit.equals("null"))
            return "";
        return idWasUnit;
    }

    /**
     * A null argument sets the Null flag, so this call doubles as setNullIdWasUnit. The text null
     * is kept as text and later bound with setString.
     */
    public void setIdWasUnit(String _idWasUnit) {
        this.idWasUnit = _idWasUnit;
        idWasUnitModified = true;
        idWasUnitNull = idWasUnit == null;
    }

    public void setNullIdWasUnit() {
        this.idWasUnit = null;
        idWasUnitModified = true;
        idWasUnitNull = true;
    }

    public boolean isNullIdWasUnit() {
        return idWasUnitNull;
    }

    public double getRoughWeigh() {
        return roughWeigh;
    }

    /**
     * Like every numeric setter, this clears the Null flag unconditionally; setNullRoughWeigh is
     * the only way back to NULL.
     */
    public void setRoughWeigh(double _roughWeigh) {
        this.roughWeigh = _roughWeigh;
        roughWeighModified = true;
        roughWeighNull = false;
    }

    public void setNullRoughWeigh() {
        this.roughWeigh = 0D;
        roughWeighModified = true;
        roughWeighNull = true;
    }

    public static double sumRoughWeigh(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ROUGH_WEIGH");
    }

    public boolean isNullRoughWeigh() {
        return roughWeighNull;
    }

    public String getObservations() {
        if (observations == null)
            return "";
        if (observations.equals("null"))
            return "";
        return observations;
    }

    /**
     * The raw argument is stored. Only the getter maps the text null to an empty string, and
     * insert and update bind the raw field.
     */
    public void setObservations(String _observations) {
        this.observations = _observations;
        observationsModified = true;
        observationsNull = observations == null;
    }

    public void setNullObservations() {
        this.observations = null;
        observationsModified = true;
        observationsNull = true;
    }

    public boolean isNullObservations() {
        return observationsNull;
    }

    public long getCountNumber() {
        return countNumber;
    }

    public void setCountNumber(long _countNumber) {
        this.countNumber = _countNumber;
        countNumberModified = true;
        countNumberNull = false;
    }

    public void setNullCountNumber() {
        this.countNumber = 0L;
        countNumberModified = true;
        countNumberNull = true;
    }

    public static double sumCountNumber(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COUNT_NUMBER");
    }

    public boolean isNullCountNumber() {
        return countNumberNull;
    }

    public String getEntryNumber() {
        if (entryNumber == null)
            return "";
        if (entryNumber.equals("null"))
            return "";
        return entryNumber;
    }

    public void setEntryNumber(String _entryNumber) {
        this.entryNumber = _entryNumber;
        entryNumberModified = true;
        entryNumberNull = entryNumber == null;
    }

    public void setNullEntryNumber() {
        this.entryNumber = null;
        entryNumberModified = true;
        entryNumberNull = true;
    }

    public boolean isNullEntryNumber() {
        return entryNumberNull;
    }

    /**
     * Same empty-string mapping as the other string getters; compare with isNullCodState rather
     * than testing for an empty result.
     */
    public String getCodState() {
        if (codState == null)
            return "";
        if (codState.equals("null"))
            return "";
        return codState;
    }

    public void setCodState(String _codState) {
        this.codState = _codState;
        codStateModified = true;
        codStateNull = codState == null;
    }

    public void setNullCodState() {
        this.codState = null;
        codStateModified = true;
        codStateNull = true;
    }

    public boolean isNullCodState() {
        return codStateNull;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date _createDate) {
        // The argument is passed through SQLLanguageHelper.simpleDateWithoutTime before it is
        // stored. The Null flag is taken from that result rather than from the argument.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = createDate == null;
    }

    /**
     * @param _createDate
     * @see #setCreateDate(Date)
     */
    public void setCreateDateExtended(Date _createDate) {
        // Stores the argument exactly as given, skipping the helper used by setCreateDate.
        // loadResultSet also fills the field without that helper.
        this.createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null;
    }

    public void setNullCreateDate() {
        this.createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return createDateNull;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date _updateDate) {
        // Same handling as setCreateDate: the helper's result is stored and decides the Null flag.
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    /**
     * @param _updateDate
     * @see #setUpdateDate(Date)
     */
    public void setUpdateDateExtended(Date _updateDate) {
        // Stores the argument unchanged, like setCreateDateExtended.
        this.updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    public void setNullUpdateDate() {
        this.updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Returns an empty string for a null field or the text null; isNullUpdateUser distinguishes
     * the real null.
     */
    public String getUpdateUser() {
        if (updateUser == null)
            return "";
        if (updateUser.equals("null"))
            return "";
        return updateUser;
    }

    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = updateUser == null;
    }

    public void setNullUpdateUser() {
        this.updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    public String getUpdateProgram() {
        if (updateProgram == null)
            return "";
        if (updateProgram.equals("null"))
            return "";
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = updateProgram == null;
    }

    public void setNullUpdateProgram() {
        this.updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * Returns 0 when the lock is null; update then sends 1 as the next version.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Setting this by hand changes which row version update and delete will match. insert ignores
     * the value and writes 1.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums version numbers across the matching rows; each addend lies between 1 and 99 for rows
     * written through insert and update here.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Same empty-string mapping as the other string getters.
     */
    public String getInternalReference() {
        if (internalReference == null)
            return "";
        if (internalReference.equals("null"))
            return "";
        return internalReference;
    }

    public void setInternalReference(String _internalReference) {
        this.internalReference = _internalReference;
        internalReferenceModified = true;
        internalReferenceNull = internalReference == null;
    }

    public void setNullInternalReference() {
        this.internalReference = null;
        internalReferenceModified = true;
        internalReferenceNull = true;
    }

    public boolean isNullInternalReference() {
        return internalReferenceNull;
    }

    public double getQuantityReference() {
        return quantityReference;
    }

    /**
     * Clears the Null flag unconditionally, so 0.0 set here is written as 0, not NULL.
     */
    public void setQuantityReference(double _quantityReference) {
        this.quantityReference = _quantityReference;
        quantityReferenceModified = true;
        quantityReferenceNull = false;
    }

    public void setNullQuantityReference() {
        this.quantityReference = 0D;
        quantityReferenceModified = true;
        quantityReferenceNull = true;
    }

    public static double sumQuantityReference(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "QUANTITY_REFERENCE");
    }

    public boolean isNullQuantityReference() {
        return quantityReferenceNull;
    }

    public double getDensityValue() {
        return densityValue;
    }

    public void setDensityValue(double _densityValue) {
        this.densityValue = _densityValue;
        densityValueModified = true;
        densityValueNull = false;
    }

    public void setNullDensityValue() {
        this.densityValue = 0D;
        densityValueModified = true;
        densityValueNull = true;
    }

    public static double sumDensityValue(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "DENSITY_VALUE");
    }

    public boolean isNullDensityValue() {
        return densityValueNull;
    }

    /**
     * Same empty-string mapping as the other string getters; the raw field, not this result, is
     * what insert and update bind.
     */
    public String getReportManager() {
        if (reportManager == null)
            return "";
        if (reportManager.equals("null"))
            return "";
        return reportManager;
    }

    public void setReportManager(String _reportManager) {
        this.reportManager = _reportManager;
        reportManagerModified = true;
        reportManagerNull = reportManager == null;
    }

    public void setNullReportManager() {
        this.reportManager = null;
        reportManagerModified = true;
        reportManagerNull = true;
    }

    public boolean isNullReportManager() {
        return reportManagerNull;
    }

    /**
     * Builds a new bean column by column through the public setters, so every column of the copy
     * is marked modified and a following insert writes all of them. Values pass through the
     * getters, so a string holding the text null arrives as an empty string. The Timestamp object
     * is shared with the source rather than cloned.
     */
    public CenmamWasDataWarehouse copy() {
        CenmamWasDataWarehouse newObj = new CenmamWasDataWarehouse();
        if (idWDataWarehouseNull)
            newObj.setNullIdWDataWarehouse();
        else
            newObj.setIdWDataWarehouse(getIdWDataWarehouse());
        if (idWWasteNull)
            newObj.setNullIdWWaste();
        else
            newObj.setIdWWaste(getIdWWaste());
        if (dateWarehouseTsNull)
            newObj.setNullDateWarehouseTs();
        else
            newObj.setDateWarehouseTs(getDateWarehouseTs());
        if (idWProdCenterNull)
            newObj.setNullIdWProdCenter();
        else
            newObj.setIdWProdCenter(getIdWProdCenter());
        if (idWProdProcessNull)
            newObj.setNullIdWProdProcess();
        else
            newObj.setIdWProdProcess(getIdWProdProcess());
        if (idWWasteSourceNull)
            newObj.setNullIdWWasteSource();
        else
            newObj.setIdWWasteSource(getIdWWasteSource());
        if (idWWarehouseNull)
            newObj.setNullIdWWarehouse();
        else
            newObj.setIdWWarehouse(getIdWWarehouse());
        if (quantityNull)
            newObj.setNullQuantity();
        else
            newObj.setQuantity(getQuantity());
        if (idWasUnitNull)
            newObj.setNullIdWasUnit();
        else
            newObj.setIdWasUnit(getIdWasUnit());
        if (roughWeighNull)
            newObj.setNullRoughWeigh();
        else
            newObj.setRoughWeigh(getRoughWeigh());
        if (observationsNull)
            newObj.setNullObservations();
        else
            newObj.setObservations(getObservations());
        if (countNumberNull)
            newObj.setNullCountNumber();
        else
            newObj.setCountNumber(getCountNumber());
        if (entryNumberNull)
            newObj.setNullEntryNumber();
        else
            newObj.setEntryNumber(getEntryNumber());
        if (codStateNull)
            newObj.setNullCodState();
        else
            newObj.setCodState(getCodState());
        // Uses setCreateDate, not the Extended variant, so the copy holds the helper's result
        // rather than the source's exact Date; the update date below is handled the same way.
        if (createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if (updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if (updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if (updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if (internalReferenceNull)
            newObj.setNullInternalReference();
        else
            newObj.setInternalReference(getInternalReference());
        if (quantityReferenceNull)
            newObj.setNullQuantityReference();
        else
            newObj.setQuantityReference(getQuantityReference());
        if (densityValueNull)
            newObj.setNullDensityValue();
        else
            newObj.setDensityValue(getDensityValue());
        if (reportManagerNull)
            newObj.setNullReportManager();
        else
            newObj.setReportManager(getReportManager());
        return newObj;
    }

    /**
     * Clears every Modified flag after a load or a successful write, so a later update sends only
     * the columns changed since then. Values and Null flags are left untouched.
     */
    protected void resetModifiedFlags() {
        idWDataWarehouseModified = false;
        idWWasteModified = false;
        dateWarehouseTsModified = false;
        idWProdCenterModified = false;
        idWProdProcessModified = false;
        idWWasteSourceModified = false;
        idWWarehouseModified = false;
        quantityModified = false;
        idWasUnitModified = false;
        roughWeighModified = false;
        observationsModified = false;
        countNumberModified = false;
        entryNumberModified = false;
        codStateModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        internalReferenceModified = false;
        quantityReferenceModified = false;
        densityValueModified = false;
        reportManagerModified = false;
    }

    /**
     * Marks every column as modified. delete calls it so that the bean, if passed to insert again,
     * writes every column, nulls included.
     */
    protected void setModifiedFlags() {
        idWDataWarehouseModified = true;
        idWWasteModified = true;
        dateWarehouseTsModified = true;
        idWProdCenterModified = true;
        idWProdProcessModified = true;
        idWWasteSourceModified = true;
        idWWarehouseModified = true;
        quantityModified = true;
        idWasUnitModified = true;
        roughWeighModified = true;
        observationsModified = true;
        countNumberModified = true;
        entryNumberModified = true;
        codStateModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        internalReferenceModified = true;
        quantityReferenceModified = true;
        densityValueModified = true;
        reportManagerModified = true;
    }

    /**
     * Insert a register in the table CENMAM_WAS_DATA_WAREHOUSE based on the
     * values in this bean object. Note that if any object attribute is modified
     * from default values or setted by the user, the value will be inserted.
     *
     * @param _connection
     * @return always true
     * @throws SQLException
     * @see #insertAll(Connection)
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Column names and placeholders are built in step. The capacities are only initial sizes,
        // and the buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(377);
        StringBuffer strValues = new StringBuffer(69);
        // cFirstTime starts as a space and becomes a comma after the first column, so neither list
        // starts with a comma. Example: with only idWWaste and quantity modified, the columns
        // become the quoted names ID_W_WASTE, QUANTITY and OPTIMIST_LOCK joined by commas after a
        // leading space. The values become ?,?,? after a leading space, giving three parameters to
        // bind.
        char cFirstTime = ' ';
        // Columns appear only when their Modified flag is set, in this fixed order. The binding
        // code below must test the same flags in the same order, or values land in the wrong
        // columns.
        if (idWDataWarehouseModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_W_DATA_WAREHOUSE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idWWasteModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_W_WASTE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (dateWarehouseTsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATE_WAREHOUSE_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idWProdCenterModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_W_PROD_CENTER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idWProdProcessModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_W_PROD_PROCESS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idWWasteSourceModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_W_WASTE_SOURCE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idWWarehouseModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_W_WAREHOUSE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (quantityModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("QUANTITY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idWasUnitModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_WAS_UNIT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (roughWeighModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ROUGH_WEIGH");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (observationsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OBSERVATIONS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (countNumberModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COUNT_NUMBER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (entryNumberModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ENTRY_NUMBER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codStateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_STATE");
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
        if (internalReferenceModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("INTERNAL_REFERENCE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (quantityReferenceModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("QUANTITY_REFERENCE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (densityValueModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DENSITY_VALUE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (reportManagerModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("REPORT_MANAGER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally as the last column. When nothing is modified,
        // cFirstTime is still a space here and the statement inserts this single column.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_WAS_DATA_WAREHOUSE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // iIndex is the next placeholder position and advances only for columns that were appended
        // above.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // The Null flag chooses between setNull with the column's SQL type code and the typed
            // setter. A long holding 0 with the flag true is therefore sent as NULL, not 0.
            if (idWDataWarehouseModified) {
                if (idWDataWarehouseNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idWDataWarehouse);
                iIndex++;
            }
            if (idWWasteModified) {
                if (idWWasteNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idWWaste);
                iIndex++;
            }
            // The stored Timestamp object is bound directly, keeping any sub-millisecond part;
            // insertAll instead rebuilds it from getTime.
            if (dateWarehouseTsModified) {
                if (dateWarehouseTsNull)
                    ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, dateWarehouseTs);
                iIndex++;
            }
            if (idWProdCenterModified) {
                if (idWProdCenterNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idWProdCenter);
                iIndex++;
            }
            if (idWProdProcessModified) {
                if (idWProdProcessNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idWProdProcess);
                iIndex++;
            }
            if (idWWasteSourceModified) {
                if (idWWasteSourceNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idWWasteSource);
                iIndex++;
            }
            if (idWWarehouseModified) {
                if (idWWarehouseNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idWWarehouse);
                iIndex++;
            }
            if (quantityModified) {
                if (quantityNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, quantity);
                iIndex++;
            }
            // The raw field is bound, not getIdWasUnit, so stored text null is written as that
            // text rather than as an empty string.
            if (idWasUnitModified) {
                if (idWasUnitNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, idWasUnit);
                iIndex++;
            }
            if (roughWeighModified) {
                if (roughWeighNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, roughWeigh);
                iIndex++;
            }
            if (observationsModified) {
                if (observationsNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, observations);
                iIndex++;
            }
            if (countNumberModified) {
                if (countNumberNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, countNumber);
                iIndex++;
            }
            if (entryNumberModified) {
                if (entryNumberNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, entryNumber);
                iIndex++;
            }
            if (codStateModified) {
                if (codStateNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codState);
                iIndex++;
            }
            // Date columns are bound as Timestamps built from the millisecond value, so any time
            // part the stored Date carries is sent too. The null case uses the DATE type code.
            if (createDateModified) {
                if (createDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            if (internalReferenceModified) {
                if (internalReferenceNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, internalReference);
                iIndex++;
            }
            if (quantityReferenceModified) {
                if (quantityReferenceNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, quantityReference);
                iIndex++;
            }
            if (densityValueModified) {
                if (densityValueNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, densityValue);
                iIndex++;
            }
            if (reportManagerModified) {
                if (reportManagerNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, reportManager);
                iIndex++;
            }
            // The lock placeholder, always last, gets 1. setOptimistLock runs before
            // executeUpdate, so if the statement fails the bean already holds 1 and keeps its
            // modified flags.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate returned normally. Clearing the flags here also clears
        // the one raised by setOptimistLock just above.
        resetModifiedFlags();
        // Returns true on every normal path; failures surface only as SQLException.
        return true;
    }

    /**
     * @see #insert(Connection)
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Binds all 23 parameters in the order of SQL_INSERT_ALL, whatever the Modified flags say.
        // Columns never set are written as NULL because their Null flags start true. The key is
        // bound from the field like any other column, so a bean never given a key sends NULL for
        // it.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idWDataWarehouseNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idWDataWarehouse);
            iIndex++;
            if (idWWasteNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idWWaste);
            iIndex++;
            // Rebuilds the Timestamp from getTime, which carries millisecond precision; insert
            // binds the stored object instead.
            if (dateWarehouseTsNull)
                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(dateWarehouseTs.getTime()));
            iIndex++;
            if (idWProdCenterNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idWProdCenter);
            iIndex++;
            if (idWProdProcessNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idWProdProcess);
            iIndex++;
            if (idWWasteSourceNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idWWasteSource);
            iIndex++;
            if (idWWarehouseNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idWWarehouse);
            iIndex++;
            if (quantityNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, quantity);
            iIndex++;
            if (idWasUnitNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, idWasUnit);
            iIndex++;
            if (roughWeighNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, roughWeigh);
            iIndex++;
            if (observationsNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, observations);
            iIndex++;
            if (countNumberNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, countNumber);
            iIndex++;
            if (entryNumberNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, entryNumber);
            iIndex++;
            if (codStateNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codState);
            iIndex++;
            if (createDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            iIndex++;
            if (updateDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            iIndex++;
            if (updateUserNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            if (updateProgramNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            if (internalReferenceNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, internalReference);
            iIndex++;
            if (quantityReferenceNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, quantityReference);
            iIndex++;
            if (densityValueNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, densityValue);
            iIndex++;
            if (reportManagerNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, reportManager);
            iIndex++;
            // A new row's version is fixed at 1, as in insert, whatever optimistLock held before.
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
    }

    /**
     * Update a register in the table CENMAM_WAS_DATA_WAREHOUSE based on the
     * values in this bean object. Note that if any object attribute is modified
     * from default values or setted by the user, the value will be updated. The
     * optimistic lock value is incremented and setted into the object.
     *
     * @param _connection
     *            Open connection to the database.
     * @return true if executed successful
     * @throws SQLException
     *             If a SQLException occurs
     * @throws GcgcCorruptedRegisterException
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Builds the SET list from modified columns only, in the same order that the binding code
        // below follows.
        StringBuffer strSet = new StringBuffer(423);
        char cFirstTime = ' ';
        // hasColumnToUpdate tracks data columns only, and OPTIMIST_LOCK is appended later without
        // touching it. A bean with nothing modified therefore runs no statement, keeps its lock
        // value and still returns true.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        if (idWDataWarehouseModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_W_DATA_WAREHOUSE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idWWasteModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_W_WASTE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (dateWarehouseTsModified) {
            strSet.append(cFirstTime);
            strSet.append("DATE_WAREHOUSE_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idWProdCenterModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_W_PROD_CENTER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idWProdProcessModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_W_PROD_PROCESS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idWWasteSourceModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_W_WASTE_SOURCE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idWWarehouseModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_W_WAREHOUSE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (quantityModified) {
            strSet.append(cFirstTime);
            strSet.append("QUANTITY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idWasUnitModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_WAS_UNIT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (roughWeighModified) {
            strSet.append(cFirstTime);
            strSet.append("ROUGH_WEIGH");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (observationsModified) {
            strSet.append(cFirstTime);
            strSet.append("OBSERVATIONS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (countNumberModified) {
            strSet.append(cFirstTime);
            strSet.append("COUNT_NUMBER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (entryNumberModified) {
            strSet.append(cFirstTime);
            strSet.append("ENTRY_NUMBER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codStateModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_STATE");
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
        if (internalReferenceModified) {
            strSet.append(cFirstTime);
            strSet.append("INTERNAL_REFERENCE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (quantityReferenceModified) {
            strSet.append(cFirstTime);
            strSet.append("QUANTITY_REFERENCE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (densityValueModified) {
            strSet.append(cFirstTime);
            strSet.append("DENSITY_VALUE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (reportManagerModified) {
            strSet.append(cFirstTime);
            strSet.append("REPORT_MANAGER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always the last SET entry and receives the next version. cFirstTime is
        // a comma here whenever the statement actually runs.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(85 + strSet.length());
            strSentence.append("UPDATE CENMAM_WAS_DATA_WAREHOUSE SET ");
            strSentence.append(strSet);
            // Matching on both the key and the current lock makes the statement affect no rows if
            // the row was deleted or its lock moved on since this bean read it.
            strSentence.append(" WHERE ID_W_DATA_WAREHOUSE=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idWDataWarehouseModified) {
                    if (idWDataWarehouseNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idWDataWarehouse);
                    iIndex++;
                }
                if (idWWasteModified) {
                    if (idWWasteNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idWWaste);
                    iIndex++;
                }
                // update binds the stored Timestamp object directly, as insert does.
                if (dateWarehouseTsModified) {
                    if (dateWarehouseTsNull)
                        psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex, dateWarehouseTs);
                    iIndex++;
                }
                if (idWProdCenterModified) {
                    if (idWProdCenterNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idWProdCenter);
                    iIndex++;
                }
                if (idWProdProcessModified) {
                    if (idWProdProcessNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idWProdProcess);
                    iIndex++;
                }
                if (idWWasteSourceModified) {
                    if (idWWasteSourceNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idWWasteSource);
                    iIndex++;
                }
                if (idWWarehouseModified) {
                    if (idWWarehouseNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idWWarehouse);
                    iIndex++;
                }
                if (quantityModified) {
                    if (quantityNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, quantity);
                    iIndex++;
                }
                if (idWasUnitModified) {
                    if (idWasUnitNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, idWasUnit);
                    iIndex++;
                }
                if (roughWeighModified) {
                    if (roughWeighNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, roughWeigh);
                    iIndex++;
                }
                if (observationsModified) {
                    if (observationsNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, observations);
                    iIndex++;
                }
                if (countNumberModified) {
                    if (countNumberNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, countNumber);
                    iIndex++;
                }
                if (entryNumberModified) {
                    if (entryNumberNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, entryNumber);
                    iIndex++;
                }
                if (codStateModified) {
                    if (codStateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codState);
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }
                if (internalReferenceModified) {
                    if (internalReferenceNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, internalReference);
                    iIndex++;
                }
                if (quantityReferenceModified) {
                    if (quantityReferenceNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, quantityReference);
                    iIndex++;
                }
                if (densityValueModified) {
                    if (densityValueNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, densityValue);
                    iIndex++;
                }
                if (reportManagerModified) {
                    if (reportManagerNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, reportManager);
                    iIndex++;
                }
                // Computes the next version: values below 99 go up by one, and 99 or more wrap to
                // 1. Example: 41 gives 42, 98 gives 99 and 99 gives 1. A bean whose lock is null
                // holds 0 and sends 1.
                if (optimistLock < 99L)
                    lNextOptimistLock = optimistLock + 1L;
                else
                    lNextOptimistLock = 1L;
                // After the SET values, the parameters run in this order: the new lock, then the
                // key, then the old lock for the WHERE clause.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The key is bound from the field without checking its Null flag, so a null key
                // sends 0.
                psUpdate.setLong(iIndex, idWDataWarehouse);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero affected rows is raised as GcgcCorruptedRegisterException. The bean's lock
                // and modified flags are left as they were before the call.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_DATA_WAREHOUSE");
                }
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // Runs only after a successful update. The bean adopts the new lock so that a second
            // update matches the row, and resetModifiedFlags then also clears the flag that
            // setOptimistLock just raised.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        // Also returns true when nothing was modified and no statement ran.
        return true;
    }

    /**
     * Delete a register in the table CENMAM_WAS_DATA_WAREHOUSE based on the
     * primary keys in this bean object. 
     * If no register matches the primary keys and the optimistic lock,
     * a GcgcCorruptedRegisterException is thrown.
     *
     * @param _connection  Open connection to the database.
     * @return true if executed successful
     * @throws SQLException If a SQLException occurs
     * @throws GcgcCorruptedRegisterException
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Key and lock come straight from the fields without checking their Null flags, so a bean
        // with a null key binds 0.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idWDataWarehouse);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // Zero rows means no row has this key with this lock value, as after another update
            // advanced the lock. The case is raised as GcgcCorruptedRegisterException rather than
            // ignored.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_DATA_WAREHOUSE");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Marks every column modified, so the bean's values can be written back in full by insert.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a new bean of the table CENMAM_WAS_DATA_WAREHOUSE that is
     * located with the primary keys in the database, If a register with
     * this primary keys does not exists, return null.
     *
     */
    public static CenmamWasDataWarehouse read(Connection _connection, long _idWDataWarehouse) throws SQLException {
        // Static lookup by key: returns a freshly loaded bean with clean Modified flags, or null
        // when no row has the key.
        CenmamWasDataWarehouse refCenmamWasDataWarehouse = new CenmamWasDataWarehouse();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idWDataWarehouse);
        iIndex++;
        // At most the first row is loaded; the key lookup is expected to find one row or none.
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmamWasDataWarehouse.loadResultSet(rs);
        } else {
            refCenmamWasDataWarehouse = null;
        }
        // Closing the statement also closes its ResultSet under JDBC, so rs is not closed
        // separately.
        ps.close();
        return refCenmamWasDataWarehouse;
    }

    /**
     * Transfer the info in the result set to this bean object.
     *
     * @param _rs ResulSet with one record
     * @throws SQLException when an exception occurs
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Each getter is followed at once by wasNull, which reports only the most recent column
        // read. Moving a read between a getter and its wasNull would record the wrong column's
        // null state. getLong and getDouble return 0 for SQL NULL, so the flag is the only way to
        // tell them apart.
        idWDataWarehouse = _rs.getLong("ID_W_DATA_WAREHOUSE");
        idWDataWarehouseNull = _rs.wasNull();
        idWWaste = _rs.getLong("ID_W_WASTE");
        idWWasteNull = _rs.wasNull();
        // When the value is not null, the column is read twice, and wasNull below refers to the
        // second read. In the null branch it refers to the single read, so the flag comes out
        // right either way.
        if (_rs.getTimestamp("DATE_WAREHOUSE_TS") != null) {
            dateWarehouseTs = _rs.getTimestamp("DATE_WAREHOUSE_TS");
        } else {
            dateWarehouseTs = null;
        }
        dateWarehouseTsNull = _rs.wasNull();
        idWProdCenter = _rs.getLong("ID_W_PROD_CENTER");
        idWProdCenterNull = _rs.wasNull();
        idWProdProcess = _rs.getLong("ID_W_PROD_PROCESS");
        idWProdProcessNull = _rs.wasNull();
        idWWasteSource = _rs.getLong("ID_W_WASTE_SOURCE");
        idWWasteSourceNull = _rs.wasNull();
        idWWarehouse = _rs.getLong("ID_W_WAREHOUSE");
        idWWarehouseNull = _rs.wasNull();
        quantity = _rs.getDouble("QUANTITY");
        quantityNull = _rs.wasNull();
        idWasUnit = _rs.getString("ID_WAS_UNIT");
        idWasUnitNull = _rs.wasNull();
        roughWeigh = _rs.getDouble("ROUGH_WEIGH");
        roughWeighNull = _rs.wasNull();
        observations = _rs.getString("OBSERVATIONS");
        observationsNull = _rs.wasNull();
        countNumber = _rs.getLong("COUNT_NUMBER");
        countNumberNull = _rs.wasNull();
        entryNumber = _rs.getString("ENTRY_NUMBER");
        entryNumberNull = _rs.wasNull();
        codState = _rs.getString("COD_STATE");
        codStateNull = _rs.wasNull();
        // The driver's Date is rebuilt into a new java.sql.Date from its millisecond value. Unlike
        // setCreateDate, no helper is applied.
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
        // The stored lock is the version that later update and delete calls match on.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        internalReference = _rs.getString("INTERNAL_REFERENCE");
        internalReferenceNull = _rs.wasNull();
        quantityReference = _rs.getDouble("QUANTITY_REFERENCE");
        quantityReferenceNull = _rs.wasNull();
        densityValue = _rs.getDouble("DENSITY_VALUE");
        densityValueNull = _rs.wasNull();
        reportManager = _rs.getString("REPORT_MANAGER");
        reportManagerNull = _rs.wasNull();
        // A freshly loaded bean starts with no modified columns, so an update right after a load
        // sends only later changes plus the lock.
        resetModifiedFlags();
    }

    /**
     * Search all records in the table CENMAM_WAS_DATA_WAREHOUSE that meets a 
     * criteria in the where and sorted by a criteria in the perameter sort
     *
     * @param _connection  Open connection to the database to execute
     * @param _where  {@link #search(Connection,String,String)}
     * @param _sort  {@link #search(Connection,String,String)}
     * @return A Vector containing all the records
     * @throws SQLException
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // _where and _sort are SQL fragments pasted in as written, and a null or blank value
        // leaves out its clause. Example: where ID_W_WASTE = 5 with sort QUANTITY DESC gives
        // SELECT * FROM CENMAM_WAS_DATA_WAREHOUSE WHERE ID_W_WASTE = 5 ORDER BY QUANTITY DESC.
        String query = "SELECT * FROM CENMAM_WAS_DATA_WAREHOUSE ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Loads every matching row into memory at once. When nothing matches, the result is an
        // empty Vector, not null.
        Vector myCenmamWasDataWarehousees = new Vector();
        while (ls_rs.next()) {
            CenmamWasDataWarehouse myCenmamWasDataWarehouse = new CenmamWasDataWarehouse();
            myCenmamWasDataWarehouse.loadResultSet(ls_rs);
            myCenmamWasDataWarehousees.addElement(myCenmamWasDataWarehouse);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmamWasDataWarehousees;
    }

    /**
     * Equivalent to search but using {@link isf.persistence.ISQLIterator}
     * @param _connection  {@link #search(Connection,String,String)}
     * @param _where  {@link #search(Connection,String,String)}
     * @param _sort  {@link #search(Connection,String,String)}
     * @return  An iterator with the result of the execution of the search
     * @throws SQLException
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        // Builds the same query text as search, but the Statement stays open and belongs to the
        // returned iterator. The caller must call close on the iterator, which closes both the
        // statement and the result set.
        String query = "SELECT * FROM CENMAM_WAS_DATA_WAREHOUSE ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already advances to the first row, so no row is consumed
        // here.
        ISQLIterator itCenmamWasDataWarehousees = new SQLIterator(ls_rs);
        return itCenmamWasDataWarehousees;
    }

    /**
     * Calculate the quantity of records in the table CENMAM_WAS_DATA_WAREHOUSE
     * that meets a  criteria in the perameter where.
     *
     * @param _connection  {@link #search(Connection,String,String)}
     * @param _where  {@link #search(Connection,String,String)}.
     *   If blank or null means all records.
     * @return  Quantity of records in the database
     * @throws SQLException
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // COUNT(*) yields one row even when nothing matches, so next is called without checking
        // its result. Example: a where fragment matching no rows returns 0.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_DATA_WAREHOUSE ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * _columnName is pasted into the SQL, and every caller here passes a fixed numeric column
     * name. SUM over no matching rows returns NULL, which getDouble reads as 0, so an empty match
     * and a true zero total look the same.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_WAS_DATA_WAREHOUSE ";
        if ((_where != null) && (_where.trim().length() > 0)) {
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
     * Runs _function over _columnName and converts the driver's object: BigDecimal becomes Double,
     * Timestamp becomes java.sql.Date with the same millisecond value, and anything else passes
     * through. Returns null when there is no row or the aggregate is NULL, as for MAX over no
     * matching rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
                                             String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_WAS_DATA_WAREHOUSE ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal.doubleValue rounds to the nearest double, so a NUMERIC with more digits
            // than a double holds comes back rounded.
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp) obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Get the maximum of a column in the table CENMAM_WAS_DATA_WAREHOUSE that meets a  criteria in the perameter where.
     *
     * @param _connection  {@link #search(Connection,String,String)}
     * @param _where  {@link #search(Connection,String,String)}.
     * @param _columnName Column name to apply max function
     * @return A Object with the max value
     * @throws SQLException
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // A DATE or TIMESTAMP column arrives as java.sql.Date when the driver returns a Timestamp.
        // A numeric column arrives as Double when the driver returns BigDecimal.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Get the minimum of a column in the table CENMAM_WAS_DATA_WAREHOUSE that meets a  criteria in the perameter where.
     *
     * @param _connection  {@link #search(Connection,String,String)}
     * @param _where  {@link #search(Connection,String,String)}.
     * @param _columnName Column name to apply min function
     * @return A Object with the min value
     * @throws SQLException
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // Applies the same conversions as maxByCriteria. A caller casting the result must allow
        // for null and for whatever type the driver returns.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Draws the next value from CENMAM_SEQ_WAS_DATA_WAREHOUSE and stores it through
     * setIdWDataWarehouse, which marks the key modified so that insert includes it. If the query
     * returns no row, the key is left unchanged.
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            // Each call consumes a sequence value whether or not the bean is ever inserted, so
            // gaps between stored keys are expected.
            rs = st.executeQuery("SELECT CENMAM_SEQ_WAS_DATA_WAREHOUSE.NEXTVAL FROM DUAL");
            if (rs.next()) {
                setIdWDataWarehouse(rs.getLong(1));
            }
            rs.close();
        } finally {
            // The statement is closed in finally, and closing it also closes rs when the query or
            // the read failed before rs.close ran.
            if (st != null) {
                st.close();
            }
        }
    }

    /**
     * Borrows a connection from Pool.getInstance for this single query and hands it back through
     * freeConnection in finally, even when the query throws. The sequence is read on that pooled
     * connection, not on one the caller supplies.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * Wraps an open ResultSet and turns each row into a bean on demand. The field ne records
     * whether a current row is waiting, so hasNext never moves the cursor.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Advancing here puts the cursor on the first row, so an empty result makes hasNext
            // false from the start.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then advances, so ne says whether another row follows. Past the
         * end it throws NoSuchElementException instead of returning null.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmamWasDataWarehouse myCenmamWasDataWarehouse = new CenmamWasDataWarehouse();
                myCenmamWasDataWarehouse.loadResultSet(rs);
                ne = rs.next();
                return myCenmamWasDataWarehouse;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * The statement is fetched from the result set before either is closed. Closing the
         * statement also closes its ResultSet under JDBC, so the second close is a no-op.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
