/*
 * Maps one row of table CENMAN_RP_OFER_ELEMENTOS to an object and runs that row's insert, update,
 * delete and read statements over JDBC. Each setter stores a value and sets the column's bit in
 * two short bit masks: one marks the column as modified, the other marks it as SQL NULL. insert
 * and update build their column lists only from modified columns, and loadResultSet and successful
 * writes clear the modified mask again. OPTIMIST_LOCK works as a version number: inserts write 1,
 * update advances it in a cycle from 1 to 99, and update and delete match the stored value in
 * their WHERE clause, throwing GcgcCorruptedRegisterException when no row matches. Static helpers
 * run SELECT, COUNT, SUM, MAX and MIN with WHERE and ORDER BY text supplied by the caller. They
 * either load all rows into a Vector or return a row-by-row iterator that the caller must close.
 */
package com.cydenex.ocen.man.revisions_stops.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Vector;

// -----------------------------------------------------------------------------
/**
* Class which maps a database table into an object.
*/
public class CenmanRpOferElementos {
  // -----------------------------------------------------------------------------

    /** DML sentence for complete insertion */
    private static final String SQL_INSERT_ALL =
        "INSERT INTO "+
            "CENMAN_RP_OFER_ELEMENTOS("+
            "ID_OFER_ELEM,"+
            "CREATE_DATE,"+
            "UPDATE_DATE,"+
            "UPDATE_USER,"+
            "UPDATE_PROGRAM,"+
            "ID_OFERTA,"+
            "ID_OT,"+
            "ID_ACCION_MTO,"+
            "OPTIMIST_LOCK) "+
        "VALUES(?,?,?,?,?,?,?,?,?)";
        
    /** DML sentence for physical deletion */
    private static final String SQL_DELETE =
        "DELETE FROM CENMAN_RP_OFER_ELEMENTOS "+
        "WHERE ID_OFER_ELEM=? AND OPTIMIST_LOCK=?";
        
    /** Sentence for default reading */
    private static final String SQL_READ =
        "SELECT * FROM CENMAN_RP_OFER_ELEMENTOS "+
        "WHERE ID_OFER_ELEM=?";
    
    /** Attributes */
    private long idOferElem;
    /**
     * Each column owns the same bit in the null mask and in the modified mask: idOferElem 1,
     * createDate 2, updateDate 4, updateUser 8, updateProgram 16, optimistLock 32, idOferta 64,
     * idOt 128, idAccionMto 256. The null mask starts at -1, so every column reads as null until
     * it is set or loaded. The modified mask starts at 0.
     */
    private java.sql.Date createDate;
    private java.sql.Date updateDate;
    private String updateUser;
    private String updateProgram;
    /**
     * Version value used by update and delete as the expected value in their WHERE clause; the
     * in-memory copy is only advanced after a write succeeds.
     */
    private long optimistLock;
    /**
     * These long columns cannot hold Java null, so 0 is stored when the column is NULL; only the
     * matching isNull method tells a real 0 from NULL.
     */
    private long idOferta;
    private long idOt;
    private long idAccionMto;
    
    /** Attributes: Flags of Nulls */
    private short __flagsNul = -1;
    
    /** Attributes: Flags of Modifications */
    private short __flagsMod = 0;

  /** Creates a new instance of CenmanRpOferElementos */
  public CenmanRpOferElementos() {
  }

    /* idOferElem */
    public long getIdOferElem() {
        return this.idOferElem;
    }
    /**
     * Marks bit 1 modified and clears its null bit; the compound &= narrows back to short
     * implicitly, so 0xfffe clears only the lowest bit (for example -1 becomes -2).
     */
    public void setIdOferElem(long _idOferElem) {
        this.idOferElem=_idOferElem;
        this.__flagsMod|=1;
        this.__flagsNul&=0xfffe;
    }
    /**
     * Stores 0 as a placeholder and sets the null bit, so insert and update bind SQL NULL for this
     * column instead of 0.
     */
    public void setNullIdOferElem() {
        this.idOferElem=0;
        this.__flagsMod|=1;
        this.__flagsNul|=1;
    }
    /**
     * Sums ID_OFER_ELEM over the rows that match _where through sumByCriteria; it gives 0 when no
     * row matches.
     */
    public static double sumIdOferElem(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return(sumByCriteria(_connection,_where,"ID_OFER_ELEM"));
    }
    /**
     * Returns true for a fresh object until setIdOferElem, newId or loadResultSet clears bit 1.
     */
    public boolean isNullIdOferElem() {
        return(((this.__flagsNul&1)!=0)?true:false);
    }
    /* createDate */
    public java.sql.Date getCreateDate() {
        return this.createDate;
    }
    public void setCreateDate(java.sql.Date _createDate) {
        // The value passes through SQLLanguageHelper.simpleDateWithoutTime. Nullness is decided on
        // the stored result, not on the argument.
        this.createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.__flagsMod|=2;
        this.__flagsNul = (short)(this.createDate==null?this.__flagsNul|2:this.__flagsNul&0xfffd);
    }
    public void setCreateDateExtended(java.sql.Date _createDate) {
        // Stores the argument unchanged, so any time part reaches the Timestamp that insert and
        // update bind, unlike setCreateDate.
        this.createDate=_createDate;
        this.__flagsMod|=2;
        this.__flagsNul = (short)(_createDate==null?this.__flagsNul|2:this.__flagsNul&0xfffd);
    }
    public void setNullCreateDate() {
        this.createDate=null;
        this.__flagsMod|=2;
        this.__flagsNul|=2;
    }
    public boolean isNullCreateDate() {
        return(((this.__flagsNul&2)!=0)?true:false);
    }
    /* updateDate */
    public java.sql.Date getUpdateDate() {
        return this.updateDate;
    }
    public void setUpdateDate(java.sql.Date _updateDate) {
        // Same handling as setCreateDate, applied to bit 4.
        this.updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.__flagsMod|=4;
        this.__flagsNul = (short)(this.updateDate==null?this.__flagsNul|4:this.__flagsNul&0xfffb);
    }
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        this.updateDate=_updateDate;
        this.__flagsMod|=4;
        this.__flagsNul = (short)(_updateDate==null?this.__flagsNul|4:this.__flagsNul&0xfffb);
    }
    public void setNullUpdateDate() {
        this.updateDate=null;
        this.__flagsMod|=4;
        this.__flagsNul|=4;
    }
    public boolean isNullUpdateDate() {
        return(((this.__flagsNul&4)!=0)?true:false);
    }
    /* updateUser */
    public String getUpdateUser() {
        // Returns "" both for Java null and for the literal text "null", so an empty result does
        // not show which case applies; use isNullUpdateUser to detect SQL NULL.
        if(this.updateUser==null) {
            return("");
        }
        if(this.updateUser.equals("null")) {
            return("");
        }
        return(this.updateUser);
    }
    public void setUpdateUser(String _updateUser) {
        // A null argument sets null bit 8, so the column is bound as SQL NULL rather than as an
        // empty string.
        this.updateUser=_updateUser;
        this.__flagsMod|=8;
        this.__flagsNul = (short)(_updateUser==null?this.__flagsNul|8:this.__flagsNul&0xfff7);
    }
    public void setNullUpdateUser() {
        this.updateUser=null;
        this.__flagsMod|=8;
        this.__flagsNul|=8;
    }
    public boolean isNullUpdateUser() {
        return(((this.__flagsNul&8)!=0)?true:false);
    }
    /* updateProgram */
    public String getUpdateProgram() {
        // Same rule as getUpdateUser: null and the text "null" both come back as "".
        if(this.updateProgram==null) {
            return("");
        }
        if(this.updateProgram.equals("null")) {
            return("");
        }
        return(this.updateProgram);
    }
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram=_updateProgram;
        this.__flagsMod|=16;
        this.__flagsNul = (short)(_updateProgram==null?this.__flagsNul|16:this.__flagsNul&0xffef);
    }
    public void setNullUpdateProgram() {
        this.updateProgram=null;
        this.__flagsMod|=16;
        this.__flagsNul|=16;
    }
    public boolean isNullUpdateProgram() {
        return(((this.__flagsNul&16)!=0)?true:false);
    }
    /* optimistLock */
    public long getOptimistLock() {
        return this.optimistLock;
    }
    public void setOptimistLock(long _optimistLock) {
        // update and insert never test bit 32 when deciding which columns to write. Setting only
        // this field therefore does not make update run a statement. The value serves as the
        // expected version in the WHERE clause of update and delete.
        this.optimistLock=_optimistLock;
        this.__flagsMod|=32;
        this.__flagsNul&=0xffdf;
    }
    public void setNullOptimistLock() {
        this.optimistLock=0;
        this.__flagsMod|=32;
        this.__flagsNul|=32;
    }
    /**
     * Sums the OPTIMIST_LOCK values of the rows matching _where; gives 0 when nothing matches.
     */
    public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return(sumByCriteria(_connection,_where,"OPTIMIST_LOCK"));
    }
    public boolean isNullOptimistLock() {
        return(((this.__flagsNul&32)!=0)?true:false);
    }
    /* idOferta */
    public long getIdOferta() {
        return this.idOferta;
    }
    public void setIdOferta(long _idOferta) {
        // Marks bit 64 modified and not null, so the next insert or update includes ID_OFERTA.
        this.idOferta=_idOferta;
        this.__flagsMod|=64;
        this.__flagsNul&=0xffbf;
    }
    public void setNullIdOferta() {
        this.idOferta=0;
        this.__flagsMod|=64;
        this.__flagsNul|=64;
    }
    public static double sumIdOferta(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return(sumByCriteria(_connection,_where,"ID_OFERTA"));
    }
    public boolean isNullIdOferta() {
        return(((this.__flagsNul&64)!=0)?true:false);
    }
    /* idOt */
    public long getIdOt() {
        return this.idOt;
    }
    public void setIdOt(long _idOt) {
        // Marks bit 128 modified and not null for ID_OT.
        this.idOt=_idOt;
        this.__flagsMod|=128;
        this.__flagsNul&=0xff7f;
    }
    public void setNullIdOt() {
        this.idOt=0;
        this.__flagsMod|=128;
        this.__flagsNul|=128;
    }
    public static double sumIdOt(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return(sumByCriteria(_connection,_where,"ID_OT"));
    }
    public boolean isNullIdOt() {
        return(((this.__flagsNul&128)!=0)?true:false);
    }
    /* idAccionMto */
    public long getIdAccionMto() {
        return this.idAccionMto;
    }
    public void setIdAccionMto(long _idAccionMto) {
        // Marks bit 256 modified and not null for ID_ACCION_MTO.
        this.idAccionMto=_idAccionMto;
        this.__flagsMod|=256;
        this.__flagsNul&=0xfeff;
    }
    public void setNullIdAccionMto() {
        this.idAccionMto=0;
        this.__flagsMod|=256;
        this.__flagsNul|=256;
    }
    public static double sumIdAccionMto(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return(sumByCriteria(_connection,_where,"ID_ACCION_MTO"));
    }
    public boolean isNullIdAccionMto() {
        return(((this.__flagsNul&256)!=0)?true:false);
    }
    /**
     * Copies the object.
     */
    public CenmanRpOferElementos copy() {
        // Every field goes through its setter, so the copy has all nine modified bits set,
        // whatever the source's modified state; an insert on a copy writes every column. Dates
        // pass through setCreateDate and setUpdateDate again, so a time part stored by an Extended
        // setter is dropped. Strings come from the getters, so stored text "null" becomes "".
        CenmanRpOferElementos newObj = new CenmanRpOferElementos();
        if((this.__flagsNul&1)!=0) {
          // The null bit is tested rather than the value, because 0 cannot separate NULL from a
          // real zero in a long field.
          newObj.setNullIdOferElem();
        } else {
          newObj.setIdOferElem(this.getIdOferElem());
        }
        if((this.__flagsNul&2)!=0) {
          newObj.setNullCreateDate();
        } else {
          newObj.setCreateDate(this.getCreateDate());
        }
        if((this.__flagsNul&4)!=0) {
          newObj.setNullUpdateDate();
        } else {
          newObj.setUpdateDate(this.getUpdateDate());
        }
        if((this.__flagsNul&8)!=0) {
          newObj.setNullUpdateUser();
        } else {
          newObj.setUpdateUser(this.getUpdateUser());
        }
        if((this.__flagsNul&16)!=0) {
          newObj.setNullUpdateProgram();
        } else {
          newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if((this.__flagsNul&32)!=0) {
          newObj.setNullOptimistLock();
        } else {
          newObj.setOptimistLock(this.getOptimistLock());
        }
        if((this.__flagsNul&64)!=0) {
          newObj.setNullIdOferta();
        } else {
          newObj.setIdOferta(this.getIdOferta());
        }
        if((this.__flagsNul&128)!=0) {
          newObj.setNullIdOt();
        } else {
          newObj.setIdOt(this.getIdOt());
        }
        if((this.__flagsNul&256)!=0) {
          newObj.setNullIdAccionMto();
        } else {
          newObj.setIdAccionMto(this.getIdAccionMto());
        }
        return(newObj);
    }
    /**
     * Resets all the flags of modification.
     */
    protected void resetModifiedFlags() {
        // Clears the nine modified bits one mask at a time and leaves the null mask alone. Called
        // after a successful insert, insertAll or update, and at the end of loadResultSet, so
        // update then finds nothing pending.
        this.__flagsMod&=0xfffe;
        this.__flagsMod&=0xfffd;
        this.__flagsMod&=0xfffb;
        this.__flagsMod&=0xfff7;
        this.__flagsMod&=0xffef;
        this.__flagsMod&=0xffdf;
        this.__flagsMod&=0xffbf;
        this.__flagsMod&=0xff7f;
        this.__flagsMod&=0xfeff;
    }
    /**
     * Sets all the flags of modification.
     */
    protected void setModifiedFlags() {
        // Sets all nine modified bits; delete uses this so that inserting the same object again
        // writes every column.
        this.__flagsMod|=1;
        this.__flagsMod|=2;
        this.__flagsMod|=4;
        this.__flagsMod|=8;
        this.__flagsMod|=16;
        this.__flagsMod|=32;
        this.__flagsMod|=64;
        this.__flagsMod|=128;
        this.__flagsMod|=256;
    }
    /**
     * Executes a insert query for this object in the database.
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException {
        // The capacities are only starting sizes; the buffers grow as needed.
        StringBuffer strColumns=new StringBuffer(126);
        StringBuffer strValues=new StringBuffer(27);
        // Separator written before each item: a space before the first and a comma afterwards.
        // Example: with only bits 1 and 64 modified, the columns become `
        // "ID_OFER_ELEM","ID_OFERTA","OPTIMIST_LOCK"` and the values ` ?,?,?`.
        char cFirstTime=' ';   

        if((this.__flagsMod&1)!=0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_OFER_ELEM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if((this.__flagsMod&2)!=0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if((this.__flagsMod&4)!=0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if((this.__flagsMod&8)!=0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if((this.__flagsMod&16)!=0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        // Bit 32 is skipped here; OPTIMIST_LOCK is appended unconditionally after the loop, so it
        // is never listed twice.
        if((this.__flagsMod&64)!=0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_OFERTA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if((this.__flagsMod&128)!=0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_OT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if((this.__flagsMod&256)!=0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_ACCION_MTO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        // OPTIMIST_LOCK is always the last column, so its placeholder is always the last bind
        // index.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
        // 48 covers the fixed text around the two lists.
        StringBuffer strSentence=new StringBuffer(48+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAN_RP_OFER_ELEMENTOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(')');

        java.sql.PreparedStatement ps=null;
        // iIndex advances only for columns that were appended above. These checks must run in the
        // same order as the list-building checks, or values land on the wrong placeholders.
        int iIndex=1;

        try {
            ps=_connection.prepareStatement(strSentence.toString());
            if((this.__flagsMod&1)!=0) {
                if((this.__flagsNul&1)!=0) {
                    ps.setNull(iIndex,Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,this.idOferElem);
                }
                iIndex++;
            }
            if((this.__flagsMod&2)!=0) {
                if((this.__flagsNul&2)!=0) {
                    ps.setNull(iIndex,Types.DATE);
                } else {
                    // A non-null date is bound as a Timestamp made from its milliseconds.
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }
            if((this.__flagsMod&4)!=0) {
                if((this.__flagsNul&4)!=0) {
                    ps.setNull(iIndex,Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
                }
                iIndex++;
            }
            if((this.__flagsMod&8)!=0) {
                if((this.__flagsNul&8)!=0) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex,this.updateUser);
                }
                iIndex++;
            }
            if((this.__flagsMod&16)!=0) {
                if((this.__flagsNul&16)!=0) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex,this.updateProgram);
                }
                iIndex++;
            }
            if((this.__flagsMod&64)!=0) {
                if((this.__flagsNul&64)!=0) {
                    ps.setNull(iIndex,Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,this.idOferta);
                }
                iIndex++;
            }
            if((this.__flagsMod&128)!=0) {
                if((this.__flagsNul&128)!=0) {
                    ps.setNull(iIndex,Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,this.idOt);
                }
                iIndex++;
            }
            if((this.__flagsMod&256)!=0) {
                if((this.__flagsNul&256)!=0) {
                    ps.setNull(iIndex,Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,this.idAccionMto);
                }
                iIndex++;
            }
            // Binds version 1 and stores 1 locally before executing. If executeUpdate throws, the
            // local lock already reads 1 and the modified flags stay set, because they are cleared
            // only after success.
            ps.setLong(iIndex,1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if(ps!=null) {
                ps.close();
            }
        }
        // Reached only when the statement succeeded; the object now has no pending changes.
        this.resetModifiedFlags();
        return true;
    }
    /**
     * Executes a insert query for this object in the database.
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException {
        // Binds all nine columns in the order of SQL_INSERT_ALL, whatever the modified mask holds.
        // Columns that were never set bind SQL NULL, because the null mask starts with every bit
        // set.
        java.sql.PreparedStatement ps=null;
        int iIndex=1;

        try {
            ps=_connection.prepareStatement(SQL_INSERT_ALL);
            if((this.__flagsNul&1)!=0) {
                ps.setNull(iIndex,Types.NUMERIC);
            } else {
                ps.setLong(iIndex,this.idOferElem);
            }
            iIndex++;
            if((this.__flagsNul&2)!=0) {
                ps.setNull(iIndex,Types.DATE);
            } else {
                // Only reached while null bit 2 is clear, which the setters and loadResultSet keep
                // in step with a non-null createDate.
                ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
            }
            iIndex++;
            if((this.__flagsNul&4)!=0) {
                ps.setNull(iIndex,Types.DATE);
            } else {
                ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
            }
            iIndex++;
            if((this.__flagsNul&8)!=0) {
                ps.setNull(iIndex,Types.VARCHAR);
            } else {
                ps.setString(iIndex,this.updateUser);
            }
            iIndex++;
            if((this.__flagsNul&16)!=0) {
                ps.setNull(iIndex,Types.VARCHAR);
            } else {
                ps.setString(iIndex,this.updateProgram);
            }
            iIndex++;
            if((this.__flagsNul&64)!=0) {
                ps.setNull(iIndex,Types.NUMERIC);
            } else {
                ps.setLong(iIndex,this.idOferta);
            }
            iIndex++;
            if((this.__flagsNul&128)!=0) {
                ps.setNull(iIndex,Types.NUMERIC);
            } else {
                ps.setLong(iIndex,this.idOt);
            }
            iIndex++;
            if((this.__flagsNul&256)!=0) {
                ps.setNull(iIndex,Types.NUMERIC);
            } else {
                ps.setLong(iIndex,this.idAccionMto);
            }
            iIndex++;
            // OPTIMIST_LOCK is the ninth placeholder and always starts at version 1, matching
            // insert.
            ps.setLong(iIndex,1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if(ps!=null) {
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }
    /**
     * Executes a update query for this object in the database.
     */
    public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        // Builds the SET list from the modified columns except bit 32; the capacity is a starting
        // size only.
        StringBuffer strSet=new StringBuffer(144);
        char cFirstTime=' ';
        boolean hasColumnToUpdate=false;
        // Holds the version that this update writes and, after success, stores locally.
        long lNextOptimistLock=1;

        if((this.__flagsMod&1)!=0) {
            strSet.append(cFirstTime);
            strSet.append("ID_OFER_ELEM");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if((this.__flagsMod&2)!=0) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if((this.__flagsMod&4)!=0) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if((this.__flagsMod&8)!=0) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if((this.__flagsMod&16)!=0) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if((this.__flagsMod&64)!=0) {
            strSet.append(cFirstTime);
            strSet.append("ID_OFERTA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if((this.__flagsMod&128)!=0) {
            strSet.append(cFirstTime);
            strSet.append("ID_OT");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if((this.__flagsMod&256)!=0) {
            strSet.append(cFirstTime);
            strSet.append("ID_ACCION_MTO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        // OPTIMIST_LOCK is always added to SET, so every executed update advances the version.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With no modified column, no statement is sent, the lock stays as it is and the method
        // still returns true.
        if(hasColumnToUpdate) {
          StringBuffer strSentence=new StringBuffer(77+strSet.length());
          strSentence.append("UPDATE CENMAN_RP_OFER_ELEMENTOS SET ");
          strSentence.append(strSet);
          strSentence.append(" WHERE ID_OFER_ELEM=? AND OPTIMIST_LOCK=?");
          java.sql.PreparedStatement psUpdate=null;
          int iIndex=1;

          try {
            psUpdate=_connection.prepareStatement(strSentence.toString());
            if((this.__flagsMod&1)!=0) {
                if((this.__flagsNul&1)!=0) {
                    psUpdate.setNull(iIndex,Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex,this.idOferElem);
                }
                iIndex++;
            }
            if((this.__flagsMod&2)!=0) {
                if((this.__flagsNul&2)!=0) {
                    psUpdate.setNull(iIndex,Types.DATE);
                } else {
                    psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }
            if((this.__flagsMod&4)!=0) {
                if((this.__flagsNul&4)!=0) {
                    psUpdate.setNull(iIndex,Types.DATE);
                } else {
                    psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
                }
                iIndex++;
            }
            if((this.__flagsMod&8)!=0) {
                if((this.__flagsNul&8)!=0) {
                    psUpdate.setNull(iIndex,Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex,this.updateUser);
                }
                iIndex++;
            }
            if((this.__flagsMod&16)!=0) {
                if((this.__flagsNul&16)!=0) {
                    psUpdate.setNull(iIndex,Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex,this.updateProgram);
                }
                iIndex++;
            }
            if((this.__flagsMod&64)!=0) {
                if((this.__flagsNul&64)!=0) {
                    psUpdate.setNull(iIndex,Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex,this.idOferta);
                }
                iIndex++;
            }
            if((this.__flagsMod&128)!=0) {
                if((this.__flagsNul&128)!=0) {
                    psUpdate.setNull(iIndex,Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex,this.idOt);
                }
                iIndex++;
            }
            if((this.__flagsMod&256)!=0) {
                if((this.__flagsNul&256)!=0) {
                    psUpdate.setNull(iIndex,Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex,this.idAccionMto);
                }
                iIndex++;
            }
            // Versions cycle 1 to 99: 5 becomes 6, 98 becomes 99, and 99, or any larger value,
            // becomes 1.
            if(this.optimistLock<99) {
                lNextOptimistLock=this.optimistLock+1;
            } else {
                lNextOptimistLock=1;
            }
            psUpdate.setLong(iIndex,lNextOptimistLock);
            iIndex++;
            // Binds the new version, then the id and the current version for the trailing WHERE
            // ID_OFER_ELEM=? AND OPTIMIST_LOCK=?.
            psUpdate.setLong(iIndex,this.idOferElem);
            iIndex++;
            psUpdate.setLong(iIndex,this.optimistLock);
            // Zero rows means no row with this id still holds this version, for example because it
            // was changed or deleted since it was read. The exception leaves the local lock and
            // the modified flags unchanged.
            if(psUpdate.executeUpdate()==0) {
                throw(new GcgcCorruptedRegisterException("No rows updated in table "+"CENMAN_RP_OFER_ELEMENTOS"));
            }
          } finally {
            if(psUpdate!=null) {
                psUpdate.close();
            }
          }
          // The local version advances only after the row was written, keeping it equal to the
          // stored OPTIMIST_LOCK.
          this.setOptimistLock(lNextOptimistLock);
          this.resetModifiedFlags();
        }
        return true;
    }
    /**
     * Executes a delete query for this object in the database.
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        // Deletes by id and current version, so a row whose version changed since it was read is
        // not removed.
        java.sql.PreparedStatement ps=null;
        int iIndex=1;

        try {
            ps=_connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,this.idOferElem);
            iIndex++;
            ps.setLong(iIndex,this.optimistLock);
            // Zero rows is reported with the same exception and message as a failed update.
            if(ps.executeUpdate()==0) {
                throw(new GcgcCorruptedRegisterException("No rows updated in table "+"CENMAN_RP_OFER_ELEMENTOS"));
            }
        } finally {
            if(ps!=null) {
                ps.close();
            }
        }
        // After deletion every column counts as modified, so the object behaves like a row not yet
        // stored.
        this.setModifiedFlags();
        return true;
    }

    /**
     * Returns the object with default index of the table.
     */
    public static CenmanRpOferElementos read(Connection _connection, long _IdOferElem) throws java.sql.SQLException {
        // Returns null when no row has the given id; otherwise it loads the first row returned.
        CenmanRpOferElementos refCenmanRpOferElementos = new CenmanRpOferElementos();
        java.sql.PreparedStatement ps=null;
        int iIndex=1;

        // The ResultSet is not closed separately; under JDBC, closing the statement below also
        // closes it.
        ps=_connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_IdOferElem);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if(rs.next()) {
          refCenmanRpOferElementos.loadResultSet(rs);
        } else {
            refCenmanRpOferElementos=null;
        }
        ps.close();
        return(refCenmanRpOferElementos);
    }

    /**
     * Loads the fields of this object from the current row of the given ResultSet.
     */
    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {

        // wasNull always refers to the most recent get call, so each null bit is updated right
        // after its own column is read.
        this.idOferElem=_rs.getLong("ID_OFER_ELEM");
        this.__flagsNul=(short)(_rs.wasNull()?this.__flagsNul|1:this.__flagsNul&0xfffe);
        // getDate is called twice; the second call decides wasNull for bit 2, and the stored value
        // is a new Date built from the milliseconds.
        if(_rs.getDate("CREATE_DATE")!=null) {
            this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            this.createDate = null;
        }
        this.__flagsNul=(short)(_rs.wasNull()?this.__flagsNul|2:this.__flagsNul&0xfffd); 
        if(_rs.getDate("UPDATE_DATE")!=null) {
            this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            this.updateDate = null;
        }
        this.__flagsNul=(short)(_rs.wasNull()?this.__flagsNul|4:this.__flagsNul&0xfffb); 
        // A NULL column leaves the field null, which the getters report as "".
        this.updateUser=_rs.getString("UPDATE_USER");
        this.__flagsNul=(short)(_rs.wasNull()?this.__flagsNul|8:this.__flagsNul&0xfff7);
        this.updateProgram=_rs.getString("UPDATE_PROGRAM");
        this.__flagsNul=(short)(_rs.wasNull()?this.__flagsNul|16:this.__flagsNul&0xffef);
        this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
        this.__flagsNul=(short)(_rs.wasNull()?this.__flagsNul|32:this.__flagsNul&0xffdf);
        this.idOferta=_rs.getLong("ID_OFERTA");
        this.__flagsNul=(short)(_rs.wasNull()?this.__flagsNul|64:this.__flagsNul&0xffbf);
        this.idOt=_rs.getLong("ID_OT");
        this.__flagsNul=(short)(_rs.wasNull()?this.__flagsNul|128:this.__flagsNul&0xff7f);
        this.idAccionMto=_rs.getLong("ID_ACCION_MTO");
        this.__flagsNul=(short)(_rs.wasNull()?this.__flagsNul|256:this.__flagsNul&0xfeff);
        // Clears the modified mask last, so a freshly loaded object has no pending changes while
        // its null mask mirrors the row.
        this.resetModifiedFlags();
    }
    
    /*************************************************/
    // GENERIC METHODS Vector search
    /*************************************************/
    /**
     * Gets a Vector of objects based on a given query
     */
    public static Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        // _where and _sort are inserted verbatim as SQL text; a null or blank value drops its
        // clause. Example: "ID_OFERTA=7" and "ID_OT" give SELECT * FROM CENMAN_RP_OFER_ELEMENTOS
        // WHERE ID_OFERTA=7  ORDER BY ID_OT.
        String query="SELECT * FROM CENMAN_RP_OFER_ELEMENTOS ";
        if((_where!=null)&&(_where.trim().length()>0)) {
            query+="WHERE "+_where+" ";
        }
        if((_sort!=null)&&(_sort.trim().length()>0)) {
            query+=" ORDER BY "+_sort+" ";
        }
        java.sql.Statement myStatement=_connection.createStatement();
        java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
        java.util.Vector myCenmanRpOferElementoses=new java.util.Vector();
        CenmanRpOferElementos myCenmanRpOferElementos;
        // Every row is loaded before returning; each element is a new object with no pending
        // modifications.
        while(ls_rs.next()) {
          myCenmanRpOferElementos=new CenmanRpOferElementos();
          myCenmanRpOferElementos.loadResultSet(ls_rs);
          myCenmanRpOferElementoses.addElement(myCenmanRpOferElementos);
        }
        ls_rs.close();
        myStatement.close();
        return(myCenmanRpOferElementoses);
    }

  /*************************************************/
    // GENERIC METHODS ISQLIterator searchIterator
    /*************************************************/
    /**
     * Gets a ISQLIterator of objects based on a given query
     * @param _connection
     * @param _where
     * @param _sort
     * @return ISQLIterator
      */
    public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        // The statement stays open after return. The caller must call close() on the returned
        // iterator, which releases both the ResultSet and the statement.
        String query="SELECT * FROM CENMAN_RP_OFER_ELEMENTOS ";
        if((_where!=null)&&(_where.trim().length()>0)) {
            query+="WHERE "+_where+" ";
        }
        if((_sort!=null)&&(_sort.trim().length()>0)) {
            query+=" ORDER BY "+_sort+" ";
        }
        java.sql.Statement myStatement=_connection.createStatement();
        java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
        ISQLIterator itCenmanRpOferElementoses=new CenmanRpOferElementos.SQLIterator(ls_rs);
        return(itCenmanRpOferElementoses);
    }

    /*************************************************/
    // GENERIC METHODS long countByCriteria
    /*************************************************/
    /**
     * Gets the number of elements of this table based on a given criteria
     * @param _connection
     * @param _where to determine the range of the result
     * @return long number of matching rows
     */
    public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        // COUNT(*) always yields exactly one row, even when nothing matches, so the result of
        // next() is not checked.
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_OFER_ELEMENTOS ";
        if((_where!=null)&&(_where.trim().length()>0)) {
            query+="WHERE "+_where+" ";
        }
        java.sql.Statement myStatement=_connection.createStatement();
        java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return(ll_recordCount);
    }

    /*************************************************/
    // GENERIC METHODS double sumByCriteria
    /*************************************************/
    /**
     * Gets the sumatory of a field of this table based on a given criteria
     * @param _connection
     * @param _where to determine the range of data that have to be sumatory
     * @param _columnName to sumatory
     * @return double 0 for null query
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        // Only the public sum methods call this, each with a fixed column name. SUM over no
        // matching rows gives SQL NULL, which getDouble returns as 0.
        String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_RP_OFER_ELEMENTOS ";
        if((_where!=null)&&(_where.trim().length()>0)) {
            query+="WHERE "+_where+" ";
        }
        java.sql.Statement myStatement=_connection.createStatement();
        java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory=ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return(ld_sumatory);
    }

    /*************************************************/
    // GENERIC METHODS Object functionByCriteria
    /*************************************************/
    /**
     * Applies an SQL aggregate function to a field of this table based on a given criteria
     * @param _connection
     * @param _where to determine the range of data to evaluate
     * @param _columnName column to evaluate
     * @param _function
     * @return Object result of the function, or null if there is no row
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
        // The function and column are spliced in as text, and the result is normalized: a
        // BigDecimal becomes a Double, and a Timestamp becomes a java.sql.Date with the same
        // milliseconds. Other types are returned as the driver gives them, and a NULL result stays
        // null.
        String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_RP_OFER_ELEMENTOS ";
        if((_where!=null)&&(_where.trim().length()>0)) {
            query+="WHERE "+_where+" ";
        }
        java.sql.Statement myStatement=_connection.createStatement();
        java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
        Object obj_result=null;
        if(ls_rs.next()) {
            obj_result=ls_rs.getObject("CALCULATION");
            if(obj_result instanceof java.math.BigDecimal) {
                obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
            } else if(obj_result instanceof java.sql.Timestamp) {
                obj_result=new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return(obj_result);
    }

  /*************************************************/
    // GENERIC METHODS Object maxByCriteria
    /*************************************************/
    /**
     * Gets the maximum value of a field of this table based on a given criteria
     * @param _connection
     * @param _where to determine the range of data to evaluate
     * @param _columnName column to evaluate
     * @return Object maximum value
      */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        // Calls functionByCriteria with MAX; the result is null when no row matches or every value
        // is NULL.
        return(functionByCriteria(_connection,_where,_columnName,"MAX"));
    }

    /*************************************************/
    // GENERIC METHODS Object minByCriteria
    /*************************************************/
    /**
     * Gets the minimum value of a field of this table based on a given criteria
     * @param _connection
     * @param _where to determine the range of data to evaluate
     * @param _columnName column to evaluate
     * @return Object minimum value
      */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        // Calls functionByCriteria with MIN, using the same conversion and null rules as
        // maxByCriteria.
        return(functionByCriteria(_connection,_where,_columnName,"MIN"));
    }

    /*************************************************/
    // GENERIC METHODS newId
    /*************************************************/
    /**
     * Gets a new Primary Key for this object
     * @param _connection
     */
    public void newId(Connection _connection) throws java.sql.SQLException {
        // Takes the next value of sequence CENMAN_SEQ_RP_OFER_ELEMENTOS from the default
        // generator, passing the class name and the connection. setIdOferElem then marks the id
        // modified and not null, so the next insert includes it.
        this.setIdOferElem(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_OFER_ELEMENTOS",this.getClass().getName(),_connection));
    }

    /*************************************************/
    // GENERIC METHODS newId
    /*************************************************/
    /**
     * Gets a new Primary Key for this object using a connection taken from the pool
     */
    public void newId() throws java.sql.SQLException {
        // Borrows a pooled connection and returns it in finally, even when the generator throws.
        Pool refPool=Pool.getInstance();
        java.sql.Connection conn=null;
        try {
            conn=refPool.getConnection();
            this.newId(conn);
        } finally {
            if(conn!=null) {
                refPool.freeConnection(conn);
            }
        }
    }
    /**
     * Iterates the ResultSet data obtained from a search
     */
  protected static class SQLIterator implements ISQLIterator {
        /**
         * rs is the open result of searchIterator; ne records whether rs is currently positioned
         * on a row.
         */
        java.sql.ResultSet rs;
        boolean ne;

        /**
         * Creates a new instance of SQLIterator
         */
        public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
            this.rs=_rs;
            // Moves to the first row at once, so hasNext can answer from ne without touching the
            // ResultSet.
            this.ne=this.rs.next();
        }
        /**
         * indicates the existence of new elements based on current pointer position
         */
        public boolean hasNext() throws java.sql.SQLException {
            return(this.ne);
        }
        /**
         * Returns the current element and moves the pointer position of the data selection
         */
        public Object next() throws java.sql.SQLException {
            // Loads the current row, then advances and caches whether another row exists. Once the
            // rows are used up, further calls throw NoSuchElementException.
            if(hasNext()) {
                CenmanRpOferElementos myCenmanRpOferElementos=new CenmanRpOferElementos();
                myCenmanRpOferElementos.loadResultSet(this.rs);
                this.ne=rs.next();
                return(myCenmanRpOferElementos);
            } else {
                throw(new java.util.NoSuchElementException());
            }
        }
        /**
         * Closes the ResultSet and its Statement
         */
        public void close() throws java.sql.SQLException {
            // Closes the statement taken from the ResultSet and then the ResultSet itself; under
            // JDBC, closing the statement already closes its ResultSet.
            this.rs.getStatement().close();
            this.rs.close();
        }
    }


}
