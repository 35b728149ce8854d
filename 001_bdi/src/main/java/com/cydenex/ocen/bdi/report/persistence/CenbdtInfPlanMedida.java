/*
 * Maps one row of table CENBDT_INF_PLAN_MEDIDA to an object that keeps three fields per column:
 * the value, a null flag and a modified flag. Setters mark a column modified, and insert and
 * update write only the modified columns, then clear the flags. OPTIMIST_LOCK is always written:
 * insert stores 1, update moves it forward in a cycle from 1 to 99, and update and delete match on
 * the id plus the current lock, throwing GcgcCorruptedRegisterException when no row matches.
 * Static finders build SELECT text from caller-supplied where and sort fragments. search loads
 * every match into a Vector, while searchIterator hands rows out one at a time through
 * SQLIterator.
 */
package com.cydenex.ocen.bdi.report.persistence;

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

public class CenbdtInfPlanMedida
{

	/* Definicion Metodo INSERT ALL*/   
   private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INF_PLAN_MEDIDA(ID_INF_PLAN_MEDIDA,COD_INFORME_PLANTILLA,COD_MEDIDA,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

   //-- ATTRIBUTES OF CenbdtInfPlanMedida
   private long idInfPlanMedida;
   /**
    * Every column starts with its null flag true and its modified flag false, so a new object
    * reports each column as null and has nothing to write except the lock.
    */
   private boolean idInfPlanMedidaNull=true;
   private boolean idInfPlanMedidaModified=false;
   private long codInformePlantilla;
   private boolean codInformePlantillaNull=true;
   private boolean codInformePlantillaModified=false;
   private long codMedida;
   private boolean codMedidaNull=true;
   private boolean codMedidaModified=false;
   private Date createDate;
   private boolean createDateNull=true;
   private boolean createDateModified=false;
   private Date updateDate;
   private boolean updateDateNull=true;
   private boolean updateDateModified=false;
   private String updateProgram;
   private boolean updateProgramNull=true;
   private boolean updateProgramModified=false;
   private String updateUser;
   private boolean updateUserNull=true;
   private boolean updateUserModified=false;
   private long optimistLock;
   private boolean optimistLockNull=true;
   private boolean optimistLockModified=false;

   public CenbdtInfPlanMedida()
   {
   }
   //-- GETTER & SETTERS
   public long getIdInfPlanMedida()
   {
      return idInfPlanMedida;
   }
   /**
    * A primitive long cannot carry null, so this setter always clears the null flag; use
    * setNullIdInfPlanMedida to write SQL NULL.
    */
   public void setIdInfPlanMedida(long _idInfPlanMedida)
   {
      idInfPlanMedida=_idInfPlanMedida;
      idInfPlanMedidaModified=true;
      idInfPlanMedidaNull=false;
   }
   /**
    * The 0 is only a placeholder; insert and update test the null flag, not the value, when
    * choosing between setNull and setLong.
    */
   public void setNullIdInfPlanMedida()
   {
      idInfPlanMedida=0L;
      idInfPlanMedidaModified=true;
      idInfPlanMedidaNull=true;
   }
   /**
    * Sums the column over the rows matching _where through sumByCriteria; no matching rows gives
    * 0.0.
    */
   public static double sumIdInfPlanMedida(Connection _connection, String _where) throws SQLException
   {
   	return sumByCriteria(_connection,_where,"ID_INF_PLAN_MEDIDA");
   }
   public boolean isNullIdInfPlanMedida()
   {
      return idInfPlanMedidaNull;
   }

   public long getCodInformePlantilla()
   {
      return codInformePlantilla;
   }
   public void setCodInformePlantilla(long _codInformePlantilla)
   {
      codInformePlantilla=_codInformePlantilla;
      codInformePlantillaModified=true;
      codInformePlantillaNull=false;
   }
   public void setNullCodInformePlantilla()
   {
      codInformePlantilla=0L;
      codInformePlantillaModified=true;
      codInformePlantillaNull=true;
   }
   public static double sumCodInformePlantilla(Connection _connection, String _where) throws SQLException
   {
   	return sumByCriteria(_connection,_where,"COD_INFORME_PLANTILLA");
   }
   public boolean isNullCodInformePlantilla()
   {
      return codInformePlantillaNull;
   }

   public long getCodMedida()
   {
      return codMedida;
   }
   public void setCodMedida(long _codMedida)
   {
      codMedida=_codMedida;
      codMedidaModified=true;
      codMedidaNull=false;
   }
   public void setNullCodMedida()
   {
      codMedida=0L;
      codMedidaModified=true;
      codMedidaNull=true;
   }
   public static double sumCodMedida(Connection _connection, String _where) throws SQLException
   {
   	return sumByCriteria(_connection,_where,"COD_MEDIDA");
   }
   public boolean isNullCodMedida()
   {
      return codMedidaNull;
   }

   public Date getCreateDate()
   {
      return createDate;
   }
   public void setCreateDate(Date _createDate)
   {
      // Passes the argument through SQLLanguageHelper.simpleDateWithoutTime, while
      // setCreateDateExtended stores it unchanged; in both, the null flag follows the stored
      // result, so a null argument marks the column null.
      createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      createDateModified=true;
      createDateNull=(createDate==null);
   }
   public void setCreateDateExtended(Date _createDate)
   {
      createDate=_createDate;
      createDateModified=true;
      createDateNull=(createDate==null);
   }
   public void setNullCreateDate()
   {
      createDate=null;
      createDateModified=true;
      createDateNull=true;
   }
   public boolean isNullCreateDate()
   {
      return createDateNull;
   }

   public Date getUpdateDate()
   {
      return updateDate;
   }
   public void setUpdateDate(Date _updateDate)
   {
      // Same split as the create date: this setter goes through simpleDateWithoutTime, and the
      // Extended variant keeps the given value as is.
      updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified=true;
      updateDateNull=(updateDate==null);
   }
   public void setUpdateDateExtended(Date _updateDate)
   {
      updateDate=_updateDate;
      updateDateModified=true;
      updateDateNull=(updateDate==null);
   }
   public void setNullUpdateDate()
   {
      updateDate=null;
      updateDateModified=true;
      updateDateNull=true;
   }
   public boolean isNullUpdateDate()
   {
      return updateDateNull;
   }

   public String getUpdateProgram()
   {
      // Both Java null and the literal text "null" come back as an empty string, so callers must
      // use isNullUpdateProgram to tell a null column from an empty one.
      if(updateProgram==null)
         return "";
      if(updateProgram.equals("null"))
         return "";
      return updateProgram;
   }
   public void setUpdateProgram(String _updateProgram)
   {
      updateProgram=_updateProgram;
      updateProgramModified=true;
      // Only a Java null sets the null flag; the text "null" counts as a real value and is written
      // to the database as that text.
      updateProgramNull=(updateProgram==null);
   }
   public void setNullUpdateProgram()
   {
      updateProgram=null;
      updateProgramModified=true;
      updateProgramNull=true;
   }
   public boolean isNullUpdateProgram()
   {
      return updateProgramNull;
   }

   public String getUpdateUser()
   {
      // Same mapping as getUpdateProgram: null or the text "null" reads as an empty string.
      if(updateUser==null)
         return "";
      if(updateUser.equals("null"))
         return "";
      return updateUser;
   }
   public void setUpdateUser(String _updateUser)
   {
      updateUser=_updateUser;
      updateUserModified=true;
      updateUserNull=(updateUser==null);
   }
   public void setNullUpdateUser()
   {
      updateUser=null;
      updateUserModified=true;
      updateUserNull=true;
   }
   public boolean isNullUpdateUser()
   {
      return updateUserNull;
   }

   public long getOptimistLock()
   {
      return optimistLock;
   }
/**
 * Le debe pasar el valor del optimist lock que se leyo originalmente, 
 * el mismo que se usa para actualizar en la consulta las dos columnas del where
 * @param _optimistLock
 */
   public void setOptimistLock(long _optimistLock)
   {
      optimistLock=_optimistLock;
      optimistLockModified=true;
      optimistLockNull=false;
   }
   public void setNullOptimistLock()
   {
      optimistLock=0L;
      optimistLockModified=true;
      optimistLockNull=true;
   }
   public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
   {
   	return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
   }
   public boolean isNullOptimistLock()
   {
      return optimistLockNull;
   }

   public CenbdtInfPlanMedida copy()
   {
      // The copy is filled through the public setters, so each of its columns ends up marked
      // modified and a later insert writes them all. Dates go through setCreateDate and
      // setUpdateDate, and strings through the getters, so the text "null" becomes an empty string
      // in the copy.
      CenbdtInfPlanMedida newObj=new CenbdtInfPlanMedida();
      if(idInfPlanMedidaNull)
         newObj.setNullIdInfPlanMedida();
      else
         newObj.setIdInfPlanMedida(getIdInfPlanMedida());
      if(codInformePlantillaNull)
         newObj.setNullCodInformePlantilla();
      else
         newObj.setCodInformePlantilla(getCodInformePlantilla());
      if(codMedidaNull)
         newObj.setNullCodMedida();
      else
         newObj.setCodMedida(getCodMedida());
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
    * Called after a successful insert, insertAll or update and at the end of loadResultSet, so a
    * freshly saved or loaded object writes nothing until a setter runs.
    */
   protected void resetModifiedFlags()
   {
      idInfPlanMedidaModified=false;
      codInformePlantillaModified=false;
      codMedidaModified=false;
      createDateModified=false;
      updateDateModified=false;
      updateProgramModified=false;
      updateUserModified=false;
      optimistLockModified=false;
   }

   /**
    * Called after delete so that inserting the same object again writes every column.
    */
   protected void setModifiedFlags()
   {
      idInfPlanMedidaModified=true;
      codInformePlantillaModified=true;
      codMedidaModified=true;
      createDateModified=true;
      updateDateModified=true;
      updateProgramModified=true;
      updateUserModified=true;
      optimistLockModified=true;
   }

   public boolean insert(Connection _connection) throws SQLException
   {
      // The column and placeholder lists hold only modified columns. cFirstTime is a space before
      // the first item and a comma after it; for example, with only COD_MEDIDA and UPDATE_USER
      // modified, the text becomes ( "COD_MEDIDA","UPDATE_USER","OPTIMIST_LOCK") VALUES ( ?,?,?).
      StringBuffer strColumns=new StringBuffer(133);
      StringBuffer strValues=new StringBuffer(24);
      char cFirstTime=' ';
      if(idInfPlanMedidaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("ID_INF_PLAN_MEDIDA");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if(codInformePlantillaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("COD_INFORME_PLANTILLA");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if(codMedidaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("COD_MEDIDA");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if(createDateModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("CREATE_DATE");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if(updateDateModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("UPDATE_DATE");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if(updateProgramModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("UPDATE_PROGRAM");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if(updateUserModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("UPDATE_USER");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      // The lock column is appended whatever its modified flag says, so the lists are never empty
      // even when no column was set.
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
      // 46 is the capacity reserved for the fixed INSERT text around the two lists.
      StringBuffer strSentence=new StringBuffer(46+strColumns.length()+strValues.length());
      strSentence.append("INSERT INTO CENBDT_INF_PLAN_MEDIDA(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");
      PreparedStatement ps=null;
      int iIndex=1;
      try
      {
         ps=_connection.prepareStatement(strSentence.toString());
         // Parameters must be bound in the same order the columns were appended above, and iIndex
         // advances only for modified columns, so the placeholders and values stay aligned.
         if(idInfPlanMedidaModified)
         {
            if(idInfPlanMedidaNull)
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
               ps.setLong(iIndex,idInfPlanMedida);
            iIndex++;
         }
         if(codInformePlantillaModified)
         {
            if(codInformePlantillaNull)
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
               ps.setLong(iIndex,codInformePlantilla);
            iIndex++;
         }
         if(codMedidaModified)
         {
            if(codMedidaNull)
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
               ps.setLong(iIndex,codMedida);
            iIndex++;
         }
         if(createDateModified)
         {
            if(createDateNull)
               ps.setNull(iIndex,java.sql.Types.DATE);
            else
               ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
            iIndex++;
         }
         if(updateDateModified)
         {
            if(updateDateNull)
               ps.setNull(iIndex,java.sql.Types.DATE);
            else
               ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
         }
         if(updateProgramModified)
         {
            if(updateProgramNull)
               ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
               ps.setString(iIndex,updateProgram);
            iIndex++;
         }
         if(updateUserModified)
         {
            if(updateUserNull)
               ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
               ps.setString(iIndex,updateUser);
            iIndex++;
         }
         // The lock parameter is always the last one and is always 1; the field is set to 1 as
         // well, so a following update on this object matches the new row.
         ps.setLong(iIndex,1L);//optimist lock inicial
         setOptimistLock(1L);
         ps.executeUpdate();
      }
      finally
      {
         if(ps!=null)
            ps.close();
      }
      // Flags are cleared only after executeUpdate succeeds. On an SQLException the statement is
      // still closed in finally, the modified flags remain set, and the lock field has already
      // been set to 1.
      resetModifiedFlags();
      return true;
   }

   /*Insert con todas las columnas*/
   public boolean insertAll(Connection _connection) throws SQLException
   {
      // Writes all eight columns whatever the modified flags say; columns never set still have
      // their null flag true and go in as SQL NULL.
      PreparedStatement ps=null;
      int iIndex=1;
      try
      {
         ps=_connection.prepareStatement(SQL_INSERT_ALL);
         if(idInfPlanMedidaNull)
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
         else
            ps.setLong(iIndex,idInfPlanMedida);
         iIndex++;
         if(codInformePlantillaNull)
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
         else
            ps.setLong(iIndex,codInformePlantilla);
         iIndex++;
         if(codMedidaNull)
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
         else
            ps.setLong(iIndex,codMedida);
         iIndex++;
         if(createDateNull)
            ps.setNull(iIndex,java.sql.Types.DATE);
         else
            ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
         iIndex++;
         if(updateDateNull)
            ps.setNull(iIndex,java.sql.Types.DATE);
         else
            ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
         iIndex++;
         if(updateProgramNull)
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex,updateProgram);
         iIndex++;
         if(updateUserNull)
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex,updateUser);
         iIndex++;
         // As in insert, the stored lock is always 1 and the field is set to match.
         ps.setLong(iIndex,1L);//optimist lock inicial
         setOptimistLock(1L);
         ps.executeUpdate();
      }
      finally
      {
         if(ps!=null)
            ps.close();
      }
      resetModifiedFlags();
      return true;
   }

	/**
	 * @param _connection
	 * @return siempre true
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException si el optimist lock no coincide y no hubo filas actualizadas
	 */
   public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
   {
      // hasColumnToUpdate becomes true only for a modified data column, never for the lock itself,
      // so with nothing modified no statement runs, true is returned, and the lock field stays as
      // it was.
      StringBuffer strSet=new StringBuffer(149);
      char cFirstTime=' ';
      boolean hasColumnToUpdate=false;
      long lNextOptimistLock=1L;
      if(idInfPlanMedidaModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_INF_PLAN_MEDIDA");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if(codInformePlantillaModified)
      {
         strSet.append(cFirstTime);
         strSet.append("COD_INFORME_PLANTILLA");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if(codMedidaModified)
      {
         strSet.append(cFirstTime);
         strSet.append("COD_MEDIDA");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if(createDateModified)
      {
         strSet.append(cFirstTime);
         strSet.append("CREATE_DATE");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if(updateDateModified)
      {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_DATE");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if(updateProgramModified)
      {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_PROGRAM");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if(updateUserModified)
      {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_USER");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      // The lock assignment is always the last SET item, which is why its new value is bound right
      // after the data columns.
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
      if(hasColumnToUpdate)
      {
         StringBuffer strSentence=new StringBuffer(81+strSet.length());
         strSentence.append("UPDATE CENBDT_INF_PLAN_MEDIDA SET ");
         strSentence.append(strSet);
         // The id bound in the WHERE is the current field value, the same value bound in SET when
         // the id column was modified.
         strSentence.append(" WHERE ID_INF_PLAN_MEDIDA=? AND OPTIMIST_LOCK=?");
         PreparedStatement psUpdate=null;
         int iIndex=1;
         try
         {
            psUpdate=_connection.prepareStatement(strSentence.toString());
            // Binding order mirrors the SET list built above; a column skipped there must also be
            // skipped here.
            if(idInfPlanMedidaModified)
            {
               if(idInfPlanMedidaNull)
                  psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex,idInfPlanMedida);
               iIndex++;
            }
            if(codInformePlantillaModified)
            {
               if(codInformePlantillaNull)
                  psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex,codInformePlantilla);
               iIndex++;
            }
            if(codMedidaModified)
            {
               if(codMedidaNull)
                  psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex,codMedida);
               iIndex++;
            }
            if(createDateModified)
            {
               if(createDateNull)
                  psUpdate.setNull(iIndex,java.sql.Types.DATE);
               else
                  psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
               iIndex++;
            }
            if(updateDateModified)
            {
               if(updateDateNull)
                  psUpdate.setNull(iIndex,java.sql.Types.DATE);
               else
                  psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
               iIndex++;
            }
            if(updateProgramModified)
            {
               if(updateProgramNull)
                  psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,updateProgram);
               iIndex++;
            }
            if(updateUserModified)
            {
               if(updateUserNull)
                  psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex,updateUser);
               iIndex++;
            }
            // The lock moves forward by one and wraps after 99; for example, 5 becomes 6, 98
            // becomes 99, and 99 or anything above it becomes 1. A lock still at 0 on an object
            // that was never loaded becomes 1.
            if(optimistLock<99)
               lNextOptimistLock=optimistLock+1L;
            else 
            	lNextOptimistLock=1L;
            // After the SET columns come three parameters in this order: the new lock, the id for
            // the WHERE, and the old lock the row must still hold.
            psUpdate.setLong(iIndex,lNextOptimistLock);
            iIndex++;//optimist lock nuevo
            psUpdate.setLong(iIndex,idInfPlanMedida);
            iIndex++;//optimist lock viejo
            psUpdate.setLong(iIndex,optimistLock);
            // Zero rows means no row has both this id and this lock, either because the row is
            // gone or because another write already moved the lock on.
            if(psUpdate.executeUpdate()==0)
               throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INF_PLAN_MEDIDA");
         }
         finally
         {
            if(psUpdate!=null)
               psUpdate.close();
         }
         // The field takes the new lock only after success, so a failed update keeps the old lock
         // and the modified flags.
         setOptimistLock(lNextOptimistLock);
         resetModifiedFlags();
      }
      return true;
   }

	/**
	 * @param _connection
	 * @return siempre true
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException si el optimist lock no coincide y no hubo filas actualizadas
	 */
   public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
   {
      // Matches on the id and the current lock, just like update; no modified flags are involved
      // in choosing the row.
      PreparedStatement ps=null;
      int iIndex=1;
      try
      {
         ps=_connection.prepareStatement("DELETE FROM CENBDT_INF_PLAN_MEDIDA WHERE ID_INF_PLAN_MEDIDA=? AND OPTIMIST_LOCK=?");
         ps.setLong(iIndex,idInfPlanMedida);
         iIndex++;
         ps.setLong(iIndex,optimistLock);
         if(ps.executeUpdate()==0)
            throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INF_PLAN_MEDIDA");
      }
      finally
      {
         if(ps!=null)
            ps.close();
      }
      // Field values are kept, and all flags are set so the object can be inserted again in full.
      setModifiedFlags();
      return true;
   }

   public static CenbdtInfPlanMedida read(Connection _connection,long _idInfPlanMedida) throws SQLException
   {
      // Returns null when no row has the given id; when a row exists, only the first one fetched
      // is loaded.
      CenbdtInfPlanMedida refCenbdtInfPlanMedida=new CenbdtInfPlanMedida();
      PreparedStatement ps=null;
      int iIndex=1;
      // SELECT * is safe to keep only because loadResultSet reads by column name, so column order
      // in the table does not matter and extra columns are ignored.
      ps=_connection.prepareStatement("SELECT * FROM CENBDT_INF_PLAN_MEDIDA WHERE ID_INF_PLAN_MEDIDA=?");
      ps.setLong(iIndex,_idInfPlanMedida);
      iIndex++;
      ResultSet rs=ps.executeQuery();
      if(rs.next())
      {
         refCenbdtInfPlanMedida.loadResultSet(rs);
      }
      else
      {
  	  		refCenbdtInfPlanMedida=null;
  		}
      
      ps.close();
      return refCenbdtInfPlanMedida;
   }

   public void loadResultSet(ResultSet _rs) throws SQLException
   {
      // Reads the row the cursor is already on, so the caller must have called next(). Each
      // wasNull call follows its own getter, so a NULL numeric loads as 0 with its null flag true.
      idInfPlanMedida=_rs.getLong("ID_INF_PLAN_MEDIDA");
      idInfPlanMedidaNull=_rs.wasNull();
      codInformePlantilla=_rs.getLong("COD_INFORME_PLANTILLA");
      codInformePlantillaNull=_rs.wasNull();
      codMedida=_rs.getLong("COD_MEDIDA");
      codMedidaNull=_rs.wasNull();
      // getDate is called twice when the value is present; wasNull below refers to the last call,
      // so it still reflects CREATE_DATE, and a new Date is built from the milliseconds.
      if(_rs.getDate("CREATE_DATE")!=null)
         createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
      else
         createDate=null;
      createDateNull=_rs.wasNull();
      if(_rs.getDate("UPDATE_DATE")!=null)
         updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
      else
         updateDate=null;
      updateDateNull=_rs.wasNull();
      updateProgram=_rs.getString("UPDATE_PROGRAM");
      updateProgramNull=_rs.wasNull();
      updateUser=_rs.getString("UPDATE_USER");
      updateUserNull=_rs.wasNull();
      optimistLock=_rs.getLong("OPTIMIST_LOCK");
      optimistLockNull=_rs.wasNull();
      // Clears the flags so a loaded object is not treated as carrying changes.
      resetModifiedFlags();
   }

   public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
   {
      // _where and _sort are inserted into the SQL text verbatim, and null or blank values skip
      // their clause. For example, "COD_MEDIDA=3" and "ID_INF_PLAN_MEDIDA" give SELECT * FROM
      // CENBDT_INF_PLAN_MEDIDA WHERE COD_MEDIDA=3  ORDER BY ID_INF_PLAN_MEDIDA.
      String query="SELECT * FROM CENBDT_INF_PLAN_MEDIDA ";
      if(_where!=null&&_where.trim().length()>0) //$NON-NLS$
         query+="WHERE "+_where+" ";
      if(_sort!=null&&_sort.trim().length()>0)
         query+=" ORDER BY "+_sort+" ";
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs=myStatement.executeQuery(query);
      // A raw Vector of CenbdtInfPlanMedida objects; it is empty, never null, when no row matches.
      Vector myCenbdtInfPlanMedidaes=new Vector();
      while(ls_rs.next())
      {
         CenbdtInfPlanMedida myCenbdtInfPlanMedida=new CenbdtInfPlanMedida(); 
         myCenbdtInfPlanMedida.loadResultSet(ls_rs);
         myCenbdtInfPlanMedidaes.addElement(myCenbdtInfPlanMedida);
      }
      ls_rs.close();
      myStatement.close();
      return myCenbdtInfPlanMedidaes;
   }

   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
   {
      // Builds the same query as search, but builds no objects here; SQLIterator builds one per
      // next() call.
      String query="SELECT * FROM CENBDT_INF_PLAN_MEDIDA ";
      if(_where!=null&&_where.trim().length()>0) //$NON-NLS$
         query+="WHERE "+_where+" ";
      if(_sort!=null&&_sort.trim().length()>0)
         query+=" ORDER BY "+_sort+" ";
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs=myStatement.executeQuery(query);
      // El ResultSet y el Statement quedan abiertos; los cierra el iterador
      ISQLIterator itCenbdtInfPlanMedidaes=new SQLIterator(ls_rs);
      return itCenbdtInfPlanMedidaes;
   }

   public static long countByCriteria(Connection _connection, String _where) throws SQLException
   {
      // COUNT(*) always yields exactly one row, so the result of next() is not checked.
      String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INF_PLAN_MEDIDA ";
      if(_where!=null&&_where.trim().length()>0) //$NON-NLS$
         query+="WHERE "+_where+" ";
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs=myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
   }

   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
   {
      // The column name is concatenated into the SQL. SUM over no rows is SQL NULL, which
      // getDouble returns as 0.0, so an empty match and a true sum of zero look the same.
      String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_INF_PLAN_MEDIDA ";
      if(_where!=null&&_where.trim().length()>0) //$NON-NLS$
         query+="WHERE "+_where+" ";
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs=myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory=ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
   }

   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
   {
      // _function and _columnName are pasted into the SQL text, for example MAX(CREATE_DATE).
      String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_INF_PLAN_MEDIDA ";
      if(_where!=null&&_where.trim().length()>0) //$NON-NLS$
         query+="WHERE "+_where+" ";
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs=myStatement.executeQuery(query);
      Object obj_result=null;
      if(ls_rs.next())
         obj_result=ls_rs.getObject("CALCULATION");
		// BigDecimal results become Double and Timestamp results become java.sql.Date with the
		// same milliseconds; other types come back as the driver gives them. The result is null
		// when there is no row or the aggregate is NULL.
		if(obj_result instanceof BigDecimal)
			obj_result=new Double(((BigDecimal)obj_result).doubleValue());
		else
			if(obj_result instanceof Timestamp)
				obj_result=new Date(((Timestamp)obj_result).getTime());
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }
   /**
    * _columnName may be any column of the table, so the result type depends on that column.
    */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
   {
      return functionByCriteria(_connection,_where,_columnName,"MAX");
   }

   public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
   {
      return functionByCriteria(_connection,_where,_columnName,"MIN");
   }

	/**
	 * Asigna como id el siguiente valor de la secuencia de la tabla.
	 * @param _connection
	 * @throws SQLException
	 */
   public void newId(Connection _connection) throws SQLException
   {
      // Reads the next value of sequence CENBDT_SEQ_INF_PLAN_MEDIDA and stores it through
      // setIdInfPlanMedida, which marks the id modified so insert will write it. If no row comes
      // back, the id is left unchanged.
      ResultSet rs=null;
      Statement st=null;
      try
      {
         st=_connection.createStatement();
         rs=st.executeQuery("SELECT CENBDT_SEQ_INF_PLAN_MEDIDA.NEXTVAL FROM DUAL");
         if(rs.next())
         {
            setIdInfPlanMedida(rs.getLong(1));
         }
         rs.close();
      }
      finally
      {
         // The statement is closed in finally whether or not the query succeeded.
         if(st!=null)
            st.close();
      }
   }

   public void newId() throws SQLException
   {
      // Borrows a connection from the Pool singleton and returns it in finally, even when the
      // sequence read fails.
      Pool refPool=Pool.getInstance();
      Connection conn=null;
      try
      {
         conn=refPool.getConnection();
         newId(conn);
      }
      finally
      {
         if(conn!=null)
            refPool.freeConnection(conn);
      }
   }
   /**
    * Reads one row ahead: ne records whether rs is on a row not yet handed out.
    */
   protected static class SQLIterator implements ISQLIterator
   {
      ResultSet rs;
      boolean ne;

      public SQLIterator(ResultSet _rs) throws SQLException
      {
         rs=_rs;
         // Moving to the first row here lets hasNext answer without moving the cursor, and an
         // empty result gives ne false at once.
         ne=rs.next();
      }

      public boolean hasNext() throws SQLException
      {
         return ne;
      }

      public Object next() throws SQLException
      {
         // Loads the current row before advancing the cursor, so each row is returned exactly
         // once; after the last row it throws NoSuchElementException.
         if(hasNext())
         {
            CenbdtInfPlanMedida myCenbdtInfPlanMedida=new CenbdtInfPlanMedida(); 
            myCenbdtInfPlanMedida.loadResultSet(rs);
            ne=rs.next();
            return myCenbdtInfPlanMedida;
         }
         throw new NoSuchElementException();
      }

      /* (non-Javadoc)
       * @see isf.persistence.ISQLIterator#close()
       */
      public void close() throws SQLException
      {
         // Gets the Statement from the ResultSet and closes it before closing the ResultSet
         // itself.
         rs.getStatement().close();
         rs.close();
      }
   }
}
