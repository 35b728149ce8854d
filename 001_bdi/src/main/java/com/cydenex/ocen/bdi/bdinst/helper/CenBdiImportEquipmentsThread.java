package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.adm.helper.CenBdiAdminHelper;
import com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiImportEquipmentsRequest;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiCenbdtTablaData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiManageCenbdtTablaHelper;
import com.cydenex.ocen.bdi.persistence.CenBdiAdminData;
import com.cydenex.ocen.bdi.persistence.CenBdiInventoryData;
import com.cydenex.ocen.bdi.persistence.CenbdeCaracteristicas;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdtRelaciones;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.IncompleteRequestException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * CenBdiImportEquipmentsThread lleva a cabo la carga asíncrona de un fichero de
 * importación de equipos. Para ello, utiliza la petición de
 * migración de equipos que se le pasa por parámetro. Cuando finaliza esta carga
 * envía una notificación de finalización.
 * 
 */
public class CenBdiImportEquipmentsThread implements IWork
{

	
	
	/**
	 * These are IDTAB values for CenbdtTabla. MANUFACTURER_VIEW is used both to read and to insert
	 * manufacturer codes, and CLASS_VIEW to load the valid element classes.
	 */
	private static final String MANUFACTURER_VIEW = "I0A";
	private static final String CLASS_VIEW = "I00";

	private static final String MAIL_LOG_LOADED_FILE_NAME= "MailImpEqLoadedFileName";
	private static final String MAIL_LOG_NOT_LOADED_FILE_NAME = "MailImpEqNotLoadedFileName";
	private static final String MAIL_SUBJECT = "MailImpEqSubject";
	private static final String MAIL_BODY_OK = "MailImpEqBodyOK";
	private static final String MAIL_BODY_KO = "MailImpEqBodyKO";
	private static final String MAIL_BODY_KO_DAT = "MailImpEqBodyKOData";
	
	/**
	 * These are bundle keys for row validation messages. The check methods also pass them as the
	 * CenBusinessRuleException key, together with the numeric code 100.
	 */
	private static final String PARENT_NO_ACTIVE = "ImpEquParentNoActive";
	private static final String PARENT_NO_EXIST = "ImpEquParentNoExist";
	private static final String COD_FUN_NO_INHERIT = "ImpEquCodFuncNoInherit";
	private static final String COD_FUN_LEVEL_CHARS = "ImpEquCodFuncLevelChars";
	private static final String ELEM_TYPE_NO_EXIST = "ImpEquElemTypeNoExist";
	private static final String ELEM_TYPE_EXIST = "ImpEquElemTypeExist";
	private static final String ELEM_TYPE_REL_NO_EXIST = "ImpEquElemTypeRelNoExist";
	private static final String MANDATORY_INV_CODE = "ImpEquMandatoryInvCode";
	private static final String ELEM_CLASS_NO_EXIST = "ImpEquClassElemNoExist";
	private static final String MANUF_NO_EXIST = "ImpEquManufacturerNoExist";
	private static final String CEN_CHAR_NOT_EXIST = "ImpEquCharNotExist";
	private static final String CEN_CHAR_TYPE_NOT_EXIST = "ImpEquCharTypeNotExist";
	private static final String CEN_ELEM_NOT_EXIST = "ImpEquNotExist";
	
	private static final String CEN_ERR_IS_REPEAT = "ParameterNameIsRepeated";	
	/**
	 * TAB separates the fields of every report line, and RT ends each line with CR LF.
	 */
	private static final String TAB = "\t";
	private static final String RT = "\r\n";
	
	// Cabecera con los datos del usuario autentificado:
	private CenRqHeaderData header = null;
	// Objeto que contiene los registros de la request de migración
	private ICenBdiImportEquipmentsRequest request = null;
	// Dirección de email donde se enviará la notificación
	private String szEmail = null;
	// Nombre original del fichero a cargar
	private String szFileName = null;
	
	/**
	 * These report buffers are filled across the three phases; each phase appends its own header
	 * and lines, and sendNotification turns them into attachments. An unexpected failure in a
	 * phase replaces sbLogErrors with only the ProcessFinishedError message, which drops the
	 * sections written by earlier phases.
	 */
	private StringBuffer sbLogErrors = null;
	private StringBuffer sbLogLoaded = null;
	private StringBuffer sbLogNotLoaded = null;

	private boolean bInterrupted = false;

	/**
	 * Contructor de CenBdiImportEquipmentsThread.
	 * 
	 * @param header
	 *            P&aacute;rametros de la cabecera de autenticaci&oacute;n.
	 * @param request
	 *            Informaci&oacute;n de migraci&oacute;n.
	 * @param email
	 *            Correo donde enviar la notificaci&oacute;n.
	 * @param fileName
	 *            Nombre original del archivo de migraci&oacute;n
	 */
	public CenBdiImportEquipmentsThread(CenRqHeaderData header,
			ICenBdiImportEquipmentsRequest request, String email,
			String fileName)
	{
		this.header = header;
		this.request = request;
		this.szEmail = email;
		this.szFileName = fileName;

		this.sbLogErrors = new StringBuffer();
		this.sbLogLoaded = new StringBuffer();
		this.sbLogNotLoaded = new StringBuffer();
	}

	public boolean isDaemon()
	{
		return false;

	}

	public void release()
	{
	}

	@Override
	public void setInterrupted(boolean bInterrupted)
	{
		if (bInterrupted == false)
		{
			this.bInterrupted = bInterrupted;
		}
	}

	@Override
	public boolean isInterrupted()
	{
		return this.bInterrupted;
	}

	/**
	 * Se llevan a cabo de la migraci&oacute;n: migra los equipos, las
	 * caracter&iacute;sticas y finaliza con los valores de las caracter&iacute;sticas.
	 * Seguidamente notifica el fin de esta. Para ello utiliza el CenMailHelper.
	 */
	public void run()
	{
		Pool dbPool = null;
		Connection conn = null;
		String db = null;

		try
		{
			dbPool = Pool.getInstance();
			db = CenFilePropertiesHelper.getProfileNameBDI(this.header
					.getErrBundle());
			conn = dbPool.getConnection(db, this.getClass().getName());
			
			// Auto-commit is off so that the phase methods commit or roll back each imported row
			// on its own.
			conn.setAutoCommit(false);
			// From here on the header owns the connection. Every phase and renoveConn reach it
			// only through header.getConn(). The local is cleared so the finally block releases
			// whichever connection the header holds at the end, not the first one obtained.
			header.setConn(conn);
			conn = null;
			
			// Order matters. The values phase looks up elements by COD_FUNCIONAL and tipo resto
			// rows by characteristic name, and the first two phases may just have created both.
			// Each phase catches its own exceptions, so a failing phase does not stop the next
			// one, and the notification goes out after all three have run.
			importEquipments();
			importCaracts();
			importValueCaracts();
			sendNotification();
		}
		catch (Exception e)
		{
			// Normally only setup failures reach this point, because the phases and
			// sendNotification catch their own exceptions. In that case no notification is sent.
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
		finally
		{
			// This rolls back anything left uncommitted after the last row before the connection
			// goes back to the pool.
			if (header.getConn() != null)
			{
				try
				{
					header.getConn().rollback();
				}
				catch (SQLException e)
				{
					Log.getInstance().trace("RUN => Rollback error");
				}

				dbPool.freeConnection(db, this.getClass().getName(),
						header.getConn());
			}
		}
	}

	/**
	 * Envía un correo al email pasado por parámetro con los registros migrados
	 * en un fichero txt separados por tabulador
	 */
	private void sendNotification()
	{
		String szSubject = null;
		String szBody = null;
		String szLogFileName = null;
		String szLogLoadedFileName = null;
		String szLogNotLoadedFileName = null;
		boolean bCteLogLoaded = false;
		boolean bCteLogNotLoaded = false;
		int iIndex = -1;
		String[] bufTo = null;
		CenMailHelper objMail = null;
		InputStream is = null;
		byte[] contentFile = null;
		byte[] contentFileData = null;
		boolean bErrors = false;
		
		try
		{
			// Solo si hay notificación envía el correo
			if (this.szEmail != null && !"".equals(this.szEmail))
			{
				
				bErrors = (this.sbLogErrors.length() > 0);
				bCteLogLoaded = CenBdiShared.getImpEqLogLoaded();
				bCteLogNotLoaded = CenBdiShared.getImpEqLogNotLoaded();
				
				// Nombre del log general
				iIndex = this.szFileName.toLowerCase().lastIndexOf(".xls");
				// ".xls" is searched case-insensitively from the end and cut from the original
				// name. "Equipos.XLSX" gives "Equipos.log", while "datos.csv" has no match and
				// gives "datos.csv.log".
				if (iIndex > -1)
				{
					szLogFileName = this.szFileName.substring(0, iIndex) + ".log";
				}
				else
				{
					szLogFileName = this.szFileName + ".log";
				}
				// Nombre fichero losaded
				szLogLoadedFileName = this.header.getErrBundle().getString(
						MAIL_LOG_LOADED_FILE_NAME);
				szLogLoadedFileName = String_helper.nullToEmpty(szLogLoadedFileName);
				// A non-blank name from the bundle wins. Only a blank or null entry falls back to
				// the upload name plus ".loaded".
				if ("".equals(szLogLoadedFileName))
				{
					if (iIndex > -1)
					{
						szLogLoadedFileName = this.szFileName.substring(0, iIndex) + ".loaded";
					}
					else
					{
						szLogLoadedFileName = this.szFileName + ".loaded";
					}
				}
				// Nombre fichero no losaded
				szLogNotLoadedFileName = this.header.getErrBundle().getString(
						MAIL_LOG_NOT_LOADED_FILE_NAME);
				szLogNotLoadedFileName = String_helper.nullToEmpty(szLogNotLoadedFileName);
				if ("".equals(szLogNotLoadedFileName))
				{
					if (iIndex > -1)
					{
						szLogNotLoadedFileName = this.szFileName.substring(0, iIndex)
								+ ".notloaded";
					}
					else
					{
						szLogNotLoadedFileName = this.szFileName + ".notloaded";
					}
				}

				// Asunto del correo
				szSubject = this.header.getErrBundle().getString(MAIL_SUBJECT);
				szSubject = String_helper.nullToEmpty(szSubject);

				// Cuerpo
				if (bErrors)
				{
					// The KO_DAT body receives the not-loaded attachment name as its {0} argument,
					// so it is used only when that attachment is actually sent.
					if (bCteLogNotLoaded)
					{
						Object[] args =
						{ szLogNotLoadedFileName };
						szBody = String_helper.nullToEmpty(MessageFormat.format(
								this.header.getErrBundle()
										.getString(MAIL_BODY_KO_DAT), args));
					} 
					else
					{
						szBody = String_helper.nullToEmpty(this.header.getErrBundle().getString(MAIL_BODY_KO));						
					}
				}
				else
				{
					szBody = String_helper.nullToEmpty(this.header.getErrBundle().getString(MAIL_BODY_OK));
				}

				// Envía el correo (con el registro si está
				// configurado el envío)
				objMail = new CenMailHelper(this.header.getErrBundle());
				bufTo = new String[1];
				bufTo[0] = szEmail;
				objMail.setBufTo(bufTo);
				objMail.setSubject(szSubject);
				objMail.setText(szBody);
				// Fin datos genericos
				Map hNomBytesDocum = new HashMap();

				//Crea una cadena de bytes con los errores recogidos en el Log General
				contentFile = this.sbLogErrors.toString().getBytes();
				//Crea un Input Stream para transportar la cadena de bytes
				is = new ByteArrayInputStream(contentFile);
				//Añade el Input Stream al hashMap (y el nombre del fichero) para qu lo recoja el objeto
				//encargado de mandar el correo
				hNomBytesDocum.put(szLogFileName, is);
				
				// Attachments are keyed by file name in a HashMap, so if two configured names are
				// equal the later attachment replaces the earlier one. The error report is always
				// attached; the other two only when enabled. getBytes uses the platform default
				// charset.
				if (bCteLogLoaded)
				{
					//Crea una cadena de bytes con los datos migrados que se pretenden guardar
					contentFileData = this.sbLogLoaded.toString().getBytes();
					//Crea el Input Strem para transportar la cadena de bytes
					is = new ByteArrayInputStream(contentFileData);
					//Añade el Input Stream al hashMap (y el nombre del fichero) para qu lo recoja el objeto
					//encargado de mandar el correo
					hNomBytesDocum.put(szLogLoadedFileName, is);
				}

				if (bCteLogNotLoaded)
				{
					contentFileData = this.sbLogNotLoaded.toString().getBytes();
					is = new ByteArrayInputStream(contentFileData);
					hNomBytesDocum.put(szLogNotLoadedFileName, is);
				}
				
				//Añade el hashMap que transporta los "attachments" al objeto que se encargará de mandar el correo
				objMail.setHNomBytesFich(hNomBytesDocum);
				objMail.sendMailAttachment();

				Log.getInstance().detail(
						"Notificacion enviada:[" + this.szEmail + "]");
			}
			else
			{
				// Without an address, the error report only reaches the detail log.
				Log.getInstance().detail("No existe direccion de notificacion.");
				Log.getInstance().detail(
						"Log: \n" + this.sbLogErrors.toString());
			}
		}
		catch (Exception e)
		{
			// A sending failure is logged together with the error report, so the import results
			// still reach the log. The exception does not propagate to run.
			Log.getInstance().detail(
					"Error de env\u00c3\u00ado de notificacion:["
							+ Exception_helper.getStackTrace(e) + "]");
			Log.getInstance().detail("Log: \n" + this.sbLogErrors.toString());
		}
	}
	
	
	/**
	 * Importa los valores de las caracte√≠sticas contenidos en la estructura xml.
	 * Si procede genera los datos a guardar en un fichero txt, el otro con los
	 * datos err√≥neos y crea los errores detectados en un tercer fichero.
	 * 
	 */
	public void importValueCaracts()
	{
		ICenBdiImportEquipmentsRequest.Global rqGlobal = null;
		ICenBdiImportEquipmentsRequest.Global.VlrCts rqVlrCt = null;
		ICenBdiImportEquipmentsRequest.Global.VlrCts.Er rqVlrCtsError = null;
		ICenBdiImportEquipmentsRequest.Global.VlrCts.D rqVlrCtsData = null;

		CenBdiInventoryData data = null;
		CenbdeInventario inventario = null;
		CenbdeTipoResto tipoResto = null;

		long lCteRenoveConn = 0;

		StringBuffer szOkey = null;
		String nomCaract = null;
		String codFuncElem = null;
		Error error = null;
		String szError = null;
		String szAux = null;
		StringBuffer sbWhere = null;

		List<Error> lstErrors = new ArrayList<Error>();
		List<Loaded> lstLoaded = new ArrayList<Loaded>();
		List<NotLoaded> lstNotLoaded = new ArrayList<NotLoaded>();
		List lstElementos = new ArrayList();
		List lstTipoResto = new ArrayList();

		// These are per-call caches: inventories keyed by functional code, and tipo resto rows
		// keyed by "element type.characteristic name". A lookup that throws stores nothing, so a
		// missing code is queried again on every row that uses it.
		Map<String, CenbdeInventario> mapInventarios = new HashMap<String, CenbdeInventario>();
		Map<String, CenbdeTipoResto> mapTipoRestos = new HashMap<String, CenbdeTipoResto>();

		boolean bCteLogLoaded = false;
		boolean bCteLogNotLoaded = false;

		try
		{

			bCteLogLoaded = CenBdiShared.getImpEqLogLoaded();
			bCteLogNotLoaded = CenBdiShared.getImpEqLogNotLoaded();

			rqGlobal = this.request.getGlobal();
			int vlrCtsCount = rqGlobal.getVlrCtsCount();

			// Recorre las tuplas de la request
			for (int i = 0; i < vlrCtsCount; i++)
			{
				// Obtiene cada fila
				rqVlrCt = rqGlobal.getVlrCts(i);
				// This is the row number from the source file. The reports are sorted by it, not
				// by processing order.
				long lFila = rqVlrCt.getF();

				// Obtiene error
				try
				{
					// getEr and getD signal a missing part with IncompleteRequestException, which
					// is read here as null.
					rqVlrCtsError = rqVlrCt.getEr();
				}
				catch (IncompleteRequestException e)
				{
					rqVlrCtsError = null;
				}

				// Obtiene los datos
				try
				{
					rqVlrCtsData = rqVlrCt.getD();
				}
				catch (IncompleteRequestException e)
				{
					rqVlrCtsData = null;
				}

				// CASO 1: HAY ERRORES
				if (rqVlrCtsError != null)
				{
					error = new Error(lFila);
					int eCount = rqVlrCtsError.getECount();
					for (int j = 0; j < eCount; j++)
					{
						error.add(rqVlrCtsError.getE(j));
					}
					lstErrors.add(error);

					// Si hay que registrar los datos erroneos
					if (rqVlrCtsData != null && bCteLogNotLoaded == true)
					{
						lstNotLoaded.add(new NotLoaded(lFila, rqVlrCtsData));
					}
				} // CASO 2: NO HAY ERRORES
				else if (rqVlrCtsData != null)
				{					

					// Asigna los datos recibidos

					try
					{
						
						nomCaract = rqVlrCtsData.getNmcrt();
						if (nomCaract != null && nomCaract.equals("") == false)
						{
							// This must match the normalisation importCaracts applies before
							// storing NOM_CARACTERISTICA: upper case, spaces to underscores, then
							// String_helper.normalize. For example "presion max" becomes
							// "PRESION_MAX" before normalize. If the two places differ, values
							// will not find their characteristic.
							szAux = nomCaract.toUpperCase().replaceAll(" ", "_");
							nomCaract = String_helper.normalize(szAux);
						}
						else
						{
							nomCaract = null;
						}
						
						codFuncElem = rqVlrCtsData.getCfe();
						
						// Si ya habia sido seleccionado el inventario

						if (mapInventarios.containsKey(codFuncElem))
						{
							inventario = mapInventarios.get(codFuncElem);
						}
						else
						{
							// The inventory is found through the element that carries this
							// functional code. If several match, the first one returned is used.
							sbWhere = new StringBuffer();
							szAux = "ID_SECUENCIAL_INVENTARIO IN (SELECT ID_SECUENCIAL_INVENTARIO FROM ";
							sbWhere.append(szAux);
							szAux = "CENBDE_ELEMENTOS WHERE COD_FUNCIONAL ='";
							sbWhere.append(szAux).append(escapeSql(codFuncElem)).append("')");
							
							lstElementos = CenbdeInventario.search(this.header.getConn(),
									sbWhere.toString(), null);

							// This throw is caught by the row handler below, so the row is
							// reported and the loop goes on.
							if (lstElementos.size() < 1)
							{
								Object[] args =
								{ codFuncElem };
								throw new BusinessRuleException(
										((CenBdiResourceBundle) this.header
												.getErrBundle()).getString(
												CEN_ELEM_NOT_EXIST, args),
										-100L);
							}

							inventario = (CenbdeInventario) lstElementos.get(0);
							mapInventarios.put(codFuncElem, inventario);
						}
						
						data = new CenBdiInventoryData();

						// Data general --------------------

						CenBdiInventoryData._DataGeneral dg = data.new _DataGeneral();
						dg.setType_element(inventario.getCodTipoElemento());
						dg.setCod_inventory(inventario.getCodInventario());
						data.set_dataGeneral(dg);

						// Data tecnides --------------------

						CenBdiInventoryData._DataTechnical dt = data.new _DataTechnical();

						CenBdiInventoryData._DataTechnical._RegisterDT reg = dt.new _RegisterDT();

						// Selecciona el tipo resto para obtener su identificador
						
						String tipoRestoKey = inventario.getCodTipoElemento() + "." + nomCaract;
						
						// For example, element type "BOM" and name "PRESION" give the key
						// "BOM.PRESION".
						if (mapTipoRestos.containsKey(tipoRestoKey))
						{
							tipoResto = mapTipoRestos.get(tipoRestoKey);
						}
						else
						{
							sbWhere = new StringBuffer();
							szAux = "COD_TIPO_ELEMENTO = '";
							sbWhere.append(szAux).append(escapeSql(inventario.getCodTipoElemento()));
							szAux = "' AND NOM_CARACTERISTICA = '";
							sbWhere.append(szAux).append(escapeSql(nomCaract)).append('\'');
							
							lstTipoResto = CenbdeTipoResto.search(this.header.getConn(),
									sbWhere.toString(), null);

							if (lstTipoResto.size() < 1)
							{
								Object[] args =
								{ rqVlrCtsData.getNmcrt(),
										inventario.getCodTipoElemento(), codFuncElem };
								throw new BusinessRuleException(
										((CenBdiResourceBundle) this.header
												.getErrBundle()).getString(
												CEN_CHAR_TYPE_NOT_EXIST, args),
										-100L);
							}

							tipoResto = (CenbdeTipoResto) lstTipoResto.get(0);
							mapTipoRestos.put(tipoRestoKey, tipoResto);
						}
						
						// The register carries the tipo resto id as text in its name field, not
						// the characteristic name.
						reg.setNom_character(Long.toString(tipoResto
								.getIdTipoResto()));
						reg.setValue(rqVlrCtsData.getVlr());
						List<CenBdiInventoryData._DataTechnical._RegisterDT> registers = new ArrayList<CenBdiInventoryData._DataTechnical._RegisterDT>();
						registers.add(reg);

						if (rqVlrCtsData.getFhc() != null
								&& !rqVlrCtsData.getFhc().equals(""))
						{
							SimpleDateFormat formato = new SimpleDateFormat(
									"dd/MM/yyyy HH:mm:ss");
							// The pattern is fixed as dd/MM/yyyy HH:mm:ss. Non-lenient parsing
							// rejects parts such as day 32 or month 13 instead of rolling them
							// over, and a parse failure becomes a row error. parse(String) ignores
							// text after a complete match. A null or empty value sets no
							// modification date.
							formato.setLenient(false);
							Date fecHor = formato.parse(rqVlrCtsData.getFhc());
							dt.setModificationDate(fecHor);

						}
						else
						{
							dt.setModificationDate(null);
						}

						dt.setRegisters(registers);
						data.set_dataTechnical(dt);

						// --------------------

						CenBdiCreateModifyElementHelper.updateCharacteristics(
								this.header, data, inventario
										.getIdSecuencialInventario());						
						
						// This is a commit per row. Earlier rows stay saved when a later one
						// fails, and the rollback in the handler undoes only the current row.
						this.header.getConn().commit();

						Log.getInstance().detail(
								"Charact. value imported: ["
										+ rqVlrCtsData.getNmcrt()
										+ "]");

						if (bCteLogLoaded == true)
						{
							// Genera los datos del xls a guardar
							szOkey = new StringBuffer();
							szOkey.append(codFuncElem);
							szOkey.append(this.TAB);
							szOkey.append(rqVlrCtsData.getNmcrt());
							szOkey.append(this.TAB);
							szOkey.append(rqVlrCtsData.getVlr());
							lstLoaded.add(new Loaded(lFila, szOkey.toString()));
						}
					}
					catch (Exception e)
					{
						// The rollback and the reporting have separate try blocks so that a
						// failure in either cannot stop the loop.
						try
						{
							// Borra los datos de la transaccion
							this.header.getConn().rollback();
						}
						catch (SQLException e2)
						{
							Log.getInstance().error("Rollback error");
						}

						try
						{
							// Crea el error
							szError = e.toString();
							// The exception text is cut at the first "]:", and the kept part
							// starts with that colon. When "]:" is absent, indexOf gives -1 and
							// substring(0) keeps the whole text.
							szError = szError.substring(szError.indexOf("]:") + 1);
							error = new Error(lFila);
							error.add(lFila + this.TAB
									+ rqVlrCtsData.getNmcrt() + this.TAB
									+ szError);
							lstErrors.add(error);
							
							// Log de la no carga
							Log.getInstance().detail(
									"Charact. value not imported: ["
											+ rqVlrCtsData.getNmcrt() + "]"
											+ "[" + szError + "]");
							Log.getInstance().trace(
									Exception_helper.getStackTrace(e));

							// Registra los datos no cargados
							if (bCteLogNotLoaded == true)
							{
								lstNotLoaded.add(new NotLoaded(lFila, rqVlrCtsData));
							}
						}
						catch (Exception e2)
						{
							Log.getInstance().error("Logs error " + e);
						}

					}

				}

				// Renueva la conexión a la BBDD
				if (lCteRenoveConn > 0)
				{
					if ((i + 1) % lCteRenoveConn == 0)
					{
						renoveConn();
					}
				}

			}// fin for

			// Escribe log de errores
			writeLogErrors(lstErrors, 3);

			// Escribe el log de cargas
			writeLogLoaded(lstLoaded, 3);

			// Escribe el log de no cargas
			writeLogNotLoaded(lstNotLoaded, 3);

		}// FIN TRY
		catch (Exception e)
		{
			Log.getInstance().error(
					"Error inesperado: [" + Exception_helper.getStackTrace(e)
							+ "]");
			Object[] arg =
			{ e.toString() };
			this.sbLogErrors = new StringBuffer();
			this.sbLogErrors.append(((CenBdiResourceBundle) this.header
					.getErrBundle()).getString("ProcessFinishedError", arg));
		}// FIN CATCH

	}

	/**
	 * Importa las caracter√≠sticas contenidas en la estructura xml. Si
	 * procede genera los datos a guardar en un fichero txt, el otro con los
	 * datos err√≥neos y crea los errores detectados en un tercer fichero.
	 * 
	 */
	public void importCaracts()
	{
		ICenBdiImportEquipmentsRequest.Global rqGlobal = null;
		ICenBdiImportEquipmentsRequest.Global.Cts rqCaract = null;
		ICenBdiImportEquipmentsRequest.Global.Cts.Er rqCtsErrors = null;
		ICenBdiImportEquipmentsRequest.Global.Cts.D rqCtsData = null;

		CenBdiAdminData adminData = null;
		CenBdiAdminData.Caracteristica adminTipoResto = null;
		CenbdeCaracteristicas persCaract = null;
		CenbdeTipoResto persTipoResto = null;
		CenBdiAdminHelper cenBdiAdminHelper = new CenBdiAdminHelper();
		
		StringBuffer szOkey = null;
		String szAux = null;
		Error error = null;

		long lCteRenoveConn = 0;
		    		    
		List<Error> lstErrors = new ArrayList<Error>();
		List<Loaded> lstLoaded = new ArrayList<Loaded>();
		List<NotLoaded> lstNotLoaded = new ArrayList<NotLoaded>();
		List lstCaracts = new ArrayList();
		List lstTipoResto = new ArrayList();

		boolean bCteLogLoaded = false;
		boolean bCteLogNotLoaded = false;
		
		Object[] args = null;

		try
		{

			bCteLogLoaded = CenBdiShared.getImpEqLogLoaded();
			bCteLogNotLoaded = CenBdiShared.getImpEqLogNotLoaded();

			rqGlobal = this.request.getGlobal();
			int ctsCount = rqGlobal.getCtsCount();

			for (int i = 0; i < ctsCount; i++)
			{

				// Obtiene cada fila
				rqCaract = rqGlobal.getCts(i);
				long lFila = rqCaract.getF();

				// Obtiene el error
				try
				{
					rqCtsErrors = rqCaract.getEr();
				}
				catch (IncompleteRequestException e)
				{
					rqCtsErrors = null;
				}

				// Obtiene los datos
				try
				{
					rqCtsData = rqCaract.getD();
				}
				catch (IncompleteRequestException e)
				{
					rqCtsData = null;
				}

				// CASO 1: HAY ERRORES
				if (rqCtsErrors != null)
				{
					error = new Error(lFila);
					int eCount = rqCtsErrors.getECount();
					for (int j = 0; j < eCount; j++)
					{
						error.add(rqCtsErrors.getE(j));
					}					
					lstErrors.add(error);

					// Si hay que registrar los datos erroneos
					if (rqCtsData != null && bCteLogNotLoaded == true)
					{						
						lstNotLoaded.add(new NotLoaded(lFila, rqCtsData));						
					}
				} // CASO 2: NO HAY ERRORES
				else if (rqCtsData != null)
				{					
					// Crea la caracteristica

					// TRANSACCION ----------------------------------------------------------------------
					try
					{
											
						// Si cod caracteristica vacio => crea caracteristica + crea tipo resto
						// Si cod caracteristica lleno => crea tipo resto
						
						String nomCaract = rqCtsData.getNc();
						// The same normalisation is applied in importValueCaracts before looking
						// the name up.
						if (nomCaract != null && nomCaract.equals("") == false)
						{
							nomCaract = nomCaract.toUpperCase().replaceAll(" ", "_");
							nomCaract = String_helper.normalize(nomCaract);
						}
						else
						{
							nomCaract = null;
						}						
						
						StringBuffer sbWhere = new StringBuffer();
						
						// Si ya existe un tip resto con ese nombre para el tipo de elemento lanza error al crear tipo resto
						sbWhere.append("COD_TIPO_ELEMENTO='").append(escapeSql(rqCtsData.getCce()));
						sbWhere.append("' AND NOM_CARACTERISTICA='");
						sbWhere.append(escapeSql(nomCaract)).append('\'');
						// If element type Cce already has a tipo resto with this name, the row
						// fails before anything is created.
						lstTipoResto = CenbdeTipoResto.search(this.header.getConn(), sbWhere.toString(), null);
						if (!lstTipoResto.isEmpty()) 
						{
							throw new BusinessRuleException(((CenBdiResourceBundle)this.header.getErrBundle()).getString(CEN_ERR_IS_REPEAT),-100L);
						}
						
												
						// Si esta asociada a una caracteristica se reutiliza
						String codCaract = rqCtsData.getCc();
						// When Cc is given, the existing characteristic is reused and must exist.
						// Without Cc a new one is created, and its name must not be used by any
						// other characteristic.
						if (codCaract != null && codCaract.equals("") == false)
						{
							sbWhere = new StringBuffer();
							sbWhere.append("COD_CARACTERISTICA = '");
							sbWhere.append(escapeSql(codCaract)).append('\'');
							lstCaracts =  CenbdeCaracteristicas.search(this.header.getConn(), sbWhere.toString(), null);

							if (lstCaracts.isEmpty() == true)
							{
								args =  new Object[2];
								args[0] = codCaract;
								args[1] = rqCtsData.getNc();
								throw new BusinessRuleException(((CenBdiResourceBundle) this.header.getErrBundle()).
										getString(CEN_CHAR_NOT_EXIST, args),-100L);
							}
							persCaract = (CenbdeCaracteristicas) lstCaracts.get(0);
							
						}
						else
						{
							// Se comprueba que no existe otra característica con el mismo nombre
							sbWhere = new StringBuffer();
							sbWhere.append("NOM_CARACTERISTICA='");
							sbWhere.append(escapeSql(nomCaract)).append('\'');
							lstCaracts = CenbdeCaracteristicas.search(this.header.getConn(), sbWhere.toString(), null);
							if (!lstCaracts.isEmpty()) 
							{
								throw new BusinessRuleException(((CenBdiResourceBundle)this.header.getErrBundle()).getString(CEN_ERR_IS_REPEAT),-100L);
							}
							
							// Crea caracteristica
							adminData = new CenBdiAdminData();
							adminData.setCodTechChar(null);
							adminData.setTechCharName(nomCaract);
							adminData.setTechCharDescrip(rqCtsData.getDc());
							adminData.setCodDataType(rqCtsData.getTd());
							// Blank numeric fields are set to null. Non-blank ones go through
							// Double.parseDouble or Long.parseLong, and a malformed value throws
							// NumberFormatException, which becomes a row error.
							if (rqCtsData.getVmax() != null
									&& !rqCtsData.getVmax().equals(""))
							{
								adminData.setVMax(Double.parseDouble(rqCtsData
										.getVmax()));
							}
							else
							{
								adminData.setNullVMax();
							}
							if (rqCtsData.getVmin() != null
									&& !rqCtsData.getVmin().equals(""))
							{
								adminData.setVMin(Double.parseDouble(rqCtsData
										.getVmin()));
							}
							else
							{
								adminData.setNullVMin();
							}
							if (rqCtsData.getTmn() != null
									&& !rqCtsData.getTmn().equals(""))
							{
								adminData.setSize(Long.parseLong(rqCtsData
										.getTmn()));
							}
							else
							{
								adminData.setNullSize();
							}
							if (rqCtsData.getNdec() != null
									&& !rqCtsData.getNdec().equals(""))
							{
								adminData.setNumDec(Long.parseLong(rqCtsData
										.getNdec()));
							}
							else
							{
								adminData.setNullNumDec();
							}
							
							adminData.setObligatory(rqCtsData.getObl());
							adminData
									.setDecodAgainst(rqCtsData.getVa());
														
							cenBdiAdminHelper.modifyTechnicalCharacteristics(
									this.header, adminData);
							
							
							// Recupera la caracteristica antes creada							
							sbWhere = new StringBuffer();
							// The characteristic just created is taken to be the one with the
							// highest COD_CARACTERISTICA. An empty result makes get(0) throw, and
							// the row fails.
							szAux = "COD_CARACTERISTICA = (SELECT MAX(COD_CARACTERISTICA)";
							sbWhere.append(szAux).append("FROM CENBDE_CARACTERISTICAS)");							
							lstCaracts = new ArrayList();
							lstCaracts =  CenbdeCaracteristicas.search(this.header.getConn(), sbWhere.toString(), null);

							persCaract = (CenbdeCaracteristicas) lstCaracts.get(0);
						}						

						// Asigna la caracteristica a la creacion del tipo resto
						adminData = new CenBdiAdminData();
						adminData.setCodElmntType(rqCtsData.getCce());
						// A blank Tmn gives size 0 for the tipo resto, while the characteristic
						// above gets a null size.
						long tmno = 0;
						if (rqCtsData.getTmn() != null && rqCtsData.getTmn().equals("") == false)
						{
							tmno = Long.parseLong(rqCtsData.getTmn());
						}
												
						adminTipoResto = adminData.new Caracteristica(nomCaract, 
								rqCtsData.getObl(), rqCtsData.getTd(), tmno, new Vector<String>());

						adminTipoResto.setCodChar(persCaract.getCodCaracteristica());
						adminTipoResto.setTechCharDes(rqCtsData.getDc());
						if (rqCtsData.getVmax() != null
								&& !rqCtsData.getVmax().equals(""))
						{
							adminTipoResto.setVMaxCarac(Double.parseDouble(rqCtsData
									.getVmax()));
						}
						else
						{
							adminTipoResto.setNullVMaxCarac();
						}
						if (rqCtsData.getVmin() != null
								&& !rqCtsData.getVmin().equals(""))
						{
							adminTipoResto.setVMinCarac(Double.parseDouble(rqCtsData
									.getVmin()));
						}
						else
						{
							adminTipoResto.setNullVMinCarac();
						}
						if (rqCtsData.getNdec() != null
								&& !rqCtsData.getNdec().equals(""))
						{
							adminTipoResto.setNumDecCaract(Long.parseLong(rqCtsData
									.getNdec()));
						}
						else
						{
							adminTipoResto.setNullNumDecCaract();
						}
						
						adminTipoResto.setDecodAg(rqCtsData.getVa());
						// Cca, when given, is parsed as a long id; a non-numeric value fails the
						// row.
						if (rqCtsData.getCca() != null
								&& !rqCtsData.getCca().equals(""))
						{
							adminTipoResto.setIdRestType(Long.parseLong(rqCtsData
									.getCca()));
						}
						else
						{
							adminTipoResto.setNullIdRestType();
						}

						adminTipoResto
								.setMultipleFlag(rqCtsData.getMv());
						adminTipoResto.setModulo(rqCtsData.getMdo());
												
						cenBdiAdminHelper.anadirChar(this.header, adminTipoResto, adminData);						
						// One commit covers everything this row wrote. A failure before it rolls
						// back all of the row's uncommitted work in the handler below.
						this.header.getConn().commit();
						Log.getInstance().detail(
								"Charact. imported: [" + rqCtsData.getNc()
										+ "]");

						if (bCteLogLoaded == true)
						{
							// Genera los datos del xls a guardar
							// Busca el último tipo resto creado
							sbWhere = new StringBuffer();
							// The loaded line comes from the tipo resto with the highest
							// ID_TIPO_RESTO, read after the commit, as "code TAB name TAB element
							// type". If none is found, the row is left out of the loaded report.
							szAux = "ID_TIPO_RESTO = (SELECT MAX(ID_TIPO_RESTO)";
							sbWhere.append(szAux).append(" FROM CENBDE_TIPO_RESTO)");
							
							lstTipoResto = CenbdeTipoResto.search(
									this.header.getConn(), sbWhere.toString(),
									null);

							if (!lstTipoResto.isEmpty()) {
								persTipoResto = (CenbdeTipoResto) lstTipoResto
								.get(0);
								// Recoge los datos recuperados
								szOkey = new StringBuffer();
								szOkey.append(persTipoResto
										.getCodCaracteristica());
								szOkey.append(this.TAB);
								szOkey
										.append(persTipoResto
												.getNomCaracteristica());
								szOkey.append(this.TAB);
								szOkey.append(persTipoResto
										.getCodTipoElemento());
								lstLoaded.add(new Loaded(lFila, szOkey
										.toString()));
							}
						}
					} 
					catch (Exception e)
					{
						try
						{
							// Borra los datos de la transaccion
							this.header.getConn().rollback();
						}
						catch (SQLException e2)
						{
							Log.getInstance().error("Rollback error");
						}

						try
						{
							// Crea el error
							String szError = e.toString();
							// Throwable.toString gives "class: message", and only the text after
							// the last colon is kept. So "x.CenBusinessRuleException: Nombre
							// repetido" leaves " Nombre repetido", leading space included. A
							// message that contains its own colon keeps only its last part. With
							// no colon, the whole text remains.
							szError = szError.substring(szError.lastIndexOf(':') + 1);							
							error = new Error(lFila);
							error.add(lFila + this.TAB
									+ rqCtsData.getNc() + this.TAB
									+ szError);
							lstErrors.add(error);
							// Log de la no carga
							Log.getInstance().detail(
									"Charact. not imported: ["
											+ rqCtsData.getNc()
											+ "][" + szError + "]");
							Log.getInstance().trace(
									Exception_helper.getStackTrace(e));

							if (bCteLogNotLoaded == true)
							{
								lstNotLoaded.add(new NotLoaded(lFila, rqCtsData));
							}
						} 
						catch (Exception e2)
						{
							Log.getInstance().error("Logs error " + e);
						}

					}

				}

				// Renueva la conexion a la BBDD
				if (lCteRenoveConn > 0)
				{
					if ((i + 1) % lCteRenoveConn == 0)
					{
						renoveConn();
					}
				}

			}// fin for

			// Escribe log de errores
			writeLogErrors(lstErrors, 2);

			// Escribe el log de cargas
			writeLogLoaded(lstLoaded, 2);

			// Escribe el log de no cargas
			writeLogNotLoaded(lstNotLoaded, 2);

		}// FIN TRY
		catch (Exception e)
		{
			Log.getInstance().error(
					"Error inesperado: [" + Exception_helper.getStackTrace(e)
							+ "]");
			Object[] arg =
			{ e.toString() };
			this.sbLogErrors = new StringBuffer();
			this.sbLogErrors.append(((CenBdiResourceBundle) this.header
					.getErrBundle()).getString("ProcessFinishedError", arg));
		}// FIN CATCH

	}

	/**
	 * Importa los equipos contenidos en la estructura xml. Si
	 * procede genera los datos a guardar en un fichero txt, el otro con los
	 * datos err√≥neos y crea los errores detectados en un tercer fichero.
	 * 
	 */
	public void importEquipments()
	{

		ICenBdiImportEquipmentsRequest.Global rqGlobal = null;
		ICenBdiImportEquipmentsRequest.Global.Eq rqEquipent = null;
		ICenBdiImportEquipmentsRequest.Global.Eq.Er rqErrors= null;
		ICenBdiImportEquipmentsRequest.Global.Eq.D rqData= null;

		CenBdiInventoryData data = null;
		CenBdiInventoryData._DataGeneral dataGeneral = null;
		CenBdiInventoryData._DataTechnical dataTechnical = null;
		CenBdiInventoryData._List dataSpecific = null;

		CenbdeElementos pParent = null;
				
		long lFila = 0;
		String szCodFuncional = null;
		String szCodInventario = null;
		String szNomInventario = null;
		String szCodManufacturer = null;
		
		long lCteRenoveConn = 0;
		boolean bCteLogLoaded = false;
		boolean bCteLogNotLoaded = false;
		
		Error error = null;
		String szError = null;


		List<Error> lstErrors = new ArrayList<Error>();
		List<Loaded> lstLoaded = new ArrayList<Loaded>();
		List<NotLoaded> lstNotLoaded = new ArrayList<NotLoaded>();

		Map mapElementTypes = new HashMap();
		Map mapElemTypesRel = new HashMap();
		Map mapClassElem = new HashMap();
		Map mapManufacturer = new HashMap();
		
		try
		{
			

			// This reads the renewal interval; zero or less disables renewal.
			lCteRenoveConn = CenBdiShared.getImpEqRenoveConn();
			bCteLogLoaded = CenBdiShared.getImpEqLogLoaded();
			bCteLogNotLoaded = CenBdiShared.getImpEqLogNotLoaded();
			
			rqGlobal = this.request.getGlobal();
			int eqCount = rqGlobal.getEqCount();

			// Recorre cada equipo
			for (int i = 0; i < eqCount; i++)
			{
				
				szCodFuncional = null;
				
				// Obtiene cada fila
				rqEquipent = rqGlobal.getEq(i);
				lFila = rqEquipent.getF();

				// Obtiene el error
				try
				{
					rqErrors = rqEquipent.getEr();
				}
				catch (IncompleteRequestException e)
				{
					rqErrors = null;
				}

				// Obtiene los datos
				try
				{
					rqData = rqEquipent.getD();
				}
				catch (IncompleteRequestException e)
				{
					rqData = null;
				}

				// CASO 1: HAY ERRORES
				if (rqErrors != null)
				{
					// This rule holds in all three phases. A row that arrives with errors is never
					// imported, even if it also has data. Its data goes to the not-loaded report
					// only when that report is enabled. A row with neither part is skipped without
					// any report entry.
					error = new Error(lFila);
					int eCount = rqErrors.getECount();
					for (int j = 0; j < eCount; j++)
					{
						error.add(rqErrors.getE(j));
					}					
					lstErrors.add(error);

					// Si hay que registrar los datos erroneos
					if (rqData != null && bCteLogNotLoaded == true)
					{						
						lstNotLoaded.add(new NotLoaded(lFila, rqData));						
					}
				} // CASO 2: NO HAY ERRORES
				else if (rqData != null)
				{					
										
					// Crea el equipo ----------------------------------------------------------------------
					try
					{
												
						szCodFuncional = rqData.getCf();
												
						// Valida los datos minimos del equipo
						pParent = checkFuntionalParent(this.header, rqData.getCfp());
						// The new element sits one level below its parent.
						checFunCode(this.header, rqData.getCf(), rqData.getCfp(), pParent.getNumNivel() + 1);
						checkElementType(this.header, rqData.getCte(), rqData.getNte(), mapElementTypes);
						checkRelationshipElementTypes(this.header, rqData.getCte(), pParent.getCodTipoElemento(), mapElementTypes, mapElemTypesRel);
						szCodInventario = checkInvCode(this.header, rqData.getCi(), rqData.getCte());
						szNomInventario = checkInvName(this.header, szCodInventario, rqData.getNi(), rqData.getNf(), rqData.getCte(), mapElementTypes);
						checkElemClass(this.header, rqData.getCe(), mapClassElem);
						szCodManufacturer = checkManufacturer(this.header, rqData.getDf(), mapManufacturer);
						
						data = new CenBdiInventoryData();

						// Data general --------------------
						
						dataGeneral = data.new _DataGeneral();
						dataTechnical = data.new _DataTechnical();
						dataSpecific = data.new _List();
						
						dataGeneral.setType("1");
						dataGeneral.setCod_company(String.valueOf(pParent.getIdSecuencialEmpresa()));						
						dataGeneral.setLevel(String.valueOf(pParent.getNumNivel()));				
						dataGeneral.setCod_funcional(rqData.getCf());
						dataGeneral.setName_funcional(rqData.getNf());
						dataGeneral.setType_element(rqData.getCte());
						dataGeneral.setFuntional_parent(rqData.getCfp());
						dataGeneral.setItem_f(rqData.getIf());
						dataGeneral.setCod_inventory(szCodInventario);
						dataGeneral.setName_inventory(szNomInventario);
						dataGeneral.setClass_element(rqData.getCe());
						dataGeneral.setItem(rqData.getI());
						dataGeneral.setDes_manufacturer(rqData.getDf());
						dataGeneral.setCod_manufacturer(szCodManufacturer);
						dataGeneral.setMark(rqData.getMa());
						dataGeneral.setModel(rqData.getMo());
						dataGeneral.setNum_serie(rqData.getNs());
						
						// Missing dates are passed on as empty strings.
						if (rqData.getFps() == null)
						{
							dataGeneral.setDate_service("");
						}
						else
						{
							dataGeneral.setDate_service(rqData.getFps());
						}
						
						dataGeneral.setObservations(rqData.getO());
						dataGeneral.setPosition(rqData.getS());
						dataGeneral.setCod_bars(rqData.getCb());
						
						if (rqData.getFf() == null)
						{
							dataGeneral.setDate_manufacture("");
						}
						else
						{
							dataGeneral.setDate_manufacture(rqData.getFf());
						}
						
						data.set_dataGeneral(dataGeneral);
						data.set_dataTechnical(dataTechnical);
						data.set_list(dataSpecific);
						data.setCheckNameFunc(CenBdiShared.getInterfaseNameFunc());
						data.setCheckNomInven(CenBdiShared.getInterfaseNomInvenCheck());
						
						CenBdiCreateModifyElementHelper.createElement(this.header, data);
						// This is a commit per row. Element types, relations or manufacturers
						// inserted by the checks above are committed together with the element, or
						// rolled back with it by the handler below.
						this.header.getConn().commit();

						Log.getInstance().detail(
								"Equimpent imported: [" + szCodFuncional
										+ "]");
						
						if (bCteLogLoaded == true)
						{
							// The loaded line is "Cf TAB inventory code", using the code that
							// checkInvCode may have generated.
							lstLoaded.add(new Loaded(lFila, szCodFuncional + this.TAB + szCodInventario));	
						}
					}
					catch (Exception e)
					{
						try
						{
							// Borra los datos de la transaccion
							this.header.getConn().rollback();
						}
						catch (SQLException e2)
						{
							Log.getInstance().error("Rollback error");
						}

						// Types and manufacturers cached during the undone row may no longer
						// exist, so they are read again from the database.
						mapElementTypes.clear();
						mapManufacturer.clear();

						try
						{
							// Crea el error
							szError = e.toString();
							// The colon cut works as in importCaracts: only the text after the
							// last ':' of the exception text is kept.
							szError = szError.substring(szError.lastIndexOf(':') + 1);							
							error = new Error(lFila);
							error.add(lFila + this.TAB + szCodFuncional + this.TAB + szError);
							lstErrors.add(error);
							// Log de la no carga
							Log.getInstance().detail("Equimpent not imported: [" + szCodFuncional + "][" + szError + "]");
							Log.getInstance().trace(Exception_helper.getStackTrace(e));

							if (bCteLogNotLoaded == true)
							{
								lstNotLoaded.add(new NotLoaded(lFila, rqData));
							}
						} catch (Exception e2)
						{
							Log.getInstance().error("Logs error " + e);
						}

					}

				} // FIN CASO 2: NO HAY ERRORES
								
				// Renueva la conexion a la BBDD
				if (lCteRenoveConn > 0)
				{					
					// The connection is renewed after every N rows counted from the start,
					// including rows that failed or were skipped. With N = 100 it runs after rows
					// 100, 200 and so on.
					if ((i + 1) % lCteRenoveConn == 0)
					{						
						renoveConn();
					}
				}

			}// fin for

			// Escribe log de errores
			writeLogErrors(lstErrors, 1);

			// Escribe el log de cargas
			writeLogLoaded(lstLoaded, 1);

			// Escribe el log de no cargas
			writeLogNotLoaded(lstNotLoaded, 1);

		}// FIN TRY
		catch (Exception e)
		{
			Log.getInstance().error(
					"Error inesperado: [" + Exception_helper.getStackTrace(e)
							+ "]");
			Object[] arg =
			{ e.toString() };
			this.sbLogErrors = new StringBuffer();
			this.sbLogErrors.append(((CenBdiResourceBundle) this.header
					.getErrBundle()).getString("ProcessFinishedError", arg));
		}// FIN CATCH

	}

	/**
	 * Renueva la conexión a la base de datos
	 * 
	 * @throws SQLException
	 *             Error de BBDD
	 * @throws CenBusinessRuleException
	 *             Error de registrado de usuario
	 */
	private void renoveConn() throws SQLException, CenBusinessRuleException
	{


		Connection conn = header.getConn();
		Pool dbPool = Pool.getInstance();
		String db = CenFilePropertiesHelper
				.getProfileNameBDI(header.getErrBundle());


		// When this is called, every earlier row has already been committed or rolled back, so no
		// work is pending on the connection handed back.
		dbPool.freeConnection(db, this.getClass().getName(), conn);
		conn = dbPool.getConnection(db, this.getClass().getName());
		// A fresh pool connection needs auto-commit turned off again, or the per-row commit and
		// rollback would no longer group a row's statements.
		conn.setAutoCommit(false);
		// The header must point to the new connection, because every later query and the final
		// release in run go through header.getConn().
		header.setConn(conn);
		conn = null;
		
		Log.getInstance().detail("Conexion renovada.");
	}

	/**
	 * Crea el log con la lista de errores generados en la migración. Si existe
	 * algún error concatena esta lista a los errores generados por otros
	 * servicios.
	 * 
	 * @param lstErrors
	 *            Lista de errores generados en la migración
	 * @param typeImport
	 *            Datos que se están migrando (equipos, caracteristicas, valores
	 *            de las características)
	 */
	private void writeLogErrors(List lstErrors, int typeImport)
	{
		Error error = null;
		List lstErrorsSameRow = null;

		// Errors are sorted by row number. Collections.sort is stable, so entries for the same row
		// keep their insertion order. The caller's list is sorted in place. Types other than 1, 2
		// and 3 add no section header.
		Collections.sort(lstErrors);

		// Concatena los errores al log general
		switch (typeImport)
		{
		case 1: // Equipos
			this.sbLogErrors.append("Equipos a cargar").append(this.RT);
			break;
		case 2: // Caracteristicas
			this.sbLogErrors.append(this.RT).append("Caracter\u00c3\u00adsticas")
					.append(this.RT);
			break;
		case 3: // Valores caracteristicas
			this.sbLogErrors.append(this.RT).append("Valores - Caracter\u00c3\u00adsticas")
					.append(this.RT);
			break;
		}

		for (int i = 0; i < lstErrors.size(); i++)
		{
			error = (Error) lstErrors.get(i);
			lstErrorsSameRow = error.getErrors();
			// One Error can hold several messages, and each one is written on its own line.
			for (int j = 0; j < lstErrorsSameRow.size(); j++)
			{
				this.sbLogErrors.append((String) lstErrorsSameRow.get(j)).append(this.RT);
			}
		}
	}

	/**
	 * Crea el log con todos aquellos regístros que se migraron correctamente.
	 * 
	 * @param lstLoaded
	 *            Lista de datos cargados
	 * @param typeImport
	 *            Datos que se están migrando (equipos, caracteristicas, valores
	 *            de las características)
	 */
	private void writeLogLoaded(List lstLoaded, int typeImport)
	{
		Loaded loaded = null;

		// Cabecera
		switch (typeImport)
		{
		case 1: // Equipos
			this.sbLogLoaded.append("Equipos a cargar").append(this.RT);
			break;
		case 2: // Caracteristicas
			this.sbLogLoaded.append(this.RT).append("Caracter\u00c3\u00adsticas")
					.append(this.RT);
			break;
		case 3: // Valores caracteristicas
			this.sbLogLoaded.append(this.RT).append("Valores - Caracter\u00c3\u00adsticas")
					.append(this.RT);
			break;
		}

		// Cuerpo
		Collections.sort(lstLoaded);

		for (int i = 0; i < lstLoaded.size(); i++)
		{
			loaded = (Loaded) lstLoaded.get(i);
			this.sbLogLoaded.append(loaded.getData()).append(this.RT);
		}

	}

	/**
	 * Crea el log con todos aquellos regístros que no se cargaron.
	 * 
	 * @param lstData
	 *            Lista de datos no cargados
	 * @param typeImport
	 *            Datos que se están migrando (equipos, caracteristicas, valores
	 *            de las características)
	 */
	private void writeLogNotLoaded(List lstData, int typeImport)
	{
		NotLoaded notLoaded = null;

		Collections.sort(lstData);

		switch (typeImport)
		{

		case 1: // Equipos
			this.sbLogNotLoaded.append("Equipos a cargar").append(this.RT);

			break;
		case 2: // Caracteristicas
			this.sbLogNotLoaded.append(this.RT).append("Caracter\u00c3\u00adsticas")
					.append(this.RT);

			break;
		case 3: // Valores caracteristicas
			this.sbLogNotLoaded.append(this.RT)
					.append("Valores - Caracter\u00c3\u00adsticas").append(this.RT);

			break;
		}

		for (int i = 0; i < lstData.size(); i++)
		{
			notLoaded = (NotLoaded) lstData.get(i);
			this.sbLogNotLoaded.append(notLoaded.getData());
			this.sbLogNotLoaded.append(this.RT);
		}

	}

	// Escapa las comillas simples de un valor literal usado en una condición SQL
	private static String escapeSql(String szValue)
	{
		// Doubling single quotes keeps a value inside its quoted SQL literal: A'B becomes A''B.
		// Null stays null, and StringBuffer.append then writes it as the four letters null.
		return szValue == null ? null : szValue.replace("'", "''");
	}

	/**
	 * Obtiene el tipo de elemento del mapa; si no está, lo lee de la BBDD y lo
	 * guarda en el mapa
	 * 
	 * @param header
	 *            Cabecera con los datos del usuario autentificado
	 * @param szCodTipoElemento
	 *            Código del tipo de elemento
	 * @param mapElementTypes
	 *            Mapa con los tipos de elementos existentes para evitar
	 *            seleccionar elementos consultados previamente
	 * @return Tipo de elemento recuperado, o null si no existe
	 * @throws SQLException
	 *             Error de BBDD
	 */
	public static CenbdeTipoElemento getElementTypeFromMap(
			CenRqHeaderData header, String szCodTipoElemento, Map mapElementTypes)
			throws SQLException
	{
		CenbdeTipoElemento pCenbdeTipoElemento = null;

		// Obtiene el tipo de elemento
		pCenbdeTipoElemento = (CenbdeTipoElemento) mapElementTypes
				.get(szCodTipoElemento);

		// A missing type is stored as null, which get cannot tell from an absent key, so the next
		// call reads it from the database again.
		if (pCenbdeTipoElemento == null)
		{
			pCenbdeTipoElemento = CenbdeTipoElemento.read(header.getConn(),
					szCodTipoElemento);
			mapElementTypes.put(szCodTipoElemento, pCenbdeTipoElemento);
		}

		return pCenbdeTipoElemento;
	}

	/**
	 * Si existe la relacion devuelve el objeto sino devuelve null
	 * 
	 * @param header
	 *            Cabecera con los datos del usuario autentificado
	 * @param szCodTipoElem
	 *            Código del tipo de elemento
	 * @param szCodTipoElemPadre
	 *            Código del tipo de elemento padre
	 * @param mapElemTypesRel
	 *            Mapa con las relaciones entre tipos de elemento para evitar
	 *            seleccionar una relación previamente seleccionada
	 * @return Relacion entre los tipos de elemento
	 * @throws SQLException
	 *             Error de BBDD
	 */
	public static CenbdtRelaciones getElemTypeRelFromMap(
			CenRqHeaderData header, String szCodTipoElem,
			String szCodTipoElemPadre, Map mapElemTypesRel)
			throws SQLException
	{
		List lstCenbdtRelaciones = null;
		CenbdtRelaciones pCenbdtRelaciones = null;
		StringBuffer sbWhere = null;

		// Obtiene la realción si existe
		pCenbdtRelaciones = (CenbdtRelaciones) mapElemTypesRel
				.get(szCodTipoElem + szCodTipoElemPadre);

		// The key is the child code followed directly by the parent code: "MOT" and "BOM" give
		// "MOTBOM". A missing relation is cached as null and searched again on the next call.
		if (pCenbdtRelaciones == null)
		{
			sbWhere = new StringBuffer();
			sbWhere.append("COD_TIPO_PADRE = '");
			sbWhere.append(escapeSql(szCodTipoElemPadre));
			sbWhere.append("' AND COD_TIPO_HIJO = '");
			sbWhere.append(escapeSql(szCodTipoElem));
			sbWhere.append("' ");

			lstCenbdtRelaciones = CenbdtRelaciones.search(header.getConn(),
					sbWhere.toString(), null);

			if (lstCenbdtRelaciones.isEmpty() == false)
			{
				pCenbdtRelaciones = (CenbdtRelaciones) lstCenbdtRelaciones
						.get(0);
			}

			mapElemTypesRel.put(szCodTipoElem + szCodTipoElemPadre,
					pCenbdtRelaciones);
		}

		return pCenbdtRelaciones;
	}

	/**
	 * Devueve el c√≥digo del fabricante para la descripci√≥n dada
	 * 
	 * @param header
	 *            Cabecera con los datos del usuario autentificado
	 * @param szDesManufacturer
	 *            Descripci√≥n de fabricante
	 * @param mapManufacturer
	 * @return C√≥digo del fabricante
	 * @throws SQLException
	 *             Error de BBDD
	 */
	private static String getManufacturerFromMap(CenRqHeaderData header,
			String szDesManufacturer, Map mapManufacturer) throws SQLException
	{
		String szCodManufacturer = null;

		// Obtiene el c√≥digo del fabricante
		szCodManufacturer = (String) mapManufacturer.get(szDesManufacturer);

		// A code found here is cached under the description. checkManufacturer replaces the entry
		// once it creates a new manufacturer.
		if (szCodManufacturer == null)
		{
			szCodManufacturer = CenBdiManageCenbdtTablaHelper.getCod(
					header.getConn(), CenBdiImportEquipmentsThread.MANUFACTURER_VIEW,
					szDesManufacturer);
			mapManufacturer.put(szDesManufacturer, szCodManufacturer);
		}

		return szCodManufacturer;

	}

	/**
	 * Valida el c√≥digo funcional del padre
	 * 
	 * @param header
	 *            Cabecera con los datos del usuario autentificado
	 * @param szCodFuncionalPadre
	 *            C√≥digo funcional del padre
	 * @return Elemento padre
	 * @throws CenBusinessRuleException
	 *             Mensaje con errores generados en la iserci√≥n de equipos
	 * @throws SQLException
	 *             Error de BBDD
	 */
	public static CenbdeElementos checkFuntionalParent(CenRqHeaderData header, String szCodFuncionalPadre)
			throws CenBusinessRuleException, SQLException
	{
		List lstCenbdeElementos = null;
		CenbdeElementos pCenbdeElementos = null;
		StringBuffer sbWhere = null;

		// Obtiene el equipo padre si existe
		sbWhere = new StringBuffer();
		sbWhere.append("COD_FUNCIONAL = '");
		sbWhere.append(escapeSql(szCodFuncionalPadre));
		sbWhere.append("' ");

		lstCenbdeElementos = CenbdeElementos.search(header.getConn(),
				sbWhere.toString(), null);

		// The parent is matched by exact COD_FUNCIONAL, and the first row returned is used. An
		// inactive parent fails the row with PARENT_NO_ACTIVE, and a missing one with
		// PARENT_NO_EXIST.
		if (lstCenbdeElementos.isEmpty() == false)
		{
			pCenbdeElementos = (CenbdeElementos) lstCenbdeElementos.get(0);

			if (pCenbdeElementos.getCodEstadoActivo() == false)
			{
				throw new CenBusinessRuleException(
						100,
						CenBdiImportEquipmentsThread.PARENT_NO_ACTIVE,
						header.getErrBundle().getString(
								CenBdiImportEquipmentsThread.PARENT_NO_ACTIVE));
			}

		}
		else
		{// El equipo padre no existe
			throw new CenBusinessRuleException(100,
					CenBdiImportEquipmentsThread.PARENT_NO_EXIST, header
							.getErrBundle().getString(
									CenBdiImportEquipmentsThread.PARENT_NO_EXIST));
		}

		return pCenbdeElementos;

	}

	/**
	 * Comprueba si el c√≥digo funcional puede ser heredado √≥ levantado. Si debe
	 * ser heredado pero no lo es lanza un error
	 * 
	 * @param header
	 *            Cabecera con los datos del usuario autentificado
	 * @param szCodFunc
	 *            C√≥digo funcional
	 * @param szCodFuncPadre
	 *            C√≥digo funcional del elemento padre
	 * @param lLevel
	 *            Nivel del elemento
	 * @throws CenBusinessRuleException
	 *             Mensaje con errores generados en la iserci√≥n de equipos
	 */
	public static void checFunCode(CenRqHeaderData header, String szCodFunc,
			String szCodFuncPadre, long lLevel)
			throws CenBusinessRuleException
	{
		String szGenCodFun = null;
		int iFirstLevelToInherit = 0;
		int iNumCharsLevel = 0;
		int iNumCharsAdded = 0;

		// Comprueba el tipo de generaci√≥n de c√≥digo funcional
		szGenCodFun = CenBdiShared.getGenCodFun();
		iFirstLevelToInherit = CenBdiShared.getCodFunFirstLevelToInherit();
		iNumCharsLevel = CenBdiShared.getInheritCharsLevel((int) lLevel);
		// The length difference is computed before the mode check, so a null code throws
		// NullPointerException even when inheritance is not enforced. The row handler then reports
		// it.
		iNumCharsAdded = szCodFunc.length() - szCodFuncPadre.length();

		// Compruba el tipo de generaci√≥n de c√≥digo
		if ("H".equals(szGenCodFun) && lLevel >= iFirstLevelToInherit)
		{
			// El c√≥digo no puede ser levantado
			if (szCodFunc.indexOf(szCodFuncPadre) != 0)
			{
				// Inheritance is enforced only when the generation mode is "H" and the level
				// reaches the first inheriting level. The child code must then start with the
				// parent code.
				throw new CenBusinessRuleException(
						100,
						CenBdiImportEquipmentsThread.COD_FUN_NO_INHERIT,
						header.getErrBundle().getString(
								CenBdiImportEquipmentsThread.COD_FUN_NO_INHERIT));
			}
			else
			{
				// For example, parent "A01" and child "A0105" add 2 characters, so the row fails
				// when the level allows only 1.
				if (iNumCharsAdded > iNumCharsLevel)
				{// El c√≥digo introducido es heredable pero no cumple
					// el n√∫mero
					// m√°ximo de caracteres que a√±adir en el nivel
					Object[] arg =
					{ String.valueOf(lLevel) };
					throw new CenBusinessRuleException(
							100,
							CenBdiImportEquipmentsThread.COD_FUN_LEVEL_CHARS,
							((CenBdiResourceBundle) header.getErrBundle())
									.getString(
											CenBdiImportEquipmentsThread.COD_FUN_LEVEL_CHARS,
											arg));
				}
			}
		}
	}

	/**
	 * Si el tipo de elemento no existe lo crea. Sino si la creaci√≥n del tipo de
	 * elemento est√° restringida, indica el error.
	 * 
	 * @param header
	 *            Cabecera con los datos del usuario autentificado
	 * @param szCodTipoElemento
	 *            C√≥digo del tipo de elemento
	 * @param szNomTipoElemento
	 *            Nombre del tipo de elemento
	 * @param mapElementTypes
	 *            Listado de tipos de elementos existentes para evitar acceso a
	 *            la BBDD si ya habia sido consultado
	 * @throws CenBusinessRuleException
	 *             Mensaje con errores generados en la iserci√≥n de equipos
	 * @throws SQLException
	 *             Error de BBDD
	 */
	public static void checkElementType(CenRqHeaderData header,
			String szCodTipoElemento, String szNomTipoElemento, Map mapElementTypes)
			throws CenBusinessRuleException, SQLException
	{
		CenbdeTipoElemento pCenbdeTipoElemento = null;
		List lstCenbdeTipoElemento = null;
		StringBuffer sbWhere = null;

		boolean bCteCreateTypes = false;

		// Obtiene el tipo de elemento
		pCenbdeTipoElemento = getElementTypeFromMap(header,
				szCodTipoElemento, mapElementTypes);

		// Nothing happens when the type already exists. Creating one needs both the setting
		// enabled and a non-blank name; otherwise the row fails with ELEM_TYPE_NO_EXIST.
		if (pCenbdeTipoElemento == null)
		{

			// Comprueba si la creaci√≥n de tipos de elemento est√°
			// restringida
			bCteCreateTypes = CenBdiShared.getImpEqCreateElementTypes();
			if (bCteCreateTypes && szNomTipoElemento != null
					&& !"".equals(szNomTipoElemento))
			{
				// Comprueba si existe algún tipo de elemento con el
				// mismo nombre
				sbWhere = new StringBuffer();
				sbWhere.append("NOM_TIPO_ELEMENTO='");
				sbWhere.append(escapeSql(szNomTipoElemento));
				sbWhere.append("' ");

				lstCenbdeTipoElemento = CenbdeTipoElemento.search(
						header.getConn(), sbWhere.toString(), null);

				// Si no hay un tipo de elemento con el mismo nombre
				// crea uno nuevo
				if (lstCenbdeTipoElemento.isEmpty())
				{
					// Creation goes ahead only when no type has this name. A name already used
					// makes the row fail with ELEM_TYPE_EXIST.
					pCenbdeTipoElemento = new CenbdeTipoElemento();

					pCenbdeTipoElemento
							.setCodTipoElemento(szCodTipoElemento);
					pCenbdeTipoElemento
							.setNomTipoElemento(szNomTipoElemento);
					pCenbdeTipoElemento
							.setNomLargoTipoElemento(szNomTipoElemento);
					pCenbdeTipoElemento.setLevantable(true);
					pCenbdeTipoElemento
							.setFecHorActExtended(new java.sql.Date(System
									.currentTimeMillis()));
					pCenbdeTipoElemento
							.setFecHorCreacionExtended(new java.sql.Date(
									System.currentTimeMillis()));
					pCenbdeTipoElemento.setCodUsuarioAct(String
							.valueOf(header.getUser().getId()));

					// The new type is cached, so later rows and the relationship check see it
					// without another read.
					pCenbdeTipoElemento.insert(header.getConn());
					mapElementTypes.put(szCodTipoElemento, pCenbdeTipoElemento);
				}
				else
				{
					// Ya existe un tipo de elemento con el mismo nombre
					throw new CenBusinessRuleException(
							100,
							CenBdiImportEquipmentsThread.ELEM_TYPE_EXIST,
							header.getErrBundle().getString(
									CenBdiImportEquipmentsThread.ELEM_TYPE_EXIST));
				}
			}
			else
			{
				throw new CenBusinessRuleException(
						100,
						CenBdiImportEquipmentsThread.ELEM_TYPE_NO_EXIST,
						header.getErrBundle().getString(
								CenBdiImportEquipmentsThread.ELEM_TYPE_NO_EXIST));
			}

		}

	}

	/**
	 * Si no existe la relación entre el tipo de elemento padre e hijo la crea.
	 * Sino si la creaci√≥n de tipos de elemento est√° desactivada indica el
	 * error.
	 * 
	 * @param header
	 *            Cabecera con los datos del usuario autentificado
	 * @param szCodTipoElem
	 *            C√≥digo del tipo de elemento
	 * @param szCodTipoElemPadre
	 *            C√≥digo del tipo de elemento padre
	 * @throws CenBusinessRuleException
	 *             Mensaje con errores generados en la iserci√≥n de equipos
	 * @throws SQLException
	 *             Error de BBDD
	 */
	private static void checkRelationshipElementTypes(
			CenRqHeaderData header, String szCodTipoElem,
			String szCodTipoElemPadre, Map mapElementTypes, Map mapElemTypesRel)
			throws CenBusinessRuleException, SQLException
	{
		CenbdeTipoElemento pCenbdeTipoElem = null;
		CenbdeTipoElemento pCenbdeTipoElemPadre = null;
		CenbdtRelaciones pCenbdtRelaciones = null;
		boolean bCteCreateTypesRel = false;

		// Obtiene los tipos de elementos para obtener el nombre
		pCenbdeTipoElem = getElementTypeFromMap(header, szCodTipoElem,
				mapElementTypes);
		pCenbdeTipoElemPadre = getElementTypeFromMap(header,
				szCodTipoElemPadre, mapElementTypes);

		// Both the child type and the parent's type must exist, otherwise the row fails with
		// ELEM_TYPE_NO_EXIST.
		if (pCenbdeTipoElem != null & pCenbdeTipoElemPadre != null)
		{
			// Comprueba si la relaci√≥n entre los elementos existe
			pCenbdtRelaciones = getElemTypeRelFromMap(header,
					szCodTipoElem, szCodTipoElemPadre, mapElemTypesRel);

			if (pCenbdtRelaciones == null)
			{

				// Si la creaci√≥n de relaci√≥n entre tipo de elemento
				// est√° activada la crea sino indica el error
				bCteCreateTypesRel = CenBdiShared
						.getImpEqCreateElementTypesRel();
				// A missing relation is created only when this setting is on; otherwise the row
				// fails with ELEM_TYPE_REL_NO_EXIST.
				if (bCteCreateTypesRel)
				{
					pCenbdtRelaciones = new CenbdtRelaciones();

					pCenbdtRelaciones.newId(header.getConn());
					pCenbdtRelaciones.setCodTipoPadre(szCodTipoElemPadre);
					pCenbdtRelaciones
							.setNomTipoPadre(pCenbdeTipoElemPadre
									.getNomTipoElemento());
					pCenbdtRelaciones.setCodTipoHijo(szCodTipoElem);
					pCenbdtRelaciones.setNomTipoHijo(pCenbdeTipoElem
							.getNomTipoElemento());
					pCenbdtRelaciones.setCodUsuarioAct(String
							.valueOf(header.getUser().getId()));
					pCenbdtRelaciones
							.setFecHorActExtended(new java.sql.Date(System
									.currentTimeMillis()));
					pCenbdtRelaciones
							.setFecHorCreacionExtended(new java.sql.Date(
									System.currentTimeMillis()));

					pCenbdtRelaciones.insert(header.getConn());
					mapElementTypes.put(szCodTipoElem + szCodTipoElemPadre,
							pCenbdtRelaciones);
				}
				else
				{
					throw new CenBusinessRuleException(
							100,
							CenBdiImportEquipmentsThread.ELEM_TYPE_REL_NO_EXIST,
							header.getErrBundle().getString(
									CenBdiImportEquipmentsThread.ELEM_TYPE_REL_NO_EXIST));
				}

			}
		}
		else
		{
			throw new CenBusinessRuleException(100,
					CenBdiImportEquipmentsThread.ELEM_TYPE_NO_EXIST, header
							.getErrBundle().getString(
									CenBdiImportEquipmentsThread.ELEM_TYPE_NO_EXIST));
		}

	}

	/**
	 * Devuelve el c√≥digo de inventario teniendo en cuenta la configuraci√≥n
	 * 
	 * @param header
	 *            Cabecera con los datos del usuario autentificado
	 * @param szCodInventario
	 *            C√≥digo de inventario
	 * @param szCodTipoElem
	 *            C√≥digo del tipo de elemento
	 * @return C√≥digo de inventario
	 * @throws BusinessRuleException
	 *             Excepci√≥n a lanzar cuando no puede hacerse la actualizaci√≥n
	 *             en agrupaciones
	 */
	private static String checkInvCode(CenRqHeaderData header,
			String szCodInventario, String szCodTipoElem)
			throws BusinessRuleException
	{
		String szCteGenCodInv = null;
		String szGenCodInv = null;
		
		// Obtiene el tipo de generación de código
		szCteGenCodInv = CenBdiShared.getGenCodInv();
		// In "P" mode the code is always generated from the element type, and any code in the row
		// is ignored. In every other mode the row's own code is mandatory.
		if ("P".equals(szCteGenCodInv))
		{ // Si es propia genera el c√≥dgo
			
			szGenCodInv = CenBdiGenerateCodeHelper.searchCode(header, szCodTipoElem, "1");			
		}
		else
		{
			if (szCodInventario == null || szCodInventario.equals(""))
			{
				throw new CenBusinessRuleException(100,
						CenBdiImportEquipmentsThread.MANDATORY_INV_CODE, header
								.getErrBundle().getString(
										CenBdiImportEquipmentsThread.MANDATORY_INV_CODE));
			}
			else
			{
				szGenCodInv = szCodInventario;
			}
		}
		
		
		return szGenCodInv;
	}

	/**
	 * Devuelve el nombre de inventario teniendo en cuenta la configuraci√≥n
	 * 
	 * @param header
	 *            Cabecera con los datos del usuario autentificado
	 * @param szCodInventario
	 *            Código de inventario
	 * @param szNomInventario
	 *            Nombre de inventario
	 * @param szNomFuncional
	 *            Nombre funcional del equipo
	 * @param szCodTipoElem
	 *            C√≥digo del tipo de elemento
	 * @param mapElementTypes
	 *            Listado de tipos de elementos existentes para evitar acceso a
	 *            la BBDD si ya habia sido consultado
	 * @return Nombre de inventario
	 * @throws SQLException
	 *             Si se produce un error en la BBDD
	 */
	private static String checkInvName(CenRqHeaderData header, String szCodInventario,
			String szNomInventario, String szNomFuncional, String szCodTipoElem,
			Map mapElementTypes) throws SQLException
	{
		String szCteGenCodInv = null;
		String szGenNameInv = null;
		String szNomTipoElem = null;
		String szSecuencial = null;
		int iIndex = -1;

		// A given name always wins. Otherwise, in "P" mode the name is the type name plus whatever
		// follows the first occurrence of the type code in the inventory code: type "MOT" named
		// "Motor" with code "MOT0042" gives "Motor0042", and a code without "MOT" gives just
		// "Motor". In other modes the functional name is used.
		if (szNomInventario != null && szNomInventario.equals("") == false)
		{
			szGenNameInv = szNomInventario;
		}
		else
		{
			// Obtiene el tipo de identificador
			szCteGenCodInv = CenBdiShared.getGenCodInv();
			if ("P".equals(szCteGenCodInv))
			{ // Si es propio crea el nombre a partir del nombre del tipo de
				// elemento + los caracteres finales del c√≥digo del inventario
				szNomTipoElem = getElementTypeFromMap(header, szCodTipoElem,
						mapElementTypes).getNomTipoElemento();
				iIndex = szCodInventario.indexOf(szCodTipoElem);
				if (iIndex >= 0)
				{
					szSecuencial = szCodInventario.substring(iIndex
							+ szCodTipoElem.length());
				}
				else
				{
					szSecuencial = "";
				}

				szGenNameInv = szNomTipoElem + szSecuencial;
			}
			else
			{ // En otro caso se asigna el nombre funcional
				szGenNameInv = szNomFuncional;
				
			}
		}

		return szGenNameInv;
	}

	/**
	 * Comprueba si la clase de elemento existe si no lanza un mensaje de error
	 * 
	 * @param header
	 *            Cabecera con los datos del usuario autentificado
	 * @param szCodElemClass
	 *            C√≥digo de la clase de elemento
	 * @throws CenBusinessRuleException
	 *             Mensaje con errores generados en la iserci√≥n de equipos
	 * @throws SQLException
	 *             Error BBDD
	 */
	public static void checkElemClass(CenRqHeaderData header,
			String szCodElemClass, Map mapClassElem) throws CenBusinessRuleException,
			SQLException
	{
		List lstCenbdtTabla = null;

		// Recupera las clases de elemento si no se habían cargado
		if (mapClassElem.isEmpty())
		{
			// The class codes are loaded once per import and kept as keys with null values,
			// because only membership is checked. If the table returns no rows, the map stays
			// empty and the query runs again for every row.
			lstCenbdtTabla = CenbdtTabla.search(header.getConn(),
					"IDTAB = '" + CenBdiImportEquipmentsThread.CLASS_VIEW + "'", null);

			for (int i = 0; i < lstCenbdtTabla.size(); i++)
			{
				mapClassElem.put(((CenbdtTabla) lstCenbdtTabla.get(i)).getCod(),
						null);
			}
		}

		// Si la clase del elemento existe no lanza un error
		if (mapClassElem.containsKey(szCodElemClass) == false)
		{
			throw new CenBusinessRuleException(100,
					CenBdiImportEquipmentsThread.ELEM_CLASS_NO_EXIST, header
							.getErrBundle().getString(
									CenBdiImportEquipmentsThread.ELEM_CLASS_NO_EXIST));
		}

	}

	/**
	 * Si el fabricante existe devuelve el c√≥digo. En caso contrario
	 * crea uno nuevo
	 * 
	 * @param header
	 *            Cabecera con los datos del usuario autentificado
	 * @param szDesManufacturer
	 *            Descripci√≥n del fabricante
	 * @param mapManufacturer
	 *            Lista de manufacturers evitar adem√°s de consultar la BBDDpor si
	 *            ya se ha consultado
	 * @return C√≥digo del fabricante
	 * @throws BusinessRuleException
	 *             Excepci√≥n a lanzar cuando no puede hacerse la actualizaci√≥n
	 *             en agrupaciones
	 * @throws SQLException
	 *             Error de BBDD
	 */
	private static String checkManufacturer(CenRqHeaderData header,
			String szDesManufacturer, Map mapManufacturer)
			throws BusinessRuleException, SQLException
	{

		String szCodManufacturer = null;
		String szSecuencial = null;
		String szSelect = null;
		List lstRegOutBD = null;
		RegOutBD regOutBD = null;
		boolean bCteCreateManufact = false;

		
		String szDesManufacturerUppCase = null;


		// A blank description skips the whole check, and the method returns null.
		if (szDesManufacturer != null && szDesManufacturer.equals("") == false)
		{
			
			// Pone el manufact en mayusculas
			szDesManufacturerUppCase = szDesManufacturer.toUpperCase();
			
			// The same upper-cased text is used for the cache key, the lookup and the stored
			// description. getCod's result is compared with "", so a not-found result has to come
			// back as an empty string.
			szCodManufacturer = getManufacturerFromMap(header,
					szDesManufacturerUppCase, mapManufacturer);
			// Crea el c√≥digo del fabricante
			if (szCodManufacturer.equals(""))
			{

				// Comprueba si la creaci√≥n de nuevos fabricantes est√°
				// configurado
				bCteCreateManufact = CenBdiShared
						.getImpEqCreateManufacturer();
				if (bCteCreateManufact)
				{
					// Obtiene el secuencial
					szSelect = "SELECT CENBDT_SEQ_V_FABRICANTE.NEXTVAL FROM DUAL";
					// This uses an Oracle sequence. A value taken by NEXTVAL is not given back by
					// a rollback, so manufacturer codes can skip numbers.
					lstRegOutBD = DynamicQueryObject.executeTempSentence(
							header.getConn(), szSelect);
					regOutBD = (RegOutBD) lstRegOutBD.get(0);
					// The code is "." plus the sequence value left-padded with '0' to three
					// characters: 7 gives ".007".
					szSecuencial = regOutBD.getString();

					// Genera el código a partir del secuencial
					szCodManufacturer = "."
							+ String_helper.leftPad(szSecuencial, 3, '0');

					// Crea el fabricante
					CenBdiCenbdtTablaData data = new CenBdiCenbdtTablaData();
					data.setCod(szCodManufacturer);
					data.setDes(szDesManufacturerUppCase);
					data.setIdTab(CenBdiImportEquipmentsThread.MANUFACTURER_VIEW);

					List list = new ArrayList(0);
					list.add(data);

					CenBdiManageCenbdtTablaHelper.insertCenbdtTabla(header
							.getConn(), (ArrayList) list);

					mapManufacturer.put(szDesManufacturerUppCase,
							szCodManufacturer);

				}
				else
				{
					throw new CenBusinessRuleException(
							100,
							CenBdiImportEquipmentsThread.MANUF_NO_EXIST,
							header.getErrBundle().getString(
									CenBdiImportEquipmentsThread.MANUF_NO_EXIST));
				}
			}// Fin si debe obtener el c√≥digo

		}// Fin si hay descripci√≥n para el c√≥digo

		return szCodManufacturer;

	}

	/**
	 * Datos cargados sin ningún error
	 */
	class Loaded implements Comparable
	{
		// Fila en la es encontrado el dato
		private long lFila = 0;
		// Datos a almacenar separados por "tabulador"
		private String szData = null;

		/**
		 * Constructor de Loaded.
		 * 
		 * @param fila
		 *            Fila en la que es encontrado el registro
		 * @param data
		 *            Datos a almacenar separados por "tabulador"
		 */
		public Loaded(long fila, String data)
		{
			this.lFila = fila;
			this.szData = data;
		}

		public long getFila()
		{
			return lFila;
		}

		public void setFila(long fila)
		{
			lFila = fila;
		}

		public String getData()
		{
			return szData;
		}

		public void setData(String szData)
		{
			this.szData = szData;
		}

		/**
		 * Ordering is by row number only, so sorted lists give report lines in source row order.
		 */
		public int compareTo(Object o)
		{
			return new Long(getFila()).compareTo(new Long(((Loaded) o)
					.getFila()));
		}
	}

	/**
	 * Datos cargados con erroes
	 */
	class NotLoaded implements Comparable
	{
		// Fila en la es encontrado el dato
		private long lFila = 0;
		// Datos a almacenar separados por "tabulador"
		private String szData = null;

		/**
		 * Datos de registros de equipos cargados con errores
		 * 
		 * @param fila
		 *            Fila en la que aparece el registro
		 * @param rqData
		 *            Datos cargados
		 */
		public NotLoaded(long fila,
				ICenBdiImportEquipmentsRequest.Global.Eq.D rqData)
					throws InvalidRequest
		{
			StringBuffer sbData = new StringBuffer();
			boolean bCteCreateTypes = CenBdiShared
					.getImpEqCreateElementTypes();
			String szCteGenCodInv = CenBdiShared.getGenCodInv();

			this.lFila = fila;

			sbData.append(String_helper.nullToEmpty(rqData.getCf()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getNf()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getCte()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			// The Nte column appears only when type creation is enabled, and the Ci column only
			// outside "P" mode, so the layout of a not-loaded line depends on those settings.
			if (bCteCreateTypes)
			{
				sbData.append(String_helper.nullToEmpty(rqData.getNte()));
				sbData.append(CenBdiImportEquipmentsThread.TAB);
			}
			sbData.append(String_helper.nullToEmpty(rqData.getCfp()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getIf()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			if (!"P".equals(szCteGenCodInv))
			{
				sbData.append(String_helper.nullToEmpty(rqData.getCi()));
				sbData.append(CenBdiImportEquipmentsThread.TAB);
			}
			sbData.append(String_helper.nullToEmpty(rqData.getNi()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getCe()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getI()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getDf()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getMa()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getMo()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getNs()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			if (rqData.getFps() != null)
			{
				sbData.append(rqData.getFps());
			}
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			// Newlines become a space and tabs become four spaces, so free text cannot break the
			// one-line, tab-separated record.
			sbData.append(String_helper.nullToEmpty(rqData.getO()).replaceAll("\n", " ").replaceAll("\t", "    "));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getS()).replaceAll("\n", " ").replaceAll("\t", "    "));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getCb()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			if (rqData.getFf() != null)
			{
				sbData.append(rqData.getFf());
			}
			// Every not-loaded line ends with a trailing TAB.
			sbData.append(CenBdiImportEquipmentsThread.TAB);

			this.szData = sbData.toString();
		}

		/**
		 * Datos de caracteristicas cargadas con errores
		 * 
		 * @param fila
		 *            Fila en la que aparece el registro
		 * @param rqData
		 *            Datos cargados
		 */
		public NotLoaded(long fila,
				ICenBdiImportEquipmentsRequest.Global.Cts.D rqData)
					throws InvalidRequest
		{
			StringBuffer sbData = new StringBuffer();

			this.lFila = fila;

			sbData.append(String_helper.nullToEmpty(rqData.getCce()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getCc()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getNc()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getDc()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getTd()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getVmax()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getVmin()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getTmn()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getNdec()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getObl()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getVa()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getCca()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getMv()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(rqData.getMdo()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);

			this.szData = sbData.toString();

		}

		/**
		 * Datos de los valores de caracteristicas erroneas
		 * 
		 * @param fila
		 *            Fila en la que aparece el registro
		 * @param r
		 *            Datos cargados
		 */
		public NotLoaded(long fila,
				ICenBdiImportEquipmentsRequest.Global.VlrCts.D r)
					throws InvalidRequest
		{
			StringBuffer sbData = new StringBuffer();

			this.lFila = fila;

			sbData.append(String_helper.nullToEmpty(r.getCfe()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(r.getNmcrt()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(r.getFhc()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);
			sbData.append(String_helper.nullToEmpty(r.getVlr()));
			sbData.append(CenBdiImportEquipmentsThread.TAB);

			this.szData = sbData.toString();
		}

		public long getFila()
		{
			return lFila;
		}

		public void setFila(long fila)
		{
			lFila = fila;
		}

		public String getData()
		{
			return szData;
		}

		public void setData(String szData)
		{
			this.szData = szData;
		}

		public int compareTo(Object o)
		{
			return new Long(getFila()).compareTo(new Long(((NotLoaded) o)
					.getFila()));
		}

	}

	/**
	 * Clase que contiene los errores generados en la migración. Los errores se
	 * almacenan junto a la fila en la que aparece el error.
	 */
	class Error implements Comparable
	{

		// Fila en la es encontrado el error
		private long lFila = 0;
		// Listado de errores generados en la fila
		private List lstErrors = null;

		/**
		 * Contructor de Error
		 * 
		 * @param fila
		 *            Fila en la que es encontrado el regístro que ha generado
		 *            el error
		 */
		public Error(long fila)
		{
			lFila = fila;
			// Most rows carry a single message. Rows that arrive with errors can carry several.
			lstErrors = new ArrayList(1);
		}

		/**
		 * Añade el error generado
		 * 
		 * @param szError
		 *            Error genrado
		 */
		public void add(String szError)
		{
			lstErrors.add(szError);
		}

		public long getFila()
		{
			return lFila;
		}

		public void setFila(long fila)
		{
			lFila = fila;
		}

		public List getErrors()
		{
			return lstErrors;
		}

		public void setErrors(List lstErrors)
		{
			this.lstErrors = lstErrors;
		}

		/**
		 * Compara los errores de esta clase según la fila del error
		 */
		public int compareTo(Object o)
		{
			return new Long(getFila()).compareTo(new Long(((Error) o).getFila()));
		}
	}

}
