package com.cydenex.ocen.util;

import isf.util.ftp.FTPCommandInterpreter;
import isf.util.ftp.IFTPClient;

import java.io.PrintStream;

/**
 * Int&eacute;rprete de &oacute;rdenes FTP de la aplicaci&oacute;n: las &oacute;rdenes est&aacute;ndar
 * (open, user, cd, get, put, ...) las ejecuta el int&eacute;rprete de isf sobre el mismo cliente.
 */
public class CenFTPCommandInterpreter extends FTPCommandInterpreter {

	public CenFTPCommandInterpreter(IFTPClient client) {
		super(client);
	}

	public CenFTPCommandInterpreter(IFTPClient client, PrintStream out) {
		super(client, out);
	}
}
