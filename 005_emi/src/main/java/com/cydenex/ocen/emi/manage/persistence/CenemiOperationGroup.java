/*
 * Maps one row of the CENEMI_OPERATION_GROUP table to an object that holds one value per column,
 * each paired with a null flag and a modified flag. Setters raise the modified flag, and insert
 * and update build their SQL from only the flagged columns, binding parameters in the same fixed
 * column order in which the columns were appended. resetModifiedFlags clears the flags after a
 * successful write or a load, and delete raises them all again. OPTIMIST_LOCK is an
 * optimistic-lock counter: inserts write 1, update and delete match the row on ID_GROUP plus the
 * counter this object holds, and update advances the counter, wrapping from 99 back to 1. Static
 * helpers read by key, search, count and aggregate using WHERE text supplied by the caller, and
 * newId takes the key from a database sequence.
 */
package com.cydenex.ocen.emi.manage.persistence;

import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;

public class CenemiOperationGroup
{
    /**
     * Names every column with one placeholder each, 31 in all. insertAll binds these placeholders
     * by position, so the column order here and the bind order in insertAll must stay the same,
     * with OPTIMIST_LOCK last as parameter 31.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENEMI_OPERATION_GROUP(ID_GROUP,ID_HIST_GROUP,COD_OPERATION_TYPE,COD_COMMERCIAL_UNIT,COD_COMMODITY,DELIVERY_DATE,COD_COUNTERPARTY,QUANTITY,PRICE,AMOUNT_TOTAL,FEES,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_DATA_SOURCE,IS_ALLEGRO,EXPIRATION_DATE,PREMIUM,TRADE_DATE,DELIVERY_DATE_NEW,DELETED,STRIKE,TYPE_OPTION,REGION,FILE_NAME_DELETED,SWAP_OPTION,TRANSFER,MIRROR,TRADE_CATEGORY,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Used by delete. Both ID_GROUP and OPTIMIST_LOCK must match, so a row whose counter another
     * writer has advanced since this object was loaded is left in place, and delete then throws.
     */
    private static final String SQL_DELETE = "DELETE FROM CENEMI_OPERATION_GROUP WHERE ID_GROUP=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read. The key is the only bound parameter, and read loads only the first row it
     * returns.
     */
    private static final String SQL_READ = "SELECT * FROM CENEMI_OPERATION_GROUP WHERE ID_GROUP=?";
    /**
     * Each column is held in three fields: the value, a Null flag and a Modified flag. The Null
     * flag starts true, so a new object reports every column as null until a setter stores a
     * non-null value. The Modified flag decides whether insert and update include the column at
     * all.
     */
    private long idGroup;
    private boolean idGroupNull = true;
    /**
     * Modified flags start false. An object made with new and given no setter calls therefore
     * inserts a row that carries only OPTIMIST_LOCK, and every other column takes whatever the
     * table supplies by default.
     */
    private boolean idGroupModified = false;
    private long idHistGroup;
    private boolean idHistGroupNull = true;
    private boolean idHistGroupModified = false;
    private String codOperationType;
    private boolean codOperationTypeNull = true;
    private boolean codOperationTypeModified = false;
    private String codCommercialUnit;
    private boolean codCommercialUnitNull = true;
    private boolean codCommercialUnitModified = false;
    private String codCommodity;
    private boolean codCommodityNull = true;
    private boolean codCommodityModified = false;
    /**
     * This delivery date is held as text and bound as VARCHAR. deliveryDateNew, by contrast, is a
     * java.sql.Date that is bound as a timestamp.
     */
    private String deliveryDate;
    private boolean deliveryDateNull = true;
    private boolean deliveryDateModified = false;
    private String codCounterparty;
    private boolean codCounterpartyNull = true;
    private boolean codCounterpartyModified = false;
    private double quantity;
    private boolean quantityNull = true;
    private boolean quantityModified = false;
    private double price;
    private boolean priceNull = true;
    private boolean priceModified = false;
    private double amountTotal;
    private boolean amountTotalNull = true;
    private boolean amountTotalModified = false;
    private double fees;
    private boolean feesNull = true;
    private boolean feesModified = false;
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
     * The counter's Modified flag is never consulted when SQL is built. insert always binds 1,
     * update binds the next value, and update and delete put the value held here into their WHERE
     * clauses, so it must match the value last read from or written to the row.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long idDataSource;
    private boolean idDataSourceNull = true;
    private boolean idDataSourceModified = false;
    /**
     * isAllegro and deleted are written as the integers 1 and 0 and read back with
     * ResultSet.getBoolean. Their Null flags are the only way to tell SQL NULL from false.
     */
    private boolean isAllegro;
    private boolean isAllegroNull = true;
    private boolean isAllegroModified = false;
    private java.sql.Date expirationDate;
    private boolean expirationDateNull = true;
    private boolean expirationDateModified = false;
    private double premium;
    private boolean premiumNull = true;
    private boolean premiumModified = false;
    private java.sql.Date tradeDate;
    private boolean tradeDateNull = true;
    private boolean tradeDateModified = false;
    private java.sql.Date deliveryDateNew;
    private boolean deliveryDateNewNull = true;
    private boolean deliveryDateNewModified = false;
    private boolean deleted;
    private boolean deletedNull = true;
    private boolean deletedModified = false;
    private double strike;
    private boolean strikeNull = true;
    private boolean strikeModified = false;
    private String typeOption;
    private boolean typeOptionNull = true;
    private boolean typeOptionModified = false;
    private String region;
    private boolean regionNull = true;
    private boolean regionModified = false;
    private String fileNameDeleted;
    private boolean fileNameDeletedNull = true;
    private boolean fileNameDeletedModified = false;
    private String swapOption;
    private boolean swapOptionNull = true;
    private boolean swapOptionModified = false;
    private String transfer;
    private boolean transferNull = true;
    private boolean transferModified = false;
    private String mirror;
    private boolean mirrorNull = true;
    private boolean mirrorModified = false;
    private String tradeCategory;
    private boolean tradeCategoryNull = true;
    private boolean tradeCategoryModified = false;

    /**
     * Returns 0 when ID_GROUP is SQL NULL or was never set. Use isNullIdGroup to tell that apart
     * from a stored zero.
     */
    public long getIdGroup()
    {
        return idGroup;
    }

    /**
     * Marks the column modified and not null even when the value equals the one already stored, so
     * the next insert or update always writes it.
     */
    public void setIdGroup(long _idGroup)
    {
        this.idGroup = _idGroup;
        this.idGroupModified = true;
        this.idGroupNull = false;
    }

    /**
     * Stores zero but keeps the column modified, so the next insert or update sends SQL NULL for
     * ID_GROUP instead of leaving the column out.
     */
    public void setNullIdGroup()
    {
        this.idGroup = 0;
        this.idGroupModified = true;
        this.idGroupNull = true;
    }

    /**
     * Delegates to sumByCriteria with the column name fixed. _where is SQL condition text without
     * the WHERE keyword, and null or blank text sums over the whole table.
     */
    public static double sumIdGroup(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "ID_GROUP");
    }

    /**
     * Reports the flag, not the value. After setNullIdGroup, getIdGroup returns 0 while this
     * returns true.
     */
    public boolean isNullIdGroup()
    {
        return this.idGroupNull;
    }

    public long getIdHistGroup()
    {
        return idHistGroup;
    }

    public void setIdHistGroup(long _idHistGroup)
    {
        this.idHistGroup = _idHistGroup;
        this.idHistGroupModified = true;
        this.idHistGroupNull = false;
    }

    /**
     * Like the other setNull methods, this leaves the column modified, so an update writes NULL
     * into ID_HIST_GROUP.
     */
    public void setNullIdHistGroup()
    {
        this.idHistGroup = 0;
        this.idHistGroupModified = true;
        this.idHistGroupNull = true;
    }

    public static double sumIdHistGroup(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "ID_HIST_GROUP");
    }

    public boolean isNullIdHistGroup()
    {
        return this.idHistGroupNull;
    }

    /**
     * Returns an empty string both for SQL NULL and for the literal four-letter text null, so the
     * getter cannot tell them apart. The field and its Null flag keep the difference, and insert
     * and update bind the raw field.
     */
    public String getCodOperationType()
    {
        if(this.codOperationType == null)
            return "";
        if(this.codOperationType.equals("null"))
            return "";
        return codOperationType;
    }

    /**
     * The Null flag follows the argument, so passing null has the same effect as
     * setNullCodOperationType and the next write sends SQL NULL.
     */
    public void setCodOperationType(String _codOperationType)
    {
        this.codOperationType = _codOperationType;
        this.codOperationTypeModified = true;
        this.codOperationTypeNull = (this.codOperationType == null);
    }

    public void setNullCodOperationType()
    {
        this.codOperationType = null;
        this.codOperationTypeModified = true;
        this.codOperationTypeNull = true;
    }

    public boolean isNullCodOperationType()
    {
        return this.codOperationTypeNull;
    }

    /**
     * Same rule as the other string getters: a null field or the text null both come back as an
     * empty string.
     */
    public String getCodCommercialUnit()
    {
        if(this.codCommercialUnit == null)
            return "";
        if(this.codCommercialUnit.equals("null"))
            return "";
        return codCommercialUnit;
    }

    public void setCodCommercialUnit(String _codCommercialUnit)
    {
        this.codCommercialUnit = _codCommercialUnit;
        this.codCommercialUnitModified = true;
        this.codCommercialUnitNull = (this.codCommercialUnit == null);
    }

    public void setNullCodCommercialUnit()
    {
        this.codCommercialUnit = null;
        this.codCommercialUnitModified = true;
        this.codCommercialUnitNull = true;
    }

    public boolean isNullCodCommercialUnit()
    {
        return this.codCommercialUnitNull;
    }

    public String getCodCommodity()
    {
        if(this.codCommodity == null)
            return "";
        if(this.codCommodity.equals("null"))
            return "";
        return codCommodity;
    }

    public void setCodCommodity(String _codCommodity)
    {
        this.codCommodity = _codCommodity;
        this.codCommodityModified = true;
        this.codCommodityNull = (this.codCommodity == null);
    }

    public void setNullCodCommodity()
    {
        this.codCommodity = null;
        this.codCommodityModified = true;
        this.codCommodityNull = true;
    }

    public boolean isNullCodCommodity()
    {
        return this.codCommodityNull;
    }

    /**
     * Returns the text stored in DELIVERY_DATE as it is, with no date parsing. A missing value or
     * the literal text null gives an empty string.
     */
    public String getDeliveryDate()
    {
        if(this.deliveryDate == null)
            return "";
        if(this.deliveryDate.equals("null"))
            return "";
        return deliveryDate;
    }

    /**
     * Accepts any string. It is bound as VARCHAR without any format check, so whatever text is
     * passed is what the column receives.
     */
    public void setDeliveryDate(String _deliveryDate)
    {
        this.deliveryDate = _deliveryDate;
        this.deliveryDateModified = true;
        this.deliveryDateNull = (this.deliveryDate == null);
    }

    public void setNullDeliveryDate()
    {
        this.deliveryDate = null;
        this.deliveryDateModified = true;
        this.deliveryDateNull = true;
    }

    public boolean isNullDeliveryDate()
    {
        return this.deliveryDateNull;
    }

    public String getCodCounterparty()
    {
        if(this.codCounterparty == null)
            return "";
        if(this.codCounterparty.equals("null"))
            return "";
        return codCounterparty;
    }

    public void setCodCounterparty(String _codCounterparty)
    {
        this.codCounterparty = _codCounterparty;
        this.codCounterpartyModified = true;
        this.codCounterpartyNull = (this.codCounterparty == null);
    }

    public void setNullCodCounterparty()
    {
        this.codCounterparty = null;
        this.codCounterpartyModified = true;
        this.codCounterpartyNull = true;
    }

    public boolean isNullCodCounterparty()
    {
        return this.codCounterpartyNull;
    }

    /**
     * Returns 0.0 for SQL NULL, because the field keeps the zero stored by setNullQuantity or
     * loaded from getDouble. isNullQuantity separates this from a real zero quantity.
     */
    public double getQuantity()
    {
        return quantity;
    }

    public void setQuantity(double _quantity)
    {
        this.quantity = _quantity;
        this.quantityModified = true;
        this.quantityNull = false;
    }

    /**
     * The float literal widens to 0.0 in the double field. The column stays modified, so the next
     * write sends NULL, not zero.
     */
    public void setNullQuantity()
    {
        this.quantity = 0.0f;
        this.quantityModified = true;
        this.quantityNull = true;
    }

    /**
     * SQL SUM skips NULL values, so three matching rows with quantities 2.5, 4 and NULL give 6.5.
     * When no rows match, the result is 0.0.
     */
    public static double sumQuantity(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "QUANTITY");
    }

    public boolean isNullQuantity()
    {
        return this.quantityNull;
    }

    public double getPrice()
    {
        return price;
    }

    public void setPrice(double _price)
    {
        this.price = _price;
        this.priceModified = true;
        this.priceNull = false;
    }

    public void setNullPrice()
    {
        this.price = 0.0f;
        this.priceModified = true;
        this.priceNull = true;
    }

    /**
     * Summing prices across rows uses the same helper as the other sums. Any filter must be
     * written in _where as SQL text.
     */
    public static double sumPrice(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "PRICE");
    }

    public boolean isNullPrice()
    {
        return this.priceNull;
    }

    public double getAmountTotal()
    {
        return amountTotal;
    }

    public void setAmountTotal(double _amountTotal)
    {
        this.amountTotal = _amountTotal;
        this.amountTotalModified = true;
        this.amountTotalNull = false;
    }

    public void setNullAmountTotal()
    {
        this.amountTotal = 0.0f;
        this.amountTotalModified = true;
        this.amountTotalNull = true;
    }

    /**
     * Adds up AMOUNT_TOTAL over the matching rows. The column name is fixed here, so callers
     * cannot put another expression into the SUM.
     */
    public static double sumAmountTotal(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "AMOUNT_TOTAL");
    }

    public boolean isNullAmountTotal()
    {
        return this.amountTotalNull;
    }

    public double getFees()
    {
        return fees;
    }

    public void setFees(double _fees)
    {
        this.fees = _fees;
        this.feesModified = true;
        this.feesNull = false;
    }

    public void setNullFees()
    {
        this.fees = 0.0f;
        this.feesModified = true;
        this.feesNull = true;
    }

    public static double sumFees(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "FEES");
    }

    public boolean isNullFees()
    {
        return this.feesNull;
    }

    /**
     * Returns the Date object held in the field, or null when CREATE_DATE is SQL NULL.
     */
    public java.sql.Date getCreateDate()
    {
        return createDate;
    }

    /**
     * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it. The
     * Null flag is taken from that call's result, not from the argument.
     */
    public void setCreateDate(java.sql.Date _createDate)
    {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     * Stores the argument as given and skips the simpleDateWithoutTime step that setCreateDate
     * applies. Use this setter when the exact value passed in must reach the column.
     */
    public void setCreateDateExtended(java.sql.Date _createDate)
    {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    public void setNullCreateDate()
    {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    public boolean isNullCreateDate()
    {
        return this.createDateNull;
    }

    public java.sql.Date getUpdateDate()
    {
        return updateDate;
    }

    /**
     * Same pattern as setCreateDate: the value goes through simpleDateWithoutTime, and an update
     * then binds whatever that call returned.
     */
    public void setUpdateDate(java.sql.Date _updateDate)
    {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    /**
     * Stores the date unchanged. The Extended setters are the only ones that skip the helper call.
     */
    public void setUpdateDateExtended(java.sql.Date _updateDate)
    {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    public void setNullUpdateDate()
    {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    public boolean isNullUpdateDate()
    {
        return this.updateDateNull;
    }

    /**
     * The literal text null is read as empty here too, so a row whose UPDATE_PROGRAM holds that
     * text returns an empty string.
     */
    public String getUpdateProgram()
    {
        if(this.updateProgram == null)
            return "";
        if(this.updateProgram.equals("null"))
            return "";
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram)
    {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram == null);
    }

    public void setNullUpdateProgram()
    {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    public boolean isNullUpdateProgram()
    {
        return this.updateProgramNull;
    }

    public String getUpdateUser()
    {
        if(this.updateUser == null)
            return "";
        if(this.updateUser.equals("null"))
            return "";
        return updateUser;
    }

    public void setUpdateUser(String _updateUser)
    {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
    }

    public void setNullUpdateUser()
    {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    public boolean isNullUpdateUser()
    {
        return this.updateUserNull;
    }

    /**
     * Holds the counter matched by update and delete. It is 1 after insert or insertAll, and after
     * a successful update it holds the value that update wrote.
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Changing the counter directly changes the value update and delete look for. update ignores
     * optimistLockModified, so calling only this setter and then update writes nothing.
     */
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Sums the counter column like any other numeric column. The result has no meaning for
     * locking.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return this.optimistLockNull;
    }

    public long getIdDataSource()
    {
        return idDataSource;
    }

    public void setIdDataSource(long _idDataSource)
    {
        this.idDataSource = _idDataSource;
        this.idDataSourceModified = true;
        this.idDataSourceNull = false;
    }

    public void setNullIdDataSource()
    {
        this.idDataSource = 0;
        this.idDataSourceModified = true;
        this.idDataSourceNull = true;
    }

    /**
     * Sums ID_DATA_SOURCE over the matching rows as a double, so very large long identifiers lose
     * precision in the total.
     */
    public static double sumIdDataSource(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "ID_DATA_SOURCE");
    }

    public boolean isNullIdDataSource()
    {
        return this.idDataSourceNull;
    }

    /**
     * Returns false for SQL NULL as well as for a stored 0. isNullIsAllegro distinguishes the two.
     */
    public boolean getIsAllegro()
    {
        return isAllegro;
    }

    /**
     * The value is later written as 1 or 0, not as a SQL boolean.
     */
    public void setIsAllegro(boolean _isAllegro)
    {
        this.isAllegro = _isAllegro;
        this.isAllegroModified = true;
        this.isAllegroNull = false;
    }

    public void setNullIsAllegro()
    {
        this.isAllegro = false;
        this.isAllegroModified = true;
        this.isAllegroNull = true;
    }

    /**
     * insert and update store 1 for true and 0 for false, so this sum counts the rows whose flag
     * is true. For example, rows holding 1, 0 and 1 give 2.0.
     */
    public static double sumIsAllegro(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "IS_ALLEGRO");
    }

    public boolean isNullIsAllegro()
    {
        return this.isAllegroNull;
    }

    public java.sql.Date getExpirationDate()
    {
        return expirationDate;
    }

    /**
     * Same pattern as the other dated setters: the stored value is the helper's result, and the
     * Null flag is true if that result is null.
     */
    public void setExpirationDate(java.sql.Date _expirationDate)
    {
        this.expirationDate = SQLLanguageHelper.simpleDateWithoutTime(_expirationDate);
        this.expirationDateModified = true;
        this.expirationDateNull = (this.expirationDate == null);
    }

    public void setExpirationDateExtended(java.sql.Date _expirationDate)
    {
        this.expirationDate = _expirationDate;
        this.expirationDateModified = true;
        this.expirationDateNull = (this.expirationDate == null);
    }

    public void setNullExpirationDate()
    {
        this.expirationDate = null;
        this.expirationDateModified = true;
        this.expirationDateNull = true;
    }

    public boolean isNullExpirationDate()
    {
        return this.expirationDateNull;
    }

    public double getPremium()
    {
        return premium;
    }

    public void setPremium(double _premium)
    {
        this.premium = _premium;
        this.premiumModified = true;
        this.premiumNull = false;
    }

    public void setNullPremium()
    {
        this.premium = 0.0f;
        this.premiumModified = true;
        this.premiumNull = true;
    }

    /**
     * Adds up PREMIUM. Rows where PREMIUM is NULL contribute nothing.
     */
    public static double sumPremium(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "PREMIUM");
    }

    public boolean isNullPremium()
    {
        return this.premiumNull;
    }

    public java.sql.Date getTradeDate()
    {
        return tradeDate;
    }

    /**
     * Goes through simpleDateWithoutTime like the other non-Extended date setters. copy also uses
     * this setter when it duplicates the trade date.
     */
    public void setTradeDate(java.sql.Date _tradeDate)
    {
        this.tradeDate = SQLLanguageHelper.simpleDateWithoutTime(_tradeDate);
        this.tradeDateModified = true;
        this.tradeDateNull = (this.tradeDate == null);
    }

    public void setTradeDateExtended(java.sql.Date _tradeDate)
    {
        this.tradeDate = _tradeDate;
        this.tradeDateModified = true;
        this.tradeDateNull = (this.tradeDate == null);
    }

    public void setNullTradeDate()
    {
        this.tradeDate = null;
        this.tradeDateModified = true;
        this.tradeDateNull = true;
    }

    public boolean isNullTradeDate()
    {
        return this.tradeDateNull;
    }

    public java.sql.Date getDeliveryDateNew()
    {
        return deliveryDateNew;
    }

    /**
     * deliveryDateNew is a real date column, unlike the text-valued deliveryDate. This setter
     * applies the same helper as the other date setters.
     */
    public void setDeliveryDateNew(java.sql.Date _deliveryDateNew)
    {
        this.deliveryDateNew = SQLLanguageHelper.simpleDateWithoutTime(_deliveryDateNew);
        this.deliveryDateNewModified = true;
        this.deliveryDateNewNull = (this.deliveryDateNew == null);
    }

    public void setDeliveryDateNewExtended(java.sql.Date _deliveryDateNew)
    {
        this.deliveryDateNew = _deliveryDateNew;
        this.deliveryDateNewModified = true;
        this.deliveryDateNewNull = (this.deliveryDateNew == null);
    }

    public void setNullDeliveryDateNew()
    {
        this.deliveryDateNew = null;
        this.deliveryDateNewModified = true;
        this.deliveryDateNewNull = true;
    }

    public boolean isNullDeliveryDateNew()
    {
        return this.deliveryDateNewNull;
    }

    /**
     * Returns false for SQL NULL as well as for a stored 0. Check isNullDeleted when the
     * difference matters.
     */
    public boolean getDeleted()
    {
        return deleted;
    }

    public void setDeleted(boolean _deleted)
    {
        this.deleted = _deleted;
        this.deletedModified = true;
        this.deletedNull = false;
    }

    public void setNullDeleted()
    {
        this.deleted = false;
        this.deletedModified = true;
        this.deletedNull = true;
    }

    /**
     * Because the flag is stored as 1 or 0, this counts the rows marked deleted that match _where.
     * For example, 1, 1 and 0 give 2.0.
     */
    public static double sumDeleted(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "DELETED");
    }

    public boolean isNullDeleted()
    {
        return this.deletedNull;
    }

    public double getStrike()
    {
        return strike;
    }

    /**
     * Marks STRIKE for writing. The value is bound with setDouble.
     */
    public void setStrike(double _strike)
    {
        this.strike = _strike;
        this.strikeModified = true;
        this.strikeNull = false;
    }

    public void setNullStrike()
    {
        this.strike = 0.0f;
        this.strikeModified = true;
        this.strikeNull = true;
    }

    public static double sumStrike(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "STRIKE");
    }

    public boolean isNullStrike()
    {
        return this.strikeNull;
    }

    /**
     * The empty-string rule applies here as well. Callers that test for an absent option type must
     * use isNullTypeOption, not the getter.
     */
    public String getTypeOption()
    {
        if(this.typeOption == null)
            return "";
        if(this.typeOption.equals("null"))
            return "";
        return typeOption;
    }

    public void setTypeOption(String _typeOption)
    {
        this.typeOption = _typeOption;
        this.typeOptionModified = true;
        this.typeOptionNull = (this.typeOption == null);
    }

    public void setNullTypeOption()
    {
        this.typeOption = null;
        this.typeOptionModified = true;
        this.typeOptionNull = true;
    }

    public boolean isNullTypeOption()
    {
        return this.typeOptionNull;
    }

    public String getRegion()
    {
        if(this.region == null)
            return "";
        if(this.region.equals("null"))
            return "";
        return region;
    }

    public void setRegion(String _region)
    {
        this.region = _region;
        this.regionModified = true;
        this.regionNull = (this.region == null);
    }

    public void setNullRegion()
    {
        this.region = null;
        this.regionModified = true;
        this.regionNull = true;
    }

    public boolean isNullRegion()
    {
        return this.regionNull;
    }

    /**
     * Stores and returns the value without any path handling. It is treated like every other
     * VARCHAR column.
     */
    public String getFileNameDeleted()
    {
        if(this.fileNameDeleted == null)
            return "";
        if(this.fileNameDeleted.equals("null"))
            return "";
        return fileNameDeleted;
    }

    public void setFileNameDeleted(String _fileNameDeleted)
    {
        this.fileNameDeleted = _fileNameDeleted;
        this.fileNameDeletedModified = true;
        this.fileNameDeletedNull = (this.fileNameDeleted == null);
    }

    public void setNullFileNameDeleted()
    {
        this.fileNameDeleted = null;
        this.fileNameDeletedModified = true;
        this.fileNameDeletedNull = true;
    }

    public boolean isNullFileNameDeleted()
    {
        return this.fileNameDeletedNull;
    }

    public String getSwapOption()
    {
        if(this.swapOption == null)
            return "";
        if(this.swapOption.equals("null"))
            return "";
        return swapOption;
    }

    public void setSwapOption(String _swapOption)
    {
        this.swapOption = _swapOption;
        this.swapOptionModified = true;
        this.swapOptionNull = (this.swapOption == null);
    }

    public void setNullSwapOption()
    {
        this.swapOption = null;
        this.swapOptionModified = true;
        this.swapOptionNull = true;
    }

    public boolean isNullSwapOption()
    {
        return this.swapOptionNull;
    }

    public String getTransfer()
    {
        if(this.transfer == null)
            return "";
        if(this.transfer.equals("null"))
            return "";
        return transfer;
    }

    public void setTransfer(String _transfer)
    {
        this.transfer = _transfer;
        this.transferModified = true;
        this.transferNull = (this.transfer == null);
    }

    public void setNullTransfer()
    {
        this.transfer = null;
        this.transferModified = true;
        this.transferNull = true;
    }

    public boolean isNullTransfer()
    {
        return this.transferNull;
    }

    public String getMirror()
    {
        if(this.mirror == null)
            return "";
        if(this.mirror.equals("null"))
            return "";
        return mirror;
    }

    public void setMirror(String _mirror)
    {
        this.mirror = _mirror;
        this.mirrorModified = true;
        this.mirrorNull = (this.mirror == null);
    }

    public void setNullMirror()
    {
        this.mirror = null;
        this.mirrorModified = true;
        this.mirrorNull = true;
    }

    public boolean isNullMirror()
    {
        return this.mirrorNull;
    }

    /**
     * As with the other text columns, a stored value of null or the text null reads back as an
     * empty string.
     */
    public String getTradeCategory()
    {
        if(this.tradeCategory == null)
            return "";
        if(this.tradeCategory.equals("null"))
            return "";
        return tradeCategory;
    }

    public void setTradeCategory(String _tradeCategory)
    {
        this.tradeCategory = _tradeCategory;
        this.tradeCategoryModified = true;
        this.tradeCategoryNull = (this.tradeCategory == null);
    }

    public void setNullTradeCategory()
    {
        this.tradeCategory = null;
        this.tradeCategoryModified = true;
        this.tradeCategoryNull = true;
    }

    public boolean isNullTradeCategory()
    {
        return this.tradeCategoryNull;
    }

    /**
     * Builds a new object through the public setters. Every non-null source column therefore
     * arrives modified and not null, and every null one modified and null, so an insert of the
     * copy writes all columns. Text columns pass through the getters, so a stored text null
     * becomes an empty, non-null string in the copy. Dates pass through the non-Extended setters,
     * so each goes through simpleDateWithoutTime again. The copy keeps the same ID_GROUP unless
     * newId is called on it.
     */
    public CenemiOperationGroup copy()
    {
        CenemiOperationGroup newObj = new CenemiOperationGroup();
        if(this.idGroupNull == true)
            newObj.setNullIdGroup();
        else
            newObj.setIdGroup(this.getIdGroup());
        if(this.idHistGroupNull == true)
            newObj.setNullIdHistGroup();
        else
            newObj.setIdHistGroup(this.getIdHistGroup());
        if(this.codOperationTypeNull == true)
            newObj.setNullCodOperationType();
        else
            newObj.setCodOperationType(this.getCodOperationType());
        if(this.codCommercialUnitNull == true)
            newObj.setNullCodCommercialUnit();
        else
            newObj.setCodCommercialUnit(this.getCodCommercialUnit());
        if(this.codCommodityNull == true)
            newObj.setNullCodCommodity();
        else
            newObj.setCodCommodity(this.getCodCommodity());
        if(this.deliveryDateNull == true)
            newObj.setNullDeliveryDate();
        else
            newObj.setDeliveryDate(this.getDeliveryDate());
        if(this.codCounterpartyNull == true)
            newObj.setNullCodCounterparty();
        else
            newObj.setCodCounterparty(this.getCodCounterparty());
        if(this.quantityNull == true)
            newObj.setNullQuantity();
        else
            newObj.setQuantity(this.getQuantity());
        if(this.priceNull == true)
            newObj.setNullPrice();
        else
            newObj.setPrice(this.getPrice());
        if(this.amountTotalNull == true)
            newObj.setNullAmountTotal();
        else
            newObj.setAmountTotal(this.getAmountTotal());
        if(this.feesNull == true)
            newObj.setNullFees();
        else
            newObj.setFees(this.getFees());
        if(this.createDateNull == true)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(this.getCreateDate());
        if(this.updateDateNull == true)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(this.getUpdateDate());
        if(this.updateProgramNull == true)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(this.getUpdateProgram());
        if(this.updateUserNull == true)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(this.getUpdateUser());
        // The counter is copied too, so an update or delete on the copy matches the same row
        // version as the source.
        if(this.optimistLockNull == true)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());
        if(this.idDataSourceNull == true)
            newObj.setNullIdDataSource();
        else
            newObj.setIdDataSource(this.getIdDataSource());
        if(this.isAllegroNull == true)
            newObj.setNullIsAllegro();
        else
            newObj.setIsAllegro(this.getIsAllegro());
        if(this.expirationDateNull == true)
            newObj.setNullExpirationDate();
        else
            newObj.setExpirationDate(this.getExpirationDate());
        if(this.premiumNull == true)
            newObj.setNullPremium();
        else
            newObj.setPremium(this.getPremium());
        if(this.tradeDateNull == true)
            newObj.setNullTradeDate();
        else
            newObj.setTradeDate(this.getTradeDate());
        if(this.deliveryDateNewNull == true)
            newObj.setNullDeliveryDateNew();
        else
            newObj.setDeliveryDateNew(this.getDeliveryDateNew());
        if(this.deletedNull == true)
            newObj.setNullDeleted();
        else
            newObj.setDeleted(this.getDeleted());
        if(this.strikeNull == true)
            newObj.setNullStrike();
        else
            newObj.setStrike(this.getStrike());
        if(this.typeOptionNull == true)
            newObj.setNullTypeOption();
        else
            newObj.setTypeOption(this.getTypeOption());
        if(this.regionNull == true)
            newObj.setNullRegion();
        else
            newObj.setRegion(this.getRegion());
        if(this.fileNameDeletedNull == true)
            newObj.setNullFileNameDeleted();
        else
            newObj.setFileNameDeleted(this.getFileNameDeleted());
        if(this.swapOptionNull == true)
            newObj.setNullSwapOption();
        else
            newObj.setSwapOption(this.getSwapOption());
        if(this.transferNull == true)
            newObj.setNullTransfer();
        else
            newObj.setTransfer(this.getTransfer());
        if(this.mirrorNull == true)
            newObj.setNullMirror();
        else
            newObj.setMirror(this.getMirror());
        if(this.tradeCategoryNull == true)
            newObj.setNullTradeCategory();
        else
            newObj.setTradeCategory(this.getTradeCategory());
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet. A
     * freshly read object therefore writes nothing on update until a setter runs.
     */
    protected void resetModifiedFlags()
    {
        this.idGroupModified = false;
        this.idHistGroupModified = false;
        this.codOperationTypeModified = false;
        this.codCommercialUnitModified = false;
        this.codCommodityModified = false;
        this.deliveryDateModified = false;
        this.codCounterpartyModified = false;
        this.quantityModified = false;
        this.priceModified = false;
        this.amountTotalModified = false;
        this.feesModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.optimistLockModified = false;
        this.idDataSourceModified = false;
        this.isAllegroModified = false;
        this.expirationDateModified = false;
        this.premiumModified = false;
        this.tradeDateModified = false;
        this.deliveryDateNewModified = false;
        this.deletedModified = false;
        this.strikeModified = false;
        this.typeOptionModified = false;
        this.regionModified = false;
        this.fileNameDeletedModified = false;
        this.swapOptionModified = false;
        this.transferModified = false;
        this.mirrorModified = false;
        this.tradeCategoryModified = false;
    }

    /**
     * Called by delete once the row is gone, so a later insert on the same object writes every
     * column, including the ones that are null.
     */
    protected void setModifiedFlags()
    {
        this.idGroupModified = true;
        this.idHistGroupModified = true;
        this.codOperationTypeModified = true;
        this.codCommercialUnitModified = true;
        this.codCommodityModified = true;
        this.deliveryDateModified = true;
        this.codCounterpartyModified = true;
        this.quantityModified = true;
        this.priceModified = true;
        this.amountTotalModified = true;
        this.feesModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.optimistLockModified = true;
        this.idDataSourceModified = true;
        this.isAllegroModified = true;
        this.expirationDateModified = true;
        this.premiumModified = true;
        this.tradeDateModified = true;
        this.deliveryDateNewModified = true;
        this.deletedModified = true;
        this.strikeModified = true;
        this.typeOptionModified = true;
        this.regionModified = true;
        this.fileNameDeletedModified = true;
        this.swapOptionModified = true;
        this.transferModified = true;
        this.mirrorModified = true;
        this.tradeCategoryModified = true;
    }

    /**
     * Builds an INSERT whose column list holds only the modified columns plus OPTIMIST_LOCK. For
     * example, with only idGroup and price set, the columns are ID_GROUP, PRICE and OPTIMIST_LOCK
     * and the values are three placeholders bound as the id, the price and 1. Columns left out
     * take the table's defaults. It returns true or throws SQLException.
     */
    public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException
    {
        StringBuffer strColumns = new StringBuffer(441);
        StringBuffer strValues = new StringBuffer(93);
        // Starts as a space and becomes a comma after the first column. Both lists are therefore
        // built with no trailing comma to trim, and the leading space is harmless in SQL.
        char cFirstTime = ' ';
        int iIndex = 1;
        java.sql.PreparedStatement ps;
        if(this.idGroupModified)
        {
            // Column names are wrapped in double quotes, which makes them case-sensitive
            // identifiers. The quoted text must match the stored upper-case names exactly.
            strColumns.append(cFirstTime).append('\"').append("ID_GROUP").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.idHistGroupModified)
        {
            strColumns.append(cFirstTime).append('\"').append("ID_HIST_GROUP").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.codOperationTypeModified)
        {
            strColumns.append(cFirstTime).append('\"').append("COD_OPERATION_TYPE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.codCommercialUnitModified)
        {
            strColumns.append(cFirstTime).append('\"').append("COD_COMMERCIAL_UNIT").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.codCommodityModified)
        {
            strColumns.append(cFirstTime).append('\"').append("COD_COMMODITY").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.deliveryDateModified)
        {
            strColumns.append(cFirstTime).append('\"').append("DELIVERY_DATE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.codCounterpartyModified)
        {
            strColumns.append(cFirstTime).append('\"').append("COD_COUNTERPARTY").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.quantityModified)
        {
            strColumns.append(cFirstTime).append('\"').append("QUANTITY").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.priceModified)
        {
            strColumns.append(cFirstTime).append('\"').append("PRICE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.amountTotalModified)
        {
            strColumns.append(cFirstTime).append('\"').append("AMOUNT_TOTAL").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.feesModified)
        {
            strColumns.append(cFirstTime).append('\"').append("FEES").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.createDateModified)
        {
            strColumns.append(cFirstTime).append('\"').append("CREATE_DATE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.updateDateModified)
        {
            strColumns.append(cFirstTime).append('\"').append("UPDATE_DATE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.updateProgramModified)
        {
            strColumns.append(cFirstTime).append('\"').append("UPDATE_PROGRAM").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.updateUserModified)
        {
            strColumns.append(cFirstTime).append('\"').append("UPDATE_USER").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.idDataSourceModified)
        {
            strColumns.append(cFirstTime).append('\"').append("ID_DATA_SOURCE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.isAllegroModified)
        {
            strColumns.append(cFirstTime).append('\"').append("IS_ALLEGRO").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.expirationDateModified)
        {
            strColumns.append(cFirstTime).append('\"').append("EXPIRATION_DATE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.premiumModified)
        {
            strColumns.append(cFirstTime).append('\"').append("PREMIUM").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.tradeDateModified)
        {
            strColumns.append(cFirstTime).append('\"').append("TRADE_DATE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.deliveryDateNewModified)
        {
            strColumns.append(cFirstTime).append('\"').append("DELIVERY_DATE_NEW").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.deletedModified)
        {
            strColumns.append(cFirstTime).append('\"').append("DELETED").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.strikeModified)
        {
            strColumns.append(cFirstTime).append('\"').append("STRIKE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.typeOptionModified)
        {
            strColumns.append(cFirstTime).append('\"').append("TYPE_OPTION").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.regionModified)
        {
            strColumns.append(cFirstTime).append('\"').append("REGION").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.fileNameDeletedModified)
        {
            strColumns.append(cFirstTime).append('\"').append("FILE_NAME_DELETED").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.swapOptionModified)
        {
            strColumns.append(cFirstTime).append('\"').append("SWAP_OPTION").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.transferModified)
        {
            strColumns.append(cFirstTime).append('\"').append("TRANSFER").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.mirrorModified)
        {
            strColumns.append(cFirstTime).append('\"').append("MIRROR").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(this.tradeCategoryModified)
        {
            strColumns.append(cFirstTime).append('\"').append("TRADE_CATEGORY").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        // Appended whatever optimistLockModified holds, and always last, so its placeholder is the
        // final parameter. With no modified columns, this is the only column and it gets the
        // leading space.
        strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENEMI_OPERATION_GROUP(").append(strColumns).append(") VALUES (").append(strValues).append(")");
        ps = null;
        try
        {
            // Parameters are bound in the same order and under the same flags as the columns
            // appended above. A column added to one sequence but not the other shifts every later
            // index and binds values to the wrong columns.
            ps = _connection.prepareStatement(strSentence.toString());
            if(this.idGroupModified)
            {
                // SQL NULL is sent with a type chosen per Java type: NUMERIC for longs and
                // booleans, VARCHAR for strings, DOUBLE for doubles, and DATE for dates.
                if(this.idGroupNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idGroup);
                ++iIndex;
            }
            if(this.idHistGroupModified)
            {
                if(this.idHistGroupNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idHistGroup);
                ++iIndex;
            }
            if(this.codOperationTypeModified)
            {
                if(this.codOperationTypeNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.codOperationType);
                ++iIndex;
            }
            if(this.codCommercialUnitModified)
            {
                if(this.codCommercialUnitNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.codCommercialUnit);
                ++iIndex;
            }
            if(this.codCommodityModified)
            {
                if(this.codCommodityNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.codCommodity);
                ++iIndex;
            }
            if(this.deliveryDateModified)
            {
                if(this.deliveryDateNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.deliveryDate);
                ++iIndex;
            }
            if(this.codCounterpartyModified)
            {
                if(this.codCounterpartyNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.codCounterparty);
                ++iIndex;
            }
            if(this.quantityModified)
            {
                if(this.quantityNull)
                    ps.setNull(iIndex,java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, this.quantity);
                ++iIndex;
            }
            if(this.priceModified)
            {
                if(this.priceNull)
                    ps.setNull(iIndex,java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, this.price);
                ++iIndex;
            }
            if(this.amountTotalModified)
            {
                if(this.amountTotalNull)
                    ps.setNull(iIndex,java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, this.amountTotal);
                ++iIndex;
            }
            if(this.feesModified)
            {
                if(this.feesNull)
                    ps.setNull(iIndex,java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, this.fees);
                ++iIndex;
            }
            // Dates are sent with setTimestamp built from getTime, so the full millisecond value
            // held in the Date reaches the driver.
            if(this.createDateModified)
            {
                if(this.createDateNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
                ++iIndex;
            }
            if(this.updateDateModified)
            {
                if(this.updateDateNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
                ++iIndex;
            }
            if(this.updateProgramModified)
            {
                if(this.updateProgramNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.updateProgram);
                ++iIndex;
            }
            if(this.updateUserModified)
            {
                if(this.updateUserNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.updateUser);
                ++iIndex;
            }
            if(this.idDataSourceModified)
            {
                if(this.idDataSourceNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idDataSource);
                ++iIndex;
            }
            if(this.isAllegroModified)
            {
                if(this.isAllegroNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                {
                    // Booleans become the integers 1 and 0, which is what the sumIsAllegro and
                    // sumDeleted totals rely on.
                    if(this.isAllegro)
                        ps.setInt(iIndex,1);
                    else
                        ps.setInt(iIndex,0);
                }
                ++iIndex;
            }
            if(this.expirationDateModified)
            {
                if(this.expirationDateNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.expirationDate.getTime()));
                ++iIndex;
            }
            if(this.premiumModified)
            {
                if(this.premiumNull)
                    ps.setNull(iIndex,java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, this.premium);
                ++iIndex;
            }
            if(this.tradeDateModified)
            {
                if(this.tradeDateNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.tradeDate.getTime()));
                ++iIndex;
            }
            if(this.deliveryDateNewModified)
            {
                if(this.deliveryDateNewNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.deliveryDateNew.getTime()));
                ++iIndex;
            }
            if(this.deletedModified)
            {
                if(this.deletedNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                {
                    if(this.deleted)
                        ps.setInt(iIndex,1);
                    else
                        ps.setInt(iIndex,0);
                }
                ++iIndex;
            }
            if(this.strikeModified)
            {
                if(this.strikeNull)
                    ps.setNull(iIndex,java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, this.strike);
                ++iIndex;
            }
            if(this.typeOptionModified)
            {
                if(this.typeOptionNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.typeOption);
                ++iIndex;
            }
            if(this.regionModified)
            {
                if(this.regionNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.region);
                ++iIndex;
            }
            if(this.fileNameDeletedModified)
            {
                if(this.fileNameDeletedNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.fileNameDeleted);
                ++iIndex;
            }
            if(this.swapOptionModified)
            {
                if(this.swapOptionNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.swapOption);
                ++iIndex;
            }
            if(this.transferModified)
            {
                if(this.transferNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.transfer);
                ++iIndex;
            }
            if(this.mirrorModified)
            {
                if(this.mirrorNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.mirror);
                ++iIndex;
            }
            if(this.tradeCategoryModified)
            {
                if(this.tradeCategoryNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.tradeCategory);
                ++iIndex;
            }
            // Every new row starts its counter at 1. The object records 1 before executeUpdate
            // runs, so if execution fails, optimistLock already reads 1 while the modified flags
            // stay set.
            ps.setLong(iIndex,1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
                ps.close();
        }
        // Flags are cleared only after executeUpdate returns normally. An exception skips this
        // step, so a retry sends the same columns again.
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Writes all 31 columns through SQL_INSERT_ALL without looking at any modified flag. Null
     * flags alone decide between the value and SQL NULL, so columns never set are inserted as
     * explicit NULLs instead of table defaults. It returns true or throws SQLException.
     */
    public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException
    {
        java.sql.PreparedStatement ps;
        int iIndex = 1;
        ps = null;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(this.idGroupNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idGroup);
            ++iIndex;
            if(this.idHistGroupNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idHistGroup);
            ++iIndex;
            if(this.codOperationTypeNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.codOperationType);
            ++iIndex;
            if(this.codCommercialUnitNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.codCommercialUnit);
            ++iIndex;
            if(this.codCommodityNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.codCommodity);
            ++iIndex;
            if(this.deliveryDateNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.deliveryDate);
            ++iIndex;
            if(this.codCounterpartyNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.codCounterparty);
            ++iIndex;
            if(this.quantityNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, this.quantity);
            ++iIndex;
            if(this.priceNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, this.price);
            ++iIndex;
            if(this.amountTotalNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, this.amountTotal);
            ++iIndex;
            if(this.feesNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, this.fees);
            ++iIndex;
            if(this.createDateNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
            ++iIndex;
            if(this.updateDateNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
            ++iIndex;
            if(this.updateProgramNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.updateProgram);
            ++iIndex;
            if(this.updateUserNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.updateUser);
            ++iIndex;
            if(this.idDataSourceNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idDataSource);
            ++iIndex;
            // The ternary sends 1 or 0, the same encoding insert uses.
            if(this.isAllegroNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setInt(iIndex, this.isAllegro?1:0);
            ++iIndex;
            if(this.expirationDateNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,new java.sql.Timestamp(this.expirationDate.getTime()));
            ++iIndex;
            if(this.premiumNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, this.premium);
            ++iIndex;
            if(this.tradeDateNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,new java.sql.Timestamp(this.tradeDate.getTime()));
            ++iIndex;
            if(this.deliveryDateNewNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,new java.sql.Timestamp(this.deliveryDateNew.getTime()));
            ++iIndex;
            if(this.deletedNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setInt(iIndex, this.deleted?1:0);
            ++iIndex;
            if(this.strikeNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, this.strike);
            ++iIndex;
            if(this.typeOptionNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.typeOption);
            ++iIndex;
            if(this.regionNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.region);
            ++iIndex;
            if(this.fileNameDeletedNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.fileNameDeleted);
            ++iIndex;
            if(this.swapOptionNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.swapOption);
            ++iIndex;
            if(this.transferNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.transfer);
            ++iIndex;
            if(this.mirrorNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.mirror);
            ++iIndex;
            if(this.tradeCategoryNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.tradeCategory);
            ++iIndex;
            // Parameter 31 is OPTIMIST_LOCK, and it is 1 for every inserted row.
            ps.setLong(iIndex,1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
                ps.close();
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Builds an UPDATE that sets only the modified columns plus a new counter value, matched on
     * ID_GROUP and the current counter. For example, with price and region modified and
     * optimistLock 4, the SET list is PRICE, REGION and OPTIMIST_LOCK, and the bound values are
     * price, region, 5, idGroup and 4. If no data column is modified, nothing is sent and it still
     * returns true.
     */
    public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(503);
        char cFirstTime = ' ';
        int iIndex = 1;
        java.sql.PreparedStatement psUpdate;
        // Set only by data columns. optimistLockModified is never checked, so changing just the
        // counter does not cause a write.
        boolean hasColumnToUpdate = false;
        // Starts at 1, but it is recomputed from optimistLock before binding whenever the
        // statement runs.
        long lNextOptimistLock = 1;
        if(this.idGroupModified)
        {
            strSet.append(cFirstTime).append("ID_GROUP").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.idHistGroupModified)
        {
            strSet.append(cFirstTime).append("ID_HIST_GROUP").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.codOperationTypeModified)
        {
            strSet.append(cFirstTime).append("COD_OPERATION_TYPE").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.codCommercialUnitModified)
        {
            strSet.append(cFirstTime).append("COD_COMMERCIAL_UNIT").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.codCommodityModified)
        {
            strSet.append(cFirstTime).append("COD_COMMODITY").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.deliveryDateModified)
        {
            strSet.append(cFirstTime).append("DELIVERY_DATE").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.codCounterpartyModified)
        {
            strSet.append(cFirstTime).append("COD_COUNTERPARTY").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.quantityModified)
        {
            strSet.append(cFirstTime).append("QUANTITY").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.priceModified)
        {
            strSet.append(cFirstTime).append("PRICE").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.amountTotalModified)
        {
            strSet.append(cFirstTime).append("AMOUNT_TOTAL").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.feesModified)
        {
            strSet.append(cFirstTime).append("FEES").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.createDateModified)
        {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.updateDateModified)
        {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.updateProgramModified)
        {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.updateUserModified)
        {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.idDataSourceModified)
        {
            strSet.append(cFirstTime).append("ID_DATA_SOURCE").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.isAllegroModified)
        {
            strSet.append(cFirstTime).append("IS_ALLEGRO").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.expirationDateModified)
        {
            strSet.append(cFirstTime).append("EXPIRATION_DATE").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.premiumModified)
        {
            strSet.append(cFirstTime).append("PREMIUM").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.tradeDateModified)
        {
            strSet.append(cFirstTime).append("TRADE_DATE").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.deliveryDateNewModified)
        {
            strSet.append(cFirstTime).append("DELIVERY_DATE_NEW").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.deletedModified)
        {
            strSet.append(cFirstTime).append("DELETED").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.strikeModified)
        {
            strSet.append(cFirstTime).append("STRIKE").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.typeOptionModified)
        {
            strSet.append(cFirstTime).append("TYPE_OPTION").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.regionModified)
        {
            strSet.append(cFirstTime).append("REGION").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.fileNameDeletedModified)
        {
            strSet.append(cFirstTime).append("FILE_NAME_DELETED").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.swapOptionModified)
        {
            strSet.append(cFirstTime).append("SWAP_OPTION").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.transferModified)
        {
            strSet.append(cFirstTime).append("TRANSFER").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.mirrorModified)
        {
            strSet.append(cFirstTime).append("MIRROR").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.tradeCategoryModified)
        {
            strSet.append(cFirstTime).append("TRADE_CATEGORY").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        // Always added. Because the statement only runs when some data column was appended first,
        // the separator here is always a comma at that point.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        if(hasColumnToUpdate)
        {
            // The WHERE clause adds two parameters after the SET list, so the key and the old
            // counter are bound last, after the new counter.
            StringBuffer strSentence = new StringBuffer(71 + strSet.length());
            strSentence.append("UPDATE CENEMI_OPERATION_GROUP SET ").append(strSet).append(" WHERE ID_GROUP=? AND OPTIMIST_LOCK=?");
            psUpdate = null;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if(this.idGroupModified)
                {
                    if(this.idGroupNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.idGroup);
                    ++iIndex;
                }
                if(this.idHistGroupModified)
                {
                    if(this.idHistGroupNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.idHistGroup);
                    ++iIndex;
                }
                if(this.codOperationTypeModified)
                {
                    if(this.codOperationTypeNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.codOperationType);
                    ++iIndex;
                }
                if(this.codCommercialUnitModified)
                {
                    if(this.codCommercialUnitNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.codCommercialUnit);
                    ++iIndex;
                }
                if(this.codCommodityModified)
                {
                    if(this.codCommodityNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.codCommodity);
                    ++iIndex;
                }
                if(this.deliveryDateModified)
                {
                    if(this.deliveryDateNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.deliveryDate);
                    ++iIndex;
                }
                if(this.codCounterpartyModified)
                {
                    if(this.codCounterpartyNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.codCounterparty);
                    ++iIndex;
                }
                if(this.quantityModified)
                {
                    if(this.quantityNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, this.quantity);
                    ++iIndex;
                }
                if(this.priceModified)
                {
                    if(this.priceNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, this.price);
                    ++iIndex;
                }
                if(this.amountTotalModified)
                {
                    if(this.amountTotalNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, this.amountTotal);
                    ++iIndex;
                }
                if(this.feesModified)
                {
                    if(this.feesNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, this.fees);
                    ++iIndex;
                }
                if(this.createDateModified)
                {
                    if(this.createDateNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
                    ++iIndex;
                }
                if(this.updateDateModified)
                {
                    if(this.updateDateNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
                    ++iIndex;
                }
                if(this.updateProgramModified)
                {
                    if(this.updateProgramNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.updateProgram);
                    ++iIndex;
                }
                if(this.updateUserModified)
                {
                    if(this.updateUserNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.updateUser);
                    ++iIndex;
                }
                if(this.idDataSourceModified)
                {
                    if(this.idDataSourceNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.idDataSource);
                    ++iIndex;
                }
                if(this.isAllegroModified)
                {
                    if(this.isAllegroNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                    {
                        if(this.isAllegro)
                            psUpdate.setInt(iIndex,1);
                        else
                            psUpdate.setInt(iIndex,0);
                    }
                    ++iIndex;
                }
                if(this.expirationDateModified)
                {
                    if(this.expirationDateNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.expirationDate.getTime()));
                    ++iIndex;
                }
                if(this.premiumModified)
                {
                    if(this.premiumNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, this.premium);
                    ++iIndex;
                }
                if(this.tradeDateModified)
                {
                    if(this.tradeDateNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.tradeDate.getTime()));
                    ++iIndex;
                }
                if(this.deliveryDateNewModified)
                {
                    if(this.deliveryDateNewNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.deliveryDateNew.getTime()));
                    ++iIndex;
                }
                if(this.deletedModified)
                {
                    if(this.deletedNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                    {
                        if(this.deleted)
                            psUpdate.setInt(iIndex,1);
                        else
                            psUpdate.setInt(iIndex,0);
                    }
                    ++iIndex;
                }
                if(this.strikeModified)
                {
                    if(this.strikeNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, this.strike);
                    ++iIndex;
                }
                if(this.typeOptionModified)
                {
                    if(this.typeOptionNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.typeOption);
                    ++iIndex;
                }
                if(this.regionModified)
                {
                    if(this.regionNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.region);
                    ++iIndex;
                }
                if(this.fileNameDeletedModified)
                {
                    if(this.fileNameDeletedNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.fileNameDeleted);
                    ++iIndex;
                }
                if(this.swapOptionModified)
                {
                    if(this.swapOptionNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.swapOption);
                    ++iIndex;
                }
                if(this.transferModified)
                {
                    if(this.transferNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.transfer);
                    ++iIndex;
                }
                if(this.mirrorModified)
                {
                    if(this.mirrorNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.mirror);
                    ++iIndex;
                }
                if(this.tradeCategoryModified)
                {
                    if(this.tradeCategoryNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.tradeCategory);
                    ++iIndex;
                }
                // The counter runs from 1 to 99 and then wraps. For example, 4 becomes 5, 98
                // becomes 99, and 99 goes back to 1. A stored value above 99 also restarts at 1.
                if(this.optimistLock < 99)
                    lNextOptimistLock = this.optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                ++iIndex;
                // The key bound in the WHERE clause is the idGroup field as it stands now. If
                // setIdGroup was called before update, the new value is both written in the SET
                // list and used to find the row.
                psUpdate.setLong(iIndex, this.idGroup);
                ++iIndex;
                psUpdate.setLong(iIndex, this.optimistLock);
                // Zero affected rows means no row has this key together with this counter: the row
                // is missing, or its counter no longer matches. The exception leaves the object's
                // counter and flags as they were.
                if(psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENEMI_OPERATION_GROUP");
            }
            finally
            {
                if(psUpdate != null)
                    psUpdate.close();
            }
            // The new counter is recorded only after success, so the object matches the row for
            // the next update or delete. Flags are cleared after that.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row matching both ID_GROUP and the held counter. It throws
     * GcgcCorruptedRegisterException when nothing is deleted, and it returns true otherwise.
     */
    public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        java.sql.PreparedStatement ps;
        int iIndex = 1;
        ps = null;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idGroup);
            ++iIndex;
            ps.setLong(iIndex, this.optimistLock);
            if(ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENEMI_OPERATION_GROUP");
        }
        finally
        {
            if(ps != null)
                ps.close();
        }
        // Marks every column modified, so inserting this object again writes a full row. The
        // counter still holds its old value until that insert sets it to 1.
        this.setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded object for the given key, or null when no row has it. Only the first row is
     * read, and the returned object has no modified flags set.
     */
    public static CenemiOperationGroup read(java.sql.Connection _connection, long _idGroup) throws java.sql.SQLException
    {
        CenemiOperationGroup refCenemiOperationGroup = new CenemiOperationGroup();
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idGroup);
        ++iIndex;
        java.sql.ResultSet rs = ps.executeQuery();
        if(rs.next())
            refCenemiOperationGroup.loadResultSet(rs);
        else
            refCenemiOperationGroup = null;
        // Closing the statement also closes its result set under JDBC rules, so no separate close
        // is made.
        ps.close();
        return refCenemiOperationGroup;
    }

    /**
     * Copies the current row by column name. Each wasNull call must come directly after its own
     * getter, because wasNull reports only the most recent read. Moving a line between a get and
     * its wasNull would attach the wrong null flag.
     */
    public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException
    {
        // getLong returns 0 for SQL NULL, so the value field holds 0 and idGroupNull carries the
        // real state.
        this.idGroup = _rs.getLong("ID_GROUP");
        this.idGroupNull = _rs.wasNull();
        this.idHistGroup = _rs.getLong("ID_HIST_GROUP");
        this.idHistGroupNull = _rs.wasNull();
        this.codOperationType = _rs.getString("COD_OPERATION_TYPE");
        this.codOperationTypeNull = _rs.wasNull();
        this.codCommercialUnit = _rs.getString("COD_COMMERCIAL_UNIT");
        this.codCommercialUnitNull = _rs.wasNull();
        this.codCommodity = _rs.getString("COD_COMMODITY");
        this.codCommodityNull = _rs.wasNull();
        this.deliveryDate = _rs.getString("DELIVERY_DATE");
        this.deliveryDateNull = _rs.wasNull();
        this.codCounterparty = _rs.getString("COD_COUNTERPARTY");
        this.codCounterpartyNull = _rs.wasNull();
        this.quantity = _rs.getDouble("QUANTITY");
        this.quantityNull = _rs.wasNull();
        this.price = _rs.getDouble("PRICE");
        this.priceNull = _rs.wasNull();
        this.amountTotal = _rs.getDouble("AMOUNT_TOTAL");
        this.amountTotalNull = _rs.wasNull();
        this.fees = _rs.getDouble("FEES");
        this.feesNull = _rs.wasNull();
        // getDate is called twice for a non-null date. wasNull then reflects the second call,
        // which returns the same column and so gives the same answer.
        if(_rs.getDate("CREATE_DATE") != null)
            this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        else
            this.createDate = null;
        this.createDateNull = _rs.wasNull();
        if(_rs.getDate("UPDATE_DATE") != null)
            this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            this.updateDate = null;
        this.updateDateNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        // The counter loaded here is the value update and delete will match against. Reloading
        // picks up any change another writer made.
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.idDataSource = _rs.getLong("ID_DATA_SOURCE");
        this.idDataSourceNull = _rs.wasNull();
        // JDBC getBoolean maps the stored 1 to true and 0 to false. For SQL NULL it returns false,
        // with the Null flag set.
        this.isAllegro = _rs.getBoolean("IS_ALLEGRO");
        this.isAllegroNull = _rs.wasNull();
        if(_rs.getDate("EXPIRATION_DATE") != null)
            this.expirationDate = new java.sql.Date(_rs.getDate("EXPIRATION_DATE").getTime());
        else
            this.expirationDate = null;
        this.expirationDateNull = _rs.wasNull();
        this.premium = _rs.getDouble("PREMIUM");
        this.premiumNull = _rs.wasNull();
        if(_rs.getDate("TRADE_DATE") != null)
            this.tradeDate = new java.sql.Date(_rs.getDate("TRADE_DATE").getTime());
        else
            this.tradeDate = null;
        this.tradeDateNull = _rs.wasNull();
        if(_rs.getDate("DELIVERY_DATE_NEW") != null)
            this.deliveryDateNew = new java.sql.Date(_rs.getDate("DELIVERY_DATE_NEW").getTime());
        else
            this.deliveryDateNew = null;
        this.deliveryDateNewNull = _rs.wasNull();
        this.deleted = _rs.getBoolean("DELETED");
        this.deletedNull = _rs.wasNull();
        this.strike = _rs.getDouble("STRIKE");
        this.strikeNull = _rs.wasNull();
        this.typeOption = _rs.getString("TYPE_OPTION");
        this.typeOptionNull = _rs.wasNull();
        this.region = _rs.getString("REGION");
        this.regionNull = _rs.wasNull();
        this.fileNameDeleted = _rs.getString("FILE_NAME_DELETED");
        this.fileNameDeletedNull = _rs.wasNull();
        this.swapOption = _rs.getString("SWAP_OPTION");
        this.swapOptionNull = _rs.wasNull();
        this.transfer = _rs.getString("TRANSFER");
        this.transferNull = _rs.wasNull();
        this.mirror = _rs.getString("MIRROR");
        this.mirrorNull = _rs.wasNull();
        this.tradeCategory = _rs.getString("TRADE_CATEGORY");
        this.tradeCategoryNull = _rs.wasNull();
        // Loaded values count as unmodified, so an update right after loading sends nothing.
        this.resetModifiedFlags();
    }

    /**
     * Loads every matching row eagerly into a Vector of CenemiOperationGroup objects. An empty
     * result gives an empty Vector, not null.
     */
    public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException
    {
        String query = "SELECT * FROM CENEMI_OPERATION_GROUP ";
        // _where and _sort are added as raw SQL text without their keywords. Null or blank text
        // leaves out that clause, and with neither given the whole table is returned in the
        // database's order.
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if(_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // A plain Statement is used because the SQL text is assembled at run time. The result set
        // and statement are closed before returning, so the returned objects do not depend on the
        // connection.
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        java.util.Vector myCenemiOperationGroupes = new java.util.Vector();
        while (ls_rs.next())
        {
            CenemiOperationGroup myCenemiOperationGroup = new CenemiOperationGroup();
            myCenemiOperationGroup.loadResultSet(ls_rs);
            myCenemiOperationGroupes.addElement(myCenemiOperationGroup);
        }
        ls_rs.close();
        myStatement.close();
        return myCenemiOperationGroupes;
    }

    /**
     * Runs the same query as search but returns an iterator over an open result set. The caller
     * must call close on the iterator, which also closes the statement created here.
     */
    public static isf.persistence.ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException
    {
        String query = "SELECT * FROM CENEMI_OPERATION_GROUP ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if(_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        isf.persistence.ISQLIterator itCenemiOperationGroupes = new SQLIterator(ls_rs);
        return itCenemiOperationGroupes;
    }

    /**
     * Counts the rows matching _where, or the whole table when _where is null or blank.
     */
    public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_OPERATION_GROUP ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT always returns exactly one row, so next is called without checking its result.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Builds SUM over the named column. An aggregate always returns one row, and when no rows
     * match, SUM is NULL, which getDouble reads as 0.0. Only the public sum methods call this,
     * each with a fixed column name.
     */
    private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_OPERATION_GROUP ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies the given aggregate function to the named column, both inserted into the SQL as
     * text, and returns the single result as an Object.
     */
    private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_OPERATION_GROUP ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // Gives null when the query yields no row. An aggregate over no matching rows gives one
        // row whose value is NULL, and getObject returns null for that too.
        if(ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // Normalises driver types: a BigDecimal becomes a Double and a Timestamp becomes a
            // java.sql.Date holding the same milliseconds. Any other type, such as a String, is
            // returned unchanged.
            if(obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            else if(obj_result instanceof java.sql.Timestamp)
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns the largest value of the named column over the matching rows, with the type
     * conversions of functionByCriteria.
     */
    public static Object maxByCriteria(java.sql.Connection _connection, String _where, 
        String _columnName) throws java.sql.SQLException
    {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    /**
     * Returns the smallest value of the named column over the matching rows, with the same
     * conversions and the same null result when nothing matches.
     */
    public static Object minByCriteria(java.sql.Connection _connection, String _where, 
        String _columnName) throws java.sql.SQLException
    {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Reads the next value of the CENEMI_SEQ_GROUP sequence and stores it through setIdGroup,
     * which marks the key modified so the next insert includes it. Call it before insert on a new
     * object.
     */
    public void newId(java.sql.Connection _connection) throws java.sql.SQLException
    {
        java.sql.ResultSet rs = null;
        java.sql.Statement st = null;
        try
        {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENEMI_SEQ_GROUP.NEXTVAL FROM DUAL");
            // If the query returns no row, idGroup is left unchanged. The statement is closed in
            // finally even when the query throws.
            if(rs.next())
                this.setIdGroup(rs.getLong(1));
            rs.close();
        }
        finally
        {
            if(st != null)
                st.close();
        }
    }

    /**
     * Borrows a connection from the isf.db.Pool singleton, draws the id on it, and hands the
     * connection back in finally so a failure does not keep it out of the pool.
     */
    public void newId() throws java.sql.SQLException
    {
        isf.db.Pool refPool = isf.db.Pool.getInstance();
        java.sql.Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            if(conn != null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * Wraps an open result set and turns each row into a CenemiOperationGroup only when next is
     * called, so large results are not held in memory at once.
     */
    protected static class SQLIterator implements isf.persistence.ISQLIterator
    {
            java.sql.ResultSet rs;
            /**
             * True while the cursor is on a row that next has not yet returned. It is advanced
             * only by the constructor and by next.
             */
            boolean ne;
    
        public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException
        {
            this.rs = _rs;
            // Moves to the first row at once, so an empty result makes hasNext false before any
            // call to next.
            ne = this.rs.next();
        }
    
        public boolean hasNext() throws java.sql.SQLException
        {
            return ne;
        }
    
        /**
         * Loads the current row, then advances the cursor and records whether another row exists.
         * Once the rows are used up, it throws NoSuchElementException.
         */
        public Object next() throws java.sql.SQLException
        {
            if(this.hasNext())
            {
                CenemiOperationGroup myCenemiOperationGroup = new CenemiOperationGroup();
                myCenemiOperationGroup.loadResultSet(rs);
                ne = rs.next();
                return myCenemiOperationGroup;
            }
            throw new java.util.NoSuchElementException();
        }
    
        public void close() throws java.sql.SQLException
        {
            // Closes the statement that produced the result set, then the result set itself. The
            // statement was never closed by searchIterator, so only this call releases it.
            this.rs.getStatement().close();
            this.rs.close();
        }
    }

}
