/*
 * Maps one row of table CENMAN_EM_OT_INCIDENCIAS to an object that keeps its thirteen columns in
 * fields, plus two bit masks: one marks null columns and one marks columns changed since the last
 * load or save. Setters and setNull methods update both masks. loadResultSet fills every field
 * from a row and clears the changed mask. insert, update and delete turn the masks into SQL:
 * insert and update write only changed columns, while insertAll writes every column. OPTIMIST_LOCK
 * acts as a version counter: inserts store 1, and update and delete match on the current value,
 * with update moving it forward. Static helpers read by key, search, count, sum and take a minimum
 * or maximum using caller-given WHERE and ORDER BY text, and newId draws the key from a named
 * sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenmanEmOtIncidencias 
{
    /**
     * The column order here fixes the bind order in insertAll: twelve data columns in this order,
     * then OPTIMIST_LOCK as the thirteenth placeholder.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_INCIDENCIAS(ID_INCIDENCIA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OT,NUM_INCIDENCIA,FEC_INCIDENCIA,TIPO_INCIDENCIA,DES_INCIDENCIA,FLG_INFORME_REV,COD_RESPONSABLE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches on both the key and the lock value, so the delete affects no row once another writer
     * has moved the lock on from the value this object holds.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_INCIDENCIAS WHERE ID_INCIDENCIA=? AND OPTIMIST_LOCK=?";
    /**
     * Used only by read, which binds the single key placeholder and loads at most one row.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_INCIDENCIAS WHERE ID_INCIDENCIA=?";

    
    /**
     * Bit positions used by both masks: 0x1 idIncidencia, 0x2 createDate, 0x4 updateDate, 0x8
     * updateUser, 0x10 updateProgram, 0x20 optimistLock, 0x40 idOt, 0x80 numIncidencia, 0x100
     * fecIncidencia, 0x200 tipoIncidencia, 0x400 desIncidencia, 0x800 flgInformeRev, 0x1000
     * codResponsable. For primitive fields, a null column is shown only by its bit; the field
     * itself then holds 0 or false.
     */
    private long idIncidencia;
    private java.sql.Date createDate;
    private java.sql.Date updateDate;
    private String updateUser;
    private String updateProgram;
    private long optimistLock;
    private long idOt;
    private long numIncidencia;
    private java.sql.Date fecIncidencia;
    private String tipoIncidencia;
    private String desIncidencia;
    /**
     * Written to the database as the integer 1 or 0, and read back through getBoolean.
     */
    private boolean flgInformeRev;
    private String codResponsable;
    // One bit per column: set in __flagsNul when the value is null, in __flagsMod when it was modified
    private short	__flagsNul = (short)~(short)0;
    /**
     * With the all-ones null mask above, a new instance has every column null and no column
     * pending. An insert() on such an object therefore lists only OPTIMIST_LOCK.
     */
    private short	__flagsMod = 0;
    
    
    // idIncidencia
  public long getIdIncidencia()
   {
      return this.idIncidencia;
   }

  /**
   * Marks the column changed and clears its null bit, so 0 passed here is stored as a real zero,
   * not as NULL.
   */
  public void setIdIncidencia( long _idIncidencia)
   {
   this.idIncidencia = _idIncidencia;
   
   this.__flagsMod |= 0x1L;
   this.__flagsNul &= ~(short)0x1L;
   }
  
  /**
   * The field is zeroed, but insert and update check the null bit, not the 0, and bind SQL NULL
   * for this column.
   */
  public void setNullIdIncidencia()
   {
   this.idIncidencia = 0;
   
   this.__flagsMod |= 0x1L;
   this.__flagsNul |= 0x1L;
   }
  
/**
 * Delegates to sumByCriteria with the column name fixed. _where is appended as raw SQL after the
 * WHERE keyword.
 */
public static double sumIdIncidencia(Connection _connection,String _where) 
     throws SQLException 
{
    return sumByCriteria(_connection,_where,"ID_INCIDENCIA");
}
    

  public boolean isNullIdIncidencia()
  {
    return (this.__flagsNul&0x1L) != 0;
  }

    
    // createDate
   public java.sql.Date getCreateDate()
    {
      return this.createDate;
    }

    /**
     * Stores the value after passing it through SQLLanguageHelper.simpleDateWithoutTime. The null
     * bit follows the stored result rather than the argument, so a null result also counts as a
     * null column.
     */
    public void setCreateDate( java.sql.Date _createDate)
    {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    
    this.__flagsMod |= 0x2L;
    this.__flagsNul = (short)(this.createDate == null
    ? (this.__flagsNul |  0x2L)
    : (this.__flagsNul & ~(short)0x2L)); 
    }
    
    /**
     * Unlike setCreateDate, keeps the Date exactly as given. The null and changed bits are handled
     * the same way.
     */
    public void setCreateDateExtended( java.sql.Date _createDate)
    {
    this.createDate = _createDate;
    
    this.__flagsMod |= 0x2L;
    this.__flagsNul = (short)(this.createDate == null
    ? (this.__flagsNul |  0x2L)
    : (this.__flagsNul & ~(short)0x2L)); 
    }
    
    /**
     * Sets the null bit even though the field is already null. insert and update rely on the bit
     * to bind NULL.
     */
    public void setNullCreateDate()
    {
      this.createDate = null;
      
      this.__flagsMod |= 0x2L;
      this.__flagsNul |= 0x2L;
    }
    public boolean isNullCreateDate()
    {
      return (this.__flagsNul&0x2L) != 0;
    }
    // updateDate
   public java.sql.Date getUpdateDate()
    {
      return this.updateDate;
    }

    public void setUpdateDate( java.sql.Date _updateDate)
    {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    
    this.__flagsMod |= 0x4L;
    this.__flagsNul = (short)(this.updateDate == null
    ? (this.__flagsNul |  0x4L)
    : (this.__flagsNul & ~(short)0x4L)); 
    }
    
    public void setUpdateDateExtended( java.sql.Date _updateDate)
    {
    this.updateDate = _updateDate;
    
    this.__flagsMod |= 0x4L;
    this.__flagsNul = (short)(this.updateDate == null
    ? (this.__flagsNul |  0x4L)
    : (this.__flagsNul & ~(short)0x4L)); 
    }
    
    public void setNullUpdateDate()
    {
      this.updateDate = null;
      
      this.__flagsMod |= 0x4L;
      this.__flagsNul |= 0x4L;
    }
    public boolean isNullUpdateDate()
    {
      return (this.__flagsNul&0x4L) != 0;
    }
    // updateUser
   public String getUpdateUser()
    {
      // Returns "" both for a null field and for the literal text "null", so callers cannot tell
      // these apart from ""; isNullUpdateUser reads the null bit instead.
      if(this.updateUser==null)return "";
      if(this.updateUser.equals("null"))return "";
      return this.updateUser;
    }

    /**
     * A null argument sets the null bit, while an empty string clears it and is written as an
     * empty value.
     */
    public void setUpdateUser( String _updateUser)
    {
    this.updateUser = _updateUser;
    
    this.__flagsMod |= 0x8L;
    this.__flagsNul = (short)(this.updateUser == null
    ? (this.__flagsNul |  0x8L)
    : (this.__flagsNul & ~(short)0x8L)); 
    }
    
    
    public void setNullUpdateUser()
    {
      this.updateUser = null;
      
      this.__flagsMod |= 0x8L;
      this.__flagsNul |= 0x8L;
    }
    public boolean isNullUpdateUser()
    {
      return (this.__flagsNul&0x8L) != 0;
    }
    // updateProgram
   public String getUpdateProgram()
    {
      // Same mapping as getUpdateUser: null or the text "null" come back as "".
      if(this.updateProgram==null)return "";
      if(this.updateProgram.equals("null"))return "";
      return this.updateProgram;
    }

    public void setUpdateProgram( String _updateProgram)
    {
    this.updateProgram = _updateProgram;
    
    this.__flagsMod |= 0x10L;
    this.__flagsNul = (short)(this.updateProgram == null
    ? (this.__flagsNul |  0x10L)
    : (this.__flagsNul & ~(short)0x10L)); 
    }
    
    
    public void setNullUpdateProgram()
    {
      this.updateProgram = null;
      
      this.__flagsMod |= 0x10L;
      this.__flagsNul |= 0x10L;
    }
    public boolean isNullUpdateProgram()
    {
      return (this.__flagsNul&0x10L) != 0;
    }
    // optimistLock
  public long getOptimistLock()
   {
      return this.optimistLock;
   }

  /**
   * Marks bit 0x20 changed, but insert and update never list the lock from that bit; they always
   * write their own lock value. This setter mostly matters for the lock that update and delete
   * match in their WHERE clause.
   */
  public void setOptimistLock( long _optimistLock)
   {
   this.optimistLock = _optimistLock;
   
   this.__flagsMod |= 0x20L;
   this.__flagsNul &= ~(short)0x20L;
   }
  
   /**
    * A null lock leaves the field at 0; delete and update still bind that 0 in their WHERE clause.
    */
   public void setNullOptimistLock()
   {
   this.optimistLock = 0;
   
   this.__flagsMod |= 0x20L;
   this.__flagsNul |= 0x20L;
   }
  
/**
 * Sums lock values over the rows matching _where, with any NULLs ignored by SUM.
 */
public static double sumOptimistLock(Connection _connection,String _where) 
     throws SQLException 
{
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
}

  public boolean isNullOptimistLock()
  {
    return (this.__flagsNul&0x20L) != 0;
  }

    // idOt
  public long getIdOt()
   {
      return this.idOt;
   }

  /**
   * The null bit is cleared, so an idOt of 0 is written as 0 rather than NULL.
   */
  public void setIdOt( long _idOt)
   {
   this.idOt = _idOt;
   
   this.__flagsMod |= 0x40L;
   this.__flagsNul &= ~(short)0x40L;
   }
  
  public void setNullIdOt()
   {
   this.idOt = 0;
   
   this.__flagsMod |= 0x40L;
   this.__flagsNul |= 0x40L;
   }
  
/**
 * Delegates to sumByCriteria with column ID_OT; the result is a double even though the column is
 * read as a long elsewhere.
 */
public static double sumIdOt(Connection _connection,String _where) 
   throws SQLException 
{
  return sumByCriteria(_connection,_where,"ID_OT");
}
  

  public boolean isNullIdOt()
  {
    return (this.__flagsNul&0x40L) != 0;
  }

    // numIncidencia
  public long getNumIncidencia()
   {
      return this.numIncidencia;
   }

  /**
   * Same bit handling as the other numeric setters, using mask 0x80.
   */
  public void setNumIncidencia( long _numIncidencia)
   {
   this.numIncidencia = _numIncidencia;
   
   this.__flagsMod |= 0x80L;
   this.__flagsNul &= ~(short)0x80L;
   }
  
  public void setNullNumIncidencia()
   {
   this.numIncidencia = 0;
   
   this.__flagsMod |= 0x80L;
   this.__flagsNul |= 0x80L;
   }
  
public static double sumNumIncidencia(Connection _connection,String _where) 
     throws SQLException 
{
    return sumByCriteria(_connection,_where,"NUM_INCIDENCIA");
}
    

  public boolean isNullNumIncidencia()
  {
    return (this.__flagsNul&0x80L) != 0;
  }

    // fecIncidencia
   public java.sql.Date getFecIncidencia()
    {
      return this.fecIncidencia;
    }

    /**
     * Passes the value through SQLLanguageHelper.simpleDateWithoutTime. setFecIncidenciaExtended
     * stores it as given.
     */
    public void setFecIncidencia( java.sql.Date _fecIncidencia)
    {
    this.fecIncidencia = SQLLanguageHelper.simpleDateWithoutTime(_fecIncidencia);
    
    this.__flagsMod |= 0x100L;
    this.__flagsNul = (short)(this.fecIncidencia == null
    ? (this.__flagsNul |  0x100L)
    : (this.__flagsNul & ~(short)0x100L)); 
    }
    
    public void setFecIncidenciaExtended( java.sql.Date _fecIncidencia)
    {
    this.fecIncidencia = _fecIncidencia;
    
    this.__flagsMod |= 0x100L;
    this.__flagsNul = (short)(this.fecIncidencia == null
    ? (this.__flagsNul |  0x100L)
    : (this.__flagsNul & ~(short)0x100L)); 
    }
    
    public void setNullFecIncidencia()
    {
      this.fecIncidencia = null;
      
      this.__flagsMod |= 0x100L;
      this.__flagsNul |= 0x100L;
    }
    public boolean isNullFecIncidencia()
    {
      return (this.__flagsNul&0x100L) != 0;
    }
    // tipoIncidencia
   public String getTipoIncidencia()
    {
      // null and the text "null" both come back as "", which is also what copy() passes on for
      // this column.
      if(this.tipoIncidencia==null)return "";
      if(this.tipoIncidencia.equals("null"))return "";
      return this.tipoIncidencia;
    }

    public void setTipoIncidencia( String _tipoIncidencia)
    {
    this.tipoIncidencia = _tipoIncidencia;
    
    this.__flagsMod |= 0x200L;
    this.__flagsNul = (short)(this.tipoIncidencia == null
    ? (this.__flagsNul |  0x200L)
    : (this.__flagsNul & ~(short)0x200L)); 
    }
    
    
    public void setNullTipoIncidencia()
    {
      this.tipoIncidencia = null;
      
      this.__flagsMod |= 0x200L;
      this.__flagsNul |= 0x200L;
    }
    public boolean isNullTipoIncidencia()
    {
      return (this.__flagsNul&0x200L) != 0;
    }
    // desIncidencia
   public String getDesIncidencia()
    {
      if(this.desIncidencia==null)return "";
      if(this.desIncidencia.equals("null"))return "";
      return this.desIncidencia;
    }

    /**
     * The null bit follows the argument, so setDesIncidencia(null) behaves like
     * setNullDesIncidencia.
     */
    public void setDesIncidencia( String _desIncidencia)
    {
    this.desIncidencia = _desIncidencia;
    
    this.__flagsMod |= 0x400L;
    this.__flagsNul = (short)(this.desIncidencia == null
    ? (this.__flagsNul |  0x400L)
    : (this.__flagsNul & ~(short)0x400L)); 
    }
    
    
    public void setNullDesIncidencia()
    {
      this.desIncidencia = null;
      
      this.__flagsMod |= 0x400L;
      this.__flagsNul |= 0x400L;
    }
    public boolean isNullDesIncidencia()
    {
      return (this.__flagsNul&0x400L) != 0;
    }
    // flgInformeRev
   public boolean getFlgInformeRev()
    {
      return this.flgInformeRev;
    }

    /**
     * Clears the null bit, so false is written as 0 and not as NULL.
     */
    public void setFlgInformeRev( boolean _flgInformeRev)
    {

    this.flgInformeRev = _flgInformeRev;
    
    this.__flagsMod |= 0x800L;
    this.__flagsNul &= ~(short)0x800L;
    }
    
    /**
     * The field reads false while null; only isNullFlgInformeRev tells a null column from a stored
     * 0.
     */
    public void setNullFlgInformeRev()
    {
      this.flgInformeRev = false;
      
      this.__flagsMod |= 0x800L;
      this.__flagsNul |= 0x800L;
    }
/**
 * Because this class writes the flag as 1 or 0, the sum gives the number of matching rows written
 * with the flag true.
 */
public static double sumFlgInformeRev(Connection _connection,String _where) 
     throws SQLException 
{
    return sumByCriteria(_connection,_where,"FLG_INFORME_REV");
}
    

  public boolean isNullFlgInformeRev()
  {
    return (this.__flagsNul&0x800L) != 0;
  }

    // codResponsable
   public String getCodResponsable()
    {
      if(this.codResponsable==null)return "";
      if(this.codResponsable.equals("null"))return "";
      return this.codResponsable;
    }

    /**
     * Null argument sets bit 0x1000 in the null mask; any non-null text, including "", clears it.
     */
    public void setCodResponsable( String _codResponsable)
    {
    this.codResponsable = _codResponsable;
    
    this.__flagsMod |= 0x1000L;
    this.__flagsNul = (short)(this.codResponsable == null
    ? (this.__flagsNul |  0x1000L)
    : (this.__flagsNul & ~(short)0x1000L)); 
    }
    
    
    public void setNullCodResponsable()
    {
      this.codResponsable = null;
      
      this.__flagsMod |= 0x1000L;
      this.__flagsNul |= 0x1000L;
    }
    public boolean isNullCodResponsable()
    {
      return (this.__flagsNul&0x1000L) != 0;
    }
 
    /**
     * Builds a new instance column by column, choosing setNull or the setter from this object's
     * null bit. Every branch calls a setter, so the copy ends with all thirteen changed bits set,
     * and an insert() on it lists every column. Dates go through the plain setters, not the
     * Extended ones. Strings go through the getters, so a stored "null" text arrives in the copy
     * as "".
     */
    public CenmanEmOtIncidencias copy()
    {
    CenmanEmOtIncidencias newObj = new CenmanEmOtIncidencias();
      
      // Checks the bit rather than the value, because a primitive field holding 0 may be either
      // null or zero.
      if((this.__flagsNul&0x1L) != 0) {
      newObj.setNullIdIncidencia();
      } else {
      newObj.setIdIncidencia(this.getIdIncidencia());
      }
      
      
      if((this.__flagsNul&0x2L) != 0) {
      newObj.setNullCreateDate();
      } else {
      newObj.setCreateDate(this.getCreateDate());
      }
      
      
      if((this.__flagsNul&0x4L) != 0) {
      newObj.setNullUpdateDate();
      } else {
      newObj.setUpdateDate(this.getUpdateDate());
      }
      
      
      if((this.__flagsNul&0x8L) != 0) {
      newObj.setNullUpdateUser();
      } else {
      newObj.setUpdateUser(this.getUpdateUser());
      }
      
      
      if((this.__flagsNul&0x10L) != 0) {
      newObj.setNullUpdateProgram();
      } else {
      newObj.setUpdateProgram(this.getUpdateProgram());
      }
      
      
      if((this.__flagsNul&0x20L) != 0) {
      newObj.setNullOptimistLock();
      } else {
      newObj.setOptimistLock(this.getOptimistLock());
      }
      
      
      if((this.__flagsNul&0x40L) != 0) {
      newObj.setNullIdOt();
      } else {
      newObj.setIdOt(this.getIdOt());
      }
      
      
      if((this.__flagsNul&0x80L) != 0) {
      newObj.setNullNumIncidencia();
      } else {
      newObj.setNumIncidencia(this.getNumIncidencia());
      }
      
      
      if((this.__flagsNul&0x100L) != 0) {
      newObj.setNullFecIncidencia();
      } else {
      newObj.setFecIncidencia(this.getFecIncidencia());
      }
      
      
      if((this.__flagsNul&0x200L) != 0) {
      newObj.setNullTipoIncidencia();
      } else {
      newObj.setTipoIncidencia(this.getTipoIncidencia());
      }
      
      
      if((this.__flagsNul&0x400L) != 0) {
      newObj.setNullDesIncidencia();
      } else {
      newObj.setDesIncidencia(this.getDesIncidencia());
      }
      
      
      if((this.__flagsNul&0x800L) != 0) {
      newObj.setNullFlgInformeRev();
      } else {
      newObj.setFlgInformeRev(this.getFlgInformeRev());
      }
      
      
      if((this.__flagsNul&0x1000L) != 0) {
      newObj.setNullCodResponsable();
      } else {
      newObj.setCodResponsable(this.getCodResponsable());
      }
      
      return newObj;
    }
        
    /**
     * Clears the thirteen changed bits one at a time, which leaves __flagsMod at zero. Called
     * after a successful insert, insertAll or update, and at the end of loadResultSet.
     */
    protected void resetModifiedFlags()
    {
      this.__flagsMod &= ~(short)0x1L;
      
      this.__flagsMod &= ~(short)0x2L;
      
      this.__flagsMod &= ~(short)0x4L;
      
      this.__flagsMod &= ~(short)0x8L;
      
      this.__flagsMod &= ~(short)0x10L;
      
      this.__flagsMod &= ~(short)0x20L;
      
      this.__flagsMod &= ~(short)0x40L;
      
      this.__flagsMod &= ~(short)0x80L;
      
      this.__flagsMod &= ~(short)0x100L;
      
      this.__flagsMod &= ~(short)0x200L;
      
      this.__flagsMod &= ~(short)0x400L;
      
      this.__flagsMod &= ~(short)0x800L;
      
      this.__flagsMod &= ~(short)0x1000L;
      
    }
    
    /**
     * Sets all thirteen changed bits; delete calls it so that a later insert() writes every column
     * again.
     */
    protected void setModifiedFlags()
    {
      this.__flagsMod |= 0x1L;
      
      this.__flagsMod |= 0x2L;
      
      this.__flagsMod |= 0x4L;
      
      this.__flagsMod |= 0x8L;
      
      this.__flagsMod |= 0x10L;
      
      this.__flagsMod |= 0x20L;
      
      this.__flagsMod |= 0x40L;
      
      this.__flagsMod |= 0x80L;
      
      this.__flagsMod |= 0x100L;
      
      this.__flagsMod |= 0x200L;
      
      this.__flagsMod |= 0x400L;
      
      this.__flagsMod |= 0x800L;
      
      this.__flagsMod |= 0x1000L;
      
    }
    
    /**
     * Builds an INSERT listing only the changed columns, plus OPTIMIST_LOCK, which is always
     * included and always bound to 1. The bind block repeats the same flag tests in the same
     * order, so each placeholder gets its column's value. Returns true on success; any database
     * failure surfaces as SQLException.
     */
    public boolean insert(Connection _connection)
    throws SQLException
    {
    
      // The capacities are only starting sizes; StringBuffer grows if the text runs longer.
      StringBuffer strColumns = new StringBuffer(12*17);
      StringBuffer strValues  = new StringBuffer(13*3);
      // Holds a space before the first item and a comma before each later one. Each column is
      // written in double quotes, as in " \"ID_INCIDENCIA\",\"ID_OT\"".
      char cFirstTime = ' ';
      
      // Bit 0x20 (optimistLock) is deliberately absent from this chain, because the lock column is
      // appended unconditionally after the loop of tests.
      if((this.__flagsMod&0x1L) != 0 ) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("ID_INCIDENCIA");
        strColumns.append('"');
        
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';
      }
      
      
      
      
      
      if((this.__flagsMod&0x2L) != 0 ) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("CREATE_DATE");
        strColumns.append('"');
        
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';
      }
      
      
      
      
      
      if((this.__flagsMod&0x4L) != 0 ) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("UPDATE_DATE");
        strColumns.append('"');
        
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';
      }
      
      
      
      
      
      if((this.__flagsMod&0x8L) != 0 ) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("UPDATE_USER");
        strColumns.append('"');
        
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';
      }
      
      
      
      
      
      if((this.__flagsMod&0x10L) != 0 ) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("UPDATE_PROGRAM");
        strColumns.append('"');
        
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';
      }
      
      
      
      
      
      if((this.__flagsMod&0x40L) != 0 ) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("ID_OT");
        strColumns.append('"');
        
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';
      }
      
      
      
      
      
      if((this.__flagsMod&0x80L) != 0 ) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("NUM_INCIDENCIA");
        strColumns.append('"');
        
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';
      }
      
      
      
      
      
      if((this.__flagsMod&0x100L) != 0 ) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("FEC_INCIDENCIA");
        strColumns.append('"');
        
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';
      }
      
      
      
      
      
      if((this.__flagsMod&0x200L) != 0 ) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("TIPO_INCIDENCIA");
        strColumns.append('"');
        
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';
      }
      
      
      
      
      
      if((this.__flagsMod&0x400L) != 0 ) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("DES_INCIDENCIA");
        strColumns.append('"');
        
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';
      }
      
      
      
      
      
      if((this.__flagsMod&0x800L) != 0 ) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("FLG_INFORME_REV");
        strColumns.append('"');
        
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';
      }
      
      
      
      
      
      if((this.__flagsMod&0x1000L) != 0 ) {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("COD_RESPONSABLE");
        strColumns.append('"');
        
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';
      }
      
      
      
      // Example: with only idIncidencia and idOt changed, the lists become "
      // \"ID_INCIDENCIA\",\"ID_OT\",\"OPTIMIST_LOCK\"" and " ?,?,?". With nothing changed, they
      // hold only the lock column.
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
      
      
      // Sized from the exact lengths of the five pieces appended next.
      StringBuffer strSentence = new StringBuffer(
          ("INSERT INTO CENMAN_EM_OT_INCIDENCIAS(").length() +
          strColumns.length() +
          ") VALUES (".length() +
          strValues.length() +
          ")".length() );
      
      strSentence.append("INSERT INTO CENMAN_EM_OT_INCIDENCIAS(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");
      
    PreparedStatement ps = null;
    int iIndex = 1;
    
      try
      {
        // From here, iIndex must advance exactly once per listed column. A test skipped here but
        // made above would shift every later value onto the wrong placeholder.
        ps = _connection.prepareStatement(strSentence.toString());
        
        if((this.__flagsMod&0x1L) != 0 ) {
            if((this.__flagsNul&0x1L) != 0) {
              // For a changed column whose null bit is set, SQL NULL is bound with the column's
              // JDBC type instead of the field's 0.
              ps.setNull(iIndex, java.sql.Types.NUMERIC );
            } else {
              ps.setLong(iIndex, ( this.idIncidencia) );
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x2L) != 0 ) {
            if((this.__flagsNul&0x2L) != 0) {
              ps.setNull(iIndex, java.sql.Types.DATE );
            } else {
              // Bound as a Timestamp built from the Date's milliseconds, so whatever time of day
              // the Date holds reaches the column.
              ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()) );
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x4L) != 0 ) {
            if((this.__flagsNul&0x4L) != 0) {
              ps.setNull(iIndex, java.sql.Types.DATE );
            } else {
              ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()) );
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x8L) != 0 ) {
            if((this.__flagsNul&0x8L) != 0) {
              ps.setNull(iIndex, java.sql.Types.VARCHAR );
            } else {
              ps.setString(iIndex, this.updateUser );
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x10L) != 0 ) {
            if((this.__flagsNul&0x10L) != 0) {
              ps.setNull(iIndex, java.sql.Types.VARCHAR );
            } else {
              ps.setString(iIndex, this.updateProgram );
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x40L) != 0 ) {
            if((this.__flagsNul&0x40L) != 0) {
              ps.setNull(iIndex, java.sql.Types.NUMERIC );
            } else {
              ps.setLong(iIndex, ( this.idOt) );
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x80L) != 0 ) {
            if((this.__flagsNul&0x80L) != 0) {
              ps.setNull(iIndex, java.sql.Types.NUMERIC );
            } else {
              ps.setLong(iIndex, ( this.numIncidencia) );
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x100L) != 0 ) {
            if((this.__flagsNul&0x100L) != 0) {
              ps.setNull(iIndex, java.sql.Types.DATE );
            } else {
              ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecIncidencia.getTime()) );
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x200L) != 0 ) {
            if((this.__flagsNul&0x200L) != 0) {
              ps.setNull(iIndex, java.sql.Types.VARCHAR );
            } else {
              ps.setString(iIndex, this.tipoIncidencia );
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x400L) != 0 ) {
            if((this.__flagsNul&0x400L) != 0) {
              ps.setNull(iIndex, java.sql.Types.VARCHAR );
            } else {
              ps.setString(iIndex, this.desIncidencia );
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x800L) != 0 ) {
            if((this.__flagsNul&0x800L) != 0) {
              ps.setNull(iIndex, java.sql.Types.NUMERIC );
            } else {
              // The boolean is sent as the integer 1 or 0, which is what getBoolean reads back in
              // loadResultSet.
              if( this.flgInformeRev) ps.setInt(iIndex, 1 );
              else ps.setInt(iIndex, 0);
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x1000L) != 0 ) {
            if((this.__flagsNul&0x1000L) != 0) {
              ps.setNull(iIndex, java.sql.Types.VARCHAR );
            } else {
              ps.setString(iIndex, this.codResponsable );
            }
          iIndex++;
        }
        
        // The lock is bound last and set locally before executeUpdate. If the statement throws,
        // the object already holds lock 1 with bit 0x20 marked changed, because resetModifiedFlags
        // is skipped.
        ps.setLong(iIndex, 1L);
        this.setOptimistLock(1L);
        
        ps.executeUpdate();
      }
      
      finally
      {
      	// Runs even when binding or execution throws, so the statement is closed on every path
      	// that created it.
      	if( ps != null ) ps.close();
      }
    //--Fin del insert
    
    this.resetModifiedFlags(); 
    
    return true;
    }
    
    
    /**
     * Writes all thirteen columns through the fixed SQL_INSERT_ALL. Each value is chosen from the
     * null bit alone, and the changed bits are ignored, so unset columns are written as NULL. The
     * lock is again written as 1, and the changed bits are cleared afterwards.
     */
    public boolean insertAll(Connection _connection)
    throws SQLException
    {

    PreparedStatement ps = null;
    int iIndex = 1;
    
      try
      {
        ps = _connection.prepareStatement(SQL_INSERT_ALL);
        
        
        // The bind order must follow the column order of SQL_INSERT_ALL; optimistLock is skipped
        // here and bound last at placeholder 13.
        if((this.__flagsNul&0x1L) != 0) {
            
              ps.setNull(iIndex,  java.sql.Types.NUMERIC );
        } else {
              ps.setLong(iIndex, (long)this.idIncidencia );
        }
        
        iIndex++;
        
        if((this.__flagsNul&0x2L) != 0) {
            
              ps.setNull(iIndex,  java.sql.Types.DATE );
        } else {
              ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()) );
        }
        
        iIndex++;
        
        if((this.__flagsNul&0x4L) != 0) {
            
              ps.setNull(iIndex,  java.sql.Types.DATE );
        } else {
              ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()) );
        }
        
        iIndex++;
        
        if((this.__flagsNul&0x8L) != 0) {
            
              ps.setNull(iIndex,  java.sql.Types.VARCHAR );
        } else {
              ps.setString(iIndex, this.updateUser );
        }
        
        iIndex++;
        
        if((this.__flagsNul&0x10L) != 0) {
            
              ps.setNull(iIndex,  java.sql.Types.VARCHAR );
        } else {
              ps.setString(iIndex, this.updateProgram );
        }
        
        iIndex++;
        
        if((this.__flagsNul&0x40L) != 0) {
            
              ps.setNull(iIndex,  java.sql.Types.NUMERIC );
        } else {
              ps.setLong(iIndex, (long)this.idOt );
        }
        
        iIndex++;
        
        if((this.__flagsNul&0x80L) != 0) {
            
              ps.setNull(iIndex,  java.sql.Types.NUMERIC );
        } else {
              ps.setLong(iIndex, (long)this.numIncidencia );
        }
        
        iIndex++;
        
        if((this.__flagsNul&0x100L) != 0) {
            
              ps.setNull(iIndex,  java.sql.Types.DATE );
        } else {
              ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecIncidencia.getTime()) );
        }
        
        iIndex++;
        
        if((this.__flagsNul&0x200L) != 0) {
            
              ps.setNull(iIndex,  java.sql.Types.VARCHAR );
        } else {
              ps.setString(iIndex, this.tipoIncidencia );
        }
        
        iIndex++;
        
        if((this.__flagsNul&0x400L) != 0) {
            
              ps.setNull(iIndex,  java.sql.Types.VARCHAR );
        } else {
              ps.setString(iIndex, this.desIncidencia );
        }
        
        iIndex++;
        
        if((this.__flagsNul&0x800L) != 0) {
            
              ps.setNull(iIndex,  java.sql.Types.NUMERIC );
        } else {
              ps.setInt(iIndex, this.flgInformeRev?1:0 );
        }
        
        iIndex++;
        
        if((this.__flagsNul&0x1000L) != 0) {
            
              ps.setNull(iIndex,  java.sql.Types.VARCHAR );
        } else {
              ps.setString(iIndex, this.codResponsable );
        }
        
        iIndex++;
        
        // After twelve data columns, iIndex is 13 here, matching OPTIMIST_LOCK as the last column
        // in SQL_INSERT_ALL.
        ps.setLong(iIndex, 1L);
        this.setOptimistLock(1L);
        
        ps.executeUpdate();
      }
      finally
      {
      	if( ps != null ) ps.close();
      }
    //--Fin del insert
    
    this.resetModifiedFlags(); 
    
    return true;
    }
    
    
    /**
     * Writes only the changed columns, plus a new lock value. The WHERE clause requires the row's
     * current key and the lock this object holds. If no column is changed, no SQL runs and the
     * method still returns true. A match of zero rows raises GcgcCorruptedRegisterException and
     * leaves the local lock and changed bits untouched.
     */
    public boolean update(
        Connection _connection
        )
    throws SQLException,GcgcCorruptedRegisterException
    {
    
      // Starting capacity only; the buffer grows if all columns are listed.
      StringBuffer strSet = new StringBuffer(230);
      // Overwritten before use whenever a statement is run.
      long lNextOptimistLock = 1;
      char cFirstTime = ' ';
      
      // Turns true only for data columns. The lock column appended below does not count, so a
      // lock-only change never reaches the database.
      boolean hasColumnToUpdate =  false;
      
      if( (this.__flagsMod&0x1L) != 0 ) {
        strSet.append(cFirstTime);
        strSet.append("ID_INCIDENCIA");
        strSet.append("=?");
        
        cFirstTime=',';
        
        hasColumnToUpdate=true;
      }
      
      if( (this.__flagsMod&0x2L) != 0 ) {
        strSet.append(cFirstTime);
        strSet.append("CREATE_DATE");
        strSet.append("=?");
        
        cFirstTime=',';
        
        hasColumnToUpdate=true;
      }
      
      if( (this.__flagsMod&0x4L) != 0 ) {
        strSet.append(cFirstTime);
        strSet.append("UPDATE_DATE");
        strSet.append("=?");
        
        cFirstTime=',';
        
        hasColumnToUpdate=true;
      }
      
      if( (this.__flagsMod&0x8L) != 0 ) {
        strSet.append(cFirstTime);
        strSet.append("UPDATE_USER");
        strSet.append("=?");
        
        cFirstTime=',';
        
        hasColumnToUpdate=true;
      }
      
      if( (this.__flagsMod&0x10L) != 0 ) {
        strSet.append(cFirstTime);
        strSet.append("UPDATE_PROGRAM");
        strSet.append("=?");
        
        cFirstTime=',';
        
        hasColumnToUpdate=true;
      }
      
      if( (this.__flagsMod&0x40L) != 0 ) {
        strSet.append(cFirstTime);
        strSet.append("ID_OT");
        strSet.append("=?");
        
        cFirstTime=',';
        
        hasColumnToUpdate=true;
      }
      
      if( (this.__flagsMod&0x80L) != 0 ) {
        strSet.append(cFirstTime);
        strSet.append("NUM_INCIDENCIA");
        strSet.append("=?");
        
        cFirstTime=',';
        
        hasColumnToUpdate=true;
      }
      
      if( (this.__flagsMod&0x100L) != 0 ) {
        strSet.append(cFirstTime);
        strSet.append("FEC_INCIDENCIA");
        strSet.append("=?");
        
        cFirstTime=',';
        
        hasColumnToUpdate=true;
      }
      
      if( (this.__flagsMod&0x200L) != 0 ) {
        strSet.append(cFirstTime);
        strSet.append("TIPO_INCIDENCIA");
        strSet.append("=?");
        
        cFirstTime=',';
        
        hasColumnToUpdate=true;
      }
      
      if( (this.__flagsMod&0x400L) != 0 ) {
        strSet.append(cFirstTime);
        strSet.append("DES_INCIDENCIA");
        strSet.append("=?");
        
        cFirstTime=',';
        
        hasColumnToUpdate=true;
      }
      
      if( (this.__flagsMod&0x800L) != 0 ) {
        strSet.append(cFirstTime);
        strSet.append("FLG_INFORME_REV");
        strSet.append("=?");
        
        cFirstTime=',';
        
        hasColumnToUpdate=true;
      }
      
      if( (this.__flagsMod&0x1000L) != 0 ) {
        strSet.append(cFirstTime);
        strSet.append("COD_RESPONSABLE");
        strSet.append("=?");
        
        cFirstTime=',';
        
        hasColumnToUpdate=true;
      }
      
      // The lock is always set, so every executed update moves the version forward whichever
      // columns changed.
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
      
      
      
      // When false, the SET text built above is discarded and the method falls through to return
      // true.
      if(hasColumnToUpdate)
      {
      StringBuffer strSentence = new StringBuffer(
          ("UPDATE CENMAN_EM_OT_INCIDENCIAS SET ").length() +
          strSet.length() +
          (" WHERE ID_INCIDENCIA=? AND OPTIMIST_LOCK=?").length());
      
      strSentence.append( "UPDATE CENMAN_EM_OT_INCIDENCIAS SET ");
      strSentence.append( strSet );
      strSentence.append( " WHERE ID_INCIDENCIA=? AND OPTIMIST_LOCK=?");
      
      PreparedStatement psUpdate = null;
      
      int iIndex = 1;
      
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        
        // Same flag tests and order as the SET list, so the data values fill the first
        // placeholders and the lock values fill the last three.
        if((this.__flagsMod&0x1L) != 0 ) {
            if((this.__flagsNul&0x1L) != 0) {
              psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
            } else {
              psUpdate.setLong(iIndex, this.idIncidencia );
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x2L) != 0 ) {
            if((this.__flagsNul&0x2L) != 0) {
              psUpdate.setNull(iIndex, java.sql.Types.DATE );
            } else {
              psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()) );
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x4L) != 0 ) {
            if((this.__flagsNul&0x4L) != 0) {
              psUpdate.setNull(iIndex, java.sql.Types.DATE );
            } else {
              psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()) );
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x8L) != 0 ) {
            if((this.__flagsNul&0x8L) != 0) {
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR );
            } else {
              psUpdate.setString(iIndex, this.updateUser );
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x10L) != 0 ) {
            if((this.__flagsNul&0x10L) != 0) {
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR );
            } else {
              psUpdate.setString(iIndex, this.updateProgram );
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x40L) != 0 ) {
            if((this.__flagsNul&0x40L) != 0) {
              psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
            } else {
              psUpdate.setLong(iIndex, this.idOt );
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x80L) != 0 ) {
            if((this.__flagsNul&0x80L) != 0) {
              psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
            } else {
              psUpdate.setLong(iIndex, this.numIncidencia );
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x100L) != 0 ) {
            if((this.__flagsNul&0x100L) != 0) {
              psUpdate.setNull(iIndex, java.sql.Types.DATE );
            } else {
              psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecIncidencia.getTime()) );
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x200L) != 0 ) {
            if((this.__flagsNul&0x200L) != 0) {
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR );
            } else {
              psUpdate.setString(iIndex, this.tipoIncidencia );
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x400L) != 0 ) {
            if((this.__flagsNul&0x400L) != 0) {
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR );
            } else {
              psUpdate.setString(iIndex, this.desIncidencia );
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x800L) != 0 ) {
            if((this.__flagsNul&0x800L) != 0) {
              psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
            } else {
              // Written as 1 or 0, matching insert and insertAll.
              if( this.flgInformeRev) psUpdate.setInt(iIndex, 1 );
              else psUpdate.setInt(iIndex, 0);
            }
          iIndex++;
        }
        
        if((this.__flagsMod&0x1000L) != 0 ) {
            if((this.__flagsNul&0x1000L) != 0) {
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR );
            } else {
              psUpdate.setString(iIndex, this.codResponsable );
            }
          iIndex++;
        }
        
        // The lock counter wraps back to 1 after 99
        if(this.optimistLock < 100-1){
            // Example: a lock of 5 writes SET 6 and matches WHERE 5; 98 goes to 99; 99 fails the
            // test and goes to 1. Since inserts start at 1, stored values stay in 1 to 99.
            lNextOptimistLock = this.optimistLock + 1;
        }else{
            lNextOptimistLock = 1;
        }
        // The order of the final three binds is the new lock for SET, then the key and the old
        // lock for WHERE, as in the SQL text.
        psUpdate.setLong(iIndex, (long)lNextOptimistLock);
        iIndex++;

        // The key is bound from the current field value, the same value used for ID_INCIDENCIA in
        // SET when that column is changed.
        psUpdate.setLong(iIndex, (long)this.idIncidencia);
        iIndex++;
        
        psUpdate.setLong(iIndex, (long)this.optimistLock);
        
        // Zero rows means no row has this key with this lock value, either because the row is gone
        // or because another update moved the lock on.
        if(psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_INCIDENCIAS");
      }
      
      finally
      {
      	if( psUpdate != null ) psUpdate.close();
      }
      
      // Reached only after a successful update. The object then carries the lock the row now
      // holds, so a second update matches it.
      this.setOptimistLock(lNextOptimistLock);
      this.resetModifiedFlags(); 
      }
    //--fin del update
    
    return true;
    }
    
    
    
    /**
     * Deletes the row whose key and lock both match this object, and raises
     * GcgcCorruptedRegisterException when none does. The field values are kept. After success,
     * every changed bit is set, so an insert() on the same object writes all columns again, with
     * null columns as NULL and the lock as 1.
     */
    public boolean delete(Connection _connection )
    throws SQLException,GcgcCorruptedRegisterException
    {
    
    PreparedStatement ps = null;
    int iIndex = 1;
    
      try
      {
        ps = _connection.prepareStatement(SQL_DELETE);
        // The key and lock are bound from the fields even when their null bits are set, in which
        // case 0 is bound.
        ps.setLong(iIndex, this.idIncidencia);
        iIndex++;
        ps.setLong(iIndex, this.optimistLock);
        
        if(ps.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_INCIDENCIAS");
      }
      
      finally
      {
      	if( ps != null ) ps.close();
      }
    //--- FIN delete
    
    this.setModifiedFlags();
    
    return true;
    }
    
    /**
     * Returns an instance loaded from the row with the given key, or null when no row has it. On
     * success, the loaded object has no changed bits set.
     */
    public static CenmanEmOtIncidencias read(
         Connection _connection,
         long _idIncidencia   )
    throws SQLException
    {
      CenmanEmOtIncidencias refCenmanEmOtIncidencias = new CenmanEmOtIncidencias();
    PreparedStatement ps = null;
    int iIndex = 1;
      // The key is bound as a parameter rather than built into the SQL text, unlike in search and
      // the other criteria helpers.
      ps =  _connection.prepareStatement(SQL_READ);
     
        ps.setLong(iIndex, _idIncidencia);
        iIndex++;
      
      ResultSet rs = ps.executeQuery(); // Consulta para cargar datos
      // Only the first row is read, since a lookup on ID_INCIDENCIA is expected to give one row at
      // most.
      if( rs.next() )
          refCenmanEmOtIncidencias.loadResultSet(rs);
      else
      refCenmanEmOtIncidencias = null; // <-- Criterios, solo hay un registro si existe
      ps.close();
      //--fin del SELECT 
      
    return refCenmanEmOtIncidencias;
    
    }
    
    /**
     * Reads every column by name from the current row of _rs without advancing it. Each column's
     * null bit is set from wasNull immediately after its getter, so a getter call for another
     * column must not be placed in between. It ends by clearing the changed bits, so a just-loaded
     * object has nothing pending for update.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
      this.idIncidencia = _rs.getLong("ID_INCIDENCIA");
      this.__flagsNul = (short)(_rs.wasNull()
    	? (this.__flagsNul |  0x1L)
    	: (this.__flagsNul & ~(short)0x1L));
      
      
      // getDate is called twice for non-null dates; wasNull then refers to the second call, which
      // gives the same answer. The value is copied into a new java.sql.Date built from its
      // milliseconds.
      if(_rs.getDate("CREATE_DATE")!=null)
      this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
      else this.createDate = null;
      this.__flagsNul = (short)(_rs.wasNull()
    	? (this.__flagsNul |  0x2L)
    	: (this.__flagsNul & ~(short)0x2L));
      
      
      
      if(_rs.getDate("UPDATE_DATE")!=null)
      this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
      else this.updateDate = null;
      this.__flagsNul = (short)(_rs.wasNull()
    	? (this.__flagsNul |  0x4L)
    	: (this.__flagsNul & ~(short)0x4L));
      
      
      
      this.updateUser = _rs.getString("UPDATE_USER");
      this.__flagsNul = (short)(_rs.wasNull()
    	? (this.__flagsNul |  0x8L)
    	: (this.__flagsNul & ~(short)0x8L));
      
      
      this.updateProgram = _rs.getString("UPDATE_PROGRAM");
      this.__flagsNul = (short)(_rs.wasNull()
    	? (this.__flagsNul |  0x10L)
    	: (this.__flagsNul & ~(short)0x10L));
      
      
      // The lock is loaded like any other column, and update and delete later match on this value.
      this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
      this.__flagsNul = (short)(_rs.wasNull()
    	? (this.__flagsNul |  0x20L)
    	: (this.__flagsNul & ~(short)0x20L));
      
      
      
      this.idOt = _rs.getLong("ID_OT");
      this.__flagsNul = (short)(_rs.wasNull()
    	? (this.__flagsNul |  0x40L)
    	: (this.__flagsNul & ~(short)0x40L));
      
      
      this.numIncidencia = _rs.getLong("NUM_INCIDENCIA");
      this.__flagsNul = (short)(_rs.wasNull()
    	? (this.__flagsNul |  0x80L)
    	: (this.__flagsNul & ~(short)0x80L));
      
      
      
      if(_rs.getDate("FEC_INCIDENCIA")!=null)
      this.fecIncidencia = new java.sql.Date(_rs.getDate("FEC_INCIDENCIA").getTime());
      else this.fecIncidencia = null;
      this.__flagsNul = (short)(_rs.wasNull()
    	? (this.__flagsNul |  0x100L)
    	: (this.__flagsNul & ~(short)0x100L));
      
      
      
      this.tipoIncidencia = _rs.getString("TIPO_INCIDENCIA");
      this.__flagsNul = (short)(_rs.wasNull()
    	? (this.__flagsNul |  0x200L)
    	: (this.__flagsNul & ~(short)0x200L));
      
      
      this.desIncidencia = _rs.getString("DES_INCIDENCIA");
      this.__flagsNul = (short)(_rs.wasNull()
    	? (this.__flagsNul |  0x400L)
    	: (this.__flagsNul & ~(short)0x400L));
      
      
      // Reads the 1 or 0 stored by this class as true or false; a NULL column reads false and sets
      // bit 0x800.
      this.flgInformeRev = _rs.getBoolean("FLG_INFORME_REV");
      this.__flagsNul = (short)(_rs.wasNull()
    	? (this.__flagsNul |  0x800L)
    	: (this.__flagsNul & ~(short)0x800L));
      
      
      
      this.codResponsable = _rs.getString("COD_RESPONSABLE");
      this.__flagsNul = (short)(_rs.wasNull()
    	? (this.__flagsNul |  0x1000L)
    	: (this.__flagsNul & ~(short)0x1000L));
      
      
      
     // Without this, a loaded object would keep whatever changed bits it held before loading, and
     // update would rewrite those columns.
     this.resetModifiedFlags();
    }
    
    /**
     * Returns a Vector of fully loaded instances, one per row, in the order the database returns
     * them. _where is a condition without the WHERE keyword, and _sort is an ORDER BY list without
     * the keywords; both are pasted into the SQL as given. Null or blank text omits that clause,
     * so search(conn, null, null) loads the whole table.
     */
    public static Vector search( 
       Connection _connection,
       String _where,
       String _sort)
    throws SQLException
    {
    
      String query = "SELECT * FROM CENMAN_EM_OT_INCIDENCIAS ";
      
      // Example: _where "ID_OT=7" and _sort "NUM_INCIDENCIA" give "SELECT * FROM
      // CENMAN_EM_OT_INCIDENCIAS WHERE ID_OT=7  ORDER BY NUM_INCIDENCIA ".
      if( _where != null && _where.trim().length()>0)
        query+= "WHERE "+_where+" ";
      
      if( _sort != null && _sort.trim().length()>0)
        query+= " ORDER BY "+_sort+" ";
      
      
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      
      Vector myCenmanEmOtIncidenciases = new Vector();
      
      CenmanEmOtIncidencias myCenmanEmOtIncidencias = null;
      
      // A new instance per row is needed, because loadResultSet overwrites every field of the
      // object it is given.
      while(ls_rs.next())
      {
        myCenmanEmOtIncidencias= new CenmanEmOtIncidencias();
        
        myCenmanEmOtIncidencias.loadResultSet(ls_rs);
        
        myCenmanEmOtIncidenciases.addElement(myCenmanEmOtIncidencias);
      }
      
      // The result set and statement are closed only after all rows are loaded; no rows yields an
      // empty Vector.
      ls_rs.close();   // cierra rs
      myStatement.close();
      
      return myCenmanEmOtIncidenciases;
      
    }
    
    /**
     * Builds the same query as search but loads rows lazily through SQLIterator. The statement and
     * result set stay open after this method returns and are closed only by the iterator's
     * close(), which the caller has to call.
     */
    public static ISQLIterator searchIterator( 
       Connection _connection,
       String _where,
       String _sort)
    throws SQLException
    {
    
      String query = "SELECT * FROM CENMAN_EM_OT_INCIDENCIAS ";
      
      if( _where != null && _where.trim().length()>0)
        query+= "WHERE "+_where+" ";
      
      if( _sort != null && _sort.trim().length()>0)
        query+= " ORDER BY "+_sort+" ";
      
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      // The iterator's constructor already moves to the first row, so the query's first fetch
      // happens here.
      ISQLIterator itCenmanEmOtIncidenciases = new SQLIterator(ls_rs);
    
      
      return itCenmanEmOtIncidenciases;
      
    }
    
    /**
     * Returns the number of rows matching _where, or of the whole table when _where is null or
     * blank.
     */
    public static long countByCriteria(
       Connection _connection,
       String _where )
    throws SQLException
    {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_INCIDENCIAS ";
      
      if( _where != null && _where.trim().length()>0)
        query+= "WHERE "+_where+" ";
      
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      
      // COUNT(*) always yields exactly one row, even when nothing matches, so the result of next()
      // is not checked.
      ls_rs.next();
      
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      
      ls_rs.close();   // cierra rs
      myStatement.close(); 
      
      return ll_recordCount;
      
    }
    /**
     * Returns SUM of the named column over matching rows. SQL gives NULL when no row matches or
     * every value is NULL, and getDouble turns that into 0.0, so those cases cannot be told apart
     * from a true total of zero.
     */
    private static double sumByCriteria(Connection _connection,String _where,String _columnName )
     throws SQLException
    {
      String query = "SELECT SUM(" + _columnName +  
                      ") AS SUMATORY FROM CENMAN_EM_OT_INCIDENCIAS ";
      
      if( _where != null && _where.trim().length()>0)
        query+= "WHERE "+_where+" ";
      
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      
      ls_rs.next();
      
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      
      ls_rs.close();   // cierra rs
      myStatement.close(); 
      
      return ld_sumatory;
      
    }
    /**
     * Applies the aggregate named by _function to _columnName, both pasted into the SQL as given.
     * A BigDecimal result comes back as a Double and a Timestamp as a java.sql.Date; any other
     * type, or null for a NULL aggregate, is returned as the driver gives it.
     */
    private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function )
    throws SQLException
   {
     String query = "SELECT " + _function + "(" + _columnName +  
                     ") AS CALCULATION FROM CENMAN_EM_OT_INCIDENCIAS ";
     
     if( _where != null && _where.trim().length()>0)
       query+= "WHERE "+_where+" ";
     
     Statement myStatement = _connection.createStatement();
     ResultSet ls_rs = myStatement.executeQuery(query);
     
     Object obj_result = null;
     if(ls_rs.next()){
       obj_result = ls_rs.getObject("CALCULATION");
       // Example: MAX(NUM_INCIDENCIA) returned by the driver as BigDecimal 12 becomes Double 12.0,
       // so callers can cast number results to Double.
       if(obj_result instanceof java.math.BigDecimal){
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
       }else{
       // Date columns reached as Timestamp are narrowed to java.sql.Date, the type used by the
       // date fields of this class.
       if(obj_result instanceof java.sql.Timestamp)
           obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
       }
     }
     
     ls_rs.close();   // cierra rs
     myStatement.close(); 
     
     return obj_result;
     
   }
   /**
    * Returns the largest value of _columnName over rows matching _where, with types converted by
    * functionByCriteria.
    */
   public static Object maxByCriteria(Connection _connection,String _where,String _columnName )
   throws SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
   
  }
  /**
   * Same as maxByCriteria, using MIN.
   */
  public static Object minByCriteria(Connection _connection,String _where,String _columnName )
  throws SQLException
 {
   return functionByCriteria(_connection,_where,_columnName,"MIN");
  
 } 

    /**
     * Takes the next value of sequence CENMAN_SEQ_EM_OT_INCIDENCIAS from the default generator,
     * passing this class's name and the given connection. It stores the value through
     * setIdIncidencia, which marks the key changed and non-null so that insert() lists it.
     */
    public void newId(
       Connection _connection ) 
     throws SQLException
    {
    
    this.setIdIncidencia(
       SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
         "CENMAN_SEQ_EM_OT_INCIDENCIAS",
         this.getClass().getName(),
         _connection
       )
    );
    
    }
    
    /**
     * Borrows a connection from the shared Pool for the sequence call and hands it back in
     * finally, even when the sequence call throws.
     */
    public void newId() throws SQLException
    {
    
     Pool refPool = Pool.getInstance();
     
     Connection conn = null;
     
      try
      {
        conn = refPool.getConnection();
        
        newId(conn);
      }
      finally
      {
        // Freed only if getConnection returned one, so a failure to obtain a connection does not
        // free a null.
        if( conn != null )refPool.freeConnection(conn);
      }
    
    }
    
   
    
  	/**
  	 * Walks an open ResultSet one row ahead, turning each row into a new instance on next().
  	 * Closing it also closes the statement that produced the rows.
  	 */
  	protected static  class SQLIterator implements ISQLIterator{
  	    ResultSet rs;
  	    boolean ne;
  	    
  	    public SQLIterator(ResultSet _rs)  throws SQLException{
  	        rs = _rs;
  	        // Moves to the first row at construction, so hasNext only reports whether a row is
  	        // waiting and never touches the database.
  	        ne = rs.next();
  	    }
  	    public boolean hasNext() throws SQLException{
  	       return ne;
  	    }
  	    
  		/**
  		 * Loads the waiting row, then advances so hasNext reflects the following row. Calling it
  		 * with no row left throws NoSuchElementException.
  		 */
  		public Object next() throws SQLException {
            if(hasNext()){
      	        CenmanEmOtIncidencias myCenmanEmOtIncidencias = new CenmanEmOtIncidencias();
                myCenmanEmOtIncidencias.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmOtIncidencias;
  			}else
  				throw new java.util.NoSuchElementException();
  		}
        
    	/**
    	 * Closes the statement first, then the result set, so both opened by searchIterator are
    	 * released.
    	 */
    	public void close() throws SQLException{
            rs.getStatement().close();
            rs.close();
    	} 
    	
    }}
