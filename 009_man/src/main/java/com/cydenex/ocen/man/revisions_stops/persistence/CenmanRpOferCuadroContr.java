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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/** TABLE "CENMAN_RP_OFER_CUADRO_CONTR"
*/
public class CenmanRpOferCuadroContr
{
    /** Statements to access to the database. */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_OFER_CUADRO_CONTR"
            +"("
            		+"ID_CUADRO_CONTR,"
            		+"CREATE_DATE,"
            		+"UPDATE_DATE,"
            		+"UPDATE_USER,"
            		+"UPDATE_PROGRAM,"
            		+"ID_OFER_CUADRO,"
            		+"ID_OFER_CONTRAT,"
            		+"IMP_HORA,"
            		+"OPTIMIST_LOCK"
            +") VALUES(?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENMAN_RP_OFER_CUADRO_CONTR WHERE ID_CUADRO_CONTR=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENMAN_RP_OFER_CUADRO_CONTR WHERE ID_CUADRO_CONTR=?";

    /** ID_CUADRO_CONTR numeric */
    private long idCuadroContr;
    /** CREATE_DATE date */
    private Date createDate;
    /** UPDATE_DATE date */
    private Date updateDate;
    /** UPDATE_USER varchar */
    private String updateUser;
    /** UPDATE_PROGRAM varchar */
    private String updateProgram;
    /** OPTIMIST_LOCK numeric */
    private long optimistLock;
    /** ID_OFER_CUADRO numeric */
    private long idOferCuadro;
    /** ID_OFER_CONTRAT numeric */
    private long idOferContrat;
    /** IMP_HORA numeric */
    private double impHora;

    /** Bit mask for null values.
     *  If the bit is 1 the field is null.
     */
    private short __flagsNul = (short)0xFFFF;

    /** Bit mask for modified values.
     *  If the bit is 1 the field is modified.
     */
    private short __flagsMod = 0;


    /** Gets the value ID_CUADRO_CONTR.
     *  Id de cuadro de horas
     * @return ID_CUADRO_CONTR The value.
     */
    public long getIdCuadroContr()
    {
        return idCuadroContr;
    }
    /** Sets the value for ID_CUADRO_CONTR.
     *  Id de cuadro de horas
     * @param _idCuadroContr The new value.
     */
    public void setIdCuadroContr(long _idCuadroContr)
    {
        idCuadroContr = _idCuadroContr;
        __flagsMod |= 0x0001;
        __flagsNul &= ~0x0001;
    }
    /** Sets the value to null for ID_CUADRO_CONTR. */
    public void setNullIdCuadroContr()
    {
        idCuadroContr = 0;
        __flagsMod |= 0x0001;
        __flagsNul |= 0x0001;
    }
    /** Summatory of the field ID_CUADRO_CONTR
    @param _connection Database handle used to make the query
    @param _where Criteria to determine witch records are included in the summatory. The "where" word is not included.
    @return The result of the summatory
    @exception SQLException If it happens some error accesing to the database */
    public static double sumIdCuadroContr(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_CUADRO_CONTR");
    }
    /** Returns true if ID_CUADRO_CONTR is null.
     *  Id de cuadro de horas
     * @return true if ID_CUADRO_CONTR is null, false otherwise.
     */
    public boolean isNullIdCuadroContr()
    {
        return (__flagsNul & 0x0001) != 0;
    }

    /** Gets the value CREATE_DATE.
     *  Fecha de creación
     * @return CREATE_DATE The value.
     */
    public Date getCreateDate()
    {
        return createDate;
    }
    /** Sets the value for CREATE_DATE.
     *  Fecha de creación
     * @param _createDate The new value.
     */
    public void setCreateDate(Date _createDate)
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        __flagsMod |= 0x0002;
        __flagsNul = (short)(createDate == null?__flagsNul|0x0002:__flagsNul&~0x0002);
    }
    /** This is an extension of setCreateDate(Date) method.
     * The only diference with setCreateDate(Date) is that the value of _createDate is kept as given,
     * so it won't only have the date, but also the time.
     */
    public void setCreateDateExtended(Date _createDate)
    {
        createDate=_createDate;
        __flagsMod |= 0x0002;
        __flagsNul = (short)(createDate == null?__flagsNul|0x0002:__flagsNul&~0x0002);
    }
    /** Sets the value to null for CREATE_DATE. */
    public void setNullCreateDate()
    {
        createDate = null;
        __flagsMod |= 0x0002;
        __flagsNul |= 0x0002;
    }
    /** Returns true if CREATE_DATE is null.
     *  Fecha de creación
     * @return true if CREATE_DATE is null, false otherwise.
     */
    public boolean isNullCreateDate()
    {
        return (__flagsNul & 0x0002) != 0;
    }

    /** Gets the value UPDATE_DATE.
     *  Fecha de actualización
     * @return UPDATE_DATE The value.
     */
    public Date getUpdateDate()
    {
        return updateDate;
    }
    /** Sets the value for UPDATE_DATE.
     *  Fecha de actualización
     * @param _updateDate The new value.
     */
    public void setUpdateDate(Date _updateDate)
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        __flagsMod |= 0x0004;
        __flagsNul = (short)(updateDate == null?__flagsNul|0x0004:__flagsNul&~0x0004);
    }
    /** This is an extension of setUpdateDate(Date) method.
     * The only diference with setUpdateDate(Date) is that the value of _updateDate is kept as given,
     * so it won't only have the date, but also the time.
     */
    public void setUpdateDateExtended(Date _updateDate)
    {
        updateDate=_updateDate;
        __flagsMod |= 0x0004;
        __flagsNul = (short)(updateDate == null?__flagsNul|0x0004:__flagsNul&~0x0004);
    }
    /** Sets the value to null for UPDATE_DATE. */
    public void setNullUpdateDate()
    {
        updateDate = null;
        __flagsMod |= 0x0004;
        __flagsNul |= 0x0004;
    }
    /** Returns true if UPDATE_DATE is null.
     *  Fecha de actualización
     * @return true if UPDATE_DATE is null, false otherwise.
     */
    public boolean isNullUpdateDate()
    {
        return (__flagsNul & 0x0004) != 0;
    }

    /** Gets the value UPDATE_USER.
     *  Usuario de actualización
     * @return UPDATE_USER The value.
     */
    public String getUpdateUser()
    {
        if (updateUser == null)
        {
            return "";
        }
        else if (updateUser.equals("null"))
        {
            return "";
        }
        return updateUser;
    }
    /** Sets the value for UPDATE_USER.
     *  Usuario de actualización
     * @param _updateUser The new value.
     */
    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;
        __flagsMod |= 0x0008;
        __flagsNul = (short)(updateUser == null?__flagsNul|0x0008:__flagsNul&~0x0008);
    }
    /** Sets the value to null for UPDATE_USER. */
    public void setNullUpdateUser()
    {
        updateUser = null;
        __flagsMod |= 0x0008;
        __flagsNul |= 0x0008;
    }
    /** Returns true if UPDATE_USER is null.
     *  Usuario de actualización
     * @return true if UPDATE_USER is null, false otherwise.
     */
    public boolean isNullUpdateUser()
    {
        return (__flagsNul & 0x0008) != 0;
    }

    /** Gets the value UPDATE_PROGRAM.
     *  Programa de actualización
     * @return UPDATE_PROGRAM The value.
     */
    public String getUpdateProgram()
    {
        if (updateProgram == null)
        {
            return "";
        }
        else if (updateProgram.equals("null"))
        {
            return "";
        }
        return updateProgram;
    }
    /** Sets the value for UPDATE_PROGRAM.
     *  Programa de actualización
     * @param _updateProgram The new value.
     */
    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        __flagsMod |= 0x0010;
        __flagsNul = (short)(updateProgram == null?__flagsNul|0x0010:__flagsNul&~0x0010);
    }
    /** Sets the value to null for UPDATE_PROGRAM. */
    public void setNullUpdateProgram()
    {
        updateProgram = null;
        __flagsMod |= 0x0010;
        __flagsNul |= 0x0010;
    }
    /** Returns true if UPDATE_PROGRAM is null.
     *  Programa de actualización
     * @return true if UPDATE_PROGRAM is null, false otherwise.
     */
    public boolean isNullUpdateProgram()
    {
        return (__flagsNul & 0x0010) != 0;
    }

    /** Gets the value OPTIMIST_LOCK.
     *  Control de concurrencia
     * @return OPTIMIST_LOCK The value.
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }
    /** Sets the value for OPTIMIST_LOCK.
     *  Control de concurrencia
     * @param _optimistLock The new value.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        __flagsMod |= 0x0020;
        __flagsNul &= ~0x0020;
    }
    /** Sets the value to null for OPTIMIST_LOCK. */
    public void setNullOptimistLock()
    {
        optimistLock = 0;
        __flagsMod |= 0x0020;
        __flagsNul |= 0x0020;
    }
    /** Summatory of the field OPTIMIST_LOCK
    @param _connection Database handle used to make the query
    @param _where Criteria to determine witch records are included in the summatory. The "where" word is not included.
    @return The result of the summatory
    @exception SQLException If it happens some error accesing to the database */
    public static double sumOptimistLock(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    /** Returns true if OPTIMIST_LOCK is null.
     *  Control de concurrencia
     * @return true if OPTIMIST_LOCK is null, false otherwise.
     */
    public boolean isNullOptimistLock()
    {
        return (__flagsNul & 0x0020) != 0;
    }

    /** Gets the value ID_OFER_CUADRO.
     *  Id de oferta de mantenimiento
     * @return ID_OFER_CUADRO The value.
     */
    public long getIdOferCuadro()
    {
        return idOferCuadro;
    }
    /** Sets the value for ID_OFER_CUADRO.
     *  Id de oferta de mantenimiento
     * @param _idOferCuadro The new value.
     */
    public void setIdOferCuadro(long _idOferCuadro)
    {
        idOferCuadro = _idOferCuadro;
        __flagsMod |= 0x0040;
        __flagsNul &= ~0x0040;
    }
    /** Sets the value to null for ID_OFER_CUADRO. */
    public void setNullIdOferCuadro()
    {
        idOferCuadro = 0;
        __flagsMod |= 0x0040;
        __flagsNul |= 0x0040;
    }
    /** Summatory of the field ID_OFER_CUADRO
    @param _connection Database handle used to make the query
    @param _where Criteria to determine witch records are included in the summatory. The "where" word is not included.
    @return The result of the summatory
    @exception SQLException If it happens some error accesing to the database */
    public static double sumIdOferCuadro(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_OFER_CUADRO");
    }
    /** Returns true if ID_OFER_CUADRO is null.
     *  Id de oferta de mantenimiento
     * @return true if ID_OFER_CUADRO is null, false otherwise.
     */
    public boolean isNullIdOferCuadro()
    {
        return (__flagsNul & 0x0040) != 0;
    }

    /** Gets the value ID_OFER_CONTRAT.
     *  Id de oferta de contratación
     * @return ID_OFER_CONTRAT The value.
     */
    public long getIdOferContrat()
    {
        return idOferContrat;
    }
    /** Sets the value for ID_OFER_CONTRAT.
     *  Id de oferta de contratación
     * @param _idOferContrat The new value.
     */
    public void setIdOferContrat(long _idOferContrat)
    {
        idOferContrat = _idOferContrat;
        __flagsMod |= 0x0080;
        __flagsNul &= ~0x0080;
    }
    /** Sets the value to null for ID_OFER_CONTRAT. */
    public void setNullIdOferContrat()
    {
        idOferContrat = 0;
        __flagsMod |= 0x0080;
        __flagsNul |= 0x0080;
    }
    /** Summatory of the field ID_OFER_CONTRAT
    @param _connection Database handle used to make the query
    @param _where Criteria to determine witch records are included in the summatory. The "where" word is not included.
    @return The result of the summatory
    @exception SQLException If it happens some error accesing to the database */
    public static double sumIdOferContrat(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_OFER_CONTRAT");
    }
    /** Returns true if ID_OFER_CONTRAT is null.
     *  Id de oferta de contratación
     * @return true if ID_OFER_CONTRAT is null, false otherwise.
     */
    public boolean isNullIdOferContrat()
    {
        return (__flagsNul & 0x0080) != 0;
    }

    /** Gets the value IMP_HORA.
     *  Importes (precio) unitario
     * @return IMP_HORA The value.
     */
    public double getImpHora()
    {
        return impHora;
    }
    /** Sets the value for IMP_HORA.
     *  Importes (precio) unitario
     * @param _impHora The new value.
     */
    public void setImpHora(double _impHora)
    {
        impHora = _impHora;
        __flagsMod |= 0x0100;
        __flagsNul &= ~0x0100;
    }
    /** Sets the value to null for IMP_HORA. */
    public void setNullImpHora()
    {
        impHora = 0;
        __flagsMod |= 0x0100;
        __flagsNul |= 0x0100;
    }
    /** Summatory of the field IMP_HORA
    @param _connection Database handle used to make the query
    @param _where Criteria to determine witch records are included in the summatory. The "where" word is not included.
    @return The result of the summatory
    @exception SQLException If it happens some error accesing to the database */
    public static double sumImpHora(Connection _connection,String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "IMP_HORA");
    }
    /** Returns true if IMP_HORA is null.
     *  Importes (precio) unitario
     * @return true if IMP_HORA is null, false otherwise.
     */
    public boolean isNullImpHora()
    {
        return (__flagsNul & 0x0100) != 0;
    }

    /** Returns a copy of this object.
     * @return the copy of this object
     */
    public CenmanRpOferCuadroContr copy()
    {
        CenmanRpOferCuadroContr newObj = new CenmanRpOferCuadroContr();
        if ((__flagsNul & 0x0001) != 0)
        {
            newObj.setNullIdCuadroContr();
        }
        else
        {
            newObj.setIdCuadroContr(getIdCuadroContr());
        }
        if ((__flagsNul & 0x0002) != 0)
        {
            newObj.setNullCreateDate();
        }
        else
        {
            newObj.setCreateDate(getCreateDate());
        }
        if ((__flagsNul & 0x0004) != 0)
        {
            newObj.setNullUpdateDate();
        }
        else
        {
            newObj.setUpdateDate(getUpdateDate());
        }
        if ((__flagsNul & 0x0008) != 0)
        {
            newObj.setNullUpdateUser();
        }
        else
        {
            newObj.setUpdateUser(getUpdateUser());
        }
        if ((__flagsNul & 0x0010) != 0)
        {
            newObj.setNullUpdateProgram();
        }
        else
        {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if ((__flagsNul & 0x0020) != 0)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock(getOptimistLock());
        }
        if ((__flagsNul & 0x0040) != 0)
        {
            newObj.setNullIdOferCuadro();
        }
        else
        {
            newObj.setIdOferCuadro(getIdOferCuadro());
        }
        if ((__flagsNul & 0x0080) != 0)
        {
            newObj.setNullIdOferContrat();
        }
        else
        {
            newObj.setIdOferContrat(getIdOferContrat());
        }
        if ((__flagsNul & 0x0100) != 0)
        {
            newObj.setNullImpHora();
        }
        else
        {
            newObj.setImpHora(getImpHora());
        }
        return newObj;
    }

    /** Resets the flags of modification for all the fields.
     */
    protected void resetModifiedFlags()
    {
        __flagsMod &= ~0x0001;
        __flagsMod &= ~0x0002;
        __flagsMod &= ~0x0004;
        __flagsMod &= ~0x0008;
        __flagsMod &= ~0x0010;
        __flagsMod &= ~0x0020;
        __flagsMod &= ~0x0040;
        __flagsMod &= ~0x0080;
        __flagsMod &= ~0x0100;
    }

    /** Sets the flags of modification for all the fields.
     */
    protected void setModifiedFlags()
    {
        __flagsMod |= 0x0001;
        __flagsMod |= 0x0002;
        __flagsMod |= 0x0004;
        __flagsMod |= 0x0008;
        __flagsMod |= 0x0010;
        __flagsMod |= 0x0020;
        __flagsMod |= 0x0040;
        __flagsMod |= 0x0080;
        __flagsMod |= 0x0100;
    }

    /** Inserts this object at the database.
    @param _connection Database handle used to make the query
    @return True if success
    @exception SQLException If it happens some error accesing to the database */
    public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(139);
        StringBuffer strValues = new StringBuffer(27);
        char cFirstTime = ' ';

        if ((__flagsMod & 0x0001)!=0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("ID_CUADRO_CONTR").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x0002)!=0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("CREATE_DATE").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x0004)!=0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("UPDATE_DATE").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x0008)!=0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("UPDATE_USER").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x0010)!=0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("UPDATE_PROGRAM").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x0040)!=0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("ID_OFER_CUADRO").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x0080)!=0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("ID_OFER_CONTRAT").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x0100)!=0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("IMP_HORA").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime);
        strColumns.append('\"').append("OPTIMIST_LOCK").append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(51+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAN_RP_OFER_CUADRO_CONTR(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            //Set the sentence parameters
            if ((__flagsMod & 0x0001)!=0)
            {
                if ((__flagsNul & 0x0001)!=0)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,idCuadroContr);
                }
                iIndex++;
            }
            if ((__flagsMod & 0x0002)!=0)
            {
                if ((__flagsNul & 0x0002)!=0)
                {
                    ps.setNull(iIndex,Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if ((__flagsMod & 0x0004)!=0)
            {
                if ((__flagsNul & 0x0004)!=0)
                {
                    ps.setNull(iIndex,Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if ((__flagsMod & 0x0008)!=0)
            {
                if ((__flagsNul & 0x0008)!=0)
                {
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,updateUser);
                }
                iIndex++;
            }
            if ((__flagsMod & 0x0010)!=0)
            {
                if ((__flagsNul & 0x0010)!=0)
                {
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,updateProgram);
                }
                iIndex++;
            }
            if ((__flagsMod & 0x0040)!=0)
            {
                if ((__flagsNul & 0x0040)!=0)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,idOferCuadro);
                }
                iIndex++;
            }
            if ((__flagsMod & 0x0080)!=0)
            {
                if ((__flagsNul & 0x0080)!=0)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,idOferContrat);
                }
                iIndex++;
            }
            if ((__flagsMod & 0x0100)!=0)
            {
                if ((__flagsNul & 0x0100)!=0)
                {
                    ps.setNull(iIndex,Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex,impHora);
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps!=null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }
    /** Inserts all the fields of this object at the database.
    This function doesn't work with serial, identity or equivalent columns,
    the key field(s) must have a value.<BR>
    The insert is made with explicitly indication of all null fields.
    @param _connection Database handle used to make the query
    @return True if success
    @exception SQLException If it happens some error accesing to the database */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            //Set the sentence parameters
            if ((__flagsNul & 0x0001)!=0)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,idCuadroContr);
            }
            iIndex++;
            if ((__flagsNul & 0x0002)!=0)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if ((__flagsNul & 0x0004)!=0)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if ((__flagsNul & 0x0008)!=0)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,updateUser);
            }
            iIndex++;
            if ((__flagsNul & 0x0010)!=0)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,updateProgram);
            }
            iIndex++;
            if ((__flagsNul & 0x0040)!=0)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,idOferCuadro);
            }
            iIndex++;
            if ((__flagsNul & 0x0080)!=0)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,idOferContrat);
            }
            iIndex++;
            if ((__flagsNul & 0x0100)!=0)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex,impHora);
            }
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps!=null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }
    /** Modifies this object at the database.
    Nothing is written when no column has been modified.
    @param _connection Database handle used to make the query
    @return always true
    @exception SQLException If it happens some error accesing to the database
    @exception GcgcCorruptedRegisterException If it was a optimistic lock exception */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(157);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if ((__flagsMod & 0x0001)!=0)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_CUADRO_CONTR").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 0x0002)!=0)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 0x0004)!=0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 0x0008)!=0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 0x0010)!=0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 0x0040)!=0)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_OFER_CUADRO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 0x0080)!=0)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_OFER_CONTRAT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 0x0100)!=0)
        {
            strSet.append(cFirstTime);
            strSet.append("IMP_HORA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(83+strSet.length());
            strSentence.append("UPDATE CENMAN_RP_OFER_CUADRO_CONTR SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_CUADRO_CONTR");
            strSentence.append("=?");
            strSentence.append(" AND OPTIMIST_LOCK=?");
            
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if ((__flagsMod & 0x0001)!=0)
                {
                    if ((__flagsNul & 0x0001)!=0)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,idCuadroContr);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 0x0002)!=0)
                {
                    if ((__flagsNul & 0x0002)!=0)
                    {
                        psUpdate.setNull(iIndex,Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if ((__flagsMod & 0x0004)!=0)
                {
                    if ((__flagsNul & 0x0004)!=0)
                    {
                        psUpdate.setNull(iIndex,Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if ((__flagsMod & 0x0008)!=0)
                {
                    if ((__flagsNul & 0x0008)!=0)
                    {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,updateUser);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 0x0010)!=0)
                {
                    if ((__flagsNul & 0x0010)!=0)
                    {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,updateProgram);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 0x0040)!=0)
                {
                    if ((__flagsNul & 0x0040)!=0)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,idOferCuadro);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 0x0080)!=0)
                {
                    if ((__flagsNul & 0x0080)!=0)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,idOferContrat);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 0x0100)!=0)
                {
                    if ((__flagsNul & 0x0100)!=0)
                    {
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex,impHora);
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
                psUpdate.setLong(iIndex,idCuadroContr);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);
                if (psUpdate.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_OFER_CUADRO_CONTR");
                }
            } finally {
                if (psUpdate!=null) {
                    psUpdate.close();
                }
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }
    /** Deletes this object at the database.
    @param _connection Database handle used to make the query
    @return true if success
    @exception SQLException If it happens some error accesing to the database
    @exception GcgcCorruptedRegisterException If it was a optimistic lock exception*/
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            //Set the sentence parameters
            ps.setLong(iIndex,idCuadroContr);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
            if (ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_OFER_CUADRO_CONTR");
            }
        } finally {
            if (ps!=null) {
                ps.close();
            }
        }

        // Change the state of the object
        setModifiedFlags();
        return true;
    }
    /** Reads a record from the database.
    @param _connection Database handle used to make the query
    @param _idCuadroContr Key value to query
    @return An object whith the values readed from database or null if there isn't a record with the indicated key
    @exception SQLException If it happens some error accessing to the database */
    public static CenmanRpOferCuadroContr read(Connection _connection,long _idCuadroContr) throws SQLException
    {
        CenmanRpOferCuadroContr refCenmanRpOferCuadroContr = new CenmanRpOferCuadroContr();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        //Set the sentence parameters
        ps.setLong(iIndex,_idCuadroContr);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next())
        {
            // Loads the current row to itself.
            refCenmanRpOferCuadroContr.loadResultSet(rs);
        }
        else
        {
            refCenmanRpOferCuadroContr = null;
        }
        ps.close();
        return refCenmanRpOferCuadroContr;
    }
    /** When the fields of the table has been changed by an external object this object needs to be reloaded from the resultset.
    @param _rs Resultset to load the data from
    @exception SQLException When there are some error accessing to the database */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {

        idCuadroContr = _rs.getLong("ID_CUADRO_CONTR");
        __flagsNul = (short)(_rs.wasNull()?__flagsNul|0x0001:__flagsNul&~0x0001);
        if (_rs.getDate("CREATE_DATE")!=null)
        {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else
        {
            createDate = null;
        }
        __flagsNul = (short)(_rs.wasNull()?__flagsNul|0x0002:__flagsNul&~0x0002);
        if (_rs.getDate("UPDATE_DATE")!=null)
        {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        }
        else
        {
            updateDate = null;
        }
        __flagsNul = (short)(_rs.wasNull()?__flagsNul|0x0004:__flagsNul&~0x0004);
        updateUser = _rs.getString("UPDATE_USER");
        __flagsNul = (short)(_rs.wasNull()?__flagsNul|0x0008:__flagsNul&~0x0008);
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        __flagsNul = (short)(_rs.wasNull()?__flagsNul|0x0010:__flagsNul&~0x0010);
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        __flagsNul = (short)(_rs.wasNull()?__flagsNul|0x0020:__flagsNul&~0x0020);
        idOferCuadro = _rs.getLong("ID_OFER_CUADRO");
        __flagsNul = (short)(_rs.wasNull()?__flagsNul|0x0040:__flagsNul&~0x0040);
        idOferContrat = _rs.getLong("ID_OFER_CONTRAT");
        __flagsNul = (short)(_rs.wasNull()?__flagsNul|0x0080:__flagsNul&~0x0080);
        impHora = _rs.getDouble("IMP_HORA");
        __flagsNul = (short)(_rs.wasNull()?__flagsNul|0x0100:__flagsNul&~0x0100);
        resetModifiedFlags();
    }
    /** This search of all records that matches with the where condition.
    @param _connection Database handle used to make the query
    @param _where Criteria to determine witch records must be retrieved. The "where" word is not included.
    @param _sort Sort for the result. The "order by" words are not included.
    @return A Vector with the result objects
    @exception SQLException When there are some error accessing to the database */
    public static Vector search(Connection _connection,String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAN_RP_OFER_CUADRO_CONTR ";
        if (_where!=null && _where.trim().length()>0)
        {
            query += "WHERE " + _where + " ";
        }
        if (_sort!=null && _sort.trim().length()>0)
        {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanRpOferCuadroContres = new Vector();
        while (ls_rs.next()) 
        {
            CenmanRpOferCuadroContr myCenmanRpOferCuadroContr = new CenmanRpOferCuadroContr();
            myCenmanRpOferCuadroContr.loadResultSet(ls_rs);
            myCenmanRpOferCuadroContres.addElement(myCenmanRpOferCuadroContr);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanRpOferCuadroContres;
    }
    /** This search of all records that matches with the where condition.
    @param _connection Database handle used to make the query
    @param _where Criteria to determine witch records must be retrieved. The "where" word is not included.
    @param _sort Sort for the result. The "order by" words are not included.
    @return A ISQLIterator (isf.persistence.ISQLIterator) with the result objects
    @exception SQLException When there are some error accessing to the database */
    public static ISQLIterator searchIterator(Connection _connection,String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAN_RP_OFER_CUADRO_CONTR ";
        if (_where!=null && _where.trim().length()>0)
        {
            query += "WHERE " + _where + " ";
        }
        if (_sort!=null && _sort.trim().length()>0)
        {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        //The statement and resultset stay open; the iterator's close() closes both.
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanRpOferCuadroContres = new SQLIterator(ls_rs);
        return itCenmanRpOferCuadroContres;
    }
    /** Calculates the number of records whit a where criteria.
     * 
     * @param _connection Database handle used to make the query
     * @param _where Criteria to determine witch records are included in the counter. The "where" word is not included.
     * @return a long value with the number of records.
     * @exception SQLException If it happens some error accessing to the database
     */
    public static long countByCriteria(Connection _connection,String _where) throws SQLException 
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_OFER_CUADRO_CONTR ";
        if (_where!=null && _where.trim().length()>0)
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    /** Calculates a summatory of a column of records with a where criteria.
    @param _connection Database handle used to make the query
    @param _where Criteria to determine witch records are included in the summatory. The "where" word is not included.
    @param _columnName Is the name of the column we want to calculate. The name is the name of the column at the database.
    @return The result of the summatory
    @exception SQLException If it happens some error accessing to the database */
    private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException 
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_OFER_CUADRO_CONTR ";
        if (_where!=null && _where.trim().length()>0)
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    /** Calculate a function over the values of a column of records with a where criteria.
    @param _connection Database handle used to make the query
    @param _where Criteria to determine witch records are included in the calculation. The "where" word is not included.
    @param _columnName Is the name of the column we want to calculate. The name is the name of the column at the database.
    @param _function Is the function we want to execute over the values of the column.
    @return An Object that contains the result of the function.
    @exception SQLException If it happens some error accessing to the database */
    private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException 
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_OFER_CUADRO_CONTR ";
        if (_where!=null && _where.trim().length()>0)
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) 
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof BigDecimal) 
            {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if(obj_result instanceof Timestamp) 
            {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    /** Calculate the max value of a column of records with a where criteria.
    @param _connection Database handle used to make the query
    @param _where Criteria to determine witch records are included in the calculation. The "where" word is not included.
    @param _columnName Is the name of the column we want to calculate. The name is the name of the column at the database.
    @return An Object that contains the result of the function.
    @exception SQLException If it happens some error accessing to the database */
    public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
    {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }
    /** Calculate the min value of a column of records with a where criteria.
    @param _connection Database handle used to make the query
    @param _where Criteria to determine witch records are included in the calculation. The "where" word is not included.
    @param _columnName Is the name of the column we want to calculate. The name is the name of the column at the database.
    @return An Object that contains the result of the function.
    @exception SQLException If it happens some error accessing to the database */
    public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException 
    {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }
    /** Gets a new key from the sequence CENMAN_SEQ_RP_OFER_CUADRO_CONT and sets it as idCuadroContr.
     * @param _connection Database handle used to make the query
     * @exception SQLException When there are some error accessing to the database */
    public void newId(Connection _connection) throws SQLException
    {
        this.setIdCuadroContr(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_OFER_CUADRO_CONT", this.getClass().getName(), _connection));
    }
    /** It makes newId(Connection _connection) using Pool to obtain the connection needed.
     * The connection is returned to the Pool afterwards.
     * @exception SQLException When there are some error accessing to the database */
    public void newId() throws SQLException 
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn!=null) {
                refPool.freeConnection(conn);
            }
        }
    }
    /** Iterator over the records of TABLE "CENMAN_RP_OFER_CUADRO_CONTR"
    */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        /** Constructor.
        @param _rs A ResultSet with the result of a query over the CenmanRpOferCuadroContr table.
        @exception SQLException If it happens some problem in the db.*/
        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            ne = rs.next();
        }

        /** Finds if there are more elements in the queue.
        @return true if it is more elements in the queue. false otherwise.
        @exception SQLException If it happens some problem in the db.*/
        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        /** Gets a new CenmanRpOferCuadroContr with the results of the query.
        @return A new Object.
        @exception SQLException If some error happens in the db.
        @exception NoSuchElementException If there is no more element in the queue.*/
        public Object next() throws SQLException
        {
            if (hasNext())
            {
                CenmanRpOferCuadroContr myCenmanRpOferCuadroContr = new CenmanRpOferCuadroContr();
                myCenmanRpOferCuadroContr.loadResultSet(rs);
                ne = rs.next();
                return (Object)myCenmanRpOferCuadroContr;
            }
            else
            {
                throw new NoSuchElementException();
            }
        }

        /** Closes the ResultSet and the Statement.
        @exception SQLException See the method close of java.sql.ResultSet.*/
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }
}
