package com.cydenex.ocen.bdi.comun.helper;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.ChannelSftp.LsEntry;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.UserInfo;

import isf.util.log.Log;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Vector;

import org.apache.commons.io.filefilter.WildcardFileFilter;

/**
 * Clase que gestiona la comunicación SFTP con el servidor remoto.
 *
 */
public class CenBdiSFTPHelper 
{
    /** Indica el tipo de transferencia (ASCII). */
    public static final String ASCII = "ascii";
	
    /** Indica el tipo de transferencia (BINARIA). */
	public static final String BIN = "bin";

	/** Sesión SFTP. */
	private Session session = null;
	
	/** Canal SFTP. */
	private ChannelSftp sftp = null;
	
	/** Salida para las trazas. */
	private PrintStream psLog = null;

    /**
     * Constructor por defecto.
     */
	public CenBdiSFTPHelper()
    {
    }
	
    /**
     * Constructor.
     * 
     * @param psErrOut Salida para las trazas.
     */
	public CenBdiSFTPHelper(PrintStream psErrOut)
	{
        psLog = psErrOut;
	} //	public CenBdiSFTPHelper(PrintStream psErrOut)
	
    /**
     * Escribe una línea de texto en la salida de trazas.
     * 
     * param szLine Línea de texto.
     */
	protected void log(String szLine)
	{
		if (psLog != null)
			psLog.print(szLine + "\r\n");
	} //	protected void log(String szLine)
	
    /**
     * En RELEASE Main sólo para testeo
     * 
     * @param args Arguments.
     */
	public static void main(String[] args) 
    {
    	CenBdiSFTPHelper ftpHelper = null;
        String szHost = "sftp.example";
        String szSFTPUser = "usuario1";
        String szSFTPPassw = "<PASSWORD>";
        String szRemotePath = "/soflib00/user/usuario1/prueba_sftp/";
        String szLocalPath = "D:\\prueba_sftp\\";
        String szGetFile = "prueba.txt";
        String szPutFile = "prueba2.txt";

        try
        {
    		ftpHelper = new CenBdiSFTPHelper();

        	if (ftpHelper.openSFTPConnection(szHost, szSFTPUser, szSFTPPassw) == true)
            {
        		ftpHelper.setFTPRemoteAndLocalDirectories(szRemotePath, szLocalPath);
        		ftpHelper.cd(szRemotePath);
        		ftpHelper.lcd(szLocalPath);

        		ftpHelper.get(szGetFile);
        		ftpHelper.put(szPutFile);
        		
        		szGetFile = "mget";
        		szPutFile = "mput";
        		ftpHelper.mget(szGetFile);
        		ftpHelper.mput(szPutFile);
        		ftpHelper.closeFTPConnection();
            }
        }
        catch (JSchException je)
        {
            je.printStackTrace();
        }
        catch (SftpException fe)
        {
            fe.printStackTrace();
        }
    } //	public static void main(String[] args)

    /**
     * Realiza la conexión con el servidor remoto, con el usuario SFTP y password
     * @param szHost Nombre/IP del servidor remoto
     * @param szSFTPUser  Nombre de usuario SFTP
     * @param szSFTPPassw Contraseña SFTP
     * @return true si se ha conseguido realizar la conexión; false en caso contrario.
     * @throws JSchException
     * @throws SftpException
     */
	public boolean openSFTPConnection(String szHost, String szSFTPUser, String szSFTPPassw) throws JSchException, SftpException
    {
        Log logInstance = Log.getInstance();
		
		JSch jsch = new JSch();
		
	    UserInfo ui = new CenBdiSUserInfo(szSFTPPassw, null);
	    
        session = jsch.getSession(szSFTPUser, szHost, 22);
        session.setUserInfo(ui);        
        session.setPassword(szSFTPPassw);
        logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Logged[" + szSFTPUser + "][****]");

        session.connect();	
        sftp = (ChannelSftp)session.openChannel("sftp");
        logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Opened [" + szHost + "]");
    	log("Opened [" + szHost + "]");
    	log("Logged[" + szSFTPUser + "][****]");
    	log("Transfer set to bin");

    	sftp.connect();
        
        return(true);
    } //	public boolean openSFTPConnection(String szHost, String szSFTPUser, String szSFTPPassw) throws JSchException, SftpException 

    /**
     * Establece los directorios local y remoto del FTP con el que vamos a trabajar
     * @param szRemotePath Path de acceso al directorio remoto
     * @param szLocalPath Path de acceso al directorio local
     * @throws SftpException
     */
	public void setFTPRemoteAndLocalDirectories(String szRemotePath, String szLocalPath) throws SftpException 
    {
        Log logInstance = Log.getInstance();
		
		sftp.cd(szRemotePath);
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Remote Path is now:[" + szRemotePath + "]");
    	log("Remote Path is now:[" + szRemotePath + "]");
		
		sftp.lcd(szLocalPath);
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Local Path is now:[" + szLocalPath + "]");
    	log("Local Path is now:[" + szLocalPath + "]");
    } //	public void setFTPRemoteAndLocalDirectories(String szRemotePath, String szLocalPath) throws SftpException
	
    /**
     * Establece el directorio remoto del FTP con el que vamos a trabajar.
     * 
     * @param szRemotePath Path de acceso al directorio remoto
     * @throws SftpException
     */
	public void setRemoteDir(String szRemotePath) throws SftpException 
    {
        Log logInstance = Log.getInstance();
		
		sftp.cd(szRemotePath);
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Remote Path is now:[" + szRemotePath + "]");
    	log("Remote Path is now:[" + szRemotePath + "]");
    } //	public void setRemoteDir(String szRemotePath) throws SftpException 

    /**
     * Establece el directorio local del FTP con el que vamos a trabajar.
     * 
     * @param szLocalPath Path de acceso al directorio local.
     * @throws SftpException
     */
	public void setLocalDir(String szLocalPath) throws SftpException 
    {
        Log logInstance = Log.getInstance();
		
		sftp.lcd(szLocalPath);
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Local Path is now:[" + szLocalPath + "]");
    	log("Local Path is now:[" + szLocalPath + "]");
    } //	public void setLocalDir(String szLocalPath) throws SftpException 
    
    /**
     * Finaliza la conexión SFTP establecida con el servidor remoto.
     */
	public void closeFTPConnection() 
    {
        Log logInstance = Log.getInstance();
		
        sftp.exit();
        sftp.disconnect();
        session.disconnect();
        logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Good-bye");
    } //	public void closeFTPConnection() 
    
    /**
     * Renombra un fichero en el servidor remoto.
     * 
     * @param szFileOld Nombre actual del fichero remoto.
     * @param szFileNew Nombre de fichero deseado.
     * @throws SftpException
     */
	public void rename(String szFileOld, String szFileNew) throws SftpException 
    {
		sftp.rename(szFileOld, szFileNew);
        Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Renamed file [" + szFileOld + " " + szFileNew + "]");
    	log("Renamed file [" + szFileOld + " " + szFileNew + "]");
    } //	public void rename(String szFileOld, String szFileNew) throws SftpException
    
    /**
     * Elimina el fichero remoto indicado.
     * 
     * @param szFile Nombre del fichero remoto a eliminar.
     * @throws SftpException
     */
	public void delete(String szFile) throws SftpException 
    {
		sftp.rm(szFile);
        Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Deleted file [" + szFile + "]");
    	log("Deleted file [" + szFile + "]");
    } //	public void delete(String szFile) throws SftpException 
    
    /**
     * Elimina los ficheros remotos que cumplen las condiciones indicadas.
     * 
     * @param szFile Condiciones que deben cumplir los ficheros remotos que queremos eliminar
     * 		Por ejemplo, szFile="c*".
     * @return vector de Strings con los nombres de los ficheros que ha eliminado.
     * @throws SftpException
     */
	public String[] mdelete(String szFile) throws SftpException
	{
		String[] aFiles = null;
		String szPath = szFile;
		Vector<LsEntry> vFiles = null;
		
		vFiles = sftp.ls(szPath);
		
		aFiles = new String[vFiles.size()];
				
		for (int i=0; i < vFiles.size(); i++)
		{
			LsEntry entry = (LsEntry) vFiles.get(i);
			aFiles[i] = entry.getFilename();
			
			this.delete(aFiles[i]);
		}

        Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Deleted files [" + szFile + "]");
    	log("Deleted files [" + szFile + "]");
		
		return(aFiles);
	} //	public String[] mdelete(String szFile) throws SftpException
	
    /** Descarga el fichero indicado del servidor remoto.
     * 
     * @param szFile Nombre del fichero remoto a descargar.
     * @throws SftpException
     */
	public void get(String szFile) throws SftpException 
    {
		sftp.get(szFile, szFile);
        Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Obtained file [" + szFile + "]");
    	log("Obtained file [" + szFile + "]");
    } //	public void get(String szFile) throws SftpException 

    /**
     * Descarga los ficheros que satisfacen cierta condición del servidor remoto.
     * @param szFile Condiciones que deben cumplir los ficheros remotos que queremos descargar.
     * 		Por ejemplo: szFile="b*", descargaría todos los ficheros cuyo nombre 
     * 		empieza por "b".
     * @return vector de Strings con los nombres de los ficheros que ha descargado.
     * @throws SftpException
     */
	public String[] mget(String szFile) throws SftpException
	{
		String[] aFiles = null;
		String szPath = szFile;
		Vector<LsEntry> vFiles = null;
		
		vFiles = sftp.ls(szPath);
		
		aFiles = new String[vFiles.size()];
				
		for (int i=0; i < vFiles.size(); i++)
		{
			LsEntry entry = (LsEntry) vFiles.get(i);
			aFiles[i] = entry.getFilename();
			
			if (!entry.getAttrs().isDir())
				this.get(aFiles[i]);
		}

        Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Obtained files [" + szFile + "]");
    	log("Obtained files [" + szFile + "]");
		
		return(aFiles);
	} //	public String[] mget(String szFile) throws SftpException
	
    /**
     * Sube al servidor remoto el fichero indicado.
     * 
     * @param szFile Nombre del fichero local que deseamos subir al servidor.
     * @throws SftpException
     */
	public void put(String szFile) throws SftpException
    {
		sftp.put(szFile, szFile);
        Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Sent file [" + szFile + "]");
    	log("Sent file [" + szFile + "]");
    } //	public void put(String szFile) throws SftpException

    /**
     * Sube al servidor remoto los ficheros indicados.
     * 
	 * @param szFile Condiciones que deben cumplir los ficheros locales que queremos subir.
	 * 		Por ejemplo: szFile="b*", subiría todos los ficheros cuyo nombre 
	 * 		empieza por "b".
	 * @return vector de Strings con los nombres de los ficheros que ha subido.
	 * @throws SftpException.
     */
	public String[] mput(String szFile) throws SftpException
	{
		String[] aFiles = null;
		File lLocalRoot = null;
		String szPath = szFile;
		
		FileFilter localFileFilter = null;
		File[] aLocalFiles = null;

		localFileFilter = (FileFilter) new WildcardFileFilter(szPath);
		lLocalRoot = new File(sftp.lpwd());
		aLocalFiles = lLocalRoot.listFiles(localFileFilter);
		
		aFiles = new String[aLocalFiles.length];
				
		for (int i=0; i < aLocalFiles.length; i++)
		{
			aFiles[i] = aLocalFiles[i].getName();
			
			if (aLocalFiles[i].isFile())
				this.put(aFiles[i]);
		}

        Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Sent files [" + szFile + "]");
    	log("Sent files [" + szFile + "]");
		
		return(aFiles);
	} //	public String[] mput(String szFile) throws SftpException
	
    /**
     * Cambia el directorio remoto actual.
     * 
     * @param szPath nombre del nuevo directorio remoto.
     * @throws SftpException 
     */
	public void cd(String szPath) throws SftpException 
    {
		sftp.cd(szPath);
        Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Remote Path is now:[" + szPath + "]");
    	log("Remote Path is now:[" + szPath + "]");
    } //	public void cd(String szPath) throws SftpException

    /**
     * Cambia el directorio local actual.
     * 
     * @param szPath Nombre del nuevo directorio local.
     * @throws SftpException 
     */
	public void lcd(String szPath) throws SftpException 
    {
		sftp.lcd(szPath);
        Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Local Path is now:[" + szPath + "]");
    	log("Local Path is now:[" + szPath + "]");
    } //	public void lcd(String szPath) throws SftpException

    /**
     * Crea el directorio indicado en el servidor remoto.
     * 
     * @param szDir Nombre del directorio que creamos en el servidor remoto.
     * @throws SftpException
     */
	public void makeDir(String szDir) throws SftpException
    {
		if (ls(szDir).length == 0)
			sftp.mkdir(szDir);
		
        Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Created [" + szDir + "]");
    	log("Created :[" + szDir + "]");
	} //	public void makeDir(String szDir) throws SftpException

    /**
     * Elimina el directorio indicado del servidor remoto.
     * 
     * @param szDir Nombre del directorio a eliminar del servidor remoto.
     * @throws SftpException
     */
	public void removeDir(String szDir) throws SftpException
    {
		sftp.rmdir(szDir);
        Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Removed [" + szDir + "]");
    	log("Removed :[" + szDir + "]");
    } //	public void removeDir(String szDir) throws SftpException
	
    /** Método que lista los ficheros de un cierto directorio remoto.
     * 
     * @param szPath Nombre del directorio remoto que queremos listar.
     * @return vector de Strings con los nombres de los ficheros que contiene el directorio.
     * @throws SftpException
     */
	public String[] ls(String szPath) throws SftpException
    {
		Vector<LsEntry> vFtpFiles = null;
		String[] aFiles = null;
		int idx = 0;
		
		try
		{
			vFtpFiles = sftp.ls(szPath);
		}
		catch (SftpException se)
		{
			vFtpFiles = new Vector<LsEntry>(0);
		}
		
		aFiles = new String[vFtpFiles.size()];
		
        for (LsEntry ftpFile : vFtpFiles)
        	aFiles[idx++] = ftpFile.getFilename();

		for (String szFile : aFiles)
		{
        	log(szFile);
		}
        Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Listed files [" + Arrays.toString(aFiles) + "]");
      	log("Listed files [" + Arrays.toString(aFiles) + "]");
		
		return(aFiles);
    } //	public String[] ls(String szPath) throws SftpException

    /**
     * Descarga de forma recursiva los ficheros de todos los directorios del servidor remoto
     * @throws SftpException
     * @throws IOException
     */
	public void mgetrec() throws SftpException, IOException
    {
		Vector<LsEntry> vFtpFiles = null;
		File localChildFile = null;
		String remoteChildFileStr = null;
		String localRoot = null;

		// get all Ftp Files of the current working directory into a vector
		localRoot = sftp.lpwd();
		vFtpFiles = sftp.ls("*");

        for (LsEntry ftpFile : vFtpFiles)
        {
        	if (ftpFile.getAttrs().isDir())
        	{
        		localChildFile = new File(localRoot, ftpFile.getFilename());
        		
        		remoteChildFileStr = sftp.pwd() + "/" + ftpFile.getFilename();
        		
        		mgetrec(localChildFile, remoteChildFileStr);
        	}
        	else
        	{
        		this.get(ftpFile.getFilename());
        	}
        }

        Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Obtained files recursively [*]");
    	log("Obtained files recursively [*]");
    } //	public void mgetrec() throws SftpException, IOException

    /** Método que baja recursivamente los ficheros que cumplen el filtro indicado
     * de todos los directorios del ftp.
     * 
     * @param szDirFilter Filtro de directorios.
     * @param szFileFilter Filtro de ficheros.
     * @throws SftpException
     * @throws IOException
     */
	public void mgetrec(String szDirFilter, String szFileFilter) throws SftpException, IOException
	{ 
		Vector<LsEntry> vFtpDirFiles = null;
		Vector<LsEntry> vFtpFiles = null;
		File localChildFile = null;
		String remoteChildFileStr = null;
		String localRoot = null;

		// get all Ftp Files of the current working directory into a vector
		localRoot = sftp.lpwd();
		vFtpDirFiles = sftp.ls(szDirFilter);
		vFtpFiles = sftp.ls(szFileFilter);

        for (LsEntry ftpFile : vFtpDirFiles)
        {
        	if (ftpFile.getAttrs().isDir())
        	{
        		localChildFile = new File(localRoot, ftpFile.getFilename());
        		
        		remoteChildFileStr = sftp.pwd() + "/" + ftpFile.getFilename();
        		
        		mgetrec(localChildFile, remoteChildFileStr, szDirFilter, szFileFilter);
        	}
        }

        for (LsEntry ftpFile : vFtpFiles)
        {
        	if (!ftpFile.getAttrs().isDir())
        	{
        		this.get(ftpFile.getFilename());
        	}
        }

        Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Obtained files recursively [" + szDirFilter + "][" + szFileFilter + "]");
    	log("Obtained files recursively [" + szDirFilter + "][" + szFileFilter + "]");
    } //	public void mgetrec(String szDirFilter, String szFileFilter) throws SftpException, IOException

    /**
     * This procedure does the actual recursion.
     * 
     * @param localPath Local path of the Application
     * @param remotePath Path remoto a descargar.
     * @throws SftpException ftex
   	 * @throws IOException ioex
     */
	private void mgetrec(File localPath, String remotePath) throws SftpException, IOException
    {
        Vector<LsEntry> vFtpFiles = null;
        File localAct = null;
        String actRemotePath = null;
        String actLocalPath = null;
        String remoteAct = null;
 
        // create the current Local Direcory if it does not exist.
        if (localPath.exists() == false)
        {
        	localPath.mkdir();
        }

    	// Guardo el directorio actual
    	actLocalPath = sftp.lpwd();
    	actRemotePath = sftp.pwd();
        lcd(localPath.getCanonicalPath());
        cd(remotePath);

		vFtpFiles = sftp.ls("*");
        for (LsEntry ftpFile : vFtpFiles)
        {
        	if (ftpFile.getAttrs().isDir())
        	{
                localAct = new File(localPath.getCanonicalPath(), ftpFile.getFilename());
        		remoteAct = remotePath + "/" + ftpFile.getFilename();
                mgetrec(localAct, remoteAct);
        	}
        	else
			{
        		// Get the actual file.
        		this.get(ftpFile.getFilename());
			}
        } 

        // Recupero el directorio actual
        lcd(actLocalPath);
        cd(actRemotePath);
    } //	private void mgetrec(File localPath, String remotePath) throws SftpException, IOException
	
    /**
     * This procedure does the actual recursion para recuperar los ficheros recursivamente que
     * cumplan cierto filtro.
     * 
     * @param localPath Path local de bajada.
     * @param remotePath Path remoto de bajada.
     * @param szDirFilter Filtro de directorios.
     * @param szFileFilter Filtro de ficheros.
     * @throws SftpException 
   	 * @throws IOException ioex
     */
	private void mgetrec(File localPath, String remotePath, String szDirFilter, String szFileFilter) throws SftpException, IOException
    {
        Vector<LsEntry> vFtpDirFiles = null;
        Vector<LsEntry> vFtpFiles = null;
        File localAct = null;
        String actRemotePath = null;
        String actLocalPath = null;
        String remoteAct = null;
 
        // create the current Local Direcory if it does not exist.
        if (localPath.exists() == false)
        {
        	localPath.mkdir();
        }

    	// Guardo el directorio actual
    	actLocalPath = sftp.lpwd();
    	actRemotePath = sftp.pwd();
        lcd(localPath.getCanonicalPath());
        cd(remotePath);

		vFtpDirFiles = sftp.ls(szDirFilter);
		vFtpFiles = sftp.ls(szFileFilter);
        for (LsEntry ftpFile : vFtpDirFiles)
        {
        	if (ftpFile.getAttrs().isDir())
        	{
                localAct = new File(localPath.getCanonicalPath(), ftpFile.getFilename());
        		remoteAct = remotePath + "/" + ftpFile.getFilename();
                mgetrec(localAct, remoteAct, szDirFilter, szFileFilter);
        	}
        }

        for (LsEntry ftpFile : vFtpFiles)
        {
        	if (!ftpFile.getAttrs().isDir())
			{
        		// Descargamos el fichero actual.
        		this.get(ftpFile.getFilename());
			}
        } 
        
        // Recupero el directorio actual
        lcd(actLocalPath);
        cd(actRemotePath);
    } //	private void mgetrec(File localPath, String remotePath, String szDirFilter, String szFileFilter) throws SftpException, IOException

    /**
     * Procedure que sube recursivamente todos los ficheros a todos los directorios. 
     */
	public void mputrec() throws SftpException, IOException
	{ 
		FileFilter localFileFilter = null;
		File[] aLocalFiles = null;
		String remoteRoot = null;

		// subo todos los ficheros del directorio actual
		remoteRoot = sftp.pwd();

		// se asigna el filtro para los ficheros/directorios locales
		localFileFilter = (FileFilter) new WildcardFileFilter("*");
		aLocalFiles = new File(sftp.lpwd()).listFiles(localFileFilter);

        for (File localChildFile : aLocalFiles)
        {
        	if (localChildFile.isDirectory())
        	{
        		this.mputrec(localChildFile, remoteRoot, localChildFile.getName());
        	}
        	else
        	{
        		this.put(localChildFile.getName());
        	}
        }

        Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Sent files recursively [*]");
    	log("Sent files recursively [*]");
	} //	public void mputrec() throws SftpException, IOException

    /**
     * Procedure que sube recursivamente los ficheros que satisfacen cierto filtro al directorio
     * y subdirectorios indicados.
     * 
     * @param szDirFilter Filtro de directorios.
     * @param szFileFilter Filtro de ficheros.
     * @throws SftpException 
   	 * @throws IOException ioex
     */
	public void mputrec(String szDirFilter, String szFileFilter) throws SftpException, IOException
	{ 
		FileFilter localFileFilter = null;
		File[] aLocalDirFiles = null;
		File[] aLocalFiles = null;
		String remoteRoot = null;

		// subo todos los ficheros del directorio actual
		remoteRoot = sftp.pwd();

		// se asignan los filtros para los ficheros/directorios locales
		localFileFilter = (FileFilter) new WildcardFileFilter(szDirFilter);
		aLocalDirFiles = new File(sftp.lpwd()).listFiles(localFileFilter);
		localFileFilter = (FileFilter) new WildcardFileFilter(szFileFilter);
		aLocalFiles = new File(sftp.lpwd()).listFiles(localFileFilter);

        for (File localChildFile : aLocalDirFiles)
        {
        	if (localChildFile.isDirectory())
        	{
        		this.mputrec(localChildFile, remoteRoot, localChildFile.getName(), szDirFilter, szFileFilter);
        	}
        }

        for (File localChildFile : aLocalFiles)
        {
        	if (localChildFile.isFile())
        	{
        		this.put(localChildFile.getName());
        	}
        } 
        
        Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Sent files recursively [" + szDirFilter + "][" + szFileFilter + "]");
    	log("Sent files recursively [" + szDirFilter + "][" + szFileFilter + "]");
	} //	public void mputrec(String szDirFilter, String szFileFilter) throws SftpException, IOException

    /**
     * This procedure does the actual recursion for mputrec()
     * Subida recursiva.
     * 
     * @param localPath Directorio local donde tengo que empezar la subida.
     * @param remoteParentPath Padre del directorio remoto actual.
     * @param remoteDirName Nombre del directorio remoto actual donde tengo que mandar los ficheros.
     */
	private void mputrec(File localPath, String remoteParentPath, String remoteDirName) throws SftpException, IOException
	{
		FileFilter localFileFilter = null;
		
		// remote subdirectory dosnt exist yet.
		if (ls(remoteDirName).length == 0)
			makeDir(remoteDirName);

		// "reset" local and remote roots
		lcd(localPath.getCanonicalPath());
		cd(remoteDirName);

		// se asigna el filtro para los ficheros/directorios locales
		localFileFilter = new WildcardFileFilter("*");

		// recorro todos los ficheros/directorios locales
        for (File localChildFile : new File(sftp.lpwd()).listFiles(localFileFilter))
        {
        	if (localChildFile.isDirectory())
        	{
        		mputrec(localChildFile, remoteParentPath + "/" + remoteDirName, localChildFile.getName());
        	}
        	else
        	{
        		put(localChildFile.getName());
        	}
        }

		lcd(localPath.getParent());
		cd(remoteParentPath);
	} //	private void mputrec(File localPath, String remoteParentPath, String remoteDirName) throws SftpException, IOException

    /**
     * This procedure does the actual recursion for mputrec()
     * Subida recursiva.
     * 
     * @param localPath Directorio local donde tengo que empezar la subida.
     * @param remoteParentPath Padre del directorio remoto actual.
     * @param remoteDirName Nombre del directorio remoto actual donde tengo que mandar los ficheros.
     * @param szDirFilter Filtro de directorios.
     * @param szFileFilter Filtro de ficheros.
     */
	private void mputrec(File localPath, String remoteParentPath, String remoteDirName, String szDirFilter, String szFileFilter) throws SftpException, IOException
	{
		FileFilter localFileFilter = null;
		File[] aLocalDirFiles = null;
		File[] aLocalFiles = null;
		
		// remote subdirectory dosnt exist yet.
		if (ls(remoteDirName).length == 0)
			makeDir(remoteDirName);

		// "reset" local and remote roots
		lcd(localPath.getCanonicalPath());
		cd(remoteDirName);

		// se asignan los filtros para los ficheros/directorios locales
		localFileFilter = new WildcardFileFilter(szDirFilter);
		aLocalDirFiles = new File(sftp.lpwd()).listFiles(localFileFilter);
		localFileFilter = new WildcardFileFilter(szFileFilter);
		aLocalFiles = new File(sftp.lpwd()).listFiles(localFileFilter);

		// subo los ficheros/directorios locales que cumplen el filtro para mputrec
        for (File localChildFile : aLocalDirFiles)
        {
        	if (localChildFile.isDirectory())
        	{
        		mputrec(localChildFile, remoteParentPath + "/" + remoteDirName, localChildFile.getName(), szDirFilter, szFileFilter);
        	}
        }

		// subo los ficheros locales que sean acordes al MPUT
        for (File localChildFile : aLocalFiles)
        {
        	if (localChildFile.isFile())
        	{
        		put(localChildFile.getName());
        	}
        }

		lcd(localPath.getParent());
		cd(remoteParentPath);
	} //	private void mputrec(File localPath, String remoteParentPath, String remoteDirName, String szDirFilter, String szFileFilter) throws SftpException, IOException
}
