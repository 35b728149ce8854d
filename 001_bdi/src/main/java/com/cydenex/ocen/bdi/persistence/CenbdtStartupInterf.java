package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

public class CenbdtStartupInterf
{
  // SQL sentences
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_STARTUP_INTERF(ID_STARTUP_INTERF,FEC_HOR_ACT,COD_USUARIO_ACT,EVENT_TYPE,COD_INTERFASE,ACTIVE,PRIORITY,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENBDT_STARTUP_INTERF WHERE ID_STARTUP_INTERF=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDT_STARTUP_INTERF WHERE ID_STARTUP_INTERF=?";

    /** Variable ID_STARTUP_INTERF */
    private long idStartupInterf;

    /** Control variable. Shows if column value is null */
    private boolean idStartupInterfNull = true;

    /** Modified value flag */
    private boolean idStartupInterfModified = false;
    /** Variable FEC_HOR_ACT */
    private Date fecHorAct;

    /** Control variable. Shows if column value is null */
    private boolean fecHorActNull = true;

    /** Modified value flag */
    private boolean fecHorActModified = false;
    /** Variable COD_USUARIO_ACT */
    private String codUsuarioAct;

    /** Control variable. Shows if column value is null */
    private boolean codUsuarioActNull = true;

    /** Modified value flag */
    private boolean codUsuarioActModified = false;
    /** Variable OPTIMIST_LOCK */
    private long optimistLock;

    /** Control variable. Shows if column value is null */
    private boolean optimistLockNull = true;

    /** Modified value flag */
    private boolean optimistLockModified = false;
    /** Variable EVENT_TYPE */
    private boolean eventType;

    /** Control variable. Shows if column value is null */
    private boolean eventTypeNull = true;

    /** Modified value flag */
    private boolean eventTypeModified = false;
    /** Variable COD_INTERFASE */
    private String codInterfase;

    /** Control variable. Shows if column value is null */
    private boolean codInterfaseNull = true;

    /** Modified value flag */
    private boolean codInterfaseModified = false;
    /** Variable ACTIVE */
    private boolean active;

    /** Control variable. Shows if column value is null */
    private boolean activeNull = true;

    /** Modified value flag */
    private boolean activeModified = false;
    /** Variable PRIORITY */
    private long priority;

    /** Control variable. Shows if column value is null */
    private boolean priorityNull = true;

    /** Modified value flag */
    private boolean priorityModified = false;
    /** Constructor */
    public CenbdtStartupInterf()
    {
    }
    /** 
     * Accessor method for ID_STARTUP_INTERF 
     * @return long
     */
    public long getIdStartupInterf()
    {
        return idStartupInterf;
    }
  
  
    /** 
     * Accessor method for ID_STARTUP_INTERF 
     */
    public void setIdStartupInterf(long _idStartupInterf)
    {
        idStartupInterf = _idStartupInterf;
        idStartupInterfModified = true;
        idStartupInterfNull = false;
    }
  
  
    /** Method for set null value for ID_STARTUP_INTERF */
    public void setNullIdStartupInterf()
    {
        idStartupInterf = 0;

        idStartupInterfModified = true;
        idStartupInterfNull = true;
    }
    /** 
     * Method for sum values for ID_STARTUP_INTERF expression
     * @param _connection Represents a connection with the database
     * @param _where String containing the sql where clause. For example: "COLUMN1 > 2"
     * @return double
     */
    public static double sumIdStartupInterf(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_STARTUP_INTERF");
    }
    /** 
     * Method for known if column is NULL for ID_STARTUP_INTERF 
     * @return boolean
     */
    public boolean isNullIdStartupInterf()
    {
        return idStartupInterfNull;
    }
    /** 
     * Accessor method for FEC_HOR_ACT 
     * @return Date
     */
    public Date getFecHorAct()
    {
        return fecHorAct;
    }
  
  
    /** 
     * Accessor method for FEC_HOR_ACT 
     */
    public void setFecHorAct(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
  
  
    public void setFecHorActExtended(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    /** Method for set null value for FEC_HOR_ACT */
    public void setNullFecHorAct()
    {
        fecHorAct = null;

        fecHorActModified = true;
        fecHorActNull = true;
    }
    /** 
     * Method for known if column is NULL for FEC_HOR_ACT 
     * @return boolean
     */
    public boolean isNullFecHorAct()
    {
        return fecHorActNull;
    }
    /** 
     * Accessor method for COD_USUARIO_ACT 
     * @return String
     */
    public String getCodUsuarioAct()
    {
	    if(codUsuarioAct == null) return "";
		if(codUsuarioAct.equals("null")) return "";

		return codUsuarioAct;
    }
  
  
    /** 
     * Accessor method for COD_USUARIO_ACT 
     */
    public void setCodUsuarioAct(String _codUsuarioAct)
    {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }
  
  
    /** Method for set null value for COD_USUARIO_ACT */
    public void setNullCodUsuarioAct()
    {
        codUsuarioAct = null;

        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }
    /** 
     * Method for known if column is NULL for COD_USUARIO_ACT 
     * @return boolean
     */
    public boolean isNullCodUsuarioAct()
    {
        return codUsuarioActNull;
    }
    /** 
     * Accessor method for OPTIMIST_LOCK 
     * @return long
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }
  
  
    /** 
     * Accessor method for OPTIMIST_LOCK 
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
  
  
    /** Method for set null value for OPTIMIST_LOCK */
    public void setNullOptimistLock()
    {
        optimistLock = 0;

        optimistLockModified = true;
        optimistLockNull = true;
    }
    /** 
     * Method for sum values for OPTIMIST_LOCK expression
     * @param _connection Represents a connection with the database
     * @param _where String containing the sql where clause. For example: "COLUMN1 > 2"
     * @return double
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    /** 
     * Method for known if column is NULL for OPTIMIST_LOCK 
     * @return boolean
     */
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }
    /** 
     * Accessor method for EVENT_TYPE 
     * @return boolean
     */
    public boolean getEventType()
    {
        return eventType;
    }
  
  
    /** 
     * Accessor method for EVENT_TYPE 
     */
    public void setEventType(boolean _eventType)
    {
        eventType = _eventType;
        eventTypeModified = true;
        eventTypeNull = false;
    }
  
  
    /** Method for set null value for EVENT_TYPE */
    public void setNullEventType()
    {
        eventType = false;

        eventTypeModified = true;
        eventTypeNull = true;
    }
    /** 
     * Method for sum values for EVENT_TYPE expression
     * @param _connection Represents a connection with the database
     * @param _where String containing the sql where clause. For example: "COLUMN1 > 2"
     * @return double
     */
    public static double sumEventType(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "EVENT_TYPE");
    }
    /** 
     * Method for known if column is NULL for EVENT_TYPE 
     * @return boolean
     */
    public boolean isNullEventType()
    {
        return eventTypeNull;
    }
    /** 
     * Accessor method for COD_INTERFASE 
     * @return String
     */
    public String getCodInterfase()
    {
	    if(codInterfase == null) return "";
		if(codInterfase.equals("null")) return "";

		return codInterfase;
    }
  
  
    /** 
     * Accessor method for COD_INTERFASE 
     */
    public void setCodInterfase(String _codInterfase)
    {
        codInterfase = _codInterfase;
        codInterfaseModified = true;
        codInterfaseNull = (codInterfase == null);
    }
  
  
    /** Method for set null value for COD_INTERFASE */
    public void setNullCodInterfase()
    {
        codInterfase = null;

        codInterfaseModified = true;
        codInterfaseNull = true;
    }
    /** 
     * Method for known if column is NULL for COD_INTERFASE 
     * @return boolean
     */
    public boolean isNullCodInterfase()
    {
        return codInterfaseNull;
    }
    /** 
     * Accessor method for ACTIVE 
     * @return boolean
     */
    public boolean getActive()
    {
        return active;
    }
  
  
    /** 
     * Accessor method for ACTIVE 
     */
    public void setActive(boolean _active)
    {
        active = _active;
        activeModified = true;
        activeNull = false;
    }
  
  
    /** Method for set null value for ACTIVE */
    public void setNullActive()
    {
        active = false;

        activeModified = true;
        activeNull = true;
    }
    /** 
     * Method for sum values for ACTIVE expression
     * @param _connection Represents a connection with the database
     * @param _where String containing the sql where clause. For example: "COLUMN1 > 2"
     * @return double
     */
    public static double sumActive(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ACTIVE");
    }
    /** 
     * Method for known if column is NULL for ACTIVE 
     * @return boolean
     */
    public boolean isNullActive()
    {
        return activeNull;
    }
    /** 
     * Accessor method for PRIORITY 
     * @return long
     */
    public long getPriority()
    {
        return priority;
    }
  
  
    /** 
     * Accessor method for PRIORITY 
     */
    public void setPriority(long _priority)
    {
        priority = _priority;
        priorityModified = true;
        priorityNull = false;
    }
  
  
    /** Method for set null value for PRIORITY */
    public void setNullPriority()
    {
        priority = 0;

        priorityModified = true;
        priorityNull = true;
    }
    /** 
     * Method for sum values for PRIORITY expression
     * @param _connection Represents a connection with the database
     * @param _where String containing the sql where clause. For example: "COLUMN1 > 2"
     * @return double
     */
    public static double sumPriority(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "PRIORITY");
    }
    /** 
     * Method for known if column is NULL for PRIORITY 
     * @return boolean
     */
    public boolean isNullPriority()
    {
        return priorityNull;
    }
    /**
     * Method for make a copy of this object
     */
    public CenbdtStartupInterf copy()
    {
        CenbdtStartupInterf newObj = new CenbdtStartupInterf();

        if(idStartupInterfNull)
        {
            newObj.setNullIdStartupInterf();
        }
        else
        {
            newObj.setIdStartupInterf(getIdStartupInterf());
        }

        if(fecHorActNull)
        {
            newObj.setNullFecHorAct();
        }
        else
        {
            newObj.setFecHorAct(getFecHorAct());
        }

        if(codUsuarioActNull)
        {
            newObj.setNullCodUsuarioAct();
        }
        else
        {
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        }

        if(optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock(getOptimistLock());
        }

        if(eventTypeNull)
        {
            newObj.setNullEventType();
        }
        else
        {
            newObj.setEventType(getEventType());
        }

        if(codInterfaseNull)
        {
            newObj.setNullCodInterfase();
        }
        else
        {
            newObj.setCodInterfase(getCodInterfase());
        }

        if(activeNull)
        {
            newObj.setNullActive();
        }
        else
        {
            newObj.setActive(getActive());
        }

        if(priorityNull)
        {
            newObj.setNullPriority();
        }
        else
        {
            newObj.setPriority(getPriority());
        }

        return newObj;
    }

    /** Indicate that object is 'saved' */
    protected void resetModifiedFlags()
    {
        idStartupInterfModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        eventTypeModified = false;
        codInterfaseModified = false;
        activeModified = false;
        priorityModified = false;
    }

    /**
     *
     * Indicate that object isn't 'saved' in the database, so the values are "modified".
     */
    protected void setModifiedFlags()
    {
        idStartupInterfModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        eventTypeModified = true;
        codInterfaseModified = true;
        activeModified = true;
        priorityModified = true;
    }
  
    /**
     * Inserts a record into CENBDT_STARTUP_INTERF based on this object data.
     * Note: Since this object just inserts the columns that has been modified, you have
     * to set the columns that you want to insert.
     *
     * @param _connection Represents a connection with the database
     * @return boolean indicating if the process has ended satisfactorily 
     * @exception java.sql.SQLException
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException
    {
        StringBuffer strColumns = new StringBuffer(117);
        StringBuffer strValues = new StringBuffer(24);
        char cFirstTime = ' ';
        if (!fecHorActModified)
        {
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

        }

        if(idStartupInterfModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_STARTUP_INTERF");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';

        }
        if(fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';

        }
        if(codUsuarioActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';

        }
        if(eventTypeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("EVENT_TYPE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';

        }
        if(codInterfaseModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_INTERFASE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';

        }
        if(activeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ACTIVE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';

        }
        if(priorityModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PRIORITY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';

        }

        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENBDT_STARTUP_INTERF(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if(idStartupInterfModified)
            {
                if(idStartupInterfNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idStartupInterf);
                }
                iIndex++;
            }
            if(fecHorActModified)
            {
                if(fecHorActNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if(codUsuarioActModified)
            {
                if(codUsuarioActNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                 ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            }
            if(eventTypeModified)
            {
                if(eventTypeNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    if (eventType)
                    {
                        ps.setInt(iIndex, 1);
                    }
                    else
                    {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if(codInterfaseModified)
            {
                if(codInterfaseNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                 ps.setString(iIndex, codInterfase);
                }
                iIndex++;
            }
            if(activeModified)
            {
                if(activeNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    if (active)
                    {
                        ps.setInt(iIndex, 1);
                    }
                    else
                    {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if(priorityModified)
            {
                if(priorityNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, priority);
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
            {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     *
     * Inserts a record into CENBDT_STARTUP_INTERF based on this object data.
     *
     * @param _connection Represents a connection with the database
     * @return boolean indicating if the process has ended satisfactorily
     * @exception java.sql.SQLException
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(idStartupInterfNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idStartupInterf);
            }
            iIndex++;
            if(fecHorActNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if(codUsuarioActNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
            if(eventTypeNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex, (eventType ? 1 : 0));
            }
            iIndex++;
            if(codInterfaseNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codInterfase);
            }
            iIndex++;
            if(activeNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex, (active ? 1 : 0));
            }
            iIndex++;
            if(priorityNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, priority);
            }
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
            {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }
    
    /**
     *
     * Updates this object into the database - CENBDT_STARTUP_INTERF.
     * This method updates only the modified columns.
     * Uses the optimistic lock control.
     *
     * @param _connection Represents a connection with the database
     * @return boolean indicating if the process has ended satisfactorily 
     * @exception java.sql.SQLException
     * @exception GcgcCorruptedRegisterException thrown when the object has expired (optimistlock changed)
     */
    public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(133);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (!fecHorActModified)
        {
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

        }

        if(idStartupInterfModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_STARTUP_INTERF");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(codUsuarioActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(eventTypeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("EVENT_TYPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(codInterfaseModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_INTERFASE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(activeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ACTIVE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(priorityModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PRIORITY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(79 + strSet.length());
            strSentence.append("UPDATE CENBDT_STARTUP_INTERF SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_STARTUP_INTERF=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if(idStartupInterfModified)
                {
                    if(idStartupInterfNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                      psUpdate.setLong(iIndex, idStartupInterf);
                    }
                    iIndex++;
                }
                if(fecHorActModified)
                {
                    if(fecHorActNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if(codUsuarioActModified)
                {
                    if(codUsuarioActNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
                }
                if(eventTypeModified)
                {
                    if(eventTypeNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if (eventType)
                        {
                            psUpdate.setInt(iIndex, 1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if(codInterfaseModified)
                {
                    if(codInterfaseNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codInterfase);
                    }
                    iIndex++;
                }
                if(activeModified)
                {
                    if(activeNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if (active)
                        {
                            psUpdate.setInt(iIndex, 1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if(priorityModified)
                {
                    if(priorityNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, priority);
                    }
                    iIndex++;
                }
                if(optimistLock < 99)
                {
                    lNextOptimistLock = optimistLock + 1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idStartupInterf);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                if(psUpdate.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_STARTUP_INTERF");
                }
            }
            finally
            {
                if(psUpdate != null)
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
     * Delete this object from the database - CENBDT_STARTUP_INTERF.
     *
     * Uses the optimistic lock control.
     *
     * @param _connection
     * @return boolean indicating if the process has ended satisfactorily 
     * @exception java.sql.SQLException
     * @exception GcgcCorruptedRegisterException thrown when the object has expired (optimistlock changed)
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, idStartupInterf);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if(ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_STARTUP_INTERF");
            }
        }
        finally
        {
            if(ps != null)
            {
                ps.close();
            }
        }
        setModifiedFlags();
        return true;
    }
    
    /**
     *
     * Reads and creates an object using the data from CENBDT_STARTUP_INTERF.
     *
     * @param _connection Represents a connection with the database
     * @param _idStartupInterf
     * @return CenbdtStartupInterf the objects requested or null if no records found
     * @exception java.sql.SQLException
     */
    public static CenbdtStartupInterf read(Connection _connection, long _idStartupInterf) throws java.sql.SQLException
    {
        CenbdtStartupInterf refCenbdtStartupInterf = new CenbdtStartupInterf();
        PreparedStatement ps = null;
		
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idStartupInterf);
        iIndex++;
		
        ResultSet rs = ps.executeQuery();

        if(rs.next())
        {
            refCenbdtStartupInterf.loadResultSet(rs);
        }
        else
        {
            refCenbdtStartupInterf = null;
        }
        ps.close();
        return refCenbdtStartupInterf;
    }
  
    /**
     *
     * Loads the object atributtes with the corresponding columns within the 'select row' parameter
     *
     * @param _rs Represents the value returned from the database
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {

		idStartupInterf=_rs.getLong("ID_STARTUP_INTERF");
        idStartupInterfNull = _rs.wasNull();
		
		if(_rs.getDate("FEC_HOR_ACT") != null)
		{
			fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else
		{
			fecHorAct = null;
		}
        fecHorActNull = _rs.wasNull();
		
		codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
		
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
		
		eventType=_rs.getBoolean("EVENT_TYPE");
        eventTypeNull = _rs.wasNull();
		
		codInterfase=_rs.getString("COD_INTERFASE");
        codInterfaseNull = _rs.wasNull();
		
		active=_rs.getBoolean("ACTIVE");
        activeNull = _rs.wasNull();
		
		priority=_rs.getLong("PRIORITY");
        priorityNull = _rs.wasNull();
		
        resetModifiedFlags();
    }
    /**
     *
     * Search on CENBDT_STARTUP_INTERF
     *
     * @param _connection Represents a connection with the database
     * @param _where String containing the sql where clause. For example: "CENBDT_STARTUP_INTERF.COLUMN1 > 2"
     * @param _sort String containing how you want your data is sorted. For example: "COLUMN1 DESC, COLUMN2 ASC"
     * @return Vector containing the objects requested
     * @exception java.sql.SQLException
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException
    {
        String query = "SELECT * FROM CENBDT_STARTUP_INTERF ";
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
        Vector myCenbdtStartupInterfes = new Vector();
        while (ls_rs.next())
        {
                CenbdtStartupInterf myCenbdtStartupInterf = new CenbdtStartupInterf();
                myCenbdtStartupInterf.loadResultSet(ls_rs);
                
                myCenbdtStartupInterfes.addElement(myCenbdtStartupInterf);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtStartupInterfes;
    }

    /**
     *
     * Search on CENBDT_STARTUP_INTERF
     *
     * @param _connection Represents a connection with the database
     * @param _where String containing the sql where clause. For example: "CENBDT_STARTUP_INTERF.COLUMN1 > 2"
     * @param _sort String containing how you want your data is sorted. For example: "COLUMN1 DESC, COLUMN2 ASC"
     * @return ISQLIterator containing the objects requested
     * @exception java.sql.SQLException
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException
    {
        String query = "SELECT * FROM CENBDT_STARTUP_INTERF ";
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
        // doesn't close, WARNING - The client must have to close it
        ISQLIterator itCenbdtStartupInterfes = new CenbdtStartupInterf.SQLIterator(ls_rs);
        return itCenbdtStartupInterfes;
    }

    /**
     * Counts registers into the CENBDT_STARTUP_INTERF
     *
     * @param _connection Represents a connection with the database
     * @param _where String containing the sql where clause. For example: "CENBDT_STARTUP_INTERF.COLUMN1 > 2"
     * @return long with the number of records found
     * @exception java.sql.SQLException
     */
    public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_STARTUP_INTERF ";
        if (_where != null && _where.trim().length() > 0)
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
    
    /**
     * Method for sum values for columns
     * @param _connection Represents a connection with the database
     * @param _where String containing the sql where clause. For example: "COLUMN1 > 2"
     * @param _columnName String indicating what column to sum.
     * @return double with the sum
     * @exception java.sql.SQLException
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_STARTUP_INTERF ";
        if (_where != null && _where.trim().length() > 0)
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
    
    /**
     * Method for calculating with functions for columns
     * @param _connection Represents a connection with the database
     * @param _where String containing the sql where clause. For example: "COLUMN1 > 2"
     * @param _columnName String indicating what column to calculate on.
     * @param _function String indicating what function to apply to the column.
     * @return object with the computed result
     * @exception java.sql.SQLException
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_STARTUP_INTERF ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp)
            {   
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }            
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }    
    /**
     * Method for getting the highest value for columns
     * @param _connection Represents a connection with the database
     * @param _where String containing the sql where clause. For example: "COLUMN1 > 2" 
     * @param _columnName String indicating what column to evaluate.
     * @return Object with the computed result; decimals as Double, timestamps as Date
     * @exception java.sql.SQLException
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }    

    /**
     * Method for getting the lowest value for columns
     * @param _connection Represents a connection with the database
     * @param _where String containing the sql where clause. For example: "COLUMN1 > 2" 
     * @param _columnName String indicating what column to evaluate.
     * @return Object with the computed result; decimals as Double, timestamps as Date
     * @exception java.sql.SQLException
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    /**
     * Creates a new Primary Key for CENBDT_STARTUP_INTERF and sets the value
     * into the primary key atributes.
     *
     * @param _connection Represents a connection with the database
     * @exception java.sql.SQLException
     */
    public void newId(Connection _connection) throws java.sql.SQLException
    {
        setIdStartupInterf(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_STARTUP_INTERF",
                                                                                                     getClass().getName(),
                                                                                                     _connection));
    }
    
    /**
     * Creates a new Primary Key for this class and sets the value
     * into the primary key atributes.
     *
     * @exception java.sql.SQLException
     */
    public void newId() throws java.sql.SQLException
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
            if (conn != null)
            {
                refPool.freeConnection(conn);
            }
        }
    }
    
    /**
     * Class which implements the ISQlIterator interface.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException
        {
            this.rs = _rs;
            ne = rs.next();
        }
    
        public boolean hasNext() throws SQLException
        {
            return ne;
        }
    
        public Object next() throws SQLException
        {
            if (hasNext())
            {
                CenbdtStartupInterf myCenbdtStartupInterf = new CenbdtStartupInterf();
                myCenbdtStartupInterf.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtStartupInterf;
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

}
