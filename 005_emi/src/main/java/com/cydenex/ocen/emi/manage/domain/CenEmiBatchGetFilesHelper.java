/*
 * Static helpers for the file-download batch. callWebService runs an interface through
 * CenBdiInterfaceLaunchHelper, and processDataWebService unpacks that call's result and writes
 * each attachment to disk. resolveInDirectory keeps those writes inside the destination directory,
 * and getDateFormatted builds the yyyyMMdd date used in the request. The result list is expected
 * to hold, at position 0, a list whose element 0 is a RespuestaPeticion array and whose optional
 * element 1 is an Iterator of Axis AttachmentPart objects.
 */
package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.servlets.ParametroPeticion;
import com.cydenex.ocen.bdi.comun.servlets.RespuestaPeticion;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import javax.activation.DataHandler;

import org.apache.axis.attachments.AttachmentPart;

public class CenEmiBatchGetFilesHelper {
	
	/**
	 * 
	 * @param arrParams
	 * @param arrLabels
	 * @param stCodInterface
	 * @param header
	 * @return
	 * @throws BusinessRuleException 
	 * LLamamos a la interfaz con los parametros informados.
	 */
	public static ArrayList callWebService(ArrayList arrParams,
			ArrayList arrLabels, String stCodInterface,
			CenRqHeaderData header) throws BusinessRuleException {
		
		ArrayList arrOutputData = null;
		
		Log.getInstance().info("Llamando al webservice: " + stCodInterface);
		
		// A null interface code skips the call and returns null, which processDataWebService
		// treats as no data.
		if (null != stCodInterface){
			arrOutputData = CenBdiInterfaceLaunchHelper.launchInterface(header, 
					stCodInterface, arrParams, arrLabels);
		}

		Log.getInstance().info("Fin llamada al webservice: " + stCodInterface);
		
		return arrOutputData;
	}

	/**
	 * 
	 * @param arrResult
	 * @param strDest
	 * @return
	 * Procesamos la salida del WS.
	 * 
	 */
	public static boolean processDataWebService(ArrayList arrResult, String strDest) {
		
		ParametroPeticion[] paramsRec = null;
		
		DataHandler dh = null;
		AttachmentPart apart = null;

		ArrayList objRetorno = null;
		
		boolean boData = false;
		
		FileOutputStream fFile = null;
		File fTemp = null;
		
		Log.getInstance().info("Procesando objeto retorno webservice:"
				+ (null != arrResult ? String.valueOf(arrResult.size()) : "null"));
		
		if ((null != arrResult) && (!arrResult.isEmpty())) {

			objRetorno = (ArrayList) arrResult.get(0);

			if ((null != objRetorno) && (!objRetorno.isEmpty())) {

				RespuestaPeticion[] respuesta = (RespuestaPeticion[]) objRetorno
						.get(0);

				// Response parameters are only logged; they do not affect the returned flag.
				for (int i = 0; i < respuesta.length; i++) {

					paramsRec = respuesta[i].getParametros();

					for (int j = 0; j < paramsRec.length; j++) {
						Log.getInstance().info(paramsRec[j].getNombre() + ": "	+ paramsRec[j].getValor());
					}
				}

				// Attachments are read only when the inner list has a non-null second element.
				if (objRetorno.size() > 1 
						&& objRetorno.get(1) != null) {
					
					Iterator it = (Iterator)objRetorno.get(1);
					while (it.hasNext()) {
						// Each attachment has its own try, so a failed write is printed and the
						// loop goes on; the method returns true if any attachment was written.
						try {
							apart = (AttachmentPart) it.next();
							Log.getInstance().info("Hay datos adjuntos: "
												+ apart.getContentId());

							// The attachment's content id becomes the file name; an existing file
							// with that name is truncated and overwritten.
							fFile = new FileOutputStream(resolveInDirectory(strDest, apart.getContentId()));
							dh = apart.getDataHandler();

							dh.writeTo(fFile);
							fFile.close();
							
							boData = true;
							
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
					dh = null;
					fFile = null;
					fTemp = null;
					
					if (null != apart){
						apart.dispose();
						apart = null;
					}
				}
			}
		}
		return boData;
	}

	/**
	 * Obtiene el fichero destino del adjunto dentro del directorio indicado.
	 */
	private static File resolveInDirectory(String strDest, String strName) throws IOException {
		// Canonical form plus a trailing separator make the prefix test exact, so a sibling such
		// as "/out/ufg2" does not pass as inside "/out/ufg".
		String basePath = new File(strDest).getCanonicalFile().getPath();
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		// Canonicalising resolves ".." and links: with strDest "/out/ufg" and name "../x" the
		// target is "/out/x", which fails the check and throws IOException, caught per attachment
		// by the caller.
		File target = new File(strDest, strName).getCanonicalFile();
		if (!target.getPath().startsWith(basePath)) {
			throw new IOException("El adjunto queda fuera del directorio destino: " + strName);
		}
		return target;
	}

	/**
	 * 
	 * @param fecha
	 * @return
	 * Formateamos la fecha
	 */
	public static String getDateFormatted(Date fecha){
		StringBuffer strDate = new StringBuffer();
		
		StringBuffer strYear = new StringBuffer();
		StringBuffer strMonth = new StringBuffer();
		StringBuffer strDay = new StringBuffer();
		
		// Uses the default time zone; Calendar months are zero-based, hence the +1 below.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fecha);
		
		strYear.append(String.valueOf(calendar.get(Calendar.YEAR)));
		strMonth.append(String.valueOf(calendar.get(Calendar.MONTH)+1));
		strDay.append(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
		
		// Month and day are left-padded to two digits but the year is not, so month index 2 and
		// day 5 append "03" and "05" after the year.
		if (strMonth.length() < 2){
			strMonth.insert(0, "0");
		}
		
		if (strDay.length() < 2){
			strDay.insert(0, "0");
		}
		
		strDate.append(strYear.toString());
		strDate.append(strMonth.toString());
		strDate.append(strDay.toString());

		return strDate.toString();
	}
}
