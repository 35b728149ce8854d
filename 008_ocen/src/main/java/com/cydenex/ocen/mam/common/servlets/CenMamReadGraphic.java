package com.cydenex.ocen.mam.common.servlets;

import com.cydenex.ocen.mam.common.domain.CenMamCreateGraph;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;

import isf.domain.gcrs.ConfigurationManager;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;

public class CenMamReadGraphic extends javax.servlet.http.HttpServlet
{

	private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";


	private static final String _BLANK = "";
	private static final String _CTE_DB = "dbProfile";
	private static final String _CTE_LANGUAGE_CODE = "languageCode";
	private static final String _CTE_COUNTRY_CODE = "countryCode";
	private static final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String _SZFILEPROPERTIES = "ocen.medioambiente.CenMamGraph.properties";

	private static final String _REPORT_ERROR = "GetBlobWithError.htm";
	private static final String _PARAM_REPORT_MESSAGE = "DES_ERROR";
	private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";
	private static final String _PARAM_REPORT_NAME_FILE = "NAME_FILE";


	private static final String _PARAM_HEIGHT = "height";
	private static final String _PARAM_WIDTH = "width";
	private static final String _PARAM_X_AXIS = "x_axis";
	private static final String _PARAM_Y_AXIS = "y_axis";
	private static final String _PARAM_Y_AXISB = "y_axisb";

	private static final int _MINIMUM_VECTOR_SIZE = 10;
	private static final int _MAXIMUM_VECTOR_SIZE = 4096;

	//-----------------------------------------------------------------------------------------

	/**
	 * Las peticiones GET se tratan igual que las POST.
	 */
	public void doGet (HttpServletRequest req, HttpServletResponse res)
		throws IOException
	{
		doPost (req, res);
	}


	public String toString ()
	{
		return ObjectAnalyzer.toString (this, false, true);
	}

	public void doPost (HttpServletRequest req, HttpServletResponse res)
		throws IOException
	{

		String str_nameFile = _BLANK;
		Properties propiedades = null;
		ResourceBundle errorBundle = null;
		String profileDb = null;

		//Hay errores.
		boolean boo_got_error = false;

		//Mensajes de Error.
		String str_message = " ";
		String str_extendedMessage = " ";

		try
		{

			propiedades =
				PropertiesLoader.getInstance().getProperties (_SZFILEPROPERTIES);

			profileDb = propiedades.getProperty (_CTE_DB);

			errorBundle =
				ResourceBundle.getBundle (_SZBUNDLECLASSNAME,
					                       new Locale (propiedades.getProperty (_CTE_LANGUAGE_CODE),
							                             propiedades.getProperty (_CTE_COUNTRY_CODE)));

			/*
		             * caso de la lista de gr?ficos.
			 */
			getGraphic (res, req, errorBundle);


		}
		catch (Exception ex)
		{
			//Se absorbe la excepci?n para mostrar una p?gina informando del error.
			ex.printStackTrace ();
			boo_got_error = true;
			str_message = errorBundle.getString (_ERRORWHILEEXECUTINGMETHOD);
			str_extendedMessage = Exception_helper.getStackTrace (ex);
		} //fin del catch.

		if (boo_got_error)
			returnMessage (res, str_message, str_extendedMessage, str_nameFile);

	} //fin del doPost.
	
	//-----------------------------------------------------------------------------------------

	/**
	 * Genero el Gr?fico
	  */
	private static void getGraphic (HttpServletResponse res,
		                                HttpServletRequest req,
				                            ResourceBundle errorBundle)
		throws CenBusinessRuleException
	{
		String str_req = "";
		ServletOutputStream out = null;
		int width, height;
		String xAxisName, yAxisName, yAxisNameb;

		try
		{
			/*************************************************************************************
			* Lectura de datos de entrada
			**************************************************************************************/

			//Si la petici?n trae cuerpo, se lee.
			if (req.getContentLength() > 0)
				str_req = readData (req);

			width = Integer.parseInt (req.getParameter (_PARAM_WIDTH));
			height = Integer.parseInt (req.getParameter (_PARAM_HEIGHT));
			xAxisName = req.getParameter (_PARAM_X_AXIS);
			yAxisName = req.getParameter (_PARAM_Y_AXIS);
			yAxisNameb = req.getParameter (_PARAM_Y_AXISB);

			/*********************************************************************/

			if (str_req != null && !str_req.trim().equals (""))
			{
				//Convertimos el request en una cadena en el formato del servidor.
				ICenMamGraphListExtendedRequest REQUEST = buildRequest (str_req);

				//Genero la salida.
				out = res.getOutputStream();

				//Genero la cadena de respuesta.
				CenMamCreateGraph refGraph = new CenMamCreateGraph();

				refGraph.createGraph (REQUEST, out, width, height, xAxisName, yAxisName, yAxisNameb, true, "");

				out.flush();
				out.close();

			}
		}
		catch (CenBusinessRuleException bex)
		{
			throw bex;
		}
		catch (Exception nex)
		{
			nex.printStackTrace();
			throw new CenBusinessRuleException (-100,
				                                  _ERRORWHILEEXECUTINGMETHOD,
				                                  errorBundle.getString (_ERRORWHILEEXECUTINGMETHOD),
				                                  Exception_helper.getStackTrace (nex));
		}
		finally
		{
			if (out != null)
			{
				try
				{
					out.flush();
					out.close();
				}
				catch (java.io.IOException e)
				{
					e.printStackTrace();
					throw new CenBusinessRuleException (-100,
						                                  _ERRORWHILEEXECUTINGMETHOD,
						                                  errorBundle.getString (_ERRORWHILEEXECUTINGMETHOD),
						                                  Exception_helper.getStackTrace (e));
				}
			}

		}

	}

	//-----------------------------------------------------------------------------------------

	/********************************************************************************************
	 * RETURN MESSAGE
	 * M?todo que funciona de la siguiente manera:
	 * 1. Rellena una plantilla html de error.
	 * 2. Recibe como par?metros de entrada el mensaje de error y el nombre del fichero.
	 * 3. Establece un Content-Type de html.
	 *********************************************************************************************/
	private static void returnMessage (HttpServletResponse res,
		                                 String str_message,
		                                 String str_extendedMessage,
		                                 String str_nameFile)
		throws IOException
	{

		//PrintWriterResponse.
		PrintWriter out = null;

		//NombreReport.
		String str_reportOut = null;

		//HashTable con datos para rellenar la plantilla.
		Hashtable datos = new Hashtable (_MINIMUM_VECTOR_SIZE);

		//Creaci?n del objeto.
		Od_Text_Analisis my_Od_Text_Analisis = new Od_Text_Analisis();

		//Obtenemos la ruta de los informes.
		String str_path =
			ConfigurationManager.getInstance().getReportsURL().toString().trim();
		String str_extendedMessageOneLine = null;

		//Inserci?n del nombre del fichero en la tabla para sustituir.
		datos.put (_PARAM_REPORT_NAME_FILE, str_nameFile);

		Log.getInstance().trace (str_message + "||" + str_extendedMessage);

		//Elecci?n del fichero a servir.
		str_reportOut = _REPORT_ERROR;

		//Se inserta el mensaje en la HashTable.
		datos.put (_PARAM_REPORT_MESSAGE, str_message);

		str_extendedMessageOneLine = " "; // the stack trace is not sent in the page

		//A?adimos el mensaje de la excepci?n.
		datos.put (_PARAM_REPORT_EXTENDED_MESSAGE, str_extendedMessageOneLine);

		//Tipo de contenido de la respuesta.
		res.setContentType ("text/html");

		try
		{
			//Obtenemos el PrintWriter.
			out = new PrintWriter (res.getOutputStream(), true);

			//Hacemos el Set de la ruta.
			my_Od_Text_Analisis.setPathHtml (str_path);

			//Escribimos el Template relleno.
			my_Od_Text_Analisis.interpretaFicheroRelativoUrl (str_reportOut, out, datos);

		}
		catch (java.net.MalformedURLException mex)
		{
			Log.getInstance().error (Exception_helper.getStackTrace (mex));

		}
		finally
		{
			//Cerrar salida.
			out.close();
		}

	} //fin del m?todo returnMessage.

	//-----------------------------------------------------------------------------------------

	/**
	 * Exporta el objeto XML (a partir de su forma String) a su representaci?n interna.
	  */
	private static ICenMamGraphListExtendedRequest buildRequest (String str_req)
	{
		Document document = DOMHelper.stringToDOM (str_req);
		CenMamGraphListExtendedRequestDOMImpl request_ =
			new CenMamGraphListExtendedRequestDOMImpl (document);
		ICenMamGraphListExtendedRequest req_return = request_;

		return req_return;
	}

	//-----------------------------------------------------------------------------------------

	/**
	 * Lee los datos HTML
	  */
	private static String readData (HttpServletRequest req)
		throws IOException
	{
		StringBuffer retval = null;
		int offset = 0;
		int readed = 0;
		byte[] bin = null;
		ServletInputStream input = null;

		input = req.getInputStream();
		retval = new StringBuffer (_MINIMUM_VECTOR_SIZE);
		bin = new byte [_MAXIMUM_VECTOR_SIZE];

		while (readed >= 0)
		{
			readed = input.read (bin, 0, _MAXIMUM_VECTOR_SIZE);
			if (readed > 0)
			{
				retval.append (new String (bin, 0, readed));
				offset += readed;
			}
		}

		return retval.toString();
	}

	//-----------------------------------------------------------------------------------------

}
