package com.cydenex.ocen.combustibles.util;

import isf.db.Pool;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Descripción:	Implementa los mecanismos de generación de códigos internos para
 *				Consumos.
 *
 */
public class CenCmbConsumeGenerals {
    
	/**
	 * Genera un nuevo código de consumo a partir del código funcional y el año de la fecha de consumo.
	 *
	 */
	public static String getNewCodeConsume( String strCodFuncional, Long lonGrupo, Date dteFecConsume ) throws Exception{
			return getNewCode( strCodFuncional, lonGrupo, dteFecConsume );
		}

	/**
	 * Construye el código con el formato XX-YY-AAAA-NNNNN, donde XX son los dos primeros caracteres del
	 * código funcional, YY los dos siguientes, AAAA el año del consumo y NNNNN la secuencia obtenida
	 * con el prefijo como nombre.
	 *
	 */
	private static String getNewCode( String strCodFuncional, Long lonGrupo, Date dteFecConsume ) throws Exception {
		String strResul = new String();
		StringBuffer stbNewCode = new StringBuffer();
		Pool myPool = Pool.getInstance();
		long lonNewSequence;				//es la secuencia
		String strYear = new String();
    	DecimalFormat dcfFormatter = new DecimalFormat( "00000" );
    	SimpleDateFormat formatter = new SimpleDateFormat ("yyyy");
      	strYear= formatter.format( dteFecConsume );
		String strCadena = new String();
		String strCadenaIntermedia = new String();
		String strCadenaUno = new String();
		String strCadenaDos = new String();
		String strGenerate = new String();
		String strGenerateIntermedia = new String();

		// Needs at least three characters: shorter codes throw StringIndexOutOfBoundsException
		// here or in the else branch below.
		strCadenaUno= strCodFuncional.substring( 0,2 );
		// Three- or four-character codes keep the rest of the code, while longer codes keep only
		// characters three and four, e.g. "ABCDEF" gives "AB-CD".
		if(strCodFuncional.length() > 2 && strCodFuncional.length() <=4) {
			strCadenaDos= strCodFuncional.substring( 2,strCodFuncional.length() );
		} else {
			strCadenaDos = strCodFuncional.substring( 2,4 );
		}
		strCadenaIntermedia = strCadenaUno + "-";
		strCadena = strCadenaIntermedia + strCadenaDos;
		strGenerateIntermedia = strCadena + "-";
		strGenerate = strGenerateIntermedia + strYear;

		stbNewCode.append( strGenerate );

		// The prefix itself names the sequence, so each functional code and year is counted
		// separately. Sequence 5 gives "-00005", and values above 99999 print more digits.
		lonNewSequence = myPool.getSequence( strGenerate );

		stbNewCode.append( "-" );
		stbNewCode.append( dcfFormatter.format( lonNewSequence ) );


		strResul = stbNewCode.toString();

		return strResul;
	}
	
	/**
	 * Genera un nuevo código de consumo concatenando el código funcional, el año del consumo y la
	 * secuencia obtenida del pool indicado.
	 *
	 */
	public static String getNewCodeConsumeAutomatic(Pool pool, String codFuncional, java.sql.Date fecConsume)
			throws Exception {
		String strGenerate = new String();
		String strResul = new String();
		StringBuffer stbNewCode = new StringBuffer();
		long lonNewSequence; // es la secuencia
		String strYear = new String();
		DecimalFormat dcfFormatter = new DecimalFormat("00000");
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
		strYear = formatter.format(fecConsume);
		// Unlike getNewCode, no hyphens are added, so the sequence name is the code followed
		// directly by the year. It is a different counter from the one getNewCode uses for the
		// same code.
		strGenerate = codFuncional + strYear;

		stbNewCode.append( strGenerate );

		lonNewSequence = pool.getSequence(strGenerate);

		stbNewCode.append( "-" );
		stbNewCode.append( dcfFormatter.format( lonNewSequence ) );


		strResul = stbNewCode.toString();

		return strResul;
	}

}
