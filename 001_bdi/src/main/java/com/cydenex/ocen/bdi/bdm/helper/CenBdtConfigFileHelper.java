/*
 * Holds the settings of one generated indicator file, copied from a CenbdtConfigFicheros record,
 * and turns a list of CenBdtOperationalIndicatorData items into the file's text. The constructor
 * fills the fields, skips null columns and passes the route, machine name, user and password
 * through CenBdiTranslateFilesHelper. generateFile reads the file's field definitions through the
 * request header's connection and writes one line per indicator. It asks getValorCampoFichero to
 * format each field as STRING, DATE or NUMBER, using the separators held here. A configuration or
 * formatting problem ends the whole generation with a CenBusinessRuleException.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigCamposFicheros;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigFicheros;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * <p>Description: Clase que almacena la configuraci&oacute;n de una fichero a generar con indicadores operativos BDT</p>
 */

public class CenBdtConfigFileHelper {

  /**
   * Each setting starts as an empty string, zero or false, and keeps that default when the
   * constructor gets a null record or the matching column is null; the empty-string defaults
   * matter because the NUMBER formatting tests the separators against "".
   */
  private long lIdFichero = 0;
  private String sCodeFichero = "";
  private String sNombreFichero = "";
  private String sExtension = "";
  private boolean bEnvioFtp = false;
  private String sRuta = "";
  private String sNombreMaquina = "";
  private long lPuerto = 0;
  private String sUsuarioAcceso = "";
  private String sPasswordAcceso = "";
  /**
   * Expected number of fields in a line; generateFile requires the rows it fetches to number
   * exactly one less than this value.
   */
  private long lNumCampos = 0;
  /**
   * Written whole after the leading name column and after every field value, so each line also
   * ends with it.
   */
  private String sSeparadorCampos = "";
  /**
   * Only the first character of this and of the decimal separator is used, and only when the
   * string is not empty; otherwise the default locale's symbol stays.
   */
  private String sSeparadorGrupos = "";
  private String sSeparadorDecimales = "";
  private String sPeriodicidad = "";
  private String sFechaEnvio = "";
  private boolean bBorrarFicheroOriginal = false;
  private boolean bRenombrarFicheroOriginal = false;
  private String sPrefijoRenombrar = "";
  private String sSufijoRenombrar = "";

  /**
   * Prefix that tags every error text below with this class's name.
   */
  private static final String CLASS_NAME = "CenBdtConfigFileHelper. ";
  private static final String TIPO_CAMPO_STRING = "STRING";
  private static final String TIPO_CAMPO_DATE = "DATE";
  private static final String TIPO_CAMPO_NUMBER = "NUMBER";
  /**
   * Code passed with every CenBusinessRuleException thrown here; the texts below are what tell the
   * failures apart.
   */
  private static final String codErrorGenerico = "ErrorWhileExecutingMethod";
  private static final String ERR_CAMPOS_NO_CONFIGURADOS = CLASS_NAME + "ErrorInGeneratingFile: There are no fields configured to generate the file";
  private static final String ERR_CAMPO_FECHA_MAL_DEFINIDO = CLASS_NAME + "ErrorInGeneratingFile: Wrong DATE field type defined in BD";
  private static final String ERR_CAMPO_NUMERICO_MAL_DEFINIDO = CLASS_NAME + "ErrorInGeneratingFile: Wrong NUMBER field type defined in BD";
  private static final String ERR_CAMPO_MAL_DEFINIDO = CLASS_NAME + "ErrorInGeneratingFile: Bad definition field in DB";
  private static final String ERR_LONGITUD_CAMPO = CLASS_NAME + "ErrorInGeneratingFile: Error in the length of the field";
  private static final String ERR_FORMATO_CAMPO_NUMBER = CLASS_NAME + "ErrorInGeneratingFile: Error in field format type NUMBER";
  /**
   * Placed between lines only, never after the last one.
   */
  private static final String SALTO_LINEA = "\n";

  /**
   * Compared literally to a DATE field's format to pick getValorFormatoDateEspecial; it is never
   * handed to SimpleDateFormat itself.
   */
  private static final String FORMATO_DATE_ESPECIAL = "MMMYYYY";

  //**********************************************************************************************************************************
  public long getlIdFichero() {
    return lIdFichero;
  }

  public void setlIdFichero(long lIdFichero) {
    this.lIdFichero = lIdFichero;
  }

  //**********************************************************************************************************************************
  /**
   * @return String
   */
  public String getsCodeFichero() {
    return sCodeFichero;
  }
  /**
   * @param sCodeFichero The sCodeFichero to set.
   */
  public void setsCodeFichero(String sCodeFichero) {
    this.sCodeFichero = sCodeFichero;
  }

  //**********************************************************************************************************************************
  public String getsNombreFichero() {
    return sNombreFichero;
  }

  public void setsNombreFichero(String sNombreFichero) {
    this.sNombreFichero = sNombreFichero;
  }

  //**********************************************************************************************************************************
  public String getsExtension() {
    return sExtension;
  }

  public void setsExtension(String sExtension) {
    this.sExtension = sExtension;
  }

  //**********************************************************************************************************************************
  public boolean isbEnvioFtp() {
    return bEnvioFtp;
  }

  public void setbEnvioFtp(boolean bEnvioFtp) {
    this.bEnvioFtp = bEnvioFtp;
  }

  //**********************************************************************************************************************************
  public String getsRuta() {
    return sRuta;
  }

  public void setsRuta(String sRuta) {
    this.sRuta = sRuta;
  }

  //**********************************************************************************************************************************
  public String getsNombreMaquina() {
    return sNombreMaquina;
  }

  public void setsNombreMaquina(String sNombreMaquina) {
    this.sNombreMaquina = sNombreMaquina;
  }

  //**********************************************************************************************************************************
  /**
   * @return long
   */
  public long getlPuerto() {
    return lPuerto;
  }
  /**
   * @param lPuerto The lPuerto to set.
   */
  public void setlPuerto(long lPuerto) {
    this.lPuerto = lPuerto;
  }

  //**********************************************************************************************************************************
  public String getsUsuarioAcceso() {
    return sUsuarioAcceso;
  }

  public void setsUsuarioAcceso(String sUsuarioAcceso) {
    this.sUsuarioAcceso = sUsuarioAcceso;
  }

  //**********************************************************************************************************************************
  public String getsPasswordAcceso() {
    return sPasswordAcceso;
  }

  public void setsPasswordAcceso(String sPasswordAcceso) {
    this.sPasswordAcceso = sPasswordAcceso;
  }

  //**********************************************************************************************************************************
  public long getlNumCampos() {
    return lNumCampos;
  }

  public void setlNumCampos(long lNumCampos) {
    this.lNumCampos = lNumCampos;
  }

  //**********************************************************************************************************************************
  public String getsSeparadorCampos() {
    return sSeparadorCampos;
  }

  public void setsSeparadorCampos(String sSeparadorCampos) {
    this.sSeparadorCampos = sSeparadorCampos;
  }

  //**********************************************************************************************************************************
  public String getsSeparadorGrupos() {
    return sSeparadorGrupos;
  }

  public void setsSeparadorGrupos(String sSeparadorGrupos) {
    this.sSeparadorGrupos = sSeparadorGrupos;
  }

  //**********************************************************************************************************************************
  public String getsSeparadorDecimales() {
    return sSeparadorDecimales;
  }

  public void setsSeparadorDecimales(String sSeparadorDecimales) {
    this.sSeparadorDecimales = sSeparadorDecimales;
  }

  //**********************************************************************************************************************************
  public String getsPeriodicidad() {
    return sPeriodicidad;
  }

  public void setsPeriodicidad(String sPeriodicidad) {
    this.sPeriodicidad = sPeriodicidad;
  }

  //**********************************************************************************************************************************
  public String getsFechaEnvio() {
    return sFechaEnvio;
  }

  public void setsFechaEnvio(String sFechaEnvio) {
    this.sFechaEnvio = sFechaEnvio;
  }

  //**********************************************************************************************************************************
  public boolean isbBorrarFicheroOriginal() {
    return bBorrarFicheroOriginal;
  }

  public void setbBorrarFicheroOriginal(boolean bBorrarFicheroOriginal) {
    this.bBorrarFicheroOriginal = bBorrarFicheroOriginal;
  }

  //**********************************************************************************************************************************
  public boolean isbRenombrarFicheroOriginal() {
    return bRenombrarFicheroOriginal;
  }

  public void setbRenombrarFicheroOriginal(boolean bRenombrarFicheroOriginal) {
    this.bRenombrarFicheroOriginal = bRenombrarFicheroOriginal;
  }

  //**********************************************************************************************************************************
  public String getsPrefijoRenombrar() {
    return sPrefijoRenombrar;
  }

  public void setsPrefijoRenombrar(String sPrefijoRenombrar) {
    this.sPrefijoRenombrar = sPrefijoRenombrar;
  }

  //**********************************************************************************************************************************
  public String getsSufijoRenombrar() {
    return sSufijoRenombrar;
  }

  public void setsSufijoRenombrar(String sSufijoRenombrar) {
    this.sSufijoRenombrar = sSufijoRenombrar;
  }

  //**********************************************************************************************************************************
	public CenBdtConfigFileHelper( CenbdtConfigFicheros refFichero )
	{
      // A null record leaves every field at its default instead of failing.
      if ( refFichero != null ) {
          lIdFichero = refFichero.getIdFichero();
          sCodeFichero = refFichero.getCodeFichero();
          sNombreFichero = refFichero.getNombreFichero();
          sExtension = refFichero.getExtension();

          // Each nullable column is checked before it is read, so a null column keeps the default
          // rather than overwriting it.
          if ( !refFichero.isNullEnvioFtp() ) {
            bEnvioFtp = refFichero.getEnvioFtp();
          }

          if ( !refFichero.isNullRuta() ) {
              // Route, machine name, user and password are stored after translation by the
              // instance from CenBdiTranslateFilesHelper.getInstance(), not as read from the
              // record; the other values are copied as they are.
              sRuta = CenBdiTranslateFilesHelper.getInstance().translate( refFichero.getRuta() );
          }

          if ( !refFichero.isNullNombreMaquina() ) {
              sNombreMaquina = CenBdiTranslateFilesHelper.getInstance().translate( refFichero.getNombreMaquina() );
          }

          if ( !refFichero.isNullPuertoFtp() ) {
            lPuerto = refFichero.getPuertoFtp();
          }

          if ( !refFichero.isNullUsuarioAcceso() ) {
              sUsuarioAcceso = CenBdiTranslateFilesHelper.getInstance().translate( refFichero.getUsuarioAcceso() );
          }

          if ( !refFichero.isNullPasswordAcceso() ) {
              sPasswordAcceso = CenBdiTranslateFilesHelper.getInstance().translate( refFichero.getPasswordAcceso() );
          }

          if ( !refFichero.isNullNumCampos() ) {
            lNumCampos = refFichero.getNumCampos();
          }

          if ( !refFichero.isNullSeparadorCampos() ) {
            sSeparadorCampos = refFichero.getSeparadorCampos();
          }

          if ( !refFichero.isNullSeparadorGrupos() ) {
            sSeparadorGrupos = refFichero.getSeparadorGrupos();
          }

          if ( !refFichero.isNullSeparadorDecimales() ) {
            sSeparadorDecimales = refFichero.getSeparadorDecimales();
          }

          if ( !refFichero.isNullPeriodicidad() ) {
            sPeriodicidad = refFichero.getPeriodicidad();
          }

          if ( !refFichero.isNullFechaEnvio() ) {
            sFechaEnvio = refFichero.getFechaEnvio();
          }

          if ( !refFichero.isNullBorrarFicheroOriginal() ) {
            bBorrarFicheroOriginal = refFichero.getBorrarFicheroOriginal();
          }

          if ( !refFichero.isNullRenombrarFicheroOriginal() ) {
            bRenombrarFicheroOriginal = refFichero.getRenombrarFicheroOriginal();
          }

          if ( !refFichero.isNullPrefijoRenombrar() ) {
            sPrefijoRenombrar = refFichero.getPrefijoRenombrar();
          }

          if ( !refFichero.isNullSufijoRenombrar() ) {
            sSufijoRenombrar = refFichero.getSufijoRenombrar();
          }
      }
	}

  //**********************************************************************************************************************************
  /**
  * <p>Description: Metodo que genera un fichero con las propiedades asociadas a un indicador operativo BDT
  * @param rqHeader Cabecera de la peticion
  * @param lstOperationalIndicators Lista de indicadores operativos, que contiene los valores a insertar en el fichero
  * @return StringBuffer con el texto del fichero
  */
  public StringBuffer generateFile( CenRqHeaderData rqHeader, ArrayList lstOperationalIndicators )
  throws CenBusinessRuleException
  {
    // Never changes, so every line starts with the file name followed by "_1".
    int iNumFichero = 1;
    StringBuffer sTextFile = null;
    String sValor = "";
    ArrayList lstCampos = null;
    CenbdtConfigCamposFicheros campo = null;
    // Rows with ORDEN 1 are left out; the rest come in ascending ORDEN, which is the order their
    // values are written in each line.
    String sWhere = "ID_FICHERO = " + lIdFichero + " AND ORDEN > 1";
    String sOrder = "ORDEN ASC";

    //Obtenemos los campos del fichero
    try {
        // The search result is copied into a new ArrayList so it can be read by index; a
        // SQLException from this query is reported below with the same no-fields error text.
        lstCampos = new ArrayList(CenbdtConfigCamposFicheros.search(rqHeader.getConn(),
                                                                    sWhere,
                                                                    sOrder));
        // No definitions at all means nothing could be written, so generation stops before
        // building any text.
        if ( lstCampos.isEmpty() )
        {
            //No hay campos configurados para generar el fichero, desechamos la operación
            throw new CenBusinessRuleException (-100, codErrorGenerico, ERR_CAMPOS_NO_CONFIGURADOS);
        }
        // Example: lNumCampos 5 needs exactly 4 fetched rows; 3 or 5 rows stop generation with the
        // same error as an empty result.
        if ( lstCampos.size() != (lNumCampos-1) )
        {
            //El número de campos configurados no concuerda con los asociados en la tabla de campos de fichero
            throw new CenBusinessRuleException (-100, codErrorGenerico, ERR_CAMPOS_NO_CONFIGURADOS);
        }

        //Creamos el string buffer
        sTextFile = new StringBuffer();

        //Tendremos una línea por cada indicador operativo
        int iNumIndicadores = lstOperationalIndicators.size();
        // An empty indicator list passes the checks above and returns an empty buffer; a null list
        // has already thrown NullPointerException when its size was taken, and that is not caught.
        for ( int iIndicador = 0; iIndicador < iNumIndicadores; ++iIndicador )
        {
            // Every element must be a CenBdtOperationalIndicatorData; any other type throws
            // ClassCastException, which is not converted into a business error.
            CenBdtOperationalIndicatorData indicador = (CenBdtOperationalIndicatorData)lstOperationalIndicators.get(iIndicador);

            //Sacamos el nombre del fichero,_,numero de fichero
            sTextFile.append(sNombreFichero);
            // With name "IND" and field separator ";", each line begins "IND_1;".
            sTextFile.append("_" + iNumFichero);

            //Añadimos un separador de campos
            sTextFile.append(sSeparadorCampos);

            // son por orden no hace falta comprobar campos
            for ( int iCampo = 0; iCampo < lstCampos.size(); ++iCampo )
            {
                // Fields are written by list position, relying on the ORDEN sort; a null entry is
                // skipped with no value and no separator, which moves the later columns one place
                // left.
                campo = (CenbdtConfigCamposFicheros)lstCampos.get(iCampo);
                if ( campo != null )
                {
                    //Obtenemos el nombre del campo
                    String sNombreCampo = campo.getNombreCampo();
                    //Recuperamos el valor del campo en el indicador operativo
                    Object oValorCampo = indicador.getValorCampo(sNombreCampo);
                    //Lo formateamos como String
                    sValor = getValorCampoFichero(oValorCampo, campo);
                    // Each value is followed by a separator, so a line with values A and B under
                    // ";" reads "IND_1;A;B;".
                    sTextFile.append(sValor);
                    //Añadimos un separador de campos
                    sTextFile.append(sSeparadorCampos);
                }
            }

            //Mientras no sea el último indicador añadimos un salto de línea
            if ( iIndicador < (iNumIndicadores -1) )
                sTextFile.append(SALTO_LINEA);
        }
    }
    catch ( SQLException sqle )
    {
        // Database failures reuse the no-fields error text, so that message alone cannot tell a
        // query error from missing configuration.
        throw new CenBusinessRuleException (-100, codErrorGenerico, ERR_CAMPOS_NO_CONFIGURADOS);
    }

    // Only reached when every check passed; failures leave through the throws above, never as a
    // null return.
    return sTextFile;
  }

  //**********************************************************************************************************************************
  /**
  * <p>Description: Obtiene el valor de un campo en el formato indicado por su configuración
  * @param oValorCampo Valor a introducir en el fichero
  * @param campo Configuración del campo
  * @return String con el valor formateado
  */
  private String getValorCampoFichero(Object oValorCampo, CenbdtConfigCamposFicheros campo)
  throws CenBusinessRuleException
  {
    String sValor = "";
    // The type is compared case-sensitively to STRING, DATE and NUMBER; any other text, lower case
    // included, ends in the bad-definition error, and a null type throws NullPointerException.
    String sTipoCampo = campo.getTipoCampo();

    if ( sTipoCampo.equals(TIPO_CAMPO_STRING) )
    {
        long lLongitud = campo.getLongitud();

        //Cast del object pasado a string
        String sValorAux = (String)oValorCampo.toString();

        // The value's toString length may not exceed the configured length: with 5, "ABCDE" is
        // kept and "ABCDEF" is rejected. Nothing is padded, and a null value throws
        // NullPointerException outside any catch.
        if ( sValorAux.length() > lLongitud )
            throw new CenBusinessRuleException (-100, codErrorGenerico, ERR_LONGITUD_CAMPO);
        else
            sValor = sValorAux;
    }
    else if ( sTipoCampo.equals(TIPO_CAMPO_DATE) )
    {
        //Valor en formato fecha
        try
        {
            //Obtenemos el formato a aplicar al Valor
            String sFormato = campo.getFormato();
            // An empty format is thrown as a plain Exception so the catch below reports it as the
            // DATE definition error; a null format fails here with NullPointerException and ends
            // the same way.
            if ( sFormato.equals("") )
            {
                throw new Exception(ERR_CAMPO_FECHA_MAL_DEFINIDO);
            }

            //Hay un formato de fecha especial
            if ( sFormato.equals(FORMATO_DATE_ESPECIAL) )
                sValor = getValorFormatoDateEspecial(oValorCampo);
            else
            {
                //Formato -> ejemplo: "dd-MMM-yy"
                SimpleDateFormat dFormato = new SimpleDateFormat(sFormato);
                // SimpleDateFormat.format accepts a Date or a Number; any other value, or an
                // invalid pattern when the formatter is built, raises IllegalArgumentException,
                // which the catch turns into the DATE definition error.
                sValor = dFormato.format(oValorCampo);
            }
        }
        catch (Exception e)
        {
            // Every failure in this branch, including a special-format value that is not a Date,
            // is reported with the same DATE error text.
            throw new CenBusinessRuleException (-100, codErrorGenerico, ERR_CAMPO_FECHA_MAL_DEFINIDO);
        }
    }
    else if ( sTipoCampo.equals(TIPO_CAMPO_NUMBER) )
    {
        // The two catches split the failures: IllegalArgumentException, as from an invalid
        // pattern, becomes the NUMBER format error, and anything else the NUMBER definition error.
        try
        {
            //Obtenemos la longitud del campo
            long lLongitud = campo.getLongitud();

            //Obtenemos el formato a aplicar al Valor
            String sFormato = campo.getFormato();

            //Definimos los símbolos de separadores asociados según el fichero de config
            DecimalFormatSymbols separador = new DecimalFormatSymbols();
            // Symbols start from the default locale; only a non-empty separator replaces the
            // matching symbol, and only its first character counts, so ",." gives ','.
            if ( !sSeparadorDecimales.equals("") )
                separador.setDecimalSeparator( sSeparadorDecimales.charAt(0) );
            if ( !sSeparadorGrupos.equals("") )
                separador.setGroupingSeparator( sSeparadorGrupos.charAt(0) );

            //Cast del object pasado a Double
            Double dValorAux = (Double)oValorCampo;

            //Formateamos el número
            DecimalFormat dFormat = new DecimalFormat( sFormato, separador );
            // Example: pattern "#,##0.00", grouping '.', decimal ',' and value 1234.5 give
            // "1.234,50", eight characters. The value must be a Double, so a Long such as
            // COD_MEDIDA's value fails the earlier cast and lands in the generic catch.
            String sValorAux = dFormat.format(dValorAux);

            // A result longer than the field length is thrown as a plain Exception, so the generic
            // catch below reports it as the NUMBER definition error rather than with the length
            // text; the eight-character example above fails when the length is 7.
            if ( sValorAux.length() > lLongitud )
                throw new Exception (ERR_LONGITUD_CAMPO);
            else
                sValor = sValorAux;
        }
        catch ( IllegalArgumentException iae )
        {
            //Error en formato de NUMBER
            throw new CenBusinessRuleException (-100, codErrorGenerico, ERR_FORMATO_CAMPO_NUMBER);
        }
        catch ( Exception e )
        {
            throw new CenBusinessRuleException (-100, codErrorGenerico, ERR_CAMPO_NUMERICO_MAL_DEFINIDO);
        }
    }
    else
    {
        // Any type besides the three handled ends here.
        throw new CenBusinessRuleException (-100, codErrorGenerico, ERR_CAMPO_MAL_DEFINIDO);
    }

    return sValor;
  }

  //**********************************************************************************************************************************
  /**
  * <p>Description: Obtiene una fecha en el formato especial: "0" + mes (MM) + año (yyyy)
  * @param oValor Fecha a formatear
  * @return String con la fecha formateada
  */
  private String getValorFormatoDateEspecial(Object oValor)
  {
    String sValor = "";
    String sMonth = "";
    String sYear = "";

    // Both formatters use the default time zone and locale, so the month and year follow local
    // time.
    SimpleDateFormat fmtMonth = new SimpleDateFormat("MM");
    SimpleDateFormat fmtYear = new SimpleDateFormat("yyyy");

    // A non-Date value throws ClassCastException, and a null one makes format throw
    // NullPointerException; the DATE branch of getValorCampoFichero turns both into its definition
    // error.
    Date dtValor = (Date)oValor;

    // A "0" is put before the two-digit month, so a date in month 11 yields "011" followed by its
    // four-digit year, seven characters in all.
    sMonth = "0" + fmtMonth.format(dtValor);
    sYear = fmtYear.format(dtValor);

    sValor = sMonth + sYear;
    return sValor;
  }
}
