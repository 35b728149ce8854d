/*
 * Maps one row of table CENMAN_EM_AC_MTO_MATERIAL to a mutable object and writes it back through
 * JDBC. Each of the thirteen columns has a bit in two short masks: __flagsNul records which
 * columns hold SQL NULL, and __flagsMod records which were set since the last load or write. Every
 * setter updates both masks, and insert and update build their SQL from the modified bits.
 * loadResultSet fills the fields from the current row of a ResultSet and clears the modified bits,
 * so read, search and the iterator all return objects with nothing pending. OPTIMIST_LOCK acts as
 * a version: inserts write 1, while update and delete match the stored value and update advances
 * it. Static helpers run COUNT, SUM, MAX and MIN over a WHERE fragment supplied by the caller.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Persistence object for table CENMAN_EM_AC_MTO_MATERIAL.
 */
public class CenmanEmAcMtoMaterial {

   // Insert sql
   private static final String SQL_INSERT_ALL =
      "INSERT INTO CENMAN_EM_AC_MTO_MATERIAL(ID_MATERIAL,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_ACCION_MTO,DES_MATERIAL,COD_AMBITO,CAN_PREVISTA,IMP_UNITARIO,IMP_TOTAL,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	// Delete physical sql
	private static final String SQL_DELETE =
		"DELETE FROM CENMAN_EM_AC_MTO_MATERIAL WHERE ID_MATERIAL=? AND OPTIMIST_LOCK=?";

   // Read sql
   private static final String SQL_READ =
      "SELECT * FROM CENMAN_EM_AC_MTO_MATERIAL WHERE ID_MATERIAL=?";

   //
   // Attributes
   //

   private long idMaterial ;
   /**
    * Date fields are null exactly when their null bit is set, because every setter and
    * loadResultSet keep the two in step; insert and update rely on that when they call getTime
    * whenever the bit is clear.
    */
   private java.sql.Date createDate ;
   private java.sql.Date updateDate ;
   private String updateUser ;
   private String updateProgram ;
   private long optimistLock ;
   private long idAccionMto ;
   private String desMaterial ;
   private String codAmbito ;
   private double canPrevista ;
   private double impUnitario ;
   private double impTotal ;
   private String observaciones ;

   /**
    * A set bit means the column holds SQL NULL. The bits are 1 ID_MATERIAL, 2 CREATE_DATE, 4
    * UPDATE_DATE, 8 UPDATE_USER, 16 UPDATE_PROGRAM, 32 OPTIMIST_LOCK, 64 ID_ACCION_MTO, 128
    * DES_MATERIAL, 256 COD_AMBITO, 512 CAN_PREVISTA, 1024 IMP_UNITARIO, 2048 IMP_TOTAL and 4096
    * OBSERVACIONES. Starting at -1 sets every bit, so a new object reports every column as null
    * until a setter or loadResultSet clears it.
    */
   private short __flagsNul  = -1;
   /**
    * Uses the same bit layout as __flagsNul and marks columns set since the last load or
    * successful write. insert and update send only the columns whose bit is set here, and starting
    * at zero means a new object has nothing pending.
    */
   private short __flagsMod  = 0;

   public long getIdMaterial(){
        return idMaterial;
   }

   public void setIdMaterial(long _idMaterial){
      idMaterial = _idMaterial;
     __flagsMod |= 1;
      // The int result of the & is narrowed back to short by the compound assignment. For example,
      // -1 & 0xfffe becomes (short)0xfffe = -2, which clears bit 1 and keeps the unused higher
      // bits set.
      __flagsNul &= 0xfffe;
   }

   /**
    * Stores 0 because a primitive long cannot hold null; only the null bit makes insert and update
    * bind SQL NULL for this column.
    */
   public void setNullIdMaterial(){
      idMaterial = 0;
     __flagsMod |= 1;
      __flagsNul |= 1;
   }

   /**
    * Sums ID_MATERIAL over the rows matching _where through sumByCriteria; each sum method below
    * follows the same pattern for its own column.
    */
   public static double sumIdMaterial(Connection _connection, String _where)throws SQLException {
       return sumByCriteria(_connection, _where, "ID_MATERIAL");
   }

   public boolean isNullIdMaterial(){
    return ((__flagsNul & 1) != 0);
   }

   public java.sql.Date getCreateDate(){
        return createDate;
   }

   public void setCreateDate(java.sql.Date _createDate){
      // The stored value is whatever SQLLanguageHelper.simpleDateWithoutTime returns. The null bit
      // follows that stored result rather than the argument, so a null argument marks CREATE_DATE
      // null.
      createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
     __flagsMod |= 2;
      __flagsNul =(short) (createDate==null? __flagsNul | 2 : __flagsNul & 0xfffd);
   }

   /**
    * Stores the date exactly as given, skipping the SQLLanguageHelper conversion that
    * setCreateDate applies; null handling is the same.
    */
   public void setCreateDateExtended(java.sql.Date _createDate){
      createDate = _createDate;
     __flagsMod |= 2;
      __flagsNul =(short) (createDate==null? __flagsNul | 2 : __flagsNul & 0xfffd);
   }

   public void setNullCreateDate(){
      createDate = null;
     __flagsMod |= 2;
      __flagsNul |= 2;
   }

   public boolean isNullCreateDate(){
    return ((__flagsNul & 2) != 0);
   }

   public java.sql.Date getUpdateDate(){
        return updateDate;
   }

   public void setUpdateDate(java.sql.Date _updateDate){
      updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
     __flagsMod |= 4;
      __flagsNul =(short) (updateDate==null? __flagsNul | 4 : __flagsNul & 0xfffb);
   }

   public void setUpdateDateExtended(java.sql.Date _updateDate){
      updateDate = _updateDate;
     __flagsMod |= 4;
      __flagsNul =(short) (updateDate==null? __flagsNul | 4 : __flagsNul & 0xfffb);
   }

   public void setNullUpdateDate(){
      updateDate = null;
     __flagsMod |= 4;
      __flagsNul |= 4;
   }

   public boolean isNullUpdateDate(){
    return ((__flagsNul & 4) != 0);
   }

   /**
    * Returns "" both for a null field and for the literal text "null", so the result cannot tell
    * these apart from an empty value; isNullUpdateUser reads the bit instead.
    */
   public String getUpdateUser(){
        if (updateUser == null)
            return "";

        if (updateUser.equals("null"))
            return "";

        return updateUser;
   }

   public void setUpdateUser(String _updateUser){
      // A null argument marks the column null. Any other string, including "" or "null", is stored
      // and later bound exactly as given.
      updateUser = _updateUser;
     __flagsMod |= 8;
      __flagsNul =(short) (updateUser==null? __flagsNul | 8 : __flagsNul & 0xfff7);
   }

   public void setNullUpdateUser(){
      updateUser = null;
     __flagsMod |= 8;
      __flagsNul |= 8;
   }

   public boolean isNullUpdateUser(){
    return ((__flagsNul & 8) != 0);
   }

   public String getUpdateProgram(){
        if (updateProgram == null)
            return "";

        if (updateProgram.equals("null"))
            return "";

        return updateProgram;
   }

   public void setUpdateProgram(String _updateProgram){
      updateProgram = _updateProgram;
     __flagsMod |= 16;
      __flagsNul =(short) (updateProgram==null? __flagsNul | 16 : __flagsNul & 0xffef);
   }

   public void setNullUpdateProgram(){
      updateProgram = null;
     __flagsMod |= 16;
      __flagsNul |= 16;
   }

   public boolean isNullUpdateProgram(){
    return ((__flagsNul & 16) != 0);
   }

   public long getOptimistLock(){
        return optimistLock;
   }

   /**
    * Setting the lock by hand changes the value that update and delete match in their WHERE
    * clause, but insert ignores it and always writes 1.
    */
   public void setOptimistLock(long _optimistLock){
      optimistLock = _optimistLock;
     __flagsMod |= 32;
      __flagsNul &= 0xffdf;
   }

   public void setNullOptimistLock(){
      optimistLock = 0;
     __flagsMod |= 32;
      __flagsNul |= 32;
   }

   public static double sumOptimistLock(Connection _connection, String _where)throws SQLException {
       return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }

   public boolean isNullOptimistLock(){
    return ((__flagsNul & 32) != 0);
   }

   public long getIdAccionMto(){
        return idAccionMto;
   }

   public void setIdAccionMto(long _idAccionMto){
      idAccionMto = _idAccionMto;
     __flagsMod |= 64;
      __flagsNul &= 0xffbf;
   }

   public void setNullIdAccionMto(){
      idAccionMto = 0;
     __flagsMod |= 64;
      __flagsNul |= 64;
   }

   public static double sumIdAccionMto(Connection _connection, String _where)throws SQLException {
       return sumByCriteria(_connection, _where, "ID_ACCION_MTO");
   }

   public boolean isNullIdAccionMto(){
    return ((__flagsNul & 64) != 0);
   }

   public String getDesMaterial(){
        if (desMaterial == null)
            return "";

        if (desMaterial.equals("null"))
            return "";

        return desMaterial;
   }

   public void setDesMaterial(String _desMaterial){
      desMaterial = _desMaterial;
     __flagsMod |= 128;
      __flagsNul =(short) (desMaterial==null? __flagsNul | 128 : __flagsNul & 0xff7f);
   }

   public void setNullDesMaterial(){
      desMaterial = null;
     __flagsMod |= 128;
      __flagsNul |= 128;
   }

   public boolean isNullDesMaterial(){
    return ((__flagsNul & 128) != 0);
   }

   public String getCodAmbito(){
        if (codAmbito == null)
            return "";

        if (codAmbito.equals("null"))
            return "";

        return codAmbito;
   }

   public void setCodAmbito(String _codAmbito){
      codAmbito = _codAmbito;
     __flagsMod |= 256;
      __flagsNul =(short) (codAmbito==null? __flagsNul | 256 : __flagsNul & 0xfeff);
   }

   public void setNullCodAmbito(){
      codAmbito = null;
     __flagsMod |= 256;
      __flagsNul |= 256;
   }

   public boolean isNullCodAmbito(){
    return ((__flagsNul & 256) != 0);
   }

   public double getCanPrevista(){
        return canPrevista;
   }

   public void setCanPrevista(double _canPrevista){
      canPrevista = _canPrevista;
     __flagsMod |= 512;
      __flagsNul &= 0xfdff;
   }

   public void setNullCanPrevista(){
      canPrevista = 0.0;
     __flagsMod |= 512;
      __flagsNul |= 512;
   }

   public static double sumCanPrevista(Connection _connection, String _where)throws SQLException {
       return sumByCriteria(_connection, _where, "CAN_PREVISTA");
   }

   public boolean isNullCanPrevista(){
    return ((__flagsNul & 512) != 0);
   }

   public double getImpUnitario(){
        return impUnitario;
   }

   public void setImpUnitario(double _impUnitario){
      impUnitario = _impUnitario;
     __flagsMod |= 1024;
      __flagsNul &= 0xfbff;
   }

   public void setNullImpUnitario(){
      impUnitario = 0.0;
     __flagsMod |= 1024;
      __flagsNul |= 1024;
   }

   public static double sumImpUnitario(Connection _connection, String _where)throws SQLException {
       return sumByCriteria(_connection, _where, "IMP_UNITARIO");
   }

   public boolean isNullImpUnitario(){
    return ((__flagsNul & 1024) != 0);
   }

   public double getImpTotal(){
        return impTotal;
   }

   public void setImpTotal(double _impTotal){
      impTotal = _impTotal;
     __flagsMod |= 2048;
      __flagsNul &= 0xf7ff;
   }

   public void setNullImpTotal(){
      impTotal = 0.0;
     __flagsMod |= 2048;
      __flagsNul |= 2048;
   }

   public static double sumImpTotal(Connection _connection, String _where)throws SQLException {
       return sumByCriteria(_connection, _where, "IMP_TOTAL");
   }

   public boolean isNullImpTotal(){
    return ((__flagsNul & 2048) != 0);
   }

   public String getObservaciones(){
        if (observaciones == null)
            return "";

        if (observaciones.equals("null"))
            return "";

        return observaciones;
   }

   public void setObservaciones(String _observaciones){
      observaciones = _observaciones;
     __flagsMod |= 4096;
      __flagsNul =(short) (observaciones==null? __flagsNul | 4096 : __flagsNul & 0xefff);
   }

   public void setNullObservaciones(){
      observaciones = null;
     __flagsMod |= 4096;
      __flagsNul |= 4096;
   }

   public boolean isNullObservaciones(){
    return ((__flagsNul & 4096) != 0);
   }

   /**
    * Builds the copy by calling each setter or setNull method on a new object, so the copy has all
    * thirteen modified bits set and an insert of it writes every column. Values pass through the
    * getters and plain setters: a string field holding "null" arrives as "", and both dates go
    * again through the simpleDateWithoutTime conversion.
    */
   public CenmanEmAcMtoMaterial copy(){
      CenmanEmAcMtoMaterial newObj = new CenmanEmAcMtoMaterial();

      if ((__flagsNul & 1) != 0)
         newObj.setNullIdMaterial();
      else
         newObj.setIdMaterial(getIdMaterial());

      if ((__flagsNul & 2) != 0)
         newObj.setNullCreateDate();
      else
         newObj.setCreateDate(getCreateDate());

      if ((__flagsNul & 4) != 0)
         newObj.setNullUpdateDate();
      else
         newObj.setUpdateDate(getUpdateDate());

      if ((__flagsNul & 8) != 0)
         newObj.setNullUpdateUser();
      else
         newObj.setUpdateUser(getUpdateUser());

      if ((__flagsNul & 16) != 0)
         newObj.setNullUpdateProgram();
      else
         newObj.setUpdateProgram(getUpdateProgram());

      if ((__flagsNul & 32) != 0)
         newObj.setNullOptimistLock();
      else
         newObj.setOptimistLock(getOptimistLock());

      if ((__flagsNul & 64) != 0)
         newObj.setNullIdAccionMto();
      else
         newObj.setIdAccionMto(getIdAccionMto());

      if ((__flagsNul & 128) != 0)
         newObj.setNullDesMaterial();
      else
         newObj.setDesMaterial(getDesMaterial());

      if ((__flagsNul & 256) != 0)
         newObj.setNullCodAmbito();
      else
         newObj.setCodAmbito(getCodAmbito());

      if ((__flagsNul & 512) != 0)
         newObj.setNullCanPrevista();
      else
         newObj.setCanPrevista(getCanPrevista());

      if ((__flagsNul & 1024) != 0)
         newObj.setNullImpUnitario();
      else
         newObj.setImpUnitario(getImpUnitario());

      if ((__flagsNul & 2048) != 0)
         newObj.setNullImpTotal();
      else
         newObj.setImpTotal(getImpTotal());

      if ((__flagsNul & 4096) != 0)
         newObj.setNullObservaciones();
      else
         newObj.setObservaciones(getObservaciones());

      return newObj;
   }

   /**
    * Clears modified bits 1 through 4096 one at a time and leaves any higher bits untouched. It
    * runs after each successful write and at the end of loadResultSet.
    */
   protected void resetModifiedFlags(){
	   __flagsMod &= 0xfffe;
	   __flagsMod &= 0xfffd;
	   __flagsMod &= 0xfffb;
	   __flagsMod &= 0xfff7;
	   __flagsMod &= 0xffef;
	   __flagsMod &= 0xffdf;
	   __flagsMod &= 0xffbf;
	   __flagsMod &= 0xff7f;
	   __flagsMod &= 0xfeff;
	   __flagsMod &= 0xfdff;
	   __flagsMod &= 0xfbff;
	   __flagsMod &= 0xf7ff;
	   __flagsMod &= 0xefff;
   }


    /**
     * Marks all thirteen columns as modified; delete calls this so that a deleted object, if
     * inserted again, writes every column.
     */
    protected void setModifiedFlags(){
	   
	   __flagsMod |= 1;
	   __flagsMod |= 2;
	   __flagsMod |= 4;
	   __flagsMod |= 8;
	   __flagsMod |= 16;
	   __flagsMod |= 32;
	   __flagsMod |= 64;
	   __flagsMod |= 128;
	   __flagsMod |= 256;
	   __flagsMod |= 512;
	   __flagsMod |= 1024;
	   __flagsMod |= 2048;
	   __flagsMod |= 4096;
   }

   /**
    *
    * Performs a dynamic insert on the current object.
    *
    * Only the modified columns and OPTIMIST_LOCK are written; always returns true.
    */
   public boolean insert(Connection _connection)throws SQLException {
      // The column and value lists are built in step from the same modified bits. cFirstTime
      // starts as a space and becomes a comma after the first column appended, which avoids a
      // leading comma.
      StringBuffer strColumns = new StringBuffer(191);
      StringBuffer strValues = new StringBuffer(39);

      char cFirstTime =  ' ';

      if ((__flagsMod & 1) != 0) {
         strColumns.append(cFirstTime).append('"').append("ID_MATERIAL").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }

      if ((__flagsMod & 2) != 0) {
         strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }

      if ((__flagsMod & 4) != 0) {
         strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }

      if ((__flagsMod & 8) != 0) {
         strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }

      if ((__flagsMod & 16) != 0) {
         strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }

      if ((__flagsMod & 64) != 0) {
         strColumns.append(cFirstTime).append('"').append("ID_ACCION_MTO").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }

      if ((__flagsMod & 128) != 0) {
         strColumns.append(cFirstTime).append('"').append("DES_MATERIAL").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }

      if ((__flagsMod & 256) != 0) {
         strColumns.append(cFirstTime).append('"').append("COD_AMBITO").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }

      if ((__flagsMod & 512) != 0) {
         strColumns.append(cFirstTime).append('"').append("CAN_PREVISTA").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }

      if ((__flagsMod & 1024) != 0) {
         strColumns.append(cFirstTime).append('"').append("IMP_UNITARIO").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }

      if ((__flagsMod & 2048) != 0) {
         strColumns.append(cFirstTime).append('"').append("IMP_TOTAL").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }

      if ((__flagsMod & 4096) != 0) {
         strColumns.append(cFirstTime).append('"').append("OBSERVACIONES").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }

      // OPTIMIST_LOCK is appended unconditionally and bit 32 is never tested above. With only
      // ID_MATERIAL and DES_MATERIAL modified, the sentence becomes INSERT INTO
      // CENMAN_EM_AC_MTO_MATERIAL( "ID_MATERIAL","DES_MATERIAL","OPTIMIST_LOCK") VALUES ( ?,?,?).
      // With nothing modified, only the lock column is inserted.
      strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';

      // 49 is the length of the fixed text: 12 for "INSERT INTO ", 25 for the table name, and 12
      // for the brackets and " VALUES ".
      StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO ").append("CENMAN_EM_AC_MTO_MATERIAL")
      .append('(').append(strColumns).append(") VALUES (")
      .append(strValues).append(')');

      PreparedStatement ps = null;
      try{
         ps = _connection.prepareStatement(strSentence.toString());

		// Parameters must be bound in the same order and under the same bit tests as the column
		// list above. iIndex advances only for columns that were appended, so the placeholders and
		// values stay aligned.
		int iIndex=1;

		 if ((__flagsMod & 1) != 0) {
		    if ((__flagsNul & 1) != 0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idMaterial);
			iIndex++;
         }

		 if ((__flagsMod & 2) != 0) {
		    // The date is bound as a Timestamp built from getTime, so any time of day kept in the
		    // java.sql.Date reaches the database. The null branch declares Types.DATE.
		    if ((__flagsNul & 2) != 0)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
         }

		 if ((__flagsMod & 4) != 0) {
		    if ((__flagsNul & 4) != 0)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
         }

		 if ((__flagsMod & 8) != 0) {
		    if ((__flagsNul & 8) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
         }

		 if ((__flagsMod & 16) != 0) {
		    if ((__flagsNul & 16) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
         }

		 if ((__flagsMod & 64) != 0) {
		    if ((__flagsNul & 64) != 0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idAccionMto);
			iIndex++;
         }

		 if ((__flagsMod & 128) != 0) {
		    if ((__flagsNul & 128) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, desMaterial);
			iIndex++;
         }

		 if ((__flagsMod & 256) != 0) {
		    if ((__flagsNul & 256) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codAmbito);
			iIndex++;
         }

		 if ((__flagsMod & 512) != 0) {
		    if ((__flagsNul & 512) != 0)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, canPrevista);
			iIndex++;
         }

		 if ((__flagsMod & 1024) != 0) {
		    if ((__flagsNul & 1024) != 0)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, impUnitario);
			iIndex++;
         }

		 if ((__flagsMod & 2048) != 0) {
		    if ((__flagsNul & 2048) != 0)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, impTotal);
			iIndex++;
         }

		 if ((__flagsMod & 4096) != 0) {
		    if ((__flagsNul & 4096) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, observaciones);
			iIndex++;
         }

		 // The lock placeholder is always the last one and always receives 1, and
		 // setOptimistLock(1) mirrors that value in memory before the statement runs.
		 ps.setLong(iIndex, 1);
         setOptimistLock(1);
		 ps.executeUpdate();
      }
      finally{
         if (ps != null)
            ps.close();
      }
     // Modified bits are cleared only after executeUpdate returns. If it throws, the bits stay set
     // and a retry sends the same columns, although the in-memory lock has already been set to 1.
     resetModifiedFlags();
      return true;
   }


	/**
	 *
	 * Performs an insert of all the fields of the class.
	 *
	 */
    public boolean insertAll(Connection _connection) throws SQLException {
		// Binds all thirteen placeholders in the column order of SQL_INSERT_ALL, whatever the
		// modified bits say, and uses only the null bits to choose setNull. Bit 32 is skipped
		// because OPTIMIST_LOCK is the last placeholder and always gets 1.
		PreparedStatement ps = null;

		int iIndex=1;

		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			 if ((__flagsNul & 1) != 0)
			    ps.setNull(iIndex, java.sql.Types.NUMERIC);
			 else
			    ps.setLong(iIndex, idMaterial);
			 iIndex++;

			 if ((__flagsNul & 2) != 0)
			    ps.setNull(iIndex, java.sql.Types.DATE);
			 else
			    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			 iIndex++;

			 if ((__flagsNul & 4) != 0)
			    ps.setNull(iIndex, java.sql.Types.DATE);
			 else
			    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			 iIndex++;

			 if ((__flagsNul & 8) != 0)
			    ps.setNull(iIndex, java.sql.Types.VARCHAR);
			 else
			    ps.setString(iIndex, updateUser);
			 iIndex++;

			 if ((__flagsNul & 16) != 0)
			    ps.setNull(iIndex, java.sql.Types.VARCHAR);
			 else
			    ps.setString(iIndex, updateProgram);
			 iIndex++;

			 if ((__flagsNul & 64) != 0)
			    ps.setNull(iIndex, java.sql.Types.NUMERIC);
			 else
			    ps.setLong(iIndex, idAccionMto);
			 iIndex++;

			 if ((__flagsNul & 128) != 0)
			    ps.setNull(iIndex, java.sql.Types.VARCHAR);
			 else
			    ps.setString(iIndex, desMaterial);
			 iIndex++;

			 if ((__flagsNul & 256) != 0)
			    ps.setNull(iIndex, java.sql.Types.VARCHAR);
			 else
			    ps.setString(iIndex, codAmbito);
			 iIndex++;

			 if ((__flagsNul & 512) != 0)
			    ps.setNull(iIndex, java.sql.Types.DOUBLE);
			 else
			    ps.setDouble(iIndex, canPrevista);
			 iIndex++;

			 if ((__flagsNul & 1024) != 0)
			    ps.setNull(iIndex, java.sql.Types.DOUBLE);
			 else
			    ps.setDouble(iIndex, impUnitario);
			 iIndex++;

			 if ((__flagsNul & 2048) != 0)
			    ps.setNull(iIndex, java.sql.Types.DOUBLE);
			 else
			    ps.setDouble(iIndex, impTotal);
			 iIndex++;

			 if ((__flagsNul & 4096) != 0)
			    ps.setNull(iIndex, java.sql.Types.VARCHAR);
			 else
			    ps.setString(iIndex, observaciones);
			 iIndex++;

			 ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally{
			if (ps != null)
			ps.close();
		}
    resetModifiedFlags();
		return true;
	}

	/**
	 *
	 * Updates the modified columns of the current object.
	 * If nothing has been changed the database is not touched; always returns true.
	 */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Builds the SET list from the modified bits in the same way insert builds its column
		// list, but column names are not quoted here.
		StringBuffer strSet = new StringBuffer(217);
		long lNextOptimistLock=1L;
        char cFirstTime =  ' ';
        // This flag ignores OPTIMIST_LOCK, so an object whose only change came from
        // setOptimistLock is not written at all.
        boolean hasColumnToUpdate = false;


		if ((__flagsMod & 1) != 0){
			strSet.append(cFirstTime).append("ID_MATERIAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 2) != 0){
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 4) != 0){
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 8) != 0){
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 16) != 0){
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 64) != 0){
			strSet.append(cFirstTime).append("ID_ACCION_MTO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 128) != 0){
			strSet.append(cFirstTime).append("DES_MATERIAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 256) != 0){
			strSet.append(cFirstTime).append("COD_AMBITO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 512) != 0){
			strSet.append(cFirstTime).append("CAN_PREVISTA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 1024) != 0){
			strSet.append(cFirstTime).append("IMP_UNITARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 2048) != 0){
			strSet.append(cFirstTime).append("IMP_TOTAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 4096) != 0){
			strSet.append(cFirstTime).append("OBSERVACIONES").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// OPTIMIST_LOCK=? is always the last SET entry, so parameters bind as: modified columns,
		// new lock, ID_MATERIAL, old lock. With only IMP_TOTAL modified, the sentence is UPDATE
		// CENMAN_EM_AC_MTO_MATERIAL SET  IMP_TOTAL=?,OPTIMIST_LOCK=? WHERE ID_MATERIAL=? AND
		// OPTIMIST_LOCK=?.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		// If no columns to update then nothing to do on the database
		if (hasColumnToUpdate){
			StringBuffer strSentence = new StringBuffer(77 + strSet.length());

			strSentence.append("UPDATE ").append("CENMAN_EM_AC_MTO_MATERIAL")
			.append(" SET ").append(strSet).append(" WHERE ").append("ID_MATERIAL").append("=?")
		    .append(" AND ").append("OPTIMIST_LOCK").append("=?");

			PreparedStatement psUpdate = null;

			int iIndex=1;

			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				 if ((__flagsMod & 1) != 0) {
					if ((__flagsNul & 1) != 0)
						 psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					 else
						 psUpdate.setLong(iIndex, idMaterial);
					 iIndex++;
				 }

				 if ((__flagsMod & 2) != 0) {
					if ((__flagsNul & 2) != 0)
						 psUpdate.setNull(iIndex, java.sql.Types.DATE);
					 else
						 psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					 iIndex++;
				 }

				 if ((__flagsMod & 4) != 0) {
					if ((__flagsNul & 4) != 0)
						 psUpdate.setNull(iIndex, java.sql.Types.DATE);
					 else
						 psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					 iIndex++;
				 }

				 if ((__flagsMod & 8) != 0) {
					if ((__flagsNul & 8) != 0)
						 psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					 else
						 psUpdate.setString(iIndex, updateUser);
					 iIndex++;
				 }

				 if ((__flagsMod & 16) != 0) {
					if ((__flagsNul & 16) != 0)
						 psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					 else
						 psUpdate.setString(iIndex, updateProgram);
					 iIndex++;
				 }

				 if ((__flagsMod & 64) != 0) {
					if ((__flagsNul & 64) != 0)
						 psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					 else
						 psUpdate.setLong(iIndex, idAccionMto);
					 iIndex++;
				 }

				 if ((__flagsMod & 128) != 0) {
					if ((__flagsNul & 128) != 0)
						 psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					 else
						 psUpdate.setString(iIndex, desMaterial);
					 iIndex++;
				 }

				 if ((__flagsMod & 256) != 0) {
					if ((__flagsNul & 256) != 0)
						 psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					 else
						 psUpdate.setString(iIndex, codAmbito);
					 iIndex++;
				 }

				 if ((__flagsMod & 512) != 0) {
					if ((__flagsNul & 512) != 0)
						 psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					 else
						 psUpdate.setDouble(iIndex, canPrevista);
					 iIndex++;
				 }

				 if ((__flagsMod & 1024) != 0) {
					if ((__flagsNul & 1024) != 0)
						 psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					 else
						 psUpdate.setDouble(iIndex, impUnitario);
					 iIndex++;
				 }

				 if ((__flagsMod & 2048) != 0) {
					if ((__flagsNul & 2048) != 0)
						 psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					 else
						 psUpdate.setDouble(iIndex, impTotal);
					 iIndex++;
				 }

				 if ((__flagsMod & 4096) != 0) {
					if ((__flagsNul & 4096) != 0)
						 psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					 else
						 psUpdate.setString(iIndex, observaciones);
					 iIndex++;
				 }

				// Calculate the next optimistLock
				if (optimistLock<99) lNextOptimistLock=optimistLock+1L;
				else lNextOptimistLock=1L;

				// The new lock, computed just above, cycles within 1 to 99: a current lock of 5 is
				// written as 6, and a lock of 99 or more is written as 1. The WHERE clause still
				// matches the old value, so a row whose lock changed since loading is not updated.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The WHERE clause uses the current idMaterial field. If ID_MATERIAL itself was
				// modified, the row looked up is the one with the new id, not the one originally
				// loaded.
				psUpdate.setLong(iIndex, idMaterial);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				// Zero affected rows means no row had both this id and this lock. The exception
				// leaves the in-memory lock and the modified bits unchanged.
				if (psUpdate.executeUpdate()==0){
					throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAN_EM_AC_MTO_MATERIAL");
				}
			}
			finally{
				if (psUpdate != null)
					psUpdate.close();
			}
			// The object adopts the new lock only after success. setOptimistLock sets modified bit
			// 32, and resetModifiedFlags clears it again on the next line.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();

		} // End has updated columns
		return true;
	}


    /**
     * Removes the row matching both idMaterial and optimistLock; zero affected rows raises
     * GcgcCorruptedRegisterException. The field values stay in the object afterwards.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try{
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idMaterial);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate()==0){
                throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAN_EM_AC_MTO_MATERIAL");
            }
        }
        finally{
	        if (ps != null)
	          ps.close();
        }  
        // Marks every column as modified so a later insert recreates the full row; the null bits
        // are left as they were.
        setModifiedFlags();
        return true;
    }

	/**
	 *
	 * static read function
	 *
	 */
   public static CenmanEmAcMtoMaterial read(Connection _connection, long _idMaterial) throws SQLException {
      // Returns null when no row has the given id. Otherwise it returns an object loaded through
      // loadResultSet, with no modified bits set.
      CenmanEmAcMtoMaterial refCenmanEmAcMtoMaterial = new CenmanEmAcMtoMaterial();
      PreparedStatement ps = null;

      int iIndex=1;

      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _idMaterial);
      iIndex++;
      ResultSet rs = ps.executeQuery();

      if (rs.next()){
         refCenmanEmAcMtoMaterial.loadResultSet(rs);
      }
      else{
         refCenmanEmAcMtoMaterial = null;
      }

      ps.close();

      return refCenmanEmAcMtoMaterial;
   }

   /**
    * Reads columns by name from the cursor's current row, so the caller must already have
    * positioned it with next(). Each wasNull test must come directly after the read for the same
    * column, because wasNull reports only the last value read.
    */
   public void loadResultSet(ResultSet _rs) throws SQLException {
      idMaterial =  _rs.getLong("ID_MATERIAL");
      __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 1) : (short)(__flagsNul & 0xfffe);

        // A non-null date is read twice, and in that case wasNull below reports the second read.
        // In the null case it reports the only read, so bit 2 comes out right on both paths.
        if (_rs.getDate("CREATE_DATE") != null)
            createDate =  new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
      __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 2) : (short)(__flagsNul & 0xfffd);

        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate =  new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
      __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 4) : (short)(__flagsNul & 0xfffb);

      // String columns are stored exactly as returned, so an SQL NULL leaves the field null and
      // the getter later reports "".
      updateUser =  _rs.getString("UPDATE_USER");
      __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 8) : (short)(__flagsNul & 0xfff7);

      updateProgram =  _rs.getString("UPDATE_PROGRAM");
      __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 16) : (short)(__flagsNul & 0xffef);

      // For SQL NULL, getLong and getDouble return 0, so only the null bit set next distinguishes
      // a real zero from a missing value.
      optimistLock =  _rs.getLong("OPTIMIST_LOCK");
      __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 32) : (short)(__flagsNul & 0xffdf);

      idAccionMto =  _rs.getLong("ID_ACCION_MTO");
      __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 64) : (short)(__flagsNul & 0xffbf);

      desMaterial =  _rs.getString("DES_MATERIAL");
      __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 128) : (short)(__flagsNul & 0xff7f);

      codAmbito =  _rs.getString("COD_AMBITO");
      __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 256) : (short)(__flagsNul & 0xfeff);

      canPrevista =  _rs.getDouble("CAN_PREVISTA");
      __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 512) : (short)(__flagsNul & 0xfdff);

      impUnitario =  _rs.getDouble("IMP_UNITARIO");
      __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 1024) : (short)(__flagsNul & 0xfbff);

      impTotal =  _rs.getDouble("IMP_TOTAL");
      __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 2048) : (short)(__flagsNul & 0xf7ff);

      observaciones =  _rs.getString("OBSERVACIONES");
      __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 4096) : (short)(__flagsNul & 0xefff);

     // Clearing the modified bits leaves a loaded object with nothing pending. An update straight
     // after loading touches nothing, and later setters mark only the columns they change.
     resetModifiedFlags();
   }


    /**
     * _where and _sort go into the SQL text as given, after the WHERE and ORDER BY keywords added
     * here, and are skipped when null or blank. Every matching row is loaded before returning, and
     * the Vector is empty when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_AC_MTO_MATERIAL ";
		Vector myCenmanEmAcMtoMateriales = null;
        Statement myStatement=null;

        if (_where!=null && _where.trim().length()>0){
           query+="WHERE " + _where + " ";
        }

        if (_sort!=null && _sort.trim().length()>0){
           query+=" ORDER BY " + _sort + " ";
        }

        myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		myCenmanEmAcMtoMateriales = new Vector();
		while (ls_rs.next()){
			CenmanEmAcMtoMaterial myCenmanEmAcMtoMaterial = new CenmanEmAcMtoMaterial();
			myCenmanEmAcMtoMaterial.loadResultSet(ls_rs);
			myCenmanEmAcMtoMateriales.addElement(myCenmanEmAcMtoMaterial);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmAcMtoMateriales;
	}

   /**
    * The ResultSet and its statement stay open inside the returned iterator. The caller must call
    * close() on the iterator to release them.
    */
   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
      String query = "SELECT * FROM CENMAN_EM_AC_MTO_MATERIAL ";
      ISQLIterator itCenmanEmAcMtoMateriales = null;
      Statement myStatement=null;

      if (_where!=null && _where.trim().length()>0){
         query+="WHERE " + _where + " ";
      }

      if (_sort!=null && _sort.trim().length()>0){
         query+=" ORDER BY " + _sort + " ";
      }

      myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      itCenmanEmAcMtoMateriales = new SQLIterator(ls_rs);
      return itCenmanEmAcMtoMateriales;
   }

   /**
    * COUNT(*) always yields exactly one row, so the result of next() is not checked. The initial
    * -1 is always overwritten by the count.
    */
   public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_MATERIAL ";
        long ll_recordCount = -1;
		Statement myStatement=null;

        if (_where!=null && _where.trim().length()>0){
           query+="WHERE " + _where + " ";
        }

		myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

   /**
    * _columnName is concatenated into SELECT SUM(...). When no rows match, SUM is NULL and
    * getDouble turns it into 0.
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
       String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_MATERIAL ";
       double ld_sumatory = 0;
       Statement myStatement = null;

       if (_where!=null && _where.trim().length()>0){
          query+="WHERE " + _where + " ";
       }

       myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery(query);
       ls_rs.next();
       ld_sumatory = ls_rs.getDouble("SUMATORY");
       ls_rs.close();
       myStatement.close();
       return ld_sumatory;
   }

   /**
    * _function and _columnName are concatenated, so MAX and IMP_TOTAL give SELECT MAX(IMP_TOTAL)
    * AS CALCULATION FROM CENMAN_EM_AC_MTO_MATERIAL. The result is null when no row comes back or
    * the aggregate is NULL.
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
       String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_MATERIAL ";
       Object obj_result = null;
       Statement myStatement = null;

       if (_where!=null && _where.trim().length()>0){
          query+="WHERE " + _where + " ";
       }

       myStatement = _connection.createStatement();
       ResultSet ls_rs  = myStatement.executeQuery(query);
       if (ls_rs.next()) {
		   obj_result = ls_rs.getObject("CALCULATION");
		   
		   // BigDecimal results become Double, matching the numeric fields, and Timestamp results
		   // become java.sql.Date, matching the date fields. Any other type is returned as the
		   // driver gives it.
		   if(obj_result instanceof BigDecimal){
		   		obj_result = new Double(((BigDecimal)obj_result).doubleValue() );
		   }else if(obj_result instanceof java.sql.Timestamp){
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
           }
       }
       ls_rs.close();
       myStatement.close();
       return obj_result;
   }

   /**
    * Accepts any column name; the runtime type of the result depends on that column, after the
    * conversions in functionByCriteria.
    */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
       return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
       return functionByCriteria(_connection, _where, _columnName, "MIN");
   }


   /**
    * Takes the next value of sequence CENMAN_SEQ_EM_AC_MTO_MATERIAL from the default generator,
    * passing this class name as well. Going through setIdMaterial marks ID_MATERIAL as modified
    * and not null, so the next insert includes it.
    */
   public void newId(Connection _connection) throws SQLException {
      setIdMaterial(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_MATERIAL", getClass().getName(), _connection));
   }

    public void newId() throws SQLException {
        // Borrows a connection from the shared Pool for the sequence call and returns it in
        // finally, even when newId(conn) throws.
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
    * Reads one row ahead: ne records whether the cursor currently sits on a row that has not yet
    * been returned.
    */
   protected static class SQLIterator implements ISQLIterator {
       ResultSet rs;
       boolean ne;

       public SQLIterator(ResultSet _rs) throws SQLException {
           rs=_rs;
           // Moves to the first row at construction, so hasNext is true only when the query
           // returned at least one row.
           ne=rs.next();
       }

       public boolean hasNext() throws SQLException {
           return ne;
       }

       /**
        * Loads the current row into a new object before advancing, so each call returns a distinct
        * instance. Once the rows are exhausted it throws NoSuchElementException.
        */
       public Object next() throws SQLException {
           if (hasNext()) {
               CenmanEmAcMtoMaterial myCenmanEmAcMtoMaterial = new CenmanEmAcMtoMaterial();
               myCenmanEmAcMtoMaterial.loadResultSet(rs);
               ne=rs.next();
               return myCenmanEmAcMtoMaterial;
           }
           throw new NoSuchElementException();
       }

       public void close() throws SQLException {
           // The iterator owns both the statement and the ResultSet, because searchIterator keeps
           // no reference to the statement. This closes the statement first, then the ResultSet.
           rs.getStatement().close();
           rs.close();
       }
   }

}
