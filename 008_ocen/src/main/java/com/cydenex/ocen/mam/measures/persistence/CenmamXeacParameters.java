/*
 * Maps one row of the CENMAM_XEAC_PARAMETERS table to a Java object and runs its inserts, updates,
 * deletes, reads and aggregate queries over JDBC. Each column is held as a value plus a null flag
 * and a modified flag. Setters raise the modified flag, and insert and update use those flags to
 * decide which columns go into the generated SQL. Writes through update and delete are guarded by
 * the OPTIMIST_LOCK counter, which must match the row in the database. Queries either load every
 * matching row into a Vector or stream them through an iterator that the caller must close.
 */
package com.cydenex.ocen.mam.measures.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Each instance holds one row. A row loaded through read, search or the iterator starts with every
 * modified flag cleared, so only fields set afterwards are written by update.
 */
public class CenmamXeacParameters {
   /**
    * Placeholder order here fixes the bind order in insertAll: id, description, parameter id,
    * unit, the two dates, program, user, then the lock.
    */
   private static final String SQL_INSERT_ALL="INSERT INTO CENMAM_XEAC_PARAMETERS(ID_XEAC_PARAMETERS,DESCRIPCION,ID_PARAMETRO,DES_UNIDAD,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
   /**
    * Deletes only when both the id and the lock counter still match the stored row, so a row
    * changed elsewhere since it was read is left in place.
    */
   private static final String SQL_DELETE="DELETE FROM CENMAM_XEAC_PARAMETERS WHERE ID_XEAC_PARAMETERS=? AND OPTIMIST_LOCK=?";
   private static final String SQL_READ="SELECT * FROM CENMAM_XEAC_PARAMETERS WHERE ID_XEAC_PARAMETERS=?";
   
   /**
    * Every column uses the same three members: the value, a flag for SQL NULL, and a flag telling
    * insert and update to include the column. For the long columns the value is 0 when the null
    * flag is set.
    */
   private long idXeacParameters;
      private boolean idXeacParametersNull;
      private boolean idXeacParametersModified;
   
   private String descripcion;
      private boolean descripcionNull;
      private boolean descripcionModified;
   
   private long idParametro;
      private boolean idParametroNull;
      private boolean idParametroModified;
   
   private String desUnidad;
      private boolean desUnidadNull;
      private boolean desUnidadModified;
   
	/**
	 * Stored as java.sql.Date, but insert, insertAll and update bind it as a Timestamp built from
	 * getTime(), so any time part the object carries is sent as well.
	 */
	private java.sql.Date createDate;
	   private boolean createDateNull;
	   private boolean createDateModified;
	
	private java.sql.Date updateDate;
	   private boolean updateDateNull;
	   private boolean updateDateModified;
	
   private String updateProgram;
      private boolean updateProgramNull;
      private boolean updateProgramModified;
   
   private String updateUser;
      private boolean updateUserNull;
      private boolean updateUserModified;
   
   /**
    * Version counter for optimistic locking. Inserts always write 1, and each successful update
    * moves it forward and wraps back to 1 after 99.
    */
   private long optimistLock;
      private boolean optimistLockNull;
      private boolean optimistLockModified;
   
   
   /**
    * A new object has every column null and unmodified, so insert on a fresh object lists only
    * OPTIMIST_LOCK.
    */
   public CenmamXeacParameters() {
         idXeacParametersNull =true;
         idXeacParametersModified =false;
         descripcionNull =true;
         descripcionModified =false;
         idParametroNull =true;
         idParametroModified =false;
         desUnidadNull =true;
         desUnidadModified =false;
         createDateNull =true;
         createDateModified =false;
         updateDateNull =true;
         updateDateModified =false;
         updateProgramNull =true;
         updateProgramModified =false;
         updateUserNull =true;
         updateUserModified =false;
         optimistLockNull =true;
         optimistLockModified =false;
   }
   
      public long getIdXeacParameters() {
      return idXeacParameters;
   }
   
   /**
    * Setting a long value always clears the null flag, because a primitive cannot carry null.
    */
   public void setIdXeacParameters(long _idXeacParameters) {
      idXeacParameters=_idXeacParameters; 
      idXeacParametersModified=true;
      idXeacParametersNull =false;
   }

   /**
    * Stores 0 and marks the column as null and modified, so insert and update bind SQL NULL rather
    * than 0.
    */
   public void setNullIdXeacParameters() {
      idXeacParameters=(long)0; 
      idXeacParametersModified=true;
      idXeacParametersNull =true;
   }

   /**
    * Sums the column over the rows selected by the raw _where text through sumByCriteria, and
    * yields 0.0 when no row matches.
    */
   public static double sumIdXeacParameters(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"ID_XEAC_PARAMETERS");
   }

   public boolean isNullIdXeacParameters() {
      return idXeacParametersNull;
   }

      /**
       * Gives the empty string both for a Java null and for the literal text "null", so callers
       * cannot tell these cases apart from a real empty value; isNullDescripcion reports the null
       * flag instead.
       */
      public String getDescripcion() {
      if (descripcion==null) return "";
      if (descripcion.equals("null")) return "";
      return descripcion;
   }
   
   /**
    * Passing null marks the column as SQL NULL, so this also does the work of setNullDescripcion.
    */
   public void setDescripcion(String _descripcion) {
      descripcion=_descripcion; 
      descripcionModified=true;
      descripcionNull =descripcion==null;
   }

   public void setNullDescripcion() {
      descripcion=null; 
      descripcionModified=true;
      descripcionNull =true;
   }

   public boolean isNullDescripcion() {
      return descripcionNull;
   }

     
   public long getIdParametro() {
      return idParametro;
   }
   
   public void setIdParametro(long _idParametro) {
      idParametro=_idParametro; 
      idParametroModified=true;
      idParametroNull =false;
   }

   public void setNullIdParametro() {
      idParametro=(long)0; 
      idParametroModified=true;
      idParametroNull =true;
   }

   public static double sumIdParametro(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"ID_PARAMETRO");
   }

   public boolean isNullIdParametro() {
      return idParametroNull;
   }

      public String getDesUnidad() {
      if (desUnidad==null) return "";
      if (desUnidad.equals("null")) return "";
      return desUnidad;
   }
   
   public void setDesUnidad(String _desUnidad) {
      desUnidad=_desUnidad; 
      desUnidadModified=true;
      desUnidadNull =desUnidad==null;
   }

   public void setNullDesUnidad() {
      desUnidad=null; 
      desUnidadModified=true;
      desUnidadNull =true;
   }

   public boolean isNullDesUnidad() {
      return desUnidadNull;
   }

     
   public java.sql.Date getCreateDate() {
      return createDate;
   }

   /**
    * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it, and the
    * null flag follows the result of that call. setCreateDateExtended below stores the value
    * exactly as given.
    */
   public void setCreateDate(java.sql.Date _createDate) {
	   createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate); 
      createDateModified=true;
      createDateNull = createDate==null;
   }

   public void setCreateDateExtended(java.sql.Date _createDate) {
      createDate=_createDate;
      createDateModified=true;
      createDateNull = createDate==null;
   }

   public void setNullCreateDate() {
      createDate=null; 
      createDateModified=true;
      createDateNull =true;
   }

   public boolean isNullCreateDate() {
      return createDateNull;
   }

     
   public java.sql.Date getUpdateDate() {
      return updateDate;
   }

   /**
    * Same handling as setCreateDate: the helper's result is stored and decides the null flag,
    * while setUpdateDateExtended keeps the value untouched.
    */
   public void setUpdateDate(java.sql.Date _updateDate) {
	   updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate); 
      updateDateModified=true;
      updateDateNull = updateDate==null;
   }

   public void setUpdateDateExtended(java.sql.Date _updateDate) {
      updateDate=_updateDate;
      updateDateModified=true;
      updateDateNull = updateDate==null;
   }

   public void setNullUpdateDate() {
      updateDate=null; 
      updateDateModified=true;
      updateDateNull =true;
   }

   public boolean isNullUpdateDate() {
      return updateDateNull;
   }

     
   public String getUpdateProgram() {
      if (updateProgram==null) return "";
      if (updateProgram.equals("null")) return "";
      return updateProgram;
   }
   
   public void setUpdateProgram(String _updateProgram) {
      updateProgram=_updateProgram; 
      updateProgramModified=true;
      updateProgramNull =updateProgram==null;
   }

   public void setNullUpdateProgram() {
      updateProgram=null; 
      updateProgramModified=true;
      updateProgramNull =true;
   }

   public boolean isNullUpdateProgram() {
      return updateProgramNull;
   }

      public String getUpdateUser() {
      if (updateUser==null) return "";
      if (updateUser.equals("null")) return "";
      return updateUser;
   }
   
   public void setUpdateUser(String _updateUser) {
      updateUser=_updateUser; 
      updateUserModified=true;
      updateUserNull =updateUser==null;
   }

   public void setNullUpdateUser() {
      updateUser=null; 
      updateUserModified=true;
      updateUserNull =true;
   }

   public boolean isNullUpdateUser() {
      return updateUserNull;
   }

     
   public long getOptimistLock() {
      return optimistLock;
   }
   
   /**
    * Also called by insert, insertAll and update to record the counter they wrote, so the object
    * stays in step with the row for the next update or delete.
    */
   public void setOptimistLock(long _optimistLock) {
      optimistLock=_optimistLock; 
      optimistLockModified=true;
      optimistLockNull =false;
   }

   public void setNullOptimistLock() {
      optimistLock=(long)0; 
      optimistLockModified=true;
      optimistLockNull =true;
   }

   public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
   }

   public boolean isNullOptimistLock() {
      return optimistLockNull;
   }

      
   /**
    * Builds the copy through the public getters and setters, so every non-null column comes out
    * marked as modified. String values read as "null" become empty strings, and dates go back
    * through setCreateDate and setUpdateDate rather than the Extended setters.
    */
   public CenmamXeacParameters copy(){
      CenmamXeacParameters newObj=new CenmamXeacParameters();
         if(idXeacParametersNull)
            newObj.setNullIdXeacParameters();
         else
            newObj.setIdXeacParameters(getIdXeacParameters());
         if(descripcionNull)
            newObj.setNullDescripcion();
         else
            newObj.setDescripcion(getDescripcion());
         if(idParametroNull)
            newObj.setNullIdParametro();
         else
            newObj.setIdParametro(getIdParametro());
         if(desUnidadNull)
            newObj.setNullDesUnidad();
         else
            newObj.setDesUnidad(getDesUnidad());
         if(createDateNull)
            newObj.setNullCreateDate();
         else
            newObj.setCreateDate(getCreateDate());
         if(updateDateNull)
            newObj.setNullUpdateDate();
         else
            newObj.setUpdateDate(getUpdateDate());
         if(updateProgramNull)
            newObj.setNullUpdateProgram();
         else
            newObj.setUpdateProgram(getUpdateProgram());
         if(updateUserNull)
            newObj.setNullUpdateUser();
         else
            newObj.setUpdateUser(getUpdateUser());
         if(optimistLockNull)
            newObj.setNullOptimistLock();
         else
            newObj.setOptimistLock(getOptimistLock());
      return newObj;
   }
   
   /**
    * Called after a successful write or load, so a later update sends only the columns changed
    * since then.
    */
   protected void resetModifiedFlags(){
      idXeacParametersModified =false;
      descripcionModified =false;
      idParametroModified =false;
      desUnidadModified =false;
      createDateModified =false;
      updateDateModified =false;
      updateProgramModified =false;
      updateUserModified =false;
      optimistLockModified =false;
   }

   /**
    * Used after delete so that every column counts as modified, which makes a later insert on this
    * object list all of them.
    */
   protected void setModifiedFlags(){
      idXeacParametersModified =true;
      descripcionModified =true;
      idParametroModified =true;
      desUnidadModified =true;
      createDateModified =true;
      updateDateModified =true;
      updateProgramModified =true;
      updateUserModified =true;
      optimistLockModified =true;
   }
   
   /**
    * Builds an INSERT listing only the modified columns, then always adds OPTIMIST_LOCK with the
    * value 1. For example, with only description and parameter id set, the columns become
    * "DESCRIPCION","ID_PARAMETRO","OPTIMIST_LOCK" and the values ?,?,?. It returns true or throws;
    * it never returns false.
    */
   public boolean insert(Connection _connection) throws  SQLException {
      StringBuffer strColumns = new StringBuffer(138);
      StringBuffer strValues = new StringBuffer(27);
      // Separator written before each column: a space before the first, then a comma, so the list
      // never starts with a stray comma.
      char cFirstTime=' ';
      
         if (idXeacParametersModified){
             strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_XEAC_PARAMETERS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
          
             cFirstTime=',';
         }
         if (descripcionModified){
             strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DESCRIPCION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
          
             cFirstTime=',';
         }
         if (idParametroModified){
             strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PARAMETRO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
          
             cFirstTime=',';
         }
         if (desUnidadModified){
             strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_UNIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
          
             cFirstTime=',';
         }
         if (createDateModified){
             strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
          
             cFirstTime=',';
         }
         if (updateDateModified){
             strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
          
             cFirstTime=',';
         }
         if (updateProgramModified){
             strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
          
             cFirstTime=',';
         }
         if (updateUserModified){
             strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
          
             cFirstTime=',';
         }
      
         // The lock column is appended unconditionally, so the statement always has at least one
         // column even when nothing was modified.
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("OPTIMIST_LOCK");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
                    cFirstTime=',';
                  // The capacity is the length of the fixed SQL text plus both built lists, so the
                  // buffer normally does not need to grow.
                  StringBuffer strSentence= new StringBuffer(46 + strColumns.length() + strValues.length());
            strSentence.append("INSERT INTO CENMAM_XEAC_PARAMETERS(");
               strSentence.append(strColumns);
         strSentence.append(") VALUES (");
         strSentence.append(strValues);
            strSentence.append(")");
         PreparedStatement ps=null;
         int iIndex=1;
      try{
         ps=_connection.prepareStatement(strSentence.toString());
         // Parameters must be bound in exactly the same order and under the same modified checks
         // as the column list above; otherwise values land in the wrong columns.
         if (idXeacParametersModified) {
           if (idXeacParametersNull) {
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
           }else{
               ps.setLong(iIndex, idXeacParameters);
           }
           iIndex++;
         }
         if (descripcionModified) {
           if (descripcionNull) {
               ps.setNull(iIndex,java.sql.Types.VARCHAR);
           }else{
               ps.setString(iIndex, descripcion);
           }
           iIndex++;
         }
         if (idParametroModified) {
           if (idParametroNull) {
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
           }else{
               ps.setLong(iIndex, idParametro);
           }
           iIndex++;
         }
         if (desUnidadModified) {
           if (desUnidadNull) {
               ps.setNull(iIndex,java.sql.Types.VARCHAR);
           }else{
               ps.setString(iIndex, desUnidad);
           }
           iIndex++;
         }
         if (createDateModified) {
           if (createDateNull) {
               ps.setNull(iIndex,java.sql.Types.DATE);
           }else{
               // A non-null date is sent as a Timestamp holding the same milliseconds, so any time
               // of day it carries is kept.
               ps.setTimestamp(iIndex,new  java.sql.Timestamp(createDate.getTime()));
           }
           iIndex++;
         }
         if (updateDateModified) {
           if (updateDateNull) {
               ps.setNull(iIndex,java.sql.Types.DATE);
           }else{
               ps.setTimestamp(iIndex,new  java.sql.Timestamp(updateDate.getTime()));
           }
           iIndex++;
         }
         if (updateProgramModified) {
           if (updateProgramNull) {
               ps.setNull(iIndex,java.sql.Types.VARCHAR);
           }else{
               ps.setString(iIndex, updateProgram);
           }
           iIndex++;
         }
         if (updateUserModified) {
           if (updateUserNull) {
               ps.setNull(iIndex,java.sql.Types.VARCHAR);
           }else{
               ps.setString(iIndex, updateUser);
           }
           iIndex++;
         }
         // The value 1 is bound at the last index, which matches the OPTIMIST_LOCK placeholder
         // always appended last. The object is then set to 1 to match the row.
         ps.setLong(iIndex,1); //optimistLock default value
         this.setOptimistLock(1);
         ps.executeUpdate();
      }
      finally{
         if (ps!=null) ps.close();
      }
      // Flags are cleared only after executeUpdate succeeds. If it throws, the object keeps its
      // flags and can be written again.
      resetModifiedFlags();
      return true;
   }

   /**
    * Writes all nine columns whatever the modified flags say, using SQL NULL for columns flagged
    * null. The lock is forced to 1 here as well.
    */
   public boolean insertAll(Connection _connection) throws  SQLException {
      PreparedStatement ps=null;
      int iIndex=1;
      try{
         ps=_connection.prepareStatement(SQL_INSERT_ALL);
         if (idXeacParametersNull) {
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
         }else{
            ps.setLong(iIndex, idXeacParameters);
         }
         iIndex++;
         if (descripcionNull) {
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
         }else{
            ps.setString(iIndex, descripcion);
         }
         iIndex++;
         if (idParametroNull) {
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
         }else{
            ps.setLong(iIndex, idParametro);
         }
         iIndex++;
         if (desUnidadNull) {
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
         }else{
            ps.setString(iIndex, desUnidad);
         }
         iIndex++;
         if (createDateNull) {
            ps.setNull(iIndex,java.sql.Types.DATE);
         }else{
            ps.setTimestamp(iIndex,new  java.sql.Timestamp(createDate.getTime()));
         }
         iIndex++;
         if (updateDateNull) {
            ps.setNull(iIndex,java.sql.Types.DATE);
         }else{
            ps.setTimestamp(iIndex,new  java.sql.Timestamp(updateDate.getTime()));
         }
         iIndex++;
         if (updateProgramNull) {
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
         }else{
            ps.setString(iIndex, updateProgram);
         }
         iIndex++;
         if (updateUserNull) {
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
         }else{
            ps.setString(iIndex, updateUser);
         }
         iIndex++;
         // Index 9 is the OPTIMIST_LOCK placeholder, always bound to 1 regardless of the object's
         // current lock value.
         ps.setLong(iIndex,1);
         this.setOptimistLock(1);
         ps.executeUpdate();
      }
      finally{
         if (ps!=null) ps.close();
      }
      resetModifiedFlags();
      return true;
   }

      
   /**
    * Builds an UPDATE from the modified columns and always adds the next lock value to the SET
    * list. The WHERE clause matches the current id and the old lock. If no column is modified, no
    * SQL runs, the lock stays as it is, and the method still returns true.
    */
   public boolean update(Connection _connection) throws  SQLException, GcgcCorruptedRegisterException {
      StringBuffer strSet=new StringBuffer (156);
      char cFirstTime=' ';
      boolean hasColumnToUpdate=false;
      // Starts at 1 and is replaced further down with the value that actually gets written.
      long lNextOptimistLock=1;
       if (idXeacParametersModified){
          strSet.append(cFirstTime);
          strSet.append("ID_XEAC_PARAMETERS");
          strSet.append("=?");
                 cFirstTime=',';
          hasColumnToUpdate=true;
       }
       if (descripcionModified){
          strSet.append(cFirstTime);
          strSet.append("DESCRIPCION");
          strSet.append("=?");
                 cFirstTime=',';
          hasColumnToUpdate=true;
       }
       if (idParametroModified){
          strSet.append(cFirstTime);
          strSet.append("ID_PARAMETRO");
          strSet.append("=?");
                 cFirstTime=',';
          hasColumnToUpdate=true;
       }
       if (desUnidadModified){
          strSet.append(cFirstTime);
          strSet.append("DES_UNIDAD");
          strSet.append("=?");
                 cFirstTime=',';
          hasColumnToUpdate=true;
       }
       if (createDateModified){
          strSet.append(cFirstTime);
          strSet.append("CREATE_DATE");
          strSet.append("=?");
                 cFirstTime=',';
          hasColumnToUpdate=true;
       }
       if (updateDateModified){
          strSet.append(cFirstTime);
          strSet.append("UPDATE_DATE");
          strSet.append("=?");
                 cFirstTime=',';
          hasColumnToUpdate=true;
       }
       if (updateProgramModified){
          strSet.append(cFirstTime);
          strSet.append("UPDATE_PROGRAM");
          strSet.append("=?");
                 cFirstTime=',';
          hasColumnToUpdate=true;
       }
       if (updateUserModified){
          strSet.append(cFirstTime);
          strSet.append("UPDATE_USER");
          strSet.append("=?");
                 cFirstTime=',';
          hasColumnToUpdate=true;
       }
      // OPTIMIST_LOCK=? is appended after whatever came before. When nothing was modified the
      // buffer holds only this, but then the statement is never executed.
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
      

      // Only the eight data columns set this flag. A change made through setOptimistLock alone
      // leaves it false, so no update is sent.
      if (hasColumnToUpdate){
         StringBuffer strSentence= new StringBuffer(81 + strSet.length() );
         strSentence.append("UPDATE CENMAM_XEAC_PARAMETERS SET ");
         strSentence.append(strSet);
         // WHERE comes after the SET placeholders, so its two parameters are bound last: first the
         // id, then the old lock.
         strSentence.append(" WHERE ID_XEAC_PARAMETERS=? AND OPTIMIST_LOCK=?");
         PreparedStatement psUpdate=null;
         int iIndex=1;
         try{
            psUpdate=_connection.prepareStatement(strSentence.toString());
            if (idXeacParametersModified) {
           if (idXeacParametersNull) {
               psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
           }else{
               psUpdate.setLong(iIndex, idXeacParameters);
           }
           iIndex++;
            }
            if (descripcionModified) {
           if (descripcionNull) {
               psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
           }else{
               psUpdate.setString(iIndex, descripcion);
           }
           iIndex++;
            }
            if (idParametroModified) {
           if (idParametroNull) {
               psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
           }else{
               psUpdate.setLong(iIndex, idParametro);
           }
           iIndex++;
            }
            if (desUnidadModified) {
           if (desUnidadNull) {
               psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
           }else{
               psUpdate.setString(iIndex, desUnidad);
           }
           iIndex++;
            }
            if (createDateModified) {
           if (createDateNull) {
               psUpdate.setNull(iIndex,java.sql.Types.DATE);
           }else{
               psUpdate.setTimestamp(iIndex,new  java.sql.Timestamp(createDate.getTime()));
           }
           iIndex++;
            }
            if (updateDateModified) {
           if (updateDateNull) {
               psUpdate.setNull(iIndex,java.sql.Types.DATE);
           }else{
               psUpdate.setTimestamp(iIndex,new  java.sql.Timestamp(updateDate.getTime()));
           }
           iIndex++;
            }
            if (updateProgramModified) {
           if (updateProgramNull) {
               psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
           }else{
               psUpdate.setString(iIndex, updateProgram);
           }
           iIndex++;
            }
            if (updateUserModified) {
           if (updateUserNull) {
               psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
           }else{
               psUpdate.setString(iIndex, updateUser);
           }
           iIndex++;
            }
            // The counter wraps within 1 to 99. For example, 5 becomes 6, 98 becomes 99, and 99
            // goes back to 1.
            if (optimistLock<99)
               lNextOptimistLock=optimistLock+(long)1;
            else
               lNextOptimistLock=(long)1;
            psUpdate.setLong(iIndex,lNextOptimistLock);
            iIndex++;
            // Binds the in-memory id and the lock value as they were before this update, so only a
            // row still carrying that lock can be changed.
            psUpdate.setLong(iIndex,idXeacParameters);
            iIndex++;
             psUpdate.setLong(iIndex,optimistLock);
             // Zero rows affected means the id no longer exists or the lock has moved on since the
             // load. The lock and flags are then left as they were, because the exception skips
             // the lines that follow.
             if (psUpdate.executeUpdate()==0){
               throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_XEAC_PARAMETERS");
            }
         }
         finally{
            if (psUpdate!=null) psUpdate.close();
         }
         // The new lock is recorded only after the row was really written, so it matches the
         // database for the next update or delete.
         this.setOptimistLock(lNextOptimistLock);
         resetModifiedFlags();
      }
      return true;
   }

	/**
	 * Removes the row matching the in-memory id and lock. A mismatch affects zero rows and is
	 * reported as GcgcCorruptedRegisterException rather than ignored.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	   PreparedStatement ps=null;
	   int iIndex=1;
	   try{
	      ps=_connection.prepareStatement(SQL_DELETE);
	         ps.setLong(iIndex,idXeacParameters);
	         iIndex++;
	      ps.setLong(iIndex,optimistLock);
	      if (ps.executeUpdate()==0){
	         throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_XEAC_PARAMETERS");
	      }
	   }
	   finally{
	      if (ps!=null) ps.close();
	   }
	   // Marks every column modified so the same object can be inserted again with all its values.
	   setModifiedFlags();
	   return true;
	}

   /**
    * Loads the row with the given id into a new object. It returns null when no row matches, so
    * callers must check the result before using it.
    */
   public static CenmamXeacParameters read(Connection _connection, long _idXeacParameters) throws  SQLException {
      CenmamXeacParameters refCenmamXeacParameters= new CenmamXeacParameters();
      PreparedStatement ps=null;
      int iIndex=1;
      ps=_connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idXeacParameters);
        iIndex++;
          ResultSet rs=ps.executeQuery();
      if (rs.next()){
         refCenmamXeacParameters.loadResultSet(rs);
      }
      else{
         // The empty object is discarded so that "not found" shows up as a null reference rather
         // than an object full of null fields.
         refCenmamXeacParameters=null;
      }
      // Closing the statement also closes its ResultSet under JDBC rules, which is why rs is not
      // closed on its own.
      ps.close();
      return refCenmamXeacParameters;
   }

   /**
    * Copies the current row of the given ResultSet into this object, using column names rather
    * than positions. It does not move the cursor, so the caller positions it first.
    */
   public void loadResultSet(ResultSet _rs)  throws  SQLException {
      idXeacParameters =_rs.getLong("ID_XEAC_PARAMETERS");
      // wasNull reports on the last value read, so each check must come directly after the getter
      // for its column.
      idXeacParametersNull =_rs.wasNull();
      descripcion =_rs.getString("DESCRIPCION");
      descripcionNull =_rs.wasNull();
      idParametro =_rs.getLong("ID_PARAMETRO");
      idParametroNull =_rs.wasNull();
      desUnidad =_rs.getString("DES_UNIDAD");
      desUnidadNull =_rs.wasNull();
      // getDate is called twice, and the later wasNull reflects the second call. The value is
      // rewrapped as a new java.sql.Date so the object does not hold the instance returned by the
      // driver.
      if (_rs.getDate("CREATE_DATE")!=null)
    	  createDate =new Date(_rs.getDate("CREATE_DATE").getTime());
      else
    	  createDate =null;
      createDateNull =_rs.wasNull();
      if (_rs.getDate("UPDATE_DATE")!=null)
    	  updateDate =new Date(_rs.getDate("UPDATE_DATE").getTime());
      else
    	  updateDate =null;
      updateDateNull =_rs.wasNull();
      updateProgram =_rs.getString("UPDATE_PROGRAM");
      updateProgramNull =_rs.wasNull();
      updateUser =_rs.getString("UPDATE_USER");
      updateUserNull =_rs.wasNull();
      optimistLock =_rs.getLong("OPTIMIST_LOCK");
      optimistLockNull =_rs.wasNull();
        // A freshly loaded object counts as unchanged, so a following update sends only the fields
        // the caller sets afterwards.
        resetModifiedFlags();
   }

   /**
    * Runs SELECT * with the caller's text inserted as the WHERE and ORDER BY clauses, each added
    * only when it is non-blank. Every row is loaded into a Vector, which is empty when nothing
    * matches. Both the result set and the statement are closed before returning.
    */
   public static Vector search(Connection _connection, String _where, String _sort) throws  SQLException {
      String query = "SELECT * FROM CENMAM_XEAC_PARAMETERS ";
      // A null or whitespace-only filter means the whole table is read.
      if (_where != null && _where.trim().length() > 0){
         query = query +"WHERE "+ _where+" ";
      }
      if (_sort != null && _sort.trim().length() > 0){
         query = query +" ORDER BY "+ _sort+" ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);

      Vector myCenmamXeacParameterses = new Vector();
      while (ls_rs.next()) {
         CenmamXeacParameters myCenmamXeacParameters = new CenmamXeacParameters();
         myCenmamXeacParameters.loadResultSet(ls_rs);
         myCenmamXeacParameterses.addElement(myCenmamXeacParameters);
      }
      ls_rs.close();
      myStatement.close();
      return myCenmamXeacParameterses;
   }
   /**
    * Returns an interator for avoid massive retrieve of data and minimize memory allocation.
    */
   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)  throws  SQLException {
      // Builds the same query as search, but returns the open result set wrapped in SQLIterator
      // instead of loading every row.
      String query = "SELECT * FROM CENMAM_XEAC_PARAMETERS ";
      if (_where != null && _where.trim().length() > 0){
         query = query +"WHERE "+ _where+" ";
      }
      if (_sort != null && _sort.trim().length() > 0){
         query = query +" ORDER BY "+ _sort+" ";
      }
      // The statement stays open after this method returns. It is released only when the caller
      // calls close on the iterator.
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);

      ISQLIterator itCenmamXeacParameterses = new SQLIterator(ls_rs);
      return itCenmamXeacParameterses;
   }

    /**
     * COUNT(*) always produces exactly one row, so reading it without checking next() is valid.
     * With no matches the count is 0.
     */
    public static long countByCriteria(Connection _connection,String _where) throws  SQLException{
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_XEAC_PARAMETERS ";
      if (_where != null && _where.trim().length() > 0){
         query = query +"WHERE "+ _where+" ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      // Positions the cursor on the single aggregate row before reading RECORD_COUNT.
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
    }
    
    /**
     * Sums the given column, which must be numeric, over the filtered rows. The column name is
     * placed into the SQL text as given.
     */
    private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws  SQLException {
      String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_XEAC_PARAMETERS ";
      if (_where != null && _where.trim().length() > 0){
         query = query +"WHERE "+ _where+" ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      // getDouble returns 0 when SUM yields SQL NULL, as it does when no row matches, so an empty
      // match and a true zero sum both give 0.0.
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
    }

    /**
     * Applies the named SQL aggregate function to the column and converts the result to simpler
     * Java types. It returns null when no row comes back or the aggregate is SQL NULL.
     */
    private static Object functionByCriteria(Connection _connection,String _where,String _columnName, String _function ) throws  SQLException {
        String query = "SELECT "+ _function +"("+_columnName+") AS CALCULATION FROM CENMAM_XEAC_PARAMETERS ";
        if (_where != null && _where.trim().length() > 0){
           query = query +"WHERE "+ _where+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
          // With an aggregate and no GROUP BY one row normally comes back, but the check keeps
          // null as the result if none does.
          if(ls_rs.next()) {
             obj_result = ls_rs.getObject("CALCULATION");
             //Numeric results are returned as Double, which may lose precision
             if (obj_result instanceof java.math.BigDecimal)
               obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
             // Date and time results are returned as java.sql.Date carrying the same milliseconds,
             // which matches the type of the date fields in this class.
             if (obj_result instanceof java.sql.Timestamp )
               obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
          }
        ls_rs.close();
        myStatement.close();
        return obj_result;
      }
    
    /**
     * Returns a Double for numeric columns, a java.sql.Date for timestamps, and other types as the
     * driver gives them, or null when nothing matches.
     */
    public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws  SQLException{
      return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws  SQLException{
      return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Takes the next value of CENMAM_SEQ_XEAC_PARAMETERS and stores it through
     * setIdXeacParameters, which marks the id as modified so insert includes it. If the query
     * returns no row, the id is left unchanged.
     */
    public void newId(Connection _connection)
    throws SQLException {
        ResultSet rs=null;
        Statement st=null;
        try{
            st =_connection.createStatement();
            // Selecting NEXTVAL from DUAL advances the sequence each time, so every call takes a
            // new number even if the object is never inserted.
            rs =st.executeQuery("SELECT CENMAM_SEQ_XEAC_PARAMETERS.NEXTVAL FROM DUAL");
            if (rs.next()){
                setIdXeacParameters(rs.getLong(1));
            }
            rs.close();
        } finally{
            if(st!=null) st.close();
       }
    }

    /**
     * Does the same as newId(Connection), using a connection borrowed from the shared Pool.
     */
    public void newId()
    throws SQLException {
        Pool refPool=Pool.getInstance();
        Connection conn=null;
        try{
            conn =refPool.getConnection();
            newId(conn);
       } finally{
           // The connection goes back to the pool in finally, so it is returned even when the
           // sequence query fails.
           if (conn!=null) refPool.freeConnection(conn);
       }
    }

    /**
     * Wraps an open result set that the caller consumes row by row. It reads one row ahead so that
     * hasNext needs no database call.
     */
    protected static class SQLIterator implements ISQLIterator{
        ResultSet rs;
        /**
         * Lookahead flag: true while rs is positioned on a row that next has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)  throws  SQLException{
            rs=_rs;
            // Moving to the first row here means an empty result is known as soon as the iterator
            // exists.
            ne=rs.next();
        }

        public boolean hasNext()  throws  SQLException{
            return ne;
        }

        /**
         * Loads the current row into a new object, then advances the cursor and records whether
         * another row follows. Calling it after the last row throws NoSuchElementException.
         */
        public Object next() throws  SQLException{
            if (hasNext()){
               CenmamXeacParameters myCenmamXeacParameters = new CenmamXeacParameters();
               myCenmamXeacParameters.loadResultSet(rs);
               ne=rs.next();
               return myCenmamXeacParameters;
            }
            else{
               throw new NoSuchElementException();
            }
        }

        /**
         * Closes the statement taken from the result set, and with it the result set, so this is
         * the only place the statement opened by searchIterator gets released.
         */
        public void close() throws  SQLException{
            rs.getStatement().close();
            rs.close();
        }

    }

}
