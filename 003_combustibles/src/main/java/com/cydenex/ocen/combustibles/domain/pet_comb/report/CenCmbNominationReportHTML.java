/*
 * Builds an HTML nomination (NOM) or programming (PRO) report for a fuel request and writes it to
 * a stream. An initReport overload stores the request header, request id and message bundle, loads
 * or receives a CenCmbNominationReportData, and computes the report name. writeReport then calls
 * buildOutputFile, which fills one Hashtable in two steps, header keys first and table keys
 * second. The table step also stores the template name in an instance field. perfomanceOutputFile
 * merges the map into that template through Od_Text_Analisis, and the same map is returned to the
 * caller. writeReport needs the extra values that only the Hashtable overload of initReport
 * stores.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb.report;

import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.common.CenCmbInterfazBdm;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.domain.gcrs.ConfigurationManager;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Report state lives in plain instance fields that initReport and the table steps set and later
 * steps read, so calls on one instance must run as initReport first, then writeReport.
 */
public class CenCmbNominationReportHTML extends CenCmbNominationReportInterface
{
    private Log log = Log.getInstance();
	/**
	 * Request id that is handed on to the report data and report name builders.
	 */
	private long						_nPeticionesComb	= 0;
	/**
	 * Extra request values. buildOutputFile and the header steps read COD_CENTRAL_ENV and
	 * DES_SUMIN from it, and the programming table reads DESGLOSE_CENTRAL. Only the Hashtable
	 * overload of initReport assigns it, so on a fresh instance the other overloads leave it null.
	 */
	private Hashtable					_hDatos				= null;

	/* recurso de lenguajes del sistema */
	private ResourceBundle _errorBundle			= null;

	/* Objeto con los datos del informe */
	private CenCmbNominationReportData _reportData = null;

	/* Parametros de entrada a la petici√≥n */
	private CenRqHeaderData _rqHeader = null;

	/* Nombre del informe */
	private String _sReportName = null;

	/* Indica si solo se envian los valores de una central */
	private boolean bIsEnvioSoloCentral					= false;
	/**
	 * Central code for a single-central send, read from COD_CENTRAL_ENV in buildOutputFile. The
	 * values 0 and -2 both leave every central in the report.
	 */
	private long llCodCentralEnviar					= 0L;

	/**
	 * Loads the report data itself, passing true as the fourth argument, and then derives the name
	 * from that data. _hDatos is left unchanged.
	 */
	protected void initReport(	CenRqHeaderData rqHeader,
							long nPeticionesComb,
							String lsObservaciones,
							ResourceBundle resourceBundle) throws SQLException, BusinessRuleException
    {
        log.trace("BEGIN  initReport");

        /* Almacenar los parametros de entrada */
        _nPeticionesComb = nPeticionesComb;
        _rqHeader = rqHeader;
        _errorBundle = resourceBundle;

        /* Leer los datos del informe */
        _reportData = new CenCmbNominationReportData(_rqHeader, _nPeticionesComb, lsObservaciones, true, _errorBundle);

        /* Obtener el nombre del informe */
        CenCmbNominationReportName reportName = new CenCmbNominationReportName();
        // The name builder receives the data object built just above, so the data must exist
        // before the name is computed.
        _sReportName = reportName.getReportName(_rqHeader, _nPeticionesComb, _errorBundle, _reportData);

        log.trace("END  initReport");
    }

    /**
     * Same as the first overload, and also stores hDatas. Of the three overloads, only this one
     * fills the map that buildOutputFile reads without a check.
     */
    protected void initReport(CenRqHeaderData rqHeader,
							long nPeticionesComb,
							Hashtable hDatas,
							String lsObservaciones,
							ResourceBundle resourceBundle) throws SQLException, BusinessRuleException
    {
        log.trace("BEGIN  initReport");

        /* Almacenar los parametros de entrada */
        _nPeticionesComb = nPeticionesComb;
        _rqHeader = rqHeader;
        _errorBundle = resourceBundle;
        // The map is kept by reference. COD_CENTRAL_ENV, and DESGLOSE_CENTRAL for grouped
        // programming reports, are cast to Long and unboxed, so they must be present as Long
        // values.
        _hDatos = hDatas;

        /* Leer los datos del informe */
        _reportData = new CenCmbNominationReportData(_rqHeader, _nPeticionesComb, lsObservaciones, true, _errorBundle);

        /* Obtener el nombre del informe */
        CenCmbNominationReportName reportName = new CenCmbNominationReportName();
        _sReportName = reportName.getReportName(_rqHeader, _nPeticionesComb, _errorBundle, _reportData);

        log.trace("END  initReport");
    }

	/**
	 * Takes a report data object built by the caller instead of loading one, and only computes the
	 * report name from it.
	 */
	protected void initReport(CenRqHeaderData rqHeader,
							long nPeticionesComb,
							CenCmbNominationReportData reportData,
                            String ls_observaciones,
							ResourceBundle resourceBundle) throws SQLException, BusinessRuleException
    {
        log.trace("BEGIN  initReport");

        /* Almacenar los parametros de entrada */
        _nPeticionesComb = nPeticionesComb;
        _rqHeader = rqHeader;
        _errorBundle = resourceBundle;

        /* Almacenar el objeto con los datos del informe */
		_reportData = reportData;

        /* Obtener el nombre del informe */
        CenCmbNominationReportName reportName = new CenCmbNominationReportName();
        _sReportName = reportName.getReportName(_rqHeader, _nPeticionesComb, _errorBundle, _reportData);

        log.trace("END  initReport");
    }

    /**
     * Returns the name computed by the last initReport call, or null if none has run.
     */
    protected String getReportName()
    {
        return _sReportName;
    }

	/**
	 * Extension that matches the HTML text produced by writeReport.
	 */
	protected String getFileExtension()
    {
        return ".html";
    }

    /**
     * The report goes out as an attached file, which is why getEmailBodyText returns an empty
     * body.
     */
    public boolean hasAttachedFile()
    {
        return true;
    }

	public String getEmailBodyText()
    {
        return "";
    }

	/**
	 * Exposes the same data object that the header and table steps read to fill the template.
	 */
	public CenCmbNominationReportData getDataReport()
    {
        return _reportData;
    }

    /**
     * Renders the whole report into a String and writes it to out, leaving out open. The bytes use
     * the platform default charset, the same charset perfomanceOutputFile used to decode the
     * rendered page.
     */
    protected Hashtable writeReport(OutputStream out) throws SQLException, BusinessRuleException, IOException, InvalidRequest, DeviceException, Exception
    {
    	String strHtmlReport;

		strHtmlReport = this.buildOutputFile();

    	out.write(strHtmlReport.getBytes());

		// Returns the map filled by buildOutputFile. It is held in a field of this instance.
		return hashDatos;
    }

	/**
	 * Runs the header, table and rendering steps in that order, for request type NOM or PRO only.
	 * Any other type fills nothing and returns an empty string. A null type throws
	 * NullPointerException at the first equals.
	 */
	private String buildOutputFile() throws SQLException, BusinessRuleException, InvalidRequest, DeviceException, Exception
	{
		String strReturn = "";
		Hashtable datos = new Hashtable();
		String strTipoSolicitud = null;
		String str_periodoDetalle = null;
		String str_periodoIncluido = null;
		long n_idCompany = 0;

		strTipoSolicitud = _reportData.getTipoSolicitud();
		str_periodoDetalle = _reportData.getDesPeriodoDetalle();
		str_periodoIncluido = _reportData.getDesPeriodo();
		n_idCompany = _reportData.getCodEmpresa();
		// COD_CENTRAL_ENV must be present as a Long, because a missing key throws
		// NullPointerException on unboxing. The result drives every single-central filter in the
		// steps below.
		llCodCentralEnviar = ((Long)_hDatos.get("COD_CENTRAL_ENV")).longValue();
		// Example: a code of 0 or -2 gives false, and every central is listed. A code of 15 gives
		// true, and only central 15 is kept in names, values and totals.
		bIsEnvioSoloCentral = llCodCentralEnviar != 0L && llCodCentralEnviar != -2L;
		log.trace("Entramos en el prepareHeader " + strTipoSolicitud);

		// Cargamos la cabecera
		if (strTipoSolicitud.equals("NOM"))
		{
			// The header keys go into the same map the table step fills next, so a key put by both
			// steps keeps the table value.
			this.prepareNomHeaderOutputFile(datos);
		}
		else if (strTipoSolicitud.equals("PRO"))
		{
			this.prepareProgHeaderOutputFile(datos);
		}

		log.trace("Entramos en el prepareTable " + strTipoSolicitud);
		// Cargamos el cuerpo del informe
		if (strTipoSolicitud.equals("NOM"))
		{
			// The table step stores n_idCompany in _COD_EMPRESA and uses it for its company
			// parameter lookups.
			this.prepareNomTableOutputFile(datos, n_idCompany);
			hashDatos = datos;
		}
		else if (strTipoSolicitud.equals("PRO"))
		{
			// The period descriptions decide whether daily total rows are inserted into the
			// programming table.
			this.prepareProgTableOutputFile(datos, n_idCompany, str_periodoDetalle, str_periodoIncluido);
			hashDatos = datos;
		}
		log.trace("Entramos en el Performance " + strTipoSolicitud);
		// Volcado de la plantilla al formato HTML
		if (strTipoSolicitud.equals("NOM"))
		{
			// The template names are fields of this instance that the table step sets. The NOM name
			// comes from NOMINATION_TEMPLATE_FILENAME, and the PRO name depends on whether the
			// second value column is shown. Rendering must therefore run after
			// prepare*TableOutputFile.
			strReturn = perfomanceOutputFile(datos,_htmlNomFileSend);
		}
		else if (strTipoSolicitud.equals("PRO"))
		{
			strReturn = perfomanceOutputFile(datos,_htmlProgFileSend);
		}

        // The complete page is logged at trace level.
        log.trace("Fichero HTML generado \n" + strReturn);

        return strReturn;
	}

	/**
	 * Merges datos into the template strHtmlFile, resolved relative to the reports URL from
	 * ConfigurationManager, and returns the rendered page as text.
	 */
	private String perfomanceOutputFile(Hashtable datos,String strHtmlFile)
	{
		String KEY = null;
		String MESSAGE = null;

		// Initial capacity of one million bytes. The stream grows past it if the page is larger.
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream(_SIZE_OUTPUT_STREAM);

		 try
		 {
			Od_Text_Analisis my_Od_Text_Analisis = new Od_Text_Analisis();
			// Autoflush is on, and the close below flushes what remains into outputStream before
			// it is read.
			PrintWriter out = new PrintWriter(outputStream, true);
			String strPath=ConfigurationManager.getInstance().getReportsURL().toString().trim();
			my_Od_Text_Analisis.setPathHtml(strPath);

         my_Od_Text_Analisis.interpretaFicheroRelativoUrl(strHtmlFile, out, datos);
         out.close();
         }
		 catch( Exception e )
		 {
			// On any failure the exception is passed to Exception_helper with key ConnectDatabase,
			// code -100 and the ErrorMissingMandatoryField text. If that call returns, whatever
			// was rendered so far is still returned.
			KEY = _CONNECT_DATABASE;
			MESSAGE = _errorBundle.getString( "ErrorMissingMandatoryField" );
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}

		// Decodes the buffer with the platform default charset.
		return outputStream.toString();
	}

	/**
	 * Fills the nomination header: four label and value pairs, both as single keys and as the
	 * headerNames and headerValues arrays, plus period fields, formatted dates and empty
	 * observation fields.
	 */
	private void prepareNomHeaderOutputFile(Hashtable datos)
		throws SQLException, BusinessRuleException
	{
		Vector vecAux = new Vector();
		StringBuffer strBufferAux = new StringBuffer(_SIZE_STRINGBUFFER);
		// The arrays have five slots, but only slots 0 to 3 are filled. headerList says four, and
		// slot 4 stays null.
		String[] listaNombreCabecera = new String[5];
		String[] listaValorCabecera = new String[5];
		String[] listaNameCentrals = null;
		long llCodCentral = 0;
		String strAux = "";
        SimpleDateFormat simpleDateFormat = null;

		// The date pattern is a global constant read over the request connection, so this step can
		// fail with SQLException or BusinessRuleException before any key is put.
		simpleDateFormat = new SimpleDateFormat(CenCmbShared.getGlobalCteString(_rqHeader.getConn(), "CMB_nom_report_date_format_values", _errorBundle));
		Log log = Log.getInstance();

		datos.put("ReportName", _errorBundle.getString("reportNominationSend"));
		datos.put("GeneralDataName", _errorBundle.getString("reportNominationData"));
		strAux = _errorBundle.getString("reportNominationCode");
		datos.put("headerName0", strAux);
		datos.put("headerValue0", _reportData.getCodPeticion());
		listaNombreCabecera[0]  = String.valueOf(strAux);
		listaValorCabecera[0]   = String.valueOf(_reportData.getCodPeticion());

		// Grouped mode shows the grouped supply unit instead of a single central, and lists
		// central names under namecentrals.
		if (_reportData.getbIsModeAgrup())
		{
			strAux = _errorBundle.getString("reportPowerStation");
			datos.put("headerName1", strAux);
			datos.put("headerValue1", _reportData.getDesUnidadSuminAgrup());
			listaNombreCabecera[1] = String.valueOf(strAux);
			listaValorCabecera[1]  = _reportData.getDesUnidadSuminAgrup();

			datos.put("ismodeagrup", "true");
			// The array is sized for every central, but in single-central mode only slot 0 is
			// filled. Example: with three centrals and central 15 selected, the array is {name of
			// 15, null, null}.
			listaNameCentrals = new String[_reportData.getINumeroCentrales()];
			Vector lvecCentrals = _reportData.getCentrals();
			int liIndex = 0;

			for (int i = 0; i < _reportData.getINumeroCentrales(); i++)
			{
				Hashtable lhFila = (Hashtable)lvecCentrals.elementAt(i);
				llCodCentral = ((Long)lhFila.get("COD_CENTRAL")).longValue();

				// A central is kept when all centrals are sent or its code matches. liIndex packs
				// the kept names to the front in list order.
				if (!bIsEnvioSoloCentral || (llCodCentral == llCodCentralEnviar))
				{
					listaNameCentrals[liIndex] = (String)lhFila.get("DES_CENTRAL");
					liIndex++;
				}
			}

			datos.put("namecentrals", listaNameCentrals);
		}
		else
		{
			strAux = _errorBundle.getString("reportPowerStation");
			datos.put("headerName1", strAux);
			datos.put("headerValue1", _reportData.getDesCentral());
			listaNombreCabecera[1]  = String.valueOf(strAux);
			listaValorCabecera[1]   = _reportData.getDesCentral();
			// The template receives ismodeagrup as the text "true" or "false", not as a Boolean.
			datos.put("ismodeagrup","false");
		}

		strAux = _errorBundle.getString("reportFuel");
		datos.put("headerName2",strAux);
		datos.put("headerValue2",_reportData.getDesCombustible());
		listaNombreCabecera[2]  = String.valueOf(strAux);
		listaValorCabecera[2]   = _reportData.getDesCombustible();
		// In grouped mode the provider name comes from DES_SUMIN in _hDatos rather than from the
		// report data.
		if (_reportData.getbIsModeAgrup())
		{
			strAux = _errorBundle.getString("reportProvider");
			datos.put("headerName3",strAux);
			datos.put("headerValue3",(String)_hDatos.get("DES_SUMIN"));
			listaNombreCabecera[3]  = String.valueOf(strAux);
			listaValorCabecera[3]   = (String)_hDatos.get("DES_SUMIN");
		}
		else
		{
			strAux = _errorBundle.getString("reportProvider");
			datos.put("headerName3",strAux);
			datos.put("headerValue3",_reportData.getDesSuministrador());
			listaNombreCabecera[3]  = String.valueOf(strAux);
			listaValorCabecera[3]   = _reportData.getDesSuministrador();
		}

		datos.put("headerList",String.valueOf(4));
		datos.put("headerNames",listaNombreCabecera);
		datos.put("headerValues",listaValorCabecera);

		strAux = _errorBundle.getString("reportPeriodsDetail");
		datos.put("PeriodsDetailName",strAux);
		datos.put("PeriodsDetailValue",_reportData.getDesPeriodoDetalle());
		strAux = _errorBundle.getString("reportPeriodsInclude");
		datos.put("PeriodsIncludeName",strAux);
		datos.put("PeriodsIncludeValue",_reportData.getDesPeriodo());
		strAux = _errorBundle.getString("reportNumberPeriodsNInclude");
		datos.put("PeriodsNIncludeName",strAux);
		datos.put("PeriodsNIncludeValue",_reportData.getNumPeriodos());
		strAux = _errorBundle.getString("reportDateBegin");
		datos.put("DateBeginName",strAux);
		datos.put("DateBeginValue",simpleDateFormat.format(_reportData.getFecInicio()));
		strAux = _errorBundle.getString("reportDateEnd");
		datos.put("DateEndName",strAux);
		datos.put("DateEndValue",simpleDateFormat.format(_reportData.getFecFin()));
		// Nomination reports carry no observations. Both keys are still put, as empty strings, so
		// they are present in the map.
		String str_observations = "";
		String str_headerObservations = "";
		datos.put("headerNamesObservations", str_headerObservations);
		datos.put("headerValuesObservations", str_observations);
	}

	/**
	 * Builds the same header as the nomination one with the programming labels, plus observations
	 * that a company parameter can switch on.
	 */
	private void prepareProgHeaderOutputFile(Hashtable datos)
		throws SQLException, BusinessRuleException
	{
		Vector vecAux = new Vector();
		StringBuffer strBufferAux = new StringBuffer(_SIZE_STRINGBUFFER);
		String[] listaNombreCabecera = new String[5];
		String[] listaValorCabecera = new String[5];
		String[] listaNameCentrals = null;
		long llCodCentral = 0;
		String strAux = "";
		SimpleDateFormat simpleDateFormat = null;

		simpleDateFormat = new SimpleDateFormat(CenCmbShared.getGlobalCteString(_rqHeader.getConn(), "CMB_nom_report_date_format_values", _errorBundle));
		Log log = Log.getInstance();

		datos.put("ReportName", _errorBundle.getString("reportProgrammingSend"));
		datos.put("GeneralDataName", _errorBundle.getString("reportProgrammingData"));
		strAux = _errorBundle.getString("reportProgrammingCode");
		datos.put("headerName0", strAux);
		datos.put("headerValue0", _reportData.getCodPeticion());
		listaNombreCabecera[0]  = String.valueOf(strAux);
		listaValorCabecera[0]   = _reportData.getCodPeticion();

		if (_reportData.getbIsModeAgrup())
		{
			strAux = _errorBundle.getString("reportPowerStation");
			datos.put("headerName1", strAux);
			datos.put("headerValue1", _reportData.getDesUnidadSuminAgrup());
			listaNombreCabecera[1] = String.valueOf(strAux);
			listaValorCabecera[1]  = _reportData.getDesUnidadSuminAgrup();
			datos.put("ismodeagrup", "true");
			listaNameCentrals = new String[_reportData.getINumeroCentrales()];
			Vector lvecCentrals = _reportData.getCentrals();
			int liIndex = 0;

			for (int i = 0; i < _reportData.getINumeroCentrales(); i++)
			{
				Hashtable lhFila = (Hashtable)lvecCentrals.elementAt(i);
				llCodCentral = ((Long)lhFila.get("COD_CENTRAL")).longValue();

				if (!bIsEnvioSoloCentral || (llCodCentral == llCodCentralEnviar))
				{
					listaNameCentrals[liIndex] = (String)lhFila.get("DES_CENTRAL");
					liIndex++;
				}
			}

			datos.put("namecentrals", listaNameCentrals);
		}
		else
		{
			strAux = _errorBundle.getString("reportPowerStation");
			datos.put("headerName1", strAux);
			datos.put("headerValue1", _reportData.getDesCentral());
			listaNombreCabecera[1]  = String.valueOf(strAux);
			listaValorCabecera[1]   = _reportData.getDesCentral();
			datos.put("ismodeagrup","false");
		}

		strAux = _errorBundle.getString("reportFuel");
		datos.put("headerName2",strAux);
		datos.put("headerValue2",_reportData.getDesCombustible());
		listaNombreCabecera[2]  = String.valueOf(strAux);
		listaValorCabecera[2]   = _reportData.getDesCombustible();

		if (_reportData.getbIsModeAgrup())
		{
			strAux = _errorBundle.getString("reportProvider");
			datos.put("headerName3",strAux);
			datos.put("headerValue3",(String)_hDatos.get("DES_SUMIN"));
			listaNombreCabecera[3]  = String.valueOf(strAux);
			listaValorCabecera[3]   = (String)_hDatos.get("DES_SUMIN");
		}
		else
		{
			strAux = _errorBundle.getString("reportProvider");
			datos.put("headerName3",strAux);
			datos.put("headerValue3",_reportData.getDesSuministrador());
			listaNombreCabecera[3]  = String.valueOf(strAux);
			listaValorCabecera[3]   = _reportData.getDesSuministrador();
		}

		datos.put("headerList",String.valueOf(4));
		datos.put("headerNames",listaNombreCabecera);
		datos.put("headerValues",listaValorCabecera);

		strAux = _errorBundle.getString("reportPeriodsDetail");
		datos.put("PeriodsDetailName",strAux);
		datos.put("PeriodsDetailValue",_reportData.getDesPeriodoDetalle());
		strAux = _errorBundle.getString("reportPeriodsInclude");
		datos.put("PeriodsIncludeName",strAux);
		datos.put("PeriodsIncludeValue",_reportData.getDesPeriodo());
		strAux = _errorBundle.getString("reportNumberPeriodsNInclude");
		datos.put("PeriodsNIncludeName",strAux);
		datos.put("PeriodsNIncludeValue",_reportData.getNumPeriodos());
		strAux = _errorBundle.getString("reportDateBegin");
		datos.put("DateBeginName",strAux);
		datos.put("DateBeginValue",simpleDateFormat.format(_reportData.getFecInicio()));
		strAux = _errorBundle.getString("reportDateEnd");
		datos.put("DateEndName",strAux);
		datos.put("DateEndValue",simpleDateFormat.format(_reportData.getFecFin()));

		String str_observations = "";
		String str_headerObservations = "";
		long lCheckFlag = 0L;
		try
		{
			// A failed lookup is logged and leaves the flag at 0, so the observations are left out
			// and the report still runs.
			lCheckFlag = CenCmbParamFuncComb.getParamLongByCompany(_rqHeader.getConn(), _reportData.getCodEmpresa(), "showObservProgramationReport", _errorBundle);
		}
		catch (BusinessRuleException e)
		{
			log.error(e.toString());
		}

		// Observations appear only when showObservProgramationReport is exactly 1 and the request
		// type is PRO. Any other value leaves both keys as empty strings.
		if ((lCheckFlag == 1L) && "PRO".equals(_reportData.getTipoSolicitud()))
		{
			// The label is a global constant followed by one space, placed before the observations
			// value.
			str_headerObservations = CenCmbShared.getGlobalCteString(_rqHeader.getConn(), "CMB_nom_report_observations", _errorBundle) + " ";
			
			// Obtains observations
			str_observations = _reportData.getObservaciones();
			
			// We control the length of the observation
			if (str_observations.length() > 500)
			{
				// Example: a 620-character text keeps characters 0 to 499.
				str_observations = str_observations.substring(0,500);	
			}
		}

		datos.put("headerNamesObservations", str_headerObservations);
		datos.put("headerValuesObservations", str_observations);
	}

	/**
	 * Builds the nomination table as keys of datos: dates, hours and values per row, consumption
	 * cells per kept central, a converted second value column, and totals. An SQLException during
	 * the unit and parameter block is rethrown as BusinessRuleException with errReadingRegister
	 * and code 1.
	 */
	private void prepareNomTableOutputFile(Hashtable datos, long n_idCompany)
		throws SQLException, BusinessRuleException, InvalidRequest, DeviceException, Exception
	{
		String[] listaValorFecha = new String[_reportData.getNumFechas()];
		String[] listaValorHora = new String[_reportData.getNumHoras()];
		String[] listaValorValor = new String[_reportData.getNumValores()];
		String strUnidadMedidaValor2 = "nm3";
		String[] listaValorValor2 = new String[_reportData.getNumValores()];
		// Consumption cells are laid out row by row, one cell per kept central within each row.
		// Example: 3 rows and 2 centrals fill positions 0 to 5 as row0-central0, row0-central1,
		// row1-central0, and so on.
		String[] listaConsumoPrevisto = new String[_reportData.getNumConsumos() * _reportData.getINumeroCentrales()];
		String[] listaIndexes = new String[_reportData.getNumConsumos() * _reportData.getINumeroCentrales()];
		int liIndexesPcsValue = 0;
		String[] listaPcsName = new String[_reportData.getINumeroCentrales()];
		String[] listaUnitPcsValue = new String[_reportData.getINumeroCentrales()];
		String[] listaTotalPcsValue = new String[_reportData.getINumeroCentrales()];
		// Running consumption totals per kept central, stored as text. A slot stays null until its
		// central gets a value.
		String[] lsConsumCentrals = new String[_reportData.getINumeroCentrales()];
		Connection conn = _rqHeader.getConn();
		// _COD_EMPRESA belongs to this instance. It is set here, before the
		// parameter lookups below read it.
		_COD_EMPRESA = n_idCompany;
		boolean boMostrarValor2 = false;

		CenbdtGlobalCte bdtGlobalCte = null;
		CenbdmMedidas bdmMedidas = null;
		double dCte = 0.0;

		Double Dou_Value = null;
		String strAux = "";
		String strCodUnidad = "";
		Vector vecAux = null;
		String sValorParam = null;
		CenbdtUnidad cenbdtUnidad = null;
		Date dateAux = null;
		Object objAux = null;
		double ldValue = 0.0;
		double ldConsum = 0.0;
		double ldConverted = 0.0;
		Log log = Log.getInstance();
		SimpleDateFormat simpleDateFormat = null;
		DecimalFormat dcfFormatter = null;

		simpleDateFormat = new SimpleDateFormat(CenCmbShared.getGlobalCteString(conn, "CMB_nom_report_date_format_values", _errorBundle));
		DecimalFormatSymbols dcfSymbols = new DecimalFormatSymbols();
		// Nomination values always group with '.' and use ',' for decimals. The programming table
		// can replace both symbols from company parameters.
		dcfSymbols.setGroupingSeparator('.');
		dcfSymbols.setDecimalSeparator(',');
		dcfFormatter = new DecimalFormat(CenCmbShared.getGlobalCteString(conn, "CMB_nom_report_format_values", _errorBundle), dcfSymbols);

		int numFechas = _reportData.getNumFechas();

		for (int i = 0; i < numFechas; i++)
		{
			if ((objAux = _reportData.getFecha(i)) != null)
			{
				// Each date must be a java.sql.Date, or the cast throws ClassCastException.
				listaValorFecha[i] = simpleDateFormat.format((java.sql.Date)objAux);
			}
			else
			{
				listaValorFecha[i] = "";
			}
		}

		int numHoras = _reportData.getNumHoras();

		for (int i = 0; i < numHoras; i++)
		{
			if ((objAux = _reportData.getHora(i)) != null)
			{
				if (objAux.toString().equals(""))
				{
					listaValorHora[i] = "";
				}
				else
				{
					// An hour is shown as its stored value plus ":00", so 7 becomes "7:00". An
					// empty value stays empty.
					listaValorHora[i] = objAux.toString() + ":00";
				}
			}
			else
			{
				listaValorHora[i] = "";
			}
		}

		int numValores = _reportData.getNumValores();

		for (int i = 0; i < numValores; i++)
		{
			if ((objAux = _reportData.getValor(i)) != null)
			{
				strAux = objAux.toString();
				// The cell is formatted, while ldValue sums the raw parsed number. Text that does
				// not parse as a double throws NumberFormatException here, because only
				// formatNumberString catches it.
				listaValorValor[i] = formatNumberString(dcfFormatter, strAux);
				ldValue += Double.parseDouble(strAux);
			}
			else
			{
				listaValorValor[i] = "";
			}
		}
		
		int numConsumos = _reportData.getNumConsumos();
		Long llCodCentral = null;
		Vector lvecCentrals = _reportData.getCentrals();

		// The outer loop walks rows and the inner loop walks centrals, which gives the row-by-row
		// layout of listaConsumoPrevisto.
		for (int i = 0; i < numConsumos; i++)
		{
			int liIndex = 0;

			for (int j = 0; j < _reportData.getINumeroCentrales(); j++)
			{
				llCodCentral = (Long)((Hashtable)lvecCentrals.elementAt(j)).get("COD_CENTRAL");

				if (!bIsEnvioSoloCentral || (llCodCentral.longValue() == llCodCentralEnviar))
				{
					// Consumption is looked up by central code as text together with the row
					// index.
					if ((objAux = _reportData.getConsumeOfCentral(llCodCentral.toString(), i)) != null)
					{
						strAux = objAux.toString();
						strCodUnidad = objAux.toString();
						listaConsumoPrevisto[liIndexesPcsValue] = formatNumberString(dcfFormatter, strAux);
						// Each cell's index is its own position as text, so indexes runs "0", "1",
						// ... up to the number of cells written.
						listaIndexes[liIndexesPcsValue] = new Integer(liIndexesPcsValue).toString();
						liIndexesPcsValue++;

						if ((strAux != "&nbsp;") && (strAux != null))
						{
							double ldValor;

							if (null == lsConsumCentrals[liIndex])
							{
								ldValor = Double.parseDouble(strAux);
							}
							else
							{
								// The running total is rebuilt from its text each time. Example:
								// "12.5" plus the value 7.5 gives the stored text "20.0".
								ldValor = (new Double(lsConsumCentrals[liIndex])).doubleValue();
								ldValor += Double.parseDouble(strAux);
							}

							lsConsumCentrals[liIndex] = "" + ldValor;
						}
						else
						{
							lsConsumCentrals[liIndex] = "&nbsp;";
						}
					}
					else
					{
						// A missing consumption still takes a cell, holding "&nbsp;", so later
						// cells stay aligned by position.
						listaConsumoPrevisto[liIndexesPcsValue] = "&nbsp;";
						listaIndexes[liIndexesPcsValue] = new Integer(liIndexesPcsValue).toString();
						liIndexesPcsValue++;
					}

					liIndex++;
				}
			}
		}

		int numUnidades = _reportData.getNumUnidades();

		// Only the first non-null unit code is used, for the whole report.
		for (int i = 0; i < numUnidades; i++)
		{
			if ((objAux = _reportData.getUnidad(i)) != null)
			{
				strAux = objAux.toString();
				strCodUnidad = objAux.toString();
				break;
			}
		}

		try
		{
			// Looks up the unit row by code. When no row is found, the label becomes empty, which
			// takes the non-MWh branch below.
			vecAux = CenbdtUnidad.search(conn, "cod_unidad = " + strCodUnidad, "");

			if (vecAux.size() > 0)
			{
				cenbdtUnidad = (CenbdtUnidad)vecAux.elementAt(0);
				strCodUnidad = cenbdtUnidad.getArvUnidad();
			}
			else
			{
				strCodUnidad = "";
			}

			// When the label equals _UNIT, the shown unit becomes "MWh PCS", the second column is
			// in nm3, and SHOW_NOM_NM3 controls it. Any other label keeps the first unit, puts the
			// second column in MWh PCS, and lets SHOW_NOM_MWH control it. Only the exact text "S"
			// turns the column on.
			if (strCodUnidad.equals(CenCmbNominationReportHTML._UNIT))
			{
				strCodUnidad = strCodUnidad + " PCS";

                sValorParam = CenCmbParamFuncComb.getParamStringByCompany(conn,
                                                                   _COD_EMPRESA,
                                                                   "SHOW_NOM_NM3",
                                                                   _errorBundle);
				if(sValorParam.equals("S"))
					boMostrarValor2 = true;

			}
			else
			{
				strUnidadMedidaValor2 = "MWh PCS";

                sValorParam = CenCmbParamFuncComb.getParamStringByCompany(conn,
                                                                   _COD_EMPRESA,
                                                                   "SHOW_NOM_MWH",
                                                                   _errorBundle);
				if(sValorParam.equals("S"))
					boMostrarValor2 = true;

			}

			if (boMostrarValor2)
			{
				/* Obtenemos la constante de conversion almacenada en la tabla de medidas */
				java.sql.Date toDay = new java.sql.Date(new Date().getTime());
				// The measure window is built from today's date with the CenCmbDate helpers:
				// firstDay gives the start, and lastDay moved by one "DIA" step gives the end.
				toDay = CenCmbDate.getDate(toDay);
				Timestamp timeIni = new Timestamp(CenCmbDate.firstDay(toDay).getTime());
				java.sql.Date lasDay = new java.sql.Date(CenCmbDate.lastDay(toDay).getTime());
				Timestamp timeFin = new Timestamp(CenCmbDate.calculaFecha(lasDay, "DIA", 1).getTime());
				long lCodMedida = 0;

                // GET_MED_HISTORIC_MON gives the measure code. Its value over that window becomes
                // the conversion constant dCte.
                lCodMedida = CenCmbParamFuncComb.getParamLongByCompany(conn,
                                                                   _COD_EMPRESA,
                                                                   "GET_MED_HISTORIC_MON",
                                                                   _errorBundle);

					Dou_Value = new CenCmbInterfazBdm().getMeasureValue(lCodMedida, timeIni, timeFin, _rqHeader, conn, _errorBundle);

					// A missing measure sets dCte to 0, which makes every converted value 0.
					if ( Dou_Value == null ) {
						dCte = 0.0;
					}
					else {
						dCte = Dou_Value.doubleValue();
					}
			}

			// The company's template name is kept in a field of this instance.
			this._htmlNomFileSend = CenCmbParamFuncComb.getParamStringByCompany(conn,
                                                               _COD_EMPRESA,
                                                               "NOMINATION_TEMPLATE_FILENAME",
                                                               _errorBundle);

		}
		catch (SQLException e)
		{
			log.error("Error capturado: " + e.toString());
			log.error("Error lanzado: " + _errorBundle.getString("errReadingRegister"));
            throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "errReadingRegister"), 1);
		}


		numValores = _reportData.getNumValores();

		for (int i = 0; i < numValores; i++)
		{
			if ((objAux = _reportData.getValor(i)) != null)
			{
				if (strCodUnidad.equals("MWh PCS"))
				{
					// Example with dCte 0.01: 100 in MWh PCS becomes 100 / 0.01 = 10000 in nm3,
					// and for the other unit 500 becomes 500 * 0.01 = 5. This loop runs even when
					// the column is hidden; then dCte is 0 and every cell holds 0.
					strAux = "" + (dCte == 0 ? 0 : Double.parseDouble(objAux.toString()) / dCte);
				}
				else
				{
					strAux = "" + Double.parseDouble(objAux.toString()) * dCte;
				}

				listaValorValor2[i] = formatNumberString(dcfFormatter, strAux);
				ldConverted += Double.parseDouble(strAux);
			}
			else
			{
				listaValorValor2[i] = "&nbsp;";
			}
		}

		// dataList holds the number of date rows, as text like every count placed in datos.
		int intVecSize = listaValorFecha.length;
		datos.put("dataList",String.valueOf(intVecSize));

		datos.put("dateName", _errorBundle.getString("reportDate"));
		datos.put("hourName", _errorBundle.getString("reportHour"));

		datos.put("energyName", _errorBundle.getString("reportNominationValue"));
		// Both value columns share the same label and differ only in unit.
		datos.put("energyNameConverted", _errorBundle.getString("reportNominationValue"));
		datos.put("unitEnergyValue", strCodUnidad);
		datos.put("unitEnergyValueConverted", strUnidadMedidaValor2);

		llCodCentral = null;
		int liIndex = 0;

		for (int i = 0; i < _reportData.getINumeroCentrales(); i++)
		{
			Hashtable lhCentral = (Hashtable)_reportData.getCentrals().elementAt(i);
			llCodCentral = (Long)lhCentral.get("COD_CENTRAL");

			if (!bIsEnvioSoloCentral || (llCodCentral.longValue() == llCodCentralEnviar))
			{
				String lsDesCentral = (String)lhCentral.get("DES_CENTRAL");
				// Each kept central gets a heading made of the reportAnticipatedConsum text and
				// the central's name, with the first column's unit.
				listaPcsName[liIndex] = _errorBundle.getString("reportAnticipatedConsum") + " " + lsDesCentral;
				listaUnitPcsValue[liIndex] = strCodUnidad;
				liIndex++;

				lhCentral = null;
			}
		}

		datos.put("pcsName", listaPcsName);
		datos.put("unitPcsValue", listaUnitPcsValue);
		// Totals use a separate format pattern from the one used for cell values.
		dcfFormatter = new DecimalFormat(CenCmbShared.getGlobalCteString(conn, "CMB_nom_report_format_total", _errorBundle), dcfSymbols);
		datos.put("totalEnergyValue", "" + formatNumberString(dcfFormatter, "" + ldValue));

		// The converted total appears only when the second column is on. Otherwise the cell is
		// blank.
		if (boMostrarValor2)
		{
			datos.put("totalEnergyValueConverted", "" + formatNumberString(dcfFormatter, "" + ldConverted));
		}
		else
		{
			datos.put("totalEnergyValueConverted", "&nbsp;");
		}

		for (int i = 0; i < _reportData.getINumeroCentrales(); i++)
		{
			Hashtable lhCentral = (Hashtable)_reportData.getCentrals().elementAt(i);
			llCodCentral = (Long)lhCentral.get("COD_CENTRAL");

			// In single-central mode the only total sits in slot 0, matching lsConsumCentrals[0].
			// Otherwise slot i takes the total of central i.
			if (bIsEnvioSoloCentral && (llCodCentral.longValue() == llCodCentralEnviar))
			{
				listaTotalPcsValue[0] = "" + formatNumberString(dcfFormatter,"" + lsConsumCentrals[0]);
			}
			else
			{
				listaTotalPcsValue[i] = "" + formatNumberString(dcfFormatter, "" + lsConsumCentrals[i]);
			}

			lhCentral = null;
		}

		datos.put("totalPcsValue", listaTotalPcsValue);

		datos.put("totalName", _errorBundle.getString("reportTotal"));

		datos.put("dateValue", listaValorFecha);
		datos.put("hourValue", listaValorHora);
		datos.put("energyValue", listaValorValor);
		datos.put("energyValueConverted", listaValorValor2);
		datos.put("pcsValue", listaConsumoPrevisto);
		datos.put("indexes", listaIndexes);

		// The six counts come in matching groups for names, values and totals, so they must be
		// changed together.
		if (bIsEnvioSoloCentral)
		{
			datos.put("nameCentralColumns", String.valueOf(1));
			datos.put("energyCentralsValue", String.valueOf(1));
			datos.put("totalCentralEnergys", String.valueOf(1));
			datos.put("nameValueCount", String.valueOf(0));
			datos.put("energyValueCount", String.valueOf(0));
			datos.put("totalValueCount", String.valueOf(0));
		}
		else
		{
			datos.put("nameCentralColumns", String.valueOf(_reportData.getINumeroCentrales()));
			datos.put("energyCentralsValue", String.valueOf(_reportData.getINumeroCentrales()));
			datos.put("totalCentralEnergys", String.valueOf(_reportData.getINumeroCentrales()));
			datos.put("nameValueCount", String.valueOf(1));
			datos.put("energyValueCount", String.valueOf(1));
			datos.put("totalValueCount", String.valueOf(1));
		}
	}

	/**
	 * Builds the programming table. Data rows are copied in order, and a daily total row is
	 * inserted when hourly detail is shown within a weekly period. Per-central values and their
	 * totals are accumulated alongside. The second value column is computed as in the nomination
	 * table, and the template name is set from whether that column is shown.
	 */
	private void prepareProgTableOutputFile(Hashtable datos, long nIdCompany, String strPeriodoDetalle, String strPeriodoIncluido)
		throws SQLException, BusinessRuleException, InvalidRequest, DeviceException, Exception
	{
		String strBeforeDay = "";
		String strCurrentDay = "";
		double ldValue = 0;
		double ldConsum = 0;
		String strAux = "";
		String strCodUnidad = "";
		Vector vecAux = null;
		CenbdtUnidad cenbdtUnidad = null;
		Object objAux = null;
		boolean bIsDesgloseCentral = false;
		int liIndexesValue = 0;	 /* Indice de los valores de la central */
		int liIndexesConsume = 0;  /* Indice de los consumos de la central */
		double[] douTotalDailyCentrals = new double[_reportData.getINumeroCentrales()];	 /* Totales diarios por central (segun s√≥lo incluye una central) */
		double[] douTotalCentrals = new double[_reportData.getINumeroCentrales()];	/* Totales por central (segun incluye una central) */
		Long llCodCentral = null;
		Log log = Log.getInstance();
		Connection conn = _rqHeader.getConn();
		_COD_EMPRESA = nIdCompany;
		String strUnidadMedidaValor2 = "nm3";
		String[] listaValorValor2 = new String[_reportData.getNumConsumos()];
		boolean boMostrarValor2 = false;
		double dCte = 0.0;
		Double Dou_Value = null;
		String sValorParam = null;

		// Per-central columns appear only in grouped mode with DESGLOSE_CENTRAL non-zero.
		// Short-circuit evaluation means DESGLOSE_CENTRAL is read only in grouped mode.
		bIsDesgloseCentral = _reportData.getbIsModeAgrup() && (((Long)_hDatos.get("DESGLOSE_CENTRAL")).longValue() != 0L);
		Vector lvecCentrals = _reportData.getCentrals();
		SimpleDateFormat simpleDateFormat = null;
		DecimalFormat dcfFormatter = null;

		simpleDateFormat = new SimpleDateFormat(CenCmbShared.getGlobalCteString(conn, "CMB_nom_report_date_format_values", _errorBundle));
		DecimalFormatSymbols dcfSymbols = new DecimalFormatSymbols();
		dcfSymbols.setGroupingSeparator('.');
		dcfSymbols.setDecimalSeparator(',');
		String decimalSymbol = "";
		String groupSymbol = "";

		try
		{
			decimalSymbol = CenCmbParamFuncComb.getParamStringByCompany(conn, _reportData.getCodEmpresa(), "PROGRAMATION_REPORT_DECIMAL_SYMBOL", _errorBundle);
			groupSymbol = CenCmbParamFuncComb.getParamStringByCompany(conn, _reportData.getCodEmpresa(), "PROGRAMATION_REPORT_GROUP_SYMBOL", _errorBundle);

			// Both custom symbols must be exactly one character each. Otherwise, or when a lookup
			// fails, the defaults '.' and ',' stay.
			if ((decimalSymbol.length() == 1) && (groupSymbol.length() == 1))
			{
				dcfSymbols.setGroupingSeparator((groupSymbol.charAt(0)));
				dcfSymbols.setDecimalSeparator((decimalSymbol.charAt(0)));
			}
		}
		catch (BusinessRuleException e)
		{
			log.error(e.toString());
		}

		dcfFormatter = new DecimalFormat(CenCmbShared.getGlobalCteString(conn, "CMB_nom_report_format_values", _errorBundle), dcfSymbols);
		boolean booPeriodoDetalleIncluido = false;

		int intSizeVector = _reportData.getNumFechas();

		//Para sacar el tama√±o y las posiciones
		String strPeridicityHourly = CenCmbShared.getGlobalCteString(conn, "CMB_description_hourly", _errorBundle);
		String strPeridicityWeely = CenCmbShared.getGlobalCteString(conn, "CMB_description_weekly", _errorBundle);

		// Hourly detail within a weekly period adds one total row per started block of 24 rows.
		// Example: 168 rows give 168 + 7 = 175 slots, and 170 rows give 170 + 193 / 24 = 170 + 8 =
		// 178 slots.
		if (strPeriodoDetalle.equals(strPeridicityHourly) && (strPeriodoIncluido.equals(strPeridicityWeely)))
		{
			// Una fila de total diario por cada 24 horas
			intSizeVector = (int)(intSizeVector + (intSizeVector + CenCmbNominationReportHTML.HOUR_PER_DAY - 1)/CenCmbNominationReportHTML.HOUR_PER_DAY);

			booPeriodoDetalleIncluido = true;
		}

		// All row arrays share the enlarged size, so data rows and total rows use the same slot
		// counter, intSizeDatas.
		String[] listaValorFecha = new String[intSizeVector];
		String[] listaValorHora = new String[intSizeVector];
		String[] listaValorValor = new String[intSizeVector];
		String[] listaValorConsumo = new String[_reportData.getINumeroCentrales()*intSizeVector];

		String[] listaEnergyCentralName =  new String[_reportData.getINumeroCentrales()];
		String[] listaUnitEnergyCentralValue =  new String[_reportData.getINumeroCentrales()];
		String[] listaIndexes = new String[_reportData.getINumeroCentrales()*intSizeVector];
		String[] listaEnergyCentralValue =  new String[_reportData.getINumeroCentrales()*intSizeVector];
		String[] listaTotalEnergyCentralValue = new String[_reportData.getINumeroCentrales()];

		String strDialyTotal = _errorBundle.getString("totalDaily");
		int intSize = _reportData.getNumFechas();
		int intSizeDatas = 0;
		int intCountHours = 0;
		double dou_totalDaily = 0;
		strBeforeDay = "";
		strCurrentDay = "";

		if ((intSize > 0) && (objAux = _reportData.getFecha(0)) != null)
		{
			strBeforeDay = simpleDateFormat.format((java.sql.Date)objAux);
		}

		int intDays = 0;

		for (int i =0; i<intSize;i++)
		{
			// intCountHours counts the data rows since the last total row. When it passes 24, the
			// total of the previous 24 rows is written first, and counting restarts at 1 for the
			// current row. Example: rows 0 to 23 fill slots 0 to 23, then at row 24 the total
			// takes slot 24 and the row takes slot 25.
			intCountHours++;

			if ((objAux = _reportData.getFecha(i)) != null)
			{
				strCurrentDay = simpleDateFormat.format((java.sql.Date)objAux);
			}

			if ((booPeriodoDetalleIncluido && !strCurrentDay.equals(strBeforeDay) && !(strPeriodoDetalle.equals(strPeridicityHourly))) ||
			(booPeriodoDetalleIncluido && ((intCountHours > CenCmbNominationReportHTML.HOUR_PER_DAY) && (strPeriodoDetalle.equals(strPeridicityHourly)))))
			{
				// Comprobamos si el periodo incluido contiene dias , reseteamos si es necesario
				intCountHours = 1;
				listaValorFecha[intSizeDatas] = strDialyTotal;
				listaValorHora[intSizeDatas] = "";
				listaValorValor[intSizeDatas] = formatNumberString(dcfFormatter, new Double(dou_totalDaily).toString());
				listaValorConsumo[intSizeDatas] = "&nbsp;";

				for(int j = 0; j < _reportData.getINumeroCentrales(); j++)
				{
					Hashtable lhCentral = (Hashtable)_reportData.getCentrals().elementAt(j);
					llCodCentral = (Long)lhCentral.get("COD_CENTRAL");

					if (bIsEnvioSoloCentral && (llCodCentral.longValue() == llCodCentralEnviar))
					{
						// Single-central mode keeps its running daily total in slot 0, and the
						// cell is written only when the central matches.
						listaEnergyCentralValue[liIndexesValue] = formatNumberString(dcfFormatter, new Double(douTotalDailyCentrals[0]).toString());
						listaIndexes[liIndexesValue] = new Integer(liIndexesValue).toString();
						liIndexesValue++;
						douTotalDailyCentrals[0] = 0;
					}
					else if (!bIsEnvioSoloCentral)
					{
						listaEnergyCentralValue[liIndexesValue] = formatNumberString(dcfFormatter, new Double(douTotalDailyCentrals[j]).toString());
						listaIndexes[liIndexesValue] = new Integer(liIndexesValue).toString();
						liIndexesValue++;
						douTotalDailyCentrals[j] = 0;
					}

					lhCentral = null;
				}//fin for

				// Resetting the daily sums here makes the next total row cover only the rows that
				// follow.
				dou_totalDaily = 0;
				intSizeDatas++;
				intDays++;
				strBeforeDay = strCurrentDay;
			}//dia distinto

			if ((objAux = _reportData.getFecha(i)) != null)
			{
				listaValorFecha[intSizeDatas] = simpleDateFormat.format((java.sql.Date)objAux);
			}
			else
			{
				listaValorFecha[intSizeDatas] = "";
			}

			if ((objAux = _reportData.getHora(i)) != null)
			{
				if (objAux.toString().equals(""))
				{
					listaValorHora[intSizeDatas] = "";
				}
				else
				{
					listaValorHora[intSizeDatas] = objAux.toString() + ":00";
				}
			}
			else
			{
				listaValorHora[intSizeDatas] = "";
			}

			if ((objAux = _reportData.getValor(i)) != null)
			{
				strAux = objAux.toString();
				listaValorValor[intSizeDatas] = formatNumberString(dcfFormatter, strAux);
				ldValue += Double.parseDouble(strAux);
				dou_totalDaily += Double.parseDouble(strAux);
			}
			else
			{
				listaValorValor[intSizeDatas] = "";
			}

			int liIndex = 0;

			for (int j = 0; j < lvecCentrals.size(); j++)
			{
				Hashtable lhCentral = (Hashtable)lvecCentrals.elementAt(j);
				String lsCodCentral = (((Long)lhCentral.get("COD_CENTRAL")).toString());

				// Codes are compared as text here, which gives the same result as the numeric
				// comparison used in the other loops.
				if (!bIsEnvioSoloCentral || lsCodCentral.equals((new Long(llCodCentralEnviar)).toString()))
				{
					// intSizeDatas - intDays turns the output slot back into the source row by
					// subtracting the total rows inserted so far. Example: row 30 lands in slot 31
					// after one total row, and 31 - 1 = 30.
					listaEnergyCentralValue[liIndexesValue] = formatNumberString(dcfFormatter, _reportData.getValorOfCentral(lsCodCentral, intSizeDatas - intDays).toString());
					listaIndexes[liIndexesValue] = new Integer(liIndexesValue).toString();
					// The same value feeds both the grand total and the daily total of this
					// central, indexed by its position among the kept centrals.
					douTotalCentrals[liIndex] += _reportData.getValorOfCentral(lsCodCentral, intSizeDatas - intDays);
					douTotalDailyCentrals[liIndex] += _reportData.getValorOfCentral(lsCodCentral, intSizeDatas - intDays);
					liIndexesValue++;
					liIndex++;
				}
			}//fin for

			// Programming reports show no consumption values, so every such cell is "&nbsp;".
			for (int j = 0; j < _reportData.getINumeroCentrales(); j++)
			{
				llCodCentral = (Long)((Hashtable)lvecCentrals.elementAt(j)).get("COD_CENTRAL");

				if (!bIsEnvioSoloCentral || (llCodCentral.longValue() == llCodCentralEnviar))
				{
					if ((objAux = _reportData.getConsumeOfCentral(llCodCentral.toString(), intSizeDatas)) != null)
					{
						strAux = objAux.toString();
						strCodUnidad = objAux.toString();
						listaValorConsumo[liIndexesConsume] = "&nbsp;";
					}
					else
					{
						listaValorConsumo[liIndexesConsume] = "&nbsp;";
					}
				}
			}//fin for

			intSizeDatas++;
		}//fin for

		// The last day gets its total after the loop, even when it has fewer than 24 rows. The
		// enlarged array size reserved a slot for it.
		if (booPeriodoDetalleIncluido)
		{
			listaValorFecha[intSizeDatas] = strDialyTotal;
			listaValorHora[intSizeDatas] = "";
			listaValorValor[intSizeDatas] = formatNumberString(dcfFormatter, new Double(dou_totalDaily).toString());
			listaValorConsumo[intSizeDatas] = "&nbsp;";

			for(int j = 0; j < _reportData.getINumeroCentrales(); j++)
			{
				llCodCentral = (Long)((Hashtable)lvecCentrals.elementAt(j)).get("COD_CENTRAL");

				if (bIsEnvioSoloCentral && (llCodCentral.longValue() == llCodCentralEnviar))
				{
					listaEnergyCentralValue[liIndexesValue] = formatNumberString(dcfFormatter, new Double(douTotalDailyCentrals[0]).toString());
					listaIndexes[liIndexesValue] = new Integer(liIndexesValue).toString();
					liIndexesValue++;
					douTotalDailyCentrals[0] = 0;
				}
				else if (!bIsEnvioSoloCentral)
				{
					listaEnergyCentralValue[liIndexesValue] = formatNumberString(dcfFormatter, new Double(douTotalDailyCentrals[j]).toString());
					listaIndexes[liIndexesValue] = new Integer(liIndexesValue).toString();
					liIndexesValue++;
					douTotalDailyCentrals[j] = 0;
				}
			}
		}

		int numUnidades = _reportData.getNumUnidades();

		// As in the nomination table, the first non-null unit code is used for the whole report.
		for (int i = 0; i < numUnidades; i++)
		{
			if ((objAux = _reportData.getUnidad(i)) != null)
			{
				strAux = objAux.toString();
				strCodUnidad = objAux.toString();
				break;
			}
		}

		try
		{
			vecAux = CenbdtUnidad.search(conn, "cod_unidad = " + strCodUnidad, "");

			if (vecAux.size() > 0)
			{
				cenbdtUnidad = (CenbdtUnidad)vecAux.elementAt(0);
				strCodUnidad = cenbdtUnidad.getArvUnidad();
			}
			else
			{
				strCodUnidad = "";
			}

			if (strCodUnidad.equals(CenCmbNominationReportHTML._UNIT))
			{
				strCodUnidad = strCodUnidad + " PCS";

                sValorParam = CenCmbParamFuncComb.getParamStringByCompany(conn,
                                                                   _COD_EMPRESA,
                                                                   "SHOW_NOM_NM3",
                                                                   _errorBundle);
				if(sValorParam.equals("S"))
					boMostrarValor2 = true;

			}
			else
			{
				strUnidadMedidaValor2 = "MWh PCS";

                sValorParam = CenCmbParamFuncComb.getParamStringByCompany(conn,
                                                                   _COD_EMPRESA,
                                                                   "SHOW_NOM_MWH",
                                                                   _errorBundle);
				if(sValorParam.equals("S"))
					boMostrarValor2 = true;

			}

			if (boMostrarValor2)
			{
				// The template is chosen from whether the second column is shown. The name
				// is read later by buildOutputFile.
				this._htmlProgFileSend = "CenCmbNomReport.html";

				/* Obtenemos la constante de conversion almacenada en la tabla de medidas */
				java.sql.Date toDay = new java.sql.Date(new Date().getTime());
				// Same monthly window and measure lookup as in the nomination table.
				toDay = CenCmbDate.getDate(toDay);
				Timestamp timeIni = new Timestamp(CenCmbDate.firstDay(toDay).getTime());
				java.sql.Date lasDay = new java.sql.Date(CenCmbDate.lastDay(toDay).getTime());
				Timestamp timeFin = new Timestamp(CenCmbDate.calculaFecha(lasDay, "DIA", 1).getTime());
				long lCodMedida = 0;

                lCodMedida = CenCmbParamFuncComb.getParamLongByCompany(conn,
                                                                   _COD_EMPRESA,
                                                                   "GET_MED_HISTORIC_MON",
                                                                   _errorBundle);

					Dou_Value = new CenCmbInterfazBdm().getMeasureValue(lCodMedida, timeIni, timeFin, _rqHeader, conn, _errorBundle);

					if ( Dou_Value == null ) {
						dCte = 0.0;
					}
					else {
						dCte = Dou_Value.doubleValue();
					}
			}
			else
			{
				this._htmlProgFileSend = "CenCmbProgReport.html";
			}

		}
		catch (SQLException e)
		{
			e.printStackTrace();
			log.error("Error capturado: " + e.toString());
			log.error("Error lanzado: " + _errorBundle.getString("errReadingRegister"));
            throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "errReadingRegister"), 1);
		}


		int numValores = _reportData.getNumValores();

		for (int i = 0; i < numValores; i++)
		{
			// Converted values are computed only when the second column is on. Otherwise every
			// cell is "&nbsp;" and ldConsum stays 0.
			if (((objAux = _reportData.getValor(i)) != null) && boMostrarValor2)
			{
				if (strCodUnidad.equals("MWh PCS"))
				{
					strAux = "" + (dCte == 0 ? 0 : Double.parseDouble(objAux.toString()) / dCte);
				}
				else
				{
					strAux = "" + Double.parseDouble(objAux.toString()) * dCte;
				}

				listaValorValor2[i] = formatNumberString(dcfFormatter, strAux);
				ldConsum += Double.parseDouble(strAux);
			}
			else
			{
				listaValorValor2[i] = "&nbsp;";
			}
		}

		int intVecSize = listaValorFecha.length;
		datos.put("dataList", String.valueOf(intVecSize));

		if (bIsEnvioSoloCentral)
		{
			datos.put("nameValueCount", String.valueOf(0));
			datos.put("energyValueCount", String.valueOf(0));
			datos.put("totalValueCount", String.valueOf(0));
			datos.put("nameCentralColumns", String.valueOf(1));
			datos.put("energyCentralsValue", String.valueOf(1));
			datos.put("totalCentralEnergys", String.valueOf(1));
		}
		else
		{
			datos.put("nameValueCount", String.valueOf(1));
			datos.put("energyValueCount", String.valueOf(1));
			datos.put("totalValueCount", String.valueOf(1));

			// Outside single-central mode, central columns appear only with the per-central
			// breakdown.
			if (!bIsDesgloseCentral)
			{
				datos.put("nameCentralColumns", String.valueOf(0));
				datos.put("energyCentralsValue", String.valueOf(0));
				datos.put("totalCentralEnergys", String.valueOf(0));

			}
			else
			{
				datos.put("nameCentralColumns", String.valueOf(_reportData.getINumeroCentrales()));
				datos.put("energyCentralsValue", String.valueOf(_reportData.getINumeroCentrales()));
				datos.put("totalCentralEnergys", String.valueOf(_reportData.getINumeroCentrales()));
			}
		}

		datos.put("dateName", _errorBundle.getString("reportDate"));
		datos.put("hourName", _errorBundle.getString("reportHour"));

		datos.put("energyName", _errorBundle.getString("reportProgrammingValue"));

		int liIndex = 0;

		for (int j = 0; j < lvecCentrals.size(); j++)
		{
			String lsDesCentral = (String)((Hashtable)lvecCentrals.elementAt(j)).get("DES_CENTRAL");
			llCodCentral = (Long)((Hashtable)lvecCentrals.elementAt(j)).get("COD_CENTRAL");

			if (!bIsEnvioSoloCentral || (llCodCentral.longValue() == llCodCentralEnviar))
			{
				listaEnergyCentralName[liIndex] = _errorBundle.getString("reportProgrammingValue") + " " +  lsDesCentral;
				listaUnitEnergyCentralValue[liIndex] = strCodUnidad;
				liIndex++;
			}
		}

		datos.put("unitEnergyValue", strCodUnidad);
		// In programming reports the second column reuses the pcs keys, with heading
		// reportProgrammingValue and the converted unit.
		datos.put("pcsName", _errorBundle.getString("reportProgrammingValue"));
		datos.put("unitPcsValue", strUnidadMedidaValor2);
		dcfFormatter = new DecimalFormat(CenCmbShared.getGlobalCteString(conn, "CMB_nom_report_format_total", _errorBundle), dcfSymbols);
		datos.put("totalEnergyValue", formatNumberString(dcfFormatter, "" + ldValue));

		for (int j = 0; j < _reportData.getINumeroCentrales(); j++)
		{
			llCodCentral = (Long)((Hashtable)lvecCentrals.elementAt(j)).get("COD_CENTRAL");

			// In single-central mode the single total sits in slot 0, matching where
			// douTotalCentrals accumulated it.
			if (bIsEnvioSoloCentral && (llCodCentral.longValue() == llCodCentralEnviar))
			{
				listaTotalEnergyCentralValue[0] = formatNumberString(dcfFormatter, new Double(douTotalCentrals[0]).toString());
			}
			else
			{
				listaTotalEnergyCentralValue[j] = formatNumberString(dcfFormatter, new Double(douTotalCentrals[j]).toString());
			}
		}

		// totalPcsValue is put only when the second column is on. Otherwise the key put is
		// totalEnergyValue2, holding a blank cell.
		if (boMostrarValor2)
		{
			datos.put("totalPcsValue", "" + formatNumberString(dcfFormatter, "" + ldConsum));
		}
		else
		{
			datos.put("totalEnergyValue2", "&nbsp;");
		}

		datos.put("totalName", _errorBundle.getString("reportTotal"));

		datos.put("dateValue", listaValorFecha);
		datos.put("hourValue", listaValorHora);
		datos.put("energyValue", listaValorValor);
		datos.put("pcsValue", listaValorValor2);

		datos.put("energyCentralName", listaEnergyCentralName);
		datos.put("unitEnergyCentralValue", listaUnitEnergyCentralValue);
		datos.put("energyCentralValue", listaEnergyCentralValue);
		datos.put("indexes", listaIndexes);
		datos.put("totalEnergyCentralValue", listaTotalEnergyCentralValue);
	}

	/**
	 * Parses the text as a double and formats it with the given pattern and symbols. Text that
	 * does not parse, such as "&nbsp;" or "", is returned unchanged. A null argument makes
	 * parseDouble throw NullPointerException, which is not caught here.
	 */
	private String formatNumberString(DecimalFormat dcfFormatter, String strNumberString)
	{
		String strReturn = "";
		double douNumber = 0;

		try
		{
			// Example: with '.' for grouping, ',' for decimals and a pattern that groups thousands
			// and keeps one decimal, "1234.5" becomes "1.234,5".
			douNumber = Double.parseDouble(strNumberString);
			strReturn = dcfFormatter.format(douNumber).toString();
		}
		catch (NumberFormatException ex)
		{
			strReturn = strNumberString;
		}

		return strReturn;
	}

	/**
	 * These template names belong to this instance; each report sets them before rendering.
	 */
	private String _htmlNomFileSend = "CenCmbNomReport.html";
	/**
	 * Default programming template. prepareProgTableOutputFile replaces it with one of two fixed
	 * names.
	 */
	private String _htmlProgFileSend = "CenCmbProgReport.html";

	private static final int _SIZE_STRINGBUFFER = 300;
	/**
	 * Initial byte capacity of the buffer that receives the rendered page.
	 */
	private static final int _SIZE_OUTPUT_STREAM = 1000000;
	/**
	 * Key and code passed to Exception_helper when rendering fails.
	 */
	private static final String _CONNECT_DATABASE = "ConnectDatabase";
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Map returned by writeReport. Each NOM or PRO build replaces it, and for any other request
	 * type it keeps its previous value.
	 */
	private Hashtable hashDatos = new Hashtable();

	/* Unidad usada para el c√°lculo de las KCal */
	private static final String _UNIT = "MWh";
	/**
	 * Company code for the parameter lookups. Each table step sets it from the report data before
	 * reading any parameter.
	 */
	private long _COD_EMPRESA = 0L;

	/**
	 * Rows per daily block when hourly detail is shown in a weekly period.
	 */
	private static final long HOUR_PER_DAY = 24;
}
