package com.cydenex.ocen.bdi.report.helper;

import com.cydenex.ocen.bdi.report.servlets.CenBdiImprMultiplePdfRequestDOMImpl;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiImprMultiplePdfRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;


/**
 * Clase auxiliar Generación PDF.
 * 
 */
public class CenBdiGenReportImprMultiPdfHelper {
    // Constantes.
    private static final int _MAX_VECTOR_SIZE = 4096;

    // Constantes de errores generales.
    private static final String _ERROR_EXECUT_MET = "ErrorWhileExecutingMethod"; 
    
	// ConstantesUtilidades
	private static final String _PUNTO = ".";
	private static final String _OUTPUTEXTENSION = "pdf";

    /**
     * Lee el contenido de una petición Http y lo pasa a una cadena.
     * 
     * @param req HTTP servlet request desde donde recuperar la información.
     * @return La cadena de entrada, en formato de cadena.
     * @exception IOException Error en el flujo de entrada.
     */
    private static String getDataXML(HttpServletRequest req) throws IOException {

        byte[] rawData = req.getInputStream().readAllBytes();
        String encoding = req.getCharacterEncoding();
        return encoding != null ? new String(rawData, encoding) : new String(rawData);
    }    

    /**
     * Método encargado de crear un objeto con los datos contenidos en un XML
     * recibido en una petición.
     * 
     * @param request
     *            Petición recibida.
     * @param errorBundleBdi
     *            Bundle con los errores específicos del componente.
     * @return Un objeto con todos los datos propios de la petición.
     * @exception CenBusinessRuleException
     *                Errores propios de la lógica de negocio.
     */
	public static ICenBdiImprMultiplePdfRequest buildRequest(HttpServletRequest request, ResourceBundle errorBundleBdi)
            throws CenBusinessRuleException {

		try {

			// Gets parameters.
			String strReg = getDataXML(request);

			// Creates document from parameters.
			Document document = DOMHelper.stringToDOM(strReg);

			// Creates list definition class.
			CenBdiImprMultiplePdfRequestDOMImpl requestAux = new CenBdiImprMultiplePdfRequestDOMImpl(document);
			ICenBdiImprMultiplePdfRequest reqReturn = (ICenBdiImprMultiplePdfRequest) requestAux;

			return reqReturn;
			
		} catch (Exception nex) {

			nex.printStackTrace();

			// Devuelve notificación de error sobre las reglas de negocio.
			throw new CenBusinessRuleException(
					-100, _ERROR_EXECUT_MET,
					errorBundleBdi.getString(_ERROR_EXECUT_MET),
					Exception_helper.getStackTrace(nex));
		}
    }
		
	/**
	 * 
	 * Devuelve el fichero de la ruta indicada si existe, se puede leer
	 * y tiene extensión pdf.
	 * 
	 * @throws IOException
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @return Fichero PDF o null.
	 */
	public static File getReportFromPath(String pathDocum, ResourceBundle errorBundleBdi)
			throws IOException, SQLException, CenBusinessRuleException {
		String extension = "";
		File oFile = null;		
		
			oFile = new File (pathDocum);
			
			if (oFile.exists() && oFile.isFile() && oFile.canRead()){																			
					String sName = oFile.getName();	
					if (sName != null && !sName.equals("") && sName.contains(_PUNTO)) {
						extension = sName.substring(sName.lastIndexOf(_PUNTO) + 1,sName.length());
			        } 
					
				if (!extension.equals(_OUTPUTEXTENSION)) {
					return null;
				}
			}  else {
			    Log.getInstance().trace("BDI - Pdf multiple ERROR getReportFromPath in " + pathDocum);
                return null;
			}
					
		return oFile;
	}
	
	/**
	 * 
	 * Devuelve un Output Stream con el contenido del fichero de la ruta indicada.
	 * 
	 * @throws IOException
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @return Output Stream con el fichero pdf.
	 */
	public static ByteArrayOutputStream getReportFromPathOutputStr(String pathDocum, ResourceBundle errorBundleBdi)
			throws IOException, SQLException, CenBusinessRuleException {
		
		// Almacena el Outputstream de salida.
		ByteArrayOutputStream baosPdf = new ByteArrayOutputStream();
		FileInputStream inStream = null;
		int read = 0;
		File oFile = null;					
		
		oFile = new File(pathDocum);

		if (oFile.exists() && oFile.isFile() && oFile.canRead()) {
			inStream = new FileInputStream(oFile);
			try {
				byte[] buffer = new byte[_MAX_VECTOR_SIZE];
				while ((read = inStream.read(buffer)) != -1) {    
					baosPdf.write(buffer, 0, read);
				}
			} finally {
				inStream.close();
			}
		} else {
			// Si se puede leer pero no es un fichero.
			if (oFile.canRead()) {
				throw new CenBusinessRuleException(
						-100, _ERROR_EXECUT_MET,
						errorBundleBdi.getString(_ERROR_EXECUT_MET) + " Cant Read File: " + pathDocum,
						" Cant Read File : " + pathDocum);
			} else {
				// Si no se puede leer el fichero es ruta no accesible.						
				throw new CenBusinessRuleException(
						-100, _ERROR_EXECUT_MET,
						errorBundleBdi.getString(_ERROR_EXECUT_MET) + " Path not valid: " + pathDocum,
						"Path not valid: " + pathDocum);															
			}
		}

		return baosPdf;
	}		
		
	
}
