package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtMonitorDaemon;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

/**
 *  Descripción de la clase: Se encarga de actualizar el estado del demonio cuya
 *  información se almacena en la tabla {@link CenbdtMonitorDaemon}.
 */
public class CenBdiMonitorDaemonHelper
{
    /**
     *  Cadena para definir el valor de la columna Code para el filtro.
     */
    private static final String CODE_TEXT = "CODE = '";

    /**
     *  Cadena para definir el mensaje para cuando ocurra un error
     */
    private static final String ERROR_TEXT = "Error al actualizar el demonio: ";

    /**
     *  Cadena para definir la función detrás de la sentencia error encontrado en el log.
     */
    private static final String MESSAGE_TEXT = " con el mensaje: ";

    /**
     *  Escapa las comillas simples de un valor que se inserta en un literal SQL.
     */
    private static String quoteLiteral(String value)
    {
        // Doubles each single quote so the value stays inside the quoted CODE filter, e.g. ab'c
        // becomes ab''c. Null stays null, and the caller's concatenation then writes it as the
        // text null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     *  Descripción de la función: Actualiza en la base de datos el estado del
     *  demonio con la hora actual, el mensaje, el PID y el nodo.
     *
     *@param  stCode     código del demonio.
     *@param  stMessage  mensaje del demonio.
     *@param  conn       the database connection
     */
    public static void updateDaemonStatus(String stCode, String stMessage, Connection conn)
    {
        CenbdtMonitorDaemon pDaemon = null;
        Timestamp tsActual = null;
        String jvmName = null;
        String strPID = null;
        String hostName = null;
        InetAddress localHost = null;

        try
        {
            // Get name representing the running Java virtual machine.
            jvmName = ManagementFactory.getRuntimeMXBean().getName();
            // Get the PID
            int index = jvmName.indexOf('@');
            // The runtime name usually reads pid@host, e.g. 4321@node1 gives 4321. Without an '@',
            // indexOf returns -1 and substring throws. That, like a non-numeric PID in parseLong,
            // is not caught here.
            strPID = jvmName.substring(0, index);

            try
            {
                localHost = InetAddress.getLocalHost();
                hostName = localHost.getHostName();
            }
            catch(UnknownHostException e)
            {
                // An unresolved local host does not stop the update; the node column is then set
                // to null.
                hostName = null;
            }

            String strWhere = CODE_TEXT + quoteLiteral(stCode) + "'";
            // Only the first matching row is updated. With no match nothing is written and no
            // commit happens.
            List listDaemon = CenbdtMonitorDaemon.search(conn, strWhere, "");
            if(!listDaemon.isEmpty())
            {
                pDaemon = (CenbdtMonitorDaemon)listDaemon.get(0);
                tsActual = new Timestamp(new Date().getTime());
                pDaemon.setLastUpdateTs(tsActual);
                pDaemon.setComments(stMessage);
                pDaemon.setPid(Long.parseLong(strPID));
                pDaemon.setNodo(hostName);

                pDaemon.update(conn);

                // Commits everything pending on the given connection, not only this update.
                conn.commit();
            }

        }
        catch(SQLException ex)
        {
            Log.getInstance().error(ERROR_TEXT + stCode + MESSAGE_TEXT + stMessage);
            Log.getInstance().error(Exception_helper.getStackTrace(ex));
        }
        catch(GcgcCorruptedRegisterException ex)
        {
            Log.getInstance().error(ERROR_TEXT + stCode + MESSAGE_TEXT + stMessage);
            Log.getInstance().error(Exception_helper.getStackTrace(ex));
        }
    }

	/**
	 *  Descripción de la función: Actualiza en la base de datos el estado del
	 *  demonio con la fecha indicada, el mensaje, el PID y el nodo.
	 *
	 *@param  stCode códgio del demonio.
	 *@param  stMessage mensaje del demonio.
	 *@param conn database connection
	 *@param dtFecHorAct fecha y hora actualización.
	 */
	public static void updateDaemonStatus(String stCode, String stMessage, Date dtFecHorAct, Connection conn) {
		CenbdtMonitorDaemon pDaemon = null;
		Timestamp tsFecHorAct = null;
		String jvmName = null;
		String strPID = null;
		String hostName = null;
		InetAddress localHost = null;

		try {
			// Get name representing the running Java virtual machine.
			jvmName = ManagementFactory.getRuntimeMXBean().getName();
			// Get the PID
			int index = jvmName.indexOf('@');
			strPID = jvmName.substring(0, index);

			try {
				localHost = InetAddress.getLocalHost();
				hostName = localHost.getHostName();
			} catch (UnknownHostException e) {
				hostName = null;
			}

			String strWhere = CODE_TEXT + quoteLiteral(stCode) + "'";
			List<?> listDaemon = CenbdtMonitorDaemon.search(conn, strWhere, "");
			if (!listDaemon.isEmpty()) {
				pDaemon = (CenbdtMonitorDaemon) listDaemon.get(0);
				// The caller's date replaces the current time. A null date throws a
				// NullPointerException that is not caught here, but only when a row matched.
				tsFecHorAct = new Timestamp(dtFecHorAct.getTime());
				pDaemon.setLastUpdateTs(tsFecHorAct);
				pDaemon.setComments(stMessage);
				pDaemon.setPid(Long.parseLong(strPID));
				pDaemon.setNodo(hostName);

				pDaemon.update(conn);

				conn.commit();
			}

		} catch (SQLException ex) {
			Log.getInstance().error(ERROR_TEXT + stCode + MESSAGE_TEXT + stMessage);
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		} catch (GcgcCorruptedRegisterException ex) {
			Log.getInstance().error(ERROR_TEXT + stCode + MESSAGE_TEXT + stMessage);
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}
	}

    /**
     *  Descripción de la función: Borra en la base de datos el nodo asociado
     *  al demonio.
     *
     *@param  stCode     código del demonio.
     *@param  conn       the database connection
     */
    public static void updateDaemonNode(String stCode, Connection conn)
    {
        CenbdtMonitorDaemon pDaemon = null;
        try
        {

            // Same quoting as the status updates, so a quote in the code cannot end the filter
            // literal.
            String strWhere = CODE_TEXT + quoteLiteral(stCode) + "'";
            List listDaemon = CenbdtMonitorDaemon.search(conn, strWhere, "");
            if(!listDaemon.isEmpty())
            {
                pDaemon = (CenbdtMonitorDaemon) listDaemon.get(0);

                // Clears only the node; time, PID and comments keep their stored values.
                pDaemon.setNullNodo();

                pDaemon.update(conn);

                conn.commit();
            }

        }
        catch(SQLException ex)
        {
        	// Logged without the daemon code, unlike the other methods, and not passed on to the
        	// caller.
        	Log.getInstance().error(Exception_helper.getStackTrace(ex));
        }
        catch(GcgcCorruptedRegisterException ex)
        {
        	Log.getInstance().error(Exception_helper.getStackTrace(ex));
        }
    }

    /**
     *  Descripción de la función: Marca en la base de datos el demonio como
     *  arrancado, con la hora actual, el PID y el nodo.
     *
     *@param  stCode     código del demonio.
     *@param  conn       the database connection
     */
    public static void startDaemonStatus(String stCode, Connection conn)
    {
        CenbdtMonitorDaemon pDaemon = null;
        Timestamp tsActual = null;
        String jvmName = null;
        String strPID = null;
        String hostName = null;
        InetAddress localHost = null;

        try
        {
            // Get name representing the running Java virtual machine.
            jvmName = ManagementFactory.getRuntimeMXBean().getName();
            // Get the PID
            int index = jvmName.indexOf('@');
            strPID = jvmName.substring(0, index);

            try
            {
                localHost = InetAddress.getLocalHost();
                hostName = localHost.getHostName();
            }
            catch(UnknownHostException e)
            {
                hostName = null;
            }

            String strWhere = CODE_TEXT + quoteLiteral(stCode) + "'";
            List listDaemon = CenbdtMonitorDaemon.search(conn, strWhere, "");
            if(!listDaemon.isEmpty())
            {
                pDaemon = (CenbdtMonitorDaemon)listDaemon.get(0);
                // This one instant feeds both the last-update stamp and the extended update date
                // set below.
                tsActual = new Timestamp(new Date().getTime());
                pDaemon.setLastUpdateTs(tsActual);
                pDaemon.setComments("Daemon Started");
                pDaemon.setPid(Long.parseLong(strPID));
                pDaemon.setNodo(hostName);
                // Kept as a java.sql.Date built from the same milliseconds as the last-update
                // stamp.
                pDaemon.setFecHorActExtended(new java.sql.Date(tsActual.getTime()));
                pDaemon.update(conn);

                conn.commit();
            }

        }
        catch(SQLException ex)
        {
            Log.getInstance().error(ERROR_TEXT + stCode + " con el mensaje Daemon Started");
            Log.getInstance().error(Exception_helper.getStackTrace(ex));
        }
        catch(GcgcCorruptedRegisterException ex)
        {
            Log.getInstance().error(ERROR_TEXT + stCode + " con el mensaje Daemon Started");
            Log.getInstance().error(Exception_helper.getStackTrace(ex));
        }
    }

}
