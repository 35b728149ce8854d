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

public class CenemiFilterPeriod
{
   private long   idFilterPeriod;
   private boolean idFilterPeriodNull = true;
   private boolean idFilterPeriodModified = false;
   private String description;
   private boolean descriptionNull = true;
   private boolean descriptionModified = false;
   private long   codForDateIni;
   private boolean codForDateIniNull = true;
   private boolean codForDateIniModified = false;
   private long   codForDateEnd;
   private boolean codForDateEndNull = true;
   private boolean codForDateEndModified = false;
   private Date   createDate;
   private boolean createDateNull = true;
   private boolean createDateModified = false;
   private Date   updateDate;
   private boolean updateDateNull = true;
   private boolean updateDateModified = false;
   private String updateProgram;
   private boolean updateProgramNull = true;
   private boolean updateProgramModified = false;
   private String updateUser;
   private boolean updateUserNull = true;
   private boolean updateUserModified = false;
   private long   optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;
   private boolean showDateIni;
   private boolean showDateIniNull = true;
   private boolean showDateIniModified = false;
   private boolean showDateEnd;
   private boolean showDateEndNull = true;
   private boolean showDateEndModified = false;
   private boolean isVisibleSieDay;
   private boolean isVisibleSieDayNull = true;
   private boolean isVisibleSieDayModified = false;
   private boolean isVisibleSieMonth;
   private boolean isVisibleSieMonthNull = true;
   private boolean isVisibleSieMonthModified = false;
   
   /** 
    * Returns the value of the column ID_FILTER_PERIOD. This column is mapped with the property idFilterPeriod.
    * @return the value of the column ID_FILTER_PERIOD. This column is mapped with the property idFilterPeriod.
    */
    public long getIdFilterPeriod(){
      return idFilterPeriod; 
   }

   /** 
    * Assigns the value of the column ID_FILTER_PERIOD. This column is mapped with the property idFilterPeriod.
    * @param _idFilterPeriod the new value of the column ID_FILTER_PERIOD. This column is mapped with the property idFilterPeriod
    */
   public void setIdFilterPeriod(long _idFilterPeriod){
      this.idFilterPeriod = _idFilterPeriod;
      idFilterPeriodModified = true;
        idFilterPeriodNull = false;
   }
   
   /** 
    * Assigns the NULL value to column ID_FILTER_PERIOD. This column is mapped with the property idFilterPeriod.
    * @see #setIdFilterPeriod
    */   
   public void setNullIdFilterPeriod(){
      this.idFilterPeriod = 0;
      idFilterPeriodModified = true;
      idFilterPeriodNull = true;
   }
   
   /** 
    * Returns the summatory value of ID_FILTER_PERIOD in the database
    * @param _connection the SQL connection to be used in the calculation
    * @param _where the criteria to compute the summatory
    * @return the calculated summatory value
    */
   public static double sumIdFilterPeriod(Connection _connection, String _where) throws SQLException {
   	return sumByCriteria(_connection, _where, "ID_FILTER_PERIOD");
   }
   

   
   /** 
    * Tests if the value of the column ID_FILTER_PERIOD is NULL. This column is mapped with the property idFilterPeriod.
    * @return true if the value of the column ID_FILTER_PERIOD is NULL. This column is mapped with the property idFilterPeriod.
    */
   public boolean isNullIdFilterPeriod() {
      return idFilterPeriodNull;
   }
   
   /** 
    * Returns the value of the column DESCRIPTION. This column is mapped with the property description.
    * @return the value of the column DESCRIPTION. This column is mapped with the property description.
    */
    public String getDescription(){
      if (description == null) 
        return ""; 
      else if (description.equals("null")) 
        return ""; 
      else 
        return description; 
   }

   /** 
    * Assigns the value of the column DESCRIPTION. This column is mapped with the property description.
    * @param _description the new value of the column DESCRIPTION. This column is mapped with the property description
    */
   public void setDescription(String _description){
      this.description = _description;
      descriptionModified = true;
        descriptionNull = (description == null);
   }
   
   /** 
    * Assigns the NULL value to column DESCRIPTION. This column is mapped with the property description.
    * @see #setDescription
    */   
   public void setNullDescription(){
      this.description = null;
      descriptionModified = true;
      descriptionNull = true;
   }
   
   
   /** 
    * Tests if the value of the column DESCRIPTION is NULL. This column is mapped with the property description.
    * @return true if the value of the column DESCRIPTION is NULL. This column is mapped with the property description.
    */
   public boolean isNullDescription() {
      return descriptionNull;
   }
   
   /** 
    * Returns the value of the column COD_FOR_DATE_INI. This column is mapped with the property codForDateIni.
    * @return the value of the column COD_FOR_DATE_INI. This column is mapped with the property codForDateIni.
    */
    public long getCodForDateIni(){
      return codForDateIni; 
   }

   /** 
    * Assigns the value of the column COD_FOR_DATE_INI. This column is mapped with the property codForDateIni.
    * @param _codForDateIni the new value of the column COD_FOR_DATE_INI. This column is mapped with the property codForDateIni
    */
   public void setCodForDateIni(long _codForDateIni){
      this.codForDateIni = _codForDateIni;
      codForDateIniModified = true;
        codForDateIniNull = false;
   }
   
   /** 
    * Assigns the NULL value to column COD_FOR_DATE_INI. This column is mapped with the property codForDateIni.
    * @see #setCodForDateIni
    */   
   public void setNullCodForDateIni(){
      this.codForDateIni = 0;
      codForDateIniModified = true;
      codForDateIniNull = true;
   }
   
   /** 
    * Returns the summatory value of COD_FOR_DATE_INI in the database
    * @param _connection the SQL connection to be used in the calculation
    * @param _where the criteria to compute the summatory
    * @return the calculated summatory value
    */
   public static double sumCodForDateIni(Connection _connection, String _where) throws SQLException {
   	return sumByCriteria(_connection, _where, "COD_FOR_DATE_INI");
   }
   

   
   /** 
    * Tests if the value of the column COD_FOR_DATE_INI is NULL. This column is mapped with the property codForDateIni.
    * @return true if the value of the column COD_FOR_DATE_INI is NULL. This column is mapped with the property codForDateIni.
    */
   public boolean isNullCodForDateIni() {
      return codForDateIniNull;
   }
   
   /** 
    * Returns the value of the column COD_FOR_DATE_END. This column is mapped with the property codForDateEnd.
    * @return the value of the column COD_FOR_DATE_END. This column is mapped with the property codForDateEnd.
    */
    public long getCodForDateEnd(){
      return codForDateEnd; 
   }

   /** 
    * Assigns the value of the column COD_FOR_DATE_END. This column is mapped with the property codForDateEnd.
    * @param _codForDateEnd the new value of the column COD_FOR_DATE_END. This column is mapped with the property codForDateEnd
    */
   public void setCodForDateEnd(long _codForDateEnd){
      this.codForDateEnd = _codForDateEnd;
      codForDateEndModified = true;
        codForDateEndNull = false;
   }
   
   /** 
    * Assigns the NULL value to column COD_FOR_DATE_END. This column is mapped with the property codForDateEnd.
    * @see #setCodForDateEnd
    */   
   public void setNullCodForDateEnd(){
      this.codForDateEnd = 0;
      codForDateEndModified = true;
      codForDateEndNull = true;
   }
   
   /** 
    * Returns the summatory value of COD_FOR_DATE_END in the database
    * @param _connection the SQL connection to be used in the calculation
    * @param _where the criteria to compute the summatory
    * @return the calculated summatory value
    */
   public static double sumCodForDateEnd(Connection _connection, String _where) throws SQLException {
   	return sumByCriteria(_connection, _where, "COD_FOR_DATE_END");
   }
   

   
   /** 
    * Tests if the value of the column COD_FOR_DATE_END is NULL. This column is mapped with the property codForDateEnd.
    * @return true if the value of the column COD_FOR_DATE_END is NULL. This column is mapped with the property codForDateEnd.
    */
   public boolean isNullCodForDateEnd() {
      return codForDateEndNull;
   }
   
   /** 
    * Returns the value of the column CREATE_DATE. This column is mapped with the property createDate.
    * @return the value of the column CREATE_DATE. This column is mapped with the property createDate.
    */
    public Date getCreateDate(){
      return createDate; 
   }

   /** 
    * Assigns the value of the column CREATE_DATE. This column is mapped with the property createDate.
    * @param _createDate the new value of the column CREATE_DATE. This column is mapped with the property createDate
    */
   public void setCreateDate(Date _createDate){
      this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      createDateModified = true;
        createDateNull = (createDate == null);
   }

   public void setCreateDateExtended(Date _createDate){
      this.createDate = _createDate;
      createDateModified = true;
        createDateNull = (createDate == null);
   }
   
   /** 
    * Assigns the NULL value to column CREATE_DATE. This column is mapped with the property createDate.
    * @see #setCreateDate
    */   
   public void setNullCreateDate(){
      this.createDate = null;
      createDateModified = true;
      createDateNull = true;
   }
   
   
   /** 
    * Tests if the value of the column CREATE_DATE is NULL. This column is mapped with the property createDate.
    * @return true if the value of the column CREATE_DATE is NULL. This column is mapped with the property createDate.
    */
   public boolean isNullCreateDate() {
      return createDateNull;
   }
   
   /** 
    * Returns the value of the column UPDATE_DATE. This column is mapped with the property updateDate.
    * @return the value of the column UPDATE_DATE. This column is mapped with the property updateDate.
    */
    public Date getUpdateDate(){
      return updateDate; 
   }

   /** 
    * Assigns the value of the column UPDATE_DATE. This column is mapped with the property updateDate.
    * @param _updateDate the new value of the column UPDATE_DATE. This column is mapped with the property updateDate
    */
   public void setUpdateDate(Date _updateDate){
      this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified = true;
        updateDateNull = (updateDate == null);
   }

   public void setUpdateDateExtended(Date _updateDate){
      this.updateDate = _updateDate;
      updateDateModified = true;
        updateDateNull = (updateDate == null);
   }
   
   /** 
    * Assigns the NULL value to column UPDATE_DATE. This column is mapped with the property updateDate.
    * @see #setUpdateDate
    */   
   public void setNullUpdateDate(){
      this.updateDate = null;
      updateDateModified = true;
      updateDateNull = true;
   }
   
   
   /** 
    * Tests if the value of the column UPDATE_DATE is NULL. This column is mapped with the property updateDate.
    * @return true if the value of the column UPDATE_DATE is NULL. This column is mapped with the property updateDate.
    */
   public boolean isNullUpdateDate() {
      return updateDateNull;
   }
   
   /** 
    * Returns the value of the column UPDATE_PROGRAM. This column is mapped with the property updateProgram.
    * @return the value of the column UPDATE_PROGRAM. This column is mapped with the property updateProgram.
    */
    public String getUpdateProgram(){
      if (updateProgram == null) 
        return ""; 
      else if (updateProgram.equals("null")) 
        return ""; 
      else 
        return updateProgram; 
   }

   /** 
    * Assigns the value of the column UPDATE_PROGRAM. This column is mapped with the property updateProgram.
    * @param _updateProgram the new value of the column UPDATE_PROGRAM. This column is mapped with the property updateProgram
    */
   public void setUpdateProgram(String _updateProgram){
      this.updateProgram = _updateProgram;
      updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
   }
   
   /** 
    * Assigns the NULL value to column UPDATE_PROGRAM. This column is mapped with the property updateProgram.
    * @see #setUpdateProgram
    */   
   public void setNullUpdateProgram(){
      this.updateProgram = null;
      updateProgramModified = true;
      updateProgramNull = true;
   }
   
   
   /** 
    * Tests if the value of the column UPDATE_PROGRAM is NULL. This column is mapped with the property updateProgram.
    * @return true if the value of the column UPDATE_PROGRAM is NULL. This column is mapped with the property updateProgram.
    */
   public boolean isNullUpdateProgram() {
      return updateProgramNull;
   }
   
   /** 
    * Returns the value of the column UPDATE_USER. This column is mapped with the property updateUser.
    * @return the value of the column UPDATE_USER. This column is mapped with the property updateUser.
    */
    public String getUpdateUser(){
      if (updateUser == null) 
        return ""; 
      else if (updateUser.equals("null")) 
        return ""; 
      else 
        return updateUser; 
   }

   /** 
    * Assigns the value of the column UPDATE_USER. This column is mapped with the property updateUser.
    * @param _updateUser the new value of the column UPDATE_USER. This column is mapped with the property updateUser
    */
   public void setUpdateUser(String _updateUser){
      this.updateUser = _updateUser;
      updateUserModified = true;
        updateUserNull = (updateUser == null);
   }
   
   /** 
    * Assigns the NULL value to column UPDATE_USER. This column is mapped with the property updateUser.
    * @see #setUpdateUser
    */   
   public void setNullUpdateUser(){
      this.updateUser = null;
      updateUserModified = true;
      updateUserNull = true;
   }
   
   
   /** 
    * Tests if the value of the column UPDATE_USER is NULL. This column is mapped with the property updateUser.
    * @return true if the value of the column UPDATE_USER is NULL. This column is mapped with the property updateUser.
    */
   public boolean isNullUpdateUser() {
      return updateUserNull;
   }
   
   /** 
    * Returns the value of the column OPTIMIST_LOCK. This column is mapped with the property optimistLock.
    * @return the value of the column OPTIMIST_LOCK. This column is mapped with the property optimistLock.
    */
    public long getOptimistLock(){
      return optimistLock; 
   }

   /** 
    * Assigns the value of the column OPTIMIST_LOCK. This column is mapped with the property optimistLock.
    * @param _optimistLock the new value of the column OPTIMIST_LOCK. This column is mapped with the property optimistLock
    */
   public void setOptimistLock(long _optimistLock){
      this.optimistLock = _optimistLock;
      optimistLockModified = true;
        optimistLockNull = false;
   }
   
   /** 
    * Assigns the NULL value to column OPTIMIST_LOCK. This column is mapped with the property optimistLock.
    * @see #setOptimistLock
    */   
   public void setNullOptimistLock(){
      this.optimistLock = 0;
      optimistLockModified = true;
      optimistLockNull = true;
   }
   
   /** 
    * Returns the summatory value of OPTIMIST_LOCK in the database
    * @param _connection the SQL connection to be used in the calculation
    * @param _where the criteria to compute the summatory
    * @return the calculated summatory value
    */
   public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
   	return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }
   

   
   /** 
    * Tests if the value of the column OPTIMIST_LOCK is NULL. This column is mapped with the property optimistLock.
    * @return true if the value of the column OPTIMIST_LOCK is NULL. This column is mapped with the property optimistLock.
    */
   public boolean isNullOptimistLock() {
      return optimistLockNull;
   }
   
   /** 
    * Returns the value of the column SHOW_DATE_INI. This column is mapped with the property showDateIni.
    * @return the value of the column SHOW_DATE_INI. This column is mapped with the property showDateIni.
    */
    public boolean getShowDateIni(){
      return showDateIni; 
   }

   /** 
    * Assigns the value of the column SHOW_DATE_INI. This column is mapped with the property showDateIni.
    * @param _showDateIni the new value of the column SHOW_DATE_INI. This column is mapped with the property showDateIni
    */
   public void setShowDateIni(boolean _showDateIni){
      this.showDateIni = _showDateIni;
      showDateIniModified = true;
        showDateIniNull = false;
   }
   
   /** 
    * Assigns the NULL value to column SHOW_DATE_INI. This column is mapped with the property showDateIni.
    * @see #setShowDateIni
    */   
   public void setNullShowDateIni(){
      this.showDateIni = false;
      showDateIniModified = true;
      showDateIniNull = true;
   }
   
   /** 
    * Returns the summatory value of SHOW_DATE_INI in the database
    * @param _connection the SQL connection to be used in the calculation
    * @param _where the criteria to compute the summatory
    * @return the calculated summatory value
    */
   public static double sumShowDateIni(Connection _connection, String _where) throws SQLException {
   	return sumByCriteria(_connection, _where, "SHOW_DATE_INI");
   }
   

   
   /** 
    * Tests if the value of the column SHOW_DATE_INI is NULL. This column is mapped with the property showDateIni.
    * @return true if the value of the column SHOW_DATE_INI is NULL. This column is mapped with the property showDateIni.
    */
   public boolean isNullShowDateIni() {
      return showDateIniNull;
   }
   
   /** 
    * Returns the value of the column SHOW_DATE_END. This column is mapped with the property showDateEnd.
    * @return the value of the column SHOW_DATE_END. This column is mapped with the property showDateEnd.
    */
    public boolean getShowDateEnd(){
      return showDateEnd; 
   }

   /** 
    * Assigns the value of the column SHOW_DATE_END. This column is mapped with the property showDateEnd.
    * @param _showDateEnd the new value of the column SHOW_DATE_END. This column is mapped with the property showDateEnd
    */
   public void setShowDateEnd(boolean _showDateEnd){
      this.showDateEnd = _showDateEnd;
      showDateEndModified = true;
        showDateEndNull = false;
   }
   
   /** 
    * Assigns the NULL value to column SHOW_DATE_END. This column is mapped with the property showDateEnd.
    * @see #setShowDateEnd
    */   
   public void setNullShowDateEnd(){
      this.showDateEnd = false;
      showDateEndModified = true;
      showDateEndNull = true;
   }
   
   /** 
    * Returns the summatory value of SHOW_DATE_END in the database
    * @param _connection the SQL connection to be used in the calculation
    * @param _where the criteria to compute the summatory
    * @return the calculated summatory value
    */
   public static double sumShowDateEnd(Connection _connection, String _where) throws SQLException {
   	return sumByCriteria(_connection, _where, "SHOW_DATE_END");
   }
   

   
   /** 
    * Tests if the value of the column SHOW_DATE_END is NULL. This column is mapped with the property showDateEnd.
    * @return true if the value of the column SHOW_DATE_END is NULL. This column is mapped with the property showDateEnd.
    */
   public boolean isNullShowDateEnd() {
      return showDateEndNull;
   }
   
   /** 
    * Returns the value of the column IS_VISIBLE_SIE_DAY. This column is mapped with the property isVisibleSieDay.
    * @return the value of the column IS_VISIBLE_SIE_DAY. This column is mapped with the property isVisibleSieDay.
    */
    public boolean getIsVisibleSieDay(){
      return isVisibleSieDay; 
   }

   /** 
    * Assigns the value of the column IS_VISIBLE_SIE_DAY. This column is mapped with the property isVisibleSieDay.
    * @param _isVisibleSieDay the new value of the column IS_VISIBLE_SIE_DAY. This column is mapped with the property isVisibleSieDay
    */
   public void setIsVisibleSieDay(boolean _isVisibleSieDay){
      this.isVisibleSieDay = _isVisibleSieDay;
      isVisibleSieDayModified = true;
        isVisibleSieDayNull = false;
   }
   
   /** 
    * Assigns the NULL value to column IS_VISIBLE_SIE_DAY. This column is mapped with the property isVisibleSieDay.
    * @see #setIsVisibleSieDay
    */   
   public void setNullIsVisibleSieDay(){
      this.isVisibleSieDay = false;
      isVisibleSieDayModified = true;
      isVisibleSieDayNull = true;
   }
   
   /** 
    * Returns the summatory value of IS_VISIBLE_SIE_DAY in the database
    * @param _connection the SQL connection to be used in the calculation
    * @param _where the criteria to compute the summatory
    * @return the calculated summatory value
    */
   public static double sumIsVisibleSieDay(Connection _connection, String _where) throws SQLException {
   	return sumByCriteria(_connection, _where, "IS_VISIBLE_SIE_DAY");
   }
   

   
   /** 
    * Tests if the value of the column IS_VISIBLE_SIE_DAY is NULL. This column is mapped with the property isVisibleSieDay.
    * @return true if the value of the column IS_VISIBLE_SIE_DAY is NULL. This column is mapped with the property isVisibleSieDay.
    */
   public boolean isNullIsVisibleSieDay() {
      return isVisibleSieDayNull;
   }
   
   /** 
    * Returns the value of the column IS_VISIBLE_SIE_MONTH. This column is mapped with the property isVisibleSieMonth.
    * @return the value of the column IS_VISIBLE_SIE_MONTH. This column is mapped with the property isVisibleSieMonth.
    */
    public boolean getIsVisibleSieMonth(){
      return isVisibleSieMonth; 
   }

   /** 
    * Assigns the value of the column IS_VISIBLE_SIE_MONTH. This column is mapped with the property isVisibleSieMonth.
    * @param _isVisibleSieMonth the new value of the column IS_VISIBLE_SIE_MONTH. This column is mapped with the property isVisibleSieMonth
    */
   public void setIsVisibleSieMonth(boolean _isVisibleSieMonth){
      this.isVisibleSieMonth = _isVisibleSieMonth;
      isVisibleSieMonthModified = true;
        isVisibleSieMonthNull = false;
   }
   
   /** 
    * Assigns the NULL value to column IS_VISIBLE_SIE_MONTH. This column is mapped with the property isVisibleSieMonth.
    * @see #setIsVisibleSieMonth
    */   
   public void setNullIsVisibleSieMonth(){
      this.isVisibleSieMonth = false;
      isVisibleSieMonthModified = true;
      isVisibleSieMonthNull = true;
   }
   
   /** 
    * Returns the summatory value of IS_VISIBLE_SIE_MONTH in the database
    * @param _connection the SQL connection to be used in the calculation
    * @param _where the criteria to compute the summatory
    * @return the calculated summatory value
    */
   public static double sumIsVisibleSieMonth(Connection _connection, String _where) throws SQLException {
   	return sumByCriteria(_connection, _where, "IS_VISIBLE_SIE_MONTH");
   }
   

   
   /** 
    * Tests if the value of the column IS_VISIBLE_SIE_MONTH is NULL. This column is mapped with the property isVisibleSieMonth.
    * @return true if the value of the column IS_VISIBLE_SIE_MONTH is NULL. This column is mapped with the property isVisibleSieMonth.
    */
   public boolean isNullIsVisibleSieMonth() {
      return isVisibleSieMonthNull;
   }
   
   /**
    * Creates a new clone of this object.
    */
   public CenemiFilterPeriod copy()
   {
      CenemiFilterPeriod newObj = new CenemiFilterPeriod();
      
      if (idFilterPeriodNull) 
        newObj.setNullIdFilterPeriod();
      else 
        newObj.setIdFilterPeriod(getIdFilterPeriod());
      
      if (descriptionNull) 
        newObj.setNullDescription();
      else 
        newObj.setDescription(getDescription());
      
      if (codForDateIniNull) 
        newObj.setNullCodForDateIni();
      else 
        newObj.setCodForDateIni(getCodForDateIni());
      
      if (codForDateEndNull) 
        newObj.setNullCodForDateEnd();
      else 
        newObj.setCodForDateEnd(getCodForDateEnd());
      
      if (createDateNull) 
        newObj.setNullCreateDate();
      else 
        newObj.setCreateDate(getCreateDate());
      
      if (updateDateNull) 
        newObj.setNullUpdateDate();
      else 
        newObj.setUpdateDate(getUpdateDate());
      
      if (updateProgramNull) 
        newObj.setNullUpdateProgram();
      else 
        newObj.setUpdateProgram(getUpdateProgram());
      
      if (updateUserNull) 
        newObj.setNullUpdateUser();
      else 
        newObj.setUpdateUser(getUpdateUser());
      
      if (optimistLockNull) 
        newObj.setNullOptimistLock();
      else 
        newObj.setOptimistLock(getOptimistLock());
      
      if (showDateIniNull) 
        newObj.setNullShowDateIni();
      else 
        newObj.setShowDateIni(getShowDateIni());
      
      if (showDateEndNull) 
        newObj.setNullShowDateEnd();
      else 
        newObj.setShowDateEnd(getShowDateEnd());
      
      if (isVisibleSieDayNull) 
        newObj.setNullIsVisibleSieDay();
      else 
        newObj.setIsVisibleSieDay(getIsVisibleSieDay());
      
      if (isVisibleSieMonthNull) 
        newObj.setNullIsVisibleSieMonth();
      else 
        newObj.setIsVisibleSieMonth(getIsVisibleSieMonth());
      
   
      return newObj;
   }

   /**
    * Resets all the modified flags associated with the columns of this object.
    */
   protected void resetModifiedFlags()
   {
      idFilterPeriodModified = false;
      descriptionModified = false;
      codForDateIniModified = false;
      codForDateEndModified = false;
      createDateModified = false;
      updateDateModified = false;
      updateProgramModified = false;
      updateUserModified = false;
      optimistLockModified = false;
      showDateIniModified = false;
      showDateEndModified = false;
      isVisibleSieDayModified = false;
      isVisibleSieMonthModified = false;
   }   

   /**
    * Sets (with a true value) all the modified flags associated with the columns of this object.
    */
   protected void setModifiedFlags()
   {
      idFilterPeriodModified = true;
      descriptionModified = true;
      codForDateIniModified = true;
      codForDateEndModified = true;
      createDateModified = true;
      updateDateModified = true;
      updateProgramModified = true;
      updateUserModified = true;
      optimistLockModified = true;
      showDateIniModified = true;
      showDateEndModified = true;
      isVisibleSieDayModified = true;
      isVisibleSieMonthModified = true;
   }   

   /**
    * Inserts this instance into the database whith the modified columns of this object.
    * @param _connection The connection to be used to do the SQL insert
    */
   public boolean insert(Connection _connection) throws SQLException {
      StringBuffer strColumns = new StringBuffer(222);
      StringBuffer strValues = new StringBuffer(39);
      char cFirstTime = ' ';
        
      if (idFilterPeriodModified)
      { 
         strColumns.append( cFirstTime );
         strColumns.append( '"' );
         strColumns.append ("ID_FILTER_PERIOD");
         strColumns.append( '"' );      
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
      }
            
            
      if (descriptionModified)
      { 
         strColumns.append( cFirstTime );
         strColumns.append( '"' );
         strColumns.append ("DESCRIPTION");
         strColumns.append( '"' );      
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
      }
            
            
      if (codForDateIniModified)
      { 
         strColumns.append( cFirstTime );
         strColumns.append( '"' );
         strColumns.append ("COD_FOR_DATE_INI");
         strColumns.append( '"' );      
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
      }
            
            
      if (codForDateEndModified)
      { 
         strColumns.append( cFirstTime );
         strColumns.append( '"' );
         strColumns.append ("COD_FOR_DATE_END");
         strColumns.append( '"' );      
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
      }
            
            
      if (createDateModified)
      { 
         strColumns.append( cFirstTime );
         strColumns.append( '"' );
         strColumns.append ("CREATE_DATE");
         strColumns.append( '"' );      
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
      }
            
            
      if (updateDateModified)
      { 
         strColumns.append( cFirstTime );
         strColumns.append( '"' );
         strColumns.append ("UPDATE_DATE");
         strColumns.append( '"' );      
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
      }
            
            
      if (updateProgramModified)
      { 
         strColumns.append( cFirstTime );
         strColumns.append( '"' );
         strColumns.append ("UPDATE_PROGRAM");
         strColumns.append( '"' );      
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
      }
            
            
      if (updateUserModified)
      { 
         strColumns.append( cFirstTime );
         strColumns.append( '"' );
         strColumns.append ("UPDATE_USER");
         strColumns.append( '"' );      
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
      }
            
            
      if (showDateIniModified)
      { 
         strColumns.append( cFirstTime );
         strColumns.append( '"' );
         strColumns.append ("SHOW_DATE_INI");
         strColumns.append( '"' );      
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
      }
            
            
      if (showDateEndModified)
      { 
         strColumns.append( cFirstTime );
         strColumns.append( '"' );
         strColumns.append ("SHOW_DATE_END");
         strColumns.append( '"' );      
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
      }
            
            
      if (isVisibleSieDayModified)
      { 
         strColumns.append( cFirstTime );
         strColumns.append( '"' );
         strColumns.append ("IS_VISIBLE_SIE_DAY");
         strColumns.append( '"' );      
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
      }
            
            
      if (isVisibleSieMonthModified)
      { 
         strColumns.append( cFirstTime );
         strColumns.append( '"' );
         strColumns.append ("IS_VISIBLE_SIE_MONTH");
         strColumns.append( '"' );      
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
      }
            
    
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append ("OPTIMIST_LOCK");
      strColumns.append( '"' );      
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';

      StringBuffer strSentence = new StringBuffer( 44 + strColumns.length() + strValues.length());
      strSentence.append( "INSERT INTO CENEMI_FILTER_PERIOD" );
      strSentence.append( "(" );
      strSentence.append( strColumns );
      strSentence.append( ") VALUES (" );
      strSentence.append( strValues );
      strSentence.append( ")" );
      
      PreparedStatement ps = null;
      int iIndex = 1;
      
      try {
         ps = _connection.prepareStatement( strSentence.toString() );      
         
         
         
      if (idFilterPeriodModified)
      {
         if (idFilterPeriodNull) 
           ps.setNull(iIndex, Types.NUMERIC);
         else
           ps.setLong(iIndex, idFilterPeriod); 
        iIndex++;   
      }
      
      
         
      if (descriptionModified)
      {
         if (descriptionNull) 
           ps.setNull(iIndex, Types.VARCHAR);
         else
         ps.setString(iIndex, description); 
        iIndex++;   
      }
      
      
         
      if (codForDateIniModified)
      {
         if (codForDateIniNull) 
           ps.setNull(iIndex, Types.NUMERIC);
         else
           ps.setLong(iIndex, codForDateIni); 
        iIndex++;   
      }
      
      
         
      if (codForDateEndModified)
      {
         if (codForDateEndNull) 
           ps.setNull(iIndex, Types.NUMERIC);
         else
           ps.setLong(iIndex, codForDateEnd); 
        iIndex++;   
      }
      
      
         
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
      
      
         
      if (updateProgramModified)
      {
         if (updateProgramNull) 
           ps.setNull(iIndex, Types.VARCHAR);
         else
         ps.setString(iIndex, updateProgram); 
        iIndex++;   
      }
      
      
         
      if (updateUserModified)
      {
         if (updateUserNull) 
           ps.setNull(iIndex, Types.VARCHAR);
         else
         ps.setString(iIndex, updateUser); 
        iIndex++;   
      }
   
      
         
      if (showDateIniModified)
      {
         if (showDateIniNull) 
           ps.setNull(iIndex, Types.NUMERIC);
         else if (showDateIni)
           ps.setInt(iIndex, 1);
         else
           ps.setInt(iIndex, 0); 
        iIndex++;   
      }
      
      
         
      if (showDateEndModified)
      {
         if (showDateEndNull) 
           ps.setNull(iIndex, Types.NUMERIC);
         else if (showDateEnd)
           ps.setInt(iIndex, 1);
         else
           ps.setInt(iIndex, 0); 
        iIndex++;   
      }
      
      
         
      if (isVisibleSieDayModified)
      {
         if (isVisibleSieDayNull) 
           ps.setNull(iIndex, Types.NUMERIC);
         else if (isVisibleSieDay)
           ps.setInt(iIndex, 1);
         else
           ps.setInt(iIndex, 0); 
        iIndex++;   
      }
      
      
         
      if (isVisibleSieMonthModified)
      {
         if (isVisibleSieMonthNull) 
           ps.setNull(iIndex, Types.NUMERIC);
         else if (isVisibleSieMonth)
           ps.setInt(iIndex, 1);
         else
           ps.setInt(iIndex, 0); 
        iIndex++;   
      }
      
            
    
         ps.setLong(iIndex, 1);
         setOptimistLock(1);
         ps.executeUpdate();
      }
      finally {
         if ( ps != null )
            ps.close();
      }
            
      resetModifiedFlags();
      
      return true;
   }
   
   /**
    * Insert this instance into the database with all of the columns of this object.
    * @param _connection The connection to be used to do the SQL insert
    */
   public boolean insertAll(Connection _connection) throws SQLException {
      
      PreparedStatement ps = null;
      int iIndex = 1;
      
      try {
         ps = _connection.prepareStatement( "INSERT INTO CENEMI_FILTER_PERIOD(ID_FILTER_PERIOD,DESCRIPTION,COD_FOR_DATE_INI,COD_FOR_DATE_END,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,SHOW_DATE_INI,SHOW_DATE_END,IS_VISIBLE_SIE_DAY,IS_VISIBLE_SIE_MONTH,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)" );

         if (idFilterPeriodNull) 
           ps.setNull(iIndex, Types.NUMERIC);
         else
           ps.setLong(iIndex, idFilterPeriod); 
        iIndex++;   
         if (descriptionNull) 
           ps.setNull(iIndex, Types.VARCHAR);
         else
         ps.setString(iIndex, description); 
        iIndex++;   
         if (codForDateIniNull) 
           ps.setNull(iIndex, Types.NUMERIC);
         else
           ps.setLong(iIndex, codForDateIni); 
        iIndex++;   
         if (codForDateEndNull) 
           ps.setNull(iIndex, Types.NUMERIC);
         else
           ps.setLong(iIndex, codForDateEnd); 
        iIndex++;   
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
         if (updateProgramNull) 
           ps.setNull(iIndex, Types.VARCHAR);
         else
         ps.setString(iIndex, updateProgram); 
        iIndex++;   
         if (updateUserNull) 
           ps.setNull(iIndex, Types.VARCHAR);
         else
         ps.setString(iIndex, updateUser); 
        iIndex++;   
         if (showDateIniNull) 
           ps.setNull(iIndex, Types.NUMERIC);
         else
           ps.setInt(iIndex, showDateIni ? 1 : 0); 
        iIndex++;   
         if (showDateEndNull) 
           ps.setNull(iIndex, Types.NUMERIC);
         else
           ps.setInt(iIndex, showDateEnd ? 1 : 0); 
        iIndex++;   
         if (isVisibleSieDayNull) 
           ps.setNull(iIndex, Types.NUMERIC);
         else
           ps.setInt(iIndex, isVisibleSieDay ? 1 : 0); 
        iIndex++;   
         if (isVisibleSieMonthNull) 
           ps.setNull(iIndex, Types.NUMERIC);
         else
           ps.setInt(iIndex, isVisibleSieMonth ? 1 : 0); 
        iIndex++;   
    
         ps.setLong(iIndex, 1);
         setOptimistLock(1);
         ps.executeUpdate();
      }
      finally {
         if ( ps != null )
            ps.close();
      }
            
      resetModifiedFlags();
      
      return true;
   }

   /**
    * Updates this instance into the database whith the modified columns of this object.
    * @param _connection The connection to be used to do the SQL update
    */
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      StringBuffer strSet = new StringBuffer(248);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1;
        
      if (idFilterPeriodModified)
      {
         strSet.append( cFirstTime );      
         strSet.append ("ID_FILTER_PERIOD");
         strSet.append( "=?" );      
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
            
            
      if (descriptionModified)
      {
         strSet.append( cFirstTime );      
         strSet.append ("DESCRIPTION");
         strSet.append( "=?" );      
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
            
            
      if (codForDateIniModified)
      {
         strSet.append( cFirstTime );      
         strSet.append ("COD_FOR_DATE_INI");
         strSet.append( "=?" );      
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
            
            
      if (codForDateEndModified)
      {
         strSet.append( cFirstTime );      
         strSet.append ("COD_FOR_DATE_END");
         strSet.append( "=?" );      
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
            
            
      if (createDateModified)
      {
         strSet.append( cFirstTime );      
         strSet.append ("CREATE_DATE");
         strSet.append( "=?" );      
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
            
            
      if (updateDateModified)
      {
         strSet.append( cFirstTime );      
         strSet.append ("UPDATE_DATE");
         strSet.append( "=?" );      
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
            
            
      if (updateProgramModified)
      {
         strSet.append( cFirstTime );      
         strSet.append ("UPDATE_PROGRAM");
         strSet.append( "=?" );      
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
            
            
      if (updateUserModified)
      {
         strSet.append( cFirstTime );      
         strSet.append ("UPDATE_USER");
         strSet.append( "=?" );      
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
            
            
      if (showDateIniModified)
      {
         strSet.append( cFirstTime );      
         strSet.append ("SHOW_DATE_INI");
         strSet.append( "=?" );      
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
            
            
      if (showDateEndModified)
      {
         strSet.append( cFirstTime );      
         strSet.append ("SHOW_DATE_END");
         strSet.append( "=?" );      
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
            
            
      if (isVisibleSieDayModified)
      {
         strSet.append( cFirstTime );      
         strSet.append ("IS_VISIBLE_SIE_DAY");
         strSet.append( "=?" );      
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
            
            
      if (isVisibleSieMonthModified)
      {
         strSet.append( cFirstTime );      
         strSet.append ("IS_VISIBLE_SIE_MONTH");
         strSet.append( "=?" );      
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
            
    
      strSet.append( cFirstTime );      
      strSet.append ("OPTIMIST_LOCK");
      strSet.append( "=?" );      

      // If not a single property of the object was modified, the sentence will not be executed because the object is un-modified
      if (hasColumnToUpdate) {
         StringBuffer strSentence = new StringBuffer(77 + strSet.length());
         strSentence.append( "UPDATE CENEMI_FILTER_PERIOD SET " );
         strSentence.append( strSet );
         strSentence.append( " WHERE ID_FILTER_PERIOD=?" );
         strSentence.append( " AND OPTIMIST_LOCK=?" );
         PreparedStatement psUpdate = null;
         int iIndex = 1;
         
         try {
            psUpdate = _connection.prepareStatement( strSentence.toString() );
         
         
      if (idFilterPeriodModified)
      {
         if (idFilterPeriodNull) 
           psUpdate.setNull(iIndex, Types.NUMERIC);
         else
           psUpdate.setLong(iIndex, idFilterPeriod); 
        iIndex++;   
      }
      
      
         
      if (descriptionModified)
      {
         if (descriptionNull) 
           psUpdate.setNull(iIndex, Types.VARCHAR);
         else
         psUpdate.setString(iIndex, description); 
        iIndex++;   
      }
      
      
         
      if (codForDateIniModified)
      {
         if (codForDateIniNull) 
           psUpdate.setNull(iIndex, Types.NUMERIC);
         else
           psUpdate.setLong(iIndex, codForDateIni); 
        iIndex++;   
      }
      
      
         
      if (codForDateEndModified)
      {
         if (codForDateEndNull) 
           psUpdate.setNull(iIndex, Types.NUMERIC);
         else
           psUpdate.setLong(iIndex, codForDateEnd); 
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
      
      
         
      if (updateProgramModified)
      {
         if (updateProgramNull) 
           psUpdate.setNull(iIndex, Types.VARCHAR);
         else
         psUpdate.setString(iIndex, updateProgram); 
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
   
      
         
      if (showDateIniModified)
      {
         if (showDateIniNull) 
           psUpdate.setNull(iIndex, Types.NUMERIC);
         else if (showDateIni)
           psUpdate.setInt(iIndex, 1);
         else
           psUpdate.setInt(iIndex, 0); 
        iIndex++;   
      }
      
      
         
      if (showDateEndModified)
      {
         if (showDateEndNull) 
           psUpdate.setNull(iIndex, Types.NUMERIC);
         else if (showDateEnd)
           psUpdate.setInt(iIndex, 1);
         else
           psUpdate.setInt(iIndex, 0); 
        iIndex++;   
      }
      
      
         
      if (isVisibleSieDayModified)
      {
         if (isVisibleSieDayNull) 
           psUpdate.setNull(iIndex, Types.NUMERIC);
         else if (isVisibleSieDay)
           psUpdate.setInt(iIndex, 1);
         else
           psUpdate.setInt(iIndex, 0); 
        iIndex++;   
      }
      
      
         
      if (isVisibleSieMonthModified)
      {
         if (isVisibleSieMonthNull) 
           psUpdate.setNull(iIndex, Types.NUMERIC);
         else if (isVisibleSieMonth)
           psUpdate.setInt(iIndex, 1);
         else
           psUpdate.setInt(iIndex, 0); 
        iIndex++;   
      }
      
            
   
         if (optimistLock < 99)
           lNextOptimistLock = optimistLock + 1;
         else
            lNextOptimistLock = 1;
         psUpdate.setLong(iIndex, lNextOptimistLock);
         iIndex++;
         
      
         
         
         psUpdate.setLong(iIndex, idFilterPeriod);
         iIndex++;
         psUpdate.setLong(iIndex, optimistLock);
         
         // If the number of rows updated is equal to zero, the object is considered as corrupted
         if (psUpdate.executeUpdate() == 0)
            throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_FILTER_PERIOD");
      
         } finally {
            if ( psUpdate != null )
              psUpdate.close();
         }
            
         setOptimistLock(lNextOptimistLock);            
         resetModifiedFlags();
      }
      
      return true;
   }

   /**
    * Deletes this instance from the database whith the key fields.
    * @param _connection The connection to be used to do the SQL delete
    */
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
            PreparedStatement ps = null;
      int iIndex = 1;
      
      try {
         ps = _connection.prepareStatement( "DELETE FROM CENEMI_FILTER_PERIOD WHERE ID_FILTER_PERIOD=? AND OPTIMIST_LOCK=?" );
               
      ps.setLong(iIndex, idFilterPeriod);
      iIndex++;  
      ps.setLong(iIndex, optimistLock);
            
      
         // If the number of rows deleted is equal to zero, the object is considered as corrupted
         if (ps.executeUpdate() == 0)
            throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_FILTER_PERIOD");

      }
      finally {
         if ( ps != null )
            ps.close();
         
      }
         
      setModifiedFlags();
      return true;
   }

   /**
    * Creates a new object instance and loads it with the key fields of the database
    * @return The loaded instance from the database; null if there is no data in the database
    * @param _connection The connection to be used to read from the database
    */
   public static CenemiFilterPeriod read(Connection _connection, long _idFilterPeriod) throws SQLException {
      CenemiFilterPeriod refCenemiFilterPeriod = new CenemiFilterPeriod();
      PreparedStatement ps = null;
      int iIndex = 1;
           
      ps = _connection.prepareStatement( "SELECT * FROM CENEMI_FILTER_PERIOD WHERE ID_FILTER_PERIOD=?" );      
                     
      ps.setLong(iIndex, _idFilterPeriod);
      iIndex++;
            
      ResultSet rs = ps.executeQuery();         
      if (rs.next())
         refCenemiFilterPeriod.loadResultSet( rs );
   else          
         refCenemiFilterPeriod = null;   
                           
      ps.close();
      return refCenemiFilterPeriod;
   }
   
   /**
    * Loads this instance with the column data from the result
    * @param _rs The result set which will be used to load the values into the instance
    */
   public void loadResultSet(ResultSet _rs)
   throws SQLException
   {
      
         idFilterPeriod = _rs.getLong("ID_FILTER_PERIOD");
         idFilterPeriodNull = _rs.wasNull();
               
      description = _rs.getString("DESCRIPTION");
         descriptionNull = _rs.wasNull();
               
      codForDateIni = _rs.getLong("COD_FOR_DATE_INI");
         codForDateIniNull = _rs.wasNull();
               
      codForDateEnd = _rs.getLong("COD_FOR_DATE_END");
         codForDateEndNull = _rs.wasNull();
               
      if (_rs.getDate("CREATE_DATE") != null) 
         createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
      else
         createDate = null;
         createDateNull = _rs.wasNull();
               
      if (_rs.getDate("UPDATE_DATE") != null) 
         updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
      else
         updateDate = null;
         updateDateNull = _rs.wasNull();
               
      updateProgram = _rs.getString("UPDATE_PROGRAM");
         updateProgramNull = _rs.wasNull();
               
      updateUser = _rs.getString("UPDATE_USER");
         updateUserNull = _rs.wasNull();
               
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
         optimistLockNull = _rs.wasNull();
               
      showDateIni = _rs.getBoolean("SHOW_DATE_INI");
         showDateIniNull = _rs.wasNull();
               
      showDateEnd = _rs.getBoolean("SHOW_DATE_END");
         showDateEndNull = _rs.wasNull();
               
      isVisibleSieDay = _rs.getBoolean("IS_VISIBLE_SIE_DAY");
         isVisibleSieDayNull = _rs.wasNull();
               
      isVisibleSieMonth = _rs.getBoolean("IS_VISIBLE_SIE_MONTH");
         isVisibleSieMonthNull = _rs.wasNull();
               
            
      resetModifiedFlags();
   }

   /**
    * Returns a vector with the loaded instances of the object that meet a criteria and that must be sorted the specified way
    * @return The list of all the objects with the specified criteria; the list will therefore be empty if no object satisfies the criteria
    * @param _connection The connection to be used to read the database
    * @param _where The criteria to be satisfied by the objects to be returned
    * @param _sort The way the objects returned must be sorted
    */         
   public static Vector search(Connection _connection, String _where, String _sort)
   throws SQLException
   {
      String query = "SELECT * FROM CENEMI_FILTER_PERIOD ";
      
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      
      if (_sort != null && _sort.trim().length() > 0)
         query += " ORDER BY " + _sort + " ";
      
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      
      Vector myCenemiFilterPeriodes = new Vector();
      
      while (ls_rs.next())
      {
         CenemiFilterPeriod myCenemiFilterPeriod = new CenemiFilterPeriod();            
         myCenemiFilterPeriod.loadResultSet(ls_rs);            
         myCenemiFilterPeriodes.addElement(myCenemiFilterPeriod);
      }
      
      ls_rs.close();
      myStatement.close();
      return myCenemiFilterPeriodes;
   }
   
   /**
    * Returns an iterator (ISQLIterator) with the loaded instances of the object that meet a criteria and that must be sorted the specified way
    * @return The list of all the objects with the specified criteria; the list will therefore be empty if no object satisfies the criteria
    * @param _connection The connection to be used to read the database
    * @param _where The criteria to be satisfied by the objects to be returned
    * @param _sort The way the objects returned must be sorted
    */         
   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
   throws SQLException
   {
      String query = "SELECT * FROM CENEMI_FILTER_PERIOD ";
      
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      
      if (_sort != null && _sort.trim().length() > 0)
         query += " ORDER BY " + _sort + " ";
      
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      
      ISQLIterator itCenemiFilterPeriodes = new SQLIterator( ls_rs );
      return itCenemiFilterPeriodes;
   }
   
   /**
    * Counts the number of objects in the database which satisfies a certain criteria
    * @return The number of objects in the database which satisfies the criteria
    * @param _connection The connection used to read the database
    * @param _where The criteria which the counted objects must fulfill
    */
   public static long countByCriteria(Connection _connection, String _where)
   throws SQLException
   {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_FILTER_PERIOD ";

      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";

      Statement myStatement  = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      
      // At the very least there is one record retrieved
      ls_rs.next();
      
      long ll_recordCount  = ls_rs.getLong("RECORD_COUNT");
      
      ls_rs.close();
      myStatement.close();
      
      return ll_recordCount;
   }
   
   /**
    * Returns the summatory result of all of the same column's value in the database
    * @return The summatory result in double precision
    * @param _connection The connection used to read the database
    * @param _where The criteria which the summatory objects must fulfill
    * @param _columnName The column name to be summatory calculated
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName)
   throws SQLException
   {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_FILTER_PERIOD ";

      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";

      Statement myStatement  = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      
      // At the very least there is one record retrieved
      ls_rs.next();
      
      double ld_sumatory  = ls_rs.getDouble("SUMATORY");
      
      ls_rs.close();
      myStatement.close();
      
      return ld_sumatory;
   }
	
   /**
    * Returns the function result of all of the same column's value in the database
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
   throws SQLException
   {
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_FILTER_PERIOD ";

      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";

      Statement myStatement  = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      
      Object obj_result = null;
      
      if (ls_rs.next()) {
         obj_result = ls_rs.getObject("CALCULATION");
		   
         if (obj_result instanceof BigDecimal) {
         	obj_result = new Double(((BigDecimal)obj_result).doubleValue());
         } else if (obj_result instanceof Timestamp) {
            obj_result = new Date(((Timestamp) obj_result).getTime());
         }
      }
      
      ls_rs.close();
      myStatement.close();
      
      return obj_result;
   }
	
   /**
    * Returns the maximum value result of all of the same column's value in the database
    * @return The maximum result
    * @param _connection The connection used to read the database
    * @param _where The criteria which the maximum objects must fulfill
    * @param _columnName The column name to be maximum calculated
    */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
   throws SQLException
   {
   	return functionByCriteria(_connection, _where, _columnName, "MAX");
   }
	
   /**
    * Returns the minimum value result of all of the same column's value in the database
    * @return The minimum result
    * @param _connection The connection used to read the database
    * @param _where The criteria which the minimum objects must fulfill
    * @param _columnName The column name to be minimum calculated
    */
   public static Object minByCriteria(Connection _connection, String _where, String _columnName)
   throws SQLException
   {
   	return functionByCriteria(_connection, _where, _columnName, "MIN");
   }
       
   public void newId(Connection _connection) throws SQLException {
      ResultSet rs = null;
      Statement st = null;
      
      try {
         st = _connection.createStatement();
         rs = st.executeQuery( "SELECT CENEMI_SEQ_FILTER_PERIOD.NEXTVAL FROM DUAL" );
         if (rs.next())
            setIdFilterPeriod(rs.getLong(1));
         
         rs.close();
      }
      finally {
         if ( st != null )
            st.close();
      }
   }
      
   public void newId() throws SQLException {
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      
      try {
         conn = refPool.getConnection(); 
         newId(conn);
      }
      finally {
         if ( conn != null )
            refPool.freeConnection(conn);
      }
   }
           
   protected static class SQLIterator implements ISQLIterator {
      ResultSet rs;
      boolean ne;
      
      public SQLIterator(ResultSet _rs) throws SQLException {
         rs = _rs;
         ne = rs.next();
      }      
      
      public boolean hasNext() 
      throws SQLException {
         return ne;
      }
   
      public Object next() 
      throws SQLException {
         
         if (hasNext()) {
            CenemiFilterPeriod myCenemiFilterPeriod = new CenemiFilterPeriod();
            
            myCenemiFilterPeriod.loadResultSet(rs);
            
            ne = rs.next();
            
            return myCenemiFilterPeriod;
         } else {
            throw new NoSuchElementException();
         }
      }
      
      public void close() throws SQLException {
         rs.getStatement().close();
         rs.close();
      }
      
   };

}
