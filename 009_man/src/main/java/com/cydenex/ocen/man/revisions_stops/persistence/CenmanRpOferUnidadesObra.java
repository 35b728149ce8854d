/*
 * Maps one row of table CENMAN_RP_OFER_UNIDADES_OBRA to a mutable object and runs its JDBC insert,
 * update, delete, single-row read and criteria queries. Two short bit masks hold per-column state:
 * __flagsNul marks columns holding SQL NULL, and __flagsMod marks columns changed since the last
 * load or successful write. Every setter, loader and writer keeps both masks in step. insert and
 * update build their SQL from the modified bits and bind parameters in the same column order.
 * OPTIMIST_LOCK is always written by the class itself as a counter cycling from 1 to 99, which
 * update and delete also match in their WHERE clauses. Static search, count, sum, min and max
 * helpers append caller-supplied WHERE and ORDER BY text to fixed SELECT statements, and the
 * nested iterator streams rows one at a time instead of loading them all.
 */
package com.cydenex.ocen.man.revisions_stops.persistence;

public class CenmanRpOferUnidadesObra {

  /**
   * Ten placeholders in fixed column order; insertAll binds its parameters in exactly this order,
   * ending with OPTIMIST_LOCK, so adding a column means changing both the statement and insertAll.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_OFER_UNIDADES_OBRA(ID_OFER_UO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OFER_CONTRAT,ID_OFER_ELEM,NUM_HORAS,NUM_PERSONAS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

  /**
   * Matches on both key and lock value, so a row whose lock has moved on since it was read is left
   * in place and delete sees zero affected rows.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAN_RP_OFER_UNIDADES_OBRA WHERE ID_OFER_UO=? AND OPTIMIST_LOCK=?";

  /**
   * Used only by read; loadResultSet fetches columns by name, so the column order of SELECT * does
   * not matter.
   */
  private static final String SQL_READ = "SELECT * FROM CENMAN_RP_OFER_UNIDADES_OBRA WHERE ID_OFER_UO=?";

  /**
   * Each field below holds one column, and its bit in both flag words is 1 for ID_OFER_UO, 2
   * CREATE_DATE, 4 UPDATE_DATE, 8 UPDATE_USER, 16 UPDATE_PROGRAM, 32 OPTIMIST_LOCK, 64
   * ID_OFER_CONTRAT, 128 ID_OFER_ELEM, 256 NUM_HORAS and 512 NUM_PERSONAS.
   */
  private long        idOferUo;

  private java.sql.Date        createDate;

  private java.sql.Date        updateDate;

  private String      updateUser;

  private String      updateProgram;

  /**
   * Writers never read bit 32 of __flagsMod. insert and insertAll always store 1, and update
   * stores the next counter value. update and delete put this field's current value in their WHERE
   * clause.
   */
  private long        optimistLock;

  private long        idOferContrat;

  private long        idOferElem;

  private double      numHoras;

  private long        numPersonas;

  /**
   * __flagsNul starts as -1, all bits set, so a new object reports every column null until that
   * column is set or loaded. __flagsMod starts at 0, so nothing is marked for writing until a
   * setter runs. A short has 16 bits, enough for the ten used.
   */
  private short __flagsNul = -1, __flagsMod = 0;

  public long getIdOferUo() {
    return this.idOferUo;
  }

  /**
   * Clearing the null bit is what lets insert and update bind this value instead of SQL NULL; the
   * compound operators narrow the long mask back to short implicitly.
   */
  public void setIdOferUo(long _idOferUo) {
    this.idOferUo = _idOferUo;
    __flagsMod |= 1L;
    __flagsNul &= ~1L;
  }

  /**
   * Stores 0 as well as setting the null bit, so getIdOferUo returns 0 for a null column; callers
   * must ask isNullIdOferUo to tell a null from a real zero.
   */
  public void setNullIdOferUo() {
    this.idOferUo = 0;
    __flagsMod |= 1L;
    __flagsNul |= 1L;
  }

  /**
   * Sums the column over the rows matching _where; the same pattern backs every sum method here,
   * and sumByCriteria explains the result for an empty match.
   */
  public static double sumIdOferUo(java.sql.Connection _connection,String _where) throws java.sql.SQLException{
    return sumByCriteria(_connection,_where,"ID_OFER_UO");
  }

  /**
   * Reads only the flag, which is set for a new object, by the setNull method, by a setter given
   * null, or by loading a null column.
   */
  public boolean isNullIdOferUo() {
    return (__flagsNul & 1L) != 0L;
  }

  public java.sql.Date getCreateDate() {
    return this.createDate;
  }

  public void setCreateDate(java.sql.Date _createDate) {
    // Unlike setCreateDateExtended, the value first passes through
    // SQLLanguageHelper.simpleDateWithoutTime, and the null bit follows what that call returns
    // rather than the argument.
    this.createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    __flagsMod |= 2L;
    // The explicit short cast is needed because the conditional mixes a short with long operands.
    // The null bit is set exactly when the stored field is null, which keeps insert and update
    // from calling getTime on a null date.
    __flagsNul = (short) (createDate == null ? __flagsNul | 2L : __flagsNul & (~2L));
  }

  /**
   * Stores the date exactly as given; copy uses setCreateDate instead, so a copied date goes
   * through the helper.
   */
  public void setCreateDateExtended(java.sql.Date _createDate) {
    this.createDate = _createDate;
    __flagsMod |= 2L;
    __flagsNul = (short) (createDate == null ? __flagsNul | 2L : __flagsNul & (~2L));
  }

  public void setNullCreateDate() {
    this.createDate = null;
    __flagsMod |= 2L;
    __flagsNul |= 2L;
  }

  public boolean isNullCreateDate() {
    return (__flagsNul & 2L) != 0L;
  }

  public java.sql.Date getUpdateDate() {
    return this.updateDate;
  }

  public void setUpdateDate(java.sql.Date _updateDate) {
    this.updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    __flagsMod |= 4L;
    __flagsNul = (short) (updateDate == null ? __flagsNul | 4L : __flagsNul & (~4L));
  }

  public void setUpdateDateExtended(java.sql.Date _updateDate) {
    this.updateDate = _updateDate;
    __flagsMod |= 4L;
    __flagsNul = (short) (updateDate == null ? __flagsNul | 4L : __flagsNul & (~4L));
  }

  public void setNullUpdateDate() {
    this.updateDate = null;
    __flagsMod |= 4L;
    __flagsNul |= 4L;
  }

  public boolean isNullUpdateDate() {
    return (__flagsNul & 4L) != 0L;
  }

  public String getUpdateUser() {
    // Both a Java null and the text null read back as an empty string. isNullUpdateUser checks
    // only the flag, so for the text null it returns false while this getter returns an empty
    // string.
    if (this.updateUser == null) return "";
    if (this.updateUser.equals("null")) return "";
    return this.updateUser;
  }

  /**
   * Stores the argument as given, with no empty-string mapping; a null argument sets the null bit.
   */
  public void setUpdateUser(String _updateUser) {
    this.updateUser = _updateUser;
    __flagsMod |= 8L;
    __flagsNul = (short) (updateUser == null ? __flagsNul | 8L : __flagsNul & (~8L));
  }

  public void setNullUpdateUser() {
    this.updateUser = null;
    __flagsMod |= 8L;
    __flagsNul |= 8L;
  }

  public boolean isNullUpdateUser() {
    return (__flagsNul & 8L) != 0L;
  }

  /**
   * Same mapping as getUpdateUser: null or the text null yields an empty string.
   */
  public String getUpdateProgram() {
    if (this.updateProgram == null) return "";
    if (this.updateProgram.equals("null")) return "";
    return this.updateProgram;
  }

  public void setUpdateProgram(String _updateProgram) {
    this.updateProgram = _updateProgram;
    __flagsMod |= 16L;
    __flagsNul = (short) (updateProgram == null ? __flagsNul | 16L : __flagsNul & (~16L));
  }

  public void setNullUpdateProgram() {
    this.updateProgram = null;
    __flagsMod |= 16L;
    __flagsNul |= 16L;
  }

  public boolean isNullUpdateProgram() {
    return (__flagsNul & 16L) != 0L;
  }

  public long getOptimistLock() {
    return this.optimistLock;
  }

  /**
   * Marks bit 32 modified, but no writer reads that bit. The stored value matters for update and
   * delete, whose WHERE clauses compare against it.
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    __flagsMod |= 32L;
    __flagsNul &= ~32L;
  }

  public void setNullOptimistLock() {
    this.optimistLock = 0;
    __flagsMod |= 32L;
    __flagsNul |= 32L;
  }

  public static double sumOptimistLock(java.sql.Connection _connection,String _where) throws java.sql.SQLException{
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return (__flagsNul & 32L) != 0L;
  }

  public long getIdOferContrat() {
    return this.idOferContrat;
  }

  public void setIdOferContrat(long _idOferContrat) {
    this.idOferContrat = _idOferContrat;
    __flagsMod |= 64L;
    __flagsNul &= ~64L;
  }

  public void setNullIdOferContrat() {
    this.idOferContrat = 0;
    __flagsMod |= 64L;
    __flagsNul |= 64L;
  }

  public static double sumIdOferContrat(java.sql.Connection _connection,String _where) throws java.sql.SQLException{
    return sumByCriteria(_connection,_where,"ID_OFER_CONTRAT");
  }

  public boolean isNullIdOferContrat() {
    return (__flagsNul & 64L) != 0L;
  }

  public long getIdOferElem() {
    return this.idOferElem;
  }

  public void setIdOferElem(long _idOferElem) {
    this.idOferElem = _idOferElem;
    __flagsMod |= 128L;
    __flagsNul &= ~128L;
  }

  public void setNullIdOferElem() {
    this.idOferElem = 0;
    __flagsMod |= 128L;
    __flagsNul |= 128L;
  }

  public static double sumIdOferElem(java.sql.Connection _connection,String _where) throws java.sql.SQLException{
    return sumByCriteria(_connection,_where,"ID_OFER_ELEM");
  }

  public boolean isNullIdOferElem() {
    return (__flagsNul & 128L) != 0L;
  }

  public double getNumHoras() {
    return this.numHoras;
  }

  public void setNumHoras(double _numHoras) {
    this.numHoras = _numHoras;
    __flagsMod |= 256L;
    __flagsNul &= ~256L;
  }

  /**
   * A null hours value reads back as 0.0 through getNumHoras.
   */
  public void setNullNumHoras() {
    this.numHoras = 0.0;
    __flagsMod |= 256L;
    __flagsNul |= 256L;
  }

  public static double sumNumHoras(java.sql.Connection _connection,String _where) throws java.sql.SQLException{
    return sumByCriteria(_connection,_where,"NUM_HORAS");
  }

  public boolean isNullNumHoras() {
    return (__flagsNul & 256L) != 0L;
  }

  public long getNumPersonas() {
    return this.numPersonas;
  }

  public void setNumPersonas(long _numPersonas) {
    this.numPersonas = _numPersonas;
    __flagsMod |= 512L;
    __flagsNul &= ~512L;
  }

  public void setNullNumPersonas() {
    this.numPersonas = 0;
    __flagsMod |= 512L;
    __flagsNul |= 512L;
  }

  public static double sumNumPersonas(java.sql.Connection _connection,String _where) throws java.sql.SQLException{
    return sumByCriteria(_connection,_where,"NUM_PERSONAS");
  }

  public boolean isNullNumPersonas() {
    return (__flagsNul & 512L) != 0L;
  }

  /**
   * Builds a new object column by column: a null column is copied with its setNull method, and any
   * other column through its getter and setter. Because every branch calls a setter, the copy has
   * all ten modified bits set, so inserting it writes every column. String columns come through
   * the getters, so the text null becomes an empty string, and dates pass through setCreateDate
   * and setUpdateDate.
   */
  public CenmanRpOferUnidadesObra copy() {
    CenmanRpOferUnidadesObra newObj = new CenmanRpOferUnidadesObra();
    if ((__flagsNul & 1L) != 0L) {
      newObj.setNullIdOferUo(); 
    } else {
      newObj.setIdOferUo(getIdOferUo()); 
    }
    if ((__flagsNul & 2L) != 0L) {
      newObj.setNullCreateDate(); 
    } else {
      newObj.setCreateDate(getCreateDate()); 
    }
    if ((__flagsNul & 4L) != 0L) {
      newObj.setNullUpdateDate(); 
    } else {
      newObj.setUpdateDate(getUpdateDate()); 
    }
    if ((__flagsNul & 8L) != 0L) {
      newObj.setNullUpdateUser(); 
    } else {
      newObj.setUpdateUser(getUpdateUser()); 
    }
    if ((__flagsNul & 16L) != 0L) {
      newObj.setNullUpdateProgram(); 
    } else {
      newObj.setUpdateProgram(getUpdateProgram()); 
    }
    if ((__flagsNul & 32L) != 0L) {
      newObj.setNullOptimistLock(); 
    } else {
      newObj.setOptimistLock(getOptimistLock()); 
    }
    if ((__flagsNul & 64L) != 0L) {
      newObj.setNullIdOferContrat(); 
    } else {
      newObj.setIdOferContrat(getIdOferContrat()); 
    }
    if ((__flagsNul & 128L) != 0L) {
      newObj.setNullIdOferElem(); 
    } else {
      newObj.setIdOferElem(getIdOferElem()); 
    }
    if ((__flagsNul & 256L) != 0L) {
      newObj.setNullNumHoras(); 
    } else {
      newObj.setNumHoras(getNumHoras()); 
    }
    if ((__flagsNul & 512L) != 0L) {
      newObj.setNullNumPersonas(); 
    } else {
      newObj.setNumPersonas(getNumPersonas()); 
    }
    return newObj;
  }

  /**
   * Clears the ten modified bits one at a time. It is called after a successful write or a load,
   * so the object then counts as matching the stored row.
   */
  protected void resetModifiedFlags() {
    __flagsMod &= ~1L;
    __flagsMod &= ~2L;
    __flagsMod &= ~4L;
    __flagsMod &= ~8L;
    __flagsMod &= ~16L;
    __flagsMod &= ~32L;
    __flagsMod &= ~64L;
    __flagsMod &= ~128L;
    __flagsMod &= ~256L;
    __flagsMod &= ~512L;
  }

  /**
   * Marks all ten columns modified; delete calls it so that a later insert of the same object
   * writes every column again.
   */
  protected void setModifiedFlags() {
    __flagsMod |= 1L;
    __flagsMod |= 2L;
    __flagsMod |= 4L;
    __flagsMod |= 8L;
    __flagsMod |= 16L;
    __flagsMod |= 32L;
    __flagsMod |= 64L;
    __flagsMod |= 128L;
    __flagsMod |= 256L;
    __flagsMod |= 512L;
  }

  /**
   * Inserts only the columns whose modified bit is set, plus OPTIMIST_LOCK, which is always
   * included with value 1. Columns and placeholders are appended in one fixed order, and
   * parameters are bound below in the same order, so the two blocks must change together. Returns
   * true or throws.
   */
  public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException {
    StringBuffer       strColumns = new StringBuffer(148);
    StringBuffer       strValues = new StringBuffer(30);
    // cFirstTime is a space before the first item and a comma after it, so no list starts with a
    // comma. For example, with only ID_OFER_UO and NUM_HORAS modified, the column list is a space
    // and then ID_OFER_UO, NUM_HORAS and OPTIMIST_LOCK, each quoted and comma-separated, and the
    // value list is a space then ?,?,?.
    char cFirstTime = ' ';
    if ((__flagsMod & 1L) !=0L) {
      strColumns.append(cFirstTime);
      // The escape \042 is the octal form of a double quote, so each column name is written as a
      // quoted identifier.
      strColumns.append('\042');
      strColumns.append("ID_OFER_UO");
      strColumns.append('\042');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if ((__flagsMod & 2L) !=0L) {
      strColumns.append(cFirstTime);
      strColumns.append('\042');
      strColumns.append("CREATE_DATE");
      strColumns.append('\042');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if ((__flagsMod & 4L) !=0L) {
      strColumns.append(cFirstTime);
      strColumns.append('\042');
      strColumns.append("UPDATE_DATE");
      strColumns.append('\042');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if ((__flagsMod & 8L) !=0L) {
      strColumns.append(cFirstTime);
      strColumns.append('\042');
      strColumns.append("UPDATE_USER");
      strColumns.append('\042');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if ((__flagsMod & 16L) !=0L) {
      strColumns.append(cFirstTime);
      strColumns.append('\042');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('\042');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if ((__flagsMod & 64L) !=0L) {
      strColumns.append(cFirstTime);
      strColumns.append('\042');
      strColumns.append("ID_OFER_CONTRAT");
      strColumns.append('\042');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if ((__flagsMod & 128L) !=0L) {
      strColumns.append(cFirstTime);
      strColumns.append('\042');
      strColumns.append("ID_OFER_ELEM");
      strColumns.append('\042');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if ((__flagsMod & 256L) !=0L) {
      strColumns.append(cFirstTime);
      strColumns.append('\042');
      strColumns.append("NUM_HORAS");
      strColumns.append('\042');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if ((__flagsMod & 512L) !=0L) {
      strColumns.append(cFirstTime);
      strColumns.append('\042');
      strColumns.append("NUM_PERSONAS");
      strColumns.append('\042');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    // OPTIMIST_LOCK is appended unconditionally, so both lists are non-empty even when no column
    // was modified.
    strColumns.append(cFirstTime);
    strColumns.append('\042');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\042');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // The 52 extra characters are the fixed text: 41 for the INSERT INTO prefix with its opening
    // parenthesis, 10 for ) VALUES ( and 1 for the closing parenthesis. It only sets an initial
    // capacity.
    StringBuffer       strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_RP_OFER_UNIDADES_OBRA(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    java.sql.PreparedStatement ps = null;
    // iIndex advances only for columns appended above, keeping each parameter aligned with its
    // placeholder.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if ((__flagsMod & 1L) !=0L) {
        if ((__flagsNul & 1L) !=0L) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex,idOferUo);
        }
        iIndex++;
      }

      if ((__flagsMod & 2L) !=0L) {
        if ((__flagsNul & 2L) !=0L) {
          ps.setNull(iIndex,java.sql.Types.DATE);
        } else {
          // Reached only when the null bit is clear, which every setter and loadResultSet keep in
          // step with a non-null field; the date is bound as a Timestamp built from its
          // milliseconds.
          ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
        }
        iIndex++;
      }

      if ((__flagsMod & 4L) !=0L) {
        if ((__flagsNul & 4L) !=0L) {
          ps.setNull(iIndex,java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }

      if ((__flagsMod & 8L) !=0L) {
        if ((__flagsNul & 8L) !=0L) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex,updateUser);
        }
        iIndex++;
      }

      if ((__flagsMod & 16L) !=0L) {
        if ((__flagsNul & 16L) !=0L) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex,updateProgram);
        }
        iIndex++;
      }

      if ((__flagsMod & 64L) !=0L) {
        if ((__flagsNul & 64L) !=0L) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex,idOferContrat);
        }
        iIndex++;
      }

      if ((__flagsMod & 128L) !=0L) {
        if ((__flagsNul & 128L) !=0L) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex,idOferElem);
        }
        iIndex++;
      }

      if ((__flagsMod & 256L) !=0L) {
        if ((__flagsNul & 256L) !=0L) {
          ps.setNull(iIndex,java.sql.Types.DOUBLE);
        } else {
          ps.setDouble(iIndex,numHoras);
        }
        iIndex++;
      }

      if ((__flagsMod & 512L) !=0L) {
        if ((__flagsNul & 512L) !=0L) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex,numPersonas);
        }
        iIndex++;
      }

      // The lock placeholder is always last and always gets 1. The field is set to 1 before
      // execution, so it reads 1 even if executeUpdate throws, while the modified flags are
      // cleared only after success.
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      // The statement is closed whether or not execution fails; an exception still propagates and
      // skips the flag reset below.
      if (ps != null) {
        ps.close(); ps = null;
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes every column regardless of the modified flags, choosing between the value and SQL NULL
   * only by the null bits. Parameters are bound in SQL_INSERT_ALL's column order, and
   * OPTIMIST_LOCK is again stored as 1.
   */
  public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException {
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if ((__flagsNul & 1L) !=0L) {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex,idOferUo);
      }
      iIndex++;
      if ((__flagsNul & 2L) !=0L) {
        ps.setNull(iIndex,java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
      }
      iIndex++;
      if ((__flagsNul & 4L) !=0L) {
        ps.setNull(iIndex,java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
      }
      iIndex++;
      if ((__flagsNul & 8L) !=0L) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex,updateUser);
      }
      iIndex++;
      if ((__flagsNul & 16L) !=0L) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex,updateProgram);
      }
      iIndex++;
      if ((__flagsNul & 64L) !=0L) {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex,idOferContrat);
      }
      iIndex++;
      if ((__flagsNul & 128L) !=0L) {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex,idOferElem);
      }
      iIndex++;
      if ((__flagsNul & 256L) !=0L) {
        ps.setNull(iIndex,java.sql.Types.DOUBLE);
      } else {
        ps.setDouble(iIndex,numHoras);
      }
      iIndex++;
      if ((__flagsNul & 512L) !=0L) {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex,numPersonas);
      }
      iIndex++;
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close(); ps = null;
      }
    }
    resetModifiedFlags();
    return true;
  }


  /**
   * Updates only the modified columns of the row with this object's key, checking the lock value
   * read earlier. If no column other than OPTIMIST_LOCK is modified, nothing is sent to the
   * database, and the method still returns true with the flags unchanged.
   */
  public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
    StringBuffer strSet       = new StringBuffer(168);
    char         cFirstTime   = ' ';
    boolean      hasColumnToUpdate= false;
    long         lNextOptimistLock= 1L;
    if ((__flagsMod & 1L) !=0L) {
      strSet.append(cFirstTime);
      strSet.append("ID_OFER_UO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ((__flagsMod & 2L) !=0L) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ((__flagsMod & 4L) !=0L) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ((__flagsMod & 8L) !=0L) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ((__flagsMod & 16L) !=0L) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ((__flagsMod & 64L) !=0L) {
      strSet.append(cFirstTime);
      strSet.append("ID_OFER_CONTRAT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ((__flagsMod & 128L) !=0L) {
      strSet.append(cFirstTime);
      strSet.append("ID_OFER_ELEM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ((__flagsMod & 256L) !=0L) {
      strSet.append(cFirstTime);
      strSet.append("NUM_HORAS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ((__flagsMod & 512L) !=0L) {
      strSet.append(cFirstTime);
      strSet.append("NUM_PERSONAS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // OPTIMIST_LOCK is always in the SET list, after the modified columns, and takes the next
    // counter value computed below.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate) {
      // 79 is the fixed text: 40 characters for the UPDATE ... SET prefix and 39 for the WHERE
      // clause.
      StringBuffer strSentence = new StringBuffer(79 + strSet.length());
      strSentence.append("UPDATE CENMAN_RP_OFER_UNIDADES_OBRA SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_OFER_UO=? AND OPTIMIST_LOCK=?");

      java.sql.PreparedStatement psUpdate = null;
      int                       iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if ((__flagsMod & 1L) !=0L) {
          if ((__flagsNul & 1L) !=0L) {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex,idOferUo);
          }
          iIndex++;
        }

        if ((__flagsMod & 2L) !=0L) {
          if ((__flagsNul & 2L) !=0L) {
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
          }
          iIndex++;
        }

        if ((__flagsMod & 4L) !=0L) {
          if ((__flagsNul & 4L) !=0L) {
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }

        if ((__flagsMod & 8L) !=0L) {
          if ((__flagsNul & 8L) !=0L) {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex,updateUser);
          }
          iIndex++;
        }

        if ((__flagsMod & 16L) !=0L) {
          if ((__flagsNul & 16L) !=0L) {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex,updateProgram);
          }
          iIndex++;
        }

        if ((__flagsMod & 64L) !=0L) {
          if ((__flagsNul & 64L) !=0L) {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex,idOferContrat);
          }
          iIndex++;
        }

        if ((__flagsMod & 128L) !=0L) {
          if ((__flagsNul & 128L) !=0L) {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex,idOferElem);
          }
          iIndex++;
        }

        if ((__flagsMod & 256L) !=0L) {
          if ((__flagsNul & 256L) !=0L) {
            psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex,numHoras);
          }
          iIndex++;
        }

        if ((__flagsMod & 512L) !=0L) {
          if ((__flagsNul & 512L) !=0L) {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex,numPersonas);
          }
          iIndex++;
        }

        // The counter cycles through 1 to 99: a lock of 98 becomes 99, and 99 becomes 1, so it
        // never grows past 99.
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;

        // The SET parameters come first, then the new lock, then this key and the old lock. The
        // WHERE key is the current idOferUo field, and the lock is the value held before this
        // update.
        psUpdate.setLong(iIndex,idOferUo);
        iIndex++;

        psUpdate.setLong(iIndex,optimistLock);
        // Zero affected rows means no row has this key with this lock value, reported as
        // GcgcCorruptedRegisterException. The throw happens before the lock field and flags below
        // change, so the object keeps its previous state.
        if (psUpdate.executeUpdate() == 0) throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_OFER_UNIDADES_OBRA");
      }
      finally {
        if (psUpdate != null) {
          psUpdate.close(); psUpdate = null;
        }
      }
      // Only after success does the object take the new lock value, so a following update or
      // delete matches the row just written. resetModifiedFlags then also clears bit 32, which
      // setOptimistLock sets.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes by key and current lock value; zero affected rows throws
   * GcgcCorruptedRegisterException. The field values stay in the object afterwards.
   */
  public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
    java.sql.PreparedStatement ps = null;
    int                        iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,idOferUo);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      if (ps.executeUpdate() == 0) throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_OFER_UNIDADES_OBRA");
    }
    finally {
      if (ps != null) {
        ps.close(); ps = null;
      }
    }
    // Runs only after a successful delete, since a failed one throws first.
    setModifiedFlags();
    return true;
  }


  /**
   * Returns a loaded object for the key, or null when no row matches. Closing the statement also
   * closes its result set under JDBC rules, and the result set is not used afterwards.
   */
  public static CenmanRpOferUnidadesObra read(java.sql.Connection _connection,long _idOferUo) throws java.sql.SQLException {
    CenmanRpOferUnidadesObra refCenmanRpOferUnidadesObra = new CenmanRpOferUnidadesObra();
    java.sql.PreparedStatement ps = null;
    int                        iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idOferUo);
    iIndex++;
    java.sql.ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenmanRpOferUnidadesObra.loadResultSet(rs);
    } else {
      refCenmanRpOferUnidadesObra = null;
    }
    ps.close();
    ps = null;
    return refCenmanRpOferUnidadesObra;
  }

  /**
   * Fills every field from the current row by column name and sets each null bit from wasNull,
   * which reports on the most recent getter call. The modified flags are cleared at the end, so a
   * freshly loaded object writes nothing on update until a setter is called.
   */
  public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
    this.idOferUo = _rs.getLong("ID_OFER_UO");
    __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 1L : __flagsNul & (~1L));

    // getDate is called twice when the value is non-null, so wasNull below refers to the second
    // call on the same column. The stored date is a new java.sql.Date built from the milliseconds,
    // without going through simpleDateWithoutTime.
    if (_rs.getDate("CREATE_DATE") != null) {
      this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    } else {
      this.createDate = null;
    }
    __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 2L : __flagsNul & (~2L));

    if (_rs.getDate("UPDATE_DATE") != null) {
      this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    } else {
      this.updateDate = null;
    }
    __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 4L : __flagsNul & (~4L));

    this.updateUser = _rs.getString("UPDATE_USER");
    __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 8L : __flagsNul & (~8L));

    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 16L : __flagsNul & (~16L));

    // The lock read here is the value that update and delete will later match in their WHERE
    // clause.
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 32L : __flagsNul & (~32L));

    this.idOferContrat = _rs.getLong("ID_OFER_CONTRAT");
    __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 64L : __flagsNul & (~64L));

    this.idOferElem = _rs.getLong("ID_OFER_ELEM");
    __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 128L : __flagsNul & (~128L));

    this.numHoras = _rs.getDouble("NUM_HORAS");
    __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 256L : __flagsNul & (~256L));

    this.numPersonas = _rs.getLong("NUM_PERSONAS");
    __flagsNul = (short) (_rs.wasNull() ? __flagsNul | 512L : __flagsNul & (~512L));

    resetModifiedFlags();
  }

  /**
   * Returns a Vector of loaded objects, possibly empty, for the rows matching _where in _sort
   * order. Each string is appended to the SQL as given when it holds non-blank text. For example,
   * _where ID_OFER_CONTRAT=5 and _sort NUM_HORAS give SELECT * FROM CENMAN_RP_OFER_UNIDADES_OBRA
   * WHERE ID_OFER_CONTRAT=5 followed by ORDER BY NUM_HORAS.
   */
  public static java.util.Vector search(java.sql.Connection _connection,String _where,String _sort) throws java.sql.SQLException {
    String query = "SELECT * FROM CENMAN_RP_OFER_UNIDADES_OBRA ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " +  _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " +  _sort + " ";
    }
    // All rows are loaded before the result set and statement are closed, so the returned objects
    // hold their values after the statement is closed.
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    java.util.Vector myCenmanRpOferUnidadesObraes = new java.util.Vector();
    while (ls_rs.next()) {
      CenmanRpOferUnidadesObra myCenmanRpOferUnidadesObra = new CenmanRpOferUnidadesObra();
      myCenmanRpOferUnidadesObra.loadResultSet(ls_rs);
      myCenmanRpOferUnidadesObraes.addElement(myCenmanRpOferUnidadesObra);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanRpOferUnidadesObraes;  
  }

  /**
   * Runs the same query as search, but reads rows lazily. The statement stays open, and the caller
   * owns it and releases it through the iterator's close method.
   */
  public static isf.persistence.ISQLIterator searchIterator(java.sql.Connection _connection,String _where,String _sort) throws java.sql.SQLException {
    String query = "SELECT * FROM CENMAN_RP_OFER_UNIDADES_OBRA ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " +  _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " +  _sort + " ";
    }
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    isf.persistence.ISQLIterator itCenmanRpOferUnidadesObraes = new SQLIterator(ls_rs);
    return itCenmanRpOferUnidadesObraes; 
  }

  /**
   * COUNT(*) always yields one row, so next is called without a check; a null or blank _where
   * counts the whole table.
   */
  public static long countByCriteria(java.sql.Connection _connection,String _where) throws java.sql.SQLException{
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_OFER_UNIDADES_OBRA ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " +  _where + " ";
    }
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Shared by the public sum methods, each passing a fixed column name. When no row matches, SUM
   * gives SQL NULL and getDouble returns 0, so an empty match reads as 0.0.
   */
  private static double sumByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws java.sql.SQLException{
    String query = "SELECT SUM(" +  _columnName + ") AS SUMATORY FROM CENMAN_RP_OFER_UNIDADES_OBRA ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " +  _where + " ";
    }
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Runs _function over _columnName and returns the single value as an object: BigDecimal becomes
   * Double, Timestamp becomes java.sql.Date, and other types pass through. Over no matching rows
   * MIN and MAX return SQL NULL, so the result is null.
   */
  private static Object functionByCriteria(java.sql.Connection _connection,String _where,String _columnName,String _function) throws java.sql.SQLException{
    String query = "SELECT " + _function + "(" +  _columnName + ") AS CALCULATION FROM CENMAN_RP_OFER_UNIDADES_OBRA ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " +  _where + " ";
    }
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal) {
        obj_result= new Double(((java.math.BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof java.sql.Timestamp) {
        obj_result= new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * _columnName is placed in the SQL as given, so any column of the table can be used.
   */
  public static Object maxByCriteria(java.sql.Connection _connection,String _where, String _columnName) throws java.sql.SQLException{
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(java.sql.Connection _connection,String _where, String _columnName) throws java.sql.SQLException{
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of the named sequence from the default generator through the given
   * connection and stores it as the key, marking ID_OFER_UO modified and not null.
   */
  public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
    setIdOferUo(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_OFER_UNIDADES_OB",this.getClass().getName(),_connection));
  }

  /**
   * Borrows a pooled connection for newId and returns it in the finally block, so the connection
   * goes back to the pool even when the sequence call throws.
   */
  public void newId() throws java.sql.SQLException {
    isf.db.Pool refPool = isf.db.Pool.getInstance();
    java.sql.Connection conn = null;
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
   * Walks a result set one row ahead: ne records whether the cursor currently sits on an unread
   * row.
   */
  protected static class SQLIterator implements isf.persistence.ISQLIterator {

  java.sql.ResultSet rs;
  boolean ne;

  public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
    this.rs = _rs;
    // The constructor advances to the first row, so hasNext returns a stored answer and never
    // moves the cursor.
    this.ne = this.rs.next();
  }

  public boolean hasNext() throws java.sql.SQLException {
    return this.ne;
  }

  /**
   * Loads the current row into a new object, then advances the cursor; when no row is left it
   * throws NoSuchElementException.
   */
  public Object next() throws java.sql.SQLException {
    if (this.hasNext()) {
      CenmanRpOferUnidadesObra myCenmanRpOferUnidadesObra = new CenmanRpOferUnidadesObra();
      myCenmanRpOferUnidadesObra.loadResultSet(this.rs);
      this.ne = this.rs.next();
      return myCenmanRpOferUnidadesObra;
    } else {
      throw new java.util.NoSuchElementException();
    }
  }

  /**
   * Closes the statement that produced the result set, which searchIterator left open, and then
   * the result set itself.
   */
  public void close() throws java.sql.SQLException {
    this.rs.getStatement().close();
    this.rs.close();
  }
}
}
