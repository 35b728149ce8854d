package com.cydenex.ocen.emi.manage.persistence;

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
 * Bean for table CENEMI_TRADING_DAILY_DEAL.
 */
public class CenemiTradingDailyDeal {

    /**
     * Insert a record in the table CENEMI_TRADING_DAILY_DEAL. The first
     * parameter will be ?, second ? ...
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO "
        + "CENEMI_TRADING_DAILY_DEAL(ID_TRADING_DAILY_DEAL,ID_TRADING_DEAL,"
        + "DATE_VALUE_TS,MAX_QUANTITY,MIN_QUANTITY,ESTIMATED_QUANTITY,"
        + "REAL_QUANTITY,PRICE,AMOUNT,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,"
        + "UPDATE_USER,DES_COMMENT,PRICE_DETERIORATED,OPTIMIST_LOCK) VALUES"
        + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Delete a record from the table CENEMI_TRADING_DAILY_DEAL. The primary key and the
     * columns that have the OPTIMIST_LOCK attribute will be used to do the
     * where clause
     */
    private static final String SQL_DELETE = "DELETE FROM CENEMI_TRADING_DAILY_DEAL "
            + "WHERE ID_TRADING_DAILY_DEAL=? "
            + "AND OPTIMIST_LOCK=?";    

    /**
     * Read a record in the table CENEMI_TRADING_DAILY_DEAL. The primary key columns will
     * be used to do the where clause.
     */
    private static final String SQL_READ = "SELECT * FROM CENEMI_TRADING_DAILY_DEAL WHERE ID_TRADING_DAILY_DEAL=?";


    private long idTradingDailyDeal;
    private boolean idTradingDailyDealNull = true;
    private boolean idTradingDailyDealModified = false;
    private long idTradingDeal;
    private boolean idTradingDealNull = true;
    private boolean idTradingDealModified = false;
    private java.sql.Timestamp dateValueTs;
    private boolean dateValueTsNull = true;
    private boolean dateValueTsModified = false;
    private double maxQuantity;
    private boolean maxQuantityNull = true;
    private boolean maxQuantityModified = false;
    private double minQuantity;
    private boolean minQuantityNull = true;
    private boolean minQuantityModified = false;
    private double estimatedQuantity;
    private boolean estimatedQuantityNull = true;
    private boolean estimatedQuantityModified = false;
    private double realQuantity;
    private boolean realQuantityNull = true;
    private boolean realQuantityModified = false;
    private double price;
    private boolean priceNull = true;
    private boolean priceModified = false;
    private double amount;
    private boolean amountNull = true;
    private boolean amountModified = false;
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private java.lang.String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private java.lang.String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String desComment;
    private boolean desCommentNull = true;
    private boolean desCommentModified = false;
    private double priceDeteriorated;
    private boolean priceDeterioratedNull = true;
    private boolean priceDeterioratedModified = false;

    /**
     * It is a get method
     * @see #setIdTradingDailyDeal(long)
     */
    public long getIdTradingDailyDeal() {
        return idTradingDailyDeal;
    }

    /**
     * It is a set method
     * @see #getIdTradingDailyDeal()
     */
    public void setIdTradingDailyDeal(long _idTradingDailyDeal) {
        idTradingDailyDeal = _idTradingDailyDeal;
        idTradingDailyDealModified = true;
        idTradingDailyDealNull = false;
    }

    /**
     * @see #setIdTradingDailyDeal(long)
     */
    public void setNullIdTradingDailyDeal() {
        idTradingDailyDeal = 0L;
        idTradingDailyDealModified = true;
        idTradingDailyDealNull = true;
    }

    /**
     * @see #isNullIdTradingDailyDeal()
     */
    public static double sumIdTradingDailyDeal(Connection _connection,
          String _where) throws SQLException {
          return sumByCriteria(_connection, _where, "ID_TRADING_DAILY_DEAL");
    }

    /**
     * @return the status of the Null attribute. As this is a part of the primary
     *         key, the object must have a value in this column all the time
     * @see #setNullIdTradingDailyDeal
     */
    public boolean isNullIdTradingDailyDeal() {
        return idTradingDailyDealNull;
    }

    /**
     * It is a get method
     * @see #setIdTradingDeal(long)
     */
    public long getIdTradingDeal() {
        return idTradingDeal;
    }

    /**
     * It is a set method
     * @see #getIdTradingDeal()
     */
    public void setIdTradingDeal(long _idTradingDeal) {
        idTradingDeal = _idTradingDeal;
        idTradingDealModified = true;
        idTradingDealNull = false;
    }

    /**
     * @see #setIdTradingDeal(long)
     */
    public void setNullIdTradingDeal() {
        idTradingDeal = 0L;
        idTradingDealModified = true;
        idTradingDealNull = true;
    }

    /**
     * @see #isNullIdTradingDeal()
     */
    public static double sumIdTradingDeal(Connection _connection,
          String _where) throws SQLException {
          return sumByCriteria(_connection, _where, "ID_TRADING_DEAL");
    }

    /**
     * @return the status of the Null attribute. Do not call this method if the
     *         related attribute are part of the primary key of the object
     * @see #setNullIdTradingDeal
     */
    public boolean isNullIdTradingDeal() {
        return idTradingDealNull;
    }

    /**
     * It is a get method
     * @see #setDateValueTs(java.sql.Timestamp)
     */
    public java.sql.Timestamp getDateValueTs() {
        return dateValueTs;
    }

    /**
     * It is a set method
     * @see #getDateValueTs()
     */
    public void setDateValueTs(java.sql.Timestamp _dateValueTs) {
        dateValueTs = _dateValueTs;
        dateValueTsModified = true;
        dateValueTsNull = dateValueTs == null;
    }

    /**
     * @see #setDateValueTs(java.sql.Timestamp)
     */
    public void setNullDateValueTs() {
        dateValueTs = null;
        dateValueTsModified = true;
        dateValueTsNull = true;
    }

    /**
     * @return the status of the Null attribute. Do not call this method if the
     *         related attribute are part of the primary key of the object
     * @see #setNullDateValueTs
     */
    public boolean isNullDateValueTs() {
        return dateValueTsNull;
    }

    /**
     * It is a get method
     * @see #setMaxQuantity(double)
     */
    public double getMaxQuantity() {
        return maxQuantity;
    }

    /**
     * It is a set method
     * @see #getMaxQuantity()
     */
    public void setMaxQuantity(double _maxQuantity) {
        maxQuantity = _maxQuantity;
        maxQuantityModified = true;
        maxQuantityNull = false;
    }

    /**
     * @see #setMaxQuantity(double)
     */
    public void setNullMaxQuantity() {
        maxQuantity = 0.0;
        maxQuantityModified = true;
        maxQuantityNull = true;
    }

    /**
     * @see #isNullMaxQuantity()
     */
    public static double sumMaxQuantity(Connection _connection,
          String _where) throws SQLException {
          return sumByCriteria(_connection, _where, "MAX_QUANTITY");
    }

    /**
     * @return the status of the Null attribute. Do not call this method if the
     *         related attribute are part of the primary key of the object
     * @see #setNullMaxQuantity
     */
    public boolean isNullMaxQuantity() {
        return maxQuantityNull;
    }

    /**
     * It is a get method
     * @see #setMinQuantity(double)
     */
    public double getMinQuantity() {
        return minQuantity;
    }

    /**
     * It is a set method
     * @see #getMinQuantity()
     */
    public void setMinQuantity(double _minQuantity) {
        minQuantity = _minQuantity;
        minQuantityModified = true;
        minQuantityNull = false;
    }

    /**
     * @see #setMinQuantity(double)
     */
    public void setNullMinQuantity() {
        minQuantity = 0.0;
        minQuantityModified = true;
        minQuantityNull = true;
    }

    /**
     * @see #isNullMinQuantity()
     */
    public static double sumMinQuantity(Connection _connection,
          String _where) throws SQLException {
          return sumByCriteria(_connection, _where, "MIN_QUANTITY");
    }

    /**
     * @return the status of the Null attribute. Do not call this method if the
     *         related attribute are part of the primary key of the object
     * @see #setNullMinQuantity
     */
    public boolean isNullMinQuantity() {
        return minQuantityNull;
    }

    /**
     * It is a get method
     * @see #setEstimatedQuantity(double)
     */
    public double getEstimatedQuantity() {
        return estimatedQuantity;
    }

    /**
     * It is a set method
     * @see #getEstimatedQuantity()
     */
    public void setEstimatedQuantity(double _estimatedQuantity) {
        estimatedQuantity = _estimatedQuantity;
        estimatedQuantityModified = true;
        estimatedQuantityNull = false;
    }

    /**
     * @see #setEstimatedQuantity(double)
     */
    public void setNullEstimatedQuantity() {
        estimatedQuantity = 0.0;
        estimatedQuantityModified = true;
        estimatedQuantityNull = true;
    }

    /**
     * @see #isNullEstimatedQuantity()
     */
    public static double sumEstimatedQuantity(Connection _connection,
          String _where) throws SQLException {
          return sumByCriteria(_connection, _where, "ESTIMATED_QUANTITY");
    }

    /**
     * @return the status of the Null attribute. Do not call this method if the
     *         related attribute are part of the primary key of the object
     * @see #setNullEstimatedQuantity
     */
    public boolean isNullEstimatedQuantity() {
        return estimatedQuantityNull;
    }

    /**
     * It is a get method
     * @see #setRealQuantity(double)
     */
    public double getRealQuantity() {
        return realQuantity;
    }

    /**
     * It is a set method
     * @see #getRealQuantity()
     */
    public void setRealQuantity(double _realQuantity) {
        realQuantity = _realQuantity;
        realQuantityModified = true;
        realQuantityNull = false;
    }

    /**
     * @see #setRealQuantity(double)
     */
    public void setNullRealQuantity() {
        realQuantity = 0.0;
        realQuantityModified = true;
        realQuantityNull = true;
    }

    /**
     * @see #isNullRealQuantity()
     */
    public static double sumRealQuantity(Connection _connection,
          String _where) throws SQLException {
          return sumByCriteria(_connection, _where, "REAL_QUANTITY");
    }

    /**
     * @return the status of the Null attribute. Do not call this method if the
     *         related attribute are part of the primary key of the object
     * @see #setNullRealQuantity
     */
    public boolean isNullRealQuantity() {
        return realQuantityNull;
    }

    /**
     * It is a get method
     * @see #setPrice(double)
     */
    public double getPrice() {
        return price;
    }

    /**
     * It is a set method
     * @see #getPrice()
     */
    public void setPrice(double _price) {
        price = _price;
        priceModified = true;
        priceNull = false;
    }

    /**
     * @see #setPrice(double)
     */
    public void setNullPrice() {
        price = 0.0;
        priceModified = true;
        priceNull = true;
    }

    /**
     * @see #isNullPrice()
     */
    public static double sumPrice(Connection _connection,
          String _where) throws SQLException {
          return sumByCriteria(_connection, _where, "PRICE");
    }

    /**
     * @return the status of the Null attribute. Do not call this method if the
     *         related attribute are part of the primary key of the object
     * @see #setNullPrice
     */
    public boolean isNullPrice() {
        return priceNull;
    }

    /**
     * It is a get method
     * @see #setAmount(double)
     */
    public double getAmount() {
        return amount;
    }

    /**
     * It is a set method
     * @see #getAmount()
     */
    public void setAmount(double _amount) {
        amount = _amount;
        amountModified = true;
        amountNull = false;
    }

    /**
     * @see #setAmount(double)
     */
    public void setNullAmount() {
        amount = 0.0;
        amountModified = true;
        amountNull = true;
    }

    /**
     * @see #isNullAmount()
     */
    public static double sumAmount(Connection _connection,
          String _where) throws SQLException {
          return sumByCriteria(_connection, _where, "AMOUNT");
    }

    /**
     * @return the status of the Null attribute. Do not call this method if the
     *         related attribute are part of the primary key of the object
     * @see #setNullAmount
     */
    public boolean isNullAmount() {
        return amountNull;
    }

    /**
     * It is a get method
     * @see #setCreateDate(java.sql.Date)
     */
    public java.sql.Date getCreateDate() {
        return createDate;
    }

    /**
     * It is a set method
     * @see #getCreateDate()
     */
    public void setCreateDate(java.sql.Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null;
    }

    /**
     * It is an extended set method
     * @see #setCreateDate(java.sql.Date)
     */
    public void setCreateDateExtended(java.sql.Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null;
    }

    /**
     * @see #setCreateDate(java.sql.Date)
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * @return the status of the Null attribute. Do not call this method if the
     *         related attribute are part of the primary key of the object
     * @see #setNullCreateDate
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /**
     * It is a get method
     * @see #setUpdateDate(java.sql.Date)
     */
    public java.sql.Date getUpdateDate() {
        return updateDate;
    }

    /**
     * It is a set method
     * @see #getUpdateDate()
     */
    public void setUpdateDate(java.sql.Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    /**
     * It is an extended set method
     * @see #setUpdateDate(java.sql.Date)
     */
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    /**
     * @see #setUpdateDate(java.sql.Date)
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /**
     * @return the status of the Null attribute. Do not call this method if the
     *         related attribute are part of the primary key of the object
     * @see #setNullUpdateDate
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * It is a get method
     * @see #setUpdateProgram(java.lang.String)
     */
    public java.lang.String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        }
        if (updateProgram.equals("null")) {
            return "";
        }
        return updateProgram;
    }

    /**
     * It is a set method
     * @see #getUpdateProgram()
     */
    public void setUpdateProgram(java.lang.String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = updateProgram == null;
    }

    /**
     * @see #setUpdateProgram(java.lang.String)
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /**
     * @return the status of the Null attribute. Do not call this method if the
     *         related attribute are part of the primary key of the object
     * @see #setNullUpdateProgram
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * It is a get method
     * @see #setUpdateUser(java.lang.String)
     */
    public java.lang.String getUpdateUser() {
        if (updateUser == null) {
            return "";
        }
        if (updateUser.equals("null")) {
            return "";
        }
        return updateUser;
    }

    /**
     * It is a set method
     * @see #getUpdateUser()
     */
    public void setUpdateUser(java.lang.String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = updateUser == null;
    }

    /**
     * @see #setUpdateUser(java.lang.String)
     */
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * @return the status of the Null attribute. Do not call this method if the
     *         related attribute are part of the primary key of the object
     * @see #setNullUpdateUser
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * It is a get method
     * @see #setOptimistLock(long)
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * It is a set method
     * @see #getOptimistLock()
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * @see #setOptimistLock(long)
     */
    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * @see #isNullOptimistLock()
     */
    public static double sumOptimistLock(Connection _connection,
          String _where) throws SQLException {
          return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * @return the status of the Null attribute. As this attribute has the OPTIMIST_LOCK
     *         property, the object must have a value in this column all the time
     * @see #setNullOptimistLock
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * It is a get method
     * @see #setDesComment(String)
     */
    public String getDesComment() {
        if (desComment == null) {
            return "";
        }
        if (desComment.equals("null")) {
            return "";
        }
        return desComment;
    }

    /**
     * It is a set method
     * @see #getDesComment()
     */
    public void setDesComment(String _desComment) {
        desComment = _desComment;
        desCommentModified = true;
        desCommentNull = desComment == null;
    }

    /**
     * @see #setDesComment(String)
     */
    public void setNullDesComment() {
        desComment = null;
        desCommentModified = true;
        desCommentNull = true;
    }

    /**
     * @return the status of the Null attribute. Do not call this method if the
     *         related attribute are part of the primary key of the object
     * @see #setNullDesComment
     */
    public boolean isNullDesComment() {
        return desCommentNull;
    }

    /**
     * It is a get method
     * @see #setPriceDeteriorated(double)
     */
    public double getPriceDeteriorated() {
        return priceDeteriorated;
    }

    /**
     * It is a set method
     * @see #getPriceDeteriorated()
     */
    public void setPriceDeteriorated(double _priceDeteriorated) {
        priceDeteriorated = _priceDeteriorated;
        priceDeterioratedModified = true;
        priceDeterioratedNull = false;
    }

    /**
     * @see #setPriceDeteriorated(double)
     */
    public void setNullPriceDeteriorated() {
        priceDeteriorated = 0.0;
        priceDeterioratedModified = true;
        priceDeterioratedNull = true;
    }

    /**
     * @see #isNullPriceDeteriorated()
     */
    public static double sumPriceDeteriorated(Connection _connection,
          String _where) throws SQLException {
          return sumByCriteria(_connection, _where, "PRICE_DETERIORATED");
    }

    /**
     * @return the status of the Null attribute. Do not call this method if the
     *         related attribute are part of the primary key of the object
     * @see #setNullPriceDeteriorated
     */
    public boolean isNullPriceDeteriorated() {
        return priceDeterioratedNull;
    }

    /**
     * Creates a new object with the same values as this one. Every attribute of the
     * copy is marked as modified
     *
     * @return the new object
     * @see #setModifiedFlags
     */
    public CenemiTradingDailyDeal copy() {

        CenemiTradingDailyDeal newObj = new CenemiTradingDailyDeal();

        if (idTradingDailyDealNull) {
            newObj.setNullIdTradingDailyDeal();
        } else {
            newObj.setIdTradingDailyDeal(getIdTradingDailyDeal());
        }
        if (idTradingDealNull) {
            newObj.setNullIdTradingDeal();
        } else {
            newObj.setIdTradingDeal(getIdTradingDeal());
        }
        if (dateValueTsNull) {
            newObj.setNullDateValueTs();
        } else {
            newObj.setDateValueTs(getDateValueTs());
        }
        if (maxQuantityNull) {
            newObj.setNullMaxQuantity();
        } else {
            newObj.setMaxQuantity(getMaxQuantity());
        }
        if (minQuantityNull) {
            newObj.setNullMinQuantity();
        } else {
            newObj.setMinQuantity(getMinQuantity());
        }
        if (estimatedQuantityNull) {
            newObj.setNullEstimatedQuantity();
        } else {
            newObj.setEstimatedQuantity(getEstimatedQuantity());
        }
        if (realQuantityNull) {
            newObj.setNullRealQuantity();
        } else {
            newObj.setRealQuantity(getRealQuantity());
        }
        if (priceNull) {
            newObj.setNullPrice();
        } else {
            newObj.setPrice(getPrice());
        }
        if (amountNull) {
            newObj.setNullAmount();
        } else {
            newObj.setAmount(getAmount());
        }
        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(getCreateDate());
        }
        if (updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }
        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if (updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (desCommentNull) {
            newObj.setNullDesComment();
        } else {
            newObj.setDesComment(getDesComment());
        }
        if (priceDeterioratedNull) {
            newObj.setNullPriceDeteriorated();
        } else {
            newObj.setPriceDeteriorated(getPriceDeteriorated());
        }
        return newObj;
    }


    /**
     * Each time the record is updated or inserted in the database, the method must be invoked
     * @see #setModifiedFlags
     */
    protected void resetModifiedFlags() {
        idTradingDailyDealModified = false;
        idTradingDealModified = false;
        dateValueTsModified = false;
        maxQuantityModified = false;
        minQuantityModified = false;
        estimatedQuantityModified = false;
        realQuantityModified = false;
        priceModified = false;
        amountModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        desCommentModified = false;
        priceDeterioratedModified = false;
    }

    /**
     * Each time a record is deleted from the database, the method must be invoked
     * @see #resetModifiedFlags
     */
    protected void setModifiedFlags() {
        idTradingDailyDealModified = true;
        idTradingDealModified = true;
        dateValueTsModified = true;
        maxQuantityModified = true;
        minQuantityModified = true;
        estimatedQuantityModified = true;
        realQuantityModified = true;
        priceModified = true;
        amountModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        desCommentModified = true;
        priceDeterioratedModified = true;
    }

    /**
     * Insert the current instance into the database
     * @param _connection connection to the database. The transaction will be managed
     *                    outside the class. Insert warnings are ignored
     * @return true; errors are reported by throwing an exception
     * @see #insertAll(Connection)
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException {
        StringBuffer strColumns = new StringBuffer(252);
        StringBuffer strValues = new StringBuffer(48);
        char cFirstTime = ' ';

        if (!createDateModified) {
            setCreateDate(new java.sql.Date(System.currentTimeMillis()));
        }
        if (idTradingDailyDealModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_TRADING_DAILY_DEAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idTradingDealModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_TRADING_DEAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (dateValueTsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATE_VALUE_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (maxQuantityModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MAX_QUANTITY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (minQuantityModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MIN_QUANTITY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (estimatedQuantityModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ESTIMATED_QUANTITY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (realQuantityModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("REAL_QUANTITY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (priceModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PRICE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (amountModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("AMOUNT");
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
        if (desCommentModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_COMMENT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (priceDeterioratedModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PRICE_DETERIORATED");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("OPTIMIST_LOCK");
                strColumns.append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
  
        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() +
              strValues.length());

        strSentence.append("INSERT INTO CENEMI_TRADING_DAILY_DEAL(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idTradingDailyDealModified) {
                if (idTradingDailyDealNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idTradingDailyDeal);
                }
                iIndex++;
            }
            if (idTradingDealModified) {
                if (idTradingDealNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idTradingDeal);
                }
                iIndex++;
            }
            if (dateValueTsModified) {
                if (dateValueTsNull) {
                    ps.setNull(iIndex, Types.TIMESTAMP);
                } else {
                    ps.setTimestamp(iIndex, dateValueTs);
                }
                iIndex++;
            }
            if (maxQuantityModified) {
                if (maxQuantityNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, maxQuantity);
                }
                iIndex++;
            }
            if (minQuantityModified) {
                if (minQuantityNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, minQuantity);
                }
                iIndex++;
            }
            if (estimatedQuantityModified) {
                if (estimatedQuantityNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, estimatedQuantity);
                }
                iIndex++;
            }
            if (realQuantityModified) {
                if (realQuantityNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, realQuantity);
                }
                iIndex++;
            }
            if (priceModified) {
                if (priceNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, price);
                }
                iIndex++;
            }
            if (amountModified) {
                if (amountNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, amount);
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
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
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if (desCommentModified) {
                if (desCommentNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, desComment);
                }
                iIndex++;
            }
            if (priceDeterioratedModified) {
                if (priceDeterioratedNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, priceDeteriorated);
                }
                iIndex++;
            }                    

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
     * Insert the current instance into the database. Unlike 'insert', all fields
     * of the object are inserted
     * @param _connection connection to the database. The transaction will be managed
     *                    outside the class. Insert warnings are ignored
     * @return true; errors are reported by throwing an exception
     * @see #insert(Connection)
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idTradingDailyDealNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idTradingDailyDeal);
            }
            iIndex++;
            if (idTradingDealNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idTradingDeal);
            }
            iIndex++;
            if (dateValueTsNull) {
                ps.setNull(iIndex, Types.TIMESTAMP);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(dateValueTs.getTime()));
            }
            iIndex++;
            if (maxQuantityNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, maxQuantity);
            }
            iIndex++;
            if (minQuantityNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, minQuantity);
            }
            iIndex++;
            if (estimatedQuantityNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, estimatedQuantity);
            }
            iIndex++;
            if (realQuantityNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, realQuantity);
            }
            iIndex++;
            if (priceNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, price);
            }
            iIndex++;
            if (amountNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, amount);
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if (desCommentNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, desComment);
            }
            iIndex++;
            if (priceDeterioratedNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, priceDeteriorated);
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
    }

    /**
     * Update the current instance into the database
     * @param _connection connection to the database. The transaction will be managed
     *                    outside the class.
     * @return true; errors are reported by throwing an exception
     */
    public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {


        StringBuffer strSet = new StringBuffer(284);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;

        if (idTradingDailyDealModified) {

            strSet.append(cFirstTime);
            strSet.append("ID_TRADING_DAILY_DEAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idTradingDealModified) {

            strSet.append(cFirstTime);
            strSet.append("ID_TRADING_DEAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (dateValueTsModified) {

            strSet.append(cFirstTime);
            strSet.append("DATE_VALUE_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (maxQuantityModified) {

            strSet.append(cFirstTime);
            strSet.append("MAX_QUANTITY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (minQuantityModified) {

            strSet.append(cFirstTime);
            strSet.append("MIN_QUANTITY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (estimatedQuantityModified) {

            strSet.append(cFirstTime);
            strSet.append("ESTIMATED_QUANTITY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (realQuantityModified) {

            strSet.append(cFirstTime);
            strSet.append("REAL_QUANTITY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (priceModified) {

            strSet.append(cFirstTime);
            strSet.append("PRICE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (amountModified) {

            strSet.append(cFirstTime);
            strSet.append("AMOUNT");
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
        if (desCommentModified) {

            strSet.append(cFirstTime);
            strSet.append("DES_COMMENT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (priceDeterioratedModified) {

            strSet.append(cFirstTime);
            strSet.append("PRICE_DETERIORATED");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }                

            strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK");
            strSet.append("=?");

        if (hasColumnToUpdate) {

            StringBuffer strSentence = new StringBuffer(87 + strSet.length());

            strSentence.append("UPDATE CENEMI_TRADING_DAILY_DEAL SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_TRADING_DAILY_DEAL=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {

                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idTradingDailyDealModified) {
                    if (idTradingDailyDealNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idTradingDailyDeal);
                    }
                    iIndex++;
                }
                if (idTradingDealModified) {
                    if (idTradingDealNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idTradingDeal);
                    }
                    iIndex++;
                }
                if (dateValueTsModified) {
                    if (dateValueTsNull) {
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    } else {
                        psUpdate.setTimestamp(iIndex,  dateValueTs);
                    }
                    iIndex++;
                }
                if (maxQuantityModified) {
                    if (maxQuantityNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, maxQuantity);
                    }
                    iIndex++;
                }
                if (minQuantityModified) {
                    if (minQuantityNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, minQuantity);
                    }
                    iIndex++;
                }
                if (estimatedQuantityModified) {
                    if (estimatedQuantityNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, estimatedQuantity);
                    }
                    iIndex++;
                }
                if (realQuantityModified) {
                    if (realQuantityNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, realQuantity);
                    }
                    iIndex++;
                }
                if (priceModified) {
                    if (priceNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, price);
                    }
                    iIndex++;
                }
                if (amountModified) {
                    if (amountNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, amount);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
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
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if (desCommentModified) {
                    if (desCommentNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, desComment);
                    }
                    iIndex++;
                }
                if (priceDeterioratedModified) {
                    if (priceDeterioratedNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, priceDeteriorated);
                    }
                    iIndex++;
                }                        

                if (optimistLock < 99L) {
                    lNextOptimistLock = optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idTradingDailyDeal);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_TRADING_DAILY_DEAL");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }

    /**
     * Delete the current instance into the database
     * @param _connection connection to the database. The transaction will be managed
     *                    outside the class.
     * @return true; errors are reported by throwing an exception
     */
    public boolean delete(Connection _connection) throws SQLException, 
                GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, idTradingDailyDeal);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_TRADING_DAILY_DEAL");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        setModifiedFlags();

        return true;
    }

    /**
     * This method allows the persistence to read a record using the primary key. It also calls
     * the method loadResultSet with the result of the database query
     * @return a reference to the CenemiTradingDailyDeal object, or null if the record has not
     * been found
     * @see #loadResultSet(ResultSet)
     */
    public static CenemiTradingDailyDeal read(Connection _connection, long _idTradingDailyDeal) throws SQLException {

        CenemiTradingDailyDeal refCenemiTradingDailyDeal = new CenemiTradingDailyDeal();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idTradingDailyDeal);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCenemiTradingDailyDeal.loadResultSet(rs);
        } else {
            refCenemiTradingDailyDeal = null;
        }
        ps.close();

        return refCenemiTradingDailyDeal;
    }

    /**
     * Load the attributes of the object according to the values in the result set
     * @param _rs result set from where the values are to be read
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {

        idTradingDailyDeal = _rs.getLong("ID_TRADING_DAILY_DEAL");
        idTradingDailyDealNull = _rs.wasNull();
        idTradingDeal = _rs.getLong("ID_TRADING_DEAL");
        idTradingDealNull = _rs.wasNull();
        if (_rs.getTimestamp("DATE_VALUE_TS") != null) {
            dateValueTs = _rs.getTimestamp("DATE_VALUE_TS");
        } else {
            dateValueTs = null;
        }
        dateValueTsNull = _rs.wasNull();
        maxQuantity = _rs.getDouble("MAX_QUANTITY");
        maxQuantityNull = _rs.wasNull();
        minQuantity = _rs.getDouble("MIN_QUANTITY");
        minQuantityNull = _rs.wasNull();
        estimatedQuantity = _rs.getDouble("ESTIMATED_QUANTITY");
        estimatedQuantityNull = _rs.wasNull();
        realQuantity = _rs.getDouble("REAL_QUANTITY");
        realQuantityNull = _rs.wasNull();
        price = _rs.getDouble("PRICE");
        priceNull = _rs.wasNull();
        amount = _rs.getDouble("AMOUNT");
        amountNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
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
        desComment = _rs.getString("DES_COMMENT");
        desCommentNull = _rs.wasNull();
        priceDeteriorated = _rs.getDouble("PRICE_DETERIORATED");
        priceDeterioratedNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * This method allows the persistence to read a set of records from the table
     * @param _where optional parameter with the SQL statement of the where clause
     * @param _sort optional parameter to apply a sort
     * @return a vector with the found elements
     */
    public static Vector search(Connection _connection, String _where, String  _sort) throws SQLException {

        String query = "SELECT * FROM CENEMI_TRADING_DAILY_DEAL ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenemiTradingDailyDeales = new Vector();

        while (ls_rs.next()) {
            CenemiTradingDailyDeal myCenemiTradingDailyDeal = new CenemiTradingDailyDeal();

            myCenemiTradingDailyDeal.loadResultSet(ls_rs);
            myCenemiTradingDailyDeales.addElement(myCenemiTradingDailyDeal);
        }

        ls_rs.close();
        myStatement.close();

        return myCenemiTradingDailyDeales;
    }

    /**
     * This method returns a instance of ISQLIterator that allows the user to iterate through
     * all the results of a query. The user must invoke the hasNext() method to know if there are results.
     * If it is asked for more data, a NoSuchElementException will be thrown.
     *
     * When the iterator is not necessary anymore, it must be closed to release resources
     * @param _where optional parameter with the SQL statement of the where clause
     * @param _sort optional parameter to apply a sort
     * @return an instance of an implementation of the ISQLIterator class
     * @see SQLIterator
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

        String query = "SELECT * FROM CENEMI_TRADING_DAILY_DEAL ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenemiTradingDailyDeales = new SQLIterator(ls_rs);

        return itCenemiTradingDailyDeales;
    }

    /**
     * @param _where optional parameter with the SQL statement of the where clause
     * @return the long value with the result of the count
     */
    static public long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_TRADING_DAILY_DEAL ";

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
     * @param _where optional parameter with the SQL statement of the where clause
     * @return the double value with the result of the suma
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM "
            + "CENEMI_TRADING_DAILY_DEAL ";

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
     * @param _where optional parameter with the SQL statement of the where clause
     * @return the result of the SQL function applied to the column, or null if there is no row
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM "
            + "CENEMI_TRADING_DAILY_DEAL ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if ((obj_result instanceof BigDecimal)) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * @param _where optional parameter with the SQL statement of the where clause
     * @return the maximum value of the column
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * @param _where optional parameter with the SQL statement of the where clause
     * @return the minimum value of the column
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Generate an automatic ID from the sequence generator
     */
    public void newId(Connection _connection) throws SQLException {

        setIdTradingDailyDeal(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENEMI_SEQ_TRAD_DAILY_DEAL", getClass().getName(), _connection));
    }

    /**
     * Generate an automatic ID from the sequence generator, using a pooled connection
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
    }

    /**
     * Inner class used to implement the ISQLIterator interface
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        public Object next() throws SQLException {
            if (hasNext()) {
                CenemiTradingDailyDeal myCenemiTradingDailyDeal = new CenemiTradingDailyDeal();

                myCenemiTradingDailyDeal.loadResultSet(rs);
                ne = rs.next();
                return myCenemiTradingDailyDeal;
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
