package com.cydenex.ocen.combustibles.domain.pet_comb.report;

import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcrs.ConfigurationManager;
import isf.util.StringHelper;
import isf.util.log.Log;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Reporte de nominaci???n en formato de texto, generado a partir de un template.
 */

public class CenCmbNominationReportNacTxtNom {
    /** logueador */
    private Log log = Log.getInstance ();

    /** bundle  con los mensajes de error */
    private ResourceBundle _errorBundle = null;
    /**
     * Petici???n de combustible que se reportar???.
     */
    private CencmbPeticionesComb _cencmbPeticionesComb = null;
    /**
     * Observaciones.
     */
    private String _sObservaciones = null;

    /**
     * Requisici???n de la petici???n.
     */
    private CenRqHeaderData _rqHeader = null;


    /**
     * c???digo del campo <code>cantidad</code> en el template.
     */
    private  static final String _FIELD_QUANTITY = "<cantidad>";

    /**
     * c???digo del campo <code>dia</code> en el template.
     */
    private  static final String _FIELD_DATE = "<dia>";

    /**
     * c???digo del campo <code>observaciones</code> en el template.
     */
    private  static final String _FIELD_OBSERVATIONS = "<observaciones>";

    /**
     * c???digo del campo <code>remitente</code> en el template.
     */
    private  static final String _FIELD_SENDER = "<remitente>";

  /**
   * Formato de fecha.
      */
  private static final String _DATE_FORMAT_PATTERN = "d 'de' MMMM 'de' yyyy";

  /**
   * Key que apunta al error x no poder leer el template.
      */
  private  static final String _KEY_ERR_FILE_READ = "errFileRead";


  /**
   * key que apunta al error de generar el reporte
    */
  private  static final String _KEY_ERR_IO_STREAM =  "IOErrorStream";

  /**
   *  Nombre del reporte.
   */
  private  static final String _NOMINATION_REPORT_NAME = "Nomination Confirmation CCC Naco Nogales";

  /**
   * init report
   *
   * @param   rqHeader datos de la petici???n
   * @param cencmbPeticionesComb petici???n de combustible
   * @param sObservaciones observaciones para el reporte
   * @param  errorBundle mensajes de  error
   */
  protected CenCmbNominationReportNacTxtNom(
          final CenRqHeaderData rqHeader,
          final CencmbPeticionesComb cencmbPeticionesComb,
          final String sObservaciones,
          final ResourceBundle errorBundle)
  {
    // The constructor only keeps references. Nothing is read or formatted until getReportName or
    // getEmailBodyText is called.
    this._rqHeader = rqHeader;
    this._cencmbPeticionesComb = cencmbPeticionesComb;
    this._sObservaciones = sObservaciones;
    this._errorBundle = errorBundle;
  }



  /**
   * Obtiene el nombre del reporte.
   *
   * @return nombre del reporte
   */
  protected String getReportName()   {
      // Month names follow the error bundle's locale. The pattern prints the day unpadded and the
      // full month name, so the name is the fixed prefix, a space, then e.g. "5 de <month> de
      // <year>".
      Locale locale = this._errorBundle.getLocale ();
      SimpleDateFormat dateFormat = new SimpleDateFormat (_DATE_FORMAT_PATTERN, locale);
      return _NOMINATION_REPORT_NAME + " " + dateFormat.format (this._cencmbPeticionesComb.getFecInicio ());
  }


   /**
    * obtiene la extensi???n de  archivo.
    *
    * @return extensi???n de archivo
    */
  protected String getFileExtension()   {
      return ".txt";
  }


  /**
   * Obtiene el texto del email.
   *
   * @return Devuelve el contenido del template con los campos reemplazados
   *
   * @throws CenBusinessRuleException Se produce un error al obtener el texto del email.
    */
  protected String getEmailBodyText () throws CenBusinessRuleException  {
      String sBodyText = "";
      char[] cBodyText = null;
      File templateFile = null;

      this.log.trace ("BEGIN getEmailBodyText");
      try {
          // leer el template (report)
          templateFile = getTemplate ();

          // The char buffer is sized from the file length in bytes. FileReader decodes with the
          // platform default charset.
          cBodyText = new char [ (int) templateFile.length ()];
          int nRead = 0;

          // try-with-resources closes the reader even when read fails.
          try (FileReader reader = new FileReader (templateFile)) {
              int n;
              while (nRead < cBodyText.length
                      && (n = reader.read (cBodyText, nRead, cBodyText.length - nRead)) != -1) {
                  nRead += n;
              }
          }
          // Placeholders are filled in order: <cantidad>, <dia>, <observaciones>, <remitente>.
          // Quantity uses Double.toString, so 1500 prints as "1500.0" and 10000000 as "1.0E7".
          sBodyText = new String (cBodyText, 0, nRead);

          // cantidad
          sBodyText = StringHelper.replaceString (
                  sBodyText,
                  _FIELD_QUANTITY,
                  Double.toString (   this._cencmbPeticionesComb.getCantidadTotal ()));

          // dia
          Locale locale = this._errorBundle.getLocale ();

          // <dia> uses the same pattern and locale as getReportName, so the body and the name show
          // the same start date text.
          SimpleDateFormat dateFormat = new SimpleDateFormat (_DATE_FORMAT_PATTERN, locale);

          sBodyText = StringHelper.replaceString (
                  sBodyText,
                  _FIELD_DATE,
                  dateFormat.format (this._cencmbPeticionesComb.getFecInicio ()));

          // observaciones
          String sAux = null;

          // Null observations become an empty string, so the placeholder is cleared rather than
          // filled with null.
          if (this._sObservaciones != null ) {
              sAux = this._sObservaciones;
          }  else  {
              sAux = "";
          }
          sBodyText = StringHelper.replaceString (sBodyText, _FIELD_OBSERVATIONS, sAux);

          // remitente
          sBodyText = StringHelper.replaceString (
                  sBodyText,
                  _FIELD_SENDER,
                  this._rqHeader.getUser().getName());

      } catch (IOException e) {
          // Only IOException is converted here, to code -100 with key IOErrorStream. A
          // CenBusinessRuleException from getTemplate passes through unchanged.
          this.log.error (e.getMessage ());
          e.printStackTrace ();
          String MESSAGE = this._errorBundle.getString (_KEY_ERR_IO_STREAM);
          throw Exception_helper.convertToCenBusinessRuleException (
              e,
              -100,
              _KEY_ERR_IO_STREAM,
              MESSAGE);
      }
      this.log.trace ("END getEmailBodyText");
      return sBodyText;
  }


  /**
   * Escribe el archivo para el reporte en un stream de salida.
   *
   * @param out stream de salida
   *
   * @return tabla vac???a
   *
   * @throws CenBusinessRuleException Se produce un error al formatear
   */
  protected Hashtable writeReport (final OutputStream out)
          throws CenBusinessRuleException      {
	  	  this.log.trace ("BEGIN writeReport");
	  	  // The file holds exactly the email body text. getBytes encodes with the platform default
	  	  // charset.
	  	  String sReport = getEmailBodyText();
          try   {
              out.write (sReport.getBytes());
          }   catch (IOException e)   {
          	  this.log.error (e.getMessage ());
              e.printStackTrace ();
              String MESSAGE = this._errorBundle.getString (_KEY_ERR_IO_STREAM);
              throw Exception_helper.convertToCenBusinessRuleException (
                  e,
                  -100,
                  _KEY_ERR_IO_STREAM,
                  MESSAGE);
          }
          this.log.trace ("END writeReport");
          // The method always returns a new, empty table.
          return new Hashtable();
  }



/**
 * Obtiene el fichero que contiene el texto del mail.
 *
 * @return Fichero que contiene el template del mail.
 *
 * @throws CenBusinessRuleException Se produce un error al formatear el archivo
 */
private File getTemplate() throws CenBusinessRuleException {
    File fileTemplate = null;
    String strFileName = null;
    String strPath = null;

    this.log.trace ("BEGIN getTemplate");

    // The template name is the fully qualified runtime class name plus ".txt", so a subclass would
    // look for a file under its own name.
    try {
        // Se obtienen los valores de configuraci???n
        strFileName = getClass().getName() + ".txt";
        // Only the path part of the reports URL is used as a local directory. The file's existence
        // is not checked here.
        strPath = CenCmbNominationReportInterface.toLocalPath(ConfigurationManager.getInstance().getReportsURL());

        // Se devuelve el fichero con el nombre solicitado
        fileTemplate = new File(strPath, strFileName);
    } catch (MalformedURLException e) {
        // A malformed configured URL becomes code -100 with key errFileRead, and the message is
        // formatted with the template file name.
        this.log.error (e.getMessage ());
        e.printStackTrace ();
        String MESSAGE = String_helper.format (
            this._errorBundle.getString (_KEY_ERR_FILE_READ),
            strFileName);
        throw Exception_helper.convertToCenBusinessRuleException (
            e,
            -100,
            _KEY_ERR_FILE_READ,
            MESSAGE);
    }
    this.log.trace ("END getTemplate");

    return fileTemplate;
}

}
