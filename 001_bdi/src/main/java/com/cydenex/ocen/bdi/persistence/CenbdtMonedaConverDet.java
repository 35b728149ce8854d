package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Vector;

/**
 * <p>Description: Database Persistent Layer</p>
 */

public class CenbdtMonedaConverDet{

   /**
    * Insert SQL Sentence
    */
   private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_MONEDA_CONVER_DET(COD_CONVER,COD_MONEDA,FECHA_INI,FECHA_FIN,FEC_HOR_ACT,COD_USUARIO_ACT,FACTOR_CONV,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

   /**
    * Delete SQL Sentence
    */
   private static final String SQL_DELETE = "DELETE FROM CENBDT_MONEDA_CONVER_DET WHERE COD_CONVER=? AND COD_MONEDA=? AND FECHA_INI=? AND FECHA_FIN=? AND OPTIMIST_LOCK=?";

   /**
    * Read SQL Sentence
    */
   private static final String SQL_READ = "SELECT * FROM CENBDT_MONEDA_CONVER_DET WHERE COD_CONVER=? AND COD_MONEDA=? AND FECHA_INI=? AND FECHA_FIN=?";

   private long codConver;
   private boolean codConverNull = true;
   private boolean codConverModified = false;

   private long codMoneda;
   private boolean codMonedaNull = true;
   private boolean codMonedaModified = false;

   private Date fechaIni;
   private boolean fechaIniNull = true;
   private boolean fechaIniModified = false;

   private Date fechaFin;
   private boolean fechaFinNull = true;
   private boolean fechaFinModified = false;

   private Date fecHorAct;
   private boolean fecHorActNull = true;
   private boolean fecHorActModified = false;

   private String codUsuarioAct;
   private boolean codUsuarioActNull = true;
   private boolean codUsuarioActModified = false;

   /**
    * This field is used to perform the optimistic lock control
    * in update and delete
    */
   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;

   private double factorConv;
   private boolean factorConvNull = true;
   private boolean factorConvModified = false;


   /**
    * Default Constructor.
    */
   public CenbdtMonedaConverDet() {

   }

   /**
    * Obtains the value of the attribute codConver
    * @return long the value for the attribute codConver
    */
   public long getCodConver(){
      return codConver;
   }

   /**
    * Sets the new value for the attribute codConver
    * @param _codConver the new value for the attribute codConver
    */
   public void setCodConver(long _codConver){

      codConver = _codConver;
      codConverModified = true;
      codConverNull = false;
   }

   /**
    * Sets the null value for the codConver attribute
    */
   public void setNullCodConver(){
      codConver = 0L;

      codConverModified = true;
      codConverNull     = true;
   }

   /**
    * It calculates the sumatory of codConver attribute 
    * belonging to all the rows in the database who
    * fulfill the condition established in the where clause
    * @param _connection JDBC connection
    * @param _where criteria where clause
    * @return the calculated sumatory
    * @throws SQLException
    */
   public static double sumCodConver(Connection _connection,String _where) throws SQLException{
      return CenbdtMonedaConverDet.sumByCriteria(_connection,_where,"COD_CONVER");
   }

   /**
    * Check whether the codConver attribute
    * has a null value
    * @return true if the value of the codConver attribute is not established or it is established with null, false otherwise
    */
   public boolean isNullCodConver(){
      return codConverNull;

   }

   /**
    * Obtains the value of the attribute codMoneda
    * @return long the value for the attribute codMoneda
    */
   public long getCodMoneda(){
      return codMoneda;
   }

   /**
    * Sets the new value for the attribute codMoneda
    * @param _codMoneda the new value for the attribute codMoneda
    */
   public void setCodMoneda(long _codMoneda){

      codMoneda = _codMoneda;
      codMonedaModified = true;
      codMonedaNull = false;
   }

   /**
    * Sets the null value for the codMoneda attribute
    */
   public void setNullCodMoneda(){
      codMoneda = 0L;

      codMonedaModified = true;
      codMonedaNull     = true;
   }

   /**
    * It calculates the sumatory of codMoneda attribute 
    * belonging to all the rows in the database who
    * fulfill the condition established in the where clause
    * @param _connection JDBC connection
    * @param _where criteria where clause
    * @return the calculated sumatory
    * @throws SQLException
    */
   public static double sumCodMoneda(Connection _connection,String _where) throws SQLException{
      return CenbdtMonedaConverDet.sumByCriteria(_connection,_where,"COD_MONEDA");
   }

   /**
    * Check whether the codMoneda attribute
    * has a null value
    * @return true if the value of the codMoneda attribute is not established or it is established with null, false otherwise
    */
   public boolean isNullCodMoneda(){
      return codMonedaNull;

   }

   /**
    * Obtains the value of the attribute fechaIni
    *
    * @return Date the value for the attribute fechaIni
    */
   public Date getFechaIni(){
      return fechaIni;
   }

   /**
    * Sets the new value for the attribute fechaIni
    * The value is stored with all parts of the date
    * are set to zero except the year, month and day parts.
    * @param _fechaIni the new value for the attribute fechaIni
    */
   public void setFechaIni(Date _fechaIni){

      fechaIni = SQLLanguageHelper.simpleDateWithoutTime(_fechaIni);

      fechaIniModified = true;
      fechaIniNull = (fechaIni == null);
   }

   /**
    * Sets the new value for the attribute fechaIni
    * The value is stored with all parts of the date without any formatting
    * @param _fechaIni the new value for the attribute fechaIni
    */
   public void setFechaIniExtended(Date _fechaIni){

      fechaIni = _fechaIni;

      fechaIniModified = true;
      fechaIniNull = (fechaIni == null);
   }

   /**
    * Sets the null value for the fechaIni attribute
    */
   public void setNullFechaIni(){

   fechaIni = null;

      fechaIniModified = true;
      fechaIniNull     = true;
   }

   /**
    * Check whether the fechaIni attribute
    * has a null value
    * @return true if the value of the fechaIni attribute is not established or it is established with null, false otherwise
    */
   public boolean isNullFechaIni(){
      return fechaIniNull;

   }

   /**
    * Obtains the value of the attribute fechaFin
    *
    * @return Date the value for the attribute fechaFin
    */
   public Date getFechaFin(){
      return fechaFin;
   }

   /**
    * Sets the new value for the attribute fechaFin
    * The value is stored with all parts of the date
    * are set to zero except the year, month and day parts.
    * @param _fechaFin the new value for the attribute fechaFin
    */
   public void setFechaFin(Date _fechaFin){

      fechaFin = SQLLanguageHelper.simpleDateWithoutTime(_fechaFin);

      fechaFinModified = true;
      fechaFinNull = (fechaFin == null);
   }

   /**
    * Sets the new value for the attribute fechaFin
    * The value is stored with all parts of the date without any formatting
    * @param _fechaFin the new value for the attribute fechaFin
    */
   public void setFechaFinExtended(Date _fechaFin){

      fechaFin = _fechaFin;

      fechaFinModified = true;
      fechaFinNull = (fechaFin == null);
   }

   /**
    * Sets the null value for the fechaFin attribute
    */
   public void setNullFechaFin(){

   fechaFin = null;

      fechaFinModified = true;
      fechaFinNull     = true;
   }

   /**
    * Check whether the fechaFin attribute
    * has a null value
    * @return true if the value of the fechaFin attribute is not established or it is established with null, false otherwise
    */
   public boolean isNullFechaFin(){
      return fechaFinNull;

   }

   /**
    * Obtains the value of the attribute fecHorAct
    *
    * @return Date the value for the attribute fecHorAct
    */
   public Date getFecHorAct(){
      return fecHorAct;
   }

   /**
    * Sets the new value for the attribute fecHorAct
    * The value is stored with all parts of the date
    * are set to zero except the year, month and day parts.
    * @param _fecHorAct the new value for the attribute fecHorAct
    */
   public void setFecHorAct(Date _fecHorAct){

      fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);

      fecHorActModified = true;
      fecHorActNull = (fecHorAct == null);
   }

   /**
    * Sets the new value for the attribute fecHorAct
    * The value is stored with all parts of the date without any formatting
    * @param _fecHorAct the new value for the attribute fecHorAct
    */
   public void setFecHorActExtended(Date _fecHorAct){

      fecHorAct = _fecHorAct;

      fecHorActModified = true;
      fecHorActNull = (fecHorAct == null);
   }

   /**
    * Sets the null value for the fecHorAct attribute
    */
   public void setNullFecHorAct(){

   fecHorAct = null;

      fecHorActModified = true;
      fecHorActNull     = true;
   }

   /**
    * Check whether the fecHorAct attribute
    * has a null value
    * @return true if the value of the fecHorAct attribute is not established or it is established with null, false otherwise
    */
   public boolean isNullFecHorAct(){
      return fecHorActNull;

   }

   /**
    * Obtains the value of the attribute codUsuarioAct
    *
    * @return String the value for the attribute codUsuarioAct
    */
   public String getCodUsuarioAct(){
      if(codUsuarioAct == null){
      	return "";
      }else if(codUsuarioAct.equals("null")){
      	return "";
      } else {
      	return codUsuarioAct;
      }
   
   }

   /**
    * Sets the new value for the attribute codUsuarioAct
    * @param _codUsuarioAct the new value for the attribute codUsuarioAct
    */
   public void setCodUsuarioAct(String _codUsuarioAct){

      codUsuarioAct = _codUsuarioAct;
   
      codUsuarioActModified = true;
      codUsuarioActNull = (codUsuarioAct == null);
   }

   /**
    * Sets the null value for the codUsuarioAct attribute
    */
   public void setNullCodUsuarioAct(){

   codUsuarioAct = null;
   
      codUsuarioActModified = true;
      codUsuarioActNull     = true;
   }

   /**
    * Check whether the codUsuarioAct attribute
    * has a null value
    * @return true if the value of the codUsuarioAct attribute is not established or it is established with null, false otherwise
    */
   public boolean isNullCodUsuarioAct(){
      return codUsuarioActNull;
   
   }

   /**
    * Obtains the value of the attribute optimistLock
    * @return long the value for the attribute optimistLock
    */
   public long getOptimistLock(){
      return optimistLock;
   }

   /**
    * Sets the new value for the attribute optimistLock
    * @param _optimistLock the new value for the attribute optimistLock
    */
   public void setOptimistLock(long _optimistLock){

      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
   }

   /**
    * Sets the null value for the optimistLock attribute
    */
   public void setNullOptimistLock(){
      optimistLock = 0L;

      optimistLockModified = true;
      optimistLockNull     = true;
   }

   /**
    * It calculates the sumatory of optimistLock attribute 
    * belonging to all the rows in the database who
    * fulfill the condition established in the where clause
    * @param _connection JDBC connection
    * @param _where criteria where clause
    * @return the calculated sumatory
    * @throws SQLException
    */
   public static double sumOptimistLock(Connection _connection,String _where) throws SQLException{
      return CenbdtMonedaConverDet.sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
   }

   /**
    * Check whether the optimistLock attribute
    * has a null value
    * @return true if the value of the optimistLock attribute is not established or it is established with null, false otherwise
    */
   public boolean isNullOptimistLock(){
      return optimistLockNull;

   }

   /**
    * Obtains the value of the attribute factorConv
    * @return double the value for the attribute factorConv
    */
   public double getFactorConv(){
      return factorConv;
   }

   /**
    * Sets the new value for the attribute factorConv
    * @param _factorConv the new value for the attribute factorConv
    */
   public void setFactorConv(double _factorConv){

      factorConv = _factorConv;
      factorConvModified = true;
      factorConvNull = false;
   }

   /**
    * Sets the null value for the factorConv attribute
    */
   public void setNullFactorConv(){
      factorConv = 0.0d;

      factorConvModified = true;
      factorConvNull     = true;
   }

   /**
    * It calculates the sumatory of factorConv attribute 
    * belonging to all the rows in the database who
    * fulfill the condition established in the where clause
    * @param _connection JDBC connection
    * @param _where criteria where clause
    * @return the calculated sumatory
    * @throws SQLException
    */
   public static double sumFactorConv(Connection _connection,String _where) throws SQLException{
      return CenbdtMonedaConverDet.sumByCriteria(_connection,_where,"FACTOR_CONV");
   }

   /**
    * Check whether the factorConv attribute
    * has a null value
    * @return true if the value of the factorConv attribute is not established or it is established with null, false otherwise
    */
   public boolean isNullFactorConv(){
      return factorConvNull;

   }

   /**
    * Generates a new object of the class CenbdtMonedaConverDet holding a copy of the values of this object
    * @return new object @see{CenbdtMonedaConverDet}
    */
   public CenbdtMonedaConverDet copy(){

      CenbdtMonedaConverDet newObj = new CenbdtMonedaConverDet();
      if(codConverNull){
      
         newObj.setNullCodConver();
      }else{
         newObj.setCodConver(this.getCodConver());
      }
      
      if(codMonedaNull){
      
         newObj.setNullCodMoneda();
      }else{
         newObj.setCodMoneda(this.getCodMoneda());
      }
      
      if(fechaIniNull){
      
         newObj.setNullFechaIni();
      }else{
         newObj.setFechaIni(this.getFechaIni());
      }
      
      if(fechaFinNull){
      
         newObj.setNullFechaFin();
      }else{
         newObj.setFechaFin(this.getFechaFin());
      }
      
      if(fecHorActNull){
      
         newObj.setNullFecHorAct();
      }else{
         newObj.setFecHorAct(this.getFecHorAct());
      }
      
      if(codUsuarioActNull){
      
         newObj.setNullCodUsuarioAct();
      }else{
         newObj.setCodUsuarioAct(this.getCodUsuarioAct());
      }
      if(optimistLockNull){
      
         newObj.setNullOptimistLock();
      }else{
         newObj.setOptimistLock(this.getOptimistLock());
      }
      
      if(factorConvNull){
      
         newObj.setNullFactorConv();
      }else{
         newObj.setFactorConv(this.getFactorConv());
      }
      
      return newObj;
   }

   /**
    * Insert method
    * The SQL sentence is generated dynamically, including only
    * the modified attributes.
    * @param _connection JDBC connection
    * @return True if the insert had success, false otherwise
    * @throws SQLException
    */
   public boolean insert(Connection _connection) throws SQLException{
      // we check each of the members that were modified
      // marking the right columns and the right question marks
      // for substitution in the Prepared Statement
      StringBuffer strColumns = new StringBuffer(112);
      StringBuffer strValues  = new StringBuffer(24);
      char cFirstTime = ' ';

      if(codConverModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_CONVER");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if(codMonedaModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_MONEDA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if(fechaIniModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FECHA_INI");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if(fechaFinModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FECHA_FIN");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if(fecHorActModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FEC_HOR_ACT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if(codUsuarioActModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_USUARIO_ACT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if(factorConvModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FACTOR_CONV");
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


      // now we form the sentence
      StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENBDT_MONEDA_CONVER_DET(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");

      PreparedStatement ps = null;
      int iIndex = 1;
      // now the insertion of attributes values in the sentence
      try{
         ps = _connection.prepareStatement(strSentence.toString());
         if(codConverModified){
            if(codConverNull){
               ps.setNull(iIndex, Types.NUMERIC);
            }else{
               ps.setLong(iIndex, codConver);
            }
            iIndex++;
         }
         if(codMonedaModified){
            if(codMonedaNull){
               ps.setNull(iIndex, Types.NUMERIC);
            }else{
               ps.setLong(iIndex, codMoneda);
            }
            iIndex++;
         }
         if(fechaIniModified){
            if(fechaIniNull){
               ps.setNull(iIndex, Types.DATE);
            }else{
               ps.setTimestamp(iIndex, new Timestamp(fechaIni.getTime()));
            }
            iIndex++;
         }
         if(fechaFinModified){
            if(fechaFinNull){
               ps.setNull(iIndex, Types.DATE);
            }else{
               ps.setTimestamp(iIndex, new Timestamp(fechaFin.getTime()));
            }
            iIndex++;
         }
         if(fecHorActModified){
            if(fecHorActNull){
               ps.setNull(iIndex, Types.DATE);
            }else{
               ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
         }
         if(codUsuarioActModified){
            if(codUsuarioActNull){
               ps.setNull(iIndex, Types.VARCHAR);
            }else{
               ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
         }
         if(factorConvModified){
            if(factorConvNull){
               ps.setNull(iIndex, Types.DOUBLE);
            }else{
               ps.setDouble(iIndex, factorConv);
            }
            iIndex++;
         }

         ps.setLong(iIndex,1);

         setOptimistLock(1);
         // and now, the sentence is executed
         ps.executeUpdate();
      }finally{
         if(ps != null)
            ps.close();
      }

      return true;
   }

   /**
    * Insert method
    * @param _connection JDBC connection
    * @return True if the insert had success, false otherwise
    * @throws SQLException
    */
   public boolean insertAll(Connection _connection) throws SQLException{
      PreparedStatement ps = null;
      int iIndex = 1;
      // we form the sentence
      try{
         ps = _connection.prepareStatement(SQL_INSERT_ALL);
         if(codConverNull){
            ps.setNull(iIndex, Types.NUMERIC);
         }else{
            ps.setLong(iIndex, codConver);
         }
         iIndex++;
         if(codMonedaNull){
            ps.setNull(iIndex, Types.NUMERIC);
         }else{
            ps.setLong(iIndex, codMoneda);
         }
         iIndex++;
         if(fechaIniNull){
            ps.setNull(iIndex, Types.DATE);
         }else{
            ps.setTimestamp(iIndex, new Timestamp(fechaIni.getTime()));
         }
         iIndex++;
         if(fechaFinNull){
            ps.setNull(iIndex, Types.DATE);
         }else{
            ps.setTimestamp(iIndex, new Timestamp(fechaFin.getTime()));
         }
         iIndex++;
         if(fecHorActNull){
            ps.setNull(iIndex, Types.DATE);
         }else{
            ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
         }
         iIndex++;
         if(codUsuarioActNull){
            ps.setNull(iIndex, Types.VARCHAR);
         }else{
            ps.setString(iIndex, codUsuarioAct);
         }
         iIndex++;
         if(factorConvNull){
            ps.setNull(iIndex, Types.DOUBLE);
         }else{
            ps.setDouble(iIndex, factorConv);
         }
         iIndex++;
         ps.setLong(iIndex,1);

         setOptimistLock(1);
         // now they are executed
         ps.executeUpdate();
      }finally{
         if(ps != null)
            ps.close();
      }

      return true;
   }

   /**
    * Update method.
    * The SQL sentence is generated dynamically and only updates
    * the modified attributes.
    * @param _connection JDBC connection
    * @return True if the update had success, false otherwise
    * @throws SQLException, GcgcCorruptedRegisterException throws this exception if the optimist lock control detects a corrupted register
    */
   public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
      // we check each of the modified attributes in order to formate
      // accordingly the SQL sentence
      StringBuffer strSet  = new StringBuffer(128);

      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1;
      

      if(codConverModified){
         strSet.append(cFirstTime);
         strSet.append("COD_CONVER");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if(codMonedaModified){
         strSet.append(cFirstTime);
         strSet.append("COD_MONEDA");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if(fechaIniModified){
         strSet.append(cFirstTime);
         strSet.append("FECHA_INI");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if(fechaFinModified){
         strSet.append(cFirstTime);
         strSet.append("FECHA_FIN");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if(fecHorActModified){
         strSet.append(cFirstTime);
         strSet.append("FEC_HOR_ACT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if(codUsuarioActModified){
         strSet.append(cFirstTime);
         strSet.append("COD_USUARIO_ACT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if(factorConvModified){
         strSet.append(cFirstTime);
         strSet.append("FACTOR_CONV");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");


      // only if we have at least one modified column, the update of
      // the database will be done
      if(hasColumnToUpdate){
         // the sentence is formed
         StringBuffer strSentence = new StringBuffer(124 + strSet.length());
         strSentence.append("UPDATE CENBDT_MONEDA_CONVER_DET SET ");
         strSentence.append(strSet);
         strSentence.append(" WHERE COD_CONVER=? AND COD_MONEDA=? AND FECHA_INI=? AND FECHA_FIN=? AND OPTIMIST_LOCK=?");

         PreparedStatement ps = null;
         int iIndex = 1;

         // now the updation is done
         try{
            ps = _connection.prepareStatement(strSentence.toString());
            if(codConverModified){
               if(codConverNull){
                  ps.setNull(iIndex, Types.NUMERIC);
               }else{
                  ps.setLong(iIndex, codConver);
               }
               iIndex++;
            }
            if(codMonedaModified){
               if(codMonedaNull){
                  ps.setNull(iIndex, Types.NUMERIC);
               }else{
                  ps.setLong(iIndex, codMoneda);
               }
               iIndex++;
            }
            if(fechaIniModified){
               if(fechaIniNull){
                  ps.setNull(iIndex, Types.DATE);
               }else{
                  ps.setTimestamp(iIndex, new Timestamp(fechaIni.getTime()));
               }
               iIndex++;
            }
            if(fechaFinModified){
               if(fechaFinNull){
                  ps.setNull(iIndex, Types.DATE);
               }else{
                  ps.setTimestamp(iIndex, new Timestamp(fechaFin.getTime()));
               }
               iIndex++;
            }
            if(fecHorActModified){
               if(fecHorActNull){
                  ps.setNull(iIndex, Types.DATE);
               }else{
                  ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
               }
               iIndex++;
            }
            if(codUsuarioActModified){
               if(codUsuarioActNull){
                  ps.setNull(iIndex, Types.VARCHAR);
               }else{
                  ps.setString(iIndex, codUsuarioAct);
               }
               iIndex++;
            }
            if(factorConvModified){
               if(factorConvNull){
                  ps.setNull(iIndex, Types.DOUBLE);
               }else{
                  ps.setDouble(iIndex, factorConv);
               }
               iIndex++;
            }
            if(optimistLock < 99){
               lNextOptimistLock = optimistLock + 1;
            }else{
               lNextOptimistLock = 1;
            }
            ps.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            ps.setLong(iIndex, this.codConver);

            iIndex++;
            ps.setLong(iIndex, this.codMoneda);

            iIndex++;
            ps.setTimestamp(iIndex, new Timestamp(this.fechaIni.getTime()));

            iIndex++;
            ps.setTimestamp(iIndex, new Timestamp(this.fechaFin.getTime()));

            iIndex++;
            ps.setLong(iIndex, this.optimistLock);

            // and the sentence is executed
            if(ps.executeUpdate() == 0)
               throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MONEDA_CONVER_DET");
         }finally{
            if(ps != null)
               ps.close();
         }
         setOptimistLock(lNextOptimistLock);
      }

      return true;
   }

   /**
    * Delete method
    * @param _connection JDBC connection
    * @return True if the deletion had success, false otherwise
    * @throws SQLException, GcgcCorruptedRegisterException throws this exception if the optimist lock control detects a corrupted register
    */
   public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
      PreparedStatement ps = null;
      int iIndex = 1;
      // we form the SQL sentence
      try{
         ps = _connection.prepareStatement(SQL_DELETE);
         ps.setLong(iIndex, codConver);
         iIndex++;
         ps.setLong(iIndex, codMoneda);
         iIndex++;
         ps.setTimestamp(iIndex, new Timestamp(fechaIni.getTime()));
         iIndex++;
         ps.setTimestamp(iIndex, new Timestamp(fechaFin.getTime()));
         iIndex++;
         ps.setLong(iIndex, optimistLock);

         // and now, the sentence is executed
         if(ps.executeUpdate() == 0)
            throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MONEDA_CONVER_DET");
      }finally{
         if(ps != null)
            ps.close();
      }

      return true;
   }

   /**
    * Static read method
    * @param _connection JDBC connection
    * @param _codConver long
    * @param _codMoneda long
    * @param _fechaIni Date
    * @param _fechaFin Date
    * @return the instance of the CenbdtMonedaConverDet; if there is no row having such a key combination returns null
    * @throws SQLException
    */
   public static CenbdtMonedaConverDet read(Connection _connection, long _codConver, long _codMoneda, Date _fechaIni, Date _fechaFin) throws SQLException{
      // The read CenbdtMonedaConverDet instance will be stored in here
      CenbdtMonedaConverDet refCenbdtMonedaConverDet = new CenbdtMonedaConverDet();

      PreparedStatement ps = null;
      int iIndex = 1;
      // Now we switch the key values with the question marks in SQL_READ,
      // and we execute.
      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _codConver);
      iIndex++;
      ps.setLong(iIndex, _codMoneda);
      iIndex++;
      ps.setTimestamp(iIndex, new Timestamp(_fechaIni.getTime()));
      iIndex++;
      ps.setTimestamp(iIndex, new Timestamp(_fechaFin.getTime()));
      iIndex++;
      ResultSet rs = ps.executeQuery();

      // it must generate a unique entry in the result set, if it exists
      if(rs.next()){

         // the information is loaded in the instance
         refCenbdtMonedaConverDet.loadResultSet(rs);
      }else{
         refCenbdtMonedaConverDet = null;
      }

      // close resources
      ps.close();
      return refCenbdtMonedaConverDet;
   }

   /**
    * This method loads the data from the result set to the
    * attributes of this object
    * @param _rs JDBC result set @see{ResultSet}
    * @throws SQLException
    */
   public void loadResultSet(ResultSet _rs) throws SQLException{
      this.codConver = _rs.getLong("COD_CONVER");
      this.codConverNull = _rs.wasNull();

      this.codMoneda = _rs.getLong("COD_MONEDA");
      this.codMonedaNull = _rs.wasNull();
      if(_rs.getDate("FECHA_INI") != null)
         this.fechaIni = new Date(_rs.getDate("FECHA_INI").getTime());
      else
          this.fechaIni = null;
      this.fechaIniNull = _rs.wasNull();
      if(_rs.getDate("FECHA_FIN") != null)
         this.fechaFin = new Date(_rs.getDate("FECHA_FIN").getTime());
      else
          this.fechaFin = null;
      this.fechaFinNull = _rs.wasNull();
      if(_rs.getDate("FEC_HOR_ACT") != null)
         this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
      else
          this.fecHorAct = null;
      this.fecHorActNull = _rs.wasNull();
      this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
      this.codUsuarioActNull = _rs.wasNull();
      this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
      this.optimistLockNull = _rs.wasNull();
      this.factorConv = _rs.getDouble("FACTOR_CONV");
      this.factorConvNull = _rs.wasNull();

   }

   /**
    * Static search method
    * @param _connection JDBC connection
    * @param _where criteria where clause
    * @param _sort order by where clause
    * @return a Vector with the CenbdtMonedaConverDet instances found
    * @throws SQLException
    */
   public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
      String query = "SELECT * FROM CENBDT_MONEDA_CONVER_DET ";
      if ((_where != null) && (_where.trim().length() > 0)){
         query += "WHERE " + _where + " ";
      }
      if ((_sort != null) && (_sort.trim().length() > 0)){
         query += " ORDER BY " + _sort + " ";
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);

      Vector myCenbdtMonedaConverDetes = new Vector();
      while(ls_rs.next()){
         CenbdtMonedaConverDet myCenbdtMonedaConverDet = new CenbdtMonedaConverDet();
         myCenbdtMonedaConverDet.loadResultSet(ls_rs);
         myCenbdtMonedaConverDetes.addElement(myCenbdtMonedaConverDet);
      }
      ls_rs.close();
      myStatement.close();

      return myCenbdtMonedaConverDetes;
   }


   /**
    * Static count by criteria method
    * @param _connection JDBC connection
    * @param _where criteria where clause
    * @return the number of records in the table fulfilling the criteria
    * @throws SQLException
    */
   public static long countByCriteria(Connection _connection, String _where) throws SQLException{
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_MONEDA_CONVER_DET ";
      if ((_where != null) && (_where.trim().length() > 0)){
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
    * Static sum by criteria method
    * @param _connection JDBC connection
    * @param _where criteria where clause
    * @param _columnName name of the column over which the sum is going to be calculated
    * @return the calculated sum
    * @throws SQLException
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_MONEDA_CONVER_DET ";
      if ((_where != null) && (_where.trim().length() > 0)){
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
    * Applies an SQL aggregate function to a column over the rows
    * fulfilling the criteria
    * @param _connection JDBC connection
    * @param _where criteria where clause
    * @param _columnName name of the column
    * @param _function name of the SQL function
    * @return the calculated value, or null if there is no result row
    * @throws SQLException
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_MONEDA_CONVER_DET ";
      if ((_where != null) && (_where.trim().length() > 0)){
         query += "WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      if(ls_rs.next()){
         obj_result = ls_rs.getObject("CALCULATION");
         if(obj_result instanceof BigDecimal){
         		obj_result = new Double(((BigDecimal)obj_result).doubleValue());
         }else if(obj_result instanceof Timestamp){
         		obj_result = new Date(((Timestamp)obj_result).getTime());
         }
      }

      ls_rs.close();
      myStatement.close();

      return obj_result;
   } 
   
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
   	  return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
   	  return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   /**
    * Method to calculate a new identifier value for the
    * attributes of the key attributes
    * @param _connection JDBC connection
    */
   public void newId(Connection _connection) throws SQLException{
   }

   /**
    * Method to calculate a new identifier value for the
    * attributes of the key attributes
    * @throws SQLException
    */
   public void newId() throws SQLException{
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try{
         conn = refPool.getConnection();
         newId(conn);
      }finally{
         if(conn != null){
            refPool.freeConnection(conn);
         }
      }
   }
}
