/*
 * Exports pending fuel data to SAP. It reads batch settings from a properties file, resolves the
 * configured batch user into a request header, then selects unsent records, marks them as sent,
 * writes a file and uploads it by FTP. main runs in batch mode, which may loop as a daemon, while
 * start() and start(String[]) always run a single pass. All work shares one database connection
 * with auto-commit off, committed after each pass and rolled back when a step throws. With
 * split_file set to 1, each pass produces two files, for closing values 0 and 1; otherwise
 * type_data is used.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbGenerateSAPFile;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbGenerateSAPFileV3;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbManageSendingFlags;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPHelper;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.util.CenCmbProperties;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.ftp.FTPClientFactory;
import isf.util.ftp.FilesFTPClient;
import isf.util.ftp.IFTPClient;
import isf.util.ftp.UnavailableFTPClientException;
import isf.util.log.Log;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbSendSAPDataBatchV3  extends CenCmbBatchProcessInterface
{

    public CenCmbSendSAPDataBatchV3 ()
    {
    	super();
    }

    /*
     * Runs the data exportation once, as a user invoked execution
     */
    public void start (String[] args)
    {
    	// A first argument must be numeric. A value such as "1" sets type_data to 1, while a
    	// non-numeric one is only logged and the export does not run.
    	if (args.length > 0)
    	{
            try {
            	this.type_data = Long.valueOf(args[0]);
            	start(true);
            }catch(NumberFormatException ex) {
            	ex.printStackTrace();
            	  Log.getInstance().trace("Parametros incorrectos");
            }
    	}
    	else
    	{
    	   start(true);
    	}
    }

/*
 * Runs the process as a batch execution (daemon if configured)
 */
    public static void main(String [] args)
    {
        CenCmbSendSAPDataBatchV3 obj = new CenCmbSendSAPDataBatchV3();
        // Same argument handling as start(String[]), but start(false) lets the daemon setting take
        // effect.
        if (args.length > 0)
        {
            try {
            	obj.type_data = Long.valueOf(args[0]);
            	obj.start(false);
            }catch(NumberFormatException ex) {
            	ex.printStackTrace();
                Log.getInstance().trace("Parametros incorrectos");

            }	
        }
        else {
        	
        	obj.start(false);
        }
    }

    /*
     * Runs the data exportation once, as a user invoked execution
     */
    public void start()
    {
        start(true);
    }

    /**
     * Reads user, language, country, daemon, sleep and delete settings from the batch properties
     * and hands them to sendDataToSapV3. Any exception is only logged, and the log is dumped in
     * every case.
     */
    public void start (boolean bManualExe)
    {
        Log log = Log.getInstance();
        String sPathProperties;
        String sLoginName;
        String sLanguage;
        String sCountry;
        String sAux;
        long lDeleteFile;
        // -1 means a single pass; only the daemon setting replaces it.
        long lSleepPeriod = -1L;

        try
        {
            sPathProperties = getPathProperties();
            CenCmbProperties cmbProperties = new CenCmbProperties();

            sLoginName = cmbProperties.getProperty(sPathProperties, "loginName") ;
            sLanguage = cmbProperties.getProperty(sPathProperties, "languageCode");
            sCountry = cmbProperties.getProperty(sPathProperties, "countryCode");

            sAux = cmbProperties.getProperty(sPathProperties, _RUN_AS_DAEMON);
            // Only the exact string "1" enables daemon mode. The period is multiplied by 1000, so
            // sleepPeriod 30 gives 30000 ms between passes.
            if (sAux.compareTo(String.valueOf(1)) == 0)
            {
                lSleepPeriod = cmbProperties.getPropertyLong(sPathProperties, _SLEEP_PERIOD) * 1000;
            }

            lDeleteFile = cmbProperties.getPropertyLong(sPathProperties, _DELETE_DATA_FILE);
            
            sendDataToSapV3(sLoginName, sLanguage, sCountry, bManualExe, lSleepPeriod, lDeleteFile);

        } catch (Exception e) {
            e.printStackTrace();
            Log.getInstance().error("CenCmbSendSAPDataBatchV3: " + e.getMessage());
        }
        finally
        {
            log.dump();
        }

    }

    /**
     * Resolves the batch user, builds a request header around one pooled connection, and runs
     * export passes until lSleepPeriod is negative.
     */
    private void sendDataToSapV3(String sUserName, String sLanguage, String sCountry,
                                    boolean bManualExe, long lSleepPeriod, long lDeleteFile)
    {
        Log log = Log.getInstance();
        Pool dbPool = null;
        Connection conn = null;
        long idBatchUser = 0;
        
        log.trace("BEGIN CenCmbSendSAPDataBatchV3");
        
         if (bManualExe)
         {
             log.trace("User invoke execution.");
             // A manual run never loops, whatever the daemon setting says.
             lSleepPeriod = -1L;
         }
         else
         {
            log.trace("Batch execution.");
         }        

        ResourceBundle errorBundle = null;
        // Errors raised later, such as the FTP failures, take their messages from this bundle for
        // the configured language and country.
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(sLanguage, sCountry));


        try
        {
        	
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());

           	// With auto-commit off, flag updates from a pass only become permanent at the commits
           	// below and are undone by the rollback if the pass fails.
           	conn.setAutoCommit(false);            

            Vector vUser = null;
            // Single quotes in the login name are doubled before it goes into the SQL condition,
            // so ab'c becomes ab''c.
            vUser = GcssUser.search(conn, "LOGIN_NAME = '" + sUserName.replace("'", "''") + "'", "");

            if (vUser.size() > 0)
            {
                // Only the first matching user is used. An unknown login aborts the run before
                // anything is exported.
                idBatchUser = ((GcssUser)vUser.elementAt(0)).getUserId();
            }
            else
            {
                throw new Exception("Batch User " + sUserName + " doesn't exist");
            }

            User user = new User();
            user.setId(idBatchUser );
            user.setName(sUserName);
            Language language = new Language();
            language.setLanguageCode(sLanguage);
            Country country = new Country();
            country.setCountryCode(sCountry);
            Profile profile = new Profile(); //es necesario instanciarlo
            // The profile id is fixed at 1 for batch runs.
            profile.setId(1L);
            
            CenRqHeaderData rqHeader = new CenRqHeaderData(); 
            rqHeader.setCountry(country); 
            rqHeader.setLanguage(language); 
            rqHeader.setProfile(profile); 
            rqHeader.setUser(user); 
            rqHeader.setErrBundle(errorBundle); 
            rqHeader.setConn(conn);
            do
            {
                log.trace("**** Batch sendDataToSapV3 daemon started ****");

            	CenCmbProperties cmbProperties = new CenCmbProperties();
                // split_file is reread on every pass, so a running daemon picks up a changed
                // value.
                long SPLIT_FILE = cmbProperties.getPropertyLong(getPathProperties(), _SPLIT_FILE);

                if(SPLIT_FILE == 1) {
                	
                	log.trace("Create two files.........");
                	
                	sendNewDataToSapV3(rqHeader, lDeleteFile, 0);
                	
                  	// Committing between the two files keeps the first file's flag updates even if
                  	// the second send fails and triggers the rollback.
                  	conn.commit();
                	// Waits 60000 ms, one minute, before producing the second file.
                	Thread.sleep(60000);
                						
                	sendNewDataToSapV3(rqHeader, lDeleteFile, 1);
                	
                } else {
                	
                	log.trace("Create one file.........");
                
                     // type_data comes from the first argument, or is -1 when none was given
                     sendNewDataToSapV3(rqHeader, lDeleteFile, type_data);                	
                }
                
                //commit the changes
            	conn.commit();
                                
                log.trace("**** Batch sendDataToSapV3 daemon stop ****");

                // A positive period makes the daemon sleep and repeat. A period of 0 repeats at
                // once, and -1 ends the loop after one pass.
                if (lSleepPeriod > 0)
                {
                    Thread.sleep(lSleepPeriod);
                }

            }while (lSleepPeriod >= 0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            log.error(e.getMessage());
            try {
            	 log.trace("Rollback sendDataToSapV3");
                // Undoes the uncommitted flag updates of the failing pass. A failed rollback is
                // only logged, and no further pass runs.
                conn.rollback();
			} catch (Exception e2) {
				e2.printStackTrace();
				 log.trace("**** FAILED ROLLBACK ****");
			}
        }
        finally
        {
            // The connection goes back to the pool whether the run succeeded or not.
            dbPool.freeConnection("dbcencom", this.getClass().getName(),conn);
            conn = null;
        }
        log.trace("END CenCmbSendSAPDataBatchV3");
    }

    /**
     * Exports one batch of unsent records for the given lCierre value. When nothing is pending, it
     * returns without generating a file.
     */
    private void sendNewDataToSapV3(CenRqHeaderData rqHeader, long lDeleteFile, long lCierre) 
						throws BusinessRuleException, SQLException               
    {
        Log log = Log.getInstance();
        log.trace("BEGIN sendNewDataToSapV3");

        // The header's connection is used, so flags set before the upload stay uncommitted and are
        // rolled back by the caller if generation or sending throws.
        Connection conn = rqHeader.getConn();
        ResourceBundle errorBundle = rqHeader.getErrBundle();
        
        String strFileName = null;
        // One timestamp is passed to both the flag updates and the file generator, so they refer
        // to the same send.
        Date dtEnvoy = new Date(new java.util.Date().getTime());

        //Mira si existen flags para las condiciones especificadas que no se han enviado todavia y registra esa situacion
        CenCmbManageSendingFlags.LogExistDataCanNotBeSent(log, conn, rqHeader);

        //Obtiene los datos (lote o api o entrada de producto) que no se han enviado a SAP aun
        List lstEnvios = CenCmbManageSendingFlags.GetDataToBeSend(lCierre, conn, rqHeader);

        //Procesa los envios (lote o api o entrada de producto)
        if((lstEnvios != null) && (lstEnvios.size() > 0))
        {
            // a) Pone los datos para registrar el envio
            CenCmbManageSendingFlags.SetSendInformation(lstEnvios, dtEnvoy, true, conn, errorBundle);
            // b) Actualiza la informacion de flags cuando el envio ha sido satisfactorio
            CenCmbManageSendingFlags.UpdateAllSendingFlags(lstEnvios, dtEnvoy, conn, errorBundle);
            
            // c) Genera el fichero
            strFileName = CenCmbGenerateSAPFileV3.generateFile(dtEnvoy, rqHeader, lCierre);

            // d) Invoca a la interfaz de envio de fichero
            sendFileForFtp(rqHeader, strFileName, lCierre);
                        
            // e) El envio del fichero se ha realizado correctamente (No ha saltado exception). Se actualiza el registro enviado con el dato de recibido
            //    correctamente con lEnviado a 0
            CenCmbManageSendingFlags.SetReceivedInformation(lstEnvios, 0, conn, errorBundle);

            // f) Borra el fichero que acabamos de enviar
            if(lDeleteFile == 1)
            {
                // Deletion goes through CenCmbGenerateSAPFile, not the V3 generator, with the same
                // name and lCierre used for generation.
                CenCmbGenerateSAPFile.deleteFile(strFileName, lCierre);
            }
        }

        log.trace("END sendNewDataToSapV3");
    }

    /**
     * Looks up the FTP settings for interface SAP and the file code configured for lCierre. Only
     * when exactly one row matches is the file uploaded; otherwise nothing is sent and a
     * BusinessRuleException is raised.
     */
    private static void sendFileForFtp(CenRqHeaderData rqHeader, String strFileName, long lCierre) 
															 throws BusinessRuleException, SQLException
    {
        CencmbInterfaseFtp interfaseFtp = null;
        
        StringBuffer sbWhere = new StringBuffer(80);
        // The interface code for lCierre is read from the properties node chosen by
        // CenCmbSAPHelper and selects the matching SAP FTP configuration row.
        String strInterfase = Properties_helper.getPropertyFromNode(CenCmbSAPHelper.getNameNodeInterface(lCierre), "interface");
        sbWhere.append("COD_INTERFASE='")
               .append("SAP")
               .append("' AND COD_FICHERO='")
               .append(strInterfase)
               .append("'");

        List vSearch = CencmbInterfaseFtp.search(rqHeader.getConn(), sbWhere.toString(), "");
        // Zero rows and several rows are both treated as a missing configuration.
        if(vSearch.size() == 1)
        {
            interfaseFtp = (CencmbInterfaseFtp)vSearch.get(0);

            try
            {
                // The local data path is handed to the FTP client together with the connection.
                String strLocalPath = Properties_helper.getPropertyFromNode(CenCmbSAPHelper.getNameNodeInterface(lCierre), "path_local_data");
                File file = new File(strLocalPath);

                FilesFTPClient ftpClient = openFTPConnection(file, interfaseFtp);
                ftpClient.put(strFileName);
                ftpClient.close();
            }
            catch(UnknownHostException e)
            {
                e.printStackTrace();
                final String KEY = "errUnknownHostException";
                // Each failure type maps to its own bundle message with code 1L, so the caller
                // receives a BusinessRuleException and rolls back.
                throw new BusinessRuleException(rqHeader.getErrBundle().getString(KEY), 1L);
            }
            catch(IOException ex)
            {
                ex.printStackTrace();
                final String KEY = "errFileRead";
                throw new BusinessRuleException(rqHeader.getErrBundle().getString(KEY), 1L);
            }
            catch(UnavailableFTPClientException e)
            {
                e.printStackTrace();
                final String KEY = "errUnavailableFTPClient";
                throw new BusinessRuleException(rqHeader.getErrBundle().getString(KEY), 1L);
            }
        }
        else
        {
            final String KEY = "ErrorRegisterNotFoundInDatabase";
            throw new BusinessRuleException(rqHeader.getErrBundle().getString(KEY), 1L);
        }

    }

    /**
     * Connects using the host, port, user, password and remote directory from the configuration
     * row. Each text value goes through CenBdiTranslateFilesHelper.translate before use, and the
     * stored port is converted to int.
     */
    private static FilesFTPClient openFTPConnection(File file, CencmbInterfaseFtp interfaseFtp)
    throws 
           UnavailableFTPClientException,
           UnknownHostException,
           IOException
    {
        FilesFTPClient ftpClient = null;
        FTPClientFactory ftpFactory = FTPClientFactory.getInstance();
        IFTPClient ftp = null;

        ftp = ftpFactory.getFTPClient();

        ftpClient = new FilesFTPClient(ftp, file);
        // The translated host name is resolved here, which is where UnknownHostException can
        // arise.
        ftpClient.open(InetAddress.getByName(CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getHost())),
                       new Long(interfaseFtp.getPuerto()).intValue());
        ftpClient.login(CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getUsuario()),
                        CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getPassword()));

        ftpClient.setCurrentPath(CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getDirectorio()));

        return ftpClient;
    }

    
    /**
     * Keys read from the batch properties file.
     */
    private static final String    _RUN_AS_DAEMON       = "runAsDaemon";
    private static final String    _SLEEP_PERIOD        = "sleepPeriod";
    private static final String    _DELETE_DATA_FILE    = "deleteDataFile";
    private static final String    _SPLIT_FILE    = "split_file";
    
    /**
     * Passed as the closing parameter when split_file is not 1. It is public so main can set it on
     * the new instance.
     */
    public long type_data = -1;
    
}
