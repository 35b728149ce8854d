/*
 * Writes the check log through a buffered PrintWriter; callers must call abrirFichLog, then
 * escribirFichLog, then cerrarFichLog, which flushes and closes. If opening fails the error is
 * only traced and _salida stays null, so later writes throw NullPointerException.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import isf.util.log.Log;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class CenBdiTBOPEFicheroLog
{
	public String _nomFich = null;
	public PrintWriter _salida = null;


	CenBdiTBOPEFicheroLog(String nomFich)
	{
		_nomFich = nomFich;
	}


	public void abrirFichLog()
	{
		try
		{
			FileWriter fw = new FileWriter(_nomFich);
			BufferedWriter bw = new BufferedWriter(fw);
			_salida = new PrintWriter(bw);
		}
		catch (IOException ioe)
		{
			Log.getInstance().trace("Error al crear el fichero de log: " + _nomFich + ". " + ioe.getMessage());
		}

	} //--- abrirFichLog ---
	

	public void escribirFichLog(String linea)
	{
		_salida.println(linea);
	} //--- escribirFichLog ---


	public void cerrarFichLog()
	{
		_salida.close();

	} //--- cerrarFichLog ---

}
