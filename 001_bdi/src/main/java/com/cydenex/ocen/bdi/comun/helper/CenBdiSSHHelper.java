package com.cydenex.ocen.bdi.comun.helper;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * <p>
 * <strong>Titulo: </strong>Clase que permite abrir la sesion para el envio de comandos por la
 * terminal.
 * </p>
 * <p>
 * <strong>Descripcion: </strong> Dada la informacion de la terminal se abre la sesion e ingresa la
 * contrasena proveida
 * </p>
 * 
 */
public class CenBdiSSHHelper
{

	/**
	 * These three fields are static, so every instance shares one terminal, one session and one
	 * channel. getInstance replaces terminal and session, and getChannel replaces channel.
	 */
	public static JSch terminal = null;
	public static Session session = null;
	public static ChannelExec channel = null;

	private static Log logInstance = Log.getInstance();

	/**
	 * 
	 * Permite obtener la instancia del terminal utilizando la informacion dada.
	 * 
	 * @param strServer
	 * @param iPort
	 * @param strUser
	 * @param strPass
	 * @param iTm
	 * @return true: Conexion exitosa
	 * @throws CenBusinessRuleException
	 */
	private boolean getInstance(String strServer, int iPort, String strUser, String strPass, int iTm)
			throws CenBusinessRuleException
	{
		// A new JSch is built on every call, so the known hosts file is read again for each
		// connection.
		terminal = new com.jcraft.jsch.JSch();
		com.jcraft.jsch.Session sh = null;
		Properties properties = new Properties();

		// With strict checking, connect throws JSchException when the server key is not in
		// known_hosts or differs from it. It never prompts.
		properties.put("StrictHostKeyChecking", "yes");

		try
		{
			// The path comes from the user.home of the running JVM.
			terminal.setKnownHosts(System.getProperty("user.home") + "/.ssh/known_hosts");

			sh = terminal.getSession(strUser, strServer, iPort);
			sh.setPassword(strPass);

			// The timeout is applied only when iPort is positive. Otherwise JSch keeps its own
			// default.
			if (iPort > 0)
			{
				sh.setTimeout(iTm);
			}

			sh.setConfig(properties);
			sh.connect();

			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Logged["
					+ strUser
					+ "]["
					+ "********"
					+ "] - TimeOut["
					+ iTm
					+ "]");

			// The static session is set only after connect succeeds. On failure it keeps its
			// previous value.
			session = sh;

		} catch (JSchException e)
		{
			logInstance.error(Exception_helper.getStackTrace(e));
			throw new CenBusinessRuleException(-100,
					"SSH Session",
					"Couldn't initialize session");
		}
		// Failure is signalled by the exception, so true is the only value returned.
		return true;
	}

	/**
	 * 
	 * Abre un nuevo canal de ejecucion sobre la sesion actual y lo deja en el atributo channel.
	 * 
	 * @throws CenBusinessRuleException
	 */
	public void getChannel() throws CenBusinessRuleException
	{
		try
		{
			// Requires a session opened by getInstance. Each call replaces the shared channel.
			channel = (com.jcraft.jsch.ChannelExec) session.openChannel("exec");
		} catch (JSchException e)
		{
			logInstance.error(Exception_helper.getStackTrace(e));
			throw new CenBusinessRuleException(-100,
					"SSH Session",
					"Couldn't return new channel");
		}
	}

	/**
	 * Abre y cierra una conexion hacia un servidor que ejecutara los comandos proveidos por
	 * la lista indicada como argumento: lCmds y mostrara los resultados obtenidos.
	 * 
	 * @param strServer
	 *            - IP del servidor
	 * @param iPort
	 *            - Puerto conexion
	 * @param strUser
	 *            - Usuario
	 * @param strPass
	 *            - Password
	 * @param iTm
	 *            - Timeout
	 * @param lCmds
	 *            - Lista de comandos a ser ejecutados
	 * @return vResults - Resultados obtenidos al ejecutar cada comando del parametro: lCmds.
	 */
	public Vector OpenSSHSession(String strServer,
			int iPort, String strUser, String strPass, int iTm, List<String> lCmds)
	{
		Vector vResults = null;

		logInstance.info("Establishing SSH connection...");

		try
		{
			// If the session cannot be opened, the error is logged and null is returned.
			// executeCMDs catches its own exceptions, so disconnect runs whenever the session
			// opened.
			getInstance(strServer, iPort, strUser, strPass, iTm);
			vResults = executeCMDs(lCmds);

			logInstance.info("Disconnecting...");
			session.disconnect();

		} catch (CenBusinessRuleException e)
		{
			logInstance.error(Exception_helper.getStackTrace(e));
		}

		return vResults;
	}

	/**
	 * Ejecuta la lista de comandos proveida conectada via SSH a un servidor.
	 * 
	 * @param lCmds
	 *            - Lista de comandos
	 * @return vResult - Vector con los resultados obtenidos de la ejecucion de los comandos
	 */
	public Vector executeCMDs(List<String> lCmds)
	{
		List<String> lLog = null;
		Vector vResult = new Vector();
		BufferedReader bExe = null;
		BufferedReader bErr = null;
		String reader = null;
		boolean bLog = true;

		try
		{
			// Each command gets its own channel. The result vector holds one line list per
			// command, in order. An exception ends the loop and the partial vector is returned.
			for (String cmd : lCmds)
			{
				lLog = new ArrayList<>();
				bLog = true;

				getChannel();

				// Both streams are taken before connect, so output written as soon as the command
				// starts is not lost.
				bExe = new BufferedReader(new InputStreamReader(channel.getInputStream()));
				bErr = new BufferedReader(new InputStreamReader(channel.getErrStream()));

				channel.setCommand(cmd);

				channel.connect();

				logInstance.info("Executing SSH command [" + cmd + "]");

				// stderr is read to its end first. bLog turns false on the first line, so the
				// warning is logged once per command.
				while ((reader = bErr.readLine()) != null)
				{
					if (bLog)
					{
						logInstance.warning("Error located!");
						bLog = false;
					}

					lLog.add(reader);
				}

				// Solo se recoge la salida estandar si no hubo salida de error
				if (bLog)
				{
					while ((reader = bExe.readLine()) != null)
					{
						lLog.add(reader);
					}
				}

				bExe.close();
				bErr.close();
				channel.disconnect();

				// The list holds the stderr lines if there were any, otherwise the stdout lines.
				// It may be empty.
				vResult.add(lLog);
			}
		} catch (Exception e)
		{
			logInstance.error(Exception_helper.getStackTrace(e));
		}

		return vResult;
	}

}
