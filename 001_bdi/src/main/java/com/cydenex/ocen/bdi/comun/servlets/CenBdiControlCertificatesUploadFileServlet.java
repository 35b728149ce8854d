package com.cydenex.ocen.bdi.comun.servlets;

import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet para la subida de ficheros
 * 
 */
public class CenBdiControlCertificatesUploadFileServlet extends HttpServlet
{
	/**
	 * Serial Version Identifier para la serialización
	 */
	private static final long serialVersionUID = -2990207404681157126L;

	/**
	 * Nombre del parámetro que contiene la ruta del fichero a subir al servidor
	 */
	private static final String _PARAM_RUTA = "rutaFile";

	/**
	 * Nombre del parámetro que contiene el nombre del fichero que queremos
	 * subir al servidor
	 */
	private static final String _PARAM_NAME_FILE = "nameFile";

	/**
	 * Mensaje indicador del error ocurrido. Indica que no se pasaron los
	 * parámetros necesarios para realizar la subida del fichero al servidor.
	 */
	private static final String _ERRORNOPARAM = "errorNoParamControlCertificate";

	/**
	 * Atiende las llamadas GET delegando en el método POST
	 * 
	 * @param req
	 *            Petición realizada por el cliente web
	 * @param res
	 *            Petición de respuesta rellenada por la lógica del servidor
	 * @throws IOException
	 *             Se lanza esta excepción si se produce una excepción de E/S
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException
	{
		doPost(req, res);
	}

	/**
	 * Método principal del servlet al que se realiza la llamada POST con los
	 * parámetros rutaFile y nameFile
	 * 
	 * @param req
	 *            Petición realizada por el cliente web
	 * @param res
	 *            Petición de respuesta rellenada por la lógica del servidor
	 * @throws IOException
	 *             Se lanza esta excepción si se produce una excepción de E/S
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException
	{
		Log log = Log.getInstance();

		try
		{
			// hay parametros insuficientes?
			if (req.getParameter(_PARAM_RUTA) == null || req.getParameter(_PARAM_RUTA).equals("")
					|| req.getParameter(_PARAM_NAME_FILE) == null
					|| req.getParameter(_PARAM_NAME_FILE).equals(""))
			{
				log.error("Error, faltan campos obligatorios en la llamada.");
				log.error("rutaFile = " + req.getParameter(_PARAM_RUTA));
				log.error("nameFile = " + req.getParameter(_PARAM_NAME_FILE));
				buildReturnMessage(res, _ERRORNOPARAM);
			}
			else
			{
				escribirFichero(req);
			}
		}
		catch (IOException e)
		{
			Log.getInstance().error("Error al escribir en disco el fichero");
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
	}

	/**
	 * Funcionalidad de escritura del fichero en disco en el servidor.
	 * 
	 * @param req
	 *            Solicitud realizada por el cliente web.
	 */
	private static void escribirFichero(HttpServletRequest req)
	{
		// fichero en disco del servidor
		File fileSend = null;

		// streams necesarios para leer el contenido del fichero del cliente
		InputStream input = null;
		ByteArrayOutputStream out = null;
		byte[] buffer = new byte[8192];
		FileOutputStream fileOutput = null;

		try
		{
			// Obtenemos el nuevo fichero en disco para almacenar el contenido
			// del fichero subido desde el cliente web.
			fileSend = new File(req.getParameter(_PARAM_RUTA), req
					.getParameter(_PARAM_NAME_FILE));
			// el fichero ha de quedar dentro de la carpeta indicada
			if (!fileSend.getCanonicalPath().startsWith(
					new File(req.getParameter(_PARAM_RUTA)).getCanonicalPath() + File.separator))
			{
				throw new IOException("El fichero " + req.getParameter(_PARAM_NAME_FILE)
						+ " queda fuera de la carpeta " + req.getParameter(_PARAM_RUTA));
			}

			// si el fichero existe, lo borramos para poder trabajar con el.
			if (fileSend.exists())
			{
				fileSend.delete();
			}

			// crea el fichero en disco sobre el servidor
			if (fileSend.createNewFile())
			{
				// inicializamos los streams
				int read = 0;
				out = new ByteArrayOutputStream();

				// leemos el contenido de la petición del cliente web
				input = req.getInputStream();
				while ((read = input.read(buffer)) != -1)
				{
					out.write(buffer, 0, read);
				}

				// escribimos el contenido de la petición en el fichero en
				// disco.
				fileOutput = new FileOutputStream(fileSend);
				out.writeTo(fileOutput);

				out.flush();
			}

		}
		catch (Exception e)
		{
			Log.getInstance().error("Error al escribir en disco el fichero");
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			throw new RuntimeException("Error al escribir en disco el fichero", e);
		}
		finally
		{
			if (fileOutput != null)
			{
				try
				{
					fileOutput.close();
				}
				catch (IOException ioEx)
				{
					Log.getInstance().error(
							"FileOutputStream no se pudo cerrar."
									+ Exception_helper.getStackTrace(ioEx));
				}
			}
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException ioEx)
				{
					Log.getInstance().error(
							"ByteArrayOutputStream no se pudo cerrar."
									+ Exception_helper.getStackTrace(ioEx));
				}
			}
		}
	}

	/**
	 * Utility method to build the results
	 * 
	 * @param res
	 *            Petición de respuesta rellenada por la lógica del servidor
	 * @param stMessage
	 *            Mensaje con el resultado de la operación de subida del fichero
	 *            al servidor. Inicialmente, si hay algún error, solo se indica
	 *            que ha habido algún error no más.
	 * @throws IOException
	 *             Se lanza esta excepción si se produce una excepción de E/S
	 */
	private static void buildReturnMessage(HttpServletResponse res, String stMessage)
			throws IOException
	{
		ServletOutputStream sOut = res.getOutputStream();

		/** Write html header */
		writeHeader(res);
		/** Write pre-result html code */
		writePreResult(sOut);
		/** Write the message */
		writeMessage(sOut, stMessage);
		/** Write post-result html code */
		writePostResult(sOut);

		sOut.flush();

		sOut.close();
	}

	/**
	 * Escribe la cabecera de la página de resultado para el cliente web
	 * 
	 * @param res
	 *            Petición de respuesta rellenada por la lógica del servidor
	 */
	private static void writeHeader(HttpServletResponse res)
	{
		res.setContentType("text/html");
		res.setHeader("expires", "0");
		res.setHeader("Pragma", "public");
		res.setHeader("Cache-Control",
				"must-revalidate, post-check=0, pre-check=0");
		res.setHeader("max-age", "0");
	}

	private static void writePreResult(ServletOutputStream sOut)
			throws IOException
	{
		StringBuffer sb = new StringBuffer(281);
		sb.append("<html><head><meta http-equiv=Content-Type content=\"text/html; charset=iso-8859-1\"><title>Process Sucess</title></head><body bgcolor='#F0F0F8'>");
		sb.append("<table class=\"titulartabla32gris\" border=\"0\" width=\"98%\" align=\"right\">");
		sb.append("<tr><td width=\"100%\" colspan=2><table width = 100%><tr>");
		sOut.write(sb.toString().getBytes());
	}

	private static void writeMessage(ServletOutputStream sOut, String stMessage)
			throws IOException
	{
		StringBuffer sb = new StringBuffer(45);
		sb.append("<td class=\"etiqueta\" width=40%><b>");
		sb.append(stMessage);
		sb.append("</b></td>");

		sOut.write(sb.toString().getBytes());
	}

	private static void writePostResult(ServletOutputStream sOut)
			throws IOException
	{
		StringBuffer sb = new StringBuffer(45);
		sb.append("</tr></table></td></tr></table></body></html>");

		sOut.write(sb.toString().getBytes());
	}
}
