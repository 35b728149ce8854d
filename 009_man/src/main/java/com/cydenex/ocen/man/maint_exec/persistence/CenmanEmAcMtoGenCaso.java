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

/**
 * Class representing an entity in table <b>CENMAN_EM_AC_MTO_GEN_CASO</b> of database.
 */
public class CenmanEmAcMtoGenCaso
{
    // SQL statements
    private final static String SQL_INSERT_ALL =  "INSERT INTO CENMAN_EM_AC_MTO_GEN_CASO(ID_ACCION_MTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_CASO,VAL_ACTUAL,VAL_GEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    private final static String SQL_DELETE =  "DELETE FROM CENMAN_EM_AC_MTO_GEN_CASO WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?";
    private final static String SQL_READ =  "SELECT * FROM CENMAN_EM_AC_MTO_GEN_CASO WHERE ID_ACCION_MTO=?";

    // Member variables
    private long   idAccionMto;
    private java.sql.Date   createDate;
    private java.sql.Date   updateDate;
    private String updateUser;
    private String updateProgram;
    private long   optimistLock;
    private String codCaso;
    private double valActual;
    private double valGen;

    /**
     * Flags that indicates if the value for each field is null.
     */
    private short __flagsNul = (short)0xffff;
    
    /**
     * Flags that indicates if the value for each field has been modified.
     */
    private short __flagsMod = (short)0;


/**
 * This method returns the value for variable idAccionMto (mapped to field ID_ACCION_MTO).
 * @return Returned value
 */
public long getIdAccionMto() {
  return(this.idAccionMto);
}

/**
 * This method sets the value for variable idAccionMto (mapped to field ID_ACCION_MTO).
 * @param _idAccionMto Value to set variable to
 */
public void setIdAccionMto(long _idAccionMto) {
  this.idAccionMto = _idAccionMto;
  this.__flagsMod |= 1;
  this.__flagsNul &= (~1);
}

/**
 * This method sets idAccionMto (mapped to field ID_ACCION_MTO) to null.
 */
public void setNullIdAccionMto() {
  this.idAccionMto = 0;
  this.__flagsMod |= 1;
  this.__flagsNul |= 1;
}

  /**
   * Method for get the sum for field ID_ACCION_MTO (mapped to idAccionMto).
   */
  public static double sumIdAccionMto(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_ACCION_MTO");
  }

/**
 * This method returns <i>true</i> if value for idAccionMto is null, <i>false</i> otherwise.
 * @return <i>true</i> if value is null, <i>false</i> otherwise.
 */
public boolean isNullIdAccionMto() {
  return((this.__flagsNul&1)!=0);
}

/**
 * This method returns the value for variable createDate (mapped to field CREATE_DATE).
 * @return Returned value
 */
public java.sql.Date getCreateDate() {
  return(this.createDate);
}

/**
 * This method sets the value for variable createDate (mapped to field CREATE_DATE).
 * @param _createDate Value to set variable to
 */
public void setCreateDate(java.sql.Date _createDate) {
  this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
  this.__flagsMod |= 2;
  this.__flagsNul = (short)(this.createDate==null?this.__flagsNul|2:this.__flagsNul&(~2));
}

/**
 * This method sets the value for variable createDate (mapped to field CREATE_DATE).
 * It does not truncate the Date's time leaving it as it were.
 * @param _createDate Value to set variable to
 */
public void setCreateDateExtended(java.sql.Date _createDate) {
  this.createDate = _createDate;
  this.__flagsMod |= 2;
  this.__flagsNul = (short)(this.createDate==null?this.__flagsNul|2:this.__flagsNul&(~2));
}

/**
 * This method sets createDate (mapped to field CREATE_DATE) to null.
 */
public void setNullCreateDate() {
  this.createDate = null;
  this.__flagsMod |= 2;
  this.__flagsNul |= 2;
}

/**
 * This method returns <i>true</i> if value for createDate is null, <i>false</i> otherwise.
 * @return <i>true</i> if value is null, <i>false</i> otherwise.
 */
public boolean isNullCreateDate() {
  return((this.__flagsNul&2)!=0);
}

/**
 * This method returns the value for variable updateDate (mapped to field UPDATE_DATE).
 * @return Returned value
 */
public java.sql.Date getUpdateDate() {
  return(this.updateDate);
}

/**
 * This method sets the value for variable updateDate (mapped to field UPDATE_DATE).
 * @param _updateDate Value to set variable to
 */
public void setUpdateDate(java.sql.Date _updateDate) {
  this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
  this.__flagsMod |= 4;
  this.__flagsNul = (short)(this.updateDate==null?this.__flagsNul|4:this.__flagsNul&(~4));
}

/**
 * This method sets the value for variable updateDate (mapped to field UPDATE_DATE).
 * It does not truncate the Date's time leaving it as it were.
 * @param _updateDate Value to set variable to
 */
public void setUpdateDateExtended(java.sql.Date _updateDate) {
  this.updateDate = _updateDate;
  this.__flagsMod |= 4;
  this.__flagsNul = (short)(this.updateDate==null?this.__flagsNul|4:this.__flagsNul&(~4));
}

/**
 * This method sets updateDate (mapped to field UPDATE_DATE) to null.
 */
public void setNullUpdateDate() {
  this.updateDate = null;
  this.__flagsMod |= 4;
  this.__flagsNul |= 4;
}

/**
 * This method returns <i>true</i> if value for updateDate is null, <i>false</i> otherwise.
 * @return <i>true</i> if value is null, <i>false</i> otherwise.
 */
public boolean isNullUpdateDate() {
  return((this.__flagsNul&4)!=0);
}

/**
 * This method returns the value for variable updateUser (mapped to field UPDATE_USER).
 * @return Returned value
 */
public String getUpdateUser() {
  if(this.updateUser==null)
    return("");
  else
    if(this.updateUser.equals("null"))
      return("");
    else
      return(this.updateUser);
}

/**
 * This method sets the value for variable updateUser (mapped to field UPDATE_USER).
 * @param _updateUser Value to set variable to
 */
public void setUpdateUser(String _updateUser) {
  this.updateUser = _updateUser;
  this.__flagsMod |= 8;
  this.__flagsNul = (short)(this.updateUser==null?this.__flagsNul|8:this.__flagsNul&(~8));
}

/**
 * This method sets updateUser (mapped to field UPDATE_USER) to null.
 */
public void setNullUpdateUser() {
  this.updateUser = null;
  this.__flagsMod |= 8;
  this.__flagsNul |= 8;
}

/**
 * This method returns <i>true</i> if value for updateUser is null, <i>false</i> otherwise.
 * @return <i>true</i> if value is null, <i>false</i> otherwise.
 */
public boolean isNullUpdateUser() {
  return((this.__flagsNul&8)!=0);
}

/**
 * This method returns the value for variable updateProgram (mapped to field UPDATE_PROGRAM).
 * @return Returned value
 */
public String getUpdateProgram() {
  if(this.updateProgram==null)
    return("");
  else
    if(this.updateProgram.equals("null"))
      return("");
    else
      return(this.updateProgram);
}

/**
 * This method sets the value for variable updateProgram (mapped to field UPDATE_PROGRAM).
 * @param _updateProgram Value to set variable to
 */
public void setUpdateProgram(String _updateProgram) {
  this.updateProgram = _updateProgram;
  this.__flagsMod |= 16;
  this.__flagsNul = (short)(this.updateProgram==null?this.__flagsNul|16:this.__flagsNul&(~16));
}

/**
 * This method sets updateProgram (mapped to field UPDATE_PROGRAM) to null.
 */
public void setNullUpdateProgram() {
  this.updateProgram = null;
  this.__flagsMod |= 16;
  this.__flagsNul |= 16;
}

/**
 * This method returns <i>true</i> if value for updateProgram is null, <i>false</i> otherwise.
 * @return <i>true</i> if value is null, <i>false</i> otherwise.
 */
public boolean isNullUpdateProgram() {
  return((this.__flagsNul&16)!=0);
}

/**
 * This method returns the value for variable optimistLock (mapped to field OPTIMIST_LOCK).
 * @return Returned value
 */
public long getOptimistLock() {
  return(this.optimistLock);
}

/**
 * This method sets the value for variable optimistLock (mapped to field OPTIMIST_LOCK).
 * @param _optimistLock Value to set variable to
 */
public void setOptimistLock(long _optimistLock) {
  this.optimistLock = _optimistLock;
  this.__flagsMod |= 32;
  this.__flagsNul &= (~32);
}

/**
 * This method sets optimistLock (mapped to field OPTIMIST_LOCK) to null.
 */
public void setNullOptimistLock() {
  this.optimistLock = 0;
  this.__flagsMod |= 32;
  this.__flagsNul |= 32;
}

  /**
   * Method for get the sum for field OPTIMIST_LOCK (mapped to optimistLock).
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

/**
 * This method returns <i>true</i> if value for optimistLock is null, <i>false</i> otherwise.
 * @return <i>true</i> if value is null, <i>false</i> otherwise.
 */
public boolean isNullOptimistLock() {
  return((this.__flagsNul&32)!=0);
}

/**
 * This method returns the value for variable codCaso (mapped to field COD_CASO).
 * @return Returned value
 */
public String getCodCaso() {
  if(this.codCaso==null)
    return("");
  else
    if(this.codCaso.equals("null"))
      return("");
    else
      return(this.codCaso);
}

/**
 * This method sets the value for variable codCaso (mapped to field COD_CASO).
 * @param _codCaso Value to set variable to
 */
public void setCodCaso(String _codCaso) {
  this.codCaso = _codCaso;
  this.__flagsMod |= 64;
  this.__flagsNul = (short)(this.codCaso==null?this.__flagsNul|64:this.__flagsNul&(~64));
}

/**
 * This method sets codCaso (mapped to field COD_CASO) to null.
 */
public void setNullCodCaso() {
  this.codCaso = null;
  this.__flagsMod |= 64;
  this.__flagsNul |= 64;
}

/**
 * This method returns <i>true</i> if value for codCaso is null, <i>false</i> otherwise.
 * @return <i>true</i> if value is null, <i>false</i> otherwise.
 */
public boolean isNullCodCaso() {
  return((this.__flagsNul&64)!=0);
}

/**
 * This method returns the value for variable valActual (mapped to field VAL_ACTUAL).
 * @return Returned value
 */
public double getValActual() {
  return(this.valActual);
}

/**
 * This method sets the value for variable valActual (mapped to field VAL_ACTUAL).
 * @param _valActual Value to set variable to
 */
public void setValActual(double _valActual) {
  this.valActual = _valActual;
  this.__flagsMod |= 128;
  this.__flagsNul &= (~128);
}

/**
 * This method sets valActual (mapped to field VAL_ACTUAL) to null.
 */
public void setNullValActual() {
  this.valActual = 0;
  this.__flagsMod |= 128;
  this.__flagsNul |= 128;
}

  /**
   * Method for get the sum for field VAL_ACTUAL (mapped to valActual).
   */
  public static double sumValActual(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "VAL_ACTUAL");
  }

/**
 * This method returns <i>true</i> if value for valActual is null, <i>false</i> otherwise.
 * @return <i>true</i> if value is null, <i>false</i> otherwise.
 */
public boolean isNullValActual() {
  return((this.__flagsNul&128)!=0);
}

/**
 * This method returns the value for variable valGen (mapped to field VAL_GEN).
 * @return Returned value
 */
public double getValGen() {
  return(this.valGen);
}

/**
 * This method sets the value for variable valGen (mapped to field VAL_GEN).
 * @param _valGen Value to set variable to
 */
public void setValGen(double _valGen) {
  this.valGen = _valGen;
  this.__flagsMod |= 256;
  this.__flagsNul &= (~256);
}

/**
 * This method sets valGen (mapped to field VAL_GEN) to null.
 */
public void setNullValGen() {
  this.valGen = 0;
  this.__flagsMod |= 256;
  this.__flagsNul |= 256;
}

  /**
   * Method for get the sum for field VAL_GEN (mapped to valGen).
   */
  public static double sumValGen(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "VAL_GEN");
  }

/**
 * This method returns <i>true</i> if value for valGen is null, <i>false</i> otherwise.
 * @return <i>true</i> if value is null, <i>false</i> otherwise.
 */
public boolean isNullValGen() {
  return((this.__flagsNul&256)!=0);
}

    /** Returns a copy of this object. */
    public CenmanEmAcMtoGenCaso copy() {
        /** Object used to return */
        CenmanEmAcMtoGenCaso newObj = new CenmanEmAcMtoGenCaso();
        if ((this.__flagsNul & 1)!=0)
            newObj.setNullIdAccionMto();
        else
            newObj.setIdAccionMto(this.getIdAccionMto());
        if ((this.__flagsNul & 2)!=0)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(this.getCreateDate());
        if ((this.__flagsNul & 4)!=0)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(this.getUpdateDate());
        if ((this.__flagsNul & 8)!=0)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(this.getUpdateUser());
        if ((this.__flagsNul & 16)!=0)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(this.getUpdateProgram());
        if ((this.__flagsNul & 32)!=0)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());
        if ((this.__flagsNul & 64)!=0)
            newObj.setNullCodCaso();
        else
            newObj.setCodCaso(this.getCodCaso());
        if ((this.__flagsNul & 128)!=0)
            newObj.setNullValActual();
        else
            newObj.setValActual(this.getValActual());
        if ((this.__flagsNul & 256)!=0)
            newObj.setNullValGen();
        else
            newObj.setValGen(this.getValGen());
        return newObj;
    }

    
    /** Resets all modified flags. */
    protected void resetModifiedFlags() {
      this.__flagsMod &= (~1);
      this.__flagsMod &= (~2);
      this.__flagsMod &= (~4);
      this.__flagsMod &= (~8);
      this.__flagsMod &= (~16);
      this.__flagsMod &= (~32);
      this.__flagsMod &= (~64);
      this.__flagsMod &= (~128);
      this.__flagsMod &= (~256);
    }
    
    /** Set all modified flags. */
    protected void setModifiedFlags() {
      this.__flagsMod |= 1;
      this.__flagsMod |= 2;
      this.__flagsMod |= 4;
      this.__flagsMod |= 8;
      this.__flagsMod |= 16;
      this.__flagsMod |= 32;
      this.__flagsMod |= 64;
      this.__flagsMod |= 128;
      this.__flagsMod |= 256;
    }
    
/**
 * This method insert a new register in table <b>CENMAN_EM_AC_MTO_GEN_CASO</b> with values
 * of current object.
 * @param _connection Connection to data base
 * @return <i>true</i>
 */
public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(125);
    StringBuffer strValues = new StringBuffer(27);
    char cFirstTime = ' ';
	if ((this.__flagsMod & 1) != 0) {
	    strColumns.append(cFirstTime).append('"').append("ID_ACCION_MTO").append('"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}
	if ((this.__flagsMod & 2) != 0) {
	    strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}
	if ((this.__flagsMod & 4) != 0) {
	    strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}
	if ((this.__flagsMod & 8) != 0) {
	    strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}
	if ((this.__flagsMod & 16) != 0) {
	    strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}
	if ((this.__flagsMod & 64) != 0) {
	    strColumns.append(cFirstTime).append('"').append("COD_CASO").append('"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}
	if ((this.__flagsMod & 128) != 0) {
	    strColumns.append(cFirstTime).append('"').append("VAL_ACTUAL").append('"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}
	if ((this.__flagsMod & 256) != 0) {
	    strColumns.append(cFirstTime).append('"').append("VAL_GEN").append('"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';
	}
	strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
	strValues.append(cFirstTime).append('?');
	cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_GEN_CASO(").append(strColumns).append(") VALUES (").
        append(strValues).append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
        ps = _connection.prepareStatement(strSentence.toString());
        if ((this.__flagsMod&1)!=0) {
            if ((this.__flagsNul&1)!=0)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idAccionMto);
            iIndex++;
        }
        if ((this.__flagsMod&2)!=0) {
            if ((this.__flagsNul&2)!=0)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
            iIndex++;
        }
        if ((this.__flagsMod&4)!=0) {
            if ((this.__flagsNul&4)!=0)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
            iIndex++;
        }
        if ((this.__flagsMod&8)!=0) {
            if ((this.__flagsNul&8)!=0)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.updateUser);
            iIndex++;
        }
        if ((this.__flagsMod&16)!=0) {
            if ((this.__flagsNul&16)!=0)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.updateProgram);
            iIndex++;
        }
        if ((this.__flagsMod&64)!=0) {
            if ((this.__flagsNul&64)!=0)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.codCaso);
            iIndex++;
        }
        if ((this.__flagsMod&128)!=0) {
            if ((this.__flagsNul&128)!=0)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, this.valActual);
            iIndex++;
        }
        if ((this.__flagsMod&256)!=0) {
            if ((this.__flagsNul&256)!=0)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, this.valGen);
            iIndex++;
        }
        ps.setLong(iIndex, 1);
        this.setOptimistLock(1);
        ps.executeUpdate();
    } finally {
        if (ps != null)
            ps.close();
    }
    this.resetModifiedFlags();
    return(true) ;
}


/**
 * This method inserts a new register in table <b>CENMAN_EM_AC_MTO_GEN_CASO</b> with values
 * of current object. It inserts all columns, even the non modificated ones.
 * @param _connection Connection to data base
 * @return <i>true</i>
 */
public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
        ps = _connection.prepareStatement(CenmanEmAcMtoGenCaso.SQL_INSERT_ALL);
        if ((this.__flagsNul&1)!=0)
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
            ps.setLong(iIndex, this.idAccionMto);
        iIndex++;
        if ((this.__flagsNul&2)!=0)
            ps.setNull(iIndex, java.sql.Types.DATE);
        else
            ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
        iIndex++;
        if ((this.__flagsNul&4)!=0)
            ps.setNull(iIndex, java.sql.Types.DATE);
        else
            ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
        iIndex++;
        if ((this.__flagsNul&8)!=0)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
            ps.setString(iIndex, this.updateUser);
        iIndex++;
        if ((this.__flagsNul&16)!=0)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
            ps.setString(iIndex, this.updateProgram);
        iIndex++;
        if ((this.__flagsNul&64)!=0)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
            ps.setString(iIndex, this.codCaso);
        iIndex++;
        if ((this.__flagsNul&128)!=0)
            ps.setNull(iIndex, java.sql.Types.DOUBLE);
        else
            ps.setDouble(iIndex, this.valActual);
        iIndex++;
        if ((this.__flagsNul&256)!=0)
            ps.setNull(iIndex, java.sql.Types.DOUBLE);
        else
            ps.setDouble(iIndex, this.valGen);
        iIndex++;
        ps.setLong(iIndex, 1);
        this.setOptimistLock(1);
        ps.executeUpdate();
    } finally {
        if (ps != null)
            ps.close();
    }
    this.resetModifiedFlags();
    return(true) ;
}

/**
 * This method updates an existing table <b>CENMAN_EM_AC_MTO_GEN_CASO</b> with values
 * of current object.
 * The query updates only the values modified in the current instance of the class,
 * or the mandatory fields.<br/>
 * It does NOT update the table if optimistic lock field has been updated.
 * <br/>It update optimistic lock field.
 * @param _connection Connection to data base
 * @return <i>true</i>
 * @throws SQLException If an error occurs when updates a register
 * @throws GcgcCorruptedRegisterException If no rows have been modified (optimistic control error)
 */
public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	StringBuffer strSet = new StringBuffer(143);
	char cFirstTime = ' ';
	boolean hasColumnToUpdate = false;
	long	lNextOptimistLock = 1;
	if ((this.__flagsMod & 1) != 0) {
	    strSet.append(cFirstTime).append("ID_ACCION_MTO").append("=?");
	    cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if ((this.__flagsMod & 2) != 0) {
	    strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
	    cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if ((this.__flagsMod & 4) != 0) {
	    strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
	    cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if ((this.__flagsMod & 8) != 0) {
	    strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
	    cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if ((this.__flagsMod & 16) != 0) {
	    strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
	    cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if ((this.__flagsMod & 64) != 0) {
	    strSet.append(cFirstTime).append("COD_CASO").append("=?");
	    cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if ((this.__flagsMod & 128) != 0) {
	    strSet.append(cFirstTime).append("VAL_ACTUAL").append("=?");
	    cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if ((this.__flagsMod & 256) != 0) {
	    strSet.append(cFirstTime).append("VAL_GEN").append("=?");
	    cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
	if (hasColumnToUpdate) {	  
        StringBuffer strSentence = new StringBuffer(79 + strSet.length());
        strSentence.append("UPDATE CENMAN_EM_AC_MTO_GEN_CASO SET ").append(strSet).
            append(" WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?");
	    PreparedStatement psUpdate = null;
	    int iIndex = 1;
	    try {
	        psUpdate = _connection.prepareStatement(strSentence.toString());
	        if ((this.__flagsMod&1)!=0) {
	            if ((this.__flagsNul&1)!=0)
	                psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
	            else
	                psUpdate.setLong(iIndex, this.idAccionMto);
	            iIndex++;
	        }
	        if ((this.__flagsMod&2)!=0) {
	            if ((this.__flagsNul&2)!=0)
	                psUpdate.setNull(iIndex, java.sql.Types.DATE);
	            else
	                psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
	            iIndex++;
	        }
	        if ((this.__flagsMod&4)!=0) {
	            if ((this.__flagsNul&4)!=0)
	                psUpdate.setNull(iIndex, java.sql.Types.DATE);
	            else
	                psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
	            iIndex++;
	        }
	        if ((this.__flagsMod&8)!=0) {
	            if ((this.__flagsNul&8)!=0)
	                psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
	            else
	                psUpdate.setString(iIndex, this.updateUser);
	            iIndex++;
	        }
	        if ((this.__flagsMod&16)!=0) {
	            if ((this.__flagsNul&16)!=0)
	                psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
	            else
	                psUpdate.setString(iIndex, this.updateProgram);
	            iIndex++;
	        }
	        if ((this.__flagsMod&64)!=0) {
	            if ((this.__flagsNul&64)!=0)
	                psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
	            else
	                psUpdate.setString(iIndex, this.codCaso);
	            iIndex++;
	        }
	        if ((this.__flagsMod&128)!=0) {
	            if ((this.__flagsNul&128)!=0)
	                psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
	            else
	                psUpdate.setDouble(iIndex, this.valActual);
	            iIndex++;
	        }
	        if ((this.__flagsMod&256)!=0) {
	            if ((this.__flagsNul&256)!=0)
	                psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
	            else
	                psUpdate.setDouble(iIndex, this.valGen);
	            iIndex++;
	        }
			if (optimistLock < 99)
				lNextOptimistLock = optimistLock + 1;
			else
				lNextOptimistLock = 1;
	        psUpdate.setLong(iIndex, lNextOptimistLock);
	        iIndex++;
	        psUpdate.setLong(iIndex, this.idAccionMto);
	        iIndex++;
	        psUpdate.setLong(iIndex, this.optimistLock);
	        if(psUpdate.executeUpdate()==0) {
		         throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_GEN_CASO");
	        }
	    } finally {
	        if (psUpdate != null)
	            psUpdate.close();
	    }
	    this.setOptimistLock(lNextOptimistLock);
	    this.resetModifiedFlags();
	}
	return(true);
}

/**
 * This method deletes from database an existing register, the register must have the same
 * primary key as the current object.
 * <br/>It does NOT delete any register if optimistic lock field has been updated.
 * @param _connection Connection to data base
 * @return <i>true</i>
 * @throws SQLException If an error occurs when deletes a register
 * @throws GcgcCorruptedRegisterException If no rows have been modified (optimistic control error)
 */
public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
{
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
        ps =_connection.prepareStatement(CenmanEmAcMtoGenCaso.SQL_DELETE);
        ps.setLong(iIndex, this.idAccionMto);
        iIndex++;
        ps.setLong(iIndex, this.optimistLock);
        if(ps.executeUpdate()==0)
	         throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_GEN_CASO");
    } finally {
        if (ps != null)
            ps.close();
    }
    this.setModifiedFlags();
    return(true) ;
}

/**
 * This method reads a register from the table <b>CENMAN_EM_AC_MTO_GEN_CASO</b>
 * using the primary key as criteria.
 * @param _connection Connection to data base
 * @param _idAccionMto Value for column ID_ACCION_MTO
 * @return Object of class <b>CenmanEmAcMtoGenCaso</b> that contains readed data
 * @throws SQLException
 */
public static CenmanEmAcMtoGenCaso read(Connection _connection, long _idAccionMto) throws SQLException
{
    CenmanEmAcMtoGenCaso refCenmanEmAcMtoGenCaso = new CenmanEmAcMtoGenCaso();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps =_connection.prepareStatement(CenmanEmAcMtoGenCaso.SQL_READ);
    ps.setLong(iIndex, _idAccionMto);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if(rs.next())
        refCenmanEmAcMtoGenCaso.loadResultSet(rs);
    else
        refCenmanEmAcMtoGenCaso = null;
    ps.close();
    return(refCenmanEmAcMtoGenCaso);
}

/**
 * This method loads the field:value of a resultset in object values.
 * @param _rs ResultSet with data of an entity of the table, the cursor must be placed
 *            in the register with the data
 * @throws SQLException
 */
public void loadResultSet(ResultSet _rs) throws SQLException
{
	this.idAccionMto = _rs.getLong("ID_ACCION_MTO");
	this.__flagsNul = (short)(_rs.wasNull()?this.__flagsNul|1:this.__flagsNul&(~1));
	if (_rs.getDate("CREATE_DATE") != null) {
		this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
	} else {
		this.createDate = null;
	}
	this.__flagsNul = (short)(_rs.wasNull()?this.__flagsNul|2:this.__flagsNul&(~2));
	if (_rs.getDate("UPDATE_DATE") != null) {
		this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
	} else {
		this.updateDate = null;
	}
	this.__flagsNul = (short)(_rs.wasNull()?this.__flagsNul|4:this.__flagsNul&(~4));
	this.updateUser = _rs.getString("UPDATE_USER");
	this.__flagsNul = (short)(_rs.wasNull()?this.__flagsNul|8:this.__flagsNul&(~8));
	this.updateProgram = _rs.getString("UPDATE_PROGRAM");
	this.__flagsNul = (short)(_rs.wasNull()?this.__flagsNul|16:this.__flagsNul&(~16));
	this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
	this.__flagsNul = (short)(_rs.wasNull()?this.__flagsNul|32:this.__flagsNul&(~32));
	this.codCaso = _rs.getString("COD_CASO");
	this.__flagsNul = (short)(_rs.wasNull()?this.__flagsNul|64:this.__flagsNul&(~64));
	this.valActual = _rs.getDouble("VAL_ACTUAL");
	this.__flagsNul = (short)(_rs.wasNull()?this.__flagsNul|128:this.__flagsNul&(~128));
	this.valGen = _rs.getDouble("VAL_GEN");
	this.__flagsNul = (short)(_rs.wasNull()?this.__flagsNul|256:this.__flagsNul&(~256));
    this.resetModifiedFlags();
}

/**
 * This method search register in the table <b>CENMAN_EM_AC_MTO_GEN_CASO</b>
 * using the given criteria.
 * @param _connection Connection to data base
 * @param _where Criteria for retrieve data
 * @param _sort SQL expresion of sort criteria
 * @return Vector with all <b>CenmanEmAcMtoGenCaso</b> that contains readed data
 * @throws SQLException
 */
public static Vector search(Connection _connection, String _where, String _sort)
               throws SQLException
{
    String query = "SELECT * FROM CENMAN_EM_AC_MTO_GEN_CASO ";
    Statement myStatement;
    ResultSet ls_rs;

    if((_where!=null)&&(_where.trim().length()>0))
        query+=("WHERE " + _where +" ");
    if((_sort!=null)&&(_sort.trim().length()>0))
        query+=(" ORDER BY " + _sort +" ");

    // crear la sentencia
    myStatement = _connection.createStatement();

    // ejecutar query y obtener result set
    ls_rs = myStatement.executeQuery(query);

    // Recuperar cada objeto
    Vector myCenmanEmAcMtoGenCasoes = new Vector();
    while(ls_rs.next()) {
        CenmanEmAcMtoGenCaso myCenmanEmAcMtoGenCaso = new CenmanEmAcMtoGenCaso();
        myCenmanEmAcMtoGenCaso.loadResultSet(ls_rs);
        myCenmanEmAcMtoGenCasoes.addElement(myCenmanEmAcMtoGenCaso);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanEmAcMtoGenCasoes;
}

/**
 * This method search register in the table <b>CENMAN_EM_AC_MTO_GEN_CASO</b>
 * using the given criteria. The data is not loaded in memory, it is iterated 
 * when the returned iterator is accessed. It is important <b>close</b> the iterator
 * to free database resources.
 * @param _connection Connection to data base
 * @param  _where Criteria for retrieve data
 * @param _sort SQL expresion of sort criteria
 * @return Iterator with all <b>CenmanEmAcMtoGenCaso</b> that contains readed data
 * @throws SQLException
 */
public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
               throws SQLException
{
    String query = "SELECT * FROM CENMAN_EM_AC_MTO_GEN_CASO ";
    Statement myStatement;
    ResultSet ls_rs;

    if((_where!=null)&&(_where.trim().length()>0))
        query+=("WHERE " + _where +" ");
    if((_sort!=null)&&(_sort.trim().length()>0))
        query+=(" ORDER BY " + _sort +" ");

    // crear la sentencia
    myStatement = _connection.createStatement();

    // ejecutar query y obtener result set
    ls_rs = myStatement.executeQuery(query);

    // Crear el iterador
    ISQLIterator itCenmanEmAcMtoGenCasoes = new SQLIterator(ls_rs);
    return itCenmanEmAcMtoGenCasoes;
}

/**
 * This method returns the number of register in the table that matches the criteria.
 * @param _connection Connection to data base
 * @param _where Criteria for count register
 * @return Record count
 * @throws SQLException
 */
public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
{
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_GEN_CASO ";
    Statement myStatement;
    ResultSet ls_rs;

    if((_where!=null)&&(_where.trim().length()>0))
        query+=("WHERE " + _where +" ");
    // crear la sentencia
    myStatement = _connection.createStatement();

    // ejecutar query y obtener result set
    ls_rs = myStatement.executeQuery(query);
    
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return(ll_recordCount);
}

/**
 * This method returns sumatory of a field in the table that matches the criteria.
 * @param _connection Connection to data base
 * @param _where Criteria for sumatory
 * @param _columnName Name of the column (field) to sum
 * @return Value for the sumatory
 * @throws SQLException
 */
private static double sumByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
{
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_GEN_CASO ";
    Statement myStatement;
    ResultSet ls_rs;

    if ((_where != null) && (_where.trim().length() > 0))
        query += ("WHERE " + _where + " ");
    // crear la sentencia
    myStatement = _connection.createStatement();

    // ejecutar query y obtener result set
    ls_rs = myStatement.executeQuery(query);

    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return (ld_sumatory);
}

/**
 * This method executes a function and returns its value in the table that matches the criteria.
 * @param _connection Connection to data base
 * @param _where Criteria to calculate the funtion
 * @param _columnName Name of the column (field) to calculate
 * @param _function Function to be calculated
 * @return Value for the function
 * @throws SQLException
 */
private static Object functionByCriteria(Connection _connection, 
                   String _where, String _columnName, String _function)
        throws SQLException
{
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_GEN_CASO ";
    Statement myStatement;
    ResultSet ls_rs;
    Object obj_result = null;

    if ((_where != null) && (_where.trim().length() > 0))
        query += ("WHERE " + _where + " ");
    // crear la sentencia
    myStatement = _connection.createStatement();

    // ejecutar query y obtener result set
    ls_rs = myStatement.executeQuery(query);

    // verify if it is calculated the value
    if (ls_rs.next()) {
        // get calculaated value
        obj_result = ls_rs.getObject("CALCULATION");
        // translate
        if (obj_result instanceof java.math.BigDecimal) {
            obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
        } else if (obj_result instanceof java.sql.Timestamp) {
            obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
        }
    }
    ls_rs.close();
    myStatement.close();
    return (obj_result);
}

/**
 * This method returns the maximum value in the table that matches the criteria.
 * @param _connection Connection to data base
 * @param _where Criteria for retrieve max value
 * @param _columnName Name of the column (field) to calculate
 * @return Maximum value
 * @throws SQLException
 */
public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
{
    return functionByCriteria(_connection, _where, _columnName, "MAX");
}

/**
 * This method returns minimum value in the table that matches the criteria.
 * @param _connection Connection to data base
 * @param _where Criteria for retrieve min value
 * @param _columnName Name of the column (field) to calculate
 * @return Minimum value
 * @throws SQLException
 */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
{
    return functionByCriteria(_connection, _where, _columnName, "MIN");
}

/**
 * This method creates a new id using sequence generator manager.
 * 
 * @param _connection
 *          the connection to use
 * @throws SQLException thrown if something goes wrong
 */
public void newId(Connection _connection) throws SQLException {
	this.setIdAccionMto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_GEN_CASO", this.getClass().getName(), _connection));
}

/**
 * This method creates a new id using sequence generator manager.<br>
 * It takes a connection from the pool of system to execute the query.<br>
 * 
 * @throws SQLException thrown if something goes wrong
 */
public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
        conn = refPool.getConnection();
        this.newId(conn);
    } finally {
        if (conn != null)
            refPool.freeConnection(conn);
    }
}

    /**
     * Iterator over a result set.
     */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * ResultSet to iterate.
         */
        ResultSet rs;
        /**
         * Boolean value to indicate if exists next element.
         */
        boolean ne;
        
        /** 
         * Creates a new SQLIterator for iterate over the ResultSet.
         * @param _rs the ResultSet to iterate
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }
        
        /**
         * Return if exists a next element on ResultSet.
         */
        public boolean hasNext() throws SQLException {
            return ne;
        }
        
        /**
         * Returns the next element on ResultSet and fetches 
         * the next register.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
              CenmanEmAcMtoGenCaso myCenmanEmAcMtoGenCaso = new CenmanEmAcMtoGenCaso();
              myCenmanEmAcMtoGenCaso.loadResultSet(rs);
              ne = rs.next();
              return myCenmanEmAcMtoGenCaso;
            } else {
              throw new java.util.NoSuchElementException();
            }
        }

        /**
         * Closes resultSet and the statement that generates it.
         */        
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }        
    }
}
