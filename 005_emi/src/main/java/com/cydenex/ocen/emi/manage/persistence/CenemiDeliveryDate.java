/*
 * Maps rows of the CENEMI_DELIVERY_DATE table to objects with twelve columns, and offers static
 * queries over that table. Each column is held as a value, a null flag and a modified flag.
 * Setters raise the modified flag, insert and update write the flagged columns, and a successful
 * write or a row load clears the flags again. OPTIMIST_LOCK works as a version number: insert
 * starts it at 1, update and delete match it in their WHERE clause, and update advances it. The
 * static search, count, sum, max and min methods paste a caller-supplied WHERE text (and for
 * searches a sort text) into plain SQL, and newId takes a new key from a database sequence.
 */
package com.cydenex.ocen.emi.manage.persistence;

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
 * Each column uses three fields: the value, a null flag that starts true so a new object reports
 * every column as null, and a modified flag that starts false. Primitive long columns hold 0 while
 * null, so read the null flag before trusting the value.
 */
public class CenemiDeliveryDate
{
    // ATRIBUTOS
    private long idDeliveryDate;
    /**
     * While this is true, insert, insertAll and update bind SQL NULL, whatever idDeliveryDate
     * holds.
     */
    private boolean idDeliveryDateNull = true;
    /**
     * Modified flags choose which columns insert and update put into their SQL. Setters, setNull
     * methods, copy and setModifiedFlags set them; resetModifiedFlags clears them.
     */
    private boolean idDeliveryDateModified = false;
    private long idDelivery;
    private boolean idDeliveryNull = true;
    private boolean idDeliveryModified = false;
    private String desProduct;
    private boolean desProductNull = true;
    private boolean desProductModified = false;
    private String description;
    private boolean descriptionNull = true;
    private boolean descriptionModified = false;
    private String idCommodity;
    private boolean idCommodityNull = true;
    private boolean idCommodityModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    /**
     * Version counter for optimistic locking. insert and insertAll write 1, update moves it
     * 1→2→…→99→1, and update and delete need it to equal the stored value.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date dateFrom;
    private boolean dateFromNull = true;
    private boolean dateFromModified = false;
    private long decMarcSpot;
    private boolean decMarcSpotNull = true;
    private boolean decMarcSpotModified = false;

    // SENTENCIAS
    private static final String SQL_INSERT_ALL        = "INSERT INTO CENEMI_DELIVERY_DATE(ID_DELIVERY_DATE,ID_DELIVERY,DES_PRODUCT,DESCRIPTION,ID_COMMODITY,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,CREATE_DATE,DATE_FROM,DEC_MARC_SPOT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Removes a row only when both the key and the version match, so a row changed by someone else
     * since it was read is left alone.
     */
    private static final String SQL_DELETE            = "DELETE FROM CENEMI_DELIVERY_DATE WHERE ID_DELIVERY_DATE=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column by key. loadResultSet reads them by name, so column order does not
     * matter here.
     */
    private static final String SQL_READ              = "SELECT * FROM CENEMI_DELIVERY_DATE WHERE ID_DELIVERY_DATE=?";

    // CONSTRUCTOR
    public CenemiDeliveryDate()
    {
    }

    // GESTION DEL ATRIBUTO idDeliveryDate
    public long getIdDeliveryDate()
    {
        return idDeliveryDate;
    }

    /**
     * Sets the value, marks it non-null and marks it modified, so insert and update include the
     * column even when the value is 0.
     */
    public void setIdDeliveryDate(long _idDeliveryDate)
    {
        idDeliveryDate = _idDeliveryDate;
        idDeliveryDateModified = true;
        idDeliveryDateNull = false;
    }

    /**
     * Stores 0 as a placeholder but sets the null flag. The writers check that flag before the
     * value, so SQL NULL is written.
     */
    public void setNullIdDeliveryDate()
    {
        idDeliveryDate = 0L;
        idDeliveryDateModified = true;
        idDeliveryDateNull = true;
    }

    /**
     * Sums the column over the rows that match _where. See sumByCriteria for the empty-match case.
     */
    public static double sumIdDeliveryDate(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_DELIVERY_DATE");
    }

    public boolean isNullIdDeliveryDate()
    {
        return idDeliveryDateNull;
    }

    // GESTION DEL ATRIBUTO idDelivery
    public long getIdDelivery()
    {
        return idDelivery;
    }

    public void setIdDelivery(long _idDelivery)
    {
        idDelivery = _idDelivery;
        idDeliveryModified = true;
        idDeliveryNull = false;
    }

    public void setNullIdDelivery()
    {
        idDelivery = 0L;
        idDeliveryModified = true;
        idDeliveryNull = true;
    }

    public static double sumIdDelivery(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_DELIVERY");
    }

    public boolean isNullIdDelivery()
    {
        return idDeliveryNull;
    }

    // GESTION DEL ATRIBUTO desProduct
    public String getDesProduct()
    {
        // Returns "" both for a Java null and for the literal text "null", so a stored "null"
        // reads as "". Use isNullDesProduct to tell a real SQL NULL from an empty string.
        if (desProduct == null) return "";
        if (desProduct.equals("null")) return "";
        return desProduct;
    }

    public void setDesProduct(String _desProduct)
    {
        desProduct = _desProduct;
        desProductModified = true;
        // The null flag follows the argument, so setDesProduct(null) behaves like
        // setNullDesProduct.
        desProductNull = (desProduct == null);
    }

    public void setNullDesProduct()
    {
        desProduct = null;
        desProductModified = true;
        desProductNull = true;
    }

    public boolean isNullDesProduct()
    {
        return desProductNull;
    }

    // GESTION DEL ATRIBUTO description
    public String getDescription()
    {
        // Same rule as getDesProduct: null or the text "null" come back as "".
        if (description == null) return "";
        if (description.equals("null")) return "";
        return description;
    }

    public void setDescription(String _description)
    {
        description = _description;
        descriptionModified = true;
        descriptionNull = (description == null);
    }

    public void setNullDescription()
    {
        description = null;
        descriptionModified = true;
        descriptionNull = true;
    }

    public boolean isNullDescription()
    {
        return descriptionNull;
    }

    // GESTION DEL ATRIBUTO idCommodity
    public String getIdCommodity()
    {
        // Same rule: null or the text "null" come back as "".
        if (idCommodity == null) return "";
        if (idCommodity.equals("null")) return "";
        return idCommodity;
    }

    public void setIdCommodity(String _idCommodity)
    {
        idCommodity = _idCommodity;
        idCommodityModified = true;
        idCommodityNull = (idCommodity == null);
    }

    public void setNullIdCommodity()
    {
        idCommodity = null;
        idCommodityModified = true;
        idCommodityNull = true;
    }

    public boolean isNullIdCommodity()
    {
        return idCommodityNull;
    }

    // GESTION DEL ATRIBUTO updateDate
    public Date getUpdateDate()
    {
        return updateDate;
    }

    public void setUpdateDate(Date _updateDate)
    {
        // The argument goes through SQLLanguageHelper.simpleDateWithoutTime first. The null flag
        // is then taken from the helper's result, not from the argument.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setUpdateDateExtended(Date _updateDate)
    {
        // Stores the given Date unchanged, bypassing the helper that setUpdateDate uses.
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    // GESTION DEL ATRIBUTO updateProgram
    public String getUpdateProgram()
    {
        // Same rule: null or the text "null" come back as "".
        if (updateProgram == null) return "";
        if (updateProgram.equals("null")) return "";
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    public void setNullUpdateProgram()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }

    // GESTION DEL ATRIBUTO updateUser
    public String getUpdateUser()
    {
        // Same rule: null or the text "null" come back as "".
        if (updateUser == null) return "";
        if (updateUser.equals("null")) return "";
        return updateUser;
    }

    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    public void setNullUpdateUser()
    {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    // GESTION DEL ATRIBUTO optimistLock
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Usually set by loadResultSet, insert or update. A different value makes the next update or
     * delete match a different version.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    // GESTION DEL ATRIBUTO createDate
    public Date getCreateDate()
    {
        return createDate;
    }

    public void setCreateDate(Date _createDate)
    {
        // Stores the Date unchanged, just as setCreateDate Extended does. Unlike setUpdateDate and
        // setDateFrom, no helper is applied here, so both createDate setters behave the same.
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setCreateDateExtended(Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setNullCreateDate()
    {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate()
    {
        return createDateNull;
    }

    // GESTION DEL ATRIBUTO dateFrom
    public Date getDateFrom()
    {
        return dateFrom;
    }

    public void setDateFrom(Date _dateFrom)
    {
        // Goes through SQLLanguageHelper.simpleDateWithoutTime like setUpdateDate, and the null
        // flag comes from the helper's result.
        dateFrom = SQLLanguageHelper.simpleDateWithoutTime(_dateFrom);
        dateFromModified = true;
        dateFromNull = (dateFrom == null);
    }

    public void setDateFromExtended(Date _dateFrom)
    {
        // Keeps the Date as given, bypassing the helper.
        dateFrom = _dateFrom;
        dateFromModified = true;
        dateFromNull = (dateFrom == null);
    }

    public void setNullDateFrom()
    {
        dateFrom = null;
        dateFromModified = true;
        dateFromNull = true;
    }

    public boolean isNullDateFrom()
    {
        return dateFromNull;
    }

    // GESTION DEL ATRIBUTO decMarcSpot
    public long getDecMarcSpot()
    {
        return decMarcSpot;
    }

    public void setDecMarcSpot(long _decMarcSpot)
    {
        decMarcSpot = _decMarcSpot;
        decMarcSpotModified = true;
        decMarcSpotNull = false;
    }

    public void setNullDecMarcSpot()
    {
        decMarcSpot = 0L;
        decMarcSpotModified = true;
        decMarcSpotNull = true;
    }

    /**
     * Sums DEC_MARC_SPOT over the matching rows through sumByCriteria.
     */
    public static double sumDecMarcSpot(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "DEC_MARC_SPOT");
    }

    public boolean isNullDecMarcSpot()
    {
        return decMarcSpotNull;
    }

    // DUPLICACION DEL OBJETO
    public CenemiDeliveryDate copy()
    {
        // Builds the copy through setters, so every column of the new object is marked modified
        // whatever the source flags were, and an insert of the copy writes all columns. String
        // columns pass through their getters, so a stored "null" text becomes "" in the copy.
        // createDate is passed as the same Date instance, while updateDate and dateFrom go through
        // the helper again.
        CenemiDeliveryDate newObj = new CenemiDeliveryDate();
        if (idDeliveryDateNull) newObj.setNullIdDeliveryDate();
        else newObj.setIdDeliveryDate(getIdDeliveryDate());
        if (idDeliveryNull) newObj.setNullIdDelivery();
        else newObj.setIdDelivery(getIdDelivery());
        if (desProductNull) newObj.setNullDesProduct();
        else newObj.setDesProduct(getDesProduct());
        if (descriptionNull) newObj.setNullDescription();
        else newObj.setDescription(getDescription());
        if (idCommodityNull) newObj.setNullIdCommodity();
        else newObj.setIdCommodity(getIdCommodity());
        if (updateDateNull) newObj.setNullUpdateDate();
        else newObj.setUpdateDate(getUpdateDate());
        if (updateProgramNull) newObj.setNullUpdateProgram();
        else newObj.setUpdateProgram(getUpdateProgram());
        if (updateUserNull) newObj.setNullUpdateUser();
        else newObj.setUpdateUser(getUpdateUser());
        if (optimistLockNull) newObj.setNullOptimistLock();
        else newObj.setOptimistLock(getOptimistLock());
        if (createDateNull) newObj.setNullCreateDate();
        else newObj.setCreateDate(getCreateDate());
        if (dateFromNull) newObj.setNullDateFrom();
        else newObj.setDateFrom(getDateFrom());
        if (decMarcSpotNull) newObj.setNullDecMarcSpot();
        else newObj.setDecMarcSpot(getDecMarcSpot());
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
     * the next update only sends columns changed after that point.
     */
    protected void resetModifiedFlags()
    {
        idDeliveryDateModified = false;
        idDeliveryModified = false;
        desProductModified = false;
        descriptionModified = false;
        idCommodityModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        createDateModified = false;
        dateFromModified = false;
        decMarcSpotModified = false;
    }

    /**
     * Called after delete so the object, which still holds its values, can be inserted again with
     * every column written.
     */
    protected void setModifiedFlags()
    {
        idDeliveryDateModified = true;
        idDeliveryModified = true;
        desProductModified = true;
        descriptionModified = true;
        idCommodityModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        createDateModified = true;
        dateFromModified = true;
        decMarcSpotModified = true;
    }

    /**
     * Builds an INSERT listing only the modified columns plus OPTIMIST_LOCK, binds them in the
     * same order, and stores version 1. It returns true or throws. Unmodified columns are left out
     * and get whatever the table assigns.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(179);
        StringBuffer strValues  = new StringBuffer( 36);
        // The separator written before each column. It is a space before the first and a comma
        // after that. With only ID_DELIVERY_DATE and DES_PRODUCT modified, the columns become `
        // "ID_DELIVERY_DATE","DES_PRODUCT","OPTIMIST_LOCK"` and the values ` ?,?,?`.
        char         cFirstTime = ' ';
        // createDate defaults to the current time unless a setter touched it. After
        // setNullCreateDate the flag is already set, so NULL is inserted instead.
        if (!createDateModified) setCreateDate(new Date(System.currentTimeMillis()));
        if (idDeliveryDateModified)
        {
            // Column names are written in double quotes, which makes them case-sensitive
            // identifiers in SQL, so they must match the stored upper-case names.
            strColumns.append(cFirstTime).append('"').append("ID_DELIVERY_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (idDeliveryModified)
        {
            strColumns.append(cFirstTime).append('"').append("ID_DELIVERY").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (desProductModified)
        {
            strColumns.append(cFirstTime).append('"').append("DES_PRODUCT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (descriptionModified)
        {
            strColumns.append(cFirstTime).append('"').append("DESCRIPTION").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (idCommodityModified)
        {
            strColumns.append(cFirstTime).append('"').append("ID_COMMODITY").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateDateModified)
        {
            strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified)
        {
            strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateUserModified)
        {
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (createDateModified)
        {
            strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (dateFromModified)
        {
            strColumns.append(cFirstTime).append('"').append("DATE_FROM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (decMarcSpotModified)
        {
            strColumns.append(cFirstTime).append('"').append("DEC_MARC_SPOT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always appended last, so the column list is never empty even when
        // nothing was modified.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
        // 44 is the fixed text: "INSERT INTO CENEMI_DELIVERY_DATE(" has 33 characters, ") VALUES
        // (" has 10 and ")" has 1.
        StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENEMI_DELIVERY_DATE(").append(strColumns).append(") VALUES (").append(strValues).append(")");
        PreparedStatement ps     = null;
        int                 iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            // Binding repeats the same flag checks in the same order as the column list. Any
            // difference between the two blocks would shift every later placeholder.
            if (idDeliveryDateModified)
            {
                if (idDeliveryDateNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, idDeliveryDate);
                iIndex++;
            }
            if (idDeliveryModified)
            {
                if (idDeliveryNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, idDelivery);
                iIndex++;
            }
            if (desProductModified)
            {
                if (desProductNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, desProduct);
                iIndex++;
            }
            if (descriptionModified)
            {
                if (descriptionNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, description);
                iIndex++;
            }
            if (idCommodityModified)
            {
                if (idCommodityNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, idCommodity);
                iIndex++;
            }
            if (updateDateModified)
            {
                // A non-null date is bound as a Timestamp built from its milliseconds, so any time
                // part reaches the database. A null date is bound with type DATE.
                if (updateDateNull) ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if (updateProgramModified)
            {
                if (updateProgramNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            if (updateUserModified)
            {
                if (updateUserNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, updateUser);
                iIndex++;
            }
            if (createDateModified)
            {
                if (createDateNull) ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                iIndex++;
            }
            if (dateFromModified)
            {
                if (dateFromNull) ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(dateFrom.getTime()));
                iIndex++;
            }
            if (decMarcSpotModified)
            {
                if (decMarcSpotNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, decMarcSpot);
                iIndex++;
            }
            // Binds version 1 for OPTIMIST_LOCK. The field is set to 1 before the statement runs,
            // so if executeUpdate throws, the object still reports 1 and keeps its modified flags.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null) ps.close();
        }
        // Reached only when the statement did not throw, so a failed insert keeps its flags for a
        // retry.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all twelve columns whatever the modified flags say, binding SQL NULL for null ones.
     * Unlike insert, it does not default createDate.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps     = null;
        int                 iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idDeliveryDateNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, idDeliveryDate);
            iIndex++;
            if (idDeliveryNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, idDelivery);
            iIndex++;
            if (desProductNull) ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, desProduct);
            iIndex++;
            if (descriptionNull) ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, description);
            iIndex++;
            if (idCommodityNull) ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, idCommodity);
            iIndex++;
            if (updateDateNull) ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            iIndex++;
            if (updateProgramNull) ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, updateProgram);
            iIndex++;
            if (updateUserNull) ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, updateUser);
            iIndex++;
            if (createDateNull) ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            iIndex++;
            if (dateFromNull) ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new Timestamp(dateFrom.getTime()));
            iIndex++;
            if (decMarcSpotNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, decMarcSpot);
            iIndex++;
            // OPTIMIST_LOCK, the twelfth placeholder, always starts at 1.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Sends an UPDATE with the modified columns plus the next version, limited to the row with
     * this key and the current version. It returns true both when it writes and when there was
     * nothing to write.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(203);
        char         cFirstTime = ' ';
        boolean      hasColumnToUpdate = false;
        // Replaced by the computed next version before it is bound.
        long         lNextOptimistLock = 1L;
        if (idDeliveryDateModified)
        {
            strSet.append(cFirstTime).append("ID_DELIVERY_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idDeliveryModified)
        {
            strSet.append(cFirstTime).append("ID_DELIVERY").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (desProductModified)
        {
            strSet.append(cFirstTime).append("DES_PRODUCT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (descriptionModified)
        {
            strSet.append(cFirstTime).append("DESCRIPTION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idCommodityModified)
        {
            strSet.append(cFirstTime).append("ID_COMMODITY").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified)
        {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified)
        {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified)
        {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified)
        {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (dateFromModified)
        {
            strSet.append(cFirstTime).append("DATE_FROM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (decMarcSpotModified)
        {
            strSet.append(cFirstTime).append("DEC_MARC_SPOT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always added to SET, but the statement only runs if some other column
        // was modified. Otherwise no SQL is sent and the version stays the same.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate)
        {
            // 77 is the fixed text: "UPDATE CENEMI_DELIVERY_DATE SET " has 32 characters and "
            // WHERE ID_DELIVERY_DATE=? AND OPTIMIST_LOCK=?" has 45.
            StringBuffer strSentence = new StringBuffer(77 + strSet.length());
            strSentence.append("UPDATE CENEMI_DELIVERY_DATE SET ").append(strSet).append(" WHERE ID_DELIVERY_DATE=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate         = null;
            int                 iIndex            = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Must keep the same order and conditions as the SET list built above, so each
                // value lands on its own placeholder.
                if (idDeliveryDateModified)
                {
                    if (idDeliveryDateNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, idDeliveryDate);
                    iIndex++;
                }
                if (idDeliveryModified)
                {
                    if (idDeliveryNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, idDelivery);
                    iIndex++;
                }
                if (desProductModified)
                {
                    if (desProductNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, desProduct);
                    iIndex++;
                }
                if (descriptionModified)
                {
                    if (descriptionNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, description);
                    iIndex++;
                }
                if (idCommodityModified)
                {
                    if (idCommodityNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, idCommodity);
                    iIndex++;
                }
                if (updateDateModified)
                {
                    if (updateDateNull) psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if (updateProgramModified)
                {
                    if (updateProgramNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }
                if (updateUserModified)
                {
                    if (updateUserNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }
                if (createDateModified)
                {
                    if (createDateNull) psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    iIndex++;
                }
                if (dateFromModified)
                {
                    if (dateFromNull) psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new Timestamp(dateFrom.getTime()));
                    iIndex++;
                }
                if (decMarcSpotModified)
                {
                    if (decMarcSpotNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, decMarcSpot);
                    iIndex++;
                }
                // Next version wraps to 1 after 99. For example 5 gives 6, 99 gives 1, and any
                // value above 99 also gives 1.
                if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
                else lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE key is the current idDeliveryDate field, the same value bound in SET
                // when the key was changed.
                psUpdate.setLong(iIndex, idDeliveryDate);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key with this version, for example after another
                // writer advanced OPTIMIST_LOCK. The exception leaves the object's version and
                // flags as they were.
                if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_DELIVERY_DATE");
            }
            finally
            {
                if (psUpdate != null) psUpdate.close();
            }
            // Reached only after a successful update, so the object's version now matches the
            // stored row.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row with this key and version, and throws GcgcCorruptedRegisterException when no
     * row matched. The object keeps its values.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps     = null;
        int                 iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idDeliveryDate);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_DELIVERY_DATE");
        }
        finally
        {
            if (ps != null) ps.close();
        }
        // Marks every column modified so a later insert writes them all back.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns the row with the given key, or null when none exists. Only the first row returned is
     * loaded.
     */
    public static CenemiDeliveryDate read(Connection _connection, long _idDeliveryDate) throws SQLException
    {
        CenemiDeliveryDate refCenemiDeliveryDate = new CenemiDeliveryDate();
        PreparedStatement ps     = null;
        int                 iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idDeliveryDate);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next())
        {
            refCenemiDeliveryDate.loadResultSet(rs);
        }
        else refCenemiDeliveryDate = null;
        ps.close();
        return refCenemiDeliveryDate;
    }

    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        // wasNull must be called right after each getter, because it reports on the last column
        // read. That is why each value and its null flag are read in pairs.
        idDeliveryDate = _rs.getLong("ID_DELIVERY_DATE");
        idDeliveryDateNull = _rs.wasNull();
        idDelivery = _rs.getLong("ID_DELIVERY");
        idDeliveryNull = _rs.wasNull();
        desProduct = _rs.getString("DES_PRODUCT");
        desProductNull = _rs.wasNull();
        description = _rs.getString("DESCRIPTION");
        descriptionNull = _rs.wasNull();
        idCommodity = _rs.getString("ID_COMMODITY");
        idCommodityNull = _rs.wasNull();
        // getDate is called twice here, and wasNull then reports on the second call. A non-null
        // value is rebuilt as java.sql.Date from its milliseconds.
        if (_rs.getDate("UPDATE_DATE") != null) updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else updateDate = null;
        updateDateNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE") != null) createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else createDate = null;
        createDateNull = _rs.wasNull();
        if (_rs.getDate("DATE_FROM") != null) dateFrom = new Date(_rs.getDate("DATE_FROM").getTime());
        else dateFrom = null;
        dateFromNull = _rs.wasNull();
        decMarcSpot = _rs.getLong("DEC_MARC_SPOT");
        decMarcSpotNull = _rs.wasNull();
        // Loaded values count as unchanged, so an update right after loading sends nothing.
        resetModifiedFlags();
    }

    /**
     * Loads every matching row into a Vector, which is empty when nothing matches. _where and
     * _sort are pasted as SQL text and skipped when null or blank. For example, where
     * "ID_DELIVERY=7" and sort "DATE_FROM" give SELECT * FROM CENEMI_DELIVERY_DATE WHERE
     * ID_DELIVERY=7  ORDER BY DATE_FROM.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String     query       = "SELECT * FROM CENEMI_DELIVERY_DATE ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
        Statement      myStatement = _connection.createStatement();
        ResultSet ls_rs       = myStatement.executeQuery(query);
        Vector<CenemiDeliveryDate> myCenemiDeliveryDatees   = new Vector<CenemiDeliveryDate>();
        while (ls_rs.next())
        {
            CenemiDeliveryDate myCenemiDeliveryDate = new CenemiDeliveryDate();
            myCenemiDeliveryDate.loadResultSet(ls_rs);
            myCenemiDeliveryDatees.addElement(myCenemiDeliveryDate);
        }
        ls_rs.close();
        myStatement.close();
        return myCenemiDeliveryDatees;
    }

    /**
     * Returns rows one at a time instead of loading them all. The statement and result set stay
     * open until the caller calls close on the returned iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        String     query       = "SELECT * FROM CENEMI_DELIVERY_DATE ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
        Statement      myStatement = _connection.createStatement();
        ResultSet ls_rs       = myStatement.executeQuery(query);
        ISQLIterator   itCenemiDeliveryDatees = new SQLIterator(ls_rs);
        return itCenemiDeliveryDatees;
    }

    /**
     * COUNT(*) always returns one row, even for an empty match, so the result of next() is not
     * checked.
     */
    public static long countByCriteria(Connection _connection, String _where)  throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_DELIVERY_DATE ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        Statement ms = _connection.createStatement();
        ResultSet ls_rs = ms.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        ms.close();
        return ll_recordCount;
    }

    /**
     * SUM over no matching rows gives SQL NULL, which getDouble returns as 0, so an empty match
     * and a true zero sum look the same. _columnName is pasted into the SQL text.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)  throws SQLException
    {
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENEMI_DELIVERY_DATE ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs _function over the column and converts the result: BigDecimal becomes Double and
     * Timestamp becomes java.sql.Date. Other types come back as the driver returns them. The
     * result is null when no row comes back or the aggregate is NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)  throws SQLException
    {
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENEMI_DELIVERY_DATE ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof Timestamp) obj_result = new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * MAX over the named column, or null when nothing matches.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)  throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * MIN over the named column, or null when nothing matches.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)  throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Reads NEXTVAL from the CENEMI_SEQ_DELIVERY_DATE sequence through DUAL and stores it with
     * setIdDeliveryDate, which also marks the key modified so insert writes it. If no row comes
     * back, the key is left as it was.
     */
    public void newId(Connection _connection) throws SQLException
    {
        ResultSet rs         = null;
        Statement   st         = null;
        try
        {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENEMI_SEQ_DELIVERY_DATE.NEXTVAL FROM DUAL");
            if (rs.next()) setIdDeliveryDate(rs.getLong(1));
            rs.close();
        }
        finally
        {
            if (st != null) st.close();
        }
    }

    /**
     * Borrows a connection from Pool for newId(Connection) and always returns it in finally, even
     * when the query throws.
     */
    public void newId()  throws SQLException
    {
        Pool      refPool = Pool.getInstance();
        Connection conn    = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            if (conn != null) refPool.freeConnection(conn);
        }
    }

    /**
     * Reads one row ahead. ne says whether rs is positioned on a row that next has not returned
     * yet.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        boolean              ne;
        public SQLIterator(java.sql.ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // Advances once in the constructor so hasNext can answer without moving the cursor. An
            // empty result gives ne false at once.
            ne = rs.next();
        }

        public boolean hasNext()  throws SQLException
        {
            return ne;
        }

        public Object next() throws SQLException
        {
            // Loads the current row, then advances, so ne tells about the following row. Once ne
            // is false, next throws NoSuchElementException.
            if (hasNext())
            {
                CenemiDeliveryDate myCenemiDeliveryDate = new CenemiDeliveryDate();
                myCenemiDeliveryDate.loadResultSet(rs);
                ne = rs.next();
                return myCenemiDeliveryDate;
            }
            throw new NoSuchElementException();
        }

        public void close() throws SQLException
        {
            // Closes the Statement that produced rs, then rs itself. searchIterator keeps no other
            // reference to that Statement.
            rs.getStatement().close();
            rs.close();
        }

    }

}
