/*
 * Copies, uploads and deletes files between a local working directory and external servers whose
 * settings are read by id from the CENBDT_SERVIDORES_EXTERNOS table. The four public file
 * operations follow the same steps: read the server row, take path, file pattern and transfer mode
 * from the optional options object or fall back to defaults, translate the stored values through
 * CenBdiTranslateFilesHelper, and then either drive CenBdiFTPHelper when the row's FTP flag is set
 * or work on the local file system with a wildcard filter. sendFiles always uses FTP, through a
 * private chain that opens the connection, sets the remote and local directories, puts each file
 * and closes, in that order. The file operations log connection and I/O errors and return what
 * they collected, while readExternalServer and sendFiles convert errors into business exceptions.
 */
package com.cydenex.ocen.bdi.funexp.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiFTPHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtServidoresExternos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.BusinessRuleException;
import isf.util.ftp.FTPCommandInterpreter;
import isf.util.ftp.IFTPClient;
import isf.util.ftp.UnavailableFTPClientException;
import isf.util.log.Log;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.WildcardFileFilter;

/**
 * All members are static and the class keeps no instance state; the constants at the end hold
 * resource bundle keys and the copy buffer size.
 */
public class CenBdiExternalServersHelper {

    /**
     * Returns the server row with its access path, machine name, user and password passed through
     * the translate helper, so callers get usable values instead of the stored ones. A missing row
     * and an SQLException both become a CenBusinessRuleException with code -100 and a message from
     * the header's error bundle.
     */
    public static CenbdtServidoresExternos readExternalServer(CenRqHeaderData hd, long idServidor) throws CenBusinessRuleException {

        CenbdtServidoresExternos retorno = null;
        
        try {
            retorno = CenbdtServidoresExternos.read(hd.getConn(), idServidor);
            if (retorno == null) {
				// The id and the table name are the format arguments for the not-found message in
				// the bundle.
				Object[] errArgs = { new Long(idServidor), "CENBDT_SERVIDORES_EXTERNOS" };
                throw new CenBusinessRuleException(-100, CEN_ERR_REG_NOT_FOUND, 
					hd.getErrBundleString(CEN_ERR_REG_NOT_FOUND, errArgs));
            }
            
            // Each field is translated only when the column is not null, so translate never
            // receives a null value and null columns stay null.
            if (!retorno.isNullRutaAcceso())
                retorno.setRutaAcceso(CenBdiTranslateFilesHelper.getInstance().translate(retorno.getRutaAcceso()));

            if (!retorno.isNullNombreMaquina())
                retorno.setNombreMaquina(CenBdiTranslateFilesHelper.getInstance().translate(retorno.getNombreMaquina()));

            if (!retorno.isNullUsuario())
                retorno.setUsuario(CenBdiTranslateFilesHelper.getInstance().translate(retorno.getUsuario()));

            if (!retorno.isNullPassword())
                retorno.setPassword(CenBdiTranslateFilesHelper.getInstance().translate(retorno.getPassword()));

            // The returned object carries a null optimistic-lock value.
            retorno.setNullOptimistLock(); 
            
            return retorno;
        }
        catch (SQLException e) {
			Object[] errArgs = { e.toString() };
			// The exception text is the only bundle argument, and the original SQLException is
			// handed to the converter along with the -100 code.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, 
					hd.getErrBundleString(CEN_ERR_OPERATING_DB, errArgs));
        }
        
    }
    

    /**
     * Brings files matching a pattern from the server's path, or the alternative path in opt, into
     * szTemporal and returns the names that were fetched. Connection and I/O failures are only
     * logged, so the caller can get back an empty or partly filled list; an SQLException from
     * reading the row still propagates.
     */
    public static List downloadFiles(CenRqHeaderData hd, long idServidor, String szTemporal, CenBdiExternalServersData opt) throws SQLException {

        CenbdtServidoresExternos server = null;
        // The array starts empty so that every path that fetches nothing, including the logged
        // error paths, returns an empty list rather than null.
        String[] aDownFiles = new String[0];
        File sourceDir = null, targetDir = null;
        FileFilter fileFilter = null;
        File[] aFiles = null;
        CenBdiFTPHelper ftp = null;
        String szTransfer = null, szPath = null, szFileNamePattern = null;
        
        try {
            server = CenbdtServidoresExternos.read(hd.getConn(), idServidor);
            // The transfer mode defaults to "bin" and is passed unchanged to the FTP helper; the
            // local copy branch ignores it.
            if (opt != null && opt.getTransfer() != null)
                szTransfer = opt.getTransfer();
            else
                szTransfer = "bin";

            // An alternative path is used exactly as given, while the stored path is translated
            // first.
            if (opt != null && opt.getAlternativePath() != null)
                szPath = opt.getAlternativePath();
            else if (server != null)
                szPath = CenBdiTranslateFilesHelper.getInstance().translate(server.getRutaAcceso());

            
            // The pattern defaults to "*"; it goes to mget on FTP and to WildcardFileFilter
            // locally, where "*" matches every file name.
            if (opt != null && opt.getFileNamePattern() != null)
                szFileNamePattern = opt.getFileNamePattern();
            else
                szFileNamePattern = "*";

            
            // When the row is missing, the error is logged through the data-error monitor and the
            // empty list is returned.
            if (server != null) {
                if (server.getEsFtp()) {
                    ftp = new CenBdiFTPHelper();
                    // Host, user and password are translated here, the same way readExternalServer
                    // does it, because the row is read raw in this method.
                    ftp.openFTPConnection(CenBdiTranslateFilesHelper.getInstance().translate(server.getNombreMaquina()), 
                                          CenBdiTranslateFilesHelper.getInstance().translate(server.getUsuario()), 
                                          CenBdiTranslateFilesHelper.getInstance().translate(server.getPassword()), 
                                          szTransfer);
                    // The remote directory is the server path and the local directory is
                    // szTemporal, so mget writes into the working directory.
                    ftp.setFTPRemoteAndLocalDirectories(szPath, szTemporal);
                    // An IOException from mget is treated as "nothing to download": only a warning
                    // is logged, the connection is still closed and the list stays empty.
                    // IOExceptions from opening or closing go to the outer catch instead.
                    try { aDownFiles = ftp.mget(szFileNamePattern); }
                    catch (IOException e) { Log.getInstance().warning("No files to download." + szFileNamePattern); }
                    ftp.closeFTPConnection();
                    
                }
                else {
                    // The comparison is on the path strings, so nothing is copied when they are
                    // equal, for example both "/data/in". "/data/in" and "/data/in/" count as
                    // different, so the copy runs.
                    if (!szPath.equals(szTemporal)) {
                        sourceDir = new File(szPath);
                        targetDir = new File(szTemporal);
                        fileFilter = new WildcardFileFilter(szFileNamePattern);
                        // listFiles returns null when sourceDir is not a readable directory, and
                        // the result is then an empty list.
                        aFiles = sourceDir.listFiles(fileFilter);
                        if (aFiles != null) {
                            aDownFiles = new String[aFiles.length];
                            for (int i = 0; i < aFiles.length; i++) {
                                // An IOException here ends the loop and goes to the outer catch;
                                // the array has already been sized, so the slots after the failing
                                // file stay null in the returned list.
                                FileUtils.copyFileToDirectory(aFiles[i], targetDir);
                                aDownFiles[i] = aFiles[i].getName();
                            }
                        }
                    }
                }
            }
            else
                CenBdiLogMonitor.dataError("Servidor externo " + idServidor + " no encontrado", true);

        }
        catch (UnavailableFTPClientException e) { CenBdiLogMonitor.businessError("Servidor externo " + idServidor + " no disponible", true); }
        catch (IOException e) { CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error FTP en servidor externo " + idServidor, e), true); }

        // Arrays.asList gives a fixed-size list backed by the array, so callers cannot add to it
        // or remove from it.
        return Arrays.asList(aDownFiles);
    }


    
    /**
     * Works like downloadFiles with the direction reversed: files matching the pattern go from
     * szTemporal to the server path, through mput on FTP or through a local copy otherwise.
     * Defaults, error handling and return value are the same.
     */
    public static List uploadFiles(CenRqHeaderData hd, long idServidor, String szTemporal, CenBdiExternalServersData opt) throws SQLException {

        CenbdtServidoresExternos server = null;
        String[] aUpFiles = new String[0];
        File sourceDir = null, targetDir = null;
        FileFilter fileFilter = null;
        File[] aFiles = null;
        CenBdiFTPHelper ftp = null;
        String szTransfer = null, szPath = null, szFileNamePattern = null;
        
        try {
            server = CenbdtServidoresExternos.read(hd.getConn(), idServidor);
            if (opt != null && opt.getTransfer() != null)
                szTransfer = opt.getTransfer();
            else
                szTransfer = "bin";

            if (opt != null && opt.getAlternativePath() != null)
                szPath = opt.getAlternativePath();
            else if (server != null)
                szPath = CenBdiTranslateFilesHelper.getInstance().translate(server.getRutaAcceso());

            
            if (opt != null && opt.getFileNamePattern() != null)
                szFileNamePattern = opt.getFileNamePattern();
            else
                szFileNamePattern = "*";
            
            if (server != null) {
                if (server.getEsFtp()) {
                    ftp = new CenBdiFTPHelper();
                    ftp.openFTPConnection(CenBdiTranslateFilesHelper.getInstance().translate(server.getNombreMaquina()), 
                                          CenBdiTranslateFilesHelper.getInstance().translate(server.getUsuario()), 
                                          CenBdiTranslateFilesHelper.getInstance().translate(server.getPassword()), 
                                          szTransfer);
                    ftp.setFTPRemoteAndLocalDirectories(szPath, szTemporal);
                    // An IOException from mput is logged as a warning and leaves the list empty;
                    // the connection is still closed afterwards.
                    try { aUpFiles = ftp.mput(szFileNamePattern); }
                    catch (IOException e) { Log.getInstance().warning("No files to upload." + szFileNamePattern); }
                    ftp.closeFTPConnection();
                }
                else {
                    // No copy takes place when the two path strings are equal, so uploading into
                    // the working directory itself is a no-op.
                    if (!szPath.equals(szTemporal)) {
                        // Source and target are the reverse of the download branch: szTemporal is
                        // read and szPath is written.
                        sourceDir = new File(szTemporal);
                        targetDir = new File(szPath);
                        fileFilter = new WildcardFileFilter(szFileNamePattern);
                        aFiles = sourceDir.listFiles(fileFilter);
                        if (aFiles != null) {
                            aUpFiles = new String[aFiles.length];
                            for (int i = 0; i < aFiles.length; i++) {
                                FileUtils.copyFileToDirectory(aFiles[i], targetDir);
                                aUpFiles[i] = aFiles[i].getName();
                            }
                        }
                    }
                }
            }
            else {
                CenBdiLogMonitor.dataError("Servidor externo " + idServidor + " no encontrado", true);
                // The list is reset to empty so that a missing server returns no names.
                aUpFiles = new String[0];
            }


            
        }
        catch (UnavailableFTPClientException e) { CenBdiLogMonitor.businessError("Servidor externo " + idServidor + " no disponible", true); }
        catch (IOException e) { CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error FTP en servidor externo " + idServidor, e), true); }
        

        // Names of files copied locally come from listFiles; names from FTP come from whatever
        // mput returns.
        return Arrays.asList(aUpFiles);
    }


    
    /**
     * Removes the files matching the pattern from the server path, or from the alternative path,
     * and returns their names. No transfer mode is needed, so the three-argument connection
     * overload is used, and only the remote directory is changed.
     */
    public static List deleteFiles(CenRqHeaderData hd, long idServidor, CenBdiExternalServersData opt) throws SQLException {

        CenbdtServidoresExternos server = null;
        String[] aDelFiles = new String[0];
        File targetDir = null;
        FileFilter fileFilter = null;
        File[] aFiles = null;
        CenBdiFTPHelper ftp = null;
        String szPath = null, szFileNamePattern = null;
        
        try {
            server = CenbdtServidoresExternos.read(hd.getConn(), idServidor);
            if (opt != null && opt.getAlternativePath() != null)
                szPath = opt.getAlternativePath();
            else if (server != null)
                szPath = CenBdiTranslateFilesHelper.getInstance().translate(server.getRutaAcceso());

            
            if (opt != null && opt.getFileNamePattern() != null)
                szFileNamePattern = opt.getFileNamePattern();
            else
                szFileNamePattern = "*";
            
            if (server != null) {
                if (server.getEsFtp()) {
                    ftp = new CenBdiFTPHelper();
                    ftp.openFTPConnection(CenBdiTranslateFilesHelper.getInstance().translate(server.getNombreMaquina()), 
                                          CenBdiTranslateFilesHelper.getInstance().translate(server.getUsuario()), 
                                          CenBdiTranslateFilesHelper.getInstance().translate(server.getPassword()));
                    // Only the remote directory is set, because a delete does not involve the
                    // local side.
                    ftp.cd(szPath);
                    // An IOException from mdelete is logged as a warning and yields an empty list;
                    // the connection is still closed.
                    try { aDelFiles = ftp.mdelete(szFileNamePattern); }
                    catch (IOException e) { Log.getInstance().warning("No files to delete." + szFileNamePattern); }
                    ftp.closeFTPConnection();
                }
                else {
                    // The local branch has no path equality check because only one directory is
                    // involved.
                    targetDir = new File(szPath);
                    fileFilter = new WildcardFileFilter(szFileNamePattern);
                    aFiles = targetDir.listFiles(fileFilter);
                    if (aFiles != null) {
                        aDelFiles = new String[aFiles.length];
                        for (int i = 0; i < aFiles.length; i++) {
                            // Each matched name is placed at the same index as its file, so the
                            // list follows the order returned by listFiles.
                            aFiles[i].delete();
                            aDelFiles[i] = aFiles[i].getName();
                        }
                    }
                }
            }
            else {
                CenBdiLogMonitor.dataError("Servidor externo " + idServidor + " no encontrado", true);
                aDelFiles = new String[0];
            }

            
        }
        catch (UnavailableFTPClientException e) { CenBdiLogMonitor.businessError("Servidor externo " + idServidor + " no disponible", true); }
        catch (IOException e) { CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error FTP en servidor externo " + idServidor, e), true); }

        return Arrays.asList(aDelFiles);
    }

    
    /**
     * Deletes one named file from the server path, or from the alternative path, and returns true
     * only when the FTP delete raised no exception or the local File.delete returned true. A
     * missing server row or a connection failure is logged and gives false.
     */
    public static boolean deleteFile(CenRqHeaderData hd, long idServidor, String fileName, CenBdiExternalServersData opt) throws SQLException {

        CenbdtServidoresExternos server = null;
        File file = null;
        CenBdiFTPHelper ftp = null;
        String szPath = null;
        boolean bDeleted = false;
        
        try {
            server = CenbdtServidoresExternos.read(hd.getConn(), idServidor);
            if (opt != null && opt.getAlternativePath() != null)
                szPath = opt.getAlternativePath();
            else if (server != null)
                szPath = CenBdiTranslateFilesHelper.getInstance().translate(server.getRutaAcceso());

            
            if (server != null) {
                if (server.getEsFtp()) {
                    ftp = new CenBdiFTPHelper();
                    ftp.openFTPConnection(CenBdiTranslateFilesHelper.getInstance().translate(server.getNombreMaquina()), 
                                          CenBdiTranslateFilesHelper.getInstance().translate(server.getUsuario()), 
                                          CenBdiTranslateFilesHelper.getInstance().translate(server.getPassword()));
                    ftp.cd(szPath);
                    // Any exception from the FTP delete, unchecked ones included, is taken as "not
                    // deleted", and the connection is closed in both cases.
                    try { ftp.delete(fileName); bDeleted = true; }
                    catch (Exception e) { bDeleted = false; }
                    ftp.closeFTPConnection();
                }
                else {
                    // The two-argument File constructor joins the directory and the name with the
                    // platform separator, so szPath needs no trailing separator here.
                    file = new File(szPath, fileName);
                    bDeleted = file.delete();
                }
            }
            else
                CenBdiLogMonitor.dataError("Servidor externo " + idServidor + " no encontrado", true);


            
        }
        catch (UnavailableFTPClientException e) { CenBdiLogMonitor.businessError("Servidor externo " + idServidor + " no disponible", true); }
        catch (IOException e) { CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error FTP en servidor externo " + idServidor, e), true); }
        

        return bDeleted;
    }
    
    
	/**
	 * Sends the listed files from strLocalPath to the server by FTP, either as they are or packed
	 * into one zip, and then deletes the local sources and/or the zip if the options ask for it.
	 * The server's FTP flag is not consulted. A missing row is only logged, and the method returns
	 * without sending.
	 */
	public static void sendFiles (CenRqHeaderData rqHeaderData, List lstFiles, long idServidorExterno, CenBdiExtServSendFilesData options, String strLocalPath) throws BusinessRuleException
	{
        try
        {
         
			CenbdtServidoresExternos objServer = null;
            List lstFileCompress = new ArrayList();
            java.io.File fFile = null;

			objServer = CenbdtServidoresExternos.read (rqHeaderData.getConn (), idServidorExterno);

			if (objServer == null)
			{
			  Log.getInstance().error("No existe configuraci\u00f3n para el servidor externo: " + idServidorExterno
			  + " en la tabla Cenbdt_servidores_externos.");
			}
			else
			{

              // The zip has to be written before the upload. lstFileCompress holds only the zip's
              // name, so only the archive is sent, not the originals.
              if (options.isBCompress())
              {
               Log.getInstance().trace("Comprimiendo Ficheros...");
               CenBdiExternalServersHelper.compressFile(rqHeaderData, lstFiles, options, strLocalPath);
               Log.getInstance().trace("Enviando fichero comprimido..");
               lstFileCompress.add(options.getSzZipFileName());
               CenBdiExternalServersHelper.sendFileFTP(lstFileCompress, strLocalPath, objServer);
	              
              }
              else
              {
               CenBdiExternalServersHelper.sendFileFTP(lstFiles, strLocalPath, objServer);
              }
              
              Log.getInstance().trace("Valores variables borrado: " + options.isBDeleteZip());
              Log.getInstance().trace("Valores variables borrado: " + options.isBDeleteFilesCompress());
              
              // Source files are deleted after sending in both branches, not only after
              // compression. Paths are built by string concatenation, so strLocalPath must end
              // with a separator: "/tmp/out/" + "a.txt" gives "/tmp/out/a.txt", whereas "/tmp/out"
              // + "a.txt" gives "/tmp/outa.txt".
              if (options.isBDeleteFilesCompress())
              {
               Log.getInstance().trace("Eliminando Ficheros comprimidos..");
                for (int i=0; i < lstFiles.size(); i++)
                  {
                    fFile = new java.io.File(strLocalPath + (String)lstFiles.get(i));
                    fFile.delete();
                }
              }
              
              // This flag is checked even when no zip was built. File.delete then just returns
              // false for the missing file.
              if (options.isBDeleteZip())
              {
               Log.getInstance().trace("Eliminando Fichero zip.");
               java.io.File fZip = new java.io.File(strLocalPath + options.getSzZipFileName());
               fZip.delete();
              }

              
			}

        }
        
        catch (SQLException e)
		{
            // The bundle message is looked up without arguments, and the caught exception is not
            // attached to the new one.
            throw new BusinessRuleException (rqHeaderData.getErrBundle().getString(CEN_ERR_OPERATING_DB), -100L);
		}
		catch (java.io.IOException e)
		{
          throw new BusinessRuleException (rqHeaderData.getErrBundle().getString(_CEN_ERR_IN_OUT), -100L);
		}
		catch (isf.util.ftp.UnavailableFTPClientException e)
		{
          throw new BusinessRuleException (rqHeaderData.getErrBundle().getString(_CEN_ERR_FTP_OPERATION), -100L);
		}
	}
	
	
	/**
	 * Uploads the listed files to the server's translated path over a new connection, always in
	 * binary mode. IOException and UnavailableFTPClientException raised while connecting or
	 * uploading are printed here and passed on to the caller.
	 */
	private static void sendFileFTP(List arrListFiles, String strLocalPath, CenbdtServidoresExternos objServer) throws java.io.IOException, isf.util.ftp.UnavailableFTPClientException
	{
		isf.util.ftp.FTPCommandInterpreter ftpCommand = null;

		try
		{
			// This path uses its own command interpreter rather than CenBdiFTPHelper, and always
			// switches to binary mode.
			ftpCommand = CenBdiExternalServersHelper.openFTPConnection (CenBdiTranslateFilesHelper.getInstance().translate(objServer.getNombreMaquina()), CenBdiTranslateFilesHelper.getInstance().translate(objServer.getUsuario()), CenBdiTranslateFilesHelper.getInstance().translate(objServer.getPassword()));
			CenBdiExternalServersHelper.setFTPRemoteAndLocalDirectories (ftpCommand, CenBdiTranslateFilesHelper.getInstance().translate(objServer.getRutaAcceso()), strLocalPath);
			CenBdiExternalServersHelper.uploadFiles (ftpCommand, arrListFiles);
			
		}
		catch (java.io.IOException e)
		{
            e.printStackTrace();
            throw e;
		}
		catch (UnavailableFTPClientException e)
		{
            e.printStackTrace();
            throw e;
		}
        finally
        {
            // ftpCommand is still null when opening failed, so close is attempted only on a
            // connection that was opened. An IOException thrown by close replaces any exception
            // already on its way out.
            if (ftpCommand != null)
                CenBdiExternalServersHelper.closeFTPConnection (ftpCommand);
                
        }
		    
	}
    
	/**
	 * Writes a zip named by options at strLocalPath with one entry per listed file, copying each
	 * file through an 8192-byte buffer. Example: a 20000-byte file is read as 8192, 8192 and 3616
	 * bytes, and then read returns -1.
	 */
	private static void compressFile (CenRqHeaderData rqHeaderData, List lstFiles, CenBdiExtServSendFilesData options, String strLocalPath) throws CenBusinessRuleException
    {
        java.io.BufferedInputStream origin = null;
        java.io.FileOutputStream dest = null;

		try
        {

			dest = new java.io.FileOutputStream (strLocalPath + options.getSzZipFileName());
			java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.BufferedOutputStream(dest));
			byte data[] = new byte[_BUFFER_SIZE];


			for (int i=0; i < lstFiles.size(); i++)
			{
				java.io.FileInputStream fi = new java.io.FileInputStream(strLocalPath + (String)lstFiles.get(i));
				origin = new java.io.BufferedInputStream(fi, _BUFFER_SIZE);
				// The entry name is the list element exactly as given, so an element such as
				// "sub/a.txt" keeps its directory part inside the archive.
				java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry((String)lstFiles.get(i));
				out.putNextEntry(entry);
				int count;
				while((count = origin.read(data, 0, _BUFFER_SIZE)) != -1)
				{
					out.write(data, 0, count);
				}
				origin.close();
			}

			// Closing the ZipOutputStream writes the archive's central directory and closes the
			// wrapped streams; before this the file is not a valid zip.
			out.close();
        }
		catch (java.io.FileNotFoundException e)
		{
          // FileNotFoundException has to be caught before IOException because it is a subclass;
          // both handlers log with a timestamp and convert to code -100 with their own bundle key.
          Log.getInstance().error("["+new  java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() +"]");
          throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_FILE_NOT_FOUND, rqHeaderData.getErrBundle().getString(_CEN_ERR_FILE_NOT_FOUND));
          
		}
		catch (java.io.IOException e)
		{
          Log.getInstance().error("["+new  java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() +"]");
          throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_IN_OUT, rqHeaderData.getErrBundle().getString(_CEN_ERR_IN_OUT));
		}
    } 
    
	/**
	 * Gets a client from the FTP factory, wraps it in a command interpreter and sends text
	 * commands in order: prompt, open, login, bin. Login needs the connection that open creates.
	 * UnavailableFTPClientException from getFTPClient arises outside the try and propagates
	 * without being logged; IOExceptions are logged and rethrown.
	 */
	private static isf.util.ftp.FTPCommandInterpreter openFTPConnection (String szHost, String szFTPUser, String szFTPPassw) throws UnavailableFTPClientException, java.io.IOException
	{
		isf.util.ftp.FTPClientFactory ftpFactory = isf.util.ftp.FTPClientFactory.getInstance();
		IFTPClient ftpClient = ftpFactory.getFTPClient();
		isf.util.ftp.FTPCommandInterpreter ftpCommand = new FTPCommandInterpreter(ftpClient);
		isf.util.log.Log logInstance = null;
		
		logInstance = isf.util.log.Log.getInstance();
		try
		{
			// The trace that follows records this command as switching interactive mode off.
			ftpCommand.interpreteCommand("prompt off off");
                                            logInstance.trace("["+new  java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Interactive Mode Off");
			ftpCommand.interpreteCommand("open "+szHost);
                                            logInstance.trace("["+new  java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Opened ["+szHost+"]");
			// The command is space-separated, with the user as its second word and the password as
			// its third; only the user appears in the trace.
			ftpCommand.interpreteCommand("login "+szFTPUser+" "+szFTPPassw);
                                            logInstance.trace("["+new  java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Logged["+szFTPUser+"]");
			ftpCommand.interpreteCommand("bin");
                                            logInstance.trace("["+new  java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Transfer set to Bin");

			return ftpCommand;
		}
		catch (java.io.IOException e)
		{
			logInstance.error("["+new  java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() +"]");
			throw e;
		}
	}
	
	/**
	 * Runs cd with the remote path and then lcd with the local path on an open interpreter; the
	 * paths are appended after a single space without quoting. Errors are logged and rethrown.
	 */
	protected static void setFTPRemoteAndLocalDirectories (isf.util.ftp.FTPCommandInterpreter ftpCommand, String szRemotePath, String szLocalPath) throws java.io.IOException
	{
		isf.util.log.Log logInstance = null;
		logInstance = isf.util.log.Log.getInstance();

		try
		{
			ftpCommand.interpreteCommand("cd "+szRemotePath);
                                        logInstance.trace("["+new  java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Remote Path is now:["+szRemotePath+"]");
			ftpCommand.interpreteCommand("lcd "+szLocalPath);
                                logInstance.trace("["+new  java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Local Path is now:["+szLocalPath+"]");
		}
		catch (java.io.IOException e)
		{
			logInstance.error("["+new  java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() +"]");
			throw e;
		}
	}
	
	/**
	 * Ends the session with "bye"; an IOException is logged and rethrown to the finally block in
	 * sendFileFTP.
	 */
	private static void closeFTPConnection (isf.util.ftp.FTPCommandInterpreter ftpCommand) throws java.io.IOException
	{
		isf.util.log.Log logInstance = null;

		logInstance = isf.util.log.Log.getInstance();

		try
		{
			ftpCommand.interpreteCommand("bye");
			logInstance.trace("["+new  java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Good-bye");
		}
		catch (java.io.IOException e)
		{
			logInstance.error("["+new  java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() +"]");
			throw e;
		}
	}
    
	/**
	 * Issues one "put" per list element using only the file-name part, so the upload reads from
	 * the local directory set earlier by lcd. Example: "/tmp/out/data.zip" becomes "put data.zip".
	 * The first IOException stops the loop, and files put before it stay uploaded.
	 */
	private static void uploadFiles (isf.util.ftp.FTPCommandInterpreter ftpCommand, List listFiles) throws java.io.IOException
    {
      java.io.File oFileUp = null;
      StringBuffer sbCommand = null;

      try
      {
        for (int j=0; j < listFiles.size(); j++)
        {
          sbCommand = new StringBuffer();
          oFileUp= new java.io.File(listFiles.get(j).toString());
          sbCommand.append("put " + oFileUp.getName());
          ftpCommand.interpreteCommand(sbCommand.toString());
          Log.getInstance().trace("[FTP - INFO] Upload File " + oFileUp.getName());
        }
      }
      catch (java.io.IOException ex)
      {
        // sbCommand is not null here, because an IOException can only come from interpreteCommand,
        // which runs after the command has been built; the log shows the failing put.
        Log.getInstance().trace("[NORVALE - ERROR] can\u00b4t upload files (" + sbCommand.toString() + ")");
        ex.printStackTrace();
        throw ex;
      }
    }
    

	/**
	 * These keys are looked up in the request header's error bundle to build exception messages.
	 */
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_REG_NOT_FOUND = "RegisterNotFoundOnTable";
	private static final String _CEN_ERR_FILE_NOT_FOUND = "FileNotFound";
	private static final String _CEN_ERR_IN_OUT = "FailInI/OOperation";
    private static final String _CEN_ERR_FTP_OPERATION = "FTPConnectionError";
    
    /**
     * Used both as the read buffer length and as the BufferedInputStream size in compressFile.
     */
    private static int _BUFFER_SIZE = 8192;
	
	
}
