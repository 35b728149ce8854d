package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiExternalServersData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiExternalServersHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDmtFilesImport;
import com.cydenex.ocen.bdi.persistence.CenbdtDmtLoadBatch;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.User;
import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.commons.io.FileUtils;

/**
 *  Importacion DMT Fase 2 - Analizar salida del importador DMT y actualizar tablas OCEN. <br>
 */
public class CenBdiDmtLoadAnalyseImporterOutputBatch
{
  //~ Variables est\u00e1ticas ******************************************************
  private static final String szClassName = "com.cydenex.ocen.bdi.docum.domain.CenBdiDmtLoadAnalyseImporterOutputBatch";
  private static final String szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  private static final String szProperties = "ocen.bdi.docum.CenBdiDmtLoadAnalyseImporterOutputBatch.properties";
  private static final String szTempPathProperty = "tempPath";
  public static final String LOGIN = "loginName";
  public static final String PROFILE = "dbProfile";
  public static final String LANGUAGE = "languageCode";
  public static final String COUNTRY = "countryCode";

  private static final long RCP_SERVER_IMPORT_IN = 2319L;
  private static final long RCP_SERVER_IMPORT_OUT = 2320L;

  private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
  private static final String NEWLINE = "\r\n";

  //~ Variables miembro ********************************************************
  private static String szTempPath = null;
  /**
   * These are set per run by dmtLoadAnalyseImporterOutput and read by processDocument, which
   * therefore must not run before it.
   */
  private static int iIndexIDDOCUMENTUM = 0;
  private static int iIndexIDOCEN = 0;
  private static int iIndexFECULTMOD = 0;
  private static String szDateFormat = null;

  //Static Methods
  public static void main(String[] args)
  {
    CenRqHeaderData header = null;

    Date dtProcessDate = null;

    //for parsing the date
    Log logInstance = Log.getInstance();
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss");

    try
    {
      //param number check
      if (args.length == 0)
      {
        logInstance.error("Error : Not enough inputs");
        logInstance.error("Usage : CenBdiDmtLoadAnalyseImporterOutputBatch <Date>");
        logInstance.error("\t\tDate: Date with \"yyyy-MM-dd:HH:mm:ss\" format");
      }
      else
      {
        CenBdiLogMonitor.initExecution("OCENDMTIMP2");
        //obtain the parameters
        dtProcessDate = df.parse(args[0]);

        //initialize general usage objects
        header = fillHeader();

        //se llama al m\u00e9todo que importa los documentos
        logInstance.detail(
          "INICIO IMPORTACION OCEN-DOCUMENTUM - ANALIZAR SALIDA DEL IMPORTADOR DMT.");

        dmtLoadAnalyseImporterOutput(header, dtProcessDate);

        logInstance.detail(
          "FIN IMPORTACION OCEN-DOCUMENTUM - ANALIZAR SALIDA DEL IMPORTADOR DMT.");
        CenBdiLogMonitor.endExecutionOK();
        // se envia un 0 si todo ha ido bien
        System.exit(0);
      }
    }
    catch (Exception e)
    {
      CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
      CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage("Batch Importaci\u00f3n Documentum Fase 2 finalizado con errores", e));
    }
    finally
    {
      //Log messages cleaning
      try
      {
        logInstance.dump();
        freeConn(header);
      }
      catch (Exception e1)
      {
        logInstance.error("Error in finally.");
      }
    }
  }

  /**
   * Proceso principal de importacion de documentos de DMT.
   */
  private static void dmtLoadAnalyseImporterOutput(CenRqHeaderData header,
    Date dtProcessDate) throws CenBusinessRuleException
  {
    Hashtable htErrorsByConfig = null;
    CenBdiExternalServersData extServOpts = null;
    long lIdServImportIn = 0;
    long lIdServImportOut = 0;

    List lstDownFiles = null;
    List lstImportOutputs = null;
    String[] documOutput = null;

    Date dtSearchFromDate = null;

    try
    {
      //Lectura del properties: se obtiene el directorio temporal de trabajo.
      szTempPath = CenFilePropertiesHelper.getProperty(szProperties,
          szTempPathProperty);

      //Lectura de parametros: IDs de los servidor de importacion (entrada y salida).
      lIdServImportIn = Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(header,RCP_SERVER_IMPORT_IN));
      // Both parameters must parse as numbers. A failure ends the run in the generic catch before
      // anything is downloaded.
      lIdServImportOut = Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(header,RCP_SERVER_IMPORT_OUT));

      //Leer configuracion para analizar salida del importador.
      iIndexIDDOCUMENTUM = Integer.parseInt(CenBdiShared.getCteValue("DOC_DmtImporterIndex_ID_DOCUMENTUM"));
      iIndexIDOCEN = Integer.parseInt(CenBdiShared.getCteValue("DOC_DmtImporterIndex_ID_OCEN"));
      iIndexFECULTMOD = Integer.parseInt(CenBdiShared.getCteValue("DOC_DmtImporterIndex_FEC_ULT_MOD"));
      szDateFormat = CenBdiShared.getCteValue("DOC_DmtImporterDateFormat");

      //obtiene la fecha del ultimo proceso ejecutado
      dtSearchFromDate = applyDateOffsets(dtProcessDate);

      //Log init
      htErrorsByConfig = new Hashtable();

      extServOpts = new CenBdiExternalServersData();
      //paso 0: descargar ficheros de salida del importador del servidor.
      lstDownFiles = CenBdiExternalServersHelper.downloadFiles(header,
          lIdServImportOut, szTempPath, extServOpts);
      Log.getInstance().detail("Archivos resultado del importador descargados [" +
        lstDownFiles.size() + "]");

      // lee los ficheros de salida del importador
      lstImportOutputs = readImporterFiles();
      Log.getInstance().detail("Resultados leidos. N\u00ba Registros [" +
        lstImportOutputs.size() + "]");

      // actualiza los documentos de OCEN con el codigo externo del importador
      //y actualiza el log
      Log.getInstance().detail("Buscando archivos actualizados desde [" +
        dtSearchFromDate.toGMTString() + "] ");

      //paso 1: Recorrido y tratamiento de la tabla
      for (int i = 0; i < lstImportOutputs.size(); i++)
      {
        documOutput = (String[]) (String[]) lstImportOutputs.get(i);

        // se analiza la informacion del documento para actualizarlo o no
        processDocument(header, documOutput, dtSearchFromDate, htErrorsByConfig);
      }

      //final paso 1: limpieza del temporal.
      FileUtils.cleanDirectory(new File(szTempPath));
      Log.getInstance().detail("Temporal borrado [" + szTempPath + "]");

      //paso 2: borrado de los directorios del importador en el servidor.
      extServOpts = new CenBdiExternalServersData();
      CenBdiExternalServersHelper.deleteFiles(header,lIdServImportIn,extServOpts);
      Log.getInstance().detail("Directorio de entradas del importador borrado.");

      extServOpts = new CenBdiExternalServersData();
      CenBdiExternalServersHelper.deleteFiles(header,lIdServImportOut,extServOpts);
      Log.getInstance().detail("Directorio de salidas del importador borrado.");

      // se lee la tabla CENBDT_DMT_FILES_IMPORT, -> borrarla, guardar errores importador
      cleanPendingFilesImport(header, htErrorsByConfig);

      //paso 3: publicacion del resultado.
      sendMail(header, dtProcessDate, htErrorsByConfig);
    }
    catch (IOException ioe)
    {
      CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ioe));
      CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("Error al borrar el dicrectorio temporal " +
          szTempPath, ioe),true);
    }
    catch (Exception e)
    {
      CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
      CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("", e),true);
      throw new RuntimeException(e);
    }
  }

  /**
   * Public notification.
   */
  private static void sendMail(CenRqHeaderData header, Date dtProcessDate,
    Hashtable htErrorsByConfig)
  {
    CenbdtDmtLoadBatch pCenbdtDmtLoadBatch = null;
    Enumeration eKeys = null;
    Long lIdLoadBatch = null;
    StringBuffer sbErrors = null;
    String szEmailList = null;

    DateFormat dfFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    CenMailHelper objMail = null;
    String szSubject = null;
    String szMessageHeader = null;
    Object[] args = new Object[]
      {
        dfFormatter.format(dtProcessDate)
      };

    szSubject = header.getErrBundle().getString("MailDmtImpSubject");
    szMessageHeader = ((CenBdiResourceBundle) header.getErrBundle()).getString("MailDmtImpBody",
        args);
    eKeys = htErrorsByConfig.keys();

    while (eKeys.hasMoreElements())
    {
      // Each batch has its own try, so a failure reading one configuration or sending one mail
      // does not stop the rest.
      try
      {
        lIdLoadBatch = (Long) eKeys.nextElement();
        sbErrors = (StringBuffer) htErrorsByConfig.get(lIdLoadBatch);

        if (sbErrors.length() > 0)
        {
          //Se lee la configuracion de carga para obtener los destinatarios
          pCenbdtDmtLoadBatch = CenbdtDmtLoadBatch.read(header.getConn(),
              lIdLoadBatch);

          // A batch id with no configuration row sends nothing and logs nothing.
          if (pCenbdtDmtLoadBatch != null)
          {
            szEmailList = pCenbdtDmtLoadBatch.getEmailList();

            if ((szEmailList == null) || "".equals(szEmailList.trim()))
            {
              Log.getInstance().warning("No existe direcci\u00f3n de correo a la que enviar la notificaci\u00f3n.");
              Log.getInstance().detail(sbErrors.toString());
            }
            else
            {
              objMail = new CenMailHelper(header.getErrBundle());
              // Recipients in the configured list are separated by ';'.
              objMail.setBufTo(szEmailList.split(";"));
              objMail.setSubject(szSubject);
              objMail.setHNomBytesFich(new Hashtable());
              objMail.setText(szMessageHeader + NEWLINE + sbErrors.toString());
              objMail.sendMailAttachment();
              Log.getInstance().detail("Notificacion enviada:" + szEmailList);
            }
          }
        }

        sbErrors = null;
      }
      catch (Exception e)
      {
        CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
        CenBdiLogMonitor.businessError("Error al notificar resultado de la configuraci\u00f3n: " +
          lIdLoadBatch,true);

        if (sbErrors != null)
        {
          Log.getInstance().error("\n" + sbErrors.toString());
        }
      }
    }
  }

  /**
   * Carga la salida del importador en un array con todas las salidas de documentos
   */
  private static List readImporterFiles() throws CenBusinessRuleException
  {
    File tempDir = null;
    File[] importerFiles = null;
    BufferedReader br = null;
    String szLine = null;
    String cteImporterFieldsSeparator = null;
    String[] szFields = null;
    List lstImportOutputs = new ArrayList();

    tempDir = new File(szTempPath);
    // listFiles returns null when szTempPath is not an existing directory, and the loop below
    // needs an array. Every file in the directory is parsed, not only the ones just downloaded.
    importerFiles = tempDir.listFiles();
    cteImporterFieldsSeparator = CenBdiShared.getCteValue("DOC_DmtImporterFieldsSeparator");

    for (int i = 0; i < importerFiles.length; i++)
    {
      try
      {
        Log.getInstance().detail("Leyendo fichero de salida [" +
          importerFiles[i].getName() + "]");
        br = new BufferedReader(new FileReader(importerFiles[i]));

        //se lee una linea por cada salida del importador de documentum.
        while ((szLine = br.readLine()) != null)
        {
          // Only fully empty lines are skipped; a line of blanks is still split and added.
          if (!szLine.equals(""))
          {
            //Se fraccionan la informacion por parametros.
            szFields = String_helper.split(szLine, cteImporterFieldsSeparator.charAt(0));

            //se guarda como array en una lista de arrays (en el orden del txt!)
            lstImportOutputs.add(szFields);
          }
        }
      }
      catch (FileNotFoundException ioe)
      {
        CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ioe));
        CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("El fichero ha sido borrado durante la ejecucion del proceso: " +
            importerFiles[i].getName(), ioe),true);
      }
      catch (IOException ioe)
      {
        CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ioe));
        CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("El fichero al leer el contenido del fichero: " +
            importerFiles[i].getName(), ioe),true);
      }
      finally
      {
        if (br != null)
        {
          try
          {
            br.close();
          }
          catch (IOException ioe)
          {
            // no se puede hacer nada mas al cerrar el fichero
          }

          br = null;
        }
      }
    }

    //se devuelve la lista de arrays (con codExterno y idDocOcen para todas las entradas)
    return lstImportOutputs;
  }

  /**
   * Procesa la salida del importador para un documento.
   */
  private static void processDocument(CenRqHeaderData header,
    String[] documOutput, Date dtSearchFromDate, Hashtable htErrorsByConfig)
    throws CenBusinessRuleException
  {
    CenbdtDmtLoadBatch pCenbdtDmtLoadBatch = null;
    CenbdtDocumentos pCenbdtDocum = null;
    CenbdtDmtFilesImport pCenbdtDmtFilesImport = null;
    List lstCenbdtDmtFilesImport = null;
    CenBdiExternalServersData extServOpts = null;

    DateFormat dfFormatter = null;
    long lIdLoadBatch = 0L;
    String szFileName = null;

    boolean bUpdate = false;
    boolean bDataOK = true;

    String szCodExterno = null;
    long lIdDocum = 0L;

    Date dtFecUltMod = null;

    try
    {
      // This needs szDateFormat and the three index fields loaded by dmtLoadAnalyseImporterOutput
      // first. A row shorter than any used index throws and ends in the catch below, so only that
      // row is skipped.
      dfFormatter = new SimpleDateFormat(szDateFormat);

      // A negative configured index turns off the date filter, and every row is processed.
      if (iIndexFECULTMOD >= 0)
      {
        //si FECULTMOD es >= 0 comprobar que el documento ha sido modificado
        dtFecUltMod = dfFormatter.parse(documOutput[iIndexFECULTMOD]);
        // after() is strict, so a row whose modification date equals the search-from date is
        // ignored.
        bUpdate = dtFecUltMod.after(dtSearchFromDate);
      }
      else
      {
        bUpdate = true;
      }

      if (bUpdate)
      {
        Log.getInstance().detail("Actualizando... " +
          toStringArray(documOutput));

        bDataOK = true;

        //valores obtenidos del array de salida del importador.
        szCodExterno = documOutput[iIndexIDDOCUMENTUM];

        // An empty external code is reported but does not stop the numeric check below, so both
        // problems can be logged for one row.
        if ("".equals(szCodExterno))
        {
          CenBdiLogMonitor.paramError("La cte DOC_DmtImporterIndex_ID_DOCUMENTUM no est\u00e1 bien parametrizada",true);
          bDataOK = false;
        }

        // se comprueba que el IDDOC de OCEN de la salida del importador es num\u00e9rico
        try
        {
          lIdDocum = Long.parseLong(documOutput[iIndexIDOCEN]);
        }
        catch (NumberFormatException e)
        {
          CenBdiLogMonitor.paramError("La cte DOC_DmtImporterIndex_ID_OCEN no est\u00e1 bien parametrizada",true);
          bDataOK = false;
        }

        if (bDataOK)
        {
          // comprobar que el Idtable Ocen existe
          lstCenbdtDmtFilesImport = CenbdtDmtFilesImport.search(header.getConn(),
              "ID_DOCUM = " + lIdDocum, null);

          // si ya existe una entidad previa con ese idDocum
          if (!lstCenbdtDmtFilesImport.isEmpty())
          {
            // obtiene la entidad
            pCenbdtDmtFilesImport = (CenbdtDmtFilesImport) lstCenbdtDmtFilesImport.get(0);
            //se obtiene el batch de importacion
            pCenbdtDmtLoadBatch = CenbdtDmtLoadBatch.read(header.getConn(),
                pCenbdtDmtFilesImport.getIdLoadBatch());
            // The batch id groups this row's errors in the mail.
            lIdLoadBatch = pCenbdtDmtFilesImport.getIdLoadBatch();
            szFileName = pCenbdtDmtFilesImport.getFileName();

            // se obtiene datos del documento OCEN
            pCenbdtDocum = CenbdtDocumentos.read(header.getConn(), lIdDocum);

            //se actualiza con el IDDOCUM del importador
            //levanta error de negocio si el documento ha sido borrado desde Documentum
            if (pCenbdtDocum == null)
            {
              CenBdiLogMonitor.businessError("Ya no existe el documento OCEN " + lIdDocum +
                " al que est\u00e1 asociado el documento DMT " + szCodExterno
                ,true);
            }
            else if (!szCodExterno.equals(pCenbdtDocum.getCodExterno()))
            {
              pCenbdtDocum.setCodExterno(szCodExterno);
              pCenbdtDocum.setDocFlag(true);
              pCenbdtDocum.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
              pCenbdtDocum.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
              pCenbdtDocum.update(header.getConn());
              // Auto-commit is off, so the document update is committed on its own. If the server
              // delete or the row delete below then fails, the document keeps the new external
              // code while the row stays for cleanPendingFilesImport.
              header.getConn().commit();
              Log.getInstance().detail("Actualizado [" + lIdDocum +
                "] con [" + szCodExterno + "]");

              // se borra el fichero importado del servidor y actualiza el log
              extServOpts = new CenBdiExternalServersData();
              // The file is deleted from the batch's own server, under the batch's route after
              // translation.
              extServOpts.setAlternativePath(CenBdiTranslateFilesHelper.getInstance()
                                                                       .translate(
                  pCenbdtDmtLoadBatch.getRuta()));
              CenBdiExternalServersHelper.deleteFile(header,
                  pCenbdtDmtLoadBatch.getIdServidor(), szFileName, extServOpts);

              // The row's stored importer errors go into its batch's mail even though the document
              // was updated.
              addError(htErrorsByConfig, lIdLoadBatch,
                pCenbdtDmtFilesImport.getErrors());

              // se borra de CENBDT_DMT_FILES_IMPORT
              pCenbdtDmtFilesImport.delete(header.getConn());
              header.getConn().commit();
              Log.getInstance().detail("Fichero importado [" + szFileName +
                "] ");
            }
            else // ya se habian actualizado los documentos previamente
            {
              // In this branch the CENBDT_DMT_FILES_IMPORT row is kept, so cleanPendingFilesImport
              // later adds it to the mail as not imported.
              Log.getInstance().detail("El documento [" + lIdDocum +
                "] ya habia sido actualizado con [" + szCodExterno +
                "] previamente.");
            }
          }
          else
          {
            // se obtiene datos del documento OCEN
            pCenbdtDocum = CenbdtDocumentos.read(header.getConn(), lIdDocum);

            //se actualiza con el IDDOCUM del importador
            //levanta error de negocio si el documento ha sido borrado desde Documentum
            if (pCenbdtDocum == null)
            {
              CenBdiLogMonitor.businessError("Ya no existe el documento OCEN " + lIdDocum +
                " al que est\u00e1 asociado el documento DMT " + szCodExterno
                );
            }
            else if (!szCodExterno.equals(pCenbdtDocum.getCodExterno()))
            {
              pCenbdtDocum.setCodExterno(szCodExterno);
              pCenbdtDocum.setDocFlag(true);
              pCenbdtDocum.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
              pCenbdtDocum.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
              pCenbdtDocum.update(header.getConn());
              header.getConn().commit();
              Log.getInstance().detail("Actualizado [" + lIdDocum +
                "] con [" + szCodExterno + "]");
            }
          }
        }
      }
      else
      {
        Log.getInstance().detail("Ignorando... " + toStringArray(documOutput));
      }
    }
    catch (Exception e)
    {
      CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
      CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("",e),true);
    }
  }

  /**
   * Borra las entradas de la tabla de import Oracle CENBDT_DMT_FILES_IMPORT.
   */
  private static void cleanPendingFilesImport(CenRqHeaderData header, Hashtable htErrorsByConfig)
    throws SQLException, GcgcCorruptedRegisterException
  {
    List lstCenbdtDmtFilesImport = null;
    CenbdtDmtFilesImport pCenbdtDmtFilesImport = null;

    long lIdLoadBatch = 0L;
    String szFileName = null;
    String szError = null;

    lstCenbdtDmtFilesImport = CenbdtDmtFilesImport.search(header.getConn(),
        null, null);

    for (int i = 0; i < lstCenbdtDmtFilesImport.size(); i++)
    {
      try
      {
        pCenbdtDmtFilesImport = (CenbdtDmtFilesImport) lstCenbdtDmtFilesImport.get(i);

        //obtiene el idLoadBatch de la tabla para agrupar los errores.
        lIdLoadBatch = pCenbdtDmtFilesImport.getIdLoadBatch();
        addError(htErrorsByConfig, lIdLoadBatch,
          pCenbdtDmtFilesImport.getErrors());
        szFileName = pCenbdtDmtFilesImport.getFileName();

        // Every leftover row gets this line after its own stored errors, even when getErrors
        // returns nothing.
        szError = "El documento " + szFileName +
          " no se ha importado correctamente.";
        addError(htErrorsByConfig, lIdLoadBatch, szError);

        // Each leftover row is deleted and committed on its own. A failing row is logged and the
        // loop moves on.
        pCenbdtDmtFilesImport.delete(header.getConn());
        header.getConn().commit();
      }
      catch (Exception e)
      {
        CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
        CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("",e),true);
      }
    }

    // The count is the number of rows found, including any whose deletion failed.
    Log.getInstance().detail("Tabla temporal borrada. " + "N\u00ba Registros [" +
      lstCenbdtDmtFilesImport.size() + "]");
  }

  /**
   * Agrega un error al mensaje de notificacion de errores.
   */
  private static void addError(Hashtable htErrorsByConfig, long idLoadBatch,
    String szError)
  {
    StringBuffer sbErrors = null;

    // Null or empty messages are dropped, so a stored buffer is never empty.
    if ((htErrorsByConfig != null) && (szError != null) &&
        !"".equals(szError))
    {
      sbErrors = (StringBuffer) htErrorsByConfig.get(new Long(idLoadBatch));

      if (sbErrors == null)
      {
        sbErrors = new StringBuffer();
      }

      sbErrors.append(szError);

      // Each message ends with exactly one CRLF. For example, "a" then "b\r\n" leave "a\r\nb\r\n".
      if (!szError.endsWith(NEWLINE))
      {
        sbErrors.append(NEWLINE);
      }

      // Putting the same buffer back under the same key means the first message creates the entry
      // and later ones append to it.
      htErrorsByConfig.put(new Long(idLoadBatch), sbErrors);
    }
  }

  /**
   * Mueve la fecha segun los valores indicados.
   */
  private static Date applyDateOffsets(Date dtProcessDate)
  {
    int[] iDateOffsets = getDateOffsets();

    // The four offsets fill the first four fields of moveDate; the last two are always 0.
    return CenBdiDateFunctionsHelper.moveDate(
      dtProcessDate,
      iDateOffsets[0], iDateOffsets[1], iDateOffsets[2], iDateOffsets[3], 0,
      0);
  }

  /**
   * Obtiene el offset a aplicar a la fecha.
   */
  private static int[] getDateOffsets()
  {
    String cteDateOffsets = null;
    String[] szDateOffsets = new String[4];
    // These defaults apply when the constant is absent or empty; only the third offset is -1. The
    // constant must hold four integers separated by single spaces. They are parsed in order, so on
    // a bad or missing value the earlier ones keep their parsed values and the rest their
    // defaults. For example, "0 0 -2" gives {0, 0, -2, 0}, and a double space yields an empty
    // field that fails to parse.
    int[] iDateOffsets = new int[] { 0, 0, -1, 0 };

    try
    {
      cteDateOffsets = CenBdiShared.getCteValueWithOutException("DOC_DmtImporterDateOffset");

      if ((cteDateOffsets != null) && !"".equals(cteDateOffsets))
      {
        szDateOffsets = cteDateOffsets.trim().split(" ");
        iDateOffsets[0] = Integer.parseInt(szDateOffsets[0]);
        iDateOffsets[1] = Integer.parseInt(szDateOffsets[1]);
        iDateOffsets[2] = Integer.parseInt(szDateOffsets[2]);
        iDateOffsets[3] = Integer.parseInt(szDateOffsets[3]);
      }
    }
    catch (Exception e)
    {
      CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
      CenBdiLogMonitor.paramError("Offsets mal definidos: " + cteDateOffsets
        ,true);
    }

    return iDateOffsets;
  }

  /**
   * Inicializa todos los objetos generales necesarios para este proceso.
   */
  private static CenRqHeaderData fillHeader() throws CenBusinessRuleException
  {
    //genera la connexion a demanda
    Pool dbPool = null;
    String db = null;
    Connection conn = null;
    List lstUser = null;
    long lUserId = 0;
    String szLogin = null;
    String szLanguage = null;
    String szCountry = null;

    CenRqHeaderData header = new CenRqHeaderData();

    //obtiene el idioma y el pais en el properties
    szLanguage = CenFilePropertiesHelper.getProperty(szProperties, LANGUAGE);
    szCountry = CenFilePropertiesHelper.getProperty(szProperties, COUNTRY);
    header.setLanguage(new Language(szLanguage));
    header.setCountry(new Country(szCountry));

    header.setErrBundle(ResourceBundle.getBundle(szBundleClassName,
        new Locale(szLanguage, szCountry)));

    db = CenFilePropertiesHelper.getProfileNameBDI(header.getErrBundle());
    dbPool = Pool.getInstance();
    conn = dbPool.getConnection(db,szClassName);
  
    try
    {
      // With auto-commit off, every change in this run needs an explicit commit. freeConn returns
      // the connection without committing.
      conn.setAutoCommit(false);
    }
    catch (SQLException e)
    {
      throw Exception_helper.convertToCenBusinessRuleException(e,
        -100, CEN_ERR_OPERATING_DB,
        ((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_OPERATING_DB));
    }

    header.setConn(conn);

    //obtiene el idusuario de la base de datos
    szLogin = CenFilePropertiesHelper.getProperty(szProperties, LOGIN);

    try
    {
      // If the login is not found or the lookup fails, the user id stays 0. That 0 is then written
      // as the updating user on each changed document.
      lstUser = GcssUser.search(conn, "LOGIN_NAME = '" + szLogin + "'", "");

      if (!lstUser.isEmpty())
      {
        lUserId = ((GcssUser) lstUser.get(0)).getUserId();
      }
    }
    catch (SQLException sqle)
    {
      Log.getInstance().error("User not found");
    }

    //se crea el usuario con el idusuario y el login obtenidos
    User user = new User();
    user.setId(lUserId);
    user.setName(szLogin);

    header.setUser(user);

    return header;
  }

  /**
   * Libera la conexion a base de datos.
   */
  private static void freeConn(CenRqHeaderData header)
    throws CenBusinessRuleException
  {
    Pool dbPool = null;
    String db = null;

    // header is null when the run failed before fillHeader returned, and then nothing is released.
    if ((header != null) && (header.getConn() != null))
    {
      db = CenFilePropertiesHelper.getProfileNameBDI(header.getErrBundle());
      dbPool = Pool.getInstance();
      dbPool.freeConnection(db,szClassName,header.getConn());
    }
  }

  /**
   * Muestra un array de strings.
   */
  public static String toStringArray(String[] data)
  {
    StringBuffer sb = new StringBuffer();

    // For example, {"a","b"} gives "[a][b]" and an empty array gives "".
    for (int i = 0; i < data.length; i++)
    {
      sb.append('[');
      sb.append(data[i]);
      sb.append(']');
    }

    return sb.toString();
  }
}
