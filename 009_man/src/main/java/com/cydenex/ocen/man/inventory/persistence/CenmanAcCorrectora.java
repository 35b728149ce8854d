package com.cydenex.ocen.man.inventory.persistence;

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

public class CenmanAcCorrectora
{

    private static final String SQL_INSERT_ALL =
            "INSERT INTO CENMAN_AC_CORRECTORA"
                    +
                    "(ID_AC_CORREC,ID_CAUSA,COD_AC_CORREC,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) " +
                    "VALUES" + "(?,?,?,?,?,?,?,?)";

    private static final String SQL_DELETE =
            "DELETE " + "FROM CENMAN_AC_CORRECTORA " + "WHERE ID_AC_CORREC=? " +
                    "AND " + "OPTIMIST_LOCK=?";

    private static final String SQL_READ =
            "SELECT * " + "FROM CENMAN_AC_CORRECTORA " + "WHERE ID_AC_CORREC=?";


    private long idAcCorrec;

    private long idCausa;

    private String codAcCorrec;

    private Date createDate;

    private Date updateDate;

    private String updateUser;

    private String updateProgram;

    private long optimistLock;


    private byte flagsNul =
            (byte) 0xFF;

    private byte flagsMod =
            (byte) 0x00;


    ///////////////////////////////
    ///// Getters and setters /////
    ///////////////////////////////


    public long getIdAcCorrec()
    {
        return idAcCorrec;
    } // Fin de getIdAcCorrec

    public void setIdAcCorrec(long _idAcCorrec)
    {
        idAcCorrec = _idAcCorrec;
        flagsMod |= (byte) 0x01;
        flagsNul &= (byte) 0xFE;
    } // Fin de setIdAcCorrec

    public void setNullIdAcCorrec()
    {
        idAcCorrec = 0;
        flagsMod |= (byte) 0x01;
        flagsNul |= (byte) 0x01;
    } // Fin de setNullIdAcCorrec

    public static double sumIdAcCorrec(Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria(_connection,_where,"ID_AC_CORREC");
    } // Fin de sumIdAcCorrec

    public boolean isNullIdAcCorrec()
    {
        return (flagsNul & (byte) 0x01) != (byte) 0x00;
    } // Fin de isNullIdAcCorrec


    public long getIdCausa()
    {
        return idCausa;
    } // Fin de getIdCausa

    public void setIdCausa(long _idCausa)
    {
        idCausa = _idCausa;
        flagsMod |= (byte) 0x02;
        flagsNul &= (byte) 0xFD;
    } // Fin de setIdCausa

    public void setNullIdCausa()
    {
        idCausa = 0;
        flagsMod |= (byte) 0x02;
        flagsNul |= (byte) 0x02;
    } // Fin de setNullIdCausa

    public static double sumIdCausa(Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria(_connection,_where,"ID_CAUSA");
    } // Fin de sumIdCausa

    public boolean isNullIdCausa()
    {
        return (flagsNul & (byte) 0x02) != (byte) 0x00;
    } // Fin de isNullIdCausa


    public String getCodAcCorrec()
    {
        if (codAcCorrec == null)
        {
            return "";
        } // Fin de if (codAcCorrec == null)
        if (codAcCorrec.equals("null"))
        {
            return "";
        } // Fin de if (codAcCorrec.equals("null"))
        return codAcCorrec;
    } // Fin de getCodAcCorrec

    public void setCodAcCorrec(String _codAcCorrec)
    {
        codAcCorrec = _codAcCorrec;
        flagsMod |= (byte) 0x04;
        flagsNul = (codAcCorrec == null ? (byte) (flagsNul | (byte) 0x04) : (byte) (flagsNul & (byte) 0xFB));
    } // Fin de setCodAcCorrec

    public void setNullCodAcCorrec()
    {
        codAcCorrec = null;
        flagsMod |= (byte) 0x04;
        flagsNul |= (byte) 0x04;
    } // Fin de setNullCodAcCorrec

    public boolean isNullCodAcCorrec()
    {
        return (flagsNul & (byte) 0x04) != (byte) 0x00;
    } // Fin de isNullCodAcCorrec


    public Date getCreateDate()
    {
        return createDate;
    } // Fin de getCreateDate

    public void setCreateDate(Date _createDate)
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        flagsMod |= (byte) 0x08;
        flagsNul = (createDate == null ? (byte) (flagsNul | (byte) 0x08) : (byte) (flagsNul & (byte) 0xF7));
    } // Fin de setCreateDate

    public void setCreateDateExtended(Date _createDate)
    {
        createDate = _createDate;
        flagsMod |= (byte) 0x08;
        flagsNul = (createDate == null ? (byte) (flagsNul | (byte) 0x08) : (byte) (flagsNul & (byte) 0xF7));
    } // Fin de setCreateDateExtended

    public void setNullCreateDate()
    {
        createDate = null;
        flagsMod |= (byte) 0x08;
        flagsNul |= (byte) 0x08;
    } // Fin de setNullCreateDate

    public boolean isNullCreateDate()
    {
        return (flagsNul & (byte) 0x08) != (byte) 0x00;
    } // Fin de isNullCreateDate


    public Date getUpdateDate()
    {
        return updateDate;
    } // Fin de getUpdateDate

    public void setUpdateDate(Date _updateDate)
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        flagsMod |= (byte) 0x10;
        flagsNul = (updateDate == null ? (byte) (flagsNul | (byte) 0x10) : (byte) (flagsNul & (byte) 0xEF));
    } // Fin de setUpdateDate

    public void setUpdateDateExtended(Date _updateDate)
    {
        updateDate = _updateDate;
        flagsMod |= (byte) 0x10;
        flagsNul = (updateDate == null ? (byte) (flagsNul | (byte) 0x10) : (byte) (flagsNul & (byte) 0xEF));
    } // Fin de setUpdateDateExtended

    public void setNullUpdateDate()
    {
        updateDate = null;
        flagsMod |= (byte) 0x10;
        flagsNul |= (byte) 0x10;
    } // Fin de setNullUpdateDate

    public boolean isNullUpdateDate()
    {
        return (flagsNul & (byte) 0x10) != (byte) 0x00;
    } // Fin de isNullUpdateDate


    public String getUpdateUser()
    {
        if (updateUser == null)
        {
            return "";
        } // Fin de if (updateUser == null)
        if (updateUser.equals("null"))
        {
            return "";
        } // Fin de if (updateUser.equals("null"))
        return updateUser;
    } // Fin de getUpdateUser

    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;
        flagsMod |= (byte) 0x20;
        flagsNul = (updateUser == null ? (byte) (flagsNul | (byte) 0x20) : (byte) (flagsNul & (byte) 0xDF));
    } // Fin de setUpdateUser

    public void setNullUpdateUser()
    {
        updateUser = null;
        flagsMod |= (byte) 0x20;
        flagsNul |= (byte) 0x20;
    } // Fin de setNullUpdateUser

    public boolean isNullUpdateUser()
    {
        return (flagsNul & (byte) 0x20) != (byte) 0x00;
    } // Fin de isNullUpdateUser


    public String getUpdateProgram()
    {
        if (updateProgram == null)
        {
            return "";
        } // Fin de if (updateProgram == null)
        if (updateProgram.equals("null"))
        {
            return "";
        } // Fin de if (updateProgram.equals("null"))
        return updateProgram;
    } // Fin de getUpdateProgram

    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        flagsMod |= (byte) 0x40;
        flagsNul = (updateProgram == null ? (byte) (flagsNul | (byte) 0x40) : (byte) (flagsNul & (byte) 0xBF));
    } // Fin de setUpdateProgram

    public void setNullUpdateProgram()
    {
        updateProgram = null;
        flagsMod |= (byte) 0x40;
        flagsNul |= (byte) 0x40;
    } // Fin de setNullUpdateProgram

    public boolean isNullUpdateProgram()
    {
        return (flagsNul & (byte) 0x40) != (byte) 0x00;
    } // Fin de isNullUpdateProgram


    public long getOptimistLock()
    {
        return optimistLock;
    } // Fin de getOptimistLock

    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        flagsMod |= (byte) 0x80;
        flagsNul &= (byte) 0x7F;
    } // Fin de setOptimistLock

    public void setNullOptimistLock()
    {
        optimistLock = 0;
        flagsMod |= (byte) 0x80;
        flagsNul |= (byte) 0x80;
    } // Fin de setNullOptimistLock

    public static double sumOptimistLock(Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    } // Fin de sumOptimistLock

    public boolean isNullOptimistLock()
    {
        return (flagsNul & (byte) 0x80) != (byte) 0x00;
    } // Fin de isNullOptimistLock

    public CenmanAcCorrectora copy()
    {
        CenmanAcCorrectora newCenmanAcCorrectora = new CenmanAcCorrectora();
        if ((flagsNul & (byte) 0x01) != (byte) 0x00)
        {
            newCenmanAcCorrectora.setNullIdAcCorrec();
        } // Fin de if ((flagsNul & (byte) 0x01) != (byte) 0x00)
        else
        {
            newCenmanAcCorrectora.setIdAcCorrec(getIdAcCorrec());
        } // Fin de else
        if ((flagsNul & (byte) 0x02) != (byte) 0x00)
        {
            newCenmanAcCorrectora.setNullIdCausa();
        } // Fin de if ((flagsNul & (byte) 0x02) != (byte) 0x00)
        else
        {
            newCenmanAcCorrectora.setIdCausa(getIdCausa());
        } // Fin de else
        if ((flagsNul & (byte) 0x04) != (byte) 0x00)
        {
            newCenmanAcCorrectora.setNullCodAcCorrec();
        } // Fin de if ((flagsNul & (byte) 0x04) != (byte) 0x00)
        else
        {
            newCenmanAcCorrectora.setCodAcCorrec(getCodAcCorrec());
        } // Fin de else
        if ((flagsNul & (byte) 0x08) != (byte) 0x00)
        {
            newCenmanAcCorrectora.setNullCreateDate();
        } // Fin de if ((flagsNul & (byte) 0x08) != (byte) 0x00)
        else
        {
            newCenmanAcCorrectora.setCreateDate(getCreateDate());
        } // Fin de else
        if ((flagsNul & (byte) 0x10) != (byte) 0x00)
        {
            newCenmanAcCorrectora.setNullUpdateDate();
        } // Fin de if ((flagsNul & (byte) 0x10) != (byte) 0x00)
        else
        {
            newCenmanAcCorrectora.setUpdateDate(getUpdateDate());
        } // Fin de else
        if ((flagsNul & (byte) 0x20) != (byte) 0x00)
        {
            newCenmanAcCorrectora.setNullUpdateUser();
        } // Fin de if ((flagsNul & (byte) 0x20) != (byte) 0x00)
        else
        {
            newCenmanAcCorrectora.setUpdateUser(getUpdateUser());
        } // Fin de else
        if ((flagsNul & (byte) 0x40) != (byte) 0x00)
        {
            newCenmanAcCorrectora.setNullUpdateProgram();
        } // Fin de if ((flagsNul & (byte) 0x40) != (byte) 0x00)
        else
        {
            newCenmanAcCorrectora.setUpdateProgram(getUpdateProgram());
        } // Fin de else
        if ((flagsNul & (byte) 0x80) != (byte) 0x00)
        {
            newCenmanAcCorrectora.setNullOptimistLock();
        } // Fin de if ((flagsNul & (byte) 0x80) != (byte) 0x00)
        else
        {
            newCenmanAcCorrectora.setOptimistLock(getOptimistLock());
        } // Fin de else
        return newCenmanAcCorrectora;
    } // Fin de copy

    //////////////////////////
    ///// Persistence API /////
    //////////////////////////


    protected void resetModifiedFlags()
    {
        flagsMod &= (byte) 0xFE;
        flagsMod &= (byte) 0xFD;
        flagsMod &= (byte) 0xFB;
        flagsMod &= (byte) 0xF7;
        flagsMod &= (byte) 0xEF;
        flagsMod &= (byte) 0xDF;
        flagsMod &= (byte) 0xBF;
        flagsMod &= (byte) 0x7F;
    } // Fin de resetModifiedFlags

    protected void setModifiedFlags()
    {
        flagsMod |= (byte) 0x01;
        flagsMod |= (byte) 0x02;
        flagsMod |= (byte) 0x04;
        flagsMod |= (byte) 0x08;
        flagsMod |= (byte) 0x10;
        flagsMod |= (byte) 0x20;
        flagsMod |= (byte) 0x40;
        flagsMod |= (byte) 0x80;
    } // Fin de setModifiedFlags

    public boolean insert(Connection _connection)
            throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(117);
        StringBuffer strValues = new StringBuffer(24);
        char cFirstTime = ' ';

        if ((flagsMod & (byte) 0x01) != (byte) 0x00)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_AC_CORREC");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // Fin de if ((flagsMod & (byte) 0x01) != (byte) 0x00)
        if ((flagsMod & (byte) 0x02) != (byte) 0x00)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_CAUSA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // Fin de if ((flagsMod & (byte) 0x02) != (byte) 0x00)
        if ((flagsMod & (byte) 0x04) != (byte) 0x00)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_AC_CORREC");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // Fin de if ((flagsMod & (byte) 0x04) != (byte) 0x00)
        if ((flagsMod & (byte) 0x08) != (byte) 0x00)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // Fin de if ((flagsMod & (byte) 0x08) != (byte) 0x00)
        if ((flagsMod & (byte) 0x10) != (byte) 0x00)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // Fin de if ((flagsMod & (byte) 0x10) != (byte) 0x00)
        if ((flagsMod & (byte) 0x20) != (byte) 0x00)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // Fin de if ((flagsMod & (byte) 0x20) != (byte) 0x00)
        if ((flagsMod & (byte) 0x40) != (byte) 0x00)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        } // Fin de if ((flagsMod & (byte) 0x40) != (byte) 0x00)
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(44 +
                                                            strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO ");
        strSentence.append("CENMAN_AC_CORRECTORA");
        strSentence.append("(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if ((flagsMod & (byte) 0x01) != (byte) 0x00)
            {
                if ((flagsNul & (byte) 0x01) != (byte) 0x00)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } // Fin de if ((flagsNul & (byte) 0x01) != (byte) 0x00)
                else
                {
                    ps.setLong(iIndex,idAcCorrec);
                } // Fin de else
                iIndex++;
            } // Fin de if ((flagsMod & (byte) 0x01) != (byte) 0x00)
            if ((flagsMod & (byte) 0x02) != (byte) 0x00)
            {
                if ((flagsNul & (byte) 0x02) != (byte) 0x00)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } // Fin de if ((flagsNul & (byte) 0x02) != (byte) 0x00)
                else
                {
                    ps.setLong(iIndex,idCausa);
                } // Fin de else
                iIndex++;
            } // Fin de if ((flagsMod & (byte) 0x02) != (byte) 0x00)
            if ((flagsMod & (byte) 0x04) != (byte) 0x00)
            {
                if ((flagsNul & (byte) 0x04) != (byte) 0x00)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } // Fin de if ((flagsNul & (byte) 0x04) != (byte) 0x00)
                else
                {
                    ps.setString(iIndex,codAcCorrec);
                } // Fin de else
                iIndex++;
            } // Fin de if ((flagsMod & (byte) 0x04) != (byte) 0x00)
            if ((flagsMod & (byte) 0x08) != (byte) 0x00)
            {
                if ((flagsNul & (byte) 0x08) != (byte) 0x00)
                {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                } // Fin de if ((flagsNul & (byte) 0x08) != (byte) 0x00)
                else
                {
                    ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                } // Fin de else
                iIndex++;
            } // Fin de if ((flagsMod & (byte) 0x08) != (byte) 0x00)
            if ((flagsMod & (byte) 0x10) != (byte) 0x00)
            {
                if ((flagsNul & (byte) 0x10) != (byte) 0x00)
                {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                } // Fin de if ((flagsNul & (byte) 0x10) != (byte) 0x00)
                else
                {
                    ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                } // Fin de else
                iIndex++;
            } // Fin de if ((flagsMod & (byte) 0x10) != (byte) 0x00)
            if ((flagsMod & (byte) 0x20) != (byte) 0x00)
            {
                if ((flagsNul & (byte) 0x20) != (byte) 0x00)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } // Fin de if ((flagsNul & (byte) 0x20) != (byte) 0x00)
                else
                {
                    ps.setString(iIndex,updateUser);
                } // Fin de else
                iIndex++;
            } // Fin de if ((flagsMod & (byte) 0x20) != (byte) 0x00)
            if ((flagsMod & (byte) 0x40) != (byte) 0x00)
            {
                if ((flagsNul & (byte) 0x40) != (byte) 0x00)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } // Fin de if ((flagsNul & (byte) 0x40) != (byte) 0x00)
                else
                {
                    ps.setString(iIndex,updateProgram);
                } // Fin de else
                iIndex++;
            } // Fin de if ((flagsMod & (byte) 0x40) != (byte) 0x00)
            ps.setLong(iIndex,1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } // Fin de try
        finally
        {
            if (ps != null)
                ps.close();
        } // Fin de finally
        resetModifiedFlags();
        return true;
    } // Fin de insert


    public boolean insertAll(Connection _connection)
            throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if ((flagsNul & (byte) 0x01) != (byte) 0x00)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } // Fin de if ((flagsNul & (byte) 0x01) != (byte) 0x00)
            else
            {
                ps.setLong(iIndex,idAcCorrec);
            } // Fin de else
            iIndex++;
            if ((flagsNul & (byte) 0x02) != (byte) 0x00)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } // Fin de if ((flagsNul & (byte) 0x02) != (byte) 0x00)
            else
            {
                ps.setLong(iIndex,idCausa);
            } // Fin de else
            iIndex++;
            if ((flagsNul & (byte) 0x04) != (byte) 0x00)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } // Fin de if ((flagsNul & (byte) 0x04) != (byte) 0x00)
            else
            {
                ps.setString(iIndex,codAcCorrec);
            } // Fin de else
            iIndex++;
            if ((flagsNul & (byte) 0x08) != (byte) 0x00)
            {
                ps.setNull(iIndex,java.sql.Types.DATE);
            } // Fin de if ((flagsNul & (byte) 0x08) != (byte) 0x00)
            else
            {
                ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
            } // Fin de else
            iIndex++;
            if ((flagsNul & (byte) 0x10) != (byte) 0x00)
            {
                ps.setNull(iIndex,java.sql.Types.DATE);
            } // Fin de if ((flagsNul & (byte) 0x10) != (byte) 0x00)
            else
            {
                ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
            } // Fin de else
            iIndex++;
            if ((flagsNul & (byte) 0x20) != (byte) 0x00)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } // Fin de if ((flagsNul & (byte) 0x20) != (byte) 0x00)
            else
            {
                ps.setString(iIndex,updateUser);
            } // Fin de else
            iIndex++;
            if ((flagsNul & (byte) 0x40) != (byte) 0x00)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } // Fin de if ((flagsNul & (byte) 0x40) != (byte) 0x00)
            else
            {
                ps.setString(iIndex,updateProgram);
            } // Fin de else
            iIndex++;
            ps.setLong(iIndex,1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } // Fin de try
        finally
        {
            if (ps != null)
                ps.close();
        } // Fin de finally
        resetModifiedFlags();
        return true;
    } // Fin de insertAll


    public boolean update(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(133);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;

        if ((flagsMod & (byte) 0x01) != (byte) 0x00)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_AC_CORREC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // Fin de if ((flagsMod & (byte) 0x01) != (byte) 0x00)
        if ((flagsMod & (byte) 0x02) != (byte) 0x00)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_CAUSA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // Fin de if ((flagsMod & (byte) 0x02) != (byte) 0x00)
        if ((flagsMod & (byte) 0x04) != (byte) 0x00)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_AC_CORREC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // Fin de if ((flagsMod & (byte) 0x04) != (byte) 0x00)
        if ((flagsMod & (byte) 0x08) != (byte) 0x00)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // Fin de if ((flagsMod & (byte) 0x08) != (byte) 0x00)
        if ((flagsMod & (byte) 0x10) != (byte) 0x00)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // Fin de if ((flagsMod & (byte) 0x10) != (byte) 0x00)
        if ((flagsMod & (byte) 0x20) != (byte) 0x00)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // Fin de if ((flagsMod & (byte) 0x20) != (byte) 0x00)
        if ((flagsMod & (byte) 0x40) != (byte) 0x00)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // Fin de if ((flagsMod & (byte) 0x40) != (byte) 0x00)
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(73 + strSet.length());
            strSentence.append("UPDATE ");
            strSentence.append("CENMAN_AC_CORRECTORA");
            strSentence.append(" SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ");
            strSentence.append("ID_AC_CORREC");
            strSentence.append("=?");
            strSentence.append(" AND ");
            strSentence.append("OPTIMIST_LOCK");
            strSentence.append("=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if ((flagsMod & (byte) 0x01) != (byte) 0x00)
                {
                    if ((flagsNul & (byte) 0x01) != (byte) 0x00)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } // Fin de if ((flagsNul & (byte) 0x01) != (byte) 0x00)
                    else
                    {
                        psUpdate.setLong(iIndex,idAcCorrec);
                    } // Fin de else
                    iIndex++;
                } // Fin de if ((flagsMod & (byte) 0x01) != (byte) 0x00)
                if ((flagsMod & (byte) 0x02) != (byte) 0x00)
                {
                    if ((flagsNul & (byte) 0x02) != (byte) 0x00)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } // Fin de if ((flagsNul & (byte) 0x02) != (byte) 0x00)
                    else
                    {
                        psUpdate.setLong(iIndex,idCausa);
                    } // Fin de else
                    iIndex++;
                } // Fin de if ((flagsMod & (byte) 0x02) != (byte) 0x00)
                if ((flagsMod & (byte) 0x04) != (byte) 0x00)
                {
                    if ((flagsNul & (byte) 0x04) != (byte) 0x00)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } // Fin de if ((flagsNul & (byte) 0x04) != (byte) 0x00)
                    else
                    {
                        psUpdate.setString(iIndex,codAcCorrec);
                    } // Fin de else
                    iIndex++;
                } // Fin de if ((flagsMod & (byte) 0x04) != (byte) 0x00)
                if ((flagsMod & (byte) 0x08) != (byte) 0x00)
                {
                    if ((flagsNul & (byte) 0x08) != (byte) 0x00)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    } // Fin de if ((flagsNul & (byte) 0x08) != (byte) 0x00)
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                    } // Fin de else
                    iIndex++;
                } // Fin de if ((flagsMod & (byte) 0x08) != (byte) 0x00)
                if ((flagsMod & (byte) 0x10) != (byte) 0x00)
                {
                    if ((flagsNul & (byte) 0x10) != (byte) 0x00)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    } // Fin de if ((flagsNul & (byte) 0x10) != (byte) 0x00)
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                    } // Fin de else
                    iIndex++;
                } // Fin de if ((flagsMod & (byte) 0x10) != (byte) 0x00)
                if ((flagsMod & (byte) 0x20) != (byte) 0x00)
                {
                    if ((flagsNul & (byte) 0x20) != (byte) 0x00)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } // Fin de if ((flagsNul & (byte) 0x20) != (byte) 0x00)
                    else
                    {
                        psUpdate.setString(iIndex,updateUser);
                    } // Fin de else
                    iIndex++;
                } // Fin de if ((flagsMod & (byte) 0x20) != (byte) 0x00)
                if ((flagsMod & (byte) 0x40) != (byte) 0x00)
                {
                    if ((flagsNul & (byte) 0x40) != (byte) 0x00)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } // Fin de if ((flagsNul & (byte) 0x40) != (byte) 0x00)
                    else
                    {
                        psUpdate.setString(iIndex,updateProgram);
                    } // Fin de else
                    iIndex++;
                } // Fin de if ((flagsMod & (byte) 0x40) != (byte) 0x00)
                if (optimistLock < 99L)
                {
                    lNextOptimistLock = optimistLock + 1;
                } // Fin de if (optimistLock < 99L)
                else
                {
                    lNextOptimistLock = 1L;
                } // Fin de else
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex,idAcCorrec);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table "
                                                                     +
                                                                     "CENMAN_AC_CORRECTORA");
            } // Fin de try
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            } // Fin de finally
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        } // Fin de if (hasColumnToUpdate)
        return true;
    } // Fin de update


    public boolean delete(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,idAcCorrec);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table "
                                                                 +
                                                                 "CENMAN_AC_CORRECTORA");
        } // Fin de try
        finally
        {
            if (ps != null)
                ps.close();
        } // Fin de finally
        setModifiedFlags();
        return true;
    } // Fin de delete


    public static CenmanAcCorrectora read(Connection _connection, long _idAcCorrec)
            throws SQLException
    {
        CenmanAcCorrectora refCenmanAcCorrectora = new CenmanAcCorrectora();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idAcCorrec);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next())
        {
            refCenmanAcCorrectora.loadResultSet(rs);
        } // Fin de if (rs.next())
        else
        {
            refCenmanAcCorrectora = null;
        } // Fin de else
        ps.close();
        return refCenmanAcCorrectora;
    } // Fin de read


    public void loadResultSet(ResultSet _rs)
            throws SQLException
    {
        idAcCorrec = _rs.getLong("ID_AC_CORREC");
        flagsNul = (_rs.wasNull() ? (byte) (flagsNul | (byte) 0x01) : (byte) (flagsNul & (byte) 0xFE));
        idCausa = _rs.getLong("ID_CAUSA");
        flagsNul = (_rs.wasNull() ? (byte) (flagsNul | (byte) 0x02) : (byte) (flagsNul & (byte) 0xFD));
        codAcCorrec = _rs.getString("COD_AC_CORREC");
        flagsNul = (_rs.wasNull() ? (byte) (flagsNul | (byte) 0x04) : (byte) (flagsNul & (byte) 0xFB));
        if (_rs.getDate("CREATE_DATE") != null)
            createDate = new Date((_rs.getDate("CREATE_DATE")).getTime());
        else
            createDate = null;
        flagsNul = (_rs.wasNull() ? (byte) (flagsNul | (byte) 0x08) : (byte) (flagsNul & (byte) 0xF7));
        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate = new Date((_rs.getDate("UPDATE_DATE")).getTime());
        else
            updateDate = null;
        flagsNul = (_rs.wasNull() ? (byte) (flagsNul | (byte) 0x10) : (byte) (flagsNul & (byte) 0xEF));
        updateUser = _rs.getString("UPDATE_USER");
        flagsNul = (_rs.wasNull() ? (byte) (flagsNul | (byte) 0x20) : (byte) (flagsNul & (byte) 0xDF));
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        flagsNul = (_rs.wasNull() ? (byte) (flagsNul | (byte) 0x40) : (byte) (flagsNul & (byte) 0xBF));
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        flagsNul = (_rs.wasNull() ? (byte) (flagsNul | (byte) 0x80) : (byte) (flagsNul & (byte) 0x7F));
        resetModifiedFlags();
    } // Fin de loadResultSet

    public static Vector search(Connection _connection, String _where, String _sort)
            throws SQLException
    {
        String query =
                "SELECT * " + "FROM CENMAN_AC_CORRECTORA ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanAcCorrectoraes = new Vector();
        while (ls_rs.next())
        {
            CenmanAcCorrectora myCenmanAcCorrectora = new CenmanAcCorrectora();
            myCenmanAcCorrectora.loadResultSet(ls_rs);
            myCenmanAcCorrectoraes.addElement(myCenmanAcCorrectora);
        } // Fin de while (ls_rs.next())
        ls_rs.close();
        myStatement.close();
        return myCenmanAcCorrectoraes;
    } // Fin de search

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
            throws SQLException
    {
        String query =
                "SELECT * " + "FROM CENMAN_AC_CORRECTORA ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanAcCorrectoraes = new SQLIterator(ls_rs);
        return itCenmanAcCorrectoraes;
    } // Fin de searchIterator


    public static long countByCriteria(Connection _connection, String _where)
            throws SQLException
    {
        String query =
                "SELECT COUNT(*) AS RECORD_COUNT " + "FROM CENMAN_AC_CORRECTORA ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    } // Fin de countByCriteria


    private static double sumByCriteria(Connection _connection, String _where,
                                        String _columnName)
            throws SQLException
    {
        String query =
                "SELECT SUM(" + _columnName + ") AS SUMATORY " + "FROM CENMAN_AC_CORRECTORA ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    } // Fin de sumByCriteria


    private static Object functionByCriteria(Connection _connection, String _where,
                                             String _columnName, String _function)
            throws SQLException
    {
        String query =
                "SELECT " + _function + "(" + _columnName + ") AS CALCULATION" + " " +
                        "FROM CENMAN_AC_CORRECTORA ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } // Fin de if (obj_result instanceof BigDecimal)
            else
            {
                if (obj_result instanceof java.sql.Timestamp)
                {
                    obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
                } // Fin de if (obj_result instanceof java.sql.Timestamp)
            } // Fin de else
        } // Fin de if (ls_rs.next())
        ls_rs.close();
        myStatement.close();
        return obj_result;
    } // Fin de functionByCriteria

    public static Object maxByCriteria(Connection _connection, String _where,
                                       String _columnName)
            throws SQLException
    {
        return functionByCriteria(_connection,_where, _columnName, "MAX");
    } // Fin de maxByCriteria

    public static Object minByCriteria(Connection _connection, String _where,
                                       String _columnName)
            throws SQLException
    {
        return functionByCriteria(_connection,_where, _columnName, "MIN");
    } // Fin de minByCriteria

    public void newId(Connection _connection)
            throws SQLException
    {
        setIdAcCorrec(SequenceGeneratorManager.getInstance().getDefaultGenerator().
                getSequence("CENMAN_SEQ_AC_CORRECTORA",getClass().getName(),_connection));
    } // Fin de newId

    public void newId()
            throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        } // Fin de try
        finally
        {
            if (conn != null)
            {
                refPool.freeConnection(conn);
            } // Fin de if (conn != null)
        } // Fin de finally
    } // Fin de newId

    protected static class SQLIterator
            implements ISQLIterator
    {

        ResultSet rs;
        boolean ne;


        public SQLIterator(ResultSet _rs)
                throws SQLException
        {
            rs = _rs;
            ne = rs.next();
        } // Fin de SQLIterator


        public boolean hasNext()
                throws SQLException
        {
            return ne;
        } // Fin de hasNext


        public Object next()
                throws SQLException
        {
            if (hasNext())
            {
                CenmanAcCorrectora myCenmanAcCorrectora = new CenmanAcCorrectora();
                myCenmanAcCorrectora.loadResultSet(rs);
                ne = rs.next();
                return myCenmanAcCorrectora;
            } // Fin de if (hasNext())
            else
            {
                throw new NoSuchElementException();
            } // Fin de else
        } // Fin de next


        public void close()
                throws java.sql.SQLException
        {
            Statement st = rs.getStatement();
            rs.close();
            st.close();
        } // Fin de close

    } // Fin de class SQLIterator


} // Fin de class CenmanAcCorrectora
