/*
 * As an IWork, run waits until the bean's start time, then runs each process's COMANDO through the
 * system shell, appends its output to that process's LOG file, and gathers descriptions and output
 * into one text mailed to the bean's addresses at the end. release sets a volatile flag checked
 * only while waiting and between processes, so a running command is never interrupted. The static
 * getOperations and runCommandExtraScript read a single process by id from the database and run
 * its COMANDO_EXTRA lines apart from any thread.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CheckProcessBean;
import com.cydenex.ocen.bdi.comun.helper.CenRqHeaderHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtCheckProcess;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Hilo que ejecuta en esta maquina el proceso (o el grupo de procesos) de CENBDT_CHECK_PROCESS que
 * le pasa CheckProcessHelper: espera a su hora de inicio, ejecuta el COMANDO de cada proceso, deja su
 * salida en el LOG del proceso y la envia a sus CORREOs.
 */
public class CheckProcessThread implements IWork {

	private static final String DB_PROFILE = "dbcenbdi";
	private static final String CLASS_NAME = CheckProcessThread.class.getName();
	/**
	 * Sleeping in 1-second slices means a release is noticed within about a second while waiting
	 * for the start time.
	 */
	private static final long WAIT_SLICE = 1000L;
	private static final String NEW_LINE = System.getProperty("line.separator");

	private final CheckProcessBean checkProcessBean;
	/**
	 * Volatile because release is called from another thread while run reads the flag.
	 */
	private volatile boolean released = false;

	public CheckProcessThread(CheckProcessBean checkProcessBean) {
		this.checkProcessBean = checkProcessBean;
	}

	public boolean isDaemon() {
		return false;
	}

	public void release() {
		released = true;
	}

	public void run() {
		StringBuffer sbSalida = new StringBuffer();
		// The first exception ends the loop and skips the remaining processes; its text is added
		// to the mail, which is still sent.
		try {
			waitStartTime();
			for (CenbdtCheckProcess process : checkProcessBean.getProcesses()) {
				// Checked before each process, so a release stops the run before the next command
				// starts.
				if (released) {
					break;
				}
				Log.getInstance().trace("Lanzando proceso " + process.getIdCheckProcess() + ": " + process.getComando());
				List<String> lSalida = runCommand(process.getComando());
				writeLog(process.getLog(), lSalida);
				// The mail text has one description line per process, followed by that process's
				// output lines.
				sbSalida.append(process.getDescripcion()).append(NEW_LINE);
				for (String szLinea : lSalida) {
					sbSalida.append(szLinea).append(NEW_LINE);
				}
			}
		} catch (Exception e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			sbSalida.append(e.toString()).append(NEW_LINE);
		}
		// Sent after the loop in all cases, including after a release or an error.
		sendMail(sbSalida.toString());
	}

	/** Espera a la hora de inicio calculada por la planificacion (si la hay). */
	private void waitStartTime() throws InterruptedException {
		Date dtStart = checkProcessBean.getStartExeTime();
		// A null start time means no wait; otherwise the loop sleeps until the time passes or
		// release is called.
		while (!released && dtStart != null && System.currentTimeMillis() < dtStart.getTime()) {
			Thread.sleep(Math.min(WAIT_SLICE, dtStart.getTime() - System.currentTimeMillis()));
		}
	}

	private static void writeLog(String szLog, List<String> lSalida) {
		// A blank log path skips writing, but the output still goes into the mail.
		if (szLog == null || szLog.trim().length() == 0) {
			return;
		}
		try {
			// FileWriter is opened in append mode, so each run adds to the end of the trimmed log
			// path.
			PrintWriter pWr = new PrintWriter(new FileWriter(szLog.trim(), true));
			try {
				for (String szLinea : lSalida) {
					pWr.println(szLinea);
				}
			} finally {
				pWr.close();
			}
		} catch (IOException e) {
			// A write failure is only logged, so the next process still runs.
			Log.getInstance().error("No se puede escribir el log " + szLog + ": " + e.toString());
		}
	}

	private void sendMail(String szTexto) {
		String[] aCorreos = checkProcessBean.getCorreos();
		// No addresses means no mail, and the collected text is dropped.
		if (aCorreos.length == 0) {
			return;
		}
		try {
			CenMailHelper mailHelper = new CenMailHelper(CenRqHeaderHelper.getBundleBDI());
			mailHelper.setBufTo(aCorreos);
			mailHelper.setSubject("Procesos " + checkProcessBean.getIds());
			mailHelper.setText(szTexto);
			mailHelper.sendMail();
		} catch (CenBusinessRuleException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
	}

	/**
	 * Operaciones (COMANDO_EXTRA, una por linea) del proceso indicado.
	 */
	public static String getOperations(int iCheckProcess) throws SQLException, CenBusinessRuleException {
		CenbdtCheckProcess process = readProcess(iCheckProcess);
		return process.getComandoExtra();
	}

	/**
	 * Ejecuta en esta maquina las operaciones (COMANDO_EXTRA) del proceso indicado.
	 * @return una lista de lineas por operacion: las de error si las hubo, si no las de la salida.
	 */
	public static Vector runCommandExtraScript(int iCheckProcess) throws SQLException, CenBusinessRuleException, IOException, InterruptedException {
		Vector vResults = new Vector();
		String szOperations = getOperations(iCheckProcess);
		if (szOperations != null) {
			// StringTokenizer treats \r and \n each as a delimiter and skips empty tokens, so
			// "a\r\n\r\nb" yields two commands, "a" and "b".
			StringTokenizer token = new StringTokenizer(szOperations, "\r\n");
			while (token.hasMoreTokens()) {
				// Each Vector element is the List<String> of one operation, in the order of the
				// lines.
				vResults.add(runCommand(token.nextToken()));
			}
		}
		return vResults;
	}

	private static CenbdtCheckProcess readProcess(int iCheckProcess) throws SQLException, CenBusinessRuleException {
		Pool dbPool = Pool.getInstance();
		Connection conn = dbPool.getConnection(DB_PROFILE, CLASS_NAME);
		try {
			CenbdtCheckProcess process = CenbdtCheckProcess.read(conn, iCheckProcess);
			if (process == null) {
				throw new CenBusinessRuleException(-100, "CheckProcessNotFound", "No existe el proceso " + iCheckProcess);
			}
			return process;
		} finally {
			// The connection goes back to the pool in finally, including when the process is not
			// found.
			dbPool.freeConnection(DB_PROFILE, CLASS_NAME, conn);
		}
	}

	/**
	 * Ejecuta un comando en esta maquina con el interprete de ordenes del sistema.
	 * @return las lineas de error si las hubo, si no las de la salida.
	 */
	private static List<String> runCommand(String szCommand) throws IOException, InterruptedException {
		List<String> lErr = new ArrayList<String>();
		List<String> lOut = new ArrayList<String>();
		// A blank command returns an empty list without starting any process.
		if (szCommand == null || szCommand.trim().length() == 0) {
			return lOut;
		}
		boolean bWindows = System.getProperty("os.name", "").toLowerCase().startsWith("windows");
		// The whole command string goes to one shell, so pipes and redirections in COMANDO work.
		ProcessBuilder pb = bWindows ? new ProcessBuilder("cmd", "/c", szCommand) : new ProcessBuilder("sh", "-c", szCommand);
		Process process = pb.start();
		// Closing stdin lets a command that reads input see end of input instead of waiting.
		process.getOutputStream().close();
		// Error output is drained on its own thread while standard output is read here, so neither
		// pipe can fill and block the child.
		Thread tErr = readLines(new BufferedReader(new InputStreamReader(process.getErrorStream())), lErr);
		readAll(new BufferedReader(new InputStreamReader(process.getInputStream())), lOut);
		// Joining before the error list is read ensures all its lines are in it and visible to
		// this thread.
		tErr.join();
		// The exit code is only logged; which list is returned depends on whether any error lines
		// were written, not on the code.
		int iExit = process.waitFor();
		Log.getInstance().trace("Comando [" + szCommand + "] terminado con " + iExit);
		return lErr.isEmpty() ? lOut : lErr;
	}

	private static Thread readLines(final BufferedReader reader, final List<String> lLines) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					readAll(reader, lLines);
				} catch (IOException e) {
					Log.getInstance().error(e.toString());
				}
			}
		});
		thread.start();
		return thread;
	}

	private static void readAll(BufferedReader reader, List<String> lLines) throws IOException {
		try {
			String szLine = null;
			while ((szLine = reader.readLine()) != null) {
				// Adds take the list's lock, since the error list is filled on the reader thread.
				synchronized (lLines) {
					lLines.add(szLine);
				}
			}
		} finally {
			// The reader is closed even when reading fails, which also closes the process stream.
			reader.close();
		}
	}
}
