package com.cydenex.ocen.combustibles.util;

import isf.db.Pool;

import java.sql.SQLException;
import java.text.DecimalFormat;

/**
 * Descripción:	Clase de generación de códigos de desviación, de versiones de factura y de
 *				prefacturas/compromisos. Implementa los siguientes métodos:
 * getNewDeviationCode:
 *
 * 						PARAMETROS DE ENTRADA:
 * 						_deviationType:	Tipo de desviación (PAS, RES, RFA).
 *
 * 						SALIDA:
 * 						String correspondiente al código de desviación generado.
 *
 *					EXCEPCIONES:
 *					SQLException:	Ocurrió un error durante la ejecución.
 *
 */
public class CenCmbBillSequencesCodes {
	
/**
 * Retorna un nuevo codigo para desviacion a partir del pool de conexiones y el tipo de desviación,
 * o null si el tipo no es PAS, RES ni RFA.
*/
	public static String getNewDeviationCode(String _deviationType) throws SQLException {
		StringBuffer StrB_resul = new StringBuffer();
		String Str_return = new String();
		String myString = new String();
		Pool myPool = Pool.getInstance();
		long lon_newSequence;
		DecimalFormat Dcf_formatter = new DecimalFormat("000000000000");
		
		// The type is checked before any sequence is read, so an unknown type returns null without
		// consuming a DEVIATION_CODE value. A null type throws NullPointerException here.
		if (_deviationType.equals("PAS")) {
			myString = "DAS";
		}
		else if (_deviationType.equals("RES")) {
			myString = "DPF";
		}
		else if (_deviationType.equals("RFA")) {
			myString = "DFA";
		}
		else {
			return null;
		}
		
		StrB_resul.append(myString);

		
		// All three deviation prefixes draw from this one sequence, so the numeric part is not
		// tied to the prefix.
		lon_newSequence = myPool.getSequence("DEVIATION_CODE");
		
		StrB_resul.append("/");
		// Pads to at least twelve digits, e.g. type RES with sequence 42 gives "DPF/000000000042".
		// Larger values are printed in full, not cut.
		StrB_resul.append(Dcf_formatter.format(lon_newSequence));
		
		Str_return = StrB_resul.toString();
		
		return Str_return;
	}


	
	/**
	 * Retorna un nuevo código de versión de factura.
	 */
	public static long getNewFactVersion() throws SQLException {
		Pool myPool = Pool.getInstance();	
		long lon_newSequence;
				
		lon_newSequence = myPool.getSequence("N_FACT_VERSION_CODE");
		
		return lon_newSequence;
	}
	/**
	 * Retorna un nuevo código de la secuencia N_FACT_MULTICONC_VERSION_CODE.
	 */
	public static long getNewNFactMuilticoncVersion() throws SQLException {
		Pool myPool = Pool.getInstance();	
		long lon_newSequence;
				
		lon_newSequence = myPool.getSequence("N_FACT_MULTICONC_VERSION_CODE");
		
		return lon_newSequence;
	}
	/**
	 * Retorna un nuevo código de versión de factura hija.
	 */
	public static long getNewNFactHijaVersion() throws SQLException {
		Pool myPool = Pool.getInstance();	
		long lon_newSequence;
				
		lon_newSequence = myPool.getSequence("N_FACT_HIJA_VERSION_CODE");
		
		return lon_newSequence;
	}
	
	/**
	 * Calcula y devuelve un nuevo código (secuencia), dependiendo del parámetro
	 * "isPrebill" se utilizará un tipo de secuencia u otro.
	 * 
	 * @return	Cadena correspondiente al código de prefactura o de compromiso generado.
	 */
	public static String getNewEntityCode(String entityType, boolean isPrebill) throws SQLException {
		StringBuffer StrB_resul = new StringBuffer();
		String prefix = "";
		long lon_newSequence;
		
		Pool myPool = Pool.getInstance();
		DecimalFormat Dcf_formatter;
		
		// Any entityType other than COM, SER or DES, including an unrecognised one, falls into the
		// penalty branch. A null entityType throws NullPointerException.
		if (isPrebill) {
			if (entityType.equals("COM") || entityType.equals("SER")) {
				prefix = "PF";
				lon_newSequence = myPool.getSequence("CONTRACT_PREBILL_CODE");
				// Contract codes pad to twelve digits and DES or penalty codes to ten, so all come
				// to fifteen characters: "PF/" plus 12, or "PFDE/" plus 10, e.g.
				// "PFDE/0000000007".
				Dcf_formatter = new DecimalFormat("000000000000");
			}
			else if (entityType.equals("DES")) {
				prefix = "PFDE";
				lon_newSequence = myPool.getSequence("UNBALANCE_PREBILL_CODE");
				Dcf_formatter = new DecimalFormat("0000000000");
			}
			else  {
				prefix = "PFPP";
				lon_newSequence = myPool.getSequence("PENALTY_PREBILL_CODE");
				Dcf_formatter = new DecimalFormat("0000000000");
			}
		}
		else {
			if (entityType.equals("COM") || entityType.equals("SER")) {
				prefix = "CP";
				lon_newSequence = myPool.getSequence("CONTRACT_COMMITMENT_CODE");
				Dcf_formatter = new DecimalFormat("000000000000");
			}
			else if (entityType.equals("DES")) {
				prefix = "CPDE";
				lon_newSequence = myPool.getSequence("UNBALANCE_COMMITMENT_CODE");
				Dcf_formatter = new DecimalFormat("0000000000");
			}
			else  {
				prefix = "CPPP";
				lon_newSequence = myPool.getSequence("PENALTY_COMMITMENT_CODE");
				Dcf_formatter = new DecimalFormat("0000000000");
			}
		}
		
		StrB_resul.append(prefix);
		StrB_resul.append("/");
		StrB_resul.append(Dcf_formatter.format(lon_newSequence));
		
		return StrB_resul.toString();
	}
}
