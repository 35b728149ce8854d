package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiPreventiveMaintenanceDBSounderBean;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPreventiveMaintenanceDBSounderHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdtCorreoConceptosHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkManagerHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Proceso multi-hilo donde podemos sonar los datos procedentes de una
 * Excel Base a una Excel Template donde se requiere ver los datos.
 * - Escribir los datos en una XLSX como template
 * - Guarda el Excel en CENBDT_DOCUMENTOS (Refresca la FEC_HOR_ACT)
 * - Aplica el mismo estilo de celdas
 * - Inserta los datos obtenidos como siguiente registro de la info
 */
public class CenBdiPreventiveMaintenanceDBSounder {

	/**
	 * Default COD_DOCUM, used only when init receives no arguments.
	 */
	private String tagTemplate = "PMDBS_TEMPLATE"; //Tag necesario en CENBDT_DOCUMENTOS 
	
	private static final String strSLEEPTHTIME = "thSleepTime";
	/**
	 * Milliseconds, since the value goes straight to Thread.sleep. It is used for the initial wait
	 * and between checks.
	 */
	private long lSLEEPTHTIME = 60000; //Tiempo entre iteración hilos
	private static final String strTHRETRIES = "thMaxRetries";
	/**
	 * Maximum number of checks on running threads after the initial wait.
	 */
	private int iTHRETRIES = 10; //Indica las iteraciones del bucle segun lSLEEPTHTIME
	
	private Vector<SounderCellStyles> vESTILOS = null; //Estilos de celda
	private Vector<CenBdiPreventiveMaintenanceDBSounderBean> vDATA = null; //Información de Datos
	
	private boolean bSAMPLE = false; //Option 'true' escribe un fichero de muestra local
	private String strSAMPLEDIR = null; //Directorio del fichero de muestra
	
	//Para mantener el CellStyle de toda la hoja
	private XSSFCellStyle oSTYLE = null;
	
	//Tamaño de buffer para escribir el fichero de muestra
	private static final int BUFFSIZE = 1024;
	
	private SounderMailConfig sMailConfig = null; //Para almacenar toda la información de envio de correo
	
	private Hashtable<String, String> hADDPARAMS = null;
	
	private static final String tagCONFIGSHEET = "CONFIG"; //Hoja Excel Configuracion
	private static final String tagEXCELERR = "EXCEL";
	private static final String tagSHEETNOTFOUNDERR = "Configuration sheet NOT found!";
	private static final String tagWORKMANAGER = "java:comp/env/wm/work-manager";
	
	public void init(String[] args) throws Exception {
		List<String> lExecutions = new ArrayList<String>();
		
		// Each argument is a COD_DOCUM value. Without arguments only the default tag is processed.
		if ( args != null && args.length > 0 ) {
			for ( String i : args ) {
				lExecutions.add(i);
			}
			//tagTemplate = 'VALOR', 'VALOR2', 'VALOR3' 
		} else {
			lExecutions.add(this.tagTemplate);
		}
		
		if( !lExecutions.isEmpty() ) {
			
			Log.getInstance().info(lExecutions.size() + " templates will be processed");
			
			// Each template has its own try, so a template that fails does not stop the
			// templates after it.
			for ( String i : lExecutions ) {
				try {
					setTagTemplate(i);
					setMailConfig(null);
					//Cada template carga sus propios estilos y datos
					this.vESTILOS = null;
					this.vDATA = null;
					this.oSTYLE = null;
					processMethod();
				}catch(Exception e) {
					Log.getInstance().error("Errors found!\n"+Exception_helper.getStackTrace(e));
				}
			}
		}
		
		Log.getInstance().info("That's all jokes!");
	}

	/**
	 * Proceso principal para cada template
	 * - Carga el template XLSX de CENBDT_DOCUMENTOS
	 * - Carga los estilos de celda, la configuración de correo y los parametros adicionales
	 * - Lanza los hilos de datos e imprime los resultados
	 * - Guarda el BLOB y envía el correo con el EXCEL adjunto
	 * 
	 * @throws Exception
	 */
	private void processMethod() throws Exception {
		CenbdtDocumentos doc = null;
		XSSFWorkbook mainWb = new XSSFWorkbook(); //Contener nuestro CENBDT_DOCUMENTO XLSX
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); //Reservar memoria para BLOB
		
		// These options can only be switched on, so once set by a JVM property they stay on for
		// the following templates.
		checkJVMOptions();
		
		try {
			Log.getInstance().trace("Retrieving Template [" + tagTemplate + "]");
			doc = retrieveDoc();
			if ( doc == null ) {
				throw new CenBusinessRuleException(-100, "Generic", "Unable to get Template");
			}
			Log.getInstance().trace("Will use ID_DOCUM : " + doc.getIdDocum());
			
			//Cargar workbook de CenbdtDocumento.getDocBytes
			if ( doc.getDocBytes() != null && doc.getDocBytes().length > 0 ) {
				mainWb = new XSSFWorkbook( new ByteArrayInputStream(doc.getDocBytes()) );
			} else {
				throw new CenBusinessRuleException(-100, "Generic","Unable to process Template");
			}
			
			Log.getInstance().trace("Let's process wb required CellStyles");
			processStyles(mainWb); //Cargar EL VECTOR DE CELLSTYLES
			
			if ( vESTILOS == null || vESTILOS.isEmpty() ) {
				Log.getInstance().warning("NO CellStyles to apply...");
			}
			
			Log.getInstance().trace("Retrieving Mail Configuration");
			// Mail and extra parameters are read before overwriteOptions, which depends on
			// hADDPARAMS being filled.
			processMailConfig(mainWb); //Capturar setMailSubject... etc
			
			Log.getInstance().trace("Retrieving Additional Excel Params");
			getAddExcelParams(mainWb);
			
			overwriteOptions(); //Excel
			
			Log.getInstance().trace("Let's process wb DATA configuration");
			processDataConfiguration(mainWb); //Cargar vector de información relativa
			// Missing styles only produce a warning, but missing data rows stop the template.
			if ( vDATA == null || vDATA.isEmpty() ) {
				throw new CenBusinessRuleException(-100, tagEXCELERR, "NO DATA to process");
			}
			// The style is picked once, from the first bean's data sheet. The resulting oSTYLE is
			// then used for every bean in printData.
			checkStyle2Apply(mainWb,vDATA.get(0).getDataSheetName());
			
			processLoadedDataConfiguration(mainWb); //Procesar los hilos
			
			Log.getInstance().trace("Let's print data");
			printData(mainWb);
			
			Log.getInstance().trace("Stream Operations...");
			// The workbook must be written only after printData, so that the BLOB, the sample file
			// and the attachment all contain the new row.
			mainWb.write(baos);
			
			Log.getInstance().trace("Checking sample Options");
			if ( this.bSAMPLE ) {
				checkSample(doc, new ByteArrayInputStream(baos.toByteArray()));
			} else {
				Log.getInstance().info("Sample Option Disabled");
			}
			
			Log.getInstance().trace("Let's save updated document");
			
			// Each consumer gets its own ByteArrayInputStream over the same bytes, because a
			// stream is exhausted once it has been read. saveBlob must run before sendMail, so a
			// mail failure cannot prevent the save.
			saveBlob(new ByteArrayInputStream(baos.toByteArray()),baos.size());
			
			Log.getInstance().trace("Check Mail Notification");
			sendMail(doc, new ByteArrayInputStream(baos.toByteArray()));
		} catch ( Exception e ) {
			// Every failure is reduced to one generic exception. The original stack trace reaches
			// only the monitor log.
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e),true);
			throw new CenBusinessRuleException(-100,"Generic","Unable to continue due to previous errors...");
		}
	}
	
	/**
	 * Capturar parametros adicionales para sobreescribir paneles de ejecución
	 * @param wb
	 * @throws Exception
	 */
	private void getAddExcelParams(XSSFWorkbook wb) throws Exception {
		CenBdiPreventiveMaintenanceDBSounderHelper helper = new CenBdiPreventiveMaintenanceDBSounderHelper();
		XSSFSheet sConfig = null;
		String strConfigSheet = tagCONFIGSHEET;
		String strCellValue = null;
		int iRow = 1;
		int[] iCols = {21,22}; //Columnas V (clave) y W (valor)
		String strKey = null;
		String strValue = null;
		boolean bContinue = true;
		
		try {
			sConfig = helper.getSheetByName(wb, strConfigSheet, false);
			if ( sConfig == null ) {
				throw new CenBusinessRuleException(-100,tagEXCELERR, tagSHEETNOTFOUNDERR);
			}
			// Keys come from column V and values from column W. Reading stops at the first row
			// where either cell is null. Rows with an empty key or value are skipped without
			// stopping, and a repeated key keeps the last value.
			for ( int i=iRow; i<sConfig.getPhysicalNumberOfRows(); i++) {
				strKey = null; strValue = null; strCellValue = null;
				for ( int j : iCols ) {
					strCellValue = helper.getCellStringValue(helper.getCell(helper.getRow(sConfig, i, false), j, false));
					if ( strCellValue == null ) {
						bContinue = false;
						break;
					}
					switch ( j ) {
						case 21:
							strKey = strCellValue;
							break;
						case 22:
							strValue = strCellValue;
							break;
					}
				}
				if ( !bContinue ) {
					break;
				}
				//Analizar los datos
				if ( strKey != null && strKey.length() > 0 && strValue != null && strValue.length() > 0 ) {
					if ( this.hADDPARAMS == null ) {
						this.hADDPARAMS = new Hashtable<String, String>();
					}
					this.hADDPARAMS.put(strKey, strValue);
				}
			}
			if ( this.hADDPARAMS != null ) {
				Log.getInstance().trace(this.hADDPARAMS.size() + " additional parameters allocated");
			}
		}catch (Exception e) {
			// The error is only logged, so the run continues with the current timing values.
			Log.getInstance().warning("Unable to retrieve ADD PARAMS");
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e),true);
		}
	}
	
	/**
	 * Capturamos información Excel necesario para el mail.
	 * Excel cargado en memoria
	 * - setMailSubject
	 * - setMailBody
	 * - setMailTo
	 * - setMailCC
	 * @param wb
	 * @throws Exception
	 */
	private void processMailConfig(XSSFWorkbook wb) throws Exception {
		CenBdiPreventiveMaintenanceDBSounderHelper helper = new CenBdiPreventiveMaintenanceDBSounderHelper();
		XSSFSheet sConfig = null;
		String strConfigSheet = tagCONFIGSHEET;
		SounderMailConfig config = new SounderMailConfig();
		String strCellValue = null;
		int iRow = 1;
		int iCol = 19; //Columna T -> T2 languageBundle, T3 countryBundle
		List<String> lData = new ArrayList<String>(); //Contendrá el body
		int iLimit = -1;
		
		try {
			
			sConfig = helper.getSheetByName(wb, strConfigSheet, false);
			if ( sConfig == null ) {
				throw new CenBusinessRuleException(-100, tagEXCELERR, tagSHEETNOTFOUNDERR);
			}
			
			iLimit = sConfig.getPhysicalNumberOfRows();
			
			for ( int i=iRow; i < iLimit; i++ ) {
				strCellValue = helper.getCellStringValue(helper.getCell(sConfig.getRow(i), iCol, false));
				//Recorremos según número de fila. 01-phyisical
				switch ( i ) {
					case 1:
						config.setLanguageBundleConfig(strCellValue);
						break;
					case 2:
						config.setCountryBundleConfig(strCellValue);
						break;
					case 3:
						config.setNotificationHour(strCellValue);
						break;
					case 4:
						config.setMailConcept(strCellValue);
						break;
					case 5:
						// The address list is separated by ";", so "a@x;b@y" gives two recipients.
						// An empty string gives an array of length 1 holding "", not an empty
						// array.
						config.setMailTo(strCellValue != null ? strCellValue.split(";") : null);
						break;
					case 6:
						config.setMailCC(strCellValue != null ? strCellValue.split(";") : null);
						break;
					case 7:
						config.setMailSubject(strCellValue);
						break;
					default:
						lData.add(strCellValue);
						break;
				}
				// Rows from index 8 (sheet row 9) onward form the mail body, read until the first
				// null cell. The default branch has already added that null, so a body ended by an
				// empty cell carries a trailing null entry.
				if ( strCellValue == null && i > 7 ) { //fila-07 'Mail-Body' Para evitar bucle por Mail Body ...!
					break;
				}
			}
			config.setMailBody(lData);
			setMailConfig(config);
		} catch (Exception e) {
			CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(e), true);
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
	}
	
	/**
	 * Enviamos correo con el XLSX adjunto según la configuración de la hoja CONFIG
	 * El idioma del correo se toma de la configuración
	 * 
	 * @param doc CENBDT_DOCUMENT entity
	 * @param iStream Stream XLSX con los calculos realizados y nuevo registro de datos
	 * @throws Exception
	 */
	private void sendMail(CenbdtDocumentos doc, InputStream iStream) throws Exception {
		Connection conn = null;
		Pool dbPool = null;
		CenBdiPreventiveMaintenanceDBSounderHelper textHelper = new CenBdiPreventiveMaintenanceDBSounderHelper();
		CenBdtCorreoConceptosHelper mailHelper = null;
		
		String strLanguage = null;
		String strCountry = null;
		ResourceBundle resourceBundle = null;
		
		CenMailHelper objMail = null;
		SimpleDateFormat df = new SimpleDateFormat("HH"); //24H
		boolean bExecute = false;
		
		try {
			
			if( this.sMailConfig != null ) {
				strLanguage = this.sMailConfig.getLanguageBundleConfig();
				strCountry = this.sMailConfig.getCountryBundleConfig();
				if( strLanguage != null && strLanguage.length() > 0 && strCountry != null && strCountry.length() > 0) {
					// The bundle and the mail helper are built only when both language (T2) and
					// country (T3) are set. Otherwise no mail is sent and no error is raised.
					resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale(strLanguage, strCountry));				
					objMail = new CenMailHelper(resourceBundle);
				}
			}
			
			if ( objMail != null ) {
				// With no hour configured, every run sends mail.
				if( this.sMailConfig.getNotificationHour() == null || this.sMailConfig.getNotificationHour().length() == 0) {
					bExecute = true;
				} else if ( (int) (Double.parseDouble(this.sMailConfig.getNotificationHour()) ) == Integer.parseInt(df.format(new Date())) ) {
					bExecute = true;					
				} else {
					Log.getInstance().warning("Mail Notification forbidden");
				}					
			}			
			
			if ( bExecute ) {
				// The recipient list is fetched by concept only when MailTo is null or has length
				// 0. A MailTo cell holding "" splits to one empty entry and skips this lookup.
				if ( (this.sMailConfig.getMailTo() == null || this.sMailConfig.getMailTo().length == 0) && (this.sMailConfig.getStrMailConcept() != null && this.sMailConfig.getStrMailConcept().length() > 0) ) {
					mailHelper = new CenBdtCorreoConceptosHelper();
					try {
						dbPool = Pool.getInstance();
						conn = dbPool.getConnection("dbcenbdi", this.getClass().getName());
						
						//Ejecución CPTO
						this.sMailConfig.setMailTo(CenBdtCorreoConceptosHelper.getMailList(conn, this.sMailConfig.getStrMailConcept(), this.sMailConfig.getStrMailConcept()));						
					} catch ( Exception e ) {
						CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(e), true);
						Log.getInstance().error(Exception_helper.getStackTrace(e));
					} finally {
						if ( conn != null ) {
							// The connection was only read from. The rollback leaves it clean
							// before it goes back to the pool.
							conn.rollback();
							dbPool.freeConnection("dbcenbdi", this.getClass().getName(), conn);
						}
					}
				}
	
				if ( this.sMailConfig.getMailTo() == null || this.sMailConfig.getMailTo().length == 0 ) { //Aunque mailConcept not empty
					bExecute = false;
					Log.getInstance().warning("Mail TO mismatch!");
				}
			}
			
			if ( bExecute ) {
				if ( this.sMailConfig.getStrMailSubject() == null || this.sMailConfig.getStrMailSubject().length() == 0 ) {
					bExecute = false;
					Log.getInstance().warning("Empty Mail Subject!");
				}
				if ( bExecute && (this.sMailConfig.getMailBody() == null || this.sMailConfig.getMailBody().size() == 0) ) {
					bExecute = false;
					Log.getInstance().warning("Empty Mail body!");
				}
			}
			
			if ( bExecute ) {
				objMail.setBufTo( this.sMailConfig.getMailTo() );
				objMail.setBufCc( this.sMailConfig.getMailCC() );
				objMail.setSubject(textHelper.getStringTranslation(this.sMailConfig.getStrMailSubject()));
				objMail.setText(textHelper.getHTMLStringFormat(this.sMailConfig.getMailBody()));				
				objMail.sendMailHTMLAttachment(doc.getNombreFichero(), iStream);
			} else {
				Log.getInstance().warning("Check Mails Log Warnings...No mail to delivery here");
			}
			
		} catch ( Exception e ) {
			CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(e), true);
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			// Any mail failure is rethrown, and processMethod turns it into a template failure.
			// The BLOB has already been committed at that point and stays saved.
			throw new CenBusinessRuleException(-100, "Mail", "Unable to send mail notification");
		}
	}
	
	/**
	 * Actualizar el BLOB y la FEC_HOR_ACT del template
	 * @param iStream Stream XLSX a guardar
	 * @param iSize para la consulta DML
	 * @throws Exception
	 */
	private void saveBlob(InputStream iStream, int iSize) throws Exception {
		Connection conn = null;
		Pool dbPool = null;
		PreparedStatement ps = null;
		String strWh =	"UPDATE CENBDT_DOCUMENTOS SET FEC_HOR_ACT = ?, DOC_BYTES = ? WHERE COD_DOCUM = ?"; //Según Modelo Final de datos
		
		Log.getInstance().trace("Saving Blob file...");
		
		try {
			try {
				dbPool = Pool.getInstance();
				conn = dbPool.getConnection("dbcenbdi", this.getClass().getName());
				// With autocommit off, the update is kept only by the explicit commit below.
				conn.setAutoCommit(false);
				
				ps = conn.prepareStatement(strWh);
				ps.setTimestamp(1, new Timestamp((new Date()).getTime()));
				// iSize is the full byte count of the written workbook.
				ps.setBlob(2, iStream, iSize);
				ps.setString(3, this.tagTemplate);
				
				// Zero rows means no document with this COD_DOCUM. Nothing is committed and no
				// exception is thrown, so the run goes on to send mail.
				if ( ps.executeUpdate() != 0 ) {
					conn.commit();
					Log.getInstance().trace("Blob Saved");
				} else {
					Log.getInstance().warning("NO Rows Updated");
					CenBdiLogMonitor.criticalError("Odd DML...", true);
				}
				ps.close();
			} catch ( SQLException e ) {
				CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e), true);
				throw new CenBusinessRuleException(-100, "DB", Exception_helper.getStackTrace(e));
			} finally {
				try {
					if ( conn != null ) {
						// After a commit this rollback has nothing to undo. With no rows updated,
						// it discards the statement.
						conn.rollback();
						dbPool.freeConnection("dbcenbdi", this.getClass().getName(),conn);
					}
				} catch ( Exception e ) {
					Log.getInstance().error(Exception_helper.getStackTrace(e));
					CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(e), true);
				}
			}
		} catch( Exception e ) {
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e),true);
			throw new CenBusinessRuleException(-100, "DB", Exception_helper.getStackTrace(e));
		}
	}
	
	/**
	 * Si hoy hay calculos en la hoja, mantener mismo STYLE
	 * Si no, aplicar el STYLE siguiente al de la última fila
	 * 
	 * @param wb XSSFWorkbook
	 * @param strSheetName
	 * @throws Exception
	 */
	private void checkStyle2Apply(XSSFWorkbook wb, String strSheetName) throws Exception {		
		CenBdiPreventiveMaintenanceDBSounderHelper helper = new CenBdiPreventiveMaintenanceDBSounderHelper();
		Date d2Compare = null;
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		String strDate = null;
		boolean bDefault = false;
		boolean bSameStyle = false;
		
		int iMinRows = 2; // 1 Header, 2 => mind Templates
		XSSFSheet sData = null;
		XSSFCellStyle cStyle = null;
		XSSFCellStyle sStyle = null;
			
		try {
			sData = helper.getSheetByName(wb, strSheetName, false);
			if ( sData == null ) {
				throw new CenBusinessRuleException(-100, "Excel", "Unable to check Last Cell Update Date");
			}			
			
			// A sheet with at most a header and one row always starts with the first style.
			if ( sData.getPhysicalNumberOfRows() <= iMinRows ) {
				bDefault = true;
			} else {
				d2Compare = new Date();
				
				strDate = helper.getCellStringValue(helper.getCell(helper.getRow(sData, sData.getPhysicalNumberOfRows()-1, false), 0, false));
				cStyle = helper.getCellStyle(helper.getCell(helper.getRow(sData, sData.getPhysicalNumberOfRows()-1, false), 0, false));
				
				// The first cell of the last row is compared as text with today formatted as
				// dd/MM/yyyy. A cell whose string value comes out in any other format never counts
				// as today.
				if ( strDate != null && strDate.length() > 0 && strDate.compareTo( df.format(d2Compare) ) == 0 ) {
					bSameStyle = true;
				}
				
			}
			
		} catch ( Exception e ) { //Cualquier exception indica que debemos tomar valores por defecto
			// Any failure while reading the sheet or the last row falls back to the first style.
			bDefault = true;
		}
		
		if ( !bDefault ) {
			// With one style or none there is nothing to rotate, so the default branch below is
			// taken.
			if ( vESTILOS != null && vESTILOS.size() > 1 ) {
				if ( cStyle != null ) {
					// Style rotation follows the CONFIG row order. If the last row's style is
					// entry i, a row written the same day keeps it, and a new day takes entry i+1.
					// After the last entry it falls back to entry 0; for example, with styles A,
					// B, C and a last row in C, a new day gets A.
					for (int i = 0; i < vESTILOS.size(); i++) {
						sStyle = vESTILOS.get(i).getCellStyle();
						if ( sStyle != null && sStyle.equals(cStyle) ) {
							if ( bSameStyle ) {
								Log.getInstance().trace("Using: " + vESTILOS.get(i).getStyleName());
								this.oSTYLE = cStyle;
								break;
							} else if ( (i+1) <= ( vESTILOS.size()-1 ) ) {
								Log.getInstance().trace("Using: " + vESTILOS.get(i+1).getStyleName());
								this.oSTYLE = vESTILOS.get(i+1).getCellStyle();
								break;
							} else {
								bDefault = true;
								break;
							}
						}
					}
				} else {
					bDefault = true;
					bSameStyle = false;
				}
			} else {
				bDefault = true;
				bSameStyle = false;
			}
		}
		
		// When a row was found but no configured style matched it, neither bDefault nor bSameStyle
		// leads here. In that case this method does not assign oSTYLE at all.
		if ( bDefault == true && !bSameStyle && vESTILOS != null && !vESTILOS.isEmpty() ) {
			Log.getInstance().trace("Using: " + vESTILOS.get(0).getStyleName());
			this.oSTYLE = vESTILOS.get(0).getCellStyle();
		}
	}
	
	/**
	 * Debugar la información en local
	 * Refrescando solo una muestra.
	 * @param doc
	 * @param iStream
	 * @return
	 * @throws Exception
	 */
	private long checkSample(CenbdtDocumentos doc, InputStream iStream) throws Exception {
		File tempFile = null;
		FileOutputStream fOut = null;
		StringBuffer strPath = new StringBuffer();
		byte[] bytes = new byte[BUFFSIZE];
		int iReader = -1;
		long iSize = -1; //Default -1 / !exists
		
		try {
			if ( this.strSAMPLEDIR != null && this.strSAMPLEDIR.length() > 0 ) {
				strPath.append(this.strSAMPLEDIR);
			} else {
				strPath.append('.'); //Directorio actual
			}
			
			// The separator is added only if it is missing, so the directory "out" gives "out"
			// plus the separator plus the file name.
			if ( !strPath.toString().endsWith(System.getProperty("file.separator")) ) {
				strPath.append(System.getProperty("file.separator"));
			}
			
			strPath.append(doc.getNombreFichero());
			
			tempFile = new File(strPath.toString());
			
			Log.getInstance().trace("Trying to write File ON: " + tempFile.getAbsolutePath());
			
			// An earlier sample with the same file name is replaced.
			if ( tempFile.exists() && tempFile.isFile() ) {
				Log.getInstance().warning("Removing OLD samples files...");
				tempFile.delete();
			}
			
			fOut = new FileOutputStream(tempFile);
			iReader = iStream.read(bytes);
			while ( iReader != -1 ) { //Escribir a partir del BLOB en el nuevo fichero
				fOut.write(bytes, 0, iReader);
				iReader = iStream.read(bytes);
			}
			fOut.close();
			
			if ( tempFile.exists() && tempFile.isFile() ) {
				Log.getInstance().info("New sample file avaliable");
				iSize = tempFile.length();
			}
			
			// The result is -1 when the file is not present after writing.
			return iSize;
		} catch ( Exception e ) {
			CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(e), true);
			throw new CenBusinessRuleException(-100, "Sample", "Unable to create temp file");
		}
	}
	
	/**
	 * Imprimir los valores en el Excel
	 * Los errores de cada hoja se registran en Log sin interrumpir el resto
	 * @param wb
	 * @throws Exception
	 */
	private void printData(XSSFWorkbook wb) throws Exception {
		CenBdiPreventiveMaintenanceDBSounderHelper helper = new CenBdiPreventiveMaintenanceDBSounderHelper();
		XSSFSheet sData = null;
		XSSFRow rData = null;
		XSSFCell cData = null;
		String strSheetName = null;
		boolean bLoop = false;
		
		for ( CenBdiPreventiveMaintenanceDBSounderBean i : vDATA ) {
			strSheetName = i.getDataSheetName();
			bLoop = false;
			try {
				sData = helper.getSheetByName(wb, i.getDataSheetName(), false);
				if ( sData == null ) {
					throw new CenBusinessRuleException(-100, tagEXCELERR, tagSHEETNOTFOUNDERR);
				}
				
				// The row index equals the count of physically defined rows. It lands right after
				// the last row only when the sheet has no gaps in between.
				if ( i.getLastRowOption() ) {
					rData = helper.getRow(sData, sData.getPhysicalNumberOfRows(), true);
				} else {
					rData = helper.getRow(sData, i.getDataSheetRowIndex(), true);
				}
				if ( rData == null ) {
					throw new CenBusinessRuleException(-100, tagEXCELERR, tagSHEETNOTFOUNDERR);	
				}
				
				if ( i.getLastCellOption() ) {
					bLoop = true;
				} else {
					// Without the last-cell option, all stored values go into this same cell, the
					// last one with content. Each value overwrites the one before, so only the
					// final value remains.
					cData = helper.getCell(rData, rData.getPhysicalNumberOfCells()-1, true); //Se captura a partir de la última COL con información
				}
					
				for ( String j : i.getStoredData() ) {
					if ( !bLoop && cData != null ) {
						helper.setStringCellValue(cData, j);
						continue;
					} else if ( bLoop ) {
						if ( j != null && j.length() > 0 && (j.charAt(0) == '.' || j.charAt(0) == ',') ) {
							// For example, ".5" becomes "0.5" and ",5" becomes "0,5".
							j = "0"+j; //Aseguramos valor numérico, la prioridad es el dato matemático final NO su visualización
						}
						// With the last-cell option, each value is appended to the next free cell
						// and given oSTYLE.
						helper.setStringCellValue(helper.getCell(rData, rData.getPhysicalNumberOfCells(), true), j, oSTYLE);
					}					
				}
			} catch (Exception e) {
				Log.getInstance().warning("Unable to print data on [" + strSheetName +"] Sheet");
				Log.getInstance().error(Exception_helper.getStackTrace(e));
				CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(e), true);
			}			
		}
	}
	
	/**
	 * 
	 * Lanzar hilos en el work manager y esperar a que terminen
	 * Necesito los parametros de tiempo de Espera sleep y el número reintentos
	 * 
	 */
	private void processLoadedDataConfiguration(XSSFWorkbook wb) throws Exception {
		boolean bEnds = false;
		Vector<CenBdiPreventiveMaintenanceDBSounderThread> vTh = null;
		int iRetriesCounter = 0;
		int iMaxRetries = this.iTHRETRIES;
		long lThSleep = this.lSLEEPTHTIME;
		//Impl web work manager
		IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
		IWorkManager workManager = workManagerFactory.getWorkManager(tagWORKMANAGER);
		
		// Every bean gets its own thread, and all of them receive the same workbook instance.
		// printData reads their results only after all have stopped or the wait has given up.
		for (CenBdiPreventiveMaintenanceDBSounderBean i : vDATA ) {
			CenBdiPreventiveMaintenanceDBSounderThread hilo = new CenBdiPreventiveMaintenanceDBSounderThread(wb,i);
			
			if ( vTh == null ) {
				vTh = new Vector<CenBdiPreventiveMaintenanceDBSounderThread>();
			}
			vTh.add(hilo);
			workManager.schedule(hilo);
		}
		
		// This first wait always happens, even if every thread finishes sooner. A template
		// therefore never takes less than lSLEEPTHTIME milliseconds here.
		Thread.currentThread().sleep(lThSleep);
		
		if ( vTh != null && !vTh.isEmpty() ) {
			while ( !bEnds && ( iRetriesCounter < iMaxRetries ) ) {
				bEnds = true;
				for (int i = 0; i < vTh.size(); i++) {
					CenBdiPreventiveMaintenanceDBSounderThread hilo = vTh.get(i);
					// Finished threads are removed for good, so later passes only inspect the ones
					// still running. A pass stops at the first live thread it finds.
					if ( !hilo.isRunning() ) {
						vTh.remove(i);
						i--; //El siguiente hilo ocupa ahora la posición i
						continue;
					} else {
						Log.getInstance().warning("ID [" + hilo.hashCode() + "] - Is ALIVE!");
						bEnds = false;
						iRetriesCounter++;
						if( iRetriesCounter >= iMaxRetries ) {
							Log.getInstance().warning("STOP forced");
						}
						break;
					}
				}
				
				// Counting check: the counter rises at most once per pass, and every pass that
				// finds a live thread is followed by a sleep. This includes the pass that reaches
				// the limit. With the defaults of 60000 ms and 10 retries, the method waits up to
				// 11 sleeps (660000 ms, eleven minutes) before throwing.
				if ( !bEnds && iRetriesCounter <= iMaxRetries ) {
					Log.getInstance().warning("Still working [" + iRetriesCounter + "/" + iMaxRetries + "] ...");
					Thread.currentThread().sleep(lThSleep);
				}				
			}
			
			// The threads were only scheduled, not stopped. Throwing here fails the template while
			// threads that are still alive keep running.
			if ( !bEnds ) {
				throw new CenBusinessRuleException(-100, "THREAD-B", "Stop FORCED!");
			}
		}
	}
	
	/**
	 * Buscar opcions pasadas por JVM que afecten a la ejecución
	 */
	private void checkJVMOptions() {
		checkSampleOption(System.getProperty("sounder.sample"));
		checkSampleDirOption(System.getProperty("sounder.sample.dir"));
	}
	
	//--------------------------------------------------------

	/**
	 * Configurar la hoja de calculo gestionando los textos, numerics, formulas, etc...
	 * Buscar por cada bean la columna a escribir
	 * Buscar por cada bean la fila a escribir
	 *** Nombre hoja = DATA						-	Col 3
	 *** Fila de datos							-	Col 4
	 *** Opción última fila (0 = activar)		-	Col 5
	 *** Opción última celda (0 = activar)		-	Col 6
	 *** Hoja donde tomar el StoredData			-	Col 7
	 *** Perfil de base de datos				-	Col 8
	 *** Celda donde tomar el StoredData		-	Col 9
	 * 
	 * Si una celda no está informada -> FIN
	 * 
	 * @param wb el excel de entrada
	 * @throws Exception
	 */
	private void processDataConfiguration(XSSFWorkbook wb) throws Exception {
		CenBdiPreventiveMaintenanceDBSounderHelper helper = new CenBdiPreventiveMaintenanceDBSounderHelper();
		String strName = tagCONFIGSHEET;
		int iRow = 1;
		int iMinCol = 3;
		int iMaxCol = 9;
		XSSFSheet sConfig = null;
		String strCellValue = null;
		boolean bBreak = false;
		
		sConfig = helper.getSheetByName(wb, strName, false);
		
		if ( sConfig == null ) {
			throw new CenBusinessRuleException(-100, tagEXCELERR, tagSHEETNOTFOUNDERR);
		}
		
		// Rows are read from index 1 (sheet row 2), columns D to J (3 to 9). A null in any of
		// these columns ends the whole configuration read, and later rows are ignored even if they
		// are complete.
		for ( int i=iRow; i<sConfig.getPhysicalNumberOfRows(); i++) {
			CenBdiPreventiveMaintenanceDBSounderBean data = new CenBdiPreventiveMaintenanceDBSounderBean();
			for ( int j=iMinCol; j<=iMaxCol; j++) {
				double iAux = -1;
				//Pueden llegar vacias o sin informar columnas 
				strCellValue = helper.getCellStringValue(helper.getCell(helper.getRow(sConfig, i, false), j, false));
				if ( strCellValue == null ) {
					bBreak = true;
					break; //Registro vacio/false = no se gestiona
				}
				try {
					switch ( j ) {
					
						case 3:
							data.setDataSheetName(strCellValue);
							break;
							
						case 7:
							data.setDMLSheetName(strCellValue);
							break;
	
						case 8:
							data.setDbProfile(strCellValue);
							break;
							
						default: //default == INDEXES INT....
							// Columns 4 to 6 and 9 must be numeric. A value that fails to parse
							// drops only this row, and reading continues with the next row.
							iAux = Double.parseDouble(strCellValue); // RunTime Error			
							switch ( j ) {
								case 4:
									// Indexes are truncated, so "3.0" or "3.7" both give 3.
									data.setDataSheetRowIndex((int)iAux);
									break;
								case 9:
									data.setDMLSheetCellIndex((int)iAux);
									break;
								default:
									// Only a value of 0 switches the last-row or last-cell option;
									// any other number leaves the bean as created.
									if( (int)iAux == 0 ) {
										switch(j) {
											case 5:
												data.chagetLastRowOption();
												break;								
											case 6:
												data.changeLastCellOption();
												break;
											default:
												data.changeStyleOption();
												break;
										}
									}
									break;
							}
							break;
					}
				} catch ( Exception e ) {
					data = null; //¿Si no pueden castear por que interrumpir el proceso?
					Log.getInstance().warning("Data Error detected!");
					Log.getInstance().error(Exception_helper.getStackTrace(e));
					break;
				}
			}
			if ( bBreak ) {
				break;
			}
			if ( data != null ) {
				if ( vDATA == null ) {
					vDATA = new Vector<CenBdiPreventiveMaintenanceDBSounderBean>();
				}
				vDATA.add(data);
			}
		}
	}
	
	/**
	 * Carga los estilos de celda a aplicar
	 * 
	 * @param wb
	 * @throws Exception
	 */
	private void processStyles(XSSFWorkbook wb) throws Exception {
		
		CenBdiPreventiveMaintenanceDBSounderHelper helper = new CenBdiPreventiveMaintenanceDBSounderHelper();
		XSSFSheet sConfig = null;
		String strConfigSheet = tagCONFIGSHEET;
		int iRow = 1;
		
		//Columna 0 nombre del estilo, columna 1 celda con el estilo
		int[] iCols = {0,1};
		boolean bBreak = false;
		String strStyleName = null;
		XSSFCellStyle cellStyle = null;
		SounderCellStyles sounderStyle = null;
		
		sConfig = helper.getSheetByName(wb, strConfigSheet, false);
		
		if ( sConfig == null ) {
			throw new CenBusinessRuleException(-100, tagEXCELERR, tagSHEETNOTFOUNDERR);			
		}
		
		// Column A holds the style name and column B the cell whose style is taken. Reading stops
		// at the first row with an empty name.
		for ( int i=iRow; i<sConfig.getPhysicalNumberOfRows(); i++) {
			for ( int j=0; j<iCols.length; j++) {
				if ( j == 0 ) {
					strStyleName = helper.getCellStringValue(helper.getCell(helper.getRow(sConfig, i, false), j, false));
					//Solo necesitamo el NOMBRE...
					if ( strStyleName == null || strStyleName.length() == 0 ) {
						Log.getInstance().info("Style NAME Empty");
						bBreak = true;
						break; //Registro vacio/false = no se gestiona
					}
					Log.getInstance().info("New Style Found! ["+strStyleName+"]");
					continue;
				} else {
					//Intentar capturar el estilo de csda CELDA
					cellStyle = helper.getCellStyle(helper.getCell(helper.getRow(sConfig, i, false), j, false));
					if ( cellStyle == null ) {
						Log.getInstance().warning("NO CellStyle to apply here");
					}
					// An entry is stored even when the cell has no style, so vESTILOS can contain
					// null styles.
					if ( this.vESTILOS == null ) {
						this.vESTILOS = new Vector<SounderCellStyles>();
					}
					
					sounderStyle = new SounderCellStyles();
					sounderStyle.setStyleName(strStyleName);
					sounderStyle.setCellStyle(cellStyle);
					this.vESTILOS.add(sounderStyle);
				}
			}
			
			if ( bBreak ) {
				break;
			}
			
		}
	}
	
	/**
	 * Recuperar el registro con COD_DOCUM == this.tagTemplate
	 * Debe existir UNICO registro...
	 */
	private CenbdtDocumentos retrieveDoc() throws Exception {
		Connection conn = null;
		Pool dbPool = null;
		CenbdtDocumentos docum = null;
		String wh = null;
		Vector vData = null;
		
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcenbdi",this.getClass().getName());
			if ( conn != null ) {
				conn.setAutoCommit(false);
				//Escapar comillas del tag para el literal SQL
				wh = "COD_DOCUM = '" + (this.tagTemplate != null ? this.tagTemplate.replace("'", "''") : null) + "'";
				vData = CenbdtDocumentos.search(conn, wh, null);
			}
			
			// Only the first match is used.
			if ( vData != null && !vData.isEmpty() ) {
				//Solo debe haber uno, COD_DOCUM es UNIQUE!
				docum = (CenbdtDocumentos) vData.get(0);
			}
			
		} catch ( SQLException e ) {
			// Only SQLException is translated here; other exceptions propagate unchanged.
			throw new CenBusinessRuleException(-100,"DB Error","Something wrong while retrieving from CENBDT_DOCUMENTOS");
		} finally {
			if ( conn != null ) {
				// The connection was only read from with autocommit off. The rollback returns it
				// to the pool with no open transaction.
				conn.rollback();
				dbPool.freeConnection("dbcenbdi", this.getClass().getName(), conn);
			}
		}
		
		return docum;
	}
	
	/**
	 * Activar la escritura del fichero de muestra
	 * Obligamos a que la opción sea 'true'
	 */
	private void checkSampleOption(String strOption){
		// Only the exact text "true" enables the sample; "TRUE" does not.
		if ( strOption != null && strOption.length() > 0 && strOption.equals("true") ) {
			this.bSAMPLE = true;
		}
	}
	
	/**
	 * Directorio donde escribir el fichero de muestra
	 * @param strOption
	 */
	private void checkSampleDirOption(String strOption){
		if ( strOption != null && strOption.length() > 0 ) {
			this.strSAMPLEDIR = strOption;
		}
	}
	
	/**
	 * Sobreescribir el tagTemplate con parametros desde necesario
	 * @param strValue
	 */
	private void setTagTemplate(String strValue) {
		this.tagTemplate = strValue;
	}
	
	/**
	 * Asignar la configuración de correo
	 * @param vMailConfig
	 */
	private void setMailConfig(SounderMailConfig vMailConfig) {
		this.sMailConfig = vMailConfig;
	}
	
	/**
	 * Ya que se trata de hilos podemos sobreescribir con los datos de EXCEL
	 */
	private void overwriteOptions() {
		setMaxRetries();
		setTHSleepTime();		
	}

	/**
	 * Buscar un parametro adicional del excel
	 * @param strKey	Clave del parametro en la hoja CONFIG
	 * @return String valor del parametro o null
	 */
	private String checkAddExcelParam(String strKey){
		String strResult = null;
		
		if( this.hADDPARAMS != null && this.hADDPARAMS.size() > 0 ) {
			if ( this.hADDPARAMS.containsKey(strKey) ) {
				strResult = this.hADDPARAMS.get(strKey);
			}
		}
		
		return strResult;
	}
	
	/**
	 * Modificar el amximo numero de reintentos sobre los hilos
	 */
	private void setMaxRetries() {
		String strValue = null;
		
		if ( this.hADDPARAMS != null && this.hADDPARAMS.size() > 0 ) {
			strValue = checkAddExcelParam(strTHRETRIES);
		}
		
		if ( strValue != null && strValue.length() > 0 ) {
			try {
				// The value is truncated, so "5.9" gives 5 retries. An unparsable value keeps the
				// current count.
				this.iTHRETRIES = (int) Double.parseDouble(strValue); //Validation and parse...
			} catch ( Exception e ) {
				Log.getInstance().warning("Unable to retrieve " + strTHRETRIES + " value");
				Log.getInstance().error(Exception_helper.getStackTrace(e));
				CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(e), true);
			} finally {
				Log.getInstance().info("Using [" + strTHRETRIES + "] [" + this.iTHRETRIES + "]");
			}
		}
	}

	/**
	 * Morediar el tiempo de espera entre iteraciones
	 */
	private void setTHSleepTime() {
		String strValue = null;
		
		if ( this.hADDPARAMS != null && this.hADDPARAMS.size() > 0 ) {
			strValue = checkAddExcelParam(strSLEEPTHTIME);
		}
		
		if ( strValue != null && strValue.length() > 0 ) {
			try {
				// The value is in milliseconds, so "30000" waits 30 seconds. A negative value
				// makes Thread.sleep throw IllegalArgumentException.
				this.lSLEEPTHTIME = (long) Double.parseDouble(strValue);
			} catch ( Exception e ) {
				Log.getInstance().warning("Unable to retrieve " + strSLEEPTHTIME + " value");
				Log.getInstance().error(Exception_helper.getStackTrace(e));
				CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(e), true);
			} finally {
				Log.getInstance().info("Using [" + strSLEEPTHTIME + "] [" + this.lSLEEPTHTIME + "]");
			}
		}
	}
	
	/**
	 * Bean auxiliar
	 * usado para contener CellStyles y nombre
	 */
	private final class SounderCellStyles {
		private void setStyleName(String strName) {
			this.strSTYLENAME = strName;
		}
		private void setCellStyle(XSSFCellStyle style) {
			this.oSTYLE = style;
		}
		private String getStyleName() {
			return this.strSTYLENAME;
		}
		private XSSFCellStyle getCellStyle() {
			return this.oSTYLE;
		}
		private String strSTYLENAME = null;
		private XSSFCellStyle oSTYLE = null;
	}
	
	/**
	 * Mail Config Object
	 *
	 */
	private class SounderMailConfig {
		private String strNotificationHour = null;
		private String strMailConcept = null;
		private String strMailSubject = null;
		private List<String> lMailBody = null;
		private String[] strMailTo = null;
		private String[] strMailCC = null;
		private String strBundleLanguage = null;
		private String strBundleCountry = null;
		
		private void setNotificationHour(String strValue) {
			strNotificationHour = strValue;
		}
		private void setMailConcept(String strValue) {
			strMailConcept = strValue;
		}
		private void setMailSubject(String strValue) {
			strMailSubject = strValue;
		}
		private void setMailBody(List<String> lValue) {
			lMailBody = lValue;
		}
		private void setMailTo(String[] strValue) {
			strMailTo = strValue;
		}
		private void setMailCC(String[] strValue) {
			strMailCC = strValue;
		}
		private void setLanguageBundleConfig(String strValue) {
			strBundleLanguage = strValue;
		}
		private void setCountryBundleConfig(String strValue) {
			strBundleCountry = strValue;
		}
		private String getNotificationHour() {
			return strNotificationHour;
		}		
		private String getStrMailConcept() {
			return strMailConcept;
		}
		private String getStrMailSubject() {
			return strMailSubject;
		}
		private List<String> getMailBody() {
			return lMailBody;
		}
		private String[] getMailTo() {
			return strMailTo;
		}
		private String[] getMailCC() {
			return strMailCC;
		}
		private String getLanguageBundleConfig() {
			return strBundleLanguage;
		}
		private String getCountryBundleConfig() {
			return strBundleCountry;
		}
	}
}
