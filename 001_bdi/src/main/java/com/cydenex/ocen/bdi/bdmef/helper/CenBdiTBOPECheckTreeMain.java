/*
 * Reads a tab-separated file whose lines each start with an element id, and checks that no row for
 * that id is left in CENBDE_ELEMENTOS or in eight operation tables. It writes one log line for
 * each table that still holds rows for the id. main takes the path and the file name, gets a
 * pooled connection with auto-commit off and calls principalCheckTree. principalCheckTree opens
 * LogCheckTree.txt, runs leerFichCheck and closes the log even when that fails. SQL and I/O errors
 * are written to the log and rethrown as CenBdiTBOPEExcepcionFichero.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.operacion.persistence.CenopeCotaRegistros;
import com.cydenex.ocen.operacion.persistence.CenopeDeinAgrAcc;
import com.cydenex.ocen.operacion.persistence.CenopeDeinDescargos;
import com.cydenex.ocen.operacion.persistence.CenopeDeinTarj;
import com.cydenex.ocen.operacion.persistence.CenopeDeinTiposDesc;
import com.cydenex.ocen.operacion.persistence.CenopeIninIncidencias;
import com.cydenex.ocen.operacion.persistence.CenopeRelaApuntes;
import com.cydenex.ocen.operacion.persistence.CenopeSecoAcciones;

import isf.db.Pool;
import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class CenBdiTBOPECheckTreeMain
{
	/**
	 * Pool name used for every connection taken from and returned to the pool.
	 */
	private static final String DB = "db";
	private String _pathOrigen = null;
	private String _nomFichero = null;


	CenBdiTBOPECheckTreeMain(String path, String nomFich)
	{
		_pathOrigen = path;
		_nomFichero = nomFich;
	}


	/**
	 * Método main que hace el check tree.
	 *
	 * @param   arg array de String que contienen:
	 *                  0- el path donde se localiza el fichero
	 *                  1- el nombre del fichero
	 */
	public static void main(String[] arg)
	{
		Connection conn = null;

		// Exactly two arguments are needed: path and file name.
		if (arg.length != 2)
		{
			System.out.println("ERROR al pasar los parámetros (path, nombre fichero).\n");
			return;
		}

		CenBdiTBOPECheckTreeMain upTreeM = new CenBdiTBOPECheckTreeMain(arg[0], arg[1]);

		try
		{
			// obtenerConexion catches SQL errors, so conn can be null here if the pool call fails.
			conn = obtenerConexion("CenBdiTBOPECheckTreeMain");
			upTreeM.principalCheckTree(conn);
		}
		catch (CenBdiTBOPEExcepcionFichero fe)
		{
			System.out.println(fe);
			return;
		}
		finally
		{
			// Runs on both the normal and the exception path, so the caller's connection always
			// goes back to the pool.
			liberarConexion("CenBdiTBOPECheckTreeMain", conn);
		}

	} //--- main ---


	/**
	 * Database connection.
	 */
	static Connection obtenerConexion(String assignedTo)
	{
		// SQL errors are printed and swallowed, so the result is null if getConnection fails, or
		// an open connection if only setAutoCommit(false) fails.
		Pool refPool = null;
		Connection refConnection = null;
		try
		{
			refPool = Pool.getInstance();
			refConnection = refPool.getConnection(DB, assignedTo);
			refConnection.setAutoCommit(false);
		}
		catch (SQLException sqle)
		{
			System.out.println("Error al crear la conexión con la base de datos");
			System.out.println(sqle.getMessage());
		}

		return refConnection;
	}


	/**
	 * Liberación de la conexión con la base de datos.
	 */
	static Connection liberarConexion(String assignedTo, Connection connection)
	{
		// Returns null; no caller in this class uses the result.
		Pool refPool = null;
		// Get the connection pool instance
		refPool = Pool.getInstance();
		refPool.freeConnection(DB, assignedTo, connection);
		return null;
	}


	/**
	 * Splits a line on tabs, for example "12\tA\tB" gives ["12","A","B"] and "1\t\t2" gives
	 * ["1","","2"]. A trailing tab adds no empty last field ("12\t" gives ["12"]), and an empty
	 * line gives an empty list.
	 */
	public AbstractList obtenerListaCampos(String s)
	{
		AbstractList listaCampos = new ArrayList();
		StringBuffer sBufResult = new StringBuffer();

		for (int i = 0; i < s.length(); i++)
		{
			char ca = s.charAt(i);

			if (ca != '\t')
				sBufResult.append(ca);

			if (ca == '\t' || i == s.length() - 1)
			{
				listaCampos.add(sBufResult.toString());
				sBufResult = new StringBuffer();
			}
		}
		return listaCampos;
	}//-- obtenerListaCampos --
	

	void principalCheckTree(Connection conn) throws CenBdiTBOPEExcepcionFichero
	{
		// FileWriter without append, so each run overwrites LogCheckTree.txt in the working
		// directory.
		CenBdiTBOPEFicheroLog fichLog = new CenBdiTBOPEFicheroLog("LogCheckTree.txt");
		fichLog.abrirFichLog();

		try
		{
			leerFichCheck(conn, fichLog);
		}
		catch (CenBdiTBOPEExcepcionFichero fe)
		{
			// Rethrown unchanged; the finally block closes the log first so any message written
			// before the error is flushed.
			throw fe;
		}
		finally
		{
			fichLog.cerrarFichLog();
		}
	} //--- principalCheckTree ---
	
	
	/**
	 * Checks each element of the file against nine tables and logs every table that still holds
	 * rows for it. Every 50 elements it switches to a fresh pooled connection, and it frees only
	 * the connections it took itself.
	 */
	public void leerFichCheck(Connection conn, CenBdiTBOPEFicheroLog fichLog) throws CenBdiTBOPEExcepcionFichero
	{
		/** Linea del fichero */
		String s = null;

		/** Id. de dato maestro. */
		long idElemOld = 0;

		/** Objetos desScargo. */
		CenopeDeinDescargos deinDes = null;

		/** Objetos deinTarj. */
		CenopeDeinTarj deinTarj = null;

		/** Objetos deinTipDes. */
		CenopeDeinTiposDesc deinTipDes = null;

		/** Objetos CenopeIninIncidencias. */
		CenopeIninIncidencias deinIniInc = null;

		/** Objetos CenopeSecoAcciones. */
		CenopeSecoAcciones secAc = null;

		/** Objetos CenopeCotaRegistros. */
		CenopeCotaRegistros actFis = null;

		/** Objetos CenopeDeinAgrAcc. */
		CenopeDeinAgrAcc deiAgrAcc = null;

		/** Objetos CenopeRelaApuntes. */
		CenopeRelaApuntes relAp = null;

		/** Iterator. */
		Iterator it = null;

		Collection listValCarTip = null;

		/** Colecciones. */
		Collection lisDeinDes = null;
		Collection lisDeinTarj = null;
		Collection lisDeinTipDes = null;
		Collection lisIniInc = null;
		Collection lisSecAc = null;
		Collection lisCotaReg = null;
		Collection lisDeiAgrAcc = null;
		Collection lisRelAp = null;

		/** Sentencia Where. */
		String sWhere = null;
		
		/** Indica si no queda ningún registro del elemento en las tablas. */
		boolean listasVacias = true;

		CenbdeElementos elem = null;
		
		/** Contador. */
		long cont = 0;
		Log logInstance = Log.getInstance();
		// Kept so that connections taken here can be told apart from the caller's, which must not
		// be freed here.
		Connection connOrig = conn;
		
		try
		{
			// Leemos el fichero y comprobamos cada elemento en las tablas
			FileReader fr = new FileReader(_pathOrigen + _nomFichero);
			// The file was opened from _pathOrigen + _nomFichero joined with no separator, so the
			// path argument must end with one.
			BufferedReader in = new BufferedReader(fr);

			while ((s = in.readLine()) != null)
			{
				AbstractList listaCampos = obtenerListaCampos(s);
				// Only an empty line gives no fields; a line that is just a tab gives [""] and
				// reaches the parse below.
				if (listaCampos.isEmpty())
					continue;
				// The first field must be a decimal long; otherwise Long.valueOf throws
				// NumberFormatException, which neither catch below handles.
				idElemOld = Long.valueOf((String) listaCampos.get(0)).longValue();
				logInstance.detail("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: ELEMENTO: " + idElemOld);
				
				elem = CenbdeElementos.read(conn,idElemOld);
				// A row still found in CENBDE_ELEMENTOS counts as a failure, just like rows in the
				// other tables.
				if(elem != null)
				{
					fichLog.escribirFichLog("No se ha actualizado bien la tabla CENBDE_ELEMENTOS." + "Elemento: " + idElemOld);
					listasVacias = false;
				}
				
				// The id goes into the WHERE clause as a quoted literal; the first five operation
				// tables are matched on COD_ACT_FISICO.
				sWhere = "COD_ACT_FISICO='" + String.valueOf(idElemOld) + "' ";

				lisDeinDes = CenopeDeinDescargos.search(conn, sWhere, null);
				if (lisDeinDes.size() != 0)
				{
					fichLog.escribirFichLog("No se ha actualizado bien la tabla CENOPE_DEIN_DESCARGOS." + "Elemento: " +  idElemOld);
					listasVacias = false;
				}

				sWhere = "COD_ACT_FISICO='" + String.valueOf(idElemOld) + "' ";

				lisDeinTarj = CenopeDeinTarj.search(conn, sWhere, null);
				if (lisDeinTarj.size() != 0)
				{
					fichLog.escribirFichLog("No se ha actualizado bien la tabla CENOPE_DEIN_TARJ." + "Elemento: " +  idElemOld);
					listasVacias = false;
				}

				sWhere = "COD_ACT_FISICO='" + String.valueOf(idElemOld) + "' ";

				lisDeinTipDes = CenopeDeinTiposDesc.search(conn, sWhere, null);
				if (lisDeinTipDes.size() != 0)
				{
					fichLog.escribirFichLog("No se ha actualizado bien la tabla CENOPE_DEIN_TIPOS_DESC." + "Elemento: " +  idElemOld);
					listasVacias = false;
				}

				sWhere = "COD_ACT_FISICO='" + String.valueOf(idElemOld) + "' ";

				lisIniInc = CenopeIninIncidencias.search(conn, sWhere, null);
				if (lisIniInc.size() != 0)
				{
					fichLog.escribirFichLog("No se ha actualizado bien la tabla CENOPE_ININ_INCIDENCIAS." + "Elemento: " +  idElemOld);
					listasVacias = false;
				}

				sWhere = "COD_ACT_FISICO='" + String.valueOf(idElemOld) + "' ";

				lisSecAc = CenopeSecoAcciones.search(conn, sWhere, null);
				if (lisSecAc.size() != 0)
				{
					fichLog.escribirFichLog("No se ha actualizado bien la tabla CENOPE_SECO_ACCIONES." + "Elemento: " +  idElemOld);
					listasVacias = false;
				}

				// This table uses the column COD_ACTIVO_FISICO instead of COD_ACT_FISICO.
				sWhere = "COD_ACTIVO_FISICO='" + String.valueOf(idElemOld) + "' ";

				lisCotaReg = CenopeCotaRegistros.search(conn, sWhere, null);
				if (lisCotaReg.size() != 0)
				{
					fichLog.escribirFichLog("No se ha actualizado bien la tabla CENOPE_COTA_REGISTROS." + "Elemento: " +  idElemOld);
					listasVacias = false;
				}

				// The last two tables are matched on the affected-equipment column instead of a
				// physical-asset column.
				sWhere = "COD_EQUIPO_AFECTADO='" + String.valueOf(idElemOld) + "' ";

				lisDeiAgrAcc = CenopeDeinAgrAcc.search(conn, sWhere, null);
				if (lisDeiAgrAcc.size() != 0)
				{
					fichLog.escribirFichLog("No se ha actualizado bien la tabla CENOPE_DEIN_AGR_ACC." + "Elemento: " +  idElemOld);
					listasVacias = false;
				}

				sWhere = "COD_EQUIPO_AFECTADO='" + String.valueOf(idElemOld) + "' ";

				lisRelAp = CenopeRelaApuntes.search(conn, sWhere, null);
				if (lisRelAp.size() != 0)
				{
					fichLog.escribirFichLog("No se ha actualizado bien la tabla CENOPE_RELA_APUNTES." + "Elemento: " +  idElemOld);
					listasVacias = false;
				}
				// Counts elements since the last reconnect. After 50, the connection goes back to
				// the pool unless it is the caller's, which the caller frees, a fresh one is taken,
				// and the count restarts at zero.
				cont++;
				if (cont == 50)
				{
					if (conn != connOrig)
						liberarConexion("CenBdiTBOPECheckTreeMain", conn);

					conn = obtenerConexion("CenBdiTBOPECheckTreeMain");
					logInstance.detail("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]:*** NUEVA CONEXIÓN");
					cont = 0;
				}
			}//while
			
			// Also written for a file with no lines, since the flag starts as true.
			if(listasVacias)
			{
				fichLog.escribirFichLog("Las tablas se han actualizado correctamente");
			}
			
		}
		catch (SQLException sqle)
		{
			// Logged before rethrowing, so the message ends up in the log that principalCheckTree
			// closes.
			fichLog.escribirFichLog("Error con la base de datos. " + sqle.getMessage());
			throw new CenBdiTBOPEExcepcionFichero(sqle.getMessage());
		}
		catch (IOException ioe)
		{
			fichLog.escribirFichLog("Error de I/O. " + ioe.getMessage());
			throw new CenBdiTBOPEExcepcionFichero(ioe.getMessage());
		}
		finally
		{
			// If fewer than 50 elements were read, conn is still the caller's and is left for main
			// to free.
			if (conn != connOrig)
				liberarConexion("CenBdiTBOPECheckTreeMain", conn);
		}

	}//-- leerFichCheck --
	

}//-- Clase principal ---
