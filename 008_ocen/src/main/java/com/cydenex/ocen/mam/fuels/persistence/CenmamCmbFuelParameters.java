/*
 * Maps one row of table CENMAM_CMB_FUEL_PARAMETERS, keyed by ID_CONF_PARAM, to an object that
 * keeps three things per column: a value, a null flag and a modified flag. Setters mark columns as
 * modified. insert and update build their SQL from the modified columns only, while insertAll
 * writes every column, and all three write OPTIMIST_LOCK themselves. update and delete match both
 * the key and the current OPTIMIST_LOCK, and throw GcgcCorruptedRegisterException when no row
 * matches. update advances the lock from 1 up to 99 and then back to 1. The static read, search,
 * searchIterator and aggregate helpers fill objects through loadResultSet, which clears every
 * modified flag, and newId takes the key from a named sequence.
 */
package com.cydenex.ocen.mam.fuels.persistence;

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
 * Implementation for table 'CENMAM_CMB_FUEL_PARAMETERS'.
 */
public class CenmamCmbFuelParameters
{

    /**
     * Fixed statement for insertAll with 22 placeholders, one per column. Its column order must
     * match the order in which insertAll binds parameters, with OPTIMIST_LOCK last at index 22;
     * adding a column means changing both places together.
     */
    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENMAM_CMB_FUEL_PARAMETERS(ID_CONF_PARAM,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,P_CARBON,P_HYDROGEN,P_SULFUR,P_OXYGEN,P_NYTROGEN,P_HUMIDITY,P_ASHES,CE_S_PCI,P_AIR_HUM,PCS_SB,PCI_SB,QUANTITY,VOLATILES,PCS_KJ,PCI_KJ,DENSITY,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Used by delete; the row is removed only when both the key and the lock value held in memory
     * still match the stored row.
     */
    private static final String SQL_DELETE =
        "DELETE FROM CENMAM_CMB_FUEL_PARAMETERS WHERE ID_CONF_PARAM=? AND OPTIMIST_LOCK=?";

    /**
     * Used by read to fetch at most one row by its key; SELECT * relies on loadResultSet reading
     * columns by name, so column order in the table does not matter.
     */
    private static final String SQL_READ =
        "SELECT * FROM CENMAM_CMB_FUEL_PARAMETERS WHERE ID_CONF_PARAM=?";

    /**
     * Primary key. It is a primitive, so "no value" is tracked by the Null flag, which starts
     * true, and setNullIdConfParam also stores 0. The Modified flag, which starts false, decides
     * whether insert and update include ID_CONF_PARAM.
     */
    private long idConfParam;
    private boolean idConfParamNull = true;
    private boolean idConfParamModified = false;

    /**
     * Version counter for optimistic locking. insert and insertAll set it to 1, update moves it to
     * the next value, and update and delete use it in their WHERE clause. Its own Modified flag is
     * never consulted when SQL is built, because OPTIMIST_LOCK is always written.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * Held as java.sql.Date but bound as a Timestamp built from getTime(), so any time part kept
     * in the field reaches the database.
     */
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    /**
     * Same handling as createDate: bound as a Timestamp when set, and as SQL NULL of type DATE
     * when the Null flag is true.
     */
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    /**
     * String columns follow one pattern: the Null flag is derived from whether the stored
     * reference is null, and the getter hides null and the text "null" behind an empty string.
     */
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    /**
     * The measurement columns from pCarbon through density are all kept and bound as strings
     * (VARCHAR), so no numeric parsing or range checking happens in this class.
     */
    private String pCarbon;
    private boolean pCarbonNull = true;
    private boolean pCarbonModified = false;

    private String pHydrogen;
    private boolean pHydrogenNull = true;
    private boolean pHydrogenModified = false;

    private String pSulfur;
    private boolean pSulfurNull = true;
    private boolean pSulfurModified = false;

    private String pOxygen;
    private boolean pOxygenNull = true;
    private boolean pOxygenModified = false;

    private String pNytrogen;
    private boolean pNytrogenNull = true;
    private boolean pNytrogenModified = false;

    private String pHumidity;
    private boolean pHumidityNull = true;
    private boolean pHumidityModified = false;

    private String pAshes;
    private boolean pAshesNull = true;
    private boolean pAshesModified = false;

    private String ceSPci;
    private boolean ceSPciNull = true;
    private boolean ceSPciModified = false;

    private String pAirHum;
    private boolean pAirHumNull = true;
    private boolean pAirHumModified = false;

    private String pcsSb;
    private boolean pcsSbNull = true;
    private boolean pcsSbModified = false;

    private String pciSb;
    private boolean pciSbNull = true;
    private boolean pciSbModified = false;

    private String quantity;
    private boolean quantityNull = true;
    private boolean quantityModified = false;

    private String volatiles;
    private boolean volatilesNull = true;
    private boolean volatilesModified = false;

    private String pcsKj;
    private boolean pcsKjNull = true;
    private boolean pcsKjModified = false;

    private String pciKj;
    private boolean pciKjNull = true;
    private boolean pciKjModified = false;

    private String density;
    private boolean densityNull = true;
    private boolean densityModified = false;

    /**
     * Returns the value for the property 'IdConfParam'.
     */
    public long getIdConfParam ()
    {
        // Returns 0 both when the key was never set and after setNullIdConfParam, so callers must
        // use isNullIdConfParam to tell "null" from a real 0.
        return idConfParam;
    }

    /**
     * Sets the value for the property 'IdConfParam'.
     * @param _idConfParam Value to set for the property 'IdConfParam'.
     */
    public void setIdConfParam (long _idConfParam)
    {
        // Marking the column modified is what makes insert and update include ID_CONF_PARAM;
        // clearing the Null flag makes them bind the number instead of SQL NULL.
        this.idConfParam = _idConfParam;
        this.idConfParamModified = true;
        this.idConfParamNull = false;
    }

    /**
     * Sets the value for the property 'IdConfParam' to null.
     */
    public void setNullIdConfParam ()
    {
        // The column stays modified, so the next insert or update writes SQL NULL of type NUMERIC
        // rather than leaving the column out.
        this.idConfParam = 0L;
        this.idConfParamModified = true;
        this.idConfParamNull = true;
    }

    /**
     * Returns the Sumatory of the property 'IdConfParam' using the filter in _where.
     * @param _connection Database connection.
     * @param _where SQL filter for the query.
     */
    public static double sumIdConfParam(Connection _connection, String _where) throws SQLException
    {
        // Delegates to sumByCriteria on ID_CONF_PARAM; _where is inserted after WHERE as written,
        // and an empty match set yields 0.0.
        return CenmamCmbFuelParameters.sumByCriteria(_connection, _where, "ID_CONF_PARAM");
    }

    /**
     * Returns true if the property 'IdConfParam' is NULL.
     */
    public boolean isNullIdConfParam ()
    {
        // The only reliable null test for this primitive column, since the getter cannot return
        // null.
        return idConfParamNull;
    }

    /**
     * Returns the value for the property 'OptimistLock'.
     */
    public long getOptimistLock ()
    {
        // Reflects the value last read, written or computed; after a successful update it already
        // holds the new version.
        return optimistLock;
    }

    /**
     * Sets the value for the property 'OptimistLock'.
     * @param _optimistLock Value to set for the property 'OptimistLock'.
     */
    public void setOptimistLock (long _optimistLock)
    {
        // insert and update do not look at the modified flag this sets; they always bind their own
        // lock value. The value set here matters as the expected version in the WHERE clauses of
        // update and delete.
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * Sets the value for the property 'OptimistLock' to null.
     */
    public void setNullOptimistLock ()
    {
        // Stores 0. An update after this call binds OPTIMIST_LOCK=0 in its WHERE clause and writes
        // 1 as the next version, since 0 < 99.
        this.optimistLock = 0L;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Returns the Sumatory of the property 'OptimistLock' using the filter in _where.
     * @param _connection Database connection.
     * @param _where SQL filter for the query.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        // Same as sumIdConfParam but sums OPTIMIST_LOCK, the only other numeric column in the
        // table.
        return CenmamCmbFuelParameters.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Returns true if the property 'OptimistLock' is NULL.
     */
    public boolean isNullOptimistLock ()
    {
        // True right after construction and after setNullOptimistLock; loadResultSet sets it from
        // wasNull on the OPTIMIST_LOCK column.
        return optimistLockNull;
    }

    /**
     * Returns the value for the property 'CreateDate'.
     */
    public Date getCreateDate ()
    {
        // Returns the Date held by this object, or null when the column is null.
        return createDate;
    }

    /**
     * Sets the value for the property 'CreateDate'.
     * @param _createDate Value to set for the property 'CreateDate'.
     */
    public void setCreateDate (Date _createDate)
    {
        // Passes the argument through SQLLanguageHelper.simpleDateWithoutTime and takes the Null
        // flag from that helper's result, not from the argument itself.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     * Sets the value for the property 'CreateDate' with timestamp.
     * @param _createDate Value to set for the property 'CreateDate'.
     */
    public void setCreateDateExtended (Date _createDate)
    {
        // Stores the argument as given, with no helper call, so whatever time part the Date
        // carries is bound as part of the Timestamp.
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     * Sets the value for the property 'CreateDate' to null.
     */
    public void setNullCreateDate ()
    {
        // Keeps the column modified so that the next insert or update binds SQL NULL of type DATE.
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    /**
     * Returns true if the property 'CreateDate' is NULL.
     */
    public boolean isNullCreateDate ()
    {
        // Set by loadResultSet from wasNull on CREATE_DATE, and by the setters from whether the
        // stored value is null.
        return createDateNull;
    }

    /**
     * Returns the value for the property 'UpdateDate'.
     */
    public Date getUpdateDate ()
    {
        // Same contract as getCreateDate: it may return null.
        return updateDate;
    }

    /**
     * Sets the value for the property 'UpdateDate'.
     * @param _updateDate Value to set for the property 'UpdateDate'.
     */
    public void setUpdateDate (Date _updateDate)
    {
        // Mirrors setCreateDate: the value goes through SQLLanguageHelper.simpleDateWithoutTime,
        // and the Null flag follows the helper's result.
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    /**
     * Sets the value for the property 'UpdateDate' with timestamp.
     * @param _updateDate Value to set for the property 'UpdateDate'.
     */
    public void setUpdateDateExtended (Date _updateDate)
    {
        // Mirrors setCreateDateExtended: the argument is stored unchanged.
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    /**
     * Sets the value for the property 'UpdateDate' to null.
     */
    public void setNullUpdateDate ()
    {
        // Keeps the column modified so that the next write binds SQL NULL of type DATE.
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    /**
     * Returns true if the property 'UpdateDate' is NULL.
     */
    public boolean isNullUpdateDate ()
    {
        // Reports the Null flag, not whether getUpdateDate returns null.
        return updateDateNull;
    }

    /**
     * Returns the value for the property 'UpdateUser'.
     */
    public String getUpdateUser ()
    {
        // Returns "" for a null reference and for the four-letter text "null". For example, after
        // setUpdateUser("null") this returns "" while isNullUpdateUser() is false and insert binds
        // the literal text.
        if (updateUser == null) return "";
        if (updateUser.equals("null")) return "";
        return updateUser;
    }

    /**
     * Sets the value for the property 'UpdateUser'.
     * @param _updateUser Value to set for the property 'UpdateUser'.
     */
    public void setUpdateUser (String _updateUser)
    {
        // Passing null has the same effect as setNullUpdateUser, because the Null flag is computed
        // from the stored reference.
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
    }

    /**
     * Sets the value for the property 'UpdateUser' to null.
     */
    public void setNullUpdateUser ()
    {
        // Marks the column modified so the next write binds SQL NULL of type VARCHAR.
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    /**
     * Returns true if the property 'UpdateUser' is NULL.
     */
    public boolean isNullUpdateUser ()
    {
        // Distinguishes a real null from an empty string, which the getter cannot do.
        return updateUserNull;
    }

    /**
     * Returns the value for the property 'UpdateProgram'.
     */
    public String getUpdateProgram ()
    {
        // Same masking as getUpdateUser: null and the text "null" both come back as "".
        if (updateProgram == null) return "";
        if (updateProgram.equals("null")) return "";
        return updateProgram;
    }

    /**
     * Sets the value for the property 'UpdateProgram'.
     * @param _updateProgram Value to set for the property 'UpdateProgram'.
     */
    public void setUpdateProgram (String _updateProgram)
    {
        // A null argument sets the Null flag; any other string, including "", is stored and bound
        // as written.
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram == null);
    }

    /**
     * Sets the value for the property 'UpdateProgram' to null.
     */
    public void setNullUpdateProgram ()
    {
        // Keeps the column modified so that SQL NULL is written.
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    /**
     * Returns true if the property 'UpdateProgram' is NULL.
     */
    public boolean isNullUpdateProgram ()
    {
        return updateProgramNull;
    }

    /**
     * Returns the value for the property 'PCarbon'.
     */
    public String getPCarbon ()
    {
        // Null and the text "null" are both returned as ""; the stored field is left as it is.
        if (pCarbon == null) return "";
        if (pCarbon.equals("null")) return "";
        return pCarbon;
    }

    /**
     * Sets the value for the property 'PCarbon'.
     * @param _pCarbon Value to set for the property 'PCarbon'.
     */
    public void setPCarbon (String _pCarbon)
    {
        // The string is stored as given; no numeric format is checked before it is bound as
        // VARCHAR.
        this.pCarbon = _pCarbon;
        this.pCarbonModified = true;
        this.pCarbonNull = (this.pCarbon == null);
    }

    /**
     * Sets the value for the property 'PCarbon' to null.
     */
    public void setNullPCarbon ()
    {
        // Like the other setNull methods, this keeps the column in the next insert or update as
        // SQL NULL.
        this.pCarbon = null;
        this.pCarbonModified = true;
        this.pCarbonNull = true;
    }

    /**
     * Returns true if the property 'PCarbon' is NULL.
     */
    public boolean isNullPCarbon ()
    {
        return pCarbonNull;
    }

    /**
     * Returns the value for the property 'PHydrogen'.
     */
    public String getPHydrogen ()
    {
        // Same masking rule as the other string getters.
        if (pHydrogen == null) return "";
        if (pHydrogen.equals("null")) return "";
        return pHydrogen;
    }

    /**
     * Sets the value for the property 'PHydrogen'.
     * @param _pHydrogen Value to set for the property 'PHydrogen'.
     */
    public void setPHydrogen (String _pHydrogen)
    {
        // Stores the string unchanged and marks P_HYDROGEN for the next write.
        this.pHydrogen = _pHydrogen;
        this.pHydrogenModified = true;
        this.pHydrogenNull = (this.pHydrogen == null);
    }

    /**
     * Sets the value for the property 'PHydrogen' to null.
     */
    public void setNullPHydrogen ()
    {
        this.pHydrogen = null;
        this.pHydrogenModified = true;
        this.pHydrogenNull = true;
    }

    /**
     * Returns true if the property 'PHydrogen' is NULL.
     */
    public boolean isNullPHydrogen ()
    {
        return pHydrogenNull;
    }

    /**
     * Returns the value for the property 'PSulfur'.
     */
    public String getPSulfur ()
    {
        // Same masking rule as the other string getters.
        if (pSulfur == null) return "";
        if (pSulfur.equals("null")) return "";
        return pSulfur;
    }

    /**
     * Sets the value for the property 'PSulfur'.
     * @param _pSulfur Value to set for the property 'PSulfur'.
     */
    public void setPSulfur (String _pSulfur)
    {
        // Stores the string unchanged and marks P_SULFUR for the next write.
        this.pSulfur = _pSulfur;
        this.pSulfurModified = true;
        this.pSulfurNull = (this.pSulfur == null);
    }

    /**
     * Sets the value for the property 'PSulfur' to null.
     */
    public void setNullPSulfur ()
    {
        this.pSulfur = null;
        this.pSulfurModified = true;
        this.pSulfurNull = true;
    }

    /**
     * Returns true if the property 'PSulfur' is NULL.
     */
    public boolean isNullPSulfur ()
    {
        return pSulfurNull;
    }

    /**
     * Returns the value for the property 'POxygen'.
     */
    public String getPOxygen ()
    {
        // Same masking rule as the other string getters.
        if (pOxygen == null) return "";
        if (pOxygen.equals("null")) return "";
        return pOxygen;
    }

    /**
     * Sets the value for the property 'POxygen'.
     * @param _pOxygen Value to set for the property 'POxygen'.
     */
    public void setPOxygen (String _pOxygen)
    {
        // Stores the string unchanged and marks P_OXYGEN for the next write.
        this.pOxygen = _pOxygen;
        this.pOxygenModified = true;
        this.pOxygenNull = (this.pOxygen == null);
    }

    /**
     * Sets the value for the property 'POxygen' to null.
     */
    public void setNullPOxygen ()
    {
        this.pOxygen = null;
        this.pOxygenModified = true;
        this.pOxygenNull = true;
    }

    /**
     * Returns true if the property 'POxygen' is NULL.
     */
    public boolean isNullPOxygen ()
    {
        return pOxygenNull;
    }

    /**
     * Returns the value for the property 'PNytrogen'.
     */
    public String getPNytrogen ()
    {
        // Same masking rule as the other string getters.
        if (pNytrogen == null) return "";
        if (pNytrogen.equals("null")) return "";
        return pNytrogen;
    }

    /**
     * Sets the value for the property 'PNytrogen'.
     * @param _pNytrogen Value to set for the property 'PNytrogen'.
     */
    public void setPNytrogen (String _pNytrogen)
    {
        // Stores the string unchanged and marks P_NYTROGEN for the next write.
        this.pNytrogen = _pNytrogen;
        this.pNytrogenModified = true;
        this.pNytrogenNull = (this.pNytrogen == null);
    }

    /**
     * Sets the value for the property 'PNytrogen' to null.
     */
    public void setNullPNytrogen ()
    {
        this.pNytrogen = null;
        this.pNytrogenModified = true;
        this.pNytrogenNull = true;
    }

    /**
     * Returns true if the property 'PNytrogen' is NULL.
     */
    public boolean isNullPNytrogen ()
    {
        return pNytrogenNull;
    }

    /**
     * Returns the value for the property 'PHumidity'.
     */
    public String getPHumidity ()
    {
        // Same masking rule as the other string getters.
        if (pHumidity == null) return "";
        if (pHumidity.equals("null")) return "";
        return pHumidity;
    }

    /**
     * Sets the value for the property 'PHumidity'.
     * @param _pHumidity Value to set for the property 'PHumidity'.
     */
    public void setPHumidity (String _pHumidity)
    {
        // Stores the string unchanged and marks P_HUMIDITY for the next write.
        this.pHumidity = _pHumidity;
        this.pHumidityModified = true;
        this.pHumidityNull = (this.pHumidity == null);
    }

    /**
     * Sets the value for the property 'PHumidity' to null.
     */
    public void setNullPHumidity ()
    {
        this.pHumidity = null;
        this.pHumidityModified = true;
        this.pHumidityNull = true;
    }

    /**
     * Returns true if the property 'PHumidity' is NULL.
     */
    public boolean isNullPHumidity ()
    {
        return pHumidityNull;
    }

    /**
     * Returns the value for the property 'PAshes'.
     */
    public String getPAshes ()
    {
        // Same masking rule as the other string getters.
        if (pAshes == null) return "";
        if (pAshes.equals("null")) return "";
        return pAshes;
    }

    /**
     * Sets the value for the property 'PAshes'.
     * @param _pAshes Value to set for the property 'PAshes'.
     */
    public void setPAshes (String _pAshes)
    {
        // Stores the string unchanged and marks P_ASHES for the next write.
        this.pAshes = _pAshes;
        this.pAshesModified = true;
        this.pAshesNull = (this.pAshes == null);
    }

    /**
     * Sets the value for the property 'PAshes' to null.
     */
    public void setNullPAshes ()
    {
        this.pAshes = null;
        this.pAshesModified = true;
        this.pAshesNull = true;
    }

    /**
     * Returns true if the property 'PAshes' is NULL.
     */
    public boolean isNullPAshes ()
    {
        return pAshesNull;
    }

    /**
     * Returns the value for the property 'CeSPci'.
     */
    public String getCeSPci ()
    {
        // Same masking rule as the other string getters.
        if (ceSPci == null) return "";
        if (ceSPci.equals("null")) return "";
        return ceSPci;
    }

    /**
     * Sets the value for the property 'CeSPci'.
     * @param _ceSPci Value to set for the property 'CeSPci'.
     */
    public void setCeSPci (String _ceSPci)
    {
        // Stores the string unchanged and marks CE_S_PCI for the next write.
        this.ceSPci = _ceSPci;
        this.ceSPciModified = true;
        this.ceSPciNull = (this.ceSPci == null);
    }

    /**
     * Sets the value for the property 'CeSPci' to null.
     */
    public void setNullCeSPci ()
    {
        this.ceSPci = null;
        this.ceSPciModified = true;
        this.ceSPciNull = true;
    }

    /**
     * Returns true if the property 'CeSPci' is NULL.
     */
    public boolean isNullCeSPci ()
    {
        return ceSPciNull;
    }

    /**
     * Returns the value for the property 'PAirHum'.
     */
    public String getPAirHum ()
    {
        // Same masking rule as the other string getters.
        if (pAirHum == null) return "";
        if (pAirHum.equals("null")) return "";
        return pAirHum;
    }

    /**
     * Sets the value for the property 'PAirHum'.
     * @param _pAirHum Value to set for the property 'PAirHum'.
     */
    public void setPAirHum (String _pAirHum)
    {
        // Stores the string unchanged and marks P_AIR_HUM for the next write.
        this.pAirHum = _pAirHum;
        this.pAirHumModified = true;
        this.pAirHumNull = (this.pAirHum == null);
    }

    /**
     * Sets the value for the property 'PAirHum' to null.
     */
    public void setNullPAirHum ()
    {
        this.pAirHum = null;
        this.pAirHumModified = true;
        this.pAirHumNull = true;
    }

    /**
     * Returns true if the property 'PAirHum' is NULL.
     */
    public boolean isNullPAirHum ()
    {
        return pAirHumNull;
    }

    /**
     * Returns the value for the property 'PcsSb'.
     */
    public String getPcsSb ()
    {
        // Same masking rule as the other string getters.
        if (pcsSb == null) return "";
        if (pcsSb.equals("null")) return "";
        return pcsSb;
    }

    /**
     * Sets the value for the property 'PcsSb'.
     * @param _pcsSb Value to set for the property 'PcsSb'.
     */
    public void setPcsSb (String _pcsSb)
    {
        // Stores the string unchanged and marks PCS_SB for the next write.
        this.pcsSb = _pcsSb;
        this.pcsSbModified = true;
        this.pcsSbNull = (this.pcsSb == null);
    }

    /**
     * Sets the value for the property 'PcsSb' to null.
     */
    public void setNullPcsSb ()
    {
        this.pcsSb = null;
        this.pcsSbModified = true;
        this.pcsSbNull = true;
    }

    /**
     * Returns true if the property 'PcsSb' is NULL.
     */
    public boolean isNullPcsSb ()
    {
        return pcsSbNull;
    }

    /**
     * Returns the value for the property 'PciSb'.
     */
    public String getPciSb ()
    {
        // Same masking rule as the other string getters.
        if (pciSb == null) return "";
        if (pciSb.equals("null")) return "";
        return pciSb;
    }

    /**
     * Sets the value for the property 'PciSb'.
     * @param _pciSb Value to set for the property 'PciSb'.
     */
    public void setPciSb (String _pciSb)
    {
        // Stores the string unchanged and marks PCI_SB for the next write.
        this.pciSb = _pciSb;
        this.pciSbModified = true;
        this.pciSbNull = (this.pciSb == null);
    }

    /**
     * Sets the value for the property 'PciSb' to null.
     */
    public void setNullPciSb ()
    {
        this.pciSb = null;
        this.pciSbModified = true;
        this.pciSbNull = true;
    }

    /**
     * Returns true if the property 'PciSb' is NULL.
     */
    public boolean isNullPciSb ()
    {
        return pciSbNull;
    }

    /**
     * Returns the value for the property 'Quantity'.
     */
    public String getQuantity ()
    {
        // Same masking rule as the other string getters.
        if (quantity == null) return "";
        if (quantity.equals("null")) return "";
        return quantity;
    }

    /**
     * Sets the value for the property 'Quantity'.
     * @param _quantity Value to set for the property 'Quantity'.
     */
    public void setQuantity (String _quantity)
    {
        // Stores the string unchanged and marks QUANTITY for the next write.
        this.quantity = _quantity;
        this.quantityModified = true;
        this.quantityNull = (this.quantity == null);
    }

    /**
     * Sets the value for the property 'Quantity' to null.
     */
    public void setNullQuantity ()
    {
        this.quantity = null;
        this.quantityModified = true;
        this.quantityNull = true;
    }

    /**
     * Returns true if the property 'Quantity' is NULL.
     */
    public boolean isNullQuantity ()
    {
        return quantityNull;
    }

    /**
     * Returns the value for the property 'Volatiles'.
     */
    public String getVolatiles ()
    {
        // Same masking rule as the other string getters.
        if (volatiles == null) return "";
        if (volatiles.equals("null")) return "";
        return volatiles;
    }

    /**
     * Sets the value for the property 'Volatiles'.
     * @param _volatiles Value to set for the property 'Volatiles'.
     */
    public void setVolatiles (String _volatiles)
    {
        // Stores the string unchanged and marks VOLATILES for the next write.
        this.volatiles = _volatiles;
        this.volatilesModified = true;
        this.volatilesNull = (this.volatiles == null);
    }

    /**
     * Sets the value for the property 'Volatiles' to null.
     */
    public void setNullVolatiles ()
    {
        this.volatiles = null;
        this.volatilesModified = true;
        this.volatilesNull = true;
    }

    /**
     * Returns true if the property 'Volatiles' is NULL.
     */
    public boolean isNullVolatiles ()
    {
        return volatilesNull;
    }

    /**
     * Returns the value for the property 'PcsKj'.
     */
    public String getPcsKj ()
    {
        // Same masking rule as the other string getters.
        if (pcsKj == null) return "";
        if (pcsKj.equals("null")) return "";
        return pcsKj;
    }

    /**
     * Sets the value for the property 'PcsKj'.
     * @param _pcsKj Value to set for the property 'PcsKj'.
     */
    public void setPcsKj (String _pcsKj)
    {
        // Stores the string unchanged and marks PCS_KJ for the next write.
        this.pcsKj = _pcsKj;
        this.pcsKjModified = true;
        this.pcsKjNull = (this.pcsKj == null);
    }

    /**
     * Sets the value for the property 'PcsKj' to null.
     */
    public void setNullPcsKj ()
    {
        this.pcsKj = null;
        this.pcsKjModified = true;
        this.pcsKjNull = true;
    }

    /**
     * Returns true if the property 'PcsKj' is NULL.
     */
    public boolean isNullPcsKj ()
    {
        return pcsKjNull;
    }

    /**
     * Returns the value for the property 'PciKj'.
     */
    public String getPciKj ()
    {
        // Same masking rule as the other string getters.
        if (pciKj == null) return "";
        if (pciKj.equals("null")) return "";
        return pciKj;
    }

    /**
     * Sets the value for the property 'PciKj'.
     * @param _pciKj Value to set for the property 'PciKj'.
     */
    public void setPciKj (String _pciKj)
    {
        // Stores the string unchanged and marks PCI_KJ for the next write.
        this.pciKj = _pciKj;
        this.pciKjModified = true;
        this.pciKjNull = (this.pciKj == null);
    }

    /**
     * Sets the value for the property 'PciKj' to null.
     */
    public void setNullPciKj ()
    {
        this.pciKj = null;
        this.pciKjModified = true;
        this.pciKjNull = true;
    }

    /**
     * Returns true if the property 'PciKj' is NULL.
     */
    public boolean isNullPciKj ()
    {
        return pciKjNull;
    }

    /**
     * Returns the value for the property 'Density'.
     */
    public String getDensity ()
    {
        // Same masking rule as the other string getters.
        if (density == null) return "";
        if (density.equals("null")) return "";
        return density;
    }

    /**
     * Sets the value for the property 'Density'.
     * @param _density Value to set for the property 'Density'.
     */
    public void setDensity (String _density)
    {
        // Stores the string unchanged and marks DENSITY for the next write.
        this.density = _density;
        this.densityModified = true;
        this.densityNull = (this.density == null);
    }

    /**
     * Sets the value for the property 'Density' to null.
     */
    public void setNullDensity ()
    {
        this.density = null;
        this.densityModified = true;
        this.densityNull = true;
    }

    /**
     * Returns true if the property 'Density' is NULL.
     */
    public boolean isNullDensity ()
    {
        return densityNull;
    }

    /**
     * Creates a copy of this instance.
     */
    public CenmamCmbFuelParameters copy ()
    {
        // Builds the copy through the public setters, so every column of the new object ends up
        // marked modified. A later insert on the copy therefore writes every column, key and dates
        // included.
        CenmamCmbFuelParameters newObj = new CenmamCmbFuelParameters();

        if (idConfParamNull)
            newObj.setNullIdConfParam();
        else
            newObj.setIdConfParam(this.getIdConfParam());

        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());

        // Non-null dates go through setCreateDate and setUpdateDate, and so through
        // SQLLanguageHelper.simpleDateWithoutTime, not through the Extended setters.
        if (createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(this.getCreateDate());

        if (updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(this.getUpdateDate());

        if (updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(this.getUpdateUser());

        if (updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(this.getUpdateProgram());

        if (pCarbonNull)
            newObj.setNullPCarbon();
        else
            newObj.setPCarbon(this.getPCarbon());

        if (pHydrogenNull)
            newObj.setNullPHydrogen();
        else
            newObj.setPHydrogen(this.getPHydrogen());

        if (pSulfurNull)
            newObj.setNullPSulfur();
        else
            newObj.setPSulfur(this.getPSulfur());

        if (pOxygenNull)
            newObj.setNullPOxygen();
        else
            newObj.setPOxygen(this.getPOxygen());

        if (pNytrogenNull)
            newObj.setNullPNytrogen();
        else
            newObj.setPNytrogen(this.getPNytrogen());

        if (pHumidityNull)
            newObj.setNullPHumidity();
        else
            newObj.setPHumidity(this.getPHumidity());

        if (pAshesNull)
            newObj.setNullPAshes();
        else
            newObj.setPAshes(this.getPAshes());

        if (ceSPciNull)
            newObj.setNullCeSPci();
        else
            newObj.setCeSPci(this.getCeSPci());

        if (pAirHumNull)
            newObj.setNullPAirHum();
        else
            newObj.setPAirHum(this.getPAirHum());

        if (pcsSbNull)
            newObj.setNullPcsSb();
        else
            newObj.setPcsSb(this.getPcsSb());

        if (pciSbNull)
            newObj.setNullPciSb();
        else
            newObj.setPciSb(this.getPciSb());

        if (quantityNull)
            newObj.setNullQuantity();
        else
            newObj.setQuantity(this.getQuantity());

        if (volatilesNull)
            newObj.setNullVolatiles();
        else
            newObj.setVolatiles(this.getVolatiles());

        if (pcsKjNull)
            newObj.setNullPcsKj();
        else
            newObj.setPcsKj(this.getPcsKj());

        if (pciKjNull)
            newObj.setNullPciKj();
        else
            newObj.setPciKj(this.getPciKj());

        if (densityNull)
            newObj.setNullDensity();
        else
            newObj.setDensity(this.getDensity());

        // The copy shares no flags with this object; its lock value is whatever this object held,
        // including null.
        return newObj;
    }

    /**
     * Resets flags.
     */
    protected void resetModifiedFlags()
    {
        // Called after each successful insert, insertAll and update, and at the end of
        // loadResultSet. Afterwards update builds no statement until a setter runs, and insert
        // would write only OPTIMIST_LOCK.
        idConfParamModified = false;
        optimistLockModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        pCarbonModified = false;
        pHydrogenModified = false;
        pSulfurModified = false;
        pOxygenModified = false;
        pNytrogenModified = false;
        pHumidityModified = false;
        pAshesModified = false;
        ceSPciModified = false;
        pAirHumModified = false;
        pcsSbModified = false;
        pciSbModified = false;
        quantityModified = false;
        volatilesModified = false;
        pcsKjModified = false;
        pciKjModified = false;
        densityModified = false;
    }

    /**
     * Sets all modification flags.
     */
    protected void setModifiedFlags()
    {
        // Called by delete so that the object, still holding its values, would write every column
        // if it were inserted again.
        idConfParamModified = true;
        optimistLockModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        pCarbonModified = true;
        pHydrogenModified = true;
        pSulfurModified = true;
        pOxygenModified = true;
        pNytrogenModified = true;
        pHumidityModified = true;
        pAshesModified = true;
        ceSPciModified = true;
        pAirHumModified = true;
        pcsSbModified = true;
        pciSbModified = true;
        quantityModified = true;
        volatilesModified = true;
        pcsKjModified = true;
        pciKjModified = true;
        densityModified = true;
    }

    /**
     * Inserts this CenmamCmbFuelParameters into the database.
     */
    public boolean insert (Connection _connection) throws SQLException
    {
        // The StringBuffer sizes are only initial capacities; the buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(562 / 2);
        StringBuffer strValues = new StringBuffer(132 / 2);
        // cFirstTime is a space before the first listed column and a comma after it, so the lists
        // join without a trailing comma. For example, with only the key and P_CARBON modified, the
        // columns read  "ID_CONF_PARAM","P_CARBON" and the values ?,?.
        char cFirstTime = ' ';

        // Each block adds the quoted column name and one placeholder only for a modified column.
        // The bind loop below must test the same flags in the same order, or values land in the
        // wrong columns.
        if (idConfParamModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CONF_PARAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (pCarbonModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("P_CARBON");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (pHydrogenModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("P_HYDROGEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (pSulfurModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("P_SULFUR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (pOxygenModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("P_OXYGEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (pNytrogenModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("P_NYTROGEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (pHumidityModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("P_HUMIDITY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (pAshesModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("P_ASHES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (ceSPciModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CE_S_PCI");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (pAirHumModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("P_AIR_HUM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (pcsSbModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PCS_SB");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (pciSbModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PCI_SB");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (quantityModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("QUANTITY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (volatilesModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VOLATILES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (pcsKjModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PCS_KJ");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (pciKjModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PCI_KJ");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (densityModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DENSITY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is always appended last, whatever its modified flag. With no modified
        // columns the statement becomes INSERT INTO CENMAM_CMB_FUEL_PARAMETERS( "OPTIMIST_LOCK")
        // VALUES ( ?).
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // The statement joins the two buffers; column names are in double quotes, while update
        // below writes them unquoted.
        StringBuffer strSentence = new StringBuffer(100 / 2 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_CMB_FUEL_PARAMETERS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // JDBC parameter indexes start at 1; iIndex goes up once for each bound column, so it
        // stays in step with the placeholders.
        int iIndex = 1;

        try
        {
            // Preparation uses the dynamic text built above, so a new statement is prepared for
            // each call.
            ps = _connection.prepareStatement(strSentence.toString());

            // A modified column is bound as SQL NULL of the matching type when its Null flag is
            // set, and as its value otherwise; each branch then advances iIndex.
            if (idConfParamModified)
            {
                if (idConfParamNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idConfParam);

                iIndex++;
            }

            // The Timestamp is built from getTime(), so the full millisecond value held in the
            // field is written; SQL NULL uses Types.DATE.
            if (createDateModified)
            {
                if (createDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));

                iIndex++;
            }

            if (updateDateModified)
            {
                if (updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));

                iIndex++;
            }

            // String columns are bound with setString, or as SQL NULL of type VARCHAR; the text
            // "null" is written as that literal text.
            if (updateUserModified)
            {
                if (updateUserNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);

                iIndex++;
            }

            if (updateProgramModified)
            {
                if (updateProgramNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);

                iIndex++;
            }

            if (pCarbonModified)
            {
                if (pCarbonNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, pCarbon);

                iIndex++;
            }

            if (pHydrogenModified)
            {
                if (pHydrogenNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, pHydrogen);

                iIndex++;
            }

            if (pSulfurModified)
            {
                if (pSulfurNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, pSulfur);

                iIndex++;
            }

            if (pOxygenModified)
            {
                if (pOxygenNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, pOxygen);

                iIndex++;
            }

            if (pNytrogenModified)
            {
                if (pNytrogenNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, pNytrogen);

                iIndex++;
            }

            if (pHumidityModified)
            {
                if (pHumidityNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, pHumidity);

                iIndex++;
            }

            if (pAshesModified)
            {
                if (pAshesNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, pAshes);

                iIndex++;
            }

            if (ceSPciModified)
            {
                if (ceSPciNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, ceSPci);

                iIndex++;
            }

            if (pAirHumModified)
            {
                if (pAirHumNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, pAirHum);

                iIndex++;
            }

            if (pcsSbModified)
            {
                if (pcsSbNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, pcsSb);

                iIndex++;
            }

            if (pciSbModified)
            {
                if (pciSbNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, pciSb);

                iIndex++;
            }

            if (quantityModified)
            {
                if (quantityNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, quantity);

                iIndex++;
            }

            if (volatilesModified)
            {
                if (volatilesNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, volatiles);

                iIndex++;
            }

            if (pcsKjModified)
            {
                if (pcsKjNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, pcsKj);

                iIndex++;
            }

            if (pciKjModified)
            {
                if (pciKjNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, pciKj);

                iIndex++;
            }

            if (densityModified)
            {
                if (densityNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, density);

                iIndex++;
            }

            // iIndex now points at the OPTIMIST_LOCK placeholder. For example, with three modified
            // columns, the lock goes to index 4. New rows always start at version 1.
            ps.setLong(iIndex, 1L);
            // The in-memory lock is set to 1 before executeUpdate, so it already reads 1 if the
            // insert then throws.
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            // The statement is closed whether or not the insert succeeded; the connection belongs
            // to the caller and is left open.
            if (ps != null) ps.close();
        }

        // Reached only on success; after an exception the modified flags stay set, so calling
        // insert again sends the same columns.
        resetModifiedFlags();
        // Always returns true; failures surface only as SQLException.
        return true;
    }

    /**
     * Inserts this CenmamCmbFuelParameters into the database (inserts also non-modified values).
     */
    public boolean insertAll (Connection _connection) throws SQLException
    {
        // Writes every column, whatever its modified flag, using the fixed SQL_INSERT_ALL; a
        // column with its Null flag set gets SQL NULL.
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            // The fixed statement's placeholder order is the order of the bind steps below; both
            // must change together.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // A key never set is inserted as SQL NULL of type NUMERIC, not as 0.
            if (idConfParamNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idConfParam);

            iIndex++;

            // Dates are bound as Timestamps from getTime(), as in insert.
            if (createDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));

            iIndex++;

            if (updateDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));

            iIndex++;

            // Each string column is bound as VARCHAR text, or as SQL NULL when its Null flag is
            // set.
            if (updateUserNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);

            iIndex++;

            if (updateProgramNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);

            iIndex++;

            if (pCarbonNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, pCarbon);

            iIndex++;

            if (pHydrogenNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, pHydrogen);

            iIndex++;

            if (pSulfurNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, pSulfur);

            iIndex++;

            if (pOxygenNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, pOxygen);

            iIndex++;

            if (pNytrogenNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, pNytrogen);

            iIndex++;

            if (pHumidityNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, pHumidity);

            iIndex++;

            if (pAshesNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, pAshes);

            iIndex++;

            if (ceSPciNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, ceSPci);

            iIndex++;

            if (pAirHumNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, pAirHum);

            iIndex++;

            if (pcsSbNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, pcsSb);

            iIndex++;

            if (pciSbNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, pciSb);

            iIndex++;

            if (quantityNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, quantity);

            iIndex++;

            if (volatilesNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, volatiles);

            iIndex++;

            if (pcsKjNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, pcsKj);

            iIndex++;

            if (pciKjNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, pciKj);

            iIndex++;

            if (densityNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, density);

            iIndex++;
            // After 21 data columns iIndex is 22, the OPTIMIST_LOCK placeholder, which always gets
            // 1.
            ps.setLong(iIndex, 1L);
            // As in insert, the field is set to 1 before the statement runs.
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null) ps.close();
        }

        // Clears the flags only after a successful insert, making the object a clean image of the
        // new row.
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates this CenmamCmbFuelParameters into the database.
     */
    public boolean update (Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        // Builds "COL=?" pairs for modified columns only, in the same fixed column order as
        // insert, so unmodified columns keep their stored values.
        StringBuffer strSet = new StringBuffer(618 / 2);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Holds the version to write; it is replaced with the computed next value just before
        // binding.
        long lNextOptimistLock = 1L;

        // Modifying the key puts ID_CONF_PARAM in the SET list, and the WHERE clause below binds
        // the same in-memory idConfParam.
        if (idConfParamModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_CONF_PARAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (createDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateUserModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateProgramModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (pCarbonModified)
        {
            strSet.append(cFirstTime);
            strSet.append("P_CARBON");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (pHydrogenModified)
        {
            strSet.append(cFirstTime);
            strSet.append("P_HYDROGEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (pSulfurModified)
        {
            strSet.append(cFirstTime);
            strSet.append("P_SULFUR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (pOxygenModified)
        {
            strSet.append(cFirstTime);
            strSet.append("P_OXYGEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (pNytrogenModified)
        {
            strSet.append(cFirstTime);
            strSet.append("P_NYTROGEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (pHumidityModified)
        {
            strSet.append(cFirstTime);
            strSet.append("P_HUMIDITY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (pAshesModified)
        {
            strSet.append(cFirstTime);
            strSet.append("P_ASHES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (ceSPciModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CE_S_PCI");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (pAirHumModified)
        {
            strSet.append(cFirstTime);
            strSet.append("P_AIR_HUM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (pcsSbModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PCS_SB");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (pciSbModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PCI_SB");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (quantityModified)
        {
            strSet.append(cFirstTime);
            strSet.append("QUANTITY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (volatilesModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VOLATILES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (pcsKjModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PCS_KJ");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (pciKjModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PCI_KJ");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (densityModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DENSITY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OPTIMIST_LOCK=? is always added as the last SET item, using the separator left by the
        // last modified column.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // Only data columns count here; optimistLockModified is not checked. With nothing
        // modified, no SQL runs, the lock stays the same, and the method still returns true.
        if (hasColumnToUpdate)
        {
            // The capacity is a sizing hint; the statement is UPDATE ... SET <list> WHERE key and
            // lock.
            StringBuffer strSentence = new StringBuffer(160 / 2 + strSet.length());
            strSentence.append("UPDATE CENMAM_CMB_FUEL_PARAMETERS SET ");
            strSentence.append(strSet);
            // The stored row must still carry the version this object holds; this is the
            // optimistic lock check.
            strSentence.append(" WHERE ID_CONF_PARAM=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try
            {
                // The SET placeholders come first, then the new lock, then the key, then the old
                // lock. The binds below follow exactly that order.
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // Each modified column binds its value, or SQL NULL of its type, and advances
                // iIndex, exactly as in insert.
                if (idConfParamModified)
                {
                    if (idConfParamNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idConfParam);

                    iIndex++;
                }

                if (createDateModified)
                {
                    if (createDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));

                    iIndex++;
                }

                if (updateDateModified)
                {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));

                    iIndex++;
                }

                if (updateUserModified)
                {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);

                    iIndex++;
                }

                if (updateProgramModified)
                {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);

                    iIndex++;
                }

                if (pCarbonModified)
                {
                    if (pCarbonNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, pCarbon);

                    iIndex++;
                }

                if (pHydrogenModified)
                {
                    if (pHydrogenNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, pHydrogen);

                    iIndex++;
                }

                if (pSulfurModified)
                {
                    if (pSulfurNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, pSulfur);

                    iIndex++;
                }

                if (pOxygenModified)
                {
                    if (pOxygenNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, pOxygen);

                    iIndex++;
                }

                if (pNytrogenModified)
                {
                    if (pNytrogenNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, pNytrogen);

                    iIndex++;
                }

                if (pHumidityModified)
                {
                    if (pHumidityNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, pHumidity);

                    iIndex++;
                }

                if (pAshesModified)
                {
                    if (pAshesNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, pAshes);

                    iIndex++;
                }

                if (ceSPciModified)
                {
                    if (ceSPciNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, ceSPci);

                    iIndex++;
                }

                if (pAirHumModified)
                {
                    if (pAirHumNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, pAirHum);

                    iIndex++;
                }

                if (pcsSbModified)
                {
                    if (pcsSbNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, pcsSb);

                    iIndex++;
                }

                if (pciSbModified)
                {
                    if (pciSbNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, pciSb);

                    iIndex++;
                }

                if (quantityModified)
                {
                    if (quantityNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, quantity);

                    iIndex++;
                }

                if (volatilesModified)
                {
                    if (volatilesNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, volatiles);

                    iIndex++;
                }

                if (pcsKjModified)
                {
                    if (pcsKjNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, pcsKj);

                    iIndex++;
                }

                if (pciKjModified)
                {
                    if (pciKjNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, pciKj);

                    iIndex++;
                }

                if (densityModified)
                {
                    if (densityNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, density);

                    iIndex++;
                }
                // Versions cycle from 1 to 99: 5 becomes 6, 98 becomes 99, and 99 becomes 1. Any
                // value of 99 or more, such as 150, also becomes 1, and a negative value such as
                // -3 becomes -2.
                if (optimistLock < 99L)
                    lNextOptimistLock = optimistLock + 1L;
                else
                    lNextOptimistLock = 1L;
                // The new version fills the OPTIMIST_LOCK=? placeholder at the end of the SET
                // list.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // The key and the current, old lock fill the two WHERE placeholders in that order.
                psUpdate.setLong(iIndex, idConfParam);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero affected rows means no row had this key with this version, for example when
                // another copy read at version 5 has already updated it to 6. That case is
                // reported as GcgcCorruptedRegisterException.
                if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_CMB_FUEL_PARAMETERS");
            }
            finally
            {
                // The statement is closed in every case; on an exception the lock and flags in
                // memory stay as they were.
                if (psUpdate != null) psUpdate.close();
            }

            // Only after a successful update does the object take the new version, so a later
            // update or delete matches the row as now stored.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        // Returns true both after an update and when there was nothing to update.
        return true;
    }

    /**
     * Deletes this CenmamCmbFuelParameters from the database.
     */
    public boolean delete (Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        // Deletes by key and current lock and does not depend on any modified flags.
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            // Binds the key, then the lock, in the order of SQL_DELETE's placeholders.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idConfParam);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // Zero deleted rows, whether the row is gone or was changed since it was read, raises
            // GcgcCorruptedRegisterException, just as update does.
            if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_CMB_FUEL_PARAMETERS");
        }
        finally
        {
            if (ps != null) ps.close();
        }

        // Marks every column modified while keeping the values, so a following insert would
        // rewrite the full row.
        setModifiedFlags();
        return true;
    }

    /**
     * Reads a CenmamCmbFuelParameters from the database.
     */
    public static CenmamCmbFuelParameters read (Connection _connection, long _idConfParam) throws SQLException
    {
        // Returns a filled object for the given key, or null when no row matches.
        CenmamCmbFuelParameters refCenmamCmbFuelParameters = new CenmamCmbFuelParameters();
        PreparedStatement ps = null;
        int iIndex = 1;

        // The key is bound as a parameter, not concatenated, unlike the filters in search.
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idConfParam);
        iIndex++;

        // Only the first row is used; the key is expected to match at most one row.
        ResultSet rs = ps.executeQuery();

        // loadResultSet fills every field and clears the modified flags, so the result is ready
        // for update once setters run.
        if (rs.next())
        {
            refCenmamCmbFuelParameters.loadResultSet(rs);
        }
        else
        {
            // A missing row is reported as null rather than as an exception, so callers must check
            // for it.
            refCenmamCmbFuelParameters = null;
        }

        // Closing the statement also closes its result set under JDBC; on success the returned
        // object holds no reference to either.
        ps.close();
        return refCenmamCmbFuelParameters;
    }

    /**
     * Warning: use only data coming from the database and nothing else.
     * @param _rs ResultSet with the information to fill the data fields of this object.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        // getLong returns 0 for SQL NULL, so wasNull, called right after each read, is what sets
        // the Null flag. This pairing must stay adjacent.
        idConfParam = _rs.getLong("ID_CONF_PARAM");
        idConfParamNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        // getDate is called once for the test and again for the value; wasNull refers to the last
        // call, which returned the same column either way.
        if (_rs.getDate("CREATE_DATE") != null)
            createDate = new Date((_rs.getDate("CREATE_DATE")).getTime());
        else
            createDate = null;

        // The Null flag comes from the driver rather than from the createDate reference, though
        // both agree here.
        createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate = new Date((_rs.getDate("UPDATE_DATE")).getTime());
        else
            updateDate = null;

        updateDateNull = _rs.wasNull();
        // String columns keep the driver's value as is, including null, and take their Null flag
        // from wasNull.
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        pCarbon = _rs.getString("P_CARBON");
        pCarbonNull = _rs.wasNull();
        pHydrogen = _rs.getString("P_HYDROGEN");
        pHydrogenNull = _rs.wasNull();
        pSulfur = _rs.getString("P_SULFUR");
        pSulfurNull = _rs.wasNull();
        pOxygen = _rs.getString("P_OXYGEN");
        pOxygenNull = _rs.wasNull();
        pNytrogen = _rs.getString("P_NYTROGEN");
        pNytrogenNull = _rs.wasNull();
        pHumidity = _rs.getString("P_HUMIDITY");
        pHumidityNull = _rs.wasNull();
        pAshes = _rs.getString("P_ASHES");
        pAshesNull = _rs.wasNull();
        ceSPci = _rs.getString("CE_S_PCI");
        ceSPciNull = _rs.wasNull();
        pAirHum = _rs.getString("P_AIR_HUM");
        pAirHumNull = _rs.wasNull();
        pcsSb = _rs.getString("PCS_SB");
        pcsSbNull = _rs.wasNull();
        pciSb = _rs.getString("PCI_SB");
        pciSbNull = _rs.wasNull();
        quantity = _rs.getString("QUANTITY");
        quantityNull = _rs.wasNull();
        volatiles = _rs.getString("VOLATILES");
        volatilesNull = _rs.wasNull();
        pcsKj = _rs.getString("PCS_KJ");
        pcsKjNull = _rs.wasNull();
        pciKj = _rs.getString("PCI_KJ");
        pciKjNull = _rs.wasNull();
        density = _rs.getString("DENSITY");
        densityNull = _rs.wasNull();
        // A freshly loaded object has nothing marked modified, so update does nothing until a
        // setter runs.
        resetModifiedFlags();
    }

    /**
     * @param _connection Database connection.
     * @param _where SQL filter for the search.
     * @param _sort SQL order by expression.
     * @return A Vector with CenmamCmbFuelParameters objects.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        // Both _where and _sort are pasted into the SQL text as written; they must be valid
        // fragments for this table.
        String query = "SELECT * FROM CENMAM_CMB_FUEL_PARAMETERS ";

        // A null or whitespace-only filter adds no WHERE clause, so every row is returned.
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0))
        {
            // The sort text follows ORDER BY as written; a blank one leaves the order to the
            // database.
            query += " ORDER BY " + _sort + " ";
        }

        // A plain Statement is used because the query text is fully built; it is closed below
        // after all rows are read.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmamCmbFuelParameterses = new Vector();

        // Each row becomes a new object through loadResultSet, so every element starts with no
        // modified columns.
        while (ls_rs.next())
        {
            CenmamCmbFuelParameters myCenmamCmbFuelParameters = new CenmamCmbFuelParameters();
            myCenmamCmbFuelParameters.loadResultSet(ls_rs);
            myCenmamCmbFuelParameterses.addElement(myCenmamCmbFuelParameters);
        }

        // The result set and statement are closed only on success; the objects in the Vector keep
        // no link to them.
        ls_rs.close();
        myStatement.close();
        return myCenmamCmbFuelParameterses;
    }

    /**
     * @param _connection Database connection.
     * @param _where SQL filter for the search.
     * @param _sort SQL order by expression.
     * @return An Iterator with CenmamCmbFuelParameters objects.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        // Builds the same query as search, but returns rows lazily through an iterator instead of
        // loading them all.
        String query = "SELECT * FROM CENMAM_CMB_FUEL_PARAMETERS ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0))
        {
            query += " ORDER BY " + _sort + " ";
        }

        // This statement stays open here; the returned iterator owns it, and the caller must call
        // close() on the iterator to release it.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The SQLIterator constructor already moves to the first row, so hasNext is known as soon
        // as the iterator is returned.
        ISQLIterator itCenmamCmbFuelParameterses = new SQLIterator(ls_rs);
        return itCenmamCmbFuelParameterses;
    }

    /**
     * Returns the amount of records the query returned.
     * @param _connection Database connection.
     * @param _where SQL filter for the search.
     * @return The amount of records the query would return.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        // The count ignores sorting; a blank _where counts every row.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_CMB_FUEL_PARAMETERS ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always returns exactly one row, so next() is called without a check.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Returns the sumatory the query returned.
     * @param _connection Database connection.
     * @param _where SQL filter for the search.
     * @return The sumatory of the column in the records the query returned.
     */
    private static double sumByCriteria (Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        // The column name is concatenated into the SQL, so it must be a column name or expression
        // valid for this table.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_CMB_FUEL_PARAMETERS ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over zero rows gives SQL NULL, which getDouble returns as 0.0, so "no rows" and
        // "total 0" look alike.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Generic function to execute any function under a column.
     * @param _connection Database connection.
     * @param _where SQL filter for the search.
     * @return The function result.
     */
    private static Object functionByCriteria (Connection _connection, String _where, String _columnName
        , String _function)
        throws SQLException
    {
        // Both the aggregate name and the column are concatenated into the SQL; MAX and MIN are
        // the only values passed by the methods below.
        String query = "SELECT " + _function + "(" + _columnName +
            ") AS CALCULATION FROM CENMAM_CMB_FUEL_PARAMETERS ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        // Without a row, or when the aggregate is SQL NULL, the result stays null.
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");

            // Numeric results that arrive as BigDecimal are converted to Double; for example, a
            // MAX of 12.5 comes back as Double 12.5. Other numeric types are returned as the
            // driver gives them.
            if (obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp)
            {
                // Timestamp results become java.sql.Date with the same millisecond value, to match
                // how this class holds dates.
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();
        // Callers must cast the Object by column type and handle null.
        return obj_result;
    }

    /**
     * Returns the maximum the query returned.
     * @param _connection Database connection.
     * @param _where SQL filter for the search.
     * @return The maximum value of the column in the records the query returned.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        // Returns the MAX through functionByCriteria, so the result follows the BigDecimal and
        // Timestamp conversions there, or is null when nothing matches.
        return CenmamCmbFuelParameters.functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the minimum the query returned.
     * @param _connection Database connection.
     * @param _where SQL filter for the search.
     * @return The minimum value of the column in the records the query returned.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        // Same as maxByCriteria but with MIN.
        return CenmamCmbFuelParameters.functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Assign a new ID to the record.
     * @param _connection Database connection.
     */
    public void newId(Connection _connection) throws SQLException
    {
        // Asks the default sequence generator for the next value of
        // CENMAM_SEQ_CMB_FUEL_PARAMETERS, passing this class's name and the caller's connection.
        // It then sets the key through setIdConfParam, which marks it modified for the next
        // insert.
        setIdConfParam(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_CMB_FUEL_PARAMETERS", this.getClass().getName(), _connection));
    }

    /**
     * Assign a new ID to the record, using a connection taken from the pool.
     */
    public void newId () throws SQLException
    {
        // Used when the caller has no connection; the pool supplies one only for the sequence
        // call.
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try
        {
            // Any failure in getConnection or newId propagates after the finally block has run.
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            // The connection is returned to the pool only if it was obtained, whether or not newId
            // succeeded.
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * Iterator class.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        /**
         * The live result set; the iterator reads from it and closes it together with its
         * statement.
         */
        ResultSet rs;
        /**
         * Holds the result of the latest rs.next(), so hasNext can answer without moving the
         * cursor.
         */
        boolean ne;

        /**
         * Reads one row ahead so hasNext can answer without touching the cursor.
         */
        public SQLIterator (ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // After this call the cursor sits on the first row, if there is one, and ne records
            // whether it exists.
            ne = rs.next();
        }

        public boolean hasNext () throws SQLException
        {
            // Has no side effects, so it can be called any number of times between calls to next.
            return ne;
        }

        public Object next () throws SQLException
        {
            // The current row is loaded before the cursor moves, because loadResultSet reads the
            // row under the cursor.
            if (hasNext())
            {
                CenmamCmbFuelParameters myCenmamCmbFuelParameters = new CenmamCmbFuelParameters();
                myCenmamCmbFuelParameters.loadResultSet(rs);
                // Moving ahead after loading keeps ne true exactly when another row is waiting.
                ne = rs.next();
                return myCenmamCmbFuelParameters;
            }
            else
                throw new NoSuchElementException();
        }

        public void close() throws SQLException
        {
            // Closes the statement created by searchIterator first, then the result set; close
            // should be called even when iteration stops early.
            rs.getStatement().close();
            rs.close();
        }
    }
}
