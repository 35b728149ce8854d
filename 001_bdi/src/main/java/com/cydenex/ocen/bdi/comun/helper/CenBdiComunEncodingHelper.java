package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtCaracteresNoUtf8;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * CenBdiComunEncodingHelper contiene los métodos relacionados con la codificación de caracteres: obtiene de la base de datos los caracteres 
 * no permitidos y los sustituye por una cadena equivalente permitida en UTF-8
 * 
 */
public class CenBdiComunEncodingHelper {

	/** 
	 *  Obtiene las equivalencias de caracteres no permitidos en UTF-8
	 * @param conn Conexi&oacute;n a BBDD
	 * @return Hashtable<String, String> Listado de equivalencias de caracteres 
	 * en el que la clave es el caracter no permitido en UTF-8 y el valor el caracter equivalente permitido
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */  
	public static Hashtable<String, String> getCharacterNoUTF8(Connection conn) throws CenBusinessRuleException, SQLException{
		// Keys are the original characters and values their replacements. Hashtable rejects null
		// keys and values, so a row with either one null fails here.
		Hashtable<String, String> caracteres = new Hashtable<String, String>();
		// An empty filter reads every row of the table.
		Vector vCaracteres = CenbdtCaracteresNoUtf8.search(conn, "", null);
		int iNum = vCaracteres.size();
		for (int i = 0; i < iNum; i++) {
			CenbdtCaracteresNoUtf8 caracter = (CenbdtCaracteresNoUtf8)vCaracteres.get(i);
			caracteres.put(caracter.getCaracterOriginal(), caracter.getCaracterReemplazo());
		}
		return caracteres;
	}
	
	/** 
	 *  Si la cadena contiene caracteres no permitidos en UTF-8 los sustituye por la cadena equivalente
	 * @param conn Conexi&oacute;n a BBDD
	 * @param strXml Cadena con formato XML
	 * @return String Cadena con formato XML con los caracteres cambiados
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */  
	public static String replaceCharacterNoUTF8(Connection conn, String strXml)throws CenBusinessRuleException, SQLException{
		Log.getInstance().info("replaceCharacterNoUTF8 INI");
		String cadenaNoPermitida;
		String cadenaEquivalente;
		// The equivalence table is read from the database on every call.
		Hashtable<String, String> caracteres=CenBdiComunEncodingHelper.getCharacterNoUTF8(conn);
		//Recorremos los caracteres no permitidos en UTF-8 y los equivalentes
		for (Iterator<String> iterator = caracteres.keySet().iterator(); iterator.hasNext();) {
			cadenaNoPermitida = (String)iterator.next();
			//Si no tenemos en nuestro XML alguna cadena no permitida pasamos a la siguiente
			if (!strXml.contains(cadenaNoPermitida)) {
				continue;
			}
			//Si tenemos alguna cadena no permitida, 
			//obtenemos la cadena equivalente y sustituimos en nuestro XML
			cadenaEquivalente = caracteres.get(cadenaNoPermitida);
			Log.getInstance().info("El XML contiene un carácter no permitido en UTF-8: " + cadenaNoPermitida);
			Log.getInstance().info("Se va a sustituir dicho caracter por: " + cadenaEquivalente);
			
			Log.getInstance().info("XML antes del cambio --> " + strXml);
			//Sustituimos en nuestro XML el caracter no permitido por el equivalente (sustitución literal)
			strXml = strXml.replace(cadenaNoPermitida, cadenaEquivalente);
			Log.getInstance().info("XML despues del cambio --> " + strXml);
		}
		
		Log.getInstance().info("replaceCharacterNoUTF8 FIN");
		return strXml;
	}

}
