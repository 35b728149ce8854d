package com.cydenex.ocen.combustibles.domain.pet_comb.report;

import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * Reporte de nominaciones y programaciones: en texto para nominaciones y en html para programaciones.
 */
public class CenCmbNominationReportNac extends CenCmbNominationReportInterface {
    /** logueador */
    private Log log = Log.getInstance ();
    /** petic */
    private  long _nPeticionesComb = 0 ;
    /** datos */
    private Hashtable _hDatos = null ;

    /** bundle con los mensajes de error */
    private ResourceBundle _errorBundle = null;

    /** datos de la requisici???n */
    private CenRqHeaderData _rqHeader = null;

    /**
     * nombre del report
     */
    private String _sReportName = null;

    /**
     * Representaci???n de los datos del report.
     */
    private CenCmbNominationReportData _reportData = null;

    /**
     * Tipo de la solicitud, NOM-Nominacion o PRO-Programacion.
     */
    private   String  _sTipoSolicitud = null ;

    /**
     * Indica si es una nominaci???n.
     */
    private boolean _bIsNomination = false ;
    /**
     * observaciones
     */
    private   String  _sObservaciones   = null ;

    /** Petici???n de combustible */
    private CencmbPeticionesComb _cencmbPeticionesComb = null;
    /** Report para nominaciones en formato txt */
    private CenCmbNominationReportNacTxtNom _reportTxt = null;
    /**
     * Report para nominaciones y programaciones en formato html.
     */
    private CenCmbNominationReportHTML _reportHTML = null;


    /**
     * inicializa el report
     *
     * @param rqHeader conexion, petici???n ,etc
     * @param nPeticionesComb petici???n de combustible
     * @param ls_observaciones obs
     * @param resourceBundle error bundle
     *
     * @throws SQLException Se produce un error de acceso a la base de datos
     * @throws BusinessRuleException Se produce un error de negocio
     * @throws Exception Se produce un error general
     */
    @Override
    protected void initReport(
        final CenRqHeaderData rqHeader,
        final long  nPeticionesComb,
        final String ls_observaciones,
        final ResourceBundle resourceBundle)
    throws SQLException, BusinessRuleException, Exception {
        // Both initReport overloads must run before any other method. Until then the text and HTML
        // reports are null, and the getters below would fail.
        this.log.trace ("BEGIN  initReport");
        this._nPeticionesComb = nPeticionesComb;

        this._rqHeader = rqHeader;
        this._errorBundle = resourceBundle;

        this._sObservaciones = ls_observaciones;

        // The request is read once here. Its type decides which of the two delegate reports is
        // built, and only that one is ever set.
        this._cencmbPeticionesComb =
            CencmbPeticionesComb.read(this._rqHeader.getConn (), nPeticionesComb);
        this._sTipoSolicitud = this._cencmbPeticionesComb.getTipoSolicitud();
        // The constant comes first, so a null type cannot throw. Any value other than "NOM", null
        // included, takes the HTML programming path.
        this._bIsNomination = "NOM".equals (this._sTipoSolicitud);

        // si es una nominaci???n, un reporte de texto
        if  (this._bIsNomination)    {
            this._reportTxt =
                new CenCmbNominationReportNacTxtNom (this._rqHeader, this._cencmbPeticionesComb, this._sObservaciones, this._errorBundle );
        }
        // Si es programaci???n genera un reporte en  html
        else      {
            // The data object is built with bIsStructHashtable false. The Tux report passes true
            // only in its Hashtable overload.
            this._reportData = new CenCmbNominationReportData (
                this._rqHeader,
                this._nPeticionesComb,
                this._sObservaciones,
                false, //bIsStructHashtable
                this._errorBundle);

            this._reportHTML = new CenCmbNominationReportHTML();
            this._reportHTML.initReport (
                this._rqHeader,
                this._nPeticionesComb,
                this._reportData, // objeto del cual puede sacar datos
                this._sObservaciones,
                this._errorBundle );

            // The data object is replaced with the one the HTML report holds after its own init.
            // The name below is then built from the same data the HTML output uses.
            this._reportData = this._reportHTML.getDataReport();
        }

        // Se obtiene el nombre del report
        if (this._bIsNomination)   {
            // Nominations take the fixed text-report name plus start date. Programmings build
            // theirs from the report data through CenCmbNominationReportName.
            this._sReportName = this._reportTxt.getReportName();
        }   else      {
            CenCmbNominationReportName  reportName = new  CenCmbNominationReportName();
            this._sReportName = reportName.getReportName (
                this._rqHeader,
                this._nPeticionesComb,
                this._errorBundle,
                this._reportData); // DATOS DEL REPORT A BUSCAR NOMBRE
        }
        this.log.trace ("END  initReport");
    }


      /**
       * inicializa el report
       *
       * @param rqHeader conexion, petici???n, etc
       * @param nPeticionesComb petici???n de combustible
       * @param hDatas hashtable de datos
       * @param ls_observaciones obs
       * @param resourceBundle error bundle
       * @throws SQLException Se produce un error de acceso a la base de datos
       * @throws BusinessRuleException Se produce un error de negocio
       */
      @Override
      protected void initReport (
          final  CenRqHeaderData rqHeader,
          final   long  nPeticionesComb,
          final   Hashtable hDatas,
          final   String ls_observaciones,
          final  ResourceBundle resourceBundle)
          throws SQLException, BusinessRuleException {
          this.log.trace ("BEGIN  initReport");
          this._nPeticionesComb = nPeticionesComb;

          this._rqHeader = rqHeader;
          this._errorBundle = resourceBundle;

          // hDatas is only stored. The steps below mirror the other overload, and the type again
          // comes from the stored request, not from hDatas.
          this._hDatos = hDatas ;
          this._sObservaciones = ls_observaciones;

          this._cencmbPeticionesComb =
              CencmbPeticionesComb.read(this._rqHeader.getConn (), nPeticionesComb);
          this._sTipoSolicitud = this._cencmbPeticionesComb.getTipoSolicitud();
          this._bIsNomination = "NOM".equals (this._sTipoSolicitud);

          // si es una nominaci???n, un reporte de texto
          if  (this._bIsNomination)    {
              this._reportTxt =
                  new CenCmbNominationReportNacTxtNom (this._rqHeader, this._cencmbPeticionesComb, this._sObservaciones, this._errorBundle );
          }
          // Si es programaci???n genera un reporte en  html
          else    {
              this._reportData = new CenCmbNominationReportData (
                  this._rqHeader,
                  this._nPeticionesComb,
                  this._sObservaciones,
                  false, // bIsStructHashtable
                  this._errorBundle);

              this._reportHTML = new CenCmbNominationReportHTML();
              this._reportHTML.initReport (
                  this._rqHeader,
                  this._nPeticionesComb,
                  this._reportData, // objeto del cual puede sacar datos
                  this._sObservaciones,
                  this._errorBundle );

              this._reportData = this._reportHTML.getDataReport();
          }

          // Se obtiene el nombre del report
          if (this._bIsNomination)    {
              this._sReportName = this._reportTxt.getReportName();
          }   else      {
              CenCmbNominationReportName reportName = new CenCmbNominationReportName();
              this._sReportName =
                  reportName.getReportName (
                      this._rqHeader,
                      this._nPeticionesComb,
                      this._errorBundle,
                      this._reportData); // DATOS DEL REPORT A BUSCAR NOMBRE
          }
          this.log.trace ("END  initReport");
     }


     /**
      * Obtiene el nombre del reporte.
      *
      * @return nombre del reporte
      */
    @Override
    protected String getReportName() {
        return this._sReportName;
    }


    /**
     * Obtiene la extensi???n de archivo.
     *
     * @return extensi???n de archivo
     */
      @Override
      protected String getFileExtension() {
          // This gives ".txt" for nominations and whatever the HTML report returns otherwise. It
          // depends on initReport having chosen the delegate.
          String sExtension = "";

          // Reporte de texto
          if (this._bIsNomination)    {
              sExtension = this._reportTxt.getFileExtension();
          } else  {
              sExtension = this._reportHTML.getFileExtension();
          }
          return sExtension;
      }


          /**
           * indica si el report tiene un archivo anexo.
           *
           * @return booleano
           */
          @Override
          protected boolean hasAttachedFile() {
              /** se anexan archivos si no es nominaci???n */
              return !this._bIsNomination;
          }


          /**
           * Obtiene el texto del email
           *
           * @return texto del email del reporte de texto o del html
           *
           * @throws CenBusinessRuleException Se produce un error al obtener el texto del email
           */
          @Override
          protected String getEmailBodyText()
          throws CenBusinessRuleException {

              this.log.trace ("BEGIN getEmailBodyText");

              // Nominations carry the filled template as the body; programmings take the body from
              // the HTML report.
              String sBodyText = "";
              // El reporte de texto con la informaci???n de la nominaci???n
              if (this._bIsNomination)  {
                  sBodyText = this._reportTxt.getEmailBodyText();
              }
              else
              {
                  // El reporte en html
                  sBodyText = this._reportHTML.getEmailBodyText();
              }
              this.log.trace ("END getEmailBodyText");
              return sBodyText;
          }


          /**
           * Escribe el archivo de report en un stream
           *
           * @param out stream de salida
           * @throws Exception se produce un error
           *
           * @return tabla vac???a
            */
          @Override
          protected Hashtable writeReport (final OutputStream out) throws Exception   {
              this.log.trace ("BEGIN writeReport");
              // El reporte de texto
              if  (this._bIsNomination) {
                  // Only the delegate built in initReport writes. This method does not close the
                  // stream, so the caller keeps ownership of it.
                  this._reportTxt.writeReport (out);
              }
      // El reporte en html
              else    {
                  this._reportHTML.writeReport (out);
              }
              this.log.trace ("END writeReport");
              // The table returned is always new and empty, whichever report wrote the output.
              return new Hashtable();
          }

}
