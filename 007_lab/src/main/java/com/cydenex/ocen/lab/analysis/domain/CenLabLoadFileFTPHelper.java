/*
 * Fetches laboratory result files over FTP for each central node that is due for acquisition,
 * imports their records into the database and sends the processed files back to the server.
 * loadFilesFtp drives the run. obtainCentralList selects the due nodes, and createFTPConnection
 * opens a session and logs in with the node's own host and credentials. getFilesByFTP changes to
 * the remote and local directories, downloads the node's .dbf files, deletes them remotely when
 * the download command succeeds and renames every local .dbf to .pro. processFilePro then reads
 * each .pro with a DBF reader, imports one row per record, uploads the file and deletes the local
 * copy. The local work directory built by getWorkDirectory is shared state: the lcd sent in
 * getFilesByFTP must come before the put in managementFilePRO.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.lab.analysis.persistence.CenlabDaemonRootNodes;
import com.cydenex.ocen.lab.common.domain.CenLabBatchSessionObject;
import com.cydenex.ocen.lab.common.domain.CenLabFormatHelper;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzer;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;
import com.svcon.jdbf.DBFReader;
import com.svcon.jdbf.JDBFException;

import isf.persistence.SQLLanguageHelper;
import isf.util.ftp.FTPClientFactory;
import isf.util.ftp.FTPCommandInterpreter;
import isf.util.ftp.IFTPClient;
import isf.util.ftp.UnavailableFTPClientException;
import isf.util.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *
 * Clase para la carga de ficheros por FTP
 */
public class CenLabLoadFileFTPHelper {

    /**
     * Initial capacity of the list in obtainCentralList, which is then replaced by the search
     * result.
     */
    protected static final int INITIAL_SIZE = 10;
    /**
     * The extensions without a dot feed FiltroExtension, which tests a plain suffix; the dotted
     * forms build the mget and mdelete patterns and the new name in renameFile.
     */
    private static final String EXT_DBF = "dbf";
    private static final String EXT_PRO = "pro";
    private static final String P_EXT_PRO = ".pro";
    private static final String P_EXT_DBF = ".dbf";    
    /**
     * Property node and key that getWorkDirectory reads to find the root of the local FTP work
     * area.
     */
    private static final String FTP_NODE = "ocen.lab.CenLabFtpComunicate";
    private static final String COMUNIC_TEMP_DIRECTORY = "comunicateDirectory";
    private static final String STRING = "";
    /**
     * Written to the node's update-program audit field after each connected acquisition.
     */
    private static final String UPDATE_PROGRAM = "com.cydenex.ocen.lab.analysis.domain.CenLabLoadFileFTPHelper";

    /**
     *
     * Inicio del proceso de ft.
     *
     * @param batchSession  Objeto conexion BBDD
     * @throws CenBusinessRuleException
     */
    public static void loadFilesFtp(CenLabBatchSessionObject batchSession) throws CenBusinessRuleException {

        List vecCentrals = null;
        int loSize               = 0;
        CenlabDaemonRootNodes objNodo = null;

        // Every exception raised inside the loop is rethrown as a CenBusinessRuleException, so a
        // failure on one node also stops the nodes after it in this run.
        try {
            //Obtenemos vector de objetos de centrales
            vecCentrals = com.cydenex.ocen.lab.analysis.domain.CenLabLoadFileFTPHelper.obtainCentralList(batchSession);

            loSize = vecCentrals.size();

            Log.getInstance().trace("CenLabLoadFileFTPHelper -> Recupera "+loSize+" centrales.");


            for (int i = 0; i < loSize; i++) {

                objNodo = (CenlabDaemonRootNodes) vecCentrals.get(i);

                // A node is contacted only when all four FTP settings are present; its local
                // directory is not checked here and goes straight to getWorkDirectory.
                if(objNodo!=null && !objNodo.isNullPasswordFtp() && !objNodo.isNullRemoteDirectory() && !objNodo.isNullRemoteIp() && !objNodo.isNullUserFtp()){

                    // datToday is both the logged start time and the audit update date written
                    // below; java.sql.Date keeps the full milliseconds, so sdf still prints hours
                    // and seconds.
                    Date datToday = new Date(new java.util.Date().getTime());
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

                    boolean booFoundFiles = false;

                    Log.getInstance().trace("[FTP - START] Comunicating with node: "+objNodo.getIdSecuencialElements()+"..."+sdf.format(datToday));                                                    

                    //Comprobamos si la central tiene configurado un directorio de trabajo
                    String strCorrDir = CenLabLoadFileFTPHelper.getWorkDirectory(objNodo.getLocalDirectory());

                    // null means the configured root directory is missing or its ftp subfolder
                    // could not be created; the node is then skipped and its next acquisition time
                    // stays unchanged.
                    if(strCorrDir==null){
                        Log.getInstance().trace("[FTP - INFO] There aren´t FTP files to process.... ");
                    }else{

                        Log.getInstance().trace("[FTP - INFO] Trying to get DBF files by FTP...");

                        //***Conexion con el FTP****
                        IFTPClient ftpClient = CenLabLoadFileFTPHelper.createFTPConnection(objNodo,batchSession);

                        // A null client means missing credentials or a failed open or login, so
                        // the next acquisition time is not moved and obtainCentralList selects the
                        // node again on the next run.
                        if(ftpClient != null){

                            FTPCommandInterpreter ftpCommand = new FTPCommandInterpreter(ftpClient);                        

                            //Obtenemos los ficheros DBF del FTP
                            booFoundFiles = CenLabLoadFileFTPHelper.getFilesByFTP(objNodo,ftpClient,ftpCommand,batchSession);

                            // getFilesByFTP returns false when the remote or local directory
                            // change fails or a command throws; processing and the bye command are
                            // then skipped.
                            if(booFoundFiles){

                                Log.getInstance().trace("[FTP - INFO] DBF files retrieved");

                                //Procesamos cada fichero pro que encontramos dentro de la carpeta
                                CenLabLoadFileFTPHelper.processFilePro(objNodo,ftpCommand,batchSession);

                                //Cerramos la comunicación con el FTP                  
                                CenLabLoadFileFTPHelper.closeFTPConnection(ftpCommand);
                            }
                            // The client is closed for every node that got a connection, whether
                            // or not files were found.
                            ftpClient.close();

                            //Actualizamos fecha de la proxima adquisicion
                            Calendar c = Calendar.getInstance();
                            // The new time counts from the previous scheduled time, not from now.
                            // Example: scheduled 08:00 with getNumHourAdqFtp giving 6 yields
                            // 14:00; if 14:00 is still before the current time, the node stays due
                            // on the next run.
                            c.setTime(new Date(objNodo.getDateNextAcqHTs().getTime()));
                            // manipulamos las h de actualizacion
                            c.add(Calendar.HOUR, new Long(CenLabShared.getNumHourAdqFtp()).intValue());
                            objNodo.setDateNextAcqHTs(new Timestamp(c.getTime().getTime()));

                            //Datos de auditoria
                            objNodo.setUpdateDateExtended(datToday);
                            objNodo.setUpdateUser(batchSession.getSession().getUser().getId()+STRING);
                            objNodo.setUpdateProgram(UPDATE_PROGRAM);
                            // Saves the new acquisition time and the audit fields through the
                            // batch session's connection.
                            objNodo.update(batchSession.getConnection());

                        }
                    }

                    datToday = new Date(new java.util.Date().getTime());

                    Log.getInstance().trace("[FTP - STOP] Comunicating with Ftp ..."+sdf.format(datToday));
                    
                    
                }else{                    
                    // Logs which FTP setting is missing, with the password masked.
                    Log.getInstance().trace("No se puede realizar la conexión FTP algún dato necesario es nulo: ");
                    Log.getInstance().trace("Host: " + CenBdiTranslateFilesHelper.getInstance().translate(objNodo.getRemoteIp()));
                    Log.getInstance().trace("Usuario: " + CenBdiTranslateFilesHelper.getInstance().translate(objNodo.getUserFtp()));
                    Log.getInstance().trace("Password: " + (objNodo.isNullPasswordFtp() ? "null" : "****"));
                    Log.getInstance().trace("Directorio Remoto: " + CenBdiTranslateFilesHelper.getInstance().translate(objNodo.getRemoteDirectory()));
                }
                
            }//for

        }
        catch (FileNotFoundException e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e,batchSession.getResourceBundle());
        }
        catch (IOException e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e,batchSession.getResourceBundle());
        }
        catch (Exception e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e,batchSession.getResourceBundle());
        }
    }

    /**
     * Método para procesar los ficheros .pro
     *
     * @param objNode  Objeto de la central
     * @param ftpCommand  Cliente FTP
     * @param batchSession  Objeto de sesión
     *
     * @return lNameFile  Listado con los nombre de fichero pro por orden de proceso
     *
     * @exception CenBusinessRuleException
     */
    private static List processFilePro(CenlabDaemonRootNodes objNode, FTPCommandInterpreter ftpCommand, CenLabBatchSessionObject batchSession) throws CenBusinessRuleException {

        // Collects the name of every .pro file visited, including files skipped because no
        // analyzer is configured.
        List lNameFile = new ArrayList();
        DBFReader filePRO   = null;
        File file = null;

        try {

            // Every .pro in the work directory is handled, not only files renamed in this run.
            // They are taken in the order File.listFiles returns, which the platform does not
            // guarantee.
            List filesPRO = getTypeFiles(getWorkDirectory(objNode.getLocalDirectory()), EXT_PRO);

            // The request header is built only so the configured ASCII separator code can be
            // converted into a string for this database.
            CenRqHeaderData rq = new CenRqHeaderData();
            CenLabResultHelper.createObjectRequest(rq, batchSession);

            String separator = CenLabFormatHelper.convertAsciiToStringBBDD(CenLabShared.getCodAsciiSepartorFileFfp()+STRING,rq);

            for (int i = 0; i < filesPRO.size(); i++) {

                file  = (File)filesPRO.get(i);

                //Rellenamos el vector con el listado de ficheros procesados
                lNameFile.add(file.getName());

                InputStream ojb = new FileInputStream(file);
                StringBuffer objReg = null;

                filePRO = new DBFReader(ojb);

                //Obtenemos el siguiente bloque
                long block = CenLabComunicationHelper.getNextBlock(batchSession.getConnection(),batchSession.getResourceBundle());
                
                // The analyzer lookup is repeated for every file; 0 means the node has no active
                // analyzer flagged for FTP loading.
                long idAnalyzer = obtainAnalyzerImportFtp(batchSession,objNode.getIdSecuencialElements());
                
                // Without an analyzer the file is neither imported nor uploaded, so it stays in
                // the local directory and is picked up again on the next run.
                if(idAnalyzer > 0){                    

                    Object[] obj = null;

                    while (filePRO.hasNextRecord()) {

                         obj = filePRO.nextRecord();
                         // Each field is followed by the separator, including the last one.
                         // Example: fields A, 12 and a null value with separator ; give A;12;null;
                         // because StringBuffer.append writes null as the text null.
                         objReg = new StringBuffer();
                         for (int j = 0; j < obj.length; j++) {
                            objReg.append(obj[j]);
                            objReg.append(separator);
                         }
                         
                         //Cargamos cada fichero en cen_resulta_v
                         CenLabComunicationHelper.importResultComunication(idAnalyzer,objNode.getIdSecuencialElements(), 
                                                                           objReg.toString(), block, batchSession.getConnection(),
                                                                           batchSession.getSession().getUser().getId()+STRING, 
                                                                           batchSession.getResourceBundle());

                         // This trace is written once per record, not once per file.
                         Log.getInstance().trace("Fichero Procesado: "+file.getName());
                    }
                    
                    filePRO.close();
                    
                    // The processed .pro goes back to the node's remote directory through the same
                    // FTP session and is then removed locally.
                    managementFilePRO(file, ftpCommand);
                    
                }else{
                    Log.getInstance().trace("No se han encontrado analizador configurado para importar  ficheros por FTP de la central "+objNode.getIdSecuencialElements());
                }
                // The input stream is closed in both branches; on the import path the reader was
                // already closed.
                ojb.close();
            }

            return lNameFile;
        }
        catch (IOException e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e,batchSession.getResourceBundle());
        }
        catch (JDBFException e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e,batchSession.getResourceBundle());
        }
        catch (SQLException e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e,batchSession.getResourceBundle());
        }
    }       
    
    /**
     * Método que obtiene el analizador para realizar la carga de ficheros por FTP
     * 
     * @param batchSession
     * @return
     * @throws java.sql.SQLException
     */
    private static long obtainAnalyzerImportFtp(CenLabBatchSessionObject batchSession, long lCentral) throws SQLException{
        
        long idAnalyzer = 0;
        List vResult           = null;
        CenlabAnalyzer objAnalyzer = null;                
        
        // Searches the node's analyzers that are active and flagged for FTP loading, passing
        // ID_ANALYZER as the third search argument; when several match, the first element of the
        // result is used.
        vResult = CenlabAnalyzer.search(batchSession.getConnection(),"ID_SECUENCIAL_ELEMENTS = "+lCentral+" AND LOAD_FIELD_H = 1 AND ACTIVE = 1", "ID_ANALYZER");
        
        // A null result leaves idAnalyzer at 0, which processFilePro treats as no analyzer.
        if(vResult== null){
            Log.getInstance().trace("No se ha encontrado un analizador configurado para la carga de ficheros por FTP");            
        }else{            
            objAnalyzer = (CenlabAnalyzer) vResult.get(0);
            idAnalyzer = objAnalyzer.getIdAnalyzer();
        }
        
        return idAnalyzer;
    }


    /**
     * Se sube el fichero al FTP y se elimina en local.
     * 
     * @param oFileProcess   Fichero PRO procesado
     * @param ftpCommand     Cliente FTP
     */
    private static void managementFilePRO(File oFileProcess, FTPCommandInterpreter ftpCommand)throws IOException{

        // put sends only the file name. The local file is resolved against the directory set by
        // lcd in getFilesByFTP and lands in the remote directory set by cd. The result of delete
        // is not checked.
        ftpCommand.interpreteCommand("put "+oFileProcess.getName());        
        oFileProcess.delete();
    }


    /**
     * Método que permite obtener los ficheros por FTP
     *
     * @param objNodo  Objeto central
     * @param ftpClient  Cliente FTP
     * @param object  Objeto sesión
     *
     * @return boolean con el resultado de la operación
     *
     * @exception CenBusinessRuleException
     */
    public static boolean getFilesByFTP(CenlabDaemonRootNodes objNodo, IFTPClient ftpClient, FTPCommandInterpreter ftpCommand, CenLabBatchSessionObject object) throws CenBusinessRuleException {

        StringBuffer sbCommand = new StringBuffer();
        boolean booExistFiles = false;

        try {

            //Obtenemos el directorio de ficheros remoto en el FTP
            if (CenBdiTranslateFilesHelper.getInstance().translate(objNodo.getRemoteDirectory()) != null) {

                try {
                    sbCommand = new StringBuffer();
                    sbCommand.append("cd ");
                    sbCommand.append(CenBdiTranslateFilesHelper.getInstance().translate(objNodo.getRemoteDirectory()));
                    // A false result from interpreteCommand counts as a failed cd and ends the
                    // retrieval with false.
                    if (!ftpCommand.interpreteCommand(sbCommand.toString())) {
                        Log.getInstance().trace("[FTP - ERROR] Remote Directory not found: "+objNodo.getRemoteDirectory());
                        return false;
                    }
                } catch (IOException ex) {
                    // A failed cd stops the retrieval, so no command runs in another remote
                    // directory.
                    Log.getInstance().trace("[FTP - ERROR] Remote Directory not found: "+objNodo.getRemoteDirectory());
                    return false;
                }
            }

            // lcd gets the full work directory from getWorkDirectory, not the raw node value, so
            // downloads land where renameLocalDBFtoPRO and processFilePro look for them.
            if (objNodo.getLocalDirectory() != null) {
                sbCommand = new StringBuffer();
                String strWorkDir = CenLabLoadFileFTPHelper.getWorkDirectory(objNodo.getLocalDirectory());
                sbCommand.append("lcd ");
                sbCommand.append(strWorkDir);
                if(!ftpCommand.interpreteCommand(sbCommand.toString())){
                    Log.getInstance().trace("[FTP - ERROR] Local Directory not found: "+objNodo.getLocalDirectory());
                    return false;
                }
            }

            sbCommand = new StringBuffer();
            // Switches off interactive per-file confirmation so mget and mdelete act on every
            // matching file.
            sbCommand.append("prompt off off");
            ftpCommand.interpreteCommand(sbCommand.toString());

            sbCommand = new StringBuffer();                                    
            // Example: prefix LAB1 builds mget LAB1*.dbf. The pattern is lowercase, like the
            // suffix that FiltroExtension later tests locally.
            sbCommand.append("mget "+objNodo.getPrefName()+"*"+P_EXT_DBF);

            boolean booFetched = ftpCommand.interpreteCommand(sbCommand.toString());
            // booExistFiles becomes true even when mget reports failure, so the caller still
            // processes whatever .pro files are already in the work directory.
            booExistFiles = true;

            //Eliminamos del FTP el fichero procesado
            if (booFetched) {
                // mdelete is sent only when mget succeeded, so files stay on the server unless the
                // download command reported success.
                sbCommand = new StringBuffer();
                // This removes only the .dbf files matching the node prefix, as fetched by mget.
                sbCommand.append("mdelete "+objNodo.getPrefName()+"*"+P_EXT_DBF);
                ftpCommand.interpreteCommand(sbCommand.toString());
            }
            
            //Obtenemos ficheros por orden e los transformamos a .pro para subirlos al FTP
            renameLocalDBFtoPRO(objNodo);

        } catch (IOException ex) {

            // An IOException from lcd, prompt, mget, mdelete or the local rename makes the method
            // return false, so the caller skips processing and the bye command.
            Log.getInstance().trace("No se han encontrado fichero para procesar...");
            booExistFiles = false;
        }

        return booExistFiles;
    }

    /**
     * Renombra a .pro cada fichero dbf del directorio local, y los elimina.
     * 
     */
    private static void renameLocalDBFtoPRO(CenlabDaemonRootNodes objNodo)throws IOException{
        
        List filesDBF = null;        
        File oFileDBF = null;                 
        
        // Every file ending in dbf in the work directory is renamed, including files that do not
        // match the node prefix.
        filesDBF = getTypeFiles(CenLabLoadFileFTPHelper.getWorkDirectory(objNodo.getLocalDirectory()), EXT_DBF);
                                                                
        int nFiles = filesDBF.size();
            
            if(nFiles>0){
                
                for (int i = 0; i < nFiles; i++) {
                    
                    oFileDBF = (File)filesDBF.get(i);
                    
                    //Cambiamos la extensión a .pro
                    // The .dbf is only deleted when the rename succeeded; otherwise it is kept.
                    if (renameFile(oFileDBF, P_EXT_PRO) != null) {
                        oFileDBF.delete();
                    }
                }
            }        
    }

    /**
     * Método que crea la conexion con el servidor FTP
     * 
     * @param objRoot
     * @param object
     * @return
     * @throws CenBusinessRuleException
     */
    private static IFTPClient createFTPConnection(CenlabDaemonRootNodes objRoot, CenLabBatchSessionObject object) throws CenBusinessRuleException {
        
        IFTPClient ftp = null;
        FTPCommandInterpreter ftpCommand = null;
        StringBuffer sbCommand = new StringBuffer();
        // Host, user and password are passed through CenBdiTranslateFilesHelper before use; if any
        // of them is null, no connection is attempted and null is returned.
        String host = CenBdiTranslateFilesHelper.getInstance().translate(objRoot.getRemoteIp());
        String user = CenBdiTranslateFilesHelper.getInstance().translate(objRoot.getUserFtp());
        String pwd = CenBdiTranslateFilesHelper.getInstance().translate(objRoot.getPasswordFtp());
        // port appears only in the error log; the open command sends just the host.
        int port = 21;        

        if( host!=null && user!=null && pwd!=null ){

            //***** Comunicate with FTP Host *******
            try {
                FTPClientFactory ftpFactory = FTPClientFactory.getInstance();

                ftp = ftpFactory.getFTPClient();
                ftpCommand = new FTPCommandInterpreter(ftp);

                sbCommand.append("open ");
                sbCommand.append(host);

                // Failures of open or login are logged and null is returned.
                if (ftpCommand.interpreteCommand(sbCommand.toString())) {
                    sbCommand = new StringBuffer();
                    // debug on is sent without checking its result.
                    sbCommand.append("debug on");
                    ftpCommand.interpreteCommand(sbCommand.toString());
                    sbCommand = new StringBuffer();

                    //Iniciamos la sesión FTP con los datos de la central
                    sbCommand.append("login "+user+" "+pwd);
                    if (ftpCommand.interpreteCommand(sbCommand.toString())) {
                        // Binary mode keeps the .dbf and .pro transfers byte for byte, with no
                        // line-ending conversion.
                        ftpCommand.interpreteCommand("binary");
                    } else {
                        Log.getInstance().trace("[FPT - ERROR] Error FTP Login User: "+user+" Pwd: ****");
                        // A failed login closes the client before null is returned to
                        // loadFilesFtp.
                        ftp.close();
                        ftp = null;
                    }
                } else {
                    Log.getInstance().trace("[FTP - ERROR] Error FTP Connection in Host: "+host+" Port: "+port);
                    ftp = null;
                }                

            } catch (UnavailableFTPClientException ex) {
                // Failing to get a client, or an I/O error during open or login, becomes a
                // CenBusinessRuleException rather than a null return.
                throw CenLabTreatExceptions.getBusinessRuleException(ex,object.getResourceBundle());
            } catch (IOException ex) {
                throw CenLabTreatExceptions.getBusinessRuleException(ex,object.getResourceBundle());
            }

        }else{
            Log.getInstance().trace("Some parameters aren´t defined to create FTP connection"+
                                    "Host: "+host+" User: "+user+" Pwd: "+(pwd == null ? "null" : "****"));
        }
        return ftp;
    }

    /**
     * Obtenemos todas las centrales que tienen comunicación por FTP.
     *
     * @return
     * @throws CenBusinessRuleException
     */
    public static List obtainCentralList(
    CenLabBatchSessionObject batchSession
    ) throws CenBusinessRuleException {

        List vecData = new ArrayList(INITIAL_SIZE);

        String sWhere          = null;

        try {

            Calendar cActual = Calendar.getInstance();

            // Selects FTP-enabled nodes whose next acquisition time is strictly before now. The
            // Java time is formatted by SQLLanguageHelper and parsed back by the database to_date
            // with the yyyy-mm-dd hh24:mi:ss mask, so the two formats must agree.
            sWhere = "LOAD_FILE_FTP = 1 AND  DATE_NEXT_ACQ_H_TS < to_date('"+SQLLanguageHelper.simpleDateToFullString(cActual.getTime())+"','yyyy-mm-dd hh24:mi:ss')";
            // No ordering argument is passed, so nodes are visited in whatever order the search
            // returns.
            vecData = CenlabDaemonRootNodes.search(batchSession.getConnection(), sWhere, null);

        }
        catch (SQLException e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e,batchSession.getResourceBundle());
        }
        catch (Exception e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e,batchSession.getResourceBundle());
        }

        return vecData;
    }

    /**
     * Cerramos la sesion ftp.
     *
     * @param ftpCommand
     * @throws java.io.IOException
     */
    private static void closeFTPConnection(FTPCommandInterpreter ftpCommand) throws IOException {

        Log logInstance = null;
        logInstance = Log.getInstance();
        try {
            // An IOException from bye is logged and rethrown. loadFilesFtp then wraps it, and its
            // ftpClient.close call is not reached.
            ftpCommand.interpreteCommand("bye");
            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "Good-bye");
        } catch (IOException e) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "Error [" + e.toString() + "]");
            throw e;
        }

    }

    /**
     * Método que se utiliza para cambiar la extensión de un fichero
     *
     * @param oFile File a renombrar
     * @param ext   Extensión nueva
     *
     * @return oFileEXT File renombrado
     */
    private static File renameFile(File oFile, String ext)
    {
        String fNewName = oFile.getAbsolutePath();
        // Drops the last four characters, which fits a dot plus a three-letter extension. Example:
        // /w/ftp/C1/LAB1.dbf becomes /w/ftp/C1/LAB1 and then /w/ftp/C1/LAB1.pro. The whole path,
        // directories included, then goes through eraseWhiteSpaces.
        fNewName = fNewName.substring(0, (fNewName.length()-4));        
        fNewName = fNewName.concat(ext);
        fNewName = CenLabFormatHelper.eraseWhiteSpaces(fNewName);

        File oFileEXT = new File(fNewName);
        // null is returned when the move did not happen.
        if (!oFile.renameTo(oFileEXT)) {
            return null;
        }

        return oFileEXT;
    }

    /**
     * Obtiene la lista de archivos para este patrón en el directorio
     * pasado como parámetro.
     * 
     * @param szHostPath
     * @param objFilter
     * @return
     */
    public static List obtainFilesFromPath(String szHostPath, FilenameFilter objFilter, boolean bSubFolders)
    {   
        ArrayList lstFoundFiles = null;
        File fileFolder = null;
        File fileTempTarget = null;
        String[] szFoundFiles = null;
        int iNumFilesFound = 0;
        
        
        fileFolder = new File(szHostPath);
        // list returns null when the path is not a readable directory, and that case gives an
        // empty list. The filter is also applied to the names of subdirectories.
        szFoundFiles = fileFolder.list(objFilter);
        if (szFoundFiles == null)
        {
            iNumFilesFound = 0;
        }            
        else
        {
            iNumFilesFound = szFoundFiles.length;
        }
        
        lstFoundFiles = new ArrayList(iNumFilesFound);

        for (int iFilePtr = 0; iFilePtr < iNumFilesFound; iFilePtr++)
        {   
            fileTempTarget = new File(szHostPath, szFoundFiles[iFilePtr]);
            if (fileTempTarget.isFile())
            {
                lstFoundFiles.add(fileTempTarget);
            }
            else
            {
                // A subdirectory is searched only when bSubFolders is set and its own name passed
                // the filter; its files are added in place, right after the entries found before
                // it.
                if (bSubFolders)
                {   
                    if (fileTempTarget.isDirectory())
                    {
                        lstFoundFiles.addAll(obtainFilesFromPath(fileTempTarget.getPath(), objFilter, bSubFolders));
                    }
                }
            }
        }

        return lstFoundFiles;
    } //[END] obtainFilesFromPath    

    /**  
     * Método para obtener directorio de ficheros de la central.
     * 
     * @param strLocalDirectory
     *
     * @return Directorio de trabajo o null si no existe
     */
    public static String getWorkDirectory(String strLocalDirectory){

        StringBuffer sRoot     = new StringBuffer();
        String strTempDirectory = null;

        // The root comes from the comunicateDirectory property under the FTP node. It must already
        // exist, because only the folders below it are created.
        strTempDirectory = Properties_helper.getPropertyFromNode(FTP_NODE,COMUNIC_TEMP_DIRECTORY);
        sRoot.append(strTempDirectory);

        File dirRoot = new File(sRoot.toString());
        if (!dirRoot.exists()){
            Log.getInstance().trace("[FTP-ERROR] Root Directory "+sRoot.toString()+" not exists (ocen.properties)");
            return null;
        }

        // Example: root /data/com with local directory C1 gives /data/com/ftp/C1/, built with the
        // platform separator.
        sRoot.append(System.getProperty("file.separator"));
        sRoot.append("ftp");        
        File dirComunicateDirectory = new File(sRoot.toString());
        if (!dirComunicateDirectory.exists()){
            Log.getInstance().trace("[FTP-WARNING] Directory "+sRoot.toString()+" not exists");
            // If the ftp folder cannot be created, null is returned, and loadFilesFtp treats that
            // as nothing to process.
            if(dirComunicateDirectory.mkdir()){
                Log.getInstance().trace("[FTP-WARNING] Directory "+sRoot.toString()+" created");
            }else{
                Log.getInstance().trace("[FTP-WARNING] Directory "+sRoot.toString()+" NOT created");
                return null;
            }
        }        

        // Ruta local_dir
        sRoot.append(System.getProperty("file.separator"));
        // A null strLocalDirectory is appended by StringBuffer as the text null.
        sRoot.append(strLocalDirectory);

        File dirLocal = new File(sRoot.toString());
        if (!dirLocal.exists()){
            Log.getInstance().trace("[FTP-WARNING] Directory "+sRoot.toString()+" not exists and it create");
            // The result of mkdir is not checked, so the path is returned even if this folder
            // could not be created.
            dirLocal.mkdir();
        }

        // The trailing separator lets a file name be appended directly; lcd and getTypeFiles
        // receive the path with it.
        sRoot.append(System.getProperty("file.separator"));

        return sRoot.toString();

    }// getWorkDirectory

    /** 
     * Obtenemos lista de ficheros de un directorio, por su extensión.
     * 
     * @param strWorkLocalDirectory
     * @param strExtension
     *
     * @return arrFiles  Lista de ficheros del directorio
     */
    public static List getTypeFiles(String strWorkLocalDirectory, String strExtension) throws FileNotFoundException{

        File oFile = null;        
        File[] filesExt = null;                         

        oFile = new File(strWorkLocalDirectory);                            

        com.cydenex.ocen.lab.analysis.domain.CenLabLoadFileFTPHelper.FiltroExtension filtro = new com.cydenex.ocen.lab.analysis.domain.CenLabLoadFileFTPHelper.FiltroExtension(strExtension);

        // listFiles tests each name with FiltroExtension, and the matches are copied into the list
        // in array order.
        filesExt = oFile.listFiles(filtro);      

        List arrFiles = new ArrayList();

        long nRows = filesExt.length;            
       
        for (int i = 0; i < nRows; i++) {                
            oFile = filesExt[i];                                       
            arrFiles.add(oFile);            
        }
        
        return arrFiles;        
    }           

    /** 
     * Filtro para aquellos ficheros con una extensión especifica
     */
    public static class FiltroExtension implements FilenameFilter {
         String extension;
         FiltroExtension(String extension) {
             this.extension = extension;
         }
         @Override
         public boolean accept(File dir, String name) {
             // This is a case-sensitive suffix test without the dot: with dbf, a.dbf matches but
             // A.DBF does not, and a name such as xdbf matches as well.
             return name.endsWith(extension);
         }
    }
}
