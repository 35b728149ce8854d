package com.cydenex.ocen.bdi.comun.helper;

import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.SftpException;
import com.cydenex.ocen.util.String_helper;

import java.io.IOException;
import java.io.PrintStream;

/**
 * Clase que interpreta comandos tipo SFTP y los ejecuta. 
 * La relación de comandos SFTP soportados son:
 * 		OPEN {server} {userid} {password}		Abre conexión SFTP con el servidor {server} mediante el usuario {userId}
 *                                                              y password {password}.
 * 		SETDIRS	{remoteDir} {localDir}			Cambia los directorios por defecto remoto y local.
 * 		CD	{remoteDir}				Cambia el directorio remoto actual.
 * 		LCD     {localDir}				Cambia el directorio local actual.
 * 		LS	[{path}]				Lista los ficheros del directorio {path} del sistema remoto.
 * 		MKDIR   {dirname}				Crea un directorio en el sistema remoto.
 * 		RMDIR   {dirname}				Borra un directorio en el sistema remoto.
 * 		GET     {fileName}				Descarga el fichero {fileName} del servidor remoto al host local.
 * 		MGET    {fileNameFilter}			Descarga los ficheros que satisfacen el filtro {fileNameFilter} del servidor remoto al host local.
 * 		MGETREC [{dirPattern} [{filePattern}]]		Mget recursivo.
 * 		PUT	{fileName}				Uploads a file {fileName} from the local host to the remote server.
 * 		MPUT	{fileNameFilter}			Uploads files that satisfy a filter {fileNameFilter} from the local host to the remote server.
 * 		MPUTREC	[{dirPattern} [{filePattern}]]		Mput recursivo.
 * 		DELETE	{fileName)                              Elimina el fichero {fileName} del sistema remoto.
 * 		MDELETE	{fileNameFilter}			Elimina los ficheros que satisfacen el filtro {fileNameFilter} del sistema remoto.
 * 		RENAME  {fileOld} {fileNew}			Renombra el fichero remoto {fileOld} a {fileNew}.
 * 		CLOSE					                Cierra la conexión SFTP con el servidor remoto.
 *
 */
public class CenBdiSFTPCommandInterpreter extends CenBdiSFTPHelper 
{
    /**
     * Constructor por defecto.
     */
	public CenBdiSFTPCommandInterpreter() 
	{
		super();
	} //	public CenBdiSFTPCommandInterpreter() 
	
    /**
     * Constructor
     * 
     * @param psErrOut PrintStream para las trazas.
     */
	public CenBdiSFTPCommandInterpreter(PrintStream psErrOut) 
	{
		super(psErrOut);
	} //	public CenBdiSFTPCommandInterpreter(PrintStream psErrOut) 
	
    /**
     * Interpreta y ejecuta un comando tipo SFTP.
     * 
     * @param szCmd Comando tipo SFTP
     * @return true si el comando es válido; false en caso contrario.
     * @throws JSchException
     * @throws IOException
     * @throws SftpException 
     */
	public boolean interpreteCommands(String szCmd) throws JSchException, SftpException, IOException
	{
		String szOperation = null;
		String[] aArgs = null;
		String[] aCmds = null;
		boolean bValidCmd = true;
		
		aCmds = String_helper.translateCommandline(szCmd);

		if (aCmds.length > 0)
		{
			szOperation = aCmds[0];
	        
			aArgs = new String[aCmds.length - 1];
	        System.arraycopy(aCmds, 1, aArgs, 0, aCmds.length - 1);

			if (CMD.OPEN.equalsIgnoreCase(szOperation))
			{
				if (aArgs.length == 3)
					openSFTPConnection(aArgs[0], aArgs[1], aArgs[2]);
				else
					bValidCmd = false;
			}

			else if (CMD.SETDIRS.equalsIgnoreCase(szOperation))
			{
				if (aArgs.length == 2)
					setFTPRemoteAndLocalDirectories(aArgs[0], aArgs[1]);
				else
					bValidCmd = false;
			}

			else if (CMD.CD.equalsIgnoreCase(szOperation))
			{
				if (aArgs.length == 1)
					cd(aArgs[0]);
				else
					bValidCmd = false;
			}

			else if (CMD.LCD.equalsIgnoreCase(szOperation))
			{
				if (aArgs.length == 1)
					lcd(aArgs[0]);
				else
					bValidCmd = false;
			}
			
			else if (CMD.LS.equalsIgnoreCase(szOperation))
			{
				if (aArgs.length == 0)
					ls("");
				else if (aArgs.length == 1)
					ls(aArgs[0]);
				else
					bValidCmd = false;
			}
			
			else if (CMD.MKDIR.equalsIgnoreCase(szOperation))
			{
				if (aArgs.length == 1)
					makeDir(aArgs[0]);
				else
					bValidCmd = false;
			}
			
			else if (CMD.RMDIR.equalsIgnoreCase(szOperation))
			{
				if (aArgs.length == 1)
					removeDir(aArgs[0]);
				else
					bValidCmd = false;
			}
			
			else if (CMD.GET.equalsIgnoreCase(szOperation))
			{
				if (aArgs.length == 1)
					get(aArgs[0]);
				else
					bValidCmd = false;
			}
			
			else if (CMD.MGET.equalsIgnoreCase(szOperation))
			{
				if (aArgs.length == 1)
					mget(aArgs[0]);
				else
					bValidCmd = false;
			}

			else if (CMD.MGETREC.equalsIgnoreCase(szOperation))
			{
				if (aArgs.length == 0)
					mgetrec();
				else if (aArgs.length == 1)
					mgetrec(aArgs[0], "*");
				else if (aArgs.length == 2)
					mgetrec(aArgs[0], aArgs[1]);
				else
					bValidCmd = false;
			}
			
			else if (CMD.PUT.equalsIgnoreCase(szOperation))
			{
				if (aArgs.length == 1)
					put(aArgs[0]);
				else
					bValidCmd = false;
			}
			
			else if (CMD.MPUT.equalsIgnoreCase(szOperation))
			{
				if (aArgs.length == 1)
					mput(aArgs[0]);
				else
					bValidCmd = false;
			}

			else if (CMD.MPUTREC.equalsIgnoreCase(szOperation))
			{
				if (aArgs.length == 0)
					mputrec();
				else if (aArgs.length == 1)
					mputrec(aArgs[0], "*");
				else if (aArgs.length == 2)
					mputrec(aArgs[0], aArgs[1]);
				else
					bValidCmd = false;
			}
			
			else if (CMD.DELETE.equalsIgnoreCase(szOperation))
			{
				if (aArgs.length == 1)
					delete(aArgs[0]);
				else
					bValidCmd = false;
			}
			
			else if (CMD.MDELETE.equalsIgnoreCase(szOperation))
			{
				if (aArgs.length == 1)
					mdelete(aArgs[0]);
				else
					bValidCmd = false;
			}
			
			else if (CMD.RENAME.equalsIgnoreCase(szOperation))
			{
				if (aArgs.length == 2)
					rename(aArgs[0], aArgs[1]);
				else
					bValidCmd = false;
			}
			
			else if (CMD.CLOSE.equalsIgnoreCase(szOperation))
				closeFTPConnection();
				
			else
				bValidCmd = false;
		} // if (aCmds.length > 0)
		else
			bValidCmd = false;
		
		return(bValidCmd);
	} //	public boolean interpreteCommands(String szCmd) throws JSchException, SftpException, IOException

    /**
     * Clase agrupadora de todos los comandos tipo SFTP que puede ejecutar esta clase.
     *
     */
	public static final class CMD
    {
    	public static final String OPEN = "open";
    	public static final String SETDIRS = "setdirs";
    	public static final String CD = "cd";
    	public static final String LCD = "lcd";
    	public static final String LS = "ls";
    	public static final String MKDIR = "mkdir";
    	public static final String RMDIR = "rmdir";
    	public static final String GET = "get";
    	public static final String MGET = "mget";
    	public static final String MGETREC = "mgetrec";
    	public static final String PUT = "put";
    	public static final String MPUT = "mput";
    	public static final String MPUTREC = "mputrec";
    	public static final String DELETE = "delete";
    	public static final String MDELETE = "mdelete";
    	public static final String RENAME = "rename";
    	public static final String CLOSE = "close";
    } //	public static final class CMD
}
