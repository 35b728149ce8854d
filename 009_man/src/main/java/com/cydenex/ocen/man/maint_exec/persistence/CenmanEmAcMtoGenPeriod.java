/*
 * Maps one row of table CENMAN_EM_AC_MTO_GEN_PERIOD, keyed by ID_ACCION_MTO, onto an object with
 * one value per column plus a null flag and a modified flag for each. Setters mark a column as
 * modified. insert and update build their SQL only from modified columns, then clear the flags.
 * loadResultSet fills the fields from a row and also clears the flags, so an update after read
 * sends only what changed later. OPTIMIST_LOCK works as a version number: insert writes 1, update
 * advances it and checks the old value in its WHERE, and delete also checks it. Static helpers run
 * searches, counts and aggregates over free-text WHERE and ORDER BY clauses.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * The instance state is the single source for every write: the Null flag of a column decides
 * between binding SQL NULL and binding its value, and the Modified flag decides whether the column
 * appears in insert or update at all. read, search and the iterator create instances through
 * loadResultSet, and newId fills the key from a sequence before an insert.
 */
public class CenmanEmAcMtoGenPeriod {
	   // insert sentence
	   private static final String SQL_INSERT_ALL= "INSERT INTO CENMAN_EM_AC_MTO_GEN_PERIOD("+
	         "ID_ACCION_MTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,"+
	         "UPDATE_PROGRAM,FEC_REFERENCIA,CAN_PERIODO,UND_PERIODO,VAL_INT_INHI,FEC_PROX_GEN,PER_DIA,PER_HORA,OPTIMIST_LOCK"+
	         ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?"+

	         ")";

	   // delete sentence
	   private static final String SQL_DELETE= "DELETE FROM CENMAN_EM_AC_MTO_GEN_PERIOD "+ "WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?";

	   // read sentence
	   private static final String SQL_READ=  "SELECT * FROM CENMAN_EM_AC_MTO_GEN_PERIOD WHERE ID_ACCION_MTO=?";

	   //-- MEMBER ATTRIBUTE ------------------------------------------------------
			private long idAccionMto;
			/**
			 * Each column follows the same three-field pattern: the value, a Null flag that starts
			 * true, and a Modified flag that starts false. A fresh object therefore reads as
			 * all-null and unmodified, and insert on it writes only OPTIMIST_LOCK.
			 */
			private boolean idAccionMtoNull= true;
			private boolean idAccionMtoModified= false;

			/**
			 * Dates are held as java.sql.Date but written with setTimestamp from getTime(), so
			 * whatever time-of-day the held value carries is sent to the database.
			 */
			private java.sql.Date createDate;
			private boolean createDateNull= true;
			private boolean createDateModified= false;

			private java.sql.Date updateDate;
			private boolean updateDateNull= true;
			private boolean updateDateModified= false;

			private String updateUser;
			private boolean updateUserNull= true;
			private boolean updateUserModified= false;

			private String updateProgram;
			private boolean updateProgramNull= true;
			private boolean updateProgramModified= false;

			/**
			 * Version counter for the row. insert and insertAll set it to 1, update moves it
			 * forward, and update and delete match on it in their WHERE clause, so a stale value
			 * makes those calls throw GcgcCorruptedRegisterException.
			 */
			private long optimistLock;
			private boolean optimistLockNull= true;
			private boolean optimistLockModified= false;

			private java.sql.Date fecReferencia;
			private boolean fecReferenciaNull= true;
			private boolean fecReferenciaModified= false;

			private long canPeriodo;
			private boolean canPeriodoNull= true;
			private boolean canPeriodoModified= false;

			private String undPeriodo;
			private boolean undPeriodoNull= true;
			private boolean undPeriodoModified= false;

			private long valIntInhi;
			private boolean valIntInhiNull= true;
			private boolean valIntInhiModified= false;

			private java.sql.Date fecProxGen;
			private boolean fecProxGenNull= true;
			private boolean fecProxGenModified= false;

			private String perDia;
			private boolean perDiaNull= true;
			private boolean perDiaModified= false;

			private String perHora;
			private boolean perHoraNull= true;
			private boolean perHoraModified= false;

	   //-- END MEMBER ATTRIBUTE --------------------------------------------------

	   // Getters && Setters

	   public long getIdAccionMto(){
	      return idAccionMto;
	   }

	   /**
	    * Marks the column as modified and not null, so the next insert or update includes it. The
	    * value is also what update and delete use to find the row.
	    */
	   public void setIdAccionMto(long _idAccionMto){
	      idAccionMto= _idAccionMto;
	      idAccionMtoModified= true;
	      idAccionMtoNull= false;
	   }

	   /**
	    * The 0 stored here is never sent, because each writer checks the Null flag first and binds
	    * SQL NULL of type NUMERIC instead.
	    */
	   public void setNullIdAccionMto(){
	       idAccionMto= 0;
	      idAccionMtoModified= true;
	      idAccionMtoNull= true;
	   }

	   /**
	    * Sums ID_ACCION_MTO over the rows that match _where, which is pasted into the SQL as
	    * written; see sumByCriteria for the empty case.
	    */
	   public static double sumIdAccionMto(Connection _connection, String _where)
	      throws java.sql.SQLException {

	      return sumByCriteria(_connection, _where, "ID_ACCION_MTO");
	   }

	   public boolean isNullIdAccionMto(){
	      return idAccionMtoNull;
	   }

	   public java.sql.Date getCreateDate(){
	      return createDate;
	   }

	   /**
	    * The value passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored. The
	    * null flag is computed from that result, not from the argument.
	    */
	   public void setCreateDate(java.sql.Date _createDate){
	       createDate= SQLLanguageHelper.simpleDateWithoutTime(_createDate);
	      createDateModified= true;
	      createDateNull=(createDate == null?true:false);
	   }

	   /**
	    * Stores the argument exactly as given, without the helper conversion applied by
	    * setCreateDate.
	    */
	   public void setCreateDateExtended(java.sql.Date _createDate){
	      createDate= _createDate;
	      createDateModified= true;
	      createDateNull= (createDate == null?true:false);
	   }

	   public void setNullCreateDate(){
	       createDate= null;
	      createDateModified= true;
	      createDateNull= true;
	   }

	   public boolean isNullCreateDate(){
	      return createDateNull;
	   }

	   public java.sql.Date getUpdateDate(){
	      return updateDate;
	   }

	   public void setUpdateDate(java.sql.Date _updateDate){
	       updateDate= SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
	      updateDateModified= true;
	      updateDateNull=(updateDate == null?true:false);
	   }

	   public void setUpdateDateExtended(java.sql.Date _updateDate){
	      updateDate= _updateDate;
	      updateDateModified= true;
	      updateDateNull= (updateDate == null?true:false);
	   }

	   public void setNullUpdateDate(){
	       updateDate= null;
	      updateDateModified= true;
	      updateDateNull= true;
	   }

	   public boolean isNullUpdateDate(){
	      return updateDateNull;
	   }

	   /**
	    * Returns "" both when the field is null and when it holds the literal text "null". Only
	    * isNullUpdateUser tells these apart from a real empty string. The raw field is unchanged,
	    * so insert and update still send "null" as text.
	    */
	   public String getUpdateUser(){
	      if( updateUser == null ){
	         return "";
	      }else{
	      	if( updateUser.equals("null")){
	         	return "";
	      	}else{
	         	return updateUser;
	      	}
	      }
	   }

	   public void setUpdateUser(String _updateUser){
	      updateUser= _updateUser;
	      updateUserModified= true;
	      updateUserNull= (updateUser == null?true:false);
	   }

	   public void setNullUpdateUser(){
	       updateUser= null;
	      updateUserModified= true;
	      updateUserNull= true;
	   }

	   public boolean isNullUpdateUser(){
	      return updateUserNull;
	   }

	   public String getUpdateProgram(){
	      if( updateProgram == null ){
	         return "";
	      }else{
	      	if( updateProgram.equals("null")){
	         	return "";
	      	}else{
	         	return updateProgram;
	      	}
	      }
	   }

	   public void setUpdateProgram(String _updateProgram){
	      updateProgram= _updateProgram;
	      updateProgramModified= true;
	      updateProgramNull= (updateProgram == null?true:false);
	   }

	   public void setNullUpdateProgram(){
	       updateProgram= null;
	      updateProgramModified= true;
	      updateProgramNull= true;
	   }

	   public boolean isNullUpdateProgram(){
	      return updateProgramNull;
	   }

	   public long getOptimistLock(){
	      return optimistLock;
	   }

	   /**
	    * Public, so a caller can also set the version by hand. update and delete then match on
	    * this value rather than on the one last read.
	    */
	   public void setOptimistLock(long _optimistLock){
	      optimistLock= _optimistLock;
	      optimistLockModified= true;
	      optimistLockNull= false;
	   }

	   public void setNullOptimistLock(){
	       optimistLock= 0;
	      optimistLockModified= true;
	      optimistLockNull= true;
	   }

	   public static double sumOptimistLock(Connection _connection, String _where)
	      throws java.sql.SQLException {

	      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	   }

	   public boolean isNullOptimistLock(){
	      return optimistLockNull;
	   }

	   public java.sql.Date getFecReferencia(){
	      return fecReferencia;
	   }

	   public void setFecReferencia(java.sql.Date _fecReferencia){
	       fecReferencia= SQLLanguageHelper.simpleDateWithoutTime(_fecReferencia);
	      fecReferenciaModified= true;
	      fecReferenciaNull=(fecReferencia == null?true:false);
	   }

	   public void setFecReferenciaExtended(java.sql.Date _fecReferencia){
	      fecReferencia= _fecReferencia;
	      fecReferenciaModified= true;
	      fecReferenciaNull= (fecReferencia == null?true:false);
	   }

	   public void setNullFecReferencia(){
	       fecReferencia= null;
	      fecReferenciaModified= true;
	      fecReferenciaNull= true;
	   }

	   public boolean isNullFecReferencia(){
	      return fecReferenciaNull;
	   }

	   public long getCanPeriodo(){
	      return canPeriodo;
	   }

	   public void setCanPeriodo(long _canPeriodo){
	      canPeriodo= _canPeriodo;
	      canPeriodoModified= true;
	      canPeriodoNull= false;
	   }

	   public void setNullCanPeriodo(){
	       canPeriodo= 0;
	      canPeriodoModified= true;
	      canPeriodoNull= true;
	   }

	   public static double sumCanPeriodo(Connection _connection, String _where)
	      throws java.sql.SQLException {

	      return sumByCriteria(_connection, _where, "CAN_PERIODO");
	   }

	   public boolean isNullCanPeriodo(){
	      return canPeriodoNull;
	   }

	   public String getUndPeriodo(){
	      if( undPeriodo == null ){
	         return "";
	      }else{
	      	if( undPeriodo.equals("null")){
	         	return "";
	      	}else{
	         	return undPeriodo;
	      	}
	      }
	   }

	   public void setUndPeriodo(String _undPeriodo){
	      undPeriodo= _undPeriodo;
	      undPeriodoModified= true;
	      undPeriodoNull= (undPeriodo == null?true:false);
	   }

	   public void setNullUndPeriodo(){
	       undPeriodo= null;
	      undPeriodoModified= true;
	      undPeriodoNull= true;
	   }

	   public boolean isNullUndPeriodo(){
	      return undPeriodoNull;
	   }

	   public long getValIntInhi(){
	      return valIntInhi;
	   }

	   public void setValIntInhi(long _valIntInhi){
	      valIntInhi= _valIntInhi;
	      valIntInhiModified= true;
	      valIntInhiNull= false;
	   }

	   public void setNullValIntInhi(){
	       valIntInhi= 0;
	      valIntInhiModified= true;
	      valIntInhiNull= true;
	   }

	   public static double sumValIntInhi(Connection _connection, String _where)
	      throws java.sql.SQLException {

	      return sumByCriteria(_connection, _where, "VAL_INT_INHI");
	   }

	   public boolean isNullValIntInhi(){
	      return valIntInhiNull;
	   }

	   public java.sql.Date getFecProxGen(){
	      return fecProxGen;
	   }

	   public void setFecProxGen(java.sql.Date _fecProxGen){
	       fecProxGen= SQLLanguageHelper.simpleDateWithoutTime(_fecProxGen);
	      fecProxGenModified= true;
	      fecProxGenNull=(fecProxGen == null?true:false);
	   }

	   public void setFecProxGenExtended(java.sql.Date _fecProxGen){
	      fecProxGen= _fecProxGen;
	      fecProxGenModified= true;
	      fecProxGenNull= (fecProxGen == null?true:false);
	   }

	   public void setNullFecProxGen(){
	       fecProxGen= null;
	      fecProxGenModified= true;
	      fecProxGenNull= true;
	   }

	   public boolean isNullFecProxGen(){
	      return fecProxGenNull;
	   }

	   public String getPerDia(){
	      if( perDia == null ){
	         return "";
	      }else{
	      	if( perDia.equals("null")){
	         	return "";
	      	}else{
	         	return perDia;
	      	}
	      }
	   }

	   public void setPerDia(String _perDia){
	      perDia= _perDia;
	      perDiaModified= true;
	      perDiaNull= (perDia == null?true:false);
	   }

	   public void setNullPerDia(){
	       perDia= null;
	      perDiaModified= true;
	      perDiaNull= true;
	   }

	   public boolean isNullPerDia(){
	      return perDiaNull;
	   }

	   public String getPerHora(){
	      if( perHora == null ){
	         return "";
	      }else{
	      	if( perHora.equals("null")){
	         	return "";
	      	}else{
	         	return perHora;
	      	}
	      }
	   }

	   public void setPerHora(String _perHora){
	      perHora= _perHora;
	      perHoraModified= true;
	      perHoraNull= (perHora == null?true:false);
	   }

	   public void setNullPerHora(){
	       perHora= null;
	      perHoraModified= true;
	      perHoraNull= true;
	   }

	   public boolean isNullPerHora(){
	      return perHoraNull;
	   }



	   /**
	    * Builds the copy through the public setters, so every column in the copy is marked
	    * modified and an insert of the copy writes all 13 columns. Dates go through the plain
	    * setters, so they pass through simpleDateWithoutTime. Strings are read through the
	    * getters, so a field holding "null" becomes "" (non-null) in the copy. The optimistLock
	    * value is copied as is.
	    */
	   public CenmanEmAcMtoGenPeriod copy(){
	      CenmanEmAcMtoGenPeriod newObj= new CenmanEmAcMtoGenPeriod();

	      if( idAccionMtoNull ){
	         newObj.setNullIdAccionMto();
	      }else{
	         newObj.setIdAccionMto(getIdAccionMto());
	      }
	      if( createDateNull ){
	         newObj.setNullCreateDate();
	      }else{
	         newObj.setCreateDate(getCreateDate());
	      }
	      if( updateDateNull ){
	         newObj.setNullUpdateDate();
	      }else{
	         newObj.setUpdateDate(getUpdateDate());
	      }
	      if( updateUserNull ){
	         newObj.setNullUpdateUser();
	      }else{
	         newObj.setUpdateUser(getUpdateUser());
	      }
	      if( updateProgramNull ){
	         newObj.setNullUpdateProgram();
	      }else{
	         newObj.setUpdateProgram(getUpdateProgram());
	      }
		  if(optimistLockNull){
		  	 newObj.setNullOptimistLock();
		  }else{
		  	 newObj.setOptimistLock(getOptimistLock());
		  }
	      if( fecReferenciaNull ){
	         newObj.setNullFecReferencia();
	      }else{
	         newObj.setFecReferencia(getFecReferencia());
	      }
	      if( canPeriodoNull ){
	         newObj.setNullCanPeriodo();
	      }else{
	         newObj.setCanPeriodo(getCanPeriodo());
	      }
	      if( undPeriodoNull ){
	         newObj.setNullUndPeriodo();
	      }else{
	         newObj.setUndPeriodo(getUndPeriodo());
	      }
	      if( valIntInhiNull ){
	         newObj.setNullValIntInhi();
	      }else{
	         newObj.setValIntInhi(getValIntInhi());
	      }
	      if( fecProxGenNull ){
	         newObj.setNullFecProxGen();
	      }else{
	         newObj.setFecProxGen(getFecProxGen());
	      }
	      if( perDiaNull ){
	         newObj.setNullPerDia();
	      }else{
	         newObj.setPerDia(getPerDia());
	      }
	      if( perHoraNull ){
	         newObj.setNullPerHora();
	      }else{
	         newObj.setPerHora(getPerHora());
	      }

	      return newObj;
	   }

	   /**
	    * Called after a successful insert, insertAll or update, and at the end of loadResultSet.
	    * The object then counts as matching the row, and the next update sends only columns
	    * changed after this point.
	    */
	   protected void resetModifiedFlags(){
	      idAccionMtoModified= false;
	      createDateModified= false;
	      updateDateModified= false;
	      updateUserModified= false;
	      updateProgramModified= false;
	      optimistLockModified= false;
	      fecReferenciaModified= false;
	      canPeriodoModified= false;
	      undPeriodoModified= false;
	      valIntInhiModified= false;
	      fecProxGenModified= false;
	      perDiaModified= false;
	      perHoraModified= false;
	   }

	   /**
	    * Used after delete so that every column counts as changed. A following insert of the same
	    * object then writes every column with its current value.
	    */
	   protected void setModifiedFlags(){
	      idAccionMtoModified= true;
	      createDateModified= true;
	      updateDateModified= true;
	      updateUserModified= true;
	      updateProgramModified= true;
	      optimistLockModified= true;
	      fecReferenciaModified= true;
	      canPeriodoModified= true;
	      undPeriodoModified= true;
	      valIntInhiModified= true;
	      fecProxGenModified= true;
	      perDiaModified= true;
	      perHoraModified= true;
	   }

	   /**
	    * Inserts only the modified columns plus OPTIMIST_LOCK. Column names are written in double
	    * quotes, and the placeholder list grows in step with them. Example: with only idAccionMto
	    * and canPeriodo set, the columns are "ID_ACCION_MTO","CAN_PERIODO","OPTIMIST_LOCK" and the
	    * values are ?,?,?, bound to the id, canPeriodo and 1. Unmodified columns are left out, so
	    * they take whatever the table supplies.
	    */
	   public boolean insert(Connection _connection)
	      throws java.sql.SQLException {

	      // These capacities are only starting sizes. StringBuffer grows past them, so adding
	      // columns needs no change here.
	      StringBuffer strColumns= new StringBuffer(187);
	      StringBuffer strValues= new StringBuffer(13+(2*13));
	      // The separator starts as a space and becomes a comma after the first appended column,
	      // so the list never starts with a comma and needs no trimming.
	      char cFirstTime= ' ';

	      if( idAccionMtoModified ){
	         strColumns.append(cFirstTime);
	         strColumns.append('"');
	         strColumns.append("ID_ACCION_MTO");
	         strColumns.append('"');
	         strValues.append(cFirstTime);
	         strValues.append('?');
	         cFirstTime= ',';
	      }

	      if( createDateModified ){
	         strColumns.append(cFirstTime);
	         strColumns.append('"');
	         strColumns.append("CREATE_DATE");
	         strColumns.append('"');
	         strValues.append(cFirstTime);
	         strValues.append('?');
	         cFirstTime= ',';
	      }

	      if( updateDateModified ){
	         strColumns.append(cFirstTime);
	         strColumns.append('"');
	         strColumns.append("UPDATE_DATE");
	         strColumns.append('"');
	         strValues.append(cFirstTime);
	         strValues.append('?');
	         cFirstTime= ',';
	      }

	      if( updateUserModified ){
	         strColumns.append(cFirstTime);
	         strColumns.append('"');
	         strColumns.append("UPDATE_USER");
	         strColumns.append('"');
	         strValues.append(cFirstTime);
	         strValues.append('?');
	         cFirstTime= ',';
	      }

	      if( updateProgramModified ){
	         strColumns.append(cFirstTime);
	         strColumns.append('"');
	         strColumns.append("UPDATE_PROGRAM");
	         strColumns.append('"');
	         strValues.append(cFirstTime);
	         strValues.append('?');
	         cFirstTime= ',';
	      }

	      if( fecReferenciaModified ){
	         strColumns.append(cFirstTime);
	         strColumns.append('"');
	         strColumns.append("FEC_REFERENCIA");
	         strColumns.append('"');
	         strValues.append(cFirstTime);
	         strValues.append('?');
	         cFirstTime= ',';
	      }

	      if( canPeriodoModified ){
	         strColumns.append(cFirstTime);
	         strColumns.append('"');
	         strColumns.append("CAN_PERIODO");
	         strColumns.append('"');
	         strValues.append(cFirstTime);
	         strValues.append('?');
	         cFirstTime= ',';
	      }

	      if( undPeriodoModified ){
	         strColumns.append(cFirstTime);
	         strColumns.append('"');
	         strColumns.append("UND_PERIODO");
	         strColumns.append('"');
	         strValues.append(cFirstTime);
	         strValues.append('?');
	         cFirstTime= ',';
	      }

	      if( valIntInhiModified ){
	         strColumns.append(cFirstTime);
	         strColumns.append('"');
	         strColumns.append("VAL_INT_INHI");
	         strColumns.append('"');
	         strValues.append(cFirstTime);
	         strValues.append('?');
	         cFirstTime= ',';
	      }

	      if( fecProxGenModified ){
	         strColumns.append(cFirstTime);
	         strColumns.append('"');
	         strColumns.append("FEC_PROX_GEN");
	         strColumns.append('"');
	         strValues.append(cFirstTime);
	         strValues.append('?');
	         cFirstTime= ',';
	      }

	      if( perDiaModified ){
	         strColumns.append(cFirstTime);
	         strColumns.append('"');
	         strColumns.append("PER_DIA");
	         strColumns.append('"');
	         strValues.append(cFirstTime);
	         strValues.append('?');
	         cFirstTime= ',';
	      }

	      if( perHoraModified ){
	         strColumns.append(cFirstTime);
	         strColumns.append('"');
	         strColumns.append("PER_HORA");
	         strColumns.append('"');
	         strValues.append(cFirstTime);
	         strValues.append('?');
	         cFirstTime= ',';
	      }

	      // OPTIMIST_LOCK is always appended last, whatever the flags say. If nothing else was
	      // modified, the lists become just "OPTIMIST_LOCK" and a single ?.
	      strColumns.append(cFirstTime);
	      strColumns.append('"');
	      strColumns.append("OPTIMIST_LOCK");
	      strColumns.append('"');
	      strValues.append(cFirstTime);
	      strValues.append('?');
	      cFirstTime= ',';

	      // 51 is the length of the fixed text: "INSERT INTO CENMAN_EM_AC_MTO_GEN_PERIOD(" is 40
	      // characters, ") VALUES (" is 10 and ")" is 1.
	      StringBuffer strSentence = new StringBuffer(51+strColumns.length()+strValues.length());
	      strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_GEN_PERIOD(");
	      strSentence.append(strColumns);
	      strSentence.append(") VALUES (");
	      strSentence.append(strValues);
	      strSentence.append(")");

	      PreparedStatement ps= null;
	      // The bind loop below must test the flags in the same order as the column loop above.
	      // Otherwise placeholder positions and values fall out of step.
	      int iIndex = 1;

	      try{
	         ps= _connection.prepareStatement( strSentence.toString() );
	         if( idAccionMtoModified ){
	            if( idAccionMtoNull ){
	               ps.setNull(iIndex, Types.NUMERIC);
	            }else{
	               ps.setLong(iIndex, idAccionMto);
	            }
	            iIndex++;
	         }
	         if( createDateModified ){
	            if( createDateNull ){
	               ps.setNull(iIndex, Types.DATE);
	            }else{
	               ps.setTimestamp(iIndex, new Timestamp( createDate.getTime()) );
	            }
	            iIndex++;
	         }
	         if( updateDateModified ){
	            if( updateDateNull ){
	               ps.setNull(iIndex, Types.DATE);
	            }else{
	               ps.setTimestamp(iIndex, new Timestamp( updateDate.getTime()) );
	            }
	            iIndex++;
	         }
	         if( updateUserModified ){
	            if( updateUserNull ){
	               ps.setNull(iIndex, Types.VARCHAR);
	            }else{
	               ps.setString(iIndex, updateUser);
	            }
	            iIndex++;
	         }
	         if( updateProgramModified ){
	            if( updateProgramNull ){
	               ps.setNull(iIndex, Types.VARCHAR);
	            }else{
	               ps.setString(iIndex, updateProgram);
	            }
	            iIndex++;
	         }
	         if( fecReferenciaModified ){
	            if( fecReferenciaNull ){
	               ps.setNull(iIndex, Types.DATE);
	            }else{
	               ps.setTimestamp(iIndex, new Timestamp( fecReferencia.getTime()) );
	            }
	            iIndex++;
	         }
	         if( canPeriodoModified ){
	            if( canPeriodoNull ){
	               ps.setNull(iIndex, Types.NUMERIC);
	            }else{
	               ps.setLong(iIndex, canPeriodo);
	            }
	            iIndex++;
	         }
	         if( undPeriodoModified ){
	            if( undPeriodoNull ){
	               ps.setNull(iIndex, Types.VARCHAR);
	            }else{
	               ps.setString(iIndex, undPeriodo);
	            }
	            iIndex++;
	         }
	         if( valIntInhiModified ){
	            if( valIntInhiNull ){
	               ps.setNull(iIndex, Types.NUMERIC);
	            }else{
	               ps.setLong(iIndex, valIntInhi);
	            }
	            iIndex++;
	         }
	         if( fecProxGenModified ){
	            if( fecProxGenNull ){
	               ps.setNull(iIndex, Types.DATE);
	            }else{
	               ps.setTimestamp(iIndex, new Timestamp( fecProxGen.getTime()) );
	            }
	            iIndex++;
	         }
	         if( perDiaModified ){
	            if( perDiaNull ){
	               ps.setNull(iIndex, Types.VARCHAR);
	            }else{
	               ps.setString(iIndex, perDia);
	            }
	            iIndex++;
	         }
	         if( perHoraModified ){
	            if( perHoraNull ){
	               ps.setNull(iIndex, Types.VARCHAR);
	            }else{
	               ps.setString(iIndex, perHora);
	            }
	            iIndex++;
	         }

	         // The version placeholder is always the last one and always gets 1. The object's own
	         // lock is set to 1 before executeUpdate runs, so it holds 1 even if the statement
	         // then throws.
	         ps.setLong(iIndex, 1);
	         this.setOptimistLock(1);

	         ps.executeUpdate();

	      }finally{
	         if( ps != null ){
	            ps.close();
	         }
	      }
	      // Reached only when executeUpdate returned without an exception. On failure the modified
	      // flags stay set, so a retry sends the same columns.
	      resetModifiedFlags();

	      return true;
	   }

	   /**
	    * Writes all 13 columns through the fixed SQL_INSERT_ALL, whatever the modified flags say.
	    * A column whose Null flag is set is written as SQL NULL rather than left out.
	    */
	   public boolean insertAll(Connection _connection)
	      throws java.sql.SQLException {

	      PreparedStatement ps= null;
	      int iIndex = 1;

	      try{
	         // The bind order below follows the column order of SQL_INSERT_ALL: ID_ACCION_MTO, the
	         // two dates, the two audit strings, then FEC_REFERENCIA through PER_HORA, with
	         // OPTIMIST_LOCK 13th.
	         ps= _connection.prepareStatement( SQL_INSERT_ALL);

	         if( idAccionMtoNull ){
	            ps.setNull(iIndex, Types.NUMERIC);
	         }else{
	            ps.setLong(iIndex, idAccionMto);
	         }
	         iIndex++;


	         if( createDateNull ){
	            ps.setNull(iIndex, Types.DATE);
	         }else{
	            ps.setTimestamp(iIndex, new Timestamp( createDate.getTime()) );
	         }
	         iIndex++;


	         if( updateDateNull ){
	            ps.setNull(iIndex, Types.DATE);
	         }else{
	            ps.setTimestamp(iIndex, new Timestamp( updateDate.getTime()) );
	         }
	         iIndex++;


	         if( updateUserNull ){
	            ps.setNull(iIndex, Types.VARCHAR);
	         }else{
	            ps.setString(iIndex, updateUser);
	         }
	         iIndex++;


	         if( updateProgramNull ){
	            ps.setNull(iIndex, Types.VARCHAR);
	         }else{
	            ps.setString(iIndex, updateProgram);
	         }
	         iIndex++;


	         if( fecReferenciaNull ){
	            ps.setNull(iIndex, Types.DATE);
	         }else{
	            ps.setTimestamp(iIndex, new Timestamp( fecReferencia.getTime()) );
	         }
	         iIndex++;


	         if( canPeriodoNull ){
	            ps.setNull(iIndex, Types.NUMERIC);
	         }else{
	            ps.setLong(iIndex, canPeriodo);
	         }
	         iIndex++;


	         if( undPeriodoNull ){
	            ps.setNull(iIndex, Types.VARCHAR);
	         }else{
	            ps.setString(iIndex, undPeriodo);
	         }
	         iIndex++;


	         if( valIntInhiNull ){
	            ps.setNull(iIndex, Types.NUMERIC);
	         }else{
	            ps.setLong(iIndex, valIntInhi);
	         }
	         iIndex++;


	         if( fecProxGenNull ){
	            ps.setNull(iIndex, Types.DATE);
	         }else{
	            ps.setTimestamp(iIndex, new Timestamp( fecProxGen.getTime()) );
	         }
	         iIndex++;


	         if( perDiaNull ){
	            ps.setNull(iIndex, Types.VARCHAR);
	         }else{
	            ps.setString(iIndex, perDia);
	         }
	         iIndex++;


	         if( perHoraNull ){
	            ps.setNull(iIndex, Types.VARCHAR);
	         }else{
	            ps.setString(iIndex, perHora);
	         }
	         iIndex++;

	         // iIndex is 13 here and receives the starting version 1, which the object also takes.
	         ps.setLong(iIndex, 1);
	         this.setOptimistLock(1);

	         ps.executeUpdate();

	      }finally{
	         if( ps != null ){
	            ps.close();
	         }
	      }
	      resetModifiedFlags();

	      return true;
	   }

	   /**
	    * Builds SET only from modified columns and finds the row by ID_ACCION_MTO and the current
	    * OPTIMIST_LOCK, writing the next lock value in the same statement. If nothing was
	    * modified, it runs no SQL and returns true. If no row matches, it throws
	    * GcgcCorruptedRegisterException and leaves the object unchanged. The SET column names are
	    * written without quotes, unlike insert.
	    */
	   public boolean update(Connection _connection)
	      throws java.sql.SQLException, GcgcCorruptedRegisterException{

	      StringBuffer strSet= new StringBuffer(213);
	      char cFirstTime= ' ';
	      boolean hasColumnToUpdate = false;
	      // This default of 1 is replaced below. It is assigned to the object only on the path
	      // that runs the statement.
	      long lNextOptimistLock = 1;

	      if( this.idAccionMtoModified ){
	         strSet.append(cFirstTime);
	         strSet.append("ID_ACCION_MTO");
	         strSet.append("=?");
	         cFirstTime= ',';
			 hasColumnToUpdate = true;
	      }

	      if( this.createDateModified ){
	         strSet.append(cFirstTime);
	         strSet.append("CREATE_DATE");
	         strSet.append("=?");
	         cFirstTime= ',';
			 hasColumnToUpdate = true;
	      }

	      if( this.updateDateModified ){
	         strSet.append(cFirstTime);
	         strSet.append("UPDATE_DATE");
	         strSet.append("=?");
	         cFirstTime= ',';
			 hasColumnToUpdate = true;
	      }

	      if( this.updateUserModified ){
	         strSet.append(cFirstTime);
	         strSet.append("UPDATE_USER");
	         strSet.append("=?");
	         cFirstTime= ',';
			 hasColumnToUpdate = true;
	      }

	      if( this.updateProgramModified ){
	         strSet.append(cFirstTime);
	         strSet.append("UPDATE_PROGRAM");
	         strSet.append("=?");
	         cFirstTime= ',';
			 hasColumnToUpdate = true;
	      }

	      if( this.fecReferenciaModified ){
	         strSet.append(cFirstTime);
	         strSet.append("FEC_REFERENCIA");
	         strSet.append("=?");
	         cFirstTime= ',';
			 hasColumnToUpdate = true;
	      }

	      if( this.canPeriodoModified ){
	         strSet.append(cFirstTime);
	         strSet.append("CAN_PERIODO");
	         strSet.append("=?");
	         cFirstTime= ',';
			 hasColumnToUpdate = true;
	      }

	      if( this.undPeriodoModified ){
	         strSet.append(cFirstTime);
	         strSet.append("UND_PERIODO");
	         strSet.append("=?");
	         cFirstTime= ',';
			 hasColumnToUpdate = true;
	      }

	      if( this.valIntInhiModified ){
	         strSet.append(cFirstTime);
	         strSet.append("VAL_INT_INHI");
	         strSet.append("=?");
	         cFirstTime= ',';
			 hasColumnToUpdate = true;
	      }

	      if( this.fecProxGenModified ){
	         strSet.append(cFirstTime);
	         strSet.append("FEC_PROX_GEN");
	         strSet.append("=?");
	         cFirstTime= ',';
			 hasColumnToUpdate = true;
	      }

	      if( this.perDiaModified ){
	         strSet.append(cFirstTime);
	         strSet.append("PER_DIA");
	         strSet.append("=?");
	         cFirstTime= ',';
			 hasColumnToUpdate = true;
	      }

	      if( this.perHoraModified ){
	         strSet.append(cFirstTime);
	         strSet.append("PER_HORA");
	         strSet.append("=?");
	         cFirstTime= ',';
			 hasColumnToUpdate = true;
	      }

	      // OPTIMIST_LOCK=? always ends the SET list. It is joined with a comma only when some
	      // other column came before it.
	      strSet.append(cFirstTime);
	      strSet.append("OPTIMIST_LOCK");
	      strSet.append("=?");

	      // The lock entry alone does not count as a change. With no modified column the version
	      // stays as it is and the method still returns true.
	      if(hasColumnToUpdate){
		      // 81 is the fixed text: "UPDATE CENMAN_EM_AC_MTO_GEN_PERIOD SET " is 39 characters
		      // and " WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?" is 42.
		      StringBuffer strSentence = new StringBuffer(81+strSet.length());
		      strSentence.append("UPDATE CENMAN_EM_AC_MTO_GEN_PERIOD SET ");
		      strSentence.append(strSet);
		      strSentence.append(" WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?");

		      PreparedStatement psUpdate = null;
		      int iIndex = 1;

		      try{
		         psUpdate = _connection.prepareStatement( strSentence.toString() );

		         if( this.idAccionMtoModified ){
		            if( this.idAccionMtoNull ){
		               psUpdate.setNull(iIndex, Types.NUMERIC);
		            }else{
		               psUpdate.setLong(iIndex, idAccionMto);
		            }
		            iIndex++;
		         }
		         if( this.createDateModified ){
		            if( this.createDateNull ){
		               psUpdate.setNull(iIndex, Types.DATE);
		            }else{
		               psUpdate.setTimestamp(iIndex, new Timestamp( createDate.getTime()) );
		            }
		            iIndex++;
		         }
		         if( this.updateDateModified ){
		            if( this.updateDateNull ){
		               psUpdate.setNull(iIndex, Types.DATE);
		            }else{
		               psUpdate.setTimestamp(iIndex, new Timestamp( updateDate.getTime()) );
		            }
		            iIndex++;
		         }
		         if( this.updateUserModified ){
		            if( this.updateUserNull ){
		               psUpdate.setNull(iIndex, Types.VARCHAR);
		            }else{
		               psUpdate.setString(iIndex, updateUser);
		            }
		            iIndex++;
		         }
		         if( this.updateProgramModified ){
		            if( this.updateProgramNull ){
		               psUpdate.setNull(iIndex, Types.VARCHAR);
		            }else{
		               psUpdate.setString(iIndex, updateProgram);
		            }
		            iIndex++;
		         }
		         if( this.fecReferenciaModified ){
		            if( this.fecReferenciaNull ){
		               psUpdate.setNull(iIndex, Types.DATE);
		            }else{
		               psUpdate.setTimestamp(iIndex, new Timestamp( fecReferencia.getTime()) );
		            }
		            iIndex++;
		         }
		         if( this.canPeriodoModified ){
		            if( this.canPeriodoNull ){
		               psUpdate.setNull(iIndex, Types.NUMERIC);
		            }else{
		               psUpdate.setLong(iIndex, canPeriodo);
		            }
		            iIndex++;
		         }
		         if( this.undPeriodoModified ){
		            if( this.undPeriodoNull ){
		               psUpdate.setNull(iIndex, Types.VARCHAR);
		            }else{
		               psUpdate.setString(iIndex, undPeriodo);
		            }
		            iIndex++;
		         }
		         if( this.valIntInhiModified ){
		            if( this.valIntInhiNull ){
		               psUpdate.setNull(iIndex, Types.NUMERIC);
		            }else{
		               psUpdate.setLong(iIndex, valIntInhi);
		            }
		            iIndex++;
		         }
		         if( this.fecProxGenModified ){
		            if( this.fecProxGenNull ){
		               psUpdate.setNull(iIndex, Types.DATE);
		            }else{
		               psUpdate.setTimestamp(iIndex, new Timestamp( fecProxGen.getTime()) );
		            }
		            iIndex++;
		         }
		         if( this.perDiaModified ){
		            if( this.perDiaNull ){
		               psUpdate.setNull(iIndex, Types.VARCHAR);
		            }else{
		               psUpdate.setString(iIndex, perDia);
		            }
		            iIndex++;
		         }
		         if( this.perHoraModified ){
		            if( this.perHoraNull ){
		               psUpdate.setNull(iIndex, Types.VARCHAR);
		            }else{
		               psUpdate.setString(iIndex, perHora);
		            }
		            iIndex++;
		         }

				// The version cycles from 1 to 99. Example: 5 becomes 6, 98 becomes 99, and 99 (or
				// any value of 99 or more) goes back to 1. A null lock is held as 0 and so becomes
				// 1.
				if(optimistLock < 99){
				   lNextOptimistLock = optimistLock + 1;
				}else{
				   lNextOptimistLock = 1;
				}

		         psUpdate.setLong(iIndex, lNextOptimistLock );
		         iIndex++;

		         // The WHERE takes the id held in the object when the call is made. If
		         // setIdAccionMto was called since the read, the row is looked up by that new
		         // value.
		         psUpdate.setLong(iIndex, idAccionMto);
		         iIndex++;
		         psUpdate.setLong(iIndex, optimistLock);

		         // Zero affected rows means no row had this id with this version, either because
		         // it was removed or because another write moved the version. The exception leaves
		         // the fields and flags as they were.
		         if( psUpdate.executeUpdate() == 0 ){
			        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_GEN_PERIOD" );
		         }
		      }finally {
		         if( psUpdate != null )
		            psUpdate.close();
		      }

			  // The new version is stored only after the row was updated. setOptimistLock marks
			  // the lock as modified, but resetModifiedFlags clears that right after.
			  this.setOptimistLock(lNextOptimistLock);
		      this.resetModifiedFlags();
		   }

	      return true;
	   }

	   /**
	    * Deletes the row that matches both the id and the current version through SQL_DELETE. Like
	    * update, it throws GcgcCorruptedRegisterException when no row matches. The field values
	    * are left in the object.
	    */
	   public boolean delete(Connection _connection)
	      throws java.sql.SQLException, GcgcCorruptedRegisterException{

	      PreparedStatement ps= null;

	      int iIndex = 1;

	      try{
	          ps= _connection.prepareStatement(SQL_DELETE);
	          ps.setLong(iIndex, idAccionMto);
	          iIndex++;
	          ps.setLong(iIndex, this.optimistLock);

	          // A version mismatch and a missing row both give zero affected rows, so both end
	          // here.
	          if( ps.executeUpdate() == 0 ){
		         throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_GEN_PERIOD" );
	          }
	      }finally{
	         if( ps != null )
	            ps.close();
	      }

	      // Marks every column as modified once the row is gone, so inserting this object again
	      // writes every column.
	      this.setModifiedFlags();

	      return true;
	   }

	   /**
	    * Looks a row up by key. It returns a loaded object when a row exists, or null when none
	    * does, and the returned object has no modified flags set.
	    */
	   public static CenmanEmAcMtoGenPeriod read(Connection _connection, long _idAccionMto)
	      throws java.sql.SQLException{

	      CenmanEmAcMtoGenPeriod refCenmanEmAcMtoGenPeriod= new CenmanEmAcMtoGenPeriod();

	      PreparedStatement ps= null;
	      int iIndex = 1;

	      ps= _connection.prepareStatement(SQL_READ);

	      ps.setLong(iIndex, _idAccionMto);
	      iIndex++;

	      ResultSet rs= ps.executeQuery();

	      // Only the first row is loaded. The key lookup is expected to match at most one row.
	      if( rs.next() ){
	         refCenmanEmAcMtoGenPeriod.loadResultSet(rs);
	      }else{
	         // A missing row gives null rather than an empty object, so callers must check before
	         // use.
	         refCenmanEmAcMtoGenPeriod= null;
	      }

	      // Closing the statement also closes its ResultSet under JDBC rules, which is why rs is
	      // not closed on its own.
	      ps.close();

	      return refCenmanEmAcMtoGenPeriod;
	   }

	   /**
	    * Copies every column of the current row into the fields, sets each Null flag from wasNull,
	    * and clears all modified flags. The cursor must already be on a row, as it is after read,
	    * search and SQLIterator each call next().
	    */
	   public void loadResultSet(ResultSet _rs)
	      throws java.sql.SQLException{
	      this.idAccionMto= _rs.getLong("ID_ACCION_MTO");
	      // wasNull must come right after the getter of the same column, because it reports only
	      // the most recent read.
	      idAccionMtoNull = _rs.wasNull();
	      // For a non-null date, getDate runs twice and wasNull reflects the second call. The
	      // value is wrapped in a new java.sql.Date built from getTime(), so the object does not
	      // share the driver's Date instance.
	      if(_rs.getDate("CREATE_DATE") != null){
	         this.createDate= new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
	      }else{
	         this.createDate= null;
	      }
	      createDateNull = _rs.wasNull();
	      if(_rs.getDate("UPDATE_DATE") != null){
	         this.updateDate= new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
	      }else{
	         this.updateDate= null;
	      }
	      updateDateNull = _rs.wasNull();
	      this.updateUser= _rs.getString("UPDATE_USER");
	      updateUserNull = _rs.wasNull();
	      this.updateProgram= _rs.getString("UPDATE_PROGRAM");
	      updateProgramNull = _rs.wasNull();
	      this.optimistLock= _rs.getLong("OPTIMIST_LOCK");
	      optimistLockNull = _rs.wasNull();
	      if(_rs.getDate("FEC_REFERENCIA") != null){
	         this.fecReferencia= new java.sql.Date(_rs.getDate("FEC_REFERENCIA").getTime());
	      }else{
	         this.fecReferencia= null;
	      }
	      fecReferenciaNull = _rs.wasNull();
	      this.canPeriodo= _rs.getLong("CAN_PERIODO");
	      canPeriodoNull = _rs.wasNull();
	      this.undPeriodo= _rs.getString("UND_PERIODO");
	      undPeriodoNull = _rs.wasNull();
	      this.valIntInhi= _rs.getLong("VAL_INT_INHI");
	      valIntInhiNull = _rs.wasNull();
	      if(_rs.getDate("FEC_PROX_GEN") != null){
	         this.fecProxGen= new java.sql.Date(_rs.getDate("FEC_PROX_GEN").getTime());
	      }else{
	         this.fecProxGen= null;
	      }
	      fecProxGenNull = _rs.wasNull();
	      this.perDia= _rs.getString("PER_DIA");
	      perDiaNull = _rs.wasNull();
	      this.perHora= _rs.getString("PER_HORA");
	      perHoraNull = _rs.wasNull();


	      // Clearing the flags here makes a loaded object look unchanged, so update after read
	      // sends only the columns set afterwards.
	      this.resetModifiedFlags();
	   }

	   /**
	    * Loads all matching rows into a Vector of CenmanEmAcMtoGenPeriod. _where and _sort are
	    * pasted into the SQL as written, and each one is left out when it is null or blank.
	    * Example: _where "CAN_PERIODO > 2" with _sort null gives SELECT * FROM
	    * CENMAN_EM_AC_MTO_GEN_PERIOD WHERE CAN_PERIODO > 2.
	    */
	   public static Vector search(Connection _connection, String _where, String _sort)
	      throws java.sql.SQLException{

	      String query= "SELECT * FROM CENMAN_EM_AC_MTO_GEN_PERIOD ";

	      if( _where != null && _where.trim().length() > 0 )
	          query += "WHERE " + _where + " ";

	      if( _sort != null && _sort.trim().length() > 0 )
	          query += " ORDER BY " + _sort + " ";

	      Statement myStatement = _connection.createStatement();
	      ResultSet ls_rs = myStatement.executeQuery(query);
	      Vector myCenmanEmAcMtoGenPeriodes = new Vector();

	      // Each row gets its own new object, because loadResultSet overwrites every field of the
	      // target.
	      while( ls_rs.next() ){
	         CenmanEmAcMtoGenPeriod myCenmanEmAcMtoGenPeriod = new CenmanEmAcMtoGenPeriod();
	         myCenmanEmAcMtoGenPeriod.loadResultSet(ls_rs);
	         myCenmanEmAcMtoGenPeriodes.addElement(myCenmanEmAcMtoGenPeriod);
	      }

	      ls_rs.close();
	      myStatement.close();

	      return myCenmanEmAcMtoGenPeriodes;
	   }

	   /**
	    * Runs the same query as search but loads rows one at a time through SQLIterator. The
	    * Statement and ResultSet stay open until the caller calls close on the returned iterator.
	    */
	   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
	      throws java.sql.SQLException{

	      String query = "SELECT * FROM CENMAN_EM_AC_MTO_GEN_PERIOD ";

	      if( _where != null && _where.trim().length() > 0 )
	          query += "WHERE " + _where + " ";

	      if( _sort != null && _sort.trim().length() > 0 )
	          query += " ORDER BY " + _sort + " ";

	      Statement myStatement = _connection.createStatement();
	      ResultSet ls_rs = myStatement.executeQuery(query);
	      ISQLIterator itCenmanEmAcMtoGenPeriodes = (ISQLIterator)new SQLIterator(ls_rs);

	      return itCenmanEmAcMtoGenPeriodes;
	   }

	   /**
	    * Returns the number of rows matching _where, or of the whole table when _where is null or
	    * blank.
	    */
	   public static long countByCriteria(Connection _connection, String _where)
	      throws java.sql.SQLException {

	      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_GEN_PERIOD ";

	      if( _where != null && _where.trim().length() > 0 )
	          query += "WHERE " + _where + " ";


	      Statement myStatement= _connection.createStatement();
	      ResultSet ls_rs= myStatement.executeQuery(query);

	      // COUNT(*) always yields exactly one row, even when no rows match, so next() is not
	      // checked.
	      ls_rs.next();

	      long ll_recordCount= ls_rs.getLong("RECORD_COUNT");
	      ls_rs.close();
	      myStatement.close();

	      return ll_recordCount;
	   }

	   /**
	    * Shared by the sumX methods. _columnName and _where both go into the SQL text as given.
	    */
	   private static double sumByCriteria(Connection _connection, String _where, String _columnName)
	      throws java.sql.SQLException {

	      String query = "SELECT SUM(" + _columnName
	         + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_GEN_PERIOD ";

	      if( _where != null && _where.trim().length() > 0 )
	          query += "WHERE " + _where + " ";

	      Statement myStatement = _connection.createStatement();
	      ResultSet ls_rs = myStatement.executeQuery(query);

	      ls_rs.next();

	      // SUM gives SQL NULL when no rows match or every value is null. getDouble returns 0 for
	      // SQL NULL, so both cases come back as 0.0.
	      double ld_sumatory = ls_rs.getDouble("SUMATORY");
	      ls_rs.close();
	      myStatement.close();

	      return ld_sumatory;
	   }

	   /**
	    * Runs an aggregate such as MAX or MIN, named by _function, over one column. It returns the
	    * raw value converted to a friendlier Java type, or null when the aggregate is SQL NULL.
	    */
	   private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
	      String _function) throws java.sql.SQLException {

	      String query = "SELECT " + _function + "(" + _columnName
	         + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_GEN_PERIOD ";

	      if( _where != null && _where.trim().length() > 0 )
	          query += "WHERE " + _where + " ";

	      Statement myStatement = _connection.createStatement();
	      ResultSet ls_rs = myStatement.executeQuery(query);

	      Object obj_result = null;

	      // An aggregate without GROUP BY returns one row. When no rows match, getObject gives
	      // null and null is returned.
	      if( ls_rs.next() ){
	         obj_result= ls_rs.getObject("CALCULATION");

	         // BigDecimal is turned into Double and Timestamp into java.sql.Date, so numeric and
	         // date columns come back as the same types the getters use. Other types are returned
	         // as the driver gives them.
	         if( obj_result instanceof BigDecimal )
	            obj_result= new Double(((BigDecimal)obj_result).doubleValue());
	         else if( obj_result instanceof Timestamp )
	            obj_result= new java.sql.Date(((Timestamp)obj_result).getTime());
	      }
	      ls_rs.close();
	      myStatement.close();

	      return obj_result;
	   }

	   /**
	    * Returns the largest value of _columnName among the rows matching _where, through
	    * functionByCriteria.
	    */
	   public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	      throws java.sql.SQLException {
	      return functionByCriteria(_connection, _where, _columnName, "MAX");
	   }

	   /**
	    * Returns the smallest value of _columnName among the rows matching _where, through
	    * functionByCriteria.
	    */
	   public static Object minByCriteria(Connection _connection, String _where, String _columnName)
	      throws java.sql.SQLException {
	      return functionByCriteria(_connection, _where, _columnName, "MIN");
	   }

	   /**
	    * Takes the next value of sequence CENMAN_SEQ_EM_AC_MTO_GEN_PERIO from the default
	    * generator and stores it through setIdAccionMto, which marks the key as modified and
	    * non-null. It must run before insert when the key is not set by hand.
	    */
	   public void newId(Connection _connection)
	      throws java.sql.SQLException{

	      setIdAccionMto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_GEN_PERIO",getClass().getName(),_connection));
	   }

	   /**
	    * Does the same as newId(Connection), but on a connection borrowed from Pool. The
	    * connection goes back to the pool in the finally block even if getting the sequence fails.
	    */
	   public void newId() throws java.sql.SQLException {
	      Pool refPool = Pool.getInstance();
	      Connection conn = null;
	      try {
	         conn= refPool.getConnection();
	         newId(conn);
	      }finally {
	         if( conn != null )
	            refPool.freeConnection(conn);
	      }
	   }

	   /**
	    * Lazy iterator over an open ResultSet. It reads one row ahead, so hasNext needs no
	    * database call.
	    */
	   protected static class SQLIterator implements ISQLIterator {

	      /**
	       * rs is the live cursor and ne records whether it is on an unread row.
	       */
	      ResultSet rs;
	      boolean ne;

	      public SQLIterator(ResultSet _rs)
	         throws java.sql.SQLException{

	         rs= _rs;
	         // Moves to the first row at once, so an empty result makes hasNext false from the
	         // start.
	         ne= rs.next();
	      }

	      public boolean hasNext()
	         throws java.sql.SQLException{

	         return ne;
	      }

	      /**
	       * Loads the current row into a new object, then advances the cursor and records whether
	       * another row exists. Once the rows are used up it throws NoSuchElementException.
	       */
	      public Object next()
	         throws java.sql.SQLException{

       	     if (hasNext()){
	            CenmanEmAcMtoGenPeriod myCenmanEmAcMtoGenPeriod = new CenmanEmAcMtoGenPeriod();
		        myCenmanEmAcMtoGenPeriod.loadResultSet(rs);
		        ne= rs.next();
		        return myCenmanEmAcMtoGenPeriod;
	         }else{
	            throw new NoSuchElementException();
        	}
	      }

		  /**
		   * Closes the Statement that produced rs and then rs itself. Only this call releases what
		   * searchIterator opened.
		   */
		  public void close()
	         throws java.sql.SQLException{

	         rs.getStatement().close();
	         rs.close();
	      }

    }
}
