/*
 * Maps one row of table CENMAN_EM_PLANT_GRUPO_RELAC to an object that keeps, for each column, a
 * value, a null flag and a modified flag, and reads, inserts, updates and deletes such rows over a
 * JDBC Connection the caller supplies. Setters mark a column modified, and insert and update build
 * SQL that lists only the modified columns; insert, insertAll, a successful update and
 * loadResultSet then clear the flags. OPTIMIST_LOCK works as a row version: inserts write 1, while
 * update and delete match both id and the stored lock and throw GcgcCorruptedRegisterException
 * when no row matches. Static helpers add caller-given WHERE and ORDER BY text to SELECTs for
 * search, count, sum, max and min, and SQLIterator turns rows into objects one at a time.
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

public class CenmanEmPlantGrupoRelac
{
  /**
   * Used only by insertAll, whose nine bindings must follow this exact column order.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_PLANT_GRUPO_RELAC(ID_GRUPO_RELAC,COD_GRUPO_RELAC,ID_NODO_GESTION,DES_GRUPO_REL,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
  /**
   * Matching on the lock as well as the id means a row changed by another writer since this object
   * loaded it is not deleted.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_PLANT_GRUPO_RELAC WHERE ID_GRUPO_RELAC=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENMAN_EM_PLANT_GRUPO_RELAC WHERE ID_GRUPO_RELAC=?";

  /**
   * Each column has three fields: the value, a Null flag that starts true so a new object reports
   * every column as null, and a Modified flag that starts false so insert on a new object sends
   * only OPTIMIST_LOCK until a setter runs.
   */
  private long          idGrupoRelac;
  private boolean       idGrupoRelacNull = true;
  private boolean       idGrupoRelacModified = false;
  private String        codGrupoRelac;
  private boolean       codGrupoRelacNull = true;
  private boolean       codGrupoRelacModified = false;
  private long          idNodoGestion;
  private boolean       idNodoGestionNull = true;
  private boolean       idNodoGestionModified = false;
  private String        desGrupoRel;
  private boolean       desGrupoRelNull = true;
  private boolean       desGrupoRelModified = false;
  private Date          createDate;
  private boolean       createDateNull = true;
  private boolean       createDateModified = false;
  private Date          updateDate;
  private boolean       updateDateNull = true;
  private boolean       updateDateModified = false;
  private String        updateUser;
  private boolean       updateUserNull = true;
  private boolean       updateUserModified = false;
  private String        updateProgram;
  private boolean       updateProgramNull = true;
  private boolean       updateProgramModified = false;
  /**
   * Holds the version read or last written; update and delete send it in their WHERE clause, so it
   * must match the database row.
   */
  private long          optimistLock;
  private boolean       optimistLockNull = true;
  private boolean       optimistLockModified = false;



  public long          getIdGrupoRelac() { return idGrupoRelac; }
  /**
   * A long cannot hold SQL NULL, so nullness lives only in the flag; setNullIdGrupoRelac stores 0
   * and the binders check the flag, not the 0.
   */
  public void          setIdGrupoRelac(long _idGrupoRelac) { idGrupoRelac = _idGrupoRelac; idGrupoRelacModified = true; idGrupoRelacNull = false; }
  public void          setNullIdGrupoRelac()  { idGrupoRelac = 0; idGrupoRelacModified = true; idGrupoRelacNull = true; }
  /**
   * Delegates to sumByCriteria; _where is added to the SQL text as given, and null or blank means
   * all rows.
   */
  public static  double sumIdGrupoRelac(Connection _connection,String _where) throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_GRUPO_RELAC");
  }

  public boolean       isNullIdGrupoRelac() { return idGrupoRelacNull; }
  /**
   * Returns "" both for a null field and for the literal text "null", so use isNullCodGrupoRelac
   * to tell them apart; the raw field, not this result, is what insert and update send.
   */
  public String        getCodGrupoRelac() { if (codGrupoRelac == null) return ""; if (codGrupoRelac.equals("null")) return ""; return codGrupoRelac; }
  /**
   * Passing null has the same effect as setNullCodGrupoRelac, because the null flag follows the
   * stored reference.
   */
  public void          setCodGrupoRelac(String _codGrupoRelac) { codGrupoRelac = _codGrupoRelac; codGrupoRelacModified = true; codGrupoRelacNull = (codGrupoRelac == null); }
  public void          setNullCodGrupoRelac()  { codGrupoRelac = null; codGrupoRelacModified = true; codGrupoRelacNull = true; }
  public boolean       isNullCodGrupoRelac() { return codGrupoRelacNull; }
  public long          getIdNodoGestion() { return idNodoGestion; }
  public void          setIdNodoGestion(long _idNodoGestion) { idNodoGestion = _idNodoGestion; idNodoGestionModified = true; idNodoGestionNull = false; }
  public void          setNullIdNodoGestion()  { idNodoGestion = 0; idNodoGestionModified = true; idNodoGestionNull = true; }
  public static  double sumIdNodoGestion(Connection _connection,String _where) throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_NODO_GESTION");
  }

  public boolean       isNullIdNodoGestion() { return idNodoGestionNull; }
  public String        getDesGrupoRel() { if (desGrupoRel == null) return ""; if (desGrupoRel.equals("null")) return ""; return desGrupoRel; }
  public void          setDesGrupoRel(String _desGrupoRel) { desGrupoRel = _desGrupoRel; desGrupoRelModified = true; desGrupoRelNull = (desGrupoRel == null); }
  public void          setNullDesGrupoRel()  { desGrupoRel = null; desGrupoRelModified = true; desGrupoRelNull = true; }
  public boolean       isNullDesGrupoRel() { return desGrupoRelNull; }
  public Date          getCreateDate() { return createDate; }
  /**
   * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument, and the
   * null flag follows that result; setCreateDateExtended below stores the argument unchanged.
   */
  public void          setCreateDate(Date _createDate) { createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate); createDateModified = true; createDateNull = (createDate == null); }
  public void          setCreateDateExtended(Date _createDate) { createDate = _createDate; createDateModified = true; createDateNull = (createDate == null); }
  public void          setNullCreateDate()  { createDate = null; createDateModified = true; createDateNull = true; }
  public boolean       isNullCreateDate() { return createDateNull; }
  public Date          getUpdateDate() { return updateDate; }
  /**
   * Same handling as setCreateDate: the helper result is stored, while the Extended variant keeps
   * the value as passed.
   */
  public void          setUpdateDate(Date _updateDate) { updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate); updateDateModified = true; updateDateNull = (updateDate == null); }
  public void          setUpdateDateExtended(Date _updateDate) { updateDate = _updateDate; updateDateModified = true; updateDateNull = (updateDate == null); }
  public void          setNullUpdateDate()  { updateDate = null; updateDateModified = true; updateDateNull = true; }
  public boolean       isNullUpdateDate() { return updateDateNull; }
  public String        getUpdateUser() { if (updateUser == null) return ""; if (updateUser.equals("null")) return ""; return updateUser; }
  public void          setUpdateUser(String _updateUser) { updateUser = _updateUser; updateUserModified = true; updateUserNull = (updateUser == null); }
  public void          setNullUpdateUser()  { updateUser = null; updateUserModified = true; updateUserNull = true; }
  public boolean       isNullUpdateUser() { return updateUserNull; }
  public String        getUpdateProgram() { if (updateProgram == null) return ""; if (updateProgram.equals("null")) return ""; return updateProgram; }
  public void          setUpdateProgram(String _updateProgram) { updateProgram = _updateProgram; updateProgramModified = true; updateProgramNull = (updateProgram == null); }
  public void          setNullUpdateProgram()  { updateProgram = null; updateProgramModified = true; updateProgramNull = true; }
  public boolean       isNullUpdateProgram() { return updateProgramNull; }
  public long          getOptimistLock() { return optimistLock; }
  public void          setOptimistLock(long _optimistLock) { optimistLock = _optimistLock; optimistLockModified = true; optimistLockNull = false; }
  public void          setNullOptimistLock()  { optimistLock = 0; optimistLockModified = true; optimistLockNull = true; }
  public static  double sumOptimistLock(Connection _connection,String _where) throws SQLException
  {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  public boolean       isNullOptimistLock() { return optimistLockNull; }


  /**
   * Builds the copy through the public setters, so every column in the copy is marked modified
   * whatever the source flags are; string columns go through the getters, turning "null" text into
   * "", and dates go through setCreateDate and setUpdateDate rather than the Extended setters.
   */
  public CenmanEmPlantGrupoRelac copy()
  {
    CenmanEmPlantGrupoRelac newObj=new CenmanEmPlantGrupoRelac();
    if (idGrupoRelacNull) newObj.setNullIdGrupoRelac(); else newObj.setIdGrupoRelac(getIdGrupoRelac());
    if (codGrupoRelacNull) newObj.setNullCodGrupoRelac(); else newObj.setCodGrupoRelac(getCodGrupoRelac());
    if (idNodoGestionNull) newObj.setNullIdNodoGestion(); else newObj.setIdNodoGestion(getIdNodoGestion());
    if (desGrupoRelNull) newObj.setNullDesGrupoRel(); else newObj.setDesGrupoRel(getDesGrupoRel());
    if (createDateNull) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate());
    if (updateDateNull) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate());
    if (updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser());
    if (updateProgramNull) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram());
    if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
    return newObj;
  }


  /**
   * Called after insert, insertAll, a successful update and loadResultSet, when the object matches
   * the stored row and has no pending changes.
   */
  protected void resetModifiedFlags()
  {
    idGrupoRelacModified=false;
    codGrupoRelacModified=false;
    idNodoGestionModified=false;
    desGrupoRelModified=false;
    createDateModified=false;
    updateDateModified=false;
    updateUserModified=false;
    updateProgramModified=false;
    optimistLockModified=false;
  }


  /**
   * Called after delete so that a later insert of the same object writes every column again.
   */
  protected void setModifiedFlags()
  {
    idGrupoRelacModified=true;
    codGrupoRelacModified=true;
    idNodoGestionModified=true;
    desGrupoRelModified=true;
    createDateModified=true;
    updateDateModified=true;
    updateUserModified=true;
    updateProgramModified=true;
    optimistLockModified=true;
  }


  /**
   * Builds a column list and a matching placeholder list from the modified flags, always adds
   * OPTIMIST_LOCK last, then binds values in the same order. Example: with only the id and code
   * set, the SQL is INSERT INTO CENMAN_EM_PLANT_GRUPO_RELAC(
   * "ID_GRUPO_RELAC","COD_GRUPO_RELAC","OPTIMIST_LOCK") VALUES ( ?,?,?). Returns true whenever no
   * exception is thrown.
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    // The initial capacities only size the buffers; longer content still grows them.
    StringBuffer strColumns=new StringBuffer(6*24);
    StringBuffer strValues=new StringBuffer(9*3);
    // Starts as a space and becomes a comma after the first column, so a separator comes before
    // every column except the first.
    char cFirstTime=' ';

    if(idGrupoRelacModified)
    {
      strColumns.append(cFirstTime);
      // Column names are written as double-quoted identifiers, which standard SQL matches
      // case-sensitively, so they must stay uppercase as in the table.
      strColumns.append('"');
      strColumns.append("ID_GRUPO_RELAC");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    if(codGrupoRelacModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_GRUPO_RELAC");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    if(idNodoGestionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_NODO_GESTION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    if(desGrupoRelModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DES_GRUPO_REL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    if(createDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    if(updateDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    if(updateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    if(updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    // OPTIMIST_LOCK is added whatever its modified flag says, so it is always the last column and
    // the last placeholder.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime=',';

    // 51 is only a capacity hint covering the fixed INSERT text around the two lists.
    StringBuffer strSentence=new StringBuffer(51+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENMAN_EM_PLANT_GRUPO_RELAC(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps=null;
    // iIndex counts placeholders from 1, so each binding block below must test the same flag in
    // the same order as the column blocks above, or values shift into the wrong columns.
    int iIndex=1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());

      if(idGrupoRelacModified)
      {
        // The null flag decides between binding SQL NULL with the column's JDBC type and binding
        // the field, which holds 0 when null.
        if(idGrupoRelacNull)
        {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,idGrupoRelac);
        }
        iIndex++;
      }

      if(codGrupoRelacModified)
      {
        if(codGrupoRelacNull)
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,codGrupoRelac);
        }
        iIndex++;
      }

      if(idNodoGestionModified)
      {
        if(idNodoGestionNull)
        {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,idNodoGestion);
        }
        iIndex++;
      }

      if(desGrupoRelModified)
      {
        if(desGrupoRelNull)
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,desGrupoRel);
        }
        iIndex++;
      }

      if(createDateModified)
      {
        if(createDateNull)
        {
          ps.setNull(iIndex,java.sql.Types.DATE);
        }
        else
        {
          // The Date is wrapped in a Timestamp, so its whole millisecond value is sent, time of
          // day included.
          ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
        }
        iIndex++;
      }

      if(updateDateModified)
      {
        if(updateDateNull)
        {
          ps.setNull(iIndex,java.sql.Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }

      if(updateUserModified)
      {
        if(updateUserNull)
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,updateUser);
        }
        iIndex++;
      }

      if(updateProgramModified)
      {
        if(updateProgramNull)
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,updateProgram);
        }
        iIndex++;
      }

      // A new row always starts at version 1, and the field is set to match so that a following
      // update or delete finds the row with OPTIMIST_LOCK=1.
      ps.setLong(iIndex,1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally
    {
      // The statement is closed even on failure; if anything throws, resetModifiedFlags below is
      // skipped and the flags remain set.
      if(ps!=null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }


  /**
   * Unlike insert, sends all nine columns whatever the modified flags say, with each null flag
   * choosing SQL NULL, and always writes version 1.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex=1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if(idGrupoRelacNull)
      {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex,idGrupoRelac);
      }
      iIndex++;

      if(codGrupoRelacNull)
      {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex,codGrupoRelac);
      }
      iIndex++;

      if(idNodoGestionNull)
      {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex,idNodoGestion);
      }
      iIndex++;

      if(desGrupoRelNull)
      {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex,desGrupoRel);
      }
      iIndex++;

      if(createDateNull)
      {
        ps.setNull(iIndex,java.sql.Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
      }
      iIndex++;

      if(updateDateNull)
      {
        ps.setNull(iIndex,java.sql.Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
      }
      iIndex++;

      if(updateUserNull)
      {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex,updateUser);
      }
      iIndex++;

      if(updateProgramNull)
      {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex,updateProgram);
      }
      iIndex++;

      ps.setLong(iIndex,1);
      setOptimistLock(1);


      ps.executeUpdate();
    }
    finally
    {
      if(ps!=null) ps.close();
    }

    resetModifiedFlags();
    return true;
  }



  /**
   * Builds a SET list from the modified columns plus OPTIMIST_LOCK, with a WHERE clause on id and
   * the current lock. When no column other than the lock is modified, it runs no statement,
   * changes nothing and still returns true.
   */
  public boolean update(Connection _connection) throws SQLException,
                                                       GcgcCorruptedRegisterException
  {
    StringBuffer strSet=new StringBuffer(6*27);
    char cFirstTime=' ';
    // Only data columns set this, so a change to optimistLock alone does not cause an UPDATE.
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock;
    lNextOptimistLock=1;

    if(idGrupoRelacModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_GRUPO_RELAC").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if(codGrupoRelacModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_GRUPO_RELAC").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if(idNodoGestionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_NODO_GESTION").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if(desGrupoRelModified)
    {
      strSet.append(cFirstTime);
      strSet.append("DES_GRUPO_REL").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if(createDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if(updateDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if(updateUserModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if(updateProgramModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    // The lock is always the last SET column, which places its placeholder right after the data
    // columns and before the two WHERE placeholders.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK").append("=?");

    if (hasColumnToUpdate)
    {
      // 82 is only a capacity hint for the fixed UPDATE and WHERE text.
      StringBuffer strSentence=new StringBuffer(82+strSet.length());
      strSentence.append("UPDATE CENMAN_EM_PLANT_GRUPO_RELAC SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_GRUPO_RELAC=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate=null;
      int iIndex=1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if(idGrupoRelacModified)
        {
          if(idGrupoRelacNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex,idGrupoRelac);
          }
          iIndex++;
        }

        if(codGrupoRelacModified)
        {
          if(codGrupoRelacNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex,codGrupoRelac);
          }
          iIndex++;
        }

        if(idNodoGestionModified)
        {
          if(idNodoGestionNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex,idNodoGestion);
          }
          iIndex++;
        }

        if(desGrupoRelModified)
        {
          if(desGrupoRelNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex,desGrupoRel);
          }
          iIndex++;
        }

        if(createDateModified)
        {
          if(createDateNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
          }
          iIndex++;
        }

        if(updateDateModified)
        {
          if(updateDateNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }

        if(updateUserModified)
        {
          if(updateUserNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex,updateUser);
          }
          iIndex++;
        }

        if(updateProgramModified)
        {
          if(updateProgramNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex,updateProgram);
          }
          iIndex++;
        }


        // The lock counter wraps back to 1 after 99
        if(optimistLock<99)
        {
          // Example: a stored lock of 5 writes 6, and a stored lock of 99 or more writes 1.
          lNextOptimistLock=optimistLock+1;
        }
        else
        {
          lNextOptimistLock=1;
        }
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;



        // The WHERE clause binds the id field and the lock held before this update, not
        // lNextOptimistLock, so it matches the version the object was loaded or last written with.
        psUpdate.setLong(iIndex,idGrupoRelac);
        iIndex++;
        psUpdate.setLong(iIndex,optimistLock);
        int rows = psUpdate.executeUpdate();
        // Zero rows means no row with this id has the stored lock, for example because another
        // writer changed or deleted it; the exception leaves the object's lock and flags as they
        // were.
        if (rows==0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANT_GRUPO_RELAC");
        }
      }
      finally
      {
        if(psUpdate!=null) psUpdate.close();
      }
      // The field advances only after a successful write, so the object tracks the new version for
      // the next update or delete.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }



  /**
   * Deletes by id and stored lock; zero rows means the row is gone or has a different version, and
   * an exception is thrown instead of returning false.
   */
  public boolean delete(Connection _connection) throws SQLException,
                                                       GcgcCorruptedRegisterException
  {
    PreparedStatement ps=null;
    int iIndex=1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idGrupoRelac);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      int rows = ps.executeUpdate();
      if (rows==0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANT_GRUPO_RELAC");
      }
    }
    finally
    {
      if(ps!=null) ps.close();
    }
    // Marking every column modified lets the same object be written back whole by insert.
    setModifiedFlags();
    return true;
  }


  /**
   * Returns null when no row has the given id; otherwise it loads the first row returned.
   */
  public static CenmanEmPlantGrupoRelac read(Connection _connection,
                                 long _idGrupoRelac) throws SQLException
  {
    CenmanEmPlantGrupoRelac refCenmanEmPlantGrupoRelac = new CenmanEmPlantGrupoRelac();
    PreparedStatement ps=null;
    int iIndex=1;

    ps = _connection.prepareStatement(SQL_READ);

    ps.setLong(iIndex, _idGrupoRelac);
    iIndex++;

    ResultSet rs=ps.executeQuery();
    if (rs.next())
    {
      refCenmanEmPlantGrupoRelac.loadResultSet(rs);
    }
    else
    {
      refCenmanEmPlantGrupoRelac = null;
    }
    // Closing the statement also closes its ResultSet, as JDBC requires.
    ps.close();
    return refCenmanEmPlantGrupoRelac;
  }

  /**
   * Reads the current row by column name and sets each null flag from wasNull right after the
   * matching get; numeric columns read as 0 when NULL. It ends by clearing the modified flags, so
   * a freshly loaded object has no pending changes.
   */
  public void loadResultSet(ResultSet _rs)
    throws SQLException
  {
    idGrupoRelac = _rs.getLong("ID_GRUPO_RELAC");
    idGrupoRelacNull = _rs.wasNull();

    codGrupoRelac = _rs.getString("COD_GRUPO_RELAC");
    codGrupoRelacNull = _rs.wasNull();

    idNodoGestion = _rs.getLong("ID_NODO_GESTION");
    idNodoGestionNull = _rs.wasNull();

    desGrupoRel = _rs.getString("DES_GRUPO_REL");
    desGrupoRelNull = _rs.wasNull();

    // Copies the driver's value into a new java.sql.Date, and a NULL column leaves the field null.
    if(_rs.getDate("CREATE_DATE")!= null)
    {
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else
    {
      createDate = null;
    }
    // wasNull refers to the last getDate call on this column, made in either branch, so the flag
    // matches the column's SQL NULL.
    createDateNull = _rs.wasNull();

    if(_rs.getDate("UPDATE_DATE")!= null)
    {
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else
    {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();


    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();

    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();

    // Loading the lock is what lets a later update or delete match this row version.
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    resetModifiedFlags();
  }


  /**
   * _where and _sort are added to the SQL as given, and a null or blank value is skipped. Example:
   * _where "ID_NODO_GESTION=5" and _sort "COD_GRUPO_RELAC" give SELECT * FROM
   * CENMAN_EM_PLANT_GRUPO_RELAC WHERE ID_NODO_GESTION=5  ORDER BY COD_GRUPO_RELAC. Every row is
   * loaded at once; the Vector is empty when nothing matches.
   */
  public static Vector search(Connection _connection,String _where,String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_EM_PLANT_GRUPO_RELAC ";
    if (_where != null )
    if (_where.trim().length()>0)
    query += "WHERE "+_where+" ";
    if (_sort != null)
    if (_sort.trim().length()>0)
    query +=" ORDER BY "+_sort +" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Vector myCenmanEmPlantGrupoRelaces = new Vector();

    while(ls_rs.next())
    {
      CenmanEmPlantGrupoRelac myCenmanEmPlantGrupoRelac = new CenmanEmPlantGrupoRelac();
      myCenmanEmPlantGrupoRelac.loadResultSet(ls_rs);
      myCenmanEmPlantGrupoRelaces.addElement(myCenmanEmPlantGrupoRelac);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanEmPlantGrupoRelaces;
  }


  /**
   * Builds the same query as search, but leaves the Statement open and hands the ResultSet to the
   * returned iterator; the caller must call close() on it, which also closes the Statement.
   */
  public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_EM_PLANT_GRUPO_RELAC ";
    if (_where != null)
    if (_where.trim().length()>0)
    query += "WHERE "+_where+" ";
    if (_sort != null)
    if (_sort.trim().length()>0)
    query +=" ORDER BY "+_sort +" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ISQLIterator itCenmanEmPlantGrupoRelaces = new SQLIterator(ls_rs);
    return itCenmanEmPlantGrupoRelaces;
  }

  /**
   * Same WHERE handling as search; a null or blank _where counts every row.
   */
  public static long countByCriteria(Connection _connection,String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PLANT_GRUPO_RELAC ";
    if (_where != null)
    if (_where.trim().length()>0)
    query += "WHERE "+_where+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    // An aggregate without GROUP BY returns exactly one row, so the result of next() is not
    // checked.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * SUM with no matching rows gives SQL NULL, which getDouble returns as 0.0, so an empty match
   * and a true zero sum look the same.
   */
  private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
  {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_PLANT_GRUPO_RELAC ";
    if (_where != null)
    if (_where.trim().length()>0)
    query += "WHERE "+_where+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Runs any aggregate named by _function on _columnName; a BigDecimal result becomes a Double and
   * a Timestamp becomes a java.sql.Date with the same milliseconds, while other types come back as
   * the driver returns them. With no matching rows the aggregate is SQL NULL and null is returned.
   */
  private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException
  {
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_PLANT_GRUPO_RELAC ";
    if (_where != null)
    if (_where.trim().length()>0)
    query += "WHERE "+_where+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal)
      {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      }
      else if (obj_result instanceof java.sql.Timestamp)
      {
        obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  } 

  /**
   * Both the column name and the WHERE text go into the SQL as given.
   */
  public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }

  public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }

  /**
   * Takes the next value of sequence CENMAN_SEQ_EM_PLANT_GRUPO_REL from the default generator,
   * passing this class name and the connection, and stores it with setIdGrupoRelac so that insert
   * writes the new id.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdGrupoRelac(SequenceGeneratorManager.getInstance().getDefaultGenerator()
      .getSequence("CENMAN_SEQ_EM_PLANT_GRUPO_REL",getClass().getName(), _connection));
  }

  /**
   * Borrows a connection from the shared Pool only for the sequence call and returns it in
   * finally, even when newId(conn) throws.
   */
  public void newId() throws SQLException
  {
    Pool refPool = isf.db.Pool.getInstance();
    Connection conn=null;
    try
    {
      conn=refPool.getConnection();
      newId(conn);
    }
    finally
    {
      if (conn!=null) refPool.freeConnection(conn);
    }
  }

  /**
   * Iterator that builds one CenmanEmPlantGrupoRelac per ResultSet row
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    /**
     * True while rs is on a row not yet returned; the cursor is kept one row ahead of next().
     */
    boolean ne;
    
    /**
     * Reads the first row at once so hasNext gives the right answer before next is ever called.
     */
    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs=_rs;
      ne=rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    /**
     * Loads the current row, then moves the cursor on and records whether another row exists; once
     * the rows run out it throws NoSuchElementException.
     */
    public java.lang.Object next() throws SQLException
    {
      if(hasNext())
      {
        CenmanEmPlantGrupoRelac myCenmanEmPlantGrupoRelac = new CenmanEmPlantGrupoRelac();
        myCenmanEmPlantGrupoRelac.loadResultSet(rs);
        ne=rs.next();
        return myCenmanEmPlantGrupoRelac;
      }
      else
      {
        throw new NoSuchElementException();
      }
    }

    public void close() throws SQLException
    {
      // Closes the Statement created by searchIterator, which JDBC also uses to close rs.
      rs.getStatement().close();
      rs.close();
    }
    
   }
  

}
