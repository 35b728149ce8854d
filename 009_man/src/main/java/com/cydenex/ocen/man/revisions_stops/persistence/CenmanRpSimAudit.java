package com.cydenex.ocen.man.revisions_stops.persistence;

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

public class CenmanRpSimAudit
{
    private static final String SQL_INSERT_ALL = "INSERT INTO " + "CENMAN_RP_SIM_AUDIT" + "(" + "ID_RP_AUDIT_SIM" + "," + "COD_USUARIO" + "," +
        "ID_REVISION" + "," + "COD_REVISION" + "," + "DES_SIM" + "," + "COD_SIM" + "," +
        "FEC_SIM_TS" + "," + "FEC_SIM_UPDATE_TS" + "," + "CREATE_DATE" + "," +
        "UPDATE_DATE" + "," + "UPDATE_USER" + "," + "UPDATE_PROGRAM" + "," +
        "OPTIMIST_LOCK" + ")" + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM " + "CENMAN_RP_SIM_AUDIT" + " WHERE " + "ID_RP_AUDIT_SIM" + "=? AND " + "OPTIMIST_LOCK" +
        "=?";
    private static final String SQL_READ = "SELECT * FROM " + "CENMAN_RP_SIM_AUDIT" + " WHERE " + "ID_RP_AUDIT_SIM" + "=?";
    private long idRpAuditSim;
    /**
     * Returns the value of the attribute idRpAuditSim conceptually. <br>
     * @return  Value of the attribute idRpAuditSim.
     */
    public long getIdRpAuditSim()
    {
        return idRpAuditSim;
    }

    /**
     * Sets the value of the attribute idRpAuditSim. <br>
     * @param _idRpAuditSim New value of the attribute idRpAuditSim.
     */
    public void setIdRpAuditSim(long _idRpAuditSim)
    {
        idRpAuditSim = _idRpAuditSim;
        __flagsMod |= 1;
        __flagsNul &= 0xFFFE;
    }

    /**
     * Sets NULL to the attribute idRpAuditSim. <br>
     */
    public void setNullIdRpAuditSim()
    {
        idRpAuditSim = 0;
        __flagsMod |= 1;
        __flagsNul |= 1;
    }

    /**
     * Sums idRpAuditSim for a set of records (specified by a WHERE string).
     * @param  _connection The database connection
     * @param _where The where clause criteria.
     * @return The sumatory. 0 if no record is found.
     * @throws SQLException In case of database error.
     */
    public static double sumIdRpAuditSim(Connection _connection,
            String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_RP_AUDIT_SIM");
    }

    /**
     * Returns true if the attribute idRpAuditSim is NULL <br>
     * @return <CODE>true</CODE> if the attribute idRpAuditSim is NULL; else <CODE>false</CODE>.
     */
    public boolean isNullIdRpAuditSim()
    {
        return (__flagsNul & 1) != 0;
    }

    private String codUsuario;
    /**
     * Returns the value of the attribute codUsuario conceptually. <br>
     * @return  Value of the attribute codUsuario.
     */
    public String getCodUsuario()
    {
        if(codUsuario == null)
        {
            return "";
        }
        else if(codUsuario.equals("null"))
        {
            return "";
        }
        else
        {
            return codUsuario;
        }
    }

    /**
     * Sets the value of the attribute codUsuario. <br>
     * If the parameter is null the attribute is set to NULL. <br>
     * @param _codUsuario New value of the attribute codUsuario.
     */
    public void setCodUsuario(String _codUsuario)
    {
        codUsuario = _codUsuario;
        __flagsMod |= 2;
        __flagsNul
                = (short) (codUsuario == null ? (__flagsNul | 2)
                : (__flagsNul & 0xFFFD))
                ;
    }

    /**
     * Sets NULL to the attribute codUsuario. <br>
     */
    public void setNullCodUsuario()
    {
        codUsuario = null;
        __flagsMod |= 2;
        __flagsNul |= 2;
    }

    /**
     * Returns true if the attribute codUsuario is NULL <br>
     * @return <CODE>true</CODE> if the attribute codUsuario is NULL; else <CODE>false</CODE>.
     */
    public boolean isNullCodUsuario()
    {
        return (__flagsNul & 2) != 0;
    }

    private long idRevision;
    /**
     * Returns the value of the attribute idRevision conceptually. <br>
     * @return  Value of the attribute idRevision.
     */
    public long getIdRevision()
    {
        return idRevision;
    }

    /**
     * Sets the value of the attribute idRevision. <br>
     * @param _idRevision New value of the attribute idRevision.
     */
    public void setIdRevision(long _idRevision)
    {
        idRevision = _idRevision;
        __flagsMod |= 4;
        __flagsNul &= 0xFFFB;
    }

    /**
     * Sets NULL to the attribute idRevision. <br>
     */
    public void setNullIdRevision()
    {
        idRevision = 0;
        __flagsMod |= 4;
        __flagsNul |= 4;
    }

    /**
     * Sums idRevision for a set of records (specified by a WHERE string).
     * @param  _connection The database connection
     * @param _where The where clause criteria.
     * @return The sumatory. 0 if no record is found.
     * @throws SQLException In case of database error.
     */
    public static double sumIdRevision(Connection _connection,
            String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_REVISION");
    }

    /**
     * Returns true if the attribute idRevision is NULL <br>
     * @return <CODE>true</CODE> if the attribute idRevision is NULL; else <CODE>false</CODE>.
     */
    public boolean isNullIdRevision()
    {
        return (__flagsNul & 4) != 0;
    }

    private String codRevision;
    /**
     * Returns the value of the attribute codRevision conceptually. <br>
     * @return  Value of the attribute codRevision.
     */
    public String getCodRevision()
    {
        if(codRevision == null)
        {
            return "";
        }
        else if(codRevision.equals("null"))
        {
            return "";
        }
        else
        {
            return codRevision;
        }
    }

    /**
     * Sets the value of the attribute codRevision. <br>
     * If the parameter is null the attribute is set to NULL. <br>
     * @param _codRevision New value of the attribute codRevision.
     */
    public void setCodRevision(String _codRevision)
    {
        codRevision = _codRevision;
        __flagsMod |= 8;
        __flagsNul
                = (short) (codRevision == null ? (__flagsNul | 8)
                : (__flagsNul & 0xFFF7))
                ;
    }

    /**
     * Sets NULL to the attribute codRevision. <br>
     */
    public void setNullCodRevision()
    {
        codRevision = null;
        __flagsMod |= 8;
        __flagsNul |= 8;
    }

    /**
     * Returns true if the attribute codRevision is NULL <br>
     * @return <CODE>true</CODE> if the attribute codRevision is NULL; else <CODE>false</CODE>.
     */
    public boolean isNullCodRevision()
    {
        return (__flagsNul & 8) != 0;
    }

    private String desSim;
    /**
     * Returns the value of the attribute desSim conceptually. <br>
     * @return  Value of the attribute desSim.
     */
    public String getDesSim()
    {
        if(desSim == null)
        {
            return "";
        }
        else if(desSim.equals("null"))
        {
            return "";
        }
        else
        {
            return desSim;
        }
    }

    /**
     * Sets the value of the attribute desSim. <br>
     * If the parameter is null the attribute is set to NULL. <br>
     * @param _desSim New value of the attribute desSim.
     */
    public void setDesSim(String _desSim)
    {
        desSim = _desSim;
        __flagsMod |= 16;
        __flagsNul
                = (short) (desSim == null ? (__flagsNul | 16)
                : (__flagsNul & 0xFFEF))
                ;
    }

    /**
     * Sets NULL to the attribute desSim. <br>
     */
    public void setNullDesSim()
    {
        desSim = null;
        __flagsMod |= 16;
        __flagsNul |= 16;
    }

    /**
     * Returns true if the attribute desSim is NULL <br>
     * @return <CODE>true</CODE> if the attribute desSim is NULL; else <CODE>false</CODE>.
     */
    public boolean isNullDesSim()
    {
        return (__flagsNul & 16) != 0;
    }

    private String codSim;
    /**
     * Returns the value of the attribute codSim conceptually. <br>
     * @return  Value of the attribute codSim.
     */
    public String getCodSim()
    {
        if(codSim == null)
        {
            return "";
        }
        else if(codSim.equals("null"))
        {
            return "";
        }
        else
        {
            return codSim;
        }
    }

    /**
     * Sets the value of the attribute codSim. <br>
     * If the parameter is null the attribute is set to NULL. <br>
     * @param _codSim New value of the attribute codSim.
     */
    public void setCodSim(String _codSim)
    {
        codSim = _codSim;
        __flagsMod |= 32;
        __flagsNul
                = (short) (codSim == null ? (__flagsNul | 32)
                : (__flagsNul & 0xFFDF))
                ;
    }

    /**
     * Sets NULL to the attribute codSim. <br>
     */
    public void setNullCodSim()
    {
        codSim = null;
        __flagsMod |= 32;
        __flagsNul |= 32;
    }

    /**
     * Returns true if the attribute codSim is NULL <br>
     * @return <CODE>true</CODE> if the attribute codSim is NULL; else <CODE>false</CODE>.
     */
    public boolean isNullCodSim()
    {
        return (__flagsNul & 32) != 0;
    }

    private java.sql.Timestamp fecSimTs;
    /**
     * Returns the value of the attribute fecSimTs conceptually. <br>
     * @return  Value of the attribute fecSimTs.
     */
    public java.sql.Timestamp getFecSimTs()
    {
        return fecSimTs;
    }

    /**
     * Sets the value of the attribute fecSimTs. <br>
     * @param _fecSimTs New value of the attribute fecSimTs.
     */
    public void setFecSimTs(java.sql.Timestamp _fecSimTs)
    {
        fecSimTs = _fecSimTs;
        __flagsMod |= 64;
        __flagsNul
                = (short) (fecSimTs == null ? (__flagsNul | 64)
                : (__flagsNul & 0xFFBF))
                ;
    }

    /**
     * Sets NULL to the attribute fecSimTs. <br>
     */
    public void setNullFecSimTs()
    {
        fecSimTs = null;
        __flagsMod |= 64;
        __flagsNul |= 64;
    }

    /**
     * Returns true if the attribute fecSimTs is NULL <br>
     * @return <CODE>true</CODE> if the attribute fecSimTs is NULL; else <CODE>false</CODE>.
     */
    public boolean isNullFecSimTs()
    {
        return (__flagsNul & 64) != 0;
    }

    private java.sql.Timestamp fecSimUpdateTs;
    /**
     * Returns the value of the attribute fecSimUpdateTs conceptually. <br>
     * @return  Value of the attribute fecSimUpdateTs.
     */
    public java.sql.Timestamp getFecSimUpdateTs()
    {
        return fecSimUpdateTs;
    }

    /**
     * Sets the value of the attribute fecSimUpdateTs. <br>
     * @param _fecSimUpdateTs New value of the attribute fecSimUpdateTs.
     */
    public void setFecSimUpdateTs(java.sql.Timestamp _fecSimUpdateTs)
    {
        fecSimUpdateTs = _fecSimUpdateTs;
        __flagsMod |= 128;
        __flagsNul
                = (short) (fecSimUpdateTs == null ? (__flagsNul | 128)
                : (__flagsNul & 0xFF7F))
                ;
    }

    /**
     * Sets NULL to the attribute fecSimUpdateTs. <br>
     */
    public void setNullFecSimUpdateTs()
    {
        fecSimUpdateTs = null;
        __flagsMod |= 128;
        __flagsNul |= 128;
    }

    /**
     * Returns true if the attribute fecSimUpdateTs is NULL <br>
     * @return <CODE>true</CODE> if the attribute fecSimUpdateTs is NULL; else <CODE>false</CODE>.
     */
    public boolean isNullFecSimUpdateTs()
    {
        return (__flagsNul & 128) != 0;
    }

    private Date createDate;

    /**
     * Returns the value of the attribute createDate conceptually. <br>
     * @return  Value of the attribute createDate.
     */
    public Date getCreateDate()
    {
        return createDate;
    }
    
    /**
     * Sets the value of the attribute createDate. <br>
     * The time is removed from the date
     * @param _createDate New value of the attribute createDate.
     */
    public void setCreateDate(Date _createDate)
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        __flagsMod |= 256;
        __flagsNul
                = (short) (createDate == null ? (__flagsNul | 256)
                : (__flagsNul & 0xFEFF))
                ;
    }

    /**
    * Sets the value of the attribute createDate. <br>
    * The time is preserved
    * @param _createDate New value of the attribute createDate.
    */
   public void setCreateDateExtended(Date _createDate)
   {
       createDate = _createDate;
       __flagsMod |= 256;
       __flagsNul
               = (short) (createDate == null ? (__flagsNul | 256)
               : (__flagsNul & 0xFEFF))
               ;
   }

   /**
     * Sets NULL to the attribute createDate. <br>
     */
    public void setNullCreateDate()
    {
        createDate = null;
        __flagsMod |= 256;
        __flagsNul |= 256;
    }

    /**
     * Returns true if the attribute createDate is NULL <br>
     * @return <CODE>true</CODE> if the attribute createDate is NULL; else <CODE>false</CODE>.
     */
    public boolean isNullCreateDate()
    {
        return (__flagsNul & 256) != 0;
    }

    private Date updateDate;

    /**
     * Returns the value of the attribute updateDate conceptually. <br>
     * @return  Value of the attribute updateDate.
     */
    public Date getUpdateDate()
    {
        return updateDate;
    }

    /**
     * Sets the value of the attribute updateDate. <br>
     * The time is removed from the date
     * @param _updateDate New value of the attribute updateDate.
     */
    public void setUpdateDate(Date _updateDate)
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        __flagsMod |= 512;
        __flagsNul
                = (short) (updateDate == null ? (__flagsNul | 512)
                : (__flagsNul & 0xFDFF))
                ;
    }

    /**
     * Sets the value of the attribute updateDate. <br>
     * The time is preserved
     * @param _updateDate New value of the attribute updateDate.
     */
    public void setUpdateDateExtended(Date _updateDate)
    {
        updateDate = _updateDate;
        __flagsMod |= 512;
        __flagsNul
                = (short) (updateDate == null ? (__flagsNul | 512)
                : (__flagsNul & 0xFDFF))
                ;
    }

   /**
     * Sets NULL to the attribute updateDate. <br>
     */
    public void setNullUpdateDate()
    {
        updateDate = null;
        __flagsMod |= 512;
        __flagsNul |= 512;
    }

    /**
     * Returns true if the attribute updateDate is NULL <br>
     * @return <CODE>true</CODE> if the attribute updateDate is NULL; else <CODE>false</CODE>.
     */
    public boolean isNullUpdateDate()
    {
        return (__flagsNul & 512) != 0;
    }

    private String updateUser;
    /**
     * Returns the value of the attribute updateUser conceptually. <br>
     * @return  Value of the attribute updateUser.
     */
    public String getUpdateUser()
    {
        if(updateUser == null)
        {
            return "";
        }
        else if(updateUser.equals("null"))
        {
            return "";
        }
        else
        {
            return updateUser;
        }
    }

    /**
     * Sets the value of the attribute updateUser. <br>
     * If the parameter is null the attribute is set to NULL. <br>
     * @param _updateUser New value of the attribute updateUser.
     */
    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;
        __flagsMod |= 1024;
        __flagsNul
                = (short) (updateUser == null ? (__flagsNul | 1024)
                : (__flagsNul & 0xFBFF))
                ;
    }

    /**
     * Sets NULL to the attribute updateUser. <br>
     */
    public void setNullUpdateUser()
    {
        updateUser = null;
        __flagsMod |= 1024;
        __flagsNul |= 1024;
    }

    /**
     * Returns true if the attribute updateUser is NULL <br>
     * @return <CODE>true</CODE> if the attribute updateUser is NULL; else <CODE>false</CODE>.
     */
    public boolean isNullUpdateUser()
    {
        return (__flagsNul & 1024) != 0;
    }

    private String updateProgram;
    /**
     * Returns the value of the attribute updateProgram conceptually. <br>
     * @return  Value of the attribute updateProgram.
     */
    public String getUpdateProgram()
    {
        if(updateProgram == null)
        {
            return "";
        }
        else if(updateProgram.equals("null"))
        {
            return "";
        }
        else
        {
            return updateProgram;
        }
    }

    /**
     * Sets the value of the attribute updateProgram. <br>
     * If the parameter is null the attribute is set to NULL. <br>
     * @param _updateProgram New value of the attribute updateProgram.
     */
    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        __flagsMod |= 2048;
        __flagsNul
                = (short) (updateProgram == null ? (__flagsNul | 2048)
                : (__flagsNul & 0xF7FF))
                ;
    }

    /**
     * Sets NULL to the attribute updateProgram. <br>
     */
    public void setNullUpdateProgram()
    {
        updateProgram = null;
        __flagsMod |= 2048;
        __flagsNul |= 2048;
    }

    /**
     * Returns true if the attribute updateProgram is NULL <br>
     * @return <CODE>true</CODE> if the attribute updateProgram is NULL; else <CODE>false</CODE>.
     */
    public boolean isNullUpdateProgram()
    {
        return (__flagsNul & 2048) != 0;
    }

    private long optimistLock;
    /**
     * Returns the value of the attribute optimistLock conceptually. <br>
     * @return  Value of the attribute optimistLock.
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Sets the value of the attribute optimistLock. <br>
     * @param _optimistLock New value of the attribute optimistLock.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        __flagsMod |= 4096;
        __flagsNul &= 0xEFFF;
    }

    /**
     * Sets NULL to the attribute optimistLock. <br>
     */
    public void setNullOptimistLock()
    {
        optimistLock = 0;
        __flagsMod |= 4096;
        __flagsNul |= 4096;
    }

    /**
     * Sums optimistLock for a set of records (specified by a WHERE string).
     * @param  _connection The database connection
     * @param _where The where clause criteria.
     * @return The sumatory. 0 if no record is found.
     * @throws SQLException In case of database error.
     */
    public static double sumOptimistLock(Connection _connection,
            String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Returns true if the attribute optimistLock is NULL <br>
     * @return <CODE>true</CODE> if the attribute optimistLock is NULL; else <CODE>false</CODE>.
     */
    public boolean isNullOptimistLock()
    {
        return (__flagsNul & 4096) != 0;
    }

    /**
     * Returns a copy of the object. <br>
     * @return A copy of the object.
     */
    public CenmanRpSimAudit copy()
    {
        CenmanRpSimAudit newObj = new CenmanRpSimAudit();
        if
                ( (__flagsNul & 1) != 0)
        {
            newObj.setNullIdRpAuditSim();
        }
        else
        {
            newObj.setIdRpAuditSim(this.getIdRpAuditSim());
        }
        if
                ( (__flagsNul & 2) != 0)
        {
            newObj.setNullCodUsuario();
        }
        else
        {
            newObj.setCodUsuario(this.getCodUsuario());
        }
        if
                ( (__flagsNul & 4) != 0)
        {
            newObj.setNullIdRevision();
        }
        else
        {
            newObj.setIdRevision(this.getIdRevision());
        }
        if
                ( (__flagsNul & 8) != 0)
        {
            newObj.setNullCodRevision();
        }
        else
        {
            newObj.setCodRevision(this.getCodRevision());
        }
        if
                ( (__flagsNul & 16) != 0)
        {
            newObj.setNullDesSim();
        }
        else
        {
            newObj.setDesSim(this.getDesSim());
        }
        if
                ( (__flagsNul & 32) != 0)
        {
            newObj.setNullCodSim();
        }
        else
        {
            newObj.setCodSim(this.getCodSim());
        }
        if
                ( (__flagsNul & 64) != 0)
        {
            newObj.setNullFecSimTs();
        }
        else
        {
            newObj.setFecSimTs(this.getFecSimTs());
        }
        if
                ( (__flagsNul & 128) != 0)
        {
            newObj.setNullFecSimUpdateTs();
        }
        else
        {
            newObj.setFecSimUpdateTs(this.getFecSimUpdateTs());
        }
        if
                ( (__flagsNul & 256) != 0)
        {
            newObj.setNullCreateDate();
        }
        else
        {
            newObj.setCreateDate(this.getCreateDate());
        }
        if
                ( (__flagsNul & 512) != 0)
        {
            newObj.setNullUpdateDate();
        }
        else
        {
            newObj.setUpdateDate(this.getUpdateDate());
        }
        if
                ( (__flagsNul & 1024) != 0)
        {
            newObj.setNullUpdateUser();
        }
        else
        {
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if
                ( (__flagsNul & 2048) != 0)
        {
            newObj.setNullUpdateProgram();
        }
        else
        {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if
                ( (__flagsNul & 4096) != 0)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        return newObj;
    }

    protected void resetModifiedFlags()
    {
        __flagsMod &= 0xFFFE;
        __flagsMod &= 0xFFFD;
        __flagsMod &= 0xFFFB;
        __flagsMod &= 0xFFF7;
        __flagsMod &= 0xFFEF;
        __flagsMod &= 0xFFDF;
        __flagsMod &= 0xFFBF;
        __flagsMod &= 0xFF7F;
        __flagsMod &= 0xFEFF;
        __flagsMod &= 0xFDFF;
        __flagsMod &= 0xFBFF;
        __flagsMod &= 0xF7FF;
        __flagsMod &= 0xEFFF;
    }

    protected void setModifiedFlags()
    {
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
     * Performs an insert in the database.
     * @param _connection A valid connection to the database.
     * @return It returns true always except if an SQLException is thrown.
     * @throws SQLException In case of any error.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(189);
        StringBuffer strValues = new StringBuffer(39);
        PreparedStatement ps = null;
        char cFirstTime = ' ';
        int iIndex;
        if ( (__flagsMod & 1) != 0)
        {
            strColumns.append(cFirstTime).append('"').
                    append("ID_RP_AUDIT_SIM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ( (__flagsMod & 2) != 0)
        {
            strColumns.append(cFirstTime).append('"').
                    append("COD_USUARIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ( (__flagsMod & 4) != 0)
        {
            strColumns.append(cFirstTime).append('"').
                    append("ID_REVISION").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ( (__flagsMod & 8) != 0)
        {
            strColumns.append(cFirstTime).append('"').
                    append("COD_REVISION").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ( (__flagsMod & 16) != 0)
        {
            strColumns.append(cFirstTime).append('"').
                    append("DES_SIM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ( (__flagsMod & 32) != 0)
        {
            strColumns.append(cFirstTime).append('"').
                    append("COD_SIM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ( (__flagsMod & 64) != 0)
        {
            strColumns.append(cFirstTime).append('"').
                    append("FEC_SIM_TS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ( (__flagsMod & 128) != 0)
        {
            strColumns.append(cFirstTime).append('"').
                    append("FEC_SIM_UPDATE_TS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ( (__flagsMod & 256) != 0)
        {
            strColumns.append(cFirstTime).append('"').
                    append("CREATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ( (__flagsMod & 512) != 0)
        {
            strColumns.append(cFirstTime).append('"').
                    append("UPDATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ( (__flagsMod & 1024) != 0)
        {
            strColumns.append(cFirstTime).append('"').
                    append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ( (__flagsMod & 2048) != 0)
        {
            strColumns.append(cFirstTime).append('"').
                    append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").
                append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(43 + strColumns.length() +
                strValues.length());
        strSentence.append("INSERT INTO ").append("CENMAN_RP_SIM_AUDIT").
                append("(").append(strColumns).append(") VALUES (").
                append(strValues).append(")");
        iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if
                    ( (__flagsMod & 1) != 0)
            {
                if
                        ( (__flagsNul & 1) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idRpAuditSim);
                }
                iIndex++;
            }
            if
                    ( (__flagsMod & 2) != 0)
            {
                if
                        ( (__flagsNul & 2) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codUsuario);
                }
                iIndex++;
            }
            if
                    ( (__flagsMod & 4) != 0)
            {
                if
                        ( (__flagsNul & 4) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idRevision);
                }
                iIndex++;
            }
            if
                    ( (__flagsMod & 8) != 0)
            {
                if
                        ( (__flagsNul & 8) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codRevision);
                }
                iIndex++;
            }
            if
                    ( (__flagsMod & 16) != 0)
            {
                if
                        ( (__flagsNul & 16) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, desSim);
                }
                iIndex++;
            }
            if
                    ( (__flagsMod & 32) != 0)
            {
                if
                        ( (__flagsNul & 32) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codSim);
                }
                iIndex++;
            }
            if
                    ( (__flagsMod & 64) != 0)
            {
                if
                        ( (__flagsNul & 64) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                }
                else
                {
                    ps.setTimestamp(iIndex, fecSimTs);
                }
                iIndex++;
            }
            if
                    ( (__flagsMod & 128) != 0)
            {
                if
                        ( (__flagsNul & 128) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                }
                else
                {
                    ps.setTimestamp(iIndex, fecSimUpdateTs);
                }
                iIndex++;
            }
            if
                    ( (__flagsMod & 256) != 0)
            {
                if
                        ( (__flagsNul & 256) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex,
                            new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if
                    ( (__flagsMod & 512) != 0)
            {
                if
                        ( (__flagsNul & 512) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex,
                            new java.sql.Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if
                    ( (__flagsMod & 1024) != 0)
            {
                if
                        ( (__flagsNul & 1024) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if
                    ( (__flagsMod & 2048) != 0)
            {
                if
                        ( (__flagsNul & 2048) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts ALL the fields of the object, regardless of the modified flags.
     * @param _connection A valid connection to the database.
     * @return It returns true always except if an SQLException is thrown.
     * @throws SQLException In case of any error.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex;
        try
        {
            ps = _connection.prepareStatement(
                    "INSERT INTO CENMAN_RP_SIM_AUDIT(ID_RP_AUDIT_SIM,COD_USUARIO,ID_REVISION,COD_REVISION,DES_SIM,COD_SIM,FEC_SIM_TS,FEC_SIM_UPDATE_TS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
            iIndex = 1;
            if
                    ( (__flagsNul & 1) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idRpAuditSim);
            }
            iIndex++;
            if
                    ( (__flagsNul & 2) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codUsuario);
            }
            iIndex++;
            if
                    ( (__flagsNul & 4) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idRevision);
            }
            iIndex++;
            if
                    ( (__flagsNul & 8) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codRevision);
            }
            iIndex++;
            if
                    ( (__flagsNul & 16) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, desSim);
            }
            iIndex++;
            if
                    ( (__flagsNul & 32) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codSim);
            }
            iIndex++;
            if
                    ( (__flagsNul & 64) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
            }
            else
            {
                ps.setTimestamp(iIndex,
                        new java.sql.Timestamp(fecSimTs.getTime()));
            }
            iIndex++;
            if
                    ( (__flagsNul & 128) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
            }
            else
            {
                ps.setTimestamp(iIndex,
                        new java.sql.Timestamp(fecSimUpdateTs.getTime()));
            }
            iIndex++;
            if
                    ( (__flagsNul & 256) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex,
                        new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
            if
                    ( (__flagsNul & 512) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex,
                        new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if
                    ( (__flagsNul & 1024) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if
                    ( (__flagsNul & 2048) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Performs an update in the database.
     * @param _connection A valid connection to the database.
     * @return It returns true always except if an SQLException is thrown or
     * the register was corrupted and GcgcCorruptedRegisterException is thrown
     **/
    public boolean update(Connection _connection) throws SQLException,
            GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(215);
        StringBuffer strSentence;
        PreparedStatement psUpdate;
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        int iIndex;
        long lNextOptimistLock = 1;
        if ( (__flagsMod & 1) != 0)
        {
            strSet.append(cFirstTime).append("ID_RP_AUDIT_SIM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( (__flagsMod & 2) != 0)
        {
            strSet.append(cFirstTime).append("COD_USUARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( (__flagsMod & 4) != 0)
        {
            strSet.append(cFirstTime).append("ID_REVISION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( (__flagsMod & 8) != 0)
        {
            strSet.append(cFirstTime).append("COD_REVISION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( (__flagsMod & 16) != 0)
        {
            strSet.append(cFirstTime).append("DES_SIM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( (__flagsMod & 32) != 0)
        {
            strSet.append(cFirstTime).append("COD_SIM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( (__flagsMod & 64) != 0)
        {
            strSet.append(cFirstTime).append("FEC_SIM_TS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( (__flagsMod & 128) != 0)
        {
            strSet.append(cFirstTime).append("FEC_SIM_UPDATE_TS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( (__flagsMod & 256) != 0)
        {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( (__flagsMod & 512) != 0)
        {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( (__flagsMod & 1024) != 0)
        {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( (__flagsMod & 2048) != 0)
        {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate)
        {
            strSentence = new StringBuffer(75 + strSet.length());
            strSentence.append("UPDATE CENMAN_RP_SIM_AUDIT SET ").append(
                    strSet);
            strSentence.append(" WHERE ID_RP_AUDIT_SIM=? AND OPTIMIST_LOCK=?");
            psUpdate = null;
            iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if
                        ( (__flagsMod & 1) != 0)
                {
                    if
                            ( (__flagsNul & 1) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, idRpAuditSim);
                    }
                    iIndex++;
                }
                if
                        ( (__flagsMod & 2) != 0)
                {
                    if
                            ( (__flagsNul & 2) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codUsuario);
                    }
                    iIndex++;
                }
                if
                        ( (__flagsMod & 4) != 0)
                {
                    if
                            ( (__flagsNul & 4) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, idRevision);
                    }
                    iIndex++;
                }
                if
                        ( (__flagsMod & 8) != 0)
                {
                    if
                            ( (__flagsNul & 8) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codRevision);
                    }
                    iIndex++;
                }
                if
                        ( (__flagsMod & 16) != 0)
                {
                    if
                            ( (__flagsNul & 16) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, desSim);
                    }
                    iIndex++;
                }
                if
                        ( (__flagsMod & 32) != 0)
                {
                    if
                            ( (__flagsNul & 32) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codSim);
                    }
                    iIndex++;
                }
                if
                        ( (__flagsMod & 64) != 0)
                {
                    if
                            ( (__flagsNul & 64) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, fecSimTs);
                    }
                    iIndex++;
                }
                if
                        ( (__flagsMod & 128) != 0)
                {
                    if
                            ( (__flagsNul & 128) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, fecSimUpdateTs);
                    }
                    iIndex++;
                }
                if
                        ( (__flagsMod & 256) != 0)
                {
                    if
                            ( (__flagsNul & 256) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,
                                new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if
                        ( (__flagsMod & 512) != 0)
                {
                    if
                            ( (__flagsNul & 512) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,
                                new java.sql.Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if
                        ( (__flagsMod & 1024) != 0)
                {
                    if
                            ( (__flagsNul & 1024) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if
                        ( (__flagsMod & 2048) != 0)
                {
                    if
                            ( (__flagsNul & 2048) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (optimistLock < 99)
                {
                    lNextOptimistLock = optimistLock + 1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idRpAuditSim);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                if (psUpdate.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException(
                            "No rows updated in table CENMAN_RP_SIM_AUDIT");
                }
            }
            finally
            {
                if (psUpdate != null)
                {
                    psUpdate.close();
                }
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Performs a delete in the database.
     * @param _connection A valid connection to the database.
     * @return It returns true always except if an SQLException is thrown or
     * the register was corrupted and GcgcCorruptedRegisterException is throw
     **/
    public boolean delete(Connection _connection) throws SQLException,
            GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex;
        try
        {
            ps = _connection.prepareStatement(
                    "DELETE FROM CENMAN_RP_SIM_AUDIT WHERE ID_RP_AUDIT_SIM=? AND OPTIMIST_LOCK=?");
            iIndex = 1;
            ps.setLong(iIndex, idRpAuditSim);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENMAN_RP_SIM_AUDIT");
            }
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        /** All flags are marked as modified */
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a non persistence DTO object identified by its persistence identifier.
     * @param _connection A valid connection to the database.
     * @param _idRpAuditSim The identifier to look for.
     * @return If it exists, returns a non persistence DTO object corresponding with the persistent values
     * otherwise it returns null.
     */
    public static CenmanRpSimAudit read(Connection _connection,
                                      long _idRpAuditSim) throws SQLException
    {
        CenmanRpSimAudit refCenmanRpSimAudit = new CenmanRpSimAudit();
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idRpAuditSim);
        iIndex++;
        rs = ps.executeQuery();
        if (rs.next())
        {
            refCenmanRpSimAudit.loadResultSet(rs);
        }
        else
        {
            refCenmanRpSimAudit = null;
        }
        ps.close();
        return refCenmanRpSimAudit;
    }

    /**
     * Loads into object the actual row in the result set.
     * @param _rs ResultSet to get the data from.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        idRpAuditSim = _rs.getLong("ID_RP_AUDIT_SIM");
        __flagsNul
                = (short) (_rs.wasNull() ? (__flagsNul | 1) : (__flagsNul & 0xFFFE));
        codUsuario = _rs.getString("COD_USUARIO");
        __flagsNul
                = (short) (_rs.wasNull() ? (__flagsNul | 2) : (__flagsNul & 0xFFFD));
        idRevision = _rs.getLong("ID_REVISION");
        __flagsNul
                = (short) (_rs.wasNull() ? (__flagsNul | 4) : (__flagsNul & 0xFFFB));
        codRevision = _rs.getString("COD_REVISION");
        __flagsNul
                = (short) (_rs.wasNull() ? (__flagsNul | 8) : (__flagsNul & 0xFFF7));
        desSim = _rs.getString("DES_SIM");
        __flagsNul
                = (short) (_rs.wasNull() ? (__flagsNul | 16) : (__flagsNul & 0xFFEF));
        codSim = _rs.getString("COD_SIM");
        __flagsNul
                = (short) (_rs.wasNull() ? (__flagsNul | 32) : (__flagsNul & 0xFFDF));
        if (_rs.getTimestamp("FEC_SIM_TS") != null)
        {
            fecSimTs = _rs.getTimestamp("FEC_SIM_TS");
        }
        else
        {
            fecSimTs = null;
        }
        __flagsNul
                = (short) (_rs.wasNull() ? (__flagsNul | 64) : (__flagsNul & 0xFFBF));
        if (_rs.getTimestamp("FEC_SIM_UPDATE_TS") != null)
        {
            fecSimUpdateTs = _rs.getTimestamp("FEC_SIM_UPDATE_TS");
        }
        else
        {
            fecSimUpdateTs = null;
        }
        __flagsNul
                = (short) (_rs.wasNull() ? (__flagsNul | 128) : (__flagsNul & 0xFF7F));
        if (_rs.getDate("CREATE_DATE") != null)
        {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else
        {
            createDate = null;
        }
        __flagsNul
                = (short) (_rs.wasNull() ? (__flagsNul | 256) : (__flagsNul & 0xFEFF));
        if (_rs.getDate("UPDATE_DATE") != null)
        {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        }
        else
        {
            updateDate = null;
        }
        __flagsNul
                = (short) (_rs.wasNull() ? (__flagsNul | 512) : (__flagsNul & 0xFDFF));
        updateUser = _rs.getString("UPDATE_USER");
        __flagsNul
                = (short) (_rs.wasNull() ? (__flagsNul | 1024) : (__flagsNul & 0xFBFF));
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        __flagsNul
                = (short) (_rs.wasNull() ? (__flagsNul | 2048) : (__flagsNul & 0xF7FF));
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        __flagsNul
                = (short) (_rs.wasNull() ? (__flagsNul | 4096) : (__flagsNul & 0xEFFF));
        resetModifiedFlags();
    }

    /**
     * Returns a Vector object with all persistence DTO objects in table.
     * @param _connection A valid connection to the database.
     * @param _where query Where clause (optional, it can be null).
     * @param _sort query Order by clause (optional, null is not sorted).
     * @return A Vector object with all persistence DTO objects in table.
     * @throws SQLException if any error on the query occurs.
     */
    public static Vector search(Connection _connection, String _where,
                                  String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAN_RP_SIM_AUDIT ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanRpSimAudites = new Vector();
        while (ls_rs.next())
        {
            CenmanRpSimAudit myCenmanRpSimAudit = new CenmanRpSimAudit();
            myCenmanRpSimAudit.loadResultSet(ls_rs);
            myCenmanRpSimAudites.addElement(myCenmanRpSimAudit);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanRpSimAudites;
    }

    /**
     * Returns an ISQLIterator object that allows a forward only iteration over all
     persistence DTO objects in table.
     * @param _connection A valid connection to the database.
     * @param _where query Where clause (optional, it can be null).
     * @param _sort query Order by clause (optional, null is not sorted).
     * @return An ISQLIterator object that allows a forward only iteration over all
     persistence DTO objects in table.
     * @throws SQLException if any error on the query occurs.
     */
    public static ISQLIterator searchIterator(Connection _connection,
            String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAN_RP_SIM_AUDIT ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanRpSimAudites = new SQLIterator(ls_rs);
        return itCenmanRpSimAudites;
    }

    /**
     * Returns the number of persistence DTO objects in table that match the given criteria.
     * @param _connection A valid connection to the database.
     * @param _where The where clause criteria (optional, it can be null).
     * @return The number of persistence DTO objects in table that match the given criteria.
     * @throws SQLException if any error on the query occurs.
     */
    public static long countByCriteria(Connection _connection,
                                       String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_SIM_AUDIT ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        long ll_recordCount;
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    private static double sumByCriteria(Connection _connection,
                                        String _where, String _columnName) throws
            SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_SIM_AUDIT ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        double ld_sumatory;
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    private static Object functionByCriteria(Connection _connection,
                                             String _where, String _columnName,
                                             String _function) throws
            SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName +
                       ") AS CALCULATION FROM CENMAN_RP_SIM_AUDIT ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        Object obj_result;
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal) obj_result).
                                        doubleValue());
            }
            else if (obj_result instanceof java.sql.Timestamp)
            {
                obj_result = new Date( ( (java.sql.Timestamp) obj_result).
                                          getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns the greatest value for a field in a of persistence DTO objects in table that match the given criteria.
     * @param _connection The database connection
     * @param _where The where clause criteria.
     * @param _columnName The column to get the max value for.
     * @return The greatest value for the field. null is not found.
     * @throws SQLException In case of database error.
     */
    public static Object maxByCriteria(Connection _connection, String _where,
                                       String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the smalles value for a field in a of persistence DTO objects in table that match the given criteria.
     * @param _connection The database connection
     * @param _where The where clause criteria.
     * @param _columnName The column to get the min value for.
     * @return The smalles value for the field. null if not found.
     * @throws SQLException In case of database error.
     */
    public static Object minByCriteria(Connection _connection, String _where,
                                       String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Generates a new persistence identifier for this object, using a connection to the database.
     * @param _connection A valid connection to the database.
     */
    public void newId(Connection _connection) throws SQLException
    {
        setIdRpAuditSim(SequenceGeneratorManager.getInstance().
                        getDefaultGenerator().
                        getSequence("CENMAN_SEQ_RP_SIM_AUDIT",
                                    this.getClass().getName(), _connection));
    }

    /**
     * Generates a new persistence identifier for this object, using a pool connection to the database.
     */
    public void newId() throws SQLException
    {
        Pool refPool = Pool.getInstance();
        java.sql.Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            if (conn != null)
            {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * This class implements ISQLIterator interface
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        public Object next() throws SQLException
        {
            CenmanRpSimAudit myCenmanRpSimAudit;
            if (hasNext())
            {
                myCenmanRpSimAudit = new CenmanRpSimAudit();
                myCenmanRpSimAudit.loadResultSet(rs);
                ne = rs.next();
                return myCenmanRpSimAudit;
            }
            else
            {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }

    /**
     * Flags for Null and Modified values.
     * Organized in a bitmap, flag on => Null or Modified.
     * From right to left are the respective bit fields.
     */
    private short __flagsNul = -1;
    private short __flagsMod = 0;

}
