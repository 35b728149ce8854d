/*
 * Exports the CencmbHistoricos rows from the 24 hours before a given start time to a delimited
 * text file, then uploads that file by FTP. main checks the two arguments and builds the batch,
 * and the constructor parses the start time. start then reads one property set per configured
 * batch user and calls startDataToPiWebPortalBatch for each. That method resolves the user on a
 * pooled connection, calls generateDataFile, which sets _szFileName, and then sendFile, which
 * reads that field, so the two must run in that order. When an upload fails, the file is renamed
 * with an .err suffix and reported as a critical error.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.combustibles.persistence.common.CencmbHistoricos;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.util.FTPConnection;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.util.IDirectoryBrowser;
import isf.util.PropertiesManager;
import isf.util.log.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbDataToPiWebPortalBatch extends CenCmbBatchProcessInterface {

    private Log m_log=null;
	/**
	 * Reloaded for each batch user's language and country at the start of
	 * startDataToPiWebPortalBatch.
	 */
	private ResourceBundle m_errorBundle = null;
		
    /**
     * Pattern the first command-line argument must match; the constructor parses with it and main
     * prints it in the usage message.
     */
    private static final String _szDateParseString  = "yyyy-MM-dd:HH:mm:ss";
    /**
     * Oracle TO_DATE mask with the same layout as _szDateParseString, so the raw argument can be
     * placed unchanged inside the SQL filter.
     */
    private static final String _szDateFormatOracle = "yyyy-MM-dd:HH24:mi:ss";
    private static final String _szDateFormatSQLServer = "yyyy-MM-dd HH:mm:ss";
    
    /**
     * Written as the first header line of the export file after a dot, giving ".120".
     */
    private static int     _iCodeDatetimeSQL = 120;
    
    /**
     * Parsed form of the start argument; building it in the constructor is what turns text that
     * does not follow the pattern into a ParseException.
     */
    private Timestamp _dtIniDate ;
	
    /**
     * Prefix of the export file name, followed by the table name argument and ".txt".
     */
    private final String _szStartFileName = "OCEN_";

    private String _szTableName = null;
    
    private String _szPathFiles = null;
	/**
	 * Raw start argument, kept as text because generateDataFile splices it into TO_DATE in the SQL
	 * filter.
	 */
	private String _szIniDate = null;
	/**
	 * Full local path of the export file; generateDataFile sets it, and sendFile and the .err
	 * renames in startDataToPiWebPortalBatch read it afterwards.
	 */
	private String _szFileName = null;

  /**
   * The arguments are ignored; the date and the table name come from the constructor.
   */
  @Override
  public void start(String args[]){
    	start();
   }
    
  
    /**
     * Main del proceso batch de exportacion de datos a la interfase con PIWebPortal.
     */
    public static void main(String[] args){
      	// The run is registered with the monitor before the argument check, so an argument error
      	// can still be closed as NOK.
      	CenBdiLogMonitor.initExecution("OCENCBPI");
        // Both the start time and the table name are required; any further arguments are ignored.
        if(args.length<2)
        {
            Log.getInstance().error(	"["+(new Timestamp(System.currentTimeMillis())).toString()+"] "+
            	"Error : Not enough inputs. Input:[" + Arrays.toString(args) + "]");
            Log.getInstance().error(	"["+(new Timestamp(System.currentTimeMillis())).toString()+"] "+
            	"Usage : CenCmbDataToPiWebPortalBatch <Initial Date> <Table name>"
            );
            Log.getInstance().error("["+(new Timestamp(System.currentTimeMillis())).toString()+"] \t\t"+
            	"Initial Date: Date with \""+_szDateParseString+"\" format"
            );
            Log.getInstance().dump();
            CenBdiLogMonitor.endExecutionNOK("Error de argumentos");
            return;
        }

       	try
        {
            // A start argument that does not follow yyyy-MM-dd:HH:mm:ss makes the constructor
            // throw ParseException, which is caught below and ends the run NOK before anything is
            // exported.
            CenCmbDataToPiWebPortalBatch batch = new CenCmbDataToPiWebPortalBatch(args[0],args[1]);
            batch.start();
            // When start() failed it has already ended the run NOK, which closes it, so this call
            // then records nothing.
            CenBdiLogMonitor.endExecutionOK();
    	} catch (ParseException e) {
    		e.printStackTrace();
    		CenBdiLogMonitor.endExecutionNOK("Error inesperado: "+CenBdiLogMonitor.standardMessage(e.toString(),e));
    	}
    
    }
   
/**
 *
 * @exception ParseException
 */
    public CenCmbDataToPiWebPortalBatch(String szIniDate,
                              String szTableName) throws java.text.ParseException
        {
            super();
            m_log = Log.getInstance();
        
			SimpleDateFormat fmtDateFormatter=null;
        
            fmtDateFormatter = new SimpleDateFormat(_szDateParseString);
        
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing, and text after a matching prefix is ignored.
            _dtIniDate = new Timestamp(fmtDateFormatter.parse(szIniDate).getTime());
            
            _szTableName = new String(szTableName);
        
		
            // Stored raw; generateDataFile doubles its single quotes before putting it in SQL.
            _szIniDate=szIniDate;
        }
        
    /**
     * Start ProcessJob.
     */
    @Override
    public void start() {
    	try
    	{	
	      	// The key uses the simple class name, and the substring from the last dot keeps that
	      	// dot, giving
	      	// ocen.combustible.batchProcessList.CenCmbDataToPiWebPortalBatch.UsersBatch.
	      	String sClass=getClass().getName();
	     	// 2. Obtener Propiedades
		    // 2.1. Obtener Propiedades del Proceso por Usuario
	      	String sPathProperties="ocen.combustible.batchProcessList"+sClass.substring(sClass.lastIndexOf('.'));
     	    sPathProperties+=".UsersBatch";
	 		PropertiesManager propManager=PropertiesManager.getInstance();
	 		
	      	IDirectoryBrowser dirBrowser=
	             propManager.getBrowserForURL(sPathProperties);
	     
	     	// Each child entry is one batch user configuration. Every entry runs with the same
	     	// date and table name, so each run writes a file of the same name under that entry's
	     	// path.
	     	Enumeration batchList=dirBrowser.getAll();
	     	while (batchList.hasMoreElements())
	     	{
	       			IDirectoryBrowser dirBatch=(IDirectoryBrowser)batchList.nextElement();
	              URL url=dirBatch.getURL();
	              Properties batchProp=propManager.getProperties(url.getRef());
	
	// 3. Establecer Propiedades
	         	String Str_loginName=batchProp.getProperty("loginName");
	         	String Str_language=batchProp.getProperty("languageCode");
	         	String Str_country=batchProp.getProperty("countryCode");
	         	// companyCode must be present and numeric; otherwise parseLong throws, the catch
	         	// below ends the run, and later entries are skipped.
	         	long lon_idCompany=Long.parseLong(batchProp.getProperty("companyCode"));
				// Kept in a field because generateDataFile reads it to decide where the export
				// file goes.
				_szPathFiles=batchProp.getProperty("pathinterfase"); 
					
	// 4. Ejecutar Proceso
				startDataToPiWebPortalBatch(lon_idCompany,
	              		                            Str_loginName,
	              		                            Str_language,
	                                           Str_country);
			}
		
	    } catch (Exception e) {
    		// A failure in any entry stops the loop, so later entries are not processed, and the
    		// monitored run is closed as NOK.
    		e.printStackTrace();
    		CenBdiLogMonitor.endExecutionNOK("Error inesperado: "+CenBdiLogMonitor.standardMessage(e.toString(),e));
    	}
        
	}
    /**
     * Start DataToPiWebPortal batch process.
     */
    private void startDataToPiWebPortalBatch(long _idCompany, 
                         String _loginName, 
                         String language, 
                         String country)
                                 throws Exception
                                 {
                                 // Handles one batch user: resolves the user, writes the export,
                                 // uploads it and commits. Every failure path rolls back and
                                 // rethrows to start.
                                 m_log.trace("INIT startDataToPiWebPortalBatch");
                                 
                                 Pool dbPool = null;
                                 Connection conn = null;
                                 
                Statement db_stmt = null;

                    try
                    {
	
        				m_errorBundle=null;
        				m_errorBundle = ResourceBundle.getBundle(
        				"com.cydenex.ocen.util.bundle.CenComResourceBundle",
       						new Locale(language,country)
       						);
       						
       						
        				dbPool = Pool.getInstance();
        				conn=dbPool.getConnection("dbcencom", getClass().getName());
        				// Autocommit is off so the user lookup and the history query share one
        				// transaction, which is committed below or rolled back on failure.
        				conn.setAutoCommit(false);
        				

        				// For User Name get User Id.
        				Vector vUser=GcssUser.search(conn,"LOGIN_NAME = '"+_loginName.replace("'", "''")+"'","");
        				// Only the first matching user is used. No match throws, and the catch
        				// below rolls back and rethrows.
        				if(vUser.size()>0){
            				long lon_idBatchUser=((GcssUser)vUser.elementAt(0)).getUserId();                    						
                    						
            				//1. Obtiene datos de tabla Cencmb_historicos del dia anterior a la fecha inicial
            				generateDataFile(conn,_idCompany,lon_idBatchUser);
                        
            				//2. Resultado en fichero, enviar por FTP
            				int iRet = sendFile(conn);
							// sendFile returns 0 on success and 1 to 3 for server, login and write
							// failures. Each failure renames the file with an .err suffix, which
							// generateDataFile does not delete on the next run; the boolean result
							// of renameTo is not checked.
							switch (iRet)
							{
								case _ERR_SERVER:
								{
									File fFile = new File(_szFileName);
									File fFileErr = new File(_szFileName+".err");
									fFile.renameTo(fFileErr);
									CenBdiLogMonitor.criticalError("[sendFile] "+_szFileName+" "+"_ERR_SERVER "+(
										new Timestamp(System.currentTimeMillis())
										).toString(), true);
									break;
								}
								case _ERR_LOGIN:
								{
	                            
									File fFile = new File(_szFileName);
									File fFileErr = new File(_szFileName+".err");
									fFile.renameTo(fFileErr);
									CenBdiLogMonitor.criticalError("[sendFile] "+_szFileName+" "+"_ERR_LOGIN "+(
										new Timestamp(System.currentTimeMillis())
									).toString(), true);
                            
									break;
								}
								case _ERR_WRITE:
								{
									File fFile = new File(_szFileName);
									File fFileErr = new File(_szFileName+".err");
									fFile.renameTo(fFileErr);
									CenBdiLogMonitor.criticalError("[sendFile] "+_szFileName+" "+"_ERR_WRITE "+(
										new Timestamp(System.currentTimeMillis())
		                        	).toString(), true);
                            
									break;
								}
								// Code 0 also lands here when no interface row was found and
								// nothing was uploaded.
								default:
								{
									m_log.trace("[sendFile] "+_szFileName+" "+" Sending OK "+(
										new Timestamp(System.currentTimeMillis())
		                         	).toString()); 
								}
							}
                        
        				}
        				else {
                            throw new Exception("Batch User "+_loginName+" doesn't exist");
        				}	
        				// Reached even after a failed upload, because sendFile reports failures by
        				// return code rather than by exception.
        				conn.commit();
        				m_log.trace("Commit");
                        
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
	                    CenBdiLogMonitor.criticalError("Error inesperado: ["+CenBdiLogMonitor.standardMessage(e.toString(),e)+"]");
                        try{
                            m_log.trace("Rollback");
                            // Rollback is tried only when a connection was obtained. If the
                            // rollback fails, that is logged and the original exception is still
                            // rethrown.
                            if (conn != null) conn.rollback();
                        }
                        catch(Exception e2)
                        {
	                        CenBdiLogMonitor.criticalError("Error inesperado: ["+CenBdiLogMonitor.standardMessage(e.toString(),e)+"]",true);
                        }
                        throw e;
                    }
                    finally
                    {
                        // The connection goes back to the pool on every path, including after a
                        // rollback.
                        if(conn!=null)dbPool.freeConnection("dbcencom", getClass().getName(), conn);
                        conn = null;
                    }
                    m_log.trace("END startUpdateExistencesBatch");    
                    
    }
    
    /**
     * Genera el fichero de datos con los historicos del dia anterior a la fecha inicial.
     * @param _lon_idCompany Compania origen.
     * @param _lon_idBatchUser Codigo de Usuario Batch.
     * @throws SQLException Error de base de datos.
     * @throws BusinessRuleException Error al abrir el fichero.
     */ 
    private void generateDataFile(Connection _conn,
                                          long _lon_idCompany,
                                          long _lon_idBatchUser)	throws SQLException,IOException,BusinessRuleException
    {
        // Same layout as _szDateFormatSQLServer; it formats both date columns of each record.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int    iCodeSQLDateTime = CenCmbDataToPiWebPortalBatch._iCodeDatetimeSQL;

        m_log.trace("BATCH  BEGIN generateDataFile");
                                                                                                                                                                        
        try
        {
            // Single quotes are doubled because the text is spliced into a SQL string literal.
            String szIniDateSql = _szIniDate.replace("'", "''");
            // An Oracle date minus 1 is one day earlier, so the window is the 24 hours before the
            // start time, lower bound included and upper bound excluded. A start of day D 06:00:00
            // selects rows from D-1 06:00:00 up to, but not including, D 06:00:00.
            String szWhere = "FEC_HOR_ACT >= (TO_DATE('"+szIniDateSql+"','"+_szDateFormatOracle+"') -1 ) AND "+
                          		     "FEC_HOR_ACT < TO_DATE('"+szIniDateSql+"','"+_szDateFormatOracle+"')";
        
            Vector vCmbData = CencmbHistoricos.search(_conn,szWhere,"");

            /** FILE **/

            FileWriter fwOutput = null;
            int iSize=0;
            int iContador=0;

            File fPath = new File(_szPathFiles);

            char cLocalSep = java.io.File.separatorChar;
            
            // With table name HIST and / as the separator, the file is <path>/OCEN_HIST.txt.
            _szFileName = (_szPathFiles+cLocalSep+_szStartFileName+_szTableName+".txt");

            File fFile = new File(_szFileName);

            // If the configured path is not a directory, nothing is written and no error is
            // raised, but _szFileName is still set for sendFile.
            if (fPath.isDirectory())
            {

            // An earlier export with the same name is deleted so the file is written from scratch.
            if (fFile.isFile())
            {
                fFile.delete();

                fFile = null;

                fFile = new File(_szFileName);
            }

            // If the delete failed, the file still exists and this block is skipped, leaving the
            // old content in place.
            if (!fFile.isFile())
            {

                fwOutput = new FileWriter(fFile);

                if (fwOutput == null)
                {
                    throw new BusinessRuleException("Can not open file "+_szStartFileName+cLocalSep+_szTableName+".txt"
                                                   , 100);
                }

                // Header line one is a dot followed by _iCodeDatetimeSQL.
                fwOutput.write("."+iCodeSQLDateTime+"\n");
                // Header line two has one type letter per field written below, 22 in all, with F
                // at the two date positions and C at the four text positions.
                fwOutput.write("NNFNCCFNCCNNNNNNNNNNNN\n");

                // Generate INPUT FILE.
                if (vCmbData != null)
                    if (fwOutput != null)
					{
						iSize=vCmbData.size();
						for(iContador=0;iContador<iSize;iContador++)
						{
							// Records are separated by character 3, written before every record
							// except the first. The file therefore ends with no separator or
							// newline, and an empty result leaves only the two header lines.
							if (iContador>0) 
							{
								fwOutput.write((char)3);
							}
                            
							CencmbHistoricos cmbReg = (CencmbHistoricos) vCmbData.elementAt(iContador);

							// Within a record, fields are separated by character 2, with none
							// after the last field.
							fwOutput.write(""+cmbReg.getNHistorico());
							fwOutput.write((char)2);
							fwOutput.write(""+cmbReg.getNUsuario());
							fwOutput.write((char)2);

							Date tmpDate = cmbReg.getFecHorAct();
							String dateString = formatter.format(tmpDate);

							fwOutput.write(dateString);
							fwOutput.write((char)2);
							fwOutput.write(""+cmbReg.getOptimistLock());
							fwOutput.write((char)2);
							fwOutput.write(cmbReg.getCodTipoDocumento());
							fwOutput.write((char)2);
							fwOutput.write(cmbReg.getCodEstado());
							fwOutput.write((char)2);

							tmpDate = cmbReg.getFecCambio();
                        
							dateString = formatter.format(tmpDate);
                        
							fwOutput.write(dateString);
							fwOutput.write((char)2);
							fwOutput.write(""+cmbReg.getNUsuarioProceso());
							fwOutput.write((char)2);
                        
							// From here on, each nullable column is written as the literal text
							// NULL when it has no value.
							if (!cmbReg.isNullObservaciones())
							{
								fwOutput.write(cmbReg.getObservaciones());
							}
							else
							{
								fwOutput.write("NULL");
							}
	     					fwOutput.write((char)2);
							if (!cmbReg.isNullMotivoCambio())
							{
								fwOutput.write(cmbReg.getMotivoCambio());
							}
							else
							{
								fwOutput.write("NULL");
							}
                        
							fwOutput.write((char)2);
							if (!cmbReg.isNullNContServicios())
							{
								fwOutput.write(""+cmbReg.getNContServicios());
							}
							else
							{
								fwOutput.write("NULL");
							}
                        
							fwOutput.write((char)2);
							if (!cmbReg.isNullNContratos())
							{
								fwOutput.write(""+cmbReg.getNContratos());
							}
							else
							{
								fwOutput.write("NULL");
							}
                        
							fwOutput.write((char)2);
							if (!cmbReg.isNullNPeticionesComb())
							{
								fwOutput.write(""+cmbReg.getNPeticionesComb());
							}
							else
							{
								fwOutput.write("NULL");
							}
                        
							fwOutput.write((char)2);
							if (!cmbReg.isNullNUnidadSumin())
							{
								fwOutput.write(""+cmbReg.getNUnidadSumin());
							}
							else
							{
								fwOutput.write("NULL");
							}
                        
							fwOutput.write((char)2);
							if (!cmbReg.isNullNEntregas())
							{
								fwOutput.write(""+cmbReg.getNEntregas());
							}
							else
							{
								fwOutput.write("NULL");
							}
                        
							fwOutput.write((char)2);
							if (!cmbReg.isNullNComprPago())
							{
								fwOutput.write(""+cmbReg.getNComprPago());
							}
							else
							{
								fwOutput.write("NULL");
							}
                        
							fwOutput.write((char)2);
							if (!cmbReg.isNullNFacturas())
							{
								fwOutput.write(""+cmbReg.getNFacturas());
							}
							else
							{
								fwOutput.write("NULL");
							}
                        
							fwOutput.write((char)2);
							if (!cmbReg.isNullNPrefacturas())
							{
								fwOutput.write(""+cmbReg.getNPrefacturas());
							}
							else
							{
								fwOutput.write("NULL");
							}
                        
							fwOutput.write((char)2);
							if (!cmbReg.isNullNEntregasLote())
							{
								fwOutput.write(""+cmbReg.getNEntregasLote());
							}
							else
							{
								fwOutput.write("NULL");
							}
                        
							fwOutput.write((char)2);
							if (!cmbReg.isNullNConsumos())
							{
								fwOutput.write(""+cmbReg.getNConsumos());
							}
							else
							{
								fwOutput.write("NULL");
							}
                        
							fwOutput.write((char)2);
							if (!cmbReg.isNullNGrupoDesvios())
							{
								fwOutput.write(""+cmbReg.getNGrupoDesvios());
							}
							else
							{
								fwOutput.write("NULL");
							}
                        
							fwOutput.write((char)2);
							if (!cmbReg.isNullCodVersion())
							{
								fwOutput.write(""+cmbReg.getCodVersion());
							}
							else
							{
								fwOutput.write("NULL");
							}
                                
                                        
						}
					}
				// Closing flushes the buffered characters to disk before sendFile reads the file.
				if (fwOutput != null) fwOutput.close();            
			}
            }
        
      	}
	    catch (SQLException e)
        {
            e.printStackTrace();
            // Both SQL and I/O errors are reported as data errors and rethrown to
            // startDataToPiWebPortalBatch, which rolls back.
            CenBdiLogMonitor.dataError("Error inesperado: ["+CenBdiLogMonitor.standardMessage(e.toString(),e)+"]");
            throw e;
        }
        catch (java.io.IOException e)
        {
            e.printStackTrace();
            CenBdiLogMonitor.dataError("Error inesperado: ["+CenBdiLogMonitor.standardMessage(e.toString(),e)+"]");
            throw e;
        }
        m_log.trace("BATCH  END updateRealExistences");
        
            
    }

	    /**
	     * Return codes of sendFile; 0 means the upload succeeded.
	     */
	    public static final int _ERR_SERVER = 1;
		public static final int _ERR_LOGIN = 2;
		public static final int _ERR_WRITE = 3;
		public static final String _ERR_SUFFIX = "_ERR_";
        

		/**
		 * Uploads the file named by _szFileName, using the host, port, user, password and
		 * directory of the interface row, and returns 0 or one of the codes above.
		 */
		public int sendFile(Connection _conn) throws SQLException, IOException, BusinessRuleException {
        	boolean booRet=false;
			boolean booEnvios = false;
        	String sHost="";
        	String sUser="";
        	String sPass="";
        	String sHostFile="";
        	long lPort=21;
        	Vector<String> v = new Vector<String>();
			int iErrorCode = 0;
        
        	FTPConnection connection=new FTPConnection();
        	// Only the first OCENPIWEB row is used. With no row, nothing is sent and 0 is
        	// returned.
        	Vector vResul=CencmbInterfaseFtp.search(_conn,"COD_INTERFASE='OCENPIWEB'","");	
        	if (vResul.size()>0){
        		File fFile=new File(_szFileName);
            	CencmbInterfaseFtp intData=(CencmbInterfaseFtp)vResul.elementAt(0);
            	// The directory and the file name are joined with no separator, so any separator
            	// must be part of the stored directory value.
            	sHostFile= CenBdiTranslateFilesHelper.getInstance().translate(intData.getDirectorio() + fFile.getName());
            	sHost= CenBdiTranslateFilesHelper.getInstance().translate(intData.getHost());
            	sUser= CenBdiTranslateFilesHelper.getInstance().translate(intData.getUsuario());
            	sPass= CenBdiTranslateFilesHelper.getInstance().translate(intData.getPassword());
            	lPort=intData.getPuerto();
                	
            	Log.getInstance().trace("--------Envio Fichero para PiWebPortal: "+sHostFile);
            	Log.getInstance().trace("sHostFile:"+sHostFile);
            	Log.getInstance().trace("sHost:"+sHost);
            	Log.getInstance().trace("sUser:"+sUser);
            	Log.getInstance().trace("sPass:****");
            	Log.getInstance().trace("lPort:"+lPort);
                	
                Log.getInstance().trace("--------------------------------");	
                try {
                	// The long port is converted by way of its decimal text, and a false result
                	// from connect gives _ERR_SERVER.
                	booRet= connection.connect(sHost,Integer.parseInt(""+lPort));
                	if (booRet){
                    	// Login and upload failures disconnect at once and set _ERR_LOGIN or
                    	// _ERR_WRITE respectively.
                    	if(connection.login(sUser, sPass)){
                        	if (connection.uploadFile(sHostFile,fFile.getPath())){
								iErrorCode =0;
								booEnvios=true;
                            	Log.getInstance().trace("Se ha enviado correctamente la Indisponibilidad al servidor: "+sHost+":"+lPort);
                        	}
                        	else{
                            	connection.disconnect();
								iErrorCode =_ERR_WRITE;
                        	}
                    	}
                    	else{
                        	connection.disconnect();
							iErrorCode =_ERR_LOGIN;
                    	}
                	}
                	else{
						iErrorCode =_ERR_SERVER;
                	}
                }
                catch (Exception e) {
					// Any exception during connect, login or upload, including an unparsable port,
					// is treated as a server error.
					iErrorCode =_ERR_SERVER ;
					Log.getInstance().trace("No se ha podido enviar Indisponibilidad al servidor: "+sHost+":"+lPort);
                }
            	// connection is never null here, so disconnect always runs, a second time after a
            	// login or write failure.
            	if (connection!=null){
              		connection.disconnect();
            	}
        	}
			// A successful upload always yields 0.
			if(booEnvios) iErrorCode =0;  
			return iErrorCode;
		}        
}
