package com.cydenex.ocen.combustibles.domain.pet_comb.report;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * Reporte de nominaciones y programaciones en formato PDF.
 */
public class CenCmbNominationReportTux extends CenCmbNominationReportInterface {
    /** logueador */
    private Log log = Log.getInstance ();
    /** petic */
    private  long _nPeticionesComb = 0 ;
    /** datos */
    private Hashtable _hDatos = null ;
    /** bundle con los mensajes de error */
    private ResourceBundle _errorBundle = null;
    /**
     * Representaci???n de los datos del report.
     */
    private CenCmbNominationReportData _reportData = null;

    /** datos de la requisici???n */
    private CenRqHeaderData _rqHeader = null;

    /**
     * nombre del report
     */
    private String _sReportName = null ;

    /**
     * Tipo de la solicitud, NOM-Nominacion o PRO-Programacion.
     */
    private   String  _sTipoSolicitud   = null ;

    /**
     * Codigo de periodo de solicitud anual, Mensual o diario.
     */
    private String _sPeriodoDetalle = null;

    /**
     * C???digo que indica incuye el periodo para el cual se est??? haciendo la petici???n.
     */
    private String _sPeriodoIncluido = null;

    /**
     * inicializa el report
     *
     * @param rqHeader conexion, petici???n, etc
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
        this.log.trace ("BEGIN  initReport");
        this._nPeticionesComb = nPeticionesComb;

        this._rqHeader = rqHeader;
        this._errorBundle = resourceBundle;

        // The type and period codes come from this data object, not from a separate read of the
        // request.
        this._reportData = new CenCmbNominationReportData (
            this._rqHeader,
            this._nPeticionesComb,
            ls_observaciones,
            false, //bIsStructHashtable
            this._errorBundle
        );

        // These three codes select the PDF writer in writeReport: type NOM, or the period pairs
        // MEN/DIA and ANU/MEN.
        this._sTipoSolicitud = this._reportData.getTipoSolicitud();
        this._sPeriodoIncluido = this._reportData.getCodPeriodo();
        this._sPeriodoDetalle = this._reportData.getCodPeriodoDetalle();

        // Se obtiene el nombre del report
        CenCmbNominationReportName reportName = new  CenCmbNominationReportName();
        // The name is built by the same class the Nac report uses for programmings.
        this._sReportName = reportName.getReportName (
            this._rqHeader,
            this._nPeticionesComb,
            this._errorBundle,
            this._reportData); // DATOS DEL REPORT A BUSCAR NOMBRE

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
        final CenRqHeaderData rqHeader,
        final long nPeticionesComb,
        final Hashtable hDatas,
        final String ls_observaciones,
        final ResourceBundle resourceBundle)
    throws SQLException, BusinessRuleException {
        this.log.trace ("BEGIN  initReport");
        this._nPeticionesComb = nPeticionesComb;

        this._rqHeader = rqHeader;
        this._errorBundle = resourceBundle;

        this._hDatos = hDatas ;

        // This is the same as the other overload except that bIsStructHashtable is true. hDatas
        // itself is only stored.
        this._reportData = new CenCmbNominationReportData (
            this._rqHeader,
            this._nPeticionesComb,
            ls_observaciones,
            true, // bIsStructHashtable
            this._errorBundle
        );

        this._sTipoSolicitud = this._reportData.getTipoSolicitud();
        this._sPeriodoIncluido = this._reportData.getCodPeriodo();
        this._sPeriodoDetalle = this._reportData.getCodPeriodoDetalle();

        // Se obtiene el nombre del report
        CenCmbNominationReportName reportName = new CenCmbNominationReportName();
        this._sReportName = reportName.getReportName (
            this. _rqHeader,
            this._nPeticionesComb,
            this._errorBundle,
            this._reportData
        ); // DATOS DEL REPORT A BUSCAR NOMBRE
        this.log.trace ("END  initReport");
    }


    /**
     * Obtiene el nombre del reporte.
     *
     * @return nombre del reporte
     */
    @Override
    protected String getReportName()   {
        return this._sReportName;
    }


    /**
     * Obtiene la extensi???n de  archivo.
     *
     * @return extensi???n de archivo
     */
    @Override
    protected String getFileExtension()
   {
       // The output is always PDF, so hasAttachedFile is always true and the email body stays
       // empty.
       return ".pdf";
   }



    /**
     * indica si el report tiene un archivo anexo.
     *
     * @return booleano
     */
    @Override
    public boolean hasAttachedFile()   {
        /** se anexan archivos SIEMPRE!*/
        return true;
    }


    /**
      * Obtiene el texto del email.
      *
      * @return texto vac???o, el reporte va como PDF anexo
      *
     */
    @Override
    public String getEmailBodyText() {

        /** ES UN PDF.  EL CUERPO QUEDA VACIO */
         String sBodyText = "";

         // The body is empty; all content goes in the PDF attachment.
         return sBodyText;
    }


    /**
      * Escribe el archivo de report en un stream
      *
      * @param out stream de salida
      *
      * @return tabla vac???a
      * @throws CenBusinessRuleException Se produce un error al generar el reporte
     * @throws BusinessRuleException Se produce un error de negocio
     * @throws InvalidResult Se produce al generar salida pdf
     * @throws IOException Se produce un error de IO
     * @throws SQLException Se produce un error en operaci???n con sql
      */
    @Override
    protected Hashtable writeReport (final OutputStream out)
            throws CenBusinessRuleException, InvalidResult, IOException,
                BusinessRuleException, SQLException {

        // Nominations take precedence: a NOM request uses the nomination PDF whatever its period
        // codes are.
        this.log.trace ("BEGIN writeReport");
        // El reporte en PDF con nominacion/programacion.
        if ("NOM".equals (this._sTipoSolicitud))         {
            // Nominaciones
             CenCmbNominationReportTuxPdfNom report =
                 new CenCmbNominationReportTuxPdfNom(this._rqHeader, this._reportData, this._errorBundle);
             report.writeReport (out);
         }
         else if ("MEN".equals (this._sPeriodoIncluido) && "DIA".equals (this._sPeriodoDetalle)) 	{
            // Programaciones Mensuales Diarias.
            CenCmbNominationReportTuxPdfProMenDia report
                  =new CenCmbNominationReportTuxPdfProMenDia (
                      this._rqHeader,
                      this._reportData,
                      this._errorBundle);
            report.writeReport (out);
        }
        else if ("ANU".equals (this._sPeriodoIncluido) && "MEN".equals (this._sPeriodoDetalle))
        // Programaciones Anuales Mensuales.
        {
          // This branch is for an annual request with monthly detail.
          CenCmbNominationReportTuxPdfProYeaMon report =
                new CenCmbNominationReportTuxPdfProYeaMon(
                    this._rqHeader,
                    this._reportData,
                    this._errorBundle);
               report.writeReport (out);
        }
        // Any other period pair, such as ANU with DIA, writes nothing to out, and the method still
        // returns normally.
        this.log.trace ("END writeReport");
        // The method always returns a new, empty table.
        return new Hashtable();
   }
}
