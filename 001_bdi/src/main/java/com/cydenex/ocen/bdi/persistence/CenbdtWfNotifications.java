/*
 * Maps one row of table CENBDT_WF_NOTIFICATIONS, made of three long columns and two boolean
 * columns, to an object. Each column keeps a value, a null flag and a modified flag. search runs a
 * SELECT and builds one instance per row through loadResultSet. loadResultSet reads every column,
 * takes its null flag from wasNull, and finally clears the modified flags. Setters and setNull
 * methods mark their column modified and keep the null flag in step with the value.
 */
package com.cydenex.ocen.bdi.persistence;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * DML class for table CENBDT_WF_NOTIFICATIONS
 * Class that implements the SQL sentences for the table CENBDT_WF_NOTIFICATIONS
 */
public class CenbdtWfNotifications
{
    private long idStepModel;
    /**
     * Null flags start true and modified flags false, so a new instance is an all-NULL, unchanged
     * row.
     */
    private boolean idStepModelNull = true;
    private boolean idStepModelModified = false;
    private long idUsuarioNotif;
    private boolean idUsuarioNotifNull = true;
    private boolean idUsuarioNotifModified = false;
    private long idGrupoCorreoNotif;
    private boolean idGrupoCorreoNotifNull = true;
    private boolean idGrupoCorreoNotifModified = false;
    private boolean flgSupervisor;
    private boolean flgSupervisorNull = true;
    private boolean flgSupervisorModified = false;
    private boolean flgEjecutor;
    private boolean flgEjecutorNull = true;
    private boolean flgEjecutorModified = false;

    public long getIdStepModel()
    {
        return idStepModel;
    }

    public void setIdStepModel(long _idStepModel)
    {
        idStepModel = _idStepModel;
        idStepModelModified = true;
        idStepModelNull = false;
    }

    public void setNullIdStepModel()
    {
        // The value is reset to 0, so getIdStepModel gives 0 for a NULL column, and only
        // isNullIdStepModel distinguishes it from a stored 0.
        idStepModel = 0;
        idStepModelModified = true;
        idStepModelNull = true;
    }

    public boolean isNullIdStepModel()
    {
        return idStepModelNull;
    }

    public long getIdUsuarioNotif()
    {
        return idUsuarioNotif;
    }

    public void setIdUsuarioNotif(long _idUsuarioNotif)
    {
        idUsuarioNotif = _idUsuarioNotif;
        idUsuarioNotifModified = true;
        idUsuarioNotifNull = false;
    }

    public void setNullIdUsuarioNotif()
    {
        idUsuarioNotif = 0;
        idUsuarioNotifModified = true;
        idUsuarioNotifNull = true;
    }

    public boolean isNullIdUsuarioNotif()
    {
        return idUsuarioNotifNull;
    }

    public long getIdGrupoCorreoNotif()
    {
        return idGrupoCorreoNotif;
    }

    public void setIdGrupoCorreoNotif(long _idGrupoCorreoNotif)
    {
        idGrupoCorreoNotif = _idGrupoCorreoNotif;
        idGrupoCorreoNotifModified = true;
        idGrupoCorreoNotifNull = false;
    }

    public void setNullIdGrupoCorreoNotif()
    {
        idGrupoCorreoNotif = 0;
        idGrupoCorreoNotifModified = true;
        idGrupoCorreoNotifNull = true;
    }

    public boolean isNullIdGrupoCorreoNotif()
    {
        return idGrupoCorreoNotifNull;
    }

    public boolean getFlgSupervisor()
    {
        // A NULL column also reads as false, so isNullFlgSupervisor is needed to tell NULL from a
        // stored false.
        return flgSupervisor;
    }

    public void setFlgSupervisor(boolean _flgSupervisor)
    {
        flgSupervisor = _flgSupervisor;
        flgSupervisorModified = true;
        flgSupervisorNull = false;
    }

    public void setNullFlgSupervisor()
    {
        // false stands in for NULL because the primitive boolean field cannot hold null.
        flgSupervisor = false;
        flgSupervisorModified = true;
        flgSupervisorNull = true;
    }

    public boolean isNullFlgSupervisor()
    {
        return flgSupervisorNull;
    }

    public boolean getFlgEjecutor()
    {
        return flgEjecutor;
    }

    public void setFlgEjecutor(boolean _flgEjecutor)
    {
        flgEjecutor = _flgEjecutor;
        flgEjecutorModified = true;
        flgEjecutorNull = false;
    }

    public void setNullFlgEjecutor()
    {
        flgEjecutor = false;
        flgEjecutorModified = true;
        flgEjecutorNull = true;
    }

    public boolean isNullFlgEjecutor()
    {
        return flgEjecutorNull;
    }

    protected void resetModifiedFlags()
    {
        idStepModelModified = false;
        idUsuarioNotifModified = false;
        idGrupoCorreoNotifModified = false;
        flgSupervisorModified = false;
        // Invoked at the end of loadResultSet so a freshly read row reports no pending changes
        // even on a reused instance.
        flgEjecutorModified = false;
    }

    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // Each getLong or getBoolean yields 0 or false for SQL NULL, so every read is followed
        // directly by wasNull, which only reports on the last column read.
        idStepModel = _rs.getLong("ID_STEP_MODEL");
        idStepModelNull = _rs.wasNull();
        idUsuarioNotif = _rs.getLong("ID_USUARIO_NOTIF");
        idUsuarioNotifNull = _rs.wasNull();
        idGrupoCorreoNotif = _rs.getLong("ID_GRUPO_CORREO_NOTIF");
        idGrupoCorreoNotifNull = _rs.wasNull();
        flgSupervisor = _rs.getBoolean("FLG_SUPERVISOR");
        flgSupervisorNull = _rs.wasNull();
        flgEjecutor = _rs.getBoolean("FLG_EJECUTOR");
        flgEjecutorNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * _where and _sort go into the SQL as given, and a null or blank value leaves its clause out;
     * for example, _where "ID_USUARIO_NOTIF = 3" with no sort gives SELECT * FROM
     * CENBDT_WF_NOTIFICATIONS WHERE ID_USUARIO_NOTIF = 3 .
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENBDT_WF_NOTIFICATIONS ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Filled in result-set order and returned empty, not null, when no row matches.
        Vector myCenbdtWfNotificationses = new Vector();
        while (ls_rs.next())
        {
            CenbdtWfNotifications myCenbdtWfNotifications = new CenbdtWfNotifications();
            myCenbdtWfNotifications.loadResultSet(ls_rs);
            myCenbdtWfNotificationses.addElement(myCenbdtWfNotifications);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtWfNotificationses;
    }

}
