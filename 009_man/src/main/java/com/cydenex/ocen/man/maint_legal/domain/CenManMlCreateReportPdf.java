/*
 * Builds a legal-maintenance PDF report from the request's filter parameters and streams it inline
 * in the response, or sends an HTML error page if building it fails. GET is handled the same as
 * POST. The POST handler loads the locale and login name from a properties file and hands them to
 * getReport. getReport parses the two dates, fetches row lists through a helper over a pooled
 * connection, and writes either one section per equipment in portrait or a single landscape table.
 * The other private methods filter the helper's Object[] rows in memory by functional code and
 * subtype before each equipment section is drawn.
 */
package com.cydenex.ocen.man.maint_legal.domain;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcrs.ConfigurationManager;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CenManMlCreateReportPdf extends HttpServlet
{
    /**
    * La versión del objeto serializable.
    */
   private static final long serialVersionUID = 1L;

    /**
     * Bundle key used for the user-facing message in both handlers and as the key passed to
     * CenBusinessRuleException.
     */
    private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";
	private static final String _CTE_LANGUAGE_CODE = "languageCode";
    private static final String _CTE_COUNTRY_CODE = "countryCode";
    private static final String _CTE_LOGIN_NAME = "loginName";
    private static final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenManResourceBundle";
    /**
     * Properties file that supplies the languageCode, countryCode and loginName values read in
     * doPost.
     */
    private static final String _SZFILEPROPERTIES = "ocen.mantenimiento.CenManGraph.properties";
	
	private static final String _REPORT_ERROR = "GetBlobWithError.htm";
	/**
	 * Keys of the Hashtable handed to the HTML error template in returnMessage.
	 */
	private static final String _PARAM_REPORT_MESSAGE= "DES_ERROR";
    private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";
    private static final String _PARAM_REPORT_NAME_FILE = "NAME_FILE";	

    /**
     * GET requests take exactly the POST path, so report links can be plain URLs.
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException
    {
        doPost(req, res);   
    }

    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Sets the PDF headers before any output is written so the browser shows the report inline as
     * report.pdf. Any exception is caught, and the error page is rendered only after the try
     * block, through the booGotError flag.
     */
    public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException
    {
        String strNameFile = "";
        Properties  propiedades =null;
        ResourceBundle errorBundle =null;
        boolean booGotError =false;
        String strMessage =" ";
        String strExtendedMessage =" ";

        try
        {
            String strArchivo="report";

            res.setContentType("application/pdf");
            res.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
            res.setHeader("Content-Disposition", "inline; filename=\"" + strArchivo + ".pdf\"");
            

            propiedades = PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);
            // The bundle's locale comes from the same properties as the language and country
            // passed on to the queries, so messages and data use one locale.
            errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME, new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE),
                                                                     propiedades.getProperty(_CTE_COUNTRY_CODE)));
            getReport(res,req, errorBundle, propiedades.getProperty(_CTE_LANGUAGE_CODE), propiedades.getProperty(_CTE_COUNTRY_CODE),
                      propiedades.getProperty(_CTE_LOGIN_NAME));

        }
        catch(Exception ex)
        {
            ex.printStackTrace();

            // The flag makes the error page render outside the catch block, after the short
            // message and the full stack trace have been captured.
            booGotError = true;
            strMessage= errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
            strExtendedMessage=Exception_helper.getStackTrace(ex);
        }
        if (booGotError)
        {
            returnMessage(res,strMessage,strExtendedMessage,strNameFile);
        }
    }

	/**
	 * Reads the filters from the request, builds the query parameter table, fetches data and
	 * writes the PDF to the response stream. Any failure is rethrown as CenBusinessRuleException
	 * with code -100 and the stack trace attached.
	 */
	private void getReport(HttpServletResponse res, HttpServletRequest req, ResourceBundle errorBundle, 
                           String strLanguage, String strCountry, String strLoginName) throws CenBusinessRuleException, SQLException
	{
		PdfWriter pdfWriter =null;
		Image imagen = null;
		// Connection taken from the "dbcenman" pool under this class name; the finally block
		// returns it under the same name.
		Connection conn = Pool.getInstance().getConnection("dbcenman",this.getClass().getName());
		
		try
		{
			Hashtable hashParams = new Hashtable(20);
			Object[] objRow = null;

			String strCodFuncional = req.getParameter("COD_FUNCIONAL");
			String strCodInventario = req.getParameter("COD_INVENTARIO");
			String strCodAgrupacion = req.getParameter("COD_AGRUPACION");
			String strCodReglamento = req.getParameter("COD_REGLAMENTO");
			String strTipoEquipo = req.getParameter("TIPO_EQUIPO");
			String strSubTipoEquipo = req.getParameter("SUBTIPO_EQUIPO");

			String strFechaDesde = req.getParameter("FECHA_DESDE");
			String strFechaHasta = req.getParameter("FECHA_HASTA");
			String strSecElementos = req.getParameter("ID_SECUENCIAL_ELEMENTOS");
			String strDependientes = req.getParameter("DEPENDIENTES");
			String strTipoInforme = req.getParameter("TIPO_INF");
        	String strDesReglamento = req.getParameter("DES_REGLAMENTO");

			// Dates are cut by fixed positions, so they must look like dd/MM/yyyy with any
			// one-character separator. The month is zero-based in Calendar, so "03" becomes 2;
			// hours and minutes stay at the current time from Calendar.getInstance.
			String strDay = strFechaDesde.substring(0,2);
			String strMonth = strFechaDesde.substring(3,5);
			String strYear = strFechaDesde.substring(6,10);
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.DATE,Integer.parseInt(strDay));
			calendar.set(Calendar.MONTH,Integer.parseInt(strMonth)-1);
			calendar.set(Calendar.YEAR,Integer.parseInt(strYear));
			Date dFIni = new Date(calendar.getTime().getTime());

			// The same Calendar is reused for the end date; every date field is overwritten, so
			// nothing of the start date remains.
			strDay = strFechaHasta.substring(0,2);
			strMonth = strFechaHasta.substring(3,5);
			strYear = strFechaHasta.substring(6,10);
			calendar.set(Calendar.DATE,Integer.parseInt(strDay));
			calendar.set(Calendar.MONTH,Integer.parseInt(strMonth)-1);
			calendar.set(Calendar.YEAR,Integer.parseInt(strYear));
			Date dFFin = new Date(calendar.getTime().getTime());		

			// One parameter table is shared by every helper query; the dates go in as
			// java.sql.Date, the other filters as the raw request strings.
			hashParams.put("ID_SECUENCIAL_ELEMENTOS", strSecElementos);
			hashParams.put("COD_FUNCIONAL", strCodFuncional);
			hashParams.put("COD_INVENTARIO", strCodInventario);
			hashParams.put("COD_AGRUPACION", strCodAgrupacion);
			hashParams.put("COD_REGLAMENTO", strCodReglamento);
            hashParams.put("DES_REGLAMENTO", strDesReglamento);
			hashParams.put("TIPO_EQUIPO", strTipoEquipo);
			hashParams.put("SUBTIPO_EQUIPO", strSubTipoEquipo);
			hashParams.put("FECHA_DESDE", dFIni);
			hashParams.put("FECHA_HASTA", dFFin);
			hashParams.put("DEPENDIENTES", strDependientes);

			CenManMlCreateReportReglHelper helper = new CenManMlCreateReportReglHelper();

			ServletOutputStream out = res.getOutputStream();
			Log.getInstance().info("Creando pdf...");
			Document document = null;
			List caract,lCaract,equipos,lEquipos,hisActuaciones,lHisAct = null;
			List proxActuaciones,lProxAct;

			CenManMlCreateReportRegl refPdf = new CenManMlCreateReportRegl();
			//Obtenemos el logo
			imagen = refPdf.getLogo("LOGO_INF_GENERICOS",conn,errorBundle);
			// Report type "0" gives one portrait section per equipment; any other value gives the
			// landscape history table.
			if(strTipoInforme.equals("0"))
			{
				caract = helper.getCaracteristicas(conn, hashParams,strLanguage, strCountry, strLoginName, errorBundle);
				lCaract = null;
				equipos = helper.getEquipos(conn, hashParams,strLanguage, strCountry, strLoginName, errorBundle);
				lEquipos = null;

				// An empty subtype means no filtering: the full equipment list is used.
				if (strSubTipoEquipo.equals(""))
				{
					lEquipos = equipos;
				}
				else
				{
					lEquipos = filtroSubtipoEquipo(strSubTipoEquipo,equipos);
				}
    
				hisActuaciones = helper.getHisActuaciones(conn, hashParams, strLanguage, strCountry, strLoginName, errorBundle);
				lHisAct = null;
				proxActuaciones = helper.getProxActuaciones(conn, hashParams, strLanguage, strCountry, strLoginName, errorBundle);
				lProxAct = null;			

				// A4 portrait with a 120-point top margin, leaving room for the per-equipment
				// header drawn by the page event.
				document = new Document(PageSize.A4, 40, 40, 120, 40);

				Log.getInstance().info("Creamos el documento y lo abrimos");
				pdfWriter = PdfWriter.getInstance(document, out);
				document.open();

				// Each equipment row carries the subtype at index 0, the functional code at 1 and
				// the equipment type at 5.
				for(int i =0; i<lEquipos.size(); i++)
				{
					String strCod,strSub,strTipoEquip = null;

					objRow = (Object[])lEquipos.get(i); 
					strCod = (String)objRow[1];
					strSub = (String)objRow[0];
					strTipoEquip = (String)objRow[5];

					// A null subtype becomes "" so it matches rows that the search methods
					// normalise the same way.
					if (strSub == null) {strSub="";}

					lCaract = buscarDatosTecnicos(strCod,strSub,caract);
					lHisAct = buscarHisActuaciones(strCod,strSub,hisActuaciones);
					lProxAct = buscarProxActuaciones(strCod,strSub,proxActuaciones);

					objRow = (Object[])lEquipos.get(i);
                    // A new header event is built for each equipment so the pages of its section
                    // show that equipment's data and the logo.
                    CenManMlCreateReportHeader finPag = new CenManMlCreateReportHeader(objRow, imagen,strDesReglamento); 
                    pdfWriter.setLinearPageMode();
                    document.setPageCount(pdfWriter.getPageNumber());
                    pdfWriter.setPageCount(pdfWriter.getPageNumber());
                    document.addCreationDate();
                    // Clearing the page event first leaves only the current equipment's header
                    // active, because iText would otherwise chain the new handler after the
                    // previous one.
                    pdfWriter.setPageEvent(null);
                    pdfWriter.setPageEvent(finPag);
					refPdf.createPdf(document,lCaract,lHisAct,lProxAct,strTipoEquip,errorBundle);
					// Each equipment section ends with a page break, so the next one starts on a
					// fresh page.
					document.newPage();
				}
			}
			else
			{
				// The logo is scaled to 65% for the landscape header.
				imagen.setWidthPercentage(65);
				List lstHisActNorma = helper.getHisActNormal(conn,hashParams,strLanguage,strCountry,strLoginName,errorBundle);

				// A4 landscape with a 100-point top margin for the header.
				document = new Document(PageSize.A4.rotate(),40,40,100,40);
				Log.getInstance().info("Creamos el documento y lo abrimos");

				pdfWriter = PdfWriter.getInstance(document, out);
				document.open();
				// With no history rows nothing is added here, and the page-number check below
				// supplies the empty-result text.
				if(!lstHisActNorma.isEmpty())
				{
					CenManMlCreateReportNormalHeader finPag = new CenManMlCreateReportNormalHeader(imagen,strDesReglamento);
                    pdfWriter.setLinearPageMode();
                    document.setPageCount(1);
                    pdfWriter.setPageCount(1);
                    pdfWriter.setPageEvent(null);
                    pdfWriter.setPageEvent(finPag);
					CenManMlCreateReportNormalRegl pdf = new CenManMlCreateReportNormalRegl();
					pdf.createReport(conn,document,errorBundle,pdfWriter,lstHisActNorma);
				}
			}

			// A page number of 0 means no page was completed. A single message page is then
			// written so the response is still a valid PDF.
			if(document.getPageNumber() == 0)
			{
				document.newPage();
				document.add(new Phrase(" No se han encontrado datos para los criterios seleccionados"));
			}
			
			Log.getInstance().info("Numero de paginas del documento" + document.getPageNumber());
			Log.getInstance().info("Cerramos el documento");
			document.close();

			Log.getInstance().info("Cerramos el Out");
			out.close();
			out.flush();
				
		}
		catch (Exception nex)
		{
			nex.printStackTrace();
			// Wraps every failure, parsing errors from the date substrings included, into the
			// business exception that doPost catches.
			throw new CenBusinessRuleException(-100,_ERRORWHILEEXECUTINGMETHOD, errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD),
                                              Exception_helper.getStackTrace(nex));
		}
		finally
		{
			// Runs whether or not the report succeeded, so the pooled connection is handed back
			// even on error.
			Pool.getInstance().freeConnection("dbcenman",this.getClass().getName(),conn);
			if (!conn.equals(null))
			{
				if (!conn.isClosed()) {conn.close();}
			}
		}
	}
//---------------------------------------------------------------------------------------------------------------------------------------
	private List filtroSubtipoEquipo(String strSubTipoEquipo,List equipos)
	{
		// Keeps the equipment rows whose subtype equals the requested one, with a null subtype
		// read as "". Each match is copied into a new six-slot array with the requested subtype at
		// index 0 and the other columns in their original positions.
		String strSubtipo, strCodFunc, strNomFunc, strCodInven, strNomInven = null;
		Object[] obList = null;
		List lstObj = new Vector();
		Object[] objRow = null; 	

		for(int j =0; j<equipos.size(); j++)
		{   
			objRow = (Object[])equipos.get(j);
			strSubtipo = (String)objRow[0];
			strCodFunc = (String)objRow[1];
			strNomFunc = (String)objRow[2];
			strCodInven = (String)objRow[3];
			strNomInven = (String)objRow[4];            

			if (strSubtipo == null) {strSubtipo="";}

			if(strSubTipoEquipo.equals(strSubtipo))
			{
				// La posicion 5 (tipo de equipo) se lee al generar el informe
				obList = new Object[6];
				obList[0] = strSubTipoEquipo;
				obList[1] = strCodFunc;
				obList[2] = strNomFunc;
				obList[3] = strCodInven;
				obList[4] = strNomInven;
				obList[5] = objRow[5];
				lstObj.add(obList);
			}
		}
		return lstObj;
	}

	/**
	 * Picks the upcoming actions of one equipment. Input rows carry the action code at 0, the date
	 * at 2, the functional code at 3 and the subtype at 4; each match becomes [action code, date].
	 */
	private List buscarProxActuaciones(String strCod,String strSub,List proxActuaciones)
	{
		String strCodActuacion = null;
		Date daFecha = null;
		String strSubEquipAct = null;
		Object[] obList = null;
		List lstObj = new Vector();
		Object[] objRow = null; 

		for(int j =0; j<proxActuaciones.size(); j++)
		{   
			objRow = (Object[])proxActuaciones.get(j);

			String strCodFunAct = (String)objRow[3];
			strSubEquipAct = (String)objRow[4];
			// The date column may come back as java.sql.Date or Timestamp, and both are converted
			// to java.sql.Date by millisecond value.
			if (objRow[2].getClass().getName().equals("java.sql.Date"))
			{
				daFecha = new Date(((Date)objRow[2]).getTime());
			}
			else if ( objRow[2].getClass().getName().equals("java.sql.Timestamp"))
			{
				daFecha = new Date(((Timestamp)objRow[2]).getTime());
			}
			strCodActuacion = (String)objRow[0];

			if(strSubEquipAct == null) {strSubEquipAct = "";}

			if(strCodFunAct.equals(strCod) && strSubEquipAct.equals(strSub))
			{
				obList = new Object[2];
				obList[0] = strCodActuacion;
				obList[1] = daFecha;
				lstObj.add(obList);
			}
		}
		return lstObj;
	}

	/**
	 * Picks the action history of one equipment by functional code (column 0) and subtype (column
	 * 1). Each match is reordered into eight slots: action code, date, result, entity, report,
	 * work order number, column 5, observations.
	 */
	private List buscarHisActuaciones(String strCod,String strSub,List hisActuaciones)
	{
		String strCodActuacion = null;
		Date daFecha = null;
		String strResult = null;
		String strEntidad = null;
		String strInforme = null;
		BigDecimal strNumOT,strPSus = null;
		String strSubEquipAct = null;
		String strObs = null;
		Object[] obList = null;
		List lstObj = new Vector();
		Object[] objRow = null; 

		for(int j =0; j<hisActuaciones.size(); j++)
		{   
			objRow = (Object[])hisActuaciones.get(j);

			String strCodFunAct = (String)objRow[0];
			strSubEquipAct = (String)objRow[1];
			strNumOT = (BigDecimal)objRow[2];

			// As in the upcoming actions, the date at column 3 is turned into java.sql.Date from
			// either a Date or a Timestamp.
			if (objRow[3].getClass().getName().equals("java.sql.Date"))
			{
				daFecha = new Date(((Date)objRow[3]).getTime());
			}
			else if ( objRow[3].getClass().getName().equals("java.sql.Timestamp"))
			{
				daFecha = new Date(((Timestamp)objRow[3]).getTime());
			}

			
			strInforme = (String)objRow[4];
			strPSus = (BigDecimal)objRow[5];
			strResult = (String)objRow[6];
			strCodActuacion = (String)objRow[8];
			strEntidad = (String)objRow[7];
			strObs = (String)objRow[9];


			if(strSubEquipAct == null) {strSubEquipAct = "";}

			// Rows are compared only after the null subtype becomes "", so equipment without a
			// subtype still finds its history.
			if(strCodFunAct.equals(strCod) && strSubEquipAct.equals(strSub))
			{
				obList = new Object[8];
				obList[0] = strCodActuacion;
				obList[1] = daFecha;
				obList[2] = strResult;
				obList[3] = strEntidad;
				obList[4] = strInforme;
				obList[5] = strNumOT;
				obList[6] = strPSus;
				obList[7] = strObs;
				lstObj.add(obList);
			}
		}
		return lstObj;
	}

	/**
	 * Returns [characteristic name, value] pairs for one equipment. Row columns are the functional
	 * code at 0, the name at 1, the value at 2, the subtype at 3 and an alternative value at 4.
	 */
	public List buscarDatosTecnicos(String strCod,String strSub, List caract) throws CenBusinessRuleException
	{
		String strCodCaract,strCaract,strValor,strSubCaract = null;
		Object[] objRow = null;
		Object[] obList = null;
		List lstObj = new Vector();

		for(int j =0; j<caract.size(); j++)
		{   
			objRow = (Object[])caract.get(j);
			strCodCaract = (String)objRow[0];
			strCaract = (String)objRow[1];

			// For the characteristic whose name equals the shared category name, a missing or "-"
			// value is replaced by column 4.
			if(strCaract.equals(CenManShared.getNomCategoria())&&(objRow[2]==null||objRow[2].equals("-")))
			{
				strValor = (String)objRow[4];
			}
			else
			{
				// Two placeholder date strings in the value column are shown as "No disponible"
				// instead of the raw text.
				if(objRow[2].equals("01-01-1001") || objRow[2].equals("00-00-0000"))
				{
					strValor = "No disponible";
				}
				else
				{
					strValor = (String)objRow[2];
				}
			}
			strSubCaract = (String)objRow[3];

			if (strSubCaract == null) {strSubCaract = "";}
			// Null codes and subtypes become "" so the equals checks below don't fail on rows with
			// empty keys.
			if (strCodCaract == null) {strCodCaract = "";}

			if(strCodCaract.equals(strCod) && strSubCaract.equals(strSub))
			{
				obList = new Object[2];
				obList[0] = strCaract;
				obList[1] = strValor;
				lstObj.add(obList);  
			}
		}
		return lstObj;
	}
//---------------------------------------------------------------------------------------------------------------------------------------
	 private static void returnMessage(HttpServletResponse res,String strmessage,String strExtendedMessage, String strNameFile) throws IOException
	 {
	        PrintWriter out                 = null;
	        String strReportOut             = null;
	        Hashtable datos                 = new Hashtable(10);
	        Od_Text_Analisis myOdTextAnalisis= new Od_Text_Analisis();
	        String strPath                   = ConfigurationManager.getInstance().getReportsURL().toString().trim();
	        String strExtendedMessageOneLine = null;

	        datos.put(_PARAM_REPORT_NAME_FILE,strNameFile);
	        Log.getInstance().trace(strmessage+"||"+strExtendedMessage);
	        strReportOut="GetBlobWithError.htm";
	        datos.put(_PARAM_REPORT_MESSAGE,strmessage);
	        // Line separators in the stack trace become spaces, so the extended message goes into
	        // the template as a single line.
	        strExtendedMessageOneLine=String_helper.replace(strExtendedMessage,System.getProperty("line.separator")," ");
	        datos.put(_PARAM_REPORT_EXTENDED_MESSAGE,strExtendedMessageOneLine);

	        // Switches the content type to HTML, replacing the PDF type that doPost set earlier.
	        res.setContentType("text/html");
	        try
	        {
	            out = new PrintWriter(res.getOutputStream(), true);
	            myOdTextAnalisis.setPathHtml(strPath);
	            myOdTextAnalisis.interpretaFicheroRelativoUrl(strReportOut,out,datos);
	        }
	        catch (MalformedURLException mex)
	        {
	            Log.getInstance().error(Exception_helper.getStackTrace(mex));
	        }
	        finally
	        {
	        	out.close();
	        }

	 }
	
}
